/*
 * Shows one day of a baby's profile on a swipeable home page: the baby's age on the chosen day, a
 * height and weight range, a reading summary, the next clinic visit and a sign-in button. The host
 * calls updateDate with a baseline day count and an offset from today. That call rebuilds the age
 * text and starts requests for the baby photo, growth range and reading summary, and their
 * callbacks write into the views bound in onCreateView. Sign-in state is queried once the view
 * exists and changed by signUser. Tapping the photo opens a popup to enlarge it or pick a new one
 * after the permission checks for the running Android version.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.ParentingBabyGrowth;
import com.minovio.health.activity.SetPregExamTimeActivity;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BabyGrowthInfo2;
import com.minovio.health.bean.TodayReadBreedBean;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;

import app.download.LogUtil;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import popup.CustomPopupWindow;

import popup.PopupManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One page of the home pager. It acts as the click listener for most of its own views, and onClick
 * dispatches on the view id.
 */
public class HomeSectionFragment extends Fragment implements View.OnClickListener {

    private BabyGrowthInfo2 babyGrowthInfo;
    /**
     * Day offset from today for this page: 0 is today, -1 is yesterday, and so on.
     */
    private int sectionNumber;
    /**
     * Baseline day count from the host. It is added to sectionNumber when the mother's data gives
     * no birthday or age, or when no mother data exists.
     */
    private int pregnantDays;
    TextView tvSelectTime;
    private View rootView = null;
    /**
     * Refreshed from CommonUtil on every updateDate. onClick reads it later to pick the day count
     * and the sectionId.
     */
    MothersResultInfo mothersInfo;
    LinearLayout llSingleIn;
    TextView tvMoreGrowthDescribe;
    private ImageView imgChildPic;
    TextView tvDaysBeforeBirth;
    TextView tvBabyHeight;
    TextView tvBabyWeight;
    TextView tvGrowthDescribe;
    TextView tvNextVisitTime;
    TextView tvAlreadySign;
    ImageView imgLastDay, imgNextDay;
    LinearLayout llBeforeBirth;
    LinearLayout llNextVisitTime;
    LinearLayout llBabyHeight;
    LinearLayout llBabyWeight;
    /**
     * Holds at most the one photo URL from the last baby-detail reply. It is handed to the image
     * browser, which opens entry 0.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Kept as a field so the popup's button handlers can dismiss the window they belong to.
     */
    CustomPopupWindow popupWindow;
    TextView tvBabyAge;
    TextView tvBabyHeightLabel;
    TextView tvBabyWeightLabel;
    TextView tvNextVisitTips;
    LinearLayout llGotoToday;
    /**
     * Baby's age in days on the shown day, set by updateDate. It is sent to the growth screen only
     * when mother data exists.
     */
    private int babyDays = 0;
    /**
     * Optional. The "go to today" tap does nothing while it is null.
     */
    OnBackToTodayListener backToTodayListener;

    /**
     * Callback to the host for the "back to today" control. The host decides how to move the
     * pager.
     */
    public interface OnBackToTodayListener {
        void bakcToday();
    }

