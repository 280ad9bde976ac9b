/*
 * Gives typed access to the eatable list screen. inflate builds the layout, and bind finds the
 * search box, the included header and the list. The constructor stores them, copying headBar into
 * titleBar and keeping the search box's second lookup as etSearch. A missing id stops bind with an
 * exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;
import androidx.viewbinding.ViewBindings;

public final class EatableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final HeadBinding2 headBar;

  /**
   * Assigned in the constructor from the same HeadBinding2 as headBar, so both names lead to one
   * header binding.
   */
  @NonNull
  public final HeadBinding2 titleBar;

  @NonNull
  public final XListView listView;

  @NonNull
  public final TextView etSearch;

  /**
   * Takes four views and no separate value for titleBar, which reuses headBar.
   */
  private EatableListBinding(@NonNull LinearLayout root, @NonNull EditText searchEdit,
      @NonNull HeadBinding2 headBar, @NonNull XListView listView, @NonNull TextView etSearch) {
    this.root = root;
    this.searchEdit = searchEdit;
    this.headBar = headBar;
    this.titleBar = headBar;
    this.listView = listView;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EatableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through the
    // addView below and only on request.
    View root = inflater.inflate(R.layout.activity_eatable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatableListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The search box is checked first, so a layout without et_serach fails here before the
      // header or list are looked at.
      id = R.id.et_serach;
      EditText searchEdit = ViewFinder.findChildById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.head;
      View headBar = ViewFinder.findChildById(rootView, id);
      if (headBar == null) {
        break missingId;
      }
      // The header include is wrapped by HeadBinding2.bind once found; a failure inside that call
      // propagates from here.
      HeadBinding2 binding_headBar = HeadBinding2.bind(headBar);

      id = R.id.lv_item;
      XListView listView = ViewFinder.findChildById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.et_serach;
      // The search box is the layout's EditText, taken here as a TextView (the list screens read
      // and listen on it under either name).
      TextView etSearch = ViewFinder.findChildById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new EatableListBinding((LinearLayout) rootView, searchEdit, binding_headBar, listView,
          etSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
