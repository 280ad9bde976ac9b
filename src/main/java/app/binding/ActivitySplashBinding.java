/*
 * Binds the splash layout's three required children to typed fields on a ConstraintLayout root: a
 * status-bar spacer, an image and a text view. inflate creates the tree and delegates to bind.
 * bind checks the children in a fixed order, stops at the first one it cannot find and throws with
 * that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final StatusBarHeightView actionbar;

  @NonNull
  public final ImageView rlRoot;

  @NonNull
  public final TextView versionCode;

  private ActivitySplashBinding(@NonNull ConstraintLayout root,
      @NonNull StatusBarHeightView actionbar, @NonNull ImageView rlRoot,
      @NonNull TextView versionCode) {
    this.root = root;
    this.actionbar = actionbar;
    this.rlRoot = rlRoot;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Attaching is done here instead of by the inflater; with attachToParent true the parent must
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      // Each lookup sets id first, so on a break the failure message refers to this view.
      StatusBarHeightView actionbar = ViewBindings.findChildViewById(rootView, R.id.actionbar);
      if (actionbar == null) {
        break missingId;
      }

      id = R.id.rl_root;
      ImageView rlRoot = ViewBindings.findChildViewById(rootView, R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, R.id.versionCode);
      if (versionCode == null) {
        break missingId;
      }

      // The cast holds only if the layout's top element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, actionbar, rlRoot, versionCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
