/*
 * Holds typed references to the five required child views of the confirm-message layout under a
 * LinearLayout root. inflate builds the layout from its resource and hands the new tree to bind,
 * while bind alone wraps a tree that already exists. Either way the result holds every view or
 * none, because bind throws when any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class ConfirmMessageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root view to LinearLayout, so a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText confirmEdit;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private ConfirmMessageBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
      @NonNull EditText confirmEdit, @NonNull RelativeLayout titleLayout,
      @NonNull TextView rightText, @NonNull TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.confirmEdit = confirmEdit;
    this.titleLayout = titleLayout;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view. The add happens on the next lines only when asked, and
    // always before bind runs.
    View root = inflater.inflate(R.layout.activity_confirm_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmMessageBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and the break leaves the
    // labeled block, id still holds the ID that failed. For example, if edt_confirm is absent, the
    // message names that resource and the three later lookups are never tried.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edt_confirm;
      EditText confirmEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmEdit == null) {
        break missingId;
      }

      id = R.id.rel_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ConfirmMessageBinding((LinearLayout) rootView, backButton, confirmEdit,
          titleLayout, rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
