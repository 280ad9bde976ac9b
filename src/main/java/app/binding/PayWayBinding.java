package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds an existing pay-way view. This class has no inflate, so the caller supplies a view already
 * built from the layout.
 */
public final class PayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout idPayWay;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView consultBtn;

  @NonNull
  public final TextView goPayTv;

  @NonNull
  public final TextView goPayButton;

  private PayWayBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText,
      @NonNull LinearLayout idPayWay, @NonNull TextView payPriceTv, @NonNull TextView priceTv,
          @NonNull TextView priceLabel, @NonNull TextView submitButton, @NonNull TextView payButton,
          @NonNull TextView consultBtn, @NonNull TextView goPayTv, @NonNull TextView goPayButton) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.idPayWay = idPayWay;
    this.payPriceTv = payPriceTv;
    this.priceTv = priceTv;
    this.priceLabel = priceLabel;
    this.submitButton = submitButton;
    this.payButton = payButton;
    this.consultBtn = consultBtn;
    this.goPayTv = goPayTv;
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
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // idPayWay is the root itself, not a child lookup. It needs no null check and is the same
      // object getRoot() returns.
      LinearLayout idPayWay = (LinearLayout) rootView;

      id = R.id.id_pay_way_tv;
      TextView payPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payPriceTv == null) {
        break missingId;
      }

      id = R.id.payPrice_TV;
      TextView priceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.consult_btn;
      TextView consultBtn = ViewBindings.findChildViewById(rootView, id);
      if (consultBtn == null) {
        break missingId;
      }

      id = R.id.go_pay_tv;
      TextView goPayTv = ViewBindings.findChildViewById(rootView, id);
      if (goPayTv == null) {
        break missingId;
      }

      id = R.id.go_pay_button;
      TextView goPayButton = ViewBindings.findChildViewById(rootView, id);
      if (goPayButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as idPayWay.
      return new PayWayBinding((LinearLayout) rootView, priceText, idPayWay, payPriceTv, priceTv
      , priceLabel, submitButton, payButton, consultBtn, goPayTv, goPayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
