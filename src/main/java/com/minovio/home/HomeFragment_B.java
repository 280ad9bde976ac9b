/*
 * Drives the inquiry home tab: it shows the patient's running consultations, a recommended-doctor
 * list and/or a paid audio-answer list, up to six medical-record shortcuts, and a set of service
 * tiles that open other screens. refresh(View) wires the clicks, builds the adapters and creates a
 * HomeInquiryPresenter for this view; when setPresenter receives it, the first load starts. Later
 * results arrive through the InquiryView callbacks, which fill the binding's containers. The
 * pay-or-share flow passes the chosen answer through SelectBean, SelectId and the cached
 * shareContent. Unread session counters are kept in SharedPreferences through SharedPrefUtils.
 */
package com.minovio.home;

import app.binding.FragmentHome2Binding;
import app.home.presenter.HomeInquiryPresenter;
import app.home.presenter.InquiryPresenter;
import app.home.presenter.InquiryView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.velraria.activity.DeviceActivity;
import com.velraria.wight.ToastShow;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsDetailsActivity;
import com.minovio.health.activity.InquiryMedicalRecordsListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsSearchActivity;
import com.minovio.health.activity.InquiryPrescriptionActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.InquiryWaitingRoomActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.NutritionChatActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.QuickInquiryComfirmOrderActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.VoiceInquiryWaitingRoomActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.adapter.InquirySessionIngMutixTypeListAdpter;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.HomeActionListener;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.member.MemberCenterActivity;
import com.minovio.report.ReportHomeActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

