/*
 * Fetches chat history messages from the server and reports them to a view. The success call gets
 * the message list, and every other outcome goes to the failure call with a message or an empty
 * string. The constructor links presenter and view both ways by calling setPresenter, and stop
 * drops the view so that responses arriving later are ignored.
 */
package com.minovio.health.ui.Jim;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.jim.view.JimMsgResult;

import java.lang.reflect.Type;

public class J_IM_HismessagePresenterImp implements J_IM_HismessagePresenter {
     /**
      * Cleared by stop; every callback checks it for null before use.
      */
     J_IM_HismessageContract.getJ_IM_HismessageView view;
     FragmentActivity activity;
    /**
     * view must be non-null here, since setPresenter is called on it at once.
     */
    public J_IM_HismessagePresenterImp(FragmentActivity activity ,J_IM_HismessageContract.getJ_IM_HismessageView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }
    /**
     * The caller's params are sent unchanged, with activity passed through to VolleyUtil.
     */
    public  void loadHismessage(ApiParams params){
          VolleyUtil.getWithParams(ApiUrls.JIM_HISTORY_MESSAGE_URL, params,activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    Type stringresult = new TypeToken<BaseResult<JimMsgResult>>() {
                    }.getType();
                    BaseResult<JimMsgResult> result = (BaseResult<JimMsgResult>) MinoVioApplication
                            .getInstance().getGson().fromJson(response, stringresult);
                    // Outcomes: an ok result with a list calls success; ok without data or list
                    // gives failure ""; a failed result with msg "x" gives failure "x"; anything
                    // else gives failure "".
                    if (result!=null&&result.isResponseOk()) {
                        JimMsgResult data=result.data;
                     if (data!=null&&data.list!=null){
                        view.getJ_IM_HismessageSuccess(data.list);
                     }
                      else   view.getJ_IM_HismessageFailed("");
                    }
                    else  if (result!=null&&!TextUtils.isEmpty(result.msg)){
                            view.getJ_IM_HismessageFailed(result.msg);
                        }
                    else
                    {
                        view.getJ_IM_HismessageFailed("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {
                if (view != null) {
                 // The Volley error message is passed on when it is non-empty; otherwise an empty
                 // string is sent.
                 if (error!=null&& !TextUtils.isEmpty(error.getMessage()))  view.getJ_IM_HismessageFailed(error.getMessage());
                 else     view.getJ_IM_HismessageFailed("");
                }
            }
        });
    }

    @Override
    public void stop() {
        if (view!=null){
            view=null;
        }
    }
}
