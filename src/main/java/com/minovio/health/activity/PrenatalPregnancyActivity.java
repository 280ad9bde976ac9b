/*
 * Shows the prenatal examination schedule and the details of whichever examination is selected.
 * Each resume reloads the user into bellaLia and fetches the side list of examinations. One entry
 * is preselected, either by the stored next-exam id or by the current pregnancy week. itemClick
 * then fetches that exam's detail and its item and service list. The joined item ids in checkIds
 * drive the discussion view and the presenter's shared-answer lookup, whose result fills a voice
 * bubble. The bubble's state decides between play, download, pay and share, and the exam id and
 * sign stored in CommonUtil by itemClick are what the remind, done and grid-click paths send
 * later.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.velraria.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PPKindAdapter;
import com.minovio.health.adapter.PrenatalPregnancyTimesAdapter;
import com.minovio.health.adapter.viewholder.PPViewHolder;
import com.minovio.health.bean.ExamineItemAndServiceInfo;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.AntExamDetailResultInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NoticeAntWeekResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.AudioPlayer;
import com.minovio.health.utils.AudioPlayer.AudioPlayerCallback;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.AboutDiscussView;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.DataView.CustomDatePicker;
import com.minovio.health.widget.ToolsServiceLayout;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import json.JsonParser;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.CustomPopupWindow;

import app.request.RequestParams;

import app.clinic.mvp.BasePresenter2;
import com.minovio.health.ui.basemvp.ShareAnswerPresenter;
import com.minovio.health.ui.basemvp.ShareAnswerConstract;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click target for the exam list rows (onItemClick) and as the presenter's view,
 * which receives shared-answer and download callbacks.
 */
public class PrenatalPregnancyActivity extends BaseActivity implements AdapterView.OnItemClickListener, ShareAnswerConstract.ShareAnswerView {

    ImageView mBack;
    TextView mTitle;
    ListView mListView;
    TextView prenatalTimesTv;
    TextView remindTv;  // 提醒信息
    GridView kindGridView;
    PPKindAdapter kindAdapter;
    RelativeLayout setRemindTimeRl;
    TextView prenatalPregnancyDateTv; // 提醒时间

    ToolsServiceLayout toolsServiceLayout;
    AboutDiscussView discussView;

    TextView completeTv;
    ImageView completeIv;
    TextView reportTv;
    TextView bindCardTv;

    CustomPopupWindow commonPopupWindow;
    private CustomDatePicker customDatePicker1;
    /**
     * Current user info, reassigned on every onResume; its mothersData.sectionId goes into the
     * side-list, detail, remind and done requests.
     */
    MothersResultInfo bellaLia;
    /**
     * Parsed side list, which is also the list the adapter shows; its isSelected and done flags
     * are changed in place by loadSideList, onItemClick and setItemIsDone.
     */
    private List<NoticeAntWeekResultInfo> tempItemsInfo;
    /**
     * Row index of the highlighted exam; onItemClick compares the tapped position with it to skip
     * re-selecting the same row and to restyle the old row.
     */
    int mSelectedPosition = 0;

    /**
     * Comma-joined item ids of the currently shown exam, for example "11,12,13"; it stays null
     * until the first item list has been rendered.
     */
    String checkIds;

    RelativeLayout toolHandRl;
    /**
     * Card returned from the card chooser under request code 1000, passed on to the report page.
     */
    PartientCardResultInfo.CardInfo mCardInfo;

    private BubbleView mBubble;
    /**
     * Created lazily on the first bubble tap or the first finished download, so every use outside
     * those paths checks it for null.
     */
    AudioPlayer mMediaHelper;
    private TextView shareAnswerMore;
    private RelativeLayout relShareAnswer;
    private TextView quickInquiryContent;
    private NoScrollGridView quickInquiryGridview;
    private LinearLayout linQuickInquiryDel;
	private ImageView eniv2;
	private TextView doc_disc;
    private PartientCardResultInfo resultInfo;
    /**
     * Number of patient cards from getSeeDoctorCard; it stays 0 until that response arrives, or
     * when the response is not OK.
     */
    int cardSize = 0;

    /**
     * Null until setPresenter runs, so every call through it is guarded by a null check.
     */
    private ShareAnswerPresenter mPresenter;
    private ShareContent wechatshareContent;
    ShareAnswerListBean sabean;
    /**
     * Bubble that playback progress and completion callbacks update; clearing it to null detaches
     * the player callbacks from the view.
     */
    private BubbleView selectbv;
    String UserId;

