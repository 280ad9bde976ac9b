/*
 * Builds the personal home screen: profile header, prenatal hospital, VIP state, score and
 * experience, a grid of service shortcuts and a column of menu items, each opening another screen.
 * refresh(View) runs the first setup. It wires every clickable view to onClick, fills the header
 * from cached login and user info, then creates a HomeUserPresenter. The presenter reaches this
 * fragment through the ExperienceView callbacks: setPresenter, initExpSuccess, the sign-in results
 * and the private-doctor list results. The binding must exist, via initDataBind, before any of
 * these run, and mPresenter stays null until setPresenter supplies it, so sign-in and
 * private-doctor taps do nothing before then.
 */
package com.minovio.home;

import app.home.presenter.ExperiencePresenter;
import app.home.presenter.ExperienceView;
import app.home.presenter.HomeUserPresenter;

import app.binding.FragmentHome5Binding;

import appstate.ImManager;

import network.ApiUrls;
import network.HttpUtil;

import popup.PopupManager;

import app.request.RequestParams;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velraria.activity.DeviceActivity;
import com.minovio.circle.CircleSupperCommanderActivity;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.ChartActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySeeDoctorListActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.InquirySessionListActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MyCollectActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.PersonalDataActivity;
import com.minovio.health.activity.SeeDoctorCardActivity;
import com.minovio.health.activity.SettingActivity;
import com.minovio.health.activity.ShareAnswerOfMine;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.WalletActivity;
import com.minovio.health.adapter.RightBeanAdapter;
import com.minovio.health.bean.ExpInfoResultData;
import com.minovio.health.bean.RightBean;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.WebActivity;
import com.minovio.health.widget.GridSpacingDecoration;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.health.widget.translucent.OnTitleClickListener;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.msgcenter.MsgCenterActivity;
import com.minovio.report.ReportHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment_E extends RefreshFragment implements ExperienceView, TranslucentScrollView.OnTranslucentChangedListener {
    /**
     * Created in initDataBind; every other method reads views through it, so they all depend on
     * initDataBind having run first.
     */
    private FragmentHome5Binding fViewBinding;
    /**
     * Customer-service contact ID read from the object cache in both refresh overloads; when
     * empty, setWaiterWechat leaves its line untouched and onResume asks ImManager to load it.
     */
    private String WXUserName;
    /**
     * Fetched lazily on the first copy in onClick and reused afterwards.
     */
    private ClipboardManager myClipboard;
    private RightBeanAdapter mServiceAdapter;
    /**
     * The host activity cast in both onAttach overloads; a host that does not implement
     * HomeActionListener throws ClassCastException at attach time.
     */
    private HomeActionListener mChangeHomeSelect;
    /**
     * Assigned only in setPresenter; the null checks before signUser and loadPrivateDoctors cover
     * the time before that call.
     */
    private HomeUserPresenter mPresenter;
    /**
     * Built once by getShareContent and reused for every share tap.
     */
    private ShareContent shareContent;
    /**
     * Starts at a constant and is replaced by initHospital only when login info carries a hospital
     * name; it is then passed to the topic list screen.
     */
    private String hospitalId = AppConstants.hexTokenSeven;

    /**
     * Registers this fragment as the click listener for every item, so all taps arrive in onClick,
     * then builds the service grid and sets up the action bar and scroll effects.
     */
    private void findViews(View view) {
        fViewBinding.vipImgIc.setOnClickListener(this);
        fViewBinding.addWaiterWechat.setOnClickListener(this);
        fViewBinding.hospitalTv.setOnClickListener(this);
        fViewBinding.vipIcon.setOnClickListener(this);
        fViewBinding.tvline2.setOnClickListener(this);
        fViewBinding.tvName.setOnClickListener(this);
        fViewBinding.normalMember.setOnClickListener(this);
        fViewBinding.vipMember.setOnClickListener(this);
        fViewBinding.enivHeadIcon.setOnClickListener(this);
        fViewBinding.itemMyOrderList.setOnClickListener(this);
        fViewBinding.itemMyMsgList.setOnClickListener(this);
        fViewBinding.itemMyTopicsList.setOnClickListener(this);
        fViewBinding.itemMyClassList.setOnClickListener(this);
        fViewBinding.itemMyCollect.setOnClickListener(this);
        fViewBinding.itemVisitingCard.setOnClickListener(this);
        fViewBinding.itemPatient.setOnClickListener(this);
        fViewBinding.itemAntenatalAppointment.setOnClickListener(this);
        fViewBinding.itemPregnancyReport.setOnClickListener(this);
        fViewBinding.itemRegisterRecord.setOnClickListener(this);
        fViewBinding.itemHealthRecord.setOnClickListener(this);
        fViewBinding.itemVipMember.setOnClickListener(this);
        fViewBinding.itemBloodSugarManager.setOnClickListener(this);
        fViewBinding.itemMyConsult.setOnClickListener(this);
        fViewBinding.itemNutritionService.setOnClickListener(this);
        fViewBinding.itemMyShareAnswer.setOnClickListener(this);
        fViewBinding.itemDevFhr.setOnClickListener(this);
        fViewBinding.itemDevBlood.setOnClickListener(this);
        fViewBinding.itemDevFetalHeart.setOnClickListener(this);
        fViewBinding.itemDevWeight.setOnClickListener(this);
        fViewBinding.itemMyWallet.setOnClickListener(this);
        fViewBinding.itemFeedBack.setOnClickListener(this);
        fViewBinding.itemShare.setOnClickListener(this);
        fViewBinding.itemYunQiXuanC.setOnClickListener(this);
        fViewBinding.itemFamilyDoc.setOnClickListener(this);
        fViewBinding.itemSupperCommander.setOnClickListener(this);
        fViewBinding.userPrivacy.setOnClickListener(this);
        initServeList();
        // The right action opens settings; the left action is the daily sign-in.
        fViewBinding.actionbar.setData(new OnTitleClickListener() {
            @Override
            public void onRightClick() {
                launchActivity(mActivity, SettingActivity.class);
            }

            @Override
            public void onLeftClick() {
                // An alpha of exactly 0.5 is the marker signUserSuccess sets after a successful
                // sign-in, so a second tap only shows an already-signed-in toast instead of
                // calling the presenter again.
                if (fViewBinding.actionbar.getTv_myComing().getAlpha() == 0.5f) {
                    ToastHelper2.showString(MinoVioApplication.instance, "您已签到，谢谢支持！");
                } else if (mPresenter != null) {
                    // 用户签到
                    mPresenter.signUser();
                }
            }
        });

        // The scroll view fades the action bar toward the theme red as the page scrolls, reports
        // each alpha to onTranslucentChanged, and uses the header background image for the
        // pull-to-zoom effect.
        fViewBinding.actionbar.setNeedTranslucent();
        fViewBinding.mScrollView.setTranslucentChangedListener(this);
        fViewBinding.mScrollView.setTransView(fViewBinding.actionbar);
        fViewBinding.mScrollView.setTransColor((ContextCompat.getColor(mActivity, R.color.theme_red)));
        fViewBinding.mScrollView.setPullZoomView(fViewBinding.bgImg);
        // The super-commander entry is visible only when the stored mobile number equals the
        // service phone; onResume repeats this check so a change to the stored number shows up on
        // return.
        if (TextUtils.equals(SharedPrefUtils.getPrefs().getString("mobile", ""), AppConstants.servicePhone)) {
            fViewBinding.itemSupperCommander.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.itemSupperCommander.setVisibility(View.GONE);
        }
        // Lite mode hides the topics menu item; initServeList applies the same flag to the grid.
        if (AppConfig.isLiteMode) {
            fViewBinding.itemMyTopicsList.setVisibility(View.GONE);
        } else {
            fViewBinding.itemMyTopicsList.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Filled lazily on the first call, which reads string resources and so needs the fragment
     * attached; later calls return the same object.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            shareContent = new ShareContent();
            shareContent.shareTitle = getResources().getString(R.string.share_title);
            shareContent.titleUrl = "http://www.pregnancy-care.example/";
            shareContent.url = "http://www.pregnancy-care.example/";
            shareContent.text = getResources().getString(R.string.share_content);
            shareContent.site = "示例应用";
            shareContent.siteUrl = "http://www.pregnancy-care.example/";
        }
        return shareContent;
    }

    /**
     * With no login info, or an empty hospital name, only the prompt text is set and hospitalId
     * keeps its previous value.
     */
    private void initHospital() {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        if (info != null) {
            if (!TextUtils.isEmpty(info.getHospitalName())) {
                fViewBinding.hospitalTv.setText(info.getHospitalName());
                hospitalId = info.getHospitalId();
            } else {
                fViewBinding.hospitalTv.setText("请添加您的产检医院");
            }
        } else {
            fViewBinding.hospitalTv.setText("请添加您的产检医院");
        }
    }

    /**
     * Lays out a four-column grid. Each entry is tagged with a key string that the click lambda
     * switches on. Lite mode leaves out keys 4 and 7, so the grid shows 6 entries instead of 8.
     */
    private void initServeList() {
        fViewBinding.healthServiceList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        fViewBinding.healthServiceList.addItemDecoration(new GridSpacingDecoration(20, false));
        List<RightBean> rightBeanList = new ArrayList<>();
        rightBeanList.add(new RightBean(R.mipmap.btn_member_area, "mService_1", getResources().getString(R.string.m_member_haoyun1)));
        rightBeanList.add(new RightBean(R.mipmap.refactoring_prenatal_report, "mService_2", getResources().getString(R.string.health_coding)));
        rightBeanList.add(new RightBean(R.mipmap.btn_my_yunqixc, "mService_3", "孕期宣传"));
        if (!AppConfig.isLiteMode) {
            rightBeanList.add(new RightBean(R.mipmap.btn_my_advice, "mService_4", "我的咨询"));
        }
        rightBeanList.add(new RightBean(R.mipmap.refactoring_icon_blood_sugar, "mService_5", getResources().getString(R.string.blood_sugar_management)));
        rightBeanList.add(new RightBean(R.mipmap.btn_nutrition_services, "mService_6", getResources().getString(R.string.nutrition_service)));
        if (!AppConfig.isLiteMode) {
            rightBeanList.add(new RightBean(R.mipmap.refactoring_icon_family_doctor, "mService_7", getResources().getString(R.string.private_doctor)));
        }
        rightBeanList.add(new RightBean(R.mipmap.btn_answer, "mService_8", "我的分答"));
        // The action is chosen from the entry's key, not its position, so the entries dropped in
        // lite mode do not shift which action a tap runs.
        mServiceAdapter = new RightBeanAdapter(mActivity, rightBeanList, (bean, position) -> {
            switch (bean.getDescribe()) {
                case "mService_1":
                    // Active and expired members both open the member center; anyone else is sent
                    // to the VIP web page.
                    if (CommonUtil.isVipMember()) {
                        launchActivity(mActivity, MemberCenterActivity.class);
                    } else if (CommonUtil.isVipMemberExpire()) {
                        launchActivity(mActivity, MemberCenterActivity.class);
                    } else {
                        CommonUtil.StartVipWebPage(mActivity);
                    }
                    break;
                case "mService_2":
                    // Null user info is treated as not logged in, so the login screen opens
                    // instead of the health file.
                    if (CommonUtil.getUserInfo() != null) {
                        launchActivity(mActivity, HealthFileManagementActivity.class);
                    } else {
                        launchActivity(mActivity, LoginActivity.class);
                    }
                    break;
                case "mService_3":
                    // Opens the learning-materials page with the token appended as a query
                    // parameter when one exists, and with sharing and the dialog turned off; the
                    // itemYunQiXuanC branch in onClick does the same.
                    Intent intent3 = new Intent(mActivity, WebActivity.class);
                    RequestParams params3 = new RequestParams();
                    if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                        params3.put("token", CommonUtil.getToken());
                    }
                    intent3.putExtra(getString(R.string.weburl), HttpUtil.appendQuery(ApiUrls.baseUrl + "/zaixian/html/learningMaterials.html", params3));
                    intent3.putExtra(getString(R.string.isRTF), false);
                    intent3.putExtra(getString(R.string.isShowShare), false);
                    intent3.putExtra("isShowDialog", false);
                    startActivity(intent3);
                    break;
                case "mService_4":
                    launchActivity(mActivity, InquirySessionListActivity.class);
                    break;
                case "mService_5":
                    // Pending HTTP requests tied to the activity are cancelled before the blood
                    // sugar screen opens, here and in the matching menu-item branches.
                    HttpUtil.cancelRequests(mActivity);
                    launchActivity(mActivity, BloodSugarServiceActivity.class);
                    break;
                case "mService_6":
                    Bundle bundle6 = new Bundle();
                    bundle6.putInt(AppConstants.keyFlag, 100);
                    launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bundle6);
                    break;
                case "mService_7":
                    // The lookup is asynchronous; the screen opens later from
                    // getPrivateDoctorListSuccess or getPrivateDoctorListFailed.
                    if (mPresenter != null) {
                        mPresenter.loadPrivateDoctors();
                    }
                    break;
                case "mService_8":
                    launchActivity(mActivity, ShareAnswerOfMine.class);
                    break;
            }
        });
        fViewBinding.healthServiceList.setAdapter(mServiceAdapter);
    }

    /**
     * Name and avatar are set only when mothersData is present. The due-date line appears only for
     * section "1", and the stored date-time is reformatted to a date-only string, dropping the
     * time part.
     */
    private void initUserInfo() {
        MothersResultInfo info = CommonUtil.getUserInfo();
        if (info != null && info.getMothersData() != null) {
            fViewBinding.tvName.setText(info.getMothersData().getNickName());
            ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(info.getMothersData().getPhoto()), R.drawable.default_mother_head, fViewBinding.enivHeadIcon);
            if (TextUtils.equals(info.getMothersData().section, "1")) {
                fViewBinding.tvline2.setVisibility(View.VISIBLE);
                fViewBinding.tvline2.setText("预产期：");
                if (!TextUtils.isEmpty(info.getMothersData().edcDate)) {
                    fViewBinding.tvline2.append(CommonUtil.ExchangeTimeformat(info.getMothersData().edcDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                }
            } else {
                fViewBinding.tvline2.setVisibility(View.GONE);
            }
        }
        // The VIP icon shows only for an active member; expired members and non-members both hide
        // it.
        if (CommonUtil.isVipMember()) {
            fViewBinding.vipIcon.setVisibility(View.VISIBLE);
        } else if (CommonUtil.isVipMemberExpire()) {
            fViewBinding.vipIcon.setVisibility(View.GONE);
        } else {
            fViewBinding.vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the contact line only when the ID is non-empty and appends the ID in a colored font
     * after the resource prefix; an empty ID leaves the line's current visibility as it is.
     */
    private void setWaiterWechat() {
        if (!TextUtils.isEmpty(WXUserName)) {
            fViewBinding.addWaiterWechat.setVisibility(View.VISIBLE);
            fViewBinding.addWaiterWechat.setText(Html.fromHtml(getResources().getString(R.string.wei_kf1) + "<font color=#FC787F >" + WXUserName + "</font>"));
        }
    }

    // 会员样式适配VIP，
    private void vipShow() {
        // Chooses one of three states. An active VIP gets the hat and the card with a due date. A
        // non-VIP whose section is not "1" gets all three views hidden. Anyone else, including a
        // user with no info loaded, sees the normal-member button and the promotional card.
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (CommonUtil.isVipMember()) {
            fViewBinding.memberHat.setVisibility(View.VISIBLE);
            fViewBinding.normalMember.setVisibility(View.GONE);
            fViewBinding.vipCard.setVisibility(View.VISIBLE);
            // The due date needs motherVip; without it the card keeps whatever text it already
            // had.
            if (userInfo != null && userInfo.getMothersData() != null &&
                    userInfo.getMothersData().motherVip != null && mActivity.getResources() != null) {
                fViewBinding.vipMember.setText(mActivity.getResources().getString(R.string.m_vip_due_time, DateFormatTool.parseStr(userInfo.getMothersData().motherVip.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
            }
        } else if (userInfo != null && userInfo.getMothersData() != null && !TextUtils.equals("1", userInfo.getMothersData().section)) {
            fViewBinding.memberHat.setVisibility(View.GONE);
            fViewBinding.normalMember.setVisibility(View.GONE);
            fViewBinding.vipCard.setVisibility(View.GONE);
        } else {
            fViewBinding.memberHat.setVisibility(View.GONE);
            fViewBinding.normalMember.setVisibility(View.VISIBLE);
            fViewBinding.vipCard.setVisibility(View.VISIBLE);
            fViewBinding.vipMember.setText(Html.fromHtml("进入会员中心，立享7大权益" + "<font color=#FC787F ></font>"));
        }
    }

    @Override
    public void getPrivateDoctorListFailed() {
        launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
    }

    @Override
    public void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        // Scans the sessions in order and stops at the first decision. For statuses ["1","0"], i=0
        // is neither "0" nor the last index, then i=1 matches "0" and opens the chat session as a
        // private doctor. For ["1","2"], i=1 is the last index and opens the private-doctor
        // screen. An empty list runs no iteration and launches nothing.
        for (int i = 0; i < list.size(); i++) {
            InquirySessionDoctorListResult.SessionDoctorInfo one = list.get(i);
            if ("0".equals(one.sessionStatus)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_private_doctor", true);
                launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                return;
            } else if ((list.size() - 1) == i) {
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home5;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // The root is inflated without being attached, and initDataBind returns it to the caller.
        fViewBinding = FragmentHome5Binding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initExpSuccess(ExpInfoResultData result) {
        // Integer parts are kept by cutting at the last dot for the score, so "12.50" becomes
        // "12", and by splitting on a dot for experience, so "35.0" and "100.0" give "35/100".
        if (result != null) {
            String level = result.LevelName;
            String money = result.score;
            if (money.contains(".")) {
                money = money.substring(0, money.lastIndexOf("."));
            }
            // The per-deduction score is saved through CommonUtil before the views are filled.
            CommonUtil.saveDeScore(result.everyDeductScore);
            String myALLExperience = result.nextLevelExperience;
            String myExperience = result.experiencepoints;
            // The dot is escaped because split takes a regular expression. An unescaped "."
            // matches every character and leaves an empty array, so index 0 would throw.
            myExperience = myExperience.split("\\.")[0];
            myALLExperience = myALLExperience.split("\\.")[0];
            fViewBinding.tvMyMoney.setText(money);
            fViewBinding.tvMyExperience.setText(myExperience + "/" + myALLExperience);
            fViewBinding.tvLevel.setText(level);
        }
    }

    @Override
    public void initExpFailed() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The same cast is done in the Context overload below; either path sets the listener used
        // by the weight-device item.
        mChangeHomeSelect = (HomeActionListener) activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity against the binding. The one bundle is filled only by the
        // branches that pass extras.
        Bundle bundle = new Bundle();
        if (v == fViewBinding.addWaiterWechat) {
            // If no contact ID is cached yet, the tap only starts a load and copies nothing.
            // Otherwise the ID goes to the clipboard as plain text and a toast tells the user to
            // add it as a friend.
            String wx = ObjectCacheUtil.getStringLogged(MinoVioApplication.getInstance(), "yunbaokefuWx");
            if (TextUtils.isEmpty(wx)) {
                ImManager.getInstance().loadKefuWeixin();
            } else {
                if (myClipboard == null) {
                    myClipboard = (ClipboardManager) mActivity.getSystemService(Activity.CLIPBOARD_SERVICE);
                }
                ClipData myClip = ClipData.newPlainText("text", wx);
                myClipboard.setPrimaryClip(myClip);
                showToast("复制成功,快去打开微信添加为好友吧！");
            }
        } else if (v == fViewBinding.vipImgIc || v == fViewBinding.itemVipMember) {
            if (CommonUtil.isVipMember()) {
                launchActivity(mActivity, MemberCenterActivity.class);
            } else if (CommonUtil.isVipMemberExpire()) {
                launchActivity(mActivity, MemberCenterActivity.class);
            } else {
                CommonUtil.StartVipWebPage(mActivity);
            }
        } else if (v == fViewBinding.hospitalTv) {
            // SimpleActivity shows different screens depending on the "style" key: hospital
            // selection here, orders, topics and school videos below.
            bundle.putString("style", "selectHospital");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.vipIcon) {
            launchActivity(mActivity, MemberCenterActivity.class);
        } else if (v == fViewBinding.normalMember) {
            CommonUtil.StartVipWebPage(mActivity);
        } else if (v == fViewBinding.vipMember) {
            launchActivity(mActivity, MemberCenterActivity.class);
        } else if (v == fViewBinding.enivHeadIcon || v == fViewBinding.tvline2 || v == fViewBinding.tvName) {
            launchActivity(mActivity, PersonalDataActivity.class);
        } else if (v == fViewBinding.itemMyOrderList) {
            bundle.putString("style", "orders");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemMyMsgList) {
            launchActivity(mActivity, MsgCenterActivity.class);
        } else if (v == fViewBinding.itemMyTopicsList) {
            bundle.putString("style", "topic");
            bundle.putInt("selection", 0);
            bundle.putString("hospitalId", hospitalId);
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemMyClassList) {
            bundle.putString("style", "schoolVideos");
            bundle.putInt("selection", 0);
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemMyCollect) {
            launchActivity(mActivity, MyCollectActivity.class);
        } else if (v == fViewBinding.itemVisitingCard) {
            launchActivity(mActivity, SeeDoctorCardActivity.class);
        } else if (v == fViewBinding.itemPatient) {
            launchActivity(mActivity, InquirySeeDoctorListActivity.class);
        } else if (v == fViewBinding.itemAntenatalAppointment) {
            bundle.putString("title", "产前诊断预约");
            bundle.putBoolean("hidbtn", true);
            // The appointment page opens in VoteWebActivity with its button hidden, using the URL
            // from ApiUrls.
            bundle.putString(getString(R.string.weburl), ApiUrls.antenatalAppointmentUrl);
            launchActivity(mActivity, VoteWebActivity.class, bundle);
        } else if (v == fViewBinding.itemPregnancyReport) {
            bundle.putInt("StatusBarColor", -1);
            bundle.putBoolean("tomine", true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.itemYunQiXuanC) {
            Intent intent = new Intent(mActivity, WebActivity.class);
            RequestParams params = new RequestParams();
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                params.put("token", CommonUtil.getToken());
            }
            // Same page, extras and token handling as the "mService_3" entry in the service grid.
            intent.putExtra(getString(R.string.weburl), HttpUtil.appendQuery(ApiUrls.baseUrl + "/zaixian/html/learningMaterials.html", params));
            intent.putExtra(getString(R.string.isRTF), false);
            intent.putExtra(getString(R.string.isShowShare), false);
            intent.putExtra("isShowDialog", false);
            startActivity(intent);
        } else if (v == fViewBinding.itemRegisterRecord) {
            bundle.putInt("StatusBarColor", -1);
            // Reuses the orders style, with a module code and the title "registration records", so
            // SimpleActivity shows registrations rather than all orders.
            bundle.putString("style", "orders");
            bundle.putString("module", "340");
            bundle.putString("title", "挂号记录");
            launchActivity(mActivity, SimpleActivity.class, bundle);
        } else if (v == fViewBinding.itemHealthRecord) {
            if (CommonUtil.getUserInfo() != null) {
                launchActivity(mActivity, HealthFileManagementActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (v == fViewBinding.itemMyConsult) {
            launchActivity(mActivity, InquirySessionListActivity.class);
        } else if (v == fViewBinding.itemBloodSugarManager) {
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (v == fViewBinding.itemNutritionService) {
            bundle.putInt(AppConstants.keyFlag, 100);
            launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bundle);
        } else if (v == fViewBinding.itemFamilyDoc) {
            if (mPresenter != null) {
                mPresenter.loadPrivateDoctors();
            }
        } else if (v == fViewBinding.itemMyShareAnswer) {
            launchActivity(mActivity, ShareAnswerOfMine.class);
        } else if (v == fViewBinding.itemDevFhr) {
            // Both device entries pass type "1". The fetal-heart entry also cancels pending
            // requests first and adds noToco=true.
            Bundle b3 = new Bundle();
            b3.putString("type", "1");
            launchActivity(mActivity, DeviceActivity.class, b3);
        } else if (v == fViewBinding.itemDevBlood) {
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (v == fViewBinding.itemDevFetalHeart) {
            HttpUtil.cancelRequests(mActivity);
            Bundle b3 = new Bundle();
            b3.putString("type", "1");
            b3.putBoolean("noToco", true);
            launchActivity(mActivity, DeviceActivity.class, b3);
        } else if (v == fViewBinding.itemDevWeight) {
            // The weight-device connection is handled by the host activity through the listener
            // set in onAttach.
            mChangeHomeSelect.StartConnectWeightDev();
        } else if (v == fViewBinding.itemMyWallet) {
            launchActivity(mActivity, WalletActivity.class);
        } else if (v == fViewBinding.itemFeedBack) {
            bundle.putString("targetId", "appcon");
            bundle.putString("fname", "示例应用客服");
            bundle.putString("iservice", "1");
            // Opens a chat with the customer-service target marked as a service session, then
            // overrides the activity transition animation.
            launchActivity(v.getContext(), ChartActivity.class, bundle);
            mActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        } else if (v == fViewBinding.itemShare) {
            // The share dialog uses the cached content from getShareContent, with a cancel label
            // and the app-share title.
            ShareDialog.newInstance(mActivity, "取消", getShareContent(), mActivity.getString(R.string.shareApp)).show();
        } else if (v == fViewBinding.userPrivacy) {
            Bundle bd = new Bundle();
            bd.putString("title", "隐私协议");
            bd.putString("webUrl", ApiUrls.baseUrl + "/mom/api/about/23");
            // The privacy page takes its URL under the literal "webUrl" key, while the other web
            // launches use the weburl string resource as the key.
            launchActivity(mActivity, com.minovio.health.widget.WebActivity.class, bd);

        } else if (v == fViewBinding.itemSupperCommander) {
            launchActivity(mActivity, CircleSupperCommanderActivity.class);
        }
    }


    @Override
    public void onResume() {
        // Runs on every return to the screen. It starts a contact ID load if none is known, and
        // re-reads the hospital and the super-commander visibility because both can change in
        // other screens.
        super.onResume();
        if (TextUtils.isEmpty(WXUserName)) {
            ImManager.getInstance().loadKefuWeixin();
        }
        initHospital();
        if (TextUtils.equals(SharedPrefUtils.getPrefs().getString("mobile", ""), AppConstants.servicePhone)) {
            fViewBinding.itemSupperCommander.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.itemSupperCommander.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTranslucentChanged(int alpha) {
        // Forwards the scroll view's alpha so the action bar contents fade in step with the
        // background.
        fViewBinding.actionbar.changeShows(alpha);
    }

    @Override
    public void refresh(View mRootView) {
        StatusBarUtil.setStatusBarTextMode(mActivity, false);
        WXUserName = ObjectCacheUtil.getStringLogged(MinoVioApplication.getInstance(), "yunbaokefuWx");
        findViews(mRootView);
        setWaiterWechat();
        initUserInfo();
        initHospital();
        vipShow();
        new HomeUserPresenter(mActivity, this);
    }

    protected void showSignDialog() {
        // Inflated with the application instance. The close button dismisses through PopupManager,
        // the same manager that shows the view at the end.
        final View conentView = View.inflate(MinoVioApplication.instance, R.layout.alert_sigining, null);
        conentView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
        conentView.findViewById(R.id.iv_close).setOnClickListener(view -> PopupManager.getInstance().dismiss());
        // If no JifenRule is cached, an empty DataValue is used, so the dialog still shows with
        // whatever clearNullFields leaves in its fields.
        JifenRule mJifenRule = ObjectCacheUtil.getObjectByClass(mActivity, JifenRule.class);
        JifenRule.JifenRuleData.DataValue signIn = ViewHelper.clearNullFields(mJifenRule == null
                ? new JifenRule.JifenRuleData.DataValue() : mJifenRule.data.getSIGNIN());
        ((TextView) conentView.findViewById(R.id.siginScoreTv))
                .setText(String.format(getResources().getString(R.string.siginExperienceTv), signIn.score));
        ((TextView) conentView.findViewById(R.id.siginExperienceTv))
                .setText(String.format(getResources().getString(R.string.siginExperienceTv), signIn.experience));
        PopupManager.getInstance().show(mActivity, conentView, -1, -2);
    }

    @Override
    public void signUserFailed(String message) {
        // An empty or null message shows nothing, so the failure is silent.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    @Override
    public void signUserSuccess() {
        // The signed-in icon and the 0.5 alpha are what onLeftClick checks to block a second
        // sign-in. Experience is then reloaded so the header shows the reward, and the reward
        // dialog opens.
        fViewBinding.actionbar.getTv_myComing().setImageResource(R.mipmap.btn_already_signed);
        fViewBinding.actionbar.getTv_myComing().setAlpha(0.5f);
        mPresenter.loadExpInfo();
        showSignDialog();
    }

    @Override
    public void setPresenter(ExperiencePresenter presenter) {
        // A null presenter is ignored and the previous one is kept. Any non-null presenter is cast
        // to HomeUserPresenter, and experience info is requested right away to fill the header.
        if (presenter != null) {
            mPresenter = (HomeUserPresenter) presenter;
            mPresenter.loadExpInfo();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same cast as the Activity overload, so the listener is set whichever overload runs.
        mChangeHomeSelect = (HomeActionListener) context;
    }

    @Override
    public void refresh() {
        if (mActivity != null) {
            StatusBarUtil.setStatusBarTextMode(mActivity, false);
            WXUserName = ObjectCacheUtil.getStringLogged(MinoVioApplication.getInstance(), "yunbaokefuWx");
            setWaiterWechat();
            initUserInfo();
            initHospital();
            vipShow();
        }
    }

}
