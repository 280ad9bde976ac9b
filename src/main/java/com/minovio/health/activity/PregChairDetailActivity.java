/*
 * Shows one lecture-style event, whose id and title come from the launching intent. onCreate
 * requests the detail, and mApplyCallback hands the parsed result to initView, which fills the
 * views and picks the appointed or not-appointed layout. The apply area routes through the base
 * class's login check, and onLogined sends the apply request only while the event's start time is
 * still ahead. A successful apply fetches the detail again through mApplyCallback so the layout is
 * redrawn. Cancelling goes through a confirm dialog and then updates the counts locally instead of
 * fetching again.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.PregChairDeatilResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.webview.TitleWebView;

import app.download.LogUtil;

import network.Action2;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import json.JsonParser;

/**
 * The type parameters T and V are used only to type the Action2 callbacks passed to the
 * cancel-confirmation dialog.
 */
public class PregChairDetailActivity<T, V> extends BaseActivity {
    @ViewBindHelper.ViewID(R.id.ev_head_image)
    private ImageView mEv_head;
    @ViewBindHelper.ViewID(R.id.tv_head_title)
    private TextView mTv_head_title;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTv_Title;
    @ViewBindHelper.ViewID(R.id.tv_date)
    private TextView mTv_Date;
    @ViewBindHelper.ViewID(R.id.tv_time_start)
    private TextView mTv_Start;
    @ViewBindHelper.ViewID(R.id.tv_time_end)
    private TextView mTv_End;
    @ViewBindHelper.ViewID(R.id.tv_total)
    private TextView mTv_Total;
    @ViewBindHelper.ViewID(R.id.tv_num)
    private TextView mTv_Num;
    @ViewBindHelper.ViewID(R.id.tv_hospital)
    private TextView mTv_Hospital;
    @ViewBindHelper.ViewID(R.id.tv_name)
    public TextView mTv_Name;
    @ViewBindHelper.ViewID(R.id.tv_position)
    public TextView mTv_Position;
    @ViewBindHelper.ViewID(R.id.tv_address)
    public TextView mTv_Address;
    @ViewBindHelper.ViewID(R.id.wv_description)
    private TitleWebView mWv_description;