public class HomeFragment_B extends RefreshFragment
        implements TranslucentScrollView.OnTranslucentChangedListener, InquiryView {
    /**
     * Backing list for the session adapter and for its item-click listener, which reads from it by
     * position; UpDataSessionIng refills it in place so the adapter's reference stays valid.
     */
    List<InquirySessionDoctorListResult.SessionDoctorInfo> DataSources = new ArrayList<>();
    /**
     * Created on the first non-empty session result and reused afterwards; getSessionsDataSuccess
     * checks it for null to tell whether the session list has ever been shown.
     */
    InquirySessionIngMutixTypeListAdpter mSessionAdapter;
    /**
     * Holds the last non-empty doctor list from getRecommendDoctorSuccess; an empty or null result
     * leaves the previous value in place.
     */
    List<InquiryDoctorListResult.DoctorInfo> RecommendDoctors = new ArrayList<>();
    private HomeActionListener mChangeHomeSelect;
    private HomeInquiryPresenter mPresenter;
    private ShareAnswerAdapter3 mShareAnswerAdapter;
    private DoctorAdapter mInquiryDocAdapter;
    private FragmentHome2Binding fViewBinding;
    /**
     * The answer whose pay or share button was tapped last; set in onPayClicked before the dialog
     * opens and read later by the share branch and getShareContent, so those steps depend on it
     * having been set first.
     */
    private ShareAnswerListBean SelectBean;
    /**
     * Record id sent with the share-success report in WechatShare; copied from SelectBean when the
     * user chooses to share.
     */
    private String SelectId;
    /**
     * Share payload cached by getShareContent and reused while its url still matches the selected
     * answer.
     */
    private ShareContent shareContent;

    /**
     * Rebuilds the session list from a presenter result, marks sessions that have unread messages,
     * and installs a click listener that routes each session to a screen chosen by its zxType and
     * sessionStatus.
     */
    private void UpDataSessionIng(List<InquirySessionDoctorListResult.SessionDoctorInfo> result) {
        DataSources.clear();
        for (int i = 0; result.size() > i; i++) {
            InquirySessionDoctorListResult.SessionDoctorInfo mData = result.get(i);
            // The room id doubles as the SharedPreferences key for this session's unread state:
            // "<roomId>dot" flags unread and "<roomId>num" holds its unread count.
            String serialNumber = mData.roomId;
            if (null == mActivity && TextUtils.isEmpty(serialNumber)) {
                continue;
            }
            if (!TextUtils.isEmpty(serialNumber)) {
                // Stores the room id under its own name so the room is known locally; the red-dot
                // check below then compares the "dot" entry against the same id, e.g. room "R7" is
                // marked only when key "R7dot" holds "R7".
                SharedPrefUtils.put(mActivity, serialNumber, serialNumber);
                // a session has unread messages when its "dot" key holds the room id
                if (TextUtils.equals(serialNumber, SharedPrefUtils.getPreferences().getString(serialNumber + "dot", ""))) {
                    mData.mRedDot = true;
                }
            }
            DataSources.add(mData);
        }

        // The adapter wraps DataSources by reference, so after the first call a
        // notifyDataSetChanged is enough to show the refilled list.
        if (null == mSessionAdapter) {
            mSessionAdapter = new InquirySessionIngMutixTypeListAdpter(mActivity, DataSources);
            fViewBinding.sessionLayout.sessionList.setAdapter(mSessionAdapter);
        } else mSessionAdapter.notifyDataSetChanged();

        // The listener is set again on every refresh; it only reads DataSources at click time, so
        // replacing it keeps behaviour the same.
        fViewBinding.sessionLayout.sessionList.setOnItemClickListener((parent, view, index, id) -> {
            // Positions passed to the listener count header views too, so the header count is
            // subtracted to map back into DataSources; with one header, a tap at position 3 reads
            // item 2.
            InquirySessionDoctorListResult.SessionDoctorInfo mDataSource = DataSources.get(index - fViewBinding.sessionLayout.sessionList.getHeaderViewsCount());
            if (null == mDataSource) {
                showToast("数据缺失");
                return;
            }
            // Every route below starts from this shared bundle of room, doctor, patient, session,
            // order and hospital fields; the branches only add extras or choose the target screen.
            Bundle b = new Bundle();
            b.putBoolean("hidbtn", true);
            b.putString(AppConstants.keyInquiryChatRoomId, mDataSource.roomId);
            b.putString(AppConstants.keyDoctorId, mDataSource.doctorId);
            b.putString(AppConstants.keyDoctorName, mDataSource.doctorName);
            b.putString(AppConstants.keyPatientName, mDataSource.patientName);
            b.putString(AppConstants.keySessionId, mDataSource.sessionId);
            b.putString(AppConstants.keyOrderId, mDataSource.orderId);
            b.putString("hospitalId", mDataSource.hospitalId);
            b.putString(AppConstants.keyHospitalName, mDataSource.hospitalName);
            // zxType "9" and "8" differ only in their waiting room; sessionStatus "0" opens the
            // waiting room, "1" opens the prescription screen, and any other status does nothing
            // on tap.
            if (TextUtils.equals(mDataSource.zxType, "9")) {
                switch (mDataSource.sessionStatus) {
                    case "0":
                        launchActivity(mActivity, InquiryWaitingRoomActivity.class, b);
                        break;
                    case "1":
                        launchActivity(mActivity, InquiryPrescriptionActivity.class, b);
                        break;
                    default:
                        break;
                }

            } else if (mDataSource.zxType.equals("8")) {
                switch (mDataSource.sessionStatus) {
                    case "0":
                        launchActivity(mActivity, VoiceInquiryWaitingRoomActivity.class, b);
                        break;
                    case "1":
                        launchActivity(mActivity, InquiryPrescriptionActivity.class, b);
                        break;
                    default:
                        break;
                }
            } else if (TextUtils.equals(mDataSource.zxType, "13")) {
                // A room id that is empty or the literal text "null" means no doctor has taken the
                // session yet, so a toast is shown instead of opening the chat.
                if ("null".equals(mDataSource.roomId) || TextUtils.isEmpty(mDataSource.roomId)) {
                    showToast("尚无医生接诊，请稍等");
                    return;
                } else {
                    // Opening the chat clears its unread state: the "dot" key is removed and this
                    // room's count is taken off the app-wide total, e.g. a total of 5 with
                    // "<roomId>num" = 2 stores 3.
                    int commonNumber = SharedPrefUtils.getPreferences().getInt(AppConstants.refreshSessionChatNumAction, 0);

                    if (SharedPrefUtils.contains(mActivity, mDataSource.roomId + "dot")) {
                        SharedPrefUtils.remove(mActivity, mDataSource.roomId + "dot");
                        int thisNumber = SharedPrefUtils.getPreferences().getInt(mDataSource.roomId + "num", 0);
                        commonNumber = commonNumber - thisNumber;
                        SharedPrefUtils.put(mActivity, AppConstants.refreshSessionChatNumAction, commonNumber);
                    }

                    // The chat screen gets keySessionEnd "1" when the last message equals the
                    // fixed closing text, and "0" otherwise.
                    if ("结束咨询".equals(mDataSource.lastMessage)) {
                        b.putString(AppConstants.keySessionEnd, "1");
                    } else {
                        b.putString(AppConstants.keySessionEnd, "0");
                    }
                    if (TextUtils.equals("11", mDataSource.zxType)) {
                        b.putBoolean("key_is_private_doctor", true);
                    }
                    launchActivity(mActivity, InquirySessionChartActivity.class, b);
                }

            } else if (TextUtils.equals(mDataSource.zxType, "14")) { //血糖调查
                // Survey sessions (types "14" and "15") with hint "1" open the questionnaire in a
                // web page, passing the token and the session id as psqId; without that hint they
                // need an accepted room and open the nutrition chat.
                if (TextUtils.equals(mDataSource.hint, "1")) {
                    b.putString("title", "血糖调查问卷");
                    b.putString(AppConstants.keyInquiryChatRoomId, mDataSource.roomId);
                    // curTimes must be a decimal integer string, since Integer.parseInt throws on
                    // anything else; values above 1 select the repeat-survey URL, and 1 or less
                    // selects the first-time URL.
                    int curTimes = Integer.parseInt(mDataSource.curTimes);
                    if (curTimes > 1) {
                        b.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_SURVEY_REPEAT_URL + "?" +
                                "token=" + CommonUtil.getToken() + "&psqId=" + mDataSource.sessionId);
                    } else {
                        b.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_SURVEY_URL + "?" +
                                "token=" + CommonUtil.getToken() + "&psqId=" + mDataSource.sessionId);
                    }
                    launchActivity(mActivity, VoteWebActivity.class, b);
                } else if (TextUtils.isEmpty(mDataSource.roomId) || TextUtils.equals("null", mDataSource.roomId)) {
                    showToast("医生还没有接诊");
                    return;
                } else {
                    b.putString(AppConstants.keyInquiryChatRoomId, mDataSource.roomId);
                    b.putString(AppConstants.keyDoctorName, mDataSource.doctorName);
                    launchActivity(mActivity, NutritionChatActivity.class, b);
                }
            } else if (TextUtils.equals(mDataSource.zxType, "15")) { //营养调查
                // Same flow as the blood-sugar survey above, with the nutrition survey URLs and
                // the doctor name added to the bundle.
                if (TextUtils.equals(mDataSource.hint, "1")) {
                    b.putString("title", "营养调查问卷");
                    b.putString(AppConstants.keyInquiryChatRoomId, mDataSource.roomId);
                    b.putString(AppConstants.keyDoctorName, mDataSource.doctorName);
                    int curTimes = Integer.parseInt(mDataSource.curTimes);
                    if (curTimes > 1) {
                        b.putString(getString(R.string.weburl), ApiUrls.NUTRITION_SURVEY_REPEAT_URL + "?" +
                                "token=" + CommonUtil.getToken() + "&psqId=" + mDataSource.sessionId);
                    } else {
                        b.putString(getString(R.string.weburl), ApiUrls.NUTRITION_SURVEY_URL + "?" +
                                "token=" + CommonUtil.getToken() + "&psqId=" + mDataSource.sessionId);
                    }
                    launchActivity(mActivity, VoteWebActivity.class, b);
                } else if (TextUtils.isEmpty(mDataSource.roomId) || TextUtils.equals("null", mDataSource.roomId)) {
                    showToast("医生还没有接诊");
                    return;
                } else {
                    b.putString(AppConstants.keyInquiryChatRoomId, mDataSource.roomId);
                    b.putString(AppConstants.keyDoctorName, mDataSource.doctorName);
                    launchActivity(mActivity, NutritionChatActivity.class, b);
                }

            } else {
                // Any other zxType opens the session chat directly, with the same unread-counter
                // cleanup and end-flag as type "13", but with no check on the room id.
                int commonNumber = SharedPrefUtils.getPreferences().getInt(AppConstants.refreshSessionChatNumAction, 0);

                if (SharedPrefUtils.contains(mActivity, mDataSource.roomId + "dot")) {
                    SharedPrefUtils.remove(mActivity, mDataSource.roomId + "dot");
                    int thisNumber = SharedPrefUtils.getPreferences().getInt(mDataSource.roomId + "num", 0);
                    commonNumber = commonNumber - thisNumber;
                    SharedPrefUtils.put(mActivity, AppConstants.refreshSessionChatNumAction, commonNumber);
                }

                if ("结束咨询".equals(mDataSource.lastMessage)) {
                    b.putString(AppConstants.keySessionEnd, "1");
                } else {
                    b.putString(AppConstants.keySessionEnd, "0");
                }
                if (TextUtils.equals("11", mDataSource.zxType)) {
                    b.putBoolean("key_is_private_doctor", true);
                }
                launchActivity(mActivity, InquirySessionChartActivity.class, b);
            }
        });
    }

    /**
     * Opens the order confirmation for a paid answer; the result comes back under request code
     * 102.
     */
    private void PayMonyBuy(ShareAnswerListBean mDataSource, String payPrice, String quickInterrogationId,
                            ShareAnswerListBean.DoctorInfo doctorInfo,
                            ShareAnswerListBean.DoctorAttachment doctorAttachment) {
        // Clears hospitalIntroduction before serialising, so that text is left out of the JSON
        // passed to the order screen.
        doctorInfo.hospitalIntroduction = "";
        String mDoctorInfo = MinoVioApplication.getInstance().getGson().toJson(doctorInfo);
        String mSingleFee = MinoVioApplication.getInstance().getGson().toJson(doctorAttachment);
        // Gson produces whole objects, so the outer braces are cut off and the two field lists are
        // spliced into one object; e.g. {"a":"1"} and {"b":"2"} with payPrice "9" give
        // {"a":"1","b":"2","duration":"9"}.
        mDoctorInfo = mDoctorInfo.substring(1, mDoctorInfo.length() - 1);
        mSingleFee = mSingleFee.substring(1, mSingleFee.length() - 1);
        String userId = mDataSource.getUserId();
        String quickInterrogationId1 = mDataSource.getQuickInterrogationId();
        String docId = mDataSource.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        // recordId joins user id, quick-inquiry id and doctor id with colons, in that order.
        bundle.putString("recordId", userId + ":" + quickInterrogationId1 + ":" + docId);
        bundle.putString("jsonDoctorInfo", "{" + mDoctorInfo + "," + mSingleFee + ",\"duration\":\"" + payPrice + "\"}");
        bundle.putString("quickInterrogationId", quickInterrogationId);
        // The price passed is 1 in production and 0.1 in any other environment, whatever payPrice
        // holds.
        bundle.putDouble("Price", ApiUrls.isProduction() ? 1 : 0.1);
        launchActivityForResult(mActivity, QuickInquiryComfirmOrderActivity.class, 102, bundle);
    }

    private void findViews(View view) {
        // Every entry tile sends its clicks to this fragment's onClick, which tells them apart by
        // comparing view references.
        fViewBinding.vipEntry.setOnClickListener(this);
        fViewBinding.doctorListEntry.setOnClickListener(this);
        fViewBinding.fastInquiry.setOnClickListener(this);
        fViewBinding.fastInquiry2.setOnClickListener(this);
        fViewBinding.privateDoctorEntry.setOnClickListener(this);
        fViewBinding.reportEntry.setOnClickListener(this);
        fViewBinding.reportEntry2.setOnClickListener(this);
        fViewBinding.healthFileEntry.setOnClickListener(this);
        fViewBinding.bloodSugarEntry.setOnClickListener(this);
        fViewBinding.weightEntry.setOnClickListener(this);
        fViewBinding.nutritionEntry.setOnClickListener(this);
        fViewBinding.deviceEntry.setOnClickListener(this);
        fViewBinding.bloodSugarEntry2.setOnClickListener(this);
        fViewBinding.deviceEntry2.setOnClickListener(this);
        fViewBinding.weightDeviceEntry.setOnClickListener(this);

        // shareAnswerMode picks one of two tile sets: the "2" variants of quick inquiry and
        // report, or the normal variants plus the private-doctor and doctor-list tiles; onClick
        // handles both variants of each the same way.
        if (AppConfig.shareAnswerMode) {
            fViewBinding.fastInquiry2.setVisibility(View.VISIBLE);
            fViewBinding.reportEntry2.setVisibility(View.VISIBLE);
            fViewBinding.fastInquiry.setVisibility(View.GONE);
            fViewBinding.reportEntry.setVisibility(View.GONE);
            fViewBinding.privateDoctorEntry.setVisibility(View.GONE);
            fViewBinding.doctorListEntry.setVisibility(View.GONE);
        } else {
            fViewBinding.fastInquiry2.setVisibility(View.GONE);
            fViewBinding.reportEntry2.setVisibility(View.GONE);
            fViewBinding.fastInquiry.setVisibility(View.VISIBLE);
            fViewBinding.reportEntry.setVisibility(View.VISIBLE);
            fViewBinding.privateDoctorEntry.setVisibility(View.VISIBLE);
            fViewBinding.doctorListEntry.setVisibility(View.VISIBLE);
        }

        // The answer adapter is created here, not in initViews, so onPause and addShareAnswerView
        // depend on refresh(View) having run first.
        mShareAnswerAdapter = new ShareAnswerAdapter3(mActivity, false, new ShareAnswerAdapter3.OnAnswerActionListener() {
            @Override
            public void onSupportClicked(int index, ShareAnswerListBean data) {


            }

            @Override
            public void onAvatarClicked(int index, ShareAnswerListBean data) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, data.getDoctorId());
                launchActivity(mActivity, InquiryDoctorDetailActivity.class, bundle);
            }

            @Override
            public void onShareClicked(int index, ShareAnswerListBean data) {
                Bundle bundle = new Bundle();
                bundle.putString("quickInterrogationId", data.getQuickInterrogationId());
                launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
            }

            // Needs a login token; without one the user is sent to login. With a presenter, it
            // reports the listen or share action for the record, adding the doctor's name as
            // presenter only when it is non-empty.
            @Override
            public void onAudioRequired(String quickInterrogationId, int theWay, String recordType, String docName) {
                if (CommonUtil.getToken() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                    return;
                }
                if (HomeFragment_B.this.mPresenter != null) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("token", CommonUtil.getToken());
                    requestParams.put("recordId", quickInterrogationId);
                    requestParams.putInt("theWay", theWay);
                    requestParams.put("title", recordType);
                    requestParams.put("module", "quickInterrogation");
                    if (!TextUtils.isEmpty(docName))
                        requestParams.put("presenter", docName);
                    HomeFragment_B.this.mPresenter.submitShare(requestParams);
                }
            }

            @Override
            public void onPayClicked(ShareAnswerListBean data, String payMoney, String quickInterrogationId, String orderType, ShareAnswerListBean.DoctorInfo doctorInfo, ShareAnswerListBean.DoctorAttachment doctorAttachment) {

                // Paying needs a logged-in user and a doctorAttachment, because PayMonyBuy
                // serialises that attachment into the order JSON.
                if (CommonUtil.getToken() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                    return;
                }
                if (doctorAttachment == null) {
                    HomeFragment_B.this.showToast("数据异常，未找到回复信息");
                    return;
                }
                // Remember the chosen answer before the dialog opens; the share choice reads its
                // id from SelectBean rather than from the callback arguments.
                SelectBean = data;
                wayToPlayBubble(data, payMoney, quickInterrogationId, doctorInfo, doctorAttachment);

            }

        });
    }

    private void wayToPlayBubble(final ShareAnswerListBean mDataSource, String payPrice, String quickInterrogationId, ShareAnswerListBean.DoctorInfo doctorInfo, ShareAnswerListBean.DoctorAttachment doctorAttachment) {

        // When getBabyState is "1", a three-button dialog is shown: button 1 pays, 2 opens the VIP
        // web page, 3 shares to WeChat. In every other state, a two-button dialog offers pay (1)
        // or share (2).
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            DialogHelper.showThreeButtonDialog(mActivity, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", index -> {
                if (index == 1) {
                    PayMonyBuy(mDataSource, payPrice, quickInterrogationId, doctorInfo, doctorAttachment);
                } else if (index == 2) {
                    CommonUtil.StartVipWebPage(mActivity);
                } else if (index == 3) {
                    SelectId = SelectBean.getQuickInterrogationId();
                    WechatShare();
                }
            }, new Bundle()).show();
            return;
        }
        DialogHelper.showTwoButtonDialog(mActivity, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", index -> {
            if (index == 1) {
                PayMonyBuy(mDataSource, payPrice, quickInterrogationId, doctorInfo, doctorAttachment);
            } else if (index == 2) {
                // SelectId is set just before sharing so the success handler in WechatShare
                // reports the right record.
                SelectId = SelectBean.getQuickInterrogationId();
                WechatShare();
            }
        }, new Bundle()).show();
    }

    private void addShareAnswerView(List<ShareAnswerListBean> shareAnswerList) {
        // In shareAnswerMode the answer list replaces everything in the container. Otherwise it is
        // appended below the recommended-doctor view that addRecommendDoctorView has just placed
        // there.
        if (AppConfig.shareAnswerMode)
            fViewBinding.recommendContainer.removeAllViews();
        // Inflated with no parent, so the layout params come from addView below; the same
        // title-plus-list layout is reused for doctors.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_recyclev_with_title, null, false);

        TextView itemMore = view.findViewById(R.id.itemMore);
        TextView itemTip = view.findViewById(R.id.itemTip);
        RecyclerView itemList = view.findViewById(R.id.item_list_lv);
        itemMore.setVisibility(View.VISIBLE);
        itemTip.setText("分答");
        itemMore.setOnClickListener(v -> launchActivity(mActivity, ShareAnswerListActivity.class));
        itemList.setLayoutManager(new LinearLayoutManager(mActivity));
        itemList.setAdapter(mShareAnswerAdapter);
        mShareAnswerAdapter.setData(shareAnswerList);
        fViewBinding.recommendContainer.addView(view);
    }

    /**
     * Replaces the container's content with a titled doctor list; getRecommendDoctorSuccess then
     * asks for the answer list, which may be appended beneath it.
     */
    private void addRecommendDoctorView(List<InquiryDoctorListResult.DoctorInfo> recommendDoctors) {
        fViewBinding.recommendContainer.removeAllViews();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_recyclev_with_title, null, false);
        TextView itemMore = view.findViewById(R.id.itemMore);
        TextView itemTip = view.findViewById(R.id.itemTip);
        RecyclerView itemList = view.findViewById(R.id.item_list_lv);

        itemMore.setVisibility(View.VISIBLE);
        itemTip.setText("推荐医生");
        // "More" opens the full doctor list with keyHomeTodayDoctor set to "recommendAndSort".
        itemMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyHomeTodayDoctor, "recommendAndSort");
            launchActivity(mActivity, InquiryDoctorListActivity.class, bundle);
        });
        itemList.setLayoutManager(new LinearLayoutManager(mActivity));
        // mInquiryDocAdapter comes from initViews, which refresh(View) and refresh() run before
        // any presenter load, so it exists by the time results arrive.
        itemList.setAdapter(mInquiryDocAdapter);
        mInquiryDocAdapter.setDoctors(recommendDoctors);
        fViewBinding.recommendContainer.addView(view);
    }

    private void initViews() {
        // A member with stored VIP info gets the due date, reformatted from "yyyy-MM-dd HH:mm:ss"
        // to "yyyy-MM-dd". Everyone else gets the notice text with a coloured call-to-action line
        // built as HTML.
        if (CommonUtil.isVipMember() && CommonUtil.getMotherVIPInfo() != null) {
            fViewBinding.vipEntry.setVisibility(View.VISIBLE);
            fViewBinding.vipDueTime.setText(getResources().getString(R.string.m_vip_due_time, DateFormatTool.parseStr(CommonUtil.getMotherVIPInfo().endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        } else {
            fViewBinding.vipDueTime.setVisibility(View.GONE);
            fViewBinding.vipNotice.setTextColor(ContextCompat.getColor(mActivity, R.color.second_color));

            fViewBinding.vipNotice.setText(Html.fromHtml(getResources().getString(R.string.normal_member_vip_notice)
                    + "<br/><font color=#FC787F >立即开通>></font>"));
        }

        // Rebuilt on every initViews call; a tapped doctor opens the detail screen by doctorId.
        mInquiryDocAdapter = new DoctorAdapter(mActivity, (mDoctor, itemId) -> {
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.keyDoctorId, mDoctor.doctorId);
            launchActivity(mActivity, InquiryDoctorDetailActivity.class, bundle);
        });

    }

    /**
     * Shares the selected answer to WeChat with fixed text and title; the callback reports the
     * outcome through msg.arg1.
     */
    private void WechatShare() {
        ShareContent mContent = getShareContent();
        mContent.platformName = Wechat.NAME;
        mContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
        mContent.shareTitle = "专家回复免费听";
        ViewHelper.getInstance().shareToPlatform(mContent, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // msg.obj is expected to be the Platform that handled the share; its name starts
                // the toast text.
                String resultTip = ((Platform) msg.obj).getName();
                // arg1 1 is success, 2 failure, 3 cancel; other values leave only the platform
                // name in the toast.
                switch (msg.arg1) {
                    case 1: // 成功
                        resultTip += "分享成功";

                        // On success the share is reported with module "1" and SelectId, and the
                        // page reloads so the answer's state can change.
                        if (HomeFragment_B.this.mPresenter != null) {
                            RequestParams requestParams = new RequestParams();
                            requestParams.put("token", CommonUtil.getToken());
                            requestParams.put("module", "1");
                            requestParams.put("recordId", SelectId);
                            HomeFragment_B.this.mPresenter.submitShare(requestParams);
                        }
                        refresh();
                        break;
                    case 2: // 失败
                        resultTip += "分享失败";
                        break;
                    case 3: // 取消
                        resultTip += "分享已取消";
                        break;
                    default:
                        break;
                }
                HomeFragment_B.this.showToast(resultTip);
                // Returning false marks the message as not fully handled by this callback.
                return false;
            }
        });
    }

    private ShareContent getShareContent() {
        // Built once per selected answer. Later calls for the same answer return the same object;
        // another answer gets a new one with its own URLs.
        if (null != shareContent && TextUtils.equals(shareContent.url, ApiUrls.getShareAnswerUrl(SelectBean.getQuickInterrogationId()))) return shareContent;
        Jsoup.parseBodyFragment(SelectBean.getContent()).body().text().replaceAll("\\s", "");

        // The same answer URL fills titleUrl, url and siteUrl; url is the field the cache check
        // above compares.
        String titleUrl = ApiUrls.getShareAnswerUrl(SelectBean.getQuickInterrogationId());
        shareContent = new ShareContent();
        shareContent.titleUrl = titleUrl;
        shareContent.url = titleUrl;
        shareContent.site = "孕宝";
        shareContent.siteUrl = titleUrl;
        shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
        shareContent.shareTitle = "专家回复免费听";
        return shareContent;
    }

    /**
     * After a share is recorded, only the list for the current mode is reloaded.
     */
    @Override
    public void ShareSuccess(String result) {
        if (null != mPresenter) { //刷新数据
            if (AppConfig.shareAnswerMode)
                mPresenter.loadQuickInquiry();
            else
                mPresenter.loadRecommendDoctors();
        }
    }

    /**
     * Shows the first record's title as the section heading and lists at most six records as red
     * tappable texts; listItem must be non-empty, which getSickBookNormalListSuccess checks before
     * calling.
     */
    private void initSickBooks(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> listItem) {
        fViewBinding.sickBookTitle.setText(listItem.get(0).title);
        fViewBinding.sickBookMore.setOnClickListener(this);
        fViewBinding.sickBookTitle.setOnClickListener(this);
        fViewBinding.sickBookContainer.setVisibility(View.VISIBLE);
        int maxCount = 6;
        fViewBinding.sickBookContainer.removeAllViews();
        int listSize = listItem.size();
        // The number of rows is the smaller of the list size and six, e.g. 9 records give 6 rows
        // and 4 records give 4.
        int maxCount2 = listSize <= maxCount ? listItem.size() : maxCount;
        TextView chiledTextView;
        for (int i = 0; i < maxCount2; i++) {
            chiledTextView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.inflater_medical_text_view_646464, fViewBinding.sickBookContainer, false);
            if (!TextUtils.isEmpty(listItem.get(i).title)) chiledTextView.setText(listItem.get(i).title);
            chiledTextView.setBackground(null);
            chiledTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
            // The loop index is copied to a final local so the click lambda can capture it and
            // open that record's detail by id.
            int finalI = i;
            chiledTextView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("id", listItem.get(finalI).id);
                launchActivity(mActivity, InquiryMedicalRecordsDetailsActivity.class, bundle);
            });
            fViewBinding.sickBookContainer.addView(chiledTextView);
        }
    }

    /**
     * Empty or null results leave the container as it was.
     */
    @Override
    public void getQuickInquiryDataSuccess(List<ShareAnswerListBean> shareAnswerList) {
        if (null != shareAnswerList && !shareAnswerList.isEmpty())
            addShareAnswerView(shareAnswerList);
    }

    @Override
    public void getQuickInquiryDataFailed() {

    }

    @Override
    public void replyViewCallBack() {

    }

    /**
     * Whatever the doctor result, the answer list is requested next, so both sections are loaded
     * one after the other.
     */
    @Override
    public void getRecommendDoctorSuccess(List<InquiryDoctorListResult.DoctorInfo> recommendDoctors) {
        if (null != recommendDoctors && !recommendDoctors.isEmpty()) {
            this.RecommendDoctors = recommendDoctors;
            addRecommendDoctorView(recommendDoctors);
        }

        if (null != mPresenter) {
            Log.d(TAG, "getRecommendDoctorSuccess: getQuickInquiryData");
            mPresenter.loadQuickInquiry();
        }

    }

    /**
     * Opens the private-doctor chat if any session has status "0". If none does, the
     * private-doctor screen opens once, after the last element has been checked. An empty list
     * opens nothing.
     */
    @Override
    public void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> result) {
        for (int i = 0; i < result.size(); i++) {
            if ("0".equals(result.get(i).sessionStatus)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_private_doctor", true);
                launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                break;
            } else if (result.size() - 1 == i) {
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
            }
        }
    }

    @Override
    public void getPrivateDoctorListFailed() {
        launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
    }

    /**
     * On failure the doctor section is cleared, but the answer list is still requested.
     */
    @Override
    public void getRecommendDoctorFailed() {
        fViewBinding.recommendContainer.removeAllViews();
        if (null != mPresenter) {
            Log.d(TAG, "getRecommendDoctorFailed: getQuickInquiryData");
            mPresenter.loadQuickInquiry();
        }
    }

    /**
     * A non-empty list shows the session card and refills it. An empty result hides the card only
     * if the list was shown before; otherwise nothing changes.
     */
    @Override
    public void getSessionsDataSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> data) {
        if (null != data && !data.isEmpty()) {
            fViewBinding.cardvSessin.setVisibility(View.VISIBLE);
            fViewBinding.sessionLayout.sessionTip.setVisibility(View.VISIBLE);
            UpDataSessionIng(data);
        } else if (mSessionAdapter != null) {
            fViewBinding.cardvSessin.setVisibility(View.GONE);
            DataSources.clear();
            mSessionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getSessionsDataFailed() {
        fViewBinding.cardvSessin.setVisibility(View.GONE);
    }

    @Override
    public void getSickBookNormalListSuccess(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> listItem) {
        if (null == listItem || listItem.isEmpty()) {
            fViewBinding.sickBookContainer.setVisibility(View.GONE);
            return;
        }
        initSickBooks(listItem);
    }

    @Override
    public void getSickBookNormalListFailed() {
        fViewBinding.sickBookContainer.setVisibility(View.GONE);
    }

    @Override
    public void ShareFailed(String result) {

    }

    public void saveShareaAnswerSuccess() {

    }

    public void saveShareaAnswerFailed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home2;
    }

    /**
     * Keeps the inflated binding in fViewBinding; every view access in this fragment goes through
     * it, so nothing here works before this runs.
     */
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        return (fViewBinding = FragmentHome2Binding.inflate(inflater, container, false)).getRoot();
    }

    /**
     * First-time setup: wires clicks, builds adapters, then creates the presenter for this view.
     * mPresenter is assigned only in setPresenter.
     */
    @Override
    public void refresh(View parentView) {
        StatusBarUtil.setStatusBarDarkMode(mActivity, true);
        findViews(parentView);
        initViews();
        new HomeInquiryPresenter(mActivity, this);
    }

    /**
     * A null presenter is ignored. Otherwise it starts the first answer-list load, requests the
     * "zx" ad with a maximum ratio of 4.0, and loads the current clinic when a token is present.
     */
    @Override
    public void setPresenter(InquiryPresenter presenter) {
        if (null != presenter) {
            mPresenter = (HomeInquiryPresenter) presenter;
            mPresenter.loadQuickInquiry();
            fViewBinding.adView.setMaxRatio(4.0F);
            fViewBinding.adView.getADRequset("zx", "", fViewBinding.adCard);
            if (null != CommonUtil.getToken()) {
                fViewBinding.clinicView.getCurrentClinic();
            }
        }
    }

    /**
     * The host must implement HomeActionListener, or the cast throws ClassCastException. The
     * listener is used for the weight-device tile.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mChangeHomeSelect = (HomeActionListener) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mChangeHomeSelect = (HomeActionListener) activity;
    }

    /**
     * Reloads the page each time it resumes. It returns early while detached, and otherwise
     * expects mPresenter to have been set by setPresenter.
     */
    @Override
    public void refresh() {
        Log.d(TAG, "refresh()");
        if (mActivity == null) return;
        StatusBarUtil.setStatusBarDarkMode(mActivity, true);
        initViews();
        mPresenter.start();
        
        // Mirrors the tile split in findViews: answer list in shareAnswerMode, doctors otherwise;
        // the doctor path then loads answers as well.
        if (AppConfig.shareAnswerMode)
            mPresenter.loadQuickInquiry();
        else
            mPresenter.loadRecommendDoctors();

        // VIP tile visibility follows membership alone here, while initViews also checks for VIP
        // info.
        if (CommonUtil.isVipMember()) {
            fViewBinding.vipEntry.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.vipEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the presenter when the page is left; mPresenter must already be set at this point.
     */
    @Override
    public void leavePage() {
        super.leavePage();
        mPresenter.stop();
    }

    /**
     * Stops any answer audio that is playing when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "HomeFragment_B onPause: ");
        mShareAnswerAdapter.stopPlayback();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        refresh();
    }

    /**
     * Routes each tile by comparing the clicked view with the binding's views; several branches
     * cancel this activity's pending HTTP requests before leaving the page.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == fViewBinding.sickBookTitle || view == fViewBinding.sickBookSearch) {
            launchActivity(mActivity, InquiryMedicalRecordsSearchActivity.class);
        } else if (view == fViewBinding.sickBookMore) {
            launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
        } else if (view == fViewBinding.vipEntry) {
            if (CommonUtil.isVipMember()) {
                launchActivity(mActivity, MemberCenterActivity.class);
            } else {
                CommonUtil.StartVipWebPage(mActivity);
            }
        } else if (view == fViewBinding.doctorListEntry) {
            launchActivity(mActivity, InquiryDoctorListActivity.class);
        } else if (view == fViewBinding.fastInquiry || view == fViewBinding.fastInquiry2) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(mActivity, CreatQuickInquiryActivity.class);
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (view == fViewBinding.privateDoctorEntry) {
            // The private-doctor choice is made in getPrivateDoctorListSuccess/Failed once the
            // presenter returns.
            if (null != mPresenter)
                mPresenter.loadPrivateDoctors();
        } else if (view == fViewBinding.reportEntry || view == fViewBinding.reportEntry2) {//孕期报告单
            HttpUtil.cancelRequests(mActivity);
            Bundle b = new Bundle();
            b.putInt("StatusBarColor", Color.WHITE);
            launchActivity(mActivity, ReportHomeActivity.class, b);
        } else if (view == fViewBinding.healthFileEntry) {
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, HealthFileManagementActivity.class);

        } else if (view == fViewBinding.bloodSugarEntry) {//血糖服务
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (view == fViewBinding.weightEntry) {//体重测试
            // Weight recording needs a logged-in user with mother data and section "1". A stored
            // pre-pregnancy weight (not empty or "null") and a height open the pregnancy weight
            // screen with today's date. Without them, the plain weight screen opens.
            MothersResultInfo userInfo = CommonUtil.getUserInfo();
            if (userInfo != null && userInfo.getMothersData() != null) {
                Bundle bc = new Bundle();
                if (TextUtils.equals("1", userInfo.getMothersData().section)) {
                    HttpUtil.cancelRequests(mActivity);
                    if (!TextUtils.isEmpty(userInfo.getMothersData().pregnancyWeight)
                            && !TextUtils.equals("null", userInfo.getMothersData().pregnancyWeight)
                            && !TextUtils.isEmpty(userInfo.getMothersData().pregnancyHeight)) {
                        bc.putString("text", userInfo.getMothersData().pregnancyWeight);
                        bc.putString(AppConstants.keyCurrentDate, CommonUtil.getCurrentDate("yyyy-MM-dd"));
                        launchActivity(mActivity, YunQiWeightRecodeActivity.class, bc);
                    } else {
                        launchActivity(mActivity, WeightRecodeActivity.class);
                    }
                } else {
                    ToastShow toast = new ToastShow(mActivity);
                    toast.toastShow("此功能只能在孕期使用");
                }
            } else {//未登录
                HttpUtil.cancelRequests(mActivity);
                launchActivity(mActivity, LoginActivity.class);
            }
        } else if (view == fViewBinding.nutritionEntry) {//专属营养
            Bundle b = new Bundle();
            b.putInt(AppConstants.keyFlag, 100);
            launchActivity(mActivity, NutritionSynthesizeStateActivity.class, b);
        } else if (view == fViewBinding.deviceEntry) {
            HttpUtil.cancelRequests(mActivity);
            Bundle b = new Bundle();
            b.putString("type", "1");
            launchActivity(mActivity, DeviceActivity.class, b);
        } else if (view == fViewBinding.bloodSugarEntry2) {//血糖服务
            HttpUtil.cancelRequests(mActivity);
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (view == fViewBinding.deviceEntry2) {
            HttpUtil.cancelRequests(mActivity);
            Bundle b = new Bundle();
            b.putString("type", "1");
            launchActivity(mActivity, DeviceActivity.class, b);
        } else if (view == fViewBinding.weightDeviceEntry) {
            // Hands the weight-device connection to the host activity through the listener set in
            // onAttach.
            mChangeHomeSelect.StartConnectWeightDev();

        }
    }

    @Override
    public void onTranslucentChanged(int opacity) {

    }
}
