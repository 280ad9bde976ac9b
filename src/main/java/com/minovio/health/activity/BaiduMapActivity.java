/*
 * Shows a Baidu map zoomed to level 18 with a single red marker at the coordinates passed as the
 * LATITUDE and LONGITUDE extras (0 when missing). The title comes from the "title" extra, with a
 * fixed default text. The SDK is initialized before the layout containing the map view is
 * inflated, and the map view's pause, resume and destroy are forwarded from the activity.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.minovio.health.R;

import app.binding.BaiduMapBinding;

public class BaiduMapActivity extends BaseActivity {
	private BaiduMap mBaiduMap;
	private BitmapDescriptor mMarker;
	private BaiduMapBinding mViewBinding;
	
	/**
	 * Clears earlier overlays so only one marker remains, then adds the marker and centers the map
	 * on it. It needs mBaiduMap and mMarker set first.
	 */
	private void addOverlays(double latitude, double longitude) {
		mBaiduMap.clear();
		LatLng latLng = new LatLng(latitude, longitude);
		// 构建MarkerOption，用于在地图上添加Marker
		MarkerOptions options = new MarkerOptions().position(latLng)
				.icon(mMarker).zIndex(5);
		// 在地图上添加Marker，并显示
		mBaiduMap.addOverlay(options);
		
		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(latLng);
		mBaiduMap.setMapStatus(u);
	}
	
	private void initMarker() {
		mMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.landmark_red);
	}
	private void initView(){
		String title = getIntent().getStringExtra("title");
		if(!TextUtils.isEmpty(title))
		{
			mViewBinding.titleBar.titleView.setText(title);
		}
		else
		{
			mViewBinding.titleBar.titleView.setText("医院位置");
		}
		setCommonBackListener(mViewBinding.titleBar.backView);
		mBaiduMap = mViewBinding.bmapView.getMap();

		// Zoom is set once here; later status updates only move the center.
		MapStatusUpdate u = MapStatusUpdateFactory
				   .zoomTo(18);
				mBaiduMap.setMapStatus(u);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == mViewBinding.titleBar.backView) 
		{
			startActivity(new Intent(BaiduMapActivity.this, HospitalDescripationActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the layout is inflated because the layout contains the map view.
		SDKInitializer.initialize(getApplicationContext());
		mViewBinding = BaiduMapBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());

		Intent intent = getIntent();
		double latitude = intent.getDoubleExtra("LATITUDE", 0);
		double longitude = intent.getDoubleExtra("LONGITUDE", 0);

		initView();
		// Order matters: initView obtains mBaiduMap and initMarker sets mMarker, and addOverlays
		// uses both.
		initMarker();
		addOverlays(latitude, longitude);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The map view has its own lifecycle, so each activity callback is passed on to it.
		mViewBinding.bmapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mViewBinding.bmapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mViewBinding.bmapView.onDestroy();
	}
}
