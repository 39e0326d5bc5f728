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
            boolean isNew = accounts.size() == 0;
            if (isNew) { // a new phone gets a bare account (and a session) that CompleteInfoActivity then fills in
                JsonObject user = new JsonObject();
                user.addProperty("no", b.nextId("users", "no"));
                user.addProperty("phone", req.get("phone"));
                user.addProperty("name", "");
                user.addProperty("alias", "");
                user.addProperty("accType", "20");
                user.addProperty("state", "0");
                user.addProperty("token", UUID.randomUUID().toString());
                user.add("menus", new JsonArray());
                b.table("users").add(user);
                accounts.add(user);
            }
            JsonObject check = new JsonObject();
            check.addProperty("IsNewUser", isNew);
            check.addProperty("NeedCheck", accounts.size() > 1);
            check.addProperty("hasMoreAccount", accounts.size() > 1 ? "1" : "0");
            JsonArray more = new JsonArray();
            for (JsonElement e : accounts) {
                more.add(baseUser(e.getAsJsonObject(), null));
            }
            check.add("moreUserList", more);
            check.add("userinfo", accounts.size() == 1 ? baseUser(accounts.get(0).getAsJsonObject(), null) : null);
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
            out.addProperty("state", str(user, "state").isEmpty() ? "1" : str(user, "state"));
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

        // ---- registration and personal info (RegisterActivity, CompleteInfoActivity, ChangePasswordActivity)
        b.on("Register/CheckPhone", req -> unique(b, req, "phone", req.get("phone"), "该手机号已被其他账号使用"));
        b.on("Register/CheckAccount", req -> unique(b, req, "account", req.get("account").toUpperCase(), "该账号已存在"));
        b.on("Register/CheckIdCard", req -> unique(b, req, "idCard", req.get("idCard"), "该身份证号已被其他账号绑定"));
        b.on("UserInfo/AddUserInfo", req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject user = (JsonObject) s;
            String account = req.get("account").toUpperCase();
            if (account.isEmpty() || req.get("password").isEmpty()) {
                return vcr(-1, "账号、密码不能为空");
            }
            if (taken(b, user, "account", account)) {
                return vcr(-1, "该账号已存在");
            }
            user.addProperty("account", account);
            user.addProperty("sentPassword", req.get("password"));
            for (String f : new String[]{"phone", "name", "address", "idCard", "mail", "alias"}) {
                if (!req.get(f).isEmpty()) {
                    user.addProperty(f, req.get(f));
                }
            }
            return vcr(0, "");
        });
        update(b, "UserInfo/UpdateUserName", "name", "name");
        update(b, "UserInfo/UpdateUserMail", "mail", "mail");
        update(b, "UserInfo/UpdateUserAddress", "address", "address");
        update(b, "UserInfo/UpdateUserAlias", "alias", "alias");
        update(b, "UserInfo/UpdateUserIDCard", "idcard", "idCard");
        b.on("UserInfo/UpdateUserAccount", req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            String account = req.get("account").toUpperCase();
            if (account.isEmpty() || taken(b, s, "account", account)) {
                return vcr(-1, account.isEmpty() ? "账号不能为空" : "该账号已存在");
            }
            ((JsonObject) s).addProperty("account", account);
            return vcr(0, "");
        });
        b.on("UserInfo/UpdateUserPhone", req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            if (taken(b, s, "phone", req.get("phone"))) {
                return vcr(-1, "该手机号已被其他账号使用");
            }
            if (!codeMatches(b, req.get("phone"), req.get("code"))) {
                return vcr(-1, "验证码错误");
            }
            ((JsonObject) s).addProperty("phone", req.get("phone"));
            return vcr(0, "");
        });
        b.on("UserInfo/UpdateUserPassword", req -> password(b, req, true));
        b.on("UserInfo/ForceUpdateUserPassword", req -> password(b, req, false));
        b.on("Register/UpdatePatUserImg", req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonObject out = new JsonObject();
            boolean empty = req.get("file").isEmpty();
            if (!empty) {
                JsonObject img = new JsonObject();
                img.add("no", ((JsonObject) s).get("no"));
                img.addProperty("size", req.get("file").length());
                b.table("account_images").add(img);
            }
            out.addProperty("returnCode", empty ? -1 : 0);
            out.addProperty("returnMessage", empty ? "图片为空" : "头像上传成功");
            return Backend.ok(out);
        });
    }

    /** An answer to a check that a value stays unique: refused when another account holds it. */
    private static Object unique(Backend b, Backend.Req req, String field, String value, String message) {
        Object s = session(b, req);
        if (!(s instanceof JsonObject)) {
            return s;
        }
        return taken(b, s, field, value) ? vcr(-1, message) : vcr(0, "");
    }

    /** Whether an account other than the user's holds the value. */
    private static boolean taken(Backend b, Object user, String field, String value) {
        JsonObject other = b.find("users", field, value);
        return other != null && other != user;
    }

    /** A personal-info field the signed-in user sets (an empty value is refused). */
    private static void update(Backend b, String path, String param, String field) {
        b.on(path, req -> {
            Object s = session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            if (req.get(param).trim().isEmpty()) {
                return vcr(-1, "内容不能为空");
            }
            ((JsonObject) s).addProperty(field, req.get(param).trim());
            return vcr(0, "");
        });
    }

    /** Sets the password (as the app sends it); checkOld: the old one must match (an account without one has none). */
    private static Object password(Backend b, Backend.Req req, boolean checkOld) {
        Object s = session(b, req);
        if (!(s instanceof JsonObject)) {
            return s;
        }
        JsonObject user = (JsonObject) s;
        if (checkOld && !sentPassword(user).isEmpty() && !sentPassword(user).equals(req.get("oldPassword"))) {
            return vcr(-1, "原密码错误");
        }
        if (req.get("newPassword").isEmpty()) {
            return vcr(-1, "新密码不能为空");
        }
        user.remove("password");
        user.addProperty("sentPassword", req.get("newPassword"));
        return vcr(0, "密码修改成功");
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

    /**
     * The password as the app sends it: AES of the MD5 of the plain text (a seeded "password"), or as the app last
     * sent it ("sentPassword", set by registration and password changes); "" while the account has none.
     */
    static String sentPassword(JsonObject user) {
        if (user.has("sentPassword")) {
            return str(user, "sentPassword");
        }
        return user.has("password") ? AESUtil.encryptAES(StringUtils.getMD5Str(user.get("password").getAsString())) : "";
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

    /** What a handler does for the signed-in user. */
    interface Work {
        Object run(JsonObject user) throws Exception;
    }

    /** Runs the work for the request's signed-in user; without one, the session's 606/607 answer. */
    static Object signedIn(Backend b, Backend.Req req, Work work) throws Exception {
        Object s = session(b, req);
        return s instanceof JsonObject ? work.run((JsonObject) s) : s;
    }
}
