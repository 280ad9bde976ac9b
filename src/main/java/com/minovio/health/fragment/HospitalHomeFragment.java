/*
 * Builds the hospital home screen and routes taps on it to the matching screens. initWeight reads
 * the stored login, sets hospitalId, and starts independent requests for banners, hospital phones,
 * the circle id, the module list and the patient cards; each response only fills fields or
 * refreshes views. Later taps read those fields: cardSize and resultInfo decide whether the card
 * chooser opens for result 1000, and currentModule tells onActivityResult which screen to open
 * with the chosen card. onResume reloads red-dot state and registers the group-chat receiver when
 * a token exists, and onStop unregisters it on the same token condition. Extras for launched
 * screens go into one shared Bundle field, so keys set by one tap stay present on later launches.
 */
package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.AdviceSurveyActivity;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyStateActivity;
import com.minovio.health.activity.CheckTheReportActivity;
import com.minovio.health.activity.ChooseHospitalActivity;
import com.minovio.health.activity.ConsultActivity;
import com.minovio.health.activity.DoctorFindByIcActivity;
import com.minovio.health.activity.DoctorGuideAutoActivity;
import com.minovio.health.activity.ExperienceMedicalTreatmentActivity;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.GroupChartActivity;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.activity.GuaHaoChooseServiceListActivity;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.HospitalDescripationActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.activity.OutpatientClinicActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.PregnancyActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.adapter.HospitalHomeGvAdapter;
import com.minovio.health.protocol.model.HospitalHomeGvItem;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.TuiSong;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.AppCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.BannerPagerAdapter;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.PagerPointListener;
import com.minovio.health.widget.basetools.RefreshFragment2;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ServiceCallDialog;
import com.minovio.health.widget.basetools.high_light.HighLightBuilder;
import com.minovio.report.ReportHomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import network.RequestError;
import app.download.LogUtil;
import app.request.RequestParams;
import json.JsonParser;
import network.ApiUrls;
import net.zendezo.HttpHelper;
import network.ToastResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header views pass this fragment to setOnClickListener, so the base RefreshFragment2 must supply
 * the View.OnClickListener that onClick overrides; the grid uses the OnItemClickListener declared
 * here.
 */
public class HospitalHomeFragment extends RefreshFragment2 implements AdapterView.OnItemClickListener {
    /*
     * @描述: 内容组件
     */
    BaseTitle baseTitle;// 标题
    /**
     * Module grid; its rows come from gridViews1 through gvAdapter1.
     */
    GridViewForScrollView hospitalHomeGridview1;
    /**
     * Group-chat unread badge, shown only while the unread count is above zero.
     */
    ImageView mRedHot;

    /***********
     * 变量
     **************/
    private boolean isBind;
    /**
     * Recreated by each initGridview call, always over the same gridViews1 list.
     */
    private HospitalHomeGvAdapter gvAdapter1;
    /**
     * Backing list for the adapter: method_Module clears and refills this same instance, so
     * notifyDataSetChanged sees the new rows without a new adapter.
     */
    private ArrayList<HospitalHomeGvItem> gridViews1 = new ArrayList<HospitalHomeGvItem>();
    /**
     * Captured in onResume; onStop unregisters the receiver only when this is non-null, mirroring
     * the registration condition.
     */
    private String token;// 判断是否登录
    private String hospitalId;
    /**
     * Read from prefs in onResume; when both this and schoolId are empty strings, module 6 hides
     * its red dot.
     */
    private String kownId;//百科id
    private String schoolId;//课堂id
    /**
     * Set from the circle-id response; stays null when the response "data" is JSON null, and
     * hospitalHomeTv4 then shows a toast instead of opening the group.
     */
    private String circleId;
    /**
     * Loaded in onResume; when present, its ids list decides every module's red dot in initRedDot.
     */
    private TuiSong tuiSong;//推送
    LinearLayout hospitalHomeLlay;
    private BannerPagerAdapter pagerAdapter;

