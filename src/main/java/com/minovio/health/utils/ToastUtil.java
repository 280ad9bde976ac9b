/*
 * Shows text toasts on the UI thread, keeping the last one in a static weak reference so a new
 * toast cancels the previous one instead of waiting behind it. The static show overloads all
 * funnel into the three-argument show; instances hold a weak reference to the application context
 * and return false once it has been collected. showToast shows a custom view and is not tracked
 * for cancelling.
 */
package com.minovio.health.utils;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
	private final WeakReference<Context> contextRef;
	private static WeakReference lastToast;

	public ToastUtil(Context context) {
		// Holding the application context rather than the given one keeps the helper from holding
		// an activity.
		this.contextRef = new WeakReference(context.getApplicationContext());
	}

	// Cancels the previously shown toast before showing the new one
	public static void show(final Context context, final CharSequence text, final boolean longDuration) {
		ThreadUtil.runOnUiThread(new Runnable() {
			public void run() {
				// The weak reference may already be cleared, so both the holder and the toast it
				// points to are checked before cancel.
				if (ToastUtil.getLastToast() != null) {
					Toast toast = (Toast) ToastUtil.getLastToast().get();
					if (toast != null)
						toast.cancel();
				}
				// 1 and 0 are Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
				Toast toast = Toast.makeText(context, text, longDuration ? 1 : 0);
				ToastUtil.setLastToast(new WeakReference(toast));
				toast.show();
			}
		});
	}

	public static void show(Context context, CharSequence text) {
		show(context, text, false);
	}

	public static void showResource(Context context, int resId) {
		showResource(context, resId, false);
	}

	public static void showResource(Context context, int resId, boolean longDuration) {
		show(context, context.getResources().getText(resId), longDuration);
	}

	public static void showString(Context context, String text) {
		show(context, text, false);
	}

	/** Shows the view as a toast in the middle of the screen; duration is a Toast.LENGTH_ value. */
	public static void showToast(View view, int duration) {
		// This toast is not stored in lastToast, so a later show call does not cancel it.
		Toast toast = new Toast(view.getContext().getApplicationContext());
		toast.setView(view);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public boolean showFromResource(int resId) {
		Context context = this.contextRef.get();
		if (context == null) {
			Log.w("Toaster", "show Context == null");
			return false;
		}
		showResource(context, resId);
		return true;
	}

	public boolean showFromString(String text) {
		Context context = this.contextRef.get();
		if (context == null) {
			Log.w("Toaster", "Toaster_show Context == null! , msg = " + text);
			return false;
		}
		showString(context, text);
		return true;
	}

	static WeakReference getLastToast() {
		return lastToast;
	}

	static void setLastToast(WeakReference lastToast) {
		ToastUtil.lastToast = lastToast;
	}


}
