/*
 * Binds the nine required children of a LinearLayout-rooted layout section: a custom line chart,
 * containers whose ids mark the have-data and no-data states, an icon and several text views.
 * There is no inflate method, so callers pass an already inflated view to bind. bind resolves each
 * id in order and returns an instance only when all are found; otherwise it throws with the first
 * missing id's resource name.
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

public final class CircumferenceRecordBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fuWeiDetail;

  @NonNull
  public final RelativeLayout fuweiContainer;

  /**
   * The field name reorders the id's words; the layout id is icon_health_circumference.
   */
  @NonNull
  public final ImageView healthCircumferenceIcon;

  @NonNull
  public final TextView gotoCircumference;

  @NonNull
  public final RelativeLayout haveCircumferenceData;

  @NonNull
  public final TextView haveUploadCircumference;

  @NonNull
  public final LinearLayout noCircumferenceData;

  /**
   * A custom chart type, found by the id mLineChartView_fuwei.
   */
  @NonNull
  public final mLineChartView lineChartFuwei;

  @NonNull
  public final TextView fuWeiDate;

  /**
   * Private, so instances come only from bind after all nine lookups succeed.
   */
  private CircumferenceRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView fuWeiDetail,
      @NonNull RelativeLayout fuweiContainer, @NonNull ImageView healthCircumferenceIcon,
      @NonNull TextView gotoCircumference, @NonNull RelativeLayout haveCircumferenceData,
      @NonNull TextView haveUploadCircumference, @NonNull LinearLayout noCircumferenceData,
      @NonNull mLineChartView lineChartFuwei, @NonNull TextView fuWeiDate) {
    this.rootView = rootView;
    this.fuWeiDetail = fuWeiDetail;
    this.fuweiContainer = fuweiContainer;
    this.healthCircumferenceIcon = healthCircumferenceIcon;
    this.gotoCircumference = gotoCircumference;
    this.haveCircumferenceData = haveCircumferenceData;
    this.haveUploadCircumference = haveUploadCircumference;
    this.noCircumferenceData = noCircumferenceData;
    this.lineChartFuwei = lineChartFuwei;
    this.fuWeiDate = fuWeiDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircumferenceRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it still names the view that was
    // missing.
    missingId: {
      id = R.id.fu_wei_detail;
      TextView fuWeiDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fuWeiDetail == null) {
        break missingId;
      }

      id = R.id.fuwei_container;
      RelativeLayout fuweiContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fuweiContainer == null) {
        break missingId;
      }

      id = R.id.icon_health_circumference;
      ImageView healthCircumferenceIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (healthCircumferenceIcon == null) {
        break missingId;
      }

      id = R.id.id_goto_circumference;
      TextView gotoCircumference = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gotoCircumference == null) {
        break missingId;
      }

      id = R.id.id_have_circumference_data;
      RelativeLayout haveCircumferenceData = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (haveCircumferenceData == null) {
        break missingId;
      }

      id = R.id.id_have_upload_circumference;
      TextView haveUploadCircumference = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (haveUploadCircumference == null) {
        break missingId;
      }

      id = R.id.id_no_circumference_data;
      LinearLayout noCircumferenceData = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noCircumferenceData == null) {
        break missingId;
      }

      id = R.id.mLineChartView_fuwei;
      // The cast throws ClassCastException if the view with this id is not an mLineChartView, for
      // example if the layout uses a different chart class.
      mLineChartView lineChartFuwei = (mLineChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineChartFuwei == null) {
        break missingId;
      }

      id = R.id.tv_fu_wei_date;
      TextView fuWeiDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fuWeiDate == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException unless the passed view is a LinearLayout.
      return new CircumferenceRecordBinding((LinearLayout) rootView, fuWeiDetail, fuweiContainer,
          healthCircumferenceIcon, gotoCircumference, haveCircumferenceData, haveUploadCircumference,
          noCircumferenceData, lineChartFuwei, fuWeiDate);
    }
    // The message carries the id's full resource name, not its int value, so the failing view can
    // be found in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