    /**
     * Factory that records the starting offset in the arguments bundle. updateDate writes into
     * that bundle later, so fragments must be created here or given arguments some other way.
     */
    public static HomeSectionFragment newInstance(int sectionNumber) {
        HomeSectionFragment fragment = new HomeSectionFragment();
        Bundle args = new Bundle();

        Log.d("cxy", "newInstance: sectionNumber=" + sectionNumber);
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeSectionFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view the callbacks later write to. Callbacks check some views for null
        // because a reply can arrive before this runs.
        rootView = inflater.inflate(R.layout.fragment_pager_pregnant, container, false);
        tvBabyAge = rootView.findViewById(R.id.baby_age);
        tvBabyHeightLabel = rootView.findViewById(R.id.baby_hight);
        tvBabyWeightLabel = rootView.findViewById(R.id.baby_weight);
        tvNextVisitTips = rootView.findViewById(R.id.tv_next_vis_tips);
        tvSelectTime = rootView.findViewById(R.id.tv_selecttime);
        llSingleIn = rootView.findViewById(R.id.lin_single_in);
        tvMoreGrowthDescribe = rootView.findViewById(R.id.tv_more_baby_growth_describe);
        imgChildPic = (ImageView) rootView.findViewById(R.id.img_child_pic);
        tvDaysBeforeBirth = rootView.findViewById(R.id.tv_days_before_bron);
        tvBabyHeight = rootView.findViewById(R.id.tv_baby_height);
        tvBabyWeight = rootView.findViewById(R.id.tv_baby_weight);
        tvGrowthDescribe = rootView.findViewById(R.id.tv_baby_growth_describe);
        tvNextVisitTime = rootView.findViewById(R.id.tv_next_vis_time);
        tvAlreadySign = rootView.findViewById(R.id.already_sign);
        llBeforeBirth = rootView.findViewById(R.id.lin_before_bron);
        llNextVisitTime = rootView.findViewById(R.id.lin_next_vis_time);
        llBabyHeight = rootView.findViewById(R.id.lin_baby_height);
        llBabyWeight = rootView.findViewById(R.id.lin_baby_weight);
        imgLastDay = rootView.findViewById(R.id.img_last_day);
        imgNextDay = rootView.findViewById(R.id.img_next_day);
        llGotoToday = rootView.findViewById(R.id.gotoTodayLL);
        llSingleIn.setOnClickListener(this);
        tvMoreGrowthDescribe.setOnClickListener(this);
        llBeforeBirth.setOnClickListener(this);
        llNextVisitTime.setOnClickListener(this);
        tvGrowthDescribe.setOnClickListener(this);
        llBabyHeight.setOnClickListener(this);
        llBabyWeight.setOnClickListener(this);
        imgChildPic.setOnClickListener(this);
        imgLastDay.setOnClickListener(this);
        imgNextDay.setOnClickListener(this);
        llGotoToday.setOnClickListener(this);

        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sign-in state is fetched only after the view exists, so the reply can set the sign-in
        // label.
        checksignUser();

    }

    public static final String ARG_SECTION_NUMBER = "section_number";

    // 状态 0代表左滑，1代表当前，2代表上一个页面

