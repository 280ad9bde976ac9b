/*
 * Shows the user's order list, choosing a row layout and holder class for each order from its
 * module code. getViewType maps the module string to a view type from 0 to 28, and
 * createViewHolder maps that view type to one of the inner holders. Each holder's initWeight reads
 * the order at its position and fills status and amount text. It also shows or hides the cancel
 * and pay buttons and sets click handlers that open detail, payment or re-purchase screens with a
 * Bundle of extras. Cancelling goes through a shared HTTP call that calls the host activity's
 * onResume on success. The adapter owns one AudioPlayer and records one BubbleView, so the
 * voice-answer rows share a single playback whose progress and completion callbacks report to the
 * bubble recorded last.
 */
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
import app.request.RequestParams;
import java.util.List;

import net.zendezo.HttpResponse2;
import download.FileDownloadListener;
import network.RequestError;
import android.widget.RelativeLayout;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.DiabetesDetectionCreateOrderActivity;
import com.minovio.health.activity.DiabetesDetectionOrderDetailActivity;
import com.minovio.health.activity.NutritionBloodSugarOrderCreateActivity;
import com.minovio.health.activity.NutritionBloodSugarOrderDetailActivity;
import com.minovio.health.activity.NutritionManageOrderDetailActivity;
import com.minovio.health.activity.NutritionOrderCreateActivity;
import com.minovio.health.activity.OrderVerifyActivity;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.activity.ExpertsSayAdmireOrderDetailActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.utils.ImageUtils;
import java.util.Locale;
import com.velraria.util.FileUtil;
import com.minovio.health.activity.ShareAnswerOrderDetailsActivity;
import com.minovio.health.bean.ThridProductOrderInfo;
import com.minovio.health.bean.doctorAttrInfo;
import java.io.File;
import com.minovio.health.activity.OrderChecksDetailActivity;
import com.minovio.health.activity.OrderDetail4BlopaperActivity;
import com.minovio.health.activity.OrderDetailCheckActivity;
import com.minovio.health.activity.OrderDetailForOffLineDevActivity;
import com.minovio.health.activity.OrderDetailForOnLineDevActivity;
import com.minovio.health.activity.OrderVerifyActivity4;
import com.minovio.health.activity.OrderVerifyActivity5;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.activity.OrderVerifyForHuaxChecksActivity;
import com.minovio.health.activity.YYMZZulinDetailsActivity;
import com.minovio.health.bean.ExtBean;
import com.minovio.health.bean.orderDescriptBean;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.activity.VoiceInquiryOrderDetailsActivity;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.activity.GuaHaoOrderDetailsActivity;
import com.minovio.health.activity.HuaXiMedicOrderDetailsActivity;
import com.minovio.health.bean.GuaHaoExtBean;
import com.minovio.health.bean.HospitalGetDrugBean;
import com.minovio.health.bean.LogisticsInfosBean;
import com.minovio.health.activity.InquiryOrderDetailsActivity;
import com.minovio.health.activity.MedicLogisticDetailsActivity;
import com.minovio.health.activity.MedicOrderDetailsActivity;
import butterknife.BindString;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.OrderVerifyActivity3;
import com.minovio.health.activity.TjZixunDetailsActivity;
import com.minovio.health.protocol.model.DurationDateBean;
import java.math.BigDecimal;
import org.simple.eventbus.EventBus;
import android.content.Intent;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.widget.basetools.ImageTextview;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.widget.basetools.MyRatingBar;
import com.minovio.health.widget.basetools.RoundImageView;
/**
 * The holders are non-static inner classes, so each one calls getItem, getContext, getGson,
 * getData, launchActivity and showToast on this adapter. None of these is declared in this class,
 * so they come from FinalBaseTypeAdapter.
 */
public class MyOrderAdapter extends FinalBaseTypeAdapter<OrderListItemDataEntity> {

    /**
     * A single player shared by every voice row. It stays null until a bubble tap or a finished
     * download creates it. Nothing in this class sets it back to null, so later playbacks reuse
     * the same instance.
     */
    private AudioPlayer audioPlayer;
	/**
	 * Built once in the constructor and read only by the base ViewHolder, when it loads an order
	 * item's logo through Universal Image Loader.
	 */
	private DisplayImageOptions imageOptions;
    /**
     * The host screen. It serves as the Context for drawables, toasts and downloads, and its
     * onResume is called directly after a successful cancel.
     */
    private MyOrderActivity activity;
    /**
     * The bubble that the playback callbacks update. ViewHolder14 stores its bubble here when it
     * is tapped in any state other than STATE_NOT_PAY. Until then the field is null and the
     * callbacks leave every row alone.
     */
    private BubbleView bubbleView;

