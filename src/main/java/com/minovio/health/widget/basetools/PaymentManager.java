/*
 * Runs Alipay and WeChat Pay checkouts for an order. Each flow posts the order ID and user token
 * to the server, parses the signed reply with the application's Gson, and passes it to the payment
 * SDK. For Alipay, the signing data becomes an order string that is paid on a background thread,
 * and its raw result returns to a main-looper Handler as message 1. For WeChat, the reply fills
 * the shared payReq field and queues message 2, so the same Handler sends it through the WeChat
 * API. The single instance is created lazily and reads the application object once, in its
 * constructor.
 */
package com.minovio.health.widget.basetools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import pay.PayResult;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.protocol.model.OrderVerifyAlipayBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.utils.CommonUtil;
import network.RequestError;
import logging.Logger2;
import app.download.LogUtil;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import app.request.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.simple.eventbus.EventBus;

/** 支付管理器
 */
public class PaymentManager {
    private MinoVioApplication application;
    private PayReq payReq;
    private static PaymentManager instance;
    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return the
     * cached one.
     */
    public static synchronized PaymentManager getInstance(){
        if(instance==null){
            instance = new PaymentManager();
        }
        return instance;
    }

    /**
     * Bound to the main Looper so that toasts and SDK calls run on the UI thread, even when the
     * message comes from the Alipay worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw string returned by PayTask.pay; only its status code
                    // decides the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(application, "支付成功", Toast.LENGTH_SHORT).show();
                        // Subscribers registered for the tag PayCallBack receive an empty string
                        // on success; no event is posted for the pending or failed cases.
                        EventBus.getDefault().post("", "PayCallBack");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "支付结果确认中"
                        Toast.makeText(application, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // "支付失败"；
                        Log.d("alipay", "handleMessage: resultStatus="+resultStatus);
                        // Every other status, including a null one, ends here and is logged before
                        // the cancel toast.
                        LogUtil.logError("alipay", "handleMessage: resultStatus="+resultStatus);
                        Toast.makeText(application, "已取消", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 2: {
                    // payReq is written by the WeChat response callbacks before this message is
                    // queued; if none has been built yet, the message does nothing.
                    if (payReq != null) {
                        application.getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        application.getWxApi().sendReq(payReq);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public PaymentManager() {
        application = MinoVioApplication.getInstance();
    }

    /**
     * 支付宝直接到支付宝支付页面支付
     * @param activity 上下文，用于调用支付宝
     * @param orderId 订单ID
     * @param productName 产品名
     * @param productDesc 描述
     * @param price 价格
     */
    public void payAlipay(BaseActivity activity, String orderId, String productName, String productDesc, String price) {
        payAlipayDefault(activity, orderId, productName, productDesc, price);
    }

    /**使用默认的支付路径发起支付
     */
    public <T extends BaseActivity>void payAlipayDefault(T activity, String orderId, String productName, String productDesc, String price) {
        requestAlipayOrder(activity, orderId, productName, productDesc, price, "mom");
    }

