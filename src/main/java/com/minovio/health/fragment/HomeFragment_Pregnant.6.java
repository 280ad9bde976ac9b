package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velraria.activity.DeviceActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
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
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsListActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.MainActivity;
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
import com.minovio.health.protocol.model.HomepageNoticeResultInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.member.MemberCenterActivity;
import com.minovio.report.ReportHomeActivity;
import java.util.ArrayList;
import java.util.List;

import callback.FragmentCallback;
import contract.HomeView;
import http.ApiUrls;
import http.DownloadUtil;
import json.JsonParser;
import network.RequestError;
import params.RequestParams;

/**
 * This is the home page fragment for the pregnancy stage. It dispatches tool grid taps by item
 * code, registers the page's broadcast receivers, saves the mother's name, shows the weekly notice
 * subject and fills the recommended free-doctor strip.
 */
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, FragmentCallback {
 
    @ViewBindHelper.ViewID(R.id.InquiryForFreeGridView)
    private GridView mInquiryForFreeGridView;
    @ViewBindHelper.ViewID(R.id.tv_week_notice)
    private TextView mTv_weekNotice;
    @ViewBindHelper.ViewID(R.id.lin_recommend_doc)
    private LinearLayout linRecommendDoc;

    private MothersResultInfo.MothersData info;
    private Bundle bundle = new Bundle();
    /**
     * This holds the doctors currently shown in the free-inquiry grid, never more than three.
     */
    List<InquiryDoctorListResult.DoctorInfo> forFreeSourcesDoctors = new ArrayList<>();
    /**
     * Taps on tool grid items are dispatched by their string code. A null or unlisted code, such
     * as 67 to 70, 74 or 76, matches no branch and does nothing. Several codes deliberately lead
     * to the same screen. args is created fresh for each tap, so extras never leak from one tap to
     * the next.
     */
    private void onItemClickintent(ToolClassifyGvItemBean classifyGvItemBean) {
        Bundle args = new Bundle();
        if (TextUtils.equals("1", classifyGvItemBean.code)) {
            getShopUrl();
        } else if (TextUtils.equals("2", classifyGvItemBean.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("3", classifyGvItemBean.code)) {
            // For gated entries, a null token sends the user to LoginActivity instead of the
            // target screen.
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("4", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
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
                // The calendar opens only when AppCache holds key_babe_state and the value saved
                // in SharedPreferences under the same key is exactly "3". If either check fails,
                // the user gets the not-set toast, even when logged in.
                if (AppCache.get("key_babe_state")== null || !"3".equals(SpUtil.getSharedPreferences().getString("key_babe_state", ""))) {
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
            // MusicSplashActivity is opened on tab index 0 here. Code 41 uses index 1 and also
            // sets storyFlag.
            args.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(mActivity, MusicSplashActivity.class, args);
        } else if (TextUtils.equals("16", classifyGvItemBean.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("17", classifyGvItemBean.code)) {
            // Unlike the other gated entries, this one uses the fragment's own getToken. A
            // logged-out tap does nothing at all and does not redirect to login.
            if (null != getToken()) {
                // The unread notice count is reset to -1 before the card is requested.
                SpUtil.put(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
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
            if (CommonUtil.getToken() != null) {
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
            // Without both user info and login info, the ultrasound screen opens with no "yunzhou"
            // extra.
            if(CommonUtil.getUserInfo() == null || CommonUtil.getLoginInfo() == null) {
                launchActivity(mActivity, LearnBultrasoundActivity.class);
            } else {
                // This local info shadows the field of the same name. The field is not touched
                // here.
                MothersResultInfo.MothersData info = CommonUtil.getUserInfo().getMothersData();
                if (info == null) {
                    launchActivity(mActivity, LearnBultrasoundActivity.class);
                } else if (info.getGestation().contains("+")) {
                    // The plus sign must be escaped because split takes a regular expression. An
                    // unescaped "+" is a dangling quantifier and throws. An input of "+3" splits
                    // into "" and "3", so the empty first piece falls through to the launch
                    // without a week.
                    String[] temp = info.getGestation().split("\\+");
                    if (temp.length > 0) {
                        if (!StringUtil.normalize(temp[0]).isEmpty()) {
                            // Gestation is stored as "weeks+days", and this converts it to whole
                            // weeks with integer division. For example, "12+3" gives (12*7 + 3) /
                            // 7 = 87 / 7 = 12. A days part of 7 or more carries into the next
                            // week, so "12+8" gives 92 / 7 = 13. For "12+", split drops the
                            // trailing empty piece, leaving length 1, so the days count as 0.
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
            // Instead of starting an activity, this switches MainActivity to tab index 2 through
            // its static instance.
            MainActivity.mInstance.setmRadioGroup(2);
        } else if (TextUtils.equals("51", classifyGvItemBean.code) || TextUtils.equals("52", classifyGvItemBean.code) || TextUtils.equals("53", classifyGvItemBean.code)) {
            // This reuses the doctor list screen, with key_free_doctor set to "1".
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
            // The nutrition report needs cached user info. A login token alone is not enough.
            if (null != CommonUtil.getUserInfo()) {
                getNutritionReportList(CommonUtil.getUserInfo());
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (TextUtils.equals("66", classifyGvItemBean.code)) {
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (TextUtils.equals("71", classifyGvItemBean.code)) {
            // This shows a fixed toast instead of opening anything.
            showToast("只能育儿期使用");
        } else if (TextUtils.equals("72", classifyGvItemBean.code)) {
            launchActivity(mActivity, ToolMaternityPackageActivity.class);
        } else if (TextUtils.equals("73", classifyGvItemBean.code)) {
            Bundle bundle1=new Bundle();
            bundle1.putInt(AppConstants.NUTRITION_STATE_KEY, 300);
            launchActivity(mActivity, NutritionSynthesizeStateActivity.class,bundle1);
        } else if (TextUtils.equals("75", classifyGvItemBean.code)) {
            launchActivity(mActivity, ConsultListActivity.class);
        }  else if (TextUtils.equals("77", classifyGvItemBean.code)) {
            // VIP members go to the member center. Everyone else is sent to the VIP web page.
            if (CommonUtil.isVipMember()) {
                launchActivity(mActivity, MemberCenterActivity.class);
            } else {
                CommonUtil.StartVipWebPage(mActivity);
            }
        } else if (TextUtils.equals("78", classifyGvItemBean.code)) {
            Bundle bundle1=new Bundle();
            bundle1.putInt("StatusBarColor", Color.WHITE);
            // This is the same report screen as code 20, with the white status bar, plus tomine
            // set to true.
            bundle1.putBoolean("tomine", true);
            launchActivity(mActivity, ReportHomeActivity.class,bundle1);
        } else if (TextUtils.equals("79", classifyGvItemBean.code)) { //    获取当前使用说明书
            getCurrentManual();
        }
    }
    private void registBroadcastReceiver() {
        // mRefreshBroadcast listens for login and manual-change events. lookRorptRedDot takes the
        // friend, chat badge, community and member card actions. newMessageRecever takes the two
        // new-material actions. Adding an action to the wrong filter routes it to a different
        // receiver.
        IntentFilter filter = new IntentFilter("com.minovio.health.action_login");
        filter.addAction("com.minovio.health.action_manual_change");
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
        // On this branch all three receivers are registered as not exported, so broadcasts from
        // other apps cannot reach them. Below this level, the plain two-argument form is used,
        // which adds no such restriction.
        if (Build.VERSION.SDK_INT >= 32) {
            mActivity.registerReceiver(mRefreshBroadcast, filter ,Context.RECEIVER_NOT_EXPORTED );
            mActivity.registerReceiver(lookRorptRedDot, friendfilter ,Context.RECEIVER_NOT_EXPORTED);
            mActivity.registerReceiver(newMessageRecever, newMaterialfilter ,Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mRefreshBroadcast, filter);
            mActivity.registerReceiver(lookRorptRedDot, friendfilter);
            mActivity.registerReceiver(newMessageRecever, newMaterialfilter);
        }
    }
    private BroadcastReceiver mRefreshBroadcast = new RefreshBroadcastReceiver();

    /**
     * Only the notice subject is shown in the weekly notice line.
     */
    private void popuNoticelateData(HomepageNoticeResultInfo.HomepageNoticeData noticelateData) {
        mTv_weekNotice.setText(noticelateData.getSubject());
    }
    /**
     * The name is sent to the server only when a non-empty token exists. Otherwise the user sees a
     * toast and no request is made.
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
                // The cached user and login records are updated only after the server accepts the
                // name. On error the callback does nothing, so the cache keeps the old name.
                if (result.isResponseOk()) {
                    // Each cached record is updated only if it exists. The server receives the
                    // name as passed in, while only the cached copies are trimmed.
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
     * This fills the recommended-doctor strip with at most the first three doctors of the list,
     * keeping their order. A list of five shows doctors 0 to 2, and a list of two shows both.
     */
    private void setForFreeAdapter(List<InquiryDoctorListResult.DoctorInfo> list) {
        // The shared list is cleared first so that results from a previous call never mix with the
        // new ones.
        forFreeSourcesDoctors.clear();
        if (list.size() > 3) {
            for (int i = 0; i < 3; i++) {
                InquiryDoctorListResult.DoctorInfo doctorInfo = list.get(i);
                forFreeSourcesDoctors.add(doctorInfo);
            }
        } else {
            forFreeSourcesDoctors.addAll(list);
        }

        // An empty result hides both the header row and the grid, leaving no blank block on the
        // page.
        if (forFreeSourcesDoctors.size() > 0) {
            linRecommendDoc.setVisibility(View.VISIBLE);
            mInquiryForFreeGridView.setVisibility(View.VISIBLE);
        } else {
            linRecommendDoc.setVisibility(View.GONE);
            mInquiryForFreeGridView.setVisibility(View.GONE);
        }
        // A new adapter is built on every call, backed by forFreeSourcesDoctors itself. Grid
        // positions therefore index that same list.
        InquiryHomeToadyRecommedDoctorAdapter adapter = new InquiryHomeToadyRecommedDoctorAdapter(mActivity, forFreeSourcesDoctors);
        mInquiryForFreeGridView.setAdapter(adapter);
        mInquiryForFreeGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Bundle bundle = new Bundle();
                        // position indexes forFreeSourcesDoctors. This stays correct only while
                        // the list matches what the adapter is showing.
                        bundle.putString(AppConstants.DOCTORID, forFreeSourcesDoctors.get(position).doctorId);
                        launchActivity(mActivity, InquiryDoctorDetailActivity.class, bundle);
                    }
                });
    }
}
