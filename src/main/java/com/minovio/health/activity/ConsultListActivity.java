/*
 * Shows consultation services in a two-column grid and opens the chat room for a chosen one.
 * onCreate builds the view and then constructs ConsultPresenter; mPresenter is assigned only in
 * setPresenter, which also runs the first list load. Clicking an item either opens its existing
 * room or asks the presenter to create one, finishing in DcreateRoomSuccess. Each room id is saved
 * in shared preferences under the id followed by "consult" before the chat screen is launched.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.minovio.health.AppConstants;
import com.minovio.health.adapter.ConsultListAdapter;
import com.minovio.health.bean.ConsultResult;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.GridDividerDecoration;

import app.binding.RecvBinding;

import app.request.RequestParams;

import com.minovio.health.ui.qudaoconsult.QDConsultPresenter;
import consult.ConsultPresenter;
import com.minovio.health.ui.qudaoconsult.QDConsultConstract;

import java.util.List;

public class ConsultListActivity extends BaseActivity implements QDConsultConstract.QDConsultView, ConsultListAdapter.OnItemClickListener2 {
	private RecvBinding mViewBinding;
	private ConsultListAdapter mAdapter;
	private ConsultPresenter mPresenter;
	/**
	 * Counts onResume calls so the reload skips the first resume, whose load setPresenter already
	 * started.
	 */
	private int opentimes = 0;
	/**
	 * Holds the clicked item's name between createRoom and DcreateRoomSuccess, because the success
	 * callback only receives the room id and a name it does not use.
	 */
	private String SelectName;

	private void initView() {
		mViewBinding.includeTitle.titleText.setText("服务咨询");
		mViewBinding.includeTitle.backButton.setOnClickListener(v -> finishCurrentactivity());


		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		mAdapter = new ConsultListAdapter(this, this);
		mViewBinding.recyclerView.setLayoutManager(gridLayoutManager);
		mViewBinding.recyclerView.addItemDecoration(new GridDividerDecoration(this));
		mViewBinding.recyclerView.setAdapter(mAdapter);
	}


	//1 判读roomId是否为空，若为空，创建聊天室；若不为空，直接去聊天室

	/**
	 * 列表点击事件
	 *
	 * @param resultData
	 */
	@Override
	public void ClickCallBack(ConsultResult.ResultData resultData, int position) {
		//1.判断roomId是否为空或者null
		if (resultData != null && TextUtils.isEmpty(resultData.getRoomId())) {
			// When clicks overlap, the name from the most recent click is the one shown in the
			// chat.
			SelectName = resultData.getName();
			RequestParams requestParams = new RequestParams();
			requestParams.putString("token", getToken());
			requestParams.putString("id", resultData.getId());
			mPresenter.createRoom(requestParams);
		} else if (resultData != null && !TextUtils.isEmpty(resultData.getRoomId())) {
			//进入对应的聊天室
			SharedPrefUtils.putValue(ConsultListActivity.this, resultData.getRoomId()+"consult", resultData.getRoomId());
			Bundle bundle = new Bundle();
			bundle.putBoolean("isJustChart",true);
			bundle.putString(AppConstants.keyDoctorName, resultData.getName());
			bundle.putString(AppConstants.keyInquiryChatRoomId, resultData.getRoomId());
			launchActivity(InquirySessionChartActivity.class, bundle);
		}
	}

	@Override
	public void DcreateRoomFailed(String msg) {
		showToast(msg);
	}

	@Override
	public void DcreateRoomSuccess(String roomid, String name) {
		SharedPrefUtils.putValue(ConsultListActivity.this, roomid+"consult", roomid);
		//2.若roomId返回信息返回成功后，直接携带数据进入进入聊天室
		Bundle bundle = new Bundle();
		bundle.putBoolean("isJustChart",true);
		bundle.putString(AppConstants.keyDoctorName, SelectName);
		bundle.putString(AppConstants.keyInquiryChatRoomId, roomid);
		launchActivity(InquirySessionChartActivity.class, bundle);
	}

	@Override
	public void getListFailed(String message) {
		showToast(message);
	}

	@Override
	public void getListSuccess(List<ConsultResult.ResultData> list) {
		// A null list shows the empty-state toast, while an empty non-null list is handed to the
		// adapter without a message.
		if (list != null)
			mAdapter.setData(list);
		else
			showToast("暂无服务咨询");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = RecvBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		initView();
		// The instance is not kept here; the activity gets it through setPresenter.
		new ConsultPresenter(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// First resume after creation: opentimes becomes 1, so nothing loads; returning from a
		// chat makes it 2 and the list reloads.
		opentimes++;
		if (mPresenter != null && opentimes > 1) {
			RequestParams requestParams = new RequestParams();
			requestParams.putString("token", getToken());
			requestParams.putNumber("isService", 1);
			// One page of up to 500 entries, so the grid needs no further paging.
			requestParams.putNumber("pageSize", 500);
			requestParams.putNumber("pageNo", 1);
			mPresenter.loadList(requestParams);    //查询咨询列表
		}
	}

	@Override
	public void setPresenter(QDConsultPresenter presenter) {
		if (presenter != null) {
			// The cast requires a ConsultPresenter; any other QDConsultPresenter throws
			// ClassCastException.
			mPresenter = (ConsultPresenter) presenter;
			RequestParams requestParams = new RequestParams();
			requestParams.putString("token", getToken());
			requestParams.putNumber("isService", 1);
			requestParams.putNumber("pageSize", 500);
			requestParams.putNumber("pageNo", 1);
			mPresenter.loadList(requestParams);    //查询咨询列表
		}
	}
}