    /**
     * Starts the helper's progress timer once the media is prepared, so progress only advances
     * after preparation has finished.
     */
    public MediaPlayer.OnPreparedListener mDurationGetter = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer arg0) {
            mMediaHelper.startProgressTimer();
        }
    };

    /**
     * Player callbacks for the bound bubble: completion stops the helper and resets the bubble to
     * ready at zero progress, and position updates redraw its progress and time.
     */
    private AudioPlayerCallback mMediaDuration = new AudioPlayerCallback() {
        @Override
        public void OnCompletionListener(MediaPlayer arg0) {
            if (selectbv != null) {
                if (mMediaHelper != null) {
                    mMediaHelper.stop();
                }
                selectbv.setState(BubbleView.PlayState.STATE_READY);
                selectbv.setmProgress(0);
            }
        }

        @Override
        public void getCurrentPosition(MediaPlayer arg0, int arg1, int arg2) {
            if (selectbv != null) {
                // The second argument divided by the third gives the progress fraction; because
                // the cast makes this a float division, a zero third argument yields NaN or
                // Infinity instead of throwing.
                selectbv.setmProgress((float) arg1 / arg2);
                // Formats the third argument, taken as milliseconds, as minutes and seconds; for
                // example 95000 gives 95 seconds, which shows as 1'35''.
                selectbv.setTime((arg2 / 1000) / 60 + "'" + (arg2 / 1000) % 60 + "''");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prenatal_pregnancy);
        setStatusBar(Color.WHITE);

        // Nothing here keeps the presenter; mPresenter is assigned only when setPresenter is
        // called with it.
        new ShareAnswerPresenter(this, this);
        // Views must be looked up before initEvent and initDatePicker use them; the list data
        // itself is loaded in onResume, not here.
        initView();
        initEvent();
        initDatePicker();
        // Fetches the card count early so the bind-card button can choose its branch; with no
        // login this sends the user to login and closes the page.
        getSeeDoctorCard();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.leftImage);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mListView = (ListView) findViewById(R.id.listView);
        prenatalTimesTv = (TextView) findViewById(R.id.prenatalTimesTv);
        remindTv = (TextView) findViewById(R.id.remindTv);
        kindGridView = (GridView) findViewById(R.id.kindGridView);
        setRemindTimeRl = (RelativeLayout) findViewById(R.id.setRemindTimeRl);
        prenatalPregnancyDateTv = (TextView) findViewById(R.id.prenatalPregnancyDateTv);
        toolsServiceLayout = (ToolsServiceLayout) findViewById(R.id.toolsServiceLayout);
        discussView = (AboutDiscussView) findViewById(R.id.discussView);
        completeTv = (TextView) findViewById(R.id.completeTv);
        completeIv = (ImageView) findViewById(R.id.completeIv);
        reportTv = (TextView) findViewById(R.id.reportTv);
        bindCardTv = (TextView) findViewById(R.id.bindCardTv);
        toolHandRl = (RelativeLayout) findViewById(R.id.toolHandRl);
        mBubble = (BubbleView) findViewById(R.id.mbubble);
        shareAnswerMore = (TextView) findViewById(R.id.share_answer_more);
        relShareAnswer = (RelativeLayout) findViewById(R.id.rel_share_answer);
        quickInquiryContent = (TextView) findViewById(R.id.quick_inquiry_content);
        quickInquiryGridview = (NoScrollGridView) findViewById(R.id.quick_inquiry_gridview);
        eniv2 = (ImageView) findViewById(R.id.eniv2);
        doc_disc = (TextView) findViewById(R.id.doc_disc);
        linQuickInquiryDel = (LinearLayout) findViewById(R.id.lin_quick_inquiry_del);
        setCommonBackListener(mBack);
        mTitle.setText("孕期检查");
        shareAnswerMore.setOnClickListener(this);
        mBubble.setStyle(BubbleView.BubbleStyle.BUBBLE);
        // The tapped state decides the action. Any state other than NOT_PAY first asks for storage
        // permissions and then acts, while NOT_PAY needs a login token and a loaded answer before
        // the pay-or-share dialog opens.
        mBubble.setOnClickListener(new BubbleView.StateClickListener() {

            @Override
            public void onStateClick(BubbleView.PlayState state) {

                if (mMediaHelper == null) {
                    mMediaHelper = new AudioPlayer();
                }
                // Binds playback callbacks to this bubble before anything starts playing.
                selectbv = mBubble;
                if (state != BubbleView.PlayState.STATE_NOT_PAY) {
                    PermissionManager.getInstance().requestPermissions(PrenatalPregnancyActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {

                        @Override
                        public void onDenied(String permission) {
                            LogUtil.d("chen", "PrenatalPregnancyActivity 内存使用权限被禁 " + permission);
                            DialogHelper.showPermissionDialog(PrenatalPregnancyActivity.this, "内存使用权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            // The switch uses the state captured when the bubble was tapped, not a
                            // state read again after the permission grant.
                            switch (state) {
                                case STATE_READY:
                                    if (sabean.doctorAttachment != null && !TextUtils.isEmpty(sabean.doctorAttachment.webAddr)) {
                                        // The name keeps its leading slash because substring
                                        // starts at lastIndexOf("/"); for example
                                        // ".../voice/a.mp3" gives "/a.mp3", and File resolves it
                                        // under the record directory.
                                        String ObjName = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                        File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(PrenatalPregnancyActivity.this, AppConstants.audioDir)), ObjName);
                                        if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING)
                                            selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);

                                        // A cached file plays at once; otherwise the presenter
                                        // downloads it, and onDownloadFinish starts playback from
                                        // the downloaded path.
                                        if (file.exists()) {
                                            mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                            mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                        } else {
                                            mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")));
                                        }
                                    } else {
                                        showToast("未找到音频文件");
                                    }
                                    break;
                                // Replays a finished answer through the same cache-or-download
                                // path as the ready state.
                                case STATE_COMPLETE:
                                    String ObjName = sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/"));
                                    File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(PrenatalPregnancyActivity.this, AppConstants.audioDir)), ObjName);
                                    if (selectbv != null && selectbv.getState() == BubbleView.PlayState.STATE_PLAYYING)
                                        selectbv.setState(BubbleView.PlayState.STATE_COMPLETE);
                                    if (file.exists()) {
                                        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                        mMediaHelper.play(file.getAbsolutePath(), mDurationGetter, mMediaDuration);
                                    } else {
                                        mPresenter.downloadFile(sabean.doctorAttachment.webAddr, sabean.doctorAttachment.webAddr.substring(sabean.doctorAttachment.webAddr.lastIndexOf("/")));
                                    }
                                    break;
                                // Pause and resume only toggle the helper and the bubble state;
                                // the progress shown on the bubble is kept.
                                case STATE_PLAYYING:
                                    mMediaHelper.pause();
                                    mBubble.setState(BubbleView.PlayState.STATE_PAUSE);
                                    break;
                                case STATE_PAUSE:
                                    mMediaHelper.resume();
                                    mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
                                    break;
                                case STATE_NOT_PAY:
                                    if (CommonUtil.getToken() != null) {
                                        if (sabean.doctorAttachment == null) {
                                            showToast("数据异常，未找到回复信息");
                                            return;
                                        }
                                        payMonyBuy();
                                    } else {
                                        launchActivity(LoginActivity.class);
                                    }

                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    // Login is checked before the answer, so a logged-out user reaches the login
                    // page even when no answer has loaded.
                    if (CommonUtil.getToken() == null) {
                        launchActivity(LoginActivity.class);
                        return;
                    }
                    if (sabean == null || sabean.doctorAttachment == null) {
                        showToast("数据异常，未找到回复信息");
                        return;
                    }
                    showPlayBubbleDialog();
                }
            }
        });
        // Opens the full answer by its quickInterrogationId; the tap does nothing until
        // ShareAnswerResult has stored an answer.
        linQuickInquiryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sabean != null) {
                    Bundle b = new Bundle();
                    b.putString("quickInterrogationId", sabean.getQuickInterrogationId());
                    launchActivity(ShareAnswerDetailActivity.class,b);
                }
            }
        });
        // The doctor's avatar opens that doctor's detail page, keyed by the answer's doctor id.
        eniv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sabean != null) {
                    Bundle b = new Bundle();
                    b.putString(AppConstants.keyDoctorId, sabean.getDoctorId());
                    launchActivity(InquiryDoctorDetailActivity.class,b);
                }
            }
        });
    }

    /**
     * Builds the order for buying one voice answer and opens the confirm page under request code
     * 102. It merges the doctor info JSON, the attachment JSON and the duration into a single JSON
     * object, and it identifies the record as userId:questionId:doctorId.
     */
    private void payMonyBuy() {
        ShareAnswerListBean.DoctorInfo dii = sabean.doctorInfo;
        // Clears hospitalIntroduction on the shared doctorInfo object before serialising, so the
        // stored answer's doctorInfo loses that text as well.
        dii.hospitalIntroduction = "";
        String jsonDoctorInfo = MinoVioApplication.getInstance().getGson().toJson(dii);
        ShareAnswerListBean.DoctorAttachment das = sabean.doctorAttachment;
        String jsonDoctorAttachment = MinoVioApplication.getInstance().getGson().toJson(das);
        // Removes the outer braces of both objects so their fields can be spliced together; for
        // example {"a":1} and {"b":2} with duration "30" become {"a":1,"b":2,"duration":"30"}.
        jsonDoctorInfo = jsonDoctorInfo.substring(1, jsonDoctorInfo.length() - 1);
        jsonDoctorAttachment = jsonDoctorAttachment.substring(1, jsonDoctorAttachment.length() - 1);
        String duration = sabean.getDuration();
        String userId = sabean.getUserId();
        String qid = sabean.getQuickInterrogationId();
        String did = sabean.getDoctorId();
        Bundle b = new Bundle();
        b.putString("type", "fenda");
        b.putString("recordId", userId + ":" + qid + ":" + did);
        b.putString("jsonDoctorInfo", "{" + jsonDoctorInfo + "," + jsonDoctorAttachment + ",\"duration\":\"" + duration + "\"}");
        b.putString("quickInterrogationId", sabean.getQuickInterrogationId());
        // The price depends only on the build's release flag: 1.00 when ApiUrls.isRelease() is
        // true, otherwise 0.10.
        b.putDouble("Price", ApiUrls.isRelease() ? 1.00 : 0.10);
        launchActivityForResult(QuickInquiryComfirmOrderActivity.class, b, 102);
    }

    /**
     * Routes these four views to onClick; the share-more text had its listener set in initView.
     */
    private void initEvent() {
        setRemindTimeRl.setOnClickListener(this);
        completeTv.setOnClickListener(this);
        bindCardTv.setOnClickListener(this);
        reportTv.setOnClickListener(this);
    }

    /**
     * 获取当前孕周
     *
     * @return 当前孕周
     */
    private int initMotherWeeksInfo() {
        // A pregnancy week is computed only when the baby state is "1"; the in-memory cache is
        // read first and saved preferences are the fallback.
        String hasperg = (String) ConfigCache.getObject("key_babe_state");
        if (TextUtils.isEmpty(hasperg)) {
            hasperg = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
        }
        if (TextUtils.equals("1", hasperg)) {
            // Without user or login info, the week is derived from the locally stored "anttime"
            // date instead of server data.
            if (CommonUtil.getUserInfo() == null || CommonUtil.getLoginInfo() == null) {
                String time = SpHelper.getStringOr(this,"anttime","");
                if(!TextUtils.isEmpty(time))
                {
                    // A stored value containing "-" is not in the "yyyy年MM月dd日" form parsed below,
                    // so it yields week 0.
                    if(time.contains("-"))
                        return 0;
                    else{
                        // The stored date is passed through CommonUtil.curMenstruation, and the
                        // number of days from that result to today is counted.
                        time  = CommonUtil.curMenstruation(DateFormatTool.parseStr(time,"yyyy年MM月dd日"));
                        long curTimeLong = System.currentTimeMillis();
                        String strTime = DateFormatTool.longtimeToFromatStr(curTimeLong,"yyyy年MM月dd日");
                        int allDays = DateFormatTool.intervalDay(time,strTime,"yyyy年MM月dd日");
                        // Whole weeks come from integer division, with a cap of 39 once 279 days
                        // or more have passed; for example 100 days gives 14 and 300 days gives
                        // 39.
                        int allWeek = allDays/7;
                        if(allDays>=279)
                            return 39;
                        else
                            return allWeek;
                    }
                }
               return 0;
            }
            // For logged-in users the week is the part of gestation before "+"; for example "22+3"
            // gives 22, while a value without "+" or with nothing before it gives 0.
            MothersResultInfo.MothersData md = CommonUtil.getUserInfo().getMothersData();
            if (md != null) {
                String gestation = md.getGestation();
                if (gestation.contains("+")) {
                    String[] gestationArr = gestation.split("\\+");
                    if (gestationArr.length > 0 && !ViewHelper.nullToEmpty(gestationArr[0]).isEmpty()) {
                        return Integer.parseInt(gestationArr[0]);
                    } else
                        return 0;
                } else
                    return 0;
            }
        }
        return 0;
    }


    /**
     * Only reloads the side list; the exam detail and items follow from the selection that
     * loadSideList makes.
     */
    private void initData() {
        loadSideList();
    }

    /**
     * 初始化日期选择器
     *
     */
    private void initDatePicker() {
        // The allowed range runs from now to one year ahead, both formatted in the picker's
        // "yyyy-MM-dd HH:mm" pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA); // 时间格式
        String now = sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        c.add(Calendar.YEAR, 1);
        Date date = c.getTime();

        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {

            @Override
            public void onDateSelected(String time) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA); // 时间格式
                try {
                    // Parsing and re-formatting with the date-only pattern drops the time part; if
                    // parsing fails nothing is saved and the label is left unchanged.
                    time = format.format(format.parse(time));
                    saveRemindDate(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, now, sdf.format(date));
        // The picker cannot be dismissed by tapping outside, so a date is chosen only through its
        // own controls.
        customDatePicker1.setCancelable(false);
        customDatePicker1.showSpecificTime(true);
    }

    /**
     * Saves a reminder date for the exam most recently opened by itemClick, whose id and sign are
     * read from CommonUtil.
     */
    private void saveRemindDate(final String time) {
        // The label and the local preference are updated before the request, so both show the new
        // date even if the server call fails.
        prenatalPregnancyDateTv.setText(time);
        SharedPrefUtils.putValue(this, "key_check_time", time);
        RequestParams params = new RequestParams();
        params.add("sign", CommonUtil.getSideListExamSign());
        params.add("antenataExamineId", CommonUtil.getSideListExamId());
        params.add("remindDate", time);
        // Requires bellaLia to be set, which onResume does before any exam can be selected.
        params.add("sectionId", this.bellaLia.getMothersData().sectionId);
        params.add("token", CommonUtil.getToken());
        postRequest(true, ApiUrls.ANT_EXAM_REMIND_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                JsonParser jsonParser = new JsonParser(response);
                ResultInfo ri = jsonParser.parse(ResultInfo.class);
                // Only a successful response shows a confirmation; network errors are ignored
                // without a message.
                if (ri.isResponseOk())
                    showToast("产检提醒设置完成");
            }

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }
        });
    }

    /**
     * Fetches the user's patient cards to decide how the bind-card button behaves.
     */
    private void getSeeDoctorCard() {
        LoginResultInfo lr = CommonUtil.getLoginInfo();
        // Without login info the page cannot show anything, so the user is sent to login and this
        // activity closes.
        if (lr == null) {
            launchActivity(LoginActivity.class);
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.add("motherId", lr.getUserId());
        params.add("token", CommonUtil.getToken());
        getRequest(ApiUrls.SEE_DOCTOR_CARD_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseString) {
                Log.v("link", responseString);
                // resultInfo is kept, because the single-card branch in onClick reads data.get(0)
                // from it.
                resultInfo = MinoVioApplication.getInstance().getGson().fromJson(responseString, PartientCardResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    cardSize = resultInfo.data.size();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }
        });
    }

    /**
     * Chooses which report fragment to open from whether the user already has reports; only the
     * first page of 15 is checked.
     */
    private void loadReportUnscrambleList(final Bundle b) {
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        params.addInt("pageSize", 15);
        params.addInt("pageNo", 1);
        HttpUtil.getWithParamsSimple(ApiUrls.REPORT_UNSCRAMBLE_LIST_URL, params, this, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String response) {
                try {
                    Gson gson = MinoVioApplication.getInstance().getGson();
                    ArrayList<ReportUnscrambleListItem> mDataInfoList = gson.fromJson(response, new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                    }.getType());
                    // Any report at all opens the list fragment, while an empty list opens the
                    // statistics fragment; a parse failure opens nothing.
                    if (mDataInfoList.size() > 0) {
                        b.putString(getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(ReportUnscrambleActivity.class, b);
                    } else {
                        b.putString(getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(ReportUnscrambleActivity.class, b);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the exam list, picks the entry to preselect, loads its details through itemClick and
     * installs a fresh adapter.
     */
    private void loadSideList() {
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        // sectionId is added only when user info is present; the token is sent in every case.
        if (this.bellaLia != null) {
            params.add("sectionId", this.bellaLia.getMothersData().sectionId);
        }
        getRequest1(ApiUrls.ANT_EXAM_SIDE_LIST_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // Reset first, so a failed parse leaves null and the empty-list check below skips
                // all UI changes.
                tempItemsInfo = null;
                try {
                    Gson gson = MinoVioApplication.getInstance().getGson();
                    tempItemsInfo = gson.fromJson(response, new TypeToken<ArrayList<NoticeAntWeekResultInfo>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (tempItemsInfo != null && tempItemsInfo.size() > 0) {

                    tempItemsInfo = ViewHelper.clearNullFieldsInList(tempItemsInfo);
                    // With a stored next-exam id, the matching entry is selected. If none matches,
                    // the check on the last index falls back to entry 0; for example with 3
                    // entries and no match, index 2 selects index 0.
                    if (!TextUtils.isEmpty(CommonUtil.getUserNextExamId())) {
                        for (int nextExamItemIndex = 0; nextExamItemIndex < tempItemsInfo.size(); nextExamItemIndex++) {
                            if (tempItemsInfo.get(nextExamItemIndex).antenataExamineId.equals(CommonUtil.getUserNextExamId())) {
                                itemClick(tempItemsInfo.get(nextExamItemIndex));
                                mSelectedPosition = nextExamItemIndex;
                                tempItemsInfo.get(nextExamItemIndex).isSelected = true;
                                break;
                            } else if (nextExamItemIndex == tempItemsInfo.size() - 1) {
                                itemClick(tempItemsInfo.get(0));
                                mSelectedPosition = 0;
                                tempItemsInfo.get(0).isSelected = true;
                            }
                        }
                    } else {
                        // Without a next-exam id, the week picks the row: below 14 gives index 0,
                        // 14 to 20 gives 1, 21 to 28 gives 2, 29 to 36 gives 3, and 37 or more
                        // gives the last row. For example week 22 selects index 2.
                        int currentWeek = initMotherWeeksInfo();
                        if (currentWeek < 14) {
                            // When the list has fewer rows than the chosen index, nothing is
                            // selected and mSelectedPosition keeps its old value.
                            if (tempItemsInfo.size() > 0) {
                                itemClick(tempItemsInfo.get(0));
                                mSelectedPosition = 0;
                                tempItemsInfo.get(0).isSelected = true;
                            }

                        } else if (currentWeek < 21) {
                            if (tempItemsInfo.size() > 1) {
                                itemClick(tempItemsInfo.get(1));
                                mSelectedPosition = 1;
                                tempItemsInfo.get(1).isSelected = true;
                            }
                        } else if (currentWeek < 29) {
                            if (tempItemsInfo.size() > 2) {
                                itemClick(tempItemsInfo.get(2));
                                mSelectedPosition = 2;
                                tempItemsInfo.get(2).isSelected = true;
                            }
                        } else if (currentWeek < 37) {
                            if (tempItemsInfo.size() > 3) {
                                itemClick(tempItemsInfo.get(3));
                                mSelectedPosition = 3;
                                tempItemsInfo.get(3).isSelected = true;
                            }
                        } else {
                            tempItemsInfo.get(tempItemsInfo.size() - 1).isSelected = true;
                            itemClick(tempItemsInfo.get(tempItemsInfo.size() - 1));
                            mSelectedPosition = tempItemsInfo.size() - 1;
                        }

                    }
                    // A new adapter is created on every load, so the isSelected flags set above
                    // decide which row is drawn as selected.
                    mListView.setAdapter(new PrenatalPregnancyTimesAdapter(tempItemsInfo));
                    mListView.setOnItemClickListener(PrenatalPregnancyActivity.this);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }
        });
    }

    /**
     * Shows one exam: it stores its id and sign for later requests, resets the answer panel and
     * then runs two independent requests, one for the header and reminder and one for the item and
     * tool lists.
     */
    private void itemClick(NoticeAntWeekResultInfo resultInfo) {
        final String antId = resultInfo.antenataExamineId;
        String sign = resultInfo.sign;
        // These stored values are what saveRemindDate, setItemIsDone and the grid's item click
        // read, so they must change before any of those can run for this exam.
        CommonUtil.setSideListExamId(antId);
        CommonUtil.setSideListExamSign(sign);
        // Hides the previous exam's shared answer and clears sabean, so bubble and panel taps
        // cannot act on stale data while the new answer loads.
        relShareAnswer.setVisibility(View.GONE);
        quickInquiryContent.setText("");
        sabean = null;
        // A finished exam shows the done icon; an unfinished one shows the button that calls
        // setItemIsDone.
        if (resultInfo.done) {
            completeIv.setVisibility(View.VISIBLE);
            completeTv.setVisibility(View.GONE);
        } else {
            completeIv.setVisibility(View.GONE);
            completeTv.setVisibility(View.VISIBLE);
        }
        RequestParams p = new RequestParams();
        p.add("token", CommonUtil.getToken());
        if (this.bellaLia != null) {
            p.add("sectionId", bellaLia.getMothersData().sectionId);
        }
        // The exam id and sign are path segments of the detail URL, not query parameters.
        getRequest(ApiUrls.ANT_EXAM_DETAIL_URL + antId + "/" + sign, p, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseString) {
                JsonParser jp = new JsonParser(responseString);
                AntExamDetailResultInfo ri = jp.parse(AntExamDetailResultInfo.class);
                if (ri.isResponseOk()) {
                    prenatalTimesTv.setText(ri.getAntExamDetail().getTitle());
                    remindTv.setText(ri.getAntExamDetail().getRemind());
                    // An empty date or the literal text "null" shows the set-reminder prompt;
                    // otherwise the server's "yyyy-MM-dd HH:mm:ss" value is shown as "yyyy-MM-dd".
                    if (TextUtils.isEmpty(ri.getAntExamDetail().getRemindDate()) || TextUtils.equals("null", ri.getAntExamDetail().getRemindDate()))
                        prenatalPregnancyDateTv.setText("设置提醒时间");
                    else {
                        prenatalPregnancyDateTv.setText(DateFormatTool.parseStr(ri.getAntExamDetail().getRemindDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }
        });


        RequestParams params = new RequestParams();
        params.add("antenataExamineId", antId);

        // This request carries only the exam id, with no token or sectionId.
        getRequest(ApiUrls.EXAMINE_ITEM_SERVICE_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseString) {

                Log.v("link", responseString);
                ExamineItemAndServiceInfo mExamineItemAndServiceInfo = null;
                mExamineItemAndServiceInfo = MinoVioApplication.getInstance().getGson()
                        .fromJson(responseString, ExamineItemAndServiceInfo.class);
                if (mExamineItemAndServiceInfo.isResponseOk()) {
                    if (mExamineItemAndServiceInfo.data != null) {

                        // Tools are shown only when items are present; when items or data are null
                        // the grid is emptied but the tool area is left as it was.
                        if (mExamineItemAndServiceInfo.data.items != null) {
                            renderExamineKindView(mExamineItemAndServiceInfo.data.items);
                            if (mExamineItemAndServiceInfo.data.tools != null && mExamineItemAndServiceInfo.data.tools.size() > 0) {
                                toolsServiceLayout.setToolsData(mExamineItemAndServiceInfo.data.tools);
                                toolHandRl.setVisibility(View.VISIBLE);
                            } else {
                                toolsServiceLayout.setToolsData(null);
                                toolHandRl.setVisibility(View.GONE);
                            }
                        } else {
                            if (kindAdapter != null) {
                                kindAdapter.getDatas().clear();
                                kindAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {

                        if (kindAdapter != null) {
                            kindAdapter.getDatas().clear();
                            kindAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }
        });
    }

    /**
     * Renders the check items of the current exam in the grid and derives checkIds from them.
     */
    private void renderExamineKindView(List<ExamineItemAndServiceInfo.Items> items) {

        StringBuilder sb = new StringBuilder();
        // Joins the ids with commas and then drops the trailing comma; ids 11 and 12 give "11,12",
        // and an empty list gives "".
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i).antenataExamineItemId);
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        // The discussion view receives the joined ids even when they are empty.
        discussView.getHotLetterNetRequset(sb.toString());
        checkIds = sb.toString();
        // Loads the shared answer only when the presenter exists and at least one id is present.
        if (null != mPresenter && !TextUtils.isEmpty(checkIds)){
            mPresenter.loadShareAnswer(checkIds);
        }
        kindAdapter = new PPKindAdapter(items);
        kindGridView.setAdapter(kindAdapter);
        kindGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Item details need both a token and user info; missing either sends the user to
                // login instead.
                if (CommonUtil.getToken() == null || CommonUtil.getUserInfo() == null)
                    launchActivity(LoginActivity.class);
                else {
                    ExamineItemAndServiceInfo.Items mItem = (ExamineItemAndServiceInfo.Items) parent.getItemAtPosition(position);
                    Bundle b = new Bundle();
                    b.putString("id", mItem.antenataExamineItemId);
                    b.putString("title", mItem.antenataExamineItemName);

                    b.putString(AppConstants.keyExpertsId, CommonUtil.getSideListExamId());
                    String content = mItem.antenataExamineItemRule;
                    // The rule text may carry JSON after an "@"; its "module" value picks the
                    // page, with "fhr0" opening the detail page, "sugar" opening type three and
                    // anything else opening type two.
                    String[] s = content.split("@");
                    if (s.length > 1) {
                        try {
                            JSONObject j = new JSONObject(s[1]);
                            String moduler = j.getString("module");
                            switch (moduler) {
                                case "fhr0":
                                    launchActivity(PrenatalPregnancyDetailActivity.class, b);
                                    break;
                                case "sugar":
                                    launchActivity(PrenatalPregnancyTypeThreeActivity.class, b);
                                    break;
                                default:
                                    launchActivity(PrenatalPregnancyTypeTwoActivity.class, b);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else
                        launchActivity(PrenatalPregnancyTypeTwoActivity.class, b);
                }
            }
        });
    }

    /**
     * Marks the exam last opened by itemClick as done, dated today in "yyyy-MM-dd" format.
     */
    private void setItemIsDone() {
        RequestParams params = new RequestParams();
        params.add("token", CommonUtil.getToken());
        params.add("sign", CommonUtil.getSideListExamSign());
        params.add("sectionId", bellaLia.getMothersData().sectionId);
        params.add("antenataExamineId", CommonUtil.getSideListExamId());
        params.add("examineDate", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        String url = ApiUrls.ANT_EXAM_DONE_URL;
        postRequest(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseString) {
                JsonParser jsonParser = new JsonParser(responseString);
                ResultInfo ri = jsonParser.parse(ResultInfo.class);
                // On success the button is replaced by the done icon, and every list entry with
                // the same exam id gets done set, so a later itemClick for it shows the icon.
                if (ri.isResponseOk()) {
                    completeIv.setVisibility(View.VISIBLE);
                    completeTv.setVisibility(View.GONE);
                    for (int i = 0; tempItemsInfo != null && i < tempItemsInfo.size(); i++) {
                        if (TextUtils.equals(tempItemsInfo.get(i).antenataExamineId, CommonUtil.getSideListExamId())) {
                            tempItemsInfo.get(i).done = true;
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError ex) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The picker opens at the current minute each time, formatted the same way as its
            // range.
            case R.id.setRemindTimeRl: {
                String now;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA); // 时间格式
                now = sdf.format(new Date());
                customDatePicker1.show(now);
                break;
            }
            case R.id.completeTv:
                setItemIsDone();
                break;
            case R.id.bindCardTv:
                // Zero cards or more than one opens the card chooser for result 1000. Because
                // cardSize stays 0 until the card request returns, taps before that also go to the
                // chooser.
                if (cardSize == 0 || cardSize > 1) {
                   launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);

                } else {
                    if (CommonUtil.getLoginInfo() == null)
                        launchActivity(LoginActivity.class);
                    else {
                        // A logged-in user with no hospital id is sent to choose a hospital before
                        // any report opens.
                        if (TextUtils.isEmpty(CommonUtil.getLoginInfo().getHospitalId())) {
                            launchActivity(ChooseHospitalActivity.class);
                        } else {
                            Bundle b = new Bundle();
                            // With exactly one card, that card and its hospital id go straight to
                            // the report page.
                            b.putString("hospitalId", resultInfo.data.get(0).hospitalId);
                            b.putParcelable("text", resultInfo.data.get(0));
                            b.putString(getString(R.string.moduleName), "检查报告");
                            launchActivity(CheckTheReportActivity.class, b);
                        }
                    }
                }
                break;
            case R.id.reportTv:
                Bundle b = new Bundle();
                b.putString(getString(R.string.moduleName), "报告解读");
                LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
                // Only a logged-in user with a token has the report list checked; anyone else goes
                // straight to the statistics fragment.
                if (loginResultInfo != null && loginResultInfo.getToken() != null)
                    loadReportUnscrambleList(b);
                else {
                    b.putString(getString(R.string.fmTag), "ReportStatisticsFragment1");
                    launchActivity(ReportUnscrambleActivity.class, b);
                }
                break;
            case R.id.share_answer_more:
                Bundle c = new Bundle();
                // The list page receives checkIds, which is null if no item list has been rendered
                // yet.
                c.putString("examineItemId",checkIds);
                launchActivity(ShareAnswerListActivity.class, c);
                break;
            default:
                break;
        }
    }

    /**
     * Switches the shown exam. It stops playback, calls HttpUtil.cancelRequests with this
     * activity, restyles the old and new rows, moves the isSelected flag and loads the tapped
     * exam.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position,
                            long id) {
        // Playback of the previous exam's answer stops before anything else happens, even when the
        // same row is tapped again.
        if (mMediaHelper != null && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()) {
            mMediaHelper.stop();
            if (selectbv != null) {
                selectbv.setmProgress(0);
                selectbv = null;
            }
        }
        selectbv = null;
        // This runs before the new itemClick requests are sent.
        HttpUtil.cancelRequests(this);
        // Only visible rows have child views; a child index is the list position minus the first
        // visible position, so with first visible 3 and selected 5 the old row is child 2.
        int firstItem = parent.getFirstVisiblePosition();
        int lastItem = parent.getLastVisiblePosition();
        // Tapping the row that is already selected changes nothing beyond the playback stop and
        // the cancel call above.
        if (position != mSelectedPosition) {
            // The old row is restyled only while it is on screen; the selection flag is cleared
            // through the adapter item.
            if (mSelectedPosition >= firstItem && mSelectedPosition <= lastItem) {
                // 得到改组件
                View itemView = mListView.getChildAt(mSelectedPosition
                        - firstItem);
                PPViewHolder vh = (PPViewHolder) itemView.getTag();
                vh.numberTv.setBackgroundResource(R.drawable.shape_gray_border);
                vh.numberTv.setTextColor(ContextCompat.getColor(this, R.color.theme_text_gray));
                NoticeAntWeekResultInfo oldItem = (NoticeAntWeekResultInfo) parent
                        .getItemAtPosition(mSelectedPosition);
                if (oldItem != null && oldItem.isSelected) {
                    oldItem.isSelected = false;
                }
                if (mMediaHelper != null && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()) {
                    mMediaHelper.stop();
                    selectbv.setmProgress(0);
                    selectbv = null;
                }
                selectbv = null;
            }
            // The tapped row is always visible, so its child view is restyled directly.
            View itemView = mListView.getChildAt(position - firstItem);
            PPViewHolder vh = (PPViewHolder) itemView.getTag();
            vh.numberTv.setBackgroundResource(R.drawable.shape_red_circle);
            vh.numberTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            mSelectedPosition = position;
            NoticeAntWeekResultInfo newItem = (NoticeAntWeekResultInfo) parent.getItemAtPosition(position);
            if (newItem != null) {
                newItem.isSelected = true;
            }
            itemClick((NoticeAntWeekResultInfo) parent.getItemAtPosition(position));
        }

    }


    @Override
    public void onDownloadStart() {
        // The bubble shows a downloading state until the finish or error callback replaces it.
        mBubble.setState(BubbleView.PlayState.STATE_DOWN_LOADING);
    }

    @Override
    public void onDownloadProgress(int what, int progress, long fileSize) {
        Log.d("DownLoadFile", "onProgress: what=" + what + "progress" + progress);
        // Progress arrives as a percentage and the bubble takes a fraction; for example 40 becomes
        // 0.4.
        mBubble.setmProgress(progress / 100f);
    }

    @Override
    public void onDownloadFinish(int what, String path) {
        Log.d("DownLoadFile", "onFinish: " + path);
        mBubble.setState(BubbleView.PlayState.STATE_PLAYYING);
        if (mMediaHelper == null)
            mMediaHelper = new AudioPlayer();
        mMediaHelper.play(path, mDurationGetter, mMediaDuration);
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        // Returning to the ready state lets the user tap again, which retries the cache check and
        // the download.
        mBubble.setState(BubbleView.PlayState.STATE_READY);
    }

    @Override
    public void onDownloadCancel(int what) {

    }

    /**
     * Only request code 1000 from the card chooser is handled here; results for other codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                // The chooser signals success with result code 200 and passes the card as the
                // "text" extra, which opens the report page for it.
                if (resultCode == 200) {
                    mCardInfo = data.getParcelableExtra("text");
                    Bundle b=new Bundle();
                    b.putString("hospitalId",mCardInfo.hospitalId);
                    b.putParcelable("text", mCardInfo);
                    b.putString(getString(R.string.moduleName), "检查报告");
                    launchActivity(CheckTheReportActivity.class, b);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bellaLia is refreshed on every resume. The sectionId parameters in the requests read
        // it from here, and a missing user returns to login.
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia == null) {
            launchActivity(LoginActivity.class);
            finish();
            return;
        }
        // The list and answers reload only when a token exists, so without a token the page keeps
        // its previous content.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            initData();
            // checkIds still holds the previous exam's ids here; renderExamineKindView reloads the
            // answer again once the new items arrive.
            if (null != mPresenter && !TextUtils.isEmpty(checkIds)){
                mPresenter.loadShareAnswer(checkIds);
            }
        }
    }

    /**
     * Stops any playing answer and detaches the bubble, so no audio continues after the page
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaHelper != null && mMediaHelper.mediaPlayer != null && mMediaHelper.mediaPlayer.isPlaying()) {
            mMediaHelper.stop();
            if (selectbv != null) {
                selectbv.setmProgress(0);
                selectbv = null;
            }
        }
        selectbv = null;
    }

    /**
     * Stores the presenter, which must be a ShareAnswerPresenter because of the cast, and loads
     * the answer at once if item ids are already known.
     */
    @Override
    public void setPresenter(BasePresenter2 presenter) {
        if (presenter != null) {
            mPresenter = (ShareAnswerPresenter) presenter;
            if (!TextUtils.isEmpty(checkIds)) {
                mPresenter.loadShareAnswer(checkIds);
            }
        }
    }

    /**
     * Load errors and empty results both hide the answer panel; the bubble's state is left
     * unchanged.
     */
    @Override
    public void ShareAnswerLoadError() {
        relShareAnswer.setVisibility(View.GONE);
    }

    @Override
    public void ShareAnswerNodata() {
        relShareAnswer.setVisibility(View.GONE);
    }

    /**
     * Fills the answer panel from the presenter's result; a null result keeps whatever was shown
     * before.
     */
    @Override
    public void ShareAnswerResult(ShareAnswerListBean sabean) {
        if(sabean==null)
            return;
        this.sabean = sabean;
        quickInquiryContent.setText(this.sabean.getContent());
        eniv2.setScaleType(ImageView.ScaleType.FIT_XY);
        // Uses the doctor's avatar URL when one is present, and otherwise the default doctor icon.
        if (this.sabean.doctorInfo != null && this.sabean.doctorInfo.avatarUrl != null)
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(this.sabean.doctorInfo.avatarUrl), R.drawable.icon_male_doctor, eniv2);
        else
            ImageUtils.loadCircleResource(this, R.drawable.icon_male_doctor, eniv2);
        if (this.sabean.doctorInfo != null) {
            String doctorName = this.sabean.doctorInfo.doctorName;
            String office = this.sabean.doctorInfo.office;
            String units = this.sabean.getUnitsName();
            String hospital = this.sabean.doctorInfo.hospitalName;
            // Joins the four fields with two spaces each; a missing field shows as the text
            // "null".
            doc_disc.setText(doctorName + "  " + office + "  " + units + "  " + hospital);
        }
        if (!TextUtils.isEmpty(this.sabean.getDuration()) && !TextUtils.equals("null", this.sabean.getDuration())) {
            int duration = 0;
            // The duration is parsed as float seconds and truncated; for example "75.6" becomes
            // 75, shown as 1'15''.
            try {
                Float s = Float.parseFloat(this.sabean.getDuration());
                duration = (int) s.floatValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String timer = "";
            // A duration of zero, including an unparsable value, leaves the time text empty.
            if (duration != 0)
                timer = (duration / 60) + "'" + (duration % 60) + "''";
            mBubble.setTime(timer);
        }
        // The bubble starts locked for payment and is unlocked to ready when the answer is audited
        // as "1", when its user id equals UserId, or when the user is a VIP member; each check can
        // only unlock it.
        mBubble.setState(BubbleView.PlayState.STATE_NOT_PAY);
        if (TextUtils.equals(this.sabean.getIsAudit(), "1"))
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        if (TextUtils.equals(this.sabean.getUserId(), UserId))
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        if (CommonUtil.isVipMember()) {
            mBubble.setState(BubbleView.PlayState.STATE_READY);
        }
        relShareAnswer.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShareSuccess(String r) {
        // A successful share reloads the answer, so the bubble state is recomputed from the
        // server's data.
        if (null != mPresenter && !TextUtils.isEmpty(checkIds)){
            mPresenter.loadShareAnswer(checkIds);
        }
    }

	@Override
	public void ShareFailed(String r) {

	}

    /**
     * 显示付费或分享收听语音的dialog
     */
    private void showPlayBubbleDialog() {
        // With baby state "1" a three-choice dialog appears, where 1 pays, 2 opens the VIP page
        // and 3 shares. Any other state gets two choices, where 1 pays and 2 shares.
        if (TextUtils.equals(CommonUtil.getBabyState(), "1"))
            DialogHelper.showFiveTextDialog(this, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int complete) {
                    if (complete == 1) {
                        payMonyBuy();
                    } else if (complete == 2) {
                        CommonUtil.StartVipWebPage(PrenatalPregnancyActivity.this);
                    } else if (complete == 3) {
                        wechatShare();
                    }
                }
            }, new Bundle()).show();
        else
            DialogHelper.showFourTextDialog(this, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int complete) {
                    if (complete == 1) {
                        payMonyBuy();
                    } else if (complete == 2) {
                        wechatShare();
                    }
                }
            }, new Bundle()).show();
    }

    /**
     * Shares the current answer's page to Wechat friends, using the same URL for the title, the
     * link and the site.
     */
    private void wechatShare() {
        ShareContent shareContent = new ShareContent();
        String share_url =  ApiUrls.getShareAnswerUrl(sabean.getQuickInterrogationId());
        shareContent.titleUrl = share_url;
        shareContent.url = share_url;
        shareContent.site = "孕宝";
        shareContent.siteUrl = share_url;
        shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
        shareContent.shareTitle = "专家回复免费听";
        shareContent.platformName = Wechat.NAME;
        ViewHelper.getInstance().shareToPlatform(shareContent, new Handler.Callback(){
            @Override
            public boolean handleMessage(Message msg) {
                Platform platform = (Platform) msg.obj;
                String platformname = platform.getName();
                // arg1 carries the outcome: 1 is success, 2 is failure and 3 is cancel. Every
                // outcome ends in a toast with the platform name and the result.
                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        platformname = platformname + "分享成功";
                        // On success the share is reported through the presenter with module "1";
                        // the recordId is added only when an answer is loaded.
                        if (null != mPresenter) {
                            RequestParams params = new RequestParams();
                            params.add("token", getToken());
                            params.add("module", "1");
                            if (null != sabean)
                                params.add("recordId", sabean.getQuickInterrogationId());
                            mPresenter.reportShare(params);
                        }
                    }
                    break;
                    case 2: {
                        // 失败
                        platformname = platformname + "分享失败";
                    }
                    break;
                    case 3: {
                        // 取消
                        platformname = platformname + "分享已取消";
                    }
                    break;

                }
                showToast(platformname);
                // Returns false to the handler callback once the toast has been shown.
                return false;
            }
        });
    }


}
