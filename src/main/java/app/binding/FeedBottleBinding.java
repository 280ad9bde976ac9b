/*
 * Binds the fragment_feed_bottle layout, whose one required child is the list view bottle_xlist.
 * inflate builds the tree and passes its root to bind. bind throws NullPointerException naming
 * that id when the list is absent. Because there is a single lookup, no labeled block is needed.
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

public final class FeedBottleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView bottleList;

  private FeedBottleBinding(@NonNull LinearLayout rootView, @NonNull XListView bottleList) {
    this.rootView = rootView;
    this.bottleList = bottleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root rather than parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBottleBinding bind(@NonNull View rootView) {
    int id = R.id.bottle_xlist;
    XListView bottleList = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (bottleList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only once the list lookup has succeeded, so a root of
    // another type fails here with ClassCastException.
    return new FeedBottleBinding((LinearLayout) rootView, bottleList);
  }
}
