package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

import com.minovio.health.widget.mLineChartView;

/**
 * Abdominal circumference block of the health file: the chart, its date and the upload and detail
 * links. Bound from an include; there is no inflate method.
 */
public final class HealthFuweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout haveCircumferenceData;

  @NonNull
  public final TextView fuWeiDate;

  @NonNull
  public final mLineChartView lineChartFuwei;

  @NonNull
  public final TextView fuWeiDetail;

  @NonNull
  public final TextView haveUploadCircumference;

  @NonNull
  public final LinearLayout noCircumferenceData;

  @NonNull
  public final TextView gotoCircumference;

  private HealthFuweiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout haveCircumferenceData, @NonNull TextView fuWeiDate,
      @NonNull mLineChartView lineChartFuwei, @NonNull TextView fuWeiDetail,
      @NonNull TextView haveUploadCircumference, @NonNull LinearLayout noCircumferenceData,
      @NonNull TextView gotoCircumference) {
    this.rootView = rootView;
    this.haveCircumferenceData = haveCircumferenceData;
    this.fuWeiDate = fuWeiDate;
    this.lineChartFuwei = lineChartFuwei;
    this.fuWeiDetail = fuWeiDetail;
    this.haveUploadCircumference = haveUploadCircumference;
    this.noCircumferenceData = noCircumferenceData;
    this.gotoCircumference = gotoCircumference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthFuweiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.have_circumference_data;
      LinearLayout haveCircumferenceData = ViewBindings.findChildViewById(rootView, id);
      if (haveCircumferenceData == null) {
        break missingId;
      }

      id = R.id.fu_wei_date;
      TextView fuWeiDate = ViewBindings.findChildViewById(rootView, id);
      if (fuWeiDate == null) {
        break missingId;
      }

      id = R.id.line_chart_fuwei;
      mLineChartView lineChartFuwei = ViewBindings.findChildViewById(rootView, id);
      if (lineChartFuwei == null) {
        break missingId;
      }

      id = R.id.fu_wei_detail;
      TextView fuWeiDetail = ViewBindings.findChildViewById(rootView, id);
      if (fuWeiDetail == null) {
        break missingId;
      }

      id = R.id.have_upload_circumference;
      TextView haveUploadCircumference = ViewBindings.findChildViewById(rootView, id);
      if (haveUploadCircumference == null) {
        break missingId;
      }

      id = R.id.no_circumference_data;
      LinearLayout noCircumferenceData = ViewBindings.findChildViewById(rootView, id);
      if (noCircumferenceData == null) {
        break missingId;
      }

      id = R.id.goto_circumference;
      TextView gotoCircumference = ViewBindings.findChildViewById(rootView, id);
      if (gotoCircumference == null) {
        break missingId;
      }
      return new HealthFuweiBinding((LinearLayout) rootView, haveCircumferenceData, fuWeiDate,
          lineChartFuwei, fuWeiDetail, haveUploadCircumference, noCircumferenceData,
          gotoCircumference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
