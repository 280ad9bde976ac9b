/*
 * Binds a movement-data card: a LinearLayout root with an icon, a link-style text, a panel for
 * recorded data and a separate panel for none, a line chart, and a detail container with date and
 * detail text. It has no inflate, so bind works on a tree built elsewhere. bind resolves nine
 * children in a fixed order and throws naming the first absent id. Each panel is its own field, so
 * both are always present in the binding whichever one the layout shows.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.mLineChartView;

public final class MovementDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView movementIcon;

  @NonNull
  public final TextView gotoMovement;

  @NonNull
  public final RelativeLayout haveMovementData;

  @NonNull
  public final TextView haveUploadMovement;

  @NonNull
  public final LinearLayout noMovementData;

  /**
   * Chart type comes from the app's own widget package and is bound under the id
   * mLineChartView_tai_dong.
   */
  @NonNull
  public final mLineChartView movementChart;

  @NonNull
  public final RelativeLayout taiDongContainer;

  @NonNull
  public final TextView taiDongDetail;

  @NonNull
  public final TextView dateTv;

  private MovementDataBinding(@NonNull LinearLayout root, @NonNull ImageView movementIcon,
      @NonNull TextView gotoMovement, @NonNull RelativeLayout haveMovementData,
      @NonNull TextView haveUploadMovement, @NonNull LinearLayout noMovementData,
      @NonNull mLineChartView movementChart, @NonNull RelativeLayout taiDongContainer,
      @NonNull TextView taiDongDetail, @NonNull TextView dateTv) {
    this.root = root;
    this.movementIcon = movementIcon;
    this.gotoMovement = gotoMovement;
    this.haveMovementData = haveMovementData;
    this.haveUploadMovement = haveUploadMovement;
    this.noMovementData = noMovementData;
    this.movementChart = movementChart;
    this.taiDongContainer = taiDongContainer;
    this.taiDongDetail = taiDongDetail;
    this.dateTv = dateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MovementDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Field names differ from ids: icon_health_movement becomes movementIcon, and the next four
      // drop the id_ prefix, so failure messages show the layout names, not the field names.
      id = R.id.icon_health_movement;
      ImageView movementIcon = ViewBindings.findChildViewById(rootView, R.id.icon_health_movement);
      if (movementIcon == null) {
        break missingId;
      }

      id = R.id.id_goto_movement;
      TextView gotoMovement = ViewBindings.findChildViewById(rootView, R.id.id_goto_movement);
      if (gotoMovement == null) {
        break missingId;
      }

      id = R.id.id_have_movement_data;
      RelativeLayout haveMovementData = ViewBindings.findChildViewById(rootView, R.id.id_have_movement_data);
      if (haveMovementData == null) {
        break missingId;
      }

      id = R.id.id_have_upload_movement;
      TextView haveUploadMovement = ViewBindings.findChildViewById(rootView, R.id.id_have_upload_movement);
      if (haveUploadMovement == null) {
        break missingId;
      }

      id = R.id.id_no_movement_data;
      LinearLayout noMovementData = ViewBindings.findChildViewById(rootView, R.id.id_no_movement_data);
      if (noMovementData == null) {
        break missingId;
      }

      // The chart and the three tai_dong views follow the same order as the constructor
      // parameters.
      id = R.id.mLineChartView_tai_dong;
      mLineChartView movementChart = ViewBindings.findChildViewById(rootView, R.id.mLineChartView_tai_dong);
      if (movementChart == null) {
        break missingId;
      }

      id = R.id.tai_dong_container;
      RelativeLayout taiDongContainer = ViewBindings.findChildViewById(rootView, R.id.tai_dong_container);
      if (taiDongContainer == null) {
        break missingId;
      }

      id = R.id.tai_dong_detail;
      TextView taiDongDetail = ViewBindings.findChildViewById(rootView, R.id.tai_dong_detail);
      if (taiDongDetail == null) {
        break missingId;
      }

      // dateTv is the last lookup; getting past its check means every required view exists.
      id = R.id.tv_tai_dong_date;
      TextView dateTv = ViewBindings.findChildViewById(rootView, R.id.tv_tai_dong_date);
      if (dateTv == null) {
        break missingId;
      }

      // The cast to LinearLayout is only checked here, after all lookups have passed.
      return new MovementDataBinding((LinearLayout) rootView, movementIcon, gotoMovement,
          haveMovementData, haveUploadMovement, noMovementData, movementChart, taiDongContainer,
          taiDongDetail, dateTv);
    }
    // The message uses the id held when the block was left, which is the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
