package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Bottom bar of the order screens: price label and value and the pay or submit button. Bound from
 * an include; there is no inflate method.
 */
public final class BottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceLabelTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView goPayTv;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView submitBtn;

  private BottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView priceLabelTv,
      @NonNull TextView priceTv, @NonNull TextView priceValue, @NonNull TextView goPayTv,
      @NonNull TextView payButton, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.priceLabelTv = priceLabelTv;
    this.priceTv = priceTv;
    this.priceValue = priceValue;
    this.goPayTv = goPayTv;
    this.payButton = payButton;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_pay_way_tv;
      TextView priceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTv == null) {
        break missingId;
      }

      id = R.id.payPrice_TV;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.payPrice_TV;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.GoPay_TV;
      TextView goPayTv = ViewBindings.findChildViewById(rootView, id);
      if (goPayTv == null) {
        break missingId;
      }

      id = R.id.GoPay_TV;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.GoPay_TV;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }
      return new BottomBarBinding((LinearLayout) rootView, priceLabelTv, priceTv, priceValue,
          goPayTv, payButton, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
