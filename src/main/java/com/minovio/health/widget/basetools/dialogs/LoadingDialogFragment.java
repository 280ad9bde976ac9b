/*
 * Shows a title-less loading dialog whose message comes from the first Bundle passed to
 * newInstance. onCreate reads the loadingStr argument, onCreateView inflates the layout and places
 * that message in its text view, and onResume makes the window background transparent and sets the
 * width to 90% of the host's window. showLoading and dismiss toggle the shown flag and swallow
 * exceptions from the fragment manager.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

public class LoadingDialogFragment extends androidx.fragment.app.DialogFragment {
    private View rootView;
    private boolean shown = false;
    private Bundle[] args;
    TextView loadingText;
    private CharSequence loadingMessage;

    private androidx.fragment.app.FragmentActivity host;

    public static LoadingDialogFragment newInstance(androidx.fragment.app.FragmentActivity context, Bundle... args) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.host = context;
        fragment.args = args;
        // Only the first bundle becomes the fragment's arguments; with none, onCreate leaves
        // loadingMessage null and the layout's own text stays.
        if (args.length > 0) {
            fragment.setArguments(args[0]);
        }
        return fragment;
    }

    private void initWeight() {
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(loadingMessage))
            loadingText.setText(loadingMessage);
    }

    public void showLoading() {
        try {
            // show() is called only when a host exists, and any exception it throws is ignored.
            if (host != null) {
                show(host.getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
            }
        } catch (Exception ex) {

        }
        shown = true;
    }

    @Override
    public void dismiss() {
        shown = false;
        try {
            // Dismissing while allowing state loss avoids an exception after the host has saved
            // its state.
            super.dismissAllowingStateLoss();
            setShowsDialog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // On API 12 and later, the two-argument getString returns "loading..." when the key is
            // missing; older versions get null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                loadingMessage = getArguments().getString("loadingStr", "loading...");
            } else {
                loadingMessage = getArguments().getString("loadingStr");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Clearing both flags keeps the background behind the loading dialog from being dimmed
            // or blurred.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        rootView = inflater.inflate(R.layout.avloading_dialogfragment, container, false);
        // initWeight must run after loadingText is found, because it writes into that view.
        loadingText = (TextView) rootView.findViewById(R.id.loadingDialogTv);
        initWeight();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a dialog there is no window to style.
        if (getDialog() == null)
            return;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 90% of the host window, e.g. 1080 px gives (int)(1080*0.9)=972; the height
        // keeps the window's current value.
        if (host != null)
            getDialog().getWindow().setLayout((int) (CommonUtil.getWindowWidth(host) * 0.9), getDialog().getWindow().getAttributes().height);
    }

}
