/*
 * Shows one course series: the series id comes from the launching intent, VideoDetailPresenterImpl
 * loads the details, and each successful load builds or refreshes the player header and a tabbed
 * ViewPager whose tabs differ for live series (type 1) and recorded ones. Play requests from the
 * player's start control, the next-video control and selected hours pass through checkIsStart,
 * which either allows playback or prompts the user to sign up, share or pay. Order, sign-up and
 * share results come back through the view callbacks, which reload the details so mClassInfo stays
 * current. Orientation changes switch the player box between a 16:9 portrait strip and full
 * screen.
 */
package com.minovio.telberex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minovio.health.AppConfig;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.ExpertResponseFragment;
import com.minovio.health.mInterface.StringIntListener;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.DisplayMetricsUtils;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.CoursePayDialog;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.model.ADinfoBean;
import com.minovio.telberex.model.TelbeRexExt;
import com.minovio.telberex.model.TelbeRexExtList;
import com.minovio.telberex.model.SchoolClassInfoBean;
import com.minovio.telberex.model.SchoolHourBean;
import com.minovio.telberex.view.ClassInfoCallback;
import com.minovio.telberex.view.MediaPlayerListener;
import com.minovio.telberex.view.PlayCallback;

import app.binding.DetailTelbeRexBinding;

import app.telberex.presenter.VideoDetailPresenter;
import app.telberex.presenter.VideoDetailPresenterImpl;
import app.telberex.presenter.VideoDetailView;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view and, through the registrations in findViews, as the player widget's
 * listener and click callback, so presenter results, player events and hour selections all arrive
 * as the overridden methods below.
 */
public class TelberexDetailActivity extends BaseMvpActivity<VideoDetailPresenterImpl, DetailTelbeRexBinding> implements VideoDetailView, MediaPlayerListener, PlayCallback, ClassInfoCallback {

    /**
     * Series id read from the intent; every details reload, the ad request, the fragment arguments
     * and the share link use it.
     */
    private  String classId;
    private  String hourId;
    /**
     * Replaced wholesale on every successful load, so the play gate and the price totals always
     * work from the latest details.
     */
    private SchoolClassInfoBean mClassInfo;//当前查看的视频详情
    private FragmentAdapter PagerAdapter;
    private List<Fragment> fragments;//fragment 队列
    private VideoChatFragment lcFragment;//聊天的fragment
    private QuestionsFragment mQuestionsFragment;//问答的页面
    private CommentsFragment mCommentFragment;//评论页面
    private ClassInfoFragment InfoFragment;
    private VideoDetailPresenterImpl mPresenter;
    private ADShowingView mADShowingView;//滚动广告栏
    /**
     * Holds the last orientation seen in findViews or onConfigurationChanged; OnCompleted reads it
     * to leave full screen when a video ends.
     */
    private boolean isOrientation_landscape = false;
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; a new instance is made on each
     * start over a non-Wi-Fi network.
     */
    private CoursePayDialog WIFIDialog = null;
    /**
     * Set by nextVideo, selectVideos, ChildSelectClassHour and StartClickCallBack, and reset to
     * the first hour by initVideoView; nextVideo looks up its id to find the following hour.
     */
    private SchoolHourBean selectClassHour = null;//当前选中的课时
    /**
     * Counts onResume calls so that only the second and later resumes reload details, because the
     * first load is started by setPresenter.
     */
    private int openTimes = 0;
    /**
     * Created while the activity is constructed, so it posts to the main thread; used for the
     * delayed reload after an order succeeds.
     */
    private Handler mHandler = new Handler();
    private List<ADinfoBean> marqueeList = new ArrayList<>();
    private ShareDialog shareDialog = null;
    /**
     * Built lazily by getShareContent and then reused for every later share.
     */
    private ShareContent shareContent;

