/*
 * Shows a ruler dialog for picking a value with one decimal place, working internally in tenths.
 * onCreate reads the title, gravity, bounds, spacing and start value from the arguments, scaling
 * the start value by 10, and setupRuler passes the bounds scaled by 10 to RulerView2. Confirm
 * divides the ruler value by 10 and sends it as a string with code 2, while cancel sends nothing.
 * showDialog adds the fragment through a transaction committed allowing state loss, and onResume
 * applies the gravity and width.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.RulerView2;

public class RulerDialogFragment extends DialogFragment implements View.OnClickListener {
    TextView titleTv;
    RulerView2 rulerView;
    private Activity activity;
    private CommonCompleteListener2 listener;
    private String title;
    /**
     * These defaults apply only when no arguments are set; currentValue starts at 1200, the tenths
     * form of 120.
     */
    private int minValue = 40;
    private int maxValue = 120;
    private int currentValue = maxValue * 10;
    private int space = 0;
    private int gravity;
    private boolean isShowing = false;


    private void bindViews(View v) {
        titleTv = (TextView) v.findViewById(R.id.item_tv_title);
        rulerView = (RulerView2) v.findViewById(R.id.item_m_ruler_view);
        v.findViewById(R.id.item_tv_cancle).setOnClickListener(this);
        v.findViewById(R.id.item_tv_comfirm).setOnClickListener(this);
    }


    private void setupRuler() {
        titleTv.setText(title);
        // Passes the start value and the bounds in tenths, e.g. minValue 40 and maxValue 120
        // become 400 and 1200.
        rulerView.initViewParam(currentValue, maxValue * 10, minValue * 10, 10, space);

    }


    /**
     * Activity and listener go into fields; the Bundle carries the keys onCreate reads.
     */
    public static RulerDialogFragment newInstance(Activity act, Bundle data, CommonCompleteListener2 callback) {
        RulerDialogFragment f = new RulerDialogFragment();
        f.activity = act;
        f.listener = callback;
        f.setArguments(data);
        return f;
    }


    /**
     * Uses a transaction committed with state loss allowed instead of show. Nothing is added when
     * activity is null, but isShowing is still set.
     */
    public void showDialog() {
        if (activity != null) {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(this, "CommonDialogFragment");
            ft.show(this);
            ft.commitAllowingStateLoss();
        }
        isShowing = true;
    }

    /**
     * If super.dismiss throws, it retries with dismissAllowingStateLoss. Unlike the other dialogs
     * it keeps the listener, so confirm can still report after dismissing.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_tv_cancle:
                dismiss();
                break;
            //点击确定传递的值小数点后面 留一位， 体重是十倍传递过来的mValue,所以这里将值除以10
            case R.id.item_tv_comfirm:
                dismiss();
                Log.d("RulerDialogFragment", "onClick: " + rulerView.getValue());
                if (listener != null) {
                    Log.d("RulerDialogFragment", "onClick: " + rulerView.getValue());
                    // For example, a ruler value of 655 is sent as "65.5".
                    listener.onCommonComplete(2, rulerView.getValue() / 10.0f + "");
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is refetched here because the argument keys below are resolved through
        // activity.getString.
        activity = getActivity();
        if (getArguments() != null) {
            gravity = getArguments().getInt(activity.getString(R.string.gravity), 0);
            title = getArguments().getString(activity.getString(R.string.pickerDialogTitle), "");
            // With arguments present, a missing minValue, maxValue or space reads as 0, not the
            // field default.
            minValue = getArguments().getInt("minValue");
            maxValue = getArguments().getInt("maxValue");
            String mValue = getArguments().getString("mValue");
            space = getArguments().getInt("space");
            if (!TextUtils.isEmpty(mValue)) {
                // The value is stored in tenths and the cast drops any further fraction, e.g.
                // "65.5" gives 655.
                currentValue = (int) (Float.parseFloat(mValue) * 10);
            } else {
                // An empty or missing mValue starts the ruler at 400, i.e. 40.0, whatever minValue
                // is.
                currentValue = 400;
            }

        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.pop_layout_rulerview2, container, false);
        bindViews(v);
        setupRuler();
        return v;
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


        // A gravity of 0 keeps the window's default placement. The width is set to the screen
        // width while the height keeps the window's current value.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (gravity != 0) {
            getDialog().getWindow().setGravity(gravity);
        }
        getDialog().getWindow().setLayout(CommonUtil.getWindowWidth(activity), getDialog().getWindow().getAttributes().height);

    }

}