    @ViewBindHelper.ViewID(R.id.apply_fields)
    private LinearLayout mLi_Apply;
    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mIv_Back;
    private String mToken;
    @ViewBindHelper.ViewID(R.id.ll_unappiont)
    public LinearLayout ll_unappiont;
    @ViewBindHelper.ViewID(R.id.fl_appiont)
    public FrameLayout fl_appiont;
    @ViewBindHelper.ViewID(R.id.ll_pre_appoint_class)
    public LinearLayout ll_pre_appoint_class;
    @ViewBindHelper.ViewID(R.id.tv_appoint)
    public TextView tv_appoint;
    @ViewBindHelper.ViewID(R.id.goDetail)
    public TextView goDetail;
    /**
     * Event id from the intent; the detail, apply and cancel requests all depend on it.
     */
    private String id;
    private String time;
    /**
     * Built by initView from the date and start time; until the detail has loaded it stays null,
     * and onLogined then returns without applying.
     */
    private String timeDayForMin;
    /**
     * Set to true by initView when the event date lies before today; nothing in this class sets it
     * back to false.
     */
    boolean isTimebeforeNow = false;
    /**
     * Handles the apply request sent from onLogined; on success it requests the detail again with
     * mApplyCallback, so the screen shows the new appointment state.
     */
    private final HttpUtil.ResultCallback mApplyTimeCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String request, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String request, String result) {
            Log.v("link", result);
            Log.v("link", request);
            ResultInfo info = new JsonParser(result).parse(ResultInfo.class);
            if (info.isResponseOk()) {
                showToast(R.string.pregnancy_item_apply_ok);
                getRequest(ApiUrls.chairDetailUrl(id), new RequestParams().put("token", CommonUtil.getToken()),
                        mApplyCallback);
            } else {
                showToast(info.getMessage());
            }
        }
    };
    /**
     * Renders the detail response; it serves the first load in onCreate and the refresh after a
     * successful apply.
     */
    private final HttpUtil.ResultCallback mApplyCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String request, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String request, String result) {
            PregChairDeatilResultInfo info = new JsonParser(result).parse(PregChairDeatilResultInfo.class);
            // A failed response or a missing payload leaves the views as they were, with no
            // message shown.
            if (info.isResponseOk() && info.getPregDeatilResult() != null) {
                initView(info.getPregDeatilResult());
            }
        }

    };

    private void initView(PregChairDeatilResultInfo.PregDeatilResult pregDeatilResult) {
        LogUtil.d("isAppoint", pregDeatilResult.isAppoint + "");
        boolean isAppoint = pregDeatilResult.isAppoint;
        goDetail.setVisibility(View.GONE);
        // The link counts as absent when it is empty or is the literal text "null"; in that case
        // the view-detail button stays hidden.
        if (!TextUtils.isEmpty(pregDeatilResult.getLink()) && !TextUtils.equals("null", pregDeatilResult.getLink())) {
            goDetail.setVisibility(View.VISIBLE);
            // Links containing "motherCourse" relabel the button as watching online; other links
            // keep the label from the layout.
            if (pregDeatilResult.getLink().contains("motherCourse")) {
                goDetail.setText("在线观看");
            }
            try {
                // Today's date never counts as past, because of the equality test, so the button
                // stays usable all day on the event date. A ParseException leaves the flag
                // unchanged.
                if (!TextUtils.equals(pregDeatilResult.getChairDate(), CommonUtil.getCurrentDate("yyyy-MM-dd"))
                        && CommonUtil.isGetTimebeforeNow(pregDeatilResult.getChairDate(), "yyyy-MM-dd")) {//不是当天并且文章发布时间在今日小于今日时过去
                    isTimebeforeNow = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (isTimebeforeNow) {//文章发布时间在今日小于今日时过去;不显示查看按钮
                goDetail.setVisibility(View.GONE);
            }
            // The listener checks the flag again at click time; when the date has passed it shows
            // a message chosen by link type instead of opening the link scheme.
            goDetail.setOnClickListener(v -> {
                if (isTimebeforeNow) {
                    if (pregDeatilResult.getLink().contains("motherCourse")) {
                        PregChairDetailActivity.this.showToast("请到首页“妈妈课堂”处进入观看");
                    } else {
                        PregChairDetailActivity.this.showToast("活动已结束");
                    }
                } else {
                    ViewHelper.getInstance().jumpByScheme(PregChairDetailActivity.this, pregDeatilResult.getLink());
                }

            });
        }

        // The appointed layout exposes the cancel control and, in this branch, does not rewrite
        // the total and current counts.
        if (isAppoint) {
            ll_unappiont.setVisibility(View.GONE);
            fl_appiont.setVisibility(View.VISIBLE);
            ll_pre_appoint_class.setBackgroundDrawable(getResources().getDrawable(R.drawable.tv_light_white_border));
            tv_appoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on each tap so it captures this detail object; a server failure shows
                    // the server's message and leaves the layout appointed.
                    final HttpUtil.ResultCallback cancelResultCallback = new HttpUtil.ResultCallback() {
                        @Override
                        public void onResponse(String request, String result) {
                            ResultInfo info = new JsonParser(result).parse(ResultInfo.class);
                            if (!info.isResponseOk()) {
                                showToast(info.getMessage());
                                return;
                            }
                            ToastHelper2.showString(PregChairDetailActivity.this, "已取消");
                            mTv_Total.setText(pregDeatilResult.getPersonLimit());
                            try {
                                // The server count still includes this user, so one is subtracted
                                // locally: for example "12" becomes 11. Text that is not numeric
                                // is shown as received.
                                int i = Integer.parseInt(pregDeatilResult.getPerson()) - 1;
                                mTv_Num.setText(i + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                mTv_Num.setText(pregDeatilResult.getPerson());
                            }
                            ll_unappiont.setVisibility(View.VISIBLE);
                            fl_appiont.setVisibility(View.GONE);
                            ll_pre_appoint_class.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_item_pregchair));
                        }

                        @Override
                        public void onErrorResponse(String request, RequestError error) {
                            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                                showToast(error.getMessage());
                            }
                        }
                    };
                    // Only the confirm action sends the cancel request; the dismiss action does
                    // nothing.
                    CommonUtil.showMyDialog(PregChairDetailActivity.this, "确定取消预约讲座?",
                            "算了", new Action2<T, V>() {
                                @Override
                                public void execute() {
                                }
                            }, "确定",
                            new network.Action2<T, V>() {
                                @Override
                                public void execute() {
                                    final RequestParams params = new RequestParams().put("chairId", id).put("token",
                                            CommonUtil.getToken());
                                    postRequest(ApiUrls.CANCEL_CHAIR_APPOINT_URL, params, cancelResultCallback);
                                }
                            });

                }
            });
        } else {
            // The not-appointed layout shows the server's counts as they are.
            ll_unappiont.setVisibility(View.VISIBLE);
            fl_appiont.setVisibility(View.GONE);
            ll_pre_appoint_class.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_item_pregchair));
            mTv_Total.setText(pregDeatilResult.getPersonLimit());
            mTv_Num.setText(pregDeatilResult.getPerson());
        }
        com.android.volley.extra.ImageDisplayOptions options = new com.android.volley.extra.ImageDisplayOptions(
                12.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
        options.loadingImage = R.drawable.default_large;
        // The large image is loaded after being made a full URL, fitted to center, blurred, with
        // the default drawable as placeholder.
        ImageUtils.loadFitCenterBlur(this, ImageUtils.getFullUrl(pregDeatilResult.getLargeImage()), mEv_head, R.drawable.default_large);
        mTv_head_title.setText(pregDeatilResult.getChairSubject());
        time = pregDeatilResult.getChairDate();
        // The date (yyyy-MM-dd), a space and the start time (HH:mm) form the "yyyy-MM-dd HH:mm"
        // text that onLogined parses.
        timeDayForMin = time.concat(" " + pregDeatilResult.getChairTimeStart());
        mTv_Date.setText(time);
        mTv_Start.setText(pregDeatilResult.getChairTimeStart());
        mTv_End.setText(pregDeatilResult.getChairTimeEnd());
        mTv_Hospital.setText(pregDeatilResult.getHospitalName());
        mTv_Name.setText(pregDeatilResult.getChairSpeaker());
        mTv_Position.setText(pregDeatilResult.getChairSpeakerPosition());
        mTv_Address.setText(pregDeatilResult.getChairAddress());

        mWv_description.getSettings().setSupportZoom(true);
        // The detail URL is used as the base URL, so relative links and images in the HTML resolve
        // against it.
        mWv_description.loadDataWithBaseURL(ApiUrls.chairDetailUrl(id), pregDeatilResult.getChairDetail(), "text/html",
                "utf-8", null);
        // A transparent colour lets the layout background show through.
        mWv_description.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the apply area is handled here; jump2LoginIfNeed comes from the base class, and the
        // apply request itself is sent from onLogined.
        if (v == mLi_Apply) {
            jump2LoginIfNeed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preg_chair_detail);
        setCommonBackListener(mIv_Back);
        mTv_Title.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        mToken = CommonUtil.getToken();
        RequestParams params = new RequestParams();
        // The token is added only when present, so a guest can still load the detail.
        if (mToken != null) {
            params.put("token", mToken);
        }
        getRequest(ApiUrls.chairDetailUrl(id), params, mApplyCallback);

        mLi_Apply.setOnClickListener(this);
    }

    @Override
    protected void onLogined(LoginResultInfo loginResultInfo) {
        super.onLogined(loginResultInfo);
        // Returns before any detail has loaded, because there is no start time to compare yet.
        if (ViewHelper.nullToEmpty(timeDayForMin).isEmpty()) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date bdate = sdf.parse(timeDayForMin);
            Date edate = new Date(System.currentTimeMillis());
            // The current time is compared with the start minute, so an event that has started but
            // not ended already counts as expired. A start text that fails to parse sends no
            // request and shows no message.
            if (edate.after(bdate)) {
                showToast("已过期");
                return;
            } else {
                getRequest(ApiUrls.chairApplyUrl(id), new RequestParams().put("token", CommonUtil.getToken()),
                        mApplyTimeCallback);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
