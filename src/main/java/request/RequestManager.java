package request;

import com.minovio.health.protocol.data.RequestHelper;

/** Cancels the queued and running Volley requests a screen sent (the screen is their tag). */
public class RequestManager {

	public static void cancelAll(Object tag) {
		RequestHelper.cancelAll(tag);
	}
}
