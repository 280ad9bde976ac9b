package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import android.app.Dialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.ChatInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.velraria.activity.MotherRecordsJobsTest;
import network.ApiUrls;
import network.RequestError;
import network.SimpleResponseListener;
import com.minovio.health.widget.BarcodeInputDialog;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 46-53, 55 and 57, signed in against the backend stand-in: a hospital's description shows its introduction and a
 * department's summary and opens its page with its modules (another hospital's page its own, one not known none), each of which opens its screen (the consult rooms refused at
 * a hospital not hers); a hospital guide's article opens from its category,
 * an expert of the hospital's list opens with its details and introduction and a medical card finds its visits; the outpatient
 * schedule's tab of today lists its doctors (tomorrow's none) and its search finds one (an empty keyword refused); a card added for filing (a
 * missing name refused) goes back to the hospital's filing with its hospital, which with her one card opens again without the chooser, is listed again and shows its number as
 * a QR code; a card's exam report, chosen from the hospital page's module among her two cards (the one of no report listing none, and hers at another hospital none), opens from its list with the patient and the results, and its interpretation, shared
 * or paid with coins (too few held), is told so, and a paid one is
 * ordered and stays unpaid (WeChat not offered); a department of the hospital's list opens its own doctors with the hospital and the
 * department, and the registration booked from the hospital page's module shows the visit and is cancelled and listed so; a medical card
 * number is checked against her hospital's cards (an empty one or another hospital's refused and not kept) and kept, no card of Mine; a card added in Mine is listed (to her alone: none with no one signed in, another mother her own) and
 * unbound; an unpaid outpatient bill of her visit updates (none of them another mother's)
 * opens with its amount, its order is saved and its payment refused; a hospital survey is answered and submitted (an
 * unanswered one refused) and leaves the list, the other survey staying; a message typed in the hospital's consult room (an empty one refused) shows as the mother's
 * own row and goes to the chat service for the room; the check-up of the week is marked done and its reminder set (both shown when the
 * schedule opens again, and neither for another mother, who keeps all four check-ups), and on the reminder screen its tool opens
 * taken back, reminded and done again, for her alone; two maternity-bag items are added from the catalogue and one of them
 * finished, the bag counting so when opened again; a city picked for the registration's doctor list heads it again; a hospital searched from Mine
 * is bound and shown there; a card created online (a wrong phone number refused) is listed; two exam photos
 * uploaded from the check-up (a missing name refused) are listed in her reports, and the newest opens its detail and is deleted;
 * the check-up item's two photos are deleted, the first and then the last; the registration's confirm screen, left,
 * stops its clock; the check-up item's discussion adds its next page under 查看更多, also after that page failed once.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalToolJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The last dialog shown and still showing that holds the view (other screens' loading dialogs come and go). */
    static Dialog shownWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows the view " + id);
    }

    /** The views of this class under the view, in drawing order. */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void barcodeEnteredWithTheEnterKeyIsLookedUpOnce() throws Exception {
        Launches.signIn("13900000052");
        AtomicInteger answers = new AtomicInteger();
        BarcodeInputDialog dialog = new BarcodeInputDialog(Robolectric.buildActivity(CheckTheReportActivity.class,
                new Intent().putExtra("hospitalId", "101")).setup().get(), R.style.MyDialog2, "101", new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String json) {
                answers.incrementAndGet();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                answers.incrementAndGet();
            }
        });
        dialog.show();
        EditText barcode = dialog.findViewById(R.id.tiaomaDialogEt);
        barcode.setText("B3522");
        // a hardware Enter: its press and its release
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        barcode.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await("the barcode is looked up", () -> answers.get() > 0);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("looked up once", 1, answers.get());
    }

    @Test
    public void surveyIsRefusedUnansweredAndSubmittedAnswered() throws Exception {
        Launches.signIn("13900000052");
        ActivityController<AdviceSurveyActivity> surveys = Robolectric.buildActivity(AdviceSurveyActivity.class).setup();
        ListView listed = surveys.get().findViewById(R.id.lv_advice_survey_list);
        await("the two surveys are listed", () -> listed.getAdapter() != null && listed.getAdapter().getCount() == 2);
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        listed.performItemClick(null, 0, 0);
        ActivityController<MyAdviceActivity> survey = Robolectric.buildActivity(MyAdviceActivity.class, nextStarted()).setup();
        View root = survey.get().getWindow().getDecorView();
        await("the survey's questions are shown", () -> !all(root, RadioGroup.class).isEmpty());
        View submit = survey.get().findViewById(R.id.tv_right);
        submit.performClick();
        await("an unanswered survey is refused", () -> survey.get().getString(R.string.completedata)
                .equals(ShadowToast.getTextOfLatestToast()));
        for (RadioGroup group : all(root, RadioGroup.class)) {
            ((RadioButton) group.getChildAt(0)).performClick();
        }
        for (CheckBox box : all(root, CheckBox.class)) {
            box.performClick();
        }
        submit.performClick();
        await("the answers are submitted", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(survey.get().isFinishing());
        assertEquals(201, shadowOf(survey.get()).getResultCode());
        // Submitted, it leaves her list; the other survey (whose own items' sort is "1") stays.
        ActivityController<AdviceSurveyActivity> again = Robolectric.buildActivity(AdviceSurveyActivity.class).setup();
        ListView left = again.get().findViewById(R.id.lv_advice_survey_list);
        await("the other survey is left to answer", () -> left.getAdapter() != null && left.getAdapter().getCount() == 1);
        assertNotNull(rowShowing(left, "产检服务满意度调查"));
    }

    @Test
    public void cardAddedInMineIsListedAndUnbound() throws Exception {
        Launches.signIn("13900000349");
        // As Mine opens the cards (no extras).
        ActivityController<SeeDoctorCardActivity> cards = Robolectric.buildActivity(SeeDoctorCardActivity.class).setup();
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        cards.get().findViewById(R.id.iv_search).performClick();
        Intent add = nextStarted();
        AddSeeDoctorCardActivity form = Robolectric.buildActivity(AddSeeDoctorCardActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.name_et)).setText("小丽");
        form.findViewById(R.id.type_et).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        ((EditText) form.findViewById(R.id.identity_et)).setText("110101199003071233");
        form.findViewById(R.id.bind_see_doctor_card_tv).performClick();
        assertEquals("医院不能为空", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.chooseHospital_tv).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityController<ChooseHospitalTwoActivity> hospitals = Robolectric.buildActivity(ChooseHospitalTwoActivity.class,
                choose).setup();
        View shown = hospitals.get().getWindow().getDecorView();
        await("the hospitals are listed", () -> rowShowing(shown, "市妇幼保健院") != null);
        rowShowing(shown, "市妇幼保健院").performClick();
        shadowOf(form).receiveResult(choose, shadowOf(hospitals.get()).getResultCode(),
                shadowOf(hospitals.get()).getResultIntent());
        form.findViewById(R.id.bind_see_doctor_card_tv).performClick();
        await("the card is added", form::isFinishing);

        cards.pause().stop().restart().start().resume();
        View listed = cards.get().getWindow().getDecorView();
        await("the card is listed in Mine", () -> rowShowing(listed, "小丽") != null);
        View row = rowShowing(listed, "小丽");
        assertEquals("市妇幼保健院", ((TextView) row.findViewById(R.id.hospital_name_tv)).getText().toString());
        // Cards are their owner's alone: with no one signed in, the chooser that a report screen opens without a card lists
        // none, and another mother (小美) her own two.
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
        while (nextStarted() != null) {
            // the screens opened so far
        }
        Robolectric.buildActivity(CheckTheReportActivity.class, new Intent().putExtra("hospitalId", "101")).setup();
        ListView none = Robolectric.buildActivity(FunctionChooseSeeDoctorCardActivity.class, nextStarted()).setup().get()
                .findViewById(R.id.cardListView);
        await("the cards are answered", () -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getCount());
        Launches.signIn("13900008001");
        View hers = Robolectric.buildActivity(SeeDoctorCardActivity.class).setup().get().getWindow().getDecorView();
        await("her cards are listed", () -> rowShowing(hers, "20261216") != null && rowShowing(hers, "20261217") != null);
        assertNull(rowShowing(hers, "小丽"));
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000349");
        cards.pause().stop().restart().start().resume();
        await("the card is listed again", () -> rowShowing(listed, "小丽") != null);
        row = rowShowing(listed, "小丽");
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unbundling).getVisibility());
        row.findViewById(R.id.tv_unbundling).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).flatMap(dialog -> all(dialog.getWindow()
                .getDecorView(), TextView.class).stream()).filter(text -> "继续解绑".contentEquals(text.getText()))
                .findFirst().orElseThrow().performClick();
        await("the card is unbound", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        cards.pause().stop().restart().start().resume();
        await("the card is no longer listed", () -> {
            ListView list = all(cards.get().getWindow().getDecorView(), ListView.class).get(0);
            return list.getAdapter() != null && list.getAdapter().getCount() == 0;
        });
    }

    @Test
    public void maternityItemIsAddedAndAnItemFinished() throws Exception {
        Launches.signIn("13900000057");
        ActivityController<ToolMaternityPackageSelectActivity> catalogue = Robolectric.buildActivity(
                ToolMaternityPackageSelectActivity.class).setup();
        ExpandableListView items = catalogue.get().findViewById(R.id.listView);
        await("the catalogue lists its groups", () -> items.getExpandableListAdapter() != null
                && items.getExpandableListAdapter().getGroupCount() > 0);
        items.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        for (String name : new String[] {"哺乳文胸", "产褥垫"}) {
            int child = "哺乳文胸".equals(name) ? 0 : 1;
            items.performItemClick(null, 1 + child, items.getExpandableListAdapter().getChildId(0, child));
            Intent detail = nextStarted();
            assertNotNull("a catalogue item opens its details", detail);
            ActivityController<ToolMaternitySingleDetailsActivity> single = Robolectric.buildActivity(
                    ToolMaternitySingleDetailsActivity.class, detail).setup();
            assertEquals(name, ((TextView) single.get().findViewById(R.id.tv_title)).getText().toString());
            ShadowToast.reset();
            single.get().findViewById(R.id.addList).performClick();
            await("the item is added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        }

        ActivityController<ToolMaternityPackageActivity> bag = Robolectric.buildActivity(
                ToolMaternityPackageActivity.class).setup();
        View root = bag.get().getWindow().getDecorView();
        await("the bag lists its unfinished items", () -> !all(root, ExpandableListView.class).isEmpty()
                && all(root, ExpandableListView.class).get(0).getExpandableListAdapter() != null
                && all(root, ExpandableListView.class).get(0).getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListView unfinished = all(root, ExpandableListView.class).get(0);
        unfinished.expandGroup(0);
        View row = unfinished.getExpandableListAdapter().getChildView(0, 0, false, null, unfinished);
        assertEquals("哺乳文胸", ((TextView) row.findViewById(R.id.titleName)).getText().toString());
        row.findViewById(R.id.selectIv).performClick();
        await("the item is finished", () -> "完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, unfinished.getExpandableListAdapter().getChildrenCount(0));

        // Opened again, the bag counts what is stored: one item left, one finished.
        ActivityController<ToolMaternityPackageActivity> again = Robolectric.buildActivity(
                ToolMaternityPackageActivity.class).setup();
        View shown = again.get().getWindow().getDecorView();
        await("the bag shows one finished", () -> all(shown, TextView.class).stream()
                .anyMatch(text -> "已完成(1)".contentEquals(text.getText())));
        assertTrue(all(shown, TextView.class).stream().anyMatch(text -> "未完成(1)".contentEquals(text.getText())));
    }

    @Test
    public void bagRowScrolledToAnotherItemMarksThatItem() throws Exception {
        Launches.signIn("13900000058");
        ToolMaternityPackageActivity bag = Robolectric.buildActivity(ToolMaternityPackageActivity.class).setup().get();
        com.minovio.health.bean.MyMaternityListBean.MaternityNotFinish group = new com.google.gson.Gson().fromJson(
                "{\"name\":\"妈妈用品\",\"data\":[{\"id\":\"a\",\"flag\":1},{\"id\":\"b\",\"flag\":1}]}",
                com.minovio.health.bean.MyMaternityListBean.MaternityNotFinish.class);
        List<String> told = new ArrayList<>();
        com.minovio.health.adapter.MaternityNotFinishAdapter adapter = new com.minovio.health.adapter.MaternityNotFinishAdapter(bag, List.of(group));
        adapter.setListener(new com.minovio.health.adapter.MaternityNotFinishAdapter.MaternityNotFinishListener() {
            public void deleteMaternityList(int g, int c, boolean marked) {
                told.add(c + " " + marked);
            }

            public void finishMaternity(int g, int c) {
            }
        });
        ExpandableListView list = new ExpandableListView(bag);
        View row = adapter.getChildView(0, 0, false, null, list);
        row.findViewById(R.id.deleteIv).performClick();
        // Scrolled, the row shows the second item, which is marked in its turn.
        adapter.getChildView(0, 1, false, row, list);
        row.findViewById(R.id.deleteIv).performClick();
        assertEquals(List.of("0 true", "1 true"), told);
    }

    @Test
    public void registrationConfirmLeftStopsItsClock() throws Exception {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<GuaHaoOrderNotHuaXiDetermineActivity> order = Robolectric.buildActivity(
                GuaHaoOrderNotHuaXiDetermineActivity.class, new Intent().putExtra("key_day_part", "1")).setup();
        Thread clock = Thread.getAllStackTraces().keySet().stream().filter(thread -> !before.contains(thread)
                && thread instanceof GuaHaoOrderNotHuaXiDetermineActivity.ClockThread).findFirst().get();
        order.pause().stop().destroy();
        clock.join(3000);
        assertTrue("the screen's clock ends with it", !clock.isAlive());
    }

    @Test
    public void departmentOfTheHospitalOpensItsDoctors() throws Exception {
        Launches.signIn("13900000048");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        // The hospital page's registration module (预约挂号) opens the hospital's departments.
        ActivityController<HospitalActivity> hospital = Robolectric.buildActivity(HospitalActivity.class, new Intent()
                .putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")).setup();
        tapModule(hospital.get(), "预约挂号");
        Intent[] opened = new Intent[1];
        await("the departments open", () -> opened[0] != null || (opened[0] = nextStarted()) != null);
        assertEquals(GuaHaoChooseServiceListActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("the hospital goes with it", "101", opened[0].getStringExtra("hospitalId"));
        ActivityController<GuaHaoChooseServiceListActivity> departments = Robolectric.buildActivity(
                GuaHaoChooseServiceListActivity.class, opened[0]).setup();
        ListView list = departments.get().findViewById(R.id.services_list_view);
        await("the hospital's two departments are listed", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        String name = ((TextView) row.findViewById(R.id.item_name)).getText().toString();
        row.performClick();
        Intent doctors = nextStarted();
        assertEquals(GuaHaoDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("101", doctors.getStringExtra("hospitalId"));
        assertEquals("产科".equals(name) ? "201" : "202", doctors.getStringExtra(AppConstants.keyServicesId));

        // The department's doctors of the first day, one of whom is booked for her morning.
        ActivityController<GuaHaoDoctorListActivity> doctorList = Robolectric.buildActivity(GuaHaoDoctorListActivity.class,
                doctors).setup();
        assertEquals("the department chosen heads its doctors", name,
                ((TextView) doctorList.get().findViewById(R.id.InquiryHospitalName_TV)).getText().toString());
        androidx.recyclerview.widget.RecyclerView rows = doctorList.get().findViewById(R.id.recyclerView);
        await("the department's doctors are listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        String doctorOf = "产科".equals(name) ? "王丽" : "李娜";
        assertTrue("its doctor is listed", all(rows, TextView.class).stream().anyMatch(text -> doctorOf.contentEquals(text.getText())));
        assertTrue("the other department's is not", all(rows, TextView.class).stream()
                .noneMatch(text -> ("王丽".equals(doctorOf) ? "李娜" : "王丽").contentEquals(text.getText())));
        rows.getChildAt(0).findViewById(R.id.content).performClick();
        Intent profile = nextStarted();
        assertEquals(InquiryDoctorDetailActivity.class.getName(), profile.getComponent().getClassName());
        ActivityController<InquiryDoctorDetailActivity> doctor = Robolectric.buildActivity(
                InquiryDoctorDetailActivity.class, profile).setup();
        android.widget.GridView sources = doctor.get().findViewById(R.id.hsvGridView);
        await("the doctor's registration sources are shown", () -> sources.getAdapter() != null
                && sources.getAdapter().getCount() > 0);
        View day = sources.getAdapter().getView(0, null, sources);
        day.findViewById(R.id.mooning_container_ll).performClick();
        doctor.get().findViewById(R.id.subscribeGuaHao_tv).performClick();
        Intent confirm = nextStarted();
        assertEquals(GuaHaoOrderNotHuaXiDetermineActivity.class.getName(), confirm.getComponent().getClassName());
        ActivityController<GuaHaoOrderNotHuaXiDetermineActivity> order = Robolectric.buildActivity(
                GuaHaoOrderNotHuaXiDetermineActivity.class, confirm).setup();
        order.get().findViewById(R.id.determine_tv).performClick();
        assertEquals("请选择就诊卡", ShadowToast.getTextOfLatestToast());
        order.get().findViewById(R.id.add_see_card_rl).performClick();
        Intent chooseCard = nextStarted();
        assertEquals(FunctionChooseSeeDoctorCardActivity.class.getName(), chooseCard.getComponent().getClassName());
        PartientCardResultInfo.CardInfo card = new PartientCardResultInfo.CardInfo();
        card.hospitalId = "101";
        card.cardNo = "0001";
        card.patientName = "小美";
        card.ext2 = "市妇幼保健院";
        shadowOf(order.get()).receiveResult(chooseCard, 200, new Intent().putExtra("text", card));
        order.get().findViewById(R.id.determine_tv).performClick();
        Intent[] booked = new Intent[1];
        await("the registration is booked", () -> booked[0] != null || (booked[0] = nextStarted()) != null);
        assertEquals(GuaHaoSubscribeSuccessActivity.class.getName(), booked[0].getComponent().getClassName());
        GuaHaoSubscribeSuccessActivity success = Robolectric.buildActivity(GuaHaoSubscribeSuccessActivity.class,
                booked[0]).setup().get();
        assertEquals(doctorOf, ((TextView) success.findViewById(R.id.doctor_name_tv)).getText().toString());
        assertEquals("请在2027年01月15日上午前往市妇幼保健院取号完成就医",
                ((TextView) success.findViewById(R.id.show_detail_tv)).getText().toString());

        // Listed in her orders, the registration opens its detail (as the order's detail does) and is cancelled.
        String orderId = null;
        ActivityController<com.minovio.member.SimpleActivity> orders = Robolectric.buildActivity(
                com.minovio.member.SimpleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        com.minovio.member.SimpleActivity.class).putExtra("style", "orders").putExtra("StatusBarColor", -1)).setup();
        androidx.recyclerview.widget.RecyclerView listed = orders.get().findViewById(R.id.swipe_target);
        await("the order list loads", () -> listed.getAdapter() != null && listed.getAdapter().getItemCount() > 0);
        for (com.minovio.health.protocol.model.OrderListItemDataEntity item : ((com.minovio.order.OrderListAdapter) listed.getAdapter()).getDatas()) {
            orderId = "340".equals(item.module) ? item.orderId : orderId;
        }
        assertNotNull("the registration is listed", orderId);
        ActivityController<GuaHaoDetailActivity> detail = Robolectric.buildActivity(GuaHaoDetailActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, orderId)).setup();
        View cancel = detail.get().findViewById(R.id.tv_submit);
        await("the registration's detail is shown", () -> cancel.getVisibility() == View.VISIBLE);
        // as booked: her card's patient, the day and its part, the department and the hospital's address
        assertEquals("小美", ((TextView) detail.get().findViewById(R.id.pat_name_tv)).getText().toString());
        assertEquals("2027年01月15日(上午)", ((TextView) detail.get().findViewById(R.id.seeDoctorDate)).getText().toString());
        assertEquals(name, ((TextView) detail.get().findViewById(R.id.clinic_dep_tv)).getText().toString());
        assertEquals("市妇幼保健院 人民路 1 号", ((TextView) detail.get().findViewById(R.id.clinic_addr_tv)).getText().toString());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.velraria.util.SimpleEdit2Dialog reason = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            reason = shown instanceof com.velraria.util.SimpleEdit2Dialog ? (com.velraria.util.SimpleEdit2Dialog) shown : reason;
        }
        reason.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请填写退号理由", ShadowToast.getTextOfLatestToast());
        List<EditText> fields = all(reason.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("改期");
        fields.get(1).setText("123456");
        reason.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await("the registration is cancelled", () -> "退号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.get().isFinishing());
        // Listed again, it is cancelled (已取消) and no longer offered for cancelling.
        ActivityController<com.minovio.member.SimpleActivity> again = Robolectric.buildActivity(
                com.minovio.member.SimpleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        com.minovio.member.SimpleActivity.class).putExtra("style", "orders").putExtra("StatusBarColor", -1)).setup();
        androidx.recyclerview.widget.RecyclerView relisted = again.get().findViewById(R.id.swipe_target);
        await("the order list loads again", () -> relisted.getAdapter() != null && relisted.getAdapter().getItemCount() > 0);
        String cancelled = orderId;
        assertEquals("5", ((com.minovio.order.OrderListAdapter) relisted.getAdapter()).getDatas().stream()
                .filter(item -> cancelled.equals(item.orderId)).findFirst().orElseThrow().status);
    }

    /** Taps the module of the hospital's page that shows this name, once its groups have loaded. */
    static void tapModule(HospitalActivity hospital, String name) throws InterruptedException {
        android.widget.GridView[] in = new android.widget.GridView[1];
        int[] at = new int[1];
        await("the module " + name + " shows", () -> {
            for (android.widget.GridView grid : all(hospital.getWindow().getDecorView(), android.widget.GridView.class)) {
                for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                    for (TextView shown : all(grid.getAdapter().getView(i, null, grid), TextView.class)) {
                        if (name.equals(shown.getText().toString())) {
                            in[0] = grid;
                            at[0] = i;
                        }
                    }
                }
            }
            return in[0] != null;
        });
        while (nextStarted() != null) {
            // the screens opened so far
        }
        in[0].performItemClick(null, at[0], 0);
    }

    @Test
    public void cityPickedForTheDoctorListIsShownThere() throws Exception {
        Launches.signIn("13900000248");
        ActivityController<GuaHaoDoctorListActivity> doctorList = Robolectric.buildActivity(GuaHaoDoctorListActivity.class,
                new Intent().putExtra("hospitalId", "101").putExtra(AppConstants.keyServicesId, "201")).setup();
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        doctorList.get().findViewById(R.id.LocationOrChooseCityName_TV).performClick();
        Intent pick = nextStarted();
        assertEquals(GuaHaoChooseCityActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<GuaHaoChooseCityActivity> cities = Robolectric.buildActivity(GuaHaoChooseCityActivity.class,
                pick).setup();
        ListView list = cities.get().findViewById(R.id.city_listview);
        // the location and hot-city headers, then 北京 and 上海 by their letters
        await("the cities are listed under both headers", () -> list.getHeaderViewsCount() == 2
                && list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.performItemClick(null, 3, 0);
        assertTrue(cities.get().isFinishing());
        Intent hospitals = nextStarted();
        assertEquals(GuaHaoChooseHospitalActivity.class.getName(), hospitals.getComponent().getClassName());
        ActivityController<GuaHaoChooseHospitalActivity> chooser = Robolectric.buildActivity(
                GuaHaoChooseHospitalActivity.class, hospitals).setup();
        assertEquals("上海", ((com.minovio.health.widget.basetools.BaseTitle) chooser.get().findViewById(R.id.baseTitle))
                .getRightLbsText().getText().toString());
        ListView rows = chooser.get().findViewById(R.id.choose_hosplital_xlist2);
        await("the city's hospitals are listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // Back on the doctor list, the city picked heads it.
        chooser.pause().stop().destroy();
        doctorList.pause().stop().restart().start().resume();
        assertEquals("上海", ((TextView) doctorList.get().findViewById(R.id.LocationOrChooseCityName_TV)).getText().toString());
    }

    @Test
    public void hospitalTappedForRegistrationOpensItsOwnServices() throws Exception {
        Launches.signIn("13900000247");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ActivityController<GuaHaoChooseHospitalActivity> chooser = Robolectric.buildActivity(
                GuaHaoChooseHospitalActivity.class).setup();
        ListView rows = chooser.get().findViewById(R.id.choose_hosplital_xlist2);
        await("the hospitals are listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // a hospital other than her own, without a registration notice
        String own = CommonUtil.getLoginInfo().getHospitalId();
        int at = 0;
        while (!(rows.getAdapter().getItem(at) instanceof com.minovio.health.protocol.model.HospitalResult.HospitalData)
                || ((com.minovio.health.protocol.model.HospitalResult.HospitalData) rows.getAdapter().getItem(at))
                        .getHospitalId().equals(own)) {
            at++;
        }
        String tapped = ((com.minovio.health.protocol.model.HospitalResult.HospitalData) rows.getAdapter().getItem(at)).getHospitalId();
        rows.getAdapter().getView(at, null, rows).performClick();
        Intent[] opened = new Intent[1];
        await("the services open", () -> opened[0] != null || (opened[0] = nextStarted()) != null);
        assertEquals(GuaHaoChooseServiceListActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(tapped, opened[0].getStringExtra("hospitalId"));
    }

    @Test
    public void hospitalSearchedAndBoundFromMineIsShownThere() throws Exception {
        Launches.signIn("13900000246");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ActivityController<com.minovio.home.HomeActivity> home = Robolectric.buildActivity(com.minovio.home.HomeActivity.class)
                .setup();
        View[] hospitalOfMine = new View[1];
        // tapped until Home, still loading its first tab, has switched
        await("Mine shows the hospital entry", () -> (hospitalOfMine[0] = home.get().findViewById(R.id.hospitalTv)) != null
                && hospitalOfMine[0].isShown() || home.get().findViewById(R.id.home_5).performClick() && false);
        assertEquals("请添加您的产检医院", ((TextView) hospitalOfMine[0]).getText().toString());
        hospitalOfMine[0].performClick();
        Intent select = nextStarted();
        assertEquals("selectHospital", select.getStringExtra("style"));
        ActivityController<com.minovio.member.SimpleActivity> chooser = Robolectric.buildActivity(
                com.minovio.member.SimpleActivity.class, select).setup();
        ListView found = chooser.get().findViewById(R.id.choose_hosplital_xlist2);
        await("the hospitals are listed", () -> found.getAdapter() != null && found.getAdapter().getCount() == 4);
        ((EditText) chooser.get().findViewById(R.id.et_serach)).setText("妇幼");
        chooser.get().findViewById(R.id.searchIv).performClick();
        // under the hot hospitals' header
        await("only the hospital searched for is found", () -> found.getAdapter().getCount() == 2);
        View row = found.getAdapter().getView(1, null, found);
        assertEquals("市妇幼保健院", ((TextView) row.findViewById(R.id.chooseHosplitalItemTv1)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownWith(R.id.commonDialogTv2).findViewById(R.id.commonDialogTv2).performClick(); // 绑定医院
        await("the hospital is bound and its card offered", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                dialog.isShowing() && dialog.findViewById(R.id.commonDialogTitleTv) != null && "是否绑定该医院的就诊卡"
                        .contentEquals(((TextView) dialog.findViewById(R.id.commonDialogTitleTv)).getText())));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        shownWith(R.id.commonDialogTv1).findViewById(R.id.commonDialogTv1).performClick(); // 暂不绑定
        Intent page = nextStarted();
        assertEquals(HospitalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("101", page.getStringExtra("hospital_id"));

        chooser.pause().stop().destroy();
        home.pause().stop().restart().start().resume();
        await("Mine shows the bound hospital", () -> "市妇幼保健院".equals(((TextView) home.get()
                .findViewById(R.id.hospitalTv)).getText().toString()));
    }

    @Test
    public void cardCreatedOnlineIsListed() throws Exception {
        Launches.signIn("13900000249");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // As the registration's order opens the card chooser.
        ActivityController<FunctionChooseSeeDoctorCardActivity> cards = Robolectric.buildActivity(
                FunctionChooseSeeDoctorCardActivity.class, new Intent().putExtra("hospitalId", "101")).setup();
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        cards.get().findViewById(R.id.iv_search).performClick();
        Intent add = nextStarted();
        ActivityController<AddSeeDoctorCardActivity> adding = Robolectric.buildActivity(AddSeeDoctorCardActivity.class, add)
                .setup();
        adding.get().findViewById(R.id.at_line_tv).performClick();
        Intent online = shadowOf(adding.get()).getNextStartedActivityForResult().intent;
        assertEquals(AtLineCreateCardActivity.class.getName(), online.getComponent().getClassName());
        AtLineCreateCardActivity form = Robolectric.buildActivity(AtLineCreateCardActivity.class, online).setup().get();
        form.findViewById(R.id.chooseHospital_tv).performClick();
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        ActivityController<ChooseHospitalTwoActivity> hospitals = Robolectric.buildActivity(ChooseHospitalTwoActivity.class,
                choose).setup();
        View shown = hospitals.get().getWindow().getDecorView();
        await("the hospitals are listed", () -> rowShowing(shown, "市妇幼保健院") != null);
        rowShowing(shown, "市妇幼保健院").performClick();
        assertTrue(hospitals.get().isFinishing());
        shadowOf(form).receiveResult(choose, shadowOf(hospitals.get()).getResultCode(),
                shadowOf(hospitals.get()).getResultIntent());
        assertEquals("市妇幼保健院", ((TextView) form.findViewById(R.id.chooseHospital_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.patientName_et)).setText("小华");
        form.findViewById(R.id.register_tv).performClick();
        assertEquals("民族不能为空", ShadowToast.getTextOfLatestToast()); // an unpicked nation still reads its placeholder
        for (int picker : new int[] {R.id.tv_native, R.id.barth_day_tv, R.id.choice_do_work_tv}) {
            form.findViewById(picker).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        }
        TextView relation = form.findViewById(R.id.guan_xi_tv);
        // the relations come from the server's settings
        await("a relation is picked", () -> "配偶".equals(relation.getText().toString()) || relation.performClick()
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick() && false);
        ((EditText) form.findViewById(R.id.id_phone_number_et)).setText("12812345678");
        ((EditText) form.findViewById(R.id.contract_address_et)).setText("人民路 8 号");
        ((EditText) form.findViewById(R.id.identity_et)).setText("110101199003071233");
        ((EditText) form.findViewById(R.id.contract_person_et)).setText("小美");
        form.findViewById(R.id.ChooseMan_LL).performClick();
        form.findViewById(R.id.register_tv).performClick();
        assertEquals("手机号格式不对", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_phone_number_et)).setText("13812345678");
        form.findViewById(R.id.register_tv).performClick();
        await("the card is created", form::isFinishing);
        assertEquals(AtLineCreateCardActivity.AT_LINE_CREATE_SUCCESS, shadowOf(form).getResultCode());
        shadowOf(adding.get()).receiveResult(online, shadowOf(form).getResultCode(), null);
        assertTrue(adding.get().isFinishing());

        cards.pause().stop().restart().start().resume();
        View listed = cards.get().getWindow().getDecorView();
        await("the card created is listed", () -> rowShowing(listed, "小华") != null);
        assertEquals("市妇幼保健院", ((TextView) rowShowing(listed, "小华").findViewById(R.id.hospital_name_tv)).getText()
                .toString());
        assertTrue("created for the man chosen", MotherRecordsJobsTest.get(ApiUrls.CARD_LIST).contains("\"gender\":\"1\""));
    }

    @Test
    public void checkUpItemsPhotosAreDeletedTheFirstThenTheLast() throws Exception {
        Launches.signIn("13900000255");
        ActivityController<PrenatalPregnancyTypeTwoActivity> item = Robolectric.buildActivity(PrenatalPregnancyTypeTwoActivity.class,
                new Intent().putExtra("id", "831").putExtra("title", "胎心监护")).setup();
        await("the item's details are loaded", () -> org.robolectric.util.ReflectionHelpers.getField(item.get(),
                "examineDetailInfo") != null);
        // the item's detail with two photos uploaded before, as drawn from it
        com.minovio.health.bean.ExamineDetailInfo detail = new com.google.gson.Gson().fromJson("{\"status\":\"200\",\"data\":"
                + "{\"photoUrls\":[{\"attachmentId\":\"1\",\"webAddr\":\"/files/1.jpg\",\"miniImageUrl\":\"/files/1.jpg\"},"
                + "{\"attachmentId\":\"2\",\"webAddr\":\"/files/2.jpg\",\"miniImageUrl\":\"/files/2.jpg\"}]}}",
                com.minovio.health.bean.ExamineDetailInfo.class);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(item.get(), "drawCheckReportImage",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(List.class, detail.data.photoUrls));
        ViewGroup photos = item.get().findViewById(R.id.container);
        // the first photo, then the last
        for (View photo : new View[] {photos.getChildAt(0), photos.getChildAt(1)}) {
            photo.performClick();
            all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                    .filter(choice -> "删除图片".equals(choice.getText().toString())).findFirst().orElseThrow().performClick();
        }
        assertEquals(0, photos.getChildCount());
    }

    @Test
    public void examPhotosUploadedFromTheCheckUpAreListedInMyReportsAndOpen() throws Exception {
        Launches.signIn("13900000255");
        ActivityController<PrenatalPregnancyActivity> schedule = Robolectric.buildActivity(
                PrenatalPregnancyActivity.class).setup();
        android.widget.GridView kinds = schedule.get().findViewById(R.id.kindGridView);
        await("the check-up's items are shown", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 0);
        List<String> days = new ArrayList<>();
        for (String name : new String[] {"B超报告", "唐筛报告"}) {
            while (nextStarted() != null) {
                // the screens opened so far
            }
            kinds.performItemClick(null, 0, 0);
            ActivityController<PrenatalPregnancyTypeTwoActivity> item = Robolectric.buildActivity(
                    PrenatalPregnancyTypeTwoActivity.class, nextStarted()).setup();
            item.get().findViewById(R.id.uploadImageTv).performClick();
            Intent upload = nextStarted();
            assertEquals(com.minovio.report.ReportHomeActivity.class.getName(), upload.getComponent().getClassName());
            ActivityController<com.minovio.report.ReportHomeActivity> adding = Robolectric.buildActivity(
                    com.minovio.report.ReportHomeActivity.class, upload).setup();
            com.minovio.report.ReportHomeActivity form = adding.get();
            View submit = ((com.minovio.health.widget.basetools.BaseTitle) form.findViewById(R.id.baseTitle)).getRightBtn();
            submit.performClick();
            assertEquals("请输入报告名称", ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(R.id.reportName)).setText(name);
            form.findViewById(R.id.reportTime).performClick();
            ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof android.app.DatePickerDialog
                    && dialog.isShowing()).findFirst().map(dialog -> ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                    .performClick()).orElseThrow();
            await("the check's date is picked", () -> ((TextView) form.findViewById(R.id.reportTime)).getText().length() > 0);
            days.add(((TextView) form.findViewById(R.id.reportTime)).getText().toString());
            java.io.File picture = new java.io.File(form.getCacheDir(), "report.jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
            picked.setPath(picture.getPath());
            // the picture picker's answer (PictureSelector, request 188) as the screen receives it (its add cell opens
            // PictureSelector 2.7.3, which asks for an image engine that no caller of the app sets)
            java.lang.reflect.Method onActivityResult = com.minovio.report.ReportHomeActivity.class.getDeclaredMethod(
                    "onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(form, 188, android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector
                    .putIntentResult(new ArrayList<>(java.util.Collections.singletonList(picked))));
            ShadowToast.reset();
            submit.performClick();
            await("the photo is uploaded and the report saved", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        }

        // Both shown again in her reports, as Mine opens them; the newest opens its detail (job 51).
        ActivityController<com.minovio.report.ReportHomeActivity> mine = Robolectric.buildActivity(
                com.minovio.report.ReportHomeActivity.class, new Intent().putExtra("tomine", true)).setup();
        androidx.recyclerview.widget.RecyclerView reports = mine.get().findViewById(R.id.swipe_target);
        await("both reports are listed", () -> {
            reports.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            reports.layout(0, 0, 1080, 1920);
            return all(reports, TextView.class).stream().anyMatch(text -> "唐筛报告".contentEquals(text.getText()))
                    && all(reports, TextView.class).stream().anyMatch(text -> "B超报告".contentEquals(text.getText()));
        });
        // Hers alone, each with the check's date picked.
        assertEquals(2, reports.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(days.get(1 - i), ((TextView) reports.getChildAt(i).findViewById(R.id.dateText)).getText().toString());
        }
        reports.getChildAt(0).performClick();
        await("the report's detail shows its name", () -> mine.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof com.minovio.report.CheckReportDetails1Fragment && page.getView() != null
                        && all(page.getView(), TextView.class).stream().anyMatch(text -> "唐筛报告".contentEquals(text.getText()))));
        // Deleted from its detail, it leaves her reports; the other stays.
        androidx.fragment.app.Fragment shown = mine.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof com.minovio.report.CheckReportDetails1Fragment).findFirst().orElseThrow();
        all(shown.getView(), com.minovio.health.widget.basetools.BaseTitle.class).get(0).getRightImageBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).flatMap(dialog -> all(dialog.getWindow()
                .getDecorView(), TextView.class).stream()).filter(text -> "确认".contentEquals(text.getText()))
                .findFirst().orElseThrow().performClick();
        await("the report is deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        androidx.recyclerview.widget.RecyclerView left = Robolectric.buildActivity(com.minovio.report.ReportHomeActivity.class,
                new Intent().putExtra("tomine", true)).setup().get().findViewById(R.id.swipe_target);
        await("only the other report is listed", () -> {
            left.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            left.layout(0, 0, 1080, 1920);
            return all(left, TextView.class).stream().anyMatch(text -> "B超报告".contentEquals(text.getText()))
                    && all(left, TextView.class).stream().noneMatch(text -> "唐筛报告".contentEquals(text.getText()));
        });
    }

    @Test
    public void checkUpItemOpenedSignedOutGoesToTheLogin() throws Exception {
        CommonUtil.setUserInfo(null); // signed out, as Settings' log-out clears her
        CommonUtil.setLoginInfo(null);
        while (nextStarted() != null) {
            // the screens opened so far
        }
        Robolectric.buildActivity(PrenatalPregnancyTypeThreeActivity.class, new Intent().putExtra("id", "831")).setup();
        assertEquals(com.minovio.health.activity.splash.LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The discussion of the check-up item 831 over 17 posts (15 written here, the seed's two), once its first page is listed. */
    private static PrenatalPregnancyAboutDiscussActivity discussionOf17Posts() throws Exception {
        Launches.signIn("13900000551");
        for (int i = 1; i <= 15; i++) {
            MotherRecordsJobsTest.get(ApiUrls.PUBLISH_LETTER + "?snsId=1611&postSubject=" + i + "&content=" + i);
        }
        PrenatalPregnancyAboutDiscussActivity discussion = Robolectric.buildActivity(PrenatalPregnancyAboutDiscussActivity.class,
                new Intent().putExtra("id", "831")).setup().get();
        await("its first page is listed", () -> discussionRows(discussion) == 15);
        return discussion;
    }

    private static int discussionRows(PrenatalPregnancyAboutDiscussActivity discussion) {
        ListView posts = discussion.findViewById(R.id.listView);
        return posts.getAdapter() == null ? 0 : posts.getAdapter().getCount() - posts.getHeaderViewsCount() - posts.getFooterViewsCount();
    }

    /** The list's 查看更多 footer, which loads the next page when tapped. */
    private static View more(PrenatalPregnancyAboutDiscussActivity discussion) {
        return org.robolectric.util.ReflectionHelpers.getField(discussion.findViewById(R.id.listView), "mFooterView");
    }

    @Test
    public void checkUpItemsDiscussionLoadsItsNextPage() throws Exception {
        PrenatalPregnancyAboutDiscussActivity discussion = discussionOf17Posts();
        more(discussion).performClick();
        await("its second page is added", () -> discussionRows(discussion) == 17);
    }

    @Test
    public void checkUpItemsDiscussionAsksAFailedPageAgain() throws Exception {
        PrenatalPregnancyAboutDiscussActivity discussion = discussionOf17Posts();
        String address = ApiUrls.CHECK_ITEM_LETTERS;
        ApiUrls.CHECK_ITEM_LETTERS = "http://127.0.0.1:1/item/letters/check"; // the next page's request fails
        try {
            more(discussion).performClick();
            await("the failed page ends", () -> all(more(discussion), TextView.class).get(0).getVisibility() == View.VISIBLE);
        } finally {
            ApiUrls.CHECK_ITEM_LETTERS = address;
        }
        more(discussion).performClick();
        await("its second page is added", () -> discussionRows(discussion) == 17);
    }

    @Test
    public void hospitalDescriptionOpensTheHospitalsPageWithItsModules() throws Exception {
        Launches.signIn("13900000046");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ActivityController<HospitalDescripationActivity> description = Robolectric.buildActivity(
                HospitalDescripationActivity.class, new Intent().putExtra("hospital_id", "101")
                        .putExtra("hospital_title", "市妇幼保健院")).setup();
        // Its introduction (简介) and a department's summary.
        description.get().findViewById(R.id.hosiptal_resume_layout).performClick();
        HospitalDetailActivity resume = Robolectric.buildActivity(HospitalDetailActivity.class, nextStarted()).setup().get();
        android.webkit.WebView introduction = all(resume.getWindow().getDecorView(), android.webkit.WebView.class).get(0);
        await("the hospital's introduction shows", () -> shadowOf(introduction).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(introduction).getLastLoadDataWithBaseURL().data.contains("三级甲等妇幼保健院"));
        description.get().findViewById(R.id.department_layout).performClick();
        SerivicesIntroduceActivity units = Robolectric.buildActivity(SerivicesIntroduceActivity.class, nextStarted()).setup().get();
        ListView unitRows = units.findViewById(R.id.services_listview);
        await("the hospital's departments are listed", () -> unitRows.getAdapter() != null && unitRows.getAdapter().getCount() == 2);
        unitRows.performItemClick(null, 0, 0);
        ServicesSummaryActivity summary = Robolectric.buildActivity(ServicesSummaryActivity.class, nextStarted()).setup().get();
        android.webkit.WebView text = summary.findViewById(R.id.services_sum_wb);
        await("the department's summary shows", () -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        String unit = ((TextView) summary.findViewById(R.id.tv_title)).getText().toString();
        assertTrue(unit + "'s summary", shadowOf(text).getLastLoadDataWithBaseURL().data.startsWith("<p>" + unit + "负责"));
        description.get().findViewById(R.id.access_hospital).performClick();
        Intent page = nextStarted();
        assertEquals(HospitalActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("101", page.getStringExtra("hospital_id"));
        HospitalActivity hospital = Robolectric.buildActivity(HospitalActivity.class, page).setup().get();
        android.widget.GridView modules = hospital.findViewById(R.id.grid_visit);
        await("the hospital's first module group shows", () -> modules.getAdapter() != null
                && modules.getAdapter().getCount() > 0);
        // Its recommended doctors in a row, each card a 4.5th of the row's width, its name on one line.
        ViewGroup doctors = hospital.findViewById(R.id.recyclerview_introduce);
        await("the hospital's doctors show", () -> doctors.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            assertEquals((int) (doctors.getWidth() / 4.5), doctors.getChildAt(i).getWidth());
            TextView name = doctors.getChildAt(i).findViewById(R.id.doctor_name);
            assertEquals(1, name.getLineCount());
            names.add(name.getText().toString());
        }
        assertEquals(List.of("李娜", "王丽"), names);
        // Each module the page handles is offered: the consult rooms (医导) refused at a hospital not hers, the
        // introduction, the outpatient schedule, the survey and the visit updates opened.
        tapModule(hospital, "医导");
        assertEquals("只有绑定的医院才可以进行医导!", ShadowToast.getTextOfLatestToast());
        tapModule(hospital, "医院概况");
        Intent overview = nextStarted();
        assertEquals(HospitalDescripationActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("101", overview.getStringExtra("hospital_id"));
        tapModule(hospital, "门诊就诊");
        Intent schedule = nextStarted();
        assertEquals(OutpatientClinicActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("101", schedule.getStringExtra("hospitalId"));
        tapModule(hospital, "意见调查");
        assertEquals(AdviceSurveyActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapModule(hospital, "就医动态");
        assertEquals(PationtNoticesActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(modulesShown(hospital).contains("建档"));
        // Another hospital's page shows its own modules (no filing at 第一人民医院), and one not known none.
        HospitalActivity other = Robolectric.buildActivity(HospitalActivity.class, new Intent().putExtra("hospital_id", "102")
                .putExtra("hospital_title", "第一人民医院")).setup().get();
        await("its modules show", () -> modulesShown(other).contains("查阅报告"));
        assertTrue("no filing there", !modulesShown(other).contains("建档"));
        HospitalActivity unknown = Robolectric.buildActivity(HospitalActivity.class, new Intent().putExtra("hospital_id", "9999"))
                .setup().get();
        await("a hospital not known shows no module group", () -> unknown.findViewById(R.id.rel_visit).getVisibility() == View.GONE);
        assertEquals(new ArrayList<String>(), modulesShown(unknown));
    }

    @Test
    public void hospitalPageShowsItsGradeAsTheTipUnderItsName() throws Exception {
        HospitalActivity page = Robolectric.buildActivity(HospitalActivity.class, new Intent()
                .putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")).setup().get();
        TextView tip = page.findViewById(R.id.tv_hospital_tip);
        await("the grade shows under the name", () -> "三级甲等".contentEquals(tip.getText()));
    }

    /** The texts the grids of the hospital's page show (its modules' names). */
    static List<String> modulesShown(HospitalActivity hospital) {
        List<String> names = new ArrayList<>();
        for (android.widget.GridView grid : all(hospital.getWindow().getDecorView(), android.widget.GridView.class)) {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                for (TextView shown : all(grid.getAdapter().getView(i, null, grid), TextView.class)) {
                    names.add(shown.getText().toString());
                }
            }
        }
        return names;
    }

    @Test
    public void cardNumberIsRefusedEmptyAndCheckedGiven() throws Exception {
        Launches.signIn("13900000049");
        // Her hospital is the other one (102), whose cards the number is checked against.
        bindHospital("102");
        ActivityController<HealthManagementBindCardNumActivity> bind = Robolectric.buildActivity(
                HealthManagementBindCardNumActivity.class).setup();
        HealthManagementBindCardNumActivity form = bind.get();
        // The screen checks and saves nothing before a card number is typed (no number kept as "null").
        assertEquals("", com.minovio.health.utils.SpHelper.getString(form, "ic", ""));
        form.findViewById(R.id.btn_confirm).performClick();
        await("an empty card number is not sent", () -> "输入就诊卡号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_card_num)).setText("20261216");
        ((EditText) form.findViewById(R.id.et_name)).setText("小美");
        ((EditText) form.findViewById(R.id.et_id)).setText("110101199001011234");
        form.findViewById(R.id.btn_confirm).performClick();
        await("a card of another hospital is refused",
                () -> "验证失败，错误信息:就诊卡号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
        assertEquals("the refused number is not kept", "", com.minovio.health.utils.SpHelper.getString(form, "ic", ""));
        // Bound to the card's hospital, the number is checked and kept.
        bindHospital("101");
        HealthManagementBindCardNumActivity again = Robolectric.buildActivity(HealthManagementBindCardNumActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_card_num)).setText("20261216");
        ((EditText) again.findViewById(R.id.et_name)).setText("小美");
        ((EditText) again.findViewById(R.id.et_id)).setText("110101199001011234");
        again.findViewById(R.id.btn_confirm).performClick();
        await("the card is checked and the screen closes", again::isFinishing);
        assertEquals(form.getString(R.string.prompt_action_had_done), ShadowToast.getTextOfLatestToast());
        await("the number is kept for her filing", () -> "20261216".equals(com.minovio.health.utils.SpHelper.getString(again, "ic", "")));
        // Her cards in Mine are none: the card's info is no card.
        ActivityController<SeeDoctorCardActivity> cards = Robolectric.buildActivity(SeeDoctorCardActivity.class).setup();
        ListView list = all(cards.get().getWindow().getDecorView(), ListView.class).get(0);
        await("her cards are listed", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Binds her to the hospital, as its description's bind button does. */
    public static void bindHospital(String hospitalId) throws InterruptedException {
        ActivityController<HospitalDescripationActivity> description = Robolectric.buildActivity(
                HospitalDescripationActivity.class, new Intent().putExtra("hospital_id", hospitalId)).setup();
        description.get().findViewById(R.id.ahd_bangding).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the hospital is bound", () -> hospitalId.equals(CommonUtil.getLoginInfo().getHospitalId()));
    }

    @Test
    public void outpatientScheduleListsTheDaysDoctorsAndSearchFindsOne() throws Exception {
        Launches.signIn("13900000147");
        // As the hospital's outpatient module (门诊就诊) opens it.
        ActivityController<OutpatientClinicActivity> schedule = Robolectric.buildActivity(OutpatientClinicActivity.class,
                new Intent().putExtra("hospitalId", "101")).setup();
        // Today's tab (its pages are the cached fragments of the tabs) lists today's two doctors, tomorrow's none.
        View today = com.minovio.health.FragmentCache.getOutpatientFragment(0, "101", "").getView();
        ListView tomorrow = all(com.minovio.health.FragmentCache.getOutpatientFragment(1, "101", "").getView(), ListView.class).get(0);
        await("today's two doctors are listed", () -> rowShowing(today, "王丽") != null && rowShowing(today, "李娜") != null);
        await("tomorrow's tab is answered", () -> tomorrow.getAdapter() != null);
        assertEquals(0, tomorrow.getAdapter().getCount());
        View row = rowShowing(today, "王丽");
        assertEquals("上午", ((TextView) row.findViewById(R.id.partition)).getText().toString());
        assertEquals("专家", ((TextView) row.findViewById(R.id.clinic)).getText().toString());
        ViewGroup tab = (ViewGroup) ((ViewGroup) schedule.get().findViewById(R.id.ll_title)).getChildAt(0);
        assertEquals(((TextView) tab.getChildAt(0)).getText().toString(), ((TextView) row.findViewById(R.id.week_day)).getText().toString());
        assertEquals(((TextView) tab.getChildAt(1)).getText().toString(), ((TextView) row.findViewById(R.id.jobtime)).getText().toString());
        schedule.get().findViewById(R.id.iv_search).performClick();
        Intent search = nextStarted();
        assertEquals(OutpatientClinicSearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<OutpatientClinicSearchActivity> finder = Robolectric.buildActivity(
                OutpatientClinicSearchActivity.class, search).setup();
        finder.get().findViewById(R.id.search).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) finder.get().findViewById(R.id.et_serach)).setText("李娜");
        finder.get().findViewById(R.id.search).performClick();
        View found = finder.get().getWindow().getDecorView();
        await("the doctor searched for is found", () -> rowShowing(found, "李娜") != null);
        assertEquals("下午", ((TextView) rowShowing(found, "李娜").findViewById(R.id.partition)).getText().toString());
        assertNull("only her", rowShowing(found, "王丽"));
    }

    @Test
    public void cardAddedForFilingOpensTheFilingAndIsListedWithItsQrCode() throws Exception {
        Launches.signIn("13900000149");
        ActivityController<HospitalActivity> hospital = Robolectric.buildActivity(HospitalActivity.class, new Intent()
                .putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")).setup();
        // The filing module (建档) of a mother with no card opens the card chooser.
        tapModule(hospital.get(), "建档");
        Intent opened = nextStarted();
        assertEquals(FunctionChooseSeeDoctorCardActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<FunctionChooseSeeDoctorCardActivity> cards = Robolectric.buildActivity(
                FunctionChooseSeeDoctorCardActivity.class, opened).setup();
        cards.get().findViewById(R.id.iv_search).performClick();
        Intent add = nextStarted();
        assertEquals(AddSeeDoctorCardActivity.class.getName(), add.getComponent().getClassName());
        AddSeeDoctorCardActivity form = Robolectric.buildActivity(AddSeeDoctorCardActivity.class, add).setup().get();
        assertEquals("市妇幼保健院", ((TextView) form.findViewById(R.id.chooseHospital_tv)).getText().toString());
        form.findViewById(R.id.bind_see_doctor_card_tv).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name_et)).setText("小美");
        form.findViewById(R.id.type_et).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        assertEquals("身份证", ((TextView) form.findViewById(R.id.type_et)).getText().toString());
        ((EditText) form.findViewById(R.id.identity_et)).setText("110101199003071233");
        form.findViewById(R.id.bind_see_doctor_card_tv).performClick();
        await("the card is added and goes back", form::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(cards.get()).receiveResult(add, android.app.Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue("the chooser hands the card on", cards.get().isFinishing());
        assertEquals(200, shadowOf(cards.get()).getResultCode());
        PartientCardResultInfo.CardInfo card = shadowOf(cards.get()).getResultIntent().getParcelableExtra("text");
        assertEquals("小美", card.patientName);
        shadowOf(hospital.get()).receiveResult(opened, 200, shadowOf(cards.get()).getResultIntent());
        Intent filing = nextStarted();
        assertEquals(PreFilingBindCardNumActivity.class.getName(), filing.getComponent().getClassName());
        assertEquals("101", filing.getStringExtra("hospitalId"));
        assertEquals(card.cardNo, ((PartientCardResultInfo.CardInfo) filing.getParcelableExtra("text")).cardNo);
        // With her one card the filing opens again without the chooser, for that card.
        HospitalActivity page = Robolectric.buildActivity(HospitalActivity.class, new Intent()
                .putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")).setup().get();
        await("her card is known to the page", () -> {
            try {
                return (int) MotherRecordsJobsTest.field(page, "cardSize") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        tapModule(page, "建档");
        Intent refiling = nextStarted();
        assertEquals(PreFilingBindCardNumActivity.class.getName(), refiling.getComponent().getClassName());
        assertEquals(card.cardNo, ((PartientCardResultInfo.CardInfo) refiling.getParcelableExtra("text")).cardNo);

        ActivityController<FunctionChooseSeeDoctorCardActivity> again = Robolectric.buildActivity(
                FunctionChooseSeeDoctorCardActivity.class, opened).setup();
        View listed = again.get().getWindow().getDecorView();
        await("the card is listed", () -> rowShowing(listed, card.cardNo) != null);
        View row = rowShowing(listed, card.cardNo);
        assertEquals("小美", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("市妇幼保健院", ((TextView) row.findViewById(R.id.hospital_name_tv)).getText().toString());
        // Job 50: the card's number shown as a QR code for the visit.
        row.findViewById(R.id.card_num_qrimg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.qr_img);
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("the code reads as the card's number", card.cardNo, new com.google.zxing.qrcode.QRCodeReader().decode(
                new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                        new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    @Test
    public void newFilingWithNoNationRowIsSaved() throws Exception {
        Launches.signIn("13900000153");
        // A new filing (flag false) whose field list, as the card check hands it on, asks the name and no nation.
        com.minovio.health.bean.PreFilingNewInfo.FieldMap name = new com.minovio.health.bean.PreFilingNewInfo.FieldMap();
        name.fieldName = "motherName";
        name.fieldText = "姓名";
        name.required = "1";
        ActivityController<PreFilingEditInfoTwoActivity> form = Robolectric.buildActivity(PreFilingEditInfoTwoActivity.class,
                new Intent().putParcelableArrayListExtra("model", new ArrayList<>(List.of(name)))
                        .putExtra("hospitalId", "101").putExtra("flag", false)).setup();
        all(form.get().findViewById(R.id.tv2), EditText.class).get(0).setText("小美");
        form.get().findViewById(R.id.iv_save_pregnant_filing).performClick();
        Dialog[] confirm = new Dialog[1];
        await("the promise is asked", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                TextView promise = shown.findViewById(R.id.noticeTv);
                if (shown.isShowing() && promise != null && promise.getText().toString().contains("承诺")) {
                    confirm[0] = shown;
                }
            }
            return confirm[0] != null;
        });
        confirm[0].findViewById(R.id.commonDialogTv2).performClick(); // 确定
        await("the filing is saved", () -> "建档完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reportInterpretationSharedAndTooFewCoinsTold() throws Exception {
        Launches.signIn("13900000151");
        // The main screen, which the due-date screen of a first setup opens, keeps the points rules (an
        // interpretation's price).
        Robolectric.buildActivity(MainActivity.class).setup();
        await("the points rules are kept", () -> com.minovio.health.utils.ObjectCacheUtil.getObjectByClass(
                RuntimeEnvironment.getApplication(), com.minovio.health.protocol.model.JifenRule.class) != null);
        PartientCardResultInfo.CardInfo card = new PartientCardResultInfo.CardInfo();
        card.brid = "";
        card.hospitalId = "101";
        card.cardNo = "0001";
        card.patientName = "小美";
        ActivityController<CheckReportDetailsActivity> report = Robolectric.buildActivity(CheckReportDetailsActivity.class,
                new Intent().putExtra("barcode", "B3521").putExtra("text", card).putExtra("title", "血常规")
                        .putExtra(RuntimeEnvironment.getApplication().getString(R.string.hospitalId), "101")).setup();
        await("the report is shown", () -> "小美".equals(((TextView) report.get()
                .findViewById(R.id.checkReportDetailsTvName)).getText().toString()));
        // Shared for a free interpretation: the share is told.
        report.get().findViewById(R.id.item_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownWith(R.id.commonDialogTv2).findViewById(R.id.commonDialogTv2).performClick();
        await("the share is told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享成功"));
        // Paid with coins instead: 20 asked, 15 held.
        report.get().findViewById(R.id.item_read).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownWith(R.id.commonDialogTv1).findViewById(R.id.commonDialogTv1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("温馨提示\n是否支付-20积分提交到报告解读?", ((TextView) shownWith(R.id.commonDialogTitleTv)
                .findViewById(R.id.commonDialogTitleTv)).getText().toString());
        shownWith(R.id.commonDialogTitleTv).findViewById(R.id.commonDialogTv2).performClick();
        // The balance is asked for; the looper runs without moving its clock (the request has an 8 s timeout).
        for (int i = 0; i < 300 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("too few coins are told", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("您的金币不足，是否需要了解如何赚取金币", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void paidReportInterpretationIsOrderedAndLeftUnpaid() throws Exception {
        Launches.signIn("13900000251");
        // As the list of my reports opens it for one report picked to be interpreted.
        ActivityController<com.minovio.member.SimpleActivity> pay = Robolectric.buildActivity(
                com.minovio.member.SimpleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                        com.minovio.member.SimpleActivity.class).putExtra("style", "buyReport").putExtra("StatusBarColor", -2)
                        .putExtra("moudle", "622").putExtra("recordId", "3521").putExtra("ext", "血常规")
                        .putExtra("amount", "9.9").putExtra("price", "9.9").putExtra("quantity", 1)).setup();
        assertEquals("¥9.9", ((TextView) pay.get().findViewById(R.id.discountPrice)).getText().toString());
        pay.get().findViewById(R.id.orderVerifyWechatPayLlay1).performClick();
        pay.get().findViewById(R.id.apyBtn).performClick();
        await("WeChat pay is not offered", () -> "您未有安装微信或当前微信版本不支持支付".equals(ShadowToast.getTextOfLatestToast()));
        ConsultationOrderJobsTest.awaitUnpaid("622");
    }

    @Test
    public void interpretedReportOffersNoPaidInterpretation() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        // Her report that an expert has interpreted, opened by its id; the interpretation's price is asked for after it.
        ActivityController<com.minovio.report.ReportHomeActivity> report = Robolectric.buildActivity(
                com.minovio.report.ReportHomeActivity.class, new Intent().putExtra(RuntimeEnvironment.getApplication()
                        .getString(R.string.analyzeReportId), "1001")).setup();
        TextView status = report.get().findViewById(R.id.reportState);
        TextView interpret = report.get().findViewById(R.id.payforRead);
        await("the report shows it is interpreted", () -> "已解读".contentEquals(status.getText()));
        await("the price is known", () -> "报告解读 ¥9.9".contentEquals(interpret.getText()));
        assertTrue("no paid interpretation is offered", interpret.getVisibility() != View.VISIBLE);
    }

    /** A row of the screen's lists (made by their adapters) that shows this text, or null. */
    static View rowShowing(View root, String text) {
        for (ListView list : all(root, ListView.class)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                for (TextView shown : all(row, TextView.class)) {
                    if (text.equals(shown.getText().toString())) {
                        return row;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void guideArticleOpensAndCardFindsItsVisits() throws Exception {
        Launches.signIn("13900000047");
        android.content.Context app = RuntimeEnvironment.getApplication();
        ActivityController<DoctorGuideAutoActivity> guide = Robolectric.buildActivity(DoctorGuideAutoActivity.class,
                new Intent().putExtra(app.getString(R.string.navigateId), "7")
                        .putExtra(app.getString(R.string.hospitalId), "101")
                        .putExtra(app.getString(R.string.moduleName), "就医指南")).setup();
        View root = guide.get().getWindow().getDecorView();
        await("the guide's categories list their articles", () -> rowShowing(root, "就诊流程") != null);
        for (ListView list : all(root, ListView.class)) {
            if (list.getAdapter() != null && list.getAdapter().getCount() > 2) {
                // the header row comes first
                list.performItemClick(null, 1, 0);
            }
        }
        Intent article = nextStarted();
        assertEquals(HospitalNewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        ActivityController<HospitalNewsDetailsActivity> details = Robolectric.buildActivity(
                HospitalNewsDetailsActivity.class, article).setup();
        await("the article's title is shown", () -> "就诊流程".equals(((TextView) details.get()
                .findViewById(R.id.tv_title)).getText().toString()));

        ActivityController<com.minovio.health.ui.otherpersonprfile.ProfessorListActivity> experts = Robolectric
                .buildActivity(com.minovio.health.ui.otherpersonprfile.ProfessorListActivity.class,
                        new Intent().putExtra("hospital_id", "101").putExtra("hospitalName", "市妇幼保健院")).setup();
        await("the hospital's experts are listed", () -> rowShowing(experts.get().getWindow().getDecorView(), "王丽") != null);
        // the header row comes first
        ((ListView) experts.get().findViewById(R.id.professor_listview)).performItemClick(null, 1, 0);
        Intent expert = nextStarted();
        assertEquals(com.minovio.health.ui.otherpersonprfile.ProfessorDetailActivity.class.getName(),
                expert.getComponent().getClassName());
        assertNotNull("the expert goes with it", expert.getSerializableExtra("professor"));
        ActivityController<com.minovio.health.ui.otherpersonprfile.ProfessorDetailActivity> profile = Robolectric
                .buildActivity(com.minovio.health.ui.otherpersonprfile.ProfessorDetailActivity.class, expert).setup();
        await("the expert's introduction shows", () -> all(profile.get().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(shown -> "从事产科临床工作二十年。".contentEquals(shown.getText())));

        PartientCardResultInfo.CardInfo card = new PartientCardResultInfo.CardInfo();
        card.brid = "";
        card.hospitalId = "101";
        card.cardNo = "0001";
        card.patientName = "小美";
        ActivityController<DoctorFindByIcActivity> visits = Robolectric.buildActivity(DoctorFindByIcActivity.class,
                new Intent().putExtra("text", card).putExtra(app.getString(R.string.moduleName), "门诊记录")).setup();
        View shown = visits.get().getWindow().getDecorView();
        await("the card's two visits are listed", () -> rowShowing(shown, "王丽") != null
                && rowShowing(shown, "李娜") != null);
    }

    @Test
    public void outpatientBillOpensWithItsAmountAndItsPaymentIsRefused() throws Exception {
        // 小美's visit updates (of her card 0001), from the hospital page's 就医动态: her registration and her unpaid bill.
        Launches.signIn("13900008001");
        ActivityController<HospitalActivity> hospital = Robolectric.buildActivity(HospitalActivity.class, new Intent()
                .putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")).setup();
        tapModule(hospital.get(), "就医动态");
        ActivityController<PationtNoticesActivity> notices = Robolectric.buildActivity(PationtNoticesActivity.class,
                nextStarted()).setup();
        View root = notices.get().getWindow().getDecorView();
        View[] bill = new View[1];
        await("the unpaid bill is listed", () -> (bill[0] = rowShowing(root, "前去缴费")) != null);
        assertNotNull("and her registration", rowShowing(root, "预约成功"));
        bill[0].findViewById(R.id.item_visit_content).performClick();
        Intent pay = nextStarted();
        assertEquals(OrderVerifyCheckPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("927", pay.getStringExtra("treatmentid"));

        ActivityController<OrderVerifyCheckPaymentActivity> payment = Robolectric.buildActivity(
                OrderVerifyCheckPaymentActivity.class, pay).setup();
        TextView amount = payment.get().findViewById(R.id.orderVerifyPayMoneyTv);
        await("the bill's amount is shown", () -> "25.0".equals(amount.getText().toString()));
        assertEquals("就诊人:小美", ((TextView) payment.get().findViewById(R.id.tv_pationt_name)).getText().toString());
        payment.get().findViewById(R.id.orderVerifyPayBtn).performClick();
        await("the payment is refused", () -> "支付暂不可用".equals(ShadowToast.getTextOfLatestToast()));

        // A new mother's visit updates hold none of 小美's.
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000050");
        ActivityController<PationtNoticesActivity> hers = Robolectric.buildActivity(PationtNoticesActivity.class).setup();
        await("her updates are answered", () -> {
            try {
                return !(boolean) MotherRecordsJobsTest.field(hers.get(), "allFragment.binding.bottleXlist.mEnablePullLoad");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNull(rowShowing(hers.get().getWindow().getDecorView(), "前去缴费"));
        assertNull(rowShowing(hers.get().getWindow().getDecorView(), "预约成功"));
    }

    @Test
    public void examReportOpensWithItsResults() throws Exception {
        // 小美 holds two cards of the hospital; the report module asks which.
        Launches.signIn("13900008001");
        while (nextStarted() != null) {
            // the screens the sign-in opened
        }
        ActivityController<HospitalActivity> hospital = Robolectric.buildActivity(HospitalActivity.class, new Intent()
                .putExtra("hospital_id", "101").putExtra("hospital_title", "市妇幼保健院")).setup();
        await("her two cards are known to the page", () -> {
            try {
                return (int) MotherRecordsJobsTest.field(hospital.get(), "cardSize") == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        tapModule(hospital.get(), "查阅报告");
        Intent choose = nextStarted();
        assertEquals(FunctionChooseSeeDoctorCardActivity.class.getName(), choose.getComponent().getClassName());
        ListView cards = Robolectric.buildActivity(FunctionChooseSeeDoctorCardActivity.class, choose).setup().get()
                .findViewById(R.id.cardListView);
        await("her cards are listed", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        PartientCardResultInfo.CardInfo[] held = new PartientCardResultInfo.CardInfo[2];
        for (int i = 0; i < 2; i++) {
            PartientCardResultInfo.CardInfo card = (PartientCardResultInfo.CardInfo) cards.getAdapter().getItem(i);
            held["20261216".equals(card.cardNo) ? 0 : 1] = card;
        }
        // The card of no report first: its list is empty.
        shadowOf(hospital.get()).receiveResult(choose, 200, new Intent().putExtra("text", held[1]));
        Intent none = nextStarted();
        assertEquals(CheckTheReportActivity.class.getName(), none.getComponent().getClassName());
        ActivityController<CheckTheReportActivity> empty = Robolectric.buildActivity(CheckTheReportActivity.class, none).setup();
        await("its list is answered empty (the page asked for is given back)", () -> {
            try {
                return (int) MotherRecordsJobsTest.field(empty.get(), "pageNo") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNull("no report of another card", rowShowing(empty.get().getWindow().getDecorView(), "血常规"));
        // Then the card of her report: it alone is listed, and opens with its patient and results.
        tapModule(hospital.get(), "查阅报告");
        Intent again = nextStarted();
        shadowOf(hospital.get()).receiveResult(again, 200, new Intent().putExtra("text", held[0]));
        ActivityController<CheckTheReportActivity> reports = Robolectric.buildActivity(CheckTheReportActivity.class,
                nextStarted()).setup();
        View root = reports.get().getWindow().getDecorView();
        await("the card's report is listed", () -> rowShowing(root, "尿常规") != null);
        assertNull("the other card's is not", rowShowing(root, "血常规"));
        // the header row comes first
        ((ListView) reports.get().findViewById(R.id.checkTheReportxlist)).performItemClick(null, 1, 0);
        Intent detail = nextStarted();
        assertEquals(CheckReportDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B3522", detail.getStringExtra("barcode"));
        ActivityController<CheckReportDetailsActivity> report = Robolectric.buildActivity(
                CheckReportDetailsActivity.class, detail).setup();
        await("the patient is shown", () -> "小美".equals(((TextView) report.get()
                .findViewById(R.id.checkReportDetailsTvName)).getText().toString()));
        assertNotNull("the results are listed", rowShowing(report.get().getWindow().getDecorView(), "尿蛋白"));
        // Her card asked at another hospital (102, whose filing opens its reports without a card, the card then chosen) finds
        // none of the reports of its number at her hospital.
        while (nextStarted() != null) {
            // the screens opened so far
        }
        ActivityController<CheckTheReportActivity> elsewhere = Robolectric.buildActivity(CheckTheReportActivity.class,
                new Intent().putExtra("hospitalId", "102")).setup();
        Intent pick = nextStarted();
        assertEquals(FunctionChooseSeeDoctorCardActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(elsewhere.get()).receiveResult(pick, 200, new Intent().putExtra("text", held[0]));
        await("its list there is answered empty", () -> {
            try {
                return (int) MotherRecordsJobsTest.field(elsewhere.get(), "pageNo") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNull(rowShowing(elsewhere.get().getWindow().getDecorView(), "尿常规"));
    }

    @Test
    public void roomMessageShowsAndGoesToTheChatService() throws Exception {
        Launches.signIn("13900000053");
        ActivityController<ConsultActivity> room = Robolectric.buildActivity(ConsultActivity.class).setup();
        assertTrue("the room opens with the mother and her room", !room.get().isFinishing());
        room.get().findViewById(R.id.iv_send).performClick();
        await("an empty message is not sent", () -> room.get().getString(R.string.context_not_null)
                .equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) room.get().findViewById(R.id.et_content)).setText("请问产科在几楼？");
        room.get().findViewById(R.id.iv_send).performClick();
        Intent send = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            send = "com.xmpp.action_group_chat".equals(started.getAction()) ? started : send;
        }
        assertNotNull("the message goes to the chat service", send);
        assertEquals(CommonUtil.getUserInfo().getMothersData().getRoomId(), send.getStringExtra("to"));
        assertEquals("请问产科在几楼？", send.getStringExtra("body"));
        ListView rows = room.get().findViewById(R.id.lv);
        ChatInfo[] row = new ChatInfo[1];
        await("the message shows in the room", () -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                row[0] = rows.getAdapter().getItem(i) instanceof ChatInfo ? (ChatInfo) rows.getAdapter().getItem(i) : row[0];
            }
            return row[0] != null;
        });
        assertEquals("请问产科在几楼？", row[0].getMessageInfo());
        assertEquals("it is the mother's own row", ChatInfo.Direction.Right, row[0].getDirection());
    }

    @Test
    public void checkUpMarkedDoneShowsSoAgain() throws Exception {
        Launches.signIn("13900000055");
        ActivityController<PrenatalPregnancyActivity> schedule = Robolectric.buildActivity(
                PrenatalPregnancyActivity.class).setup();
        ListView times = schedule.get().findViewById(R.id.listView);
        await("the four check-ups are listed", () -> times.getAdapter() != null && times.getAdapter().getCount() == 4);
        View done = schedule.get().findViewById(R.id.completeTv);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        await("the check-up shows done", () -> schedule.get().findViewById(R.id.completeIv).getVisibility() == View.VISIBLE);
        // Its reminder, on the day the date picker offers first (today).
        schedule.get().findViewById(R.id.setRemindTimeRl).performClick();
        for (TextView button : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        await("the reminder is set", () -> "产检提醒设置完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) schedule.get().findViewById(R.id.prenatalPregnancyDateTv)).getText().toString());

        ActivityController<PrenatalPregnancyActivity> again = Robolectric.buildActivity(
                PrenatalPregnancyActivity.class).setup();
        ListView listed = again.get().findViewById(R.id.listView);
        await("the schedule is listed again", () -> listed.getAdapter() != null && listed.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, again.get().findViewById(R.id.completeIv).getVisibility());
        assertEquals(View.GONE, again.get().findViewById(R.id.completeTv).getVisibility());
        TextView title = again.get().findViewById(R.id.prenatalTimesTv);
        await("the check-up's detail shows its title", () -> title.getText().length() > 0);
        assertEquals("第 3 次产检（24 周）", title.getText().toString());
        TextView remind = again.get().findViewById(R.id.prenatalPregnancyDateTv);
        await("her reminder shows again", () -> !"设置提醒时间".contentEquals(remind.getText()));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), remind.getText().toString());
        // The check-up's tool 孕期检查 opens the reminder screen on it, done: its mark taken back, its reminder set, done again.
        NoticeAntenatelActivity notice = checkUpScreen(again.get());
        TextView noticeDate = notice.findViewById(R.id.tv_date);
        await("the screen shows the check-up done", () -> noticeDate.getText().toString().endsWith("完成"));
        notice.findViewById(R.id.rb_alarm_check).performClick();
        tap("确定");
        await("its done mark is taken back: her reminder's day shows", () -> !noticeDate.getText().toString().endsWith("完成"));
        notice.findViewById(R.id.bt_set_alarm_time).performClick();
        tap("确定");
        await("the reminder is set there", () -> "产检提醒设置完成".equals(ShadowToast.getTextOfLatestToast()));
        notice.findViewById(R.id.rb_alarm_check).performClick();
        await("it is done again", () -> noticeDate.getText().toString().endsWith("完成"));
        NoticeAntenatelActivity reopened = checkUpScreen(again.get());
        await("reopened, it shows the day it was done", () -> (java.time.LocalDate.now() + " 完成")
                .equals(((TextView) reopened.findViewById(R.id.tv_date)).getText().toString()));

        // Another mother (the first signed out) has all four check-ups, that one not done and without her reminder.
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000155");
        ActivityController<PrenatalPregnancyActivity> hers = Robolectric.buildActivity(PrenatalPregnancyActivity.class).setup();
        ListView herTimes = hers.get().findViewById(R.id.listView);
        await("her four check-ups are listed", () -> herTimes.getAdapter() != null && herTimes.getAdapter().getCount() == 4);
        TextView herTitle = hers.get().findViewById(R.id.prenatalTimesTv);
        await("her check-up's detail shows its title", () -> herTitle.getText().length() > 0);
        assertEquals("第 3 次产检（24 周）", herTitle.getText().toString());
        assertEquals(View.VISIBLE, hers.get().findViewById(R.id.completeTv).getVisibility());
        assertEquals("设置提醒时间", ((TextView) hers.get().findViewById(R.id.prenatalPregnancyDateTv)).getText().toString());
        NoticeAntenatelActivity herNotice = checkUpScreen(hers.get());
        await("her reminder screen shows the check-up", () -> "第 3 次产检（24 周）".contentEquals(
                ((TextView) herNotice.findViewById(R.id.tv_alarm_title)).getText()));
        assertEquals("neither done nor reminded for her", View.GONE, herNotice.findViewById(R.id.tv_date).getVisibility());
    }

    /** The check-up reminder screen, opened from the schedule's tools row (its tile 孕期检查). */
    private static NoticeAntenatelActivity checkUpScreen(PrenatalPregnancyActivity schedule) throws Exception {
        androidx.recyclerview.widget.RecyclerView tools = schedule.findViewById(R.id.toolsRecyclerView);
        await("the check-up offers its tools", () -> tools.getAdapter() != null && tools.getAdapter().getItemCount() == 1);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 400);
        assertEquals("孕期检查", ((TextView) tools.getChildAt(0).findViewById(R.id.toolserviceGvItemTv)).getText().toString());
        tools.getChildAt(0).findViewById(R.id.toolserviceGvItemIv).performClick();
        Intent opened = shadowOf(schedule).getNextStartedActivity();
        assertEquals(NoticeAntenatelActivity.class.getName(), opened.getComponent().getClassName());
        NoticeAntenatelActivity notice = Robolectric.buildActivity(NoticeAntenatelActivity.class, opened).setup().get();
        await("the screen shows its check-up", () -> ((TextView) notice.findViewById(R.id.tv_alarm_title)).getText().length() > 0);
        return notice;
    }

    /** Taps the button of that text on the dialog shown last (a dialog fragment's once the looper has shown it). */
    private static void tap(String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (TextView button : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if (text.equals(button.getText().toString())) {
                button.performClick();
            }
        }
    }
}
