/*
 * Binds the drug order confirmation screen, whose RelativeLayout root holds eight parts. Five
 * parts are wrapped in nested bindings: the bottom pay bar, the title, the receiver address, the
 * order header and the wallet pay options. Three are plain views: the medicine list, the delivery
 * price text and the scroll view. inflate builds the layout and calls bind. bind resolves the ids
 * in a fixed order and calls each nested bind as soon as its view is found. The first missing id,
 * or an exception from a nested bind, stops the sequence, so a returned instance always has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.R;
import com.minovio.health.widget.basetools.ListviewForScrollView;

public final class DrugConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PayWayBinding bottomBar;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final ListviewForScrollView medicineList;

  @NonNull
  public final ShippingAddressBinding receiverInfo;

  @NonNull
  public final DrugTitleBinding orderHeadBinding;

  @NonNull
  public final WalletPayWaysBinding payBinding;

  @NonNull
  public final TextView deliveryPriceText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private; bind is the only caller and passes only values it has already checked.
   */
  private DrugConfirmOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull PayWayBinding bottomBar,
      @NonNull TitleBarBinding2 titleBar, @NonNull ListviewForScrollView medicineList,
      @NonNull ShippingAddressBinding receiverInfo, @NonNull DrugTitleBinding orderHeadBinding,
      @NonNull WalletPayWaysBinding payBinding, @NonNull TextView deliveryPriceText,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.titleBar = titleBar;
    this.medicineList = medicineList;
    this.receiverInfo = receiverInfo;
    this.orderHeadBinding = orderHeadBinding;
    this.payBinding = payBinding;
    this.deliveryPriceText = deliveryPriceText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrugConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrugConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and every id after the first are written with the fully qualified R, because the
    // unqualified R in this file names a different imported class.
    View root = inflater.inflate(com.minovio.health.R.layout.activity_drug_confirm_an_order,
        parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrugConfirmOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Each nested bind receives only the subtree found under this id and resolves its own
      // children from it.
      PayWayBinding binding_bottomBar = PayWayBinding.bind(bottomBar);

      id = com.minovio.health.R.id.head;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = com.minovio.health.R.id.id_drug_order_list_view;
      ListviewForScrollView medicineList = ViewBindings.findChildViewById(rootView, id);
      if (medicineList == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.order_adress;
      View receiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (receiverInfo == null) {
        break missingId;
      }
      // ShippingAddressBinding.bind casts this view to LinearLayout first, so a receiver block of
      // another type throws ClassCastException here.
      ShippingAddressBinding binding_receiverInfo = ShippingAddressBinding.bind(receiverInfo);

      id = com.minovio.health.R.id.order_head;
      View orderHeadBinding = ViewBindings.findChildViewById(rootView, id);
      if (orderHeadBinding == null) {
        break missingId;
      }
      DrugTitleBinding binding_orderHeadBinding = DrugTitleBinding.bind(orderHeadBinding);

      id = com.minovio.health.R.id.pay_lay;
      View payBinding = ViewBindings.findChildViewById(rootView, id);
      if (payBinding == null) {
        break missingId;
      }
      // Order matters for error reports: a failure in any nested bind is raised before later ids
      // such as peiSongPrice are checked.
      WalletPayWaysBinding binding_payBinding = WalletPayWaysBinding.bind(payBinding);

      id = com.minovio.health.R.id.peiSongPrice;
      TextView deliveryPriceText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceText == null) {
        break missingId;
      }

      id = com.minovio.health.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight parts are resolved, so a root of another
      // type throws ClassCastException, not the missing-view error.
      return new DrugConfirmOrderBinding((RelativeLayout) rootView, binding_bottomBar,
          binding_titleBar, medicineList, binding_receiverInfo, binding_orderHeadBinding,
          binding_payBinding, deliveryPriceText, scrollView);
    }
    // id holds the last id assigned before the failing lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
