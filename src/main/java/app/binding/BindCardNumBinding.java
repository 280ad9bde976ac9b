/*
 * Builds a typed holder for the card-binding screen's views, either by inflating its layout or by
 * wrapping a root that is already inflated. Both inflate overloads pass the root to bind. bind
 * looks up six required children in a fixed order and either returns an instance with every field
 * set or throws, so no instance ever has a missing view.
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
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.widget.basetools.BaseTitle;

public final class BindCardNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText etCardNum;

  @NonNull
  public final EditText etIdentity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tipText;

  /**
   * Private so that instances come only from bind, after every child has been found non-null.
   */
  private BindCardNumBinding(@NonNull LinearLayout rootView, @NonNull BaseTitle baseTitle,
      @NonNull Button confirmButton, @NonNull EditText etCardNum,
      @NonNull EditText etIdentity, @NonNull EditText etName, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.confirmButton = confirmButton;
    this.etCardNum = etCardNum;
    this.etIdentity = etIdentity;
    this.etName = etName;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindCardNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static BindCardNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root still receives layout params from it, while
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_health_management_bind_card_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindCardNumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check leaves id holding the lookup that failed; for example if et_id is
    // absent, the block exits with id equal to R.id.et_id and the later et_name and tv_tip lookups
    // are skipped.
    missingId: {
      id = R.id.baseTitle;
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, R.id.baseTitle);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_card_num;
      EditText etCardNum = ViewBindings.findChildViewById(rootView, R.id.et_card_num);
      if (etCardNum == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etIdentity = ViewBindings.findChildViewById(rootView, R.id.et_id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, R.id.et_name);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
      if (tipText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new BindCardNumBinding((LinearLayout) rootView, baseTitle, confirmButton,
          etCardNum, etIdentity, etName, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
