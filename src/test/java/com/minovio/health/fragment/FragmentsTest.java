package com.minovio.health.fragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.R;
import com.minovio.health.activity.BabyHealthFileManagementActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.InquiryHealthFileManagementActivity;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.fragment.antenatal_training.AntenatalTrainingBaseFragment;
import com.minovio.health.fragment.antenatal_training.AntenatalTraniningDownloadFragment;
import com.minovio.health.fragment.antenatal_training.MusicListFragment;
import com.minovio.health.fragment.antenatal_training.MusicPlayFragment;
import com.minovio.health.fragment.antenatal_training.MusicPlayListDialog;
import com.minovio.health.fragment.antenatal_training.StoryFragment;
import com.minovio.health.fragment.antenatal_training.StoryListFragment;
import com.minovio.health.fragment.report_unscramble.ReportCommitFragment2;
import com.minovio.health.fragment.report_unscramble.ReportListDetailsFragment4;
import com.minovio.health.fragment.report_unscramble.ReportListFragment3;
import com.minovio.health.fragment.report_unscramble.ReportStatisticsFragment1;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.widget.MyScrollView;

import server.ApiServer;
import start.Launches;

/**
 * Starts every concrete fragment of the fragment folder (found from its class files) and the two health-file pages
 * that are fragments, each in a host activity with the arguments its callers give, after signing in against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void everyFragmentStarts() throws Exception {
        Launches.signIn("13800000001");
        List<String> names = fragmentClasses();
        // The base of list fragments whose root view is the list: it has no view of its own, and nothing creates one
        // or extends it, so it is never shown by itself.
        names.remove(PullRefreshFragment.class.getName());
        names.add(BabyHealthFileManagementActivity.class.getName());
        names.add(InquiryHealthFileManagementActivity.class.getName());
        Map<String, Function<Activity, Object>> made = callers();
        Map<String, Class<? extends FragmentActivity>> hosts = hosts();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            Class<? extends FragmentActivity> host = hosts.getOrDefault(name, AppCompatActivity.class);
            int container = host == HealthFileManagementActivity.class ? R.id.rel_empty : android.R.id.content;
            Function<Activity, Object> make = made.get(name);
            ActivityController<? extends FragmentActivity> controller = null;
            try {
                controller = Robolectric.buildActivity(host);
                controller.get().setTheme(R.style.AppTheme);
                if (host == MainActivity.class) {
                    // The main screen adds its current fragment itself when it is created.
                    ((MainActivity) controller.get()).currentFragment = (RefreshFragment) cls.getDeclaredConstructor().newInstance();
                    controller.setup();
                    settle();
                    continue;
                }
                controller.setup();
                FragmentActivity activity = controller.get();
                Object fragment = make != null ? make.apply(activity) : cls.getDeclaredConstructor().newInstance();
                if (fragment instanceof Fragment) {
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(container, (Fragment) fragment, name).commitNow();
                } else {
                    activity.getFragmentManager().beginTransaction()
                            .add((android.app.Fragment) fragment, name).commitNow();
                }
                settle();
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            } finally {
                try {
                    if (controller != null) {
                        controller.pause().stop().destroy();
                    }
                    settle();
                } catch (Throwable ignored) {
                    // a fragment that failed to start may fail to close too; its start failure is reported
                }
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + names.size() + " fragments failed; first: " + failures.get(0)
                    + "\nall:\n" + String.join("\n", failures));
        }
    }

    @Test
    public void growthPageComesBackWhenItsScreenIsRecreated() throws Exception {
        Launches.signIn("13800000001");
        ActivityController<com.minovio.health.activity.GrowthActivity> growth = Robolectric.buildActivity(
                com.minovio.health.activity.GrowthActivity.class,
                new android.content.Intent().putExtra("title_id", R.string.baby_growth)).setup();
        settle();
        growth.recreate(); // the system recreates the screen, e.g. on rotation
        settle();
        Fragment page = growth.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GrowthFragment).findFirst().get();
        org.junit.Assert.assertEquals(R.string.baby_growth,
                (int) org.robolectric.util.ReflectionHelpers.getField(page, "id"));
        growth.pause().stop().destroy();
    }

    @Test
    public void videoNotesFindTheVideosSavedAttachmentAfterTheScreenIsRecreated() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new VideoTeachingFragment(new android.widget.ScrollView(host.get()), "701", false), "notes").commitNow();
        File saved = new File(com.minovio.health.utils.CommonUtil.getFilesDirPath(host.get(),
                com.minovio.health.AppConstants.notesDir) + "701", "第一课.pdf");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        host.recreate(); // the system recreates the screen, e.g. on rotation
        com.minovio.health.protocol.model.VideoAttrInfo attachment = new com.minovio.health.protocol.model.VideoAttrInfo();
        attachment.attFileName = "第一课.pdf";
        host.get().sendBroadcast(new android.content.Intent("com.minovio.health.action_video_teaching")
                .putParcelableArrayListExtra("key_video_attr", new ArrayList<>(List.of(attachment))).putExtra("key_video_notes", ""));
        settle();
        VideoTeachingFragment notes = (VideoTeachingFragment) host.get().getSupportFragmentManager().findFragmentByTag("notes");
        org.junit.Assert.assertEquals(saved.getAbsolutePath(), notes.adapter.getItem(0).attUrl);
    }

    @Test
    public void videoCommentsKeepTheirVideoWhenTheScreenIsRecreated() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new VideoCommentFragment(new MyScrollView(host.get()), "601", false), "comments").commitNow();
        host.recreate(); // the system recreates the screen, e.g. on rotation
        Fragment page = host.get().getSupportFragmentManager().findFragmentByTag("comments");
        org.junit.Assert.assertEquals("601", org.robolectric.util.ReflectionHelpers.getField(page, "id"));
    }

    @Test
    public void musicListTakesAPlayerRefreshBeforeItsListArrives() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        FragmentActivity a = host.setup().get();
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, withMonth(a, new MusicListFragment())).commitNow();
        org.simple.eventbus.EventBus.getDefault().post("", "refreshMusicList"); // the player changed track
        settle();
        host.pause().stop().destroy();
    }

    @Test
    public void storiesOfALaterPageAreAllListed() throws Exception {
        for (int i = 0; i < 14; i++) { // with the seed's two, 16: page 2 holds one
            java.net.HttpURLConnection save =
                    (java.net.HttpURLConnection) new URL(network.ApiUrls.API + "music/save").openConnection();
            save.setDoOutput(true);
            save.getOutputStream().write(("name=story" + i).getBytes());
            save.getInputStream().close();
        }
        FragmentActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StoryListFragment stories = withMonth(a, new StoryListFragment());
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stories).commitNow();
        settle();
        stories.onPullUpToRefresh(null);
        settle();
        android.widget.ExpandableListAdapter rows = ((com.handmark.pulltorefresh.library.PullToRefreshExpandableListView)
                stories.getView().findViewById(R.id.musicExListXLv)).getRefreshableView().getExpandableListAdapter();
        org.junit.Assert.assertEquals(16, rows.getChildrenCount(0) + rows.getChildrenCount(1));
    }

    @Test
    public void downloadsPageListsAFileAddedBeforeItOpens() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.minovio.health.db.DownloadFiles file = new com.minovio.health.db.DownloadFiles("music/cradle.mp3").setName("摇篮曲");
        org.simple.eventbus.EventBus.getDefault().postSticky(file, "addDoneWebaddr");
        try {
            AntenatalTraniningDownloadFragment downloads = new AntenatalTraniningDownloadFragment();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, downloads).commitNow();
            org.junit.Assert.assertTrue(downloads.datas.contains(file));
        } finally {
            org.simple.eventbus.EventBus.getDefault().removeStickyEvent(com.minovio.health.db.DownloadFiles.class, "addDoneWebaddr");
        }
    }

    @Test
    public void homeResumesWithoutASignIn() throws Exception {
        // no one signed in: no mother profile is stored
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        settle();
        host.pause().stop().destroy();
    }

    @Test
    public void homeCheckNoticeOfABoundHospitalOpensTheCardScreenOnce() throws Exception {
        Launches.signIn("13900000953");
        com.minovio.health.activity.HospitalToolJobsTest.bindHospital("101");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        HomeFragment home = new HomeFragment();
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();
        while (shadowOf(host.get()).getNextStartedActivity() != null) {
            // the screens the sign-in and the binding opened
        }
        home.getView().findViewById(R.id.rl_notice_notification).performClick();
        org.junit.Assert.assertEquals("action_is_bind_card", shadowOf(host.get()).getNextStartedActivity().getAction());
        org.junit.Assert.assertNull("the card screen is opened once", shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void clearingThePlayListKeepsTheOtherPlayListsItems() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.minovio.health.db.PlayListItemDao items = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
        com.minovio.health.db.PlayLists shown = download.DownloadCache.getPlayLists();
        items.insert(new com.minovio.health.db.PlayListItem("music/cradle.mp3").setName("摇篮曲")
                .setListID(shown.getListID()).setAddTime(1L));
        items.insert(new com.minovio.health.db.PlayListItem("story/rabbit.mp3").setName("小兔子乖乖")
                .setListID(shown.getListID() + 1).setAddTime(2L));
        MusicPlayListDialog.newInstance(a, shown, items, 0).showDialog();
        settle();
        ((MusicPlayListDialog) a.getFragmentManager().findFragmentByTag("MusicPlayListDialog")).getDialog()
                .findViewById(R.id.iv_clear).performClick();
        settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bluetooth_rightbtn).performClick();
        settle();
        org.junit.Assert.assertEquals(0, items.queryBuilder()
                .where(com.minovio.health.db.PlayListItemDao.Properties.ListID.eq(shown.getListID())).count());
        org.junit.Assert.assertEquals("the other play list keeps its item", 1, items.queryBuilder()
                .where(com.minovio.health.db.PlayListItemDao.Properties.ListID.eq(shown.getListID() + 1)).count());
    }

    @Test
    public void prescriptionOfAPatientWithoutGenderShowsTheGenderLabelAlone() {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.minovio.health.protocol.model.PrescriptionPersonData person =
                new com.minovio.health.protocol.model.PrescriptionPersonData();
        person.userName = "张三";
        List<com.minovio.health.protocol.model.PrescriptionData> rows = new ArrayList<>();
        rows.add(new com.minovio.health.protocol.model.PrescriptionData());
        android.view.View row = new com.minovio.health.adapter.PrescriptionAdapter(rows, person)
                .getView(0, null, new android.widget.ListView(a));
        org.junit.Assert.assertEquals("性别:  ", ((android.widget.TextView) row.findViewById(R.id.sex)).getText().toString());
    }

    @Test
    public void knowledgeItemWithoutAPictureIsListed() {
        Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<com.minovio.health.protocol.model.PregKnowledgeResultInfo.PregKnowledgeResult> items = new ArrayList<>();
        items.add(MinoVioApplication.getInstance().getGson().fromJson("{\"Subject\":\"孕期营养\",\"HospitalName\":\"市妇幼保健院\"}",
                com.minovio.health.protocol.model.PregKnowledgeResultInfo.PregKnowledgeResult.class));
        android.view.View row = new com.minovio.health.adapter.PregContextKnowledgeAdapter(items)
                .getView(0, null, new android.widget.ListView(a));
        org.junit.Assert.assertEquals("孕期营养", ((android.widget.TextView) row.findViewById(R.id.tv_head_title)).getText().toString());
    }

    /**
     * Lets the stand-in's answers arrive and the main looper run them (1 s of real and looper time), so each
     * fragment loads its data while its host is open.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The fragments that need their real host (they cast it or its context); the others get a plain activity. */
    private static Map<String, Class<? extends FragmentActivity>> hosts() {
        Map<String, Class<? extends FragmentActivity>> m = new HashMap<>();
        m.put(HomeFragment_Pregnant.class.getName(), MainActivity.class);
        m.put(InquiryFragment.class.getName(), MainActivity.class);
        m.put(HomeFragment2.class.getName(), com.minovio.home.HomeActivity.class);
        m.put(HomeFragment3.class.getName(), com.minovio.home.HomeActivity.class);
        m.put(MaternityCompleteFragment.class.getName(), com.minovio.health.activity.ToolMaternityPackageActivity.class);
        m.put(MaternityNoCompleteFragment.class.getName(), com.minovio.health.activity.ToolMaternityPackageActivity.class);
        m.put(MyCollectFragment.class.getName(), com.minovio.health.activity.MyCollectActivity.class);
        m.put(BabyHealthFileManagementActivity.class.getName(), HealthFileManagementActivity.class);
        m.put(InquiryHealthFileManagementActivity.class.getName(), HealthFileManagementActivity.class);
        return m;
    }

    /** The fragments made with arguments (or through a factory), as their callers make them. */
    private static Map<String, Function<Activity, Object>> callers() {
        Map<String, Function<Activity, Object>> m = new HashMap<>();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        put(m, BabyHandlerTempFragment.class, a -> BabyHandlerTempFragment.getInstance(today));
        put(m, BabySmartTempFragment.class, a -> BabySmartTempFragment.getInstance(today));
        put(m, BabyMilestoneListFragment.class, a -> withArgs(new BabyMilestoneListFragment(), "categoryId", "1"));
        put(m, ChooseHospitalFragment.class, a -> ChooseHospitalFragment.newInstance(new Bundle()));
        put(m, CircleListFragment.class, a -> withArgs(new CircleListFragment(), "circle_category", "1"));
        put(m, DoFragment.class, a -> DoFragment.newInstance(1, "401"));
        put(m, EatDoFragment.class, a -> EatDoFragment.newInstance(1, "401"));
        put(m, DoctorGuideFragment.class, a -> DoctorGuideFragment.newInstance("1", "101"));
        put(m, ExpertResponseFragment.class, a -> {
            ExpertResponseFragment f = withArgs(new ExpertResponseFragment(), "LIVE_ID", "604");
            f.SetparentScrollView(new MyScrollView(a));
            return f;
        });
        put(m, QuestionsFragment.class, a -> {
            QuestionsFragment f = new QuestionsFragment();
            Bundle b = new Bundle();
            b.putString("LIVE_ID", "604");
            b.putBoolean("isshowEdit", false);
            f.setArguments(b);
            f.SetparentScrollView(new MyScrollView(a));
            return f;
        });
        put(m, TeachNoteFragment.class, a -> {
            TeachNoteFragment f = withArgs(new TeachNoteFragment(), "LIVE_ID", "604");
            f.SetparentScrollView(new MyScrollView(a));
            return f;
        });
        put(m, LiveChartFragment.class, a -> {
            LiveChartFragment f = new LiveChartFragment();
            f.SetparentScrollView(new MyScrollView(a));
            return f;
        });
        put(m, VideoCommentFragment.class, a -> new VideoCommentFragment(new MyScrollView(a), "601", false));
        put(m, GrowthFragment.class, a -> com.minovio.health.GrowthFragmentFactory.getGrowthFragment(0, "21",
                R.string.baby_growth));
        put(m, GroupRecommendFragment.class, a -> new GroupRecommendFragment());
        put(m, HomeSectionFragment.class, a -> HomeSectionFragment.newInstance(1));
        put(m, HospitalNewsFragment.class, a -> HospitalNewsFragment.newInstance("1", "101"));
        put(m, InquiryMedicalRecodsDetailsFragment.class, a -> {
            InquiryMedicalRecodsDetailsFragment f = new InquiryMedicalRecodsDetailsFragment();
            Bundle b = new Bundle();
            b.putString("key_question", "孕早期需要注意什么");
            b.putString("key_answer", "按时补充叶酸，按时产检。");
            f.setArguments(b);
            return f;
        });
        put(m, MaternityCompleteFragment.class, a -> MaternityCompleteFragment.newInstance(new ArrayList<>()));
        put(m, MaternityNoCompleteFragment.class, a -> MaternityNoCompleteFragment.newInstance(new ArrayList<>(), 0, 0));
        put(m, MotherWeightFragment.class, a -> MotherWeightFragment.getInstance("55", today));
        put(m, MyCollectFragment.class, a -> MyCollectFragment.newInstance("post"));
        put(m, OutpatientFragment.class, a -> com.minovio.health.FragmentCache.getOutpatientFragment(0, "101", today));
        put(m, PagerFragment_Parenting.class, a -> PagerFragment_Parenting.newInstance(1));
        put(m, PregContextFragment2.class, a -> {
            Bundle b = new Bundle();
            b.putString("hospitalId", "101");
            b.putInt("text", 1);
            return PregContextFragment2.newInstance(b);
        });
        put(m, PregnancyListFragment.class, a -> {
            PregnancyListFragment f = new PregnancyListFragment();
            Bundle b = new Bundle();
            b.putString("hospitalId", "101");
            b.putInt("text", 1);
            f.setArguments(b);
            return f;
        });
        put(m, PregnancyDayFragment.class, a -> PregnancyDayFragment.newInstance(1, (day, position) -> { }));
        put(m, PrescriptionFragment.class, a -> PrescriptionFragment.newInstance(
                MinoVioApplication.getInstance().getGson().fromJson("{\"yyid\":\"1\",\"hospitalId\":\"101\",\"doctorId\":\"301\","
                        + "\"userName\":\"张三\",\"gender\":\"0\",\"age\":\"28\",\"department\":\"产科\"}",
                        com.minovio.health.protocol.model.PrescriptionPersonData.class),
                "{\"status\":\"200\",\"data\":[]}", false));
        put(m, PrescriptionMingXiFragment.class, a -> PrescriptionMingXiFragment.newInstance("{\"status\":\"200\",\"data\":[]}", "1"));
        put(m, RefreshTab.class, a -> RefreshTab.getInstance(0));
        Bundle story = new Bundle();
        story.putString("title", "胎教故事");
        Bundle sleep = new Bundle();
        sleep.putString("title", "睡前故事");
        sleep.putString("type", "story");
        put(m, SleepStoryFragment.class, a -> AntenatalTrainingBaseFragment.newInstance(new SleepStoryFragment(), sleep));
        put(m, StoryFragment.class, a -> AntenatalTrainingBaseFragment.newInstance(new StoryFragment(), story));
        put(m, MusicPlayFragment.class, a -> AntenatalTrainingBaseFragment.newInstance(new MusicPlayFragment(), story));
        put(m, MusicListFragment.class, a -> withMonth(a, new MusicListFragment()));
        put(m, StoryListFragment.class, a -> withMonth(a, new StoryListFragment()));
        put(m, MusicPlayListDialog.class, a -> MusicPlayListDialog.newInstance((FragmentActivity) a,
                download.DownloadCache.getPlayLists(),
                MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao(), 0));
        put(m, ReportStatisticsFragment1.class, a -> {
            Bundle b = new Bundle();
            b.putString(a.getString(R.string.title), "报告解读");
            return ReportStatisticsFragment1.newInstance(b);
        });
        put(m, ReportCommitFragment2.class, a -> ReportCommitFragment2.newInstance());
        put(m, ReportListFragment3.class, a -> ReportListFragment3.newInstance());
        put(m, ReportListDetailsFragment4.class, a -> {
            Bundle b = new Bundle();
            b.putString(a.getString(R.string.analyzeReportId), "1001");
            return ReportListDetailsFragment4.newInstance(b);
        });
        com.google.gson.Gson gson = MinoVioApplication.getInstance().getGson();
        StateListInfo.SectionData baby = gson.fromJson("{\"section\":\"2\",\"sectionId\":\"2\",\"birthday\":\""
                + today + "\",\"gender\":\"1\",\"childName\":\"宝宝\"}", StateListInfo.SectionData.class);
        StateListInfo.SectionData mother = gson.fromJson("{\"section\":\"1\",\"sectionId\":\"1\"}",
                StateListInfo.SectionData.class);
        put(m, BabyHealthFileManagementActivity.class, a -> BabyHealthFileManagementActivity.newInstance(baby, true, true));
        put(m, InquiryHealthFileManagementActivity.class,
                a -> InquiryHealthFileManagementActivity.newInstance(mother, true, true));
        return m;
    }

    private static void put(Map<String, Function<Activity, Object>> m, Class<?> cls, Function<Activity, Object> make) {
        m.put(cls.getName(), make);
    }

    private static <F extends Fragment> F withArgs(F fragment, String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        fragment.setArguments(b);
        return fragment;
    }

    private static <F extends Fragment> F withMonth(Activity a, F fragment) {
        Bundle b = new Bundle();
        b.putInt(a.getString(R.string.pregnancyMonth), 1);
        fragment.setArguments(b);
        return fragment;
    }

    /** The concrete, non-anonymous fragment classes (androidx or platform) under this package's folder. */
    private static List<String> fragmentClasses() throws Exception {
        String pkg = FragmentsTest.class.getPackage().getName();
        URL url = HomeFragment.class.getResource("HomeFragment.class");
        File dir = new File(url.toURI()).getParentFile();
        List<String> names = new ArrayList<>();
        collect(dir, pkg, names);
        Collections.sort(names);
        List<String> fragments = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName(name, false, FragmentsTest.class.getClassLoader());
            boolean fragment = Fragment.class.isAssignableFrom(cls) || android.app.Fragment.class.isAssignableFrom(cls);
            boolean concrete = !Modifier.isAbstract(cls.getModifiers()) && !cls.isAnonymousClass() && !cls.isLocalClass()
                    && (cls.getEnclosingClass() == null || Modifier.isStatic(cls.getModifiers()));
            if (fragment && concrete) {
                fragments.add(name);
            }
        }
        return fragments;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, pkg + "." + file.getName(), names);
            } else if (file.getName().endsWith(".class") && !file.getName().matches(".*\\$\\d.*")) {
                names.add(pkg + "." + file.getName().substring(0, file.getName().length() - 6));
            }
        }
    }

    /** The throwable's root cause and the app's frame where it was thrown. */
    private static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        StringBuilder text = new StringBuilder(root.toString());
        for (StackTraceElement frame : root.getStackTrace()) {
            if (frame.getClassName().startsWith("com.minovio")) {
                text.append(" at ").append(frame);
                break;
            }
        }
        return text.toString();
    }
}
