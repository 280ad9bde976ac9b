/*
 * Wraps an already inflated LinearLayout and nine required descendants: an ImageView, four
 * TextViews, two RelativeLayouts, a LinearLayout and an mLineChartView. Only bind is offered, so
 * callers inflate the layout themselves and pass its root. bind checks the ids one after another
 * and either builds the binding or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.widget.mLineChartView;

public final class HeartRateBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same rootView object that was passed to
     * bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView heartIconImage;
    @NonNull
    public final TextView gotoXinlv;
    @NonNull
    public final TextView haveUploadXinlv;
    @NonNull
    public final RelativeLayout haveDataLayout;
    @NonNull
    public final LinearLayout noDataLayout;
    /**
     * Must be an mLineChartView in the layout under mLineChartView_xinlv, or the cast in bind
     * fails.
     */
    @NonNull
    public final mLineChartView lineChart;
    @NonNull
    public final TextView xinlvDate;
    @NonNull
    public final RelativeLayout weightContainer;
    @NonNull
    public final TextView xinlvDetail;

    private HeartRateBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView heartIconImage,
            @NonNull TextView gotoXinlv,
            @NonNull TextView haveUploadXinlv,
            @NonNull RelativeLayout haveDataLayout,
            @NonNull LinearLayout noDataLayout,
            @NonNull mLineChartView lineChart,
            @NonNull TextView xinlvDate,
            @NonNull RelativeLayout weightContainer,
            @NonNull TextView xinlvDetail) {
        this.rootLayout = rootLayout;
        this.heartIconImage = heartIconImage;
        this.gotoXinlv = gotoXinlv;
        this.haveUploadXinlv = haveUploadXinlv;
        this.haveDataLayout = haveDataLayout;
        this.noDataLayout = noDataLayout;
        this.lineChart = lineChart;
        this.xinlvDate = xinlvDate;
        this.weightContainer = weightContainer;
        this.xinlvDetail = xinlvDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HeartRateBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // that lookup's id and the message below names exactly the first missing view; lookups
        // after a miss never run.
        int id = R.id.icon_health_xinlv;
        // findChildViewById searches the views under rootView; the cast throws ClassCastException
        // if a view with this id exists but is not an ImageView.
        ImageView heartIconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon_health_xinlv);
        if (heartIconImage != null) {
            id = R.id.id_goto_xinlv;
            TextView gotoXinlv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_goto_xinlv);
            if (gotoXinlv != null) {
                id = R.id.id_have_upload_xinlv;
                TextView haveUploadXinlv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_have_upload_xinlv);
                if (haveUploadXinlv != null) {
                    id = R.id.id_have_xinlv_data;
                    // id_have_xinlv_data and id_no_xinlv_data are two separate containers, one a
                    // RelativeLayout and one a LinearLayout, and both must be present.
                    RelativeLayout haveDataLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_have_xinlv_data);
                    if (haveDataLayout != null) {
                        id = R.id.id_no_xinlv_data;
                        LinearLayout noDataLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.id_no_xinlv_data);
                        if (noDataLayout != null) {
                            id = R.id.mLineChartView_xinlv;
                            mLineChartView lineChart = (mLineChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.mLineChartView_xinlv);
                            if (lineChart != null) {
                                id = R.id.tv_xinlv_date;
                                TextView xinlvDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_xinlv_date);
                                if (xinlvDate != null) {
                                    id = R.id.weight_container;
                                    RelativeLayout weightContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.weight_container);
                                    if (weightContainer != null) {
                                        id = R.id.xinlv_detail;
                                        TextView xinlvDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.xinlv_detail);
                                        if (xinlvDetail != null) {
                                            // rootView itself is cast to LinearLayout only here,
                                            // so a root of another type fails with
                                            // ClassCastException after all nine children have been
                                            // found.
                                            return new HeartRateBinding((LinearLayout) rootView, heartIconImage, gotoXinlv, haveUploadXinlv, haveDataLayout, noDataLayout, lineChart, xinlvDate, weightContainer, xinlvDetail);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first three lookups succeed and id_have_xinlv_data is absent, id equals
        // R.id.id_have_xinlv_data and getResourceName returns its full name in package:type/entry
        // form, which is appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
