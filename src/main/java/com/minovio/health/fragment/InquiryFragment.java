/*
 * Drives the inquiry home screen: a list and avatar strip of the user's open consultation
 * sessions, medical record tags, recommended and free-clinic doctors, one featured quick answer
 * with a playable audio bubble, a device tools grid, and two tabbed child fragments. Lifecycle
 * hooks start the network requests. onStart loads sessions when a token exists, onResume loads
 * recommended doctors and the featured answer, and onActivityCreated loads medical records. Each
 * HttpUtil callback fills a backing list and its adapter. DataSources is shared by the session
 * list, the badge broadcast receiver and the private-doctor button. sabean is shared by the
 * bubble, sharing and payment. Per-room unread markers live in SharedPreferences under roomId +
 * "dot".
 */
package com.minovio.health.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.velraria.activity.BloodSugarDevIntroActivity;
import com.velraria.activity.DeviceActivity;
import com.velraria.util.FileUtil;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsDetailsActivity;
import com.minovio.health.activity.InquiryMedicalRecordsListActivity;
import com.minovio.health.activity.InquiryMedicalRecordsSearchActivity;
import com.minovio.health.activity.InquiryPrescriptionActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySearchDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.InquiryWaitingRoomActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MessageCenterActivity;
import com.minovio.health.activity.NutritionChatActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.QuickInquiryComfirmOrderActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.VoiceInquiryWaitingRoomActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.adapter.InquiryForFreeDoctorAdapter;
import com.minovio.health.adapter.InquiryRecommendDoctorAdapter;
import com.minovio.health.adapter.InquirySessionIngMutixTypeListAdpter;
import com.minovio.health.adapter.ToolClassifyGvAdapter;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.SlidingMenu;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridAdapter;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

import download.DownloadListener;

import network.RequestError;

import net.zendezo.HttpResponse2;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;

import app.request.RequestParams;

import share.presenter.SharePresenter;
import share.presenter.SharePresenterImpl;
import share.presenter.ShareView;

/**
 * Receives playback progress and completion from AudioPlayer through AudioPlayerCallback, and
 * receives share results and its presenter through ShareView. Clicks on the views wired in
 * initEvent are routed to onClick here.
 */
public class InquiryFragment extends RefreshFragment implements AudioPlayer.AudioPlayerCallback, ShareView {
    /**
     * Mother ID taken from the stored user info in initMenuView; null when there is no user info.
     * UpdataShareAnswerUI compares it with the answer's user ID, so the person who asked can play
     * the reply without paying.
     */
    String UserId;
    /**
     * Created on the first non-empty session response and then reused; it stays null until then,
     * which is why getSessionsData checks it before clearing.
     */
    InquirySessionIngMutixTypeListAdpter mSessionAdapter;

    /**
     * Holds at most six doctors; the free-clinic grid's click handler indexes this list by
     * position.
     */
    List<InquiryDoctorListResult.DoctorInfo> forFreeSourcesDoctors = new ArrayList<>();
    /**
     * Backing list for the recommended doctor list; it is cleared and refilled in place on each
     * response.
     */
    List<InquiryDoctorListResult.DoctorInfo> RecommendDoctors = new ArrayList<>();
    /**
     * Sessions currently listed. The badge receiver reorders it, the private-doctor button scans
     * it, and UpDataSessionIng clears and refills it in place so the existing adapter sees the
     * change.
     */
    List<InquirySessionDoctorListResult.SessionDoctorInfo> DataSources = new ArrayList<>();

    @ViewBindHelper.ViewID(R.id.InquirySessions_LL)
    private ConstraintLayout mInquirySessions_LL;
    @ViewBindHelper.ViewID(R.id.InquirySessionsListView)
    private ListviewForScrollView mInquirySessionsListView;

    /**
     * Audio bubble for the featured answer; its current PlayState decides what a tap does in
     * initEvent's listener.
     */
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    @ViewBindHelper.ViewID(R.id.ll_doctor_container)
    private LinearLayout mContainer;
    /**
     * Created lazily on the first bubble tap or the first finished download, then shared by every
     * playback path and stopped in onStop and on completion.
     */
    private AudioPlayer mMediaHelper;
    @ViewBindHelper.ViewID(R.id.id_menu)
    private SlidingMenu mMenu;
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;
    @ViewBindHelper.ViewID(R.id.addGroup)
    private ImageView mAddGroup;
    @ViewBindHelper.ViewID(R.id.free_for_vip)
    private ImageView freeForVip;
    @ViewBindHelper.ViewID(R.id.nutritionManageIv)
    private ImageView nutritionManageIv;
    @ViewBindHelper.ViewID(R.id.bloodSugarIv)
    private ImageView bloodSugarIv;

    @ViewBindHelper.ViewID(R.id.goto_choose_doctor_ll)
    private LinearLayout goto_network_doctor_ll;
    @ViewBindHelper.ViewID(R.id.quick_inquiry_content)
    private TextView quickInquiryContent;
    @ViewBindHelper.ViewID(R.id.doc_disc)
    private TextView doc_disc;
    @ViewBindHelper.ViewID(R.id.InquiryScrollView)
    private ScrollView mInquiryScrollView;
    @ViewBindHelper.ViewID(R.id.InquiryGynecology_TV)
    private TextView mInquiryGynecology_TV;
    @ViewBindHelper.ViewID(R.id.InquiryPediatric_TV)
    private TextView mInquiryPediatric_TV;
    @ViewBindHelper.ViewID(R.id.InquiryObstetrics_TV)
    private TextView mInquiryObstetrics_TV;
    @ViewBindHelper.ViewID(R.id.InquiryEugenics_TV)
    private TextView mInquiryEugenics_TV;
    @ViewBindHelper.ViewID(R.id.InquiryReproduction_TV)
    private TextView mInquiryReproduction_TV;
    @ViewBindHelper.ViewID(R.id.InquirySecretion_TV)
    private TextView mInquirySecretion_TV;
    @ViewBindHelper.ViewID(R.id.InquiryRecommendDoctorListView)
    private ListviewForScrollView mInquiryRecommendDoctorListView;
    @ViewBindHelper.ViewID(R.id.InquiryForFreeGridView)
    private GridView mInquiryForFreeGridView;
    @ViewBindHelper.ViewID(R.id.recommendFree)
    private TextView mRecommendFree;

    @ViewBindHelper.ViewID(R.id.InquiryMedicalFlowLayout)
    private FlowLayout mInquiryMedicalFlowLayout;
    @ViewBindHelper.ViewID(R.id.InquiryLookMoreMedicalRecords)
    private TextView mInquiryLookMoreMedicalRecords;
    @ViewBindHelper.ViewID(R.id.InquiryMedicalRecordsSearch_TV)
    private TextView mInquiryMedicalRecordsSearch_TV;
    @ViewBindHelper.ViewID(R.id.RecommendDoctorLookMore_TV)
    private TextView mRecommendDoctorLookMore_TV;
    @ViewBindHelper.ViewID(R.id.InquiryLookMoreDoctor)
    private RelativeLayout mInquiryLookMoreDoctor;
    @ViewBindHelper.ViewID(R.id.InquiryLook)
    private RelativeLayout mInquiryLook;
    @ViewBindHelper.ViewID(R.id.InquiryAttention)
    private RelativeLayout mInquiryAttention;
    @ViewBindHelper.ViewID(R.id.InquiryLookTextView)
    private TextView mInquiryLookTextView;
    @ViewBindHelper.ViewID(R.id.InquiryAttentionTextView)
    private TextView mInquiryAttentionTextView;
    @ViewBindHelper.ViewID(R.id.InquiryLookLines)
    private View mInquiryLookLines;
    @ViewBindHelper.ViewID(R.id.InquiryAttentionLines)
    private View mInquiryAttentionLines;
    @ViewBindHelper.ViewID(R.id.groupHomeSearch)
    private TextView mGroupHomeSearch;
    @ViewBindHelper.ViewID(R.id.InquiryMenu_IV)
    private ImageView mInquiryMenu_IV;
    /**
     * Red dot on the chat entry. It is shown when any listed session has a stored unread marker,
     * or when a badge broadcast arrives with a positive count.
     */
    @ViewBindHelper.ViewID(R.id.InquiryChatRedDot_IV)
    private ImageView mInquiryChatRedDot_IV;
    @ViewBindHelper.ViewID(R.id.goto_private_doctor)
    private RelativeLayout goto_private_doctor;
    @ViewBindHelper.ViewID(R.id.free_inquiry_rl)
    private RelativeLayout free_inquiry_rl;
    @ViewBindHelper.ViewID(R.id.goto_quick_inquiry)
    private RelativeLayout goto_quick_inquiry;

