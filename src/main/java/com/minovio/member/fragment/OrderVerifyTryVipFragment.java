/*
 * Runs the confirmation and payment screen for a trial membership order. On setup it checks the
 * stored user's section and closes the screen unless that section is "1". Otherwise it reads
 * orderId and from, wires the views and builds a JoinOrderPresenterImpl. setPresenter stores the
 * presenter and requests the price, and the price reply fills VIPprice, which the pay button needs
 * before it creates an order. The created order id is kept, so later taps pay that order directly
 * through PaymentManager by WeChat Pay or Alipay. A "PayCallBack" event from EventBus starts a
 * delayed refresh through the presenter.
 */
package com.minovio.member.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.member.presenter.JoinOrderPresenterImpl;
import app.member.presenter.JoinOrderPresenter;
import app.member.presenter.JoinOrderView;

import app.binding.FragmentTyrvipmemberOrderverifyBinding;

import com.minovio.health.widget.WebActivity;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.ShareInfo;
import com.minovio.member.SimpleActivity;

import network.ApiUrls;

import app.request.RequestParams;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The host activity must implement PageNavigator, which onAttach casts, and must be a
 * SimpleActivity, which payForOrder casts; otherwise those casts throw ClassCastException.
 */
public class OrderVerifyTryVipFragment extends BaseMvpFragment<JoinOrderPresenterImpl> implements JoinOrderView {

    /**
     * Set from the host in onAttach; back actions use it before falling back to finishing the
     * activity.
     */
    private PageNavigator mFragmentChangeLisener;

    private FragmentTyrvipmemberOrderverifyBinding fViewBinding;

