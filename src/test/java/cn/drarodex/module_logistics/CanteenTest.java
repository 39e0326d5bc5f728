package cn.drarodex.module_logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.drarodex.basebusiness.domain.bus_model.EventPayComplate;
import cn.drarodex.basebusiness.utils.PayUtils.PayType;
import cn.drarodex.core.utils.RxBus;
import cn.drarodex.core.utils.SPUtils;
import cn.drarodex.masses.TestApp;
import cn.drarodex.masses.ui.activity.MainActivity;
import cn.drarodex.masses.ui.fragment.MeFragment;
import cn.drarodex.module_logistics.ui.activity.CardMainActivity;
import cn.drarodex.module_logistics.ui.activity.ShopCartDialogActivity;
import stub.backend.Backend;

/**
 * A staff member orders canteen meals with the one-card from the Me tab's card row (the meal list, the delivery
 * address, the cart, the order history and the card records); an inpatient orders with his card from the health
 * tab's 营养订餐; and the rules the orders rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CanteenTest {

    @Test
    public void staffOrdersTwoMealsWithTheCardAndCancelsOne() {
        Backend backend = TestApp.backend();
        String[] meals = Screens.meals(backend, "staff", "2", Screens.openMealType(backend));
        double first = price(backend, meals[0]);
        double second = price(backend, meals[1]);
        MainActivity main = TestApp.signIn("zhangsan", "123456");
        CardMainActivity card = openCard(main, "余额：120元");
        assertEquals("预存余额: 120.0元", text(card, R.id.tvCardBalance));

        add(card, meals[0]);
        assertEquals("订单提交成功！", submit(card));
        add(card, meals[1]);
        assertEquals("订单提交成功！", submit(card));

        Screens.tap(card.findViewById(R.id.navigation_order_his));
        RecyclerView history = card.findViewById(R.id.rvMealHis);
        View firstOrder = Screens.row(history, meals[0]);
        assertTrue(Screens.texts(firstOrder).contains("【新院】门诊楼1楼护士站"));
        assertTrue(Screens.texts(Screens.row(history, meals[1])).contains("取消订单"));
        assertEquals(120 - first - second, balance(backend), 0.001);

        Screens.tap(firstOrder.findViewById(R.id.btnCancelOrder));
        TestApp.settle();
        assertTrue(Screens.texts(Screens.row(history, meals[0])).contains("已取消"));
        assertEquals(120 - second, balance(backend), 0.001);

        // the card shows the change: the Me tab's balance and, on the card again, its records
        card.finish();
        CardMainActivity again = openCard(main, "余额：" + (int) (120 - second) + "元");
        String records = Screens.texts(again.findViewById(R.id.rvCardRecords));
        assertTrue(records, records.contains("餐厅订餐退款") && records.contains("-" + second));
    }

    @Test
    public void ordersAfterTheCutOffOrOverTheBalanceAreRefused() {
        Backend backend = TestApp.backend();
        String type = Screens.openMealType(backend);
        String[] meals = Screens.meals(backend, "staff", "2", type);
        String typeName = backend.find("logistics_meal_times", "typeId", type).get("typeName").getAsString();
        String window = backend.find("logistics_meal_times", "typeId", type).get("timeFrame").getAsString();
        CardMainActivity card = openCard(TestApp.signIn("zhangsan", "123456"), "余额：120元");
        add(card, meals[0]);
        assertEquals("订单提交成功！", submit(card));

        Screens.closeMealWindow(backend, type);
        Screens.tap(card.findViewById(R.id.navigation_order_his));
        Screens.tap(Screens.row(card.findViewById(R.id.rvMealHis), meals[0]).findViewById(R.id.btnCancelOrder));
        TestApp.settle();
        assertEquals("已过取消时间，不能取消", TestApp.lastToast());
        add(card, meals[1]);
        assertEquals(typeName + "已过下单时间，" + meals[1] + "不能下单", submit(card));

        // the window opens again, but the card now holds less than the meal costs (the screen still shows the balance it loaded)
        backend.find("logistics_meal_times", "typeId", type).addProperty("timeFrame", window);
        backend.find("logistics_cards", "userNo", "1001").addProperty("balance", 1.0);
        assertEquals("预存余额不足，当前余额1.0元", submit(card));

        assertEquals(1.0, balance(backend), 0.001);
        assertEquals(2, backend.filter("logistics_orders", "userNo", "1001").size());
        assertEquals("1", backend.filter("logistics_orders", "userNo", "1001").get(1).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void aBalanceEqualToTheTotalPaysTheOrder() {
        Backend backend = TestApp.backend();
        String meal = Screens.meals(backend, "staff", "2", Screens.openMealType(backend))[0];
        double price = price(backend, meal);
        backend.find("logistics_cards", "userNo", "1001").addProperty("balance", price);
        CardMainActivity card = openCard(TestApp.signIn("zhangsan", "123456"), "余额：" + (int) price + "元");
        add(card, meal);
        assertEquals("订单提交成功！", submit(card));
        assertEquals(0, balance(backend), 0.001);
    }

    @Test
    public void anInpatientOrdersAMealWithHisCard() {
        Backend backend = TestApp.backend();
        String meal = Screens.meals(backend, "patient", "2", Screens.openMealType(backend))[0];
        double price = backend.find("logistics_meals", "name", meal).get("price").getAsDouble();
        // 王五 is in hospital (ward 3040, bed 01): his card's state says so
        backend.find("cards", "cardNum", "0000100001").addProperty("cardState", "2");
        MainActivity main = TestApp.signIn("wangwu", "123456");
        CardMainActivity card = TestApp.openMenu(main, "营养订餐");
        TestApp.settle();
        TestApp.tap(Screens.row(card.findViewById(R.id.rvShop), meal).findViewById(R.id.btnIncrease));
        Screens.tap(card.findViewById(R.id.tvBill));
        TestApp.settle();
        assertEquals("订单提交成功！", TestApp.lastToast());
        assertEquals(50 - price, backend.find("logistics_inpatients", "name", "王五").get("balance").getAsDouble(), 0.001);

        card = TestApp.openMenu(main, "营养订餐");
        Screens.tap(card.findViewById(R.id.navigation_order_his));
        String order = Screens.texts(Screens.row(card.findViewById(R.id.rvCommon), meal));
        assertTrue(order, order.contains("下单人：王五") && order.contains("取消订单"));
    }

    /** In debug mode a completed payment submits the order once, also when the card screen was opened before. */
    @Test
    public void aPaymentSubmitsTheOrderOnceAfterTheCardScreenWasReopened() {
        Backend backend = TestApp.backend();
        String meal = Screens.meals(backend, "staff", "2", Screens.openMealType(backend))[0];
        SPUtils.put(RuntimeEnvironment.getApplication(), "hub_is_debug", true);
        MainActivity main = TestApp.signIn("zhangsan", "123456");
        CardMainActivity first = openCard(main, "余额：120元");
        first.finish();
        TestApp.destroy(first);
        CardMainActivity card = openCard(main, "余额：120元");
        add(card, meal);
        TestApp.tap(card.findViewById(R.id.llLocation));
        TestApp.settle();
        TestApp.tap(Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.rvRightAddress), "1楼护士站"));
        // the payment screen reports the payment done
        RxBus.getDefault().post(new EventPayComplate(PayType.WX, true, "", "T1", "C1"));
        TestApp.idleUntil("the order's answer", () -> "订单提交成功！".equals(TestApp.lastToast()));
        TestApp.settle();
        assertEquals(1, backend.calls().stream().filter(c -> c.endsWith("Meal/AddMeal")).count());
    }

    /**
     * Me tab, refresh the one-card balance (until it shows the balance expected), tap the card row: the card's
     * screen.
     */
    private static CardMainActivity openCard(MainActivity main, String balance) {
        main.findViewById(cn.drarodex.masses.R.id.navigation_me).performClick();
        View me = meTab(main);
        me.findViewById(cn.drarodex.masses.R.id.ivRefresh).performClick();
        TestApp.idleUntil("the one-card balance " + balance, () -> balance.equals(oneCardBalance(main)));
        me.findViewById(cn.drarodex.masses.R.id.rlCard).performClick();
        CardMainActivity card = TestApp.follow();
        TestApp.settle();
        return card;
    }

    /** The Me tab's page (the Health tab has a card row of the same id). */
    private static View meTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static String oneCardBalance(MainActivity main) {
        return ((TextView) meTab(main).findViewById(cn.drarodex.masses.R.id.tvBalance)).getText().toString();
    }

    /** One more portion of the meal, with its row's + button on the 食堂点餐 page. */
    private static void add(CardMainActivity card, String meal) {
        Screens.tap(card.findViewById(R.id.navigation_canteen));
        TestApp.tap(Screens.row(card.findViewById(R.id.rvShop), meal).findViewById(R.id.btnIncrease));
    }

    /**
     * Picks the delivery address if none is set, opens the cart, orders and confirms; returns the message shown. The
     * cart closes itself on success; after a refusal the user closes it. The card screen then shows again.
     */
    private static String submit(CardMainActivity screen) {
        if ("请选择".equals(text(screen, R.id.tvLocation))) {
            TestApp.tap(screen.findViewById(R.id.llLocation));
            TestApp.settle();
            TestApp.tap(Screens.row(ShadowDialog.getLatestDialog().findViewById(R.id.rvRightAddress), "1楼护士站"));
        }
        TestApp.tap(screen.findViewById(R.id.shopping_cart_layout));
        ShopCartDialogActivity cart = TestApp.launch(TestApp.nextStarted());
        TestApp.tap(cart.findViewById(R.id.tvBill));
        Dialog confirm = ShadowDialog.getLatestDialog();
        int toasts = ShadowToast.shownToastCount();
        TestApp.tap(confirm.findViewById(R.id.btnOrder));
        TestApp.idleUntil("the order's answer", () -> ShadowToast.shownToastCount() > toasts);
        if (!cart.isFinishing()) {
            cart.finish();
        }
        TestApp.back(screen, cart);
        TestApp.settle();
        TestApp.frames(screen.getWindow().getDecorView());
        return TestApp.lastToast();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static double price(Backend backend, String meal) {
        return backend.find("logistics_meals", "name", meal).get("price").getAsDouble();
    }

    private static double balance(Backend backend) {
        JsonObject card = backend.find("logistics_cards", "userNo", "1001");
        return card.get("balance").getAsDouble();
    }
}
