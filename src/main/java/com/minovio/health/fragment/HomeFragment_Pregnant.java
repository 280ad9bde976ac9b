/*
 * Drives the home screen shown during pregnancy. It binds its views, sets up a three-page day
 * pager, banner carousels and tool lists, and fills them from many network requests; their
 * callbacks parse JSON and pass the results to private fill methods, mostly through the static
 * accessors at the end of the class. Lifecycle order matters: onViewCreated builds adapters and
 * starts one-time loads, onStart registers broadcast receivers that onStop unregisters, and
 * onResume recomputes the pregnancy day count before requesting today's reading for pregnant_days
 * plus the pager's day offset. A Handler applies UI changes sent as message codes by receivers,
 * callbacks and a background timer that cycles the marquee banner through the shared counter what.
 * The first shared voice answer is kept in sabean, and the bubble player, payment, sharing and
 * listen-recording paths all read from it.
 */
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
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.ScrollViewExtend;
import com.minovio.health.widget.ToolsServiceLayout;
import com.minovio.health.widget.WaveView;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.myimagegetter.ImageGetterHelper;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;
import network.RequestError;
import popup.CustomPopupWindow;
import com.minovio.health.ui.lifeservice.LsContract;
import com.minovio.health.ui.lifeservice.LifeServicePresenter;
import com.minovio.health.ui.lifeservice.LifeServiceAdapter;
import json.JsonParser;
import pager.VPagerAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import net.zendezo.HttpHelper;
import android.media.MediaPlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.activity.QuickInquiryComfirmOrderActivity;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.ImageLoadHelper;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.LoadingUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ThreadUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.StringUtil;
import java.util.LinkedList;
import org.json.JSONException;
import org.json.JSONObject;
import network.ApiUrls;
import network.DownloadUtil;
import app.request.RequestParams;
import com.velraria.activity.DeviceActivity;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.HomeADActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.HomeNetworkInquiryBean;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.bean.Tools;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.widget.VideoPageTransformer;
import com.minovio.health.widget.basetools.BannerPagerAdapter;
import com.minovio.health.widget.basetools.RadioGroupPageChangeListener;
import callback.FragmentCallback;
import network.HttpClient;
import network.ToastResponseListener;
import com.minovio.health.activity.CheckTheReportActivity;
import com.minovio.health.activity.ChooseHospitalActivity;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.bean.ToolsClassifyBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import android.Manifest;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.velraria.util.FileUtil;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.ReportUnscrambleActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.ToolClassify1Activity;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.SpaceItemDecoration;
import java.io.File;
import permission.PermissionCallback;
import permission.PermissionManager;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.widget.AdapterView;
import com.minovio.health.activity.BabyMilestoneActivity;
import com.minovio.health.activity.BabyRecordActivity;
import com.minovio.health.activity.BabyTijianActivity;
import com.minovio.health.activity.BabyVaccineActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.ConsultListActivity;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.DoctorsAdviceActivity;
import com.minovio.health.activity.EatableActivity;
import com.minovio.health.activity.ExpertsSayListActivity;
import com.minovio.health.activity.FetusRecodeWeight;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsListActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.MenstruationCalendarActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.PreQuestAnswerActivity;
import com.minovio.health.activity.PregnantBabyWeightHeight;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.ToolMaternityPackageActivity;
import com.minovio.health.activity.VideoListActivity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.adapter.InquiryHomeToadyRecommedDoctorAdapter;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.member.MemberCenterActivity;
import com.minovio.report.ReportHomeActivity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.core.content.ContextCompat;
import com.minovio.health.activity.BabyGrowthActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregnantReadDetailsActivity;
import com.minovio.health.activity.PregrentWeekReportActivity;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ImagePickDialog;
import com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import app.guide.GuidePage;
import app.guide.PrefsUtils;
import com.minovio.health.fragment.ShareListener;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.GroupChartActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import org.simple.eventbus.Subscriber;
import android.view.ViewGroup.LayoutParams;
import com.velraria.activity.QuickenFetalActivity;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.BabyStateActivity;
import com.minovio.health.activity.ElasticsearchActivity;
import com.minovio.health.activity.ExpertsSayLetterDetailActivity;
import com.minovio.health.activity.HotKnowledgeDetailActivity;
import com.minovio.health.activity.HotKnowledgeListActivity;
import com.minovio.health.activity.NoticeAntenatelActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.mInterface.SectionItemListener;
import org.simple.eventbus.EventBus;
import android.util.DisplayMetrics;
import com.minovio.health.adapter.GroupDetailHotLetterBbsAdapter;
import com.minovio.health.adapter.HomeFragmentArray;
import com.minovio.health.adapter.ToolClassifyAdapter;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.ui.lifeservice.LsPresenter;
import com.minovio.health.protocol.data.ApiParams;
import android.view.LayoutInflater;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import net.zendezo.HttpResponse2;
import download.DownloadListener;

public class HomeFragment_Pregnant extends RefreshFragment implements LsContract.LsView, FragmentCallback, ShareListener {
    private static final int IS_PAY = 1;
    private static final int NEED_PAY = 1;



    private View suspendView;

    private WindowManager mWindowManager;
    private static WindowManager.LayoutParams suspendLayoutParams;
    @ViewBindHelper.ViewID(R.id.homeExpertsSayContainer)
    LinearLayout homeExpertsSayContainer;

    /**
     * Popup that lists the baby-state sections, rebuilt each time the title time text is tapped.
     * mBellaLiaCallback dismisses it after a state update, and that path only starts from a row
     * tap in this popup's list, so the field is set by the time that callback runs.
     */
    CustomPopupWindow statePopupWindow;


    /**
     * Three-page day pager backed by HomePagerAdapter with three RefreshTab pages. The listener
     * added in onViewCreated turns a selection of page 0 or page 2 into a step of one day backward
     * or forward in days.
     */
    @ViewBindHelper.ViewID(R.id.pager)
    ViewPager pager;
    @ViewBindHelper.ViewID(R.id.container)
    LinearLayout container;

    /**
     * Tapping this title opens the baby-state popup built in onClick. initBellaLia writes the
     * empty-text resource here when no user info, no login info and no saved date are available.
     */
    @ViewBindHelper.ViewID(R.id.tv_title_time)
    TextView tvTitleTime;

    /**
     * Anchor view under which the state popup drops down.
     */
    @ViewBindHelper.ViewID(R.id.rel_title)
    RelativeLayout rel_title;
    @ViewBindHelper.ViewID(R.id.avatImageView)
    ImageView avatImageView;
    @ViewBindHelper.ViewID(R.id.rechargeable)
    private TextView rechargeable;

