package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.core.utils.StringUtils;

/**
 * Sign-in and the session: accounts, passwords, phones, SMS codes and tokens of the seeded users (section
 * "account"). A request's token is checked the way the app's TokenInterceptors expect: an unknown token answers HTTP
 * 606 (sign in again), an expired one 607 (refresh it with Passport/GetAccessToken and retry). An SMS code is drawn
 * at random and kept in table sms_codes, where the phone's owner (a test) reads it.
 */
public class AccountApi implements Backend.Module {
    private final Random random = new Random();

    @Override
    public void register(Backend b) {
        b.on("Login/GetTwoFactor", req -> vcr(setting(b, "twoFactor") ? 0 : 1, ""));
        b.on("Login/BaseUserLogin", req -> {
            JsonObject user = b.find("users", "account", req.get("account").toUpperCase());
            if (user == null || !sentPassword(user).equals(req.get("password"))) {
                return Backend.fail("账号或密码错误");
            }
            return Backend.ok(baseUser(user, req.get("password")));
        });
        b.on("VerificationCode/GetVerCode", req -> sendCode(b, req));
        b.on("VerificationCode/GetLoginVerCode", req -> sendCode(b, req));
        b.on("Login/UserPhoneLogin", req -> {
            if (!codeMatches(b, req.get("phone"), req.get("code"))) {
                return Backend.fail("验证码错误");
            }
            JsonArray accounts = b.filter("users", "phone", req.get("phone"));
            JsonObject check = new JsonObject();
            check.addProperty("IsNewUser", accounts.size() == 0);
            check.addProperty("NeedCheck", accounts.size() > 1);
            check.addProperty("hasMoreAccount", accounts.size() > 1 ? "1" : "0");
            JsonArray more = new JsonArray();
            for (JsonElement e : accounts) {
                more.add(baseUser(e.getAsJsonObject(), null));
            }
            check.add("moreUserList", more);
            check.add("baseUser", accounts.size() == 1 ? baseUser(accounts.get(0).getAsJsonObject(), null) : null);
            return Backend.ok(check);
        });
        b.on("Login/UserPhoneUserIDLogin", req -> {
            JsonObject user = b.find("users", "no", req.get("userId"));
            if (user == null || !req.get("phone").equals(str(user, "phone"))) {
                return Backend.fail("账号与手机号不符");
            }
            return Backend.ok(baseUser(user, null));
        });
        b.on("Login/UserTwoFactorLogin", req -> {
            JsonObject user = b.find("users", "no", req.get("userId"));
            if (user == null || !codeMatches(b, req.get("phone"), req.get("code"))) {
                return Backend.fail("验证码错误");
            }
            return Backend.ok(baseUser(user, null));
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
        b.on("UserInfo/GetUserInfo", req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject user = (JsonObject) s;
            JsonObject out = new JsonObject();
            out.add("userid", user.get("no"));
            for (String f : new String[]{"name", "alias", "phone", "mail", "address", "birthday", "gender", "imgUrl"}) {
                out.addProperty(f, str(user, f));
            }
            out.addProperty("idcard", str(user, "idCard"));
            out.addProperty("state", "1");
            return Backend.ok(out);
        });
        b.on("Staff/GetStaffInfo", req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject user = (JsonObject) s;
            if ("20".equals(str(user, "accType"))) {
                return Backend.fail("非员工账号");
            }
            JsonObject staff = new JsonObject();
            staff.addProperty("no", user.get("no").getAsString());
            staff.add("empCode", user.get("no"));
            staff.addProperty("depId", Integer.parseInt(str(user, "depId")));
            staff.addProperty("depCode", str(user, "depId"));
            staff.addProperty("depName", str(user, "depName"));
            staff.addProperty("sex", str(user, "gender"));
            staff.addProperty("adminName", str(user, "name"));
            staff.addProperty("titleName", str(user, "titleName"));
            return Backend.ok(staff);
        });
    }

    private Object sendCode(Backend b, Backend.Req req) {
        String phone = req.get("identification");
        if (phone.length() != 11) {
            return vcr(-1, "手机号码有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = b.find("sms_codes", "phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            b.table("sms_codes").add(row);
        }
        row.addProperty("code", code);
        row.addProperty("action", req.get("action"));
        return vcr(0, "验证码已发送");
    }

    private static boolean codeMatches(Backend b, String phone, String code) {
        JsonObject row = b.find("sms_codes", "phone", phone);
        return row != null && row.get("code").getAsString().equals(code);
    }

    private static boolean setting(Backend b, String name) {
        JsonObject row = b.find("account_settings", "name", name);
        return row != null && row.get("value").getAsBoolean();
    }

    /** The VerificationCodeReturn the app reads: returnCode 0 is success. */
    static Object vcr(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("returnCode", code);
        out.addProperty("returnMessage", message);
        return Backend.ok(out);
    }

    static String str(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    /** The password as the app sends it: AES of the MD5 of the plain text. */
    static String sentPassword(JsonObject user) {
        return AESUtil.encryptAES(StringUtils.getMD5Str(user.get("password").getAsString()));
    }

    /** The BaseUser the app keeps after signing in (the password goes back encrypted as it came). */
    static JsonObject baseUser(JsonObject user, String sentPassword) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"no", "name", "alias", "account", "accType", "token", "phone"}) {
            out.add(f, user.get(f));
        }
        out.addProperty("password", sentPassword == null ? sentPassword(user) : sentPassword);
        out.addProperty("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        out.addProperty("state", "1");
        out.addProperty("hasCard", user.has("cardNum"));
        if (user.has("cardNum")) {
            JsonArray names = new JsonArray();
            names.add(user.get("name"));
            out.add("cardNameList", names);
        }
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
