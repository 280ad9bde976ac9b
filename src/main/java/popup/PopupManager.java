package popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows one notice view at a time (sign-in reward, launch notice) in a popup centred on the
 * screen over a dimmed page; {@link #dismiss()} closes it, as the view's close button does.
 */
public class PopupManager {

    private static final float DIM_ALPHA = 0.5f;

    private static PopupManager instance;

    private PopupWindow popupWindow;
    private Activity activity;

    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    public void show(Activity activity, View view, int width, int height) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        this.activity = activity;
        popupWindow = new PopupWindow(view, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setWindowAlpha(DIM_ALPHA);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    private void setWindowAlpha(float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
