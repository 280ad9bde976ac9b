/*
 * Runs the payment screen for a report-interpretation purchase, for either an existing order or a
 * new one. An existing order is one whose id came in the arguments; its details are fetched and
 * shown. A new order is built from the arguments and created on the server when the pay button is
 * pressed. initWeight reads the arguments, wires the views through findViews and constructs an
 * OrderPresenter; mPresenter itself is assigned only in setPresenter. The pay button either
 * creates the order or goes straight to payForOrder, which hands the order to PaymentManager for
 * WeChat or Alipay. A "PayCallBack" event on the EventBus closes the host activity.
 */
package com.minovio.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.member.SimpleActivity;

import app.binding.OrderVerifyBinding;

import app.request.RequestParams;

import app.order2.OrderPresenter;
import app.order2.OrderPresenterContract;
import app.order2.OrderCreateView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 支付
 */

public class OrderVerifyPay4reportFragment extends BaseMvpFragment<OrderPresenter> implements OrderCreateView {
    /**
     * The host is cast to PageNavigator in onAttach, so an attaching activity that does not
     * implement it throws ClassCastException.
     */
    private PageNavigator mFragmentChangeLisener;
    private OrderVerifyBinding fViewBinding;
    /**
     * Stays null until setPresenter receives a non-null presenter, which is why the create-order
     * click checks it first.
     */
    private OrderPresenter mPresenter;
    /**
     * Fetched details of an existing order; payForOrder refuses to pay while this is still null.
     */
    private VipOrderDetails.OrderData orderData;
    /**
     * An empty or null value selects the new-order flow throughout the fragment.
     */
    private String orderId;
    /**
     * When non-empty, payForOrder switches to the payWeChat and requestAlipayOrder variants, which
     * take this value.
     */
    private String from;
    //创建没有ID的订单相关参数
    private String moudle,ext,amount,price;
    /**
     * Replaced from the "quantity" argument only in the new-order flow, defaulting to 1 when it is
     * absent.
     */
    private int quantity=1;
    //创建没有ID的订单相关参数

    private void findViews(View v) {
        // Both layouts route to onClick, which keeps exactly one payment checkbox checked.
        fViewBinding.wechatPayLayout.setOnClickListener(this);
        fViewBinding.alipayPayLayout.setOnClickListener(this);
        fViewBinding.payLabelText.setText("实付：");
        fViewBinding.extraLayout.setVisibility(View.GONE);
        // A new order shows the amount from the arguments at once; an existing order's amount
        // appears only after its details arrive in modifyViewByOrder.
        if (TextUtils.isEmpty(orderId)){
            fViewBinding.amountText.setText("¥" + amount);
        }
        // Repeated fast taps only show a toast, so a double tap cannot create or pay twice.
        fViewBinding.payButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Without an orderId the order is created first, and payment continues in
                // creatOrderSuccess with the server's id. If mPresenter is still null, the click
                // does nothing.
                if (TextUtils.isEmpty(orderId)){
                    if (mPresenter != null){
                        // The order has a single item, sent with indexed "orderItems[0]." keys.
                        RequestParams params = new RequestParams();
                        params.putString("module", moudle);
                        params.putString("amount", amount);
                        params.putString("currency", "RMB");
                        params.putString("orderItems[0].price", price);
                        params.putInt("orderItems[0].quantity", quantity);
                        params.putString("orderItems[0].recordName", "报告解读");
                        params.putString("orderItems[0].ext", ext);
                        params.putString("token", CommonUtil.getToken());
                        mPresenter.createOrder(params);
                    }
                }
                else
                    payForOrder(orderId);
            }

