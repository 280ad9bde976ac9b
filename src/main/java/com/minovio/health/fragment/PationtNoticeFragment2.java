/*
 * Lists visit notices for the signed-in user in a pull-to-refresh list and opens the matching
 * detail screen when one is tapped. initWeight wires up the list, the adapter and the click
 * handler. onRefresh resets to page 1 and onLoadMore advances the page; onRefresh also runs on
 * every resume and when the hint image is tapped. Both go through getInitData, whose callback
 * filters the parsed notices by type. showPationtNotice then replaces or extends the shared items
 * list that the adapter was built with. Empty, "null" or failed responses instead stop loading and
 * disable load-more, and on page 1 they also clear the list.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.GuaHaoDetailActivity;
import com.minovio.health.activity.OrderVerifyCheckPaiedActivity;
import com.minovio.health.activity.OrderVerifyCheckPaymentActivity;
import com.minovio.health.adapter.PationtNoticeAdapter;
import com.minovio.health.bean.PationtNoticeBean;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseFragment;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.report.ReportHomeActivity;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:PationtNoticeFragment2
 * Description: 就诊通知
 */
public class PationtNoticeFragment2 extends BaseFragment implements XListView.XListViewListener {

    XListView listView;
    LinearLayout hintLayout;
    private PationtNoticeAdapter adapter;
    private int pageNo = 1;
    private int pageSize = 10;
    private List<PationtNoticeItem> items = new ArrayList<>();
    /**
     * Notice type kept by the filter in getInitData. "all" keeps every item; any other value keeps
     * only items whose type equals it.
     */
    private String type = "all";

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pationt_notice;
    }

    private void findViews(View view) {
        listView = (XListView) view.findViewById(R.id.bottle_xlist);
        hintLayout = (LinearLayout) view.findViewById(R.id.hint);
        view.findViewById(R.id.hint_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void getInitData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", pageSize);
        HttpUtil.getWithParamsSimple(ApiUrls.PATIENT_NOTICE_LIST, params, hostActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError requestError) {
                showToast("暂无通知");
                onStopLoad();
                // After an error, load-more stays off until onRefresh turns it back on.
                listView.setPullLoadEnable(false);
            }

            @Override
            public void onResponse(String s, String s1) {
                // An empty body or the literal text "null" is treated as no notices and is not
                // passed to Gson.
                if(TextUtils.isEmpty(s1) || TextUtils.equals("null", s1)){
                    showToast("暂无通知");
                    clearOnFirstPage();
                    onStopLoad();
                    listView.setPullLoadEnable(false);
                    return;
                }
                PationtNoticeBean bean =
                        MinoVioApplication.getInstance().getGson().fromJson(s1, PationtNoticeBean.class);
                if (null != bean && null != bean.list && bean.list.size() > 0) {
                    List<PationtNoticeItem> itemList = new ArrayList<>();
                    for(PationtNoticeItem item : bean.list){
                        if(TextUtils.equals("all", type)){
                            itemList.add(item);
                        }else{
                            if(TextUtils.equals(type, item.getType())){
                                itemList.add(item);
                            }
                        }
                    }
                    // When the filter drops every item of a non-empty page, loading just stops and
                    // the rows already shown stay on screen.
                    if(itemList.size() > 0){
                        hintLayout.setVisibility(View.GONE);
                        showPationtNotice(itemList);
                    }else {
                        onStopLoad();
                        listView.setPullLoadEnable(false);
                    }
                } else {
                    clearOnFirstPage();
                    onStopLoad();
                    listView.setPullLoadEnable(false);
                }
            }
        });
    }

    private void onStopLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Only a page-1 result empties the list, so a blank later page keeps the earlier pages on
     * screen. This needs initWeight to have created the adapter first.
     */
    private void clearOnFirstPage() {
        if (pageNo == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void showPationtNotice(List<PationtNoticeItem> items) {
        if (pageNo == 1) {
            this.items.clear();
        }
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // The check uses this page's size after filtering. With pageSize 10, a page of 7 notices
        // turns load-more off and a page of 10 keeps it on.
        if (items.size() < pageSize) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }
        onStopLoad();
    }

    @Override
    public void initWeight(View v) {
        findViews(v);
        ViewHelper.setupXListView(listView, this);
        adapter = new PationtNoticeAdapter(hostActivity, items, 2);
        listView.setAdapter(adapter);
        adapter.setOnItemListener(new ItemClickListener() {
            @Override
            public void onItemLongClickLisener(int position) {

            }

            @Override
            public void onItemClickLisener(int index) {
                // Type "1" opens the registration detail by business id. Type "2" opens the report
                // screen with a card built from the mother's name and ic. Type "3" opens the
                // payment screen or the paid-order screen, depending on state. Any other type does
                // nothing.
                PationtNoticeItem item = (PationtNoticeItem) adapter.getDatas().get(index);
                Bundle bundle = new Bundle();
                if (TextUtils.equals(item.getType(), "1")) {
                    bundle.putString(AppConstants.keyOrderId, item.getBusinessId());
                    launchActivity(hostActivity, GuaHaoDetailActivity.class, bundle);
                } else if (TextUtils.equals(item.getType(), "2")) {
                    PartientCardResultInfo.CardInfo cardInfo = new PartientCardResultInfo.CardInfo();
                    cardInfo.patientName = item.getMotherName();
                    cardInfo.cardNo = item.getIc();
                    bundle.putString("barcode", item.getBarcode());
                    bundle.putString(getString(R.string.hospitalId), item.getHospitalId());
                    bundle.putParcelable("cardInfo", cardInfo);
                    bundle.putInt("StatusBarColor", Color.WHITE);
                    bundle.putString("type", "hospital");
                    bundle.putString("businessId", item.getBusinessId());
                    launchActivity(hostActivity, ReportHomeActivity.class, bundle);
                } else if (TextUtils.equals(item.getType(), "3")) {
                    // For type "3" the state is read from this fragment's items list at the same
                    // index; states other than "0" and "1" open nothing.
                    if (TextUtils.equals(items.get(index).getState(), "0")) {
                        //跳转到待付款详情界面
                        Bundle bu = new Bundle();
                        bu.putString("hospitalId", items.get(index).getHospitalId());
                        bu.putString("treatmentid", items.get(index).getBusinessId());
                        // brid is sent as an empty string.
                        bu.putString("brid", "");
                        Intent it = new Intent(hostActivity, OrderVerifyCheckPaymentActivity.class);
                        it.putExtras(bu);
                        startActivity(it);
                    } else if (TextUtils.equals(items.get(index).getState(), "1")) {
                        //跳转到订单详情界面
                        Bundle bu = new Bundle();
                        bu.putString("id", items.get(index).getBusinessId());
                        Intent it = new Intent(hostActivity, OrderVerifyCheckPaiedActivity.class);
                        it.putExtras(bu);
                        startActivity(it);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getInitData();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Load-more is switched back on here because error and empty responses turn it off.
        listView.setPullLoadEnable(true);
        getInitData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so the list is refreshed whenever the fragment comes back.
        onRefresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
