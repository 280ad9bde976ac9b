/*
 * Wraps the single RelativeLayout of activity_empty: inflate builds the view tree and passes it to
 * bind, which casts the root and stores it both as the ViewBinding root and as layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

import java.util.Objects;

/** View binding for {@code activity_empty.xml}. Reads the views referenced in the layout XML. */
public final class EmptyActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout layout;

  private EmptyActivityBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Binds the provided root view to this view wrapper.
   */
  @NonNull
  public static EmptyActivityBinding bind(@NonNull View view) {
    Objects.requireNonNull(view, "rootView");
    // A root of any other type ends in ClassCastException; there are no child views to look up.
    RelativeLayout layout = (RelativeLayout)view;
    return new EmptyActivityBinding(layout, layout);
  }

  @NonNull
  public static EmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view itself, so with attachToParent true parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
