package app.binding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.minovio.health.R;

/**
 * Binds the pay-ways layout: a balance line, a wallet row with a switch, and Alipay and WeChat
 * rows with check marks. All ten child views are required.
 */
public final class WalletPayWaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final CheckedTextView alipayCheck;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final CheckedTextView wechatCheck;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView paysTitle;

  @NonNull
  public final TextView paywaysChoose;

  @NonNull
  public final RelativeLayout walletLayout;

  @NonNull
  public final TextView walletText;

  private WalletPayWaysBinding(@NonNull LinearLayout root, @NonNull TextView balanceValue,
      @NonNull CheckedTextView alipayCheck, @NonNull LinearLayout alipayLayout,
      @NonNull CheckedTextView wechatCheck, @NonNull LinearLayout wechatLayout,
      @NonNull SwitchButton switchButton, @NonNull TextView paysTitle,
      @NonNull TextView paywaysChoose, @NonNull RelativeLayout walletLayout,
      @NonNull TextView walletText) {
    this.root = root;
    this.balanceValue = balanceValue;
    this.alipayCheck = alipayCheck;
    this.alipayLayout = alipayLayout;
    this.wechatCheck = wechatCheck;
    this.wechatLayout = wechatLayout;
    this.switchButton = switchButton;
    this.paysTitle = paysTitle;
    this.paywaysChoose = paywaysChoose;
    this.walletLayout = walletLayout;
    this.walletText = walletText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WalletPayWaysBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, R.id.balance_value);
      if (balanceValue == null) {
        break missingId;
      }

      // Field names replace the layout ids: orderVerifyAlipayChtv2 becomes alipayCheck,
      // orderVerifyWechatChtv1 becomes wechatCheck, and textView10 becomes paysTitle.
      id = R.id.orderVerifyAlipayChtv2;
      // Typed as CheckedTextView, so a plain TextView under this id would make the lookup throw
      // ClassCastException here.
      CheckedTextView alipayCheck = ViewBindings.findChildViewById(rootView, R.id.orderVerifyAlipayChtv2);
      if (alipayCheck == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout alipayLayout = ViewBindings.findChildViewById(rootView, R.id.orderVerifyAlipayPayLlay2);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView wechatCheck = ViewBindings.findChildViewById(rootView, R.id.orderVerifyWechatChtv1);
      if (wechatCheck == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      LinearLayout wechatLayout = ViewBindings.findChildViewById(rootView, R.id.orderVerifyWechatPayLlay1);
      if (wechatLayout == null) {
        break missingId;
      }

      // This is the kyleduo SwitchButton, not the platform Switch; the layout must declare that
      // class under this id.
      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, R.id.switchButton);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView paysTitle = ViewBindings.findChildViewById(rootView, R.id.textView10);
      if (paysTitle == null) {
        break missingId;
      }

      id = R.id.tv_payways_choose;
      TextView paywaysChoose = ViewBindings.findChildViewById(rootView, R.id.tv_payways_choose);
      if (paywaysChoose == null) {
        break missingId;
      }

      id = R.id.walletRL;
      RelativeLayout walletLayout = ViewBindings.findChildViewById(rootView, R.id.walletRL);
      if (walletLayout == null) {
        break missingId;
      }

      id = R.id.walletTv;
      TextView walletText = ViewBindings.findChildViewById(rootView, R.id.walletTv);
      if (walletText == null) {
        break missingId;
      }

      // Many arguments share types (TextView, CheckedTextView, LinearLayout), so a reordering here
      // compiles but binds the wrong views.
      return new WalletPayWaysBinding((LinearLayout) rootView, balanceValue, alipayCheck,
          alipayLayout, wechatCheck, wechatLayout, switchButton, paysTitle, paywaysChoose,
          walletLayout, walletText);
    }
    // Only the first missing id in lookup order is reported, e.g. balance_value if every view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
