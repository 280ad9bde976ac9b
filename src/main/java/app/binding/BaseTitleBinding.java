package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * The shared title bar included by many screens: a back control, a title, a right-hand text or
 * image, and the extra controls some screens show. There is no inflate method; bind takes the
 * include's root.
 */
public final class BaseTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView searchButton;

  private BaseTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backBtn, @NonNull ImageView backButton, @NonNull ImageView backImage,
      @NonNull ImageView backIv, @NonNull ImageView backView, @NonNull ImageView ivBack,
      @NonNull TextView title, @NonNull TextView titleText, @NonNull TextView titleTv,
      @NonNull TextView titleView, @NonNull TextView nickNameText, @NonNull TextView rightButton,
      @NonNull TextView rightText, @NonNull ImageView rightImage, @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.backButton = backButton;
    this.backImage = backImage;
    this.backIv = backIv;
    this.backView = backView;
    this.ivBack = ivBack;
    this.title = title;
    this.titleText = titleText;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.nickNameText = nickNameText;
    this.rightButton = rightButton;
    this.rightText = rightText;
    this.rightImage = rightImage;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.nick_name_text;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      return new BaseTitleBinding((RelativeLayout) rootView, back, backBtn, backButton, backImage,
          backIv, backView, ivBack, title, titleText, titleTv, titleView, nickNameText, rightButton,
          rightText, rightImage, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
