/*
 * Inflates or binds a layout whose root is a ConstraintLayout, holding a RecyclerView and two
 * TextViews used as a list section with a title. inflate builds the view tree and passes it to
 * bind. bind resolves the list first and then the two texts, throwing a NullPointerException that
 * names the first id with no view. getRoot returns the root typed as ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public final class RecyclerWithTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView itemMoreText;

  @NonNull
  public final TextView itemTipText;

  private RecyclerWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemList, @NonNull TextView itemMoreText,
      @NonNull TextView itemTipText) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.itemMoreText = itemMoreText;
    this.itemTipText = itemTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument overload exists; with attachToParent true the parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static RecyclerWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout-parameter handling while leaving
    // the attach step to the check below.
    View root = inflater.inflate(R.layout.layout_recyclev_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under item_list_lv becomes the field itemList and must be a RecyclerView, or the
      // cast throws ClassCastException.
      id = R.id.item_list_lv;
      RecyclerView itemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.itemMore;
      TextView itemMoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMoreText == null) {
        break missingId;
      }

      id = R.id.itemTip;
      TextView itemTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemTipText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all three lookups, so a root of another type
      // fails here, not during the search.
      return new RecyclerWithTitleBinding((ConstraintLayout) rootView, itemList, itemMoreText,
          itemTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
