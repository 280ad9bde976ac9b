/*
 * Binds the group member layout, holding a BaseTitle and a pull-to-refresh grid found by id.
 * inflate builds the layout detached, adds it to the parent only on request, then hands it to
 * bind. bind casts each found view to its field type and throws on the first id not present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.GridView;

public final class GroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final PullToRefreshGridView groupMemberList;

  private GroupMemberBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull PullToRefreshGridView groupMemberList) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.groupMemberList = groupMemberList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = (BaseTitle) ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.group_member_list;
      // The cast requires this id to sit on a PullToRefreshGridView in the layout; another widget
      // type throws ClassCastException rather than the missing-view error.
      PullToRefreshGridView groupMemberList = (PullToRefreshGridView) ViewBindings.findChildViewById(rootView, id);
      if (groupMemberList == null) {
        break missingId;
      }

      return new GroupMemberBinding((LinearLayout) rootView, baseTitle, groupMemberList);
    }
    // baseTitle is looked up first, so when both views are missing the message names only that
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
