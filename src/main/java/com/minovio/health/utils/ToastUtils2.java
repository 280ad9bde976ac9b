/*
 * Shows toasts through the application context: requests whose gravity equals tv_from reuse one
 * toast built from R.layout.toast_layout, and others get a plain system toast. dispatchToast runs
 * the request at once when already on the main thread, or posts it there through a Handler. The
 * shared toast and its message view are static and created on first use.
 */
package com.minovio.health.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;

public class ToastUtils2 {
    private static Toast toast;
    /**
     * The gravity code that selects the custom layout; the public methods pass either this value
     * or 80.
     */
    private static final int tv_from = 17;
    private static TextView messageView;


    public static void showBottomShort(String text) {
        // 80 does not match tv_from, so this goes to showSystemToast, which does not apply
        // gravity; 0 and 1 are the short and long durations.
        dispatchToast(80, MinoVioApplication.getInstance(), text, 0);
    }

    public static void showBottomLong(String text) {
        dispatchToast(80, MinoVioApplication.getInstance(), text, 1);
    }

    public static void showCenterLong(String text) {
        dispatchToast(17, MinoVioApplication.getInstance(), text, 1);
    }

    private static void showCustomToast(Context context, String text, int lengthLong) {
        if (null == context) {
            return;
        }
        // Built once and reused: later calls only change the text, so the duration and context of
        // the first call stay for the life of the process.
        if (null == toast) {
            toast = new Toast(context);
            View layout = LayoutInflater.from(context).inflate(
                    R.layout.toast_layout, null);
            messageView = (TextView) layout.findViewById(R.id.message);
            messageView.setText(text);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(lengthLong);
            toast.setView(layout);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
            messageView.setText(text);
        }
        toast.show();
    }

    private static void showSystemToast(Context context, String text, int lengthLong) {
        if (null == context) {
            return;
        }
        // Each call makes a new toast, so rapid calls queue behind one another.
        Toast.makeText(context, text, lengthLong).show();
    }

    // Centered requests use the custom layout; others use a system toast. Always shown on the main thread.
    private static void dispatchToast(int gravity, final Context context, final String text, final int i) {
        if (null == context) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (gravity == tv_from) {
                showCustomToast(context, text, i);
            } else {
                showSystemToast(context, text, i);
            }
        } else {
            // The gravity check runs again inside the posted Runnable, when the main thread
            // executes it.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gravity == tv_from) {
                        ToastUtils2.customToastOnMain(context, text, i);
                    } else {
                        ToastUtils2.systemToastOnMain(context, text, i);
                    }
                }
            });
        }
    }

    /**
     * Package-level wrappers the posted Runnable calls to reach the private show methods.
     */
    static void customToastOnMain(Context context, String text, int lengthLong) {
        showCustomToast(context, text, lengthLong);
    }

    static void systemToastOnMain(Context context, String text, int lengthLong) {
        showSystemToast(context, text, lengthLong);
    }
}
