package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.drarodex.basebusiness.activity.PayActivity;
import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.basebusiness.utils.PayUtils.PayType;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.activity.RefundActivity;
import cn.drarodex.masses.ui.activity.TopUpMedicalCardActivity;
import stub.backend.Backend;

/**
 * Topping a card up through the cashier (a bill is created; WeChat pay, not on this device, leaves it unpaid)
 * and refunding from the card's paid top-ups, from the start (Me tab, card manager, the card's page).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /** A top-up bill is created and ends unpaid; a refund within the paid top-ups lowers the balance, one beyond is refused. */
    @Test
    public void topUpEndsUnpaidAndRefundStaysWithinThePaidAmount() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        Activity manager = CardTest.cardManager(main);
        TestApp.tapRow(manager, "0000100001");
        Activity detail = TestApp.follow();

        detail.findViewById(R.id.ll_top_up).performClick();
        Activity topUp = TestApp.follow();
        assertTrue(topUp instanceof TopUpMedicalCardActivity);
        assertTrue(TestApp.shownTexts(topUp).contains("0000100001"));
        topUp.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入充值金额", TestApp.lastToast());
        ((EditText) topUp.findViewById(R.id.tv_sum)).setText("66.60");
        topUp.findViewById(R.id.btn_next).performClick();
        Activity pay = TestApp.follow();
        assertTrue(pay instanceof PayActivity);
        List<String> shown = TestApp.shownTexts(pay);
        assertTrue(shown.toString(), shown.contains("￥66.60") && shown.contains("示例医院-充值"));
        pay.findViewById(R.id.radioZFB).performClick();
        pay.findViewById(R.id.btnPayment).performClick();
        assertEquals("暂不支持支付宝充值", TestApp.lastToast());
        int bills = backend.table("cards_bills").size();
        pay.findViewById(R.id.radioWX).performClick();
        pay.findViewById(R.id.btnPayment).performClick();
        // the bill is created unpaid; WeChat is not installed here, so the payment ends unpaid
        TestApp.idleUntil("the cashier to close", pay::isFinishing);
        assertEquals("充值失败:未安装微信或微信版本过低", TestApp.lastToast());
        assertEquals(bills + 1, backend.table("cards_bills").size());
        JsonObject bill = backend.table("cards_bills").get(bills).getAsJsonObject();
        assertEquals("NOTPAY", bill.get("tradeState").getAsString());
        assertEquals(6660, bill.get("cost").getAsInt());
        assertEquals("0000100001", bill.get("payInCode").getAsString());
        assertEquals("200.00", backend.find("cards", "cardNum", "0000100001").get("cardBalance").getAsString());

        // refunds come out of the card's paid top-ups (one of ¥100.00 is seeded; the unpaid ones don't count)
        detail.findViewById(R.id.btnRefund).performClick();
        Activity refund = TestApp.follow();
        assertTrue(refund instanceof RefundActivity);
        TestApp.idleUntil("the balance", () -> TestApp.shownTexts(refund).contains("200.00"));
        refund.findViewById(R.id.btn_refund).performClick();
        assertEquals("请输入退款金额", TestApp.lastToast());
        ((EditText) refund.findViewById(R.id.tvRefund)).setText("30");
        refund.findViewById(R.id.btn_refund).performClick();
        TestApp.idleUntil("the new balance", () -> TestApp.shownTexts(refund).contains("170.00"));
        assertEquals("退款成功!", TestApp.lastToast());
        assertEquals(3000, paidBill(backend).get("refunded").getAsInt());
        ((EditText) refund.findViewById(R.id.tvRefund)).setText("100");
        refund.findViewById(R.id.btn_refund).performClick();
        TestApp.idleUntil("the refusal", () -> "退款金额超过可退金额（可退¥70.00）".equals(TestApp.lastToast()));
        assertEquals(3000, paidBill(backend).get("refunded").getAsInt());
        assertEquals("170.00", backend.find("cards", "cardNum", "0000100001").get("cardBalance").getAsString());
    }

    /** A top-up screen the user has left does not report a later payment: its result is shown once. */
    @Test
    public void aPaymentIsReportedOnceAfterTheTopUpWasReopened() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        TestApp.tapRow(CardTest.cardManager(main), "0000100001");
        Activity detail = TestApp.follow();
        detail.findViewById(R.id.ll_top_up).performClick();
        Activity left = TestApp.follow();
        left.finish();
        TestApp.destroy(left);
        detail.findViewById(R.id.ll_top_up).performClick();
        TestApp.follow();
        int toasts = ShadowToast.shownToastCount();
        RxBus.getDefault().post(new EventPayComplate(PayType.WX, false, "用户取消", "T1", "C1"));
        TestApp.settle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private static JsonObject paidBill(Backend backend) {
        for (JsonElement e : backend.table("cards_bills")) {
            if ("SUCCESS".equals(e.getAsJsonObject().get("tradeState").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no paid bill");
    }
}
