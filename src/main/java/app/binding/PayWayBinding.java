/*
 * Binds a view tree whose root is itself a LinearLayout. bind looks up the GoPay_TV, id_pay_way_tv
 * and payPrice_TV ids, and several fields reuse those same ids: five fields all point at the
 * GoPay_TV view and three at the payPrice_TV view. idPayWay is the root itself. Only bind exists,
 * so the view tree comes from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goPayTv;

  /**
   * This is the same object as the root. bind assigns it from rootView rather than finding it by
   * id.
   */
  @NonNull
  public final LinearLayout idPayWay;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView consultBtn;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView goPayButton;

  private PayWayBinding(@NonNull LinearLayout rootView, @NonNull TextView goPayTv,
      @NonNull LinearLayout idPayWay, @NonNull TextView priceLabel, @NonNull TextView priceTv,
          @NonNull TextView payPriceTv, @NonNull TextView submitButton, @NonNull TextView payButton,
          @NonNull TextView consultBtn, @NonNull TextView priceText, @NonNull TextView goPayButton) {
    this.rootView = rootView;
    this.goPayTv = goPayTv;
    this.idPayWay = idPayWay;
    this.priceLabel = priceLabel;
    this.priceTv = priceTv;
    this.payPriceTv = payPriceTv;
    this.submitButton = submitButton;
    this.payButton = payButton;
    this.consultBtn = consultBtn;
    this.priceText = priceText;
    this.goPayButton = goPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.GoPay_TV;
      TextView goPayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goPayTv == null) {
        break missingId;
      }

      // Cast right after the first lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout idPayWay = (LinearLayout) rootView;

      id = R.id.id_pay_way_tv;
      TextView priceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.payPrice_TV;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Repeats the payPrice_TV lookup, so payPriceTv is the same TextView instance as priceTv.
      // Once the first lookup succeeds on this tree, this check cannot break.
      id = R.id.payPrice_TV;
      // No cast is written here. findChildViewById is generic and infers TextView from the
      // declared type, with the same runtime type check as an explicit cast.
      TextView payPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (payPriceTv == null) {
        break missingId;
      }

      // GoPay_TV is looked up again. submitButton, payButton, consultBtn and goPayButton all end
      // up as the same view as goPayTv, so a listener set through one is seen through all.
      id = R.id.GoPay_TV;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.GoPay_TV;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.GoPay_TV;
      TextView consultBtn = ViewBindings.findChildViewById(rootView, id);
      if (consultBtn == null) {
        break missingId;
      }

      id = R.id.payPrice_TV;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.GoPay_TV;
      TextView goPayButton = ViewBindings.findChildViewById(rootView, id);
      if (goPayButton == null) {
        break missingId;
      }

      return new PayWayBinding((LinearLayout) rootView, goPayTv, idPayWay, priceLabel, priceTv
      , payPriceTv, submitButton, payButton, consultBtn, priceText, goPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
