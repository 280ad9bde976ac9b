/*
 * Searches SCHOOL_CLASS_LIST fifteen items at a time, optionally by type and title, and reports
 * the parsed SchoolClassInfoBean list or a failure message to a VideoListView. Reply handling
 * follows the same empty-body, parse and fallback rules as the other list presenters. stop()
 * clears the view so that late replies are ignored.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class VideoListPresenterImpl implements VideoListPresenter {
	private FragmentActivity context;
	private VideoListView view;

	public VideoListPresenterImpl(FragmentActivity context, VideoListView view) {
		this.context = context;
		this.view = view;
		view.setPresenter(this);
	}

	/**
	 * A type of -1 leaves the type filter out, and name is sent under the key title only when
	 * non-empty. For example, pageNo 1, type -1 and name null send only the token if present,
	 * pageNo 1 and pageSize 15.
	 */
	public void getVideoListByState( int pageNo, int type, String name) {
		RequestParams params = new RequestParams();
		if (CommonUtil.getToken() != null) {
			params.put("token", CommonUtil.getToken());
		}
		if(type!=-1){
			params.put("type", type);	
		}
		if (!TextUtils.isEmpty(name)) {
			params.put("title", name);
		}
		params.put("pageNo", pageNo);
		params.put("pageSize", 15);
		// Goes through HttpUtil.request rather than the post used by the other presenters here.
		HttpUtil.request(ApiUrls.SCHOOL_CLASS_LIST, params, context, new HttpUtil.ResultCallback() {
			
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
	
	@Override
	public void stop() {
		// Requests are cancelled first, then view is cleared so any later callback returns early.
		HttpUtil.cancelRequests(context);
		if (view != null) {
			view = null;
		}

	}

}
