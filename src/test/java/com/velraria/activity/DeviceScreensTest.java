package com.velraria.activity;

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

/** The device, feeding and record screens of com.velraria open for a signed-in user with the extras their callers pass. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void everyScreenOpens() throws Exception {
        Launches.signIn("13800138005");
        List<String> names = Launches.registered(name -> name.startsWith("com.velraria."));
        Map<String, Consumer<Intent>> extras = new HashMap<>();
        Launches.openEach(names, extras);
    }
}
