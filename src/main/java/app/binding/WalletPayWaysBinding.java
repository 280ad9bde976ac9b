/*
 * Binds a payment-method chooser: a wallet balance and switch, WeChat and Alipay options each with
 * a layout and a CheckedTextView, a chooser label, hint and agreement layouts, and a tip text.
 * bind fills nineteen fields but looks up only eleven distinct ids. Several public fields
 * therefore hold the very same view object, and a change made through one alias shows through all
 * of them. There is no inflate; bind expects an existing tree with a LinearLayout root and throws
 * naming the first id it cannot find.
 */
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

public final class WalletPayWaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same view object as walletBalanceTv and walletBalanceText.
   */
  @NonNull
  public final TextView balanceValue;

  /**
   * Same view as aliPayCheck; both resolve orderVerifyAlipayChtv2.
   */
  @NonNull
  public final CheckedTextView alipayCheck;

  /**
   * Same view as aliPayLayout.
   */
  @NonNull
  public final LinearLayout alipayLayout;

  /**
   * Same view as weChatCheck.
   */
  @NonNull
  public final CheckedTextView wechatCheck;

  /**
   * Same view as weChatLayout.
   */
  @NonNull
  public final LinearLayout wechatLayout;

  /**
   * switchButton, walletSwitch and walletCheck are one SwitchButton, so checked state changed
   * through one is seen through the other two.
   */
  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView walletBalanceTv;

  @NonNull
  public final TextView paywaysChoose;

  /**
   * The only field bound to walletRL.
   */
  @NonNull
  public final RelativeLayout walletLayout;

  @NonNull
  public final TextView walletBalanceText;

  @NonNull
  public final LinearLayout weChatLayout;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final SwitchButton walletSwitch;

  @NonNull
  public final CheckedTextView weChatCheck;

  @NonNull
  public final CheckedTextView aliPayCheck;

  @NonNull
  public final LinearLayout payHintLay;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final LinearLayout agreementLay;

  @NonNull
  public final SwitchButton walletCheck;

  private WalletPayWaysBinding(@NonNull LinearLayout root, @NonNull TextView balanceValue,
      @NonNull CheckedTextView alipayCheck, @NonNull LinearLayout alipayLayout,
      @NonNull CheckedTextView wechatCheck, @NonNull LinearLayout wechatLayout,
      @NonNull SwitchButton switchButton, @NonNull TextView walletBalanceTv,
      @NonNull TextView paywaysChoose, @NonNull RelativeLayout walletLayout,
      @NonNull TextView walletBalanceText, @NonNull LinearLayout weChatLayout,
          @NonNull LinearLayout aliPayLayout, @NonNull SwitchButton walletSwitch,
          @NonNull CheckedTextView weChatCheck, @NonNull CheckedTextView aliPayCheck,
          @NonNull LinearLayout payHintLay, @NonNull TextView tipTv,
          @NonNull LinearLayout agreementLay, @NonNull SwitchButton walletCheck) {
    this.root = root;
    this.balanceValue = balanceValue;
    this.alipayCheck = alipayCheck;
    this.alipayLayout = alipayLayout;
    this.wechatCheck = wechatCheck;
    this.wechatLayout = wechatLayout;
    this.switchButton = switchButton;
    this.walletBalanceTv = walletBalanceTv;
    this.paywaysChoose = paywaysChoose;
    this.walletLayout = walletLayout;
    this.walletBalanceText = walletBalanceText;
    this.weChatLayout = weChatLayout;
    this.aliPayLayout = aliPayLayout;
    this.walletSwitch = walletSwitch;
    this.weChatCheck = weChatCheck;
    this.aliPayCheck = aliPayCheck;
    this.payHintLay = payHintLay;
    this.tipTv = tipTv;
    this.agreementLay = agreementLay;
    this.walletCheck = walletCheck;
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
      // orderVerifyWechatChtv1 becomes wechatCheck; walletBalanceTv and walletBalanceText are the
      // balance_value view.
      id = R.id.orderVerifyAlipayChtv2;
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

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, R.id.switchButton);
      if (switchButton == null) {
        break missingId;
      }

      // Second lookup of balance_value; it returns the view already found, so it cannot fail once
      // the first lookup succeeded.
      id = R.id.balance_value;
      TextView walletBalanceTv = ViewBindings.findChildViewById(rootView, R.id.balance_value);
      if (walletBalanceTv == null) {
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

      // Third lookup of balance_value, again yielding the same view.
      id = R.id.balance_value;
      TextView walletBalanceText = ViewBindings.findChildViewById(rootView, R.id.balance_value);
      if (walletBalanceText == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatPayLlay1;
      // From here on the lookup passes id itself instead of repeating the constant, so the id
      // searched and the id reported on failure cannot drift apart.
      LinearLayout weChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (weChatLayout == null) {
        break missingId;
      }

      // This and the next three lookups repeat ids already found above, so their null checks
      // cannot trigger at this point.
      id = R.id.orderVerifyAlipayPayLlay2;
      LinearLayout aliPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton walletSwitch = ViewBindings.findChildViewById(rootView, id);
      if (walletSwitch == null) {
        break missingId;
      }

      id = R.id.orderVerifyWechatChtv1;
      CheckedTextView weChatCheck = ViewBindings.findChildViewById(rootView, id);
      if (weChatCheck == null) {
        break missingId;
      }

      id = R.id.orderVerifyAlipayChtv2;
      CheckedTextView aliPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (aliPayCheck == null) {
        break missingId;
      }

      // First id not seen earlier since walletRL; a missing hint, tip or agreement view is
      // reported from here on.
      id = R.id.pay_hint_lay;
      LinearLayout payHintLay = ViewBindings.findChildViewById(rootView, id);
      if (payHintLay == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.agreement_lay;
      LinearLayout agreementLay = ViewBindings.findChildViewById(rootView, id);
      if (agreementLay == null) {
        break missingId;
      }

      // Third lookup of switchButton; reaching it means all eleven distinct ids were found.
      id = R.id.switchButton;
      SwitchButton walletCheck = ViewBindings.findChildViewById(rootView, id);
      if (walletCheck == null) {
        break missingId;
      }

      // Arguments must match the constructor parameters one for one. Many arguments share a type,
      // so a swapped pair would still compile and silently bind the wrong view to a field.
      return new WalletPayWaysBinding((LinearLayout) rootView, balanceValue, alipayCheck,
          alipayLayout, wechatCheck, wechatLayout, switchButton, walletBalanceTv, paywaysChoose,
          walletLayout, walletBalanceText, weChatLayout, aliPayLayout, walletSwitch, weChatCheck,
              aliPayCheck, payHintLay, tipTv, agreementLay, walletCheck);
    }
    // A missing balance_value is reported at its first lookup, never at the later repeats.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
