/*
 * Binds the activity_my_firends layout. inflate builds it and passes the root to bind, which
 * resolves each required id under that root in order and throws on the first one that is missing.
 * Three ids are looked up twice, so three pairs of fields each hold a single view: searchEdit and
 * searchEditText, searchLayout and searchButton, inquirySessionsList and friendsListView. The
 * base_title view is wrapped in a title bar binding rather than stored as a plain view.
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

import com.minovio.health.R;
import com.minovio.health.widget.SideBar;
import com.minovio.health.widget.zxlv.XListView;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of activity_my_firends. bind fills every field, so each is
 * non-null once the binding is constructed. searchEditText is edit_search, searchHintView
 * tv_search, searchButton lin_search and friendsListView InquirySessionsListView.
 */
public final class MyFriendsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView inquirySessionsList;

  /**
   * Holds the result of TitleBarBinding4.bind on the base_title view, not that view itself.
   */
  @NonNull
  public final TitleBarBinding4 titleBar;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Found under the id sidrbar.
   */
  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final EditText searchEditText;

  /**
   * Kept as a plain View. bind does not narrow the tv_search view to a more specific widget type.
   */
  @NonNull
  public final View searchHintView;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final XListView friendsListView;

  private MyFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull XListView inquirySessionsList, @NonNull TitleBarBinding4 titleBar,
      @NonNull EditText searchEdit, @NonNull LinearLayout searchLayout, @NonNull SideBar sideBar,
      @NonNull EditText searchEditText, @NonNull View searchHintView,
          @NonNull LinearLayout searchButton, @NonNull XListView friendsListView) {
    this.rootView = rootView;
    this.inquirySessionsList = inquirySessionsList;
    this.titleBar = titleBar;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.sideBar = sideBar;
    this.searchEditText = searchEditText;
    this.searchHintView = searchHintView;
    this.searchButton = searchButton;
    this.friendsListView = friendsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind searches this layout's root and not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_firends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the error code below, skipping the
    // constructor.
    missingId: {
      id = R.id.InquirySessionsListView;
      XListView inquirySessionsList = (XListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inquirySessionsList == null) {
        break missingId;
      }

      id = R.id.base_title;
      View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The local named titleBar is the raw base_title view. What the titleBar field stores is
      // this wrapper.
      TitleBarBinding4 baseTitleBinding = TitleBarBinding4.bind(titleBar);

      id = R.id.edit_search;
      EditText searchEdit = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout searchLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sideBar = (SideBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // This repeats the edit_search lookup. Since the first lookup already passed, this one finds
      // the same view and cannot be the one that breaks.
      id = R.id.edit_search;
      // No cast is written here: ViewBindings.findChildViewById is generic, so the type is
      // inferred from the variable. A view of another type would throw ClassCastException at this
      // assignment.
      EditText searchEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      View searchHintView = ViewBindings.findChildViewById(rootView, id);
      if (searchHintView == null) {
        break missingId;
      }

      // This repeats the lin_search lookup, so searchButton is the same object as searchLayout.
      id = R.id.lin_search;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // This repeats the first lookup, so friendsListView is the same list as inquirySessionsList.
      id = R.id.InquirySessionsListView;
      XListView friendsListView = ViewBindings.findChildViewById(rootView, id);
      if (friendsListView == null) {
        break missingId;
      }

      // Both EditText and both LinearLayout arguments point to one view each, so their order
      // changes nothing. The others must still follow the constructor's parameter order.
      return new MyFriendsBinding((LinearLayout) rootView, inquirySessionsList, baseTitleBinding,
          searchEdit, searchLayout, sideBar, searchEditText, searchHintView, searchButton,
              friendsListView);
    }
    // getResourceName gives the full resource name of the failed id, or throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
