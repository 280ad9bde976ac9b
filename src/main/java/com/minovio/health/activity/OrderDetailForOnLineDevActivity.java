/*
 * Shows the details of one device-lease order. The order comes either as a serialized "order"
 * extra on the launching intent or, when only an order id is passed, from the order-detail
 * endpoint. onCreate sets the layout. initWeight then looks up the views, hides the controls this
 * screen never uses, and hands the order to InitOrder, directly or from the network callback.
 * InitOrder fills every field in one pass: receiver and footer data, then a per-module section
 * with device name, icon, prices and lease term, then the status badge and the payment-method
 * label. The `order` field is shared state: it is set before display and read later by the copy
 * button.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.MonitoringAddtionalBean;
import com.minovio.health.bean.MonitoringAddtionalExtBean;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ImageLoaderHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Lease-order detail screen. The package-private view fields declared below are assigned in
 * findViews and only written by InitOrder.
 */
public class OrderDetailForOnLineDevActivity extends FinalActivity {
    @Override
    public void initWeight() {
        // findViews must run first, because every later step here and in InitOrder writes to the
        // fields it assigns; before it they are null.
        findViews();
        tvTitle.setText("订单详情");
        // The intent may carry the full order, only its id, or both; when both are present the
        // order object wins and no request is made.
        order = (OrderListItemDataEntity) getIntent().getSerializableExtra("order");
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        // With neither an order nor an id there is nothing to show, so the screen toasts and
        // closes, and the return keeps the later view code from running.
        if (order == null && TextUtils.isEmpty(orderId)) {
            showToast("数据错误");
            finish();
            return;
        }

        // These five views are hidden for every order; InitOrder sets text on some of them but
        // never changes their visibility.
        CancelOrderLL.setVisibility(View.GONE);
        GoPayLL.setVisibility(View.GONE);
        item9AddrTips.setVisibility(View.GONE);
        item9Addr.setVisibility(View.GONE);
        item9UserName.setVisibility(View.GONE);
        // A passed order is rendered synchronously; otherwise rendering happens later in the
        // getOrderById success callback, and until then the views keep their layout defaults.
        if (order != null) {
            InitOrder(order);
        } else {
            getOrderById(orderId);
        }
    }

