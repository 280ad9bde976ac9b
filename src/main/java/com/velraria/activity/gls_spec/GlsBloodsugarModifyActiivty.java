/*
 * Edits one blood-glucose reading in a form. The launching intent supplies the reading's time,
 * measurement slot, record id, value and sequence number, and the user may change the date, time,
 * slot and (only when the value is 0) the value. setPresenter and onResume ask the presenter to
 * load by date and by record id. Once a record arrives through responseBsrResult, the form is
 * refilled from the slot matching State, and saving switches from creating a record through the
 * presenter to posting an old/new pair to the update endpoint. On success, saveBsrSuc returns the
 * chosen slot and sequence number to the caller and finishes.
 */
package com.velraria.activity.gls_spec;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.activity.BloodSugarDevIntroActivity;
import com.velraria.bean.BloodSugarRecodeBean;
import com.velraria.bean.GlucoseSaveBean;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.RulerDialogFragment;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import popup.CustomPopupWindow;

import bloodsugar.BloodSugarPresenter;
import bloodsugar.BloodSugarRecordPresenter;
import bloodsugar.BloodSugarView;

/**
 * 血糖记录修改
 **/
public class GlsBloodsugarModifyActiivty extends FinalActivity implements BloodSugarView {
    /**
     * Only inflates the layout here; the views are looked up later in initWeight via findViews,
     * which needs this content view to be set first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_blood_sugar);
        setStatusBar(-1);
    }

    /**
     * 状态栏 Title 显示
     */
    TextView tvTitle;

    /**
     * 背景
     */
    FrameLayout backgroundFL;

    /**
     * 添加 图片
     */
    ImageView imgAdd;

    /**
     * 记录血糖
     */
    TextView bsValue;

    /**
     * 点击 添加记录血糖 容器
     */
    LinearLayout linSelectValue;

    /**
     * 日期
     */
    TextView data;

    /**
     * 时间 显示与设置
     */
    TextView dataTime;

    /**
     * 血糖状态 设置
     */
    TextView state;

    /**
     * 运动时间
     */
    EditText sportTime;

    /**
     * Label beside the sport-time input; showState hides it together with sportTime for the
     * fasting slot and shows it for every other slot.
     */
    TextView sportTimeTag;
    /**
     * 饮食明细
     */
    EditText foodDetail;

    /**
     * 饮食明细 容器
     */
    RelativeLayout relFood;

    /**
     * 租赁血糖仪 / 购买试纸
     */
    TextView btnLease;

    /**
     * 保存数据
     */
    TextView btnSave;

    /**
     * 血糖 高、低 状态
     */
    ImageView bsState;

    /**
     * 血糖数据容器
     */
    LinearLayout linBsValue;

    /**
     * 血糖建议范围tip
     */
    TextView noteTips;

    /**
     * 时间 格式 ：yyyy-MM-dd HH:mm:ss   Eg:2017-01-01 08:30:30
     */
    String Time = "";
    /**
     * 测量状态
     */
    String State = "fpg";

    /**
     * Record id from the extras; when non-empty, onResume asks the presenter to load this record
     * each time the activity resumes.
     */
    String fhrId = "";

    /**
     * Value passed in the extras. When it is nonzero, initWeight shows it straight away, the value
     * picker refuses edits, and an update sends it as the old value (for example 5.6f becomes
     * "5.6"; 0 becomes "0.0").
     */
    float value = 0;

    /**
     * Sequence number from the extras; it is not changed here and is handed back unchanged in the
     * result bundle by saveBsrSuc.
     */
    int Sequence = 0;

    boolean isChangeTime = false;//修改血糖日期

    /**
     * 运动时间 行
     */
    TableRow SportTRow;

    /**
     * Device state reported by showDevInfo. "-1" labels the lease button as free rental, "0" also
     * triggers an expiry toast, and "1" makes a lease tap open the paper-purchase page instead of
     * the device intro.
     */
    private String DevState = "-1";

    /**
     * Assigned only in setPresenter. onResume, getDayTime and the create branch of save all call
     * through it, so it must be set before any of them runs.
     */
    private BloodSugarRecordPresenter mPresenter;

    /**
     * 旧数据参考范围标识
     */
    private String StateForDevInfoFirst = "";

    /**
     * 最新数据参考范围标识
     */
    private String StateForDevInfoSecond = "";

