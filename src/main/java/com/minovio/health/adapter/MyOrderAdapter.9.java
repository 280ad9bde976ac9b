package com.minovio.health.adapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.OrderDetailForOffLineDevActivity;
import com.minovio.health.activity.OrderDetailForOnLineDevActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.OrderVerifyActivity3;
import com.minovio.health.activity.TjZixunDetailsActivity;
import com.minovio.health.protocol.model.DurationDateBean;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {

    /**
     * Binds consultation order rows: payment status, call duration, date and the pay, cancel and
     * detail actions.
     */
    @SuppressWarnings("PMD.AvoidThrowingNullPointerException")
    public class ViewHolder4 implements WeightInitListener {
        @BindView(R.id.myOrderListItemRevisabilityTv1)
        TextView myOrderListItemRevisabilityTv1;
        @BindView(R.id.myOrderListItemRevisabilityTv2)
        TextView myOrderListItemRevisabilityTv2;
        @BindView(R.id.myOrderListItemDurationTv)
        TextView myOrderListItemDurationTv;
        @BindView(R.id.myOrderListItemAmountTv)
        TextView myOrderListItemAmountTv;
        @BindView(R.id.myOrderListItemDateTv)
        TextView myOrderListItemDateTv;
        @BindView(R.id.myOrderListItemPayLlay)
        LinearLayout myOrderListItemPayLlay;
        @BindView(R.id.myOrderListItemCancelLlay)
        LinearLayout myOrderListItemCancelLlay;

        View rootView;

        ViewHolder4(View rootView) {
            super();
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }


        @SuppressWarnings({"PMD.NPathComplexity", "PMD.CollapsibleIfStatements"})
        @Override
        public void initWeight(final int position) {
            // Listeners below capture position and look up the item again when clicked, so they
            // act on whatever item holds that position then.
            OrderListItemDataEntity bean = MyOrderAdapter.this.getItem(position);
            // A switch on a null String throws NullPointerException, so null becomes "" and falls
            // to default. Any other code changes none of these views, so they keep what an earlier
            // binding of this row set.
            String orderStatus0 = ViewHelper.nullToEmpty(bean.status);
            switch (orderStatus0) {
                /*待付款*/
                case "0":
                    myOrderListItemRevisabilityTv1.setText(R.string.waitPay);
                    myOrderListItemRevisabilityTv2.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(bean.payAmount))) {
                        myOrderListItemAmountTv.setText("¥" + bean.payAmount);
                    } else {
                        myOrderListItemAmountTv.setText("¥" + "0.00");
                    }
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.VISIBLE);
                    myOrderListItemCancelLlay.setVisibility(View.VISIBLE);
                    break;
                /*已付款*/
                case "1":
                    myOrderListItemRevisabilityTv1.setText("已付款");
                    myOrderListItemRevisabilityTv2.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(bean.payAmount))) {
                        myOrderListItemAmountTv.setText("¥" + bean.payAmount);
                    } else {
                        myOrderListItemAmountTv.setText("¥" + "0.00");
                    }
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.GONE);
                    myOrderListItemCancelLlay.setVisibility(View.GONE);
                    break;

                /*已取消*/
                case "5":
                    myOrderListItemRevisabilityTv1.setText("已取消");
                    myOrderListItemRevisabilityTv2.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(bean.payAmount))) {
                        myOrderListItemAmountTv.setText("¥" + bean.payAmount);
                    } else {
                        myOrderListItemAmountTv.setText("¥" + "0.00");
                    }
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.GONE);
                    myOrderListItemCancelLlay.setVisibility(View.GONE);
                    break;

                /*已退款*/
                case "6":
                    myOrderListItemRevisabilityTv1.setText("已退款");
                    myOrderListItemRevisabilityTv2.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(bean.payAmount))) {
                        myOrderListItemAmountTv.setText("¥" + bean.payAmount);
                    } else {
                        myOrderListItemAmountTv.setText("¥" + "0.00");
                    }
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.GONE);
                    myOrderListItemCancelLlay.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }

            // Only the first item supplies duration and date. An order without items clears both
            // labels.
            if (MyOrderAdapter.this.getItem(position).items != null && MyOrderAdapter.this.getItem(position).items.size() > 0) {
                HomeZhuanjiaInteractBean subItem = getItem(position).items.get(0);
                subItem = ViewHelper.clearNullFields(subItem);
                DurationDateBean duration = null;
                // Empty ext skips parsing, which leaves duration null and the duration and date
                // labels unchanged.
                if (!TextUtils.isEmpty(subItem.ext)) {
                    try {
                        duration = getGson().fromJson(subItem.ext.trim(), DurationDateBean.class);
                        duration = ViewHelper.clearNullFields(duration);
                    } catch (Exception ignored) {
                        // retry after stripping escaped line breaks and backslashes
                        try {
                            Log.d("MyOrderAdapter", "initWeight1: " + subItem.ext);
                            // The Java literal "\\\\n" is the regex \\n, which matches a backslash
                            // followed by n rather than a real line break. It must run before the
                            // next line: stripping lone backslashes first would leave a stray "n"
                            // in the text. For example, {\"duration\":\"90\"} becomes
                            // {"duration":"90"}.
                            subItem.ext = subItem.ext.replaceAll("\\\\n", "");
                            subItem.ext = subItem.ext.replaceAll("\\\\", "");
                            Log.d("MyOrderAdapter", "initWeight2: " + subItem.ext);
                            duration = getGson().fromJson(subItem.ext, DurationDateBean.class);
                            duration = ViewHelper.clearNullFields(duration);
                        } catch (Exception ignored1) {

                        }
                    }
                }
                if (duration != null) {
                    // Splitting by 60 turns a count of seconds into minutes and seconds, so a
                    // duration of 125 shows as 2分5秒.
                    BigDecimal[] divs = ViewHelper.divideAndRemainder2(duration.duration, "60");
                    myOrderListItemDurationTv.setText(divs[0] + "分" + divs[1] + "秒");
                    // Keeps the first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value shows as
                    // "yyyy-MM-dd HH:mm". Shorter strings are shown whole.
                    myOrderListItemDateTv.setText(duration.createDate.length() >= 16 ? duration.createDate.substring(0, 16) : duration.createDate);
                }
            } else {
                myOrderListItemDurationTv.setText("");
                myOrderListItemDateTv.setText("");
            }

            /*支付*/
            myOrderListItemPayLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token the user is sent to login instead of payment.
                    if (CommonUtil.getToken() != null) {
                        HomeZhuanjiaInteractBean subItems = getItem(position).items.get(0);
                        subItems = ViewHelper.clearNullFields(subItems);
                        DurationDateBean duration = null;
                        try {
                            duration = ViewHelper.clearNullFields(getGson().fromJson(subItems.ext, DurationDateBean.class));
                        } catch (Exception ignored) {
                            // This retry uses different patterns from the display path: "\\n"
                            // matches a real newline character, "\\\\s" matches a backslash
                            // followed by s, and the last call drops every space.
                            subItems.ext = subItems.ext.replaceAll("\\n", "");
                            subItems.ext = subItems.ext.replaceAll("\\\\s", "");
                            subItems.ext = subItems.ext.replaceAll(" ", "");
                            duration = ViewHelper.clearNullFields(getGson().fromJson(subItems.ext, DurationDateBean.class));
                        }
                        Bundle bd = new Bundle();
                        // The cleaned duration is turned back into JSON so the next screen
                        // receives a parse-ready string.
                        bd.putString(getContext().getString(R.string.orderItems0_ext), getGson().toJson(duration));
                        bd.putString(getContext().getString(R.string.orderItems0_recordId), MyOrderAdapter.this.getItem(position).orderId);
                        // new BigDecimal throws NumberFormatException when price is not a decimal
                        // string, which ends this click.
                        BigDecimal bigDecimal = new BigDecimal(MyOrderAdapter.this.getItem(position).items.get(0).price);
                        bd.putDouble(getContext().getString(R.string.orderItems0_price), bigDecimal.doubleValue());
                        bd.putDouble(getContext().getString(R.string.amount), MyOrderAdapter.this.getItem(position).payAmount);
                        bd.putString(getContext().getString(R.string.orderNum), MyOrderAdapter.this.getItem(position).orderNum);
                        bd.putString(getContext().getString(R.string.createDate), MyOrderAdapter.this.getItem(position).createDate);
                        bd.putString(getContext().getString(R.string.stringFhrid), MyOrderAdapter.this.getItem(position).items.get(0).recordId);
                        launchActivity(OrderVerifyActivity3.class, bd);
                    } else {
                        launchActivity(LoginActivity.class);
                    }

                }
            });

            /*取消*/
            myOrderListItemCancelLlay.setOnClickListener(new CancelClickListener(this, position));

            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // Sends the displayed status label, not the status code.
                    bd.putString(getContext().getString(R.string.orderStatusStr), myOrderListItemRevisabilityTv1.getText().toString());
                    bd.putString(getContext().getString(R.string.orderNum), MyOrderAdapter.this.getItem(position).orderNum);
                    bd.putString(getContext().getString(R.string.createDate), MyOrderAdapter.this.getItem(position).createDate);
                    bd.putString(AppConstants.keyOrderId, MyOrderAdapter.this.getItem(position).orderId);
                    launchActivity(TjZixunDetailsActivity.class, bd);
                    // Posted as sticky so the detail screen still receives the first item if it
                    // subscribes after this post. Here the post comes after the launch. The tag
                    // string must match the subscriber's tag.
                    EventBus.getDefault().postSticky(MyOrderAdapter.this.getItem(position).items.get(0), "TjZixunDetailsActivity");
                }
            });

        }
    }

    /**
     * Binds device lease order rows: payment status, delivery or pickup place, lease period and
     * price, and overdue, renewal and detail actions.
     */
    @SuppressWarnings({"PMD.TooManyMethods", "PMD.AvoidFinalLocalVariable"})
    public class ViewHolder5 implements WeightInitListener {


        @BindView(R.id.myOrderListItemStateIv)
        ImageView myOrderListItemStateIv;
        @BindView(R.id.myOrderListItemRevisabilityTv1)
        TextView myOrderListItemRevisabilityTv1;
        @BindView(R.id.myOrderListItemRevisabilityTv2)
        TextView myOrderListItemRevisabilityTv2;
        @BindView(R.id.myOrderListItemLogisticsNoTv)
        TextView myOrderListItemLogisticsNoTv;
        @BindView(R.id.myOrderListItemLogisticsNoLlay)
        LinearLayout myOrderListItemLogisticsNoLlay;
        @BindView(R.id.myOrderListItemHosNameTv)
        TextView myOrderListItemHosNameTv;
        @BindView(R.id.myOrderListItemBeginEndDateTv)
        TextView myOrderListItemBeginEndDateTv;
        @BindView(R.id.myOrderListItemPriceTv)
        TextView myOrderListItemPriceTv;
        @BindView(R.id.myOrderListItemStateTv)
        TextView myOrderListItemStateTv;
        @BindView(R.id.myOrderListItemAmountTv)
        TextView myOrderListItemAmountTv;
        @BindView(R.id.myOrderListItemPayLlay)
        LinearLayout myOrderListItemPayLlay;
        @BindView(R.id.myOrderListItemCancelLlay)
        LinearLayout myOrderListItemCancelLlay;
        @BindView(R.id.myOrderListItemOverdueLlay1)
        LinearLayout myOrderListItemOverdueLlay1;
        @BindView(R.id.myOrderListItemOverdueLlay2)
        LinearLayout myOrderListItemOverdueLlay2;
        @BindView(R.id.myOrderListItemOverdueClickLlay)
        LinearLayout myOrderListItemOverdueClickLlay;
        @BindView(R.id.place_name)
        TextView placeName;
        @BindString(R.string._day_begin_end)
        String _day_begin_end;
        @BindView(R.id.new_xu_zhu_ll)
        LinearLayout new_xu_zhu_ll;

        @BindView(R.id.myOrderListItemXuzuLlay)
        LinearLayout myOrderListItemXuzuLlay;


        View rootView;

        ViewHolder5(View rootView) {
            super();

            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }


        @SuppressWarnings({"PMD.NPathComplexity", "PMD.PrematureDeclaration"})
        @Override
        public void initWeight(final int position) {
            final OrderListItemDataEntity bean = MyOrderAdapter.this.getItem(position);
            // Null status is mapped to "" for the same reason as in ViewHolder4. Unknown codes
            // leave the labels and buttons as an earlier binding of this row set them.
            String orderStatus0 = ViewHelper.nullToEmpty(bean.status);
            switch (orderStatus0) {
                /*待付款*/
                case "0":
                    myOrderListItemRevisabilityTv1.setText(R.string.waitPay);
                    // The amount label is reset first and then extended by append, so the two
                    // calls must stay in this order. For example, a payAmount of 12.5 shows
                    // "实付款:¥12.5".
                    myOrderListItemAmountTv.setText("实付款:");
                    myOrderListItemRevisabilityTv2.setText("");
                    if (!TextUtils.isEmpty(String.valueOf(bean.payAmount))) {
                        myOrderListItemAmountTv.append("¥" + bean.payAmount);
                    } else {
                        myOrderListItemAmountTv.append("¥" + "0.00");
                    }
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.VISIBLE);
                    myOrderListItemCancelLlay.setVisibility(View.VISIBLE);
                    break;
                /*已付款*/
                case "1":
                    myOrderListItemRevisabilityTv1.setText("已付款");
                    // Besides being displayed, the "已付款" text is compared again further down to
                    // decide on the renewal and overdue views.
                    myOrderListItemAmountTv.setText("已付款");
                    if (!TextUtils.isEmpty(String.valueOf(bean.payAmount))) {
                        myOrderListItemAmountTv.append("¥" + bean.payAmount);
                    } else {
                        myOrderListItemAmountTv.append(("¥" + "0.00"));
                    }
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.GONE);
                    myOrderListItemCancelLlay.setVisibility(View.GONE);
                    myOrderListItemRevisabilityTv2.setText("");

                    // Only status "1" makes the renewal bar visible. It is hidden again below for
                    // overdue paid orders and for lease status "3".
                    new_xu_zhu_ll.setVisibility(View.VISIBLE);
                    break;

                /*已取消*/
                case "5":
                    // The "已取消" text is read back below to keep the state label hidden for
                    // cancelled orders.
                    myOrderListItemRevisabilityTv1.setText("已取消");
                    myOrderListItemAmountTv.setText("已取消");
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.GONE);
                    myOrderListItemCancelLlay.setVisibility(View.GONE);
                    myOrderListItemRevisabilityTv2.setText("");
                    break;

                /*已退款*/
                case "6":
                    myOrderListItemRevisabilityTv1.setText(R.string.refunded);
                    myOrderListItemAmountTv.setText(R.string.refunded);
                    myOrderListItemAmountTv.setVisibility(View.VISIBLE);
                    myOrderListItemPayLlay.setVisibility(View.GONE);
                    myOrderListItemCancelLlay.setVisibility(View.GONE);
                    myOrderListItemRevisabilityTv2.setText("");
                    break;

                default:
                    break;
            }

            if (TextUtils.isEmpty(bean.logisticsNo)) {
                myOrderListItemLogisticsNoLlay.setVisibility(View.GONE);
            } else {
                myOrderListItemLogisticsNoLlay.setVisibility(View.VISIBLE);
                myOrderListItemLogisticsNoTv.setText(bean.logisticsNo);
            }

            if (MyOrderAdapter.this.getItem(position).items != null && MyOrderAdapter.this.getItem(position).items.size() > 0) {
                HomeZhuanjiaInteractBean subItems = getItem(position).items.get(0);
                subItems = ViewHelper.clearNullFields(subItems);
                if (!subItems.configureAddr.isEmpty()) {
                    placeName.setText("收货地址：");
                    myOrderListItemHosNameTv.setText(subItems.configureAddr);
                } else {
                    placeName.setText("领取医院：");
                    myOrderListItemHosNameTv.setText(subItems.hospitalName);
                }

                // Argument order must match the placeholders in _day_begin_end: days, then start,
                // then end.
                myOrderListItemBeginEndDateTv.setText(String.format(_day_begin_end, subItems.leaseDays, subItems.leaseStartTime, subItems.leaseEndTime));
                myOrderListItemPriceTv.setText(subItems.leasePrice + "元");
                // Reset on every bind because rows are reused. Only an overdue, paid order with
                // lease status "4" shows it again.
                myOrderListItemXuzuLlay.setVisibility(View.GONE);
                /*过期*/
                if (TextUtils.equals("1", subItems.overdued)) {
                    //已付款并且是过期的显示续租
                    if (myOrderListItemRevisabilityTv1.getText().toString().equals("已付款")) {
                        if (subItems.leaseStatus.equals("4")) {
                            myOrderListItemXuzuLlay.setVisibility(View.VISIBLE);
                            new_xu_zhu_ll.setVisibility(View.GONE);
                        } else {
                            myOrderListItemOverdueLlay1.setVisibility(View.GONE);
                            myOrderListItemOverdueLlay2.setVisibility(View.VISIBLE);
                            new_xu_zhu_ll.setVisibility(View.GONE);
                        }
                    } else {
                        myOrderListItemOverdueLlay1.setVisibility(View.VISIBLE);
                        myOrderListItemOverdueLlay2.setVisibility(View.GONE);
                    }
                } else {
                    // Not overdue: restore the default overdue layouts and hide the state text
                    // before the lease status decides what to show.
                    myOrderListItemOverdueLlay1.setVisibility(View.VISIBLE);
                    myOrderListItemOverdueLlay2.setVisibility(View.GONE);
                    myOrderListItemStateTv.setVisibility(View.GONE);
                    switch (subItems.leaseStatus) {
                        case "1":
                            myOrderListItemStateIv.setVisibility(View.GONE);
                            // Reads the pay button visibility and the label set by the status
                            // switch, so the status switch must run before this block. The state
                            // text shows only for orders that are not cancelled and have no pay
                            // button.
                            if (!myOrderListItemRevisabilityTv1.getText().toString().equals("已取消")
                                    && myOrderListItemPayLlay.getVisibility() == View.GONE) {
                                myOrderListItemStateTv.setVisibility(View.VISIBLE);
                            }
                            break;
                        /*领取中*/
                        case "2":
                            myOrderListItemStateIv.setVisibility(View.VISIBLE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_receive, myOrderListItemStateIv);
                            break;
                        /*归还中*/
                        case "3":
                            myOrderListItemStateIv.setVisibility(View.VISIBLE);
                            new_xu_zhu_ll.setVisibility(View.GONE);
                            ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, myOrderListItemStateIv);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                myOrderListItemHosNameTv.setText("");
                myOrderListItemBeginEndDateTv.setText("");
                myOrderListItemPriceTv.setText("");
            }

            /*支付*/
            myOrderListItemPayLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bd = new Bundle();
                    // Exact comparison; only a deposit of exactly zero adds deposit_state "0".
                    // Otherwise the key is absent.
                    if (MyOrderAdapter.this.getItem(position).deposit == 0.0) {
                        bd.putString(getContext().getString(R.string.deposit_state), "0");
                    }
                    // An empty delivery address marks the order for in-person pickup, which is
                    // sent on as type_state "3".
                    if(TextUtils.isEmpty(MyOrderAdapter.this.getItem(position).items.get(0).configureAddr)){//配货地址为空
                        bd.putString(getContext().getString(R.string.type_state), "3");
                    }
                    bd.putString(getContext().getString(R.string.orderItems0_recordId), MyOrderAdapter.this.getItem(position).orderId);
                    // This screen receives amount, while the ViewHolder4 pay flow sends payAmount.
                    bd.putDouble(getContext().getString(R.string.amount), MyOrderAdapter.this.getItem(position).amount);
                    launchActivity(OrderVerifyActivity2.class, bd);
                }
            });

            /*取消*/
            myOrderListItemCancelLlay.setOnClickListener(new CancelClickListener(this, position));

            myOrderListItemOverdueClickLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // The key is built from the class's simple name, so renaming
                    // OrderVerifyActivity2 changes the key the target reads. The renewal bar below
                    // sends the same bundle.
                    bd.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", MyOrderAdapter.this.getItem(position).orderId);
                    bd.putInt(getContext().getString(R.string.fromActivity), 2);
                    launchActivity(OrderVerifyActivity2.class, bd);
                }
            });


            new_xu_zhu_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    bd.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", MyOrderAdapter.this.getItem(position).orderId);
                    bd.putInt(getContext().getString(R.string.fromActivity), 2);
                    launchActivity(OrderVerifyActivity2.class, bd);
                }
            });

            rootView.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("PMD.DataflowAnomalyAnalysis")
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // Captured at bind time, unlike the other listeners, which call
                    // getItem(position) again when clicked. Nothing opens when the order has no
                    // items.
                    bd.putSerializable("order", bean);
                    if (bean != null && bean.items != null && bean.items.size() > 0) {
                        /*线下领取*/
                        if (TextUtils.isEmpty(bean.items.get(0).configureAddr)) {
                            launchActivity(OrderDetailForOffLineDevActivity.class, bd);
                        } else {
                            launchActivity(OrderDetailForOnLineDevActivity.class, bd);
                        }
                    }
                }
            });

        }
    }


}