    /**
     * Renders the order into the cached views. Only the first entry of items is read, and each
     * module branch needs a non-empty items list before it writes anything.
     */
    private void InitOrder(OrderListItemDataEntity order) {
        // Receiver, record name, order number and payment time are written only when items is
        // non-empty; the copy button is also made visible only in that case.
        if (order.items != null && order.items.size() > 0) {
            tvReceiverName.setText(order.items.get(0).LeaseUserName);
            String phone = order.items.get(0).leasePhone;
            // Only a phone longer than 6 characters is passed through CommonUtil.getPhoneNum; a
            // null or shorter number leaves the phone view as the layout had it.
            if (phone != null && phone.length() > 6) {
                tvReceiverPhone.setText(CommonUtil.getPhoneNum(phone));
            }
            copyBtn.setVisibility(View.VISIBLE);
            // setText puts the fixed "地址:" prefix first and append adds the address after it, so
            // the label is always reset before the address is added.
            tvReceiverAddr.setText("地址:");
            tvReceiverAddr.append(order.items.get(0).configureAddr);
            item9Tips.setText(order.items.get(0).recordName);
            orderFooterOrderNum.setText(order.orderNum);
            orderFooterOrderPayTime.setText(order.paymentDate);
        }

        // The express row appears only when a logistics number exists; for an empty or null number
        // it is hidden.
        if (TextUtils.isEmpty(order.logisticsNo)) {
            tabrowExpress.setVisibility(View.GONE);
        } else {
            tabrowExpress.setVisibility(View.VISIBLE);
            orderFooterExpressNum.setText(order.logisticsNo);
        }

        // The module code selects the device section. Each code matched here has its own name,
        // icon and price lines, and a code matching none of them leaves those views untouched.
        if (TextUtils.equals(order.module, "610")) {
            item9MName.setText("胎监仪");
            if (order.items != null && order.items.size() > 0) {

                // The deposit line is written first, and the ext combos below are appended to the
                // same view on new lines.
                PayMoneyTotal.setVisibility(View.VISIBLE);
                PayMoneyTotal.setText("租赁押金：" + order.deposit);
                PayMoneyTotal.append("元");
                if (!TextUtils.isEmpty(order.items.get(0).ext)) {
                    // items[0].ext holds JSON, parsed with the application-wide Gson into the
                    // monitoring extension bean; it is skipped when empty.
                    MonitoringAddtionalExtBean extBean = (MonitoringAddtionalExtBean) MinoVioApplication.getInstance().getGson().fromJson(order.items.get(0).ext, new TypeToken<MonitoringAddtionalExtBean>() {
                    }.getType());
                    if (extBean != null && extBean.comboList != null && extBean.comboList.size() > 0) {
                        // Each combo entry adds one line by its type. Type "1" adds consultation
                        // count and price: times 10 and price 99 give "\n胎监咨询-10次：99元". Type "12"
                        // adds the belt/gel price. Any other type adds nothing.
                        for (int i = 0; i < extBean.comboList.size(); i++) {
                            if (TextUtils.equals(extBean.comboList.get(i).type, "1")) {
                                PayMoneyTotal.append("\n胎监咨询-" + extBean.comboList.get(i).times + "次：" + extBean.comboList.get(i).price + "元");
                            } else if (TextUtils.equals(extBean.comboList.get(i).type, "12")) {
                                PayMoneyTotal.append("\n胎监带/耦合剂：" + extBean.comboList.get(i).price + "元");
                            }
                        }
                    }

                    // equipmentType "new" switches the name to the fetal-movement variant; any
                    // other value or a null bean keeps the plain name. With empty ext this check
                    // is skipped and the name from above stays.
                    if (extBean != null && TextUtils.equals(extBean.equipmentType, "new")) {
                        item9MName.setText("胎监仪(带胎动功能)");
                    } else {
                        item9MName.setText("胎监仪");
                    }
                }
                PayMoneyTV.setText("实付款:" + order.amount);
                PayMoneyTV.append("元");

                // An empty leaseDays leaves the term field as it was. Exactly "36500" shows "永久"
                // with no price line. Any other value shows the lease price (if present) and the
                // day count with its date range.
                if (!TextUtils.isEmpty(order.items.get(0).leaseDays)) {
                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                        orderFooterOrderEffectiveTime.setText("永久");
                    } else {

                        if (!TextUtils.isEmpty(order.items.get(0).leasePrice)) {
                            leasePay.setVisibility(View.VISIBLE);
                            leasePay.setText("租赁价格:" + order.items.get(0).leasePrice + "元");
                        }
                        // Builds "<days>天(<start>至<end>)". "(", start, 至, end and ")" are appended only
                        // when both dates are non-empty.
                        orderFooterOrderEffectiveTime.setText(order.items.get(0).leaseDays);
                        orderFooterOrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(order.items.get(0).leaseStartTime) && !TextUtils.isEmpty(order.items.get(0).leaseEndTime)) {
                            orderFooterOrderEffectiveTime.append("(");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseStartTime);
                            orderFooterOrderEffectiveTime.append("至");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseEndTime);
                            orderFooterOrderEffectiveTime.append(")");
                        }
                    }
                }
                // The device icon is set only inside the non-empty items check, so an order
                // without items keeps the layout image.
                item9Image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_order_taijianzulin));
            }

        } else if (TextUtils.equals(order.module, "611")) {
            // Same layout as the 610 branch but with no ext parsing, so no combo lines or name
            // variant.
            if (order.items != null && order.items.size() > 0) {
                item9MName.setText("血糖仪");
                PayMoneyTotal.setVisibility(View.VISIBLE);
                PayMoneyTotal.setText("租赁押金:" + order.deposit);
                PayMoneyTotal.append("元");
                PayMoneyTV.setText("实付款:" + order.amount);
                PayMoneyTV.append("元");
                item9Image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_blood_sugar_pink));

                if (!TextUtils.isEmpty(order.items.get(0).leaseDays)) {
                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                        orderFooterOrderEffectiveTime.setText("永久");
                    } else {
                        if (!TextUtils.isEmpty(order.items.get(0).leasePrice)) {
                            leasePay.setVisibility(View.VISIBLE);
                            leasePay.setText("租赁价格:" + order.items.get(0).leasePrice + "元");
                        }
                        orderFooterOrderEffectiveTime.setText(order.items.get(0).leaseDays);
                        orderFooterOrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(order.items.get(0).leaseStartTime) && !TextUtils.isEmpty(order.items.get(0).leaseEndTime)) {
                            orderFooterOrderEffectiveTime.append("(");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseStartTime);
                            orderFooterOrderEffectiveTime.append("至");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseEndTime);
                            orderFooterOrderEffectiveTime.append(")");
                        }
                    }
                }
            }
        } else if (TextUtils.equals(order.module, "613")) {
            if (order.items != null && order.items.size() > 0) {
                // For 613 the lease price line appears only when both start and end dates are
                // present, unlike 610 and 611 where a price alone is enough.
                item9MName.setText("智能温度计");
                item9UserName.setText("使用时间:永久");
                PayMoneyTotal.setVisibility(View.VISIBLE);
                PayMoneyTotal.setText("租赁押金:" + order.deposit);
                PayMoneyTotal.append("元");
                PayMoneyTV.setText("实付款:" + order.amount);
                PayMoneyTV.append("元");
                item9Image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_temperature_pink));

                if (!TextUtils.isEmpty(order.items.get(0).leaseDays)) {
                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                        orderFooterOrderEffectiveTime.setText("永久");
                    } else {
                        orderFooterOrderEffectiveTime.setText(order.items.get(0).leaseDays);
                        orderFooterOrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(order.items.get(0).leaseStartTime) && !TextUtils.isEmpty(order.items.get(0).leaseEndTime)) {
                            if (!TextUtils.isEmpty(order.items.get(0).leasePrice)) {
                                leasePay.setVisibility(View.VISIBLE);
                                leasePay.setText("租赁价格:" + order.items.get(0).leasePrice + "元");
                            }
                            orderFooterOrderEffectiveTime.append("(");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseStartTime);
                            orderFooterOrderEffectiveTime.append("至");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseEndTime);
                            orderFooterOrderEffectiveTime.append(")");
                        }
                    }
                }
            }
        } else if (TextUtils.equals(order.module, "614")) {
            if (order.items != null && order.items.size() > 0) {
                item9MName.setText("智能体重秤");
                item9UserName.setText("使用时间:永久");
                PayMoneyTotal.setVisibility(View.VISIBLE);
                PayMoneyTotal.setText("租赁押金:" + order.deposit);
                PayMoneyTotal.append("元");
                PayMoneyTV.setText("实付款:" + order.amount);
                PayMoneyTV.append("元");
                // leasePay is hidden first here, so for 614 it becomes visible only through the
                // date-and-price check below.
                leasePay.setVisibility(View.GONE);
                item9Image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_weight_pink));

                if (!TextUtils.isEmpty(order.items.get(0).leaseDays)) {
                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                        orderFooterOrderEffectiveTime.setText("永久");
                    } else {
                        orderFooterOrderEffectiveTime.setText(order.items.get(0).leaseDays);
                        orderFooterOrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(order.items.get(0).leaseStartTime) && !TextUtils.isEmpty(order.items.get(0).leaseEndTime)) {
                            if (!TextUtils.isEmpty(order.items.get(0).leasePrice)) {
                                leasePay.setVisibility(View.VISIBLE);
                                leasePay.setText("租赁价格:" + order.items.get(0).leasePrice + "元");
                            }
                            orderFooterOrderEffectiveTime.append("(");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseStartTime);
                            orderFooterOrderEffectiveTime.append("至");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseEndTime);
                            orderFooterOrderEffectiveTime.append(")");
                        }
                    }
                }
            }
        } else if (TextUtils.equals(order.module, "615")) {
            if (order.items != null && order.items.size() > 0) {

                ThridProductOrderInfo orderInfo = null;
                // The ext parse is skipped for an empty value and for the literal text "null", so
                // either case leaves orderInfo null.
                if (order.items != null && order.items.size() > 0 && !TextUtils.isEmpty(order.items.get(0).ext) && !TextUtils.equals(order.items.get(0).ext, "null")) {
                    orderInfo = MinoVioApplication.instance.getGson().fromJson(order.items.get(0).ext, ThridProductOrderInfo.class);
                }
                // Only a parsed info with ext4 equal to "1" overrides the product name and
                // receiver details set from items[0]. Otherwise those earlier values stay and the
                // name keeps its layout text.
                if (orderInfo != null && TextUtils.equals(orderInfo.getExt4(), "1")) {
                    item9MName.setText(orderInfo.getProductName());
                    tvReceiverName.setText(orderInfo.getRealName());
                    String phone = orderInfo.getPhone();
                    if (phone != null && phone.length() > 6) {
                        tvReceiverPhone.setText(CommonUtil.getPhoneNum(phone));
                    }
                    tvReceiverAddr.setText("地址:");
                    tvReceiverAddr.append(orderInfo.getExt3());
                }
                // Every 615 order gets the fixed tips text, replacing the record name written from
                // items[0].
                item9Tips.setText("福利中心");
                PayMoneyTotal.setVisibility(View.VISIBLE);
                PayMoneyTotal.setText("租赁押金:" + order.deposit);
                PayMoneyTotal.append("元");
                PayMoneyTV.setText("实付款:" + order.amount);
                PayMoneyTV.append("元");
                item9Image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_welfare));

                // For 615 the lease term is shown only when ext parsed into an info object;
                // otherwise the term field stays untouched.
                if (orderInfo != null && !TextUtils.isEmpty(order.items.get(0).leaseDays)) {
                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                        orderFooterOrderEffectiveTime.setText("永久");
                    } else {
                        if (!TextUtils.isEmpty(order.items.get(0).leasePrice)) {
                            leasePay.setVisibility(View.VISIBLE);
                            leasePay.setText("租赁价格:" + order.items.get(0).leasePrice + "元");
                        }
                        orderFooterOrderEffectiveTime.setText(order.items.get(0).leaseDays);
                        orderFooterOrderEffectiveTime.append("天");
                        if (!TextUtils.isEmpty(order.items.get(0).leaseStartTime) && !TextUtils.isEmpty(order.items.get(0).leaseEndTime)) {
                            orderFooterOrderEffectiveTime.append("(");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseStartTime);
                            orderFooterOrderEffectiveTime.append("至");
                            orderFooterOrderEffectiveTime.append(order.items.get(0).leaseEndTime);
                            orderFooterOrderEffectiveTime.append(")");
                        }
                    }
                }
            }
        } else if (TextUtils.equals(order.module, "620")) {

        }
        // 待支付
        // 已支付
        // 已取消
        // 已退款
        switch (order.status) {
            // Status "0", "1", "5" and "6" map to unpaid, paid, cancelled and refunded; any other
            // value falls to default and leaves the status text unchanged.
            case "0":
                item9States.setText("未支付");
                break;
            case "1":
                item9States.setText("已支付");
                // For module 615 the badge follows order.extend: "1" shows the return icon and "3"
                // the received icon, both hiding the not-received row. Other values change neither
                // view.
                if (TextUtils.equals(order.module, "615")) {
                    if (TextUtils.equals(order.extend, "1")) {
                        paymentStateImg.setVisibility(View.VISIBLE);
                        notGetDevLL.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, paymentStateImg);
                    } else if (TextUtils.equals(order.extend, "3")) {
                        paymentStateImg.setVisibility(View.VISIBLE);
                        notGetDevLL.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c, paymentStateImg);
                    }
                } else {
                    // Other modules follow the first item's leaseStatus. "1" shows only the
                    // not-received row, "2" the received icon, "3" the return icon, and "4" hides
                    // both. Unlisted values change nothing.
                    if (order.items != null && order.items.size() > 0 && order.items.get(0).leaseStatus != null) {
                        switch (order.items.get(0).leaseStatus) {
                            case "1":
                                paymentStateImg.setVisibility(View.GONE);
                                notGetDevLL.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                paymentStateImg.setVisibility(View.VISIBLE);
                                notGetDevLL.setVisibility(View.GONE);
                                ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c, paymentStateImg);
                                break;
                            case "3":
                                paymentStateImg.setVisibility(View.VISIBLE);
                                notGetDevLL.setVisibility(View.GONE);
                                ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, paymentStateImg);
                                break;
                            case "4":
                                paymentStateImg.setVisibility(View.GONE);
                                notGetDevLL.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
                break;
            case "5":
                item9States.setText("已取消");
                break;
            case "6":
                item9States.setText("已退款");
                break;
            default:
                break;
        }

        // payType codes "1" to "6" map to payment-method labels; any other value, including null,
        // leaves the footer text as the layout had it.
        if (TextUtils.equals("1", order.payType)) {
            orderFooterOrderPayType.setText("支付宝");
        } else if (TextUtils.equals("2", order.payType)) {
            orderFooterOrderPayType.setText("微信");
        } else if (TextUtils.equals("3", order.payType)) {
            orderFooterOrderPayType.setText("孕宝金币");
        } else if (TextUtils.equals("4", order.payType)) {
            orderFooterOrderPayType.setText("苹果内购");
        } else if (TextUtils.equals("5", order.payType)) {
            orderFooterOrderPayType.setText("孕宝钱包");
        } else if (TextUtils.equals("6", order.payType)) {
            orderFooterOrderPayType.setText("货到付款");
        }


    }

    /**
     * Caches every view this screen writes and wires the click handlers. It relies on the layout
     * set in onCreate already being in place, since findViewById searches that content view.
     */
    private void findViews() {
        tvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        tvReceiverPhone = (TextView) findViewById(R.id.tv_receiver_phone);
        tvReceiverAddr = (TextView) findViewById(R.id.tv_receiver_addr);
        item9States = (TextView) findViewById(R.id.item_9_states);
        item9Image = (ImageView) findViewById(R.id.item_9_image);
        item9MName = (TextView) findViewById(R.id.item_9_m_name);
        item9UserName = (TextView) findViewById(R.id.item_9_user_name);
        item9Addr = (TextView) findViewById(R.id.item_9_addr);
        PayMoneyTV = (TextView) findViewById(R.id.PayMoney_TV);
        CancelOrderLL = (LinearLayout) findViewById(R.id.CancelOrder_LL);
        GoPayLL = (LinearLayout) findViewById(R.id.GoPay_LL);
        paymentStateImg = (ImageView) findViewById(R.id.payment_state_img);
        orderFooterOrderNum = (TextView) findViewById(R.id.order_footer_order_num);
        orderFooterOrderPayTime = (TextView) findViewById(R.id.order_footer_order_pay_time);
        orderFooterOrderPayType = (TextView) findViewById(R.id.order_footer_order_pay_type);
        orderFooterOrderEffectiveTime = (TextView) findViewById(R.id.order_footer_order_effective_time);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        item9Tips = (TextView) findViewById(R.id.item_9_tips);
        notGetDevLL = (LinearLayout) findViewById(R.id.not_get_dev_LL);
        item9AddrTips = (TextView) findViewById(R.id.item_9_addr_tips);
        orderFooterExpressNum = (TextView) findViewById(R.id.order_footer_express_num);
        tabrowExpress = (TableRow) findViewById(R.id.tabrow_express);
        PayMoneyTotal = (TextView) findViewById(R.id.PayMoney_total);
        leasePay = findViewById(R.id.leasePay);
        copyBtn = findViewById(R.id.copyBtn);
        // The activity itself is the listener for these four views. onClick reacts only to the
        // back image and the service-contact row, so taps on PayMoneyTV and CancelOrderLL reach
        // its default branch.
        PayMoneyTV.setOnClickListener(this);
        CancelOrderLL.setOnClickListener(this);
        findViewById(R.id.order_footer_connect).setOnClickListener(this);
        findViewById(R.id.leftImage).setOnClickListener(this);
        // The copy listener reads the order field at click time rather than capturing it now, so
        // it sees an order assigned later by getOrderById.
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label "orderNum" is metadata only; the copied text is the order number.
                ClipData clip = ClipData.newPlainText("orderNum", order.orderNum);
                cmb.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "复制成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for every view registered with this activity as its listener in
        // findViews.
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.order_footer_connect: // 客服电话
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * View references, all assigned in findViews and null before it runs.
     */
    TextView tvReceiverName;
    TextView item9States;
    ImageView item9Image;
    TextView item9MName;
    TextView item9UserName;
    /**
     * The order being shown. It is set from the intent extra or from a successful fetch, and read
     * by the copy button's listener.
     */
    private OrderListItemDataEntity order;
    /**
     * Used only when the intent carried no order object, as the key for getOrderById.
     */
    private String orderId;
    TextView item9Addr;
    TextView PayMoneyTV;
    LinearLayout CancelOrderLL;
    LinearLayout GoPayLL;
    TextView tvReceiverPhone;
    TextView tvReceiverAddr;
    ImageView paymentStateImg;
    TextView orderFooterOrderNum;
    TextView orderFooterOrderPayTime;
    TextView orderFooterOrderPayType;
    TextView orderFooterOrderEffectiveTime;
    TextView tvTitle;
    TextView item9Tips;
    LinearLayout notGetDevLL;
    TextView item9AddrTips;
    TextView orderFooterExpressNum;
    TableRow tabrowExpress;
    TextView PayMoneyTotal;
    TextView leasePay;
    TextView copyBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view set here is what findViews later searches, so it must precede any view
        // lookup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_for_online);
        setStatusBar(Color.WHITE);
    }

    /**
     * Fetches one order by id with a GET to the order-detail URL, sending the id and the current
     * token. A parsed, successful result is stored in order and rendered through InitOrder; every
     * failure shows a toast and closes the screen.
     */
    public void getOrderById(String orderId) {
        RequestParams params = new RequestParams();
        params.put("orderId", orderId);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.ORDER_DETAIL, params, this,
                new HttpUtil.ResultCallback() {

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        // The server or network message is shown when present, otherwise a generic
                        // failure text; either way the screen finishes, since it has no data to
                        // show.
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            showToast(error.getMessage());
                            finish();
                        } else {
                            showToast("获取订单详情失败");
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        // An empty body and the literal text "null" are both treated as failure
                        // before any parsing.
                        if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                            showToast("获取订单详情失败");
                            finish();
                        } else {
                            Log.d(TAG, "url:" + url + "onResponse: " + response);

                            // The TypeToken keeps the generic argument of BaseResult, so Gson
                            // builds OrderListItemDataEntity for data instead of a plain map.
                            Type type = new TypeToken<BaseResult<OrderListItemDataEntity>>() {
                            }.getType();
                            BaseResult<OrderListItemDataEntity> entity = MinoVioApplication
                                    .getInstance().getGson()
                                    .fromJson(response, type);
                            // isResponseOk decides success. A failed result with a message shows
                            // that message, otherwise the generic text, and all three failure
                            // paths finish the activity.
                            if (entity != null && entity.isResponseOk()) {

                                // keep the loaded order so the copy button can read its number
                                order = entity.data;
                                InitOrder(entity.data);

                            } else if (entity != null && !TextUtils.isEmpty(entity.msg)) {
                                showToast(entity.msg);
                                finish();
                            } else {
                                showToast("获取订单详情失败");
                                finish();
                            }

                        }
                    }
                });

    }
}
