package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home screen's data: the menu of the signed-in user (the codes listed on the user's row, in menu order).
 */
public class HomeApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("UserMenu/GetUserMenu", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) {
                return session;
            }
            JsonArray codes = ((JsonObject) session).getAsJsonArray("menus");
            JsonArray menus = new JsonArray();
            for (JsonElement e : b.table("menus")) {
                if (codes != null && codes.contains(e.getAsJsonObject().get("menuCode"))) {
                    menus.add(e);
                }
            }
            return Backend.ok(menus);
        });
    }
}
