/*
 * Binds the seventeen views of the activity_diabetes_detection_order_detail layout to typed
 * fields, one of them a nested TitleBarBinding2. inflate creates the layout and hands its root to
 * bind. bind looks up each ID in turn and jumps out of its labelled block at the first null, so
 * the exception names exactly one missing view. The other two static methods only differ in who
 * supplies the tree; both end in bind, and the private constructor stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;

public final class DiabetesOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar, found under base_title.
   */
  @NonNull
  public final TitleBarBinding2 baseTitle;

  @NonNull
  public final TextView completedTime;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView copyButton;

  /**
   * icon and title are found under IDs from androidx.core's R class, not the app's R.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView moneyAmount;

  @NonNull
  public final TextView moneyFlag;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameFlag;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView orderCode;

  @NonNull
  public final TextView payMethod;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleType;

  @NonNull
  public final TextView state;

  /**
   * Parameter order must match the order bind passes its locals in; several share the TextView
   * type, so a swap would still compile.
   */
  private DiabetesOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding2 baseTitle, @NonNull TextView completedTime,
      @NonNull TextView contacts, @NonNull TextView copyButton, @NonNull ImageView icon,
      @NonNull ImageView icon3, @NonNull TextView moneyAmount, @NonNull TextView moneyFlag,
      @NonNull TextView name, @NonNull TextView nameFlag, @NonNull TextView nameText,
      @NonNull TextView number, @NonNull TextView orderCode, @NonNull TextView payMethod,
      @NonNull TextView title, @NonNull TextView titleType, @NonNull TextView state) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.completedTime = completedTime;
    this.contacts = contacts;
    this.copyButton = copyButton;
    this.icon = icon;
    this.icon3 = icon3;
    this.moneyAmount = moneyAmount;
    this.moneyFlag = moneyFlag;
    this.name = name;
    this.nameFlag = nameFlag;
    this.nameText = nameText;
    this.number = number;
    this.orderCode = orderCode;
    this.payMethod = payMethod;
    this.title = title;
    this.titleType = titleType;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiabetesOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiabetesOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies LayoutParams; the root is added below, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_diabetes_detection_order_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiabetesOrderDetailBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The nested bind runs at once, before the later lookups, so a failure inside
      // TitleBarBinding2.bind surfaces before any later missing ID could be reported.
      id = R.id.base_title;
      View baseTitle = ViewFinder.findChildById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }
      TitleBarBinding2 binding_baseTitle = TitleBarBinding2.bind(baseTitle);

      // Several fields drop the suffix of their ID: completedTimeTv becomes completedTime, copyBtn
      // becomes copyButton, nameTv becomes nameText, orderCodeTv becomes orderCode, and
      // payMethodTv becomes payMethod.
      id = R.id.completedTimeTv;
      TextView completedTime = ViewFinder.findChildById(rootView, id);
      if (completedTime == null) {
        break missingId;
      }

      id = R.id.contacts;
      TextView contacts = ViewFinder.findChildById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      TextView copyButton = ViewFinder.findChildById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // Taken from androidx.core's R, so the layout must use that resource name for this lookup to
      // succeed.
      id = androidx.core.R.id.icon;
      ImageView icon = ViewFinder.findChildById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewFinder.findChildById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.moneyAmount;
      TextView moneyAmount = ViewFinder.findChildById(rootView, id);
      if (moneyAmount == null) {
        break missingId;
      }

      id = R.id.moneyFlag;
      TextView moneyFlag = ViewFinder.findChildById(rootView, id);
      if (moneyFlag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewFinder.findChildById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameFlag;
      TextView nameFlag = ViewFinder.findChildById(rootView, id);
      if (nameFlag == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameText = ViewFinder.findChildById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewFinder.findChildById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.orderCodeTv;
      TextView orderCode = ViewFinder.findChildById(rootView, id);
      if (orderCode == null) {
        break missingId;
      }

      id = R.id.payMethodTv;
      TextView payMethod = ViewFinder.findChildById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      // Like icon, this ID comes from androidx.core's R class.
      id = androidx.core.R.id.title;
      TextView title = ViewFinder.findChildById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleType;
      TextView titleType = ViewFinder.findChildById(rootView, id);
      if (titleType == null) {
        break missingId;
      }

      // The layout ID is tv_state, while the field is named state.
      id = R.id.tv_state;
      TextView state = ViewFinder.findChildById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException even
      // when every child was found.
      return new DiabetesOrderDetailBinding((LinearLayout) rootView, binding_baseTitle,
          completedTime, contacts, copyButton, icon, icon3, moneyAmount, moneyFlag, name, nameFlag,
          nameText, number, orderCode, payMethod, title, titleType, state);
    }
    // id still holds the value set just before the failing break; if only payMethodTv is absent,
    // the message ends in id/payMethodTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
