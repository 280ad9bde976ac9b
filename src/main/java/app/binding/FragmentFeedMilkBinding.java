/*
 * Binds the feed-milk fragment layout: a LinearLayout root holding one required list view, exposed
 * as milkXlist. inflate takes a parent and has no parent-less overload; it hands the tree to bind.
 * bind finds the list or throws naming the missing id.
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

public final class FragmentFeedMilkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final XListView milkXlist;

  private FragmentFeedMilkBinding(@NonNull LinearLayout root, @NonNull XListView milkXlist) {
    this.root = root;
    this.milkXlist = milkXlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFeedMilkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attachment happens below only when asked, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_feed_milk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedMilkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.milk_xlist;
      // With a single required child, the labeled block either returns the binding or falls
      // through to the throw with this id.
      XListView milkXlist = ViewBindings.findChildViewById(rootView, R.id.milk_xlist);
      if (milkXlist == null) {
        break missingId;
      }

      return new FragmentFeedMilkBinding((LinearLayout) rootView, milkXlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
