/*
 * Loads three short recommendation lists and reports each to a HomeView. Two lists come from
 * SCHOOL_CLASS_LIST, differing by type, and one comes from OFFLINE_CLASS_LIST. Each method sends a
 * fixed query for the first page of three recommended items, parses the JSON with the shared Gson
 * and makes at most one success or failure call on the view. The three requests share only context
 * and view, so they may be issued in any order. stop() passes the activity to cancelRequests and
 * clears view, which every callback checks before use.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class HomePresenterImpl implements HomePresenter {
	/**
	 * Activity passed with every request and to cancelRequests in stop().
	 */
	private FragmentActivity context;
	/**
	 * Set to null by stop(); each callback returns early once it is.
	 */
	private HomeView view;

	public HomePresenterImpl(FragmentActivity context, HomeView view) {
		this.context = context;
		this.view = view;
		view.setPresenter(this);
	}

	/**
	 * Asks for page 1 of size 3 with recommend 1 and type 1, sorted by the liveDateRise key; the
	 * token is added only when it is not null.
	 */
	public void getRecommendLive() {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		params.put("recommend", 1);
		params.put("type", 1);
		params.put("sort", "liveDateRise");
		params.put("pageNo", 1);
		params.put("pageSize", 3);
		HttpUtil.post(ApiUrls.SCHOOL_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				if (view == null)
					return;
				// An empty body or the literal text null is reported as a failure with the fixed
				// message rather than parsed.
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.getHomeLiveListFailed("暂无数据");
					return;
				}
				// The TypeToken subclass keeps the List element type, so Gson can create
				// SchoolClassInfoBean items.
				TypeToken<BaseResult<List<SchoolClassInfoBean>>> type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
				};
				BaseResult<List<SchoolClassInfoBean>> baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, type.getType());
				// Failure text prefers the server's msg and falls back to the fixed message when
				// the parse gave null or msg is blank.
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getHomeLiveListSuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getHomeLiveListFailed(baseInfo.msg);
				} else {
					view.getHomeLiveListFailed("暂无数据");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				// A missing error or a blank error message also falls back to the fixed text.
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getHomeLiveListFailed(error.getMessage());
				} else {
					view.getHomeLiveListFailed("暂无数据");
				}
			}
		});
	}

	/**
	 * Same query as getRecommendLive, but with type 0 and no sort key sent.
	 */
	public void getRecommendVideo() {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		params.put("recommend", 1);
		params.put("type", 0);
		params.put("pageNo", 1);
		params.put("pageSize", 3);
		HttpUtil.post(ApiUrls.SCHOOL_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				if (view == null)
					return;
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.getHomeVideoListFailed("暂无数据");
					return;
				}
				TypeToken<BaseResult<List<SchoolClassInfoBean>>> type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
				};
				BaseResult<List<SchoolClassInfoBean>> baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, type.getType());
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getHomeVideoListSuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getHomeVideoListFailed(baseInfo.msg);
				} else {
					view.getHomeVideoListFailed("暂无数据");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getHomeVideoListFailed(error.getMessage());
				} else {
					view.getHomeVideoListFailed("暂无数据");
				}
			}
		});
	}

	/**
	 * Uses OFFLINE_CLASS_LIST with status 1 instead of a type, and parses OffLineListBean items.
	 */
	public void getRecommendOffline() {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		params.put("recommend", 1);
		params.put("status", 1);
		params.put("pageNo", 1);
		params.put("pageSize", 3);
		HttpUtil.post(ApiUrls.OFFLINE_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				if (view == null)
					return;
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.getHomeOfflineListFailed("暂无数据");
					return;
				}
				TypeToken<BaseResult<List<OffLineListBean>>> type = new TypeToken<BaseResult<List<OffLineListBean>>>() {
				};
				BaseResult<List<OffLineListBean>> baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, type.getType());
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getHomeOfflineListSuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getHomeOfflineListFailed(baseInfo.msg);
				} else {
					view.getHomeOfflineListFailed("暂无数据");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getHomeOfflineListFailed(error.getMessage());
				} else {
					view.getHomeOfflineListFailed("暂无数据");
				}
			}
		});
	}

	@Override
	public void stop() {
		// Cancels before clearing view, so a reply delivered afterwards returns at the view null
		// check.
		HttpUtil.cancelRequests(context);
		if (view != null) {
			view = null;
		}
	}

}
