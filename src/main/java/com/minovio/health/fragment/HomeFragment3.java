/*
 * Home screen fragment that builds its sections from a series of HTTP requests and routes taps on
 * them to other screens. Creating the view inflates the binding, registers the broadcast receivers
 * and EventBus, sets up the tools strip and the life-service list, and fetches the course banner.
 * Each full resume then requests the marquee, hot knowledge, free-clinic doctors, sections, the
 * recommended experts-say entry, the home video and the tool list, and each callback fills its
 * part of the binding. mHandler runs on the main looper and carries all the small UI updates: the
 * name label, tool-list refreshes and the auto-paging tick that a single-thread scheduler posts
 * every six seconds. Switching section goes from the state popup to upDataBabyState, then
 * mBabeStateCallback, then mBellaLiaCallback, which caches the new profile and notifies the host
 * through HomeActionListener.
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.activity.DeviceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.circle.CirclePostAdapter;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyMilestoneActivity;
import com.minovio.health.activity.BabyRecordActivity;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.BabyTijianActivity;
import com.minovio.health.activity.BabyVaccineActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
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
import com.minovio.health.activity.MotherRecodeActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.PolicyAndKnowledgeActivity;
import com.minovio.health.activity.PreQuestAnswerActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregnantBabyWeightHeight;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.ReportUnscrambleActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.ToolClassify1Activity;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.lss.DoctorConsultActicity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.activity.lss.InteractiveLiveActivity;
import com.minovio.health.adapter.Home3GvItemAdapter;
import com.minovio.health.adapter.InquiryHomeToadyRecommedDoctorAdapter;
import com.minovio.health.adapter.StateListAdapter;
import com.minovio.health.adapter.ToolClassifyAdapter;
import com.minovio.health.adapter.homePregnatKnowledgeListAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.ToolsClassifyBean;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.DoctorDepartmentsEntity;
import com.minovio.health.protocol.model.Home3GvItem;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.HotKnowledgeListResultInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.ResultInfo;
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
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.ColorDividerDecoration;
import com.minovio.health.widget.DividerItemDecoration;
import com.minovio.health.widget.ScalePageTransformer;
import com.minovio.health.widget.basetools.ActivityResultHandler;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ListPagerAdapter;
import com.minovio.health.widget.basetools.PageIndicatorListener;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity;
import com.minovio.health.widget.myimagegetter.ImageGetter;
import com.minovio.health.widget.zxbadgeView.BadgeView;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.TelberexDetailActivity;
import com.minovio.telberex.model.SchoolClassInfoBean;
import com.minovio.msgcenter.MsgCenterActivity;
import com.minovio.report.ReportHomeActivity;

import app.xmpp.receivers.AnalyticsAgent;

import com.minovio.health.widget.basetools.BannerPagerAdapter;

import app.binding.CenterBinding;
import app.binding.FragmentHomepage3Binding;
import app.binding.HomeTitleBinding;
import app.binding.ManualListBinding;

import download.DownloadListener;

import network.RequestError;

import app.guide.GuidePage;
import app.guide.PrefsUtils;

import net.zendezo.HttpResponse2;

import json.JsonParser;

import com.minovio.health.ui.lifeservice.LifeServiceAdapter;
import com.minovio.health.ui.lifeservice.LsContract;
import com.minovio.health.ui.lifeservice.LifeServicePresenter;
import com.minovio.health.ui.lifeservice.LsPresenter;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import popup.CustomPopupWindow;

import app.request.RequestParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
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
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomeFragment3 extends RefreshFragment implements LsContract.LsView {
    @ViewBindHelper.ViewID(R.id.serviceRoom)
    TextView serviceRoom;
    /**
     * Last parsed home advertisement, set in fillAdvertsementData. The adImage click turns it back
     * into JSON and passes it to HomeADActivity, so that click does nothing until an ad response
     * has been parsed.
     */
    AdHome advertisement;
    /**
     * Fetus id of the current manual. Every full resume reloads it from SpHelper, and the
     * current-manual response overwrites it.
     */
    private String ManualFetusId;
    /**
     * Set only once, in onCreateView, from the parent container's context.
     */
    private Context ctx;

    /**
     * Inflated in initDataBind. Every view update in this class goes through it, so each callback
     * that touches it assumes the view has already been created.
     */
    private FragmentHomepage3Binding fViewBinding;
    /**
     * Created in initViews with mode 1. showLsResult pushes the life-service items into it.
     */
    private LifeServiceAdapter lsAdapter;
    /**
     * Assigned only in setPresenter, which ignores null. The life-service "more" click calls it,
     * so that tap expects a presenter to have arrived first.
     */
    private LifeServicePresenter presenter;

    /**
     * Adapter for the menstrual calendar grid. getRequestInfos rebuilds it on each full resume
     * from gvItems.
     */
    private Home3GvItemAdapter gvItemAdapter;
    @ViewBindHelper.ViewID(R.id.avatImageView)
    ImageView avatImageView;
    @ViewBindHelper.ViewID(R.id.doctorName)
    TextView doctorName;
    @ViewBindHelper.ViewID(R.id.doctorPosition)
    TextView doctorPosition;
    /**
     * Kept in a field so the cancel and confirm listeners built inside the popup can dismiss the
     * same window they belong to.
     */
    CustomPopupWindow edtpopWindow;
    /**
     * Replaced each time initFlowView rebuilds the marquee pages, so the pager always shows the
     * latest marquee response.
     */
    private BannerPagerAdapter vPagerAdapter;
    /**
     * Bubble view whose progress and time the audio callbacks update. onPause sets it to null, and
     * both callbacks in mMediaDuration check for null before touching it.
     */
    private BubbleView selectbv;
    /**
     * 群聊、新朋友、会话等消息广播
     */
    BroadcastReceiver refreshGroupBadge = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_refresh_group_chat_badge")) {
                intent.getIntExtra("pull_group_message", 0);
            } else if (intent.getAction().equals("action_notify_new_friends_result")) {
                SpHelper.getInt2(AppConstants.keyNumNewFriends, 0);
                SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0);
            } else if (intent.getAction().equals(AppConstants.refreshInquirySessionAction)) {
                SharedPrefUtils.getPrefs().getInt(AppConstants.refreshSessionChatNumAction, 0);
            } else if (intent.getAction().equals(AppConstants.singleChatNewMessageAction)) {
                SharedPrefUtils.getPrefs().getInt(AppConstants.keySingleChatNum, 0);
            } else if (TextUtils.equals(intent.getAction(), AppConstants.newMarksComingAction)) {
                // Goes through the handler, the same path onResume ends with, so the tools adapter
                // is refreshed on the main looper.
                mHandler.sendEmptyMessage(101);
            }

        }
    };

    /**
     * Registered in onCreateView for the new single-message and new group-message actions. Either
     * one posts message 101, so the tools list is redrawn when a new message arrives.
     */
    BroadcastReceiver newMessageRecever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive: 收到消息 " + intent.getAction());
            // TextUtils.equals accepts a null action without throwing, and simply returns false
            // for it.
            if (TextUtils.equals(intent.getAction(), AppConstants.newSingleMsgComingAction)
                    || TextUtils.equals(intent.getAction(), AppConstants.newGroupMsgComingAction)
            ) {
                mHandler.sendEmptyMessage(101);
            }

        }
    };
    private boolean isRegister = false;

    /**
     * onDestroy clears and nulls this badge, but only while a token exists.
     */
    BadgeView chatbadge = null;
    /**
     * Backing list of the hot-knowledge list. upDataUI clears and refills this same instance
     * because the item-click lambda reads items from it by position.
     */
    ArrayList<HotKnowledgeListResultInfo.HotKnowledgeListData> datas = new ArrayList<>();
    /**
     * Callback for getPregnantKnowledag. It parses with JsonParser, and only a response with an ok
     * status and a non-null list rebuilds the knowledge list. Errors leave the section unchanged.
     */
    HttpUtil.ResultCallback PKCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            JsonParser parser = new JsonParser(response);
            HotKnowledgeListResultInfo listResultInfo = parser.parse(HotKnowledgeListResultInfo.class);
            // The status is checked before the list, so a failed response with leftover data still
            // does nothing.
            if (listResultInfo.isResponseOk()) {
                if (listResultInfo.getmHotKnowledageListData() != null) {
                    upDataUI(listResultInfo);
                }
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }
    };
    /**
     * hotTitle and hotKnowledgeId record the last knowledge item tapped in the list. The
     * hotKnowledgeText click forwards them, so before any tap both are null.
     */
    private String hotTitle;
    private String hotKnowledgeId;
    /**
     * Holds at most three doctors for the free-clinic grid. The grid's click lambda looks up
     * doctorId by position in this list, so its contents must match the adapter's.
     */
    List<InquiryDoctorListResult.DoctorInfo> forFreeSourcesDoctors = new ArrayList<>();
    /**
     * Callback for getForFreeData. It logs the URL and the body, and hands the doctor list to
     * setForFreeAdapter only when the status is ok and data is present.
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
            JsonParser jsonParser = new JsonParser(response);
            InquiryDoctorListResult result = jsonParser.parse(InquiryDoctorListResult.class);
            if (result.isResponseOk() && (result.data != null)) {
                setForFreeAdapter(result.data.list);
            }
        }
    };
    /**
     * A new popup is built on every stateText click. Its own cancel button dismisses it, and
     * mBellaLiaCallback dismisses it once a section switch has been processed.
     */
    CustomPopupWindow statePopupWindow;
    /**
     * Root view cached by onCreateView. Later calls return it directly, so the receivers, EventBus
     * registration and initEvent run only the first time. It is also the anchor for the name-edit
     * popup.
     */
    private View view;
    private int screenWidth = 720;
    /**
     * Full catalogue of tool items. initArrays rebuilds it from the icon and name arrays, and
     * initToolsData adds five items with fixed codes.
     */
    private List<ToolClassifyGvItemBean> array_all = new ArrayList<>();
    /**
     * Tools actually shown: the catalogue items whose codes the server returned, in server order,
     * followed by the add-tool item with code "0".
     */
    private List<ToolClassifyGvItemBean> array_show = new ArrayList<>();
    /**
     * Starts as an empty bean, so the getFetusId checks in onClick and the isWriteed write are
     * safe before any manual response. getCurrentManual replaces it with the parsed bean.
     */
    private ManualInfoBean mManual = new ManualInfoBean();
    private int lastY = 0;
    /**
     * Course list behind the course banner. Each page's click listener keeps its own bean, so
     * clearing this list later does not change pages that already exist.
     */
    List<SchoolClassInfoBean> VideoInfoList = new ArrayList<>();
    /**
     * Callback for the home video request. It parses with this fragment's gson, keeps the bean in
     * homeVideoBean for the videoLayout click, and fills the logo, subject, speaker, hospital with
     * departments, position and price badge.
     */
    private final HttpUtil.ResultCallback videoCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Logger2.log(url);
            Logger2.log(response);
            // If Gson returns null for an empty or "null" body, the whole section keeps its
            // previous content.
            HomeZhuanjiaInteractBean bean = gson.fromJson(response, HomeZhuanjiaInteractBean.class);
            if (bean != null) {
                homeVideoBean = bean;
                bean.initForHome();
                ImageLoader.getInstance().displayImage(ApiUrls.imageBaseUrl + bean.logo, fViewBinding.videoLogo);
                fViewBinding.videoSubject.setText(bean.subject);
                // A missing or empty doctor name leaves the label empty instead of showing the
                // prefix with nothing after it.
                fViewBinding.videoDoctorName.setText(ViewHelper.nullToEmpty(bean.doctorName).isEmpty() ?
                        "" :
                        ("主讲人:" + bean.doctorName));
                // Each department name is added with a leading space and appended after the
                // hospital name. For example, hospital "H" with departments "A" and "B" gives "H A
                // B". With no departments, only the hospital name is shown.
                String tmp = "";
                final List<DoctorDepartmentsEntity> sections = bean.doctorDepartments;
                if (null != sections) {
                    for (DoctorDepartmentsEntity section : sections) {
                        tmp += " " + ViewHelper.nullToEmpty(section.departmentName);
                    }
                }
                fViewBinding.videoHospital.setText(ViewHelper.nullToEmpty(bean.hospitalName) + tmp);
                fViewBinding.videoDoctorPosition.setText(bean.doctorPosition);
                // nullToEmpty lets a null payType fall through to default. "1" shows the integral
                // layout and hides the price (INVISIBLE keeps its space). "2" shows the rmb price
                // with a red border. Any other value shows the fixed label with a green border.
                switch (ViewHelper.nullToEmpty(bean.payType)) {
                    case "1": {
                        fViewBinding.integralText.setText(bean.integral);
                        fViewBinding.integralLayout.setVisibility(View.VISIBLE);
                        fViewBinding.priceText.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case "2": {
                        fViewBinding.integralLayout.setVisibility(View.INVISIBLE);
                        fViewBinding.priceText.setVisibility(View.VISIBLE);
                        fViewBinding.priceText.setText("¥" + ViewHelper.nullToEmpty(bean.rmb));
                        fViewBinding.priceText.setBackgroundResource(R.drawable.shape_red_circle_border);
                        fViewBinding.priceText.setTextColor(mActivity.getResources().getColor(R.color.theme_red));
                        break;
                    }
                    default: {
                        fViewBinding.integralLayout.setVisibility(View.INVISIBLE);
                        fViewBinding.priceText.setVisibility(View.VISIBLE);
                        fViewBinding.priceText.setText("免费");
                        fViewBinding.priceText.setBackgroundResource(R.drawable.shape_green_circle_border);
                        fViewBinding.priceText.setTextColor(mActivity.getResources().getColor(R.color.tvColor_green));
                    }
                }
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Only a non-empty error message is shown as a toast, so an error without a message
            // stays silent.
            if (null != error && !TextUtils.isEmpty(error.getMessage())) showToast(error.getMessage());
        }
    };
    /**
     * The host activity, cast in both onAttach overloads. A host that doesn't implement
     * HomeActionListener makes attach throw ClassCastException. Callers still check for null
     * because the field is unset before attach.
     */
    private HomeActionListener mChangeHomeSelect;

    /**
     * Index of the marquee page currently shown. The handler's tick increments it, and
     * PageChangeListener overwrites it on every page change, so the next tick moves on from the
     * visible page.
     */
    private AtomicInteger what = new AtomicInteger(0);
    /**
     * Page views handed to a pager adapter. Both initFlowView and fillLunBoData assign a new list
     * here before building their adapter.
     */
    private List<View> mL_views = new ArrayList<View>();
    @ViewBindHelper.ViewID(R.id.expertsSaySubject)
    private TextView expertsSaySubject;
    @ViewBindHelper.ViewID(R.id.lookMoreExpertsSay)
    private TextView lookMoreExpertsSay;
    /**
     * Created lazily in DownLoadFile's onFinish the first time an audio file finishes downloading.
     * onPause and the completion callback stop it.
     */
    private AudioPlayer mMediaHelper;
    /**
     * Created lazily, in onCreateView or method_ReportUnscrambleList, whichever runs first.
     * videoCallback parses with this same instance.
     */
    private Gson gson;

    private int openTimes = 0;

    @ViewBindHelper.ViewID(R.id.rechargeable)
    private TextView rechargeable;

    @ViewBindHelper.ViewID(R.id.experts)
    LinearLayout experts;
    /**
     * Read by the expertInteract click. While it is null, that click only shows a wait toast.
     */
    private HomeZhuanjiaInteractBean homeZhuanjiaInteractBean;
    private HomeZhuanjiaInteractBean homeVideoBean;

    /**
     * Cached user info read by getRequestInfos. mothersData is its inner data, and it feeds the
     * menstrual calendar.
     */
    private MothersResultInfo mothersResultInfo;
    private MothersResultInfo.MothersData mothersData;

    /**
     * Callback for the marquee list. The status and data checks run on the callback's thread, and
     * the page rebuild is posted to the UI thread because it creates and attaches views.
     */
    private final HttpUtil.ResultCallback mMarqueeListCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Logger2.log(url);
            Logger2.log(response);
            JsonParser jsonParser = new JsonParser(response);
            final MarqueeResultInfo result = jsonParser.parse(MarqueeResultInfo.class);
            // Data is checked for null before the status, so a response without data is ignored
            // whatever its status.
            if (result.getMarqueeData() != null && result.isResponseOk()) {
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initFlowView(result.getMarqueeData());
                    }
                });
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (null != error && !TextUtils.isEmpty(error.getMessage())) showToast(error.getMessage());
        }
    };
    /**
     * Menstrual calendar items. The field keeps its value between resumes, so once any call has
     * produced items, getRequestInfos no longer uses its prefs fallback.
     */
    private List<Home3GvItem> gvItems;
    @ViewBindHelper.ViewID(R.id.homeExpertsSayContainer)
    LinearLayout homeExpertsSayContainer;

    /**
     * Bound to the main looper so the scheduler thread, the broadcast receivers and the network
     * callbacks can all post view work through one queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 11 sets the mother name from msg.obj, and 101 redraws the tools list.
            // Anything else, including the 0 sent by the auto-page tick, advances `what` (wrapping
            // past the last indicator), turns the marquee to it and moves the mom-school pager one step.
            if (msg.what == 11) {
                fViewBinding.manual.motherName.setText(msg.obj.toString());
            } else if (msg.what == 101) {
                if (toolsAdapter != null) {
                    toolsAdapter.notifyDataSetChanged();
                }
            } else {
                if (what.incrementAndGet() > fViewBinding.marqueeIndicator.getChildCount() - 1) {
                    what.set(0);
                }
                fViewBinding.marqueePager.setAnimationCacheEnabled(false);
                fViewBinding.marqueePager.setCurrentItem(what.get());
                if (fViewBinding.telbeRexBanner.videoHomeViewPager.getChildCount() > 0) {
                    // Wraps by the adapter's page count, so current item 2 with 3 pages moves
                    // to 0. This is skipped while the pager has no children.
                    fViewBinding.telbeRexBanner.videoHomeViewPager
                            .setCurrentItem((fViewBinding.telbeRexBanner.videoHomeViewPager.getCurrentItem() + 1)
                                    % fViewBinding.telbeRexBanner.videoHomeViewPager.getAdapter().getCount());
                }
            }

        }
    };
    /**
     * Created in initView, which onViewCreated calls before any resume sends its tool-list
     * request. initToolsData pushes items into it, and message 101 refreshes it.
     */
    private ToolClassifyAdapter toolsAdapter;


    /**
     * Scheduled by vpChangeTask at a fixed rate of six seconds, first after six seconds. Each run
     * only posts a message and never touches views itself.
     */
    private class AutoPageRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread. The handler advances the marquee index and wraps past
            // the last indicator: with 3 indicators it goes 0, 1, 2, 0.
            // An empty message has what 0. The handler treats that as "advance pages" because it
            // is neither 11 nor 101, so the view work happens on the main looper.
            mHandler.obtainMessage().sendToTarget();
        }

    }

    /**
     * Keeps `what` and the checked indicator in step with the visible page, whether the page
     * changed by a swipe or by the handler's setCurrentItem.
     */
    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The index is stored before the indicator is checked, so a tick arriving right after
            // a swipe advances from the page the user chose.
            what.getAndSet(position);
            // getChildAt(position) relies on there being one indicator per page, which
            // initFlowView creates from the same page list.
            fViewBinding.marqueeIndicator.check(fViewBinding.marqueeIndicator.getChildAt(position).getId());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    }

    /**
     * A single instance lets initFlowView remove the previous registration before adding it again,
     * so rebuilding the marquee never fires the listener twice per page change.
     */
    private final PageChangeListener mPageChangeListener = new PageChangeListener();

    /**
     * Created again on each initFlowView. onActivityResult forwards results to it so that an image
     * picked from the upload dialog comes back here.
     */
    private ImageGetter mImageGetter;

    /**
     * Rebuilds the marquee from the server entries. Each entry becomes an ImageView page, and an
     * entry with the placeholder flag and no photo becomes a banner page placed last. One radio
     * indicator is added per page, and auto-paging restarts. For example, entries A,
     * P(placeholder), B give the pages A, B, P and three indicators.
     */
    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> marqueeData) {
        fViewBinding.marqueeIndicator.removeAllViews();
        mL_views = new ArrayList<View>();
        // When an image comes back with a file path, the progress dialog is dismissed and the
        // bitmap recycled, since only the path is used. The crop screen is then opened with a file
        // URL, the cache directory and the file name.
        mImageGetter = new ImageGetter(mActivity) {
            @Override
            protected void onGetImageSuccess(Bitmap bitmap, String position) {
                DialogHelper.dismissProgressDialog();
                if (bitmap != null && position != null) {
                    bitmap.recycle();
                    Bundle comBundle = new Bundle();
                    comBundle.putString(mActivity.getString(R.string.scissorsCropUrl),
                            "file:" + File.separator + position);
                    comBundle.putString(mActivity.getString(R.string.scissorsCropPath),
                            CommonUtil.getFilesDirPath(mActivity, AppConstants.cacheFileDir));
                    // The name keeps its leading slash: for the path "/sdcard/pics/a.jpg",
                    // lastIndexOf gives the last "/" and the name passed on is "/a.jpg".
                    comBundle.putString(mActivity.getString(R.string.scissorsCropName),
                            position.substring(position.lastIndexOf("/"), position.length()));
                    launchActivity(mActivity, ScissorsCropImageActivity.class, comBundle);
                }
            }

            @Override
            protected void onGetImageSuccess(Bitmap bitmap, String tag, int i) {

            }
        };
        // With null data, the indicators are removed and the page list is emptied, but the pager
        // keeps its old adapter and the scheduler is not restarted.
        if (marqueeData != null) {
            // Only one placeholder page is kept. If several entries qualify, each new one replaces
            // the previous, and only the last is appended after the loop.
            ImageView overFlowView = null;
            boolean placeHolderAdded = false;

            for (int i = 0; i < marqueeData.size(); i++) {
                // An entry counts as a placeholder only when its flag is set and its photo is
                // empty. A flagged entry that has a photo becomes a normal linked page.
                if (marqueeData.get(i).getPlaceholder()
                        && TextUtils.isEmpty(marqueeData.get(i).getPhoto())) {
                    overFlowView = new ImageView(MinoVioApplication.instance);
                    overFlowView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoaderHelper.getInstance().displayDrawable(R.drawable.home_banner, overFlowView);
                    overFlowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getToken opens the login screen and returns null when no one is
                            // logged in, so the upload dialog opens only for a logged-in user.
                            if (!TextUtils.isEmpty(getToken())) {
                                CommonDialogFragment.newInstance(mActivity, mImageGetter, 0, 1).show();
                            }
                        }
                    });
                    // This page and the fallback first page further down are both tagged "1", and
                    // both open the same upload dialog on tap.
                    overFlowView.setTag("1");
                    placeHolderAdded = true;
                    continue;
                }
                final ImageDisplayOptions options = new ImageDisplayOptions(0.0f, ImageDisplayOptions.DisplayShape.Round);
                options.loadingImage = R.drawable.pregnancy_default_image;
                ImageView thumb = new ImageView(MinoVioApplication.instance);
                thumb.setScaleType(ImageView.ScaleType.FIT_XY);
                final MarqueeResultInfo.MarqueeData data = marqueeData.get(i);
                // Real pages load their photo through the blurred fit-center loader, with the
                // default pregnancy image shown until then.
                ImageUtils.loadFitCenterBlur(mActivity, ImageUtils.getFullUrl(data.getPhoto()), thumb,
                        R.drawable.pregnancy_default_image);
                thumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is read when the page is tapped and handed to jumpByScheme,
                        // which decides where to go.
                        String link = data.getLink();
                        ViewHelper.getInstance().jumpByScheme(mActivity, link);
                    }
                });

                mL_views.add(thumb);

            }
            // Appending after the loop makes the placeholder the last page, whatever its position
            // in the response.
            if (null != overFlowView) {
                mL_views.add(overFlowView);
            }
            // When there is no placeholder entry, the first real page takes over the upload role:
            // its tag is set and its link listener is replaced by the dialog listener.
            if (!placeHolderAdded && null != mL_views && mL_views.size() > 0) {

                mL_views.get(0).setTag("1");
                mL_views.get(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(getToken())) {
                            CommonDialogFragment.newInstance(mActivity, mImageGetter, 0, 1).show();
                        }
                    }
                });

            }

            // One 8dp radio button is added per page, with an 8dp right margin, so the indicator
            // count always equals the page count that PageChangeListener indexes.
            for (int i = 0; i < mL_views.size(); i++) {
                RadioButton radioButton = new RadioButton(mActivity);
                radioButton.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.point_style3));
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(CommonUtil.dip2px(8, mActivity),
                        CommonUtil.dip2px(8, mActivity));
                params.setMargins(0, 0, CommonUtil.dip2px(8, mActivity), 0);
                radioButton.setLayoutParams(params);
                fViewBinding.marqueeIndicator.addView(radioButton);
            }
            // Guarded because an empty page list creates no indicator children, and getChildAt(0)
            // would then return null.
            if (fViewBinding.marqueeIndicator.getChildCount() > 0) {
                fViewBinding.marqueeIndicator.check(fViewBinding.marqueeIndicator.getChildAt(0).getId());
            }
            // The adapter takes the new page list built above, not the one used by the course
            // banner.
            vPagerAdapter = new BannerPagerAdapter(mL_views);
            fViewBinding.marqueePager.setAdapter(vPagerAdapter);
            // Remove-then-add keeps exactly one registration of the shared listener across
            // repeated rebuilds.
            fViewBinding.marqueePager.removeOnPageChangeListener(mPageChangeListener);
            fViewBinding.marqueePager.addOnPageChangeListener(mPageChangeListener);
            // Restarting the timer gives each new page set a full six seconds on its first page.
            vpChangeTask();

        }

    }

    /**
     * 启动轮播任务
     */
    private void vpChangeTask() {
        // shutdownNow stops any previous ticker before a new one is created, so at most one
        // schedule posts ticks to the handler.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new AutoPageRunnable(), 6, 6, TimeUnit.SECONDS);
    }

    /**
     * Created only by vpChangeTask. It stays null until a marquee response with data has been
     * shown.
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Requests the recommended experts-say entries with the current token and parses them with the
     * application's Gson. Only an ok response with a non-empty list fills the center text. Errors
     * are ignored.
     */
    public void getRecommendExpertsSay() {
        RequestParams params = new RequestParams();
        params.put("recommend", "1");
        params.put("token", CommonUtil.getToken());
        getRequest(true, ApiUrls.expertsSayListUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("RecommendExp", response);
                final ExpertsSayListResutInfo result = MinoVioApplication.getInstance().getGson().fromJson(response,
                        ExpertsSayListResutInfo.class);
                if (result.isResponseOk()) {
                    if (result.data.list != null) {
                        if (result.data.list.size() > 0) {
                            fullRecommendExpertsSay(result);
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
     * Shows the first entry as "doctor:subject" and stores its expertsSayId in the view tag, which
     * the expertsSayText click reads. The caller has already checked that the list is not empty.
     */
    private void fullRecommendExpertsSay(ExpertsSayListResutInfo result) {
        ExpertsSayListResutInfo.ExpertsSayItem item = result.data.list.get(0);
        ExpertsSayListResutInfo.DoctorInfo doctorInfo = item.doctorInfo;
        fViewBinding.center.expertsSayText.setText(doctorInfo.doctorName + ":" + item.subject);
        fViewBinding.center.expertsSayText.setTag(item.expertsSayId);
    }

    @ViewBindHelper.ViewID(R.id.container)
    LinearLayout container;

    /**
     * 广告信息返回
     */
    private void fillAdvertsementData(String name) {
        // Parses the ad and shows the title ad icon only for a photo that is non-empty and not the
        // literal "null". Otherwise it hides the icon and returns before writing any prefs. A
        // valid ad records the current time in keyAdPopLastTime, which getADMessage uses to allow
        // one request per hour.
        advertisement = MinoVioApplication.getInstance().getGson().fromJson(name, AdHome.class);
        if (advertisement != null && advertisement.data != null) {
            if (!TextUtils.isEmpty(advertisement.data.photo) && !"null".equals(advertisement.data.photo)) {
                fViewBinding.homeTitle.adImage.setVisibility(View.VISIBLE);
            } else {
                fViewBinding.homeTitle.adImage.setVisibility(View.GONE);
                return;
            }
            SharedPrefUtils.putValue(MinoVioApplication.getInstance().getApplicationContext(),
                    AppConstants.keyAdPopLastTime, System.currentTimeMillis());
            final boolean isFirstAccess = (Boolean) SharedPrefUtils.getValue(
                    MinoVioApplication.getInstance().getApplicationContext(), AppConstants.keyFirstAccess, true);
            String adPhoto = "";
            if (advertisement != null && !ViewHelper.nullToEmpty(advertisement.data.photo).isEmpty()) {
                adPhoto = advertisement.data.photo;
            }
            String oldAdPhoto = SharedPrefUtils.getPrefs().getString(AppConstants.keyAdUrl, "");
            // The full-screen ad opens only when the new photo differs from the one stored under
            // keyAdUrl. An unchanged photo shows just the icon.
            if (!TextUtils.equals(adPhoto, oldAdPhoto)) {
                Intent intent = new Intent(mActivity, HomeADActivity.class);
                intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson()
                        .toJson(advertisement));
                startActivity(intent);
                // keyFirstAccess is set to false only after the ad screen has been started.
                SharedPrefUtils.putValue(mActivity, AppConstants.keyFirstAccess, false);
                getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            }
        } else {
            fViewBinding.homeTitle.adImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the course banner with one blurred center-crop page per course. Tapping a page opens
     * TelberexDetailActivity with that course id. An empty list hides both the banner and its
     * title.
     */
    private void fillLunBoData(List<SchoolClassInfoBean> sub) {
        VideoInfoList.clear();
        VideoInfoList.addAll(sub);
        // The list is copied before the activity check, so VideoInfoList holds the latest courses
        // even when no pages are built.
        if (null == mActivity) return;
        mL_views = new ArrayList<>();
        int size = VideoInfoList.size();
        for (int i = 0; i < size; i++) {
            ImageView overFlowView = new ImageView(MinoVioApplication.instance);
            overFlowView.setScaleType(ImageView.ScaleType.FIT_XY);
            final SchoolClassInfoBean bean = VideoInfoList.get(i);
            ImageUtils.loadBlurCenterCrop(mActivity, ImageUtils.getFullUrl(bean.logoFile.miniImageUrl), overFlowView, R.drawable.placeholder);
            overFlowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle localBundle4 = new Bundle();
                    localBundle4.putString("id", bean.id);
                    launchActivity(mActivity, TelberexDetailActivity.class, localBundle4);
                }
            });
            mL_views.add(overFlowView);
        }
        if (mL_views.size() > 0) {
            fViewBinding.telbeRexBanner.container.setVisibility(View.VISIBLE);
            // Keeps up to three pages on each side attached; the handler's auto-advance wraps by
            // the adapter's page count.
            fViewBinding.telbeRexBanner.videoHomeViewPager.setOffscreenPageLimit(3);
            fViewBinding.telbeRexBanner.videoHomeViewPager.setPageTransformer(false, new ScalePageTransformer());
            ListPagerAdapter adapter = new ListPagerAdapter(mL_views);
            fViewBinding.telbeRexBanner.videoHomeViewPager.setAdapter(adapter);
            fViewBinding.telbeRexBanner.videoHomeViewPager.addOnPageChangeListener(
                    new PageIndicatorListener(null, fViewBinding.telbeRexBanner.videoHomeViewPager));
            // Resets to the first page without animation each time the banner is filled.
            fViewBinding.telbeRexBanner.videoHomeViewPager.setCurrentItem(0, false);
        } else {
            fViewBinding.telbeRexBanner.container.setVisibility(View.GONE);
            fViewBinding.telbeRexTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onStart. It returns without a request when less than 3,600,000 ms have passed
     * since keyAdPopLastTime. For example, a last pop 30 minutes ago gives 1,800,000 < 3,600,000,
     * so there is no request. The default of 0 means the first run always requests.
     */
    private void getADMessage() {
        long lastTime = SharedPrefUtils.getPrefs().getLong(AppConstants.keyAdPopLastTime, 0);
        if (System.currentTimeMillis() - lastTime < (60 * 60 * 1000)) return;
        RequestParams params = new RequestParams();
        params.put("position", "home");
        getRequest(ApiUrls.advertisementUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                fillAdvertsementData(response);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

        });
    }

    /**
     * Every outcome opens a screen. Without a token, or with an empty, "null" or failed response,
     * it opens ObtainManualActivity. A response with a fetus id opens ManualGuideActivity and
     * passes the bean inside a "bundle" extra.
     */
    private void getCurrentManual() {
        String token = CommonUtil.getToken();
        if (token != null) {
            HttpUtil.getWithParamsSimple(ApiUrls.currentManualUrl, new RequestParams().put("token", CommonUtil.getToken()), mActivity, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: " + url + "\n response=" + response);
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        mManual = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                        // The fetus id is saved to prefs and to the field before the emptiness
                        // check, so an empty id also overwrites the stored value.
                        SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, mManual.getFetusId());
                        ManualFetusId = mManual.getFetusId();
                        if (mManual != null && !TextUtils.isEmpty(mManual.getFetusId())) {
                            Bundle bd = new Bundle();
                            bd.putSerializable("manual", mManual);
                            Intent mintent = new Intent(mActivity, ManualGuideActivity.class);
                            mintent.putExtra("bundle", bd);
                            startActivity(mintent);
                        } else {
                            launchActivity(mActivity, ObtainManualActivity.class);
                        }
                    } else {
                        launchActivity(mActivity, ObtainManualActivity.class);
                    }
                    // Runs after both branches of the response, on whichever bean mManual holds at
                    // that point.
                    mManual.isWriteed = true;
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
     * 获取义诊信息
     */
    private void getForFreeData() {
        // Requests the free-clinic doctor list with a fixed flag. ForFreeCallBack handles the
        // response.
        RequestParams requestParams = new RequestParams();
        requestParams.put("getForFreeData", "1");
        getRequest(ApiUrls.freeDoctorListUrl, requestParams, ForFreeCallBack);
    }

    /**
     * Called from initView, so the course banner loads once per view creation rather than on every
     * resume. It asks for the first page of 10 recommended entries in category 1, adding the token
     * only when one exists.
     */
    private void getTelbeRex() {
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        params.put("recommend", 1);
        params.put("catagory", 1);
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        HttpUtil.getWithParams(ApiUrls.telbeRexListUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    // The TypeToken keeps the generic element type, so Gson builds
                    // SchoolClassInfoBean items instead of plain maps.
                    Type type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
                    }.getType();
                    BaseResult<List<SchoolClassInfoBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    if (result != null && result.isResponseOk()) {
                        if (result.data != null) {
                            fillLunBoData(result.data);
                        }
                    }
                } else {
                    // Only an empty or "null" body hides the banner here. A parsed response that
                    // isn't ok leaves it as it was.
                    fViewBinding.telbeRexBanner.container.setVisibility(View.GONE);
                    fViewBinding.telbeRexTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * Formats the text with the first two strings and colors the first occurrence of strings[0] in
     * the result. For example, a format "%s / %s" with "5" and "28" gives "5 / 28" with the span
     * at 0..1. It needs at least two strings.
     */
    private SpannableStringBuilder getNewColorText(String format, int value, String... strings) {
        String text = String.format(format, strings[0], strings[1]);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ForegroundColorSpan(value), //这个设置颜色
                text.indexOf(strings[0]), //这里需要注意，要放到String.format()的后面
                text.indexOf(strings[0]) + strings[0].length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * 获取最热备孕知识
     */
    private void getPregnantKnowledag() {
        // Asks for the first page of four hot-knowledge items of type 3. PKCallback handles the
        // response.
        RequestParams params = new RequestParams();
        final int pageNo1 = 1;
        final int pageSize1 = 4;
        params.put("pageNo", pageNo1);
        params.put("pageSize", pageSize1);
        params.put("type", "3");
        getRequest(ApiUrls.hotKnowledgeListUrl, params, PKCallback);
    }

    //获取专属医生列表
    private void getPrivateDoctorList() {
        // Keeps only the entries whose zxType is "11" and passes them to initSessionDoctor. Errors
        // and missing data pass null, which also leads to a screen, so every outcome navigates
        // somewhere.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.privateDoctorListUrl, params, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                initSessionDoctor(null);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                List<InquirySessionDoctorListResult.SessionDoctorInfo> result = new ArrayList<InquirySessionDoctorListResult.SessionDoctorInfo>();
                JsonParser jParser = new JsonParser(response);
                InquirySessionDoctorListResult data = jParser.parse(InquirySessionDoctorListResult.class);
                if (null != data && null != data.data) {
                    for (int i = 0; i < data.data.size(); i++) {
                        InquirySessionDoctorListResult.SessionDoctorInfo sessionDoctorInfo = data.data.get(i);
                        if (null != sessionDoctorInfo && TextUtils.equals("11", sessionDoctorInfo.zxType))
                            result.add(sessionDoctorInfo);
                    }
                    initSessionDoctor(result);
                } else {
                    initSessionDoctor(null);
                }
            }
        });

    }

    /**
     * Starts the marquee request, then builds the menstrual calendar and its colored summary. The
     * calendar comes from the cached mother data, and the saved prefs are the fallback when no
     * items have been built yet.
     */
    private void getRequestInfos(String token) {
        RequestParams params = new RequestParams().put("model", "mom");

        // The token is sent only when it is non-empty and not the literal "null".
        if (!TextUtils.isEmpty(token) && !TextUtils.equals("null", token)) {
            params.put("token", token);
        }
        HttpUtil.getWithParams(ApiUrls.marqueeListUrl, params, mActivity, mMarqueeListCallback);
        mothersResultInfo = CommonUtil.getUserInfo();
        String continuationTime = "";
        String overlapInterval = "";
        if (null != mothersResultInfo) {
            mothersData = mothersResultInfo.getMothersData();
            if (null != mothersData) {
                gvItems = ViewHelper.getMenstrualCalendar(mothersData.menstruationStartDate, mothersData.menstrualContinued, mothersData.menstrualCycle);
                if (null != gvItems) {
                    gvItemAdapter = new Home3GvItemAdapter(mActivity, gvItems);
                    fViewBinding.menstrualCalendarGrid.setAdapter(gvItemAdapter);
                }
                // With no start date in the mother data, the summary uses the mother data's
                // duration and cycle. With a start date, it reads the values saved in prefs.
                if (ViewHelper.nullToEmpty(mothersData.menstruationStartDate).isEmpty()) {
                    continuationTime = mothersData.menstrualContinued;
                    overlapInterval = mothersData.menstrualCycle;
                } else {
                    continuationTime = SharedPrefUtils.getPrefs().getString("menstrualContinued", "");
                    overlapInterval = SharedPrefUtils.getPrefs().getString("menstrualCycle", "");
                }
            }
        }
        // Reached only while gvItems is still null. Because the field survives between calls, the
        // prefs fallback stops running once any call has produced items.
        if (null == gvItems) {
            String lastMenstrual = SharedPrefUtils.getPrefs().getString("menstruationStartDate", "");
            continuationTime = SharedPrefUtils.getPrefs().getString("menstrualContinued", "");
            overlapInterval = SharedPrefUtils.getPrefs().getString("menstrualCycle", "");
            gvItems = ViewHelper.getMenstrualCalendar(lastMenstrual, continuationTime, overlapInterval);
        }
        if (null != gvItems) {
            gvItemAdapter = new Home3GvItemAdapter(mActivity, gvItems);
            fViewBinding.menstrualCalendarGrid.setAdapter(gvItemAdapter);
        }
        // The duration is colored with the theme red and the cycle stays plain, as getNewColorText
        // colors only its first argument.
        fViewBinding.menstruationCalendarText.setText(getNewColorText(getString(R.string.menstruationCalendarItv_), getResources().getColor(R.color.theme_red), continuationTime, overlapInterval));
    }

    LinkedList<StateListInfo.SectionData> sectionLinkeList = new LinkedList<StateListInfo.SectionData>();

    /**
     * description: 获取状态列表（不含待孕状态）
     */
    private void getSectionList() {
        // Without a token, nothing is requested. An ok response replaces sectionList with every
        // section except "1". A failed request keeps the previous list for the state popup.
        if (CommonUtil.getToken() == null) return;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.sectionListUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("Link", response);
                StateListInfo stateListInfo = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);
                if (stateListInfo.isResponseOk() && stateListInfo.data != null) {
                    sectionList.clear();
                    for (int i = 0; i < stateListInfo.data.size(); i++) {
                        StateListInfo.SectionData data = stateListInfo.data.get(i);
                        if (!TextUtils.equals("1", data.section)) {
                            sectionList.add(data);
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
     * Shared with SectionPopupCallback's adapter. It is cleared and refilled in place, so the
     * popup always sees the latest sections.
     */
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<StateListInfo.SectionData>();

    /**
     * Without login info, it opens the login screen. Otherwise it loads the patient cards. More
     * than one card opens the chooser for result 1000, which onActivityResult handles. Otherwise
     * it picks a hospital first when the login has no hospital id, or opens the report screen with
     * the first card.
     */
    private void getSeeDoctorCard() {

        final LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(mActivity, LoginActivity.class);
        } else {
            RequestParams params = new RequestParams();
            params.put("motherId", loginInfo.getUserId());
            params.put("token", CommonUtil.getToken());

            getRequest(ApiUrls.patientCardListUrl, params, new HttpUtil.ResultCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }

                @Override
                public void onResponse(String url, String response) {
                    Log.v("link", response);
                    PartientCardResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response,
                            PartientCardResultInfo.class);
                    if (result.isResponseOk()) {
                        if (result.data.size() > 1) {
                            launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                        } else {
                            if (TextUtils.isEmpty(loginInfo.getHospitalId())) {
                                launchActivity(mActivity, ChooseHospitalActivity.class);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("hospitalId", result.data.get(0).hospitalId);
                                bundle.putString(getString(R.string.moduleName), "检查报告");
                                bundle.putParcelable("text", result.data.get(0));
                                launchActivity(mActivity, CheckTheReportActivity.class, bundle);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Gets the shop URL as the raw response body and appends the token. For a body R and token T,
     * the page loaded is "R?token=T". On failure, the error's message is shown, or a fixed text
     * when there is none.
     */
    private void getShopUrl() {
        RequestParams params = new RequestParams();
        params.put("configKey", "shop");
        params.put("token", CommonUtil.getToken());

        HttpUtil.getWithCheck(ApiUrls.configValueUrl, params, mActivity, false, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("guanXi", response);
                Bundle bundle = new Bundle();
                bundle.putString("title", "商城");
                bundle.putBoolean("hidbtn", true);
                bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(mActivity, VoteWebActivity.class, bundle);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取商城链接失败");
                }
            }
        });
    }

    /**
     * The token is added only when it is non-empty, and period is always "1". The body is parsed
     * as a plain JSON array, and a non-null list is passed to initToolsData.
     */
    private void getToolsList() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken()))
            params.put("token", CommonUtil.getToken());
        params.put("period", "1");
        HttpUtil.getWithParamsSimple(ApiUrls.toolsListUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                System.out.print("response=" + response);
                List<ToolsClassifyBean> toolsClassifyBeans = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<ToolsClassifyBean>>() {
                }.getType());
                // 获取工具列表后填充item
                if (toolsClassifyBeans != null) {
                    initToolsData(toolsClassifyBeans);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });

    }

    /**
     * 按图标与名称生成工具项，审核模式下跳过部分编号
     */
    private void initArrays(int[] res, String[] names, List<ToolClassifyGvItemBean> fArray) {
        // Pairs res[i] with names[i] and gives each item the 1-based code i+1, so the third name
        // gets code "3". The list is cleared first so repeated calls don't duplicate items. res
        // must be at least as long as names.
        fArray.clear();
        for (int i = 0; i < names.length; i++) {
            if (AppConfig.isAuditMode) {
                // In audit mode, the positions with these codes are left out, so their tools never
                // reach the catalogue.
                List<String> incode = ImmutableLists.toImmutableList(new String[]{"2", "3", "6", "8", "14", "19", "23", "24", "29", "30", "32", "42", "48", "49", "50", "51", "52", "53"});
                if (incode.contains("" + (i + 1))) {
                    continue;
                }
            }
            fArray.add(new ToolClassifyGvItemBean(res[i], names[i], "" + (i + 1), 0));
        }
    }

    /**
     * Wires the title, ad, free-doctor, experts-say, video-school, state and calendar views to
     * this fragment's onClick. Tapping the search text opens login when there is no token, and the
     * search screen otherwise.
     */
    private void initEvent() {
        fViewBinding.freeDoctors.InquiryFreeLookMore.setOnClickListener(this);
        fViewBinding.homeTitle.adImage.setOnClickListener(this);
        fViewBinding.expertsSay.lookMoreExpertsSay.setOnClickListener(this);
        fViewBinding.videoSchoolMore.setOnClickListener(this);
        fViewBinding.homeTitle.stateText.setOnClickListener(this);
        fViewBinding.menstruationCalendarButton.setOnClickListener(this);
        fViewBinding.homeTitle.searchText.setText("您想了解什么知识?");
        //假显示，真点击
        fViewBinding.homeTitle.searchText.setOnClickListener(v ->
        {
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, LoginActivity.class);
            } else
                launchActivity(mActivity, ElasticsearchActivity.class);
        });
    }

    /**
     * Logged in: shows the state text with the pregnant icon and the message icon, and starts
     * AnalyticsAgent with the tag "section" plus the section value, so section "2" gives
     * "section2". Logged out: shows only the login text.
     */
    private void initBellaLia() {
        if (CommonUtil.getToken() != null) {
            fViewBinding.homeTitle.loginText.setVisibility(View.GONE);
            fViewBinding.homeTitle.stateText.setVisibility(View.VISIBLE);
            Drawable drawableLeft = ContextCompat.getDrawable(mActivity, R.mipmap.icon_pregnant);
            // setCompoundDrawables draws with the drawable's current bounds, so without setBounds
            // the icon would have zero size.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            fViewBinding.homeTitle.stateText.setCompoundDrawables(drawableLeft, null, null, null);
            fViewBinding.homeTitle.messageIcon.setVisibility(View.VISIBLE);
            //订阅数据
            MothersResultInfo ress = CommonUtil.getUserInfo();
            if (null != ress && null != ress.getMothersData()) {
                if (null != ress.getMothersData() && !TextUtils.isEmpty(ress.getMothersData().section)) {
                    Set<String> tags = new HashSet<>();
                    tags.add("section" + ress.getMothersData().section);
                    AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
                    config.type = 1;
                    config.tags = tags;
                    config.enabled = false;
                    AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), 2021, config);
                }
            }
        } else {
            fViewBinding.homeTitle.loginText.setVisibility(View.VISIBLE);
            fViewBinding.homeTitle.messageIcon.setVisibility(View.GONE);
            fViewBinding.homeTitle.stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the login token. When there is no login info, it starts LoginActivity and returns
     * null, so callers only need a null check to skip their action.
     */
    protected String getToken() {
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        String token;
        if (loginResultInfo == null) {
            Intent intent2 = new Intent(mActivity, LoginActivity.class);
            startActivity(intent2);
            token = null;
        } else {
            token = loginResultInfo.getToken();
        }
        return token;
    }

    /**
     * Opens exactly one screen. For a null or empty list, it opens InquiryPrivateDoctorActivity.
     * Otherwise the first entry with sessionStatus "0" opens the chat. For example, statuses
     * "1","0" open the chat at index 1, while "1","2" reach the last index and open
     * InquiryPrivateDoctorActivity.
     */
    private void initSessionDoctor(List<InquirySessionDoctorListResult.SessionDoctorInfo> result) {
        if (result == null) {
            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
        } else {
            if (result.size() == 0) {
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
            } else {
                for (int i = 0; i < result.size(); i++) {
                    if ("0".equals(result.get(i).sessionStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_is_private_doctor", true);
                        launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                        break;
                    } else {
                        if (result.size() - 1 == i) {
                            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * Rebuilds the catalogue and selects the tools to show. Each server bean with period "1" and a
     * code other than 17 adds its first catalogue match, in server order. Codes with no match are
     * dropped, and the add-tool item always comes last.
     */
    private void initToolsData(List<ToolsClassifyBean> toolsClassifyBeans) {
        array_show.clear();
        // Icon i pairs with string-array entry i and gets code i+1. Inserting or removing an icon
        // shifts every later code that onItemClickintent and the audit list depend on.
        initArrays(new int[]{R.drawable.btn_mall, R.drawable.btn_doctor, R.drawable.btn_outpatient_service, R.drawable.btn_quick_interrogation, R.drawable.btn_advice_h, R.drawable.btn_inquiry, R.drawable.btn_period_h, R.drawable.icon_diagnosis, R.drawable.btn_video_h, R.drawable.btn_experts_h, R.drawable.btn_question_h, R.drawable.btn_mall, R.drawable.icon_record_home, R.drawable.btn_outpatient_service, R.mipmap.btn_music, R.drawable.btn_quick_interrogation, R.drawable.btn_report, R.mipmap.btn_report, R.drawable.btn_inquiry, R.mipmap.btn_report_read_h, R.drawable.btn_eat, R.drawable.btn_do, R.drawable.icon_diagnosis, R.drawable.btn_doctor, R.drawable.btn_video_h, R.mipmap.btn_archives_home, R.drawable.btn_experts_h, R.drawable.btn_mall, R.drawable.btn_doctor, R.drawable.btn_outpatient_service, R.drawable.btn_quick_interrogation, R.drawable.btn_inquiry, R.drawable.btn_milestone_h, R.drawable.btn_baby_archives_h, R.drawable.btn_medical_time_h, R.drawable.btn_vaccine_time, R.drawable.btn_question_h, R.drawable.btn_eat, R.drawable.btn_do, R.drawable.btn_video_h, R.drawable.btn_story_h, R.drawable.icon_diagnosis, R.drawable.btn_experts_h, R.mipmap.btn_b, R.mipmap.btn_knowledge, R.mipmap.btn_knowledge, R.mipmap.btn_knowledge, R.mipmap.btn_special_network, R.mipmap.btn_special_network, R.mipmap.btn_special_network, R.mipmap.btn_free_clinic, R.mipmap.btn_free_clinic, R.mipmap.btn_free_clinic, R.mipmap.btn_points, R.mipmap.btn_points, R.mipmap.btn_points, R.mipmap.btn_experts, R.mipmap.btn_experts, R.mipmap.btn_experts, R.mipmap.btn_weight, R.mipmap.btn_height, R.mipmap.btn_medical_records, R.mipmap.btn_will_know, R.mipmap.btn_medical_records, R.mipmap.btn_assessment, R.mipmap.tools_icon_blood_sugar, R.mipmap.btn_assessment}, mActivity.getResources().getStringArray(R.array.toolNewClassify), array_all);
        //动态添加
        ToolClassifyGvItemBean zhuanyongbaogao = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "待产包", "72", 0);
        ToolClassifyGvItemBean tangniaobing = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "糖尿病", "73", 0);
        ToolClassifyGvItemBean fwzx = new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "74", 0);
        ToolClassifyGvItemBean yunjianbaogo = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "82", 0);
        ToolClassifyGvItemBean mama =new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "83", 0);
        // These five are added after initArrays, so their codes 72, 73, 74, 82 and 83 don't depend
        // on any array position.
        array_all.add(zhuanyongbaogao);
        array_all.add(tangniaobing);
        array_all.add(fwzx);
        array_all.add(yunjianbaogo);
        array_all.add(mama);

        for (ToolsClassifyBean bean : toolsClassifyBeans) {
            // Code 17 is never shown, even when the server returns it.
            if (TextUtils.equals("17", bean.getCode()))
                continue;// 不展示
            for (int i = 0; i < array_all.size(); i++) {
                // The period is checked inside the inner loop, so a bean whose period isn't "1"
                // matches nothing and adds nothing.
                if (TextUtils.equals(bean.getPeriod(), "1") && // 只获取首页列表中的
                        TextUtils.equals(bean.getCode(), array_all.get(i).code)) {
                    array_show.add(array_all.get(i));
                    break;
                }
            }
        }
        // Code "0" is what the item-click listener in initView uses to open ToolClassify1Activity
        // instead of dispatching by code.
        ToolClassifyGvItemBean addBean = new ToolClassifyGvItemBean(R.mipmap.btn_add_red, "添加工具", "0",
                0);
        array_show.add(addBean);
        toolsAdapter.setData(array_show);
    }

    private void initView() {

        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        fViewBinding.tools.toolsList.setLayoutManager(layoutManager);
        toolsAdapter = new ToolClassifyAdapter(mActivity);
        fViewBinding.tools.toolsList.setAdapter(toolsAdapter);
        int width = CommonUtil.getWindowWidth(mActivity);
        // width / 6 is integer division before widening to float. For example, 1000 / 6 gives 166,
        // stored as 166.0.
        float itemWidth = width / 6;
        // This is the space left after 4.5 items and a 10dp margin, and a quarter of it becomes
        // each gap. For a width of 1080, with dip2px(10) returning 30: 1080 - 30 - 180*4.5 = 240,
        // so each gap is 60.
        final int fillDis = (int) (width - CommonUtil.dip2px(10, mActivity) - itemWidth * 4.5f);
        int api = fillDis / 4;
        int sapce = api;
        ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(Color.TRANSPARENT,
                sapce, sapce, sapce);
        colorDividerDecoration.setDrawLastItem(true);
        fViewBinding.tools.toolsList.addItemDecoration(colorDividerDecoration);
        fViewBinding.manual.motherName.setOnClickListener(this);
        fViewBinding.manual.policyButton.setOnClickListener(this);
        fViewBinding.manual.knowledgeLayout.setOnClickListener(this);
        fViewBinding.manual.motherRecordButton.setOnClickListener(this);
        fViewBinding.manual.motherHeadImage.setOnClickListener(this);

        toolsAdapter.setOnItemClickListener(new ToolClassifyAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(ToolClassifyGvItemBean data) {
                if (TextUtils.equals(data.code, "0")) { // 添加工具
                    Bundle bundle = new Bundle();
                    bundle.putInt(mActivity.getString(R.string.toolClassifyType), 1);
                    launchActivity(mActivity, ToolClassify1Activity.class, bundle);
                } else {
                    onItemClickintent(data);
                }
            }
        });
        // The name label is filled here only when both a token and login info exist. onResume
        // later sends the same name through message 11.
        if (CommonUtil.getToken() != null && CommonUtil.getLoginInfo() != null) {
            fViewBinding.manual.motherName.setText(CommonUtil.getLoginInfo().getName());
        }
        // The course banner request starts here, once per view creation.
        getTelbeRex();
    }

    /**
     * Fetches the first 15 report items. A non-empty list opens ReportUnscrambleActivity on the
     * list fragment, and an empty one opens it on the statistics fragment. Both use the caller's
     * bundle. Malformed JSON is caught and opens nothing.
     */
    private void method_ReportUnscrambleList(final Bundle bundle) {
        if (gson == null) {
            gson = new Gson();
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        final int pageSize1 = 15;
        params.put("pageSize", pageSize1);
        final int pageNo1 = 1;
        params.put("pageNo", pageNo1);
        HttpUtil.getWithParamsSimple(ApiUrls.reportUnscrambleListUrl, params, mActivity,
                new SimpleResponseListener(mToaster) {
                    @Override
                    public void onResponse(String url, String response) {
                        Logger2.log(url);
                        Logger2.log(response);
                        try {
                            List<ReportUnscrambleListItem> items = gson.fromJson(response,
                                    new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                                    }.getType());
                            // An empty but valid array selects the statistics fragment, so only a
                            // parse failure leaves the user on this screen.
                            if (items.size() > 0) {
                                bundle.putString(mActivity.getString(R.string.fmTag),
                                        "ReportListFragment3");
                                launchActivity(mActivity, ReportUnscrambleActivity.class, bundle);
                            } else {
                                bundle.putString(mActivity.getString(R.string.fmTag),
                                        "ReportStatisticsFragment1");
                                launchActivity(mActivity, ReportUnscrambleActivity.class, bundle);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Dispatches a tool by its code string. Several codes share a destination, and a code with no
     * branch does nothing. The login checks vary: some branches test for a null token, some for an
     * empty one, and some open their screen without any check.
     */
    private void onItemClickintent(ToolClassifyGvItemBean data) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals("1", data.code)) { // 商城
            getShopUrl();
        } else if (TextUtils.equals("2", data.code)) { // 找专属医生
            getPrivateDoctorList();
        } else if (TextUtils.equals("3", data.code)) { // 预约挂号
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("4", data.code)) { // 快速提问
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("5", data.code)) { // 医生建议
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, DoctorsAdviceActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("6", data.code)) { // 问诊
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("7", data.code)) { // 月经记录
            if (CommonUtil.getToken() != null) {
                // The menstrual record opens only when ConfigCache holds a state and the saved
                // key_babe_state pref is "3". Any other state only shows the notSetMenstruation
                // toast.
                if (ConfigCache.getObject("key_babe_state") != null
                        && "3".equals(SharedPrefUtils.getPrefs().getString("key_babe_state", ""))) {
                    launchActivity(mActivity, MenstruationCalendarActivity.class);
                } else {
                    showToast(getString(R.string.notSetMenstruation));
                }
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("8", data.code) || TextUtils.equals("23", data.code)
                || TextUtils.equals("42", data.code)) { // 孕期课堂
            CommonUtil.StartYuYueGuaHaoPage(mActivity, "", "");
        } else if (TextUtils.equals("9", data.code) || TextUtils.equals("25", data.code) || TextUtils.equals("40", data.code)) {// 视频（工具列表）
            bundle.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (TextUtils.equals("10", data.code) || TextUtils.equals("27", data.code)
                || TextUtils.equals("43", data.code)) { // 互动直播
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (TextUtils.equals("11", data.code)) { // 备孕问答
            launchActivity(mActivity, PreQuestAnswerActivity.class);
        } else if (TextUtils.equals("12", data.code) || TextUtils.equals("28", data.code)) { // 商城
            getShopUrl();
        } else if (TextUtils.equals("13", data.code)) { // 我的设备
            launchActivity(mActivity, DeviceActivity.class);
        } else if (TextUtils.equals("14", data.code) || TextUtils.equals("30", data.code)) { // 预约挂号
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("15", data.code)) { // 大咖讲胎教
            bundle.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, bundle);
        } else if (TextUtils.equals("16", data.code)) { // 快速提问
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("17", data.code)) {
            // 报告列表
            if (getToken() != null) {
                //进报告列表点亮状态栏的回执
                SharedPrefUtils.putValue(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
                // This branch calls getToken(), which itself opens login when needed. Before
                // opening the reports, it sets the unread receipt pref to -1.
                bundle.putInt("StatusBarColor", -1);
                bundle.putBoolean("tomine",true);
                launchActivity(mActivity, ReportHomeActivity.class, bundle);
            }
        } else if (TextUtils.equals("18", data.code)) { // 产前信息
            launchActivity(mActivity, PrenatalPregnancyActivity.class);
        } else if (TextUtils.equals("19", data.code)) { // 问诊
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("20", data.code)) { // 检验报告
            bundle.putInt("StatusBarColor", -1);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("21", data.code)) { // 可以吃什么
            bundle.putInt("title_id", R.string.eatable);
            launchActivity(mActivity, EatableActivity.class, bundle);
        } else if (TextUtils.equals("22", data.code)) { // 可以做什么
            bundle.putInt("title_id", R.string.doable);
            launchActivity(mActivity, DoableActivity.class, bundle);
        } else if (TextUtils.equals("24", data.code)) { // 找专属医生
            getPrivateDoctorList();
        } else if (TextUtils.equals("26", data.code)) { // 健康档案
            launchActivity(mActivity, HealthFileManagementActivity.class);
        } else if (TextUtils.equals("29", data.code)) { // 找专属医生
            getPrivateDoctorList();
        } else if (TextUtils.equals("31", data.code)) { // 快速提问
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("32", data.code)) { // 问诊
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("33", data.code)) { // 宝宝大事记 直接跳转
            launchActivity(mActivity, BabyMilestoneActivity.class);
        } else if (TextUtils.equals("34", data.code)) { // 宝宝记录
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyRecordActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("35", data.code)) {
            // 宝宝体检
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyTijianActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("36", data.code)) {
            // 宝宝疫苗
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, BabyVaccineActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("37", data.code)) {
            bundle.putInt("title_id", R.string.preAnswerTitlte);
            launchActivity(mActivity, PreQuestAnswerActivity.class, bundle);
        } else if (TextUtils.equals("38", data.code)) {
            bundle.putInt("title_id", R.string.eatable);
            launchActivity(mActivity, EatableActivity.class, bundle);
        } else if (TextUtils.equals("39", data.code)) {
            bundle.putInt("title_id", R.string.doable);
            launchActivity(mActivity, DoableActivity.class, bundle);
        } else if (TextUtils.equals("41", data.code)) {
            bundle.putInt(getString(R.string.ATFragmentIndex), 1);
            bundle.putBoolean("storyFlag", true);
            launchActivity(mActivity, MusicSplashActivity.class, bundle);
        } else if (TextUtils.equals("44", data.code)) { // 医生助手
            launchActivity(mActivity, LearnBultrasoundActivity.class);
        } else if (TextUtils.equals("45", data.code) || TextUtils.equals("46", data.code)
                || TextUtils.equals("47", data.code)) { // 孕期知识
            launchActivity(mActivity, KnowledgeWikipediaActivity.class);
        } else if (TextUtils.equals("48", data.code) || TextUtils.equals("49", data.code)
                || TextUtils.equals("50", data.code)) { // 视频（首页 资源）
            // These codes switch the host to tab 2 through the listener instead of starting an
            // activity. If the host is missing, nothing happens.
            if (null != mChangeHomeSelect) {
                mChangeHomeSelect.changgeHomeTable(2);
            }

        } else if (TextUtils.equals("51", data.code) || TextUtils.equals("52", data.code)
                || TextUtils.equals("53", data.code)) { // 义诊医生
            bundle.putString("key_free_doctor", "1");
            launchActivity(mActivity, InquiryDoctorListActivity.class, bundle);
        } else if (TextUtils.equals("54", data.code) || TextUtils.equals("55", data.code)
                || TextUtils.equals("56", data.code)) {
            launchActivity(mActivity, ShareAnswerListActivity.class);
        } else if (TextUtils.equals("57", data.code) || TextUtils.equals("58", data.code)
                || TextUtils.equals("59", data.code)) { // 孕产百科
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (TextUtils.equals("60", data.code)) {//身高体重 -- 孕期
            bundle.putInt("type", 1);
            launchActivity(mActivity, PregnantBabyWeightHeight.class, bundle);
        } else if (TextUtils.equals("61", data.code)) {//身高体重 -- 哺乳期
            bundle.putInt("type", 0);
            launchActivity(mActivity, PregnantBabyWeightHeight.class, bundle);
        } else if (TextUtils.equals("62", data.code)) {
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("63", data.code)) {//准备分娩
            launchActivity(mActivity, NoticePerWeekActivity.class);
        } else if (TextUtils.equals("64", data.code)) {//产后护理
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("65", data.code)) {
            showToast("只能在孕期使用");
        } else if (TextUtils.equals("66", data.code)) {
            // Pending requests tied to mActivity are cancelled before the blood-sugar screen
            // opens.
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (TextUtils.equals("70", data.code)) {//孕期营养
            launchActivity(mActivity, PregnancyNutritionActivity.class);
        } else if (TextUtils.equals("71", data.code)) {//专属报告
            showToast("只能在育儿期使用");
        } else if (TextUtils.equals("72", data.code)) {//待产包
            showToast("只能在孕期使用");
        } else if (TextUtils.equals("73", data.code)) {//糖尿病
            showToast("只能在孕期使用");
        } else if (TextUtils.equals("74", data.code)) {//服务咨询
            launchActivity(mActivity, ConsultListActivity.class);
        } else if (TextUtils.equals("82", data.code)) {//我的报告
            Bundle bundle1 = new Bundle();
            bundle1.putInt("StatusBarColor", -1);
            bundle1.putBoolean("tomine",true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle1);
        } else if (TextUtils.equals("83", data.code)) {//我的妈妈手册
            // Code 83 leads through getCurrentManual's network branching, so the screen that opens
            // depends on the server's manual.
            getCurrentManual();
        }
    }

    /**
     * Copies at most the first three doctors into the field that the click lambda reads by
     * position: five doctors give three, and two give two.
     */
    private void setForFreeAdapter(List<InquiryDoctorListResult.DoctorInfo> result) {
        forFreeSourcesDoctors.clear();
        if (result.size() > 3) {
            for (int i = 0; i < 3; i++) {
                InquiryDoctorListResult.DoctorInfo doctorInfo = result.get(i);
                forFreeSourcesDoctors.add(doctorInfo);
            }
        } else {
            forFreeSourcesDoctors.addAll(result);
        }
        InquiryHomeToadyRecommedDoctorAdapter adapter = new InquiryHomeToadyRecommedDoctorAdapter(getActivity(),
                forFreeSourcesDoctors);
        fViewBinding.freeDoctors.InquiryForFreeGridView.setAdapter(adapter);
        // Positions match forFreeSourcesDoctors because the adapter above was built from that same
        // list.
        fViewBinding.freeDoctors.InquiryForFreeGridView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyDoctorId,
                    forFreeSourcesDoctors.get(position).doctorId);
            launchActivity(getActivity(), InquiryDoctorDetailActivity.class, bundle);
        });

    }

    /**
     * Shows a bottom popup with the current name filled in. Confirm dismisses it, trims the text,
     * posts it to the server and sends message 11, so the label changes at once whatever the
     * server answers.
     */
    private void showEditPop(View view, final String content) {
        edtpopWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                .setView(R.layout.layout_edit_view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f)
                .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                    @Override
                    public void initView(View view, int layoutResId) {
                        final TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
                        final TextView comfirm = (TextView) view.findViewById(R.id.tv_comfirm);

                        cancle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                edtpopWindow.dismiss();
                            }
                        });
                        final EditText text = (EditText) view.findViewById(R.id.edt_content);
                        text.setText(content);
                        comfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                edtpopWindow.dismiss();
                                String s = text.getText().toString().trim();
                                saveMotherNme(s);
                                // The label is updated through the handler rather than set
                                // directly, the same path onResume uses for the login name.
                                Message msg = mHandler.obtainMessage(11);
                                msg.obj = s;
                                mHandler.sendMessage(msg);
                            }
                        });
                    }
                }).setOutsideTouchable(true).create();
        edtpopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtpopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the section list inside the state popup from the shared sectionList. A section "1"
     * item opens SetPregTimeActivity for result 5 with the keys added to the click's bundle. Any
     * other item goes straight to upDataBabyState.
     */
    private final class SectionPopupCallback implements CustomPopupWindow.PopupViewListener {
        private final Bundle bundle1;

        SectionPopupCallback(Bundle bundle) {
            bundle1 = bundle;
        }

        @Override
        public void initView(View view, int layoutResId) {

            final RecyclerView rcy_lst = (RecyclerView) view.findViewById(R.id.rcy_lst);
            TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    statePopupWindow.dismiss();
                }
            });
            StateListAdapter adapter = new StateListAdapter(mActivity, sectionList);
            rcy_lst.setLayoutManager(new LinearLayoutManager(mActivity));
            rcy_lst.addItemDecoration(new DividerItemDecoration(mActivity, 1));
            rcy_lst.setAdapter(adapter);
            adapter.setOnItemTelListener(new StateListAdapter.OnItemTelListener() {

                @Override
                public void changeUser(StateListInfo.SectionData data) {
                    // bundle1 is the onClick bundle, so the extras added here are carried into the
                    // SetPregTimeActivity intent.
                    if ("1".equals(data.section)) {
                        Intent intent = new Intent(mActivity, SetPregTimeActivity.class);
                        bundle1.putString("sectionId", data.sectionId);
                        bundle1.putBoolean("is_addState", true);
                        bundle1.putString("section", data.section);
                        intent.putExtras(bundle1);
                        startActivityForResult(intent, 5);
                    } else {
                        upDataBabyState(data);
                    }
                }
            });
        }
    }

    /**
     * 更新用户状态
     */
    private void upDataBabyState(StateListInfo.SectionData sectionData) {
        // Posts the token, the cached mother name, and the chosen section and sectionId.
        // mBabeStateCallback receives the answer and, on success, reloads the profile.
        final RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("motherName", CommonUtil.getUserInfo().getMothersData().getMotherName());
        params.put("section", sectionData.section);
        params.put("sectionId", sectionData.sectionId);
        postRequest(ApiUrls.updateBellaLiaUrl, params, mBabeStateCallback);
    }

    /**
     * First step of the section switch. A non-200 status shows the server's msg as a toast, and a
     * body that isn't JSON is only logged.
     */
    private HttpUtil.ResultCallback mBabeStateCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            Logger2.log(error.getMessage());
            showToast("更新宝宝状态网络出错");
        }

        @Override
        public void onResponse(String url, String response) {
            try {
                JSONObject object = new JSONObject(response);
                // JSONObject.getString also turns a numeric 200 into "200". On success the mother
                // profile is reloaded, and mBellaLiaCallback finishes the switch.
                if ("200".equals(object.getString("status"))) {
                    getRequest(ApiUrls.getBellaLiaUrl(),
                            new RequestParams().put("token", CommonUtil.getToken()), mBellaLiaCallback);
                } else {
                    ToastHelper2.showToast(mActivity, object.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Last step of the section switch. On success, it caches the gestation week, the user info,
     * the key_babe_state value and the extra data for the section, then tells the host to refresh
     * its section tab. In every case, it dismisses the state popup.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("mBellaLiaCallback", response);
            DialogHelper.dismissProgressDialog();
            // After the toast, parsing still runs. Gson yields null for a null or "null" body, so
            // the else branch runs without a second toast.
            if (null == response || "null".equals(response)){
                showToast("服务器正在维护,请稍候....");
            }
            MothersResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response,
                    MothersResultInfo.class);
            if (result != null && result.getMothersData() != null && result.isResponseOk()) {
                // The key_babe_state value cached below is what onActivityResult for request 5 and
                // the code-7 tool read later.
                ConfigCache.putObject("preg_week",result.getMothersData().getGestation());
                CommonUtil.setUserInfo(result);
                ConfigCache.putObject("key_babe_state", result.getMothersData().section);
                CommonUtil.saveCacheBellaLia(result);
                // Section "1" stores a date computed from the edc under "anttime" and clears the
                // advice alarms. Section "2" stores birthday and gender and clears the alarms.
                // Section "3" saves the menstrual start, duration and cycle.
                switch (result.getMothersData().section) {
                    case "1":
                        SpHelper.putString(mActivity, "anttime",
                                CommonUtil.calculatePreDate(result.getMothersData().getEdc()));
                        ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                        break;
                    case "2":
                        SharedPrefUtils.putValue(mActivity, "key_brith", result.getMothersData().birthday);
                        SharedPrefUtils.putValue(mActivity, "key_gender", result.getMothersData().gender);
                        ConfigCache.putObject("key_brith", result.getMothersData().birthday);
                        ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                        break;
                    case "3":
                        ViewHelper.getInstance()
                                .saveMenstrualSettings(
                                        result.getMothersData().menstruationStartDate,
                                        result.getMothersData().menstrualContinued,
                                        result.getMothersData().menstrualCycle);
                        break;
                    default:
                        break;
                }
                // The host is told only after every cache above has been written, so it reads the
                // new section.
                if (null != mChangeHomeSelect)
                    mChangeHomeSelect.changgeHomeSectionTable();
            } else {
                DialogHelper.dismissProgressDialog();
                if (null != result) {
                    showToast(result.getMessage());
                }
            }
            // Dismissing here covers the success and failure paths alike.
            statePopupWindow.dismiss();
        }
    };

    /**
     * Needs a non-empty token, and otherwise shows the wrongpara toast. On an ok response, it
     * updates the name in the cached user info and the login info in memory. Errors are ignored,
     * and the label keeps the value already posted through message 11.
     */
    private void saveMotherNme(final String string) {
        String token = CommonUtil.getToken();
        if (token != null && token.length() > 0) {
            RequestParams params = new RequestParams().put("motherName", string).put("token", token);
            postRequest(ApiUrls.updateBellaLiaUrl, params, new HttpUtil.ResultCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                }

                @Override
                public void onResponse(String url, String response) {
                    JsonParser jsonParser = new JsonParser(response);
                    ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                    if (resultInfo.isResponseOk()) {
                        // Each cache is updated only when present, so a missing user info still
                        // lets the login info take the new name.
                        if (CommonUtil.getUserInfo() != null) {
                            CommonUtil.getUserInfo().getMothersData().setMotherName(string.toString().trim());
                        }
                        if (CommonUtil.getLoginInfo() != null) {
                            CommonUtil.getLoginInfo().setName(string.toString().trim());
                        }
                    }
                }

            });
        } else {
            showToast(R.string.wrongpara);
        }

    }

    /**
     * Refills the shared datas list and sets a new adapter. A tap stores the item's subject and id
     * in hotTitle and hotKnowledgeId, then opens the detail screen with them.
     */
    private void upDataUI(HotKnowledgeListResultInfo listResultInfo) {
        datas.clear();
        datas.addAll(listResultInfo.getmHotKnowledageListData());
        homePregnatKnowledgeListAdapter adapter = new homePregnatKnowledgeListAdapter(datas);
        fViewBinding.knowledgeList.setAdapter(adapter);
        // The lambda reads datas at click time, so it always matches the adapter built from that
        // list.
        fViewBinding.knowledgeList.setOnItemClickListener((adapterView, view, i, l) -> {
            HotKnowledgeListResultInfo.HotKnowledgeListData data = datas.get(i);
            Bundle bundle = new Bundle();
            hotTitle = data.subject;
            hotKnowledgeId = data.hotKnowledgeId;
            bundle.putString("title", hotTitle);
            bundle.putString("title_id", data.hotKnowledgeId);
            launchActivity(getActivity(), HotKnowledgeDetailActivity.class, bundle);
        });
    }

    /**
     * Shows the guide only while PrefsUtils reports it not shown for the key "HomeFragment3", and
     * the same key is passed as the guide's tag.
     */
    public void addGuideImage(int imageRes) {
        if (PrefsUtils.isNotShown(mActivity, HomeFragment3.class.getSimpleName())) {
            new GuidePage.GuidePageBuilder(mActivity).setLayoutId(R.layout.item_img).setImageRes(imageRes)
                    .setImageId(R.id.imge).setTag(HomeFragment3.class.getSimpleName()).build()
                    .show();
        }
    }

    /**
     * Inflates without attaching to the parent. The returned root is what the base class's
     * onCreateView hands back.
     */
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup parent) {
        fViewBinding = FragmentHomepage3Binding.inflate(inflater, parent, false);
        return fViewBinding.getRoot();
    }

    /**
     * Sets up the horizontal life-service list with screenWidth / 40 spacing on each side, so a
     * width of 1080 gives 27 px. It also sets the center titles, hides two "more" links and wires
     * the center buttons. Audit mode also hides videoMore.
     */
    public void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fViewBinding.lifeService.serviceList.setLayoutManager(layoutManager);
        lsAdapter = new LifeServiceAdapter(mActivity, 1);
        fViewBinding.lifeService.serviceList.setAdapter(lsAdapter);
        ColorDividerDecoration colorDividerDecoration = new ColorDividerDecoration(Color.TRANSPARENT,
                ViewHelper.getScreenWidth(mActivity) / 40,
                ViewHelper.getScreenWidth(mActivity) / 40,
                ViewHelper.getScreenWidth(mActivity) / 40);
        colorDividerDecoration.setDrawLastItem(true);
        fViewBinding.lifeService.serviceList.addItemDecoration(colorDividerDecoration);
        fViewBinding.center.storyTitle.setText("睡前故事");
        fViewBinding.center.videoMore.setOnClickListener(this);
        fViewBinding.center.expertsSayMore.setOnClickListener(this);
        fViewBinding.center.hotKnowledgeMore.setVisibility(View.GONE);
        fViewBinding.center.musicMore.setVisibility(View.GONE);
        fViewBinding.center.inquiryButton.setOnClickListener(this);
        fViewBinding.center.freeClinicButton.setOnClickListener(this);
        fViewBinding.center.quickInquiryButton.setOnClickListener(this);
        fViewBinding.center.reportButton.setOnClickListener(this);
        fViewBinding.center.expertsSayText.setOnClickListener(this);
        fViewBinding.center.hotKnowledgeText.setOnClickListener(this);
        fViewBinding.center.storyMore.setOnClickListener(this);
        fViewBinding.interactLetters.moreText.setOnClickListener(this);
        fViewBinding.lifeService.home1LsMoreTv.setOnClickListener(this);
        if (AppConfig.isAuditMode) {
            fViewBinding.center.videoMore.setVisibility(View.GONE);
        } else {
            fViewBinding.center.videoMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both onAttach overloads set the same listener, so the cast happens on whichever one the
     * platform calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mChangeHomeSelect = (HomeActionListener) activity;

    }

    /**
     * Each branch compares the clicked view by reference against a binding view, and the first
     * match wins. bd is a new bundle per click, and the branches that need extras fill it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bd = new Bundle();
        HomeTitleBinding titleBinding = fViewBinding.homeTitle;
        ManualListBinding manualListBinding = fViewBinding.manual;
        CenterBinding centerBinding = fViewBinding.center;
        // Opening the ad needs a parsed advertisement with a non-empty photo, the same condition
        // fillAdvertsementData uses to show the icon.
        if (v == titleBinding.adImage) {
            // 广告
            if (null != advertisement) {
                AdHome.ADData ad = advertisement.data;
                if (null != ad && !TextUtils.isEmpty(ad.photo) && !"".equals(ad.photo)) {
                    Intent intent = new Intent(getActivity(), HomeADActivity.class);
                    intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance()
                            .getGson().toJson(advertisement));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        } else if (v == fViewBinding.freeDoctors.InquiryFreeLookMore) {
            Bundle mBundle = new Bundle();
            mBundle.putString(AppConstants.keyHomeTodayDoctor, "homeRecommendAndSort");
            launchActivity(getActivity(), InquiryDoctorListActivity.class, mBundle);
        } else if (v == manualListBinding.motherName) {
            if (CommonUtil.getToken() == null) {
                launchActivity(mActivity, LoginActivity.class);
                return;
            }
            // The cached root view is the anchor for the bottom popup.
            showEditPop(view, fViewBinding.manual.motherName.getText().toString());
        } else if (v == manualListBinding.policyButton) { // 政策与知识
            bd.putString("title_id", "1");
            launchActivity(mActivity, PolicyAndKnowledgeActivity.class, bd);
        } else if (v == manualListBinding.knowledgeLayout) { // 大事记
            bd.putString("title_id", "2");
            launchActivity(mActivity, PolicyAndKnowledgeActivity.class, bd);
        } else if (v == manualListBinding.motherRecordButton) {
            // A logged-out user goes straight to MotherRecodeActivity. A logged-in user without a
            // fetus id must get a manual first.
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, MotherRecodeActivity.class);
            } else if (mManual == null || TextUtils.isEmpty(mManual.getFetusId())) {
                launchActivity(mActivity, ObtainManualActivity.class);
            } else {
                launchActivity(mActivity, MotherRecodeActivity.class);
            }

        } else if (v == manualListBinding.motherHeadImage) {
            // A logged-in user with a fetus id gets the guide with the current bean in a "bundle"
            // extra. Without an id, ObtainManualActivity opens instead.
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, ManualGuideActivity.class);
            } else if (mManual != null && !TextUtils.isEmpty(mManual.getFetusId())) {
                Bundle bd1 = new Bundle();
                bd1.putSerializable("manual", mManual);
                Intent mintent = new Intent(mActivity, ManualGuideActivity.class);
                mintent.putExtra("bundle", bd1);
                startActivity(mintent);
            } else {
                launchActivity(mActivity, ObtainManualActivity.class);
            }
        } else if (v == fViewBinding.lifeService.home1LsMoreTv) { // 生活服务
            presenter.openMoreServices();
        } else if (v == centerBinding.videoMore) { // 视频更多
            if (null != mChangeHomeSelect) {
                mChangeHomeSelect.changgeHomeTable(2);
            }
        } else if (v == centerBinding.expertsSayMore) { // 专家说更多
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (v == centerBinding.hotKnowledgeMore) { // 热门知识
            Bundle bundle = new Bundle();
            bundle.putString("title", "热门知识");
            launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
        } else if (v == centerBinding.musicMore) {
            Bundle bd1 = new Bundle();
            bd1.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, bd1);
        } else if (v == centerBinding.inquiryButton) { //问诊
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (v == centerBinding.freeClinicButton) { // 义诊
            Bundle bundle = new Bundle();
            bundle.putString("key_free_doctor", "1");
            launchActivity(mActivity, InquiryDoctorListActivity.class, bundle);
        } else if (v == centerBinding.quickInquiryButton) { //在线问诊
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (v == centerBinding.reportButton) { //检验报告
            bd.putInt("StatusBarColor", -1);
            launchActivity(mActivity, ReportHomeActivity.class, bd);
        } else if (v == centerBinding.expertsSayText) { // 专家说详细
            Bundle bd1 = new Bundle();
            // The tag holds the expertsSayId set in fullRecommendExpertsSay; it is unset until then.
            if (fViewBinding.center.expertsSayText.getTag() == null) {
                return;
            }
            bd1.putString("id", fViewBinding.center.expertsSayText.getTag().toString());
            launchActivity(mActivity, ExpertsSayLetterDetailActivity.class, bd1);
        } else if (v == centerBinding.hotKnowledgeText) { //热门知识
            // hotTitle and hotKnowledgeId are null until a knowledge list item has been tapped.
            bd.putString("title", hotTitle);
            bd.putString("title_id", hotKnowledgeId);
            launchActivity(mActivity, HotKnowledgeDetailActivity.class, bd);
        } else if (v == centerBinding.storyMore) {
            Bundle bd1 = new Bundle();
            bd1.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, bd1);
        } else if (v == fViewBinding.lifeService.home1LsMoreTv) {
            presenter.openHomeTab();
        } else if (v == titleBinding.stateText) {
            // A new popup is built on each tap, and the section list inside it comes from the
            // latest getSectionList result.
            statePopupWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                    .setView(R.layout.state_list_pw)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener(new SectionPopupCallback(bd))
                    .setOutsideTouchable(true)
                    .create();
            statePopupWindow.showAsDropDown(v);
        } else if (v == fViewBinding.expertsSay.lookMoreExpertsSay) { // 专家说更多
            launchActivity(mActivity, ExpertsSayListActivity.class);
        } else if (v == fViewBinding.videoSchoolMore) {
            bd.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bd);
        } else if (v == titleBinding.loginText) {
            launchActivity(getActivity(), LoginActivity.class);
        } else if (v == titleBinding.noticeIcon) {
            if (null != mChangeHomeSelect)
                mChangeHomeSelect.getPationtNotice(v);
        } else if (v == titleBinding.messageIcon) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, MsgCenterActivity.class);
            } else {
                launchActivityForResult(mActivity, LoginActivity.class, 300);
            }
        } else if (v == fViewBinding.expertInteract) {
            if (homeZhuanjiaInteractBean != null) {
                Intent intent = new Intent();
                // A type of "lss" opens the live screen. Any other type opens the consult screen.
                // Both receive the bean's id.
                if ("lss".equals(homeZhuanjiaInteractBean.type)) {
                    intent.setClass(getActivity(), InteractiveLiveActivity.class);
                } else {
                    intent.setClass(getActivity(), DoctorConsultActicity.class);
                }
                intent.putExtra("id", homeZhuanjiaInteractBean.id);
                startActivity(intent);
            } else {
                showToast("请耐心等待加载");
            }
        } else if (v == fViewBinding.interactMore) {
            launchActivity(mActivity, InteractiveListActivity.class);
        } else if (v == fViewBinding.videoLayout) {
            if (homeVideoBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("id", homeVideoBean.id);
                launchActivity(getActivity(), VideoOnDemandDetailsActivity.class, bundle);
            } else {
                showToast("请耐心等待加载");
            }
        } else if (v == fViewBinding.videoSchoolMore) {
            bd.putString("style", "school");
            launchActivity(mActivity, SimpleActivity.class, bd);
        } else if (v == fViewBinding.babyStateButton) {//弹出切换状态
            // The state switch starts with section "1" and the current sectionId when the user
            // info has one.
            Intent intent = new Intent();
            intent.setClass(mActivity, BabyState1Activity.class);
            bd.putBoolean(AppConstants.keyAddState, false);
            bd.putBoolean("is_to_be_replace_state", false);
            bd.putBoolean("is_to_be_changge_state", true);
            bd.putString("section", "1");
            if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null)
                bd.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
            intent.putExtras(bd);
            // Started through the activity, so the result goes to the host activity's
            // onActivityResult, not directly to this fragment's.
            mActivity.startActivityForResult(intent, 5);
        } else if (v == fViewBinding.menstruationCalendarButton) {
            // getToken opens login when no one is logged in, so the calendar opens only for a
            // logged-in user.
            if (getToken() != null)
                launchActivity(mActivity, MenstruationCalendarActivity.class);
        } else if (v == fViewBinding.pregnantKnowledgeMore) {//备孕知识
            bd.putString("title", "备孕知识");
            launchActivity(mActivity, HotKnowledgeListActivity.class, bd);
        } else if (v == fViewBinding.shopButton) {
            getShopUrl();
        } else if (v == fViewBinding.hospital.hospitalName) {//关联医院
            bd.putString("style", "selectHospital");
            launchActivity(mActivity, SimpleActivity.class, bd);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Returning the cached view skips the receiver and EventBus registration, so each one is
        // registered once per fragment instance.
        if (view != null) {
            return view;
        }
        view = super.onCreateView(inflater, parent, savedInstanceState);
        if (ctx == null) {
            ctx = parent.getContext();
        }
        if (gson == null) {
            gson = new Gson();
        }
        // The two receivers registered below are unregistered in onDestroy.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter("action_refresh_group_chat_badge");
        filter.addAction("action_notify_new_friends_result");
        filter.addAction(AppConstants.refreshInquirySessionAction);
        filter.addAction(AppConstants.singleChatNewMessageAction);
        filter.addAction(AppConstants.newMarksComingAction);
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction(AppConstants.newSingleMsgComingAction);
        messageFilter.addAction(AppConstants.newGroupMsgComingAction);
        // From S_V2 on, both receivers are registered as not exported, so only broadcasts sent
        // from inside this app reach them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(refreshGroupBadge, filter, Context.RECEIVER_NOT_EXPORTED);
            mActivity.registerReceiver(newMessageRecever, messageFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(refreshGroupBadge, filter);
            mActivity.registerReceiver(newMessageRecever, messageFilter);
        }
        initEvent();
        return view;
    }

    /**
     * Called by the life-service presenter with the hot letters. A non-empty list shows the letter
     * container with a vertical list. A null or empty list hides it.
     */
    @Override
    public void showHdResult(List<LetterResult.LetterData> datas1) {
        if (datas1 != null && datas1.size() > 0) {
            fViewBinding.interactLetters.hdContainer.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            fViewBinding.interactLetters.letterList.addItemDecoration(new DividerItemDecoration(mActivity, 1));
            fViewBinding.interactLetters.letterList.setLayoutManager(layoutManager);
            CirclePostAdapter adapter = new CirclePostAdapter(mActivity, true, null);
            fViewBinding.interactLetters.letterList.setAdapter(adapter);
            adapter.setLetterList(datas1);
        } else {
            fViewBinding.interactLetters.hdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A failed life-service load hides the whole section instead of leaving it empty.
     */
    @Override
    public void showLsLoadError() {
        fViewBinding.lifeService.lsLayout.setVisibility(View.GONE);
    }

    /**
     * A failed letters load hides the letters container.
     */
    @Override
    public void showHdLoadError() {
        fViewBinding.interactLetters.hdContainer.setVisibility(View.GONE);
    }

    /**
     * Request 6 notifies the host and returns early, skipping the image getter. Every other
     * request code is also forwarded to mImageGetter after its own branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6) {
            if (mChangeHomeSelect != null)
                mChangeHomeSelect.changgeHomeSectionTable();
            return;
        }
        // Request 300 comes from the message icon's login. The message center opens only if a
        // token exists now.
        if (requestCode == 300) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, MessageCenterActivity.class);
            }
        } else if (requestCode == 5) {
            // Result 500 maps the cached state to a follow-up: "1" opens SetPregTimeActivity for
            // 4, "2" opens BabyBirthInformationActivity for 6, and "3" maps to index 2, which
            // opens nothing. For example, state "2" leads to request 6, which later notifies the
            // host.
            int index = -1;
            if (resultCode == 500) {
                String babeState = (String) ConfigCache.getObject("key_babe_state");
                switch (babeState) {
                    case "1":
                        index = 0;
                        break;
                    case "2":
                        index = 1;
                        break;
                    case "3":
                        index = 2;
                        break;
                    default:
                        break;
                }

                switch (index) {
                    case 0:
                        startActivityForResult(new Intent(mActivity, SetPregTimeActivity.class), 4);
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(AppConstants.keyComeFromRg, true);
                        Intent intent = new Intent(mActivity, BabyBirthInformationActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 6);
                        break;
                    default:
                        break;
                }
            } else if (resultCode == -1) {
                mChangeHomeSelect.changgeHomeSectionTable();
            }
        } else if (requestCode == 1000 && resultCode == 200) {
            Bundle bundle = new Bundle();
            PartientCardResultInfo.CardInfo info = data.getParcelableExtra("text");
            if (info.hospitalId != null && !"".equals(info.hospitalId)) {
                bundle.putString(getString(R.string.moduleName), "检查报告");
                bundle.putString("hospitalId", info.hospitalId);
                bundle.putParcelable("text", info);
                launchActivity(mActivity, CheckTheReportActivity.class, bundle);
            }
        } else {
            // Any other code goes to a handler registered under that code in mResultHandlers, if
            // one exists.
            ActivityResultHandler resultHandler = mResultHandlers.get(requestCode);
            if (null != resultHandler) {
                resultHandler.dispatchResult(resultCode, data);
            }
        }
        // Forwarded so that the image picker started from the marquee upload dialog receives its
        // result.
        if (null != mImageGetter)
            mImageGetter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Layout resource id returned to the base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage3;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped only when the player exists and is playing. Afterwards, the bubble's
        // progress is reset to 0.
        if (mMediaHelper != null) {
            MediaPlayer player = mMediaHelper.mediaPlayer;
            if (player != null && player.isPlaying()) {
                mMediaHelper.stop();
                selectbv.setmProgress(0f);
            }
        }
        // Clearing the bubble makes later audio callbacks skip their view updates until another
        // bubble is selected.
        selectbv = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume counts resumes. The first resume always loads; later ones return early while the
        // fragment is hidden. updataHome2 calls onResume directly, so it also bumps this counter.
        if (!isVisible() && opentimes > 1) {
            return;
        }
        // This token is read once and passed to getRequestInfos. The other requests below read it
        // again themselves.
        String token = CommonUtil.getToken();
        initBellaLia();
        getRequestInfos(token);
        getPregnantKnowledag();
        getForFreeData();//获取义诊信息

        getSectionList();
        getRecommendExpertsSay();
        HttpUtil.getWithParamsSimple(ApiUrls.homeVideoUrl, new RequestParams(), mActivity, videoCallback);
        getToolsList();
        // Reloads the fetus id saved by getCurrentManual.
        ManualFetusId = SpHelper.getStringLogged(mActivity, AppConstants.keyManualFetusId);

        // The name is sent as message 11, so the label is set on the main looper after the
        // requests above have been queued.
        if (CommonUtil.getToken() != null && CommonUtil.getLoginInfo() != null) {
            Message msg = mHandler.obtainMessage(11);
            msg.obj = CommonUtil.getLoginInfo().getName();
            mHandler.sendMessage(msg);
        }
        // Message 101 ends every full resume by redrawing the tools adapter.
        mHandler.sendEmptyMessage(101);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart checks the ad on every start. getADMessage itself limits the request to once an
        // hour.
        getADMessage();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Registers for sticky EventBus events, builds the tools strip, creates an LsPresenter with
     * this fragment as its view, sets up the life-service list and shows the hospital label. After
     * 500 ms, it asks the host to fetch the patient notice for the message icon.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().registerSticky(this);
        initView();
        // The presenter is not kept here. setPresenter is where this fragment stores one and
        // starts its loads.
        new LsPresenter(mActivity,//
                this);
        initViews(view);
        showHospitalInfo();
        // The delayed call goes through mHandler, and the null check skips it when no host
        // listener is set.
        mHandler.postDelayed(() -> {
            if (null != mChangeHomeSelect)
                mChangeHomeSelect.getPationtNotice(fViewBinding.homeTitle.messageIcon);
        },500);
    }

    /**
     * Shows the login's hospital name, or the bind-hospital prompt when there is no login or the
     * name is empty.
     */
    public void showHospitalInfo() {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if (info != null) {
            String hospital = info.getHospitalName();
            if (TextUtils.isEmpty(hospital)) {
                fViewBinding.hospital.hospitalName.setText("点击绑定医院");
            } else {
                fViewBinding.hospital.hospitalName.setText(hospital);
            }
        } else {
            fViewBinding.hospital.hospitalName.setText("点击绑定医院");
        }
    }

    /**
     * EventBus subscriber for the "updataHome2" tag. It reruns onResume, and the payload is not
     * used.
     */
    @Subscriber(tag = "updataHome2")
    public void updataHome2(MothersResultInfo.MothersData data) {
        onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            // Receivers are always unregistered; the badge is cleared only while a token exists.
            // unregisterReceiver throws
            // IllegalArgumentException for a receiver that isn't registered, and the catch lets
            // the finally block still call super.onDestroy.
            mActivity.unregisterReceiver(refreshGroupBadge);
            mActivity.unregisterReceiver(newMessageRecever);
            isRegister = false;
            if (CommonUtil.getToken() != (null)) {
                if (chatbadge != null) {
                    chatbadge.clearComposingText();
                    chatbadge.destroyDrawingCache();
                    chatbadge = null;
                }
            }
            // shutdown stops the periodic tick under the executor's default policy. If no marquee
            // was ever built, the field is null, and that exception ends up in the same catch.
            scheduledExecutorService.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is made non-focusable so it doesn't take focus, and the scroll view is moved
        // back to the top.
        fViewBinding.knowledgeList.setFocusable(false);
        fViewBinding.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Shows the title's group red dot for a positive count and hides it for zero or less. It
     * returns without doing anything once the fragment is detached.
     */
    private void updateGroupRedDot(int count) {
        if (getActivity() == null) {
            return;
        }
        if (count > 0) {
            fViewBinding.homeTitle.groupRedDot.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.homeTitle.groupRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShareSuccess(String msg) {
    }

    @Override
    public void ShareFailed(String msg) {

    }

    /**
     * After the base refresh, only the hospital label and the section list are reloaded. The other
     * sections reload on the next full resume.
     */
    @Override
    public void refresh() {
        super.refresh();
        showHospitalInfo();
        getSectionList();
    }

    /**
     * Shows the life-service section. The list passed in gets one more item named "more" at its
     * end before it reaches the adapter.
     */
    @Override
    public void showLsResult(List<KnowledgeWikeItemBean> serviceList) {

        fViewBinding.lifeService.lsLayout.setVisibility(View.VISIBLE);
        KnowledgeWikeItemBean moreItemBean = new KnowledgeWikeItemBean();
        moreItemBean.setName("more");
        // The caller's list is modified in place, so the sentinel is also visible to anyone still
        // holding that list.
        serviceList.add(moreItemBean);
        lsAdapter.setData(serviceList);
    }

    /**
     * Ignores null. It stores the presenter and loads the life services, and outside audit mode it
     * loads hot letters from page 0. The results come back through showLsResult and showHdResult.
     */
    @Override
    public void setPresenter(LifeServicePresenter presenter) {
        if (null != presenter) {
            HomeFragment3.this.presenter = presenter;
            // Boolean.TRUE is passed straight through to loadLifeServices.
            presenter.loadLifeServices(Boolean.TRUE);
            if (!AppConfig.isAuditMode)
                presenter.loadHotLetters(0);
        }
    }

    /**
     * On completion, it stops the player and returns the selected bubble to ready with progress 0.
     * Each position update sets progress to current / alltime and the time label to
     * minutes'seconds''.
     */
    private AudioPlayer.AudioPlayerCallback mMediaDuration = new AudioPlayer.AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer mp) {
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectbv.setState(BubbleView.PlayState.STATE_READY);
                selectbv.setmProgress(0f);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer mp, int current, int alltime) {
            //更新选中条目时间
            if (selectbv != null) {
                selectbv.setmProgress((float) current / (float) alltime);
                // The label is built from the total duration, not the current position. For
                // example, 125000 ms gives 125 s and the label "2'5''", and a current position of
                // 62500 gives progress 0.5.
                int allsec = alltime / (1000);
                selectbv.setTime(allsec / 60 + "'" + allsec % 60 + "''");
            }
        }
    };
    /**
     * Once the player is prepared, it starts the progress timer that drives getCurrentPosition.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.startProgressTimer();
        }
    };

    /**
     * Downloads imageBaseUrl plus the name into the app's audio directory under the given file
     * name, and moves the bubble from downloading to playing. Playback uses mDurationGetter and
     * mMediaDuration. A failed download sets the bubble back to ready and shows a toast.
     */
    private void DownLoadFile(String name, String filename, final BubbleView bubbleView, int mtype) {
        HttpUtil.downloadFile(ApiUrls.imageBaseUrl + name, CommonUtil.getFilesDirPath(mActivity,
                AppConstants.audioDir), filename, mtype, new DownloadListener() {
            @Override
            public void onCancel(int what) {

            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                bubbleView.setState(BubbleView.PlayState.STATE_READY);
                showToast("音频文件下载失败");
            }

            @Override
            public void onFinish(int what, String path) {
                Log.d("DownLoadFile", "onFinish: " + path);
                bubbleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                // The player is created on the first finished download and reused for later ones.
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                mMediaHelper.play(path, mDurationGetter, mMediaDuration);
            }

            @Override
            public void onProgress(int what, int progress, long fileSize) {
                Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
                // Download progress arrives as a percentage and is scaled to 0..1, so 40 becomes
                // 0.4.
                bubbleView.setmProgress(progress / 100f);
            }

            @Override
            public void onStart(int what, boolean isContinue, long rangeLength, HttpResponse2 response, long contentLength) {
                bubbleView.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }
        });
    }

    /**
     * After the base switch, the host is told to refresh its section tab when it is set.
     */
    @Override
    protected void switchHomeFragment() {
        super.switchHomeFragment();
        if (mChangeHomeSelect != null)
            mChangeHomeSelect.changgeHomeSectionTable();
    }

    /**
     * The Context overload also casts the host, so a host that doesn't implement
     * HomeActionListener fails here as well.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mChangeHomeSelect = (HomeActionListener) context;
    }

    /**
     * Static bridge so that code in the same package can trigger the private section update on a
     * given fragment.
     */
    static void invokeUpDataBabyState(HomeFragment3 fragment, StateListInfo.SectionData sectionData) {
        fragment.upDataBabyState(sectionData);
    }

    /**
     * Static bridge so that code in the same package can reload the section list of a given
     * fragment.
     */
    static void invokeGetSectionList(HomeFragment3 fragment) {
        fragment.getSectionList();
    }
}
