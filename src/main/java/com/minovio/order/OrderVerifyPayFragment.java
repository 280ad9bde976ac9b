/*
 * Confirms and pays for an order in one of two modes, chosen by the "orderId" argument. With an
 * orderId, the presenter fetches the order, modifyViewByOrder shows it, and the pay button pays it
 * directly. Without one, the item, price and amount come from the arguments, and the pay button
 * first has the presenter create an order, whose new id then goes to payForOrder. WeChat or Alipay
 * is picked through two rows that onClick keeps mutually exclusive. Payment results arrive as
 * EventBus events, which are received between the register in initWeight and the unregister in
 * onDestroy.
 */
package com.minovio.order;

import android.app.Activity;
import android.content.Context;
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
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.PaymentManager;
import com.minovio.member.SimpleActivity;

import app.binding.OrderVerifyBinding;

import network.RequestError;

import network.HttpUtil;
import network.ApiUrls;

import app.order2.OrderPresenter;
import app.order2.OrderCreateView;
import app.order2.OrderPresenterContract;

import app.request.RequestParams;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderVerifyPayFragment extends BaseMvpFragment<OrderPresenter> implements OrderCreateView {
    /**
     * Set from the host in onAttach; when it is present, back navigation goes through it instead
     * of finishing the activity.
     */
    private PageNavigator mFragmentChangeLisener;
    private String orderId;
    private String showName;//展示用

    /**
     * Details of an existing order, set only by modifyViewByOrder; payForOrder refuses to pay an
     * existing order while this is null.
     */
    private VipOrderDetails.OrderData orderData;

    private String doctorName;

    private String moudle;
    private String recordId;
    private String recordName;

    private String ext;
    private String amount;
    private String price;
    private int quantity=1;
    private String from;//支付来源 为单独接口所用字段
    private OrderVerifyBinding fViewBinding;
    private OrderPresenter mPresenter;



    private void findViews(View v) {



        fViewBinding.orderVerifyWechatPayLlay1.setOnClickListener(this);
        fViewBinding.orderVerifyAlipayPayLlay2.setOnClickListener(this);
        fViewBinding.tipsPrice.setText("实付：");
        fViewBinding.originalPrice.setVisibility(View.GONE);

        // Only a new order is priced from the arguments here; an existing order's price and name
        // wait for modifyViewByOrder. The name row shows only when recordName is non-empty, and
        // module "623" swaps in a fixed title. showName follows a colon, so recordName "A" with
        // showName "B" shows "A:B".
        if(TextUtils.isEmpty(orderId)){
            fViewBinding.discountPrice.setText("¥"+amount);
            if(!TextUtils.isEmpty(recordName)){
                fViewBinding.infoLayout.setVisibility(View.VISIBLE);
                if(TextUtils.equals("623",moudle)){
                    fViewBinding.orderName.setText("妈妈课堂");
                }else {
                    fViewBinding.orderName.setText(recordName);
                }
                if(!TextUtils.isEmpty(showName)){
                    fViewBinding.orderName.append(":");
                    fViewBinding.orderName.append(showName);
                }

            }
        }


        // A tap that comes too soon after the previous one goes to onFastClick and only shows a
        // toast, so each accepted tap sends at most one create or pay request.
        fViewBinding.apyBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onFastClick(View v) {
                showToast("请勿多次点击");
            }

            @Override
            protected void onSingleClick(View v) {
                // An empty orderId means no order exists yet. The request then describes a single
                // item under orderItems[0] keys, with the currency fixed to RMB, recordId added
                // only when it is non-empty, and the user token taken from CommonUtil. Nothing is
                // sent until setPresenter has stored the presenter.
                if(TextUtils.isEmpty(orderId)){
                    if(mPresenter!=null){
                        RequestParams requestParams=new RequestParams();
                        requestParams.putString("module",moudle);
                        requestParams.putString("amount",amount);
                        requestParams.putString("currency","RMB");
                        requestParams.putString("orderItems[0].price",price);
                        requestParams.putInt("orderItems[0].quantity",quantity);
                        if(!TextUtils.isEmpty(recordId))
                            requestParams.putString("orderItems[0].recordId",recordId);
                        requestParams.putString("orderItems[0].recordName",recordName);
                        requestParams.putString("orderItems[0].ext",ext);
                        requestParams.putString("token", CommonUtil.getToken());
                        mPresenter.createOrder(requestParams);
                    }
                }else {
                    payForOrder(orderId);
                }
            }
        });
        // Back goes through the PageNavigator when the host supplied one and otherwise finishes
        // the activity; the order-detail failure paths below follow the same rule.
        fViewBinding.baseTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragmentChangeLisener != null) {
                    mFragmentChangeLisener.backLastPage();
                }else {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * Null data is ignored. The name row needs a first item with a non-empty recordName, and
     * showName is appended after a colon as in findViews, but without the module "623" title swap.
     */
    private void modifyViewByOrder(VipOrderDetails.OrderData orderData){
        if(orderData!=null){
            this.orderData=orderData;
            fViewBinding.discountPrice.setText("¥"+orderData.amount);
            if(orderData.items!=null&&orderData.items.size()>0){
                if(!TextUtils.isEmpty(orderData.items.get(0).recordName)){
                    fViewBinding.infoLayout.setVisibility(View.VISIBLE);
                    fViewBinding.orderName.setText(orderData.items.get(0).recordName);
                    if(!TextUtils.isEmpty(showName)){
                        fViewBinding.orderName.append(":");
                        fViewBinding.orderName.append(showName);
                    }
                }

            }
        }




    }



    public static OrderVerifyPayFragment newInstance(Bundle bundle) {

        OrderVerifyPayFragment f = new OrderVerifyPayFragment();

        f.setArguments(bundle);

        return f;
    }


    /**支付结果回调
     *
     */
    @Subscriber(tag = "PayCallBack")
    public void updataList(String msg){
        // Runs on a "PayCallBack" event. For module "623" it first posts the share record; the
        // activity then finishes without waiting for that request.
        if(TextUtils.equals(moudle,"623")){
            saveShareaAnswer(CommonUtil.getToken(),recordId,CommonUtil.isVipMember()?0:1,showName,doctorName);
        }
        mActivity.finish();
    }

    @Subscriber(tag = "PayCancel")
    public void payCancel(String msg){
        showToast("支付已取消");
    }

    //封装保存分享数据接口
    public void saveShareaAnswer(String token,String recordId,int theWay,String title,String presenter2){
        // theWay is 0 for VIP members and 1 for everyone else, module is fixed to "motherCourse",
        // and presenter is added only when it is non-empty. Both response callbacks are empty, so
        // the outcome never reaches the UI.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", token);
        requestParams.putString("recordId", recordId);
        requestParams.putInt("theWay", theWay);
        requestParams.putString("title", title);
        requestParams.putString("module", "motherCourse");
        if(!TextUtils.isEmpty(presenter2)){
            requestParams.putString("presenter", presenter2);
        }
        HttpUtil.post(ApiUrls.SAVE_SHARE_ANSWER,requestParams,mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String code,RequestError error) {}
            @Override
            public void onResponse(String code,String response) {}
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay4report_orderverify;
    }


    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding= OrderVerifyBinding.inflate(inflater,container,false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View view) {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            orderId=getArguments().getString("orderId");
            from=getArguments().getString("from");
            // The item fields are read from the arguments only for a new order; an existing order
            // gets them from its details at pay time.
            if(TextUtils.isEmpty(orderId)){
                showName=getArguments().getString("name");
                moudle=getArguments().getString("moudle");
                recordId=getArguments().getString("recordId");
                recordName=getArguments().getString("recordName");
                ext=getArguments().getString("ext");
                amount=getArguments().getString("amount");
                price=getArguments().getString("price");
                doctorName=getArguments().getString("doctorName");
                quantity=getArguments().getInt("quantity",1);
            }

        }
        findViews(view);
        new OrderPresenter(mActivity, this);
    }

    private void payForOrder(String orderid){
        // This checks the orderId field, not the argument. When creatOrderSuccess passes a new id,
        // the field is still empty, so this block is skipped and the amount, ext and recordName
        // from the arguments are used. For an existing order, amount always comes from orderData,
        // but ext and recordName only do when the first item has a non-empty ext.
        if(!TextUtils.isEmpty(orderId)){
            if(orderData==null){
                showToast("未获取订单详情，请重试");
                return;
            }else {
                amount=orderData.amount;
                if(orderData.items!=null&&!orderData.items.isEmpty()&&orderData.items.get(0)!=null&&!TextUtils.isEmpty(orderData.items.get(0).ext)){
                    ext=orderData.items.get(0).ext;
                    recordName=orderData.items.get(0).recordName;
                }
            }
        }
        // WeChat is used when its box is checked, and Alipay otherwise. For WeChat, the API level
        // reported by the installed app must reach a fixed threshold, or only a toast is shown.
        // For either method, a non-empty from selects the PaymentManager call that takes it. The
        // host must be a SimpleActivity, because mActivity is cast without a check.
        if(fViewBinding.orderVerifyWechatChtv1.isChecked()){
            if (MinoVioApplication.getInstance().getWxApi().getWXAppSupportAPI() >= 0x22000001) {
                if(TextUtils.isEmpty(from)){
                    PaymentManager.getInstance().payWeChatWithBody((SimpleActivity)mActivity,orderid,recordName);
                }else {
                    PaymentManager.getInstance().payWeChat((SimpleActivity)mActivity,orderid,recordName,from);
                }
            } else {
                showToast("您未有安装微信或当前微信版本不支持支付");
            }
        }else {
            if(TextUtils.isEmpty(from)){
                PaymentManager.getInstance().payAlipay((SimpleActivity)mActivity,orderid,recordName,ext,amount);
            }else{
                PaymentManager.getInstance().requestAlipayOrder((SimpleActivity)mActivity,orderid,recordName,ext,amount,from);
            }
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The two onAttach overloads are split by API level, so one of them casts the host to
        // PageNavigator; a host that does not implement it fails the cast.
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



    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping either row checks its own box and unchecks the other, so once a row has been
        // tapped exactly one method is selected.
        if(v== fViewBinding.orderVerifyWechatPayLlay1){
            fViewBinding.orderVerifyWechatChtv1.setChecked(true);
            fViewBinding.orderVerifyAlipayChtv2.setChecked(false);
        }else if(v== fViewBinding.orderVerifyAlipayPayLlay2){
            fViewBinding.orderVerifyWechatChtv1.setChecked(false);
            fViewBinding.orderVerifyAlipayChtv2.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.stop();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(OrderPresenterContract presenter) {
        if(presenter!=null){
            mPresenter=(OrderPresenter)presenter;
            // Only an existing order needs its details before paying; a new order waits for the
            // pay button.
            if(!TextUtils.isEmpty(orderId)){
                mPresenter.requestOrderDetail(CommonUtil.getToken(),orderId);
            }
        }
    }

    @Override
    public void getOrderDetailSuccess(VipOrderDetails.OrderData data) {
        // A null order is handled like a failed request: a toast is shown, then the page is left.
        if(data!=null){
            modifyViewByOrder(data);
        }else {
            showToast("获取订单详情失败，请删除订单重新创建");
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            }else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void getOrderDetailFailed(String msg) {

        showToast(msg);
        if (mFragmentChangeLisener != null) {
            mFragmentChangeLisener.backLastPage();
        }else {
            mActivity.finish();
        }
    }

    @Override
    public void creatrderFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void creatOrderSuccess(OrderSaveBean object) {
        // Pays with the id from the response; payForOrder explains why orderData is not needed on
        // this path.
        payForOrder(object.data.orderId);
    }

    @Override
    public void creatOrderReCreate(OrderSaveBean object) {
        // type 2 is the only result acted on: it opens SimpleActivity with style "orders" and
        // StatusBarColor -1, and any other result does nothing here.
        DialogUtil.showConfirmDialog(mActivity, "", object.msg, "取消", "前往我的订单", new CommonCompleteListener() {
            @Override
            public void onCommonComplete(int type) {
                if(type==2){
                    Bundle bundle=new Bundle();
                    bundle.putString("style","orders");
                    bundle.putInt("StatusBarColor",-1);
                    launchActivity(mActivity,SimpleActivity.class,bundle);
                }
            }
        });
    }
}
