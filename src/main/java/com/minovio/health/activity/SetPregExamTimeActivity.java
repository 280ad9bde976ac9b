/*
 * Lets a logged-in user pick the next inspection or outpatient date and register a reminder for
 * it. The Intent extra "text" holds a view id that chooses the mode, which sets the labels and
 * preloads the last saved date from SpHelper. A date picker opens at once, and again whenever the
 * date row is tapped. Saving stores the shown date locally and posts it with sectionId to that
 * mode's reminder endpoint. On success the mother profile is reloaded and cached, the login action
 * is broadcast, and the screen closes.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.SimplePopup;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

public class SetPregExamTimeActivity extends BaseActivity {
    private ImageView mIv_back;
    private TextView mTv_title;
    private Button mBt_save;
    private TextView mTv_date;
    private TextView mTv_alert;
    private TextView mTv_alertText;
    private LinearLayout mLin_date;
    /**
     * Mode selector holding R.id.tv_next_inspection or R.id.tv_next_outpaient as passed by the
     * caller. It is 0 when the extra is absent.
     */
    private int type = 0;
    private int home2SetPregExamTime;
    private SimplePopup popup;

    private void findViews() {
        mIv_back = (ImageView) findViewById(R.id.leftImage);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mBt_save = (Button) findViewById(R.id.bt_save);
        mTv_date = (TextView) findViewById(R.id.tv_date);
        mTv_alert = (TextView) findViewById(R.id.tv_alert_message);
        mTv_alertText = (TextView) findViewById(R.id.tv_alert);
        mLin_date = (LinearLayout) findViewById(R.id.lin_date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_preg_examid);
        setStatusBar(-1);
        if (getIntent()!= null){
            type = getIntent().getIntExtra("text",0);
            // sectionId is sent with every reminder request. getStringExtra returns null when the
            // extra is missing, which replaces the empty default.
            sectionId = getIntent().getStringExtra("sectionId");
        }
        findViews();
        home2SetPregExamTime = getIntent().getIntExtra(getString(R.string.home2SetPregExamTime), 0);
        // Any other type keeps the layout's default labels and an empty date. Saving then still
        // takes the inspection path in setPregTime.
        switch (type) {
            case R.id.tv_next_inspection:
                mTv_title.setText(getText(R.string.set_inspection_time));
                mTv_alert.setText(getText(R.string.set_inspection_alert));
                mTv_alertText.setText(getText(R.string.set_inspection));
                mTv_date.setText(SpHelper.getStringLogged(this,"nextExam")!=null?SpHelper.getStringLogged(this,"nextExam"):"");

                break;
            case R.id.tv_next_outpaient:
                mTv_title.setText(getText(R.string.set_outpaient_time));
                mTv_alert.setText(getText(R.string.set_outpaient_alert));
                mTv_alertText.setText(getText(R.string.set_outpaient));
                mTv_date.setText(SpHelper.getStringLogged(this,"nextOut")!=null?SpHelper.getStringLogged(this,"nextOut"):"");
                break;
        }
        mBt_save.setVisibility(View.VISIBLE);
        mBt_save.setOnClickListener(this);
        mLin_date.setOnClickListener(this);

        // The picker returns year, month and day strings for request code 2. They are first
        // formatted with year_month_day_, which must yield yyyy-MM-dd for DateFormatTool to parse
        // it. For example, YYYY, "03" and "05" are shown as YYYY年03月05日.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.pickerDialogTitle), mTv_title.getText().toString());
        bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
        PickerDialogFragment.newInstance(
                this, PickerDialogFragment.PickerType.YearMonthDayAfter3,
                bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int requestCode, String... resultValues) {
                        if (requestCode == 2) {
                            String date = String.format(getString(R.string.year_month_day_), resultValues[0],
                                    resultValues[1], resultValues[2]);
                            date = DateFormatTool.parseStr(date, "yyyy-MM-dd", "yyyy年MM月dd日");
                            mTv_date.setText(date);
                        }
                    }
                }).showDialog();

        mIv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then this switch handles the date row, save and
        // back.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lin_date:
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), mTv_title.getText().toString());
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                PickerDialogFragment.newInstance(
                        this, PickerDialogFragment.PickerType.YearMonthDayAfter3,
                        bundle, new CommonCompleteListener2() {
                            @Override
                            public void onCommonComplete(int requestCode, String... resultValues) {
                                if (requestCode == 2) {
                                    String date = String.format(getString(R.string.year_month_day_), resultValues[0],
                                            resultValues[1], resultValues[2]);
                                    date = DateFormatTool.parseStr(date, "yyyy-MM-dd", "yyyy年MM月dd日");
                                    mTv_date.setText(date);
                                }
                            }
                        }).showDialog();
                break;
            case R.id.bt_save:
                setPregTime(type);
                break;
            case R.id.leftImage:
                finish();
                break;
        }
    }


    /**
     * Without a token, a cached profile or its mother data, the user is sent to login and nothing
     * is saved. The chosen date stays on screen.
     */
    private void setPregTime(int type) {
        MothersResultInfo mInfo = CommonUtil.getUserInfo();
        if (CommonUtil.getToken() == null || mInfo == null || mInfo.getMothersData() == null) {
            launchActivity(LoginActivity.class);
        } else {
            switch (type) {
                // Outpatient: the shown date is saved under "nextOut", then converted back to
                // yyyy-MM-dd. The days from today, computed by calculateDayIn, are written into
                // the cached profile as the next clinic before remindTime is posted.
                case R.id.tv_next_outpaient:
                    String time = mTv_date.getText().toString();
                    if (!TextUtils.isEmpty(time)) {
                    	SpHelper.putString(this, "nextOut", time);
                        time = DateFormatTool.parseStr(time, "yyyy年MM月dd日", "yyyy-MM-dd");
                        mInfo.getMothersData().setNextClinic(CommonUtil.calculateDayIn(time, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd") + "");
                        CommonUtil.setUserInfo(mInfo);
                        postRequest(ApiUrls.NEXT_OUTPATIENT_REMIND_URL, new RequestParams().put("remindTime", time).put("token", CommonUtil.getToken()).put("sectionId",sectionId), mCallBack);
                    } else {
                        showToast("请选择正确的时间");
                    }
                    break;
                default:
                    // Every type other than outpatient, including 0 and inspection, saves
                    // "nextExam" and posts remindDate. The variable time is the one declared in
                    // the outpatient case; Java switch scope lets this branch assign it.
                    time = mTv_date.getText().toString();
                    if (!TextUtils.isEmpty(time)) {
                    	SpHelper.putString(this, "nextExam", time);
                        time = DateFormatTool.parseStr(time, "yyyy年MM月dd日", "yyyy-MM-dd");
                        postRequest(ApiUrls.NEXT_INSPECTION_REMIND_URL, new RequestParams().put("remindDate", time).put("token", CommonUtil.getToken()).put("sectionId",sectionId), mCallBack);
                    } else {
                        showToast("请选择正确的时间");
                    }
                    break;
            }
        }
    }

    /**
     * Shared by both reminder posts. An OK ResultInfo triggers the profile reload, and any other
     * result shows a save-failed toast. Errors show their message only when it is non-empty.
     */
    private final HttpUtil.ResultCallback mCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
        	if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
        		showToast(error.getMessage());
        	}
        }

        @Override
        public void onResponse(String tag, String response) {
            JsonParser parser = new JsonParser(response);
            ResultInfo result = parser.parse(ResultInfo.class);
            if (result.isResponseOk()) {
                getBellaLiaAndSet();
            } else {
                showToast(R.string.prompt_save_fail);
            }
        }
    };

    /**
     * Only a parsed, OK reply with mother data caches the profile and gestation week, sends the
     * login broadcast limited to this package, and closes the screen. Any other reply leaves the
     * screen open with no message.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
        	if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
        		showToast(error.getMessage());
        	}
        }

        @Override
        public void onResponse(String tag, String response) {
            MothersResultInfo minfo = getGson().fromJson(response, MothersResultInfo.class);
            if (minfo != null && minfo.getMothersData() != null && minfo.isResponseOk()) {
                showToast(R.string.prompt_action_had_done);

                CommonUtil.setUserInfo(minfo);
                ConfigCache.putObject("preg_week", minfo.getMothersData().getGestation());
                sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
                finish();
            }

        }
    };
    private String sectionId = "";

    /**
     * Reloads the mother profile with the current token, and mBellaLiaCallback handles the reply.
     * It runs only after a reminder was saved successfully.
     */
    private void getBellaLiaAndSet() {
        getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams()
                .put("token", CommonUtil.getToken()), mBellaLiaCallback);
    }

}
