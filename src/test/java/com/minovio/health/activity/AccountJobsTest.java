package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.home.HomeActivity;
import com.minovio.home.HomeFragment_A;
import com.minovio.home.HomeFragment_B;
import com.minovio.home.HomeFragment_E;
import com.minovio.home.SchemeActivity;
import com.minovio.msgcenter.MsgCenterActivity;
import server.ApiServer;
import start.Launches;
import update.UpdateAppActivity;

/**
 * Jobs 1, 2, 4, 5, 8, 10 and 86 of the account: the start with a stored sign-in (privacy agreed, the intro marked seen,
 * then Home, and on a later start the splash's ads: the start advert, whose tap goes home and opens its link), the
 * splash's extras login of a user with no stage, the SMS code login that stores the phone and password and signs in the chat
 * with them, a new user's login (refused without its password first, then by her code) that asks her stage and, the due date
 * set (refused empty first), goes home, or saves "preparing" with her cycle (refused under 20 days first), a password login
 * refused to a phone that signed up by its code until the forgotten password (refused under six first) is set, whose phone
 * comes back to the login screen, where the old password is refused and the new one signs in,
 * the register screen's image code, shown for the phone typed, whose text asks the SMS code,
 * the seed's own user signing in by her password alone (another refused) as the user who holds its records,
 * Home signing in to the IM as the mother (and offering no update to its version, the newest), its tab 1 with the days
 * left to the due date, tabs 2 (its tools on the first screen) and 5, tab 5's message centre opening a notice, the check notices' next page, tab 5's classes with their four tabs, the baby born (saved before her name, which the good news' title is made of, first) from
 * Home's stage popup while Home stays open, which then shows the baby's home, and the app shared from tab 5, which the
 * user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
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

    /** The next screen the app opens (waiting for it), after those opened so far were taken. */
    private static Intent nextScreen(String what) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(what, () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void drainScreens() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
    }

    @Test
    public void startWithAStoredSignInShowsTheIntroThenHome() throws Exception {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen("the agreement leads to login").getComponent().getClassName());
        first.pause().stop().destroy();
        Launches.signIn("13900000101");
        drainScreens();

        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intro = nextScreen("the first start with a sign-in opens a screen");
        assertEquals(IntroduceActivity.class.getName(), intro.getComponent().getClassName());
        second.pause().stop().destroy();
        ActivityController<IntroduceActivity> pages = Robolectric.buildActivity(IntroduceActivity.class, intro).setup();
        ViewPager pager = pages.get().findViewById(R.id.vp_intro);
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            last = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : last;
        }
        last.performClick();
        assertEquals("the intro leads a pregnant user home", HomeActivity.class.getName(),
                nextScreen("the intro's last page opens a screen").getComponent().getClassName());
        assertEquals("the intro is marked seen where the splash reads it", Boolean.FALSE,
                SharedPrefUtils.getValue(pages.get(), pages.get().getString(R.string.isFirstEnter), true));
        pages.pause().stop().destroy();
        drainScreens();
        ActivityController<SplashActivity> third = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent ad = nextScreen("a later start opens a screen");
        assertEquals("a later start asks for the splash ads and shows the start's", ADActivity.class.getName(),
                ad.getComponent().getClassName());
        third.pause().stop().destroy();
        // A text advert (no picture) listed before the start's is passed over.
        String key = RuntimeEnvironment.getApplication().getString(R.string.advertisementStr);
        org.json.JSONObject answer = new org.json.JSONObject(ad.getStringExtra(key));
        org.json.JSONArray ads = new org.json.JSONArray().put(new org.json.JSONObject().put("advertisementItem",
                new org.json.JSONObject().put("type", "2").put("enabled", true).put("content", "{\"title\":\"孕期讲座\"}")));
        for (int i = 0; i < answer.getJSONArray("data").length(); i++) {
            ads.put(answer.getJSONArray("data").get(i));
        }
        ad.putExtra(key, answer.put("data", ads).toString());
        ADActivity advert = Robolectric.buildActivity(ADActivity.class, ad).setup().get();
        await("the advert's picture shows", () -> ((ImageView) advert.findViewById(R.id.adImageIv)).getDrawable() != null);
        drainScreens();
        advert.findViewById(R.id.adImageIv).performClick();
        Intent link = nextScreen("the tap opens the advert's link"); // the last opened
        assertEquals("minovio://app/openwith?page=fragment&style=discount", link.getDataString());
        assertEquals(SchemeActivity.class.getName(), advert.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals("home is opened under it", HomeActivity.class.getName(), nextScreen("the tap goes home").getComponent().getClassName());
    }

    @Test
    public void loginStoresThePhoneAndSignsInTheChat() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900000102");
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        Launches.typeCode(login.get()); // a new phone signs up by its code, which the profile keeps as her password
        login.get().findViewById(R.id.bt_login).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] chat = new Intent[1];
        await("the login signs in the chat service", () -> {
            for (Intent started; chat[0] == null && (started = shadowOf(app).getNextStartedService()) != null; ) {
                chat[0] = "com.xmpp.action_login".equals(started.getAction()) ? started : null;
            }
            return chat[0] != null;
        });
        assertEquals("13900000102", chat[0].getStringExtra("login_username"));
        assertEquals("123456", chat[0].getStringExtra("login_password"));
        assertEquals("13900000102", SharedPrefUtils.getPrefs().getString("mobile", ""));
        assertEquals("123456", SharedPrefUtils.getPrefs().getString("pwd", ""));
    }

    @Test
    public void newUserLoggedInSetsHerDueDateAndGoesHome() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900000105");
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        login.get().findViewById(R.id.bt_login).performClick();
        assertEquals("no password: the login asks for one", "密码不能为空", ShadowToast.getTextOfLatestToast());
        Launches.typeCode(login.get()); // a new phone signs up by its code
        login.get().findViewById(R.id.bt_login).performClick();
        Intent stage = nextScreen("a user with no stage is asked for it");
        assertEquals(BabyState1Activity.class.getName(), stage.getComponent().getClassName());

        BabyState1Activity state = Robolectric.buildActivity(BabyState1Activity.class, stage).setup().get();
        state.findViewById(R.id.itemYunQi).performClick();
        state.findViewById(R.id.saveYunQi1).performClick();
        assertEquals("no due date: the screen asks for one", "请选择预产期", ShadowToast.getTextOfLatestToast());
        Date due = new Date(System.currentTimeMillis() + 100L * 24 * 3600 * 1000);
        ((TextView) state.findViewById(R.id.EDCDate)).setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(due));
        state.findViewById(R.id.saveYunQi1).performClick(); // the date as the picker hands it on
        await("the stage is saved and the screen closes", state::isFinishing);
        assertEquals("1", CommonUtil.getUserInfo().getMothersData().section);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(due),
                CommonUtil.getUserInfo().getMothersData().edcDate.substring(0, 10));
        shadowOf(login.get()).receiveResult(stage, shadowOf(state).getResultCode(), shadowOf(state).getResultIntent());
        assertEquals(HomeActivity.class.getName(), nextScreen("the login goes home").getComponent().getClassName());
    }

    @Test
    public void newUserLoggedInPicksPreparingAndHerCycleIsSaved() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900000191");
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        Launches.typeCode(login.get());
        login.get().findViewById(R.id.bt_login).performClick();
        Intent stage = nextScreen("a user with no stage is asked for it");
        assertEquals(BabyState1Activity.class.getName(), stage.getComponent().getClassName());

        BabyState1Activity state = Robolectric.buildActivity(BabyState1Activity.class, stage).setup().get();
        state.findViewById(R.id.itemBeiYun).performClick();
        String start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - 20L * 24 * 3600 * 1000));
        ((TextView) state.findViewById(R.id.lastMenstruatDate)).setText(start); // as the picker hands it on
        ((EditText) state.findViewById(R.id.menstruatDuring)).setText("5");
        ((EditText) state.findViewById(R.id.menstruatCircle)).setText("15");
        state.findViewById(R.id.saveBeiYun).performClick();
        assertEquals("a cycle under 20 days is refused", "正常的月经周期应大于等于20或小于45天", ShadowToast.getTextOfLatestToast());
        ((EditText) state.findViewById(R.id.menstruatDuring)).setText("10");
        ((EditText) state.findViewById(R.id.menstruatCircle)).setText("22");
        state.findViewById(R.id.saveBeiYun).performClick();
        assertEquals("under 14 days between is refused", "您输入的持续天数和周期不和谐", ShadowToast.getTextOfLatestToast());
        assertEquals("and not kept", "", SharedPrefUtils.getPrefs().getString("menstrualCycle", ""));
        ((EditText) state.findViewById(R.id.menstruatDuring)).setText("5");
        ((EditText) state.findViewById(R.id.menstruatCircle)).setText("28");
        state.findViewById(R.id.saveBeiYun).performClick();
        await("the stage is saved and the screen closes", state::isFinishing);
        assertEquals("3", CommonUtil.getUserInfo().getMothersData().section);
        assertEquals("28", CommonUtil.getUserInfo().getMothersData().menstrualCycle);
        assertEquals(start, CommonUtil.getUserInfo().getMothersData().menstruationStartDate.substring(0, 10));
    }

    @Test
    public void extrasLoginOfAUserWithNoStageLeadsToLogin() throws Exception {
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class, new Intent()
                .putExtra("userName", "13900008002").putExtra("passWord", "654321").putExtra("authCode", "app")).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen("the splash signs in and asks for the login").getComponent()
                .getClassName());
        assertEquals("654321", SharedPrefUtils.getPrefs().getString("pwd", ""));
        start.pause().stop().destroy();
    }

    @Test
    public void messageCentreOfTabFiveOpensANotice() throws Exception {
        Launches.signIn("13900000110");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Home's notice line scrolls both unread notices
        assertEquals(java.util.Set.of("产检提醒", "分步计划报告已生成"), ticker(home.get()));
        await("tab 5 shows the user's page", () -> shown(home.get(), HomeFragment_E.class) != null
                || home.get().findViewById(R.id.home_5).performClick() && false);
        shown(home.get(), HomeFragment_E.class).getView().findViewById(R.id.itemMyMsgList).performClick();
        Intent centre = nextScreen("the message centre opens");
        assertEquals(MsgCenterActivity.class.getName(), centre.getComponent().getClassName());
        MsgCenterActivity messages = Robolectric.buildActivity(MsgCenterActivity.class, centre).setup().get();
        RecyclerView rows = messages.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        await("the notice is listed", () -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("产检提醒", ((TextView) rows.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent notice = nextScreen("the notice opens");
        assertEquals(MessageCenterNoticeDetailsActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("928", notice.getStringExtra("noticeId"));
        MessageCenterNoticeDetailsActivity details = Robolectric.buildActivity(MessageCenterNoticeDetailsActivity.class,
                notice).setup().get();
        TextView content = details.findViewById(R.id.id_notice_content);
        await("the notice shows", () -> content.getText().toString().startsWith("明天上午 9 点"));
        // opened, it is read: its marker is gone, the other's stays
        MsgCenterActivity again = Robolectric.buildActivity(MsgCenterActivity.class, centre).setup().get();
        RecyclerView read = again.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swipe_target);
        await("the notices are listed again", () -> read.getAdapter().getItemCount() == 2);
        read.measure(0, 0);
        read.layout(0, 0, 1080, 1920);
        assertTrue(read.getChildAt(0).findViewById(R.id.item_state).getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, read.getChildAt(1).findViewById(R.id.item_state).getVisibility());
        // and Home's notice line scrolls the other alone
        home.pause().stop().destroy();
        assertEquals(java.util.Set.of("分步计划报告已生成"), ticker(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }

    @Test
    public void checkNoticesLoadTheirNextPage() throws Exception {
        Launches.signIn("13900000441");
        for (int i = 0; i < 12; i++) { // a full page of 10 and two on the next
            java.net.HttpURLConnection save = (java.net.HttpURLConnection) new java.net.URL(network.ApiUrls.API
                    + "notice/save").openConnection();
            save.setDoOutput(true);
            save.getOutputStream().write(("token=" + CommonUtil.getToken() + "&noticeType=5&subject=n" + i).getBytes());
            save.getInputStream().close();
        }
        NoticeNotifyActivity notices = Robolectric.buildActivity(NoticeNotifyActivity.class,
                new Intent().putExtra("action_is_bind_card", true)).setup().get();
        ListView rows = notices.findViewById(R.id.lv);
        java.util.function.IntSupplier listed = () -> rows.getAdapter() == null ? 0
                : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
        await("the first page is listed", () -> listed.getAsInt() == 10);
        notices.onLoadMore();
        await("the next page is added", () -> listed.getAsInt() == 12);
    }

    @Test
    public void myClassesOfTabFiveShowTheirFourTabs() throws Exception {
        Launches.signIn("13900000177");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("tab 5 shows the user's page", () -> shown(home.get(), HomeFragment_E.class) != null
                || home.get().findViewById(R.id.home_5).performClick() && false);
        shown(home.get(), HomeFragment_E.class).getView().findViewById(R.id.itemMyClassList).performClick();
        Intent classes = nextScreen("my classes open");
        Activity screen = Robolectric.buildActivity(com.minovio.member.SimpleActivity.class, classes).setup().get();
        ViewPager pages = screen.findViewById(R.id.viewpager);
        await("its pages are set", () -> pages.getAdapter() != null);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("专家互动", String.valueOf(pages.getAdapter().getPageTitle(0)));
        assertEquals("孕学堂", String.valueOf(pages.getAdapter().getPageTitle(3)));
    }

    /** The texts Home's notice line holds (the one shown and the one leaving) over a few of its turns, once it holds one. */
    private static java.util.Set<String> ticker(HomeActivity home) throws InterruptedException {
        java.util.Set<String> shown = new java.util.TreeSet<>();
        for (int turn = 0; turn < 6 || turn < 60 && shown.isEmpty(); turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            android.view.ViewGroup line = home.findViewById(R.id.VerticalMsg);
            for (int i = 0; line != null && i < line.getChildCount(); i++) {
                CharSequence text = ((TextView) line.getChildAt(i)).getText();
                if (text.length() > 0) {
                    shown.add(text.toString());
                }
            }
            Thread.sleep(30);
        }
        return shown;
    }

    @Test
    public void forgottenPasswordBringsThePhoneBackToLogin() throws Exception {
        Launches.signIn("13900000104"); // she signed up by the SMS code and set no password
        CommonUtil.setLoginInfo(null); // and signed out
        drainScreens();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900000104");
        ((EditText) login.get().findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        login.get().findViewById(R.id.bt_login).performClick();
        await("a password login before she set one is refused", () -> "该手机号未设置密码，请用验证码登录或找回密码"
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, CommonUtil.getLoginInfo());
        login.get().findViewById(R.id.tv_forget_password).performClick();
        Intent forgot = nextScreen("forgot password opens its screen");
        assertEquals(ForgetPwdActivity.class.getName(), forgot.getComponent().getClassName());
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("");

        ActivityController<ForgetPwdActivity> reset = Robolectric.buildActivity(ForgetPwdActivity.class, forgot).setup();
        Activity screen = reset.get();
        screen.findViewById(R.id.bt_get_verify_number).performClick();
        ((EditText) screen.findViewById(R.id.et_verify_number)).setText("1234");
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("6543");
        screen.findViewById(R.id.bt_forgetpwd_submit).performClick();
        await("a password under six is refused", () -> "密码至少需要6位的数字和字符组成".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("654321");
        screen.findViewById(R.id.bt_forgetpwd_submit).performClick();
        await("the reset is confirmed", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "修改密码成功，是否关掉当前页面？".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        shadowOf(login.get()).receiveResult(forgot, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("13900000104", ((EditText) login.get().findViewById(R.id.et_mobile)).getText().toString());
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        ((EditText) login.get().findViewById(R.id.et_password)).setText("123456");
        login.get().findViewById(R.id.bt_login).performClick();
        await("the password before the reset is refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.get().findViewById(R.id.et_password)).setText("654321");
        login.get().findViewById(R.id.bt_login).performClick();
        await("the new password signs in", () -> CommonUtil.getLoginInfo() != null);
    }

    @Test
    public void codeButtonIsBackAfterTheCountdownEndedInPasswordMode() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900000109");
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        Launches.typeCode(login.get()); // the code mode, a code sent and its countdown started
        login.get().findViewById(R.id.loginMethodTv).performClick(); // to the password
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        login.get().findViewById(R.id.loginMethodTv).performClick(); // back to the code
        TextView getCode = login.get().findViewById(R.id.btn_get_verify);
        assertTrue("another code can be asked", getCode.isClickable());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void registeringPhoneShowsItsImageCodeWhichAsksTheSmsCode() throws Exception {
        Activity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText("13900000190");
        View image = screen.findViewById(R.id.verifyCodeView);
        await("the image code is shown at its text's size", () -> image.getHeight() > 0);
        ((EditText) screen.findViewById(R.id.et_img_verify)).setText("A3b7");
        screen.findViewById(R.id.btn_get_verify).performClick();
        await("the SMS code is sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void seedsUserSignsInByHerOwnPassword() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.et_mobile)).setText("13900008002");
        ((EditText) login.get().findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        login.get().findViewById(R.id.bt_login).performClick();
        await("another password is refused", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.get().findViewById(R.id.et_password)).setText("654321");
        login.get().findViewById(R.id.bt_login).performClick();
        await("her password signs her in", () -> CommonUtil.getLoginInfo() != null);
        assertEquals("she is the seed's user who holds its records", "8002", CommonUtil.getLoginInfo().getUserId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void homeTabsTwoAndFiveShowTheirPages() throws Exception {
        Launches.signIn("13900000108");
        drainScreens();
        JMessageClient.logout(); // out of the IM, as a login through the login screen leaves it
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("Home signs in to the IM as the mother", () -> JMessageClient.getMyInfo() != null && JMessageClient.getMyInfo()
                .getUserName().equals(CommonUtil.getUserInfo().getMothersData().getMotherId()));
        await("tab 1 shows the pregnancy's day with the days left to the due date set", () ->
                shown(home.get(), HomeFragment_A.class) != null && shown(home.get(), HomeFragment_A.class)
                .getChildFragmentManager().getFragments().stream().anyMatch(day -> day.getView() != null
                        && "100天".contentEquals(((TextView) day.getView().findViewById(R.id.tv_days_before_bron)).getText())));
        for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals("Home's version is the newest: no update is offered", UpdateAppActivity.class.getName(),
                    String.valueOf(opened.getComponent() == null ? null : opened.getComponent().getClassName()));
        }
        home.get().findViewById(R.id.home_2).performClick();
        await("tab 2 shows the ask-a-doctor page", () -> shown(home.get(), HomeFragment_B.class) != null);
        View tab = shown(home.get(), HomeFragment_B.class).getView();
        View tool = tab.findViewById(R.id.itemMyHealthCoding); // 健康档案, the fifth of the tools under 报告解读
        await("tab 2 is laid out", () -> tool.getHeight() > 0);
        int[] at = new int[2], end = new int[2];
        tool.getLocationOnScreen(at);
        tab.getLocationOnScreen(end);
        assertTrue("tab 2's tools start on its first screen, 健康档案 at " + at[1], at[1] + tool.getHeight() <= end[1] + tab.getHeight());
        home.get().findViewById(R.id.home_5).performClick();
        await("tab 5 shows the user's page", () -> shown(home.get(), HomeFragment_E.class) != null);
    }

    @Test
    public void babyBornWithHomeOpenShowsTheBabysHome() throws Exception {
        Launches.signIn("13900000187");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("tab 1 shows the pregnancy", () -> shown(home.get(), HomeFragment_A.class) != null);
        // Home's stage popup lists her pregnancy (once her stages are loaded); its 宝宝出生了 opens the birth screen
        ListView[] stages = new ListView[1];
        await("the stage popup lists her pregnancy", () -> {
            shown(home.get(), HomeFragment_A.class).getView().findViewById(R.id.tv_title_time).performClick();
            stages[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
            return stages[0].getAdapter() != null && stages[0].getAdapter().getCount() > 0;
        });
        drainScreens();
        stages[0].getAdapter().getView(0, null, stages[0]).findViewById(R.id.babyBirthIv).performClick();
        Intent opened = nextScreen("the birth screen opens");
        assertEquals(BabyBirthInformationActivity.class.getName(), opened.getComponent().getClassName());
        BabyBirthInformationActivity birth = Robolectric.buildActivity(BabyBirthInformationActivity.class, opened).setup().get();
        java.lang.reflect.Field bound = BabyBirthInformationActivity.class.getDeclaredField("mViewBinding");
        bound.setAccessible(true);
        app.binding.BabyBirthInformationBinding views = (app.binding.BabyBirthInformationBinding) bound.get(birth);
        views.birthdayText.setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000)));
        views.babyWeightInput.setText("3200");
        for (String[] handedOn : new String[][] {{"babyWeight", "3200"}, {"ges", "39+2"}}) { // the weight input's and the wheel's
            java.lang.reflect.Field field = BabyBirthInformationActivity.class.getDeclaredField(handedOn[0]);
            field.setAccessible(true);
            field.set(birth, handedOn[1]);
        }
        views.submitButton.performClick();
        assertEquals("no name: the good news has no title", "报喜标题不能为空", ShadowToast.getTextOfLatestToast());
        views.babyNameInput.setText("小米"); // the title is made of it
        views.submitButton.performClick();
        // saved, its broadcast refreshes Home, which shows the baby's home on tab 1
        await("the birth is saved and Home shows the baby's home", () -> birth.isFinishing()
                && shown(home.get(), com.minovio.health.fragment.HomeFragment2.class) != null);
        assertEquals("2", CommonUtil.getUserInfo().getMothersData().section);
        assertEquals(null, shown(home.get(), HomeFragment_A.class));
        // to tab 5 and back: 首页 shows the baby's home again
        home.get().findViewById(R.id.home_5).performClick();
        await("tab 5 shows the user's page", () -> shown(home.get(), HomeFragment_E.class) != null);
        home.get().findViewById(R.id.home_1).performClick();
        await("首页 shows the baby's home", () -> shown(home.get(), com.minovio.health.fragment.HomeFragment2.class) != null);
        home.pause().stop().destroy();
    }

    @Test
    public void shareOfTheAppIsTold() throws Exception {
        Launches.signIn("13900000186");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // tapped until Home, still loading its first tab, has switched
        await("tab 5 shows the user's page", () -> shown(home.get(), HomeFragment_E.class) != null
                || home.get().findViewById(R.id.home_5).performClick() && false);
        shown(home.get(), HomeFragment_E.class).getView().findViewById(R.id.itemShare).performClick();
        await("the share sheet shows", () -> home.get().getFragmentManager().findFragmentByTag("ShareDialogFragment") != null
                && home.get().getFragmentManager().findFragmentByTag("ShareDialogFragment").getView() != null);
        GridView platforms = home.get().getFragmentManager().findFragmentByTag("ShareDialogFragment").getView()
                .findViewById(R.id.dialogIconsGv);
        platforms.getAdapter().getView(0, null, platforms).performClick(); // WeChat, the first icon
        await("the share is told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享成功"));
        home.pause().stop().destroy(); // Home closed: a later login in this class opens it again
    }

    @Test
    public void answerSharedAfterAnotherOnTabTwoCarriesItsOwnLink() throws Exception {
        Launches.signIn("13900000189");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("tab 2 shows the ask-a-doctor page", () -> shown(home.get(), HomeFragment_B.class) != null
                || home.get().findViewById(R.id.home_2).performClick() && false);
        Fragment tab = shown(home.get(), HomeFragment_B.class);
        shareAnswer(tab, "871");
        await("the share is told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享成功"));
        shareAnswer(tab, "873");
        assertEquals(network.ApiUrls.getShareAnswerUrl("873"), ((com.minovio.health.protocol.model.ShareContent)
                org.robolectric.util.ReflectionHelpers.getField(tab, "shareContent")).url);
        home.pause().stop().destroy();
    }

    /** The unpaid answer's bubble tapped in tab 2's 分答 list, and 立即分享 chosen in the offer. */
    private static void shareAnswer(Fragment tab, String answer) {
        com.minovio.health.bean.ShareAnswerListBean row = new com.google.gson.Gson().fromJson("{\"quickInterrogationId\":\""
                + answer + "\",\"content\":\"孕 20 周胎动少正常吗？\",\"duration\":\"45\",\"doctorInfo\":{},\"doctorAttachment\":{}}",
                com.minovio.health.bean.ShareAnswerListBean.class);
        ((com.minovio.home.ShareAnswerAdapter3.OnAnswerActionListener) org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(tab, "mShareAnswerAdapter"), "actionListener"))
                .onPayClicked(row, row.getDuration(), answer, "301", row.doctorInfo, row.doctorAttachment);
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView choice : HospitalToolJobsTest.all(HospitalToolJobsTest.shownWith(R.id.commonDialogContentTv)
                .getWindow().getDecorView(), TextView.class)) {
            if ("立即分享".contentEquals(choice.getText())) {
                choice.performClick();
                return;
            }
        }
        throw new AssertionError("no 立即分享 offered");
    }

    @Test
    public void prenatalAppointmentOfTabOneOpensItsPage() throws Exception {
        Launches.signIn("13900000941");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("tab 1 shows the pregnancy", () -> shown(home.get(), HomeFragment_A.class) != null);
        Intent opened = opened("产前诊断预约 opens its page", () -> shown(home.get(), HomeFragment_A.class),
                R.id.itemPrenatalAppointment, com.minovio.health.activity.VoteWebActivity.class);
        assertEquals(network.ApiUrls.PRENATAL_DIAGNOSIS_APPOINTMENT, opened.getStringExtra("webUrl"));
        home.pause().stop().destroy();
    }

    @Test
    public void privacyAgreementOfTabFiveOpens() throws Exception {
        Launches.signIn("13900000942");
        drainScreens();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        await("tab 5 shows the user's page", () -> shown(home.get(), HomeFragment_E.class) != null
                || home.get().findViewById(R.id.home_5).performClick() && false);
        Intent opened = opened("隐私协议 opens its page", () -> shown(home.get(), HomeFragment_E.class),
                R.id.userPrivacy, com.minovio.health.widget.WebActivity.class);
        assertEquals("隐私协议", opened.getStringExtra("title"));
        home.pause().stop().destroy();
    }

    /**
     * The screen of that class that the entry of Home's page opens, tapped (again while Home, still loading, redraws
     * the page) until it opens, past others that Home opens meanwhile.
     */
    private static Intent opened(String what, java.util.function.Supplier<Fragment> page, int entry,
            Class<? extends Activity> kind) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(what, () -> {
            Fragment shown = page.get();
            if (shown != null) {
                shown.getView().findViewById(entry).performClick();
            }
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && kind.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The page of that class when Home shows it (a nested page may show beside it). */
    private static Fragment shown(HomeActivity home, Class<? extends Fragment> kind) {
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(page) && page.isVisible() && page.getView() != null) {
                return page;
            }
        }
        return null;
    }
}
