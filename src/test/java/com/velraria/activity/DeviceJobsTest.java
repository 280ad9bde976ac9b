package com.velraria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.RequestQueue;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.BloodsugarNoticeSettingActivity;
import com.minovio.health.activity.OrderDetailForOffLineDevActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.protocol.data.RequestHelper;
import com.velraria.bean.CalenderBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.util.NoticeDialog;
import com.minovio.health.utils.CommonUtil;

import com.velraria.activity.gls_spec.GlsBloodSugarActivity;
import com.velraria.service.BloodNoticeService;

import network.ApiUrls;
import notifysender.NotificationSender;
import server.ApiServer;
import start.Launches;

/**
 * Jobs of the device hub and its devices, each from the screen that opens it to its result through the backend
 * stand-in: a weight read from the scale's advertisement is saved with the mother's gestation; the hub shows the
 * records of a day picked on its calendar, and none of a day's edema on the next day picked; renting the fetal monitor it offers saves a lease order that stays unpaid,
 * with the package chosen before its page was left and resumed, and a lease order opened by its id alone shows its
 * detail;
 * the blood-sugar reminders switched on from the blood-sugar service start BloodNoticeService, which posts the reading
 * due at that hour, opening the glucose screen for it, where the value picked on its ruler is saved for that reading (the
 * next reminder opens its own); the hub's day shows the pressure (changed again on its screen), weight, sugar and girth
 * saved by their screens; a glucose reading is saved for the state chosen from its list, and the hub opens its day; a
 * meter's reading moved to the state chosen reads it on the meter page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void weightReadFromTheScaleIsSavedWithTheGestation() throws Exception {
        Launches.signIn("13900000063");
        String gestation = CommonUtil.getUserInfo().getMothersData().getGestation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        // the weight page, the scale chosen from its search
        BleConnectActivity screen = Robolectric.buildActivity(BleConnectActivity.class, new Intent()
                .putExtra("macaddr", "00:11:22:33:44:63").putExtra("lastWeight", "61.0")).setup().get();
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请链接设备秤量您的体重", ShadowToast.getTextOfLatestToast());
        // flags (02 01 06), then the scale's 20-byte frame: CA magic, locked, 0x0271 = 625 tenths, unit bits 0 (kg)
        byte[] advertised = {0x02, 0x01, 0x06, 0x15, (byte) 0xFF,
                (byte) 0xCA, 0x00, 0x00, 0x01, 0x00, 0x02, 0x71, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00};
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, advertised);
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:63");
        ((ScanCallback) MotherRecordsJobsTest.field(screen, "mScanCallback")).onScanResult(1,
                new ScanResult(scale, record, -60, System.nanoTime()));
        TextView value = screen.findViewById(R.id.tv_value);
        await(() -> value.getText().length() > 0);
        assertEquals("与上次相比体重增重1.5kg", ((TextView) screen.findViewById(R.id.tv_suggest)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        await(screen::isFinishing);
        String saved = MotherRecordsJobsTest.get(ApiUrls.API + "date/weight/list");
        assertTrue(saved, saved.contains("\"weight\":\"62.5\"")
                && saved.contains("\"gestation\":\"" + gestation.replace('+', ',') + "\""));
    }

    @Test
    public void weightReadInJinFromTheScaleIsSavedInKilograms() throws Exception {
        Launches.signIn("13900000463");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter.getDefaultAdapter().enable();
        BleConnectActivity screen = Robolectric.buildActivity(BleConnectActivity.class, new Intent()
                .putExtra("macaddr", "00:11:22:33:44:64").putExtra("lastWeight", "61.0")).setup().get();
        // the scale set to 斤: 0x04E2 = 1250 tenths, unit bits 08 (斤) in the frame's byte 11
        byte[] advertised = {0x02, 0x01, 0x06, 0x15, (byte) 0xFF,
                (byte) 0xCA, 0x00, 0x00, 0x01, 0x00, 0x04, (byte) 0xE2, 0x00, 0x00, 0x00, 0x00, 0x08, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00};
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, advertised);
        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:64");
        ((ScanCallback) MotherRecordsJobsTest.field(screen, "mScanCallback")).onScanResult(1,
                new ScanResult(scale, record, -60, System.nanoTime()));
        TextView value = screen.findViewById(R.id.tv_value);
        await(() -> value.getText().length() > 0);
        assertEquals("125.0", value.getText().toString());
        assertEquals("斤", ((TextView) screen.findViewById(R.id.tv_unit)).getText().toString());
        assertEquals("与上次相比体重增重1.5kg", ((TextView) screen.findViewById(R.id.tv_suggest)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        await(screen::isFinishing);
        String saved = MotherRecordsJobsTest.get(ApiUrls.API + "date/weight/list");
        assertTrue(saved, saved.contains("\"weight\":\"62.5\""));
    }

    @Test
    public void scaleIsSearchedFromHomeOnceAFetalRecordingIsOver() throws Exception {
        Launches.signIn("13900000465");
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        ActivityController<com.minovio.home.HomeActivity> home = Robolectric.buildActivity(com.minovio.home.HomeActivity.class).setup();
        // the fetal monitor recorded over Home; the recording over, she comes back to Home and taps the scale's entry
        home.pause().stop();
        app.sendBroadcast(new Intent("RecordFetalService_service_action_set_timely_data").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        home.restart().start().resume();
        home.get().StartConnectWeightDev();
        await(BluetoothAdapter.getDefaultAdapter()::isDiscovering);
        assertTrue("the scale is searched for", BluetoothAdapter.getDefaultAdapter().isDiscovering());
        home.pause().stop().destroy();
    }

    @Test
    public void hubShowsTheRecordsOfTheDayPickedOnItsCalendar() throws Exception {
        Launches.signIn("13900000066");
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        MotherRecordsJobsTest.post(ApiUrls.SaveNoteUrl, "type", "4", "sbp", "117", "dbp", "75",
                "dateFormat", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday));
        // today's list is asked for more than once on opening (the list, the pager's week, today's day marked):
        // all those answers must be in before the picked day's, or a late one shows today's blank again
        RequestQueue queue = (RequestQueue) MotherRecordsJobsTest.field(RequestHelper.getInstance(), "queue");
        AtomicInteger listsLoading = new AtomicInteger();
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (request.getUrl().contains(DeviceUrlConfig.NoteListUrl)) {
                listsLoading.addAndGet(event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1
                        : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0);
            }
        };
        queue.addRequestEventListener(counter);
        DeviceActivity hub = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView pressure = hub.findViewById(R.id.item_sbp_value);
        await(() -> pressure.getText().length() > 0 && listsLoading.get() == 0);
        queue.removeRequestEventListener(counter);
        assertEquals("_mmHg", pressure.getText().toString()); // none today
        hub.findViewById(R.id.time_tv).performClick();
        Intent calendar = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(CalenderActivity.class.getName(), calendar.getComponent().getClassName());
        shadowOf(hub).receiveResult(calendar, Activity.RESULT_OK, new Intent().putExtra("date", yesterday));
        await(() -> pressure.getText().toString().equals("117mmHg"));
        assertEquals("117mmHg", pressure.getText().toString());
    }

    /** The calendar's page of a month that starts on a Sunday (March 2026) opens with its 1st, in the Sunday column. */
    @Test
    public void calendarMonthStartingOnSundayOpensWithItsFirst() {
        Calendar march = Calendar.getInstance();
        march.set(2026, Calendar.MARCH, 15);
        CalenderBean page = com.velraria.util.CalenderUtil.getAllDate(march).get(10); // the pages: the last 11 months
        assertEquals("2026-03", page.getMonthOfYear());
        assertEquals("1", page.getDates().get(0).getDay());
        assertEquals("2026-03-01", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(page.getDates().get(0).getDate()));
    }

    @Test
    public void hubDayPickedAfterADayWithEdemaShowsNoneOfIt() throws Exception {
        Launches.signIn("13900000266");
        Date yesterday = new Date(System.currentTimeMillis() - 86400000L);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(yesterday);
        MotherRecordsJobsTest.post(ApiUrls.SaveNoteUrl, "type", "4", "sbp", "117", "dbp", "75", "dateFormat", day);
        MotherRecordsJobsTest.post(ApiUrls.SaveNoteUrl, "type", "8", "value", "1", "dateFormat", day);
        // as above, every list asked for on opening is answered before a day is picked
        RequestQueue queue = (RequestQueue) MotherRecordsJobsTest.field(RequestHelper.getInstance(), "queue");
        AtomicInteger listsLoading = new AtomicInteger();
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (request.getUrl().contains(DeviceUrlConfig.NoteListUrl)) {
                listsLoading.addAndGet(event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1
                        : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0);
            }
        };
        queue.addRequestEventListener(counter);
        DeviceActivity hub = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView pressure = hub.findViewById(R.id.item_sbp_value);
        TextView edema = hub.findViewById(R.id.item_edema_detail);
        await(() -> pressure.getText().length() > 0 && listsLoading.get() == 0);
        queue.removeRequestEventListener(counter);
        for (Date picked : new Date[] {yesterday, new Date()}) {
            hub.findViewById(R.id.time_tv).performClick();
            shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("date", picked));
            String shown = picked == yesterday ? "117mmHg" : "_mmHg";
            await(() -> pressure.getText().toString().equals(shown));
            assertEquals(picked == yesterday ? "轻微水肿" : "", edema.getText().toString());
        }
    }

    @Test
    public void hubShowsTheDaysPressureWeightSugarAndGirthAsTheirScreensSaveThem() throws Exception {
        Launches.signIn("13900000166");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 86400000L));
        MotherRecordsJobsTest.post(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", today, "sbp", "118", "dbp", "76");
        MotherRecordsJobsTest.post(ApiUrls.ADD_DATE_WEIGHT, "dateFormat", today, "weight", "58.5", "gestation", "24,1");
        MotherRecordsJobsTest.post(ApiUrls.ADD_DATE_WEIGHT, "dateFormat", yesterday, "weight", "58.0", "gestation", "24,0");
        MotherRecordsJobsTest.post(ApiUrls.BLOOD_SUGAR_SAVE, "dateFormat", today, "fpg", "5.1");
        MotherRecordsJobsTest.post(ApiUrls.SAVE_GIRTH_URL, "dateFormat", today, "girth", "90.0", "gestation", "24,1");
        // the day's pressure changed on its screen, which opens with it; emptied first, it can't be saved
        BloodPressureActivity change = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        EditText systolic = change.findViewById(R.id.bl_sbp_value_edit);
        await(() -> "118".equals(systolic.getText().toString()));
        assertEquals("118", systolic.getText().toString());
        systolic.setText("");
        assertTrue(!change.findViewById(R.id.bl_sugar_commit).isEnabled());
        systolic.setText("125");
        change.findViewById(R.id.bl_sugar_commit).performClick();
        await(change::isFinishing);
        DeviceActivity hub = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        TextView pressure = hub.findViewById(R.id.item_sbp_value);
        TextView weight = hub.findViewById(R.id.item_weight_detail);
        TextView girth = hub.findViewById(R.id.item_fuwei_detail);
        TextView fasting = hub.findViewById(R.id.fpg_value);
        await(() -> pressure.getText().toString().equals("125mmHg") && girth.getText().toString().startsWith("90"));
        assertEquals("125mmHg", pressure.getText().toString());
        assertEquals("58.5KG", weight.getText().toString()); // today's, not yesterday's
        assertEquals("90.0CM", girth.getText().toString());
        assertEquals("5.1mmol/L", fasting.getText().toString());
        // the hub's day of the pregnancy is her profile's (the weight screen's)
        String[] gestation = CommonUtil.getUserInfo().getMothersData().getGestation().split("\\+");
        String day = ((TextView) hub.findViewById(R.id.time_tv)).getText().toString();
        assertTrue(day, day.endsWith("孕" + gestation[0] + "周" + gestation[1] + "天"));
    }

    @Test
    public void glucoseReadingSavedForTheStateChosenFromItsList() throws Exception {
        Launches.signIn("13900000171");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        GlsBloodSugarActivity glucose = Robolectric.buildActivity(GlsBloodSugarActivity.class,
                new Intent().putExtra("BSS_RECORD_TIME", today + " 20:30:00")).setup().get();
        ((View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.linSelectValue")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.DialogFragment) glucose.getFragmentManager().findFragmentByTag("CommonDialogFragment")).getView()
                .findViewById(R.id.item_tv_comfirm).performClick();
        String picked = ((TextView) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.bsValue")).getText().toString();
        View save = (View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.btnSave");
        save.performClick();
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        TextView state = (TextView) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.state");
        // 早餐后 chosen, then changed to 睡前 (the seventh of the list)
        for (int position : new int[] {1, 6}) {
            state.performClick();
            ListView states = ((android.widget.PopupWindow) MotherRecordsJobsTest.field(glucose, "popupWindow"))
                    .getContentView().findViewById(R.id.listView);
            states.performItemClick(null, position, position);
        }
        assertEquals("睡前", state.getText().toString());
        save.performClick();
        await(glucose::isFinishing);
        String saved = MotherRecordsJobsTest.get(ApiUrls.BLOOD_SUGAR_BY_DATE + "?dateFormat=" + today);
        assertTrue(saved, !picked.isEmpty() && saved.contains("\"bsthbs\":{\"value\":\"" + picked + "\"")
                && !saved.contains("\"abthbs\":{\"value\":\"" + picked + "\""));
        // the hub's day holds the reading: its four meal slots show none of theirs
        DeviceActivity hub = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        TextView fasting = hub.findViewById(R.id.fpg_value);
        await(() -> "暂无数据".equals(fasting.getText().toString()));
        assertEquals("暂无数据", fasting.getText().toString());
    }

    @Test
    public void glucoseReadingRecordedFromTheDataTabIsShownThereOnReturn() throws Exception {
        Launches.signIn("13900000271");
        org.robolectric.android.controller.ActivityController<BloodSugarServiceActivity> service =
                Robolectric.buildActivity(BloodSugarServiceActivity.class).setup();
        View none = (View) MotherRecordsJobsTest.field(service.get(), "Datafragment.binding.bossNodata");
        await(() -> none.getVisibility() == View.VISIBLE);
        while (shadowOf(service.get()).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        ((View) MotherRecordsJobsTest.field(service.get(), "Datafragment.binding.nodataAddRecord")).performClick();
        org.robolectric.android.controller.ActivityController<GlsBloodSugarActivity> screen =
                Robolectric.buildActivity(GlsBloodSugarActivity.class, shadowOf(service.get()).getNextStartedActivity()).setup();
        GlsBloodSugarActivity glucose = screen.get();
        View save = (View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.btnSave");
        save.performClick();
        assertEquals("请记录血糖值", ShadowToast.getTextOfLatestToast());
        ((View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.linSelectValue")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.DialogFragment) glucose.getFragmentManager().findFragmentByTag("CommonDialogFragment")).getView()
                .findViewById(R.id.item_tv_comfirm).performClick();
        ((View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.state")).performClick();
        ((ListView) ((android.widget.PopupWindow) MotherRecordsJobsTest.field(glucose, "popupWindow")).getContentView()
                .findViewById(R.id.listView)).performItemClick(null, 5, 5); // 晚餐后
        save.performClick();
        await(glucose::isFinishing);
        // the screen closes, and the data tab shown again lists the day
        service.pause();
        screen.pause().stop().destroy();
        service.resume();
        await(() -> none.getVisibility() == View.GONE);
        androidx.recyclerview.widget.RecyclerView days = (androidx.recyclerview.widget.RecyclerView)
                MotherRecordsJobsTest.field(service.get(), "Datafragment.binding.mRecycle");
        assertEquals(1, days.getAdapter().getItemCount());
    }

    @Test
    public void knowledgePageLoadedWhileTheDataTabIsShownEndsItsLoading() throws Exception {
        Launches.signIn("13900000274");
        for (int i = 0; i < 20; i++) { // two full pages of 10
            MotherRecordsJobsTest.post(ApiUrls.API + "knowledge/wiki/save", "categoryId", "a0001", "title", "血糖知识" + i);
        }
        BloodSugarServiceActivity service = Robolectric.buildActivity(BloodSugarServiceActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager tabs =
                (androidx.viewpager.widget.ViewPager) MotherRecordsJobsTest.field(service, "mViewBinding.bssViewPager");
        tabs.setCurrentItem(1);
        ListView list = (ListView) MotherRecordsJobsTest.field(service, "Knowledgefragment.binding.knowledgeList");
        int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
        await(() -> list.getAdapter().getCount() == rows + 10);
        View more = (View) MotherRecordsJobsTest.field(list, "mFooterView");
        more.performClick(); // the next page, then the data tab before it comes
        tabs.setCurrentItem(0);
        await(() -> list.getAdapter().getCount() == rows + 20);
        assertEquals(View.GONE, ((View) MotherRecordsJobsTest.field(more, "mProgressBar")).getVisibility());
    }

    @Test
    public void meterReadingIsSavedForTheStateChosenFromItsList() throws Exception {
        Launches.signIn("13900000371");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        GlsBloodSugarActivity glucose = Robolectric.buildActivity(GlsBloodSugarActivity.class,
                new Intent().putExtra("BSS_RECORD_TIME", today + " 21:30:00")).setup().get();
        Object dev = MotherRecordsJobsTest.field(glucose, "devRecordViewBinding");
        TextView state = (TextView) MotherRecordsJobsTest.field(dev, "stateText");
        state.performClick();
        assertEquals("请先连接设备", ShadowToast.getTextOfLatestToast());
        // the meter connected sends its reading of 21:30 (6.2 mmol/L), which the screen shows and keeps
        java.lang.reflect.Field connected = GlsBloodSugarActivity.class.getDeclaredField("mConnected");
        connected.setAccessible(true);
        connected.set(glucose, true);
        com.velraria.bean.GlucoseBean reading = new com.velraria.bean.GlucoseBean(0, today + " 21:30:00");
        reading.ConcentrationValue = 0.0062f;
        reading.Sequence = 7;
        glucose.showRecentlyRecord(reading);
        await(() -> {
            try {
                return MotherRecordsJobsTest.get(ApiUrls.API + "blood/sugar/list").contains("\"6.2\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // its date, time and value fill the record's fields
        assertEquals(today + " 21:30:00 6.2", ((TextView) MotherRecordsJobsTest.field(dev, "dataText")).getText() + " "
                + ((TextView) MotherRecordsJobsTest.field(dev, "dataTimeText")).getText() + " "
                + ((TextView) MotherRecordsJobsTest.field(dev, "bsValueText")).getText());
        // 睡前 chosen from the list, then saved: the reading moves to it
        RequestQueue queue = (RequestQueue) MotherRecordsJobsTest.field(RequestHelper.getInstance(), "queue");
        String[] sent = new String[1];
        RequestQueue.RequestEventListener watch = (request, event) -> {
            try {
                if (request.getUrl().startsWith(ApiUrls.TRANSFER_BLOOD_SUGAR) && event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    sent[0] = java.net.URLDecoder.decode(new String(request.getBody(), "UTF-8"), "UTF-8");
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        queue.addRequestEventListener(watch);
        state.performClick();
        ((ListView) ((android.widget.PopupWindow) MotherRecordsJobsTest.field(glucose, "popupWindow")).getContentView()
                .findViewById(R.id.listView)).performItemClick(null, 6, 6);
        assertEquals("睡前", state.getText().toString());
        // the page's reading reads it too
        assertEquals("睡前", ((TextView) MotherRecordsJobsTest.field(dev, "itemMiscBloodSugarMealNameTv")).getText().toString());
        ((View) MotherRecordsJobsTest.field(dev, "btnSave")).performClick();
        await(() -> sent[0] != null);
        queue.removeRequestEventListener(watch);
        assertTrue(String.valueOf(sent[0]), sent[0] != null && sent[0].contains("\"bsthbs\":\"6.2\""));
        await(glucose::isFinishing);
        // the blood-sugar service's data tab shows the day's reading under 睡前, and no longer under 空腹, where it came in
        BloodSugarServiceActivity service = Robolectric.buildActivity(BloodSugarServiceActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView days = (androidx.recyclerview.widget.RecyclerView)
                MotherRecordsJobsTest.field(service, "Datafragment.binding.mRecycle");
        await(() -> days.getChildCount() > 0);
        assertEquals(1, days.getAdapter().getItemCount());
        TextView bedtime = days.getChildAt(0).findViewById(R.id.bsthbsValue);
        assertEquals("6.2", bedtime.getText().toString());
        assertEquals(View.VISIBLE, bedtime.getVisibility());
        assertEquals(View.GONE, days.getChildAt(0).findViewById(R.id.fpgValue).getVisibility());
    }

    @Test
    public void rentingTheMonitorSavesALeaseOrderThatStaysUnpaid() throws Exception {
        Launches.signIn("13900000067");
        // the hub opened for the fetal monitor: no lease yet, so it offers one
        DeviceActivity hub = Robolectric.buildActivity(DeviceActivity.class, new Intent().putExtra("type", "1")).setup().get();
        NoticeDialog[] shown = new NoticeDialog[1];
        await(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                shown[0] = dialog instanceof NoticeDialog ? (NoticeDialog) dialog : shown[0];
            }
            return shown[0] != null;
        });
        NoticeDialog offer = shown[0];
        assertEquals("尚未租赁设备，是否前去租赁?", ((TextView) MotherRecordsJobsTest.field(offer, "messageTv")).getText().toString());
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        ((View) MotherRecordsJobsTest.field(offer, "enterTv")).performClick();
        Intent lease = shadowOf(hub).getNextStartedActivity();
        OrderVerifyActivity2 order = Robolectric.buildActivity(OrderVerifyActivity2.class, lease).setup().get();
        ListView packages = order.findViewById(R.id.orderVerify2Listv);
        await(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2
                && ((TextView) order.findViewById(R.id.orderVerify2DepositTv)).getText().toString().equals("500元"));
        packages.getAdapter().getView(0, null, packages).performClick(); // 30 days, 299 yuan
        ((EditText) order.findViewById(R.id.orderVerify2editIdNo)).setText("110101199001011234");
        ((EditText) order.findViewById(R.id.orderVerify2editAge)).setText("30");
        ((EditText) order.findViewById(R.id.orderVerify2adrEdt)).setText("人民路 8 号");
        order.findViewById(R.id.orderVerify2AlipayPayLlay2).performClick();
        order.findViewById(R.id.orderVerify2PayBtn).performClick();
        assertEquals("请查看协议后勾选!", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.orderVerify2ProtocolLlay2).performClick();
        order.findViewById(R.id.orderVerify2PayBtn).performClick();
        String[] orders = new String[1];
        await(() -> {
            try {
                orders[0] = MotherRecordsJobsTest.get(ApiUrls.API + "order/list?module=610");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return orders[0].contains("leasePrice");
        });
        // 299 for 30 days, the supplies pack (20) ticked as offered, the deposit (500); the lease's phone as filled in
        assertTrue(orders[0], orders[0].contains("\"leasePrice\":\"299\"") && orders[0].contains("\"amount\":\"819")
                && orders[0].contains("\"phone\":\"13900000067\"") && orders[0].contains("\"payStatus\":\"0\""));
    }

    @Test
    public void leaseKeepsThePackageChosenWhenItsPageComesBack() throws Exception {
        Launches.signIn("13900000167");
        RequestQueue queue = (RequestQueue) MotherRecordsJobsTest.field(RequestHelper.getInstance(), "queue");
        AtomicInteger leaseChecks = new AtomicInteger();
        AtomicInteger leaseLists = new AtomicInteger();
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (request.getUrl().startsWith(ApiUrls.MY_DEVICE_INFO) && event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                leaseChecks.incrementAndGet();
            } else if (request.getUrl().startsWith(ApiUrls.API + "lease/")) {
                leaseLists.addAndGet(event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1
                        : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0);
            }
        };
        queue.addRequestEventListener(counter);
        ActivityController<OrderVerifyActivity2> controller = Robolectric.buildActivity(OrderVerifyActivity2.class, new Intent()
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.fromActivity), 1)).setup();
        OrderVerifyActivity2 order = controller.get();
        ListView packages = order.findViewById(R.id.orderVerify2Listv);
        await(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2 && leaseLists.get() == 0
                && ((TextView) order.findViewById(R.id.orderVerify2DepositTv)).getText().toString().equals("500元"));
        packages.getAdapter().getView(0, null, packages).performClick(); // 30 days, 299 yuan
        ((EditText) order.findViewById(R.id.orderVerify2editIdNo)).setText("110101199001011234");
        ((EditText) order.findViewById(R.id.orderVerify2editAge)).setText("30");
        ((EditText) order.findViewById(R.id.orderVerify2adrEdt)).setText("人民路 8 号");
        // she reads the agreement on its own page and comes back to pay: the page resumes and checks her lease again
        controller.pause().stop().restart().resume();
        await(() -> leaseChecks.get() == 2 && leaseLists.get() == 0);
        queue.removeRequestEventListener(counter);
        order.findViewById(R.id.orderVerify2ProtocolLlay2).performClick();
        order.findViewById(R.id.orderVerify2AlipayPayLlay2).performClick();
        order.findViewById(R.id.orderVerify2PayBtn).performClick();
        String[] orders = new String[1];
        await(() -> {
            try {
                orders[0] = MotherRecordsJobsTest.get(ApiUrls.API + "order/list?module=610");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return orders[0].contains("leasePrice");
        });
        // the package she chose (299 for 30 days), with the supplies pack (20) and the deposit (500)
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + orders[0], orders[0].contains("\"leasePrice\":\"299\"")
                && orders[0].contains("\"amount\":\"819"));
    }

    @Test
    public void leaseOrderOpenedByItsIdAloneShowsItsDetail() throws Exception {
        Launches.signIn("13900000267");
        MotherRecordsJobsTest.post(ApiUrls.ORDER_SAVE, "module", "610", "amount", "819", "deposit", "500", "currency", "RMB",
                "orderItems[0].quantity", "1", "orderItems[0].price", "299");
        String listed = MotherRecordsJobsTest.get(ApiUrls.API + "order/list?module=610");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"orderId\":\"(\\w+)\"").matcher(listed);
        java.util.regex.Matcher number = java.util.regex.Pattern.compile("\"orderNum\":\"(\\w+)\"").matcher(listed);
        assertTrue(listed, id.find() && number.find());
        // opened as the order's detail hands it on, by its id alone, on a phone whose location is allowed but switched off
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager location = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        OrderDetailForOffLineDevActivity detail = Robolectric.buildActivity(OrderDetailForOffLineDevActivity.class,
                new Intent().putExtra(AppConstants.keyOrderId, id.group(1))).setup().get();
        TextView shown = (TextView) MotherRecordsJobsTest.field(detail, "OrderNum");
        await(() -> shown.getText().length() > 0);
        assertEquals(number.group(1), shown.getText().toString());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void monitorBoughtWithHerWalletShowsWhatIsLeftToPayAfterARefresh() throws Exception {
        Launches.signIn("13900008001"); // her wallet holds 12.50
        // the shop's fetal monitor (type 11) opens its order page as VoteWebActivity opens it
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), com.minovio.member.SimpleActivity.class)
                .putExtra("style", "orderTaixin").putExtra("module", "625").putExtra("userWallet", true);
        com.minovio.member.SimpleActivity page = Robolectric.buildActivity(com.minovio.member.SimpleActivity.class, buy)
                .setup().get();
        TextView price = page.findViewById(R.id.PayMoneyTv);
        View wallet = page.findViewById(R.id.switchButton);
        await(() -> "299.00".equals(price.getText().toString()) && wallet.isEnabled()
                && "¥12.50".equals(((TextView) page.findViewById(R.id.balance_value)).getText().toString()));
        wallet.performClick();
        assertEquals("286.5", price.getText().toString());
        // she pulls the page to refresh it, the wallet still ticked: what is left to pay stays shown
        com.aspsine.swipetoloadlayout.SwipeToLoadLayout refresh = page.findViewById(R.id.mRefresh);
        refresh.setRefreshing(true);
        await(() -> !refresh.isRefreshing());
        assertEquals("286.5", price.getText().toString());
        ((EditText) page.findViewById(R.id.editName)).setText("小美");
        ((EditText) page.findViewById(R.id.editPhone)).setText("13900008001");
        ((EditText) page.findViewById(R.id.editAddr)).setText("人民路 8 号");
        page.findViewById(R.id.orderVerifyAlipayPayLlay2).performClick();
        page.findViewById(R.id.orderPayBtn).performClick();
        String[] orders = new String[1];
        await(() -> {
            try {
                orders[0] = MotherRecordsJobsTest.get(ApiUrls.API + "order/list?module=625");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return orders[0].contains("payAmount");
        });
        assertTrue(orders[0], orders[0].contains("\"payAmount\":286.5"));
    }

    @Test
    public void bloodSugarReminderOpensTheReadingDueWhichIsSavedByHand() throws Exception {
        Launches.signIn("13900000072");
        android.app.Application app = RuntimeEnvironment.getApplication();
        BloodSugarServiceActivity service = Robolectric.buildActivity(BloodSugarServiceActivity.class).setup().get();
        while (shadowOf(service).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        ((View) MotherRecordsJobsTest.field(service, "mViewBinding.baseTitle.rightImageTwo")).performClick();
        Intent opened = shadowOf(service).getNextStartedActivity();
        BloodsugarNoticeSettingActivity setting = Robolectric.buildActivity(BloodsugarNoticeSettingActivity.class, opened).setup().get();
        while (shadowOf(app).getNextStartedService() != null) {
            // services the sign-in started
        }
        ((View) MotherRecordsJobsTest.field(setting, "mVewBinding.switchImage")).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BloodNoticeService.class.getName(), started.getComponent().getClassName());
        // the reminder due is chosen by the hour of the day: the phone's clock set to 15 o'clock, the 14:00 one is due
        TimeZone zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+d", 15 - hour)));
        try {
            Robolectric.buildService(BloodNoticeService.class, started).create().startCommand(0, 1);
        } finally {
            TimeZone.setDefault(zone);
        }
        android.app.Notification notice = shadowOf((android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getNotification(NotificationSender.NOTIFICATION_ID);
        assertEquals("您今天中午的饭后两小时血糖还未测量，点击开始!", notice.extras.getString(android.app.Notification.EXTRA_TEXT));
        Intent reading = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(GlsBloodSugarActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("althbs", reading.getStringExtra("BSS_RECORD_STATE"));
        // the glucose screen it opens, on that reading: the value picked on the ruler is saved for it
        GlsBloodSugarActivity glucose = Robolectric.buildActivity(GlsBloodSugarActivity.class, reading).setup().get();
        View save = (View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.btnSave");
        save.performClick();
        assertEquals("请记录血糖值", ShadowToast.getTextOfLatestToast());
        ((View) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.linSelectValue")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.DialogFragment) glucose.getFragmentManager().findFragmentByTag("CommonDialogFragment")).getView()
                .findViewById(R.id.item_tv_comfirm).performClick();
        String picked = ((TextView) MotherRecordsJobsTest.field(glucose, "userRecordViewBinding.bsValue")).getText().toString();
        save.performClick();
        await(glucose::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String saved = MotherRecordsJobsTest.get(ApiUrls.BLOOD_SUGAR_BY_DATE + "?dateFormat="
                + reading.getStringExtra("BSS_RECORD_TIME").substring(0, 10));
        assertTrue(saved, !picked.isEmpty() && saved.contains("\"althbs\":{\"value\":\"" + picked + "\""));
        // the next reminder (21 o'clock: after dinner) opens its own reading, not the first one's
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+d", 21 - hour)));
        try {
            Robolectric.buildService(BloodNoticeService.class, started).create().startCommand(0, 2);
        } finally {
            TimeZone.setDefault(zone);
        }
        android.app.Notification next = shadowOf((android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getNotification(NotificationSender.NOTIFICATION_ID);
        assertEquals("adthbs", shadowOf(next.contentIntent).getSavedIntent().getStringExtra("BSS_RECORD_STATE"));
    }
}
