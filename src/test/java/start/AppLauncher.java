package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.minovio.health.R;

import server.ApiServer;

/**
 * The start: launches the app in Robolectric from the manifest's launcher intent, with the backend stand-in
 * (stubs/server) on this machine, lets the looper and the clock run, and prints each screen it reaches: the
 * activity and the texts its views show; a dialog over it is printed too, and the first-run agreement is answered
 * as a user who agrees. README: mvn -B -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        ApiServer.start(Integer.getInteger("minovio.port", 8080));
        try {
            for (String screen : run(Integer.getInteger("start.seconds", 20))) {
                System.out.println(screen);
            }
        } finally {
            ApiServer.stop();
        }
    }

    /** Runs the app from its launcher for the given seconds; returns each screen reached, as printed. */
    public static List<String> run(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        Activity current = null;
        Dialog dialog = null;
        for (int tick = 0; tick < seconds * 10 && (intent != null || current != null); tick++) {
            if (intent != null) {
                current = launch(intent, screens);
                if (current == null) {
                    break;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown != dialog && shown.isShowing()) {
                // a dialog over the screen: printed, and the first-run agreement answered as a user agrees
                dialog = shown;
                StringBuilder text = new StringBuilder("   (dialog)");
                texts(shown.getWindow().getDecorView(), text);
                screens.add(text.toString());
                View agree = shown.findViewById(R.id.dialog_confirm);
                if (agree != null) {
                    agree.performClick();
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(current).getNextStartedActivity();
            }
        }
        if (current != null && !describe(current).equals(screens.get(screens.size() - 1))) {
            screens.add(describe(current));
        }
        return screens;
    }

    private static Activity launch(Intent intent, List<String> screens) {
        String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            screens.add("== " + name + " (not in the build yet)");
            return null;
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(describe(activity));
        return activity;
    }

    /** The activity's name and the texts its visible views show. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("\n   ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
