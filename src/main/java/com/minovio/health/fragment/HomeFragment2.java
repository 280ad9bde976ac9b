/*
 * Builds and drives a home screen that fills its view binding from many HTTP endpoints and sends
 * taps to other activities. onCreateView registers EventBus and two broadcast receivers, then runs
 * initView. onViewCreated creates the three-page section pager, the tools grid, the presenter and
 * the click wiring. onResume re-fetches most content: marquee banners, hot knowledge, today-must
 * list, tools, music, expert talks and video. A main-looper Handler is shared by the broadcast
 * receivers and the banner timer: message 101 refreshes the tools grid, and any other message
 * steps both carousels. The recommended audio answer (sabean) moves through BubbleView states that
 * gate playback on login, payment, sharing or membership before downloading and playing the file.
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.minovio.health.widget.basetools.BannerPagerAdapter;
import binding.HomeFragment2Binding;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.velraria.activity.ChildToolsActivity;
import com.velraria.activity.DeviceActivity;
import com.velraria.bean.AttachmentJson;
import com.velraria.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.circle.CirclePostAdapter;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyMilestoneActivity;
import com.minovio.health.activity.BabyRecordActivity;
import com.minovio.health.activity.BabyTijianActivity;
import com.minovio.health.activity.BabyVaccineActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.BodyGrowthActivity;
import com.minovio.health.activity.CheckTheReportActivity;
import com.minovio.health.activity.ChooseHospitalActivity;
import com.minovio.health.activity.ConsultListActivity;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.DoctorsAdviceActivity;
import com.minovio.health.activity.EatableActivity;
import com.minovio.health.activity.ElasticsearchActivity;
import com.minovio.health.activity.ExpertsSayLetterDetailActivity;
import com.minovio.health.activity.ExpertsSayListActivity;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.HomeADActivity;
import com.minovio.health.activity.HotKnowledgeDetailActivity;
import com.minovio.health.activity.HotKnowledgeListActivity;
import com.minovio.health.activity.ImmutableLists;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsListActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.MenstruationCalendarActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.PreQuestAnswerActivity;
import com.minovio.health.activity.PregnantBabyWeightHeight;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.QuickInquiryComfirmOrderActivity;
import com.minovio.health.activity.ReportUnscrambleActivity;
import com.minovio.health.activity.RequiredDetailsToadyActivity;
import com.minovio.health.activity.SetPregExamTimeActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.ToolClassify1Activity;
import com.minovio.health.activity.VideoListActivity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.adapter.HomeToadyMustListAdapter;
import com.minovio.health.adapter.ListPagerRefresher;
import com.minovio.health.adapter.SectionsPagerAdapter;
import com.minovio.health.adapter.ToolClassifyAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.HomeNetworkInquiryBean;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.ToolsClassifyBean;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.RecommendMusicResult;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.BubbleView.PlayState;
import com.minovio.health.widget.ColorDividerDecoration;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.health.widget.ScalePageTransformer;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ListPagerAdapter;
import com.minovio.health.widget.basetools.PageIndicatorListener;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxbadgeView.BadgeView;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.TelberexDetailActivity;
import com.minovio.telberex.model.SchoolClassInfoBean;
import com.minovio.msgcenter.MsgCenterActivity;
import com.minovio.report.ReportHomeActivity;

import download.DownloadListener;

import app.guide.GuidePage;
import app.guide.PrefsUtils;

import net.zendezo.HttpResponse2;

import json.JsonParser;

import com.minovio.health.ui.lifeservice.LifeServiceAdapter;
import com.minovio.health.ui.lifeservice.LsContract;
import com.minovio.health.ui.lifeservice.LifeServicePresenter;
import com.minovio.health.ui.lifeservice.LsPresenter;
import com.minovio.health.protocol.data.ApiParams;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;
import network.SimpleResponseListener;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.CustomPopupWindow;
import popup.CustomPopupWindow.PopupViewListener;

import app.xmpp.receivers.AnalyticsAgent;

import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment2 extends RefreshFragment implements LsContract.LsView, HomeSectionFragment.OnBackToTodayListener {
    /**
     * The bubble whose progress and time the AudioPlayer listeners update. It is set on each
     * bubble tap and cleared in onPause, so listeners that fire after a pause leave the view
     * alone.
     */
    private BubbleView selectbv;
    /**
     * Manual fetus id, read from SpHelper on every resume and overwritten whenever
     * getCurrentManual receives a manual from the server.
     */
    private String ManualFetusId;
    /**
     * Mother id from the stored user info. UpdataShareAnswerUI compares it with the answer's
     * userId, so users always hear their own question's reply without paying.
     */
    String UserId;
    /**
     * Last ad parsed by fillAdvertsementData. It is serialized back to JSON as the extra handed to
     * HomeADActivity.
     */
    AdHome advertisement;
    private HomeFragment2Binding fViewBinding;
    private ToolClassifyAdapter toolsAdapter;
    /**
     * Badge that is touched only in onDestroy, where it is cleared and dropped while a token
     * exists.
     */
    BadgeView chatbadge = null;
    private LifeServiceAdapter lsAdapter;
    /**
     * Expert interaction item read by the interactLayout tap. Its type "lss" selects the live
     * screen; any other type opens the consult screen. A null value means it has not loaded yet,
     * and the tap shows a wait toast.
     */
    private HomeZhuanjiaInteractBean homeZhuanjiaInteractBean;
    /**
     * Home video item, filled by videoCallback and read by the videoLayout tap to open the video
     * detail by id.
     */
    private HomeZhuanjiaInteractBean homeVideoBean;
    /**
     * One-shot flag set by the choose-picture broadcast. The next image from mImageGetter is then
     * compressed and uploaded as the baby photo instead of going to the crop screen, and the flag
     * is reset on that first image.
     */
    private boolean isChoseBabyPhoto = false;
    /**
     * Kept as a field so the cancel and confirm listeners built inside showEditPop can dismiss the
     * same window.
     */
    private CustomPopupWindow edtpopWindow;

    private View view;
    private Context ctx;
    private Gson gson;

    /**
     * Fallback width in pixels until onViewCreated reads the real display width. initViews divides
     * it by 40 for list spacing, giving 18 px at this default.
     */
    private int screenWidth = 720;
    HomeToadyMustListAdapter mHomeToadyMustAdapter;
    SectionsPagerAdapter mSectionsPagerAdapter;
    private MothersResultInfo mothersResultInfo;

    private BannerPagerAdapter vPagerAdapter;
    /**
     * View list shared by the banner (initFlowView) and the school carousel (fillLunBoData). Each
     * rebuild assigns a new list, so an adapter already built keeps its own list.
     */
    private List<View> mL_views;
    /**
     * hotTitle and hotKnowledgeId come from the latest hot-knowledge response and are passed as
     * "title" and "title_id" to the detail screen. Both stay null until that response arrives.
     */
    private String hotTitle;
    private String hotKnowledgeId;
    /**
     * Latest recommended-music response, stored before its ok check. The play button and
     * music-name taps use it only when its music data is non-null.
     */
    private RecommendMusicResult mRecommadnDataInfo;

    /**
     * Picker and loader for the banner's placeholder image and the choose-picture broadcast. It is
     * created in initFlowView, so it exists only once a non-empty marquee list has been shown.
     * onActivityResult forwards every result to it first.
     */
    private ImageGetter mImageGetter;

    /**
     * array_all holds the full tool catalogue rebuilt on each tools response. array_show is the
     * filtered, ordered subset given to the grid adapter.
     */
    private List<ToolClassifyGvItemBean> array_all = new ArrayList<ToolClassifyGvItemBean>();
    private List<ToolClassifyGvItemBean> array_show = new ArrayList<ToolClassifyGvItemBean>();
    /**
     * Manual returned by getCurrentManual. isWriteed is set after each handled response.
     */
    private ManualInfoBean mManual = new ManualInfoBean();
    /**
     * Mother data cached by getRequestInfos. It supplies the sectionId sent with the
     * next-inspection screen and with photo updates.
     */
    private MothersResultInfo.MothersData mothersData;

    /**
     * Host activity, cast in onAttach. The host must implement HomeActionListener or the cast
     * throws ClassCastException. It is used for tab switches, section-tab refreshes and the notice
     * badge.
     */
    private HomeActionListener mChangeHomeSelect;
    private LifeServicePresenter mPresenter;

    /**
     * Share payload cached by getShareContent and rebuilt when its url no longer matches the
     * current answer's share url.
     */
    private ShareContent shareContent;

    /**
     * Banner auto-scroll timer. vpChangeTask shuts down any previous one before creating a new
     * one, so at most one timer runs per fragment.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Player created lazily on the first bubble tap or download finish. It is shared by local
     * playback and downloaded playback.
     */
    private AudioPlayer mMediaHelper;
    /**
     * Copy of the school-carousel items. fillLunBoData clears and refills it on each response.
     */
    List<SchoolClassInfoBean> VideoInfoList = new ArrayList<SchoolClassInfoBean>();
    /**
     * Shows a one-time guide overlay with the given image. The overlay appears only while
     * PrefsUtils reports this class's simple name as not yet shown, and the same name is used as
     * the page tag.
     */
    public void addGuideImage(int id) {

        if (PrefsUtils.isNotShown(mActivity, HomeFragment2.class.getSimpleName())) {
            GuidePage guidePage = new GuidePage.GuidePageBuilder(mActivity)
                    .setLayoutId(R.layout.item_img)
                    .setImageRes(id)
                    .setImageId(R.id.imge)
                    .setTag(HomeFragment2.class.getSimpleName())
                    .build();
            guidePage.show();
        }
    }

    /**
     * Listens on the actions added to the first filter in onCreateView. Last-day and next-day move
     * the section pager, choose-picture opens the image dialog, and new-marks posts message 101.
     * The single and group message actions are not in this receiver's filter, so its last branch
     * fires only for new-marks.
     */
    BroadcastReceiver refreshGroupBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "action_refresh_group_chat_badge")) {
                intent.getIntExtra("pull_group_message", 0);
            } else if (TextUtils.equals(intent.getAction(), "action_notify_new_friends_result")) {
                SpHelper.getInt2(AppConstants.keyNumNewFriends, 0);
                SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0);
            } else if (TextUtils.equals(intent.getAction(), AppConstants.refreshInquirySessionAction)) {
                SharedPrefUtils.getPrefs().getInt(AppConstants.refreshSessionChatNumAction,0);
            } else if (TextUtils.equals(intent.getAction(), AppConstants.singleChatNewMessageAction)) {
                SharedPrefUtils.getPrefs().getInt(AppConstants.keySingleChatNum,0);
            } else if (TextUtils.equals(intent.getAction(), AppConstants.homepageLastDayAction)) {
                // Selecting page 0 triggers the pager listener, which decrements days. Selecting
                // page 2 on the next branch increments it.
                fViewBinding.sectionsPager.setCurrentItem(0);
            } else if (TextUtils.equals(intent.getAction(), AppConstants.homepageNextDayAction)) {
                fViewBinding.sectionsPager.setCurrentItem(2);
            } else if (TextUtils.equals(intent.getAction(), AppConstants.homepageChosePicAction)) {
                // The flag must be set before the dialog opens so that onGetImageSuccess uploads
                // the picked image instead of cropping it.
                isChoseBabyPhoto = true;
                CommonDialogFragment.newInstance(mActivity, mImageGetter, 0, 1).show();
            } else if(TextUtils.equals(intent.getAction(), AppConstants.newMarksComingAction)
                    ||TextUtils.equals(intent.getAction(), AppConstants.newSingleMsgComingAction)
                    ||TextUtils.equals(intent.getAction(), AppConstants.newGroupMsgComingAction)){
                // Message 101 runs on the main looper and calls notifyDataSetChanged on the tools
                // grid, if that grid exists.
                mHandler.sendEmptyMessage(101);
            }
        }
    };

    /**
     * Registered with its own filter for the single and group message actions. It only posts
     * message 101 so the tools grid redraws.
     */
    BroadcastReceiver newMessageRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: 收到消息 " + intent.getAction());
            if (TextUtils.equals(intent.getAction(), AppConstants.newSingleMsgComingAction) || TextUtils.equals(intent.getAction(), AppConstants.newGroupMsgComingAction)) {
                mHandler.sendEmptyMessage(101);
            }
        }
    };

    /**
     * Backing list handed once to HomeToadyMustListAdapter. upDataToadyMust clears and refills
     * this same object, so the adapter sees the new rows after notifyDataSetChanged.
     */
    List<HomeToadyMustListResultInfo.ToadyMustData> mToadyMustList = new ArrayList<HomeToadyMustListResultInfo.ToadyMustData>();
    /**
     * Parses the today-must response and, when the status is ok and the data list is non-null,
     * hops to the UI thread to refill the list. Errors are ignored.
     */
    private final HttpUtil.ResultCallback mHomeToadaMustCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Log.v("mHomeToadaMustCallback", url);
            Log.v("mHomeToadaMustCallback", response);
            final HomeToadyMustListResultInfo result = new JsonParser(response).parse(HomeToadyMustListResultInfo.class);

            if (result.isResponseOk()) {
                ThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (result.getmToadyMustData() != null) {
                            upDataToadyMust(result);
                        }
                    }
                });

            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
        }
    };

    /**
     * Day offset of the section pager from today. Page 0 selections subtract one, page 2
     * selections add one, and backToday resets it to 0. The login button shows only while it is 0
     * and there is no token.
     */
    private int days = 0;
    /**
     * Shows the server's error message as a toast when one exists. On an ok response with data, it
     * hands the first hot-knowledge item to popuHotKnowleadgeData on the UI thread.
     */
    private final ResultCallback mHotKnowledgeCallback = new ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("Link", url);
            Log.v("link", response);
            final HotKnowledgeResultInfo result = new JsonParser(response)
                    .parse(HotKnowledgeResultInfo.class);

            if (result.getmHotknowledageData() != null && result.isResponseOk()) {
                ThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        popuHotKnowleadgeData(result.getmHotknowledageData());
                    }
                });
            }
        }

    };

    private Bundle bundle = new Bundle();

    /**
     * Starts playback only once the MediaPlayer has finished preparing the file passed to
     * AudioPlayer.play.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            mMediaHelper.start();
        }
    };

    /**
     * Playback callbacks for the selected bubble. On completion the player is stopped and the
     * bubble returns to ready with zero progress.
     */
    private AudioPlayer.PlayListener mMediaDuration = new AudioPlayer.PlayListener() {
        @Override
        public void OnCompletionListener(MediaPlayer player) {
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectbv.setState(PlayState.STATE_READY);
                selectbv.setmProgress(0.0f);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer player, int position, int duration) {
            if (selectbv != null) {
                // Progress is a fraction of the whole. For example, position 30000 ms of duration
                // 90000 ms gives about 0.333.
                selectbv.setmProgress((float) position / duration);
                // The time label shows the total length, not the elapsed time. For example, 90000
                // ms gives 90 s and the label 1'30''.
                int seconds = duration / 1000;
                selectbv.setTime(seconds / 60 + "'" + seconds % 60 + "''");
            }
        }
    };

    /**
     * After a successful share the recommended answer is reloaded, so its bubble state is rebuilt
     * from the server.
     */
    @Override
    public void ShareSuccess(String tag) {
        getQuickInquiryData();
    }
    @Override
    public void ShareFailed(String tag) {

    }
    /**
     * Downloads fileHost plus the given path into the app's audio directory under the given name,
     * and moves the bubble through its states. Start shows downloading, progress sets the bar,
     * finish switches to playing and plays the file, and an error returns to ready with a toast.
     */
    private void DownLoadFile(String path,String filnames,final BubbleView bubbleView,int what) {
        HttpUtil.download(ApiUrls.fileHost+path, CommonUtil.getFilesDirPath(mActivity, AppConstants.audioDir), filnames, what, new DownloadListener() {
            @Override
            public void onFinish(int what, String filePath) {
                Log.d("DownLoadFile", "onFinish: "+filePath);
                bubbleView.setState(PlayState.STATE_PLAYYING);
                if(mMediaHelper==null)
                    mMediaHelper=new AudioPlayer();
                mMediaHelper.play(filePath, mDurationGetter, mMediaDuration);
            }

            @Override
            public void onStart(int what, boolean excuetSuccess, long contentLength, HttpResponse2 responseHeaders, long responseId) {
                bubbleView.setState(PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int what, int speed, long speedBytePerSecond) {
                Log.d("DownLoadFile", "onProgress: what="+what +"progress"+speed);
                // The value passed as speed is treated as a percentage. For example, 50 becomes a
                // bar progress of 0.5.
                bubbleView.setmProgress(speed/100f);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                bubbleView.setState(PlayState.STATE_READY);
                showToast("音频文件下载失败");
            }

            @Override
            public void onCancel(int what) {

            }
        });
    }
    ShareAnswerListBean sabean;
    /**
     * Opens the order screen (request code 102) for a one-off purchase of the current answer.
     * recordId joins userId, inquiry id and doctorId with colons, for example "u1:q7:d3". The
     * price is 0.1 outside production and 1 in production.
     */
    private void PayMonyBuy() {
        // hospitalIntroduction is emptied before serialization, so the order payload carries only
        // an empty value for it.
        sabean.doctorInfo.hospitalIntroduction="";
        sabean.doctorInfo.hospitalIntroduction="";
        String jsonDoctorinfos=  MinoVioApplication.getInstance().getGson().toJson(sabean.doctorInfo);
        String AttachMents=MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);
        jsonDoctorinfos=jsonDoctorinfos.substring(1,jsonDoctorinfos.length()-1);
        AttachMents=AttachMents.substring(1, AttachMents.length()-1);
        String borsertime=sabean.getDuration();
        String  hopitdkaid=sabean.getUserId();
        String quickInterrogationId= sabean.getQuickInterrogationId();
        String doctoid=sabean.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        bundle.putString("recordId", hopitdkaid + ":" + quickInterrogationId + ":" + doctoid);
        bundle.putString("jsonDoctorInfo", "{" + jsonDoctorinfos + "," + AttachMents + ",\"duration\":\""+borsertime+"\"}");
        bundle.putString("quickInterrogationId",sabean.getQuickInterrogationId());
        double PriceSum=0.1;
        if(ApiUrls.isProduction())
            PriceSum=1;
        bundle.putDouble("Price",PriceSum);
        launchActivityForResult(mActivity, QuickInquiryComfirmOrderActivity.class, 102, bundle);
    }
    /**
     * Acts on the state the bubble reports when tapped. Not paid leads to login or the pay/share
     * dialog. Ready and complete play the cached file or download it first. Playing pauses, and
     * paused resumes.
     */
    private void changeBubbleState(PlayState state) {
        switch (state) {
            case STATE_NOT_PAY:
                if (CommonUtil.getToken() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                } else {
                    if (sabean.doctorAttachment == null) {
                        showToast("数据异常，未找到回复信息");
                        return;
                    }
                    wayToPlayBubble();
                }
                break;
            // Ready needs a reply attachment with a non-empty webAddr. Otherwise a toast is shown
            // and nothing plays.
            case STATE_READY: {
                String webAddr="";
                if(sabean.doctorAttachment==null||TextUtils.isEmpty(sabean.doctorAttachment.webAddr)){
                    showToast("未找到音频文件");
                    return;
                }
                webAddr= sabean.doctorAttachment.webAddr;
                // The file name keeps its leading slash. For example, ".../audio/r1.mp3" gives
                // "/r1.mp3", which is then resolved under the record directory.
                String filenamse=webAddr.substring(webAddr.lastIndexOf("/"));
                File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mActivity, AppConstants.audioDir)), filenamse);
                // A selected bubble that is still playing is marked complete before the same
                // bubble is switched to playing.
                if(selectbv != null&&selectbv.getState() == PlayState.STATE_PLAYYING){
                    selectbv.setState(PlayState.STATE_COMPLETE);
                }
                // A file saved by an earlier download is played directly, without a second
                // request.
                if (file.exists()) {
                    fViewBinding.bubbleView.setState(PlayState.STATE_PLAYYING);
                    mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                } else{
                    String webaddr=sabean.doctorAttachment.webAddr;
                    // Before downloading, the listen is recorded with saveShareaAnswer, with
                    // theWay 0 for VIP members and 1 otherwise. The doctor name is sent only when
                    // doctorInfo exists.
                    saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(), CommonUtil.isVipMember()?0:1, sabean.getContent(), sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
                    DownLoadFile(webaddr,webaddr.substring(webaddr.lastIndexOf("/")),fViewBinding.bubbleView,0);
                }
            }
            break;
            // Playing and paused toggle the same player instance. The bubble state is updated
            // after each call so the next tap takes the other branch.
            case STATE_PLAYYING:
                mMediaHelper.pause();
                fViewBinding.bubbleView.setState(PlayState.STATE_PAUSE);
                break;
            case STATE_PAUSE:
                mMediaHelper.resume();
                fViewBinding.bubbleView.setState(PlayState.STATE_PLAYYING);
                break;
            // Complete repeats the ready lookup, so a finished answer replays from the local file
            // when it is present.
            case STATE_COMPLETE:
                String webAddr=sabean.doctorAttachment.webAddr;
                String filenamse=webAddr.substring(webAddr.lastIndexOf("/"));
                File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mActivity, AppConstants.audioDir)), filenamse);
                if(selectbv != null&&selectbv.getState() == PlayState.STATE_PLAYYING){
                    selectbv.setState(PlayState.STATE_COMPLETE);
                }
                if (file.exists()) {
                    fViewBinding.bubbleView.setState(PlayState.STATE_PLAYYING);
                    mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                } else{
                    String webaddr=sabean.doctorAttachment.webAddr;
                    saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(), CommonUtil.isVipMember()?0:1, sabean.getContent(), sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
                    DownLoadFile(webaddr,webaddr.substring(webaddr.lastIndexOf("/")),fViewBinding.bubbleView,0);
                }
                break;
            default:
                break;
        }
    }



    /**
     * Chooses the pay/share dialog from the baby state. For state "1" there are three buttons: 1
     * buys, 2 opens the VIP page, 3 shares. For any other state there are two buttons: 1 buys, 2
     * shares.
     */
    private void wayToPlayBubble() {
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            DialogHelper.showThreeButtonDialog(mActivity, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int index) {
                    if (index == 1) {
                        PayMonyBuy();
                    } else if (index == 2) {
                        CommonUtil.StartVipWebPage(mActivity);
                    } else if (index == 3) {
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
        } else {
            DialogHelper.showTwoButtonDialog(mActivity, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int index) {
                    if (index == 1) {
                        PayMonyBuy();
                    } else if (index == 2) {
                        WechatShare();
                    }
                }
            }, new Bundle()).show();
        }
    }

    /**
     * Shares the current answer to WeChat through ViewHelper. The result arrives in msg.arg1: 1
     * success, 2 failure, 3 cancelled. The platform name plus a matching suffix is then shown as a
     * toast.
     */
    private void WechatShare() {
        ShareContent shareContent = getShareContent();
        shareContent.platformName = Wechat.NAME;
        ViewHelper.getInstance().shareToPlatform(shareContent, new Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Platform platform = (Platform) msg.obj;
                String platformName = platform.getName();
                int arg1 = msg.arg1;
                switch (arg1) {
                    case 1:
                        platformName += "分享成功";

                        // On success the share is reported to the presenter with module "1" and
                        // the inquiry id, but only when a presenter has been attached.
                        if (mPresenter != null) {
                            final ApiParams params = new ApiParams();
                            params.with("token", getToken());
                            params.with("module", "1");
                            params.with("recordId", sabean.getQuickInterrogationId());
                            mPresenter.shareLetter(params);
                        }
                        break;
                    case 2:
                        platformName += "分享失败";
                        break;
                    case 3:
                        platformName += "分享已取消";
                        break;

                }
                showToast(platformName);
                return false;
            }
        });
    }

    /**
     * Keeps the presenter and asks it to load life services. Hot letters are also requested unless
     * AppConfig.limitedMode is on. A null presenter is ignored, and mPresenter keeps its old
     * value.
     */
    @Override
    public void setPresenter(LifeServicePresenter presenter) {
        if (presenter != null) {
            mPresenter = presenter;
            mPresenter.loadLifeServices(true);
            if(!AppConfig.limitedMode)
            mPresenter.loadHotLetters(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage2;
    }

    /**
     * The binding is inflated here and its root becomes the fragment view. Every other method
     * reads views through fViewBinding, so none of them may run before this.
     */
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = HomeFragment2Binding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * Returns the section pager to today. The adapter is reset, days is zeroed, and 100 ms later
     * the middle page (item 1) is selected through mHandler. Nothing happens before onViewCreated
     * has created the adapter.
     */
    private void backToday() {
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter.resetAndRefresh();
            days = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fViewBinding.sectionsPager.setCurrentItem(1);
                }
            }, 100);


        }
    }


    /**
     * Views come from super.onCreateView, which uses initDataBind. Receivers and EventBus are then
     * registered, and the first content requests start. This class registers EventBus twice: here
     * normally, and in onViewCreated as sticky.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: --------------");
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (ctx == null)
            ctx = container.getContext();
        if (gson == null)
            gson = new Gson();

        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("action_refresh_group_chat_badge");
        filter.addAction("action_notify_new_friends_result");
        filter.addAction(AppConstants.refreshInquirySessionAction);
        filter.addAction(AppConstants.singleChatNewMessageAction);
        filter.addAction(AppConstants.homepageLastDayAction);
        filter.addAction(AppConstants.homepageNextDayAction);
        filter.addAction(AppConstants.homepageChosePicAction);
        filter.addAction(AppConstants.newMarksComingAction);

        // From S_V2 on, both receivers are registered as not exported, so only broadcasts from
        // this app reach them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S_V2)
            mActivity.registerReceiver(refreshGroupBadge, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            mActivity.registerReceiver(refreshGroupBadge, filter);

        IntentFilter filter_im = new IntentFilter();
        filter_im.addAction(AppConstants.newSingleMsgComingAction);
        filter_im.addAction(AppConstants.newGroupMsgComingAction);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S_V2)
            mActivity.registerReceiver(newMessageRecever, filter_im, Context.RECEIVER_NOT_EXPORTED);
        else
            mActivity.registerReceiver(newMessageRecever, filter_im);

        initView();
        fViewBinding.titleBar.messageButton.setVisibility(View.VISIBLE);
        // initViews later sets this fragment as the listener for the same view, which replaces
        // this lambda. Its onClick branch opens the same list screen.
        fViewBinding.interactMore.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, InteractiveListActivity.class));
        });
        initEvent();
        getNetworkInquiry();
        getADMessage();

        return view;
    }

    private void initEvent() {

    }

    /**
     * With stored user info, requests hot knowledge (type 2) and the today-must list for the
     * formatted birthday. It then caches the mother id and wires the search box, the answer
     * bubble, the answer card and the doctor avatar. It ends by loading the school carousel.
     */
    private void initView() {
        Log.d(TAG, "initView: --------------");
        String token = CommonUtil.getToken();
        MothersResultInfo info = CommonUtil.getUserInfo();
        if (info != null) {
            MothersResultInfo.MothersData data = info.getMothersData();
            new RequestParams().add("token", TextUtils.isEmpty(token) || "null".equals(token) ? "" : token);
            getRequest(ApiUrls.hotKnowledgeUrl, new RequestParams().add("type", "2"), mHotKnowledgeCallback);
            String timeFormatStr = CommonUtil.getTimeFormat(data.birthday);
            getRequest(ApiUrls.todayMustUrl, new RequestParams().add("birthday", timeFormatStr), mHomeToadaMustCallback);
        }
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null) {
            UserId = userInfo.getMothersData().getMotherId();
        }
        fViewBinding.titleBar.searchText.setText("您想了解什么知识?");
        // Search opens login when the token is empty, and the search screen otherwise.
        fViewBinding.titleBar.searchText.setOnClickListener(v -> {
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, LoginActivity.class);
            } else {
                launchActivity(mActivity, ElasticsearchActivity.class);
            }
        });
        fViewBinding.answerMore.setOnClickListener(this);
        fViewBinding.vipButton.setOnClickListener(this);
        fViewBinding.bubbleView.setStyle(BubbleView.BubbleStyle.BUBBLE);
        // A tap creates the player if needed and makes this bubble the selected one. Any state
        // other than not-paid first needs audio or storage permission before changeBubbleState
        // runs.
        fViewBinding.bubbleView.setOnClickListener((BubbleView.StateClickListener) state -> {
            if (mMediaHelper == null) {
                mMediaHelper = new AudioPlayer();
            }
            selectbv = fViewBinding.bubbleView;
            if (state != PlayState.STATE_NOT_PAY) {
                // Above S_V2 only READ_MEDIA_AUDIO is asked for. 0 is PERMISSION_GRANTED.
                // onRequestPermissionsResult forwards only on S_V2 and below, so on newer versions
                // a fresh grant does not replay this tap.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    if (ContextCompat.checkSelfPermission(mActivity, "android.permission.READ_MEDIA_AUDIO") != 0) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{"android.permission.READ_MEDIA_AUDIO"}, 1);
                    } else {
                        changeBubbleState(state);
                    }
                } else {
                    // On S_V2 and below, both storage permissions go through PermissionManager.
                    // Its callback runs changeBubbleState on grant and shows a settings dialog on
                    // denial.
                    PermissionManager.getInstance().request(mActivity,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                            new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogHelper.showPermissionDialog(mActivity, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                                @Override
                                public void onGranted() {
                                    changeBubbleState(state);
                                }
                            });
                }
            } else {
                // Not-paid needs a token and a reply attachment before the pay/share dialog. This
                // is the same check as the STATE_NOT_PAY case in changeBubbleState.
                if (CommonUtil.getToken() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                    return;
                }
                if (sabean.doctorAttachment == null) {
                    showToast("数据异常，未找到回复信息");
                    return;
                }
                wayToPlayBubble();
            }
        });
        // Both the answer card and the avatar do nothing until getQuickInquiryData has set sabean.
        fViewBinding.answerLayout.setOnClickListener(v -> {
            if (sabean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
            }
        });
        fViewBinding.doctorAvatar.setOnClickListener(v -> {
            if (sabean != null) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, sabean.getDoctorId());
                launchActivity(mActivity, InquiryDoctorDetailActivity.class, bundle);
            }
        });
        getTelbeRex();
    }

    /**
     * Loads the home online-inquiry card (position "homeNc") and fills its image and description
     * when the status is ok and data is present. Its button opens the internet hospital screen
     * when logged in, and login otherwise.
     */
    private void getNetworkInquiry() {
        RequestParams params = new RequestParams();
        params.add("position", "homeNc");
        SimpleResponseListener responseListener = new SimpleResponseListener() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                super.onErrorResponse(url, error);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                HomeNetworkInquiryBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, HomeNetworkInquiryBean.class);
                if(bean.isResponseOk()) {
                    if(bean.data!=null) {
                        ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(bean.data.photo), fViewBinding.inquiryLayout.image, R.drawable.icon_home_examination);
                        fViewBinding.inquiryLayout.description.setText(bean.data.description);
                    }
                }
            }
        };
        getRequest(ApiUrls.networkInquiryUrl, params, responseListener);

        fViewBinding.inquiryLayout.button.setOnClickListener(v ->{
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        });

    }

    /**
     * Pull-to-refresh reloads only the hospital name and section list, and redraws the section
     * pages if the adapter exists.
     */
    @Override
    public void refresh() {
        super.refresh();
        Log.d(TAG, "refresh: --------------");
        showHospitalInfo();
        getSectionList();
        if (mSectionsPagerAdapter != null)
            mSectionsPagerAdapter.refresh();

    }

    /**
     * Section-switch popup. It is a field so mBellaLiaCallback can dismiss it after a section
     * change.
     */
    CustomPopupWindow statePopupWindow;
    LinkedList<StateListInfo.SectionData> sectionLinkeList = new LinkedList<>();
    /**
     * Section choices from the server. They are replaced only on an ok response with data, so a
     * failed load keeps the previous list.
     */
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();

    /**
     * Nothing is requested without a token.
     */
    private void getSectionList() {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        getRequest(ApiUrls.sectionListUrl, params, new ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("Link", response);
                StateListInfo stateListInfo = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);

                if (stateListInfo.isResponseOk() && stateListInfo.data != null) {
                    sectionList.clear();
                    sectionList.addAll(stateListInfo.data);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Chooses where the check-report flow starts. Without login info it opens login.
     */
    private void getSeeDoctorCard() {
        final LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(mActivity, LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.add("motherId", loginInfo.getUserId());
        params.add("token", CommonUtil.getToken());
        getRequest(ApiUrls.patientCardsUrl, params, new ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                PartientCardResultInfo cardResult = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                if (cardResult.isResponseOk()) {
                    int size = cardResult.data.size();
                    // This test is true only when the list holds exactly one card. With one card,
                    // a user with no hospital id picks a hospital first; otherwise the report
                    // opens for that card. Zero or two or more cards open the card chooser, and
                    // its result returns under request code 1000.
                    if (size != 0 && size <= 1) {
                        if (TextUtils.isEmpty(loginInfo.getHospitalId())) {
                            launchActivity(mActivity, ChooseHospitalActivity.class);
                        } else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("hospitalId", cardResult.data.get(0).hospitalId);
                            bundle1.putString(getString(R.string.moduleName), "检查报告");
                            bundle1.putParcelable("text", cardResult.data.get(0));
                            launchActivity(mActivity, CheckTheReportActivity.class, bundle1);
                        }
                    } else {
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Fetches the shop link with a loading dialog. The response body is used as the URL itself,
     * with "?token=" and the current token appended. It opens in VoteWebActivity with the title
     * "商城" and the button hidden.
     */
    private void getShopUrl() {
        RequestParams params = new RequestParams();
        params.add("configKey", "shop");
        params.add("token", CommonUtil.getToken());
        HttpUtil.getWithDialog(ApiUrls.configUrl, params, mActivity, false, new ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // The server's message is preferred. A fixed failure toast covers errors without
                // one.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取商城链接失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("guanXi", response);
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "商城");

                bundle1.putBoolean("hidbtn", true);
                bundle1.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(mActivity, VoteWebActivity.class, bundle1);

            }
        });
    }

    /**
     * Any count above zero shows the group red dot. Zero or a negative count hides it.
     */
    private void updateGroupRedDot(int num) {
        if (num > 0) {
            fViewBinding.titleBar.groupRedDot.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.titleBar.groupRedDot.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a bottom edit popup prefilled with the nickname. Confirm dismisses it, trims the text,
     * saves it through saveMotherNme, and posts message 11 carrying the name in obj.
     */
    private void showEditPop(View view, String nickName) {
        edtpopWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                .setView(R.layout.layout_edit_view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style_down)
                .setBgDarkAlpha(0.5f)
                .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                    @Override
                    public void initView(View contentView, int layoutResId) {
                        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
                        TextView tv_comfirm = contentView.findViewById(R.id.tv_comfirm);
                        EditText edt_content = contentView.findViewById(R.id.edt_content);
                        edt_content.setText(nickName);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                edtpopWindow.dismiss();
                            }
                        });
                        tv_comfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                edtpopWindow.dismiss();
                                String motherName = edt_content.getText().toString().trim();
                                saveMotherNme(motherName);
                                Message message = mHandler.obtainMessage(11);
                                message.obj = motherName;
                                mHandler.sendMessage(message);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        edtpopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtpopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Posts the new mother name when a non-empty token exists, and shows a wrong-parameter toast
     * otherwise. On an ok response the cached user info and login info are both renamed, whichever
     * of them exist.
     */
    private void saveMotherNme(final String motherName) {
        final String token = CommonUtil.getToken();
        if (token != null && token.length() > 0) {
            RequestParams params = new RequestParams();
            params.add("motherName", motherName);

            params.add("token", token);

            postRequest(ApiUrls.updateMotherUrl, params,
                    new ResultCallback() {
                        @Override
                        public void onResponse(String url, String response) {

                            ResultInfo info = new JsonParser(response)
                                    .parse(ResultInfo.class);
                            if (info.isResponseOk()) {
                                if (CommonUtil.getUserInfo() != null) {
                                    CommonUtil.getUserInfo().getMothersData().setMotherName(motherName.toString().trim());
                                }
                                if (CommonUtil.getLoginInfo() != null)
                                    CommonUtil.getLoginInfo().setName(motherName.toString().trim());
                            }
                        }

                        @Override
                        public void onErrorResponse(String url,
                                                    RequestError error) {

                        }
                    });

        } else {
            showToast(R.string.wrongpara);
        }
    }

    /**
     * Posts the chosen section and sectionId with the current mother name, which is needed when it
     * exists in the cached user info. mBabeStateCallback reloads the mother data when the status
     * is "200".
     */
    private void upDataBabyState(StateListInfo.SectionData sectionData) {
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
            params.add("motherName", CommonUtil.getUserInfo().getMothersData().getMotherName());
        }
        params.add("section", sectionData.section);
        params.add("sectionId", sectionData.sectionId);
        postRequest(ApiUrls.updateMotherUrl, params, mBabeStateCallback);
    }

    /**
     * Requests the first page of ten recommended items in category 3 for the school carousel. A
     * token is added only when present. Empty or "null" bodies are skipped, and ok results with
     * data go to fillLunBoData.
     */
    private void getTelbeRex() {
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.add("token", CommonUtil.getToken());
        }
        params.addInt("recommend", 1);
        params.addInt("catagory", 3);
        params.addInt("pageNo", 1);
        params.addInt("pageSize", 10);
        HttpUtil.get(ApiUrls.telbeRexUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    BaseResult<List<SchoolClassInfoBean>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
                    }.getType());
                    if (baseResult != null && baseResult.isResponseOk()) {
                        if (baseResult.data != null) {
                            fillLunBoData( baseResult.data);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Starts a fresh single-thread timer that runs BannerAutoScrollTask after 6 s and then every 6
     * s. Any earlier timer is shut down first, so repeated banner loads do not stack timers.
     */
    private void vpChangeTask() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new BannerAutoScrollTask(), 6, 6,
                TimeUnit.SECONDS);
    }

    /**
     * Runs on the timer thread. It advances the shared index, wraps past the last indicator, and
     * asks the main-looper handler to move the pager.
     */
    private class BannerAutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Example with three indicators: 0 becomes 1, then 2, then 3 is past the last child
            // and wraps back to 0.
            what.getAndSet(what.get() + 1);
            if (what.get() > fViewBinding.bannerIndicator.getChildCount() - 1) {
                what.getAndSet(0);
            }
            // A plain obtainMessage has what 0, which the handler routes to its default branch to
            // step both carousels.
            mHandler.obtainMessage().sendToTarget();
        }
    }


    /**
     * Copies the school items and, if the fragment is still attached, builds one tappable image
     * per item that opens its detail by id. The carousel shows when at least one image exists and
     * hides otherwise.
     */
    private void fillLunBoData( List<SchoolClassInfoBean> data) {
        VideoInfoList.clear();
        VideoInfoList.addAll(data);
        if(mActivity==null)
            return;
        mL_views = new ArrayList<View>();
        for(int i=0;i<VideoInfoList.size();i++){
            com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(
                    0.0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
            ImageView imageview = new ImageView(MinoVioApplication.appContext);
            imageview.setScaleType(ScaleType.FIT_XY);
            final SchoolClassInfoBean item = VideoInfoList.get(i);
            ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(item.logoFile.miniImageUrl), imageview, R.drawable.placeholder);
            imageview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",item.id);
                    launchActivity(mActivity,TelberexDetailActivity.class,bundle);
                }
            });
            mL_views.add(imageview);
        }
        if(mL_views.size()>0){
            fViewBinding.telbeRexLayout.container.setVisibility(View.VISIBLE);
            // Up to three pages on each side stay built, so the scale transformer can draw the
            // neighbours beside the current page.
            fViewBinding.telbeRexLayout.pager.setOffscreenPageLimit(3);
            fViewBinding.telbeRexLayout.pager.setPageTransformer(false, new ScalePageTransformer());
            ListPagerAdapter adapter = new ListPagerAdapter(
                    mL_views);
            fViewBinding.telbeRexLayout.pager.setAdapter(adapter);
            fViewBinding.telbeRexLayout.pager.addOnPageChangeListener(new PageIndicatorListener(null, fViewBinding.telbeRexLayout.pager));
            fViewBinding.telbeRexLayout.pager.setCurrentItem(0, false);
        }else
            fViewBinding.telbeRexLayout.container.setVisibility(View.GONE);

    }


    /**
     * Shows the ad button when the ad has a photo. It also opens the full-screen ad, unless the
     * photo URL equals the one stored under keyAdUrl, in which case no activity opens. A missing,
     * empty or "null" photo leaves the button hidden.
     */
    private void fillAdvertsementData(String response) {
        advertisement = MinoVioApplication.getInstance().getGson().fromJson(response, AdHome.class);
        if (advertisement != null) {
            AdHome.ADData ads=advertisement.data;
            if (ads==null||TextUtils.isEmpty(ads.photo)||"null".equals(ads.photo)){
                return;
            }
                fViewBinding.titleBar.adButton.setVisibility(View.VISIBLE);
            String url = advertisement != null && !ViewHelper.nullToEmpty(advertisement.data.photo).isEmpty() ?
                    advertisement.data.photo : "";
            String prefUrl = SharedPrefUtils.getPrefs().getString(AppConstants.keyAdUrl, "");
            if (TextUtils.equals(url, prefUrl)) {
                return;
            }
            Intent intent = new Intent(mActivity, HomeADActivity.class);
            // The ad is passed as JSON so the ad screen can rebuild the same AdHome.
            intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson().toJson(advertisement));
            mActivity.startActivity(intent);
            // keyFirstAccess is set to false once the ad screen has been opened.
            SharedPrefUtils.putValue(mActivity, AppConstants.keyFirstAccess, false);
            mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
    }

    /**
     * Shows any server error message as a toast. On ok data, hands the marquee list to
     * initFlowView on the UI thread.
     */
    private final ResultCallback mMarqueeListCallback = new ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());

        }

        @Override
        public void onResponse(String url, String response) {
            final MarqueeResultInfo result = new JsonParser(response).parse(MarqueeResultInfo.class);

            if (result.getMarqueeData() != null && result.isResponseOk()) {
                ThreadUtil.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        initFlowView(result.getMarqueeData());
                    }
                });
            }
        }
    };

    /**
     * Current banner index. It is written by the timer thread and the page listener, and read by
     * the handler, so it is atomic.
     */
    private AtomicInteger what = new AtomicInteger(0);
    private int lastY = 0;
    /**
     * Bound to the main looper so timer and receiver messages touch views on the UI thread. 12 is
     * ignored and 101 refreshes the tools grid. Every other code, including 0 from the timer,
     * steps the banner to what and the school carousel by one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    break;
                case 101:
                    if (toolsAdapter != null) {
                        toolsAdapter.notifyDataSetChanged();
                    }
                    break;
                default:

                    fViewBinding.bannerPager.setAnimationCacheEnabled(false);
                    fViewBinding.bannerPager.setCurrentItem(what.get());
                    // The school carousel steps forward by one and wraps by the adapter's page
                    // count. For example, with 3 pages, item 2 goes to 0. An empty pager is left
                    // alone.
                    if(fViewBinding.telbeRexLayout.pager!=null&&fViewBinding.telbeRexLayout.pager.getAdapter()!=null&&fViewBinding.telbeRexLayout.pager.getAdapter().getCount()>0)
                        fViewBinding.telbeRexLayout.pager.setCurrentItem((fViewBinding.telbeRexLayout.pager.getCurrentItem() + 1) % fViewBinding.telbeRexLayout.pager.getAdapter().getCount());
                    break;
            }
        }
    };

    /**
     * Sets up the horizontal life-service list and sends taps on the title bar, center menu, cards
     * and buttons to this fragment's onClick. The circle entry is hidden in limited mode.
     */
    public void initViews(View layout) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        fViewBinding.lifeServiceLayout.list.setLayoutManager(mLayoutManager);
        lsAdapter = new LifeServiceAdapter(mActivity, 1);
        fViewBinding.lifeServiceLayout.list.setAdapter(lsAdapter);
        // Spacing is one fortieth of the screen width on each side. For example, 1080 px gives 27
        // px.
        ColorDividerDecoration decoration = new ColorDividerDecoration(0, screenWidth / 40, screenWidth / 40, screenWidth / 40);
        decoration.setIncludeEdge(true);
        fViewBinding.lifeServiceLayout.list.addItemDecoration(decoration);
        fViewBinding.centerMenu.storyTitle.setText("睡前故事");

        fViewBinding.doctorsLayout.moreButton.setOnClickListener(this);
        fViewBinding.titleBar.adButton.setOnClickListener(this);
        fViewBinding.expertsLayout.moreButton.setOnClickListener(this);
        fViewBinding.titleBar.sectionSwitch.setOnClickListener(this);
        fViewBinding.hotKnowledgeLayout.setOnClickListener(this);
        fViewBinding.titleBar.messageButton.setOnClickListener(this);
        fViewBinding.centerMenu.circleEntry.setOnClickListener(this);
        fViewBinding.centerMenu.expertsSayEntry.setOnClickListener(this);
        fViewBinding.centerMenu.hotKnowledgeEntry.setOnClickListener(this);
        fViewBinding.centerMenu.musicEntry.setOnClickListener(this);
        fViewBinding.centerMenu.doctorListEntry.setOnClickListener(this);
        fViewBinding.centerMenu.freeDoctorEntry.setOnClickListener(this);
        fViewBinding.centerMenu.quickInquiryEntry.setOnClickListener(this);
        fViewBinding.centerMenu.reportEntry.setOnClickListener(this);
        fViewBinding.centerMenu.expertSayText.setOnClickListener(this);
        fViewBinding.centerMenu.hotKnowledgeText.setOnClickListener(this);
        fViewBinding.centerMenu.musicName.setOnClickListener(this);
        fViewBinding.lettersLayout.moreButton.setOnClickListener(this);
        fViewBinding.lifeServiceLayout.moreButton.setOnClickListener(this);
        fViewBinding.hospitalLayout.container.setOnClickListener(this);
        fViewBinding.hotKnowledgeMore.setOnClickListener(this);
        fViewBinding.nextInspectionButton.setOnClickListener(this);
        fViewBinding.milestoneButton.setOnClickListener(this);
        fViewBinding.vaccineButton.setOnClickListener(this);
        fViewBinding.checkupButton.setOnClickListener(this);
        fViewBinding.birthInfoButton.setOnClickListener(this);
        fViewBinding.musicCard.storyMore.setOnClickListener(this);
        fViewBinding.musicCard.playButton.setOnClickListener(this);
        fViewBinding.titleBar.titleRightButton.setOnClickListener(this);
        fViewBinding.titleBar.loginButton.setOnClickListener(this);
        fViewBinding.interactLayout.setOnClickListener(this);
        fViewBinding.interactMore.setOnClickListener(this);
        fViewBinding.videoLayout.setOnClickListener(this);
        fViewBinding.videoMore.setOnClickListener(this);
        fViewBinding.shopButton.setOnClickListener(this);
        if (AppConfig.limitedMode) {
            fViewBinding.centerMenu.circleEntry.setVisibility(View.GONE);
        } else {
            fViewBinding.centerMenu.circleEntry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fViewBinding.todayMustList.setFocusable(false);
    }

    /**
     * Identifies the tapped view by reference against the binding. The shared bundle and intent
     * are scratch objects used by only some branches.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        if (v == fViewBinding.hotKnowledgeLayout) {
            bundle.putString("title", hotTitle);
            bundle.putString("title_id", hotKnowledgeId);
            launchActivity(v.getContext(), HotKnowledgeDetailActivity.class, bundle);
        }
        else if (v == fViewBinding.titleBar.messageButton) {
            // Without a token, login opens for result 300. onActivityResult then opens the message
            // center if login succeeded.
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, MsgCenterActivity.class);
            } else {
                launchActivityForResult(mActivity, LoginActivity.class, 300);
            }
        } else if (v == fViewBinding.telbeRexMore) {
            bundle.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        }
        else if (v == fViewBinding.expertsLayout.moreButton) {
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (v == fViewBinding.musicCard.storyMore) {
            bundle.putBoolean("storyFlag", true);
            bundle.putInt(getString(R.string.ATFragmentIndex), 0);

            launchActivity(mActivity, MusicSplashActivity.class, bundle);
        } else if(v==fViewBinding.musicCard.playButton){
            if (mRecommadnDataInfo != null && mRecommadnDataInfo.getmRecommendMusicData() != null) {
            intent.setClass(mActivity, AntenatalTrainingActivity.class);
            bundle.putBoolean("storyFlag", true);
            bundle.putInt(mActivity.getString(R.string.ATFragmentIndex), 2);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
                EventBus.getDefault().postSticky(PlayListItem.merge(mRecommadnDataInfo.getmRecommendMusicData()), "changePlaylistItem");
            } else {
                showToast("信息未加载成功请检查网络");
            }
        } else if (v == fViewBinding.titleBar.loginButton) {

            launchActivity(mActivity, LoginActivity.class);
        } else if (v == fViewBinding.hotKnowledgeMore) {
            bundle.putString("title", "热门知识");
            launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
        }
        else if (v == fViewBinding.checkupButton) {

            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyTijianActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        }
        else if (v == fViewBinding.vaccineButton) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyVaccineActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        }
        else if (v == fViewBinding.milestoneButton) {
            launchActivity(mActivity, BabyMilestoneActivity.class);
        } else if (v == fViewBinding.nextInspectionButton) {
            // Opening the inspection-time screen needs a token. The view id and flag 1 are passed,
            // plus sectionId once mother data is known.
            if (CommonUtil.getToken() != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("text", R.id.tv_next_inspection);
                bundle2.putInt(mActivity.getString(R.string.home2SetPregExamTime), 1);

                if (mothersData != null) {
                    bundle2.putString("sectionId", mothersData.sectionId);
                }
                launchActivity(mActivity, SetPregExamTimeActivity.class, bundle2);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (v == fViewBinding.birthInfoButton) {
            launchActivity(mActivity, BabyBirthInformationActivity.class);
        }

        else if (v == fViewBinding.interactLayout) {
            // The interaction item type decides the screen: "lss" opens the live screen, anything
            // else the consult screen.
            if (homeZhuanjiaInteractBean != null) {
                Intent intent1 = new Intent();
                if ("lss".equals(homeZhuanjiaInteractBean.type)) {
                    intent1.setClass(mActivity, InteractiveLiveActivity.class);
                } else {
                    intent1.setClass(mActivity, DoctorConsultActicity.class);
                }
                intent1.putExtra("id", homeZhuanjiaInteractBean.id);
                startActivity(intent1);
            } else {
                showToast("请耐心等待加载");
            }

        } else if (v == fViewBinding.interactMore) {
            launchActivity(mActivity, InteractiveListActivity.class);
        }
        else if (v == fViewBinding.videoLayout) {
            if (homeVideoBean != null) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("id", homeVideoBean.id);
                launchActivity(mActivity, VideoOnDemandDetailsActivity.class, bundle1);
            } else {
                showToast("请耐心等待加载");
            }

        } else if (v == fViewBinding.videoMore) {
            launchActivity(mActivity, VideoListActivity.class);
        } else if (v == fViewBinding.shopButton) {
            getShopUrl();
        } else if (v == fViewBinding.hospitalLayout.container) {
            bundle.putString("style", "selectHospital");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.doctorsLayout.moreButton) {
            Bundle bundle1 = new Bundle();
            bundle1.putString(AppConstants.keyHomeTodayDoctor, "homeRecommendAndSort");
            launchActivity(mActivity, InquiryDoctorListActivity.class, bundle1);
        } else if (v == fViewBinding.titleBar.adButton) {
            bundle.putString("style", "adList");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.answerMore) {
            launchActivity(mActivity, ShareAnswerListActivity.class);
        } else if (v == fViewBinding.centerMenu.circleEntry) {
            if (mChangeHomeSelect != null) {
                mChangeHomeSelect.changgeHomeTable(2);
            }
        } else if (v == fViewBinding.centerMenu.expertsSayEntry) {
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (v == fViewBinding.centerMenu.hotKnowledgeEntry) {
            bundle.putString("title", "热门知识");
            launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
        } else if (v == fViewBinding.centerMenu.musicEntry) {
            bundle.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, bundle);
        } else if (v == fViewBinding.centerMenu.doctorListEntry) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (v == fViewBinding.centerMenu.freeDoctorEntry) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("key_free_doctor", "1");
            launchActivity(mActivity, InquiryDoctorListActivity.class, bundle1);
        } else if (v == fViewBinding.centerMenu.quickInquiryEntry) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (v == fViewBinding.centerMenu.reportEntry) {
            bundle.putInt("StatusBarColor", -1);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.centerMenu.expertSayText) {
            // The tag holds the expert talk id written by fullRecommendExpertsSay. Until then the
            // tap does nothing.
            if (fViewBinding.centerMenu.expertSayText.getTag() != null) {
                bundle.putString("id", fViewBinding.centerMenu.expertSayText.getTag().toString());
                launchActivity(mActivity, ExpertsSayLetterDetailActivity.class, bundle);
            }
        } else if (v == fViewBinding.centerMenu.hotKnowledgeText) {
            bundle.putString("title", hotTitle);
            bundle.putString("title_id", hotKnowledgeId);
            launchActivity(mActivity, HotKnowledgeDetailActivity.class, bundle);
        } else if (v == fViewBinding.centerMenu.musicName) {
            // With the recommended music loaded, that item opens directly at index 2. Otherwise
            // the music splash opens at index 0.
            if (mRecommadnDataInfo != null && mRecommadnDataInfo.getmRecommendMusicData() != null) {
                bundle.putBoolean("NoticemusicFlag", true);
                bundle.putString("noticeId", mRecommadnDataInfo.getmRecommendMusicData().id);
                bundle.putInt(mActivity.getString(R.string.ATFragmentIndex), 2);
                launchActivity(mActivity, AntenatalTrainingActivity.class, bundle);
            } else {
                bundle.putInt(getString(R.string.ATFragmentIndex), 0);
                launchActivity(mActivity, MusicSplashActivity.class, bundle);
            }
        } else if (v == fViewBinding.lettersLayout.moreButton) {
            if (mPresenter != null)
                mPresenter.openHomeTab();
        } else if (v == fViewBinding.lifeServiceLayout.moreButton) {
            if (mPresenter != null) {
                mPresenter.openMoreServices();
            }
        } else if (v == fViewBinding.titleBar.sectionSwitch) {
            statePopupWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                    .setView(R.layout.state_list_pw)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener(new StatePopupInit(this, bundle))
                    .setOutsideTouchable(true)
                    .create();
            statePopupWindow.showAsDropDown(v);
        } else if (v == fViewBinding.vipButton) {
            CommonUtil.StartVipWebPage(mActivity);
        }
    }



    /**
     * Records that the user listened to or shared an answer. The title is the answer content, the
     * module is quickInterrogation, and presenter is added only for a non-empty doctor name. The
     * response is not used.
     */
    public void saveShareaAnswer(String token, String quickInterrogationId, int theWay, String content, String doctorName) {
        final RequestParams params = new RequestParams();
        params.add("token", token);
        params.add("recordId", quickInterrogationId);
        params.addInt("theWay", theWay);
        params.add("title", content);
        params.add("module", "quickInterrogation");
        if(!TextUtils.isEmpty(doctorName))
            params.add("presenter", doctorName);
        HttpUtil.post(ApiUrls.saveShareUrl, params, mActivity, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Loads the server's tool list for period 3, with a token when logged in. The body is a bare
     * JSON array that initToolsData filters against the local catalogue.
     */
    private void getToolsList() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.add("token", CommonUtil.getToken());
        }
        params.add("period","3");
        HttpUtil.getWithParamsSimple(ApiUrls.toolsListUrl , params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                System.out.print("response=" + response);
                List<ToolsClassifyBean> tools = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<ToolsClassifyBean>>() {
                }.getType());
                initToolsData(tools);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }

    /**
     * Pairs each name with the icon at the same index and numbers the codes from 1. For example,
     * items[0] becomes code "1" and items[4] code "5". ids must be at least as long as items, or
     * indexing throws.
     */
    private void initArrays(int[] ids, String[] items, List<ToolClassifyGvItemBean> arrays) {
        arrays.clear();
        for (int i = 0; i < items.length; i++) {
            ToolClassifyGvItemBean item = new ToolClassifyGvItemBean(ids[i], items[i], (i + 1) + "", 0);
            arrays.add(item);
        }
    }

    /**
     * Rebuilds the local catalogue, keeps only server tools of period 3 whose code exists in it,
     * and adds an add-tool entry at the end. The grid then follows the server's tool order rather
     * than the catalogue's.
     */
    private void initToolsData(List<ToolsClassifyBean> tools) {
        array_show.clear();
        initArrays(new int[]{R.drawable.btn_mall, R.drawable.btn_doctor, R.drawable.btn_outpatient_service,
                R.drawable.btn_quick_interrogation, R.drawable.btn_advice_h, R.drawable.btn_inquiry,
                R.drawable.btn_period_h, R.drawable.icon_diagnosis, R.drawable.btn_video_h, R.drawable.btn_experts_h,
                R.drawable.btn_question_h, R.drawable.btn_mall, R.drawable.icon_record_home,
                R.drawable.btn_outpatient_service, R.mipmap.btn_music, R.drawable.btn_quick_interrogation,
                R.drawable.btn_report, R.mipmap.btn_report, R.drawable.btn_inquiry, R.mipmap.btn_report_read_h,
                R.drawable.btn_eat, R.drawable.btn_do, R.drawable.icon_diagnosis, R.drawable.btn_doctor,
                R.drawable.btn_video_h, R.mipmap.btn_archives_home, R.drawable.btn_experts_h, R.drawable.btn_mall,
                R.drawable.btn_doctor, R.drawable.btn_outpatient_service, R.drawable.btn_quick_interrogation,
                R.drawable.btn_inquiry, R.drawable.btn_milestone_h, R.drawable.btn_baby_archives_h,
                R.drawable.btn_medical_time_h, R.drawable.btn_vaccine_time, R.drawable.btn_question_h,
                R.drawable.btn_eat, R.drawable.btn_do, R.drawable.btn_video_h, R.drawable.btn_story_h,
                R.drawable.icon_diagnosis, R.drawable.btn_experts_h, R.mipmap.btn_b, R.mipmap.btn_knowledge,
                R.mipmap.btn_knowledge, R.mipmap.btn_knowledge, R.mipmap.btn_special_network,
                R.mipmap.btn_special_network, R.mipmap.btn_special_network, R.mipmap.btn_free_clinic,
                R.mipmap.btn_free_clinic, R.mipmap.btn_free_clinic, R.mipmap.btn_points, R.mipmap.btn_points,
                R.mipmap.btn_points, R.mipmap.btn_experts, R.mipmap.btn_experts, R.mipmap.btn_experts,
                R.mipmap.btn_weight, R.mipmap.btn_height, R.mipmap.btn_medical_records, R.mipmap.btn_will_know,
                R.mipmap.btn_medical_records, R.mipmap.btn_assessment, R.mipmap.tools_icon_blood_sugar},
                mActivity.getResources().getStringArray(R.array.toolNewClassify), array_all);
        ToolClassifyGvItemBean parentingRecord = new ToolClassifyGvItemBean(R.mipmap.btn_parenting_home, "育儿记录", "71", 0);
        ToolClassifyGvItemBean maternityPackage = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "待产包", "72", 0);
        ToolClassifyGvItemBean diabetes = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "糖尿病", "73", 0);
        new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "76", 0);
        ToolClassifyGvItemBean myReport = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "80", 0);
        ToolClassifyGvItemBean healthHandbook = new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "81", 0);
        // Five extra tools carry fixed codes 71, 72, 73, 80 and 81 that onItemClickintent handles.
        array_all.add(parentingRecord);
        array_all.add(maternityPackage);
        array_all.add(diabetes);
        array_all.add(myReport);
        array_all.add(healthHandbook);
        for (ToolsClassifyBean tool : tools) {
            // Tool "17" is never shown; in limited mode a fixed set of codes is hidden too.
            if (TextUtils.equals("17", tool.getCode()) || AppConfig.limitedMode && ImmutableLists.toImmutableList(new String[]{"2", "3",
                    "6", "8", "14", "19", "23", "24", "29", "30", "32", "42", "48", "49", "50", "51", "52", "53"})
                    .contains(tool.getCode())) {
                continue;
            }
            // Only the first catalogue entry with a matching code is added, because of the break.
            // A server code with no catalogue entry adds nothing.
            for (int i = 0; i < array_all.size(); i++) {
                if (TextUtils.equals(tool.getPeriod(), "3")
                        && TextUtils.equals(tool.getCode(), array_all.get(i).code)) {
                    array_show.add(array_all.get(i));
                    break;
                }
            }
        }
        // Code "0" is caught by the grid listener in initToolView and opens the tool
        // classification screen instead of onItemClickintent.
        ToolClassifyGvItemBean addTool = new ToolClassifyGvItemBean(R.mipmap.btn_add_red, "添加工具", "0", 0);
        array_show.add(addTool);
        toolsAdapter.setData(array_show);
    }

    /**
     * Maps a tool code to its destination. Several codes lead to the same screen, and some are
     * gated on login. Codes with no branch, and "70", do nothing.
     */
    private void onItemClickintent(ToolClassifyGvItemBean info) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals("1", info.code)) {
            getShopUrl();
        } else if (TextUtils.equals("2", info.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("3", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("4", info.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("5", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, DoctorsAdviceActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("6", info.code)) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("7", info.code)) {
            if (CommonUtil.getToken() != null) {
                // Code 7 opens the calendar only when a baby state is cached and the stored state
                // is "3". Otherwise it shows the not-set toast.
                if (ConfigCache.get("key_babe_state") != null
                        && "3".equals(SharedPrefUtils.getPrefs().getString("key_babe_state", ""))) {
                    launchActivity(mActivity, MenstruationCalendarActivity.class);
                } else {
                    showToast(getString(R.string.notSetMenstruation));
                }
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("8", info.code)) {
            CommonUtil.StartYuYueGuaHaoPage(mActivity, "", "");
        } else if (TextUtils.equals("9", info.code)) {
            bundle.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (TextUtils.equals("10", info.code)) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("11", info.code)) {
            launchActivity(mActivity, PreQuestAnswerActivity.class);
        } else if (TextUtils.equals("12", info.code)) {
            getShopUrl();
        } else if (TextUtils.equals("13", info.code)) {
            launchActivity(mActivity, DeviceActivity.class);
        } else if (TextUtils.equals("14", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("15", info.code)) {
            bundle.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, bundle);
        } else if (TextUtils.equals("16", info.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("17", info.code)) {
            // getToken opens login by itself when no login info exists, so this branch needs no
            // else.
            if (getToken() != null) {
                SharedPrefUtils.putValue(MinoVioApplication.appContext, "key_check_notice_un_read_num", -1);
                bundle.putInt("StatusBarColor", -1);
                bundle.putBoolean("tomine", true);
                launchActivity(mActivity, ReportHomeActivity.class, bundle);
            }
        } else if (TextUtils.equals("18", info.code)) {
            launchActivity(mActivity, PrenatalPregnancyActivity.class);
        } else if (TextUtils.equals("19", info.code)) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("20", info.code)) {
            bundle.putInt("StatusBarColor", -1);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("21", info.code)) {
            bundle.putInt("title_id", R.string.eatable);
            launchActivity(mActivity, EatableActivity.class, bundle);
        } else if (TextUtils.equals("22", info.code)) {
            bundle.putInt("title_id", R.string.doable);
            launchActivity(mActivity, DoableActivity.class, bundle);
        } else if (TextUtils.equals("23", info.code)) {
            CommonUtil.StartYuYueGuaHaoPage(mActivity, "", "");
        } else if (TextUtils.equals("24", info.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("25", info.code)) {
            bundle.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (TextUtils.equals("26", info.code)) {
            launchActivity(mActivity, HealthFileManagementActivity.class);
        } else if (TextUtils.equals("27", info.code)) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("28", info.code)) {
            getShopUrl();
        } else if (TextUtils.equals("29", info.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("30", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("31", info.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("32", info.code)) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("33", info.code)) {
            launchActivity(mActivity, BabyMilestoneActivity.class);
        } else if (TextUtils.equals("34", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyRecordActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("35", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyTijianActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("36", info.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyVaccineActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("37", info.code)) {
            bundle.putInt("title_id", R.string.preAnswerTitlte);
            launchActivity(mActivity, PreQuestAnswerActivity.class, bundle);
        } else if (TextUtils.equals("38", info.code)) {
            bundle.putInt("title_id", R.string.eatable);
            launchActivity(mActivity, EatableActivity.class, bundle);
        } else if (TextUtils.equals("39", info.code)) {
            bundle.putInt("title_id", R.string.doable);
            launchActivity(mActivity, DoableActivity.class, bundle);
        } else if (TextUtils.equals("40", info.code)) {
            bundle.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (TextUtils.equals("41", info.code)) {
            bundle.putInt(getString(R.string.ATFragmentIndex), 1);
            bundle.putBoolean("storyFlag", true);
            launchActivity(mActivity, MusicSplashActivity.class, bundle);
        } else if (TextUtils.equals("42", info.code)) {
            CommonUtil.StartYuYueGuaHaoPage(mActivity, "", "");
        } else if (TextUtils.equals("43", info.code)) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("44", info.code)) {
            launchActivity(mActivity, LearnBultrasoundActivity.class);
        } else if (TextUtils.equals("45", info.code) || TextUtils.equals("46", info.code)
                || TextUtils.equals("47", info.code)) {
            launchActivity(mActivity, KnowledgeWikipediaActivity.class);
        } else if (TextUtils.equals("48", info.code) || TextUtils.equals("49", info.code)
                || TextUtils.equals("50", info.code)) {
            if (mChangeHomeSelect != null) {
                mChangeHomeSelect.changgeHomeTable(2);
            }
        } else if (TextUtils.equals("51", info.code) || TextUtils.equals("52", info.code)
                || TextUtils.equals("53", info.code)) {
            bundle.putString("key_free_doctor", "1");
            launchActivity(mActivity, InquiryDoctorListActivity.class, bundle);
        } else if (TextUtils.equals("54", info.code) || TextUtils.equals("55", info.code)
                || TextUtils.equals("56", info.code)) {
            launchActivity(mActivity, ShareAnswerListActivity.class);
        } else if (TextUtils.equals("57", info.code) || TextUtils.equals("58", info.code)
                || TextUtils.equals("59", info.code)) {
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (TextUtils.equals("60", info.code)) {
            bundle.putInt("type", 1);
            launchActivity(mActivity, PregnantBabyWeightHeight.class, bundle);
        } else if (TextUtils.equals("61", info.code)) {
            bundle.putInt("type", 0);
            launchActivity(mActivity, PregnantBabyWeightHeight.class, bundle);
        } else if (TextUtils.equals("62", info.code)) {
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("63", info.code)) {
            launchActivity(mActivity, NoticePerWeekActivity.class);
        } else if (TextUtils.equals("64", info.code)) {
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("65", info.code)) {
            showToast("只能在孕期使用");
        } else if (TextUtils.equals("66", info.code)) {
            // HttpUtil.prepare is called with the activity before the blood-sugar screen opens.
            HttpUtil.prepare(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (TextUtils.equals("70", info.code)) {
            // no action for this tool
        } else if (TextUtils.equals("71", info.code)) {
            launchActivity(mActivity, ChildToolsActivity.class);
        } else if (TextUtils.equals("72", info.code)) {
            showToast("只能在孕期使用");
        } else if (TextUtils.equals("73", info.code)) {
            showToast("只能在孕期使用");
        } else if (TextUtils.equals("76", info.code)) {
            launchActivity(mActivity, ConsultListActivity.class);
        } else if (TextUtils.equals("80", info.code)) {
            Bundle bundle1 = new Bundle();
            bundle1.putInt("StatusBarColor", -1);
            bundle1.putBoolean("tomine", true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle1);
        } else if (TextUtils.equals("81", info.code)) {
            getCurrentManual();
        }
    }

    /**
     * Positions the section pager with initBellaLia and loads the marquee. It then fills the baby
     * card either from server mother data or from values cached in preferences, requests hot
     * knowledge and today-must, and finally requests the home video.
     */
    private void getRequestInfos(String token) {
        Log.d(TAG, "getRequestInfos: -----------");
        RequestParams params = new RequestParams().add("model", "mom");
        if (!TextUtils.isEmpty(token) && !TextUtils.equals("null", token)) {
            params.add("token", token);
        }
        initBellaLia();
        // The token is sent only when it is non-empty and not the text "null".
        HttpUtil.get(ApiUrls.marqueeUrl, params, mActivity, mMarqueeListCallback);
        mothersResultInfo = CommonUtil.getUserInfo();

        String babyState = "今天出生";
        if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null) {
            mothersData = mothersResultInfo.getMothersData();
            getRequest(ApiUrls.hotKnowledgeUrl, new RequestParams().add("type", "2"), mHotKnowledgeCallback);
            String timeFormatStr = CommonUtil.getTimeFormat(mothersData.birthday);
            getRequest(ApiUrls.todayMustUrl, new RequestParams().add("birthday", timeFormatStr), mHomeToadaMustCallback);
            if (!ViewHelper.isEmptyString(mothersData.babyHeight)) {
                fViewBinding.babyHeight.setText(mothersData.babyHeight);
            }else {
                fViewBinding.babyHeight.setText("暂无信息");
            }
            if (!ViewHelper.nullToEmpty(mothersData.babyWeight).isEmpty()) {
                fViewBinding.babyWeight.setText(mothersData.babyWeight);
            }else {
                fViewBinding.babyWeight.setText("暂无信息");
            }

            if (!ViewHelper.nullToEmpty(mothersData.babyNextRemind).isEmpty()) {
                String timeFormat = CommonUtil.formatHasDayTime(mothersData.babyNextRemind);
                fViewBinding.babyNextRemind.setText(timeFormat);
            }else {
                fViewBinding.babyNextRemind.setText("暂无信息");
            }

            if (!ViewHelper.nullToEmpty(mothersData.nextBabyCheckDate).isEmpty()) {

                fViewBinding.nextCheckText.setText(String.format(mActivity.getResources().getString(R.string.nextTijianTime_), "体检", DateFormatTool.parseStr(mothersData.nextBabyCheckDate, "yyyy-MM-dd", "yyyy年MM月dd日")));
            }else {
                fViewBinding.nextCheckText.setText("");
            }

            if (!ViewHelper.nullToEmpty(mothersData.nextBabyVaccineDate).isEmpty()) {
                fViewBinding.nextVaccineText.setText(String.format(mActivity.getResources().getString(R.string.nextTijianTime_), "疫苗", DateFormatTool.parseStr(mothersData.nextBabyVaccineDate, "yyyy-MM-dd", "yyyy年MM月dd日")));
            }else {
                fViewBinding.nextVaccineText.setText("");
            }

            if (ViewHelper.nullToEmpty(mothersData.babyAge).isEmpty()) {
                // An empty babyAge returns here. That skips the age text, the preference writes
                // and the home video request below.
                return;
            }
            // babyAge is "years:months:days". "0:0:0" gives the born-today text, "0:0:5" gives
            // "5天", "0:3:2" gives "3个月+2天", "1:0:4" gives "1岁4天", and "1:2:3" gives "1岁2个月+3天".
            String[] babyAges = mothersData.babyAge.split(":");
            if ("0".equals(babyAges[0])) {
                if ("0".equals(babyAges[1])) {
                    babyState = "0".equals(babyAges[2]) ? "今天出生" : babyAges[2] + "天";
                } else {
                    babyState = babyAges[1] + "个月+" + babyAges[2] + "天";
                }
            } else {
                if ("0".equals(babyAges[1])) {
                    babyState = babyAges[0] + "岁" + babyAges[2] + "天";
                } else {
                    babyState = babyAges[0] + "岁" + babyAges[1] + "个月+" + babyAges[2] + "天";
                }
            }
            fViewBinding.babyAge.setText(babyState);

            // These cached texts feed the branch below when no user info is stored.
            SharedPrefUtils.putValue(mActivity, mActivity.getString(R.string.ParentingPeriodSetAge), fViewBinding.babyAge.getText().toString());
            SharedPrefUtils.putValue(mActivity, mActivity.getString(R.string.ParentingPeriodSetStature), fViewBinding.babyHeight.getText().toString());
            SharedPrefUtils.putValue(mActivity, mActivity.getString(R.string.ParentingPeriodSetWeight), fViewBinding.babyWeight.getText().toString());
            SharedPrefUtils.putValue(mActivity, mActivity.getString(R.string.ParentingPeriodSetNextRemind), fViewBinding.babyNextRemind.getText().toString());
        } else {
            String Age = SharedPrefUtils.getPrefs().getString(mActivity.getString(R.string.ParentingPeriodSetAge), "");
            String BabyStature = SharedPrefUtils.getPrefs().getString(mActivity.getString(R.string.ParentingPeriodSetStature), "");
            String BabyWeight = SharedPrefUtils.getPrefs().getString(mActivity.getString(R.string.ParentingPeriodSetWeight), "");
            String NextRemind = SharedPrefUtils.getPrefs().getString(mActivity.getString(R.string.ParentingPeriodSetNextRemind), "");
            String birthday = SharedPrefUtils.getPrefs().getString("key_brith", "");
            // Without a cached age, one is computed from the stored birthday. A missing value or
            // one shorter than 10 characters uses today, which gives 0 days and the born-today
            // text.
            if (Age.isEmpty()) {
                if (ViewHelper.nullToEmpty(birthday).isEmpty()||birthday.length()<10) {
                    birthday = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
                }
                int nextBabyBirthday = DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd"), birthday, "yyyy-MM-dd");
                // Years use 365 days and months use 30. For example, 400 days gives 1 year and 35
                // days left, which is 1 month, so "1岁1月". 45 days gives "1月", and 20 days gives
                // "20天".
                int year = nextBabyBirthday / 365;
                if (year == 0) {
                    int day = nextBabyBirthday % 365;
                    if (day == 0) {
                        babyState = "今天出生";
                    } else {
                        int month = day / 30;
                        day = day % 30;
                        if (month > 0) {
                            babyState = month + "月";
                        } else {
                            babyState = day + "天";
                        }
                    }
                } else {
                    int month = nextBabyBirthday % 365 / 30;
                    babyState = year + "岁" + month + "月";
                }

                fViewBinding.babyAge.setText(babyState);
            } else {
                fViewBinding.babyAge.setText(Age);
            }

            if (BabyStature.isEmpty()) {
                fViewBinding.babyHeight.setText("暂无信息");
            } else {
                fViewBinding.babyHeight.setText(BabyStature);
            }
            if (BabyWeight.isEmpty()) {
                fViewBinding.babyWeight.setText("暂无信息");
            } else {
                fViewBinding.babyWeight.setText(BabyWeight);
            }

            if (NextRemind.isEmpty()) {
                fViewBinding.babyNextRemind.setText("暂无信息");
            } else {
                fViewBinding.babyNextRemind.setText(NextRemind);
            }
            // The request needs a plain date. A stored birthday is cut from "yyyy-MM-dd HH:mm:ss"
            // to "yyyy-MM-dd", and an empty one becomes today.
            if (TextUtils.isEmpty(birthday)) {
                birthday = CommonUtil.getCurrentDate("yyyy-MM-dd");
            } else {
                birthday = CommonUtil.ExchangeTimeformat(birthday, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            getRequest(ApiUrls.hotKnowledgeUrl, new RequestParams().add("type", "2"), mHotKnowledgeCallback);
            getRequest(ApiUrls.todayMustUrl, new RequestParams().add("birthday", birthday), mHomeToadaMustCallback);
        }
        HttpUtil.getWithParamsSimple(ApiUrls.homeVideoUrl, new RequestParams(), mActivity, videoCallback);
    }

    /**
     * Fills the home video card and keeps the item for the videoLayout tap. The price area depends
     * on payType: "1" shows points, "2" shows a red ¥ price, and anything else, including null,
     * shows a green free tag.
     */
    private final ResultCallback videoCallback = new ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            HomeZhuanjiaInteractBean interactBean = gson.fromJson(response, HomeZhuanjiaInteractBean.class);
            if (interactBean != null) {
                homeVideoBean = interactBean;
                interactBean.initForHome();
                ImageUtils.loadRoundedCorners(mActivity, ApiUrls.fileHost + interactBean.logo, fViewBinding.videoLogo, 3);
                fViewBinding.videoSubject.setText(interactBean.subject);
                String headContainer = interactBean.doctorName;
                // The speaker label is added only when a doctor name exists; otherwise the text is
                // empty.
                headContainer = ViewHelper.nullToEmpty(headContainer).isEmpty() ? "" : "主讲人:" + headContainer;
                fViewBinding.videoDoctor.setText(headContainer);
                List<DoctorDepartmentsEntity> depList = interactBean.doctorDepartments;
                String depName = "";
                if (depList != null) {
                    for (DoctorDepartmentsEntity departmentsEntity : depList) {
                        depName += " " + ViewHelper.nullToEmpty(departmentsEntity.departmentName);
                    }
                }
                // Department names each get a leading space and follow the hospital name. For
                // example, hospital "H" with departments "A" and "B" gives "H A B".
                depName = ViewHelper.nullToEmpty(interactBean.hospitalName) + depName;
                fViewBinding.videoHospital.setText(depName);
                fViewBinding.videoPosition.setText(interactBean.doctorPosition);
                switch (ViewHelper.nullToEmpty(homeVideoBean.payType)) {
                    case "1":
                        fViewBinding.integralText.setText(homeVideoBean.integral);
                        fViewBinding.integralLayout.setVisibility(View.VISIBLE);
                        fViewBinding.priceText.setVisibility(View.INVISIBLE);
                        break;
                    case "2":
                        fViewBinding.integralLayout.setVisibility(View.INVISIBLE);
                        fViewBinding.priceText.setVisibility(View.VISIBLE);
                        fViewBinding.priceText.setText("¥" + ViewHelper.nullToEmpty(homeVideoBean.rmb));
                        fViewBinding.priceText.setBackgroundResource(R.drawable.shape_red_circle_border);
                        fViewBinding.priceText.setTextColor(mActivity.getResources().getColor(R.color.theme_red));
                        break;
                    default:
                        fViewBinding.integralLayout.setVisibility(View.INVISIBLE);
                        fViewBinding.priceText.setVisibility(View.VISIBLE);
                        fViewBinding.priceText.setText("免费");
                        fViewBinding.priceText.setBackgroundResource(R.drawable.shape_green_circle_border);
                        fViewBinding.priceText.setTextColor(mActivity.getResources().getColor(R.color.tvColor_green));
                        break;
                }
            }
        }
    };

    /**
     * Works out the day count that setPagePosition uses to place the section pages. It tries the
     * mother's birthday, then babyAge, then the stored key_brith, and finally 1. When a section is
     * known, it also starts AnalyticsAgent with the tag "section" plus that section.
     */
    private void initBellaLia() {
        Log.d(TAG, "initBellaLia: -----------");
        MothersResultInfo info = CommonUtil.getUserInfo();
        int pregnant_days = 1;
        if (info != null && CommonUtil.getLoginInfo() != null) {

            Log.d("cc", "---------------1initBellaLia: ");
            MothersResultInfo contacher = CommonUtil.getUserInfo();
            if (contacher == null) {
                Log.d("cc", "---------------info == null");
                return;
            }
            String str_pregnan_time = contacher.getMothersData().birthday;
            if (!ViewHelper.nullToEmpty(str_pregnan_time).isEmpty()) {
                pregnant_days = DateFormatTool.intervalDay(contacher.getMothersData().birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
            } else {
                String str_babeAge = contacher.getMothersData().babyAge;
                if (!ViewHelper.nullToEmpty(str_babeAge).isEmpty()) {
                    String[] split = contacher.getMothersData().babyAge.split(":");
                    int y = Integer.parseInt(split[0]);
                    int m = Integer.parseInt(split[1]);
                    int d = Integer.parseInt(split[2]);
                    // Years count 365 days and months 30. For example, babyAge "1:2:3" gives 365 +
                    // 60 + 3 = 428.
                    pregnant_days = y * 365 + m * 30 + d;
                    Log.d("cc", "---------------pregnant_days " + pregnant_days);
                } else {
                    String str_birthday = "" + SharedPrefUtils.getPrefs().getString("key_brith", "");
                    if (!ViewHelper.nullToEmpty(str_birthday).isEmpty()) {
                        pregnant_days = DateFormatTool.intervalDay(str_birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
                    } else {
                        pregnant_days = 1;
                    }
                }
            }
            if (contacher.getMothersData() != null && !TextUtils.isEmpty(contacher.getMothersData().section)) {
                Set<String> tags = new HashSet<>();
                tags.add("section" + contacher.getMothersData().section);
                AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
                config.type = 1;
                config.tags = tags;
                config.enabled = false;
                AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), 2021, config);
            }

        } else {
            if (CommonUtil.getLoginInfo() != null) {
                Log.d("cc", "---------------只有 用户登录.getLoginInfo() != null ");
                String str_birthday = "" + SharedPrefUtils.getPrefs().getString("key_brith", "");
                if (!ViewHelper.nullToEmpty(str_birthday).isEmpty()) {
                    pregnant_days = DateFormatTool.intervalDay(str_birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
                }

            } else {
                Log.d("cc", "---------------什么信息都没 ");
                String str_birthday = "" + SharedPrefUtils.getPrefs().getString("key_brith", "");
                if (!ViewHelper.nullToEmpty(str_birthday).isEmpty()) {
                    pregnant_days = DateFormatTool.intervalDay(str_birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd");
                }
            }
        }
        // mSectionsPagerAdapter is created in onViewCreated. The onResume path that reaches here
        // runs after that.
        mSectionsPagerAdapter.setPagePosition(pregnant_days);
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter.refresh();
        }

    }
    /**
     * After the baby photo id is saved, this reloads the mother data and refreshes the caches
     * (gestation week, user info, section). Unlike mBellaLiaCallback, it writes no preferences and
     * does not switch on the section.
     */
    private HttpUtil.ResultCallback mUpdatecallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissLoading();
        }

        @Override
        public void onResponse(String url, String response) {
            Log.d("link", "onResponse: " + response);
            DialogHelper.dismissLoading();

            RequestParams requestParams = new RequestParams();
            requestParams.add("token", CommonUtil.getToken());

            getRequest(ApiUrls.bellaLiaUrl(), requestParams, new ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    DialogHelper.dismissLoading();
                    // A null or "null" body shows a maintenance toast. Parsing then continues, and
                    // the ok check below decides whether anything is cached.
                    if (response == null || "null".equals(response)) {
                        showToast("服务器正在维护,请稍候....");
                    }
                    MothersResultInfo mothersResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
                    if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null && mothersResultInfo.isResponseOk()) {
                        ConfigCache.put("preg_week", mothersResultInfo.getMothersData().getGestation());
                        CommonUtil.setUserInfo(mothersResultInfo);
                        ConfigCache.put("key_babe_state", mothersResultInfo.getMothersData().section);
                        CommonUtil.saveCacheBellaLia(mothersResultInfo);
                    }

                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    showToast(R.string.prompt_filing_net_exception);
                }
            });
        }
    };

    /**
     * Handles the section update. A status of "200" reloads the mother data, other statuses show
     * the server's msg, and unparsable bodies are only logged.
     */
    private HttpUtil.ResultCallback mBabeStateCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast("更新宝宝状态网络出错");
        }

        @Override
        public void onResponse(String url, String response) {
            try {
                JSONObject object = new JSONObject(response);
                if ("200".equals(object.getString("status"))) {
                    refreshBellaLia();
                } else {
                    ToastHelper2.show(mActivity, object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Caches the reloaded mother data and applies it by section. "1" stores the computed due-date
     * text, "2" stores birthday and gender and redraws the pages, and "3" updates the menstruation
     * settings. The host then refreshes its section tab, and the section popup closes whatever the
     * outcome.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("mBellaLiaCallback", response);
            DialogHelper.dismissLoading();
            if (response == null || "null".equals(response)) {
                showToast("服务器正在维护,请稍候....");
            }
            MothersResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
            if (info != null && info.getMothersData() != null && info.isResponseOk()) {
                ConfigCache.put("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                ConfigCache.put("key_babe_state", info.getMothersData().section);
                SharedPrefUtils.putValue(mActivity, "key_babe_state", info.getMothersData().section);
                CommonUtil.saveCacheBellaLia(info);
                switch (info.getMothersData().section) {
                    case "1":
                        SpHelper.putString(mActivity, "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                        ViewHelper.getInstance().refreshState();
                        break;
                    case "2":
                        SharedPrefUtils.putValue(mActivity, "key_brith", info.getMothersData().birthday);
                        SharedPrefUtils.putValue(mActivity, "key_gender", info.getMothersData().gender);
                        ConfigCache.put("key_brith", info.getMothersData().birthday);
                        ViewHelper.getInstance().refreshState();
                        if (mSectionsPagerAdapter != null) {
                            mSectionsPagerAdapter.refresh();
                        }
                        break;
                    case "3":
                        ViewHelper.getInstance().updateMenstruation(info.getMothersData().menstruationStartDate,
                                info.getMothersData().menstrualContinued, info.getMothersData().menstrualCycle);
                        break;
                    default:
                        break;
                }
                if (mChangeHomeSelect != null) {
                    mChangeHomeSelect.changgeHomeSectionTable();
                }
            } else {
                DialogHelper.dismissLoading();
                if (info != null) {
                    showToast(info.getMessage());
                }
            }
            if (statePopupWindow != null && statePopupWindow.isShowing()) {
                statePopupWindow.dismiss();
            }
        }
    };

    /**
     * Requests the home ad (position "home"). It is applied only while the fragment is visible, so
     * a response that arrives while hidden is dropped.
     */
    private void getADMessage(){
        RequestParams params = new RequestParams();
        params.add("position", "home");
        getRequest(ApiUrls.adUrl, params, new ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (isVisible()) {
                    fillAdvertsementData(response);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Called by each HomeSectionFragment page to jump back to today.
     */
    @Override
    public void bakcToday() {
        HomeFragment2.this.backToday();
    }

    /**
     * Each start reloads the recommended answer, so the bubble reflects login, VIP and purchase
     * changes made on other screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ---------");
        getQuickInquiryData();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: --------------");
        super.onStop();
    }

    /**
     * Requests the recommended expert talks with the current token. When the status is ok and the
     * list has items, the first item fills the center-menu text.
     */
    public void getRecommendExpertsSay() {
        RequestParams params = new RequestParams();
        params.add("recommend", "1");
        params.add("token",CommonUtil.getToken());
        getRequest(true,ApiUrls.expertsSayUrl, params, new ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("RecommendExp", response);
                ExpertsSayListResutInfo resutInfo = MinoVioApplication.getInstance().getGson().fromJson(response, ExpertsSayListResutInfo.class);
                if (resutInfo.isResponseOk()) {
                    if (resutInfo.data.list != null && resutInfo.data.list.size() > 0) {
                        fullRecommendExpertsSay(resutInfo);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * The text shows doctor name and subject. The tag holds the talk id that the expertSayText tap
     * opens.
     */
    private void fullRecommendExpertsSay(ExpertsSayListResutInfo info) {
        ExpertsSayListResutInfo.ExpertsSayItem item = info.data.list.get(0);
        ExpertsSayListResutInfo.DoctorInfo docinfo = item.doctorInfo;
        fViewBinding.centerMenu.expertSayText.setText(docinfo.doctorName + ":" + item.subject);
        fViewBinding.centerMenu.expertSayText.setTag(item.expertsSayId);
    }

    /**
     * Fills the answer card and sets the bubble state. Not paid is the start, and it becomes ready
     * if the answer is audited ("1"), belongs to this user, or the user is a VIP. VIP users also
     * lose the VIP button.
     */
    private void UpdataShareAnswerUI(ShareAnswerListBean sabean) {
        fViewBinding.answerContent.setText(sabean.getContent());
        fViewBinding.doctorAvatar.setScaleType(ScaleType.FIT_XY);
        if (sabean.doctorInfo != null) {
            ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(sabean.doctorInfo.avatarUrl),
                    R.drawable.icon_male_doctor,fViewBinding.doctorAvatar);
            String name = sabean.doctorInfo.doctorName;
            String depart = sabean.doctorInfo.office;
            String position = sabean.getUnitsName();
            String hos = sabean.doctorInfo.hospitalName;
            fViewBinding.doctorInfo.setText(name+"  " + depart + "  " +position + "  " + hos);
        }

        if (!TextUtils.isEmpty(sabean.getDuration()) && !TextUtils.equals("null", sabean.getDuration())) {
            // The duration is in seconds and may be fractional. For example, "95.6" becomes 95,
            // shown as "1'35''". A value that fails to parse, or 0, leaves the label empty.
            int duration = 0;
            try {
                duration = (int) Float.parseFloat(sabean.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String formatDuration = "";
            if (duration != 0) {
                formatDuration = (duration / 60) + "'" + (duration % 60) + "''";
            }
            fViewBinding.bubbleView.setTime(formatDuration);
        }
        fViewBinding.bubbleView.setState(PlayState.STATE_NOT_PAY);
        if(TextUtils.equals(sabean.getIsAudit(),"1")){
            fViewBinding.bubbleView.setState(PlayState.STATE_READY);
        }
        if(TextUtils.equals(sabean.getUserId(),UserId)){
            fViewBinding.bubbleView.setState(PlayState.STATE_READY);
        }
        if(CommonUtil.isVipMember()){
            fViewBinding.bubbleView.setState(PlayState.STATE_READY);
            fViewBinding.vipButton.setVisibility(View.GONE);
        }
    }
    /**
     * Built on the first call and reused while the answer stays the same; it is rebuilt when the
     * current inquiry id no longer matches the share link.
     */
    private ShareContent getShareContent(){
        if(shareContent==null||!TextUtils.equals(shareContent.url, ApiUrls.shareAnswerUrl(sabean.getQuickInterrogationId()))){
            Jsoup.parseBodyFragment(sabean.getContent()).body().text().replaceAll("\\s","");
            shareContent=new ShareContent();
            String share_Url=ApiUrls.shareAnswerUrl(sabean.getQuickInterrogationId());
            shareContent.titleUrl= share_Url;
            shareContent.url       = share_Url;
            shareContent.site      = "孕宝";
            shareContent.siteUrl   = share_Url;
            shareContent.text      = "你纠结的问题已经解决了，快听听专家的意见！";
            shareContent.shareTitle= "专家回复免费听";
        }
        return shareContent;

    }
    /**
     * Fetches one recommended answer (page 1, size 1), with a token when logged in. A non-empty
     * list shows the card and stores the first answer in sabean. An empty or "null" body, or an
     * error while visible, hides the card.
     */
    private void getQuickInquiryData() {
        RequestParams params = new RequestParams();
        params.addInt("pageSize", 1);
        params.addInt("pageNo", 1);
        params.add("recommend", "1");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.add("token", CommonUtil.getToken());
        }
        getRequest1(true, ApiUrls.quickInquiryUrl, params, new ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (HomeFragment2.this.isVisible()) {
                    fViewBinding.answerSection.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (!TextUtils.isEmpty(response) && !TextUtils.equals(response, "null")) {
                    ShareAnswerBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ShareAnswerBean.class);
                    if (bean != null && bean.list != null && bean.list.size() > 0) {
                        fViewBinding.answerSection.setVisibility(View.VISIBLE);
                        UpdataShareAnswerUI(bean.list.get(0));
                        sabean=bean.list.get(0);
                    }
                } else {
                    fViewBinding.answerSection.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both onAttach overloads cast the host to HomeActionListener, so a host that does not
     * implement it fails on attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mChangeHomeSelect = (HomeActionListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mChangeHomeSelect = (HomeActionListener) context;
    }

    /**
     * The banner timer is stopped and the receivers are unregistered; the chat badge is cleared
     * only while a token exists. The catch covers unregisterReceiver throwing, and finally keeps
     * super.onDestroy() running either way.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: --------------");
        EventBus.getDefault().unregister(this);
        try {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdownNow();
            }
            if (refreshGroupBadge != null)
                mActivity.unregisterReceiver(refreshGroupBadge);
            if (newMessageRecever != null)
                mActivity.unregisterReceiver(newMessageRecever);
            if (CommonUtil.getToken() != null) {
                if (chatbadge != null) {
                    chatbadge.clearComposingText();
                    chatbadge.destroyDrawingCache();
                    chatbadge = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * screenWidth is read before initViews, which sizes the service list spacing from it. The
     * section adapter is created here, before any initBellaLia call uses it. Each of the three
     * day pages reports back-to-today to this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        mSectionsPagerAdapter = new SectionsPagerAdapter(fViewBinding.sectionsPager, getChildFragmentManager());

        HomeSectionFragment pagerFragment1 = HomeSectionFragment.newInstance(0);
        HomeSectionFragment pagerFragment2 = HomeSectionFragment.newInstance(1);
        HomeSectionFragment pagerFragment3 = HomeSectionFragment.newInstance(2);
        pagerFragment1.setBackToTodayListener(this);
        pagerFragment2.setBackToTodayListener(this);
        pagerFragment3.setBackToTodayListener(this);
        HomeSectionFragment[] pregnantPagerFragments = {pagerFragment1, pagerFragment2, pagerFragment3};
        mSectionsPagerAdapter.setCallback(new ListPagerRefresher(pregnantPagerFragments));
        fViewBinding.sectionsPager.setAdapter(mSectionsPagerAdapter);
        EventBus.getDefault().registerSticky(this);
        initToolView();
        new LsPresenter(mActivity, this);
        initViews(view);
        setSectionsPagerLisener();
        showHospitalInfo();
        mHandler.postDelayed(() -> {
            Log.d(TAG, "getPationtnotices: HomeFragment2 onViewCreated");
            if (mChangeHomeSelect != null) {
                mChangeHomeSelect.getPationtNotice(fViewBinding.titleBar.messageButton);
            }
        },500);
    }

    /**
     * Builds the tools grid: two rows scrolling horizontally, with equal gaps worked out from the
     * screen width. The add-tool code "0" opens tool classification with type 3, and every other
     * code goes to onItemClickintent.
     */
    private void initToolView(){
        LinearLayoutManager mLayoutManager = new GridLayoutManager(mActivity,2);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        fViewBinding.toolsLayout.list.setLayoutManager(mLayoutManager);
        toolsAdapter = new ToolClassifyAdapter(mActivity);
        fViewBinding.toolsLayout.list.setAdapter(toolsAdapter);
        // Room is left for 4.5 tiles of one sixth of the width each, plus 10 dp, and the rest is
        // split four ways. For 1080 px at density 3: 1080 - 30 - 180 × 4.5 = 240, divided by 4
        // gives 60 px.
        int dividerWidth = (int) ((CommonUtil.getWindowWidth(mActivity) - CommonUtil.dip2px(10, mActivity) -  CommonUtil.getWindowWidth(mActivity)/6 * 4.5f) / 4);
        ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(0, dividerWidth, dividerWidth, dividerWidth);
        colorDividerDecoration.setIncludeEdge(true);
        fViewBinding.toolsLayout.list.addItemDecoration(colorDividerDecoration);
        fViewBinding.telbeRexMore.setOnClickListener(this);

        toolsAdapter.setOnItemClickListener(info ->{
            if(TextUtils.equals(info.code,"0")) {
                Bundle bundle = new Bundle();
                bundle.putInt(mActivity.getString(R.string.toolClassifyType), 3);
                launchActivity(mActivity, ToolClassify1Activity.class, bundle);
            } else {
                onItemClickintent(info);
            }
        });
    }

    /**
     * Tracks the day offset as pages are selected. Only the outer pages 0 and 2 change days, by
     * minus and plus one. The login button is shown at today and hidden on other days, and only
     * when there is no token.
     */
    private void setSectionsPagerLisener() {
        fViewBinding.sectionsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                Log.d("chen", "onPageSelected: " + position);
                if (position == 0) {
                    days--;
                } else if (position == 2) {
                    days++;
                }

                if (days == 0) {
                    if (CommonUtil.getToken() == null) {
                        fViewBinding.titleBar.loginButton.setVisibility(View.VISIBLE);
                        fViewBinding.titleBar.titleRightButton.setVisibility(View.GONE);
                    }
                } else {
                    if (CommonUtil.getToken() == null)
                        fViewBinding.titleBar.loginButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the recommended music before checking it, so click handlers see the latest result.
     * When the data is present and ok, the name shows in the center menu on the UI thread, unless
     * it is empty.
     */
    private final ResultCallback mRecommandMusicCallback = new ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());

        }

        @Override
        public void onResponse(String url, String response) {
            mRecommadnDataInfo = new JsonParser(response)
                    .parse(RecommendMusicResult.class);
            if (mRecommadnDataInfo.getmRecommendMusicData() != null
                    && mRecommadnDataInfo.isResponseOk()) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(mRecommadnDataInfo
                                .getmRecommendMusicData().name)) {
                            fViewBinding.centerMenu.musicName.setText(mRecommadnDataInfo
                                    .getmRecommendMusicData().name);
                        }


                    }

                });

            }
        }
    };

    /**
     * Returns the login token, or null after opening the login screen when no login info exists.
     * Callers that test for null therefore need no login branch of their own.
     */
    protected String getToken() {
        String token = null;
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if (info == null) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            token = info.getToken();
        }
        return token;
    }

    protected void popuHotKnowleadgeData(HotKnowledgeResultInfo.HotKnowledgeData knowledgeData) {

        hotTitle = knowledgeData.subject;
        hotKnowledgeId = knowledgeData.hotKnowledgeId;
        fViewBinding.hotKnowledgeDigest.setText(knowledgeData.digest);
        fViewBinding.centerMenu.hotKnowledgeText.setText(knowledgeData.subject);

    }

    /**
     * Rebuilds the banner from the marquee list. The height is set to a third of the usable width
     * (1080 px with no padding gives 360). One image and one indicator dot are made per entry, and
     * the auto-scroll timer restarts. An empty list hides the banner.
     */
    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> listData) {
        if (fViewBinding.bannerIndicator != null)
            fViewBinding.bannerIndicator.removeAllViews();
        if (listData.size() > 0) {
            fViewBinding.bannerLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params1 = fViewBinding.bannerLayout.getLayoutParams();
            params1.width=CommonUtil.getWindowWidth(mActivity);
            params1.height=(CommonUtil.getWindowWidth(mActivity)- fViewBinding.bannerLayout.getPaddingLeft()- fViewBinding.bannerLayout.getPaddingRight())/3;
            fViewBinding.bannerLayout.setLayoutParams(params1);
            mL_views = new ArrayList<View>();
            mImageGetter = new ImageGetter(mActivity) {
                @Override
                protected void onGetImageSuccess(final Bitmap bitmap, final String bitmappath) {

                    DialogHelper.dismissLoading();

                    // With the choose-picture flag set, the picked bitmap is compressed into the
                    // cache directory and uploaded. mHeadcallback then saves it as the baby photo.
                    if (isChoseBabyPhoto) {
                        isChoseBabyPhoto = false;

                        File tmpfile = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(mActivity, AppConstants.cacheFileDir)
                                + "cacheFile", bitmap, bitmappath, false);

                        Log.e("link", "onGetImageSuccess: path=" + bitmappath);

                        HashMap<String, File> modfilelist = new HashMap<String, File>();
                        modfilelist.put("imge", tmpfile);
                        DialogHelper.showLoading(mActivity, "正在上传");
                        HttpUtil.uploadFiles(modfilelist, this, mHeadcallback);
                    } else {
                        if (bitmap == null || bitmappath == null)
                            return;
                        // Only the path is needed for cropping, so the bitmap is recycled before
                        // the crop screen opens. The crop screen gets the source as a file URI
                        // string, the health directory and the file name (with its leading slash).
                        bitmap.recycle();
                        Bundle data = new Bundle();
                        data.putString(mActivity.getString(R.string.scissorsCropUrl), "file" + ":" + File.separator + bitmappath);
                        data.putString(mActivity.getString(R.string.scissorsCropPath), CommonUtil.getFilesDirPath(mActivity, AppConstants.healthDir));
                        data.putString(mActivity.getString(R.string.scissorsCropName), bitmappath.substring(bitmappath.lastIndexOf("/"), bitmappath.length()));
                        launchActivity(mActivity, ScissorsCropImageActivity.class, data);
                    }
                }

                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path, int w) {

                }
            };
            ImageView choseImage = null;
            for (int i = 0; i < listData.size(); i++) {

                MarqueeResultInfo.MarqueeData marqueeData = listData.get(i);
                // An entry marked as a placeholder with no photo becomes the local default banner.
                // If the user is logged in, tapping it opens the image picker dialog.
                if (marqueeData.getPlaceholder() && TextUtils.isEmpty(listData.get(i).getPhoto())) {

                    ImageView imageView = new ImageView(MinoVioApplication.appContext);
                    choseImage = imageView;
                    imageView.setScaleType(ScaleType.FIT_XY);
                    ImageUtils.loadResource(mActivity, R.drawable.home_banner,
                            imageView, R.drawable.home_banner);

                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(getToken()))
                                CommonDialogFragment.newInstance(mActivity, mImageGetter, 0, 1).show();
                        }
                    });
                    imageView.setTag("1");
                } else {
                    com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(
                            0.0f, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
                    options.loadingImage = R.drawable.pregnancy_default_image;
                    ImageView imageview = new ImageView(mActivity);
                    imageview.setScaleType(ScaleType.FIT_XY);
                    ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(marqueeData.getPhoto()),
                            imageview, R.drawable.pregnancy_default_image);
                    imageview.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Photo entries open their link through ViewHelper.jumpByScheme.
                            String link = marqueeData.getLink();
                            ViewHelper.getInstance().jumpByScheme(mActivity, link);
                        }
                    });
                    mL_views.add(imageview);
                }
            }
            // The placeholder banner is appended after all photo banners. If several entries are
            // placeholders, only the last one built is kept.
            if (choseImage != null)
                mL_views.add(choseImage);

            for (int i = 0; i < mL_views.size(); i++) {
                RadioButton radioButton = new RadioButton(mActivity);
                radioButton.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.point_style3));
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(CommonUtil.dip2px(8, mActivity), CommonUtil.dip2px(8, mActivity));
                params.setMargins(0, 0, CommonUtil.dip2px(8, mActivity), 0);
                radioButton.setLayoutParams(params);
                fViewBinding.bannerIndicator.addView(radioButton);
            }
            // The first dot is checked so the indicator matches page 0 before any swipe.
            if (fViewBinding.bannerIndicator.getChildCount() > 0)
                fViewBinding.bannerIndicator.check(fViewBinding.bannerIndicator.getChildAt(0).getId());
            vPagerAdapter = new BannerPagerAdapter(mL_views);
            fViewBinding.bannerPager.setAdapter(vPagerAdapter);
            fViewBinding.bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
            vpChangeTask();

        } else {
            fViewBinding.bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the chat with the first private-doctor session whose sessionStatus is "0". A null or
     * empty list, or a list with no such session, opens the private doctor screen instead. For
     * example, statuses ["1","0"] open the chat at index 1.
     */
    private void initSessionDoctor(List<InquirySessionDoctorListResult.SessionDoctorInfo> listData) {
        if (listData == null) {
            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
        } else if (listData.size() == 0) {
            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
        } else {
            for (int i = 0; i < listData.size(); i++) {
                if ("0".equals(listData.get(i).sessionStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key_is_private_doctor", true);
                    launchActivity(mActivity, InquirySessionChartActivity.class, bundle);

                    break;
                }
                if (listData.size() - 1 == i) {
                    launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                }
            }
        }
    }

    /**
     * Keeps only sessions with zxType "11". A failed request, an unparsable body or a null data
     * list all lead to the private doctor screen.
     */
    private void getPrivateDoctorList() {
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        getRequest(ApiUrls.sessionDoctorsUrl, params, new ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                initSessionDoctor(null);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                List<InquirySessionDoctorListResult.SessionDoctorInfo> listData = new ArrayList<>();
                InquirySessionDoctorListResult tempResult = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (tempResult != null) {
                    List<InquirySessionDoctorListResult.SessionDoctorInfo> tempList = tempResult.data;
                    if (tempList != null) {
                        for (InquirySessionDoctorListResult.SessionDoctorInfo tInfo : tempList) {
                            if (tInfo != null && TextUtils.equals("11", tInfo.zxType)) {
                                listData.add(tInfo);
                            }
                        }
                        initSessionDoctor(listData);
                        return;
                    }
                }
                initSessionDoctor(null);
            }
        });
    }

    /**
     * Copies the rows into mToadyMustList. The adapter is created on the first call and only
     * notified after that. The item listener is set on every call and always reads the current
     * list.
     */
    private void upDataToadyMust(HomeToadyMustListResultInfo info) {
        Log.d(TAG, "upDataToadyMust: --------------");
        if (info.getmToadyMustData() != null) {
            mToadyMustList.clear();
            for (int i = 0; i < info.getmToadyMustData().size(); i++) {
                mToadyMustList.add(info.getmToadyMustData().get(i));
            }
            if (mHomeToadyMustAdapter == null) {
                mHomeToadyMustAdapter = new HomeToadyMustListAdapter(mToadyMustList);
                fViewBinding.todayMustList.setAdapter(mHomeToadyMustAdapter);
            } else {
                mHomeToadyMustAdapter.notifyDataSetChanged();
            }
        }
        fViewBinding.todayMustList.setOnItemClickListener((parent, itemView, position, id) -> {
            HomeToadyMustListResultInfo.ToadyMustData data = mToadyMustList.get(position);
            Intent intent = new Intent();
            // Category "2" opens the growth screen with the fixed ID "2". Any other category opens
            // the detail screen with the row's id and category.
            if (!data.categoryId.equals("2")) {
                intent.setClass(mActivity, RequiredDetailsToadyActivity.class);
                intent.putExtra("ID", data.id);
                intent.putExtra("categoryId", data.categoryId);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            } else {
                intent.setClass(mActivity, BodyGrowthActivity.class);
                intent.putExtra("ID", "2");
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    /**
     * Checks whether the user has any report readings and opens the readings screen on the list
     * fragment if so, or on the statistics fragment if not. The fragment tag is written into the
     * caller's bundle.
     */
    private void method_ReportUnscrambleList(final Bundle args) {
        if (gson == null) {
            gson = new Gson();
        }
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        params.addInt("pageSize", 15);
        params.addInt("pageNo", 1);
        HttpUtil.getWithParamsSimple(ApiUrls.reportListUrl, params, mActivity, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String response) {
                try {
                    ArrayList<ReportUnscrambleListItem> items = gson.fromJson(response, new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                    }.getType());
                    if (items.size() > 0) {
                        args.putString(mActivity.getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, args);
                    } else {
                        args.putString(mActivity.getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, args);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stops audio that is still playing, zeroes the selected bubble's progress and forgets the
     * selection, so a later resume starts from a clean state.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause: --------------");
        super.onPause();
        try {
            if (mMediaHelper != null&&mMediaHelper.mediaPlayer!=null) {
                if (mMediaHelper.mediaPlayer.isPlaying()) {
                    mMediaHelper.stop();
                    if (selectbv != null) {
                        selectbv.setmProgress(0.0f);
                    }
                }
            }
            selectbv=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only S_V2 and below used PermissionManager, so only those results are forwarded to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    protected void switchHomeFragment() {
        super.switchHomeFragment();
    }

    /**
     * Reloads the whole home screen. It returns early when hidden and opentimes is above 1. The
     * title bar is set for the login state, then the infos, sections, music, expert talks and
     * tools are requested, and the pages and tools grid are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: --------------");
        if (isVisible() == false && opentimes > 1) {
            Log.d(TAG, "onResume: is not Visible");
            return;
        }
        Log.d(TAG, "onResume: --------------");
        String token = CommonUtil.getToken();
        if (token != null) {
            fViewBinding.titleBar.loginButton.setVisibility(View.GONE);
            fViewBinding.titleBar.sectionSwitch.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(mActivity,R.mipmap.icon_parenting);
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first or it would draw with empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                fViewBinding.titleBar.sectionSwitch.setCompoundDrawables(drawable,null,null,null);
        } else {
            // Without a token, the login button replaces the right-hand buttons only when the
            // pager is on today.
            if (days == 0) {
                fViewBinding.titleBar.loginButton.setVisibility(View.VISIBLE);
                fViewBinding.titleBar.titleRightButton.setVisibility(View.GONE);
                fViewBinding.titleBar.sectionSwitch.setVisibility(View.GONE);
            }

        }
        getRequestInfos(token);

        getSectionList();
        getRequest(ApiUrls.recommendMusicUrl, mRecommandMusicCallback);
        getRecommendExpertsSay();
        getToolsList();

        ManualFetusId = SpHelper.getStringLogged(mActivity, AppConstants.keyManualFetusId);
        if (mSectionsPagerAdapter != null)
            mSectionsPagerAdapter.refresh();
        mHandler.sendEmptyMessage(101);
    }

    /**
     * Keeps the shared index in step with manual swipes, so the timer continues from the page the
     * user chose, and checks the matching dot.
     */
    private class BannerPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            Log.d("HomeFragment2", "onPageSelected ");
            what.getAndSet(position);
            fViewBinding.bannerIndicator.check(fViewBinding.bannerIndicator.getChildAt(position).getId());
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }

    /**
     * Runs for the "updataHome2" EventBus tag. The mother data it carries is ignored, and onResume
     * reloads everything from the stored info.
     */
    @Subscriber(tag = "updataHome2")
    public void updataHome2(MothersResultInfo.MothersData updatetemMothersData) {
        Log.d(TAG, "updataHome2: --------");

        onResume();
    }

    /**
     * Each result is first offered to mImageGetter for its own picker codes. Then 300 handles
     * login for the message center, 5 the section setup, 1000 the chosen patient card, 188 the
     * picture selector, and 192 a picked content URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mImageGetter != null) {
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 6)
        {

        } else if (requestCode == 300) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, MessageCenterActivity.class);

            }
        } else if(requestCode==5){
            // Result 500 continues setup for the cached state: "1" opens the pregnancy time
            // (request 4) and "2" the birth info (request 6). -1 (RESULT_OK) asks the host to
            // refresh its section tab.
            if(resultCode == 500){
                switch ((String) ConfigCache.get("key_babe_state")){
                    case "1":
                        startActivityForResult(new Intent(mActivity, SetPregTimeActivity.class), 4);
                        break;
                    case "2":
                        startActivityForResult(new Intent(mActivity, BabyBirthInformationActivity.class), 6);
                        break;
                    default:
                        break;
                }
            } else if (resultCode == -1) {
                mChangeHomeSelect.changgeHomeSectionTable();
            }
        }
        else if (requestCode == 1000 && resultCode == 200) {
            Bundle bundle = new Bundle();
            PartientCardResultInfo.CardInfo partientCardInfo = data.getParcelableExtra("text");
            String hos_his_id = partientCardInfo.hospitalId;
            if (hos_his_id != null && !"".equals(hos_his_id)) {
                bundle.putString(getString(R.string.moduleName), "检查报告");
                bundle.putString("hospitalId", partientCardInfo.hospitalId);
                bundle.putParcelable("text", partientCardInfo);
                launchActivity(mActivity, CheckTheReportActivity.class, bundle);
            }
        } else if (requestCode == 188) {
            if (resultCode == -1) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    PictureMimeType.isHasImage(media.getMimeType());
                    File headFile = new File(media.getPath());
                    // The compressed copy is preferred over the original path when the picker
                    // produced one.
                    if (media.getCompressPath() != null) {
                        headFile = new File(media.getCompressPath());
                    } else if (media.getPath() != null) {
                        headFile = new File(media.getPath());
                    }
                    uploadImg(headFile);
                }
            }
        } else if (requestCode == 192) {
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                return;
            }
            // The file path is read from the "_data" column. A missing column or an empty cursor
            // closes the cursor and uploads nothing.
            Cursor cursor = mActivity.getContentResolver().query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");
                if (columnIndex < 0) {
                    cursor.close();
                    return;
                }
                String path = cursor.getString(columnIndex);
                File file = new File(path);
                cursor.close();
                uploadImg(file);
            } else {
                cursor.close();
            }
        }
    }

    /**
     * Uploads the file as "imge". When the upload status is 1, the first attachment id is posted
     * as the section-2 photo and refreshBellaLia reloads the mother data. Parse or index failures
     * are only logged.
     */
    public void uploadImg(File file) {
        HashMap<String, File> modfilelist = new HashMap<String, File>();
        modfilelist.put("imge", file);
        DialogHelper.showLoading(getActivity(), "正在上传");
        HttpUtil.uploadFiles(
                modfilelist,
                this,
                new HttpUtil.ResultCallback() {

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        DialogHelper.dismissLoading();
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        DialogHelper.dismissLoading();

                        Log.v("link", "mHeadcallback=" + response);
                        try {
                            AttachmentJson attachmentjson = MinoVioApplication.getInstance().getGson().fromJson(response, AttachmentJson.class);
                            if (attachmentjson.getStatus() != 1) {
                                return;
                            }
                            RequestParams params = new RequestParams();
                            params.add("token", CommonUtil.getToken());
                            params.add("section", "2");
                            if (mothersData != null) {
                                params.add("sectionId", mothersData.sectionId);
                            }
                            params.add("motherSection.photoId", attachmentjson.getData().get(0).getAttachmentId());
                            attachmentjson.getData().get(0).getUrl();
                            HttpUtil.postForm(ApiUrls.updateMotherUrl, params, getActivity(), new ResultCallback() {
                                @Override
                                public void onErrorResponse(String url, RequestError error) {

                                }

                                @Override
                                public void onResponse(String url, String response) {
                                    refreshBellaLia();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same save step as uploadImg, for images picked through mImageGetter, but the follow-up
     * reload runs through mUpdatecallback.
     */
    private HttpUtil.ResultCallback mHeadcallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissLoading();
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", "mHeadcallback=" + response);
            try {
                AttachmentJson attachmentjson = MinoVioApplication.getInstance().getGson().fromJson(response, AttachmentJson.class);
                if (attachmentjson.getStatus() != 1) {
                    DialogHelper.dismissLoading();
                    return;
                }
                RequestParams params = new RequestParams();
                params.add("token", CommonUtil.getToken());
                params.add("section", "2");
                if (mothersData != null) {
                    params.add("sectionId", mothersData.sectionId);
                }
                params.add("motherSection.photoId", attachmentjson.getData().get(0).getAttachmentId());
                attachmentjson.getData().get(0).getUrl();
                HttpUtil.postForm(ApiUrls.updateMotherUrl, params, mActivity, mUpdatecallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * With a token, the current manual is fetched. A manual with a fetus id opens the guide with
     * the manual serialized in a bundle. An error, an empty or "null" body, or a missing id opens
     * the obtain-manual screen. Without a token the guide opens with no manual.
     */
    private void getCurrentManual() {
        if (CommonUtil.getToken() != null) {
            HttpUtil.getWithParamsSimple(ApiUrls.currentManualUrl, new RequestParams().add("token", CommonUtil.getToken()),mActivity, new HttpUtil.ResultCallback() {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    launchActivity(mActivity,ObtainManualActivity.class);
                }

                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: " + url + "\n response=" + response);
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        launchActivity(mActivity,ObtainManualActivity.class);
                        mManual.isWriteed=true;

                    } else {
                        mManual = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                        // The fetus id is stored in app preferences, which onResume reads back
                        // into ManualFetusId.
                        SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, mManual.getFetusId());
                        ManualFetusId = mManual.getFetusId();

                        if (mManual != null && !TextUtils.isEmpty(mManual.getFetusId())) {

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("manual", mManual);
                            Intent intent = new Intent(mActivity, ManualGuideActivity.class);
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                        }
                        else {
                            launchActivity(mActivity,ObtainManualActivity.class);
                        }
                        mManual.isWriteed = true;

                    }
                }
            });
        } else {
            launchActivity(mActivity, ManualGuideActivity.class);
        }
    }

    /**
     * Listener given to the section-switch popup builder. It holds this fragment and the click
     * bundle.
     */
    private class StatePopupInit implements PopupViewListener {
        private HomeFragment2 mFragment;
        private Bundle args;

        public StatePopupInit(HomeFragment2 fragment, Bundle args) {
            mFragment = fragment;
            this.args = args;
        }

        @Override
        public void initView(View rootView, int layoutResId) {
        }
    }


    /**
     * Reloads the mother data with the current token. mBellaLiaCallback caches it and applies the
     * section.
     */
    private void refreshBellaLia() {
        getRequest(ApiUrls.bellaLiaUrl(), new RequestParams().add("token", CommonUtil.getToken()), mBellaLiaCallback);
    }

    /**
     * With login info, the hospital row is shown with the bound hospital name, or a prompt to bind
     * one. Without login info only the text is set, and the row's visibility is left as it was.
     */
    public void showHospitalInfo() {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if (info != null) {
            String hospitalName = info.getHospitalName();
            fViewBinding.hospitalLayout.container.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(hospitalName)) {
                fViewBinding.hospitalLayout.nameText.setText("点击绑定医院");
            } else {
                fViewBinding.hospitalLayout.nameText.setText(hospitalName);
            }
        } else {
            fViewBinding.hospitalLayout.nameText.setText("点击绑定医院");
        }
    }

    @Override
    public void showLsLoadError() {
        fViewBinding.lifeServiceLayout.container.setVisibility(View.GONE);
    }

    /**
     * A sentinel item named "more" is appended to the presenter's list before it reaches the
     * adapter, so the list ends with that entry.
     */
    @Override
    public void showLsResult(List<KnowledgeWikeItemBean> data) {
        fViewBinding.lifeServiceLayout.container.setVisibility(View.VISIBLE);
        KnowledgeWikeItemBean bean = new KnowledgeWikeItemBean();
        bean.setName("more");
        data.add(bean);
        lsAdapter.setData(data);
    }

    @Override
    public void showHdLoadError() {
        fViewBinding.lettersLayout.container.setVisibility(View.GONE);
    }

    /**
     * Shows the hot letters in a vertical list with a new adapter. A null or empty list hides the
     * section instead.
     */
    @Override
    public void showHdResult(List<LetterResult.LetterData> data) {
        if (data != null && !data.isEmpty()) {
            fViewBinding.lettersLayout.container.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
            fViewBinding.lettersLayout.list.addItemDecoration(new DividerItemDecoration(mActivity, 1));
            fViewBinding.lettersLayout.list.setLayoutManager(mLayoutManager);
            CirclePostAdapter circlePostAdapter = new CirclePostAdapter(mActivity, true, null);
            fViewBinding.lettersLayout.list.setAdapter(circlePostAdapter);
            circlePostAdapter.setLetterList(data);
        } else {
            fViewBinding.lettersLayout.container.setVisibility(View.GONE);
        }

    }

    /**
     * Static bridges that let other code in this package call the private section methods on a
     * given fragment instance.
     */
    static void invokeUpDataBabyState(HomeFragment2 fragment, StateListInfo.SectionData sectionData) {
        fragment.upDataBabyState(sectionData);
    }

    static void invokeGetSectionList(HomeFragment2 fragment) {
        fragment.getSectionList();
    }
}
