/*
 * Presenter that fetches IM message history over HTTP and reports the outcome to a
 * ChatHistoryView. The constructor hands itself to the view, and loadHistory issues the request
 * with the given activity as context. Its callbacks parse the JSON and call one of the view's
 * success or failure methods. stop clears the view, so responses that arrive later are dropped.
 */
package appstate;

import com.minovio.health.ui.basemvp.BasePresenter;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.jim.view.JimMsgResult;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.lang.reflect.Type;

public class ChatHistoryPresenter implements BasePresenter {

    FragmentActivity fragment;
    ChatHistoryView view;

    public ChatHistoryPresenter(FragmentActivity fragment, final ChatHistoryView view) {
        this.fragment = fragment;
        this.view = view;
        view.setPresenter(this);
    }

    // 获取消息历史
    public void loadHistory(RequestParams requestParams) {
        HttpUtil.getWithParams(ApiUrls.JIM_HISTORY_URL, requestParams, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseResult<JimMsgResult>, so Gson can fill data with a JimMsgResult instead
                    // of a plain map.
                    Type type = new TypeToken<BaseResult<JimMsgResult>>() {
                    }.getType();
                    BaseResult<JimMsgResult> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // Success needs an ok status plus non-null data and list; an ok response
                    // without a list is reported as a failure with an empty message.
                    if (result != null && result.isResponseOk()) {
                        if (result.data != null && result.data.list != null) {
                            view.getJ_IM_HismessageSuccess(result.data.list);
                        } else {
                            view.getJ_IM_HismessageFailed("");
                        }
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.getJ_IM_HismessageFailed(result.msg);
                    } else {
                        view.getJ_IM_HismessageFailed("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    // Falls back to an empty message when the error or its text is missing, so the
                    // view always gets a non-null string.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getJ_IM_HismessageFailed(error.getMessage());
                    } else {
                        view.getJ_IM_HismessageFailed("");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        if (view != null) {
            view = null;
        }
    }


}
