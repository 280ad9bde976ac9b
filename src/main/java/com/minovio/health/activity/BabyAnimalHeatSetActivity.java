/*
 * Lets the user view and edit body-temperature alert settings: the threshold, the alert mode and
 * an on/off status. These three string fields are the state shared by loading, editing and saving.
 * onCreate wires the listeners, then initData fetches the saved settings and fills the labels and
 * fields. The ruler popup, the action sheet and the switch each overwrite the same fields. The
 * save button validates them and posts all three, and the screen closes on success.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyTempSetInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.RulerView;

import app.binding.BabyAnimalHeatSetBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import popup.CustomPopupWindow;

public class BabyAnimalHeatSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    //提示模式-提醒方式1-铃声 2-震动 3-震动及铃声
    private String mode = "1";
    //临界值
    private String critical = "38";
    //状态 1 开启 2 关闭
    private String status = "1";
    private BabyAnimalHeatSetBinding mViewBinding;

    /**
     * saveSetting sends mode and critical as they are, so an empty value is stopped here with a
     * toast before any request is made.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mode)) {
            showToast("选择提示方式");
            return false;
        }
        if (TextUtils.isEmpty(critical)) {
            showToast("选择提示温度");
            return false;
        }
        return true;
    }

    /**
     * Fetches the saved settings with the token and copies each non-empty value into both its
     * label and its field, so a later save resends whatever the user did not change.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.p7, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("initData", response);
                BabyTempSetInfo tempSetInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyTempSetInfo.class);
                // An unsuccessful result or missing data returns early, which leaves the defaults
                // (mode 1, critical 38, status 1) and the layout's initial labels in place.
                if (!tempSetInfo.isResponseOk() || tempSetInfo.data == null) return;
                if (!TextUtils.isEmpty(tempSetInfo.data.critical)) {
                    mViewBinding.setTempText.setText(tempSetInfo.data.critical);
                    // When the server value is empty, only the label shows 38℃ and critical keeps
                    // its default of 38.
                    critical = tempSetInfo.data.critical;
                } else {
                    mViewBinding.setTempText.setText("38℃");
                }
                if (!TextUtils.isEmpty(tempSetInfo.data.mode)) {
                    // A code outside 1 to 3 matches no case, so the label and mode keep their
                    // previous values.
                    switch (tempSetInfo.data.mode) {
                        case "1":
                            mViewBinding.setHintMethodText.setText("铃声");
                            mode = "1";
                            break;
                        case "2":
                            mViewBinding.setHintMethodText.setText("震动");
                            mode = "2";
                            break;
                        case "3":
                            mViewBinding.setHintMethodText.setText("震动及铃声");
                            mode = "3";
                            break;
                    }
                }
                if (!TextUtils.isEmpty(tempSetInfo.data.status)) {
                    switch (tempSetInfo.data.status) {
                        case "1":
                            // setChecked calls onCheckedChanged when the state actually changes,
                            // and that keeps status in step with the server's value; the listener
                            // is registered in initView, which runs before initData.
                            mViewBinding.switchButton.setChecked(true);
                            break;
                        case "2":
                            mViewBinding.switchButton.setChecked(false);
                            break;
                    }
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backView);
        mViewBinding.titleBar.titleText.setText("体温设置");
        // Routing these taps to this activity sends them to onClick below, which tells the views
        // apart by identity.
        mViewBinding.setTempText.setOnClickListener(this);
        mViewBinding.setHintMethodText.setOnClickListener(this);
        mViewBinding.titleBar.rightText.setOnClickListener(this);
        mViewBinding.titleBar.rightText.setText("保存");
        mViewBinding.titleBar.rightText.setVisibility(View.VISIBLE);
        mViewBinding.switchButton.setOnCheckedChangeListener(this);
    }

    /**
     * Posts the current mode, critical and status. Only a successful result closes the screen;
     * otherwise the edited values stay on screen.
     */
    private void saveSetting() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("mode", mode);
        params.put("critical", critical);
        params.put("status", status);
        postRequest(ApiUrls.o7, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("saveSetting", response);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    finishCurrentactivity();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            status = "1";
        } else {
            status = "2";
        }
    }

    /**
     * Kept in a field so the confirm button, wired inside the builder callback, can dismiss the
     * popup after create returns.
     */
    CustomPopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.setTempText) {
            // Builds a full-width bottom sheet with a dimmed background that holds the ruler; a
            // new popup is created on every tap.
            popupWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                    .setView(R.layout.ruler_popup)
                    .size(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
                        @Override
                        public void initView(View view, int layoutResId) {
                            final TextView weightText = (TextView) view.findViewById(R.id.weightTv);
                            RulerView rulerView = (RulerView) view.findViewById(R.id.rulerView);
                            rulerView.setRulerValueListener(new RulerView.RulerValueListener() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onValueChanged(float value) {
                                    // Each ruler movement updates the label, critical and the
                                    // popup's own text at once, so closing the popup in any way
                                    // keeps the last value; for example 37.5f gives "37.5" in the
                                    // label and in critical, and "37.5℃" in the popup.
                                    mViewBinding.setTempText.setText(String.valueOf(value));
                                    BabyAnimalHeatSetActivity.this.critical = String.valueOf(value);
                                    weightText.setText(String.valueOf(value) + "℃");
                                }
                            });
                            TextView save = (TextView) view.findViewById(R.id.determine);
                            save.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm only dismisses, because the value was already stored
                                    // while the ruler moved.
                                    popupWindow.dismiss();
                                }
                            });
                        }
                    })
                    .enableBackgroundDark(true)
                    .create();
            // Anchored to the bottom centre of the window with no offset.
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v == mViewBinding.setHintMethodText) {
            new AlertView("工具选择", null, "取消",
                    null, new String[]{"震动及铃声", "铃声", "震动"}, this, AlertView.Style.ActionSheet, new callbacks.OnItemClickListener2() {
                @Override
                public void onItemClick(Object item, int position) {
                    // The sheet lists the options in a different order from the codes, so each
                    // position is mapped to a code: 0 to 3, 1 to 1, 2 to 2.
                    switch (position) {
                        case 0:
                            mViewBinding.setHintMethodText.setText("震动及铃声");
                            mode="3";
                            break;
                        case 1:
                            mViewBinding.setHintMethodText.setText("铃声");
                            mode="1";
                            break;
                        case 2:
                            mViewBinding.setHintMethodText.setText("震动");
                            mode="2";
                            break;
                    }
                }
            }).show();

        } else if (v == mViewBinding.titleBar.rightText) {
            // Saving happens only after validation passes.
            if (checkData()) {
                saveSetting();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyAnimalHeatSetBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        // initView must run before initData so the binding's listeners exist before the
        // asynchronous response can call setChecked.
        initView();
        initData();
    }
}
