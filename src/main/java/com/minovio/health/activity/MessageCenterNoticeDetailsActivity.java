/*
 * Shows one message-center notice and turns its detail link into navigation to the screen the
 * notice points at. onCreate either loads the notice by id or, with no id, loads a lease
 * suggestion straight from a record id. Network callbacks fill NoticeDetailbean and SessionInfo,
 * and the click listener reads both later. For consultation modules the listener needs
 * SessionInfo: if it is not loaded yet, a tap only starts the session request and a later tap
 * navigates. Blood-sugar and nutrition sessions share one decision tree over session status, the
 * filled flag and the report id.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.LeaseSuggestBean;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.protocol.model.MCNoticeDetailBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.TelberexDetailActivity;
import com.minovio.report.ReportHomeActivity;

import app.binding.NoticeDetailsBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.lang.reflect.Type;

import json.JsonParser;

/**
 * 消息中心通知消息详情
 */

public class MessageCenterNoticeDetailsActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; the UI updates in the network callbacks go through it.
     */
    private NoticeDetailsBinding mViewBinding;

    /**
     * Notice id from the launching intent. When it is empty, the screen works from recordId and
     * module instead, and initDevLeaseDetail uses it to decide whether to fill the whole screen.
     */
    private String noticeId;
    /**
     * Parsed notice response, set in initData's callback. It is null until that response arrives,
     * so taps on the detail link before then do nothing.
     */
    private MCNoticeDetailBean NoticeDetailbean;
    /**
     * Session found by getZXSessionStatues. It is assigned only when the response is ok and
     * carries data, so whenever it is non-null its data is non-null too. After a failed or empty
     * response it stays as it was, and the next tap asks for it again.
     */
    private InquirySessionDoctorMessageResult SessionInfo;

    /**
     * recordId and module are read only when no noticeId was passed; isshowDetail defaults to true
     * when the extra is absent.
     */
    private String recordId;
    private boolean isshowDetail;
    private String module;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = NoticeDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        StatusBarUtil.setFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this,false);
        noticeId = getIntent().getStringExtra("noticeId");
        isshowDetail = getIntent().getBooleanExtra("isshowDetail", true);
        // Without a notice id, only module "75" loads anything; other modules leave the screen
        // without data.
        if (TextUtils.isEmpty(noticeId)) {
            recordId = getIntent().getStringExtra("recordId");
            module = getIntent().getStringExtra("module");

            if (TextUtils.equals("75", module)) {
                getDevLeaseDetail(recordId);
            }
        } else {
            initData();
        }
        // Shows the link before any data arrives. For notices loaded by id, initNoticeInfo later
        // sets its final visibility and can show it even when this flag was false.
        if (isshowDetail) {
            mViewBinding.toDetailText.setVisibility(View.VISIBLE);
        }
        mViewBinding.toDetailText.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The notice's module picks the target screen, and its recordId is the id handed on. A
            // module with no case matches nothing and the tap has no effect.
            if (NoticeDetailbean != null && NoticeDetailbean.data != null) {
                switch (NoticeDetailbean.data.module) {
                    case "18":
                        bundle.putInt("StatusBarColor", Color.WHITE);
                        bundle.putString("type", "yunbao");
                        bundle.putString(getString(R.string.analyzeReportId), NoticeDetailbean.data.recordId);
                        launchActivity(ReportHomeActivity.class, bundle);
                        break;
                    case "5"://e报告
                        bundle.putInt("StatusBarColor", Color.WHITE);
                        bundle.putString("type", "yunbao");
                        bundle.putString(getString(R.string.analyzeReportId), NoticeDetailbean.data.recordId);
                        launchActivity(ReportHomeActivity.class, bundle);
                        break;
                    case "56"://成为会员
                        if (CommonUtil.isVipMember() || CommonUtil.isVipMemberExpire()){
                            launchActivity(MemberCenterActivity.class);
                        }else {
                            CommonUtil.StartVipWebPage(this);
                        }
                        break;
                    case "57"://分步计划
                        bundle.putString("style", "stepDetail");
                        bundle.putString("stepid", NoticeDetailbean.data.recordId);
                        launchActivity(SimpleActivity.class, bundle);
                        break;
                    case "58"://挂号详情页
                        bundle.putString(AppConstants.keyOrderId, NoticeDetailbean.data.recordId);
                        launchActivity(GuaHaoDetailActivity.class, bundle);
                        break;
                    // Consultation modules navigate with the cached session when present and fetch
                    // it otherwise. The fetch only stores SessionInfo, so the user taps again to
                    // move on. Checking SessionInfo alone is enough here because it is only set
                    // with non-null data.
                    case "64":
                    case "65":
                        if (SessionInfo != null) {
                            initZXpage(bundle, SessionInfo.data, InquirySessionChartActivity.class);
                        } else {
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        }
                        break;
                    case "40":
                        bundle.putString("quickInterrogationId", NoticeDetailbean.data.recordId);
                        bundle.putBoolean("isShareAnswer", false);
                        launchActivity(ShareAnswerDetailActivity.class, bundle);
                        break;
                    case "72"://完成问诊 待评价
                    case "73":
                        bundle.putString("style", "orderDetail");
                        bundle.putString(AppConstants.keyOrderId, NoticeDetailbean.data.recordId);
                        launchActivity(SimpleActivity.class, bundle);
                        break;
                    case "69":
                        if (SessionInfo != null && SessionInfo.data != null)
                            initZXpage(bundle, SessionInfo.data, InquirySessionChartActivity.class);
                        else
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        break;
                    // Target depends on the session status: "0" opens the voice waiting room, "1"
                    // the prescription screen, and "2" shows an expired toast. Any other status
                    // does nothing.
                    case "67":
                        if (SessionInfo != null && SessionInfo.data != null) {
                            switch (SessionInfo.data.sessionStatus) {
                                case "0"://进入诊室
                                    initZXpage(bundle, SessionInfo.data, VoiceInquiryWaitingRoomActivity.class);
                                    break;
                                case "1"://问诊结束
                                    initZXpage(bundle, SessionInfo.data, InquiryPrescriptionActivity.class);
                                    break;
                                case "2":
                                    showToast("已失效");
                                    break;
                            }
                        } else {
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        }
                        break;
                    // Same status routing as module 67, but "0" opens the text waiting room.
                    case "68":
                        if (SessionInfo != null && SessionInfo.data != null) {
                            switch (SessionInfo.data.sessionStatus) {
                                case "0"://进入诊室
                                    initZXpage(bundle, SessionInfo.data, InquiryWaitingRoomActivity.class);
                                    break;
                                case "1"://问诊结束
                                    initZXpage(bundle, SessionInfo.data, InquiryPrescriptionActivity.class);
                                    break;
                                case "2":
                                    showToast("已失效");
                                    break;
                            }
                        } else {
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        }
                        break;
                    // Same as 64, but the chat is flagged as a private-doctor session.
                    case "70":
                        if (SessionInfo != null && SessionInfo.data != null) {
                            bundle.putBoolean("key_is_private_doctor", true);
                            initZXpage(bundle, SessionInfo.data, InquirySessionChartActivity.class);
                        } else {
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        }
                        break;
                    // Modules 62 and 63 are not prefetched by initNoticeInfo, so the first tap on
                    // such a notice only fetches the session.
                    case "63"://营养咨询服务
                        if (SessionInfo != null && SessionInfo.data != null) {
                            initNutrition(bundle, SessionInfo.data);
                        } else {
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        }
                        break;
                    case "62"://血糖管理师服务
                        if (SessionInfo != null && SessionInfo.data != null) {
                            initBloodManager(bundle, SessionInfo.data);
                        } else {
                            getZXSessionStatues(NoticeDetailbean.data.recordId);
                        }
                        break;
                    case "74"://我的妈妈教室课程
                        bundle.putString("style", "orderDetail");
                        bundle.putString("id", NoticeDetailbean.data.recordId);
                        launchActivity(TelberexDetailActivity.class, bundle);
                        break;
                }
            }
        });
    }

    //初始化血糖管理 待问诊的页面跳转
    private void initBloodManager(Bundle bundle, InquirySessionDoctorMessageResult.SessionMessage mess) {
        // Routes a blood-sugar service session. With status "0" and filled "1", it opens the chat
        // room when there is no report id and a room id exists, shows a please-wait toast when
        // there is no room id, and opens the report page when a report id exists. With status "0"
        // and filled "0", it opens a survey unless a report exists. Status "1" opens the report,
        // and any other status shows an expired toast.
        if(mess==null){
            showToast("咨询失效");
            return;
        }
        // Set before branching so every screen launched below receives it.
        bundle.putBoolean("hidbtn", true);
        if (TextUtils.equals("0", mess.sessionStatus)) {
            if (TextUtils.equals("1", mess.filled)) {//填写问题列表
                // Both an empty value and the literal text "null" count as no report id; the room
                // id check treats "null" the same way.
                if (TextUtils.isEmpty(mess.rxId) || TextUtils.equals("null", mess.rxId)) {//报告id为空跳到诊室
                    if (!TextUtils.isEmpty(mess.roomId) && !TextUtils.equals("null", mess.roomId)) {
                        bundle.putString(AppConstants.keyInquiryChatRoomId, mess.roomId);
                        bundle.putString(AppConstants.keyDoctorName, mess.doctorName);
                        launchActivity(NutritionChatActivity.class, bundle);
                    } else {
                        showToast("医生未接诊，请耐心等待");
                    }
                } else {
                    bundle.putString("title", "孕期血糖报告");
                    // Report pages get the token, and the session id as psqId, in the query
                    // string. The URL goes under the key "webUrl".
                    bundle.putString("webUrl", ApiUrls.BLOOD_SUGAR_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    launchActivity(VoteWebActivity.class, bundle);
                }
            } else if (TextUtils.equals("0", mess.filled)) {
                if (TextUtils.isEmpty(mess.rxId) || TextUtils.equals("null", mess.rxId)) {
                    //随访次数
                    int times = Integer.parseInt(mess.curTimes);
                    // curTimes counts follow-ups. "1" gives the first survey, titled 血糖调查问卷, and
                    // "3" gives the follow-up survey titled 第(3)血糖随访问卷. Survey URLs go under the
                    // key from R.string.weburl.
                    if (times > 1) {
                        bundle.putString("title", "第(" + times + ")" + "血糖随访问卷");
                        bundle.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_FOLLOW_UP_SURVEY + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    } else {
                        bundle.putString("title", "血糖调查问卷");
                        bundle.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_SURVEY + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    }
                    launchActivity(VoteWebActivity.class, bundle);
                } else {
                    bundle.putString("title", "孕期血糖报告");
                    bundle.putString("webUrl", ApiUrls.BLOOD_SUGAR_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    launchActivity(VoteWebActivity.class, bundle);
                }
            }
        } else if (TextUtils.equals("1", mess.sessionStatus)) {
            // A finished session opens only the report; with an empty rxId the tap does nothing.
            if (!TextUtils.isEmpty(mess.rxId)) {
                bundle.putString("title", "孕期血糖报告");
                bundle.putString("webUrl", ApiUrls.BLOOD_SUGAR_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                launchActivity(VoteWebActivity.class, bundle);
            }
        } else {
            // Statuses other than "0" and "1" count as expired.
            showToast("咨询失效");
        }
    }

    //初始化营养管理待问诊的页面跳转
    private void initNutrition(Bundle bundle, InquirySessionDoctorMessageResult.SessionMessage mess) {
        // Same decision tree as initBloodManager, with the nutrition report and survey URLs and
        // titles.
        if(mess==null){
            showToast("咨询失效");
            return;
        }
        bundle.putBoolean("hidbtn", true);
        if (TextUtils.equals("0", mess.sessionStatus)) {
            if (TextUtils.equals("1", mess.filled)) {//填写问题列表
                if (TextUtils.isEmpty(mess.rxId) || TextUtils.equals("null", mess.rxId)) {//报告id为空跳到诊室
                    if (!TextUtils.isEmpty(mess.roomId) && !TextUtils.equals("null", mess.roomId)) {
                        bundle.putString(AppConstants.keyInquiryChatRoomId, mess.roomId);
                        bundle.putString(AppConstants.keyDoctorName, mess.doctorName);
                        launchActivity(NutritionChatActivity.class, bundle);
                    } else {
                        showToast("医生未接诊，请耐心等待");
                    }
                } else {
                    bundle.putString("title", "孕期营养综合报告");
                    bundle.putString("webUrl", ApiUrls.NUTRITION_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    launchActivity(VoteWebActivity.class, bundle);
                }
            } else if (TextUtils.equals("0", mess.filled)) {
                if (TextUtils.isEmpty(mess.rxId) || TextUtils.equals("null", mess.rxId)) {
                    //随访次数
                    int times = Integer.parseInt(mess.curTimes);
                    // For example, curTimes "2" gives 第(2)营养随访问卷 with the follow-up survey URL,
                    // while "1" or lower gives the first survey.
                    if (times > 1) {
                        bundle.putString("title", "第(" + times + ")" + "营养随访问卷");
                        bundle.putString(getString(R.string.weburl), ApiUrls.NUTRITION_FOLLOW_UP_SURVEY + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    } else {
                        bundle.putString("title", "营养综合调查问卷");
                        bundle.putString(getString(R.string.weburl), ApiUrls.NUTRITION_SURVEY + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    }
                    launchActivity(VoteWebActivity.class, bundle);
                } else {
                    bundle.putString("title", "孕期营养综合报告");
                    bundle.putString("webUrl", ApiUrls.NUTRITION_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                    launchActivity(VoteWebActivity.class, bundle);
                }
            }
        } else if (TextUtils.equals("1", mess.sessionStatus)) {
            if (!TextUtils.isEmpty(mess.rxId)) {
                bundle.putString("title", "孕期营养综合报告");
                bundle.putString("webUrl", ApiUrls.NUTRITION_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mess.sessionId);
                launchActivity(VoteWebActivity.class, bundle);
            }
        } else {
            showToast("咨询失效");
        }
    }

    //初始化智能咨询的页面跳转
    private void initZXpage(Bundle bundle, InquirySessionDoctorMessageResult.SessionMessage
            mess, Class<? extends Activity> targetActivity) {
        // Copies the session's room, doctor, order, office, hospital and patient fields into the
        // bundle for the target screen; sessionStatus goes under keySessionEnd. A null session
        // launches nothing.
        if (mess != null) {
            bundle.putBoolean("hidbtn", true);
            bundle.putString(AppConstants.keyInquiryChatRoomId, mess.roomId);
            bundle.putString(AppConstants.keyDoctorId, mess.doctorId);
            bundle.putString(AppConstants.keyDoctorName, mess.doctorName);
            bundle.putString(AppConstants.keySessionEnd, mess.sessionStatus);
            bundle.putString(AppConstants.keyOrderId, mess.orderId);
            bundle.putString(AppConstants.keyDoctorOffice, mess.office);
            bundle.putString(AppConstants.keyPatientName, mess.patientName);
            bundle.putString(AppConstants.keySessionId, mess.sessionId);
            bundle.putString("hospitalId", mess.hospitalId);
            bundle.putString(AppConstants.keyHospitalName, mess.hospitalName);
            launchActivity(targetActivity, bundle);
        }
    }

    //获取消息详情数据
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The notice id is appended to the URL path, and the token goes as a request parameter.
        getRequest(true, ApiUrls.NOTICE_DETAIL + noticeId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                // Stored before rendering so the click listener can read module and recordId
                // later.
                NoticeDetailbean = MinoVioApplication.getInstance().getGson().fromJson(response, MCNoticeDetailBean.class);
                initNoticeInfo(NoticeDetailbean);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    //获取租赁详情
    private void getDevLeaseDetail(String id) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("id", id);
        HttpUtil.getWithParams(ApiUrls.LEASE_SUGGEST_DETAIL, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                // A TypeToken carries the generic BaseResult<LeaseSuggestBean> type, which a class
                // literal cannot express, so Gson fills data as a LeaseSuggestBean.
                Type commonType = new TypeToken<BaseResult<LeaseSuggestBean>>() {
                }.getType();
                BaseResult<LeaseSuggestBean> baseResult = MinoVioApplication.getInstance().getGson().fromJson
                        (response, commonType);
                // Only an ok, parsed result reaches the screen; a failure leaves the screen as it
                // was.
                if (baseResult != null && baseResult.isResponseOk()) {
                    initDevLeaseDetail(baseResult.data);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    //获取消息关联的问诊的session
    private void getZXSessionStatues(String sessionId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sessionId", sessionId);
        // Called after the notice loads or on a tap. It only caches the result and launches
        // nothing.
        HttpUtil.getWithParams(ApiUrls.SESSION_DOCTOR_MESSAGE, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                JsonParser parse = new JsonParser(response);
                InquirySessionDoctorMessageResult result = parse.parse(InquirySessionDoctorMessageResult.class);
                // Keeps any earlier SessionInfo when the new response is not usable.
                if (result.isResponseOk() && result.data != null) {
                    SessionInfo = result;
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    //更新租赁详情
    private void initDevLeaseDetail(LeaseSuggestBean bean) {
        if (bean == null) {
            return;
        }
        // When opened without a notice id, the lease suggestion supplies the whole screen: fixed
        // title texts, the suggestion as content, and the detail link hidden. With a notice id,
        // initNoticeInfo has already set up the layout, and only the doctor and date are updated
        // below.
        if(TextUtils.isEmpty(noticeId)){
            mViewBinding.toDetailText.setVisibility(View.GONE);
            mViewBinding.goneTimeText.setVisibility(View.VISIBLE);
            mViewBinding.createTimeText.setVisibility(View.GONE);
            mViewBinding.noticeTitleText.setText("血糖管理服务");
            mViewBinding.baseTitle.getTitleTv().setText("您的血糖管理服务医生已回复");
            mViewBinding.noticeContentText.setText(bean.getSuggest());
        }
        if(!TextUtils.isEmpty(bean.getDoctorName())){
            mViewBinding.comeFromText.setText("医生："+bean.getDoctorName());
        }
        // The suggestion date replaces the notice time shown in goneTimeText and is formatted to
        // the minute; createTimeText, which shows the day only, is hidden.
        if(!TextUtils.isEmpty(bean.getSuggestDate())){
            mViewBinding.goneTimeText.setVisibility(View.VISIBLE);
            mViewBinding.createTimeText.setVisibility(View.GONE);
            mViewBinding.goneTimeText.setText(DateFormatTool.srcFormat(bean.getSuggestDate(), "yyyy-MM-dd HH:mm"));
        }
    }

    //初始化消息详情页面
    private void initNoticeInfo(MCNoticeDetailBean NoticeDetailbean) {
        // The parameter shadows the field of the same name; initData passes that same object.
        if (NoticeDetailbean != null && NoticeDetailbean.data != null) {
            MCNoticeDetailBean.MCNoticeDetailData data = NoticeDetailbean.data;
            mViewBinding.baseTitle.getTitleTv().setText(data.subject);
            // When subject and content are equal, the title line is hidden so the same text is not
            // shown twice. The title bar still shows the subject.
            if (TextUtils.equals(data.subject, data.content)) {
                mViewBinding.noticeTitleText.setVisibility(View.GONE);
            } else {
                mViewBinding.noticeTitleText.setVisibility(View.VISIBLE);
            }
            mViewBinding.noticeTitleText.setText(data.subject);
            //判断是否是图文消息
            if (data.content.contains("/>") || data.content.contains("</")) {//富文本
                mViewBinding.noticeContentText.setText(Html.fromHtml(data.content));
            } else {
                mViewBinding.noticeContentText.setText(data.content);
            }
            mViewBinding.createTimeText.setText(DateFormatTool.srcFormat(data.createDate, "yyyy-MM-dd"));
            mViewBinding.comeFromText.setText(data.createUserName);

            // Consultation modules prefetch their session so the first tap on the detail link can
            // navigate directly.
            if (TextUtils.equals("64", data.module) ||
                    TextUtils.equals("65", data.module) ||
                    TextUtils.equals("66", data.module) ||
                    TextUtils.equals("67", data.module) ||
                    TextUtils.equals("68", data.module) ||
                    TextUtils.equals("69", data.module) ||
                    TextUtils.equals("70", data.module)) {
                getZXSessionStatues(data.recordId);
            }

            // Module 75 switches to the lease layout: the time is shown to the minute in
            // goneTimeText, then the suggestion request updates the doctor and date through
            // initDevLeaseDetail.
            if (TextUtils.equals("75", NoticeDetailbean.data.module)) {
                mViewBinding.toDetailText.setVisibility(View.GONE);
                mViewBinding.goneTimeText.setVisibility(View.VISIBLE);
                mViewBinding.createTimeText.setVisibility(View.GONE);
                mViewBinding.noticeTitleText.setText("血糖管理服务");
                mViewBinding.goneTimeText.setText(DateFormatTool.srcFormat(data
                        .createDate, "yyyy-MM-dd HH:mm"));
                getDevLeaseDetail(NoticeDetailbean.data.recordId);
            } else {
                mViewBinding.goneTimeText.setVisibility(View.GONE);
                // The detail link is hidden for noticeType "3" and for modules 59 to 61 and shown
                // otherwise, whatever the isshowDetail extra said.
                if (TextUtils.equals("3", NoticeDetailbean.data.noticeType)) {
                    mViewBinding.toDetailText.setVisibility(View.GONE);
                } else if(TextUtils.equals("59",NoticeDetailbean.data.module)||
                        TextUtils.equals("60",NoticeDetailbean.data.module)||
                        TextUtils.equals("61",NoticeDetailbean.data.module)){
                    mViewBinding.toDetailText.setVisibility(View.GONE);
                } else {
                    mViewBinding.toDetailText.setVisibility(View.VISIBLE);
                }
                // Module 56 relabels the link, matching its member-center target in the click
                // listener.
                if (TextUtils.equals("56", data.module)) {
                    mViewBinding.toDetailText.setText("会员中心");
                }
            }
        }
    }
}
