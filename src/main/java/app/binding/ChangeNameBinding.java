/*
 * Wraps the name-change screen's layout in a holder that exposes its title, as a nested binding,
 * and the name entry field. Inflation goes through bind, which checks base_title and then
 * et_changename and throws naming the first id it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.zxeditwithdel.ClearEditText;

public final class ChangeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding over the title's subtree rather than the title view itself.
   */
  @NonNull
  public final BaseTitleBinding baseTitle;

  @NonNull
  public final ClearEditText nameEditText;

  private ChangeNameBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBinding baseTitle,
      @NonNull ClearEditText nameEditText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.nameEditText = nameEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_changename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_title;
      // Only the nested title's root is looked up here; BaseTitleBinding.bind receives that root
      // before the name field is checked.
      View baseTitleView = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (baseTitleView == null) {
        break missingId;
      }
      BaseTitleBinding baseTitle = BaseTitleBinding.bind(baseTitleView);

      id = R.id.et_changename;
      ClearEditText nameEditText = ViewBindings.findChildViewById(rootView, R.id.et_changename);
      if (nameEditText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ChangeNameBinding((LinearLayout) rootView, baseTitle, nameEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
