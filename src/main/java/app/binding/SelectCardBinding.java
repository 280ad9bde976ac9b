/*
 * Binds an inflated layout rooted in a LinearLayout to its list view and two RelativeLayouts, and
 * also exposes the root itself as container. bind finds the three child views by id, throws a
 * NullPointerException naming the first missing one, and otherwise builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

/**
 * This class contains references to the Views in a layout XML
 * file, making it easier and safer to access them.
 */
public final class SelectCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout addSeeCardRl;

  @NonNull
  public final ListviewForScrollView cardListView;

  @NonNull
  public final RelativeLayout selectCardLay;

  private SelectCardBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull RelativeLayout addSeeCardRl, @NonNull ListviewForScrollView cardListView,
      @NonNull RelativeLayout selectCardLay) {
    this.root = root;
    this.container = container;
    this.addSeeCardRl = addSeeCardRl;
    this.cardListView = cardListView;
    this.selectCardLay = selectCardLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The list view is searched first, under the id ListView, though the constructor takes it
      // third.
      id = R.id.ListView;
      ListviewForScrollView cardListView = ViewBindings.findChildViewById(rootView, id);
      if (cardListView == null) {
        break missingId;
      }

      id = R.id.add_see_card_rl;
      RelativeLayout addSeeCardRl = ViewBindings.findChildViewById(rootView, id);
      if (addSeeCardRl == null) {
        break missingId;
      }

      id = R.id.select_card_rel;
      RelativeLayout selectCardLay = ViewBindings.findChildViewById(rootView, id);
      if (selectCardLay == null) {
        break missingId;
      }

      // container is rootView itself, not a looked-up child, so container and getRoot() return the
      // same object and need no null check.
      LinearLayout container = (LinearLayout) rootView;

      return new SelectCardBinding((LinearLayout) rootView, container, addSeeCardRl, cardListView,
          selectCardLay);
    }
    // Reached only via break; id is the last one tried, e.g. R.id.select_card_rel if the first two
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
