/*
 * Binds a small item layout holding a button-like text and a label under a ConstraintLayout root.
 * bind needs both child ids and otherwise throws with the missing one's name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class ItemButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView itemButton;

  @NonNull
  public final TextView itemText;

  /**
   * Not a looked-up child: bind sets it to the root itself, so itemLayout and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  private ItemButtonTextBinding(@NonNull ConstraintLayout root, @NonNull TextView itemButton,
      @NonNull TextView itemText, @NonNull ConstraintLayout itemLayout) {
    this.root = root;
    this.itemButton = itemButton;
    this.itemText = itemText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemButtonTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.item_btn;
      TextView itemButton = ViewFinder.findChildById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemText = ViewFinder.findChildById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // No lookup happens for the item layout, so it cannot trigger the missing-id error; only the
      // cast to ConstraintLayout can fail here.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new ItemButtonTextBinding((ConstraintLayout) rootView, itemButton, itemText,
          itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
