/*
 * Shows a hospital picker: a header list of hot hospitals above a searchable hospital list, each
 * filled by its own POST request and callback. Search text from the edit box or the search icon is
 * written to the hospitalName preference, and initData2 reads it back from there when it builds
 * the list request, so the preference carries the query to the server. Both requests are sent from
 * onStart and again from refresh, which onResume and every search trigger. The views are looked up
 * in onViewCreated, and initWeight and the callbacks use them, mostly without null checks.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.minovio.health.R;
import com.minovio.health.activity.ChooseCityActivity;
import com.minovio.health.adapter.ChooseHospitalAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.RefreshFragment2;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 */
public class ChooseHospitalFragment extends RefreshFragment2 {

	private EditText etSerach;
	private ListviewForScrollView chooseHosplitalXlist1;
	private ListView chooseHosplitalXlist2;
	/**
	 * data1 starts as an empty list while data2 starts null, so the first hospital-list response
	 * adopts the parsed list itself as data2.
	 */
	private List<HospitalResult.HospitalData> data1 = new ArrayList<>(); // 热门医院内容
	private List<HospitalResult.HospitalData> data2 = null; // 医院列表内容
	private int buildRequestCode = -1;
	/**
	 * Neither value changes anywhere in this class, so every hospital-list request asks for the
	 * same page and size.
	 */
	private int pageSize = 15;
	private int page = 0;
	private BaseTitle baseTitle;

	private ChooseHospitalAdapter adapter1, adapter2;
	private String hospitalName;

	/**
	 * Inflates the hot-hospital block that becomes the lower list's header and keeps its inner
	 * list in chooseHosplitalXlist1. processData1 uses that list without a null check, so this
	 * must have run before the first hot-hospital response arrives.
	 */
	private View getBorder() {
		View view = mActivity.getLayoutInflater().inflate(R.layout.hot_hospital, null);
		chooseHosplitalXlist1 = (ListviewForScrollView) view.findViewById(R.id.choose_hosplital_xlist1);
		return view;
	}

	/**
	 * 热门 医院数据和样式
	 */
	private void initData1() {
		postRequest(false, ApiUrls.HOT_HOSPITAL_URL, ApiUrls.buildHotHospitalParams(5, 0), callback1);
	}

	/**
	 * 医院列表数据和样式
	 */
	private void initData2() {
		// The query comes from the preference, not from etSerach, so the value last stored by a
		// search, or the empty string written in initWeight, decides the filter.
		hospitalName = SpHelper.getStringLogged(mActivity, getString(R.string.hospitalName));
		postRequest(ApiUrls.HOSPITAL_LIST_URL, ApiUrls.buildHospitalListParams(hospitalName,pageSize,page,0, false), callback2);
	}

