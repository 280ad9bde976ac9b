/*
 * Wraps a caller-supplied view in a BaseDialogFragment and sizes its window from a gravity or from
 * percentages read from the arguments bundle. getLayoutID returns 0, so the base onCreateView
 * falls back to getRootView, which returns that view. onCreate reads the sizing keys and the
 * touch-close flag, and onResume applies them each time the fragment resumes.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

public class PercentDialogFragment extends BaseDialogFragment {
    private boolean touchCloseable = true;
    private View customView;
    private float widthPercent;
    private float heightPercent;
    private int gravity;

    public static PercentDialogFragment newInstance(androidx.fragment.app.FragmentActivity host, View customView, Bundle... args) {
        PercentDialogFragment fragment = new PercentDialogFragment();
        fragment.host = host;
        fragment.customView = customView;
        if (args.length > 0) {
            fragment.setArguments(args[0]);
        }
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public View getRootView() {
        return customView;
    }

    @Override
    void bindViews(View view) {

    }

    @Override
    public void initWeight() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            widthPercent = getArguments().getFloat("persent", 0);
            heightPercent = getArguments().getFloat("heightPersent", 0);
            // The gravity and touch-close keys are resource strings looked up through host; a
            // missing gravity key yields 0, which selects percentage sizing in onResume.
            gravity = getArguments().getInt(host.getString(R.string.gravity));
            touchCloseable = getArguments().getBoolean(host.getString(R.string.isTouchClose), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() == null)
            return;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-zero gravity takes priority: the window spans the full host width, keeps its
        // height, and the percentages are ignored.
        if (gravity != 0) {
            getDialog().getWindow().setGravity(gravity);
            getDialog().getWindow().setLayout(CommonUtil.getWindowWidth(host), getDialog().getWindow().getAttributes().height);
        } else {
            if (widthPercent != 0) {
                // With only a width percentage, both sides use it, e.g. 0.8 on a 1080x1920 window
                // gives 864x1536; a height percentage sizes the height on its own.
                if (heightPercent == 0)
                    getDialog().getWindow().setLayout((int) (CommonUtil.getWindowWidth(host) * widthPercent), (int) (CommonUtil.getWindowHeigh(host) * widthPercent));
                else
                    getDialog().getWindow().setLayout((int) (CommonUtil.getWindowWidth(host) * widthPercent), (int) (CommonUtil.getWindowHeigh(host) * heightPercent));
            } else {
                // With neither a gravity nor percentages, the window is 90% of the host width and
                // keeps its height.
                getDialog().getWindow().setLayout((int) (CommonUtil.getWindowWidth(host) * 0.9), getDialog().getWindow().getAttributes().height);
            }
        }
        // One flag controls both outside-touch and back-key cancelling; it defaults to true when
        // the key is absent or there are no arguments.
        getDialog().setCanceledOnTouchOutside(touchCloseable);
        getDialog().setCancelable(touchCloseable);
    }

    /**
     * showDialog and display both delegate to the base show(), which needs host to be set.
     */
    public void showDialog() {
        show();
    }

    public void display() {
        show();
    }
}
