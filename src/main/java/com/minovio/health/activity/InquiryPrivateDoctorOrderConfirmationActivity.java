/*
 * Runs the private-doctor order confirmation page. It loads recommended doctors, lets the user
 * pick a doctor and a service duration, can offset the price with the wallet balance, saves an
 * order, and passes the returned order id to WeChat or Alipay payment. Picking a doctor parses its
 * priceList into two duration-keyed maps that later duration picks read, and the wallet switch
 * recomputes mPrice and walletPayMoney from now_price and walletMoney. After payment succeeds, or
 * the wallet covers the whole price, the page polls a session lookup by order id with main-thread
 * handler messages until a room id appears, then opens the chat page and finishes.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.binding.InquiryPrivateDoctorOrderBinding;
import app.download.LogUtil;
import app.popup.SimpleListPopup;

import pay.PayResult;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.PDROrderConfirmationAdapter;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.OrderVerifyWeChatBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.TipDialog;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 确认订单以及支付方式的activity
 */

/*
 * 描述：支付订单确认页
 * 作用：确认订单信息以及提交订单
 * 逻辑：
 *      立即支付时 提交订单生成orderid---调用微信或支付宝支付---根据orderid拉取订单状态
 *      支持钱包支付
 * */
public class InquiryPrivateDoctorOrderConfirmationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SimpleListPopup.OnItemPickedListener {
    private InquiryPrivateDoctorOrderBinding mViewBinding;
    /**
     * 服务时长弹窗
     */
    SimpleListPopup mWheelView;
    /**
     * Duration label that is currently picked and is sent as EXT.month on save; it is set from the
     * first priceList entry when a doctor is selected and replaced in mothCallback.
     */
    private String month;
    /**
     * Selected doctor id, sent both as doctorId and inside the recordId "userId:doctorId" pair; it
     * stays null until the doctor list has loaded.
     */
    private String doctorId;
    /**
     * 当前服务费
     */
    private double now_price;
    /**
     * 实付费用
     */
    private double mPrice;
    /**
     * 钱包余额
     */
    private double walletMoney;
    /**
     * 入参  钱包支付金额
     */
    private double walletPayMoney;

    /**
     * Rebuilt on every doctor selection, so mothCallback only finds durations of the doctor shown
     * now.
     */
    private HashMap<String, String> mothAndSourcePrice = new HashMap<>();//存储服务时长、源价格

    /**
     * Values are the raw price strings; mothCallback parses the picked one into now_price.
     */
    private HashMap<String, String> mothAndNowPrice = new HashMap<>();//存储服务时长、实际价格
    /**
     * Refreshed in onResume; method_OrderSave reads the patient name and userId from it, so it
     * must be non-null before an order is saved.
     */
    private LoginResultInfo loginResultInfo;

    /**
     * Backing list shared with the adapter, so click positions index straight into it; entries are
     * only ever appended.
     */
    List<InquiryDoctorListResult.DoctorInfo> RecommendDoctors = new ArrayList<>();        //医生列表

    //是否是钱包支付
    private boolean isWalletPay = false;
    /**
     * 上一个页面是否是来自医生详情
     */
    InquiryDoctorListResult.DoctorInfo comeFromDoctorDetailForDoctorInfo;

