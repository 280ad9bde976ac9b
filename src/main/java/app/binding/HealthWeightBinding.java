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
 * Weight block of the health file: the chart, its date and the upload and detail links. Bound from
 * an include; there is no inflate method.
 */
public final class HealthWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView weightDateText;

  @NonNull
  public final mLineChartView lineChartView;

  @NonNull
  public final TextView weightDetailText;

  @NonNull
  public final TextView uploadedWeightText;

  @NonNull
  public final LinearLayout noDataContainer;

  @NonNull
  public final TextView gotoWeightText;

  private HealthWeightBinding(@NonNull LinearLayout rootView, @NonNull TextView weightDateText,
      @NonNull mLineChartView lineChartView, @NonNull TextView weightDetailText,
      @NonNull TextView uploadedWeightText, @NonNull LinearLayout noDataContainer,
      @NonNull TextView gotoWeightText) {
    this.rootView = rootView;
    this.weightDateText = weightDateText;
    this.lineChartView = lineChartView;
    this.weightDetailText = weightDetailText;
    this.uploadedWeightText = uploadedWeightText;
    this.noDataContainer = noDataContainer;
    this.gotoWeightText = gotoWeightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthWeightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.weight_date_text;
      TextView weightDateText = ViewBindings.findChildViewById(rootView, id);
      if (weightDateText == null) {
        break missingId;
      }

      id = R.id.line_chart_view;
      mLineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.weight_detail_text;
      TextView weightDetailText = ViewBindings.findChildViewById(rootView, id);
      if (weightDetailText == null) {
        break missingId;
      }

      id = R.id.uploaded_weight_text;
      TextView uploadedWeightText = ViewBindings.findChildViewById(rootView, id);
      if (uploadedWeightText == null) {
        break missingId;
      }

      id = R.id.no_data_container;
      LinearLayout noDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (noDataContainer == null) {
        break missingId;
      }

      id = R.id.goto_weight_text;
      TextView gotoWeightText = ViewBindings.findChildViewById(rootView, id);
      if (gotoWeightText == null) {
        break missingId;
      }
      return new HealthWeightBinding((LinearLayout) rootView, weightDateText, lineChartView,
          weightDetailText, uploadedWeightText, noDataContainer, gotoWeightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
