package com.velraria.activity;

import static com.velraria.activity.MotherRecordsJobsTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.AttendLectureListActivity;
import com.minovio.health.activity.BabyAnimalHeatRecodeActivity;
import com.minovio.health.activity.BabyAnimalHeatSetActivity;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyBirthSimpleInforActivity;
import com.minovio.health.activity.BabyHeightAddRecodeActivity;
import com.minovio.health.activity.BabyHeightRecodeActivity;
import com.minovio.health.activity.BabyHeightRecodeForHistoryActivity;
import com.minovio.health.activity.BabyMemoryActivity;
import com.minovio.health.activity.BabyMilestoneActivity;
import com.minovio.health.activity.BabyRecordActivity;
import com.minovio.health.activity.BabySmartTempRecodeActivity;
import com.minovio.health.activity.BabyTijianActivity;
import com.minovio.health.activity.BabyTijianDetailsActivity;
import com.minovio.health.activity.BabyVaccineActivity;
import com.minovio.health.activity.BabyVaccineDetailsActivity;
import com.minovio.health.activity.BabyWeightAddRecodeActivity;
import com.minovio.health.activity.BabyWeightRecodeActivity;
import com.minovio.health.activity.BabyWeightRecodeForHistoryActivity;
import com.minovio.health.activity.CourseRecodeActivigty;
import com.minovio.health.activity.FamilyTreeActivity;
import com.minovio.health.activity.MenstrualCycleSet1Activity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.MenstruationCalendarActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.SugartimeActivity;
import com.minovio.health.activity.TempertureDetailActivity;
import com.minovio.health.activity.ToothGrouthActivity;
import com.minovio.health.bean.BabyTempBean;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.fragment.HomeFragment2;
import com.minovio.health.fragment.HomeFragment3;
import com.minovio.health.protocol.model.BabyTijian;
import com.minovio.health.protocol.model.BabyVaccineData;
import com.minovio.health.service.BindBluetoothService;
import com.minovio.health.service.BluetoothLeService;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.AnimalHeatChartView;
import com.minovio.health.widget.RulerView;
import com.minovio.health.widget.mCirclePhotoFrame;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.menstrual_calendar.MonthDateView;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;
import com.minovio.home.HomeActivity;
import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.util.ListDialog;

