/*
 * Binds the views of a title bar whose root is a RelativeLayout: a left image, a right button, two
 * right image buttons and a title text. It has no inflate method, so it only wraps a view tree
 * that was built elsewhere. SwitchNoticeBinding, for example, passes its included base_title view
 * into bind. Lookups run in a fixed order, and the first missing id stops binding with an
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.minovio.health.R;

public final class ButtonTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageButton rightImageOne;

  @NonNull
  public final ImageButton rightImageTwo;

  @NonNull
  public final TextView titleText;

  /**
   * rightImageOne and rightImageTwo share a type, so only the argument order in bind keeps
   * rightImage1 and rightImage2 from being swapped.
   */
  private ButtonTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImage,
      @NonNull Button rightButton, @NonNull ImageButton rightImageOne,
      @NonNull ImageButton rightImageTwo, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightButton = rightButton;
    this.rightImageOne = rightImageOne;
    this.rightImageTwo = rightImageTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it names the view that was not found,
    // and the message below reports that view.
    missingId: {
      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightImage1;
      ImageButton rightImageOne = ViewBindings.findChildViewById(rootView, id);
      if (rightImageOne == null) {
        break missingId;
      }

      id = R.id.rightImage2;
      ImageButton rightImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightImageTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root passed to bind must itself be a RelativeLayout, or this cast throws
      // ClassCastException once all five lookups have passed.
      return new ButtonTitleBarBinding((RelativeLayout) rootView, leftImage, rightButton,
          rightImageOne, rightImageTwo, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
