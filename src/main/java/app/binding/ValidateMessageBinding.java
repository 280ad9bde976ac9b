/*
 * Binds the activity_validate_message layout: a title child wrapped in BaseTitleBinding and an
 * XListView, under a LinearLayout root. Both inflate overloads end in bind. bind finds the title
 * by base_title, wraps it, then finds the list, and throws with the name of the first id it cannot
 * find. The resulting object only holds the two references and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class ValidateMessageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XListView validateListView;

  /**
   * Unlike the other title bindings nearby, this one is a BaseTitleBinding, built from the
   * base_title child found in bind.
   */
  @NonNull
  public final BaseTitleBinding baseTitle;

  private ValidateMessageBinding(@NonNull LinearLayout root, @NonNull BaseTitleBinding baseTitle,
      @NonNull XListView validateListView) {
    this.root = root;
    this.validateListView = validateListView;
    this.baseTitle = baseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ValidateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_validate_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidateMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_title;
      // Looked up as a plain View and wrapped only after the null check, so BaseTitleBinding.bind
      // is never given null from here.
      View _baseTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_baseTitle == null) {
        break missingId;
      }
      BaseTitleBinding baseTitle = BaseTitleBinding.bind(_baseTitle);

      id = R.id.id_validate_list_view;
      XListView validateListView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (validateListView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new ValidateMessageBinding((LinearLayout) rootView, baseTitle, validateListView);
    }
    // id is base_title if the title was not found; otherwise it is id_validate_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
