/*
 * Shows a paged list of doctors that can be filtered by hospital, department and sort order, and
 * opens a doctor's detail screen when a row is tapped. onCreate reads the starting filters from
 * the intent, sets up the list, and requests the department list. onStart loads the saved city
 * and, on the first start only, calls initData. initData sends the shared filter fields and pageNo
 * to the doctor list endpoint, and callBack uses pageNo to decide whether the returned rows
 * replace the list or are added to it. Each filter listener and onRefresh set pageNo back to 1 and
 * turn load-more back on before reloading, so a new query always starts from the first page.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InquiryDoctorListBinding;
import app.popup.HospitalPopup;
import app.popup.VideoFilterPopup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.ServicesIntroduceResult;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.utils.SpHelper;
import com.minovio.home.DoctorAdapter;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询医生列表Activity
 */
public class InquiryDoctorListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the rows on screen. The callbacks check its item count so that a failed first-page
     * load keeps existing rows visible instead of showing the empty view.
     */
    private DoctorAdapter mInquiryDocAdapter;
    /**
     * 排序选择器数据
     */
    List<VideoSelectortCondationResult.SCdata> list = new ArrayList<>();
    /**
     * 科室选择器数据
     */
    List<VideoSelectortCondationResult.SCdata> sectionList = new ArrayList<>();
    List<InquiryDoctorListResult.DoctorInfo> DataSources = new ArrayList<>();
    /**
     * Sent with every doctor list request and compared with the length of each returned page to
     * decide whether more pages may exist.
     */
    private int pageSize = 15;
    /**
     * One-based page index. 1 means the response replaces the list and stops the refresh spinner.
     * Any higher value means the response is appended and stops the load-more spinner.
     */
    private int pageNo = 1;
    /**
     * Filled in onStart from the stored city. onStart runs before the first initData, so the value
     * is set by the first request.
     */
    private String cityId;
    /**
     * An empty string means the parameter is left out of the request.
     */
    private String freeClinicRecommend = "";
    private String positionIds = "";
    private String hospitalId = "";
    /**
     * The only filter that is sent on every request. The value must be one of the ids from
     * initSortData.
     */
    private String sort = "sort";
    private String mServicesName;
    private VideoFilterPopup popupWindowSmartRight;
    /**
     * Stays null until the department list arrives, which is why onClick checks it before showing
     * it.
     */
    private VideoFilterPopup popupWindowSmartCenter;
    /**
     * Set only when the department request succeeds. It gates the department dropdown, so taps on
     * it do nothing until then.
     */
    private boolean isServicesNetworkOk = false;
    HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // First page: stop the refresh spinner. Replace the list with the empty view only if
            // nothing is on screen yet.
            if (pageNo == 1) {
                mViewBinding.swipeToLoadLayout.setRefreshing(false);
                if (mInquiryDocAdapter.getItemCount() == 0) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        mViewBinding.emptyText.setText(error.getMessage());
                    } else {
                        mViewBinding.emptyText.setText("今天暂无医生");
                    }
                    mViewBinding.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                showToast("今天暂无医生");
                mViewBinding.swipeToLoadLayout.setLoadingMore(false);
            }
            // Load-more stays off after any error until the user pulls to refresh or changes a filter.
            mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);  //错误情况下禁用加载更多
        }

        @Override
        public void onResponse(String url, String response) {
            // A response that cannot be parsed gives a null result and goes to the final else
            // branch, which handles it like a request error.
            InquiryDoctorListResult result = new JsonParser(response).parse(InquiryDoctorListResult.class);
            if (result != null && result.isResponseOk() && result.data != null) {
                if (pageNo == 1) {
                    mViewBinding.swipeToLoadLayout.setRefreshing(false);
                } else {
                    mViewBinding.swipeToLoadLayout.setLoadingMore(false);
                }
                // A non-empty page hides the empty view. It then either replaces the rows (page 1)
                // or appends to them (later pages).
                if (result.data.list.size() > 0) {
                    mViewBinding.emptyView.setVisibility(View.GONE);
                    if (pageNo == 1) {
                        mInquiryDocAdapter.setDoctors(result.data.list);
                    } else {
                        mInquiryDocAdapter.appendDoctors(result.data.list);
                    }
                    // A page shorter than pageSize is taken as the last one. For example, with
                    // pageSize 15 and 9 rows returned, load-more is switched off. Only onRefresh
                    // or a filter change switches it back on.
                    if (result.data.list.size() < pageSize) {
                        mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    // The server answered but the page is empty.
                    if (pageNo == 1) {
                        if (mInquiryDocAdapter.getItemCount() == 0) {
                            // The literal text "null" counts as no message. For example, a message
                            // of "null" shows the default text instead.
                            if (!TextUtils.isEmpty(result.message) && !TextUtils.equals("null", result.message)) {
                                mViewBinding.emptyText.setText(result.message);
                            } else {
                                mViewBinding.emptyText.setText("今天暂无医生");
                            }
                            mViewBinding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            // A reload on page 1, such as after a filter change, found nothing, so
                            // the old rows are cleared rather than left under the new filter.
                            mInquiryDocAdapter.setDoctors(new ArrayList<>());
                            mViewBinding.emptyView.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(result.message) && !TextUtils.equals("null", result.message)) {
                                mViewBinding.emptyText.setText(result.message);
                            } else {
                                mViewBinding.emptyText.setText("今天暂无医生");
                            }
                        }
                    } else {
                        showToast("今天暂无医生");
                    }
                    // An empty page ends paging in every case.
                    mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            } else {
                // A parse failure or a response that is not OK: handled like onErrorResponse,
                // except that the server message, when present, is used for the empty text.
                if (pageNo == 1) {
                    mViewBinding.swipeToLoadLayout.setRefreshing(false);
                    if (mInquiryDocAdapter.getItemCount() == 0) {
                        if (result != null && !TextUtils.isEmpty(result.message) && !TextUtils.equals("null", result.message)) {
                            mViewBinding.emptyText.setText(result.message);
                        } else {
                            mViewBinding.emptyText.setText("今天暂无医生");
                        }
                        mViewBinding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("今天暂无医生");
                    mViewBinding.swipeToLoadLayout.setLoadingMore(false);
                }
                mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(false);  //错误情况下禁用加载更多
            }
        }
    };
    /**
     * 选择医院
     */
    private HospitalPopup.HospitalSelectListener LeftListener = new HospitalPopup.HospitalSelectListener() {
        @Override
        public void onSelected(String name, String code) {
            // Shows the chosen hospital as the active filter label.
            mViewBinding.hospitalText.setText(name);
            mViewBinding.hospitalText.setTextColor(getResources().getColor(R.color.tvColorfe787f));
            mViewBinding.hospitalText.setBackgroundResource(R.drawable.selector_video_state);
            mViewBinding.hospitalText.setSelected(false);
            // initData leaves out hospitalId when this code is empty or the text "null".
            hospitalId = code;
            // Starting again from page 1 makes callBack replace the list. Re-enabling load-more
            // undoes any earlier last-page or error state.
            pageNo = 1;
            mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(true);
            initData();
        }
    };
    /**
     * 选择科室
     */
    private VideoFilterPopup.VideoFilterListener CenterListener = new VideoFilterPopup.VideoFilterListener() {
        @Override
        public void onSelected(String name, String code) {
            mViewBinding.departmentText.setText(name);
            mViewBinding.departmentText.setTextColor(getResources().getColor(R.color.tvColorfe787f));
            mViewBinding.departmentText.setBackgroundResource(R.drawable.selector_video_state);
            mViewBinding.departmentText.setSelected(false);
            // The department code replaces any department that came from the intent.
            positionIds = code;
            pageNo = 1;
            mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(true);
            initData();
        }

        @Override
        public void dismiss() {

        }
    };
    /**
     * 科室请求回调
     */
    HttpUtil.ResultCallback ServicesCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Errors are only logged. isServicesNetworkOk stays false, so the department dropdown
            // never opens.
            Log.v("link", url);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", url);
            Log.v("link", response);
            ServicesIntroduceResult result = new JsonParser(response).parse(ServicesIntroduceResult.class);
            if (result != null && result.isResponseOk() && result.getData() != null) {
                isServicesNetworkOk = true;
                // Each success rebuilds the department options from scratch. Each unit's name and
                // id become the label and code passed to CenterListener.
                sectionList.clear();
                for (int i = 0; i < result.getData().size(); i++) {
                    ServicesIntroduceResult.ServicesIntroduce arr = result.getData().get(i);
                    VideoSelectortCondationResult.SCdata scdata = new VideoSelectortCondationResult.SCdata();
                    scdata.name = arr.getUnitsName();
                    scdata.id = arr.getUnitsId();
                    sectionList.add(scdata);
                }
                // The department popup is built only here, after the options exist.
                popupWindowSmartCenter = new VideoFilterPopup(InquiryDoctorListActivity.this, sectionList, CenterListener, false);
            }
        }
    };
    /**
     * 智能排序
     */
    private VideoFilterPopup.VideoFilterListener RightListener = new VideoFilterPopup.VideoFilterListener() {
        @Override
        public void onSelected(String name, String id) {
            mViewBinding.sortText.setText(name);
            mViewBinding.sortText.setTextColor(getResources().getColor(R.color.tvColorfe787f));
            mViewBinding.sortText.setBackgroundResource(R.drawable.selector_video_state);
            mViewBinding.sortText.setSelected(false);
            // The id of the chosen option from initSortData, such as "avgScore", becomes the sort
            // parameter.
            sort = id;
            pageNo = 1;
            mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(true);
            initData();
        }

        @Override
        public void dismiss() {

        }
    };
    private InquiryDoctorListBinding mViewBinding;
    private String totalResult;
    /**
     * Makes sure only the first onStart triggers a load. Later starts still update cityId and the
     * title, but the new city is used only from the next refresh, page or filter change.
     */
    private boolean isFirst = true;
    private String homeRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeRecommend = getIntent().getStringExtra(AppConstants.keyHomeTodayDoctor) == null ? "sort" : getIntent().getStringExtra(AppConstants.keyHomeTodayDoctor);
        // Starts on the smart sort option, whose id is "sort".
        sort =  "sort";
        // May be null when the extra is absent. initData skips a null value through
        // TextUtils.isEmpty.
        hospitalId = getIntent().getStringExtra("hospital_id");
        // Missing extras become empty strings so the later equals calls on these fields receive a
        // non-null value.
        freeClinicRecommend = getIntent().getStringExtra("key_free_doctor") == null ? "" : getIntent().getStringExtra("key_free_doctor");
        positionIds = getIntent().getStringExtra(AppConstants.keyServicesId) == null ? "" : getIntent().getStringExtra(AppConstants.keyServicesId);
        mServicesName = getIntent().getStringExtra(AppConstants.keyServicesName) == null ? "" : getIntent().getStringExtra(AppConstants.keyServicesName);
        // The binding must exist before any listener or callback touches mViewBinding.
        mViewBinding = InquiryDoctorListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        setCommonBackListener(mViewBinding.titleBar.backButton);
        // The activity itself handles pull-to-refresh and load-more, through onRefresh and
        // onLoadMore.
        mViewBinding.swipeToLoadLayout.setOnRefreshListener(this);
        mViewBinding.swipeToLoadLayout.setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(manager);
        // A tap on a row passes only the doctor's id to the detail screen.
        mInquiryDocAdapter = new DoctorAdapter(this, new ItemInvoker<InquiryDoctorListResult.DoctorInfo>() {
            @Override
            public void invoke(InquiryDoctorListResult.DoctorInfo data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, data.doctorId);

                launchActivity(InquiryDoctorDetailActivity.class, bundle);
            }
        });
        mViewBinding.recyclerView.setAdapter(mInquiryDocAdapter);
        // The sort options must be in list before initPopupWindow builds the sort popup with it.
        initSortData();
        initPopupWindow();
        initEvent();
    }

    /**
     * 获取数据
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        // The free clinic flag from the intent is sent only when one was given.
        if (!freeClinicRecommend.equals("")) {  //义诊优先
            params.put("freeClinic", freeClinicRecommend);
        }
        if (!TextUtils.isEmpty(positionIds)) {   //科室
            params.put("positionIds", positionIds);
        }
        params.put("sort", sort);    //排序
        // Treats null, empty and the text "null" as no hospital selected.
        if (!TextUtils.equals("null", hospitalId) && !TextUtils.isEmpty(hospitalId)) {   //医院
            params.put("hospitalId", hospitalId);
        }
        params.put("cityId", cityId);
        // Replies go to callBack, which reads pageNo to place the rows.
        getRequest(ApiUrls.doctorListUrl, params, callBack);
    }

    /**
     * 监听
     */
    private void initEvent() {
        // Every tap in the title bar and filter bar is routed to this activity's onClick.
        mViewBinding.titleBar.cityIcon.setOnClickListener(this);
        mViewBinding.hospitalLayout.setOnClickListener(this);
        mViewBinding.sortLayout.setOnClickListener(this);
        mViewBinding.titleBar.cityName.setOnClickListener(this);
        mViewBinding.departmentLayout.setOnClickListener(this);
    }

    /**
     * 初始化popupwindow
     */
    private void initPopupWindow() {
        mViewBinding.hospitalIndicator.setSelected(true);
        mViewBinding.sortIndicator.setSelected(true);
        // The sort popup is created right away from the fixed list, so onClick can show it without
        // a null check.
        popupWindowSmartRight = new VideoFilterPopup(this, list, RightListener, false);
        RequestParams map = new RequestParams();
        map.put("module", "zx");
        map.put("state", "0");
        // Requests the department list in a single call with a page size of 300. Its reply goes to
        // ServicesCallBack.
        map.put("pageSize", "300");
        getRequest(ApiUrls.servicesListUrl, map, ServicesCallBack);
    }

    /**
     * 初始化智能排序数据
     */
    private void initSortData() {
        // Builds the four fixed sort options. Each id is sent as the sort parameter and each name
        // is shown in the dropdown and on the sort label.
        VideoSelectortCondationResult.SCdata all_section = new VideoSelectortCondationResult.SCdata();
        all_section.id = "freeClinic";
        all_section.name = "义诊优先";
        VideoSelectortCondationResult.SCdata all_hospital = new VideoSelectortCondationResult.SCdata();
        all_hospital.id = "sort";
        all_hospital.name = "智能排序";
        VideoSelectortCondationResult.SCdata score = new VideoSelectortCondationResult.SCdata();
        score.id = "avgScore";
        score.name = "评分最高";
        VideoSelectortCondationResult.SCdata dayAdvisoryCount = new VideoSelectortCondationResult.SCdata();
        dayAdvisoryCount.id = "advisoryCount";
        dayAdvisoryCount.name = "咨询最多";
        list.add(all_section);
        list.add(all_hospital);
        list.add(score);
        list.add(dayAdvisoryCount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LocationOrChooseCityName_TV:
                launchActivity(ChooseCityActivity.class);
                break;
            case R.id.InquiryChooseHospital_LL:   //医院
                getAllTheHospital();
                break;
            case R.id.InquiryChooseMedicalLaboratory_LL: //科室
                // Opens only after the department list has loaded and its popup exists. Before
                // that, the tap is ignored.
                if (isServicesNetworkOk) {
                    if (popupWindowSmartCenter != null) {
                        popupWindowSmartCenter.showAsDropDown(mViewBinding.departmentLayout);
                    }
                }
                break;
            case R.id.InquiryChooseSmartSort_LL:   //智能排序
                // Always non-null, because initPopupWindow creates it in onCreate.
                popupWindowSmartRight.showAsDropDown(mViewBinding.sortLayout);
                break;
            case R.id.InquiryDoctorSearch_TV:     //搜索
                Bundle bundleSearch = new Bundle();
                bundleSearch.putString("key_free_doctor", freeClinicRecommend);
                launchActivity(InquirySearchDoctorActivity.class,bundleSearch);
                break;
            default:
                break;
        }
    }

    /**
     * 获取所有的医院
     */
    private void getAllTheHospital() {
        // The hospital list is fetched again on every tap. An error is ignored, so the tap then
        // has no visible effect.
        HttpUtil.post(ApiUrls.hospitalListUrl, ApiUrls.pageParams(15, 0, 1), this, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                HospitalResult result = new JsonParser(response).parse(HospitalResult.class);
                if (result != null && result.isResponseOk() && result.getData() != null) {
                    // A new HospitalPopup is built from each successful reply, anchored to the
                    // hospital filter and reporting the choice to LeftListener.
                    new HospitalPopup(InquiryDoctorListActivity.this, LeftListener, mViewBinding.hospitalLayout, result.getData());
                }
            }
        });
    }


    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // pageNo is increased before the request is sent, so callBack treats the reply as a later
        // page and appends it.
        pageNo++;
        initData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh is the user's way to turn load-more back on after an error or a short
        // last page, and to reload page 1 with the current filters.
        mViewBinding.swipeToLoadLayout.setLoadMoreEnabled(true);
        pageNo = 1;
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The saved city is read on every start. A blank LocationCity is used when none is stored.
        LocationCity locationCity = SpHelper.getObjectByClass(this, LocationCity.class);
        if (locationCity == null) {
            locationCity = new LocationCity();
        }
        mViewBinding.titleBar.cityName.setText(locationCity.getCity());
        this.cityId = locationCity.getCityId();
        // A department name passed in the intent is shown as already selected. Its id was put into
        // positionIds in onCreate.
        if (!mServicesName.equals("")) {
            mViewBinding.departmentText.setText(mServicesName);
            mViewBinding.departmentText.setTextColor(getResources().getColor(R.color.tvColorfe787f));
            mViewBinding.departmentIndicator.setBackgroundResource(R.drawable.selector_video_state);
            mViewBinding.departmentIndicator.setSelected(false);
        } else {
            mViewBinding.departmentIndicator.setSelected(true);
        }
        if (isFirst) {
            isFirst=false;
            initData();
        }
    }
}
