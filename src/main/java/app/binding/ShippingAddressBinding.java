/*
 * Binds an address and contact block from a LinearLayout root that the caller already holds. bind
 * looks up ids one by one, seven distinct ids over nine lookups, and constructs the binding only
 * when each lookup succeeds. A null from any lookup stops the sequence and raises a
 * NullPointerException naming the id being checked. contactLayout and the root are one object, so
 * layout changes through either reach the same view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Binds an address block from an existing root view, with no inflate here. Every field is non-null
 * after bind. phoneEt and addressEt are id_phone_number_et and id_shipping_address_et.
 */
public final class ShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView userNameEt;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView hospitalText;

  /**
   * phoneEdit and phoneEt come from identical lookups, so both hold the same EditText; the same is
   * true of addressEdit and addressEt.
   */
  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final LinearLayout logisticsLay;

  /**
   * Private; only bind calls it, and by then every lookup has returned non-null.
   */
  private ShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactLayout,
      @NonNull EditText phoneEdit, @NonNull EditText addressEdit,
      @NonNull TextView cardNumberText, @NonNull TextView userNameEt, @NonNull EditText nameEdit,
      @NonNull TextView hospitalText, @NonNull EditText phoneEt, @NonNull EditText addressEt,
          @NonNull LinearLayout logisticsLay) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.phoneEdit = phoneEdit;
    this.addressEdit = addressEdit;
    this.cardNumberText = cardNumberText;
    this.userNameEt = userNameEt;
    this.nameEdit = nameEdit;
    this.hospitalText = hospitalText;
    this.phoneEt = phoneEt;
    this.addressEt = addressEt;
    this.logisticsLay = logisticsLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressBinding bind(@NonNull View rootView) {
    // The root view also serves as the contactLayout.
    LinearLayout contactLayout = (LinearLayout) rootView;
    // The cast above runs first, so a root that is not a LinearLayout throws ClassCastException
    // before any lookup. contactLayout and rootView are the same object.
    int id;
    missingId: {
      id = R.id.id_phone_number_et;
      // findChildViewById searches below rootView, not rootView itself.
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.id_shipping_address_et;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.kahao;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.name_et;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.yiyuan;
      TextView hospitalText = ViewBindings.findChildViewById(rootView, id);
      if (hospitalText == null) {
        break missingId;
      }

      // Repeating a lookup that already succeeded returns the same view again, so this check
      // cannot fail once phoneEdit was found.
      id = R.id.id_phone_number_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.id_shipping_address_et;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      // logistics_lay is the last id checked, so it is named in the error only when every earlier
      // lookup succeeded.
      id = R.id.logistics_lay;
      LinearLayout logisticsLay = ViewBindings.findChildViewById(rootView, id);
      if (logisticsLay == null) {
        break missingId;
      }

      // This cast repeats the one at the top of bind on the same object, so it cannot fail at this
      // point.
      return new ShippingAddressBinding((LinearLayout) rootView, contactLayout, phoneEdit,
          addressEdit, cardNumberText, userNameEt, nameEdit, hospitalText, phoneEt, addressEt,
              logisticsLay);
    }
    // id holds the value assigned before the failing lookup, and getResourceName gives its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
