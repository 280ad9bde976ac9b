/*
 * Builds one hospital's home page. The hospital id, name and bind flag come from the launching
 * intent, and then independent requests fetch the details, the module groups, the recommended
 * doctors and the user's patient cards. Each callback fills only its own part of the view binding.
 * Module groups are split over three grids: FillGvItem turns each module id into an icon and drops
 * misconfigured entries, and onGridItemClick routes a tapped module by the same id. The
 * patient-card count decides whether card-based modules open a card chooser, whose result
 * onActivityResult routes through currentModule, or continue with the single card directly.
 */
package com.minovio.health.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.extra.ImageDisplayOptions;
import com.velraria.activity.DeviceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.HomeDoctorAdapter;
import com.minovio.health.adapter.HospitalHomeGvAdapter;
import com.minovio.health.adapter.VideoRecommendAdapter;
import com.minovio.health.protocol.model.HospitalHomeGroupItem;
import com.minovio.health.protocol.model.HospitalHomeGvItem;
import com.minovio.health.protocol.model.InquiryDoctorListBean;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.TuiSong;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.ColorDividerDecoration;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.basetools.CircularPageListener;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ListPagerAdapter;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.report.ReportHomeActivity;

import app.binding.HospitalBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import appstate.ImManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

/**
 * The screen listens to the scroll view's translucency ratio so it can show the title text only
 * after the header has mostly scrolled away. Every view access goes through mViewBinding, which
 * onCreate inflates, so all the setup and callback methods depend on onCreate having run first.
 */
public class HospitalActivity extends FinalActivity implements TranslucentScrollView.OnTranslucentChangedListener {
    /**
     * Holds the launching intent's extras. initWeight reads hospital_title, hospital_id and the
     * bind flag from them without checking them for null.
     */
    Bundle intentExtras = null;

