/*
 * Handles the result WeChat returns for a payment made through the WeChat open SDK. onCreate
 * builds the IWXAPI handle and passes it the launching intent, and later intents sent to the same
 * instance go through onNewIntent. onResp turns the pay result code into a toast, posts EventBus
 * events under fixed tags and closes the screen.
 */
package com.minovio.health.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minovio.health.R;
import com.minovio.health.activity.OrderVerifyActivity3;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.FinalActivity;

import logging.Logger2;

import org.simple.eventbus.EventBus;

/**
 * 微信支付callback
 */
public class WXPayEntryActivity extends FinalActivity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * on this instance.
     */
    private IWXAPI api;

    @Override
    public void initWeight() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechatpay_callback);
        Logger2.c((String) PreferenceHelper.getValue(this, "we_chat_app_id", "YOUR_WECHAT_APP_ID"));
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent reads the callback intent and calls back onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        showToast("onReq, openId = " + req.openId);

    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.c("onPayFinish, errCode = " + resp.errCode);
        Logger2.c(resp.errStr);
        Logger2.c(resp);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String msg = null;
            switch (resp.errCode) {
                case 0:
                    // A cache entry equal to OrderVerifyActivity3's simple name marks a payment
                    // started from that order screen. Removing it means only that one payment gets
                    // the longer device-pickup message, and later payments get the plain success
                    // text.
                    if (CacheUtil.getStringOrDefault(getString(R.string.OrderVerifyActivity3), "").equals(OrderVerifyActivity3.class.getSimpleName())) {
                        CacheUtil.removeKey(getString(R.string.OrderVerifyActivity3));
                        msg = "成功，请到您选择的医院胎监室凭租赁的订单详情页（我-我的订单）领取设备！";
                    } else
                        msg = "成功";

                    // Success is broadcast under the tag "PayCallBack" with an empty payload,
                    // while cancel is broadcast under "PayCancel" with "-2".
                    EventBus.getDefault().post("", "PayCallBack");
                    break;
                case -1:
                    msg = "失败或已支付";
                    break;
                case -2:
                    EventBus.getDefault().post("-2", "PayCancel");
                    msg = "取消";
                    break;
                // Codes other than 0, -1 and -2 leave msg null, so no toast is shown, but the
                // screen still closes.
                default:
                    break;
            }
            if (null != msg) {
                showToast("微信支付" + msg);
            }
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;

        }
    }
}
