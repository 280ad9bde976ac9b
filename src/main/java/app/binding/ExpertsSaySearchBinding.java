/*
 * Wraps the expert search screen's layout in a holder for its search title, as a nested
 * SearchTitleBinding, and its XListView of results. Both inflate overloads end in bind. bind looks
 * up base_title and then searchXListView and throws with the resource name of the first id that is
 * missing.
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
import com.minovio.health.widget.zxlv.XListView;

public final class ExpertsSaySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named baseTitle but typed as SearchTitleBinding, the binding over the included title's
   * subtree.
   */
  @NonNull
  public final SearchTitleBinding baseTitle;

  @NonNull
  public final XListView searchList;

  private ExpertsSaySearchBinding(@NonNull LinearLayout rootView, @NonNull SearchTitleBinding baseTitle,
      @NonNull XListView searchList) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertsSaySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertsSaySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false while still passing the parent gives the root the parent's layout
    // params; the addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_experts_say_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertsSaySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_title;
      View baseTitleView = ViewBindings.findChildViewById(rootView, R.id.base_title);
      if (baseTitleView == null) {
        break missingId;
      }
      // Built as soon as the title root is found, before searchXListView is checked.
      SearchTitleBinding baseTitle = SearchTitleBinding.bind(baseTitleView);

      id = R.id.searchXListView;
      XListView searchList = ViewBindings.findChildViewById(rootView, R.id.searchXListView);
      if (searchList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ExpertsSaySearchBinding((LinearLayout) rootView, baseTitle, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
