package report;

import com.minovio.health.MinoVioApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Counts an app event in the app's analytics (Umeng): event id category, with name set to value. */
public final class EventReporter {

	private EventReporter() {
	}

	public static void report(String category, String name, String value) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put(name, value);
		MobclickAgent.onEvent(MinoVioApplication.getAppContext(), category, attributes);
	}
}
