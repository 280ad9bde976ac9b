/*
 * Lets the user record lower-limb edema per day on a calendar and save it to the server. Tapping a
 * calendar day calls CallbackDate, which stores the date and cell position and shows the stored
 * level. Tapping the level field opens a wheel popup whose confirm button maps the text to "1" or
 * "2" and calls SaveValue. SaveValue sends the value as daily-record type 8 and, on success,
 * updates that day's cell. Month changes on the calendar update currentDate, which is passed on to
 * the detail screen.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovio.health.widget.timepicker.WheelView;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.NewCalendar;

import app.binding.EdemaLowerExtremityBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.util.Arrays;

import popup.CustomPopupWindow;

public class EdemaOfLowerExtremityActivity extends BaseActivity implements NewCalendar.DateListener {
    private EdemaLowerExtremityBinding mViewBinding;
    /**
     * Date of the last tapped calendar day; it stays null until a day is tapped, and SaveValue
     * refuses to save without it.
     */
    String dateFormat;
    /**
     * Calendar cell position of the last tapped day, used to update that cell after a save.
     */
    int mPosition;
    /**
     * Order matters: index 0 corresponds to stored value "1" and index 1 to "2", both in
     * CallbackDate and in the confirm handler.
     */
    String [] choiceOedema={"轻微水肿","重度水肿"};
    CustomPopupWindow popupWindow;
    private String TAG = "edema";
    /**
     * Month being viewed, in yyyy-MM form; it starts at the current month and follows
     * CallbackMonth.
     */
    String currentDate = CommonUtil.getCurrentDate("yyyy-MM");

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = EdemaLowerExtremityBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
        initEvent();
        boolean setStatusBarFont = Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT;
        if(setStatusBarFont)
            setStatusBar(Color.WHITE);
    }

    private void SaveValue(String fat) {
        if(TextUtils.isEmpty(dateFormat)){
            showToast("选择日期");
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("value", fat);
        params.putString("type", "8");
        params.putString("dateFormat", dateFormat);
        // The position is copied before the request, so the reply updates the day that was saved
        // even if another day is tapped while the request is pending.
        final int position = mPosition;
        getRequest(ApiUrls.SAVE_DAILY_RECORD, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v(TAG, response + tag);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // The cell of the day saved is updated only on a successful save, so the
                // calendar shows only values the server accepted.
                if (resultInfo.isResponseOk()) {
                    mViewBinding.calendar.changeStateForValue(position, fat);//日历颜色改变，value值改变
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // On failure only a toast shows, and the calendar cell keeps its old value.
                showToast("保存失败");
            }
        });

    }

    private void initEvent() {
        // The activity itself is the click listener; both views are told apart in onClick.
        mViewBinding.oedemaCircumstance.setOnClickListener(this);//下肢水肿
        mViewBinding.lookDetailData.setOnClickListener(this);//查看详情
        mViewBinding.calendar.setDateListener(this);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText("下肢水肿");
    }

    /**
     * 日历点击回调
     * @param position 日期位置
     * @param format   日期
     * @param value    水肿情况（传过来的）
     */
    @Override
    public void CallbackDate(int position, String format, String value) {
        dateFormat = format;
        mViewBinding.edemaDate.setText(format);
        mPosition = position;
        // Any value other than "1" or "2", including null for a day with no record, clears the
        // field.
        if (TextUtils.equals("1", value)) {
            mViewBinding.oedemaCircumstance.setText(choiceOedema[0]);
        } else if (TextUtils.equals("2", value)) {
            mViewBinding.oedemaCircumstance.setText(choiceOedema[1]);
        } else {
            mViewBinding.oedemaCircumstance.setText("");
        }
    }

    /**
     * 日历月份切换回调
     */
    @Override
    public void CallbackMonth(String currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v==mViewBinding.lookDetailData) {//查看详情
            Bundle bundle = new Bundle();
            bundle.putString("text", currentDate);
            launchActivity(OedemaDetailActivity.class, bundle);
        }else if(v==mViewBinding.oedemaCircumstance){//选择水肿情况 PopupWindow
           // A new popup is built on every tap; width -1 is ViewGroup.LayoutParams.MATCH_PARENT,
           // so it spans the screen and is shown at the bottom.
           popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.choice_oedema_circumstance)
                    .size(-1, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popwin_anim_style_down)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                        @Override
                        public void initView(View view, int inputMethodHeightDp) {
                            WheelView wheelView=view.findViewById(R.id.wheelView);
                            wheelView.setItems(Arrays.asList(choiceOedema));//水肿数据
                            // The current text is saved before the field is preset to the first
                            // choice, so Cancel can put back what was shown before.
                            final String previousOedema = mViewBinding.oedemaCircumstance.getText().toString();
                            mViewBinding.oedemaCircumstance.setText(choiceOedema[0]);
                            wheelView.setSeletion(0);//默认为第一个
                            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                @Override
                                public void onSelected(int selectedIndex, String item) {
                                    // Scrolling the wheel writes each selected item straight into
                                    // the field, so the field text is what the confirm button
                                    // saves.
                                    mViewBinding.oedemaCircumstance.setText(item);
                                }
                            });
                            TextView cancel=view.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mViewBinding.oedemaCircumstance.setText(previousOedema);
                                    popupWindow.dismiss();
                                }
                            });
                            TextView determine=view.findViewById(R.id.determine);
                            determine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String oedema=mViewBinding.oedemaCircumstance.getText().toString().trim();
                                    // The text is matched against the two choices, and anything
                                    // else falls back to "1".
                                    switch (oedema){
                                        case "轻微水肿":
                                          SaveValue("1");
                                          break;
                                        case "重度水肿":
                                            SaveValue("2");
                                            break;
                                        default:
                                            SaveValue("1");
                                            break;
                                    }
                                    // The popup closes right after the request is sent, without
                                    // waiting for the reply.
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    })
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
