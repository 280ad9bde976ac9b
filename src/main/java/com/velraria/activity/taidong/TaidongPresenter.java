/*
 * Drives a paged list screen. loadTd chooses the page number, getTaidHis requests that page of ten
 * notes over HTTP, and the callback parses the JSON and tells the view what to show. Pages build
 * up in one shared list, and the whole list goes to the view after each successful page. On page
 * one, a failure reports an error and an empty result reports no data. On a later page, both a
 * failure and an empty result are reported as no more data.
 */
package com.velraria.activity.taidong;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.velraria.activity.FetalResultsActivity;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.CommonUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TaidongPresenter implements TaidongConstract.Presenter {
    private FragmentActivity mContext;
    private TaidongConstract.GsrView view;

    /**
     * Page to request next: reset to 1 by a refresh and raised by one on each load-more call. It
     * is never lowered, even when that page fails.
     */
    private int pageNo = 1;
    /**
     * All rows received so far across pages. The view is handed this same list instance each time.
     */
    private List<DataBean> datalist = new ArrayList<DataBean>();

    public TaidongPresenter(FragmentActivity mContext, TaidongConstract.GsrView view) {
        this.view = view;
        this.mContext = mContext;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    private void getTaidHis() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("pageSize", "10");
        // The check further down for fewer than 10 items depends on this fixed page size of 10.
        params.put("pageNo", pageNo);
        params.put("type", "2");

        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, mContext, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String e, RequestError error) {
                // A network failure on the first page shows the error state. On any later page the
                // same failure is shown as the end of the list.
                if (pageNo == 1)
                    view.showTdLoadError();
                else
                    view.showTdLoadNoMoredata();

            }

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                NoteListBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, NoteListBean.class);
                // Only an exact status string of "200" counts as success; any other status goes to
                // the error branch below.
                if (TextUtils.equals(bean.getStatus(), "200")) {
                    if (bean.getData() != null && bean.getData().size() != 0) {
                        if (pageNo == 1) {
                            // The list is cleared only once page one arrives with data. Until then
                            // the old rows stay, and a refresh that returns nothing leaves them in
                            // the list.
                            datalist.clear();
                        }
                        List<DataBean> h = CommonUtil.initData(bean.getData(),
                        		false);
                        datalist.addAll(h);
                        // isRefresh is true only for page one, so the view can tell a replaced
                        // list from an appended one.
                        view.responseTdResult(datalist, pageNo == 1 ? true : false);
                        // A short page ends paging: after two full pages, a third page of 7 gives
                        // 27 rows and then the no-more-data state. A full page of 10 does not end
                        // paging, so the next load-more may come back empty.
                        if (bean.getData().size() < 10)
                            view.showTdLoadNoMoredata();
                    } else {
                        if (pageNo == 1)
                            view.showTdLoadNodata();
                        else {
                            view.showTdLoadNoMoredata();
                        }
                    }
                } else {
                    if (pageNo == 1)
                        view.showTdLoadError();
                    else
                        view.showTdLoadNoMoredata();
                }
            }
        });
    }

    @Override
    public void loadTd(boolean refresh) {
        if (refresh) {
            // A refresh restarts at page 1; any other call moves on to the next page before
            // requesting.
            pageNo = 1;
        } else {
            pageNo++;
        }
        getTaidHis();
    }

    @Override
    public void selectItem(String fhrId) {
        // Opens the results screen and passes the chosen id as the "fhrId" extra.
        mContext.startActivity(new Intent(mContext, FetalResultsActivity.class).putExtra("fhrId", fhrId));
    }
}
