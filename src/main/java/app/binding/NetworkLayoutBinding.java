package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

/**
 * The network block of the hospital home; no caller reads a view of it. Bound from an include;
 * there is no inflate method.
 */
public final class NetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NetworkLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkLayoutBinding bind(@NonNull View rootView) {
    return new NetworkLayoutBinding((LinearLayout) rootView);
  }
}
