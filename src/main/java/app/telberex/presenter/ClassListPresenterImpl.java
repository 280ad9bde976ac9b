/*
 * Fetches one configuration value and three kinds of paged class lists from the server, and
 * reports each outcome to a ClassListView. Each method builds RequestParams, posts them through
 * HttpUtil and parses the JSON reply with the application's shared Gson. A reply leads to at most
 * one success or failure call on the view. Failure text comes from the server, from the network
 * error or from a fixed fallback. stop() passes the activity to cancelRequests and clears view,
 * which every callback checks first.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.StringResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class ClassListPresenterImpl implements ClassListPresenter {
	/**
	 * Activity handed to HttpUtil with each list request and to cancelRequests in stop().
	 */
	private FragmentActivity context;
	/**
	 * Receiver of results; it is null after stop(), and every callback then returns early.
	 */
	private ClassListView view;

	public ClassListPresenterImpl(FragmentActivity context, ClassListView view) {
		this.context = context;
		this.view = view;
		// Registers this presenter with the view as soon as it is built.
		view.setPresenter(this);
	}

	/**
	 * 获取所属分类设置
	 */
	public void getCatagory(String key) {
		// Without a token nothing is sent and the view gets no callback, whereas the list methods
		// still send their request.
		if (TextUtils.isEmpty(CommonUtil.getToken())) {
			return;
		}
		RequestParams param = new RequestParams();
		param.put("configKey", key);
		param.put("token", CommonUtil.getToken());

		// Passes null where the list requests pass the activity given to cancelRequests; the view
		// check still drops replies that arrive after stop().
		HttpUtil.post(ApiUrls.GET_CONFIG, param, null, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				// An empty body or the literal text null is ignored silently here, whereas the
				// list methods report it as a failure.
				if (view == null || TextUtils.isEmpty(response) || TextUtils.equals("null", response))
					return;
				StringResultInfo baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, StringResultInfo.class);
				// Success forwards the raw data string; otherwise the server's msg is used, and
				// the fixed text covers a null parse or a blank msg.
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getCatagorySuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getCatagoryFailed(baseInfo.msg);
				} else {
					view.getCatagoryFailed("未获取到配置信息");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getCatagoryFailed(error.getMessage());
				} else {
					view.getCatagoryFailed("未获取到配置信息");
				}
			}
		});
	}

	/**
	 * Requests 30 items per page; states is sent only with type 1, and catagory and sort only when
	 * non-empty. For example, pageNo 2 with type 0 sends token, type 0, pageNo 2 and pageSize 30.
	 */
	public void getLiveListByState(int pageNo, int type, String states, String catagory, String sort) {
		RequestParams params = new RequestParams();
		// Only a null token is skipped; an empty one is still put in.
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		params.put("type", type);
		if (type == 1) {
			params.put("states", states);
		}
		if (!TextUtils.isEmpty(catagory)) {
			params.put("catagory", catagory);
		}
		if (!TextUtils.isEmpty(sort)) {
			params.put("sort", sort);
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", 30);
		HttpUtil.post(ApiUrls.SCHOOL_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				if (view == null)
					return;
				// An empty body or the text null is reported as a no-data failure rather than
				// parsed.
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.getLiveListByStateFailed("暂无数据");
					return;
				}
				// The anonymous TypeToken subclass keeps the element type at runtime, so Gson
				// builds SchoolClassInfoBean items rather than maps.
				TypeToken<BaseResult<List<SchoolClassInfoBean>>> type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
				};
				BaseResult<List<SchoolClassInfoBean>> baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, type.getType());
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getLiveListByStateSuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getLiveListByStateFailed(baseInfo.msg);
				} else {
					view.getLiveListByStateFailed("暂无数据");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getLiveListByStateFailed(error.getMessage());
				} else {
					view.getLiveListByStateFailed("暂无数据");
				}
			}
		});
	}

	/**
	 * Same endpoint and reply handling as getLiveListByState, but with 15 per page and, for type
	 * 1, an int sent under the key state.
	 */
	public void getVideoListByState(int pageNo, int type, int state, String catagory, String sort) {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		params.put("type", type);
		if (type == 1) {
			params.put("state", state);
		}
		if (!TextUtils.isEmpty(catagory)) {
			params.put("catagory", catagory);
		}
		if (!TextUtils.isEmpty(sort)) {
			params.put("sort", sort);
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", 15);
		HttpUtil.post(ApiUrls.SCHOOL_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				if (view == null)
					return;
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.getVideoByStateFailed("暂无数据");
					return;
				}
				TypeToken<BaseResult<List<SchoolClassInfoBean>>> type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
				};
				BaseResult<List<SchoolClassInfoBean>> baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, type.getType());
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getVideoByStateSuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getVideoByStateFailed(baseInfo.msg);
				} else {
					view.getVideoByStateFailed("暂无数据");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getVideoByStateFailed(error.getMessage());
				} else {
					view.getVideoByStateFailed("暂无数据");
				}
			}
		});

	}

	/**
	 * Pages of 15 from OFFLINE_CLASS_LIST, with status fixed at 1.
	 */
	public void getOfflineList(int pageNo, String catagory) {
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", 15);
		params.put("status", 1);
		// The token is added only when non-empty, which is stricter than the null check in the
		// other list methods.
		if (!TextUtils.isEmpty(CommonUtil.getToken()))
			params.put("token", CommonUtil.getToken());
		HttpUtil.post(ApiUrls.OFFLINE_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				if (view == null)
					return;
				if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
					view.getOfflineFailed("暂无数据");
					return;
				}
				TypeToken<BaseResult<List<OffLineListBean>>> type = new TypeToken<BaseResult<List<OffLineListBean>>>() {
				};
				BaseResult<List<OffLineListBean>> baseInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, type.getType());
				if (baseInfo != null && baseInfo.isResponseOk()) {
					view.getOfflineSuccess(baseInfo.data);
				} else if (baseInfo != null && !TextUtils.isEmpty(baseInfo.msg)) {
					view.getOfflineFailed(baseInfo.msg);
				} else {
					view.getOfflineFailed("暂无数据");
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (view == null)
					return;
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					view.getOfflineFailed(error.getMessage());
				} else {
					view.getOfflineFailed("暂无数据");
				}
			}
		});
	}

	@Override
	public void stop() {
		// Cancelling before clearing view means a reply that still arrives meets the null check
		// and touches nothing.
		HttpUtil.cancelRequests(context);
		if (view != null) {
			view = null;
		}
	}

}
