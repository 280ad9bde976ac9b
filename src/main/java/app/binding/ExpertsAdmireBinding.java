/*
 * Binds the activity_experts_say_admire layout to typed fields. Three included sections are
 * wrapped in nested bindings: a PayWayBinding, a TitleBarBinding2 and a WalletPayWaysBinding. bind
 * checks each ID in order, and each nested bind runs as soon as its view is found. A null result
 * at any step leaves the labelled block and raises NullPointerException naming that ID. The
 * inflate overloads differ only in whether a parent is used; both end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewFinder;

import com.minovio.health.R;
import androidx.viewbinding.ViewBindings;

public final class ExpertsAdmireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view found under xpopup's bottom ID.
   */
  @NonNull
  public final PayWayBinding bottomBar;

  @NonNull
  public final TextView customPrice;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WalletPayWaysBinding payWay;

  @NonNull
  public final GridView priceList;

  /**
   * Filled from the same doctorName ID that doctorName uses, through a different lookup helper.
   */
  @NonNull
  public final TextView extraInfoTv;

  /**
   * Takes nine values, one per field including the root; the argument order in bind must match
   * this list.
   */
  private ExpertsAdmireBinding(@NonNull RelativeLayout rootView, @NonNull PayWayBinding bottomBar,
      @NonNull TextView customPrice, @NonNull TextView doctorName,
          @NonNull TitleBarBinding2 titleBar,
      @NonNull TextView titleTv, @NonNull WalletPayWaysBinding payWay,
      @NonNull GridView priceList, @NonNull TextView extraInfoTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.customPrice = customPrice;
    this.doctorName = doctorName;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.payWay = payWay;
    this.priceList = priceList;
    this.extraInfoTv = extraInfoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertsAdmireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertsAdmireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.activity_experts_say_admire, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertsAdmireBinding bind(@NonNull View rootView) {
    // The block is left at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Uses xpopup's R class for the ID, unlike most lookups in this method.
      id = com.lxj.xpopup.R.id.bottom;
      View bottomBar = ViewFinder.findChildById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      PayWayBinding binding_bottomBar = PayWayBinding.bind(bottomBar);

      id = R.id.customPrice;
      TextView customPrice = ViewFinder.findChildById(rootView, id);
      if (customPrice == null) {
        break missingId;
      }

      id = R.id.doctorName;
      TextView doctorName = ViewFinder.findChildById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      // The title bar sits under the head ID, and the found view is wrapped at once.
      id = R.id.head;
      View titleBar = ViewFinder.findChildById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      // letterTitle is stored as titleTv.
      id = R.id.letterTitle;
      TextView titleTv = ViewFinder.findChildById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // pay_lay holds the wallet payment section, which WalletPayWaysBinding.bind wraps.
      id = R.id.pay_lay;
      View payWay = ViewFinder.findChildById(rootView, id);
      if (payWay == null) {
        break missingId;
      }
      WalletPayWaysBinding binding_payWay = WalletPayWaysBinding.bind(payWay);

      id = R.id.priceGridView;
      GridView priceList = ViewFinder.findChildById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      // Repeats the doctorName ID, looked up through androidx ViewBindings.findChildViewById
      // instead of ViewFinder.
      id = R.id.doctorName;
      TextView extraInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoTv == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root has another type.
      return new ExpertsAdmireBinding((RelativeLayout) rootView, binding_bottomBar, customPrice,
          doctorName, binding_titleBar, titleTv, binding_payWay, priceList, extraInfoTv);
    }
    // For example, a tree without priceGridView gives a message ending in id/priceGridView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