    /**
     * Reads the class id from the "id" extra. A VIEW intent replaces it with the telbeRexId query
     * parameter, which becomes null when the link has none. An empty id shows an error and closes
     * the screen.
     */
    @Override
    public void initWeight() {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if(bundle!=null) {
                classId = bundle.getString("id", "");
                hourId = bundle.getString("hourid","");
            }
            if ("android.intent.action.VIEW".equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (null != uri) {
                    classId = uri.getQueryParameter("telbeRexId");
                }
            }

        }
        if(TextUtils.isEmpty(classId)){
            showToast("参数错误");
            finishCurrentactivity();
        }
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setStatusBarMode(this,false);
        findViews();
        // Lets gotoVoteWeb receive the "share_success" event; onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        // No reference is kept here; mPresenter is only assigned in setPresenter, so presenter
        // calls made before that point find null.
        new VideoDetailPresenterImpl(this,this);
    }

    private void findViews() {
        mADShowingView =  findViewById(R.id.mADShowing);
        mViewBinding.mBaiduVideo.setMediaPlayerListenr(this,this);
        mViewBinding.mBaiduVideo.setClickCallBack(this);
        int activity_Orientation = getResources().getConfiguration().orientation;
        if (activity_Orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            Log.d(TAG, "findViews: Configuration 现在是横屏");
            isOrientation_landscape = true;
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mViewBinding.topView.setLayoutParams(params);
            // setScreenStates gets 0 together with the full-screen layout and 1 with the portrait
            // layout; onConfigurationChanged keeps the same pairing.
            mViewBinding.mBaiduVideo.setScreenStates(0);
        } else if (activity_Orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            Log.d(TAG, "findViews: Configuration 现在是竖屏");
            isOrientation_landscape = false;
            // The portrait box is screen width by width/16*9 in integer arithmetic: a width of
            // 1080 gives 1080/16 = 67, then 67*9 = 603 rather than 607.5.
            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(DisplayMetricsUtils.getScreenWidth(this), DisplayMetricsUtils.getScreenWidth(this) / 16 * 9);
            mViewBinding.topView.setLayoutParams(layoutParams1);
            mViewBinding.mBaiduVideo.setScreenStates(1);
        }
        //设置当前的高度比例
        mADShowingView.setMaxRatio(4);
        // The ad bar is asked for ads under the fixed key "motherCourse" and this series id, and
        // draws them into adCard.
        mADShowingView.getADRequset("motherCourse",classId,mViewBinding.adCard);//设置滚动
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // The player is paused, and below resumed, only once a video source has been set, so a
        // player that never loaded anything is left alone.
        if(!TextUtils.isEmpty(mViewBinding.mBaiduVideo.getmVideoSource())) {
            mViewBinding.mBaiduVideo.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if(!TextUtils.isEmpty(mViewBinding.mBaiduVideo.getmVideoSource())) {
            mViewBinding.mBaiduVideo.onResume();
        }
        // The pre-increment makes the first resume count 1 and skip the reload; from the second
        // resume on, such as coming back from the login or order screens this activity launches,
        // fresh details are fetched.
        if (++openTimes>1&&mPresenter!=null){
            mPresenter.loadVideoDetails(classId);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑eventbus
        EventBus.getDefault().unregister(this);
        mViewBinding.mBaiduVideo.onDestroy();
    }

    @Override
    public DetailTelbeRexBinding initViewBinding() {
        return DetailTelbeRexBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void setPresenter(VideoDetailPresenter presenter) {
        // The cast to the concrete class means any other VideoDetailPresenter type would throw
        // ClassCastException. The first details load starts here, only when classId is non-empty,
        // and the presenter is also stored in mPPresenter, a field this class does not declare.
        if(presenter!=null) {
            mPresenter = (VideoDetailPresenterImpl)presenter;
            if (!TextUtils.isEmpty(classId)) {
                mPresenter.loadVideoDetails(classId);
            }
            mPPresenter = mPresenter;
        }
    }

    @Override
    public void getVideoDetailsSuccess(SchoolClassInfoBean mClassInfo) {
        //这里获取了本系列视频
        if(mClassInfo!=null){
            // Only a change from not bought to bought refreshes the info tab at this point; all
            // other changes reach the tabs through initLiveView or initVideoView.
            if(this.mClassInfo!=null&&!this.mClassInfo.isBuy&&mClassInfo.isBuy){//由未报名变成了报名
                if(InfoFragment!=null){
                    InfoFragment.refreshFragment();
                }
            }
            this.mClassInfo = mClassInfo;
            // Type 1 selects the live layout with three or four tabs; any other value gets the
            // two-tab recorded layout.
            if(mClassInfo.type==1){
                initLiveView(mClassInfo);
            }else{
                initVideoView(mClassInfo);
            }
        }
    }

    /**
     *
     * 初始化播放器
     *
     */
    private void initVideoView(SchoolClassInfoBean mClassInfo){
        if(mClassInfo.logoFile!=null){
            mViewBinding.mBaiduVideo.setPlaceImageUrl(mClassInfo.logoFile.miniImageUrl);
        }
        if(mClassInfo.doctor!=null){
            String DocName = mClassInfo.doctor.doctorName;
            String HospitalName = mClassInfo.doctor.hospitalName;
            String doctorPosition =mClassInfo.doctor.doctorPosition;
            // The doctor line joins name, hospital and position with spaces; a null field would
            // print as the text "null".
            mViewBinding.mBaiduVideo.setDocName(DocName+" "+HospitalName+" "+doctorPosition);
        }
        if(mClassInfo.listSchoolHour!=null){
            mViewBinding.mBaiduVideo.setmVideoList(mClassInfo.listSchoolHour);
            if (mClassInfo.listSchoolHour.size() > 0) {//设置默认初始value
                // Every load resets the selection to the first hour, replacing whatever was picked
                // before; the hourid argument below is taken from it.
                selectClassHour = mClassInfo.listSchoolHour.get(0);
            }
        }


        // Tabs are built once and later loads only pass the new bought flag to the comment tab. If
        // the comment fragment is missing, as after a build by initLiveView, the whole tab set is
        // rebuilt.
        if(fragments!=null &&mCommentFragment!=null){
            mCommentFragment.setBuy(mClassInfo.isBuy);
        }else {
            List<String> titles = new ArrayList<>();
            titles.add("课程信息");
            titles.add("用户点评");
            fragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            Bundle bundle1 = new Bundle();
            // bundle gives the info tab the series id and selected hour id; bundle1 gives the
            // comment tab the series id and the bought and comments flags.
            bundle.putString("id",classId);
            if(selectClassHour!=null) {
                bundle.putString("hourid",selectClassHour.id);
            }
            bundle1.putString("id",classId);
            bundle1.putBoolean("isBuy",mClassInfo.isBuy);
            bundle1.putBoolean("isComment",mClassInfo.comments);
            InfoFragment = ClassInfoFragment.newInstance(bundle);
            mCommentFragment = CommentsFragment.newInstance(bundle1);
            // The info tab gets the same qqShareListener as this activity, so shares it starts are
            // reported the same way.
            InfoFragment.setIUiListener(qqShareListener);

            fragments.add(InfoFragment);
            fragments.add(mCommentFragment);
            PagerAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments,titles);
            mViewBinding.viewPager.setAdapter(PagerAdapter);
            // The adapter received titles and fragments in matching order, and the tab strip is
            // tied to the pager after the adapter is set.
            mViewBinding.mTable.setupWithViewPager(mViewBinding.viewPager);
            mViewBinding.viewPager.setCurrentItem(0);
        }
    }

    /**
     *
     * 初始化直播标签
     *
     */
    private void initLiveView(SchoolClassInfoBean mClassInfo){
        if(mClassInfo.logoFile!=null){
            mViewBinding.mBaiduVideo.setPlaceImageUrl(mClassInfo.logoFile.miniImageUrl);
        }
        // State "4" shows the two start-time fields, separated by a space, instead of the doctor
        // line.
        if(TextUtils.equals(mClassInfo.state,"4")){//未开始直播状态
            String startTime = mClassInfo.liveStartDate;
            String endTime = mClassInfo.startTime;
            mViewBinding.mBaiduVideo.setDocName("直播时间："+startTime+" "+endTime);
        }else{
            if(mClassInfo.doctor!=null){
                String DocName = mClassInfo.doctor.doctorName;
                String HospitalName = mClassInfo.doctor.hospitalName;
                String doctorPosition =mClassInfo.doctor.doctorPosition;
                mViewBinding.mBaiduVideo.setDocName(DocName+" "+HospitalName+" "+doctorPosition);
            }
        }
        if(mClassInfo.listSchoolHour!=null){
            mViewBinding.mBaiduVideo.setmVideoList(mClassInfo.listSchoolHour);
        }
        // Once tabs exist, a reload only pushes the bought flag to the chat tab and the bought and
        // finished flags to the questions tab, and replaces the questions tab's arguments with the
        // same keys used when it was built; state "3" is what counts as finished.
        if(fragments!=null) {
            Log.d(TAG, "initLiveView: fragments != null");

            //直播信息
            if(lcFragment!=null&&!AppConfig.hideVideoChat){
                lcFragment.RefreshData(mClassInfo.isBuy);
            }
            //问答
            if (mQuestionsFragment !=null){
                Log.d(TAG, "initLiveView: mQuestionsFragment setBuy = "+mClassInfo.isBuy+ " setFinish = "+TextUtils.equals(mClassInfo.state, "3"));
                mQuestionsFragment.setBuy(mClassInfo.isBuy);
                mQuestionsFragment.setFinish(TextUtils.equals(mClassInfo.state, "3"));
                Bundle bundle2 = new Bundle();
                bundle2.putString("LIVE_ID", classId);
                bundle2.putBoolean("showBack",false);
                bundle2.putBoolean("ismom",true);
                bundle2.putBoolean("isbuy",mClassInfo.isBuy);
                bundle2.putBoolean("isfinish",TextUtils.equals(mClassInfo.state, "3"));
                mQuestionsFragment.setArguments(bundle2);
            }else{
                Log.d(TAG, "initLiveView: mQuestionsFragment == null");
            }
        }else{
            Log.d(TAG, "initLiveView: fragments == null");
            List<String> titles = new ArrayList<>();
            titles.add("课程信息");
            // titles and fragments are extended under the same hideVideoChat tests so each title
            // stays at its fragment's position; with chat hidden there are three tabs, otherwise
            // four.
            if(!AppConfig.hideVideoChat) {
                titles.add("在线互动");
            }
            titles.add("专家回复");
            titles.add("用户提问");
            fragments = new ArrayList<>();
            Bundle bundle = new Bundle();
            Bundle bundle1 = new Bundle();
            Bundle bundle2 = new Bundle();
            bundle.putString("id",classId);
            if(selectClassHour!=null) {
                bundle.putString("hourid",selectClassHour.id);
            }
            //DoctorInfo 模块
            bundle1.putString("LIVE_ID", classId);
            if(mClassInfo.doctor!=null){
                bundle1.putString("docName",mClassInfo.doctor.doctorName);
                bundle1.putString("docTech",mClassInfo.doctor.doctorPosition);
            }
            bundle2.putString("LIVE_ID", classId);
            bundle2.putBoolean("showBack",false);
            bundle2.putBoolean("ismom",true);
            bundle2.putBoolean("isbuy",mClassInfo.isBuy);
            // At build time isfinish is written only when the state is "3", whereas the refresh
            // path above always writes it as true or false.
            if(TextUtils.equals(mClassInfo.state, "3")){
                bundle2.putBoolean("isfinish",true);
            }
            InfoFragment = ClassInfoFragment.newInstance(bundle);
            InfoFragment.setIUiListener(qqShareListener);

            if(!AppConfig.hideVideoChat) {
                // The chat tab is created from the room id and bought flag alone and is not given
                // classId.
                lcFragment = VideoChatFragment.Companion.newInstance(mClassInfo.roomId, mClassInfo.isBuy);
            }
            mQuestionsFragment = QuestionsFragment.newInstance(bundle2);
            fragments.add(InfoFragment);
            if(!AppConfig.hideVideoChat) {
                fragments.add(lcFragment);
            }
            // The expert-reply tab is not kept in a field, so later reloads never update it.
            fragments.add(ExpertResponseFragment.newIncetance(bundle1));
            fragments.add(mQuestionsFragment);

            PagerAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments,titles);
            mViewBinding.viewPager.setAdapter(PagerAdapter);

            mViewBinding.mTable.setupWithViewPager(mViewBinding.viewPager);
            mViewBinding.viewPager.setCurrentItem(0);
        }


    }

    @Override
    public void getVideoDetailsFailed(String message) {
        // Any failed load, including the reloads after orders and shares, shows the message and
        // closes the screen.
        showToast(message);
        finishCurrentactivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //腾讯qq分享回调
        if (requestCode == 10103 || requestCode == 10104) {
            Log.d("dev", "telberex onActivityResult: qq share back");
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
        if(this.mQuestionsFragment!=null){
            mQuestionsFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(this.InfoFragment!=null){
            InfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //屏幕方向变化时调整播放器布局
        Log.d("dev", "onConfigurationChanged: ");
        // Repeats the sizing done in findViews, except that the portrait width here is
        // MATCH_PARENT and setExpenOutSide is called before resizing.
        int rotation = newConfig.orientation;
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isOrientation_landscape = true;
            Rect frm = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frm);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mViewBinding.topView.setLayoutParams(params);
            mViewBinding.mBaiduVideo.setScreenStates(0);
        } else if (rotation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            isOrientation_landscape = false;
            mViewBinding.mBaiduVideo.setExpenOutSide();
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayMetricsUtils.getScreenWidth(this) / 16 * 9);
            mViewBinding.topView.setLayoutParams(params);
            mViewBinding.mBaiduVideo.setScreenStates(1);
        }
    }

    @Override
    public void onShrik() {//点击了收缩键被调用
        if (mViewBinding.mBaiduVideo!=null){
            // Requests portrait and sets the width by width/16*9 box at once, without waiting for
            // onConfigurationChanged, which sets the box again when the rotation arrives.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DisplayMetricsUtils.getScreenWidth(this), DisplayMetricsUtils.getScreenWidth(this) / 16 * 9);
            mViewBinding.topView.setLayoutParams(params);

        }
    }

    @Override
    public void onExpend() {//点击了全屏键被调用
        if (mViewBinding.mBaiduVideo!=null){
            // Requests landscape and pre-sizes the box by swapping the two screen readings, height
            // as width and width as height, taken before the rotation happens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(DisplayMetricsUtils.getScreenHeight(this), DisplayMetricsUtils.getScreenWidth(this));
            mViewBinding.topView.setLayoutParams(params);

        }
    }

    @Override
    public void onError(String msg) {
        Log.d(TAG, "onError: " + msg);
        showToast(msg);
    }

    @Override
    public void updateProgress(int pos) {//更新进度

    }

    @Override
    public void OnCompleted() {//当前视频播放完毕
        // Nothing else happens when a video ends; the next hour is not started automatically.
        if (isOrientation_landscape) {//全屏状态需要先竖屏

            onShrik();

        }
    }

    @Override
    public void StopProgressCallBack(int position) {//退出播放器时所在的进度

    }

    @Override
    public void creatOrderSuccess(OrderSaveBean orderResult) {//更新界面

        LogUtil.print(TAG,"creatOrderSuccess");
        // Reports the play with the token, series id, 1 for a non-VIP or 0 for a VIP member, title
        // and doctor name, or an empty name without a doctor; it reads mClassInfo, which an
        // earlier load sets.
        mPresenter.reportVideoPlay(CommonUtil.getToken(),mClassInfo.id, !CommonUtil.isVipMember() ? 1 : 0,mClassInfo.title,mClassInfo.doctor!=null?mClassInfo.doctor.doctorName:"");
        // The reload and the info-tab refresh run 1000 ms later on the main thread through
        // mHandler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reFreshDate();
                if(InfoFragment!=null){
                    InfoFragment.refreshFragment();
                }
            }
        },1000);


    }

    @Override
    public void creatrderFailed(String message) {
        // This exact server message is taken to mean the series is already bought, so details are
        // reloaded instead of showing it; any other message becomes a toast.
        if (TextUtils.equals("请不要重复购买",message)){//请不要重复购买
            reFreshDate();
            if(InfoFragment!=null){
                InfoFragment.refreshFragment();
            }
        }else {
            showToast(message);
        }
    }

    @Override
    public void creatOrderReCreate(OrderSaveBean orderResult) {
        reFreshDate();
    }

    @Override
    public void nextVideo() {
        // The gate runs at series level with null, so the sign-up, share or pay prompts can appear
        // before any hour is picked.
        if(mClassInfo==null){
            return;
        }
        if(checkIsStart(null)) {
            // At least two hours are needed; with one or none a toast is shown instead.
            if (mClassInfo != null && mClassInfo.listSchoolHour != null && mClassInfo.listSchoolHour.size() > 1) {
                int loadIndex = 0;//如果没有当前选择的那就加载第一个
                if (selectClassHour != null) {//判断是不是最后一个了
                    // Finds the current hour by id and takes the next one, wrapping to index 0
                    // after the last. With three hours, current index 2 gives loadIndex 0 and
                    // index 0 gives 1; an id not found leaves loadIndex at 0.
                    for (int i = 0; i < mClassInfo.listSchoolHour.size(); i++) {
                        if (TextUtils.equals(selectClassHour.id, mClassInfo.listSchoolHour.get(i).id)) { //找到了当前正在播放的视频资源
                            if (i == mClassInfo.listSchoolHour.size() - 1) {//如果是最后一个
                                loadIndex = 0;//加载第一个
                            } else {
                                loadIndex = i + 1;
                            }
                            break;
                        }
                    }
                    selectClassHour = mClassInfo.listSchoolHour.get(loadIndex);
                } else {//当前没有已选择
                    selectClassHour = mClassInfo.listSchoolHour.get(loadIndex);
                }
                if (null != selectClassHour) {
                    String url = selectClassHour.videoUrl;
                    int openStyle = 2;//type = 2
                    // Live source preference is rtmpPlayUrl, then m3u8PlayUrl, with style 1. Only
                    // when both are empty does it fall back to videoUrl, and the style stays 2.
                    if (mClassInfo.type == 1) {//当前模式是直播
                        String rtmpUrl = this.selectClassHour.rtmpPlayUrl;
                        String m3u8Url = this.selectClassHour.m3u8PlayUrl;
                        if (TextUtils.isEmpty(rtmpUrl)) {
                            url = m3u8Url;
                        } else {
                            url = rtmpUrl;
                        }
                        if (TextUtils.isEmpty(url)) {
                            url = this.selectClassHour.videoUrl;
                            openStyle = 2;
                        } else {
                            openStyle = 1;
                        }
                    }
                    mViewBinding.mBaiduVideo.setStyle(openStyle);
                    //直播支持多路径加载
                    mViewBinding.mBaiduVideo.openNewVideo(url, selectClassHour.token);
                }

                if (InfoFragment != null) {
                    if (selectClassHour != null) {
                        InfoFragment.setSelectHour(selectClassHour.id);
                    }
                }
            } else {
                showToast("没有下一个视频了");
            }
        }
    }

    @Subscriber(tag = "share_success")
    public void gotoVoteWeb(String message) {
        Log.d(TAG, "gotoVoteWeb: --------------");
        // The share report is made inside runOnUiThread, using the same token, series id and
        // module as qqShareListener.onComplete.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(shareDialog!=null){
                    shareDialog.dismissAllowingStateLoss();
                }
                LogUtil.d(TAG,"onComplete");
                LogUtil.d("share()","onComplete");
                RequestParams param = new RequestParams();
                param.put("token",CommonUtil.getToken());
                param.put("recordId",mClassInfo.id);
                param.put("module","5");
                mPresenter.shareVideo(param);
            }
        });

    }


    /**
     * Shared by the info tabs, the share dialog and onActivityResult. Every outcome dismisses
     * shareDialog when one exists, and only onComplete sends the share report to the presenter.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            if(shareDialog!=null){
                shareDialog.dismissAllowingStateLoss();
            }
            LogUtil.d(TAG,"onCancel");
        }

        @Override
        public void onComplete(Object response) {
            if(shareDialog!=null){
                shareDialog.dismissAllowingStateLoss();
            }
            LogUtil.d(TAG,"onComplete");
            Log.e("share()","onComplete");
            RequestParams param = new RequestParams();
            param.put("token",CommonUtil.getToken());
            param.put("recordId",mClassInfo.id);
            param.put("module","5");
            mPresenter.shareVideo(param);
        }

        @Override
        public void onError(UiError e) {
            LogUtil.d(TAG,"onCancel");
            if(shareDialog!=null){
                shareDialog.dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public void ShareSuccess(String message) {
        // Reloads details and refreshes the info tab once a share is recorded, the same follow-up
        // used for the duplicate-purchase message.
        reFreshDate();
        if (InfoFragment!=null){
            InfoFragment.refreshFragment();
        }
    }

    @Override
    public void ShareFailed(String message) {
        showToast(message);
    }

    @Override
    public void LoadMore() {

    }

    @Override
    public void cancelCollectVideoSuccess() {

    }

    @Override
    public void cancelCollectVideoFailed(String message) {

    }

    @Override
    public void collectVideoSuccess() {

    }

    @Override
    public void collectVideoFailed(String message) {

    }

    //重新刷新数据
    @Override
    public void reFreshDate(){
        // Does nothing before setPresenter has run.
        if(mPresenter!=null) {
            mPresenter.loadVideoDetails(classId);
        }
    }

    /**
     * Plays the given hour without the checkIsStart gate and without setStyle, so the player keeps
     * whatever style it last had. For a live series the source is rtmpPlayUrl, then m3u8PlayUrl,
     * then videoUrl; a null hour is ignored.
     */
    @Override
    public void selectVideos(SchoolHourBean hour) {
        if(hour==null){
            return;
        }
        selectClassHour = hour;
        String url =  selectClassHour.videoUrl;
        if(mClassInfo.type == 1){//当前模式是直播
            String rtmpUrl = selectClassHour.rtmpPlayUrl;//优先使用RTMP
            String m3u8PlayUrl = selectClassHour.m3u8PlayUrl;
            if(TextUtils.isEmpty(rtmpUrl)){//其次使用m3u8PlayUrl 最后使用videoUrl
                url =  m3u8PlayUrl;
            }else{
                url =  rtmpUrl;
            }
            if(TextUtils.isEmpty(url)){
                url = selectClassHour.videoUrl;
            }
        }
        mViewBinding.mBaiduVideo.openNewVideo(url,selectClassHour.token);
        if(InfoFragment!=null){
            InfoFragment.setSelectHour(hour.id);
        }
    }


    /**
     * Order of checks: no details does nothing, no token opens the login screen, no hour list
     * shows a toast. An unbought series with an empty player then tries the first hour marked
     * setBuy, and only if none opened does the checkIsStart gate decide, defaulting to the first
     * hour.
     */
    @Override
    public void StartClickCallBack() {
        if(mClassInfo==null){
            return;
        }
        if (TextUtils.isEmpty(CommonUtil.getToken())){
            launchActivity(LoginActivity.class);
            return;
        }
        if (mClassInfo.listSchoolHour==null) {
            showToast("未找到视频");
            return;
        }
        boolean isOpen = false;
        // In an unbought series, hours bought one by one play straight away without the gate; the
        // loop stops at the first hour with setBuy.
        if(!mClassInfo.isBuy&&TextUtils.isEmpty( mViewBinding.mBaiduVideo.getmVideoSource())){
            selectClassHour = null;
            for(SchoolHourBean hour:mClassInfo.listSchoolHour){
                if(hour.setBuy){
                    String url = hour.videoUrl;
                    int openStyle = 2;//type = 2
                    if(hour.type == 1){
                        //直播
                        if(TextUtils.equals("3",hour.state)&&!TextUtils.isEmpty(hour.videoUrl)){
                            openStyle = 2;
                            if(selectClassHour==null) {
                                selectClassHour = hour;
                            }
                            url = selectClassHour.videoUrl;
                        }else {
                            selectClassHour = hour;
                            openStyle = 1;
                            String rtmpUrl = selectClassHour.rtmpPlayUrl;
                            String m3u8Url = selectClassHour.m3u8PlayUrl;
                            if(TextUtils.isEmpty(rtmpUrl)){
                                url =  m3u8Url;
                            }else{
                                url =  rtmpUrl;
                            }
                        }
                    }else {//普通视频
                        selectClassHour = hour;
                    }
                    // An empty source ends the whole tap with a toast; later bought hours are not
                    // tried.
                    if(TextUtils.isEmpty(url)){
                        showToast("视频暂未上传， 请稍候");
                        return;
                    }
                    mViewBinding.mBaiduVideo.setUrl(openStyle,url,selectClassHour.token,"");
                    if(InfoFragment!=null){
                        InfoFragment.setSelectHour(selectClassHour.id);
                    }
                    isOpen = true;
                    break;
                }
            }
        }
        // Reached when the series is bought, the player already has a source, or no hour carries
        // setBuy.
        if(!isOpen) {//如果还未开始播放
            if (checkIsStart(null)){
                /*判断视频列表是否为空*/
                if (mClassInfo.listSchoolHour==null||mClassInfo.listSchoolHour.size()==0) {
                    showToast("未找到视频");
                }else {
                    // An earlier selection, such as the first hour set by initVideoView or one
                    // chosen by nextVideo, is kept; otherwise the first hour is used.
                    if (selectClassHour==null){
                        selectClassHour = mClassInfo.listSchoolHour.get(0);
                    }
                    // A network type other than 1 asks for confirmation before loading; the source
                    // chosen inside the dialog follows the same rules as the branch without the
                    // dialog.
                    if (CommonUtil.getNetType(this)!=1) {//不是wifi
                        WIFIDialog = new CoursePayDialog(this, R.style.MyDialog2, "", "", new CoursePayDialog.CoursePayCallback() {
                            @Override
                            public void onConfirm() {
                                WIFIDialog.dismiss();
                                String url =  selectClassHour.videoUrl;
                                int openStyle = 2;//type = 2
                                if(selectClassHour.type == 1){
                                    //直播
                                    if(TextUtils.equals("3",selectClassHour.state)){
                                        openStyle = 2;
                                        url = selectClassHour.videoUrl;
                                    }else {
                                        openStyle = 1;
                                        String rtmpUrl = selectClassHour.rtmpPlayUrl;
                                        String m3u8Url = selectClassHour.m3u8PlayUrl;
                                        if(TextUtils.isEmpty(rtmpUrl)){
                                            url =  m3u8Url;
                                        }else{
                                            url =  rtmpUrl;
                                        }
                                    }
                                }
                                if(TextUtils.isEmpty(url)){
                                    showToast("视频暂未上传， 请稍候");
                                    return;
                                }
                                mViewBinding.mBaiduVideo.setUrl(openStyle,url,selectClassHour.token,"");
                                if(InfoFragment!=null){
                                    InfoFragment.setSelectHour(selectClassHour.id);
                                }
                            }
                            @Override
                            public void cancel() {
                                WIFIDialog.dismiss();
                            }
                        });
                        // The dialog is sized before show() to 4/5 of the window width and 3/5 of
                        // its height in integer arithmetic: 1080 by 1920 gives 864 by 1152.
                        WIFIDialog.getWindow().setLayout(CommonUtil.getWindowWidth(this) * 4 / 5, CommonUtil.getWindowHeigh(this) * 3 / 5);
                        WIFIDialog.show();
                        WIFIDialog.setIndexText("温馨提示");
                        WIFIDialog.setContentText("您当前为非wifi网络，可能产生流量费用，是否继续");
                        WIFIDialog.setButtonTexts("取消", "继续");
                    } else {

                        String url = selectClassHour.videoUrl;
                        int openStyle = 2;//type = 2
                        if(selectClassHour.type == 1){
                            //直播
                            if(TextUtils.equals("3",selectClassHour.state)){
                                openStyle = 2;
                                url = selectClassHour.videoUrl;
                            }else {
                                openStyle = 1;
                                String rtmpUrl = selectClassHour.rtmpPlayUrl;
                                String m3u8Url = selectClassHour.m3u8PlayUrl;
                                if(TextUtils.isEmpty(rtmpUrl)){
                                    url =  m3u8Url;
                                }else{
                                    url =  rtmpUrl;
                                }
                            }
                        }
                        if(TextUtils.isEmpty(url)){
                            showToast("视频暂未上传， 请稍候");
                            return;
                        }
                        mViewBinding.mBaiduVideo.setUrl(openStyle,url,selectClassHour.token,"");
                        if(InfoFragment!=null){
                            InfoFragment.setSelectHour(selectClassHour.id);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void PlayerAdClickCallBack() {

    }

    @Override
    public void ChildSelectClassHour(SchoolHourBean selectHour) {
        if(mClassInfo==null){
            return;
        }
        // The gate runs before the null test, so a null hour still goes through the series-level
        // checks and their prompts and then does nothing.
        if (checkIsStart(selectHour)&&selectHour!=null) {
            selectClassHour = selectHour;
            String url = selectHour.videoUrl;
            int openStyle = 2;//type = 2
            if (selectHour.type == 1) {
                //直播
                if (TextUtils.equals("3", selectHour.state)) {
                    openStyle = 2;
                    url = selectClassHour.videoUrl;
                    if (TextUtils.isEmpty(url)) {
                        showToast("视频暂未上传， 请稍候");
                        return;
                    }
                } else {
                    openStyle = 1;
                    String rtmpUrl = selectClassHour.rtmpPlayUrl;
                    String m3u8Url = selectClassHour.m3u8PlayUrl;
                    if (TextUtils.isEmpty(rtmpUrl)) {
                        url = m3u8Url;
                    } else {
                        url = rtmpUrl;
                    }
                    if (TextUtils.isEmpty(url)) {
                        url = selectClassHour.videoUrl;
                    }
                }
            } else {//普通视频
                url = selectClassHour.videoUrl;
                if (TextUtils.isEmpty(url)) {
                    showToast("视频暂未上传， 请稍候");
                    return;
                }
            }
            mViewBinding.mBaiduVideo.setStyle(openStyle);
            //直播支持多路径加载
            mViewBinding.mBaiduVideo.openNewVideo(url, selectClassHour.token);
        }
    }

    /**
     * Builds the order's ext JSON from the title, the doctor's hospital, position and name (empty
     * strings without a doctor), the live start date, the logo and the hours still to buy. An hour
     * is listed when setBuy is false, unless it is a live hour in state "3" with noHave false; a
     * missing or empty hour list yields one entry with empty title and id.
     */
    private String getClassExt(SchoolClassInfoBean mClassInfo){
        List<TelbeRexExtList> noBuyClass = new ArrayList<>();
        if(mClassInfo.listSchoolHour!=null&&mClassInfo.listSchoolHour.size()>0) {
            for (SchoolHourBean bean : mClassInfo.listSchoolHour) {
                if (!bean.setBuy) {
                    if (bean.type==1&&TextUtils.equals("3",bean.state)&&!bean.noHave) {//视频回放

                    }else{
                        TelbeRexExtList item = new TelbeRexExtList(bean.title, bean.id);
                        noBuyClass.add(item);
                    }
                }
            }
        }else{
            TelbeRexExtList item = new TelbeRexExtList("", "");
            noBuyClass.add(item);
        }

        TelbeRexExt telbeRexExt = null;
        if(mClassInfo.doctor!=null){
            telbeRexExt = new TelbeRexExt(mClassInfo.title,mClassInfo.doctor.hospitalName,mClassInfo.doctor.doctorPosition,mClassInfo.doctor.doctorName,mClassInfo.liveStartDate,mClassInfo.logoFile,noBuyClass);
        }else {
            telbeRexExt = new TelbeRexExt(mClassInfo.title,"","","",mClassInfo.liveStartDate,mClassInfo.logoFile,noBuyClass);
        }
        // Serialised with the application's shared Gson instance.
        return MinoVioApplication.getInstance().getGson().toJson(telbeRexExt);
    }

    /**
     * Opens the order screen for the unbought hours. The total skips bought hours and available
     * live replays, then rounds half up to two places: prices "9.9" and "0.105" sum to 10.005,
     * which becomes 10.01 and is sent as "10.01" for both amount and price with quantity 1.
     * Callers reach it only after checkIsStart has ruled out null prices; a price string
     * BigDecimal cannot parse throws NumberFormatException.
     */
    private void goCreatOrderDetail(SchoolClassInfoBean mClassInfo) {
        if (TextUtils.isEmpty(CommonUtil.getToken())){
            launchActivity(LoginActivity.class);
            return;
        }
        //计算未报名的课程总价
        BigDecimal bd2 = new BigDecimal("0");
        for (SchoolHourBean bean : mClassInfo.listSchoolHour) {
            if (!bean.setBuy) {
                if (bean.type==1&&TextUtils.equals("3",bean.state)&&!bean.noHave) {//视频回放

                } else {
                    bd2 = bd2.add(new BigDecimal(bean.price));
                }
            }
        }

        BigDecimal big3 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
        double dd = big3.doubleValue();

        Bundle bundle = new Bundle();
        bundle.putString("style", "createOrder");
        bundle.putString("name", mClassInfo.title);
        bundle.putString("moudle","623");
        bundle.putString("recordId", mClassInfo.id);
        bundle.putString("recordName",TextUtils.isEmpty(mClassInfo.title)?"妈妈课堂":mClassInfo.title);
        bundle.putString("ext",getClassExt(mClassInfo));
        bundle.putInt("StatusBarColor",-2);
        bundle.putString("amount", String.valueOf(dd));
        bundle.putString("price", String.valueOf(dd));
        bundle.putInt("quantity",1);
        if(mClassInfo.doctor!=null){
            bundle.putString("doctorName",mClassInfo.doctor.doctorName);
        }
        launchActivity(SimpleActivity.class, bundle);

    }

    /**
     * describe: 获取分享内容
     */
    private ShareContent getShareContent() {
        // Built on the first call and then cached; before mClassInfo is loaded it returns null.
        // The link is ApiUrls.MOM_SCHOOL_SHARE with the series id, reused as title, page and site
        // URL, and the image is the logo's miniImageUrl prefixed with ApiUrls.IMAGE_HOST when
        // present. Later reloads do not rebuild it.
        if (mClassInfo != null&&shareContent==null) {//初始化分享内容
            shareContent = new ShareContent();
            String shareUrl = HttpUtil.buildUrl(ApiUrls.MOM_SCHOOL_SHARE, new RequestParams().put("id", classId));
            shareContent.shareTitle = "暖芽【妈妈课堂】";
            shareContent.titleUrl = shareUrl;
            shareContent.url = shareUrl;
            shareContent.text = mClassInfo.title;
            shareContent.site = "暖芽";
            shareContent.siteUrl = shareUrl;
            if(mClassInfo.logoFile!=null&&!TextUtils.isEmpty(mClassInfo.logoFile.miniImageUrl)) {
                String headUrl = mClassInfo.logoFile.miniImageUrl;
                shareContent.setImageUrl(ApiUrls.IMAGE_HOST + headUrl);
            }
        }
        return shareContent;
    }
    /*分享后报名*/
    private void shareToJoin() {
        // A token is required. Picking the dialog option that reports type 1 sends the share
        // report at once; the other targets are left to qqShareListener, which is attached to the
        // dialog below.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            showToast("请先登录");
            return;
        }
        shareDialog  = ShareDialog.newInstance(TelberexDetailActivity.this, "取消",getShareContent(),new StringIntListener(){

            @Override
            public void onTextSelected(String text, int type) {
                if (type == 1) {
                    RequestParams param = new RequestParams();
                    param.put("token",CommonUtil.getToken());
                    param.put("recordId",mClassInfo.id);
                    param.put("module","5");
                    mPresenter.shareVideo(param);
                }
            }
        });
        shareDialog.setUiListener(qqShareListener);
        shareDialog.showDialog();
    }

    /*点击创建订单*/
    private void JoinClass(SchoolClassInfoBean mClassInfo) {
        // Submits a one-item order for the whole series, using mClassInfo.totalPrice as both
        // amount and item price; the checkIsStart prompts call it when sign-up is free or the
        // total is zero. The item recordId is left out when the id is empty, and the item name
        // defaults to the fixed course name.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(LoginActivity.class);
            return;
        }
        if(mPresenter!=null){
            RequestParams param = new RequestParams();
            param.put("module","623");
            param.putValue("amount",mClassInfo.totalPrice);
            param.put("currency","RMB");
            param.putValue("orderItems[0].price",mClassInfo.totalPrice);
            param.putValue("orderItems[0].quantity",1);
            if(!TextUtils.isEmpty(mClassInfo.id)) {
                param.put("orderItems[0].recordId", mClassInfo.id);
            }
            param.put("orderItems[0].recordName",TextUtils.isEmpty(mClassInfo.title)?"妈妈课堂":mClassInfo.title);
            param.put("orderItems[0].ext",getClassExt(mClassInfo));
            param.put("token",CommonUtil.getToken());
            mPresenter.submitOrder(param);
        }
    }

    /*判断当前直播是否结束*/
    private boolean isLiveComplete(SchoolHourBean Select){
        // Returns true only for an unbought series of type 1 whose chosen hour is in state "3"
        // with noHave false. With no hour given, the first hour is used only when every hour has a
        // type other than 0, state "3" and noHave false. Example: three such live hours give true,
        // so checkIsStart shows the ended notice; one hour of type 0 leaves Select null and gives
        // false.
        if(mClassInfo!=null&&!mClassInfo.isBuy) {
            //判断直播是否结束
            if (Select == null) {//如果不是点击的某个课时
                boolean isComplete = true;
                for (SchoolHourBean bean : mClassInfo.listSchoolHour) {
                    if (bean.type == 0 || !TextUtils.equals("3", bean.state)) {//已经加入了点播或者未完成的视频 未完成
                        isComplete = false;
                    } else {//视频回放
                        if (bean.noHave) {
                            isComplete = false;
                        }
                    }
                }
                if (isComplete) {
                    Select = mClassInfo.listSchoolHour.get(0);
                }
            }
            if (Select != null && mClassInfo.type == 1 && TextUtils.equals("3", Select.state)) {//直播回放
                //直播已结束，不可报名。如需观看，请等待视频上传。
                return !Select.noHave;
            }
        }
        return false;
    }

    /*判断是否满足要求*/
    private boolean checkIsStart(SchoolHourBean Select){//判断直播是否结束
        //判断直播是否结束
        if (isLiveComplete(Select)){
            // checkIsStart returns true only when the given hour is bought or, with no hour given,
            // the series is bought; every other path shows a toast or dialog and returns false. An
            // unbought live series whose replay is available is refused first with this notice.
            DialogHelper.showOptionalTitleDialog(this, true,"温馨提示","直播已结束，不可报名。如需观看，请等待视频上传。",
                    "确定", null);
            return false;
        }else if(Select!=null){//判断当前时间是否为直播，如果是直播，播放时需要提示还未进行
                // State "1" on a live hour is treated as not yet started and refused with a toast.
                if (Select.type == 1&&TextUtils.equals(Select.state, "1")){//直播还未开始
                    showToast("直播还没有开始哦， 请稍候");
                    return false;
                }
                if(Select.setBuy){
                    return true;
                }
                //判断报名所有的课程或者 直播回放是否免费
                BigDecimal bd2 = new BigDecimal("0");
                boolean have_null = false;
                int count = 0;
                // Only unbought hours that are not available live replays are priced; count tracks
                // the priced hours and have_null records any null price. Example: A bought, B
                // unbought at "19.90", and C an unbought live hour in state "3" with noHave false
                // give count 1 and total 19.90, shown in the pay prompt as 19.9.
                for (SchoolHourBean bean:mClassInfo.listSchoolHour){//计算未报名的课程总价
                    if(!bean.setBuy){
                        if(bean.type==1&&TextUtils.equals("3",bean.state)&&!bean.noHave){//视频回放
                        }else {
                            if(bean.price==null){
                                have_null = true;
                            }else {
                                bd2 = bd2.add(new BigDecimal(bean.price));
                                count++;
                            }
                        }
                    }
                }
                // count is zero when every unbought hour is an available replay or has a null
                // price.
                if(count==0){
                    showToast("暂无可报名的课程");
                    return false;
                }
                // Prompt order: share-to-join for a live series with shareBuy 1, then free sign-up
                // when isShowJoin holds, then a prompt chosen by the total. Each dialog acts only
                // when its callback reports 2.
                if (mClassInfo.type == 1 && mClassInfo.shareBuy == 1) {//当前直播需要分享才可以免费报名
                    DialogHelper.showFourTextDialog(this, "温馨提示", "您还没有报名，分享后才能观看视频", "取消", "分享", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int complete) {
                            if (complete == 2) {
                                shareToJoin();
                            }
                        }
                    }).show();
                }else if(isShowJoin(mClassInfo)){//判断是否为免费课
                    DialogHelper.showFourTextDialog(this, "温馨提示", "您还没有报名，报名后才能观看视频", "取消", "报名", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int complete) {
                            if (complete == 2) {
                                JoinClass(mClassInfo);
                            }
                        }
                    }).show();
                }else {
                    BigDecimal big3 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
                    double dd = big3.doubleValue();
                    // In this branch a zero total offers sign-up before the null-price check, so
                    // null prices next to zero-priced hours still lead to JoinClass; the series
                    // branch below checks have_null first.
                    if(dd==0d){
                        DialogHelper.showFourTextDialog(this, "温馨提示", "您还没有报名，报名后才能观看视频", "取消", "报名", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int complete) {
                                if (complete == 2) {
                                    JoinClass(mClassInfo);
                                }
                            }
                        }).show();
                    }else {
                        String Message;
                        // A null price with a non-zero total shows a toast and closes the screen.
                        if(have_null){
                            showToast("参数错误");
                            finishCurrentactivity();
                            return false;
                        }else{
                            Message = "观看此课程下的视频，您需要支付"+String.valueOf(dd)+"元";
                        }
                        DialogHelper.showFourTextDialog(this, "温馨提示", Message, "取消", "去支付", new CommonCompleteListener() {
                            @Override
                            public void onCommonComplete(int complete) {
                                if (complete == 2) {
                                    goCreatOrderDetail(mClassInfo);
                                }
                            }
                        }).show();
                    }
                }
                return false;
            }
           else {
            //判断本视频系列是否报名
            List<SchoolHourBean> events = mClassInfo.listSchoolHour;
            // A single-hour series in state "4" is refused as not started, before the bought
            // check.
            if (events != null && events.size() == 1&&TextUtils.equals(mClassInfo.state, "4")) {
                //准备中的网课
                showToast("直播还没有开始哦， 请稍候");
                return false;
            } else if(mClassInfo.isBuy){
                return true;
            }
            //判断报名所有的课程或者 直播回放是否免费
            BigDecimal bd2 = new BigDecimal("0");
            boolean have_null = false;
            int count = 0;
            for (SchoolHourBean bean:mClassInfo.listSchoolHour){//计算未报名的课程总价
                if(!bean.setBuy){
                    if(bean.type==1&&TextUtils.equals("3",bean.state)&&!bean.noHave){//视频回放
                    }else {
                        if(bean.price==null){
                            have_null = true;
                        }else {
                            bd2 = bd2.add(new BigDecimal(bean.price));
                            count++;
                        }
                    }
                }
            }
            if(count==0){
                showToast("暂无可报名的课程");
                return false;
            }
            if (mClassInfo.type == 1 && mClassInfo.shareBuy == 1) {//当前直播需要分享才可以免费报名
                DialogHelper.showFourTextDialog(this, "温馨提示", "您还没有报名，分享后才能观看视频", "取消", "分享", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int complete) {
                        if (complete == 2) {
                            shareToJoin();
                        }
                    }
                }).show();
            }else if(isShowJoin(mClassInfo)){//判断是否为免费课
                DialogHelper.showFourTextDialog(this, "温馨提示", "您还没有报名，报名后才能观看视频", "取消", "报名", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int complete) {
                        if (complete == 2) {
                            JoinClass(mClassInfo);
                        }
                    }
                }).show();
            }else {
                // have_null is checked before the total here, so any null price closes the screen
                // whatever the other prices add up to.
                if(have_null){
                    showToast("参数错误");
                    finishCurrentactivity();
                    return false;
                }
                // The total is rounded half up to two places before the zero test, so 0.004 counts
                // as free and 0.005, which becomes 0.01, does not.
                BigDecimal big3 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
                double dd = big3.doubleValue();
                if(dd==0d){
                    DialogHelper.showFourTextDialog(this, "温馨提示", "您还没有报名，报名后才能观看视频", "取消", "报名", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int complete) {
                            if (complete == 2) {
                                JoinClass(mClassInfo);
                            }
                        }
                    }).show();
                }else {
                    String Message = "观看此课程下的视频，您需要支付"+String.valueOf(dd)+"元";
                    DialogHelper.showFourTextDialog(this, "温馨提示", Message, "取消", "去支付", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int complete) {
                            if (complete == 2) {
                                goCreatOrderDetail(mClassInfo);
                            }
                        }
                    }).show();
                }
            }
            // Every prompt path returns false; nothing here starts playback after a dialog's
            // action completes.
            return false;
        }
    }

    /**
     * Decides whether the free sign-up prompt applies. VIP members always qualify. A series with
     * isfGratis 1 and both dates qualifies only when CommonUtil finds the start before now and the
     * end after now, both read as "yyyy-MM-dd HH:mm:ss"; a ParseException is printed and the
     * result is false.
     */
    private boolean isShowJoin(SchoolClassInfoBean mClassInfo){
        if (CommonUtil.isVipMember()){
            return true;
        }
        //计算金额
        if (mClassInfo.isfGratis == 1&&!TextUtils.isEmpty(mClassInfo.gratisStartDate)&&!TextUtils.isEmpty(mClassInfo.gratisEndDate)) {//判断是否是免费
            Log.d(TAG, "onClick: 限时免费： 开始时间："+mClassInfo.gratisStartDate+"结束时间："+mClassInfo.gratisEndDate);
            try {
                Date date2 = CommonUtil.getTimedate(mClassInfo.gratisEndDate,"yyyy-MM-dd HH:mm:ss", 1);
                boolean isCurrentGet = CommonUtil.isGetTimebeforeNow(mClassInfo.gratisStartDate,"yyyy-MM-dd HH:mm:ss")&&CommonUtil.isGetTimeAfterNow(date2);
                if (isCurrentGet){//判断时间是否在此之间
                    return true;
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }else{
            boolean have_null = false;
            BigDecimal bd2 = new BigDecimal("0");
            // Unlike the total in checkIsStart, this sum includes live replays, so a free series
            // needs every unbought hour priced at zero. Example: "0" and "0.004" give 0.00 and
            // true, while "0.005" rounds to 0.01 and gives false; an empty hour list sums to 0.00
            // and gives true.
            for (SchoolHourBean bean : mClassInfo.listSchoolHour) {
                if (!bean.setBuy) {
                    if (bean.price==null){
                        have_null = true;
                    }else {
                        bd2 = bd2.add(new BigDecimal(bean.price));
                    }
                }
            }

            BigDecimal big3 = bd2.setScale(2, BigDecimal.ROUND_HALF_UP);
            double dd = big3.doubleValue();
            if(have_null){
                return false;
            }else{
                return  dd == 0d;
            }
        }
        // A series with isfGratis 1 and both dates that falls outside its window ends here with
        // false, without its prices being checked.
        return false;
    }


}
