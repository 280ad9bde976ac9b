/*
 * Gives typed access to the confirm friends list screen. inflate builds the layout and passes its
 * root to bind, which finds the title include and the list. If either is absent, bind throws with
 * the missing view's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import com.minovio.health.widget.zxlv.XListView;

public final class ConfirmFriendsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Nested binding for the included title, built by BaseTitleBinding3.bind from the base_title
   * child.
   */
  @NonNull
  public final BaseTitleBinding3 baseTitle;

  @NonNull
  public final XListView listView;

  private ConfirmFriendsListBinding(@NonNull LinearLayout root,
      @NonNull BaseTitleBinding3 baseTitle, @NonNull XListView listView) {
    this.root = root;
    this.baseTitle = baseTitle;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form exists here, so callers without a container pass null and false
   * themselves.
   */
  @NonNull
  public static ConfirmFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirm_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmFriendsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break from either lookup skips the return and reaches the throw with id still set to the
    // id that failed.
    missingId: {
      id = R.id.base_title;
      View baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      BaseTitleBinding3 binding_baseTitle = BaseTitleBinding3.bind(baseTitle);

      id = R.id.mlv;
      XListView listView = ViewFinder.findChildById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws, whatever the child lookups found.
      return new ConfirmFriendsListBinding((LinearLayout) rootView, binding_baseTitle, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
