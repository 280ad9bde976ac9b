/*
 * Binds an already inflated view tree under a LinearLayout root. It covers a weight section: an
 * icon, texts for going to and for uploaded weight, two containers named for having and not having
 * data, an mLineChartView, and date and detail texts. There is no inflate method, so the caller
 * supplies the view, and bind looks up all nine ids in a fixed order. A single absent id makes
 * bind throw, with that id's resource name. Choosing which container to show is left to the code
 * that holds the fields.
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

public final class WeightSummaryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final TextView gotoWeightText;

  @NonNull
  public final TextView uploadedWeightText;

  /**
   * Paired with noDataContainer. Both are required by bind, so the layout must contain both even
   * if only one is shown at a time.
   */
  @NonNull
  public final RelativeLayout haveDataContainer;

  @NonNull
  public final LinearLayout noDataContainer;

  /**
   * The field type is mLineChartView as declared; bind casts the view found under
   * mLineChartView_weight to it.
   */
  @NonNull
  public final mLineChartView lineChartView;

  @NonNull
  public final TextView weightDateText;

  @NonNull
  public final RelativeLayout weightContainer;

  @NonNull
  public final TextView weightDetailText;

  private WeightSummaryBinding(@NonNull LinearLayout root, @NonNull ImageView healthIcon,
      @NonNull TextView gotoWeightText, @NonNull TextView uploadedWeightText,
      @NonNull RelativeLayout haveDataContainer, @NonNull LinearLayout noDataContainer,
      @NonNull mLineChartView lineChartView, @NonNull TextView weightDateText,
      @NonNull RelativeLayout weightContainer, @NonNull TextView weightDetailText) {
    this.root = root;
    this.healthIcon = healthIcon;
    this.gotoWeightText = gotoWeightText;
    this.uploadedWeightText = uploadedWeightText;
    this.haveDataContainer = haveDataContainer;
    this.noDataContainer = noDataContainer;
    this.lineChartView = lineChartView;
    this.weightDateText = weightDateText;
    this.weightContainer = weightContainer;
    this.weightDetailText = weightDetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the LinearLayout top view of the tree, because every id is searched beneath
   * it and the view is cast at the end.
   */
  @NonNull
  public static WeightSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order: icon_health_weight, id_goto_weight, id_have_upload_weight,
      // id_have_weight_data, id_no_weight_data, mLineChartView_weight, tv_weight_date,
      // weight_container, weight_detail. The first null ends the block with id left on that entry.
      id = R.id.icon_health_weight;
      ImageView healthIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.id_goto_weight;
      TextView gotoWeightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gotoWeightText == null) {
        break missingId;
      }

      id = R.id.id_have_upload_weight;
      TextView uploadedWeightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (uploadedWeightText == null) {
        break missingId;
      }

      id = R.id.id_have_weight_data;
      RelativeLayout haveDataContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (haveDataContainer == null) {
        break missingId;
      }

      // The no-data container is cast to LinearLayout, while the have-data one is a
      // RelativeLayout. A layout that changes either element's type throws ClassCastException
      // here.
      id = R.id.id_no_weight_data;
      LinearLayout noDataContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.mLineChartView_weight;
      mLineChartView lineChartView = (mLineChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.tv_weight_date;
      TextView weightDateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightDateText == null) {
        break missingId;
      }

      // weight_container is checked after the chart and date. If it is the only id absent, the
      // earlier seven lookups have already succeeded.
      id = R.id.weight_container;
      RelativeLayout weightContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightContainer == null) {
        break missingId;
      }

      id = R.id.weight_detail;
      TextView weightDetailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (weightDetailText == null) {
        break missingId;
      }

      // The argument order here follows the field declaration order, unlike some sibling bindings,
      // and must stay aligned with the constructor.
      return new WeightSummaryBinding((LinearLayout) rootView, healthIcon, gotoWeightText,
          uploadedWeightText, haveDataContainer, noDataContainer, lineChartView, weightDateText,
          weightContainer, weightDetailText);
    }
    // Reached only through a break, with id naming the first view not found. The resource name
    // goes into the message so the missing layout element can be traced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
