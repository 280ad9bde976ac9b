package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minovio.health.R;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Payment choice: Alipay and WeChat rows with their check boxes and the wallet switch with its
 * balance. Bound from an include; there is no inflate method.
 */
public final class PayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView llAlipay;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final TextView llWeChat;

  @NonNull
  public final CheckBox cbWeChat;

  @NonNull
  public final SwitchButton switchWallet;

  @NonNull
  public final TextView tvWalletBalance;

  private PayBinding(@NonNull LinearLayout rootView, @NonNull TextView llAlipay,
      @NonNull CheckBox cbAlipay, @NonNull TextView llWeChat, @NonNull CheckBox cbWeChat,
      @NonNull SwitchButton switchWallet, @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.cbAlipay = cbAlipay;
    this.llWeChat = llWeChat;
    this.cbWeChat = cbWeChat;
    this.switchWallet = switchWallet;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_alipay;
      TextView llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.ll_we_chat;
      TextView llWeChat = ViewBindings.findChildViewById(rootView, id);
      if (llWeChat == null) {
        break missingId;
      }

      id = R.id.cb_we_chat;
      CheckBox cbWeChat = ViewBindings.findChildViewById(rootView, id);
      if (cbWeChat == null) {
        break missingId;
      }

      id = R.id.switch_wallet;
      SwitchButton switchWallet = ViewBindings.findChildViewById(rootView, id);
      if (switchWallet == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }
      return new PayBinding((LinearLayout) rootView, llAlipay, cbAlipay, llWeChat, cbWeChat,
          switchWallet, tvWalletBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
