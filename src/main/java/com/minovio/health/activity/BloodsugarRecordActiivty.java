/*
 * Android screen for recording one blood sugar reading for a chosen date and meal-related state,
 * then saving it through a presenter. initWeight reads the date, state and record id from the
 * intent, and onResume asks the presenter for either that record or the date's record. The
 * presenter answers through responseBsrResult, saveBsrSuc, saveBsrfail and showDevInfo. The fields
 * Time, State and DevState are shared by the click handlers, the main-thread Handler and these
 * callbacks. A value picked on a ruler dialog is coloured against fixed ranges, and the device
 * state decides where the lease button leads.
 */
package com.minovio.health.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.activity.BloodSugarDevIntroActivity;
import com.velraria.bean.BloodSugarRecodeBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.RulerDialogFragment;

import app.binding.RecordBloodSugarBinding2;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import popup.CustomPopupWindow;

import bloodsugar.BloodSugarPresenter;
import bloodsugar.BloodSugarRecordPresenter;
import bloodsugar.BloodSugarView;

/***
 * 血糖记录activity
 */
public class BloodsugarRecordActiivty extends FinalActivity implements BloodSugarView {
    /**
     * Inflated in onCreate; every other method reads views through it, so none of them may run
     * before onCreate has set it.
     */
    private RecordBloodSugarBinding2 mViewBinding;
    private BloodSugarRecordPresenter mPresenter;
    /**
     * Record date, either from the intent or as formatted by the date picker; it is the date
     * passed to onLoadByDate and onSaveRecord.
     */
    String Time = "";
    /**
     * One of "fpg", "abthbs", "althbs" or "adthbs". It picks which part of a loaded record is
     * shown, which range text showState sets and which thresholds setbgColor uses. initWeight
     * overwrites this default with the intent extra, which is null when the extra is absent.
     */
    String State = "fpg";
    /**
     * When non-empty, onResume loads this specific record instead of the record for Time.
     */
    String fhrId = "";
    /**
     * Kept in a field so the popup's item listeners can dismiss it.
     */
    private CustomPopupWindow popupWindow;
    /**
     * Stays "-1" until showDevInfo stores the presenter's value; the lease button fetches a paper
     * link only for "1" and otherwise opens the device intro screen.
     */
    private String DevState = "-1";

    /**
     * Registers the activity as listener for six views; onClick tells them apart by comparing view
     * identity.
     */
    private void findViews() {
        mViewBinding.titleBar.back.setOnClickListener(this);
        mViewBinding.linSelectValue.setOnClickListener(this);
        mViewBinding.dataText.setOnClickListener(this);
        mViewBinding.stateText.setOnClickListener(this);
        mViewBinding.btnSaveText.setOnClickListener(this);
        mViewBinding.btnLeaseText.setOnClickListener(this);
    }


    /**
     * Sets up the title, reads the intent extras and puts the save button into its disabled look.
     * It builds the presenter with this activity as its view. The constructed object is not kept,
     * so mPresenter is only assigned when setPresenter is called.
     */
    @Override
    public void initWeight() {
        findViews();
        mViewBinding.titleBar.title.setText("血糖记录");
        if (getIntent() != null) {
            Time = getIntent().getStringExtra("BSS_RECORD_TIME");
            State = getIntent().getStringExtra("BSS_RECORD_STATE");
            fhrId = getIntent().getStringExtra("BSS_RECORD_FHRID");

        }
        // The save button starts unclickable and gray; a ruler pick or a loaded non-empty value
        // makes it clickable and red.
        mViewBinding.btnSaveText.setClickable(false);
        mViewBinding.btnSaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        mViewBinding.dataText.setText(Time);
        // showState also toggles the tip text and writes the normal-range text, so this call sets
        // those views for the initial state as well.
        mViewBinding.stateText.setText(showState(State));
        // DevState still holds its initial "-1" here, so the lease wording is always set at start;
        // showDevInfo may replace it later.
        if (TextUtils.equals("-1", DevState))
            mViewBinding.btnLeaseText.setText("免费租赁血糖仪");
        new BloodSugarRecordPresenter(this, this);
    }


    /***
     * 获取试纸链接
     */
    private void getPaperUrl() {
        // Requests the config entry "paperPrice" with the user token. On success the response body
        // is used as a web address with "?token=" and the token appended, and it opens
        // VoteWebActivity with the hidden-button flag. On error the lease button is re-enabled,
        // because onClick disabled it before this call.
        RequestParams params = new RequestParams();
        params.put("configKey", "paperPrice");
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithCheck(ApiUrls.GET_CONFIG, params, this, false, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                mViewBinding.btnLeaseText.setEnabled(true);
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取购买链接失败");
                }
            }

