/*
 * Binds the group-search layout: a LinearLayout root, a search row bound as a nested
 * SearchTitleBinding, and an XListView for results. inflate builds the layout from its resource
 * and passes it to bind. bind checks the search row first and the list second, and throws naming
 * whichever ID is missing first.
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
import android.widget.ListView;

/**
 * The title here is a search row and not a plain title bar, so searchBar is a SearchTitleBinding.
 */
public final class GroupSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SearchTitleBinding searchBar;

  @NonNull
  public final XListView groupSearchList;

  private GroupSearchBinding(@NonNull LinearLayout root, @NonNull SearchTitleBinding searchBar,
      @NonNull XListView groupSearchList) {
    this.root = root;
    this.searchBar = searchBar;
    this.groupSearchList = groupSearchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_title;
      // The row is found by the base_title ID and only then handed to SearchTitleBinding.bind,
      // which does its own lookups and casts the row to LinearLayout.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      SearchTitleBinding binding_searchBar = SearchTitleBinding.bind(searchBar);

      id = R.id.groupSearchXListView;
      XListView groupSearchList = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout matches getRoot's return type. A root of another class
      // throws ClassCastException here, after all lookups have already succeeded.
      return new GroupSearchBinding((LinearLayout) rootView, binding_searchBar, groupSearchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
