/*
 * Builds the home page for the user's hospital. On resume it reads the hospital from the stored
 * login info and starts separate requests for the hospital detail, the module groups, the video
 * list, the recommended doctors and the patient cards; each response fills its own section or
 * hides it. Module groups fill up to three grids: FillGvItem assigns each item its icon, and
 * onGridItemClick sends a tapped item by moduleId to an activity, a web page, a dialog or another
 * request. Card-dependent modules branch on cardSize and resultInfo from the card request, and
 * those that open the card chooser set currentModule so onActivityResult can continue with the
 * chosen card. findViews runs from onCreateView and init from onViewCreated, and both must finish
 * before onResume touches the views.
 */
package com.minovio.health.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velraria.activity.BloodSugarDevIntroActivity;
import com.velraria.activity.DeviceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AdviceSurveyActivity;
import com.minovio.health.activity.BaiduMapActivity;
import com.minovio.health.activity.CheckPaymentListActivity;
import com.minovio.health.activity.CheckTheReportActivity;
import com.minovio.health.activity.ConsultActivity;
import com.minovio.health.activity.DoctorFindByIcActivity;
import com.minovio.health.activity.DoctorGuideAutoActivity;
import com.minovio.health.activity.ExperienceMedicalTreatmentActivity;
import com.minovio.health.activity.ExpertsSayListActivity;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.GuaHaoChooseServiceListActivity;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.HospitalDescripationActivity;
import com.minovio.health.activity.HospitalDetailActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.OutpatientClinicActivity;
import com.minovio.health.activity.PationtNoticesActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.PregnancyActivity;
import com.minovio.health.activity.PrenatalPregnancyActivity;
import com.minovio.health.activity.ReportUnscrambleActivity;
import com.minovio.health.activity.VideoListActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.adapter.HospitalDocAdapter;
import com.minovio.health.adapter.HospitalHomeGvAdapter;
import com.minovio.health.adapter.HospitalVideoAdapter;
import com.minovio.health.bean.LocationCity;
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
import com.minovio.health.utils.ImageLoadHelper;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.SpaceItemDecoration;
import com.minovio.health.widget.translucent.ActionBarListener;
import com.minovio.health.widget.translucent.TranslucentActionBar;
import com.minovio.health.widget.translucent.TranslucentScrollView;
import com.minovio.health.widget.basetools.BannerPagerAdapter;
import com.minovio.health.widget.basetools.PagerPointListener;
import com.minovio.health.widget.basetools.RefreshFragment2;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.report.ReportHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import compat.PermissionCompat;
import network.RequestError;
import appstate.ImManager;
import app.download.LogUtil;
import network.ApiUrls;
import network.DownloadUtil;
import network.DownloadUtil.ResponseCallback;
import network.ToastResponseListener;
import json.JsonParser;
import app.request.RequestParams;

/**
 * Inherits mActivity, TAG, the layout hook getLayoutID and helpers such as launchActivity,
 * showToast, getRequest and getToken from RefreshFragment2. The fragment is passed as the click
 * listener for the info rows, so those taps arrive in onClick. It also receives scroll changes
 * through onTranslucentChanged, which shows the action bar title once the page has scrolled far
 * enough.
 */
public class HospitalFragment extends RefreshFragment2 implements TranslucentScrollView.OnTranslucentChangedListener {

    /**
     * View references, all bound once in findViews. Each grid or horizontal list sits inside its
     * own RelativeLayout, and the request that fills it hides that layout when its data comes back
     * empty or fails.
     */
    ViewPager vPager;
    RadioGroup vPagerPointRg;
    ImageView imgHospitalIcon;
    TextView tvHospitalName;
    TextView tvHospitalTip;
    RelativeLayout carHspHead;
    TextView emergencyPhone;
    RelativeLayout emergencyPhoneLayout;
    TextView consultPhone;
    RelativeLayout consultPhoneLayout;
    TextView addrTv;
    RelativeLayout addrLayout;
    TextView tvVisit;
    CustomGridView gridVisit;
    RelativeLayout relVisit;
    TextView tvNetHospital;
    CustomGridView gridNetHospital;
    RelativeLayout relNetHospital;
    TextView tvService;
    CustomGridView gridService;
    RelativeLayout relService;
    TextView tvIntroduce;
    RecyclerView recycIntroduce;
    RelativeLayout relIntroduce;
    TextView tvStudy;
    RecyclerView recyclerviewStudy;
    RelativeLayout relStudy;
    TranslucentScrollView hosiptalScrollView;
    TranslucentActionBar actionbar;
    TextView tvInfo;
    ImageView ivVisit;
    ImageView ivNetHospital;
    ImageView ivService;
    ImageView vtopImg;
    ADShowingView mADShowing;
    protected com.android.volley.extra.ImageDisplayOptions param;
    /**
     * Pixels kept free at the end of the digest in setAutoText. With a 400px inner width and two
     * lines, the ellipsize budget is 400 * 2 - 150 = 650px.
     */
    private int mEmptyWidth = 150;
    /**
     * Number of lines the digest width is multiplied by in setAutoText before mEmptyWidth is
     * subtracted.
     */
    private int mMinLine = 2;
    /**
     * Header frame found in onViewCreated and handed to the scroll view as its pull-zoom view in
     * init. init must run after this lookup, or the scroll view receives null.
     */
    private View zoomView;
    /**
     * Delay in milliseconds between automatic banner advances, passed to startAutoScroll together
     * with the handler.
     */
    private long intervalMilli = 4000;
    /**
     * Returned by startAutoScroll and passed back into it each time the banner is rebuilt with
     * more than one image.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Map coordinates. initWeight seeds them from the stored LocationCity, and initData overwrites
     * them with the hospital's lat and lng. lookBaiDuMap treats the pair 0, 0 as no data.
     */
    private double LATITUDE, LONGITUDE;//纬度、经度
    /**
     * Emergency and consult numbers from the detail response, with the text null normalised to
     * empty. An empty value hides its row, and a tap on that row dials nothing.
     */
    private String fast_tel = "";
    private String atLigin_tel = "";
    /**
     * Set from the login info in onResume, then replaced by hospitalName from the detail response.
     * Passed as the title to most screens launched from the grids and the info row.
     */
    private String HospitalName = "";
    /**
     * Taken from the login info in onResume. Every request on this page uses it, and so do most
     * launched screens.
     */
    private String hospitalId;
    /**
     * True when hospitalId is empty. Recomputed in init and again in onResume.
     */
    private boolean isBind;
    private String hospitalAddress = "";

    /**
     * Number of cards in the last OK card-list response. It starts at zero, and a failed or not-OK
     * response leaves the previous count in place.
     */
    private int cardSize;
    /**
     * Full card-list response. Module 3 and module 5 read its first card when cardSize is 1.
     */
    private PartientCardResultInfo resultInfo;
    /**
     * Set just before the card chooser is launched with request code 1000. onActivityResult reads
     * it to decide which screen receives the chosen card.
     */
    private String currentModule;

    /**
     * Snapshots of two SharedPreferences keys, taken in onResume. initRedDot hides the module 6
     * dot only when both are empty strings. deleteRedDot clears each key only while it still
     * equals its snapshot.
     */
    private String kownId;
    private String schoolId;
    /**
     * TuiSong read from JsonObjectStore in onResume. When present, its ids decide every grid
     * item's dot in initRedDot: an id in the list hides the dot, and an id missing from it shows
     * the dot.
     */
    private TuiSong tuiSong;
    private String token;


