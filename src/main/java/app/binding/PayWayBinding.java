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
  public final TextView GoPayTV;

  @NonNull
  public final LinearLayout idPayWay;

  @NonNull
  public final TextView idPayWayTv;

  @NonNull
  public final TextView payPriceTV;

  private PayWayBinding(@NonNull LinearLayout rootView, @NonNull TextView GoPayTV,
      @NonNull LinearLayout idPayWay, @NonNull TextView idPayWayTv, @NonNull TextView payPriceTV) {
    this.rootView = rootView;
    this.GoPayTV = GoPayTV;
    this.idPayWay = idPayWay;
    this.idPayWayTv = idPayWayTv;
    this.payPriceTV = payPriceTV;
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
      TextView GoPayTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (GoPayTV == null) {
        break missingId;
      }

      // idPayWay is the root itself, not a child lookup. It needs no null check and is the same
      // object getRoot() returns.
      LinearLayout idPayWay = (LinearLayout) rootView;

      id = R.id.id_pay_way_tv;
      TextView idPayWayTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idPayWayTv == null) {
        break missingId;
      }

      id = R.id.payPrice_TV;
      TextView payPriceTV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payPriceTV == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as idPayWay.
      return new PayWayBinding((LinearLayout) rootView, GoPayTV, idPayWay, idPayWayTv, payPriceTV
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
