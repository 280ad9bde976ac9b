/*
 * Times intervals with a start/stop button and a chronometer, and lists each interval longer than
 * one second in a RecyclerView under a header view. A tap on the button switches between
 * startRecoding and stopRecoding based on its current label. stopRecoding turns the chronometer
 * reading into a UterineBean with start, stop and duration and passes it to the adapter. The
 * toolbar menu opens a web page of usage instructions, and the back arrow stops the chronometer
 * and closes the screen.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.R;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.adapter.UterineContractsAdapter;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.UterineBean;
import com.minovio.health.activity.BaseActivity;

import java.util.ArrayList;
import com.minovio.health.widget.WebActivity;

public class UterineContractsActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
	TextView title;
	Toolbar toolBar; //标题栏容器,内部嵌卡title
	Button recdBtn;
	Chronometer chronometer;
	RecyclerView mRecycler;
	private View mHeader;
	private UterineContractsAdapter mAdapter;
	/**
	 * Duration of the last stopped interval in milliseconds, measured on the elapsedRealtime clock
	 * and zeroed on each start.
	 */
	private long recordingTime = 0;

	private void findViews() {
		title = (TextView)findViewById(R.id.title);
		toolBar =(Toolbar)findViewById(com.minovio.health.R.id.toolBar);
		chronometer = findViewById(R.id.chronometer);
		mRecycler = findViewById(com.minovio.health.R.id.recycler);
		recdBtn = findViewById(com.minovio.health.R.id.recd_btn);
		recdBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The recording state is read from the label: only 开始 means idle, so any other
				// label is treated as running and a tap stops recording.
				if (TextUtils.equals("开始",recdBtn.getText())){
					startRecoding();
					recdBtn.setText("停止");
					recdBtn.setBackgroundColor(ContextCompat.getColor(UterineContractsActivity.this,com.minovio.health.R.color.vred));
				}else {
					stopRecoding();
					recdBtn.setText("开始");
					recdBtn.setBackgroundColor(ContextCompat.getColor(UterineContractsActivity.this,com.minovio.health.R.color.theme_red));
				}
			}
		});
	}

	private void initView() {
		title.setText("健康监测");
		toolBar.setNavigationIcon(com.minovio.health.R.drawable.activity_head_back);
		toolBar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chronometer.stop();
				finish();
			}
		});
		toolBar.inflateMenu(com.minovio.health.R.menu.one_right_menu);
		toolBar.setOnMenuItemClickListener(this);

		mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
		mAdapter = new UterineContractsAdapter(this);
		mRecycler.setAdapter(mAdapter);
		// Passing mRecycler with attachToRoot false gives the header the recycler's layout params
		// without adding it to the recycler.
		mHeader = LayoutInflater.from(this).inflate(com.minovio.health.R.layout.uterine_contracts_header,mRecycler,false);
		mAdapter.setData(new ArrayList<UterineBean>());
		mAdapter.setHeaderView(mHeader);
	}

	private void startRecoding() {
		recordingTime = 0;
		chronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
		chronometer.start();
	}

	private void stopRecoding(){
		UterineBean bean = new UterineBean();
		chronometer.stop();
		bean.stoptime = System.currentTimeMillis();
		// Elapsed time comes from the chronometer base; for example, base 10,000 and now 15,500
		// give 5,500 ms. The wall-clock start is then computed as current time minus that
		// duration, because the base is on a different clock.
		recordingTime = SystemClock.elapsedRealtime() - chronometer.getBase();
		// Resetting the base makes the stopped chronometer read zero again.
		chronometer.setBase(SystemClock.elapsedRealtime());
		bean.starttime = System.currentTimeMillis() - recordingTime;
		showToast("时长："+recordingTime);
		bean.continuetime = recordingTime;
		// Only intervals over 1000 ms are added; 1000 ms or less falls through to the too-short
		// toast.
		if (recordingTime > 1000){
			if (mAdapter != null){
				mAdapter.AddItem(bean);
				return;
			}
		}
		showToast("时间太短");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.minovio.health.R.layout.activity_uterine_contracts);
		setStatusBar(Color.WHITE);
		findViews();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Every menu item opens the same page: the URL is stored under the key read from the
		// weburl string resource, and returning true marks the click as handled.
		Bundle bundle = new Bundle();
		bundle.putString("title","设备使用说明");
		bundle.putString(getString(com.minovio.health.R.string.weburl), DeviceUrlConfig.DeviceAbstructUrl);
		Intent intent = new Intent(UterineContractsActivity.this, WebActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		return true;
	}
}
