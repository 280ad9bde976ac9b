/*
 * Binds activity_drug_store: a title bar that lives in an included layout, a store list and a
 * RelativeLayout. The include's root is found by its id and handed to TitleBarBinding2.bind, which
 * produces a nested binding, while the other two children become plain fields. The first id that
 * is not found stops bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class DrugStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * headBar is a nested binding over an included layout, not a view; its own children are
   * reached through it.
   */
  @NonNull
  public final TitleBarBinding2 headBar;

  @NonNull
  public final ListviewForScrollView drugStoreList;

  @NonNull
  public final RelativeLayout gotoLineLayout;

  private DrugStoreBinding(@NonNull LinearLayout root, @NonNull TitleBarBinding2 headBar,
      @NonNull ListviewForScrollView drugStoreList, @NonNull RelativeLayout gotoLineLayout) {
    this.root = root;
    this.headBar = headBar;
    this.drugStoreList = drugStoreList;
    this.gotoLineLayout = gotoLineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrugStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrugStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drug_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout that lacks any bound id throws before a binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static DrugStoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.base_title;
      // Typed as a plain View because only TitleBarBinding2 works with its children; the include
      // is found by its own id, base_title.
      View headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }
      // Runs before the list and layout lookups, so this nested bind executes even when one of
      // those later views turns out to be missing and bind throws.
      TitleBarBinding2 binding_headBar = TitleBarBinding2.bind(headBar);

      id = R.id.drug_store_list_view;
      ListviewForScrollView drugStoreList = ViewBindings.findChildViewById(rootView, id);
      if (drugStoreList == null) {
        break missingId;
      }

      id = R.id.id_goto_at_line_drug_rl;
      RelativeLayout gotoLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (gotoLineLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; callers get the nested binding in headBar, not the raw
      // include view.
      return new DrugStoreBinding((LinearLayout) rootView, binding_headBar, drugStoreList,
          gotoLineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
