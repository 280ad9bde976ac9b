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

/** Opens every activity of com.minovio.health.activity whose name begins with H to O, signed in, with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ScreensHOTest {

    private static final String PKG = "com.minovio.health.activity.";

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void screensHtoOOpen() throws Exception {
        Launches.signIn("13800000003");
        List<String> names = Launches.registered(n -> n.startsWith(PKG) && n.indexOf('.', PKG.length()) < 0
                && n.charAt(PKG.length()) >= 'H' && n.charAt(PKG.length()) <= 'O');
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        Launches.openEach(names, extras);
    }
}
