/*
 * Shows the detail screen for a device rental or purchase order. It is built as a pull-to-refresh
 * list: the header holds receiver, device, payment and status fields, the footer holds order
 * number, pay time, pay type and validity, and the rows list shops or a single hospital name. The
 * order either arrives as a serialized extra and is rendered at once by InitOrder, or is fetched
 * by id through getOrderById and then rendered the same way. Each resume requests coarse location.
 * The location callback, or a pull-to-refresh, then calls one of two detail endpoints, chosen by
 * whether the loaded order's module is "615", and fillDate merges that reply into the same views.
 * The order, the resolved id and the last location are shared fields, so each detail request reads
 * whatever order is loaded when it fires.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velraria.adapter.DevShopListAdapter;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.DevShopsBean;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.bean.MonitoringAddtionalExtBean;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.protocol.model.TJZulinDetailsBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.LocationUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 -检测仪出租
 *
 */
public class OrderDetailForOffLineDevActivity extends FinalActivity implements XListView.XListViewListener {
    /**
     * Pull-to-refresh list that hosts the inflated header and footer; load-more is turned off in
     * initWeight, so only refresh drives onRefresh.
     */
    XListView addrXlist;
    private View header,footer;
    /**
     * Header views: InitOrder fills them first, and fillDate may overwrite them once a detail
     * reply arrives.
     */
    private TextView ReceiverName,ReceiverPhone,CodeTips,DevName,ReceiverPay,ReceiverPayAll,DevNotget,DevActivationCode;
    private TextView DevAddrsTips;
    private ImageView EevPayStateImg;
    public ImageView item_img;
    /**
     * Footer views; OrderEffectiveTime gets validity text either from the order's first item or,
     * for module "625", from the detail reply.
     */
    private TextView OrderNum,OrderPayTime,OrderPayType,OrderEffectiveTime,OrderConnect;
    private TextView copyBtn;
    public TextView item_name,item_state,item_price;
    /**
     * Rows come from the reply's merchants list, or from a single DevShopsBean that carries only a
     * name when no merchant list exists.
     */
    private DevShopListAdapter mAdapter;
    /**
     * Raw id from the intent extra; it may be empty when a serialized order was passed instead.
     */
    private String orderId;
    /**
     * Last known location; null until the first location result or refresh, after which it holds
     * the located city or an empty LocationCity.
     */
    private LocationCity mCity;
    TextView tvTitle;
    /**
     * Set from the intent or from the getOrderById reply; while it is null, fillDate skips its
     * order-dependent branches and location results use the non-"615" endpoint.
     */
    private OrderListItemDataEntity order;
    /**
     * Resolved id that both detail requests send; see initWeight for how it is picked from the two
     * sources.
     */
    private String OrderId;