    /**
     * Passed to AudioPlayer.play as the prepared listener. The shared player's progress timer
     * starts only after the MediaPlayer reports that it is prepared.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The player cannot be null here, because this listener is only ever passed to play()
            // on an AudioPlayer that already exists.
            getAudioPlayer(MyOrderAdapter.this).startProgressTimer(); // 开始更新进度

        }
    };

    /**
     * Callbacks for the shared player. Both act on the bubble stored in the bubbleView field
     * rather than on a bubble captured per row, so they follow whichever voice row was tapped
     * last.
     */
    private AudioPlayer.AudioPlayerCallback mediaListener = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mp) {//播放完成监听器

            // On completion the player is stopped and the stored bubble goes back to STATE_READY,
            // which ViewHolder14 handles as "play the file from the start". While no bubble has
            // been stored, completion changes nothing.
            if (getBubbleView(MyOrderAdapter.this) != null) {
                if (getAudioPlayer(MyOrderAdapter.this) != null) {
                    getAudioPlayer(MyOrderAdapter.this).stop();
                }
                getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_READY);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int currentPostion, int duration) {
            if (getBubbleView(MyOrderAdapter.this) != null) {

                // Progress is the fraction already played: a position of 15000 with a duration of
                // 60000 gives 0.25. The float cast prevents integer division, which would give 0
                // at every point before the end. A duration of 0 yields NaN or infinity instead of
                // throwing.
                getBubbleView(MyOrderAdapter.this).setmProgress(currentPostion / (float) duration);//更新UI
                // The label shows the total length, not the elapsed time. Milliseconds become
                // whole seconds first: 95000 gives 95, which is 1 minute 35 seconds, shown as
                // 1'35''. Seconds are not padded, so 65000 is shown as 1'5''.
                int temp = duration / 1000;
                int minutes = temp / 60;
                int seconds = temp % 60;
                getBubbleView(MyOrderAdapter.this).setTime(minutes + "'" + seconds + "''");
            }
        }
    };

	/**
	 * The activity is passed to the base adapter as its context and is also kept as the field used
	 * for toasts, drawables and the refresh after a cancel. The list goes to the base adapter,
	 * which serves getItem and getData.
	 */
	public MyOrderAdapter(MyOrderActivity activity,List<OrderListItemDataEntity> data) {
		// Twenty-nine layouts are listed, one for each view type 0 to 28 that getViewType returns,
		// in the same order. Several types share a layout: types 2 and 6 use item_myorder3, 11 and
		// 12 use item_myorder11, and 9, 13, 16 to 20, 23, 25 and 26 use item_myorder9. The item_9
		// ids bound by ViewHolder9 and ViewHolder13 come from item_myorder9.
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


		// Options for the logo in the base ViewHolder. Images are cached in memory and on disk and
		// decoded as RGB_565, which uses two bytes per pixel instead of four for ARGB_8888. They
		// are rotated according to their EXIF data, and the launcher icon stands in when the URI
		// is empty or loading fails.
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
        // The cancel call sends only the login token and the order id. Nothing about the row,
        // module or status is included.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("orderId", orderId);
        // The response body is never read, so any reply that reaches onResponse counts as a
        // successful cancel.
        HttpUtil.post(ApiUrls.CANCEL_ORDER, params, getContext(), new HttpUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                // After the confirmation toast, the host's onResume is called directly. This
                // adapter does not change its own list here; the refresh depends on what the host
                // reloads.
                showToast("取消成功");
                getOrderActivity(MyOrderAdapter.this).onResume();
            }

            // An error response does nothing: no message is shown and no refresh happens.
            @Override
            public void onErrorResponse(String url, RequestError error) {}
        });
    }

    /** 下载语音文件，完成后播放 */
    private void loadAndPlayVoice(String fileName, String savedName, BubbleView bubble, int what) {
        // Downloads FILE_HOST plus the given file name into the app's voice directory, saved under
        // savedName. ViewHolder14 passes its row position as what, which comes back as downloadId
        // in each callback and is only used in log lines.
        HttpUtil.downloadFile(ApiUrls.FILE_HOST + fileName, CommonUtil.getFilesDirPath(activity, AppConstants.VOICE_DIR),
                savedName, what, new FileDownloadListener() {
            @Override
            public void onFinish(int downloadId, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                // The bubble passed in is the one set to playing, not the stored field. Before
                // starting a download, ViewHolder14 has already stored this same bubble, so the
                // later progress and completion callbacks reach it as well.
                bubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                // Creates the shared player if no bubble tap has done so yet, so a finished
                // download can always start playback.
                if (getAudioPlayer(MyOrderAdapter.this) == null) {
                    setAudioPlayer(MyOrderAdapter.this, new AudioPlayer());
                }
                AudioPlayer player = getAudioPlayer(MyOrderAdapter.this);
                MyOrderAdapter adapter = MyOrderAdapter.this;
                // Plays the saved file with the same prepared listener and callbacks as a local
                // file, so progress and completion update the stored bubble.
                player.play(filePath, adapter.mDurationGetter, getMediaListener(adapter));
            }

            @Override
            public void onStart(int downloadId, boolean isResume, long rangeSize, HttpResponse2 headers, long allCount) {
                // The bubble switches to its downloading look as soon as the transfer starts.
                bubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int downloadId, int progress, long fileCount) {
                Log.d("DownLoadFile", "onProgress: what=" + downloadId + "progress" + progress);
                // The downloader reports a percentage and the bubble takes a fraction, so 40
                // becomes 0.4.
                bubble.setmProgress(progress / 100f);
            }

            @Override
            public void onDownloadError(int downloadId, Exception e) {
                // A failed download returns the bubble to STATE_READY so another tap starts over,
                // and shows a long toast saying the audio download failed.
                bubble.setState(BubbleView.PlayState.STATE_READY);
                Toast.makeText(getOrderActivity(MyOrderAdapter.this), "音频文件下载失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(int downloadId) {}
        });
    }

    /**
     * Maps an order's module code to a view type from 0 to 28. Module "301" shares type 2 with
     * "300" and gets ViewHolder3. Module "615" gives 20, which createViewHolder turns into
     * ViewHolder13. Any code that is not listed, including an empty one, gives 10 and the
     * ViewHolder10 row.
     */
    @Override
    protected int getViewType(int posion) {
        // A switch on a null String would throw, so the module passes through
        // ViewHelper.nullToEmpty first. posion is the list index handed in by the base adapter.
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
        // Every module not matched above lands here and is drawn by ViewHolder10, which reads
        // delivery data from the first item's ext.
        return 10;
    }

    /**
     * Turns a view type into its holder. Several types share a holder that branches again on the
     * module inside initWeight. ViewHolder13 serves types 13, 16 to 20, 23, 25 and 26, ViewHolder3
     * serves types 2 and 6, and ViewHolder621 serves types 27 and 28.
     */
    @Override
    protected WeightInitListener createViewHolder(int viewType, int layout, View convertView, ViewGroup parent) {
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
        // Reached only for a type outside 0 to 28, and getViewType never returns one.
        return null;
    }

    /**
     * Public access to the shared player for code outside the adapter. It returns null until the
     * first playback has created a player.
     */
    public AudioPlayer getMedia() {
        return audioPlayer;
    }

    /**
     * Static accessors that take the adapter as a parameter. The holders call them with
     * MyOrderAdapter.this. Each one only reads or writes the field it names, and getOrderActivity,
     * getActivity and getHostActivity all return the same activity.
     */
    static AudioPlayer.AudioPlayerCallback getMediaListener(MyOrderAdapter adapter) {
        return adapter.mediaListener;
    }

    /**
     * Returns null until a bubble tap or a finished download has created the player.
     */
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

    /**
     * setAudioPlayer and setMedia both assign the shared player. The download callback uses the
     * first and the bubble tap handler uses the second.
     */
    static void setAudioPlayer(MyOrderAdapter adapter, AudioPlayer player) {
        adapter.audioPlayer = player;
    }

    /**
     * Records which bubble the playback callbacks update. ViewHolder14 calls it before playing,
     * pausing, resuming or downloading.
     */
    static void setBubbleView(MyOrderAdapter adapter, BubbleView view) {
        adapter.bubbleView = view;
    }

    /**
     * playVoice and startVoiceDownload both pass their arguments unchanged to loadAndPlayVoice.
     */
    static void playVoice(MyOrderAdapter adapter, String fileName, String savedName, BubbleView view, int what) {
        adapter.loadAndPlayVoice(fileName, savedName, view, what);
    }

    /**
     * Passes its arguments unchanged to the private cancelOrderRequest.
     */
    static void cancelOrder(MyOrderAdapter adapter, String token, String orderId) {
        adapter.cancelOrderRequest(token, orderId);
    }

    /**
     * This static overload shares its name with the private two-argument method. A holder's
     * three-argument call resolves here, while the two-argument call in ViewHolder621 resolves to
     * the instance method. Both end in the same request.
     */
    static void cancelOrderRequest(MyOrderAdapter adapter, String token, String orderId) {
        adapter.cancelOrderRequest(token, orderId);
    }

    static MyOrderActivity getActivity(MyOrderAdapter adapter) {
        return adapter.activity;
    }

    static MyOrderActivity getHostActivity(MyOrderAdapter adapter) {
        return adapter.activity;
    }

    static void setMedia(MyOrderAdapter adapter, AudioPlayer player) {
        adapter.audioPlayer = player;
    }

    static void startVoiceDownload(MyOrderAdapter adapter, String fileName, String savedName, BubbleView view, int what) {
        adapter.loadAndPlayVoice(fileName, savedName, view, what);
    }

    /** 会员与报告解读订单 */
    public class ViewHolder621 implements WeightInitListener{
        /**
         * Row for membership orders (module 621) and report-reading orders (module 622). Both
         * modules share this holder and layout. initWeight chooses the icon and texts by module,
         * and the detail and pay clicks open SimpleActivity with a different style extra for each
         * case.
         */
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

        /**
         * Only vipInfo is written in this class. A 621 bind overwrites it with the parse of the
         * first item's ext, or sets it to null when that parse throws.
         */
        ShareInfo vipInfo=null;
        ReportExt report=null;
        List<ReportExt> reports=null;

        ViewHolder621(View view){

            ButterKnife.bind(this, view);
        }

        @Override
        public void initWeight(int position) {
            // The order is read once here and captured by the row-click lambda. showCancelDialog
            // and onGoPayClick instead fetch the item at the position again when clicked.
            final OrderListItemDataEntity orderListItemDataEntity = getItem(position);
            /*订单项目*/
            List<HomeZhuanjiaInteractBean> list= orderListItemDataEntity.items;
            // Name, icon and detail lines need a first item. The icon and detail lines also need a
            // non-empty ext; without it only the name and the status section below are written.
            if (list!=null&&list.size()>0){
                itemName.setText(orderListItemDataEntity.items.get(0).recordName);
                if (!TextUtils.isEmpty(orderListItemDataEntity.items.get(0).ext)){
                    // Module 621 shows the membership icon and parses ext into a ShareInfo whose
                    // fields carry the stage, due date and service period.
                    if (TextUtils.equals("621",orderListItemDataEntity.module)){
                        Drawable contentIcon = ContextCompat.getDrawable(getOrderActivity(MyOrderAdapter.this), R.mipmap.icon_huiyuan);
                        itemImage.setBackground(contentIcon);


                        // A malformed ext is caught here and handled like a missing one, so the
                        // row shows empty texts instead of crashing the bind.
                        try {
                            vipInfo= getGson().fromJson(orderListItemDataEntity.items.get(0).ext,ShareInfo.class);
                        }catch (Exception e){
                            vipInfo=null;
                            e.printStackTrace();
                        }
                        if (vipInfo!=null){
                            // title holds the pregnancy stage as a code. "1" shows 孕早期 (early),
                            // "2" shows 孕中期 (middle), and any other value, null included, shows
                            // 孕晚期 (late).
                            itemTitle.setText(TextUtils.equals("1",vipInfo.title)?"孕早期":TextUtils.equals("2",vipInfo.title)?"孕中期":"孕晚期");
                            // ShareInfo fields carry other data here. imageUrl is shown after the
                            // due-date label, and content and url are the start and end of the
                            // service period: content "A" and url "B" produce 服务时长:A 至 B.
                            itemTv1.setText("预产期:"+vipInfo.imageUrl);
                            itemTv2.setText("服务时长:"+vipInfo.content+" 至 "+vipInfo.url );
                        }else{
                            itemTitle.setText("");
                            itemTv1.setText("");
                            itemTv2.setText("");
                        }
                    }else if (TextUtils.equals("622",orderListItemDataEntity.module)){
                        // Module 622 uses the report icon and a fixed 报告解读 (report reading) title,
                        // and hides both detail lines.
                        Drawable contentIcon = ContextCompat.getDrawable(getOrderActivity(MyOrderAdapter.this), R.mipmap.icon_baogao);
                        itemImage.setBackground(contentIcon);
                        itemTitle.setText("报告解读");
                        itemTv1.setVisibility(View.GONE);
                        itemTv2.setVisibility(View.GONE);
                    }

                }
            }
            // The amount colour is reset before the switch because only the unpaid case turns it
            // red.
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            // Status codes shared by all holders, judging by the labels they set: "0" unpaid, "1"
            // paid, "5" cancelled, "6" refunded. The value goes through nullToEmpty because a
            // switch on a null String would throw.
            switch (ViewHelper.nullToEmpty(orderListItemDataEntity.status)) {
                // Unpaid orders show the payment strip with both the cancel and the pay button,
                // and write 未支付 in red in place of an amount.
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
                    // Paid orders print the order's amount, while the refunded case below prints
                    // payAmount.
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
            // Every bind replaces all three listeners, so clicks act on the order from the latest
            // bind.
            itemlay.setOnClickListener(view -> onItemClick(orderListItemDataEntity, view));
            CancelOrder_LL.setOnClickListener(view -> showCancelDialog(position, view));
            GoPay_LL.setOnClickListener(view -> onGoPayClick(orderListItemDataEntity, position, view));
        }

        /**
         * Cancelled and unpaid orders only get a toast. Other statuses open SimpleActivity in its
         * vipOrder style with the order id; modules 621 and 622 are treated the same, and any
         * other module does nothing.
         */
        private void onItemClick(OrderListItemDataEntity orderListItemDataEntity, View view) {
            if (TextUtils.equals("5",orderListItemDataEntity.status)) {
                showToast("订单已取消");
                return;
            }
            if (TextUtils.equals("0",orderListItemDataEntity.status)){
                showToast("订单未支付");
                return;
            }
            if (TextUtils.equals("621",orderListItemDataEntity.module)){
                Bundle extras=new Bundle();
                extras.putString("style","vipOrder");
                extras.putString("orderId", orderListItemDataEntity.orderId);
                // Both detail branches pass StatusBarColor -1, while the pay branches pass 0 or
                // -2.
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

        /**
         * Only the value 2 from the dialog starts the cancel. This two-argument call resolves to
         * the adapter's private instance method, not to the static overload.
         */
        private void onCancelConfirmed(String orderId, int which) {
            switch (which) {
                case 2:
                    cancelOrderRequest(CommonUtil.getToken(), orderId);
                    break;
            }
        }

        /**取消订单*/
        private void showCancelDialog(int position, View v) {
            // The order id is captured when the dialog opens, so the later choice cancels that
            // order no matter what the row shows by then.
            String orderId = getItem(position).orderId;
            DialogHelper.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", which -> onCancelConfirmed(orderId, which)).show();
        }

        /**去支付*/
        private void onGoPayClick(OrderListItemDataEntity orderListItemDataEntity, int position, View view) {
            // Paying for a 621 order opens SimpleActivity with style beVip and status bar colour
            // 0. A 622 order uses buyReport with -2. Any other module does nothing.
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
    /**
     * Row for gestational diabetes test orders (module 619). It shows the mother's name, the
     * status and the amount. The pay button starts hidden and no status shows it. Paid orders open
     * the diabetes order detail.
     */
    public class ViewHolder18 implements WeightInitListener {
        @BindView(R.id.item_619_states)
        TextView stateTv;

        @BindView(R.id.item_619_patientName)
        TextView pnameTv;

        @BindView(R.id.id_pay_ll)
        LinearLayout PayInfoLL;

        @BindView(R.id.GoPay_LL)
        LinearLayout GoPayLL;

        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrderLL;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;

        @BindView(R.id.myOrder_619_ItemLlay)
        RelativeLayout orderItemLayout;


        ViewHolder18(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Pay handler. A non-cancelled order with a non-empty extend starts a new diabetes test
         * order instead of paying this one. Otherwise the order's own figures go to
         * OrderVerifyActivity.
         */
        private void goToPay(final OrderListItemDataEntity item, final int position, View v) {
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                launchActivity(DiabetesDetectionCreateOrderActivity.class);
                return;
            }


                Bundle bundle_Result=new Bundle();

            // The payment bundle uses keys stored as string resources. Quantity is 1, the record
            // id slot carries the order id, the price is amount, and the total is payAmount.
            bundle_Result.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
            bundle_Result.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
            bundle_Result.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
            bundle_Result.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
            bundle_Result.putString(getContext().getString(R.string.module), getItem(position).module);
            bundle_Result.putString(getContext().getString(R.string.currency), getItem(position).currency);
            bundle_Result.putString(getContext().getString(R.string.subject), "妊娠期糖尿病检测");
            // The first item is read without a size check, so this path needs items to hold at
            // least one entry.
            bundle_Result.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
            bundle_Result.putString("ext", getItem(position).items.get(0).ext);

                // The first item's recordId goes to the payment screen under keyExpertsId.
                bundle_Result.putString(AppConstants.keyExpertsId, getItem(position).items.get(0).recordId);
            launchActivity(OrderVerifyActivity.class, bundle_Result);


        }

        /**
         * Sends the cancel only for result 2. The three-argument call resolves to the static
         * overload with this adapter.
         */
        private void cancelOrder(final String orderId, int result) {
            if (result == 2) {
                cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), orderId);
            }
        }

        private void showCancelDialog(final int pos, View v) {
            String orderId = getItem(pos).orderId;
            // The order id is read when the dialog opens, not when the choice is made.
            DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", (result) -> cancelOrder(orderId, result)).show();
        }

        /**
         * Unpaid and cancelled orders stop at a toast. Every other status, refunded and unknown
         * ones included, opens the detail screen with the order id.
         */
        private void openOrderDetail(OrderListItemDataEntity item, View v) {
            if (TextUtils.equals("0", item.status)) {
                showToast("未支付订单");
                return;
            } else if (TextUtils.equals("5", item.status)) {
                showToast("已取消订单");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyOrderId, item.orderId);
            launchActivity(DiabetesDetectionOrderDetailActivity.class, bundle);
        }

        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity item = getItem(position);
            pnameTv.setText("姓名:" + item.motherName);
            // The pay button starts hidden and none of the status cases below shows it.
            GoPayLL.setVisibility(View.GONE);


            // Statuses other than 0, 1, 5 and 6 leave the status text, amount and cancel button
            // untouched.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    stateTv.setText(R.string.waitPay);
                    // Unpaid orders show payAmount and the cancel button. Paid and refunded orders
                    // show the same figure under different labels.
                    PayMoney_TV.setText("实付款：¥" + item.payAmount);
                    PayInfoLL.setVisibility(View.VISIBLE);
                    CancelOrderLL.setVisibility(View.VISIBLE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
                case "1":
                    stateTv.setText("已付款");
                    PayMoney_TV.setText("实付款：¥" + item.payAmount);
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
                case "5":
                    stateTv.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
                case "6":
                    stateTv.setText("已退款");
                    PayMoney_TV.setText("已退款:¥" + item.payAmount);
                    CancelOrderLL.setVisibility(View.GONE);
                    GoPayLL.setVisibility(View.GONE);
                    break;
            }

            // All three listeners capture the item read at bind time, plus the position for the
            // cancel dialog.
            GoPayLL.setOnClickListener((v) -> goToPay(item, position, v));
            CancelOrderLL.setOnClickListener((v) -> showCancelDialog(position, v));
            orderItemLayout.setOnClickListener(v ->  openOrderDetail(item,v));
        }
    }

    /**
     * Row for pregnancy blood-sugar management orders (module 617). The plan name and the doctor
     * name come from the first item's ext. An extend of "2" (finished) or "3" (expired) turns the
     * pay button into a buy-again button.
     */
    public class ViewHolder17 implements WeightInitListener {
        @BindView(R.id.stateTv)
        TextView stateTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.doctorName)
        TextView doctorName;
        @BindView(R.id.gotoPay)
        TextView gotoPay;
        @BindView(R.id.cancelOrderTv)
        TextView cancelOrderTv;

        @BindView(R.id.moneyAmount)
        TextView moneyAmount;
        @BindView(R.id.moneyFlag)
        TextView moneyFlag;
        @BindView(R.id.orderItemLayout)
        RelativeLayout orderItemLayout;


        ViewHolder17(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * On a non-cancelled order with a non-empty extend, the button is in buy-again mode and
         * opens the screen that creates a new order. Otherwise it pays this order. hinfo is the
         * first item captured at bind time and must be non-null on the pay path.
         */
        private void goToVerify(OrderListItemDataEntity item, int position, HomeZhuanjiaInteractBean hinfo, View v) {
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                launchActivity(NutritionBloodSugarOrderCreateActivity.class);
                return;
            }


                Bundle bundle_Result=new Bundle();

            bundle_Result.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
            bundle_Result.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
            bundle_Result.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
            bundle_Result.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
            bundle_Result.putString(getContext().getString(R.string.module), getItem(position).module);
            bundle_Result.putString(getContext().getString(R.string.currency), getItem(position).currency);
            bundle_Result.putString(getContext().getString(R.string.subject), "孕期血糖管理");
            bundle_Result.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
            // ext and the experts id come from the first item captured at bind time, not from a
            // new getItem call.
            bundle_Result.putString("ext", hinfo.ext);

                bundle_Result.putString(AppConstants.keyExpertsId, hinfo.recordId);

            launchActivity(OrderVerifyActivity.class, bundle_Result);


        }

        private void showCancelDialog(int position, View v) {

            String orderId = getItem(position).orderId;
            DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int result) {
                    // Only result 2 cancels; the order is the one the row showed when the dialog
                    // opened.
                    if (result == 2) {
                        cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), orderId);
                    }
                }
            }).show();
        }

        /**
         * Unpaid and cancelled orders only toast. Every other status opens the blood-sugar order
         * detail.
         */
        private void openOrderDetail(OrderListItemDataEntity item, View v) {
            if (TextUtils.equals("0", item.status)) {
                showToast("未支付订单");
                return;
            } else if (TextUtils.equals("5", item.status)) {
                showToast("已取消订单");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyOrderId, item.orderId);
            launchActivity(NutritionBloodSugarOrderDetailActivity.class, bundle);
        }

        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity item = getItem(position);

            // The status labels are written first. The extend check below runs after them, so its
            // labels replace these for finished or expired plans.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    stateTv.setText(R.string.waitPay);
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.VISIBLE);
                    gotoPay.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    stateTv.setText("已付款");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "5":
                    stateTv.setText("已取消");
                    moneyFlag.setText("已取消");
                    moneyAmount.setText("");
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "6":
                    stateTv.setText("已退款");
                    moneyFlag.setText("已退款:");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
            }
            // extend only overrides non-cancelled orders. Status "1" with extend "3" ends as 已失效
            // (expired) with a visible 再次购买 (buy again) button, and extend "2" gives 已完成
            // (completed).
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                switch (item.extend) {
                    case "2":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已完成");
                        moneyFlag.setText("已完成");
                        break;
                    case "3":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已失效");
                        moneyFlag.setText("已失效");
                        break;
                }

            }


            // The first item, if there is one, supplies the plan and doctor names parsed from its
            // ext. A null parse result leaves both names unwritten.
            HomeZhuanjiaInteractBean hinfo = null;
            if (item.items != null && item.items.size() > 0) {
                hinfo = item.items.get(0);
            }
            if (hinfo != null) {
                ExpertsSayListResutInfo.Info data = MinoVioApplication.getInstance().getGson().fromJson(hinfo.ext, ExpertsSayListResutInfo.Info.class);
                if (data != null) {
                    nameTv.setText(data.name);
                    doctorName.setText(data.doctorName);
                }
            }
            // An effectively final copy so the pay lambda can capture it.
            HomeZhuanjiaInteractBean finalHinfo = hinfo;
            gotoPay.setOnClickListener(v -> goToVerify(item, position, finalHinfo, v));
            cancelOrderTv.setOnClickListener(v -> showCancelDialog(position, v));

            orderItemLayout.setOnClickListener(v -> openOrderDetail(item, v));
        }
    }

    /**
     * Row for nutrition customisation orders (module 616). It follows ViewHolder17's layout rules,
     * but it opens its detail screen for every status and starts NutritionOrderCreateActivity for
     * a buy-again.
     */
    public class ViewHolder16 implements WeightInitListener {
        @BindView(R.id.stateTv)
        TextView stateTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.doctorName)
        TextView doctorName;
        @BindView(R.id.gotoPay)
        TextView gotoPay;
        @BindView(R.id.cancelOrderTv)
        TextView cancelOrderTv;

        @BindView(R.id.moneyAmount)
        TextView moneyAmount;
        @BindView(R.id.moneyFlag)
        TextView moneyFlag;
        @BindView(R.id.orderItemLayout)
        RelativeLayout orderItemLayout;
        ViewHolder16(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Sends the cancel only for result 2, through the static overload.
         */
        private void cancelOrder(final String orderId, int result) {
            if (result == 2) {
                cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), orderId);
            }
        }

        /**
         * The order id is captured when the dialog opens.
         */
        private void showCancelDialog(final int pos, View v) {
            String orderId = getItem(pos).orderId;
            DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", (result) -> cancelOrder(orderId, result)).show();
        }

        /**
         * There is no status check, so unpaid and cancelled orders open the detail screen too.
         */
        private void openOrderDetail(OrderListItemDataEntity item, View v) {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyOrderId, item.orderId);
            launchActivity(NutritionManageOrderDetailActivity.class, bundle);
        }

        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity item = getItem(position);

            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    stateTv.setText(R.string.waitPay);
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.VISIBLE);
                    gotoPay.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    stateTv.setText("已付款");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "5":
                    stateTv.setText("已取消");
                    moneyFlag.setText("已取消");
                    moneyAmount.setText("");
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
                case "6":
                    stateTv.setText("已退款");
                    moneyFlag.setText("已退款:");
                    moneyAmount.setText("¥" + item.payAmount);
                    cancelOrderTv.setVisibility(View.GONE);
                    gotoPay.setVisibility(View.GONE);
                    break;
            }

            HomeZhuanjiaInteractBean hinfo = null;
            if (item.items != null && item.items.size() > 0) {
                hinfo = item.items.get(0);
            }
            if (hinfo != null) {
                // The first item's ext is parsed as ExpertsSayListResutInfo.Info for the plan name
                // and the doctor name.
                ExpertsSayListResutInfo.Info data = MinoVioApplication.getInstance().getGson().fromJson(hinfo.ext, ExpertsSayListResutInfo.Info.class);
                nameTv.setText(data.name);
                doctorName.setText(data.doctorName);
            }

            // This runs after the status switch, so the completed ("2") or expired ("3") labels
            // replace the status labels of any non-cancelled order.
            if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                switch (item.extend) {
                    case "2":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已完成");
                        moneyFlag.setText("已完成");
                        break;
                    case "3":
                        gotoPay.setVisibility(View.VISIBLE);
                        gotoPay.setText("再次购买");
                        stateTv.setText("已失效");
                        moneyFlag.setText("已失效");
                        break;
                }

            }

            HomeZhuanjiaInteractBean finalHinfo1 = hinfo;
            // The pay handler checks extend again when clicked, choosing between creating a new
            // order and paying this one.
            gotoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(item.extend)&&!TextUtils.equals("5",item.status)) {
                        launchActivity(NutritionOrderCreateActivity.class);
                        return;
                    }
                    // Payment extras: quantity 1, the order id as record id, amount as price and
                    // payAmount as total. Module, currency, the fixed subject 营养定制 and the first
                    // item's name as description are added, with ext and the experts id taken from
                    // the captured first item.
                    Bundle bundle_Result=new Bundle();
                    bundle_Result.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle_Result.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle_Result.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle_Result.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                    bundle_Result.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle_Result.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle_Result.putString(getContext().getString(R.string.subject), "营养定制");
                    bundle_Result.putString(getContext().getString(R.string.description), item.items.get(0).recordName);
                    bundle_Result.putString("ext", finalHinfo1.ext);

                        bundle_Result.putString(AppConstants.keyExpertsId, finalHinfo1.recordId);
                    launchActivity(OrderVerifyActivity.class, bundle_Result);


                }
            });

            cancelOrderTv.setOnClickListener(v -> showCancelDialog(position, v));

            orderItemLayout.setOnClickListener(v -> openOrderDetail(item, v));
        }
    }
    /**
     * Row for 专家说 (expert talk) orders, module 24. It combines the order status with the first
     * item's sessionStatus and the order's extend, and shows doctor details parsed from the item's
     * ext.
     */
    public class ViewHolder15 implements WeightInitListener {
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout myOrderListItemLlay;
        @BindView(R.id.GoPay_LL)
        LinearLayout mGoPay_LL;
        @BindView(R.id.PayMoney_TV)
        TextView mPayMoney_TV;
        @BindView(R.id.WaitingPayMoney_TV)
        TextView mWaitingPayMoney_TV;
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;
        @BindView(R.id.DoctorName_TV)
        TextView mDoctorName_TV;
        @BindView(R.id.DoctorPosition_TV)
        TextView mDoctorPosition_TV;
        @BindView(R.id.DoctorSore_TV)
        TextView mDoctorSore_TV;
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView mDoctorHospitalNameAndServices_TV;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout mCancelOrder_LL;
        @BindView(R.id.OnceAgain_TV)
        TextView OnceAgain_TV;
        @BindView(R.id.subject)
        TextView subject;

        ViewHolder15(View view) {
            ButterKnife.bind(this, view);
        }


        @Override
        public void initWeight(int position) {
            // The order is captured once for the row click. The pay and cancel handlers fetch the
            // item at the position again when clicked.
            OrderListItemDataEntity item = getItem(position);
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0"://待付款
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "1"://已付款
                    mWaitingPayMoney_TV.setText("已付款");
                    // A paid order prints payAmount only when the module is "24", which is the
                    // only module getViewType routes to this holder.
                    if(item.module.equals("24")){
                        mPayMoney_TV.setText("实付款:");
                        mPayMoney_TV.append("¥" + item.payAmount);
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("已取消");
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "6":
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Only the first item is used. With no items, the subject, the session and extend
            // overrides and the doctor fields are all skipped.
            HomeZhuanjiaInteractBean bean = null;
            if (item.items != null && item.items.size() > 0) {
                bean = item.items.get(0);
            }
            if (bean != null) {
                if(!TextUtils.isEmpty(bean.recordName)) {
                    subject.setText(bean.recordName);
                }
                // A finished session (sessionStatus "1") on a non-cancelled order shows 已完成 with a
                // buy-again button, replacing the status labels written above.
                if (ViewHelper.nullToEmpty(bean.sessionStatus).equals("1") && !TextUtils.equals("5",item.status)) {
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");
                }
                // extend is checked after sessionStatus, so an expired plan ("3") replaces a
                // finished session's labels.
                if (!TextUtils.isEmpty(item.extend)&& !TextUtils.equals("5",item.status)) {
                    switch (item.extend) {
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                        default:
                            break;
                    }
                }
                if (!TextUtils.isEmpty(bean.ext)) {
                    // ext is parsed as a DoctorInfo holding name, office, hospital and avatar. An
                    // empty doctor name is not written.
                    ExpertsSayListResutInfo.DoctorInfo item1 = MinoVioApplication.getInstance().getGson().fromJson(bean.ext, ExpertsSayListResutInfo.DoctorInfo.class);
                    if (!TextUtils.isEmpty(item1.doctorName)) {
                        mDoctorName_TV.setText(ViewHelper.nullToEmpty(item1.doctorName));
                    }

                    // The office line is made visible first and hidden only when office is empty,
                    // so its visibility is decided again on every bind.
                    mDoctorPosition_TV.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item1.office)) {
                        //科室
                        mDoctorPosition_TV.setVisibility(View.GONE);
                    } else {
                        mDoctorPosition_TV.setText(item1.office);
                    }
                    // Score rules: an empty avgScore shows 5.0分, and the literal text "null"
                    // writes nothing. Anything else is parsed and printed with one decimal, so
                    // "4.66" shows 4.7分. A value that is not numeric makes parseDouble throw.
                    if (!TextUtils.isEmpty(bean.avgScore)) {
                        if (!"null".equals(bean.avgScore)) {
                            double avgScore = Double.parseDouble(bean.avgScore);
                            mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", avgScore) + "分");
                        }
                    } else{
                        mDoctorSore_TV.setText("5.0分");
                    }
                    if (!TextUtils.isEmpty(item1.unitsName)) {
                        mDoctorHospitalNameAndServices_TV.setText(item1.unitsName);
                    }

                    // Placeholder avatar by gender: null or "1" keeps the male icon, and any other
                    // value, such as "2", uses the female icon.
                    int gender = R.drawable.icon_male_doctor;
                    if (bean.gender != null && !bean.gender.equals("1")) {
                        gender = R.drawable.icon_woman_doctor;
                    }
                    ImageUtils.loadCirclePlaceholder(getContext(), ImageUtils.getFullUrl(item1.avatarUrl), gender, mInquiryDoctorPhoto_ENIV);
                }
            }
            // finalBean is null when the order has no items. The pay handler reads it without a
            // check, so that path needs at least one item.
            HomeZhuanjiaInteractBean finalBean = bean;
            mGoPay_LL.setOnClickListener(v -> {
                if (ViewHelper.nullToEmpty(finalBean.sessionStatus).equals("1")) {
                    Bundle bundle = new Bundle();
                    // A finished session leads to the doctor page, using the second ':'-separated
                    // part of recordId as the doctor id: "e:123" gives "123". A recordId without
                    // ':' makes index 1 out of range.
                    bundle.putString(AppConstants.keyDoctorId, finalBean.recordId.split(":")[1]);
                    launchActivity(InquiryDoctorDetailActivity.class, bundle);
                } else {
                    // Otherwise this order is paid through OrderVerifyActivity, with 专家说 as both
                    // subject and description and the first item's ext and recordId attached.
                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "专家说");
                    bundle.putString(getContext().getString(R.string.description), "专家说");
                    bundle.putString("ext", finalBean.ext);
                    bundle.putString(AppConstants.keyExpertsId, finalBean.recordId);
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });

            // The order id is read when the cancel button is clicked, just before the dialog
            // opens.
            mCancelOrder_LL.setOnClickListener(v -> {
                String orderId = getItem(position).orderId;
                DialogUtil.showThreeTextDialog(getContext(), "取消订单?", "取消", "确定", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int index) {
                        if (index == 2) {
                            cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), orderId);
                        }
                    }
                }).show();
            });

            HomeZhuanjiaInteractBean finalBean1 = bean;
            myOrderListItemLlay.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyOrderId, item.orderId);
                // The detail screen gets the order id and the raw ext, or null when the order has
                // no items.
                bundle.putString("text", finalBean1 == null ? null : finalBean1.ext);
                launchActivity(ExpertsSayAdmireOrderDetailActivity.class, bundle);
            });
        }
    }


    /**
     * Row for several services that share item_myorder9: 611 glucose meter, 612 online nutrition
     * clinic, 613 thermometer, 614 weight scale, 615 welfare centre, 618 clinic payment, 620 test
     * strips and 353 inspections. Anything else routed here (module 335) is drawn as quick
     * inquiry. Each branch fills its texts and sets its own row and pay handlers, and a shared
     * status switch at the end then sets the payment strip and buttons.
     */
    public class ViewHolder13 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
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
        /**
         * Only the "615" branch assigns this field, and it resets it on every bind before parsing
         * ext, so the "615" display and click code read only this order's parse result.
         */
        ThridProductOrderInfo productOrderInfo=null;
        ViewHolder13(View v) {
            ButterKnife.bind(this, v);
        }

        @Override
        public void initWeight(final int position) {
            // The address hint is hidden at the start of every bind, and no branch shows it again.
            item9AddrTips.setVisibility(View.GONE);
            // Most branches read order.items.get(0) without a size check, so an order routed here
            // needs at least one item.
            final OrderListItemDataEntity order=getItem(position);
            // Module 611, glucose meter rental. An empty configureAddr means the device is
            // collected offline, so the mailing and rental lines are hidden. Otherwise both are
            // shown; leaseDays "30" gives 租用时间:30天 followed directly by leaseEndTime.
            if (TextUtils.equals(order.module,"611")){
                item9Tips.setText("血糖仪");
                item9MName.setText("血糖仪");
                if (TextUtils.isEmpty(order.items.get(0).configureAddr)){
                    item9Addr.setVisibility(View.GONE);
                    item9UserName.setVisibility(View.GONE);
                }else{
                    item9UserName.setText("邮寄地址:");
                    item9UserName.append(order.items.get(0).configureAddr);
                    item9Addr.setText("租用时间:");
                    item9Addr.append(order.items.get(0).leaseDays);
                    item9Addr.append("天");
                    item9Addr.append(order.items.get(0).leaseEndTime);
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_blood_sugar_pink));
                // Lease progress is shown only for paid orders that have a leaseStatus. "1" shows
                // the not-yet-collected bar, "2" the received icon, "3" the return icon, and "4"
                // neither. Other values change nothing.
                if (TextUtils.equals(order.status,"1")&&!TextUtils.isEmpty(order.items.get(0).leaseStatus)){
                    switch (order.items.get(0).leaseStatus){
                        case "1":
                            paymentStateImg.setVisibility(View.GONE);
                            notGetDevLL.setVisibility(View.VISIBLE);
                            // For an offline rental that has not been collected, the product line
                            // becomes a prompt to look up the merchant address.
                            if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                                item9MName.setText("点击查看商家地址");
                            }
                            break;
                        case "2":
                            paymentStateImg.setVisibility(View.VISIBLE);
                            notGetDevLL.setVisibility(View.GONE);
                            // A collected offline rental with a pickup address (getAddrees) shows
                            // that address and, when a start time exists, the rental period.
                            // leaseDays "36500" is shown as 永久 (permanent); any other value gives,
                            // for example, 7天(start至end).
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
                            // The received icon is drawn through ImageLoaderHelper.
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
                // Unpaid and cancelled orders only toast, and an order without items opens
                // nothing. Otherwise the whole order goes as a Serializable to the offline detail
                // (empty configureAddr) or the online detail.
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
                // Pays through OrderVerifyActivity4 with the fixed rental subject and the first
                // item's ext.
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
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity4.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"612")){
                // Module 612, online nutrition clinic. It has no address lines, and its detail
                // screen is YYMZZulinDetailsActivity.
                item9Tips.setText("在线营养门诊");
                item9MName.setText("在线营养门诊");
                item9Addr.setVisibility(View.GONE);
                item9UserName.setVisibility(View.GONE);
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
                        // The status text is read from item9States when the row is clicked. The
                        // status switch at the end of initWeight writes that label after this
                        // handler is set, so the click sends the final label.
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
                        // The same payment screen as the device rentals, with the clinic name as
                        // subject and description.
                        launchActivity(OrderVerifyActivity5.class, bundle);
                    }
                });
            }else if (TextUtils.equals(order.module,"613")){
                // Module 613, smart thermometer. An online order shows the mailing address and,
                // when known, the order time taken from leaseStartTime in place of a rental
                // period. The lease badges work as for module 611.
                item9Tips.setText("智能温度计");
                item9MName.setText("智能温度计");
                if (TextUtils.isEmpty(order.items.get(0).configureAddr)) {
                    item9Addr.setVisibility(View.GONE);
                    item9UserName.setVisibility(View.GONE);
                } else {
                    item9UserName.setText("邮寄地址:");
                    item9UserName.append(order.items.get(0).configureAddr);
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
                // Module 614, smart weight scale. Unlike 613, the order-time check sits outside
                // the address check, so an offline order with a leaseStartTime shows item9Addr
                // again after it was hidden.
                item9Tips.setText("智能体重秤");
                item9MName.setText("智能体重秤");
               if (TextUtils.isEmpty(order.items.get(0).configureAddr)){
                   item9Addr.setVisibility(View.GONE);
                   item9UserName.setVisibility(View.GONE);
               } else {
                   item9UserName.setText("邮寄地址:");
                   item9UserName.append(order.items.get(0).configureAddr);
               }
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
                // Module 615, welfare centre. When the first item has a real ext (not empty and
                // not the text "null"), it is parsed as a ThridProductOrderInfo. Otherwise the row
                // falls back to the address and lease text used for module 611.
                item9Tips.setText("福利中心");
                item9MName.setText("福利中心");
                productOrderInfo = null;
                if (null != order.items && order.items.size() > 0 && !TextUtils.isEmpty(order.items.get(0).ext)&&!TextUtils.equals(order.items.get(0).ext,"null")) {
                    productOrderInfo = MinoVioApplication.instance.getGson().fromJson(order.items.get(0).ext, ThridProductOrderInfo.class);
                    // ext4 "1" marks a mailed product, shown with its product name, ext3 as
                    // mailing address and the rental days. getDay() 36500 shows 永久. Otherwise 30
                    // gives 租用时间:30天, plus an end date when paymentDate is present and is not the
                    // text "null".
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
                            if (!TextUtils.isEmpty(order.paymentDate)&&!TextUtils.equals(order.paymentDate,"null")) {
                                item9Addr.append("至：");
                                // The end date comes from DateFormatTool.advancedDayToDatestr,
                                // given paymentDate, the input and output patterns, and the day
                                // count.
                                item9Addr.append(DateFormatTool.advancedDayToDatestr(order.paymentDate,"yyyy-MM-dd","yyyy-MM-dd",productOrderInfo.getDay()));
                            }
                        }
                    }else{
                        // Products that are not mailed show only the product name, with the
                        // address and period lines hidden.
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
                // For paid orders extend sets the badge. "1" shows the return icon. "3" shows the
                // received icon, plus merchant and period for products that are not mailed. Any
                // other value turns the name into a prompt to look up the pickup address.
                if(TextUtils.equals(order.status, "1")){//已支付
                    if (TextUtils.equals(order.extend,"1")) {
                        paymentStateImg.setVisibility(View.VISIBLE);
                        notGetDevLL.setVisibility(View.GONE);
                        ImageLoaderHelper.getInstance().displayDrawable(R.drawable.icon_return, paymentStateImg);
                    } else if (TextUtils.equals(order.extend,"3")){
                        paymentStateImg.setVisibility(View.VISIBLE);
                        notGetDevLL.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(order.items.get(0).ext)&&null!=productOrderInfo&& !TextUtils.equals(productOrderInfo.getExt4(),"1")) {
                            item9UserName.setVisibility(View.VISIBLE);
                            item9Addr.setVisibility(View.VISIBLE);
                            item9UserName.setText("商家名称:");
                            item9UserName.append(productOrderInfo.getQuDaoName());
                            // getDay() 0 hides the period and 36500 shows 租用时间:永久. Other values
                            // show the days and, when paymentDate is set, the end date.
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
                            // Only ext4 "2" opens the offline detail. ext4 "1", any other value
                            // and a missing parse result all open the online detail.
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
                // The final status switch sets CancelOrder_LL again, so an unpaid clinic-payment
                // order ends with the cancel button visible.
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
                        // The clinic-payment screen also receives the first item's recordId as
                        // treatmentid.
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
                // Module 620, glucose test strips. ext is parsed as an orderDescriptBean for the
                // delivery address and the recipient name, and each of those lines is hidden when
                // its value is empty. The product line shows the first item's recordName or is
                // hidden.
                item9Tips.setText("血糖试纸");
                item9MName.setText("血糖试纸");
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
                if (TextUtils.isEmpty(order.items.get(0).recordName)) {
                    item9MName.setVisibility(View.GONE);
                } else {
                    item9MName.setVisibility(View.VISIBLE);
                    item9MName.setText(order.items.get(0).recordName);
                }
                // Paid strip orders show the not-collected bar for leaseStatus "1" and the
                // received icon for "2". Other values change nothing.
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
                        // Both branches open OrderDetail4BlopaperActivity, so configureAddr does
                        // not change the target.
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
                        // Quantity and unit price are parsed from the first item's strings:
                        // quantity "3" and price "12.5" become 3 and 12.5. A value that is not
                        // numeric, or null, makes the parse throw.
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
                // Module 353, inspections and tests. ext is parsed as an ExtBean for the patient
                // name, and paymentDate is shown as the completion time.
                item9Tips.setText("检验检查");
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this),R.mipmap.icon_inspection_check));
                // The patient and completion-time lines are set only when the first item has an
                // ext; the recordName line below is read without that guard.
                if (null != order.items && order.items.size() > 0 && !TextUtils.isEmpty(order.items.get(0).ext)) {
                    ExtBean bean = MinoVioApplication.getInstance().getGson().fromJson(order.items.get(0).ext, ExtBean.class);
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
                    // leaseStatus "1" shows the not-collected bar. "2" shows the state image
                    // without setting its drawable here.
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
                        // This screen receives ext under "ext1", and fromOrder "1" marks that it
                        // was opened from the order list.
                        bundle.putString("ext1", getItem(position).items.get(0).ext);
                        bundle.putString("fromOrder", "1");////从订单列表进入的检验检查跳转界面作标记
                        // yyId is the part of recordId before the first ':': "h01:x" gives "h01".
                        // A recordId of just ":" splits into an empty array, which the length
                        // check covers. A null recordId throws.
                        String []strid=order.items.get(0).recordId.split(":");
                        if (strid.length>0) {
                            bundle.putString("yyId", strid[0]);
                        }
                        launchActivity(OrderVerifyForHuaxChecksActivity.class, bundle);
                    }
                });
            }else{
                // Every other module routed here is drawn as 快速问诊 (quick inquiry). The address and
                // user lines are made visible again first.
                item9Addr.setVisibility(View.VISIBLE);
                item9UserName.setVisibility(View.VISIBLE);
                item9Tips.setText("快速问诊");
                // The patient, department and description come from an optional orderDescriptBean
                // parsed from ext. Without one, these texts are not written.
                orderDescriptBean bean = null;
                if (null != order.items && order.items.size() != 0 && !TextUtils.isEmpty(order.items.get(0).ext)) {
                    bean = getGson().fromJson(order.items.get(0).ext, orderDescriptBean.class);
                }
                item9Image.setImageDrawable(ContextCompat.getDrawable(MyOrderAdapter.getActivity(MyOrderAdapter.this), R.mipmap.icon_fast_inquiry_small));
                if (null != bean) {
                    if (!TextUtils.isEmpty(bean.patientName)) {
                        item9MName.setText("就诊人:" + bean.patientName);
                    }
                    item9UserName.setText("科室:" + bean.departmentName);
                    item9Addr.setText(bean.description);
                }
                // For quick inquiries the row click only reports cancelled or unpaid orders. For
                // any other status it does nothing.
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
                // Pays through OrderVerifyActivity, with the first item's recordName as
                // description and its ext attached.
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
                        bundle.putString(getContext().getString(R.string.description), order.items.get(0).recordName);
                        bundle.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity.class, bundle);
                    }
                });
            }
            // This status switch runs after every module branch, so its settings for the payment
            // strip and the cancel and pay buttons replace any made above. The amount colour is
            // reset first because only unpaid orders turn it red.
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            switch (ViewHelper.nullToEmpty(order.status)){
                case "1"://已支付
                    item9States.setText("已付款");
                    PayMoney_TV.setText("实付款:" + order.payAmount+"元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5"://已取消
                    item9States.setText("已取消");
                    // Cancelled orders still write the paid amount, but the strip containing it is
                    // hidden.
                    PayMoney_TV.setText("实付款:" + order.payAmount+"元");
                    id_pay_ll.setVisibility(View.GONE);
                    break;
                case "6"://已退款
                    item9States.setText("已退款");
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
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;
            }
            // The cancel handler is a separate listener class built from this holder and the
            // position.
            CancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder13$CancelClickListener(this,position));
        }
    }

    /**
     * Row for 分答 voice-answer orders (module 30). It shows the answering doctor and a BubbleView
     * that plays the answer through the adapter's shared player. Paid orders start in STATE_READY;
     * all other statuses keep STATE_NOT_PAY.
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


        @Override
        public void initWeight(final int position) {
            // The type label is fixed for this row.
            myOrderListItemRevisabilityTv14.setText("分答");
            final OrderListItemDataEntity item = getItem(position);
            // doctorinfo comes from the first item's ext. No items, an empty ext or a failed parse
            // all leave it null. items itself must be non-null because size() is called on it.
            doctorAttrInfo doctorinfo;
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
            // level is the answer length in whole seconds. With no usable duration the bubble
            // shows no time.
            int level = 0;
            String time = "";
            if (doctorinfo != null) {
            ImageUtils.loadCirclePlaceholder(getContext(), ImageUtils.getFullUrl(doctorinfo.avatarUrl), R.drawable.icon_male_doctor, eniv2);
            String temp1 = doctorinfo.doctorName;
            String temp2 = doctorinfo.office;
            String temp3 = doctorinfo.hospitalName;

                docDisc.setText(temp1 + "   " + temp2 + "   " +temp3);
            }


            if (doctorinfo != null && !TextUtils.isEmpty(doctorinfo.duration) && !TextUtils.equals("null", doctorinfo.duration)) {
                //计算时间
                try {
                    // duration is parsed as a float and truncated, so "125.6" gives 125, shown as
                    // 2'5''. A parse failure leaves level at 0, and a level of 0 leaves the time
                    // text empty.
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
            // Set before the status switch, so any status other than 0, 1 and 5 keeps the not-paid
            // state.
            mbubble.setState(BubbleView.PlayState.STATE_NOT_PAY);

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
                    // Only paid orders make the bubble playable.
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

            // A final copy for the bubble handler. It is null when the order has no usable doctor
            // info.
            final doctorAttrInfo attrInfo = doctorinfo;
            mbubble.setOnClickListener(new BubbleView.StateClickListener() {
                @Override
                public void onStateClick(BubbleView.PlayState state) {
                    // If a player exists and another row's bubble is stored, that playback is
                    // stopped and the old bubble is reset to ready with zero progress, so at most
                    // one bubble shows playback. If there is no player yet, one is created
                    // instead.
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
                    // The tapped bubble becomes the stored bubble unless it is in STATE_NOT_PAY,
                    // so the playback callbacks now report to this row.
                    if(state!=BubbleView.PlayState.STATE_NOT_PAY){
                        setBubbleView(getOuterAdapter(),mbubble);
                    }
                    File file;
                    switch (state){
                        // A not-paid bubble only shows a toast asking the user to pay first.
                        case STATE_NOT_PAY:
                            showToast("请先支付才能播放");
                            break;
                        case STATE_READY:
                            // A ready bubble needs a webAddr. Without one, a long toast reports
                            // that no audio file was found.
                            if(attrInfo==null||TextUtils.isEmpty(attrInfo.webAddr)){
                                Toast.makeText(getActivity(MyOrderAdapter.this),"未找到音频文件",Toast.LENGTH_LONG).show();
                                return;
                            }
                            // The local file name is the tail of webAddr from the last '/', slash
                            // included: "a/b/voice.amr" gives "/voice.amr". webAddr must contain a
                            // '/', because lastIndexOf returns -1 otherwise and substring(-1)
                            // throws.
                            String name = attrInfo.webAddr.substring(attrInfo.webAddr.lastIndexOf("/"));
                            // The cached file is looked up in the folder that
                            // FileUtil.getRecordFilePath derives from the audioDir directory.
                            file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(getActivity(MyOrderAdapter.this), AppConstants.audioDir)),name);
                            // A file already on disk plays at once. Otherwise it is downloaded and
                            // played when the download finishes, with the row position as the
                            // download id.
                            if(file.exists()){
                                getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PLAYYING);
                                getAudioPlayer(MyOrderAdapter.this).play(file.getAbsolutePath(),mDurationGetter,getMediaListener(MyOrderAdapter.this));
                            }else {
                                startVoiceDownload(MyOrderAdapter.this,attrInfo.webAddr,attrInfo.webAddr.substring(attrInfo.webAddr.lastIndexOf("/")),mbubble,position);
                            }
                            break;
                        // Playing toggles to paused, and the case below toggles paused back to
                        // playing, both on the shared player and on the stored bubble, which is
                        // this row's bubble by now.
                        case STATE_PLAYYING:
                            getAudioPlayer(MyOrderAdapter.this).pause();
                            getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PAUSE);
                            break;
                        case STATE_PAUSE:
                            getAudioPlayer(MyOrderAdapter.this).resume();
                            getBubbleView(MyOrderAdapter.this).setState(BubbleView.PlayState.STATE_PLAYYING);
                            break;
                        // After completion a tap replays the file like the ready case. Only
                        // attrInfo is checked here, not webAddr.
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

            // Tapping the avatar opens the doctor page when the first item's recordId has exactly
            // three ':'-separated parts, using the third: "a:b:42" gives "42". Any other shape
            // does nothing.
            eniv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<HomeZhuanjiaInteractBean> items = item.items;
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

            // Unpaid and cancelled orders toast. Other statuses open the answer detail with order
            // number, id, the first item's ext and recordId, payment date, amount, walletMoney,
            // payAmount and the status.
            linkItemlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    String orderId = getItem(position).orderId;
                    DialogHelper.showThreeTextDialog(getContext(),
                            "取消订单?",
                            "取消",
                            "确定", which -> {
                                // Only the value 2 from the dialog sends the cancel request. The
                                // order id is read when the dialog opens.
                                if (which == 2) {
                                    cancelOrderRequest(MyOrderAdapter.this, CommonUtil.getToken(), orderId);
                                }
                            }).show();
                }
            });

            // Pays with 分答 as subject and the first item's recordName as description. The amount
            // figures come from the item at the position at click time.
            GoPayLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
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
         * Lets the anonymous bubble listener refer to the adapter by a method. It returns the same
         * instance as MyOrderAdapter.this.
         */
        final MyOrderAdapter getOuterAdapter() {
            return MyOrderAdapter.this;
        }
    }

    /**
     * Row for 赞赏 (tip) orders, module 25. It follows ViewHolder15's rules and adds a 付费/免费
     * (paid/free) tag taken from the doctor info in ext.
     */
    public class ViewHolder11 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;
        @BindView(R.id.DoctorName_TV)
        TextView mDoctorName_TV;
        @BindView(R.id.DoctorPosition_TV)
        TextView mDoctorPosition_TV;
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView mDoctorHospitalNameAndServices_TV;

        @BindView(R.id.WaitingPayMoney_TV)
        TextView mWaitingPayMoney_TV;
        @BindView(R.id.PayMoney_TV)
        TextView mPayMoney_TV;
        @BindView(R.id.DoctorSore_TV)
        TextView mDoctorSore_TV;

        @BindView(R.id.CancelOrder_LL)
        LinearLayout mCancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout mGoPay_LL;

        @BindView(R.id.OnceAgain_TV)
        TextView OnceAgain_TV;
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout myOrderListItemLlay;
        @BindView(R.id.rechargeable)
        TextView rechargeable;
        @BindView(R.id.subject)
        TextView subject;

        ViewHolder11(View page) {
            ButterKnife.bind(this, page);

        }

        @Override
        public void initWeight(final int position) {
            // The paid/free tag is made visible on every bind; its text is set only when the first
            // item has an ext.
            rechargeable.setVisibility(View.VISIBLE);
            final OrderListItemDataEntity item = getItem(position);
            // Statuses are handled in the order 6, 1, 0, 5. Any other value leaves the labels and
            // buttons untouched.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "6":
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥" + item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥" + " 0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "1":
                    mWaitingPayMoney_TV.setText("已付款");
                    // Paid orders print payAmount only for module "25", the only module routed to
                    // this holder.
                    if (item.module.equals("25")) {
                        mPayMoney_TV.setText("实付款:");
                        if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                            mPayMoney_TV.append("¥" + item.payAmount);
                        } else {
                            mPayMoney_TV.append("¥" + " 0.00");
                        }
                    }

                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "0":
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥" + item.payAmount);

                    } else {
                        mPayMoney_TV.append("¥" + "0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "5":
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("已取消");
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;

            }

            HomeZhuanjiaInteractBean inquiryBeanList = null;
            if (item.items != null && item.items.size() > 0) {
                inquiryBeanList = item.items.get(0);
            }
            // beanCopy is null when the order has no items, and the pay handler reads it without a
            // check.
            final HomeZhuanjiaInteractBean beanCopy = inquiryBeanList;
            if (null != inquiryBeanList) {
                if (!TextUtils.isEmpty(inquiryBeanList.recordName)) {
                    subject.setText(inquiryBeanList.recordName);
                }
                //判断会诊是否结束（按照专家类型订单）
                if (ViewHelper.nullToEmpty(inquiryBeanList.sessionStatus).equals("1")&&!TextUtils.equals("5",item.status)){
                    // A finished session, or an extend of "2" or "3" on a non-cancelled order,
                    // switches the labels to completed or expired and shows buy again. extend is
                    // applied last, so it wins.
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");

                }
                if (!TextUtils.isEmpty(item.extend) &&!TextUtils.equals("5",item.status)){
                    switch (item.extend){
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                    }
                }

                if (!TextUtils.isEmpty(inquiryBeanList.ext)){
                    ExpertsSayListResutInfo.DoctorInfo info =
                            MinoVioApplication.getInstance().getGson()
                                    .fromJson(inquiryBeanList.ext, ExpertsSayListResutInfo.DoctorInfo.class);
                    // rechargeable 1 shows 付费 in red on the red outline. Any other value, 0
                    // included, shows 免费 in green.
                    if (info.rechargeable==1){
                        rechargeable.setText("付费");
                        rechargeable.setBackgroundResource(R.drawable.shape_inquriy_theme_red_button_bg);
                        rechargeable
                                .setTextColor(ContextCompat.getColor(MyOrderAdapter.getHostActivity(MyOrderAdapter.this), R.color.theme_red));

                    }else {
                        rechargeable.setText("免费");
                        rechargeable.setBackgroundResource(R.drawable.shape_inquriy_green_button_bg);
                        rechargeable
                                .setTextColor(ContextCompat.getColor(MyOrderAdapter.getHostActivity(MyOrderAdapter.this), R.color.bottle_green));
                    }
                    if (!TextUtils.isEmpty(info.doctorName)) {
                        mDoctorName_TV.setText(ViewHelper.nullToEmpty(info.doctorName));

                    }
                    mDoctorPosition_TV.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(info.office)) {
                        mDoctorPosition_TV.setVisibility(View.GONE);
                    } else {
                        mDoctorPosition_TV.setText(info.office);
                    }
                    // Same score rules as ViewHolder15: empty shows 5.0分, "null" writes nothing,
                    // and a number is shown with one decimal.
                    if (!TextUtils.isEmpty(inquiryBeanList.avgScore)) {
                        if (!"null".equals(inquiryBeanList.avgScore)) {
                            double score = Double.parseDouble(inquiryBeanList.avgScore);
                            mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", score) + "分");
                        }
                    }else {
                        mDoctorSore_TV.setText("5.0"+ "分");
                    }
                    if (!TextUtils.isEmpty(info.unitsName)) {
                        mDoctorHospitalNameAndServices_TV.setText(info.unitsName);
                    }

                    String  gender =inquiryBeanList.gender;
                    int defaultPhoto = R.drawable.icon_male_doctor;
                    if (gender != null && !gender.equals("1")) {
                        defaultPhoto = R.drawable.icon_woman_doctor;
                    }
                    ImageUtils.loadCirclePlaceholder(getContext(),ImageUtils.getFullUrl(info.avatarUrl),defaultPhoto,mInquiryDoctorPhoto_ENIV);

                }
            }

            mGoPay_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A finished session opens the doctor page, using the second part of recordId
                    // as the id. Otherwise this order is paid with 赞赏 as subject and description
                    // and the first item's ext.
                    if (ViewHelper.nullToEmpty(beanCopy.sessionStatus).equals("1")){
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyDoctorId, beanCopy.recordId.split(":")[1]);
                        launchActivity(InquiryDoctorDetailActivity.class, bundle);
                    }else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle1.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle1.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle1.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle1.putString(getContext().getString(R.string.module),getItem(position).module);
                        bundle1.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle1.putString(getContext().getString(R.string.subject), "赞赏");
                        bundle1.putString(getContext().getString(R.string.description), "赞赏");
                        bundle1.putString("ext", beanCopy.ext);
                        launchActivity(OrderVerifyActivity.class, bundle1);
                    }
                }
            });
            mCancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder11$CancelClickListener(this, position));

            // Opens the same detail screen as ViewHolder15 for every status, passing the order id
            // and the first item's ext.
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(AppConstants.keyOrderId, item.orderId);
                    bundle1.putString("text", beanCopy == null ? null : beanCopy.ext);
                    launchActivity(ExpertsSayAdmireOrderDetailActivity.class, bundle1);
                }
            });
        }
    }

    /**
     * Row for 电话咨询 (phone consultation) orders, module 310. The doctor fields come directly from
     * the first item rather than from parsed ext, and the score line is hidden.
     */
    public class ViewHolder12 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;
        @BindView(R.id.DoctorName_TV)
        TextView mDoctorName_TV;
        @BindView(R.id.DoctorPosition_TV)
        TextView mDoctorPosition_TV;
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView mDoctorHospitalNameAndServices_TV;
        @BindView(R.id.DoctorHospitalgoodat_TV)
        TextView mDoctorHospitalgoodat_TV;

        @BindView(R.id.WaitingPayMoney_TV)
        TextView mWaitingPayMoney_TV;
        @BindView(R.id.PayMoney_TV)
        TextView mPayMoney_TV;
        @BindView(R.id.DoctorSore_TV)
        TextView mDoctorSore_TV;

        @BindView(R.id.CancelOrder_LL)
        LinearLayout mCancelOrder_LL;
        @BindView(R.id.GoPay_LL)
        LinearLayout mGoPay_LL;

        @BindView(R.id.OnceAgain_TV)
        TextView OnceAgain_TV;
        @BindView(R.id.item_lay)
        LinearLayout itemLay;
        @BindView(R.id.myOrderListItemRevisabilityTv5)
        TextView myOrderListItemRevisabilityTv5;
        @BindView(R.id.subject)
        TextView subject;

        ViewHolder12(View page) {
            ButterKnife.bind(this, page);

        }

        @Override
        public void initWeight(final int position) {
            myOrderListItemRevisabilityTv5.setText("电话咨询");
            mDoctorSore_TV.setVisibility(View.GONE);
            final OrderListItemDataEntity item = getItem(position);

                // The amount line is made visible again on every bind because the cancelled case
                // hides it.
                mPayMoney_TV.setVisibility(View.VISIBLE);
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "6":
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "1":
                    mWaitingPayMoney_TV.setText("已付款");
                        // The paid amount is written only for module "310", which is the module
                        // routed here.
                        if (item.module.equals("310")){
                            mPayMoney_TV.setText("实付款:");
                            mPayMoney_TV.append("¥" + item.payAmount);

                        }

                        mCancelOrder_LL.setVisibility(View.GONE);
                        mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "0":
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "5":
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("实付款:");
                    mPayMoney_TV.append("¥" + item.payAmount);
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    // Cancelled orders hide the amount line after writing it.
                    mPayMoney_TV.setVisibility(View.GONE);

                    break;

            }

            HomeZhuanjiaInteractBean inquiryBeanList = null;
            if (item.items != null && item.items.size() > 0) {
                inquiryBeanList = item.items.get(0);
            }
            final HomeZhuanjiaInteractBean beanCopy = inquiryBeanList;
            if (null != inquiryBeanList) {
                    // The subject line is hidden whenever the order has a first item.
                    subject.setVisibility(View.GONE);
                //判断会诊是否结束（按照专家类型订单）
                if (ViewHelper.nullToEmpty(inquiryBeanList.sessionStatus).equals("1")&&!TextUtils.equals("5",item.status)){
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");

                }
                if (!TextUtils.isEmpty(item.extend) &&!TextUtils.equals("5",item.status)){
                    switch (item.extend){
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                    }
                }


                // The doctor's name, office, hospital and avatar are read directly from the item's
                // fields.
                mDoctorName_TV.setText(ViewHelper.nullToEmpty(inquiryBeanList.doctorName));
                mDoctorPosition_TV.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(inquiryBeanList.office)) {
                    mDoctorPosition_TV.setVisibility(View.GONE);
                } else {
                    mDoctorPosition_TV.setText(inquiryBeanList.office);
                }

                // The hospital and departments are joined with two spaces: hospital "H" with
                // departments "A" and "B" gives "H  A  B".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(inquiryBeanList.hospitalName);
                List<DoctorDepartmentsEntity> departments = inquiryBeanList.departments;
                if (departments != null) {
                    for (DoctorDepartmentsEntity info : departments) {
                        stringBuilder.append("  ").append(ViewHelper.nullToEmpty(info.departmentName));
                    }
                }
                mDoctorHospitalNameAndServices_TV.setText(stringBuilder.toString());

                // The specialty line shows only when good is non-empty, prefixed with 擅长: (good
                // at).
                if (TextUtils.isEmpty(inquiryBeanList.good)) {
                    mDoctorHospitalgoodat_TV.setVisibility(View.GONE);
                } else {
                    mDoctorHospitalgoodat_TV.setVisibility(View.VISIBLE);
                    mDoctorHospitalgoodat_TV.setText("擅长:" + inquiryBeanList.good);
                }

                String  gender =inquiryBeanList.gender;
                int defaultPhoto = R.drawable.icon_male_doctor;
                if (gender != null && !gender.equals("1")) {
                    defaultPhoto = R.drawable.icon_woman_doctor;
                }
                ImageUtils.loadCirclePlaceholder(getContext(),ImageUtils.getFullUrl(inquiryBeanList.avatarUrl),defaultPhoto,mInquiryDoctorPhoto_ENIV);

            }

            // Unlike the other doctor rows, the pay handler pays this order whatever the
            // sessionStatus, and sends the first item's ext.
            mGoPay_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Bundle bundle1 = new Bundle();
                        bundle1.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                        bundle1.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                        bundle1.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                        bundle1.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle1.putString(getContext().getString(R.string.module),getItem(position).module);
                        bundle1.putString(getContext().getString(R.string.currency), getItem(position).currency);
                        bundle1.putString(getContext().getString(R.string.subject), "电话咨询");
                        bundle1.putString(getContext().getString(R.string.description), "电话问诊");
                        bundle1.putString("ext", getItem(position).items.get(0).ext);
                        launchActivity(OrderVerifyActivity.class, bundle1);
                }
            });
            mCancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder12$CancelClickListener(this, position));

            itemLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unpaid and cancelled orders toast. Others open the phone-consultation detail
                    // with the order number and id.
                    if (TextUtils.equals("0",item.status)){
                        showToast("未支付订单");
                        return;
                    }
                    if (TextUtils.equals("5",item.status)){
                        showToast("订单已取消");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    String depart=beanCopy.hospitalName;
                    List<DoctorDepartmentsEntity> departments = beanCopy.departments;
                    if (departments != null) {
                        for (DoctorDepartmentsEntity info : departments) {
                            depart=depart+ "  "+ViewHelper.nullToEmpty(info.departmentName);
                        }
                    }
                    bundle.putString(AppConstants.keyOrderNum, item.orderNum);
                    bundle.putString(AppConstants.keyOrderId,item.orderId);
                    launchActivity(VoiceInquiryOrderDetailsActivity.class, bundle);

                }
            });

            mInquiryDoctorPhoto_ENIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar opens the doctor page when recordId has exactly two ':'-separated
                    // parts, using the second: "x:88" gives "88".
                    if (item.items!=null&&item.items.get(0)!=null){
                        String[] ids = item.items.get(0).recordId.split(":");
                        if (ids.length == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putString(AppConstants.keyDoctorId, ids[1]);
                            launchActivity(InquiryDoctorDetailActivity.class, bundle);
                        }
                    }

                }
            });
        }
    }


    /**
     * Row for registration appointment orders (module 340). The first item's ext is a
     * GuaHaoExtBean holding the doctor, the patient and the hospital. extend "1" marks a cancelled
     * appointment, and payType "6" enables the cancel-appointment button.
     */
    public class ViewHolder8 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
        @BindView(R.id.DoctorName_TV)
        TextView DoctorName_TV;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.WaitingPayMoney_TV)
        TextView WaitingPayMoney_TV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.nameTV)
        TextView nameTV;
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout myOrderListItemLlay;
        @BindView(R.id.payStartTv)
        TextView payStartTv;
        @BindView(R.id.cancelTv)
        TextView cancelTv;

        ViewHolder8(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Cancels through its own endpoint while showing a progress dialog. On success it shows a
         * toast and calls the host's onResume; an error does nothing.
         */
        public void cancelOrder(String id) {
            RequestParams params = new RequestParams();
            params.put("orderId", id);
            params.put("token", CommonUtil.getToken());
            HttpUtil.postWithDialog(ApiUrls.cancelOrderUrl, params, MyOrderAdapter.getActivity(MyOrderAdapter.this), new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String json, String url) {
                    showToast("取消成功");
                    MyOrderAdapter.getActivity(MyOrderAdapter.this).onResume();
                }

                @Override
                public void onErrorResponse(String json, network.RequestError error) {

                }
            });
        }

        @Override
        public void initWeight(final int position) {
            com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(
                    0.0F,
                    com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
            options.loadingImage = R.drawable.icon_male_doctor;
            options.failImage = R.drawable.icon_male_doctor;

            final OrderListItemDataEntity item = getItem(position);
            // ext is read without a size check and parsed unconditionally, so this row needs a
            // first item whose ext parses to a non-null bean.
            String ext = item.items.get(0).ext;
            final GuaHaoExtBean guaHaoExt = MinoVioApplication.getInstance().getGson().fromJson(ext, GuaHaoExtBean.class);
            DoctorName_TV.setText(guaHaoExt.doctorName);

            // Patient name fallback: patientname if non-empty, else patientName if non-empty, else
            // the order's motherName.
            nameTV.setText(TextUtils.isEmpty(guaHaoExt.patientname) ? (TextUtils.isEmpty(guaHaoExt.patientName) ? item.motherName : guaHaoExt.patientName) : guaHaoExt.patientname);

            //0,待支付；1，已支付；5，已取消；6已退款
            switch (ViewHelper.nullToEmpty(item.status)) {

                // Unpaid orders leave the amount blank and show both buttons.
                case "0":
                    payStartTv.setText("未支付");
                    WaitingPayMoney_TV.setText("未支付");
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    PayMoney_TV.setText("");
                    break;

                case "1":
                    payStartTv.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount)))
                        PayMoney_TV.setText("¥" + item.payAmount);
                    WaitingPayMoney_TV.setText("预约成功");
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    payStartTv.setText("已取消");
                    WaitingPayMoney_TV.setText("已取消");
                    PayMoney_TV.setText("");
                    CancelOrder_LL.setVisibility(View.GONE);  //不让再点了
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "6":
                    WaitingPayMoney_TV.setText("已退款");
                    payStartTv.setText("已退款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount)))
                        PayMoney_TV.setText("¥" + item.payAmount);
                    else
                        PayMoney_TV.setText("¥0.00");

                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
            }
            // A cancelled appointment (extend "1") replaces the status label and hides the cancel
            // button. The payType check below then decides that button again.
            if (TextUtils.equals("1", item.extend)) {
                WaitingPayMoney_TV.setText("已取消预约");
                CancelOrder_LL.setVisibility(View.GONE);
            }
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row click: unpaid orders ask for payment, cancelled or refunded ones do
                    // nothing, and a cancelled appointment gets a toast. Anything else opens the
                    // appointment detail. status must be non-null because equals is called on it.
                    if (item.status.equals("0"))
                        showToast("请先支付");
                    else if (item.status.equals("5") || item.status.equals("6")) {
                        return;
                    } else if (TextUtils.equals("1", item.extend)) {
                        showToast("已取消预约");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyOrderId, item.orderId);
                        launchActivity(GuaHaoOrderDetailsActivity.class, bundle);
                    }
                }
            });

            // This runs last, so payType alone decides the cancel button. "6" shows it relabelled
            // 取消预约 (cancel appointment), and any other value hides it, for unpaid orders too.
            if (TextUtils.equals("6", item.payType)) {
                CancelOrder_LL.setVisibility(View.VISIBLE);
                cancelTv.setText("取消预约");
            } else {
                CancelOrder_LL.setVisibility(View.GONE);
            }
            // Unlike the other holders, this cancel listener receives the order itself rather than
            // the position.
            CancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder8$CancelClickListener(this, item));

            GoPay_LL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    // Both price and total use amount, not payAmount. The from extra joins the
                    // hospital id with ":appointment", so hospital id H7 gives "H7:appointment".
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).amount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "预约挂号");
                    bundle.putString("ext", ext);
                    bundle.putString(getContext().getString(R.string.description), "预约挂号");
                    bundle.putString("from", guaHaoExt.hospitalId + ":appointment");
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Row for hospital drug-pickup orders (module 351). The medicine name, the pickup window or
     * hospital, and the address come from a HospitalGetDrugBean in the first item's ext.
     */
    public class ViewHolder9 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
        @BindView(R.id.item_9_m_name)
        TextView item7MName;
        @BindView(R.id.item_9_user_name)
        TextView item7UserName;
        @BindView(R.id.item_9_addr)
        TextView item7Addr;
        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;
        @BindView(R.id.item_9_states)
        TextView item7States;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.myOrderListItemLlay)
        RelativeLayout myOrderListItemLlay;

        ViewHolder9(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initWeight(final int position) {
            final OrderListItemDataEntity item = getItem(position);
            HospitalGetDrugBean hospitalGetDrugBean = null;
            if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                // A properly encoded ext is parsed as it is; only one that fails has all its
                // backslashes stripped first. The row stays blank when there are no items or ext
                // is empty.
                try {
                    hospitalGetDrugBean = getGson().fromJson(item.items.get(0).ext, HospitalGetDrugBean.class);
                } catch (Exception e) {
                    hospitalGetDrugBean = getGson().fromJson(item.items.get(0).ext.replace("\\", ""), HospitalGetDrugBean.class);
                }
            }

            if (hospitalGetDrugBean != null) {
                if (hospitalGetDrugBean.medicineName != null) {
                    // Names longer than 10 characters are cut to their first 9: a 12-character
                    // name shows 9 characters, while a 10-character name is shown whole.
                    item7MName.setText(hospitalGetDrugBean.medicineName.length() > 10 ? hospitalGetDrugBean.medicineName.substring(0, 9) : hospitalGetDrugBean.medicineName);
                }
                // The pickup place is prewindow when it is set and is not the text "null".
                // Otherwise it is the hospital name.
                if (!TextUtils.isEmpty(hospitalGetDrugBean.prewindow) && !TextUtils.equals("null", hospitalGetDrugBean.prewindow)) {
                    item7UserName.setText("取药地点: " + hospitalGetDrugBean.prewindow);
                } else {
                    item7UserName.setText("取药地点: " + hospitalGetDrugBean.hospitalName);
                }
                item7Addr.setText(hospitalGetDrugBean.address);
            }
            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            // Only statuses 0, 1 and 5 are handled. Paid orders show amount, not payAmount,
            // followed by 元.
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    item7States.setText("未支付");
                    PayMoney_TV.setText("未支付");
                    PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;

                case "1":
                    item7States.setText("已付款");
                    PayMoney_TV.setText("实付款:" + item.amount + "元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    item7States.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    id_pay_ll.setVisibility(View.GONE);
                    break;
            }

            final HospitalGetDrugBean finalHospitalGetDrugBean = hospitalGetDrugBean;
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("5", item.status)) {
                        showToast("订单已取消");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.keyOrderNum, item.orderNum);
                    bundle.putString(AppConstants.keyOrderId, item.orderId);
                    bundle.putString("name", item.items.get(0).hospitalName);
                    // The detail bundle reads the bean's address, so the row click needs ext to
                    // have parsed. hospitalFlag true marks this pickup row; the delivery row in
                    // ViewHolder10 does not set it.
                    bundle.putString("address", finalHospitalGetDrugBean.address);
                    bundle.putString("rmb", String.valueOf(item.amount));
                    bundle.putString("recordId", item.items.get(0).recordId);
                    bundle.putBoolean("hospitalFlag", true);
                    launchActivity(HuaXiMedicOrderDetailsActivity.class, bundle);
                }
            });
            CancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder9$CancelClickListener(this, position));
            GoPay_LL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ext is parsed again at click time. A failure here is only logged, and the
                    // from extra is then left out.
                    HospitalGetDrugBean hospitalGetDrugBean = null;
                    try {
                        hospitalGetDrugBean = MinoVioApplication.getInstance().getGson().fromJson(getItem(position).items.get(0).ext, HospitalGetDrugBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
                    bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
                    bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
                    // Price and total are both the order amount. from is the hospital id plus
                    // ":recipe".
                    bundle.putDouble(getContext().getString(R.string.amount), getItem(position).amount);
                    bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                    bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
                    bundle.putString(getContext().getString(R.string.subject), "医院取药");
                    if (hospitalGetDrugBean != null)
                        bundle.putString("from", hospitalGetDrugBean.hospitalId + ":recipe");
                    launchActivity(OrderVerifyActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Default row for any module not listed in getViewType. It shows a drug delivery order:
     * medicine name, recipient and address from a LogisticsInfosBean in the first item's ext.
     */
    public class ViewHolder10 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
        @BindView(R.id.item_7_m_name)
        TextView item7MName;
        @BindView(R.id.item_7_user_name)
        TextView item7UserName;
        @BindView(R.id.item_7_addr)
        TextView item7Addr;
        @BindView(R.id.id_pay_ll)
        LinearLayout id_pay_ll;
        @BindView(R.id.item_7_states)
        TextView item7States;
        @BindView(R.id.PayMoney_TV)
        TextView PayMoney_TV;
        @BindView(R.id.GoPay_LL)
        LinearLayout GoPay_LL;
        @BindView(R.id.CancelOrder_LL)
        LinearLayout CancelOrder_LL;
        @BindView(R.id.myOrderListItemLlay)
        RelativeLayout myOrderListItemLlay;

        ViewHolder10(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Kept as a field and reset on every bind. The pay click reads this field at click time,
         * while the row click uses the copy taken in initWeight.
         */
        LogisticsInfosBean logisticsInfo = null;

        @Override
        public void initWeight(final int position) {
            final OrderListItemDataEntity item = getItem(position);
            logisticsInfo = null;
            if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
                try {
                    // Same parsing as the pickup row. A parse failure is only logged, and the
                    // field then stays null.
                    try {
                        logisticsInfo = getGson().fromJson(item.items.get(0).ext, LogisticsInfosBean.class);
                    } catch (Exception e) {
                        logisticsInfo = getGson().fromJson(item.items.get(0).ext.replace("\\", ""), LogisticsInfosBean.class);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            // Names longer than 10 characters are cut to 9, as in the pickup row.
            if (logisticsInfo != null && logisticsInfo.getMedicineName() != null) {
                item7MName.setText(logisticsInfo.getMedicineName().length() > 10 ? logisticsInfo.getMedicineName().substring(0, 9) : logisticsInfo.getMedicineName());
                item7UserName.setText("收货人:" + logisticsInfo.getUserName());
                item7Addr.setText("收货地址:" + logisticsInfo.getAddress());
            } else {
                // Without a parsed medicine name, all three lines are written as empty.
                item7MName.setText("");
                item7UserName.setText("");
                item7Addr.setText("");
            }

            PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.onet_color));
            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":
                    item7States.setText("未支付");
                    PayMoney_TV.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
                    PayMoney_TV.setText("未支付");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.VISIBLE);
                    GoPay_LL.setVisibility(View.VISIBLE);
                    break;

                case "1":
                    item7States.setText("已付款");
                    PayMoney_TV.setText("实付款:" + item.amount + "元");
                    id_pay_ll.setVisibility(View.VISIBLE);
                    CancelOrder_LL.setVisibility(View.GONE);
                    GoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":
                    item7States.setText("已取消");
                    PayMoney_TV.setText("已取消");
                    id_pay_ll.setVisibility(View.GONE);
                    break;
            }

            final LogisticsInfosBean finalLogisticsInfo = logisticsInfo;
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals("5", item.status)) {
                        showToast("订单已取消");
                        return;
                    }

                    // The row opens the delivery detail only when ext parsed. Otherwise, apart
                    // from the cancelled toast, a click does nothing.
                    if (finalLogisticsInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyOrderNum, item.orderNum);
                        bundle.putString(AppConstants.keyOrderId, item.orderId);
                        bundle.putString("name", finalLogisticsInfo.getUserName());
                        bundle.putString("address", finalLogisticsInfo.getAddress());
                        bundle.putString("rmb", String.valueOf(item.amount));
                        bundle.putString("recordId", item.items.get(0).recordId);
                        launchActivity(HuaXiMedicOrderDetailsActivity.class, bundle);
                    }
                }


            });
            CancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder10$CancelClickListener(this, position));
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
                    // The pay bundle carries no description. from is the hospital id plus
                    // ":recipe", set only when logistics info exists at click time.
                    bundle.putString(getContext().getString(R.string.subject), "方便，快捷");
                    if (logisticsInfo != null)
                        bundle.putString("from", logisticsInfo.hospitalId + ":recipe");
                    launchActivity(OrderVerifyActivity.class, bundle);
                }

            });
        }
    }

	//在线咨询
	public class ViewHolder6 implements WeightInitListener {
		/**
		 * Row for online consultation (family doctor) orders, module 330. It shows the doctor,
		 * score, departments and service end date. When the first item is overdue it shows a
		 * view-details bar instead of the normal bar.
		 */
		final MyOrderAdapter adapter = MyOrderAdapter.this;

		@BindView(R.id.WaitingPayMoney_TV)
		TextView mWaitingPayMoney_TV;
		@BindView(R.id.PayMoney_TV)
		TextView mPayMoney_TV;
		@BindView(R.id.InquiryDoctorPhoto_ENIV)
		ImageView mInquiryDoctorPhoto_ENIV;
		@BindView(R.id.DoctorName_TV)
		TextView mDoctorName_TV;
		@BindView(R.id.DoctorPosition_TV)
		TextView mDoctorPosition_TV;
		@BindView(R.id.DoctorHospitalNameAndServices_TV)
		TextView mDoctorHospitalNameAndServices_TV;
		@BindView(R.id.DoctorSore_TV)
		TextView mDoctorSore_TV;
		@BindView(R.id.CancelOrder_LL)
		LinearLayout mCancelOrder_LL;
		@BindView(R.id.GoPay_LL)
		LinearLayout mGoPay_LL;
		@BindView(R.id.OnceAgain_TV)
		TextView OnceAgain_TV;
		@BindView(R.id.linearLayout_one)
		LinearLayout linearLayout_one;
		@BindView(R.id.relativelayout_one)
		RelativeLayout relativelayout_one;
		@BindView(R.id.doctor_service_long_time_tv)
		TextView doctor_service_long_time;

		@BindView(R.id.myOrderListItemLlay)
		LinearLayout myOrderListItemLlay;


		ViewHolder6(View view) {
			ButterKnife.bind(this, view);
		}

		@Override
		public void initWeight(final int position) {
			final OrderListItemDataEntity item = getItem(position);
			// Only statuses 0, 1 and 5 are handled. Refunded and other statuses leave the labels
			// and buttons untouched.
			switch (ViewHelper.nullToEmpty(item.status)) {
				case "0":  //未支付
					mWaitingPayMoney_TV.setText(R.string.waitPay);
					mPayMoney_TV.setText("实付款:");
					if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
						mPayMoney_TV.append("¥" + item.payAmount);
					} else {
						mPayMoney_TV.append("¥" + "0.00");

					}
					mCancelOrder_LL.setVisibility(View.VISIBLE);//取消订单
					mGoPay_LL.setVisibility(View.VISIBLE);//支付
					OnceAgain_TV.setText("去付款");
					break;
				case "1":  //已支付
					mWaitingPayMoney_TV.setText("已付款");
					// The paid amount is written only for module "330", the module routed here.
					if (item.module.equals("330")) {
						mPayMoney_TV.setText("实付款:");
						if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
							mPayMoney_TV.append("¥" + item.payAmount);
						} else {
							mPayMoney_TV.append("¥" + "0.00");
						}
					}
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);//再次购买
					break;
				case "5":  //已取消
					mWaitingPayMoney_TV.setText("已取消");
					mPayMoney_TV.setText("已取消");
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);//再次购买
					break;
			}
			List<HomeZhuanjiaInteractBean> items = item.items;
			HomeZhuanjiaInteractBean bean = null;
			if (items != null && items.size() > 0) {
				bean = item.items.get(0);
			}
			final HomeZhuanjiaInteractBean doctorBean = bean;
			if (doctorBean != null) {
				// A finished session shows completed with buy again. Unlike the other doctor rows,
				// this also applies to cancelled orders.
				if (ViewHelper.nullToEmpty(doctorBean.sessionStatus).equals("1")) {
					mGoPay_LL.setVisibility(View.VISIBLE);//再次购买
					OnceAgain_TV.setText("再次购买");
					mWaitingPayMoney_TV.setText("已完成");
					mPayMoney_TV.setText("已完成");
				}
				mDoctorName_TV
						.setText(ViewHelper.nullToEmpty(doctorBean.doctorName));
				mDoctorPosition_TV.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(doctorBean.office)) {
					mDoctorPosition_TV.setVisibility(View.GONE);
				} else {
					mDoctorPosition_TV.setText(doctorBean.office);
				}
				// Each department name is appended with one leading space after the hospital name:
				// "H" with "A" and "B" gives "H A B".
				String departmentNamesStr = "";
				List<DoctorDepartmentsEntity> departments = doctorBean.departments;
				if (departments != null) {
					for (DoctorDepartmentsEntity departmentsEntity : departments) {
						departmentNamesStr += " "
								+ ViewHelper.nullToEmpty(departmentsEntity.departmentName);
					}
				}
				// Score rules as in the other doctor rows: empty shows 5.0分, "null" writes
				// nothing, and a number is shown with one decimal.
				if (!TextUtils.isEmpty(doctorBean.avgScore)) {
					if (!"null".equals(doctorBean.avgScore)) {
						double avgScore = Double.parseDouble(doctorBean.avgScore);
						mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", avgScore) + "分");
					}
				} else {
					mDoctorSore_TV.setText("5.0" + "分");
				}
				mDoctorHospitalNameAndServices_TV
						.setText(ViewHelper.nullToEmpty(doctorBean.hospitalName)
								+ departmentNamesStr);

				doctor_service_long_time.setText(doctorBean.serviceEndDate);

				// 未知性别时使用男医生默认头像
				int defaultImg;
				// null or "1" selects the male placeholder. Any other gender value selects the
				// female one.
				if (doctorBean.gender != null && !doctorBean.gender.equals("1")) {
					defaultImg = R.drawable.icon_woman_doctor;
				} else {
					defaultImg = R.drawable.icon_male_doctor;
				}
				ImageUtils.loadCirclePlaceholder(getContext(),
						ImageUtils.getFullUrl(doctorBean.avatarUrl),
						defaultImg, mInquiryDoctorPhoto_ENIV);
				// overdued "1" swaps the normal bar for the view-details bar. Any other value
				// restores the normal bar.
				if ("1".equals(doctorBean.overdued)) {
					relativelayout_one.setVisibility(View.VISIBLE);
					linearLayout_one.setVisibility(View.GONE);
				} else {
				 	relativelayout_one.setVisibility(View.GONE);
				 	linearLayout_one.setVisibility(View.VISIBLE);
				}
			}

			mGoPay_LL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A finished session opens the doctor page with the second part of recordId.
					// Otherwise the order is paid with no ext. doctorBean must be non-null on both
					// paths.
					if (ViewHelper.nullToEmpty(doctorBean.sessionStatus).equals(
							"1")) {
						Bundle bundle = new Bundle();
						bundle.putString(AppConstants.keyDoctorId,
								doctorBean.recordId.split(":")[1]);
						launchActivity(InquiryDoctorDetailActivity.class,
								bundle);
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt(
								getContext().getString(R.string.orderItems0_quantity),
								1);
						bundle.putString(
								getContext().getString(R.string.orderItems0_recordId),
								getItem(position).orderId);
						bundle.putDouble(
								getContext().getString(R.string.orderItems0_price),
								getItem(position).amount);
						bundle.putDouble(
								getContext().getString(R.string.amount),
								getItem(position).payAmount);
						bundle.putString(
								getContext().getString(R.string.module),
								getItem(position).module);
						bundle.putString(
								getContext().getString(R.string.currency),
								getItem(position).currency);
						// 商品名
						bundle.putString(
								getContext().getString(R.string.subject),
								"家庭医生是最好的孕儿服务");
						// 商品描述
						bundle.putString(
								getContext().getString(R.string.description),
								"家庭医生是最好的孕儿服务");
						launchActivity(OrderVerifyActivity.class, bundle);
					}

				}
			});


			mCancelOrder_LL
					.setOnClickListener(new MyOrderAdapter$ViewHolder6$CancelClickListener(this, position));

			myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only paid orders open the consultation detail. Every other non-null status,
					// cancelled included, is asked to pay first, and a null status does nothing.
					if (item.status != null) {
						if (item.status.equals("1")) {
							Bundle bundle = new Bundle();
							bundle.putString(AppConstants.keyOrderId, item.orderId);
							launchActivity(InquiryOrderDetailsActivity.class, bundle);
						} else {
							showToast("请先支付");
						}
					}
				}
			});

			// 查看详情进入订单详情界面
			relativelayout_one.setOnClickListener(new View.OnClickListener() {
				// The view-details bar opens the same detail screen without any status check.
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(AppConstants.keyOrderId, item.orderId);
					launchActivity(InquiryOrderDetailsActivity.class, bundle);
				}
			});
		}
	}

	//在线配送
	public class ViewHolder7 implements WeightInitListener {
		/**
		 * Row for online drug delivery orders (module 350). Paid orders show the delivery stage
		 * and a link to the logistics detail.
		 */
		final MyOrderAdapter adapter = MyOrderAdapter.this;
		@BindView(R.id.item_7_m_name)
		TextView item7MName;//药品名
		@BindView(R.id.item_7_user_name)
		TextView item7UserName;//收货人
		@BindView(R.id.item_7_addr)
		TextView item7Addr;//地址
		@BindView(R.id.item_7_states)
		TextView item7States;//订单状态
		@BindView(R.id.item_7_logistical)
		TextView item7Logistical;//物流信息
		@BindView(R.id.item_7_state_image)
		ImageView item7StateImage;//已收货
		@BindView(R.id.CancelOrder_LL)
		LinearLayout mCancelOrder_LL;//取消订单
		@BindView(R.id.GoPay_LL)
		LinearLayout mGoPay_LL;
		@BindView(R.id.OnceAgain_TV)
		TextView OnceAgain_TV;//去付款
		@BindView(R.id.wuLiuLL)
		LinearLayout wuLiuLL;//物流信息
		@BindView(R.id.gotoPayLL)
		LinearLayout gotoPayLL;//去付款
		@BindView(R.id.PayMoney_TV)
		TextView PayMoney_TV;//实付款
		@BindView(R.id.myOrderListItemLlay)
		RelativeLayout myOrderListItemLlay;//item点击进入订单详情


		ViewHolder7(View view) {
			ButterKnife.bind(this, view);
		}

		@Override
		public void initWeight(final int position) {
			final OrderListItemDataEntity item = getItem(position);
			LogisticsInfosBean logisticsInfosBean = null;
			if (item.items.size() != 0 && !TextUtils.isEmpty(item.items.get(0).ext)) {
				// Backslashes are always stripped before parsing here, whereas the pickup and
				// default rows strip them only after a failed parse.
				logisticsInfosBean = getGson().fromJson(item.items.get(0).ext.replace("\\",""), LogisticsInfosBean.class);
			}
			if (logisticsInfosBean != null) {
				String medicineName = ViewHelper.nullToEmpty(logisticsInfosBean.getMedicineName());
				// The medicine name is null-safe and cut to 9 characters when it is longer than
				// 10.
				item7MName.setText(medicineName.length() > 10 ? medicineName.substring(0, 9) : medicineName);
				item7UserName.setText("收货人：" + logisticsInfosBean.getUserName());
				item7Addr.setText(logisticsInfosBean.getAddress());
			}
			switch (ViewHelper.nullToEmpty(item.status)) {
				case "0"://未支付
					item7States.setText(R.string.waitPay);
					PayMoney_TV.setText("未支付");
					mCancelOrder_LL.setVisibility(View.VISIBLE);//取消订单
					mGoPay_LL.setVisibility(View.VISIBLE);
					OnceAgain_TV.setText("去付款");
					wuLiuLL.setVisibility(View.GONE);//物流
					gotoPayLL.setVisibility(View.VISIBLE);
					break;
				case "1"://已支付
					item7States.setText("已付款");
					PayMoney_TV.setText("实付款:");
					if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
						PayMoney_TV.append("" + item.payAmount);
					} else {
						PayMoney_TV.append("0.00");
					}
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);
					wuLiuLL.setVisibility(View.VISIBLE);//物流
					gotoPayLL.setVisibility(View.GONE);
					item7StateImage.setVisibility(View.GONE);
					// For paid orders extend gives the delivery stage: "1" 已提交 (submitted), "2"
					// 已收货 (received) with its image, "3" 审方失败 (prescription review failed), "4"
					// 交易失败 (transaction failed). Any other value shows 处理中 (processing).
					switch (ViewHelper.nullToEmpty(item.extend)) {
						case "1":
							item7States.setText("已提交");
							break;
						case "2":
							item7States.setText("已收货");
							item7StateImage.setVisibility(View.VISIBLE);
							break;
						case "3":
							item7States.setText("审方失败");
							break;
						case "4":
							item7States.setText("交易失败");
							break;
						default:
							item7States.setText("处理中");
							break;
					}
					break;
				case "5"://已取消
					item7States.setText("已取消");
					PayMoney_TV.setText("已取消");
					mCancelOrder_LL.setVisibility(View.GONE);//取消订单
					mGoPay_LL.setVisibility(View.GONE);
					wuLiuLL.setVisibility(View.GONE);//物流
					gotoPayLL.setVisibility(View.GONE);
					break;
			}
			mGoPay_LL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
					bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
					bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
					// Price and total both use amount.
					bundle.putDouble(getContext().getString(R.string.amount), getItem(position).amount);
					bundle.putString(getContext().getString(R.string.module), getItem(position).module);
					bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
					// 商品名
					bundle.putString(getContext().getString(R.string.subject), "在线配送药品");
					// 商品描述
					bundle.putString(getContext().getString(R.string.description), "在线配送药品");
					launchActivity(OrderVerifyActivity.class, bundle);
				}
			});

			mCancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder7$CancelClickListener(this, position));

			// 在线配送
			myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelled and unpaid orders only toast. Others open the delivery detail with
					// order number, id, extend and the first item's ext.
					if (TextUtils.equals("5", item.status)) {
						showToast("订单已取消");
					}else if (TextUtils.equals("0", item.status)) {
						showToast("订单未支付");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString(AppConstants.keyOrderNum, item.orderNum);
						bundle.putString(AppConstants.keyOrderId, item.orderId);
						bundle.putString("extend", item.extend);
						bundle.putString("text", item.items.get(0).ext);
						launchActivity(MedicOrderDetailsActivity.class, bundle);
					}
				}
			});

			// The logistics link opens the logistics screen with the order id and extend, without
			// a status check.
			item7Logistical.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(AppConstants.keyOrderId, item.orderId);
					bundle.putString("extend", item.extend);
					launchActivity(MedicLogisticDetailsActivity.class, bundle);
				}
			});
		}
	}

    /**
     * Row for module 600 orders. It shows the status and amount, plus the duration and creation
     * date from a DurationDateBean in the first item's ext. Paying goes to OrderVerifyActivity3,
     * and the row opens TjZixunDetailsActivity.
     */
    @SuppressWarnings("PMD.AvoidThrowingNullPointerException")
    public class ViewHolder4 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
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

        /**
         * Kept so that the whole row can take the detail click.
         */
        View rootView;

        ViewHolder4(View rootView) {
            super();
            ButterKnife.bind(this, rootView);
            this.rootView = rootView;
        }


        @SuppressWarnings({"PMD.NPathComplexity", "PMD.CollapsibleIfStatements"})
        @Override
        public void initWeight(final int position) {
            OrderListItemDataEntity bean = MyOrderAdapter.this.getItem(position);
            String orderStatus0 = ViewHelper.nullToEmpty(bean.status);
            // All four handled statuses label the amount 实付款 and show payAmount. Only unpaid shows
            // the pay and cancel buttons.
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

            if (MyOrderAdapter.this.getItem(position).items != null && MyOrderAdapter.this.getItem(position).items.size() > 0) {
                HomeZhuanjiaInteractBean subItem = getItem(position).items.get(0);
                // The item is replaced by the result of ViewHelper.clearNullFields before its ext
                // is read.
                subItem = ViewHelper.clearNullFields(subItem);
                DurationDateBean duration = null;
                if (!TextUtils.isEmpty(subItem.ext)) {
                    try {
                        // The first attempt parses the trimmed ext as it is.
                        duration = getGson().fromJson(subItem.ext.trim(), DurationDateBean.class);
                        duration = ViewHelper.clearNullFields(duration);
                    } catch (Exception ignored) {
                        // retry after stripping escaped line breaks and backslashes
                        try {
                            Log.d("MyOrderAdapter", "initWeight1: " + subItem.ext);
                            // In these regexes "\\\\n" matches a backslash followed by n, and
                            // "\\\\" matches a single backslash. Escaped line breaks are removed
                            // first, then every remaining backslash. The cleaned text is written
                            // back into the item's ext.
                            subItem.ext = subItem.ext.replaceAll("\\\\n", "");
                            subItem.ext = subItem.ext.replaceAll("\\\\", "");
                            Log.d("MyOrderAdapter", "initWeight2: " + subItem.ext);
                            duration = getGson().fromJson(subItem.ext, DurationDateBean.class);
                            duration = ViewHelper.clearNullFields(duration);
                        } catch (Exception ignored1) {

                        }
                    }
                }
                // With no parse result, the duration and date are not written.
                if (duration != null) {
                    // The duration is divided by 60 through ViewHelper.divideAndRemainder2, and
                    // the two results are shown as minutes (分) and seconds (秒).
                    BigDecimal[] divs = ViewHelper.divideAndRemainder2(duration.duration, "60");
                    myOrderListItemDurationTv.setText(divs[0] + "分" + divs[1] + "秒");
                    // The creation date is cut to 16 characters, so a "yyyy-MM-dd HH:mm:ss" value
                    // keeps only "yyyy-MM-dd HH:mm". Shorter values are shown whole.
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
                    // Without a token the user is sent to the login screen instead of paying.
                    if (CommonUtil.getToken() != null) {
                        HomeZhuanjiaInteractBean subItems = getItem(position).items.get(0);
                        subItems = ViewHelper.clearNullFields(subItems);
                        DurationDateBean duration = null;
                        try {
                            duration = ViewHelper.clearNullFields(getGson().fromJson(subItems.ext, DurationDateBean.class));
                        } catch (Exception ignored) {
                            // This fallback cleans differently from the bind: "\\n" matches real
                            // newline characters, "\\\\s" matches a backslash followed by s, and
                            // plain spaces are then removed. A second failure is not caught.
                            subItems.ext = subItems.ext.replaceAll("\\n", "");
                            subItems.ext = subItems.ext.replaceAll("\\\\s", "");
                            subItems.ext = subItems.ext.replaceAll(" ", "");
                            duration = ViewHelper.clearNullFields(getGson().fromJson(subItems.ext, DurationDateBean.class));
                        }
                        Bundle bd = new Bundle();
                        // The parsed duration is serialized back to JSON for the payment screen.
                        bd.putString(getContext().getString(R.string.orderItems0_ext), getGson().toJson(duration));
                        bd.putString(getContext().getString(R.string.orderItems0_recordId), MyOrderAdapter.this.getItem(position).orderId);
                        // The unit price is built from the first item's price string. A value that
                        // BigDecimal cannot parse, or null, throws.
                        BigDecimal bigDecimal = new BigDecimal(MyOrderAdapter.this.getItem(position).items.get(0).price);
                        bd.putDouble(getContext().getString(R.string.orderItems0_price), bigDecimal.doubleValue());
                        bd.putDouble(getContext().getString(R.string.amount), MyOrderAdapter.this.getItem(position).payAmount);
                        bd.putString(getContext().getString(R.string.orderNum), MyOrderAdapter.this.getItem(position).orderNum);
                        bd.putString(getContext().getString(R.string.createDate), MyOrderAdapter.this.getItem(position).createDate);
                        // The first item's recordId is sent under the stringFhrid key.
                        bd.putString(getContext().getString(R.string.stringFhrid), MyOrderAdapter.this.getItem(position).items.get(0).recordId);
                        launchActivity(OrderVerifyActivity3.class, bd);
                    } else {
                        launchActivity(LoginActivity.class);
                    }

                }
            });

            /*取消*/
            myOrderListItemCancelLlay.setOnClickListener(new MyOrderAdapter$ViewHolder4$CancelClickListener(this, position));

            this.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // The detail screen gets the status label as currently shown, plus the order
                    // number, creation date and id.
                    bd.putString(getContext().getString(R.string.orderStatusStr), myOrderListItemRevisabilityTv1.getText().toString());
                    bd.putString(getContext().getString(R.string.orderNum), MyOrderAdapter.this.getItem(position).orderNum);
                    bd.putString(getContext().getString(R.string.createDate), MyOrderAdapter.this.getItem(position).createDate);
                    bd.putString(AppConstants.keyOrderId, MyOrderAdapter.this.getItem(position).orderId);
                    launchActivity(TjZixunDetailsActivity.class, bd);
                    // The first item is posted as a sticky EventBus event tagged
                    // TjZixunDetailsActivity after the launch call. Because it is sticky, it is
                    // still delivered when the new screen registers later.
                    EventBus.getDefault().postSticky(MyOrderAdapter.this.getItem(position).items.get(0), "TjZixunDetailsActivity");
                }
            });

        }
    }

    /**
     * Row for device rental orders (module 610). It shows the delivery or pickup place, the rental
     * period and price, lease badges, and renewal entries for paid and overdue rentals.
     */
    @SuppressWarnings({"PMD.TooManyMethods", "PMD.AvoidFinalLocalVariable"})
    public class ViewHolder5 implements WeightInitListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;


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
        // Format string resource for the rental period, filled with leaseDays, leaseStartTime and
        // leaseEndTime in that order.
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


        // The rental row's initWeight: status labels first, then the logistics number, place,
        // period and price, then the overdue and lease badges, then the click handlers.
        @SuppressWarnings({"PMD.NPathComplexity", "PMD.PrematureDeclaration"})
        @Override
        public void initWeight(final int position) {
            final OrderListItemDataEntity bean = MyOrderAdapter.this.getItem(position);
            // The renewal bar starts hidden on every bind; only status "1" shows it below.
            new_xu_zhu_ll.setVisibility(View.GONE);
            String orderStatus0 = ViewHelper.nullToEmpty(bean.status);
            switch (orderStatus0) {
                /*待付款*/
                case "0":
                    myOrderListItemRevisabilityTv1.setText(R.string.waitPay);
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
                    // Paid rentals show 已付款 followed directly by the amount, such as 已付款¥120.0,
                    // and show the renewal bar.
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

                    new_xu_zhu_ll.setVisibility(View.VISIBLE);
                    break;

                /*已取消*/
                case "5":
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

            // The logistics number line appears only when logisticsNo is non-empty.
            if (TextUtils.isEmpty(bean.logisticsNo)) {
                myOrderListItemLogisticsNoLlay.setVisibility(View.GONE);
            } else {
                myOrderListItemLogisticsNoLlay.setVisibility(View.VISIBLE);
                myOrderListItemLogisticsNoTv.setText(bean.logisticsNo);
            }

            if (MyOrderAdapter.this.getItem(position).items != null && MyOrderAdapter.this.getItem(position).items.size() > 0) {
                HomeZhuanjiaInteractBean subItems = getItem(position).items.get(0);
                subItems = ViewHelper.clearNullFields(subItems);
                // A non-empty configureAddr means delivery, so it is shown as the receiving
                // address. Otherwise the pickup hospital is shown.
                if (!subItems.configureAddr.isEmpty()) {
                    placeName.setText("收货地址：");
                    myOrderListItemHosNameTv.setText(subItems.configureAddr);
                } else {
                    placeName.setText("领取医院：");
                    myOrderListItemHosNameTv.setText(subItems.hospitalName);
                }

                myOrderListItemBeginEndDateTv.setText(String.format(_day_begin_end, subItems.leaseDays, subItems.leaseStartTime, subItems.leaseEndTime));
                myOrderListItemPriceTv.setText(subItems.leasePrice + "元");
                // The overdue renewal bar is hidden first and shown again only for a paid, overdue
                // rental with leaseStatus "4".
                myOrderListItemXuzuLlay.setVisibility(View.GONE);
                /*过期*/
                if (TextUtils.equals("1", subItems.overdued)) {
                    //已付款并且是过期的显示续租
                    if (myOrderListItemRevisabilityTv1.getText().toString().equals("已付款")) {
                        // For an overdue rental, the paid check reads the label written by the
                        // status switch above. leaseStatus "4" offers renewal, and any other
                        // status shows the second overdue bar; both hide the normal renewal bar.
                        if (subItems.leaseStatus.equals("4")) {
                            myOrderListItemXuzuLlay.setVisibility(View.VISIBLE);
                            new_xu_zhu_ll.setVisibility(View.GONE);
                        } else {
                            myOrderListItemOverdueLlay1.setVisibility(View.GONE);
                            myOrderListItemOverdueLlay2.setVisibility(View.VISIBLE);
                            new_xu_zhu_ll.setVisibility(View.GONE);
                        }
                    } else {
                        // Overdue orders that are not paid keep the first overdue bar.
                        myOrderListItemOverdueLlay1.setVisibility(View.VISIBLE);
                        myOrderListItemOverdueLlay2.setVisibility(View.GONE);
                    }
                } else {
                    myOrderListItemOverdueLlay1.setVisibility(View.VISIBLE);
                    myOrderListItemOverdueLlay2.setVisibility(View.GONE);
                    myOrderListItemStateTv.setVisibility(View.GONE);
                    // For rentals that are not overdue, leaseStatus chooses the badge. "1" shows
                    // the state text only when the order is not cancelled and the pay button is
                    // hidden. "2" shows the receive icon, and "3" shows the return icon and hides
                    // the renewal bar.
                    switch (subItems.leaseStatus) {
                        case "1":
                            myOrderListItemStateIv.setVisibility(View.GONE);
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
                    // deposit 0.0 adds deposit_state "0", and an empty configureAddr adds
                    // type_state "3" for pickup. The total sent is amount.
                    if (MyOrderAdapter.this.getItem(position).deposit == 0.0) {
                        bd.putString(getContext().getString(R.string.deposit_state), "0");
                    }
                    if(TextUtils.isEmpty(MyOrderAdapter.this.getItem(position).items.get(0).configureAddr)){//配货地址为空
                        bd.putString(getContext().getString(R.string.type_state), "3");
                    }
                    bd.putString(getContext().getString(R.string.orderItems0_recordId), MyOrderAdapter.this.getItem(position).orderId);
                    bd.putDouble(getContext().getString(R.string.amount), MyOrderAdapter.this.getItem(position).amount);
                    launchActivity(OrderVerifyActivity2.class, bd);
                }
            });

            /*取消*/
            myOrderListItemCancelLlay.setOnClickListener(new MyOrderAdapter$ViewHolder5$CancelClickListener(this, position));

            myOrderListItemOverdueClickLlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bd = new Bundle();
                    // Both renewal entries send the order id under the key
                    // "OrderVerifyActivity2_valId", built from the class's simple name, together
                    // with fromActivity 2.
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
                    bd.putSerializable("order", bean);
                    // Opens the offline or online detail according to configureAddr, with the
                    // order as a Serializable. An order without items opens nothing.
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
    /**
     * Row for module 100 orders. It reuses the base ViewHolder binding and adds a view count and
     * an overlay label taken from the first item.
     */
    public class ViewHolder2 extends ViewHolder
    {
        @BindView(R.id.myOrderListItemContentTv7)
        TextView         myOrderListItemContentTv7;

        @BindView(R.id.myOrderListItemContentItv5)
        ImageTextview    myOrderListItemContentItv5;

        ViewHolder2(View view)
        {
            super(view);
        }

        @Override
        public void initWeight(final int position)
        {
            // The base holder fills the status, content, pay and cancel views first. This holder
            // then adds its own fields and replaces the row click that the base does not set.
            super.initWeight(position);

            HomeZhuanjiaInteractBean items0 = null;
            if (getItem(position).items != null && getItem(position).items.size() > 0) items0 = getItem(position).items.get(0);

            if (items0 != null)
            {
                myOrderListItemContentItv5.setVisibility(View.VISIBLE);
                myOrderListItemContentItv5.setText(ViewHelper.nullToEmpty(items0.readTimes));// 浏览次数
                myOrderListItemContentTv7.setText(ViewHelper.nullToEmpty(items0.str1));
            }
            else
            {
                myOrderListItemContentItv5.setVisibility(View.GONE);
                myOrderListItemContentTv7.setText("");
            }
            // The label's translucent dark background is removed when the label has no text, and
            // restored when it has some.
            if (myOrderListItemContentTv7.length() == 0)
            {
                myOrderListItemContentTv7.setBackgroundDrawable(null);
            }
            else
            {
                myOrderListItemContentTv7.setBackgroundResource(R.drawable.button_alpha50_black);
            }

            myOrderListItemLlay.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (getItem(position).items != null && getItem(position).items.size() > 0)
                    {
                        Bundle bundle = new Bundle();
                        // The first item's id selects the video on the detail screen. An order
                        // without items opens nothing.
                        bundle.putString("id", getItem(position).items.get(0).id);
                        launchActivity(VideoOnDemandDetailsActivity.class, bundle);

                    }
                }
            });
        }
    }

    /**
     * Row for module 200 orders. It uses the base ViewHolder binding plus the creation date, and
     * its row click opens a live or a consult screen.
     */
    public class ViewHolder1 extends ViewHolder
    {
        /**
         * This holder binds the id as a TextView, while ViewHolder2 binds the same id as an
         * ImageTextview.
         */
        @BindView(R.id.myOrderListItemContentItv5)
        TextView myOrderListItemContentItv5;

        ViewHolder1(View view)
        {
            super(view);
        }

        @Override
        public void initWeight(final int position)
        {
            super.initWeight(position);
            // createDate is reformatted from yyyy-MM-dd to the yyyy年MM月dd日 form through
            // DateFormatTool.parseStr.
            myOrderListItemContentItv5.setText(DateFormatTool.parseStr(getItem(position).createDate, "yyyy-MM-dd", "yyyy年MM月dd日"));

            myOrderListItemLlay.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (getItem(position).items != null && getItem(position).items.size() > 0 && getItem(position).items.get(0) != null)
                    {
                        Intent intent = new Intent();
                        // Items of type "lss" open InteractiveLiveActivity. Any other type, null
                        // included, opens DoctorConsultActicity.
                        if ("lss".equals(getItem(position).items.get(0).type))
                        {
                            intent.setClass(getContext(), InteractiveLiveActivity.class);
                        }
                        else
                        {
                            intent.setClass(getContext(), DoctorConsultActicity.class);
                        }
                        intent.putExtra("id", getItem(position).items.get(0).id);
                        // The Intent is started directly on the context rather than through
                        // launchActivity.
                        getContext().startActivity(intent);

                    }
                }
            });
        }
    }

    /**
     * Row for 图文咨询, 图文义诊 and 视频咨询 (text consult, free text consult, video consult) orders, modules
     * 300, 301 and 320.
     */
    public class ViewHolder3 implements WeightInitListener
    {
        final MyOrderAdapter adapter = MyOrderAdapter.this;
        @BindView(R.id.DoctorGood_TV)
        TextView  mDoctorGood_TV;
        @BindView(R.id.myOrderListItemLlay)
        LinearLayout  myOrderListItemLlay;
        @BindView(R.id.InquiryDoctorPhoto_ENIV)
        ImageView mInquiryDoctorPhoto_ENIV;//头像
        @BindView(R.id.CancelOrder_LL)
        LinearLayout  mCancelOrder_LL;//取消
        @BindView(R.id.GoPay_LL)
        LinearLayout  mGoPay_LL;
        @BindView(R.id.myOrderListItemRevisabilityTv5)
        TextView  myOrderListItemRevisabilityTv5;//图文咨询 图文义诊 视频咨询
        @BindView(R.id.WaitingPayMoney_TV)
        TextView  mWaitingPayMoney_TV;//订单状态
        @BindView(R.id.PayMoney_TV)
        TextView  mPayMoney_TV;//支付金额
        @BindView(R.id.DoctorName_TV)
        TextView  mDoctorName_TV;//医生名字
        @BindView(R.id.DoctorSore_TV)
        TextView  mDoctorSore_TV;//评分
        @BindView(R.id.DoctorHospitalNameAndServices_TV)
        TextView  mDoctorHospitalNameAndServices_TV;//医院及科室
        @BindView(R.id.OnceAgain_TV)
        TextView  OnceAgain_TV;//去付款 / 再次购买
        @BindView(R.id.SeeDoctorName_TV)
        TextView  mSeeDoctorName_TV;//就诊人
        @BindView(R.id.DoctorPosition_TV)
        TextView  mDoctorPosition_TV;//职称
        ViewHolder3(View view)
        {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initWeight(final int position){

            final OrderListItemDataEntity item = getItem(position);
            // The module is switched on directly, so it must be non-null. Other modules leave the
            // type label as it was.
            switch (item.module){
                case "300"://图文咨询
                    myOrderListItemRevisabilityTv5.setText("图文咨询");
                    break;
                case "301"://图文义诊
                    myOrderListItemRevisabilityTv5.setText("图文义诊");
                    break;
                case "320"://视频咨询
                    myOrderListItemRevisabilityTv5.setText("视频咨询");
                    break;
                default:
                    break;
            }

            switch (ViewHelper.nullToEmpty(item.status)) {
                case "0":// 待付款
                    mWaitingPayMoney_TV.setText(R.string.waitPay);
                    mPayMoney_TV.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥"+ item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥"+"0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.VISIBLE);
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("去付款");
                    break;
                case "1":// 已付款
                    mWaitingPayMoney_TV.setText("已付款");
                    mPayMoney_TV.setText("实付款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥"+ item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥"+"0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "5":// 已取消
                    mWaitingPayMoney_TV.setText("已取消");
                    mPayMoney_TV.setText("已取消");
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
                case "6":// 已退款
                    mWaitingPayMoney_TV.setText("已退款");
                    mPayMoney_TV.setText("已退款:");
                    if (!TextUtils.isEmpty(String.valueOf(item.payAmount))) {
                        mPayMoney_TV.append("¥"+ item.payAmount);
                    } else {
                        mPayMoney_TV.append("¥"+"0.00");
                    }
                    mCancelOrder_LL.setVisibility(View.GONE);
                    mGoPay_LL.setVisibility(View.GONE);
                    break;
            }
            HomeZhuanjiaInteractBean homeZhuanjiaInteractBean = null;
            if (item.items != null && item.items.size() > 0) homeZhuanjiaInteractBean = item.items.get(0);
            final HomeZhuanjiaInteractBean finalBean = homeZhuanjiaInteractBean;
            if (finalBean != null)
            {
                // A finished session, or an extend of "2" or "3" on a non-cancelled order, turns
                // the labels into completed or expired with buy again. extend runs last and wins.
                if (ViewHelper.nullToEmpty(finalBean.sessionStatus).equals("1")&&!TextUtils.equals("5",item.status)) {// 已结束
                    mGoPay_LL.setVisibility(View.VISIBLE);
                    OnceAgain_TV.setText("再次购买");
                    mWaitingPayMoney_TV.setText("已完成");
                    mPayMoney_TV.setText("已完成");
                }
                if (!TextUtils.isEmpty(item.extend) && !TextUtils.equals("5", item.status)) {
                    switch (item.extend) {
                        case "2":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已完成");
                            mPayMoney_TV.setText("已完成");
                            break;
                        case "3":
                            mGoPay_LL.setVisibility(View.VISIBLE);
                            OnceAgain_TV.setText("再次购买");
                            mWaitingPayMoney_TV.setText("已失效");
                            mPayMoney_TV.setText("已失效");
                            break;
                    }
                }
                mDoctorName_TV.setText(ViewHelper.nullToEmpty(finalBean.doctorName));
                mDoctorPosition_TV.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(finalBean.office)){
                    mDoctorPosition_TV.setVisibility(View.GONE);
                }else{
                    mDoctorPosition_TV.setText(finalBean.office);
                }
                mSeeDoctorName_TV.setText(finalBean.patientName);
                // Each department name is appended with a leading space after the hospital name.
                String departmentNames = "";
                if (finalBean.departments != null)
                {
                    for (DoctorDepartmentsEntity departmentsEntity : finalBean.departments)
                    {
                        departmentNames += " " + ViewHelper.nullToEmpty(departmentsEntity.departmentName);
                    }
                }
                mDoctorGood_TV.setText("擅长:");
                mDoctorGood_TV.append(ViewHelper.nullToEmpty(finalBean.good));
                // Score rules as in the other doctor rows: empty shows 5.0分, "null" writes
                // nothing, and a number is shown with one decimal.
                if (!TextUtils.isEmpty(finalBean.avgScore)) {
                    if (!"null".equals(finalBean.avgScore)) {
                        double d = Double.parseDouble(finalBean.avgScore);
                        mDoctorSore_TV.setText(String.format(Locale.CHINA, "%.1f", d) + "分");
                    }
                } else {
                    mDoctorSore_TV.setText("5.0分");
                }
                mDoctorHospitalNameAndServices_TV.setText(ViewHelper.nullToEmpty(finalBean.hospitalName) + departmentNames);
                String gender = finalBean.gender;
                int defaultDrawableResId = R.drawable.icon_male_doctor;
                if (gender != null && !gender.equals("1")) {
                    defaultDrawableResId = R.drawable.icon_woman_doctor;
                }
               ImageUtils.loadCirclePlaceholder(
                                getContext(),
                                ImageUtils.getFullUrl(finalBean.avatarUrl),
                                defaultDrawableResId
                        , mInquiryDoctorPhoto_ENIV);
            }
            mGoPay_LL.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    //判断是否要继续支付
                    if (ViewHelper.nullToEmpty(finalBean.sessionStatus).equals("1")) {// 已结束再次购买
                        Bundle bundle=new Bundle();
                        // The doctor id is the second ':'-separated part of recordId.
                        bundle.putString(AppConstants.keyDoctorId,finalBean.recordId.split(":")[1]);
                        launchActivity(InquiryDoctorDetailActivity.class,bundle);
                    } else {//去支付
                        Bundle bundle=new Bundle();
                        bundle.putInt(getContext().getString(R.string.orderItems0_quantity),1);
                        bundle.putString(getContext().getString(R.string.orderItems0_recordId),getItem(position).orderId);
                        bundle.putDouble(getContext().getString(R.string.orderItems0_price),getItem(position).amount);
                        bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
                        bundle.putString(getContext().getString(R.string.module), getItem(position).module);
                        bundle.putString(getContext().getString(R.string.currency),getItem(position).currency);
                        // Video consult orders (320) get the video wording. Modules 300 and 301
                        // share the text-consult wording.
                        if (TextUtils.equals("320",item.module)){
                            bundle.putString(getContext().getString(R.string.subject), "视频咨询最有效的咨询");
                            bundle.putString(getContext().getString(R.string.description), "视频咨询是最有效的咨询");
                        } else {
                            bundle.putString(getContext().getString(R.string.subject), "图文咨询是最有效的咨询");
                            bundle.putString(getContext().getString(R.string.description), "图文咨询");
                        }
                        bundle.putString("ext",finalBean.ext);
                        launchActivity(OrderVerifyActivity.class,bundle);
                    }
                }
            });
            // The cancel handler is a separate listener class built from this holder and the
            // position.
            mCancelOrder_LL.setOnClickListener(new MyOrderAdapter$ViewHolder3$CancelClickListener(this, position));//取消订单
            myOrderListItemLlay.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (item.status!=null) {
                        if (item.status.equals("1")) {//已付款
                            // Paid 320 orders open the detail unless extend is "3" (expired) or
                            // there is no first item. Paid 300 and 301 orders always open it.
                            // Cancelled, refunded and unpaid orders only toast.
                            switch (item.module){
                                case "320"://视频咨询
                                    if (finalBean != null) {
                                        if (TextUtils.isEmpty(item.extend) || !item.extend.equals("3")) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString(AppConstants.keyOrderId, item.orderId);
                                            launchActivity(InquiryOrderDetailsActivity.class, bundle);
                                        } else {
                                            showToast("已失效");
                                        }
                                    }
                                    break;
                                default:
                                    Bundle bundle1=new Bundle();
                                    bundle1.putString(AppConstants.keyOrderId,item.orderId);
                                    launchActivity(InquiryOrderDetailsActivity.class,bundle1);
                                    break;
                            }
                        } else if (item.status.equals("5")) {//已取消
                            showToast("已经取消订单");
                        } else if (item.status.equals("6")) {//已退款
                            showToast("该订单已退款");
                        } else {
                            showToast("请先支付");
                        }
                    }
                }
            });
        }
    }
	/**
	 * Base holder extended by ViewHolder2 (module 100) and ViewHolder1 (module 200). It shows the
	 * status, then subject, lecturer, departments, logo, category, rating and a pay-type icon from
	 * the first item.
	 */
	public class ViewHolder implements WeightInitListener{
		final MyOrderAdapter adapter = MyOrderAdapter.this;
		@BindView(R.id.myOrderListItemLlay)
		LinearLayout myOrderListItemLlay;
		@BindView(R.id.myOrderListItemRevisabilityTv1)
		TextView myOrderListItemRevisabilityTv1;
		@BindView(R.id.myOrderListItemRevisabilityTv2)
		TextView myOrderListItemRevisabilityTv2;
		@BindView(R.id.myOrderListItemRevisabilityTv3)
		TextView myOrderListItemRevisabilityTv3;
		@BindView(R.id.myOrderListItemRevisabilityLlay4)
		LinearLayout myOrderListItemRevisabilityLlay4;
		@BindView(R.id.myOrderListItemRevisabilityLlay5)
		LinearLayout myOrderListItemRevisabilityLlay5;
		@BindView(R.id.myOrderListItemContentTv1)
		TextView myOrderListItemContentTv1;
		@BindView(R.id.myOrderListItemContentTv2)
		TextView myOrderListItemContentTv2;
		@BindView(R.id.myOrderListItemContentTv3)
		TextView myOrderListItemContentTv3;
		@BindView(R.id.myOrderListItemContentTv4)
		TextView myOrderListItemContentTv4;
		@BindView(R.id.myOrderListItemContentRiv)
		RoundImageView myOrderListItemContentRiv;
		@BindView(R.id.myOrderListItemContentTv6)
		TextView myOrderListItemContentTv6;
		@BindView(R.id.myOrderListItemRevisabilityRatingBar)
		MyRatingBar myOrderListItemRevisabilityRatingBar;
		@BindView(R.id.myOrderListItemRevisabilityIv)
		ImageView myOrderListItemRevisabilityIv;
		/**
		 * ButterKnife fills the shared fields; subclasses call this constructor before their own
		 * fields are used.
		 */
		ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}

		@Override
		public void initWeight(final int position) {
			OrderListItemDataEntity orderListItemDataEntity = getItem(position);
			// Only statuses 0, 1 and 5 are handled. Unpaid shows both action bars, and paid or
			// cancelled hides them.
			switch (ViewHelper.nullToEmpty(orderListItemDataEntity.status)) {
			case "0":
				myOrderListItemRevisabilityTv1.setText(R.string.waitPay);
				myOrderListItemRevisabilityTv2.setText("实付款:");
				myOrderListItemRevisabilityTv3.setText(!TextUtils.isEmpty(String.valueOf(orderListItemDataEntity.payAmount))?"¥"+orderListItemDataEntity.payAmount:("¥"+orderListItemDataEntity.payAmount));
				myOrderListItemRevisabilityTv3.setVisibility(View.VISIBLE);
				myOrderListItemRevisabilityLlay4.setVisibility(View.VISIBLE);
				myOrderListItemRevisabilityLlay5.setVisibility(View.VISIBLE);
				break;
			case "1":
				myOrderListItemRevisabilityTv1.setText("已付款");
				myOrderListItemRevisabilityTv2.setText("实付款:");
				myOrderListItemRevisabilityTv3.setText(!TextUtils.isEmpty(String.valueOf(orderListItemDataEntity.payAmount))?"¥"+orderListItemDataEntity.payAmount:("¥"+orderListItemDataEntity.payAmount));
				myOrderListItemRevisabilityTv3.setVisibility(View.VISIBLE);
				myOrderListItemRevisabilityLlay4.setVisibility(View.GONE);
				myOrderListItemRevisabilityLlay5.setVisibility(View.GONE);
				break;
			case "5":
				myOrderListItemRevisabilityTv1.setText("已取消");
				myOrderListItemRevisabilityTv2.setText("已取消");
				myOrderListItemRevisabilityTv3.setVisibility(View.GONE);
				myOrderListItemRevisabilityLlay4.setVisibility(View.GONE);
				myOrderListItemRevisabilityLlay5.setVisibility(View.GONE);
				break;
			default:
				break;
			}

			HomeZhuanjiaInteractBean data = null;
			if(orderListItemDataEntity.items!=null&&orderListItemDataEntity.items.size()>0){
				data = orderListItemDataEntity.items.get(0);
			}
			if (data !=null) {
				myOrderListItemContentTv1.setText(ViewHelper.nullToEmpty(data.subject));
				myOrderListItemContentTv2.setText("主讲人:" + ViewHelper.nullToEmpty(data.doctorName));
				myOrderListItemContentTv3.setText(ViewHelper.nullToEmpty(data.doctorPosition));
				// Each department name is appended with a leading space after the hospital name.
				String hospitalNameStr = "";
				if(data.doctorDepartments!=null){
					for(DoctorDepartmentsEntity name:data.doctorDepartments){
						hospitalNameStr=hospitalNameStr+" "+ViewHelper.nullToEmpty(name.departmentName);
					}
				}
				myOrderListItemContentTv4.setText(ViewHelper.nullToEmpty(data.hospitalName)+hospitalNameStr);
				// The logo URL is IMAGE_BASE_URL plus the item's logo, loaded with the adapter's
				// imageOptions.
				ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_BASE_URL + data.logo, myOrderListItemContentRiv, getImageOptions(MyOrderAdapter.this));
				myOrderListItemContentTv6.setText(ViewHelper.nullToEmpty(data.catagoryName));
				// The rating is averageScore when it is positive, and 0 when it is null or not
				// positive.
				myOrderListItemRevisabilityRatingBar.setStar(data.averageScore!=null&&data.averageScore>0?data.averageScore:0);
				// payType "1" shows the pay-type icon. Every other value hides it.
				switch (ViewHelper.nullToEmpty(data.payType)) {
				case "1":
					myOrderListItemRevisabilityIv.setVisibility(View.VISIBLE);
					break;
				case "2":
					myOrderListItemRevisabilityIv.setVisibility(View.GONE);
					break;

				default:
					myOrderListItemRevisabilityIv.setVisibility(View.GONE);
					break;
				}
			}else{
				// Without a first item, every content view is cleared, including the logo and the
				// rating.
				myOrderListItemContentTv1.setText("");
				myOrderListItemContentTv2.setText("");
				myOrderListItemContentTv3.setText("");
				myOrderListItemContentTv4.setText("");
				myOrderListItemContentRiv.setImageDrawable(null);
				myOrderListItemContentTv6.setText("");
				myOrderListItemRevisabilityRatingBar.setStar(0);
				myOrderListItemRevisabilityIv.setVisibility(View.GONE);
			}
			myOrderListItemRevisabilityLlay4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putInt(getContext().getString(R.string.orderItems0_quantity), 1);
					bundle.putString(getContext().getString(R.string.orderItems0_recordId), getItem(position).orderId);
					bundle.putDouble(getContext().getString(R.string.orderItems0_price), getItem(position).amount);
					bundle.putDouble(getContext().getString(R.string.amount), getItem(position).payAmount);
					bundle.putString(getContext().getString(R.string.module), getItem(position).module);
					bundle.putString(getContext().getString(R.string.currency), getItem(position).currency);
					// Subject and description come from the first item when there is one. The
					// subject falls back to an empty string and the description to null.
					String subject = "";
					if(getItem(position).items!=null&&getItem(position).items.size()>0){
						subject = ViewHelper.nullToEmpty(getItem(position).items.get(0).subject);
					}
					bundle.putString(getContext().getString(R.string.subject), subject);
					String description = null;
					if(getItem(position).items!=null&&getItem(position).items.size()>0){
						description = getItem(position).items.get(0).doctorDescription;
					}
					bundle.putString(getContext().getString(R.string.description), description);
					launchActivity(OrderVerifyActivity.class, bundle);
				}
			});
			// Cancelling uses a separate listener class built from this holder and the position.
			myOrderListItemRevisabilityLlay5.setOnClickListener(new MyOrderAdapter$ViewHolder$CancelClickListener(this, position));
		}
	}
}
