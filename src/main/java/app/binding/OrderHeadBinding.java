package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

/**
 * Head of the order confirmation screen, showing the order type. Bound from an include; there is no
 * inflate method.
 */
public final class OrderHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderTypeTv;

  private OrderHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView orderTypeTv) {
    this.rootView = rootView;
    this.orderTypeTv = orderTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_type_tv;
      TextView orderTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeTv == null) {
        break missingId;
      }
      return new OrderHeadBinding((LinearLayout) rootView, orderTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