            @Override
            protected void onFastClick(View v) {
                showToast("请勿多次点击");
            }
        });
    }

    /**
     * Keeps the details for payForOrder, which reads amount and the item's ext from them.
     */
    private void modifyViewByOrder(VipOrderDetails.OrderData data) {
        this.orderData = data;
        fViewBinding.amountText.setText("¥" + data.amount);
    }

    public static OrderVerifyPay4reportFragment newInstance(Bundle args) {

        OrderVerifyPay4reportFragment fragment = new OrderVerifyPay4reportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 请求服务端开始支付
     *
     * @param orderId
     */
    private void payForOrder(String orderId) {
        // This tests the field, not the parameter. For an order created here, creatOrderSuccess
        // passes the new id while the field stays empty, so the argument values of amount and ext
        // are kept.
        if (!TextUtils.isEmpty(this.orderId)) {//存在才判断
            if (orderData == null) {
                showToast("未获取订单详情，请重试");
                return;
            }
            amount = orderData.amount;
            // Falls back to the fixed label when there is no first item or its ext is empty.
            if (orderData.items != null && orderData.items.size() > 0 && orderData.items.get(0) != null && !TextUtils.isEmpty(orderData.items.get(0).ext)) {
                ext = orderData.items.get(0).ext;
            }else {
                ext="报告解读";
            }
        }
        // Alipay is used whenever the WeChat checkbox is not checked.
        if (fViewBinding.wechatPayCheck.isChecked()) {
            // 微信支付所需的最低 SDK 版本
            if (MinoVioApplication.getInstance().getWxApi()
                    .getWXAppSupportAPI() >= 570425345) {
                // The variant is chosen by from, the same way as in the Alipay branch.
                if (TextUtils.isEmpty(from))
                    PaymentManager.getInstance().payWeChatWithBody((SimpleActivity) mActivity, orderId,"报告解读");
                else
                    PaymentManager.getInstance().payWeChat((SimpleActivity) mActivity, orderId,"报告解读",from);
            } else {
                // Reached when the installed WeChat's reported support level is below the
                // threshold.
                showToast("您未有安装微信或当前微信版本不支持支付");
            }
        } else {
            // Unlike the WeChat calls, the Alipay calls also pass ext and amount.
            if (TextUtils.isEmpty(from))
                PaymentManager.getInstance().payAlipay((SimpleActivity) mActivity, orderId,"报告解读", ext, amount);
            else
                PaymentManager.getInstance().requestAlipayOrder((SimpleActivity) mActivity, orderId,"报告解读", ext, amount,from);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay4report_orderverify;
    }

    @Override
    public void initWeight(View v) {
        // Registration is needed to receive PayCallBack and PayCancel, and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Without arguments, orderId stays null and the new-order fields stay null as well.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            from=getArguments().getString("from");
            if (TextUtils.isEmpty(orderId)){
                moudle=getArguments().getString("moudle");
                ext=getArguments().getString("ext");
                amount=getArguments().getString("amount");
                price=getArguments().getString("price");
                quantity=getArguments().getInt("quantity",1);
            }
        }
        // Must run after the arguments are read, because findViews reads orderId and amount.
        findViews(v);
        // The instance is not kept here; mPresenter is set only through setPresenter.
        new OrderPresenter(mActivity, this);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = OrderVerifyBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are compared by identity, and the two checkboxes are always set opposite to each
        // other.
        if (v == fViewBinding.wechatPayLayout) {
            fViewBinding.wechatPayCheck.setChecked(true);
            fViewBinding.alipayPayCheck.setChecked(false);
        } else if (v == fViewBinding.alipayPayLayout) {
            fViewBinding.wechatPayCheck.setChecked(false);
            fViewBinding.alipayPayCheck.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped before the fragment is torn down, and the bus registration is
        // removed last.
        mPresenter.stop();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A cancelled payment leaves the screen open.
     */
    @Subscriber(tag = "PayCancel")
    public void payCancel(String a) {
    }

    /**
     * Any PayCallBack event closes the host activity, whatever orderId it carries.
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String orderId) {
        mActivity.finish();
    }

    @Override
    public void setPresenter(OrderPresenterContract presenter) {
        // A null presenter is ignored and leaves mPresenter unchanged.
        if (presenter == null){
            return;
        }
        mPresenter = (OrderPresenter) presenter;
        // For an existing order the details are requested here; the reply arrives in
        // getOrderDetailSuccess or getOrderDetailFailed.
        if (!TextUtils.isEmpty(orderId))
            mPresenter.requestOrderDetail(CommonUtil.getToken(),orderId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The version checks make only one of the two onAttach overloads perform the cast on any
        // API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            mFragmentChangeLisener = (PageNavigator) activity;
    }

    @Override
    public void getOrderDetailSuccess(VipOrderDetails.OrderData data) {
        // A null result is treated as a failure and closes the screen.
        if (data != null) {
            modifyViewByOrder(data);
        } else {
            showToast("获取订单详情失败，请删除订单重新创建");
            mActivity.finish();
        }
    }

    @Override
    public void getOrderDetailFailed(String msg) {
        showToast(msg);
        mActivity.finish();
    }

    @Override
    public void creatOrderSuccess(OrderSaveBean bean) {
        // Pays with the newly created id, while the orderId field stays empty.
        payForOrder(bean.data.orderId);
    }

    @Override
    public void creatOrderReCreate(OrderSaveBean bean) {
        // When the dialog reports status 2, this opens SimpleActivity with style "orders" and a
        // white status bar, then closes this screen; any other status does nothing here.
        DialogHelper.showConfirmDialog(mActivity, "", bean.msg, "取消", "前往我的订单", new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int status) {
                if (status == 2) {
                    Bundle bundle=new Bundle();
                    bundle.putString("style","orders");
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    launchActivity(mActivity,SimpleActivity.class,bundle);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void creatrderFailed(String msg) {
        // The failure only shows a toast, so the user can press pay again.
        showToast(msg);
    }
}
