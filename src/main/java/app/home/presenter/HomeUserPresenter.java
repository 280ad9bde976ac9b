/*
 * Drives the user part of the home screen, reporting to the ExperienceView. It loads sessions
 * filtered to zxType "11", loads experience info and sends the sign request, each as a GET through
 * HttpUtil. Each reply becomes one success or failure call on the view. Every method sends the
 * token and returns with no request and no callback when the token is null. stop() is empty, so
 * pending requests are not cancelled and the view stays set.
 */
package app.home.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ExpInfoResultData;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.RequestError;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class HomeUserPresenter implements ExperiencePresenter {
	/**
	 * Activity passed to every HttpUtil call.
	 */
	private FragmentActivity fragment;
	/**
	 * Receiver of every result; nothing in this class clears it.
	 */
	private ExperienceView view;

	public HomeUserPresenter(FragmentActivity fragment, ExperienceView experienceView) {
		this.fragment = fragment;
		this.view = experienceView;
		view.setPresenter(this);
	}

	/**
	 * Asks the server for zxType "11" with sessionStatus "0", yet still filters the reply locally.
	 * Entries of another type are dropped, and no match reports failure instead of an empty list.
	 */
	public void loadPrivateDoctors() {
		if(CommonUtil.getToken() == null) {
			return;
		}

		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.put("zxType", "11");
		params.put("sessionStatus", "0");

		HttpUtil.getWithParams(ApiUrls.sessionList, params, fragment, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String s, RequestError error) {
				if (view != null) {
					view.getPrivateDoctorListFailed();
				}
			}

			@Override
			public void onResponse(String s, String response) {
				if(view == null) {
					return;
				}

				List<InquirySessionDoctorListResult.SessionDoctorInfo> priDoctorList = new ArrayList<>();

				InquirySessionDoctorListResult result = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
				// No isResponseOk check: any reply with non-null data goes through the filter.
				if(result != null && result.data != null) {
					for (InquirySessionDoctorListResult.SessionDoctorInfo doctorInfo : result.data) {
						if(doctorInfo != null && TextUtils.equals("11", doctorInfo.zxType)) {
							priDoctorList.add(doctorInfo);
						}
					}

					if(priDoctorList.size() > 0) {
						view.getPrivateDoctorListSuccess(priDoctorList);
					} else {
						view.getPrivateDoctorListFailed();
					}
				} else {
					view.getPrivateDoctorListFailed();
				}
			}
		});
	}

	@Override
	public void stop() {
	}

	public void loadExpInfo() {
		if(CommonUtil.getToken()!=null){
			RequestParams params=new RequestParams();
			params.put("token",CommonUtil.getToken());
			HttpUtil.getWithParams(ApiUrls.expInfo, params, fragment, new HttpUtil.ResultCallback() {
				@Override
				public void onErrorResponse(String s, RequestError error) {
					if(view!=null){
						view.initExpFailed();
					}
				}

				@Override
				public void onResponse(String s, String result) {
					if(view!=null){
						Type type=new TypeToken<BaseResult<ExpInfoResultData>>(){}.getType();
						BaseResult<ExpInfoResultData> expInfoResult= MinoVioApplication.getInstance().getGson().fromJson(result,type);
						// Success needs only an OK status; data may be null when handed to
						// initExpSuccess.
						if(expInfoResult!=null&&expInfoResult.isResponseOk()){
							view.initExpSuccess(expInfoResult.data);
						}else {
							view.initExpFailed();
						}
					}
				}
			});
		}
	}

	/**
	 * Sends the sign request. Success carries no data; failure carries the transport or server
	 * message, or an empty string when neither has one.
	 */
	public void signUser() {
		if(CommonUtil.getToken()!=null){
			RequestParams params=new RequestParams();
			params.put("token",CommonUtil.getToken());
			HttpUtil.getWithParams(ApiUrls.signUser, params, fragment, new HttpUtil.ResultCallback() {
				@Override
				public void onErrorResponse(String s, RequestError error) {
					if(view!=null){
						if (error!=null&&!TextUtils.isEmpty(error.getMessage())){
							view.signUserFailed(error.getMessage());
						}else {
							view.signUserFailed("");
						}
					}
				}

				@Override
				public void onResponse(String s, String result) {
					if(view!=null){
						// Parsed as BaseResultInfo, which carries only the status and msg read
						// below.
						BaseResultInfo expInfoResult= MinoVioApplication.getInstance().getGson().fromJson(result,BaseResultInfo.class);
						if(expInfoResult!=null&&expInfoResult.isResponseOk()){
							view.signUserSuccess();
						}else {
							if(expInfoResult!=null&&!TextUtils.isEmpty(expInfoResult.msg)){
								view.signUserFailed(expInfoResult.msg);
							}else {
								view.signUserFailed("");
							}
						}
					}
				}
			});
		}
	}
}
