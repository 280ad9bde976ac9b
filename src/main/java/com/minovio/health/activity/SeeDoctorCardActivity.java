/*
 * Shows the user's medical cards in a list, lets them pick one and then either link it to a
 * session or bind its hospital to their profile, and lets them unbind cards. Each resume reloads
 * the list through initData, and upDataUI rebuilds the adapter in one of three modes chosen by the
 * intent extras. Tapping a row stores the card in mCardInfo, which the bind button then uses. In
 * personal mode, binding runs a chain of calls: bindHospital, then saveCardToBellaLia, then
 * mSaveCallback, then mBellaLiaCallback, and that last step finishes the screen. Otherwise
 * bindCard posts the card together with yyId and opens the success screen.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.SeeDoctorCardAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo.CardInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.AppConstants;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

import json.JsonParser;

public class SeeDoctorCardActivity extends BaseActivity implements SeeDoctorCardAdapter.SelectedListener, SeeDoctorCardAdapter.CardActionListener {
	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mBack;
	@ViewBindHelper.ViewID(R.id.iv_search)
	private ImageView mAdd;
	@ViewBindHelper.ViewID(R.id.cardListView)
	private ListView cardListView;
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView mTitle;
	@ViewBindHelper.ViewID(R.id.bind_card_tv)
	private TextView bind_card_tv;
	SeeDoctorCardAdapter mAdapter;

	/**
	 * Holds the same CardInfo references that upDataUI hands to the adapter, so isSelected flags
	 * set through this list also change the rows the adapter draws.
	 */
	ArrayList<CardInfo> mCardList = new ArrayList<CardInfo>();
	/**
	 * Null until a row is tapped; while it is null the bind button does nothing.
	 */
	PartientCardResultInfo.CardInfo mCardInfo;
	/**
	 * yyId comes from the keySessionId extra, and when it is null the unbind mode is used;
	 * comePersonal equal to "personal" selects the hospital-binding flow.
	 */
	private String yyId, comePersonal,hospitalId,hspitalName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_doctor_card);
		setStatusBar(-1);
		yyId = getIntent().getStringExtra(AppConstants.keySessionId);
		comePersonal = getIntent().getStringExtra("text");
		hospitalId=getIntent().getStringExtra("hospitalId");
		hspitalName=getIntent().getStringExtra(AppConstants.keyHospitalName);
		initView();
		initEvent();
	}
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initData() {
		RequestParams params=new RequestParams();
		params.add("motherId", getUserId_2());
		params.add("token", CommonUtil.getToken());
		// The hospital filter is sent only when the extra was given; without it the request omits
		// hospitalId.
		if(!TextUtils.isEmpty(hospitalId)){
			params.add("hospitalId", hospitalId);
		}
		getRequest(ApiUrls.SEEDOCTOR_CARD_LIST,params, new ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", response);
				PartientCardResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
				// A parsed response that is not OK leaves the list as it was, with no message.
				if (info.isResponseOk()) {
					upDataUI(info.data);
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if(error!=null&&!TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
				else {
					showToast("加载失败");
				}
			}
		});
	}

	private void initEvent() {
		mAdd.setOnClickListener(this);
		bind_card_tv.setOnClickListener(this);
	}

	private void initView() {
		setCommonBackListener(mBack);
		mTitle.setText("就诊卡");
		mAdd.setVisibility(View.VISIBLE);
		mAdd.setImageResource(R.drawable.guanzhu);
		// Sets the starting button state; upDataUI adjusts it again once data arrives.
		if (!TextUtils.isEmpty(comePersonal)) {
			bind_card_tv.setVisibility(View.VISIBLE);
		} else if(yyId == null){
			bind_card_tv.setVisibility(View.GONE);
		}
	}

	private void upDataUI(ArrayList<CardInfo> data) {
		mCardList.clear();
		mCardList.addAll(data);
		// Picks the adapter mode: personal or a present yyId builds it with true, while a null
		// yyId builds it with false and registers this activity for the unbind callback.
		if (TextUtils.equals(comePersonal, "personal")) {
			mAdapter = new SeeDoctorCardAdapter(cardListView, data, true);
			cardListView.setAdapter(mAdapter);
		} else if (yyId == null) {

			mAdapter = new SeeDoctorCardAdapter(cardListView, data, false);
			mAdapter.setUnbundingListener(this, true);
			cardListView.setAdapter(mAdapter);
		} else {
			mAdapter = new SeeDoctorCardAdapter(cardListView, data, true);
			cardListView.setAdapter(mAdapter);
		}
		mAdapter.SetSelectedListener(this);
		
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		// Personal mode always shows the button; otherwise an empty list or a missing yyId hides
		// it. For example, with yyId set and two cards, the button keeps the state initView gave
		// it.
		if (TextUtils.equals(comePersonal, "personal")) {
			bind_card_tv.setVisibility(View.VISIBLE);
		} else if (mCardList.size() == 0) {
			bind_card_tv.setVisibility(View.GONE);
		} else if (yyId == null) {
			bind_card_tv.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_search:
			Bundle bundle= new Bundle();
			bundle.putString("hospitalId", hospitalId);
			bundle.putString(AppConstants.keyHospitalName, hspitalName);
			launchActivity(AddSeeDoctorCardActivity.class,bundle);
			break;
		case R.id.bind_card_tv:
			// Personal mode binds the selected card's hospital, while the other mode links the
			// card to yyId; both do nothing until a card has been selected.
			if (!TextUtils.isEmpty(comePersonal) && TextUtils.equals(comePersonal, "personal")) {
				if (null != mCardInfo) {
					bindHospital(mCardInfo.hospitalId);
				}
			} else {
				if (null != mCardInfo) {
					bindCard();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void selected(CardInfo mCardInfo, boolean selectable, int position) {
		this.mCardInfo = mCardInfo;
		for (int i = 0; i < mCardList.size(); i++) {
			mCardList.get(i).isSelected = false;
		}
		mCardList.get(position).isSelected = true;
		mAdapter.notifyDataSetChanged();
	}

	// Serialized by Gson, so the field names are the JSON keys: a = hospital id, b = hospital name, c = medical card id
	class CardBindParams {
		public String a;
		public String b;
		public String c;

	}
	/**
	 * The card fields are serialized to a JSON string and sent as the single ext1 form field, next
	 * to the token and yyid.
	 */
	public void bindCard() {
		CardBindParams bindParams = new CardBindParams();
		bindParams.a = mCardInfo.hospitalId;
		bindParams.b = mCardInfo.ext2;
		bindParams.c = mCardInfo.medicalCardId;
		String ext1 = MinoVioApplication.getInstance().getGson().toJson(bindParams);
		RequestParams params = new RequestParams();
		params.add("token", CommonUtil.getToken());
		params.add("yyid", yyId);
		params.add("ext1", ext1);
		postRequest(ApiUrls.SEEDOCTOR_CARD_BIND, params, new ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("link", response);
				BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
				// On success it passes ext2 as the hospital name and yyId under keyDoctorId to the
				// success screen, then closes this one; a failed result shows the server's msg.
				if (info.isResponseOk()) {
					Bundle bundle = new Bundle();
					bundle.putString(AppConstants.keyHospitalName, mCardInfo.ext2);
					bundle.putString(AppConstants.keyDoctorId, yyId);;
					launchActivity(BindCardSuccessActivity.class, bundle);
					finish();
				} else {
					showToast(info.msg);
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				Log.v("link", url);
				
			}
		});
	}

	@Override
	public void ShowCardNum(CardInfo mCardInfo) {
		DialogHelper.createCardNumberDialog(SeeDoctorCardActivity.this,mCardInfo.cardNo).show();
	}

	@Override
	public void UnbundingCard(final CardInfo cardInfo) {
		DialogHelper.showTipDialog(SeeDoctorCardActivity.this,"温馨提示","是否解绑该就诊卡？","取消解绑", "继续解绑", new CommonCompleteListener() {
			
			@Override
			public void onCommonComplete(int action) {
				// Only action 2 sends the unbind request; any other action just closes the dialog.
				if(action==2){
					unBindingCard(cardInfo);
				}
			}
		});
	}
	/**
	 * Sends a DELETE for the card id. Success reloads the list through initData, a server message
	 * is shown in a dialog, and otherwise a generic toast appears.
	 */
	private void unBindingCard(CardInfo cardInfo) {
		RequestParams params=new RequestParams();
		params.add("medicalCardId", cardInfo.medicalCardId);
		params.add("token", getToken());
		HttpUtil.delete(ApiUrls.SEEDOCTOR_CARD_UNBINDING, params, this, new ResultCallback() {
			
			@Override
			public void onResponse(String url, String response) {
				BaseResultInfo result=MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
				if(result!=null&&result.isResponseOk()){//解绑成功
					showToast("解绑成功");
					initData();
				}else if(result!=null&&!TextUtils.isEmpty(result.msg)){
					DialogHelper.showTipDialog(SeeDoctorCardActivity.this, "温馨提示", result.msg, null, "确定", null);
				}else {
					showToast("解绑失败");
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				if(error!=null&&!TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
				else {
					showToast("解绑失败");
				}
			}
		});
		
	}
	
	/**
	 * The hospital id is appended as a path segment, and an OK response starts the profile-update
	 * chain.
	 */
	private void bindHospital(String hospitalId) {
		RequestParams params = new RequestParams();
		params.add("token", CommonUtil.getToken());
		HttpUtil.post(ApiUrls.SEEDOCTOR_BIND_HOSPITAL + "/" + hospitalId, params, this, new ResultCallback() {

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if(error!=null&&!TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
				else {
					showToast("绑定失败");
				}
			}

			@Override
			public void onResponse(String url, String response) {
				BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
				if (resultInfo.isResponseOk()) {
					saveCardToBellaLia();
				}
			}

		});
	}
	/**
	 * The patient name is written to shared preferences before the request is sent, so it stays
	 * stored even if the update fails. The card's cardNo is sent as ic and its identity as the
	 * ID-card field.
	 */
	private void saveCardToBellaLia() {
		SharedPrefUtils.putValue(MinoVioApplication.instance, "name", mCardInfo.patientName);
		RequestParams params = new RequestParams();
		params.add("token", CommonUtil.getToken());
		params.add("motherName", mCardInfo.patientName);
		params.add("ic", mCardInfo.cardNo);
		params.add("remoteUser.remoteExtUser.idCard", mCardInfo.identity);
		postRequest(ApiUrls.UPDATE_MOTHER_PROFILE, params, mSaveCallback);

	}
	private ResultCallback mSaveCallback = new ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String response) {
			// This response is parsed with JsonParser instead of Gson; when it is OK, the next
			// step fetches the mother's profile.
			ResultInfo resultData = new JsonParser(response).parse(ResultInfo.class);
			if (resultData.isResponseOk()) {
				getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().add("token", CommonUtil.getToken()), mBellaLiaCallback);
			} else {
				showToast(resultData.getMessage());
			}
		}

	};
	/**
	 * Last step of the personal binding chain: it caches the fetched profile and copies the
	 * selected card's hospital id and name (ext2) into the stored login info.
	 */
	private final ResultCallback mBellaLiaCallback =new ResultCallback() {

		@Override
		public void onResponse(String url, String response) {
			try {
				MothersResultInfo mothersInfo = getGson().fromJson(response, MothersResultInfo.class);

				if (mothersInfo.getMothersData() != null && mothersInfo.isResponseOk() == true) {
					CommonUtil.saveCacheBellaLia(mothersInfo);
					LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
					loginResultInfo.setHospitalId(mCardInfo.hospitalId);
					loginResultInfo.setHospitalName(mCardInfo.ext2);
					CommonUtil.setUserInfo(mothersInfo);
					CommonUtil.setLoginInfo(loginResultInfo);
					// MainActivity is refreshed only when this screen was opened with a hospitalId
					// extra.
					if(!TextUtils.isEmpty(hospitalId)){
						MainActivity.mInstance.refreshActivity();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogHelper.dismissLoading();
			} finally {
				finish();
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// A failed profile fetch also dismisses the loading dialog and closes the screen.
			showToast("获取孕妇档案信息失败,预产期修改失败!");
			DialogHelper.dismissLoading();
			finish();
		}
	};
}
