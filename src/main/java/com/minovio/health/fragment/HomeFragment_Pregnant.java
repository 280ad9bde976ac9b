package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.adapter.HomeOneToadyMustListAdapter;
import com.minovio.health.adapter.SectionListAdapter;
import com.minovio.health.adapter.HomePagerAdapter;
import com.minovio.health.adapter.ToolsAdapter;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.HomepageNoticeResultInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.RecommendMusicResult;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.MediaHelper;
import com.minovio.health.utils.ThreadHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.ScrollViewExtend;
import com.minovio.health.widget.ToolsServiceLayout;
import com.minovio.health.widget.WaveView;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.myimagegetter.ImageGetterHelper;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;
import network.RequestError;
import popup.EditPopupWindow;
import homepage.HomeView;
import homepage.HomePresenter;
import homepage.LsAdapter;
import json.JsonParser;
import viewpager.VPagerAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import http.HttpHelper;

/**
 * Pregnancy-stage home page. Sections are filled through HomeView callbacks from HomePresenter and
 * through the HTTP callbacks below, and timed UI changes are funneled through mHandler by message
 * code.
 */
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, FragmentListeners.FragmentCallback {
    private static final int IS_PAY = 1;
    private static final int NEED_PAY = 1;



    private View suspendView;
    private WindowManager mWindowManager;
    /**
     * Static, so every instance of this fragment shares one set of floating-window layout params.
     * Changes made by one instance are seen by the others.
     */
    private static WindowManager.LayoutParams suspendLayoutParams;
    @ViewBindHelper.ViewID(R.id.homeExpertsSayContainer)
    LinearLayout homeExpertsSayContainer;
    EditPopupWindow statePopupWindow;
    @ViewBindHelper.ViewID(R.id.pager)
    ViewPager pager;
    @ViewBindHelper.ViewID(R.id.container)
    LinearLayout container;
    @ViewBindHelper.ViewID(R.id.tv_title_time)
    TextView tvTitleTime;
    @ViewBindHelper.ViewID(R.id.rel_title)
    RelativeLayout rel_title;
    @ViewBindHelper.ViewID(R.id.avatImageView)
    ImageView avatImageView;
    @ViewBindHelper.ViewID(R.id.rechargeable)
    private TextView rechargeable;
    @ViewBindHelper.ViewID(R.id.VipFlows)
    private RelativeLayout VipFlows;
    @ViewBindHelper.ViewID(R.id.free_for_vip)
    private ImageView freeForVip;
    @ViewBindHelper.ViewID(R.id.ev_image)
    private ImageView mIV_hotLogo;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_gridview)
    private NoScrollGridView quickInquiryGridview;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_content)
    private TextView quickInquiryContent;
    @ViewBindHelper.ViewID(R.id.tv_description)
    private TextView mTV_content;
    @ViewBindHelper.ViewID(R.id.lin_viewgroup)
    private RadioGroup mLin_ViewGroup;
    @ViewBindHelper.ViewID(R.id.videoHomeViewPager)
    private ViewPager videoHomeViewPager;
    @ViewBindHelper.ViewID(R.id.videoHomeRadioGroup)
    private RadioGroup videoHomeRadioGroup;
    @ViewBindHelper.ViewID(R.id.vp_image)
    private ViewPager mVp_Images;
    @ViewBindHelper.ViewID(R.id.home_network_iv)
    private ImageView mImageView;
    @ViewBindHelper.ViewID(R.id.experts)
    private LinearLayout experts;
    @ViewBindHelper.ViewID(R.id.subject)
    private TextView subject;
    @ViewBindHelper.ViewID(R.id.lcen_tv1)
    private TextView lcen1T_tv1;
    @ViewBindHelper.ViewID(R.id.lcen_tv2)
    private TextView lcen1T_tv2;
    @ViewBindHelper.ViewID(R.id.lcen_tv3)
    private TextView lcen1T_tv3;
    @ViewBindHelper.ViewID(R.id.lcen_tv4)
    private TextView lcen1T_tv4;
    @ViewBindHelper.ViewID(R.id.lcen2_tv1)
    private TextView lcen2T_tv;
    @ViewBindHelper.ViewID(R.id.lcen3_tv1)
    private TextView lcen3T_tv;
    @ViewBindHelper.ViewID(R.id.lcen4_tv1)
    private TextView lcen4T_tv;
    @ViewBindHelper.ViewID(R.id.doc_disc)
    private TextView doc_disc;
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;
    @ViewBindHelper.ViewID(R.id.rl_lcen_1)
    private RelativeLayout relLcen1;
    @ViewBindHelper.ViewID(R.id.rl_lcen_2)
    private RelativeLayout relLcen2;
    @ViewBindHelper.ViewID(R.id.rl_lcen_3)
    private RelativeLayout relLcen3;
    @ViewBindHelper.ViewID(R.id.rl_lcen_4)
    private RelativeLayout relLcen4;
    @ViewBindHelper.ViewID(R.id.rel_pregnant_page)
    private RelativeLayout relPregnantPage;
    @ViewBindHelper.ViewID(R.id.lin_videoHomeViewPager)
    private RelativeLayout linVideoHomeViewPager;
    /**
     * The click handler is named by a string. Renaming methodOnClick requires updating every
     * ViewBindInfo annotation that refers to it, or these views lose their click binding.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.home_mall,methodName = "methodOnClick")
    private ImageView homeMall;
    @ViewBindHelper.ViewID(R.id.lin_home_top1)
    private LinearLayout linHomeTop1;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.lin_hospital_banner,methodName = "methodOnClick")
    private LinearLayout linHospitalBanner;
    @ViewBindHelper.ViewID(R.id.tv_hospital_banner_name)
    private TextView tvHospitalBannerName;
    @ViewBindHelper.ViewID(R.id.lin_hd_layer)
    private LinearLayout linHdLayyer;
    @ViewBindHelper.ViewID(R.id.home1_hd_more_tv)
    private TextView homeHdmore;
    @ViewBindHelper.ViewID(R.id.lin_ls_layer)
    private LinearLayout linlsLayer;
    @ViewBindHelper.ViewID(R.id.home1_ls_more_tv)
    private TextView tvLsMore;
    @ViewBindHelper.ViewID(R.id.lin_home_top_Frame)
    private FrameLayout homeTopFrame;
    List<VideoRecommendResult.VideoInfo> VideoInfoList = new ArrayList<VideoRecommendResult.VideoInfo>();
    RecommendMusicResult mRecommadnDataInfo=null;
    private Gson gson;
    @ViewBindHelper.ViewID(R.id.lock_more_hot)
    private TextView LookMoreHot;
    @ViewBindHelper.ViewID(R.id.lin_recommend_doc)
    private LinearLayout linRecommendDoc;
    private int screenWidth=720;
    private int days = 0;
    private int pregnant_days = 0;
    private int pregnantingDays = 0;
    
    @ViewBindHelper.ViewID(R.id.iv_message)
    ImageView Ivmessage;
    @ViewBindHelper.ViewID(R.id.iv_reddot_message)
    ImageView ivReddotMessage;
    private ImageGetterHelper mImageGetter;
    String UserId;
    private Bundle bundle = new Bundle();
    private MediaHelper mMediaHelper;
    // current item of the image pager
    private AtomicInteger what = new AtomicInteger(0);
    // 滚动图片
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. That
     * is the thread handleMessage runs on, so the view changes below assume it is the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dispatch by message code. 12 hides the whole video section (pager, indicator group
            // and title). 100 is ignored. 101 refreshes the tools grid. Every other code takes the
            // paging branch, including the 10 sent by ManualChangeReceiver.
            if (msg.what == 12) {
                getVideoHomeViewPager(HomeFragment_Pregnant.this).setVisibility(View.GONE);
                getVideoHomeRadioGroup(HomeFragment_Pregnant.this).setVisibility(View.GONE);
                getVideoTitle(HomeFragment_Pregnant.this).setVisibility(View.GONE);
            } else if (msg.what != 100) {
                if (msg.what == 101) {
                    // The tools adapter may not exist yet when 101 arrives, so the null check
                    // keeps an early message from throwing.
                    if (getToolsAdapter(HomeFragment_Pregnant.this) != null) {
                        getToolsAdapter(HomeFragment_Pregnant.this).notifyDataSetChanged();
                    }
                } else {
                    // Jumps the image pager to the index held in `what`. The value is read
                    // atomically because it can be set off this thread. The index is passed as-is,
                    // and ViewPager clamps out-of-range values to its adapter bounds.
                    getMVpImages(HomeFragment_Pregnant.this).setAnimationCacheEnabled(false);
                    getMVpImages(HomeFragment_Pregnant.this).setCurrentItem(getWhat(HomeFragment_Pregnant.this).get());
                    // getChildCount() > 0 keeps the modulo below from dividing by zero when no
                    // video pages are attached yet.
                    if (getVideoHomeViewPager(HomeFragment_Pregnant.this) != null && getVideoHomeViewPager(HomeFragment_Pregnant.this).getChildCount() > 0) {
                        Log.d("chen",
                                "handleMessage: count=" + getVideoHomeViewPager(HomeFragment_Pregnant.this).getChildCount() + "\t Current=" + getVideoHomeViewPager(HomeFragment_Pregnant.this).getCurrentItem());
                        // Advances the video pager one step and wraps around. For example, with
                        // current item 2 and 3 child views, (2 + 1) % 3 = 0 returns to the first
                        // page. The wrap uses the attached child view count, not the adapter's
                        // item count.
                        getVideoHomeViewPager(HomeFragment_Pregnant.this).setCurrentItem((getVideoHomeViewPager(HomeFragment_Pregnant.this).getCurrentItem() + 1) % getVideoHomeViewPager(HomeFragment_Pregnant.this).getChildCount());
                    }
                }
            }
        }
    };
    private ManualInfoBean mManual = new ManualInfoBean();
    private int buyLayoutTop = 0;
    private int HomeTop1Hight = 0;
    private int buyLayoutBottom = 0;
    @ViewBindHelper.ViewID(R.id.expertsSaySubject)
    private TextView expertsSaySubject;
    @ViewBindHelper.ViewID(R.id.lookMoreExpertsSay)
    private TextView lookMoreExpertsSay;
    @ViewBindHelper.ViewID(R.id.toolsServiceLayout)
    ToolsServiceLayout toolsServiceLayout;

    @ViewBindHelper.ViewID(R.id.pregnat_scroll_view)
    ScrollViewExtend mScrollView;
    @ViewBindHelper.ViewID(R.id.groupHomeSearch)
    TextView groupHomeSearch;
    @ViewBindHelper.ViewID(R.id.toolLL)
    LinearLayout toolLL;
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    @ViewBindHelper.ViewID(R.id.m_wave)
    WaveView mWave;
    @ViewBindHelper.ViewID(R.id.hori_recyclerview_for_tools)
    private RecyclerView horiRecycleView4Tools;
    private ToolsAdapter toolsAdapter;
    /**
     * Full list of tool items. array_show below holds the items actually displayed. The two are
     * separate lists, so changes to one do not alter the other.
     */
    private List<ToolClassifyGvItemBean> array_all = new ArrayList<ToolClassifyGvItemBean>();
    private List<ToolClassifyGvItemBean> array_show = new ArrayList<ToolClassifyGvItemBean>();
    @ViewBindHelper.ViewID(R.id.hori_recyclerview_for_ls)
    private RecyclerView recyclerViewLs;
    @ViewBindHelper.ViewID(R.id.serviceRoom)
    TextView serviceRoom;

    private BubbleView selectbv;

    @ViewBindHelper.ViewID(R.id.lin_quick_inquiry_del)
    private LinearLayout linQuickInquiryDel;

    @ViewBindHelper.ViewID(R.id.share_answer_more)
    private TextView shareAnswerMore;

    @ViewBindHelper.ViewID(R.id.rel_share_answer)
    private RelativeLayout relShareAnswer;

    @ViewBindHelper.ViewID(R.id.doctorName)
    TextView doctorName;
    @ViewBindHelper.ViewID(R.id.doctorPosition)
    TextView doctorPosition;

    @ViewBindHelper.ViewID(R.id.rl_notice_week)
    private RelativeLayout mRl_weekNotice;
    @ViewBindHelper.ViewID(R.id.tv_week_notice)
    private TextView mTv_weekNotice;
    @ViewBindHelper.ViewID(R.id.rl_notice_notification)
    private RelativeLayout mRl_notice_notification;
    @ViewBindHelper.ViewID(R.id.rl_notice_ant)
    private RelativeLayout mRl_noticeAnt;
    @ViewBindHelper.ViewID(R.id.network_ll)
    private LinearLayout network_ll;
    ShareAnswerListBean sabean;
    private ShareContent shareContent;
    @ViewBindHelper.ViewID(R.id.home1video_more_tv)
    TextView home1videoMoreTv;


    @ViewBindHelper.ViewID(R.id.InquiryForFreeGridView)
    private GridView mInquiryForFreeGridView;
    @ViewBindHelper.ViewID(R.id.InquiryFreeLookMore)
    private TextView mInquiryFreeLookMore;
    /**
     * Doctors shown in the free-inquiry grid. The list starts empty rather than null, so adapters
     * built on it before data arrives see zero items.
     */
    List<InquiryDoctorListResult.DoctorInfo> forFreeSourcesDoctors = new ArrayList<>();


    /**
     * 首页 专家解答2
     */
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaIv)
    private ImageView home1ZhuanjiaIv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaRlay)
    private RelativeLayout home1ZhuanjiaLlay;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaSubjectTv)
    private TextView home1ZhuanjiaSubjectTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaStatusTv)
    private TextView home1ZhuanjiaStatusTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaTypeTv)
    private TextView home1ZhuanjiaTypeTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaPayTypeLlay1)
    private LinearLayout home1ZhuanjiaPayTypeLlay1;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaPayTypeTv1)
    private TextView home1ZhuanjiaPayTypeTv1;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaPayTypeTv2)
    private TextView home1ZhuanjiaPayTypeTv2;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaDoctorHosNameTv)
    private TextView home1ZhuanjiaDoctorHosNameTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaDoctorPositionTv)
    private TextView home1ZhuanjiaDoctorPositionTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaDoctorNameTv)
    private TextView home1ZhuanjiaDoctorNameTv;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaStartEndTimeTv)
    private TextView home1ZhuanjiaStartEndTimeTv;
    @ViewBindHelper.ViewID(R.id.home1changeModeLlay2)
    private LinearLayout home1changeModeLlay2;

    private HomeZhuanjiaInteractBean homeZhuanjiaInteractBean;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaMoreTv)
    private TextView home1ZhuanjiaMoreTv;

    @ViewBindHelper.ViewID(R.id.home1changeModeLlay)
    private LinearLayout home1changeModeLlay;

    @ViewBindHelper.ViewID(R.id.home1changeModeTv)
    private TextView home1changeModeTv;
    @ViewBindHelper.ViewID(R.id.home1changeModeTv2)
    private TextView home1changeModeTv2;



    /**
     * 首页 热门话题 部分
     */
    @ViewBindHelper.ViewID(R.id.hotknowleage_layout)
    private LinearLayout mLi_hotknowleage;
    private String hotKnowledgeId;
    private String hotTitle;


    HomeOneToadyMustListAdapter mHomeToadyMustAdapter;
    /**
     * Backing list for the today-read ListView. It starts empty, so mHomeToadyMustAdapter can be
     * attached before any response arrives.
     */
    List<HomeToadyMustListResultInfo.ToadyMustData> mToadyMustList = new ArrayList<>();
    @ViewBindHelper.ViewID(R.id.lv_today)
    private ListView mTodayReadListView;
    private HomePresenter presenter;
    private SectionListAdapter sectionListAdapter;
    HomePagerAdapter mSectionsPagerAdapter;
    private VPagerAdapter vPagerAdapter;
    private LsAdapter lsAdapter;
    private  EditPopupWindow edtpopWindow;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.img_doc_notice,methodName = "methodOnClick")
    private ImageView imgDocNotice;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.gifPausedIv,methodName = "methodOnClick")
    private ImageView gifPausedIv;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.gifView,methodName = "methodOnClick")
    private GifView gifView;
    // 孕册信息
    private MothersResultInfo.MothersData info;
    private int pagerWidth;

    @ViewBindHelper.ViewID(R.id.video_title)
    private LinearLayout videoTitle;

    /**
     * Created with the fragment. The same receiver instance is what gets registered, so
     * unregistering must use this field.
     */
    private BroadcastReceiver mRefreshBroadcast = new ManualChangeReceiver();

    /**
     * Reacts to broadcasts registered for mRefreshBroadcast. The manual-change action posts code
     * 10 to mHandler. Any other action reloads the mother info directly.
     */
    class ManualChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // TextUtils.equals tolerates a null action. An intent with no action compares unequal
            // and falls into the mother-info reload branch.
            if (TextUtils.equals(intent.getAction(), "com.minovio.health.action_manual_change")) {
                getHandler(HomeFragment_Pregnant.this).sendEmptyMessage(10);
            } else {
                invokeInitBellaLia(HomeFragment_Pregnant.this);
            }
            
        }
        
    }

    private PlayerReceiver playerReceiver;

    private List<View> mL_views;

    @ViewBindHelper.ViewID(R.id.id_ad_activity_iv)
    ImageView ad_activity_iv;

    AdHome advertisement;

    String ManualFetusId;

    /**
     * Marquee (scrolling notice) response handler. A failed request shows the generic
     * network-error toast. A successful request whose body lacks data or is not marked OK does
     * nothing and shows no toast.
     */
    private final HttpHelper.ResponseCallback mMarqueeListCallback = new HttpHelper.ResponseCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            HomeFragment_Pregnant.this.showToast(R.string.prompt_net_error);
        }

        @Override
        public void onResponse(String url, String response) {
            MarqueeResultInfo result = new JsonParser(response).parse(MarqueeResultInfo.class);
            // Both conditions must hold before the flow view is built, so initFlowView never
            // receives null marquee data. `result` is captured by the Runnable and must therefore
            // stay effectively final.
            if (result.getMarqueeData() != null && result.isResponseOk()) {
                // initFlowView runs through ThreadHelper.execute rather than inline in this
                // callback.
                ThreadHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment_Pregnant.this.initFlowView(result.getMarqueeData());
                    }
                });
            }
        }
    };

    /**
     * Home page notice response handler. It follows the same pattern as the marquee callback: a
     * toast on request error, and silence on an empty or non-OK result.
     */
    private final HttpHelper.ResponseCallback mNoticeCallback = new HttpHelper.ResponseCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            HomeFragment_Pregnant.this.showToast(R.string.prompt_net_error);
        }

        @Override
        public void onResponse(String url, String response) {
            HomepageNoticeResultInfo result = new JsonParser(response).parse(HomepageNoticeResultInfo.class);
            // The notice data is checked for null before it is passed on. invokePopuNoticelateData
            // therefore only ever receives a non-null notice payload from this path.
            if (result.getHomepageNoticeData() != null && result.isResponseOk()) {
                ThreadHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        invokePopuNoticelateData(HomeFragment_Pregnant.this, result.getHomepageNoticeData());
                    }
                });
            }
        }
    };

}
