/*
 * Right-button handler for the status-"100" dialog from OrderSaveCallback. It dismisses the dialog
 * and starts the payment chosen by the callback's payType, using the saved order id and the
 * server-supplied amount held in the activity's price.
 */
package com.minovio.health.activity;

import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

class PayDialogListener implements TipDialog.ButtonClickListener {
    final OrderSaveCallback callback;
    final TipDialog dialog;
    PayDialogListener(final OrderSaveCallback callback, final TipDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void Onclick(int cid) {
        dialog.dismiss();
        // payType values other than 1 or 2 just close the dialog.
        if (callback.payType == 1) {
            callback.activity.startWeChatPay(callback.activity.getSaveBean().data.orderId, "家庭医生");
        } else if (callback.payType == 2) {
            PaymentManager.getInstance().payAlipayDefault(callback.activity, callback.activity.getSaveBean().data.orderId, "家庭医生是最好的孕儿服务", "家庭医生是最好的孕儿服务", callback.activity.getPrice()+"");
        }
    }
}