    public void updateDate(int pregnantDays, int sectionNumber, int state) {
        Log.d("chen", "setSelection: PregnantdDays=" + pregnantDays + "\nsectionNumber=" + sectionNumber);
        if (state == 0) {
            sectionNumber++;
        } else if (state == 2) {
            sectionNumber--;
        }
        // Pending requests are cancelled before the loads below start for the newly selected day.
        HttpUtil.cancelRequests(HomeSectionFragment.class);

        mothersInfo = CommonUtil.getUserInfo();
        String gender;
        // Fields and arguments are updated even when the view is not inflated yet. The early
        // return below then skips all view and network work.
        this.pregnantDays = pregnantDays;
        this.sectionNumber = sectionNumber;
        getArguments().putInt(ARG_SECTION_NUMBER, sectionNumber);
        if (rootView == null) {
            return;
        }
        // Compares only month and day text of the shown date with today's. The "go to today"
        // control is hidden when they match.
        String time = DateUtils.getDateOffset(sectionNumber, "MM月dd日");
        String weekdayName = DateUtils.getWeekdayName(sectionNumber);
        Date currentDate = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        String time2 = simpleDateFormat.format(currentDate);
        Log.v("format", time + "----------" + time2);
        if(TextUtils.equals(time,time2)){
            llGotoToday.setVisibility(View.GONE);
        }else{
            llGotoToday.setVisibility(View.VISIBLE);
        }
        tvBabyAge.setText("宝宝年龄");
        tvBabyHeightLabel.setText("宝宝身高");
        tvBabyWeightLabel.setText("宝宝体重");
        tvNextVisitTips.setText("下次门诊");

        // Three ways to get the age: a birthday string, a "years:months:days" babyAge, or
        // pregnantDays plus the offset. Negative results are clamped to 0.
        if (mothersInfo != null && mothersInfo.getMothersData() != null) {
            MothersResultInfo.MothersData moData = mothersInfo.getMothersData();
            if (moData != null) {
                // 显示宝宝头像
                loadBabyDetail(moData.sectionId);
            }
            gender = moData.gender;
            tvSelectTime.setText(time + " " + weekdayName);

            if (!ViewHelper.nullToEmpty(moData.birthday).isEmpty()) {
                try {
                    Log.d("chen", "setSelection: 生日：" + moData.birthday + "年龄:" + DateFormatTool.getBabyAgeByBrithday(moData.birthday, "yyyy-MM-dd", sectionNumber));
                    // The text and the day count both come from the birthday, shifted by the
                    // offset. A parse failure is logged and leaves the old text.
                    tvDaysBeforeBirth.setText(DateFormatTool.getBabyAgeByBrithday(moData.birthday, "yyyy-MM-dd", sectionNumber));
                    babyDays = DateFormatTool.getBabyDaysByBrithday(moData.birthday, "yyyy-MM-dd", sectionNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!ViewHelper.nullToEmpty(moData.babyAge).isEmpty()) {
                // babyAge is read as years:months:days with 365-day years and 30-day months. For
                // example, "1:2:3" gives 365 + 60 + 3 = 428 days before the offset is added.
                String[] splait = moData.babyAge.split(":");
                int daysOfPeriodAll = Integer.parseInt(splait[0]) * 365 + Integer.parseInt(splait[1]) * 30 + Integer.parseInt(splait[2]);
                if (daysOfPeriodAll != -1) {
                    int sectionNumber2 = daysOfPeriodAll + sectionNumber;
                    sectionNumber2 = sectionNumber2 <= 0 ? 0 : sectionNumber2;
                    babyDays = sectionNumber2;
                    if (sectionNumber2 <= 0) {
                        tvDaysBeforeBirth.setText("0天");
                    } else {
                        // The day count is split back into years, 30-day months and days, and zero
                        // parts are left out. For example, 400 gives 1, 1 and 5, so the text is
                        // "1岁1个月5天". Exactly 365 gives "1岁".
                        int iy = sectionNumber2 / 365;
                        int id = (sectionNumber2 - 365 * iy) / 30;
                        int ita = sectionNumber2 - 365 * iy - 30 * id;
                        StringBuffer sbf = new StringBuffer();
                        sbf.append(iy > 0 ? iy + "岁" : "");
                        sbf.append(id > 0 ? id + "个月" : "");
                        sbf.append(ita > 0 ? ita + "天" : "");
                        tvDaysBeforeBirth.setText(sbf.toString());
                    }
                } else {
                    int sectionNumber2 = pregnantDays + sectionNumber;
                    sectionNumber2 = sectionNumber2 <= 0 ? 0 : sectionNumber2;
                    babyDays = sectionNumber2;
                    if (sectionNumber2 <= 0) {
                        tvDaysBeforeBirth.setText("0天");
                    } else {
                        int iy = sectionNumber2 / 365;
                        int id = (sectionNumber2 - 365 * iy) / 30;
                        int ita = sectionNumber2 - 365 * iy - 30 * id;
                        StringBuffer sbf = new StringBuffer();
                        sbf.append(iy > 0 ? iy + "岁" : "");
                        sbf.append(id > 0 ? id + "个月" : "");
                        sbf.append(ita > 0 ? ita + "天" : "");
                        tvDaysBeforeBirth.setText(sbf.toString());
                    }
                }
            } else {
                int sectionNumber2 = pregnantDays + sectionNumber;
                sectionNumber2 = sectionNumber2 <= 0 ? 0 : sectionNumber2;
                babyDays = sectionNumber2;
                if (sectionNumber2 <= 0) {
                    tvDaysBeforeBirth.setText("0天");
                } else {
                    int iy = sectionNumber2 / 365;
                    int id = (sectionNumber2 - 365 * iy) / 30;
                    int ita = sectionNumber2 - 365 * iy - 30 * id;
                    StringBuffer sbf = new StringBuffer();
                    sbf.append(iy > 0 ? iy + "岁" : "");
                    sbf.append(id > 0 ? id + "个月" : "");
                    sbf.append(ita > 0 ? ita + "天" : "");
                    tvDaysBeforeBirth.setText(sbf.toString());
                }

            }

            // The literal string "null" is treated the same as an empty value.
            if (TextUtils.isEmpty(moData.babyNextRemind) || TextUtils.equals("null", moData.babyNextRemind)) {
                tvNextVisitTime.setText("暂无");
            } else {
                tvNextVisitTime.setText(moData.babyNextRemind + "天");
            }

            try {
                // Growth range and reading summary use the birthday-based day count for the shown
                // day. If that throws, they fall back to the days between the birthday and today,
                // without the offset.
                loadGrowthRange(DateFormatTool.getBabyDaysByBrithday(moData.birthday, "yyyy-MM-dd", sectionNumber), gender);
                loadTodayReadSummary(DateFormatTool.getBabyDaysByBrithday(moData.birthday, "yyyy-MM-dd", sectionNumber));
            } catch (Exception e) {
                e.printStackTrace();
                loadGrowthRange(DateFormatTool.intervalDay2(moData.birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd"), gender);
                loadTodayReadSummary(DateFormatTool.intervalDay2(moData.birthday, CommonUtil.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd"));

            }

        } else {
            // No mother data: the default photo is loaded and gender defaults to "1". Unlike the
            // branch above, a zero day part prints "0天", so 365 gives "1岁0天" and 0 gives "0天".
            loadBabyDetail("");
            int d2 = pregnantDays + sectionNumber;
            d2 = d2 <= 0 ? 0 : d2;
            int iy = d2 / 365;
            int id = (d2 - 365 * iy) / 30;
            int ita = d2 - 365 * iy - 30 * id;
            StringBuffer sbf = new StringBuffer();
            sbf.append(iy > 0 ? iy + "岁" : "");
            sbf.append(id > 0 ? id + "个月" : "");
            sbf.append(ita > 0 ? ita + "天" : "0天");
            tvDaysBeforeBirth.setText(sbf.toString());
            tvSelectTime.setText(time + " " + weekdayName);
            tvNextVisitTime.setText("暂无");
            gender = "1";
            loadGrowthRange(d2, gender);
            loadTodayReadSummary(d2);
        }
        // The previous-day arrow is hidden once the count would reach 0 or below. For example,
        // pregnantDays 10 with offset -10 gives 0.
        int daysElapsed = pregnantDays + sectionNumber;
        if (daysElapsed <= 0) {
            imgLastDay.setVisibility(View.GONE);
        } else {
            imgLastDay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载宝宝形象
     */
    private void loadBabyDetail(String sectionId) {
        // Without a token or a sectionId, the default photo is shown and no request is made.
        if (TextUtils.isEmpty(CommonUtil.getToken()) || TextUtils.isEmpty(sectionId)) {
            ImageUtils.loadCircleResource(getContext(), R.mipmap.baby_photo__default_image, imgChildPic);
            return;
        }

        // Cleared before the request, so an earlier URL is not reused if this reply fails.
        imageUrls.clear();
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", sectionId);
        // Errors are ignored and the current photo stays. Only a reply that parses and reports
        // success is drawn.
        HttpUtil.getWithParams(ApiUrls.BABY_DETAIL, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                BabyDetailInfo babyDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyDetailInfo.class);
                if (babyDetailInfo != null && babyDetailInfo.isResponseOk()) {
                    drawBabyDetailInfo(babyDetailInfo.data);
                }
            }
        });
    }

    /**
     * Draws the photo and replaces the click listener set in onCreateView. From then on, a photo
     * tap opens the view/change popup with the single URL.
     */
    private void drawBabyDetailInfo(BabyDetailInfo.BabyDetailData babyDetailData) {
        if (babyDetailData != null) {
            ImageUtils.loadCirclePlaceholder(getContext(), ImageUtils.getFullUrl(babyDetailData.photoUrl), R.mipmap.baby_photo__default_image, imgChildPic);
            imageUrls.clear();
            imageUrls.add(ImageUtils.getFullUrl(babyDetailData.photoUrl));
            imgChildPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageSelectDialog(v, imageUrls);
                }
            });
        } else {
            // A successful reply with no data shows a different default image from the one used in
            // loadBabyDetail.
            ImageUtils.loadCircleResource(getContext(), R.drawable.pregnancy_default_image, imgChildPic);
        }
    }

    // 加载宝宝成长指标
    private void loadGrowthRange(int days, String gender) {
        // Sends the day count and gender. The reply fills the height and weight texts as
        // "start-end" with cm or kg, e.g. "50-55cm".
        RequestParams params = new RequestParams();
        params.putInt("days", days);
        params.put("gender", gender);
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_GROWTH_RANGE, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("PagerFragment_Parenting", "onResponse: " + url + response);
                // Kept in a field, but only used here to fill the two texts. Failures leave the
                // previous range on screen.
                babyGrowthInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyGrowthInfo2.class);
                if (babyGrowthInfo != null) {
                    if (tvBabyHeight != null)
                        tvBabyHeight.setText(ViewHelper.nullToEmpty(babyGrowthInfo.getHeightStart()) + "-" + ViewHelper.nullToEmpty(babyGrowthInfo.getHeightEnd()) + "cm");
                    if (tvBabyWeight != null)
                        tvBabyWeight.setText(ViewHelper.nullToEmpty(babyGrowthInfo.getWeightStart()) + "-" + ViewHelper.nullToEmpty(babyGrowthInfo.getWeightEnd()) + "kg");
                }
            }
        });

    }

    /**
     * Asks for reading items for the given day count. The reply is a JSON array parsed into
     * TodayReadBreedBean.
     */
    private void loadTodayReadSummary(int days) {
        RequestParams params = new RequestParams();
        params.putInt("bornDays", days);

        HttpUtil.getWithParamsSimple(ApiUrls.TODAY_READ_BREED, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("getGrowthReader", "onResponse: " + url + response);
                List<TodayReadBreedBean> data = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<TodayReadBreedBean>>() {
                }.getType());
                if (data != null) {
                    // Uses the summary of the first item whose category id is "2". If none
                    // matches, the old text stays, but the "more" link is still shown.
                    for (int i = 0; i < data.size(); i++) {
                        if (TextUtils.equals(data.get(i).getCategoryId(), "2")) {
                            tvGrowthDescribe.setText(data.get(i).getSummary());
                            break;
                        }
                    }
                    tvMoreGrowthDescribe.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_before_bron:
                // Opens the birth-information screen with the keyComeFromRg flag set.
                Bundle data = new Bundle();
                data.putBoolean(AppConstants.keyComeFromRg, true);
                Intent intent = new Intent(getActivity(), BabyBirthInformationActivity.class);
                intent.putExtras(data);
                getActivity().startActivity(intent);
                break;
            case R.id.lin_next_vis_time:
                // getToken opens the login screen when no login data is stored and returns null,
                // so this tap only goes on when a user is logged in.
                if (!(getToken() == null)) {
                    Bundle data2 = new Bundle();
                    data2.putInt("text", R.id.tv_next_inspection);
                    data2.putInt(getActivity().getString(R.string.home2SetPregExamTime), 1);
                    if (mothersInfo != null && mothersInfo.getMothersData() != null) {
                        // sectionId is added only when mother data exists. The receiving screen
                        // has to cope without it.
                        data2.putString("sectionId", mothersInfo.getMothersData().sectionId);
                    }
                    Intent intent2 = new Intent(getActivity(), SetPregExamTimeActivity.class);
                    intent2.putExtras(data2);
                    startActivity(intent2);
                }
                break;
            case R.id.lin_single_in:
                if (!(getToken() == null)) {
                    // Signs in only while the label reads "签到". checksignUser sets that label when
                    // the server reports no sign-in yet.
                    if (TextUtils.equals("签到", tvAlreadySign.getText().toString())) {
                        signUser();
                    }
                }
                break;
            case R.id.lin_baby_height:
            case R.id.lin_baby_weight:
            case R.id.tv_more_baby_growth_describe:
            case R.id.tv_baby_growth_describe:
                if (null != getActivity()) {
                    Intent intent3 = new Intent(getActivity(), ParentingBabyGrowth.class);
                    if (mothersInfo != null && mothersInfo.getMothersData() != null) {
                        // With mother data, the computed babyDays is sent. Without it, the raw
                        // baseline plus offset is sent, which can be negative because it is not
                        // clamped here.
                        intent3.putExtra("days", babyDays);
                    } else {
                        intent3.putExtra("days", (pregnantDays + sectionNumber));
                    }
                    startActivity(intent3);
                }
                break;

            case R.id.img_last_day:
                // Day changes are sent as package-limited broadcasts. The receiver moves the
                // pager, and this page is refreshed through updateDate.
                getContext().sendBroadcast(new Intent(AppConstants.homepageLastDayAction).setPackage("com.minovio.health"));
                break;
            case R.id.img_next_day:
                getContext().sendBroadcast(new Intent(AppConstants.homepageNextDayAction).setPackage("com.minovio.health"));
                break;
            case R.id.gotoTodayLL:
                if(backToTodayListener !=null){
                    backToTodayListener.bakcToday();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns the stored login token, or null after starting LoginActivity with request code 6.
     * Callers must treat null as "login in progress". onActivityResult here only calls super.
     */
    protected String getToken() {
        LoginResultInfo info = CommonUtil.getLoginInfo();
        String token = null;
        if (info == null) {
            Intent intent2 = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent2, 6);
        } else {
            token = info.getToken();
        }
        return token;
    }

    /**
     * 选取图片
     */
    public static final int REQUEST_IMAGE = 0xc0;

    /**
     * 使用系统自带的方法从图片库中选取图片
     */
    private void pickImageFromGallery() {
        // On Android 13 and later, the photo picker is started from the fragment. Earlier versions
        // start ACTION_PICK from the host activity, so that result reaches the activity's
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 使用 Android 13 的新方法选择图片
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            // 回退到传统方法使用 ACTION_PICK
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            getActivity().startActivityForResult(intent, REQUEST_IMAGE);
        }
    }


    /**
     * Builds a bottom popup from a three-button layout: the first button is only a title, the
     * second enlarges the photo, and the third replaces it. The window is kept in popupWindow so
     * each button can dismiss it.
     */
    private void showImageSelectDialog(final View v, final ArrayList<String> urls) {
        popupWindow = new CustomPopupWindow.PopupWindowBuilder(getActivity()).setView(R.layout.dialog_select_image_or_camera).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5f).setViewOnClickListener(new CustomPopupWindow.PopupViewListener() {
            @Override
            public void initView(View view, int layoutResId) {
                final TextView btnAlbum = (TextView) view.findViewById(R.id.bt_select_what);
                btnAlbum.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                btnAlbum.setText("选择需要的操作");

                TextView btnCamera = (TextView) view.findViewById(R.id.bt_select_camera);
                btnCamera.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                btnCamera.setText("查看大图");

                TextView btnGallery = (TextView) view.findViewById(R.id.bt_select_album);
                btnGallery.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                btnGallery.setText("更换图片");

                btnCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Opens the image browser at index 0 of the single-URL list.
                        CommonUtil.imageBrower(getActivity(), 0, urls);
                    }
                });
                btnGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Exactly Android 13 asks only for READ_MEDIA_IMAGES. A denial shows a
                        // dialog that leads to the permission settings.
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                            PermissionManager.getInstance().request(getActivity(), new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogHelper.showPermissionDialog(getActivity(), "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.R)
                                public void onGranted() {
                                    pickImageFromGallery();
                                }
                            });
                        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            // Above Android 13, partial media access is also requested. A denial
                            // that names READ_MEDIA_IMAGES shows the settings dialog, and any
                            // other denial still opens the picker.
                            PermissionManager.getInstance().request(getActivity(), new String[]{android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    if (permission.contains(android.Manifest.permission.READ_MEDIA_IMAGES)) {
                                        DialogHelper.showPermissionDialog(getActivity(), "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    } else {
                                        pickImageFromGallery();
                                    }
                                }

                                @Override
                                @RequiresApi(api = Build.VERSION_CODES.R)
                                public void onGranted() {
                                    pickImageFromGallery();
                                }
                            });
                        } else {
                            // Before Android 13, storage read permission is requested. When
                            // granted, the PictureSelector gallery opens instead of the system
                            // picker.
                            PermissionManager.getInstance().request(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    LogUtil.e("chen", "onDenied: Write Storage: " + permission);
                                    Toast.makeText(getContext(), "内存图片被拒绝访问， 请检查是否已拒绝相关权限", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onGranted() {
                                    // Allows one compressed image with an in-gallery camera. The
                                    // result returns under request code 188 to the activity given
                                    // to create.
                                    PictureSelector.create(getActivity())
                                            .openGallery(PictureMimeType.ofImage())
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .previewImage(true)
                                            .compress(true)
                                            .imageSpanCount(3)// 每行显示个数 int
                                            .isCamera(true)
                                            .previewEggs(true)
                                            .maxSelectNum(1)
                                            .selectionMode(PictureConfig.MULTIPLE)
                                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                                            .previewEggs(true)//预览图片时是否增强左右滑动图片体验
                                            .forResult(188);
                                }
                            });
                        }
                    }
                });
            }
        }).setOutsideTouchable(true).create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fills the sign-in success popup. The close button dismisses through PopupManager, and score
     * and experience come from the cached points rule.
     */
    private void setView2(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PopupManager.getInstance().dismiss();
            }
        });

        JifenRule temp = null;
        if (getActivity() != null) {
            temp = SpHelper.getObjectByClass(getActivity(), JifenRule.class);
        }
        // Without a cached rule, an empty DataValue is used. A cached rule is expected to carry
        // non-null data.
        JifenRule.JifenRuleData.DataValue values = temp == null ? new JifenRule.JifenRuleData.DataValue() : temp.data.getSIGNIN();
        values = ViewHelper.clearNullFields(values);
        TextView tempTv = view.findViewById(R.id.siginScoreTv);
        tempTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), values.score));
        tempTv = view.findViewById(R.id.siginExperienceTv);
        tempTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), values.experience));
    }

    /**
     * 显示签到成功窗口
     */
    protected void showSignDialog() {
        // Inflated with the application instance rather than the activity. The popup then spans
        // the full width with content height.
        View view = View.inflate(MinoVioApplication.instance, R.layout.alert_sigining, null);
        setView2(view);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        PopupManager.getInstance().show(getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Runs only with a token. isPull=1 is sent, and status 1 in the reply leaves the label as
     * "签到", while any other status shows "已签". A null response is ignored.
     */
    private void checksignUser() {
        if (!(CommonUtil.getToken() == null)) {
            RequestParams params = new RequestParams()
                    .put("token", CommonUtil.getToken())
                    .putInt("isPull", 1);
            // No activity is passed to this request, unlike signUser.
            HttpUtil.getWithParams(ApiUrls.SIGN_IN, params, null, new HttpUtil.ResultCallback() {

                @Override
                public void onErrorResponse(String url, RequestError error) {
                }

                @Override
                public void onResponse(String url, String response) {
                    Log.d("chen", "onResponse: " + url + "\n response=" + response);
                    if (response != null) {
                        JsonParser parser = new JsonParser(response);
                        ResultInfo rt = parser.parse(ResultInfo.class);
                        if (rt.status == 1) {
                            if (tvAlreadySign != null) {
                                tvAlreadySign.setText("签到");
                            }
                        } else {
                            if (tvAlreadySign != null) {
                                tvAlreadySign.setText("已签");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Same endpoint without isPull. Here status 1 means the sign-in succeeded, so the label
     * switches to "已签" and the success popup is shown. Other statuses change nothing.
     */
    protected void signUser() {

        RequestParams params = new RequestParams().put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.SIGN_IN, params, getActivity(), new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                if (response != null) {
                    JsonParser parser = new JsonParser(response);
                    ResultInfo rt = parser.parse(ResultInfo.class);
                    if (rt.status == 1) {
                        if (tvAlreadySign != null)
                            tvAlreadySign.setText("已签");
                        showSignDialog();
                    }
                }
            }
        });
    }

    /**
     * Keeps one listener, so each call replaces the previous one, and null turns the "go to today"
     * tap off.
     */
    public void setBackToTodayListener(OnBackToTodayListener onBackToTodayListener) {
        backToTodayListener=onBackToTodayListener;
    }
}
