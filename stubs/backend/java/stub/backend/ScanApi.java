package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Scanned codes (section "scan"): the desktop systems' login codes (table scan_login_codes, each issued by a system
 * of table scan_apps with the groups a user may log in as; a code logs one user in once, before its time runs out),
 * the on-site scan points that record a scanned card (scan_points, records kept in scan_records) and the plain web
 * pages that the menus' URLs name (scan_pages, by path).
 */
public class ScanApi implements Backend.Module {

    private static final String EXPIRED = "二维码已失效，请在电脑上刷新后重新扫码";

    @Override
    public void register(Backend b) {
        b.on("Scan/GetAppGroup", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject code = waiting(b, "codeContent", req.get("codeContent"));
            if (code == null) {
                return Backend.fail(EXPIRED);
            }
            JsonObject app = b.find("scan_apps", "appCode", code.get("appCode").getAsString());
            JsonObject out = new JsonObject();
            out.add("appName", app.get("appName"));
            out.add("tip", app.get("tip"));
            out.add("groupList", app.get("groups"));
            return Backend.ok(out);
        });
        b.on("Scan/ScanLogin", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject code;
            if (!req.get("codeContent").isEmpty()) {
                // a desktop code scanned as it is, with the group the user logs in as
                code = waiting(b, "codeContent", req.get("codeContent"));
                if (code == null) {
                    return result(-1, EXPIRED);
                }
                if (!hasGroup(b.find("scan_apps", "appCode", code.get("appCode").getAsString()), req.get("groupCode"))) {
                    return result(-1, "请选择登录的群组");
                }
                code.addProperty("groupCode", req.get("groupCode"));
            } else {
                // a system login code: its number, its system and the time it is valid until
                code = waiting(b, "codeId", req.get("codeId"));
                if (code == null || !code.get("appCode").getAsString().equals(req.get("loginAppCode"))) {
                    return result(-1, EXPIRED);
                }
                if (before(req.get("activeTime"), new Date())) {
                    return result(-1, "二维码已过期，请在电脑上刷新后重新扫码");
                }
                code.addProperty("activeTime", req.get("activeTime"));
            }
            code.addProperty("state", "confirmed");
            code.add("userNo", ((JsonObject) s).get("no"));
            String appName = b.find("scan_apps", "appCode", code.get("appCode").getAsString()).get("appName").getAsString();
            return result(0, "已登录" + appName);
        });
        b.on("Scan/ScanCode", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject point = b.find("scan_points", "codeId", req.get("codeId"));
            if (point == null || before(req.get("validTime"), new Date())) {
                return result(-1, "二维码已失效！");
            }
            JsonObject card = b.find("cards", "cardNum", req.get("scanData"));
            if (card == null || !card.get("owner").getAsString().equals(((JsonObject) s).get("no").getAsString())) {
                return result(-1, "请选择本人绑定的卡");
            }
            JsonObject record = new JsonObject();
            record.addProperty("codeId", point.get("codeId").getAsInt());
            record.add("point", point.get("name"));
            record.addProperty("cardNum", req.get("scanData"));
            record.addProperty("bType", req.get("bType"));
            record.addProperty("codeContent", req.get("codeContent"));
            record.addProperty("scanTime", req.get("scanTime"));
            record.add("userNo", ((JsonObject) s).get("no"));
            b.table("scan_records").add(record);
            return result(0, "");
        });
        // the menus' web pages: news and the BI report
        b.on("Show/news/", req -> page(b, req));
        b.on("report/index.html", req -> page(b, req));
    }

    /** The login code whose field has the value, while it still waits for a user; null otherwise. */
    private static JsonObject waiting(Backend b, String field, String value) {
        JsonObject code = value.isEmpty() ? null : b.find("scan_login_codes", field, value);
        return code != null && "waiting".equals(code.get("state").getAsString()) ? code : null;
    }

    private static boolean hasGroup(JsonObject app, String groupCode) {
        for (JsonElement g : app.getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("groupCode").getAsString().equals(groupCode)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the time ("yyyy-MM-dd HH:mm:ss", as the app formats it) is before the date; an unreadable one is. */
    private static boolean before(String time, Date date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).before(date);
        } catch (ParseException e) {
            return true;
        }
    }

    /** The SubmitResult the app reads inside the standard answer. */
    private static Object result(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("returnCode", code);
        out.addProperty("returnMessage", message);
        return Backend.ok(out);
    }

    private static Object page(Backend b, Backend.Req req) {
        JsonObject page = b.find("scan_pages", "path", req.path);
        if (page == null) {
            return new Backend.Status(404, "no page " + req.path);
        }
        String title = page.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + page.get("body").getAsString() + "</body></html>";
    }
}
