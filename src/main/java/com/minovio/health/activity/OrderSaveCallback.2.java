package com.minovio.health.activity;

import android.text.TextUtils;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.widget.TipDialog;
import com.minovio.health.widget.basetools.PaymentManager;

import network.HttpUtil;

import error.RequestError;

import org.simple.eventbus.EventBus;

class OrderSaveCallback implements HttpUtil.ResultCallback {
    final NutritionOrderCreateActivity activity;
    final int payType;

    OrderSaveCallback(NutritionOrderCreateActivity activity, int payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onResponse(String url, String response) {
        activity.setSaveBean(MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class));
        boolean isWalletPayOK = false; //钱包支付标志
        if (activity.getSaveBean().status.equals("200") || activity.getSaveBean().status.equals("1")) {
            if (activity.getWalletPayFlag()) {
                if (activity.getWalletPayMoney() == activity.getNowPrice()) {
                    isWalletPayOK = true;
                }
            }
            if (isWalletPayOK) {
                activity.showToast("余额完成支付");
                EventBus.getDefault().post("", "PayCallBack");
            } else {
                if (activity.getSaveBean() != null) {
                    switch (payType) {
                        case 1:
                            activity.payByWeChat(activity.getSaveBean().data.orderId, "孕期营养综合管理");
                            break;
                        case 2:
                            PaymentManager.getInstance().payAlipayDefault(activity, activity.getSaveBean().data.orderId, "孕期营养管理综合", "孕期营养管理综合", "" + activity.getPayPrice());
                            break;
                    }
                } else {
                    activity.showToast("订单创建失败,请重试");
                }
            }
        } else if (TextUtils.equals("100", activity.getSaveBean().status)) {
            activity.setPayPrice(Double.parseDouble(activity.getSaveBean().data.payAmount)); //用户需要支付的金额
            TipDialog tipDialog = new TipDialog(activity);
            tipDialog.show();
            tipDialog.setTitleText(activity.getSaveBean().msg);
            tipDialog.hideMessage();
            tipDialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
                @Override
                public void Onclick(int which) {
                    tipDialog.dismiss();
                }
            });
            tipDialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
                @Override
                public void Onclick(int which) {
                    tipDialog.dismiss();
                    switch (payType) {
                        case 1:
                            activity.payByWeChat(activity.getSaveBean().data.orderId, "孕期营养综合管理");
                            break;
                        case 2:
                            PaymentManager.getInstance().payAlipayDefault(activity, activity.getSaveBean().data.orderId, "孕期营养综合管理", "孕期营养综合管理", "" + activity.getPayPrice());
                            break;
                    }
                }
            });
        } else {
            activity.showToast(activity.getSaveBean().msg);
        }
    }

    @Override
    public void onErrorResponse(String url, RequestError errorMsg) {

    }
}
