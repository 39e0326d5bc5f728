package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Health (visit) cards bound to accounts (section "cards", table cards; a card's owner is the user's no).
 */
public class CardsApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("Card/GetCardList", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonArray cards = new JsonArray();
            for (JsonElement e : b.filter("cards", "owner", ((JsonObject) s).get("no").getAsString())) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                card.remove("owner");
                cards.add(card);
            }
            return Backend.ok(cards);
        });
    }
}
