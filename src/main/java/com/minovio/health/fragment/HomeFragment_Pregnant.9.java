package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velraria.activity.QuickenFetalActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AntenatalTrainingActivity;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.BabyStateActivity;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.ElasticsearchActivity;
import com.minovio.health.activity.ExpertsSayLetterDetailActivity;
import com.minovio.health.activity.ExpertsSayListActivity;
import com.minovio.health.activity.HotKnowledgeDetailActivity;
import com.minovio.health.activity.HotKnowledgeListActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NoticeAntenatelActivity;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.VideoListActivity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.adapter.SectionListAdapter;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.mInterface.SectionItemListener;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.RecommendMusicResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.MediaHelper;
import com.minovio.health.utils.SpUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.WaveView;
import com.minovio.report.ReportHomeActivity;
import popup.EditPopupWindow;
import java.util.ArrayList;
import java.util.LinkedList;
import org.simple.eventbus.EventBus;
import mvp.HomePresenter;
import mvp.HomeView;

/**
 * Home tab for the pregnancy stage. It routes clicks to the feature screens, manages the section
 * switcher popup and the wave progress, and registers its receivers in onStart and releases them
 * in onStop.
 */
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, RefreshTab.FragmentCallback {

    private BubbleView selectbv;
    private MediaHelper mMediaHelper;
    private PlayerReceiver playerReceiver;
    RecommendMusicResult mRecommadnDataInfo = null;

    private int days = 0;
    private int pregnant_days = 0;

    @ViewBindHelper.ViewID(R.id.lcen2_tv1)
    private TextView lcen2T_tv;

    @ViewBindHelper.ViewID(R.id.lookMoreExpertsSay)
    private TextView lookMoreExpertsSay;

    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaMoreTv)
    private TextView home1ZhuanjiaMoreTv;

    @ViewBindHelper.ViewID(R.id.home1changeModeLlay)
    private LinearLayout home1changeModeLlay;
    @ViewBindHelper.ViewID(R.id.home1changeModeLlay2)
    private LinearLayout home1changeModeLlay2;

    private HomePresenter presenter;

    @ViewBindHelper.ViewID(R.id.rel_title)
    RelativeLayout rel_title;

    EditPopupWindow statePopupWindow;

    private String hotKnowledgeId;
    private String hotTitle;

    private BroadcastReceiver mRefreshBroadcast = new RefreshReceiver();

    /**
     * sectionList holds the order shown in the popup. sectionLinkeList is only scratch space for
     * reordering it.
     */
    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();
    LinkedList<StateListInfo.SectionData> sectionLinkeList = new LinkedList<StateListInfo.SectionData>();

    private String ManualFetusId;


    @ViewBindHelper.ViewID(R.id.groupHomeSearch)
    TextView groupHomeSearch;


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tv_title_time:
                statePopupWindow = new EditPopupWindow.Builder(mActivity)
                        .setLayoutId(R.layout.state_list_pw).setSize(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        .setDimAmount(0.5f)
                        .setViewListener(new EditPopupWindow.ViewListener() {
                            @Override
                            public void getChildView(final View view, int layoutResId) {
                                ListView listView = (ListView) view.findViewById(R.id.listView);

                                // Works on a LinkedList copy so the current mother's section can
                                // be moved to the front with addFirst. With no user info, no
                                // mothers data or no matching sectionId, the order stays as it
                                // was.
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
                                                // Stops after the first match. The list has just
                                                // been shifted, so carrying on would revisit or skip
                                                // entries.
                                                sectionLinkeList.remove(i);
                                                sectionLinkeList.addFirst(data);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Copies the reordered entries back into sectionList, which the
                                // adapter and the bottom button both read from, so both see the
                                // current section first.
                                sectionList.clear();
                                sectionList.addAll(sectionLinkeList);
                                HomeFragment_Pregnant.setSectionListAdapter(HomeFragment_Pregnant.this, new SectionListAdapter(sectionList, new SectionItemListener<StateListInfo.SectionData>() {
                                    @Override
                                    public void invoke(StateListInfo.SectionData data, int position) {
                                        // Removes the entry from sectionList itself, which is the
                                        // list the bottom button later passes on to
                                        // BabyStateActivity.
                                        sectionList.remove(data);
                                    }

                                    @Override
                                    public void operate(StateListInfo.SectionData data, int position) {
                                        statePopupWindow.dismiss();
                                        // Section "3" opens the state page with section "1", and
                                        // section "1" opens it with section "2". Any other value
                                        // only closes the popup.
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
                                                // Started through the activity, so result code 5
                                                // comes back to the activity's onActivityResult, not
                                                // this fragment's.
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
                                        StateListInfo.SectionData data = (StateListInfo.SectionData) parent.getItemAtPosition(position);
                                        HomeFragment_Pregnant.invokeUpDataBabyState(HomeFragment_Pregnant.this, data);
                                    }
                                });

                                RelativeLayout bottom = (RelativeLayout) view.findViewById(R.id.bottom);
                                bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // With no token the popup stays open and only the login
                                        // page is shown.
                                        if (CommonUtil.getToken() == null) {
                                            launchActivity(mActivity, LoginActivity.class);
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean(AppConstants.KEY_FLAG, true);
                                        // Hands over the reordered list, with the current section
                                        // first.
                                        bundle.putParcelableArrayList(AppConstants.KEY_SECTION_LIST, sectionList);
                                        launchActivity(mActivity, BabyStateActivity.class, bundle);
                                        statePopupWindow.dismiss();
                                    }
                                });
                            }
                        })
                        .setOutsideTouchable(true)
                        .build();
                // The popup drops down below the title bar.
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
                if (CommonUtil.getToken() != null) {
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
                // With no hot knowledge id the list page opens instead of a detail page.
                if (TextUtils.isEmpty(hotKnowledgeId)) {
                    bundle = new Bundle();
                    bundle.putString("title", "热门知识");
                    launchActivity(mActivity, HotKnowledgeListActivity.class, bundle);
                } else {
                    // This reuses the empty bundle created at the top of onClick.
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
                bundle = new Bundle();
                // The view's tag must be set before it can be clicked, because its string form is
                // used as the detail id.
                bundle.putString("id", lcen2T_tv.getTag().toString());
                launchActivity(mActivity, ExpertsSayLetterDetailActivity.class, bundle);
                break;
            case R.id.lcen3_tv1:
                // Uses whatever hotTitle and hotKnowledgeId hold at click time, which may be null.
                bundle.putString("title", hotTitle);
                bundle.putString("title_id", hotKnowledgeId);
                launchActivity(mActivity, HotKnowledgeDetailActivity.class, bundle);
                break;
            case R.id.lcen4_tv1:
                // A recommended track opens the training page on tab index 2 with that track's id.
                // Without one, the music splash opens on tab 0.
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
                    // Sets the stored check-notice counter to -1 before leaving.
                    SpUtil.putInt(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
                    Intent intent = new Intent(mActivity, PreFilingBindCardNumActivity.class);
                    LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
                    // A non-empty hospital id leads to the report module (moduleId "4"). Otherwise
                    // the main screen switches to the classes tab.
                    if (loginResultInfo.getHospitalId() != null && !"".equals(loginResultInfo.getHospitalId())) {
                        bundle.putString("moduleId", "4");
                        bundle.putString(getString(R.string.moduleName), "检查报告");
                        bundle.putString("hospitalId", loginResultInfo.getHospitalId());
                        intent.putExtras(bundle);
                        intent.setAction("action_is_bind_card");
                        startActivity(intent);
                        launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
                    } else {
                        MainActivity.mInstance.mRb_classes.setChecked(true);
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
                // Here an empty token also counts as logged out, whereas the other checks in this
                // method only test for null.
                if (TextUtils.isEmpty(getToken()))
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
                presenter.loadHdMore();
                break;
            case R.id.home1_ls_more_tv:
                presenter.loadLsMore();
                break;


        }
    }

    @Override
    public void onDestroy() {
        mActivity.unregisterReceiver(mRefreshBroadcast);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaHelper != null) {
            // Stops only if the player exists and is playing, and resets the selected bubble's
            // progress to 0.
            if (mMediaHelper.player != null && mMediaHelper.player.isPlaying()) {
                mMediaHelper.stop();
                if (selectbv != null) {
                    selectbv.setmProgress(0);
                    selectbv = null;
                }
            }
        }
        // The selected bubble is cleared even when nothing was playing.
        selectbv = null;
    }

    @ViewBindHelper.ViewID(R.id.m_wave)
    WaveView mWave;

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: fragment");
        // A hidden fragment skips the whole refresh, but only once opentimes is above 1. Earlier
        // openings refresh even while hidden.
        if (!isVisible()) {
            if (opentimes > 1) {
                Log.d(TAG, "onResume: fragment is NOT Visible");
                return;
            }
        }
        initScrollView();
        mWave.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Progress is pregnant days over 279, capped at 1. For example, 140 days gives 140
                // / 279 ≈ 0.50, and 300 days gives 1. The 500 ms delay holds the update back until
                // after the rest of onResume has run.
                mWave.setProgress(HomeFragment_Pregnant.getPregnantDays(HomeFragment_Pregnant.this) > 279 ? 1
                        : (float) HomeFragment_Pregnant.getPregnantDays(HomeFragment_Pregnant.this) / 279);
            }
        }, 500);
        initBellaLia();
        // Passes the sum of pregnant_days and days, both of which start at 0.
        getTodayRead(pregnant_days + days);
        EventBus.getDefault().register(this);
        getRequestInfos();
        getSectionList();

        getADMessage();

        int un_read_a_num = SpUtil.getDefault().getInt(AppConstants.KEY_UN_READ_NUM_A, 0);
        int un_read_b_num = SpUtil.getDefault().getInt(AppConstants.KEY_UN_READ_NUM_B, 0);
        int un_group_read_num = SpUtil.getDefault().getInt("key_group_chat_un_read_num", 0);
        int un_read_c_num = SpUtil.getDefault().getInt(AppConstants.KEY_UN_READ_NUM_C, 0);
        int tabflag4 = SpUtil.getDefault().getInt("key_notice_un_read_num", 0);
        int patient_notice_num = JsonObjectStore.getInt("key_patient_notice_num", 0);
        // The badge total is the sum of six stored counters, each defaulting to 0. For example, 2
        // + 0 + 1 + 0 + 0 + 3 gives 6.
        int count = un_read_a_num + un_group_read_num + un_read_b_num + tabflag4 + un_read_c_num + patient_notice_num;
        updateGroupRedDot(count);
        // Read again on every resume so that a stored fetus id set elsewhere is picked up.
        ManualFetusId = JsonObjectStore.getString(mActivity, AppConstants.KEY_MANUAL_FETUS_ID);

        if (CommonUtil.getToken() != null) {
            if (CommonUtil.getLoginInfo() != null) {
                // Message 11 carries the login name, and it is sent only when both a token and
                // login info exist.
                Message msg = mHandler.obtainMessage(11);
                msg.obj = CommonUtil.getLoginInfo().getName();
                mHandler.sendMessage(msg);
            }
        }
        // Message 101 is sent on every resume that gets this far.
        mHandler.sendEmptyMessage(101);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        IntentFilter filter = new IntentFilter();
        playerReceiver = new PlayerReceiver();
        filter.addAction("updataCurrentTime");
        // From SDK 32 up the receiver is registered with the not-exported flag, so only this app's
        // broadcasts reach it. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 32) {
            mActivity.registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(playerReceiver, filter);
        }
        registBroadcastReceiver();

        // The receivers are registered before this early return, so they are in place even when
        // the data reload is skipped.
        if (!isVisible()) {
            if (opentimes > 1) {
                Log.d(TAG, "onStart: is Not Visible");
                return;
            }
        }
        getToolsList();
        getQuickInquiryData();   //每次进来需要重新获取快速问诊数据

    }

    @Override
    public void onStop() {
        // unregisterReceiver throws for a receiver that is not registered. Catching the exception
        // makes sure super.onStop() still runs.
        try {
            mActivity.unregisterReceiver(lookRorptRedDot);
            mActivity.unregisterReceiver(playerReceiver);
            mActivity.unregisterReceiver(newMessageRecever);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
