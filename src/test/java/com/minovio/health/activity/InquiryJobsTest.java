package com.minovio.health.activity;

import static com.minovio.health.activity.HospitalToolJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.DrugOrderSaveBean;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.health.widget.zxlv.XListViewHeader;
import com.sun.net.httpserver.HttpServer;
import app.binding.DrugConfirmOrderBinding;
import app.binding.DrugOrderCommitSuccessBinding;
import app.binding.DrugStoreBinding;
import app.binding.InquiryPrescriptionBinding;
import app.binding.MedicLogisticDetailBinding;
import app.binding.MedicOrderDetailBinding;
import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 42 and 43, signed in against the backend stand-in: the patients list opens the add form, a patient without a
 * name is refused, two patients are added and the list shows both when it shows again, and one kept without a gender opens her details; the prescription list of a
 * consultation's doctor shows the doctor's prescription to the seed's user whose it is, with its diagnosis, which opens its detail with its order and hospital; the
 * prescription's medicine (its quantity shown in its unit) is ordered for delivery from the drugstores screen, which shows a drugstore near by on the map
 * (an order without an address refused), saved unpaid (the prescription still offering the medicine), and once paid (the test's own markPaid) its details
 * show the receiver and its medicine and open its logistics, and the prescription says the medicine is on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((InquirySeeDoctorListResult.SeeDoctorInfo) list.getAdapter().getItem(i)).patientName);
        }
        return names;
    }

    /** Fills the add form that the list's "+" opened and submits it; returns the form. */
    private static ActivityController<InquiryAddSeeDoctorActivity> add(Intent opened, String name) {
        ActivityController<InquiryAddSeeDoctorActivity> form = Robolectric.buildActivity(
                InquiryAddSeeDoctorActivity.class, opened).setup();
        ((EditText) form.get().findViewById(R.id.SeeDoctorName_ET)).setText(name);
        form.get().findViewById(R.id.ChooseWoman_LL).performClick();
        ((TextView) form.get().findViewById(R.id.SeeDoctorBirth_ET)).setText("1995-06-01");
        ((EditText) form.get().findViewById(R.id.SeeDoctorPhoneNumber_ET)).setText("13912345678");
        form.get().findViewById(R.id.AddPerson_TV).performClick();
        return form;
    }

    @Test
    public void patientsAreAddedAndListed() throws Exception {
        Launches.signIn("13900000042");
        ActivityController<InquirySeeDoctorListActivity> list = Robolectric.buildActivity(
                InquirySeeDoctorListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.SeeDoctorListView);
        await("the list shows the user herself", () -> names(rows).size() == 1);

        for (String name : new String[] {"", "王小红", "李小兰"}) {
            list.get().findViewById(R.id.iv_search).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the list's + opens the add form", opened);
            assertEquals(InquiryAddSeeDoctorActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<InquiryAddSeeDoctorActivity> form = add(opened, name);
            if (name.isEmpty()) {
                assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
                assertTrue(!form.get().isFinishing());
            } else {
                await("the form closes once " + name + " is stored", () -> form.get().isFinishing());
            }
            form.pause().stop().destroy();
        }
        list.pause().resume();
        await("the list shows both patients", () -> names(rows).size() == 3);
        assertTrue(names(rows).toString(), names(rows).containsAll(List.of("王小红", "李小兰")));
    }

    @Test
    public void birthDateTappedAtOnceOpensThePicker() throws Exception {
        Launches.signIn("13900000042");
        Robolectric.buildActivity(InquiryAddSeeDoctorActivity.class).setup().get().findViewById(R.id.SeeDoctorBirth_ET).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Robolectric.buildActivity(InquirySeeDoctorPersonDetailsActivity.class, new Intent().putExtra("id",
                CommonUtil.getLoginInfo().getUserId())).setup().get().findViewById(R.id.SeeDoctorBirth_ET).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void editedPatientIsHandedBackAsSaved() throws Exception {
        Launches.signIn("13900000042");
        ActivityController<InquirySeeDoctorPersonDetailsActivity> edit = Robolectric.buildActivity(
                InquirySeeDoctorPersonDetailsActivity.class, new Intent().putExtra("id", CommonUtil.getLoginInfo().getUserId())).setup();
        EditText name = edit.get().findViewById(R.id.SeeDoctorName_ET);
        await("the patient is loaded", () -> name.length() > 0);
        name.setText("王小红");
        ((TextView) edit.get().findViewById(R.id.SeeDoctorBirth_ET)).setText("1995-06-01");
        edit.get().findViewById(R.id.AddPerson_TV).performClick();
        await("the edit is saved", () -> edit.get().isFinishing());
        InquirySeeDoctorListResult.SeeDoctorData saved = shadowOf(edit.get()).getResultIntent().getParcelableExtra("text");
        assertEquals("王小红 1995-06-01", saved.patientName + " " + saved.patientBirthday);
    }

    @Test
    public void patientKeptWithoutAGenderOpensHerDetails() throws Exception {
        Launches.signIn("13900000952");
        com.velraria.activity.MotherRecordsJobsTest.post(ApiUrls.ADD_SEE_DOCTOR, "patientName", "王小红", "patientMobile", "13912345678");
        ActivityController<InquirySeeDoctorListActivity> list = Robolectric.buildActivity(
                InquirySeeDoctorListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.SeeDoctorListView);
        await("the list shows her and the patient", () -> names(rows).size() == 2);
        rows.performItemClick(null, names(rows).indexOf("王小红"), 0);
        ActivityController<InquirySeeDoctorPersonDetailsActivity> details = Robolectric.buildActivity(
                InquirySeeDoctorPersonDetailsActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup();
        EditText name = details.get().findViewById(R.id.SeeDoctorName_ET);
        await("the patient is loaded", () -> name.length() > 0);
        assertEquals("王小红", name.getText().toString());
    }

    @Test
    public void prescriptionOfTheDoctorOpensItsDetail() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        // The consultation chat's prescription button hands the doctor.
        ActivityController<InquiryMyPrescriptionList> list = Robolectric.buildActivity(InquiryMyPrescriptionList.class,
                new Intent().putExtra(AppConstants.KEY_DOCTOR_ID, "301")).setup();
        ListView rows = list.get().findViewById(R.id.prescriptionListView);
        await("the doctor's prescription is listed", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() == rows.getHeaderViewsCount() + rows.getFooterViewsCount() + 1);
        assertEquals("诊断:妊娠期贫血", String.valueOf(((TextView) rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows)
                .findViewById(R.id.cld_tv)).getText()));
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InquiryPrescriptionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("951", detail.getStringExtra(AppConstants.keyOrderId));
        assertEquals("101", detail.getStringExtra("hospitalId"));
    }

    @Test
    public void prescriptionsRefreshedOfflineStopSpinning() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        XListView rows = Robolectric.buildActivity(InquiryMyPrescriptionList.class,
                new Intent().putExtra(AppConstants.KEY_DOCTOR_ID, "301")).setup().get().findViewById(R.id.prescriptionListView);
        await("the doctor's prescription is listed", () -> rows.getAdapter() != null);
        ApiServer.stop();
        com.minovio.health.widget.WidgetRulesTest.pullDown(rows);
        assertEquals("the pull refreshes", XListViewHeader.STATE_REFRESHING, rows.mHeaderView.getState());
        await("the failed refresh stops spinning", () -> rows.mHeaderView.getState() != XListViewHeader.STATE_REFRESHING);
    }

    @Test
    public void refusedSecondPageOfPrescriptionsStopsLoadingAndIsAskedAgain() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        ApiServer.stop();
        // A backend whose first page holds 15 of her prescriptions (of 2 pages) and which refuses the second page.
        StringBuilder page = new StringBuilder("{\"status\":\"200\",\"msg\":\"成功\",\"data\":{\"totalPages\":2,\"list\":[");
        for (int i = 0; i < 15; i++) {
            page.append(i == 0 ? "" : ",").append("{\"yyid\":\"").append(900 + i)
                    .append("\",\"cld\":\"妊娠期贫血\",\"createDate\":\"2026-12-01 09:30:00\"}");
        }
        String first = page.append("]}}").toString();
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("minovio.port", 8080)), 0);
        backend.createContext("/", exchange -> {
            String pageNo = String.valueOf(exchange.getRequestURI().getRawQuery()).replaceAll(".*pageNo=(\\d+).*", "$1");
            if (exchange.getRequestURI().getPath().endsWith("prescription/list")) {
                asked.add(pageNo);
            }
            byte[] body = ("1".equals(pageNo) ? first : "{\"status\":\"500\",\"msg\":\"系统繁忙\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        backend.start();
        try {
            XListView rows = Robolectric.buildActivity(InquiryMyPrescriptionList.class).setup().get()
                    .findViewById(R.id.prescriptionListView);
            await("the first page is listed", () -> rows.getAdapter() != null);
            android.view.View more = ReflectionHelpers.getField(rows, "mFooterView");
            more.performClick();
            await("the refused page stops loading", () -> !(boolean) ReflectionHelpers.getField(rows, "mPullLoading"));
            more.performClick();
            await("the second page is asked again", () -> asked.size() == 3);
            assertEquals(List.of("1", "2", "2"), asked);
        } finally {
            backend.stop(0);
        }
    }

    @Test
    public void drugstoreCloserThanAKilometreShowsItsDistance() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        ActivityController<DrugStoreActivity> near = Robolectric.buildActivity(DrugStoreActivity.class,
                new Intent().putExtra("key_medicine_id", "981")).setup();
        DrugStoreBinding nearBy = ReflectionHelpers.getField(near.get(), "mViewBinding");
        await("a drugstore near by is listed", () -> nearBy.drugStoreList.getAdapter() != null
                && nearBy.drugStoreList.getAdapter().getCount() == 1);
        assertEquals("0.50KM", String.valueOf(((TextView) nearBy.drugStoreList.getAdapter().getView(0, null,
                nearBy.drugStoreList).findViewById(R.id.distance)).getText()));
    }

    @Test
    public void medicineOfThePrescriptionIsOrderedForDelivery() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        // The prescription (issued today) with no logistics yet offers to take the medicine: the drugstores near by.
        ActivityController<InquiryPrescriptionActivity> detail = Robolectric.buildActivity(InquiryPrescriptionActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, "951").putExtra("hospitalId", "101")).setup();
        await("the prescription and its logistics are loaded", () -> ReflectionHelpers.getField(detail.get(), "mResultInfo") != null
                && ReflectionHelpers.getField(detail.get(), "mPF") != null);
        ((InquiryPrescriptionBinding) ReflectionHelpers.getField(detail.get(), "fViewBinding")).btnTakeMedicine.performClick();
        Intent stores = ConsultationOrderJobsTest.nextStarted(DrugStoreActivity.class);
        assertNotNull("the drugstores are opened", stores);
        assertEquals("981", stores.getStringExtra("key_medicine_id"));
        ActivityController<DrugStoreActivity> near = Robolectric.buildActivity(DrugStoreActivity.class, stores).setup();
        DrugStoreBinding nearBy = ReflectionHelpers.getField(near.get(), "mViewBinding");
        await("a drugstore near by is listed", () -> nearBy.drugStoreList.getAdapter() != null
                && nearBy.drugStoreList.getAdapter().getCount() == 1);
        nearBy.drugStoreList.performItemClick(null, 0, 0);
        Intent map = ConsultationOrderJobsTest.nextStarted(BaiduMapActivity.class);
        assertEquals("人民大药房", map.getStringExtra("title"));
        assertEquals(39.915, map.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertEquals(116.404, map.getDoubleExtra("LONGITUDE", 0), 1e-9);
        nearBy.gotoLineLayout.performClick();

        // Delivery: an order without an address is refused, then saved unpaid with Alipay.
        ActivityController<DrugConfirmAnOrderActivity> order = Robolectric.buildActivity(DrugConfirmAnOrderActivity.class,
                ConsultationOrderJobsTest.nextStarted(DrugConfirmAnOrderActivity.class)).setup();
        DrugConfirmOrderBinding form = ReflectionHelpers.getField(order.get(), "mViewBinding");
        await("the medicine's price is shown", () -> String.valueOf(form.bottomBar.priceText.getText()).contains("25"));
        // The medicine's row shows its quantity in its unit.
        assertEquals("2盒", String.valueOf(((TextView) form.medicineList.getAdapter().getView(0, null, form.medicineList)
                .findViewById(R.id.id_drug_unit_tv)).getText()));
        form.receiverInfo.nameEdit.setText("王小红");
        form.receiverInfo.phoneEdit.setText("13912345678");
        form.bottomBar.submitButton.performClick();
        assertEquals("亲，请填上收货地址", ShadowToast.getTextOfLatestToast());
        form.receiverInfo.addressEdit.setText("人民路 2 号");
        form.payBinding.aliPayLayout.performClick();
        form.bottomBar.submitButton.performClick();
        ConsultationOrderJobsTest.awaitUnpaid("350");
        assertEquals("an order in money", "RMB", ConsultationOrderJobsTest.unpaid("350").currency);
        await("the saved order comes back", () -> ReflectionHelpers.getField(order.get(), "saveBean") != null);
        String orderId = ((DrugOrderSaveBean) ReflectionHelpers.getField(order.get(), "saveBean")).data.orderId;
        // Unpaid, the prescription still offers to take the medicine: nothing is on its way yet.
        ActivityController<InquiryPrescriptionActivity> unpaid = Robolectric.buildActivity(InquiryPrescriptionActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, "951").putExtra("hospitalId", "101")).setup();
        await("the prescription and its logistics are loaded", () -> ReflectionHelpers.getField(unpaid.get(), "mPF") != null);
        InquiryPrescriptionBinding offered = ReflectionHelpers.getField(unpaid.get(), "fViewBinding");
        assertTrue(!"该处方药品正在为您配送".contentEquals(offered.tvMedicineTip.getText()));
        unpaid.pause().stop().destroy();

        // Once paid (the test's own markPaid and PayCallBack): the success screen, the order's details with its
        // receiver, and its logistics.
        assertTrue(server.markPaid(orderId));
        EventBus.getDefault().post("", "PayCallBack");
        Intent success = ConsultationOrderJobsTest.nextStarted(DrugOrderCommitSuccessActivity.class);
        assertEquals(orderId, success.getStringExtra(AppConstants.keyOrderId));
        ActivityController<DrugOrderCommitSuccessActivity> told = Robolectric.buildActivity(
                DrugOrderCommitSuccessActivity.class, success).setup();
        ((DrugOrderCommitSuccessBinding) ReflectionHelpers.getField(told.get(), "mViewBinding")).lookOrderDetail.performClick();
        ActivityController<MedicOrderDetailsActivity> details = Robolectric.buildActivity(MedicOrderDetailsActivity.class,
                ConsultationOrderJobsTest.nextStarted(MedicOrderDetailsActivity.class)).setup();
        MedicOrderDetailBinding shown = ReflectionHelpers.getField(details.get(), "mViewBinding");
        await("the order shows its receiver", () -> "王小红".equals(String.valueOf(shown.userNameTv.getText())));
        assertEquals("人民路 2 号", String.valueOf(shown.addressTv.getText()));
        // and its medicine, of the prescription its logistics name (yyid).
        await("its medicine is listed", () -> shown.medicList.getAdapter().getCount() == 1);
        android.view.View medicine = shown.medicList.getAdapter().getView(0, null, shown.medicList);
        assertEquals("叶酸片 2盒", ((TextView) medicine.findViewById(R.id.item_name)).getText() + " "
                + ((TextView) medicine.findViewById(R.id.item_num)).getText());
        shown.viewLogisticsBtn.performClick();
        Intent logistics = ConsultationOrderJobsTest.nextStarted(MedicLogisticDetailsActivity.class);
        assertEquals(orderId, logistics.getStringExtra(AppConstants.keyOrderId));
        ActivityController<MedicLogisticDetailsActivity> tracked = Robolectric.buildActivity(
                MedicLogisticDetailsActivity.class, logistics).setup();
        MedicLogisticDetailBinding tracking = ReflectionHelpers.getField(tracked.get(), "mViewBinding");
        assertEquals("处理中", String.valueOf(tracking.logisticState.getText()));
        await("the logistics are loaded", () -> "暂无".equals(String.valueOf(tracking.logisticTel.getText())));
        // and the prescription tells her the medicine is on its way.
        ActivityController<InquiryPrescriptionActivity> delivered = Robolectric.buildActivity(InquiryPrescriptionActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, "951").putExtra("hospitalId", "101")).setup();
        InquiryPrescriptionBinding onItsWay = ReflectionHelpers.getField(delivered.get(), "fViewBinding");
        await("the prescription says the medicine is on its way", () -> "该处方药品正在为您配送".contentEquals(onItsWay.tvMedicineTip.getText()));
    }

    @Test
    public void medicineOfAThousandOrMoreShowsItsTotal() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        String prescription = "{\"status\":\"200\",\"msg\":\"成功\",\"data\":[{\"yyid\":\"1\",\"recipeMedicines\":[{\"id\":\"1\","
                + "\"medicineId\":\"1\",\"quantity\":\"2\",\"price\":\"600\",\"hospitalMedicine\":{\"price\":\"600\","
                + "\"medicinePublic\":{\"normalName\":\"叶酸片\"}}}]}]}";
        ActivityController<DrugConfirmAnOrderActivity> order = Robolectric.buildActivity(DrugConfirmAnOrderActivity.class,
                new Intent().putExtra(AppConstants.keyResponse, prescription)).setup();
        DrugConfirmOrderBinding form = ReflectionHelpers.getField(order.get(), "mViewBinding");
        await("the total is shown", () -> form.medicineList.getAdapter() != null);
        assertEquals("¥ 1200元", String.valueOf(form.bottomBar.priceText.getText()));
        order.pause().stop().destroy();
    }

    @Test
    public void deliveryOrderWithQuotesInItsAddressIsListedWithItsMedicine() throws Exception {
        Launches.signIn(ServiceJobsTest.SEED_USER);
        String prescription = "{\"status\":\"200\",\"msg\":\"成功\",\"data\":[{\"yyid\":\"1\",\"recipeMedicines\":[{\"id\":\"1\","
                + "\"medicineId\":\"1\",\"quantity\":\"2\",\"price\":\"12.5\",\"hospitalMedicine\":{\"price\":\"12.5\","
                + "\"medicinePublic\":{\"normalName\":\"叶酸片\"}}}]}]}";
        ActivityController<DrugConfirmAnOrderActivity> order = Robolectric.buildActivity(DrugConfirmAnOrderActivity.class,
                new Intent().putExtra(AppConstants.keyResponse, prescription)).setup();
        DrugConfirmOrderBinding form = ReflectionHelpers.getField(order.get(), "mViewBinding");
        await("the medicine is listed", () -> form.medicineList.getAdapter() != null);
        form.receiverInfo.nameEdit.setText("王小红");
        form.receiverInfo.phoneEdit.setText("13912345678");
        // The order's ext keeps the address as JSON, its quotes escaped.
        form.receiverInfo.addressEdit.setText("人民路\"幸福里\"2号");
        form.payBinding.aliPayLayout.performClick();
        form.bottomBar.submitButton.performClick();
        ConsultationOrderJobsTest.awaitUnpaid("350");
        order.pause().stop().destroy();

        // My orders list the delivery with its medicine's name.
        ActivityController<com.minovio.member.SimpleActivity> list = Robolectric.buildActivity(com.minovio.member.SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.minovio.member.SimpleActivity.class).putExtra("style", "orders")
                        .putExtra("StatusBarColor", -1)).setup();
        androidx.recyclerview.widget.RecyclerView rows = list.get().findViewById(R.id.swipe_target);
        await("the order list loads", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        List<com.minovio.health.protocol.model.OrderListItemDataEntity> orders =
                ((com.minovio.order.OrderListAdapter) rows.getAdapter()).getDatas();
        int position = 0;
        while (!"350".equals(orders.get(position).module)) {
            position++;
        }
        rows.scrollToPosition(position);
        android.view.View screen = list.get().getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        String name = String.valueOf(((TextView) rows.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_name)).getText());
        assertTrue(name, name.startsWith("叶酸片"));
    }
}
