/*
 * Inflates or binds a fragment layout with a LinearLayout root that holds one XListView. bind
 * looks up that list and either builds the binding or throws a NullPointerException naming the
 * missing id.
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

public final class FragmentEatDoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView listView;

  private FragmentEatDoBinding(@NonNull LinearLayout rootView, @NonNull XListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers must always state a parent and whether to
   * attach; with attachToParent true, the parent cannot be null.
   */
  @NonNull
  public static FragmentEatDoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_eat_do, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEatDoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under PullToRefreshXListView is exposed as the field listView, and the cast fails
      // with ClassCastException if it is not an XListView.
      id = R.id.PullToRefreshXListView;
      XListView listView = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast after the list is found, so a root that is not a LinearLayout fails here.
      return new FragmentEatDoBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
