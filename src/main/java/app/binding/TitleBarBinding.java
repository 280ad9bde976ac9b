/*
 * Binds a title bar view tree: a RelativeLayout root with three ImageViews and a title TextView.
 * Callers pass an existing root to bind. bind finds the four children by id and fails with
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomManagement;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView leftImage;

  /**
   * Bound to R.id.tv_title, not an id named after the field.
   */
  @NonNull
  public final TextView titleText;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatRoomManagement,
      @NonNull ImageView collect, @NonNull ImageView leftImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.chatRoomManagement = chatRoomManagement;
    this.collect = collect;
    this.leftImage = leftImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Checked in the order chat_room_management, collect, left_image, tv_title; the first absent
    // one is reported.
    missingId: {
      id = R.id.chat_room_management;
      // The search starts below rootView, so an id on the root itself never matches.
      ImageView chatRoomManagement = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomManagement == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four children exist.
      return new TitleBarBinding((RelativeLayout) rootView, chatRoomManagement, collect, leftImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
