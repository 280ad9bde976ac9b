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
 * Title bar with back, title, search and share controls. Bound from an include; there is no inflate
 * method.
 */
public final class TitleBarBinding5 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView searchView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView shareView;

  private TitleBarBinding5(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView backView, @NonNull ImageView ivBack, @NonNull ImageView leftImage,
      @NonNull TextView titleText, @NonNull TextView titleView, @NonNull TextView tvTitle,
      @NonNull TextView rightText, @NonNull ImageView searchView, @NonNull ImageView ivShare,
      @NonNull ImageView shareView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backView = backView;
    this.ivBack = ivBack;
    this.leftImage = leftImage;
    this.titleText = titleText;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.rightText = rightText;
    this.searchView = searchView;
    this.ivShare = ivShare;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding5 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.search_view;
      ImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.share_view;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }
      return new TitleBarBinding5((RelativeLayout) rootView, backButton, backView, ivBack,
          leftImage, titleText, titleView, tvTitle, rightText, searchView, ivShare, shareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
