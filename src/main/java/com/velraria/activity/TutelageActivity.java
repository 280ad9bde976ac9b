/*
 * Runs one fetal-monitoring session against a Bluetooth device, from connecting to the monitor
 * through to uploading the recording and opening its report. The screen binds to
 * BLEBluetoothService, and the service's callbacks reach the UI only through the handler, which
 * updates the battery, heart-rate and contraction readouts and appends each sample to the chart.
 * Starting and stopping a recording is driven by the record button's label and by the service's
 * reading and recording flags. On stop, the chart data is written to a JSON file and a local
 * TaiJianTable row is kept for it. The file is then uploaded, its attachment is registered with
 * the save-data endpoint, and the report screen is opened with the returned id.
 */
package com.velraria.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.velraria.bean.AttachmentJson;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.FhrBean;
import com.velraria.service.BluetoothBaseService;
import com.velraria.service.BLEBluetoothService;
import com.velraria.util.CirclePro;
import com.velraria.util.FileUtil;
import com.velraria.util.NoticeDialog;
import com.velraria.util.ProDialog;
import com.velraria.util.Util;
import com.velraria.wight.FhrViewandToc;
import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.db.TaiJianTable;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import de.greenrobot.dao.AbstractDao;

import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.zendezo.DownloadTask;
import net.zendezo.FileDownloadTask;
import net.zendezo.HttpHelper;
import net.zendezo.ProgressListener;
import com.yolanda.nohttp.RequestMethod;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import app.request.RequestManager2;
import app.request.ResponseListener;

/**
 * Screen for a single monitoring session; onCreate wires the views, reads the device from the
 * intent and then binds or restarts the Bluetooth service.
 */
