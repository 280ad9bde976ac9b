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
 * Fetal movement block of the health file: the chart, its date and the upload and detail links.
 * Bound from an include; there is no inflate method.
 */
public final class TaidOngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout haveMovementData;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final mLineChartView movementChart;

  @NonNull
  public final TextView taiDongDetail;

  @NonNull
  public final TextView haveUploadMovement;

  @NonNull
  public final LinearLayout noMovementData;

  @NonNull
  public final TextView gotoMovement;

  private TaidOngBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout haveMovementData,
      @NonNull TextView dateTv, @NonNull mLineChartView movementChart,
      @NonNull TextView taiDongDetail, @NonNull TextView haveUploadMovement,
      @NonNull LinearLayout noMovementData, @NonNull TextView gotoMovement) {
    this.rootView = rootView;
    this.haveMovementData = haveMovementData;
    this.dateTv = dateTv;
    this.movementChart = movementChart;
    this.taiDongDetail = taiDongDetail;
    this.haveUploadMovement = haveUploadMovement;
    this.noMovementData = noMovementData;
    this.gotoMovement = gotoMovement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaidOngBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.have_movement_data;
      LinearLayout haveMovementData = ViewBindings.findChildViewById(rootView, id);
      if (haveMovementData == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.movement_chart;
      mLineChartView movementChart = ViewBindings.findChildViewById(rootView, id);
      if (movementChart == null) {
        break missingId;
      }

      id = R.id.tai_dong_detail;
      TextView taiDongDetail = ViewBindings.findChildViewById(rootView, id);
      if (taiDongDetail == null) {
        break missingId;
      }

      id = R.id.have_upload_movement;
      TextView haveUploadMovement = ViewBindings.findChildViewById(rootView, id);
      if (haveUploadMovement == null) {
        break missingId;
      }

      id = R.id.no_movement_data;
      LinearLayout noMovementData = ViewBindings.findChildViewById(rootView, id);
      if (noMovementData == null) {
        break missingId;
      }

      id = R.id.goto_movement;
      TextView gotoMovement = ViewBindings.findChildViewById(rootView, id);
      if (gotoMovement == null) {
        break missingId;
      }
      return new TaidOngBinding((LinearLayout) rootView, haveMovementData, dateTv, movementChart,
          taiDongDetail, haveUploadMovement, noMovementData, gotoMovement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
