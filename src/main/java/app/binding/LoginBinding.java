/*
 * Binds the activity_login layout, a ConstraintLayout root, to one final field per required child,
 * among them a Button, a CheckBox, three EditText fields, several ImageViews and TextViews, a
 * CardView, a nested ConstraintLayout and a StatusBarHeightView. inflate creates the tree and
 * calls bind, which looks up twenty-one ids in a fixed order. The object is built only if every id
 * resolves, so a caller can read any field without a null check. The first id that is not found
 * stops the lookup and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;

public final class LoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given, so it is the same object
   * that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  /**
   * Declared as TextView, so the view carrying btn_get_verify must be a TextView or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView getVerifyText;

  @NonNull
  public final CardView lineCard;

  @NonNull
  public final CheckBox userAgreementCheck;

  @NonNull
  public final TextView noLoginEntry;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText verifyInput;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView weixinIcon;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView logText;

  @NonNull
  public final TextView loginMethodText;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final TextView registText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView userPrivacyText;

  /**
   * A ConstraintLayout nested inside the root and distinct from it; bind finds it by verifyLL
   * instead of reusing the root.
   */
  @NonNull
  public final ConstraintLayout verifyLayout;

  /**
   * Parameters follow the lookup order in bind; a new field has to be added here, to the
   * assignments and to the constructor call in bind at once.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button loginButton,
      @NonNull TextView getVerifyText, @NonNull CardView lineCard,
      @NonNull CheckBox userAgreementCheck, @NonNull TextView noLoginEntry,
      @NonNull EditText mobileInput, @NonNull EditText passwordInput, @NonNull EditText verifyInput,
      @NonNull ImageView qqIcon, @NonNull ImageView weixinIcon, @NonNull ImageView leftImage,
      @NonNull ImageView logoImage, @NonNull TextView logText, @NonNull TextView loginMethodText,
      @NonNull TextView otherLoginText, @NonNull StatusBarHeightView statusBar,
      @NonNull TextView forgetPasswordText, @NonNull TextView registText,
      @NonNull TextView userAgreementText, @NonNull TextView userPrivacyText,
      @NonNull ConstraintLayout verifyLayout) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.getVerifyText = getVerifyText;
    this.lineCard = lineCard;
    this.userAgreementCheck = userAgreementCheck;
    this.noLoginEntry = noLoginEntry;
    this.mobileInput = mobileInput;
    this.passwordInput = passwordInput;
    this.verifyInput = verifyInput;
    this.qqIcon = qqIcon;
    this.weixinIcon = weixinIcon;
    this.leftImage = leftImage;
    this.logoImage = logoImage;
    this.logText = logText;
    this.loginMethodText = loginMethodText;
    this.otherLoginText = otherLoginText;
    this.statusBar = statusBar;
    this.forgetPasswordText = forgetPasswordText;
    this.registText = registText;
    this.userAgreementText = userAgreementText;
    this.userPrivacyText = userPrivacyText;
    this.verifyLayout = verifyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params; the flag is
    // applied by the addView below, and bind then always receives the layout root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
          id = R.id.bt_login;
          // The declared type is the check for each lookup: a view with this id but of another
          // class makes the assignment throw ClassCastException instead of reaching the
          // NullPointerException below.
          Button loginButton = ViewBindings.findChildViewById(rootView, id);
          if (loginButton == null) {
            break missingId;
          }

          id = R.id.btn_get_verify;
          TextView getVerifyText = ViewBindings.findChildViewById(rootView, id);
          if (getVerifyText == null) {
            break missingId;
          }

          id = R.id.cardvLineOne;
          CardView lineCard = ViewBindings.findChildViewById(rootView, id);
          if (lineCard == null) {
            break missingId;
          }

          id = R.id.cbUserAgreement;
          CheckBox userAgreementCheck = ViewBindings.findChildViewById(rootView, id);
          if (userAgreementCheck == null) {
            break missingId;
          }

          id = R.id.enter_for_no_login;
          TextView noLoginEntry = ViewBindings.findChildViewById(rootView, id);
          if (noLoginEntry == null) {
            break missingId;
          }

          id = R.id.et_mobile;
          EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
          if (mobileInput == null) {
            break missingId;
          }

          id = R.id.et_password;
          EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
          if (passwordInput == null) {
            break missingId;
          }

          id = R.id.et_verify;
          EditText verifyInput = ViewBindings.findChildViewById(rootView, id);
          if (verifyInput == null) {
            break missingId;
          }

          id = R.id.iv_qq;
          ImageView qqIcon = ViewBindings.findChildViewById(rootView, id);
          if (qqIcon == null) {
            break missingId;
          }

          id = R.id.iv_weixin;
          ImageView weixinIcon = ViewBindings.findChildViewById(rootView, id);
          if (weixinIcon == null) {
            break missingId;
          }

          id = R.id.leftImage;
          ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
          if (leftImage == null) {
            break missingId;
          }

          id = R.id.logImg;
          ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
          if (logoImage == null) {
            break missingId;
          }

          id = R.id.logTv;
          TextView logText = ViewBindings.findChildViewById(rootView, id);
          if (logText == null) {
            break missingId;
          }

          id = R.id.loginMethodTv;
          TextView loginMethodText = ViewBindings.findChildViewById(rootView, id);
          if (loginMethodText == null) {
            break missingId;
          }

          id = R.id.other_login;
          TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
          if (otherLoginText == null) {
            break missingId;
          }

          id = R.id.statusbar;
          StatusBarHeightView statusBar = ViewBindings.findChildViewById(rootView, id);
          if (statusBar == null) {
            break missingId;
          }

          id = R.id.tv_forget_password;
          TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
          if (forgetPasswordText == null) {
            break missingId;
          }

          id = R.id.tv_regist;
          TextView registText = ViewBindings.findChildViewById(rootView, id);
          if (registText == null) {
            break missingId;
          }

          id = R.id.userAgreement;
          TextView userAgreementText = ViewBindings.findChildViewById(rootView, id);
          if (userAgreementText == null) {
            break missingId;
          }

          id = R.id.userPrivacy;
          TextView userPrivacyText = ViewBindings.findChildViewById(rootView, id);
          if (userPrivacyText == null) {
            break missingId;
          }

          id = R.id.verifyLL;
          // Found by id like the other children; this view is not the root even though it shares
          // the root's class.
          ConstraintLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
          if (verifyLayout == null) {
            break missingId;
          }

          // Reached only after all twenty-one lookups succeed, so the constructor never receives
          // null.
          return new LoginBinding((ConstraintLayout) rootView, loginButton, getVerifyText, lineCard,
              userAgreementCheck, noLoginEntry, mobileInput, passwordInput, verifyInput, qqIcon,
              weixinIcon, leftImage, logoImage, logText, loginMethodText, otherLoginText, statusBar,
              forgetPasswordText, registText, userAgreementText, userPrivacyText, verifyLayout);
        }
        // For example, with et_mobile present and et_password absent, the message names
        // et_password's resource and none of the later ids, from et_verify to verifyLL, are tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
