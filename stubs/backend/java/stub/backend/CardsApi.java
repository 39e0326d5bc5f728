package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.drarodex.core.utils.AESUtil;

/**
 * Health (visit) cards bound to accounts (section "cards", table cards; a card's owner is the user's no, a card
 * without one is unbound). A newly bound card is unverified (cardPermission "0") until its holder is checked: by an
 * SMS code sent to the card's phone (AccountApi's VerificationCode/GetVerCode, kept in table sms_codes) or, when
 * the card's phone is the user's own, by the holder's name, which the app checks.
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
        b.on("Card/GetUnBindCardList", req -> {
            Object s = AccountApi.session(b, req);
            return s instanceof JsonObject ? unbound(b, "idcard", AccountApi.str((JsonObject) s, "idCard")) : s;
        });
        b.on("Card/GetUnBindCardListByIdCard", req -> unbound(b, "idcard", req.get("idCard")));
        b.on("Card/GetUnBindCardListByPhone", req -> unbound(b, "cardTel", req.get("phone")));
        b.on("Card/GetCardByNum", req -> {
            JsonObject card = b.find("cards", "cardNum", req.get("cardNum"));
            if (card == null) {
                return Backend.fail("未查询到该健康卡");
            }
            return Backend.ok(unBindCard(card));
        });
        b.on("Card/BindCardToUser", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            JsonArray wanted = req.json.getAsJsonObject().getAsJsonArray("cardNumList");
            for (JsonElement e : wanted) {
                JsonObject card = b.find("cards", "cardNum", AccountApi.str(e.getAsJsonObject(), "cardNum"));
                if (card == null || !AccountApi.str(card, "owner").isEmpty()) {
                    return AccountApi.vcr(-1, "卡" + AccountApi.str(e.getAsJsonObject(), "cardNum") + "不存在或已被绑定");
                }
            }
            for (JsonElement e : wanted) {
                JsonObject card = b.find("cards", "cardNum", AccountApi.str(e.getAsJsonObject(), "cardNum"));
                card.add("owner", ((JsonObject) s).get("no"));
                card.addProperty("cardPermission", "0");
            }
            return AccountApi.vcr(0, "绑定成功");
        });
        b.on("Card/CheckBindCard", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            JsonObject sent = b.find("sms_codes", "phone", AccountApi.str((JsonObject) card, "cardTel"));
            if (sent == null || !AccountApi.str(sent, "code").equals(req.get("verCode"))) {
                return AccountApi.vcr(-1, "验证码错误");
            }
            b.table("sms_codes").remove(sent);
            ((JsonObject) card).addProperty("cardPermission", "1");
            return AccountApi.vcr(0, "验证成功");
        });
        b.on("Card/CheckBindCardByName", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            // the holder's name is checked by the app; the server allows it only for a card on the user's own phone
            JsonObject user = b.user(req);
            if (!AccountApi.str((JsonObject) card, "cardTel").equals(AccountApi.str(user, "phone"))) {
                return AccountApi.vcr(-1, "该卡手机号与账号不符，请用短信验证");
            }
            ((JsonObject) card).addProperty("cardPermission", "1");
            return AccountApi.vcr(0, "验证成功");
        });
        b.on("Card/UnBindCardByCardNum", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            ((JsonObject) card).remove("owner");
            ((JsonObject) card).addProperty("cardPermission", "0");
            return AccountApi.vcr(0, "解绑成功");
        });
        b.on("Card/GetCanOnLineLoss", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            return lost((JsonObject) card) ? AccountApi.vcr(1, "已挂失") : AccountApi.vcr(0, "");
        });
        b.on("Card/LossCard", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            if (lost((JsonObject) card)) {
                return AccountApi.vcr(-1, "该卡已挂失");
            }
            ((JsonObject) card).addProperty("lost", true);
            return AccountApi.vcr(0, "挂失成功");
        });
        b.on("Card/GetCardBalanceByBRBH", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            JsonObject balance = new JsonObject();
            balance.add("cardBalance", ((JsonObject) card).get("cardBalance"));
            return Backend.ok(balance);
        });
        b.on("Card/GetCardQRCode", req -> {
            Object card = ownCard(b, req);
            if (!(card instanceof JsonObject)) {
                return card;
            }
            JsonObject c = (JsonObject) card;
            if (!"1".equals(AccountApi.str(c, "cardPermission"))) {
                return Backend.fail("该卡未验证");
            }
            // the card's code as the app's own scanner reads it: "13^expiry^cardNum^name^cardData", encrypted
            long expires = System.currentTimeMillis() + 60 * 1000;
            JsonObject code = new JsonObject();
            code.addProperty("qrBase64", AESUtil.encryptAESWithUrl("13^" + expires / 1000 + "^" + AccountApi.str(c, "cardNum")
                    + "^" + AccountApi.str(c, "userName") + "^" + AccountApi.str(c, "cardData")));
            code.addProperty("expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires)));
            code.addProperty("canOpenPay", false);
            return Backend.ok(code);
        });
    }

    /** The unbound cards whose field equals the value, as UnBindCard rows. */
    private static Object unbound(Backend b, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.filter("cards", field, value)) {
            if (AccountApi.str(e.getAsJsonObject(), "owner").isEmpty()) {
                out.add(unBindCard(e.getAsJsonObject()));
            }
        }
        return Backend.ok(out);
    }

    private static JsonObject unBindCard(JsonObject card) {
        JsonObject out = new JsonObject();
        out.add("cardNum", card.get("cardNum"));
        out.add("userName", card.get("userName"));
        out.add("cardTel", card.get("cardTel"));
        out.add("carType", card.get("cardType"));
        out.addProperty("cardAttribute", AccountApi.str(card, "cardType"));
        return out;
    }

    private static boolean lost(JsonObject card) {
        return card.has("lost") && card.get("lost").getAsBoolean();
    }

    /** The signed-in user's card named by the request's cardNum, or the answer to give instead. */
    static Object ownCard(Backend b, Backend.Req req) {
        Object s = AccountApi.session(b, req);
        if (!(s instanceof JsonObject)) {
            return s;
        }
        JsonObject card = b.find("cards", "cardNum", req.get("cardNum"));
        if (card == null || !AccountApi.str(card, "owner").equals(AccountApi.str((JsonObject) s, "no"))) {
            return Backend.fail("您未绑定该卡");
        }
        return card;
    }
}