    /**请求支付宝订单，并完成支付宝支付
     */
    public <T extends BaseActivity> void requestAlipayOrder(final T activity, final String orderId, final String productName, final String productDesc, final String price, final String jump_from){
        // The request carries the user token, productDesc as body, productName as subject, the
        // fixed source mom and a 30m payment timeout; the order ID is sent both here and in the
        // URL.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("service", "mobile.securitypay.pay");
        params.put("body", productDesc);
        params.put("subject", productName);
        params.put("from", "mom");
        params.put("orderId", orderId);
        params.put("itBPay", "30m");
        // Sandbox mode is requested for non-release builds and for release builds flagged as test;
        // only a release build that is not a test build omits it.
        if(!AppConfig.isRelease){
            params.put("sandbox", 1);
        }else {
            if(AppConfig.isTest){
                params.put("sandbox", 1);
            }
        }
        Logger2.log(params);
        LogUtil.logInfo("PayTool", params);
        // The order ID is appended to the verify URL; a reply that Gson parses to null stops the
        // flow without any message.
        HttpUtil.postWithDialog(ApiUrls.ORDER_VERIFY_ALIPAY + orderId, params, activity, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                Log.d("alipay", "onResponse: url="+url+", response="+response);
                LogUtil.logError("alipay", "onResponse: url="+url+", response="+response);
                OrderVerifyAlipayBean orderVerifyAlipayBean = application.getGson().fromJson(response, OrderVerifyAlipayBean.class);
                if(orderVerifyAlipayBean!=null){
                    PaymentManager.this.startAlipaySdk(activity, orderVerifyAlipayBean);
                }
            }
        });
    }

    /**执行支付宝支付
     */
    private <T extends BaseActivity> void startAlipaySdk(final T activity, OrderVerifyAlipayBean orderVerifyAlipayBean) {
        // The final order string is the quoted field list, then the URL-encoded sign and the sign
        // type, both quoted, e.g. partner="p"&…&it_b_pay="30m"&sign="a%2Bb"&sign_type="t" for a
        // sign of a+b.
        String orderParamsAD = buildAlipayParams(orderVerifyAlipayBean);

        String sign = orderVerifyAlipayBean.sign;
        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // fire; if it did, the unencoded sign would be used.
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String orderInfo = orderParamsAD + "&sign=\"" + sign + "\"&" + "sign_type=\""+orderVerifyAlipayBean.sign_type+"\"";

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
        		// PayTask.pay blocks until the user leaves the payment page, so it runs on a new
        		// thread and reports back through the main-thread handler as message 1.
        		final String resultStr = new PayTask(activity).pay(orderInfo, true);
                Message msg=new Message();
                msg.what=1;
                msg.obj=resultStr;
                handler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }

    /**构建支付宝参数
     * @param orderVerifyAlipayBean 支付宝订单需要的参数Bean
     */
    private String buildAlipayParams(OrderVerifyAlipayBean orderVerifyAlipayBean) {
        // Fields are joined with & in a fixed order, and each value is wrapped in double quotes; a
        // null bean field becomes the literal text null inside its quotes.
        String orderParamsAD = "partner=" + "\"" + orderVerifyAlipayBean.partner + "\"";
        orderParamsAD += "&seller_id=" + "\"" + orderVerifyAlipayBean.seller_id + "\"";
        orderParamsAD += "&out_trade_no=" + "\"" + orderVerifyAlipayBean.out_trade_no + "\"";
        orderParamsAD += "&subject=" + "\"" + orderVerifyAlipayBean.subject + "\"";
        orderParamsAD += "&body=" + "\"" + orderVerifyAlipayBean.body + "\"";
        orderParamsAD += "&total_fee=" + "\"" + orderVerifyAlipayBean.total_fee + "\"";
        orderParamsAD += "&notify_url=" + "\"" + orderVerifyAlipayBean.notify_url + "\"";
        orderParamsAD += "&service=" + "\"" + orderVerifyAlipayBean.service + "\"";
        orderParamsAD += "&payment_type=" + "\"" + orderVerifyAlipayBean.payment_type + "\"";
        orderParamsAD += "&_input_charset=" + "\"" + orderVerifyAlipayBean._input_charset + "\"";
        orderParamsAD += "&it_b_pay=" + "\"" + orderVerifyAlipayBean.it_b_pay + "\"";
        return orderParamsAD;
    }

    /**
     * 微信支付
     * @param activity 发起支付的Activity
     * @param orderId 订单ID
     * @param productNameAndDesc 产品名和描述
     * @param jump_from 跳转来源
     */
    public <T extends BaseActivity> void payWeChat(final T activity, String orderId, final String productNameAndDesc, String jump_from) {
        // The body field is sent only when a non-empty description is given; jump_from is sent as
        // from.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if(!TextUtils.isEmpty(productNameAndDesc)) {
            params.put("body", productNameAndDesc);
        }
        if(!AppConfig.isRelease){
            params.put("sandbox", 1);
        }else {
            if(AppConfig.isTest){
                params.put("sandbox", 1);
            }
        }
        params.put("from", jump_from);
        Logger2.log(params);
        LogUtil.logInfo("",params);
        HttpUtil.post(ApiUrls.ORDER_VERIFY_WECHAT+orderId, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag,RequestError error) {
                // When the error has a message, two toasts are shown: the message itself, then a
                // hint to finish paying from the order page.
                if(error!=null&& !TextUtils.isEmpty(error.getMessage())){
                    activity.showToast(error.getMessage());
                    activity.showToast("支付失败, 请前往我的订单页完成支付");
                }else {
                    activity.showToast("支付失败");
                }
            }

            @Override
            public void onResponse(String tag,String json) {
                Logger2.log(tag);
                Logger2.log(json);
                LogUtil.logDebug("PayTool", tag);
                LogUtil.logDebug("PayTool", json);
                OrderVerifyWeChatBean weChatBean = application.getGson().fromJson(json, OrderVerifyWeChatBean.class);
                // Only an OK response builds a new PayReq; the numeric timestamp becomes text
                // through string concatenation.
                if(weChatBean!=null&&weChatBean.isResponseOk()){
                    activity.showToast("weChatBean != null && weChatBean.isResponseOk()");
                    payReq = new PayReq();
                    payReq.appId = weChatBean.data.appid;
                    payReq.partnerId = weChatBean.data.partnerid;
                    payReq.prepayId = weChatBean.data.prepayid;
                    payReq.nonceStr = weChatBean.data.nonce_str;
                    payReq.timeStamp = weChatBean.data.timestamp + "";
                    payReq.packageValue = weChatBean.data.packageX;
                    payReq.sign = weChatBean.data.sign;
                    // Even with a zero delay, the SDK call is queued on the main thread behind
                    // pending messages instead of running inline.
                    handler.sendEmptyMessageDelayed(2, 0);
                    Logger2.log(payReq);
                    Logger2.log("已调用微信支付");
                    LogUtil.logInfo("PayTool", payReq);
                    LogUtil.logDebug("PayTool", "已调用微信支付");
                }else if(weChatBean != null && (!TextUtils.isEmpty(weChatBean.msg))){
                    activity.showToast(weChatBean.msg);
                }else {
                    activity.showToast("支付失败");
                }
            }
        });
    }

    /**
     * Same flow as payWeChat, except that only the first optional string is used as body, no from
     * field is sent, and the send to the SDK is delayed 10 ms.
     */
    public <T extends BaseActivity> void payWeChatWithBody(final T activity, String orderId, String... productNameAndDesc) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if(productNameAndDesc!=null&&productNameAndDesc.length > 0) {
            params.put("body", productNameAndDesc[0]);
        }
        if(!AppConfig.isRelease){
            params.put("sandbox", 1);
        }else {
            if(AppConfig.isTest){
                params.put("sandbox", 1);
            }
        }
        Logger2.log(params);
        LogUtil.logInfo("PayTool", params);
        HttpUtil.post(ApiUrls.ORDER_VERIFY_WECHAT+orderId, params, activity, new SimpleResponseListener() {
            @Override
            public void onResponse(String tag,String json) {
                Logger2.log(tag);
                Logger2.log(json);
                LogUtil.logDebug("PayTool", tag);
                LogUtil.logDebug("PayTool", json);
                OrderVerifyWeChatBean weChatBean = application.getGson().fromJson(json, OrderVerifyWeChatBean.class);
                if(weChatBean!=null&&weChatBean.isResponseOk()){
                    payReq = new PayReq();
                    payReq.appId = weChatBean.data.appid;
                    payReq.partnerId = weChatBean.data.partnerid;
                    payReq.prepayId = weChatBean.data.prepayid;
                    payReq.nonceStr = weChatBean.data.nonce_str;
                    payReq.timeStamp = weChatBean.data.timestamp + "";
                    payReq.packageValue = weChatBean.data.packageX;
                    payReq.sign = weChatBean.data.sign;
                    handler.sendEmptyMessageDelayed(2, 10);
                    Logger2.log(payReq);
                    Logger2.log("已调用微信支付");
                    LogUtil.logInfo("PayTool", payReq);
                    LogUtil.logDebug("PayTool", "已调用微信支付");
                }else if(weChatBean != null && (!TextUtils.isEmpty(weChatBean.msg))){
                    activity.showToast(weChatBean.msg);
                }else {
                    activity.showToast("支付失败");
                }
            }
        });
    }

    /** Alipay with the default payment path (payAlipayDefault). */
    public <T extends BaseActivity> void aliPay(T activity, String orderId, String productName, String productDesc, String price) {
        payAlipayDefault(activity, orderId, productName, productDesc, price);
    }

    /** WeChat Pay from the default path ("mom"). */
    public <T extends BaseActivity> void wechatPay(T activity, String orderId, String productNameAndDesc) {
        payWeChat(activity, orderId, productNameAndDesc, "mom");
    }

    public <T extends BaseActivity> void wechatPay(T activity, String orderId) {
        // Passes an empty description, so payWeChat leaves out the body field.
        payWeChat(activity, orderId, "", "mom");
    }
}
