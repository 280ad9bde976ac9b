/*
 * Shows pharmacies for one medicine. onCreate reads the medicine id and the medicine data string
 * from the intent, then sends a GET request with the id, token and cached city coordinates. A
 * successful reply fills the list, and tapping a row opens the map activity at that pharmacy. The
 * online-purchase row passes the medicine data string on unchanged to the order confirmation
 * activity.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.DrugStoreAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.DrugStoreResult;
import com.minovio.health.utils.CacheUtil;

import app.binding.DrugStoreBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class DrugStoreActivity extends BaseActivity {
	private DrugStoreBinding mViewBinding;
	LocationCity locationCity;
	private String medicineIdString;
	private String medicineDataString;
	/** log标签 */
	private final String TAG = "DrugStoreActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=DrugStoreBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());

		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.headBar.backView);
		// Both extras are read before the two init calls below, because the request and the click
		// handler use these fields. Either extra is null if the launcher did not supply it.
		medicineIdString=getIntent().getStringExtra("key_medicine_id");
		medicineDataString=getIntent().getStringExtra(AppConstants.keyResponse);

		//修改头部
		mViewBinding.headBar.titleText.setText("药店");
		initGotoAtLineDrugRl();
		initGetDrugStore();
	}


	private void initGetDrugStore() {
		// The cached city, if there is one, supplies the coordinates. When nothing is cached, a
		// new LocationCity is used, so the request still goes out with its default coordinates.
		locationCity=CacheUtil.getTyped(getString(R.string.locationcity), LocationCity.class);
		if(locationCity==null){
			locationCity=new LocationCity();
		}
		RequestParams params=new RequestParams();
		params.put("medicineId", medicineIdString);
		params.put("token", getToken());
		params.putCoordinate("longitude", locationCity.getLng());
		params.putCoordinate("latitude", locationCity.getLat());
		getRequest(ApiUrls.DRUG_STORE_URL, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v(TAG, response);
				DrugStoreResult drugStoreResult=MinoVioApplication.getInstance().getGson().fromJson(response, DrugStoreResult.class);
				// The adapter and row listener are installed only on an OK response. Otherwise the
				// list stays empty.
				if(drugStoreResult.isResponseOk()){
					DrugStoreAdapter adapter = new DrugStoreAdapter(drugStoreResult.data);
					mViewBinding.drugStoreList.setAdapter(adapter);
					mViewBinding.drugStoreList.setOnItemClickListener((parent,view,position,id)-> openDrugStoreMap(drugStoreResult, parent, view, position, id));
				}
			}

			private void openDrugStoreMap(DrugStoreResult drugStoreResult, AdapterView<?> parent, View view, int position, long id) {
				// position indexes straight into drugStoreResult.data, the same list the adapter
				// was built from, so each row matches one entry.
				DrugStoreResult.DrugStoreData drugStoreData=drugStoreResult.data.get(position);
				Bundle bundle=new Bundle();
				// The server sends coordinates as strings. They are parsed and stored as doubles
				// under LATITUDE and LONGITUDE for the map screen.
				bundle.putDouble("LATITUDE", Double.parseDouble(drugStoreData.latitude));
				bundle.putDouble("LONGITUDE", Double.parseDouble(drugStoreData.longitude));
				bundle.putString("title", drugStoreData.drugstoreName);
				launchActivity(BaiduMapActivity.class, bundle);
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				Log.v(TAG, url);
			}
		});
	}
	/**
	 * 线上营养购
	 */
	private void initGotoAtLineDrugRl() {
		mViewBinding.gotoLineLayout.setOnClickListener((view)->{
				Bundle bundle=new Bundle();
				bundle.putString(AppConstants.keyResponse, medicineDataString);
				launchActivity(DrugConfirmAnOrderActivity.class, bundle);
		});
	}
}
