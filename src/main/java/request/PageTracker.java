package request;

import android.app.Activity;

import com.minovio.health.protocol.data.RequestHelper;

/** Called by BaseActivity when a screen stops: cancels the requests that screen tagged with itself. */
public class PageTracker {

	public static void onStop(Activity activity) {
		RequestHelper.cancelAll(activity);
	}
}
