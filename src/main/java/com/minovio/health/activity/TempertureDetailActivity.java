/*
 * Lists the temperature entries of one month. The month string comes from the "text" extra and is
 * sent as "month", with type "temperatureDate", to the monthly calendar-event endpoint. An ok,
 * non-empty result is sorted by date with initData and shown through a TemperatureDetailAdapter.
 * Errors, non-ok responses and empty results leave the list without an adapter.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.TemperatureDetailAdapter;
import com.minovio.health.bean.TempertureBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.DateFormatTool;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

public class TempertureDetailActivity extends BaseActivity {
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView title;
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.listView)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperture_detail);
        // The "text" extra is passed through unchanged as the month query parameter.
        String date = getIntent().getStringExtra("text");
        initView();
        setStatusBar(Color.WHITE);
        getMotherCalendarEventByMonth(date);
    }

    private void initView() {
        setCommonBackListener(mBack);
        title.setText("详细数据");
    }

    private void getMotherCalendarEventByMonth(String date) {
        RequestParams params = new RequestParams();
        params.add("type", "temperatureDate");
        params.add("token", CommonUtil.getToken());
        //设置查询月份
        params.add("month", date);
        getRequest(ApiUrls.MOTHER_CALENDAR_EVENT_BY_MONTH, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", tag + response);
                TempertureBean tempertureBean = MinoVioApplication.getInstance().getGson().fromJson(response, TempertureBean.class);
                if (tempertureBean.isResponseOk()) {
                    // The adapter is set only for a non-empty list, so an empty month shows
                    // nothing rather than an empty adapter.
                    if (tempertureBean.data != null && tempertureBean.data.size() > 0) {
                        List<TempertureBean.TemperatureData> list = initData(tempertureBean.data);
                        fillTemperatureAdapter(list);
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }


    private void fillTemperatureAdapter(List<TempertureBean.TemperatureData> list) {
        TemperatureDetailAdapter adapter = new TemperatureDetailAdapter(list);
        mListView.setAdapter(adapter);
    }

    /**
     * 对日期进行排序
     */
    public static List<TempertureBean.TemperatureData> initData(List<TempertureBean.TemperatureData> temperatureData) {
        // Bubble sort in place on the list it is given, which is also the list returned. Adjacent
        // pairs are swapped when compareDate on their "yyyy-MM-dd" dates is positive, and equal
        // dates keep their order. Pass j stops before the last j items, which earlier passes have
        // settled. With 3 items, pass 0 compares pairs (0,1) and (1,2), and pass 1 compares (0,1)
        // only. For 0 or 1 items no pass runs.
        int i, j;
        TempertureBean.TemperatureData temperatureData1;
        for (j = 0; j < temperatureData.size() - 1; j++) {
            for (i = 0; i < temperatureData.size() - j - 1; i++) {
                int result = DateFormatTool.compareDate(temperatureData.get(i).temperatureDate, temperatureData.get(i + 1).temperatureDate, "yyyy-MM-dd");
                if (result > 0) {
                    temperatureData1 = temperatureData.get(i);
                    temperatureData.set(i, temperatureData.get(i + 1));
                    temperatureData.set(i + 1, temperatureData1);
                }
            }
        }
        return temperatureData;
    }
}
