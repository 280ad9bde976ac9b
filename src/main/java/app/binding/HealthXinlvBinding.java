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
 * Heart rate block of the health file: the chart, its date and the upload and detail links. Bound
 * from an include; there is no inflate method.
 */
public final class HealthXinlvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout haveDataLayout;

  @NonNull
  public final TextView xinlvDateText;

  @NonNull
  public final mLineChartView lineChart;

  @NonNull
  public final TextView xinlvDetail;

  @NonNull
  public final TextView haveUploadXinlv;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView gotoXinlv;

  private HealthXinlvBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout haveDataLayout,
      @NonNull TextView xinlvDateText, @NonNull mLineChartView lineChart,
      @NonNull TextView xinlvDetail, @NonNull TextView haveUploadXinlv,
      @NonNull LinearLayout noDataLayout, @NonNull TextView gotoXinlv) {
    this.rootView = rootView;
    this.haveDataLayout = haveDataLayout;
    this.xinlvDateText = xinlvDateText;
    this.lineChart = lineChart;
    this.xinlvDetail = xinlvDetail;
    this.haveUploadXinlv = haveUploadXinlv;
    this.noDataLayout = noDataLayout;
    this.gotoXinlv = gotoXinlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthXinlvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.have_data_layout;
      LinearLayout haveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (haveDataLayout == null) {
        break missingId;
      }

      id = R.id.xinlv_date_text;
      TextView xinlvDateText = ViewBindings.findChildViewById(rootView, id);
      if (xinlvDateText == null) {
        break missingId;
      }

      id = R.id.line_chart;
      mLineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.xinlv_detail;
      TextView xinlvDetail = ViewBindings.findChildViewById(rootView, id);
      if (xinlvDetail == null) {
        break missingId;
      }

      id = R.id.have_upload_xinlv;
      TextView haveUploadXinlv = ViewBindings.findChildViewById(rootView, id);
      if (haveUploadXinlv == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.goto_xinlv;
      TextView gotoXinlv = ViewBindings.findChildViewById(rootView, id);
      if (gotoXinlv == null) {
        break missingId;
      }
      return new HealthXinlvBinding((LinearLayout) rootView, haveDataLayout, xinlvDateText,
          lineChart, xinlvDetail, haveUploadXinlv, noDataLayout, gotoXinlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
