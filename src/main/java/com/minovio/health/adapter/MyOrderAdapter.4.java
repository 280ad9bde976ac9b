package com.minovio.health.adapter;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.MyOrderActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.activity.ShareAnswerOrderDetailsActivity;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.bean.doctorAttrInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.io.File;
import java.util.List;

/**
 * List adapter for order rows. It keeps one audio player and one current bubble for the whole
 * list, so that only one voice answer plays at a time.
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {
    private MyOrderActivity activity;
    private AudioPlayer audioPlayer;
    private BubbleView bubbleView;
    /**
     * Starts the progress timer only once the player has prepared the file, so the bubble's
     * progress does not run while loading.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            getAudioPlayer(MyOrderAdapter.this).startProgressTimer();
        }
    };


    /**
     * Holder for another order row type. productOrderInfo starts as null.
     */
    public class ViewHolder13 implements WeightInitListener {
        @BindView(R.id.item_9_image)
        ImageView item9Image;
        @BindView(R.id.item_9_states)
        TextView item9States;
        @BindView(R.id.item_9_user_name)
        TextView item9UserName;
        @BindView(R.id.item_9_tips)
        TextView item9Tips;
        @BindView(R.id.item_9_m_name)
        TextView item9MName;
        @BindView(R.id.item_9_addr)
        TextView item9Addr;
        @BindView(R.id.item_9_addr_tips)
        TextView item9AddrTips;
        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.payment_state_img)
        ImageView paymentStateImg;
        @BindView(R.id.myOrderListItemLlay)
        RelativeLayout myOrderListItemLlay;
        @BindView(R.id.not_get_dev_LL)
        LinearLayout notGetDevLL;
        ThridProductOrderInfo productOrderInfo = null;
        ViewHolder13(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for a voice-answer order row. The first entry of item.items carries the doctor data
     * as JSON in its ext field.
     */
    public class ViewHolder14 implements WeightInitListener {
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrderLL;
        @BindView(R.id.eniv2)
        ImageView eniv2;
        @BindView(R.id.doc_disc)
        TextView docDisc;
        @BindView(R.id.mbubble)
        BubbleView mbubble;
        @BindView(R.id.WaitingPayMoney_TV)
        TextView WaitingPayMoneyTV;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoneyTV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPayLL;
        @BindView(R.id.myOrderListItemRevisabilityTv14)
        TextView myOrderListItemRevisabilityTv14;
        @BindView(R.id.link_itemlay)
        LinearLayout linkItemlay;

        ViewHolder14(View v) {
            ButterKnife.bind(this, v);
        }


        /**
         * Rebinds every view and listener for the given position. Holders are reused, so anything
         * not set here keeps the previous row's value.
         */
        @Override
        public void initWeight(final int position) {
            myOrderListItemRevisabilityTv14.setText("分答");
            final OrderListItemDataEntity item = getItem(position);
            doctorAttrInfo doctorinfo;
            // doctorinfo stays null when there are no items, when ext is empty, or when ext does
            // not parse as doctorAttrInfo.
            if (item.items.size() != 0) {
                if (!TextUtils.isEmpty(item.items.get(0).ext)) {
                    try {
                        doctorinfo = getGson().fromJson(item.items.get(0).ext, doctorAttrInfo.class);
                    } catch (Exception err) {
                        doctorinfo = null;
                        err.printStackTrace();
                    }
                } else {
                    doctorinfo = null;
                }
            } else {
                doctorinfo = null;
            }
            int level = 0;
            String time = "";
            ImageUtils.loadCirclePlaceholder(getContext(), ImageUtils.getFullUrl(doctorinfo.avatarUrl), R.drawable.icon_male_doctor, eniv2);
            String temp1 = doctorinfo.doctorName;
            String temp2 = doctorinfo.office;
            String temp3 = doctorinfo.hospitalName;

                docDisc.setText(temp1 + "   " + temp2 + "   " +temp3);


            // duration arrives as text in seconds. The literal string "null" is treated the same
            // as a missing value.
            if (!TextUtils.isEmpty(doctorinfo.duration) && !TextUtils.equals("null", doctorinfo.duration)) {
                //计算时间
                try {
                    // Fractions are cut off, and minutes and seconds are not zero-padded. For
                    // example, "125.7" gives 125, which shows as 2'5''. A value of 0 or an
                    // unparsable one leaves the time empty.
                    level = (int) Float.parseFloat(doctorinfo.duration);
                } catch (Exception err) {
                    err.printStackTrace();
                }
                if (level != 0) {
                    time = level / 60 + "'" + level % 60 + "''";
                }
                mbubble.setTime(time);
            } else {
                mbubble.setTime("");
            }
            // This is the default before the status switch. An unknown status keeps this state and
            // the colour set just above.
            mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);

            // The colour is reset first because a reused holder may still be red from an unpaid
            // row.
            PayMoneyTV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    WaitingPayMoneyTV.setText("未支付");
                    PayMoneyTV.setText("未支付");
                    PayMoneyTV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    CancelOrderLL.setVisibility(View.VISIBLE);
                    GoPayLL.setVisibility(View.VISIBLE);
                    mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
                    break;
                case "1":
                    WaitingPayMoneyTV.setText("已付款");
                    PayMoneyTV.setText("实付款:" + item.payAmount + "元");
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    mbubble.setState(BubbleView.PlayState.STATE_READY);
                    break;
                case "5":
                    WaitingPayMoneyTV.setText("已取消");
                    PayMoneyTV.setText("已取消");
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
                    break;
                default:
                    break;
            }

            // Final copy so the click listener can capture the parsed doctor data.
            final doctorAttrInfo attrInfo = doctorinfo;
            mbubble.setOnClickListener(new BubbleView.StateClickListener() {
                @Override
                public void onStateClick(BubbleView.PlayState state) {
                    // Before this tap is handled, any other bubble's playback is stopped and its
                    // progress is reset. The player itself is created lazily on the first tap.
                    if(getAudioPlayer(MyOrderAdapter.this)!=null){
                        if(getBubbleView(MyOrderAdapter.this)!=null){
                            if(getBubbleView(MyOrderAdapter.this)!=mbubble){
                                getAudioPlayer(getOuterAdapter()).stop();
                                getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_READY);
                                getBubbleView(MyOrderAdapter.this).setmProgress(0);
                            }
                        }
                    }else {
                        setMedia(MyOrderAdapter.this, new AudioPlayer());
                    }
                    // An unpaid bubble never becomes the current one, even though the block above
                    // has already stopped whatever was playing.
                    if(state!=BubbleView.PlayState.STATE_NOT_PAY){
                        setBubbleView(getOuterAdapter(),mbubble);
                    }
                    File file;
                    switch (state){
                        case STATE_NOT_PAY:
                            showToast("请先支付才能播放");
                            break;
                        case STATE_READY:
                            if(attrInfo==null||TextUtils.isEmpty(attrInfo.webAddr)){
                                Toast.makeText(getActivity(MyOrderAdapter.this),"未找到音频文件",Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The name keeps the leading slash: "a/b/x.amr" gives "/x.amr". File
                            // then places it under the audio directory.
                            String name = attrInfo.webAddr.substring(attrInfo.webAddr.lastIndexOf("/"));
                            file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(getActivity(MyOrderAdapter.this), AppConstants.audioDir)),name);
                            // A cached file plays at once. Otherwise it is downloaded under the
                            // same name, so a later tap finds it locally.
                            if(file.exists()){
                                getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PLAYYING);
                                getAudioPlayer(MyOrderAdapter.this).play(file.getAbsolutePath(),mDurationGetter,getMediaListener(MyOrderAdapter.this));
                            }else {
                                startVoiceDownload(MyOrderAdapter.this,attrInfo.webAddr,attrInfo.webAddr.substring(attrInfo.webAddr.lastIndexOf("/")),mbubble,position);
                            }
                            break;
                        // Playing and paused toggle each other without reloading the file.
                        case STATE_PLAYYING:
                            getAudioPlayer(MyOrderAdapter.this).pause();
                            getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PAUSE);
                            break;
                        case STATE_PAUSE:
                            getAudioPlayer(MyOrderAdapter.this).resume();
                            getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PLAYYING);
                            break;
                        // A finished clip replays from the cache, or is downloaded again if the
                        // file is gone.
                        case STATE_COMPLETE:
                            if(attrInfo==null){
                                return;
                            }
                            name = attrInfo.webAddr.substring(attrInfo.webAddr.lastIndexOf("/"));
                            file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(getActivity(MyOrderAdapter.this), AppConstants.audioDir)),name);
                            if(file.exists()){
                               getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PLAYYING);
                               getAudioPlayer(MyOrderAdapter.this).play(file.getAbsolutePath(),mDurationGetter,getMediaListener(MyOrderAdapter.this));
                            }else {
                                startVoiceDownload(MyOrderAdapter.this,attrInfo.webAddr,attrInfo.webAddr.substring(attrInfo.webAddr.lastIndexOf("/")),mbubble,position);
                            }
                            break;
                    }
                }
            });

            eniv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<HomeZhuanjiaInteractBean> items = item.items;
                    // recordId is expected to be three colon-separated parts, with the third being
                    // the doctor id. "a:b:123" opens doctor "123". Any other part count does
                    // nothing.
                    if (items != null && items.get(0) != null) {
                        String[] ids = item.items.get(0).recordId.split(":");
                        if (ids.length == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyDoctorId, ids[2]);
                            launchActivity(InquiryDoctorDetailActivity.class, bundle);
                        }
                    }
                }
            });

            linkItemlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Details open only for orders that are neither cancelled ("5") nor unpaid
                    // ("0"). Those two only show a toast.
                    if (TextUtils.equals("5", item.status)) {
                        showToast("订单已取消");
                        return;
                    } else if(TextUtils.equals("0", item.status)){
                        showToast("订单未支付");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyOrderNum, item.orderNum);//订单号
                    bundle.putString(AppConstants.keyOrderId, item.orderId);//订单id
                    bundle.putString("ext", item.items.get(0).ext);
                    bundle.putString("paymentDate", item.paymentDate);
                    bundle.putDouble("amount", item.amount);
                    bundle.putDouble("walletMoney", item.walletMoney);//余额付款
                    bundle.putDouble("payAmount", item.payAmount);
                    bundle.putString("orderStatus", item.status);//订单状态
                    bundle.putString("recordId", item.items.get(0).recordId);
                    launchActivity(ShareAnswerOrderDetailsActivity.class, bundle);
                }
            });

            CancelOrderLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showThreeTextDialog(getContext(),
                            "取消订单?",
                            "取消",
                            "确定", which -> {
                                // Only the value 2 from the dialog sends the cancel request. The
                                // order id is read from the position at the time of the tap.
                                if (which == 2) {
                                    cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), getItem(position).orderId);
                                }
                            }).show();
                }
            });

            GoPayLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The quantity is always 1. The recordId slot carries the orderId, the price
                    // slot gets amount, and the total gets payAmount.
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "分答");
                    bundle.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
                    bundle.putString("ext", getItem(position).items.get(0).ext);
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });
        }

        /**
         * Gives the nested listeners the adapter instance, the same object as MyOrderAdapter.this.
         */
        final MyOrderAdapter getOuterAdapter() {
            return MyOrderAdapter.this;
        }
    }
}
