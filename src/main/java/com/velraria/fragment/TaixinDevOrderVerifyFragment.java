/*
 * Confirms and pays for an order of module "625": the screen collects the receiver's name, phone
 * and address, shows the price, and hands payment to WeChat Pay or Alipay through PaymentManager.
 * The "orderId" argument selects the mode. Without it, the presenter fetches the price list and,
 * optionally, the wallet balance, and a new order is created with createOrder before paying. With
 * it, the existing order's detail is loaded, the input fields are locked, and payment goes
 * straight to that id. The fields amount, walletPayMoney and mPrice hold the list price, the
 * wallet share and the remainder, and onCheckedChanged keeps them consistent. A "PayCallBack"
 * EventBus event shows the success toast; the fragment registers for it in initWeight and
 * unregisters in onDestroy.
 */
package com.velraria.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.TipDialog;
import com.minovio.order.bean.OrderPriceBean;
import com.minovio.order.bean.TaiXinExtBean;

import app.binding.TaixinOrderVerifyBinding;

import app.order.OrderPresenter;
import com.minovio.health.ui.basemvp.BasePresenter;
import app.order.OrderView;

import app.request.RequestParams;

import logging.Logger2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaixinDevOrderVerifyFragment extends BaseMvpFragment<OrderPresenter> implements CompoundButton.OnCheckedChangeListener, OrderView, OnRefreshListener {
    /**
     * List price of the selected price entry. It is sent as the order amount and is the basis of
     * the wallet split.
     */
    private double amount;
    private TaixinOrderVerifyBinding fViewBind;
    private PageNavigator mFragmentChangeLisener;
    /**
     * Amount left for WeChat Pay or Alipay after the wallet share; 0.0 means the wallet covers the
     * whole order.
     */
    private double mPrice;
    List<OrderPriceBean> mPriceList;
    /**
     * Id of an existing order taken from the "orderId" argument; empty means a new order is
     * created on pay.
     */
    private String recordId;
    private OrderPriceBean selectPriceBean;
    /**
     * Wallet balance as last reported by getMyWalletSuccess; it stays 0 until then.
     */
    private double walletMoney;
    /**
     * Part of the price taken from the wallet; it is sent as "walletMoney" only while isWalletPay
     * is true.
     */
    private double walletPayMoney;
    private String module = "625";
    private String Type = "11";
    /**
     * Controls whether the wallet row is shown and the balance fetched; initWeight forces it to
     * false when recordId is set.
     */
    private boolean userWallet = true;
    /**
     * Mirrors the wallet checkbox so that initPriceView can reapply the split when prices arrive
     * after the box was ticked.
     */
    private boolean isWalletPay = false;
    String subject = "孕宝智能胎心仪 + 耦合剂（1瓶）";

    /**
     * Only module "625" with at least one item is handled; other input leaves the view untouched.
     * The first item's ext JSON fills the fields and locks them, and the wallet row is hidden
     * because the stored order already fixed the wallet share.
     */
    private void fillOrderDetail(OrderDetailData orderDetailData) {
        if (orderDetailData == null || TextUtils.isEmpty(orderDetailData.module)) {
            return;
        }
        String module = orderDetailData.module;
        module.hashCode();
        if (module.equals("625")) {
            List<HomeZhuanjiaInteractBean> list = orderDetailData.items;
            if (list != null && list.size() > 0) {
                // Gson returns null for null or empty JSON, so the null check below also covers a
                // missing ext.
                TaiXinExtBean taiXinExtBean = MinoVioApplication.getInstance().getGson().fromJson(orderDetailData.items.get(0).ext, TaiXinExtBean.class);
                if (taiXinExtBean != null) {
                    this.fViewBind.etName.setText(taiXinExtBean.getUserName());
                    this.fViewBind.etPhone.setText(taiXinExtBean.getUserPhone());
                    this.fViewBind.etAddress.setText(taiXinExtBean.getUserAddr());
                    this.fViewBind.etName.setEnabled(false);
                    this.fViewBind.etPhone.setEnabled(false);
                    this.fViewBind.etAddress.setEnabled(false);
                }
                this.fViewBind.llWallet.setVisibility(View.GONE);
                // Computed in BigDecimal and rounded half-up to cents, e.g. amount 199.00 and
                // walletMoney 50.00 give 149.0. mPrice is set so that Alipay later charges this
                // remainder.
                double payPrice = new BigDecimal(orderDetailData.amount).subtract(new BigDecimal(orderDetailData.walletMoney)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                this.mPrice = payPrice;
                this.fViewBind.tvPayPrice.setText(String.valueOf(payPrice));
            }
        }
    }

    /**
     * Sets the payment subject used as the body for both payment providers and the Type passed to
     * getNormalPriceList.
     */
    private void fillShows() {
        if (TextUtils.isEmpty(this.module)) {
            return;
        }
        String module = this.module;
        module.hashCode();
        if (module.equals("625")) {
            this.subject = "孕宝智能胎心仪 + 耦合剂（1瓶）";
            this.Type = "11";
            this.fViewBind.ivProduct.setImageResource(R.mipmap.icon_taixin);
            this.fViewBind.tvProductName.setText("孕宝智能胎心仪 + 耦合剂（1瓶）");
            this.fViewBind.tvDescription.setText(getResources().getString(R.string.taixinyi_lease_description));
        }
    }

    /**
     * The wallet checkbox starts disabled; getNormalPriceListSuccess enables it once amount is
     * known, so the split is never computed against a zero price.
     */
    private void findViews(View view) {
        this.fViewBind.titleBar.getLeftImage().setOnClickListener(v -> onTitleBackClick(v));
        this.fViewBind.cbWallet.setEnabled(false);
        this.fViewBind.titleBar.getTitleTv().setText("订单确认");
        this.fViewBind.llWechatPay.setOnClickListener(this);
        this.fViewBind.llAlipay.setOnClickListener(this);
        this.fViewBind.btnPay.setOnClickListener(this);
        this.fViewBind.cbWallet.setOnCheckedChangeListener(this);
    }

    /**
     * Always two decimals with DecimalFormat's default half-even rounding, e.g. 149.5 gives
     * "149.50" and 0 gives "0.00".
     */
    private String getStrDoublePrice(double d) {
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * Runs fillShows before the presenter is created, then sets the wallet row's visibility from
     * userWallet.
     */
    private void initDate() {
        this.fViewBind.swipeToLoadLayout.setLoadMoreEnabled(false);
        this.fViewBind.swipeToLoadLayout.setOnRefreshListener(this);
        fillShows();
        new OrderPresenter(this.mActivity, this);
        if (this.userWallet) {
            this.fViewBind.llWallet.setVisibility(View.VISIBLE);
        } else {
            this.fViewBind.llWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the first "36500" entry from mPriceList, which the caller must have set. If no entry
     * matches, selectPriceBean keeps its earlier value, and while it is null nothing else changes.
     */
    private void initPriceView() {
        if (TextUtils.equals("625", this.module)) {
            Iterator<OrderPriceBean> it = this.mPriceList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                OrderPriceBean next = it.next();
                // the first entry for the permanent lease (36500 days) is used
                if (TextUtils.equals("36500", next.description)) {
                    this.selectPriceBean = next;
                    if (!TextUtils.isEmpty(next.price)) {
                        this.fViewBind.tvPayPrice.setText(getStrDoublePrice(Double.parseDouble(next.price)));
                    }
                    break;
                }
            }
        }
        if (this.selectPriceBean == null) {
            return;
        }
        // amount and mPrice both start at the full list price; the wallet split is then reapplied
        // below if the checkbox is already ticked.
        double price = Double.parseDouble(this.selectPriceBean.price);
        this.mPrice = price;
        this.amount = price;
        if (this.isWalletPay) {
            onCheckedChanged(this.fViewBind.cbWallet, true);
        }
    }

    /**
     * Builds the create-order form; some keys come from string resources. The presenter's answer
     * returns through creatOrderSuccess, creatOrderFailed or creatOrderRepeat.
     */
    private void method_OrderSave(int i) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // The wallet share is sent separately, while "amount" and the item price below carry the
        // full list price, not the remainder.
        if (this.isWalletPay) {
            requestParams.putValue("walletMoney", this.walletPayMoney);
        }
        requestParams.put("orderItems[0].ext", getExt());
        requestParams.put(getString(R.string.amount), getStrDoublePrice(this.amount));
        requestParams.put(getString(R.string.orderItems0_recordName), "孕宝智能胎心仪 + 耦合剂（1瓶）");
        requestParams.putValue(getString(R.string.orderItems0_quantity), 1);
        requestParams.putValue(getString(R.string.orderItems0_price), this.amount);
        requestParams.put(getString(R.string.module), this.module);
        requestParams.put(getString(R.string.currency), "RMB");
        if (TextUtils.equals("625", this.module)) {
            OrderPriceBean orderPriceBean = this.selectPriceBean;
            // Lease days, lease price and a zero deposit are added only when the selected entry is
            // the "36500" one.
            if (orderPriceBean != null && TextUtils.equals(orderPriceBean.description, "36500")) {
                requestParams.put("remoteFhrLease.leaseDays", "36500");
                requestParams.putValue("remoteFhrLease.leasePrice", this.amount);
                requestParams.putValue("deposit", 0);
            }
            requestParams.put("remoteFhrLease.configureAddr", this.fViewBind.etAddress.getText().toString());
            requestParams.put("remoteFhrLease.userName", this.fViewBind.etName.getText().toString());
            requestParams.put(getString(R.string.remoteFhrLease_phone), this.fViewBind.etPhone.getText().toString());
            requestParams.put("remoteFhrLease.hospitalId", "123");
        }
        Logger2.log(requestParams);
        this.mFPresenter.createOrder(requestParams);
    }

    public static TaixinDevOrderVerifyFragment newInstance(Bundle bundle) {
        TaixinDevOrderVerifyFragment taixinDevOrderVerifyFragment = new TaixinDevOrderVerifyFragment();
        taixinDevOrderVerifyFragment.setArguments(bundle);
        return taixinDevOrderVerifyFragment;
    }

    /**
     * Checks name, phone and address in that order and toasts the first empty one. If WeChat is
     * selected and supported, an existing recordId is paid directly; otherwise an order is created
     * and payment continues in creatOrderSuccess. Alipay is used whenever the WeChat button is not
     * checked.
     */
    private void pay() {
        if (TextUtils.isEmpty(this.fViewBind.etName.getText().toString())) {
            showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(this.fViewBind.etPhone.getText().toString())) {
            showToast("请填写收货人电话");
            return;
        }
        if (TextUtils.isEmpty(this.fViewBind.etAddress.getText().toString())) {
            showToast("请填写收货地址");
            return;
        }
        if (this.fViewBind.rbWechat.isChecked()) {
            // minimum WeChat API level that supports payment
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 570425345) {
                if (!TextUtils.isEmpty(this.recordId)) {
                    PaymentManager.getInstance().payWeChatWithBody((BaseActivity) this.mActivity, this.recordId, this.subject);
                    return;
                } else {
                    method_OrderSave(1);
                    return;
                }
            }
            showToast("您未有安装微信或当前微信版本不支持支付");
            return;
        }
        if (!TextUtils.isEmpty(this.recordId)) {
            // The amount is passed as a string concatenation of mPrice, e.g. 149.0 becomes
            // "149.0".
            PaymentManager.getInstance().payAlipay((BaseActivity) this.mActivity, this.recordId, this.subject, ViewHelper.nullToEmpty(this.subject), "" + this.mPrice);
            return;
        }
        method_OrderSave(2);
    }

    @Override
    public void creatOrderFailed(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(msg);
    }

    @Override
    public void creatOrderRepeat(final OrderSaveBean orderSaveBean) {
        final TipDialog tipDialog = new TipDialog(this.mActivity);
        tipDialog.show();
        tipDialog.setTitleText(orderSaveBean.msg);
        tipDialog.hideMessage();
        tipDialog.setLeftButton("取消", new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int i) {
                tipDialog.dismiss();
            }
        });
        tipDialog.setRightButton("去支付", new TipDialog.ButtonClickListener() {
            @Override
            public void Onclick(int i) {
                tipDialog.dismiss();
                if (TaixinDevOrderVerifyFragment.this.fViewBind.rbWechat.isChecked()) {
                    PaymentManager.getInstance().payWeChatWithBody((BaseActivity) TaixinDevOrderVerifyFragment.this.mActivity, orderSaveBean.data.orderId, TaixinDevOrderVerifyFragment.this.subject);
                } else {
                    PaymentManager.getInstance().payAlipay((BaseActivity) TaixinDevOrderVerifyFragment.this.mActivity, orderSaveBean.data.orderId, TaixinDevOrderVerifyFragment.this.subject, ViewHelper.nullToEmpty(TaixinDevOrderVerifyFragment.this.subject), "" + orderSaveBean.data.payAmount);
                }
            }
        });
    }

    @Override
    public void creatOrderSuccess(OrderSaveBean orderSaveBean) {
        if (this.mPrice == 0.0d) {
            EventBus.getDefault().post("支付成功", "PayCallBack");
        } else if (this.fViewBind.rbWechat.isChecked()) {
            PaymentManager.getInstance().payWeChatWithBody((BaseActivity) this.mActivity, orderSaveBean.data.orderId, this.subject);
        } else {
            PaymentManager.getInstance().payAlipay((BaseActivity) this.mActivity, orderSaveBean.data.orderId, this.subject, ViewHelper.nullToEmpty(this.subject), "" + this.mPrice);
        }
    }

    /**
     * Serialises the receiver fields, amount, mPrice and walletPayMoney as two-decimal strings,
     * plus "36500", into a TaiXinExtBean. fillOrderDetail reads the same shape back. Modules other
     * than "625" send an empty ext.
     */
    public String getExt() {
        if (TextUtils.equals("625", this.module)) {
            return MinoVioApplication.getInstance().getGson().toJson(new TaiXinExtBean(this.fViewBind.etName.getText().toString(), this.fViewBind.etPhone.getText().toString(), this.fViewBind.etAddress.getText().toString(), getStrDoublePrice(this.amount), getStrDoublePrice(this.mPrice), getStrDoublePrice(this.walletPayMoney), "36500"));
        }
        return "";
    }

    @Override
    public void getMyOrderDetailFailed(String msg) {
        this.fViewBind.swipeToLoadLayout.setRefreshing(false);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(msg);
    }

    @Override
    public void getMyOrderDetailSuccess(OrderDetailData orderDetailData) {
        this.fViewBind.swipeToLoadLayout.setRefreshing(false);
        if (orderDetailData != null) {
            String module = orderDetailData.module;
            this.module = module;
            module.hashCode();
            if (module.equals("625")) {
                fillShows();
            }
            fillOrderDetail(orderDetailData);
        }
    }

    @Override
    public void getMyWalletFailed(String msg) {
        // Only the label is reset; walletMoney keeps its previous value, which is 0 unless an
        // earlier call succeeded.
        this.fViewBind.tvWalletBalance.setText("0");
    }

    @Override
    public void getMyWalletSuccess(WalletBean.WalletData walletData) {
        // The label becomes the currency sign plus the two-decimal balance, e.g. 50 shows
        // "¥50.00".
        this.walletMoney = walletData.balance;
        this.fViewBind.tvWalletBalance.setText("¥");
        this.fViewBind.tvWalletBalance.append(getStrDoublePrice(this.walletMoney));
    }

    @Override
    public void getNormalPriceListFailed(String msg) {
        this.fViewBind.swipeToLoadLayout.setRefreshing(false);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        showToast(msg);
    }

    @Override
    public void getNormalPriceListSuccess(List<OrderPriceBean> list) {
        if (list != null) {
            this.mPriceList = list;
            initPriceView();
            this.fViewBind.cbWallet.setEnabled(true);
        }
        this.fViewBind.swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taixin_orderverify;
    }

    @Override
    protected View initDataBind(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        TaixinOrderVerifyBinding binding = TaixinOrderVerifyBinding.inflate(layoutInflater, viewGroup, false);
        this.fViewBind = binding;
        return binding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        if (getArguments() != null) {
            this.module = getArguments().getString("module", "625");
            this.userWallet = getArguments().getBoolean("userWallet", true);
            this.recordId = getArguments().getString("orderId", "");
        }
        // An existing order disables the wallet, so its balance is neither shown nor fetched.
        if (!TextUtils.isEmpty(this.recordId)) {
            this.userWallet = false;
        }
        EventBus.getDefault().register(this);
        findViews(view);
        initDate();
    }

    /**
     * Uses the host's PageNavigator when onAttach stored one, otherwise finishes the activity.
     */
    private void onTitleBackClick(View view) {
        PageNavigator pageNavigator = this.mFragmentChangeLisener;
        if (pageNavigator != null) {
            pageNavigator.backLastPage();
        } else {
            this.mActivity.finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == this.fViewBind.cbWallet) {
            if (isChecked) {
                this.isWalletPay = true;
                double totalAmount = this.amount;
                double balance = this.walletMoney;
                if (totalAmount > balance) {
                    double remaining = new BigDecimal(this.amount).subtract(new BigDecimal(this.walletMoney)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    this.mPrice = remaining;
                    this.walletPayMoney = this.walletMoney;
                    this.fViewBind.tvPayPrice.setText(String.valueOf(remaining));
                    return;
                }
                this.mPrice = 0.0d;
                this.walletPayMoney = totalAmount;
                this.fViewBind.tvPayPrice.setText(String.valueOf(0.0d));
                return;
            }
            this.isWalletPay = false;
            this.walletPayMoney = 0.0d;
            this.mPrice = this.amount;
            this.fViewBind.tvPayPrice.setText(String.valueOf(this.mPrice));
        }
    }

    @Override
    public void onClick(View view) {
        // The two payment rows act as a radio pair by setting both buttons explicitly.
        if (view == this.fViewBind.llWechatPay) {
            this.fViewBind.rbWechat.setChecked(true);
            this.fViewBind.rbAlipay.setChecked(false);
        } else if (view == this.fViewBind.llAlipay) {
            this.fViewBind.rbWechat.setChecked(false);
            this.fViewBind.rbAlipay.setChecked(true);
        } else if (view == this.fViewBind.btnPay) {
            // Without a token the user is sent to login instead of paying.
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                pay();
            } else {
                launchActivity(this.mActivity, LoginActivity.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        if (this.mFPresenter != null) {
            if (TextUtils.isEmpty(this.recordId)) {
                this.mFPresenter.getNormalPriceList(CommonUtil.getToken(), this.Type, null);
                if (this.userWallet) {
                    this.mFPresenter.getMyWallet(CommonUtil.getToken());
                    return;
                }
                return;
            }
            this.mFPresenter.getOrderDetail(this.recordId);
        }
    }

    @Subscriber(tag = "PayCallBack")
    public void updataList(String str) {
        showToast("支付成功");
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        if (basePresenter != null) {
            this.mFPresenter = (OrderPresenter) basePresenter;
            if (TextUtils.isEmpty(this.recordId)) {
                this.mFPresenter.getNormalPriceList(CommonUtil.getToken(), this.Type, null);
                if (this.userWallet) {
                    this.mFPresenter.getMyWallet(CommonUtil.getToken());
                    return;
                }
                return;
            }
            this.mFPresenter.getOrderDetail(this.recordId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.mFragmentChangeLisener = (PageNavigator) context;
        }
    }
}
