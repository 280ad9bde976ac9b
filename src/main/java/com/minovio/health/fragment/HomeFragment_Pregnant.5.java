package com.minovio.health.fragment;
import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velraria.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.ReportUnscrambleActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.activity.ToolClassify1Activity;
import com.minovio.health.adapter.ToolsAdapter;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.MediaHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;

import contract.HomeView;
import network.ApiUrls;
import network.DownloadUtil;
import network.ToastResponseListener;
import params.RequestParams;
import permission.PermissionCallback;
import permission.PermissionHelper;

/**
 * Home tab for the pregnancy stage. It hosts the tool grid, the shared doctor answer with its
 * voice bubble, and the report entry.
 */
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, RefreshTab.ShareListener {
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    String UserId;
    @ViewBindHelper.ViewID(R.id.groupHomeSearch)
    TextView groupHomeSearch;
    @ViewBindHelper.ViewID(R.id.share_answer_more)
    private TextView shareAnswerMore;
    @ViewBindHelper.ViewID(R.id.free_for_vip)
    private ImageView freeForVip;
    @ViewBindHelper.ViewID(R.id.hori_recyclerview_for_tools)
    private RecyclerView horiRecycleView4Tools;
    @ViewBindHelper.ViewID(R.id.home1video_more_tv)
    TextView home1videoMoreTv;
    ShareAnswerListBean sabean;
    private ToolsAdapter toolsAdapter;
    private Bundle bundle = new Bundle();

    /**
     * Starts playback as soon as the player is prepared, so play() needs no separate start call.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaHelper.start();
        }
    };
    private Gson gson;
    @ViewBindHelper.ViewID(R.id.lin_quick_inquiry_del)
    private LinearLayout linQuickInquiryDel;
    @ViewBindHelper.ViewID(R.id.doctorName)
    TextView doctorName;
    @ViewBindHelper.ViewID(R.id.eniv2)
    private ImageView eniv2;

    private void initView() {

        // Declared as LinearLayoutManager, which GridLayoutManager extends. Two spans with
        // horizontal orientation give two rows that scroll sideways.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horiRecycleView4Tools.setLayoutManager(linearLayoutManager);
        toolsAdapter = new ToolsAdapter(mActivity);
        horiRecycleView4Tools.setAdapter(toolsAdapter);
        // Integer division runs before the float multiply. For example, width 1080 and dip2px(10)
        // of 30 give 1080/6=180, then 180*4.5=810, so (1080-30-810)/4 = 60 px. That one value
        // fills the last three spacing arguments.
        int bannerHeight = (int) ((CommonUtil.getWindowWidth(mActivity) - CommonUtil.dip2px(10, mActivity) - CommonUtil.getWindowWidth(mActivity) / 6 * 4.5f) / 4);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, bannerHeight, bannerHeight, bannerHeight);
        spaceItemDecoration.setIncludeEdge(true);
        horiRecycleView4Tools.addItemDecoration(spaceItemDecoration);
        home1videoMoreTv.setOnClickListener(this);
        groupHomeSearch.setOnClickListener(this);
        groupHomeSearch.setText("您想了解什么知识？");
        toolsAdapter.setOnItemClickListener(new ToolsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToolClassifyGvItemBean bean) {
                // code "0" is the entry that opens the full tool list
                if (TextUtils.equals(bean.code, "0")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(mActivity.getString(R.string.toolClassifyType), 2);
                    launchActivity(mActivity, ToolClassify1Activity.class, bundle);
                } else {
                    onToolItemClick(bean);
                }
            }
        });

        // UserId stays null when there is no user info or no mothers data.
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (null != userInfo) {
            if (null != userInfo.getMothersData()) {
                this.UserId = userInfo.getMothersData().getMotherId();
            }
        }
        shareAnswerMore.setOnClickListener(this);
        freeForVip.setOnClickListener(this);
        mBubble.setStyle(BubbleView.BubbleStyle.BUBBLE);
        mBubble.setOnClickListener(new BubbleView.ClickListener() {
            @Override
            public void onBubbleClick(final BubbleView.BubbleState state) {
                // Created lazily here so pause, resume and play in every branch below have a
                // helper. mDurationGetter also depends on this.
                if (mMediaHelper == null) {
                    mMediaHelper = new MediaHelper();
                }
                selectbv = mBubble;
                // playing the voice answer needs storage access for the cached audio file
                if (state != BubbleView.BubbleState.STATE_NOT_PAY) {
                    PermissionHelper.getInstance().requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {


                        @Override
                        public void onDenied(String permission) {
                            DialogUtil.showPermissionDialog(mActivity, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            // Switches on the state captured at the click, not the bubble's state
                            // after the permission prompt returns.
                            switch (state) {
                                case STATE_PLAYYING:
                                    mMediaHelper.pause();
                                    mBubble.setState(BubbleView.BubbleState.STATE_PAUSE);
                                    break;
                                case STATE_NOT_PAY:
                                    if (CommonUtil.getToken() == null) {
                                        launchActivity(mActivity, LoginActivity.class);
                                    } else if (sabean.doctorAttachment == null) {
                                        showToast("数据异常，未找到回复信息");
                                    } else {
                                        invokeWayToPlayBubble();
                                    }
                                    break;
                                case STATE_READY:
                                    if (sabean.doctorAttachment == null || TextUtils.isEmpty(sabean.doctorAttachment.webAddr)) {
                                        showToast("未找到音频文件");
                                    } else {
                                        // The name keeps its leading slash, e.g. "…/x/a.mp3" gives
                                        // "/a.mp3". webAddr must contain a '/', because
                                        // substring(-1) throws.
                                        String fileName = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                        File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mActivity, AppConstants.RECORD_DIR)), fileName);
                                        if (selectbv != null && selectbv.getState() == BubbleView.BubbleState.STATE_PLAYYING) {
                                            selectbv.setState(BubbleView.BubbleState.STATE_COMPLETE);
                                        }

                                        // play the cached file, otherwise record the listen and download it first
                                        if (file.exists()) {
                                            mBubble.setState(BubbleView.BubbleState.STATE_PLAYYING);
                                            mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            // Passes 0 for VIP members and 1 otherwise, and an
                                            // empty doctor name when doctorInfo is null. The
                                            // listen is saved before the download starts.
                                            saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1,sabean.getContent(),sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
                                            invokeDownLoadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")), mBubble, 0);
                                        }
                                    }
                                    break;
                                case STATE_COMPLETE:
                                    // A replay after completion uses the same cached-file lookup
                                    // and download fallback as STATE_READY.
                                    String fileName = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                    File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(mActivity, AppConstants.RECORD_DIR)), fileName);
                                    if (selectbv != null && selectbv.getState() == BubbleView.BubbleState.STATE_PLAYYING) {
                                        selectbv.setState(BubbleView.BubbleState.STATE_COMPLETE);
                                    }
                                    if (file.exists()) {
                                        mBubble.setState(BubbleView.BubbleState.STATE_PLAYYING);
                                        mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                    } else {
                                        saveShareaAnswer(CommonUtil.getToken(), sabean.getQuickInterrogationId(), CommonUtil.isVipMember() ? 0 : 1, sabean.getContent(),sabean.doctorInfo!=null?sabean.doctorInfo.doctorName:"");
                                        invokeDownLoadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")), mBubble, 0);
                                    }
                                    break;
                                // Resumes from the paused position rather than restarting the
                                // file.
                                case STATE_PAUSE:
                                    mMediaHelper.resume();
                                    mBubble.setState(BubbleView.BubbleState.STATE_PLAYYING);

                                    break;
                            }
                        }
                    });
                    // Stops here so the login/pay branch below runs only for STATE_NOT_PAY.
                    return;
                }
                // A token is required before the answer can be unlocked. Without one the user is
                // sent to log in.
                if (CommonUtil.getToken() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                } else if (sabean.doctorAttachment == null) {
                    showToast("数据异常，未找到回复信息");
                } else {
                    invokeWayToPlayBubble();
                }
            }
        });
        linQuickInquiryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sabean is null until the shared answer is loaded. Taps before that do nothing.
                if (sabean != null) {
                    Bundle b = new Bundle();
                    b.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                    launchActivity(mActivity, ShareAnswerDetailActivity.class, b);
                }
            }
        });
        eniv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until sabean is set, since the doctor id comes from it.
                if (sabean != null) {
                    Bundle b = new Bundle();
                    b.putString(AppConstants.DOCTOR_ID, sabean.getDoctorId());
                    launchActivity(mActivity, InquiryDoctorDetailActivity.class, b);
                }
            }
        });
    }

    /**
     * Fetches the first page of up to 15 reports and opens ReportUnscrambleActivity. It writes the
     * fmTag entry into the caller's bundle, so the same bundle carries that tag afterwards.
     */
    private void method_ReportUnscrambleList(final Bundle bundle) {
        // One Gson instance is created on first use and reused for later requests.
        if (gson == null) {
            gson = new Gson();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        requestParams.putInt("pageSize", 15);
        requestParams.putInt("pageNo", 1);
        DownloadUtil.request(ApiUrls.REPORT_UNSCRAMBLE_LIST, requestParams, mActivity, new ToastResponseListener(mToaster) {

            @Override
            public void onResponse(String url, String data) {
                // The reply can arrive after the fragment is hidden. Nothing is launched then.
                if (!isVisible()) {
                    return;
                }
                try {
                    // show the report list when there are reports, otherwise the statistics page
                    ArrayList<ReportUnscrambleListItem> lists = gson.fromJson(data, new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                    }.getType());
                    if (lists.size() > 0) {
                        bundle.putString(mActivity.getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, bundle);
                    } else {
                        bundle.putString(mActivity.getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, bundle);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
