package cn.drarodex.masses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.core.utils.AESUtil;
import cn.drarodex.masses.data.UserData;
import cn.drarodex.masses.ui.activity.CardBindingActivity;
import cn.drarodex.masses.ui.activity.CardDetailActivity;
import cn.drarodex.masses.ui.activity.CardManagerActivity;
import cn.drarodex.masses.ui.activity.MainActivity;
import stub.backend.Backend;

/**
 * Health cards, from the start: the Me tab's card manager, binding (cards found by the account's ID card, a phone
 * or a card number), verifying a bound card (an SMS code to the card's phone, or the holder's name when the card is
 * on the account's own phone), the card's QR code from the health-service tab's card pager, loss and unbinding.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    /** WANGWU binds his second card, verifies it by SMS (a wrong code refused), shows its code, reports it lost, unbinds it. */
    @Test
    public void bindVerifyShowCodeReportLossAndUnbind() throws Exception {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        Activity manager = cardManager(main);
        manager.findViewById(R.id.btnRight).performClick(); // 新增
        Activity binding = TestApp.follow();
        // the account's ID card finds his unbound card, shown masked
        TestApp.tapRow(binding, "***0003");
        binding.findViewById(R.id.btnBinding).performClick();
        Activity bound = TestApp.follow();
        assertTrue(bound instanceof CardManagerActivity);
        assertEquals("绑定卡成功！", TestApp.lastToast());
        JsonObject card = backend.find("cards", "cardNum", "0000100003");
        assertEquals("3001", card.get("owner").getAsString());
        RecyclerView cards = bound.findViewById(R.id.rvCardInfo);
        TestApp.idleUntil("the new card, masked until verified", () -> TestApp.shownTexts(bound).contains("********0003"));

        // the card's phone is not the account's: a code goes to it by SMS
        TestApp.clickItemChild(cards, 1, R.id.btnCheck);
        Dialog check = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.btnSendCode).performClick();
        TestApp.idleUntil("the SMS code", () -> backend.find("sms_codes", "phone", "13900000005") != null);
        String code = backend.find("sms_codes", "phone", "13900000005").get("code").getAsString();
        ((EditText) check.findViewById(R.id.edtCode)).setText(code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.btnCheck).performClick();
        TestApp.idleUntil("the refusal", () -> "验证码错误".equals(TestApp.lastToast()));
        assertEquals("0", card.get("cardPermission").getAsString());
        TestApp.clickItemChild(cards, 1, R.id.btnCheck);
        check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.edtCode)).setText(code);
        check.findViewById(R.id.btnCheck).performClick();
        TestApp.idleUntil("the card shown in full", () -> TestApp.shownTexts(bound).contains("0000100003"));
        assertEquals("验证成功！", TestApp.lastToast());
        assertEquals("1", card.get("cardPermission").getAsString());

        // the health-service tab's card pager: swipe to the card and tap its code
        TestApp.back(main, null);
        main.findViewById(R.id.navigation_main).performClick();
        ViewPager pager = main.findViewById(R.id.VFCard);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        TestApp.settle();
        assertEquals("0000100003", UserData.getCardInfo().getCardNum());
        Dialog before = ShadowDialog.getLatestDialog();
        page(pager, "卡号    0000100003").findViewById(R.id.ivCardQRCode).performClick();
        TestApp.idleUntil("the card's code", () -> ShadowDialog.getLatestDialog() != before);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.ivCardCode);
        String content = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        String plain = AESUtil.decryptAES(Base64.getEncoder().encodeToString(Base64.getUrlDecoder().decode(content)));
        assertTrue(plain, plain.matches("13\\^\\d+\\^0000100003\\^王五\\^0000100003"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // the card's page: loss, then unbinding
        TestApp.back(bound, null);
        TestApp.clickItemChild(cards, 1, R.id.llCardBg);
        Activity detail = TestApp.follow();
        assertTrue(detail instanceof CardDetailActivity);
        View loss = detail.findViewById(R.id.btnLossCard);
        TestApp.idleUntil("the loss button", () -> loss.getVisibility() == View.VISIBLE);
        loss.performClick();
        confirm();
        TestApp.idleUntil("the loss", () -> "该卡挂失成功！".equals(TestApp.lastToast()));
        assertTrue(card.get("lost").getAsBoolean());
        detail.findViewById(R.id.btnDeleteCard).performClick();
        confirm();
        Activity after = TestApp.follow();
        assertEquals("该卡解除绑定！", TestApp.lastToast());
        assertFalse(card.has("owner"));
        TestApp.idleUntil("the list without the card", () -> ((RecyclerView) after.findViewById(R.id.rvCardInfo)).getAdapter().getItemCount() == 1);
        // the home screen's pager drops it too
        TestApp.back(main, null);
        TestApp.settle();
        assertNull(TestApp.findText(pager, "卡号    0000100003"));
        assertEquals("0000100001", UserData.getCardInfo().getCardNum());
    }

    /**
     * Binding's searches and the name check: a phone finds a family member's card, a card number already bound is
     * said to be, and a card on the account's own phone is verified by the holder's name (its first character).
     */
    @Test
    public void searchByPhoneOrCardNumberAndVerifyByName() {
        Backend backend = TestApp.backend();
        MainActivity main = TestApp.signIn("WANGWU", "123456");
        Activity manager = cardManager(main);
        manager.findViewById(R.id.btnRight).performClick();
        CardBindingActivity binding = TestApp.follow();
        TestApp.idleUntil("the ID card's list", () -> TestApp.shownTexts(binding).contains("***0003"));

        search(binding, R.id.btnHealthCard, "0000100001");
        TestApp.idleUntil("the answer", () -> TestApp.shownTexts(binding).contains("该卡已绑定！"));
        search(binding, R.id.btnTelPhone, "13800000003");
        TestApp.idleUntil("the phone's list", () -> TestApp.shownTexts(binding).contains("***0004"));
        assertFalse(TestApp.shownTexts(binding).contains("***0003"));
        TestApp.tapRow(binding, "***0004");
        binding.findViewById(R.id.btnBinding).performClick();
        Activity bound = TestApp.follow();
        TestApp.idleUntil("the new card", () -> TestApp.shownTexts(bound).contains("********0004"));

        TestApp.clickItemChild(bound.findViewById(R.id.rvCardInfo), 1, R.id.btnCheck);
        // the card is on the account's phone: the holder's name, whose first character the user types
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.edtName)).setText("李");
        check.findViewById(R.id.btnConfirm).performClick();
        assertEquals("验证错误，请重新输入！", TestApp.lastToast());
        ((EditText) check.findViewById(R.id.edtName)).setText("王");
        check.findViewById(R.id.btnConfirm).performClick();
        TestApp.idleUntil("the card shown in full", () -> TestApp.shownTexts(bound).contains("王小宝"));
        assertEquals("1", backend.find("cards", "cardNum", "0000100004").get("cardPermission").getAsString());
    }

    static Activity cardManager(MainActivity main) {
        main.findViewById(R.id.navigation_me).performClick();
        main.findViewById(R.id.rlCardManager).performClick();
        Activity manager = TestApp.follow();
        TestApp.idleUntil("the account's card", () -> TestApp.shownTexts(manager).contains("0000100001"));
        return manager;
    }

    /** Picks the search kind in the filter's pop-up menu, types the keyword and searches (the keyboard's send key once a search is shown). */
    private static void search(CardBindingActivity binding, int kind, String keyword) {
        binding.findViewById(R.id.btnFilter).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(kind).performClick();
        EditText edit = binding.findViewById(R.id.edtKeyword);
        edit.setText(keyword);
        if (binding.findViewById(R.id.btnSearch).getVisibility() == View.VISIBLE) {
            binding.findViewById(R.id.btnSearch).performClick();
        } else {
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        }
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick(); // 确定
    }

    /** The pager's page that shows the text. */
    private static View page(ViewPager pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (TestApp.findText(pager.getChildAt(i), text) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page showing " + text);
    }

    /** What the QR code in the image says. */
    private static String decode(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
