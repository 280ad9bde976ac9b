package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.widget.AnimalHeatChartView;

/**
 * Binds a layout holding AnimalHeatChartView and a history text view. Only bind is offered, so the
 * caller inflates the tree and passes in its LinearLayout root.
 */
public final class AnimalHeatChartBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimalHeatChartView heatChartView;

  @NonNull
  public final TextView lookHistoryRecordText;

  private AnimalHeatChartBinding(@NonNull LinearLayout rootView,
      @NonNull AnimalHeatChartView heatChartView, @NonNull TextView lookHistoryRecordText) {
    this.rootView = rootView;
    this.heatChartView = heatChartView;
    this.lookHistoryRecordText = lookHistoryRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimalHeatChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.heatChartView;
      AnimalHeatChartView heatChartView = (AnimalHeatChartView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heatChartView == null) {
        break missingId;
      }

      // The layout id is spelled lookHistoryRecodeTv while the field is lookHistoryRecordText, so
      // searching by the field name will not find the id.
      id = R.id.lookHistoryRecodeTv;
      TextView lookHistoryRecordText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lookHistoryRecordText == null) {
        break missingId;
      }

      return new AnimalHeatChartBinding((LinearLayout) rootView, heatChartView,
          lookHistoryRecordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
