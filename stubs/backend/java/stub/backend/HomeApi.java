package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The home screen's data: the menu of the signed-in user, from table menus and any table named <area>_menus (a
 * module's own menu rows): a row is the user's when the user's row lists its code, or the menu row's "accounts"
 * lists the user's account; the user's messages (table home_messages, keyed on the user's no; listed after the last
 * ptID the app holds, marked read and deleted by ptID), the BI system's address for the user (table home_links) and
 * the update server's newest version of each channel (table home_updates, asked without a session).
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
        b.on("Msg/GetMsgByUserIdTpid", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) {
                return session;
            }
            int after = req.getInt("ptId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : b.filter("home_messages", "userNo", ((JsonObject) session).get("no").getAsString())) {
                if (e.getAsJsonObject().get("ptID").getAsInt() > after) {
                    JsonObject msg = e.getAsJsonObject().deepCopy();
                    msg.remove("userNo");
                    out.add(msg);
                }
            }
            return Backend.ok(out);
        });
        b.on("Msg/ReadMsgByPtid", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) {
                return session;
            }
            Set<Integer> ids = ids(req);
            for (JsonElement e : b.filter("home_messages", "userNo", ((JsonObject) session).get("no").getAsString())) {
                if (ids.contains(e.getAsJsonObject().get("ptID").getAsInt())) {
                    e.getAsJsonObject().addProperty("isRead", true);
                }
            }
            return result(ids.isEmpty() ? -1 : 0);
        });
        b.on("Msg/DeleteMsgByPtid", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) {
                return session;
            }
            Set<Integer> ids = ids(req);
            String no = ((JsonObject) session).get("no").getAsString();
            for (Iterator<JsonElement> it = b.table("home_messages").iterator(); it.hasNext(); ) {
                JsonObject msg = it.next().getAsJsonObject();
                if (no.equals(msg.get("userNo").getAsString()) && ids.contains(msg.get("ptID").getAsInt())) {
                    it.remove();
                }
            }
            return result(ids.isEmpty() ? -1 : 0);
        });
        b.on("BIProcess/realUrl", req -> {
            Object session = AccountApi.session(b, req);
            if (!(session instanceof JsonObject)) {
                return session;
            }
            JsonObject link = b.find("home_links", "name", "bi");
            JsonObject out = new JsonObject();
            out.addProperty("url", link.get("url").getAsString() + "?userId=" + ((JsonObject) session).get("no").getAsString());
            return Backend.ok(out);
        });
        for (String channel : new String[]{"masses", "staff_android"}) {
            b.on("update/" + channel, req -> Backend.ok(b.find("home_updates", "channel", channel)));
        }
    }

    /** The ptIDs of a MessageIdList body ({"ptIdList":[…]}). */
    private static Set<Integer> ids(Backend.Req req) {
        Set<Integer> ids = new HashSet<>();
        if (req.json != null && req.json.isJsonObject() && req.json.getAsJsonObject().has("ptIdList")) {
            for (JsonElement e : req.json.getAsJsonObject().getAsJsonArray("ptIdList")) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    /** The BaseResult the app reads: returnCode 0 is success. */
    private static Object result(int code) {
        JsonObject out = new JsonObject();
        out.addProperty("returnCode", code);
        return Backend.ok(out);
    }
}
