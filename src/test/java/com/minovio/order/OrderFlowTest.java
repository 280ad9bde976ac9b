package com.minovio.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.member.SimpleActivity;
import server.ApiServer;
import start.Launches;

/**
 * Job 80, my orders: an offline-class order is saved from the order screen (SimpleActivity style=createOrder, with
 * the arguments OffLineDetailFragment passes); paying cannot start, so it stays unpaid; the order list
 * (style=orders) shows it awaiting payment and its detail shows it unpaid, with its number. Only the test's own markPaid pays it;
 * then the list shows it paid and the detail no longer shows it unpaid. The seed's user's orders in money show their sums in
 * yuan, her quick inquiry named by its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static ActivityController<SimpleActivity> open(Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras);
        ActivityController<SimpleActivity> controller = Robolectric.buildActivity(SimpleActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The texts the screen shows, laid out first so that lists bind their rows. */
    private static String shown(SimpleActivity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> all = new ArrayList<>();
        texts(root, all);
        return String.join("|", all);
    }

    private static Bundle orderList() {
        Bundle list = new Bundle();
        list.putString("style", "orders");
        list.putInt("StatusBarColor", -1);
        return list;
    }

    /** The orders the list screen holds. */
    private static List<OrderListItemDataEntity> orders(SimpleActivity list) {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        return ((OrderListAdapter) rows.getAdapter()).getDatas();
    }

    /** The position of the test's own order (the offline class 601, module 624) in the list, -1 while it is not there. */
    private static int ownOrder(SimpleActivity list) {
        List<OrderListItemDataEntity> orders = orders(list);
        for (int i = 0; i < orders.size(); i++) {
            if ("624".equals(orders.get(i).module) && "601".equals(orders.get(i).items.get(0).recordId)) {
                return i;
            }
        }
        return -1;
    }

    /** The own order's row, scrolled to and laid out. */
    private static View ownRow(SimpleActivity list) {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        shown(list);
        rows.scrollToPosition(ownOrder(list));
        shown(list);
        return rows.findViewHolderForAdapterPosition(ownOrder(list)).itemView;
    }

    /** The texts the own order's row shows, once the list holds it. */
    private static String ownRowTexts(SimpleActivity list) {
        List<String> all = new ArrayList<>();
        shown(list);
        if (ownOrder(list) >= 0) {
            texts(ownRow(list), all);
        }
        return String.join("|", all);
    }

    /** The own order's row, clicked: the list screen opens the order's detail. */
    private static void openOwnOrder(SimpleActivity list) {
        ownRow(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the row of the order of this id, scrolled to and laid out. */
    private static String rowTexts(SimpleActivity list, String orderId) {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        int position = 0;
        while (!orderId.equals(orders(list).get(position).orderId)) {
            position++;
        }
        shown(list);
        rows.scrollToPosition(position);
        shown(list);
        List<String> all = new ArrayList<>();
        texts(rows.findViewHolderForAdapterPosition(position).itemView, all);
        return String.join("|", all);
    }

    @Test
    public void herOrdersInMoneyShowTheirSumsInYuanAndTheirKind() throws Exception {
        Launches.signIn("13900008001");
        ActivityController<SimpleActivity> list = open(orderList());
        await("her orders are listed", () -> orders(list.get()).stream().anyMatch(order -> "851".equals(order.orderId)));
        // Her quick inquiry (851) and her network clinic's order (951), in yuan; the quick inquiry named by its kind.
        String quick = rowTexts(list.get(), "851");
        assertTrue(quick, quick.contains("订单类型：快速问诊") && quick.contains("¥30.00"));
        String clinic = rowTexts(list.get(), "951");
        assertTrue(clinic, clinic.contains("¥50.00") && !clinic.contains("金币"));
        list.pause().stop().destroy();
    }

    @Test
    public void orderStaysUnpaidUntilMarkedPaid() throws Exception {
        Launches.signIn("13900000080");

        Bundle create = new Bundle();
        create.putString("style", "createOrder");
        create.putString("name", "分娩前的准备");
        create.putString("moudle", "624");
        create.putString("recordId", "601");
        create.putString("recordName", "线下活动");
        create.putString("ext", "{\"title\":\"分娩前的准备\"}");
        create.putString("amount", "99.00");
        create.putString("price", "99.00");
        create.putInt("quantity", 1);
        create.putInt("StatusBarColor", -2);
        ActivityController<SimpleActivity> confirm = open(create);
        confirm.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        confirm.get().findViewById(R.id.apyBtn).performClick();
        await("the order is saved, and paying cannot start",
                () -> "您未有安装微信或当前微信版本不支持支付".equals(ShadowToast.getTextOfLatestToast()));
        confirm.pause().stop().destroy();

        ActivityController<SimpleActivity> list = open(orderList());
        await("the list shows the order awaiting payment", () -> ownRowTexts(list.get()).contains("待支付"));
        String orderId = orders(list.get()).get(ownOrder(list.get())).orderId;
        assertFalse(ownRowTexts(list.get()).contains("已付款"));
        openOwnOrder(list.get());
        await("the detail shows it unpaid", () -> shown(list.get()).contains("支付方式：未支付"));
        assertTrue("the detail shows its number", java.util.regex.Pattern.compile("订单编号：NO\\d{8}" + orderId + "\\|")
                .matcher(shown(list.get())).find());
        list.pause().stop().destroy();

        assertTrue("the test's own payment", server.markPaid(orderId));

        ActivityController<SimpleActivity> paid = open(orderList());
        await("the list shows the order paid", () -> ownRowTexts(paid.get()).contains("已付款"));
        assertFalse(ownRowTexts(paid.get()).contains("待支付"));
        openOwnOrder(paid.get());
        await("the detail shows its payment", () -> shown(paid.get()).contains("支付方式："));
        assertFalse("the detail no longer shows it unpaid", shown(paid.get()).contains("支付方式：未支付"));
        paid.pause().stop().destroy();
    }
}