	public static ChooseHospitalFragment newInstance(Bundle args) {
		ChooseHospitalFragment fragment = new ChooseHospitalFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 处理热门医院
	 */
	private void processData1() {
		// The adapter is built once around data1, and later responses refill that same list in
		// place, so notifying it is enough to redraw.
		if (adapter1 == null) {
			adapter1 = new ChooseHospitalAdapter(mActivity, data1, buildRequestCode);
			adapter1.setUpdate(new ChooseHospitalAdapter.UpdateListener() {
			});
			chooseHosplitalXlist1.setAdapter(adapter1);
		} else {
			adapter1.notifyDataSetChanged();
		}
	}

	/**
	 * 处理医院列表
	 */
	private void processData2() {
		// adapter2 holds the same list object as data2, and callback2 clears and refills it in
		// place after the first response, so a notify shows the new rows.
		if (adapter2 == null) {
			adapter2 = new ChooseHospitalAdapter(mActivity, data2, buildRequestCode);
			adapter2.setUpdate(new ChooseHospitalAdapter.UpdateListener() {
			});
			if (chooseHosplitalXlist2 != null) {
				chooseHosplitalXlist2.setAdapter(adapter2);
			}
		} else {
			adapter2.notifyDataSetChanged();
		}
	}

	// 请求热门医院返回
	private HttpUtil.ResultCallback callback1 = new SimpleResponseListener(mToaster) {

		@Override
		public void onResponse(String tag, String result) {
			// The dialog is dismissed before any check, so a null body or a non-OK response still
			// hides it and leaves the hot list unchanged.
			DialogUtil.dismissProgressDialog();
			if (result == null)
				return;
			HospitalResult hospitalResult = new JsonParser(result).parse(HospitalResult.class);
			if (hospitalResult.isResponseOk()) {
				List<HospitalResult.HospitalData> data = hospitalResult.getData();
				if (data1 != null) {
					data1.clear();
					data1.addAll(data);
				} else {
					ChooseHospitalFragment.this.data1 = data;
				}
				processData1();
			}
		};
	};

	// 医院返回
	private HttpUtil.ResultCallback callback2 = new SimpleResponseListener(mToaster) {

		@Override
		public void onResponse(String tag, String result) {
			DialogUtil.dismissProgressDialog();
			if (result == null)
				return;
			HospitalResult hospitalResult = new JsonParser(result).parse(HospitalResult.class);
			if (hospitalResult.isResponseOk()) {
				// An empty result still replaces data2 below, so the list is emptied as well as
				// the toast being shown.
				if (hospitalResult.getData().size()==0) {
					showToast("无相关内容，请更换关键字搜");
				}
				List<HospitalResult.HospitalData> data = hospitalResult.getData();
				if (data2 != null) {
					data2.clear();
					data2.addAll(data);
				} else {
					ChooseHospitalFragment.this.data2 = data;
				}
				processData2();
			}
		};
	};

	@Override
	public int getLayoutID() {
		return R.layout.activity_choose_hospital;
	}

	@Override
	public void onStart() {
		super.onStart();
		initData1();
		initData2();
	}

	@Override
	public void initWeight() {
		//清空医院名称缓存
		SpHelper.putString(mActivity, getString(R.string.hospitalName),"");
		chooseHosplitalXlist2.removeHeaderView(chooseHosplitalXlist2);
		chooseHosplitalXlist2.addHeaderView(getBorder());
		etSerach.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either a hardware Enter key event or the keyboard's send action.
				// Returning true consumes the event; any other action returns false.
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEND)) {
					hospitalName = etSerach.getText().toString();
					// Stores the typed text where initData2 reads it, then refresh sends the
					// filtered request.
					SpHelper.putString(mActivity, getString(R.string.hospitalName),hospitalName);
					refresh();
					return true;
				}
				return false;
			}
		});

		// Besides the icon set here, both the label listener below and the rightLl case in onClick
		// open the city chooser.
		baseTitle.getRightLbsimg().setImageResource(R.drawable.icon_new_location);
		baseTitle.getRightLbsText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchActivity(mActivity, ChooseCityActivity.class);
			}
		});
	}

	@Override
	public void refresh() {
		super.refresh();
		// The cached city, or a default-constructed LocationCity when nothing is cached, supplies
		// the title's location label before both lists reload.
		LocationCity city = ConfigCache.getTyped(getString(R.string.locationcity), LocationCity.class);
		if(city == null) {
			city = new LocationCity();
		}
		if(baseTitle != null) {
			baseTitle.getRightLbsText().setText(city.getCity());
		}
		initData1();
		initData2();
	}
	@Override
	public void refreshActivity() {
		// Only the hospital list is reloaded; the hot list keeps its current rows.
		initData2();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initWeight uses baseTitle, etSerach and chooseHosplitalXlist2 directly, so these lookups
		// come before the superclass call.
		baseTitle=(BaseTitle)view.findViewById(R.id.baseTitle);
		etSerach = (EditText) view.findViewById(R.id.et_serach);
		chooseHosplitalXlist2 = (ListView) view.findViewById(R.id.choose_hosplital_xlist2);

		super.onViewCreated(view, savedInstanceState);

		view.findViewById(R.id.et_serach).setOnClickListener(this);
		view.findViewById(R.id.searchIv).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.rightLl:launchActivity(mActivity, ChooseCityActivity.class);break;
			// Same steps as the editor's send action: store the text, then refresh so initData2
			// picks it up.
			case R.id.searchIv:hospitalName = etSerach.getText().toString();
				SpHelper.putString(mActivity, getString(R.string.hospitalName),hospitalName);
				refresh();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Writes null under the hospitalName key when the fragment is destroyed.
		SpHelper.putString(mActivity, getString(R.string.hospitalName),null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads both lists, on top of the requests already sent from onStart.
		refresh();
	}
}