import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Jobs of the baby's records through the backend stand-in: the baby's birth saved (the stage "baby born", as
 * BabyState1Activity hands on to BabyBirthInformationActivity) gives the parenting hub the baby's age, a solid
 * food saved without photos shows in its list, a temperature taken by hand shows in the day's chart, a period and cycle
 * saved give the stage "preparing" with them and show on the cycle calendar and on Home's feed of that stage (whose
 * stage popup lists the stages and whose calendar button opens the calendar), Home's feed of the stage "baby born"
 * shows the baby's age, check-ups fall on the baby's age and are listed in its order, one marked done shows in its
 * list and the alarm goes to the next not done, whose reminder changed on its detail is kept and rung, the baby's profile and the sweet moments saved show again;
 * a bottle feed and a sleep show in the day's lists and the hub's day summary, a poop with its state and a medicine in theirs (the medicine opens again), an
 * illness with its symptom in the sick list (a camera photo reaches it even when it was recreated meanwhile), the thermometer's alarm setting shows again, the smart thermometer's
 * reading notified over GATT shows, rings the alarm set and is saved, and the health manual's
 * memories, a tooth's date, a lecture record and a family member's photo show again; weights and heights opened
 * from the hub show as cards and in their histories, vaccines are listed in the baby's order, one marked done shows, the next one is named on Home and rung, and its detail shows its date and reminder and keeps a reminder and date chosen on the wheels, for that mother alone (another on the same phone keeps the whole schedule as given for her baby, and the first, signed in again, her own dates), milestones list their categories,
 * basal temperatures show in the calendar's chart (today's as today's) and detail, and a manual obtained is found again.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyRecordsJobsTest {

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

    private static void set(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Signs in and saves the baby's birth 40 days ago on the birth-info screen; answers the birthday (yyyy-MM-dd). */
    public static String babyBorn(String phone) throws Exception {
        return babyBorn(phone, 40);
    }

    /** Signs in and saves the baby's birth that many days ago; answers the birthday. */
    public static String babyBorn(String phone, int days) throws Exception {
        Launches.signIn(phone);
        Date born = new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
        BabyBirthInformationActivity birth = Robolectric.buildActivity(BabyBirthInformationActivity.class,
                new Intent().putExtra(AppConstants.keyChangeState, true)).setup().get();
        ((TextView) field(birth, "mViewBinding.birthdayText"))
                .setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(born));
        ((EditText) field(birth, "mViewBinding.babyNameInput")).setText("小米");
        ((TextView) field(birth, "mViewBinding.babyWeightInput")).setText("3200"); // grams, as the birth notice writes it
        set(birth, "babyWeight", "3200"); // what the weight input hands on when its keyboard closes
        set(birth, "ges", "39+2"); // what the gestation wheel hands on
        ((android.view.View) field(birth, "mViewBinding.submitButton")).performClick();
        await(birth::isFinishing);
        assertTrue("the birth screen closes once saved", birth.isFinishing());
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(born);
    }

    @Test
    public void birthSavedGivesTheHubTheBabysAge() throws Exception {
        String birthday = babyBorn("13900000073");
        assertEquals(birthday, SharedPrefUtils.getPrefs().getString("key_brith", ""));
        assertEquals("2", SharedPrefUtils.getPrefs().getString("key_babe_state", ""));

        ChildToolsActivity hub = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((TextView) hub.findViewById(R.id.time_tv)).getText().toString();
        assertTrue(shown, shown.matches(".*年龄1个月.*"));

        TextView age = (TextView) field(homeFeed(HomeFragment2.class), "fViewBinding.babyAge");
        Period born = Period.between(LocalDate.parse(birthday), LocalDate.now());
        assertEquals(born.getMonths() + "个月+" + born.getDays() + "天", age.getText().toString());
    }

    /** Home's first tab for the stage stored, once its feed has shown. */
    public static Fragment homeFeed(Class<? extends Fragment> type) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment[] feed = new Fragment[1];
        await(() -> (feed[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(page -> type.isInstance(page) && page.getView() != null).findFirst().orElse(null)) != null);
        assertTrue(type.getSimpleName() + " shows", feed[0] != null);
        return feed[0];
    }

    /** The records opened from the hub's menu (the birth height asked first), two weights and two heights saved, show as cards and in the histories. */
    @Test
    public void weightsAndHeightsSavedShowOnTheRecordsAndHistories() throws Exception {
        String birthday = babyBorn("13900000074");
        // on the third day and today (the growth ranges the cards are graded by are kept by the day of age)
        String[] days = {LocalDate.parse(birthday).plusDays(3).toString(), LocalDate.now().toString()};
        ChildToolsActivity hub = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = hub.findViewById(R.id.toolBar);
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // screens the sign-in and the birth started
        }
        toolbar.getMenu().performIdentifierAction(R.id.heart_menu, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv5).performClick();
        await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent asked = shadowOf(hub).getNextStartedActivity();
        assertEquals("no birth height yet: it is asked first", BabyBirthSimpleInforActivity.class.getName(), asked.getComponent().getClassName());
        BabyBirthSimpleInforActivity birth = Robolectric.buildActivity(BabyBirthSimpleInforActivity.class, asked).setup().get();
        ((EditText) field(birth, "mViewBinding.babyBirthWeightTv")).setText("3200");
        ((View) field(birth, "mViewBinding.startRecodeTv")).performClick();
        assertEquals("身高不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) field(birth, "mViewBinding.babyBirthHeightTv")).setText("50");
        ((View) field(birth, "mViewBinding.startRecodeTv")).performClick();
        await(birth::isFinishing);
        ActivityController<BabyHeightRecodeActivity> heights = Robolectric.buildActivity(BabyHeightRecodeActivity.class,
                shadowOf(birth).getNextStartedActivity()).setup();
        toolbar.getMenu().performIdentifierAction(R.id.heart_menu, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv6).performClick();
        await(() -> shadowOf(hub).peekNextStartedActivity() != null);
        ActivityController<BabyWeightRecodeActivity> weights = Robolectric.buildActivity(BabyWeightRecodeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        String[] kilos = {"3.9", "4.6"};
        String[] centimetres = {"53.5", "56"};
        for (int i = 0; i < 2; i++) {
            ((View) field(weights.get(), "mViewBinding.baseTitle.rightImage")).performClick();
            BabyWeightAddRecodeActivity weight = Robolectric.buildActivity(BabyWeightAddRecodeActivity.class,
                    shadowOf(weights.get()).getNextStartedActivity()).setup().get();
            ((TextView) field(weight, "mViewBinding.selectDateText")).setText(days[i] + " 09:00"); // what the date picker hands on
            ((TextView) field(weight, "mViewBinding.selectWeightText")).setText(kilos[i]); // what the ruler hands on
            ((View) field(weight, "mViewBinding.saveText")).performClick();
            await(weight::isFinishing);
            assertTrue("the weight closes once saved", weight.isFinishing());

            ((View) field(heights.get(), "mViewBinding.title.rightImage")).performClick();
            BabyHeightAddRecodeActivity height = Robolectric.buildActivity(BabyHeightAddRecodeActivity.class,
                    shadowOf(heights.get()).getNextStartedActivity()).setup().get();
            ((TextView) field(height, "mViewBinding.selectDateText")).setText(days[i] + " 09:00");
            ((TextView) field(height, "mViewBinding.selectHeightText")).setText(centimetres[i]);
            ((View) field(height, "mViewBinding.saveText")).performClick();
            await(height::isFinishing);
            assertTrue("the height closes once saved", height.isFinishing());
        }

        weights.pause().resume();
        ViewGroup weightCards = (ViewGroup) field(weights.get(), "linearLayout");
        await(() -> weightCards.getChildCount() == 2);
        String cards = texts(weightCards);
        assertTrue(cards, cards.contains(days[0] + "|出生") && cards.contains("|3.9|") && cards.contains("已增重0.7kg|"));
        assertTrue(cards, cards.contains(days[1] + "|出生") && cards.contains("|4.6|") && cards.contains("已增重1.4kg|"));
        ((View) field(weights.get(), "mViewBinding.lookHistoryRecord")).performClick();
        Intent weightHistory = shadowOf(weights.get()).getNextStartedActivity();
        assertEquals("3200", weightHistory.getStringExtra("text"));
        Activity history = Robolectric.buildActivity(BabyWeightRecodeForHistoryActivity.class, weightHistory).setup().get();
        await(() -> {
            try {
                return field(history, "mAdapter") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, ((Adapter) field(history, "mAdapter")).getCount());

        heights.pause().resume();
        ViewGroup heightCards = (ViewGroup) field(heights.get(), "linearLayout");
        await(() -> heightCards.getChildCount() == 2);
        String shownHeights = texts(heightCards);
        assertTrue(shownHeights, shownHeights.contains(days[0] + "|出生") && shownHeights.contains("|53.5|") && shownHeights.contains("已增高3.5cm|"));
        assertTrue(shownHeights, shownHeights.contains(days[1] + "|出生") && shownHeights.contains("|56.0|") && shownHeights.contains("已增高6cm|"));
        assertTrue("graded by the range of its day: " + shownHeights, shownHeights.contains("已增高3.5cm|身高增长正常|"));
        ((View) field(heights.get(), "mViewBinding.lookHistoryRecode")).performClick();
        Activity heightHistory = Robolectric.buildActivity(BabyHeightRecodeForHistoryActivity.class,
                shadowOf(heights.get()).getNextStartedActivity()).setup().get();
        await(() -> {
            try {
                return field(heightHistory, "mAdapter") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, ((Adapter) field(heightHistory, "mAdapter")).getCount());
        // today's show on the hub's cards of the day
        ChildToolsActivity today = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        TextView weightCard = (TextView) field(today, "listFragment.binding.weightText");
        await(() -> weightCard.getText().toString().matches("\\d.*"));
        assertEquals("4.6kg", weightCard.getText().toString());
        assertEquals("56.0CM", ((TextView) field(today, "listFragment.binding.heightText")).getText().toString());
        // a card tapped and confirmed with its ruler unmoved keeps its height
        TextView cardHeight = heightCards.getChildAt(0).findViewById(R.id.weightTv);
        String kept = cardHeight.getText().toString();
        heightCards.getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.determine).performClick();
        assertEquals(kept, cardHeight.getText().toString());
    }

    /** The texts a view shows, joined by "|" in the order drawn. */
    private static String texts(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    /** A baby 364 days old is in her first year: the weight screen's chart shows the group 0-1 years. */
    @Test
    public void weightChartOfABabyInHerFirstYearIsTheFirstGroup() throws Exception {
        babyBorn("13900000782", 364);
        BabyWeightRecodeActivity weights = Robolectric.buildActivity(BabyWeightRecodeActivity.class).setup().get();
        await(() -> {
            try {
                return field(weights, "babyDetailInfo") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(View.VISIBLE, ((View) field(weights, "mViewBinding.lineOne")).getVisibility());
        assertEquals(View.GONE, ((View) field(weights, "mViewBinding.lineTwo")).getVisibility());
    }

    @Test
    public void solidFoodSavedWithoutPhotosShowsInItsList() throws Exception {
        babyBorn("13900000076");
        ActivityController<CompleFeedListActivity> foods = Robolectric.buildActivity(CompleFeedListActivity.class).setup();
        foods.get().findViewById(R.id.add_new_record).performClick();
        CompleFeedActivity food = Robolectric.buildActivity(CompleFeedActivity.class,
                shadowOf(foods.get()).getNextStartedActivity()).setup().get();
        food.findViewById(R.id.food_save).performClick();
        assertTrue("no name: the screen asks for one and stays", !food.isFinishing());
        ((EditText) food.findViewById(R.id.edt_food_name)).setText("米粉");
        ((EditText) food.findViewById(R.id.edt_food_intro)).setText("第一次吃，一小勺");
        String time = ((TextView) food.findViewById(R.id.record_time)).getText().toString();
        food.findViewById(R.id.food_save).performClick();
        await(food::isFinishing);
        assertTrue("the screen closes once the food is saved", food.isFinishing());

        foods.pause().resume();
        Adapter shownFoods = (Adapter) field(foods.get(), "mAdapter");
        await(() -> shownFoods.getCount() > 0);
        assertEquals(1, shownFoods.getCount());
        assertTrue(shown(shownFoods, 0), shown(shownFoods, 0).contains("辅食:米粉|") && shown(shownFoods, 0).contains(time + "|")
                && shown(shownFoods, 0).contains("描述:第一次吃，一小勺|"));
    }

    /** A solid food's camera photo deleted again before saving: the food is saved without it. */
    @Test
    public void solidFoodCameraPhotoDeletedBeforeSavingIsSavedWithoutIt() throws Exception {
        babyBorn("13900000706");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new CameraMediaStore());
        ActivityController<CompleFeedListActivity> foods = Robolectric.buildActivity(CompleFeedListActivity.class).setup();
        foods.get().findViewById(R.id.add_new_record).performClick();
        CompleFeedActivity food = Robolectric.buildActivity(CompleFeedActivity.class,
                shadowOf(foods.get()).getNextStartedActivity()).setup().get();
        ViewGroup photos = food.findViewById(R.id.pic_gridv);
        photos.getChildAt(0).findViewById(R.id.item_grida_image).performClick(); // the add tile
        food.onItemClick(null, 0); // the photo sheet's 打开照相机
        Intent camera = shadowOf(food).getNextStartedActivityForResult().intent;
        shadowOf(food).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the photo and the add tile", 2, ((Adapter) field(food, "mAdapter")).getCount());
        photos.getChildAt(0).findViewById(R.id.item_grida_image_del).performClick(); // the photo's delete badge
        assertEquals("the add tile alone", 1, ((Adapter) field(food, "mAdapter")).getCount());
        ((EditText) food.findViewById(R.id.edt_food_name)).setText("南瓜泥");
        food.findViewById(R.id.food_save).performClick();
        await(food::isFinishing);
        assertTrue("the screen closes once the food is saved", food.isFinishing());

        foods.pause().resume();
        Adapter shownFoods = (Adapter) field(foods.get(), "mAdapter");
        await(() -> shownFoods.getCount() > 0);
        assertEquals(1, shownFoods.getCount());
        assertTrue(shown(shownFoods, 0), shown(shownFoods, 0).contains("辅食:南瓜泥|"));
    }

    @Test
    public void periodSavedMakesTheStagePreparingAndShowsOnTheCalendar() throws Exception {
        Launches.signIn("13900000072");
        String first = new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(new Date());
        MenstrualCycleSet1Activity cycle = Robolectric.buildActivity(MenstrualCycleSet1Activity.class,
                new Intent().putExtra(AppConstants.keyChangeState, true)).setup().get();
        ((TextView) field(cycle, "mViewBinding.startDateTv")).setText(first);
        set(cycle, "menstruationStartDate", first); // what the date wheel hands on
        ((EditText) field(cycle, "mViewBinding.menstrualContinuedEt")).setText("5");
        ((EditText) field(cycle, "mViewBinding.menstrualCycleEt")).setText("18");
        BaseTitle title = (BaseTitle) field(cycle, "mViewBinding.titleBar");
        title.getRightBtn().performClick();
        assertTrue("a cycle under 20 days is refused", !cycle.isFinishing());
        ((EditText) field(cycle, "mViewBinding.menstrualCycleEt")).setText("28");
        title.getRightBtn().performClick();
        await(cycle::isFinishing);
        assertTrue("the cycle screen closes once saved", cycle.isFinishing());
        assertEquals("3", CommonUtil.getUserInfo().getMothersData().section);
        assertEquals("28", CommonUtil.getUserInfo().getMothersData().menstrualCycle);
        assertEquals("5", CommonUtil.getUserInfo().getMothersData().menstrualContinued);
        assertEquals(first, CommonUtil.getUserInfo().getMothersData().menstruationStartDate.substring(0, 10));
        MenstruationCalendarActivity calendar = Robolectric.buildActivity(MenstruationCalendarActivity.class).setup().get();
        assertEquals("经期5天，周期28天",
                ((TextView) field(calendar, "mViewBinding.menstruationCalendarItv")).getText().toString());
        // An ovulation day marked, then a temperature in the same month: its reload charts the temperatures alone.
        String tenth = new SimpleDateFormat("yyyy-M-10", Locale.CHINA).format(new Date()); // as the calendar names its days
        MonthDateView.DateClickListener dayDialog = (MonthDateView.DateClickListener)
                        field(calendar, "mViewBinding.menstruationCalendarDv.dateClick");
        dayDialog.onDialogItemClick(4, "", tenth);
        assertEquals("the day marked is drawn as the ovulation day at once", MonthDateView.DayType.ovipositDay, field(((java.util.Map<?, ?>)
                field(calendar, "mViewBinding.menstruationCalendarDv.datas")).get(tenth), "date"));
        assertTrue("the month's ovulation days hold the day marked", ((java.util.Map<?, List<?>>) field(calendar,
                "mViewBinding.menstruationCalendarDv.ovipositList")).get(new SimpleDateFormat("yyyy-M", Locale.CHINA).format(new Date())).contains(tenth));
        dayDialog.onDialogItemClick(5, "", tenth);
        View ruler = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RulerView.RulerValueListener) field(ruler.findViewById(R.id.rulerView), "mListener")).onValueChanged(36.8f);
        ruler.findViewById(R.id.determine).performClick();
        await(() -> {
            try {
                return ((List<?>) field(calendar, "mHeatChartList")).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, ((List<?>) field(calendar, "mHeatChartList")).size());
    }

    @Test
    public void basalTemperaturesSavedShowInTheCalendarsChartAndDetail() throws Exception {
        Launches.signIn("13900000720");
        MenstruationCalendarActivity calendar = Robolectric.buildActivity(MenstruationCalendarActivity.class).setup().get();
        MonthDateView.DateClickListener dayDialog = (MonthDateView.DateClickListener)
                        field(calendar, "mViewBinding.menstruationCalendarDv.dateClick");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d", Locale.CHINA); // as the calendar names its days
        String[] days = {day.format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)), day.format(new Date())};
        float[] readings = {36.4f, 36.7f};
        for (int i = 0; i < 2; i++) {
            dayDialog.onDialogItemClick(5, "", days[i]); // the day tapped, its dialog's "temperature" item
            View ruler = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((RulerView.RulerValueListener) field(ruler.findViewById(R.id.rulerView), "mListener")).onValueChanged(readings[i]);
            ruler.findViewById(R.id.determine).performClick();
            int saved = i + 1;
            await(() -> {
                try {
                    return ((List<?>) field(calendar, "mHeatChartList")).size() == saved;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            assertEquals("the chart holds the readings saved", saved, ((List<?>) field(calendar, "mHeatChartList")).size());
        }
        assertEquals("today's reading is shown as today's", "36.7℃", ((TextView) field(calendar, "mViewBinding.currentAnimalHeatTv")).getText().toString());

        ((View) field(calendar, "mViewBinding.animalHeatDetail")).performClick();
        Intent detail = shadowOf(calendar).getNextStartedActivity();
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()), detail.getStringExtra("text"));
        Activity readings2 = Robolectric.buildActivity(TempertureDetailActivity.class, detail).setup().get();
        ListView list = readings2.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shown(list.getAdapter(), 0), shown(list.getAdapter(), 0).contains("36.4|"));
        assertTrue(shown(list.getAdapter(), 1), shown(list.getAdapter(), 1).contains("36.7|"));
    }

    @Test
    public void periodEndMarkedBeforeAnyCycleIsSavedIsRefused() throws Exception {
        Launches.signIn("13900000721");
        MenstruationCalendarActivity calendar = Robolectric.buildActivity(MenstruationCalendarActivity.class).setup().get();
        MonthDateView.DateClickListener dayDialog = (MonthDateView.DateClickListener)
                        field(calendar, "mViewBinding.menstruationCalendarDv.dateClick");
        // No period length or cycle saved yet: the day's "period ends" item is refused.
        dayDialog.onDialogItemClick(2, "", new SimpleDateFormat("yyyy-M-d", Locale.CHINA).format(new Date()));
        assertEquals("请选择正确的月经起始日期", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void preparingHomeShowsTheSavedCycleAndListsTheStages() throws Exception {
        Launches.signIn("13900000108");
        MenstrualCycleSet1Activity cycle = Robolectric.buildActivity(MenstrualCycleSet1Activity.class,
                new Intent().putExtra(AppConstants.keyChangeState, true)).setup().get();
        String first = new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(new Date());
        ((TextView) field(cycle, "mViewBinding.startDateTv")).setText(first);
        set(cycle, "menstruationStartDate", first); // what the date wheel hands on
        ((EditText) field(cycle, "mViewBinding.menstrualContinuedEt")).setText("6");
        ((EditText) field(cycle, "mViewBinding.menstrualCycleEt")).setText("30");
        ((BaseTitle) field(cycle, "mViewBinding.titleBar")).getRightBtn().performClick();
        await(cycle::isFinishing);

        Fragment home = homeFeed(HomeFragment3.class);
        TextView shown = (TextView) field(home, "fViewBinding.menstruationCalendarText");
        assertEquals("经期6天，周期30天", shown.getText().toString());

        ((View) field(home, "fViewBinding.homeTitle.stateText")).performClick();
        View stages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = stages.findViewById(R.id.rcy_lst);
        assertTrue("the stage popup lists the stages", list.getAdapter().getItemCount() > 0);

        while (shadowOf(home.getActivity()).getNextStartedActivity() != null) {
            // screens the sign-in and Home started
        }
        ((View) field(home, "fViewBinding.menstruationCalendarButton")).performClick();
        assertEquals("the calendar button opens the cycle calendar", MenstruationCalendarActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void temperatureRecordedByHandShowsInTheDaysChart() throws Exception {
        String birthday = babyBorn("13900000075");
        BabyAnimalHeatRecodeActivity heat = Robolectric.buildActivity(BabyAnimalHeatRecodeActivity.class,
                new Intent().putExtra("key_brith", birthday)).setup().get();
        heat.findViewById(R.id.saveTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("日期不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) field(heat, "mViewBinding.selectDateTv")).setText("08:30"); // what the time wheel hands on
        ((TextView) field(heat, "mViewBinding.selectTempTv")).setText("37.5"); // what the ruler hands on
        heat.findViewById(R.id.saveTv).performClick();
        AnimalHeatChartView chart = (AnimalHeatChartView) field(heat, "mViewBinding.babyHeat.chartView");
        await(() -> {
            try {
                return field(chart, "mBabyTempList") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<?> shown = (List<?>) field(chart, "mBabyTempList");
        assertEquals(1, shown.size());
        assertEquals(37.5f, ((BabyTempBean) shown.get(0)).temperature, 0.001f);
        assertTrue(((BabyTempBean) shown.get(0)).measuredTime, ((BabyTempBean) shown.get(0)).measuredTime
                .matches("\\d{4}-\\d{2}-\\d{2} 08:30:00")); // the day's time, as the chart parses it
        // and on the hub's card of the day
        ChildToolsActivity hub = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        TextView card = (TextView) field(hub, "listFragment.binding.temperatureText");
        await(() -> card.getText().toString().matches("\\d.*"));
        assertEquals("37.5℃", card.getText().toString());
    }

    /** The service intents of the reminders started so far, the latest built and started: its earliest alarm, the next check-up's or vaccine's. */
    private static long checkUpAlarm() throws Exception {
        Intent reminder = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(started -> MyAtTimeService.class.getName().equals(started.getComponent().getClassName()))
                .reduce((first, second) -> second).orElseThrow(() -> new AssertionError("the reminder service was not started"));
        Robolectric.buildService(MyAtTimeService.class, reminder).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
    }

    @Test
    public void checkUpMarkedDoneShowsInTheListAndItsReminderReachesTheAlarms() throws Exception {
        LocalDate born = LocalDate.parse(babyBorn("13900000077"));
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        BabyTijianActivity checks = Robolectric.buildActivity(BabyTijianActivity.class).setup().get();
        ListView list = (ListView) field(checks, "mViewBinding.checkList");
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // in the order of the baby's age
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("满月体检", ((TextView) first.findViewById(R.id.itemBabyTijianTv1)).getText().toString());
        assertEquals("on the day the baby is a month old", born.plusMonths(1).toString(),
                ((TextView) first.findViewById(R.id.itemBabyTijianDateItv4)).getText().toString());
        assertEquals("3 月龄体检", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.itemBabyTijianTv1)).getText().toString());
        first.findViewById(R.id.itemBabyTijianAlertLlay6).performClick();
        await(() -> "1".equals(((BabyTijian) list.getAdapter().getItem(0)).doed));
        assertEquals("1", ((BabyTijian) list.getAdapter().getItem(0)).doed);
        String stored = MotherRecordsJobsTest.get(ApiUrls.BABY_CHECK_LIST);
        assertTrue(stored, stored.contains("\"doed\":\"1\""));
        // the next check-up is the first not done: the 3-month one, reminded 3 days before at 09:00
        assertEquals(minute.parse(born.plusMonths(3).minusDays(3) + " 09:00").getTime(), checkUpAlarm());

        list.getAdapter().getView(1, null, list).performClick();
        Intent opened = shadowOf(checks).getNextStartedActivity();
        assertEquals("3502", opened.getStringExtra(checks.getString(R.string.checkId)));
        BabyTijianDetailsActivity detail = Robolectric.buildActivity(BabyTijianDetailsActivity.class, opened).setup().get();
        TextView title = (TextView) field(detail, "mViewBinding.detail1");
        await(() -> title.getText().length() > 0);
        assertEquals("3 月龄体检", title.getText().toString());
        // its reminder moved to the day before at 10:30 (what the wheels hand on) is kept, and the alarm follows it
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the reminders started so far
        }
        ((View) field(detail, "mViewBinding.row2")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = detail.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView();
        turn(picker, 1, "体检前一天");
        turn(picker, 2, "10");
        turn(picker, 3, "30");
        picker.findViewById(R.id.pickerDialogOkTv).performClick();
        await(() -> stored(ApiUrls.BABY_CHECK_LIST, "\"remindTime\":\"10:30\""));
        assertTrue("the reminder is kept", stored(ApiUrls.BABY_CHECK_LIST, "\"remindDays\":\"-1\""));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(started -> MyAtTimeService.class.getName().equals(started.getComponent().getClassName())));
        assertEquals(minute.parse(born.plusMonths(3).minusDays(1) + " 10:30").getTime(), checkUpAlarm());
    }

    /** Turns the picker's wheel (1 to 3) to the text, as a user taps its arrows. */
    private static void turn(View picker, int wheel, String text) {
        int[][] ids = {{R.id.pickerDialogPv1, R.id.pickerDialogPv1Iv1, R.id.pickerDialogPv1Iv2},
                {R.id.pickerDialogPv2, R.id.pickerDialogPv2Iv1, R.id.pickerDialogPv2Iv2},
                {R.id.pickerDialogPv3, R.id.pickerDialogPv3Iv1, R.id.pickerDialogPv3Iv2}};
        android.widget.NumberPicker shown = picker.findViewById(ids[wheel - 1][0]);
        int at = java.util.Arrays.asList(shown.getDisplayedValues()).indexOf(text);
        assertTrue(text + " is offered", at >= 0);
        while (shown.getValue() != at) {
            picker.findViewById(ids[wheel - 1][shown.getValue() < at ? 2 : 1]).performClick();
        }
    }

    /** The vaccine list's rows once answered. */
    private static Adapter vaccineRows(BabyVaccineActivity vaccines) throws Exception {
        await(() -> {
            try {
                return field(vaccines, "adapter") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return (Adapter) field(vaccines, "adapter");
    }

    @Test
    public void vaccineMarkedDoneShowsInTheListAndOpensItsDetail() throws Exception {
        LocalDate born = LocalDate.parse(babyBorn("13900000771"));
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        BabyVaccineActivity vaccines = Robolectric.buildActivity(BabyVaccineActivity.class).setup().get();
        Adapter rows = vaccineRows(vaccines);
        assertEquals(2, rows.getCount());
        // in the order of the baby's age
        View first = rows.getView(0, null, new FrameLayout(vaccines));
        assertEquals("乙肝疫苗(第二针)", ((TextView) first.findViewById(R.id.itemBabyTijianTv1)).getText().toString());
        assertEquals(born.plusMonths(1).toString(), ((TextView) first.findViewById(R.id.itemBabyTijianDateItv4)).getText().toString());
        assertEquals("脊灰疫苗(第一剂)", ((TextView) rows.getView(1, null, new FrameLayout(vaccines))
                .findViewById(R.id.itemBabyTijianTv1)).getText().toString());
        first.findViewById(R.id.itemBabyTijianAlertLlay6).performClick();
        await(() -> "1".equals(((BabyVaccineData) rows.getItem(0)).doed));
        assertEquals("1", ((BabyVaccineData) rows.getItem(0)).doed);
        assertTrue("the second stays to do", stored(ApiUrls.BABY_VACCINE_LIST, "\"doed\":\"0\"")
                && stored(ApiUrls.BABY_VACCINE_LIST, "\"doed\":\"1\""));
        // the next vaccine is the first not done, the 2-month one: its reminder 3 days before at 09:00 is set, and Home names it
        LocalDate due = born.plusMonths(2);
        assertEquals(minute.parse(due.minusDays(3) + " 09:00").getTime(), checkUpAlarm());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Fragment[] feed = new Fragment[1];
        await(() -> (feed[0] = home.get().getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof HomeFragment2 && page.getView() != null).findFirst().orElse(null)) != null);
        assertEquals("下次疫苗时间：" + due.format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日")),
                ((TextView) field(feed[0], "fViewBinding.nextVaccineText")).getText().toString());
        home.pause().stop().destroy(); // left, Home hears the next mother's sign-in no more
        // its reminder moved on its row to the day before at 10:30 is kept on it
        rows.getView(1, null, new FrameLayout(vaccines)).findViewById(R.id.itemBabyTijianAlertLlay5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rowPicker = vaccines.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView();
        turn(rowPicker, 1, "接种前一天");
        turn(rowPicker, 2, "10");
        turn(rowPicker, 3, "30");
        rowPicker.findViewById(R.id.pickerDialogOkTv).performClick();
        await(() -> stored(ApiUrls.BABY_VACCINE_LIST, "\"remindTime\":\"10:30\""));

        rows.getView(1, null, new FrameLayout(vaccines)).performClick();
        Intent opened = shadowOf(vaccines).getNextStartedActivity();
        assertEquals("3512", opened.getStringExtra(vaccines.getString(R.string.vaccineId)));
        BabyVaccineDetailsActivity detail = Robolectric.buildActivity(BabyVaccineDetailsActivity.class, opened).setup().get();
        TextView title = (TextView) field(detail, "mViewBinding.title");
        await(() -> title.getText().length() > 0);
        assertEquals("脊灰疫苗(第一剂)", title.getText().toString());
        // its date the day the baby is two months old, with its weekday, and its reminder as moved on its row
        assertEquals(due + "(" + due.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.CHINA) + ")",
                ((TextView) field(detail, "mViewBinding.time1")).getText().toString());
        assertEquals("接种前1天10:30", ((TextView) field(detail, "mViewBinding.time2")).getText().toString());
        // its reminder moved on the wheels (a first pick cancelled) to two days before at 07:45 is kept and rung
        ((View) field(detail, "mViewBinding.row2")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        detail.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView().findViewById(R.id.pickerDialogCancelTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the reminders started so far
        }
        ((View) field(detail, "mViewBinding.row2")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = detail.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView();
        turn(picker, 1, "接种前二天");
        turn(picker, 2, "07");
        turn(picker, 3, "45");
        picker.findViewById(R.id.pickerDialogOkTv).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(started -> MyAtTimeService.class.getName().equals(started.getComponent().getClassName())));
        assertEquals(minute.parse(due.minusDays(2) + " 07:45").getTime(), checkUpAlarm());
        // and its date moved a day later on the date wheels
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the reminders started so far
        }
        ((View) field(detail, "mViewBinding.row1")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dates = detail.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView();
        LocalDate moved = due.plusDays(1);
        turn(dates, 1, String.valueOf(moved.getYear()));
        turn(dates, 2, String.format(Locale.ROOT, "%02d", moved.getMonthValue()));
        turn(dates, 3, String.format(Locale.ROOT, "%02d", moved.getDayOfMonth()));
        dates.findViewById(R.id.pickerDialogOkTv).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(started -> MyAtTimeService.class.getName().equals(started.getComponent().getClassName())));
        assertEquals(minute.parse(moved.minusDays(2) + " 07:45").getTime(), checkUpAlarm());
        BabyVaccineDetailsActivity again = Robolectric.buildActivity(BabyVaccineDetailsActivity.class, opened).setup().get();
        TextView reminder = (TextView) field(again, "mViewBinding.time2");
        await(() -> reminder.getText().length() > 0);
        assertEquals("脊灰疫苗(第一剂)", ((TextView) field(again, "mViewBinding.title")).getText().toString());
        assertTrue(((TextView) field(again, "mViewBinding.time1")).getText().toString().startsWith(moved + "("));
        assertEquals("接种前2天07:45", reminder.getText().toString());

        // Another mother on the same phone (the first signed out), whose baby is born a month earlier, keeps the whole schedule
        // as it is given for her baby: both vaccines in the baby's order, neither done, each on its own day and reminded 3 days
        // before at 09:00.
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
        LocalDate herBorn = LocalDate.parse(babyBorn("13900000772", 70));
        BabyVaccineActivity hers = Robolectric.buildActivity(BabyVaccineActivity.class).setup().get();
        Adapter herRows = vaccineRows(hers);
        assertEquals(2, herRows.getCount());
        BabyVaccineData herFirst = (BabyVaccineData) herRows.getItem(0);
        BabyVaccineData herSecond = (BabyVaccineData) herRows.getItem(1);
        assertEquals(java.util.Arrays.asList("乙肝疫苗(第二针)", "0", herBorn.plusMonths(1).toString()), java.util.Arrays.asList(herFirst.title, herFirst.doed, herFirst.vaccineDate));
        assertEquals(java.util.Arrays.asList("脊灰疫苗(第一剂)", "0", herBorn.plusMonths(2).toString()), java.util.Arrays.asList(herSecond.title, herSecond.doed, herSecond.vaccineDate));
        assertTrue("her reminders are the schedule's", stored(ApiUrls.BABY_VACCINE_LIST, "\"remindTime\":\"09:00\"")
                && !stored(ApiUrls.BABY_VACCINE_LIST, "\"remindTime\":\"07:45\""));

        // The first mother signs in again (her stage kept): her lists are dated by her own baby's birthday, not by the one the
        // other mother's stage left on the phone.
        CommonUtil.setUserInfo(null);
        CommonUtil.setLoginInfo(null);
        ActivityController<com.minovio.health.activity.splash.LoginActivity> login = Robolectric.buildActivity(
                com.minovio.health.activity.splash.LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900000771");
        ((android.widget.CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        start.Launches.typeCode(login.get());
        login.get().findViewById(R.id.bt_login).performClick();
        await(() -> CommonUtil.getUserInfo() != null);
        login.pause().stop().destroy();
        Adapter mine = vaccineRows(Robolectric.buildActivity(BabyVaccineActivity.class).setup().get());
        BabyVaccineData myFirst = (BabyVaccineData) mine.getItem(0);
        assertEquals(java.util.Arrays.asList("乙肝疫苗(第二针)", "1", born.plusMonths(1).toString()), java.util.Arrays.asList(myFirst.title, myFirst.doed, myFirst.vaccineDate));
        BabyTijianActivity checks = Robolectric.buildActivity(BabyTijianActivity.class).setup().get();
        ListView checkRows = (ListView) field(checks, "mViewBinding.checkList");
        await(() -> checkRows.getAdapter() != null);
        assertEquals(java.util.Arrays.asList("满月体检", born.plusMonths(1).toString()), java.util.Arrays.asList(
                ((BabyTijian) checkRows.getAdapter().getItem(0)).title, ((BabyTijian) checkRows.getAdapter().getItem(0)).checkDate));
    }

    /** A check-up and a vaccine due today (the baby a month old): a reminder on the day before, already past, is refused on each detail. */
    @Test
    public void reminderAlreadyPastIsRefusedOnTheDetails() throws Exception {
        LocalDate today = LocalDate.now();
        babyBorn("13900000781", (int) java.time.temporal.ChronoUnit.DAYS.between(today.minusMonths(1), today));
        BabyTijianActivity checks = Robolectric.buildActivity(BabyTijianActivity.class).setup().get();
        ListView list = (ListView) field(checks, "mViewBinding.checkList");
        await(() -> list.getAdapter() != null);
        list.getAdapter().getView(0, null, list).performClick();
        BabyTijianDetailsActivity check = Robolectric.buildActivity(BabyTijianDetailsActivity.class,
                shadowOf(checks).getNextStartedActivity()).setup().get();
        TextView title = (TextView) field(check, "mViewBinding.detail1");
        await(() -> title.getText().length() > 0);
        ((View) field(check, "mViewBinding.row2")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = check.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView();
        turn(picker, 1, "体检前一天");
        picker.findViewById(R.id.pickerDialogOkTv).performClick();
        assertEquals("时限已过,请重新设置", ShadowToast.getTextOfLatestToast());

        BabyVaccineActivity vaccines = Robolectric.buildActivity(BabyVaccineActivity.class).setup().get();
        vaccineRows(vaccines).getView(0, null, new FrameLayout(vaccines)).performClick();
        BabyVaccineDetailsActivity vaccine = Robolectric.buildActivity(BabyVaccineDetailsActivity.class,
                shadowOf(vaccines).getNextStartedActivity()).setup().get();
        TextView name = (TextView) field(vaccine, "mViewBinding.title");
        await(() -> name.getText().length() > 0);
        ShadowToast.reset();
        ((View) field(vaccine, "mViewBinding.row2")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = vaccine.getFragmentManager().findFragmentByTag("CommonDialogFragment").getView();
        turn(picker, 1, "接种前一天");
        picker.findViewById(R.id.pickerDialogOkTv).performClick();
        assertEquals("时限已过,请重新设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void milestonesShowEachCategorysEntriesInItsTab() throws Exception {
        babyBorn("13900000780");
        BabyMilestoneActivity milestones = Robolectric.buildActivity(BabyMilestoneActivity.class).setup().get();
        ViewPager pages = (ViewPager) field(milestones, "mViewBinding.viewPager");
        await(() -> pages.getAdapter() != null);
        assertEquals(2, pages.getAdapter().getCount());
        String[] expected = new String[2];
        for (int tab = 0; tab < 2; tab++) {
            pages.setCurrentItem(tab); // the category's tab tapped
            String title = String.valueOf(pages.getAdapter().getPageTitle(tab));
            expected[tab] = title.equals("大运动") ? "抬头|1-2 月龄俯卧时能抬头片刻。|" : "咿呀学语|6 月龄前后发出 ba、ma 等音节。|";
            Fragment page = milestones.getSupportFragmentManager().getFragments().stream()
                    .filter(shown -> shown.getArguments() != null && shown.isResumed()
                            && shown.getArguments().getString("categoryId").equals(title.equals("大运动") ? "3592" : "3593"))
                    .findFirst().orElseThrow(() -> new AssertionError(title + " has no page"));
            await(() -> {
                try {
                    return field(page, "adapter") != null && ((Adapter) field(page, "adapter")).getCount() > 0;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            Adapter rows = (Adapter) field(page, "adapter");
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < rows.getCount(); i++) {
                all.append(shown(rows, i));
            }
            assertEquals(title, title.equals("大运动") ? 2 : 1, rows.getCount());
            assertTrue(all.toString(), all.toString().contains(expected[tab]));
        }
    }

    @Test
    public void milestonesStayListedWhenTheScreenIsShownAgain() throws Exception {
        babyBorn("13900000788");
        ActivityController<BabyMilestoneActivity> screen = Robolectric.buildActivity(BabyMilestoneActivity.class).setup();
        ViewPager pages = (ViewPager) field(screen.get(), "mViewBinding.viewPager");
        await(() -> pages.getAdapter() != null);
        Fragment page = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown.getArguments() != null && "3592".equals(shown.getArguments().getString("categoryId")))
                .findFirst().orElseThrow(() -> new AssertionError("大运动 has no page"));
        BooleanSupplier listed = () -> {
            try {
                return field(page, "adapter") != null && ((Adapter) field(page, "adapter")).getCount() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        await(listed);
        screen.pause().stop().restart().start().resume(); // back from another screen
        await(listed);
        assertEquals(2, ((Adapter) field(page, "adapter")).getCount());
    }

    @Test
    public void babyProfileSavedShowsAgainWhenReopened() throws Exception {
        babyBorn("13900000078");
        // Opened from the tools directory's parenting tab (儿童档案); its title shows the save a mother taps.
        com.minovio.health.activity.ToolClassify1Activity tools = Robolectric.buildActivity(com.minovio.health.activity.ToolClassify1Activity.class,
                new Intent().putExtra(RuntimeEnvironment.getApplication().getString(R.string.toolClassifyType), 3)).setup().get();
        android.widget.GridView others = tools.findViewById(R.id.toolClassifyGv2);
        View[] tile = new View[1];
        await(() -> {
            for (int i = 0; others.getAdapter() != null && i < others.getAdapter().getCount(); i++) {
                View name = others.getAdapter().getView(i, null, others).findViewById(R.id.toolClassifyGvItemTv);
                if ("儿童档案".equals(((TextView) name).getText().toString())) {
                    tile[0] = name;
                }
            }
            return tile[0] != null;
        });
        tile[0].performClick();
        Intent opened = shadowOf(tools).getNextStartedActivity();
        assertEquals(BabyRecordActivity.class.getName(), opened.getComponent().getClassName());
        BabyRecordActivity profile = Robolectric.buildActivity(BabyRecordActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the title shows its save", profile.findViewById(R.id.rightImage).isShown());
        ((EditText) field(profile, "mViewBinding.babyRecordNameTv")).setText("Mimi");
        ((EditText) field(profile, "mViewBinding.babyRecord.weight")).setText("4.6");
        ((EditText) field(profile, "mViewBinding.babyRecord.pregnancyWeeks")).setText("40"); // born at 40 weeks
        EditText note = (EditText) field(profile, "mViewBinding.babyRecord.shareNote");
        note.setText("满月");
        profile.findViewById(R.id.rightImage).performClick();
        assertEquals("请输入内容(至少五个字)", ShadowToast.getTextOfLatestToast());
        note.setText("小米满四十天啦，欢迎来看");
        profile.findViewById(R.id.rightImage).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        BabyRecordActivity again = Robolectric.buildActivity(BabyRecordActivity.class).setup().get();
        EditText name = (EditText) field(again, "mViewBinding.babyRecordNameTv");
        await(() -> name.length() > 0);
        assertEquals("Mimi", name.getText().toString());
        assertEquals("4.6", ((EditText) field(again, "mViewBinding.babyRecord.weight")).getText().toString());
        assertEquals("40", ((EditText) field(again, "mViewBinding.babyRecord.pregnancyWeeks")).getText().toString());
        assertEquals("小米满四十天啦，欢迎来看", ((EditText) field(again, "mViewBinding.babyRecord.shareNote")).getText().toString());
    }

    @Test
    public void sweetMomentsSavedShowAgainWhenReopened() throws Exception {
        Launches.signIn("13900000079");
        Intent open = new Intent().putExtra(AppConstants.keyFetusId, "79");
        SugartimeActivity moments = Robolectric.buildActivity(SugartimeActivity.class, open).setup().get();
        ((EditText) moments.findViewById(R.id.oneEditText)).setText("知道要当妈妈了");
        ((EditText) moments.findViewById(R.id.twoEditText)).setText("听到了心跳");
        moments.findViewById(R.id.tv_submit).performClick();
        assertEquals("第一胎动时想说的话不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) moments.findViewById(R.id.threeEditText)).setText("宝宝踢了我一下");
        moments.findViewById(R.id.tv_submit).performClick();
        await(moments::isFinishing);
        assertTrue("the screen closes once the moments are saved", moments.isFinishing());

        SugartimeActivity again = Robolectric.buildActivity(SugartimeActivity.class, open).setup().get();
        EditText first = again.findViewById(R.id.oneEditText);
        await(() -> first.length() > 0);
        assertEquals("知道要当妈妈了", first.getText().toString());
        assertEquals("宝宝踢了我一下", ((EditText) again.findViewById(R.id.threeEditText)).getText().toString());
    }

    /** The texts a row of a list shows, joined by "|" (the row as its adapter draws it). */
    private static String shown(Adapter rows, int position) {
        StringBuilder text = new StringBuilder();
        collect(rows.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication())), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void bottleFeedAndSleepSavedShowInTheDaysLists() throws Exception {
        Object bottle = bottleTab("13900000761");
        View form = (View) field(bottle, "header");
        form.findViewById(R.id.img_tips1_add).performClick();
        form.findViewById(R.id.tv_feed2_save).performClick();
        assertEquals("请填写开始时间", ShadowToast.getTextOfLatestToast());
        String[][] bottles = {{"11:00", "150ml"}, {"08:30", "120ml"}}; // the later feed entered first
        Adapter feeds = (Adapter) field(bottle, "mAdapter");
        for (int i = 0; i < 2; i++) {
            saveBottle(form, bottles[i][0], bottles[i][1]);
            int saved = i + 1;
            await(() -> feeds.getCount() == saved);
        }
        assertEquals(2, feeds.getCount());
        assertTrue(shown(feeds, 0) + shown(feeds, 1), (shown(feeds, 0) + shown(feeds, 1)).contains("08:30|120ml|"));

        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class).setup().get();
        View manual = (View) field(sleep, "header");
        manual.findViewById(R.id.img_tips1_right).performClick();
        manual.findViewById(R.id.tv_feed2_save).performClick();
        assertEquals("请填写开始时间", ShadowToast.getTextOfLatestToast());
        Handler wheels = (Handler) field(sleep, "mhandler");
        wheels.obtainMessage(2, "21:00").sendToTarget(); // what the start wheel hands on
        wheels.obtainMessage(3, "23:30").sendToTarget(); // what the end wheel hands on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("02小时30分", ((TextView) manual.findViewById(R.id.tv_feed2_time_length)).getText().toString());
        manual.findViewById(R.id.tv_feed2_save).performClick();
        Adapter sleeps = (Adapter) field(sleep, "mAdapter");
        await(() -> sleeps.getCount() > 0);
        assertEquals(1, sleeps.getCount());
        assertTrue(shown(sleeps, 0), shown(sleeps, 0).contains("21:00|"));

        // the hub's summary of the day shows the day's feed and sleep
        ChildToolsActivity hub = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        TextView period = (TextView) field(hub, "listFragment.binding.sleepPeriodText");
        await(() -> period.getText().toString().contains("21:00"));
        assertEquals("时段:21:00 - 23:30", period.getText().toString());
        assertEquals("方式：瓶喂母乳", ((TextView) field(hub, "listFragment.binding.feedTypeText")).getText().toString());
        assertEquals("the day's latest feed", "进食量：150ml", ((TextView) field(hub, "listFragment.binding.feedAmountText")).getText().toString());
    }

    @Test
    public void bottleFeedDeletedOnALongPressLeavesTheDaysList() throws Exception {
        Object bottle = bottleTab("13900000767");
        View form = (View) field(bottle, "header");
        form.findViewById(R.id.img_tips1_add).performClick();
        saveBottle(form, "09:00", "90ml");
        Adapter feeds = (Adapter) field(bottle, "mAdapter");
        await(() -> feeds.getCount() == 1);
        feeds.getView(0, null, new FrameLayout(form.getContext())).findViewById(R.id.item_date).performLongClick();
        ((View) field(ShadowDialog.getLatestDialog(), "enterTv")).performClick();
        await(() -> feeds.getCount() == 0);
        assertEquals("the deleted feed leaves the day's list", 0, feeds.getCount());
    }

    @Test
    public void bottleFeedSavedOfflineAsksToBeSavedAgain() throws Exception {
        View form = (View) field(bottleTab("13900000768"), "header");
        form.findViewById(R.id.img_tips1_add).performClick();
        ApiServer.stop(); // the phone offline
        saveBottle(form, "09:00", "90ml");
        await(() -> "保存失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** The feeding screen's bottle tab of a mother whose baby is born. */
    private static Object bottleTab(String phone) throws Exception {
        babyBorn(phone);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        ((ViewPager) feed.findViewById(R.id.bs_lease_vpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return field(feed, "botFragment");
    }

    /** A bottle feed entered in the tab's open form and saved. */
    private static void saveBottle(View form, String start, String amount) {
        ((TextView) form.findViewById(R.id.tv_feed2_start_time)).setText(start); // what the time wheel hands on
        ((TextView) form.findViewById(R.id.tv_feed2_content)).setText(amount); // what the amount wheel hands on
        form.findViewById(R.id.tv_feed2_save).performClick();
    }

    @Test
    public void feedDateConfirmedAsThePickerOpensIsToday() throws Exception {
        babyBorn("13900000766");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        feed.findViewById(R.id.rel_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.roll_btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the picker opens on today, this year", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()),
                ((TextView) feed.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void poopAndMedicineSavedShowInTheirLists() throws Exception {
        babyBorn("13900000762");
        ActivityController<BabyBabaListActivity> poopList = Robolectric.buildActivity(BabyBabaListActivity.class).setup();
        poopList.get().findViewById(R.id.add_new_record).performClick();
        BabyBabaDetailActivity poop = Robolectric.buildActivity(BabyBabaDetailActivity.class,
                shadowOf(poopList.get()).getNextStartedActivity()).setup().get();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        set(poop, "selectDate", yesterday); // what the date picker hands on
        BabyBabaListActivity.setSelectDate(poopList.get(), yesterday);
        poop.findViewById(R.id.tv_2).performClick();
        ((EditText) poop.findViewById(R.id.edt_medic_intro)).setText("偏稀，有奶瓣");
        ((RadioGroup) poop.findViewById(R.id.radio_group)).check(R.id.radio_btn3);
        poop.findViewById(R.id.food_save).performClick();
        await(poop::isFinishing);
        assertTrue("the poop record closes once saved", poop.isFinishing());
        poopList.pause().resume();
        Adapter poops = (Adapter) field(poopList.get(), "mAdapter");
        await(() -> poops.getCount() > 0);
        assertEquals(1, poops.getCount());
        assertTrue(shown(poops, 0), shown(poops, 0).contains("描述:偏稀，有奶瓣|") && shown(poops, 0).contains("状态:很稀|"));
        poopList.get().onItemClickLisener(0);
        BabyBabaDetailActivity reopenedPoop = Robolectric.buildActivity(BabyBabaDetailActivity.class,
                shadowOf(poopList.get()).getNextStartedActivity()).setup().get();
        RadioGroup colours = reopenedPoop.findViewById(R.id.radio_group);
        await(() -> colours.getCheckedRadioButtonId() == R.id.radio_btn3);
        assertEquals("the saved colour is checked again", R.id.radio_btn3, colours.getCheckedRadioButtonId());
        assertEquals("the saved date shows again", yesterday, ((TextView) reopenedPoop.findViewById(R.id.record_date)).getText().toString());

        ActivityController<BabyMedicListActivity> medicList = Robolectric.buildActivity(BabyMedicListActivity.class).setup();
        medicList.get().findViewById(R.id.add_new_record).performClick();
        BabyMedicsDetailActivity medic = Robolectric.buildActivity(BabyMedicsDetailActivity.class,
                shadowOf(medicList.get()).getNextStartedActivity()).setup().get();
        medic.findViewById(R.id.food_save).performClick();
        assertEquals("请填写药品", ShadowToast.getTextOfLatestToast());
        View first = ((ListView) medic.findViewById(R.id.list_scv)).getChildAt(0);
        ((EditText) first.findViewById(R.id.edt_medic_name)).setText("布洛芬混悬液");
        ((EditText) first.findViewById(R.id.edt_medic_usage)).setText("2ml");
        ((EditText) medic.findViewById(R.id.edt_medic_intro)).setText("发热 38.6 度时服用");
        medic.findViewById(R.id.food_save).performClick();
        await(medic::isFinishing);
        assertTrue("the medicine record closes once saved", medic.isFinishing());
        medicList.pause().resume();
        Adapter medics = (Adapter) field(medicList.get(), "mAdapter");
        await(() -> medics.getCount() > 0);
        assertEquals(1, medics.getCount());
        assertTrue(shown(medics, 0), shown(medics, 0).contains("药品:布洛芬混悬液|"));
        medics.getView(0, null, new FrameLayout(medicList.get())).findViewById(R.id.item_content).performClick();
        BabyMedicsDetailActivity reopened = Robolectric.buildActivity(BabyMedicsDetailActivity.class,
                shadowOf(medicList.get()).getNextStartedActivity()).setup().get();
        EditText medicNote = reopened.findViewById(R.id.edt_medic_intro);
        await(() -> medicNote.length() > 0);
        assertEquals("发热 38.6 度时服用", medicNote.getText().toString());
    }

    @Test
    public void illnessWithItsSymptomSavedShowsInTheSickList() throws Exception {
        babyBorn("13900000763");
        // the hub's 患病 opens the sick list, empty for a new baby; its add button opens the illness record
        ChildToolsActivity hub = Robolectric.buildActivity(ChildToolsActivity.class).setup().get();
        while (shadowOf(hub).getNextStartedActivity() != null) {
            // screens the sign-in and the birth started
        }
        ((View) field(hub, "listFragment.binding.linSickItem")).performClick();
        ActivityController<SickListActivity> list = Robolectric.buildActivity(SickListActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        await(() -> list.get().findViewById(R.id.rightBtn).getVisibility() == View.GONE);
        assertEquals(0, ((Adapter) field(list.get(), "mAdapter")).getCount());
        list.get().findViewById(R.id.add_new_record).performClick();
        SickActivity sick = Robolectric.buildActivity(SickActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        sick.findViewById(R.id.sick_save).performClick();
        assertEquals("请记录宝宝生病的症状", ShadowToast.getTextOfLatestToast());
        ViewGroup symptoms = (ViewGroup) field(sick, "sickFlowLayout");
        symptoms.getChildAt(symptoms.getChildCount() - 1).performClick(); // the "+" tile
        Intent pick = shadowOf(sick).getNextStartedActivityForResult().intent;
        SickCasesListActivity cases = Robolectric.buildActivity(SickCasesListActivity.class, pick).setup().get();
        ViewGroup newborn = (ViewGroup) field(cases, "flowBabyT1");
        await(() -> newborn.getChildCount() > 0);
        String symptom = ((TextView) newborn.getChildAt(0)).getText().toString();
        newborn.getChildAt(0).performClick();
        cases.findViewById(R.id.rightBtn).performClick();
        shadowOf(sick).receiveResult(pick, shadowOf(cases).getResultCode(), shadowOf(cases).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) sick.findViewById(R.id.edt_intro)).setText("夜里发热，精神尚可");
        sick.findViewById(R.id.sick_save).performClick();
        await(sick::isFinishing);
        assertTrue("the illness record closes once saved", sick.isFinishing());

        list.pause().resume();
        Adapter sicks = (Adapter) field(list.get(), "mAdapter");
        await(() -> sicks.getCount() > 0);
        assertEquals(1, sicks.getCount());
        String row = shown(sicks, 0);
        assertTrue(row, row.contains("夜里发热，精神尚可|" + symptom + "|"));
    }

    @Test
    public void cameraPhotoReachesTheIllnessRecordRecreatedWhileTheCameraWasOpen() throws Exception {
        babyBorn("13900000764");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new CameraMediaStore());
        ActivityController<SickActivity> sick = Robolectric.buildActivity(SickActivity.class).setup();
        sick.get().onItemClick(null, 0); // the photo sheet's 打开照相机
        Intent camera = shadowOf(sick.get()).getNextStartedActivityForResult().intent;
        String photo = (String) field(sick.get(), "tempfilePath");
        sick.recreate(); // the system recreates the record while the camera is in front
        shadowOf(sick.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, ((ReleasePicGridAdapter) field(sick.get(), "mAdapter")).getData().get(0).path);
    }

    @Test
    public void temperatureAlarmSetFromTheThermometerShowsAgain() throws Exception {
        babyBorn("13900000751");
        BabySmartTempRecodeActivity thermometer = Robolectric.buildActivity(BabySmartTempRecodeActivity.class).setup().get();
        thermometer.findViewById(R.id.iv_search).performClick();
        Intent open = shadowOf(thermometer).getNextStartedActivity();
        BabyAnimalHeatSetActivity alarm = Robolectric.buildActivity(BabyAnimalHeatSetActivity.class, open).setup().get();
        ((TextView) field(alarm, "mViewBinding.setTempText")).performClick();
        View ruler = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RulerView.RulerValueListener) field(ruler.findViewById(R.id.rulerView), "mListener"))
                .onValueChanged(38.5f); // the ruler moved to 38.5
        ruler.findViewById(R.id.determine).performClick();
        CompoundButton alarmSwitch = (CompoundButton) field(alarm, "mViewBinding.switchButton");
        assertTrue("the alarm is on until turned off", alarmSwitch.isChecked());
        alarmSwitch.performClick(); // the alarm turned off
        ((View) field(alarm, "mViewBinding.titleBar.rightText")).performClick();
        await(alarm::isFinishing);
        assertTrue("the alarm setting closes once saved", alarm.isFinishing());

        BabyAnimalHeatSetActivity again = Robolectric.buildActivity(BabyAnimalHeatSetActivity.class, open).setup().get();
        TextView critical = (TextView) field(again, "mViewBinding.setTempText");
        await(() -> critical.getText().toString().equals("38.5"));
        assertEquals("38.5", critical.getText().toString());
        assertEquals("铃声", ((TextView) field(again, "mViewBinding.setHintMethodText")).getText().toString());
        assertFalse("the alarm shows off", ((CompoundButton) field(again, "mViewBinding.switchButton")).isChecked());
        // Saved again with the ruler untouched, it keeps her 38.5.
        ((View) field(again, "mViewBinding.titleBar.rightText")).performClick();
        await(again::isFinishing);
        TextView kept = (TextView) field(Robolectric.buildActivity(BabyAnimalHeatSetActivity.class, open).setup().get(),
                "mViewBinding.setTempText");
        await(() -> kept.getText().toString().equals("38.5"));
        assertEquals("38.5", kept.getText().toString());
    }

    @Test
    public void smartThermometerReadingShowsRaisesTheAlarmAndIsSavedToTheSmartList() throws Exception {
        String birthday = babyBorn("13900000752");
        MotherRecordsJobsTest.post(ApiUrls.o7, "mode", "1", "critical", "38", "status", "1"); // ring above 38, as set on its screen
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter.getDefaultAdapter().enable();
        Uri ring = Uri.parse("content://media/internal/audio/media/7");
        Settings.System.putString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND, ring.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), new ShadowMediaPlayer.MediaInfo(2000, 10));
        BluetoothLeService gattClient = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                gattClient.onBind(null));
        while (shadowOf(app).getNextStartedService() != null) {
            // services the sign-in started
        }
        // the temperature page's smart record searches; the thermometer found is chosen from the list
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BabyAnimalHeatRecodeActivity heat = Robolectric.buildActivity(BabyAnimalHeatRecodeActivity.class,
                new Intent().putExtra("key_brith", birthday)).setup().get();
        heat.findViewById(R.id.smartRecodeTv).performClick();
        await(BluetoothAdapter.getDefaultAdapter()::isDiscovering);
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:75");
        shadowOf(found).setName("BabyT-75");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        ListDialog[] offered = new ListDialog[1];
        await(() -> {
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                offered[0] = dialog instanceof ListDialog && dialog.isShowing() ? (ListDialog) dialog : offered[0];
            }
            return offered[0] != null;
        });
        ListView devices = (ListView) ((ViewGroup) ((ViewGroup) offered[0].findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(1);
        devices.performItemClick(devices.getAdapter().getView(0, null, devices), 0, 0);
        Intent open = shadowOf(heat).getNextStartedActivity();
        assertEquals("00:11:22:33:44:75", open.getStringExtra(AppConstants.keyBleAddress));
        // the thermometer's screen starts the binding service, which binds the GATT client
        BabySmartTempRecodeActivity screen = Robolectric.buildActivity(BabySmartTempRecodeActivity.class, open).setup().get();
        Intent bind = shadowOf(app).getNextStartedService();
        while (bind != null && !BindBluetoothService.class.getName().equals(bind.getComponent().getClassName())) {
            bind = shadowOf(app).getNextStartedService();
        }
        assertTrue("the binding service started", bind != null);
        Robolectric.buildService(BindBluetoothService.class, bind).create().startCommand(0, 1);
        // the device: battery service 180f (level 2a19 at 80%), temperature service fff3 (fff4 notifies)
        BluetoothGattService battery = new BluetoothGattService(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic level = new BluetoothGattCharacteristic(BluetoothLeService.BATTERY_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        level.setValue(new byte[] {80});
        battery.addCharacteristic(level);
        BluetoothGattService temperature = new BluetoothGattService(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic fff4 = new BluetoothGattCharacteristic(BluetoothLeService.DATA_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        fff4.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        temperature.addCharacteristic(fff4);
        BluetoothGatt gatt = (BluetoothGatt) field(gattClient, "bluetoothGatt");
        shadowOf(gatt).addDiscoverableService(battery);
        shadowOf(gatt).addDiscoverableService(temperature);
        shadowOf(gatt).notifyConnection("00:11:22:33:44:75");
        TextView batteryShown = (TextView) field(screen, "mViewBinding.batteryTv");
        await(() -> batteryShown.getText().toString().equals("80%"));
        assertEquals("80%", batteryShown.getText().toString());

        // 0x7E9 is 740 steps of 0.025 below 0xACD: 38.5 ℃, over the alarm's 38
        fff4.setValue(new byte[] {0x07, (byte) 0xE9});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, fff4);
        TextView current = (TextView) field(screen, "mViewBinding.currentTempTv");
        await(() -> current.getText().toString().equals("38.5℃"));
        assertEquals("38.5℃", current.getText().toString());
        assertEquals("温度过高", ((TextView) field(screen, "mViewBinding.tempStateTv")).getText().toString());
        assertEquals("the alarm rings", ShadowMediaPlayer.State.STARTED, shadowOf(CommonUtil.mMediaPlayer).getState());

        // saved with its file: the day's smart-patch readings hold it
        screen.findViewById(R.id.saveTv).performClick();
        await(screen::isFinishing);
        assertTrue("the thermometer closes once saved", screen.isFinishing());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String saved = MotherRecordsJobsTest.get(ApiUrls.BABY_TEMPERATURE_LIST + "?way=2&measuredDate=" + today);
        assertTrue(saved, saved.contains("\"str2\":\"38.5\"") && saved.contains("\"way\":\"2\"")
                && saved.matches("(?s).*\"str1\":\"[^\"]+\".*"));
    }

    /** Whether the stand-in's answer to url (with the user's token) holds text. */
    private static boolean stored(String url, String text) {
        try {
            return MotherRecordsJobsTest.get(url).contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void manualObtainedOpensItsGuideAndIsFoundWhenOpenedAgain() throws Exception {
        Launches.signIn("13900000796");
        ObtainManualActivity obtain = Robolectric.buildActivity(ObtainManualActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no manual yet: the screen stays", obtain.isFinishing());
        while (shadowOf(obtain).getNextStartedActivity() != null) {
            // screens the sign-in started
        }
        ((View) field(obtain, "mViewBinding.btn2")).performClick();
        await(obtain::isFinishing);
        Intent guide = shadowOf(obtain).getNextStartedActivity();
        assertEquals(ManualGuideActivity.class.getName(), guide.getComponent().getClassName());
        String fetusId = ((ManualInfoBean) guide.getBundleExtra("bundle").getSerializable("manual")).getFetusId();
        assertFalse("the manual obtained has its fetus id", fetusId.isEmpty());
        ManualGuideActivity pages = Robolectric.buildActivity(ManualGuideActivity.class, guide).setup().get();
        assertEquals("the guide opens its pages with it", fetusId, field(pages, "ManualFetusId"));

        ObtainManualActivity again = Robolectric.buildActivity(ObtainManualActivity.class).setup().get();
        await(again::isFinishing);
        assertEquals("手册已领取", ShadowToast.getTextOfLatestToast());
        Intent held = shadowOf(again).getNextStartedActivity();
        assertEquals(fetusId, ((ManualInfoBean) held.getBundleExtra("bundle").getSerializable("manual")).getFetusId());
    }

    @Test
    public void preparingMotherFindsThePrePregnancyPoliciesInTheManualGuide() throws Exception {
        Launches.signIn("13900000797");
        CacheUtil.putObject("key_babe_state", "3"); // her stage: preparing for pregnancy
        ManualGuideActivity guide = Robolectric.buildActivity(ManualGuideActivity.class).setup().get();
        Adapter policies = (Adapter) field(guide, "AdapterPolicy1");
        Adapter knowledge = (Adapter) field(guide, "AdapterKnowledge1");
        await(() -> policies.getCount() > 0 && knowledge.getCount() > 0);
        assertEquals("the pre-pregnancy tab's policies", 1, policies.getCount());
        assertTrue(shown(policies, 0), shown(policies, 0).contains("生育登记办理指南|"));
        assertEquals("the pre-pregnancy tab's knowledge", 1, knowledge.getCount());
        assertTrue(shown(knowledge, 0), shown(knowledge, 0).contains("产检费用报销|"));
    }

    @Test
    public void manualMemoriesAndToothDateSavedShowAgain() throws Exception {
        Launches.signIn("13900000791");
        Robolectric.buildActivity(BabyMemoryActivity.class).setup();
        assertEquals("请先领取手册", ShadowToast.getTextOfLatestToast());
        Intent open = new Intent().putExtra("fetusId", "791"); // as the health manual opens its pages
        BabyMemoryActivity memory = Robolectric.buildActivity(BabyMemoryActivity.class, open).setup().get();
        ((View) field(memory, "mViewBinding.tvBabyName")).performClick();
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.edt_content)).setText("小米：愿她像米粒一样踏实");
        editor.findViewById(R.id.tv_comfirm).performClick();
        ((View) field(memory, "mViewBinding.tvMom")).performClick();
        editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.edt_content)).setText("欢迎你来到我们家");
        editor.findViewById(R.id.tv_comfirm).performClick();
        await(() -> stored(ApiUrls.GET_BABY_MEMORY + "?fetusId=791", "欢迎你来到我们家"));

        BabyMemoryActivity again = Robolectric.buildActivity(BabyMemoryActivity.class, open).setup().get();
        TextView name = (TextView) field(again, "mViewBinding.tvBabyName");
        await(() -> name.getText().toString().startsWith("小米"));
        assertEquals("小米：愿她像米粒一样踏实", name.getText().toString());
        assertEquals("欢迎你来到我们家", ((TextView) field(again, "mViewBinding.tvMom")).getText().toString());

        ToothGrouthActivity teeth = Robolectric.buildActivity(ToothGrouthActivity.class, open).setup().get();
        Adapter pairs = (Adapter) field(teeth, "mAdapter");
        pairs.getView(0, null, new FrameLayout(teeth)).findViewById(R.id.tooth_time1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Fragment picker = teeth.getFragmentManager().findFragmentByTag("CommonDialogFragment");
        picker.getView().findViewById(R.id.pickerDialogOkTv).performClick(); // today, as the picker opens
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        await(() -> stored(ApiUrls.TEETH_RECORD_LIST + "?fetusId=791", today));

        ToothGrouthActivity reopened = Robolectric.buildActivity(ToothGrouthActivity.class, open).setup().get();
        Adapter shownPairs = (Adapter) field(reopened, "mAdapter");
        await(() -> shown(shownPairs, 0).contains(today));
        assertTrue(shown(shownPairs, 0), shown(shownPairs, 0).contains("下左-中切牙|下右-中切牙|" + today + "|记录时间|"));
    }

    /** The phone's pictures as the system's media store lists them to the app's album (_id, _data). */
    public static class PhoneAlbum extends CameraMediaStore {
        static final List<String> PATHS = new java.util.ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (int i = 0; i < PATHS.size(); i++) {
                cursor.addRow(new Object[] {String.valueOf(i + 1), PATHS.get(i)});
            }
            return cursor;
        }
    }

    /** Ticks the album's picture at position and hands the pick back to the screen that opened the album. */
    private static void pickFromAlbum(Activity screen, int position) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bt_select_album).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity album = Robolectric.buildActivity(
                com.minovio.health.widget.myimagegetter.EnterAlbumActivity.class, opened).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        ((android.widget.GridView) page.getChildAt(1)).performItemClick(null, position, position);
        ((View) field(album, "mDone")).performClick();
        shadowOf(screen).receiveResult(opened, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    /** The memories' baby and mother photos, picked one by one in the app's album, uploaded and saved, show again. */
    @Test
    public void manualMemoryPhotosPickedFromTheAlbumShowAgain() throws Exception {
        Launches.signIn("13900000795");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhoneAlbum.PATHS.clear();
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            File photo = new File(app.getCacheDir(), "album" + PhoneAlbum.PATHS.size() + ".jpg");
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            PhoneAlbum.PATHS.add(photo.getPath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhoneAlbum());
        String memoryOf795 = ApiUrls.GET_BABY_MEMORY + "?fetusId=795";
        Intent open = new Intent().putExtra("fetusId", "795"); // as the health manual opens its pages
        BabyMemoryActivity memory = Robolectric.buildActivity(BabyMemoryActivity.class, open).setup().get();
        ((View) field(memory, "mViewBinding.babyPhoto")).performClick();
        pickFromAlbum(memory, 0);
        await(() -> stored(memoryOf795, "\"babyAvatar\""));
        assertTrue("the first photo is saved as the baby's", stored(memoryOf795, "\"babyAvatar\""));
        ((View) field(memory, "mViewBinding.momPhoto")).performClick();
        pickFromAlbum(memory, 1);
        await(() -> stored(memoryOf795, "\"momAvatar\""));
        assertTrue("the second photo is saved as the mother's", stored(memoryOf795, "\"momAvatar\""));

        BabyMemoryActivity again = Robolectric.buildActivity(BabyMemoryActivity.class, open).setup().get();
        mCirclePhotoFrame baby = (mCirclePhotoFrame) field(again, "mViewBinding.babyPhoto");
        mCirclePhotoFrame mom = (mCirclePhotoFrame) field(again, "mViewBinding.momPhoto");
        for (int i = 0; i < 200 && !(baby.getSrcResourceIsExist() && mom.getSrcResourceIsExist()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the image loader hands pictures on in batches
        }
        assertTrue("the baby's photo shows again", baby.getSrcResourceIsExist());
        assertTrue("the mother's photo shows again", mom.getSrcResourceIsExist());
        assertFalse("the father's stays empty", ((mCirclePhotoFrame) field(again, "mViewBinding.dadPhoto")).getSrcResourceIsExist());
    }

    @Test
    public void lectureRecordedShowsInTheListAndOpensAgain() throws Exception {
        Launches.signIn("13900000794");
        Intent open = new Intent().putExtra(AppConstants.keyFetusId, "794"); // as the health manual opens it
        ActivityController<AttendLectureListActivity> lectures = Robolectric.buildActivity(AttendLectureListActivity.class, open).setup();
        ((View) field(lectures.get(), "mViewBinding.gotoAttendText")).performClick();
        Intent add = shadowOf(lectures.get()).getNextStartedActivity();
        CourseRecodeActivigty course = Robolectric.buildActivity(CourseRecodeActivigty.class, add).setup().get();
        ((EditText) field(course, "mViewBinding.courseNameEt")).setText("新生儿护理");
        ((EditText) field(course, "mViewBinding.courseAddressEt")).setText("门诊楼 3 楼");
        ((EditText) field(course, "mViewBinding.courseShowNameEt")).setText("王丽");
        ((TextView) field(course, "mViewBinding.choiceTimeTv")).setText("2026-12-12 09:00"); // what the date picker hands on
        View save = (View) field(course, "mViewBinding.saveTv");
        save.performClick();
        assertEquals("课程笔记不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) field(course, "mViewBinding.illnessDescEt")).setText("脐带护理要保持干燥");
        ((EditText) field(course, "mViewBinding.courseApperceptionEt")).setText("学会了给宝宝洗澡");
        save.performClick();
        await(course::isFinishing);
        assertTrue("the lecture record closes once saved", course.isFinishing());

        lectures.pause().resume();
        await(() -> {
            try {
                return field(lectures.get(), "adapter") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Adapter rows = (Adapter) field(lectures.get(), "adapter");
        assertEquals(1, rows.getCount());
        assertTrue(shown(rows, 0), shown(rows, 0).contains("新生儿护理|"));
        ListView list = (ListView) field(lectures.get(), "mViewBinding.attendLectureList");
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        CourseRecodeActivigty reopened = Robolectric.buildActivity(CourseRecodeActivigty.class,
                shadowOf(lectures.get()).getNextStartedActivity()).setup().get();
        EditText note = (EditText) field(reopened, "mViewBinding.illnessDescEt");
        await(() -> note.length() > 0);
        assertEquals("脐带护理要保持干燥", note.getText().toString());
        assertEquals("新生儿护理", ((EditText) field(reopened, "mViewBinding.courseNameEt")).getText().toString());
    }

    /** The system's media store as a camera hand-off with all-files access uses it: it takes the photo's path. */
    public static class CameraMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void familyTreeMemberPhotoSavedShowsAgain() throws Exception {
        Launches.signIn("13900000793");
        FamilyTreeActivity unclaimed = Robolectric.buildActivity(FamilyTreeActivity.class).setup().get();
        ((View) field(unclaimed, "mViewBinding.mXfermodeMom")).performClick();
        assertEquals("请先领取手册", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // all-files access, as granted on the system's settings page
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new CameraMediaStore());
        Intent open = new Intent().putExtra("fetusId", "793"); // as the health manual opens it
        FamilyTreeActivity tree = Robolectric.buildActivity(FamilyTreeActivity.class, open).setup().get();
        mCirclePhotoFrame mom = (mCirclePhotoFrame) field(tree, "mViewBinding.mXfermodeMom");
        mom.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_select_camera).performClick();
        Intent camera = shadowOf(tree).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File((String) field(tree, "tempfilePath")); // where the camera writes its photo
        photo.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(tree).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> stored(ApiUrls.FAMILY_TREE + "?fetusId=793", "\"momAvatar\""));
        assertTrue("the photo is saved as the mother's", stored(ApiUrls.FAMILY_TREE + "?fetusId=793", "\"momAvatar\""));

        FamilyTreeActivity again = Robolectric.buildActivity(FamilyTreeActivity.class, open).setup().get();
        mCirclePhotoFrame shownMom = (mCirclePhotoFrame) field(again, "mViewBinding.mXfermodeMom");
        for (int i = 0; i < 200 && !shownMom.getSrcResourceIsExist(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the image loader hands pictures on in batches
        }
        assertTrue("the mother's photo shows again", shownMom.getSrcResourceIsExist());
        assertTrue("the father's stays empty", !((mCirclePhotoFrame) field(again, "mViewBinding.mXfermodeFather")).getSrcResourceIsExist());
    }
}
