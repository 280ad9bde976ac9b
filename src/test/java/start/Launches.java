package start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.minovio.health.R;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

/**
 * Test helper for the screen tests: lists the activities that the manifest registers, signs in through the login
 * screen, and opens each activity under Robolectric with the extras its callers pass, naming the first that throws
 * or cannot find a resource.
 */
public final class Launches {

    private Launches() {
    }

    /** The activities that the manifest registers whose class name the filter accepts, in manifest order. */
    public static List<String> registered(Predicate<String> filter) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] infos = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> names = new ArrayList<>();
        for (ActivityInfo info : infos) {
            if (filter.test(info.name)) {
                names.add(info.name);
            }
        }
        return names;
    }

    /**
     * Signs in as the user of this phone through the login screen (by the SMS code, agreement ticked) against the
     * backend stand-in, which the test has started, and sets the stage "pregnant" through the due-date screen, as a
     * new user does; waits until the login info and the profile with its stage are stored.
     */
    public static void signIn(String phone) throws Exception {
        CommonUtil.setUserInfo(null); // a profile left by an earlier sign-in is not hers: the wait below is for her own
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cbUserAgreement)).setChecked(true);
        typeCode(login);
        login.findViewById(R.id.bt_login).performClick();
        for (int i = 0; i < 200 && CommonUtil.getLoginInfo() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (CommonUtil.getLoginInfo() == null) {
            fail("sign-in as " + phone + " stored no login info");
        }
        controller.pause().stop().destroy();
        ActivityController<SetPregTimeActivity> stage = Robolectric.buildActivity(SetPregTimeActivity.class).setup();
        Method setPregTime = SetPregTimeActivity.class.getDeclaredMethod("setPregTime", String.class);
        setPregTime.setAccessible(true);
        setPregTime.invoke(stage.get(), new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 100L * 24 * 3600 * 1000)));
        for (int i = 0; i < 200 && !isPregnant(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!isPregnant()) {
            fail("the due date set for " + phone + " gave no profile in the stage pregnant");
        }
        stage.pause().stop().destroy();
    }

    /**
     * On the login screen (its phone typed): switches to the SMS code login (手机验证码登录/注册), gets the code sent and
     * types it, as a new user signs up; the stand-in takes the code "123456".
     */
    public static void typeCode(LoginActivity login) throws Exception {
        login.findViewById(R.id.loginMethodTv).performClick();
        login.findViewById(R.id.btn_get_verify).performClick();
        for (int i = 0; i < 200 && !"验证码发送成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!"验证码发送成功".equals(ShadowToast.getTextOfLatestToast())) {
            fail("no code was sent to " + ((EditText) login.findViewById(R.id.et_mobile)).getText());
        }
        ((EditText) login.findViewById(R.id.et_verify)).setText("123456");
    }

    private static boolean isPregnant() {
        MothersResultInfo info = CommonUtil.getUserInfo();
        return info != null && info.getMothersData() != null && "1".equals(info.getMothersData().section);
    }

    /**
     * Opens each activity (create, start, resume, then the main looper's due tasks), with its extras where the map
     * holds them, and fails naming the first that throws; the message lists every one that threw.
     */
    public static void openEach(List<String> names, Map<String, Consumer<Intent>> extras) {
        Context app = RuntimeEnvironment.getApplication();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Intent intent = new Intent();
            intent.setClassName(app, name);
            Consumer<Intent> extra = extras.get(name);
            if (extra != null) {
                extra.accept(intent);
            }
            ActivityController<? extends Activity> controller = null;
            try {
                controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
                controller.setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } catch (Throwable t) {
                failures.add(name + ": " + describe(t));
            } finally {
                try {
                    if (controller != null) {
                        controller.pause().stop().destroy();
                    }
                } catch (Throwable ignored) {
                    // a screen that failed to open may fail to close too; its opening failure is reported
                }
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + names.size() + " screens failed; first: " + failures.get(0)
                    + "\nall:\n" + String.join("\n", failures));
        }
    }

    /** The throwable's root cause and the app's frame where it was thrown. */
    static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        StringBuilder text = new StringBuilder(root.toString());
        for (StackTraceElement frame : root.getStackTrace()) {
            String cls = frame.getClassName();
            if (!cls.startsWith("android.") && !cls.startsWith("androidx.") && !cls.startsWith("java.")
                    && !cls.startsWith("org.robolectric") && !cls.startsWith("jdk.") && !cls.startsWith("sun.")
                    && !cls.startsWith("kotlin.") && !cls.startsWith("com.android.")) {
                text.append(" at ").append(frame);
                break;
            }
        }
        return text.toString();
    }
}
