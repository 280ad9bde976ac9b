/*
 * Binds a title bar layout rooted at a RelativeLayout, exposing its seven child ids under several
 * field names each. bind first resolves bt_save, iv_collect, iv_group_member, leftImage,
 * rightImage, shareIv and tv_title once each through ViewFinder.findChildById. It then reads
 * leftImage, tv_title, iv_collect, shareIv and bt_save again through
 * ViewBindings.findChildViewById to fill the extra names. Any lookup that returns null ends
 * binding with a NullPointerException naming that id, and no partial binding is returned.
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
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from bt_save, the same id as saveButton.
   */
  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ImageView ivGroupMember;

  /**
   * leftImage backs five fields: leftImage, backButton, backView, backIv and back. backView is
   * typed View; the rest are ImageView.
   */
  @NonNull
  public final ImageView leftImage;

  /**
   * An ImageButton from id rightImage. Like ivGroupMember, it is bound under only one name.
   */
  @NonNull
  public final ImageButton rightImage;

  @NonNull
  public final ImageView shareIv;

  /**
   * tv_title backs tvTitle, titleView, titleText, titleTv and title, all typed TextView.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Shares iv_collect with collectIv but is typed View.
   */
  @NonNull
  public final View collectView;

  /**
   * Shares id shareIv with the shareIv field but is typed View.
   */
  @NonNull
  public final View shareView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, which passes arguments by position. Swapping two same-typed ImageView
   * or TextView arguments there would still compile but mix up the fields.
   */
  private TitleBarBinding4(@NonNull RelativeLayout rootView, @NonNull Button btSave,
      @NonNull ImageView collectIv, @NonNull ImageView ivGroupMember, @NonNull ImageView leftImage,
      @NonNull ImageButton rightImage, @NonNull ImageView shareIv, @NonNull TextView tvTitle,
          @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView titleText,
          @NonNull View backView, @NonNull ImageView backIv, @NonNull TextView titleTv, @NonNull View collectView, @NonNull View shareView, @NonNull Button saveButton, @NonNull ImageView back, @NonNull TextView title) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.collectIv = collectIv;
    this.ivGroupMember = ivGroupMember;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.shareIv = shareIv;
    this.tvTitle = tvTitle;
    this.backButton = backButton;
    this.titleView = titleView;
    this.titleText = titleText;
    this.backView = backView;
    this.backIv = backIv;
    this.titleTv = titleTv;
    this.collectView = collectView;
    this.shareView = shareView;
    this.saveButton = saveButton;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The caller passes an inflated title bar root, which must be a RelativeLayout and contain all
   * seven ids.
   */
  @NonNull
  public static TitleBarBinding4 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return with id set to the failed lookup.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewFinder.findChildById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collectIv = ViewFinder.findChildById(rootView, id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.iv_group_member;
      ImageView ivGroupMember = ViewFinder.findChildById(rootView, id);
      if (ivGroupMember == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewFinder.findChildById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageButton rightImage = ViewFinder.findChildById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.shareIv;
      ImageView shareIv = ViewFinder.findChildById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findChildById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Start of the second pass, which repeats only ids already read above. It uses androidx
      // ViewBindings.findChildViewById, which searches the root's children and their descendants
      // but not the root itself. Its result is cast to the declared type.
      id = R.id.leftImage;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leftImage;
      // Stored as a View, so only presence is checked here. The other leftImage reads cast to
      // ImageView and would throw ClassCastException if that view were of another class.
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      View collectView = ViewBindings.findChildViewById(rootView, id);
      if (collectView == null) {
        break missingId;
      }

      id = R.id.shareIv;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has succeeded. A root of
      // another class throws ClassCastException here.
      return new TitleBarBinding4((RelativeLayout) rootView, btSave, collectIv, ivGroupMember,
          leftImage, rightImage, shareIv, tvTitle, backButton, titleView, titleText, backView,
              backIv, titleTv, collectView, shareView, saveButton, back, title);
    }
    // Converts the failed id into its package-qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