    @ViewBindHelper.ViewID(R.id.lin_quick_inquiry_del)
    private LinearLayout linQuickInquiryDel;
    @ViewBindHelper.ViewID(R.id.rel_share_answer)
    private RelativeLayout relShareAnswer;
    @ViewBindHelper.ViewID(R.id.share_answer_more)
    private TextView shareAnswerMore;
    /**
     * Shows up to three attachment thumbnails of the featured answer.
     */
    @ViewBindHelper.ViewID(R.id.quick_inquiry_gridview)
    private NoScrollGridView quickInquiryGridview;
    /**
     * Tools section; initDev hides it when the user's section is not "1".
     */
    @ViewBindHelper.ViewID(R.id.layout_tools)
    LinearLayout layoutTools;


    /**
     * User info loaded in initMenuView; null when no user is stored. initDev and the weight tool
     * read its mothers data at their run time.
     */
    MothersResultInfo bellaLia;
    @ViewBindHelper.ViewID(R.id.toolClassifyGv1)
    GridViewForScrollView toolClassifyGv1;

    /**
     * Child fragment manager for the two tab fragments placed in InquiryMenuContainer.
     */
    private FragmentManager fm;
    /**
     * The tab fragment currently shown; switchContent compares against it and hides it.
     */
    private Fragment mContent;
    /**
     * Holds two entries, index 0 for attention and index 1 for look; onClick picks tabs by these
     * indices.
     */
    private List<Fragment> fragments;

