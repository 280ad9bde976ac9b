/*
 * Shows a scrollable list of doctors with registration slots for one date, filtered by department,
 * hospital, city, time of day and whether slots remain. onCreate builds the filter options, popup,
 * list and a row of 15 date tabs, and the date tabs set the first currentTime. onStart then reads
 * city and service names from preferences and sends the first request. initData sends every
 * request, using the current filter fields. It is called again whenever the time popup, the
 * has-slots checkbox or a date tab changes. callBack parses the reply, and setXListViewAdapter
 * splits each doctor into morning, afternoon and evening entries, which then feed the adapter and
 * the section decoration.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.popup.VideoFilterPopup;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DoctorListAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.DoctorInfo;
import com.minovio.health.protocol.model.GuaHaoListResult;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.ListDividerDecoration;

import app.binding.ActivityGuaHaoDoctorListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import decoration.SectionDecoration;

/**
 * 描述：挂号选择二级界面
 */
@SuppressLint("SimpleDateFormat")
public class GuaHaoDoctorListActivity extends BaseActivity implements DoctorListAdapter.ItemClickListener {
    private final static String TAG = "GuaHaoDoctorList";
    DoctorListAdapter mAdapter;
    private ActivityGuaHaoDoctorListBinding mViewBinding;
    String serviceName;

    /**
     * Options for the time-of-day popup, built by initSortData; each id is the value that ends up
     * in sort.
     */
    List<VideoSelectortCondationResult.SCdata> list = new ArrayList<>();
    /**
     * Two options, "all doctors" with id 0 and "doctors with slots" with id 1, built by
     * initHaoSourceData.
     */
    List<VideoSelectortCondationResult.SCdata> haoSourceList = new ArrayList<>();
    /**
     * List shared by the adapter and SectionDecoration. It is rebuilt in place by
     * setXListViewAdapter, and onItemClick indexes into it.
     */
    ArrayList<DoctorInfo> DataSources = new ArrayList<>();
    /**
     * Per-period buckets that are refilled on each successful reply before being merged into
     * DataSources.
     */
    List<DoctorInfo> morningLeavenSources = new ArrayList<>();
    List<DoctorInfo> afternoonLeavenumSources = new ArrayList<>();
    List<DoctorInfo> eveningLeavenumSources = new ArrayList<>();

    private VideoFilterPopup popupWindowSmartRight;
    private String positionIds = "";//positionIds
    private String hospitalId = "";//医院ID
    /**
     * Time-range code sent as timeRangRowid: "4" means all, "1" morning, "2" afternoon and "3"
     * evening, matching the ids in initSortData and the branches in setXListViewAdapter.
     */
    private String sort = "4";//时间范围
    private String cityId;//城市ID
    private String cityName;//城市Name
    /**
     * Selected date in yyyy-MM-dd format, used as both the start and end date of each request. It
     * is first set by initTittle and later by the date-tab clicks.
     */
    private String currentTime;//当前日期

