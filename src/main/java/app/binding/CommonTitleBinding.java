/*
 * Binds a title bar layout with a RelativeLayout root. It offers only bind, so callers supply a
 * root inflated elsewhere. bind looks up eleven required children in a fixed order (eight
 * ImageViews, an inner RelativeLayout and two TextViews) and passes them to the private
 * constructor. The first ID not found aborts binding with a NullPointerException naming that ID,
 * so a layout that omits any of the eleven views cannot be bound by this class.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

public final class CommonTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRedDot;

  @NonNull
  public final ImageView ivCommonBack;

  @NonNull
  public final ImageView ivGroupChat;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivSavePregnantFiling;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSelectHospital;

  @NonNull
  public final ImageView ivShare;

  /**
   * A RelativeLayout found beneath the root under R.id.relativeLayout2, so this field's name does
   * not follow its ID.
   */
  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final TextView titleRightBtn;

  @NonNull
  public final TextView tvTitle;

  private CommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatRedDot,
      @NonNull ImageView ivCommonBack, @NonNull ImageView ivGroupChat, @NonNull ImageView ivLogin,
      @NonNull ImageView ivSavePregnantFiling, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSelectHospital, @NonNull ImageView ivShare,
      @NonNull RelativeLayout titleRelativeLayout, @NonNull TextView titleRightBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chatRedDot = chatRedDot;
    this.ivCommonBack = ivCommonBack;
    this.ivGroupChat = ivGroupChat;
    this.ivLogin = ivLogin;
    this.ivSavePregnantFiling = ivSavePregnantFiling;
    this.ivSearch = ivSearch;
    this.ivSelectHospital = ivSelectHospital;
    this.ivShare = ivShare;
    this.titleRelativeLayout = titleRelativeLayout;
    this.titleRightBtn = titleRightBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, and a break leaves it at the failing ID. For example,
    // when iv_search is absent the message names iv_search, and iv_select_hospital and the later
    // IDs go unchecked.
    missingId: {
      id = R.id.chat_red_dot;
      ImageView chatRedDot = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatRedDot == null) {
        break missingId;
      }

      id = R.id.iv_common_back;
      ImageView ivCommonBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCommonBack == null) {
        break missingId;
      }

      // The ID iv_group_chart fills the field ivGroupChat, so searching layouts for the field name
      // will not find this view.
      id = R.id.iv_group_chart;
      ImageView ivGroupChat = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivGroupChat == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_save_pregnant_filing;
      ImageView ivSavePregnantFiling = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSavePregnantFiling == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_select_hospital;
      ImageView ivSelectHospital = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHospital == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Like iv_group_chart, this ID does not follow its field name: a layout must use
      // relativeLayout2 for titleRelativeLayout to bind.
      id = R.id.relativeLayout2;
      RelativeLayout titleRelativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      TextView titleRightBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root comes last, after all eleven lookups succeed, so a
      // wrong root type shows up as ClassCastException rather than as a missing ID.
      return new CommonTitleBinding((RelativeLayout) rootView, chatRedDot, ivCommonBack, ivGroupChat,
          ivLogin, ivSavePregnantFiling, ivSearch, ivSelectHospital, ivShare, titleRelativeLayout,
          titleRightBtn, tvTitle);
    }
    // Builds the package:id/name string of the failing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