    /**
     * Stores the unread count from the group-chat broadcast in prefs, so onResume can restore the
     * badge, and updates the badge at once.
     */
    BroadcastReceiver groupChat = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_group_chat_hospital_home")) {
                // A missing extra reads as 0, which hides the badge.
                int num = intent.getIntExtra("pull_group_message", 0);
                SharedPrefUtils.put(MinoVioApplication.appContext, "key_group_chat_un_read_num", num);
                updataRedDot(num);
            }
        }
    };
    /**
     * Steps of the first-run guide built by showTipMask; each step's click shows the next non-null
     * step.
     */
    private HighLightBuilder mHightLight1, mHightLight2, mHightLight3, mHightLight4, mHightLight5;
    /**
     * Last patient-card response. It is replaced on every response, including ones that are not
     * OK.
     */
    private PartientCardResultInfo resultInfo;
    /**
     * Updated only on an OK card response. Exactly 1 lets the archive and record flows skip the
     * card chooser; 0 or more than 1 opens it.
     */
    int cardSize;
    private String checkReportMoudle;

    private int[] vPagerImgs = new int[]{R.drawable.ic_add_image, R.drawable.ic_add_letter, R.drawable.ic_close};
    /**
     * Module icons. Ids "1" to "7" use index id−1 (e.g. "5" → gvImgs[4]), while "9" to "12" use
     * the id itself as index (e.g. "9" → gvImgs[9]), so indexes 7 and 8 are picked by no case in
     * method_Module.
     */
    private int[] gvImgs = new int[]{R.drawable.registered, R.drawable.pay_cost, R.drawable.inputting, R.drawable.report, R.drawable.record, R.drawable.education, R.drawable.visits, R.drawable.go_doctor,
            R.drawable.dynamic, R.drawable.hospital,
            R.drawable.icon_medical_guide,
            R.drawable.btn_opinion,
            R.drawable.icon_diagnosis_two
    };
    /**
     * Pages shown by BannerPagerAdapter; initFlowView clears and refills this same list on each
     * marquee response.
     */
    private List<View> vpager_views = new ArrayList<View>();
    /**
     * Full image URLs, each built as IMAGE_BASE_URL plus the item's photo path.
     */
    private ArrayList<String> vpagerImgUrls = new ArrayList<>();
    /**
     * Auto-scroll executor returned by startAutoScroll; shut down and cleared in onDestroyView.
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * 4000 ms, so the banner advances every 4 seconds.
     */
    private long intervalMilli = 4000L; //轮播间隔

    /**
     * Moves the banner one page forward for each message 17 posted by the auto-scroll executor.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 收到消息，更换图片
            switch (msg.what) {
                case 17:
                    // The pager may not be bound yet, so a message arriving earlier is ignored.
                    if (vPager != null) {
                        vPager.setCurrentItem(vPager.getCurrentItem() + 1);
                    }
                    break;
            }
        }
    };

    /**
     * Marquee response handler; it hands banner data to initFlowView.
     */
    private final HttpHelper.ResponseCallback mMarqueeListCallback = new HttpHelper.ResponseCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Errors without a message show no toast.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String content) {
            MarqueeResultInfo resultInfo = new JsonParser(content).parse(MarqueeResultInfo.class);
            // The banner is rebuilt only when the response is OK and carries a list.
            if (resultInfo.getMarqueeData() != null && resultInfo.isResponseOk()) {
                initFlowView(resultInfo.getMarqueeData());
            }
        }
    };
    ScrollView hosiptal_scroll_view;
    String currentModule;

    /**
     * Lays a full-screen guide image over the FrameLayout parent of hospitalHomeLlay. Tapping the
     * image removes it and sets the same highlight flag that showTipMask sets, so the guide is not
     * added again.
     */
    public void addGuideImage(int resId) {

        // 在 hospitalHomeLlay 的父布局上覆盖一层引导图
        View view = getActivity().getWindow().getDecorView().findViewById(R.id.hospitalHomeLlay);
        if (view == null) {
            return;
        }
        // Once the flag is true, neither this guide nor showTipMask needs to run again.
        if (SharedPrefUtils.getPrefs().getBoolean(mActivity.getString(R.string.isHighlightHospHome), false)) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a FrameLayout parent can stack the overlay on top; any other parent type leaves the
        // screen unchanged.
        if (parent instanceof FrameLayout) {
            final FrameLayout frameLayout = (FrameLayout) parent;
            // A resource id of 0 adds no overlay.
            if (resId != 0) {
                final ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(resId);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        frameLayout.removeView(imageView);
                        SharedPrefUtils.put(mActivity, mActivity.getString(R.string.isHighlightHospHome), true);
                    }
                });

                frameLayout.addView(imageView);
            }
        }
    }

    /**
     * Rebuilds the banner from marquee data. One item gives a single static page with no
     * auto-scroll. More items use createBannerViews, whose first and last pages get no click
     * handler; page i opens the link of list item i−1. Example: 5 pages give pages 1–3 the links
     * of items 0–2, and the pager starts on page 1.
     */
    protected void initFlowView(final List<MarqueeResultInfo.MarqueeData> list) {
        // Without a bound pager there is nothing to rebuild.
        if ((vPager == null)) {
            return;
        }
        // A null list leaves the current banner as it is.
        if (list != null) {
            // Old URLs, pages, dots and page listeners are cleared first, so repeated responses do
            // not stack pages or add duplicate listeners.
            vpagerImgUrls.clear();
            vpager_views.clear();
            vPager.removeAllViews();
            vPagerPointRg.removeAllViews();
            vPager.clearOnPageChangeListeners();
            for (int i = 0; i < list.size(); i++) {
                vpagerImgUrls.add(ApiUrls.IMAGE_BASE_URL + list.get(i).getPhoto());
            }
            int size = vpagerImgUrls.size();
            switch (size) {
                // An empty list leaves the banner cleared; the notify at the end still runs if an
                // adapter exists.
                case 0:
                    break;
                case 1:
                    vpager_views.add(StringUtil.getInstance().createBannerView(vpagerImgUrls.get(0), null));
                    StringUtil.getInstance().setPointIndicator(mActivity, 0, vPagerPointRg);
                    vpager_views.get(0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String link = list.get(0).getLink();
                            // The single page opens its link only when the link is non-empty.
                            if (!TextUtils.isEmpty(link)) StringUtil.getInstance().openLink(mActivity, link);
                        }
                    });
                    // The adapter is created once over vpager_views. Later rebuilds change that
                    // same list and rely on notifyDataSetChanged.
                    if (pagerAdapter == null) pagerAdapter = new BannerPagerAdapter(vpager_views);
                    if (vPager.getAdapter() == null)
                        vPager.setAdapter(pagerAdapter);
                    // Jumps to the only page without animation.
                    vPager.setCurrentItem(0, false);
                    break;
                default:
                    vpager_views.addAll(StringUtil.getInstance().createBannerViews(mActivity, vPagerPointRg, null, vpagerImgUrls));
                    for (int i = 1; i < vpager_views.size() - 1; i++) {
                        final String link = list.get(i - 1).getLink();
                        vpager_views.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringUtil.getInstance().openLink(mActivity, link);
                            }
                        });
                    }
                    if (pagerAdapter == null) pagerAdapter = new BannerPagerAdapter(vpager_views);
                    if (vPager.getAdapter() == null)
                        vPager.setAdapter(pagerAdapter);
                    // Re-added on each rebuild because clearOnPageChangeListeners above removed
                    // the previous one.
                    vPager.addOnPageChangeListener(new PagerPointListener(vPagerPointRg, vPager));
                    // Page 1 is the first page whose click maps to list item 0.
                    vPager.setCurrentItem(1, false);
                    // The previous executor is passed in and the returned one is kept, so
                    // onDestroyView always holds the latest executor.
                    scheduledExecutorService = StringUtil.getInstance().startAutoScroll(scheduledExecutorService, intervalMilli, handler);
                    break;
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    ViewPager vPager;

    RadioGroup vPagerPointRg;

    /*
     * @描述:初始化标题并加载医院数据
     */
    @Override
    public void initWeight() {
        // Resets the scroll position to the top each time the screen is initialised.
        hosiptal_scroll_view.smoothScrollTo(0, 0);
        LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
        // Every request below sends this id; it is null when the login has no bound hospital.
        hospitalId = loginResultInfo.getHospitalId();
        // 显示医院名
        baseTitle.getTitleTv().setText(loginResultInfo.getHospitalName());
        // Only a bound hospital turns the left title icon into a switch-hospital button.
        isBind = hospitalId != null;
        if (isBind) {
            baseTitle.getLeftImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the current main fragment for a new ChooseHospitalFragment.
                    MainActivity.mInstance.switchContent(MainActivity.mInstance.currentFragment, new ChooseHospitalFragment());
                }
            });
            baseTitle.getLeftImage().setImageResource(R.drawable.switch_home_hospital);
        }
        getRequest(false, ApiUrls.MARQUEE_LIST, new RequestParams().put("token", CommonUtil.getToken()).put("hospitalId", hospitalId), mMarqueeListCallback);
        // These requests do not depend on each other; each response fills its own fields.
        initData();
        getBundleHospitalCriotalId();
        method_Module();
        getSeeDoctorCard();
    }

    /**
     * Removes one id from the stored TuiSong ids, if present, and writes the record back; nothing
     * happens when no record is stored.
     */
    private void deleteAuto(String id) {
        TuiSong tuiSong_local = JsonObjectStore.get(MinoVioApplication.appContext, TuiSong.class);
        if (tuiSong_local != null) {
            if (tuiSong_local.ids != null && tuiSong_local.ids.contains(id)) {
                tuiSong_local.ids.remove(id);
            }
            JsonObjectStore.put(MinoVioApplication.appContext, tuiSong_local);
        }

    }

    /**
     * Emergency and contact numbers passed to ServiceCallDialog; they stay empty until initData
     * gets a response.
     */
    private String fast_tel = "", atLigin_tel = "";

    /**
     * Shared by header and grid taps, so extras put by one tap stay set for later launches; case
     * 12 and onActivityResult use a fresh local Bundle instead.
     */
    private Bundle bundle = new Bundle();

    /**
     * Loads the patient cards that decide cardSize and resultInfo. Without login it opens
     * LoginActivity instead. It runs from initWeight, onResume and refreshActivity, so the count
     * is refreshed often.
     */
    private void getSeeDoctorCard() {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(mActivity, LoginActivity.class);
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("motherId", loginInfo.getUserId());
        requestParams.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_CARD_LIST, requestParams, new HttpHelper.ResponseCallback() {
            @Override
            public void onResponse(String url, String content) {
                Log.v("link", content);
                // resultInfo is replaced even when the response is not OK, while cardSize keeps
                // its old value in that case.
                resultInfo = MinoVioApplication.getInstance().getGson().fromJson(content, PartientCardResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    cardSize = resultInfo.data.size();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /*
     * @描述 : 获取医院联系电话和急诊电话
     */
    private void initData() {
        // The hospital id goes into the URL path, e.g. HOSPITAL_DETAIL + "/" + "12".
        String url = ApiUrls.HOSPITAL_DETAIL + "/" + hospitalId;
        Log.v("link", url);
        HttpHelper.ResponseCallback callback = new HttpHelper.ResponseCallback() {
            @Override
            public void onResponse(String url, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    // Both numbers are read from the nested "data" object.
                    object = object.getJSONObject("data");
                    String contactPhone = object.getString("contactPhone");
                    String tel = "";
                    // Android's org.json returns a JSON null as the text "null" from getString, so
                    // that text is treated as no number.
                    if (contactPhone != null && !"null".equals(contactPhone)) {
                        tel = contactPhone;
                    }
                    // The contact number is stored before the emergency lookup, so a parse failure
                    // after this line still keeps it.
                    atLigin_tel = tel;
                    if (object.getString("emergencyPhone") != null && !"null".equals(object.getString("emergencyPhone"))) {
                        fast_tel = object.getString("emergencyPhone");
                    } else {
                        fast_tel = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        };
        RequestParams requestParams = new RequestParams();
        // 携带token
        if (CommonUtil.getToken() != null) {
            requestParams.put("token", CommonUtil.getToken());
        }
        HttpHelper.post(true, url, requestParams, mActivity, callback);
    }

    /*
     * @描述：获取医院圈子id
     */
    private void getBundleHospitalCriotalId() {
        // Fetches the hospital's group circle id, which hospitalHomeTv4 opens.
        RequestParams params = new RequestParams().put("hospitalId", hospitalId);
        String API = ApiUrls.HOSPITAL_CIRCLE_ID;
        HttpHelper.ResponseCallback callback = new HttpHelper.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                ToastUtil.show(mActivity, "网络出错");
            }

            @Override
            public void onResponse(String url, String content) {
                try {
                    JSONObject object = new JSONObject(content);
                    // JSON null "data" gives a null id rather than the text "null".
                    circleId = object.isNull("data") ? null : object.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        HttpHelper.post(true, API, params, mActivity, callback);
    }

    /**
     * Rebuilds the grid adapter, then requests the module list. Each returned module gets an icon
     * by id. Modules "3" and "4" are kept out of the grid because their entries are header
     * buttons. Unknown ids are shown under their bannerName and are handled by the default branch
     * of onItemClick.
     */
    private void method_Module() {
        initGridview();
        RequestParams rp = new RequestParams();
        rp.put("token", CommonUtil.getToken());
        rp.put("hospitalId", hospitalId);

        String URL = ApiUrls.HOSPITAL_MODULES;

        HttpHelper.postWithDialog(true, URL, rp, mActivity,
                new ToastResponseListener(mToaster) {

                    @Override
                    public void onResponse(String url, String entity) {
                        LogUtil.log(url);
                        LogUtil.log(entity);
                        // The loading dialog from postWithDialog is closed before parsing.
                        DialogUtil.dismiss();
                        ArrayList<HospitalHomeGvItem> gvItem = null;
                        try {
                            Gson gson = new Gson();
                            // The response body is parsed as a bare JSON array of modules; a
                            // syntax error leaves gvItem null.
                            gvItem = gson.fromJson(entity, new TypeToken<ArrayList<HospitalHomeGvItem>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A failed or empty parse keeps the previous grid rows, since the list is
                        // cleared only on success.
                        if (gvItem != null && gvItem.size() > 0) {
                            gridViews1.clear();
                            for (int i = 0; i < gvItem.size(); i++) {
                                switch (gvItem.get(i).moduleId) {
                                    case "1":
                                        gvItem.get(i).moduleLogo = gvImgs[0];
                                        break;
                                    case "2":
                                        gvItem.get(i).moduleLogo = gvImgs[1];
                                        break;
                                    case "3":
                                        // 建档入口在顶部按钮，不放入宫格
                                        gvItem.get(i).moduleLogo = gvImgs[2];
                                        // continue skips the add below, so this module never shows
                                        // in the grid.
                                        continue;
                                    case "4":
                                        // 检查报告入口在顶部按钮，不放入宫格
                                        gvItem.get(i).moduleLogo = gvImgs[3];
                                        // Records that the check-report module exists for this
                                        // hospital.
                                        checkReportMoudle = gvItem.get(i).moduleId;
                                        continue;
                                    case "5":
                                        gvItem.get(i).moduleLogo = gvImgs[4];
                                        break;
                                    case "6":
                                        gvItem.get(i).moduleLogo = gvImgs[5];
                                        break;
                                    case "7":
                                        gvItem.get(i).moduleLogo = gvImgs[6];
                                        break;
                                    case "9":
                                        gvItem.get(i).moduleLogo = gvImgs[9];
                                        break;
                                    case "10":
                                        gvItem.get(i).moduleLogo = gvImgs[10];
                                        break;
                                    case "11":
                                        gvItem.get(i).moduleLogo = gvImgs[11];
                                        break;
                                    case "12":
                                        gvItem.get(i).moduleLogo = gvImgs[12];
                                        break;
                                    default:
                                        // Unknown modules get no icon from gvImgs and are labelled
                                        // with their banner name.
                                        gvItem.get(i).moduleName = gvItem.get(i).bannerName;
                                        break;
                                }
                                gridViews1.add(gvItem.get(i));
                            }
                        }
                        // Runs even when parsing failed, redrawing the current rows.
                        gvAdapter1.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Binds the views and sets this fragment as the listener for every header button, so all of
     * their taps reach onClick.
     */
    private void findViews(View view) {
        baseTitle = view.findViewById(R.id.baseTitle);
        hospitalHomeGridview1 = view.findViewById(R.id.hospitalHomeGridview1);
        mRedHot = view.findViewById(R.id.qunliao_redhot);
        hospitalHomeLlay = view.findViewById(R.id.hospitalHomeLlay);
        vPager = view.findViewById(R.id.vPager);
        vPagerPointRg = view.findViewById(R.id.vPagerPointRg);
        hosiptal_scroll_view = view.findViewById(R.id.hosiptal_scroll_view);
        view.findViewById(R.id.fast_call).setOnClickListener(this);
        view.findViewById(R.id.hospitalHomeTv2).setOnClickListener(this);
        view.findViewById(R.id.hospitalHomeTv3).setOnClickListener(this);
        view.findViewById(R.id.hospitalHomeTv4).setOnClickListener(this);
        view.findViewById(R.id.at_line_create_doc_ll).setOnClickListener(this);
        view.findViewById(R.id.network_inquiry_ll).setOnClickListener(this);
        view.findViewById(R.id.check_report_ll).setOnClickListener(this);

        hospitalHomeGridview1.setOnItemClickListener(this);
    }

    /**
     * A fresh adapter over gridViews1; each item's red-dot view is passed to initRedDot with the
     * item's module id.
     */
    private void initGridview() {
        gvAdapter1 = new HospitalHomeGvAdapter(mActivity, gridViews1, new HospitalHomeGvAdapter.ImageLoadListener() {

            @Override
            public void loadImage(ImageView imageView, String moduleId) {
                initRedDot(moduleId, imageView);
            }
        });
        hospitalHomeGridview1.setAdapter(gvAdapter1);
        gvAdapter1.notifyDataSetChanged();
        hospitalHomeGridview1.setFocusable(false);
    }

    /**
     * Sets a module's red dot. Module 6 is hidden only when both stored ids equal the empty
     * string. When a TuiSong record exists it then decides for every module: shown when its ids
     * lack the module id, hidden otherwise. Example: module "6" with a record whose ids contain
     * "6" ends hidden, whatever the stored ids hold.
     */
    private void initRedDot(String moduleId, ImageView imageView) {
        if (moduleId.equals("6")) {
            if ("".equals(kownId) && "".equals(schoolId)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        if (tuiSong != null) {
            if (!tuiSong.ids.contains(moduleId)) {
                imageView.setVisibility(View.VISIBLE);
            } else {

                imageView.setVisibility(View.GONE);
            }
        }
    }

    private String postId = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data opens nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1000 && resultCode == 200) {
            PartientCardResultInfo.CardInfo bean = data.getParcelableExtra("text");
            Bundle bundle = new Bundle();
            bundle.putParcelable("text", data.getParcelableExtra("text"));
            switch (currentModule) {
                case "3":
                    // The hospital id comes from the chosen card, not from the hospital shown on
                    // this screen.
                    bundle.putString("hospitalId", bean.hospitalId);
                    launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
                    break;
                case "4":
                    bundle.putString("hospitalId", bean.hospitalId);
                    bundle.putString(getString(R.string.moduleName), "检查报告");
                    bundle.putParcelable("text", bean);
                    launchActivity(mActivity, CheckTheReportActivity.class, bundle);
                    break;
                case "5":
                    bundle.putString(getString(R.string.moduleName), "门诊记录");
                    launchActivity(mActivity, DoctorFindByIcActivity.class, bundle);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fast_call:
                // Shows both numbers; they are empty strings until the hospital detail response
                // arrives.
                ServiceCallDialog.create(mActivity, fast_tel, atLigin_tel, new DialogCompleteListener() {
                    @Override
                    public void onCommonComplete(int result) {
                    }
                }).show();
                break;
            case R.id.hospitalHomeTv2:
                // Without a token the tap does nothing.
                if (CommonUtil.getToken() != null) {
                    MothersResultInfo info = CommonUtil.getUserInfo();
                    if (info != null) {
                        MothersResultInfo.MothersData bean = info.getMothersData();
                        if (bean != null) {
                            // Section "3" opens the group chat with no further checks.
                            if (TextUtils.equals(info.getMothersData().section, "3")) {
                                launchActivity(mActivity, GroupChartActivity.class);
                            } else {
                                // Users with no bound hospital are sent to pick one first.
                                if (StringUtil.nullToEmpty(bean.getHospitalName()).isEmpty()) {
                                    showToast("请绑定医院");
                                    launchActivity(mActivity, ChooseHospitalActivity.class);
                                } else {
                                    // Baby state from AppCache: "2" needs a birthday and "1" needs
                                    // a due date before the chat opens, "3" opens nothing, and any
                                    // other or empty value opens BabyStateActivity.
                                    String babyState = (String) AppCache.get("key_babe_state");
                                    if (!TextUtils.isEmpty(babyState)) {
                                        switch (babyState) {
                                            case "2":
                                                if (StringUtil.nullToEmpty(bean.birthday).isEmpty()) {
                                                    showToast("请设置宝宝出生日期");
                                                    launchActivity(mActivity, BabyBirthInformationActivity.class);
                                                } else {
                                                    launchActivity(mActivity, GroupChartActivity.class);
                                                }
                                                break;
                                            case "1":
                                                if (StringUtil.nullToEmpty(bean.getEdc()).isEmpty()) {
                                                    showToast("请设置预产期");
                                                    launchActivity(mActivity, SetPregTimeActivity.class);
                                                } else {
                                                    launchActivity(mActivity, GroupChartActivity.class);
                                                }
                                                break;
                                            case "3":
                                                break;
                                            default:
                                                launchActivity(mActivity, BabyStateActivity.class);
                                                break;
                                        }
                                    } else {
                                        launchActivity(mActivity, BabyStateActivity.class);
                                    }
                                }
                            }
                        } else {
                            // With no mothers data the chat opens directly.
                            launchActivity(mActivity, GroupChartActivity.class);
                        }
                    }
                }
                break;
            case R.id.hospitalHomeTv3:
                bundle.putString(getString(R.string.hospitalId), hospitalId);
                launchActivity(mActivity, ExperienceMedicalTreatmentActivity.class, bundle);
                break;
            case R.id.hospitalHomeTv4:
                // circleId is null until the circle request succeeds, or when the hospital has no
                // circle.
                if (circleId != null) {
                    Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
                    intent.putExtra("text", circleId);
                    getActivity().startActivity(intent);
                } else {
                    showToast("该医院没有设置圈子");
                }
                break;
            case R.id.at_line_create_doc_ll:
                // 0 or more than 1 card opens the chooser for result with currentModule "3";
                // exactly 1 card skips it. Example: cardSize 2 opens the chooser, cardSize 1 sends
                // resultInfo.data.get(0).
                if (cardSize == 0 || cardSize > 1) {
                    currentModule = "3";
                    // The chooser opens only with a token; otherwise the tap does nothing.
                    if (getToken() != null) {
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                    }
                } else {
                    bundle.putString("hospitalId", hospitalId);
                    bundle.putParcelable("text", resultInfo.data.get(0));
                    launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
                }
                break;
            case R.id.network_inquiry_ll:
                launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
                break;
            case R.id.check_report_ll:
                // The report screen gets a white status bar and the "tomine" flag.
                bundle.putInt("StatusBarColor", Color.WHITE);
                bundle.putBoolean("tomine", true);
                launchActivity(mActivity, ReportHomeActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up first: the base class's onViewCreated runs initWeight, which uses them.
        findViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible() && opentimes > 1) return;
        kownId = (String) SharedPrefUtils.get(MinoVioApplication.appContext,
                "SP_PRG_KOWNLOAGE", "");
        schoolId = (String) SharedPrefUtils.get(MinoVioApplication.appContext,
                "SP_PRG_SCHOLL", "");
        tuiSong = JsonObjectStore.get(MinoVioApplication.appContext, TuiSong.class);
        token = CommonUtil.getToken();
        if (token != null) {
            IntentFilter intentFilter = new IntentFilter("action_group_chat_hospital_home");
            // From this API level up the receiver is registered as not exported, so broadcasts
            // from other apps do not reach it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S_V2) {
                mActivity.registerReceiver(groupChat, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else
                mActivity.registerReceiver(groupChat, intentFilter);
            if (isVisible()) {
                // Restores the badge from the count saved by the receiver.
                int num = SharedPrefUtils.getPrefs().getInt("key_group_chat_un_read_num", 0);
                if (num > 0) {
                    mRedHot.setVisibility(View.VISIBLE);
                } else {
                    mRedHot.setVisibility(View.GONE);
                }
            }
        }
        getSeeDoctorCard();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (token != null) {
                mActivity.unregisterReceiver(groupChat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        handler.removeMessages(17);
        super.onDestroyView();
    }

    /**
     * Clears each stored id only if it still equals the value read in onResume, so an id written
     * after that read stays in prefs.
     */
    private void deleteRedDot() {
        String key = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "SP_PRG_KOWNLOAGE", "");
        if (!TextUtils.isEmpty(key) && key.equals(kownId)) {
            SharedPrefUtils.put(MinoVioApplication.appContext, "SP_PRG_KOWNLOAGE", "");
        }
        String key2 = (String) SharedPrefUtils.get(MinoVioApplication.appContext, "SP_PRG_SCHOLL", "");
        if (!TextUtils.isEmpty(key2) && key2.equals(schoolId)) {
            SharedPrefUtils.put(MinoVioApplication.appContext, "SP_PRG_SCHOLL", "");
        }
    }

    /*
     * @描述:点击宫格模块，跳转对应页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bundle.putString(getString(R.string.moduleName), gridViews1.get(position).moduleName);
        switch (gridViews1.get(position).moduleId) {
            case "1":
                bundle.putString("hospitalId", hospitalId);
                // The hospital name is read back from the title text set in initWeight.
                bundle.putString(AppConstants.KEY_HOSPITAL_NAME, baseTitle.getTitleTv().getText().toString());
                launchActivity(mActivity, GuaHaoChooseServiceListActivity.class, bundle);
                break;
            case "2":
                showToast(mActivity.getString(R.string.zanweikaitong));
                break;
            case "3":
                // Same card rule as the archive header button, except that the single-card path
                // passes only the hospital id and no card.
                if (cardSize == 0 || cardSize > 1) {
                    currentModule = "3";
                    if (getToken() != null) {
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                    }
                } else {
                    bundle.putString("hospitalId", hospitalId);
                    launchActivity(mActivity, PreFilingBindCardNumActivity.class, bundle);
                }
                break;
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
                // The chooser also opens while no card data has arrived yet. With exactly one
                // card, a new CardInfo copies its hospital id, card number and patient name, with
                // brid set to "".
                if (cardSize == 0 || cardSize > 1 || resultInfo == null || resultInfo.data == null) {
                    currentModule = "5";
                    if (getToken() != null) {
                        // Sets the stored check-notice unread count to -1 before opening the
                        // chooser.
                        SharedPrefUtils.put(MinoVioApplication.appContext, "key_check_notice_un_read_num", -1);
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                    }
                } else {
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
                // Clears the stored ids that light module 6's dot once the user has opened it.
                deleteRedDot();
                break;
            case "7":
                bundle.putString("hospitalId", hospitalId);
                launchActivity(mActivity, OutpatientClinicActivity.class, bundle);
                break;
            case "9"://医院介绍
                // This screen takes hospital_id and hospital_title keys instead of the hospitalId
                // key used elsewhere.
                bundle.putString("hospital_id", hospitalId);
                bundle.putString("hospital_title", baseTitle.getTitleTv().getText().toString());
                launchActivity(mActivity, HospitalDescripationActivity.class, bundle);
                break;
            case "10":
                if (getToken() != null) {
                    // Consultation opens only when the hospital on screen is the one bound to the
                    // login.
                    String hospitalId_mine = CommonUtil.getLoginInfo().getHospitalId();
                    if (hospitalId_mine != null && hospitalId.equals(hospitalId_mine)) {
                        launchActivity(mActivity, ConsultActivity.class);
                    } else {
                        showToast("只有绑定的医院才可以进行医导!");
                    }
                }
                break;
            case "11":
                if (getToken() != null) launchActivity(mActivity, AdviceSurveyActivity.class);
                break;
            case "12": {
                // A fresh Bundle shadows the shared field, so no extras from earlier taps reach
                // the web page.
                Bundle bundle = new Bundle();
                bundle.putString("title", "产前诊断预约");
                bundle.putBoolean("hidbtn", true);
                bundle.putString(getString(R.string.weburl), ApiUrls.PRENATAL_DIAGNOSIS_URL);
                launchActivity(mActivity, VoteWebActivity.class, bundle);
                break;
            }
            default:
                // Configured modules carry a bannerId that opens the guide screen; after
                // launching, that id is removed from the stored TuiSong ids.
                if (!TextUtils.isEmpty(gvAdapter1.getItem(position).bannerId)) {
                    bundle.putString("hospitalId", hospitalId);
                    bundle.putString("navigateId", gvAdapter1.getItem(position).bannerId);
                    launchActivity(mActivity, DoctorGuideAutoActivity.class, bundle);
                    deleteAuto(gvAdapter1.getItem(position).bannerId);
                } else {
                    showToast("未正确配置该模块信息");
                }
                break;
        }
    }


    /**
     * Runs the first-run guide as a chain of highlights. Steps 1 and 2 target header buttons.
     * Steps 3 to 5 target grid children 0, 1 and 5 and exist only when the grid has more than 0, 1
     * and 5 children. A missing next step ends the chain through setMainRadios. The bottom bar is
     * dimmed and disabled until then.
     */
    private void showTipMask() {
        mHightLight1 = new HighLightBuilder(mActivity).setParentView(hospitalHomeLlay)
                .addTargetById(R.id.hospitalHomeTv2, R.layout.highlight_hosphome1, new HighLightBuilder.PositionCallback() {
                    @Override
                    public void setPosition(float left, float top, RectF rectF, HighLightBuilder.Offset position) {
                        // Positions the tip as a fraction of the target's bounds; e.g. rectF.right
                        // 400 gives x = 0.41 × 400 = 164.
                        position.x = rectF.right * 0.41f;
                        position.y = rectF.bottom * 0.66f;
                    }
                });
        mHightLight1.setClickListener(new HighLightBuilder.ClickListener() {
            @Override
            public void onClick() {
                mHightLight2.show();
            }
        });

        mHightLight2 = new HighLightBuilder(mActivity).setParentView(hospitalHomeLlay)
                .addTargetById(R.id.hospitalHomeTv3, R.layout.highlight_hosphome2, new HighLightBuilder.PositionCallback() {
                    @Override
                    public void setPosition(float left, float top, RectF rectF, HighLightBuilder.Offset position) {
                        position.x = rectF.right * 0.71f;
                        position.y = rectF.bottom * 0.75f;
                    }
                });
        mHightLight2.setClickListener(new HighLightBuilder.ClickListener() {
            @Override
            public void onClick() {
                if (mHightLight3 != null) {
                    mHightLight3.show();
                } else setMainRadios();
            }
        });

        // Grid children exist only after the grid has laid out its rows, so steps 3 to 5 depend on
        // the module list being shown.
        if (hospitalHomeGridview1.getChildCount() > 0) {
            mHightLight3 = new HighLightBuilder(mActivity).setParentView(hospitalHomeLlay)
                    .addTargetView(hospitalHomeGridview1.getChildAt(0), R.layout.highlight_hosphome3, new HighLightBuilder.PositionCallback() {
                        @Override
                        public void setPosition(float left, float top, RectF rectF, HighLightBuilder.Offset position) {
                            position.x = rectF.right * 0.47f;
                            position.y = rectF.bottom * 0.69f;
                        }
                    });
            mHightLight3.setClickListener(new HighLightBuilder.ClickListener() {
                @Override
                public void onClick() {
                    if (mHightLight4 != null) {
                        mHightLight4.show();
                    } else setMainRadios();
                }
            });
        }
        if (hospitalHomeGridview1.getChildCount() > 1) {
            mHightLight4 = new HighLightBuilder(mActivity).setParentView(hospitalHomeLlay)
                    .addTargetView(hospitalHomeGridview1.getChildAt(1), R.layout.highlight_hosphome4, new HighLightBuilder.PositionCallback() {
                        @Override
                        public void setPosition(float left, float top, RectF rectF, HighLightBuilder.Offset position) {
                            position.x = rectF.right * 0.75f;
                            position.y = rectF.bottom * 0.76f;
                        }
                    });
            mHightLight4.setClickListener(new HighLightBuilder.ClickListener() {
                @Override
                public void onClick() {
                    if (mHightLight5 != null) {
                        mHightLight5.show();
                    } else setMainRadios();
                }
            });
        }
        if (hospitalHomeGridview1.getChildCount() > 5) {
            mHightLight5 = new HighLightBuilder(mActivity).setParentView(hospitalHomeLlay)
                    .addTargetView(hospitalHomeGridview1.getChildAt(5), R.layout.highlight_hosphome5, new HighLightBuilder.PositionCallback() {
                        @Override
                        public void setPosition(float left, float top, RectF rectF, HighLightBuilder.Offset position) {
                            position.x = rectF.right * 0.75f;
                            position.y = rectF.bottom * 0.76f;
                        }
                    });
            mHightLight5.setClickListener(new HighLightBuilder.ClickListener() {
                @Override
                public void onClick() {
                    setMainRadios();
                }
            });
        }
        // The bottom tab bar and each of its buttons are disabled while the mask is shown;
        // setMainRadios enables them again.
        MainActivity.mInstance.mViewBinding.mainRadioGroup.setEnabled(false);
        for (int i = 0; i < MainActivity.mInstance.mViewBinding.mainRadioGroup.getChildCount(); i++) {
            MainActivity.mInstance.mViewBinding.mainRadioGroup.getChildAt(i).setEnabled(false);
        }
        // Alpha 204 of 255 gives roughly 80% black, matching the mask over the content.
        MainActivity.mInstance.mViewBinding.mainRadioGroup.setBackgroundColor(Color.argb(204, 0, 0, 0));
        MainActivity.mInstance.mViewBinding.mainLineView.setBackgroundColor(getResources().getColor(R.color.gray_light));
        MainActivity.mInstance.mViewBinding.mainLineView.setAlpha(0.025f);

        mHightLight1.show();
        // Marked as shown as soon as it starts, so leaving mid-guide does not bring it back;
        // addGuideImage checks the same flag.
        SharedPrefUtils.put(mActivity, mActivity.getString(R.string.isHighlightHospHome), true);
    }

    /**
     * Restores the bottom tab bar after the guide: enabled, fully opaque and with a white
     * background.
     */
    private void setMainRadios() {
        MainActivity.mInstance.mViewBinding.mainRadioGroup.setEnabled(true);
        for (int i = 0; i < MainActivity.mInstance.mViewBinding.mainRadioGroup.getChildCount(); i++) {
            MainActivity.mInstance.mViewBinding.mainRadioGroup.getChildAt(i).setEnabled(true);
        }
        MainActivity.mInstance.mViewBinding.mainRadioGroup.setAlpha(1);
        MainActivity.mInstance.mViewBinding.mainRadioGroup.setBackgroundColor(Color.WHITE);
        MainActivity.mInstance.mViewBinding.mainLineView.setAlpha(1);
        MainActivity.mInstance.mViewBinding.mainLineView.setBackgroundColor(getResources().getColor(R.color.gray_light));
    }


    /**
     * Any count above zero shows the badge; zero or a negative count hides it.
     */
    private void updataRedDot(int num) {
        if (num > 0) {
            mRedHot.setVisibility(View.VISIBLE);
        } else {
            mRedHot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshActivity() {
        super.refreshActivity();
        getSeeDoctorCard();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_hospital_home;
    }
}
