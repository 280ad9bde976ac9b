package com.minovio.health.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.MyOrderActivity;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.FinalBaseTypeAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.member.ShareInfo;
import com.minovio.member.SimpleActivity;
import com.minovio.report.ReportExt;

import network.ApiUrls;
import network.HttpUtil;
import params.RequestParams;
import java.util.List;

import net.zendezo.HttpResponse2;
import download.FileDownloadListener;
import request.RequestError;

public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {
	private AudioPlayer audioPlayer;
	private DisplayImageOptions imageOptions;
	private MyOrderActivity activity;
	private BubbleView bubbleView;

    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The player is always created in loadAndPlayVoice before play() is called with this
            // listener, so it is non-null here.
            getAudioPlayer(MyOrderAdapter.this).startProgressTimer(); // 开始更新进度

        }
    };

    private AudioPlayer.AudioPlayerCallback mediaListener = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mp) {//播放完成监听器

            // Playback can only be reset if a bubble has been registered through setBubbleView.
            // Otherwise completion is ignored.
            if (getBubbleView(MyOrderAdapter.this) != null) {
                if (getAudioPlayer(MyOrderAdapter.this) != null) {
                    // Stop the player first, then return the bubble to its ready state so the next
                    // tap can start playback again.
                    getAudioPlayer(MyOrderAdapter.this).stop();
                }
                getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_READY);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int currentPostion, int duration) {
            if (getBubbleView(MyOrderAdapter.this) != null) {

                // Progress is the played fraction, position over duration. The label shows the
                // total length, not elapsed time. For example, 95000 ms gives 1'35'', and 65000 ms
                // gives 1'5'' because seconds are not zero-padded.
                getBubbleView(MyOrderAdapter.this).setmProgress(currentPostion / (float) duration);//更新UI
                int temp = duration / 1000;
                int minutes = temp / 60;
                int seconds = temp % 60;
                getBubbleView(MyOrderAdapter.this).setTime(minutes + "'" + seconds + "''");
            }
        }
    };

	public MyOrderAdapter(MyOrderActivity activity,List<OrderListItemDataEntity> data) {
		// Twenty-nine layouts, one for each view type 0–28 that getViewType returns, matched by
		// position. Keep this list, getViewType and createViewHolder in step when adding a module.
		// Some types share a layout: 2 and 6 use item_myorder3, 11 and 12 use item_myorder11, 27
		// and 28 use item_myorder_type621.
		super(activity, data,
				R.layout.item_myorder1,
				R.layout.item_myorder2,
				R.layout.item_myorder3,
				R.layout.item_myorder4,
				R.layout.item_myorder5,
				R.layout.item_myorder6,
				R.layout.item_myorder3,
				R.layout.item_myorder7,
				R.layout.item_myorder8,
				R.layout.item_myorder9,
				R.layout.item_myorder10,
				R.layout.item_myorder11,
				R.layout.item_myorder11,
				R.layout.item_myorder9,
				R.layout.item_myorders14,
				R.layout.item_myorder15,
                R.layout.item_myorder9,
                R.layout.item_myorder9,
                R.layout.item_myorder9,
                R.layout.item_myorder9,
                R.layout.item_myorder9,
                R.layout.item_order_nutrition_manage,
                R.layout.item_order_nutrition_blood_sugar,
                R.layout.item_myorder9,
                R.layout.item_my_order_diabetes,
                R.layout.item_myorder9,
                R.layout.item_myorder9,
                R.layout.item_myorder_type621,
                R.layout.item_myorder_type621
		);
		this.activity = activity;


		imageOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.showImageForEmptyUri(R.drawable.ic_launcher)    //路径为空时，图片
		.showImageOnFail(R.drawable.ic_launcher)         //设置图片加载失败图片
		.build();
	}

    /** 取消订单请求，成功后刷新页面 */
    private void cancelOrderRequest(String token, String orderId) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("orderId", orderId);
        HttpUtil.post(ApiUrls.CANCEL_ORDER, params, getContext(), new HttpUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                // On success the activity's onResume is called to reload the list, so the
                // cancelled order shows its new status.
                showToast("取消成功");
                getOrderActivity(MyOrderAdapter.this).onResume();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {}
        });
    }

    /** 下载语音文件，完成后播放 */
    private void loadAndPlayVoice(String fileName, String savedName, BubbleView bubble, int what) {
        // The file is saved under savedName in the voice directory. `what` is passed as the
        // download id that the callbacks receive back.
        HttpUtil.downloadFile(ApiUrls.FILE_HOST + fileName, CommonUtil.getFilesDirPath(activity, AppConstants.VOICE_DIR),
                savedName, what, new FileDownloadListener() {
            @Override
            public void onFinish(int downloadId, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                // The bubble moves through its states in order: downloading on start, progress
                // while fetching, playing once the file is saved, and back to ready on error.
                bubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                // One AudioPlayer is created lazily and then shared by every row of this adapter.
                if (getAudioPlayer(MyOrderAdapter.this) == null) {
                    setAudioPlayer(MyOrderAdapter.this, new AudioPlayer());
                }
                AudioPlayer player = getAudioPlayer(MyOrderAdapter.this);
                MyOrderAdapter adapter = MyOrderAdapter.this;
                player.play(filePath, adapter.mDurationGetter, getMediaListener(adapter));
            }

            @Override
            public void onStart(int downloadId, boolean isResume, long rangeSize, HttpResponse2 headers, long allCount) {
                bubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int downloadId, int progress, long fileCount) {
                Log.d("DownLoadFile", "onProgress: what=" + downloadId + "progress" + progress);
                // Download progress arrives as 0–100 and the bubble expects 0–1, so 40 becomes
                // 0.4.
                bubble.setmProgress(progress / 100f);
            }

            @Override
            public void onDownloadError(int downloadId, Exception e) {
                bubble.setState(BubbleView.PlayState.STATE_READY);
                Toast.makeText(getOrderActivity(MyOrderAdapter.this), "音频文件下载失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(int downloadId) {}
        });
    }

    @Override
    protected int getViewType(int posion) {
        // A null module becomes "" and, like any unlisted module, falls to type 10. Module "100"
        // maps to type 0 and "200" to type 1, which createViewHolder turns into ViewHolder2 and
        // ViewHolder1 respectively.
        String module = ViewHelper.nullToEmpty(getData().get(posion).module);
        switch (module) {
            case "25": return 11;
            case "24": return 15;
            case "30": return 14;
            case "100": return 0;
            case "200": return 1;
            case "300":
            case "301": return 2;
            case "310":
                return 12;
            case "320": return 6;
            case "330": return 5;
            case "335":
                return 13;
            case "340": return 8;
            case "350": return 7;
            case "351": return 9;
            case "353":return 26;
            case "600": return 3;
            case "610": return 4;
            case "611": return 16;
            case "612": return 17;
            case "613": return 18;
            case "614": return 19;
            case "615": return 20;
            case "616": return 21;
            case "617": return 22;
            case "618": return 23;
            case "619": return 24;
            case "620": return 25;
            case "621": return 27;
            case "622": return 28;
        }
        return 10;
    }

    @Override
    protected WeightInitListener createViewHolder(int viewType, int layout, View convertView, ViewGroup parent) {
        // Every value getViewType can return (0–28) has a case here, so the trailing null is
        // reached only for a type getViewType never produces.
        switch (viewType) {
            case 0: return new ViewHolder2(convertView);
            case 1: return new ViewHolder1(convertView);
            case 2: return new ViewHolder3(convertView);
            case 3: return new ViewHolder4(convertView);
            case 4: return new ViewHolder5(convertView);
            case 5: return new ViewHolder6(convertView);
            case 6: return new ViewHolder3(convertView);
            case 7: return new ViewHolder7(convertView);
            case 8: return new ViewHolder8(convertView);
            case 9: return new ViewHolder9(convertView);
            case 10: return new ViewHolder10(convertView);
            case 11: return new ViewHolder11(convertView);
            case 12: return new ViewHolder12(convertView);
            case 13: return new ViewHolder13(convertView);
            case 14: return new ViewHolder14(convertView);
            case 15: return new ViewHolder15(convertView);
            case 16: return new ViewHolder13(convertView);
            case 17: return new ViewHolder13(convertView);
            case 18: return new ViewHolder13(convertView);
            case 19: return new ViewHolder13(convertView);
            case 20: return new ViewHolder13(convertView);
            case 21: return new ViewHolder16(convertView);
            case 22: return new ViewHolder17(convertView);
            case 23: return new ViewHolder13(convertView);
            case 24: return new ViewHolder18(convertView);
            case 25: return new ViewHolder13(convertView);
            case 26: return new ViewHolder13(convertView);
            case 27: return new ViewHolder621(convertView);
            case 28: return new ViewHolder621(convertView);
        }
        return null;
    }

    public AudioPlayer getMedia() {
        return audioPlayer;
    }

    /**
     * Static accessors that expose the adapter's private state and actions to other code working
     * with this adapter.
     */
    static AudioPlayer.AudioPlayerCallback getMediaListener(MyOrderAdapter adapter) {
        return adapter.mediaListener;
    }

    static AudioPlayer getAudioPlayer(MyOrderAdapter adapter) {
        return adapter.audioPlayer;
    }

    static DisplayImageOptions getImageOptions(MyOrderAdapter adapter) {
        return adapter.imageOptions;
    }

    static MyOrderActivity getOrderActivity(MyOrderAdapter adapter) {
        return adapter.activity;
    }

    static BubbleView getBubbleView(MyOrderAdapter adapter) {
        return adapter.bubbleView;
    }

    static void setAudioPlayer(MyOrderAdapter adapter, AudioPlayer player) {
        adapter.audioPlayer = player;
    }

    static void setBubbleView(MyOrderAdapter adapter, BubbleView view) {
        adapter.bubbleView = view;
    }

    static void playVoice(MyOrderAdapter adapter, String fileName, String savedName, BubbleView view, int what) {
        adapter.loadAndPlayVoice(fileName, savedName, view, what);
    }

    static void cancelOrder(MyOrderAdapter adapter, String token, String orderId) {
        adapter.cancelOrderRequest(token, orderId);
    }

    /** 会员与报告解读订单 */
    public class ViewHolder621 implements WeightInitListener{
        @BindView(R.id.item_lay)
        ConstraintLayout itemlay;
        @BindView(R.id.itemImage)
        ImageView itemImage;
        @BindView(R.id.itemTitle)
        TextView itemTitle;
        @BindView(R.id.itemTv1)
        TextView itemTv1;
        @BindView(R.id.itemTv2)
        TextView itemTv2;
        @BindView(R.id.itemName)
        TextView itemName;
        @BindView(R.id.itemStates)
        TextView itemStates;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;

        ShareInfo vipInfo=null;
        ReportExt report=null;
        List<ReportExt> reports=null;

        ViewHolder621(View view){

            ButterKnife.bind(this, view);
        }

        @Override
        public void initWeight(int position) {
            final OrderListItemDataEntity orderListItemDataEntity = getItem(position);
            /*订单项目*/
            List<HomeZhuanjiaInteractBean> list= orderListItemDataEntity.items;
            if (list!=null&&list.size()>0){
                // Only the first item of the order is shown. An empty or null item list leaves
                // name, title and icon untouched.
                itemName.setText(orderListItemDataEntity.items.get(0).recordName);
                if (!TextUtils.isEmpty(orderListItemDataEntity.items.get(0).ext)){
                    if (TextUtils.equals("621",orderListItemDataEntity.module)){
                        Drawable contentIcon = ContextCompat.getDrawable(getOrderActivity(MyOrderAdapter.this), R.mipmap.icon_huiyuan);
                        itemImage.setBackground(contentIcon);


                        try {
                            // For membership orders the ext JSON is read into ShareInfo, and its
                            // fields are reused. title holds the stage ("1" early, "2" middle,
                            // anything else late), imageUrl holds the due date, and content and
                            // url hold the start and end of the service period.
                            vipInfo= getGson().fromJson(orderListItemDataEntity.items.get(0).ext,ShareInfo.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if (vipInfo!=null){
                            itemTitle.setText(TextUtils.equals("1",vipInfo.title)?"孕早期":TextUtils.equals("2",vipInfo.title)?"孕中期":"孕晚期");
                            itemTv1.setText("预产期:"+vipInfo.imageUrl);
                            itemTv2.setText("服务时长:"+vipInfo.content+" 至 "+vipInfo.url );
                        }
                    }else if (TextUtils.equals("622",orderListItemDataEntity.module)){
                        Drawable contentIcon = ContextCompat.getDrawable(getOrderActivity(MyOrderAdapter.this), R.mipmap.icon_baogao);
                        itemImage.setBackground(contentIcon);
                        itemTitle.setText("报告解读");
                        itemTv1.setVisibility(View.GONE);
                        itemTv2.setVisibility(View.GONE);
                    }

                }
            }
            // The colour is reset on every bind because rows are recycled. Only status "0"
            // switches it to red.
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            switch (ViewHelper.nullToEmpty(orderListItemDataEntity.status)) {
                case "0":
                    itemStates.setText("未支付");
                    PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    PayMoney_TV.setText("未支付");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    itemStates.setText("已付款");
                    PayMoney_TV.setText("实付款:" + orderListItemDataEntity.amount + "元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    itemStates.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    id_pay_ll.setVisibility(View.GONE);
                    break;
                case "6":
                    itemStates.setText("已退款");
                    PayMoney_TV.setText("已退款:" + "¥" + orderListItemDataEntity.payAmount);
                    id_pay_ll.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                default:
                    id_pay_ll.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
            }
            // Listeners are set again on each bind so they capture this row's entity and position
            // rather than a recycled row's.
            itemlay.setOnClickListener(view -> onItemClick(orderListItemDataEntity, view));
            CancelOrder_LL.setOnClickListener(view -> showCancelDialog(position, view));
            GoPay_LL.setOnClickListener(view -> onGoPayClick(orderListItemDataEntity, position, view));
        }

        private void onItemClick(OrderListItemDataEntity orderListItemDataEntity, View view) {
            // Cancelled and unpaid orders do not open a detail page. Only a toast is shown.
            if (TextUtils.equals("5",orderListItemDataEntity.status)) {
                showToast("订单已取消");
                return;
            }
            if (TextUtils.equals("0",orderListItemDataEntity.status)){
                showToast("订单未支付");
                return;
            }
            // Both membership (621) and report (622) orders open SimpleActivity with the same
            // "vipOrder" style and order id.
            if (TextUtils.equals("621",orderListItemDataEntity.module)){
                Bundle extras=new Bundle();
                extras.putString("style","vipOrder");
                extras.putString("orderId", orderListItemDataEntity.orderId);
                extras.putInt("StatusBarColor", -1);
                launchActivity(SimpleActivity.class, extras);
            }else if (TextUtils.equals("622",orderListItemDataEntity.module)){
                Bundle extras=new Bundle();
                extras.putString("style","vipOrder");
                extras.putString("orderId", orderListItemDataEntity.orderId);
                extras.putInt("StatusBarColor", -1);
                launchActivity(SimpleActivity.class, extras);
            }

        }

        private void onCancelConfirmed(int position, int which) {
            // The cancel request is sent only when the dialog reports which == 2. Any other button
            // just closes the dialog.
            switch (which) {
                case 2:
                    cancelOrderRequest(CommonUtil.getToken(), getItem(position).orderId);
                    break;
            }
        }

        /**取消订单*/
        private void showCancelDialog(int position, View v) {
            DialogHelper.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", which -> onCancelConfirmed(position, which)).show();
        }

        /**去支付*/
        private void onGoPayClick(OrderListItemDataEntity orderListItemDataEntity, int position, View view) {
            // The pay target depends on the module. 621 opens "beVip" and 622 opens "buyReport",
            // each with its own StatusBarColor. Any other module does nothing.
            if (TextUtils.equals("621",orderListItemDataEntity.module)){
                Bundle extras=new Bundle();
                extras.putString("orderId", getItem(position).orderId);
                extras.putString("style", "beVip");
                extras.putInt("StatusBarColor", 0);
                launchActivity(SimpleActivity.class, extras);

            }else  if (TextUtils.equals("622",orderListItemDataEntity.module)){
                Bundle extras=new Bundle();
                extras.putString("orderId", getItem(position).orderId);
                extras.putString("style", "buyReport");
                extras.putInt("StatusBarColor", -2);
                launchActivity(SimpleActivity.class, extras);
            }
        }
    }
}