            @Override
            public void onResponse(String tag, String msg) {
                Log.v("rroe", msg);
                Bundle bundle = new Bundle();
                bundle.putString("title", "血糖试纸购买");
                bundle.putBoolean("hidbtn", true);
                bundle.putString(getString(R.string.weburl), msg + "?token=" + CommonUtil.getToken());
                launchActivity(VoteWebActivity.class, bundle);
            }
        });
    }

    /**
     * The binding is inflated and made the content view before any other view access, since every
     * handler reads views through mViewBinding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = RecordBloodSugarBinding2.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity across the six views registered in findViews.
        if (v == mViewBinding.titleBar.back) {
            finish();
        } else if (v == mViewBinding.dataText) {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.pickerDialogTitle), "记录时间");
            bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
            PickerDialogFragment.newInstance(this,
                    PickerDialogFragment.PickerType.YearMonthDayBefore, bundle,
                    new CommonCompleteListener2() {
                        @Override
                        public void onCommonComplete(int what, String... params) {
                            // Only what == 2 is acted on; params are used as year, month and day
                            // in the string resource's format. Time is updated before the reload
                            // so that a later save uses the new date.
                            if (what == 2) {
                                String time = String.format(getString(R.string.year_month_day_), params[0], params[1], params[2]);
                                Log.d("jdoe", "onCommonComplete: " + time);
                                Time = time;
                                mPresenter.onLoadByDate(time);
                                mViewBinding.dataText.setText(time);
                            }
                        }
                    }).showDialog();

        } else if (v == mViewBinding.stateText) {
            // Builds a bottom popup from a four-item layout, one item per state code, with a
            // dimmed background; touching outside dismisses it.
            popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.four_text_popup)//显示的布局
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)//设置动画
                    .setBgDarkAlpha(0.5f)//背景透明度
                    .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                        @Override
                        public void initView(View view, int layoutResId) {
                            TextView tv1 = (TextView) view.findViewById(R.id.pop_tv1);
                            TextView tv2 = (TextView) view.findViewById(R.id.pop_tv2);
                            TextView tv3 = (TextView) view.findViewById(R.id.pop_tv3);
                            TextView tv4 = (TextView) view.findViewById(R.id.pop_tv4);
                            tv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each item sets State, reloads the record for Time under the
                                    // new state, and posts message 1 so the Handler refreshes the
                                    // state label and range text. It then dismisses the popup.
                                    State = "fpg";
                                    mPresenter.onLoadByDate(Time);
                                    mhandler.sendEmptyMessage(1);
                                    popupWindow.dismiss();
                                }
                            });

                            tv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    State = "abthbs";
                                    mPresenter.onLoadByDate(Time);
                                    mhandler.sendEmptyMessage(1);
                                    popupWindow.dismiss();
                                }
                            });

                            tv3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    State = "althbs";
                                    mPresenter.onLoadByDate(Time);
                                    mhandler.sendEmptyMessage(1);
                                    popupWindow.dismiss();
                                }
                            });

                            tv4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    State = "adthbs";
                                    mPresenter.onLoadByDate(Time);
                                    mhandler.sendEmptyMessage(1);
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)//是否开启点击外部取消
                    .create();//开始构建
            popupWindow.showAtLocation(mViewBinding.stateText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v == mViewBinding.linSelectValue) {
            // The ruler runs from 1 to 10. It starts at the currently shown value when the value
            // row is visible, and otherwise at "5.0".
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.pickerDialogTitle), "请选择血糖值");
            bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
            bundle.putInt("minValue", 1);
            bundle.putInt("maxValue", 10);
            bundle.putString("mValue", mViewBinding.linBsValue.getVisibility() == View.VISIBLE ? mViewBinding.bsValueText.getText().toString() : "5.0");
            RulerDialogFragment.newInstance(this, bundle, (what, params) -> {
                // On confirm (what == 2) the picked value is shown, save is enabled, and message 2
                // asks the Handler to recolour the circle against the current state's thresholds.
                if (what == 2) {
                    String value = params[0];
                    mViewBinding.imgAdd.setVisibility(View.GONE);
                    mViewBinding.linBsValue.setVisibility(View.VISIBLE);
                    mViewBinding.bsValueText.setText(value);
                    mViewBinding.btnSaveText.setClickable(true);
                    mhandler.sendEmptyMessage(2);
                    mViewBinding.btnSaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                }
            }
            ).showDialog();
        } else if (v == mViewBinding.btnSaveText) {
            // Saving needs a visible, non-empty value and a non-empty state label; the label is
            // empty when State is not one of the four known codes.
            if (TextUtils.isEmpty(mViewBinding.bsValueText.getText().toString()) || mViewBinding.linBsValue.getVisibility() == View.GONE) {
                showToast("请记录血糖值");
                return;
            }
            if (TextUtils.isEmpty(mViewBinding.stateText.getText().toString())) {
                showToast("请选择状态");
                return;
            }
            // Disabled to stop repeated submits. saveBsrSuc, saveBsrfail or the next onResume
            // re-enables it.
            mViewBinding.btnSaveText.setEnabled(false);
            // Sport time and food detail are sent exactly as typed, possibly empty.
            mPresenter.onSaveRecord(Time, mViewBinding.bsValueText.getText().toString(), State, mViewBinding.sportTimeEdit.getText().toString(), mViewBinding.foodDetailEdit.getText().toString());
        } else if (v == mViewBinding.btnLeaseText) {
            // Disabled until the paper request fails or onResume runs after returning from the
            // opened screen.
            mViewBinding.btnLeaseText.setEnabled(false);
            if (!TextUtils.equals("1", DevState)) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "dev");
                launchActivity(BloodSugarDevIntroActivity.class, bundle);
            } else {
                getPaperUrl();
            }
        }
    }

    /**
     * Bound to the main looper, so its updates run on the UI thread after the current click
     * handler returns. Message 1 refreshes the state label and range text; message 2 recolours by
     * value.
     */
    Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mViewBinding.stateText.setText(showState(State));
                    break;
                case 2:
                    setbgColor();
                    break;
            }
        }
    };

    /**
     * Runs on every return to the screen, so coming back from the device intro or web page reloads
     * the record. It also re-enables both buttons that onClick may have disabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(fhrId)) {
            mPresenter.onLoadRecord(fhrId);
        } else {
            mPresenter.onLoadByDate(Time);
        }
        mViewBinding.btnSaveText.setEnabled(true);
        mViewBinding.btnLeaseText.setEnabled(true);
    }

    @Override
    public void showBsrLoadError() {

    }

    /**
     * A null argument is ignored and keeps any earlier presenter. Any non-null presenter is cast
     * to BloodSugarRecordPresenter, so another implementation would throw ClassCastException here.
     */
    @Override
    public void setPresenter(BloodSugarPresenter mPresenter1) {
        if (null != mPresenter1) {
            mPresenter = (BloodSugarRecordPresenter) mPresenter1;
        }
    }

    /***
     * 设置背景色
     */
    private void setbgColor() {
        // Parses the shown value and picks a colour state from fixed limits: 3.3 to 5.3 for "fpg"
        // and 4.4 to 6.7 for any other State. For example, 6.0 under "fpg" is above 5.3 and gives
        // state 1 (red, up arrow), while 6.0 under "abthbs" is in range and gives state 3 (cyan).
        // The limits themselves are in range, so 5.3 under "fpg" gives 3. A value that cannot be
        // parsed is swallowed and leaves the background as it was.
        try {
            float mFoodSugar = Float.parseFloat(mViewBinding.bsValueText.getText().toString());
            if (TextUtils.equals(State, "fpg")) {//空腹
                if (mFoodSugar > 5.3f) {
                    setBackgroundState(1);
                } else if (mFoodSugar < 3.3f) {
                    setBackgroundState(2);
                } else {
                    setBackgroundState(3);
                }
            } else {
                if (mFoodSugar > 6.7f) {
                    setBackgroundState(1);
                } else if (mFoodSugar < 4.4f) {
                    setBackgroundState(2);
                } else {
                    setBackgroundState(3);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置背景色
     * state 1为红色 2为蓝色 3为青色 0为灰色(即未获取到数据）
     */
    private void setBackgroundState(int state) {
        // Maps 0 to 3 onto a round background, arrow and visibility. Only 0 resets the view to the
        // add icon with the value row hidden, 1 adds a red up arrow, 2 a blue arrow, 3 hides the
        // arrow, and other values change nothing. setBackground is used from API 16 and
        // setBackgroundDrawable below it.
        switch (state) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewBinding.backgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_gray));
                } else {
                    mViewBinding.backgroundLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_gray));
                }
                mViewBinding.imgAdd.setVisibility(View.VISIBLE);
                mViewBinding.linBsValue.setVisibility(View.GONE);
                mViewBinding.bsStateImage.setVisibility(View.GONE);

                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewBinding.backgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_red));
                } else {
                    mViewBinding.backgroundLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_red));
                }
                mViewBinding.bsStateImage.setVisibility(View.VISIBLE);
                mViewBinding.bsStateImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red));

                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewBinding.backgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_blue));
                } else {
                    mViewBinding.backgroundLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_blue));
                }
                mViewBinding.bsStateImage.setVisibility(View.VISIBLE);
                mViewBinding.bsStateImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue));

                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mViewBinding.backgroundLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_cyan));
                } else {
                    mViewBinding.backgroundLayout.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_cyan));
                }
                mViewBinding.bsStateImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the part of the record that matches State. A non-empty value is shown and enables
     * save, and the server's status picks the colour: "high" gives 1, "low" gives 2, anything else
     * 3. An empty value resets to state 0. A null bean or an unknown State also resets to the
     * empty gray look.
     */
    @Override
    public void responseBsrResult(BloodSugarRecodeBean bsrbean) {
        if (null != bsrbean) {
            if (TextUtils.equals("fpg", State)) {
                if (!TextUtils.isEmpty(bsrbean.getFpg().value)) {
                    mViewBinding.imgAdd.setVisibility(View.GONE);
                    mViewBinding.linBsValue.setVisibility(View.VISIBLE);
                    mViewBinding.bsValueText.setText(bsrbean.getFpg().value);
                    mViewBinding.btnSaveText.setClickable(true);
                    mViewBinding.btnSaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bsrbean.getFpg().status)) {
                        setBackgroundState(1);

                        // The arrow image is set here as well as in setBackgroundState(1); the
                        // "low" branch below does the same.
                        mViewBinding.bsStateImage.setVisibility(View.VISIBLE);
                        mViewBinding.bsStateImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red));

                    } else if (TextUtils.equals("low", bsrbean.getFpg().status)) {
                        setBackgroundState(2);
                        mViewBinding.bsStateImage.setVisibility(View.VISIBLE);
                        mViewBinding.bsStateImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue));
                    } else {
                        setBackgroundState(3);
                        mViewBinding.bsStateImage.setVisibility(View.GONE);
                    }
                } else {
                    setBackgroundState(0);
                    mViewBinding.imgAdd.setVisibility(View.VISIBLE);
                    mViewBinding.linBsValue.setVisibility(View.GONE);

                }

            } else if (TextUtils.equals("abthbs", State)) {
                if (!TextUtils.isEmpty(bsrbean.getAbthbs().value)) {
                    mViewBinding.imgAdd.setVisibility(View.GONE);
                    mViewBinding.linBsValue.setVisibility(View.VISIBLE);
                    mViewBinding.bsValueText.setText(bsrbean.getAbthbs().value);
                    mViewBinding.btnSaveText.setClickable(true);
                    mViewBinding.btnSaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bsrbean.getAbthbs().status)) {
                        setBackgroundState(1);
                    } else if (TextUtils.equals("low", bsrbean.getAbthbs().status)) {
                        setBackgroundState(2);
                    } else {
                        setBackgroundState(3);
                    }
                } else {
                    setBackgroundState(0);
                }
                // Only the three after-meal states fill the sport and food fields, and only from
                // non-empty values. An empty value leaves whatever text the fields already held,
                // possibly from an earlier state.
                if (!TextUtils.isEmpty(bsrbean.getZchydsj())) {
                    mViewBinding.sportTimeEdit.setText(bsrbean.getZchydsj());
                }
                if (!TextUtils.isEmpty(bsrbean.getZczjc())) {
                    mViewBinding.foodDetailEdit.setText(bsrbean.getZczjc());
                }
            } else if (TextUtils.equals("althbs", State)) {
                if (!TextUtils.isEmpty(bsrbean.getAlthbs().value)) {
                    mViewBinding.imgAdd.setVisibility(View.GONE);
                    mViewBinding.linBsValue.setVisibility(View.VISIBLE);
                    mViewBinding.bsValueText.setText(bsrbean.getAlthbs().value);
                    mViewBinding.btnSaveText.setClickable(true);
                    mViewBinding.btnSaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bsrbean.getAlthbs().status)) {
                        setBackgroundState(1);
                    } else if (TextUtils.equals("low", bsrbean.getAlthbs().status)) {
                        setBackgroundState(2);
                    } else {
                        setBackgroundState(3);
                    }
                } else {
                    setBackgroundState(0);
                }
                // The lunch-related fields come from their own getters, separate from the
                // breakfast ones above.
                if (!TextUtils.isEmpty(bsrbean.getWchydsj())) {
                    mViewBinding.sportTimeEdit.setText(bsrbean.getWchydsj());
                }
                if (!TextUtils.isEmpty(bsrbean.getWcwjc())) {
                    mViewBinding.foodDetailEdit.setText(bsrbean.getWcwjc());
                }
            } else if (TextUtils.equals("adthbs", State)) {
                if (!TextUtils.isEmpty(bsrbean.getAdthbs().value)) {
                    mViewBinding.imgAdd.setVisibility(View.GONE);
                    mViewBinding.linBsValue.setVisibility(View.VISIBLE);
                    mViewBinding.bsValueText.setText(bsrbean.getAdthbs().value);
                    mViewBinding.btnSaveText.setClickable(true);
                    mViewBinding.btnSaveText.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bsrbean.getAdthbs().status)) {
                        setBackgroundState(1);
                    } else if (TextUtils.equals("low", bsrbean.getAdthbs().status)) {
                        setBackgroundState(2);
                    } else {
                        setBackgroundState(3);
                    }
                } else {
                    setBackgroundState(0);
                }
                // The dinner-related fields likewise have their own getters.
                if (!TextUtils.isEmpty(bsrbean.getWanchydsj())) {
                    mViewBinding.sportTimeEdit.setText(bsrbean.getWanchydsj());
                }
                if (!TextUtils.isEmpty(bsrbean.getWancwjc())) {
                    mViewBinding.foodDetailEdit.setText(bsrbean.getWancwjc());
                }
            } else {
                setBackgroundState(0);
                mViewBinding.imgAdd.setVisibility(View.VISIBLE);
                mViewBinding.linBsValue.setVisibility(View.GONE);

            }
        } else {
            setBackgroundState(0);
            mViewBinding.imgAdd.setVisibility(View.VISIBLE);
            mViewBinding.linBsValue.setVisibility(View.GONE);
        }

    }

    /**
     * A non-empty string from the presenter is shown instead of the default success message, then
     * the screen closes.
     */
    @Override
    public void saveBsrSuc(String time) {
        mViewBinding.btnSaveText.setEnabled(true);
        if (TextUtils.isEmpty(time)) {
            showToast("保存成功");
        } else {
            showToast(time);
        }
        finish();
    }

    @Override
    public void saveBsrfail() {
        mViewBinding.btnSaveText.setEnabled(true);
        showToast("保存失败");
    }

    /***
     * 初始化设备信息
     */
    @Override
    public void showDevInfo(String deste, String time, String devphone) {
        // Stores the device state that the lease button reads. "-1" shows the lease wording; any
        // other value shows the paper purchase wording, and "0" also shows an expiry toast.
        DevState = deste;
        if (TextUtils.equals("-1", deste)) {
            mViewBinding.btnLeaseText.setText("免费租赁血糖仪");
        } else {
            mViewBinding.btnLeaseText.setText("试纸购买");
            if (TextUtils.equals("0", deste)) {
                showToast("您的血糖仪已到期");
            }
        }
    }

    /**
     * Returns the display label for a state code and, as a side effect, updates the tip visibility
     * and the normal-range text. The fasting state hides the tip, and the after-meal states show
     * it. For null or unknown codes it returns "" and leaves both views untouched. The ranges
     * shown match the limits used in setbgColor.
     */
    public String showState(String mState) {
        String statestr = "";
        if (TextUtils.equals("fpg", mState)) {
            statestr = "空腹";
            mViewBinding.noteTipsText.setVisibility(View.GONE);
            mViewBinding.gestationText.setText("正常范围：3.3-5.3 mmol/L");
        } else if (TextUtils.equals("abthbs", mState)) {
            statestr = "早餐后2小时";
            mViewBinding.noteTipsText.setVisibility(View.VISIBLE);
            mViewBinding.gestationText.setText("正常范围：4.4 -6.7 mmol/L");
        } else if (TextUtils.equals("althbs", mState)) {
            statestr = "午餐后2小时";
            mViewBinding.noteTipsText.setVisibility(View.VISIBLE);
            mViewBinding.gestationText.setText("正常范围：4.4 -6.7 mmol/L");
        } else if (TextUtils.equals("adthbs", mState)) {
            statestr = "晚餐后2小时";
            mViewBinding.noteTipsText.setVisibility(View.VISIBLE);
            mViewBinding.gestationText.setText("正常范围：4.4 -6.7 mmol/L");
        }
        return statestr;
    }
}
