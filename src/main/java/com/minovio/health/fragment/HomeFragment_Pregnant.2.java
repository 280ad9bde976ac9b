package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.activity.QuickInquiryComfirmOrderActivity;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.RecommendMusicResult;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.ImageLoadHelper;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.LoadingUtil;
import com.minovio.health.utils.SpUtil;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.MediaHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.StringUtil;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import http.ApiUrls;
import http.DownloadUtil;
import presenter.HomeView;
import request.RequestParams;

/**
 * Home tab fragment. Network callbacks parse replies off the UI thread and post view updates back
 * to it. The answer bubble shows a locked, downloading, playing or ready state.
 */
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, RefreshTab.FragmentCallback {
    String UserId;
    @ViewBindHelper.ViewID(R.id.pager)
    ViewPager pager;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_content)
    private TextView quickInquiryContent;
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;
    @ViewBindHelper.ViewID(R.id.free_for_vip)
    private ImageView freeForVip;
    @ViewBindHelper.ViewID(R.id.doc_disc)
    private TextView doc_disc;
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    ShareAnswerListBean sabean;
    @ViewBindHelper.ViewID(R.id.doctorName)
    TextView doctorName;
    private MothersResultInfo.MothersData info;
    popup.EditPopupWindow statePopupWindow;
    RecommendMusicResult mRecommadnDataInfo = null;
    private final DownloadUtil.ResponseCallback mRecommandMusicCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, g0.s_2 error) {
            showToast(R.string.prompt_net_error);
        }

        @Override
        public void onResponse(String what, String response) {
            // The result is kept in a field because the posted runnable below reads it later, not
            // a local copy.
            mRecommadnDataInfo = new json.JsonParser(response).parse(RecommendMusicResult.class);
            if (mRecommadnDataInfo.getmRecommendMusicData() == null || !mRecommadnDataInfo.isResponseOk()) {
                return;
            }
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty name leaves the label with whatever text it already has.
                    if (!TextUtils.isEmpty(mRecommadnDataInfo.getmRecommendMusicData().name)) {
                        getLcen4Tv(HomeFragment_Pregnant.this).setText(mRecommadnDataInfo.getmRecommendMusicData().name);
                    }
                }
            });
        }
    };
    private final DownloadUtil.ResponseCallback mHomeToadaMustCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, g0.s_2 error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String what, String response) {
            Log.v("mHomeToadaMustCallback", what);
            Log.v("mHomeToadaMustCallback", response);
            final HomeToadyMustListResultInfo result = new json.JsonParser(response).parse(HomeToadyMustListResultInfo.class);
            if (result.isResponseOk()) {
                // Views are touched only on the UI thread, so the fill is posted rather than done
                // here.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getmToadyMustData() != null) {
                            invokeFillToadyMustData(HomeFragment_Pregnant.this, result);
                        }
                    }
                });
            }
        }
    };
    DownloadUtil.ResponseCallback ForFreeCallBack = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, g0.s_2 error) {
            Log.v("link", what);
        }

        @Override
        public void onResponse(String what, String response) {
            Log.v("link", what);
            Log.v("link", response);
            InquiryDoctorListResult result = new json.JsonParser(response).parse(InquiryDoctorListResult.class);
            if (result.isResponseOk()) {
                InquiryDoctorListResult.DoctorListData data = result.data;
                if (data != null) {
                    invokeFillFreeDoctorData(HomeFragment_Pregnant.this, data.list);
                }
            }
        }
    };

    /*-------------  方法-----------------*/
    private void DownLoadFile(String url,final String FileName, final BubbleView ThisBbuleView,int type){
        // The audio goes to the app's audio directory under the given file name. Playback starts
        // only once the download finishes.
        DownloadUtil.download(ApiUrls.baseUrl+url,CommonUtil.getFilesDirPath(mActivity,AppConstants.AUDIO_DIR), FileName, type, new b4.c_2() {
            @Override
            public void a(int what, String absolutePath) {
                Log.d("DownLoadFile", "onFinish: " + absolutePath);
                // The bubble shows playing before the player is prepared. Actual start waits for
                // mDurationGetter.
                ThisBbuleView.setState(BubbleView.BubbleState.STATE_PLAYYING);
                // The media helper is created lazily on the first finished download and reused
                // after that.
                if (getMMediaHelper(HomeFragment_Pregnant.this) == null) {
                    setMMediaHelper(HomeFragment_Pregnant.this, new MediaHelper());
                }
                getMMediaHelper(HomeFragment_Pregnant.this).playFile(absolutePath, mDurationGetter, getMMediaDuration(HomeFragment_Pregnant.this));
            }

            @Override
            public void b(int what, boolean isResume, long rangeSize, w3.f_2 response, long allCount) {
                ThisBbuleView.setState(BubbleView.BubbleState.STATE_DOWN_LOADING);
            }

            @Override
            public void c(int what, int progress, long fileCount) {
                Log.d("DownLoadFile", "onProgress: what="+what+"progress"+progress);
                // Progress arrives as 0 to 100 and the bubble takes a fraction, so 45 becomes
                // 0.45.
                ThisBbuleView.setmProgress(progress/100f);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // A failed download puts the bubble back to ready, so the user can tap to retry.
                ThisBbuleView.setState(BubbleView.BubbleState.STATE_READY);
                showToast("音频文件下载失败");
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }
    BroadcastReceiver lookRorptRedDot = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: 收到消息 " + intent.getAction());
            // Badge stays 0 for the page-switch and unread-refresh actions. Every action still
            // reaches invokeUpdateGroupRedDot, so those push 0 too.
            int badge = 0;
            if (intent.getAction().equals("action_notify_new_friends_result")) {
                // The new-friends badge is the sum of two separately stored counts.
                badge = JsonObjectStore.getInt(AppConstants.KEY_NEW_FRIENDS_COUNT, 0)
                        + SpUtil.getPreferences().getInt("key_notice_un_read_num", 0);
            } else if (intent.getAction().equals("action_refresh_group_chat_badge")) {
                badge = intent.getIntExtra("pull_group_message", 0);
                // The group count is persisted so later reads see the value carried by this
                // broadcast.
                SpUtil.put(context, "key_group_chat_un_read_num", badge);
            } else if (intent.getAction().equals(com.minovio.health.AppConstants.ACTION_REFRESH_MESSAGE_BADGE)) {
                badge = SpUtil.getPreferences().getInt(AppConstants.KEY_MESSAGE_UN_READ_NUM, 0);
            } else if (intent.getAction().equals(com.minovio.health.AppConstants.ACTION_REFRESH_REPORT_BADGE)) {
                badge = SpUtil.getPreferences().getInt(AppConstants.KEY_REPORT_UN_READ_NUM, 0);
            } else if (intent.getAction().equals(com.minovio.health.AppConstants.ACTION_REFRESH_SYSTEM_BADGE)) {
                badge = SpUtil.getPreferences().getInt(AppConstants.KEY_SYSTEM_UN_READ_NUM, 0);
            } else if (TextUtils.equals(intent.getAction(), com.minovio.health.AppConstants.ACTION_SHOW_FIRST_PAGE)) {
                pager.setCurrentItem(0);
            } else if (TextUtils.equals(intent.getAction(), com.minovio.health.AppConstants.ACTION_SHOW_THIRD_PAGE)) {
                pager.setCurrentItem(2);
            }else if (TextUtils.equals(intent.getAction(), AppConstants.ACTION_REFRESH_UNREAD_MESSAGE)){
                // Same handler message as newMessageRecever sends, so both paths trigger one
                // refresh.
                getHandler(HomeFragment_Pregnant.this).sendEmptyMessage(101);
            }
            invokeUpdateGroupRedDot(HomeFragment_Pregnant.this,badge);
        }
    };
    BroadcastReceiver newMessageRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: 收到消息 " + intent.getAction());
            if (TextUtils.equals(intent.getAction(), AppConstants.ACTION_MESSAGE_RECEIVED)
            ||TextUtils.equals(intent.getAction(), AppConstants.ACTION_MESSAGE_CHANGED)){
                getHandler(HomeFragment_Pregnant.this).sendEmptyMessage(101);
            }
        }
    };
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Start only after prepare completes. Starting earlier would act on an unprepared
            // player.
            getMMediaHelper(HomeFragment_Pregnant.this).start();
        }
    };
    private MediaHelper.MediaCallback mMediaDuration = new MediaHelper.MediaCallback() {

        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            // Completion does nothing unless a bubble is selected. Otherwise it stops the player
            // and resets that bubble to ready at zero progress.
            if (getSelectbv(HomeFragment_Pregnant.this) != null) {
                if (getMMediaHelper(HomeFragment_Pregnant.this) != null) {
                    getMMediaHelper(HomeFragment_Pregnant.this).stop();
                }
                getSelectbv(HomeFragment_Pregnant.this).setState(BubbleView.BubbleState.STATE_READY);
                getSelectbv(HomeFragment_Pregnant.this).setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int position, int duration) {
            if (getSelectbv(HomeFragment_Pregnant.this) != null) {
                getSelectbv(HomeFragment_Pregnant.this).setmProgress((float) position / (float) duration);
                // Duration is in milliseconds. For example, 125000 gives 125 s, shown as 2'5''.
                // Seconds are not zero-padded.
                int actualTime = (int) (duration / 1000);
                getSelectbv(HomeFragment_Pregnant.this).setTime(actualTime / 60 + "'" + actualTime % 60 + "''");
            }
        }
    };
    private int oldy = 0;
    private int buyLayoutHeight = 0;
    private int myScrollViewTop = 0;
    private DownloadUtil.ResponseCallback TopRecommendCallBack = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, g0.s_2 error) {
            showToast("网络异常:获取热门推荐失败");
        }

        @Override
        public void onResponse(String what, String jsonString) {
            Log.v("link", jsonString);
            VideoRecommendResult result = MinoVioApplication.getInstance().getGson().fromJson(jsonString, VideoRecommendResult.class);
            if (result.isResponseOk()) {
                List<VideoRecommendResult.VideoInfo> list = result.data.list;
                if (list != null) {
                    invokeFillLunBoData(HomeFragment_Pregnant.this,list);
                    return;
                }
            }
            // Reached on a non-OK reply or a null list. Message 12 lets the handler react to
            // having no carousel data.
            getHandler(HomeFragment_Pregnant.this).sendEmptyMessage(12);

        }

    };
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();
    LinkedList<StateListInfo.SectionData> sectionLinkeList = new LinkedList<>();
    private DownloadUtil.ResponseCallback mBabeStateCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, g0.s_2 error) {
            showToast("更新宝宝状态网络出错");
        }

        @Override
        public void onResponse(String s, String s1) {
            try {
                JSONObject jsonObject = new JSONObject(s1);
                // Status is compared as a string. On success the mother info is fetched again with
                // the current token, so the caches below pick up the new state.
                if ("200".equals(jsonObject.getString("status"))) {
                    getRequest(ApiUrls.getBellaLia(),
                            new RequestParams().put("token", CommonUtil.getToken())
                            , getMBellaLiaCallback(HomeFragment_Pregnant.this));
                } else {
                    ToastUtil.show(mActivity, jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private final DownloadUtil.ResponseCallback mBellaLiaCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, g0.s_2 error) {
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String what, String response) {
            Log.v("mBellaLiaCallback", response);
            LoadingUtil.dismiss();
            // This does not return. Gson yields null for a null or "null" body, so the else branch
            // runs and the popup is still dismissed.
            if (response == null || "null".equals(response)) {
                showToast("服务器正在维护,请稍候....");
            }
            MothersResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
            if (info != null && info.getMothersData() != null && info.isResponseOk()) {
                // The same section value is written to both AppCache and SpUtil, so readers of
                // either store agree.
                AppCache.put("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                AppCache.put("key_babe_state", info.getMothersData().section);
                SpUtil.put(mActivity, "key_babe_state", info.getMothersData().section);
                CommonUtil.saveCacheBellaLia(info);
                String section = info.getMothersData().section;
                // Section "1" stores a date derived from the EDC, "2" stores the birthday, and
                // both clear the menstrual period. "3" sets it from the three menstrual fields.
                switch (section) {
                    case "1":
                        JsonObjectStore.put(mActivity, "anttime",
                                CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                        StringUtil.getInstance().clearMenstrualPeriod();
                        break;
                    case "2":
                        AppCache.put("key_brith", info.getMothersData().birthday);
                        StringUtil.getInstance().clearMenstrualPeriod();
                        break;
                    case "3":
                        StringUtil.getInstance().setMenstrualPeriod(info.getMothersData().menstruationStartDate,
                                info.getMothersData().menstrualContinued, info.getMothersData().menstrualCycle);
                        break;
                    default:
                        break;
                }
            } else {
                LoadingUtil.dismiss();
                if (info != null) {
                    showToast(info.getMessage());
                }
            }
            // Runs on success and failure alike, so the activity refreshes and the state popup
            // closes either way.
            MainActivity.mInstance.refreshActivity();
            statePopupWindow.dismiss();
        }
    };

    private void WechatShare() {
        final ShareContent content = getShareContent();
        content.platformName = Wechat.NAME;
        StringUtil.getInstance().shareContent(content, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                String result;
                result = ((Platform) message.obj).getName();
                // arg1 is 1 for success, 2 for failure and 3 for cancel. Only a success reports
                // the share to the server, with module "1" and the answer's record id.
                switch (message.arg1) {
                    case 1:
                        result += "分享成功";
                        if (getPresenter(HomeFragment_Pregnant.this) != null) {
                            RequestParams params = new RequestParams();
                            params.put("token", getToken());
                            params.put("module", "1");
                            params.put("recordId", sabean.getQuickInterrogationId());
                            getPresenter(HomeFragment_Pregnant.this).submitShare(params);
                        }
                        break;
                    case 2:
                        result += "分享失败";
                        break;
                    case 3:
                        result += "分享已取消";
                        break;
                }
                showToast(result);
                // Returning false leaves the message unconsumed by this callback.
                return false;
            }
        });
    }

    private void UpdataShareAnswerUI(ShareAnswerListBean sabeans) {
        quickInquiryContent.setText(sabeans.getContent());
        eniv2.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoadHelper.display(mActivity, ImageLoadHelper.getImageUrl(sabeans.doctorInfo.avatarUrl), eniv2, R.drawable.icon_male_doctor);
        if (sabeans.doctorInfo != null) {
            String doctorName = sabeans.doctorInfo.doctorName;
            String doctorTitle = sabeans.doctorInfo.office;
            String docHospitalName = sabeans.getUnitsName();
            String docOfficeName = sabeans.doctorInfo.hospitalName;
            // Fields are joined with two spaces, in this order: name, office, units name, hospital
            // name.
            doc_disc.setText(doctorName+"  "+ doctorTitle+ "  "+ docHospitalName+ "  "+docOfficeName);
        }
        if(!TextUtils.isEmpty(sabeans.getDuration())&&!TextUtils.equals("null",sabeans.getDuration())){
            int actualTime=0;
            String timeText="";
            try {
                // Duration is seconds, possibly fractional, so "125.7" becomes 125, shown as
                // 2'5''. A parse failure leaves 0.
                actualTime = (int) Float.parseFloat(sabeans.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A zero duration sets an empty time label instead of 0'0''.
            if (actualTime!=0)
            timeText=(actualTime / 60 + "'" + actualTime % 60 + "''");
            mBubble.setTime(timeText);
        }
        // Starts locked. Each later check can only unlock to ready, so being audited, asking the
        // question yourself, or being a VIP each grants playback.
        mBubble.setState(BubbleView.BubbleState.STATE_NOT_PAY);
        if (TextUtils.equals(sabeans.getIsAudit(), "1")) {
            mBubble.setState(BubbleView.BubbleState.STATE_READY);
        }
        if (TextUtils.equals(sabeans.getUserId(), UserId)) {
            mBubble.setState(BubbleView.BubbleState.STATE_READY);
        }
        if (CommonUtil.isVipMember()) {
            mBubble.setState(BubbleView.BubbleState.STATE_READY);
            // VIP members never see the free-for-VIP badge.
            freeForVip.setVisibility(View.GONE);
        }
    }

    private void PayMonyBuy() {
        ShareAnswerListBean.DoctorInfo doct = sabean.doctorInfo;
        // The hospital introduction is blanked so it is not carried into the payment JSON.
        doct.hospitalIntroduction = "";
        /*医院描述*/
        doct.hospitalIntroduction = "";
  /*Json 数据*/
        String tempStr = MinoVioApplication.getInstance().getGson().toJson(doct);
        String tempStrs = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);
        // Strips the outer braces from both serialized objects so their fields merge into one
        // object. For example, {"a":"x"} and {"b":"y"} with duration 60 give
        // {"a":"x","b":"y","duration":"60"}.
        String dcform = tempStr.substring(1, tempStr.length() - 1);
        String dcforms = tempStrs.substring(1, tempStrs.length() - 1);
        String duringtime = sabean.getDuration();

        String userId = sabean.getUserId();           /*用户ID*/
        String quickInterrogationId = sabean.getQuickInterrogationId();

        String doctorId = sabean.getDoctorId();  /*医生ID*/
        String jsonformat = "{" + dcform + "," + dcforms + ",\"duration\":" + "\"" + duringtime + "\"}";
        // Format is userId:quickInterrogationId:doctorId, as noted below.
        String recordId = userId + ":" + quickInterrogationId + ":" + doctorId;
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        bundle.putString("recordId", recordId);
        bundle.putString("jsonDoctorInfo", jsonformat);
        bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
        // Price is 1 in the test environment and 0.1 otherwise.
        bundle.putDouble("Price", ApiUrls.isTestEnv()?1:0.1);
        // The order screen's result comes back under request code 102.
        launchActivityForResult(mActivity, QuickInquiryComfirmOrderActivity.class, 102, bundle);
         /*
          recordId(userId:wentiId:doctorId)
          jsonDoctorInfo : 支付用到的数据 json
          */
    }
}
