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
 * Fundal height block of the health file: the chart, its date and the upload and detail links.
 * Bound from an include; there is no inflate method.
 */
public final class HealthGonggaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idHaveGonggaoData;

  @NonNull
  public final TextView tvGonggaoDateText;

  @NonNull
  public final mLineChartView lineChartView;

  @NonNull
  public final TextView gonggaoDetailText;

  @NonNull
  public final TextView idHaveUploadGonggaoText;

  @NonNull
  public final LinearLayout idNoGonggaoData;

  @NonNull
  public final TextView idGotoGonggaoText;

  private HealthGonggaoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idHaveGonggaoData, @NonNull TextView tvGonggaoDateText,
      @NonNull mLineChartView lineChartView, @NonNull TextView gonggaoDetailText,
      @NonNull TextView idHaveUploadGonggaoText, @NonNull LinearLayout idNoGonggaoData,
      @NonNull TextView idGotoGonggaoText) {
    this.rootView = rootView;
    this.idHaveGonggaoData = idHaveGonggaoData;
    this.tvGonggaoDateText = tvGonggaoDateText;
    this.lineChartView = lineChartView;
    this.gonggaoDetailText = gonggaoDetailText;
    this.idHaveUploadGonggaoText = idHaveUploadGonggaoText;
    this.idNoGonggaoData = idNoGonggaoData;
    this.idGotoGonggaoText = idGotoGonggaoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthGonggaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_have_gonggao_data;
      LinearLayout idHaveGonggaoData = ViewBindings.findChildViewById(rootView, id);
      if (idHaveGonggaoData == null) {
        break missingId;
      }

      id = R.id.tv_gonggao_date_text;
      TextView tvGonggaoDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvGonggaoDateText == null) {
        break missingId;
      }

      id = R.id.line_chart_view;
      mLineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.gonggao_detail_text;
      TextView gonggaoDetailText = ViewBindings.findChildViewById(rootView, id);
      if (gonggaoDetailText == null) {
        break missingId;
      }

      id = R.id.id_have_upload_gonggao_text;
      TextView idHaveUploadGonggaoText = ViewBindings.findChildViewById(rootView, id);
      if (idHaveUploadGonggaoText == null) {
        break missingId;
      }

      id = R.id.id_no_gonggao_data;
      LinearLayout idNoGonggaoData = ViewBindings.findChildViewById(rootView, id);
      if (idNoGonggaoData == null) {
        break missingId;
      }

      id = R.id.id_goto_gonggao_text;
      TextView idGotoGonggaoText = ViewBindings.findChildViewById(rootView, id);
      if (idGotoGonggaoText == null) {
        break missingId;
      }
      return new HealthGonggaoBinding((LinearLayout) rootView, idHaveGonggaoData, tvGonggaoDateText,
          lineChartView, gonggaoDetailText, idHaveUploadGonggaoText, idNoGonggaoData,
          idGotoGonggaoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
