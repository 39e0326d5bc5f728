package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home screen's data: the menu of the signed-in user, from table menus and any table named <area>_menus (a
 * module's own menu rows): a row is the user's when the user's row lists its code, or the menu row's "accounts"
 * lists the user's account.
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
            for (String table : b.db.keySet()) {
                if (!table.equals("menus") && !table.endsWith("_menus")) {
                    continue;
                }
                for (JsonElement e : b.table(table)) {
                    JsonObject menu = e.getAsJsonObject().deepCopy();
                    JsonElement accounts = menu.remove("accounts");
                    if ((codes != null && codes.contains(menu.get("menuCode")))
                            || (accounts != null && accounts.getAsJsonArray().contains(((JsonObject) session).get("account")))) {
                        menus.add(menu);
                    }
                }
            }
            return Backend.ok(menus);
        });
    }
}
