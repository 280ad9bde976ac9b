/*
 * Shows a paged list of internet-hospital doctors for one of the next fourteen days, filtered by
 * hospital, department and sort order. Every filter pick, day tap and pull-to-refresh sets pageNo
 * to 1 and onRefresh to true, then calls initData; the shared callBack then either replaces or
 * extends DataSources, which the adapter reads directly. Load-more raises pageNo instead, and a
 * failed load-more lowers it again. Tapping a doctor checks open sessions when a token exists, and
 * opens a waiting room for a matching pending session or the doctor detail screen otherwise.
 * onCreate builds the day tabs, which sets currentTime, before onStart sends the first request.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.HospitalPopup;
import app.popup.VideoFilterPopup;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.InquiryNetworkDoctorListAdapter;
import com.minovio.health.bean.InternetHospitalBean;
import com.minovio.health.bean.InternetHospitalBean.NetHospitalData;
import com.minovio.health.protocol.model.HospitalResult.HospitalData;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryDoctorListResult.DoctorInfo;
import com.minovio.health.protocol.model.InquiryDoctorListResult.DoctorListData;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult.SessionDoctorInfo;
import com.minovio.health.protocol.model.ServicesIntroduceResult;
import com.minovio.health.protocol.model.ServicesIntroduceResult.ServicesIntroduce;
import com.minovio.health.protocol.model.VideoSelectortCondationResult.SCdata;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.InquiryNetworkDoctorListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import json.JsonParser;

@SuppressLint("SimpleDateFormat")
public class InquiryNetworkDoctorListActivity extends BaseActivity implements
		XListView.XListViewListener, AdapterView.OnItemClickListener {

	private InquiryNetworkDoctorListBinding mViewBinding;
	/**
	 * Holds the three sort options from initSortData; it is filled before initPopupWindow passes
	 * it to the sort popup.
	 */
	List<SCdata> list = new ArrayList<SCdata>();
	/**
	 * Department options, rebuilt from each successful services response.
	 */
	List<SCdata> sectionList = new ArrayList<SCdata>();
	/**
	 * Backing list shared with mAdapter; it is only cleared and refilled, never reassigned, so
	 * notifyDataSetChanged shows the current contents.
	 */
	List<DoctorInfo> DataSources = new ArrayList<DoctorInfo>();
	/**
	 * Sent as the page size of both the doctor and hospital requests, and used as the threshold
	 * for enabling load-more.
	 */
	private int pageSize = 15;
	private int pageNo = 1;
	/**
	 * Empty until a filter is chosen; onStart overwrites hospitalId from preferences.
	 */
	private String positionIds = "";
	private String hospitalId = "";
	private String sort = "";
	InquiryNetworkDoctorListAdapter mAdapter;
	private VideoFilterPopup popupWindowSmartRight;
	private VideoFilterPopup popupWindowSmartCenter;
	/**
	 * Set only after the services response yields data, so the department header does nothing
	 * until then.
	 */
	private boolean isServicesNetworkOk = false;
	/**
	 * Total count as a string from the last successful page, compared against DataSources size in
	 * onLoadMore.
	 */
	private String totalResult;
	/**
	 * True means the next page replaces the list; false means it is appended.
	 */
	private boolean onRefresh = true;
	/**
	 * Single callback used by every doctor-list request, including refreshes, filter changes and
	 * load-more.
	 */
	HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			onLoad();
			showToast("今天暂无医生");
			// A failed load-more steps pageNo back so the next attempt asks for the same page; a
			// failed refresh empties the list instead.
			if (!onRefresh) {
				pageNo--;
			} else if (mAdapter != null) {
				DataSources.clear();
				mAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onResponse(String url, String responseString) {
			onLoad();
			InquiryDoctorListResult mGson = new JsonParser(responseString)
					.parse(InquiryDoctorListResult.class);
			if (mGson.isResponseOk() && mGson.data != null) {
				if (!mGson.data.list.isEmpty())
					setXListViewAdapter(mGson.data);
				else {
					showToast("今天暂无医生");
					if (mAdapter != null) {
						DataSources.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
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
	 * Hospital pick: highlights the header, stores the id and reloads from page 1.
	 */
	private HospitalPopup.HospitalSelectListener LeftListener = new HospitalPopup.HospitalSelectListener() {
		@Override
		public void onSelected(String name, String id) {
			mViewBinding.hospitalNameText.setText(name);
			mViewBinding.hospitalNameText.setTextColor(getResources().getColor(
					R.color.tvColorfe787f));
			mViewBinding.hospitalNameIcon
					.setBackgroundResource(R.drawable.selector_video_state);
			mViewBinding.hospitalNameIcon.setSelected(false);
			hospitalId = id;
			onRefresh = true;
			pageNo = 1;
			initData();
		}
	};
	/**
	 * Department pick: the units id becomes positionIds and the list reloads from page 1.
	 */
	private VideoFilterPopup.VideoFilterListener CenterListener = new VideoFilterPopup.VideoFilterListener() {
		@Override
		public void onSelected(String name, String id) {
			mViewBinding.medicalLabName.setText(name);
			mViewBinding.medicalLabName.setTextColor(getResources().getColor(
					R.color.tvColorfe787f));
			mViewBinding.medicalLabIcon
					.setBackgroundResource(R.drawable.selector_video_state);
			mViewBinding.medicalLabIcon.setSelected(false);
			positionIds = id;
			onRefresh = true;
			pageNo = 1;
			initData();
		}

		@Override
		public void dismiss() {
		}
	};

	/**
	 * Maps each ServicesIntroduce to an SCdata (units name as name, units id as id) and rebuilds
	 * the department popup over sectionList. Errors are only logged, so the department filter
	 * stays unavailable.
	 */
	HttpUtil.ResultCallback ServicesCallBack = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			Log.v("link", url);
		}

		@Override
		public void onResponse(String url, String responseString) {
			Log.v("link", url);
			Log.v("link", responseString);
			ServicesIntroduceResult mGson = new JsonParser(responseString)
					.parse(ServicesIntroduceResult.class);
			if (mGson.isResponseOk()) {
				if (mGson.getData() != null) {
					isServicesNetworkOk = true;
					sectionList.clear();
					for (int i = 0; i < mGson.getData().size(); i++) {
						ServicesIntroduce mServicesIntroduce = mGson.getData()
								.get(i);
						SCdata aSdata = new SCdata();
						aSdata.name = mServicesIntroduce.getUnitsName();
						aSdata.id = mServicesIntroduce.getUnitsId();
						sectionList.add(aSdata);
					}
					popupWindowSmartCenter = new VideoFilterPopup(
							InquiryNetworkDoctorListActivity.this, sectionList,
							CenterListener, false);
				}

			}

		}
	};
	/**
	 * Sort pick: id is one of "sort", "avgScore" or "advisoryCount" from initSortData, sent as the
	 * sort parameter.
	 */
	private VideoFilterPopup.VideoFilterListener RightListener = new VideoFilterPopup.VideoFilterListener() {
		@Override
		public void onSelected(String name, String id) {
			mViewBinding.smartSortName.setText(name);
			mViewBinding.smartSortName.setTextColor(getResources().getColor(
					R.color.tvColorfe787f));
			mViewBinding.smartSortIcon
					.setBackgroundResource(R.drawable.selector_video_state);
			mViewBinding.smartSortIcon.setSelected(false);
			sort = id;
			onRefresh = true;
			pageNo = 1;
			initData();
		}

		@Override
		public void dismiss() {
		}
	};
	/**
	 * Limits the onStart request to the first start, so returning from another screen keeps the
	 * loaded list.
	 */
	private boolean isFirst = true;
	/**
	 * Selected day as yyyy-MM-dd, sent as workDate.
	 */
	private String currentTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = InquiryNetworkDoctorListBinding.inflate(LayoutInflater
				.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.titleBar.backImage);
		ViewHelper.setupXListView(mViewBinding.doctorList, this);
		// The sort list must be filled before initPopupWindow hands it to the popup, and
		// initTittle sets currentTime before onStart's first request.
		initSortData();

		initPopupWindow();

		initEvent();
		initTittle();
	}
	
	/**
	 * Called on every hospital-header tap. It fetches page 1 of net hospitals, maps each
	 * NetHospitalData to a HospitalData (id, name, logo) and builds a HospitalPopup anchored to
	 * the header with LeftListener. Errors are ignored, and the popup is not kept in a field.
	 */
	private void getAllTheHospital() {
		RequestParams params = new RequestParams();
		params.putInt("pageSize", pageSize);
		params.putInt("pageNo", 1);
		params.putString("token", CommonUtil.getToken());
		getRequest(ApiUrls.NET_HOSPITAL_LIST, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
			}
			
			@Override
			public void onResponse(String url, String responseString) {
			      	// Parsed with the application's Gson rather than JsonParser.
			      	InternetHospitalBean mGson = MinoVioApplication.getInstance().getGson().fromJson(responseString, InternetHospitalBean.class);
			      	if (mGson.isResponseOk()) {
						if (mGson.data != null) {
							java.util.List<HospitalData> hosList = new ArrayList<>();
							for (int i = 0; i < mGson.data.list.size(); i++) {
								NetHospitalData mData = mGson.data.list.get(i);
								HospitalData hospitalData = new HospitalData();
								hospitalData.setHospitalId(mData.nethsptId);
								hospitalData.setHospitalName(mData.name);
								hospitalData.setLogo(mData.logo);
								hosList.add(hospitalData);
							}
							HospitalPopup mHospitalChoosePopupWindow = new HospitalPopup(
									InquiryNetworkDoctorListActivity.this,
									LeftListener, mViewBinding.hospitalChooseLayout,
									hosList);
						}
				      }
			}
		});
	}

	/**
	 * Fetches sessions with status 0. If DoctorForNetwork finds a match, it has already opened the
	 * waiting room; an empty list, a bad response or no match opens the doctor detail screen with
	 * bunld. A request error only shows its message and does not navigate.
	 */
	private void getSessionsData(final String doctorId, final Bundle bunld) {
		RequestParams params = new RequestParams();
		params.putInt("sessionStatus", 0);
		params.putString("token", CommonUtil.getToken());
		getRequest(ApiUrls.SESSION_LIST, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && error.getMessage() != null
						&& !TextUtils.isEmpty(error.getMessage())) {
					showToast(""+error.getMessage());
				}
			}

			@Override
			public void onResponse(String url, String responseString) {
				Log.v("link", url);
				Log.v("link", responseString);
				InquirySessionDoctorListResult aResult = new JsonParser(
						responseString)
						.parse(InquirySessionDoctorListResult.class);
				if (aResult.isResponseOk() && aResult.data != null) {
					if (aResult.data.size() > 0) {
						if (!DoctorForNetwork(aResult.data, doctorId)) {
							launchActivity(
									InquiryDoctorDetailActivity.class, bunld);
						}

					}else{
						launchActivity(
								InquiryDoctorDetailActivity.class, bunld);
					}
				}else{
					launchActivity(
							InquiryDoctorDetailActivity.class, bunld);
				}

			}
		});
	}

	/**
	 * Scans sessions in order and acts on the first one with the same doctorId, zxType "9" and
	 * sessionStatus "0". It opens the waiting room with that order id and returns true. For
	 * example, sessions for doctors A and B with only B's pending return true when doctorId is B.
	 * doctorId must not be null, because equals is called on it.
	 */
	private boolean DoctorForNetwork(
			List<SessionDoctorInfo> aSessionDoctorInfos, String doctorId) {
		for (int i = 0; i < aSessionDoctorInfos.size(); i++) {
			SessionDoctorInfo info = aSessionDoctorInfos.get(i);
			if (doctorId.equals(info.doctorId) && TextUtils.equals("9", info.zxType)
					&& TextUtils.equals("0", info.sessionStatus)) {
				Bundle bunld = new Bundle();
				bunld.putString(AppConstants.keyOrderId, info.orderId);
				launchActivity(InquiryWaitingRoomActivity.class, bunld);
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the query from the current page and filter state; netHospital is always "1".
	 * Overlapping requests all report to callBack.
	 */
	private void initData() {
		RequestParams params = new RequestParams();
		params.putInt("pageSize", pageSize);
		params.putInt("pageNo", pageNo);
		params.putString("positionIds", positionIds);
		params.putString("sort", sort);
		params.putString("hospitalId", hospitalId);
		params.putString("workDate", currentTime);
		params.putString("netHospital", "1");
		getRequest(ApiUrls.DOCTOR_LIST, params, callBack);
	}

	private void initEvent() {
		mViewBinding.titleBar.searchText.setOnClickListener(this);
		mViewBinding.hospitalChooseLayout.setOnClickListener(this);
		mViewBinding.smartSortLayout.setOnClickListener(this);
		mViewBinding.doctorList.setOnItemClickListener(this);
		mViewBinding.titleBar.locationText.setOnClickListener(this);
		mViewBinding.medicalLabLayout.setOnClickListener(this);
	}

	/**
	 * All three header icons start selected; each listener clears its own icon after a pick. The
	 * services request asks for up to 300 entries of module "nc" with state "0".
	 */
	private void initPopupWindow() {
		mViewBinding.smartSortIcon.setSelected(true);
		mViewBinding.medicalLabIcon.setSelected(true);
		mViewBinding.hospitalNameIcon.setSelected(true);
		popupWindowSmartRight = new VideoFilterPopup(this, list, RightListener,
				false);
		RequestParams aParams = new RequestParams();
		aParams.putString("module", "nc");
		aParams.putString("state", "0");
		aParams.putString("pageSize", "300");
		getRequest(ApiUrls.SERVICES_INTRODUCE, aParams, ServicesCallBack);

	}

	private void initSortData() {
		SCdata sort1 = new SCdata();
		sort1.id = "sort";
		sort1.name = "智能排序";
		SCdata sort2 = new SCdata();
		sort2.id = "avgScore";
		sort2.name = "评分最高";
		SCdata sort3 = new SCdata();
		sort3.id = "advisoryCount";
		sort3.name = "咨询最多";
		list.add(sort1);
		list.add(sort2);
		list.add(sort3);
	}

	/**
	 * Tab width in pixels, taken from px160dp, the same dimension each tab is added with.
	 */
	private int mItemWidth;
	/**
	 * X offset where the highlight image was last left; it is the start point of the next
	 * translation.
	 */
	private float mEndPosition;
	private int lastPosition = 0;

	/**
	 * Weekday name written by getWeek as a side effect of afterNDay and read right after each
	 * call.
	 */
	private String mWay = "";

	/**
	 * Fourteen yyyy-MM-dd strings, indexed by each tab's tag.
	 */
	private ArrayList<String> timeList = new ArrayList<>();

	@SuppressLint("SetTextI18n")
	private void initTittle() {
		mItemWidth = (int) MinoVioApplication.getInstance().getResources()
				.getDimension(R.dimen.px160dp);

		View.OnClickListener onclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is the Integer index set in the loop below.
				int position = (int) v.getTag();
				mViewBinding.titleBgImage.clearAnimation();

				// A zero-duration translation with fillAfter jumps the highlight from its last
				// offset to position × mItemWidth, for example 3 × mItemWidth for the fourth tab.
				Animation animation = new TranslateAnimation(mEndPosition,
						mItemWidth * position, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(0);
				mViewBinding.titleBgImage.startAnimation(animation);

				// Greys out the previously selected tab before reddening the tapped one.
				LinearLayout ll = (LinearLayout) mViewBinding.titleLayout
						.getChildAt(lastPosition);
				TextView day = (TextView) ll.getChildAt(0);
				TextView days = (TextView) ll.getChildAt(1);
				day.setTextColor(getResources().getColor(R.color.tips_color));
				days.setTextColor(getResources().getColor(R.color.tips_color));

				ll = (LinearLayout) mViewBinding.titleLayout.getChildAt(position);
				day = (TextView) ll.getChildAt(0);
				days = (TextView) ll.getChildAt(1);
				day.setTextColor(getResources().getColor(R.color.theme_red));
				days.setTextColor(getResources().getColor(R.color.theme_red));

				mViewBinding.scrollView.invalidate();
				mEndPosition = mItemWidth * position;
				lastPosition = position;
				currentTime = timeList.get(position);
				onRefresh = true;
				pageNo = 1;
				initData();
			}
		};

		// Before the first tap the highlight starts at half a tab width.
		mEndPosition = mItemWidth / 2;
		//加载14days
		for (int i = 0; i < 14; i++) {
			// afterNDay also sets mWay, so it must run before day.setText reads it.
			String afterNDay = afterNDay(i);
			timeList.add(afterNDay);
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.CENTER);
			TextView day = new TextView(this);
			TextView days = new TextView(this);
			day.setText(mWay);
			day.setTextSize(12);
			day.setGravity(Gravity.CENTER);
			// Shows the same date as MM-dd.
			days.setText(DateFormatTool.parseStr(afterNDay, "yyyy-MM-dd", "MM-dd"));
			days.setTextSize(10);
			days.setGravity(Gravity.CENTER);

			if (i==0) {
				currentTime = timeList.get(0);
				day.setTextColor(getResources().getColor(R.color.theme_red));
				days.setTextColor(getResources().getColor(R.color.theme_red));
			}else{
				day.setTextColor(getResources().getColor(R.color.tips_color));
				days.setTextColor(getResources().getColor(R.color.tips_color));
			}
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			ll.addView(day,-1,-2);
			ll.addView(days,-1,-2);
			// Width matches mItemWidth so translation offsets line up with tab positions.
			mViewBinding.titleLayout.addView(ll, (int) MinoVioApplication
					.getInstance().getResources().getDimension(R.dimen.px160dp), -2);
			ll.setOnClickListener(onclick);
			ll.setTag(i);

		}
	}

	/**
	 * 后NN天的日期
	 */
	public String afterNDay(int day){
		// Adding to DAY_OF_MONTH rolls over month and year ends; for example, day 0 is today and
		// day 13 is the last tab.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, day);
		date=calendar.getTime();
		getWeek(date);
		return dateFormat.format(date);
	}
	public void getWeek(Date in){
		// "EEEE" gives the full weekday name in the default locale.
		SimpleDateFormat sdf=new SimpleDateFormat("EEEE");
		mWay = sdf.format(in);
	}

	/**
	 * Ends the refresh and load-more indicators and stamps the refresh time; each response path
	 * calls it.
	 */
	private void onLoad() {
		mViewBinding.doctorList.stopRefresh();
		mViewBinding.doctorList.stopLoadMore();
		mViewBinding.doctorList.setRefreshTime(CommonUtil.getCurrentDate());
	}

	/**
	 * The adapter is created on the first refresh that returns rows, and later refreshes reuse it.
	 * Load-more is disabled while the list holds fewer than pageSize rows; for example, 9 rows
	 * after page 1 disables it, and 30 rows after two pages keep it enabled.
	 */
	private void setXListViewAdapter(DoctorListData data) {
		totalResult = data.totalResults;
		if (onRefresh) {
			DataSources.clear();
			DataSources.addAll(data.list);
			if (mAdapter == null) {
				mAdapter = new InquiryNetworkDoctorListAdapter(this,
						DataSources);
				mViewBinding.doctorList.setAdapter(mAdapter);
			}
		} else {
			DataSources.addAll(data.list);
		}
		if (DataSources.size() < pageSize) {
			mViewBinding.doctorList.setPullLoadEnable(false);
		} else {
			mViewBinding.doctorList.setPullLoadEnable(true);
		}
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onClick(View v) {
		// The hospital list is fetched again on each tap; the department popup opens only after
		// the services data has loaded.
		if (v == mViewBinding.hospitalChooseLayout) {
			getAllTheHospital();
		} else if (v == mViewBinding.medicalLabLayout) {
			if (isServicesNetworkOk)
				if (popupWindowSmartCenter != null) {
					popupWindowSmartCenter
							.showAsDropDown(mViewBinding.medicalLabLayout);
				}
		} else if (v == mViewBinding.smartSortLayout) {
			popupWindowSmartRight
					.showAsDropDown(mViewBinding.smartSortLayout);
		} else if (v == mViewBinding.titleBar.locationText) {
			launchActivity(ChooseCityActivity.class);
		}  else if (v == mViewBinding.titleBar.searchText) {
			launchActivity(InquirySearchDoctorActivity.class);
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 with onRefresh true makes the response replace the list.
		onRefresh = true;
		// 刷新操作
		pageNo = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// pageNo is advanced before the check. When totalResult equals the current count (for
		// example "23" with 23 rows), no request is sent.
		onRefresh = false;
		pageNo++;
		if (totalResult.equals("" + DataSources.size())) {
			mViewBinding.doctorList.setPullLoadEnable(false);
			showToast("没有更多数据");
		}else{
			initData();	
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position includes XListView header rows, so the header count is subtracted to
		// index DataSources.
		DoctorInfo mDoctorInfo = DataSources.get(position
				- mViewBinding.doctorList.getHeaderViewsCount());
		Bundle bunld = new Bundle();
		bunld.putString(AppConstants.keyDoctorId, mDoctorInfo.doctorId);
		bunld.putString(AppConstants.keyWhoComeFromHer, "2");
		// Without a token, the session check is skipped and the detail screen opens directly.
		if (CommonUtil.getToken() != null) {
			getSessionsData(mDoctorInfo.doctorId, bunld);
		} else {
			launchActivity(InquiryDoctorDetailActivity.class, bunld);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The location text is hidden on every start.
		mViewBinding.titleBar.locationText.setVisibility(View.GONE);
			// Each start reloads the hospital name and id from preferences, and later requests use
			// that id.
			String hospitalName = PreferenceHelper.getPrefs()
					.getString(AppConstants.keyNetHospitalName, "");
			hospitalId = PreferenceHelper.getPrefs().getString(
					AppConstants.keyNetHospitalId, "");
			mViewBinding.hospitalNameText.setText(hospitalName);
		if (isFirst) {
			initData();
			isFirst = false;
		}
	}

}
