/*
 * Binds the fragment_group_recommend layout, a ConstraintLayout root, to a BaseTitle view and two
 * lists. inflate takes a container and an attach flag, inflates the layout, attaches it only when
 * asked, and hands the root to bind. bind looks up each id in turn and builds the object once all
 * three are found; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

public final class FragmentGroupRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the BaseTitle view itself, found directly by id, not as a nested binding, so its
   * children are not exposed here.
   */
  @NonNull
  public final BaseTitle titleBar;

  @NonNull
  public final ListView classListView;

  @NonNull
  public final XListView groupListView;

  private FragmentGroupRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitle titleBar, @NonNull ListView classListView,
      @NonNull XListView groupListView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.classListView = classListView;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupRecommendBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
          id = R.id.baseTitle;
          BaseTitle titleBar = ViewBindings.findChildViewById(rootView, id);
          if (titleBar == null) {
            break missingId;
          }

          // classListView is a plain ListView while groupListView is an XListView, so each id needs
          // a view matching its field's type.
          id = R.id.fgroupClassList;
          ListView classListView = ViewBindings.findChildViewById(rootView, id);
          if (classListView == null) {
            break missingId;
          }

          id = R.id.fgroupClassMemberList;
          XListView groupListView = ViewBindings.findChildViewById(rootView, id);
          if (groupListView == null) {
            break missingId;
          }

          // Reached only after all three lookups succeed, so no field is ever null.
          return new FragmentGroupRecommendBinding((ConstraintLayout) rootView, titleBar,
              classListView, groupListView);
        }
        // For example, if baseTitle and fgroupClassList are found but fgroupClassMemberList is
        // not, that last id's resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