    /**
     * Stays null until onActivityCreated; MedicalRecordsCallback renders nothing while it is null.
     */
    private LayoutInflater mInflater;
    /**
     * Cached root view. onCreateView returns it on later calls, so the badge receiver is
     * registered once per fragment instance.
     */
    private View view;
    com.android.volley.extra.ImageDisplayOptions imageParam;
    /**
     * On a badge broadcast it stores a per-room marker and the unread total, then refreshes the
     * red dot and the session order. Receiving the broadcast requires the registration done in
     * onCreateView.
     */
    BroadcastReceiver refreshSessionBadge = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConstants.ACTION_REFRESH_SESSION_BADGE)) {
                int pull_message = intent.getIntExtra("pull_message", 0);
                String lastNews = intent.getStringExtra(AppConstants.KEY_LAST_MESSAGE);
                String roomId = intent.getStringExtra(AppConstants.KEY_ROOM_ID);
                // The value stored is the room ID itself. UpDataSessionIng shows a dot only when
                // the value under roomId + "dot" equals roomId, for example key "r7dot" holding
                // "r7".
                SharedPrefUtils.putString(context, roomId + "dot", roomId);
                // The unread total is overwritten with the incoming pull_message, not added to it.
                // The session click handlers later subtract per-room counts from this total.
                SharedPrefUtils.putInt(context, AppConstants.KEY_UNREAD_COUNT, pull_message);
                updateRefrshSessionRedDot(pull_message, roomId, lastNews);
            }
        }
    };
    /**
     * Fills the free-clinic grid. A non-empty list is passed to setForFreeAdapter, while an empty
     * list or a not-OK response reveals mRecommendFree instead. Errors are only logged, so the
     * views keep their prior state.
     */
    HttpUtil.ResultCallback ForFreeCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("link", url);

        }

        @Override
        public void onResponse(String url, String json) {
            Log.v("link", url);
            Log.v("link", json);
            InquiryDoctorListResult result = new JsonParser(json).parse(InquiryDoctorListResult.class);
            if (result.isResponseOk() && result.data != null) {
                if (result.data.list.size() > 0) {
                    setForFreeAdapter(result.data.list);
                } else {
                    mRecommendFree.setVisibility(View.VISIBLE);
                }
            } else {
                mRecommendFree.setVisibility(View.VISIBLE);
            }
        }

    };
    /**
     * Errors show their message as a toast when one exists. An empty body is ignored, and the tags
     * are drawn only when the response is OK, has data, and mInflater is set.
     */
    HttpUtil.ResultCallback MedicalRecordsCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String json) {
            Log.v("link", json);
            Log.v("link", url);
            if (TextUtils.isEmpty(json)) {
                return;
            }
            InquiryMedicalRecordsChildResult result = new JsonParser(json).parse(InquiryMedicalRecordsChildResult.class);
            if (result.isResponseOk() && result.getData() != null) {
                if (mInflater != null) {
                    MedicalRecordsUI(result.getData());
                }
            }
        }
    };
    /**
     * Replaces the recommended list with the full returned list. A not-OK response or a missing
     * list keeps the previous adapter, and errors are only logged.
     */
    HttpUtil.ResultCallback RecommendCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            Log.v("link", url);
        }

        @Override
        public void onResponse(String url, String json) {
            Log.v("link", url);
            Log.v("link", json);
            InquiryDoctorListResult result = new JsonParser(json).parse(InquiryDoctorListResult.class);
            if (result.isResponseOk() && result.data != null && result.data.list != null) {
                setRecommendDoctorAdapter(result.data.list);
            }
        }

    };
    /**
     * The featured quick answer. It stays null until getQuickInquiryData gets a non-empty page;
     * the bubble, sharing and payment read it.
     */
    ShareAnswerListBean sabean;
    /**
     * Rebuilt on every initDev call around data1.
     */
    private ToolClassifyGvAdapter gvAdapter1;
    /**
     * Tool items for the grid; initDev clears and refills this list each time it runs.
     */
    private List<ToolClassifyGvItemBean> data1 = new ArrayList<>();

    /**
     * Downloads the audio at urlPath into the app's audio directory as fileName and mirrors the
     * progress on bubbleView. When the download finishes it starts playback. The flag value is
     * passed through to HttpUtil unchanged.
     */
    private void DownLoadFile(String urlPath, String fileName, BubbleView bubbleView, int flag) {
        HttpUtil.sendRequest(urlPath, CommonUtil.getFilesDirPath(mActivity, AppConstants.AUDIO_DIR), fileName, flag, new DownloadListener() {
            @Override
            public void onFinish(int id, String filePath) {
                Log.d("DownLoadFile", "onFinish: " + filePath);
                // The bubble shows playing as soon as the file is present, before the player
                // reports that it is prepared.
                bubbleView.setState(BubbleView.PlayState.STATE_PLAYYING);
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                // mDurationGetter starts the player once it is prepared; progress and completion
                // come back to this fragment's AudioPlayerCallback methods.
                mMediaHelper.play(filePath, mDurationGetter, InquiryFragment.this);
            }

            @Override
            public void onStart(int id, boolean canceled, long completeSize, HttpResponse2 response, long percent) {
                bubbleView.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
            }

            @Override
            public void onProgress(int id, int progress, long speed) {
                Log.d("DownLoadFile", "onProgress: what=" + id + "progress" + progress);
                // Treats progress as a percentage, so a value of 45 becomes a bubble fraction of
                // 0.45.
                bubbleView.setmProgress(progress / 100f);
            }

            @Override
            public void onDownloadError(int type, Exception e) {
                // A failed download puts the bubble back to ready, so the next tap takes the ready
                // branch and retries the download.
                bubbleView.setState(BubbleView.PlayState.STATE_READY);
                showToast("音频文件下载失败");
            }

            @Override
            public void onCancel(int id) {
            }
        });
    }

    /**
     * Replaces every tag in the flow layout with at most six record titles. For example, 10
     * records give 6 tags and 4 records give 4.
     */
    private void MedicalRecordsUI(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> child) {

        mInquiryMedicalFlowLayout.removeAllViews();
        TextView textView;
        int size = child.size() <= 6 ? child.size() : 6;
        for (int i = 0; i < size; i++) {
            textView = (TextView) mInflater.inflate(R.layout.inflater_medical_text_view_646464, mInquiryMedicalFlowLayout, false);
            // An empty title leaves the inflated view's default text in place, but the tag is
            // still added and clickable.
            if (!TextUtils.isEmpty(child.get(i).title)) {
                textView.setText(child.get(i).title);
            }
            // Copies the index so that each tag's listener opens the ID of its own record.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", child.get(finalI).id);
                    launchActivity(mActivity, InquiryMedicalRecordsDetailsActivity.class, bundle);
                }
            });
            mInquiryMedicalFlowLayout.addView(textView);
        }
    }

    /**
     * The result goes to MedicalRecordsCallback, which needs mInflater set; onActivityCreated
     * calls this only after setting it.
     */
    private void getMedicalData() {
        getRequest(true, ApiUrls.MEDICAL_RECORDS_URL, MedicalRecordsCallback);
    }

    /**
     * Requests the doctor list with freeClinicRecommend=1; ForFreeCallBack renders the reply.
     */
    private void getForFreeData() {
        RequestParams params = new RequestParams();
        params.put("freeClinicRecommend", "1");
        getRequest(ApiUrls.DOCTOR_LIST_URL, params, ForFreeCallBack);
    }

    /**
     * Requests sessions with sessionStatus 0 and the token. A non-empty reply shows the section
     * and rebuilds it. An empty reply hides and clears the section only when an adapter already
     * exists.
     */
    private void getSessionsData() {
        RequestParams params = new RequestParams();
        params.putValue("sessionStatus", 0);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.SESSION_LIST_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String json) {
                Log.v("link", url);
                Log.v("link", json);
                InquirySessionDoctorListResult result = new JsonParser(json).parse(InquirySessionDoctorListResult.class);
                if (result.isResponseOk() && result.data != null) {
                    if (result.data.size() > 0) {
                        mInquirySessions_LL.setVisibility(View.VISIBLE);
                        UpDataSessionIng(result.data);
                    } else {
                        // With no adapter, nothing had been listed yet, so the section's
                        // visibility is left unchanged.
                        if (mSessionAdapter != null) {
                            mInquirySessions_LL.setVisibility(View.GONE);
                            DataSources.clear();
                            mSessionAdapter.notifyDataSetChanged();
                            // Clears the avatar strip together with the list, so the two stay in
                            // step.
                            mContainer.removeAllViews();
                        }
                    }
                }
            }
        });

    }


    /**
     * Rebuilds both the avatar strip and DataSources from the reply, and sets the chat red dot
     * from the stored per-room markers. Clearing mContainer first makes addSingleBitMapToVp
     * inflate a new strip holder.
     */
    private void UpDataSessionIng(List<InquirySessionDoctorListResult.SessionDoctorInfo> sessionDoctors) {
        DataSources.clear();
        mContainer.removeAllViews();
        int drops = 0;
        for (int i = 0; sessionDoctors.size() > i; i++) {
            InquirySessionDoctorListResult.SessionDoctorInfo sessionDoctor = sessionDoctors.get(i);
            // Avatars are skipped for types 8, 9, 11 and 12 and for hint "1", but those sessions
            // can still be listed. For example, type "13" with hint "0" gets an avatar and a row,
            // while type "9" gets only a row.
            if (!"11".equals(sessionDoctor.zxType)
                    && !"9".equals(sessionDoctor.zxType) && !"8".equals(sessionDoctor.zxType)
                    && !"12".equals(sessionDoctor.zxType)
                    && !"1".equals(sessionDoctor.hint)
            ) {
                addSingleBitMapToVp(mContainer, sessionDoctor);
            }

            // A session is listed when the fragment has an activity or the session has a room ID;
            // the marker check runs only for a non-empty room ID.
            final String roomId = sessionDoctor.roomId;
            if (mActivity != null || !TextUtils.isEmpty(roomId)) {
                if (!TextUtils.isEmpty(roomId)) {
                    // Records the room ID under its own key, so later code can look up which rooms
                    // are known.
                    SharedPrefUtils.putString(mActivity, roomId, roomId);
                    //本地红点显示
                    String noDostRoomId = SharedPrefUtils.getPreferences().getString(roomId + "dot", "");
                    if (roomId.equals(noDostRoomId)) {
                        sessionDoctor.mRedDot = true;
                        mInquiryChatRedDot_IV.setVisibility(View.VISIBLE);
                        // Counts the sessions that have a dot. The header dot is hidden below only
                        // when this count stays at zero.
                        drops++;
                    }
                }
                DataSources.add(sessionDoctor);
            }
        }
        if (drops == 0) {
            mInquiryChatRedDot_IV.setVisibility(View.GONE);
        }
        // The adapter is built once around DataSources. Later refreshes only notify it, which is
        // why the list is cleared and refilled rather than replaced.
        if (mSessionAdapter == null) {
            mSessionAdapter = new InquirySessionIngMutixTypeListAdpter(mActivity, DataSources);
            mInquirySessionsListView.setAdapter(mSessionAdapter);
        } else {
            mSessionAdapter.notifyDataSetChanged();
        }
        // The listener is set again on every refresh; it reads DataSources at tap time, so it
        // follows reorders made by the badge receiver.
        mInquirySessionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts header views to turn a list position into a DataSources index. For
                // example, with one header, a tap at position 3 reads index 2.
                InquirySessionDoctorListResult.SessionDoctorInfo data = DataSources.get(position - mInquirySessionsListView.getHeaderViewsCount());
                if (data == null) {
                    showToast("数据缺失");
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("hidbtn", true);
                    mBundle.putString(AppConstants.KEY_ROOM_ID, data.roomId);
                    mBundle.putString(AppConstants.KEY_DOCTOR_ID, data.doctorId);
                    mBundle.putString(AppConstants.KEY_DOCTOR_NAME, data.doctorName);
                    mBundle.putString(AppConstants.KEY_PATIENT_NAME, data.patientName);
                    mBundle.putString(AppConstants.KEY_SESSION_ID, data.sessionId);
                    mBundle.putString(AppConstants.KEY_ORDER_ID, data.orderId);
                    mBundle.putString("hospitalId", data.hospitalId);
                    mBundle.putString(AppConstants.KEY_HOSPITAL_NAME, data.hospitalName);
                    // Type "9" goes to the waiting room when status is "0" and to the prescription
                    // screen when status is "1"; any other status does nothing.
                    if (data.zxType.equals("9")) {
                        switch (data.sessionStatus) {
                            case "0":
                                launchActivity(mActivity, InquiryWaitingRoomActivity.class, mBundle);
                                break;
                            case "1":

                                launchActivity(mActivity, InquiryPrescriptionActivity.class, mBundle);
                                break;
                        }
                    } else if (data.zxType.equals("8")) {//音频问诊
                        switch (data.sessionStatus) {
                            case "0":
                                launchActivity(mActivity, VoiceInquiryWaitingRoomActivity.class, mBundle);
                                break;
                            case "1":
                                launchActivity(mActivity, InquiryPrescriptionActivity.class, mBundle);
                                break;
                        }
                    } else if (TextUtils.equals(data.zxType, "13")) {
                        if (TextUtils.equals("null", data.roomId) || TextUtils.isEmpty(data.roomId)) {
                            showToast("尚无医生接诊，请稍等");
                        } else {
                            // When the room has a marker, the marker is removed and the room's
                            // stored count (default 0) is taken off the total. For example, a
                            // total of 5 and a room count of 2 leave 3.
                            int drops = SharedPrefUtils.getPreferences().getInt(AppConstants.KEY_UNREAD_COUNT, 0);
                            if (SharedPrefUtils.contains(mActivity, data.roomId + "dot")) {
                                SharedPrefUtils.remove(mActivity, data.roomId + "dot");
                                Integer num = SharedPrefUtils.getPreferences().getInt(data.roomId + "num", 0);
                                int x = drops - num;
                                SharedPrefUtils.putInt(mActivity, AppConstants.KEY_UNREAD_COUNT, x);
                            }
                            // A last message equal to the fixed end-of-consultation text marks the
                            // session finished ("1"); any other message passes "0".
                            if ("结束咨询".equals(data.lastMessage)) {
                                mBundle.putString(AppConstants.KEY_SESSION_FINISHED, "1");
                            } else {
                                mBundle.putString(AppConstants.KEY_SESSION_FINISHED, "0");
                            }
                            if (TextUtils.equals("11", data.zxType)) {
                                mBundle.putBoolean("key_is_private_doctor", true);
                            }
                            launchActivity(mActivity, InquirySessionChartActivity.class, mBundle);
                        }
                    } else if (TextUtils.equals(data.zxType, "14")) {
                        if (TextUtils.equals(data.hint, "1")) {
                            mBundle.putString("title", "血糖调查问卷");
                            mBundle.putString(AppConstants.KEY_ROOM_ID, data.roomId);
                            // curTimes must parse as an integer, or parseInt throws. A value of
                            // "2" selects the repeat-survey URL and "1" selects the first-time
                            // URL.
                            if (Integer.parseInt(data.curTimes) > 1) {
                                mBundle.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_SURVEY_AGAIN_URL + "?token=" + CommonUtil.getToken() + "&psqId=" + data.sessionId);
                            } else {
                                mBundle.putString(getString(R.string.weburl), ApiUrls.BLOOD_SUGAR_SURVEY_URL + "?token=" + CommonUtil.getToken() + "&psqId=" + data.sessionId);
                            }
                            launchActivity(mActivity, VoteWebActivity.class, mBundle);
                        } else if (!TextUtils.isEmpty(data.roomId) && !TextUtils.equals("null", data.roomId)) {
                            mBundle.putString(AppConstants.KEY_ROOM_ID, data.roomId);
                            mBundle.putString(AppConstants.KEY_DOCTOR_NAME, data.doctorName);
                            launchActivity(mActivity, NutritionChatActivity.class, mBundle);
                        } else {
                            showToast("医生还没有接诊");
                        }
                    } else if (TextUtils.equals(data.zxType, "15")) {
                        if (TextUtils.equals(data.hint, "1")) {
                            mBundle.putString("title", "营养调查问卷");
                            mBundle.putString(AppConstants.KEY_ROOM_ID, data.roomId);
                            mBundle.putString(AppConstants.KEY_DOCTOR_NAME, data.doctorName);
                            if (Integer.parseInt(data.curTimes) > 1) {
                                mBundle.putString(getString(R.string.weburl), ApiUrls.NUTRITION_SURVEY_AGAIN_URL + "?token=" + CommonUtil.getToken() + "&psqId=" + data.sessionId);
                            } else {
                                mBundle.putString(getString(R.string.weburl), ApiUrls.NUTRITION_SURVEY_URL + "?token=" + CommonUtil.getToken() + "&psqId=" + data.sessionId);
                            }
                            launchActivity(mActivity, VoteWebActivity.class, mBundle);
                        } else if (!TextUtils.isEmpty(data.roomId) && !TextUtils.equals("null", data.roomId)) {
                            mBundle.putString(AppConstants.KEY_ROOM_ID, data.roomId);
                            mBundle.putString(AppConstants.KEY_DOCTOR_NAME, data.doctorName);
                            launchActivity(mActivity, NutritionChatActivity.class, mBundle);
                        } else {
                            showToast("医生还没有接诊");
                        }
                    } else {
                        int drops = SharedPrefUtils.getPreferences().getInt(AppConstants.KEY_UNREAD_COUNT, 0);
                        if (SharedPrefUtils.contains(mActivity, data.roomId + "dot")) {
                            SharedPrefUtils.remove(mActivity, data.roomId + "dot");
                            Integer num = SharedPrefUtils.getPreferences().getInt(data.roomId + "num", 0);
                            int x = drops - num;
                            SharedPrefUtils.putInt(mActivity, AppConstants.KEY_UNREAD_COUNT, x);
                        }
                        if ("结束咨询".equals(data.lastMessage)) {
                            mBundle.putString(AppConstants.KEY_SESSION_FINISHED, "1");
                        } else {
                            mBundle.putString(AppConstants.KEY_SESSION_FINISHED, "0");
                        }
                        if (TextUtils.equals("11", data.zxType)) {
                            mBundle.putBoolean("key_is_private_doctor", true);
                        }
                        launchActivity(mActivity, InquirySessionChartActivity.class, mBundle);
                    }
                }
            }
        });
    }

    /**
     * Fills the featured answer card: text, doctor avatar and description, up to three thumbnails,
     * audio length, and the bubble state that decides whether playback is free or must be paid for
     * or shared.
     */
    private void UpdataShareAnswerUI(ShareAnswerListBean data) {
        quickInquiryContent.setText(data.getContent());

        eniv2.setScaleType(ImageView.ScaleType.FIT_XY);//填充ImageView
        if (data.doctorInfo != null) {
            ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(data.doctorInfo.avatarUrl),
                    R.drawable.icon_male_doctor, eniv2);
            String title = data.doctorInfo.doctorName;
            String keshi = data.doctorInfo.office;
            String units = data.getUnitsName();
            String hospital = data.doctorInfo.hospitalName;
            doc_disc.setText(title + "  " + keshi + "  " + units + "  " + hospital);

        }
        if (data.userAttachments != null && data.userAttachments.size() > 0) {
            quickInquiryGridview.setVisibility(View.VISIBLE);
            final ArrayList<String> imageUrls = new ArrayList<>();
            final ArrayList<String> webAddrs = new ArrayList<>();
            // Stops after three attachments, so five attachments give three thumbnails. webAddrs
            // is filled in the same order, so a tap position opens the matching full image.
            for (ShareAnswerListBean.UserAttachment userAttachment : data.userAttachments) {
                imageUrls.add(ApiUrls.IMAGE_BASE_URL + userAttachment.miniImageUrl);
                webAddrs.add(ApiUrls.IMAGE_BASE_URL + userAttachment.webAddr);
                if (imageUrls.size() == 3) {
                    break;
                }
            }
            //设置快速问答图片gridview
            if (imageUrls.size() > 0) {
                quickInquiryGridview.setVisibility(View.VISIBLE);
                quickInquiryGridview.setAdapter(new NoScrollGridAdapter(mActivity, imageUrls));
                quickInquiryGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CommonUtil.imageBrower(mActivity, position, webAddrs);
                    }
                });
            } else {
                quickInquiryGridview.setVisibility(View.GONE);
            }
        } else {
            quickInquiryGridview.setVisibility(View.GONE);
        }
        // The duration is in seconds and truncated to a whole number. For example, "125.7" becomes
        // 125, shown as "2'5''". A zero or unparsable value gives an empty time label.
        if (!TextUtils.isEmpty(data.getDuration()) && !TextUtils.equals("null", data.getDuration())) {
            int i = 0;
            try {
                i = (int) Float.parseFloat(data.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String durations = i != 0 ? (i / 60) + "'" + (i % 60) + "''" : "";
            mBubble.setTime(durations);
        }
        // Playback starts locked. It is unlocked to ready when the answer is audited ("1"), when
        // the current user asked it, or when the user is a VIP. A later check never locks it
        // again.
        mBubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
        if (TextUtils.equals(data.getIsAudit(),"1")){
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        if (TextUtils.equals(data.getUserId(),UserId)){
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        // VIP users also lose the free-for-VIP prompt. This method never makes the prompt visible
        // again.
        if (CommonUtil.isVipMember()) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
            freeForVip.setVisibility(View.GONE);
        }

    }

    /**
     * Filters by the stored baby state as section when one exists and always asks for recommended,
     * sorted doctors; RecommendCallBack renders the reply.
     */
    private void getRecommendDoctor() {
        String state = SharedPrefUtils.getPreferences().getString("key_babe_state", "");
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(state)) {
            params.put("section", state);
        }
        params.put("recommend", "1");
        params.put("sort", "sort");
        getRequest(true, ApiUrls.DOCTOR_LIST_URL, params, RecommendCallBack);
    }

    /**
     * Wires the views that onClick dispatches on, plus the bubble, the answer card and the avatar.
     * initDev runs here and reads bellaLia, so initMenuView must run before this.
     */
    private void initEvent() {
        mGroupHomeSearch.setOnClickListener(this);
        mInquiryMenu_IV.setOnClickListener(this);
        mAddGroup.setOnClickListener(this);
        mInquiryLook.setOnClickListener(this);
        mInquiryAttention.setOnClickListener(this);
        mInquiryObstetrics_TV.setOnClickListener(this);
        mInquiryPediatric_TV.setOnClickListener(this);
        mInquiryGynecology_TV.setOnClickListener(this);
        mInquiryEugenics_TV.setOnClickListener(this);
        mInquiryReproduction_TV.setOnClickListener(this);
        mInquirySecretion_TV.setOnClickListener(this);
        goto_network_doctor_ll.setOnClickListener(this);
        free_inquiry_rl.setOnClickListener(this);
        mInquiryLookMoreMedicalRecords.setOnClickListener(this);
        mInquiryMedicalRecordsSearch_TV.setOnClickListener(this);
        mInquiryLookMoreDoctor.setOnClickListener(this);
        mRecommendDoctorLookMore_TV.setOnClickListener(this);
        goto_private_doctor.setOnClickListener(this);
        goto_quick_inquiry.setOnClickListener(this);
        //快速提问查看全部
        shareAnswerMore.setOnClickListener(this);
        nutritionManageIv.setOnClickListener(this);
        bloodSugarIv.setOnClickListener(this);
        initDev();
        freeForVip.setOnClickListener(this);
        mBubble.setStyle(BubbleView.BubbleStyle.BUBBLE);
        // What a tap does depends on the bubble's current state: it pauses, resumes, replays from
        // a local copy or downloads, or offers payment or sharing when playback is locked.
        mBubble.setOnClickListener(new BubbleView.StateClickListener() {
            @Override
            public void onStateClick(BubbleView.PlayState state) {
                // The player is created on the first tap so that pause and resume in this listener
                // have an instance to act on.
                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                switch (state) {
                    case STATE_PLAYYING:
                        mMediaHelper.pause();
                        mBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                        break;
                    case STATE_PAUSE:
                        mMediaHelper.resume();
                        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                        break;
                    // After playback ends, the answer replays from a local copy if one exists.
                    // Otherwise a share record is saved and the audio is downloaded again.
                    case STATE_COMPLETE:
                        //播放完重新播放
                        String fileName = sabean.doctorAttachment.webAddr;
                        // Keeps the leading slash, so ".../x/a.mp3" becomes "/a.mp3"; File still
                        // resolves that name under the record directory.
                        fileName = fileName.substring(fileName.lastIndexOf("/"));
                        File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mActivity, AppConstants.AUDIO_DIR)), fileName);
                        if (file.exists()) {
                            //播放完重新播放
                            mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                            mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, InquiryFragment.this);
                        } else {
                            //下载重播
                            saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(),
                                    CommonUtil.isVipMember() ? 0 : 1, sabean.getContent(),
                                    sabean.doctorInfo != null ? sabean.doctorInfo.doctorName : "");
                            fileName = sabean.doctorAttachment.webAddr;
                            DownLoadFile(fileName, fileName.substring(fileName.lastIndexOf("/")), mBubble, 0);
                        }
                        break;
                    case STATE_READY:
                        //重新播放音频
                        fileName = "";
                        // Without an attachment address there is nothing to play or download, so
                        // the tap ends with a toast.
                        if (sabean.doctorAttachment != null && !TextUtils.isEmpty(sabean.doctorAttachment.webAddr)) {
                            fileName = sabean.doctorAttachment.webAddr;
                        } else {
                            showToast("未找到音频文件");
                            return;
                        }
                        fileName = fileName.substring(fileName.lastIndexOf("/"));
                        file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mActivity, AppConstants.AUDIO_DIR)), fileName);
                        if (file.exists()) {
                            mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                            mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, InquiryFragment.this);
                        } else {
                            //请求存储保存
                            saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(),
                                    CommonUtil.isVipMember() ? 0 : 1,sabean.getContent(),
                                    sabean.doctorInfo != null ? sabean.doctorInfo.doctorName : "");
                            DownLoadFile(sabean.doctorAttachment.webAddr, fileName, mBubble, 0);
                        }
                        break;
                    // Locked playback first requires a login and an attachment, then offers
                    // payment or sharing through wayToPlayBubble.
                    case STATE_NOT_PAY:
                        if (CommonUtil.getToken() == null) {
                            launchActivity(mActivity, LoginActivity.class);
                            return;
                        }
                        if (sabean.doctorAttachment == null) {
                            showToast("数据异常，未找到回复信息");
                            return;
                        }
                        wayToPlayBubble();
                        break;
                    default:
                        break;
                }
            }
        });
        // Both card taps are ignored until getQuickInquiryData has loaded sabean.
        linQuickInquiryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sabean == null) {
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                launchActivity(mActivity, ShareAnswerDetailActivity.class, mBundle);
            }
        });
        // The avatar opens the answering doctor's detail page, using the doctor ID from sabean.
        eniv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sabean == null) {
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DOCTOR_ID, sabean.getDoctorId());
                launchActivity(mActivity, InquiryDoctorDetailActivity.class, mBundle);
            }
        });
    }

    // 工具
    private void initDev() {
        Log.d(TAG, "initDev: ");
        if (bellaLia == null || bellaLia.getMothersData() == null) {
        } else {
            if (!TextUtils.equals("1", bellaLia.getMothersData().section)) {
                layoutTools.setVisibility(View.GONE);
                return;
            }
        }


        // The tools are a fetal monitor, a blood glucose meter and a scale, with codes "1", "2"
        // and "3"; the click handler below dispatches on these codes.
        String[] itemOne = {"胎监仪", "血糖仪", "体重秤"};
        int[] drawableAImg = {R.mipmap.btn_fetal_heart, R.mipmap.tools_icon_blood_sugar, R.mipmap.btn_weight};
        ToolClassifyGvItemBean bean1 = new ToolClassifyGvItemBean(drawableAImg[0], itemOne[0], "1", 1);
        ToolClassifyGvItemBean bean2 = new ToolClassifyGvItemBean(drawableAImg[1], itemOne[1], "2", 1);
        ToolClassifyGvItemBean bean3 = new ToolClassifyGvItemBean(drawableAImg[2], itemOne[2], "3", 1);

        data1.clear();
        data1.add(bean1);
        data1.add(bean2);
        data1.add(bean3);
        gvAdapter1 = new ToolClassifyGvAdapter(mActivity, data1);
        toolClassifyGv1.setAdapter(gvAdapter1);
        gvAdapter1.setPlusReduceListener(new ToolClassifyGvAdapter.PlusReduceListener() {
            @Override
            public void onItemClick(ToolClassifyGvItemBean data, String flag) {
                // Code "1" opens DeviceActivity with type "1", and code "2" opens the glucose
                // device intro with type "dev".
                if (TextUtils.equals("1", data.code)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    launchActivity(mActivity, DeviceActivity.class, bundle);
                } else
                if (TextUtils.equals("2", data.code)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "dev");
                    launchActivity(mActivity, BloodSugarDevIntroActivity.class, bundle);
                } else
                if (TextUtils.equals("3", data.code)) {
                    Intent intent = new Intent();
                    // The weight tool acts only in section "1" and reads bellaLia at tap time. A
                    // missing or "null" weight, or a missing height, opens the first-time weight
                    // entry. Otherwise it opens the pregnancy weight record with the current
                    // weight and today's date.
                    if (TextUtils.equals("1", bellaLia.getMothersData().section)) {
                        if (TextUtils.isEmpty(bellaLia.getMothersData().pregnancyWeight) ||
                                TextUtils.equals("null", bellaLia.getMothersData().pregnancyWeight)
                                || TextUtils.isEmpty(bellaLia.getMothersData().pregnancyHeight)) {
                            intent.setClass(mActivity, WeightRecodeActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("text", bellaLia.getMothersData().pregnancyWeight);
                            bundle.putString(AppConstants.KEY_DATE, CommonUtil.getCurrentDate("yyyy-MM-dd"));
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, YunQiWeightRecodeActivity.class);
                        }
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onFlagClick(ToolClassifyGvItemBean data, String flag) {

            }
        });
    }

    /**
     * Chooses the unlock dialog by baby state. State "1" offers pay (1), open VIP (2) or share
     * (3); any other state offers pay (1) or share (2).
     */
    private void wayToPlayBubble() {
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            DialogHelper.showThreeChoiceDialog(mActivity, "服务提醒", "开通会员，所有分答免费听",
                    "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int result) {
                            if (result == 1) {
                                PayMonyBuy();
                            } else if (result == 2) {
                                CommonUtil.StartVipWebPage(mActivity);
                            } else if (result == 3) {
                                //分享
                                WechatShare();
                            }
                        }
                    }, new Bundle()).show();
        } else {
            DialogHelper.showTwoChoiceDialog(mActivity, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！",
                    "一元付费", "立即分享", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int result) {
                            if (result == 1) {
                                PayMonyBuy();
                            } else if (result == 2) {
                                //分享
                                WechatShare();
                            }
                        }
                    }, new Bundle()).show();
        }
    }

    /**
     * Runs when the player has prepared a file: it starts playback and sets the bubble's initial
     * progress.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.d("DurationGetter", "onPrepared: " + mp.getCurrentPosition() + "Duration=" + mp.getDuration());
            mMediaHelper.start();
            mBubble.setmProgress(mp.getCurrentPosition() / mp.getDuration());
        }
    };

    /**
     * Shares the featured answer to WeChat and shows the platform name plus the outcome as a
     * toast. On success, a share record is saved when a presenter exists and the user is logged
     * in.
     */
    private void WechatShare() {
        shareContent = getShareContent();
        shareContent.platformName = Wechat.NAME;
        ViewHelper.getInstance().shareToPlatform(shareContent, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Platform platform = (Platform) msg.obj;
                String text = platform.getName();
                // arg1 is 1 for success, 2 for failure and 3 for cancellation; any other value
                // shows only the platform name.
                switch (msg.arg1) {
                    case 1:
                        //分享成功
                        text += "分享成功";
                        if (mPresenter != null) {
                            if (CommonUtil.getToken() != null) {
                                RequestParams params = new RequestParams();
                                params.put("token", CommonUtil.getToken());
                                params.put("module", "1");
                                // The record is keyed by the featured answer's ID with module "1";
                                // saveShareaAnswer uses module "quickInterrogation" for the same
                                // answer instead.
                                params.put("recordId", sabean.getQuickInterrogationId());
                                mPresenter.saveShare(params);
                            }
                        }
                        break;
                    case 2:
                        //分享失败
                        text += "分享失败";
                        break;
                    case 3:
                        //分享取消
                        text += "分享已取消";
                        break;
                }
                showToast(text);
                return false;
            }
        });
    }

    // 分答分享
    SharePresenterImpl mPresenter;
    /**
     * Cached share content; getShareContent rebuilds it when the featured answer's share URL
     * changes.
     */
    private ShareContent shareContent;

    /**
     * Built on the first call and cached. Later calls return the same content until sabean points
     * to a different answer.
     */
    private ShareContent getShareContent() {
        // The cache key is the share URL built from the answer ID, so a new featured answer
        // produces new content.
        if (shareContent == null || !TextUtils.equals(shareContent.url, ApiUrls.getShareAnswerUrl(sabean.getQuickInterrogationId()))) {
            String content = sabean.getContent();
            String text = Jsoup.parseBodyFragment(content).body().text();
            String shareText = text.replaceAll("\\s", "");
            shareContent = new ShareContent();
            String url = ApiUrls.getShareAnswerUrl(sabean.getQuickInterrogationId());
            shareContent.titleUrl = url;
            shareContent.url = url;
            // The site name, text and title are fixed strings; only the URLs depend on the answer.
            shareContent.site = "孕宝";
            shareContent.siteUrl = url;
            shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
            shareContent.shareTitle = "专家回复免费听";

        }
        return shareContent;
    }

    /**
     * A saved share reloads the featured answer, and that reload reapplies the bubble state from
     * the server's data.
     */
    @Override
    public void ShareSuccess(String message) {
        getQuickInquiryData();
    }

    @Override
    public void ShareFailed(String message) {

    }

    @Override
    public void setPresenter(SharePresenter presenter) {
        // A null presenter keeps the previous one. The cast requires a SharePresenterImpl and
        // throws for any other implementation.
        if (presenter != null) {
            mPresenter = (SharePresenterImpl) presenter;
        }
    }

    /**
     * After playback ends, the player is stopped and the bubble goes to ready rather than
     * complete, so the next tap takes the ready branch.
     */
    @Override
    public void OnCompletionListener(MediaPlayer mp) {
        if (mMediaHelper != null) {
            mMediaHelper.stop();
        }
        mBubble.setState(BubbleView.PlayState.STATE_READY);
    }

    /**
     * Progress is a float ratio of position to duration. The label shows the total length, so
     * 95000 ms becomes 95 s, shown as "1'35''".
     */
    @Override
    public void getCurrentPosition(MediaPlayer mp, int position, int duration) {
        Log.d("mMediaDurationInterface", "getCurrentPosition: " + position + "duration=" + duration);
        mBubble.setmProgress((float) position / duration);
        int seconds = duration / 1000;
        mBubble.setTime(seconds / 60 + "'" + seconds % 60 + "''");
    }

    //支付购买
   private void PayMonyBuy() {
        ShareAnswerListBean.DoctorInfo doctorInfo = sabean.doctorInfo;
        doctorInfo.hospitalIntroduction = "";
        doctorInfo.hospitalIntroduction = "";
        String doctorInfoResult = MinoVioApplication.getInstance().getGson().toJson(doctorInfo);
        String doctorAttachment = MinoVioApplication.getInstance().getGson().toJson(sabean.doctorAttachment);
        // strip the outer braces so both objects can be merged into one JSON object
        String str1 = doctorInfoResult.substring(1, doctorInfoResult.length() - 1);
        String str2 = doctorAttachment.substring(1, doctorAttachment.length() - 1);
        String duration = sabean.getDuration();
        String m = sabean.getUserId();
        String n = sabean.getQuickInterrogationId();
        String s = sabean.getDoctorId();
        Bundle bundle = new Bundle();
        bundle.putString("type", "fenda");
        // The record ID joins the asker's user ID, the answer ID and the doctor ID with colons,
        // for example "u1:q9:d3".
        bundle.putString("recordId", m + ":" + n + ":" + s);
        // Merges both objects' fields into one object with duration added as a string. For
        // example, {"a":1} and {"b":2} with duration 60 give {"a":1,"b":2,"duration":"60"}.
        bundle.putString("jsonDoctorInfo", "{" + str1 + "," + str2 + ",\"duration\":\"" + duration + "\"}");
        bundle.putString("quickInterrogationId", sabean.getQuickInterrogationId());
        // The price is 1 on the release server and 0.1 elsewhere.
        double price = ApiUrls.isReleaseServer() ? 1 : 0.1;
        bundle.putDouble("Price", price);
        launchActivityForResult(mActivity, QuickInquiryComfirmOrderActivity.class, 102, bundle);
    }

    /*获得快速分享*/
    private void getQuickInquiryData() {
        RequestParams requestParams = new RequestParams();
        requestParams.putValue("pageSize", 1);
        requestParams.putValue("pageNo", 1);
        requestParams.put("recommend", "1");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            requestParams.put("token", CommonUtil.getToken());
        }
        getRequest1(true, ApiUrls.SHARE_ANSWER_LIST_URL, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String json) {
                if (TextUtils.isEmpty(json) || TextUtils.equals(json, "null")) {
                    relShareAnswer.setVisibility(View.GONE);
                } else {
                    ShareAnswerBean result = MinoVioApplication.getInstance().getGson().fromJson(json, ShareAnswerBean.class);
                    // An empty or missing list leaves the card and sabean as they were.
                    if (result != null && result.list != null && result.list.size() > 0) {
                        relShareAnswer.setVisibility(View.VISIBLE);
                        // The UI is filled from the item directly, so assigning sabean afterward
                        // does not affect what is drawn.
                        UpdataShareAnswerUI(result.list.get(0));
                        sabean = result.list.get(0);
                    }
                }
            }
        });
    }

    /*保存分享*/
    public void saveShareaAnswer(String token, String quickInterrogationId,int theWay,String content,String presenter) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("recordId", quickInterrogationId);
        requestParams.putValue("theWay", theWay);
        requestParams.put("title", content); //标题
        requestParams.put("module", "quickInterrogation");
        if (!TextUtils.isEmpty(presenter)) {
            requestParams.put("presenter",presenter);
        }
        HttpUtil.post(ApiUrls.SAVE_SHARE_RECORD_URL, requestParams, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String json) {
            }
        });

    }

    private void call() {
    }

    /**
     * Index 0 holds the attention fragment and index 1 the look fragment; onClick relies on this
     * order. Only the attention fragment is added now. switchContent adds the other the first time
     * it is shown. This also loads bellaLia and UserId, which initEvent and initDev read later.
     */
    private void initMenuView() {
        fm = this.getChildFragmentManager();
        fragments = new ArrayList<>();
        InquiryAttenationFragment inquiryAttenationFragment = new InquiryAttenationFragment();
        InquiryLookFragment inquiryLookFragment = new InquiryLookFragment();
        // After a state restore, the child manager still holds the earlier tab fragments, so those
        // are reused instead of new instances that would be added twice.
        for (Fragment restored : fm.getFragments()) {
            if (restored instanceof InquiryAttenationFragment) {
                inquiryAttenationFragment = (InquiryAttenationFragment) restored;
            } else if (restored instanceof InquiryLookFragment) {
                inquiryLookFragment = (InquiryLookFragment) restored;
            }
        }
        fragments.add(inquiryAttenationFragment);
        fragments.add(inquiryLookFragment);
        // The look tab is treated as current only when it is added and visible; in every other
        // case the attention tab is.
        mContent = inquiryLookFragment.isAdded() && !inquiryLookFragment.isHidden() ? inquiryLookFragment : inquiryAttenationFragment;
        if (!inquiryAttenationFragment.isAdded()) {
            fm.beginTransaction().add(R.id.InquiryMenuContainer, inquiryAttenationFragment).commit();
        }
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            UserId = bellaLia.getMothersData().getMotherId();
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides from, and adds or shows
     * to. from should be the current fragment, or the visible tab is left showing.
     * commitAllowingStateLoss lets the switch go through after state has been saved instead of
     * throwing.
     */
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = fm.beginTransaction();
            // 先判断是否被add过
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.InquiryMenuContainer, to).commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Resets both tab labels and underlines, so the click handler only has to highlight the chosen
     * tab.
     */
    private void setDefaultTextViewColorAndLines() {
        mInquiryLookTextView.setTextColor(getResources().getColor(R.color.second_color));
        mInquiryAttentionTextView.setTextColor(getResources().getColor(R.color.second_color));
        mInquiryLookLines.setVisibility(View.GONE);
        mInquiryAttentionLines.setVisibility(View.GONE);
    }

    /**
     * Appends one 50dp doctor avatar to a horizontal strip. The strip holder is inflated as
     * container's first child on the first call and reused on later calls. A tap opens the session
     * chat for that room.
     */
    public void addSingleBitMapToVp(ViewGroup container, final InquirySessionDoctorListResult.SessionDoctorInfo info) {
        View viewPagerContainer;

        if (container.getChildAt(0) == null) {
            viewPagerContainer = View.inflate(MinoVioApplication.getInstance(), R.layout.ll_horizental_scroll, null);
            container.addView(viewPagerContainer);
        } else {
            viewPagerContainer = container.getChildAt(0);
        }
        int icon = R.drawable.icon_male_doctor;
        // A null gender or "1" selects the male placeholder; any other value selects the female
        // one.
        if (info.gender == null || info.gender.equals("1")) {
            icon = R.drawable.icon_male_doctor;
        } else {
            icon = R.drawable.icon_woman_doctor;
        }
        LinearLayout galleryLayout = (LinearLayout) viewPagerContainer.findViewById(R.id.id_gallery);
        galleryLayout.setGravity(Gravity.END);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                CommonUtil.dp2px(MinoVioApplication.getInstance().getApplicationContext(), 50.0F), CommonUtil.dp2px(MinoVioApplication.getInstance().getApplicationContext(), 50.0F));
        ImageView headView = new ImageView(MinoVioApplication.getInstance().getApplicationContext());
        headView.setScaleType(ImageView.ScaleType.FIT_XY);//填充ImageView
        ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(info.avatarUrl),icon, headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_ROOM_ID, info.roomId);
                mBundle.putString(AppConstants.KEY_DOCTOR_ID, info.doctorId);
                mBundle.putString(AppConstants.KEY_DOCTOR_NAME, info.doctorName);
                mBundle.putString(AppConstants.KEY_PATIENT_NAME, info.patientName);
                mBundle.putString(AppConstants.KEY_SESSION_ID, info.sessionId);
                mBundle.putString(AppConstants.KEY_ORDER_ID, info.orderId);
                launchActivity(MinoVioApplication.getInstance().getApplicationContext(), InquirySessionChartActivity.class, mBundle);
            }
        });
        // Padding is given in raw pixels, not dp, so it looks smaller on denser screens.
        headView.setPadding(4, 4, 4, 4);
        galleryLayout.addView(headView, lp);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops playback when the fragment leaves the screen. The bubble state is applied again
        // for the current answer, so a later tap starts playback anew.
        if (mMediaHelper != null) {
            mMediaHelper.stop();
            if (sabean != null) {
                UpdataShareAnswerUI(sabean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshSessionBadge != null) {
            mActivity.unregisterReceiver(refreshSessionBadge);
        }
    }

    /**
     * Order matters here. mInflater must be set before getMedicalData, because the callback
     * renders tags only when it is set. initMenuView must run before initEvent, which reads
     * bellaLia.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mInquiryRecommendDoctorListView.setFocusable(false);
        mInquiryScrollView.smoothScrollTo(0, 0);
        mInflater = LayoutInflater.from(mActivity);
        initMenuView();
        initEvent();
        getMedicalData();
        new SharePresenterImpl(mActivity, this);
    }

    /**
     * Skips reloading while the fragment is not visible, unless opentimes is still at most 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible() && opentimes > 1) {
            return;
        }
        initContentData();
    }

    private void initContentData() {
        getRecommendDoctor();
        getQuickInquiryData();
    }

    /**
     * Sessions need a token, so a logged-out user keeps whatever the session section showed
     * before.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (CommonUtil.getToken() != null) {
            getSessionsData();
        }
    }

    /**
     * Code 700 comes from the login launched by addGroup; when login succeeds, it opens the
     * message center on tab 3. Code 102 comes from PayMonyBuy, and an OK result unlocks the
     * bubble.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 700) {
            // 登录返回后跳转到消息页面
            if (CommonUtil.getToken() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(AppConstants.KEY_MESSAGE_TAB, 3);
                launchActivity(mActivity, MessageCenterActivity.class, bundle);
            }
        } else if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                mBubble.setState(BubbleView.PlayState.STATE_READY);
            }
        }
    }

    /**
     * Returns the cached root on later calls. The receiver is registered only when the root is
     * first created, through the container's context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (view != null) {
            return view;

        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
            //注册广播
            IntentFilter filter = new IntentFilter(AppConstants.ACTION_REFRESH_SESSION_BADGE);
            // From S_V2 on, the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                container.getContext().registerReceiver(refreshSessionBadge, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                container.getContext().registerReceiver(refreshSessionBadge, filter);
            }
        }
        return view;
    }


    /**
     * Keeps at most the first six doctors. For example, 9 doctors show the first 6 and 4 show all
     * 4. A new adapter is set on every response.
     */
    private void setForFreeAdapter(List<InquiryDoctorListResult.DoctorInfo> doctors) {
        forFreeSourcesDoctors.clear();
        if (doctors.size() > 6) {
            for (int i = 0; i < 6; i++) {
                InquiryDoctorListResult.DoctorInfo doctorInfo = doctors.get(i);
                forFreeSourcesDoctors.add(doctorInfo);
            }
        } else {
            forFreeSourcesDoctors.addAll(doctors);
        }
        InquiryForFreeDoctorAdapter adapter = new InquiryForFreeDoctorAdapter(mActivity, forFreeSourcesDoctors);
        mInquiryForFreeGridView.setAdapter(adapter);
        mInquiryForFreeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DOCTOR_ID, forFreeSourcesDoctors.get(position).doctorId);
                launchActivity(mActivity, InquiryDoctorDetailActivity.class, mBundle);
            }
        });
    }

    /**
     * Shows every returned doctor. Item taps index RecommendDoctors directly, without a header
     * offset.
     */
    private void setRecommendDoctorAdapter(List<InquiryDoctorListResult.DoctorInfo> doctors) {
        RecommendDoctors.clear();
        RecommendDoctors.addAll(doctors);
        InquiryRecommendDoctorAdapter recommendDoctorAdapter = new InquiryRecommendDoctorAdapter(mActivity, RecommendDoctors);
        mInquiryRecommendDoctorListView.setAdapter(recommendDoctorAdapter);
        mInquiryRecommendDoctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DOCTOR_ID, RecommendDoctors.get(position).doctorId);
                launchActivity(mActivity, InquiryDoctorDetailActivity.class, mBundle);
            }
        });
    }

    /**
     * A positive count with a non-empty room ID and last message shows the dot, marks the matching
     * session and moves it to the top. Any other input hides the dot.
     */
    private void updateRefrshSessionRedDot(int pullMessage, String roomId, String lastMessage) {
        if (pullMessage > 0 && !roomId.equals("") && !lastMessage.equals("")) {
            if (pullMessage > 0) {
                mInquiryChatRedDot_IV.setVisibility(View.VISIBLE);
            } else {
                mInquiryChatRedDot_IV.setVisibility(View.GONE);
            }
            if (DataSources != null && DataSources.size() > 0) {
                // move the session that received the message to the top
                for (int i = 0; DataSources.size() > i; i++) {
                    InquirySessionDoctorListResult.SessionDoctorInfo info = DataSources.get(i);
                    if (roomId.equals(info.roomId)) {
                        info.mRedDot = true;
                        info.lastMessage = lastMessage;
                        DataSources.remove(i);
                        DataSources.add(0, info);
                    }
                }
                // mSessionAdapter is set whenever DataSources has items, because only
                // UpDataSessionIng fills DataSources and it also creates the adapter.
                mSessionAdapter.notifyDataSetChanged();
            }
        } else {
            mInquiryChatRedDot_IV.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the clicks of the views registered in initEvent, dispatching on view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.InquiryMenu_IV:
                if (mMenu.isOpen) {
                    mMenu.closeMenu();
                } else {
                    mMenu.openMenu();
                }
                break;
            // Logged-in users go to the message center on tab 3. Others log in first with request
            // code 700, and onActivityResult then opens the same tab.
            case R.id.addGroup:
                if (CommonUtil.getToken() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(AppConstants.KEY_MESSAGE_TAB, 3);
                    launchActivity(mActivity, MessageCenterActivity.class, bundle);
                } else {
                    launchActivityForResult(mActivity, LoginActivity.class, 700);
                }
                break;
            // Each department button passes a fixed department ID and its display name to the
            // doctor list; the six cases differ only in these two values.
            case R.id.InquiryObstetrics_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DEPARTMENT_ID, "044eaf62455a41be972c3d9206be62a9");
                mBundle.putString(AppConstants.KEY_DEPARTMENT_NAME, "产科");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.InquiryPediatric_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DEPARTMENT_ID, "4a7c24b9ee47423a9139a654c1fcdd64");
                mBundle.putString(AppConstants.KEY_DEPARTMENT_NAME, "儿科");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.InquiryGynecology_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DEPARTMENT_ID, "c170c3fd65fc41cf91aac34307f35eea");
                mBundle.putString(AppConstants.KEY_DEPARTMENT_NAME, "妇科");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.InquiryEugenics_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DEPARTMENT_ID, "52ea2dc2f719410688129a70fd0fa7a5");
                mBundle.putString(AppConstants.KEY_DEPARTMENT_NAME, "遗传咨询");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.InquiryReproduction_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DEPARTMENT_ID, "681eed1e3f70473787c28bf8dca71258");
                mBundle.putString(AppConstants.KEY_DEPARTMENT_NAME, "生殖辅助");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.InquirySecretion_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DEPARTMENT_ID, "8d6a28daf1914a008230bd0f6ed1a8a9");
                mBundle.putString(AppConstants.KEY_DEPARTMENT_NAME, "生殖内分泌");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            // The tabs rely on fragments holding attention at index 0 and look at index 1, as
            // built in initMenuView.
            case R.id.InquiryLook:
                setDefaultTextViewColorAndLines();
                mInquiryLookTextView.setTextColor(getResources().getColor(R.color.theme_red));
                mInquiryLookLines.setVisibility(View.VISIBLE);
                switchContent(mContent, fragments.get(1));

                break;
            case R.id.InquiryAttention:
                setDefaultTextViewColorAndLines();
                mInquiryAttentionTextView.setTextColor(getResources().getColor(R.color.theme_red));
                mInquiryAttentionLines.setVisibility(View.VISIBLE);
                switchContent(mContent, fragments.get(0));

                break;
            case R.id.InquiryLookMoreMedicalRecords:
                launchActivity(mActivity, InquiryMedicalRecordsListActivity.class);
                break;
            case R.id.InquiryMedicalRecordsSearch_TV:
                launchActivity(mActivity, InquiryMedicalRecordsSearchActivity.class);
                break;
            // Both "more doctors" controls open the same list with the recommendAndSort type.
            case R.id.InquiryLookMoreDoctor: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DOCTOR_TYPE, "recommendAndSort");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.RecommendDoctorLookMore_TV: {
                Bundle mBundle = new Bundle();
                mBundle.putString(AppConstants.KEY_DOCTOR_TYPE, "recommendAndSort");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            case R.id.groupHomeSearch:
                launchActivity(mActivity, InquirySearchDoctorActivity.class);
                break;
            //选择网络医院
            case R.id.goto_choose_doctor_ll:
                if (CommonUtil.getToken() != null) {
                    launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
                } else {
                    launchActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.free_inquiry_rl: {
                Bundle mBundle = new Bundle();
                mBundle.putString("key_free_doctor", "1");
                launchActivity(mActivity, InquiryDoctorListActivity.class, mBundle);
                break;
            }
            //私人医生
            case R.id.goto_private_doctor:
                boolean have = false;
                for (int i = 0; i < DataSources.size(); i++) {
                    if ("11".equals(DataSources.get(i).zxType)) {
                        have = true;
                        break;
                    }
                }
                if (have) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("key_is_private_doctor", true);
                    launchActivity(mActivity, InquirySessionChartActivity.class, mBundle);
                } else {
                    launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                }
                break;
            //快速提问
            case R.id.goto_quick_inquiry:
                if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                    launchActivity(mActivity, CreatQuickInquiryActivity.class);
                } else {
                    launchActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.free_for_vip:
                //开通会员页面
                CommonUtil.StartVipWebPage(mActivity);
                break;
            case R.id.share_answer_more:
                launchActivity(mActivity, ShareAnswerListActivity.class);
                break;
            // Both state buttons open the same activity; KEY_STATE_TYPE 100 or 200 selects which
            // state it shows.
            case R.id.nutritionManageIv: {
                //营养监测
                Bundle mBundle = new Bundle();
                mBundle.putInt(AppConstants.KEY_STATE_TYPE, 100);
                launchActivity(mActivity, NutritionSynthesizeStateActivity.class, mBundle);
                break;
            }
            case R.id.bloodSugarIv: {
                //血糖状态
                Bundle mBundle = new Bundle();
                mBundle.putInt(AppConstants.KEY_STATE_TYPE, 200);
                launchActivity(mActivity, NutritionSynthesizeStateActivity.class, mBundle);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Supplies the layout that the superclass's onCreateView inflates; that layout must contain
     * every ID bound by the ViewID annotations above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inquiry;
    }

}
