package app.xmpp.receivers;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushMessage;

/**
 * Keeps the push tags and alias this device is known by: a login sets the user id as alias, a
 * logout deletes it, and the mother's section is added as a "section" tag. Requests carry a
 * sequence number; the push service's answers come back through the on*Result methods.
 * The JPush stand-in has no tag/alias calls, so the requests are kept here and logged.
 */
public class AnalyticsAgent {
    private static final String TAG = "AnalyticsAgent";

    /** AnalyticsConfig.type values (1 adds). */
    private static final int TYPE_SET = 2;
    private static final int TYPE_DELETE = 3;

    /** Sequence number of tag/alias requests. */
    public static int eventType = 1;

    private static AnalyticsAgent instance;

    private String alias;
    private final Set<String> tags = new HashSet<>();

    /** One tag or alias request. */
    public static class AnalyticsConfig {
        /** 1 add, 2 set, 3 delete. */
        public int type;
        /** true: the request is about the alias (userId); false: about the tags. */
        public boolean enabled;
        public String userId;
        public Set<String> tags;
    }

    public static synchronized AnalyticsAgent getInstance() {
        if (instance == null) {
            instance = new AnalyticsAgent();
        }
        return instance;
    }

    public void start(Context context, int sequence, AnalyticsConfig config) {
        if (config == null) {
            return;
        }
        if (config.enabled) {
            if (config.type == TYPE_DELETE) {
                alias = null;
            } else {
                alias = config.userId;
            }
            Log.i(TAG, "alias request " + sequence + ": type " + config.type + ", alias " + alias);
        } else {
            if (config.type == TYPE_SET) {
                tags.clear();
            }
            if (config.tags != null) {
                if (config.type == TYPE_DELETE) {
                    tags.removeAll(config.tags);
                } else {
                    tags.addAll(config.tags);
                }
            }
            Log.i(TAG, "tag request " + sequence + ": type " + config.type + ", tags " + tags);
        }
    }

    public void onTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "onTagResult " + message);
    }

    public void onCheckTagResult(Context context, JPushMessage message) {
        Log.i(TAG, "onCheckTagResult " + message);
    }

    public void onAliasResult(Context context, JPushMessage message) {
        Log.i(TAG, "onAliasResult " + message);
    }

    public void onMobileNumberResult(Context context, JPushMessage message) {
        Log.i(TAG, "onMobileNumberResult " + message);
    }
}
