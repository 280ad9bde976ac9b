/*
 * Shows one appointment order, loaded by the order id passed in the intent, and lets the user
 * cancel it or change how early they are reminded. onCreate reads the order id, initView wires the
 * title bar and the reminder popup, and initData fetches the detail and hands it to fillView.
 * fillView fills the screen, reveals the cancel button and stores the record id. That id is what
 * mothCallback sends when a popup choice arrives, so reminder changes rely on the detail having
 * loaded first. The cancel button opens showDialog, whose confirm action calls backSign with the
 * intent's order id.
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
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.popup.MonthPickerPopup;

import com.velraria.util.SimpleEdit2Dialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.GuaHaoDetailBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.binding.GuaHaoDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class GuaHaoDetailActivity extends BaseActivity implements MonthPickerPopup.OnMonthSelectedListener {

    /**
     * The fifteen choices "1" to "15" shown by the reminder popup; the picked string comes back to
     * mothCallback and is sent as remindNo.
     */
    private String[] moth = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
    GuaHaoDetailBean mGuaHaoDetailBean;
    MonthPickerPopup mPopupWindow;
    /**
     * Order id from the intent, used both for the detail URL and for the cancel request.
     */
    String orderId;
    /**
     * Record id taken from the loaded detail; stays null until fillView runs.
     */
    String id;
    private GuaHaoDetailBinding mViewBinding;


    /**
     * Posts reason, password, order id and token to the cancel endpoint. A network error only
     * shows a retry toast. An OK result shows a toast and closes the screen. A failed result with
     * a message shows that message in a one-button dialog whose button does nothing extra. A
     * failed result without a message, or an unparsable one, shows nothing.
     */
    private void backSign(String reason, String pass, String orderId) {
        RequestParams params = new RequestParams();
        params.put("reason", reason);
        params.put("pass", pass);
        params.put("orderId", orderId);
        params.put("token", getToken());

        HttpUtil.post(ApiUrls.guaHaoBackSign, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestId, RequestError error) {
                showToast("退号失败请重试");
            }

            @Override
            public void onResponse(String requestId, String response) {
                BaseResultInfo mBaseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (mBaseResultInfo != null && mBaseResultInfo.isResponseOk()) {
                    showToast("退号成功");
                    finish();
                } else if (mBaseResultInfo != null && !TextUtils.isEmpty(mBaseResultInfo.msg)) {
                    DialogUtil.showSingleButtonDialog(GuaHaoDetailActivity.this, mBaseResultInfo.msg, "确认", true, new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int index) {
                        }
                    }).show();
                }
            }

        });


    }

    /**
     * Copies the detail bean into the views; the server can send the literal text "null", so each
     * optional field is checked against both empty and "null" before use.
     */
    private void fillView(GuaHaoDetailBean mGuaHaoDetailBean) {

        // The cancel button is hidden in initView and shown only here, so it can act only after a
        // detail has loaded.
        mViewBinding.baseTitle.rightText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mGuaHaoDetailBean.data.curQueueNo) || TextUtils.equals(mGuaHaoDetailBean.data.curQueueNo, "null")) {
            mViewBinding.curQueueNoTv.setText("暂无");
        } else {
            mViewBinding.curQueueNoTv.setText(mGuaHaoDetailBean.data.curQueueNo);
        }
        if (TextUtils.isEmpty(mGuaHaoDetailBean.data.offsetQueueNum) || TextUtils.equals(mGuaHaoDetailBean.data.offsetQueueNum, "null")) {
            mViewBinding.offsetQueueNumTv.setText("暂无");
        } else {
            mViewBinding.offsetQueueNumTv.setText(mGuaHaoDetailBean.data.offsetQueueNum);

        }

        // Chooses which status views are visible from clinicStatus; any status not listed leaves
        // visibility as the layout or an earlier load set it.
        switch (mGuaHaoDetailBean.data.clinicStatus) {
            case "未就诊":
                mViewBinding.notVisitedLayout.setVisibility(View.VISIBLE);
                mViewBinding.statusTv.setVisibility(View.GONE);
                break;
            case "已就诊":// 已就诊
                mViewBinding.notVisitedLayout.setVisibility(View.GONE);
                mViewBinding.statusTv.setVisibility(View.VISIBLE);
                mViewBinding.statusTv.setText("已完成就诊");
                break;
            case "已结束":///已结束的就是医生已就诊
                mViewBinding.notVisitedLayout.setVisibility(View.GONE);
                mViewBinding.statusTv.setVisibility(View.VISIBLE);
                mViewBinding.statusTv.setText("医生已结束就诊(已失效)");
                break;
            // Overwrites the offset text set just above, so this step must stay after the offset
            // check.
            case "已过号":////已过号的显示已过号
                mViewBinding.statusTv.setVisibility(View.GONE);
                mViewBinding.offsetQueueNumTv.setText("已过号");
                mViewBinding.offsetQueueNumTv.setTextColor(Color.parseColor("#FFF9F5F5"));
                break;
            case "未开始":
                mViewBinding.statusTv.setVisibility(View.VISIBLE);
                mViewBinding.notVisitedLayout.setVisibility(View.GONE);
                break;
        }
        //队列号和取号中
        if (TextUtils.isEmpty(mGuaHaoDetailBean.data.doctorName) || TextUtils.equals("null", mGuaHaoDetailBean.data.doctorName)) {
            // With no doctor yet, the queue label is cleared and a waiting message replaces the
            // queue number.
            mViewBinding.queueNoTip.setText("");
            mViewBinding.queueNoTv.setText("取号中请稍候");
        } else {
            mViewBinding.queueNoTv.setText(mGuaHaoDetailBean.data.queueNo);

        }


        // Kept for mothCallback, which sends it as the record id.
        id = mGuaHaoDetailBean.data.id;
        //基本信息
        mViewBinding.doctorNameTv.setText(mGuaHaoDetailBean.data.doctorName);
        mViewBinding.patNameTv.setText(mGuaHaoDetailBean.data.patName);

        mViewBinding.clinicDepTv.setText(mGuaHaoDetailBean.data.clinicDep);
        mViewBinding.clinicDateTv.setText(mGuaHaoDetailBean.data.clinicDate);
        // Appends the range after the date in parentheses, e.g. date "D" with range "R" reads
        // "D(R)".
        mViewBinding.clinicDateTv.append("(" + mGuaHaoDetailBean.data.clinicRange + ")");
        // A patient name containing this marker text makes the card-number line visible; otherwise
        // it is hidden.
        if (!TextUtils.isEmpty(mGuaHaoDetailBean.data.patName) && mGuaHaoDetailBean.data.patName.contains("可建档")) {
            mViewBinding.buildCardTv.setVisibility(View.VISIBLE);
            mViewBinding.buildCardTv.setText("建卡号-");
        } else {
            mViewBinding.buildCardTv.setVisibility(View.GONE);
        }
        // When the time is missing the view keeps its previous text rather than being cleared.
        if (!TextUtils.isEmpty(mGuaHaoDetailBean.data.clinicTime) && !TextUtils.equals("null", mGuaHaoDetailBean.data.clinicTime)) {
            mViewBinding.clinicTimeTv.setText(mGuaHaoDetailBean.data.clinicTime);
        }
        mViewBinding.clinicAddrTv.setText(mGuaHaoDetailBean.data.clinucAddr);


        // Shows the current reminder count, e.g. remindNo "3" gives "提前3个号".
        mViewBinding.hint.setText("提前" + mGuaHaoDetailBean.data.remindNo + "个号");
    }

    /**
     * GETs the detail URL with the order id appended; errors are ignored, and the view is filled
     * only when the parsed result reports success.
     */
    private void initData(String orderId) {
        getRequest(ApiUrls.guaHaoDetail + orderId, null, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestId, RequestError error) {

            }

            @Override
            public void onResponse(String requestId, String response) {
                Log.v("GuaHaoDetail", response);
                mGuaHaoDetailBean = MinoVioApplication.getInstance().getGson().fromJson(response, GuaHaoDetailBean.class);
                if (mGuaHaoDetailBean.isResponseOk()) {
                    fillView(mGuaHaoDetailBean);
                }

            }
        });
    }

    /**
     * Sets up the title bar and the reminder popup; must run before initData so the cancel button
     * starts hidden.
     */
    private void initView() {
        setCommonBackListener(mViewBinding.baseTitle.back);
        mViewBinding.baseTitle.title.setText("预约挂号");
        mViewBinding.baseTitle.rightText.setText("退号");
        mViewBinding.baseTitle.rightText.setVisibility(View.GONE);//先隐藏
        mViewBinding.baseTitle.rightText.setOnClickListener(view -> {
            showDialog();
        });
        // Builds the popup from the moth choices; it gets the hint view and this activity as
        // listener, so a selection reaches mothCallback.
        mPopupWindow = new MonthPickerPopup(this, moth, "到号提醒");
        mPopupWindow.setTitleView(mViewBinding.hint).setListener(this);

        mViewBinding.hintLayout.setOnClickListener(view -> {
            if (mPopupWindow != null) {
                mPopupWindow.showAtLocation(mViewBinding.hintLayout, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * Opens a two-field dialog for a reason and the card password; confirming dismisses it first
     * and then calls backSign with the stored order id.
     */
    private void showDialog() {
        SimpleEdit2Dialog dialog = new SimpleEdit2Dialog(GuaHaoDetailActivity.this, R.style.AlertDialogCustom).setTitle("请填写退号理由").setHintText("请填写退号理由", "请输入电子卡密码");
        dialog.setOnClickAlertListener(new SimpleEdit2Dialog.OnClickEditDialogListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog, String reason, String pass) {
                alertDialog.dismiss();
                backSign(reason, pass, orderId);
            }
        });
        EditText e = new EditText(GuaHaoDetailActivity.this);
        dialog.setView(e);
        dialog.show();

    }

    /**
     * Receives the picked reminder count and sends it with the record id and token; only a
     * successful result gives feedback, and failures are silent.
     */
    @Override
    public void mothCallback(String moth) {
        RequestParams params = new RequestParams();
        // Takes the token from CommonUtil, whereas backSign uses getToken().
        params.put("token", CommonUtil.getToken());
        params.put("id", id);
        params.put("remindNo", moth);
        getRequest(ApiUrls.guaHaoRemind, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestId, RequestError error) {

            }

            @Override
            public void onResponse(String requestId, String response) {
                Log.v("GuaHaoHint", response);
                BaseResultInfo mGuaHaoHint = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (mGuaHaoHint.isResponseOk()) {
                    showToast("修改成功");
                }
            }
        });

    }

    /**
     * The binding must be inflated before initView touches its views, and initView must run before
     * initData so fillView is what reveals the cancel button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = GuaHaoDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Sets a white status bar only on versions above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//4.4以上
            setStatusBar(Color.WHITE);
        }
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initView();
        initData(orderId);
    }
}
