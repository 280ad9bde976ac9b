/*
 * Shows a list of image URLs as swipeable pages of pinch-zoom views inside a dialog, with one dot
 * per page when there is more than one. Both newInstance methods copy the URLs and start page into
 * fields and into the arguments Bundle. onCreate reads them back from the Bundle and takes the
 * activity from getActivity, and onCreateView inflates one page per URL and opens the pager at the
 * start page. The page-change listener checks the dot at the selected index, tapping an image or
 * the close view dismisses, and onResume sizes the window to the screen width.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.adapter.SimpleViewPagerAdapter;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.PinchImageView;
import com.minovio.health.widget.basetools.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PinchImageDialogFragment extends DialogFragment {
    private Activity activity;
    private SimpleViewPagerAdapter adapter;
    ViewPager viewPager;
    RadioGroup pointRadioGroup;
    private View rootView;
    /**
     * Page sources in display order; onCreate replaces this list with the one from the arguments
     * Bundle.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * One inflated page per URL, in the same order, handed to the pager adapter.
     */
    private ArrayList<View> imageViews = new ArrayList<>();
    private int initialPosition = 0;

    private void bindViews(View v) {
        viewPager = (ViewPager) v.findViewById(R.id.pinchImageVpager);
        pointRadioGroup = (RadioGroup) v.findViewById(R.id.vPagerPointRg);
        v.findViewById(R.id.pinchImageClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Inflated without a parent; the image is requested through the shared ImageLoader, which
     * fills the view asynchronously.
     */
    private View createImageView(String url) {
        View view = activity.getLayoutInflater().inflate(R.layout.pinch_imageview, null);
        PinchImageView pinchImageView = (PinchImageView) view.findViewById(R.id.pinchImage);
        pinchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageLoader.getInstance().displayImage(url, pinchImageView);
        return view;
    }

    private void setupPager() {
        for (int i = 0; i < imageUrls.size(); i++) {
            imageViews.add(createImageView(imageUrls.get(i)));
            // Dots are added only for two or more images, so a single image shows no indicator.
            if (imageUrls.size() > 1) {
                ViewHelper.getInstance().addRadioDot(activity, i, pointRadioGroup);
            }
        }
        adapter = new SimpleViewPagerAdapter(imageViews);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Dot i is child i of the group, in the order addRadioDot was called, so page
                // index and child index match.
                pointRadioGroup.check(pointRadioGroup.getChildAt(position).getId());
            }
        });
        viewPager.setAdapter(adapter);
        // ViewPager reports onPageSelected only when the item changes. Moving to page 1 first
        // makes the jump to initialPosition a change even when it is 0, so the listener checks
        // that page's dot.
        viewPager.setCurrentItem(1, false);
        viewPager.setCurrentItem(initialPosition, false);
        pointRadioGroup.setEnabled(false);
    }

    /**
     * An empty list leaves imageUrls empty. URLs and start page also go into the arguments so
     * onCreate can restore them after the fragment is re-created, while the activity field is
     * refetched there.
     */
    public static PinchImageDialogFragment newInstance(Activity activity, int initialPosition, List<String> imageUrls) {
        PinchImageDialogFragment f = new PinchImageDialogFragment();
        f.activity = activity;
        f.initialPosition = initialPosition;
        if (imageUrls.size() > 0) {
            f.imageUrls.addAll(imageUrls);
        }
        Bundle args = new Bundle();
        args.putInt("initialPosition", initialPosition);
        args.putStringArrayList("imageUrls", f.imageUrls);
        f.setArguments(args);
        return f;
    }

    /**
     * Same as the list version, taking the URLs as varargs.
     */
    public static PinchImageDialogFragment newInstance(Activity activity, int initialPosition, String... links) {
        PinchImageDialogFragment f = new PinchImageDialogFragment();
        f.activity = activity;
        f.initialPosition = initialPosition;
        if (links.length > 0) {
            f.imageUrls.addAll(Arrays.asList(links));
        }
        Bundle args = new Bundle();
        args.putInt("initialPosition", initialPosition);
        args.putStringArrayList("imageUrls", f.imageUrls);
        f.setArguments(args);
        return f;
    }

    /**
     * On API level 12 and up it always dismisses allowing state loss, so a dismiss after the
     * activity has saved its state does not throw.
     */
    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    /**
     * The tag "CommonDialogFragment" identifies this dialog in the fragment manager.
     */
    public void showDialog() {
        show(activity.getFragmentManager(), "CommonDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity comes from getActivity here, replacing whatever newInstance stored.
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            initialPosition = args.getInt("initialPosition");
            imageUrls = args.getStringArrayList("imageUrls");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.pinchimage_dialogfragment, container, false);
        bindViews(rootView);
        setupPager();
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
        // The window is styled here rather than in onCreateView, after getDialog is checked for
        // null. The width is the screen width from CommonUtil, the height wraps the content, and
        // the dialog is centered.
        if (getDialog() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(CommonUtil.getWindowWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }

    }
}
