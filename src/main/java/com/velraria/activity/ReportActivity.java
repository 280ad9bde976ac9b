/*
 * Shows one fetal-monitoring record: it fetches the record's detail by the intent's fhrId, fills
 * the summary views, reuses or downloads the trace data and audio files, draws the trace and plays
 * the audio with a moving progress marker. A static mhandler holds the activity weakly and carries
 * parsed trace samples (what 0) and the analysis and report refresh (what 1) onto the main thread.
 * The consult form is validated once into cached request params, submitted, and then priced. A
 * remaining report count from the presenter decides between saving the order directly and going
 * through a payment prompt to the order screen. A saved order or an OK result from the order
 * screen reloads the detail, and a delayed session-status query can make a chat entry appear in
 * the toolbar.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraria.bean.DevZXpriceBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.Fhr2Bean;
import com.velraria.bean.FhrBean;
import com.velraria.bean.FhrDetailBean;
import com.velraria.util.FileUtil;
import com.velraria.util.NoticeDialog;
import com.velraria.util.PathYHightInterface;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.velraria.wight.FhrViewandToc;
import com.google.gson.Gson;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OrderVerifyActivity3;
import com.minovio.health.db.TaiJianTable;
import com.minovio.health.protocol.model.DurationDateBean;
import com.minovio.health.protocol.model.InquirySessionDoctorMessageResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import app.order2.FhrOrderPresenter;
import app.order2.FhrOrderPresenterImpl;
import app.order2.FhrOrderView;

import app.download.DownloadListener;

import json.JsonParser;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the audio toggle's check-change listener and as the order presenter's view, whose
 * callbacks set reportLeftTimes and report order outcomes.
 */
public class ReportActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, FhrOrderView {
    Toolbar mToolbar;
    TextView tvTxlValue;
    TextView tvGsValue;
    FhrViewandToc fhrView;
    TextView tvRecordTime;
    TextView tvTotalTime;
    CheckBox audioPlay;
    View unReportLayout;
    View reportLayout;
    EditText momName;
    EditText momAge;
    EditText momWeek;
    EditText momSelfinfo;
    TextView selfInfo;
    TextView selfInfoTime;
    TextView doctorReplay;
    TextView doctorReplayTime;
    EditText momPhone;
    Button btnCommit;
    TextView tvAnalysis;
    TextView tvAnalysisTitle;
    TextView doctorConclusion;
    TextView titleRight;//会话
    ConstraintLayout linAmf;
    ConstraintLayout linAmfDev;
    ConstraintLayout mark_Lay;
    TextView mfValue, mfDevValue;
    /**
     * Holds the name, age and phone fields, in that order. initView gives each one a focus
     * listener that clears its text when it gains focus.
     */
    private List<EditText> nameViews = new ArrayList<>();
    /**
     * Holds the latest detail response, replaced by each getDetail reply. The handler, the
     * playback callbacks, form building and order building all read it, so they run only after a
     * load has assigned it.
     */
    private FhrDetailBean bean = null;
    /**
     * Holds the last price response, replaced on every getZXprice reply whether or not its status
     * counts as success.
     */
    private DevZXpriceBean pricebean = null;
    /**
     * Built by postTJzxInfo only after validation passes, then reused unchanged by every later
     * submit, by saveOrder and by the payment prompt.
     */
    private RequestParams tjZxParams = null;//咨询胎监传的信息
    /**
     * Set by the presenter callbacks. It stays 0 until the presenter answers and is reset to 0 by
     * a failed lookup. Any positive value makes getZXprice save the order without the payment
     * prompt.
     */
    private int reportLeftTimes = 0;
    /**
     * Set from a matching stored record, from an audio file already in the files directory, or
     * after the audio download. While it is empty, the audio toggle only shows a not-found toast.
     */
    private String fhrAudioPath;
    /**
     * Assigned only in setPresenter; saveOrder calls it without a null check.
     */
    private FhrOrderPresenterImpl mPresenter;
    /**
     * Becomes true once trace samples reach the handler. It lets the audio download callback close
     * the progress dialog only after the data is in place.
     */
    private boolean fhrDataSucess;

