/*
 * Runs a home screen that shows the current pregnancy day in a three-page pager, notice and task
 * tickers, a daily reading list, a recommended article, a banner, a tool grid, a floating balloon
 * image and a popup ad, and routes taps to other screens. refresh(View) wires the views, builds
 * the pager and creates the presenter. onResume and refresh() then call initBellaLia, which
 * derives pregnant_days from stored user data and asks the presenter for the day's reading,
 * notices and tasks. The presenter answers through the HomeView callbacks below, and some of them
 * start the next load (tasks lead to tools, hot knowledge to the balloon). A main-thread Handler,
 * a one-shot Timer and two flags slide the balloon aside while scrolling and bring it back after a
 * pause.
 */
package com.minovio.home;

import app.binding.HomeFragment1Binding;
import app.home.presenter.HomePresenter;
import app.home.presenter.HomePresenterImpl;
import app.home.presenter.HomeView;
import app.xmpp.receivers.AnalyticsAgent;
import app.download.LogUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velraria.activity.DeviceActivity;
import com.velraria.activity.FetaIntroActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.RecordGongsuoActivity;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.ToastShow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyGrowthActivity;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.EatableActivity;
import com.minovio.health.activity.ElasticsearchActivity;
import com.minovio.health.activity.FetusRecodeWeight;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.HomeADActivity;
import com.minovio.health.activity.HotKnowledgeDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.MessageCenterNoticeDetailsActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.PregnancyActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregnancyWeekReportHistoryActivity;
import com.minovio.health.activity.PregnantBabyWeightHeight;
import com.minovio.health.activity.PregnantReadDetailsActivity;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.ToolMaternityPackageActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.adapter.HomeOneToadyMustListAdapter;
import com.minovio.health.adapter.SectionListAdapter;
import com.minovio.health.adapter.ToolsAdapter;
import com.minovio.health.adapter.PagerRefresher;
import com.minovio.health.adapter.SectionsPagerAdapter;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.bean.SimpleDateBean2;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.advert.SimpleImageBean;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.fragment.PregnancyDayFragment;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.mInterface.ItemActionHandler;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.ColorDividerDecoration;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.banner.BannerAdapter;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.msgcenter.MsgCenterActivity;
import com.minovio.report.ReportHomeActivity;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;
import popup.CustomPopupWindow;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the presenter's results through the HomeView methods and overrides refresh(View),
 * refresh() and leavePage from RefreshFragment; onClick handles every view that findViews
 * registers with this as listener.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment_A extends RefreshFragment implements HomeView {
    /**
     * Created in initDataBind; every view access in this class goes through it, so no view code
     * may run before the fragment's view has been inflated.
     */
    private HomeFragment1Binding fViewBinding;
    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Assigned only in setPresenter. refresh(View) constructs a HomePresenterImpl with this view
     * and discards the reference, so this field is filled only if that constructor calls
     * setPresenter back; several callers check it for null, others do not.
     */
    private HomePresenterImpl mPresenter;
    /**
     * The host activity, cast in onAttach; used to refresh the host's section tab after a state
     * change and to hand it the title bar view.
     */
    private HomeActionListener mChangeHomeSelect;
    /**
     * Backing list for mHomeToadyMustAdapter; getTodayReadSuccess clears and refills this same
     * instance so the adapter, which holds it, sees new rows after notifyDataSetChanged.
     */
    private List<HomeToadyMustListResultInfo.ToadyMustData> mToadyMustList = new ArrayList<>();
    private HomeOneToadyMustListAdapter mHomeToadyMustAdapter;
    private SectionListAdapter sectionListAdapter;
    private HotKnowledgeResultInfo.HotKnowledgeData mHotKnowledgeData;
    /**
     * Scratch list used only in the section popup to move the user's current section to the front
     * before copying the order back into sectionList.
     */
    private LinkedList<StateListInfo.SectionData> sectionLinkeList = new LinkedList<>();
    /**
     * Filled by getSectionListSuccess with every section except section "3"; feeds the section
     * popup and is passed to BabyState1Activity when a state is added.
     */
    private ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();
    /**
     * Pregnancy day count from initBellaLia, for example gestation "12+3" gives 12*7+3 = 87. It
     * sets the pager position, the day's reading, the task week (87/7 = 12) and the wave progress.
     * It is not reset before recalculation, so a branch that assigns nothing keeps the earlier
     * value.
     */
    private int pregnant_days = 0;
    /**
     * Mother data taken from the stored user info in initBellaLia; the task ticker tap reads its
     * gestation to pick the week.
     */
    private MothersResultInfo.MothersData BellaLia;

    private CustomPopupWindow statePopupWindow;
    private Handler mHandler;
    /**
     * Snapshot of the SP_PRG_SCHOLL preference taken in initBellaLia, compared by deleteRedDot
     * before it clears that preference.
     */
    private String schoolId;

    private ToolsAdapter mOnlineToolsAdapter;

    /**
     * Counts calls to refresh(View); getADMessageSuccess shows the popup ad only while this is at
     * most 1.
     */
    private int openTimes = 0;
    /**
     * The balloon advert chosen by getBalloonInfoSuccess; it is not cleared when a later list has
     * no match, so a balloon tap can still use the earlier one.
     */
    private AdvertiseBean BalloonInfo;

    private List<MarqueeResultInfo.MarqueeData> marqueeList;
    private AdHome mAds;
    private List<NoticeDataBean> Noticelist = new ArrayList<>();
    private List<TaskDataBean> Tasklist = new ArrayList<>();


    /**
     * True while the balloon is slid fully in; showFloatImage sets it, hideFloatViewGroup and
     * goneViewGroup clear it, and the scroll listener reads it to choose between sliding out and
     * rescheduling.
     */
    private boolean isShowFloatImage = true;
    /**
     * Once set by the close button, the scroll listener and both balloon tap handlers do nothing
     * until initImageV clears it for a new balloon image.
     */
    private boolean isGoneFloatImage = false;//用以区分用户是否主动关闭
    /**
     * One-shot timer from startTask that brings the balloon back; leavePage and the scroll
     * listener cancel it.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Set on every click and cleared only by the ad icon tap; while set, getADMessageSuccess shows
     * no popup ad.
     */
    private boolean isStopPopAd = false;
    /**
     * Set on every click and by leavePage, cleared by onResume and by the title date tap; it
     * blocks the popup ad and the nutrition report request so neither starts a screen after the
     * user has moved on.
     */
    private Boolean isLeave = false;
    /**
     * The three pages of the day pager: 0 is the previous day, 1 today and 2 the next day;
     * leavePage forwards to each.
     */
    private PregnancyDayFragment[] sFragments;

    /**
     * Layout id for RefreshFragment; the views here are reached through the binding inflated in
     * initDataBind.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home1;
    }

    /**
     * Inflates without attaching to the container, since the caller attaches the returned root.
     */
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = HomeFragment1Binding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * Returns the pager to today: resets the adapter's pages, reloads today's reading for
     * pregnant_days, then 100 ms later selects page 1 so the selection runs after the reset has
     * been posted. It uses mHandler, so findViews must have run first.
     */
    private void backToday(){
        if (mSectionsPagerAdapter!=null){
            mSectionsPagerAdapter.resetAndRefresh();
            mPresenter.loadTodayRead(pregnant_days+0);
            mHandler.postDelayed(() -> fViewBinding.pager.setCurrentItem(1),100);
        }
    }

    /**
     * Passed to each day page; "LAST_DAY" shows page 0 and "NEXT_DAY" page 2, any other action and
     * the int argument are ignored.
     */
    private final ItemInvoker<String> pregnantPagerLister=new ItemInvoker<String>() {
        @Override
        public void invoke(String action, int params) {
            if (TextUtils.equals(action,"LAST_DAY"))
                fViewBinding.pager.setCurrentItem(0);
            else if (TextUtils.equals(action,"NEXT_DAY"))
                fViewBinding.pager.setCurrentItem(2);
        }
    };
    /**
     * Given to all three day pages so a day change on any of them brings the pager back to today
     * through backToday.
     */
    private PregnancyDayFragment.OnDayChangeListener mBackTodayListener= this::backToday;

    /**
     * Called from refresh(View) on every pass, so the listeners, the Handler and the ticker
     * settings are set again each time; the Handler it creates is what backToday, refresh(View)
     * and the timer use.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void findViews(View view) {
        // The tool grid stays hidden until getToolsListSuccess receives a non-empty list and shows
        // it.
        fViewBinding.toolsRecyclerView2.setVisibility(View.GONE);
        fViewBinding.idAdActivityIv.setVisibility(View.VISIBLE);
        //添加点击事件
        fViewBinding.groupHomeSearch.setOnClickListener(this);
        fViewBinding.ivMessage.setOnClickListener(this);
        fViewBinding.idAdActivityIv.setOnClickListener(this);
        fViewBinding.ivLogin.setOnClickListener(this);
        fViewBinding.tvTitleTime.setOnClickListener(this);
        fViewBinding.itemAppointment.setOnClickListener(this);
        fViewBinding.itemOnlineFillRecord.setOnClickListener(this);
        fViewBinding.itemPregnancyReport.setOnClickListener(this);
        fViewBinding.itemPrenatalAppointment.setOnClickListener(this);
        fViewBinding.itemSchoolPregnant.setOnClickListener(this);
        fViewBinding.itemHealthMonitoring.setOnClickListener(this);
        fViewBinding.itemSelfServiceClinicReport.setOnClickListener(this);
        fViewBinding.itemExpertConsultation.setOnClickListener(this);
        fViewBinding.itemInterpretationReport.setOnClickListener(this);
        fViewBinding.hitSmartHardware.setOnClickListener(this);
        fViewBinding.hitWeightManagement.setOnClickListener(this);
        fViewBinding.hitNutritionService.setOnClickListener(this);
        fViewBinding.hitBloodSugarManagement.setOnClickListener(this);
        fViewBinding.toolsServiceLayout.setToolsData(null);
        fViewBinding.suggesterReadMore.setOnClickListener(this);
        fViewBinding.suggesterReadConst.setOnClickListener(this);
        fViewBinding.msgTip.setOnClickListener(this);
        fViewBinding.taskTip.setOnClickListener(this);
        fViewBinding.itemMember.setOnClickListener(this);
        fViewBinding.itemConsult.setOnClickListener(this);
        fViewBinding.itemMomClass.setOnClickListener(this);
        fViewBinding.itemLookingServer.setOnClickListener(this);
        // Bound to the activity's main looper so the timer thread can post here and the animation
        // runs on the UI thread. Message 10 slides the balloon back in; message 20 marks it closed
        // and slides it fully out while fading to zero.
        mHandler = new Handler(mActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(TAG, "mHandler + " + msg.what);
                switch (msg.what) {
                    case 10://显示
                        // Slides in over two thirds of the container width, matching the distance
                        // the scroll listener slides it out; a 150 px wide container moves 100 px.
                        runShowFloatImage(HomeFragment_A.this, getBinding(HomeFragment_A.this).dragLayout, getBinding(HomeFragment_A.this).dragLayout.getWidth() * 2 / 3);
                        break;
                    case 20://消失
                        setGoneFloatImage(HomeFragment_A.this,true);
                        // Uses the full width, so the closed balloon ends entirely off its resting
                        // spot.
                        runGoneViewGroup(HomeFragment_A.this, getBinding(HomeFragment_A.this).dragLayout, getBinding(HomeFragment_A.this).dragLayout.getWidth());
                        break;
                }
            }
        };


        //设置垂直滚动View
        fViewBinding.verticalMsg.setText(12, 12, ContextCompat.getColor(mActivity, R.color.second_color));
        // The text stays 3000 ms before the next line and each enter or exit animation lasts 1000
        // ms, in both tickers.
        fViewBinding.verticalMsg.setTextStillTime(3000);//设置停留时长间隔
        fViewBinding.verticalMsg.setAnimTime(1000);//设置进入和退出的时间间隔
        fViewBinding.verticalTask.setText(12, 12, ContextCompat.getColor(mActivity, R.color.second_color));
        fViewBinding.verticalTask.setTextStillTime(3000);//设置停留时长间隔
        fViewBinding.verticalTask.setAnimTime(1000);//设置进入和退出的时间间隔

        //--------消息中心-----------
        fViewBinding.verticalMsg.setOnItemClickListener(position -> {
            // The ticker shows only notices with a subject, and Noticelist holds exactly those in
            // the same order, so the position indexes the matching notice; the size check covers a
            // list that changed under the ticker.
            if (Noticelist != null && position < Noticelist.size()) {
                Bundle bundle = new Bundle();
                bundle.putString("noticeId", Noticelist.get(position).noticeId);
                launchActivity(getActivity(),MessageCenterNoticeDetailsActivity.class,bundle);
            }
        });

        //--------任务管理----
        fViewBinding.verticalTask.setOnItemClickListener(position -> {
            // Positions match Tasklist because getTaskListSuccess adds to it only the tasks whose
            // titles go into the ticker, in the same order.
            Bundle bundle = new Bundle();
            bundle.putString("taskId", Tasklist.get(position).id);
            bundle.putString("style", "taskDetail");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        });

        //设置悬浮窗图片点击事件
        fViewBinding.actionImg.setmOnItemClicks((item, position) -> {
            // Opens the advert's link only while the balloon has not been closed; BalloonInfo is
            // set before the image is shown.
            if (!isGoneFloatImage){
                ViewHelper.getInstance().jumpByScheme(mActivity,BalloonInfo.getAdvertisementItem().getLink());
                MobclickAgent.onEvent(mActivity,"AdvertEvent","suspension");
            }
        });
        //设置悬浮窗关闭点击事件
        fViewBinding.closeBtn.setmOnItemClicks((item, position) -> {
            // Closing goes through the Handler (message 20) so the closed flag and the animation
            // are set on the UI thread in one step.
            Log.d("closeBtn", "closeBtn clock");
            if (!isGoneFloatImage){
                mHandler.sendEmptyMessage(20);
            }
        });
        // The first scroll while the balloon is in slides it two thirds out and schedules its
        // return 1 s later. Each further scroll while it is out cancels the pending timer and
        // schedules a new one, so it comes back 1 s after the last scroll: events at 0, 0.5 and
        // 0.9 s bring it back at about 1.9 s. If it is out with no timer, nothing happens.
        fViewBinding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (!isGoneFloatImage){
                if (isShowFloatImage){
                    hideFloatViewGroup(fViewBinding.dragLayout, fViewBinding.dragLayout.getWidth() * 2 / 3);
                    startTask();
                }
                else{if (timer!=null&&timerTask!=null){
                    timer.cancel();
                    startTask();
                }}
            }
        });

        // The consultation entry becomes INVISIBLE, keeping its space in the layout, while the
        // service entry becomes GONE and gives up its space.
        if (AppConfig.hideDoctorEntries){
            fViewBinding.itemExpertConsultation.setVisibility(View.INVISIBLE);
            fViewBinding.itemLookingServer.setVisibility(View.GONE);
        }else {
            fViewBinding.itemExpertConsultation.setVisibility(View.VISIBLE);
            fViewBinding.itemLookingServer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every click first cancels the activity's pending requests and sets isStopPopAd and isLeave,
     * so a popup ad or nutrition request arriving later is dropped. Only the title date tap clears
     * isLeave again and only the ad icon clears isStopPopAd. The one bundle is shared by the
     * branches below.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        HttpUtil.cancelRequests(mActivity);
        isStopPopAd = true;
        isLeave = true;

        if (v == fViewBinding.tvTitleTime){
            isLeave = false;
            // Builds the section picker anchored under the title date; size(-1, -2) passes the
            // MATCH_PARENT and WRAP_CONTENT values, and the background is dimmed to 0.5 alpha.
            statePopupWindow = new CustomPopupWindow.PopupWindowBuilder(mActivity)
                    .setView(R.layout.state_list_pw)
                    .size(-1, -2)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener((PopupView, layoutResId) -> {
                        ListView listView = PopupView.findViewById(R.id.listView);
                        // Moves the user's current section to the front and writes that order back
                        // into sectionList. With [A, B, C] and current C the list becomes [C, A,
                        // B]. The loop breaks right after the remove and addFirst, so the changed
                        // indexes are never read.
                        sectionLinkeList.clear();
                        sectionLinkeList.addAll(sectionList);
                        for (int i = 0; i < sectionLinkeList.size(); i++) {
                            StateListInfo.SectionData sectionData = sectionLinkeList.get(i);
                            if (CommonUtil.getUserInfo() != null) {
                                if (CommonUtil.getUserInfo().getMothersData() != null) {
                                    if (TextUtils.equals(CommonUtil.getUserInfo().getMothersData().sectionId, sectionData.sectionId)) {
                                        sectionLinkeList.remove(i);
                                        sectionLinkeList.addFirst(sectionData);
                                        break;
                                    }
                                }
                            }
                        }
                        sectionList.clear();
                        sectionList.addAll(sectionLinkeList);
                        // invoke reloads the section list and closes the popup; operate closes it
                        // and opens the matching editor, where section "1" writes into the onClick
                        // bundle and section "3" builds its own bundle and uses request code 5.
                        sectionListAdapter = new SectionListAdapter(sectionList, new ItemActionHandler<StateListInfo.SectionData>() {
                            @Override
                            public void invoke(StateListInfo.SectionData index, int operationType) {
                                if (getPresenter(HomeFragment_A.this) != null)
                                    getPresenter(HomeFragment_A.this).loadSections();
                                getStatePopupWindow(HomeFragment_A.this).dismiss();
                            }

                            @Override
                            public void operate(StateListInfo.SectionData data, int operateType) {
                                getStatePopupWindow(HomeFragment_A.this).dismiss();
                                // The switch reads data.section, so a null section throws here;
                                // values other than "1" and "3" only close the popup.
                                switch (data.section) {
                                    case "1":
                                        bundle.putBoolean(AppConstants.keyFromSectionSwitch, true);
                                        launchActivity(
                                                mActivity,
                                                BabyBirthInformationActivity.class,
                                                bundle);
                                        break;
                                    case "3":
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                mActivity,
                                                BabyState1Activity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(AppConstants.keyAddState, false);
                                        bundle.putBoolean("is_to_be_replace_state", false);
                                        bundle.putBoolean("is_to_be_changge_state", true);
                                        bundle.putString("section", "1");
                                        bundle.putString("sectionId", data.sectionId);
                                        intent.putExtras(bundle);
                                        mActivity.startActivityForResult(
                                                intent,
                                                5);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        listView.setAdapter(sectionListAdapter);
                        // A row tap asks the presenter to switch to that section;
                        // upDataBellaLiaSuccess, upDataBellaLiaFaild and upDataSectionStateFaild
                        // also dismiss the popup when the result arrives.
                        listView.setOnItemClickListener((parent, view1, position, id) -> {
                            StateListInfo.SectionData sectionData = (StateListInfo.SectionData) parent.getItemAtPosition(position);
                            if (mPresenter!=null){
                                mPresenter.updateSectionState(sectionData);
                            }
                            statePopupWindow.dismiss();
                        });
                        ((RelativeLayout) PopupView.findViewById(com.lxj.xpopup.R.id.bottom))
                                .setOnClickListener(view12 -> {
                                    // The bottom row adds a new state: without a token it goes to
                                    // login, otherwise it opens BabyState1Activity with request
                                    // code 5 and the current section list, and onActivityResult
                                    // then tells the host to refresh its tab.
                                    if (CommonUtil.getToken() == null) {
                                        launchActivity(mActivity, LoginActivity.class);
                                    } else {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putBoolean("is_to_be_changge_state",
                                                false);
                                        bundle1.putBoolean(
                                                "is_to_be_replace_state",
                                                false);
                                        bundle1.putBoolean(AppConstants.keyAddState, true);
                                        bundle1.putParcelableArrayList(AppConstants.keySectionList,
                                                sectionList);
                                        launchActivityForResult(mActivity, BabyState1Activity.class, 5, bundle1);
                                        statePopupWindow.dismiss();
                                    }
                                });
                    })
                    .enableBackgroundDark(true)
                    .create();
            // Drops the popup below the tapped title view.
            statePopupWindow.showAsDropDown(v);
        }else if (v==fViewBinding.idAdActivityIv){
            // The only branch that clears isStopPopAd, so opening the ad list lets the popup ad
            // show again.
            isStopPopAd = false;//恢复自动弹窗
            bundle.putString("style","adList");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        }else if (v == fViewBinding.itemMember) {
            // Current and expired members both go to the member center; everyone else gets the
            // membership web page.
            if (CommonUtil.isVipMember()||CommonUtil.isVipMemberExpire()){
                launchActivity(mActivity, MemberCenterActivity.class);
            }else{
                CommonUtil.StartVipWebPage(mActivity);
            }
        }else if (v == fViewBinding.itemConsult) {
            bundle.putString("style", "askdoc");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemMomClass) {
            // When the live dot is showing, the tap hides it and reports the click once; later
            // taps with the dot hidden send no report.
            if (fViewBinding.itemMomClass.isDotMsgVisible()) {
                fViewBinding.itemMomClass.setDotMsgVisibility(View.GONE,"");
                mPresenter.reportModuleClick("motherCourse");
            }
            bundle.putString("style", "school");
            // 设置状态栏颜色
            bundle.putInt("StatusBarColor", -2);
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemLookingServer) {
            bundle.putString("style", "ClinicDoc");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemAppointment) {
            CommonUtil.StartYuYueGuaHaoPage(mActivity,"","");

        } else if (v == fViewBinding.itemOnlineFillRecord) {
            // Needs a token; request code 1000 comes back in onActivityResult, which forwards the
            // chosen card to PreFilingBindCardNumActivity.
            if (CommonUtil.getToken()!=null){
                bundle.putString("hospitalId", AppConstants.hexTokenSeven);
                bundle.putString(AppConstants.keyHospitalName, AppConstants.hospitalName);
                bundle.putString(AppConstants.keyWhoComeFromHer, "jianDang");
                launchActivityForResult(mActivity,FunctionChooseSeeDoctorCardActivity.class,1000,bundle);
            }else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (v == fViewBinding.itemPregnancyReport) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("tomine", true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.itemPrenatalAppointment) {
            bundle.putString("title", "产前诊断预约");
            bundle.putBoolean("hidbtn", true);
            bundle.putString(getString(R.string.weburl), ApiUrls.PRENATAL_DIAGNOSIS_APPOINTMENT);
            launchActivity(mActivity, VoteWebActivity.class,bundle);
        } else if (v == fViewBinding.itemSchoolPregnant) {
            // Opening the school entry calls deleteRedDot so the dot preference is cleared after
            // the visit.
            bundle.putString("hospitalId", AppConstants.hexTokenSeven);
            launchActivity(mActivity,PregnancyActivity.class,bundle);
            deleteRedDot();
        } else if (v == fViewBinding.itemHealthMonitoring) {
            launchActivity(mActivity, DeviceActivity.class);
        } else if (v == fViewBinding.itemSelfServiceClinicReport) {
            // Request code 60 returns a card, from which onActivityResult builds the clinic report
            // URL.
            if (CommonUtil.getToken()!=null){
                bundle.putBoolean("justSelect",true);
                launchActivityForResult(mActivity,FunctionChooseSeeDoctorCardActivity.class,60,bundle);
            }else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (v == fViewBinding.itemExpertConsultation) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (v == fViewBinding.itemInterpretationReport) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.hitSmartHardware) {
            // The token goes into the page URL as a query parameter, so login is required first.
            if(TextUtils.isEmpty(CommonUtil.getToken())){
                launchActivity(mActivity, LoginActivity.class);
            }else {
                bundle.putString("title", "智能设备");
                bundle.putBoolean("hidbtn", true);
                bundle.putString(getString(R.string.weburl), ApiUrls.SMART_DEVICE + "?token=" + CommonUtil.getToken());
                launchActivity(mActivity, VoteWebActivity.class, bundle);
            }
        } else if (v == fViewBinding.hitWeightManagement) {
            // Weight recording needs stored user info and section "1"; an empty weight, a weight
            // of the text "null" or an empty height opens the first-record screen, otherwise
            // today's date and the weight go to the record screen.
            MothersResultInfo info = CommonUtil.getUserInfo();
            if (info == null) {
                launchActivity(mActivity, LoginActivity.class);
            } else {
                Bundle bundle1 = new Bundle();
                if (TextUtils.equals("1", info.getMothersData().section)) {
                    if (TextUtils.isEmpty(info.getMothersData().pregnancyWeight)
                            || TextUtils.equals("null", info.getMothersData().pregnancyWeight)
                            || TextUtils.isEmpty(info.getMothersData().pregnancyHeight)) {// 如果体重字段为空，尽管已经确定用户是孕期也进行初次记录，做防错处理
                        launchActivity(mActivity, WeightRecodeActivity.class);
                    } else {
                        bundle1.putString("text", info.getMothersData().pregnancyWeight);
                        bundle1.putString(AppConstants.keyCurrentDate, CommonUtil.getCurrentDate("yyyy-MM-dd"));
                        launchActivity(mActivity, YunQiWeightRecodeActivity.class, bundle1);
                    }
                } else {// 非孕期状态，不允许记录体重，并予以提示
                    new ToastShow(mActivity).toastShow("此功能只能在孕期使用");
                }
            }
        } else if (v == fViewBinding.hitNutritionService) {
            bundle.putInt(AppConstants.keyFlag, 100);
            launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bundle);

        } else if (v == fViewBinding.hitBloodSugarManagement) {
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);

        } else if (v == fViewBinding.groupHomeSearch) {
            if (TextUtils.isEmpty(CommonUtil.getToken())){
                launchActivity(mActivity, LoginActivity.class);
            }else {
                launchActivity(mActivity, ElasticsearchActivity.class);
            }
        } else if (v == fViewBinding.ivMessage) {
            launchActivity(mActivity, MsgCenterActivity.class);
        } else if (v == fViewBinding.suggesterReadMore) {

            bundle.putString("title", "推荐阅读");
            bundle.putString("flag", "1");
            bundle.putString("style", "hotknowledge");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.suggesterReadConst) {
            // Opens the recommended article if getHotKnowledgeSuccess stored one, otherwise the
            // recommended list.
            if (mHotKnowledgeData!=null){
                bundle.putString("title", mHotKnowledgeData.subject);
                bundle.putString("title_id", mHotKnowledgeData.hotKnowledgeId);
                launchActivity(mActivity, HotKnowledgeDetailActivity.class, bundle);
            }else {
                bundle.putString("title", "推荐阅读");
                bundle.putString("style", "hotknowledge");
                bundle.putString("flag", "1");
                launchActivity(mActivity, SimpleActivity.class, bundle);
            }
        } else if (fViewBinding.taskTip==v){
            // Takes the week before the "+" in gestation, for example "12+3" gives 12; the default
            // of 1 is used when there is no mother data or no "+". A non-numeric week makes
            // parseInt throw NumberFormatException.
            int gestation=1;
            if (BellaLia != null && BellaLia.getGestation() != null && BellaLia.getGestation().contains("+")) {
                String[] ss = BellaLia.getGestation().split("\\+");
                if (ss.length > 0) {
                    if (!ViewHelper.nullToEmpty(ss[0]).isEmpty()) {
                        gestation = Integer.parseInt(ss[0]);
                    }
                }
            }
            bundle.putInt("edc",gestation );
            bundle.putString("style", "taskList");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.ivLogin) {
            launchActivity(mActivity, LoginActivity.class);
        }
    }

    /**
     * Clears the school dot preference only if it still equals the schoolId snapshot from the last
     * initBellaLia, so a different value stored since then is left alone; an empty preference
     * returns at once.
     */
    private void deleteRedDot() {
        String prefSchoolId = SharedPrefUtils.getPrefs().getString("SP_PRG_SCHOLL", "");
        if (TextUtils.isEmpty(prefSchoolId)) {
            return;
        } else {
            if (prefSchoolId.equals(schoolId)) {
                SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PRG_SCHOLL", "");
            }
        }
    }

    /**
     * Sets the title and login icon and derives pregnant_days from whichever data exists, then
     * positions the pager and starts the day's loads. It calls setPagePosition before its null
     * check, so refresh(View) must have created the adapter first. Returning early for missing
     * mother data skips the pager and presenter updates.
     */
    private void initBellaLia() {
        schoolId = (String) SharedPrefUtils.getValue(MinoVioApplication.instance,
                "SP_PRG_SCHOLL", "");
        // Both user info and login info present: the gestation string "W+D" gives the day count.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            fViewBinding.tvTitleTime.setVisibility(View.VISIBLE);
            fViewBinding.ivLogin.setVisibility(View.GONE);
            if (CommonUtil.getUserInfo() != null) {
                BellaLia = CommonUtil.getUserInfo().getMothersData();
            }
            if (BellaLia == null) {
                showToast("获取信息失败请重新登录");
                launchActivity(mActivity, LoginActivity.class);
                return;
            }
            // "12+3" splits into ["12", "3"] and gives 87; "12+" splits into ["12"] because split
            // drops trailing empty strings, giving 84; a non-numeric part makes parseInt throw.
            if (BellaLia.getGestation() != null && BellaLia.getGestation().contains("+")) {
                String[] ss = BellaLia.getGestation().split("\\+");
                if (ss.length > 0) {
                    if (!ViewHelper.nullToEmpty(ss[0]).isEmpty()) {
                        pregnant_days = Integer.parseInt(ss[0]) * 7 + (ss.length > 1 ? Integer.parseInt(ss[1]) : 0);
                    }
                }
            }
            // Starts the analytics agent with a single tag built from the section, for example
            // "section1"; it is skipped when the section is empty.
            if (!TextUtils.isEmpty(BellaLia.section)){
                Set<String> tagSet = new HashSet<>();
                tagSet.add("section" + BellaLia.section);
                AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
                config.type = 1;
                config.tags = tagSet;
                config.enabled = false;
                AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(),
                        2021, config);
            }

        }
        else if (CommonUtil.getLoginInfo() != null) {
            // Login info only: the day count comes from the "edc" preference as 280 + 17 - edc, so
            // "100" gives 197; a missing or non-numeric value fails to parse and pregnant_days
            // keeps its previous value.
            fViewBinding.tvTitleTime.setVisibility(View.VISIBLE);
            fViewBinding.ivLogin.setVisibility(View.GONE);
            SharedPrefUtils.getPrefs().getString("gestation", "0");
            String mydateD = SharedPrefUtils.getPrefs().getString("edc", "");
            try {
                pregnant_days = 280 + 17 - Integer.parseInt(mydateD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.isEmpty(CommonUtil.getToken())) {
            // No token: the login icon replaces the title, and if a cached "anttime" date exists
            // the day count is the interval from the menstruation date derived from it to today,
            // both in the yyyy年MM月dd日 pattern.
            fViewBinding.tvTitleTime.setVisibility(View.GONE);
            fViewBinding.ivLogin.setVisibility(View.VISIBLE);
            fViewBinding.tvTitleTime.setText(mActivity.getText(R.string.text_null));
            String oldTime = ObjectCacheUtil.getStringOr(mActivity, "anttime", "");
            if (!TextUtils.isEmpty(oldTime)) {
                pregnant_days = DateFormatTool.intervalDay(CommonUtil.curMenstruation(DateFormatTool.parseStr(oldTime,"yyyy年MM月dd日")), DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),"yyyy年MM月dd日"), "yyyy年MM月dd日");
            }
        } else {
            // A token without login info: the same cached-date count, showing the title only when
            // that date exists.
            String oldTime = ObjectCacheUtil.getStringOr(mActivity, "anttime", "");
            if (!TextUtils.isEmpty(oldTime)) {
                fViewBinding.tvTitleTime.setVisibility(View.VISIBLE);
                fViewBinding.ivLogin.setVisibility(View.GONE);
                pregnant_days = DateFormatTool.intervalDay(CommonUtil.curMenstruation(DateFormatTool.parseStr(oldTime,"yyyy年MM月dd日")), DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(),"yyyy年MM月dd日"), "yyyy年MM月dd日");
            } else {
                fViewBinding.tvTitleTime.setVisibility(View.GONE);
                fViewBinding.ivLogin.setVisibility(View.VISIBLE);
                fViewBinding.tvTitleTime.setText(mActivity.getText(R.string.text_null));
            }
        }
        LogUtil.debug(TAG,"initBellaLia: yu孕周="+pregnant_days);
        // Moves the pager to the computed day before refresh redraws the three pages.
        mSectionsPagerAdapter.setPagePosition(pregnant_days);
        if (mSectionsPagerAdapter!=null){
            mSectionsPagerAdapter.refresh();
        }
        // Tasks are asked for by whole week, so 87 days requests week 12; notices are loaded with
        // no filter argument.
        if (mPresenter!=null){
            mPresenter.loadTodayRead(pregnant_days);
            mPresenter.loadNotices(null);
            mPresenter.loadTasks(pregnant_days / 7);
        }
        // 校园共建-
        String schoolJianName = SharedPrefUtils.getPrefs().getString("SP_PRG_SCHOLL", "");
        // The school entry shows its dot while the SP_PRG_SCHOLL preference is non-empty;
        // deleteRedDot empties it.
        if (!TextUtils.isEmpty(schoolJianName)) {
            fViewBinding.itemSchoolPregnant.setDotVisibility(View.VISIBLE);
        } else {
            fViewBinding.itemSchoolPregnant.setDotVisibility(View.GONE);
        }

    }

    /**
     * Both onAttach overloads cast the host; a host that does not implement HomeActionListener
     * throws ClassCastException here.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is used by both section editors; a successful return makes the host
        // rebuild its section tab.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {

            // 刷新tab数据
            mChangeHomeSelect.changgeHomeSectionTable();
        } else if (requestCode == 10003 && resultCode == 500) {
            // Result code 500 on request 10003 shows the returned text and id in a one-button
            // dialog; data is read without a null check.
            String id = data.getStringExtra("id");
            String text = data.getStringExtra("text");
            DialogUtil.showSingleButtonDialog(mActivity, text + "\n" + id, "ok", true, null).show();
        } else if (resultCode == 200) {
            // Result code 200 carries the chosen patient card; request 1000 forwards it with its
            // hospital id for binding, request 60 opens the clinic report page.
            if (requestCode == 1000) {
                PartientCardResultInfo.CardInfo info = data.getParcelableExtra("text");
                Bundle bundle = new Bundle();
                bundle.putParcelable("text", data.getParcelableExtra("text"));
                bundle.putString("hospitalId", info.hospitalId);
                launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
            }else if (requestCode==60){
                Bundle bundle=new Bundle();
                PartientCardResultInfo.CardInfo info = data.getParcelableExtra("text");
                String urlf = ApiUrls.CLINIC_REPORT;
                RequestParams params=new RequestParams();
                // With no card, the URL gets no parameters; otherwise hospitalId, identity, the
                // medical card id (the identity again) and the token are added only when
                // non-empty.
                if(info!=null) {
                    params.putString("cardNo",info.cardNo);
                    if (!TextUtils.isEmpty(info.hospitalId)) {
                        params.putString("hospitalId",info.hospitalId);
                    }
                    if (!TextUtils.isEmpty(info.identity)) {
                        params.putString("identity",info.identity);
                    }
                    params.putString("cardNo",info.cardNo);
                    if (!TextUtils.isEmpty(info.identity)) {
                        params.putString("medicalCardId",info.identity);
                    }
                    if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                        params.putString("token",CommonUtil.getToken());
                    }
                }
                // appendQuery joins the collected parameters onto the clinic report address, and
                // the result is given to WebActivity under the weburl key.
                bundle.putString(mActivity.getString(R.string.weburl), HttpUtil.appendQuery(urlf,params));
                mActivity.startActivity(new Intent(mActivity, WebActivity.class).putExtras(bundle));
            }
        }
    }

    /**
     * Recomputes the day count and reloads the day's data on every resume, then clears isLeave so
     * popups and requests are allowed again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"onResume()");
        initBellaLia();
        isLeave = false;
        // Progress is days over 279 (40 weeks minus one day) capped at 1: 87 days gives about
        // 0.312 and anything above 279 gives 1. The 500 ms delay starts it after the view is laid
        // out.
        fViewBinding.mWave.postDelayed(() -> fViewBinding.mWave.setProgress(pregnant_days > 40 * 7 - 1 ? 1f : pregnant_days / (float) (40 * 7 - 1)),500);
    }

    /**
     * Pairs with onStart so the receiver is registered only while the fragment is started and is
     * never unregistered twice.
     */
    @Override
    public void onStop() {
        super.onStop();
        unRegisterBrocast();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerBrocast();
    }
    /**
     * Lets other components move the pager: the last-day action shows page 0, the next-day action
     * page 2, as pregnantPagerLister does.
     */
    BroadcastReceiver refreshGroupBadge=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(),AppConstants.homepageLastDayAction)){
                fViewBinding.pager.setCurrentItem(0);
            }
            else if (TextUtils.equals(intent.getAction(),AppConstants.homepageNextDayAction)){
                fViewBinding.pager.setCurrentItem(2);
            }
        }
    };
    private void registerBrocast() {
        IntentFilter filter=new IntentFilter(AppConstants.homepageLastDayAction);
        filter.addAction(AppConstants.homepageNextDayAction);
        // From S_V2 on, the receiver is registered with RECEIVER_NOT_EXPORTED so only broadcasts
        // from this app reach it; older versions use the plain call.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.S_V2)
            mActivity.registerReceiver(refreshGroupBadge,filter,Context.RECEIVER_NOT_EXPORTED);
        else mActivity.registerReceiver(refreshGroupBadge, filter);
    }

    private void unRegisterBrocast() {
        if (refreshGroupBadge!=null)
            mActivity.unregisterReceiver(refreshGroupBadge);
    }

    /**
     * Builds the screen once the view exists. findViews must come first because it creates
     * mHandler, which the delayed title hand-off below uses.
     */
    @Override
    public void refresh(View root) {
        // Each call raises openTimes, which limits the popup ad to the first build.
        openTimes++;
        findViews(root);
        StatusBarUtil.setStatusBarDarkText(mActivity, false);
        // The adapter holds the pager and the child fragment manager; PagerRefresher below gives
        // it the three day pages to refresh.
        mSectionsPagerAdapter = new SectionsPagerAdapter(fViewBinding.pager, getChildFragmentManager());
        PregnancyDayFragment startDay= PregnancyDayFragment.newInstance(0,pregnantPagerLister);
        PregnancyDayFragment today= PregnancyDayFragment.newInstance(1,pregnantPagerLister);
        PregnancyDayFragment nextDay= PregnancyDayFragment.newInstance(2,pregnantPagerLister);
        startDay.setDayChangeListener(mBackTodayListener);
        today.setDayChangeListener(mBackTodayListener);
        nextDay.setDayChangeListener(mBackTodayListener);
        sFragments = new PregnancyDayFragment[]{
                startDay,
                today,
                nextDay
        };
        // All three pages share pregnantPagerLister and mBackTodayListener, so navigation from any
        // page is handled by this fragment.
        mSectionsPagerAdapter.setCallback(new PagerRefresher(sFragments));
        fViewBinding.pager.setAdapter(mSectionsPagerAdapter);
        // The instance is not kept here; mPresenter is filled only through setPresenter, which
        // also calls start.
        new HomePresenterImpl(mActivity, this);
        //需要确定布局，知道header区域。
        mHandler.postDelayed(() -> {
            // Waits 500 ms so the title bar is laid out before the host measures it; skipped if no
            // host listener is set.
            if (mChangeHomeSelect!=null)
                mChangeHomeSelect.getPationtNotice(fViewBinding.relTitle);
        },500);
        // Creates the tool adapter empty; getToolsListSuccess fills it later.
        initToolsList();

    }

    /**
     * Casts the presenter's list to ArrayList, so any other List type throws ClassCastException.
     */
    private void initToolsViews(List<ToolsMoudleBean> toolsList) {
        mOnlineToolsAdapter.setTools((ArrayList<ToolsMoudleBean>) toolsList);
    }

    /**
     * Tool codes choose the action: "inner@" is followed by a JSON object naming a module,
     * "outer@" by a web address. Both prefixes are six characters, so substring(6) removes exactly
     * the prefix. Codes with neither prefix do nothing.
     */
    private void initToolsList() {
        mOnlineToolsAdapter = new ToolsAdapter(mActivity, new ArrayList<>(), (tool, op) -> {
            if (tool.getCode().startsWith("inner@")) {
                String code = tool.getCode().substring(6);
                try {
                    JSONObject jsonObject = new JSONObject(code);
                    // The JSON key name comes from a string resource; a missing key or malformed
                    // JSON throws JSONException, which is only printed, so the tap does nothing.
                    String module = jsonObject.getString(mActivity.getString(R.string.module));
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Unknown module names fall through the switch and open nothing.
                    switch (module) {
                        case "examine":
                            intent.setClass(mActivity, PrenatalPregnancyActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case "motherTask":
                            bundle.putString("style", "taskList");
                            intent.setClass(mActivity, SimpleActivity.class);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                            break;
                        // With a known gestation, the first visit opens the intro (the
                        // isFirstFetalEnter flag defaults to true) and later visits the quick
                        // screen; without one the stored "edc" decides.
                        case "fhr2":
                            String gestation1 = null;
                            if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
                                gestation1 = CommonUtil.getUserInfo().getMothersData().getGestation();
                            }
                            if (!TextUtils.isEmpty(gestation1) && !TextUtils.equals("null", gestation1)) {
                                if ((Boolean) SharedPrefUtils.getValue(mActivity, mActivity.getString(R.string.isFirstFetalEnter), Boolean.TRUE)) {
                                    intent.setClass(mActivity, FetaIntroActivity.class);
                                    mActivity.startActivity(intent);
                                } else {
                                    intent.setClass(mActivity, QuickenFetalActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            } else {
                                String edc = (String) SharedPrefUtils.getValue(mActivity, "edc", "-1");
                                // An "edc" of "-1", the default when none is stored, asks the user
                                // to set the due date before the fetal tools can open.
                                if (TextUtils.equals(edc, "-1")) {
                                    NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage("请设置宝宝的预产期");
                                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                        @Override
                                        public void cancle(AlertDialog alertDialog) {
                                            alertDialog.dismiss();
                                        }

                                        @Override
                                        public void enter(AlertDialog alertDialog) {
                                            Intent intent = new Intent();
                                            intent.setClass(mActivity, SetPregTimeActivity.class);
                                            mActivity.startActivity(intent);
                                            alertDialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                } else if ((Boolean) SharedPrefUtils.getValue(mActivity, mActivity.getString(R.string.isFirstFetalEnter), Boolean.TRUE)) {
                                    intent.setClass(mActivity, FetaIntroActivity.class);
                                    mActivity.startActivity(intent);
                                } else {
                                    intent.setClass(mActivity, QuickenFetalActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            }
                            break;
                        // Same rules as the weight management entry, but a null mother data is
                        // treated as not in section "1" and gets the toast.
                        case "fhr1":
                            MothersResultInfo info = CommonUtil.getUserInfo();

                            if (info == null) {
                                intent.setClass(mActivity, LoginActivity.class);
                                mActivity.startActivity(intent);
                            } else {
                                if (info.getMothersData() != null && TextUtils.equals("1", info.getMothersData().section)) {
                                    if (TextUtils.isEmpty(info.getMothersData().pregnancyWeight)
                                            || TextUtils.equals(
                                            "null",
                                            info.getMothersData().pregnancyWeight) || TextUtils.isEmpty(info.getMothersData().pregnancyHeight)) {// 如果体重字段为空，尽管已经确定用户是孕期也进行初次记录，做防错处理
                                        intent.setClass(mActivity, WeightRecodeActivity.class);
                                    } else {
                                        bundle.putString("text", info.getMothersData().pregnancyWeight);
                                        bundle.putString(AppConstants.keyCurrentDate, CommonUtil.getCurrentDate("yyyy-MM-dd"));
                                        intent.putExtras(bundle);
                                        intent.setClass(mActivity, YunQiWeightRecodeActivity.class);
                                    }
                                    mActivity.startActivity(intent);

                                } else {// 非孕期状态，不允许记录体重，并予以提示
                                    new ToastShow(mActivity).toastShow("此功能只能在孕期使用");
                                }
                            }

                            break;
                        // Every path opens the ultrasound screen; only a parseable gestation adds
                        // the week as "yunzhou".
                        case "bscan":
                            if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
                                MothersResultInfo user = CommonUtil.getUserInfo();
                                MothersResultInfo.MothersData mothersData = user.getMothersData();

                                if (mothersData == null) {
                                    intent.setClass(mActivity, LearnBultrasoundActivity.class);
                                    mActivity.startActivity(intent);
                                    return;
                                } else {
                                    if (mothersData.getGestation() != null && mothersData.getGestation().contains("+")) {
                                        String[] ss = mothersData.getGestation().split("\\+");
                                        if (ss.length > 0) {
                                            if (!ViewHelper.nullToEmpty(ss[0]).isEmpty()) {
                                                // The day count is divided back into whole weeks:
                                                // "12+3" gives 87, then 87/7 = 12.
                                                int gestation = Integer.parseInt(ss[0]) * 7 + (ss.length > 1 ? Integer.parseInt(ss[1]) : 0);
                                                gestation /= 7;
                                                bundle.putInt("yunzhou", gestation);
                                                intent.putExtras(bundle);
                                                intent.setClass(mActivity, LearnBultrasoundActivity.class);
                                            } else {
                                                intent.setClass(mActivity, LearnBultrasoundActivity.class);
                                            }
                                        } else {
                                            intent.setClass(mActivity, LearnBultrasoundActivity.class);
                                        }
                                    } else {
                                        intent.setClass(mActivity, LearnBultrasoundActivity.class);
                                    }
                                }
                            } else {
                                intent.setClass(mActivity, LearnBultrasoundActivity.class);
                            }
                            mActivity.startActivity(intent);
                            break;
                        case "babyHeight":
                            bundle.putInt("type", 0);
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, PregnantBabyWeightHeight.class);
                            mActivity.startActivity(intent);
                            break;

                        case "cyclopedia":
                            intent.setClass(mActivity, KnowledgeWikipediaActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case "food":
                            bundle.putInt("title_id", R.string.eatable);
                            intent.setClass(mActivity, EatableActivity.class);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                            break;
                        case "music":
                            bundle.putInt(mActivity.getString(R.string.ATFragmentIndex), 0);
                            intent.setClass(mActivity, MusicSplashActivity.class);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                            break;
                        case "doing":
                            bundle.putInt("title_id", R.string.doable);
                            intent.setClass(mActivity, DoableActivity.class);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                            break;
                        case "nutritionReport":
                            getNutritionReportList();
                            break;
                        case "fhr12":
                            intent.setClass(mActivity, RecordGongsuoActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case "dcb":
                            intent.setClass(mActivity, ToolMaternityPackageActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case "dopFetusWeight":
                            bundle.putInt("type", 1);
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, FetusRecodeWeight.class);
                            mActivity.startActivity(intent);
                            break;
                        case "fetus":
                            getCurrentManual();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (tool.getCode().startsWith("outer@")) {
                // Addresses containing "yunbaovip" open the member web style with the raw address
                // and no token; all others go to WebActivity.
                Bundle bundle = new Bundle();
                String code_ = tool.getCode().substring(6);
                if (code_.contains("yunbaovip")){
                    bundle.putString("style", "vipWeb");
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    bundle.putString("type", "member");
                    bundle.putString("url",code_);
                    mActivity.startActivity(new Intent(mActivity, SimpleActivity.class).putExtras(bundle));
                    return;
                }
                // When logged in, the token is added with "&" if the address already has a query
                // and "?" otherwise, so "page?a=1" becomes "page?a=1&token=…".
                String url = "";
                if (TextUtils.isEmpty(CommonUtil.getToken())) {
                    url = code_;
                    bundle.putString(mActivity.getString(R.string.weburl), code_);
                } else {
                    if (code_.contains("?")) url = code_ + "&token=" + CommonUtil.getToken();
                    else url = code_ + "?token=" + CommonUtil.getToken();
                    bundle.putString(mActivity.getString(R.string.weburl), url);
                }
                mActivity.startActivity(new Intent(mActivity, WebActivity.class).putExtras(bundle));
            }
        });
        // The adapter is attached now with no items; getToolsListSuccess later supplies the list
        // and makes the grid visible.
        fViewBinding.toolsRecyclerView2.setAdapter(mOnlineToolsAdapter);
        // Spacing is the width minus four and a half sixth-widths, shared by five gaps: a 1080 px
        // width gives (1080 - 180*4.5)/5 = 54, and the divider gets half, 27.
        int deviderLength = (int) ((CommonUtil.getWindowWidth(mActivity) - CommonUtil.getWindowWidth(mActivity) / 6 * 4.5f) / 5f);
        ColorDividerDecoration divider = new ColorDividerDecoration(0, deviderLength / 2, 5, 5);
        // Two spans with horizontal orientation give two rows that scroll sideways; the variable
        // is typed LinearLayoutManager because GridLayoutManager extends it.
        LinearLayoutManager layout = new GridLayoutManager(mActivity, 2);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        fViewBinding.toolsRecyclerView2.setLayoutManager(layout);
        divider.setDrawLastItem(true);
        fViewBinding.toolsRecyclerView2.addItemDecoration(divider);
    }

    /**
     * Returns the lower-cased text after the last dot, for example "x.SVGA" gives "svga"; with no
     * dot lastIndexOf is -1, so the whole name is returned in lower case.
     */
    private String getExtension(String fileName){
        return fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
    }

    /**
     * Needs a token, otherwise login opens. An error, an empty response, the text "null" or a
     * manual without a fetus id opens the screen for getting a manual; otherwise the parsed manual
     * goes to the guide.
     */
    private void getCurrentManual() {
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.putString("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(ApiUrls.CURRENT_MANUAL, params, mActivity, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: " + url + "\n response=" + response);
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        mActivity.startActivity(new Intent(mActivity, ObtainManualActivity.class));
                        return;
                    }
                    ManualInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                    if (bean == null || TextUtils.isEmpty(bean.getFetusId())) {
                        mActivity.startActivity(new Intent(mActivity, ObtainManualActivity.class));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The manual travels in a nested Bundle stored under the "bundle" extra, so
                    // the guide screen has to read it from there.
                    bundle.putSerializable("manual", bean);
                    Intent intent = new Intent(mActivity, ManualGuideActivity.class);
                    intent.putExtra("bundle", bundle);
                    mActivity.startActivity(intent);
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    mActivity.startActivity(new Intent(mActivity, ObtainManualActivity.class));
                }
            });
        } else {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }

    /**
     * Requests the first page of up to 15 nutrition reports for the current week and opens the
     * history when data comes back, otherwise the nutrition intro, including on errors or a failed
     * status.
     */
    private void getNutritionReportList() {
        MothersResultInfo info = CommonUtil.getUserInfo();
        int gestation = 0;
        if (info != null && info.getMothersData() != null
                && !TextUtils.isEmpty(info.getMothersData().getGestation())) {
            // The week is rounded up when days are past it: "12+3" gives 13, "12+0" and "12" give
            // 12. Without gestation, or once isLeave is set, nothing is requested or opened.
            String[] ss = info.getMothersData().getGestation().split("\\+");
            gestation = Integer.parseInt(ss[0]);
            if (ss.length > 1 && Integer.parseInt(ss[1]) > 0) {
                gestation++;
            }
        } else return;
        if (isLeave)return;
        RequestParams params=new RequestParams();
        params.putInt("pageNo", 1);
        params.putInt("pageSize", 15);
        params.putString("token", CommonUtil.getToken());
        params.putString("sectionId", info.getMothersData().sectionId);
        params.putInt("gestation", gestation);

        // The context argument is null, unlike the other requests here, which pass the activity.
        HttpUtil.getWithParams(ApiUrls.NUTRITION_REPORT_LIST, params, null,
                new HttpUtil.ResultCallback() {

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, PregnancyNutritionActivity.class);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.v("link", response);
                        NutritionReportListInfo info = MinoVioApplication
                                .getInstance().getGson().fromJson(response, NutritionReportListInfo.class);
                        Intent intent = new Intent();
                        // The response is parsed without a null check, so an empty body makes info
                        // null and isResponseOk throws.
                        if (info.isResponseOk()) {
                            if (info.data != null) {
                                intent.setClass(mActivity, PregnancyWeekReportHistoryActivity.class);
                                mActivity.startActivity(intent);
                            } else {
                                intent.setClass(mActivity, PregnancyNutritionActivity.class);
                                mActivity.startActivity(intent);
                            }

                        } else {
                            intent.setClass(mActivity, PregnancyNutritionActivity.class);
                            mActivity.startActivity(intent);

                        }

                    }
                });
    }


    /**
     * Does nothing until an activity is attached; otherwise recomputes the day data and reloads
     * the section list for the picker.
     */
    @Override
    public void refresh() {
        Log.d(TAG,"refresh()");
        if (mActivity!=null) {
            StatusBarUtil.setStatusBarDarkText(mActivity, false);
            initBellaLia();
            if (mPresenter != null) mPresenter.loadSections();
        }
    }

    /**
     * Sets isLeave first so callbacks still in flight open nothing, then stops the presenter,
     * cancels the balloon timer, tells each day page and cancels the activity's requests.
     */
    @Override
    public void leavePage() {
        super.leavePage();
        isLeave = true;
        mPresenter.stop();
        if (timer!=null){
            timer.cancel();
        }
        if (sFragments!=null&& sFragments.length>0){
            for (PregnancyDayFragment fragment : sFragments) {
                fragment.leavePage();
            }
        }
        HttpUtil.cancelRequests(mActivity);
    }

    @Override
    public void getSectionListSuccess(List<StateListInfo.SectionData> data) {
        // An empty or missing result keeps the previous sectionList.
        if (data == null || data.isEmpty()) {
            return;
        }
        sectionList.clear();
        for (int i = 0; i < data.size(); i++) {
            StateListInfo.SectionData sectionData = data.get(i);
            // Section "3" is left out of the picker list.
            if (!TextUtils.equals("3", sectionData.section))
                sectionList.add(sectionData);
        }
    }

    @Override
    public void getSectionListFaild() {

    }

    @Override
    public void getHotKnowledgeSuccess(HotKnowledgeResultInfo.HotKnowledgeData hotKnowledgeData) {
        if (hotKnowledgeData!=null){
            mHotKnowledgeData = hotKnowledgeData;
            fViewBinding.cardvSuggesterRead.setVisibility(View.VISIBLE);
            fViewBinding.tvHotHeadTitle.setText(hotKnowledgeData.subject);
            fViewBinding.tvHotDescription.setText(hotKnowledgeData.digest);
            ImageUtils.loadBlurCenterCrop(mActivity, ImageUtils.getFullUrl(hotKnowledgeData.logo), fViewBinding.tvHotHead, R.drawable.pregnancy_default_image);
        }else {
            fViewBinding.cardvSuggesterRead.setVisibility(View.GONE);
        }
        // Both outcomes of the hot knowledge load call loadBalloon, so the balloon is loaded
        // whatever this result was.
        mPresenter.loadBalloon();
    }

    @Override
    public void getHotKnowledgeFaild() {
        fViewBinding.cardvSuggesterRead.setVisibility(View.GONE);
        mPresenter.loadBalloon();
    }

    /**
     * Expects a non-null list, since size() is called first; an empty list hides the banner.
     */
    public void getMarqueesViewSuccess(List<MarqueeResultInfo.MarqueeData> list) {
        LogUtil.debug(TAG, "getMarqueesViewSuccess: list.size=" + list.size());
        if (list.size() > 0) {
            marqueeList = list;
            fViewBinding.banner.setVisibility(View.VISIBLE);
            // Images are addressed relative to IMAGE_BASE_URL and stretched to fill; the banner
            // title is always hidden.
            BannerAdapter adapter = new BannerAdapter<MarqueeResultInfo.MarqueeData>(marqueeList) {
                @Override
                public void bindImage(ImageView imageView, MarqueeResultInfo.MarqueeData data) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    String photoUrl = ApiUrls.IMAGE_BASE_URL + data.getPhoto();
                    ImageLoader.getInstance().displayImage(photoUrl, imageView);
                }

                @Override
                protected void bindText(TextView titleTv, MarqueeResultInfo.MarqueeData titleText) {
                    titleTv.setVisibility(View.GONE);
                }
            };
            fViewBinding.banner.setBannerAdapter(adapter);
            fViewBinding.banner.notifyDataHasChanged();
            // Opens the link of the tapped slide only when it is non-empty.
            fViewBinding.banner.setOnBannerItemClickListener(position -> {
                if (!TextUtils.isEmpty(marqueeList.get(position).getLink()))
                    ViewHelper.getInstance().jumpByScheme(mActivity, marqueeList.get(position).getLink());
            });
        } else {
            fViewBinding.banner.setVisibility(View.GONE);
        }
    }

    public void getMarqueesViewFaild() {
        fViewBinding.banner.setVisibility(View.GONE);
    }

    @Override
    public void getTaskListSuccess(List<TaskDataBean> list) {
        if (list!=null&&list.size()>0) {
            // Only tasks with a title are kept, so Tasklist and the ticker texts stay aligned by
            // index; if none have titles the card hides.
            Tasklist.clear();
            ArrayList<String> TaskList = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).title)) {
                    TaskList.add(list.get(i).title);
                    Tasklist.add(list.get(i));
                }
            }
            if (TaskList.size()>0){
                fViewBinding.cardvTask.setVisibility(View.VISIBLE);
                fViewBinding.verticalTask.setTextList(TaskList);
                fViewBinding.verticalTask.startAutoScroll();
            }else {
                fViewBinding.cardvTask.setVisibility(View.GONE);
            }
        }else {
            fViewBinding.cardvTask.setVisibility(View.GONE);
        }
        // Both outcomes call loadTools, so the tool list loads after the task result either way.
        mPresenter.loadTools();
    }

    @Override
    public void getTaskListFailed() {
        mPresenter.loadTools();
    }

    @Override
    public void getgetNoticeListSuccess(List<NoticeDataBean> list) {
        if (list!=null&&list.size()>0) {
            Noticelist.clear();
            ArrayList<String> NoticeList = new ArrayList<String>();
            // The card is shown before filtering, so a list whose items all lack a subject leaves
            // it visible with an empty ticker.
            fViewBinding.cardvMsg.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                if (!TextUtils.isEmpty(list.get(i).subject)) {
                    NoticeList.add(list.get(i).subject);
                    Noticelist.add(list.get(i));
                }
            }
            fViewBinding.verticalMsg.setTextList(NoticeList);
            fViewBinding.verticalMsg.startAutoScroll();
        }else {
            fViewBinding.cardvMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getgetNoticeListFailed() {
        fViewBinding.cardvMsg.setVisibility(View.GONE);
    }

    /**
     * A non-empty list replaces the fixed tool layout with the grid; an empty list leaves both as
     * they are.
     */
    @Override
    public void getToolsListSuccess(List<ToolsMoudleBean> list) {
        if (list != null && list.size()>0){
            fViewBinding.toolsServiceLayout.setVisibility(View.GONE);
            fViewBinding.toolsRecyclerView2.setVisibility(View.VISIBLE);
            initToolsViews(list);
        }
    }

    @Override
    public void getToolsListFailed() {
        fViewBinding.dragLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the last advert that is visible, has an item of type "1" and content with at least one
     * image, and shows that item's first image. An "svga" image is not loaded, leaving the
     * container as it was. Either way the "mom" ad is requested afterwards.
     */
    @Override
    public void getBalloonInfoSuccess(List<AdvertiseBean> bean) {
        if (bean != null && bean.size() > 0) {
            for (int i = 0; i < bean.size(); i++) {
                if (bean.get(i).isVisiableAdvert() && bean.get(i).getAdvertisementItem() != null
                        && TextUtils.equals("1",bean.get(i).getAdvertisementItem().getType())&&
                        bean.get(i).getAdvertisementItem().getmContent() != null
                        &&bean.get(i).getAdvertisementItem().getmContent().getImage().size() > 0){
                    BalloonInfo = bean.get(i);
                }
            }
            if (BalloonInfo != null) {
                String photoUrl=ApiUrls.IMAGE_BASE_URL + BalloonInfo.getAdvertisementItem().getmContent().getImage().get(0).webAddr;
                if (!TextUtils.equals("svga",getExtension(photoUrl)))initImageV(photoUrl);
            } else {
                fViewBinding.dragLayout.setVisibility(View.GONE);
            }
        } else {
            fViewBinding.dragLayout.setVisibility(View.GONE);
        }
        // Runs on success and failure alike, with the same 4.0 maximum ratio and "mom" request as
        // getBalloonInfoFailed.
        fViewBinding.adShowing.setMaxRatio(4.0f);
        fViewBinding.adShowing.getADRequset("mom", "", null);
    }

    @Override
    public void getBalloonInfoFailed() {
        fViewBinding.dragLayout.setVisibility(View.GONE);
        fViewBinding.adShowing.setMaxRatio(4.0f);
        fViewBinding.adShowing.getADRequset("mom", "", null);
    }

    /**
     * The adapter is created once and later only notified; the click listener is set again on
     * every call and reads mToadyMustList at tap time.
     */
    @Override
    public void getTodayReadSuccess(HomeToadyMustListResultInfo info) {
        if (info != null && info.getmToadyMustData() != null) {
            fViewBinding.cardvReadsToday.setVisibility(View.VISIBLE);
            mToadyMustList.clear();
            mToadyMustList.addAll(info.getmToadyMustData());
            if (mHomeToadyMustAdapter == null) {
                mHomeToadyMustAdapter = new HomeOneToadyMustListAdapter(mToadyMustList);
                fViewBinding.lvToday.setAdapter(mHomeToadyMustAdapter);
            } else {
                mHomeToadyMustAdapter.notifyDataSetChanged();
            }
        }else {
            fViewBinding.cardvReadsToday.setVisibility(View.GONE);
        }
        fViewBinding.lvToday.setOnItemClickListener((parent, view, position, id) -> {
            HomeToadyMustListResultInfo.ToadyMustData toadyMustData = mToadyMustList.get(position);
            Intent intent = new Intent();
            // Categories "2" and "3" open the growth screen with that id; every other category,
            // "5" included, opens the article by its own id. A null category throws in the switch.
            switch (toadyMustData.categoryId) {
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
                case "5":
                default:
                    intent.setClass(mActivity, PregnantReadDetailsActivity.class);
                    intent.putExtra("ID", toadyMustData.id);
                    intent.putExtra("categoryId",toadyMustData.categoryId);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
            }
        });
    }

    @Override
    public void getTodayReadFaild() {
        fViewBinding.cardvReadsToday.setVisibility(View.GONE);
    }

    /**
     * The popup ad shows only on the first refresh(View), before any click and while not leaving.
     * Only the first non-null AdHome is stored, so later calls skip. A photo of empty text or
     * "null" shows nothing. The popup opens only if the photo differs from the URL saved under
     * keyAdUrl, which this method reads but does not write.
     */
    @Override
    public void getADMessageSuccess(AdHome ads) {
        if (openTimes<=1&&!isStopPopAd&&!isLeave) {
            if (mAds == null) {
                if (ads == null) return;

                mAds = ads;
                AdHome.ADData data=ads.data;
                if (data != null && !TextUtils.isEmpty(data.photo) && !"null".equals(data.photo)) {
                    fViewBinding.idAdActivityIv.setVisibility(View.VISIBLE);
                    String showingUrl = "";
                    if (!ViewHelper.nullToEmpty(data.photo).isEmpty()) {
                        showingUrl = data.photo;
                    }
                    String savedUrl = SharedPrefUtils.getPrefs().getString(AppConstants.keyAdUrl, "");
                    if (openTimes < 2 && !TextUtils.equals(showingUrl, savedUrl)) {
                        if (isLeave) return;
                        Intent intent = new Intent(mActivity, HomeADActivity.class);
                        intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson().toJson(mAds));
                        mActivity.startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void getMotherCourseDotSuccess(SimpleDateBean2 msg) {
        if (msg!=null){
            if(msg.motherCourse){
                fViewBinding.itemMomClass.setDotMsgVisibility(View.VISIBLE,"正在直播");
            }else{
                fViewBinding.itemMomClass.setDotMsgVisibility(View.GONE,"");
            }
        }else{
            fViewBinding.itemMomClass.setDotMsgVisibility(View.GONE,"");
        }
    }

    /**
     * An empty list opens the private doctor screen. Otherwise the first session with status "0"
     * opens its chat; if none has it, the private doctor screen opens at the last item. With
     * statuses ["1","0"] the chat opens, with ["1","2"] the doctor screen does.
     */
    public void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> bean) {
        if (bean.isEmpty()) {
            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
        }
        for (int i = 0; i < bean.size(); i++) {
            if ("0".equals(bean.get(i).sessionStatus)) {
                Bundle bundle_ = new Bundle();
                bundle_.putBoolean("key_is_private_doctor", true);
                launchActivity(mActivity, InquirySessionChartActivity.class,bundle_);
                break;
            } else if (bean.size()-1 == i) {
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
            }
        }
    }

    public void getPrivateDoctorListFailed() {
        launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
    }

    /**
     * These section callbacks dismiss statePopupWindow, so they must follow a popup that onClick
     * has created.
     */
    @Override
    public void upDataSectionStateFaild(String msg) {
        statePopupWindow.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * A successful state change makes the host rebuild its section tab before the popup closes.
     */
    @Override
    public void upDataBellaLiaSuccess() {
        mChangeHomeSelect.changgeHomeSectionTable();
        statePopupWindow.dismiss();
    }

    @Override
    public void upDataBellaLiaFaild(String msg) {
        statePopupWindow.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * A null presenter is ignored; otherwise it is kept as the implementation type and started at
     * once.
     */
    @Override
    public void setPresenter(HomePresenter presenter) {
        if (presenter != null) {
            mPresenter = (HomePresenterImpl) presenter;
            // start() runs as soon as the presenter is set, which refresh(View) triggers by
            // constructing HomePresenterImpl.
            mPresenter.start();
        }
    }

    /**
     * Clears the closed flag so the scroll and tap handlers work again for the new image, then
     * shows the container and loads the image with a placeholder.
     */
    private void initImageV(String initImageVPhone) {
        isGoneFloatImage = false;
        fViewBinding.dragLayout.setVisibility(View.VISIBLE);
        fViewBinding.actionImg.setVisibility(View.VISIBLE);
        ImageUtils.loadGif(mActivity, initImageVPhone, R.drawable.active_place, fViewBinding.actionImg);
    }

    /**
     * Each call makes a new Timer that fires once after 1000 ms; it does not cancel an earlier
     * one, which the scroll listener does before calling it.
     */
    private void startTask() {
        timerTask=new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG,"TimerTask  + run");
                // TimerTask runs on the timer's own thread, so it posts message 10 to the
                // main-thread Handler instead of animating the view itself.
                getHandler(HomeFragment_A.this).sendEmptyMessage(10);
            }
        };
        timer=new Timer();
        timer.schedule(timerTask, 1000);
    }

    /**
     * Slides the balloon from the side it rests on back to its place over 300 ms while fading from
     * 0.5 to 1. At x ≤ 0 it starts at -distance, otherwise at +distance: distance 100 on the right
     * slides from 100 to 0.
     */
    private void showFloatImage(final ViewGroup v, int distance) {
        isShowFloatImage = true;
        int x = 0;
        // View animations move only the drawing, so getX keeps the layout position and this test
        // picks the same side on every slide.
        if (v.getX() <= 0) {
            x = 0 - distance;
        } else {
            x = distance;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(x, 0, 0, 0);
        translateAnimation.setDuration(300);
        //设置透明度变化 0.5 - 1
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
        alphaAnimation.setDuration(300);
        //加载到动画集合
        AnimationSet animationSet = new AnimationSet(true);

        // fillAfter keeps the last frame in place after the animation ends; without it the balloon
        // would jump back to its unanimated state.
        animationSet.setFillAfter(true);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        v.startAnimation(animationSet);
    }


    /**
     * The reverse of showFloatImage: slides from 0 to ±distance over 300 ms and fades to half
     * alpha, leaving the balloon partly visible at the edge.
     */
    private void hideFloatViewGroup(final ViewGroup v, int distance) {
        isShowFloatImage = false;
        int x = 0;
        if (v.getX() <= 0) {
            x = 0 - distance;
        } else {
            x = distance;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, x, 0, 0);
        translateAnimation.setDuration(300);
        //設置透明度變化 1 - 0.5
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.5f);
        alphaAnimation.setDuration(300);
        //加載到動畫集合
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.setFillAfter(true);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        v.startAnimation(animationSet);
    }

    /**
     * Like hideFloatViewGroup but fades to zero, so after the close button the balloon is
     * invisible while its container stays VISIBLE.
     */
    private void goneViewGroup(final ViewGroup v, int distance) {
        isShowFloatImage = false;
        int x = 0;
        if (v.getX() <= 0) {
            x = 0 - distance;
        } else {
            x = distance;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, x, 0, 0);
        translateAnimation.setDuration(300);
        //設置透明度變化 1 - 0
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(300);
        //加載到動畫集合
        AnimationSet animationSet = new AnimationSet(true);

        animationSet.setFillAfter(true);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        v.startAnimation(animationSet);
    }

    /**
     * These static accessors give the Handler, timer and popup callbacks the fragment's private
     * state through an explicit instance.
     */
    static HomeFragment1Binding getBinding(HomeFragment_A fragment_A) {
        return fragment_A.fViewBinding;
    }

    static Handler getHandler(HomeFragment_A fragment_A) {
        return fragment_A.mHandler;
    }

    /**
     * Handler message 10 enters here; it runs on the main thread because the Handler is bound to
     * the main looper.
     */
    static void runShowFloatImage(HomeFragment_A fragment_a, ViewGroup dragLayout, int i) {fragment_a.showFloatImage(dragLayout, i);}

    static void runGoneViewGroup(HomeFragment_A fragment_a, ViewGroup dragLayout, int width) {
        fragment_a.goneViewGroup(dragLayout, width);
    }

    /**
     * Only the close path sets this to true; initImageV sets the field back to false for a new
     * image.
     */
    static void setGoneFloatImage(HomeFragment_A fragment_a, boolean isGoneFloatImage) {
        fragment_a.isGoneFloatImage = isGoneFloatImage;
    }

    /**
     * May return null until setPresenter has run; the section popup's invoke checks for that.
     */
    static HomePresenterImpl getPresenter(HomeFragment_A fragment_a) {
        return fragment_a.mPresenter;
    }

    static CustomPopupWindow getStatePopupWindow(HomeFragment_A fragment_a) {
        return fragment_a.statePopupWindow;
    }

}
