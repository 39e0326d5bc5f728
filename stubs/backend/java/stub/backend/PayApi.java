package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import cn.drarodex.core.utils.StringUtils;

/**
 * The hospital's billing centre (section "cards", table cards_bills; amounts in fen): a bill is created unpaid
 * (tradeState NOTPAY) with the order the WeChat SDK is handed; paying happens in WeChat, Alipay or the hospital's
 * own pay, which are not here, so a bill stays unpaid unless a test marks it SUCCESS. A refund takes from the user's
 * paid bills (one bill by tradeNumber, or a card's top-ups by payInCode, which also lowers the card's balance) and
 * is refused beyond what they hold.
 */
public class PayApi implements Backend.Module {

    @Override
    public void register(Backend b) {
        b.on("Pay/PaymentCreateBill", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            if (req.getInt("cost", 0) <= 0) {
                return Backend.fail("交易金额有误");
            }
            JsonObject bill = new JsonObject();
            bill.add("owner", ((JsonObject) s).get("no"));
            for (String f : new String[]{"tradeType", "tradeNumber", "payInCode", "description", "platType", "platAppId", "inTradeNumber"}) {
                bill.addProperty(f, req.get(f));
            }
            bill.addProperty("cost", req.getInt("cost", 0));
            bill.addProperty("refunded", 0);
            bill.addProperty("cashierTradeNumber", "C" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", b.table("cards_bills").size() + 1));
            bill.addProperty("tradeState", "NOTPAY");
            bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.table("cards_bills").add(bill);
            // the order for WeChat's app (the merchant's signature is the stand-in's own digest of it)
            JsonObject order = new JsonObject();
            order.add("cashierTradeNumber", bill.get("cashierTradeNumber"));
            order.addProperty("platAppId", req.get("platAppId"));
            order.addProperty("mchId", "1230000109");
            order.addProperty("prepayId", "wx" + bill.get("cashierTradeNumber").getAsString());
            order.addProperty("package", "Sign=WXPay");
            order.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.addProperty("sign", StringUtils.getMD5Str(order.toString()).toUpperCase());
            return Backend.ok(order);
        });
        b.on("Pay/QueryTradeBill", req -> {
            JsonObject bill = b.find("cards_bills", "tradeNumber", req.get("tradeNumber"));
            if (bill == null || !req.get("cashierTradeNumber").isEmpty()
                    && !req.get("cashierTradeNumber").equals(AccountApi.str(bill, "cashierTradeNumber"))) {
                return Backend.ok(result("FAIL", "订单不存在", null));
            }
            String state = AccountApi.str(bill, "tradeState");
            return Backend.ok(result(state, "SUCCESS".equals(state) ? "支付成功" : "订单未支付", bill));
        });
        b.on("Pay/Refund", req -> {
            Object s = AccountApi.session(b, req);
            if (!(s instanceof JsonObject)) {
                return s;
            }
            int returns = req.getInt("returns", 0);
            if (returns <= 0) {
                return Backend.ok(result("FAIL", "退款金额有误", null));
            }
            JsonArray bills = new JsonArray();
            int refundable = 0;
            for (JsonElement e : b.filter("cards_bills", "owner", AccountApi.str((JsonObject) s, "no"))) {
                JsonObject bill = e.getAsJsonObject();
                boolean named = req.get("tradeNumber").isEmpty()
                        ? req.get("payInCode").equals(AccountApi.str(bill, "payInCode")) && req.get("tradeType").equals(AccountApi.str(bill, "tradeType"))
                        : req.get("tradeNumber").equals(AccountApi.str(bill, "tradeNumber"));
                if (named && "SUCCESS".equals(AccountApi.str(bill, "tradeState"))) {
                    bills.add(bill);
                    refundable += bill.get("cost").getAsInt() - bill.get("refunded").getAsInt();
                }
            }
            if (returns > refundable) {
                return Backend.ok(result("FAIL", "退款金额超过可退金额（可退¥" + yuan(refundable) + "）", null));
            }
            JsonObject card = req.get("payInCode").isEmpty() ? null : b.find("cards", "cardNum", req.get("payInCode"));
            if (card != null) {
                int balance = new BigDecimal(card.get("cardBalance").getAsString()).movePointRight(2).intValue();
                if (returns > balance) {
                    return Backend.ok(result("FAIL", "退款金额超过卡内余额", null));
                }
                card.addProperty("cardBalance", yuan(balance - returns));
            }
            int left = returns;
            for (JsonElement e : bills) {
                JsonObject bill = e.getAsJsonObject();
                int take = Math.min(left, bill.get("cost").getAsInt() - bill.get("refunded").getAsInt());
                bill.addProperty("refunded", bill.get("refunded").getAsInt() + take);
                left -= take;
            }
            return Backend.ok(result("SUCCESS", "退款成功", bills.get(0).getAsJsonObject()));
        });
    }

    private static JsonObject result(String state, String message, JsonObject bill) {
        JsonObject out = new JsonObject();
        out.addProperty("tradeState", state);
        out.addProperty("tradeMsg", message);
        out.addProperty("tradeNumber", bill == null ? "" : AccountApi.str(bill, "tradeNumber"));
        out.addProperty("cashierTradeNumber", bill == null ? "" : AccountApi.str(bill, "cashierTradeNumber"));
        return out;
    }

    private static String yuan(int fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
    }
}
