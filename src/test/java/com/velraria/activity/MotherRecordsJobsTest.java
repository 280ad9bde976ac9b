package com.velraria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.activity.ChartLineActivity;
import com.minovio.health.activity.DiaryDetailActivity;
import com.minovio.health.activity.FetusRecodeWeight;
import com.minovio.health.activity.DiaryRecodeEditActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregrentWeekReportActivity;
import com.minovio.health.activity.StatisticsDetailsActivity;
import com.minovio.health.activity.DiaryRecodeListActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.htmledittext.HtmlEditText;
import com.minovio.health.widget.mLineChartView;
import com.minovio.health.widget.strickylistheaders.StickyListHeadersListView;
import com.velraria.adapter.RecordGongsuoAdapter;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.service.FetalQuickenService2;
import com.velraria.util.NoticeDialog;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Jobs of the mother's records, each from the screen that opens it to its result through the backend stand-in: a
 * weight recorded for a day carries the mother's gestation (weeks and days) and shows on its day beside her girth, a fetal weight estimated from the scan's
 * measurements is saved for the day picked and shown again, a diary written is listed and opens again (one whose line names img without a picture too), a contraction timed is saved with the tip for it, the day's contractions are listed and one is deleted,
 * and fetal movements counted through
 * FetalQuickenService2 are saved at the session's end and open their result; the statistics' weight detail lists
 * the saved weights, and a girth and a fundal height picked on their rulers are saved and shown again; an oedema and
 * a bloody show recorded for a day on their calendars are marked there and listed on their detail screens, and a
 * blood sugar entered by hand is listed in its history and opens again graded, and (saved from her other phone) changed on
 * its day's screen is listed once with the new value, which the hub shows; the health file without her sugar shows none; the weight screen's week report opens the form, whose analysis is the
 * week's report; the weight screen's week range is her weight before the pregnancy and the week's gain; fetal movements
 * counted at another time of day than the day's other count keep both, and counted again at that time replace its count.
 */
@RunWith(RobolectricTestRunner.class)
public class MotherRecordsJobsTest {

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

