/*
 * Handles the server reply to the order-save request. It stores the parsed OrderSaveBean on the
 * activity, then finishes a wallet-only payment or starts WeChat or Alipay. For status "100" it
 * instead shows a dialog that asks the user to confirm paying the server's amount. Status "200" or
 * "1" counts as success, and any other status shows the server message.
 */
package com.minovio.health.activity;

import android.text.TextUtils;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

import network.RequestError;

import logging.Logger2;

import network.HttpUtil;

import org.simple.eventbus.EventBus;

class OrderSaveCallback implements HttpUtil.ResultCallback {
    final NutritionBloodSugarOrderCreateActivity activity;
    /**
     * 1 starts WeChat and 2 starts Alipay; any other value starts no payment.
     */
    final int payType;

    OrderSaveCallback(final NutritionBloodSugarOrderCreateActivity activity, final int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onErrorResponse(String url, RequestError error) {
        Logger2.log(url);
        Logger2.log(error.getMessage());
        // Only the error is logged; no order state on the activity changes.
        activity.showToast("订单创建失败,请重试");
    }

    @Override
    public void onResponse(String url, String response) {
        Logger2.log(url);
        Logger2.log(response);
        // The bean is stored first because updataList and the dialog listeners later read the
        // order id from the activity.
        activity.setSaveBean(MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class));
        if (activity.getSaveBean().status.equals("200") || activity.getSaveBean().status.equals("1")) {
            // Exact double equality holds only when onCheckedChanged set walletPayMoney to
            // now_price itself, meaning the wallet covers the full price.
            if (activity.isWalletPay() && activity.getWalletPayMoney() == activity.getNowPrice()) {
                activity.showToast("余额完成支付");
                EventBus.getDefault().post("", "PayCallBack");
            } else if (activity.getSaveBean() != null) {
                if (payType == 1) {
                    activity.startWeChatPay(activity.getSaveBean().data.orderId, "孕期血糖管理");
                } else if (payType == 2) {
                    // The amount is mPrice, the remainder after the wallet deduction, such as
                    // 69.54 sent as "69.54".
                    PaymentManager.getInstance().payAlipayDefault(activity, activity.getSaveBean().data.orderId, "孕期血糖管理", "孕期血糖管理", activity.getPrice() + "");
                }
            } else {
                activity.showToast("订单创建失败,请重试");
            }
        } else {
            if (TextUtils.equals("100", activity.getSaveBean().status)) {
                // The server's payAmount replaces mPrice, so the dialog's pay button charges that
                // amount.
                activity.setPrice(Double.parseDouble(activity.getSaveBean().data.payAmount));
                final TipDialog dialog = new TipDialog(activity);
                dialog.show();
                dialog.setTitleText(activity.getSaveBean().msg);
                dialog.hideMessage();
                dialog.setLeftButton("取消", new CancelDialogListener(this, dialog));
                dialog.setRightButton("去支付", new PayDialogListener(this, dialog));
            } else {
                activity.showToast(activity.getSaveBean().msg);
            }
        }
    }
}