    /**
     * what codes routed through mHandler: Alipay result, WeChat send, and -1 for a session poll
     * tick.
     */
    private static final int SDK_ALIPAY_FLAG = 0x00000001;
    private static final int SDK_WXPAY_FLAG = 0x00000002;
    /**
     * Filled by method_WeChatPay from the server's prepay data; the WeChat branch of the handler
     * sends nothing while it is null.
     */
    private PayReq req;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_ALIPAY_FLAG:
                    // msg.obj must be the raw result string from the Alipay SDK; only its status
                    // code decides which toast is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(InquiryPrivateDoctorOrderConfirmationActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //支付成功立即刷新页面
                        EventBus.getDefault().post("", "PayCallBack");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 判断resultStatus 为“8000”则代表支付结果确认中
                            Toast.makeText(InquiryPrivateDoctorOrderConfirmationActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值按已取消处理
                            Log.d(TAG, "handleMessage: resultStatus="+resultStatus);
                            Toast.makeText(InquiryPrivateDoctorOrderConfirmationActivity.this, "已取消", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case SDK_WXPAY_FLAG:
                    if (req != null) {
                        // Registers the app id with the WeChat API before sending the request
                        // built from the server response.
                        MinoVioApplication.getInstance().getWxApi().registerApp("YOUR_WECHAT_APP_ID");
                        MinoVioApplication.getInstance().getWxApi().sendReq(req);
                    }
                    break;
                // Poll tick queued by getZXSessionStatues and updataList. onDestroy removes pending -1 messages
                // so the loop ends with the page.
                case -1:
                    getZXSessionStatues();
                    break;

            }
        }
    };

    /**
     * Dims the window by changing its alpha; it is called with 0.4 when the duration popup opens
     * and with 1 when it is dismissed. The boxed Float is unboxed, so passing null would throw.
     */
    private void darkenBackgroud(Float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void mothCallback(String moth) {
        month = moth;
        mViewBinding.longTime.setText(moth);
        mViewBinding.tvOriginalPrice.setText("¥ " + mothAndSourcePrice.get(moth));
        mViewBinding.tvActualPrice.setText("¥ " + mothAndNowPrice.get(moth));
        String moth_price = mothAndNowPrice.get(moth);
        if (moth_price != null) {
            now_price = Double.parseDouble(moth_price);
            onCheckedChanged(mViewBinding.payWays.switchWallet, isWalletPay);
        }
    }

    /**
     * 选择哪位医生
     */
    private ExtBean EXT;

    /**
     * Last order-save response; getZXSessionStatues reads its orderId, so polling depends on a
     * save having completed.
     */
    private OrderSaveBean saveBean;

    /**
     * 获取推荐医生列表
     */
    private void getRecommendPrivateDoctor() {
        // The response fills the doctor list and selects a default doctor, which in turn sets the
        // prices and the duration popup.
        RequestParams params = new RequestParams();
        params.put("sort", "sort");
        params.put("privateDoctorEnabled", "1");//是否获取私家医生

        getRequest(ApiUrls.inquiryDoctorList, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error)
            {
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                InquiryDoctorListResult inquiryDoctorResults = new JsonParser(response).parse(InquiryDoctorListResult.class);
                if (inquiryDoctorResults.isResponseOk() && inquiryDoctorResults.data != null) {
                    if (inquiryDoctorResults.data.list == null || inquiryDoctorResults.data.list.isEmpty())
                        return;
                    // Coming from a doctor detail page, the matching doctor is marked and moved to
                    // index 0, because setRecommendDoctorAdapter initialises prices from index 0.
                    // If no id matches, nothing is marked, yet index 0 still drives the prices.
                    if (comeFromDoctorDetailForDoctorInfo != null) {
                        for (int i = 0; i < inquiryDoctorResults.data.list.size(); i++) {
                            InquiryDoctorListResult.DoctorInfo doctorInfo = inquiryDoctorResults.data.list.get(i);
                            if (comeFromDoctorDetailForDoctorInfo.doctorId.equals(doctorInfo.doctorId)) {
                                inquiryDoctorResults.data.list.get(i).isSelected = true;
                                // Removing and reinserting changes the list during the indexed
                                // loop, so the loop breaks right after the move.
                                inquiryDoctorResults.data.list.remove(i);
                                inquiryDoctorResults.data.list.add(0, doctorInfo);
                                break;
                            }
                        }
                    } else {
                        // Without a preset doctor, the first returned doctor is the default
                        // selection.
                        inquiryDoctorResults.data.list.get(0).isSelected = true;
                    }
                    setRecommendDoctorAdapter(inquiryDoctorResults.data.list);
                }
            }
        });
    }

    /**
     * Clears both payment boxes so that the caller can check exactly one afterwards, which keeps
     * the choice exclusive.
     */
    private void setDefaultCheck() {
        mViewBinding.payWays.cbWeChat.setChecked(false);
        mViewBinding.payWays.cbAlipay.setChecked(false);
    }

    /**
     * 请求钱包
     */
    private void getWallet() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.walletInfo, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("wallet", response);
                // If data is null the label shows ¥0, but walletMoney keeps its earlier value
                // (initially 0).
                WalletBean walletBean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                if (walletBean.isResponseOk()) {
                    if (walletBean.data != null) {
                        walletMoney = walletBean.data.balance;
                        // The balance may arrive after a doctor was already selected; prices are
                        // not recomputed here but on the next switch toggle or duration pick.
                        mViewBinding.payWays.tvWalletBalance.setText("¥" + walletMoney);
                    }else {
                        mViewBinding.payWays.tvWalletBalance.setText("¥0");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * 设置推荐医生的adapter
     *
     * @param doctorList
     */
    private void setRecommendDoctorAdapter(List<InquiryDoctorListResult.DoctorInfo> doctorList) {
        // Appends rather than replaces, so the list relies on this being called once per page.
        RecommendDoctors.addAll(doctorList);
        final PDROrderConfirmationAdapter adapter = new PDROrderConfirmationAdapter(this, RecommendDoctors);
        mViewBinding.lvDoctors.setAdapter(adapter);
        // Prices, EXT and the popup come from index 0, which the list request arranged to be the
        // default doctor.
        initSelectedData(RecommendDoctors.get(0));
        mViewBinding.lvDoctors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InquiryDoctorListResult.DoctorInfo item = RecommendDoctors.get(position);
                // Clears every flag before setting the clicked one, so at most one doctor is shown
                // selected.
                for (int i = 0; i < RecommendDoctors.size(); i++) {
                    RecommendDoctors.get(i).isSelected = false;
                }
                item.isSelected = true;
                doctorId = item.doctorId;
                adapter.notifyDataSetChanged();
                initSelectedData(item);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initSelectedData(InquiryDoctorListResult.DoctorInfo item) {
        String priceList = item.priceList;
        String[] split = priceList == null ? new String[0] : priceList.split(",");
        List<String> mothsList = new ArrayList<>();
        doctorId = item.doctorId;
        List<InquiryDoctorListResult.DoctorDepartments> list = item.unitsName;
        String unitName = "";
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < item.unitsName.size(); j++) {
                // Department names are joined with no separator.
                sb.append(item.unitsName.get(j).departmentName);
            }
            unitName = sb.toString().trim();
        }
        // Replaces the EXT built in onCreate, so the order carries the doctor picked last.
        EXT = new ExtBean();
        EXT.doctorName = item.doctorName;
        EXT.unitsName = unitName;
        EXT.department = unitName;
        EXT.hospitalName = item.hospitalName;
        // Both maps are cleared first so durations of an earlier doctor cannot be picked.
        mothAndSourcePrice.clear();
        mothAndNowPrice.clear();
        // A doctor with no prices zeroes every amount and gets a popup with an empty list, so the
        // page never keeps the previous doctor's price.
        if (TextUtils.isEmpty(item.priceList)) {
            mViewBinding.longTime.setText("");
            mViewBinding.tvOriginalPrice.setText("");
            mViewBinding.tvActualPrice.setText("");
            now_price = 0;
            mPrice = 0;
            walletPayMoney = 0;
            mWheelView = new SimpleListPopup(this, mothsList, "");
            mWheelView.setListener(this);
            return;
        }
        // 每项格式：服务时长:源价格:实际价格
        for (int i = 0; i < split.length; i++) {
            String[] innerSplit = split[i].split(":");
            mothsList.add(innerSplit[0]);
            if (i == 0) {
                mViewBinding.longTime.setText(innerSplit[0]);
                mViewBinding.tvOriginalPrice.setText("¥ " + innerSplit[1]);
                mViewBinding.tvActualPrice.setText("¥ " + innerSplit[2]);
                // The local variable shadows the field; the field is assigned from it on the next
                // line.
                double now_price = Double.parseDouble(innerSplit[2]);
                this.now_price = now_price;
                if (isWalletPay) {
                    // The comparison is strict: when the balance equals the price, the else branch
                    // runs, giving mPrice 0 and walletPayMoney equal to the balance.
                    if (walletMoney > now_price) {
                        mPrice = 0;
                        walletPayMoney = now_price;
                        mViewBinding.tvActualPrice.setText("钱包余额支付");
                    } else {
                        // The difference is rounded to at most two decimals with grouping off, so
                        // that for example 199.5 - 50 is formatted as 149.5 and parses back
                        // cleanly.
                        NumberFormat nf = NumberFormat.getNumberInstance();
                        nf.setMaximumFractionDigits(2);
                        nf.setGroupingUsed(false);
                        mPrice = Double.parseDouble(nf.format(this.now_price - walletMoney));
                        mViewBinding.tvActualPrice.setText("¥" + mPrice);
                        walletPayMoney = walletMoney;
                    }
                } else {
                    mViewBinding.tvActualPrice.setText("¥" + this.now_price);
                    mPrice = this.now_price;
                }
                // Only the first entry sets the default duration and prices; later entries only
                // fill the maps.
                month = mothsList.get(0);
            }
            mothAndSourcePrice.put(innerSplit[0], innerSplit[1]);
            mothAndNowPrice.put(innerSplit[0], innerSplit[2]);
        }
        // A new popup is built for every doctor, holding that doctor's duration labels.
        mWheelView = new SimpleListPopup(this, mothsList, "");
        mWheelView.setFocusable(true);
        mWheelView.setListener(this);
        // Restores full window alpha however the popup is closed.
        mWheelView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复透明度
                darkenBackgroud(1f);
            }
        });


    }

    /**
     * Routes every click through this onClick and wallet toggles through onCheckedChanged; it
     * needs mViewBinding to be inflated first.
     */
    private void initEvent() {
        mViewBinding.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加中间横杠

        mViewBinding.payWays.llWeChat.setOnClickListener(this);
        mViewBinding.payWays.llAlipay.setOnClickListener(this);

        mViewBinding.atOncePay.setOnClickListener(this);
        mViewBinding.llServiceTime.setOnClickListener(this);

        // The switch's initial state does not trigger the listener, so isWalletPay starts false
        // until the user toggles it.
        mViewBinding.payWays.switchWallet.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initEvent and before any network callback touches views.
        mViewBinding = InquiryPrivateDoctorOrderBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);

        // Registration lets updataList receive the PayCallBack event; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        setCommonBackListener(mViewBinding.titleBar.ivBack);

        // Null when the page is opened without a doctor from a detail page.
        comeFromDoctorDetailForDoctorInfo = getIntent().getParcelableExtra(AppConstants.keyDoctorInfo);

        // Despite its name, this variable collects the joined department names used for both
        // unitsName and department.
        String hospitalName = "";
        if (comeFromDoctorDetailForDoctorInfo != null) {
            getRecommendPrivateDoctor();
        } else {
            getRecommendPrivateDoctor();
        }

        if (comeFromDoctorDetailForDoctorInfo != null && comeFromDoctorDetailForDoctorInfo.unitsName != null && comeFromDoctorDetailForDoctorInfo.unitsName.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < comeFromDoctorDetailForDoctorInfo.unitsName.size(); j++) {
                sb.append(comeFromDoctorDetailForDoctorInfo.unitsName.get(j).departmentName);
            }
            hospitalName = sb.toString().trim();
        }
        // Provisional EXT so that it is never null before the doctor list loads; initSelectedData
        // replaces it.
        EXT = new ExtBean();
        if (comeFromDoctorDetailForDoctorInfo != null) {
            EXT.doctorName = comeFromDoctorDetailForDoctorInfo.doctorName;
            EXT.hospitalName = comeFromDoctorDetailForDoctorInfo.hospitalName;
        }
        EXT.unitsName = hospitalName;
        EXT.department = hospitalName;
        initEvent();
        // Loads the balance that the wallet switch subtracts from the price.
        getWallet();
    }

    @Override
    protected void onDestroy() {
        // Drops pending poll ticks so the polling loop stops with the page.
        mHandler.removeMessages(-1);
        HttpUtil.cancelRequests(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a login done in LoginActivity is picked up on return.
        loginResultInfo = CommonUtil.getLoginInfo();
        if (loginResultInfo == null) {
            loginResultInfo = CommonUtil.getLoginInfo();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mViewBinding.payWays.llWeChat) {
            setDefaultCheck();
            mViewBinding.payWays.cbWeChat.setChecked(true);
        } else if (view == mViewBinding.payWays.llAlipay) {
            setDefaultCheck();
            mViewBinding.payWays.cbAlipay.setChecked(true);
        } else if (view == mViewBinding.llServiceTime) {
            // The popup exists only after a doctor has been selected.
            if (mWheelView != null) {
                mWheelView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                darkenBackgroud(0.4f);
            } else {
                showToast("请选择服务医生");
            }
        } else if (view == mViewBinding.atOncePay) {
            // Without a token the user is sent to login instead of saving an order.
            if (CommonUtil.getToken() != null) {
                // Any state other than the WeChat box being checked, including neither box
                // checked, goes to Alipay.
                if (mViewBinding.payWays.cbWeChat.isChecked()) {
                    //微信
                    //判断微信是否安装且版本支持支付
                    if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                        method_OrderSave(1);
                    } else {
                        InquiryPrivateDoctorOrderConfirmationActivity.this.showToast("您未有安装微信或当前微信版本不支持支付");
                    }
                } else {
                    //支付宝
                    method_OrderSave(2);
                }
            } else {
                launchActivity(LoginActivity.class);
            }
        }

    }

    /**
     * type 1 pays by WeChat and 2 by Alipay; the same value picks the payment path both after a
     * direct success and from the dialog for status 100.
     */
    private void method_OrderSave(final int type) {
        EXT.month = month;
        EXT.patientname = loginResultInfo.getName();
        EXT.patientName = loginResultInfo.getName();
        String jsonString = MinoVioApplication.getInstance().getGson().toJson(EXT);
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The wallet share is sent only when the switch is on; it is the amount computed in
        // onCheckedChanged or initSelectedData.
        if (isWalletPay) {//钱包支付
            params.putValue("walletMoney", walletPayMoney);
        }
//        orderItems[0].quantity  商品数量
        params.putValue(getString(R.string.orderItems0_quantity), 1);
//        orderItems[0].recordId  患者userId:doctorId
        params.put(getString(R.string.orderItems0_recordId), loginResultInfo.getUserId() + ":" + doctorId);
        params.put("doctorId", doctorId);
        params.put("orderItems[0].ext", jsonString);//订单扩展
        // Both the unit price and the amount carry now_price, the price before the wallet
        // deduction; the wallet share travels separately as walletMoney.
        params.putValue(getString(R.string.orderItems0_price), now_price);//单价
        params.putValue(getString(R.string.amount), now_price);//实付
        params.putValue(getString(R.string.module), 330);
        params.put(getString(R.string.currency), "RMB");

        LogUtil.logObject(TAG, params);

        postRequest(ApiUrls.orderSave, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

                LogUtil.logDebug(TAG, response);
                saveBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                // Status "200" or "1" means the order was created.
                if (saveBean.status.equals("200") || saveBean.status.equals("1")) {
                    // When the wallet covers the price, walletPayMoney was assigned now_price
                    // itself, so the exact comparison holds. For example, with price 199 and
                    // balance 300, walletPayMoney is 199 and no third-party payment starts.
                    if (isWalletPay && walletPayMoney == now_price) {
                        //钱包余额足够  直接完成支付
                        showToast("余额完成支付");
                        // The result is set before polling, so the caller gets RESULT_OK even if
                        // the page later finishes from the poll.
                        setResult(RESULT_OK, getIntent());
                        //订单支付完成 判断是否跳转会话页
                        getZXSessionStatues();
                        return;
                    }
                    if (saveBean != null) {
                        switch (type) {
                            case 1:
                                //微信支付
                                method_WeChatPay(saveBean.data.orderId, "家庭医生");
                                break;
                            case 2:
                                // Alipay is charged mPrice, the amount left after any wallet
                                // share.
                                com.minovio.health.widget.basetools.PaymentManager.getInstance().payAlipayDefault(InquiryPrivateDoctorOrderConfirmationActivity.this,saveBean.data.orderId,
                                        "家庭医生是最好的孕儿服务","家庭医生是最好的孕儿服务",""+mPrice);
                                break;
                        }
                    } else {
                        showToast("订单创建失败,请重试");
                    }
                } else if (TextUtils.equals("100",saveBean.status)){
                    mPrice =Double.parseDouble(saveBean.data.payAmount);
                    TipDialog tipDialog = new TipDialog(InquiryPrivateDoctorOrderConfirmationActivity.this);
                    tipDialog.show();
                    tipDialog.setMessageText(saveBean.msg);
                    tipDialog.hideTitle();
                    tipDialog.setLeftButton("取消",v->{
                        tipDialog.dismiss();
                    });
                    tipDialog.setRightButton("去支付",v->{
                        tipDialog.dismiss();
                        switch (type) {
                            case 1:
                                //微信支付
                                method_WeChatPay(saveBean.data.orderId, "家庭医生");
                                break;
                            case 2:
                                com.minovio.health.widget.basetools.PaymentManager.getInstance().payAlipayDefault(InquiryPrivateDoctorOrderConfirmationActivity.this,saveBean.data.orderId,
                                        "家庭医生是最好的孕儿服务","家庭医生是最好的孕儿服务",""+mPrice);
                                break;
                        }
                    });
                }else {
                    // Any other status only shows the server message, and no payment starts.
                    showToast(saveBean.msg);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Asks the server to sign a WeChat prepay for the order. The sandbox flag is sent when the
     * build is not online, or when it is online with sandbox enabled.
     */
    private void method_WeChatPay(final String orderId, final String body) {
        RequestParams paramsT = new RequestParams();
        paramsT.put("token", getToken());
        paramsT.put("body", body);//订单概述
        if (!AppConfig.isOnline) {
            paramsT.putValue("sandbox", 1);
        } else {
            if (AppConfig.isSandbox) {
                paramsT.putValue("sandbox", 1);
            }
        }
        LogUtil.logObject(TAG, paramsT);
        // The order id is appended to the URL path rather than sent as a parameter.
        postRequest(ApiUrls.weChatPayOrder + orderId, paramsT, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                OrderVerifyWeChatBean verifyWeChatBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderVerifyWeChatBean.class);
                if (verifyWeChatBean != null && verifyWeChatBean.isResponseOk()) {
                    req = new PayReq();
                    req.appId = verifyWeChatBean.data.appid;
                    req.partnerId = verifyWeChatBean.data.partnerid;
                    req.prepayId = verifyWeChatBean.data.prepayid;
                    req.nonceStr = verifyWeChatBean.data.nonce_str;
                    req.timeStamp = verifyWeChatBean.data.timestamp + "";
                    req.packageValue = verifyWeChatBean.data.packageX;
                    req.sign = verifyWeChatBean.data.sign;
                    // Posting through the handler with no delay moves the SDK call to a later
                    // main-thread turn, after req is fully built.
                    mHandler.sendEmptyMessageDelayed(SDK_WXPAY_FLAG, 0);
                    LogUtil.logObject(TAG, req);
                    LogUtil.logDebug(TAG, "已调用微信支付");
                } else if (verifyWeChatBean != null && !TextUtils.isEmpty(verifyWeChatBean.msg)) {
                    InquiryPrivateDoctorOrderConfirmationActivity.this.showToast(verifyWeChatBean.msg);
                } else {
                    InquiryPrivateDoctorOrderConfirmationActivity.this.showToast("支付失败");
                }
            }

        });
    }


    /**
     * 支付成功回调
     *
     * @param message
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String message) {
        // Reacts to the PayCallBack event, which the Alipay success branch posts, by setting the
        // result and starting session polling after 1.5 s.
        setResult(RESULT_OK, getIntent());
        mHandler.sendEmptyMessageDelayed(-1, 1500);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        nf.setGroupingUsed(false);
        if (isChecked) {
            isWalletPay = true;
            //钱包支付
            if (now_price > walletMoney) {
                mPrice = Double.parseDouble(nf.format(now_price - walletMoney));
                walletPayMoney = walletMoney;
                mViewBinding.tvActualPrice.setText("¥" + mPrice);
            } else {
                mPrice = 0;
                walletPayMoney = now_price;
                mViewBinding.tvActualPrice.setText("¥" + 0);
            }
        } else {
            isWalletPay = false;
            mPrice = now_price;
            mViewBinding.tvActualPrice.setText("¥" + mPrice);
        }
    }

    /**
     * Polls the session for the saved order every 500 ms, on request errors and on responses
     * without a room id, until a room id arrives. It dereferences saveBean, so it runs only after
     * an order save succeeded.
     */
    private void getZXSessionStatues() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("orderId", saveBean.data.orderId);
        getRequest(ApiUrls.sessionByOrderId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mHandler.sendEmptyMessageDelayed(-1, 500);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                InquirySessionDoctorMessageResult result = new JsonParser(response).parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk() && result.data != null && !TextUtils.isEmpty(result.data.roomId)) {
                    // Pending ticks are removed first so that a queued poll cannot launch the chat
                    // page a second time.
                    mHandler.removeMessages(-1);
                    Bundle extras = new Bundle();
                    extras.putBoolean("key_is_private_doctor", true);
                    extras.putString(AppConstants.keyInquiryChatRoomId, result.data.roomId);
                    extras.putString(AppConstants.keyDoctorId, result.data.doctorId);
                    extras.putString(AppConstants.keyDoctorName, result.data.doctorName);
                    extras.putString(AppConstants.keySessionEnd, result.data.sessionStatus);
                    extras.putString(AppConstants.keyPatientName, result.data.patientName);
                    extras.putString(AppConstants.keyOrderId, result.data.orderId);
                    extras.putString(AppConstants.keySessionId, result.data.sessionId);
                    launchActivity(InquirySessionChartActivity.class, extras);
                    // Finishing ends the confirmation page once the chat page opens; onDestroy
                    // then clears any remaining ticks.
                    finish();
                } else {
                    mHandler.sendEmptyMessageDelayed(-1, 500);
                }
            }
        });
    }
}