public class TutelageActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    Toolbar mToolbar;
    Button btnRecord;
    TextView tvTxlValue;
    TextView tvGsValue;
    CirclePro mPro;
    FhrViewandToc fhrView;
    TextView tvRecordTime;
    TextView tvTotalTime;

    /**
     * Device passed in the "device" extra; without it the screen finishes during initView.
     */
    BluetoothDevice mBtDevice;
    BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Null until onServiceConnected runs and again after unbinding or disconnect, so the click
     * paths check it before use.
     */
    BLEBluetoothService mBluetoothService = null;

    /**
     * Milliseconds since startRecordTime, refreshed on every sample in drawView; uploadSingleFile
     * and saveData derive the saved duration from it when endTime is still 0.
     */
    private long recodingTime = 0;
    /**
     * Snapshot of recodingTime taken when a recording is stopped, so a late sample cannot change
     * the duration that is saved.
     */
    private long endTime = 0;
    /**
     * Target recording length in milliseconds, shown as whole minutes, for example 1200000 / 60000
     * = 20 giving "20min".
     */
    private long defaultTime = 0;
    /**
     * False only between a record start and the next stop on the record button or in drawView; the
     * settings menu sends its negation as "isStart".
     */
    private boolean stopRecod = true;
    /**
     * Path returned by the service's recordStart, sent with the chart JSON path into
     * uploadSingleFile.
     */
    private String saveFilePath;
    private ProDialog proDialog;
    /**
     * True from the start of an upload until the listener's onFinish or a server reply; while it
     * is set, back navigation and a dismissed progress dialog ask whether to cancel.
     */
    private boolean isuploading = false;
    /**
     * Id returned by the save-data endpoint and passed to ReportActivity as "fhrId".
     */
    private String fhrid;

    protected int getLayout() {
        return R.layout.activity_tutelage;
    }

    private ProDialog mProDialog;
    /**
     * Runs after initView, so mBtDevice is already set or the screen is finishing; connectBt then
     * only shows a toast when there is no device.
     */
    protected void initData() {
        connectBt();
    }

    /**
     * unbindService throws when the connection was never bound, for example when initView finished
     * early, so the exception is caught and logged here.
     */
    private void unbindFhrDervice() {
        try {
            unbindService(mSCon);
            mBluetoothService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one sample: while the button shows "停止录制" and the target time has passed, it ends
     * and uploads the recording instead of drawing; otherwise it updates the readouts and appends
     * the sample to the chart.
     */
    private void drawView(FhrBean infor) {

        // Updated before the checks below so the stop paths copy an up-to-date length into
        // endTime.
        recodingTime = System.currentTimeMillis() - startRecordTime;
        if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
            tvTotalTime.setText(Util.countTime(startRecordTime, System.currentTimeMillis()) +
                    "min" + "/" + defaultTime / (60 * 1000) + "min");
            // Recording has reached the configured duration: stop and upload automatically
            if (System.currentTimeMillis() - startRecordTime >= defaultTime) {
                stopRecod = true;
                endTime = recodingTime;
                mBluetoothService.recordFinished();
                btnRecord.setText("开始录制");
                List<FhrBean> beans = fhrView.getData();
                String path = FileUtil.saveFile(new Gson().toJson(beans));
                // This sample is not added to the chart; the file holds only the data drawn so
                // far.
                uploadSingleFile(path, saveFilePath);
            } else {
                if (TextUtils.equals(infor.getIsRate(), "1")) {
                    // A rate of "0" is shown as "---"; the readout only changes when the sample
                    // flags its rate as present.
                    tvTxlValue.setText(TextUtils.equals("0", infor.getRate()) ? "---" : infor.getRate());
                }
                if (TextUtils.equals(infor.getIsToco(), "1")) {
                    tvGsValue.setText(infor.getTocoValue());
                }
                // startRecordTime stays 0 until the first recording starts, so the placeholder
                // "00:00 min/<target>min" is shown instead of elapsed time.
                if (startRecordTime != 0) {
                    if (mBluetoothService.getRecordStatus()) {
                        tvTotalTime.setText(Util.countTime(startRecordTime, System.currentTimeMillis()) +
                                "min" + "/" + defaultTime / (60 * 1000) + "min");
                    }
                } else {
                    tvTotalTime.setText("00:00 min" + "/" + defaultTime / (60 * 1000) + "min");
                }
                List<FhrBean> fhrBeans = fhrView.getData();
                // The list from getData is extended and set back to redraw the chart; the same
                // list is what gets serialized when a recording stops.
                fhrBeans.add(infor);
                fhrView.setData(fhrBeans, true);
            }

        } else {
            // Same readout update as the recording branch, used while the button shows "开始录制" or
            // any other label.
            if (TextUtils.equals(infor.getIsRate(), "1")) {
                tvTxlValue.setText(TextUtils.equals("0", infor.getRate()) ? "---" : infor.getRate());
            }
            if (TextUtils.equals(infor.getIsToco(), "1")) {
                tvGsValue.setText(infor.getTocoValue());
            }
            if (startRecordTime != 0) {
                if (mBluetoothService.getRecordStatus()) {
                    tvTotalTime.setText(Util.countTime(startRecordTime, System.currentTimeMillis()) +
                            "min" + "/" + defaultTime / (60 * 1000) + "min");
                }

            } else {
                tvTotalTime.setText("00:00 min" + "/" + defaultTime / (60 * 1000) + "min");
            }

            List<FhrBean> fhrBeans = fhrView.getData();
            fhrBeans.add(infor);
            fhrView.setData(fhrBeans, true);
        }


    }

    /**
     * Loads the saved target length, which defaults to 1200000 ms (20 minutes), sets up the
     * toolbar, and finishes the screen if no device was passed.
     */
    protected void initView() {
        fhrView.setTextSize(15);
        defaultTime = SpHelper.getLong2(this, "defaultTime", 1200000);
        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back in the toolbar asks before leaving during an upload or a recording;
                // otherwise it closes straight away.
                if (isuploading) {
                    NotifyleveFailed();
                } else {
                    if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
                        backNotify();
                    } else {
                        finish();
                    }
                }
            }
        });
        ((TextView) findViewById(androidx.core.R.id.title)).setText("胎监");

        mToolbar.inflateMenu(R.menu.tutegale_menu);
        mToolbar.setOnMenuItemClickListener(this);

        // The extra is type-checked first so that a missing or different parcelable leaves
        // mBtDevice null.
        if (getIntent().hasExtra("device")) {
            if (getIntent().getParcelableExtra("device") instanceof BluetoothDevice) {
                mBtDevice = getIntent().getParcelableExtra("device");
            }
        }
        if (mBtDevice == null) {
            // Returning here skips the time labels; onCreate still calls initData next.
            finish();
            return;
        }

        tvTotalTime.setText("00:00min" + "/" + defaultTime / (60 * 1000) + "min");
        tvRecordTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    /**
     * With no service yet it binds one; with a bound service that is not reading, it cancels and
     * restarts the connection behind a progress dialog.
     */
    private void connectBt() {
        mProDialog = new ProDialog(this);
        // A fresh dialog is made on every call; the handler dismisses this one when the status
        // reports that the socket connected or failed.
        mProDialog.setMessage("首次连接大概需要1~2分钟，如有问题，建议重启设备或者APP");
        if (mBtDevice != null) {
            if (mBluetoothService == null) {
                Toast.makeText(this, getResources().getString(R.string.bluetooth_service_start), Toast.LENGTH_SHORT).show();
                bindFhrService();
            } else {
                if (mBluetoothService.getReadingStatus()) {
                    Toast.makeText(this, getResources().getString(R.string.device_connected), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.device_connectting), Toast.LENGTH_SHORT).show();
                    mProDialog.show();
                    mBluetoothService.cancel();
                    mBluetoothService.start();
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_device_select), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; the progress dialog stays up until a socket
     * status arrives.
     */
    private void bindFhrService() {
        mProDialog.show();
        bindService(new Intent(this, BLEBluetoothService.class), mSCon, Context.BIND_AUTO_CREATE);
    }

    /**
     * When the service connects, the device and callback are handed to it before start, so the
     * first events already reach mCallback.
     */
    private ServiceConnection mSCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothService = ((BLEBluetoothService.BluetoothBinder) service).getService();
            mBluetoothService.setBluetoothDevice(mBtDevice);
            mBluetoothService.setCallback(mCallback);
            mBluetoothService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothService = null;
        }
    };

    // Forwards service events to the UI thread through the handler
    BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {
        @Override
        public void dispInfor(FhrBean infor) {
            // The sample travels as a Serializable in the message bundle and is read back under
            // the same "infor" key in the handler.
            Message msg = Message.obtain();
            Bundle data = new Bundle();
            data.clear();
            data.putSerializable("infor", infor);
            msg.setData(data);
            msg.what = MSG_SERVICE_INFOR;
            handler.sendMessage(msg);
        }

        @Override
        public void dispInfor(String err) {
        }

        @Override
        public void dispServiceStatus(String status) {
            Message msg = Message.obtain();
            Bundle bundl = new Bundle();
            bundl.clear();
            bundl.putString("status", status);
            msg.setData(bundl);
            msg.what = MSG_SERVICE_STATUS;
            handler.sendMessage(msg);
        }
    };

    /**
     * Message codes shared by the callback and the handler; nothing shown here sends MSG_ERR, but
     * the handler still shows its "err" string as a toast.
     */
    private final int MSG_ERR = 2;
    private final int MSG_SERVICE_INFOR = 10;
    private final int MSG_SERVICE_STATUS = 11;

    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, and
     * every view update in this screen passes through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SERVICE_INFOR:
                    // A sample that arrives while the screen is closing is dropped before any view
                    // is touched.
                    if (TutelageActivity.this.isFinishing()) {
                        return;
                    }
                    FhrBean infor = (FhrBean) msg.getData().getSerializable("infor");
                    if (!TextUtils.isEmpty(infor.getBattValue())) {
                        // The battery value is split into quarters: "3" gives 3 / 4 = 0.75 of the
                        // ring, and a value that cannot be parsed falls back to 1, giving 0.25.
                        float pro = 1;
                        try {
                            pro = Float.parseFloat(infor.getBattValue());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mPro.setPro(pro / 4f);
                    }
                    drawView(infor);
                    break;
                case MSG_SERVICE_STATUS:
                    String status = msg.getData().getString("status");
                    // Statuses that mention the socket are only logged, not shown as a toast.
                    if (!status.contains("Socket") && !status.contains("socket")) {
                        Toast.makeText(TutelageActivity.this, status, Toast.LENGTH_SHORT).show();
                    }
                    Log.i("huang", "MSG_SERVICE_STATUS: status=" + status);
                    // Only these exact two status strings close the connect dialog; the second
                    // also unbinds the service and closes the screen.
                    if (TextUtils.equals(status, "socket连接成功")) {
                        mProDialog.dismiss();
                    }
                    if (TextUtils.equals(status, "获取Socket失败")) {
                        mProDialog.dismiss();
                        unbindFhrDervice();
                        TutelageActivity.this.finish();
                    }
                    break;
                case MSG_ERR:
                    String werr = msg.getData().getString("err");
                    Toast.makeText(TutelageActivity.this, werr, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Binds the views and the record button; it must run before initView, which uses these fields.
     */
    private void findViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        btnRecord = (Button) findViewById(R.id.recordOrStop);
        tvTxlValue = (TextView) findViewById(R.id.txl_value);
        tvGsValue = (TextView) findViewById(R.id.gs_value);
        mPro = (CirclePro) findViewById(R.id.power_pro);
        fhrView = (FhrViewandToc) findViewById(R.id.fhr_view);
        tvRecordTime = (TextView) findViewById(R.id.record_time);
        tvTotalTime = (TextView) findViewById(R.id.total_time);

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the service is bound, or while the button shows "咨询", do nothing
                // beyond a possible toast.
                if (mBluetoothService == null) {
                    Toast.makeText(TutelageActivity.this, getResources().getString(R.string.start_bluetooth_connect), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.equals(btnRecord.getText().toString(), "咨询")) {
                    return;
                }
                // A recording can only start or stop while the service reports that it is reading
                // from the device.
                if (mBluetoothService.getReadingStatus()) {
                    if (mBluetoothService.getRecordStatus()) {
                        // A stop is honored only when the label agrees with the service's
                        // recording flag; otherwise the click is ignored.
                        if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
                            // Once the target time has passed, stopping saves at once; earlier, a
                            // target at or above AppConstants.sessionTimeout asks for
                            // confirmation, and a shorter one saves without asking.
                            if (System.currentTimeMillis() - startRecordTime >= defaultTime) {
                                stopRecod = true;
                                endTime = recodingTime;
                                mBluetoothService.recordFinished();
                                btnRecord.setText("开始录制");
                                List<FhrBean> beans = fhrView.getData();
                                String path = FileUtil.saveFile(new Gson().toJson(beans));
                                uploadSingleFile(path, saveFilePath);
                            } else {
                                if (defaultTime >= AppConstants.sessionTimeout) {
                                    NoticeDialog dialog = new NoticeDialog(TutelageActivity.this)
                                            .setTitle("温馨提示")
                                            .setMessage("监测尚未完成，是否停止监测，并保存数据?");
                                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                        @Override
                                        public void cancle(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void enter(AlertDialog dialog) {
                                            stopRecod = true;
                                            endTime = recodingTime;
                                            mBluetoothService.recordFinished();
                                            List<FhrBean> beans = fhrView.getData();
                                            String path = FileUtil.saveFile(new Gson().toJson(beans));
                                            uploadSingleFile(path, saveFilePath);
                                            btnRecord.setText("开始录制");
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    stopRecod = true;
                                    endTime = recodingTime;
                                    mBluetoothService.recordFinished();
                                    List<FhrBean> beans = fhrView.getData();
                                    String path = FileUtil.saveFile(new Gson().toJson(beans));
                                    uploadSingleFile(path, saveFilePath);
                                    btnRecord.setText("开始录制");
                                }
                            }
                        }
                    } else {
                        // Starting clears the chart, so each saved file holds only one session,
                        // and records the start time that drawView measures against.
                        stopRecod = false;
                        fhrView.setData(new ArrayList<FhrBean>(), true);
                        // The service returns the path it records to, which is kept for the upload
                        // call.
                        saveFilePath = mBluetoothService.recordStart();
                        startRecordTime = System.currentTimeMillis();
                        btnRecord.setText("停止录制");
                        Toast.makeText(TutelageActivity.this, getResources().getString(R.string.record_start), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TutelageActivity.this, getResources().getString(R.string.start_bluetooth_connect), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Progress events from the file part of the upload request; onError and onCancel dismiss the
     * progress dialog, which fires its dismiss listener while isuploading is still set.
     */
    private ProgressListener mOnUploadListener = new ProgressListener() {

        @Override
        public void onStart(int id) {

        }

        @Override
        public void onFinish(int id) {
            isuploading = false;
        }


        @Override
        public void onProgress(int id, int percent) {
            // Progress is pushed only while the dialog is visible, for example not while the
            // cancel prompt has hidden it.
            if (proDialog.isShowing()) {
                proDialog.setProsess(percent);
            }
        }

        @Override
        public void onError(int id, Exception e) {
            proDialog.dismiss();
        }

        @Override
        public void onCancel(int id) {
            proDialog.dismiss();
        }
    };

    /**
     * Refuses recordings shorter than 60 seconds, for example 45000 ms gives 45 and only shows a
     * toast; otherwise it stores a local row and posts the JSON file, and a successful reply
     * chains into saveData.
     */
    private void uploadSingleFile(String jsonfilepath, String audiofilepath) {
        long time = recodingTime / 1000;
        if (time < 60) {
            showToast("录制时间太短，请重新录制后保存!");
            return;
        }
        // endTime is preferred when set: a stop with endTime 1250000 ms saves a duration of 1250
        // seconds.
        long duration = endTime == 0 ? recodingTime / 1000 : endTime / 1000;
        String contractions = "";
        String fhrs = "";
        List<FhrBean> beans = fhrView.getData();
        // Rate and contraction values come from the first sample whose rate flag is "1"; if none
        // has it, both stay empty.
        for (FhrBean bean : beans) {
            if (TextUtils.equals(bean.getIsRate(), "1")) {
                fhrs = bean.getRate();
                contractions = bean.getTocoValue();
                break;
            }
        }
        // The file name is the text after the last "/", for example "/x/y/a.json" gives "a.json".
        String jsSplit[] = jsonfilepath.split("/");
        String jsName = jsSplit[jsSplit.length - 1];
        String soundSplit[] = audiofilepath.split("/");
        String soundName = soundSplit[soundSplit.length - 1];


        TaiJianTable taiJianTable = new TaiJianTable();
        taiJianTable.setAudiofilepath(audiofilepath);
        taiJianTable.setIsUpload(0);
        taiJianTable.setJsonfilepath(jsonfilepath);
        taiJianTable.setDuration(contractions);
        taiJianTable.setDuration(duration + "");
        taiJianTable.setFhr(fhrs);

        // Set before the dialog appears so that a dismissal from this point on asks whether to
        // cancel the upload.
        isuploading = true;

        proDialog = new ProDialog(this);
        proDialog.setMessage("正在上传数据保存,请勿取消~");
        proDialog.show();
        proDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isuploading)   NotifyleveFailed();
            }
        });


        // The row is matched by JSON path, so a retry from NotifySaveFailed with the same paths
        // reuses the stored row instead of adding a second one.
        List<TaiJianTable> storedRows = MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao().loadAll();
        boolean alreadyStored = false;
        if (storedRows != null) {
            for (TaiJianTable row : storedRows) {
                if (TextUtils.equals(row.getJsonfilepath(), jsonfilepath)) {
                    alreadyStored = true;
                    break;
                }
            }
        }
        if (!alreadyStored) {
            MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao().insert(taiJianTable);
        }


        // The JSON file is sent as a "files" part; the audio path is only kept in the local row.
        Request requset = HttpHelper.createRequest(DeviceUrlConfig.UploadUrl, RequestMethod.POST);

        DownloadTask task = new FileDownloadTask(new File(jsonfilepath));
        task.setListener(0, mOnUploadListener);
        requset.add("files", task);

        RequestManager2.getInstance().sendRequest(this, 0, requset, new ResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.d("chen", "onSucceed: " + response.get());
                // The upload queue cannot cancel, so a reply after "取消上传" closed the screen is dropped.
                if (isFinishing()) {
                    return;
                }
                proDialog.dismiss();
                AttachmentJson json = new Gson().fromJson(response.get(), AttachmentJson.class);
                // Status 1 marks success; the stored row is then flagged as uploaded and linked to
                // the server attachment before the record is saved.
                if (json.getStatus() == 1) {
                    isuploading = false;
                    List<AttachmentJson.DataBean> dataBeans = json.getData();
                    String jsonfilepathStr = "";
                    // The value kept is the URL of the first "other" attachment, or an empty
                    // string when there is none.
                    for (AttachmentJson.DataBean data : dataBeans) {
                        if (TextUtils.equals(data.getAttachmentType(), "other")) {
                            jsonfilepathStr = data.getAttachmentId();

                            jsonfilepathStr = data.getUrl();
                            break;
                        }
                    }

                    // Mark the locally stored record as uploaded
                    AbstractDao taiJianTableDao = MinoVioApplication.getInstance().getDaoSession().getTaiJianTableDao();
                    List<TaiJianTable> tts = taiJianTableDao.loadAll();
                    TaiJianTable targetTaijian = null;
                    if (tts != null) {
                        for (TaiJianTable tt : tts) {
                            if (TextUtils.equals(tt.getJsonfilepath(), jsonfilepath)) {
                                targetTaijian = tt;
                                break;
                            }
                        }
                    }

                    if (targetTaijian != null) {
                        targetTaijian.setIsUpload(1);
                        targetTaijian.setUploadjsonfilepath(jsonfilepathStr);
                        taiJianTableDao.update(targetTaijian);
                    }

                    // The progress dialog was dismissed just above, so the dismissals inside
                    // saveData do nothing more to it.
                    saveData(proDialog, json);
                } else {
                    // isuploading is cleared before the dismissal so the dismiss listener does not
                    // also ask about cancelling.
                    isuploading = false;
                    proDialog.dismiss();
                    Toast.makeText(TutelageActivity.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                    NotifySaveFailed(jsonfilepath, audiofilepath);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                Log.d("chen", "onFailed: " + response.getException());
                if (isFinishing()) {
                    return;
                }
                isuploading = false;
                proDialog.dismiss();
                Toast.makeText(TutelageActivity.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                NotifySaveFailed(jsonfilepath, audiofilepath);
            }
        }, false, true);
    }

    /**
     * The reply can land after the user has left, hence the isFinishing check. A retry repeats the
     * whole upload, reusing the stored row and showing a new progress dialog.
     */
    private void NotifySaveFailed(final String jsonfilepathStr,final String soundfilepathStr) {
        if (isFinishing()) {
            return;
        }
        // Declining keeps the local row with its upload flag at 0; confirming runs
        // uploadSingleFile again with the same two paths.
        NoticeDialog noticeDialog = new NoticeDialog(this)
                .setTitle("温馨提示")
                .setMessage("上传胎监数据失败，请确认是否重新上传？")
                .setCancleMessage("放弃此数据").setComfirmMessage("重新上传");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
                uploadSingleFile(jsonfilepathStr,soundfilepathStr);
            }
        });
        noticeDialog.show();
    }

    /**
     * Shown when the user tries to leave, or when the progress dialog is dismissed, while an
     * upload is running.
     */
    private void NotifyleveFailed() {

        NoticeDialog noticeDialog = new NoticeDialog(this)
                .setTitle("温馨提示")
                .setMessage("正在上传数据，确认要取消上传吗？")
                .setCancleMessage("取消上传").setComfirmMessage("继续上传");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
                // Cancelling goes through HttpUtil while the upload was queued through
                // RequestManager2, so the upload reply handlers also check isFinishing.
                HttpUtil.cancelRequests(TutelageActivity.this);
                finish();
            }

            @Override
            public void enter(AlertDialog dialog) {
                // Continuing reopens the existing progress dialog; progress updates resume once it
                // is showing.
                if (proDialog != null) {
                    proDialog.setMessage("正在上传数据保存,请勿取消~");
                    proDialog.show();
                }
                dialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    /**
     * "直接退出" leaves without saving; "保存" stops the recording, saves the chart to a file and
     * uploads it, just as the record button does.
     */
    private void backNotify() {
        NoticeDialog noticeDialog = new NoticeDialog(this)
                .setTitle("温馨提示")
                .setMessage("正在录制胎监数据，保存数据并确认退出吗？")
                .setCancleMessage("直接退出").setComfirmMessage("保存");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void enter(AlertDialog dialog) {
                endTime = recodingTime;
                mBluetoothService.recordFinished();
                List<FhrBean> beans = fhrView.getData();
                String path = FileUtil.saveFile(new Gson().toJson(beans));
                uploadSingleFile(path, saveFilePath);
                btnRecord.setText("开始录制");
                dialog.dismiss();
            }
        });
        noticeDialog.show();
    }

    /**
     * Registers the uploaded recording with the save-data endpoint, then opens the report using
     * the id from the reply's "data" field.
     */
    private void saveData(final ProDialog proDialog, AttachmentJson json) {
        // Sent in seconds, using the same rule as the upload: endTime when set, else recodingTime.
        String endtime = (endTime == 0 ? recodingTime / 1000 : endTime / 1000) + "";
        String token = CommonUtil.getToken();
        String contractions = "";
        String fhrs = "";
        List<FhrBean> beans = fhrView.getData();
        for (FhrBean bean : beans) {
            if (TextUtils.equals(bean.getIsRate(), "1")) {
                fhrs = bean.getRate();
                contractions = bean.getTocoValue();
                break;
            }
        }

        String audioId = "";
        List<AttachmentJson.DataBean> attachments = json.getData();
        // There is no break, so when several attachments are of type "other" the id of the last
        // one is sent.
        for (AttachmentJson.DataBean attachmentBean : attachments) {
            if (TextUtils.equals(attachmentBean.getAttachmentType(), "other")) {
                audioId = attachmentBean.getAttachmentId();
            }
        }


        getRequest(DeviceUrlConfig.SaveDataUrl, new RequestParams().put("contraction", contractions).put("token", token).put("duration", endtime).put("fhr", fhrs).put("fhrDataAttId", audioId), new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                proDialog.dismiss();
                Toast.makeText(TutelageActivity.this, "数据保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String requestUrl, String res) {

                if (res != null) {
                    try {
                        Logger2.log(requestUrl);
                        Logger2.log(res);

                        JSONObject obj = new JSONObject(res);
                        // Success is the string "200" in "status"; a missing status throws
                        // JSONException and is reported as a failed save.
                        if (TextUtils.equals(obj.getString("status"), "200")) {

                            proDialog.dismiss();
                            Toast.makeText(TutelageActivity.this, "数据保存成功", Toast.LENGTH_SHORT).show();

                            try {
                                Object data = obj.get("data");
                                // An empty "data" value ends here with only the success toast, and
                                // no report is opened.
                                if (!TextUtils.isEmpty(data.toString())) {
                                    fhrid = data.toString();
                                    // Long recordings ask before opening the report
                                    if (endTime >= AppConstants.sessionTimeout) {
                                        if (!TutelageActivity.this.isFinishing()) {
                                            NoticeDialog noticeDialog = new NoticeDialog(TutelageActivity.this)
                                                    .setTitle("温馨提示")
                                                    .setMessage("数据保存成功，是否使用此数据向医生咨询?");
                                            noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                                                @Override
                                                public void cancle(AlertDialog dialog) {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void enter(AlertDialog dialog) {
                                                    dialog.dismiss();
                                                    startActivity(new Intent(TutelageActivity.this, ReportActivity.class).putExtra("fhrId", fhrid));
                                                    TutelageActivity.this.finish();
                                                }
                                            });
                                            noticeDialog.show();
                                        }
                                    } else {
                                        startActivity(new Intent(TutelageActivity.this, ReportActivity.class).putExtra("fhrId", fhrid));
                                        TutelageActivity.this.finish();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            proDialog.dismiss();
                            Toast.makeText(TutelageActivity.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        proDialog.dismiss();
                        Toast.makeText(TutelageActivity.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    proDialog.dismiss();
                    Toast.makeText(TutelageActivity.this, "数据保存失败", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindFhrDervice();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed whenever it is pressed: during a recording it asks whether to save,
        // otherwise it closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
                backNotify();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int which = item.getItemId();
        // Opens the duration picker with request code 4; during a recording it also passes the
        // running state and elapsed time.
        if (which == R.id.set_menu) {

            if (TextUtils.equals(btnRecord.getText().toString(), "停止录制")) {
                Intent intent = new Intent(this, RecordTimeActivity.class);
                intent.putExtra("defaultTime", defaultTime);
                intent.putExtra("isStart", !stopRecod);
                intent.putExtra("recodeTime", recodingTime);
                startActivityForResult(intent, 4);
            } else {
                Intent intent = new Intent(this, RecordTimeActivity.class);
                intent.putExtra("defaultTime", defaultTime);
                startActivityForResult(intent, 4);
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK keeps the old target; a missing "time" extra would set the
        // target to 0.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                defaultTime = data.getLongExtra("time", 0);
                tvTotalTime.setText(defaultTime / (60 * 1000) + "min");
                // Persisted under the same key that initView reads, so the next session starts
                // with this target.
                SpHelper.putLong(this, "defaultTime", defaultTime);
            }
        }
    }

    /**
     * Zero until the first record start; drawView uses 0 to show the placeholder time instead of
     * elapsed time.
     */
    private long startRecordTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this screen is in front, so the display does not sleep during
        // a recording.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(getLayout());
        // The order matters: views first, then the device and labels, then the Bluetooth
        // connection.
        findViews();
        initView();
        initData();

    }
}