    /**
     * Runs UI refreshes later on the looper of the thread that builds the activity. Message 1
     * re-renders the slot label (and with it the field visibility and range note), and message 2
     * recolors the value circle from the current value and State.
     */
    Handler mhandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reads State when the message is handled, not when it was sent, so the label
                // matches the latest slot choice.
                case 1:
                    state.setText(showState(State));
                    break;
                // setbgColor parses the text in bsValue, so the sender must set that text before
                // posting this message.
                case 2:
                    setbgColor();
                    break;
            }
        }
    };

    /**
     * Binds every view the activity touches and wires click handling to onClick; later methods
     * dereference these fields without null checks, apart from onResume.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        backgroundFL = (FrameLayout) findViewById(R.id.backgroundFL);
        imgAdd = (ImageView) findViewById(R.id.img_add);
        bsValue = (TextView) findViewById(R.id.bs_value);
        linSelectValue = (LinearLayout) findViewById(R.id.lin_select_value);
        data = (TextView) findViewById(R.id.data);
        dataTime = (TextView) findViewById(R.id.dataTime);
        state = (TextView) findViewById(R.id.state);
        sportTime = (EditText) findViewById(R.id.sport_time);
        sportTimeTag = findViewById(R.id.sport_time_tag);
        foodDetail = (EditText) findViewById(R.id.food_detail);
        relFood = (RelativeLayout) findViewById(R.id.rel_food);
        btnLease = (TextView) findViewById(R.id.btn_lease);
        btnSave = (TextView) findViewById(R.id.btn_save);
        bsState = (ImageView) findViewById(R.id.bs_state);
        linBsValue = (LinearLayout) findViewById(R.id.lin_bs_value);
        noteTips = (TextView) findViewById(R.id.note_tips);
        SportTRow = (TableRow) findViewById(R.id.sportTr);
        // The back arrow finishes the activity through the leftImage case in onClick.
        findViewById(R.id.leftImage).setOnClickListener(this);

        linSelectValue.setOnClickListener(this);
        data.setOnClickListener(this);
        dataTime.setOnClickListener(this);
        state.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // The lease button starts hidden, so its text set in initWeight or showDevInfo only
        // matters if it is made visible.
        btnLease.setVisibility(View.GONE);

    }

    /**
     * Fills the form from the intent extras before any server data arrives. It expects
     * BSS_RECORD_TIME in "yyyy-MM-dd HH:mm:ss" form, because that string is split into the date
     * and time views and later sent as the old date.
     */
    @Override
    public void initWeight() {
        findViews();
        tvTitle.setText("血糖记录");
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            Time = bundle.getString("BSS_RECORD_TIME", "");
            State = bundle.getString("BSS_RECORD_STATE", "");
            fhrId = bundle.getString("BSS_RECORD_FHRID", "");
            value = bundle.getFloat("BSS_RECORD_VALUE", 0f);
            Sequence = bundle.getInt("BSS_SEQUENCE_NUM", 0);
        }

        // 初始化最初状态
        StateForDevInfoSecond = StateForDevInfoFirst = State;

        // Save starts grey and unclickable, and it stays so until a value is present: either from
        // the extras here, from the ruler picker, or from a loaded record.
        btnSave.setClickable(false);
        btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
        // With Time "2017-01-01 08:30:30", the date view shows "2017-01-01" and the time view on
        // the next line shows "08:30:30".
        data.setText(CommonUtil.ExchangeTimeformat(Time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        dataTime.setText(CommonUtil.ExchangeTimeformat(Time, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
        state.setText(showState(State));
        if (TextUtils.equals("-1", DevState)) {
            btnLease.setText("免费租赁血糖仪");
        }
        // A nonzero extra value counts as an existing reading, so the add image gives way to the
        // number and save is enabled at once.
        if (value != 0) {
            imgAdd.setVisibility(View.GONE);
            linBsValue.setVisibility(View.VISIBLE);
            bsValue.setText(value + "");
            btnSave.setClickable(true);
            // Posted instead of calling setbgColor directly, so the recolor happens after the
            // value text above is set and this setup pass has finished.
            mhandler.sendEmptyMessage(2);
            btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
        }
        // The instance is not stored here; mPresenter is only filled when setPresenter receives a
        // presenter, which also starts the load by date.
        new BloodSugarRecordPresenter(this, this);
    }

    /**
     * 选择时间
     */
    private void getDayTime(String time) {
        // Asks for an hour and minute for the given date. On confirm, Time becomes "date HH:mm"
        // text built from the alertTime_ format, and the presenter reloads records for that date.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.pickerDialogTitle), "记录时间");
        bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
        PickerDialogFragment pickerDialogFragment = PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.DayTime, bundle, new CommonCompleteListener2() {
            @Override
            public void onCommonComplete(int requestCode, String... datas) {
                // A requestCode of 2 is the confirming result in every picker callback here; other
                // codes leave the fields untouched.
                if (requestCode == 2) {
                    String str = String.format(getString(R.string.alertTime_), datas[0], datas[1]);
                    Log.d("chen", "onCommonComplete: $str");
                    Time = time + " " + str;
                    mPresenter.onLoadByDate(time);
                }
            }
        });
        pickerDialogFragment.showDialog();
    }

    /**
     * Dispatches every click wired in findViews. Save and lease disable their button on tap, and
     * it is re-enabled in onResume or in the save and config-request callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.data:
                //选择日期
                Bundle bundle1 = new Bundle();
                bundle1.putString(getString(R.string.pickerDialogTitle), "记录时间");
                bundle1.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                // YearMonthDayBefore limits the choice to past dates. The picked text replaces the
                // date half of the saved time, because save builds the new date as the date text,
                // a space, and the time text.
                PickerDialogFragment inspectionDate = PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle1, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int requestCode, String... datas) {
                        if (requestCode == 2) {
                            String str = String.format(getString(R.string.year_month_day_), datas[0], datas[1], datas[2]);
                            Log.d("chen", "onCommonComplete: " + str);
                            // Records that the date was edited; the save request itself reads the
                            // date straight from the view text.
                            isChangeTime = true;
                            data.setText(str);
                        }
                    }
                });
                inspectionDate.showDialog();
                break;
            case R.id.btn_lease:
                // Disabled to stop repeated taps while a request or launch is pending; onResume or
                // the config error callback turns it back on.
                btnLease.setEnabled(false);
                // Only DevState "1" leads to the paper-purchase page; "-1", "0" and any other
                // value open the device intro screen with type "dev".
                if (TextUtils.equals("1", DevState)) {
                    getPaperUrl();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "dev");
                    launchActivity(BloodSugarDevIntroActivity.class, bundle);
                }
                break;
            case R.id.btn_save:
                // A hidden value container counts as no value, even if bsValue still holds old
                // text, so both conditions must pass.
                if (TextUtils.isEmpty(bsValue.getText().toString()) || linBsValue.getVisibility() == View.GONE) {
                    showToast("请记录血糖值");
                    return;
                }
                // showState returns "" for any slot code it does not know, so this check also
                // catches an unrecognised State.
                if (TextUtils.isEmpty(state.getText().toString())) {
                    showToast("请选择状态");
                    return;
                }

                // Re-enabled by saveBsrSuc, saveBsrfail or the next onResume; it blocks double
                // submission while the request is in flight.
                btnSave.setEnabled(false);

                // A record loaded through responseBsrResult turns save into an update. The old
                // side uses the extras time, the extras value and the starting slot, while the new
                // side uses the fields on screen and the current slot.
                if (firstBSrecord != null) {
                    // 修改之前的数据
                    TransferRecodeData(Time, data.getText().toString()
                            + " " + dataTime.getText().toString(), value + "", bsValue.getText().toString(), StateForDevInfoFirst, StateForDevInfoSecond, sportTime.getText().toString(), foodDetail.getText().toString(), firstBSrecord.getFhrId(), "");
                } else {
                    // With no loaded record, the presenter creates a new reading from the screen
                    // values and the current State.
                    mPresenter.onSaveRecord(data.getText().toString()
                            + " " + dataTime.getText().toString(), bsValue.getText().toString(), State, sportTime.getText().toString(), foodDetail.getText().toString());
                }
                break;
            case R.id.dataTime:
                // The callback's year, month and day parameters carry hour, minute and second
                // here, as set by the ranges passed to SetData below.
                RollPickerDialog rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int year, int month, int day) {
                        // Each part is zero-padded to two digits. For example, hour 8, minute 5
                        // and second 0 give "08:05:00", which keeps the "HH:mm:ss" shape that the
                        // save string and this picker expect.
                        dataTime.setText((year > 9 ? year : year == 0 ? "00" : "0" + year) + ":"
                                + (month > 9 ? month : month == 0 ? "00" : "0" + month) + ":" + (day > 9 ? day : day == 0 ? "00" : "0" + day)
                        );
                    }

                    @Override
                    public void setResaultRollString(String year, String month, String day) {

                    }
                });
                // The three wheels span 0-23, 0-59 and 0-59 and start at the hour, minute and
                // second parsed from the current time text. Integer.parseInt needs
                // ExchangeTimeformat to return digits for each part.
                rollPickerDialog.SetData(1, "记录时间", new int[]{0, 23}, Integer.parseInt(CommonUtil.ExchangeTimeformat(dataTime.getText().toString(), "HH:mm:ss", "HH")), new int[]{0, 59}, Integer.parseInt(CommonUtil.ExchangeTimeformat(dataTime.getText().toString(), "HH:mm:ss", "mm")), new int[]{0, 59}, Integer.parseInt(CommonUtil.ExchangeTimeformat(dataTime.getText().toString(), "HH:mm:ss", "ss")), true);

                rollPickerDialog.show();
                break;
            case R.id.lin_select_value:
                // A value delivered in the extras is treated as device-measured and cannot be
                // replaced; only a reading whose extra value was 0 can be edited.
                if (value != 0) {
                    showToast("设备记录的血糖值不可修改");
                    return;
                }
                //选择血糖值
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "请选择血糖值");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                // The ruler covers 1 to 10 and starts at the shown value, or at "5.0" when no
                // value is displayed yet.
                bundle.putInt("minValue", 1);
                bundle.putInt("maxValue", 10);
                bundle.putString("mValue", linBsValue.getVisibility() == View.VISIBLE ? bsValue.getText().toString() : "5.0");
                RulerDialogFragment rulerDialogFragment = RulerDialogFragment.newInstance(this, bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int requestCode, String... datas) {
                        // On confirm, the value view shows the picked text, save becomes active,
                        // and message 2 recolors the circle against the current slot's thresholds.
                        if (requestCode == 2) {
                            String rater = datas[0];
                            imgAdd.setVisibility(View.GONE);
                            linBsValue.setVisibility(View.VISIBLE);
                            bsValue.setText(rater);
                            btnSave.setClickable(true);
                            mhandler.sendEmptyMessage(2);
                            btnSave.setBackgroundColor(ContextCompat.getColor(GlsBloodsugarModifyActiivty.this, R.color.theme_red));
                        }
                    }
                });
                rulerDialogFragment.showDialog();
                break;
            case R.id.state:
                // A new popup is built on every tap and kept in popupWindow so each option's
                // listener can dismiss it.
                popupWindow = new CustomPopupWindow.PopupWindowBuilder(GlsBloodsugarModifyActiivty.this)
                        .setView(R.layout.four_text_popup)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAnimationStyle(R.style.AnimDown)
                        .setBgDarkAlpha(0.5f)
                        .setViewOnClickListener((contentView1, layoutResId) -> {
                            // pop_tv1 to pop_tv8 map in order to fpg, abthbs, apthbs, althbs,
                            // bdthbs, adthbs, bsthbs and wsthbs. The local variable names do not
                            // follow that order.
                            TextView qicqan = contentView1.findViewById(R.id.pop_tv1);
                            TextView zaocan = contentView1.findViewById(R.id.pop_tv2);
                            TextView wucan = contentView1.findViewById(R.id.pop_tv3);
                            TextView wancanqian = contentView1.findViewById(R.id.pop_tv4);
                            TextView wancanhou = contentView1.findViewById(R.id.pop_tv5);
                            TextView shuiqian = contentView1.findViewById(R.id.pop_tv6);
                            TextView lingchen = contentView1.findViewById(R.id.pop_tv7);
                            TextView wuchan = contentView1.findViewById(R.id.pop_tv8);
                            // Each option updates State and StateForDevInfoSecond together. The
                            // first one is used by showBsrResult, setbgColor, create-save and the
                            // result bundle, while the second becomes the new slot in an update;
                            // StateForDevInfoFirst keeps the starting slot.
                            qicqan.setOnClickListener(click -> {
                                // 空腹
                                State = "fpg";
                                StateForDevInfoSecond = State;

                                mhandler.sendEmptyMessage(1);
                                // Fasting is the only slot that hides the sport row and food
                                // details; the other seven options show both.
                                SportTRow.setVisibility(View.GONE);
                                relFood.setVisibility(View.GONE);
                                popupWindow.dismiss();
                            });
                            zaocan.setOnClickListener(click -> {
                                // 早餐后两个小时
                                State = "abthbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });
                            wucan.setOnClickListener(click -> {
                                // 午餐前
                                State = "apthbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });
                            wancanqian.setOnClickListener(click -> {
                                // 午餐后2小时
                                State = "althbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });
                            wancanhou.setOnClickListener(click -> {
                                // 晚餐前
                                State = "bdthbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });
                            shuiqian.setOnClickListener(click -> {
                                // 晚餐后2小时
                                State = "adthbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });
                            lingchen.setOnClickListener(click -> {
                                // 睡前
                                State = "bsthbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });
                            wuchan.setOnClickListener(click -> {
                                // 凌晨
                                State = "wsthbs";
                                StateForDevInfoSecond = State;
                                mhandler.sendEmptyMessage(1);
                                SportTRow.setVisibility(View.VISIBLE);
                                relFood.setVisibility(View.VISIBLE);
                                popupWindow.dismiss();
                            });


                        })
                        .enableBackgroundDark(true)
                        .create();

                // Anchored to the state label and placed bottom-centre.
                popupWindow.showAtLocation(state, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    /**
     * Holds the popup last built in the state case; only that popup's option listeners use it.
     */
    private CustomPopupWindow popupWindow;

    /**
     * Sorts the shown value into high, low or normal. For fasting, above 5.3 is high and below 3.3
     * is low; for every other slot, above 6.7 is high and below 4.4 is low. For example, fasting
     * 5.3 is normal, 5.4 is high, and a post-meal 4.3 is low.
     */
    private void setbgColor() {
        try {
            // Text that is empty or not a number throws here; the catch below then leaves the
            // background as it was.
            float v = Float.parseFloat(bsValue.getText().toString());
            if (TextUtils.equals(State, "fpg")) {//空腹
                if (v > 5.3F) {
                    setBackgroundState(1);
                } else if (v < 3.3F) {
                    setBackgroundState(2);
                } else {
                    setBackgroundState(3);
                }
            } else {//其他
                if (v > 6.7F) {
                    setBackgroundState(1);
                } else if (v < 4.4F) {
                    setBackgroundState(2);
                } else {
                    setBackgroundState(3);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Applies one of four looks to the value circle: 0 grey with the add image shown, 1 red with
     * an up arrow, 2 blue with a down arrow, 3 cyan with no arrow. Any other code changes nothing.
     */
    private void setBackgroundState(int backgroundState) {
        //0 无数据 1 偏高 2 偏低 3 正常
        switch (backgroundState) {
            case 0:
                // setBackground exists from API 16 (JELLY_BEAN); older devices use
                // setBackgroundDrawable, which sets the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundFL.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_gray));
                } else {
                    backgroundFL.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_gray));
                }
                // Only state 0 swaps the number back for the add image; states 1 to 3 leave the
                // value container visible.
                imgAdd.setVisibility(View.VISIBLE);
                linBsValue.setVisibility(View.GONE);
                bsState.setVisibility(View.GONE);
                break;
            case 1:
                // 偏高
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundFL.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_red));
                } else {
                    backgroundFL.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_red));
                }
                bsState.setVisibility(View.VISIBLE);
                bsState.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red));
                break;
            case 2:
                // 偏低
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundFL.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_blue));
                } else {
                    backgroundFL.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_blue));
                }
                bsState.setVisibility(View.VISIBLE);
                bsState.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue));
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundFL.setBackground(ContextCompat.getDrawable(this, R.drawable.icon_round_cyan));
                } else {
                    backgroundFL.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.icon_round_cyan));
                }
                bsState.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches the config value "paperPrice" with the user token and opens the returned text as a
     * web page for buying test strips.
     */
    private void getPaperUrl() {
        RequestParams params = new RequestParams();
        params.put("configKey", "paperPrice");
        params.put("token", CommonUtil.getToken());
        // The error path must re-enable the lease button, because the click handler disabled it
        // before calling this method.
        HttpUtil.getWithCheck(ApiUrls.GET_CONFIG_VALUE, params
                , this, false, new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        btnLease.setEnabled(true);
                        // Shows the server's message when it has one, otherwise a fixed failure
                        // text.
                        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                            showToast(error.getMessage());
                        } else {
                            showToast("获取购买链接失败");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        Log.v("guanXi", response);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "血糖试纸购买");
                        bundle.putBoolean("hidbtn", true);
                        // The raw response body is used as the page URL, with "?token=" appended,
                        // so the body is expected to be a bare URL without its own query string.
                        bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                        launchActivity(VoteWebActivity.class, bundle);
                    }
                });
    }

    /**
     * Reloads the record by id on every resume, so edits made elsewhere show up when returning. It
     * then re-enables the buttons disabled on tap; the null checks cover a resume before findViews
     * has run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(fhrId)) {
            mPresenter.onLoadRecord(fhrId);
        }
        if (btnSave != null) {
            btnSave.setEnabled(true);
        }
        if (btnLease != null) {
            btnLease.setEnabled(true);
        }
    }

    /**
     * 记录信息
     */
    private BloodSugarRecodeBean firstBSrecord;

    /**
     * Load failures change nothing, so the form keeps what initWeight filled in from the extras
     * and save stays in create mode.
     */
    @Override
    public void showBsrLoadError() {

    }

    /**
     * Called with the loaded record; showBsrResult stores it, and a non-null record switches the
     * save button to the update path.
     */
    @Override
    public void responseBsrResult(BloodSugarRecodeBean bloodSugarRecodeBean) {

        showBsrResult(bloodSugarRecodeBean);
    }

    /**
     * Shows the server message, or a default text when it is empty. It then returns the current
     * State and the unchanged Sequence merged into the launching intent with RESULT_OK, and closes
     * the screen.
     */
    @Override
    public void saveBsrSuc(String msg) {
        btnSave.setEnabled(true);
        if (TextUtils.isEmpty(msg)) {
            showToast("保存成功");
        } else {
            showToast(msg);
        }
        // Reuses the launching intent, so the caller also gets back the extras it sent, with the
        // two keys here overwritten.
        Intent i = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("BSS_RECORD_STATE", State);
        bundle.putInt("BSS_SEQUENCE_NUM", Sequence);
        i.putExtras(bundle);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Only re-enables save and shows a toast; the form stays as entered so the user can retry.
     */
    @Override
    public void saveBsrfail() {
        btnSave.setEnabled(true);
        showToast("保存失败");
    }

    /**
     * Stores the device state for the lease button and updates its text: "-1" shows free rental,
     * any other value shows paper purchase, and "0" also warns that the device has expired.
     */
    @Override
    public void showDevInfo(String msg, String deviceProductName, String scanDeviceName) {
        DevState = msg;
        if (TextUtils.equals("-1", DevState)) {
            btnLease.setText("免费租赁血糖仪");
        } else {
            btnLease.setText("试纸购买");
            if (TextUtils.equals("0", DevState)) {
                showToast("您的血糖仪已到期");
            }
        }
    }

    /**
     * Fills the form from the part of the record that matches State. A slot value that is empty
     * leaves the value and time views as they were, while the sport and food texts are still
     * copied when present. A null record changes nothing, including firstBSrecord.
     */
    private void showBsrResult(BloodSugarRecodeBean bloodSugarRecodeBean) {
        if (bloodSugarRecodeBean != null) {
            firstBSrecord = bloodSugarRecodeBean;
            // Every branch follows the same pattern: take the slot's date when it is longer than a
            // bare "yyyy-MM-dd" (10 characters), show its value, enable save, and map status
            // "high" to 1, "low" to 2 and anything else to 3.
            if (TextUtils.equals("fpg", State)) {
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getFpg().value)) {
                    // Time itself is not replaced, so an update still sends the extras time as the
                    // old date even after the views show the record's date.
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getFpg().date) && bloodSugarRecodeBean.getFpg().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getFpg().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getFpg().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getFpg().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    // The arrow setup after each setBackgroundState call repeats what that method
                    // already does for states 1 to 3.
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getFpg().status)) {
                        setBackgroundState(1);
                        bsState.setVisibility(View.VISIBLE);
                        bsState.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_up_red));
                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getFpg().status)) {
                        setBackgroundState(2);
                        bsState.setVisibility(View.VISIBLE);
                        bsState.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_blue));
                    } else {
                        setBackgroundState(3);
                        bsState.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals("abthbs", State)) {// 早餐2小时
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getAbthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getAbthbs().date) && bloodSugarRecodeBean.getAbthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getAbthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getAbthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getAbthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));

                    if (TextUtils.equals("high", bloodSugarRecodeBean.getAbthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getAbthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }

                // After-breakfast readings keep sport time in zchydsj and food in zczjc.
                // TransferRecodeData writes the same two field names for this slot, so the load
                // and save mappings must change together.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getZchydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getZchydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getZczjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getZczjc());
                }
            } else if (TextUtils.equals("althbs", State)) {// 午餐后两小时
                // After-lunch readings use wchydsj and wcwjc for sport time and food, the same
                // names TransferRecodeData fills for althbs.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getAlthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getAlthbs().date) && bloodSugarRecodeBean.getAlthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getAlthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getAlthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getAlthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getAlthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getAlthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }

                // Each slot has its own sport and food fields on the record, so only the pair for
                // the current State is copied into the inputs.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWchydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getWchydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWcwjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getWcwjc());
                }
            } else if (TextUtils.equals("adthbs", State)) {// 晚餐后两小时
                // After-dinner readings use wanchydsj and wancwjc, which match the adthbs branch
                // in TransferRecodeData.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getAdthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getAdthbs().date) && bloodSugarRecodeBean.getAdthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getAdthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getAdthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getAdthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getAdthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getAdthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWanchydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getWanchydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWancwjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getWancwjc());
                }
            } else if (TextUtils.equals("apthbs", State)) {// 午餐前
                // Before-lunch readings use wuchanqianydsj and wuchanqianjc, which match the
                // apthbs branch in TransferRecodeData.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getApthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getApthbs().date) && bloodSugarRecodeBean.getApthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getApthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getApthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getApthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getApthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getApthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWuchanqianydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getWuchanqianydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWuchanqianjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getWuchanqianjc());
                }
            } else if (TextUtils.equals("bdthbs", State)) {// 晚餐前
                // Before-dinner readings use wanchanqianydsj and wanchanqianjc, which match the
                // bdthbs branch in TransferRecodeData.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getBdthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getBdthbs().date) && bloodSugarRecodeBean.getBdthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getBdthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getBdthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getBdthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getBdthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getBdthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWanchanqianydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getWanchanqianydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWanchanqianjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getWanchanqianjc());
                }
            } else if (TextUtils.equals("bsthbs", State)) {// 睡前
                // Bedtime readings use shuiqianydsj and shuiqianjc, which match the bsthbs branch
                // in TransferRecodeData.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getBsthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getBsthbs().date) && bloodSugarRecodeBean.getBsthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getBsthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getBsthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getBsthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getBsthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getBsthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getShuiqianydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getShuiqianydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getShuiqianjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getShuiqianjc());
                }
            } else if (TextUtils.equals("wsthbs", State)) {// 凌晨
                // Early-morning readings use lingchenydsj and lingchenjc, which match the wsthbs
                // branch in TransferRecodeData.
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWsthbs().value)) {
                    if (!TextUtils.isEmpty(bloodSugarRecodeBean.getWsthbs().date) && bloodSugarRecodeBean.getWsthbs().date.length() > 10) {
                        data.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getWsthbs().date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                        dataTime.setText(CommonUtil.ExchangeTimeformat(bloodSugarRecodeBean.getWsthbs().date, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                    }
                    imgAdd.setVisibility(View.GONE);
                    linBsValue.setVisibility(View.VISIBLE);
                    bsValue.setText(bloodSugarRecodeBean.getWsthbs().value);
                    btnSave.setClickable(true);
                    btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
                    if (TextUtils.equals("high", bloodSugarRecodeBean.getWsthbs().status)) {
                        setBackgroundState(1);

                    } else if (TextUtils.equals("low", bloodSugarRecodeBean.getWsthbs().status)) {
                        setBackgroundState(2);

                    } else {
                        setBackgroundState(3);

                    }
                }
                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getLingchenydsj())) {
                    sportTime.setText(bloodSugarRecodeBean.getLingchenydsj());
                }

                if (!TextUtils.isEmpty(bloodSugarRecodeBean.getLingchenjc())) {
                    foodDetail.setText(bloodSugarRecodeBean.getLingchenjc());
                }
            }
        }

    }

    /**
     * 修改数据
     *
     * @param oldDate 旧的记录时间
     * @param newDate 新的记录时间
     * @param oldValue 旧的数据
     * @param newValue 新的数据
     * @param oldState 旧的状态
     * @param newState 新的状态
     * @param jsydsj 运动时间
     * @param currentRestaurantCalorie 饮食明细
     * @param oldFhrId 旧的fhrid
     * @param newFhrId 新的fhrid
     */
    public void TransferRecodeData(String oldDate, String newDate, String oldValue, String newValue, String oldState, String newState, String jsydsj, String currentRestaurantCalorie, String oldFhrId, String newFhrId) {
        // Without a token, the login screen opens and no request is sent. Save stays disabled
        // until the next onResume re-enables it.
        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        RequestParams params = new RequestParams();
        // The old bean identifies the entry to replace: its fhrId, its date part, and the value
        // and full date in the field named after oldState. A state outside the eight codes leaves
        // only the date and id set.
        GlucoseSaveBean oldBean = new GlucoseSaveBean();
        oldBean.dateFormat = CommonUtil.ExchangeTimeformat(oldDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        oldBean.fhrId = oldFhrId;
        // Example: moving a fasting 5.6 to after-breakfast 6.1 puts "5.6" in oldBean.fpg here and
        // "6.1" in newBean.abthbs below.
        if (TextUtils.equals(oldState, "fpg")) {
            oldBean.fpg = oldValue;
            oldBean.fpgDate = oldDate;
        } else if (TextUtils.equals(oldState, "abthbs")) {
            oldBean.abthbs = oldValue;
            oldBean.abthbsDate = oldDate;
        } else if (TextUtils.equals(oldState, "apthbs")) {
            oldBean.apthbs = oldValue;
            oldBean.apthbsDate = oldDate;
        } else if (TextUtils.equals(oldState, "althbs")) {
            oldBean.althbs = oldValue;
            oldBean.althbsDate = oldDate;
        } else if (TextUtils.equals(oldState, "bdthbs")) {
            oldBean.bdthbs = oldValue;
            oldBean.bdthbsDate = oldDate;
        } else if (TextUtils.equals(oldState, "adthbs")) {
            oldBean.adthbs = oldValue;
            oldBean.adthbsDate = oldDate;
        } else if (TextUtils.equals(oldState, "bsthbs")) {
            oldBean.bsthbs = oldValue;
            oldBean.bsthbsDate = oldDate;
        } else if (TextUtils.equals(oldState, "wsthbs")) {
            oldBean.wsthbs = oldValue;
            oldBean.wsthbsDate = oldDate;
        }

        // The new bean carries the edited value and full date in the field for newState, plus the
        // date part used for grouping.
        GlucoseSaveBean newBean = new GlucoseSaveBean();
        newBean.dateFormat = CommonUtil.ExchangeTimeformat(newDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // Save passes "" here, so newBean's fhrId is normally left at its default.
        if(!TextUtils.isEmpty(newFhrId)){
            newBean.fhrId = newFhrId;
        }

        // The fasting slot stores no sport time or food; every other slot sets its own pair only
        // when the input is non-empty, so an empty input leaves that field at its default.
        if (TextUtils.equals(newState, "fpg")) {
            newBean.fpg = newValue;
            newBean.fpgDate = newDate;

        } else if (TextUtils.equals(newState, "abthbs")) {//早餐后2小时
            newBean.abthbs = newValue;
            newBean.abthbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.zchydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.zczjc = currentRestaurantCalorie;
            }
        } else if (TextUtils.equals(newState, "apthbs")) {
            newBean.apthbs = newValue;
            newBean.apthbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.wuchanqianydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.wuchanqianjc = currentRestaurantCalorie;
            }
        } else if (TextUtils.equals(newState, "althbs")) {//午餐后2小时
            newBean.althbs = newValue;
            newBean.althbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.wchydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.wcwjc = currentRestaurantCalorie;
            }
        } else if (TextUtils.equals(newState, "bdthbs")) {//晚餐前
            newBean.bdthbs = newValue;
            newBean.bdthbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.wanchanqianydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.wanchanqianjc = currentRestaurantCalorie;
            }
        } else if (TextUtils.equals(newState, "adthbs")) {//晚餐后2小时
            newBean.adthbs = newValue;
            newBean.adthbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.wanchydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.wancwjc = currentRestaurantCalorie;
            }
        } else if (TextUtils.equals(newState, "bsthbs")) {//睡前
            newBean.bsthbs = newValue;
            newBean.bsthbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.shuiqianydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.shuiqianjc = currentRestaurantCalorie;
            }
        } else if (TextUtils.equals(newState, "wsthbs")) {//凌晨
            newBean.wsthbs = newValue;
            newBean.wsthbsDate = newDate;
            if (!TextUtils.isEmpty(jsydsj)) {
                newBean.lingchenydsj = jsydsj;
            }
            if (!TextUtils.isEmpty(currentRestaurantCalorie)) {
                newBean.lingchenjc = currentRestaurantCalorie;
            }
        }



        // Both beans are sent as JSON strings in the form fields oldFhr and newFhr, serialized by
        // the application's shared Gson instance.
        params.put("oldFhr", MinoVioApplication.getInstance().getGson().toJson(oldBean));
        params.put("newFhr", MinoVioApplication.getInstance().getGson().toJson(newBean));
        params.put("token", CommonUtil.getToken());

        // A transport error goes to saveBsrfail. Any delivered response counts as saved, and its
        // "msg" text, if present, becomes the success toast.
        HttpUtil.post(ApiUrls.UPDATE_GLUCOSE_RECORD, params
                , this, new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {

                        saveBsrfail();
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        // JSONObject.get throws JSONException both for a body that is not JSON and
                        // for a missing "msg" key; either way msg stays null and the default
                        // success text is used.
                        Object msg = null;
                        Log.d("BsrPresenter", "onResponse: "+response);
                        try {
                            JSONObject objectTemp = new JSONObject(response);
                            msg = objectTemp.get("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (msg == null || TextUtils.isEmpty(msg.toString())) {
                            saveBsrSuc("");
                        } else {
                            Log.d("BsrPresenter", "MSG: "+ msg.toString());
                            saveBsrSuc(msg.toString());
                        }


                    }
                });

    }

    /**
     * Returns the display label for a slot code and, as a side effect, sets which sport and food
     * inputs are visible and the normal-range note. The ranges in the note match the thresholds in
     * setbgColor.
     */
    public String showState(String state) {
        // Sport inputs are reset to visible first, so only the fasting case below needs to hide
        // them again.
        sportTime.setVisibility(View.VISIBLE);
        sportTimeTag.setVisibility(View.VISIBLE);

        switch (state) {
            // Fasting alone hides food details and sport time and uses the 3.3-5.3 range; the
            // seven other codes show food details and use 4.4-6.7.
            case "fpg":
                relFood.setVisibility(View.GONE);
                sportTime.setVisibility(View.GONE);
                sportTimeTag.setVisibility(View.GONE);
                noteTips.setText("正常范围：3.3-5.3 mmol/L");
                return "空腹";
            case "abthbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "早餐后2小时";
            case "apthbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "午餐前";
            case "althbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "午餐后2小时";
            case "bdthbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "晚餐前";
            case "adthbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "晚餐后2小时";
            case "bsthbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "睡前";
            case "wsthbs":
                relFood.setVisibility(View.VISIBLE);
                noteTips.setText("正常范围：4.4 -6.7 mmol/L");
                return "凌晨";
        }
        // Unknown codes return an empty label and leave the visibility set above, which the save
        // check then reports as no state chosen.
        return "";
    }

    /**
     * Receives the presenter and keeps it as mPresenter. The cast means only a
     * BloodSugarRecordPresenter is accepted here.
     */
    @Override
    public void setPresenter(BloodSugarPresenter presenter) {
        if (presenter != null) {
            mPresenter = (BloodSugarRecordPresenter) presenter;
            // Starts loading records for the date part of Time from the extras, for example
            // "2017-01-01".
            mPresenter.onLoadByDate(CommonUtil.ExchangeTimeformat(Time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
    }
}
