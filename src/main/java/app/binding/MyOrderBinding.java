/*
 * Binds the order list screen: bind finds a BaseTitle view and a pull-to-refresh list under a
 * LinearLayout root and throws if either is missing. inflate builds the layout from its resource
 * and then delegates to bind.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class MyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the custom BaseTitle view itself, found by id, with no nested binding.
   */
  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final PullToRefreshListView orderList;

  private MyOrderBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull PullToRefreshListView orderList) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.orderList = orderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when the flag
    // is set.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    // The title is checked first and then the list, so when both are absent the error names
    // baseTitle.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.myOrderList;
      PullToRefreshListView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for the cast.
      return new MyOrderBinding((LinearLayout) rootView, baseTitle, orderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
