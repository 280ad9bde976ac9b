/*
 * Order-confirmation screen for a paid "quick" inquiry or "fenda" order. It reads the order
 * details and price from the launching intent and fetches the wallet balance on every resume. The
 * user chooses whether to spend that balance and whether to pay the rest by WeChat or Alipay.
 * GopayOrder maps those choices to a payment type 1–5, and method_OrderSave posts the order with
 * the matching wallet share. The response then finishes at once, opens Alipay through
 * PaymentManager, or fetches WeChat prepay fields that mHandler passes to the WeChat SDK. Price,
 * mBalance, UseingBalance and ordertype are shared by the pay button, the balance switch and the
 * network callbacks.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import pay.PayResult;

import com.velraria.util.NoticeDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MyWalletBean;
import com.minovio.health.bean.orderDescriptBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.PaymentManager;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import java.math.BigDecimal;

import logging.Logger2;

import app.request.RequestParams;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class QuickInquiryComfirmOrderActivity extends FinalActivity
{
    TextView                tvTitle;
    TextView                payPriceTV;

    /**
     * Kept in a field only so the dialog built by showOneKeyDialog stays reachable after it is
     * shown; each call replaces it.
     */
    private NoticeDialog onekeydialog;

    TextView                balanceValue;

    /**
     * Its state is copied into UseingBalance by the listener set in initWeight; the payable amount
     * shown in payPriceTV follows it.
     */
    SwitchButton            balanceSwitch;

    ImageView               cqInqImg;
    TextView                cqInqTv;
    TextView                cqInqTips;
    TextView                cqInquiryPrice;


    /**********************QuickInquiry*start**********************/
    private String images;
    private String describe;
    private boolean isShare;
    private boolean anonymous;
    private String patientId;
    private String patientName;
    /**
     * Order price in yuan, rounded to two decimals in initWeight. method_OrderSave may overwrite
     * it with the server's payAmount when the order response has status "100".
     */
    private double Price;
    private String patientInfo;
    private String Department;
    private String DepartmentId;
    private String recordId;
    private String jsonDoctorInfo;
    private MyWalletBean walletBean;
    /**********************QuickInquiry*end************************/

    private boolean         UseingBalance = false;
    /**
     * Selects the order branch ("quick" or "fenda") in titles, request parameters and result
     * extras. initWeight overwrites it from the "type" extra, so it becomes null if that extra is
     * missing, and then no branch matches.
     */
    private String          ordertype = "quick";

    /**
     * @Fields quickInterrogationId 快速问诊id
     */
    private String quickInterrogationId;

    ///////////////////////////////////////////////////////////////////////////
    // **支付
    ///////////////////////////////////////////////////////////////////////////


    private String orderId;
    /**
     * Wallet balance, rounded to two decimals. getWalletInfo sets it, and resets it to 0 on any
     * failed or empty response, so a stale balance is not carried over.
     */
    private double          mBalance = 0;

    /**
     * The two checked views act as a radio pair: onClick clears both through setDefaultCheck
     * before checking one. GopayOrder only tests the WeChat one, so when neither is checked the
     * Alipay path is taken.
     */
    CheckedTextView orderVerifyWechatChtv1;

    CheckedTextView orderVerifyAlipayChtv2;

    private String          TAG                       = QuickInquiryComfirmOrderActivity.class.getSimpleName();

    /**
     * @Fields req 微信支付预定义
     */
    private PayReq          req;

    /**
     * The what codes mHandler switches on: an Alipay result string, or a request to launch the
     * prepared WeChat PayReq.
     */
    private static final int SDK_ALIPAY_FLAG   = 1;
    private static final int SDK_WXPAY_FLAG    = 2;

    /**
     * Runs on the main thread, so WeChat launches and toasts happen on the UI thread even when
     * their trigger comes from a network callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler         mHandler           = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_ALIPAY_FLAG:
                {
                    // An SDK_ALIPAY_FLAG message must carry the raw result string in obj.
                    // PayResult parses it, and only its status code picks the branch below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is treated as paid. The "PayCallBack" post also reaches this
                    // activity's updataList, which sets the same result, so both paths finish the
                    // screen with the same extras.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        Toast.makeText(QuickInquiryComfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("", "PayCallBack");
                        if(TextUtils.equals("fenda", ordertype))
                        {
                            // "fenda" orders return quickInterrogationId and other orders return
                            // orderId, each only when non-empty. Otherwise the unchanged launching
                            // intent is returned.
                            setResult(RESULT_OK, TextUtils.isEmpty(quickInterrogationId)? getIntent() : getIntent().putExtra("quickInterrogationId", quickInterrogationId));
                        }
                        else
                        {
                            setResult(RESULT_OK, TextUtils.isEmpty(orderId)? getIntent() : getIntent().putExtra("orderId", orderId));
                        }
                        finish();
                    }
                    else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        Toast.makeText(QuickInquiryComfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Log.d(TAG, "handleMessage: resultStatus=" + resultStatus);
                        Toast.makeText(QuickInquiryComfirmOrderActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case SDK_WXPAY_FLAG:
                {
                    // req is filled by method_WeChatPay before it posts this message, so a null
                    // check covers a message with no prepared request.
                    if (req != null)
                    {
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                }
                break;
            }
        }
    };

    /**
     * Turns the balance switch and payment choice into a type code for method_OrderSave. 3 means
     * the balance alone pays; 1 or 2 means the balance plus WeChat or Alipay for the difference; 4
     * or 5 means WeChat or Alipay for the full price. For example, Price 50, balance 30, balance
     * on and Alipay chosen gives type 2.
     */
    private void GopayOrder()
    {
        if (UseingBalance)
        {
            // Balance equal to the price counts as enough: a balance of 50.00 and a price of 50.00
            // gives 0 and takes type 3 with no external payment.
            if (mBalance - Price >= 0)
            { // 如果用钱包付钱后,钱包剩余的余额可以抵扣医生费用,直接下单,走全额支付
                method_OrderSave(3);
            }
            else
            { // 否则,需要微信或支付宝...支付差额 如果余额不足以支付服务费用
                if (orderVerifyWechatChtv1.isChecked())
                {
                    // WeChat is only used when the installed client reports an API level at or
                    // above the SDK's pay threshold. Otherwise a toast is shown and no order is
                    // created.
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT)
                    {
                        method_OrderSave(1);
                    }
                    else
                    {
                        showToast("您未有安装微信或当前微信版本不支持支付");
                    }
                }
                else
                {
                    method_OrderSave(2);
                }
            }
        }
        else
        {
            if (orderVerifyWechatChtv1.isChecked())
            {
                if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT)
                {
                    method_OrderSave(4);
                }
                else
                {
                    showToast("您未有安装微信或当前微信版本不支持支付");
                }
            }
            else
            {
                method_OrderSave(5);
            }
        }
    }


    @Override
    public void initWeight()
    {
        // Views must be bound before anything below touches the fields, and before finish() on a
        // missing intent so nothing else runs.
        findViews();
        if(getIntent() == null)
        {
            finish();
            return;
        }

        tvTitle.setText("订单确认");
        cqInquiryPrice.setVisibility(View.GONE);

        // Shows 0 until getWalletInfo, run from onResume, replaces it with the fetched balance.
        balanceValue.setText("0");
         /***************************************getIntent******************************************/
        ordertype = getIntent().getStringExtra("type");
        //快速问诊
        images = getIntent().getStringExtra("images");
        describe = getIntent().getStringExtra("describe");
        isShare = getIntent().getBooleanExtra("isShare", false);
        anonymous = getIntent().getBooleanExtra("anonymous", false);
        patientId = getIntent().getStringExtra("patientId");
        patientName = getIntent().getStringExtra("patientName");
        patientInfo = getIntent().getStringExtra("patientinfo");
        Department = getIntent().getStringExtra("Department");
        DepartmentId = getIntent().getStringExtra("DepartmentId");
        //分答
        recordId = getIntent().getStringExtra("recordId");
        jsonDoctorInfo = getIntent().getStringExtra("jsonDoctorInfo");
        quickInterrogationId = getIntent().getStringExtra("quickInterrogationId");
        Price = getIntent().getDoubleExtra("Price", 0.00);

        balanceSwitch.setChecked(UseingBalance);

        // BigDecimal(double) rounded HALF_UP to two places. For example, a price of 19.999 becomes
        // 20.00 for both the label and Price itself, so later arithmetic uses the rounded value.
        BigDecimal b = new BigDecimal(Price).setScale(2, BigDecimal.ROUND_HALF_UP);
        //取得BigDecimal的double值
        Price = b.doubleValue();

        payPriceTV.setText(b.toString() + "元");
         /***************************************getIntent******************************************/

        balanceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UseingBalance = b;
                if(b)
                {
                    // Shows what remains to pay after the balance. Price 50 and mBalance 30 show
                    // "20.00元"; mBalance 60 makes the difference negative, so "0元" is shown
                    // instead.
                    if(Price - mBalance >= 0)
                    {
                        BigDecimal decimal = new BigDecimal(Price - mBalance).setScale(2, BigDecimal.ROUND_HALF_UP);
                        payPriceTV.setText(decimal.toString()+"元");
                    }
                    else
                    {
                        payPriceTV.setText("0元");
                    }
                }
                else
                {
                    // Turning the switch off restores the full rounded price.
                    payPriceTV.setText(new BigDecimal(Price).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"元");
                }
            }
        });

        // Only the icon and texts differ between the two order types; an unrecognised type keeps
        // the layout's defaults.
        if(TextUtils.equals("fenda", ordertype))
        {
            cqInqImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_fast_inquiry));
            cqInqTv.setText("分答");
            cqInqTips.setText("聆听最专业的回复");
        }
        else if(TextUtils.equals("quick", ordertype))
        {
            cqInqImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_fast_inquiry));
            cqInqTv.setText("快速问诊");
            cqInqTips.setText("医生在线接诊，解答您的问题。");
        }
    }

    private void findViews()
    {
        tvTitle = ((TextView) findViewById(R.id.tv_title));
        payPriceTV = ((TextView) findViewById(R.id.payPrice_TV));

        cqInquiryPrice = ((TextView) findViewById(R.id.cq_inquiry_price));

        balanceValue = ((TextView) findViewById(R.id.balance_value));
        balanceSwitch = ((SwitchButton) findViewById(R.id.switchButton));

        orderVerifyWechatChtv1 = ((CheckedTextView) findViewById(R.id.orderVerifyWechatChtv1));
        orderVerifyAlipayChtv2 = ((CheckedTextView) findViewById(R.id.orderVerifyAlipayChtv2));

        cqInqImg = ((ImageView) findViewById(R.id.cq_inq_img));
        cqInqTv = ((TextView) findViewById(R.id.cq_inq_tv));
        cqInqTips = ((TextView) findViewById(R.id.cq_inq_tips));

        // This activity is the click listener for back, pay and the two payment-method rows;
        // onClick dispatches on view id.
        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.GoPay_TV).setOnClickListener(this);

        findViewById(R.id.orderVerifyWechatPayLlay1).setOnClickListener(this);
        findViewById(R.id.orderVerifyAlipayPayLlay2).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.GoPay_TV:
            {
                GopayOrder();
            }
            break;
            case R.id.leftImage:
            {
                finish();
            }
            break;
            case R.id.orderVerifyAlipayPayLlay2:
            {
                // Clearing both before checking one keeps exactly one method selected after a row
                // tap.
                setDefaultCheck();
                orderVerifyAlipayChtv2.setChecked(true);
            }
            break;
            case R.id.orderVerifyWechatPayLlay1:
            {
                setDefaultCheck();
                orderVerifyWechatChtv1.setChecked(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Serialises department, description and patient name into the JSON string sent as
     * orderItems[0].ext for quick inquiries.
     */
    private String getDescription(String department,String describe,String patientName)
    {
        orderDescriptBean bean = new orderDescriptBean(department, describe, patientName);
        return getGson().toJson(bean);
    }

    /**
     * method_OrderSave: 下单，创建订单
     */
    private void method_OrderSave(final int type)
    {
        String name = (String) SharedPrefUtils.getValue(this, "name", "");
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if(null != userInfo && userInfo.getMothersData() != null)
        {
            String fullName = userInfo.getMothersData().getMotherName();
            String userId = userInfo.getMothersData().getMotherId();
            String userName = userInfo.getMothersData().getUserName();
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            // Quick inquiries send the full inquiry form with module 335. Booleans are sent as "1"
            // or "0", and the attachment ids and department id are omitted when empty.
            if(TextUtils.equals("quick", ordertype))
            {
                params.put("module", "335");
                params.put("quickInterrogation.share", isShare ? "1" : "0");
                params.put("quickInterrogation.anonymity", anonymous ? "1" : "0");
                if(images!=null&&!images.isEmpty())
                params.put("quickInterrogation.userAttachmentId", images);
                params.put("quickInterrogation.content", describe);
                params.put("quickInterrogation.userName", userName);
                params.put("quickInterrogation.ext1", patientInfo);
                if(!TextUtils.isEmpty(DepartmentId))
                params.put("quickInterrogation.unitsId", DepartmentId);
                params.put("quickInterrogation.unitsName", Department);
                params.put("quickInterrogation.fullName", fullName);
                // Falls back to the login user id when the profile's mother id is empty.
                // getUserId_2 may itself return null and open the login screen.
                params.put("quickInterrogation.userId", TextUtils.isEmpty(userId)?getUserId_2():userId);
                params.put("quickInterrogation.patientName", patientName);
                params.put("quickInterrogation.patientId", patientId);
                params.put("patients.id", patientId);
                params.put("orderItems[0].recordName", "快速问诊");
                params.put("orderItems[0].ext", getDescription(Department, describe, patientName));
            }
            else if(TextUtils.equals("fenda", ordertype))
            {
                params.put("module", "30");
                params.put("orderItems[0].recordName", "分答");
                params.put("orderItems[0].ext", jsonDoctorInfo);
                params.put("orderItems[0].recordId", recordId);
            }
            // Wallet share by type: 3 sends the whole Price, 1 or 2 send the entire balance, and
            // 4, 5 or any other value send 0. Price 50 with balance 30 and type 1 sends
            // walletMoney 30 and amount 50.
            params.putValue("walletMoney", type == 3? Price: (type == 1 || type == 2)? mBalance : 0);
            params.putValue("amount",Price);
            params.putValue("orderItems[0].price",Price);

            params.put("currency", "RMB");
            params.putValue("orderItems[0].quantity", 1);
            postRequest(ApiUrls.ORDER_SAVE, params, new HttpUtil.ResultCallback()
            {
                @Override
                public void onResponse(String url, String response)
                {
                    Log.d(TAG, "onResponse: url=" + url + "response=" + response);
                    OrderSaveBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                    // Both "200" and "1" count as success. The order id is stored first so the
                    // later result intents and updataList can return it.
                    if (bean.status.equals("200") || bean.status.equals("1"))
                    {
                        orderId = bean.data.orderId;
                        switch (type)
                        {
                            case 1: // wxpay
                                method_WeChatPay(bean.data.orderId, TextUtils.equals("quick", ordertype)?"快速问诊":"分答");
                                break;
                            case 2: //zfbpay
                                // Alipay is only asked for the part the wallet does not cover,
                                // rounded HALF_UP. Price 50 and balance 30 charge "20.0", the
                                // string form of the rounded double.
                                double d = new BigDecimal((Price - mBalance)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                PaymentManager.getInstance().payAlipayDefault(QuickInquiryComfirmOrderActivity.this, bean.data.orderId, "快速问诊", "医生在线接诊，解答您的问题", d + "");
                                break;
                            // With type 3 the server order is already fully paid from the wallet,
                            // so the screen finishes immediately with the same result as a
                            // confirmed Alipay payment.
                            case 3:
                                showToast("支付成功");
                                EventBus.getDefault().post("", "PayCallBack");
                                if(TextUtils.equals("fenda", ordertype))
                                {
                                    setResult(RESULT_OK, TextUtils.isEmpty(quickInterrogationId)? getIntent() : getIntent().putExtra("quickInterrogationId", quickInterrogationId));
                                }
                                else
                                {
                                    setResult(RESULT_OK, TextUtils.isEmpty(orderId)? getIntent() : getIntent().putExtra("orderId", orderId));
                                }
                                finish();
                                break;
                            case 4: // wxpay
                                method_WeChatPay(bean.data.orderId, TextUtils.equals("quick", ordertype)?"快速问诊":"分答");
                                break;
                            case 5: // zfbpay
                                PaymentManager.getInstance().payAlipayDefault(QuickInquiryComfirmOrderActivity.this, bean.data.orderId, "快速问诊", "医生在线接诊，解答您的问题", "" + Price);
                                break;
                            default:
                                break;
                        }
                    }
                    else if(TextUtils.equals("100",bean.status))
                    {
                        Price = Double.parseDouble(bean.data.payAmount);
                        showOneKeyDialog(bean.msg);
                    }
                    else
                    {
                        showToast(bean.msg);
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error)
                {
                    showToast("下单失败，请稍后重试");
                }
            });
        }
        else
        {
            showToast("获取用户信息失败");
            launchActivity(LoginActivity.class);
        }
    }

    /**
     * method_WeChatPay: 微信支付
     */
    private void method_WeChatPay(final String orderId, final String orderTitle)
    {
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        params.put("body", orderTitle);
        // Non-release builds always request the sandbox; release builds only do so when
        // AppConfig.useSandbox is set.
        if(!AppConfig.isRelease)
        {
            params.putValue("sandbox", 1);
        }
        else
        {
            if(AppConfig.useSandbox)
                params.putValue("sandbox", 1);
        }
        postRequest(ApiUrls.ORDER_WECHAT_PAY + orderId, params, new SimpleResponseListener()
        {
            @Override
            public void onResponse(String url, String response)
            {
                Logger2.log(url);
                Logger2.log(response);
                OrderVerifyWeChatBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (bean != null && bean.isResponseOk())
                {
                    req = new PayReq();
                    req.appId = bean.data.appid;
                    req.partnerId = bean.data.partnerid;
                    req.prepayId = bean.data.prepayid;
                    req.nonceStr = bean.data.nonce_str;
                    // timeStamp is a string in PayReq, so the numeric timestamp is converted here.
                    req.timeStamp = bean.data.timestamp + "";
                    req.packageValue = bean.data.packageX;
                    req.sign = bean.data.sign;
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    Logger2.log(req);
                    Logger2.log("已调用微信支付");
                }
                else if(bean != null && !TextUtils.isEmpty(bean.msg))
                {
                    showToast(bean.msg);
                }
                else
                {
                    showToast("支付失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_inquiry_comfirm_order);
        setStatusBar(0xffffffff);
        // Registration must precede any payment so the "PayCallBack" post reaches updataList. It
        // is paired with unregister in onDestroy so the bus does not keep a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshing on every resume keeps mBalance current after the user returns from an
        // external payment app or another screen.
        getWalletInfo();
    }

    /**
     * Loads the wallet balance into mBalance and the balance label. Without a token it opens login
     * instead. A null or literal "null" response, or a network error, resets the balance to 0.
     */
    private void getWalletInfo()
    {
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null)
        {
            params.put("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(ApiUrls.MY_WALLET, params, this, new HttpUtil.ResultCallback() {

                @Override
                public void onResponse(String url, String response) {
                    Log.d("TakeCashActivity", "onResponse: " + response);
                    if (response != null && !"null".equals(response)){
                        walletBean = getGson().fromJson(response, MyWalletBean.class);
                        // The UI is only updated while the activity is not finishing. walletBean
                        // is still assigned before this check.
                        if(!isFinishing())
                        {
                            if(walletBean != null)
                            {
                                // Same two-decimal HALF_UP rounding as Price, so the comparisons
                                // in GopayOrder and the switch listener work on matching scales.
                                BigDecimal b = new BigDecimal(walletBean.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                //取得BigDecimal的double值
                                mBalance = b.doubleValue();
                                balanceValue.setText(b.toString());
                            }
                            else
                            {
                                mBalance = 0;
                                balanceValue.setText("0");
                            }
                        }
                    }
                    else
                    {
                        mBalance = 0;
                        balanceValue.setText("0");
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    mBalance = 0;
                    balanceValue.setText("0");
                }
            });
        }
        else
        {
            launchActivity(LoginActivity.class);
        }
    }

    @Override
    protected String getUserId_2() {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        String userId = null;
        if (info == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            userId = info.getUserId();
        }
        return userId;
    }

    /**
     * Receives every "PayCallBack" post, from this screen's own success paths or from wherever a
     * payment result is posted. It ends the screen with RESULT_OK and the id for the current order
     * type.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String pushmsg)
    {
        if(TextUtils.equals("fenda", ordertype))
        {
            setResult(RESULT_OK, TextUtils.isEmpty(quickInterrogationId)? getIntent() : getIntent().putExtra("quickInterrogationId", quickInterrogationId));
        }
        else
        {
            setResult(RESULT_OK, TextUtils.isEmpty(orderId)? getIntent() : getIntent().putExtra("orderId", orderId));
        }
        finish();
    }

    private void setDefaultCheck()
    {
        orderVerifyWechatChtv1.setChecked(false);
        orderVerifyAlipayChtv2.setChecked(false);
    }

    /**
     * 显示只有确定按钮的提示对话框
     * @param message
     */
    private void showOneKeyDialog(String message)
    {
        onekeydialog = new NoticeDialog(this).setTitle("温馨提示").setMessage(message);
        onekeydialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        onekeydialog.show();
        onekeydialog.setCancleVisiable(View.GONE);
    }
}