    /**
     * Resolves the trace file under the record directory and parses it at once if present,
     * otherwise downloads it first. It then looks up a stored audio path, schedules the session
     * check and resolves the audio file the same way. Example: fhrDataUrl "x/y/a.json" gives
     * dataName "/a.json", slash included, which File places inside the record directory.
     */
    private void downloadAttachment(String fhrDataUrl, String audioUrl) {
        Log.d("chen", "downloadAttachment: fhrDataUrl=" + fhrDataUrl + "\n audioUrl=" + audioUrl);
        // An empty data url stops everything here, including the audio lookup and the session
        // check.
        if (TextUtils.isEmpty(fhrDataUrl)) {
            showToast("获取数据失败");
            return;
        }
        String dataName = fhrDataUrl.substring(fhrDataUrl.lastIndexOf("/"));
        File file = new File(FileUtil.getRecordFilePath(CommonUtil.getFilesDirPath(this, AppConstants.devFilesDir)), dataName);

        // Only the parent directory is created. A failed mkdirs is just logged and the method
        // carries on.
        if (!file.exists()) {//文件不存在时确保其目录存在
            if (!file.getParentFile().exists()) {
                Log.d("chen", "文件目录不存在" + file.getParentFile().getName());
                if (file.getParentFile().mkdirs()) {
                    Log.d("chen", "文件目录创建成功");
                } else {
                    Log.d("chen", "文件目录创建失败");
                }
            } else {
                Log.d("chen", "文件目录存在，不用创建");
            }

        }
        final String url = file.getAbsolutePath();
        if (file.exists()) {
            System.gc();
            final List<FhrBean> datas = new ArrayList<>();

            String s = FileUtil.readFile(url);
            Log.d("chen", "downloadAttachment: " + s.indexOf("]"));
            Log.i("huang", "文件存在并打开成功" + s);
            // Each array element is turned into a string and mapped through Fhr2Bean into FhrBean.
            // Null and empty elements are skipped.
            try {
                JSONArray array = new JSONArray(s);
                Log.d("chen", "JSONArray: " + array.length());
                for (int i = 0; i < array.length(); i++) {
                    if (array.get(i) != null) {
                        String value = array.get(i).toString();
                        if (!TextUtils.isEmpty(value)) {
                            Fhr2Bean bean1 = new Gson().fromJson(value, Fhr2Bean.class);
                            datas.add(new FhrBean(bean1));
                        }

                    }
                }
                Message message = Message.obtain();
                message.what = 0;
                message.obj = datas;
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                if (datas.size() > 0) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = datas;
                    handler.sendMessage(message);
                }
            }
            // Closes the dialog as soon as local data is parsed, without waiting for the audio.
            if (null != proDialog && proDialog.isShowing()) {//关闭dialog
                proDialog.dismiss();
            }
        } else {//从网络获取数据
            // Fetches the file from the file base URL plus the relative path, saving it into the
            // same directory under the same name, so a later load of this record takes the local
            // branch above.
            HttpUtil.downloadFileWithName(this, ApiUrls.fileBaseUrl + fhrDataUrl,
                    file.getParentFile(), dataName, 1, new DownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            Log.i("huang", "onDownloadSuccess:下载成功 " + url);
                            final List<FhrBean> datas = new ArrayList<>();
                            String s = FileUtil.readFile(url);
                            Log.i("huang", "onDownloadSuccess:下载成功 " + s);
                            try {
                                // Parses the same way as the local branch. Samples go out as what
                                // 0, and on a JSONException any samples already read are still
                                // sent.
                                JSONArray array = new JSONArray(s);
                                for (int i = 0; i < array.length(); i++) {
                                    String value = array.get(i).toString();
                                    Fhr2Bean bean1 = new Gson().fromJson(value, Fhr2Bean.class);
                                    datas.add(new FhrBean(bean1));
                                }

                                Message message = Message.obtain();
                                message.what = 0;
                                message.obj = datas;
                                handler.sendMessage(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (datas.size() > 0) {
                                    Message message = Message.obtain();
                                    message.what = 0;
                                    message.obj = datas;
                                    handler.sendMessage(message);
                                }
                            }

                            if (null != proDialog && proDialog.isShowing()) {//关闭dialog
                                proDialog.dismiss();
                            }
                        }

                        @Override
                        public void onDownloadFailure(String response) {
                            // A failed data download closes the dialog and shows a toast. The
                            // audio lookup further down runs regardless, since it does not wait
                            // for this callback.
                            proDialog.dismiss();
                            Toast.makeText(ReportActivity.this, "数据文件获取失败!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDownloadSize(int currentSize, int totalSize) {

                        }
                    });
        }

