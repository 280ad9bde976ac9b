/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes its chart and text
 * child views as final fields. No inflate method is offered, so the caller inflates the layout
 * elsewhere and passes its root to bind. bind looks up each required child by id in a fixed order.
 * The first lookup that returns null stops the sequence and raises a NullPointerException naming
 * that id; otherwise the root is cast and every view goes to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.widget.AnimalHeatChartView;
import androidx.viewbinding.ViewBindings;

public final class AnimalHeatChartBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimalHeatChartView chartView;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final View temperatureHistoryView;

  @NonNull
  public final AnimalHeatChartView temperatureChart;

  private AnimalHeatChartBinding(@NonNull LinearLayout rootView,
      @NonNull AnimalHeatChartView chartView, @NonNull TextView historyTv,
          @NonNull View temperatureHistoryView, @NonNull AnimalHeatChartView temperatureChart) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.historyTv = historyTv;
    this.temperatureHistoryView = temperatureHistoryView;
    this.temperatureChart = temperatureChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimalHeatChartBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that was not found. The return inside the block is the only way to
    // leave without throwing.
    missingId: {
      id = R.id.heatChartView;
      AnimalHeatChartView chartView = (AnimalHeatChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The layout id is spelled lookHistoryRecodeTv while the field is historyTv, so
      // searching by the field name will not find the id.
      id = R.id.lookHistoryRecodeTv;
      TextView historyTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.lookHistoryRecodeTv;
      View temperatureHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureHistoryView == null) {
        break missingId;
      }

      id = R.id.heatChartView;
      AnimalHeatChartView temperatureChart = ViewBindings.findChildViewById(rootView, id);
      if (temperatureChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a LinearLayout, even if
      // every child lookup succeeded.
      return new AnimalHeatChartBinding((LinearLayout) rootView, chartView,
          historyTv, temperatureHistoryView, temperatureChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a binding that exists always
    // has non-null fields, which matches their @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
