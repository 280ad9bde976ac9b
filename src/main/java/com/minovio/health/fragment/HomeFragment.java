/*
 * Drives the home screen of a pregnancy app and refills it on every resume. onResume reads the
 * signed-in mother profile, or cached or locally entered dates, to fill the pregnancy summary. It
 * then sends HTTP requests for banners, the weekly notice, hot knowledge, the expert session, a
 * video, recommended music, today's reading and recommended doctors. Each callback parses its JSON
 * and fills its own views. Broadcast receivers and EventBus subscribers keep the mini music
 * player, download button and red dots in step, sharing fields such as playListItem, playState,
 * skipType and the shared-preference unread counts. onCreateView registers the long-lived
 * receivers once, onViewCreated wires clicks, onResume/onStop pair the player receiver, and
 * onDestroyView/onDestroy tear the rest down.
 */
package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velraria.activity.DeviceActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyGrowthActivity;
import com.minovio.health.activity.BabyStateActivity;
import com.minovio.health.activity.ChooseHospitalActivity;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.EatableActivity;
import com.minovio.health.activity.GroupChartActivity;
import com.minovio.health.activity.HotKnowledgeDetailActivity;
import com.minovio.health.activity.HotKnowledgeListActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NoticeAntenatelActivity;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.PreQuestAnswerActivity;
import com.minovio.health.activity.PregnantReadDetailsActivity;
import com.minovio.health.activity.ReportUnscrambleActivity;
import com.minovio.health.activity.SetPregExamTimeActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.ToolClassifyActivity;
import com.minovio.health.activity.VideoListActivity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.adapter.HomeOneToadyMustListAdapter;
import com.minovio.health.adapter.InquiryHomeToadyRecommedDoctorAdapter;
import com.minovio.health.db.DownloadFiles;
import com.minovio.health.db.DownloadFilesDao;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.db.PlayListItemDao;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.HomepageChangeResultInfo;
import com.minovio.health.protocol.model.HomepageNoticeResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.RecommendMusicResult;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.DownloadRoundBtn;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ScrollViewNoAuto;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.basetools.high_light.HighLightGuide;
import com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxbadgeView.BadgeView;
import com.minovio.home.HomeActivity;
import com.minovio.report.ReportHomeActivity;

import com.minovio.health.widget.basetools.BannerPagerAdapter;

import download.DownloadCache;
import download.DownloadManager;
import download.DownloadTask;

import network.RequestError;

import json.JsonParser;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The annotated view fields are used in onViewCreated with no lookups, so they must already be
 * bound from the layout given by getLayoutId before that method runs. Two click routes exist:
 * onClick switches on the view id, and HomeEntryClickListener switches on a string resource id.
 */
public class HomeFragment extends RefreshFragment {
    @ViewBindHelper.ViewID(R.id.lin_taixin_jc)
    private LinearLayout linTaixinjc;
    @ViewBindHelper.ViewID(R.id.iv_reddot)
    private ImageView iv_reddot;
    @ViewBindHelper.ViewID(R.id.fragmentHomeLlay)
    private LinearLayout fragmentHomeLlay;
    @ViewBindHelper.ViewID(R.id.setPre)
    private TextView setPre;
    @ViewBindHelper.ViewID(R.id.music_more)
    private TextView music_more;// 音乐列表入口。
    @ViewBindHelper.ViewID(R.id.setBabyBirthday)
    private TextView setBabyBirthday;
    @ViewBindHelper.ViewID(R.id.ll_professor_profile)
    private LinearLayout ll_professor_profile;
    @ViewBindHelper.ViewID(R.id.lin_preg_week)
    private LinearLayout mLin_pregWeek;
    @ViewBindHelper.ViewID(R.id.lin_born_time)
    private LinearLayout mLin_bormTime;
    @ViewBindHelper.ViewID(R.id.lin_next_outpaient)
    private LinearLayout mLin_outPaient;
    @ViewBindHelper.ViewID(R.id.lin_next_inspection)
    private LinearLayout mLin_nextInspection;

    @ViewBindHelper.ViewID(R.id.hotknowleage_layout)
    private LinearLayout mLi_hotknowleage;
    @ViewBindHelper.ViewID(R.id.ev_image)
    private ImageView mIV_hotLogo;
    @ViewBindHelper.ViewID(R.id.tv_description)
    private TextView mTV_content;
    @ViewBindHelper.ViewID(R.id.not_eat)
    private LinearLayout mLi_not_eat;
    @ViewBindHelper.ViewID(R.id.not_do)
    private LinearLayout mLi_not_do;

    @ViewBindHelper.ViewID(R.id.ll_report_unscramble)
    private LinearLayout mLl_report_unscramble;
    @ViewBindHelper.ViewID(R.id.ll_question)
    private LinearLayout mLl_question;
    @ViewBindHelper.ViewID(R.id.vp_image)
    private ViewPager mVp_Images;
    @ViewBindHelper.ViewID(R.id.lin_viewgroup)
    private RadioGroup mLin_ViewGroup;
    @ViewBindHelper.ViewID(R.id.iv_group_chart)
    private ImageView mIv_group_chart;

    @ViewBindHelper.ViewID(R.id.lin_blank)
    private LinearLayout mLin_Blank;
    @ViewBindHelper.ViewID(R.id.lin_time)
    private LinearLayout mLin_Time;

    @ViewBindHelper.ViewID(R.id.tv_notice_pregnancy)
    private TextView mTv_weekAlert;// 周围产检提示


    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTv_title;
    @ViewBindHelper.ViewID(R.id.rl_notice_notification)
    private RelativeLayout mRl_notice_notification;
    @ViewBindHelper.ViewID(R.id.rl_notice_week)
    private RelativeLayout mRl_weekNotice;// 周围提示。
    @ViewBindHelper.ViewID(R.id.tv_week_notice)
    private TextView mTv_weekNotice;// 周围提示。
    @ViewBindHelper.ViewID(R.id.rl_notice_ant)
    private RelativeLayout mRl_noticeAnt;// 安胎尝试。
    @ViewBindHelper.ViewID(R.id.tv_preg_week)
    private TextView mTv_PregWeek;
    @ViewBindHelper.ViewID(R.id.fragmentHomeSv)
    private ScrollViewNoAuto fragmentHomeSv;
    private TextView mTv_changeDescript;
    @ViewBindHelper.ViewID(R.id.tv_born_time)
    private TextView mTv_BornTime;
    @ViewBindHelper.ViewID(R.id.tv_next_outpaient)
    private TextView mTv_NextPaient;
    @ViewBindHelper.ViewID(R.id.tv_next_inspection)
    private TextView mTv_NextInspect;
    @ViewBindHelper.ViewID(R.id.iv_login)
    private ImageView mIv_login;
    @ViewBindHelper.ViewID(R.id.tutel_img)
    private ImageView tutelImg;//胎心监测
    @ViewBindHelper.ViewID(R.id.home_music_conut)
    private TextView home_music_conut;//听过音乐的数量
    @ViewBindHelper.ViewID(R.id.home_music_name)
    private TextView home_music_name;//音乐名
    @ViewBindHelper.ViewID(R.id.home_music_type)
    private TextView home_music_type;//音乐类型
    @ViewBindHelper.ViewID(R.id.recommnd_music_icon)
    private ImageView recommnd_music_icon;//音乐缩略图
    @ViewBindHelper.ViewID(R.id.chat_red_dot)
    private ImageView mChat_red_dot; //聊天消息
    @ViewBindHelper.ViewID(R.id.check_report_red_dot)
    private ImageView mCheckReport_redDot;//检查报告

    @ViewBindHelper.ViewID(R.id.InquiryForFreeGridView)
    private GridView mInquiryForFreeGridView;//免费问大夫
    @ViewBindHelper.ViewID(R.id.InquiryFreeLookMore)
    private TextView mInquiryFreeLookMore;//查看更多 > 免费问大夫
    HomeOneToadyMustListAdapter mHomeToadyMustAdapter;
    @ViewBindHelper.ViewID(R.id.lv_today)
    private ListView mTodayReadListView;

    /*多媒体UI*/
    @ViewBindHelper.ViewID(R.id.antenatalTrainingLlay)
    private LinearLayout antenatalTrainingLlay;//入口
    @ViewBindHelper.ViewID(R.id.homeMusicLlay)
    private LinearLayout homeMusicLlay;
    @ViewBindHelper.ViewID(R.id.homeMusicPlayChb)
    private ImageView homeMusicPlayChb;//播放暂停按钮
    @ViewBindHelper.ViewID(R.id.homeMusicPlaySeekBar)
    private SeekBar homeMusicPlaySeekBar;//音乐进度条
    @ViewBindHelper.ViewID(R.id.homeMusicDown)
    private DownloadRoundBtn homeMusicDown;//下载按钮
    @ViewBindHelper.ViewID(R.id.homeMusicCloseIbtn)
    private ImageView homeMusicCloseIbtn;//关闭按钮
    @ViewBindHelper.ViewID(R.id.homeMusicNameTv)
    private TextView homeMusicNameTv;//音乐名称

