/*
 * Exposes a title bar's children as typed fields, built by bind from a RelativeLayout root. Many
 * fields are aliases: bind looks up R.id.leftImage and R.id.tv_title several times and stores each
 * result under a different name. Lookups run in a fixed order and stop at the first absent ID,
 * which is reported by resource name. The object holds only these references and no other state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

/**
 * Title bar binding with only bind, so callers pass an already inflated view. All five children
 * must exist under it. lookHistoryRecodeTv is the view R.id.lookHistoryRecodeTv, the id the
 * temperature screens' handlers switch on.
 */
public final class TitleBarBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.iv_search; tvTitle comes from R.id.tv_add, and rightText from R.id.tv_submit.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * back, backButton, backBtn, backIcon, backView, backIv, backImage and backImg are all found
   * under R.id.leftImage, as leftImage is. Each lookup searches the same unchanged tree, so all of
   * them hold the same view.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView backBtn;

  /**
   * titleTv, title and titleView are found under R.id.tv_title, as titleText is, so all four refer
   * to one view.
   */
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as View, not ImageView, though it is looked up under the same ID as the image fields.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView lookHistoryRecodeTv;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView backImg;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores its arguments as
   * given, and the alias arguments are typically the same objects passed several times.
   */
  private TitleBarBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView rightImage,
      @NonNull ImageView leftImage, @NonNull TextView tvTitle, @NonNull TextView rightText,
      @NonNull TextView titleText, @NonNull ImageView back, @NonNull ImageView backButton,
          @NonNull ImageView backBtn, @NonNull TextView titleTv, @NonNull ImageView backIcon,
          @NonNull TextView title, @NonNull TextView titleView, @NonNull View backView,
          @NonNull ImageView backIv, @NonNull TextView lookHistoryRecodeTv,
          @NonNull ImageView backImage,
              @NonNull ImageView backImg) {
    this.rootView = rootView;
    this.rightImage = rightImage;
    this.leftImage = leftImage;
    this.tvTitle = tvTitle;
    this.rightText = rightText;
    this.titleText = titleText;
    this.back = back;
    this.backButton = backButton;
    this.backBtn = backBtn;
    this.titleTv = titleTv;
    this.backIcon = backIcon;
    this.title = title;
    this.titleView = titleView;
    this.backView = backView;
    this.backIv = backIv;
    this.lookHistoryRecodeTv = lookHistoryRecodeTv;
    this.backImage = backImage;
    this.backImg = backImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView rightImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView rightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftImage;
      // The target type is inferred from the assignment, so this call needs no explicit cast,
      // unlike the earlier lookups. A wrong view type still fails with ClassCastException at run
      // time.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The one ID in the repeated section that is not checked earlier. If
      // R.id.lookHistoryRecodeTv is absent, every previous step succeeds, the break leaves id set
      // to it, and the message names that resource.
      id = R.id.lookHistoryRecodeTv;
      TextView lookHistoryRecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (lookHistoryRecodeTv == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here,
      // after all lookups.
      return new TitleBarBinding2((RelativeLayout) rootView, rightImage, leftImage, tvTitle,
          rightText, titleText, back, backButton, backBtn, titleTv, backIcon, title, titleView,
              backView, backIv, lookHistoryRecodeTv, backImage, backImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
