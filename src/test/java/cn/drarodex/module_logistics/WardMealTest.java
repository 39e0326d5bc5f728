package cn.drarodex.module_logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.module_logistics.ui.activity.PatientAddMealActivity;
import cn.drarodex.module_logistics.ui.activity.PatientOrderHisActivity;
import cn.drarodex.module_logistics.ui.activity.PatientOrderMealActivity;
import stub.backend.Backend;

/**
 * A nurse orders meals for the patients of a ward (menu 订餐协助: the ward, its beds, ordering for a patient,
 * the patient's orders; a scanned patient or ward code opens the ward at the patient), and the rules the orders rest
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WardMealTest {

    @Test
    public void nurseOrdersAMealForAWardPatientAndCancelsIt() {
        Backend backend = TestApp.backend();
        String meal = Screens.meals(backend, "patient", "2", Screens.openMealType(backend))[0];
        double price = backend.find("logistics_meals", "name", meal).get("price").getAsDouble();
        PatientOrderMealActivity ward = openWard(TestApp.openMenu(TestApp.signIn("lisi", "123456"), "订餐协助"), "心内科病区");
        View zhao = Screens.row(ward.findViewById(R.id.rvPatientOrder), "赵六");
        assertTrue(Screens.texts(zhao).contains("02床") && Screens.texts(zhao).contains("家属点餐"));

        ward = orderFor(zhao, meal);
        assertEquals("订单提交成功！", TestApp.lastToast());
        zhao = Screens.row(ward.findViewById(R.id.rvPatientOrder), "赵六");
        assertTrue(Screens.texts(zhao), Screens.texts(zhao).contains(meal) && Screens.texts(zhao).contains("订餐详情"));
        assertEquals(80 - price, patient(backend, "赵六").get("balance").getAsDouble(), 0.001);

        Screens.tap(zhao.findViewById(R.id.btnMore));
        PatientOrderHisActivity orders = TestApp.follow();
        TestApp.settle();
        View order = Screens.row(orders.findViewById(R.id.rvCommon), meal);
        assertTrue(Screens.texts(order).contains("下单人：李护士"));
        Screens.tap(order.findViewById(R.id.btnCancelOrder));
        TestApp.settle();
        assertTrue(Screens.texts(Screens.row(orders.findViewById(R.id.rvCommon), meal)).contains("已取消"));
        assertEquals(80, patient(backend, "赵六").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void closedWardsAndOrdersOverThePatientsBalance() {
        Backend backend = TestApp.backend();
        String meal = Screens.meals(backend, "patient", "2", Screens.openMealType(backend))[0];
        PatientOrderMealActivity ward = openWard(TestApp.openMenu(TestApp.signIn("lisi", "123456"), "订餐协助"), "重症监护病区");
        // a ward not open for ordering: its patients get no 病人点餐 button
        assertFalse(Screens.row(ward.findViewById(R.id.rvPatientOrder), "吴九").findViewById(R.id.btnPatient).isShown());

        Screens.tap(ward.findViewById(R.id.fabtnAdd));
        openWard(ward, "心内科病区");
        // 孙七's card holds 3 元 (less than any meal): the order is taken but stays unpaid, and the card is not charged
        orderFor(Screens.row(ward.findViewById(R.id.rvPatientOrder), "孙七"), meal);
        assertEquals("订单提交成功！", TestApp.lastToast());
        JsonObject order = backend.filter("logistics_orders", "inpatientId", "1492770").get(0).getAsJsonObject();
        assertEquals("待支付", order.get("stateName").getAsString());
        assertEquals(3, patient(backend, "孙七").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void scannedPatientAndWardCodesOpenTheWardAtThePatient() {
        TestApp.backend();
        MainActivity main = TestApp.signIn("lisi", "123456");
        main.findViewById(cn.drarodex.masses.R.id.btnRight).performClick();
        TestApp.scan(main, "NZY0002"); // 赵六's inpatient number
        PatientOrderMealActivity ward = TestApp.follow();
        TestApp.settle();
        assertEquals("心内科病区", ((TextView) ward.findViewById(R.id.tv_toolbar)).getText().toString());
        assertTrue(marked(Screens.row(ward.findViewById(R.id.rvPatientOrder), "赵六")));

        main.findViewById(cn.drarodex.masses.R.id.btnRight).performClick();
        TestApp.scan(main, " X3040_04"); // the ward's code at bed 04
        ward = TestApp.follow();
        TestApp.settle();
        assertTrue(marked(Screens.row(ward.findViewById(R.id.rvPatientOrder), "孙七")));
        assertFalse(marked(Screens.row(ward.findViewById(R.id.rvPatientOrder), "赵六")));
    }

    /** Whether the ward list marks the patient's row (white text on the highlight). */
    private static boolean marked(View row) {
        return ((TextView) row.findViewById(R.id.tvPatientName)).getCurrentTextColor() == Color.WHITE;
    }

    /** Picks the ward in the ward dialog the screen shows and confirms: the ward's beds. */
    private static PatientOrderMealActivity openWard(PatientOrderMealActivity screen, String name) {
        TestApp.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(Screens.row(dialog.findViewById(R.id.rvWardList), name));
        Screens.tap(dialog.findViewById(R.id.btnCertainWard));
        TestApp.settle();
        return screen;
    }

    /** 家属点餐 on the patient's row, one portion of the meal, 去结算: the ward's beds the app shows next. */
    private static PatientOrderMealActivity orderFor(View patientRow, String meal) {
        Screens.tap(patientRow.findViewById(R.id.btnMore));
        PatientAddMealActivity add = TestApp.follow();
        TestApp.settle();
        Screens.tap(Screens.row(add.findViewById(R.id.rvShop), meal).findViewById(R.id.btnIncrease));
        Screens.tap(add.findViewById(R.id.tvBill));
        Activity next = TestApp.launch(TestApp.nextStarted());
        TestApp.settle();
        return (PatientOrderMealActivity) next;
    }

    private static JsonObject patient(Backend backend, String name) {
        return backend.find("logistics_inpatients", "name", name);
    }
}
