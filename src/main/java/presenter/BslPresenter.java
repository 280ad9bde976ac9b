package presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.ui.BsLease.BslContract;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.utils.CommonUtil;
import com.velraria.bean.DataBean;

import java.lang.reflect.Type;
import java.util.List;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Loads the mother's blood-sugar records for the lease charts, all in one page; the screen splits
 * them by reading (fpg, abthbs, ...).
 */
public class BslPresenter implements BasePresenter {
    private FragmentActivity activity;
    private BslContract.BslView view;

    public BslPresenter(FragmentActivity activity, BslContract.BslView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putValue("pageNo", 1);
        params.putValue("pageSize", 1000);
        HttpUtil.getWithParams(ApiUrls.BLOOD_SUGAR_RECORDS, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.showBslLoadError();
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(json)) {
                    view.showBslLoadError();
                    return;
                }
                Type type = new TypeToken<BaseResult<List<DataBean>>>() {
                }.getType();
                BaseResult<List<DataBean>> result = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                if (result == null || !result.isResponseOk()) {
                    view.showBslLoadError();
                } else if (result.data == null || result.data.isEmpty()) {
                    view.showBslNodata();
                } else {
                    view.responseBslResult(result.data);
                }
            }
        });
    }

    @Override
    public void stop() {
        HttpUtil.cancelRequests(activity);
        view = null;
    }
}
