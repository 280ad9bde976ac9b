package start;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** The start: from the launcher, with no sign-in stored, the splash goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServer() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void splashLeadsToLogin() throws Exception {
        List<String> screens = AppLauncher.run(15);
        assertTrue(String.join("\n", screens), screens.get(0).startsWith("== com.minovio.health.activity.SplashActivity"));
        assertTrue(String.join("\n", screens),
                screens.get(screens.size() - 1).startsWith("== com.minovio.health.activity.splash.LoginActivity"));
    }
}
