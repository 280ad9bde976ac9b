/*
 * Sends two POST requests, one that reads the remaining report count and one that saves an order,
 * and reports the results to an FhrOrderView. The constructor registers the presenter with its
 * view. Both callbacks return early once stop has cleared the view. stop also calls
 * HttpUtil.cancelRequests with the activity.
 */
package app.order2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.LeveTimesBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.lang.reflect.Type;

public class FhrOrderPresenterImpl implements FhrOrderPresenter {
    private FragmentActivity activity;
    private FhrOrderView view;
    public FhrOrderPresenterImpl(FragmentActivity activity, FhrOrderView view) {
        this.activity=activity;
        this.view=view;
        view.setPresenter(this);
    }


    /**
     * Success always carries a count. It is laveTimes parsed as an int when CommonUtil.isIntNum
     * accepts it, and 0 otherwise; for example, "3" gives 3, while "abc" or missing data gives 0.
     */
    public void getFhrReportTimes(String token) {
        RequestParams params = new RequestParams();
        params.putString("token", token);

        HttpUtil.post(ApiUrls.FHR_REPORT_TIMES, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view!=null){
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getFhrReportTimesFailed(error.getMessage());
                    } else {
                        view.getFhrReportTimesFailed("");
                    }
                }
            }
            @Override
            public void onResponse(String url, String result) {
                if (view != null) {
                    // A TypeToken is needed because BaseResult is generic and Gson cannot see
                    // LeveTimesBean from the raw class.
                    Type type = new TypeToken<BaseResult<LeveTimesBean>>() {}.getType();
                    BaseResult<LeveTimesBean> bean=MinoVioApplication.getInstance().getGson().fromJson(result,type);
                    if(bean != null && bean.isResponseOk()){
                        if(bean.data != null && CommonUtil.isIntNum(bean.data.laveTimes)){
                            view.getFhrReportTimesSuccess(Integer.parseInt(bean.data.laveTimes));
                        }else {
                            view.getFhrReportTimesSuccess(0);
                        }
                    }else if(bean != null && !TextUtils.isEmpty(bean.msg)){
                        view.getFhrReportTimesFailed(bean.msg);
                    }else {
                        view.getFhrReportTimesFailed("");
                    }
                }


            }
        });
    }

    /**
     * Posts the caller-built parameters unchanged. The result is one of three outcomes: success,
     * repeat, or failure with a fixed retry text.
     */
    public void saveOrder(RequestParams params) {
        HttpUtil.post(ApiUrls.SAVE_ORDER, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view==null)
                    return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.saveOrderFailed(error.getMessage());
                } else {
                    view.saveOrderFailed("订单创建失败,请重试");
                }
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null)
                    return;
                OrderSaveBean saveBean = MinoVioApplication.getInstance().getGson().fromJson(result, OrderSaveBean.class);
                if (saveBean != null&&saveBean.isResponseOk()){
                    view.saveOrderSuccess(saveBean);
                }else if(saveBean != null && TextUtils.equals("100", saveBean.status)){
                    // status "100" marks an order that already exists
                    view.saveOrderRepeat(saveBean);
                }else{
                    // Any other reply, including null, gets the fixed retry text; the server's own
                    // message is not used here.
                    view.saveOrderFailed("订单创建失败,请重试");
                }
            }
        });
    }


    @Override
    public void stop() {

        // The cancel runs only while the view is still set, so a second stop call does nothing.
        if (view!=null){
            view=null;
            HttpUtil.cancelRequests(activity);
        }
    }


}
