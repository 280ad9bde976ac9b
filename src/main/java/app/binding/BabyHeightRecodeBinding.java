/*
 * Wraps a layout inflated from R.layout.activity_baby_hegiht_recode, whose root must be a
 * LinearLayout, and exposes its child views as final fields, with the title child exposed as a
 * nested TitleBarBinding2. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent only when asked, and pass the root to bind. bind looks up every child by id in a
 * fixed order. It builds the instance only when every lookup has succeeded, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.minovio.health.R;
import com.minovio.health.widget.BabyHeightChartView;
import com.minovio.health.widget.MyScrollView;

/**
 * View binding for {@code R.layout.activity_baby_hegiht_recode}.
 */
public final class BabyHeightRecodeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind stores the view it was given, cast to
     * LinearLayout, so this is the same object the caller passed in.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addHeightIv;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final BabyHeightChartView heightChartView;

    @NonNull
    public final PullToRefreshHorizontalScrollView horizontalSV;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineThree;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final TextView lookHistoryRecode;

    @NonNull
    public final TextView oneText;

    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final TextView suggestWeightTv;

    @NonNull
    public final TextView threeText;

    /**
     * This is a nested binding, not a view. bind finds the child with id R.id.title and lets
     * TitleBarBinding2.bind resolve that sub-layout's own children, so the title's views are
     * reached through this field.
     */
    @NonNull
    public final TitleBarBinding2 title;

    @NonNull
    public final TextView twoText;

    private BabyHeightRecodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView addHeightIv,
            @NonNull RelativeLayout emptyLayout, @NonNull BabyHeightChartView heightChartView,
            @NonNull PullToRefreshHorizontalScrollView horizontalSV, @NonNull View lineOne,
            @NonNull View lineThree, @NonNull View lineTwo, @NonNull TextView lookHistoryRecode,
            @NonNull TextView oneText, @NonNull MyScrollView scrollView,
            @NonNull TextView suggestWeightTv, @NonNull TextView threeText, @NonNull TitleBarBinding2 title,
            @NonNull TextView twoText) {
        this.rootView = rootView;
        this.addHeightIv = addHeightIv;
        this.emptyLayout = emptyLayout;
        this.heightChartView = heightChartView;
        this.horizontalSV = horizontalSV;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.lookHistoryRecode = lookHistoryRecode;
        this.oneText = oneText;
        this.scrollView = scrollView;
        this.suggestWeightTv = suggestWeightTv;
        this.threeText = threeText;
        this.title = title;
        this.twoText = twoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and the caller must place
     * it, for example as an activity's content view.
     */
    @NonNull
    public static BabyHeightRecodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BabyHeightRecodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given. With false it
        // returns the layout's own root rather than the parent, which is what bind needs, while
        // the parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_baby_hegiht_recode, parent, false);
        // Attaching is done by hand after inflation; a true flag with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first missing child. Lookups run in the order below, so if both heightChartView
     * and scrollView are absent, id still holds R.id.heightChartView when the break fires, and
     * that name is the one reported.
     */
    @NonNull
    public static BabyHeightRecodeBinding bind(@NonNull View rootView) {
        // Any missing child breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.addHeightIv;
            ImageView addHeightIv = ViewBindings.findChildViewById(rootView, id);
            if (addHeightIv == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.heightChartView;
            BabyHeightChartView heightChartView = ViewBindings.findChildViewById(rootView, id);
            if (heightChartView == null) {
                break missingId;
            }

            id = R.id.horizontalSV;
            PullToRefreshHorizontalScrollView horizontalSV = ViewBindings.findChildViewById(rootView, id);
            if (horizontalSV == null) {
                break missingId;
            }

            id = R.id.lineOne;
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.lineThree;
            View lineThree = ViewBindings.findChildViewById(rootView, id);
            if (lineThree == null) {
                break missingId;
            }

            id = R.id.lineTwo;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.lookHistoryRecode;
            TextView lookHistoryRecode = ViewBindings.findChildViewById(rootView, id);
            if (lookHistoryRecode == null) {
                break missingId;
            }

            id = R.id.oneText;
            TextView oneText = ViewBindings.findChildViewById(rootView, id);
            if (oneText == null) {
                break missingId;
            }

            id = R.id.scrollView;
            MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.suggestWeightTv;
            TextView suggestWeightTv = ViewBindings.findChildViewById(rootView, id);
            if (suggestWeightTv == null) {
                break missingId;
            }

            id = R.id.threeText;
            TextView threeText = ViewBindings.findChildViewById(rootView, id);
            if (threeText == null) {
                break missingId;
            }

            id = R.id.title;
            // Fetched as a plain View because the title is a separate sub-layout; any exception
            // TitleBarBinding2.bind raises for that sub-layout's own children passes up from here
            // unchanged.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            TitleBarBinding2 title = TitleBarBinding2.bind(view);

            id = R.id.twoText;
            TextView twoText = ViewBindings.findChildViewById(rootView, id);
            if (twoText == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
            // fails here with a ClassCastException instead of the missing-view error.
            return new BabyHeightRecodeBinding((LinearLayout) rootView, addHeightIv, emptyLayout,
                    heightChartView, horizontalSV, lineOne, lineThree, lineTwo, lookHistoryRecode,
                    oneText, scrollView, suggestWeightTv, threeText, title, twoText);
        }
        // Reached only through a break, so id is the resource whose lookup just returned null;
        // getResourceName turns it into a package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