    /** Starts the fetal-movement count on the screen and runs the service it asks for. */
    private static ServiceController<FetalQuickenService2> startCounting(QuickenFetalActivity screen) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services the sign-in started
        }
        screen.findViewById(R.id.lin_click_code).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        ServiceController<FetalQuickenService2> service = Robolectric.buildService(FetalQuickenService2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return service;
    }

    /** The value of a field (a dotted path of fields) that the screen keeps to itself. */
    public static Object field(Object owner, String path) throws Exception {
        for (String name : path.split("\\.")) {
            Class<?> type = owner.getClass();
            Field field = null;
            while (field == null) {
                try {
                    field = type.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw e;
                    }
                }
            }
            field.setAccessible(true);
            owner = field.get(owner);
        }
        return owner;
    }

    public static String get(String url) throws Exception {
        String query = (url.contains("?") ? "&" : "?") + "token=" + URLEncoder.encode(CommonUtil.getToken(), "UTF-8");
        try (InputStream in = new URL(url + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Fields posted as the app posts them (a form with the user's token). */
    public static void post(String url, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(CommonUtil.getToken(), "UTF-8"));
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().close();
    }

    /** The weight screen that her weight and height before the pregnancy open (the height forgotten first, where asked). */
    private static Object weightScreenAfter(String weightBefore, String height, boolean forgetHeight) throws Exception {
        WeightRecodeActivity before = Robolectric.buildActivity(WeightRecodeActivity.class).setup().get();
        ((EditText) before.findViewById(R.id.pregnancyWeightEt)).setText(weightBefore);
        if (forgetHeight) {
            before.findViewById(R.id.lookSuggest).performClick();
            assertEquals("孕前身高不能为空", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) before.findViewById(R.id.pregnancyHeightEt)).setText(height);
        before.findViewById(R.id.lookSuggest).performClick();
        await(before::isFinishing);
        YunQiWeightRecodeActivity screen = Robolectric.buildActivity(YunQiWeightRecodeActivity.class,
                shadowOf(before).getNextStartedActivity()).setup().get();
        Object weights = field(screen, "mwf");
        LinearLayout days = (LinearLayout) field(weights, "motherWeightContainerLL");
        await(() -> days.getChildCount() > 0);
        return weights;
    }

    /** Today's row of the weight screen changed to this weight; her weights as listed once it is saved. */
    private static String changeTodaysWeight(Object weights, float value) throws Exception {
        return changeWeight(weights, 1, value);
    }

    /** The row this many days back (1: today's) changed to this weight; her weights as listed once it is saved. */
    private static String changeWeight(Object weights, int back, float value) throws Exception {
        LinearLayout days = (LinearLayout) field(weights, "motherWeightContainerLL");
        days.getChildAt(days.getChildCount() - back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field weight = weights.getClass().getDeclaredField("alterWeight");
        weight.setAccessible(true);
        weight.set(weights, value);
        View popup = ((android.widget.PopupWindow) field(weights, "popupWindow")).getContentView();
        popup.findViewById(R.id.determine).performClick();
        String[] answer = new String[1];
        await(() -> {
            try {
                answer[0] = get(ApiUrls.API + "date/weight/list");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return answer[0].contains("\"" + value + "\"");
        });
        return answer[0];
    }

    @Test
    public void weightRecordedForTodayCarriesTheGestation() throws Exception {
        Launches.signIn("13900000061");
        String gestation = CommonUtil.getUserInfo().getMothersData().getGestation();
        // her girth of today entered first
        post(ApiUrls.SAVE_GIRTH_URL, "dateFormat", CommonUtil.getCurrentDate("yyyy-MM-dd"), "girth", "93.5", "gestation", gestation.replace('+', ','));
        Object weights = weightScreenAfter("45", "158", true);
        // the week's range is her 45 kg and the 26th week's gain of her BMI's grade (17.6, thin: 0.5 + 12 x 0.44 .. 2 + 12 x 0.58)
        assertEquals("本周建议体重范围:50.8-54kg", ((TextView) field(weights, "suggestWeightTv")).getText().toString());
        changeTodaysWeight(weights, 58.5f);
        // changed again, the day keeps one weight
        String answer = changeTodaysWeight(weights, 58.8f);
        assertTrue(answer, answer.contains("\"gestation\":\"" + gestation.replace('+', ',') + "\"")
                && !answer.contains("58.5") && answer.contains("\"totals\":\"1\""));
        // today's row shows her weight, not the girth's empty day
        LinearLayout days = (LinearLayout) field(weights, "motherWeightContainerLL");
        await(() -> texts(days.getChildAt(days.getChildCount() - 1)).contains("58.8"));
        String todayRow = texts(days.getChildAt(days.getChildCount() - 1));
        assertTrue(todayRow, todayRow.contains("58.8") && !todayRow.contains("记录今日体重"));
        // her health file charts today's weight and girth, each in its own chart
        HealthFileManagementActivity file = Robolectric.buildActivity(HealthFileManagementActivity.class).setup().get();
        Fragment[] shown = new Fragment[1];
        await(() -> (shown[0] = file.getSupportFragmentManager().findFragmentById(R.id.rel_empty)) != null);
        mLineChartView weight = (mLineChartView) field(shown[0], "fViewBinding.healthWeight.lineChartView");
        mLineChartView girth = (mLineChartView) field(shown[0], "fViewBinding.healthFuwei.lineChartFuwei");
        await(() -> !weight.getXValue().isEmpty() && !girth.getXValue().isEmpty());
        assertEquals(58f, weight.getXValue().get(weight.getXValue().size() - 1).getValue(), 0f);
        assertEquals(93f, girth.getXValue().get(girth.getXValue().size() - 1).getValue(), 0f);
        // a mother of another grade (72 kg, 163 cm: BMI 27.1, heavy) has its gains: 0.5 + 12 x 0.23 .. 2 + 12 x 0.33
        Launches.signIn("13900000361");
        assertEquals("本周建议体重范围:75.3-78kg",
                ((TextView) field(weightScreenAfter("72", "163", false), "suggestWeightTv")).getText().toString());
    }

    @Test
    public void weightRecordedForYesterdayCarriesYesterdaysGestation() throws Exception {
        Launches.signIn("13900000661");
        String answer = changeWeight(weightScreenAfter("45", "158", false), 2, 57.5f);
        int day = CommonUtil.getUserGestationDayNum() - 1;
        assertTrue(answer, answer.contains("\"gestation\":\"" + day / 7 + "," + day % 7 + "\""));
    }

    @Test
    public void weightScreenInTheFirstWeekShowsTheFirstRange() throws Exception {
        Launches.signIn("13900000662");
        java.lang.reflect.Method due = com.minovio.health.activity.SetPregTimeActivity.class.getDeclaredMethod("setPregTime", String.class);
        due.setAccessible(true);
        due.invoke(Robolectric.buildActivity(com.minovio.health.activity.SetPregTimeActivity.class).setup().get(), new java.text.SimpleDateFormat(
                "yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date(System.currentTimeMillis() + 277L * 24 * 3600 * 1000)));
        await(() -> "0+2".equals(CommonUtil.getUserInfo().getMothersData().getGestation()));
        // day 2 of the pregnancy: the range of week 1 (45 kg and 0.5 / 13 .. 2 / 13 kg)
        assertEquals("本周建议体重范围:45-45.2kg", ((TextView) field(weightScreenAfter("45", "158", false), "suggestWeightTv")).getText().toString());
    }

    @Test
    public void weightAndGirthNoteSavedWithoutAPicture() throws Exception {
        Launches.signIn("13900000668");
        // the note's screen (the notes' list opens it for today), on a system from 33 on: no picture added
        BodyWeightActivity note = Robolectric.buildActivity(BodyWeightActivity.class).setup().get();
        await(() -> note.findViewById(R.id.edt_weight).hasFocus());
        ((EditText) note.findViewById(R.id.edt_weight)).setText("58.5");
        ((EditText) note.findViewById(R.id.edt_bellies)).setText("93.5");
        note.findViewById(R.id.title_right).performClick();
        await(note::isFinishing);
        assertTrue("saved without a picture, the note closes", note.isFinishing());
        String saved = get(ApiUrls.API + "weight/girth/list");
        assertTrue(saved, saved.contains("\"weight\":\"58.5\"") && saved.contains("\"girth\":\"93.5\""));
    }

    @Test
    public void fetalWeightEstimatedFromTheScanIsSavedAndShownAgain() throws Exception {
        Launches.signIn("13900000161");
        YunQiWeightRecodeActivity weights = Robolectric.buildActivity(YunQiWeightRecodeActivity.class,
                new Intent().putExtra("text", "60")).setup().get();
        while (shadowOf(weights).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        ((View) field(weights, "fViewBinding.fetusWeightLayout")).performClick();
        ((View) field(weights, "fViewBinding.titleBinding.rightImage")).performClick();
        FetusRecodeWeight record = Robolectric.buildActivity(FetusRecodeWeight.class,
                shadowOf(weights).getNextStartedActivity()).setup().get();
        // BPD 9.0, AC 30.0, FL 7.0: 1.07 x 9.0^3 + 0.30 x 30.0^2 x 7.0 = 2670 g
        ((EditText) record.findViewById(R.id.bpdEditText)).setText("9.0");
        ((EditText) record.findViewById(R.id.acEditText)).setText("30.0");
        ((EditText) record.findViewById(R.id.ggcEditText)).setText("7.0");
        assertEquals("2670.0g", ((TextView) record.findViewById(R.id.fetusWeightTv)).getText().toString());
        record.findViewById(R.id.save_button).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        record.findViewById(R.id.choiceDateTv).performClick(); // the picker opens on today
        ArrayList<View> confirm = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        }
        confirm.get(confirm.size() - 1).performClick();
        for (int i = 0; i < 20; i++) { // the picked day is queried: none saved yet, so the typed values stay
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("9.0", ((TextView) record.findViewById(R.id.bpdEditText)).getText().toString());
        record.findViewById(R.id.save_button).performClick();
        await(record::isFinishing);
        assertTrue("the screen closes once saved", record.isFinishing());
        // the day opened again (as the fetus list's row opens it) shows the saved measurements
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        FetusRecodeWeight again = Robolectric.buildActivity(FetusRecodeWeight.class,
                new Intent().putExtra("text", today)).setup().get();
        TextView bpd = again.findViewById(R.id.bpdEditText);
        await(() -> bpd.getText().length() > 0);
        assertEquals("9.0", bpd.getText().toString());
        assertEquals("2670.0g", ((TextView) again.findViewById(R.id.fetusWeightTv)).getText().toString());
        String saved = get(ApiUrls.QUERY_FETUS_WEIGHT + "?fetusId=&dateFormat=" + today);
        assertTrue(saved, saved.contains("\"gestation\":\""
                + CommonUtil.getUserInfo().getMothersData().getGestation().replace('+', ',') + "\""));
    }

    @Test
    public void fetalWeightSavedForAnotherDayKeepsTheEarlierDay() throws Exception {
        Launches.signIn("13900000161");
        String yesterday = java.time.LocalDate.now().minusDays(1).toString();
        FetusRecodeWeight first = Robolectric.buildActivity(FetusRecodeWeight.class,
                new Intent().putExtra("text", yesterday)).setup().get();
        ((EditText) first.findViewById(R.id.bpdEditText)).setText("9.0");
        ((EditText) first.findViewById(R.id.acEditText)).setText("30.0");
        ((EditText) first.findViewById(R.id.ggcEditText)).setText("7.0");
        first.findViewById(R.id.save_button).performClick();
        await(first::isFinishing);
        // that day opened again, then today (nothing saved yet) picked and saved
        FetusRecodeWeight moved = Robolectric.buildActivity(FetusRecodeWeight.class,
                new Intent().putExtra("text", yesterday)).setup().get();
        TextView bpd = moved.findViewById(R.id.bpdEditText);
        await(() -> bpd.getText().length() > 0);
        moved.findViewById(R.id.choiceDateTv).performClick(); // the picker opens on today
        ArrayList<View> confirm = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        }
        confirm.get(confirm.size() - 1).performClick();
        for (int i = 0; i < 20; i++) { // today's query answers no record
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        moved.findViewById(R.id.save_button).performClick();
        await(moved::isFinishing);
        String kept = get(ApiUrls.QUERY_FETUS_WEIGHT + "?fetusId=&dateFormat=" + yesterday);
        assertTrue(kept, kept.contains("\"dateFormat\":\"" + yesterday + "\""));
    }

    @Test
    public void diaryWrittenReachesTheDiaryList() throws Exception {
        Launches.signIn("13900000065");
        DiaryRecodeEditActivity edit = Robolectric.buildActivity(DiaryRecodeEditActivity.class).setup().get();
        ((TextView) field(edit, "mViewBinding.headBinding.rightText")).performClick();
        assertTrue("an empty diary is not published", !edit.isFinishing());
        ((HtmlEditText) field(edit, "mViewBinding.contentEdit")).getEditText().setText("今天第一次感到胎动");
        ((TextView) field(edit, "mViewBinding.headBinding.rightText")).performClick();
        await(edit::isFinishing);
        assertTrue("the editor closes once the diary is published", edit.isFinishing());
        // the diary list shows it, and its row opens the diary again
        DiaryRecodeListActivity diaries = Robolectric.buildActivity(DiaryRecodeListActivity.class).setup().get();
        StickyListHeadersListView sticky = (StickyListHeadersListView) field(diaries, "mViewBinding.stickyListView");
        await(() -> sticky.getAdapter() != null);
        ListView rows = (ListView) sticky.getChildAt(0);
        assertEquals(1, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        String row = texts(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows));
        assertTrue(row, row.contains("今天第一次感到胎动"));
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                shadowOf(diaries).getNextStartedActivity()).setup().get();
        android.widget.EditText read = ((HtmlEditText) field(detail, "mViewBinding.etContent")).getEditText();
        await(() -> read.getText().toString().contains("今天第一次感到胎动"));
        assertTrue(read.getText().toString(), read.getText().toString().contains("今天第一次感到胎动"));
    }

    @Test
    public void diaryWhoseLineNamesImgWithoutAPictureOpens() throws Exception {
        Launches.signIn("13900000951");
        post(ApiUrls.publishDiary, "content", "B超的img文件发给医生了");
        String listed = get(ApiUrls.DIARY_LIST);
        String id = listed.replaceAll("(?s).*?\"fhrId\":\"?(\\w+).*", "$1");
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        EditText read = ((HtmlEditText) field(detail, "mViewBinding.etContent")).getEditText();
        await(() -> read.getText().toString().contains("img文件"));
        assertTrue(read.getText().toString(), read.getText().toString().contains("B超的img文件发给医生了"));
    }

    @Test
    public void diaryPhotoPickedFromTheGalleryIsUploadedIntoTheText() throws Exception {
        Launches.signIn("13900000066");
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class).setup().get();
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "diary.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("diary.photos", new BabyRecordsJobsTest.CameraMediaStore() {
            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] projection, String where, String[] args, String order) {
                android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
                cursor.addRow(new Object[] {photo.getPath()});
                return cursor;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        ((View) field(detail, "mViewBinding.btAddImage")).performClick();
        detail.onItemClick(null, 1); // the photo sheet's 手机图库
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(android.content.ClipData.newRawUri("photos", android.net.Uri.parse("content://diary.photos/1")));
        shadowOf(detail).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        EditText text = ((HtmlEditText) field(detail, "mViewBinding.etContent")).getEditText();
        await(() -> text.getText().toString().contains("<img "));
        assertTrue(text.getText().toString(), text.getText().toString().contains("<img "));
    }

    @Test
    public void diaryListFirstShownOnALoadMoreGroupsItsDiariesByMonth() throws Exception {
        // the list's first diaries (three, two months) answered to a load-more, so the list is built with OnRefresh false
        java.util.LinkedList<com.minovio.health.bean.DiaryListBean.DiaryData> diaries = new java.util.LinkedList<>();
        for (String day : new String[] {"2026-12-05", "2026-12-01", "2026-11-20"}) {
            com.minovio.health.bean.DiaryListBean.DiaryData diary = new com.minovio.health.bean.DiaryListBean.DiaryData();
            diary.dateFormat = day;
            diaries.add(diary);
        }
        com.minovio.health.adapter.DiaryRecodeListAdapter rows = new com.minovio.health.adapter.DiaryRecodeListAdapter(
                Robolectric.buildActivity(android.app.Activity.class).setup().get(), diaries, false);
        assertEquals("the two December diaries share a header", rows.getHeaderId(0), rows.getHeaderId(1));
        assertTrue("November has a header of its own", rows.getHeaderId(1) != rows.getHeaderId(2));
    }

    @Test
    public void contractionTimedIsSavedWithItsTip() throws Exception {
        Launches.signIn("13900000070");
        RecordGongsuoActivity screen = Robolectric.buildActivity(RecordGongsuoActivity.class).setup().get();
        TextView record = screen.findViewById(R.id.btn_record);
        record.performClick();
        assertEquals("结束记录", record.getText().toString());
        record.performClick();
        TextView tip = (TextView) field(screen, "noteView");
        await(() -> tip.getText().toString().startsWith("当前"));
        // the first contraction of the day: none ended within five minutes before it, shorter than 20 s
        assertEquals("当前宫缩正常，请继续观察。", tip.getText().toString());
        String stored = get(ApiUrls.API + "note/list?type=12");
        assertTrue(stored, stored.contains("\"type\":\"12\"") && stored.contains("\"duration\":\"0\""));
    }

    @Test
    public void contractionsOfTheDayAreListedAndOneIsDeletedByALongPress() throws Exception {
        Launches.signIn("13900000071");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        long start = System.currentTimeMillis() / 1000 - 600;
        post(ApiUrls.SaveNoteUrl, "type", "12", "dateFormat", today, "duration", "25", "contraction", String.valueOf(start));
        post(ApiUrls.SaveNoteUrl, "type", "12", "dateFormat", today, "duration", "30", "contraction", String.valueOf(start + 240));
        RecordGongsuoActivity screen = Robolectric.buildActivity(RecordGongsuoActivity.class).setup().get();
        RecordGongsuoAdapter rows = (RecordGongsuoAdapter) field(screen, "mAdapter");
        await(() -> rows.getCount() == 2);
        assertEquals(2, rows.getCount());
        // the later one first: 30 s, 4 min after the earlier one, so it is marked
        View row = rows.getView(0, null, (android.view.ViewGroup) screen.findViewById(R.id.record_xlist));
        assertEquals("30", ((TextView) row.findViewById(R.id.item_tv2)).getText().toString());
        assertEquals("注意", ((TextView) row.findViewById(R.id.item_tv4)).getText().toString());
        row.findViewById(R.id.item_content).performLongClick();
        NoticeDialog dialog = (NoticeDialog) ShadowDialog.getLatestDialog();
        ((View) field(dialog, "enterTv")).performClick();
        String[] left = new String[1];
        await(() -> {
            try {
                left[0] = get(ApiUrls.API + "note/list?type=12");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !left[0].contains("\"duration\":\"30\"");
        });
        assertTrue(left[0], left[0].contains("\"duration\":\"25\"") && !left[0].contains("\"duration\":\"30\""));
    }

    @Test
    public void contractionsAMinuteApartShowAMinutesInterval() throws Exception {
        Launches.signIn("13900000571");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        long start = System.currentTimeMillis() / 1000 - 600;
        post(ApiUrls.SaveNoteUrl, "type", "12", "dateFormat", today, "duration", "25", "contraction", String.valueOf(start));
        post(ApiUrls.SaveNoteUrl, "type", "12", "dateFormat", today, "duration", "30", "contraction", String.valueOf(start + 60));
        RecordGongsuoActivity screen = Robolectric.buildActivity(RecordGongsuoActivity.class).setup().get();
        RecordGongsuoAdapter rows = (RecordGongsuoAdapter) field(screen, "mAdapter");
        await(() -> rows.getCount() == 2);
        View row = rows.getView(0, null, (android.view.ViewGroup) screen.findViewById(R.id.record_xlist));
        assertEquals("1分0秒", ((TextView) row.findViewById(R.id.item_tv3)).getText().toString());
    }

    /** Counts the clicks (the first and any within two minutes of it: one movement) in the session the screen started; its result. */
    private static Intent countASession(QuickenFetalActivity screen, int clicks) throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        ServiceController<FetalQuickenService2> service = Robolectric.buildService(FetalQuickenService2.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击屏幕任意位置记录胎动", ((TextView) screen.findViewById(R.id.text_click_code)).getText().toString());
        for (int i = 0; i < clicks; i++) {
            screen.findViewById(R.id.rel_fetal).performClick();
            service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, i + 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        }
        assertEquals(String.valueOf(clicks), ((TextView) screen.findViewById(R.id.click_times)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.userable_times)).getText().toString());
        // The session's window ends (the wall clock, which the service reads, does not follow the looper's here).
        Field end = FetalQuickenService2.class.getDeclaredField("endTime");
        end.setAccessible(true);
        end.setLong(service.get(), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(screen::isFinishing);
        service.destroy();
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(FetalResultsActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void fetalMovementsCountedInASessionAreSavedAndOpenTheirResult() throws Exception {
        Launches.signIn("13900000069");
        String yesterday = CommonUtil.getTime(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd");
        post(ApiUrls.SAVE_QUICKEN, "dateFormat", yesterday, "timeType", "1", "totalTimes", "3", "effectiveTimes", "3");
        // today's count of another time of day (morning, or the afternoon in the morning)
        String now = com.minovio.health.utils.DateUtils.getCurrentPeriod();
        post(ApiUrls.SAVE_QUICKEN, "dateFormat", CommonUtil.getCurrentDate("yyyy-MM-dd"), "timeType", "1".equals(now) ? "2" : "1",
                "totalTimes", "3", "effectiveTimes", "3");
        QuickenFetalActivity screen = Robolectric.buildActivity(QuickenFetalActivity.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // services the sign-in started
        }
        screen.findViewById(R.id.lin_click_code).performClick(); // 开始记录: this time of day has none yet, so it starts
        Intent result = countASession(screen, 2);
        String saved = get(ApiUrls.QUICKEN_DETAIL_URL + "?fhrId=" + result.getStringExtra("fhrId"));
        assertTrue(saved, saved.contains("\"effectiveTimes\":\"1\"") && saved.contains("\"totalTimes\":\"2\"")
                && saved.contains("\"timeType\":\"" + now + "\""));
        // the result: the day's two counted periods (3 and 1 movements) stand for the 12 hours; the history lists the day
        FetalResultsActivity shown = Robolectric.buildActivity(FetalResultsActivity.class, result).setup().get();
        TextView estimate = shown.findViewById(R.id.tv_td_times);
        await(() -> "24".equals(estimate.getText().toString()));
        assertEquals("24", estimate.getText().toString());
        TaiDongHisActivyity history = Robolectric.buildActivity(TaiDongHisActivyity.class).setup().get();
        android.widget.BaseAdapter days = (android.widget.BaseAdapter) field(history, "mAdapter");
        await(() -> days.getCount() > 0);
        assertEquals(2, days.getCount()); // today's and yesterday's
        String day = texts(days.getView(0, null, (ListView) field(history, "recordXlist")));
        assertTrue(day, day.contains(" 1 ") && day.contains(" 3 ") && day.split("---", -1).length == 2);
        // counted again at this time of day, after the warning, the count takes the place of this period's
        QuickenFetalActivity again = Robolectric.buildActivity(QuickenFetalActivity.class).setup().get();
        again.findViewById(R.id.lin_click_code).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog && ShadowDialog.getLatestDialog().isShowing());
        NoticeDialog warning = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals("本次数据会覆盖今天" + ("1".equals(now) ? "上午" : "2".equals(now) ? "下午" : "晚上") + "记录的胎动数据，是否继续？",
                ((TextView) field(warning, "messageTv")).getText().toString());
        ((View) field(warning, "enterTv")).performClick();
        assertEquals(result.getStringExtra("fhrId"), countASession(again, 1).getStringExtra("fhrId"));
        saved = get(ApiUrls.QUICKEN_DETAIL_URL + "?fhrId=" + result.getStringExtra("fhrId"));
        assertTrue(saved, saved.contains("\"totalTimes\":\"1\"") && !saved.contains("\"totalTimes\":\"2\""));
    }

    @Test
    public void fetalMovementsCountedOnAfterTheServiceRestartsKeepTheTwoMinuteSpacing() throws Exception {
        Launches.signIn("13900000369");
        QuickenFetalActivity screen = Robolectric.buildActivity(QuickenFetalActivity.class).setup().get();
        ServiceController<FetalQuickenService2> service = startCounting(screen);
        screen.findViewById(R.id.rel_fetal).performClick();
        service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1", ((TextView) screen.findViewById(R.id.userable_times)).getText().toString());
        // the process is restarted mid-session: the service comes back from what it stored, and a click within two minutes is no new movement
        service.destroy();
        ServiceController<FetalQuickenService2> restarted = Robolectric.buildService(FetalQuickenService2.class).create();
        screen.findViewById(R.id.rel_fetal).performClick();
        restarted.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", ((TextView) screen.findViewById(R.id.click_times)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.userable_times)).getText().toString());
        restarted.destroy();
    }

    @Test
    public void fetalMovementsWithoutADueDateAskForItFirst() throws Exception {
        // no due date stored and no profile with a gestation
        QuickenFetalActivity screen = Robolectric.buildActivity(QuickenFetalActivity.class).setup().get();
        screen.findViewById(R.id.lin_click_code).performClick();
        assertEquals("请先设置预产期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fetalMovementTapsLeaveNoPlusOnesBehind() throws Exception {
        Launches.signIn("13900000469");
        QuickenFetalActivity screen = Robolectric.buildActivity(QuickenFetalActivity.class).setup().get();
        ServiceController<FetalQuickenService2> service = startCounting(screen);
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.rel_fetal).performClick(); // each tap shows a "+1" that rises and fades
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.m_addLayout)).getChildCount());
        service.destroy();
    }

    @Test
    public void healthFileShowsTheDaysBloodPressure() throws Exception {
        Launches.signIn("13900000060");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        post(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", today, "sbp", "118", "dbp", "76");
        // yesterday's entered after today's; today's sugar, two readings
        post(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", CommonUtil.getTime(System.currentTimeMillis() - 86400000L, "yyyy-MM-dd"),
                "sbp", "112", "dbp", "70");
        post(ApiUrls.BLOOD_SUGAR_SAVE, "dateFormat", today, "fpg", "5.2", "adthbs", "6.3");
        HealthFileManagementActivity screen = Robolectric.buildActivity(HealthFileManagementActivity.class).setup().get();
        TextView[] shown = new TextView[2];
        Fragment[] file = new Fragment[1];
        await(() -> {
            file[0] = screen.getSupportFragmentManager().findFragmentById(R.id.rel_empty);
            shown[0] = file[0] == null || file[0].getView() == null ? null : file[0].getView().findViewById(R.id.xue_ya_type_one);
            shown[1] = file[0] == null || file[0].getView() == null ? null : file[0].getView().findViewById(R.id.xue_tang_part_one);
            return shown[0] != null && shown[0].getText().length() > 0 && shown[1].getText().length() > 0;
        });
        assertEquals("118mmHg", shown[0] == null ? null : shown[0].getText().toString());
        assertEquals("5.2mmol/L", shown[1] == null ? null : shown[1].getText().toString());
        // the pressure opens its record
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        ((View) field(file[0], "fViewBinding.xueYa.haveDataXueYaLl")).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertTrue(String.valueOf(opened), opened != null && opened.getStringExtra("fhrId") != null);
        // a mother with a pressure and no sugar: her file's sugar panel is in its no-data state
        CommonUtil.setLoginInfo(null);
        Launches.signIn("13900000260");
        post(ApiUrls.BLOOD_PRESSURE_SAVE, "dateFormat", today, "sbp", "120", "dbp", "80");
        HealthFileManagementActivity hers = Robolectric.buildActivity(HealthFileManagementActivity.class).setup().get();
        View[] sugar = new View[2];
        await(() -> {
            Fragment shownFile = hers.getSupportFragmentManager().findFragmentById(R.id.rel_empty);
            if (shownFile == null || shownFile.getView() == null) {
                return false;
            }
            sugar[0] = shownFile.getView().findViewById(R.id.recode_xue_tang_ll);
            sugar[1] = shownFile.getView().findViewById(R.id.current_date_xue_tang_ll);
            return sugar[0].getVisibility() == View.GONE || sugar[1].getVisibility() == View.GONE;
        });
        assertEquals(View.VISIBLE, sugar[0].getVisibility());
        assertEquals(View.GONE, sugar[1].getVisibility());
    }

    @Test
    public void nutritionAnalysedFromTheFormOpensItsReport() throws Exception {
        Launches.signIn("13900000062");
        PregnancyNutritionActivity screen = Robolectric.buildActivity(PregnancyNutritionActivity.class).setup().get();
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        ((EditText) screen.findViewById(R.id.currentWeight)).setText("60");
        ((EditText) screen.findViewById(R.id.weight)).setText("53");
        screen.findViewById(R.id.beginAnalyzeTv).performClick();
        assertEquals("身高不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.height)).setText("162");
        screen.findViewById(R.id.beginAnalyzeTv).performClick();
        ((View) field(ShadowDialog.getLatestDialog(), "enterTv")).performClick();
        await(screen::isFinishing);
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(PregrentWeekReportActivity.class.getName(), report.getComponent().getClassName());
        String saved = get(ApiUrls.URL_NUTRITION_REPORT_DETAIL + "?nutritionReportId=" + report.getStringExtra("id"));
        assertTrue(saved, saved.contains("\"fetusWeight\":\"600\""));
    }

    @Test
    public void weekReportOpensTheFormWhoseAnalysisIsTheWeeksReport() throws Exception {
        Launches.signIn("13900000262");
        post(ApiUrls.UPDATE_AVATAR, "avatar", "7"); // her photo set (the upload of id 7), as her profile's screen sets it
        YunQiWeightRecodeActivity weights = Robolectric.buildActivity(YunQiWeightRecodeActivity.class,
                new Intent().putExtra("text", "60")).setup().get();
        while (shadowOf(weights).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        View weekReport = (View) field(weights, "mwf.weekReportTv");
        weekReport.performClick();
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(weights).getNextStartedActivity()) != null);
        assertEquals(PregnancyNutritionActivity.class.getName(), opened[0].getComponent().getClassName());
        PregnancyNutritionActivity form = Robolectric.buildActivity(PregnancyNutritionActivity.class, opened[0]).setup().get();
        ((EditText) form.findViewById(R.id.currentWeight)).setText("60");
        ((EditText) form.findViewById(R.id.height)).setText("162");
        form.findViewById(R.id.beginAnalyzeTv).performClick();
        assertEquals("孕前体重不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.weight)).setText("53");
        form.findViewById(R.id.beginAnalyzeTv).performClick();
        ((View) field(ShadowDialog.getLatestDialog(), "enterTv")).performClick();
        await(form::isFinishing);
        // due in 100 days: 25 weeks 4 days (279 days in all), the 26th week; BMI 53 / 1.62² = 20.2 (normal), so 60 kg lies within
        // 53 + 0.5 + (25.57 - 13) x 0.35 .. 53 + 2 + (25.57 - 13) x 0.5 = 57.9-61.3
        PregrentWeekReportActivity report = Robolectric.buildActivity(PregrentWeekReportActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        TextView title = (TextView) field(report, "mTitle");
        await(() -> title.getText().toString().startsWith("第"));
        assertEquals("第26周营养周报", title.getText().toString());
        assertEquals("20.2", ((TextView) field(report, "bmi")).getText().toString());
        assertEquals("体重增长适宜，继续保持均衡饮食。", ((TextView) field(report, "hintText")).getText().toString());
        String listed = get(ApiUrls.NUTRITION_REPORT_LIST + "?gestation=26");
        // the speed from week 13 on: (60 - 53 - 1.25, the first 13 weeks' middle) / 12.57 weeks, within 0.35-0.5; her photo the one she set
        assertTrue(listed, listed.contains("\"gestation\":\"26\"") && listed.contains("\"suggestWeight\":\"57.9-61.3\"")
                && listed.contains("\"compareResult\":\"0\"") && listed.contains("\"weightAddSpeed\":\"0.46\"")
                && listed.contains("\"avatarUrl\":\"/files/7\""));
        // the week's report made, week report asks before making another
        weekReport.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.minovio.health.widget.TipDialog);
        assertEquals("本孕周已生成营养周报，是否需要重新生成？",
                String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
    }

    @Test
    public void statisticsWeightDetailListsTheSavedWeights() throws Exception {
        Launches.signIn("13900000160");
        post(ApiUrls.ADD_DATE_WEIGHT, "dateFormat", "2026-12-01", "weight", "58.5", "gestation", "24,1");
        post(ApiUrls.ADD_DATE_WEIGHT, "dateFormat", "2026-12-08", "weight", "59", "gestation", "25,1");
        post(ApiUrls.SAVE_GIRTH_URL, "dateFormat", "2026-12-08", "girth", "90.0", "gestation", "25,1");
        // the device hub's statistics button opens the charts
        ChartLineActivity charts = Robolectric.buildActivity(ChartLineActivity.class).setup().get();
        await(() -> {
            try {
                return field(charts, "response2") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ((View) field(charts, "mViewBinding.weightDetail")).performClick();
        Intent detail = shadowOf(charts).getNextStartedActivity();
        StatisticsDetailsActivity screen = Robolectric.buildActivity(StatisticsDetailsActivity.class, detail).setup().get();
        ListView list = screen.findViewById(R.id.statisticsListv);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount());
        String[] shown = new String[2];
        for (int i = 0; i < 2; i++) {
            View row = rows.getView(i, null, list);
            shown[i] = ((TextView) row.findViewById(R.id.itemStatisticsTv1)).getText() + " "
                    + ((TextView) row.findViewById(R.id.itemStatisticsTv2)).getText() + " "
                    + ((TextView) row.findViewById(R.id.itemStatisticsTv3)).getText();
        }
        assertEquals("2026-12-01 孕24周1天 58.5KG", shown[0]);
        assertEquals("2026-12-08 孕25周1天 59KG", shown[1]);
        // the girth saved beside them has its row
        ((View) field(charts, "mViewBinding.fuWeiDetail")).performClick();
        StatisticsDetailsActivity girth = Robolectric.buildActivity(StatisticsDetailsActivity.class,
                shadowOf(charts).getNextStartedActivity()).setup().get();
        ListView girths = girth.findViewById(R.id.statisticsListv);
        assertEquals(1, girths.getAdapter().getCount());
        assertTrue(texts(girths.getAdapter().getView(0, null, girths)), texts(girths.getAdapter().getView(0, null, girths)).contains("90"));
    }

    /** Picks the ruler's value the screen opens it at, confirms it and saves the day's record. */
    private static void pickOnTheRulerAndSave(android.app.Activity screen, int valueView) throws Exception {
        screen.findViewById(valueView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DialogFragment ruler = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("CommonDialogFragment");
        ruler.getView().findViewById(R.id.item_tv_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void girthAndFundalHeightSavedAreShownAgain() throws Exception {
        Launches.signIn("13900000164");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        BelliesActivity girth = Robolectric.buildActivity(BelliesActivity.class).setup().get();
        TextView girthValue = girth.findViewById(R.id.tv_rate_value);
        girth.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写腹围", ShadowToast.getTextOfLatestToast());
        pickOnTheRulerAndSave(girth, R.id.tv_rate_value);
        assertEquals("40.0", girthValue.getText().toString());
        GongGaoActivity fundal = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        pickOnTheRulerAndSave(fundal, R.id.tv_gonggao_value);
        String[] saved = new String[1];
        await(() -> {
            try {
                saved[0] = get(DeviceUrlConfig.NoteListUrl);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return saved[0].contains("\"girth\":\"40.0\"") && saved[0].contains("\"value\":\"40.0\"");
        });
        // opened again, each screen shows the day's saved value
        BelliesActivity girthAgain = Robolectric.buildActivity(BelliesActivity.class).setup().get();
        GongGaoActivity fundalAgain = Robolectric.buildActivity(GongGaoActivity.class).setup().get();
        TextView girthShown = girthAgain.findViewById(R.id.tv_rate_value);
        TextView fundalShown = fundalAgain.findViewById(R.id.tv_gonggao_value);
        await(() -> girthShown.getText().length() > 0 && fundalShown.getText().length() > 0);
        assertEquals("40.0", girthShown.getText().toString());
        assertEquals(today, ((TextView) girthAgain.findViewById(R.id.tv_time_today)).getText().toString());
        assertEquals("40.0", fundalShown.getText().toString());
        assertTrue(saved[0], saved[0].contains("\"dateFormat\":\"" + today + "\""));
    }

    /** Today's cell of the screen's calendar ("今"). */
    private static View today(android.widget.GridView days) {
        for (int i = 0; i < days.getChildCount(); i++) {
            if ("今".equals(((TextView) days.getChildAt(i).findViewById(R.id.dayText)).getText().toString())) {
                return days.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks today on the screen's calendar, chooses the picker's item and confirms it; returns today's day text. */
    private static TextView recordTodayOnTheCalendar(android.app.Activity screen, String calendar, int label, int item)
            throws Exception {
        android.widget.GridView days = (android.widget.GridView) field(screen, calendar + ".gridView");
        await(() -> days.getAdapter() != null && today(days) != null);
        today(days).findViewById(R.id.itemContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(label).performClick();
        View picker = ((android.widget.PopupWindow) field(screen, "popupWindow")).getContentView();
        ((com.minovio.health.widget.timepicker.WheelView) picker.findViewById(R.id.wheelView)).setSeletion(item);
        picker.findViewById(R.id.determine).performClick();
        await(() -> ((TextView) today(days).findViewById(R.id.dayText)).getCompoundDrawables()[1] != null);
        return today(days).findViewById(R.id.dayText);
    }

    @Test
    public void oedemaAndBloodyShowSavedForADayAreShownAgain() throws Exception {
        Launches.signIn("13900000264");
        com.minovio.health.activity.EdemaOfLowerExtremityActivity oedema =
                Robolectric.buildActivity(com.minovio.health.activity.EdemaOfLowerExtremityActivity.class).setup().get();
        oedema.findViewById(R.id.oedemaCircumstance).performClick();
        ((android.widget.PopupWindow) field(oedema, "popupWindow")).getContentView().findViewById(R.id.determine).performClick();
        assertEquals("选择日期", ShadowToast.getTextOfLatestToast());
        TextView oedemaDay = recordTodayOnTheCalendar(oedema, "mViewBinding.calendar", R.id.oedemaCircumstance, 0);
        assertTrue("the day shows its oedema mark", oedemaDay.getCompoundDrawables()[1] != null);
        com.minovio.health.activity.BloodyShowActivity bloody =
                Robolectric.buildActivity(com.minovio.health.activity.BloodyShowActivity.class).setup().get();
        TextView bloodyDay = recordTodayOnTheCalendar(bloody, "mViewBind.newCalendar", R.id.bloodyCircumstance, 1);
        assertTrue("the day shows its bloody-show mark", bloodyDay.getCompoundDrawables()[1] != null);
        // each detail screen, opened for the month, lists the day's record
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        String[] detail = {"", ""};
        oedema.findViewById(R.id.lookDetailData).performClick();
        android.app.Activity oedemaDetail = Robolectric.buildActivity(com.minovio.health.activity.OedemaDetailActivity.class,
                shadowOf(oedema).getNextStartedActivity()).setup().get();
        bloody.findViewById(R.id.lookDetailData).performClick();
        android.app.Activity bloodyDetail = Robolectric.buildActivity(com.minovio.health.activity.BloodyShowDetailActivity.class,
                shadowOf(bloody).getNextStartedActivity()).setup().get();
        ListView oedemaList = oedemaDetail.findViewById(R.id.oedemaListView);
        ListView bloodyList = bloodyDetail.findViewById(R.id.bloodyShowListView);
        await(() -> oedemaList.getAdapter() != null && bloodyList.getAdapter() != null);
        assertEquals(1, oedemaList.getAdapter().getCount());
        assertEquals(1, bloodyList.getAdapter().getCount());
        for (ListView list : new ListView[] {oedemaList, bloodyList}) {
            View row = list.getAdapter().getView(0, null, list);
            detail[list == oedemaList ? 0 : 1] = texts(row);
        }
        assertTrue(detail[0], detail[0].contains("日期:" + today) && detail[0].contains("浮肿情况:轻微水肿"));
        assertTrue(detail[1], detail[1].contains("日期:" + today) && detail[1].contains("多(多于平时月经量)"));
    }

    @Test
    public void bloodyShowCalendarSwipedOnceShowsTheNextMonth() throws Exception {
        Launches.signIn("13900000664");
        com.minovio.health.activity.BloodyShowActivity bloody =
                Robolectric.buildActivity(com.minovio.health.activity.BloodyShowActivity.class).setup().get();
        View calendar = (View) field(bloody, "mViewBind.newCalendar");
        long t = android.os.SystemClock.uptimeMillis();
        float[] xs = {100, 130, 160, 190}; // one swipe to the right
        for (int i = 0; i < xs.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + 16 * i,
                    i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE, xs[i], 100, 0);
            calendar.onTouchEvent(e);
            e.recycle();
        }
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM").format(next.getTime()), field(bloody, "currentDate"));
    }

    @Test
    public void bloodSugarEnteredByHandIsShownAgainInTheHistory() throws Exception {
        Launches.signIn("13900000364");
        BloodSugarActivity entry = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) entry.findViewById(R.id.bl_sugar_fasting_value_edit)).setText("5.1");
        ((EditText) entry.findViewById(R.id.bl_sugar_after_dinner_value_edit)).setText("7.2");
        entry.findViewById(R.id.bl_sugar_commit).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        BloodSugarHisActivity history = Robolectric.buildActivity(BloodSugarHisActivity.class).setup().get();
        android.widget.BaseAdapter rows = (android.widget.BaseAdapter) field(history, "mAdapter");
        await(() -> rows.getCount() > 0);
        assertEquals(1, rows.getCount());
        String row = texts(rows.getView(0, null, (ListView) field(history, "lv")));
        assertTrue(row, row.contains(CommonUtil.getCurrentDate("MM-dd")) && row.contains("5.1mmol/L")
                && row.contains("暂无数据") && row.contains("7.2mmol/L"));
        // the row opens the record again: both readings with their grade (7.2 after dinner is high)
        ListView list = (ListView) field(history, "lv");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        BloodSugarActivity again = Robolectric.buildActivity(BloodSugarActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        TextView fasting = again.findViewById(R.id.bl_sugar_fasting_value_edit);
        await(() -> fasting.getText().length() > 0);
        assertEquals("5.1", fasting.getText().toString());
        assertEquals("7.2", ((TextView) again.findViewById(R.id.bl_sugar_after_dinner_value_edit)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.bl_sugar_after_lunch_value_edit)).getText().toString());
        again.findViewById(R.id.bl_sugar_after_dinner_unit).performClick();
        String notice = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(notice, notice.contains("血糖值偏高"));
    }

    @Test
    public void bloodSugarChangedOnItsDayIsShownOnceWithTheNewValue() throws Exception {
        Launches.signIn("13900000464");
        // the day's fasting and after-lunch readings saved from her other phone, under her token
        post(ApiUrls.BLOOD_SUGAR_SAVE, "dateFormat", CommonUtil.getCurrentDate("yyyy-MM-dd"), "fpg", "5.0", "althbs", "6.9");
        // the day's screen shows it; fasting changed (typed with a third decimal, which is cut) and one after dinner added
        BloodSugarActivity again = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();
        EditText fasting = again.findViewById(R.id.bl_sugar_fasting_value_edit);
        await(() -> "5.0".equals(fasting.getText().toString()));
        fasting.setText("4.777");
        ((EditText) again.findViewById(R.id.bl_sugar_after_dinner_value_edit)).setText("6.1");
        again.findViewById(R.id.bl_sugar_commit).performClick();
        await(again::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // the history lists the day once, with all three; the hub's day shows the new fasting value
        BloodSugarHisActivity history = Robolectric.buildActivity(BloodSugarHisActivity.class).setup().get();
        android.widget.BaseAdapter rows = (android.widget.BaseAdapter) field(history, "mAdapter");
        await(() -> rows.getCount() > 0);
        assertEquals(1, rows.getCount());
        String row = texts(rows.getView(0, null, (ListView) field(history, "lv")));
        assertTrue(row, row.contains("4.77mmol/L") && row.contains("6.9mmol/L") && row.contains("6.1mmol/L"));
        DeviceActivity hub = Robolectric.buildActivity(DeviceActivity.class).setup().get();
        TextView shown = hub.findViewById(R.id.fpg_value);
        await(() -> "4.77mmol/L".equals(shown.getText().toString()));
        assertEquals("4.77mmol/L", shown.getText().toString());
        // the day has its reminder row on this phone, for the record, with its fasting reading done
        java.util.List<com.minovio.health.db.noticeTable> notices =
                com.minovio.health.MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().loadAll();
        assertEquals(1, notices.size());
        assertTrue(get(ApiUrls.BLOOD_SUGAR_BY_DATE + "?dateFormat=" + CommonUtil.getCurrentDate("yyyy-MM-dd"))
                .contains("\"fhrId\":\"" + notices.get(0).getFhrid() + "\""));
        assertEquals(1, (int) notices.get(0).getNotice1());
    }

    @Test
    public void bloodSugarSavedOnTheGlucoseScreenIsChangedFromTheHistory() throws Exception {
        Launches.signIn("13900000564");
        String today = CommonUtil.getCurrentDate("yyyy-MM-dd");
        com.velraria.activity.gls_spec.GlsBloodSugarActivity glucose = Robolectric.buildActivity(
                com.velraria.activity.gls_spec.GlsBloodSugarActivity.class,
                new Intent().putExtra("BSS_RECORD_TIME", today + " 07:30:00")).setup().get();
        ((View) field(glucose, "userRecordViewBinding.linSelectValue")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.DialogFragment) glucose.getFragmentManager().findFragmentByTag("CommonDialogFragment")).getView()
                .findViewById(R.id.item_tv_comfirm).performClick();
        ((View) field(glucose, "userRecordViewBinding.btnSave")).performClick();
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        TextView state = (TextView) field(glucose, "userRecordViewBinding.state");
        state.performClick();
        ((ListView) ((android.widget.PopupWindow) field(glucose, "popupWindow")).getContentView().findViewById(R.id.listView))
                .performItemClick(null, 0, 0); // 空腹
        ((View) field(glucose, "userRecordViewBinding.btnSave")).performClick();
        await(glucose::isFinishing);
        // today's reminder row is kept for the reading (its day found from "yyyy-MM-dd HH:mm:ss")
        await(() -> !com.minovio.health.MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().loadAll().isEmpty());
        // the history's row opens the day, whose fasting value is changed
        BloodSugarHisActivity history = Robolectric.buildActivity(BloodSugarHisActivity.class).setup().get();
        android.widget.BaseAdapter rows = (android.widget.BaseAdapter) field(history, "mAdapter");
        await(() -> rows.getCount() > 0);
        ListView list = (ListView) field(history, "lv");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        BloodSugarActivity day = Robolectric.buildActivity(BloodSugarActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        EditText fasting = day.findViewById(R.id.bl_sugar_fasting_value_edit);
        await(() -> fasting.getText().length() > 0);
        fasting.setText("4.9");
        day.findViewById(R.id.bl_sugar_commit).performClick();
        await(day::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get(ApiUrls.BLOOD_SUGAR_BY_DATE + "?dateFormat=" + today).contains("\"fpg\":{\"value\":\"4.9\""));
        assertEquals(1, com.minovio.health.MinoVioApplication.getInstance().getDaoSession().getNoticeTableDao().loadAll().size());
    }

    /** The texts a row shows, one after another. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}
