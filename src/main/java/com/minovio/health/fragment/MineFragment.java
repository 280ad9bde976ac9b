/*
 * Builds the account tab, which shows the signed-in mother's name, hospital, avatar, points,
 * experience level and membership state, along with red dots for unread items, and sends a tap on
 * each entry to its own screen. Data reaches it in three ways. onResume and refresh pull
 * experience and sign-in state from the server and read badge counts from shared preferences. A
 * broadcast receiver, registered in onStart and unregistered in onStop, redraws the dots when
 * other parts of the app announce new counts. onActivityResult handles QR scans started from the
 * scan icon. The sign-in state lives only in the sign icon's alpha, which checksignUser and
 * signUser set and onClick reads back.
 */
package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AdviceSurveyActivity;
import com.minovio.health.activity.AttentionDoctorScanActivity;
import com.minovio.health.activity.ChartActivity;
import com.minovio.health.activity.ErrorActivity;
import com.minovio.health.activity.ExperienceMedicalTreatmentActivity;
import com.minovio.health.activity.HealthFileManagementActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryMyPrescriptionList;
import com.minovio.health.activity.InquirySeeDoctorListActivity;
import com.minovio.health.activity.InquirySessionListActivity;
import com.minovio.health.activity.JifenZhuyeActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.MineMyAsksActiivty;
import com.minovio.health.activity.MineMyTopicsActiivty;
import com.minovio.health.activity.MyCollectActivity;
import com.minovio.health.activity.MyNoticeActivity;
import com.minovio.health.activity.MyPregnancyActivity;
import com.minovio.health.activity.MyReservationClass;
import com.minovio.health.activity.MyfirendsActivity;
import com.minovio.health.activity.PationtNoticesActivity;
import com.minovio.health.activity.PersonalDataActivity;
import com.minovio.health.activity.SeeDoctorCardActivity;
import com.minovio.health.activity.SettingActivity;
import com.minovio.health.activity.ShareAnswerOfMine;
import com.minovio.health.activity.VideoForMeListActitiviy;
import com.minovio.health.activity.WalletActivity;
import com.minovio.health.activity.lss.InteractiveForMeListActitiviy;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.QRmsgBean;
import com.minovio.health.bean.jpushExtraBean;
import com.minovio.health.mInterface.DebouncedClickListener;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.SettingItemView;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import popup.PopupManager;

import network.RequestError;

import json.JsonParser;

