package com.minovio.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.lang.reflect.Method;
import java.time.Duration;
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
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.member.SimpleActivity;
import com.velraria.activity.DevListActivity;
import network.ApiUrls;
import server.ApiServer;
import start.Launches;

/**
 * Jobs 3, 9 and 85: a WeChat login bound to a new phone (its passwords typed apart first), which then signs in at once, and a
 * QQ login bound to a phone with an account of its own, whose data is chosen as the main account's, a search of everything (refused without a keyword)
 * opening what it found, web pages' calls to the app through their JS bridge (the diabetes and shop pages' GPS notice asked for on the
 * bridge's thread, its new page given the token), and pages opened (login's agreement, the
 * thermometer's page) with their address under the key their screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class FindingJobsTest {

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

    private static Intent nextScreen(String what) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(what, () -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void weChatLoginBindsANewPhoneAndQqLoginChoosesTheMainAccount() throws Exception {
        // WeChat: this device's account, new to the app, is bound to a new phone (its two passwords typed apart first)
        View bound = bindPhone(R.id.iv_weixin, "13900000301");
        ((EditText) bound.findViewById(R.id.send_password)).setText("abc124");
        bound.findViewById(R.id.nextStep).performClick();
        assertEquals("两次输的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) bound.findViewById(R.id.send_password)).setText("abc123");
        bound.findViewById(R.id.nextStep).performClick();
        assertEquals("signed in, she is asked her stage", BabyState1Activity.class.getName(),
                nextScreen("the bound account signs in").getComponent().getClassName());
        String weChatUser = CommonUtil.getLoginInfo().getUserId();
        // the next WeChat login signs her in at once, the phone by its password too
        CommonUtil.setLoginInfo(null);
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) again.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        again.get().findViewById(R.id.iv_weixin).performClick();
        await("the WeChat login signs in the bound account", () -> CommonUtil.getLoginInfo() != null);
        assertEquals(weChatUser, CommonUtil.getLoginInfo().getUserId());

        // QQ: bound to a phone that has an account of its own (signed up by its code), whose data she keeps as the main
        CommonUtil.setLoginInfo(null);
        CommonUtil.setUserInfo(null);
        Launches.signIn("13900000302");
        String phoneUser = CommonUtil.getLoginInfo().getUserId();
        CommonUtil.setLoginInfo(null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        View qq = bindPhone(R.id.iv_qq, "13900000302");
        ((EditText) qq.findViewById(R.id.send_password)).setText("abc123");
        qq.findViewById(R.id.nextStep).performClick();
        Intent choose = nextScreen("the phone's own account asks for the main one");
        assertEquals(BindPhoneNumberChooseUserIdActivity.class.getName(), choose.getComponent().getClassName());
        BindPhoneNumberChooseUserIdActivity accounts = Robolectric.buildActivity(BindPhoneNumberChooseUserIdActivity.class,
                choose).setup().get();
        ListView rows = accounts.findViewById(R.id.listView);
        await("the phone's and the QQ account are listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("13900000302".contentEquals(((android.widget.TextView) row.findViewById(R.id.motherName)).getText())) {
                rows.performItemClick(row, i, i);
            }
        }
        accounts.findViewById(R.id.determine).performClick();
        ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_bluetooth_rightbtn).performClick();
        Intent home = nextScreen("the chosen account signs in and goes home");
        assertEquals(com.minovio.home.HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("she is the phone's user", phoneUser, CommonUtil.getLoginInfo().getUserId());
    }

    /** Logs in on the login screen through the platform's icon, and on the phone binding it opens types the phone, its code and a password. */
    private static View bindPhone(int platform, String phone) throws InterruptedException {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((CheckBox) login.get().findViewById(R.id.cbUserAgreement)).setChecked(true);
        login.get().findViewById(platform).performClick();
        Intent bind = nextScreen("the platform's account new to the app asks for a phone");
        assertEquals(BindPhoneNumberActivity.class.getName(), bind.getComponent().getClassName());
        View screen = Robolectric.buildActivity(BindPhoneNumberActivity.class, bind).setup().get().getWindow().getDecorView();
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(phone);
        screen.findViewById(R.id.btn_get_verify).performClick();
        await("the code is sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_verify)).setText("1234");
        ((EditText) screen.findViewById(R.id.et_password)).setText("abc123");
        return screen;
    }

    @Test
    public void webPageOpensTheShopAndTheLoginThroughTheBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("title",
                "活动").putExtra(app.getString(R.string.weburl), "http://127.0.0.1/mom/api/about/2")).setup();
        Object bridge = shadowOf(webView(page.get().getWindow().getDecorView())).getJavascriptInterface("AndroidWebView");
        Method openShopWeb = bridge.getClass().getMethod("openShopWeb", String.class);
        Method doLogin = bridge.getClass().getMethod("doLogin");
        openShopWeb.setAccessible(true); // the page's bridge is a private class of the screen
        doLogin.setAccessible(true);
        openShopWeb.invoke(bridge, "http://127.0.0.1/shop");
        Intent shop = nextScreen("the page opens the shop");
        assertEquals(VoteWebActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://127.0.0.1/shop", shop.getStringExtra(app.getString(R.string.weburl)));
        doLogin.invoke(bridge);
        assertEquals(LoginActivity.class.getName(), nextScreen("the page asks for a login").getComponent().getClassName());
        assertTrue(page.get().isFinishing());
    }

    /** Calls the page's bridge as the WebView does (the bridge is a private class of the screen). */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void shopPageOpensDevicesMembershipOrdersAndANewPageAndItsPayAndShareAreRefused() throws Exception {
        Launches.signIn("13900000185");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        ActivityController<VoteWebActivity> shop = Robolectric.buildActivity(VoteWebActivity.class, new Intent()
                .putExtra("hidbtn", true).putExtra(app.getString(R.string.weburl), "http://127.0.0.1/shop")).setup();
        WebView page = webView(shop.get().getWindow().getDecorView());
        assertEquals("http://127.0.0.1/shop", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        call(bridge, "openDevList", "1");
        assertEquals(DevListActivity.class.getName(), nextScreen("the fetal monitors").getComponent().getClassName());
        call(bridge, "openDevList", "2");
        assertEquals(BabyAnimalHeatDeviceListActivity.class.getName(), nextScreen("the thermometers").getComponent().getClassName());
        call(bridge, "beVipMember");
        Intent vip = nextScreen("the membership offer");
        assertEquals(SimpleActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("beVip", vip.getStringExtra("style"));
        call(bridge, "openOrderList");
        assertEquals("orders", nextScreen("the orders").getStringExtra("style"));

        call(bridge, "taiJianPay", "order/7001", "{\"orderId\":\"7001\"}");
        await("the refused WeChat pay is told", () -> "支付暂不可用".equals(ShadowToast.getTextOfLatestToast()));

        View shareButton = ((BaseTitle) shop.get().findViewById(R.id.baseTitle)).getRightImageBtn();
        assertEquals(View.GONE, shareButton.getVisibility());
        call(bridge, "share", "http://127.0.0.1/shop/item/5", "待产包清单", "", "待产包");
        await("the page's share offers the share button", () -> shareButton.getVisibility() == View.VISIBLE);
        shareButton.performClick();
        await("the share sheet shows", () -> shop.get().getFragmentManager().findFragmentByTag("ShareDialogFragment") != null
                && shop.get().getFragmentManager().findFragmentByTag("ShareDialogFragment").getView() != null);
        GridView platforms = shop.get().getFragmentManager().findFragmentByTag("ShareDialogFragment").getView()
                .findViewById(R.id.dialogIconsGv);
        platforms.getAdapter().getView(0, null, platforms).performClick(); // WeChat, the first icon
        await("the share is told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("分享成功"));

        call(bridge, "openNewWeb", "http://127.0.0.1/sugar?week=20");
        Intent next = nextScreen("the new page");
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sugar?week=20", next.getStringExtra(app.getString(R.string.weburl)));
        assertEquals("妊娠期糖尿病", next.getStringExtra("title"));
        assertTrue(shop.get().isFinishing());
    }

    @Test
    public void diabetesPageAsksForGpsFromItsBridgeAndOpensANewPageWithTheToken() throws Exception {
        Launches.signIn("13900000185");
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        ActivityController<SimpleWebActivity> page = Robolectric.buildActivity(SimpleWebActivity.class, new Intent()
                .putExtra(app.getString(R.string.weburl), "http://127.0.0.1/diabetes")).setup();
        Object bridge = shadowOf(webView(page.get().getWindow().getDecorView())).getJavascriptInterface("AndroidWebView");
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        // a page's calls come on the WebView's bridge thread
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                call(bridge, "getGpsPermission");
            } catch (Throwable e) {
                thrown[0] = e.getCause() != null ? e.getCause() : e;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertEquals(null, thrown[0]);
        await("GPS being off, the page asks to turn it on", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        call(bridge, "openNewWeb", "http://127.0.0.1/sugar");
        assertEquals("http://127.0.0.1/sugar?token=" + CommonUtil.getToken(),
                nextScreen("the new page").getStringExtra(app.getString(R.string.weburl)));
    }

    @Test
    public void diabetesPageGivesItsBridgeOnlyToTheAppsPages() throws Exception {
        ActivityController<SimpleWebActivity> page = Robolectric.buildActivity(SimpleWebActivity.class, new Intent()
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.weburl), ApiUrls.diabetesDetectionUrl)).setup();
        WebView web = webView(page.get().getWindow().getDecorView());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/news");
        assertEquals(null, shadowOf(web).getJavascriptInterface("AndroidWebView"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.h5Host + "/pickUp/bodyWeight.html");
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidWebView") != null);
    }

    @Test
    public void shopPageAsksForGpsFromItsBridgeThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VoteWebActivity> shop = Robolectric.buildActivity(VoteWebActivity.class, new Intent()
                .putExtra(app.getString(R.string.weburl), "http://127.0.0.1/shop")).setup();
        Object bridge = shadowOf(webView(shop.get().getWindow().getDecorView())).getJavascriptInterface("AndroidWebView");
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                call(bridge, "getGpsPermission");
            } catch (Throwable e) {
                thrown[0] = e.getCause() != null ? e.getCause() : e;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertEquals(null, thrown[0]);
        await("GPS being off, the page asks to turn it on", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementAndThermometerPagesOpenUnderTheKeyTheirScreensRead() throws Exception {
        String key = RuntimeEnvironment.getApplication().getString(R.string.weburl);
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.userAgreement).performClick();
        Intent agreement = nextScreen("the login opens its user agreement");
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ApiUrls.baseUrl + "/mom/api/about/2", agreement.getStringExtra(key));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, agreement).setup().get();
        assertEquals(agreement.getStringExtra(key), shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl());

        Robolectric.buildActivity(BabyAnimalHeatDeviceListActivity.class).setup().get()
                .findViewById(R.id.tj_goto_free_lease).performClick();
        Intent thermometer = nextScreen("the device list opens the thermometer's page");
        assertEquals(VoteWebActivity.class.getName(), thermometer.getComponent().getClassName());
        assertEquals(ApiUrls.e + "/pickUp/bodyTemperature.html?token=" + CommonUtil.getToken(), thermometer.getStringExtra(key));
        VoteWebActivity vote = Robolectric.buildActivity(VoteWebActivity.class, thermometer).setup().get();
        assertEquals(thermometer.getStringExtra(key), shadowOf(webView(vote.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void searchEverythingFindsTheStoredQuestion() throws Exception {
        Launches.signIn("13900000109");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the sign-in opened
        }
        ActivityController<ElasticsearchActivity> search = Robolectric.buildActivity(ElasticsearchActivity.class).setup();
        search.get().findViewById(R.id.search).performClick();
        await("no keyword: the search asks for one", () -> search.get().getString(R.string.context_not_null)
                .equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) search.get().findViewById(R.id.etGroupSearch)).setText("腰酸");
        search.get().findViewById(R.id.search).performClick();
        ListView rows = search.get().findViewById(R.id.XListView);
        await("the search lists what it found", () -> rows.getAdapter() != null
                && rows.getAdapter().getCount() > rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent question = nextScreen("the found question opens");
        assertEquals(PreAnswerDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("881", question.getStringExtra("questionId"));
    }
}