        // Takes the audio path of the first stored record whose uploaded json path equals
        // fhrDataUrl. An audio file found below in the files directory overrides it.
        List<TaiJianTable> taiJianTables = MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao().loadAll();
        if (taiJianTables != null) {
            for (int i = 0; i < taiJianTables.size(); i++) {
                if (!TextUtils.isEmpty(taiJianTables.get(i).getUploadjsonfilepath())) {
                    if (TextUtils.equals(fhrDataUrl, taiJianTables.get(i).getUploadjsonfilepath())) {
                        fhrAudioPath = taiJianTables.get(i).getAudiofilepath();
                        break;
                    }
                }
            }
        }
        //延迟查询咨询会话状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("chen", "run: getZXSessionStatues start1");
                // Runs 500 ms later on the handler. It queries session status only when the report
                // has a non-empty answerer and order id, and that id is not the literal text
                // "null".
                if (bean != null && bean.getData() != null && bean.getData().report != null) {
                    if (!TextUtils.isEmpty(bean.getData().report.getAnswerer()) && !TextUtils.isEmpty(bean.getData().report.getOrderId())) {
                        if (!TextUtils.equals("null", bean.getData().report.getOrderId())) {
                            Log.d("chen", "run: getZXSessionStatues start2");
                            getZXSessionStatues(bean.getData().report.getOrderId());
                        }
                    }
                }

            }
        }, 500);
        // The audio name keeps its leading slash, like dataName. audioUrl already carries the file
        // base prefix added in getDetail.
        String audioName = audioUrl.substring(audioUrl.lastIndexOf("/"));
        File temp1 = new File(CommonUtil.getFilesDirPath(ReportActivity.this, AppConstants.devFilesDir), audioName);
        final String audio_path = temp1.getAbsolutePath();
        // A cached audio file is used at once: the path is set, the toggle is shown and the dialog
        // is closed.
        if (temp1.exists()) {
            fhrAudioPath = audio_path;
            if (new File(fhrAudioPath).exists())
                audioPlay.setVisibility(View.VISIBLE);
            if (null != proDialog && proDialog.isShowing()) {//关闭dialog
                proDialog.dismiss();
            }
        } else {//从网络获取数据
            // Downloads the audio straight into the files directory, whereas trace data goes under
            // the path FileUtil.getRecordFilePath derives from it.
            HttpUtil.downloadFileWithName(ReportActivity.this, audioUrl, new File(CommonUtil.getFilesDirPath(ReportActivity.this, AppConstants.devFilesDir)), audioName, 1, new DownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    Log.d("chen", "onDownloadSuccess: 下载音频成功" + audio_path);
                    // The visibility change goes through runOnUiThread, while the path is set
                    // directly on the field.
                    runOnUiThread(() -> audioPlay.setVisibility(View.VISIBLE));
                    setFhrAudioPath(audio_path);
                    // The dialog closes here only if trace samples have already reached the
                    // handler. Otherwise the handler closes it when it finds the audio path set.
                    if (isFhrDataSucess() && null != proDialog && proDialog.isShowing()) {//关闭dialog
                        proDialog.dismiss();
                    }

                }

                @Override
                public void onDownloadFailure(String response) {
                }

                @Override
                public void onDownloadSize(int currentSize, int totalSize) {

                }
            });
        }
    }

    /**
     * Created fresh by each getDetail call. The handler and the download callbacks close it, most
     * of them first checking that it is showing.
     */
    private ProDialog proDialog;

    protected int getLayout() {
        return R.layout.activity_report;
    }

    /**
     * Must run after setContentView and before initView, which uses these references without null
     * checks.
     */
    private void findViews() {
        mToolbar = findViewById(R.id.toolBar);
        tvTxlValue = findViewById(R.id.txl_value);
        tvGsValue = findViewById(R.id.gs_value);
        fhrView = findViewById(R.id.fhr_view);
        tvRecordTime = findViewById(R.id.record_time);
        tvTotalTime = findViewById(R.id.total_time);
        audioPlay = findViewById(R.id.audio);
        btnCommit = findViewById(R.id.commit);
        unReportLayout = findViewById(R.id.unReport_layout);
        reportLayout = findViewById(R.id.report_layout);
        momName = findViewById(R.id.mom_name);
        momAge = findViewById(R.id.mom_age);
        momWeek = findViewById(R.id.mom_week);
        momSelfinfo = findViewById(R.id.mom_selfinfo);
        selfInfo = findViewById(R.id.self_info);
        selfInfoTime = findViewById(R.id.self_info_time);
        doctorReplay = findViewById(R.id.doctor_replay);
        doctorReplayTime = findViewById(R.id.doctor_replay_time);
        momPhone = findViewById(R.id.mom_phone);
        tvAnalysis = findViewById(R.id.tv_analysis);
        tvAnalysisTitle = findViewById(R.id.tv_analysis_title);
        doctorConclusion = findViewById(R.id.doctor_conclusion);
        titleRight = findViewById(R.id.title_right);
        linAmf = findViewById(R.id.linAmf);
        linAmfDev = findViewById(R.id.linAmfDev);
        mark_Lay = findViewById(R.id.mark_Lay);
        mfValue = findViewById(R.id.mf_value);
        mfDevValue = findViewById(R.id.mf_dev_value);
    }

    /**
     * Main-thread handler that reaches the activity only through a weak reference, so queued
     * messages do nothing once the activity is collected. Message 0 carries a List of FhrBean to
     * draw, message 1 refreshes the analysis and report views from bean, and other codes fall to
     * the default branch.
     */
    static class mhandler extends Handler {

        public WeakReference<ReportActivity> mWeakActivity;

        public mhandler(ReportActivity assistant) {
            mWeakActivity = new WeakReference<>(assistant);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ReportActivity activity = mWeakActivity.get();
            if (activity != null) {
                // Without a trace view, every message is dropped, including the report refresh in
                // message 1.
                if (activity.fhrView == null) {
                    return;
                }
                //更新数据
                switch (msg.what) {
                    case 0: {
                        Log.d("chen", "handleMessage: 1");
                        List<FhrBean> datas = (List<FhrBean>) msg.obj;
                        Log.d("chen", "handleMessage: 2");
                        if (activity.fhrView != null && datas != null) {
                            activity.fhrView.setData(datas);
                        }
                        // Closes the dialog only if the audio path is already known. Otherwise the
                        // audio download callback closes it once it sees fhrDataSucess.
                        if (activity.getFhrAudioPath() != null) {
                            if (null != activity.proDialog && activity.proDialog.isShowing()) {
                                activity.proDialog.dismiss();
                            }
                        }
                        activity.fhrView.setDrawPro(true);
                        activity.setFhrDataSucess(true);
                        Log.d("chen", "handleMessage: 3");
                        // Resets the marker to 0 and registers callbacks. A trace click opens
                        // FhrDetailActivity with the data url. Each value report writes rate and
                        // contraction, showing "---" for a null sample or a rate of "0", and "0"
                        // contraction for a null sample.
                        activity.fhrView.setPlayPro(0, new PathYHightInterface() {
                            @Override
                            public void FhrClickCallBack() {
                                if (activity.fhrView.getData() != null) {
                                    Intent intent = new Intent(activity, FhrDetailActivity.class);
                                    intent.putExtra("path", activity.bean.getData().getFhrDataUrl());
                                    activity.startActivity(intent);
                                }
                            }

                            @Override
                            public void FhrValueCallBack(FhrBean bean) {
                                activity.tvTxlValue.setText(bean == null || TextUtils.equals("0", bean.getRate()) ? "---" : bean.getRate());
                                activity.tvGsValue.setText(bean == null ? "0" : bean.getTocoValue());
                            }
                        });

                        break;

                    }
                    case 1: {
                        // Sets the analysis text plain first, then recolours it when a score
                        // advise array exists: the highlight colour if the array has more than two
                        // entries and advise[1] is above 2, grey otherwise. Example: {0,3,1} has
                        // length 3 and advise[1] = 3, so it is highlighted; {0,2,1} stays grey.
                        activity.tvAnalysis.setText(activity.bean.getData().getAnalysisResult());
                        FhrDetailBean.AnalysisScore score = activity.bean.getData().getAnalysisScore();
                        if (score != null) {
                            FhrDetailBean.AnalysisScore.Param param = score.param;
                            if (param != null) {
                                int[] advise = param.advise;
                                if (advise != null) {
                                    if (advise.length > 2 && advise[1] > 2)
                                        activity.tvAnalysis.setText(Html.fromHtml("<font color=#FD787F >" + activity.bean.getData().getAnalysisResult() + "   </font>"));
                                    else
                                        activity.tvAnalysis.setText(Html.fromHtml("<font color=#666666 >" + activity.bean.getData().getAnalysisResult() + "   </font>"));
                                }
                            }
                        }
                        // A reply that has a reply status switches the section to the duty
                        // doctor's reading, grey for status "1" and the highlight colour for any
                        // other status. A reply without a status goes into the title line, with
                        // the analysis line hidden, unless the config hides it.
                        if (!TextUtils.isEmpty(activity.bean.getData().getReplyStatus()) && !TextUtils.isEmpty(activity.bean.getData().getReply())) {
                            activity.tvAnalysisTitle.setVisibility(View.VISIBLE);
                            activity.tvAnalysis.setVisibility(View.VISIBLE);

                            activity.tvAnalysisTitle.setText(Html.fromHtml("<font color=#333333 >值班医生判读结果</font>"));
                            if (TextUtils.equals(activity.bean.getData().getReplyStatus(), "1")) {
                                activity.tvAnalysis.setText(Html.fromHtml("<font color=#666666 >" + activity.bean.getData().getReply() + "</font>"));
                            } else {
                                activity.tvAnalysis.setText(Html.fromHtml("<font color=#FD787F >" + activity.bean.getData().getReply() + "</font>"));
                            }
                        } else if (!TextUtils.isEmpty(activity.bean.getData().getReply()) && !AppConfig.hideReplyTitle) {
                            activity.tvAnalysisTitle.setVisibility(View.VISIBLE);
                            activity.tvAnalysis.setVisibility(View.GONE);
                            activity.tvAnalysisTitle.setText(activity.bean.getData().getReply());
                        }
                        if (TextUtils.equals(activity.bean.getData().getConsultStatus(), "1") || TextUtils.equals(activity.bean.getData().getConsultStatus(), "2")) {
                            //已提交不能再修改
                            activity.unReportLayout.setVisibility(View.GONE);
                            activity.reportLayout.setVisibility(View.VISIBLE);
                            activity.btnCommit.setVisibility(View.GONE);

                            // A missing report hides the form, the report section and the button,
                            // and clears all four texts. Otherwise the fields are read from the
                            // object clearNullFields returns, which also replaces report in bean.
                            FhrDetailBean.ReprotBean reportBean = activity.bean.getData().report;
                            if (reportBean != null) {
                                activity.bean.getData().report = ViewHelper.clearNullFields(activity.bean.getData().report);
                                activity.selfInfo.setText(activity.bean.getData().report.getAsk());
                                activity.doctorReplay.setText(activity.bean.getData().report.getAnswer());
                                // The ask time is blank when null or the text "null"; otherwise it
                                // is reformatted from yyyy-MM-dd HH:mm:ss, dropping the seconds.
                                // The answer time below is also blank when empty.
                                activity.selfInfoTime.setText((activity.bean.getData().report.getAskDatetime() == null) || "null".equals(activity.bean.getData().report.getAskDatetime()) ? "" : Util.ExchangeTimeformat(activity.bean.getData().report.getAskDatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                                activity.doctorReplayTime.setText((TextUtils.isEmpty(activity.bean.getData().report.getAnswerDatetime()) || "null".equals(activity.bean.getData().report.getAnswerDatetime())) ? "" : Util.ExchangeTimeformat(activity.bean.getData().report.getAnswerDatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                                activity.doctorConclusion.setVisibility(View.VISIBLE);
                                // Diagnosis "1", "2" and "3" map to the normal, abnormal and
                                // cannot-judge conclusions. Any other value hides the conclusion
                                // line.
                                if (TextUtils.equals("1", activity.bean.getData().report.getDiagnosis())) {
                                    activity.doctorConclusion.setText("结果判读：胎监结果正常");
                                } else if (TextUtils.equals("2", activity.bean.getData().report.getDiagnosis())) {
                                    activity.doctorConclusion.setText("结果判读：胎监结果异常");
                                } else if (TextUtils.equals("3", activity.bean.getData().report.getDiagnosis())) {
                                    activity.doctorConclusion.setText("结果判读：胎监结果无法判断");
                                } else {
                                    activity.doctorConclusion.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(activity.bean.getData().report.getAnswerer()) && !TextUtils.isEmpty(activity.bean.getData().report.getOrderId())) {
                                    if (TextUtils.equals("null", activity.bean.getData().report.getOrderId())) {
                                        Message message = Message.obtain();
                                        message.what = 2;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("OrderId", activity.bean.getData().report.getOrderId());
                                        message.setData(bundle);
                                        getHandler().sendMessage(message);

                                    }
                                }

                                // Name, age and phone from the report replace the form values only
                                // when non-empty; otherwise the values placed by initData stay.
                                if (activity.bean.getData().report.getName().length() > 0)
                                    activity.momName.setText(activity.bean.getData().report.getName());
                                if (activity.bean.getData().report.getAge().length() > 0)
                                    activity.momAge.setText(activity.bean.getData().report.getAge());
                                if (activity.bean.getData().report.phone.length() > 0)
                                    activity.momPhone.setText(activity.bean.getData().report.phone);
                            } else {
                                activity.unReportLayout.setVisibility(View.GONE);
                                activity.reportLayout.setVisibility(View.GONE);
                                activity.btnCommit.setVisibility(View.GONE);
                                activity.selfInfo.setText("");
                                activity.doctorReplay.setText("");
                                activity.selfInfoTime.setText("");
                                activity.doctorReplayTime.setText("");
                            }

                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Static so the nested handler and getHandler can reach it. Each onCreate replaces it with a
     * handler bound to the new activity.
     */
    private static mhandler handler;

    /**
     * Shows the progress dialog and fetches the record detail with the token and fhrId. On status
     * "200" with data, it fills the summary views, queues message 1 and starts the attachment
     * step. Any other status, or a request error, closes the dialog and shows a toast.
     */
    private void getDetail(String fhrId) {
        proDialog = new ProDialog(this);
        proDialog.setMessage("正在下载数据文件");
        proDialog.show();
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("fhrId", fhrId);
        getRequest(DeviceUrlConfig.NoteDetailUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                proDialog.dismiss();
                Toast.makeText(ReportActivity.this, "数据文件获取失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                bean = new Gson().fromJson(response, FhrDetailBean.class);
                if (TextUtils.equals(bean.getStatus(), "200") && bean.getData() != null) {
                    if (bean.getData() == null) return;
                    long time = 0;
                    try {
                        // A missing or non-numeric duration leaves time at 0, shown as "00:00min".
                        time = Long.parseLong(bean.getData().getDuration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Splits the seconds into zero-padded minutes and seconds. Example: 125 gives
                    // min 2 and sec 5, shown as "02:05min"; 3725 gives "62:05min", since minutes
                    // are not capped at 60.
                    long min = time / 60;
                    String minStr = min < 10 ? ("0" + min) : ("" + min);
                    long sec = time % 60;
                    String secStr = sec < 10 ? ("0" + sec) : ("" + sec);
                    tvTotalTime.setText(minStr + ":" + secStr + "min");
                    // The shown start is the creation time minus the duration in milliseconds.
                    // Example: a duration of 125 moves it 125000 ms before createDate.
                    long startRecordTime = DateFormatTool.strToLongtime(bean.getData().getCreateDate(), "yyyy-MM-dd HH:mm:ss") - time * 1000;
                    tvRecordTime.setText(DateFormatTool.longtimeToFromatStr(startRecordTime, "yyyy-MM-dd HH:mm:ss"));
                    tvGsValue.setText(bean.getData().getContraction());
                    // A heart rate of "0" shows as "---", matching the per-sample callbacks.
                    tvTxlValue.setText(TextUtils.equals("0", ReportActivity.this.bean.getData().getFhr()) ? "---" : ReportActivity.this.bean.getData().getFhr());
                    // Each count row, along with the shared mark layout, appears only for a
                    // positive count. A zero count leaves that row as the layout set it.
                    if (bean.getData().getEffectiveTimes() > 0) {
                        linAmf.setVisibility(View.VISIBLE);
                        mark_Lay.setVisibility(View.VISIBLE);
                        mfValue.setText(bean.getData().getEffectiveTimes() + "");
                    }
                    if (bean.getData().getDeviceTimes() > 0) {
                        linAmfDev.setVisibility(View.VISIBLE);
                        mark_Lay.setVisibility(View.VISIBLE);
                        mfDevValue.setText(bean.getData().getDeviceTimes() + "");
                    }
                    // Queued before the downloads start, so the analysis and report views fill
                    // without waiting for the trace.
                    handler.sendEmptyMessage(1);
                    // The audio url gets the file base prefix here, while the data url gets it
                    // inside downloadAttachment.
                    downloadAttachment(bean.getData().getFhrDataUrl(), ApiUrls.fileBaseUrl + bean.getData().getAudioUrl());
                } else {
                    proDialog.dismiss();
                    Toast.makeText(ReportActivity.this, "数据文件获取失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets the title, the toolbar back action, the audio toggle listener and the commit action. It
     * then gives the name, age and phone fields their clear-on-focus behaviour.
     */
    protected void initView() {
        fhrView.setTextSize(15);
        ((TextView) findViewById(R.id.title)).setText("胎监报告");
        titleRight.setText("会话");

        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        audioPlay.setOnCheckedChangeListener(this);
        // 提交: the form's consult is sent and its reading priced (the order's extras read the form sent).
        btnCommit.setOnClickListener(v -> {
            postTJzxInfo();
            // Pricing needs tjZxParams, so a failed validation stops before it. It starts right
            // after the submit request is issued, not after that request's reply.
            if (tjZxParams != null) getZXprice();
        });
        nameViews.add(momName);
        nameViews.add(momAge);
        nameViews.add(momPhone);

        for (int i = 0; i < nameViews.size(); i++) {
            // finalI1 captures the index for the lambda. Focusing any of these three fields wipes
            // its text, including values placed by initData or the report.
            int finalI1 = i;
            nameViews.get(i).setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    nameViews.get(finalI1).setText("");
                }
            });
        }
    }

    /**
     * Starts the detail load when the intent has fhrId, then fills the form. The name comes from
     * login info, or stays blank; age, phone and gestation come from the stored mother profile
     * after null fields are cleared. A successful submit calls this again, which overwrites edits
     * to these fields.
     */
    protected void initData() {
        if (getIntent().hasExtra("fhrId")) {
            getDetail(getIntent().getStringExtra("fhrId"));
        }
        if (null == mLoginResultInfo || mLoginResultInfo.getName() == null) {
            momName.setText("");
        } else {
            momName.setText(mLoginResultInfo.getName());
        }
        MothersResultInfo mothersResultInfo = CommonUtil.getUserInfo();
        if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null) {
            MothersResultInfo.MothersData mothersData = ViewHelper.clearNullFields(mothersResultInfo.getMothersData());
            momAge.setText(mothersData.age);
            momPhone.setText(mothersData.phone);
            // Removes every "+" from the formatted week-and-day text.
            momWeek.setText(CommonUtil.formatWeeknDay(mothersData.getGestation()).replace("+", ""));
        }

    }

    /**
     * Order matters here. The layout must be set before findViews, and login info loaded before
     * initData reads it. The static handler is assigned only after initData has issued the detail
     * request.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayout());
        setStatusBar(Color.WHITE);
        findViews();
        EventBus.getDefault().register(this);
        mLoginResultInfo = CommonUtil.getLoginInfo();
        initView();
        initData();
        handler = new mhandler(this);
        // The instance is not kept here. mPresenter is set only when setPresenter receives a
        // presenter, and that call also requests the remaining report count.
        new FhrOrderPresenterImpl(this, this);
    }

    /**
     * Counts the days from the last-menstruation date, derived from the stored "edc" preference
     * (default "0"), to currentTime, both in yyyy年MM月dd日 form, then subtracts one unless the
     * result is zero. Example: an interval of 10 returns 9, and 0 stays 0.
     */
    private int getGravidityTime(String currentTime) {
        String menstruationTime = CommonUtil.curMenstruation(DateFormatTool.parseStr(CommonUtil.calculatePreDate((String) SharedPrefUtils.getValue(MinoVioApplication.instance, "edc", "0")), "yyyy年MM月dd日"));
        int gravidityTimeInt = DateFormatTool.intervalDay(menstruationTime, currentTime, "yyyy年MM月dd日");
        if (gravidityTimeInt != 0) {
            gravidityTimeInt -= 1;
        }
        return gravidityTimeInt;
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the 0xe9 that getZXprice uses for the order screen. An OK result from there
        // reloads the detail.
        if (requestCode == 233 && resultCode == RESULT_OK) {
            if (getIntent().hasExtra("fhrId")) {
                getDetail(getIntent().getStringExtra("fhrId"));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without an audio path this only shows a toast. Checking the toggle starts playback and
        // labels it pause; unchecking stops playback and labels it play.
        if (TextUtils.isEmpty(fhrAudioPath)) {
            Toast.makeText(this, "没有找到音频文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isChecked) {
            audioPlay.setText("暂停");
            playAudio(fhrAudioPath);
        } else {
            audioPlay.setText("播放");
            pauseAudio();
        }
    }

    /**
     * Asks the input method to show the keyboard for the field with no flags. Callers first make
     * the field focusable and request focus.
     */
    private void openKeyBd(EditText mEtSearch) {
        //打开软键盘

        InputMethodManager inputMethodManager = (InputMethodManager) mEtSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);

        inputMethodManager.showSoftInput(mEtSearch, 0);

    }

    /**
     * Created lazily by playAudio. It is released and set to null on completion and in onStop, so
     * a later play builds a new player with the data source.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True only from the prepared callback's start until a stop, completion or onStop.
     * updateThread stops reposting once it turns false.
     */
    private boolean startOrStop;
    /**
     * Progress loop on the static handler. While the player is playing, it moves the trace marker
     * to position over duration and reposts itself every 100 ms. Example: 30000 ms into a 120000
     * ms file gives 0.25. Once the player is no longer playing, it marks the trace complete.
     */
    Runnable updateThread = new Runnable() {
        public void run() {
            if (mediaPlayer == null)
                return;
            if (!isStartOrStop())
                return;
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    float current = mediaPlayer.getDuration();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    float pro = ((float) currentPosition) / current;
                    Log.i("huang", "total: " + current + ", currentPosition: " + currentPosition + ", pro: " + pro);
                    fhrView.setPlayPro(pro, new PathYHightInterface() {
                        @Override
                        public void FhrClickCallBack() {
                            if (fhrView.getData() != null) {
                                Intent intent = new Intent(ReportActivity.this, FhrDetailActivity.class);
                                intent.putExtra("path", bean.getData().getFhrDataUrl());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void FhrValueCallBack(FhrBean bean) {
                            tvTxlValue.setText(bean == null || TextUtils.equals("0", bean.getRate()) ? "---" : bean.getRate());
                            tvGsValue.setText(bean == null ? "0" : bean.getTocoValue());
                        }
                    });
                    // Checked again after the view update, so a stop during that update ends the
                    // loop without another post.
                    if (!isStartOrStop()) return;
                    getHandler().postDelayed(updateThread, 100);

                } else {
                    fhrView.setPlayComplete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private void pauseAudio() {
        // Calls stop rather than pause, so the next playAudio prepares the same player again and
        // playback starts from the beginning. It does nothing unless playback has started.
        if (null != mediaPlayer && startOrStop) {
            mediaPlayer.stop();
            startOrStop = false;
        }
    }

    /**
     * Creates the player and sets its source only when no player exists, then prepares it
     * asynchronously. The prepared listener starts playback and the progress loop. An IOException
     * from setDataSource is only logged.
     */
    private void playAudio(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path.trim());
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
        try {
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(mp -> {
                // Cleared first because unchecking the toggle below calls onCheckedChanged and
                // then pauseAudio, which does nothing once startOrStop is false.
                startOrStop = false;
                mediaPlayer.stop();
                audioPlay.setChecked(false);
                mediaPlayer.release();
                mediaPlayer = null;
                fhrView.setPlayComplete();
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                startOrStop = true;
                // handler is the static field, and the loop reposts through getHandler, which
                // returns that same object.
                handler.post(updateThread);
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("没有找到音频文件");
        }
    }


    /**
     * Loaded in onCreate before initData, which takes the form's name from it.
     */
    private LoginResultInfo mLoginResultInfo;

    @Override
    protected void onDestroy() {
        // Drops every pending message and runnable on the static handler, including the 500 ms
        // session check and the playback loop.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The player is released here whether it is playing or was stopped through pauseAudio.
        if (mediaPlayer != null) {
            // stop runs only while playback is started, so a player already stopped by pauseAudio
            // is not stopped twice. Release and reset follow either way.
            if (isStartOrStop()) mediaPlayer.stop();
            startOrStop = false;
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    /**
     * On first use, validates name, gestation week, self-report, age and phone, focusing the first
     * failing field and opening the keyboard. It then caches the values, with fhrId, order id,
     * hospital extras and token, in tjZxParams. The cached params are posted to the consult submit
     * url, and later calls skip validation and resend the same values.
     */
    private void postTJzxInfo() {
        Log.d("chen", "postTJzxInfo: 提交咨询信息");
        if (tjZxParams == null) {
            if (TextUtils.isEmpty(momName.getText())) {
                showToast("姓名不能为空");
                momName.setFocusable(true);
                momName.setFocusableInTouchMode(true);
                momName.requestFocus();
                openKeyBd(momName);
                return;
            }
            if (TextUtils.isEmpty(momAge.getText())) {
                showToast("年龄不能为空");
                momAge.setFocusable(true);
                momAge.setFocusableInTouchMode(true);
                momAge.requestFocus();
                openKeyBd(momAge);
                return;
            }
            if (TextUtils.isEmpty(momWeek.getText())) {
                showToast("孕周不能为空");
                momWeek.setFocusable(true);
                momWeek.setFocusableInTouchMode(true);
                momWeek.requestFocus();
                openKeyBd(momWeek);
                return;
            }
            if (TextUtils.isEmpty(momSelfinfo.getText())) {
                showToast("用户自述不能为空");
                momSelfinfo.setFocusable(true);
                momSelfinfo.setFocusableInTouchMode(true);
                momSelfinfo.requestFocus();
                openKeyBd(momSelfinfo);
                return;
            }

            // The phone must match ^1[3-9]\d{9}$: eleven digits, starting with 1, second digit 3
            // to 9. A ten-digit number, or one starting with 12, fails.
            if (!ViewHelper.getInstance().checkEditTextValid(momPhone, "手机号码", "^1[3-9]\\d{9}$")) {
                momPhone.setFocusable(true);
                momPhone.setFocusableInTouchMode(true);
                momPhone.requestFocus();
                openKeyBd(momPhone);
                return;
            }
            Log.d("chen", "postTJzxInfo: tjZxParams == null");
            tjZxParams = new RequestParams();
            tjZxParams.put("name", momName.getText().toString());
            tjZxParams.put("age", momAge.getText().toString());
            tjZxParams.put("phone", momPhone.getText().toString());
            tjZxParams.put("gestationalAge", momWeek.getText().toString());
            tjZxParams.put("ask", momSelfinfo.getText().toString());
            tjZxParams.put("fhrId", bean.getData().getFhrId());
            // orderId is added only when a report exists. Hospital id and name go in as ext1 and
            // ext2 only when both are non-null and neither is the text "null".
            if (bean.getData().report != null)
                tjZxParams.put("orderId", bean.getData().report.getOrderId());
            if (bean.getData().getHospitalId() != null && bean.getData().getHospitalName() != null)
                if (!"null".equals(bean.getData().getHospitalName()) && !"null".equals(bean.getData().getHospitalId())) {
                    tjZxParams.put("ext1", bean.getData().getHospitalId());
                    tjZxParams.put("ext2", bean.getData().getHospitalName());
                }
            tjZxParams.put("token", getToken());

        }
        Log.d("chen", "postTJzxInfo: 开始请求数据");
        postRequest(ApiUrls.fhrConsultSubmitUrl, tjZxParams, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Shows the error message, or a generic submit-failure text when that message is
                // empty.
                showToast(error.getMessage());
                if (!TextUtils.isEmpty(error.getMessage())) {
                    Toast.makeText(MinoVioApplication.getInstance(), error.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MinoVioApplication.getInstance(), "胎监咨询提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                String status = "";
                // A body that is not JSON leaves status empty, which counts as a failure.
                try {
                    status = new JSONObject(response).optString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The success toast and form reload only follow a response whose status is "200".
                if (TextUtils.equals("200", status)) {
                    showToast("胎监咨询提交成功");
                    initData();
                } else {
                    showToast("胎监咨询提交失败");
                }
            }
        });
    }

    /**
     * Gives the nested handler class and the playback loop access to the static handler.
     */
    static mhandler getHandler() {
        return handler;
    }

    /**
     * 获取胎监咨询价格
     */
    private void getZXprice() {
        // Without a token, it opens login and stops.
        if (CommonUtil.getToken() == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", getToken());
        getRequest(ApiUrls.fhrConsultPriceUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && error.getMessage() != null) {
                    showToast(error.getMessage());
                } else {
                    showToast("价格获取失败，请重试");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("chen", "onResponse: " + url + response);
                pricebean = new Gson().fromJson(response, DevZXpriceBean.class);
                // Status "200" or "1" counts as success. Otherwise the server msg is shown, or a
                // retry text when msg is empty. Success does nothing further when bean or the
                // price data is missing.
                if (pricebean != null && (TextUtils.equals("200", pricebean.getStatus()) || TextUtils.equals("1", pricebean.getStatus()))) {
                    if (bean != null && pricebean.data != null) {
                        // When ext1 is "0", ext2 supplies the toast text, with a fixed default
                        // when ext2 is blank.
                        if (TextUtils.equals("0", pricebean.data.getExt1())) {
                            //0 表示不能购买
                            if (!TextUtils.isEmpty(pricebean.data.getExt2()))
                                mToaster.show(pricebean.data.getExt2());
                            else
                                mToaster.show("当前时间不接受胎监咨询提交，请于早上8点以后提交");
                            return;
                        }
                        // A positive remaining count saves the order directly at the quoted price.
                        // Otherwise a prompt shows the price and, on confirm, opens the order
                        // screen with request code 0xe9 (233).
                        if (getReportLeftTimes() > 0) {
                            saveOrder(pricebean.data.getPrice());
                        } else {
                            NoticeDialog dialog = new NoticeDialog(ReportActivity.this).setTitle("温馨提示").setMessage("咨询胎监报告需要支付" + pricebean.data.getPrice() + "元");
                            dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                @Override
                                public void cancle(AlertDialog ad) {
                                    ad.dismiss();
                                }

                                @Override
                                public void enter(AlertDialog ad) {
                                    ad.dismiss();
                                    try {
                                        // The extras json repeats the record duration, the
                                        // creation time to the minute and the cached form values,
                                        // with blank ext1 and ext2 when the hospital extras were
                                        // not set. Any exception while building the order shows
                                        // the order-creation error instead.
                                        DurationDateBean durationDateBean = new DurationDateBean(
                                                bean.getData().getDuration(),
                                                Util.ExchangeTimeformat(bean.getData().getCreateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"),
                                                tjZxParams.get("fhrId").toString(),
                                                tjZxParams.get("phone").toString(),
                                                tjZxParams.get("name").toString(),
                                                tjZxParams.get("age").toString(),
                                                tjZxParams.get("ask").toString(),
                                                tjZxParams.get("gestationalAge").toString(),
                                                tjZxParams.get("ext1") == null ? "" : tjZxParams.get("ext1").toString(),
                                                tjZxParams.get("ext2") == null ? "" : tjZxParams.get("ext2").toString());
                                        Double price = pricebean.data.getPrice();
                                        Bundle bundle = new Bundle();
                                        // The bundle carries fromActivity 2, one item, module
                                        // "600" and RMB, with the price as both the amount and the
                                        // item price.
                                        bundle.putInt(getString(R.string.fromActivity), 2);
                                        bundle.putInt(getString(R.string.orderItems0_quantity), 1);
                                        bundle.putString(getString(R.string.orderItems0_recordId), bean.getData().getFhrId());
                                        bundle.putString(getString(R.string.currency), "RMB");
                                        bundle.putDouble(getString(R.string.amount), price);
                                        bundle.putDouble(getString(R.string.orderItems0_price), price);
                                        bundle.putString(getString(R.string.module), "600");
                                        bundle.putString(getString(R.string.orderItems0_ext), new Gson().toJson(durationDateBean));
                                        bundle.putString(getString(R.string.createDate), Util.ExchangeTimeformat(bean.getData().getCreateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss"));
                                        launchActivityForResult(OrderVerifyActivity3.class, bundle, 0xe9);
                                    } catch (Exception e) {
                                        mToaster.show("定额有误不能创建订单");
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }
                } else if (pricebean != null && !TextUtils.isEmpty(pricebean.getMsg())) {
                    showToast(pricebean.getMsg());
                } else {
                    showToast("价格获取失败，请重试");
                }
            }
        });
    }

    @Subscriber(tag = "PayCallBack")
    public void updataData(String aa) {
        Log.d("chen", "updataData: 收到支付成功的广播");
    }


    @Override
    public void getFhrReportTimesSuccess(int times) {
        this.reportLeftTimes = times;
    }

    @Override
    public void getFhrReportTimesFailed(String message) {
        // A failed lookup resets the count to 0, so getZXprice goes through the payment prompt.
        this.reportLeftTimes = 0;
    }

    @Override
    public void setPresenter(FhrOrderPresenter presenter) {
        // A null presenter is ignored. Otherwise it is stored and asked for the remaining report
        // count with the current token.
        if (presenter != null) {
            mPresenter = (FhrOrderPresenterImpl) presenter;
            mPresenter.getFhrReportTimes(getToken());
        }
    }

    private boolean isFhrDataSucess() {
        return fhrDataSucess;
    }

    private void setFhrDataSucess(boolean fhrDataSucess) {
        this.fhrDataSucess = fhrDataSucess;
    }

    private String getFhrAudioPath() {
        return fhrAudioPath;
    }

    private boolean isStartOrStop() {
        return startOrStop;
    }

    private int getReportLeftTimes() {
        return reportLeftTimes;
    }

    /**
     * Builds the same extras json as the payment prompt and asks the presenter to save a one-item
     * order at the given price. Sandbox is 1 in every non-release build, and in release builds
     * only when forceSandbox is set.
     */
    private void saveOrder(Double price) {
        DurationDateBean durationDateBean = new DurationDateBean(
                bean.getData().getDuration(),
                Util.ExchangeTimeformat(bean.getData().getCreateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"),
                tjZxParams.get("fhrId").toString(),
                tjZxParams.get("phone").toString(),
                tjZxParams.get("name").toString(),
                tjZxParams.get("age").toString(),
                tjZxParams.get("ask").toString(),
                tjZxParams.get("gestationalAge").toString(),
                tjZxParams.get("ext1") == null ? "" : tjZxParams.get("ext1").toString(),
                tjZxParams.get("ext2") == null ? "" : tjZxParams.get("ext2").toString());
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if (!AppConfig.isRelease) {
            params.putValue("sandbox", 1);
        } else {
            if (AppConfig.forceSandbox) {
                params.putValue("sandbox", 1);
            }
        }
        params.put(getString(R.string.orderItems0_recordId), bean.getData().getFhrId());
        params.putValue(getString(R.string.orderItems0_quantity), 1);
        params.putValue(getString(R.string.orderItems0_price), price);
        params.putValue(getString(R.string.amount), price);
        params.put(getString(R.string.module), "600");
        params.put(getString(R.string.currency), "RMB");
        params.put(getString(R.string.orderItems0_ext), new Gson().toJson(durationDateBean));
        mPresenter.saveOrder(params);
    }

    @Override
    public void saveOrderSuccess(OrderSaveBean obj) {
        // Both a new and a repeated order reload the detail so the report section reflects the
        // consult. A repeat shows the server's message.
        showToast("您的胎监咨询已提交成功,请等待医生回复");
        if (getIntent().hasExtra("fhrId")) {
            getDetail(getIntent().getStringExtra("fhrId"));
        }
    }

    @Override
    public void saveOrderRepeat(OrderSaveBean orderSaveBean) {
        showToast(orderSaveBean.msg);
        if (getIntent().hasExtra("fhrId")) {
            getDetail(getIntent().getStringExtra("fhrId"));
        }
    }

    @Override
    public void saveOrderFailed(String message) {
        // An empty failure message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
    }
//    会话

    private void getZXSessionStatues(String orderId) {
        // Queries the inquiry session for orderId. An OK result with data shows the toolbar's
        // right title and points it at the chat room named by data.roomId. The error callback is
        // empty, leaving the title as it was.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("orderId", orderId);

        getRequest(ApiUrls.inquirySessionStatusUrl, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                JsonParser jsonParser = new JsonParser(response);

                InquirySessionDoctorMessageResult result = jsonParser.parse(InquirySessionDoctorMessageResult.class);
                if (result.isResponseOk() && result.data != null) {
                    titleRight.setText("会话");
                    titleRight.setVisibility(View.VISIBLE);
                    titleRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle extras = new Bundle();
                            extras.putString(AppConstants.keyInquiryChatRoomId, result.data.roomId);
                            launchActivity(InquirySessionChartActivity.class, extras);
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });


    }

    private void setFhrAudioPath(String audio_path) {
        // Called from the audio download callback. The handler's message 0 reads this path to
        // decide whether to close the dialog.
        this.fhrAudioPath = audio_path;

    }


}