    /**
     * Container of the marquee banner. initFlowView sizes it to the window width, with a height of
     * a quarter of the width minus padding, and hides it when the marquee list is empty.
     */
    @ViewBindHelper.ViewID(R.id.VipFlows)
    private RelativeLayout VipFlows;
    /**
     * Hidden for VIP members by UpdataShareAnswerUI; a tap opens the VIP web page through onClick.
     */
    @ViewBindHelper.ViewID(R.id.free_for_vip)
    private ImageView freeForVip;
    @ViewBindHelper.ViewID(R.id.ev_image)
    private ImageView mIV_hotLogo;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_gridview)
    private NoScrollGridView quickInquiryGridview;
    /**
     * Shows the shared answer's content text set by UpdataShareAnswerUI.
     */
    @ViewBindHelper.ViewID(R.id.quick_inquiry_content)
    private TextView quickInquiryContent;
    @ViewBindHelper.ViewID(R.id.tv_description)
    private TextView mTV_content;// 将啊啊图片循环播放
    /**
     * Indicator dots for the marquee banner, one added per page by initFlowView. BannerTask uses
     * the child count as its wrap point and IndicatorPageListener checks the dot at the selected
     * position, so dots and pages need to stay equal in number.
     */
    @ViewBindHelper.ViewID(R.id.lin_viewgroup)
    private RadioGroup mLin_ViewGroup;


    /**
     * Video recommendation carousel filled by fillLunBoData. The handler steps it forward on each
     * banner tick once it has attached pages, and message 12 hides it.
     */
    @ViewBindHelper.ViewID(R.id.videoHomeViewPager)
    private ViewPager videoHomeViewPager;
    @ViewBindHelper.ViewID(R.id.videoHomeRadioGroup)
    private RadioGroup videoHomeRadioGroup;

    /**
     * Marquee banner pager; the handler's default branch moves it to the index held in what.
     */
    @ViewBindHelper.ViewID(R.id.vp_image)
    private ViewPager mVp_Images;
    /**
     * Receives the network-inquiry photo loaded by getNetworkInquiry, with a default examination
     * icon as placeholder.
     */
    @ViewBindHelper.ViewID(R.id.home_network_iv)
    private ImageView mImageView;
    @ViewBindHelper.ViewID(R.id.experts)
    private LinearLayout experts;

    /**
     * Receives the network-inquiry description from getNetworkInquiry.
     */
    @ViewBindHelper.ViewID(R.id.subject)
    private TextView subject;

    /**
     * The four entry labels below all route through onClick: the first opens the doctor list, the
     * second the free-doctor list, the third quick inquiry or login, and the fourth the report
     * home screen.
     */
    @ViewBindHelper.ViewID(R.id.lcen_tv1)
    private TextView lcen1T_tv1;
    @ViewBindHelper.ViewID(R.id.lcen_tv2)
    private TextView lcen1T_tv2;
    @ViewBindHelper.ViewID(R.id.lcen_tv3)
    private TextView lcen1T_tv3;
    @ViewBindHelper.ViewID(R.id.lcen_tv4)
    private TextView lcen1T_tv4;

    /**
     * Shows the first recommended experts-say item as doctor name and subject; its tag carries the
     * item id that the tap case reads to open the detail screen.
     */
    @ViewBindHelper.ViewID(R.id.lcen2_tv1)
    private TextView lcen2T_tv;
    /**
     * Shows the hot-knowledge subject set by popuHotKnowleadgeData; a tap opens that item's
     * detail.
     */
    @ViewBindHelper.ViewID(R.id.lcen3_tv1)
    private TextView lcen3T_tv;
    /**
     * Shows the recommended music name when the music request returns a non-empty one.
     */
    @ViewBindHelper.ViewID(R.id.lcen4_tv1)
    private TextView lcen4T_tv;
    /**
     * Doctor line of the shared answer: name, office, units name and hospital name joined by two
     * spaces.
     */
    @ViewBindHelper.ViewID(R.id.doc_disc)
    private TextView doc_disc;
    /**
     * Doctor avatar of the shared answer, scaled to fit; a tap opens that doctor's detail page
     * when an answer is loaded.
     */
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;
    /**
     * Section headers whose taps go, in order, to the community tab, the experts-say list, the
     * hot-knowledge list and the music splash screen.
     */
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
    /**
     * Wraps the video carousel; fillLunBoData shows it when it built at least one page and hides
     * it otherwise.
     */
    @ViewBindHelper.ViewID(R.id.lin_videoHomeViewPager)
    private RelativeLayout linVideoHomeViewPager;
    /**
     * Bound with methodOnClick as its handler name, and hidden in onViewCreated right after the
     * pager is set up.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.home_mall,methodName = "methodOnClick")
    private ImageView homeMall;
    /**
     * initScrollView and onViewCreated read this view's height into HomeTop1Hight.
     */
    @ViewBindHelper.ViewID(R.id.lin_home_top1)//最上面的控件
    private LinearLayout linHomeTop1;
    /**
     * A tap goes through methodOnClick, which checks the second button of the main activity's
     * radio group.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.lin_hospital_banner,methodName = "methodOnClick")
    private LinearLayout linHospitalBanner;
    /**
     * Shows the bound hospital's name, or a prompt to bind one, as written by showHospitalInfo.
     */
    @ViewBindHelper.ViewID(R.id.tv_hospital_banner_name)
    private TextView tvHospitalBannerName;
    /**
     * Hot-letter block whose visibility follows showHdResult and showHdLoadError.
     */
    @ViewBindHelper.ViewID(R.id.lin_hd_layer)
    private LinearLayout linHdLayyer;

    /**
     * A tap asks the presenter to open the home tab.
     */
    @ViewBindHelper.ViewID(R.id.home1_hd_more_tv)
    private TextView homeHdmore;
    /**
     * Life-service block shown by showLsResult and hidden by showLsLoadError.
     */
    @ViewBindHelper.ViewID(R.id.lin_ls_layer)
    private LinearLayout linlsLayer;
    /**
     * A tap asks the presenter to open more services.
     */
    @ViewBindHelper.ViewID(R.id.home1_ls_more_tv)
    private TextView tvLsMore;
    @ViewBindHelper.ViewID(R.id.lin_home_top_Frame)
    private FrameLayout homeTopFrame;
    /**
     * Copy of the latest video recommendations. fillLunBoData clears and refills it, and each
     * carousel page's click listener captures its own item from it.
     */
    List<VideoRecommendResult.VideoInfo> VideoInfoList = new ArrayList<VideoRecommendResult.VideoInfo>();
    /**
     * Last parsed music recommendation, stored even when the response is not OK. The lcen4 tap
     * checks both it and its data for null before reading the id, and falls back to the music
     * splash screen otherwise.
     */
    RecommendMusicResult mRecommadnDataInfo=null;
    /**
     * Created on first use in method_ReportUnscrambleList and reused by later calls.
     */
    private Gson gson;
    /**
     * A tap opens the hot-knowledge list through onClick.
     */
    @ViewBindHelper.ViewID(R.id.lock_more_hot)
    private TextView LookMoreHot;
    /**
     * Shown or hidden together with the free-doctor grid by setForFreeAdapter.
     */
    @ViewBindHelper.ViewID(R.id.lin_recommend_doc)
    private LinearLayout linRecommendDoc;


    /**
     * Default width until onViewCreated stores the display's pixel width. That store happens
     * before initViews uses the value for item spacing, so the spacing never sees the default once
     * the view exists.
     */
    private int screenWidth=720;

    /**
     * It is added to pregnant_days to pick the day for getTodayRead. backToday sets it back to 0,
     * and the pager listener moves it by one for each side-page selection.
     */
    private int days = 0; //当前天数 负数是0天往前一天的日期,整数是0天往后一天的日期
    /**
     * Pregnancy day count computed by initBellaLia from gestation, a stored due-date number or a
     * saved date. It feeds the pager adapter, the reading request and the wave progress, which is
     * capped once it passes 279 days.
     */
    private int pregnant_days = 0;
    private int pregnantingDays = 0;
    
    /**
     * Message icon; a tap opens the message center or, without a token, login under request code
     * 300. MainActivity also receives it for patient notices shortly after view creation.
     */
    @ViewBindHelper.ViewID(R.id.iv_message)
    ImageView Ivmessage;

    /**
     * Red dot shown when updateGroupRedDot gets a count above 0 and hidden otherwise.
     */
    @ViewBindHelper.ViewID(R.id.iv_reddot_message)
    ImageView ivReddotMessage;

    /**
     * Created by initFlowView for placeholder banner items. onActivityResult hands it any request
     * code that no other branch takes.
     */
    private ImageGetterHelper mImageGetter;
    /**
     * Mother id taken from the cached user info in initView. An answer whose user id matches it is
     * shown as ready to play instead of not paid.
     */
    String UserId;

    private Bundle bundle = new Bundle();

    /**
     * Created on the first bubble tap or when a download finishes with none present; onPause stops
     * it if it is playing.
     */
    private MediaHelper mMediaHelper;

    /**
     * Written by BannerTask on the executor thread and by IndicatorPageListener and read by the
     * handler; the AtomicInteger makes each write visible across those threads.
     */
    private AtomicInteger what = new AtomicInteger(0);
    // 滚动图片
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * the fragment. Codes: 12 hides the video block, 100 is ignored, 101 refreshes the tools
     * adapter, and every other code sets the marquee to what and steps the video carousel.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Sent by TopRecommendCallBack when the video recommendation has no usable list; the
            // carousel, its dots and its title all go away together.
            if (msg.what == 12) {
                getVideoHomeViewPager(HomeFragment_Pregnant.this).setVisibility(View.GONE);
                getVideoHomeRadioGroup(HomeFragment_Pregnant.this).setVisibility(View.GONE);
                getVideoTitle(HomeFragment_Pregnant.this).setVisibility(View.GONE);
            } else if (msg.what != 100) {
                // Sent by the two receivers and by onResume so the tool grid redraws with its
                // current data; nothing happens before initView has created the adapter.
                if (msg.what == 101) {
                    if (getToolsAdapter(HomeFragment_Pregnant.this) != null) {
                        getToolsAdapter(HomeFragment_Pregnant.this).notifyDataSetChanged();
                    }
                } else {
                    // Reached by the empty message BannerTask posts, whose what is 0; the marquee
                    // jumps to the index BannerTask just stored.
                    getMVpImages(HomeFragment_Pregnant.this).setAnimationCacheEnabled(false);
                    getMVpImages(HomeFragment_Pregnant.this).setCurrentItem(getWhat(HomeFragment_Pregnant.this).get());
                    // The child-count check keeps the step from running before the video carousel
                    // has attached any pages.
                    if (getVideoHomeViewPager(HomeFragment_Pregnant.this) != null && getVideoHomeViewPager(HomeFragment_Pregnant.this).getChildCount() > 0) {
                        Log.d("chen",
                                "handleMessage: count=" + getVideoHomeViewPager(HomeFragment_Pregnant.this).getChildCount() + "\t Current=" + getVideoHomeViewPager(HomeFragment_Pregnant.this).getCurrentItem());
                        // Advances the video pager one step and wraps around. For example, with
                        // current item 2 and 3 items, (2 + 1) % 3 = 0 returns to the first
                        // page. The wrap uses the adapter's item count, not the attached child
                        // view count.
                        getVideoHomeViewPager(HomeFragment_Pregnant.this).setCurrentItem((getVideoHomeViewPager(HomeFragment_Pregnant.this).getCurrentItem() + 1) % getVideoHomeViewPager(HomeFragment_Pregnant.this).getAdapter().getCount());
                    }
                }
            }
        }
    }; //怀孕天数
    /**
     * Manual returned by getCurrentManual; replaced on each non-empty response and flagged as
     * written afterwards.
     */
    private ManualInfoBean mManual = new ManualInfoBean();
    private int buyLayoutTop = 0;
    /**
     * Height of the top block, read in onViewCreated and initScrollView; it stays 0 when read
     * before the layout pass.
     */
    private int HomeTop1Hight = 0;
    private int buyLayoutBottom = 0;
    @ViewBindHelper.ViewID(R.id.expertsSaySubject)
    private TextView expertsSaySubject;

    @ViewBindHelper.ViewID(R.id.lookMoreExpertsSay)
    private TextView lookMoreExpertsSay;
    /**
     * Recommended tools row filled by getRecommendPrenTools; toolLL is hidden instead when that
     * list is empty.
     */
    @ViewBindHelper.ViewID(R.id.toolsServiceLayout)
    ToolsServiceLayout toolsServiceLayout;

    @ViewBindHelper.ViewID(R.id.pregnat_scroll_view)
    ScrollViewExtend mScrollView;


    /**
     * initView sets its prompt text; a tap opens search, or login when there is no token.
     */
    @ViewBindHelper.ViewID(R.id.groupHomeSearch)
    TextView groupHomeSearch;//广告活动
    @ViewBindHelper.ViewID(R.id.toolLL)
    LinearLayout toolLL;
    /**
     * Voice-answer bubble for the shared answer. Its current state decides what a tap does in the
     * listener set up by initView.
     */
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;

    /**
     * Progress wave set to pregnant_days over 279, capped at 1.
     */
    @ViewBindHelper.ViewID(R.id.m_wave)
    WaveView mWave;
    /**
     * Tool grid laid out by initView in two rows that scroll horizontally.
     */
    @ViewBindHelper.ViewID(R.id.hori_recyclerview_for_tools)
    private RecyclerView horiRecycleView4Tools;


    /**
     * Adapter for the tool grid; created in initView and given array_show by initToolsData.
     */
    private ToolClassifyAdapter toolsAdapter;
    /**
     * Full tool catalog: codes 1 onward built from the titles resource, then the fixed codes 71 to
     * 79.
     */
    private List<ToolClassifyGvItemBean> array_all = new ArrayList<ToolClassifyGvItemBean>();
    /**
     * Tools picked from array_all in the server list's order, ending with the add-tool entry whose
     * code is 0.
     */
    private List<ToolClassifyGvItemBean> array_show = new ArrayList<ToolClassifyGvItemBean>();

    /**
     * Horizontal life-service list set up in initViews.
     */
    @ViewBindHelper.ViewID(R.id.hori_recyclerview_for_ls)
    private RecyclerView recyclerViewLs;
    @ViewBindHelper.ViewID(R.id.serviceRoom)
    TextView serviceRoom;

    /**
     * Bubble that owns current playback. The media callbacks skip their work while it is null, and
     * onPause clears it.
     */
    private BubbleView selectbv;

    /**
     * A tap opens the detail of the shared answer when one is loaded; before that it does nothing.
     */
    @ViewBindHelper.ViewID(R.id.lin_quick_inquiry_del)
    private LinearLayout linQuickInquiryDel;

    @ViewBindHelper.ViewID(R.id.share_answer_more)
    private TextView shareAnswerMore;

    /**
     * Shared-answer block. getQuickInquiryData shows it when an answer arrives and hides it on
     * error or on an empty body.
     */
    @ViewBindHelper.ViewID(R.id.rel_share_answer)
    private RelativeLayout relShareAnswer;

    @ViewBindHelper.ViewID(R.id.doctorName)
    TextView doctorName;
    @ViewBindHelper.ViewID(R.id.doctorPosition)
    TextView doctorPosition;

    /**
     * Weekly notice row; popuNoticelateData writes the notice subject into mTv_weekNotice, and a
     * tap opens the weekly notice screen.
     */
    @ViewBindHelper.ViewID(R.id.rl_notice_week)
    private RelativeLayout mRl_weekNotice;
    @ViewBindHelper.ViewID(R.id.tv_week_notice)
    private TextView mTv_weekNotice;
    /**
     * A tap leads to card binding for the bound hospital, or to the classes tab when no hospital
     * is bound.
     */
    @ViewBindHelper.ViewID(R.id.rl_notice_notification)
    private RelativeLayout mRl_notice_notification;
    @ViewBindHelper.ViewID(R.id.rl_notice_ant)
    private RelativeLayout mRl_noticeAnt;
    /**
     * Click target set in getNetworkInquiry, opening the internet hospital or login.
     */
    @ViewBindHelper.ViewID(R.id.network_ll)
    private LinearLayout network_ll;

    /**
     * First recommended shared answer. The bubble, payment, sharing and listen-recording paths
     * read it, and it stays null until getQuickInquiryData succeeds with at least one item.
     */
    ShareAnswerListBean sabean;

    /**
     * Cached share payload built by getShareContent and reused while the answer stays the same.
     */
    private ShareContent shareContent;
    /**
     * A tap opens the video list.
     */
    @ViewBindHelper.ViewID(R.id.home1video_more_tv)
    TextView home1videoMoreTv;


    /**
     * Grid of up to three free-consult doctors, filled by setForFreeAdapter.
     */
    @ViewBindHelper.ViewID(R.id.InquiryForFreeGridView)
    private GridView mInquiryForFreeGridView;
    @ViewBindHelper.ViewID(R.id.InquiryFreeLookMore)
    private TextView mInquiryFreeLookMore;
    /**
     * Backing list for the free-doctor grid; setForFreeAdapter keeps at most the first three
     * doctors of each response.
     */
    List<InquiryDoctorListResult.DoctorInfo> forFreeSourcesDoctors = new ArrayList<>();


    /**
     * 首页 专家解答2
     */
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaIv)
    private ImageView home1ZhuanjiaIv;
    //专家版块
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
    /**
     * Shown by initBellaLia only past week 35; a tap opens birth-information editing.
     */
    @ViewBindHelper.ViewID(R.id.home1changeModeLlay2)//切换版式
    private LinearLayout home1changeModeLlay2;

    private HomeZhuanjiaInteractBean homeZhuanjiaInteractBean;

    /**
     * A tap opens the interactive list.
     */
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaMoreTv)
    private TextView home1ZhuanjiaMoreTv;
    /**
     * Shown by initBellaLia from week 28 on; a tap opens QuickenFetalActivity.
     */
    @ViewBindHelper.ViewID(R.id.home1changeModeLlay)//切换版式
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

    /**
     * Id and subject of the hot-knowledge item from popuHotKnowleadgeData. With no id, the
     * hot-knowledge row opens the list instead of a detail.
     */
    private String hotKnowledgeId;
    private String hotTitle;


    /**
     * Created on the first today-reading response and bound to mToadyMustList, so later responses
     * only refill that list and notify.
     */
    HomeOneToadyMustListAdapter mHomeToadyMustAdapter;
    List<HomeToadyMustListResultInfo.ToadyMustData> mToadyMustList = new ArrayList<>();

    @ViewBindHelper.ViewID(R.id.lv_today)
    private ListView mTodayReadListView;

    /**
     * Set only through setPresenter; onClick and onViewCreated call into it directly.
     */
    private LifeServicePresenter presenter;
    /**
     * Adapter for the section popup, replaced each time the popup is built.
     */
    private SectionListAdapter sectionListAdapter;


    /**
     * Pager adapter for the day pages. initBellaLia passes it the day count and backToday resets
     * it.
     */
    HomePagerAdapter mSectionsPagerAdapter;
    /**
     * Adapter for the marquee banner, replaced by each initFlowView call.
     */
    private VPagerAdapter vPagerAdapter;
    /**
     * Life-service adapter; showLsResult gives it the list with a trailing more item.
     */
    private LifeServiceAdapter lsAdapter;
    /**
     * Name-edit popup from showEditPop; its buttons reach it through getEdtpopWindow.
     */
    private  CustomPopupWindow edtpopWindow;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.img_doc_notice,methodName = "methodOnClick")
    private ImageView imgDocNotice;
    /**
     * Shown while music is paused; a tap sends rePlayMusic through methodOnClick.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.gifPausedIv,methodName = "methodOnClick")
    private ImageView gifPausedIv;
    /**
     * Animated playing icon; a tap sends pauseMusic through methodOnClick and swaps to the paused
     * icon.
     */
    @ViewBindHelper.ViewBindInfo(viewId = R.id.gifView,methodName = "methodOnClick")
    private GifView gifView;
    // 孕册信息
    private MothersResultInfo.MothersData info;
    private int pagerWidth;

    /**
     * Title of the video block, hidden together with the carousel by message 12.
     */
    @ViewBindHelper.ViewID(R.id.video_title)
    private LinearLayout videoTitle;

    /**
     * Registered in registBroadcastReceiver for the login and manual-change actions.
     */
    private BroadcastReceiver mRefreshBroadcast = new ManualChangeReceiver();

    /**
     * The manual-change action becomes handler message 10. Any other action it receives, which
     * from its filter is the login action, recomputes the day count through initBellaLia.
     */
    class ManualChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(intent.getAction(),"com.minovio.health.action_manual_change"))
                mHandler.sendEmptyMessage(10);
            else
                initBellaLia();
        }
    }

    /**
     * A new instance is created and registered on each onStart and unregistered in onStop.
     */
    private PlayStateReceiver playerReceiver;
    /**
     * Page views for whichever carousel was built last. fillLunBoData and initFlowView each assign
     * a fresh list and give it to their own adapter.
     */
    private List<View> mL_views;

    /**
     * Advertisement icon shown when the ad has a photo; a tap reopens the ad screen.
     */
    @ViewBindHelper.ViewID(R.id.id_ad_activity_iv)
    ImageView ad_activity_iv;


    /**
     * Last advertisement parsed by fillAdvertsementData; the icon's click listener reads it again
     * on each tap.
     */
    AdHome advertisement;

    /**
     * Read from JsonObjectStore on each onResume that gets past the visibility check.
     */
    String ManualFetusId;

    /**
     * Marquee response: a network error shows a toast, and a parse that is OK and carries data
     * builds the banner.
     */
    private final HttpHelper.ResponseCallback mMarqueeListCallback = new HttpHelper.ResponseCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            HomeFragment_Pregnant.this.showToast(R.string.prompt_net_error);
        }

        @Override
        public void onResponse(String url, String response) {
            MarqueeResultInfo result = new JsonParser(response).parse(MarqueeResultInfo.class);
            if (result.getMarqueeData() != null && result.isResponseOk()) {
                // initFlowView is posted to the UI thread rather than run inline in this
                // callback.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragment_Pregnant.this.initFlowView(result.getMarqueeData());
                    }
                });
            }
        }
    };

    /**
     * Homepage notice response: on an OK result with data, the subject goes to the weekly notice
     * row on the UI thread; a network error shows a toast.
     */
    private final HttpHelper.ResponseCallback mNoticeCallback = new HttpHelper.ResponseCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            HomeFragment_Pregnant.this.showToast(R.string.prompt_net_error);
        }

        @Override
        public void onResponse(String url, String response) {
            HomepageNoticeResultInfo result = new JsonParser(response).parse(HomepageNoticeResultInfo.class);
            if (result.getHomepageNoticeData() != null && result.isResponseOk()) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invokePopuNoticelateData(HomeFragment_Pregnant.this, result.getHomepageNoticeData());
                    }
                });
            }
        }
    };
    /**
     * Music recommendation response. The parsed result is stored in the field first, then the
     * label is set on the UI thread only when the data has a non-empty name.
     */
    private final DownloadUtil.ResponseCallback mRecommandMusicCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, RequestError error) {
            showToast(R.string.prompt_net_error);
        }

        @Override
        public void onResponse(String what, String response) {
            mRecommadnDataInfo = new json.JsonParser(response).parse(RecommendMusicResult.class);
            if (mRecommadnDataInfo.getmRecommendMusicData() == null || !mRecommadnDataInfo.isResponseOk()) {
                return;
            }
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mRecommadnDataInfo.getmRecommendMusicData().name)) {
                        getLcen4Tv(HomeFragment_Pregnant.this).setText(mRecommadnDataInfo.getmRecommendMusicData().name);
                    }
                }
            });
        }
    };
    /**
     * Today-reading response. Errors show the server message when there is one, and an OK result
     * with data refills the list on the UI thread.
     */
    private final DownloadUtil.ResponseCallback mHomeToadaMustCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, RequestError error) {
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
    /**
     * Free-doctor list response. An OK result with a data block passes its list to
     * setForFreeAdapter, and errors are only logged.
     */
    DownloadUtil.ResponseCallback ForFreeCallBack = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, RequestError error) {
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
        // Downloads the file at the base URL plus url into the audio directory under FileName. The
        // listener drives ThisBbuleView through downloading, progress and playing, or back to
        // ready on failure.
        DownloadUtil.download(ApiUrls.baseUrl+url,CommonUtil.getFilesDirPath(mActivity,AppConstants.AUDIO_DIR), FileName, type, new DownloadListener() {
            @Override
            public void onFinish(int what, String absolutePath) {
                Log.d("DownLoadFile", "onFinish: " + absolutePath);
                ThisBbuleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                // A MediaHelper is created here if no bubble tap made one before the download
                // ended.
                if (getMMediaHelper(HomeFragment_Pregnant.this) == null) {
                    setMMediaHelper(HomeFragment_Pregnant.this, new MediaHelper());
                }
                // mDurationGetter starts playback once the file is prepared, and mMediaDuration
                // reports progress and completion to selectbv.
                getMMediaHelper(HomeFragment_Pregnant.this).playFile(absolutePath, mDurationGetter, getMMediaDuration(HomeFragment_Pregnant.this));
            }

            @Override
            public void onStart(int what, boolean isResume, long rangeSize, HttpResponse2 response, long allCount) {
                ThisBbuleView.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
                Log.d("DownLoadFile", "onProgress: what="+what+"progress"+progress);
                // Progress arrives as a percentage, so 45 becomes a fraction of 0.45 on the
                // bubble.
                ThisBbuleView.setmProgress(progress/100f);
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // A failed download puts the bubble back to ready, so a later tap starts over, and
                // a toast reports the failure.
                ThisBbuleView.setState(BubbleView.PlayState.STATE_READY);
                showToast("音频文件下载失败");
            }

            @Override
            public void onCancel(int what) {
            }
        });
    }
    /**
     * Maps each action to a badge count. The final call hides the red dot when that count is 0 and
     * shows it otherwise, including for the page-switch and refresh actions that leave badge at 0.
     */
    BroadcastReceiver lookRorptRedDot = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: 收到消息 " + intent.getAction());
            int badge = 0;
            if (intent.getAction().equals("action_notify_new_friends_result")) {
                // Sums the stored new-friend and unread-notice counts, so 2 and 3 give a badge of
                // 5.
                badge = JsonObjectStore.getInt(AppConstants.KEY_NEW_FRIENDS_COUNT, 0)
                        + SharedPrefUtils.getPreferences().getInt("key_notice_un_read_num", 0);
            } else if (intent.getAction().equals("action_refresh_group_chat_badge")) {
                // The group chat count is also stored so that onResume's unread sum includes it.
                badge = intent.getIntExtra("pull_group_message", 0);
                SharedPrefUtils.put(context, "key_group_chat_un_read_num", badge);
            } else if (intent.getAction().equals(com.minovio.health.AppConstants.ACTION_REFRESH_MESSAGE_BADGE)) {
                badge = SharedPrefUtils.getPreferences().getInt(AppConstants.KEY_MESSAGE_UN_READ_NUM, 0);
            } else if (intent.getAction().equals(com.minovio.health.AppConstants.ACTION_REFRESH_REPORT_BADGE)) {
                badge = SharedPrefUtils.getPreferences().getInt(AppConstants.KEY_REPORT_UN_READ_NUM, 0);
            } else if (intent.getAction().equals(com.minovio.health.AppConstants.ACTION_REFRESH_SYSTEM_BADGE)) {
                badge = SharedPrefUtils.getPreferences().getInt(AppConstants.KEY_SYSTEM_UN_READ_NUM, 0);
            } else if (TextUtils.equals(intent.getAction(), com.minovio.health.AppConstants.ACTION_SHOW_FIRST_PAGE)) {
                // If the page changes, the pager's page listener also moves days back by one;
                // selecting page 2 below moves it forward by one.
                pager.setCurrentItem(0);
            } else if (TextUtils.equals(intent.getAction(), com.minovio.health.AppConstants.ACTION_SHOW_THIRD_PAGE)) {
                pager.setCurrentItem(2);
            }else if (TextUtils.equals(intent.getAction(), AppConstants.ACTION_REFRESH_UNREAD_MESSAGE)){
                // Asks the handler to redraw the tool grid.
                getHandler(HomeFragment_Pregnant.this).sendEmptyMessage(101);
            }
            invokeUpdateGroupRedDot(HomeFragment_Pregnant.this,badge);
        }
    };
    /**
     * Turns the received and changed message actions into handler message 101, which redraws the
     * tool grid.
     */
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

    /**
     * Starts playback as soon as the player has prepared the file.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.start();
        }
    };
    /**
     * Playback callbacks that update the bubble held in selectbv; both do nothing once selectbv is
     * null.
     */
    private MediaHelper.MediaCallback mMediaDuration = new MediaHelper.MediaCallback() {

        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            if (getSelectbv(HomeFragment_Pregnant.this) != null) {
                if (getMMediaHelper(HomeFragment_Pregnant.this) != null) {
                    // Stopping the helper and resetting the bubble to ready with zero progress
                    // lets the next tap replay the file.
                    getMMediaHelper(HomeFragment_Pregnant.this).stop();
                }
                getSelectbv(HomeFragment_Pregnant.this).setState(BubbleView.PlayState.STATE_READY);
                getSelectbv(HomeFragment_Pregnant.this).setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int position, int duration) {
            if (getSelectbv(HomeFragment_Pregnant.this) != null) {
                // Position over duration gives the progress; for example 30000 of 95000 ms is
                // about 0.32.
                getSelectbv(HomeFragment_Pregnant.this).setmProgress((float) position / (float) duration);
                // The time text uses the total duration: 95000 ms is 95 s, shown as 1'35''.
                int actualTime = duration / 1000;
                getSelectbv(HomeFragment_Pregnant.this).setTime(actualTime / 60 + "'" + actualTime % 60 + "''");
            }
        }
    };
    private int oldy = 0;
    private int buyLayoutHeight = 0;
    private int myScrollViewTop = 0;
    /**
     * Video recommendation response. An OK result with a list fills the carousel; any other result
     * sends message 12 to hide it, while a network error only shows a toast.
     */
    private DownloadUtil.ResponseCallback TopRecommendCallBack = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, RequestError error) {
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
            getHandler(HomeFragment_Pregnant.this).sendEmptyMessage(12);

        }

    };

    /**
     * Section list for the state popup, with section 3 removed by getSectionList; the popup moves
     * the current section to the front.
     */
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();
    /**
     * Scratch list used while reordering sectionList, so the current section can be moved to the
     * head with addFirst.
     */
    LinkedList<StateListInfo.SectionData> sectionLinkeList = new LinkedList<>();
    /**
     * State-update response. A status of 200 refetches the mother info with mBellaLiaCallback, any
     * other status shows the server message, and unparsable JSON is only printed.
     */
    private DownloadUtil.ResponseCallback mBabeStateCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, RequestError error) {
            showToast("更新宝宝状态网络出错");
        }

        @Override
        public void onResponse(String s, String s1) {
            try {
                JSONObject jsonObject = new JSONObject(s1);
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
    /**
     * Mother-info response. It stores the new state in the caches and preferences, then refreshes
     * the main activity and dismisses the state popup in both the success and failure cases.
     */
    private final DownloadUtil.ResponseCallback mBellaLiaCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String what, RequestError error) {
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String what, String response) {
            Log.v("mBellaLiaCallback", response);
            // The loading indicator is dismissed before parsing, whatever the response holds.
            LoadingUtil.dismiss();
            // Parsing continues after this toast; Gson turns the text null into a null object, so
            // the failure branch below runs without a second message.
            if (response == null || "null".equals(response)) {
                showToast("服务器正在维护,请稍候....");
            }
            MothersResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
            if (info != null && info.getMothersData() != null && info.isResponseOk()) {
                // The same section value is written to both AppCache and SharedPrefUtils, so readers of
                // either store agree.
                AppCache.put("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                AppCache.put("key_babe_state", info.getMothersData().section);
                SharedPrefUtils.put(mActivity, "key_babe_state", info.getMothersData().section);
                CommonUtil.saveCacheBellaLia(info);
                String section = info.getMothersData().section;
                // Section 1 stores a date computed from the expected due date and clears the
                // menstrual period, 2 stores the birthday and clears it, and 3 stores the period
                // start, length and cycle; other values change nothing here.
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
            // Runs after both branches, so the main activity refreshes and the popup closes even
            // when the update failed.
            MainActivity.mInstance.refreshActivity();
            statePopupWindow.dismiss();
        }
    };

    /**
     * Shares the current answer to Wechat. The callback's arg1 picks the toast: 1 success, 2
     * failure, 3 cancel, each prefixed with the platform name.
     */
    private void WechatShare() {
        final ShareContent content = getShareContent();
        content.platformName = Wechat.NAME;
        StringUtil.getInstance().shareContent(content, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                String result;
                result = ((Platform) message.obj).getName();
                switch (message.arg1) {
                    case 1:
                        result += "分享成功";
                        // A successful share is reported through the presenter with module 1 and
                        // the answer's id. getToken opens the login screen and yields null when no
                        // login info is stored.
                        if (getPresenter(HomeFragment_Pregnant.this) != null) {
                            ApiParams params = new ApiParams();
                            params.with("token", getToken());
                            params.with("module", "1");
                            params.with("recordId", sabean.getQuickInterrogationId());
                            getPresenter(HomeFragment_Pregnant.this).shareLetter(params);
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
                return false;
            }
        });
    }

    /**
     * Fills the shared-answer block. The bubble starts as not paid and becomes ready when the
     * answer is audited, belongs to the current user, or the user is a VIP; the VIP case also
     * hides the free-VIP badge.
     */
    private void UpdataShareAnswerUI(ShareAnswerListBean sabeans) {
        quickInquiryContent.setText(sabeans.getContent());
        eniv2.setScaleType(ImageView.ScaleType.FIT_XY);
        if (sabeans.doctorInfo != null) {
            ImageLoadHelper.display(mActivity, ImageLoadHelper.getImageUrl(sabeans.doctorInfo.avatarUrl), eniv2, R.drawable.icon_male_doctor);
            String doctorName = sabeans.doctorInfo.doctorName;
            String doctorTitle = sabeans.doctorInfo.office;
            String docHospitalName = sabeans.getUnitsName();
            String docOfficeName = sabeans.doctorInfo.hospitalName;
            doc_disc.setText(doctorName+"  "+ doctorTitle+ "  "+ docHospitalName+ "  "+docOfficeName);
        }
        // A duration of 95.6 is cut to 95 and shown as 1'35''. An unparsable or zero value leaves
        // the time text empty, and a null or empty duration leaves the bubble's time untouched.
        if(!TextUtils.isEmpty(sabeans.getDuration())&&!TextUtils.equals("null",sabeans.getDuration())){
            int actualTime=0;
            String timeText="";
            try {
                actualTime = (int) Float.parseFloat(sabeans.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (actualTime!=0)
            timeText=(actualTime / 60 + "'" + actualTime % 60 + "''");
            mBubble.setTime(timeText);
        }
        mBubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
        if (TextUtils.equals(sabeans.getIsAudit(), "1")) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (TextUtils.equals(sabeans.getUserId(), UserId)) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (CommonUtil.isVipMember()) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
            freeForVip.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the order bundle for a one-off purchase of the answer. The doctor and attachment
     * objects are serialized by Gson, their outer braces stripped, and the bodies joined with the
     * duration into one object, so {"a":1} and {"b":2} with duration 95 give
     * {"a":1,"b":2,"duration":"95"}.
     */
    private void PayMonyBuy() {
        ShareAnswerListBean.DoctorInfo doct = sabean.doctorInfo;
        // The hospital introduction is blanked on the held doctor object before serialization,
        // which keeps it out of the payment JSON.
        doct.hospitalIntroduction = "";
        /*医院描述*/
        doct.hospitalIntroduction = "";
  /*Json 数据*/
        String tempStr = MinoVioApplication.getInstance().getGson().toJson(doct);
        String tempStrs = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);
        String dcform = tempStr.substring(1, tempStr.length() - 1);
        String dcforms = tempStrs.substring(1, tempStrs.length() - 1);
        String duringtime = sabean.getDuration();

        String userId = sabean.getUserId();           /*用户ID*/
        String quickInterrogationId = sabean.getQuickInterrogationId();

        String doctorId = sabean.getDoctorId();  /*医生ID*/
        String jsonformat = "{" + dcform + "," + dcforms + ",\"duration\":" + "\"" + duringtime + "\"}";
        String recordId = userId + ":" + quickInterrogationId + ":" + doctorId;
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        bundle.putString("recordId", recordId);
        bundle.putString("jsonDoctorInfo", jsonformat);
        bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
        // The price is 1 in the test environment and 0.1 otherwise.
        bundle.putDouble("Price", ApiUrls.isTestEnv()?1:0.1);
        launchActivityForResult(mActivity, QuickInquiryComfirmOrderActivity.class, 102, bundle);
         /*
          recordId(userId:wentiId:doctorId)
          jsonDoctorInfo : 支付用到的数据 json
          */
    }


	/**
	 * Returns the day pager to today: resets the adapter, zeroes days, reloads today's reading,
	 * and after 100 ms selects the middle page and redraws the wave.
	 */
	private void backToday() {
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter.reset();
            days = 0;
            getTodayRead(pregnant_days + days);
            mHandler.postDelayed(new Runnable(){
                public void run() {
                    // Page 1 is the middle page, which the pager listener treats as no day change.
                    pager.setCurrentItem(1);
                }
            }, 100);
            mWave.postDelayed(new Runnable() {
                public void run() {
                    // For 140 days the wave shows 140/279, about 0.5; from 280 days on it shows 1.
                    mWave.setProgress(pregnant_days > 279 ? 1 : pregnant_days / 279f);
                }
            }, 100);
		}
	}

    /**
     * Parses the ad response and shows the ad icon only when the photo is non-empty and not the
     * text null; otherwise the icon is hidden.
     */
    private void fillAdvertsementData(String response) {
        this.advertisement = MinoVioApplication.getInstance().getGson().fromJson(response, AdHome.class);
		if(this.advertisement!=null){
			if(this.advertisement.data!=null){
				if(!TextUtils.isEmpty(this.advertisement.data.photo)&&!"null".equals(this.advertisement.data.photo)){
					ad_activity_iv.setVisibility(View.VISIBLE);
					/**
					 * 自动弹出广告弹窗
					 */
                    boolean isFrist = (Boolean) SharedPrefUtils.get(MinoVioApplication.getInstance().getApplicationContext(), AppConstants.KEY_SHOW_AD_POPUP, true);
                    // Uses the photo as the ad's identity, or an empty string when it has none.
                    String thisAdId = this.advertisement != null ? (!StringUtil.nullToEmpty(this.advertisement.data.photo).isEmpty()? this.advertisement.data.photo : ""):"";
                    String lastAdId = SharedPrefUtils.getPrefs().getString(AppConstants.KEY_LAST_AD_PHOTO, "");
					// The ad screen opens by itself when the popup flag is still true and this
					// ad's photo differs from the stored last photo; the flag is then set to false
					// so later responses do not open it again.
					if(isFrist && !TextUtils.equals(thisAdId,lastAdId)) {
                        Intent intent = new Intent(mActivity, HomeADActivity.class);
                        intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson().toJson(this.advertisement));
                        startActivity(intent);
						SharedPrefUtils.put(mActivity,AppConstants.KEY_SHOW_AD_POPUP,false);
                        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
				}else{
					ad_activity_iv.setVisibility(View.GONE);
				}
			}else{
				ad_activity_iv.setVisibility(View.GONE);
			}
		}else{
			ad_activity_iv.setVisibility(View.GONE);
		}
	}

    /**
     * 设置视频轮播图的数据
     */

    private void fillLunBoData(final List<VideoRecommendResult.VideoInfo> list) {
        // Copies the list before the activity check, so VideoInfoList holds the data even when no
        // views are built. Each video gets one image page whose tap opens its detail screen with
        // the video id.
        VideoInfoList.clear();
        VideoInfoList.addAll(list);
        if (mActivity == null) {
            return;
        }

        if (videoHomeRadioGroup != null)
        {
            videoHomeRadioGroup.removeAllViews();
        }
        mL_views = new ArrayList<>();
        for (int i = 0; i < VideoInfoList.size(); i++) {
            ImageView imageView=new ImageView(MinoVioApplication.appContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final VideoRecommendResult.VideoInfo videoInfo = VideoInfoList.get(i);
            ImageLoadHelper.loadImage(mActivity,ImageLoadHelper.getFullUrl(videoInfo.logo),imageView,R.drawable.placeholder);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent =new Intent(mActivity, VideoOnDemandDetailsActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("id",videoInfo.id);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
                }
            });
            mL_views.add(imageView);
        }
        if (mL_views.size() > 0) {
            linVideoHomeViewPager.setVisibility(View.VISIBLE);
            videoTitle.setVisibility(View.VISIBLE);
            // Adds two fewer dots than there are videos, so five videos get three dots; with two
            // or fewer videos no dots are added.
            for (int i = 0; i < VideoInfoList.size() - 2; i++) {
                StringUtil.getInstance().addRadioButton(videoHomeRadioGroup, mActivity.getResources().getDrawable(R.drawable.point_style3));
            }
            if (videoHomeRadioGroup != null && videoHomeRadioGroup.getChildCount() > 0)
            {
                videoHomeRadioGroup.check(videoHomeRadioGroup.getChildAt(0).getId()); // 设置默认选中第一个
            }
            // Three pages on each side of the current one stay attached to the pager.
            videoHomeViewPager.setOffscreenPageLimit(3);
            videoHomeViewPager.setPageTransformer(false, new VideoPageTransformer());
            BannerPagerAdapter mPagerAdapter = new BannerPagerAdapter(mL_views);
            videoHomeViewPager.setAdapter(mPagerAdapter);
            // Keeps the dots in step with the carousel pages.
            videoHomeViewPager.addOnPageChangeListener(new RadioGroupPageChangeListener(videoHomeRadioGroup, videoHomeViewPager));
            // Starts at the first page without animation.
            videoHomeViewPager.setCurrentItem(0, false);
        }else {
            linVideoHomeViewPager.setVisibility(View.GONE);
        }
    }

    //快速问诊---正常分享问答
    private void getQuickInquiryData() {
        // Requests one recommended shared answer; the token is added only when one is stored.
        RequestParams rp = new RequestParams();
        rp.putNumber("pageSize", 1);
        rp.putNumber("pageNo", 1);
        rp.putString("recommend", "1");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            rp.putString("token", CommonUtil.getToken());
        }
        getRequest1(true, ApiUrls.SHARE_ANSWER_LIST, rp, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // An error hides the block only while the fragment is visible.
                if (isVisible())
                    HomeFragment_Pregnant.getRelShareAnswer(HomeFragment_Pregnant.this).setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                // An empty or null body hides the block. A list with items shows it, fills it with
                // the first answer and stores that answer in sabean; an empty list leaves the
                // block as it was.
                if(TextUtils.isEmpty(response) || TextUtils.equals(response,"null")){
                    HomeFragment_Pregnant.getRelShareAnswer(HomeFragment_Pregnant.this).setVisibility(View.GONE);
                    return;
                }
                ShareAnswerBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ShareAnswerBean.class);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    HomeFragment_Pregnant.getRelShareAnswer(HomeFragment_Pregnant.this).setVisibility(View.VISIBLE);
                    HomeFragment_Pregnant.invokeUpdataShareAnswerUI(HomeFragment_Pregnant.this, bean.list.get(0));
                    sabean=bean.list.get(0);
                }
            }
        });
    }

    private void getADMessage() {
        // Requests the home-position advertisement; errors are ignored.
        RequestParams rp = new RequestParams();
        rp.putString("position", "home");
        getRequest(ApiUrls.AD_MESSAGE, rp, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                HomeFragment_Pregnant.invokeFillAdvertsementData(HomeFragment_Pregnant.this,response);
            }
        });
    }

    /**
     * 热门资讯
     */
    private void getHotKnowledgeData() {
        // Loads the hot-knowledge item and shows its subject on an OK result with data; errors
        // show a toast.
        getRequest(false, ApiUrls.HOT_KNOWLEDGE, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                HotKnowledgeResultInfo resultInfo = new JsonParser(response).parse(HotKnowledgeResultInfo.class);
                if (resultInfo.getmHotknowledageData() != null && resultInfo.isResponseOk()) {
                    popuHotKnowleadgeData(resultInfo.getmHotknowledageData());
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast(R.string.prompt_net_error);
            }
        });
    }



    /**
     * 获取手册，判断手册是否填写
     */
    private void getCurrentManual() {
        // With a token, the current manual is fetched: a manual with a fetus id opens the guide
        // with it. An empty or null body, a manual without a fetus id, an error, or a missing
        // token opens the obtain-manual screen.
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.putString("token", CommonUtil.getToken());
            HttpClient.request(ApiUrls.CURRENT_MANUAL, params, mActivity, new HttpClient.HttpCallback() {

                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: "+url+"\n response="+response);
                    if(!TextUtils.isEmpty(response) && !TextUtils.equals("null", response))
                    {
                        HomeFragment_Pregnant.setManual(HomeFragment_Pregnant.this, MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class));
                        // The fetus id is saved before the check below, whether it is empty or
                        // not.
                        JsonObjectStore.save(AppConstants.KEY_FETUS_ID,HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this).getFetusId());
                        if ((HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this) != null) && !TextUtils.isEmpty(HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this).getFetusId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("manual",HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this));
                            Intent intent = new Intent(mActivity,ManualGuideActivity.class);
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);
                        } else {
                            launchActivity(mActivity, ObtainManualActivity.class);
                        }
                    }
                    else
                        launchActivity(mActivity, ObtainManualActivity.class);
                    // After any response the held manual is flagged as written.
                    if (HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this) != null) {
                        HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this).isWriteed = true;
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    launchActivity(mActivity, ObtainManualActivity.class);
                }
            });
        } else {
           launchActivity(mActivity, ObtainManualActivity.class);
        }
    }

    /**
     * Loads recommended tools as a Gson list; a non-empty list fills the tools row and an empty or
     * null one hides toolLL.
     */
    private void getRecommendPrenTools() {
        getRequest1(ApiUrls.RECOMMEND_TOOLS, null, new HttpClient.HttpCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response + url);
                List<Tools> pt =  MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<Tools>>() {
                }.getType());
                if (pt != null && pt.size() > 0) {
                    toolsServiceLayout.setToolsData(pt);
                } else {
                    toolLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }
        });
    }

    private void getForFreeData() {
        // Adds the stored baby state as section only when one is stored, and requests
        // home-recommended doctors in either case.
        String string = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(string)) {
            requestParams.putString("section", string);
        }
        requestParams.putString("homeRecommend", "1");
        getRequest(ApiUrls.FOR_FREE_LIST, requestParams, ForFreeCallBack);
    }


    /**
     * Shows the first experts-say item as doctor name and subject, and stores its id as the
     * label's tag for the lcen2 tap.
     */
    private void fullRecommendExpertsSay(ExpertsSayListResutInfo ESLRinfo) {
        if (ESLRinfo != null && ESLRinfo.data != null && ESLRinfo.data.list != null && ESLRinfo.data.list.size() >= 1) {
            ExpertsSayListResutInfo.ExpertsSayItem firstInfo = ESLRinfo.data.list.get(0);
            ExpertsSayListResutInfo.DoctorInfo doctor = firstInfo.doctorInfo;
            lcen2T_tv.setText(doctor.doctorName + ":" + firstInfo.subject);
            lcen2T_tv.setTag(firstInfo.expertsSayId);
        }
    }

    /**
     * Fetches sessions, keeps those with consult type 11, then routes through initSessionDoctor;
     * an error or missing data passes null, which opens the private-doctor screen.
     */
    private void getPrivateDoctorList() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.PRIVATE_DOCTOR_LIST, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                HomeFragment_Pregnant.invokeInitSessionDoctor(HomeFragment_Pregnant.this, null);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                List<InquirySessionDoctorListResult.SessionDoctorInfo> list = new ArrayList<InquirySessionDoctorListResult.SessionDoctorInfo>();
                InquirySessionDoctorListResult inquirysessiondoctors = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (inquirysessiondoctors != null && inquirysessiondoctors.data != null) {
                    for (InquirySessionDoctorListResult.SessionDoctorInfo info : inquirysessiondoctors.data) {
                        if (info != null && TextUtils.equals("11", info.zxType)) {
                            list.add(info);
                        }
                    }
                    HomeFragment_Pregnant.invokeInitSessionDoctor(HomeFragment_Pregnant.this, list);
                } else {
                    HomeFragment_Pregnant.invokeInitSessionDoctor(HomeFragment_Pregnant.this, null);
                }
            }
        });
    }

    /**
     * Routes by device status: -1 opens order verification from source 1, 1 opens the device
     * screen with type 1, and 0 with a lease id opens order verification for that id from source
     * 2; other statuses do nothing.
     */
    private void getMyDevInfos() {
        RequestParams requestParams = new RequestParams();
        if (CommonUtil.getToken() != null) {
            requestParams.putString("token", getToken());
        }
        getRequest1(ApiUrls.MY_DEVICE_INFO, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("请求设备信息失败");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("chen", "onResponse: url"+response);
                if (!TextUtils.isEmpty(response)) {
                    MyDevInfoBean data = MinoVioApplication.getInstance().getGson().fromJson(response, MyDevInfoBean.class);
                    if (data != null) {
                        if (TextUtils.equals("-1", data.getStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(mActivity.getString(R.string.fromActivity), 1);
                            launchActivity(mActivity, OrderVerifyActivity2.class,bundle);
                        } else if (TextUtils.equals("1", data.getStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            launchActivity(mActivity, DeviceActivity.class,bundle);
                        } else if (TextUtils.equals("0", data.getStatus()) && !TextUtils.isEmpty(data.getFhrLeaseId())) {
                            Bundle bundle = new Bundle();
                            bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", data.getFhrLeaseId());
                            bundle.putInt(mActivity.getString(R.string.fromActivity), 2);
                            launchActivity(mActivity,OrderVerifyActivity2.class,bundle);
                        }
                    }
                }
            }
        });
    }



    /**
     * Loads the home network-inquiry banner photo and description, and sets the row's click to the
     * internet hospital, or to login when there is no token.
     */
    private void getNetworkInquiry() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("position", "homeNc");
        getRequest(ApiUrls.NETWORK_INQUIRY, requestParams, new ToastResponseListener() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                super.onErrorResponse(url, error);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                HomeNetworkInquiryBean info = MinoVioApplication.getInstance().getGson().fromJson(response, HomeNetworkInquiryBean.class);
                if (info.isResponseOk() && info.data != null) {
                    ImageLoadHelper.loadImage(mActivity,ImageLoadHelper.getFullUrl(info.data.photo),HomeFragment_Pregnant.getMImageView(HomeFragment_Pregnant.this),R.drawable.icon_home_examination);
                    HomeFragment_Pregnant.getSubject(HomeFragment_Pregnant.this).setText(info.data.description);
                }
            }
        });
        network_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.getToken() != null) {
                    launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
                }else{
                    launchActivity(mActivity, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 初始化热门知识等控件的事件点击
     */
    private void initOnclick() {
        // These views all route to this fragment's onClick switch.
        mLi_hotknowleage.setOnClickListener(this);
        mRl_weekNotice.setOnClickListener(this);
        mRl_noticeAnt.setOnClickListener(this);
        mRl_notice_notification.setOnClickListener(this);
        home1changeModeLlay.setOnClickListener(this);
        home1changeModeLlay2.setOnClickListener(this);
        home1ZhuanjiaLlay.setOnClickListener(this);
        home1ZhuanjiaMoreTv.setOnClickListener(this);
        mInquiryFreeLookMore.setOnClickListener(this);
        tvTitleTime.setOnClickListener(this);
    }

    /**
     * 初始化工具
     *
     * @param list
     */
    private void initToolsData(List<ToolsClassifyBean> list) {
        // Builds array_all and picks the tools the server list names for period 2, then appends
        // the add-tool entry and gives the result to the adapter.
        array_show.clear();
        // 66 icons. initArrays pairs entry i with title i and code i+1, so the titles array must
        // have no more entries than this one, and codes 1 to 66 match the branches in
        // onItemClickintent; index 59 with code 60 opens the fetus weight screen.
        int[] resIds = new int[]{
                R.drawable.btn_mall,
                R.drawable.btn_doctor,
                R.drawable.btn_outpatient_service,
                R.drawable.btn_quick_interrogation,
                R.drawable.btn_advice_h,
                R.drawable.btn_inquiry,
                R.drawable.btn_period_h,
                R.drawable.icon_diagnosis,
                R.drawable.btn_video_h,
                R.drawable.btn_experts_h,
                R.drawable.btn_question_h,
                R.drawable.btn_mall,
                R.drawable.icon_record_home,
                R.drawable.btn_outpatient_service,
                R.mipmap.btn_music,
                R.drawable.btn_quick_interrogation,
                R.drawable.btn_report,
                R.mipmap.btn_report,
                R.drawable.btn_inquiry,
                R.mipmap.btn_report_read_h,
                R.drawable.btn_eat,
                R.drawable.btn_do,
                R.drawable.icon_diagnosis,
                R.drawable.btn_doctor,
                R.drawable.btn_video_h,
                R.mipmap.btn_archives_home,
                R.drawable.btn_experts_h,
                R.drawable.btn_mall,
                R.drawable.btn_doctor,
                R.drawable.btn_outpatient_service,
                R.drawable.btn_quick_interrogation,
                R.drawable.btn_inquiry,
                R.drawable.btn_milestone_h,
                R.drawable.btn_baby_archives_h,
                R.drawable.btn_medical_time_h,
                R.drawable.btn_vaccine_time,
                R.drawable.btn_question_h,
                R.drawable.btn_eat,
                R.drawable.btn_do,
                R.drawable.btn_video_h,
                R.drawable.btn_story_h,
                R.drawable.icon_diagnosis,
                R.drawable.btn_experts_h,
                R.mipmap.btn_b,
                R.mipmap.btn_knowledge,
                R.mipmap.btn_knowledge,
                R.mipmap.btn_knowledge,
                R.mipmap.btn_special_network,
                R.mipmap.btn_special_network,
                R.mipmap.btn_special_network,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_points,
                R.mipmap.btn_points,
                R.mipmap.btn_points,
                R.mipmap.btn_experts,
                R.mipmap.btn_experts,
                R.mipmap.btn_experts,
                R.mipmap.btn_weight,
                R.mipmap.btn_height,
                R.mipmap.btn_medical_records,
                R.mipmap.btn_will_know,
                R.mipmap.btn_medical_records,
                R.mipmap.btn_assessment,
                R.mipmap.tools_icon_blood_sugar,
        };
        String[] titles = mActivity.getResources().getStringArray(R.array.toolNewClassify);
        initArrays(resIds, titles, array_all);

        // Fixed entries with codes 71 to 79, appended after the resource-built ones.
        ToolClassifyGvItemBean child = new ToolClassifyGvItemBean(R.mipmap.btn_parenting_home, "育儿记录", "71", 0);
        ToolClassifyGvItemBean child1 = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "待产包", "72", 0);
        ToolClassifyGvItemBean child2 = new ToolClassifyGvItemBean(R.mipmap.icon_tang_liao_bing, "糖尿病", "73", 0);
        ToolClassifyGvItemBean child3 = new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "75", 0);
        ToolClassifyGvItemBean child4 = new ToolClassifyGvItemBean(R.mipmap.btn_member, getResources().getString(R.string.m_member_haoyun1), "77", 0);
        ToolClassifyGvItemBean child5 = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "78", 0);
        ToolClassifyGvItemBean child6 = new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "79", 0);

        array_all.add(child);
        array_all.add(child1);
        array_all.add(child2);
        array_all.add(child3);
        array_all.add(child4);
        array_all.add(child5);
        array_all.add(child6);
        // Code 17 is skipped. For others with period 2, the first catalog entry with the same code
        // is added, so server order decides display order; codes 5, 17 and 72 give the advice
        // item, the maternity package, then add-tool.
        for (ToolsClassifyBean bean : list) {
            if (TextUtils.equals("17", bean.getCode())) {
                continue;
            }
            for (int i = 0; i < array_all.size(); i++) {
                if (TextUtils.equals(bean.getPeriod(), "2") && TextUtils.equals(bean.getCode(), array_all.get(i).code)) {
                    array_show.add(array_all.get(i));
                    break;
                }
            }
        }
        // Code 0 is the add-tool entry that initView's click listener sends to the tool classify
        // screen.
        ToolClassifyGvItemBean tool = new ToolClassifyGvItemBean(R.mipmap.btn_add_red, "添加工具", "0", 0);
        array_show.add(tool);
        toolsAdapter.setData(array_show);
    }

    /**
     * Clears the target and adds one item per title with code i+1 as text, so the third title gets
     * code 3.
     */
    private void initArrays(int[] resIds, String[] titles, List<ToolClassifyGvItemBean> arrayItemBean) {
        arrayItemBean.clear();
        for (int i = 0; i < titles.length; i++)
            arrayItemBean.add(new ToolClassifyGvItemBean(resIds[i], titles[i], (i + 1) + "", 0));
    }


    /**
     * 记录顶部布局的高度
     */
    private void initScrollView() {
        // getHeight returns 0 before the view's first layout pass.
        HomeTop1Hight = linHomeTop1.getHeight();
    }

    /**
     * 初始化数据
     */
    private void getRequestInfos() {
        // Requests the VIP marquee, adding the token only when it is non-empty and not the text
        // null, then starts the hot-knowledge, music and experts-say requests.
        String token = CommonUtil.getToken();
        RequestParams params = new RequestParams();

        if (!TextUtils.isEmpty(token) && !TextUtils.equals("null", token)) {
            params.put("token", token);
        }
        params.put("model", "homeVip");
        HttpClient.get(ApiUrls.MARQUEE_LIST, params, mActivity, mMarqueeListCallback);


        String userBeforeGestation = CommonUtil.getUserBeforeGestation();
        if (CommonUtil.getUserGestation() + 1 <= 40) {
            CommonUtil.getUserGestation();
        }
        Log.e("preNuM", "" + userBeforeGestation);
        getHotKnowledgeData();
        getRequest(ApiUrls.RECOMMEND_MUSIC, mRecommandMusicCallback);
        getRecommendExpertsSay();
    }

    /**
     * 获取版块列表，去掉 section 为 "3" 的项
     */
    private void getSectionList() {
        // Without a token nothing is requested. Otherwise an OK list replaces sectionList with
        // every section except 3, and errors leave it unchanged.
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.SECTION_LIST, params, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v("Link", response);
                StateListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);
                if (info.isResponseOk() && info.data != null) {
                    sectionList.clear();
                    for (int i = 0; i < info.data.size(); i++) {
                        StateListInfo.SectionData data = info.data.get(i);
                        if (!TextUtils.equals("3", data.section)) {
                            sectionList.add(data);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }

    /**
     * 获取某天的知识内容
     */
    private void getTodayRead(int days) {
        // For 143 pregnant days and days of -1, the request asks for day 142.
        RequestParams params = new RequestParams();
        params.putInt("totalDays", days);
        getRequest(ApiUrls.TODAY_MUST_READ, params, mHomeToadaMustCallback);
    }

    /**
     * Built once and cached until sabean points to a different answer, and sabean must be
     * non-null on the first call.
     */
    private ShareContent getShareContent() {
        // Title, text and site are fixed strings; only the three URLs come from the answer id.
        if (shareContent == null || !TextUtils.equals(shareContent.url, ApiUrls.shareAnswerUrl(sabean.getQuickInterrogationId()))) {
            Document doc = Jsoup.parseBodyFragment(sabean.getContent());
            Element body = doc.body();
            String content = body.text().replaceAll("\\s", "");
            shareContent = new ShareContent();
            String url = ApiUrls.shareAnswerUrl(sabean.getQuickInterrogationId());
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.site = "孕宝";
            shareContent.siteUrl = url;
            shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
            shareContent.shareTitle = "专家回复免费听";
        }
        return shareContent;

    }


    /**
     * 查看检查报告
     */
    private void getSeeDoctorCard() {
        // Without login info the login screen opens. With exactly one card, the report screen
        // opens for the stored hospital, or hospital choice when none is stored; zero or several
        // cards go to the card chooser under request code 1000.
        final LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(mActivity, LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherId", loginInfo.getUserId());
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_CARD_LIST, params, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", response);
                PartientCardResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                if (info.isResponseOk()) {
                    int size = info.data.size();
                    if (size == 0 || size > 1) {
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                    } else {
                        if (TextUtils.isEmpty(loginInfo.getHospitalId())) {
                            launchActivity(mActivity, ChooseHospitalActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("hospitalId", loginInfo.getHospitalId());
                            bundle.putString(getString(R.string.moduleName), "检查报告");
                            bundle.putParcelable("text", info.data.get(0));
                            launchActivity(mActivity, CheckTheReportActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the shop URL from config and opens it in the web screen with the token appended as a
     * query, i.e. the response followed by ?token= and the token.
     */
    private void getShopUrl() {
        RequestParams params = new RequestParams();
        params.put("configKey", "shop");
        params.put("token", CommonUtil.getToken());
        HttpClient.getWithDialog(ApiUrls.CONFIG, params, mActivity, false, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取商城链接失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("shopLog", response);
                Bundle bundle = new Bundle();
                bundle.putString("title", "商城");
                bundle.putBoolean("hidbtn", true);
                bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(mActivity, VoteWebActivity.class, bundle);
            }
        });
    }

    /**
     * 获取孕期工具列表
     */
    private void getToolsList() {
        // Posts for period 2 tools, adding the token when present, and passes the parsed list to
        // initToolsData; errors are ignored.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
        }
        params.put("period", "2");
        HttpClient.post(ApiUrls.TOOLS_LIST, params, mActivity, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(String tag, String response) {
                System.out.print("response=" + response);
                List list = (List) MinoVioApplication.getInstance().getGson()
                        .fromJson(response, new TypeToken<ArrayList<ToolsClassifyBean>>() {}.getType());
                HomeFragment_Pregnant.invokeInitToolsData(HomeFragment_Pregnant.this, list);
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }

    /**
     * 根据孕周计算孕期天数并切换版式的显示
     */
    private void initBellaLia() {
        // Computes pregnant_days one of three ways, then passes it to the pager adapter and
        // refreshes it. With user and login info, gestation weeks+days is used; with login info
        // only, 297 minus a stored due-date number; with neither, the days from a stored date to
        // today.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            Log.d("homeLog", "---------------1initBellaLia: ");
            MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
            info = mothersData;
            if (mothersData == null) {
                return;
            }
            // Gestation without a plus sign leaves pregnant_days unchanged but still reaches the
            // adapter refresh.
            if (mothersData.getGestation() != null && info.getGestation().contains("+")) {
                String[] splits = info.getGestation().split("\\+");
                if (splits.length > 0 && !StringUtil.safeString(splits[0]).isEmpty()) {
                    int week = Integer.parseInt(splits[0]);
                    // For 30+2 this gives 30*7+2 = 212. Weeks below 28 hide both layout switches,
                    // 28 to 35 show the first, and above 35 show both.
                    pregnant_days = week * 7 + (splits.length > 1 ? Integer.parseInt(splits[1]) : 0);
                    if (week >= 28) {
                        if (week > 35) {
                            home1changeModeLlay.setVisibility(View.VISIBLE);
                            home1changeModeLlay2.setVisibility(View.VISIBLE);
                        } else {
                            home1changeModeLlay.setVisibility(View.VISIBLE);
                            home1changeModeLlay2.setVisibility(View.GONE);
                        }
                    } else {
                        home1changeModeLlay.setVisibility(View.GONE);
                        home1changeModeLlay2.setVisibility(View.GONE);
                    }
                }
            }
        } else if (CommonUtil.getLoginInfo() != null) {
            PreferenceHelper.get().getString("gestation", "0");
            String edc = PreferenceHelper.get().getString("edc", "");
            try {
                // With an edc of 20 this gives 277; a value that does not parse leaves
                // pregnant_days as it was.
                pregnant_days = 297 - Integer.parseInt(edc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String antTime = SharedPrefUtils.getString(mActivity, "anttime", "");
            if (!"".equals(antTime)) {
                // The interval runs from the date CommonUtil derives from the stored date to
                // today, both in the same date pattern; 200 days gives week 28 and day 4.
                int intervalDay = DateFormatTool.intervalDay(CommonUtil.curMenstruation(DateFormatTool.parseStr(antTime,
                        "yyyy年MM月dd日")),
                        DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy年MM月dd日"),
                        "yyyy年MM月dd日");
                pregnant_days = intervalDay;
                int week = intervalDay / 7;
                int day = intervalDay % 7;
                if (week >= 28) {
                    if (week > 35) {
                        home1changeModeLlay.setVisibility(View.VISIBLE);
                        home1changeModeLlay2.setVisibility(View.VISIBLE);
                    } else {
                        home1changeModeLlay.setVisibility(View.VISIBLE);
                        home1changeModeLlay2.setVisibility(View.GONE);
                    }
                    home1changeModeLlay.setVisibility(View.VISIBLE);
                } else {
                    home1changeModeLlay.setVisibility(View.GONE);
                    home1changeModeLlay2.setVisibility(View.GONE);
                }
            } else {
                tvTitleTime.setText(mActivity.getText(R.string.text_null));
            }
        }
        // Reached by all three branches; only the early return for missing mothers data skips the
        // refresh.
        this.mSectionsPagerAdapter.setPregnantDays(pregnant_days);
        HomePagerAdapter adapter = this.mSectionsPagerAdapter;
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Null or empty goes to the private-doctor screen. Otherwise the first doctor with session
     * status 0 opens the chat in private-doctor mode; if none matches, the last pass of the loop
     * opens the private-doctor screen.
     */
    private void initSessionDoctor(final List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        if (list == null) {
            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
        } else {
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("0".equals(list.get(i).sessionStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_is_private_doctor", true);
                        launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                        break;
                    }
                    if (list.size() - 1 == i) {
                        launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                    }
                }
            } else {
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
            }
        }
    }

    /**
     * 获取顶部热门推荐
     */
    private void initTopViewHotRecommend() {
        // Requests recommended videos, adding the token when present; the response goes to
        // TopRecommendCallBack.
        if (CommonUtil.getToken() != null) {
            getRequest(ApiUrls.TOP_RECOMMEND, new RequestParams().put("recommend", "1").put("token", CommonUtil.getToken()),
                    TopRecommendCallBack);
        } else {
            getRequest(ApiUrls.TOP_RECOMMEND, new RequestParams().put("recommend", "1"), TopRecommendCallBack);
        }
    }

    private void initView() {

        // A GridLayoutManager with span 2 and horizontal orientation lays the tools out in two
        // rows that scroll sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horiRecycleView4Tools.setLayoutManager(linearLayoutManager);
        toolsAdapter = new ToolClassifyAdapter(mActivity);
        horiRecycleView4Tools.setAdapter(toolsAdapter);
        // Spacing is a quarter of the width left after 10 dp and 4.5 sixths of the window. At 1080
        // px wide, with 10 dp as 30 px: 1080/6 = 180, 180*4.5 = 810, (1080-30-810)/4 = 60.
        int bannerHeight = (int) ((CommonUtil.getWindowWidth(mActivity) - CommonUtil.dip2px(10, mActivity) - CommonUtil.getWindowWidth(mActivity) / 6 * 4.5f) / 4);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, bannerHeight, bannerHeight, bannerHeight);
        spaceItemDecoration.setIncludeEdge(true);
        horiRecycleView4Tools.addItemDecoration(spaceItemDecoration);
        home1videoMoreTv.setOnClickListener(this);
        groupHomeSearch.setOnClickListener(this);
        groupHomeSearch.setText("您想了解什么知识？");
        toolsAdapter.setOnItemClickListener(new ToolClassifyAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(ToolClassifyGvItemBean bean) {
                // code "0" is the entry that opens the full tool list
                if (TextUtils.equals(bean.code, "0")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(mActivity.getString(R.string.toolClassifyType), 2);
                    launchActivity(mActivity, ToolClassify1Activity.class, bundle);
                } else {
                    onItemClickintent(bean);
                }
            }
        });

        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (null != userInfo) {
            if (null != userInfo.getMothersData()) {
                this.UserId = userInfo.getMothersData().getMotherId();
            }
        }
        shareAnswerMore.setOnClickListener(this);
        freeForVip.setOnClickListener(this);
        mBubble.setStyle(BubbleView.BubbleStyle.BUBBLE);
        // A tap in any state other than not paid asks for storage permission and then acts on the
        // state. A not-paid tap skips the permission and goes to login, an error toast, or the
        // pay-or-share dialog.
        mBubble.setOnClickListener(new BubbleView.StateClickListener() {
            @Override
            public void onStateClick(final BubbleView.PlayState state) {
                if (mMediaHelper == null) {
                    mMediaHelper = new MediaHelper();
                }
                selectbv = mBubble;
                // playing the voice answer needs storage access for the cached audio file
                if (state != BubbleView.PlayState.STATE_NOT_PAY) {
                    PermissionManager.getInstance().requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {


                        @Override
                        public void onDenied(String permission) {
                            DialogUtil.showPermissionDialog(mActivity, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            switch (state) {
                                case STATE_PLAYYING:
                                    mMediaHelper.pause();
                                    mBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                                    break;
                                case STATE_NOT_PAY:
                                    if (CommonUtil.getToken() == null) {
                                        launchActivity(mActivity, LoginActivity.class);
                                    } else if (sabean.doctorAttachment == null) {
                                        showToast("数据异常，未找到回复信息");
                                    } else {
                                        wayToPlayBubble();
                                    }
                                    break;
                                case STATE_READY:
                                    if (sabean.doctorAttachment == null || TextUtils.isEmpty(sabean.doctorAttachment.webAddr)) {
                                        showToast("未找到音频文件");
                                    } else {
                                        // The name keeps the leading slash, so .../a/b.mp3 gives
                                        // /b.mp3, and File places it under the audio directory.
                                        String fileName = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                        File file = new File(CommonUtil.getFilesDirPath(mActivity, AppConstants.AUDIO_DIR), fileName);
                                        if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                                            selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                        }

                                        // play the cached file, otherwise record the listen and download it first
                                        if (file.exists()) {
                                            mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                            mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            // The listen is recorded with way 0 for VIP members
                                            // and 1 otherwise, with the doctor name when known,
                                            // before the download starts.
                                            saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1,sabean.getContent(),sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
                                            DownLoadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")), mBubble, 0);
                                        }
                                    }
                                    break;
                                case STATE_COMPLETE:
                                    // Complete works like ready: the cached file replays if it
                                    // exists, otherwise the listen is recorded and the file
                                    // downloaded again.
                                    String fileName = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                    File file = new File(CommonUtil.getFilesDirPath(mActivity, AppConstants.AUDIO_DIR), fileName);
                                    if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING) {
                                        selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                    }
                                    if (file.exists()) {
                                        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                    } else {
                                        saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1, sabean.getContent(),sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
                                        DownLoadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")), mBubble, 0);
                                    }
                                    break;
                                case STATE_PAUSE:
                                    // Paused resumes the same helper from where it stopped.
                                    mMediaHelper.resume();
                                    mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);

                                    break;
                            }
                        }
                    });
                    return;
                }
                if (CommonUtil.getToken() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                } else if (sabean.doctorAttachment == null) {
                    showToast("数据异常，未找到回复信息");
                } else {
                    wayToPlayBubble();
                }
            }
        });
        linQuickInquiryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sabean != null) {
                    Bundle b = new Bundle();
                    b.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                    launchActivity(mActivity, ShareAnswerDetailActivity.class, b);
                }
            }
        });
        eniv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sabean != null) {
                    Bundle b = new Bundle();
                    b.putString(AppConstants.DOCTOR_ID, sabean.getDoctorId());
                    launchActivity(mActivity, InquiryDoctorDetailActivity.class, b);
                }
            }
        });
    }

    /**
     * Requests the first 15 reports and, if the fragment is still visible, opens the report screen
     * on the list fragment when there are reports or on the statistics fragment when there are
     * none; bad JSON is only printed.
     */
    private void method_ReportUnscrambleList(final Bundle bundle) {
        if (gson == null) {
            gson = new Gson();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("pageSize", 15);
        requestParams.putInt("pageNo", 1);
        DownloadUtil.request(ApiUrls.REPORT_UNSCRAMBLE_LIST, requestParams, mActivity, new ToastResponseListener(mToaster) {

            @Override
            public void onResponse(String url, String data) {
                if (!isVisible()) {
                    return;
                }
                try {
                    // show the report list when there are reports, otherwise the statistics page
                    ArrayList<ReportUnscrambleListItem> lists = gson.fromJson(data, new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                    }.getType());
                    if (lists.size() > 0) {
                        bundle.putString(mActivity.getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, bundle);
                    } else {
                        bundle.putString(mActivity.getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, bundle);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Routes a tool by its code. Codes come from initArrays, 1 to 66, and the fixed 71 to 79; code
     * 0 is handled in initView, and codes with no branch, such as 74, do nothing.
     */
    private void onItemClickintent(ToolClassifyGvItemBean classifyGvItemBean) {
        Bundle args = new Bundle();
        // Several codes share a destination, for example 1, 12 and 28 all fetch the shop URL, and
        // 2, 24 and 29 all load the private doctor list.
        if (TextUtils.equals("1", classifyGvItemBean.code)) {
            getShopUrl();
        } else if (TextUtils.equals("2", classifyGvItemBean.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("3", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("4", classifyGvItemBean.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("5", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, DoctorsAdviceActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("6", classifyGvItemBean.code)) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("7", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                // The menstruation calendar opens only when a baby state is cached and the stored
                // state is 3; otherwise a toast says no period is set.
                if (AppCache.get("key_babe_state")== null || !"3".equals(SharedPrefUtils.getPrefs().getString("key_babe_state", ""))) {
                    showToast(getString(R.string.notSetMenstruation));
                } else {
                    launchActivity(mActivity, MenstruationCalendarActivity.class);
                }
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("8", classifyGvItemBean.code) || TextUtils.equals("23", classifyGvItemBean.code) || TextUtils.equals("42", classifyGvItemBean.code)) {
            CommonUtil.StartYuYueGuaHaoPage(mActivity, "","");
        } else if (TextUtils.equals("9", classifyGvItemBean.code)) {
            launchActivity(mActivity, VideoListActivity.class);
        } else if (TextUtils.equals("10", classifyGvItemBean.code)) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("11", classifyGvItemBean.code)) {
            launchActivity(mActivity, PreQuestAnswerActivity.class);
        } else if (TextUtils.equals("12", classifyGvItemBean.code)) {
            getShopUrl();
        } else if (TextUtils.equals("13", classifyGvItemBean.code)) {
            launchActivity(mActivity, DeviceActivity.class);
        } else if (TextUtils.equals("14", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("15", classifyGvItemBean.code)) {
            args.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, args);
        } else if (TextUtils.equals("16", classifyGvItemBean.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("17", classifyGvItemBean.code)) {
            if (null != getToken()) {
                // The check-notice unread count is set to -1 before the card lookup.
                SharedPrefUtils.put(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
                getSeeDoctorCard();
            }
        } else if (TextUtils.equals("18", classifyGvItemBean.code)) {
            launchActivity(mActivity, PrenatalPregnancyActivity.class);
        } else if (TextUtils.equals("19", classifyGvItemBean.code)) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("20", classifyGvItemBean.code)) {
            args.putInt("StatusBarColor", Color.WHITE);
            launchActivity(mActivity, ReportHomeActivity.class, args);
        } else if (TextUtils.equals("21", classifyGvItemBean.code)) {
            //能吃
            args.putInt("title_id", R.string.eatable);
            launchActivity(mActivity, EatableActivity.class, args);
        } else if (TextUtils.equals("22", classifyGvItemBean.code)) {
            //能做
            args.putInt("title_id", R.string.doable);
            launchActivity(mActivity, DoableActivity.class, args);
        } else if (TextUtils.equals("24", classifyGvItemBean.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("25", classifyGvItemBean.code)) {
            launchActivity(mActivity, VideoListActivity.class);
        } else if (TextUtils.equals("26", classifyGvItemBean.code)) {
            launchActivity(mActivity, HealthFileManagementActivity.class);
        } else if (TextUtils.equals("27", classifyGvItemBean.code)) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("28", classifyGvItemBean.code)) {
            getShopUrl();
        } else if (TextUtils.equals("29", classifyGvItemBean.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("30", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("31", classifyGvItemBean.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("32", classifyGvItemBean.code)) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("33", classifyGvItemBean.code)) {
            launchActivity(mActivity, BabyMilestoneActivity.class);
        } else if (TextUtils.equals("34", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyRecordActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("35", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyTijianActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("36", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyVaccineActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("37", classifyGvItemBean.code)) {
            args.putInt("title_id", R.string.preAnswerTitlte);
            launchActivity(mActivity, PreQuestAnswerActivity.class, args);
        } else if (TextUtils.equals("38", classifyGvItemBean.code)) {
            args.putInt("title_id", R.string.eatable);
            launchActivity(mActivity, EatableActivity.class, args);
        } else if (TextUtils.equals("39", classifyGvItemBean.code)) {
            args.putInt("title_id", R.string.doable);
            launchActivity(mActivity, DoableActivity.class, args);
        } else if (TextUtils.equals("40", classifyGvItemBean.code)) {
            launchActivity(mActivity, VideoListActivity.class);
        } else if (TextUtils.equals("41", classifyGvItemBean.code)) {
            args.putInt(getString(R.string.ATFragmentIndex), 1);
            args.putBoolean("storyFlag", true);
            launchActivity(mActivity, MusicSplashActivity.class, args);
        } else if (TextUtils.equals("43", classifyGvItemBean.code)) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("44", classifyGvItemBean.code)) {
            if(CommonUtil.getUserInfo() == null || CommonUtil.getLoginInfo() == null) {
                launchActivity(mActivity, LearnBultrasoundActivity.class);
            } else {
                MothersResultInfo.MothersData info = CommonUtil.getUserInfo().getMothersData();
                if (info == null) {
                    launchActivity(mActivity, LearnBultrasoundActivity.class);
                } else if (info.getGestation().contains("+")) {
                    String[] temp = info.getGestation().split("\\+");
                    if (temp.length > 0) {
                        if (!StringUtil.normalize(temp[0]).isEmpty()) {
                            // Week from gestation: 20+3 gives (140+3)/7 = 20, passed as yunzhou;
                            // an empty week part opens the screen without it.
                            int zhou = (Integer.parseInt(temp[0]) * 7 + (temp.length > 1 ? Integer.parseInt(temp[1]) : 0)) / 7;
                            args.putInt("yunzhou", zhou);
                            launchActivity(mActivity, LearnBultrasoundActivity.class, args);
                        } else {
                            launchActivity(mActivity, LearnBultrasoundActivity.class);
                        }
                    } else {
                        launchActivity(mActivity, LearnBultrasoundActivity.class);
                    }
                } else {
                    launchActivity(mActivity, LearnBultrasoundActivity.class);
                }
            }
        } else if (TextUtils.equals("45", classifyGvItemBean.code) || TextUtils.equals("46", classifyGvItemBean.code) || TextUtils.equals("47", classifyGvItemBean.code)) {
            launchActivity(mActivity, KnowledgeWikipediaActivity.class);
        } else if (TextUtils.equals("48", classifyGvItemBean.code) || TextUtils.equals("49", classifyGvItemBean.code) || TextUtils.equals("50", classifyGvItemBean.code)) {
            // Codes 48 to 50 switch the main activity's radio group to index 2 instead of opening
            // a screen.
            MainActivity.mInstance.setmRadioGroup(2);
        } else if (TextUtils.equals("51", classifyGvItemBean.code) || TextUtils.equals("52", classifyGvItemBean.code) || TextUtils.equals("53", classifyGvItemBean.code)) {
            args.putString("key_free_doctor", "1");
            launchActivity(mActivity, InquiryDoctorListActivity.class, args);
        } else if (TextUtils.equals("54", classifyGvItemBean.code) || TextUtils.equals("55", classifyGvItemBean.code) || TextUtils.equals("56", classifyGvItemBean.code)) {
            launchActivity(mActivity, ShareAnswerListActivity.class);
        } else if (TextUtils.equals("57", classifyGvItemBean.code) || TextUtils.equals("58", classifyGvItemBean.code) || TextUtils.equals("59", classifyGvItemBean.code)) {
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (TextUtils.equals("60", classifyGvItemBean.code)) {
            args.putInt("type", 1);
            launchActivity(mActivity, FetusRecodeWeight.class, args);
        } else if (TextUtils.equals("61", classifyGvItemBean.code)) {
            args.putInt("type", 0);
            launchActivity(mActivity, PregnantBabyWeightHeight.class, args);
        } else if(TextUtils.equals("62", classifyGvItemBean.code)) {
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("63", classifyGvItemBean.code)) {
            launchActivity(mActivity, NoticePerWeekActivity.class);
        } else if (TextUtils.equals("64", classifyGvItemBean.code)) {
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("65", classifyGvItemBean.code)) {
            if (null != CommonUtil.getUserInfo()) {
                // The nutrition request needs user info; without it the login screen opens.
                getNutritionReportList(CommonUtil.getUserInfo());
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("66", classifyGvItemBean.code)) {
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (TextUtils.equals("71", classifyGvItemBean.code)) {
            showToast("只能育儿期使用");
        } else if (TextUtils.equals("72", classifyGvItemBean.code)) {
            launchActivity(mActivity, ToolMaternityPackageActivity.class);
        } else if (TextUtils.equals("73", classifyGvItemBean.code)) {
            Bundle bundle1=new Bundle();
            // Opens the nutrition state screen with state key 300.
            bundle1.putInt(AppConstants.NUTRITION_STATE_KEY, 300);
            launchActivity(mActivity, NutritionSynthesizeStateActivity.class,bundle1);
        } else if (TextUtils.equals("75", classifyGvItemBean.code)) {
            launchActivity(mActivity, ConsultListActivity.class);
        }  else if (TextUtils.equals("77", classifyGvItemBean.code)) {
            // VIP members go to the member center, others to the VIP web page.
            if (CommonUtil.isVipMember()) {
                launchActivity(mActivity, MemberCenterActivity.class);
            } else {
                CommonUtil.StartVipWebPage(mActivity);
            }
        } else if (TextUtils.equals("78", classifyGvItemBean.code)) {
            Bundle bundle1=new Bundle();
            bundle1.putInt("StatusBarColor", Color.WHITE);
            bundle1.putBoolean("tomine", true);
            launchActivity(mActivity, ReportHomeActivity.class,bundle1);
        } else if (TextUtils.equals("79", classifyGvItemBean.code)) { //    获取当前使用说明书
            getCurrentManual();
        }
    }
    /**
     * Registers three receivers; from S_V2 onward they are registered as not exported, so other
     * apps' broadcasts are not delivered. onStart calls this and onStop unregisters them.
     */
    private void registBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("com.minovio.health.action_login");
        filter.addAction("com.minovio.health.action_manual_change");
        // This filter feeds lookRorptRedDot, which computes badges for some of these actions.
        IntentFilter friendfilter = new IntentFilter("action_notify_new_friends_result");
        friendfilter.addAction("action_refresh_group_chat_badge");
        friendfilter.addAction(AppConstants.PREGNANT_TOOGLE);
        friendfilter.addAction(AppConstants.ACTION_RED_DOT_COMMUNITY);
        friendfilter.addAction(AppConstants.HOT_COMMUNITY_REPORT_LOOK);
        friendfilter.addAction(AppConstants.HOT_COMMUNITY_POST_LOOK);
        friendfilter.addAction(AppConstants.HOT_COMMUNITY_POST_PRAISE);
        friendfilter.addAction(AppConstants.MEMBERCARD_UPDATE_ACTION);
        IntentFilter newMaterialfilter = new IntentFilter();
        newMaterialfilter.addAction(AppConstants.NEW_MATERIAL_GROWTH);
        newMaterialfilter.addAction(AppConstants.NEW_MATERIAL_PREGNANT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(mRefreshBroadcast, filter ,Context.RECEIVER_NOT_EXPORTED );
            mActivity.registerReceiver(lookRorptRedDot, friendfilter ,Context.RECEIVER_NOT_EXPORTED);
            mActivity.registerReceiver(newMessageRecever, newMaterialfilter ,Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mRefreshBroadcast, filter);
            mActivity.registerReceiver(lookRorptRedDot, friendfilter);
            mActivity.registerReceiver(newMessageRecever, newMaterialfilter);
        }
    }

    /**
     * Shows the notice subject in the weekly notice row.
     */
    private void popuNoticelateData(HomepageNoticeResultInfo.HomepageNoticeData noticelateData) {
        mTv_weekNotice.setText(noticelateData.getSubject());
    }
    /**
     * Posts a new mother name with the token; a missing or empty token shows a parameter toast
     * instead. On OK the cached user and login records get the trimmed name; errors are ignored.
     */
    private void saveMotherNme(final String motherName) {
        final String token =  CommonUtil.getToken();
        if (null == token||token.length() <= 0) {
            showToast(R.string.wrongpara);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherName", motherName).put("token", token);
        postRequest(ApiUrls.SET_BABY_NAME, params, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                ResultInfo result = new JsonParser(
                        response).parse(ResultInfo.class);
                if (result.isResponseOk()) {
                    if (null != CommonUtil.getUserInfo())
                        CommonUtil.getUserInfo().getMothersData().setMotherName(motherName.toString().trim());
                    if (null != CommonUtil.getLoginInfo())
                        CommonUtil.getLoginInfo().setName(motherName.toString().trim());
                }
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }
    /**
     * Keeps at most the first three doctors, so five become three, toggles the section on whether
     * any remain, and sets a new adapter whose item tap opens that doctor's detail.
     */
    private void setForFreeAdapter(List<InquiryDoctorListResult.DoctorInfo> list) {
        forFreeSourcesDoctors.clear();
        if (list.size() > 3) {
            for (int i = 0; i < 3; i++) {
                InquiryDoctorListResult.DoctorInfo doctorInfo = list.get(i);
                forFreeSourcesDoctors.add(doctorInfo);
            }
        } else {
            forFreeSourcesDoctors.addAll(list);
        }

        if (forFreeSourcesDoctors.size() > 0) {
            linRecommendDoc.setVisibility(View.VISIBLE);
            mInquiryForFreeGridView.setVisibility(View.VISIBLE);
        } else {
            linRecommendDoc.setVisibility(View.GONE);
            mInquiryForFreeGridView.setVisibility(View.GONE);
        }
        InquiryHomeToadyRecommedDoctorAdapter adapter = new InquiryHomeToadyRecommedDoctorAdapter(mActivity, forFreeSourcesDoctors);
        mInquiryForFreeGridView.setAdapter(adapter);
        mInquiryForFreeGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.DOCTORID, forFreeSourcesDoctors.get(position).doctorId);
                        launchActivity(mActivity, InquiryDoctorDetailActivity.class, bundle);
                    }
                });
    }


    private void showEditPop(View v, final String content) {
        // Bottom popup with an edit field prefilled with content. Confirm dismisses it, saves the
        // trimmed name and posts handler message 11 carrying it; cancel only dismisses.
        edtpopWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                .setView(R.layout.layout_edit_view).size(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT).
                        setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f)//设置屏幕透明度0.0-1.0 1为完全不透明
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(View view, int layoutResId) {
                                TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                                TextView tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
                                final EditText edt_content = (EditText) view.findViewById(R.id.edt_content);
                                edt_content.setText(content);
                                tv_cancle.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        HomeFragment_Pregnant.getEdtpopWindow(HomeFragment_Pregnant.this).dismiss();

                                    }
                                });
                                tv_comfirm.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        HomeFragment_Pregnant.getEdtpopWindow(HomeFragment_Pregnant.this).dismiss();
                                        String newName = edt_content.getText().toString().trim();
                                        HomeFragment_Pregnant.invokeSaveMotherNme(HomeFragment_Pregnant.this, newName);
                                        Message msg = HomeFragment_Pregnant.getHandler(HomeFragment_Pregnant.this).obtainMessage(11);
                                        msg.obj = newName;
                                        HomeFragment_Pregnant.getHandler(HomeFragment_Pregnant.this).sendMessage(msg);
                                    }
                                });
                            }
                        }).setOutsideTouchable(true)
                        .create();
        edtpopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtpopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Posts the chosen section and its id with the token and, when known, the mother's name;
     * mBabeStateCallback handles the reply.
     */
    private void upDataBabyState(StateListInfo.SectionData mSectionData) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null)
            requestParams.put("motherName", CommonUtil.getUserInfo().getMothersData().getMotherName());
        requestParams.put("section", mSectionData.section);
        requestParams.put("sectionId", mSectionData.sectionId);
        postRequest(ApiUrls.UPDATE_BABY_STATE, requestParams, mBabeStateCallback);

    }

    /**
     * 更新今日必读列表
     *
     * @param resultInfo
     */

    private void upDataToadyMust(HomeToadyMustListResultInfo resultInfo) {
        // Copies the new items into mToadyMustList. The adapter is created and bound on the first
        // call only, and later calls notify it.
        if (resultInfo.getmToadyMustData() != null) {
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
        // The click listener is set again on each call and reads the current list by position.
        // Categories 2 and 3 open the growth screen with that id, others the reading detail with
        // id and category.
        mTodayReadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeToadyMustListResultInfo.ToadyMustData mToadyMustData = mToadyMustList.get(position);
                Intent intent = new Intent();
                switch (mToadyMustData.categoryId) {
                    case "2":
                        intent.setClass(mActivity, BabyGrowthActivity.class);
                        intent.putExtra("ID", "2");
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;

                    case "3":
                        intent.setClass(mActivity, BabyGrowthActivity.class);
                        intent.putExtra("ID", "3");
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;

                    default:
                        intent.setClass(mActivity, PregnantReadDetailsActivity.class);
                        intent.putExtra("ID", mToadyMustData.id);
                        intent.putExtra("categoryId", mToadyMustData.categoryId);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                }

            }
        });
    }


    /**
     * 更新红点的显示
     */

    private void updateGroupRedDot(int msgCount) {
        // Any count above 0 shows the dot; 0 or below hides it.
        if (msgCount > 0) {
            ivReddotMessage.setVisibility(View.VISIBLE);
        } else {
            ivReddotMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部的循环指示图片播放
     */

    private void vpChangeTask() {
        // Shuts down the previous timer before starting a new one, so repeated banner builds do
        // not stack ticks; BannerTask then runs after 6 s and every 6 s after that.
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new BannerTask(), 6, 6, TimeUnit.SECONDS);
    }


    /**
     * Stores the selected marquee page in what so the next timer tick continues from a swiped
     * page, and checks the dot at that position, which needs one dot per page.
     */
    private final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        public void onPageSelected(int position) {
            what.getAndSet(position);
            mLin_ViewGroup.check(mLin_ViewGroup.getChildAt(position).getId());
        }

        public void onPageScrollStateChanged(int state) {}
    }

    /**
     * 收听信息开通会员分享互动
     */


    private void wayToPlayBubble() {
        // Baby state 1 gets a three-choice dialog: 1 pay, 2 VIP page, 3 share. Any other state
        // gets two choices: 1 pay, 2 share.
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            DialogUtil.showServiceDialog(mActivity, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new DialogCompleteListener() {
                @Override
                public void onCommonComplete(int info) {
                    if (info == 1) {
                        HomeFragment_Pregnant.invokePayMonyBuy(HomeFragment_Pregnant.this);
                    } else if (info == 2) {
                        CommonUtil.StartVipWebPage(mActivity);
                    } else if (info == 3) {
                        HomeFragment_Pregnant.invokeWechatShare(HomeFragment_Pregnant.this);
                    }
                }
            }, new Bundle()).show();
        } else {
            DialogUtil.showWarningDialog(mActivity, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new DialogCompleteListener() {
                @Override
                public void onCommonComplete(int info) {
                    if (info == 1) {
                        HomeFragment_Pregnant.invokePayMonyBuy(HomeFragment_Pregnant.this);
                    } else if (info == 2) {
                        HomeFragment_Pregnant.invokeWechatShare(HomeFragment_Pregnant.this);
                    }
                }
            }, new Bundle()).show();
        }

    }

    /**
     * A finished share reloads the shared answer block.
     */
    @Override
    public void ShareSuccess(String methodName) {
        getQuickInquiryData();

    }

    /**
     * Shows the guide image once; PrefsUtils tracks whether it was shown under this class's simple
     * name.
     */
    public void addGuideImage(int baby_state) {
        if (PrefsUtils.isNotShown(mActivity, HomeFragment_Pregnant.class.getSimpleName())) {
            new GuidePage.GuidePageBuilder(mActivity).setLayoutId(R.layout.item_img).setImageRes(baby_state)
                    .setImageId(R.id.imge)
                    .setTag(HomeFragment_Pregnant.class.getSimpleName())
                    .build()
                    .show();
        }
    }

    /**
     * Interface entry that runs backToday.
     */
    @Override
    public void bakcToday() {
        backToday();
    }

    /**
     * Opens the report whose gestation equals the current week plus one, so 11+4 matches 12, and
     * returns true. With no match, or no data, it returns false.
     */
    public boolean getIsIncludeCurrentWeekReport(List<NutritionReportListInfo.NutritionReportData> datas, MothersResultInfo mothersResultInfo) {
        int week;
        Bundle bundle = new Bundle();
        for (int i = 0; i < datas.size(); i++) {
            NutritionReportListInfo.NutritionReportData nutritionReportData = datas.get(i);
            week = Integer.parseInt(mothersResultInfo.getMothersData().getGestation().split("\\+")[0]) + 1;
            if (TextUtils.equals(nutritionReportData.gestation, String.valueOf(week))) {
                bundle.putString("id", nutritionReportData.nutritionReportId);
                launchActivity(mActivity, PregrentWeekReportActivity.class, bundle);
                return true;
            }
        }
        return false;
    }


    /**
     * 查询专家推荐列表
     */
    public void getRecommendExpertsSay() {
        // Requests recommended experts-say items with the token. An OK result with items fills the
        // lcen2 label, and errors are ignored.
        RequestParams requestParams = new RequestParams();
        requestParams.put("recommend", "1");
        requestParams.put("token", CommonUtil.getToken());
        getRequest(true, ApiUrls.RECOMMEND_EXPERTS_SAY, requestParams, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("RecommendExp", response);
                ExpertsSayListResutInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, ExpertsSayListResutInfo.class);
                if (info.isResponseOk()) {
                    List<ExpertsSayListResutInfo.ExpertsSayItem> list = info.data.list;
                    if (list != null && list.size() > 0) {
                        HomeFragment_Pregnant.invokeFullRecommendExpertsSay(HomeFragment_Pregnant.this, info);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }

    public void getNutritionReportList(final MothersResultInfo mothersResultInfo) {
        // Gestation is read as "weeks+days", and a missing day part counts as 0.
        // Any non-negative day part moves to the next week, so "12+3" and "12+0" both request week
        // 13.
        String[] strings = mothersResultInfo.getMothersData().getGestation().split("\\+");
        int week = Integer.parseInt(strings[0]);
        if (strings.length < 2 || Integer.parseInt(strings[1]) >= 0) {
            week = week + 1;
        }
        // Page 1 of 15 reports for the section and week. An OK result with data opens the
        // current-week report or, without one, the nutrition screen; OK without data opens the
        // nutrition screen; other results and errors do nothing.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", 15);
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("sectionId", mothersResultInfo.getMothersData().sectionId);
        requestParams.put("gestation", week);
        getRequest(ApiUrls.NUTRITION_REPORT_LIST, requestParams, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                NutritionReportListInfo reportListInfo = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionReportListInfo.class);
                if (reportListInfo.isResponseOk()) {
                    if (reportListInfo.data != null) {
                        if (!getIsIncludeCurrentWeekReport(reportListInfo.data, mothersResultInfo))
                            launchActivity(mActivity, PregnancyNutritionActivity.class);
                    } else {
                        launchActivity(mActivity, PregnancyNutritionActivity.class);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }


    /**
     * Returns the login token, or starts the login screen with request code 6 and returns null
     * when no login info exists, so callers that only test for null still open login as a side
     * effect.
     */
    protected String getToken() {
        String token = null;
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            //跳到登陆页面
            Intent intent = new Intent(mActivity,
                    LoginActivity.class);

            startActivityForResult(intent, 6);

        } else {
            token = loginInfo.getToken();
        }
        return token;
    }

    /**
     * Builds the marquee banner: one image page per item, one dot per page, then the adapter, the
     * indicator listener and the timer. An empty list hides the banner.
     */
    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> datas) {
        if (mLin_ViewGroup != null) mLin_ViewGroup.removeAllViews();
        if (datas.size() > 0) {
            VipFlows.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = VipFlows.getLayoutParams();
            layoutParams.width = CommonUtil.getWindowWidth(mActivity);
            // At 1080 px with 20 px padding on each side, the height is (1080-40)/4 = 260.
            layoutParams.height = (CommonUtil.getWindowWidth(mActivity) - VipFlows.getPaddingLeft() - VipFlows.getPaddingRight()) / 4;//高度为可用宽度的四分之一
            VipFlows.setLayoutParams(layoutParams);
            mL_views = new ArrayList<>();
            // Used by placeholder pages: once an image is picked, the bitmap is recycled and only
            // its path goes to the crop screen.
            mImageGetter = new ImageGetterHelper(mActivity) {
                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path, int alpha) {
                }

                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path) {
                    DialogUtil.hideLoading();
                    if (bitmap != null && path != null) {
                        bitmap.recycle();

                        Bundle bundle = new Bundle();
                        bundle.putString(mActivity.getString(R.string.scissorsCropUrl), "file:" + File.separator + path);
                        bundle.putString(mActivity.getString(R.string.scissorsCropPath), CommonUtil.getFilesDirPath(mActivity, AppConstants.CROP_DIR));
                        // The crop name keeps the leading slash, so /a/b.jpg gives /b.jpg.
                        bundle.putString(mActivity.getString(R.string.scissorsCropName), path.substring(path
                                .lastIndexOf("/"), path.length()));
                        HomeFragment_Pregnant.this.launchActivity(mActivity, ScissorsCropImageActivity.class, bundle);
                    }
                }
            };
            for (int i = 0; i < datas.size(); i++) {
                // A placeholder item with no photo shows the default banner; a tap opens the image
                // picker for logged-in users, and getToken opens login otherwise.
                if (datas.get(i).getPlaceholder() && TextUtils.isEmpty(datas.get(i).getPhoto())) {
                    ImageView imageView = new ImageView(MinoVioApplication.context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoaderHelper.getInstance().displayDrawable(R.drawable.home_banner, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (!TextUtils.isEmpty(getToken())) {
                                ImagePickDialog.create(mActivity, HomeFragment_Pregnant.getMImageGetter(HomeFragment_Pregnant.this), 0, 1).show();
                            }
                        }
                    });
                    imageView.setTag("1");
                    mL_views.add(imageView);
                } else {
                    ImageView imageView = new ImageView(MinoVioApplication.context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    final MarqueeResultInfo.MarqueeData marqueeData = datas.get(i);
                    ImageLoadHelper.display(mActivity, ImageLoadHelper.getFullUrl(marqueeData.getPhoto()), imageView, R.drawable.pregnancy_default_image);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String roomLink = marqueeData.getLink();
                            StringUtil.getInstance().openUrl(mActivity, roomLink);

                        }
                    });
                    mL_views.add(imageView);
                }
            }
            for (int i = 0; i < mL_views.size(); i++) {
                RadioButton radioButton = new RadioButton(mActivity);
                radioButton.setButtonDrawable(ContextCompat.getDrawable(mActivity, R.drawable.point_style3));
                // Each dot is 8 dp square with an 8 dp right margin.
                RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(CommonUtil.dip2px(8, mActivity), CommonUtil.dip2px(8, mActivity));
                layoutParams1.setMargins(0, 0, CommonUtil.dip2px(8, mActivity), 0);
                radioButton.setLayoutParams(layoutParams1);
                mLin_ViewGroup.addView(radioButton);
            }
            if (mLin_ViewGroup.getChildCount() > 0) {
                mLin_ViewGroup.check(mLin_ViewGroup.getChildAt(0).getId());
            }
            vPagerAdapter = new VPagerAdapter(mL_views);
            mVp_Images.setAdapter(vPagerAdapter);
            // Old listeners are removed so a rebuilt banner does not keep the previous indicator
            // listener.
            mVp_Images.clearOnPageChangeListeners();
            mVp_Images.addOnPageChangeListener(new IndicatorPageListener());
            vpChangeTask();
        } else {
            VipFlows.setVisibility(View.GONE);
        }
    }


    /**
     * Timer body on the executor thread: moves what to the next page, wrapping past the last dot
     * to 0, and posts an empty message for the handler to apply it; with three dots the index runs
     * 1, 2, 0.
     */
    private class BannerTask implements Runnable {

        @Override
        public void run() {

            what.getAndSet(what.get() + 1);

            if (what.get() > mLin_ViewGroup.getChildCount() - 1) {
                what.getAndSet(0);
            }
            // obtainMessage gives what 0, which takes the handler's banner branch.
            mHandler.obtainMessage().sendToTarget();
        }
    }

    /**
     * Sets up the horizontal life-service list with spacing of screenWidth/40, 27 px at 1080 px,
     * routes the section labels to onClick, and requests recommended tools.
     */
    public void initViews(View view) {
        Log.d(TAG, "initViews: ");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewLs.setLayoutManager(linearLayoutManager);
        lsAdapter = new LifeServiceAdapter(mActivity, 1);
        recyclerViewLs.setAdapter(lsAdapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, screenWidth / 40, screenWidth / 40, screenWidth / 40);
        itemDecoration.setIncludeEdge(true);
        recyclerViewLs.addItemDecoration(itemDecoration);

        relLcen1.setOnClickListener(this);
        relLcen2.setOnClickListener(this);
        relLcen3.setOnClickListener(this);
        relLcen4.setOnClickListener(this);
        lcen1T_tv1.setOnClickListener(this);
        lcen1T_tv2.setOnClickListener(this);
        lcen1T_tv3.setOnClickListener(this);
        lcen1T_tv4.setOnClickListener(this);
        lcen2T_tv.setOnClickListener(this);
        lcen3T_tv.setOnClickListener(this);
        lcen4T_tv.setOnClickListener(this);
        homeHdmore.setOnClickListener(this);
        tvLsMore.setOnClickListener(this);
        getRecommendPrenTools();
    }


    /**
     * 音乐播放状态通知
     *
     * @param state 1 暂停，2 播放，3 停止
     */
    @SuppressWarnings("unused")
    @Subscriber(tag = "MainMusicView")
    public void mainMusicView(final int state) {
        // The updates are posted to the UI thread, and the state is stored under music_pausedState
        // in AppCache.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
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
                }
                AppCache.put("music_pausedState", state);
            }
        });
    }


    /**
     * Handler for views bound with this method name: the hospital banner checks the main
     * activity's second tab, and the two music icons send pause or replay commands and swap which
     * icon shows.
     */
    public void methodOnClick(View view) {
        switch (view.getId()) {
            case R.id.lin_hospital_banner:
                RadioGroup radioGroup = MainActivity.mInstance.mViewBinding.mainRadioGroup;
                radioGroup.check(radioGroup.getChildAt(1).getId());
                break;
            case R.id.gifView:
                StringUtil.getInstance().sendCommand(mActivity, "pauseMusic");
                gifView.setPaused(true);
                gifView.setVisibility(View.GONE);
                gifPausedIv.setVisibility(View.VISIBLE);
                break;
            case R.id.gifPausedIv:
                StringUtil.getInstance().sendCommand(mActivity, "rePlayMusic");
                gifView.setPaused(false);
                gifView.setVisibility(View.VISIBLE);
                gifPausedIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Results by request code: 6 from getToken's login, 8 and 2 for the state-setting flow, 300
     * from the message-icon login, 5 from the section popup, 1000 from the card chooser; anything
     * else goes to mImageGetter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            // A returned baby state switches the main activity to its first tab.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("key_babe_state"))) {
                RadioGroup radioGroup = MainActivity.mInstance.mViewBinding.mainRadioGroup;
                radioGroup.check(radioGroup.getChildAt(0).getId());
            }
        } else if (requestCode == 8 && resultCode == 500) {
            if (data != null) {
                // State 1 continues to setting the pregnancy time, any other state to birth
                // information, both under request code 2.
                if ("1".equals(data.getStringExtra("state"))) {
                    startActivityForResult(new Intent(mActivity, SetPregTimeActivity.class), 2);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(AppConstants.EXTRA_KEY_FLAG, true);
                    Intent intent1 = new Intent(mActivity, BabyBirthInformationActivity.class);
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 2);
                }
            }
        } else if (requestCode == 2) {
            if (data != null) {
                String selectedState = data.getStringExtra("key_babe_state");
                if (!TextUtils.isEmpty(selectedState)) {
                    if (selectedState.equals("2")) {
                        RadioGroup radioGroup = MainActivity.mInstance.mViewBinding.mainRadioGroup;
                        radioGroup.check(radioGroup.getChildAt(0).getId());
                    }
                }
                // Whatever state came back, the group chat screen opens with the stored mobile and
                // pwd preference values.
                Intent intent1 = new Intent();
                String mobile = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "mobile", "");
                String pwd = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "pwd", "");
                intent1.setClass(mActivity, GroupChartActivity.class);
                intent1.putExtra("mobile", mobile);
                intent1.putExtra("pwd", pwd);
                startActivity(intent1);
            }
        } else if (requestCode == 300) {
            if (CommonUtil.getToken() != null)
                launchActivity(mActivity, MessageCenterActivity.class);
        } else if (requestCode == 5 && resultCode == 500) {
            // Reads the cached state: 1 goes to pregnancy-time setting under code 4, 2 to birth
            // information under code 6.
            String s = (String) AppCache.get("key_babe_state");
            switch (s) {
                case "1":
                    startActivityForResult(new Intent(mActivity, SetPregTimeActivity.class), 4);
                    break;
                case "2":
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(AppConstants.EXTRA_KEY_FLAG, true);
                    Intent intent1 = new Intent(mActivity, BabyBirthInformationActivity.class);
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 6);
                    break;
                default:
                    break;
            }
        } else if (requestCode == 1000 && resultCode == 200) {
            Bundle bundle = new Bundle();
            // A card with a hospital id opens its report; one without switches to the classes tab.
            PartientCardResultInfo.CardInfo card = data.getParcelableExtra("text");
            if (card.hospitalId != null && !"".equals(card.hospitalId)) {
                bundle.putString(getString(R.string.moduleName), "检查报告");
                bundle.putString("hospitalId", card.hospitalId);
                bundle.putParcelable("text", card);
                launchActivity(mActivity, CheckTheReportActivity.class, bundle);
            } else {
                if (MainActivity.mInstance != null && MainActivity.mInstance.mViewBinding.classesRadio != null) {
                    MainActivity.mInstance.mViewBinding.classesRadio.setChecked(true);
                }
            }
        } else {
            if (mImageGetter != null) {
                mImageGetter.onActivityResult(requestCode, resultCode, data, 1);
            }
        }
    }


    /**
     * Central click handler for the views that set this fragment as listener; bundle is reused by
     * the cases that do not make their own.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_title_time:
                statePopupWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                        .setView(R.layout.state_list_pw).size(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        .setBgDarkAlpha(0.5f)
                        .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                            @Override
                            public void initView(final View view, int layoutResId) {
                                ListView listView = (ListView) view.findViewById(R.id.listView);

                                // Puts the user's current section first: with sections A, B, C and
                                // B current, the list becomes B, A, C.
                                sectionLinkeList.clear();
                                sectionLinkeList.addAll(sectionList);
                                for (int i = 0; i < sectionLinkeList.size(); i++) {
                                    StateListInfo.SectionData data = sectionLinkeList.get(i);
                                    MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
                                    if (mothersResultInfo != null) {
                                        if (mothersResultInfo.getMothersData() != null) {
                                            String sectionId = mothersResultInfo.getMothersData().sectionId;
                                            String id = data.sectionId;
                                            if (TextUtils.equals(sectionId, id)) {
                                                sectionLinkeList.remove(i);
                                                sectionLinkeList.addFirst(data);
                                                break;
                                            }
                                        }
                                    }
                                }
                                sectionList.clear();
                                sectionList.addAll(sectionLinkeList);
                                HomeFragment_Pregnant.setSectionListAdapter(HomeFragment_Pregnant.this, new SectionListAdapter(sectionList, new SectionItemListener<StateListInfo.SectionData>() {
                                    @Override
                                    public void invoke(StateListInfo.SectionData data, int position) {
                                        sectionList.remove(data);
                                    }

                                    @Override
                                    public void operate(StateListInfo.SectionData data, int position) {
                                        // Section 3 starts the state screen with section 1, and
                                        // section 1 starts it with section 2, both under request
                                        // code 5 on the activity; other sections only close the
                                        // popup.
                                        statePopupWindow.dismiss();
                                        switch (data.section) {
                                            case "3":
                                                /**
                                                 * 前去更换宝宝状态
                                                 */
                                                Intent intent = new Intent();
                                                intent.setClass(mActivity,
                                                        BabyState1Activity.class);
                                                Bundle mBundle = new Bundle();
                                                mBundle.putBoolean(AppConstants.KEY_FLAG, false);
                                                mBundle.putBoolean("is_to_be_replace_state", false);
                                                mBundle.putBoolean("is_to_be_changge_state", true);
                                                mBundle.putString("section", "1");
                                                mBundle.putString("sectionId", data.sectionId);
                                                intent.putExtras(mBundle);
                                                mActivity.startActivityForResult(intent, 5);
                                                break;
                                            case "1":
                                                intent = new Intent();
                                                intent.setClass(mActivity,
                                                        BabyState1Activity.class);
                                                mBundle = new Bundle();
                                                mBundle.putBoolean(AppConstants.KEY_FLAG, false);
                                                mBundle.putBoolean("is_to_be_replace_state", false);
                                                mBundle.putBoolean("is_to_be_changge_state", true);
                                                mBundle.putString("section", "2");
                                                mBundle.putString("sectionId", data.sectionId);
                                                intent.putExtras(mBundle);
                                                mActivity.startActivityForResult(intent, 5);
                                                break;
                                        }
                                    }
                                }));
                                listView.setAdapter(HomeFragment_Pregnant.getSectionListAdapter(HomeFragment_Pregnant.this));
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Tapping a row posts that section as the new baby state.
                                        StateListInfo.SectionData data = (StateListInfo.SectionData) parent.getItemAtPosition(position);
                                        HomeFragment_Pregnant.invokeUpDataBabyState(HomeFragment_Pregnant.this, data);
                                    }
                                });

                                RelativeLayout bottom = (RelativeLayout) view.findViewById(R.id.bottom);
                                bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Editing states needs a token; the full section list goes
                                        // to the state screen and the popup closes.
                                        if (CommonUtil.getToken() == null) {
                                            launchActivity(mActivity, LoginActivity.class);
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(AppConstants.KEY_FLAG, true);
                                        bundle.putParcelableArrayList(AppConstants.KEY_SECTION_LIST, sectionList);
                                        launchActivity(mActivity, BabyStateActivity.class, bundle);
                                        statePopupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .create();
                statePopupWindow.showAsDropDown(rel_title);
                break;
            case R.id.lcen_tv1:
                launchActivity(mActivity, InquiryDoctorListActivity.class);
                break;
            case R.id.lcen_tv2:/*免费问诊*/
                bundle = new Bundle();
                bundle.putString("key_free_doctor", "1");
                launchActivity(mActivity, InquiryDoctorListActivity.class, bundle);
                break;
            case R.id.lcen_tv3:/*快速问诊*/
                if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                    launchActivity(mActivity, CreatQuickInquiryActivity.class);
                } else {
                    launchActivity(mActivity, LoginActivity.class);
                }

                break;
            case R.id.lcen_tv4:
                bundle = new Bundle();
                bundle.putInt("StatusBarColor", Color.WHITE);
                launchActivity(mActivity, ReportHomeActivity.class, bundle);
                break;
            case R.id.rl_lcen_1:
                MainActivity.mInstance.setmRadioGroup(2);
                break;
            case R.id.rl_lcen_2:
                launchActivity(mActivity, ExpertsSayListActivity.class);
                break;

            case R.id.rl_lcen_3:/*热门知识*/
                bundle = new Bundle();
                bundle.putString("title", "热门知识");
                launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
                break;
            case R.id.rl_lcen_4:
                bundle = new Bundle();
                bundle.putInt(getString(R.string.ATFragmentIndex), 0);
                launchActivity(mActivity, MusicSplashActivity.class, bundle);
                break;
            case R.id.hotknowleage_layout:
                // Without an id, the row opens the hot-knowledge list; with one, the detail for
                // that id.
                if (TextUtils.isEmpty(hotKnowledgeId)) {
                    bundle = new Bundle();
                    bundle.putString("title", "热门知识");
                    launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
                } else {
                    bundle.putString("title", hotTitle);
                    bundle.putString("title_id", hotKnowledgeId);
                    launchActivity(mActivity, HotKnowledgeDetailActivity.class, bundle);
                }
                break;
            case R.id.lock_more_hot:
                bundle = new Bundle();
                bundle.putString("title", "热门知识");
                launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
                break;
            case R.id.lcen2_tv1:
                // Taps before the view's tag is set do nothing, because its string form is
                // used as the detail id.
                if (lcen2T_tv.getTag() == null) {
                    break;
                }
                bundle = new Bundle();
                bundle.putString("id", lcen2T_tv.getTag().toString());
                launchActivity(mActivity, ExpertsSayLetterDetailActivity.class, bundle);
                break;
            case R.id.lcen3_tv1:
                bundle.putString("title", hotTitle);
                bundle.putString("title_id", hotKnowledgeId);
                launchActivity(mActivity, HotKnowledgeDetailActivity.class, bundle);
                break;
            case R.id.lcen4_tv1:
                // With a loaded music recommendation the antenatal screen opens on its notice id
                // and fragment index 2; otherwise the music splash opens on index 0.
                if (mRecommadnDataInfo != null && mRecommadnDataInfo.getmRecommendMusicData() != null) {
                    bundle = new Bundle();
                    bundle.putBoolean("NoticemusicFlag", true);
                    bundle.putString("noticeId", mRecommadnDataInfo.getmRecommendMusicData().id);
                    bundle.putInt(mActivity.getString(R.string.ATFragmentIndex), 2);
                    launchActivity(mActivity, AntenatalTrainingActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putInt(getString(R.string.ATFragmentIndex), 0);
                    launchActivity(mActivity, MusicSplashActivity.class, bundle);
                }
                break;
            case R.id.rl_notice_week:
                launchActivity(mActivity, NoticePerWeekActivity.class);
                break;
            case R.id.rl_notice_ant:
                launchActivity(mActivity, NoticeAntenatelActivity.class);
                break;
            case R.id.rl_notice_notification:
                if (getToken() != null) {
                    // getToken above opens login when no login info exists. With a bound hospital,
                    // the card binding screen opens with module 4; without one, the classes tab is
                    // checked.
                    SharedPrefUtils.putInt(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
                    Intent intent = new Intent(mActivity, PreFilingBindCardNumActivity.class);
                    LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
                    if (loginResultInfo.getHospitalId() != null && !"".equals(loginResultInfo.getHospitalId())) {
                        bundle.putString("moduleId", "4");
                        bundle.putString(getString(R.string.moduleName), "检查报告");
                        bundle.putString("hospitalId", loginResultInfo.getHospitalId());
                        intent.putExtras(bundle);
                        intent.setAction("action_is_bind_card");
                        startActivity(intent);
                    } else {
                        MainActivity.mInstance.mViewBinding.classesRadio.setChecked(true);
                    }
                }
                break;
            case R.id.iv_message:/*消息列表*/
                if (CommonUtil.getToken() != null)
                    launchActivity(mActivity, MessageCenterActivity.class);
                else
                    launchActivityForResult(mActivity,
                            LoginActivity.class, 300);
                break;
            case R.id.home1ZhuanjiaMoreTv:/*更多专家说*/
                launchActivity(mActivity, InteractiveListActivity.class);
                break;
            case R.id.home1video_more_tv:/*更多育儿视频*/
                launchActivity(mActivity, VideoListActivity.class);
                break;
            case R.id.groupHomeSearch:/*搜索*/
                if (TextUtils.isEmpty(CommonUtil.getToken()))
                    launchActivity(mActivity, LoginActivity.class);
                else
                    launchActivity(mActivity, ElasticsearchActivity.class);
                break;
            case R.id.lookMoreExpertsSay:
                launchActivity(mActivity, PrenatalPregnancyActivity.class);
                break;
            case R.id.home1changeModeLlay:
                launchActivity(mActivity, QuickenFetalActivity.class);
                break;
            case R.id.home1changeModeLlay2:
                bundle.putBoolean(AppConstants.KEY_IS_EDIT, true);
                launchActivity(mActivity, BabyBirthInformationActivity.class, bundle);
                break;
            case R.id.share_answer_more:/*晒答案-更多*/
                launchActivity(mActivity, ShareAnswerListActivity.class);
                break;
            case R.id.InquiryFreeLookMore:/*免费问诊查看更多*/
                bundle = new Bundle();
                bundle.putString(AppConstants.KEY_SOURCE, "homeRecommendAndSort");
                launchActivity(mActivity, InquiryDoctorListActivity.class, bundle);
                break;
            case R.id.free_for_vip: /*免费领取VIP*/
                CommonUtil.StartVipWebPage(mActivity);
                break;
            case R.id.home1_hd_more_tv:
                presenter.openHomeTab();
                break;
            case R.id.home1_ls_more_tv:
                presenter.openMoreServices();
                break;


        }
    }

    /**
     * Stops the banner timer and unregisters from EventBus before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stops voice playback when it is playing and resets the bubble's progress; selectbv ends up
     * null either way, so the media callbacks stop updating it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaHelper != null) {
            if (mMediaHelper.player != null && mMediaHelper.player.isPlaying()) {
                mMediaHelper.stop();
                if (selectbv != null) {
                    selectbv.setmProgress(0);
                    selectbv = null;
                }
            }
        }
        selectbv = null;
    }

    /**
     * Skips all reloading when the fragment is hidden and has been opened more than once;
     * otherwise refreshes the day count, reading, marquee, sections, ad and unread dot.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: fragment");
        if (!isVisible()) {
            if (opentimes > 1) {
                Log.d(TAG, "onResume: fragment is NOT Visible");
                return;
            }
        }
        initScrollView();
        // The 500 ms delay means the wave reads pregnant_days after initBellaLia below has updated
        // it.
        mWave.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWave.setProgress(HomeFragment_Pregnant.getPregnantDays(HomeFragment_Pregnant.this) > 279 ? 1
                        : (float) HomeFragment_Pregnant.getPregnantDays(HomeFragment_Pregnant.this) / 279);
            }
        }, 500);
        initBellaLia();
        getTodayRead(pregnant_days + days);
        EventBus.getDefault().register(this);
        getRequestInfos();
        getSectionList();

        getADMessage();

        int un_read_a_num = SharedPrefUtils.getPrefs().getInt(AppConstants.KEY_UN_READ_NUM_A, 0);
        int un_read_b_num = SharedPrefUtils.getPrefs().getInt(AppConstants.KEY_UN_READ_NUM_B, 0);
        int un_group_read_num = SharedPrefUtils.getPrefs().getInt("key_group_chat_un_read_num", 0);
        int un_read_c_num = SharedPrefUtils.getPrefs().getInt(AppConstants.KEY_UN_READ_NUM_C, 0);
        int tabflag4 = SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0);
        int patient_notice_num = JsonObjectStore.getInt("key_patient_notice_num", 0);
        // Sum of six stored unread counts; 1, 2, 0, 0, 0 and 3 give 6, which shows the red dot.
        int count = un_read_a_num + un_group_read_num + un_read_b_num + tabflag4 + un_read_c_num + patient_notice_num;
        updateGroupRedDot(count);
        ManualFetusId = JsonObjectStore.getString(mActivity, AppConstants.KEY_MANUAL_FETUS_ID);

        if (CommonUtil.getToken() != null) {
            if (CommonUtil.getLoginInfo() != null) {
                // Posts message 11 carrying the login name.
                Message msg = mHandler.obtainMessage(11);
                msg.obj = CommonUtil.getLoginInfo().getName();
                mHandler.sendMessage(msg);
            }
        }
        mHandler.sendEmptyMessage(101);
    }

    /**
     * Registers the play-state receiver and the three others on every start, then loads tools and
     * the shared answer unless the fragment is hidden after its first opens.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        IntentFilter filter = new IntentFilter();
        playerReceiver = new PlayStateReceiver();
        filter.addAction("updataCurrentTime");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(playerReceiver, filter);
        }
        registBroadcastReceiver();

        if (!isVisible()) {
            if (opentimes > 1) {
                Log.d(TAG, "onStart: is Not Visible");
                return;
            }
        }
        getToolsList();
        getQuickInquiryData();   //每次进来需要重新获取快速问诊数据

    }

    /**
     * Unregisters all four receivers; if one unregister throws, for example for a receiver that is
     * not registered, it is printed and the ones after it are skipped.
     */
    @Override
    public void onStop() {
        try {
            mActivity.unregisterReceiver(lookRorptRedDot);
            mActivity.unregisterReceiver(playerReceiver);
            mActivity.unregisterReceiver(newMessageRecever);
            mActivity.unregisterReceiver(mRefreshBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void ShareFailed(String message) {

    }

    /**
     * Reacts to the updataCurrentTime action: state 1 hides both music icons, 2 shows the paused
     * icon, and 3 or a missing extra shows the playing animation.
     */
    public class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(intent.getAction(),"updataCurrentTime")){
                int currentPlayState = intent.getIntExtra("currentPlayState",3);
                switch (currentPlayState){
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
                }
            }
        }
    }

    /**
     * Reads the display width, builds the day pager with three RefreshTab pages that report shares
     * to this fragment, creates the life-service presenter, sets up views and listeners, and
     * starts the one-time loads.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取屏幕的宽
        WindowManager wm1 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics1);
        screenWidth = outMetrics1.widthPixels;

        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mSectionsPagerAdapter = new HomePagerAdapter(pager, getChildFragmentManager());
        RefreshTab tab1 = RefreshTab.getInstance(0);
        RefreshTab tab2 = RefreshTab.getInstance(1);
        RefreshTab tab3 = RefreshTab.getInstance(2);
        tab1.setShareListener(this);
        tab2.setShareListener(this);
        tab3.setShareListener(this);
        RefreshTab[] tabs = {tab1, tab2, tab3};
        mSectionsPagerAdapter.setFragmentArray(new HomeFragmentArray(tabs));
        pager.setAdapter(mSectionsPagerAdapter);
        HomeTop1Hight = linHomeTop1.getHeight();
        new LsPresenter(mActivity, this);
        homeMall.setVisibility(View.GONE);//首页隐藏商城
        initViews(view);
        // Page 0 moves one day back and page 2 one day forward, so from days 0 a selection of page
        // 0 gives -1; page 1 leaves it.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("chen", "onPageSelected: "+position);
                if(position==0){
                    days--;
                }else if (position==2){
                    days++;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        Ivmessage.setOnClickListener(this);
        lookMoreExpertsSay.setOnClickListener(this);
        LookMoreHot.setOnClickListener(this);
        ad_activity_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advertisement == null || advertisement.data == null || TextUtils.isEmpty(advertisement.data.photo)||"".equals(advertisement.data.photo)) {
                    return;
                } else {
                    Intent intent = new Intent(mActivity, HomeADActivity.class);
                    intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson().toJson(advertisement));
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });
        initView();
        initOnclick();
        gifView.setMovieResource(R.drawable.icon_play);
        gifView.setPaused(true);
        initTopViewHotRecommend();
        getNetworkInquiry();
        // presenter needs to be set by now, since the life-service and hot-letter loads call it
        // directly.
        presenter.loadLifeServices(Boolean.TRUE);
        //请求妈妈信息数据
        presenter.loadHotLetters(0);
        //显示医院信息
        showHospitalInfo();
        //首页延迟加载pationtnotices数据
        mHandler.postDelayed(new Runnable() {
            // Runs 500 ms after view creation and reaches MainActivity through its static
            // instance.
            @Override
            public void run() {
                Log.d(TAG, "getPationtnotices: HomeFragment_Pregnant onViewCreated");
                MainActivity.mInstance.getPationtnotices(Ivmessage,false);
            }
        },500);
    }

    /**
     * Stores the hot-knowledge id and subject for the click cases and shows the subject.
     */
    protected void popuHotKnowleadgeData(HotKnowledgeResultInfo.HotKnowledgeData data) {
        String topic = data.subject;

        hotKnowledgeId = data.hotKnowledgeId;
        hotTitle = topic;
        lcen3T_tv.setText(topic);
    }

    /**
     * A null presenter is ignored, keeping the previous one.
     */
    @Override
    public void setPresenter(LifeServicePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    /**
     * Adds a hospital-name refresh to the base refresh.
     */
    @Override
    public void refresh() {
        super.refresh();
        showHospitalInfo();
    }

    /**
     * Records that the answer was listened to. The presenter parameter here is the doctor name
     * from the bubble handler, not the field, and is sent only when non-empty; both replies are
     * ignored.
     */
    public void saveShareaAnswer(final String token, final String recordId, final int theWay, final String title, final String presenter)
    {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("recordId", recordId);
        params.put("theWay", theWay);
        params.put("title", title);
        params.put("module", "quickInterrogation");
        if (!TextUtils.isEmpty(presenter))
            params.put("presenter", presenter);

        DownloadUtil.post(ApiUrls.SAVE_SHARE_ANSWER, params, mActivity, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * A failed hot-letter load hides the block.
     */
    @Override
    public void showHdLoadError() {
        linHdLayyer.setVisibility(View.GONE);
    }

    /**
     * The block shows only when data has items.
     */
    @Override
    public void showHdResult(List<LetterResult.LetterData> data) {
        if (data != null && data.size() > 0) {
            linHdLayyer.setVisibility(View.VISIBLE);
            GroupDetailHotLetterBbsAdapter adapter = new GroupDetailHotLetterBbsAdapter(data);
        } else {
            linHdLayyer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLsLoadError() {
        linlsLayer.setVisibility(View.GONE);
    }

    //显示医院信息
    public void showHospitalInfo() {
        // Returns early before the label is bound; otherwise shows the bound hospital's name, or a
        // bind prompt when none is bound or there is no login.
        if (tvHospitalBannerName == null) {
            return;
        }

        //查看是否绑定医院
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo != null) {
            String hosptialName = loginInfo.getHospitalName();
            //无绑定医院
            if (TextUtils.isEmpty(hosptialName)) {
                tvHospitalBannerName.setText("点击绑定医院");
            } else {
                tvHospitalBannerName.setText(hosptialName);
            }
        } else {
            tvHospitalBannerName.setText("点击绑定医院");
        }

    }

    /**
     * Appends an item named more to the caller's list in place before handing it to the adapter.
     */
    @Override
    public void showLsResult(List<KnowledgeWikeItemBean> data) {
        linlsLayer.setVisibility(View.VISIBLE);
        //列表末尾追加"more"项
        KnowledgeWikeItemBean item = new KnowledgeWikeItemBean();
        item.setName("more");
        data.add(item);
        lsAdapter.setData(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pregnant;
    }

    /*
     * Static helpers let the handler, receivers, listeners and callbacks above reach private state.
     */
    static Handler getHandler(HomeFragment_Pregnant fragment) {
        return fragment.mHandler;
    }

    static AtomicInteger getWhat(HomeFragment_Pregnant fragment) {
        return fragment.what;
    }

    static ViewPager getMVpImages(HomeFragment_Pregnant fragment) {
        return fragment.mVp_Images;
    }

    static ViewPager getVideoHomeViewPager(HomeFragment_Pregnant fragment) {
        return fragment.videoHomeViewPager;
    }

    static RadioGroup getVideoHomeRadioGroup(HomeFragment_Pregnant fragment) {
        return fragment.videoHomeRadioGroup;
    }

    static LinearLayout getVideoTitle(HomeFragment_Pregnant fragment) {
        return fragment.videoTitle;
    }

    static ToolClassifyAdapter getToolsAdapter(HomeFragment_Pregnant fragment) {
        return fragment.toolsAdapter;
    }

    static ManualInfoBean getMManual(HomeFragment_Pregnant fragment) {
        return fragment.mManual;
    }

    static RelativeLayout getRelShareAnswer(HomeFragment_Pregnant fragment) {
        return fragment.relShareAnswer;
    }

    static CustomPopupWindow getEdtpopWindow(HomeFragment_Pregnant fragment) {
        return fragment.edtpopWindow;
    }

    /**
     * Read by onResume's delayed wave update.
     */
    static int getPregnantDays(HomeFragment_Pregnant fragment) {
        return fragment.pregnant_days;
    }

    static ImageView getMImageView(HomeFragment_Pregnant fragment) {
        return fragment.mImageView;
    }

    static TextView getSubject(HomeFragment_Pregnant fragment) {
        return fragment.subject;
    }

    static TextView getLcen4Tv(HomeFragment_Pregnant fragment) {
        return fragment.lcen4T_tv;
    }

    static ImageGetterHelper getMImageGetter(HomeFragment_Pregnant fragment) {
        return fragment.mImageGetter;
    }

    static SectionListAdapter getSectionListAdapter(HomeFragment_Pregnant fragment) {
        return fragment.sectionListAdapter;
    }

    static void setSectionListAdapter(HomeFragment_Pregnant fragment, SectionListAdapter adapter) {
        fragment.sectionListAdapter = adapter;
    }

    /**
     * Gives mBabeStateCallback the callback for its follow-up mother-info request.
     */
    static DownloadUtil.ResponseCallback getMBellaLiaCallback(HomeFragment_Pregnant fragment) {
        return fragment.mBellaLiaCallback;
    }

    static MediaHelper.MediaCallback getMMediaDuration(HomeFragment_Pregnant fragment) {
        return fragment.mMediaDuration;
    }

    static MediaHelper getMMediaHelper(HomeFragment_Pregnant fragment) {
        return fragment.mMediaHelper;
    }

    static LifeServicePresenter getPresenter(HomeFragment_Pregnant fragment) {
        return fragment.presenter;
    }

    static BubbleView getSelectbv(HomeFragment_Pregnant fragment) {
        return fragment.selectbv;
    }

    static void invokeFillAdvertsementData(HomeFragment_Pregnant fragment, String response) {
        fragment.fillAdvertsementData(response);
    }

    static void invokeFillLunBoData(HomeFragment_Pregnant fragment, List<VideoRecommendResult.VideoInfo> list) {
        fragment.fillLunBoData(list);
    }

    /**
     * Forwards to setForFreeAdapter.
     */
    static void invokeFillFreeDoctorData(HomeFragment_Pregnant fragment, List<InquiryDoctorListResult.DoctorInfo> list) {
        fragment.setForFreeAdapter(list);
    }

    /**
     * Forwards to upDataToadyMust.
     */
    static void invokeFillToadyMustData(HomeFragment_Pregnant fragment, HomeToadyMustListResultInfo resultInfo) {
        fragment.upDataToadyMust(resultInfo);
    }

    static void invokeFullRecommendExpertsSay(HomeFragment_Pregnant fragment, ExpertsSayListResutInfo info) {
        fragment.fullRecommendExpertsSay(info);
    }

    static void invokeInitSessionDoctor(HomeFragment_Pregnant fragment, List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        fragment.initSessionDoctor(list);
    }

    static void invokeInitToolsData(HomeFragment_Pregnant fragment, List<ToolsClassifyBean> list) {
        fragment.initToolsData(list);
    }

    static void invokePayMonyBuy(HomeFragment_Pregnant fragment) {
        fragment.PayMonyBuy();
    }

    static void invokeWechatShare(HomeFragment_Pregnant fragment) {
        fragment.WechatShare();
    }

    static void invokeSaveMotherNme(HomeFragment_Pregnant fragment, String motherName) {
        fragment.saveMotherNme(motherName);
    }

    static void invokeUpDataBabyState(HomeFragment_Pregnant fragment, StateListInfo.SectionData sectionData) {
        fragment.upDataBabyState(sectionData);
    }

    static void invokePopuNoticelateData(HomeFragment_Pregnant fragment, HomepageNoticeResultInfo.HomepageNoticeData noticelateData) {
        fragment.popuNoticelateData(noticelateData);
    }

    static void invokeUpdateGroupRedDot(HomeFragment_Pregnant fragment, int msgCount) {
        fragment.updateGroupRedDot(msgCount);
    }

    static void invokeUpdataShareAnswerUI(HomeFragment_Pregnant fragment, ShareAnswerListBean bean) {
        fragment.UpdataShareAnswerUI(bean);
    }

    /**
     * Replaces mManual with the manual parsed by getCurrentManual.
     */
    static void setManual(HomeFragment_Pregnant fragment, ManualInfoBean manual) {
        fragment.mManual = manual;
    }

    /**
     * Installs the helper DownLoadFile creates when none exists.
     */
    static void setMMediaHelper(HomeFragment_Pregnant fragment, MediaHelper helper) {
        fragment.mMediaHelper = helper;
    }

}
