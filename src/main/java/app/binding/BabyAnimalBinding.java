package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

import com.minovio.health.widget.AnimalHeatChartView;

/**
 * Temperature block of the baby health file: the chart and its record and history links. Bound from
 * an include; there is no inflate method.
 */
public final class BabyAnimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimalHeatChartView heatChartView;

  @NonNull
  public final TextView recodeTempTv;

  @NonNull
  public final TextView lookHistoryRecodeTv;

  private BabyAnimalBinding(@NonNull LinearLayout rootView,
      @NonNull AnimalHeatChartView heatChartView, @NonNull TextView recodeTempTv,
      @NonNull TextView lookHistoryRecodeTv) {
    this.rootView = rootView;
    this.heatChartView = heatChartView;
    this.recodeTempTv = recodeTempTv;
    this.lookHistoryRecodeTv = lookHistoryRecodeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAnimalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heat_chart_view;
      AnimalHeatChartView heatChartView = ViewBindings.findChildViewById(rootView, id);
      if (heatChartView == null) {
        break missingId;
      }

      id = R.id.recode_temp_tv;
      TextView recodeTempTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeTempTv == null) {
        break missingId;
      }

      id = R.id.look_history_recode_tv;
      TextView lookHistoryRecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (lookHistoryRecodeTv == null) {
        break missingId;
      }
      return new BabyAnimalBinding((LinearLayout) rootView, heatChartView, recodeTempTv,
          lookHistoryRecodeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
