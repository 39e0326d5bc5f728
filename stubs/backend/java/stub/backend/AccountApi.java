package stub.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.StringUtils;

/**
 * Sign-in and the session: accounts, passwords and tokens of the seeded users. A request's token is checked the
 * way the app's TokenInterceptors expect: an unknown token answers HTTP 606 (sign in again), an expired one 607
 * (refresh it with Passport/GetAccessToken and retry).
 */
public class AccountApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("Login/BaseUserLogin", req -> {
            JsonObject user = b.find("users", "account", req.get("account").toUpperCase());
            if (user == null || !sentPassword(user).equals(req.get("password"))) {
                return Backend.fail("账号或密码错误");
            }
            return Backend.ok(baseUser(user, req.get("password")));
        });
        b.on("Passport/GetAccessToken", req -> {
            JsonObject user = b.find("users", "token", req.get("oldAccessToken"));
            if (user == null) {
                return new Backend.Status(606, Backend.fail("登录已失效，请重新登录"));
            }
            user.addProperty("token", UUID.randomUUID().toString());
            user.addProperty("tokenExpired", false);
            JsonObject token = new JsonObject();
            token.addProperty("token", user.get("token").getAsString());
            return Backend.ok(token);
        });
    }

    /** The password as the app sends it: AES of the MD5 of the plain text. */
    static String sentPassword(JsonObject user) {
        return AESUtil.encryptAES(StringUtils.getMD5Str(user.get("password").getAsString()));
    }

    /** The BaseUser the app keeps after signing in (the password goes back encrypted as it came). */
    static JsonObject baseUser(JsonObject user, String sentPassword) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"no", "name", "alias", "account", "accType", "token"}) {
            out.add(f, user.get(f));
        }
        out.addProperty("password", sentPassword);
        out.addProperty("loginTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        return out;
    }

    /** The signed-in user of the request, or the 606/607 answer to give instead (see the class comment). */
    static Object session(Backend b, Backend.Req req) {
        JsonObject user = b.user(req);
        if (user == null) {
            return new Backend.Status(606, Backend.fail("登录已失效，请重新登录"));
        }
        if (user.has("tokenExpired") && user.get("tokenExpired").getAsBoolean()) {
            return new Backend.Status(607, Backend.fail("令牌已过期"));
        }
        return user;
    }
}
