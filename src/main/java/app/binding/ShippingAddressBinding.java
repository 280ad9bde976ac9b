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
 * after bind.
 */
public final class ShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final EditText shippingAddressEdit;

  @NonNull
  public final TextView cardNumberText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView hospitalText;

  private ShippingAddressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull EditText phoneNumberEdit, @NonNull EditText shippingAddressEdit,
      @NonNull TextView cardNumberText, @NonNull TextView nameLabel, @NonNull EditText nameEdit,
      @NonNull TextView hospitalText) {
    this.rootView = rootView;
    this.container = container;
    this.phoneNumberEdit = phoneNumberEdit;
    this.shippingAddressEdit = shippingAddressEdit;
    this.cardNumberText = cardNumberText;
    this.nameLabel = nameLabel;
    this.nameEdit = nameEdit;
    this.hospitalText = hospitalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressBinding bind(@NonNull View rootView) {
    // The root view also serves as the container.
    LinearLayout container = (LinearLayout) rootView;
    // The cast above runs first, so a root that is not a LinearLayout throws ClassCastException
    // before any lookup. container and rootView are the same object.
    int id;
    // Breaks out with the id of the first required view that is missing. Six ids are checked in
    // order.
    missingId: {
      id = R.id.id_phone_number_et;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.id_shipping_address_et;
      EditText shippingAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressEdit == null) {
        break missingId;
      }

      id = R.id.kahao;
      TextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberText == null) {
        break missingId;
      }

      // name holds the TextView and name_et the EditText, and both ids must exist.
      id = R.id.name;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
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

      return new ShippingAddressBinding((LinearLayout) rootView, container, phoneNumberEdit,
          shippingAddressEdit, cardNumberText, nameLabel, nameEdit, hospitalText);
    }
    // The message carries the resource name of the failing id, for example one ending in
    // "id/kahao".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
