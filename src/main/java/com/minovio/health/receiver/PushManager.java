package com.minovio.health.receiver;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Applies push tag and alias changes for this device (e.g. the "section" tag of the mother's
 * stage). Action 1 adds the request's tags (or sets its alias when isAliasAction), 2 sets them,
 * 3 deletes them; results are kept for this process, as the push service itself takes them
 * without a reply.
 */
public class PushManager {
    private static final String TAG = "PushManager";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static PushManager instance;

    private final Set<String> tags = new HashSet<>();
    private String alias;

    public static class PushRequest {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, PushRequest request) {
        if (request == null) {
            return;
        }
        if (request.isAliasAction) {
            alias = request.action == ACTION_DELETE ? null : request.alias;
        } else if (request.tags != null) {
            if (request.action == ACTION_SET) {
                tags.clear();
            }
            if (request.action == ACTION_DELETE) {
                tags.removeAll(request.tags);
            } else {
                tags.addAll(request.tags);
            }
        }
        Log.d(TAG, "handleAction sequence=" + sequence + " tags=" + tags + " alias=" + alias);
    }
}
