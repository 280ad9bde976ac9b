/*
 * Shows a waiting-room screen for a voice consultation order. It reads an order id and a doctor
 * name from the launching intent, fills a fixed notice, then requests the order detail and shows
 * the first patient entry. Control runs from onCreate to initView and initData, then
 * asynchronously through the response callback, showInspectItem and upDataUI. orderId and
 * doctorName are set once in onCreate before initView runs. The notice is written twice with the
 * same rule, once at start and again when data arrives.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.SuffererInfoBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class VoiceInquiryWaitingRoomActivity extends BaseActivity {
    private ImageView mBack;
    private TextView mTitle;
    private ImageView mImage;
    private TextView mName;
    private TextView mAge;
    private TextView mSex;
    private ScrollView scroll_view;
    private TextView hint_text;//提示文字
    private TextView before_number;
    /**
     * Sent as the orderId request parameter only when non-empty; null or empty sends the detail
     * request without it.
     */
    private String orderId;//订单id
    /**
     * Optional; when null or empty the notice shows only the warning text, otherwise the name sits
     * on its own line above it.
     */
    private String doctorName;//医生名字

    private void initView() {
        mBack = findViewById(R.id.leftImage);
        mTitle = findViewById(R.id.tv_title);
        scroll_view = findViewById(R.id.scroll_view);
        before_number = findViewById(R.id.before_number);

        mImage = findViewById(R.id.photo);
        mName = findViewById(R.id.name);
        mAge = findViewById(R.id.age);
        mSex = findViewById(R.id.sex);
        hint_text = findViewById(R.id.hint_text);

        setCommonBackListener(mBack);
        mTitle.setText("候诊间");
        scroll_view.smoothScrollTo(0, 0);

        before_number.setText((TextUtils.isEmpty(doctorName) ? "" : doctorName + "\n") + "注意：医生的来电有可能会被拦截软件拦截，建议先关闭骚扰电话拦截软件，待医生问诊结束后再开启。");

        // The order id is passed explicitly so reloadData can request a different order through
        // the same path.
        initData(orderId);
    }

    private void initData(String orderId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        params.put("zxType", "" + 8);

        getRequest1(ApiUrls.INQUIRY_ORDER_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String s) {
                Log.v("link", url + "\n" + s);
                // A blank body or the literal text "null" is skipped before Gson parsing, so
                // nothing is drawn for it.
                if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s)) {
                    SuffererInfoBean openSuffererInfoBean = MinoVioApplication.getInstance().getGson().fromJson(s, SuffererInfoBean.class);
                    // Only the first list entry is shown; a null or empty list leaves the screen
                    // unchanged.
                    if (openSuffererInfoBean != null && openSuffererInfoBean.list != null && openSuffererInfoBean.list.size() > 0) {
                        showInspectItem(VoiceInquiryWaitingRoomActivity.this, openSuffererInfoBean.list.get(0));
                    }
                }
            }
        });
    }

    /**
     * Fills the patient card from one detail entry; a null entry returns before any view is
     * touched.
     */
    @SuppressLint("SetTextI18n")
    private void upDataUI(SuffererInfoBean.InspectItemBean list) {
        if (list == null) {
            return;
        }
        ImageDisplayOptions options = new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Circle);
        options.loadingImage = R.drawable.default_mother_head;
        options.failImage = R.drawable.default_mother_head;
        // Avatar choice: the entry's own avatar when it is non-empty and not "null"; otherwise the
        // logged-in user's head icon if one is set; otherwise the bundled default drawable, which
        // also serves as the loading placeholder.
        if (!TextUtils.isEmpty(list.getAvatar()) && !TextUtils.equals("null", list.getAvatar())) {
            ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(list.getAvatar()), R.drawable.default_mother_head, mImage);
        } else {
            if (CommonUtil.getLoginInfo() != null) {
                if (CommonUtil.getLoginInfo().getHeadIconUrl() != null) {
                    ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(CommonUtil.getLoginInfo().getHeadIconUrl()), R.drawable.default_mother_head, mImage);
                } else {
                    ImageUtils.loadCircleResource(this, R.drawable.default_mother_head, mImage);

                }
            } else {
                ImageUtils.loadCircleResource(this, R.drawable.default_mother_head, mImage);
            }
        }

        mName.setText(list.getPatientName());
        mAge.setText(list.getPatientAge() + "岁");
        // Only the exact value "male" shows 男; anything else, including null or an unrecognised
        // value, shows 女.
        mSex.setText(TextUtils.equals("male", list.getPatientGender()) ? " 男    " : " 女    ");

        // Repeats the notice built in initView, with the same rule for an empty doctor name.
        if (!TextUtils.isEmpty(doctorName)) {
            before_number.setText(doctorName + "\n注意：医生的来电有可能会被拦截软件拦截，建议先关闭骚扰电话拦截软件，待医生问诊结束后再开启。");
        } else {
            before_number.setText("注意：医生的来电有可能会被拦截软件拦截，建议先关闭骚扰电话拦截软件，待医生问诊结束后再开启。");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_inquiry_waiting_room);
        // Without an intent there is no order to show, so the screen closes before any field or
        // view is set up.
        if (getIntent() == null) {
            finish();
            return;
        }
        setStatusBar(0xFFFFFFFF);
        // Both extras are read before initView because it uses them at once.
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        doctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Re-requests the detail on an existing instance for the order id the caller supplies, which
     * may differ from the one in the intent.
     */
    static void reloadData(VoiceInquiryWaitingRoomActivity activity, String orderId) {
        activity.initData(orderId);
    }

    /**
     * Lets the anonymous response callback reach upDataUI on the given instance.
     */
    static void showInspectItem(VoiceInquiryWaitingRoomActivity activity, SuffererInfoBean.InspectItemBean list) {
        activity.upDataUI(list);
    }

}
