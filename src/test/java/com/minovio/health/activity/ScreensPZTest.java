package com.minovio.health.activity;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import start.Launches;

/** Opens every screen of the activity folder from P to Z (and lower case), its lss and splash parts and wxapi. */
@RunWith(RobolectricTestRunner.class)
public class ScreensPZTest {

    private static final String ACTIVITY = "com.minovio.health.activity.";

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private static boolean mine(String name) {
        if (name.startsWith("com.minovio.health.wxapi.")) {
            return true;
        }
        if (!name.startsWith(ACTIVITY)) {
            return false;
        }
        String rest = name.substring(ACTIVITY.length());
        if (rest.startsWith("lss.") || rest.startsWith("splash.")) {
            return true;
        }
        char first = rest.charAt(0);
        return !rest.contains(".") && (first >= 'P' && first <= 'Z' || Character.isLowerCase(first));
    }

    @Test
    public void screensOpen() throws Exception {
        Launches.signIn("13800000004");
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        List<String> names = Launches.registered(ScreensPZTest::mine);
        Launches.openEach(names, extras);
    }
}
