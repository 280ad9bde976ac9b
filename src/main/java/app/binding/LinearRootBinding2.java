/*
 * Wraps a view that must be a LinearLayout and binds none of its children, so only getRoot() is
 * available.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class LinearRootBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LinearRootBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRootBinding2 bind(@NonNull View rootView) {
    // A null root fails here with message "rootView"; a non-LinearLayout root fails with
    // ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    return new LinearRootBinding2((LinearLayout) rootView);
  }
}
