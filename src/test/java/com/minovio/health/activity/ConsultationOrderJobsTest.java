package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.wxapi.WXPayEntryActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.order.OrderListAdapter;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 37, 38, 39 and 44, signed in against the backend stand-in: each order screen refuses to pay without a patient,
 * takes the patient picked in the "for whom" screen, refuses WeChat (the stand-in has no WeChat) without an order, and
 * with Alipay saves the order, which the order list then shows awaiting payment under its module. Today's prescription opens its checks'
 * payment (not expired) with the appointment's hospital and doctor, whose lab-order screen lists her two cards, refuses to pay before one is picked and saves the order for the picked one, that hospital and doctor; once paid it opens the checks' detail. Once paid (the
 * test's own markPaid and PayCallBack), the phone consultation goes on to its success screen and waiting room, which shows
 * the order's patient and which "my consultations" opens again, and the quick inquiry to its answer page, which shows the question saved with it (and its
 * department), unpaid, and which the public shared answers leave out (only shared and answered ones are listed); a picture
 * consultation once paid (the test's own markPaid) opens the chat of its new session, which "my consultations" lists. A picture consultation opened from "my consultations" sends its text and a check report to
 * ChatService for its room, and a finished one is rated (an empty rating refused) and shows itself rated when opened
 * again. A shared answer (分答) opened from the quick inquiry's list is bought (WeChat refused, Alipay saves the order
 * unpaid) and, once paid (the test's own markPaid), is ready to play. "My 分答" holds her own questions, the unshared one too,
 * where the public list holds her shared one alone. The quick inquiry's form opens at the shared price, its share box ticked,
 * and shows her own patient a woman. The seed's user's quick inquiry paid in full from her wallet is paid at
 * once (its answer page no longer unpaid); one whose wallet part her wallet no longer holds stays unpaid when paid; another,
 * partly from the wallet and the rest by Alipay, takes the wallet's part once
 * paid: her wallet shows both payments and "my 分答" both questions. The lab order's "continue payment" in My orders hands on
 * its card (ext1), and its row opens its detail with its department and doctor. An outpatient payment's detail opened by
 * its order id alone shows the order's number.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationOrderJobsTest {

    private static final String PATIENT = "王小红";

    private ApiServer server;
    private ServiceController<ChatService> chatService;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        if (chatService != null) {
            chatService.get().onStartCommand(new Intent("com.xmpp.action_logout"), 0, 99);
            chatService.destroy();
        }
        ApiServer.stop();
        // FileProvider keeps the roots it found in the first test's data directory; each test has its own.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** A patient with a birth date, added through the patients' add form. */
    static void addPatient() throws InterruptedException {
        ActivityController<InquiryAddSeeDoctorActivity> form = Robolectric.buildActivity(
                InquiryAddSeeDoctorActivity.class).setup();
        ((EditText) form.get().findViewById(R.id.SeeDoctorName_ET)).setText(PATIENT);
        form.get().findViewById(R.id.ChooseWoman_LL).performClick();
        ((TextView) form.get().findViewById(R.id.SeeDoctorBirth_ET)).setText("1995-06-01");
        ((EditText) form.get().findViewById(R.id.SeeDoctorPhoneNumber_ET)).setText("13912345678");
        form.get().findViewById(R.id.AddPerson_TV).performClick();
        await("the patient is stored", () -> form.get().isFinishing());
        form.pause().stop().destroy();
    }

    /** The "for whom" screen that the caller opened: the added patient is picked and handed back. */
    static void pickPatient(Activity caller) throws InterruptedException {
        pickPatient(caller, PATIENT);
    }

    /** The "for whom" screen that the caller opened: the patient of this name is picked and handed back. */
    static void pickPatient(Activity caller, String name) throws InterruptedException {
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("the patient picker is opened", opened);
        assertEquals(InquiryAskForWhoActivity.class.getName(), opened.intent.getComponent().getClassName());
        ActivityController<InquiryAskForWhoActivity> picker = Robolectric.buildActivity(InquiryAskForWhoActivity.class,
                opened.intent).setup();
        ListView rows = picker.get().findViewById(R.id.SeeDoctorListView);
        await("the picker lists the added patient", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        int position = 0;
        while (!name.equals(((InquirySeeDoctorListResult.SeeDoctorInfo) rows.getAdapter().getItem(position)).patientName)) {
            position++;
        }
        rows.performItemClick(null, position, 0);
        assertTrue(picker.get().isFinishing());
        shadowOf(caller).receiveResult(opened.intent, shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
    }

    /** The modules of the unpaid orders that the order list (SimpleActivity style=orders) shows. */
    static List<String> unpaidModules() throws InterruptedException {
        List<String> modules = new ArrayList<>();
        for (OrderListItemDataEntity order : unpaidOrders()) {
            modules.add(order.module);
        }
        return modules;
    }

    /** The newest unpaid order of the module that the order list shows. */
    static OrderListItemDataEntity unpaid(String module) throws InterruptedException {
        for (OrderListItemDataEntity order : unpaidOrders()) {
            if (module.equals(order.module)) {
                return order;
            }
        }
        return null;
    }

    /** The unpaid orders that the order list (SimpleActivity style=orders) shows. */
    private static List<OrderListItemDataEntity> unpaidOrders() throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("style", "orders");
        extras.putInt("StatusBarColor", -1);
        ActivityController<SimpleActivity> list = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtras(extras)).setup();
        RecyclerView rows = list.get().findViewById(R.id.swipe_target);
        await("the order list loads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        List<OrderListItemDataEntity> orders = new ArrayList<>();
        for (OrderListItemDataEntity order : ((OrderListAdapter) rows.getAdapter()).getDatas()) {
            if ("0".equals(order.status)) {
                orders.add(order);
            }
        }
        list.pause().stop().destroy();
        return orders;
    }

    /** Waits until the order list shows an unpaid order of the module, opening it again while it does not. */
    static void awaitUnpaid(String module) throws InterruptedException {
        List<String> modules = unpaidModules();
        for (int i = 0; i < 20 && !modules.contains(module); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            modules = unpaidModules();
        }
        assertTrue("an unpaid order of module " + module + " is listed: " + modules, modules.contains(module));
    }

    /** The next screen of this class started (screens that other tests left open also answer a PayCallBack). */
    static Intent nextStarted(Class<?> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (started != null && !type.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    static void awaitToast(String text) throws InterruptedException {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quickInquiryOrderIsSavedForThePickedPatient() throws Exception {
        Launches.signIn("13900000039");
        addPatient();
        ActivityController<CreatQuickInquiryActivity> form = Robolectric.buildActivity(CreatQuickInquiryActivity.class)
                .setup();
        shadowOf(Looper.getMainLooper()).idle();
        form.get().findViewById(R.id.bt_save).performClick();
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
        // The form opens at the shared price, its share box ticked as that price says.
        assertEquals("10.0元", String.valueOf(((TextView) form.get().findViewById(R.id.cq_inquiry_price)).getText()));

        // She, her own patient, is a woman on the form as in the chooser; then the added patient is picked.
        form.get().findViewById(R.id.AddPerson_LL).performClick();
        pickPatient(form.get(), "13900000039");
        assertTrue(String.valueOf(((app.binding.CreateQuickInquiryBinding) ReflectionHelpers.getField(form.get(),
                "mViewBinding")).choosePatient.defaultPatient.defaultAge.getText()).startsWith("女"));
        form.get().findViewById(R.id.AddPerson_LL).performClick();
        pickPatient(form.get());
        form.get().findViewById(R.id.rbtn_1).performClick();
        ((EditText) form.get().findViewById(R.id.cq_inquiry_edit)).setText("孕32周，夜里腿抽筋");
        form.get().findViewById(R.id.bt_save).performClick();
        Intent confirm = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(QuickInquiryComfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("quick", confirm.getStringExtra("type"));
        assertEquals("charged the price shown", 10.0, confirm.getDoubleExtra("Price", 0), 0);
        assertEquals("孕32周，夜里腿抽筋", confirm.getStringExtra("describe"));
        assertTrue(confirm.getStringExtra("patientId"), !confirm.getStringExtra("patientId").isEmpty());

        ActivityController<QuickInquiryComfirmOrderActivity> pay = Robolectric.buildActivity(
                QuickInquiryComfirmOrderActivity.class, confirm).setup();
        pay.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        awaitToast("您未有安装微信或当前微信版本不支持支付");
        pay.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("335");
        await("the saved order comes back", () -> ReflectionHelpers.getField(pay.get(), "orderId") != null);

        // The payment's result (the test's own call) closes the confirmation with the order, and the form opens the
        // question's answer page for it.
        EventBus.getDefault().post("", "PayCallBack");
        assertTrue(pay.get().isFinishing());
        String orderId = shadowOf(pay.get()).getResultIntent().getStringExtra("orderId");
        assertTrue("the saved order comes back", orderId != null && !orderId.isEmpty());
        shadowOf(form.get()).receiveResult(confirm, shadowOf(pay.get()).getResultCode(), shadowOf(pay.get()).getResultIntent());
        Intent answer = nextStarted(ShareAnswerDetailActivity.class);
        assertNotNull("the answer page is opened", answer);
        assertEquals(orderId, answer.getStringExtra("quickInterrogationId"));
        assertEquals(false, answer.getBooleanExtra("isShareAnswer", true));
        assertTrue(form.get().isFinishing());
        // The answer page shows the question saved with the order, its asker, and that it is unpaid (the stand-in's pay).
        ActivityController<ShareAnswerDetailActivity> page = Robolectric.buildActivity(ShareAnswerDetailActivity.class, answer)
                .setup();
        TextView question = page.get().findViewById(R.id.tv_content);
        await("the answer page shows the saved question", () -> "孕32周，夜里腿抽筋".equals(String.valueOf(question.getText())));
        // Saved with the department picked (rbtn_1: 产科).
        assertEquals("产科", ((com.minovio.health.bean.ShareAnswerListBean) ReflectionHelpers.getField(page.get(), "bean"))
                .getUnitsName());
        assertEquals(confirm.getBooleanExtra("anonymous", false) ? "匿名用户" : "13900000039",
                String.valueOf(((TextView) page.get().findViewById(R.id.name_mother)).getText()));
        assertEquals("未支付", String.valueOf(((TextView) page.get().findViewById(R.id.tv_no_answer)).getText()));
        page.pause().stop().destroy();

        // The public shared answers (the form's "more") hold only shared and answered ones: not her question.
        ActivityController<CreatQuickInquiryActivity> again = Robolectric.buildActivity(CreatQuickInquiryActivity.class).setup();
        again.get().findViewById(R.id.more_list).performClick();
        ActivityController<ShareAnswerListActivity> shared = Robolectric.buildActivity(ShareAnswerListActivity.class,
                nextStarted(ShareAnswerListActivity.class)).setup();
        ListView rows = shared.get().findViewById(R.id.share_answer_XListView);
        await("the shared answers are listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        List<String> listed = new ArrayList<>();
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            listed.add(((com.minovio.health.bean.ShareAnswerListBean) rows.getAdapter().getItem(i)).getQuickInterrogationId());
        }
        assertEquals(List.of("871"), listed);
    }

    /** Her order of this id as the order list (SimpleActivity style=orders) shows it, null while it does not. */
    private static OrderListItemDataEntity listed(String orderId) throws InterruptedException {
        ActivityController<SimpleActivity> list = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtra("style", "orders")
                        .putExtra("StatusBarColor", -1)).setup();
        RecyclerView rows = list.get().findViewById(R.id.swipe_target);
        await("the order list loads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        OrderListItemDataEntity found = ((OrderListAdapter) rows.getAdapter()).getDatas().stream()
                .filter(order -> orderId.equals(order.orderId)).findFirst().orElse(null);
        list.pause().stop().destroy();
        return found;
    }

    @Test
    public void quickInquiryPaidFromHerWalletIsSettledAndAnotherTakesItsPartOnPayment() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        addPatient();
        ActivityController<CreatQuickInquiryActivity> form = Robolectric.buildActivity(CreatQuickInquiryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        form.get().findViewById(R.id.bt_save).performClick();
        assertEquals("请选择就诊人", ShadowToast.getTextOfLatestToast());
        form.get().findViewById(R.id.AddPerson_LL).performClick();
        pickPatient(form.get());
        form.get().findViewById(R.id.rbtn_1).performClick();
        // Not shared: the higher price (15).
        form.get().findViewById(R.id.radio_share).performClick();
        assertEquals("15.0元", String.valueOf(((TextView) form.get().findViewById(R.id.cq_inquiry_price)).getText()));
        ((EditText) form.get().findViewById(R.id.cq_inquiry_edit)).setText("孕26周，胃口不好");
        form.get().findViewById(R.id.bt_save).performClick();
        Intent confirm = nextStarted(QuickInquiryComfirmOrderActivity.class);

        // Her first question: her wallet's 12.50 and Alipay the rest; it stays unpaid till it is paid.
        ActivityController<QuickInquiryComfirmOrderActivity> first = Robolectric.buildActivity(
                QuickInquiryComfirmOrderActivity.class, confirm).setup();
        await("her balance shows at the pay screen", () -> "12.50".contentEquals(
                ((TextView) first.get().findViewById(R.id.balance_value)).getText()));
        ((com.kyleduo.switchbutton.SwitchButton) first.get().findViewById(R.id.switchButton)).setChecked(true);
        first.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        first.get().findViewById(R.id.GoPay_TV).performClick();
        await("the saved order comes back", () -> ReflectionHelpers.getField(first.get(), "orderId") != null);
        String unpaid = ReflectionHelpers.getField(first.get(), "orderId");
        assertEquals("0", listed(unpaid).status);
        first.pause().stop().destroy();

        // Her second (10) is paid in full from her wallet: with its switch on nothing is left to pay, and the order is
        // settled at once.
        ActivityController<QuickInquiryComfirmOrderActivity> pay = Robolectric.buildActivity(QuickInquiryComfirmOrderActivity.class,
                new Intent(confirm).putExtra("Price", 10.0).putExtra("describe", "孕26周，晚上睡不好")).setup();
        await("her balance shows at the pay screen", () -> "12.50".contentEquals(
                ((TextView) pay.get().findViewById(R.id.balance_value)).getText()));
        ((com.kyleduo.switchbutton.SwitchButton) pay.get().findViewById(R.id.switchButton)).setChecked(true);
        assertEquals("0元", String.valueOf(((TextView) pay.get().findViewById(R.id.payPrice_TV)).getText()));
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        awaitToast("支付成功");
        assertTrue(pay.get().isFinishing());
        String settled = shadowOf(pay.get()).getResultIntent().getStringExtra("orderId");
        assertEquals("the order is paid", "1", listed(settled).status);
        pay.pause().stop().destroy();
        // Its answer page no longer says it is unpaid.
        ActivityController<ShareAnswerDetailActivity> page = Robolectric.buildActivity(ShareAnswerDetailActivity.class,
                new Intent().putExtra("quickInterrogationId", settled).putExtra("isShareAnswer", false)).setup();
        await("the answer page shows her question", () -> "孕26周，晚上睡不好".contentEquals(
                ((TextView) page.get().findViewById(R.id.tv_content)).getText()));
        assertTrue(!"未支付".contentEquals(((TextView) page.get().findViewById(R.id.tv_no_answer)).getText()));
        page.pause().stop().destroy();

        // The first, its Alipay part paid now, would take 12.50 from a wallet that holds 2.50: its sum is not met, and it
        // stays unpaid, her wallet untouched.
        assertTrue(!server.markPaid(unpaid));
        assertEquals("0", listed(unpaid).status);

        // Her third (10): her wallet pays what is left in it, Alipay is handed the rest, and the order stays unpaid until
        // it is paid (the test's own markPaid), when the wallet's part is taken.
        ActivityController<QuickInquiryComfirmOrderActivity> larger = Robolectric.buildActivity(QuickInquiryComfirmOrderActivity.class,
                new Intent(confirm).putExtra("Price", 10.0).putExtra("describe", "孕26周，腰酸")).setup();
        await("her balance shows at the pay screen", () -> "2.50".contentEquals(
                ((TextView) larger.get().findViewById(R.id.balance_value)).getText()));
        ((com.kyleduo.switchbutton.SwitchButton) larger.get().findViewById(R.id.switchButton)).setChecked(true);
        larger.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        larger.get().findViewById(R.id.GoPay_TV).performClick();
        await("the saved order comes back", () -> ReflectionHelpers.getField(larger.get(), "orderId") != null);
        String orderId = ReflectionHelpers.getField(larger.get(), "orderId");
        assertEquals("0", listed(orderId).status);
        assertTrue(server.markPaid(orderId));
        larger.pause().stop().destroy();

        // Her wallet holds nothing now, never less, with a row for each payment, newest first.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        ListView rows = wallet.get().findViewById(R.id.lv_wallet_detail);
        await("the balance and the transactions show", () -> "0.0".contentEquals(((TextView) wallet.get()
                .findViewById(R.id.all_money)).getText()) && rows.getAdapter() != null
                && ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 4);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            android.view.View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + i, null, rows);
            shown.add(((TextView) row.findViewById(R.id.item_money)).getText() + " "
                    + ((TextView) row.findViewById(R.id.item_time)).getText());
        }
        assertEquals(List.of("快速问诊 -2.5", "快速问诊 -10.0"), shown);
        wallet.pause().stop().destroy();

        // "My 分答" holds her two paid questions.
        ActivityController<ShareAnswerOfMine> mine = Robolectric.buildActivity(ShareAnswerOfMine.class).setup();
        ListView mineRows = mine.get().findViewById(R.id.share_answer_XListView);
        await("my answers are listed", () -> mineRows.getAdapter() != null
                && mineRows.getAdapter().getCount() > mineRows.getHeaderViewsCount() + mineRows.getFooterViewsCount());
        List<String> mineListed = new ArrayList<>();
        for (int i = mineRows.getHeaderViewsCount(); i < mineRows.getAdapter().getCount() - mineRows.getFooterViewsCount(); i++) {
            mineListed.add(((com.minovio.health.bean.ShareAnswerListBean) mineRows.getAdapter().getItem(i)).getQuickInterrogationId());
        }
        assertEquals(List.of(orderId, settled, "873", "871"), mineListed);
    }

    @Test
    public void sharedAnswerIsBoughtAndOpensOnceMarkedPaid() throws Exception {
        Launches.signIn("13900000391");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO);
        // The quick inquiry's "more" opens the shared answers (分答), whose row opens the answer.
        ActivityController<CreatQuickInquiryActivity> form = Robolectric.buildActivity(CreatQuickInquiryActivity.class)
                .setup();
        form.get().findViewById(R.id.more_list).performClick();
        ActivityController<ShareAnswerListActivity> list = Robolectric.buildActivity(ShareAnswerListActivity.class,
                nextStarted(ShareAnswerListActivity.class)).setup();
        ListView rows = list.get().findViewById(R.id.share_answer_XListView);
        await("the shared answer is listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.lin_item).performClick();
        Intent opened = nextStarted(ShareAnswerDetailActivity.class);
        assertEquals("871", opened.getStringExtra("quickInterrogationId"));
        ActivityController<ShareAnswerDetailActivity> answer = Robolectric.buildActivity(ShareAnswerDetailActivity.class,
                opened).setup();
        com.minovio.health.widget.BubbleView bubble = answer.get().findViewById(R.id.mbubble);
        await("the answer shows its question", () -> "孕 20 周胎动少正常吗？".equals(String.valueOf(
                ((TextView) answer.get().findViewById(R.id.tv_content)).getText())));
        assertEquals(com.minovio.health.widget.BubbleView.PlayState.STATE_NOT_PAY, bubble.getState());

        // Listening offers to pay; the confirmation refuses WeChat (not installed), then saves the order with Alipay.
        answer.get().findViewById(R.id.tv_listen_doc).performClick();
        await("the offer to pay is shown", () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.commonDialogContentTv) != null));
        for (TextView choice : HospitalToolJobsTest.all(HospitalToolJobsTest.shownWith(R.id.commonDialogContentTv)
                .getWindow().getDecorView(), TextView.class)) {
            if (String.valueOf(choice.getText()).startsWith("一元")) {
                choice.performClick();
                break;
            }
        }
        ShadowActivity.IntentForResult confirm = shadowOf(answer.get()).getNextStartedActivityForResult();
        assertEquals(QuickInquiryComfirmOrderActivity.class.getName(), confirm.intent.getComponent().getClassName());
        assertEquals("fenda", confirm.intent.getStringExtra("type"));
        ActivityController<QuickInquiryComfirmOrderActivity> pay = Robolectric.buildActivity(
                QuickInquiryComfirmOrderActivity.class, confirm.intent).setup();
        pay.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        awaitToast("您未有安装微信或当前微信版本不支持支付");
        pay.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("30");
        await("the saved order comes back", () -> ReflectionHelpers.getField(pay.get(), "orderId") != null);

        // Once paid (the test's own markPaid and PayCallBack) the answer opens to play.
        assertTrue(server.markPaid((String) ReflectionHelpers.getField(pay.get(), "orderId")));
        EventBus.getDefault().post("", "PayCallBack");
        assertTrue(pay.get().isFinishing());
        assertEquals("871", shadowOf(pay.get()).getResultIntent().getStringExtra("quickInterrogationId"));
        shadowOf(answer.get()).receiveResult(confirm.intent, shadowOf(pay.get()).getResultCode(),
                shadowOf(pay.get()).getResultIntent());
        answer.pause().resume();
        await("the bought answer is ready to play", () -> bubble.getState()
                == com.minovio.health.widget.BubbleView.PlayState.STATE_READY);
        assertEquals("点击播放", String.valueOf(((TextView) answer.get().findViewById(R.id.tv_listen_doc)).getText()));
    }

    @Test
    public void myShareAnswersHoldHerOwnQuestionsSharedOrNot() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        // "My 分答" holds both her questions, the one she did not share too; the public list her shared one alone.
        ActivityController<ShareAnswerOfMine> mine = Robolectric.buildActivity(ShareAnswerOfMine.class).setup();
        ListView mineRows = mine.get().findViewById(R.id.share_answer_XListView);
        await("my answers are listed", () -> mineRows.getAdapter() != null
                && mineRows.getAdapter().getCount() > mineRows.getHeaderViewsCount() + mineRows.getFooterViewsCount());
        List<String> mineListed = new ArrayList<>();
        for (int i = mineRows.getHeaderViewsCount(); i < mineRows.getAdapter().getCount() - mineRows.getFooterViewsCount(); i++) {
            mineListed.add(((com.minovio.health.bean.ShareAnswerListBean) mineRows.getAdapter().getItem(i)).getQuickInterrogationId());
        }
        assertEquals(List.of("873", "871"), mineListed);
        ActivityController<CreatQuickInquiryActivity> form = Robolectric.buildActivity(CreatQuickInquiryActivity.class).setup();
        form.get().findViewById(R.id.more_list).performClick();
        ActivityController<ShareAnswerListActivity> shared = Robolectric.buildActivity(ShareAnswerListActivity.class,
                nextStarted(ShareAnswerListActivity.class)).setup();
        ListView rows = shared.get().findViewById(R.id.share_answer_XListView);
        await("the shared answers are listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("871", ((com.minovio.health.bean.ShareAnswerListBean) rows.getAdapter().getItem(rows.getHeaderViewsCount()))
                .getQuickInterrogationId());
    }

    @Test
    public void pictureConsultationOrderIsSavedForThePickedPatient() throws Exception {
        Launches.signIn("13900000037");
        addPatient();
        ActivityController<InquiryDoctorOrderConfirmationActivity> confirm = Robolectric.buildActivity(
                InquiryDoctorOrderConfirmationActivity.class, new Intent()
                        .putExtra(AppConstants.keyDoctorId, "301")
                        .putExtra(AppConstants.keyPrice, 20.0)
                        .putExtra("isFreeClinic", false)).setup();
        confirm.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("选择就诊人", ShadowToast.getTextOfLatestToast());
        pickPatient(confirm.get());
        confirm.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        confirm.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("300");

        // Once paid (the test's own payment and PayCallBack), the consultation's session is polled for and its chat opened.
        await("the saved order comes back", () -> ReflectionHelpers.getField(confirm.get(), "saveBean") != null);
        String orderId = ((OrderSaveBean) ReflectionHelpers.getField(confirm.get(), "saveBean")).data.orderId;
        assertTrue(server.markPaid(orderId));
        EventBus.getDefault().post("", "PayCallBack");
        await("the consultation's chat opens", () -> confirm.get().isFinishing());
        Intent chat = shadowOf(confirm.get()).getNextStartedActivity();
        while (chat != null && !InquirySessionChartActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = shadowOf(confirm.get()).getNextStartedActivity();
        }
        assertNotNull("the chat is opened", chat);
        assertEquals(orderId, chat.getStringExtra(AppConstants.keyOrderId));
        assertEquals("王丽", chat.getStringExtra(AppConstants.keyDoctorName));
        assertEquals(PATIENT, chat.getStringExtra(AppConstants.keyPatientName));
        String roomId = chat.getStringExtra(AppConstants.keyInquiryChatRoomId);
        assertTrue(roomId, roomId != null && !roomId.isEmpty());
        // and "my consultations" lists it, opening the same chat
        openSession(roomId, "王丽", true).pause().stop().destroy();
    }

    @Test
    public void walletSwitchLeavesARemainderOfAThousandOrMoreToPay() throws Exception {
        Launches.signIn("13900000386");
        ActivityController<InquiryDoctorOrderConfirmationActivity> confirm = Robolectric.buildActivity(
                InquiryDoctorOrderConfirmationActivity.class, new Intent()
                        .putExtra(AppConstants.keyDoctorId, "301")
                        .putExtra(AppConstants.keyPrice, 1200.0)
                        .putExtra("isFreeClinic", false)).setup();
        // Her empty wallet pays nothing: the whole 1200 is left for the pay channel.
        ((com.kyleduo.switchbutton.SwitchButton) confirm.get().findViewById(R.id.switchButton)).setChecked(true);
        assertEquals("¥1200.0", String.valueOf(((TextView) confirm.get().findViewById(R.id.payPrice_TV)).getText()));
        confirm.pause().stop().destroy();
    }

    @Test
    public void phoneConsultationOrderIsSavedForThePickedPatient() throws Exception {
        Launches.signIn("13900000038");
        addPatient();
        ActivityController<VoiceInquiryComfirmOrderActivity> confirm = Robolectric.buildActivity(
                VoiceInquiryComfirmOrderActivity.class, new Intent()
                        .putExtra("DoctorId", "301")
                        .putExtra("DoctorName", "王丽")
                        .putExtra("DoctotInfo", "{\"doctorId\":\"301\",\"doctorName\":\"王丽\"}")
                        .putExtra("Price", 30.0)).setup();
        confirm.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("请先同意电话问诊服务条款", ShadowToast.getTextOfLatestToast());
        confirm.get().findViewById(R.id.ck_article).performClick();
        confirm.get().findViewById(R.id.AddPerson_LL).performClick();
        pickPatient(confirm.get());
        ((EditText) confirm.get().findViewById(R.id.contract_phone_et)).setText("13900000038");
        confirm.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        confirm.get().findViewById(R.id.GoPay_TV).performClick();
        awaitToast("您未安装微信或当前微信版本不支持支付");
        confirm.get().findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        confirm.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("310");
        await("the saved order comes back", () -> ReflectionHelpers.getField(confirm.get(), "orderId") != null);

        // The payment and its result (the test's own markPaid and PayCallBack) open the success screen, whose button
        // opens the waiting room of the saved order.
        String orderId = (String) ReflectionHelpers.getField(confirm.get(), "orderId");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        assertTrue(server.markPaid(orderId));
        EventBus.getDefault().post("", "PayCallBack");
        Intent success = nextStarted(VoiceInquirySuccessActivity.class);
        assertNotNull("the success screen is opened", success);
        ActivityController<VoiceInquirySuccessActivity> told = Robolectric.buildActivity(VoiceInquirySuccessActivity.class,
                success).setup();
        assertTrue(String.valueOf(((TextView) told.get().findViewById(R.id.show_detail_tv)).getText())
                .startsWith("王丽的电话咨询服务"));
        told.get().findViewById(R.id.id_i_know).performClick();
        Intent waiting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceInquiryWaitingRoomActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals(orderId, waiting.getStringExtra(AppConstants.keyOrderId));
        assertEquals("王丽", waiting.getStringExtra(AppConstants.keyDoctorName));
        assertTrue(told.get().isFinishing());
        ActivityController<VoiceInquiryWaitingRoomActivity> room = Robolectric.buildActivity(
                VoiceInquiryWaitingRoomActivity.class, waiting).setup();
        assertTrue("the waiting room stays open", !room.get().isFinishing());
        // It shows the patient the order was saved for: her name, age and sex.
        TextView name = room.get().findViewById(R.id.name);
        await("the waiting room shows the order's patient", () -> PATIENT.equals(String.valueOf(name.getText())));
        assertEquals(java.time.Period.between(java.time.LocalDate.of(1995, 6, 1), java.time.LocalDate.now()).getYears() + "岁",
                String.valueOf(((TextView) room.get().findViewById(R.id.age)).getText()));
        assertEquals(" 女    ", String.valueOf(((TextView) room.get().findViewById(R.id.sex)).getText()));
        room.pause().stop().destroy();
        // "my consultations" lists the paid phone consultation and opens its waiting room again.
        Intent again = tapSession(info -> orderId.equals(info.orderId));
        assertEquals(VoiceInquiryWaitingRoomActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(orderId, again.getStringExtra(AppConstants.keyOrderId));
        assertEquals("王丽", again.getStringExtra(AppConstants.keyDoctorName));
    }

    @Test
    public void labOrderIsSavedForTheCardHandedOn() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        // Today's prescription offers its checks to pay (they are not expired): the check's appointment, its hospital
        // and doctor, and, where it has one, the patient card.
        ActivityController<InquiryPrescriptionActivity> prescription = Robolectric.buildActivity(InquiryPrescriptionActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, "951").putExtra("hospitalId", "101")).setup();
        await("the prescription and its checks are loaded", () -> ReflectionHelpers.getField(prescription.get(), "mInfo") != null
                && ReflectionHelpers.getField(prescription.get(), "mPersonInfo") != null);
        ((app.binding.InquiryPrescriptionBinding) ReflectionHelpers.getField(prescription.get(), "fViewBinding")).btnCheckPay
                .performClick();
        Intent checks = nextStarted(OrderVerifyForHuaxChecksActivity.class);
        assertNotNull("the checks' payment opens: " + ShadowToast.getTextOfLatestToast(), checks);
        assertEquals("951", checks.getStringExtra("yyId"));
        assertEquals("101", checks.getStringExtra("hospitalId"));
        assertEquals("301", checks.getStringExtra("docId"));
        // Her two cards of the hospital are listed; paying before one is picked is refused, then the picked one is paid with.
        ActivityController<OrderVerifyForHuaxChecksActivity> pay = Robolectric.buildActivity(
                OrderVerifyForHuaxChecksActivity.class, checks).setup();
        ListView cards = pay.get().findViewById(R.id.ListView);
        await("her cards are listed", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        assertEquals("请选择就诊卡", ShadowToast.getTextOfLatestToast());
        int picked = 0;
        while (!"20261217".equals(((com.minovio.health.protocol.model.PartientCardResultInfo.CardInfo) cards.getAdapter()
                .getItem(picked)).cardNo)) {
            picked++;
        }
        cards.getAdapter().getView(picked, null, cards).findViewById(R.id.item_rl).performClick();
        pay.get().findViewById(R.id.GoPay_TV).performClick();
        awaitUnpaid("353");
        // The order is saved for the picked card, the appointment's hospital and its doctor.
        String ext = unpaid("353").items.get(0).ext;
        assertTrue(ext, ext.contains("\"cardNo\":\"20261217\"") && ext.contains("\"hospitalId\":\"101\"")
                && ext.contains("\"doctorId\":\"301\""));

        // WeChat's answer that it is paid (the test's own call) opens the checks' detail of the appointment.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        Intent detail = shadowOf(pay.get()).getNextStartedActivity();
        assertEquals(HuaxChecksDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("951", detail.getStringExtra("yyId"));
        assertTrue(pay.get().isFinishing());

        // My orders: the lab order's "continue payment" hands on its card (ext1), which pays the order as it is, no card
        // picked again; the order's row opens its detail.
        ActivityController<SimpleActivity> list = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class).putExtra("style", "orders")
                        .putExtra("StatusBarColor", -1)).setup();
        RecyclerView rows = list.get().findViewById(R.id.swipe_target);
        await("the order list loads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        List<OrderListItemDataEntity> orders = ((OrderListAdapter) rows.getAdapter()).getDatas();
        int position = 0;
        while (!"353".equals(orders.get(position).module)) {
            position++;
        }
        rows.scrollToPosition(position);
        android.view.View screen = list.get().getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        android.view.View row = rows.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.item_pay).performClick();
        Intent again = nextStarted(OrderVerifyForHuaxChecksActivity.class);
        assertNotNull("its payment opens", again);
        assertEquals("1", again.getStringExtra("fromOrder"));
        ActivityController<OrderVerifyForHuaxChecksActivity> payAgain = Robolectric.buildActivity(
                OrderVerifyForHuaxChecksActivity.class, again).setup();
        assertEquals("20261217", String.valueOf(((TextView) payAgain.get().findViewById(R.id.card_num_tv)).getText()));
        assertEquals(android.view.View.GONE, payAgain.get().findViewById(R.id.selectsSeeDoctorCardLL).getVisibility());
        ShadowToast.reset();
        payAgain.get().findViewById(R.id.GoPay_TV).performClick();
        await("the order is paid for with its card", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), !"请选择就诊卡".equals(ShadowToast.getTextOfLatestToast()));
        payAgain.pause().stop().destroy();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        android.view.View shown = list.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof com.minovio.order.OrderDetailChecksFragment).findFirst().orElseThrow().getView();
        TextView state = shown.findViewById(R.id.item_state);
        await("its detail shows it unpaid", () -> "订单状态：未支付".contentEquals(state.getText()));
        assertEquals("¥25.00", String.valueOf(((TextView) shown.findViewById(R.id.item_price)).getText()));
        // with the appointment's department and its doctor.
        List<String> lines = new ArrayList<>();
        for (TextView line : HospitalToolJobsTest.all(shown.findViewById(R.id.lin_bottom_list), TextView.class)) {
            lines.add(String.valueOf(line.getText()));
        }
        assertTrue(lines.toString(), lines.contains("科室：产科") && lines.contains("医生：王丽"));
    }

    /** Taps the consultation that "my consultations" (InquirySessionListActivity) lists and returns the screen it opens. */
    private static Intent tapSession(Predicate<InquirySessionDoctorListResult.SessionDoctorInfo> which)
            throws InterruptedException {
        ActivityController<InquirySessionListActivity> list = Robolectric.buildActivity(InquirySessionListActivity.class)
                .setup();
        ListView rows = list.get().findViewById(R.id.InquirySessionListView);
        await("the consultations are listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        int position = rows.getHeaderViewsCount();
        while (!which.test((InquirySessionDoctorListResult.SessionDoctorInfo) rows.getAdapter().getItem(position))) {
            position++;
        }
        rows.performItemClick(null, position, 0);
        Intent opened = shadowOf(list.get()).getNextStartedActivity();
        list.pause().stop().destroy();
        return opened;
    }

    /** Opens the consultation of the room from "my consultations" (InquirySessionListActivity) and returns its chat. */
    private static ActivityController<InquirySessionChartActivity> openSession(String roomId, String doctor, boolean open)
            throws InterruptedException {
        Intent chat = tapSession(info -> roomId.equals(info.roomId));
        assertEquals(InquirySessionChartActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<InquirySessionChartActivity> screen = Robolectric.buildActivity(
                InquirySessionChartActivity.class, chat).setup();
        assertTrue("the chat stays open with its room", !screen.get().isFinishing());
        await("the chat shows the doctor", () -> doctor.equals(
                String.valueOf(((TextView) screen.get().findViewById(R.id.title_tv)).getText())));
        // The session's status has come: an open one hides the voice bar, an ended one the text box.
        await("the session's status is shown", () -> screen.get().findViewById(open ? R.id.ll_mike : R.id.et_content)
                .getVisibility() == android.view.View.GONE);
        return screen;
    }

    /** The next message the chat handed ChatService for the consultation's room. */
    private static Intent nextRoomMessage() throws InterruptedException {
        Intent[] found = new Intent[1];
        await("a message goes to ChatService", () -> {
            for (Intent started; found[0] == null
                    && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if ("com.xmpp.action_inquiry_group_chat".equals(started.getAction())) {
                    found[0] = started;
                    return true;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pictureConsultationChatSendsTextAndReportAndItsEndIsRated() throws Exception {
        chatService = ChatRoomJobTest.signInWithChat(ServiceJobsTest.SEED_USER);
        ActivityController<InquirySessionChartActivity> chat = openSession("921", "王丽", true);
        ((EditText) chat.get().findViewById(R.id.et_content)).setText("孕28周，血糖偏高怎么办？");
        chat.get().findViewById(R.id.iv_send).performClick();
        Intent text = nextRoomMessage();
        assertEquals("921", text.getStringExtra("to"));
        assertEquals("message", text.getStringExtra("subject"));
        assertEquals("孕28周，血糖偏高怎么办？", text.getStringExtra("body"));
        // ChatService sends it to the room and answers its id, and the chat shows it as her own row.
        chatService.get().onStartCommand(text, 0, 2);
        ListView messages = chat.get().findViewById(R.id.lv);
        ChatInfo[] mine = new ChatInfo[1];
        await("her message shows as hers", () -> {
            for (int i = 0; messages.getAdapter() != null && i < messages.getAdapter().getCount(); i++) {
                Object item = messages.getAdapter().getItem(i);
                mine[0] = item instanceof ChatInfo && "孕28周，血糖偏高怎么办？".equals(((ChatInfo) item).getMessageInfo())
                        ? (ChatInfo) item : mine[0];
            }
            return mine[0] != null;
        });
        assertEquals(ChatInfo.Direction.Right, mine[0].getDirection());

        chat.get().findViewById(R.id.SendCheckReport_LL).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(chat.get()).getNextStartedActivityForResult();
        assertEquals(CheckReportListActivity.class.getName(), opened.intent.getComponent().getClassName());
        ActivityController<CheckReportListActivity> reports = Robolectric.buildActivity(CheckReportListActivity.class,
                opened.intent).setup();
        ListView reportRows = reports.get().findViewById(R.id.check_report_list_view);
        await("the reports are listed", () -> reportRows.getAdapter() != null && reportRows.getAdapter().getCount() > 0);
        reportRows.performItemClick(null, 0, 0);
        assertTrue(reports.get().isFinishing());
        shadowOf(chat.get()).receiveResult(opened.intent, shadowOf(reports.get()).getResultCode(),
                shadowOf(reports.get()).getResultIntent());
        Intent report = nextRoomMessage();
        assertEquals("other", report.getStringExtra("subject"));
        assertTrue(report.getStringExtra("body"), report.getStringExtra("body").contains("\""));
        reports.pause().stop().destroy();
        chat.pause().stop().destroy();

        // A finished consultation (room 922) offers its rating: an empty one is refused, then it is saved.
        ActivityController<InquirySessionChartActivity> ended = openSession("922", "张敏", false);
        TextView rate = ended.get().findViewById(R.id.goto_comment_tv);
        await("the rating is offered", () -> rate.getVisibility() == android.view.View.VISIBLE);
        rate.performClick();
        opened = shadowOf(ended.get()).getNextStartedActivityForResult();
        assertEquals(InquiryCommentForDoctorActivity.class.getName(), opened.intent.getComponent().getClassName());
        ActivityController<InquiryCommentForDoctorActivity> rating = Robolectric.buildActivity(
                InquiryCommentForDoctorActivity.class, opened.intent).setup();
        rating.get().findViewById(R.id.InquiryCommit_B).performClick();
        assertEquals("评论的内容不能为空", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) rating.get().findViewById(R.id.InquiryCommitRatingBar)).setRating(5);
        ((EditText) rating.get().findViewById(R.id.InquiryCommitForDoctorContent_ET)).setText("回复及时，很耐心");
        rating.get().findViewById(R.id.InquiryCommit_B).performClick();
        await("the rating is saved", () -> rating.get().isFinishing());
        assertEquals("完成评价", ShadowToast.getTextOfLatestToast());
        rating.pause().stop().destroy();
        ended.pause().stop().destroy();

        ActivityController<InquirySessionChartActivity> again = openSession("922", "张敏", false);
        TextView rated = again.get().findViewById(R.id.goto_comment_tv);
        await("the chat shows it rated", () -> "已评价".equals(String.valueOf(rated.getText())));
        again.pause().stop().destroy();
    }

    @Test
    public void pictureConsultationChatSendsAPhotoTakenWithTheCamera() throws Exception {
        chatService = ChatRoomJobTest.signInWithChat(ServiceJobsTest.SEED_USER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        // The camera asks Environment about its storage access, which reads the phone's first external storage.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        ActivityController<InquirySessionChartActivity> chat = openSession("921", "王丽", true);
        chat.get().findViewById(R.id.TakePhoto_LL).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(chat.get()).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes the photo to the file it was handed and returns no result intent.
        Files.write(new File((String) ReflectionHelpers.getField(chat.get(), "tempfilePath")).toPath(), new byte[] {1, 2, 3});
        shadowOf(chat.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent photo = nextRoomMessage();
        assertEquals("921", photo.getStringExtra("to"));
        assertEquals("image", photo.getStringExtra("subject"));
        chat.pause().stop().destroy();
    }

    @Test
    public void pictureConsultationChatSendsACameraPhotoAfterTheChatWasRecreated() throws Exception {
        chatService = ChatRoomJobTest.signInWithChat(ServiceJobsTest.SEED_USER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        ActivityController<InquirySessionChartActivity> chat = openSession("921", "王丽", true);
        chat.get().findViewById(R.id.TakePhoto_LL).performClick();
        Files.write(new File((String) ReflectionHelpers.getField(chat.get(), "tempfilePath")).toPath(), new byte[] {1, 2, 3});
        // The phone recreates the chat while the camera is in front; the photo comes back to the new one.
        chat.recreate();
        shadowOf(chat.get()).callOnActivityResult(190, Activity.RESULT_OK, null);
        assertEquals("image", nextRoomMessage().getStringExtra("subject"));
        chat.pause().stop().destroy();
    }

    /**
     * Her voice message of the history, then the one she has just recorded (sent, so without its time yet); the
     * older one's clip and the recording are on the phone.
     */
    static List<ChatInfo> olderAndNewerOwnVoice(File older, File recording) throws Exception {
        for (File clip : new File[] {older, recording}) {
            Files.write(clip.toPath(), new byte[] {1});
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    clip.getAbsolutePath()), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        List<ChatInfo> messages = new ArrayList<>();
        for (String[] sent : new String[][] {{"/files/older.amr", "1700000000000"}, {"/files/newer.amr", null}}) {
            ChatInfo voice = new ChatInfo();
            voice.setDirection(ChatInfo.Direction.Right);
            voice.setType(ChatInfo.ChatType.Sound);
            voice.setMessageInfo(sent[0]);
            voice.setTime(sent[1]);
            messages.add(voice);
        }
        return messages;
    }

    @Test
    public void olderOwnVoiceOfTheChatPlaysItsOwnAudioAfterANewerRecording() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File older = new File(com.minovio.health.utils.CommonUtil.getFilesDirPath(host, AppConstants.audioDir), "older.amr");
        File recording = new File(host.getFilesDir(), "record_audio.amr");
        List<ChatInfo> messages = olderAndNewerOwnVoice(older, recording);
        com.minovio.health.adapter.SessionGroupChatAdapter chat = new com.minovio.health.adapter.SessionGroupChatAdapter(messages, host);
        chat.currentRecordUrl = recording.getAbsolutePath();
        // she taps the older one (what its row's voice bubble calls); the build's chat_voice_change is placeholder art,
        // so the icon is handed the animation it would be
        android.widget.ImageView icon = new android.widget.ImageView(host) {
            @Override
            public void setImageResource(int id) {
                setImageDrawable(new android.graphics.drawable.AnimationDrawable());
            }
        };
        com.minovio.health.adapter.SessionGroupChatAdapter.playSoundFor(chat, "/files/older.amr", 0, messages.get(0),
                new TextView(host), icon, host, older.getParentFile(), null);
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(older.getAbsolutePath()),
                shadowOf(chat.mediaHelper.player).getDataSource());
    }

    @Test
    public void consultationRowShowsTheMinuteItWasMade() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InquirySessionDoctorListResult.SessionDoctorInfo session = new InquirySessionDoctorListResult.SessionDoctorInfo();
        session.zxType = "11";
        session.patientName = PATIENT;
        session.createDate = "2026-12-01 14:35:00";
        android.view.View row = new com.minovio.health.adapter.InquirySessionListAdapter(new ArrayList<>(List.of(session)))
                .getView(0, null, new android.widget.FrameLayout(host));
        assertEquals("2026-12-01 14:35", String.valueOf(((TextView) row.findViewById(R.id.InquiryCreateTime_TV)).getText()));
    }

    @Test
    public void consultationOrderNumberIsCopiedOnceTheOrderHasCome() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        ActivityController<InquiryOrderDetailsActivity> order = Robolectric.buildActivity(InquiryOrderDetailsActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, "951")).create();
        // Tapped before the order has come, the copy does nothing.
        order.get().findViewById(R.id.copyBtn).performClick();
        order.start().resume().visible();
        TextView number = order.get().findViewById(R.id.OrderNumber_TV);
        await("the order shows its number", () -> String.valueOf(number.getText()).contains("NO20261201000951"));
        order.get().findViewById(R.id.copyBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) order.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NO20261201000951", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    @Test
    public void outpatientOrderOpenedByItsIdAloneShowsItsNumber() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        ActivityController<OrderDetailCheckActivity> order = Robolectric.buildActivity(OrderDetailCheckActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, "951")).setup();
        TextView number = order.get().findViewById(R.id.order_footer_order_num);
        await("the order shows its number", () -> "NO20261201000951".contentEquals(number.getText()));
        order.pause().stop().destroy();
    }
}
