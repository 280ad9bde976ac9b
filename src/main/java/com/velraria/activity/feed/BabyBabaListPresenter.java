/*
 * Fetches the Baba records for one recordDate and deletes records by id, passing the results to
 * the list view. loadBabaList and detailBabaList only forward to the private getMedicsList and
 * delMedicsList. Each list load swaps in a fresh mlist and keeps a local reference to it, so only
 * the newest request's callback reaches the view and older responses are dropped. The delete path
 * has no such check and reports every result it receives.
 */
package com.velraria.activity.feed;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.velraria.bean.BabyBabaListBean;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

public class BabyBabaListPresenter implements BabyBabaListContract.Presenter {
    private String TAG = "BabyMedicsListPresenter";
    private FragmentActivity mContext;
    private MothersResultInfo bellaLia;
    private BabyBabaListContract.BabyBabaListView mView;
    /**
     * The view receives this same list instance, not a copy. Each load replaces it with a new
     * instance, so what the view was given is not emptied by a later load.
     */
    List<BabyBabaListBean> mlist = new ArrayList<>();
    public BabyBabaListPresenter(FragmentActivity context, BabyBabaListContract.BabyBabaListView view){
        this.mContext = context;
        this.mView = view;
        view.setPresenter(BabyBabaListPresenter.this);
        bellaLia = CommonUtil.getUserInfo();
    }
    @Override
    public void loadBabaList(String days, boolean isRefresh) {
        // The value named days is sent as the recordDate request parameter.
        getMedicsList(days);
    }

    @Override
    public void detailBabaList(String id) {
        delMedicsList(id);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * 删除记录
     * @param ids
     */
    private void delMedicsList(String ids) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // Sent under the single key id, whereas the medicine delete uses the key ids.
        params.put("id", ids);
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_BABA_DELETE, params, mContext, new HttpUtil.ResultCallback(){
            @Override
            public void onErrorResponse(String url, RequestError error) {
                BabyBabaListPresenter.this.mView.delBabaFail();
            }

            @Override
            public void onResponse(String url, String json) {
                // The response body is not read, so any non-error response counts as success.
                BabyBabaListPresenter.this.mView.delBabaSuccess();
            }
        });
    }

    private void getMedicsList(String date) {
        // A new list replaces mlist when the request is sent. Responses to an earlier request
        // no longer match mlist and are ignored.
        final List<BabyBabaListBean> target = new ArrayList<>();
        mlist = target;
        RequestParams params = new RequestParams();
        params.put("recordDate", date);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_BABA_LIST, params, mContext, new HttpUtil.ResultCallback(){
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // Example: loads for date A and then date B are sent, and A's reply comes back
                // last; by then mlist is B's list, so A's reply is ignored.
                if (target != mlist) {
                    return;
                }
                mView.getDetailErr();
            }

            @Override
            public void onResponse(String url, String json) {
                Log.d(TAG, "onResponse: " + url + json);
                if (target != mlist) {
                    return;
                }
                // A blank body, or the literal text null, is treated as an error, not as an empty
                // list.
                if(TextUtils.isEmpty(json) || TextUtils.equals("null", json)) {
                    mView.getDetailErr();
                } else {
                    try {
                        // The body must be a JSON array of BabyBabaListBean. Anything else throws
                        // and ends in getDetailErr through the catch below.
                        List<BabyBabaListBean> list = MinoVioApplication.getInstance().getGson().fromJson(json,
                                new TypeToken<ArrayList<BabyBabaListBean>>() {
                                }.getType());
                        // mlist was replaced with an empty list at request time, so an empty array
                        // normally ends in getDetailNodata.
                        if (list != null && list.size() > 0) {
                            target.addAll(list);
                            mView.showBabaDetail(target);
                        } else {
                            if(target.size() == 0) {
                                mView.getDetailNodata();
                            }
                        }
                    } catch (Exception e) {
                        // This also catches exceptions thrown by the view callbacks inside the
                        // try, and reports them as an error.
                        mView.getDetailErr();
                    }
                }
            }
        });
    }
}
