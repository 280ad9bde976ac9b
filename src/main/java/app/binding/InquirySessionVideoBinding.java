/*
 * Binds the activity_inquiry_session_video_play layout: a RelativeLayout root, a nested
 * RelativeLayout and a VideoPlayView. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument inflate builds the view without attaching it and adds it to the
 * parent only when asked. Both end in bind, which looks up the two children in order and throws a
 * NullPointerException naming the first ID that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.VideoPlayView;

public final class InquirySessionVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout inquiryVideoPlayLayout;

  @NonNull
  public final VideoPlayView videoPlayView;

  private InquirySessionVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout inquiryVideoPlayLayout, @NonNull VideoPlayView videoPlayView) {
    this.rootView = rootView;
    this.inquiryVideoPlayLayout = inquiryVideoPlayLayout;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InquirySessionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the addView branch from running against the null parent. With no parent,
    // the inflater has no container from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InquirySessionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inquiry_session_video_play, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InquirySessionVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // InquiryVideoPlayView_LL is checked before VideoPlayView, so if both are absent the message
      // names InquiryVideoPlayView_LL.
      id = R.id.InquiryVideoPlayView_LL;
      RelativeLayout inquiryVideoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryVideoPlayLayout == null) {
        break missingId;
      }

      id = R.id.VideoPlayView;
      VideoPlayView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. inquiryVideoPlayLayout is a separate RelativeLayout
      // found beneath the root, not the root itself.
      return new InquirySessionVideoBinding((RelativeLayout) rootView, inquiryVideoPlayLayout,
          videoPlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
