/*
 * Loads one medicine record by medicineId and saves a record, reporting each result to the detail
 * view. The constructor attaches this presenter to the view and reads the user info once. The save
 * later uses that user info for sectionId. Loading parses the response into a BabyMedicsListBean
 * and keeps a no-data result apart from a request error. Saving posts the token plus only those
 * fields that are non-empty.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.BabyMedicsListBean;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import com.google.gson.JsonParseException;

public class BabyMedicsDetailPresenter implements BabyMedicsDetailContract.Presenter {

    private String TAG = "BabyMedicsDetailPresenter";
    private FragmentActivity mContext;
    private MothersResultInfo bellaLia;

    private BabyMedicsDetailContract.BabyMedicsDetailView mView;

    public BabyMedicsDetailPresenter(FragmentActivity context,BabyMedicsDetailContract.BabyMedicsDetailView view){
        this.mContext= context;
        this.mView =view;
        view.setPresenter(BabyMedicsDetailPresenter.this);
        bellaLia = CommonUtil.getUserInfo();
    }

    /**
     * 查询一条用药记录
     * 该条数据的id值medicineId
     * 用户登录的token值token
     */
    @Override
    public void loadMedicsDetail(String medicineId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The id goes out under medicineId, not under id as in the Baba requests.
        params.put("medicineId", medicineId);
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_MEDICS_DETAIL, params, mContext, new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String json) {
                // Unparseable JSON or an empty body is reported to the view as no data.
                BabyMedicsListBean bean;
                try {
                    bean = MinoVioApplication.getInstance().getGson().fromJson(json, BabyMedicsListBean.class);
                } catch (JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    mView.getDetailNodata();
                    return;
                }
                mView.showMedicsDetail(bean);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Network or server errors take the getDetailErr path, separate from no data, so
                // the view can tell the two apart.
                mView.getDetailErr();
            }
        });
    }
    @Override
    public void saveMedicsDetail(String medicineId,String recordDate, String photoId,  String medicineName ,String medicineDosage,String description) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // Example: with medicineName "" and medicineDosage null, neither key is sent, and the
        // request holds the token plus whatever other fields were filled.
        if(!TextUtils.isEmpty(medicineId)) {
            params.put("medicineId", medicineId);
        }
        if(!TextUtils.isEmpty(photoId)) {
        params.put("photoId", photoId);
        }
        if(!TextUtils.isEmpty(medicineName)){
            params.put("medicineName", medicineName);
        }
        if(!TextUtils.isEmpty(medicineDosage)) {
            params.put("medicineDosage", medicineDosage);
        }
        if(!TextUtils.isEmpty(description)) {
            params.put("description", description);
        }
        if(!TextUtils.isEmpty(recordDate)) {
        params.put("recordDate", recordDate);
        }
        // sectionId is sent only when the user info captured in the constructor, its mothers data
        // and the sectionId are all present and non-empty.
        if(bellaLia != null && bellaLia.getMothersData() != null && !TextUtils.isEmpty(bellaLia.getMothersData().sectionId)) {
            params.put("sectionId", bellaLia.getMothersData().sectionId);
        }

        Log.d(TAG, "saveMedicsDetail");
        HttpUtil.postWithDialog(ApiUrls.BABY_MEDICS_SAVE, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                mView.saveFail();
            }

            @Override
            public void onResponse(String url, String response) {
                // The response body is not parsed, and saveSuccess fires before the log line for
                // any non-error response.
                mView.saveSuccess();
                Log.d(TAG, "onResponse: " + url + response);
            }

        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
