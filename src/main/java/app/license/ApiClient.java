/*
 * Lazily creates one shared ApiClient with double-checked locking on the volatile instance, and
 * cancels Retrofit calls that CallRegistry recorded under a class name.
 */
package app.license;

import android.text.TextUtils;

import com.baidu.cloud.license.api.ApiService;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class ApiClient {

	public ApiService apiService;
	public volatile static ApiClient instance;
	public CallRegistry callRegistry;
	public static ArrayList<String> cachedKeys = new ArrayList<>();

	public static ApiClient getInstance() {
		if (instance == null) {
			synchronized (ApiClient.class) {
				if (instance == null) {
					instance = new ApiClient();
				}
			}
		}
		return instance;
	}

	/**
	 * The name is cut at its first $ so nested-class names match the keys CallRegistry stores. The
	 * call is cancelled only when that key has a non-empty list, and a list left empty is removed.
	 */
	public void cancelCall(String className, Call call) {
		if (null != callRegistry && !TextUtils.isEmpty(className)) {
			String elementString = className;
			if (elementString.contains("$")) {
				elementString = elementString.substring(0, elementString.indexOf("$"));
			}
			HashMap<String, ArrayList<Call>> callRegistryMap = callRegistry.callsByClass;
			ArrayList<Call> arrayList = callRegistryMap.get(elementString);
			if (arrayList != null && arrayList.size() > 0) {
				call.cancel();
				arrayList.remove(call);
				if (arrayList.size() == 0) {
					callRegistryMap.remove(elementString);
				}
			}
		}
	}

}
