/*
 * Inflates or binds the fragment_pay4report_orderverify layout, whose root is a ConstraintLayout,
 * and exposes fourteen distinct views found by id. bind searches under the root for each id in a
 * fixed order and throws a NullPointerException naming the first absent one. After the fourteen
 * primary lookups it repeats seven of the ids to fill alias fields. Each alias and its primary
 * field therefore refer to one view. The private constructor sets all twenty-one fields once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;
import com.minovio.health.utils.systemscreen.StatusBarHeightView;
import com.minovio.health.widget.basetools.BaseTitle;

/**
 * This class contains references to the Views in the fragment_pay4report_orderverify
 * layout, making it easier and safer to access them. The names the report payment uses are the
 * views OrderVerifyPayFragment names: wechatPayLayout/alipayPayLayout the orderVerify*PayLlay
 * views, wechatPayCheck/alipayPayCheck the orderVerify*Chtv views, extraLayout infoLayout,
 * amountText discountPrice and payButton apyBtn.
 */
public final class OrderVerifyBinding implements ViewBinding {
  /**
   * getRoot returns this field, typed as ConstraintLayout, so bind only succeeds on a root view of
   * that type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView apyBtn;

  @NonNull
  public final BaseTitle baseTitle;

  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final CheckedTextView orderVerifyAlipayChtv2;

  @NonNull
  public final LinearLayout orderVerifyAlipayPayLlay2;

  @NonNull
  public final CheckedTextView orderVerifyWechatChtv1;

  @NonNull
  public final LinearLayout orderVerifyWechatPayLlay1;

  @NonNull
  public final TextView orderinfo;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView payLabelText;

  @NonNull
  public final StatusBarHeightView statusbar2;

  @NonNull
  public final TextView tipsPrice;

  @NonNull
  public final LinearLayout wechatPayLayout;

  @NonNull
  public final LinearLayout alipayPayLayout;

  @NonNull
  public final ConstraintLayout extraLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final CheckedTextView wechatPayCheck;

  @NonNull
  public final CheckedTextView alipayPayCheck;

  /**
   * Private, so instances come only from bind, which supplies each argument only after finding it
   * non-null under root.
   */
  private OrderVerifyBinding(@NonNull ConstraintLayout root, @NonNull TextView apyBtn,
      @NonNull BaseTitle baseTitle, @NonNull TextView discountPrice,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView orderName,
      @NonNull CheckedTextView orderVerifyAlipayChtv2,
      @NonNull LinearLayout orderVerifyAlipayPayLlay2,
      @NonNull CheckedTextView orderVerifyWechatChtv1,
      @NonNull LinearLayout orderVerifyWechatPayLlay1, @NonNull TextView orderinfo,
      @NonNull TextView originalPrice, @NonNull TextView payLabelText,
      @NonNull StatusBarHeightView statusbar2, @NonNull TextView tipsPrice,
          @NonNull LinearLayout wechatPayLayout, @NonNull LinearLayout alipayPayLayout,
          @NonNull ConstraintLayout extraLayout, @NonNull TextView amountText,
          @NonNull TextView payButton, @NonNull CheckedTextView wechatPayCheck,
          @NonNull CheckedTextView alipayPayCheck) {
    this.root = root;
    this.apyBtn = apyBtn;
    this.baseTitle = baseTitle;
    this.discountPrice = discountPrice;
    this.infoLayout = infoLayout;
    this.orderName = orderName;
    this.orderVerifyAlipayChtv2 = orderVerifyAlipayChtv2;
    this.orderVerifyAlipayPayLlay2 = orderVerifyAlipayPayLlay2;
    this.orderVerifyWechatChtv1 = orderVerifyWechatChtv1;
    this.orderVerifyWechatPayLlay1 = orderVerifyWechatPayLlay1;
    this.orderinfo = orderinfo;
    this.originalPrice = originalPrice;
    this.payLabelText = payLabelText;
    this.statusbar2 = statusbar2;
    this.tipsPrice = tipsPrice;
    this.wechatPayLayout = wechatPayLayout;
    this.alipayPayLayout = alipayPayLayout;
    this.extraLayout = extraLayout;
    this.amountText = amountText;
    this.payButton = payButton;
    this.wechatPayCheck = wechatPayCheck;
    this.alipayPayCheck = alipayPayCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind, directly or through inflate.
    return root;
  }

  @NonNull
  public static OrderVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root that bind casts,
    // since with true it would return parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pay4report_orderverify, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so a caller passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderVerifyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in this order, and the first null breaks out with id naming it; later ids are
    // not checked in that call.
    missingId: {
      id = R.id.apyBtn;
      TextView apyBtn = ViewBindings.findChildViewById(rootView, id);
      if (apyBtn == null) {
        break missingId;
      }

      id = R.id.baseTitle;
      // BaseTitle is bound as a plain view, not through a nested binding, so this field is the
      // widget itself.
      BaseTitle baseTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.discountPrice;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      // bind only locates the CheckedTextViews and sets no checked state, leaving whatever the
      // layout declares.
      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView orderVerifyAlipayChtv2 = ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyAlipayChtv2 == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout orderVerifyAlipayPayLlay2 = ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyAlipayPayLlay2 == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView orderVerifyWechatChtv1 = ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyWechatChtv1 == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout orderVerifyWechatPayLlay1 = ViewBindings.findChildViewById(rootView, id);
      if (orderVerifyWechatPayLlay1 == null) {
        break missingId;
      }

      id = R.id.orderinfo;
      TextView orderinfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfo == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      // The view with id payTypeTips is exposed under the field name payLabelText.
      id = R.id.payTypeTips;
      TextView payLabelText = ViewBindings.findChildViewById(rootView, id);
      if (payLabelText == null) {
        break missingId;
      }

      id = R.id.statusbar2;
      StatusBarHeightView statusbar2 = ViewBindings.findChildViewById(rootView, id);
      if (statusbar2 == null) {
        break missingId;
      }

      id = R.id.tipsPrice;
      TextView tipsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tipsPrice == null) {
        break missingId;
      }

      // From here on, every id repeats one already found above; on the unchanged tree
      // findChildViewById returns the same view again, so these checks pass whenever the matching
      // earlier check passed.
      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout wechatPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayLayout == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout alipayPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayPayLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // discountPrice is looked up a second time for amountText, so text set through amountText
      // appears in the same view that discountPrice holds.
      id = R.id.discountPrice;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.apyBtn;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView wechatPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayCheck == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView alipayPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (alipayPayCheck == null) {
        break missingId;
      }

      // The argument list must follow the constructor's parameter order exactly, because many
      // neighbouring parameters share TextView, LinearLayout or CheckedTextView types, and a swap
      // would compile and bind the wrong view.
      return new OrderVerifyBinding((ConstraintLayout) rootView, apyBtn, baseTitle, discountPrice,
          infoLayout, orderName, orderVerifyAlipayChtv2, orderVerifyAlipayPayLlay2,
          orderVerifyWechatChtv1, orderVerifyWechatPayLlay1, orderinfo, originalPrice, payLabelText,
          statusbar2, tipsPrice, wechatPayLayout, alipayPayLayout, extraLayout, amountText,
              payButton, wechatPayCheck, alipayPayCheck);
    }
    // Reached only via break; the message carries the resource name, not the field name, e.g.
    // ending in id/payTypeTips when payLabelText's view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
