/*
 * Base for screens built as fragments: a subclass gives a layout id and a setup hook, and the base
 * inflates the layout, binds views with ButterKnife, then calls initWeight from onViewCreated.
 * While attached it listens on the host activity for the login broadcast action and passes the
 * stored login info to onLogined; a subclass opts out by returning false from registLoginReceiver.
 * When the fragment stops, RequestManager.cancelAll is called with this fragment.
 */
package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;

import request.RequestManager;

public abstract class BaseFragment extends Fragment {
    public FragmentActivity hostActivity;

    protected abstract int getLayoutID();

    protected abstract void initWeight(View view);

    protected void launchActivity(Context context, Class<? extends Activity> cls, Bundle bundle) {
        launchActivity(context, cls, bundle, 0);
    }

    protected void launchActivity(Context context, Class<? extends Activity> cls, Bundle bundle, int flags) {

        Intent intent = new Intent(context, cls).putExtras(bundle).addFlags(flags);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FragmentActivity; any other activity makes this cast throw.
        hostActivity = (FragmentActivity) activity;
        if (registLoginReceiver()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.minovio.health.action_login");
            // From API 33 a receiver registered at runtime must state whether it is exported;
            // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(loginReceiver, filter,Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(loginReceiver, filter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // A layout id of 0 returns a null view, and the framework then skips onViewCreated, so
        // initWeight is not called.
        if (getLayoutID() != 0) {
            view = inflater.inflate(getLayoutID(), container, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onAttach; registLoginReceiver must return the same value
        // both times, since unregistering a receiver that was never registered throws.
        unRegistLoginReceiver();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        RequestManager.cancelAll(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWeight(view);

    }

    protected boolean registLoginReceiver() {
        return true;
    }

    protected void unRegistLoginReceiver() {
        if (registLoginReceiver())
            getActivity().unregisterReceiver(loginReceiver);
    }

    protected void onLogined(LoginResultInfo loginInfo) {

    }

    private final BroadcastReceiver loginReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context c, Intent i) {
            // The intent's contents are not read; the login info comes from CommonUtil instead.
            LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
            onLogined(loginInfo);
        }
    };
}
