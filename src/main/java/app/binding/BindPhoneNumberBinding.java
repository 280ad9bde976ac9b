/*
 * Binds a form layout. inflate builds the view tree and passes its root to bind, which first
 * resolves the title view into a nested BaseTitleBinding and then looks up six more views, handing
 * all of them to the private constructor. Lookups run in a fixed order and the first failure stops
 * the rest, so each failed attempt names exactly one missing ID.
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

import com.minovio.health.R;

/**
 * The root must be a LinearLayout. The titleBar view is wrapped in its own BaseTitleBinding, and
 * seven views are required.
 */
public final class BindPhoneNumberBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding built from the view found under R.id.baseTitle, so this field's name
   * does not follow that ID.
   */
  @NonNull
  public final BaseTitleBinding titleBar;

  @NonNull
  public final TextView btnGetVerify;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerify;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final EditText sendPassword;

  private BindPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleBinding titleBar, @NonNull TextView btnGetVerify,
      @NonNull EditText etMobile, @NonNull EditText etPassword, @NonNull EditText etVerify,
      @NonNull Button nextStep, @NonNull EditText sendPassword) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnGetVerify = btnGetVerify;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.etVerify = etVerify;
    this.nextStep = nextStep;
    this.sendPassword = sendPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout params. Attachment is done by hand, so
    // bind gets the inflated root rather than parent, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // After each failed lookup, id still holds the ID just tried, so the exception below reports
    // the first missing view. For example, a layout without et_verify stops there, and nextStep
    // and send_password are never looked up.
    missingId: {
      id = R.id.baseTitle;
      View titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs first. An ID missing inside the titleBar view throws there, before
      // btn_get_verify and the later IDs are checked.
      BaseTitleBinding binding_titleBar = BaseTitleBinding.bind(titleBar);

      id = R.id.btn_get_verify;
      TextView btnGetVerify = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnGetVerify == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.nextStep;
      Button nextStep = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.send_password;
      EditText sendPassword = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendPassword == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once every view is found, so a root of another type
      // raises ClassCastException rather than the missing-ID error.
      return new BindPhoneNumberBinding((LinearLayout) rootView, binding_titleBar, btnGetVerify,
          etMobile, etPassword, etVerify, nextStep, sendPassword);
    }
    // getResourceName gives the full package:id/name form, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
