package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Title bar with a back control, a title and a right-hand button or image. Bound from an include;
 * there is no inflate method.
 */
public final class TitleBarBinding6 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView btnTitleBack;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final ImageView rightImageOne;

  @NonNull
  public final ImageView rightImageTwo;

  private TitleBarBinding6(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backBtn, @NonNull ImageView btnTitleBack, @NonNull LinearLayout backLayout,
      @NonNull ImageView leftImage, @NonNull TextView title, @NonNull TextView titleText,
      @NonNull TextView tvTitle, @NonNull TextView rightBtn, @NonNull ImageView rightImageOne,
      @NonNull ImageView rightImageTwo) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.btnTitleBack = btnTitleBack;
    this.backLayout = backLayout;
    this.leftImage = leftImage;
    this.title = title;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
    this.rightBtn = rightBtn;
    this.rightImageOne = rightImageOne;
    this.rightImageTwo = rightImageTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding6 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftImage;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.right_image_one;
      ImageView rightImageOne = ViewBindings.findChildViewById(rootView, id);
      if (rightImageOne == null) {
        break missingId;
      }

      id = R.id.right_image_two;
      ImageView rightImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightImageTwo == null) {
        break missingId;
      }
      return new TitleBarBinding6((RelativeLayout) rootView, back, backBtn, btnTitleBack,
          backLayout, leftImage, title, titleText, tvTitle, rightBtn, rightImageOne, rightImageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
