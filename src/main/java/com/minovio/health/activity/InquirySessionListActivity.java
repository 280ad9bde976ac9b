/*
 * Shows the user's consultation sessions in a pull-to-refresh list and opens the matching screen
 * when one is tapped. The list is fetched in onResume and on pull-down. initData passes a
 * successful, non-empty reply to setSessionListAdapter, which filters the sessions, updates
 * per-room preference keys and fills DataSources. Every path of a fetch ends in onLoad, which
 * stops the refresh indicators. DataSources is shared by the adapter and onItemClick: it is
 * refilled in place, and a tap routes on zxType and then sessionStatus, with one Bundle carrying
 * the session's fields.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.InquirySessionMutixTypeListAdpter;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.InquirySessionListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class InquirySessionListActivity extends BaseActivity implements
		XListView.XListViewListener, AdapterView.OnItemClickListener {
	private InquirySessionListBinding mViewBinding;
	InquirySessionMutixTypeListAdpter mAdapter;
	/**
	 * The adapter is given this same list object, so it is cleared and refilled rather than
	 * replaced, and notifyDataSetChanged then shows the new rows; onItemClick also indexes into
	 * it.
	 */
	List<InquirySessionDoctorListResult.SessionDoctorInfo> DataSources = new ArrayList<>();

	private void initData() {
		RequestParams mParams = new RequestParams();
		mParams.put("token", CommonUtil.getToken());
		// The request carries only the login token; in each callback branch onLoad runs, directly
		// or through setSessionListAdapter, so the pull-down spinner always stops.
		getRequest(ApiUrls.INQUIRY_SESSION_LIST, mParams, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
				// On failure the empty placeholder is attached, so a list with no rows shows it
				// instead of a blank area.
				mViewBinding.listView.setEmptyView(findViewById(R.id.InquirySessionEmpty));
				onLoad();
			}
			
			@Override
			public void onResponse(String url, String response) {
				Log.v("link", url);
				Log.v("link", response);
				InquirySessionDoctorListResult mResult = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
				if (mResult.isResponseOk()) {
					if (mResult.data != null) {
						if (!mResult.data.isEmpty()) {
							setSessionListAdapter(mResult.data);
						} else {
							// An empty reply clears the rows from the previous load, so sessions
							// the server no longer returns do not stay on screen.
							DataSources.clear();
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
							mViewBinding.listView.setEmptyView(findViewById(R.id.InquirySessionEmpty));
							onLoad();
						}
					} else {
						mViewBinding.listView.setEmptyView(findViewById(R.id.InquirySessionEmpty));
						onLoad();
					}
				}else {
					mViewBinding.listView.setEmptyView(findViewById(R.id.InquirySessionEmpty));
					onLoad();
				}
			}
		});
		
	}

	private void onLoad() {
		mViewBinding.listView.stopRefresh();
		mViewBinding.listView.stopLoadMore();
		mViewBinding.listView
				.setRefreshTime(CommonUtil.getCurrentDate());
	}
	
	/**
	 * Rebuilds DataSources from a server list, keeping the roomId preference keys in step with
	 * each session's status, then creates or refreshes the adapter.
	 */
	private void setSessionListAdapter(List<InquirySessionDoctorListResult.SessionDoctorInfo> mData) {
		DataSources.clear();
		for (int i = 0; mData.size() > i; i++) {
			InquirySessionDoctorListResult.SessionDoctorInfo info = mData.get(i);
			// Status "1" removes the key named by roomId, status "0" stores roomId under that key,
			// and any other status leaves it as it is.
			if (info.sessionStatus.equals("1")) {
				if (PreferenceHelper.hasKey(this, info.roomId)) {
					PreferenceHelper.removeKey(this, info.roomId);
				}
			}else if ("0".equals(info.sessionStatus)){
				PreferenceHelper.putValue(this, info.roomId, info.roomId);
			}
			// The red dot is set when the value stored under roomId + "dot" equals roomId;
			// onItemClick deletes that key, so the dot is gone on the next load after a tap.
			if (info.roomId.equals(PreferenceHelper.getPrefs().getString(
					info.roomId + "dot", ""))) {
				info.mRedDot = true;
			}
			// Entries whose hint is "1" are left out of the list, although their preference keys
			// above are still updated.
			if (!"1".equals(info.hint)){
				DataSources.add(info);
			}
		}
		// The adapter is built once on the first non-empty load; later loads only notify it,
		// because it already holds DataSources.
		if (mAdapter == null) {
			mAdapter = new InquirySessionMutixTypeListAdpter(this, DataSources);
			mViewBinding.listView.setAdapter(mAdapter);
		}else {
			mAdapter.notifyDataSetChanged();
		}
		onLoad();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding =  InquirySessionListBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.titleBar.backButton);
		ViewHelper.setupXListView(mViewBinding.listView, this);
		mViewBinding.listView.setOnItemClickListener(this);
		// Paging is turned off, which is why onLoadMore has nothing to do.
		mViewBinding.listView.setPullLoadEnable(false);
		mViewBinding.titleBar.titleText.setText("问诊");
	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // The list's position counts header rows, so it is shifted back to a DataSources index;
        // with one header, position 1 maps to index 0.
        int ps=position-mViewBinding.listView.getHeaderViewsCount();
		InquirySessionDoctorListResult.SessionDoctorInfo mInfo = DataSources.get(ps);
		Bundle mBundle=new Bundle();
		mBundle.putBoolean("hidbtn", true);
		mBundle.putString(AppConstants.keyInquiryChatRoomId, mInfo.roomId);
		mBundle.putString(AppConstants.keyDoctorId, mInfo.doctorId);
		mBundle.putString(AppConstants.keyDoctorName,mInfo.doctorName);
		mBundle.putString(AppConstants.keySessionEnd,mInfo.sessionStatus);
		mBundle.putString(AppConstants.keyPatientName,mInfo.patientName);
		mBundle.putString(AppConstants.keyOrderId,mInfo.orderId);
		mBundle.putString(AppConstants.keyDoctorOffice,mInfo.office);
		mBundle.putString(AppConstants.keySessionId,mInfo.sessionId);
		mBundle.putString("hospitalId",mInfo.hospitalId);
		mBundle.putString(AppConstants.keyHospitalName,mInfo.hospitalName);
		// Clears this room's red-dot key, so setSessionListAdapter stops marking the row on the
		// next reload.
		if (PreferenceHelper.hasKey(this, mInfo.roomId+"dot")) {
			PreferenceHelper.removeKey(this, mInfo.roomId+"dot");
        }

		// zxType "11" matches none of the branches below, so these sessions fall through to the
		// final else and open the chart screen with this flag set.
		if ("11".equals(mInfo.zxType)){
			mBundle.putBoolean("key_is_private_doctor",true);
		}


		// zxType "9": status "0" opens the waiting room and "1" the prescription; any other status
		// does nothing.
		if("9".equals(mInfo.zxType)){
			switch (mInfo.sessionStatus) {
				case "0":
					launchActivity(InquiryWaitingRoomActivity.class, mBundle);
					break;

				case "1":
					launchActivity(InquiryPrescriptionActivity.class, mBundle);
					break;

			}
		}else if(TextUtils.equals("8",mInfo.zxType)){
			// zxType "8" follows the same pattern but uses the voice waiting room, and status "2"
			// only shows a toast.
			switch (mInfo.sessionStatus) {
				case "0":
					launchActivity(VoiceInquiryWaitingRoomActivity.class, mBundle);
					break;
				case "1":
					launchActivity(InquiryPrescriptionActivity.class, mBundle);
					break;
				case "2":
					showToast("已失效");
					break;

			}
		}else if(TextUtils.equals("13", mInfo.zxType )){
			// zxType "13" opens the chat only once a room exists; a roomId that is empty or the
			// literal text "null" counts as no doctor yet.
			if (TextUtils.isEmpty(mInfo.roomId)||TextUtils.equals("null",mInfo.roomId)) {
				showToast("尚无医生接诊");
			} else {
				launchActivity(InquirySessionChartActivity.class, mBundle);
			}
		}else if ( TextUtils.equals( mInfo.zxType, "14" ) ) {
			// zxType "14": a finished session opens the report when rxId is set; an open session
			// goes to the report, the chat or the questionnaire depending on filled, rxId and
			// roomId; any other status shows a toast.
			mBundle.putBoolean("hidbtn", true);
			if (TextUtils.equals("1",mInfo.sessionStatus)){//完成结诊才处理
                if (!TextUtils.isEmpty(mInfo.rxId)){
					mBundle.putString("title", "孕期血糖报告");
					mBundle.putString("webUrl",
							ApiUrls.BLOOD_SUGAR_REPORT+"?token="+CommonUtil.getToken()+"&psqId="+mInfo.sessionId);
					launchActivity(VoteWebActivity.class, mBundle);
				}
			}else if (TextUtils.equals("0",mInfo.sessionStatus)){
				if (TextUtils.equals("1",mInfo.filled)){//进行中 已完成问卷
					if ( !TextUtils.isEmpty( mInfo.rxId ) && !TextUtils.equals( "null", mInfo.rxId ) ) { //有处方 跳转查看血糖报告页面
						mBundle.putString( "title", "孕期血糖报告" );
						mBundle.putString( "webUrl",
								ApiUrls.BLOOD_SUGAR_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId );
						launchActivity( VoteWebActivity.class, mBundle );
					} else {//无处方
						if ( !TextUtils.isEmpty( mInfo.roomId ) && !TextUtils.equals( "null", mInfo.roomId ) ) {//有医生接单,跳转聊天页面
							mBundle.putString( AppConstants.keyInquiryChatRoomId, mInfo.roomId );
							mBundle.putString( AppConstants.keyDoctorName, mInfo.doctorName );
							launchActivity( NutritionChatActivity.class, mBundle );
						} else {//无医生接单
							showToast( "医生未接诊，请耐心等待" );
							return;
						}
					}
				}else if (TextUtils.equals("0",mInfo.filled)){//进行中，未填写问卷
					if (!TextUtils.isEmpty(mInfo.rxId) && !TextUtils.equals( "null", mInfo.rxId )){
						mBundle.putString( "title", "孕期血糖报告" );
						mBundle.putString( "webUrl",
								ApiUrls.BLOOD_SUGAR_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId );
						launchActivity( VoteWebActivity.class, mBundle );
					}else{
						// curTimes picks the questionnaire: for example "3" gives a follow-up
						// survey titled with 3, while "1" gives the first survey.
						int times= Integer.parseInt( mInfo.curTimes );
						if (times > 1){
							mBundle.putString("title", "第(" + times + ")血糖随访问卷");
							mBundle.putString(getString(R.string.weburl),
									ApiUrls.BLOOD_SUGAR_FOLLOW_UP_SURVEY+"?token="+CommonUtil.getToken()+"&psqId="+mInfo.sessionId);
						}else {
							mBundle.putString("title", "血糖调查问卷");
							mBundle.putString(getString(R.string.weburl),
									ApiUrls.BLOOD_SUGAR_SURVEY+"?token="+CommonUtil.getToken()+"&psqId="+mInfo.sessionId);
						}
						launchActivity(VoteWebActivity.class, mBundle);
					}
				}
			}else {
				showToast("咨询失效");
			}
			//------------------------------------ 营养问诊  start-------------------------------------------------
		}else if (TextUtils.equals(mInfo.zxType,"15")) {
			// zxType "15" follows the same decision tree as "14" but uses the nutrition report and
			// survey endpoints and titles.
			mBundle.putBoolean("hidbtn", true);
			if (TextUtils.equals("1", mInfo.sessionStatus)) {//完成结诊才处理
				if (!TextUtils.isEmpty(mInfo.rxId)) {
					mBundle.putString("title", "孕期营养综合报告");
					mBundle.putString("webUrl",
							ApiUrls.NUTRITION_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId);
					launchActivity(VoteWebActivity.class, mBundle);
				}
			} else if (TextUtils.equals("0", mInfo.sessionStatus)) {
				if (TextUtils.equals("1", mInfo.filled)) {//进行中 已完成问卷
					if (!TextUtils.isEmpty(mInfo.rxId) && !TextUtils.equals("null", mInfo.rxId)) { //有处方 跳转查看营养综合报告页面
						mBundle.putString("title", "孕期营养综合报告");
						mBundle.putString("webUrl",
								ApiUrls.NUTRITION_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId);
						launchActivity(VoteWebActivity.class, mBundle);
					} else {//无处方
						if (!TextUtils.isEmpty(mInfo.roomId) && !TextUtils.equals("null", mInfo.roomId)) {//有医生接单,跳转聊天页面
							mBundle.putString(AppConstants.keyInquiryChatRoomId, mInfo.roomId);
							mBundle.putString(AppConstants.keyDoctorName, mInfo.doctorName);
							launchActivity(NutritionChatActivity.class, mBundle);
						} else {//无医生接单
							showToast("医生未接诊，请耐心等待");
							return;
						}
					}
				} else if (TextUtils.equals("0", mInfo.filled)) {//进行中，未填写问卷
					if (!TextUtils.isEmpty(mInfo.rxId) && !TextUtils.equals("null", mInfo.rxId)) {
						mBundle.putString("title", "孕期营养综合报告");
						mBundle.putString("webUrl",
								ApiUrls.NUTRITION_REPORT + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId);
						launchActivity(VoteWebActivity.class, mBundle);
					} else {
						int times = Integer.parseInt(mInfo.curTimes);
						if (times > 1) {
							mBundle.putString("title", "第(" + times + ")营养随访问卷");
							mBundle.putString(getString(R.string.weburl),
									ApiUrls.NUTRITION_FOLLOW_UP_SURVEY + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId);
						} else {
							mBundle.putString("title", "营养综合调查问卷");
							mBundle.putString(getString(R.string.weburl),
									ApiUrls.NUTRITION_SURVEY + "?token=" + CommonUtil.getToken() + "&psqId=" + mInfo.sessionId);
						}
						launchActivity(VoteWebActivity.class, mBundle);
					}
				}
			} else {
				showToast("咨询失效");
			}

			//------------------------------------ 营养问诊  end-------------------------------------------------

		}else {
			// Any other zxType, including "11", opens the chat screen with the Bundle as built
			// above.
			launchActivity(InquirySessionChartActivity.class, mBundle);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
		// Reloading here also covers the first display after onCreate, which makes no request of
		// its own, and refreshes the list each time the user returns from a session screen.
		initData();
	}
	
}