    /*新的首页*/
    @ViewBindHelper.ViewID(R.id.home1VideoDoctorHosNameTv)
    private TextView home1VideoDoctorHosNameTv;
    @ViewBindHelper.ViewID(R.id.home1VideoDoctorPositionTv)
    private TextView home1VideoDoctorPositionTv;
    @ViewBindHelper.ViewID(R.id.home1VideoPayTypeLlay1)
    private LinearLayout home1VideoPayTypeLlay1;
    @ViewBindHelper.ViewID(R.id.home1VideoPayTypeTv1)
    private TextView home1VideoPayTypeTv1;
    @ViewBindHelper.ViewID(R.id.home1VideoPayTypeTv2)
    private TextView home1VideoPayTypeTv2;
    @ViewBindHelper.ViewID(R.id.home1VideoIv)
    private ImageView home1VideoIv;
    @ViewBindHelper.ViewID(R.id.home1VideoSubjectTv)
    private TextView home1VideoSubjectTv;
    @ViewBindHelper.ViewID(R.id.home1VideoDoctorNameTv)
    private TextView home1VideoDoctorNameTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaDoctorHosNameTv)
    private TextView home1ZhuanjiaDoctorHosNameTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaDoctorPositionTv)
    private TextView home1ZhuanjiaDoctorPositionTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaPayTypeLlay1)
    private LinearLayout home1ZhuanjiaPayTypeLlay1;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaPayTypeTv1)
    private TextView home1ZhuanjiaPayTypeTv1;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaPayTypeTv2)
    private TextView home1ZhuanjiaPayTypeTv2;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaIv)
    private ImageView home1ZhuanjiaIv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaStatusTv)
    private TextView home1ZhuanjiaStatusTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaStartEndTimeTv)
    private TextView home1ZhuanjiaStartEndTimeTv;

    @ViewBindHelper.ViewID(R.id.home1changeModeLlay)
    private LinearLayout home1changeModeLlay;
    @ViewBindHelper.ViewID(R.id.home1changeModeTv)
    private TextView home1changeModeTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaSubjectTv)
    private TextView home1ZhuanjiaSubjectTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaTypeTv)
    private TextView home1ZhuanjiaTypeTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaDoctorNameTv)
    private TextView home1ZhuanjiaDoctorNameTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaMoreTv)
    private TextView home1ZhuanjiaMoreTv;
    @ViewBindHelper.ViewID(R.id.home1VideoMoreTv)
    private TextView home1VideoMoreTv;
    @ViewBindHelper.ViewID(R.id.home1VideoRlay)
    private RelativeLayout home1VideoRlay;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaRlay)
    private RelativeLayout home1ZhuanjiaLlay;//专家团讨论入口
    @ViewBindHelper.ViewID(R.id.home1TipMaskAntenatalTrainingLlay)
    private LinearLayout home1TipMaskAntenatalTrainingLlay;
    @ViewBindHelper.ViewID(R.id.home1TipMaskLlay)
    private LinearLayout home1TipMaskLlay;
    @ViewBindHelper.ViewID(R.id.lock_more)
    private TextView hotknowleageMoreTv2;//热门知识 > 更多
    @ViewBindHelper.ViewID(R.id.home1repositoryLlay2)
    private LinearLayout home1repositoryLlay2;//知识库入口
    /**
     * Clicks on this view and on gifView go to methodOnClick, not onClick. The two views swap
     * visibility so that at most one of them shows, as the paused icon or the running animation.
     */
    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.gifPausedIv)
    private ImageView gifPausedIv;
    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.gifView)
    private GifView gifView;

    /**
     * Holds the last text given to popuChangelateData.
     */
    String content = "";
    /**
     * hotTitle and hotKnowledgeId are filled by popuHotKnowleadgeData and read when the
     * hot-knowledge card is tapped. Until that response arrives, both are null and the detail
     * screen gets null extras.
     */
    private String hotTitle;
    private String hotKnowledgeId;
    /**
     * Mother profile set only in the signed-in branch of initBellaLia. It stays at its last value,
     * or null, in the other branches, so the click handlers check it for null before reading
     * sectionId, edc or birthday.
     */
    private MothersResultInfo.MothersData info;

    /**
     * Guide overlays that only showTipMask creates.
     */
    private HighLightGuide mHightLight1, mHightLight2, mHightLight3;
    /**
     * Cleared and released in onDestroy. The code shown never assigns it, so it is null unless
     * something outside this class sets it.
     */
    BadgeView chatbadge = null;

    /**
     * Created lazily in onCreateView and in method_ReportUnscrambleList. The callbacks and
     * receivers call gson directly, so they depend on onCreateView having run first.
     */
    private Gson gson;

    /**
     * Last playback position from the updataCurrentTime broadcast. The seek bar compares it with
     * the track duration.
     */
    private long currentTime;

    /**
     * Built fresh by each initFlowView call. onActivityResult forwards to it any request code it
     * does not handle itself.
     */
    private ImageGetter mImageGetter;
    /**
     * The two DAOs are fetched from the application's DAO session on the first showMusicInfo call.
     * The download-complete callback writes through both of them.
     */
    private DownloadFilesDao downloadfilesDao;
    private PlayListItemDao playListItemDao;
    /**
     * Track currently known to the player, taken from the changePlaylistItem extra in
     * musicInfoReceiver. clearPlaylist sets it to null, and the download button reads it with no
     * null check.
     */
    private PlayListItem playListItem;

    /**
     * Context of the container, set once in onCreateView. cacheData and the login-only branch of
     * initBellaLia read and write preferences through it.
     */
    private Context ctx;

    /* 接收聊天红点通知广播 */
    BroadcastReceiver refreshBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only persists the count. A missing extra stores 0, and no view is changed in this
            // receiver.
            Log.e("xxxxxxxxxx", "收到广播");
            // getAction() is dereferenced directly, so this receiver expects broadcasts that carry
            // an action. The IntentFilter built in onCreateView guarantees that.
            if (intent.getAction().equals("action_refresh_chat_badge")) {
                Log.e("xxxxxxxxxx", "收到广播22");
                int count = intent.getIntExtra("pull_message", 0);
                SharedPrefUtils.putValue(context, "key_chat_un_read_num", count);
            }
        }
    };

    /* 接收群聊图表红点通知广播 */
    BroadcastReceiver refreshGroupBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same pattern as refreshBadge, but the stored count also drives mChat_red_dot at
            // once. onResume restores the dot from this same key.
            if (intent.getAction().equals("action_refresh_group_chat_badge")) {
                Log.e("xxxxxxxxxx", "收到广播23");
                int count = intent.getIntExtra("pull_group_message", 0);
                SharedPrefUtils.putValue(context, "key_group_chat_un_read_num", count);
                updateGroupRedDot(count);
            }
        }
    };

    /* 接收看报告红点通知广播 */
    BroadcastReceiver lookRorptRedDot = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count is stored under key_read_look_num, which onResume reads back. That way the
            // report dot survives the fragment being recreated.
            if (intent.getAction().equals("action_reading_report")) {
                int count = intent.getIntExtra("key_reading_report_num", 0);
                // Writes through the application instance rather than the receiver's context, so
                // it uses the same preference store that SharedPrefUtils.getPrefs reads in
                // onResume.
                SharedPrefUtils.putValue(MinoVioApplication.instance, "key_read_look_num", count);
                updateReadingReport(count);
            }
        }
    };
    /**
     * Receives the weekly notice requested in getRequestInfos and puts its subject on
     * mTv_weekNotice.
     */
    private final HttpUtil.ResultCallback mNoticeCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Shows a toast only when the error has a message. Errors without one are dropped
            // silently.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            final HomepageNoticeResultInfo result = new JsonParser(response).parse(HomepageNoticeResultInfo.class);
            // A missing data block or a non-OK status leaves the previous notice text on screen.
            if (result.getHomepageNoticeData() == null || !result.isResponseOk()) {
                return;
            }

            // The view update goes through ThreadUtil.runOnUiThread and not directly from the
            // callback.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popuNoticelateData(result.getHomepageNoticeData());
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage1;
    }

    private void initView() {
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams.topMargin = 10;
    }

    /**
     * The keys written here are read back in the login-only branch of initBellaLia. Renaming one
     * breaks that fallback.
     */
    private void cacheData(String gestation, String edc, String nextClinic, String nextRemind) {
        // These keys are written each time the signed-in branch of initBellaLia runs, so the
        // login-only branch always shows the values from the most recent full profile.
        SharedPrefUtils.putValue(ctx, "gestation", gestation);
        SharedPrefUtils.putValue(ctx, "edc", edc);
        SharedPrefUtils.putValue(ctx, "nextClinic", nextClinic);
        SharedPrefUtils.putValue(ctx, "nextRemind", nextRemind);
    }

    @Override
    public void onViewCreated(View arg0, Bundle arg1) {
        super.onViewCreated(arg0, arg1);

        // A sticky registration also delivers, right away, the last sticky event already posted
        // for any subscribed tag.
        EventBus.getDefault().registerSticky(this);
        initView();
        // The resource id passed to each HomeEntryClickListener is its dispatch key. A new entry
        // needs a matching case in HomeEntryClickListener.onClick, or it only plays the transition
        // animation.
        antenatalTrainingLlay.setOnClickListener(new HomeEntryClickListener(R.string.taijiaoyinyue));
        // The play/pause button goes to onClick, which moves playState through 1 (idle), 2
        // (paused) and 3 (playing).
        homeMusicPlayChb.setOnClickListener(this);
        mLi_hotknowleage.setOnClickListener(new HomeEntryClickListener(R.string.hot_knowleage));
        mLl_report_unscramble.setOnClickListener(new HomeEntryClickListener(R.string.report_unscramble));
        hotknowleageMoreTv2.setOnClickListener(new HomeEntryClickListener(R.string.look_more));
        home1repositoryLlay2.setOnClickListener(new HomeEntryClickListener(R.string.repository));
        mLl_question.setOnClickListener(new HomeEntryClickListener(R.string.preAnswerTitlte));
        ll_professor_profile.setOnClickListener(new HomeEntryClickListener(R.string.ll_professor_profile));
        mLi_not_eat.setOnClickListener(new HomeEntryClickListener(R.string.eatable));
        mLi_not_do.setOnClickListener(new HomeEntryClickListener(R.string.doable));

        mTv_title.setText(getText(R.string.app_name));
        mIv_login.setOnClickListener(this);
        setPre.setOnClickListener(this);
        setBabyBirthday.setOnClickListener(this);
        // 周提醒。
        mRl_weekNotice.setOnClickListener(this);
        // 安胎实践
        mRl_noticeAnt.setOnClickListener(this);
        // 通知。
        mRl_notice_notification.setOnClickListener(this);
        mLin_pregWeek.setOnClickListener(this);
        mLin_bormTime.setOnClickListener(this);
        mLin_outPaient.setOnClickListener(this);
        mLin_nextInspection.setOnClickListener(this);
        mIv_group_chart.setOnClickListener(this);
        // The group-chat icon is always made visible here, whatever the layout sets.
        mIv_group_chart.setVisibility(View.VISIBLE);
        music_more.setOnClickListener(this);
        linTaixinjc.setOnClickListener(this);

        tutelImg.setOnClickListener(this);

        //multimediaUI
        homeMusicDown.setOnClickListener(this);
        homeMusicCloseIbtn.setOnClickListener(this);
        homeMusicLlay.setOnClickListener(this);

        home1changeModeLlay.setOnClickListener(this);
        home1ZhuanjiaLlay.setOnClickListener(this);
        home1ZhuanjiaMoreTv.setOnClickListener(this);
        home1VideoRlay.setOnClickListener(this);
        home1VideoMoreTv.setOnClickListener(this);
        mInquiryFreeLookMore.setOnClickListener(this);

        // The animation starts paused. onResume then calls mainMusicView with the cached state to
        // decide which of gifView and gifPausedIv is shown.
        gifView.setMovieResource(R.drawable.icon_play);
        gifView.setPaused(true);
        // Shows the full-screen guide image, unless the preference flag says it was already
        // dismissed once.
        addGuideImage(R.mipmap.guideimage_home1);


    }

    /**
     * 获取相关数据
     */
    private void getRequestInfos() {
        // The token is attached only when it is non-empty and not the literal text "null".
        // Anonymous users still get banners for the mom model.
        String token = CommonUtil.getToken();
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(token) && !TextUtils.equals("null", token)) {
            params.put("token", token);
        }
        params.put("model", "mom");
        // The banner response goes to mMarqueeListCallback, which rebuilds the pager in
        // initFlowView.
        HttpUtil.getWithParams(ApiUrls.MARQUEE_LIST, params, mActivity,
                mMarqueeListCallback);
        // This value is only logged.
        String userBeforeGestation = CommonUtil.getUserBeforeGestation();
        int pregWeek;
        // Asks for the notice of the next gestational week and wraps to week 1 past 40. For
        // example, gestation 12 requests week 13, gestation 39 requests week 40, and gestation 40
        // gives 41, which is over 40, so week 1 is requested.
        if (CommonUtil.getUserGestation() + 1 <= 40) {
            pregWeek = CommonUtil.getUserGestation() + 1;
        } else {
            pregWeek = 1;
        }
        Log.e("preNuM", "" + userBeforeGestation);

        // The same params object is reused, so the week-notice request carries token and model as
        // well as motherSectionId, which only a stored mother profile (signed in) has.
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        // With no stored profile, or a profile without mother data, the motherSectionId key is
        // simply not sent.
        if (userInfo != null && userInfo.getMothersData() != null) {
            params.put("motherSectionId", userInfo.getMothersData().sectionId);
        }
        getRequest(true, ApiUrls.weekNotice(pregWeek), params, mNoticeCallback);
        // 热门知识。

        getRequest(ApiUrls.HOT_KNOWLEDGE,
                new RequestParams(), mHotKnowledgeCallback);

        // The expert-session and video requests use the simple HTTP variant. Both callbacks parse
        // the raw body with gson into HomeZhuanjiaInteractBean rather than using JsonParser.
        HttpUtil.getWithParamsSimple(ApiUrls.HOME_EXPERT_INTERACT, new RequestParams(), mActivity, zhuanjiaInteractCallback);

        HttpUtil.getWithParamsSimple(ApiUrls.HOME_VIDEO, new RequestParams(), mActivity, videoCallback);

        // Recommended music is requested without parameters. Its result is kept in
        // mRecommadnDataInfo for the play-count and music-entry logic.
        getRequest(ApiUrls.RECOMMEND_MUSIC, mRecommandMusicCallback);

    }

    /**
     * 获取今日必读
     */
    private void getTodayRead() {

        // anttime is the locally stored date text and is empty when unset. It is parsed and then
        // reformatted as yyyy-MM-dd by curMenstruationTwo before it is sent as curMenstruation.
        String anttime = SpHelper.getStringOr(mActivity, "anttime", "");
        java.util.Date antDate = DateFormatTool.parseStr(anttime, "yyyy年MM月dd");
        anttime = CommonUtil.curMenstruationTwo(antDate, "yyyy-MM-dd");
        RequestParams params = new RequestParams();
        params.put("curMenstruation", anttime);
        // The reading list comes back to mHomeToadaMustCallback, which refreshes mToadyMustList.
        getRequest(ApiUrls.TODAY_MUST_READ, params, mHomeToadaMustCallback);

    }

    /**
     * Handles the single hot-knowledge item. Errors show their message as a toast, and a missing
     * data block or non-OK status keeps the old card.
     */
    private final HttpUtil.ResultCallback mHotKnowledgeCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {

            Log.v("link", response);
            final HotKnowledgeResultInfo result = new JsonParser(response).parse(HotKnowledgeResultInfo.class);

            if (result.getmHotknowledageData() == null || !result.isResponseOk()) {
                return;
            }

            // The card is filled on the UI thread through ThreadUtil, the same way the other
            // JsonParser-based callbacks do it.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popuHotKnowleadgeData(result.getmHotknowledageData());

                }
            });

        }
    };

    /**
     * Adds nothing to the base behaviour and only delegates.
     */
    @Override
    protected void switchHomeFragment() {
        super.switchHomeFragment();
    }

    /**
     * 更新医生通讯的 图标 未读数字
     */
    private void updateGroupRedDot(int count) {

        // Any positive count shows the dot, while zero or a negative count hides it. For example,
        // 3 shows it and 0 hides it.
        if (count > 0) {
            mChat_red_dot.setVisibility(View.VISIBLE);
        } else {
            mChat_red_dot.setVisibility(View.GONE);
        }

    }

    /**
     * 更新阅读检查报告的 图标 未读数字
     */
    private void updateReadingReport(int count) {

        // Same rule as updateGroupRedDot, applied to the check-report dot.
        if (count > 0) {
            mCheckReport_redDot.setVisibility(View.VISIBLE);
        } else {
            mCheckReport_redDot.setVisibility(View.GONE);
        }

    }

    /**
     * 显示热门知识
     *
     * @param info
     */
    protected void popuHotKnowleadgeData(HotKnowledgeResultInfo.HotKnowledgeData info) {
        // The logo path is expanded to a full URL and loaded blurred to fit, with a default image
        // while loading or on failure.
        ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(info.logo), mIV_hotLogo, R.drawable.must_read_default_img1);
        // Kept so the hot-knowledge entry click can open this item's detail screen.
        hotTitle = info.subject;
        hotKnowledgeId = info.hotKnowledgeId;
        mTV_content.setText(info.digest);

    }

    /**
     * 周提醒
     */
    private void popuNoticelateData(HomepageNoticeResultInfo.HomepageNoticeData info) {

        // Only the subject of the notice is shown. The rest of the response is not used.
        mTv_weekNotice.setText(info.getSubject());
    }

    private void popuChangelateData(HomepageChangeResultInfo.HomepageChangeData info) {
        // Stores the text in content as well as showing it.
        content = info.getContent();
        mTv_changeDescript.setText(content);
    }


    /**
     * 初始化轮播图
     */
    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> marqueeDatas) {
        // Removes the indicator dots from any earlier response, so repeated responses don't pile
        // up dots.
        if (mLin_ViewGroup != null)
            mLin_ViewGroup.removeAllViews();
        // A new list for every response. The adapter built below wraps only this list.
        mL_views = new ArrayList<>();
        // hasDefaultImg records whether any entry was a placeholder with no photo. Such an entry
        // is moved to the end and becomes the image-picker banner.
        Boolean hasDefaultImg = false;
        ImageView ivDefau = null;
        // The getter is shared with CommonDialogFragment and onActivityResult. Its success
        // callback opens the crop screen for the chosen image file.
        mImageGetter = new ImageGetter(mActivity) {
            @Override
            protected void onGetImageSuccess(Bitmap bmp,
                                             String path) {
                // On success the bitmap is recycled at once, because only the file path is passed
                // on. A null bitmap or null path stops here, and the crop screen is not opened.
                DialogUtil.dismissProgressDialog();
                if (bmp != null && path != null) {
                    bmp.recycle();
                } else {
                    return;
                }

                // 传递本地文件的url, 生成bmp
                Bundle arg = new Bundle();
                arg.putString(
                        HomeFragment.this.mActivity.getString(R.string.scissorsCropUrl),
                        "file:" + File.separator + path);
                arg.putString(HomeFragment.this.mActivity
                                .getString(R.string.scissorsCropPath),
                        CommonUtil.getFilesDirPath(HomeFragment.this.mActivity, AppConstants.CROP_IMAGE_DIR));

                // The crop name is the tail of the path from the last slash, slash included. For
                // example, /x/y/pic.jpg gives /pic.jpg.
                arg.putString(HomeFragment.this.mActivity
                                .getString(R.string.scissorsCropName),
                        path.substring(path.lastIndexOf("/"),
                                path.length()));
                // The crop screen gets the file URL, the app's crop directory and the file name in
                // the bundle built above.
                HomeFragment.this.launchActivity(HomeFragment.this.mActivity,
                        ScissorsCropImageActivity.class, arg);
            }

            @Override
            protected void onGetImageSuccess(Bitmap bmp, String path, int width) {
            }
        };

        if (marqueeDatas != null) {
            for (int j = 0; j < marqueeDatas.size(); j++) {

                // A placeholder entry with an empty photo becomes the local default banner.
                // Because ivDefau is reassigned on each match, only the last such entry survives.
                if (marqueeDatas.get(j).getPlaceholder() && TextUtils.isEmpty(marqueeDatas.get(j).getPhoto())) {
                    hasDefaultImg = true;
                    ivDefau = new ImageView(MinoVioApplication.instance);
                    ivDefau.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoaderHelper.getInstance().displayDrawable(R.drawable.home_banner, ivDefau);
                    ivDefau.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getToken opens the login screen and returns null when no one is
                            // signed in, so isEmpty is true and the dialog does not open.
                            if (!TextUtils.isEmpty(getToken())) {
                                CommonDialogFragment dl = CommonDialogFragment
                                        .newInstance(mActivity, mImageGetter, 0, 1);
                                dl.show();
                            }
                        }
                    });
                    // The "1" tag marks the banner that opens the image-picker dialog instead of
                    // following a link.
                    ivDefau.setTag("1");
                } else {
                    // Ordinary banners load their photo, and a tap hands the entry's link to
                    // ViewHelper.jumpByScheme.
                    final MarqueeResultInfo.MarqueeData marqueeData = marqueeDatas.get(j);
                    ImageView image = new ImageView(MinoVioApplication.instance);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(marqueeData.getPhoto()), image, R.drawable.pregnancy_default_image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String link = marqueeData.getLink();
                            ViewHelper.getInstance().jumpByScheme(mActivity, link);
                        }
                    });
                    // Placeholders are not added inside the loop. Only ordinary banners are added
                    // here, in server order.
                    mL_views.add(image);
                }

            }

            // 默认图放在最后
            if (hasDefaultImg) {
                // The default banner is appended after every real banner, so it is always the last
                // page.
                mL_views.add(ivDefau);
            }

            // With no placeholder, the first real banner is turned into the picker banner. Its
            // link listener is replaced, so tapping it opens the dialog instead of following the
            // link.
            if (!hasDefaultImg && !mL_views.isEmpty()) {
                mL_views.get(0).setTag("1");
                mL_views.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(getToken())) {
                            CommonDialogFragment dl = CommonDialogFragment
                                    .newInstance(mActivity, mImageGetter, 0, 1);
                            dl.show();
                        }
                    }
                });
            }

            // One indicator RadioButton per page, 8 dp square with an 8 dp right margin. The dot
            // count equals the page count, which PageSwitchTask relies on to wrap.
            for (int i = 0; i < mL_views.size(); i++) {
                RadioButton button = new RadioButton(mActivity);
                button.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.point_style3));
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(CommonUtil.dip2px(8, mActivity), CommonUtil
                        .dip2px(8, mActivity));

                params.setMargins(0, 0, CommonUtil.dip2px(8, mActivity), 0);
                button.setLayoutParams(params);
                mLin_ViewGroup.addView(button);
            }

            // Checks the first dot so the indicator matches page 0 of the new adapter.
            if (mLin_ViewGroup.getChildCount() > 0) {
                mLin_ViewGroup.check(mLin_ViewGroup.getChildAt(0).getId());
            }
            vPagerAdapter = new BannerPagerAdapter(mL_views);
            mVp_Images.setAdapter(vPagerAdapter);
            // Clearing the listeners first keeps only one PageChangeListener after repeated
            // responses.
            mVp_Images.clearOnPageChangeListeners();
            mVp_Images.addOnPageChangeListener(new PageChangeListener());
            // Restarts the auto-advance timer for the new set of pages.
            vpChangeTask();
        }
    }


    /**
     * 首页推荐医生（最多3位）
     */
    private void setForFreeAdapter(List<InquiryDoctorListResult.DoctorInfo> sourcesDoctors) {

        // Copies at most three doctors into the shared list. For example, five doctors keep the
        // first three, and two doctors keep both.
        forFreeSourcesDoctors.clear();
        if (sourcesDoctors.size() > 3) {
            for (int i = 0; i < 3; i++) {
                InquiryDoctorListResult.DoctorInfo temp = sourcesDoctors.get(i);
                forFreeSourcesDoctors.add(temp);
            }
        } else {
            forFreeSourcesDoctors.addAll(sourcesDoctors);
        }

        InquiryHomeToadyRecommedDoctorAdapter forFreeAdapter = new InquiryHomeToadyRecommedDoctorAdapter(getActivity(), forFreeSourcesDoctors);
        mInquiryForFreeGridView.setAdapter(forFreeAdapter);
        // The tap looks the doctor up by position in forFreeSourcesDoctors, the same list handed
        // to the adapter, and opens the detail screen with its doctorId.
        mInquiryForFreeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.DOCTOR_ID, forFreeSourcesDoctors.get(position).doctorId);
                launchActivity(getActivity(), InquiryDoctorDetailActivity.class, mBundle);
            }
        });
    }

    /**
     * 更新今日必读列表
     */
    private void upDataToadyMust(HomeToadyMustListResultInfo resultInfo) {
        // Without data the old list stays, but the item-click listener below is still set again.
        if (resultInfo.getmToadyMustData() != null) {
            // The list is refilled in place, so the adapter created on the first call keeps
            // showing the current items after notifyDataSetChanged.
            mToadyMustList.clear();
            for (int i = 0; i < resultInfo.getmToadyMustData().size(); i++) {
                mToadyMustList.add(resultInfo.getmToadyMustData().get(i));
            }
            if (mHomeToadyMustAdapter == null) {
                mHomeToadyMustAdapter = new HomeOneToadyMustListAdapter(mToadyMustList);
                mTodayReadListView.setAdapter(mHomeToadyMustAdapter);
            } else {
                mHomeToadyMustAdapter.notifyDataSetChanged();
            }
        }

        mTodayReadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                HomeToadyMustListResultInfo.ToadyMustData items = mToadyMustList.get(position);
                Intent intent = new Intent();
                // Category "3" and category "2" both open the growth screen, with ID set to the
                // category. Every other category opens the reading detail with the item id and its
                // category.
                switch (items.categoryId) {
                    case "3":
                        intent.setClass(getActivity(), BabyGrowthActivity.class);
                        intent.putExtra("ID", "3");

                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    case "2":
                        intent.setClass(getActivity(), BabyGrowthActivity.class);
                        intent.putExtra("ID", "2");
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                    default:
                        intent.setClass(getActivity(), PregnantReadDetailsActivity.class);
                        intent.putExtra("ID", items.id);
                        intent.putExtra("categoryId", items.categoryId);
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                }
            }
        });
    }

    /**
     * Handles today's reading. Unlike the other callbacks, it only checks the status first, and
     * the null-data check happens inside the UI runnable.
     */
    private final HttpUtil.ResultCallback mHomeToadaMustCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("mHomeToadaMustCallback", url);
            Log.v("mHomeToadaMustCallback", response);
            final HomeToadyMustListResultInfo result = new JsonParser(response).parse(HomeToadyMustListResultInfo.class);

            if (!result.isResponseOk()) {
                return;
            }

            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result.getmToadyMustData() != null) {
                        upDataToadyMust(result);
                    }
                }
            });

        }
    };

    /**
     * Undoes the four registrations made in onCreateView. The activity is used here, while
     * registration used the container's context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is caught and printed, so teardown does not crash the
        // host activity.
        try {
            if (refreshBadge != null) {
                getActivity().unregisterReceiver(refreshBadge);
            }
            if (refreshGroupBadge != null) {
                getActivity().unregisterReceiver(refreshGroupBadge);
            }

            if (lookRorptRedDot != null) {
                getActivity().unregisterReceiver(lookRorptRedDot);
            }

            if (addPlayCountReceiver != null) {
                getActivity().unregisterReceiver(addPlayCountReceiver);
            }

            // Releases the badge view's drawing cache and drops the reference.
            if (chatbadge != null) {
                chatbadge.clearComposingText();
                chatbadge.destroyDrawingCache();
                chatbadge = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs every time the fragment returns to the foreground, and is also called from the
     * updataHome2 subscriber, so everything it loads is fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Red dots are restored from stored counts only when a token exists. Otherwise they keep
        // whatever visibility they had.
        if (CommonUtil.getToken() != null) {
            int num = SharedPrefUtils.getPrefs().getInt("key_group_chat_un_read_num", 0);
            int numReport = SharedPrefUtils.getPrefs().getInt("key_read_look_num", 0);
            updateGroupRedDot(num);
            updateReadingReport(numReport);
        }
        // Local state goes first (notice dot, pregnancy summary). The network requests whose
        // callbacks fill the remaining cards come after.
        setRedDot();
        initBellaLia();
        getForFreeData();
        getRequestInfos();
        getTodayRead();
        // Restores the gif state saved by mainMusicView. A missing value becomes 0, which matches
        // no case there, so the views keep their current visibility.
        Integer pausedState = CacheUtil.getTyped("music_pausedState", Integer.class);
        mainMusicView(pausedState != null ? pausedState : 0);

        // A new PlayerProgressReceiver is created and registered on each resume. onStop
        // unregisters whichever instance the field holds at that point.
        IntentFilter filter = new IntentFilter();
        playerReceiver = new PlayerProgressReceiver();
        filter.addAction("updataCurrentTime");
        // On newer API levels the receiver is registered as not exported, so only broadcasts from
        // inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(playerReceiver, filter);
        }

    }

    /**
     * Request codes: 6 is the login screen and needs nothing, 8 comes back from the group-chat
     * routes, 2 follows pregnancy or birth setup, and any other code goes to the image getter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            // 登录页返回，无需额外处理
        } else if (requestCode == 8 && resultCode == 500) {
            // For code 8 the result code must also be 500. State "1" reopens pregnancy-time setup
            // and any other state opens birth information, both under request code 2.
            if (data != null) {
                String selectState = data.getStringExtra("state");
                if ("1".equals(selectState)) {
                    startActivityForResult(new Intent(getActivity(), SetPregTimeActivity.class), 2);
                } else {
                    Intent intent = new Intent(getActivity(), BabyBirthInformationActivity.class);
                    startActivityForResult(intent, 2);
                }
            }
        } else if (requestCode == 2) {
            // Returning from setup under code 2 with data opens the group chat, using the mobile
            // and password stored in preferences.
            if (data != null) {
                Intent intent = new Intent();
                String mobile = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "mobile", "");
                String pwd = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "pwd", "");

                intent.setClass(getActivity(), GroupChartActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("pwd", pwd);
                startActivity(intent);
            }
        } else {
            // The image getter is passed 1 as its last argument, the same value given to
            // CommonDialogFragment.newInstance in initFlowView.
            if (mImageGetter != null)
                mImageGetter.onActivityResult(requestCode, resultCode,
                        data, 1);
        }
    }

    /**
     * 初始化妈妈基础数据。
     */
    private void initBellaLia() {
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            MothersResultInfo currentUserInfo = CommonUtil
                    .getUserInfo();
            // If the profile carries no mother data, the method returns and leaves every summary
            // view as it was.
            info = currentUserInfo.getMothersData();
            if (info == null)
                return;
            mTv_PregWeek.setText(CommonUtil
                    .formatWeeknDay(info.getGestation()));

            // 孕28周起显示切换入口
            if (info.getGestation().contains("+")) {
                // Gestation is read as week+days text, for example "30+2". The whole-week part
                // decides skipType: 30 gives 1 and the fetal-movement text, 37 (over 35) gives 2
                // and the switch-to-baby text, and 20 hides the switch row.
                String[] weekCount = info.getGestation().split("\\+");
                // Text without a plus sign skips this block, so the switch row keeps its previous
                // visibility.
                if (weekCount.length > 0 && !ViewHelper.nullToEmpty(weekCount[0]).isEmpty()) {
                    int weekNum = Integer.parseInt(weekCount[0]);
                    if (weekNum >= 28) {
                        if (weekNum > 35) {
                            skipType = 2;
                            home1changeModeTv.setText("宝宝已出生？切换到育儿模式");
                        } else {
                            skipType = 1;
                            home1changeModeTv.setText("点击记录胎动");
                        }
                        home1changeModeLlay.setVisibility(View.VISIBLE);
                    } else {
                        home1changeModeLlay.setVisibility(View.GONE);
                    }
                }
            }

            mTv_BornTime.setText(CommonUtil.formatHasDayTime(info
                    .getEdc()));
            mTv_NextPaient.setText(CommonUtil
                    .formatHasDayTime(info.getNextClinic()));

            mTv_NextInspect.setText(CommonUtil
                    .formatHasDayTime(info.nextRemind));
            // 把获取到的数据缓存起来。
            cacheData(info.getGestation(), info.getEdc(), info.getNextClinic(),
                    info.nextRemind);
            // A value of "0" shows the exam-today text, and any other value shows the number of
            // days until the next exam. Null, or the text "null", leaves the alert unchanged.
            if (info.nextRemind != null && !info.nextRemind.equals("null")) {
                if (info.nextRemind.equals("0")) {
                    mTv_weekAlert
                            .setText("今天您可以进行产检");
                } else {
                    mTv_weekAlert
                            .setText("下次产检提醒" + info.nextRemind + "天以后");
                }
            }

            // Either a due date or a baby birthday is enough to show the dates row instead of the
            // blank prompt.
            if ((info.getEdc() != null && info.getEdc().length() > 0)
                    || info.birthday != null && info.birthday.length() > 0) {
                mLin_Blank.setVisibility(View.GONE);
                mLin_Time.setVisibility(View.VISIBLE);
            } else {
                mLin_Time.setVisibility(View.GONE);
                mLin_Blank.setVisibility(View.VISIBLE);
            }

            // Signed-in users never see the login icon.
            mIv_login.setVisibility(View.GONE);
        } else if (CommonUtil.getLoginInfo() != null) {
            // Reads the values that cacheData stored from the last full profile. Gestation
            // defaults to "0" and the dates to empty text.
            String mGestation = SharedPrefUtils.getPrefs().getString("gestation", "0");
            String mEcd = SharedPrefUtils.getPrefs().getString("edc", "");
            // Formatting is guarded because the cached gestation can be text that formatWeeknDay
            // cannot handle. On failure the week view keeps its old text.
            try {

                mTv_PregWeek.setText(CommonUtil.formatWeeknDay(mGestation));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String mNextClinic = (String) SharedPrefUtils.getValue(ctx, "nextClinic", "");
            String mNextRemind = (String) SharedPrefUtils.getValue(ctx, "nextRemind", "");
            mTv_BornTime.setText(CommonUtil.formatHasDayTime(mEcd));
            mTv_NextPaient.setText(CommonUtil.formatHasDayTime(mNextClinic));
            mTv_NextInspect.setText(CommonUtil.formatHasDayTime(mNextRemind));
            if (mNextRemind != null && !mNextRemind.equals("null")) {
                if (mNextRemind.equals("0")) {
                    mTv_weekAlert
                            .setText("今天您可以进行产检");
                } else {
                    mTv_weekAlert
                            .setText("下次产检提醒" + mNextRemind + "天以后");
                }
            }

            // With only cached values, the due date alone decides between the dates row and the
            // blank prompt.
            if (!ViewHelper.nullToEmpty(mEcd).isEmpty()) {
                mLin_Blank.setVisibility(View.GONE);
                mLin_Time.setVisibility(View.VISIBLE);
            } else {
                mLin_Time.setVisibility(View.GONE);
                mLin_Blank.setVisibility(View.VISIBLE);
            }

            mIv_login.setVisibility(View.GONE);

        } else {
            // Not signed in: the login icon is shown, and the numbers come from anttime, the date
            // stored on this device.
            mIv_login.setVisibility(View.VISIBLE);
            String anttime = SpHelper.getStringOr(mActivity, "anttime", "");
            if (!"".equals(anttime)) {
                mLin_Time.setVisibility(View.VISIBLE);
                mLin_Blank.setVisibility(View.GONE);
                // pregWeek first holds the date that curMenstruation derives from anttime. It is
                // later reused to hold the display text.
                String pregWeek = CommonUtil.curMenstruation(DateFormatTool.parseStr(anttime, "yyyy年MM月dd日"));
                String curTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy年MM月dd日");
                // 预产期
                int diDays = DateFormatTool.intervalDay(curTime,
                        anttime, "yyyy年MM月dd日");
                // 已怀孕天数
                int hasDays = DateFormatTool.intervalDay(pregWeek, curTime, "yyyy年MM月dd日");
                // hasDays is the number of days from that derived date to today. For example, 200
                // days gives 28 weeks and 4 days.
                int weeks = hasDays / 7;
                int days = hasDays % 7;

                // Text is capped at 279 days, which is 39 weeks and 6 days. weeks still uses the
                // uncapped count, so 290 days gives 41 weeks and skipType 2.
                if (hasDays >= 279) {
                    pregWeek = "39周6天";
                } else {
                    pregWeek = weeks + "周" + days + "天";
                }
                mTv_PregWeek.setText(pregWeek);
                // diDays is the number of days from today to anttime. Zero shows the "today" text,
                // and any other value shows the count followed by the day unit.
                if (diDays != 0) {
                    mTv_BornTime.setText(diDays + "天");

                } else {
                    mTv_BornTime.setText("今天");
                }

                // Same thresholds as the signed-in branch: 28 to 35 weeks opens fetal movement,
                // and over 35 offers baby mode.
                if (weeks >= 28) {
                    if (weeks > 35) {
                        skipType = 2;
                        home1changeModeTv.setText("宝宝已出生？切换到育儿模式");
                    } else {
                        skipType = 1;
                        home1changeModeTv.setText("点击记录胎动");
                    }
                    home1changeModeLlay.setVisibility(View.VISIBLE);
                } else {
                    home1changeModeLlay.setVisibility(View.GONE);
                }
            } else {
                // No local date at all: both values show the empty-value placeholder text.
                mTv_PregWeek.setText(mActivity.getText(R.string.text_null));
                mTv_BornTime.setText(mActivity.getText(R.string.text_null));
            }
        }

    }

    /**
     * Central handler for every view whose listener is this fragment. After the switch it always
     * plays the slide transition, even when nothing was launched. The two early returns in the
     * music cases skip the transition.
     */
    @Override
    public void onClick(View v) {
        Bundle mBundle = new Bundle();
        Intent intent = new Intent();
        switch (v.getId()) {
            // Opens the doctor list in its home-recommend-and-sort mode.
            case R.id.InquiryFreeLookMore:
                Bundle inquiryBundle = new Bundle();
                inquiryBundle.putString(AppConstants.INQUIRY_LIST_TYPE, "homeRecommendAndSort");
                launchActivity(getActivity(), InquiryDoctorListActivity.class, inquiryBundle);
                break;
            case R.id.home1VideoMoreTv:
                launchActivity(getActivity(), VideoListActivity.class);
                break;
            // The video card needs the bean from videoCallback. Before that response arrives, the
            // tap only shows a please-wait toast.
            case R.id.home1VideoRlay:
                if (homeVideoBean != null) {
                    Bundle videoBundle = new Bundle();
                    videoBundle.putString("id", homeVideoBean.id);
                    launchActivity(getActivity(), VideoOnDemandDetailsActivity.class, videoBundle);
                } else {
                    showToast("请耐心等待加载");
                }
                break;
            case R.id.home1ZhuanjiaMoreTv:
                launchActivity(mActivity, InteractiveListActivity.class);
                break;
            // Type "lss" opens the live screen and any other type opens the consult screen, both
            // given the session id.
            case R.id.home1ZhuanjiaRlay:
                if (homeZhuanjiaInteractBean != null) {
                    Intent interactIntent = new Intent();
                    if ("lss".equals(homeZhuanjiaInteractBean.type)) {
                        interactIntent.setClass(getActivity(), InteractiveLiveActivity.class);
                    } else {
                        interactIntent.setClass(getActivity(), DoctorConsultActicity.class);
                    }
                    interactIntent.putExtra("id", homeZhuanjiaInteractBean.id);
                    startActivity(interactIntent);
                } else {
                    showToast("请耐心等待加载");
                }
                break;
            // skipType comes from initBellaLia. Value 1 opens fetal-movement recording, and value
            // 2 swaps the host activity's fragment to baby-birth setup.
            case R.id.home1changeModeLlay:
                if (skipType == 1) {
                    launchActivity(mActivity, QuickenFetalActivity.class);
                } else if (skipType == 2) {
                    HomeActivity.mInstance.replaceFragments(new SetBabyBirthFragment());
                }
                break;
            case R.id.homeMusicCloseIbtn:
                hideMusicInfo();
                break;
            // Download button. A file already in the download cache just fills the progress bar.
            // Otherwise the button's tag holds the running DownloadTask: a tap with no tag starts
            // one, and a tap with a tag cancels it.
            case R.id.homeMusicDown:
                if (DownloadCache.isCached(playListItem.getWebAddr())) {
                    showToast("您已经下载过了");
                    homeMusicDown.setProgress(homeMusicDown.getMax());
                    return;
                }
                if (homeMusicDown.getTag() == null) {
                    if (!TextUtils.isEmpty(playListItem.getWebAddr())) {
                        // The source URL is FILE_HOST plus the track's web address, and the file
                        // goes to the app's downloads directory. The task runs on executorService,
                        // which showMusicInfo created.
                        DownloadTask task = DownloadManager.getInstance(mActivity)
                                .createTask(ApiUrls.FILE_HOST + playListItem.getWebAddr(),
                                        ViewHelper.getInstance().getDirPath("downloads"), new DownloadTask.DownloadListener() {
                                    @Override
                                    public void onTotalSize(long total, String url) {
                                        // The total size becomes the progress maximum, so later
                                        // progress values are in the same byte units.
                                        homeMusicDown.setMax(total);
                                    }

                                    @Override
                                    public void onComplete(final long finished, final DownloadFiles downloadFiles, String url) {
                                        // Completion work runs through mHandler. It merges the
                                        // file record into the current track, updates both tables,
                                        // announces addDoneWebaddr on the EventBus, and clears the
                                        // tag so the next tap starts fresh.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                DownloadFiles.merge(playListItem, downloadFiles);
                                                downloadfilesDao.update(downloadFiles);
                                                homeMusicDown.setProgress(finished);
                                                EventBus.getDefault().post(downloadFiles, "addDoneWebaddr");
                                                playListItemDao.update(PlayListItem.doneFileToPlaylistItem(downloadFiles, playListItem));
                                                ((DownloadTask) homeMusicDown.getTag()).cancel();
                                                homeMusicDown.setTag(null);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Exception e, String url) {
                                        // Clearing the tag after a failure lets the next tap start
                                        // a new download instead of cancelling.
                                        showToast("下载失败");
                                        homeMusicDown.setTag(null);
                                    }

                                    @Override
                                    public void onProgress(final long progress, String url) {
                                        // Progress arrives from the download thread and is posted
                                        // to the button's own queue before it is shown.
                                        homeMusicDown.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                homeMusicDown.setProgress(progress);
                                            }
                                        });
                                    }
                                });
                        // If createTask returns null, nothing is stored or run, and the button
                        // stays idle.
                        if (task != null) {
                            homeMusicDown.setTag(task);
                            executorService.execute(task);
                        }
                    }
                } else {
                    // 再次点击取消下载
                    ((DownloadTask) homeMusicDown.getTag()).cancel();
                    homeMusicDown.setTag(null);
                }
                break;
            // Opens the antenatal training screen at tab index 2.
            case R.id.homeMusicLlay:
                Bundle musicBundle = new Bundle();
                musicBundle.putInt(getString(R.string.ATFragmentIndex), 2);
                launchActivity(mActivity, AntenatalTrainingActivity.class, musicBundle);
                break;
            // Idle state: with no known track, the service only gets changePlaylistItem with no
            // payload and playState stays 1. With a track, its JSON is sent and the state becomes
            // playing. Paused resumes and playing pauses.
            case R.id.homeMusicPlayChb:
                if (playState == 1) {
                    if (playListItem == null) {
                        ViewHelper.getInstance().startMusicService(mActivity, "changePlaylistItem");
                        return;
                    }
                    ViewHelper.getInstance().startMusicService(mActivity, "changePlaylistItem", new String[]{gson.toJson(playListItem)});
                    playState = 3;
                } else if (playState == 2) {
                    ViewHelper.getInstance().startMusicService(mActivity, "rePlayMusic");
                    playState = 3;
                } else if (playState == 3) {
                    ViewHelper.getInstance().startMusicService(mActivity, "pauseMusic");
                    playState = 2;
                }
                break;
            // Group chat needs login info, the profile in info and current mother data. Otherwise
            // the login screen opens under code 6.
            case R.id.iv_group_chart:
                MothersResultInfo.MothersData motherData = null;
                MothersResultInfo userInfo = CommonUtil.getUserInfo();
                if (userInfo != null) {
                    motherData = userInfo.getMothersData();
                }
                Intent groupIntent = new Intent();
                if (CommonUtil.getLoginInfo() != null && info != null && motherData != null) {
                    // A mother with no hospital is sent to choose one first, and the chat is not
                    // opened.
                    if (ViewHelper.nullToEmpty(motherData.getHospitalName()).isEmpty()) {
                        showToast("请绑定医院");
                        groupIntent.setClass(mActivity, ChooseHospitalActivity.class);
                        startActivity(groupIntent);
                        break;
                    }
                    // key_babe_state is put into CacheUtil by autoLoginForChangeModel. "1" needs a
                    // due date and "2" needs a baby birthday, and a missing date opens
                    // BabyStateActivity instead of chat.
                    String babeState = (String) CacheUtil.getObject("key_babe_state");
                    switch (babeState) {
                        case "1":
                            if (ViewHelper.nullToEmpty(info.getEdc()).isEmpty()) {
                                groupIntent.setClass(mActivity, BabyStateActivity.class);
                            } else {
                                String mobile = SharedPrefUtils.getPrefs().getString("mobile", "");
                                String pwd = SharedPrefUtils.getPrefs().getString("pwd", "");
                                groupIntent.setClass(mActivity, MessageCenterActivity.class);
                                groupIntent.putExtra("mobile", mobile);
                                groupIntent.putExtra("pwd", pwd);
                            }
                            break;
                        case "2":
                            if (ViewHelper.nullToEmpty(info.birthday).isEmpty()) {
                                groupIntent.setClass(mActivity, BabyStateActivity.class);
                            } else {
                                String mobile = SharedPrefUtils.getPrefs().getString("mobile", "");
                                String pwd = SharedPrefUtils.getPrefs().getString("pwd", "");
                                groupIntent.setClass(mActivity, GroupChartActivity.class);
                                groupIntent.putExtra("mobile", mobile);
                                groupIntent.putExtra("pwd", pwd);
                            }
                            break;
                        default:
                            break;
                    }
                    // Request code 8 sends the result through the state branch in
                    // onActivityResult.
                    startActivityForResult(groupIntent, 8);
                    break;
                }
                groupIntent.setClass(mActivity, LoginActivity.class);
                startActivityForResult(groupIntent, 6);
                break;
            case R.id.setPre:
                if (CommonUtil.getToken() != null) {
                    launchActivity(mActivity, SetPregTimeActivity.class);
                } else {

                    intent.setClass(mActivity, LoginActivity.class);
                    startActivityForResult(intent, 6);
                }
                break;
            // Both routes use request code 6, so onActivityResult does nothing more when the user
            // returns.
            case R.id.setBabyBirthday:
                if (CommonUtil.getToken() != null) {
                    intent.setClass(mActivity, BabyBirthInformationActivity.class);
                } else {

                    intent.setClass(mActivity, LoginActivity.class);
                }
                startActivityForResult(intent, 6);
                break;
            case R.id.iv_login:
                intent.setClass(mActivity, LoginActivity.class);
                startActivityForResult(intent, 6);
                break;
            // Tapping the notification card resets its unread count to -1, which setRedDot treats
            // as no dot. The screen opens only when the login carries a hospital id.
            case R.id.rl_notice_notification:
                if (getToken() != null) {
                    SharedPrefUtils.putValue(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
                    intent = new Intent(mActivity, PreFilingBindCardNumActivity.class);
                    LoginResultInfo loginResult = CommonUtil.getLoginInfo();
                    if (loginResult.getHospitalId() != null && !"".equals(loginResult.getHospitalId())) {
                        // bundle is the fragment-wide field, so keys put there by earlier taps,
                        // such as the isFromHome flag, travel with this intent as well.
                        bundle.putString("moduleId", "4");
                        bundle.putString(getString(R.string.moduleName), "检查报告");
                        bundle.putString("hospitalId", loginResult.getHospitalId());
                        intent.putExtras(bundle);
                        intent.setAction("action_is_bind_card");
                        startActivity(intent);
                    }
                }
                break;

            case R.id.rl_notice_week:
                launchActivity(mActivity, NoticePerWeekActivity.class);
                break;
            // 安胎实践。
            case R.id.rl_notice_ant:
                launchActivity(mActivity, NoticeAntenatelActivity.class);
                break;
            // 输入末次月经。
            case R.id.lin_preg_week:
                // Tells the pregnancy-time screen that it was opened from home, again through the
                // shared bundle.
                bundle.putBoolean(HomeFragment.class.getSimpleName() + "_isFromHome",
                        true);
                launchActivity(mActivity, SetPregTimeActivity.class, bundle);
                break;
            case R.id.lin_born_time:
                // 输入预产期。
                launchActivity(mActivity, SetPregTimeActivity.class);
                break;
            case R.id.lin_next_outpaient:
                // 下次门诊时间。
                String token2 = getToken();
                // Outpatient time needs a login. It passes the id of the text view to update and,
                // when the profile is loaded, the section id.
                if (token2 != null) {
                    mBundle.putInt("text", R.id.tv_next_outpaient);
                    if (info != null)
                        mBundle.putString("sectionId", info.sectionId);
                    launchActivity(mActivity, SetPregExamTimeActivity.class,
                            mBundle);
                }
                break;
            case R.id.lin_next_inspection:
                // 下次检查时间。
                String token1 = getToken();
                if (token1 != null) {
                    // The next-inspection time can only be set after week 12. Earlier weeks get a
                    // prompt instead.
                    if (CommonUtil.getMyPregWeek() > 12) {

                        mBundle.putInt("text", R.id.tv_next_inspection);
                        if (info != null)
                            mBundle.putString("sectionId", info.sectionId);
                        launchActivity(mActivity, SetPregExamTimeActivity.class,
                                mBundle);
                    } else {
                        showToast(R.string.prompt_set_after_12_week);
                    }
                }
                break;
            case R.id.lin_taixin_jc:
                if (getToken() != null) {
                    launchActivity(getActivity(), DeviceActivity.class);
                }
                break;
            case R.id.music_more:
                launchActivity(mActivity, MusicSplashActivity.class);
                break;

            // Same device screen as lin_taixin_jc, but with type "1" in the bundle.
            case R.id.tutel_img:

                if (getToken() != null) {

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("type", "1");
                    launchActivity(getActivity(), DeviceActivity.class, bundle2);
                }
                break;
            default:
                break;

        }
        getActivity().overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    /**
     * Has a side effect: with no login info it opens the login screen under code 6 and returns
     * null. Callers treat null as not signed in, and a signed-in user whose login has no token
     * also gets null.
     */
    protected String getToken() {
        LoginResultInfo info = null;
        if ((info = CommonUtil.getLoginInfo()) == null) {
            startActivityForResult(new Intent(mActivity,
                    LoginActivity.class), 6);
            return null;
        }
        String token = info.getToken();
        return token;
    }

    @Override
    public void onStop() {
        // Unregisters the receiver registered in onResume. The try/catch absorbs the exception
        // Android throws when that receiver is not registered.
        try {
            mActivity.unregisterReceiver(playerReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is cached across view recreation. Registration below runs only on the
        // first inflation of this fragment instance.
        View HomeView = this.view;
        if (HomeView != null) {
            return HomeView;
        }

        this.view = super.onCreateView(inflater, container, savedInstanceState);
        // ctx comes from the container, so a non-null container is needed on the first call.
        if (ctx == null) {
            ctx = container.getContext();
        }
        if (gson == null) {
            gson = new Gson();
        }

        // Plain registration for the non-sticky subscriber tags. onViewCreated registers again for
        // sticky delivery.
        EventBus.getDefault().register(this);
        //注册通知: 广播方式，通知 IM 聊天消息红点
        IntentFilter filter = new IntentFilter("action_refresh_chat_badge");
        //注册通知: 广播方式，通知 群聊 消息红点
        IntentFilter groupFilter = new IntentFilter("action_refresh_group_chat_badge");
        //看报告
        IntentFilter reportFilter = new IntentFilter("action_reading_report");
        //添加播放数
        IntentFilter filter1 = new IntentFilter("addPlayCount");
        // One receiver handles both actions: play-count updates and the current-index change that
        // shows the music bar.
        filter1.addAction("updataCurrentIndex");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            container.getContext().registerReceiver(refreshBadge, filter, Context.RECEIVER_NOT_EXPORTED);
            container.getContext().registerReceiver(refreshGroupBadge, groupFilter, Context.RECEIVER_NOT_EXPORTED);
            container.getContext().registerReceiver(lookRorptRedDot, reportFilter, Context.RECEIVER_NOT_EXPORTED);
            container.getContext().registerReceiver(addPlayCountReceiver, filter1, Context.RECEIVER_NOT_EXPORTED);
        } else {
            container.getContext().registerReceiver(refreshBadge, filter);
            container.getContext().registerReceiver(refreshGroupBadge, groupFilter);
            container.getContext().registerReceiver(lookRorptRedDot, reportFilter);
            container.getContext().registerReceiver(addPlayCountReceiver, filter1);
        }
        // The four receivers stay registered until onDestroy, outliving onStop, unlike
        // playerReceiver.
        return this.view;
    }

    /**
     * Backing list for today's reading. It is refilled in place so the adapter keeps the same
     * list.
     */
    List<HomeToadyMustListResultInfo.ToadyMustData> mToadyMustList = new ArrayList<>();

    private void setRedDot() {

        // An unset count reads as -1 and hides the dot. Only values above zero show it.
        int intValue2 = ((Integer) SharedPrefUtils.getValue(MinoVioApplication.instance, "key_check_notice_un_read_num", -1)).intValue();
        if (intValue2 > 0) {
            iv_reddot.setVisibility(View.VISIBLE);
        } else {
            iv_reddot.setVisibility(View.GONE);
        }
    }

    /**
     * Index of the current banner page. The scheduler thread writes it in PageSwitchTask and the
     * main thread writes it in onPageSelected.
     */
    private AtomicInteger what = new AtomicInteger(0); // 当前轮播位置
    private boolean isContinue = true;
    /**
     * Only one scheduler exists at a time, because vpChangeTask shuts down the previous one before
     * creating another.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private List<View> mL_views;
    private BannerPagerAdapter vPagerAdapter;

    /**
     * Adds a one-time full-screen guide image over the home content view. Tapping it removes the
     * image and stores a flag so it never appears again.
     */
    public void addGuideImage(int iamge) {
        // Without the content view in the window, nothing is shown.
        View view = getActivity().getWindow().getDecorView().findViewById(R.id.homepage1_content_view);
        if (view == null) {
            Log.d("chen", "addGuideImage: view==null");
            return;
        }
        boolean isHighlightHome1 = SharedPrefUtils.getPrefs().getBoolean(mActivity.getString(R.string.isHighlightHome1), false);
        if (isHighlightHome1) {
            Log.d("chen", "addGuideImage: 引导过了");
            return;
        }
        // The overlay can only be stacked on a FrameLayout parent. Any other parent type is only
        // logged.
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) parent;
            // An image id of 0 shows nothing.
            if (iamge != 0) {
                final ImageView guideImage = new ImageView(getActivity());
                guideImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                guideImage.setImageResource(iamge);
                guideImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameLayout.removeView(guideImage);
                        SharedPrefUtils.putValue(mActivity, mActivity.getString(R.string.isHighlightHome1), Boolean.TRUE);
                    }
                });
                frameLayout.addView(guideImage);
            }
        } else {
            Log.d("chen", "addGuideImage: viewParent not instanceof FrameLayout");
        }
    }

    /**
     * 换Banner任务
     */
    private void vpChangeTask() {
        // Shutting down the previous scheduler leaves one timer running. Otherwise each banner
        // response would add another.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        // 每隔6秒钟切换一张图片
        scheduledExecutorService.scheduleAtFixedRate(new PageSwitchTask(), 6, 6, TimeUnit.SECONDS);
    }

    /**
     * 更新推荐音乐的播放数
     */
    public void addPlayCount(PlayListItem playListItem) {
        RecommendMusicResult.RecommendMusicData data = RecommendMusicResult.RecommendMusicData.playListItemToRecommendMusicData(playListItem, null);
        if (mRecommadnDataInfo != null && mRecommadnDataInfo.getmRecommendMusicData().webAddr.equals(data.webAddr)) {
            // An empty hot count becomes "0" first. For example, empty text ends as "1" and "12"
            // ends as "13".
            if (ViewHelper.isEmptyString(mRecommadnDataInfo.getmRecommendMusicData().hot)) {
                mRecommadnDataInfo.getmRecommendMusicData().hot = "0";
            }
            mRecommadnDataInfo.getmRecommendMusicData().hot = "" + (Integer.parseInt(mRecommadnDataInfo.getmRecommendMusicData().hot) + 1);
            home_music_conut.setText(mRecommadnDataInfo.getmRecommendMusicData().hot);
        }
    }

    /*多媒体UI*/

    private PlayerProgressReceiver playerReceiver;

    /**
     * Tracks whether musicInfoReceiver is registered, so showMusicInfo registers it only once and
     * hideMusicInfo unregisters it only once.
     */
    private boolean isRegisterMusicReceiver = false;


    /**
     * Three-thread pool for music downloads. It exists only between showMusicInfo and
     * hideMusicInfo.
     */
    private ExecutorService executorService;

    /**
     * Fills the expert-session card. The raw body is parsed with gson, null fields are cleared and
     * initForHome is called before the display fields are read.
     */
    private final HttpUtil.ResultCallback zhuanjiaInteractCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Logger2.print(url);
            Logger2.print(response);
            homeZhuanjiaInteractBean = gson.fromJson(response, HomeZhuanjiaInteractBean.class);
            if (homeZhuanjiaInteractBean != null) {
                homeZhuanjiaInteractBean = ViewHelper.clearNullFields(homeZhuanjiaInteractBean);
                homeZhuanjiaInteractBean.initForHome();
                ImageLoader.getInstance().displayImage(ApiUrls.FILE_HOST + homeZhuanjiaInteractBean.logo, home1ZhuanjiaIv);
                home1ZhuanjiaSubjectTv.setText(homeZhuanjiaInteractBean.subject);
                home1ZhuanjiaTypeTv.setText(homeZhuanjiaInteractBean.typeStr);
                // Type "zx" gets the green border and "lss" the red one. Any other type keeps the
                // existing background.
                switch (homeZhuanjiaInteractBean.type) {
                    case "zx":
                        home1ZhuanjiaTypeTv.setBackgroundResource(R.drawable.radius_greedborder);
                        break;
                    case "lss":
                        home1ZhuanjiaTypeTv.setBackgroundResource(R.drawable.radius_themered_border);
                        break;
                    default:
                        break;
                }

                // The status badge gets a background only when there is status text.
                if (ViewHelper.nullToEmpty(homeZhuanjiaInteractBean.statusStr).isEmpty()) {
                    home1ZhuanjiaStatusTv.setBackgroundDrawable(null);
                } else {
                    home1ZhuanjiaStatusTv.setBackgroundResource(R.drawable.radius_yellowborder);
                    home1ZhuanjiaStatusTv.setText(homeZhuanjiaInteractBean.statusStr);
                }
                // The resource format string receives the session date, start time and end time in
                // that order.
                home1ZhuanjiaStartEndTimeTv.setText(String.format(mActivity.getString(R.string.homeZhuanjiaHudongStartEndDate_),
                        homeZhuanjiaInteractBean.sessionDateStr, homeZhuanjiaInteractBean.startTime, homeZhuanjiaInteractBean.endTime));
                home1ZhuanjiaDoctorNameTv.setText(homeZhuanjiaInteractBean.doctorName);

                // Each department name is added with a leading space. For example, hospital H with
                // departments A and B gives "H A B".
                StringBuilder departmentNames = new StringBuilder();
                if (homeZhuanjiaInteractBean.doctorDepartments != null) {
                    for (Object departments : homeZhuanjiaInteractBean.doctorDepartments) {
                        departmentNames.append(" ").append(ViewHelper.nullToEmpty(((DoctorDepartmentsEntity) departments).departmentName));
                    }
                }
                home1ZhuanjiaDoctorHosNameTv.setText(ViewHelper.nullToEmpty(homeZhuanjiaInteractBean.hospitalName)
                        + departmentNames.toString());
                home1ZhuanjiaDoctorPositionTv.setText(homeZhuanjiaInteractBean.doctorPosition);
                // Pay type "1" shows the points in the first layout. "2" shows the price with a
                // currency sign in red. Anything else, including empty, shows the free label in
                // green.
                switch (ViewHelper.nullToEmpty(homeZhuanjiaInteractBean.payType)) {
                    case "1":
                        home1ZhuanjiaPayTypeTv1.setText(homeZhuanjiaInteractBean.integral);
                        home1ZhuanjiaPayTypeLlay1.setVisibility(View.VISIBLE);
                        home1ZhuanjiaPayTypeTv2.setVisibility(View.INVISIBLE);
                        break;
                    case "2":

                        home1ZhuanjiaPayTypeLlay1.setVisibility(View.INVISIBLE);
                        home1ZhuanjiaPayTypeTv2.setVisibility(View.VISIBLE);
                        home1ZhuanjiaPayTypeTv2.setText("¥" + ViewHelper.nullToEmpty(homeZhuanjiaInteractBean.rmb));
                        home1ZhuanjiaPayTypeTv2.setBackgroundResource(R.drawable.shape_red_circle_border);
                        home1ZhuanjiaPayTypeTv2.setTextColor(mActivity.getResources().getColor(R.color.theme_red));
                        break;
                    default:
                        home1ZhuanjiaPayTypeLlay1.setVisibility(View.INVISIBLE);
                        home1ZhuanjiaPayTypeTv2.setVisibility(View.VISIBLE);
                        home1ZhuanjiaPayTypeTv2.setText("免费");
                        home1ZhuanjiaPayTypeTv2.setBackgroundResource(R.drawable.shape_green_circle_border);
                        home1ZhuanjiaPayTypeTv2.setTextColor(mActivity.getResources().getColor(R.color.tvColor_green));
                        break;
                }
            }
        }
    };

    /**
     * Reached through the showHomeMusicInfo tag and through the updataCurrentIndex broadcast. The
     * argument is ignored.
     */
    @Subscriber(tag = "showHomeMusicInfo")
    private void showMusicInfo(int musicType) {
        if (downloadfilesDao == null) {
            downloadfilesDao = MinoVioApplication.getInstance().getDaoSession().getDownloadFilesDao();
        }
        if (playListItemDao == null) {
            playListItemDao = MinoVioApplication.getInstance().getDaoSession().getPlayListItemDao();
        }
        // The first call registers musicInfoReceiver and creates the download pool. Later calls do
        // nothing more until hideMusicInfo clears the flag.
        if (!isRegisterMusicReceiver) {
            IntentFilter musicFilter = new IntentFilter();
            musicFilter.addAction("updataCurrentTime");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                mActivity.registerReceiver(musicInfoReceiver, musicFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(musicInfoReceiver, musicFilter);
            }
            executorService = Executors.newFixedThreadPool(3);
        }
        isRegisterMusicReceiver = true;
    }

    /**
     * Stops music tracking. It unregisters musicInfoReceiver, cancels any running download and
     * shuts the pool down. It runs from the close button, clearPlaylist, a stopped-state broadcast
     * and onDestroyView.
     */
    private void hideMusicInfo() {

        if (isRegisterMusicReceiver) {
            mActivity.unregisterReceiver(musicInfoReceiver);
            isRegisterMusicReceiver = false;
        }

        // The running task is cancelled and its tag cleared so the next tap starts a fresh
        // download.
        if (homeMusicDown.getTag() != null) {
            ((DownloadTask) homeMusicDown.getTag()).cancel();
            homeMusicDown.setTag(null);
        }
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * 1 opens fetal movement recording and 2 switches to baby mode. initBellaLia sets it.
     */
    private int skipType = 1;

    @Override
    public void onDestroyView() {

        // Runs before super so the receiver and downloads stop while the views they touch still
        // exist.
        hideMusicInfo();
        super.onDestroyView();
    }

    /**
     * Click listener keyed by a string resource id instead of a view id. This lets several entry
     * views share one dispatcher that onViewCreated sets up.
     */
    private class HomeEntryClickListener implements View.OnClickListener {
        private final int titleResid;

        public HomeEntryClickListener(int titleResid) {
            this.titleResid = titleResid;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (titleResid) {
                // Report interpretation opens the report home with a white status bar. The value
                // goes into the shared bundle field.
                case R.string.report_unscramble:
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    launchActivity(mActivity, ReportHomeActivity.class, bundle);
                    break;
                case R.string.ll_professor_profile:
                    intent.setClass(mActivity,
                            KnowledgeWikipediaActivity.class);
                    intent.putExtra("title_id", titleResid);
                    mActivity.startActivity(intent);
                    break;
                // Archive info needs a login and opens pre-filing under the archive module name.
                case R.string.archives_info:
                    String token = getToken();
                    if (token != null) {
                        bundle.putString(getString(R.string.moduleName), getString(R.string.archives_info));
                        launchActivity(mActivity,
                                PreFilingBindCardNumActivity.class, bundle);
                    }
                    break;
                case R.string.eatable:
                    intent.setClass(mActivity, EatableActivity.class);
                    intent.putExtra("title_id", titleResid);
                    mActivity.startActivity(intent);
                    break;

                case R.string.doable:
                    intent.setClass(mActivity, DoableActivity.class);
                    intent.putExtra("title_id", titleResid);
                    mActivity.startActivity(intent);
                    break;
                // Uses the title and id stored by popuHotKnowleadgeData, which are null before
                // that response.
                case R.string.hot_knowleage:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", hotTitle);
                    bundle2.putString("title_id", hotKnowledgeId);
                    launchActivity(mActivity,
                            HotKnowledgeDetailActivity.class, bundle2);

                    break;
                case R.string.look_more:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "热门知识");
                    launchActivity(mActivity,
                            HotKnowledgeListActivity.class, bundle1);
                    break;
                case R.string.preAnswerTitlte:
                    intent.setClass(mActivity, PreQuestAnswerActivity.class);
                    intent.putExtra("title_id", titleResid);
                    mActivity.startActivity(intent);
                    break;
                case R.string.repository:
                    intent.setClass(mActivity, ToolClassifyActivity.class);
                    intent.putExtra(mActivity.getString(R.string.toolClassifyType), 1);
                    mActivity.startActivity(intent);
                    break;
                // The music entry needs the recommended track to have loaded. The posted event is
                // sticky, so the opened screen still receives changePlaylistItem even if it
                // subscribes after the post.
                case R.string.taijiaoyinyue:
                    if (mRecommadnDataInfo != null && mRecommadnDataInfo.getmRecommendMusicData() != null)
                    {
                        intent.setClass(mActivity, AntenatalTrainingActivity.class);
                        bundle.putInt(mActivity.getString(R.string.ATFragmentIndex), 2);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                        EventBus.getDefault().postSticky(PlayListItem.merge(mRecommadnDataInfo.getmRecommendMusicData()), "changePlaylistItem");
                    } else {
                        showToast("信息未加载成功请检查网络");
                    }
                    break;
                default:
                    break;
            }
            // The transition runs for every entry, including cases that launch nothing.
            getActivity().overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
    }

    @Subscriber(tag = "key_babe_state")
    public void autoLoginForChangeModel(String state) {

        // Only state "2" is kept, in both CacheUtil (read by the group-chart click) and
        // preferences (read by getForFreeData). Other values are ignored.
        switch (state) {
            case "2":
                CacheUtil.putObject("key_babe_state", state);
                SharedPrefUtils.putValue(mActivity, "key_babe_state", state);
                break;
            default:
                break;
        }
    }

    /**
     * Updates the play animation from the player's broadcasts. A missing state extra defaults to
     * 3, playing.
     */
    public class PlayerProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "updataCurrentTime")) {
                // 1 hides both views, 2 shows the paused icon and 3 shows the running animation.
                int playState = intent.getIntExtra("currentPlayState", 3);
                switch (playState) {
                    case 1:
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                    case 2:
                        gifView.setPaused(true);
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        gifView.setPaused(false);
                        gifView.setVisibility(View.VISIBLE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Resets the mini-player controls but keeps playListItem, so play can start the same track
     * again.
     */
    @Subscriber(tag = "stopMusic")
    public void stopMusic(String ignore) {
        homeMusicPlayChb.setImageResource(R.drawable.play4);
        homeMusicPlaySeekBar.setProgress(0);
        homeMusicNameTv.setText("");
    }

    @Subscriber(tag = "clearPlaylist")
    public void clearPlaylist(String ignore) {
        homeMusicPlayChb.setImageResource(R.drawable.play4);
        homeMusicPlaySeekBar.setProgress(0);
        homeMusicNameTv.setText("");
        // Unlike stopMusic, this also forgets the track and stops music tracking through
        // hideMusicInfo.
        playListItem = null;
        hideMusicInfo();
    }

    @Subscriber(tag = "removeDoneFile")
    public void removeDoneFile(DownloadFiles downloadFiles) {
        // When the deleted download is the current track, the button goes back to not-downloaded
        // with zero progress.
        if (playListItem.getWebAddr().equals(downloadFiles.getWebAddr())) {
            homeMusicDown.setIsFinish(false);
            homeMusicDown.setProgress(0L);
        }
    }

    @Subscriber(tag = "updataHome2")
    public void updataHome2(MothersResultInfo.MothersData mothersData) {
        // Reloads the whole screen through onResume, including a fresh player-receiver
        // registration.
        onResume();
    }

    @Subscriber(tag = "MainMusicView")
    public void mainMusicView(final int type) {
        // Runs on the UI thread, so the EventBus tag can be posted from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The mapping differs from PlayerProgressReceiver: 1 means paused, 2 playing, and
                // 3 hides both views.
                switch (type) {
                    case 1:
                        gifView.setPaused(true);
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        gifView.setPaused(false);
                        gifView.setVisibility(View.VISIBLE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                    case 3:
                        gifView.setPaused(false);
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Saved under the key that onResume reads to restore this state.
                CacheUtil.putObject("music_pausedState", type);
            }
        });
    }

    /**
     * 播放动画与暂停图标的点击（通过 ViewBindInfo 绑定）
     */
    public void methodOnClick(View v) {
        switch (v.getId()) {
            // Tapping the paused icon resumes playback and tapping the animation pauses it.
            // playState is not changed here and follows the next player broadcast.
            case R.id.gifPausedIv:
                ViewHelper.getInstance().startMusicService(mActivity, "rePlayMusic");
                gifView.setPaused(false);
                gifView.setVisibility(View.VISIBLE);
                gifPausedIv.setVisibility(View.GONE);
                break;
            case R.id.gifView:
                ViewHelper.getInstance().startMusicService(mActivity, "pauseMusic");
                gifView.setPaused(true);
                gifView.setVisibility(View.GONE);
                gifPausedIv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Both beans stay null until their responses arrive. The card clicks check for null and show a
     * please-wait toast.
     */
    private HomeZhuanjiaInteractBean homeZhuanjiaInteractBean;

    /**
     * The video card reuses the expert-session bean class.
     */
    private HomeZhuanjiaInteractBean homeVideoBean;
    /**
     * Same layout logic as zhuanjiaInteractCallback, but without clearNullFields and with no type
     * or status badges.
     */
    private final HttpUtil.ResultCallback videoCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Logger2.print(url);
            Logger2.print(response);
            homeVideoBean = gson.fromJson(response, HomeZhuanjiaInteractBean.class);

            if (homeVideoBean != null) {
                homeVideoBean.initForHome();
                ImageLoader.getInstance().displayImage(ApiUrls.FILE_HOST + homeVideoBean.logo, home1VideoIv);
                home1VideoSubjectTv.setText(homeVideoBean.subject);
                // The speaker label prefix is added only when a doctor name exists. Otherwise the
                // text is empty.
                home1VideoDoctorNameTv.setText(ViewHelper.nullToEmpty(homeVideoBean.doctorName).isEmpty() ? "" : "主讲人:" + homeVideoBean.doctorName);

                StringBuilder departmentNames = new StringBuilder();
                if (homeVideoBean.doctorDepartments != null) {
                    for (Object departments : homeVideoBean.doctorDepartments) {
                        departmentNames.append(" ").append(ViewHelper.nullToEmpty(((DoctorDepartmentsEntity) departments).departmentName));
                    }
                }
                home1VideoDoctorHosNameTv.setText(ViewHelper.nullToEmpty(homeVideoBean.hospitalName)
                        + departmentNames.toString());
                home1VideoDoctorPositionTv.setText(homeVideoBean.doctorPosition);
                switch (ViewHelper.nullToEmpty(homeVideoBean.payType)) {
                    case "1":
                        home1VideoPayTypeTv1.setText(homeVideoBean.integral);
                        home1VideoPayTypeLlay1.setVisibility(View.VISIBLE);
                        home1VideoPayTypeTv2.setVisibility(View.INVISIBLE);
                        break;
                    case "2":
                        home1VideoPayTypeLlay1.setVisibility(View.INVISIBLE);
                        home1VideoPayTypeTv2.setVisibility(View.VISIBLE);
                        home1VideoPayTypeTv2.setText("¥" + ViewHelper.nullToEmpty(homeVideoBean.rmb));
                        home1VideoPayTypeTv2.setBackgroundResource(R.drawable.shape_red_circle_border);
                        home1VideoPayTypeTv2.setTextColor(mActivity.getResources().getColor(R.color.theme_red));
                        break;
                    default:
                        home1VideoPayTypeLlay1.setVisibility(View.INVISIBLE);
                        home1VideoPayTypeTv2.setVisibility(View.VISIBLE);
                        home1VideoPayTypeTv2.setText("免费");
                        home1VideoPayTypeTv2.setBackgroundResource(R.drawable.shape_green_circle_border);
                        home1VideoPayTypeTv2.setTextColor(mActivity.getResources().getColor(R.color.tvColor_green));
                        break;
                }
            }
        }
    };

    BroadcastReceiver addPlayCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "addPlayCount":
                    // The track arrives as JSON under an extra with the same name as the action.
                    PlayListItem playListItem = gson.fromJson(intent.getStringExtra("addPlayCount"), PlayListItem.class);
                    addPlayCount(playListItem);
                    break;
                // A change of track index shows the music bar, which registers musicInfoReceiver
                // the first time.
                case "updataCurrentIndex":
                    showMusicInfo(1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Latest recommended-music result. It is assigned even when the response is not OK, so readers
     * check its data block before use.
     */
    private RecommendMusicResult mRecommadnDataInfo;
    private final HttpUtil.ResultCallback mRecommandMusicCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Logger2.print(response);
            mRecommadnDataInfo = new JsonParser(response).parse(RecommendMusicResult.class);

            // Missing data or a non-OK status leaves the music card as it was.
            if (mRecommadnDataInfo.getmRecommendMusicData() == null || !mRecommadnDataInfo.isResponseOk()) {
                return;
            }

            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    upDataRecommandMusic(mRecommadnDataInfo.getmRecommendMusicData());
                }
            });

        }
    };

    /**
     * Follows the player while the music bar is active. It only reacts when the broadcast carries
     * a track, and then updates the seek bar, the name, the download state and the play button.
     */
    BroadcastReceiver musicInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "updataCurrentTime":
                    currentTime = intent.getLongExtra("updataCurrentTime", 0);
                    // Without the changePlaylistItem extra, only currentTime is updated and
                    // playState is left as it was.
                    if (!TextUtils.isEmpty(intent.getStringExtra("changePlaylistItem"))) {
                        playListItem = gson.fromJson(intent.getStringExtra("changePlaylistItem"),
                                PlayListItem.class);
                        homeMusicPlaySeekBar.post(new Runnable() {
                            @Override
                            public void run() {
                                if (playListItem != null) {
                                    if (playListItem.getDuration() > 0) {
                                        // Progress is scaled to the seek bar's range. For example,
                                        // with max 100, current time 30000 and duration 120000,
                                        // the bar shows 25. A zero duration shows 0.
                                        long progress = homeMusicPlaySeekBar.getMax() * currentTime / playListItem.getDuration();
                                        homeMusicPlaySeekBar.setProgress((int) progress);
                                    } else {
                                        homeMusicPlaySeekBar.setProgress(0);
                                    }
                                }
                            }
                        });
                        homeMusicNameTv.setText(playListItem.getName());
                        // A cached file fills the download button, so a finished download shows as
                        // complete.
                        if (DownloadCache.isCached(playListItem.getWebAddr())) {
                            if (homeMusicDown.getProgress() != homeMusicDown.getMax()) {
                                homeMusicDown.setProgress(homeMusicDown.getMax());
                            }
                        }
                        // When the play button is hidden, the play state in the broadcast is
                        // ignored.
                        if (homeMusicPlayChb.getVisibility() == View.GONE) {
                            return;
                        }
                        // A missing state reads as 0, which matches no case. 1 (stopped) also
                        // stops music tracking, which unregisters this receiver.
                        playState = intent.getIntExtra("currentPlayState", 0);
                        switch (playState) {
                            case 1:
                                homeMusicPlayChb.setImageResource(R.drawable.play4);
                                hideMusicInfo();
                                break;
                            case 2:
                                homeMusicPlayChb.setImageResource(R.drawable.play4);
                                break;
                            case 3:
                                homeMusicPlayChb.setImageResource(R.drawable.pause);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds two guide overlays on fragmentHomeLlay: one on report interpretation and one on the
     * professor profile.
     */
    private void showTipMask() {
        mHightLight1 = new HighLightGuide(mActivity).setContainer(fragmentHomeLlay)
                .highlight(R.id.ll_report_unscramble, R.layout.highlight_home1, new HighLightGuide.LayoutCallback() {

                    @Override
                    public void onLayout(float arg0, float arg1, RectF rect, HighLightGuide.HighLightPosition arg3) {
                        // The tip position is a fraction of the highlighted rectangle. For
                        // example, right 1000 and bottom 400 give x 380 and y 292.
                        arg3.x = rect.right * 0.38F;
                        arg3.y = rect.bottom * 0.73F;
                    }
                });

        mHightLight1.setOnClickCallback(new HighLightGuide.ClickCallback() {
            @Override
            public void onClick() {
                // The first guide's click scrolls to the professor profile.
                fragmentHomeSv.smoothScrollTo(0, ViewHelper.getTopInScrollView(ll_professor_profile));
                mHightLight2.dismiss();
            }
        });

        mHightLight2 = new HighLightGuide(mActivity).setContainer(fragmentHomeLlay)
                .highlight(R.id.ll_professor_profile, R.layout.highlight_home2, new HighLightGuide.LayoutCallback() {

                    @Override
                    public void onLayout(float arg0, float arg1, RectF rect, HighLightGuide.HighLightPosition arg3) {
                        arg3.x = rect.left * 0.3F;
                        arg3.y = rect.top * 0.85F;
                    }
                });

        mHightLight2.setOnClickCallback(new HighLightGuide.ClickCallback() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * 有解读报告时进入报告列表，否则进入报告统计
     */
    private void method_ReportUnscrambleList(final Bundle args) {
        if (gson == null) {
            gson = new Gson();
        }
        RequestParams params = new RequestParams();
        // Requests the first page of at most 15 interpretation reports for the current token.
        params.put("token", CommonUtil.getToken());
        params.putInt("pageSize", 15);
        params.putInt("pageNo", 1);
        HttpUtil.getWithParamsSimple(ApiUrls.REPORT_UNSCRAMBLE_LIST, params, mActivity, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String response) {
                Logger2.print(url);
                Logger2.print(response);
                try {
                    ArrayList<ReportUnscrambleListItem> reports = gson.fromJson(response,
                            new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                            }.getType());
                    // Any report selects the list fragment tag and none selects the statistics
                    // tag. The activity reads the tag from the bundle it is given.
                    if (reports.size() > 0) {
                        args.putString(HomeFragment.this.mActivity.getString(R.string.fmTag), "ReportListFragment3");
                    } else {
                        args.putString(HomeFragment.this.mActivity.getString(R.string.fmTag), "ReportStatisticsFragment1");
                    }
                    HomeFragment.this.launchActivity(HomeFragment.this.mActivity, ReportUnscrambleActivity.class, args);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mini-player state: 1 idle, 2 paused, 3 playing. onClick and musicInfoReceiver both write it.
     */
    private int playState = 1;
    /**
     * Fragment-wide bundle that several clicks fill and reuse, so its keys build up across taps.
     */
    private Bundle bundle = new Bundle();
    /**
     * Root view cached by onCreateView and returned on later calls.
     */
    private View view;

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int offset, float offsetRatio,
                                   int offsetPixels2) {

        }

        /**
         * Keeps what and the checked dot in step with manual swipes, so auto-advance carries on
         * from the page the user chose.
         */
        @Override
        public void onPageSelected(int position) {
            what.getAndSet(position);
            mLin_ViewGroup.check(mLin_ViewGroup.getChildAt(position).getId());
        }

    }

    /**
     * A message of any kind moves the pager to what. The download-complete callback also posts
     * runnables here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mVp_Images.setAnimationCacheEnabled(false);
            mVp_Images.setCurrentItem(what.get());
        }

    };

    /**
     * Banner response. A missing list or a non-OK status leaves the current banners, and otherwise
     * initFlowView rebuilds them on the UI thread.
     */
    private final HttpUtil.ResultCallback mMarqueeListCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            Logger2.print(url);
            Logger2.print(response);
            final MarqueeResultInfo result = new JsonParser(response).parse(MarqueeResultInfo.class);

            if (result.getMarqueeData() == null || !result.isResponseOk()) {
                return;
            }

            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initFlowView(result.getMarqueeData());
                }
            });

        }
    };

    private void upDataRecommandMusic(RecommendMusicResult.RecommendMusicData recommendMusicData) {
        ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(recommendMusicData.logo), recommnd_music_icon, R.drawable.home_music);
        home_music_name.setText(recommendMusicData.name);
        home_music_type.setText(recommendMusicData.categoryName);
        // A null hot count, or the text "null", leaves the count view unchanged.
        if (recommendMusicData.hot != null && !"null".equals(recommendMusicData.hot))
            home_music_conut.setText(recommendMusicData.hot);
    }


    /**
     * Runs on the scheduler thread every 6 seconds. It advances what and wraps after the last dot,
     * so with three dots the index goes 0, 1, 2, 0. The page change itself is left to mHandler.
     */
    private class PageSwitchTask implements Runnable {

        @Override
        public void run() {
            what.getAndSet(what.get() + 1);
            // The dot count, not the page list, is the bound. With no dots the index always resets
            // to 0.
            if (what.get() > mLin_ViewGroup.getChildCount() - 1) {
                what.getAndSet(0);
            }
            mHandler.obtainMessage().sendToTarget(); // 通过Handler切换图片
        }

    }

    /**
     * 免费问医生
     */
    List<InquiryDoctorListResult.DoctorInfo> forFreeSourcesDoctors = new ArrayList<>();
    /**
     * Recommended-doctor response. Errors are only logged, and an OK response with data fills the
     * grid through setForFreeAdapter.
     */
    HttpUtil.ResultCallback ForFreeCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("link", url);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            InquiryDoctorListResult result = new JsonParser(response).parse(InquiryDoctorListResult.class);
            if (result.isResponseOk()) {
                if (result.data != null) {
                    setForFreeAdapter(result.data.list);
                }
            }
        }
    };


    private void getForFreeData() {
        // The stored baby state, when there is one, limits doctors to that section. The
        // homeRecommend flag asks for the home recommendation set.
        String localeStage = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
        RequestParams p = new RequestParams();
        if (!TextUtils.isEmpty(localeStage)) {
            p.put("section", localeStage);
        }
        p.put("homeRecommend", "1");
        getRequest(ApiUrls.INQUIRY_DOCTOR_LIST, p, ForFreeCallBack);
    }

}
