package com.minovio.health.activity;

import com.minovio.health.AppConstants;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;
import server.ApiServer;
import start.Launches;

/**
 * Job 7, log out: the signed-in user opens settings, taps "退出当前账号" and confirms; the stored login is gone and
 * settings close; the chosen city is kept for the next account; the log-out cleared the other stored settings, so the app's next start (the splash) asks to agree to
 * the privacy terms again, and agreeing opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void logOutClearsTheLoginAndLeadsToLogin() throws Exception {
        Launches.signIn("13900000007");
        assertNotNull(CommonUtil.getLoginInfo());
        Application app = RuntimeEnvironment.getApplication();

        // the city she chose for registration (as ChooseCityActivity keeps it), which a log-out keeps
        com.minovio.health.utils.SharedPrefUtils.putValue(app, AppConstants.keyCityName, "成都");
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        settings.get().findViewById(R.id.tv_exit_current_account).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("the log-out question is shown", confirm);
        confirm.findViewById(R.id.commonDialogTv2).performClick();
        idle();
        assertNull("the stored login is cleared", CommonUtil.getLoginInfo());
        assertNull(CommonUtil.getToken());
        assertTrue("settings close", settings.get().isFinishing());
        assertEquals("the chosen city is kept for the next account", "成都",
                com.minovio.health.utils.SharedPrefUtils.getPrefs().getString(AppConstants.keyCityName, ""));
        settings.pause().stop().destroy();

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue("the next start asks to agree to the privacy terms again", privacy != confirm && privacy.isShowing());
        privacy.findViewById(R.id.dialog_confirm).performClick();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the next start opens a screen", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        start.pause().stop().destroy();
    }
}
