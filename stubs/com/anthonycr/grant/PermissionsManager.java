// Stands in for Grant (com.anthonycr.grant), which no registry serves: asks the platform for the permissions an
// activity does not hold yet and reports to the action: onGranted() when all are held, else onDenied() with the
// first one refused. The answer is caught by a headless platform fragment, so the activity need not pass it on.
package com.anthonycr.grant;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private static final String FRAGMENT_TAG = "com.anthonycr.grant.PermissionsManager";
    private static PermissionsManager instance;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null)
            instance = new PermissionsManager();
        return instance;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                       PermissionsResultAction action) {
        if (activity == null)
            return;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 23
                    && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (missing.isEmpty()) {
            if (action != null)
                action.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.action = action;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Sends the request once it is attached and removes itself when the answer comes. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x6772;

        String[] permissions;
        PermissionsResultAction action;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to ask.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE)
                return;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (action == null)
                return;
            if (permissions.length == 0) {
                // The request was interrupted: nothing was granted.
                action.onDenied(this.permissions[0]);
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    action.onDenied(permissions[i]);
                    return;
                }
            }
            action.onGranted();
        }
    }
}