    private SectionDecoration mDecoration;
    /**
     * Handles every doctor-list reply. Failures and empty results both show the "no doctors today"
     * toast and empty the visible list, so old doctors never stay on screen for a new filter.
     */
    HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String Tag_api, RequestError Message_id) {
            showToast("今天暂无医生");
            // The adapter is created in initView; the check protects against a reply arriving
            // before it exists.
            if (mAdapter != null) {
                DataSources.clear();
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponse(String Tag_api, String Message_id) {
            Log.v(TAG, Message_id);
            final GuaHaoListResult mGuaHaoListResult = MinoVioApplication.getInstance().getGson()
                    .fromJson(Message_id, GuaHaoListResult.class);
            // Only a successful reply whose data.list has at least one entry reaches
            // setXListViewAdapter. Anything else falls through to the same empty-list handling as
            // a network error.
            if (mGuaHaoListResult.isResponseOk() && mGuaHaoListResult.data != null
                    && !mGuaHaoListResult.data.list.isEmpty()) {
                setXListViewAdapter(mGuaHaoListResult.data);
            } else {
                showToast("今天暂无医生");
                if (mAdapter != null) {
                    DataSources.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Runs when a time-of-day option is picked. It shows the option's name on the filter label,
     * stores its id in sort and refetches at once.
     */
    private VideoFilterPopup.VideoFilterListener RightListener = new VideoFilterPopup.VideoFilterListener() {
        @Override
        public void onSelected(String name, String code) {
            mViewBinding.inquiryChooseSmartSortNameTV.setText(name);
            mViewBinding.inquiryChooseSmartSortNameTV.setTextColor(getResources().getColor(R.color.tvColorfe787f));
            mViewBinding.inquiryChooseSmartSortNameTV.setBackgroundResource(R.drawable.selector_video_state);
            mViewBinding.inquiryChooseSmartSortNameTV.setSelected(false);
            sort = code;
            initData();
        }

        @Override
        public void dismiss() {
        }
    };
    /**
     * X offset where the date-tab highlight currently rests; it is the start point of the next
     * slide animation.
     */
    private float mEndPosition;
    /**
     * Index of the highlighted date tab, so its text can be returned to the normal color on the
     * next tap.
     */
    private int lastPosition = 0;
    private int mItemWidth;
    /**
     * "1" when the has-slots checkbox is checked, otherwise "0"; it is sent as isHave.
     */
    private String isHave = "0";
    /**
     * Weekday name written as a side effect by getWeek and read by initTittle right after each
     * afterNDay call.
     */
    private String mWay = "";
    /**
     * The 15 dates behind the date tabs, indexed by each tab's tag.
     */
    private ArrayList<String> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityGuaHaoDoctorListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(0xffffffff);
        setCommonBackListener(mViewBinding.baseTitle.backImage);

        // A missing extra becomes "" so the offlinePositionId parameter is never null.
        positionIds = getIntent().getStringExtra(AppConstants.keyServicesId);
        if (positionIds == null) positionIds = "";
        hospitalId = getIntent().getStringExtra("hospitalId");
        // initSortData must run before initPopupWindow, because the popup is built from list.
        // initView must run before any reply arrives, because setXListViewAdapter uses mAdapter
        // and mDecoration without checks.
        initSortData();
        initHaoSourceData();
        initPopupWindow();
        initView();
        initEvent();
        // initTittle sets currentTime to the first tab's date, so onStart's first request already
        // has a date.
        initTittle();
    }

    /**
     * Replaces the department and hospital filters when the activity is reused. Only the next
     * initData call picks them up.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        positionIds = getIntent().getStringExtra(AppConstants.keyServicesId);
        if (positionIds == null) positionIds = "";
        hospitalId = getIntent().getStringExtra("hospitalId");
    }

    private void initHaoSourceData() {
        haoSourceList.clear();
        VideoSelectortCondationResult.SCdata SCdata1 = new VideoSelectortCondationResult.SCdata();
        SCdata1.id = "0";
        SCdata1.name = "全部医生";
        VideoSelectortCondationResult.SCdata SCdata2 = new VideoSelectortCondationResult.SCdata();
        SCdata2.id = "1";
        SCdata2.name = "有号医生";

        haoSourceList.add(SCdata1);
        haoSourceList.add(SCdata2);
    }


    private void initPopupWindow() {
        // Sets the starting look of the filter bar, with the checkbox unchecked to match isHave's
        // default of "0".
        mViewBinding.inquiryHospitalNameIV.setSelected(true);
        mViewBinding.inquiryChooseSmartSortNameIV.setSelected(true);
        mViewBinding.havePicketChooseIv.setChecked(false);
        // The popup holds the list filled by initSortData, and its picks go to RightListener.
        popupWindowSmartRight = new VideoFilterPopup(GuaHaoDoctorListActivity.this, list, RightListener, false);

    }


    private void initSortData() {
        list.clear();
        VideoSelectortCondationResult.SCdata SCdata1 = new VideoSelectortCondationResult.SCdata();
        SCdata1.id = "4";
        SCdata1.name = "全部";
        VideoSelectortCondationResult.SCdata SCdata2 = new VideoSelectortCondationResult.SCdata();
        SCdata2.id = "1";
        SCdata2.name = "上午";
        VideoSelectortCondationResult.SCdata SCdata3 = new VideoSelectortCondationResult.SCdata();
        SCdata3.id = "2";
        SCdata3.name = "下午";
        VideoSelectortCondationResult.SCdata SCdata4 = new VideoSelectortCondationResult.SCdata();
        SCdata4.id = "3";
        SCdata4.name = "晚上";

        list.add(SCdata1);
        list.add(SCdata2);
        list.add(SCdata3);
        list.add(SCdata4);


    }

    private void initEvent() {
        mViewBinding.baseTitle.searchText.setOnClickListener(this);
        mViewBinding.inquiryChooseHospitalLL.setOnClickListener(this);
        mViewBinding.inquiryChooseSmartSortLL.setOnClickListener(this);
        mViewBinding.havePicketChooseLL.setOnClickListener(this);
        mViewBinding.baseTitle.locationText.setOnClickListener(this);
        // Every change of the checkbox, including one caused by a tap on havePicketChooseLL,
        // updates isHave and refetches.
        mViewBinding.havePicketChooseIv.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isHave = "1";
            } else {
                isHave = "0";
            }
            initData();
        });
    }


    /**
     * Builds the request from the current fields. With all set to 1 and the same date for start
     * and end, it asks for every doctor on one day.
     */
    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("timeRangRowid", sort);
        requestParams.putString("hospitalId", hospitalId);
        // cityId comes from onStart, which falls back to the cached located city when no city was
        // chosen.
        requestParams.putString("cityId", cityId);
        requestParams.putInteger("all", 1);// 请求所有数据
        requestParams.putString("appointmentEndDate", currentTime);// 结束日期当天
        requestParams.putString("appointmentStartDate", currentTime);// 开始日期当天
        requestParams.putInteger("appointmentEnabled", 1);// 是否可预约
        requestParams.putString("offlinePositionId", positionIds);

        requestParams.putString("isHave", isHave);// 是否有号
        getRequest(ApiUrls.GUA_HAO_DOCTOR_LIST, requestParams, callBack);
    }

    private void initView() {
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DoctorListAdapter(GuaHaoDoctorListActivity.this, DataSources);
        mAdapter.setItemClickListener(this);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // The decoration gets the same DataSources list as the adapter so its section headers line
        // up with the rows. setXListViewAdapter refreshes it after each rebuild.
        mDecoration = new SectionDecoration(this, DataSources).setDividerHeight(0)
                .setDividerColor(Color.parseColor("#F5F5F5"));
        mViewBinding.recyclerView.addItemDecoration(mDecoration);
        mViewBinding.recyclerView.addItemDecoration(new ListDividerDecoration(this, 1));

    }

    @Override
    public void onClick(View v) {

        // Filter taps: the hospital and city rows open pickers whose choices are read back from
        // preferences in onStart. The time row opens the popup, and the has-slots row toggles the
        // checkbox.
        if (v == mViewBinding.inquiryChooseHospitalLL) {
            launchActivity(GuaHaoChooseHospitalActivity.class);

        } else if (v == mViewBinding.inquiryChooseSmartSortLL) {
            popupWindowSmartRight.showAsDropDown(mViewBinding.inquiryChooseSmartSortLL);

        } else if (v == mViewBinding.havePicketChooseLL) {
            mViewBinding.havePicketChooseIv.setChecked(!mViewBinding.havePicketChooseIv.isChecked());
        } else if (v == mViewBinding.baseTitle.locationText) {
            launchActivity(GuaHaoChooseCityActivity.class);
        } else if (v == mViewBinding.baseTitle.searchText) {
            Bundle bundle = new Bundle();
            // The current filters go to the search screen only for this one hospital id; for any
            // other hospital the search starts with an empty bundle.
            if (TextUtils.equals("74499fb094a341ca92e6afb8777fa65d", hospitalId)) {
                bundle.putBoolean(AppConstants.keyIsSpecialHospital, true);
                bundle.putString("hospitalId",hospitalId);
                bundle.putString("sort",sort);
                bundle.putString("isHave",isHave);
                bundle.putString("currentTime",currentTime);
                bundle.putString("positionIds",positionIds);
                bundle.putString("cityId",cityId);
            }
            launchActivity(GuaHaoSearchDoctorActivity.class,bundle);
        }
    }


    @Override
    public void onItemClick(int position) {

        // The index refers to DataSources, so the tapped entry carries the timePart of the section
        // it was shown in. A doctor listed in both the morning and evening sections opens with the
        // matching period.
        DoctorInfo doCtor = DataSources.get(position);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.keyDoctorId, doCtor.doctorId);
        bundle.putString(AppConstants.keyUnitName, serviceName);
        bundle.putString("timePart", doCtor.timePart);
        bundle.putString("time", currentTime);
        bundle.putString(AppConstants.keyWhoComeFromHer, "3");//3挂号
        launchActivity(InquiryDoctorDetailActivity.class, bundle);
    }


    /**
     * Runs on first start and on every return from the city or hospital pickers. It rereads the
     * choices from preferences and always ends with a fresh request.
     */
    @Override
    protected void onStart() {
        super.onStart();
        cityId = PreferenceHelper.getPrefs().getString(AppConstants.keyCityId, "");
        cityName = PreferenceHelper.getPrefs().getString(AppConstants.keyCityName, "");
        String hospitalName = PreferenceHelper.getPrefs().getString(AppConstants.keyHospitalName, "");
        serviceName = PreferenceHelper.getPrefs().getString(AppConstants.keyServicesName, "");
        if (hospitalName.length() > 10) {
            hospitalName = hospitalName.substring(0, 10);
        }
        String shortServiceName = serviceName;
        // The label shows at most six characters of the service name, while the full name is kept
        // for onItemClick.
        if (serviceName.length() > 6) {
            shortServiceName = serviceName.substring(0, 6);
        }

        mViewBinding.inquiryHospitalNameTV.setText(shortServiceName);

        // 当没有选择城市时，默认城市为定位城市
        LocationCity myCity = ObjectCacheUtil.getObjectByClass(this,
                LocationCity.class);
        if (myCity == null) {
            myCity = new LocationCity();
        }

        // With no saved city, the cached located city supplies both the title text and cityId;
        // with a saved city, the saved name is shown.
        if (TextUtils.isEmpty(cityId)) {
            mViewBinding.baseTitle.locationText.setText(myCity.getCity());
            cityId = myCity.getCityId();
        } else {
            mViewBinding.baseTitle.locationText.setText(cityName);
        }
        initData();
    }

    // 标题日期刷新初始化
    @SuppressLint("SetTextI18n")
    private void initTittle() {
        // Each date tab is mItemWidth wide, so tab i starts at mItemWidth * i, and the highlight
        // offsets are computed from that.
        mItemWidth = (int) MinoVioApplication.getInstance().getResources().getDimension(R.dimen.px160dp);
        OnClickListener mClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the tab's index in llTitle and timeList, set in the loop below.
                int position = (int) v.getTag();

                mViewBinding.ivTitleBg.clearAnimation();
                // The zero-length animation with fillAfter moves the highlight straight from its
                // last offset to the tapped tab. For example, with width w, tapping tab 3 leaves
                // it at 3w, and mEndPosition is set to match.
                TranslateAnimation translateAnimation = new TranslateAnimation(mEndPosition, mItemWidth * position,
                        0, 0);
                translateAnimation.setFillAfter(true);
                translateAnimation.setDuration(0);
                mViewBinding.ivTitleBg.startAnimation(translateAnimation);

                // 将之前的颜色重置
                LinearLayout lastll = (LinearLayout) mViewBinding.llTitle.getChildAt(lastPosition);
                TextView lastDay = (TextView) lastll.getChildAt(0);
                TextView lastWeek = (TextView) lastll.getChildAt(1);
                lastDay.setTextColor(GuaHaoDoctorListActivity.this.getResources().
                        getColor(R.color.tips_color));
                lastWeek.setTextColor(GuaHaoDoctorListActivity.this.getResources().
                        getColor(R.color.tips_color));

                LinearLayout currentLl = (LinearLayout) mViewBinding.llTitle.getChildAt(position);
                TextView currentDay = (TextView) currentLl.getChildAt(0);
                TextView currentWeek = (TextView) currentLl.getChildAt(1);

                currentDay.setTextColor(GuaHaoDoctorListActivity.this.getResources().getColor(R.color.theme_red));
                currentWeek.setTextColor(GuaHaoDoctorListActivity.this.getResources().getColor(R.color.theme_red));
                mViewBinding.hsv.invalidate();
                mEndPosition = mItemWidth * position;
                lastPosition = position;

                // The tapped tab's date becomes the query date, and the list is refetched for it.
                currentTime = timeList.get(position);
                initData();
            }
        };
        // The highlight's first resting offset is half a tab width, which is the start of the
        // first slide.
        mEndPosition = mItemWidth / 2;
        int max = 15;
        for (int i = 0; i < max; i++) {
            // Normally the tabs start tomorrow (i + 1), so i = 0 gives tomorrow and i = 14 gives
            // fifteen days ahead. For the one special hospital id the offset is i, so the first
            // tab is today.
            String afterNDay = afterNDay(i + 1);
            if (TextUtils.equals("74499fb094a341ca92e6afb8777fa65d", hospitalId)) {
                afterNDay = afterNDay(i);
            }
            timeList.add(afterNDay);
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);

            TextView tv_week = new TextView(this);
            TextView tv_day = new TextView(this);
            // mWay was just set by the afterNDay call above, so the label shows the weekday of
            // this tab's date; calling afterNDay after this line would shift the weekdays by one
            // tab.
            tv_week.setText(mWay);
            tv_week.setTextSize(12f);
            tv_week.setGravity(Gravity.CENTER);
            tv_day.setText(DateFormatTool.parseStr(afterNDay, "yyyy-MM-dd", "MM-dd"));
            tv_day.setTextSize(10f);
            tv_day.setGravity(Gravity.CENTER);

            // The first tab starts highlighted, and its date becomes the initial currentTime.
            if (i == 0) {
                currentTime = timeList.get(0);
                tv_week.setTextColor(getResources().getColor(R.color.theme_red));
                tv_day.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                tv_week.setTextColor(GuaHaoDoctorListActivity.this.getResources().
                        getColor(R.color.tips_color));
                tv_day.setTextColor(GuaHaoDoctorListActivity.this.getResources().
                        getColor(R.color.tips_color));
            }

            linearLayout.addView(tv_week, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            linearLayout.addView(tv_day, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            mViewBinding.llTitle.addView(linearLayout, (int) (MinoVioApplication.getInstance().getResources()
                    .getDimension(R.dimen.px160dp)), LayoutParams.WRAP_CONTENT);

            linearLayout.setOnClickListener(mClickListener);
            linearLayout.setTag(i);
        }
    }

    /**
     * Adds n days to the current date and returns it as yyyy-MM-dd. As a side effect it stores
     * that date's weekday name in mWay through getWeek.
     */
    public String afterNDay(int n) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        c.setTime(date);
        c.add(Calendar.DATE, n);
        Date d2 = c.getTime();
        getWeek(d2);
        return df.format(d2);
    }

    public void getWeek(Date d) {
        // The "EEEE" pattern gives the full weekday name in the device's default locale.
        SimpleDateFormat formater = new SimpleDateFormat("EEEE");
        String after = formater.format(d);
        mWay = after;
    }

    /**
     * Turns the reply into list rows. Each doctor is checked in three passes, one each for
     * morning, afternoon and evening, and it gets a separate cloned entry for every period whose
     * remaining count parses to zero or more. A doctor with morning "2", afternoon "0" and evening
     * empty yields a morning entry and an afternoon entry. The clones keep the source items
     * unchanged and let each copy hold its own timePart.
     */
    private void setXListViewAdapter(GuaHaoListResult.GuaHaoDoctorData mGuaHaoDoctorData) {
        DataSources.clear();
        morningLeavenSources.clear();
        afternoonLeavenumSources.clear();
        eveningLeavenumSources.clear();

        for (int i = 0; i < mGuaHaoDoctorData.list.size(); i++) {

            DoctorInfo mDoctorInfo = new DoctorInfo();
            DoctorInfo data = mGuaHaoDoctorData.list.get(i);
            GuaHaoListResult.NumSource mNumSource = data.numSource;
            try {
                // If clone throws, the blank DoctorInfo created above is the entry that gets
                // added.
                mDoctorInfo = data.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            // -1 marks an empty or literal "null" count, and such a period is skipped. A count of
            // 0 still lists the doctor in that period.
            int morningleavenum = -1;
            if (!TextUtils.isEmpty(mNumSource.morningleavenum) && !TextUtils.equals("null", mNumSource.morningleavenum)) {
                morningleavenum = Integer.parseInt(mNumSource.morningleavenum);
            }
            if (morningleavenum >= 0) {
                mDoctorInfo.timePart = "上午";
                morningLeavenSources.add(mDoctorInfo);
            }
        }

        for (int i = 0; i < mGuaHaoDoctorData.list.size(); i++) {

            DoctorInfo mDoctorInfo = new DoctorInfo();
            DoctorInfo data = mGuaHaoDoctorData.list.get(i);
            GuaHaoListResult.NumSource mNumSource = data.numSource;
            try {
                mDoctorInfo = data.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            int afternoonleavenum = -1;
            if (!TextUtils.isEmpty(mNumSource.afternoonleavenum) && !TextUtils.equals("null", mNumSource.afternoonleavenum)) {
                afternoonleavenum = Integer.parseInt(mNumSource.afternoonleavenum);
            }

            if (afternoonleavenum >= 0) {
                mDoctorInfo.timePart = "下午";
                afternoonLeavenumSources.add(mDoctorInfo);
            }
        }

        for (int i = 0; i < mGuaHaoDoctorData.list.size(); i++) {
            DoctorInfo mDoctorInfo = new DoctorInfo();

            DoctorInfo data = mGuaHaoDoctorData.list.get(i);
            GuaHaoListResult.NumSource mNumSource = data.numSource;
            try {
                mDoctorInfo = data.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            int eveningleavenum = -1;
            if (!TextUtils.isEmpty(mNumSource.eveningleavenum) && !TextUtils.equals("null", mNumSource.eveningleavenum)) {
                eveningleavenum = Integer.parseInt(mNumSource.eveningleavenum);
            }
            if (eveningleavenum >= 0) {
                mDoctorInfo.timePart = "晚上";
                eveningLeavenumSources.add(mDoctorInfo);
            }
        }

        // sort picks which buckets to show. "4" adds the morning, afternoon and evening buckets in
        // that order, which is the section order the decoration draws. Any other code shows a
        // single bucket, and a code outside 1 to 4 leaves the list empty.
        if (TextUtils.equals(sort, "4")) {
            DataSources.addAll(morningLeavenSources);
            DataSources.addAll(afternoonLeavenumSources);
            DataSources.addAll(eveningLeavenumSources);
        } else if (TextUtils.equals(sort, "1")) {
            DataSources.addAll(morningLeavenSources);
        } else if (TextUtils.equals(sort, "2")) {
            DataSources.addAll(afternoonLeavenumSources);
        } else if (TextUtils.equals(sort, "3")) {
            DataSources.addAll(eveningLeavenumSources);
        }
        // The adapter and decoration are both pointed at the rebuilt DataSources so that rows and
        // section headers stay in step.
        mAdapter.setDoctors(DataSources);
        mAdapter.notifyDataSetChanged();
        mDecoration.setData(DataSources);

    }

}
