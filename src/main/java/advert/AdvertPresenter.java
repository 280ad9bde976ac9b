package advert;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.HotKnowledgeListBean;
import com.minovio.health.bean.gResult.ResultList;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;
import card.Presenter;

import java.lang.reflect.Type;
import java.util.List;

public class AdvertPresenter implements Presenter {
    private FragmentActivity fragment;
    private AdvertView view;

    public AdvertPresenter(FragmentActivity fragment, AdvertView view){
        this.fragment=fragment;
        this.view=view;
        // The presenter registers itself here, so view must be non-null when constructed.
        view.setPresenter(this);
    }

    public void loadAdvert(RequestParams params){
        HttpUtil.post(ApiUrls.ADVERT_LIST, params, fragment, new HttpUtil.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // view is nulled by stop(), so callbacks arriving afterwards are ignored.
                if(view!=null){
                    view.getAdvertFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if(view!=null){
                    if (TextUtils.isEmpty(response)) {
                        view.getAdvertFailed();
                    } else {
                        BaseResult<List<AdvertiseBean>> data = null;
                        Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {
                        }.getType();
                        data = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        // A null or empty advert list counts as failure.
                        if (data != null && data.isResponseOk() && data.data != null&&data.data.size()>0) {
                            view.getAdvertSuccess(data.data);
                        } else {
                            view.getAdvertFailed();
                        }
                    }
                }
            }
        });
    }
    public void loadKnowledge(RequestParams params){
        Bundle bundle=new Bundle();
        // Only the knowledge request passes this flag, set to true, in the extra bundle.
        bundle.putBoolean(fragment.getResources().getString(R.string.isShowDialog),true);
        HttpUtil.getWithParams(ApiUrls.HOT_KNOWLEDGE_LIST, params, fragment, new HttpUtil.HttpCallback() {

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view!=null){
                    if (error != null && !TextUtils.isEmpty(error.getMessage())){
                        view.getKnowledgeFailed(error.getMessage());
                    }else{
                        view.getKnowledgeFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if(view!=null) {
                    // A literal "null" body is treated the same as an empty one.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getKnowledgeFailed("暂无数据");
                    } else {
                        ResultList<HotKnowledgeListBean> data = null;
                        Type type = new TypeToken<ResultList<HotKnowledgeListBean>>() {
                        }.getType();
                        data = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        if (data != null && data.isResponseOk()) {
                            // The data is passed on as is. Unlike adverts, there is no size check
                            // here.
                            view.getKnowledgeSuccess(data.getData());
                        } else {
                            // The server's own message is preferred. "暂无数据" is only the fallback.
                            if (data != null && !TextUtils.isEmpty(data.msg)) {
                                view.getKnowledgeFailed(data.msg);
                            } else {
                                view.getKnowledgeFailed("暂无数据");
                            }
                        }
                    }
                }
            }
        },bundle);
    }
    @Override
    public void stop() {
        view=null;
        HttpUtil.cancelRequests(fragment);
    }
}