    /**
     * Created while the activity is being constructed, so messages run on the looper of that
     * thread; only what == 1 is handled, and msg.obj must be the activation code string.
     */
    Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                CodeTips.setVisibility(View.VISIBLE);
                DevActivationCode.setText(msg.obj.toString());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_for_offline);
        setStatusBar(-1);
    }

    /**
     * Must run before any use of tvTitle or addrXlist, which is why initWeight calls it first; the
     * back image simply finishes the activity.
     */
    private void findViews(){
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        addrXlist = (XListView) this.findViewById(R.id.addr_xlist);
        findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void initWeight() {
        findViews();
        tvTitle.setText("订单详情");
        // Two possible sources: a whole serialized order, or just an id string under
        // AppConstants.keyOrderId.
        order = (OrderListItemDataEntity) getIntent().getSerializableExtra("order");
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        // Id resolution: order present and id extra empty gives order.orderId; id extra non-empty
        // gives that extra whether or not an order exists; neither source gives a toast and
        // finish.
        if (order!=null||!TextUtils.isEmpty(orderId)){
            if (order!=null&& TextUtils.isEmpty(orderId)){
                OrderId = order.orderId;
            } else {
                OrderId = orderId;
            }
        } else {
            showToast("数据错误");
            finish();
            // The return stops all later setup, so no listener or list setup runs without an order
            // source.
            return;
        }
        // Refresh re-runs the detail request; load-more stays off because the detail endpoints
        // return a single reply rather than pages.
        addrXlist.setPullRefreshEnable(true);
        addrXlist.setPullLoadEnable(false);
        addrXlist.setXListViewListener(this);
        // Inflated with no parent; the list view adopts them through addHeaderView and
        // addFooterView below.
        header = getLayoutInflater().inflate(R.layout.layout_order_detail_header, null);
        footer = getLayoutInflater().inflate(R.layout.layout_order_detail_footer, null);
        ReceiverName = header.findViewById(R.id.tv_receiver_name);
        ReceiverPhone = header.findViewById(R.id.tv_receiver_phone);
        CodeTips = header.findViewById(R.id.tv_code_tips);
        DevName = header.findViewById(R.id.tv_dev_name);
        ReceiverPay= header.findViewById(R.id.tv_dev_pay);
        ReceiverPayAll= header.findViewById(R.id.tv_dev_pay_total);
        DevNotget= header.findViewById(R.id.tv_dev_is_get);
        DevActivationCode= header.findViewById(R.id.tv_dev_activation_code);
        DevAddrsTips = header.findViewById(R.id.tips_shop_addrs);
        EevPayStateImg = header.findViewById(R.id.order_state_img);
        item_img = header.findViewById(R.id.item_img);
        item_name = header.findViewById(R.id.item_name);
        item_state = header.findViewById(R.id.item_state);
        item_price = header.findViewById(R.id.item_price);

        OrderNum = footer.findViewById(R.id.order_footer_order_num);
        copyBtn = footer.findViewById(R.id.copyBtn);
        OrderPayTime = footer.findViewById(R.id.order_footer_order_pay_time);
        OrderPayType = footer.findViewById(R.id.order_footer_order_pay_type);
        OrderEffectiveTime = footer.findViewById(R.id.order_footer_order_effective_time);
        OrderConnect = footer.findViewById(R.id.order_footer_connect);

        // Header and footer are added before setAdapter, the order the list view takes them in.
        addrXlist.addHeaderView(header);
        addrXlist.addFooterView(footer);
        // Starts empty; rows arrive from InitOrder (hospital name for "610") or from fillDate.
        mAdapter = new DevShopListAdapter(new ArrayList<>());
        addrXlist.setAdapter(mAdapter);

        // Reads order.orderNum at click time; the button is made visible only in InitOrder, so by
        // then order holds data.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("orderNum", OrderDetailForOffLineDevActivity.this.order.orderNum));
                Toast.makeText(getApplicationContext(), "复制成功！",Toast.LENGTH_SHORT).show();
            }
        });
        OrderConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-12345678"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // With a passed order the views fill immediately; otherwise they stay blank until
        // getOrderById returns and calls InitOrder.
        if (order!=null){
            //订单详情
            InitOrder(order);
        }else {
            getOrderById(orderId);
        }
    }

    /**
     * Renders one order into header and footer. Receiver, device and validity always come from the
     * first entry of items; the branch taken depends on the module code. It ends by setting the
     * summary row, the status texts and icons, and the pay-type label.
     */
    private void InitOrder(OrderListItemDataEntity orderData) {
        if (orderData.items!=null && orderData.items.size()>0){
            ReceiverName.setText(orderData.items.get(0).LeaseUserName);
            String phone = orderData.items.get(0).leasePhone;
            // Phones of six characters or fewer are not shown here; the layout's own text stays.
            if (phone!=null&&phone.length()>6)
                ReceiverPhone.setText(CommonUtil.getPhoneNum(phone));
            DevName.setText(orderData.items.get(0).recordName);
        }
        OrderNum.setText(orderData.orderNum);
        copyBtn.setVisibility(View.VISIBLE);
        OrderPayTime.setText(orderData.paymentDate);
        // The deposit line is written for every module, even when items is empty.
        ReceiverPay.setText("租赁押金:"+orderData.deposit);
        ReceiverPay.append("元");
        // Every module-specific branch below reads items.get(0), so all of them are guarded by
        // this non-empty check.
        if (orderData.items!=null&&orderData.items.size()>0){
            CodeTips.setVisibility(View.GONE);
            //胎心仪租赁
            if (TextUtils.equals(orderData.module,"610")){
                ReceiverPayAll.setVisibility(View.VISIBLE);
                DevActivationCode.setVisibility(View.GONE);
                CodeTips.setVisibility(View.GONE);
                ReceiverPayAll.setText("实付款:"+orderData.amount);
                ReceiverPayAll.append("元");
                if (!TextUtils.isEmpty(orderData.items.get(0).ext)){
                    // ext is parsed as MonitoringAddtionalExtBean JSON; a comboList entry of type
                    // "1" with times 5 and price 20 adds a line "胎监咨询-5次：20元", an entry of type
                    // "12" adds the belt/gel price line, and any other type adds nothing.
                    MonitoringAddtionalExtBean extBean = MinoVioApplication.getInstance().getGson().fromJson(orderData.items.get(0).ext, new TypeToken<MonitoringAddtionalExtBean>() {
                    }.getType());
                    if (extBean!=null&& extBean.comboList!=null&&extBean.comboList.size()>0){
                        for (int i = 0; i < extBean.comboList.size(); i++) {
                            if (TextUtils.equals(extBean.comboList.get(i).type,"1")){
                                ReceiverPayAll.append("\n胎监咨询-"+extBean.comboList.get(i).times+"次："+extBean.comboList.get(i).price+"元");
                            } else if (TextUtils.equals(extBean.comboList.get(i).type,"12")){
                                ReceiverPayAll.append("\n胎监带/耦合剂："+extBean.comboList.get(i).price+"元");
                            }
                        }
                    }
                    // Only an equipmentType of "new" selects the label with the 胎动 feature; any
                    // other value, or a null bean, gives the plain label. When ext is empty this
                    // is skipped and DevName keeps recordName.
                    if (extBean!=null&& TextUtils.equals(extBean.equipmentType,"new"))
                        DevName.setText("胎监仪(带胎动功能)");
                    else
                        DevName.setText("胎监仪");
                }
                if (!TextUtils.isEmpty(orderData.items.get(0).leaseDays)){
                    // A leaseDays value of "36500" is shown as 永久 rather than as a day count. Any
                    // other value is shown as "<days>天" followed by "(start至end)" when both times
                    // are present.
                    if (TextUtils.equals(orderData.items.get(0).leaseDays,"36500")){
                        OrderEffectiveTime.setText("永久");
                    }else {
                        // Non-permanent validity is the raw day string plus "天"; the bracketed
                        // range is added only when both start and end times exist.
                        OrderEffectiveTime.setText(orderData.items.get(0).leaseDays);
                        OrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(orderData.items.get(0).leaseStartTime)&&!TextUtils.isEmpty(orderData.items.get(0).leaseEndTime)){
                            OrderEffectiveTime.append("(");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseStartTime);
                            OrderEffectiveTime.append("至");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseEndTime);
                            OrderEffectiveTime.append(")");
                        }
                    }
                }
                // A single row naming the hospital is shown only when there is no configure
                // address; fillDate can later replace it with merchants or ext2.
                if (TextUtils.isEmpty(orderData.items.get(0).configureAddr)&&!TextUtils.isEmpty(orderData.items.get(0).hospitalName)){
                    List<DevShopsBean> data = new ArrayList<>();
                    DevShopsBean bean = new DevShopsBean();
                    bean.name = orderData.items.get(0).hospitalName;
                    data.add(bean);
                    mAdapter.updataDatas(data);
                }
            }
            //血糖仪
            else if (TextUtils.equals(orderData.module,"611")){
                // Module "611" uses the same paid-amount and validity rules as "610", but without
                // ext parsing or the hospital row.
                ReceiverPayAll.setVisibility(View.VISIBLE);
                CodeTips.setVisibility(View.GONE);
                ReceiverPayAll.setText("实付款:"+orderData.amount);
                ReceiverPayAll.append("元");
                if (!TextUtils.isEmpty(orderData.items.get(0).leaseDays)){
                    if (TextUtils.equals(orderData.items.get(0).leaseDays,"36500")){
                        OrderEffectiveTime.setText("永久");
                    }else {
                        OrderEffectiveTime.setText(orderData.items.get(0).leaseDays);
                        OrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(orderData.items.get(0).leaseStartTime)&&!TextUtils.isEmpty(orderData.items.get(0).leaseEndTime)){
                            OrderEffectiveTime.append("(");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseStartTime);
                            OrderEffectiveTime.append("至");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseEndTime);
                            OrderEffectiveTime.append(")");
                        }
                    }
                }
            }else if (TextUtils.equals(orderData.module,"613")){
                //智能温度计
                ReceiverPayAll.setVisibility(View.VISIBLE);
                // Module "613" repeats the paid-amount and validity formatting used for "611".
                ReceiverPayAll.setText("实付款:"+orderData.amount);
                ReceiverPayAll.append("元");
                if (!TextUtils.isEmpty(orderData.items.get(0).leaseDays)){
                    if (TextUtils.equals(orderData.items.get(0).leaseDays,"36500")){
                        OrderEffectiveTime.setText("永久");
                    }else {
                        OrderEffectiveTime.setText(orderData.items.get(0).leaseDays);
                        OrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(orderData.items.get(0).leaseStartTime)&&!TextUtils.isEmpty(orderData.items.get(0).leaseEndTime)){
                            OrderEffectiveTime.append("(");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseStartTime);
                            OrderEffectiveTime.append("至");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseEndTime);
                            OrderEffectiveTime.append(")");
                        }
                    }
                }
            }else if (TextUtils.equals(orderData.module,"614")){
                //智能体重秤
                ReceiverPayAll.setVisibility(View.VISIBLE);
                // Module "614" repeats the same paid-amount and validity formatting.
                ReceiverPayAll.setText("实付款:"+orderData.amount);
                ReceiverPayAll.append("元");
                if (!TextUtils.isEmpty(orderData.items.get(0).leaseDays)){
                    if (TextUtils.equals(orderData.items.get(0).leaseDays,"36500")){
                        OrderEffectiveTime.setText("永久");
                    }else {
                        OrderEffectiveTime.setText(orderData.items.get(0).leaseDays);
                        OrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(orderData.items.get(0).leaseStartTime)&&!TextUtils.isEmpty(orderData.items.get(0).leaseEndTime)){
                            OrderEffectiveTime.append("(");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseStartTime);
                            OrderEffectiveTime.append("至");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseEndTime);
                            OrderEffectiveTime.append(")");
                        }
                    }
                }
            }else if (TextUtils.equals(orderData.module,"615")){
                //福利中心
                ThridProductOrderInfo thridInfo  = null ;
                // ext is parsed as ThridProductOrderInfo only when it is non-empty and not the
                // literal text "null". Receiver, phone and product name are overwritten only when
                // getExt4() equals "2".
                if (orderData.items!=null && orderData.items.size()>0){
                    if (!TextUtils.isEmpty(orderData.items.get(0).ext)&&!TextUtils.equals(orderData.items.get(0).ext,"null"))
                    thridInfo = MinoVioApplication.instance.getGson().fromJson(orderData.items.get(0).ext, ThridProductOrderInfo.class);
                    if (thridInfo!=null&&TextUtils.equals(thridInfo.getExt4(),"2")){
                        ReceiverName.setText(thridInfo.getRealName());
                        String phone = thridInfo.getPhone();
                        if (phone!=null&&phone.length()>6)
                            ReceiverPhone.setText(CommonUtil.getPhoneNum(phone));
                        DevName.setText(thridInfo.getProductName());
                    }
                }
                ReceiverPayAll.setVisibility(View.VISIBLE);
                ReceiverPayAll.setText("实付款:"+orderData.amount);
                ReceiverPayAll.append("元");
                // Unlike the other modules, validity is written here only when the ext JSON
                // produced an object.
                if (thridInfo!=null&&!TextUtils.isEmpty(orderData.items.get(0).leaseDays)){
                    if (TextUtils.equals(orderData.items.get(0).leaseDays,"36500")){
                        OrderEffectiveTime.setText("永久");
                    }else {
                        OrderEffectiveTime.setText(orderData.items.get(0).leaseDays);
                        OrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(orderData.items.get(0).leaseStartTime)&&!TextUtils.isEmpty(orderData.items.get(0).leaseEndTime)){
                            OrderEffectiveTime.append("(");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseStartTime);
                            OrderEffectiveTime.append("至");
                            OrderEffectiveTime.append(orderData.items.get(0).leaseEndTime);
                            OrderEffectiveTime.append(")");
                        }
                    }
                }
            }else if (TextUtils.equals(orderData.module,"620")){
                //血糖试纸
            }else if (TextUtils.equals(orderData.module,"625")){
                //胎心仪
                ReceiverPayAll.setVisibility(View.VISIBLE);
                // Module "625" shows only the paid amount; its validity, address and phone are
                // filled later by fillDate from the detail reply.
                ReceiverPayAll.setText("实付款:"+orderData.amount);
                ReceiverPayAll.append("元");
            }
        }
        // Only "625" gets its own summary icon; every other module, including unknown ones, uses
        // the generic one.
        if (TextUtils.equals(orderData.module,"625")){
            item_img.setImageResource(R.mipmap.icon_order_taixinzulin);
        }else {
            item_img.setImageResource(R.mipmap.icon_order_zulin);
        }
        item_name.setText(getmoduleName(orderData.module));
        // Non-zero amounts are shown to two decimals: 12.5 becomes "¥12.50" and 3 becomes "¥3.00".
        // An exact 0 shows 免费 instead.
        if (orderData.amount!=0){
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            String amount = decimalFormat.format(orderData.amount);
            item_price.setText("¥");
            item_price.append(amount);
        }else {
            item_price.setText("免费");
        }
        // Status codes "0", "1", "5" and "6" set the receive text and the status line; any other
        // code leaves both views as they were.
        switch (orderData.status) {
            case "0":
                DevNotget.setText("未支付");
                item_state.setText("订单状态：待支付");
                break;
            case "1":
                DevNotget.setText("已支付");
                item_state.setText("订单状态：已付款");
                //福利中心
                if (TextUtils.equals(orderData.module,"615")){
                    // For "615", extend "1" shows the return icon and "3" the received icon; both
                    // hide the text. Any other extend keeps the 已支付 text visible.
                    if (TextUtils.equals(orderData.extend,"1")){
                        EevPayStateImg.setVisibility(View.VISIBLE);
                        DevNotget.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return,EevPayStateImg);
                    }else if (TextUtils.equals(orderData.extend,"3")){
                        //已领取
                        EevPayStateImg.setVisibility(View.VISIBLE);
                        DevNotget.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c,EevPayStateImg);
                    }
                }else if (orderData.items!=null&&orderData.items.size()>0&&!TextUtils.isEmpty(orderData.items.get(0).leaseStatus)){
                    // Lease status: "1" shows the 未领取 text, "2" the received icon, "3" the return
                    // icon, and "4" hides both. Other values change nothing. fillDate applies the
                    // same mapping to the reply's status.
                    switch (orderData.items.get(0).leaseStatus){
                        case "1"://待领取
                            EevPayStateImg.setVisibility(View.GONE);
                            DevNotget.setVisibility(View.VISIBLE);
                            DevNotget.setText("未领取");
                            break;
                        case "2":
                            //已领取
                            EevPayStateImg.setVisibility(View.VISIBLE);
                            DevNotget.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c,EevPayStateImg);
                            break;
                        case "3"://退货完成
                            EevPayStateImg.setVisibility(View.VISIBLE);
                            DevNotget.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return,EevPayStateImg);
                            break;
                        case "4":
                            EevPayStateImg.setVisibility(View.GONE);
                            DevNotget.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case "5":
                DevNotget.setText("已取消");
                item_state.setText("订单状态：已取消");
                break;
            case "6":
                DevNotget.setText("已退款");
                item_state.setText("订单状态：已退款");
                break;
        }
        // payType codes "1" through "6" each map to a fixed payment-method label; any other value,
        // including null, leaves the view untouched.
        if (TextUtils.equals("1", orderData.payType))
            OrderPayType.setText("支付宝");
        else if (TextUtils.equals("2", orderData.payType))
            OrderPayType.setText("微信");
        else if (TextUtils.equals("3", orderData.payType))
            OrderPayType.setText("孕宝金币");
        else if (TextUtils.equals("4", orderData.payType))
            OrderPayType.setText("苹果内购");
        else if (TextUtils.equals("5", orderData.payType))
            OrderPayType.setText("孕宝钱包");
        else if (TextUtils.equals("6", orderData.payType))
            OrderPayType.setText("货到付款");

    }

    /**
     * 获取福利中心订单详情
     * @param location
     */
    private void getFuliOrderDetails(LocationCity location) {
        // Detail request for "615" orders. It sends the resolved OrderId under "orderId", with
        // latitude and longitude taken from location, which must be non-null. The refresh and
        // failure paths pass an empty LocationCity.
        RequestParams params =new RequestParams();
        params.put("token",CommonUtil.getToken());
        params.put("orderId", OrderId);
        params.add("lat", location.getLat());
        params.add("lng", location.getLng());
        getRequest1(false, ApiUrls.FULI_ORDER_DETAILS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // The refresh indicator is stopped on failure as well, so a failed pull does not
                // leave the list spinning.
                onStopLoad();
                showToast("获取商家列表失败");
            }

            @Override
            public void onResponse(String url, String response) {
                // The pull-to-refresh indicator is stopped on both a response and an error.
                onStopLoad();
                // If the reply parses to null, nothing is updated beyond stopping the refresh
                // indicator.
                TJZulinDetailsBean detailsBean = getGson().fromJson(response, TJZulinDetailsBean.class);
                if (detailsBean!=null){
                    // The code is shown only when it is non-empty and not the literal text "null";
                    // otherwise the code tip is hidden, and any code shown earlier stays in
                    // DevActivationCode.
                    if (!TextUtils.isEmpty(detailsBean.activationCode)&&!TextUtils.equals("null",detailsBean.activationCode)){
                        // The code goes to the views through mhandler; Message.obtain takes a
                        // pooled message instead of allocating a new one.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = detailsBean.activationCode;
                        mhandler.sendMessage(msg);
                    } else {
                        CodeTips.setVisibility(View.GONE);
                    }
                    // The shop rows, receiver fallback and status from the same reply are merged
                    // after the activation-code step.
                    fillDate(detailsBean);
                }
            }
        });
    }

    /**
     * 获取订单详情
     * @param location
     */
    private void getOrderDetails(LocationCity location) {
        // Same flow as getFuliOrderDetails, except that it calls the rental endpoint and sends the
        // id under "id" instead of "orderId".
        RequestParams params =new RequestParams();
        params.put("token",CommonUtil.getToken());
        params.put("id", OrderId);
        params.add("lat", location.getLat());
        params.add("lng", location.getLng());
        getRequest1(false, ApiUrls.RENTAL_ORDER_DETAILS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                onStopLoad();
                showToast("获取商家列表失败");
            }

            @Override
            public void onResponse(String url, String response) {
                onStopLoad();
                TJZulinDetailsBean detailsBean = getGson().fromJson(response, TJZulinDetailsBean.class);
                if (detailsBean!=null){
                    if (!TextUtils.isEmpty(detailsBean.activationCode)&&!TextUtils.equals("null",detailsBean.activationCode)){
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = detailsBean.activationCode;
                        mhandler.sendMessage(msg);
                    } else {
                        CodeTips.setVisibility(View.GONE);
                    }
                    fillDate(detailsBean);
                }
            }
        });
    }

    /**
     * Merges a detail reply into views that InitOrder already filled. It first picks the row
     * source, then fills the receiver name and phone if the order lacked them. Last, for every
     * loaded order except module "615", it writes either the "625" phone, address and validity, or
     * the status icons.
     */
    private void fillDate(TJZulinDetailsBean detailsBean) {
        // A non-empty merchants list always replaces the rows. Without it, only a "610" order with
        // a non-empty ext2 gets a single named row; otherwise the rows set earlier remain.
        if (detailsBean.merchants!=null&&detailsBean.merchants.size()>0){
            mAdapter.updataDatas(detailsBean.merchants);
        }else {
            if (order!=null&& TextUtils.equals(order.module,"610")){
                if (!TextUtils.isEmpty(detailsBean.ext2)){
                    List<DevShopsBean> data = new ArrayList<>();
                    DevShopsBean bean = new DevShopsBean();
                    bean.name = detailsBean.ext2;
                    data.add(bean);
                    mAdapter.updataDatas(data);
                }
            }
        }
        // Fallback applies only when the first item has no lease user name. The name is not
        // replaced for "615", and the phone is filled only when the item had none and the reply's
        // phone is longer than six characters.
        if (order!=null&&order.items!=null && TextUtils.isEmpty(order.items.get(0).LeaseUserName)){
            if (!TextUtils.equals(order.module,"615"))
            ReceiverName.setText(detailsBean.userName);
            if (TextUtils.isEmpty(order.items.get(0).leasePhone)&& !TextUtils.isEmpty(detailsBean.phone)){
                if (detailsBean.phone.length()>6)
                    ReceiverPhone.setText(CommonUtil.getPhoneNum(detailsBean.phone));
            }
        }
        if (order!=null&&!TextUtils.equals(order.module,"615")){
            // For "625" the reply's phone always overwrites the header. Phones longer than six
            // characters go through CommonUtil.getPhoneNum; shorter ones are shown as they are.
            if (TextUtils.equals(order.module,"625")){
                if (detailsBean.phone!=null){
                    if (detailsBean.phone.length()>6)
                        ReceiverPhone.setText(CommonUtil.getPhoneNum(detailsBean.phone));
                    else
                        ReceiverPhone.setText(detailsBean.phone);
                }
                // The label text is reset before appending, so a refresh does not repeat the
                // address.
                DevAddrsTips.setText("邮寄地址：");
                if (!TextUtils.isEmpty(detailsBean.configureAddr)){
                    DevAddrsTips.append(detailsBean.configureAddr);
                }
                if (!TextUtils.isEmpty(detailsBean.leaseDays)){
                    // Same rule as in InitOrder: the parentheses are added only when both
                    // start and end times exist. For example, "30" with both times gives
                    // "30天(start至end)", and "30" without them gives "30天".
                    if (TextUtils.equals(detailsBean.leaseDays,"36500")){
                        OrderEffectiveTime.setText("永久");
                    }else {
                        OrderEffectiveTime.setText(detailsBean.leaseDays);
                        OrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(detailsBean.startTime)&&!TextUtils.isEmpty(detailsBean.endTime)){
                            OrderEffectiveTime.append("(");
                            OrderEffectiveTime.append(detailsBean.startTime);
                            OrderEffectiveTime.append("至");
                            OrderEffectiveTime.append(detailsBean.endTime);
                            OrderEffectiveTime.append(")");
                        }
                    }
                }
            } else {
                // Non-"625" modules take their status from the reply; it overrides the icon state
                // InitOrder set from leaseStatus, using the same code mapping.
                if (detailsBean.status!=null){
                    switch (detailsBean.status){
                        case "1"://待领取
                            EevPayStateImg.setVisibility(View.GONE);
                            DevNotget.setVisibility(View.VISIBLE);
                            DevNotget.setText("未领取");
                            break;
                        case "2":
                            //已领取
                            EevPayStateImg.setVisibility(View.VISIBLE);
                            DevNotget.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c,EevPayStateImg);
                            break;
                        case "3"://退货完成
                            EevPayStateImg.setVisibility(View.VISIBLE);
                            DevNotget.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return,EevPayStateImg);
                            break;
                        case "4":
                            EevPayStateImg.setVisibility(View.GONE);
                            DevNotget.setVisibility(View.GONE);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns the summary title for a module code. Codes without a case, "625" among them, fall
     * back to the first item's recordName, so the default path needs order with at least one item.
     */
    private String getmoduleName(String module) {
        String str = "";
        switch (module){
            case "615":
                str = "福利中心";
                break;
            case "610":
                str = "胎监租赁";
                break;
            case "611":
                str = "血糖仪";
                break;
            case "613":
                str = "智能温度计";
                break;
            case "614":
                str = "智能体重秤";
                break;
            case "620":
                str = "血糖试纸";
                break;
            default:
                str = order.items.get(0).recordName;
                break;
        }
        return str ;

    }


    /**
     * A refresh before any location result stores and sends an empty LocationCity. The endpoint
     * follows the same "615" rule as the location callback.
     */
    @Override
    public void onRefresh() {
        if (mCity==null)
        mCity = new LocationCity();
        if (order!=null&& TextUtils.equals(order.module,"615")){
            getFuliOrderDetails(mCity);
        } else  {
            getOrderDetails(mCity);
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Stops both indicators and stamps the refresh time; both detail callbacks call it on success
     * and on error.
     */
    private void onStopLoad(){
        addrXlist.stopRefresh();
        addrXlist.stopLoadMore();
        addrXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are forwarded so that PermissionManager can run the callback given in onResume.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen locates again and refetches details. A
        // denial only shows a toast, and no detail request runs until the user pulls to refresh.
        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionCallback() {
            @Override
            public void onGranted() {
                startLocation(mAddrListener);
            }
            @Override
            public void onDenied(String reason) {
                showToast("您拒绝了定位请求，可能导致商家与您距离信息错误");
            }
        });
    }

    /**
     * 定位回调
     */
    private LocationUtils.LocationCallback mAddrListener = new LocationUtils.LocationCallback() {

        // On success the city is stored for later refreshes, and positioning stops before the
        // detail request, so one location result triggers one request.
        @Override
        public void succeed(LocationCity city) {
            // A null result is ignored and positioning keeps running, so a later callback can
            // still deliver a city.
            if (city==null)return;
            stopLocation();
            Log.d(TAG, "succeed: 定位成功");
            mCity = city;
            if (order!=null&&TextUtils.equals(order.module,"615")){
                getFuliOrderDetails(mCity);
            } else  {
                getOrderDetails(city);
            }
        }
        @Override
        public void onStart() {

        }

        // Failure still fetches details, using an empty LocationCity for coordinates, so the
        // screen fills without distance data.
        @Override
        public void failed() {
            stopLocation();
            mCity = new LocationCity();
            if (order!=null&&TextUtils.equals(order.module,"615")){
                getFuliOrderDetails(new LocationCity());
            } else  {
                getOrderDetails(new LocationCity());
            }
        }
    };

    /**
     * Used only when no serialized order was passed, so orderId is non-empty here. Every failure
     * path shows a message and finishes the activity, because the screen has nothing to render
     * without the order.
     */
    public void getOrderById(String orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.ORDER_BY_ID, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // The server's error message is preferred; a generic text is used when none is
                // present.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                    OrderDetailForOffLineDevActivity.this.finish();
                } else {
                    showToast("获取订单详情失败");
                    OrderDetailForOffLineDevActivity.this.finish();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // An empty body or the literal text "null" counts as failure before any JSON
                // parsing.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    showToast("获取订单详情失败");
                    OrderDetailForOffLineDevActivity.this.finish();
                } else {
                    // An anonymous TypeToken subclass keeps the generic type, so Gson can build
                    // BaseResult with an OrderListItemDataEntity payload.
                    Type jsonType = new TypeToken<BaseResult<OrderListItemDataEntity>>() {
                    }.getType();
                    BaseResult<OrderListItemDataEntity> result = MinoVioApplication.getInstance().getGson().fromJson(response, jsonType);
                    if (result != null && result.isResponseOk()) {
                        // order is assigned before InitOrder, so later location results, refreshes
                        // and fillDate see the loaded module and items.
                        order = result.data;
                        InitOrder(result.data);
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        // A parsed reply that is not OK shows its own msg when it has one, and a
                        // generic text otherwise.
                        showToast(result.msg);
                        OrderDetailForOffLineDevActivity.this.finish();
                    } else {
                        showToast("获取订单详情失败");
                        OrderDetailForOffLineDevActivity.this.finish();
                    }
                }
            }
        });
    }
}