public class MineFragment extends RefreshFragment {
    /**
     * Redraws badges when other parts of the app announce new messages, notices or friend results.
     * Some actions first write their count into preferences, because initRedDot reads only
     * preferences and needs the new value there before it sums. The receiver is registered only in
     * onStart and only while a token exists.
     */
    BroadcastReceiver refreshBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("xxxxxxxxxx", "收到通知公告广播");
            // The notice-refresh action redraws the dots 50 ms later rather than at once. This
            // check stands apart from the chains below, so the same intent is also compared
            // against them.
            if (TextUtils.equals("action_notify_new_notice_refresh", intent.getAction())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initRedDot();
                    }
                }, 50);
            }

            // The receiver is only registered with a filter of named actions, so the action is
            // non-null when these equals calls run.
            if (intent.getAction().equals("action_refresh_notice_badge")) {
                LogUtil.d("xxxxxxxxxx", "收到广播22");
                // Stores the pushed notice count, or 0 when the extra is missing. Nothing is
                // redrawn here, so the new value shows at the next initRedDot call, for example
                // from onResume or refresh.
                SharedPrefUtils.putValue(context, "key_notice_un_read_num", intent.getIntExtra("key_pull_notice_message_num", 0));
            } else if ("push_feedback_action".equals(intent.getAction())) {
                initRedDot();
            }
            if (intent.getAction().equals("action_notify_new_friends_result")) {
                // Friend results and inquiry-session refreshes show the message dot directly
                // without storing a count. The dot therefore stays visible only until initRedDot
                // next recomputes the total from preferences.
                reddot_message.setVisibility(View.VISIBLE);

            } else if (intent.getAction().equals("action_refresh_group_chat_badge")) {
                // The group chat count is saved before initRedDot so that the redraw includes it.
                // A missing extra stores 0, which can drop the dot if every other count is also 0.
                SharedPrefUtils.putValue(context, "key_group_chat_un_read_num",
                        intent.getIntExtra("pull_group_message", 0));
                initRedDot();
            } else if (intent.getAction().equals(AppConstants.refreshInquirySessionAction)) {
                reddot_message.setVisibility(View.VISIBLE);

            } else if (intent.getAction().equals(AppConstants.singleChatNewMessageAction)) {
                initRedDot();
            } else if (intent.getAction().equals(AppConstants.chatRoomAcceptAction)) {
                initRedDot();
            } else if (TextUtils.equals(intent.getAction(), AppConstants.newMarksComingAction)) {
                // nothing to do for this action
            } else if (TextUtils.equals(intent.getAction(), AppConstants.newSingleMsgComingAction)) {
                // nothing to do for this action
            } else if (TextUtils.equals(intent.getAction(), AppConstants.newGroupMsgComingAction)) {
                // nothing to do for this action
            }

        }
    };
    /**
     * Bound by ViewBindHelper through the annotation. setListeners routes taps to onClick, which
     * starts the QR scan.
     */
    @ViewBindHelper.ViewID(R.id.id_scan_iv)
    private ImageView scan_iv;
    @ViewBindHelper.ViewID(R.id.iv_setting)
    private ImageView mIv_setting;

    /**
     * Dot on the message-center row. initRedDot shows it when the six summed unread counts exceed
     * zero, and several broadcasts show it directly.
     */
    @ViewBindHelper.ViewID(R.id.iv_reddot_message)
    private ImageView reddot_message;
    @ViewBindHelper.ViewID(R.id.eniv_head_icon)
    private ImageView mEniv_head_icon;
    @ViewBindHelper.ViewID(R.id.tv_name)
    private TextView mTv_name;
    @ViewBindHelper.ViewID(R.id.tv_location)
    private TextView mTv_location;

    /**
     * Header row that toggles linClasses open and closed in onClick. Its right-side arrow drawable
     * reflects whether the list is open.
     */
    @ViewBindHelper.ViewID(R.id.my_classes)
    private SettingItemView myClasses;

    @ViewBindHelper.ViewID(R.id.tv_myMoney)
    private TextView tv_myMoney;
    @ViewBindHelper.ViewID(R.id.tv_myExperience)
    private TextView tv_myExperience;

    @ViewBindHelper.ViewID(R.id.tv_level)
    private TextView tv_level;

    /**
     * Experience bar. initExp sets its max and progress from the integer parts of the server's
     * next-level and current experience values.
     */
    @ViewBindHelper.ViewID(R.id.pb_exp)
    private ProgressBar pb_exp;

    @ViewBindHelper.ViewID(R.id.ll_my_orlder)
    private LinearLayout settingItemViewMyOrder;

    @ViewBindHelper.ViewID(R.id.settingItemMyPrescription)
    private LinearLayout settingItemMyPrescription;

    @ViewBindHelper.ViewID(R.id.settingItemView_Wallet)
    private SettingItemView settingItemViewWallet;

    @ViewBindHelper.ViewID(R.id.settingItemSeeDoctor)
    private SettingItemView settingItemSeeDoctor;

    @ViewBindHelper.ViewID(R.id.settingItemView_see_doctor_card)
    private LinearLayout settingItemView_see_doctor_card;
    @ViewBindHelper.ViewID(R.id.settingItemView_personaldata)
    private SettingItemView mSettingItemView_personaldata;

    @ViewBindHelper.ViewID(R.id.settingItemMyShareAnswer)
    private RelativeLayout settingItemMyShareAnswer;


    /**
     * Collapsible list under MeTopic, shown and hidden by onClick, with the circle and ask-answer
     * entries and their dots.
     */
    @ViewBindHelper.ViewID(R.id.lin_topic_)
    private LinearLayout linTopic;
    @ViewBindHelper.ViewID(R.id.MeTopic)
    private SettingItemView MeTopic;

    @ViewBindHelper.ViewID(R.id.ll_Topic_circle)
    private RelativeLayout llTopicCircle;

    @ViewBindHelper.ViewID(R.id.ll_Topic_askanswer)
    private RelativeLayout llTopicAskanswer;

    @ViewBindHelper.ViewID(R.id.ll_Topic_Experience)
    private LinearLayout llTopicExperience;


    @ViewBindHelper.ViewID(R.id.lin_classes_1)
    private LinearLayout linClasses1;
    @ViewBindHelper.ViewID(R.id.lin_classes_2)
    private LinearLayout linClasses2;
    @ViewBindHelper.ViewID(R.id.lin_classes_3)
    private LinearLayout linClasses3;


    @ViewBindHelper.ViewID(R.id.ll_health_record)
    private LinearLayout ll_health_record;
    @ViewBindHelper.ViewID(R.id.ll_my_inquiry)
    private LinearLayout mLlmyInquiry;//我的咨询
    @ViewBindHelper.ViewID(R.id.settingmy_frends)
    private SettingItemView settingMyFrends;//我的好友

    @ViewBindHelper.ViewID(R.id.iv_reddot_circle)
    private ImageView ivReddotCircle;

    @ViewBindHelper.ViewID(R.id.iv_reddot_askanswer)
    private ImageView ivReddotAskanswer;

    /**
     * Sign-in icon. Its alpha doubles as the signed flag: checksignUser and signUser set it to
     * 0.5, and onClick compares against that value before allowing signUser.
     */
    @ViewBindHelper.ViewID(R.id.tv_myComing)
    private ImageView tv_myComing;
    @ViewBindHelper.ViewID(R.id.ll_my_message)
    private RelativeLayout LinMessage;
    /**
     * Taken from the container on the first onCreateView and kept across later calls.
     */
    private Context ctx;
    @ViewBindHelper.ViewID(R.id.ll_my_collect)
    private SettingItemView mLl_my_collect;
    @ViewBindHelper.ViewID(R.id.lin_classes)
    private LinearLayout linClasses;
    @ViewBindHelper.ViewID(R.id.seeDoctoringLL)
    private LinearLayout seeDoctoringLL;
    /**
     * Read from the login info in onCreateView and passed to the experience-medical-treatment
     * screen. It stays null when no login info is stored.
     */
    private String hospitalId;
    //在线客服
    @ViewBindHelper.ViewBindInfo(methodName = "feedback_and_help", viewId = R.id.settingItemView_feedback_and_help)
    private SettingItemView mSettingItemView_feedback_and_help;

    /**
     * These ViewBindInfo annotations name their click handler only by a string, feedback_and_help
     * and myShare below, so a method and its string must be renamed together.
     */
    @ViewBindHelper.ViewBindInfo(methodName = "myShare", viewId = R.id.settingItemView_share)
    private SettingItemView mSettingItemView_share;//分享
    /**
     * Built once by getShareContent and then reused for every share dialog.
     */
    private ShareContent shareContent;


    /**
     * Shown only to VIP members. Tapping goes through the debounced listener and opens the member
     * center.
     */
    @ViewBindHelper.ViewID(R.id.vip_member)
    private LinearLayout vipMember;

    /**
     * Upgrade entry shown to non-VIP users whose section is "1" or whose user data is missing.
     * Tapping opens the VIP web page.
     */
    @ViewBindHelper.ViewID(R.id.normal_member)
    private ImageView normalMember;

    @ViewBindHelper.ViewID(R.id.vip_due_time)
    private TextView vipDueTime;

    @ViewBindHelper.ViewID(R.id.member_hat)
    private ImageView memberHat;

    /**
     * Sends the whole scanned text as the activation code together with the user's token. A
     * successful result shows a success toast, any other result shows the server's msg, and
     * network errors show nothing.
     */
    private void activation(String toString) {
        RequestParams params = new RequestParams();
        params.put("activationCode", toString);
        params.put("token", CommonUtil.getToken());
        postRequest(ApiUrls.privateDoctorActivation, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String json) {
                LogUtil.print("link", json);
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {
                    showToast("激活成功");
                } else {
                    showToast(baseResultInfo.msg);
                }

            }
        });
    }

    /**
     * Follows the doctor whose id came from a scanned QR payload. Only a successful result opens
     * that doctor's detail page, with the id under keyDoctorId, and shows a toast. An unsuccessful
     * result shows nothing, and a network error shows its message when it has one.
     */
    private void addAttention(final String toString) {
        RequestParams params = new RequestParams();
        params.put("doctorId", toString);
        params.put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.attentionDoctor, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String json) {
                LogUtil.print("link", url);
                LogUtil.print("link", json);
                JsonParser jsonParser = new JsonParser(json);
                ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    Bundle bundle = new Bundle();
                    // The parameter is final so the callback can reuse the same id when it builds
                    // the detail intent.
                    bundle.putString(AppConstants.keyDoctorId, toString);
                    Intent intent = new Intent(mActivity, InquiryDoctorDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    Toast.makeText(mActivity, "关注成功", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Calls the same endpoint as signUser but adds isPull=1, and reads the reply as state. Any
     * status other than 1 switches the icon to the signed image at alpha 0.5, which onClick treats
     * as already signed. A status of 1 leaves the icon unchanged.
     */
    private void checksignUser() {

        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken())
                    .putValue("isPull", 1);
            getRequest(ApiUrls.signIn, params, new HttpUtil.ResultCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }

                @Override
                public void onResponse(String url, String json) {

                    if (json != null) {
                        JsonParser jsonParser = new JsonParser(json);
                        ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                        if (resultInfo.status != 1) {
                            // The icon field is null-checked before use in case it is not set when
                            // the reply arrives.
                            if (tv_myComing != null) {
                                tv_myComing.setImageResource(R.mipmap.btn_already_signed);
                                tv_myComing.setAlpha(0.5f);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the share payload from string resources and fixed site values on the first call, then
     * returns the cached object. getResources needs the fragment attached, which holds when this
     * runs from a tap.
     */
    private ShareContent getShareContent() {

            if (shareContent == null) {

                shareContent = new ShareContent();
                shareContent.shareTitle = getResources().getString(R.string.share_title);
                shareContent.titleUrl = "http://www.maternity-app.example/";
                shareContent.url = "http://www.maternity-app.example/";
                shareContent.text = getResources().getString(R.string.share_content);
                shareContent.site = "母婴助手";
                shareContent.siteUrl = "http://www.maternity-app.example/";
            }
        return shareContent;
    }

    /**
     * Opens the health file management screen. onClick only reaches this method once the user info
     * holds a non-null section.
     */
    private void gotoHealthManagementActivity(String section) {
        launchActivity(mActivity, HealthFileManagementActivity.class);
    }

    /**
     * Looks through the bundle for the push extra key and parses its JSON into jpushExtraBean. An
     * empty extra is logged and skipped, and a parse failure is printed while the loop goes on.
     * The method returns null when no key matches or no value parses.
     */
    private static jpushExtraBean initEXTRABundle(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {

                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    LogUtil.e("jpush", "This message has no Extra data");
                    continue;
                }

                try {
                    jpushExtraBean bean = MinoVioApplication.getInstance().getGson().fromJson(bundle.getString("cn.jpush.android.EXTRA"), jpushExtraBean.class);
                    return bean;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * Loads points, level and experience for the header. Only runs when a token exists, and a
     * parse failure leaves the result null so no view changes.
     */
    private void initExp() {
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            getRequest(ApiUrls.expInfo, params, new HttpUtil.ResultCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                }

                @Override
                public void onResponse(String url, String json) {
                    if (json != null) {
                        ExpInfoResult result = null;
                        try {
                            result = new JsonParser(json).parse(ExpInfoResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (result != null && result.isResponseOk()) {
                            String levelName = result.data.LevelName;
                            String jifen;
                            // The score keeps everything before its last dot, so "120.50" shows as
                            // "120", and a score with no dot is shown unchanged.
                            if (result.data.score.contains(".")) {
                                jifen = result.data.score.substring(0, result.data.score.lastIndexOf("."));
                            } else {
                                jifen = result.data.score;
                            }
                            // Saves everyDeductScore through CommonUtil on every successful load.
                            CommonUtil.saveDeScore(result.data.everyDeductScore);
                            String maxExp = result.data.nextLevelExperience;
                            // Experience values keep only the part before the first dot. For
                            // example, experiencepoints "35.0" and nextLevelExperience "100.0"
                            // give the label "35/100" and a bar filled 35 out of 100.
                            String myExp = result.data.experiencepoints.split("\\.")[0];
                            String maxExpStr = maxExp.split("\\.")[0];
                            tv_myMoney.setText(jifen);
                            tv_myExperience.setText(myExp + "/" + maxExpStr);
                            tv_level.setText(levelName);
                            int seekMax = Integer.parseInt(maxExpStr);
                            int seekProgress = Integer.parseInt(myExp);
                            pb_exp.setMax(seekMax);
                            pb_exp.setProgress(seekProgress);

                        }
                    }
                }
            });
        }
    }

    /**
     * Recomputes every dot from stored state only, with no network call. Four stored lists drive
     * the topic dots: reply and public letters light the circle dot, and reply and public
     * questions light the ask-answer dot. Any non-empty list also lights MeTopic. The message dot
     * follows the sum of six unread counts.
     */
    private void initRedDot() {
//        显示是否有回复过的私信
        String reply_letter = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_LETTER", "");
        LogUtil.d("SP_REPLY_LETTER", reply_letter);
        // Clearing first makes the checks below additive, so a dot stays lit only if at least one
        // of its sources is still non-empty.
        MeTopic.hidenReddot();
        ivReddotCircle.setVisibility(View.GONE);
        ivReddotAskanswer.setVisibility(View.GONE);
        // A list counts as empty when it is blank after trimming or is exactly "[]".
        if (!"".equals(reply_letter.trim()) && !"[]".equals(reply_letter.trim())) {
            MeTopic.showReddot();
            ivReddotCircle.setVisibility(View.VISIBLE);
        }
//        显示是否有回复过的提问
        String reply_question = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_REPLY_QUESTION", "");
        LogUtil.d("SP_REPLY_QUESTION", reply_question);

        if (!"".equals(reply_question.trim()) && !"[]".equals(reply_question.trim())) {
            MeTopic.showReddot();
            ivReddotAskanswer.setVisibility(View.VISIBLE);
        }
        // Public letters feed the same circle dot as reply letters, so either one alone keeps it
        // lit.
        String focus_letter = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_LETTER", "");
        LogUtil.d("SP_PUBLIC_LETTER", focus_letter);
        if (!"".equals(focus_letter.trim()) && !"[]".equals(focus_letter.trim())) {
            MeTopic.showReddot();
            ivReddotCircle.setVisibility(View.VISIBLE);
        }
        // This key defaults to "[]" while the other three default to "", but both defaults count
        // as empty in the test below.
        String focus_question = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PUBLIC_QUESTION", "[]");
        LogUtil.d("SP_PUBLIC_QUESTION", focus_question);
        if (!"".equals(focus_question.trim()) && !"[]".equals(focus_question.trim())) {
            MeTopic.showReddot();
            ivReddotAskanswer.setVisibility(View.VISIBLE);
        }
        // Any non-zero stored reply count marks the customer-service row, and zero clears it.
        if (SharedPrefUtils.getPrefs().getInt(AppConstants.keyReplyChatNum, 0) != 0) {
            mSettingItemView_feedback_and_help.showReddot();
        } else {
            mSettingItemView_feedback_and_help.hidenReddot();
        }
        int unSingleChatNum = SharedPrefUtils.getPrefs().getInt(AppConstants.keySingleChatNum, 0);//单聊未读数
        int unGroupChatNum = SharedPrefUtils.getPrefs().getInt("key_group_chat_un_read_num", 0);// 群聊未读数
        int unRefreshInquirySessionNum = SharedPrefUtils.getPrefs().getInt(AppConstants.refreshSessionChatNumAction, 0);// 未读咨询
        int unSystemPropagandaChatNum = SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0); //未读通知公告
        int unPatientNoticeMessageNum = SpHelper.getInt2("key_patient_notice_num", 0);
        int unChatRoomNum = SharedPrefUtils.getPrefs().getInt(AppConstants.keyChatRoomNotReadCount, 0);//未读聊天室消息
        // For example, 2 single-chat messages and zero in the other five counts give num 2 and
        // show the dot. All six at zero hide it.
        int num = unSingleChatNum + unGroupChatNum + unRefreshInquirySessionNum + unSystemPropagandaChatNum + unChatRoomNum + unPatientNoticeMessageNum;
        if (num > 0) {
            reddot_message.setVisibility(View.VISIBLE);
        } else {
            reddot_message.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the sign-in popup. It sets a transparent background, makes the close button dismiss
     * the current PopupManager popup, and formats two lines from the stored sign-in rule.
     */
    private void setView2(View v) {
        v.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupManager.getInstance().dismiss();
            }
        });
        JifenRule info = SpHelper.getObjectByClass(mActivity, JifenRule.class);

        // With no stored rule, an empty DataValue is used so that the formatting below still has
        // an object to read.
        JifenRule.JifenRuleData.DataValue paMax =null;
        if (info == null) {
            paMax = new JifenRule.JifenRuleData.DataValue();
        } else {
            paMax =info.data.getSIGNIN();
        }
        // clearNullFields is applied to the value before its score and experience fields are
        // formatted.
        paMax = ViewHelper.clearNullFields(paMax);
        ((TextView) v.findViewById(R.id.siginScoreTv)).setText(String.format(getResources().getString(R.string.siginExperienceTv), paMax.score));
        ((TextView) v.findViewById(R.id.siginExperienceTv)).setText(String.format(getResources().getString(R.string.siginExperienceTv), paMax.experience));
    }
    /**
     * Starts the ZXing scanner with the app's own capture activity and an unlocked orientation.
     * onActivityResult below parses the scanned text.
     */
    public void customScan() {
        new IntentIntegrator(mActivity).setOrientationLocked(false).setCaptureActivity(AttentionDoctorScanActivity.class).initiateScan();
    }
    /**
     * Opens the chat screen as a customer-service conversation with a fixed target, display name
     * and iservice flag, then applies the slide transition. Bound by name through the ViewBindInfo
     * annotation on its row.
     */
    public void feedback_and_help(View vv) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId", "appcon");
        bundle.putString("fname", "母婴助手客服");
        bundle.putString("iservice", "1");
        launchActivity(vv.getContext(), ChartActivity.class, bundle);
        mActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    /**
     * Shows the share dialog with the cached payload from getShareContent and a cancel label.
     */
    public void myShare(View vv) {
        ShareDialog dialog = ShareDialog.create(mActivity, "取消", getShareContent(), mActivity.getString(R.string.shareApp));
        dialog.showDialog();
    }
    /**
     * Posts the scanned channel id under remoteUser.imie together with the user's token. Only a
     * successful result shows a toast, and failures and network errors are silent.
     */
    private void uploadQuDaoId(final String toString) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("remoteUser.imie", toString);
        postRequest(ApiUrls.bindChannel, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String json) {
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {

                    showToast("渠道关联成功");
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that are not the scanner's, and those are
        // passed on to the superclass.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {
            // 处理扫描结果
            if (scanResult.getContents() != null) {
                String resultStr = scanResult.getContents();
                // The scanned text is dispatched by substring tests, in this order. Text that
                // holds both "type" and "msg" is parsed as JSON and, for type "user", follows the
                // doctor in msg. A private-doctor link is sent whole as an activation code. A
                // channel link is trimmed and uploaded. Anything else opens the error screen with
                // the text as its hint. Because the JSON test runs first, a link that happens to
                // contain both words is treated as JSON.
                if (resultStr.contains("type")&&resultStr.contains("msg")) {
                    QRmsgBean qRmsgBean = MinoVioApplication.getInstance().getGson().fromJson(resultStr, QRmsgBean.class);
                    // A payload of any type other than "user" is ignored without feedback.
                    if (qRmsgBean != null && TextUtils.equals("user", qRmsgBean.type)) {
                     addAttention(qRmsgBean.msg);
                    }
                } else if (resultStr.contains("yunbao://privateDoctor/")) {
                   activation(resultStr);
                } else if (resultStr.contains("yunbao://quDao/")) {
                    uploadQuDaoId(resultStr.substring(15));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("hint", resultStr);
                    // Unrecognised content opens the error screen with the raw text under the
                    // "hint" key.
                    launchActivity(mActivity, ErrorActivity.class, bundle);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Central handler for the views that setListeners registers with this fragment. Every path
     * runs the slide transition after the switch, including the default case and the points case
     * that breaks early.
     */
    @Override
    public void onClick(View arg0) {
        final Context context = arg0.getContext();
        switch (arg0.getId()) {
            case R.id.id_scan_iv:
                customScan();
                break;
            case R.id.eniv_head_icon:
                launchActivity(context, PersonalDataActivity.class);
                break;
            case R.id.ll_health_record:
                // Needs user info with mothers data and a section. Without them the login screen
                // opens instead.
                if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null && CommonUtil.getUserInfo().getMothersData().section != null) {
                    // 跳转到健康档案管理
                    gotoHealthManagementActivity(CommonUtil.getUserInfo().getMothersData().section);
                } else
                    launchActivity(mActivity, LoginActivity.class);
                break;
            case R.id.tv_myComing:
                // The exact float comparison works because this alpha is only ever set from the
                // literal 0.5f. Any other alpha counts as not yet signed.
                if (tv_myComing.getAlpha() == 0.5f) {
                    ToastUtil.show(MinoVioApplication.instance, "您已签到，谢谢支持！");
                } else
                    signUser();
                break;
            case R.id.ll_my_collect:
                launchActivity(context, MyCollectActivity.class);
                break;
            case R.id.settingItemView_Wallet:
                launchActivity(mActivity, WalletActivity.class);
                break;
            case R.id.tv_myMoney:
                // An empty points label, for example before initExp has loaded, makes the tap do
                // nothing except the transition.
                if (TextUtils.isEmpty(tv_myMoney.getText()))
                    break;
                // The points value is passed under a key taken from a string resource, so the
                // receiving screen must read the same resource.
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.jifen), tv_myMoney.getText().toString());
                launchActivity(context, JifenZhuyeActivity.class, bundle);
                break;
            case R.id.settingItemView_see_doctor_card://就医卡管理
                launchActivity(mActivity, SeeDoctorCardActivity.class);
                break;
            case R.id.ll_Topic_Experience://体验就医
                // Reuses the bundle variable declared in the points case. All switch cases share
                // one scope in Java, so only an assignment is needed here.
                bundle= new Bundle();
                // Passes the stored mother id, or an empty string, and the hospitalId captured in
                // onCreateView, which may be null.
                bundle.putString(mActivity.getString(R.string.motherId), SharedPrefUtils.getPrefs().getString(mActivity.getString(R.string.motherId), ""));
                bundle.putString(mActivity.getString(R.string.hospitalId), hospitalId);
                launchActivity(mActivity, ExperienceMedicalTreatmentActivity.class,bundle);
                break;

            case R.id.settingItemMyShareAnswer://分享的问答
                launchActivity(mActivity, ShareAnswerOfMine.class);
                break;
            case R.id.MeTopic://点击打开我的所有话题
                // Toggles the list. A visible list collapses and shows the closed arrow, and a
                // hidden one expands with the down arrow. setListeners starts both sections with
                // the closed arrow, so the icon and the visibility start out in step.
                if (linTopic.getVisibility() == View.VISIBLE) {
                    MeTopic.setRightDrawableLeft(ContextCompat.getDrawable(mActivity, R.drawable.ic_more));
                    linTopic.setVisibility(View.GONE);
                } else {
                    MeTopic.setRightDrawableLeft(ContextCompat.getDrawable(mActivity, R.drawable.btn_arrow_gray_down_h));
                    linTopic.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_Topic_circle://我的圈子
                launchActivity(mActivity, MineMyTopicsActiivty.class);
                break;
            case R.id.ll_Topic_askanswer://我的问答
                launchActivity(mActivity, MineMyAsksActiivty.class);
                break;
            case R.id.my_classes://点击进入课堂列表
                if (linClasses.getVisibility() == View.VISIBLE) {
                    myClasses.setRightDrawableLeft(ContextCompat.getDrawable(mActivity, R.drawable.ic_more));
                    linClasses.setVisibility(View.GONE);
                } else {
                    myClasses.setRightDrawableLeft(ContextCompat.getDrawable(mActivity, R.drawable.btn_arrow_gray_down_h));
                    linClasses.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.lin_classes_1:
                bundle = new Bundle();
                // The two class lists receive a module string: "200" for the interactive list and
                // "100" for the video list.
                bundle.putString("module", "200");
                launchActivity(mActivity, InteractiveForMeListActitiviy.class, bundle);
                break;
            case R.id.lin_classes_2:
                bundle = new Bundle();
                bundle.putString("module", "100");
                launchActivity(mActivity, VideoForMeListActitiviy.class, bundle);
                break;
            case R.id.lin_classes_3:
                launchActivity(mActivity, MyPregnancyActivity.class);
                break;
            case R.id.settingItemView_personaldata://个人资料
                launchActivity(mActivity, PersonalDataActivity.class);
                break;
            case R.id.ll_my_inquiry://我的咨询
                launchActivity(mActivity, InquirySessionListActivity.class);
                break;
            case R.id.seeDoctoringLL://就诊通知
                launchActivity(mActivity, PationtNoticesActivity.class);
                break;
            case R.id.settingmy_frends:
                launchActivity(mActivity, MyfirendsActivity.class);
                break;
            case R.id.settingItemMyPrescription:
                launchActivity(mActivity, InquiryMyPrescriptionList.class);
                break;
            case R.id.settingItemSeeDoctor:
                launchActivity(mActivity, InquirySeeDoctorListActivity.class);
                break;
            case R.id.ll_my_message:
                launchActivity(mActivity, MessageCenterActivity.class);
                break;
            case R.id.ll_my_suggestion://意见建议
                launchActivity(context, AdviceSurveyActivity.class);
                break;
            case R.id.ll_my_notice://通知公告
                launchActivity(context, MyNoticeActivity.class);
                break;
            case R.id.ll_my_orlder:
                // Orders open in the generic SimpleActivity, which is told what to show by the
                // style extra.
                Bundle bundle1 = new Bundle();
                bundle1.putString("style", "orders");
                launchActivity(mActivity, SimpleActivity.class, bundle1);
                break;
            case R.id.ll_reservation_classes:
                launchActivity(context, MyReservationClass.class);
                break;
            default:
                break;
        }
        // Runs for every id, including ids that matched no case.
        mActivity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
    }

    /**
     * Captures the container context once and the hospital id from the login info, then lets the
     * superclass inflate the layout from getLayoutId and binds ButterKnife to that view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ctx == null) {
            ctx = container.getContext();
        }
        LoginResultInfo resultInfo = CommonUtil.getLoginInfo();
        if (resultInfo != null) {
            hospitalId = resultInfo.getHospitalId();
        }
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        CommonUtil.getToken();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Set on every onLogined call from onResume and refresh.
     */
    private LoginResultInfo mLoginResultInfo;

    /**
     * Redraws the header. The nickname comes from user info, while the avatar and hospital come
     * from the login info passed in.
     */
    @Override
    protected void onLogined(LoginResultInfo resultInfo) {
        mLoginResultInfo = resultInfo;

        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null && userInfo.getMothersData() != null) {
            // The nickname is only written when user info and its mothers data exist, otherwise
            // the label keeps its current text.
            mTv_name.setText(userInfo.getMothersData().getNickName());
        }
        if (resultInfo != null && !"null".equals(resultInfo)) {

            //头像
            ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(resultInfo.getHeadIconUrl()),
                    R.drawable.default_mother_head, mEniv_head_icon);
            //医院名称
            mTv_location.setText(resultInfo.getHospitalName() == null || "null".equals(resultInfo.getHospitalName()) || "".equals(resultInfo.getHospitalName().trim()) ? "未设置医院信息" : resultInfo.getHospitalName());
            mTv_location.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Skips the refresh only when the fragment is not visible and opentimes is above 1. Otherwise,
     * with a token it checks sign-in state, redraws the dots, loads experience, updates membership
     * and redraws the header, and without a token it opens the login screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume", opentimes + "");
        LogUtil.d("onResume", isVisible() + "");
        if (!isVisible() && opentimes > 1) {
        } else {
            LogUtil.d("onResume", "MineFragment 刷新消息");
            String token = CommonUtil.getToken();
            if (token != null) {
                SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0);

                checksignUser();
                initRedDot();
                initExp();
                vipShow();
                onLogined(CommonUtil.getLoginInfo());
            } else {
                launchActivity(mActivity, LoginActivity.class);
            }
        }

    }

    /**
     * Registers the badge receiver only while a token exists, so onStop may unregister a receiver
     * that was never registered. The try/catch there absorbs the exception that unregisterReceiver
     * throws in that case.
     */
    @Override
    public void onStart() {
        super.onStart();
        jump2LoginIfNeed(mActivity);
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null && !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().getNickName()))
            mTv_name.setText(CommonUtil.getUserInfo().getMothersData().getNickName());
        String token = CommonUtil.getToken();
        if (token != null) {
            //已登录执行正常逻辑
            IntentFilter intentFilter = new IntentFilter("action_refresh_notice_badge");
            intentFilter.addAction("push_feedback_action");
            intentFilter.addAction("action_notify_new_notice_refresh");
            intentFilter.addAction(AppConstants.singleChatNewMessageAction);//单聊信息
            intentFilter.addAction("action_notify_new_friends_result");
            intentFilter.addAction("action_refresh_group_chat_badge");//群聊信息刷新
            intentFilter.addAction(AppConstants.refreshInquirySessionAction);
            intentFilter.addAction(AppConstants.chatRoomAcceptAction);
            // From API 33 the receiver is registered as not exported, which keeps broadcasts from
            // other apps from reaching it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(refreshBadge, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(refreshBadge, intentFilter);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (mActivity != null) {
            try {
                mActivity.unregisterReceiver(refreshBadge);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the same steps as onResume except the sign-in check, and calls onLogined before the
     * dots are redrawn. Without a token the login screen opens.
     */
    @Override
    public void refresh() {
        super.refresh();
        String token = CommonUtil.getToken();
        if (token != null) {
            //已登录执行正常逻辑
            SharedPrefUtils.getPrefs().getInt("key_notice_un_read_num", 0);
            onLogined(CommonUtil.getLoginInfo());
            initRedDot();
            initExp();
            vipShow();
        } else {
            //未登录跳转到登录页面
            launchActivity(mActivity, LoginActivity.class);
        }
    }

    /**
     * Most entries go to onClick. Settings and the two membership entries use the debounced
     * ReClicklesener, so quick repeat taps show a toast instead of opening the screen again.
     */
    @Override
    protected void setListeners() {
        scan_iv.setOnClickListener(this);
        mIv_setting.setOnClickListener(ReClicklesener);
        mEniv_head_icon.setOnClickListener(this);
        tv_myComing.setOnClickListener(this);
        mLl_my_collect.setOnClickListener(this);
        tv_myMoney.setOnClickListener(this);
        settingItemViewMyOrder.setOnClickListener(this);
        mSettingItemView_personaldata.setOnClickListener(this);
        settingItemView_see_doctor_card.setOnClickListener(this);
        settingItemMyPrescription.setOnClickListener(this);
        seeDoctoringLL.setOnClickListener(this);
        settingItemViewWallet.setOnClickListener(this);
        settingItemMyShareAnswer.setOnClickListener(this);
        settingItemSeeDoctor.setOnClickListener(this);
        MeTopic.setOnClickListener(this);

        myClasses.setOnClickListener(this);

        llTopicCircle.setOnClickListener(this);
        llTopicAskanswer.setOnClickListener(this);
        llTopicExperience.setOnClickListener(this);
        linClasses1.setOnClickListener(this);
        linClasses2.setOnClickListener(this);
        linClasses3.setOnClickListener(this);

        mLlmyInquiry.setOnClickListener(this);
        settingMyFrends.setOnClickListener(this);
        LinMessage.setOnClickListener(this);
        //闭合
        myClasses.setRightDrawableLeft(ContextCompat.getDrawable(mActivity, R.drawable.ic_more));
        //闭合
        MeTopic.setRightDrawableLeft(ContextCompat.getDrawable(mActivity, R.drawable.ic_more));
        ll_health_record.setOnClickListener(this);
        normalMember.setOnClickListener(ReClicklesener);
        vipMember.setOnClickListener(ReClicklesener);
    }

    /**
     * Inflates the sign-in popup with the application context, fills it through setView2, and
     * shows it through PopupManager on the host activity.
     */
    protected void showSignDialog() {

        View vv = View.inflate(MinoVioApplication.instance, R.layout.alert_sigining, null);
        setView2(vv);
        PopupManager.getInstance().show(mActivity, vv, -1, -2);

    }

    /**
     * Signs the user in. After a successful response the icon switches to the signed look, points
     * are reloaded so the new score shows, and the sign-in popup opens.
     */
    protected void signUser() {
        // Unlike checksignUser, this call sends no isPull flag and judges success with
        // isResponseOk rather than the raw status.
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            getRequest(ApiUrls.signIn, params, new HttpUtil.ResultCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        showToast(error.getMessage());
                    }
                }


                @Override
                public void onResponse(String url, String json) {
                    if (json != null) {
                        JsonParser jsonParser = new JsonParser(json);
                        ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
                        if (resultInfo.isResponseOk()) {
                            tv_myComing.setImageResource(R.mipmap.btn_already_signed);
                            tv_myComing.setAlpha(0.5f);
                            initExp();
                            showSignDialog();
                        }
                    }
                }
            });
        }
    }

    /**
     * Picks one of three states. A VIP member sees the hat and the member block with its end date.
     * A non-VIP whose section is not "1" sees none of the three views. A non-VIP with section "1",
     * or with no user data, sees only the upgrade entry.
     */
    private void vipShow() {
        MothersResultInfo resultInfo =CommonUtil.getUserInfo();

        if(CommonUtil.isVipMember()){

            memberHat.setVisibility(View.VISIBLE);
            normalMember.setVisibility(View.GONE);
            vipMember.setVisibility(View.VISIBLE);
            if (resultInfo!=null&&resultInfo.getMothersData()!=null){
                // The due time is only written when vip data exists, otherwise the label keeps its
                // previous text. The end date is reformatted from "yyyy-MM-dd HH:mm:ss" to
                // "yyyy-MM-dd".
                if (resultInfo.getMothersData().motherVip!=null&&mActivity.getResources()!=null){
                    vipDueTime.setText(mActivity.getResources().getString(R.string.m_due_time, DateFormatTool.parseStr(resultInfo.getMothersData().motherVip.endDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")));
                }

            }


        }else {
            if (resultInfo!=null&&resultInfo.getMothersData()!=null&&!TextUtils.equals("1",resultInfo.getMothersData().section)){
                memberHat.setVisibility(View.GONE);
                normalMember.setVisibility(View.GONE);
                vipMember.setVisibility(View.GONE);
            }else {
                memberHat.setVisibility(View.GONE);
                normalMember.setVisibility(View.VISIBLE);
                vipMember.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onSingleClick handles taps that DebouncedClickListener accepts. onFastClick receives taps it
     * judges to be too soon after the previous one, and those only show a toast.
     */
    public DebouncedClickListener ReClicklesener = new DebouncedClickListener() {

        @Override
        protected void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_setting:
                    launchActivity(mActivity, SettingActivity.class);
                    break;
                case R.id.normal_member:
                    CommonUtil.StartVipWebPage(mActivity);
                    break;

                case R.id.vip_member:
                    launchActivity(mActivity, MemberCenterActivity.class);
                    break;
                default:break;
            }
        }

        @Override
        protected void onFastClick(View v) {
            //快速点击时toast提示
            showToast("请勿重复点击");
        }
    };

    /**
     * Layout the superclass inflates in onCreateView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

}
