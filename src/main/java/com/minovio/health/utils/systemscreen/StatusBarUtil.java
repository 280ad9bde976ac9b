package com.minovio.health.utils.systemscreen;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: its colour, see-through bars that the page draws under, dark or
 * light icons, and whether the page keeps clear of it. "Dark" text or font means dark icons for a
 * light page; Android's "light status bar" means the same.
 */
public class StatusBarUtil {

    /** A see-through status bar; the page is laid out under it. */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTranslucentStatus(activity);
    }

    /** Immersive: the page under a see-through status bar, or back to the normal layout. */
    public static void setImmersive(Activity activity, boolean immersive) {
        if (immersive) {
            setTranslucentStatus(activity);
        } else {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        }
    }

    /** The default look of the app's pages: see-through status bar with dark icons. */
    public static void applyStatusBarStyle(Activity activity) {
        setTranslucentStatus(activity);
        setStatusBarDarkTheme(activity, true);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Dark icons and text (for a light bar) when dark, light ones otherwise. */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarDarkText(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setDarkStatusIcons(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarTextMode(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setStatusBarDarkTheme(activity, dark);
    }

    /** A light status bar, i.e. dark icons, when light; true once the flag is applied. */
    public static boolean setStatusBarLightMode(Activity activity, boolean light) {
        setStatusBarDarkTheme(activity, light);
        return true;
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarDarkTheme(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setStatusBarDarkTheme(activity, light);
    }

    /** Whether the page's root view keeps clear of the status bar. */
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fit) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fit);
            root.requestApplyInsets();
        }
    }

    public static void setFitsSystemWindows(Activity activity, boolean fit) {
        setRootViewFitsSystemWindows(activity, fit);
    }

    /** Shows or hides the status bar. */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Full screen hides the status bar. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        setStatusBarVisible(activity, !fullScreen);
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