    /**
     * Pixel allowance subtracted from the digest's ellipsize budget in setAutoText, which leaves
     * room at the end of the last line.
     */
    private int mEmptyWidth = 150;
    /**
     * Number of line widths the digest may fill. setAutoText multiplies the text width by this
     * before subtracting mEmptyWidth.
     */
    private int mMinLine = 2;
    private HospitalBinding mViewBinding;
    private HomeDoctorAdapter docsAdapter;
    /**
     * Period in milliseconds passed to scheduleRepeatingMessage when a banner has more than one
     * page.
     */
    private long intervalMilli = 4000;
    /**
     * 创建一个计划性地排定了执行延时或执行间并可能重复执行任务的线程池
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Fetched lazily, the first time the copy action of the contact dialog runs.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Set from the "data" field of the circle request, and null when that field is missing or JSON
     * null.
     */
    private String circleId;
    private ListPagerAdapter pagerAdapter;
    /**
     * One adapter per module grid, each backed by the matching gridViews list.
     */
    private HospitalHomeGvAdapter gvAdapter1, gvAdapter2, gvAdapter3;
    /**
     * The phone and address fields start as "" so the emptiness checks in onClick and initData
     * behave before the details arrive; hospitalId stays null until initWeight reads the intent.
     */
    private String atLigin_tel = "", HospitalName = "", hospitalId,hospitalAddress = "";
    protected ImageDisplayOptions param;
    /**
     * Page views of the banner pager. initFlowView clears and refills this list, and pagerAdapter
     * is built on it the first time.
     */
    private List<View> vpager_views = new ArrayList<View>();
    /**
     * Item lists for the three module grids. method_Module clears and refills them in place and
     * never reassigns them, so the adapters and the click listeners that index into them by
     * position keep the same list objects.
     */
    private List<HospitalHomeGvItem> gridViews1 = new ArrayList<>(),
            gridViews2 = new ArrayList<>(), gridViews3 = new ArrayList<>();
    /**
     * Both coordinates stay 0 until the detail response supplies them, and lookBaiDuMap treats 0/0
     * as "not loaded".
     */
    private double LATITUDE;
    private double LONGITUDE;
    /**
     * Full image URLs for the banner, each built as IMAGE_HOST plus the item's photo path.
     */
    private ArrayList<String> vpagerImgUrls = new ArrayList<String>();
    /**
     * Chooses the title bar's left icon in initviews.
     */
    private boolean isBind;
    /**
     * 界面更新Handler，更新头部图片
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0x11 is acted on: the banner moves one page forward, and the circular
            // listener deals with the wrap. Any other code is ignored.
            if (msg.what == 0x11) {
                mViewBinding.bannerPager.setCurrentItem(mViewBinding.bannerPager.getCurrentItem() + 1);
            }
        }
    };
    /**
     * Records which card-based module ("3", "4" or "5") opened the card chooser, so
     * onActivityResult knows where to send the chosen card.
     */
    private String currentModule;
    /**
     * kownId and schoolId are copies of two preference values taken in initWeight. initRedDot and
     * deleteRedDot compare against these copies, not against live values.
     */
    private String fast_tel = "",kownId,schoolId;
    /**
     * Loaded once in initWeight. Its ids decide red-dot visibility in initRedDot.
     */
    private TuiSong tuiSong;
    private String token;
    private String checkReportMoudle;
    /**
     * Stays 0 until the patient-card request succeeds. onGridItemClick treats 0 and any count
     * above 1 the same way (open the chooser); only exactly 1 uses resultInfo.data.get(0)
     * directly.
     */
    private int cardSize;
    /**
     * Last parsed patient-card response. It is assigned even when the response is not OK.
     */
    private PartientCardResultInfo resultInfo;
    private VideoRecommendAdapter lsAdapter;
    /**
     * Shared with docsAdapter, which is built on this list; getdocList clears and refills it.
     */
    List<InquiryDoctorListBean.DoctorInfoBean> doctorList = new ArrayList<>();
    /**
     * Banner callback. A failed request shows its message only when the message is non-empty, and
     * a successful one rebuilds the banner from the data.
     */
    private final HttpUtil.ResultCallback mMarqueeListCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            JsonParser parser = new JsonParser(response);
            MarqueeResultInfo result = parser.parse(MarqueeResultInfo.class);
            // The data is checked for null before the response status, and initFlowView runs only
            // when both checks pass.
            if (result.getMarqueeData() != null && result.isResponseOk()) {
                initFlowView(result.getMarqueeData());

            }

        }

    };

    /**
     * Sets each item's icon in place from its moduleId and returns the same list; null input is
     * returned unchanged. Ids with no case (for example "8" or "") keep their logo and take
     * bannerName as their display name. In a second pass, entries with an empty moduleId and a
     * non-zero logo are removed when either bannerId or link is empty. Entries with a known id are
     * never removed, and empty-id entries whose logo is 0 are kept.
     */
    private List<HospitalHomeGvItem> FillGvItem(List<HospitalHomeGvItem> items) {
        if (items == null) {
            return items;
        } else {
            for (int i = 0; i < items.size(); i++) {
                switch (items.get(i).moduleId) {
                    case "1":
                        // 预约挂号
                        items.get(i).moduleLogo = R.drawable.registered;
                        break;
                    case "2":
                        items.get(i).moduleLogo = R.drawable.pay_cost;
                        break;
                    case "3":
                        // 建档
                        items.get(i).moduleLogo = R.drawable.inputting;
                        break;
                    case "4":
                        // 查阅报告
                        items.get(i).moduleLogo = R.mipmap.btn_check_fill;
                        // Remembers the id of the report module as a side effect of mapping its
                        // icon.
                        checkReportMoudle=items.get(i).moduleId;
                        break;
                    case "5":
                        // 门诊记录
                        items.get(i).moduleLogo = R.drawable.record;
                        break;
                    case "6":
                        // 孕学校
                        items.get(i).moduleLogo = R.mipmap.btn_school;
                        break;
                    case "7":
                        // 前来就诊
                        items.get(i).moduleLogo = R.drawable.visits;
                        break;
                    case "9":
                        // 医院概况
                        items.get(i).moduleLogo = R.drawable.hospital;
                        break;
                    case "10":
                        // 医导
                        items.get(i).moduleLogo = R.drawable.icon_medical_guide;
                        break;
                    case "11":
                        // 意见调查
                        items.get(i).moduleLogo = R.drawable.btn_opinion;
                        break;
                    case "12":
                        // 产前诊断预约
                        items.get(i).moduleLogo = R.drawable.icon_diagnosis_two;
                        break;
                    case "13":
                        // 告知书
                        items.get(i).moduleLogo = R.mipmap.btn_doctor_notice;
                        break;
                    case "14":
                        // 报告填写
                        items.get(i).moduleLogo = R.mipmap.btn_report_fill;
                        break;
                    case "15":
                        items.get(i).moduleLogo = R.mipmap.btn_sheep_in;
                        break;
                    case "16":
                        // 无创检测
                        items.get(i).moduleLogo = R.mipmap.btn_noninvasive;
                        break;
                    case "17":
                        // 手动填写
                        items.get(i).moduleLogo = R.mipmap.btn_manual_fill;
                        break;
                    case "18":
                        items.get(i).moduleLogo = R.drawable.icon_blood_sugar_big;
                        break;
                    case "19":
                        // 营养合成
                        items.get(i).moduleLogo = R.mipmap.btn_icon_nutrition;
                        break;
                    case "20":
                        // 网络挂号
                        items.get(i).moduleLogo = R.mipmap.btn_net_hospital;
                        break;
                    case "21":
                        // 专家
                        items.get(i).moduleLogo = R.drawable.btn_experts_fill;
                        break;
                    case "22":
                        items.get(i).moduleLogo = R.mipmap.btn_group_chat_old;
                        break;
                    case "23":
                        // 体验
                        items.get(i).moduleLogo = R.mipmap.btn_experience_fill;
                        break;
                    case "24":
                        // 医院圈子
                        items.get(i).moduleLogo = R.mipmap.btn_hosp_circle;
                        break;
                    case "25":
                        // 智能血糖仪
                        items.get(i).moduleLogo = R.mipmap.btn_glucose_meter_old;
                        break;
                    case "26":
                        //胎心监测
                        items.get(i).moduleLogo = R.mipmap.btn_fetal_monitor_old;
                        break;
                    case "27":
                        //缴费
                        items.get(i).moduleLogo = R.mipmap.btn_pay_cost;
                        break;
                    case "28":
                        items.get(i).moduleLogo = R.mipmap.icon_check;
                        break;
                    // Unmapped ids are treated as configurable entries: the display name comes
                    // from bannerName and moduleLogo is left as it was.
                    default:
                        items.get(i).moduleName = items.get(i).bannerName;
                        break;
                }
            }
            // 删除未正确配置的模块，避免显示
            List<HospitalHomeGvItem> emptyList = new ArrayList<>();
            for(int i=0;i<items.size();i++){
                // Example: moduleId "", logo 5, bannerId "b1", link "" → removed; the same item
                // with link "http…" set → kept.
                if(TextUtils.isEmpty(items.get(i).moduleId) && items.get(i).moduleLogo != 0){
                    if(TextUtils.isEmpty(items.get(i).bannerId)){
                        emptyList.add(items.get(i));
                    }else if(TextUtils.isEmpty(items.get(i).link)){
                        emptyList.add(items.get(i));
                    }
                }
            }
            // removeAll runs only when something was collected, which skips a pointless pass over
            // the list.
            if(emptyList.size() > 0) {
                items.removeAll(emptyList);
            }
            return items;
        }
    }


    /**
     * Setup order matters here. initDocViews creates docsAdapter, and method_Module creates the
     * grid adapters through initGridview, both before their asynchronous responses can use them.
     * The red-dot copies and the token are read after those requests are sent.
     */
    @Override
    public void initWeight() {
        findViews();
        // 获取传递过来的Intent数据
        if (null != getIntent()) {
            intentExtras = getIntent().getExtras();
            HospitalName = intentExtras.getString(
                    "hospital_title");
            hospitalId = intentExtras.getString(
                    "hospital_id");
            isBind = intentExtras.getBoolean(getString(R.string.hospital_isBind), false);
        }
        // Starts the page at the top of the scroll view.
        mViewBinding.scrollView.smoothScrollTo(0,0);
        mViewBinding.hospitalNameText.setText(HospitalName);
        initviews();
        initData();
        initDocViews();
        method_Module();
        getdocList(hospitalId);
        // Copies of the two red-dot preference values. Both default to "" when absent.
        kownId = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PRG_KOWNLOAGE", "");
        schoolId = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PRG_SCHOLL", "");
        tuiSong = SpHelper.getObjectByClass(MinoVioApplication.instance, TuiSong.class);
        token=CommonUtil.getToken();
        // May launch login and finish the activity when there is no login info. It returns
        // normally either way, so the ad lines below still run.
        getSeeDoctorCard();
        mViewBinding.adView.setMaxRatio(2f);
        mViewBinding.adView.getADRequset("hospitalHome", null, null);
    }
    /**
     * Removes one id from the stored TuiSong ids and writes the object back; nothing happens when
     * nothing is stored. initRedDot reads the copy loaded in initWeight, not this freshly loaded
     * one.
     */
    private void deleteAuto(String id){
        TuiSong tuiSong=SpHelper.getObjectByClass(MinoVioApplication.instance,TuiSong.class);
        if(tuiSong!=null){
            if(tuiSong.ids!=null&&tuiSong.ids.contains(id)){
                tuiSong.ids.remove(id);
            }
            SpHelper.putObjectByClass(MinoVioApplication.instance,tuiSong);
        }


    }
    /**
     * Clears each red-dot preference only if it still equals the copy taken in initWeight.
     * Example: if the stored value changed from "k1" to "k2" after the screen opened, "k2" is
     * kept.
     */
    private void deleteRedDot(){
        String kownKey = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PRG_KOWNLOAGE", "");
        if (!TextUtils.isEmpty(kownKey)&&kownKey.equals(kownId)) {
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PRG_KOWNLOAGE", "");

        }
        String schoolKey = (String) SharedPrefUtils.getValue(MinoVioApplication.instance, "SP_PRG_SCHOLL", "");
        if (!TextUtils.isEmpty(schoolKey)&&schoolKey.equals(schoolId)) {
            SharedPrefUtils.putValue(MinoVioApplication.instance, "SP_PRG_SCHOLL", "");

        }
    }
    /**
     * Routes the listed layouts and buttons to onClick. The first grid's item listener is attached
     * here, while the second and third are attached in initGridview. The banner and its dots start
     * hidden.
     */
    private void findViews() {
        mViewBinding.emergencyPhoneLayout.setOnClickListener(this);
        mViewBinding.consultPhoneLayout.setOnClickListener(this);
        mViewBinding.addressLayout.setOnClickListener(this);
        mViewBinding.digestText.setOnClickListener(this);
        mViewBinding.moreVideosButton.setOnClickListener(this);
        mViewBinding.moreDoctorsButton.setOnClickListener(this);

        // position indexes straight into gridViews1, which must therefore stay in step with what
        // gvAdapter1 shows.
        mViewBinding.moduleGrid1.setOnItemClickListener((parent, view, position, id) -> onGridItemClick(gridViews1.get(position)));

        mViewBinding.bannerPager.setVisibility(View.GONE);
        mViewBinding.bannerDots.setVisibility(View.GONE);
    }

    /**
     * 获取医院圈子并跳转到圈子详情
     */
    private void getBundleHospitalCriotalId() {
        RequestParams params = new RequestParams()
                .put("hospitalId", hospitalId);
        HttpUtil.getWithParamsCache(true, ApiUrls.HOSPITAL_CIRCLE, params, this, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError errors) {
                showToast("获取医院圈子失败");
            }

            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    circleId = jobj.isNull("data") ? null : jobj.getString("data");
                    if (circleId != null) {
                        Intent intent = new Intent(HospitalActivity.this, GroupDetailActivity.class);
                        intent.putExtra("text", circleId);
                        startActivity(intent);
                    } else {
                        showToast("该医院没有设置圈子");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取医院视频
     * @param hospitalId 医院id
     */
    private void getHospitalVidio(String hospitalId) {
        RequestParams params = new RequestParams()
                .put("token", CommonUtil.getToken())
                .put("hospitalId", hospitalId)
                .putValue("pageSize", 5)
                .putValue("pageNo", 1);
        getRequest(ApiUrls.HOSPITAL_VIDEOS,params,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mViewBinding.videoLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                VideoRecommendResult videoRecommendResult = getGson().fromJson(response, VideoRecommendResult.class);
                if (videoRecommendResult.isResponseOk()){
                    List<VideoRecommendResult.VideoInfo> list = videoRecommendResult.data.list;
                    if (list!=null && list.size()>0){
                        mViewBinding.videoLayout.setVisibility(View.VISIBLE);
                        initVidioViews(videoRecommendResult.data.list);
                    }else {
                        mViewBinding.videoLayout.setVisibility(View.GONE);
                    }
                }else {
                    mViewBinding.videoLayout.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Without login info, opens login and finishes this screen before any request is sent.
     * Otherwise it fetches the user's patient cards. Errors are ignored, which leaves cardSize at
     * 0 so card-based modules fall back to the chooser.
     */
    private void getSeeDoctorCard(){
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        if(loginResultInfo==null){
            launchActivity(LoginActivity.class);
            finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherId", loginResultInfo.getUserId());
        params.put("token", CommonUtil.getToken());
        HttpUtil.get2(HttpUtil.buildGetUrl(ApiUrls.PATIENT_CARDS, params), this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                LogUtil.verbose("link", response);
                resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                if (resultInfo.isResponseOk()) {
                   // cardSize changes only on an OK response, while resultInfo is replaced on
                   // every response.
                   cardSize = resultInfo.data.size();
                }
            }
        });

    }

    /**
     * 获取推荐医生信息
     */
    private void getdocList(String hospitalId) {
        // 获取推荐医生列表
        RequestParams params = new RequestParams();
        params.put("recommend", "1");
        params.put("hospitalId", hospitalId);
        params.put("sort", "sort");
        params.putValue("pageSize", 6);
        params.putValue("pageNo", 1);
        getRequest1(true, ApiUrls.DOCTOR_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mViewBinding.doctorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                LogUtil.debug(TAG, "onResponse: " + response);
                // Guards against an empty body and against the literal text null before parsing.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    // The list is cleared before parsing, but the adapter is notified only on the
                    // non-empty branch, when the section is shown.
                    doctorList.clear();
                    InquiryDoctorListBean listBean = MinoVioApplication.getInstance().getGson().fromJson(response, InquiryDoctorListBean.class);
                    if (listBean != null && listBean.list != null) {
                        if (!listBean.list.isEmpty()) {
                            mViewBinding.doctorLayout.setVisibility(View.VISIBLE);
                            doctorList.addAll(listBean.list);
                            docsAdapter.notifyDataSetChanged();
                        }else {
                            mViewBinding.doctorLayout.setVisibility(View.GONE);
                        }
                    }else {
                        mViewBinding.doctorLayout.setVisibility(View.GONE);
                    }
                }else {
                    mViewBinding.doctorLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the hospital record from HOSPITAL_DETAIL + "/" + hospitalId. org.json's getString
     * turns a JSON null into the text "null", which is why each string is compared with "null".
     * getString and getDouble throw when a key is missing, and the catch then skips every step
     * after that field. Because the visibility updates come last, a missing key leaves the address
     * and phone rows as they were.
     */
    private void initData() {
        // 获取医院信息的URL
        String insertUrl = ApiUrls.HOSPITAL_DETAIL + "/" + hospitalId;
        LogUtil.verbose("link", insertUrl);
        HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response).getJSONObject(
                            "data");
                    if (json != null && !TextUtils.equals(json.toString(), "null")) {
                        // A null or "null" contact phone is stored as "", which hides the consult
                        // row further down.
                        String atLigin_tel_Data = json.getString("contactPhone"); //电话


                        if (atLigin_tel_Data != null && !"null".equals(atLigin_tel_Data)) {

                        } else {
                            atLigin_tel_Data = "";
                        }
                        atLigin_tel = atLigin_tel_Data;

                        // The emergency phone is assigned only when it is real, so on "null"
                        // fast_tel keeps its previous value ("" on first load).
                        if (json.getString("emergencyPhone") != null
                                && !"null".equals(json.getString("emergencyPhone"))) {

                            fast_tel = json.getString("emergencyPhone");

                        }

                        hospitalAddress = json.getString("address");  //地址

                        if (hospitalAddress == null || "null".equals(hospitalAddress)) {
                            hospitalAddress = "";
                        }
                        String grade = json.getString("grade");
                        // When grade equals the placeholder text, the grade label is hidden; any
                        // other value is shown as is.
                        if ("请选择".equals(grade)) {
                            mViewBinding.gradeText.setVisibility(View.GONE);
                        } else {
                            mViewBinding.gradeText.setText(grade);
                        }
                        String desc_hosp = json.getString("digest");     //摘要
                        // An empty or "null" digest is replaced by a fixed label; otherwise
                        // setAutoText shortens the text to fit.
                        if (!TextUtils.isEmpty(desc_hosp) && !"null".equals(desc_hosp)) {
                            setAutoText(desc_hosp);
                        } else {
                            mViewBinding.digestText.setText("简介");
                        }

                        String path = json.getString("logo");
                        // Built only on the first response that reaches this line.
                        if (param == null) {
                            param = new ImageDisplayOptions(0f, ImageDisplayOptions.DisplayShape.Circle);
                            param.loadingImage = R.drawable.default_large;
                            param.failImage = R.drawable.default_large;
                        }

                        // The logo path is expanded to a full URL, and default_large is the
                        // fallback image.
                        ImageUtils.loadFitCenterBlur(HospitalActivity.this, ImageUtils.getFullUrl(path), mViewBinding.hospitalLogo, R.drawable.default_large);

                        // A missing or non-numeric coordinate throws here. The coordinates then
                        // stay 0 and lookBaiDuMap shows its alert.
                        LATITUDE = json.getDouble("lat");
                        LONGITUDE = json.getDouble("lng");

                        // Each contact row is shown only when its value ended up non-empty, and
                        // the text gets a fixed prefix.
                        if (!TextUtils.isEmpty(hospitalAddress)) {
                            mViewBinding.addressLayout.setVisibility(View.VISIBLE);
                            mViewBinding.addressText.setText("地址:" + hospitalAddress);
                        } else {
                            mViewBinding.addressLayout.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(fast_tel)) {
                            mViewBinding.emergencyPhoneLayout.setVisibility(View.VISIBLE);
                            mViewBinding.emergencyPhoneText.setText("急救电话:" + fast_tel);
                        } else {
                            mViewBinding.emergencyPhoneLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(atLigin_tel)) {
                            mViewBinding.consultPhoneLayout.setVisibility(View.VISIBLE);
                            mViewBinding.consultPhoneText.setText("咨询电话:" + atLigin_tel);
                        } else {
                            mViewBinding.consultPhoneLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        RequestParams params = new RequestParams();
        // The token is added only when one exists, so the details can load without login.
        if (CommonUtil.getToken() != null)
            params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsCache(true, insertUrl, params, this, callback);
    }

    /**
     * Sets up the doctor list as a horizontal list over doctorList. Divider sizes are a fortieth
     * of the screen width, so a 1080 px wide screen gives 27 px gaps.
     */
    private void initDocViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewBinding.doctorRecycler.setLayoutManager(linearLayoutManager);
        docsAdapter = new HomeDoctorAdapter(this, doctorList);
        mViewBinding.doctorRecycler.setAdapter(docsAdapter);
        ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(LinearLayout.HORIZONTAL,
                ViewHelper.getScreenWidth(this) / 40,
                ViewHelper.getScreenWidth(this) / 40,
                ViewHelper.getScreenWidth(this) / 40);
        dividerDecoration.setDrawLastItem(true);
        mViewBinding.doctorRecycler.addItemDecoration(dividerDecoration);
    }

    /**
     * Builds the three grid adapters over the shared lists and gives each a callback that sets a
     * module's red dot through initRedDot. setFocusable(false) keeps the grids from taking focus
     * inside the scroll view.
     */
    private void initGridview() {
        gvAdapter1 = new HospitalHomeGvAdapter(HospitalActivity.this, gridViews1,((view, id) -> initRedDot(id,view)));
        gvAdapter2 = new HospitalHomeGvAdapter(HospitalActivity.this, gridViews2,((view, id) -> initRedDot(id,view)));
        gvAdapter3 = new HospitalHomeGvAdapter(HospitalActivity.this, gridViews3,((view, id) -> initRedDot(id,view)));

        mViewBinding.moduleGrid1.setAdapter(gvAdapter1);
        gvAdapter1.notifyDataSetChanged();
        mViewBinding.moduleGrid1.setFocusable(false);

        mViewBinding.moduleGrid2.setAdapter(gvAdapter2);
        gvAdapter2.notifyDataSetChanged();
        mViewBinding.moduleGrid2.setFocusable(false);

        mViewBinding.moduleGrid2.setOnItemClickListener((parent, view, position, id) ->onGridItemClick(gridViews2.get(position)));

        mViewBinding.moduleGrid3.setAdapter(gvAdapter3);
        gvAdapter3.notifyDataSetChanged();
        mViewBinding.moduleGrid3.setFocusable(false);

        mViewBinding.moduleGrid3.setOnItemClickListener((parent, view, position, id) ->onGridItemClick(gridViews3.get(position)));
    }

    /**
     * For module "6" the dot shows when either stored copy (kownId or schoolId) is non-empty. When
     * a TuiSong object was loaded, its rule then applies to every module, "6" included: the dot
     * shows when the id is absent from ids and hides when it is present.
     */
    private void initRedDot(String moduleId, ImageView redDot){
        if(moduleId.equals("6")){
            if("".equals(kownId)&&"".equals(schoolId)){
                redDot.setVisibility(View.GONE);
            }else {
                redDot.setVisibility(View.VISIBLE);
            }

        }
        if(tuiSong!=null){
            if((!tuiSong.ids.contains(moduleId))){
                redDot.setVisibility(View.VISIBLE);
            }else {
                redDot.setVisibility(View.GONE);
            }
        }
    }
    /**
     * The horizontal list, its adapter and its divider are created on the first call only; later
     * calls just replace the data.
     */
    private void initVidioViews(List<VideoRecommendResult.VideoInfo> list){
        if (lsAdapter==null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.videoRecycler.setLayoutManager(linearLayoutManager);
            lsAdapter = new VideoRecommendAdapter(this,1);
            mViewBinding.videoRecycler.setAdapter(lsAdapter);
            ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(LinearLayout.HORIZONTAL,
                ViewHelper.getScreenWidth(this) / 40,
                ViewHelper.getScreenWidth(this) / 40,
                ViewHelper.getScreenWidth(this) / 40);
            dividerDecoration.setDrawLastItem(true);
            mViewBinding.videoRecycler.addItemDecoration(dividerDecoration);
            lsAdapter.setData(list);
        }else {
            lsAdapter.setData(list);
        }
    }

    /**
     * The left icon depends on isBind, a left tap finishes the screen, and the right action does
     * nothing. The scroll view then drives the translucent title bar with the theme red color and
     * the zooming header.
     */
    private void initviews() {
        int back = isBind ? R.drawable.switch_home_hospital : R.drawable.activity_head_back;
        mViewBinding.titleBar.setData(HospitalName, back, null, 0, null, new com.minovio.health.widget.translucent.ActionBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        mViewBinding.titleBar.setNeedTranslucent();
        mViewBinding.titleBar.setStatusBarHeight(getStatusBarHeight());
        mViewBinding.scrollView.setTranslucentChangedListener(this);
        mViewBinding.scrollView.setTransView(mViewBinding.titleBar);
        mViewBinding.scrollView.setTransColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.scrollView.setPullZoomView(mViewBinding.zoomHeader);
    }

    /**
     * Looks up the system status_bar_height dimension, which is 0 when missing. The pixel value
     * goes through CommonUtil.px2dip before it is returned, so callers get the converted value.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = CommonUtil.px2dip(getResources().getDimensionPixelOffset(resourceId), this);
        }
        return statusBarHeight;
    }

    /**
     * initGridview runs first so the adapters exist before the response. Group 0 fills grid 1 and
     * group 1 fills grid 2. Every later group is appended to grid 3 and overwrites its name and
     * logo. Example: with four groups, grid 3 holds the items of groups 3 and 4 under group 4's
     * name. A group layout is shown only if its list ends up non-empty.
     */
    private void method_Module() {
        initGridview();
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("hospitalId", hospitalId);
        HttpUtil.getCacheableWithParams(true, ApiUrls.HOSPITAL_MODULES, params, this, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.info(TAG, requestUrl);
                LogUtil.info(TAG, response);
                // The progress dialog is dismissed before parsing, so a parse failure also ends
                // it.
                DialogUtil.dismissProgressDialog();
                ArrayList list = null;
                try {
                    // A JsonSyntaxException leaves list null. The grid lists are then not cleared,
                    // and visibility follows whatever they held before.
                    list = (ArrayList<HospitalHomeGroupItem>) new Gson().fromJson(response, new TypeToken<ArrayList<HospitalHomeGroupItem>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (list != null && list.size() > 0) {
                    gridViews1.clear();
                    gridViews2.clear();
                    gridViews3.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            mViewBinding.groupName1.setText(((HospitalHomeGroupItem) list.get(i))
                                    .groupName);
                            gridViews1.addAll(FillGvItem(((HospitalHomeGroupItem) list.get(i))
                                    .data));
                            // 显示Logo
                            if (!TextUtils.isEmpty(((HospitalHomeGroupItem) list.get(i)).logo)) {
                                String logoUrl = ImageUtils.getFullUrl(((HospitalHomeGroupItem) list.get(i)).logo);
                                ImageUtils.loadCircle(HospitalActivity.this, logoUrl, mViewBinding.groupLogo1);
                            }
                        } else if (i == 1) {
                            mViewBinding.groupName2.setText(((HospitalHomeGroupItem) list.get(i))
                                    .groupName);
                            gridViews2.addAll(FillGvItem(((HospitalHomeGroupItem) list
                                    .get(i)).data));
                            // 显示Logo
                            if (!TextUtils.isEmpty(((HospitalHomeGroupItem) list.get(i)).logo)) {
                                String logoUrl = ImageUtils.getFullUrl(((HospitalHomeGroupItem) list.get(i)).logo);
                                ImageUtils.loadCircle(HospitalActivity.this, logoUrl, mViewBinding.groupLogo2);
                            }
                        } else {
                            mViewBinding.groupName3.setText(((HospitalHomeGroupItem) list.get(i))
                                    .groupName);
                            gridViews3.addAll(FillGvItem(((HospitalHomeGroupItem) list
                                    .get(i)).data));
                            // 显示Logo
                            if (!TextUtils.isEmpty(((HospitalHomeGroupItem) list.get(i)).logo)) {
                                String logoUrl = ImageUtils.getFullUrl(((HospitalHomeGroupItem) list.get(i)).logo);
                                ImageUtils.loadCircle(HospitalActivity.this, logoUrl, mViewBinding.groupLogo3);
                            }
                        }
                    }
                }
                // On the first load all three lists start empty, so an empty or failed response
                // hides every group.
                if (gridViews1 == null || gridViews1.size() == 0) {
                    mViewBinding.groupLayout1.setVisibility(View.GONE);
                } else {
                    mViewBinding.groupLayout1.setVisibility(View.VISIBLE);
                }
                if (gridViews2 == null || gridViews2.size() == 0) {
                    mViewBinding.groupLayout2.setVisibility(View.GONE);
                } else {
                    mViewBinding.groupLayout2.setVisibility(View.VISIBLE);
                }
                if (gridViews3 == null || gridViews3.size() == 0) {
                    mViewBinding.groupLayout3.setVisibility(View.GONE);
                } else {
                    mViewBinding.groupLayout3.setVisibility(View.VISIBLE);
                }

                // The adapters are refreshed once, after all three lists have been rebuilt.
                gvAdapter1.notifyDataSetChanged();
                gvAdapter2.notifyDataSetChanged();
                gvAdapter3.notifyDataSetChanged();
                LogUtil.debug(TAG, "onResponse: " + gvAdapter1.getData().size());
                LogUtil.debug(TAG, "onResponse: " + gvAdapter2.getData().size());
                LogUtil.debug(TAG, "onResponse: " + gvAdapter3.getData().size());
            }
        });
    }

    /**
     * Fetches the first 15 report interpretations and opens the same activity either way. A
     * non-empty result selects the list fragment tag and an empty one the statistics tag. A JSON
     * syntax error opens nothing.
     */
    private void method_ReportUnscrambleList(Bundle bundle) {
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null)
            params.put("token", CommonUtil.getToken());
        params.putValue("pageSize", 15);
        params.putValue("pageNo", 1);
        HttpUtil.getWithParamsSimple(ApiUrls.REPORT_UNSCRAMBLE_LIST, params, HospitalActivity.this, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String requestUrl, String response) {
                LogUtil.info(TAG, requestUrl);
                LogUtil.info(TAG, response);
                try {
                    ArrayList<ReportUnscrambleListItem> reportUnscrambleListItems = MinoVioApplication.getInstance().getGson().fromJson(response,
                            new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                            }.getType());
                    if (reportUnscrambleListItems.size() > 0) {
                        bundle.putString(getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    } else {
                        bundle.putString(getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(ReportUnscrambleActivity.class, bundle);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every path carries the module name in the bundle except those that replace it with a fresh
     * Bundle (cases 12/15/16 and web-link items).
     */
    private void onGridItemClick(HospitalHomeGvItem item) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.moduleName), item.moduleName);
        switch (item.moduleId) {
            case "1":
                // 预约挂号

                CommonUtil.StartYuYueGuaHaoPage(HospitalActivity.this, hospitalId, HospitalName);

                break;
            case "2":
                showToast(getString(R.string.zanweikaitong));
                break;
            case "3":
                // 建档
                if(cardSize==0||cardSize>1){
                    currentModule="3";
                    if(getToken()!=null) {
                        bundle.putString("hospitalId", hospitalId);
                        bundle.putString(AppConstants.hospitalNameKey, HospitalName);
                        bundle.putString(AppConstants.functionTypeKey, "jianDang");
                        launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, bundle, 1000);
                    }
                    return;
                }
                bundle.putParcelable("text", resultInfo.data.get(0));
                bundle.putString("hospitalId", hospitalId);
                launchActivity(PreFilingBindCardNumActivity.class, bundle);

                break;
            case "4":
                // 查阅报告
                if(cardSize==0||cardSize>1){
                    currentModule="4";
                    if(getToken()!=null) {
                        // The unread-count preference is set to -1 before the chooser opens.
                        SharedPrefUtils.putValue(MinoVioApplication.instance,"key_check_notice_un_read_num",-1);
                        launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);
                    }
                    return;
                }
                bundle.putInt("StatusBarColor", Color.WHITE);
                bundle.putBoolean("tomine", true);
                launchActivity(ReportHomeActivity.class, bundle);

                break;
            case "5":
                // Module "5" needs login info first and sends the user to login otherwise.
                if(CommonUtil.getLoginInfo()==null){
                    launchActivity(LoginActivity.class);
                    return;
                }
                if(cardSize==0||cardSize>1){
                    currentModule="5";
                    if(getToken()!=null){
                        SharedPrefUtils.putValue(MinoVioApplication.instance,"key_check_notice_un_read_num",-1);
                        launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class,1000);
                    }


                }else{
                    // With exactly one card, a new CardInfo is built that copies hospitalId,
                    // cardNo and patientName and sets brid to "".
                    PartientCardResultInfo.CardInfo cardInfo=new PartientCardResultInfo.CardInfo();
                    cardInfo.brid="";
                    cardInfo.hospitalId=resultInfo.data.get(0).hospitalId;
                    cardInfo.cardNo=resultInfo.data.get(0).cardNo;
                    cardInfo.patientName=resultInfo.data.get(0).patientName;
                    bundle.putParcelable("text",cardInfo);
                    bundle.putString(getString(R.string.moduleName),"门诊记录");
                    launchActivity(DoctorFindByIcActivity.class,bundle);

                }


                break;
            case "6":
                // 孕学院
                bundle.putString("hospitalId", hospitalId);
                launchActivity(PregnancyActivity.class, bundle);
                // The red dot is cleared right after the launch, through the copy-guarded
                // deleteRedDot.
                deleteRedDot();
                break;
            case "7":
                // 门诊就诊
                bundle.putString("hospitalId", hospitalId);
                launchActivity(OutpatientClinicActivity.class, bundle);
                break;
            case "9":
                // 医院概括
                bundle.putString("hospital_id", hospitalId);
                bundle.putString("hospital_title", HospitalName);
                launchActivity(HospitalDescripationActivity.class, bundle);
                break;
            case "10":
                // 医导，仅限绑定的医院
                if (getToken() != null) {
                    String bindHospitalId = CommonUtil.getLoginInfo().getHospitalId();
                    if (bindHospitalId != null && hospitalId.equals(bindHospitalId)) {
                        launchActivity(ConsultActivity.class);
                        break;
                    }
                    showToast("只有绑定的医院才可以进行医导!");
                }
                break;
            case "11":
                if (getToken() != null) {
                    launchActivity(AdviceSurveyActivity.class);
                }
                break;
            // These three ids share the prenatal-diagnosis web page. The fresh Bundle drops the
            // module name and adds the page title and the hidden-button flag.
            case "12":
            case "15":
            case "16":
                bundle = new Bundle();
                bundle.putString(getString(R.string.weburl), ApiUrls.PRENATAL_DIAGNOSIS_URL);
                bundle.putBoolean("hidbtn", true);
                bundle.putString("title", "产前诊断预约");
                launchActivity(VoteWebActivity.class, bundle);
                break;
            case "13":
                // 孕妇告知书
                launchActivity(PationtNoticesActivity.class);
                break;
            case "14":
                bundle.putInt("StatusBarColor", Color.WHITE);
                launchActivity(ReportHomeActivity.class, bundle);
                break;
            case "17":
                launchActivity(ObtainManualActivity.class);
                break;
            case "18":
                // Module "18" cancels this screen's pending requests before opening the
                // blood-sugar page, while module "25" opens the same page without cancelling.
                HttpUtil.cancelRequests(this);
                launchActivity(BloodSugarServiceActivity.class);
                break;
            case "19":
                //营养合成

                bundle.putInt(AppConstants.keyFlag,100);
                launchActivity(NutritionSynthesizeStateActivity.class,bundle);
                break;
            case "20":
                launchActivity(GuaHaoInternetHospitalActivity.class);
                break;
            case "21":
                launchActivity(ExpertsSayListActivity.class);
                break;
            case "22":
                // The contact id is read from the stored "yunbaokefuWx" value. When it is empty,
                // ImManager is asked to load it and the dialog shows a fallback id. The copy
                // action reads the stored value again, so it copies whatever is stored at tap
                // time, not the fallback shown.
                String wxNum = SpHelper.getStringLogged(MinoVioApplication.getInstance(), "yunbaokefuWx");
                if (TextUtils.isEmpty(wxNum)){
                    ImManager.getInstance().loadKefuWeixin();
                }
                DialogUtil.showOptionalTitleDialog(this, true, "温馨提示", getResources().getString(R.string.wei_kf2,
                        TextUtils.isEmpty(wxNum)?"helpdesk2":wxNum), "复制微信号", new CommonCompleteListener() {

                    @Override
                    public void onCommonComplete(int requestCode) {
                        if (null == myClipboard) {
                            myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        }
                        String wxNum = SpHelper.getStringLogged(MinoVioApplication.getInstance(), "yunbaokefuWx");
                        myClip = ClipData.newPlainText("text", wxNum);
                        myClipboard.setPrimaryClip(myClip);
                        showToast("复制成功");
                    }
                });
                break;
            case "23":
                //名医体验
                bundle.putString(getString(R.string.hospitalId),hospitalId);
                launchActivity(ExperienceMedicalTreatmentActivity.class,bundle);
                break;
            case "24":
                // 跳转医院圈子详情页
                getBundleHospitalCriotalId();
                break;
            case "25":
                launchActivity(BloodSugarServiceActivity.class);
                break;
            case "26":
                //胎心监测
                bundle.putString("type","1");
                launchActivity(DeviceActivity.class,bundle);
                break;
            case "27":
                showToast("当前版本尚未开通此功能");
                break;
            case "28":
                launchActivity(PrenatalPregnancyActivity.class);
                break;

            // Configurable entries: a bannerId opens the guide page and removes that id from the
            // stored TuiSong ids; otherwise a link opens a web page titled with bannerName; with
            // neither, a toast is shown.
            default:
                if(!TextUtils.isEmpty(item.bannerId)){
                    bundle.putString("hospitalId", hospitalId);
                    bundle.putString("navigateId", item.bannerId);
                    launchActivity(DoctorGuideAutoActivity.class,bundle);
                    deleteAuto(item.bannerId);
                }else if(!TextUtils.isEmpty(item.link)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(getString(R.string.weburl), item.link);
                    bundle1.putString("title", item.bannerName);
                    bundle1.putBoolean("hidbtn", true);
                    launchActivity(VoteWebActivity.class, bundle1);
                }else{
                    showToast("未正确配置该模块信息");
                }
                break;
        }

    }
    /**
     * Treats 0/0 as "coordinates not loaded" and shows an alert instead of opening the map.
     * Otherwise the map screen receives both values as doubles.
     */
    public void lookBaiDuMap(View v) {
        if (LATITUDE == 0 && LONGITUDE == 0) {
            DialogUtil.showAlertDialog(this, "温馨提示", "没有获取到数据，抱歉", "取消");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("LATITUDE", LATITUDE);
        bundle.putDouble("LONGITUDE", LONGITUDE);
        Intent intent = new Intent(this, BaiduMapActivity.class)
                .putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化头部pager控件
     */
    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> lists) {
        if (mViewBinding.bannerPager == null) {
            return;
        }
        if (lists != null) {
            vpagerImgUrls.clear();
            vpager_views.clear();
            mViewBinding.bannerPager.removeAllViews();
            mViewBinding.bannerDots.removeAllViews();
            // Removing the old listeners stops a second CircularPageListener from being stacked on
            // a rebuild.
            mViewBinding.bannerPager.clearOnPageChangeListeners();
            // 拼接图片地址
            for (int i = 0; i < lists.size(); i++) {
                vpagerImgUrls.add(ApiUrls.IMAGE_HOST + lists.get(i).getPhoto());
            }
            int size = vpagerImgUrls.size();
            if (size == 0) {
                return;
            } else if (size == 1) {
                vpager_views.add(ViewHelper.getInstance().createImageView(vpagerImgUrls.get(0), null));
                ViewHelper.getInstance().addRadioDot(this, 0, mViewBinding.bannerDots);
                // Only the single-banner path lowercases the link before jumping.
                vpager_views.get(0).setOnClickListener(v ->
                        ViewHelper.getInstance().jumpByScheme(HospitalActivity.this, lists.get(0).getLink().toLowerCase()));
                // The adapter is created once, and the pager keeps the first adapter it was given.
                if (pagerAdapter == null) {
                    pagerAdapter = new ListPagerAdapter(vpager_views);
                }
                if(mViewBinding.bannerPager.getAdapter()==null) {
                    mViewBinding.bannerPager.setAdapter(pagerAdapter);
                }
                mViewBinding.bannerPager.setCurrentItem(0, false);
            } else {
                vpager_views.addAll(ViewHelper.getInstance().createBannerViews(this, mViewBinding.bannerDots, null, vpagerImgUrls));
                // Skips the first and last views and maps view i to banner i-1, which matches a
                // list padded with one extra page at each end. Example: 3 banners in 5 views,
                // where views 1–3 get the links of banners 0–2.
                for (int i = 1; i < vpager_views.size() - 1; i++) {
                    String link = lists.get(i - 1).getLink();
                    vpager_views.get(i).setOnClickListener(v ->
                            ViewHelper.getInstance().jumpByScheme(HospitalActivity.this, link));
                }

                if (pagerAdapter == null) {
                    pagerAdapter = new ListPagerAdapter(vpager_views);
                }
                if(mViewBinding.bannerPager.getAdapter()==null) {
                    mViewBinding.bannerPager.setAdapter(pagerAdapter);
                }
                mViewBinding.bannerPager.addOnPageChangeListener(new CircularPageListener(mViewBinding.bannerDots, mViewBinding.bannerPager));
                //默认调到第二个项
                mViewBinding.bannerPager.setCurrentItem(1, false);
                scheduledExecutorService = ViewHelper.getInstance().scheduleRepeatingMessage(scheduledExecutorService, intervalMilli,handler);
            }
        }
    }

    /**
     * Acts only on the chooser's result (request code 1000, result code 200) with non-null data.
     * The chosen card is passed on under "text", and currentModule picks the target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data==null){
            return;
        }
        if(requestCode==1000&&resultCode==200){
             PartientCardResultInfo.CardInfo info=data.getParcelableExtra("text");
             Bundle bundle=new Bundle();
            bundle.putParcelable("text",data.getParcelableExtra("text"));
            switch (currentModule){
                case "3":
                    // Uses the chosen card's hospitalId, which can differ from this page's
                    // hospital.
                    bundle.putString("hospitalId", info.hospitalId);
                    launchActivity(PreFilingBindCardNumActivity.class, bundle);
                    break;
                case "4":
                    bundle.putString("hospitalId", info.hospitalId);
                    bundle.putString(getString(R.string.moduleName),"检查报告");
                    bundle.putParcelable("text",info);
                    launchActivity(CheckTheReportActivity.class,bundle);
                    break;
                case "5":
                    bundle.putString(getString(R.string.moduleName),"门诊记录");
                    launchActivity(DoctorFindByIcActivity.class,bundle);

                    break;
            }

        }
    }

    /**
     * The phone rows open the dialer with the number filled in, and they do nothing while their
     * number is empty. ACTION_DIAL does not place the call itself.
     */
    @Override
    public void onClick(View v) {
        if (v == mViewBinding.emergencyPhoneLayout) {
            if(TextUtils.isEmpty(fast_tel)){
                return;
            }
            Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + fast_tel));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else if (v == mViewBinding.consultPhoneLayout) {
            if(TextUtils.isEmpty(atLigin_tel)){
                return;
            }
            Intent i = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + atLigin_tel));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else if (v == mViewBinding.addressLayout) {
            lookBaiDuMap(v);
        } else if (v == mViewBinding.digestText) {
            Intent intent = new Intent(this, HospitalDetailActivity.class);
            intent.putExtra("hospital_title", HospitalName);
            intent.putExtra("hospital_id", hospitalId);
            intent.putExtra("hospital_address", hospitalAddress);
            startActivity(intent);
        } else if(v==mViewBinding.moreDoctorsButton){
            Bundle bundle=new Bundle();
            bundle.putString("hospital_id",hospitalId);
            bundle.putString("hospitalName", HospitalName);
            // The list type key asks the doctor list for the recommended-and-sorted view of this
            // hospital.
            bundle.putString(AppConstants.doctorListTypeKey, "recommendAndSort");
            launchActivity(InquiryDoctorListActivity.class,bundle);
        } else if(v == mViewBinding.moreVideosButton){
            startActivity(new Intent(this,VideoListActivity.class));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later, the status and navigation bars are made transparent and the
        // layout extends behind them, so the zooming header can fill the top of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 状态栏和导航栏透明
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        // The binding is inflated here; every other method depends on mViewBinding being set.
        mViewBinding = HospitalBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        StatusBarUtil.setFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setDarkStatusIcons(this, true);
    }

    /**
     * The title text shows only once the ratio passes 48: 48 keeps it hidden and 49 shows it.
     */
    @Override
    public void onTranslucentChanged(int ratio) {
        mViewBinding.titleBar.tvTitle.setVisibility(ratio > 48 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void replyViewCallBack() {
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Registers a global-layout listener that is never removed, so it reruns on every layout pass.
     * Each run ellipsizes the original text again, which keeps the result stable. Example: a width
     * of 700 with padding 25 + 25 gives 650, times 2 minus 150 = 1150 px of single-line width, and
     * text past that ends in an ellipsis.
     */
    public void setAutoText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ViewTreeObserver vto = mViewBinding.digestText.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(() -> {
            int width = mViewBinding.digestText.getWidth() - mViewBinding.digestText.getPaddingLeft() - mViewBinding.digestText.getPaddingRight();
            int ellipsizeWidth = width * mMinLine - mEmptyWidth;
            TextPaint paint = mViewBinding.digestText.getPaint();
            paint.setTextSize(mViewBinding.digestText.getTextSize());
            String s = (String) TextUtils.ellipsize(text, paint, ellipsizeWidth, TextUtils.TruncateAt.END);
            mViewBinding.digestText.setText(s);
        });

    }
}
