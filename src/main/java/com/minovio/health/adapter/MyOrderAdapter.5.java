package com.minovio.health.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import butterknife.BindView;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.OrderChecksDetailActivity;
import com.minovio.health.activity.OrderDetail4BlopaperActivity;
import com.minovio.health.activity.OrderDetailCheckActivity;
import com.minovio.health.activity.OrderDetailForOffLineDevActivity;
import com.minovio.health.activity.OrderDetailForOnLineDevActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.activity.OrderVerifyActivity4;
import com.minovio.health.activity.OrderVerifyActivity5;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.activity.OrderVerifyForHuaxChecksActivity;
import com.minovio.health.activity.YYMZZulinDetailsActivity;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.bean.orderDescriptBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

/**
 * List adapter for the user's orders; each row is bound through a WeightInitListener holder.
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {
    private AudioPlayer audioPlayer;

    /**
     * Binds one order row. The layout, texts and click targets depend on order.module, and the
     * payment state depends on order.status: "0" unpaid, "1" paid, "5" cancelled, "6" refunded.
     */
    public class ViewHolder13 implements WeightInitListener {
        /**
         * Only the "615" branch assigns this field, and nothing here resets it between binds. The
         * "615" display and click code therefore read whatever the last successful parse on this
         * holder left.
         */
        ThridProductOrderInfo productOrderInfo=null;

        /**
         * Sets the product view first, then the shared payment-status views. The status switch
         * must stay last because it overrides the CancelOrder_LL and GoPay_LL visibility that
         * earlier branches set.
         */
        @Override
        public void initWeight(final int position) {
            // Hidden on every bind; no branch below shows it again.
            item9AddrTips.setVisibility(View.GONE);
            // Captured once for the bind. The row click listeners use this instance, while the pay
            // listeners call getItem(position) again when clicked.
            final OrderListItemDataEntity order=getItem(position);
            if (TextUtils.equals(order.module,"611")){
                item9Tips.setText("血糖仪");
                item9MName.setText("血糖仪");
                // Every branch from here on, except "615" with valid ext, "353" and the default
                // branch, reads items.get(0) without a size check. A null or empty items list
                // throws before any view is set.
                if (TextUtils.isEmpty(order.items.get(0).configureAddr)){
                    item9Addr.setVisibility(View.GONE);
                    item9UserName.setVisibility(View.GONE);
                }else{
                    item9UserName.setText("邮寄地址:");
                    item9UserName.append(order.items.get(0).configureAddr);
                    item9Addr.setText("租用时间:");
                    // Day count and end time are appended with no separator between "天" and
                    // leaseEndTime.
                    item9Addr.append(order.items.get(0).leaseDays);
                    item9Addr.append("天");
                    item9Addr.append(order.items.get(0).leaseEndTime);
                }
                // Icon drawables are loaded through the adapter's activity, not getContext().
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_blood_sugar_pink));
                // Lease progress is shown only for paid orders (status "1") that carry a
                // leaseStatus. "1" shows the not-yet-collected row, "2" the received icon, "3" the
                // return icon, and "4" hides both.
                if (TextUtils.equals(order.status,"1")&&!TextUtils.isEmpty(order.items.get(0).leaseStatus)){
                    switch (order.items.get(0).leaseStatus){
                        case "1":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                                item9MName.setText("点击查看商家地址");
                            }
                            break;
                        case "2":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)&&!TextUtils.isEmpty(order.items.get(0).getAddrees)) {
                                item9UserName.setVisibility(View.VISIBLE);
                                item9Addr.setVisibility(View.VISIBLE);
                                item9UserName.setText("领取地址:");
                                item9UserName.append(order.items.get(0).getAddrees);
                                if (TextUtils.isEmpty(order.items.get(0).leaseStartTime)) {//接单时间为空就隐藏
                                    item9Addr.setVisibility(View.GONE);
                                } else {
                                    item9Addr.setVisibility(View.VISIBLE);
                                    item9Addr.setText("租用时间:");
                                    // "36500" days is the value the order list treats as a
                                    // permanent lease; the same rule appears in the "613", "614"
                                    // and "615" branches.
                                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                                        item9Addr.setText("永久");
                                    } else {
                                        // setText replaces the "租用时间:" label set just above, so
                                        // the line starts with the day count. For example, 30 days
                                        // reads "30天(start至end)". A leaseDays of "36500" is shown
                                        // as "永久" (permanent) instead.
                                        item9Addr.setText(order.items.get(0).leaseDays);
                                        item9Addr.append("天(");
                                        item9Addr.append(order.items.get(0).leaseStartTime);
                                        item9Addr.append("至");
                                        item9Addr.append(order.items.get(0).leaseEndTime);
                                        item9Addr.append(")");
                                    }
                                }
                            }
                            ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c, paymentStateImg);
                            break;
                        case "3":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return,paymentStateImg);
                            break;
                        case "4":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.GONE);
                            break;
                        default:break;
                    }
                }
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelled ("5") and unpaid ("0") orders only show a toast. Detail
                        // screens open for any other status, including refunded.
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        if (null != order && null != order.items && order.items.size() > 0) {
                            // An empty configureAddr means the device is collected offline (线下); a
                            // mailing address means online (线上) delivery. The two cases open
                            // different detail screens.
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {//线下
                                launchActivity(OrderDetailForOffLineDevActivity.class, bundle);
                            } else {//线上
                                launchActivity(OrderDetailForOnLineDevActivity.class, bundle);
                            }
                        }
                    }
                });
                // Quantity is fixed at 1. orderItems0_price carries the list amount, and amount
                // carries payAmount, the sum actually charged.
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "血糖仪租赁");
                        bundle.putString(getContext().getString(R.string.description), "血糖仪租赁");
                        // The item's raw ext JSON is forwarded unchanged for the payment screen to
                        // read.
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity4.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"612")){
                item9Tips.setText("在线营养门诊");
                item9MName.setText("在线营养门诊");
                item9Addr.setVisibility(View.GONE);
                item9UserName.setVisibility(View.GONE);
                // The online nutrition clinic has no address or lease lines, so both are hidden.
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_blood_sugar_service_blue_big));
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("module",getItem(position).module);
                        // Reads item9States at click time, not bind time. By then the status
                        // switch at the end of initWeight has set it, so the detail screen gets
                        // the final status text such as "已付款".
                        bundle.putString(getContext().getString(R.string.orderStatusStr), item9States.getText().toString());
                        bundle.putString(getContext().getString(R.string.recordId), getItem(position).orderId);
                        launchActivity(YYMZZulinDetailsActivity.class,bundle);
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "在线营养门诊");
                        bundle.putString(getContext().getString(R.string.description), "在线营养门诊");
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity5.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"613")){
                item9Tips.setText("智能温度计");
                item9MName.setText("智能温度计");
                if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                    item9Addr.setVisibility(View.GONE);
                    item9UserName.setVisibility(View.GONE);
                } else {
                    item9UserName.setText("邮寄地址:");
                    item9UserName.append(order.items.get(0).configureAddr);
                    // Here the second line shows the order time (下单时间) instead of the lease
                    // period, and only for mailed orders that have a leaseStartTime.
                    if (TextUtils.isEmpty(order.items.get(0).leaseStartTime)) {
                        item9Addr.setVisibility(View.GONE);
                    } else {
                        item9Addr.setVisibility(View.VISIBLE);
                        item9Addr.setText("下单时间:");
                        item9Addr.append(order.items.get(0).leaseStartTime);
                    }
                }
                if (TextUtils.equals(order.status,"1")&&!TextUtils.isEmpty(order.items.get(0).leaseStatus)){
                    switch (order.items.get(0).leaseStatus){
                        case "1":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                                item9MName.setText("点击查看商家地址");
                            }
                            break;
                        case "2":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)&&!TextUtils.isEmpty(order.items.get(0).getAddrees)) {
                                item9Addr.setVisibility(View.VISIBLE);
                                item9UserName.setVisibility(View.VISIBLE);
                                item9UserName.setText("领取地址:");
                                item9UserName.append(order.items.get(0).getAddrees);
                                if (TextUtils.isEmpty(order.items.get(0).leaseStartTime)) {//接单时间为空就隐藏
                                    item9Addr.setVisibility(View.GONE);
                                } else {
                                    item9Addr.setVisibility(View.VISIBLE);
                                    item9Addr.setText("租用时间:");
                                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                                        item9Addr.setText("永久");
                                    } else {
                                        item9Addr.setText(order.items.get(0).leaseDays);
                                        item9Addr.append("天(");
                                        item9Addr.append(order.items.get(0).leaseStartTime);
                                        item9Addr.append("至");
                                        item9Addr.append(order.items.get(0).leaseEndTime);
                                        item9Addr.append(")");
                                    }
                                }
                            }
                            ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c, paymentStateImg);
                            break;
                        case "3":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return,paymentStateImg);
                            break;
                        case "4":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.GONE);
                            break;
                        default:break;
                    }
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_temperature_pink));
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        if (null != order && null != order.items && order.items.size() > 0) {
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {//线下
                                launchActivity(OrderDetailForOffLineDevActivity.class, bundle);
                            } else {//线上
                                launchActivity(OrderDetailForOnLineDevActivity.class, bundle);
                            }
                        }
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "智能温度计");
                        bundle.putString(getContext().getString(R.string.description), "智能温度计");
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity4.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"614")){
                item9Tips.setText("智能体重秤");
                item9MName.setText("智能体重秤");
               if (TextUtils.isEmpty(order.items.get(0).configureAddr)){
                   item9Addr.setVisibility(View.GONE);
                   item9UserName.setVisibility(View.GONE);
               } else {
                   item9UserName.setText("邮寄地址:");
                   item9UserName.append(order.items.get(0).configureAddr);
               }
                // Unlike "613", this order-time line sits outside the address check, so it shows
                // for offline orders too. For paid orders with leaseStatus "2", the switch below
                // may replace it with the lease period.
                if (TextUtils.isEmpty(order.items.get(0).leaseStartTime)) {
                    item9Addr.setVisibility(View.GONE);
                } else {
                    item9Addr.setVisibility(View.VISIBLE);
                    item9Addr.setText("下单时间:");
                    item9Addr.append(order.items.get(0).leaseStartTime);
                }
                if (TextUtils.equals(order.status,"1")&&!TextUtils.isEmpty(order.items.get(0).leaseStatus)){
                    switch (order.items.get(0).leaseStatus){
                        case "1":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                                item9MName.setText("点击查看商家地址");
                            }
                            break;
                        case "2":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)&&!TextUtils.isEmpty(order.items.get(0).getAddrees)) {
                                item9Addr.setVisibility(View.VISIBLE);
                                item9UserName.setVisibility(View.VISIBLE);
                                item9UserName.setText("领取地址:");
                                item9UserName.append(order.items.get(0).getAddrees);
                                if (TextUtils.isEmpty(order.items.get(0).leaseStartTime)) {//接单时间为空就隐藏
                                    item9Addr.setVisibility(View.GONE);
                                } else {
                                    item9Addr.setVisibility(View.VISIBLE);
                                    item9Addr.setText("租用时间:");
                                    if (TextUtils.equals(order.items.get(0).leaseDays, "36500")) {
                                        item9Addr.setText("永久");
                                    }else{
                                        item9Addr.setText(order.items.get(0).leaseDays);
                                        item9Addr.append("天(");
                                        item9Addr.append(order.items.get(0).leaseStartTime);
                                        item9Addr.append("至");
                                        item9Addr.append(order.items.get(0).leaseEndTime);
                                        item9Addr.append(")");
                                    }
                                }
                            }
                            ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c, paymentStateImg);
                            break;
                        case "3":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return,paymentStateImg);
                            break;
                        case "4":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.GONE);
                            break;
                        default:break;
                    }
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_weight_pink));
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        if (null != order && null != order.items && order.items.size() > 0) {
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {//线下
                                launchActivity(OrderDetailForOffLineDevActivity.class, bundle);
                            } else {//线上
                                launchActivity(OrderDetailForOnLineDevActivity.class, bundle);
                            }
                        }
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "智能体重秤");
                        bundle.putString(getContext().getString(R.string.description), "智能体重秤");
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity4.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"615")){
                item9Tips.setText("福利中心");
                item9MName.setText("福利中心");
                // ext may be empty or the literal text "null". Only other values are parsed;
                // otherwise the order falls back to the configureAddr display in the else branch.
                if (null != order.items && order.items.size() > 0 && !TextUtils.isEmpty(order.items.get(0).ext)&&!TextUtils.equals(order.items.get(0).ext,"null")) {
                    // Gson throws JsonSyntaxException on malformed JSON, so an ext that is not
                    // valid JSON fails the whole bind here.
                    productOrderInfo = MinoVioApplication.instance.getGson().fromJson(order.items.get(0).ext, ThridProductOrderInfo.class);
                    // ext4 "1" marks a mailed product, which shows the postal address and lease
                    // period. Any other ext4 shows only the product name until the status block
                    // below adds the merchant details.
                    if (null != productOrderInfo&&TextUtils.equals(productOrderInfo.getExt4(),"1")){
                        item9MName.setText(productOrderInfo.getProductName());
                        item9UserName.setText("邮寄地址:");
                        item9UserName.append(productOrderInfo.getExt3());
                        item9Addr.setText("租用时间:");
                        if(productOrderInfo.getDay()==36500){//福利中心也有永久
                            item9Addr.setText("永久");
                        }else{
                            item9Addr.append(productOrderInfo.getDay() + "");
                            item9Addr.append("天");
                            if (!TextUtils.isEmpty(order.paymentDate)&&!TextUtils.equals(order.paymentDate,null)) {
                                item9Addr.append("至：");
                                // The end date is formatted from paymentDate read as "yyyy-MM-dd"
                                // and the product's day count. The "extend 3" block below reads
                                // paymentDate with a time part instead.
                                item9Addr.append(DateFormatTool.advancedDayToDatestr(order.paymentDate,"yyyy-MM-dd","yyyy-MM-dd",productOrderInfo.getDay()));
                            }
                        }
                    }else{
                        item9MName.setText(productOrderInfo.getProductName());
                        item9Addr.setVisibility(View.GONE);
                        item9UserName.setVisibility(View.GONE);
                    }
                } else {
                    if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                        item9Addr.setVisibility(View.GONE);
                        item9UserName.setVisibility(View.GONE);
                    } else {
                        item9UserName.setText("邮寄地址:");
                        item9UserName.append(order.items.get(0).configureAddr);
                        item9Addr.setText("租用时间:");
                        item9Addr.append(order.items.get(0).leaseDays);
                        item9Addr.append("天");
                        item9Addr.append(order.items.get(0).leaseEndTime);
                    }
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_welfare));
                // For paid orders this branch uses order.extend instead of leaseStatus. "1" shows
                // the return icon, "3" the received icon with merchant details, and any other
                // value the prompt to view the pickup address.
                if(TextUtils.equals(order.status, "1")){//已支付
                    if (TextUtils.equals(order.extend,"1")) {
                        paymentStateImg.setVisibility(View.VISIBLE);
                        notGetDevLL.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, paymentStateImg);
                    } else if (TextUtils.equals(order.extend,"3")){
                        paymentStateImg.setVisibility(View.VISIBLE);
                        notGetDevLL.setVisibility(View.GONE);
                        // Merchant name and lease period are added only for parsed ext whose ext4
                        // is not "1"; mailed products keep the address shown above.
                        if (!TextUtils.isEmpty(order.items.get(0).ext)&&null!=productOrderInfo&& !TextUtils.equals(productOrderInfo.getExt4(),"1")) {
                            item9UserName.setVisibility(View.VISIBLE);
                            item9Addr.setVisibility(View.VISIBLE);
                            item9UserName.setText("商家名称:");
                            item9UserName.append(productOrderInfo.getQuDaoName());
                            // A day count of 0 hides the lease line. 36500 reads as permanent, and
                            // other counts show days plus an end date when paymentDate is present
                            // and not the text "null".
                            if(productOrderInfo.getDay() == 0){//day为0影藏租用信息
                                item9Addr.setVisibility(View.GONE);
                            }else{
                                item9Addr.setVisibility(View.VISIBLE);
                                if(productOrderInfo.getDay() == 36500){//day为36500表示租用永久
                                    item9Addr.setText("租用时间:永久");
                                }else {
                                    item9Addr.setText("租用时间:");
                                    item9Addr.append(productOrderInfo.getDay() + "");
                                    item9Addr.append("天");
                                    if (!TextUtils.isEmpty(order.paymentDate)&&!TextUtils.equals(order.paymentDate,"null")) {
                                        item9Addr.append("至");
                                        item9Addr.append(DateFormatTool.advancedDayToDatestr(order.paymentDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd",productOrderInfo.getDay()));
                                    }
                                }
                            }
                        }
                        ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c, paymentStateImg);
                    }else {
                        item9MName.setText("点击查看领取地址");
                    }
                }
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        if (null != order && null != order.items && order.items.size() > 0) {
                            // Only ext4 "2" opens the offline detail screen. Every other case,
                            // including unparsed ext, opens the online one.
                            if (null!=productOrderInfo&&TextUtils.equals(productOrderInfo.getExt4(),"2")) {
                                launchActivity(OrderDetailForOffLineDevActivity.class, bundle);
                            } else {
                                launchActivity(OrderDetailForOnLineDevActivity.class, bundle);
                            }
                        }
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "福利中心");
                        bundle.putString(getContext().getString(R.string.description), "福利中心");
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity4.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"618")){
                item9Tips.setText("门诊缴费");
                item9MName.setText("门诊缴费");
                item9UserName.setText(order.motherName);
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_weight_square));
                // The status switch below runs after this. For status "0" it makes CancelOrder_LL
                // visible again, so this hide only holds for statuses that switch leaves alone,
                // such as "5".
                CancelOrder_LL.setVisibility(View.GONE);
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        launchActivity(OrderDetailCheckActivity.class,bundle);

                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        // The item's recordId is sent as treatmentid in addition to the order id.
                        bundle.putString("treatmentid", getItem(position).items.get(0).recordId);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "门诊缴费");
                        bundle.putString(getContext().getString(R.string.description), "门诊缴费");
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyCheckPaymentActivity.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"620")){
                item9Tips.setText("血糖试纸");
                item9MName.setText("血糖试纸");
                // For test strips, ext is parsed as orderDescriptBean to get the delivery address
                // and recipient name. Each line is hidden when its field is empty.
                if (!TextUtils.isEmpty(order.items.get(0).ext)) {
                    orderDescriptBean bean = getGson().fromJson(order.items.get(0).ext, orderDescriptBean.class);
                    if (!TextUtils.isEmpty(bean.address)) {
                        item9Addr.setVisibility(View.VISIBLE);
                        item9Addr.setText("收货地址:");
                        item9Addr.append(bean.address);
                    } else {
                        item9Addr.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.userName)) {
                        item9UserName.setVisibility(View.VISIBLE);
                        item9UserName.setText("姓名:");
                        item9UserName.append(bean.userName);
                    } else {
                        item9UserName.setVisibility(View.GONE);
                    }
                }
                // An empty recordName hides the title line rather than keeping the product label
                // set above.
                if (TextUtils.isEmpty(order.items.get(0).recordName)) {
                    item9MName.setVisibility(View.GONE);
                } else {
                    item9MName.setVisibility(View.VISIBLE);
                    item9MName.setText(order.items.get(0).recordName);
                }
                // Only leaseStatus "1" and "2" are handled here; other values leave the state
                // views as they were.
                if (TextUtils.equals(order.status,"1")&&!TextUtils.isEmpty(order.items.get(0).leaseStatus)){//已支付
                    switch (order.items.get(0).leaseStatus){
                        case "1":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.mipmap.icon_receive_c,paymentStateImg);
                            break;
                    }
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.drawable.icon_test_paper));
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        // Both delivery types open the same test-strip detail screen.
                        if (null != order && null != order.items && order.items.size() > 0) {
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {//线下
                                launchActivity(OrderDetail4BlopaperActivity.class, bundle);
                            } else {//线上
                                launchActivity(OrderDetail4BlopaperActivity.class, bundle);
                            }
                        }
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Quantity and unit price come from the item's strings, not fixed values.
                        // Integer.parseInt and Double.parseDouble throw NumberFormatException on a
                        // null or non-numeric value.
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), Integer.parseInt(order.items.get(0).quantity));
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), Double.parseDouble(order.items.get(0).price));
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "血糖试纸");
                        bundle.putString(getContext().getString(R.string.description), order.items.get(0).recordName);
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity4.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"353")){
                item9Tips.setText("检验检查");
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_inspection_check));
                // The completion time and patient name are set only when ext is present. Without
                // ext both lines keep their previous visibility and text.
                if (null != order.items && order.items.size() > 0 && !TextUtils.isEmpty(order.items.get(0).ext)) {
                    ExtBean bean = MinoVioApplication.getInstance().getGson().fromJson(order.items.get(0).ext, ExtBean.class);
                    // paymentDate is shown as the completion time (完成时间) for inspection orders.
                    if (!TextUtils.isEmpty(order.paymentDate)) {
                        item9Addr.setVisibility(View.VISIBLE);
                        item9Addr.setText("完成时间:");
                        item9Addr.append(order.paymentDate);
                    } else {
                        item9Addr.setVisibility(View.GONE);
                    }
                    if (null!=bean&&!TextUtils.isEmpty(bean.patientName)) {
                        item9UserName.setVisibility(View.VISIBLE);
                        item9UserName.setText("姓名:");
                        item9UserName.append(bean.patientName);
                    } else {
                        item9UserName.setVisibility(View.GONE);
                    }
                }
                if (TextUtils.isEmpty(order.items.get(0).recordName)) {
                    item9MName.setVisibility(View.GONE);
                }else{
                    item9MName.setVisibility(View.VISIBLE);
                    item9MName.setText(order.items.get(0).recordName);
                }
                //处理领取地址 1未领取 2已领取
                if(TextUtils.equals(order.status, "1")&&!TextUtils.isEmpty(order.items.get(0).leaseStatus)) {
                    switch (order.items.get(0).leaseStatus) {
                        case "1":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            break;
                    }
                }
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5",order.status)){
                            showToast("订单已取消");
                            return;
                        }else if (TextUtils.equals("0",order.status)){
                            showToast("订单未支付");
                            return;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",order);
                        launchActivity(OrderChecksDetailActivity.class,bundle);
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), Integer.parseInt(order.items.get(0).quantity));
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), Double.parseDouble(order.items.get(0).price));
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "检验检查");
                        bundle.putString(getContext().getString(R.string.description), order.items.get(0).recordName);
                        // Inspection payments send the ext JSON under "ext1" rather than "ext".
                        // fromOrder "1" tells the target screen it was opened from the order list.
                        bundle.putString("ext1", getItem(position).items.get(0).ext);
                        bundle.putString("fromOrder", "1");////从订单列表进入的检验检查跳转界面作标记
                        // split drops trailing empty strings, so a recordId of just ":" yields an
                        // empty array; hence the length check. "A:B" gives yyId "A", and an id
                        // without a colon is passed whole.
                        String []strid=order.items.get(0).recordId.split(":");
                        if (strid.length>0) {
                            bundle.putString("yyId", strid[0]);
                        }
                        launchActivity(OrderVerifyForHuaxChecksActivity.class, bundle);
                    }
                });
            }else{
                // Any module not listed above is shown as a quick consultation (快速问诊), with both
                // text lines forced visible.
                item9Addr.setVisibility(View.VISIBLE);
                item9UserName.setVisibility(View.VISIBLE);
                item9Tips.setText("快速问诊");
                orderDescriptBean bean = null;
                // ext is parsed only when present. With no ext, the name, department and
                // description lines keep whatever text they already had.
                if (null != order.items && order.items.size() != 0 && !TextUtils.isEmpty(order.items.get(0).ext)) {
                    // ext is parsed as orderDescriptBean for the patient, department and
                    // description lines.
                    bean = getGson().fromJson(order.items.get(0).ext, orderDescriptBean.class);
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this), R.mipmap.icon_fast_inquiry_small));
                if (null != bean) {
                    if (!TextUtils.isEmpty(bean.patientName)) {
                        // The patient line is set only when patientName is non-empty; otherwise it
                        // keeps its earlier text.
                        item9MName.setText("就诊人:" + bean.patientName);
                    }
                    item9UserName.setText("科室:" + bean.departmentName);
                    item9Addr.setText(bean.description);
                }
                // For quick consultations the row click only reports cancelled or unpaid orders;
                // every other status does nothing.
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("5", order.status)) {
                            showToast("订单已取消");
                            return;
                        } else if (TextUtils.equals("0", order.status)) {
                            showToast("订单未支付");
                            return;
                        }
                    }
                });
                GoPay_LL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle.putString(getContext().getString(R.string.subject), "快速问诊");
                        // The payment description is the item's recordName, unlike the fixed
                        // subject text.
                        bundle.putString(getContext().getString(R.string.description), order.items.get(0).recordName);
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity.class, bundle);
                    }
                });
            }
            // Reset on every bind because status "0" below turns the amount red. Without this
            // reset, other statuses would keep red from an earlier bind.
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            // A switch on a null String throws NullPointerException, so status goes through
            // nullToEmpty first. Codes other than 0, 1, 5 and 6 match no case and leave these
            // views as they were.
            switch (ViewHelper.nullToEmpty(order.status)){
                // A paid order hides both cancel and pay actions but keeps the amount row showing
                // what was charged.
                case "1"://已支付
                    item9States.setText("已付款");
                    PayMoney_TV.setText("实付款:" + order.payAmount+"元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5"://已取消
                    item9States.setText("已取消");
                    PayMoney_TV.setText("实付款:" + order.payAmount+"元");
                    // For cancelled orders the whole payment row is hidden, so the amount text set
                    // above is not seen.
                    id_pay_ll.setVisibility(View.GONE);
                    break;
                case "6"://已退款
                    item9States.setText("已退款");
                    // Refunded orders reuse payAmount as the refunded sum.
                    PayMoney_TV.setText("已退款:" + order.payAmount+"元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "0"://未支付
                    item9States.setText("未支付");
                    PayMoney_TV.setText("未支付");
                    PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    // Only unpaid orders expose the pay and cancel actions, so the GoPay listeners
                    // set above are reachable only for status "0".
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;
            }
            // Set on every bind with the current position, so cancelling acts on the order now
            // bound to this row.
            CancelOrder_LL.setOnClickListener(new CancelClickListener(this,position));
        }


        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;
        @BindView(R.id.item_9_image)
        ImageView item9Image;
        @BindView(R.id.item_9_tips)
        TextView item9Tips;
        @BindView(R.id.item_9_states)
        TextView item9States;
        @BindView(R.id.item_9_m_name)
        TextView item9MName;
        @BindView(R.id.payment_state_img)
        ImageView paymentStateImg;
        @BindView(R.id.not_get_dev_LL)
        LinearLayout notGetDevLL;
        @BindView(R.id.item_9_user_name)
        TextView item9UserName;
        @BindView(R.id.item_9_addr)
        TextView item9Addr;
        @BindView(R.id.item_9_addr_tips)
        TextView item9AddrTips;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.myOrderListItemLlay)
        RelativeLayout myOrderListItemLlay;
    }
}
