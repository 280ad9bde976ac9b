/*
 * Wraps an already inflated layout whose root is a LinearLayout and exposes four of its children
 * as typed final fields. bind is the only way to build one. It looks up each child by id in a
 * fixed order. It either returns a complete binding or throws, naming the first id it could not
 * find, so a caller never holds a half-filled object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.AnimalHeatChartView;

public final class AnimalHeatChartBinding2 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimalHeatChartView heatChartView;

  @NonNull
  public final ImageView logoT;

  @NonNull
  public final TextView lookHistoryRecodeTv;

  @NonNull
  public final TextView recodeTempTv;

  private AnimalHeatChartBinding2(@NonNull LinearLayout rootView,
      @NonNull AnimalHeatChartView heatChartView, @NonNull ImageView logoT,
      @NonNull TextView lookHistoryRecodeTv, @NonNull TextView recodeTempTv) {
    this.rootView = rootView;
    this.heatChartView = heatChartView;
    this.logoT = logoT;
    this.lookHistoryRecodeTv = lookHistoryRecodeTv;
    this.recodeTempTv = recodeTempTv;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout because of the cast bind
   * makes.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimalHeatChartBinding2 bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id that failed and the
    // code after the block can name it.
    int id;
    missingId: {
      id = R.id.heatChartView;
      AnimalHeatChartView heatChartView = ViewBindings.findChildViewById(rootView, id);
      if (heatChartView == null) {
        break missingId;
      }

      id = R.id.logoT;
      ImageView logoT = ViewBindings.findChildViewById(rootView, id);
      if (logoT == null) {
        break missingId;
      }

      id = R.id.lookHistoryRecodeTv;
      TextView lookHistoryRecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (lookHistoryRecodeTv == null) {
        break missingId;
      }

      id = R.id.recodeTempTv;
      TextView recodeTempTv = ViewBindings.findChildViewById(rootView, id);
      if (recodeTempTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root itself must be a LinearLayout or this
      // cast throws ClassCastException.
      return new AnimalHeatChartBinding2((LinearLayout) rootView, heatChartView, logoT,
          lookHistoryRecodeTv, recodeTempTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
