/*
 * Binds an already inflated comment block: a list, a layout holding the "more" text, that text
 * itself, and a view under the id view. Only bind is offered, so callers pass a view inflated
 * elsewhere. It resolves the four ids in order, throws a NullPointerException naming the first one
 * missing, and otherwise wraps them with the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class WonderfulCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListviewForScrollView commentList;

  @NonNull
  public final RelativeLayout moreCommentLayout;

  @NonNull
  public final TextView moreCommentText;

  /**
   * Typed as a plain View, so a view of any class under R.id.view passes the lookup.
   */
  @NonNull
  public final View divider;

  private WonderfulCommentBinding(@NonNull LinearLayout root,
      @NonNull ListviewForScrollView commentList, @NonNull RelativeLayout moreCommentLayout,
      @NonNull TextView moreCommentText, @NonNull View divider) {
    this.root = root;
    this.commentList = commentList;
    this.moreCommentLayout = moreCommentLayout;
    this.moreCommentText = moreCommentText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WonderfulCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.InquiryDoctorDetailWonderfulCommentListView;
      // The view under this id must be a ListviewForScrollView; a view of another class there
      // fails this assignment with ClassCastException.
      ListviewForScrollView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.InquiryLookMoreWonderfulComment_RL;
      RelativeLayout moreCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentLayout == null) {
        break missingId;
      }

      id = R.id.LookMoreWonderfulComment_TV;
      TextView moreCommentText = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentText == null) {
        break missingId;
      }

      id = R.id.view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after every child has been found.
      return new WonderfulCommentBinding((LinearLayout) rootView, commentList, moreCommentLayout,
          moreCommentText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
