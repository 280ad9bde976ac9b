/*
 * Shows a list of history rows, one per date, each holding up to three counts by time slot, and
 * opens a detail screen when a row is tapped. initWeight wires the views, builds the presenter and
 * adapter, requests the first page and then registers the click handler. The presenter answers
 * through responseTdResult or one of the showTd callbacks, each of which ends the pull refresh and
 * turns load-more on or off. Each page is merged into mlist, and mlist is handed to the adapter
 * after every response.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.R;

import com.velraria.activity.taidong.TaidHisBean;
import com.velraria.activity.taidong.TaidongConstract;
import com.velraria.activity.taidong.TaidongPresenter;
import com.velraria.adapter.RecordTaidongAdapter;
import com.velraria.bean.DataBean;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;
import java.util.List;

public class TaiDongHisActivyity extends FinalActivity implements TaidongConstract.GsrView, XListView.XListViewListener {
	Toolbar toolBar; //标题栏容器,内部嵌卡title
	TextView title; //标题控件
	ImageView leftImage;//标题左侧按钮
	XListView recordXlist;
	private TaidongPresenter mPresenter;
	private RecordTaidongAdapter mAdapter;

	/**
	 * Merged rows: one entry per distinct date, in first-seen order across all loaded pages; a
	 * refresh clears it.
	 */
	private List<TaidHisBean> mlist = new ArrayList<>();

	private void findViews() {
		title = (TextView)findViewById(R.id.title);
		leftImage = (ImageView)findViewById(com.minovio.health.R.id.leftImage);
		toolBar =(Toolbar)findViewById(com.minovio.health.R.id.toolBar);
		recordXlist = (XListView) findViewById(com.minovio.health.R.id.record_xlist);
		// The back button in the title bar only closes the screen.
		leftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		title.setText("历史记录");
		leftImage.setVisibility(View.VISIBLE);
		// Despite the setter's name, the tap callback opens the detail screen; the row's fhrId is
		// read by position from mlist, which is also what setData gives the adapter, and a long
		// press does nothing.
		mAdapter.setOnLongClickLisener(new ItemClickListener() {
            @Override
            public void onItemClickLisener(int positon) {
                String fhrId = mlist.get(positon).getFhrId();
                startActivity(new Intent(TaiDongHisActivyity.this,FetalResultsActivity.class).putExtra("fhrId",fhrId));
            }

            @Override
            public void onItemLongClickLisener(int postion) {

            }
        });
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.minovio.health.R.layout.activity_tai_dong_his);
		setStatusBar(Color.WHITE);

	}
	@Override
	public void initWeight() {
		findViews();
		// mPresenter is assigned only in setPresenter, so the loadTd call below depends on this
		// constructor calling setPresenter with the new presenter.
		new TaidongPresenter(TaiDongHisActivyity.this,this);
		ViewHelper.setupXListView(recordXlist, this);
		mAdapter = new RecordTaidongAdapter(this, new ArrayList<TaidHisBean>());
		recordXlist.setAdapter(mAdapter);
		// Load-more stays off until the first successful response turns it on.
		recordXlist.setPullLoadEnable(false);

		// true requests the first page; initView must run after this point because it needs
		// mAdapter to exist.
		mPresenter.loadTd(true);
		initView();
	}

	@Override
	public void onLoadMore() {
		mPresenter.loadTd(false);
	}

	@Override
	public void onRefresh() {
		mPresenter.loadTd(true);
	}

	@Override
	public void responseTdResult(List<DataBean> data, boolean isFrist) {
		ViewHelper.finishListViewRefresh(recordXlist);
		// Every successful page turns load-more back on; only the three callbacks below turn it
		// off.
		recordXlist.setPullLoadEnable(true);
		// A first page replaces all rows, while later pages merge into the existing ones, so a
		// date split across pages still lands in one row.
		if (isFrist) {
			mlist.clear();
		}

		for (DataBean dataBean : data) {
			// 1早 2 午 3晚
			if (mlist.size() == 0){
				TaidHisBean hisBean = new TaidHisBean();
				hisBean.setDate(dataBean.getDateFormat());
				if (TextUtils.equals(dataBean.getTimeType(), "1")){
					hisBean.setAm(dataBean.getEffectiveTimes());
				}else if (TextUtils.equals(dataBean.getTimeType(), "2")){
					hisBean.setPm(dataBean.getEffectiveTimes());
				}else if (TextUtils.equals(dataBean.getTimeType(), "3")){
					hisBean.setNt(dataBean.getEffectiveTimes());
				}
				hisBean.setFhrId(dataBean.getFhrId());
				mlist.add(hisBean);
				continue;
			}
			boolean canrefreshItem = false;
			// Scans every row instead of stopping at a match; rows are only added when no date
			// matches, so dates stay unique and at most one row is updated.
			for (int i = 0; i < mlist.size(); i++) {
				if (TextUtils.equals(mlist.get(i).getDate(), dataBean.getDateFormat())){
					if (TextUtils.equals(dataBean.getTimeType(), "1")){
						mlist.get(i).setAm(dataBean.getEffectiveTimes());
					}else if (TextUtils.equals(dataBean.getTimeType(), "2")){
						mlist.get(i).setPm(dataBean.getEffectiveTimes());
					}else if (TextUtils.equals(dataBean.getTimeType(), "3")){
						mlist.get(i).setNt(dataBean.getEffectiveTimes());
					}
					canrefreshItem = true;
				}
			}
			// No row had this date, so a new one is appended at the end.
			if (!canrefreshItem){
				TaidHisBean hisBean = new TaidHisBean();
				hisBean.setDate(dataBean.getDateFormat());
				if (TextUtils.equals(dataBean.getTimeType(), "1")){
					hisBean.setAm(dataBean.getEffectiveTimes());
				}else if (TextUtils.equals(dataBean.getTimeType(), "2")){
					hisBean.setPm(dataBean.getEffectiveTimes());
				}else if (TextUtils.equals(dataBean.getTimeType(), "3")){
					hisBean.setNt(dataBean.getEffectiveTimes());
				}
				hisBean.setFhrId(dataBean.getFhrId());
				mlist.add(hisBean);
			}


		}

		// The whole merged list is passed after every page, not just the new rows.
		mAdapter.setData(mlist);
	}

	@Override
	public void showTdLoadError() {
		ViewHelper.finishListViewRefresh(recordXlist);
		recordXlist.setPullLoadEnable(false);
	}

	@Override
	public void showTdLoadNoMoredata() {
		ViewHelper.finishListViewRefresh(recordXlist);
		recordXlist.setPullLoadEnable(false);
	}

	@Override
	public void showTdLoadNodata() {
		ViewHelper.finishListViewRefresh(recordXlist);
		recordXlist.setPullLoadEnable(false);
	}

	@Override
	public void setPresenter(TaidongConstract.Presenter presenter) {
		if (presenter != null){
			mPresenter = (TaidongPresenter) presenter;
		}
	}

}
