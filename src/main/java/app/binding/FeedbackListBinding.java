/*
 * Binds the activity_feedback_list layout. bind looks up a BaseTitle, two ImageViews and an
 * XListView under a RelativeLayout root, and throws NullPointerException naming the first id it
 * does not find. Both inflate methods inflate the layout and end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.zxlv.XListView;

public final class FeedbackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  /**
   * The field name differs from the id: it is found by R.id.feedback. Renaming the id in the
   * layout means changing that lookup in bind, not this field.
   */
  @NonNull
  public final ImageView feedbackView;

  @NonNull
  public final ImageView feedbackEmpty;

  /**
   * Found by R.id.feedbackExpandXListView; the field name does not follow the id.
   */
  @NonNull
  public final XListView feedbackExpandList;

  private FeedbackListBinding(@NonNull RelativeLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull ImageView feedbackView, @NonNull ImageView feedbackEmpty,
      @NonNull XListView feedbackExpandList) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.feedbackView = feedbackView;
    this.feedbackEmpty = feedbackEmpty;
    this.feedbackExpandList = feedbackExpandList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below, so root stays the inflated
    // RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      // This dereference needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.feedback;
      ImageView feedbackView = ViewBindings.findChildViewById(rootView, R.id.feedback);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.feedbackEmpty;
      ImageView feedbackEmpty = ViewBindings.findChildViewById(rootView, R.id.feedbackEmpty);
      if (feedbackEmpty == null) {
        break missingId;
      }

      id = R.id.feedbackExpandXListView;
      XListView feedbackExpandList = ViewBindings.findChildViewById(rootView, R.id.feedbackExpandXListView);
      if (feedbackExpandList == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a RelativeLayout. Otherwise
      // ClassCastException is thrown after all four lookups have passed.
      return new FeedbackListBinding((RelativeLayout) rootView, baseTitle, feedbackView,
          feedbackEmpty,
          feedbackExpandList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
