package app.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.widget.SmartAnimalHeatChartView;

/**
 * There is no inflate method here, so callers inflate the layout themselves and pass its root,
 * which must be a LinearLayout.
 */
public final class SmartHeatChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView longTimeText;

  @NonNull
  public final SmartAnimalHeatChartView tempChart;

  private SmartHeatChartBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull TextView longTimeText,
      @NonNull SmartAnimalHeatChartView tempChart) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.longTimeText = longTimeText;
    this.tempChart = tempChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks chronometer, then longTimeText, then tempChart, and the first missing one is named
   * in the exception. The imported R is the androidx.core one, so the app's R is spelled out in
   * full.
   */
  @NonNull
  public static SmartHeatChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, R.id.chronometer);
      if (chronometer == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.longTimeTv;
      TextView longTimeText = ViewBindings.findChildViewById(rootView, com.minovio.health.R.id.longTimeTv);
      if (longTimeText == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.smartHeatChartView;
      SmartAnimalHeatChartView tempChart = ViewBindings.findChildViewById(rootView,
          com.minovio.health.R.id.smartHeatChartView);
      if (tempChart == null) {
        break missingId;
      }

      return new SmartHeatChartBinding((LinearLayout) rootView, chronometer, longTimeText,
          tempChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