    /**
     * Banner page views and their full image URLs. initFlowView clears and rebuilds both on every
     * marquee response. pagerAdapter keeps this same views list.
     */
    private List<View> vpager_views = new ArrayList<View>();
    private ArrayList<String> vpagerImgUrls = new ArrayList<String>();
    private HospitalVideoAdapter lsAdapter;
    private BannerPagerAdapter pagerAdapter;

    /**
     * Shared with docsAdapter. getdocList clears it and refills it in place, so this instance must
     * never be replaced, or the adapter would keep showing the old list.
     */
    List<InquiryDoctorListBean.DoctorInfoBean> doctorList = new ArrayList();
    private HospitalDocAdapter docsAdapter;
    /**
     * Set to the module id when FillGvItem meets module "4".
     */
    private String checkReportMoudle;
    /**
     * Circle id from the last HOSPITAL_CIRCLE_ID response. It is passed to GroupDetailActivity as
     * the text extra.
     */
    private String circleId;
    /**
     * Assigns each grid item its icon from moduleId and returns the same list, changed in place.
     * Unknown ids get the generic circle icon and take bannerName as their display name. Seeing
     * module "4" also records it in checkReportMoudle. A null list yields a new empty list.
     */
    private List<HospitalHomeGvItem> FillGvItem(List<HospitalHomeGvItem> list) {
        if (list == null) return new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The moduleLogo set here is a drawable or mipmap resource id that the grid adapter
            // displays for the item.
            switch (list.get(i).moduleId) {
                case "1":
                    list.get(i).moduleLogo = R.drawable.registered;
                break;
                case "2":
                    list.get(i).moduleLogo = R.drawable.pay_cost;
                    break;
                case "3":
                    list.get(i).moduleLogo = R.drawable.inputting;
                    break;
                case "4":
                    list.get(i).moduleLogo = R.mipmap.btn_check_fill;
                    checkReportMoudle = list.get(i).moduleId;
                    break;
                case "5":
                    list.get(i).moduleLogo = R.drawable.record;
                    break;
                case "6":
                    list.get(i).moduleLogo = R.mipmap.btn_school;
                    break;
                case "7":
                    list.get(i).moduleLogo = R.drawable.visits;
                    break;
                case "9":
                    list.get(i).moduleLogo = R.drawable.hospital;
                    break;
                case "10":
                    list.get(i).moduleLogo = R.drawable.icon_medical_guide;
                    break;
                case "11":
                    list.get(i).moduleLogo = R.drawable.btn_opinion;
                    break;
                case "12":
                    list.get(i).moduleLogo = R.drawable.icon_diagnosis_two;
                    break;
                case "13":
                    list.get(i).moduleLogo = R.mipmap.btn_doctor_notice;
                    break;
                case "14":
                    list.get(i).moduleLogo = R.mipmap.btn_report_fill;
                    break;
                case "15":
                    list.get(i).moduleLogo = R.mipmap.btn_sheep_in;
                    break;
                case "16":
                    list.get(i).moduleLogo = R.mipmap.btn_noninvasive;
                    break;
                case "17":
                    list.get(i).moduleLogo = R.mipmap.btn_manual_fill;
                    break;
                case "18":
                    list.get(i).moduleLogo = R.drawable.icon_blood_sugar_big;
                    break;
                case "19":
                    list.get(i).moduleLogo = R.mipmap.btn_icon_nutrition;
                    break;
                case "20":
                    list.get(i).moduleLogo = R.mipmap.btn_net_hospital;
                    break;
                case "21":
                    list.get(i).moduleLogo = R.drawable.btn_experts_fill;
                    break;
                case "22":
                    list.get(i).moduleLogo = R.mipmap.btn_group_chat_old;
                    break;
                case "23":
                    list.get(i).moduleLogo = R.mipmap.btn_experience_fill;
                    break;
                case "24":
                    list.get(i).moduleLogo = R.mipmap.btn_hosp_circle;
                    break;
                case "25":
                    list.get(i).moduleLogo = R.mipmap.btn_glucose_meter_old;
                    break;
                case "26":
                    list.get(i).moduleLogo = R.mipmap.btn_fetal_monitor_old;
                    break;
                case "27":
                    list.get(i).moduleLogo = R.mipmap.btn_pay_cost;
                    break;
                case "28":
                    list.get(i).moduleLogo = R.mipmap.icon_check;
                    break;
                // Ids with no case, such as "8" or an empty id, get the generic icon and their
                // bannerName as the label. onGridItemClick later routes these items by bannerId or
                // by link.
                default:
                    list.get(i).moduleLogo = R.mipmap.btn_circle;
                    list.get(i).moduleName = list.get(i).bannerName;
                    break;
            }
        }
        // A second pass drops items with an empty moduleId unless they have both a bannerId and a
        // link. The first check fails when bannerId is empty; the second fails when bannerId is
        // set but link is empty. The logo test always passes at this point, because the switch
        // gave every item an icon.
        List<HospitalHomeGvItem> emptyItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).moduleId) && list.get(i).moduleLogo != 0) {
                if (TextUtils.isEmpty(list.get(i).bannerId)) {
                    emptyItems.add(list.get(i));
                } else if (TextUtils.isEmpty(list.get(i).link)) {
                    emptyItems.add(list.get(i));
                }
            }
        }
        if (emptyItems.size() > 0) {
            // removeAll drops every element equal to a collected one, compared with equals, so the
            // list is changed in place before it is returned.
            list.removeAll(emptyItems);
        }
        return list;
    }

    /**
     * Removes bannerId from the stored TuiSong ids if it is listed, then saves the object back,
     * even when nothing was removed. initRedDot reads this list on the next resume, and an id
     * missing from it shows that item's dot.
     */
    private void deleteAuto(String bannerId) {

        TuiSong tsong = JsonObjectStore.read(MinoVioApplication.appContext, TuiSong.class);
        if (tsong != null) {
            if (tsong.ids != null && tsong.ids.contains(bannerId)) {
                tsong.ids.remove(bannerId);
            }
            JsonObjectStore.save(MinoVioApplication.appContext, tsong);
        }
    }

    //删除各种红点
    private void deleteRedDot() {
        // The knowledge key is cleared only when it still equals the kownId read at the last
        // resume.
        String kKey = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "SP_PRG_KOWNLOAGE", "");
        if (!TextUtils.isEmpty(kKey)) {
            if (kKey.equals(kownId)) SharedPrefUtils.put(MinoVioApplication.appContext, "SP_PRG_KOWNLOAGE", "");
        }

        // Same rule for the school key: it is cleared only when it still equals the schoolId read
        // at the last resume.
        String sKey = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "SP_PRG_SCHOLL", "");
        if (!TextUtils.isEmpty(sKey)) {
            if (sKey.equals(schoolId)) SharedPrefUtils.put(MinoVioApplication.appContext, "SP_PRG_SCHOLL", "");
        }


    }

    /**
     * Binds every view of the inflated layout and registers the click handlers. Runs from
     * onCreateView, so any method that touches these fields depends on it having run first.
     */
    private void findViews(View v) {
        vPager = (ViewPager) v.findViewById(R.id.vPager);
        vPagerPointRg = (RadioGroup) v.findViewById(R.id.vPagerPointRg);
        imgHospitalIcon = (ImageView) v.findViewById(R.id.img_hospital_icon);
        tvHospitalName = (TextView) v.findViewById(R.id.tv_hospital_name);
        tvHospitalTip = (TextView) v.findViewById(R.id.tv_hospital_tip);
        carHspHead = (RelativeLayout) v.findViewById(R.id.car_hsp_head);
        emergencyPhone = (TextView) v.findViewById(R.id.emergency_phone);
        emergencyPhoneLayout = (RelativeLayout) v.findViewById(R.id.emergency_phone_layout);
        consultPhone = (TextView) v.findViewById(R.id.consult_phone);
        consultPhoneLayout = (RelativeLayout) v.findViewById(R.id.consult_phone_layout);
        addrTv = (TextView) v.findViewById(R.id.addr_tv);
        addrLayout = (RelativeLayout) v.findViewById(R.id.addr_layout);
        tvVisit = (TextView) v.findViewById(R.id.tv_visit);
        gridVisit = (CustomGridView) v.findViewById(R.id.grid_visit);
        relVisit = (RelativeLayout) v.findViewById(R.id.rel_visit);
        tvNetHospital = (TextView) v.findViewById(R.id.tv_net_hospital);
        gridNetHospital = (CustomGridView) v.findViewById(R.id.grid_net_hospital);
        relNetHospital = (RelativeLayout) v.findViewById(R.id.rel_net_hospital);
        tvService = (TextView) v.findViewById(R.id.tv_service);
        gridService = (CustomGridView) v.findViewById(R.id.grid_service);
        relService = (RelativeLayout) v.findViewById(R.id.rel_service);
        tvIntroduce = (TextView) v.findViewById(R.id.tv_introduce);
        recycIntroduce = (RecyclerView) v.findViewById(R.id.recyclerview_introduce);
        relIntroduce = (RelativeLayout) v.findViewById(R.id.rel_introduce);
        tvStudy = (TextView) v.findViewById(R.id.tv_study);
        recyclerviewStudy = (RecyclerView) v.findViewById(R.id.recyclerview_study);
        relStudy = (RelativeLayout) v.findViewById(R.id.rel_study);
        hosiptalScrollView = (TranslucentScrollView) v.findViewById(R.id.hosiptal_scroll_view);
        actionbar = (TranslucentActionBar) v.findViewById(R.id.actionbar);
        tvInfo = (TextView) v.findViewById(R.id.tv_info);
        ivVisit = (ImageView) v.findViewById(R.id.iv_visit);
        ivNetHospital = (ImageView) v.findViewById(R.id.iv_net_hospital);
        ivService = (ImageView) v.findViewById(R.id.iv_service);
        vtopImg = (ImageView) v.findViewById(R.id.vtop_img);
        mADShowing = (ADShowingView) v.findViewById(R.id.ADsShowingView);


        // These rows and the two "more" links all route to onClick, which switches on the view id.
        emergencyPhoneLayout.setOnClickListener(this);
        consultPhoneLayout.setOnClickListener(this);
        addrLayout.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        v.findViewById(R.id.tv_study_more).setOnClickListener(this);
        v.findViewById(R.id.tv_introduce_more).setOnClickListener(this);

        // Only the first grid gets its listener here; initGridview adds the listeners for the
        // other two. The lambda reads gridViews1 at tap time, so it follows every later refill of
        // that list.
        gridVisit.setOnItemClickListener((parent, view, position, id) -> {
            HospitalHomeGvItem item = gridViews1.get(position);
            onGridItemClick(item);
        });

        //初始化时先隐藏轮播图
        vtopImg.setVisibility(View.GONE);
        // initFlowView later shows either the single image or the pager, once banner data arrives.
        vPager.setVisibility((View.GONE));
        vPagerPointRg.setVisibility(View.GONE);

    }

    //圈子id
    private void getBundleHospitalCriotalId() {

        // Used by module 24. Asks the server for the circle of the current hospital. A response
        // whose data is not null opens GroupDetailActivity with the id; a null data shows a toast.
        // A network error shows only a toast, and malformed JSON is only printed.
        RequestParams params = new RequestParams()
                .put("hospitalId", hospitalId);

        String url = ApiUrls.HOSPITAL_CIRCLE_ID;
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                ToastUtil.show(mActivity, "网络出错");
            }

            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject jsonObjectMain = new JSONObject(response);
                    // 获取data数据
                    circleId = jsonObjectMain.getString("data");

                    //先判断圈子有没有，有的话跳转圈子详情，没有的话弹个土司
                    if (!jsonObjectMain.isNull("data")) {
                        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                        intent.putExtra("text", circleId);
                        getActivity().startActivity(intent);
                    } else {
                        showToast("该医院没有设置圈子");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        DownloadUtil.getWithParams(true, url, params, mActivity, responseCallback);

    }

    /**
     * Requests page 1 of the hospital's videos with a page size of 5. The study section is shown
     * only when the response is OK and its list is non-empty; an error, a not-OK body or an empty
     * list hides it.
     */
    private void getHospitalVidio(String hospitalId) {
        RequestParams params = new RequestParams()
                .put("token", CommonUtil.getToken())
                .put("hospitalId", hospitalId)
                .add("pageSize", 5)
                .add("pageNo", 1);

        getRequest(ApiUrls.HOSPITAL_VIDEO_LIST, params, new ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                relStudy.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                VideoRecommendResult videoListResult = MinoVioApplication.getInstance().getGson().fromJson(response, VideoRecommendResult.class);
                if (videoListResult.isResponseOk()) {
                    if (videoListResult.data.list != null && videoListResult.data.list.size() > 0) {

                        relStudy.setVisibility(View.VISIBLE);
                        // The section is made visible before the list is set up, so the recycler
                        // gets its layout manager while it is shown.
                        initVidioViews(videoListResult.data.list);
                    } else {
                        relStudy.setVisibility(View.GONE);
                    }
                } else {
                    relStudy.setVisibility(View.GONE);
                }

            }
        });
    }

    //判断后台是否有就诊卡
    private void getSeeDoctorCard() {
        // Loads the user's patient cards so that taps on modules 3 and 5 can branch on cardSize.
        // The result arrives asynchronously, so a tap before it lands sees the values from the
        // previous load. Without login info it opens LoginActivity and sends no request.
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(mActivity, LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherId", loginInfo.getUserId());
        params.put("token", CommonUtil.getToken());
        String url = DownloadUtil.buildUrl(ApiUrls.PATIENT_CARD_LIST, params);
        DownloadUtil.get(url, mActivity, new ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                // Only an OK response updates cardSize; resultInfo, however, is replaced by every
                // parsed response.
                if (resultInfo.isResponseOk()) {
                    cardSize = resultInfo.data.size();
                }


            }
        });
    }

    /**
     * Loads the hospital's recommended doctors, sorted on the server. The introduce section stays
     * visible only when the parsed list is non-empty.
     */
    private void getdocList(String hospId) {

        RequestParams params = new RequestParams();
        params.put("recommend", "1");
        params.put("hospitalId", hospId);
        params.put("sort", "sort");

        getRequest1(true, ApiUrls.RECOMMEND_DOCTOR_LIST, params, new ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                relIntroduce.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: " + response);

                // An empty body or the literal text null counts as no doctors, and the section is
                // hidden before any parsing.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    relIntroduce.setVisibility(View.GONE);
                } else {
                    // The list is cleared in place before parsing, so docsAdapter, which holds
                    // this same instance, sees the new contents. If the parsed bean or its list is
                    // null, the list stays cleared and the section is hidden.
                    doctorList.clear();
                    InquiryDoctorListBean inquiryDoctorListBean =
                            MinoVioApplication.getInstance().getGson().fromJson(response,
                                    InquiryDoctorListBean.class);
                    if (inquiryDoctorListBean == null || inquiryDoctorListBean.list == null) {
                        relIntroduce.setVisibility(View.GONE);
                    } else {
                        if (inquiryDoctorListBean.list.size() > 0) {
                            relIntroduce.setVisibility(View.VISIBLE);
                            doctorList.addAll(inquiryDoctorListBean.list);
                            docsAdapter.notifyDataSetChanged();
                        } else {
                            relIntroduce.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * Sets up the translucent action bar and the scroll view. Runs from onViewCreated, after
     * zoomView has been found. The bar's right button swaps the current fragment for
     * ChooseHospitalFragment through MainActivity's static instance.
     */
    private void init() {
        isBind = TextUtils.isEmpty(hospitalId);
        actionbar.setData(HospitalName, R.drawable.switch_home_hospital, null, 0, null, new ActionBarListener() {
            @Override
            public void onRightClick() {
                MainActivity.mInstance.switchContent(MainActivity.mInstance.currentFragment, new ChooseHospitalFragment());
            }

            @Override
            public void onLeftClick() {

            }
        });

        // Hands the bar, the theme_red color and the zoom view to the scroll view, and registers
        // this fragment for onTranslucentChanged callbacks.
        actionbar.setNeedTranslucent();
        actionbar.setStatusBarHeight(0);
        hosiptalScrollView.setTranslucentChangedListener(this);
        hosiptalScrollView.setTransView(actionbar);
        hosiptalScrollView.setTransColor(PermissionCompat.getColor(mActivity, R.color.theme_red));
        hosiptalScrollView.setPullZoomView(zoomView);

    }

    /**
     * Fetches the hospital detail by appending hospitalId to the path, then fills the header, the
     * phones, the address, the digest, the logo and the coordinates. Because getString and
     * getDouble throw on a missing key, a JSONException stops the fill at that key, and the views
     * after it keep their earlier state.
     */
    private void initData() {
        String url = ApiUrls.HOSPITAL_DETAIL + "/" + hospitalId;
        Log.v("link", url);
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    JSONObject resultJsonObject = new JSONObject(response);
                    JSONObject dataJsonObject = resultJsonObject.getJSONObject("data");
                    if (dataJsonObject != null && !TextUtils.equals(dataJsonObject.toString(), "null")) {
                        String tel = dataJsonObject.getString("contactPhone");
                        // getString returns the text null for a JSON null, so that text is turned
                        // into empty here, which later hides the consult row.
                        if (tel == null || "null".equals(tel)) {
                            tel = "";
                        }
                        atLigin_tel = tel;
                        // The emergency number is taken when present, and cleared otherwise.
                        if (dataJsonObject.getString("emergencyPhone") != null && !"null".equals(dataJsonObject.getString("emergencyPhone"))) {
                            fast_tel = dataJsonObject.getString("emergencyPhone");
                        } else {
                            fast_tel = "";
                        }
                        hospitalAddress = dataJsonObject.getString("address");
                        if (hospitalAddress == null || "null".equals(hospitalAddress)) {
                            hospitalAddress = "";
                        }
                        HospitalName = dataJsonObject.getString("hospitalName");
                        tvHospitalName.setText(HospitalName);
                        String grade = dataJsonObject.getString("grade") ;
                        // A grade equal to this fixed placeholder text hides the tip instead of
                        // showing it.
                        if("请选择".equals(grade)) {
                            tvHospitalTip.setVisibility(View.GONE);
                        }else {
                            tvHospitalTip.setText(grade);
                        }
                        String content = dataJsonObject.getString("digest");
                        // A usable digest goes through setAutoText for two-line truncation.
                        // Otherwise a fixed label is shown in its place.
                        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                            setAutoText(content);
                        } else {
                            tvInfo.setText("简介");
                        }


                        String logo = dataJsonObject.getString("logo");
                        ImageLoadHelper.display(mActivity, ImageLoadHelper.fullUrl(logo), R.drawable.default_large, imgHospitalIcon);
                        // If lat or lng is absent, getDouble throws, so the address and phone rows
                        // below are not updated for that response.
                        LATITUDE = dataJsonObject.getDouble("lat");
                        LONGITUDE = dataJsonObject.getDouble("lng");

                        //显示数据

                        if (!TextUtils.isEmpty(hospitalAddress)) {
                            addrLayout.setVisibility(View.VISIBLE);
                            addrTv.setText("地址:"+hospitalAddress);

                        } else {
                            addrLayout.setVisibility(View.GONE);
                        }
                        // Each row is shown only when its value is non-empty, which also
                        // guarantees that onClick never dials an empty number.
                        if (!TextUtils.isEmpty(fast_tel)) {
                            emergencyPhoneLayout.setVisibility(View.VISIBLE);
                            emergencyPhone.setText("急救电话:" + fast_tel);

                        } else {
                            emergencyPhoneLayout.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(atLigin_tel)) {
                            consultPhoneLayout.setVisibility(View.VISIBLE);
                            consultPhone.setText("咨询电话:" + atLigin_tel);

                        } else {
                            consultPhoneLayout.setVisibility(View.GONE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        };
        // The token is attached only when one is stored, so the detail request can also be sent
        // without it.
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        DownloadUtil.getWithParams(true, url, params, mActivity, responseCallback);

    }

    /**
     * Creates the horizontal doctor list only once; later calls do nothing, so the spacing
     * decoration is never added twice. Spacing is a fortieth of the screen width: on a 1080px-wide
     * screen, integer division gives 27px.
     */
    private void initDocViews() {
        if (docsAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            recycIntroduce.setLayoutManager(manager);
            docsAdapter = new HospitalDocAdapter(mActivity, doctorList);
            recycIntroduce.setAdapter(docsAdapter);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, StringUtil.getScreenWidth(mActivity) / 40, StringUtil.getScreenWidth(mActivity) / 40, StringUtil.getScreenWidth(mActivity) / 40);
            spaceItemDecoration.setHorizontal(true);
            recycIntroduce.addItemDecoration(spaceItemDecoration);
        }
    }

    /**
     * Backing lists for the three module grids. method_Module clears and refills them in place,
     * and both the adapters and the click listeners read these same instances.
     */
    private List<HospitalHomeGvItem> gridViews1 = new ArrayList<>();
    private List<HospitalHomeGvItem> gridViews2 = new ArrayList<>();
    private List<HospitalHomeGvItem> gridViews3 = new ArrayList<>();
    private HospitalHomeGvAdapter gvAdapter1;
    private HospitalHomeGvAdapter gvAdapter2;
    private HospitalHomeGvAdapter gvAdapter3;

    /**
     * Creates fresh adapters on every call. method_Module calls this before each modules request,
     * so the grids are rebound on every resume. The callback lets the adapter ask initRedDot to
     * set the dot of each item it binds.
     */
    private void initGridview() {
        gvAdapter1 = new HospitalHomeGvAdapter(mActivity, gridViews1, (imav, url) -> initRedDot(url, imav));
        gvAdapter2 = new HospitalHomeGvAdapter(mActivity, gridViews2, (imav, url) -> initRedDot(url, imav));
        gvAdapter3 = new HospitalHomeGvAdapter(mActivity, gridViews3, (imav, url) -> initRedDot(url, imav));

        gridVisit.setAdapter(gvAdapter1);
        gvAdapter1.notifyDataSetChanged();
        gridVisit.setFocusable(false);

        gridNetHospital.setAdapter(gvAdapter2);
        gvAdapter2.notifyDataSetChanged();
        gridNetHospital.setFocusable(false);
        // The second and third grids route taps through onGridItemClick in the same way as the
        // first, each indexing its own list.
        gridNetHospital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HospitalHomeGvItem item = gridViews2.get(position);
                onGridItemClick(item);
            }
        });
        gridService.setAdapter(gvAdapter3);
        gvAdapter3.notifyDataSetChanged();
        gridService.setFocusable(false);
        gridService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                HospitalHomeGvItem item = gridViews3.get(position);
                onGridItemClick(item);
            }
        });
    }


    /**
     * Two rules run in order. For module 6, the dot hides only when kownId and schoolId are both
     * empty strings. After that, when a TuiSong is stored, it decides for any id and overrides the
     * first rule: an id in tuiSong.ids hides the dot, and any other id shows it.
     */
    private void initRedDot(String moudleId, ImageView imageView) {

        if (moudleId.equals("6")) {
            if ("".equals(kownId) && "".equals(schoolId)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        if (tuiSong != null) {

            if (!tuiSong.ids.contains(moudleId)) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the horizontal video list once, with the same spacing as the doctor list, using
     * adapter mode 1. Later calls only replace its data.
     */
    private void initVidioViews(List<VideoRecommendResult.VideoInfo> list) {
        if (lsAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerviewStudy.setLayoutManager(manager);
            lsAdapter = new HospitalVideoAdapter(mActivity, 1);
            recyclerviewStudy.setAdapter(lsAdapter);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0, StringUtil.getScreenWidth(mActivity) / 40, StringUtil.getScreenWidth(mActivity) / 40, StringUtil.getScreenWidth(mActivity) / 40);
            spaceItemDecoration.setHorizontal(true);
            recyclerviewStudy.addItemDecoration(spaceItemDecoration);
            lsAdapter.setData(list);
        } else {
            lsAdapter.setData(list);
        }

    }

    /**
     * Rebuilds the banner from marquee data. It clears the old URLs, page views, indicator points
     * and page listeners, prefixes each photo path with IMAGE_HOST, and then shows either a single
     * image or the pager.
     */
    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> headlist) {
        Log.d(TAG, "轮播图 initFlowView: ");
        if (vPager == null) {
            Log.d(TAG, "initFlowView: vPager == null");
            return;
        }//判空处理
        if (headlist != null) {

            vpagerImgUrls.clear();

            vpager_views.clear();
            vPager.removeAllViews();
            vPagerPointRg.removeAllViews();
            vPager.clearOnPageChangeListeners();
            for (int i = 0; i < headlist.size(); i++) {
                vpagerImgUrls.add(ApiUrls.IMAGE_HOST + headlist.get(i).getPhoto());
            }
            // With zero entries everything above has been cleared, and the visibility of the image
            // and the pager is left as it was.
            int size = vpagerImgUrls.size();
            if (size != 0) {
                // A single banner is shown as a plain image without the pager. Its link is
                // opened as given, when present.
                if (size == 1) {//如果只有一张图片，隐藏viewpager
                    vtopImg.setVisibility(View.VISIBLE);
                    vPager.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(vpagerImgUrls.get(0), vtopImg);//加载图片
                    vtopImg.setOnClickListener(v -> {//监听图片
                        String url = headlist.get(0).getLink();
                        if (!TextUtils.isEmpty(url)) StringUtil.getInstance().openLink(mActivity, url);
                    });
                } else {//大于一张图片，显示viewpager
                    vPager.setVisibility(View.VISIBLE);
                    vtopImg.setVisibility(View.GONE);
                    vpager_views.addAll(StringUtil.getInstance().createBannerViews(mActivity, vPagerPointRg, null, vpagerImgUrls));//获得viewpaer布局
                    // Page i opens the link of banner i - 1, for i from 1 to size - 2. With 5
                    // views, views 1 to 3 open the links of banners 0 to 2, and views 0 and 4 get
                    // no listener. str is captured on each pass, so each view opens its own link.
                    for (int i = 1; i < vpager_views.size() - 1; i++) {
                        String str = headlist.get(i - 1).getLink();//获得url
                        vpager_views.get(i).setOnClickListener(v -> {//监听图片点击
                            StringUtil.getInstance().openLink(mActivity, str);
                        });
                    }
                    // The adapter is created once and holds vpager_views, which was refilled in
                    // place, so later rebuilds only need to notify it.
                    if (pagerAdapter == null) {//设置adapter
                        pagerAdapter = new BannerPagerAdapter(vpager_views);
                    } else {
                        pagerAdapter.notifyDataSetChanged();
                    }
                    // Set only once, because pagerAdapter is never replaced after it is created.
                    if (vPager.getAdapter() == null) {
                        vPager.setAdapter(pagerAdapter);
                    }
                    // Added after clearOnPageChangeListeners earlier in this method, so repeated
                    // rebuilds do not stack indicator listeners.
                    vPager.addOnPageChangeListener(new PagerPointListener(vPagerPointRg, vPager));//监听
                    vPager.setCurrentItem(0, false);//设置初始值0
                    scheduledExecutorService = StringUtil.getInstance().startAutoScroll(scheduledExecutorService, intervalMilli, handler); //获得线程池
                }
            }

        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. Each
     * message whose what equals 17 moves the pager forward one page from its current item.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                if (vPager != null) {
                    vPager.setCurrentItem(vPager.getCurrentItem() + 1);
                }

            }
        }
    };

    /**
     * Reloads the module grids. It rebinds fresh adapters, posts for the module groups, fills
     * gridViews1 to gridViews3 from the response and hides any empty section. It also starts the
     * hospitalHome ad request.
     */
    private void method_Module() {
        initGridview();
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("hospitalId", hospitalId);

        DownloadUtil.postWithParams(true, ApiUrls.HOSPITAL_MODULES, params, mActivity, new ToastResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String result) {
                LogUtil.print(url);
                LogUtil.print(result);
                DialogUtil.dismissLoading();
                // A parse failure leaves groupItems null. The three lists then keep their previous
                // items, and the new adapters show those items.
                ArrayList<HospitalHomeGroupItem> groupItems = null;
                try {
                    Gson gson = new Gson();
                    groupItems = gson.fromJson(result, new TypeToken<ArrayList<HospitalHomeGroupItem>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (groupItems != null && groupItems.size() > 0) {

                    gridViews1.clear();
                    gridViews2.clear();
                    gridViews3.clear();
                    // Group 0 fills the visit grid and group 1 fills the online-hospital grid.
                    // Every group from index 2 on writes to the service grid: their items
                    // accumulate in gridViews3, while the title and logo of the last group win.
                    // With 4 groups, groups 2 and 3 both end up in the third grid.
                    for (int i = 0; i < groupItems.size(); i++) {
                        if (i == 0) {
                            tvVisit.setText(groupItems.get(i).groupName);
                            gridViews1.addAll(FillGvItem(groupItems.get(i).data));
                            if (!TextUtils.isEmpty(groupItems.get(i).logo)) {
                                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + groupItems.get(i).logo, ivVisit);
                            }

                        } else if (i == 1) {
                            tvNetHospital.setText(groupItems.get(i).groupName);
                            gridViews2.addAll(FillGvItem(groupItems.get(i).data));
                            if (!TextUtils.isEmpty(groupItems.get(i).logo)) {
                                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + groupItems.get(i).logo, ivNetHospital);
                            }
                        } else {
                            tvService.setText(groupItems.get(i).groupName);
                            gridViews3.addAll(FillGvItem(groupItems.get(i).data));
                            if (!TextUtils.isEmpty(groupItems.get(i).logo)) {
                                ImageLoader.getInstance().displayImage(ApiUrls.IMAGE_HOST + groupItems.get(i).logo, ivService);
                            }
                        }
                    }
                }
                // Visibility is recomputed even when the response was empty, so sections keep or
                // lose their place according to the lists as they now stand.
                if (gridViews1 == null || gridViews1.size() == 0) {
                    relVisit.setVisibility(View.GONE);
                } else {
                    relVisit.setVisibility(View.VISIBLE);
                }
                if (gridViews2 == null || gridViews2.size() == 0) {
                    relNetHospital.setVisibility(View.GONE);
                } else {
                    relNetHospital.setVisibility(View.VISIBLE);
                }
                if (gridViews3 == null || gridViews3.size() == 0) {
                    relService.setVisibility(View.GONE);
                } else {
                    relService.setVisibility(View.VISIBLE);
                }
                gvAdapter1.notifyDataSetChanged();
                gvAdapter2.notifyDataSetChanged();
                gvAdapter3.notifyDataSetChanged();

                Log.d(TAG, "onResponse: " + gvAdapter1.getData().size());
                Log.d(TAG, "onResponse: " + gvAdapter2.getData().size());
                Log.d(TAG, "onResponse: " + gvAdapter3.getData().size());
            }


        });
        // Sets the ad view's maximum ratio to 2 before requesting the hospitalHome slot.
        mADShowing.setMaxRatio(2f);

        mADShowing.getADRequset("hospitalHome", null, null);


    }

    //报告解读：有报告时进入列表，否则进入统计页
    private void method_ReportUnscrambleList(Bundle b) {
        // Posts for the first 15 report items. It then opens ReportUnscrambleActivity with a
        // fragment tag stored under the fmTag resource key: the list fragment when any report
        // exists, and the statistics fragment otherwise. The caller's bundle is filled only after
        // the response arrives.
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        params.add("pageSize", 15);
        params.add("pageNo", 1);

        DownloadUtil.post(ApiUrls.REPORT_UNSCRAMBLE_LIST, params, mActivity, new ToastResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String result) {
                LogUtil.print(url);
                LogUtil.print(result);
                try {
                    ArrayList<ReportUnscrambleListItem> reportItems = MinoVioApplication.getInstance().getGson().fromJson(result,
                            new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                            }.getType());
                    if (reportItems.size() > 0) {
                        b.putString(getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, b);
                    } else {
                        b.putString(getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(mActivity, ReportUnscrambleActivity.class, b);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //处理
    private void onGridItemClick(HospitalHomeGvItem item) {
        // Every case uses this bundle, which starts with the item's display name, except modules
        // 12, 15 and 16 and link-only default items. Those use a separate bundle, so the name is
        // not passed. Cases that launch without a bundle pass nothing.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.moduleName), item.moduleName);

        switch (item.moduleId) {
            case "1":
                //挂号
                bundle.putString("hospitalId", hospitalId);
                bundle.putString(AppConstants.HOSPITAL_TITLE_KEY, HospitalName);
                launchActivity(mActivity, GuaHaoChooseServiceListActivity.class, bundle);
                break;
            case "2":
                showToast(mActivity.getString(R.string.zanweikaitong));
                break;
            case "3":
                // Module 3. With exactly one card and a stored result, the first card goes
                // straight to PreFilingBindCardNumActivity. With any other count, and only when a
                // token exists, the chooser opens with request 1000 in jianDang mode and
                // currentModule 3.
                if (cardSize == 1) {
                    if (resultInfo != null && resultInfo.data != null) {
                        bundle.putParcelable("text", resultInfo.data.get(0));
                        bundle.putString("hospitalId", resultInfo.data.get(0).hospitalId);
                        launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
                    } else {
                        bundle.putString("hospitalId", hospitalId);
                        bundle.putString(AppConstants.HOSPITAL_TITLE_KEY, HospitalName);
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000, bundle);
                    }
                } else {
                    currentModule = "3";
                    if (getToken() != null) {
                        bundle.putString("hospitalId", hospitalId);
                        bundle.putString(AppConstants.HOSPITAL_TITLE_KEY, HospitalName);
                        bundle.putString(AppConstants.MODULE_TYPE_KEY, "jianDang");
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000, bundle);
                    }
                }
                break;
            // Module 4 opens the report home with a white status bar and the tomine flag. Module
            // 14 opens the same screen without the flag.
            case "4":
                bundle.putInt("StatusBarColor", Color.WHITE);
                bundle.putBoolean("tomine", true);
                launchActivity(mActivity, ReportHomeActivity.class, bundle);
                break;
            case "5":
                if (CommonUtil.getLoginInfo() == null) {
                    launchActivity(mActivity, LoginActivity.class);
                    return;
                }
                // Module 5. Zero cards, several cards or no stored result go through the chooser
                // with currentModule 5, and the unread notice counter is first set to -1. Exactly
                // one card opens DoctorFindByIcActivity directly with a new card holding only
                // hospitalId, cardNo, patientName and an empty brid.
                if (cardSize == 0 || cardSize > 1 || resultInfo == null || resultInfo.data == null) {
                    //说明是没有就诊卡或者有多张就诊卡的情况
                    currentModule = "5";
                    if (getToken() != null) {
                        SharedPrefUtils.put(MinoVioApplication.appContext, "key_check_notice_un_read_num", -1);
                        bundle.putString("hospitalId", hospitalId);
                        bundle.putString(AppConstants.HOSPITAL_TITLE_KEY, HospitalName);
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000, bundle);
                    }
                } else {
                    //有一张就诊卡
                    PartientCardResultInfo.CardInfo cardInfo = new PartientCardResultInfo.CardInfo();
                    cardInfo.brid = "";
                    cardInfo.hospitalId = resultInfo.data.get(0).hospitalId;
                    cardInfo.cardNo = resultInfo.data.get(0).cardNo;
                    cardInfo.patientName = resultInfo.data.get(0).patientName;
                    bundle.putParcelable("text", cardInfo);
                    bundle.putString(getString(R.string.moduleName), "门诊记录");
                    launchActivity(mActivity, DoctorFindByIcActivity.class, bundle);
                }

                break;
            case "6":
                bundle.putString("hospitalId", hospitalId);
                launchActivity(mActivity, PregnancyActivity.class, bundle);
                // Launches first, then clears the knowledge and school keys, but only while they
                // still equal the values read at the last resume.
                deleteRedDot();
                break;
            case "7":
                bundle.putString("hospitalId", hospitalId);
                launchActivity(mActivity, OutpatientClinicActivity.class, bundle);
                break;
            case "9":
                bundle.putString("hospital_id", hospitalId);
                bundle.putString("hospital_title", HospitalName);
                launchActivity(mActivity, HospitalDescripationActivity.class, bundle);
                break;
            case "10":
                if (getToken() != null) {
                    // Module 10 is allowed only when the hospital id in the login info equals this
                    // page's hospitalId; otherwise a toast is shown.
                    String hId = CommonUtil.getLoginInfo().getHospitalId();
                    if (hId != null && hospitalId.equals(hId)) {
                        launchActivity(mActivity, ConsultActivity.class);
                    } else {
                        showToast("只有绑定的医院才可以进行医导!");
                    }
                }
                break;
            case "11":
                //问卷调查
                if (getToken() != null) {
                    launchActivity(mActivity, AdviceSurveyActivity.class);
                }
                break;
            // Three ids share one fixed prenatal-diagnosis web page, opened with the page's action
            // button hidden.
            case "12":
            case "15":
            case "16": {
                //产前诊断预约
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "产前诊断预约");
                bundle2.putBoolean("hidbtn", true);
                bundle2.putString(getString(R.string.weburl), ApiUrls.PRENATAL_DIAGNOSIS_URL);
                launchActivity(mActivity, VoteWebActivity.class, bundle2);
                break;
            }
            case "13":
                launchActivity(mActivity, PationtNoticesActivity.class);
                break;
            case "14":
                bundle.putInt("StatusBarColor", Color.WHITE);
                launchActivity(mActivity, ReportHomeActivity.class, bundle);
                break;
            case "17":
                launchActivity(mActivity, ObtainManualActivity.class);
                break;
            case "18":
                // Modules 18 and 19 open the same screen and differ only in the
                // NUTRITION_STATE_KEY value: 200 or 100.
                bundle.putInt(AppConstants.NUTRITION_STATE_KEY, 200);
                launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bundle);
                break;
            case "19":
                bundle.putInt(AppConstants.NUTRITION_STATE_KEY, 100);
                launchActivity(mActivity, NutritionSynthesizeStateActivity.class, bundle);
                break;
            case "20"://互联网医院
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
                break;
            case "21":
                launchActivity(mActivity, ExpertsSayListActivity.class);
                break;
            case "22": {
                // Reads the value stored under yunbaokefuWx. When it is empty, a reload is started
                // through ImManager, and the dialog shows a fixed fallback string. The copy button
                // rereads the store at tap time, so it copies whatever has loaded by then.
                String wxNumber = JsonObjectStore.getString(MinoVioApplication.getInstance(), "yunbaokefuWx");
                if (TextUtils.isEmpty(wxNumber)) {
                    ImManager.getInstance().loadKefuWeixin();
                }
                DialogUtil.showConfirmDialog(mActivity, true, "温馨提示", getResources().getString(R.string.wei_kf2, TextUtils.isEmpty(wxNumber) ? "support_wx2" : wxNumber), "复制微信号", new DialogCompleteListener() {
                    @Override
                    public void onCommonComplete(int position) {
                        // The clipboard service is fetched on the first copy and then kept in
                        // myClipboard.
                        if (myClipboard == null) {
                            myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        }
                        String wechat = JsonObjectStore.getString(MinoVioApplication.getInstance(), "yunbaokefuWx");
                        myClip = ClipData.newPlainText("text", wechat);
                        myClipboard.setPrimaryClip(myClip);
                        HospitalFragment.this.showToast("复制成功");
                    }
                });
                break;
            }
            case "23":
                //真实案例
                bundle.putString(getString(R.string.hospitalId), hospitalId);
                launchActivity(mActivity, ExperienceMedicalTreatmentActivity.class, bundle);
                break;
            case "24"://圈子
                // Module 24 only starts the circle-id request; the navigation happens in that
                // request's response.
                getBundleHospitalCriotalId();
                break;
            case "25":
                bundle.putString("type", "dev");
                launchActivity(mActivity, BloodSugarDevIntroActivity.class, bundle);
                break;
            case "26":
                bundle.putString("type", "1");
                launchActivity(mActivity, DeviceActivity.class, bundle);
                break;
            case "27"://门诊缴费
                // Module 27 sets currentModule to 6, so onActivityResult sends the chosen card to
                // CheckPaymentListActivity.
                if (getToken() != null) {
                    currentModule = "6";
                    SharedPrefUtils.put(MinoVioApplication.appContext, "key_check_notice_un_read_num", -1);
                    bundle.putString("hospitalId", hospitalId);
                    bundle.putString(AppConstants.HOSPITAL_TITLE_KEY, HospitalName);
                    launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000, bundle);
                }
                break;
            case "28":
                launchActivity(mActivity, PrenatalPregnancyActivity.class);
                break;
            default:
                // Unlisted ids. An item with a bannerId opens DoctorGuideAutoActivity and removes
                // that id from the stored TuiSong ids. Otherwise an item with a link opens it in
                // VoteWebActivity, titled with bannerName. With neither, a toast is shown.
                if (!TextUtils.isEmpty(item.bannerId)) {
                    bundle.putString("hospitalId", hospitalId);
                    bundle.putString("navigateId", item.bannerId);
                    launchActivity(mActivity, DoctorGuideAutoActivity.class, bundle);
                    deleteAuto(item.bannerId);
                } else if (!TextUtils.isEmpty(item.link)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", item.bannerName);
                    bundle2.putBoolean("hidbtn", true);
                    bundle2.putString(getString(R.string.weburl), item.link);
                    launchActivity(mActivity, VoteWebActivity.class, bundle2);
                } else {
                    showToast("未正确配置该模块信息");
                }
                break;

        }
    }


    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Scrolls back to the top and seeds the coordinates from the stored LocationCity. When none is
     * stored, a new LocationCity supplies the values.
     */
    @Override
    public void initWeight() {
        hosiptalScrollView.smoothScrollTo(0, 0);
        LocationCity locationCity = JsonObjectStore.read(mActivity, LocationCity.class);
        if (locationCity == null) {
            locationCity = new LocationCity();
        }
        LATITUDE = locationCity.getLat();
        LONGITUDE = locationCity.getLng();
    }

    //到百度地图查看
    public void lookBaiDuMap(View view) {
        // Exactly 0, 0 counts as no coordinates and shows a tip dialog. Any other pair is passed
        // to BaiduMapActivity as two double extras.
        if (LATITUDE == 0 && LONGITUDE == 0) {
            DialogUtil.showTipDialog(mActivity, "温馨提示", "没有获取到数据，抱歉", "取消");
        } else {
            Bundle b = new Bundle();
            b.putDouble("LATITUDE", LATITUDE);
            b.putDouble("LONGITUDE", LONGITUDE);
            startActivity(new Intent(mActivity, BaiduMapActivity.class).putExtras(b));
        }
    }

    /**
     * Continues a card-dependent module after the chooser closes. Only request 1000 with result
     * 200 and non-null data goes on, and currentModule picks the screen that receives the chosen
     * card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 1000 && resultCode == 200) {
            PartientCardResultInfo.CardInfo cardInfo = data.getParcelableExtra("text");
            //拿到标志进行模块跳转
            //直接拿到参数传递后就诊卡
            Bundle bundle = new Bundle();
            // Every branch receives the chosen card under the text key. The payment branch also
            // gets it under id.
            bundle.putParcelable("text", data.getParcelableExtra("text"));
            if (!TextUtils.isEmpty(currentModule)) {
                switch (currentModule) {
                    case "3":
                        //建档
                        bundle.putString("hospitalId", cardInfo.hospitalId);
                        launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
                        break;
                    case "4":
                        //检查报告
                        bundle.putString("hospitalId", cardInfo.hospitalId);
                        bundle.putString(getString(R.string.moduleName), "检查报告");
                        bundle.putParcelable("text", cardInfo);
                        launchActivity(mActivity, CheckTheReportActivity.class, bundle);
                        break;
                    case "5":
                        bundle.putString(getString(R.string.moduleName), "门诊记录");
                        launchActivity(mActivity, DoctorFindByIcActivity.class, bundle);
                        break;
                    case "6":
                        //缴费项目
                        bundle.putString(getString(R.string.moduleName), "门诊缴费");
                        // The payment list reads the card under id as well as under text.
                        bundle.putParcelable("id", cardInfo);
                        launchActivity(mActivity, CheckPaymentListActivity.class, bundle);
                }
            }


        }
    }

    @Override
    public void onClick(View v) {
        Bundle b;
        Intent intent;
        switch (v.getId()) {
            case R.id.addr_layout:
                lookBaiDuMap(v);
                break;
            case R.id.emergency_phone_layout:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call. The check skips the intent when the number is empty.
                if (!TextUtils.isEmpty(fast_tel)) {
                    //调用系统的拨号服务实现电话拨打功能
                    //封装一个拨打电话的intent，并且将电话号码包装成一个Uri对象传入
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + String.valueOf(fast_tel)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //执行
                    startActivity(intent);
                }
                break;
            case R.id.consult_phone_layout:
                if (!TextUtils.isEmpty(atLigin_tel)) {
                    //调用系统的拨号服务实现电话拨打功能
                    //封装一个拨打电话的intent，并且将电话号码包装成一个Uri对象传入
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + String.valueOf(atLigin_tel)));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //执行
                    startActivity(intent);
                }
                break;
            //跳入简介页面
            case R.id.tv_info:
                // The info row opens the hospital detail with the name, the id and the address
                // taken from the last detail response.
                intent = new Intent(mActivity, HospitalDetailActivity.class);
                intent.putExtra("hospital_title", HospitalName);
                intent.putExtra("hospital_id", hospitalId);
                intent.putExtra("hospital_address", hospitalAddress);
                startActivity(intent);
                break;
            case R.id.tv_study_more:
                startActivity(new Intent(mActivity, VideoListActivity.class));
                break;
            case R.id.tv_introduce_more:
                b = new Bundle();
                b.putString("hospital_id", hospitalId);
                b.putString("hospitalName", HospitalName);
                // Asks the doctor list to use the recommendAndSort ordering for this hospital.
                b.putString(AppConstants.SORT_TYPE_KEY, "recommendAndSort");
                launchActivity(mActivity, InquiryDoctorListActivity.class, b);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        // The base class inflates this layout in its onCreateView.
        return R.layout.fragment_hospital;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. findViews must bind the views here, before
        // onViewCreated calls init on the action bar and the scroll view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        findViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reloads the whole page on each resume while the fragment is visible. Without login info it
     * swaps to ChooseHospitalFragment and returns. Otherwise it shows the header from the cached
     * login info, then starts the detail, module, video, doctor and card requests, and reads the
     * red-dot inputs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible()) {
            return;
        }

        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        if (loginResultInfo == null) {
            loginResultInfo = CommonUtil.getLoginInfo();
        }
        if (loginResultInfo == null) {
            MainActivity.mInstance.switchContent(MainActivity.mInstance.currentFragment, new ChooseHospitalFragment());
            return;
        }
        // The cached name, grade and digest appear at once; initData replaces them when the detail
        // response arrives.
        hospitalId = loginResultInfo.getHospitalId();
        HospitalName = loginResultInfo.getHospitalName();
        tvHospitalName.setText(HospitalName);
        tvHospitalTip.setText(loginResultInfo.getGrade());
        tvInfo.setText(loginResultInfo.getDigest());
        isBind = TextUtils.isEmpty(hospitalId);
        initData();
        // Must run before getdocList, because that response calls
        // docsAdapter.notifyDataSetChanged.
        initDocViews();
        method_Module();
        getHospitalVidio(hospitalId);
        getdocList(hospitalId);


        //红点的设置
        kownId = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "SP_PRG_KOWNLOAGE", "");
        schoolId = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "SP_PRG_SCHOLL", "");
        tuiSong = JsonObjectStore.read(MinoVioApplication.appContext, TuiSong.class);
        token = CommonUtil.getToken();
        getSeeDoctorCard();


        actionbar.setTitle(HospitalName);

    }

    @Override
    public void onTranslucentChanged(int top) {
        // The title is shown only while top is above 48, so it stays hidden over the header at the
        // top of the page.
        actionbar.tvTitle.setVisibility(top > 48 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void replyViewCallBack() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // zoomView must be found before init, which hands it to the scroll view.
        zoomView = view.findViewById(R.id.fram_img);
        init();
    }


    /**
     * 显示文字,在布局文件定义TextView后调用该方法
     *
     * @param text 要显示的文字,可直接为String类型,减少使用Handler的麻烦
     */
    public void setAutoText(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        /**
         * 通过观察者模式观察测量情况,当测量完成后按行数截断TextView的文字
         */
        final ViewTreeObserver vto = tvInfo.getViewTreeObserver();
        // The width is known only after layout, so truncation waits for a global layout pass. The
        // latest listener stays registered and re-truncates the original text on every later pass.
        if (mDigestLayoutListener != null) {
            vto.removeOnGlobalLayoutListener(mDigestLayoutListener);
        }
        mDigestLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            /**
             * 当布局发生改变的时候，就会触发这个方法
             */
            @Override
            public void onGlobalLayout() {
                //对textview的宽度进行整理
                int width = tvInfo.getWidth() - tvInfo.getPaddingLeft()
                        - tvInfo.getPaddingRight();
                // Example: a 500px inner width gives 500 * 2 - 150 = 850px as the width budget for
                // the ellipsized digest.
                width *= mMinLine;
                //对目标宽度进行整理
                width -= mEmptyWidth;
                //获取textview的字体相关描述
                TextPaint paint = tvInfo.getPaint();
                // 获取缩进的字符串
                paint.setTextSize(tvInfo.getTextSize());
                // TextUtils.ellipsize measures the text as a single line and cuts it at the end
                // with an ellipsis when it is wider than the budget. The two-line width therefore
                // yields roughly two lines of text.
                CharSequence ellipsize = TextUtils.ellipsize(text,
                        paint, width, TextUtils.TruncateAt.END);
                // 设置缩进
                tvInfo.setText(ellipsize);
            }
        };
        vto.addOnGlobalLayoutListener(mDigestLayoutListener);
    }

    /**
     * Builds the banner only when the marquee response is OK and its list is non-empty. An error
     * shows its message as a toast when there is one.
     */
    private final DownloadUtil.ResponseCallback mMarqueeListCallback = new DownloadUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }
        }

        @Override
        public void onResponse(String url, String response) {
            LogUtil.print(url);
            LogUtil.print(response);
            Log.d(TAG, "onResponse: " + response);
            MarqueeResultInfo marqueeResultInfo = new JsonParser(response).parse(MarqueeResultInfo.class);
            Log.d(TAG, "轮播图 onResponse: " + response);
            if (marqueeResultInfo.getMarqueeData() != null && marqueeResultInfo.isResponseOk() && marqueeResultInfo.getMarqueeData().size() > 0) {
                initFlowView(marqueeResultInfo.getMarqueeData());
            }
        }
    };

    /**
     * Clipboard service and the last copied clip, both set on the first copy from the module 22
     * dialog.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;
    /**
     * Kept so that setAutoText can remove the previous layout listener before it registers a new
     * one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mDigestLayoutListener;
}
