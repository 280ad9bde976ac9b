/*
 * Fetches one page of notices over HTTP and reports either the parsed list or an error text to the
 * view. The constructor binds itself to the view, and loadNoticeList builds the request with the
 * stored token and sends it tagged with the owner activity. The response is parsed through the
 * application's shared Gson. stop cancels requests for that owner and drops the view, so any
 * callback arriving afterwards does nothing.
 */
package app.notice;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 消息
 */
public class NoticeListPresenterImpl implements NoticeListPresenter {

    private FragmentActivity owner;
    private NoticeListView view;

    public NoticeListPresenterImpl(FragmentActivity owner, NoticeListView view) {
        this.owner = owner;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadNoticeList(String noticeType, int page) {
        // Without a token nothing is requested, and the view gets no callback at all.
        if(CommonUtil.getToken() == null)
            return ;
        RequestParams params = new RequestParams();
        params.put("pageNo", page);
        params.put("pageSize", 15);//每页显示15条
        params.put("token", CommonUtil.getToken());
        // noticeType is optional: a null or empty value sends no filter parameter.
        if(!TextUtils.isEmpty(noticeType)){
            params.put("noticeType", noticeType);
        }
        HttpUtil.getWithParams(ApiUrls.NOTICE_LIST, params, owner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Each callback checks view for null, so responses arriving after stop() are
                // ignored.
                if (view != null) {
                    // Falls back to a fixed message when the error or its text is missing.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getgetNoticeListFailed(error.getMessage());
                    } else {
                        view.getgetNoticeListFailed("暂无消息");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    Type type = new TypeToken<BaseResult<List<NoticeDataBean>>>() {
                    }.getType();
                    BaseResult<List<NoticeDataBean>> baseRet = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // A null parse result and a non-ok response both go to the failure path, which
                    // prefers the server's msg when it is present.
                    if (baseRet != null && baseRet.isResponseOk()) {
                        view.getgetNoticeListSuccess(baseRet.data);
                    } else {
                        if (baseRet != null && !TextUtils.isEmpty(baseRet.msg)) {
                            view.getgetNoticeListFailed(baseRet.msg);
                        } else {
                            view.getgetNoticeListFailed("暂无消息");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        // Cancels by the same owner activity that was passed when the request was sent.
        HttpUtil.cancelRequests(owner);
        if (view != null) {
            view = null;
        }
    }
}
