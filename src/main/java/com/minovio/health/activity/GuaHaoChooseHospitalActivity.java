/*
 * Shows a searchable list of registration hospitals for the city stored in preferences. Each
 * refresh reloads the stored LocationCity, puts its name in the title bar and calls initData2,
 * which posts the hospital-list request. callback2 parses the reply into data2, and processData2
 * then creates the list adapter or notifies it. The search keyword is not passed directly: each
 * search action stores it under the hospitalName key through SpHelper, initData2 reads it back,
 * and onDestroy stores null there.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.GuaHaoChooseHospitalAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.myimagegetter.SimpleTextWatcher;

import app.binding.ChooseHospitalBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import json.JsonParser;

import java.util.List;

import logging.Logger2;

/**
 * 挂号-选择医院
 * 
 */
public class GuaHaoChooseHospitalActivity extends FinalActivity{
	private ChooseHospitalBinding mViewBinding;
	private GuaHaoChooseHospitalAdapter adapter2;
	private String hospitalName;
	LocationCity locationCity;
	/**
	 * Once the adapter exists it holds this list, so later replies clear and refill the same list
	 * rather than replacing it, and notifyDataSetChanged then shows the new rows.
	 */
	private List<HospitalResult.HospitalData> data2 = null;
	/**
	 * Passed unchanged to the adapter, and nothing here sets it from -1.
	 */
	private int buildRequestCode = -1;

	/**
	 * Neither paging value changes in this class, so each request asks for page 0 with 15 items.
	 */
	private int pageSize = 15;
	private int page = 0;
	private void findViews() {
		mViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
		mViewBinding.baseTitle.getRightLl().setOnClickListener(this);
		mViewBinding.searchText.setOnClickListener(this);
	}

	private void initData2() {
		// An empty search box means no filter, even if an older keyword is still stored. Otherwise
		// the stored keyword is sent, not the box text.
		if (TextUtils.isEmpty(mViewBinding.searchEdit.getText().toString())) {
			hospitalName = "";
		}else {
			hospitalName = SpHelper.getStringLogged(this, getString(R.string.hospitalName));
		}
		postRequest(ApiUrls.HOSPITAL_LIST,ApiUrls.hospitalListParams(hospitalName,pageSize,page,0),callback2);
	}
	private HttpUtil.ResultCallback callback2 = new SimpleResponseListener(mToaster) {
		public void onResponse(String url, String response) {
			Logger2.c(url);
			Logger2.c(response);
			DialogHelper.dismissProgressDialog();
			// A null body only dismisses the progress dialog, and the list keeps its previous
			// rows.
			if(response==null){
				return;
			}
			HospitalResult result = new JsonParser(response).parse(HospitalResult.class);
			if (result.isResponseOk()) {

				List<HospitalResult.HospitalData> tmp = result.getData();
				// Copying into the existing list keeps the adapter's reference valid. Only the
				// first reply assigns the list object itself.
				if (data2 != null) {
					data2.clear();
					data2.addAll(tmp);
				}else{
					data2 = tmp;
				}
				// The city is saved as current only when it returned at least one hospital. An
				// empty result leaves the previously saved city id and name in place.
				if (!data2.isEmpty()) {
					SharedPrefUtils.putValue(GuaHaoChooseHospitalActivity.this, AppConstants.keyCityId, locationCity.getCityId());
					SharedPrefUtils.putValue(GuaHaoChooseHospitalActivity.this, AppConstants.keyCityName, locationCity.getCity());
				}
				processData2();
			}
		}
	};
	private void processData2() {
		// The adapter is built once with data2, and later calls only notify it that the list was
		// refilled.
		if (adapter2 == null) {
			adapter2 = new GuaHaoChooseHospitalAdapter(GuaHaoChooseHospitalActivity.this, data2,buildRequestCode);
			adapter2.setUpdate(new GuaHaoChooseHospitalAdapter.HospitalSelectListener() {
				@Override
				public void onFirstSelect() {
				}
			});
			mViewBinding.hospitalList.setAdapter(adapter2);
		}else {
			adapter2.notifyDataSetChanged();
		}
	}


	@Override
	public void initWeight() {
		findViews();
		mViewBinding.baseTitle.getLeftImage().setVisibility(View.VISIBLE);
		mViewBinding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on an Enter key event or on editor action id 4. The keyword is stored
				// before refresh because initData2 reads it from SpHelper, not from the box.
				if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == 4) {
					hospitalName = mViewBinding.searchEdit.getText().toString();
					SpHelper.putString(GuaHaoChooseHospitalActivity.this, getString(R.string.hospitalName), hospitalName);
					refresh();
					return true;
				}
				return false;
			}
		});

		mViewBinding.searchEdit.addTextChangedListener(new SimpleTextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// Clearing the box runs a search with an empty keyword, so the full list returns
				// without pressing search.
				if (s.length() == 0) {
					hospitalName = mViewBinding.searchEdit.getText().toString();
					SpHelper.putString(GuaHaoChooseHospitalActivity.this, getString(R.string.hospitalName), hospitalName);
					refresh();
				}
			}
		});
		// Loads the list once here, and onResume loads it again through refresh.
		initData2();
	}

	@Override
	public void onClick(View v) {
		if (v==mViewBinding.baseTitle.getLeftImage()){
			finish();
		}else if(v==mViewBinding.baseTitle.getRightLl()){
			launchActivity(ChooseCityActivity.class);
		}else if (v==mViewBinding.searchText){
			hospitalName = mViewBinding.searchEdit.getText().toString();
			SpHelper.putString(this, getString(R.string.hospitalName), hospitalName);
			refresh();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ChooseHospitalBinding.inflate(LayoutInflater.from(this));
		this.setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the stored keyword so the next visit starts without a filter.
		SpHelper.putString(this, getString(R.string.hospitalName), null);
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public void refresh() {
		super.refresh();
		 // Without a stored city a blank LocationCity is used, so the title text and any saved
		 // city values come from its defaults.
		 locationCity = SpHelper.getObjectByClass(this, LocationCity.class);
		if (locationCity == null) {
			locationCity = new LocationCity();
		}
		mViewBinding.baseTitle.getRightLbsText().setText(locationCity.getCity());
		initData2();

	}

	@Override
	public void refreshActivity() {
		initData2();
	}
}
