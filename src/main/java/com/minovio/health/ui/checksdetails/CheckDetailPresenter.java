/*
 * Sends two GET requests for a check, each carrying the user token, and reports the outcome to a
 * CheckDetailView. loadDetail fetches detail JSON and parses it with Gson into CheckDetailData,
 * which goes to setDetailList. submit sends the chosen item ids for execution. An empty body, a
 * parse failure or a request error becomes a message text passed to noDetailInfo. The constructor
 * registers this presenter on the view, so the view is bound as soon as the presenter exists.
 */
package com.minovio.health.ui.checksdetails;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import com.minovio.health.ui.basemvp.BasePresenter;

import app.request.RequestParams;

public class CheckDetailPresenter implements BasePresenter {

	private androidx.fragment.app.FragmentActivity fragment;
	private CheckDetailView view;

	/**
	 * The activity is handed to HttpUtil with each request, and the view receives this presenter
	 * through setPresenter before any request can start.
	 */
	public CheckDetailPresenter(androidx.fragment.app.FragmentActivity fragment, CheckDetailView view) {
		this.fragment = fragment;
		this.view = view;
		this.view.setPresenter(this);
	}

	@Override
	public void stop() {

	}

	/**
	 * Id is sent as clinicId and itemIds unchanged; any successful response, whatever its body, is
	 * reported with the fixed success text.
	 */
	public void submit(String Id, String itemIds) {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.put("clinicId", Id);
		params.put("itemIds", itemIds);
		HttpUtil.getWithParamsSimple(ApiUrls.CHECK_EXECUTE, params, fragment, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				view.noDetailInfo("执行成功");
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				// A server message is preferred; a null error or an empty message falls back to
				// the fixed failure text.
				if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
					view.noDetailInfo(error.getMessage());
				}else {
					view.noDetailInfo("执行失败");
				}
				
			}
		});

	}

	/**
	 * Id is appended directly to the detail URL path, and isClear is passed through unchanged to
	 * setDetailList.
	 */
	public void loadDetail(String Id, boolean isClear) {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		HttpUtil.getWithParamsSimple(ApiUrls.CHECK_DETAIL + Id, params, fragment, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				// An empty body and the literal text null both count as no data, since Gson would
				// return null for them rather than throw.
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.noDetailInfo("暂无数据");
					return;
				}
				CheckDetailData result;
				// Malformed JSON is turned into a null result so it is reported the same way as a
				// null parse.
				try {
					result = new Gson().fromJson(response, CheckDetailData.class);
				} catch (JsonParseException e) {
					result = null;
				}
				if (result == null) {
					view.noDetailInfo("解析错误");
				} else {
					view.setDetailList(result, isClear);
				}

			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
					view.noDetailInfo(error.getMessage());
				}else {
					view.noDetailInfo("数据错误");
				}

			}
		});

	}
}