    /**
     * Assigned only in setPresenter, so every presenter call guarded by a null check is skipped
     * until then, and it stays null when initWeight returns early.
     */
    private JoinOrderPresenterImpl mPresenter;
    private MothersResultInfo info;
    private MemberPriceInfo.PriceDetails mPriceDetails;
    /**
     * Empty when the arguments carry none; once an order is created it holds that id, so a second
     * tap pays the same order instead of creating another.
     */
    private String orderId;
    /**
     * Filled only by showPriceInfo, with either package4 or price4; the pay button will not create
     * an order while it is empty.
     */
    private String VIPprice;
    /**
     * Both dates are yyyy-MM-dd strings set in findViews.
     */
    private String VIPstartTime;
    private String VIPendTime;
    /**
     * An empty value selects payWeChatWithBody; any other value is passed on to payWeChat.
     */
    private String from;

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup parent) {
        fViewBinding = FragmentTyrvipmemberOrderverifyBinding.inflate(inflater, parent, false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyrvipmember_orderverify;
    }

    @Override
    public void initWeight(View view) {
        // Registered before the section check, so the early return below still pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setFitsSystemWindows(mActivity,true);
        StatusBarUtil.setStatusBarDarkFont(mActivity,true);
        StatusBarUtil.setStatusBarColor(mActivity,Color.WHITE);
        info = CommonUtil.getUserInfo();
        // Only a user whose section is "1" may continue, and a null user info also passes; for
        // anyone else the dialog's confirm closes the activity, and the return skips view wiring
        // and presenter creation.
        if (info != null && !TextUtils.equals("1", info.getMothersData().section)) {
            DialogHelper.showOptionalTitleDialog(mActivity, true, "", "\u597d\u5b55\u4f1a\u5458\u4ec5\u9488\u5bf9\u5b55\u671f\u5988\u5988\uff0c\u8bf7\u786e\u8ba4\u60a8\u5f53\u524d\u8bbe\u7f6e\u7684\u72b6\u6001\u54e6", "\u786e\u8ba4", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int i) {
                    mActivity.finish();
                }
            });

            return;
        }
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId", "");
            from = getArguments().getString("from", "");
        }
        findViews(view);
        // The instance is not kept here; mPresenter is filled only when setPresenter receives a
        // presenter.
        new JoinOrderPresenterImpl(mActivity, this);

    }

    private void findViews(View view) {
        fViewBinding.orderVerifyWechatPayLayout.setOnClickListener(this);
        fViewBinding.orderVerifyAlipayPayLayout.setOnClickListener(this);
        fViewBinding.tvIsreadNotice.setOnClickListener(this);
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(null);
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(this);

        // The agreement name is wrapped in a font-color tag and substituted into the notice
        // string, and Html.fromHtml renders it in that color.
        fViewBinding.tvIsreadNotice.setText(Html.fromHtml(getResources().getString(R.string.i_have_read_and_agreement, "<font color=#FC787F >" + getResources().getString(R.string.member_agreement) + "</font>")));
        // Both old-price views get a strike-through, so the full price reads as crossed out when
        // an offer is shown.
        fViewBinding.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        fViewBinding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        VIPstartTime= CommonUtil.getCurrentTimeFormat("yyyy-MM-dd");
        // The end date comes from today's date through CommonUtil.getTimeSomeDayAfter with the
        // arguments 2 and 1; both dates feed the subtitle and the order request.
        VIPendTime =CommonUtil.getTimeSomeDayAfter(VIPstartTime,"yyyy-MM-dd",2,1);
        fViewBinding.orderSubText.setText(getResources().getString(R.string.try_vip_time_lenth,VIPstartTime,VIPendTime));

        // Taps the listener routes to onFastClick only show a toast; onSingleClick runs the checks
        // and then creates or pays the order.
        fViewBinding.apyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onFastClick(View view) {
                showToast("\u8bf7\u52ff\u591a\u6b21\u70b9\u51fb");
            }

            @Override
            protected void onSingleClick(View view) {
                // Repeats the section check from initWeight before any order work.
                if (info != null && !TextUtils.equals("1", info.getMothersData().section)) {
                    showToast("\u5b55\u5b9d\u597d\u5b55\u4f1a\u5458\u670d\u52a1\u4ec5\u9488\u5bf9\u5904\u4e8e\u5b55\u671f\u7684\u5988\u5988\u4eec\uff0c\u8bf7\u5148\u786e\u8ba4\u60a8\u7684\u5f53\u524d\u72b6\u6001\uff01");
                    return;
                }
                // The agreement box must be ticked before anything is sent.
                if(!fViewBinding.readStageCheckBox.isChecked()){
                    DialogHelper.showOptionalTitleDialog(mActivity, true, "", "\u8bf7\u8ba4\u771f\u9605\u8bfb\u5e76\u52fe\u9009\u300a\u5b55\u5b9d\u597d\u5b55\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b", "OK", null);
                    return;
                }
                if (TextUtils.isEmpty(orderId)) {//没有订单号时先创建订单
                    // Stops with a dialog if either date helper returned an empty string.
                    if (TextUtils.isEmpty(VIPstartTime)||TextUtils.isEmpty(VIPendTime)){
                        DialogHelper.showOptionalTitleDialog(mActivity, true, "", "\u8bf7\u786e\u8ba4\u9009\u62e9\u6b63\u786e\u7684\u9884\u4ea7\u671f", "OK", null);
                        return;
                    }
                    if (mPresenter != null) {
                        // Without a price this tap only requests it again; the user must tap once
                        // more after getJoinMemberPriceSuccess fills VIPprice.
                        if (TextUtils.isEmpty(VIPprice)) {
                            showToast("\u672a\u83b7\u53d6\u5230\u4ef7\u683c\u4fe1\u606f");
                            mPresenter.loadJoinMemberPrice(CommonUtil.getToken());
                            return;
                        }
                        // Builds a single order item with quantity 1 whose price equals the total
                        // amount. Section "4" goes both into the JSON ext and into
                        // motherVIP.section, and the expected time is left empty.
                        RequestParams params = new RequestParams();
                        params.putString("module","626");
                        params.putString("amount",VIPprice);
                        params.putString("currency","RMB");
                        params.putString("orderItems[0].ext", getMemberExt("4",VIPstartTime,VIPendTime,""));
                        params.putString("orderItems[0].price", VIPprice);
                        params.putInt("orderItems[0].quantity", 1);
                        params.putString("orderItems[0].recordName", "\u4f53\u9a8c\u4f1a\u5458");
                        params.putString("motherVIP.section", "4");
                        params.putString("motherVIP.startDate", VIPstartTime);
                        params.putString("motherVIP.endDate", VIPendTime);
                        params.putString("token", CommonUtil.getToken());
                        mPresenter.createJoinMemberOrder(params);

                    }

                } else {
                    // An order id from the arguments or from an earlier creation is paid without
                    // creating a new order.
                    payForOrder(orderId);
                }

            }
        });


    }
    /**
     * Serialises the four values through ShareInfo with the application's Gson, giving the JSON
     * string sent as orderItems[0].ext.
     */
    private String getMemberExt(String section,String startTime,String endTime,String expectedTime){
        ShareInfo shareInfo=new ShareInfo(section,startTime,endTime,expectedTime);
        return MinoVioApplication.getInstance().getGson().toJson(shareInfo);

    }

    @Override
    public void setPresenter(JoinOrderPresenter presenter) {
        // A null presenter is ignored, which leaves mPresenter unset.
        if (presenter != null) {
            mPresenter = (JoinOrderPresenterImpl) presenter;
            mPresenter.loadJoinMemberPrice(CommonUtil.getToken());
        }
    }

    @Override
    public void getJoinMemberPriceSuccess(MemberPriceInfo memberPriceInfo) {
        // Without a body or data the screen has no price to charge, so it toasts and goes back,
        // whereas the failure callback below only toasts and stays.
        if (memberPriceInfo != null && memberPriceInfo.data != null) {
            mPriceDetails = memberPriceInfo.data;
            showPriceInfo();
        } else {
            showToast("\u672a\u83b7\u53d6\u5230\u4ef7\u683c\u4fe1\u606f");
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void getJoinMemberPriceFailed(String msg) {
        showToast(msg);
    }

    public void getOrderDetailSuccess(VipOrderDetails.OrderData result) {

    }

    public void getOrderDetailFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void creatJoinMemberOrderSuccess(OrderSaveBean orderSaveBean) {
        // Keeping the id sends later taps down the pay-directly branch, so a retried payment uses
        // this order.
        orderId = orderSaveBean.data.orderId;
        payForOrder(orderId);
    }

    @Override
    public void creatJoinMemberOrderReCreate(OrderSaveBean orderSaveBean) {
        String msg = "\u60a8\u7684\u8ba2\u5355\u4e2d\u6709\u6b64\u7c7b\u672a\u652f\u4ed8\u7684\u8ba2\u5355\uff0c\u5982\u679c\u60a8\u7684\u4fe1\u606f\u6709\u53d8\u66f4\uff0c\u53ef\u4ee5\u53bb\u8ba2\u5355\u9875\u9762\u53d6\u6d88\u8ba2\u5355\u540e\u518d\u91cd\u65b0\u8d2d\u4e70\uff01";
        // A non-empty server message replaces the default text.
        if (!TextUtils.isEmpty(orderSaveBean.msg) || !TextUtils.isEmpty(orderSaveBean.msg)) {
            msg = orderSaveBean.msg;
        }
        DialogHelper.showConfirmDialog(mActivity, "\u6e29\u99a8\u63d0\u793a", msg, "\u653e\u5f03\u652f\u4ed8", "\u53bb\u8ba2\u5355\u9875\u9762", flag -> {
            if (flag == 2) {//详情页面有此类单，跳转到列表
                // Opens SimpleActivity with style "orders" and closes this screen; any other flag
                // does nothing here.
                Bundle bundle = new Bundle();
                bundle.putString("style", "orders");
                launchActivity(mActivity, SimpleActivity.class, bundle);
                mActivity.finish();
            }
        });
    }

    @Override
    public void creatJoinMemberOrderFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void upDataOfMootherInfoSuccess(MothersResultInfo result) {
        // Stores the refreshed user info before opening MemberCenterActivity and closing this
        // screen.
        CommonUtil.setUserInfo(result);

        launchActivity(mActivity, MemberCenterActivity.class);
        mActivity.finish();
    }

    @Override
    public void upDataOfMootherInfoFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // The two payment rows act as a radio pair: each tap checks one box and clears the other.
        // payForOrder tests only the WeChat box, so any other state pays by Alipay.
        if (v == fViewBinding.orderVerifyWechatPayLayout) {
            fViewBinding.orderVerifyWechatChtv1.setChecked(true);
            fViewBinding.orderVerifyAlipayChtv2.setChecked(false);
        } else if (v == fViewBinding.orderVerifyAlipayPayLayout) {
            fViewBinding.orderVerifyWechatChtv1.setChecked(false);
            fViewBinding.orderVerifyAlipayChtv2.setChecked(true);
        } else if (v == fViewBinding.tvIsreadNotice) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "\u4f1a\u5458\u670d\u52a1\u534f\u8bae");
            // The agreement page is loaded in WebActivity from ApiUrls.BASE_URL plus a fixed path.
            bundle.putString("webUrl", ApiUrls.BASE_URL + "/mom/api/about/20");

            Intent intent = new Intent(mActivity, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == fViewBinding.baseTitle.getLeftImage()) {
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        }
    }


    /**
     * The bundle may carry orderId and from, which initWeight reads.
     */
    public static OrderVerifyTryVipFragment newInstance(Bundle bundle) {
        OrderVerifyTryVipFragment orderVerifyFragment = new OrderVerifyTryVipFragment();
        orderVerifyFragment.setArguments(bundle);
        return orderVerifyFragment;
    }


    private void showPriceInfo() {
        // An offer needs isOffer, isEnable == 1 and a non-empty package4; price4 is then shown
        // struck through beside package4, and package4 is charged. Example: isOffer true with
        // isEnable 0 falls to the else branch and charges price4.
        if (mPriceDetails.isOffer && mPriceDetails.isEnable == 1 && !TextUtils.isEmpty(mPriceDetails.package4)) {
            fViewBinding.originalPriceText.setVisibility(View.VISIBLE);
            fViewBinding.discountPriceText.setVisibility(View.VISIBLE);
            fViewBinding.originalPriceText.setText(getResources().getString(R.string.exp_old_price, mPriceDetails.price4));
            fViewBinding.oldPriceText.setText(getResources().getString(R.string.exp_new_price, mPriceDetails.price4));
            fViewBinding.nowPriceText.setText(getResources().getString(R.string.active_price, mPriceDetails.package4));
            fViewBinding.discountPriceText.setText(getResources().getString(R.string.exp_new_price, mPriceDetails.package4));
            VIPprice=mPriceDetails.package4;
            fViewBinding.nowPriceText.setVisibility(View.VISIBLE);
            fViewBinding.oldPriceText.setVisibility(View.VISIBLE);

        } else {
            // Without an offer the struck-through views are hidden and price4 becomes the charged
            // price.
            fViewBinding.originalPriceText.setVisibility(View.GONE);
            fViewBinding.discountPriceText.setVisibility(View.VISIBLE);
            fViewBinding.discountPriceText.setText(getResources().getString(R.string.no_active_price, mPriceDetails.price4));
            fViewBinding.nowPriceText.setText(getResources().getString(R.string.no_active_price, mPriceDetails.price4));
            VIPprice=mPriceDetails.price4;
            fViewBinding.nowPriceText.setVisibility(View.VISIBLE);
            fViewBinding.oldPriceText.setVisibility(View.GONE);
        }
    }

    private void payForOrder(String orderId) {
        // The WeChat branch first compares the installed WeChat support API level with a fixed
        // minimum and stops with a toast when it is lower.
        if (fViewBinding.orderVerifyWechatChtv1.isChecked()) {
            //微信支付
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() < 570425345) {
                showToast("\u60a8\u672a\u6709\u5b89\u88c5\u5fae\u4fe1\u6216\u5f53\u524d\u5fae\u4fe1\u7248\u672c\u4e0d\u652f\u6301\u652f\u4ed8");
                return;
            }
            if (TextUtils.isEmpty(from)) {
                // Both WeChat calls and the Alipay call cast mActivity to SimpleActivity.
                PaymentManager.getInstance().payWeChatWithBody((SimpleActivity) mActivity, orderId, "\u4f53\u9a8c\u4f1a\u5458");
            } else {
                PaymentManager.getInstance().payWeChat((SimpleActivity) mActivity, orderId, "\u4f53\u9a8c\u4f1a\u5458", from);
            }

        } else {
            // Alipay receives VIPprice as the amount, turned into a string by concatenation.
            PaymentManager.getInstance().payAlipay((SimpleActivity) mActivity, orderId, "\u5b55\u5b9d\u4f1a\u5458", "\u4f53\u9a8c\u4f1a\u5458", "" + VIPprice);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only one overload assigns the navigator: the Activity one below API 23 and the Context
        // one from API 23 on. Either cast requires the host to implement PageNavigator.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    /**
     * 支付回调，延迟刷新妈妈信息
     *
     * @param payResult
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String payResult) {
        // A flag is saved in SpHelper under AppConstants.groupNoticeInfoAction on every pay
        // callback, even when no refresh follows.
        SpHelper.putBoolean(mActivity, AppConstants.groupNoticeInfoAction, Boolean.TRUE);

        if (mPresenter != null) {
            // updateBellaLia is posted on a new Handler to run 500 ms later; nothing is posted
            // when the presenter was never set.
            new Handler().postDelayed(() -> mPresenter.updateBellaLia(CommonUtil.getToken()), 500);
        }

    }

    @Subscriber(tag = "PayCancel")
    public void payCancel(String cancelStr) {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Stops the presenter before the base teardown, then unregisters from EventBus so pay
            // events no longer reach this fragment.
            mPresenter.stop();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
