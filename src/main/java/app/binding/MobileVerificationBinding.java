/*
 * Exposes the views of activity_mobile_verification as typed final fields under a LinearLayout
 * root. inflate builds the tree, and bind wraps base_title in a nested TitleBarBinding4 and finds
 * two buttons, an EditText and a TextView through ViewFinder. The first id that resolves to null
 * ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class MobileVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding4 titleBar;

  /**
   * Filled from the bt_resend id. The field name differs from the id, so search by id when tracing
   * the layout.
   */
  @NonNull
  public final Button sendCodeButton;

  @NonNull
  public final Button verifyMobileButton;

  /**
   * An EditText found under et_verify; bind only locates it and sets no input rules.
   */
  @NonNull
  public final EditText verifyCodeInput;

  @NonNull
  public final TextView mobileText;

  private MobileVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding4 titleBar, @NonNull Button sendCodeButton,
      @NonNull Button verifyMobileButton, @NonNull EditText verifyCodeInput,
      @NonNull TextView mobileText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.sendCodeButton = sendCodeButton;
    this.verifyMobileButton = verifyMobileButton;
    this.verifyCodeInput = verifyCodeInput;
    this.mobileText = mobileText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no LayoutParams until a caller adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_verification, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileVerificationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run base_title, bt_resend, bt_verify_mobile, et_verify, tv_mobile; if both buttons
    // were absent, the message would name bt_resend.
    missingId: {
      id = R.id.base_title;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding4 binding_titleBar = TitleBarBinding4.bind(titleBar);

      id = R.id.bt_resend;
      Button sendCodeButton = ViewFinder.findChildById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.bt_verify_mobile;
      Button verifyMobileButton = ViewFinder.findChildById(rootView, id);
      if (verifyMobileButton == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText verifyCodeInput = ViewFinder.findChildById(rootView, id);
      if (verifyCodeInput == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView mobileText = ViewFinder.findChildById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after every lookup succeeds, so a wrong root class
      // throws ClassCastException here.
      return new MobileVerificationBinding((LinearLayout) rootView, binding_titleBar,
          sendCodeButton,
          verifyMobileButton, verifyCodeInput, mobileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
