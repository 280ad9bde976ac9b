/*
 * Loads and saves a single Baba record over HTTP and reports each outcome to the attached view.
 * The constructor registers this presenter with the view and reads the user info once.
 * saveBabaDetail later uses that user info for the sectionId parameter. Both requests carry the
 * current token and answer through callbacks that check mView first. Once stop() has cleared
 * mView, responses that arrive later do not reach the view.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.BabyBabaListBean;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class BabyBabaDetailPresenter implements BabyBabaDetailContract.Presenter {
    private String TAG = "BabyMedicsDetailPresenter";
    private FragmentActivity mContext;
    /**
     * Captured once in the constructor and read only by saveBabaDetail to supply sectionId.
     */
    private MothersResultInfo bellaLia;
    private BabyBabaDetailContract.BabyBabaDetailView mView;

    public BabyBabaDetailPresenter(FragmentActivity context, BabyBabaDetailContract.BabyBabaDetailView view){
        this.mContext = context;
        this.mView = view;
        view.setPresenter(BabyBabaDetailPresenter.this);
        bellaLia = CommonUtil.getUserInfo();
    }
    @Override
    public void loadBabaDetail(String id) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("id", id);
        // The whole body is parsed as one BabyBabaListBean, and getDetailNodata is not used here;
        // Gson returns null for an empty body, so that case reaches showBabaDetail as null.
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_BABA_DETAIL, params, mContext, new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String json) {
                BabyBabaListBean bean= MinoVioApplication.getInstance().getGson().fromJson(json, BabyBabaListBean.class);
                if (mView != null) {
                    mView.showBabaDetail(bean);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (mView != null) {
                    mView.getDetailErr();
                }
            }
        });
    }

    @Override
    public void saveBabaDetail(String id, String recordDate, String imgId, String time, String shape, String color, String description) {

        // Only the token is always sent. Every other field is added only when non-empty, so a save
        // with a null or empty id sends no id key at all.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if(!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if(!TextUtils.isEmpty(imgId)) {
            params.put("imgId", imgId);
        }

        if(!TextUtils.isEmpty(time)){
            params.put("time", time);
        }
        if(!TextUtils.isEmpty(shape)) {
            params.put("shape", shape);
        }
        if(!TextUtils.isEmpty(color)) {
            params.put("color", color);
        }
        if(!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }

        if(!TextUtils.isEmpty(recordDate)) {
            params.put("recordDate", recordDate);
        }
        // sectionId is added only when bellaLia, its mothers data and the sectionId itself are
        // all present and non-empty.
        if(bellaLia != null && bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId)) {
            params.put("sectionId", bellaLia.getMothersData().sectionId);
        }

        // The save goes through postWithDialog, unlike the GET used for loading. The callback
        // ignores the response body and reports only success or failure.
        HttpUtil.postWithDialog(ApiUrls.BABY_BABA_SAVE, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (mView != null) {
                    mView.saveFail();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (mView != null) {
                    mView.saveSuccess();
                }
            }

        });

            }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // The null checks in both callbacks rely on this reference being dropped.
        if(mView != null) {
            mView = null;
        }
    }
}
