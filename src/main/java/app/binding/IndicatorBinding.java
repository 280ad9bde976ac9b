package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

/**
 * The page indicator included in the medical record details; no caller reads a view of it. Bound
 * from an include; there is no inflate method.
 */
public final class IndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IndicatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorBinding bind(@NonNull View rootView) {
    return new IndicatorBinding((LinearLayout) rootView);
  }
}
