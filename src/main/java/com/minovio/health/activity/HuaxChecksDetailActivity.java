/*
 * Shows an examination's details for the record id passed as yyId. One request lists the examined
 * items with a summed price. A second reads treatment notes stored as escaped JSON inside the
 * first order item's ext. The two requests start together and fill separate containers,
 * checkMedicList and checkNotice, so the order in which they answer does not matter. The activity
 * stays registered on the default EventBus while it exists.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.checksOrderBean;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;
import com.minovio.health.ui.checksdetails.CheckMedicInfosView;
import com.minovio.health.ui.checksdetails.TreatmentImpleView;
import com.minovio.health.ui.checksdetails.CheckItem;
import com.minovio.health.ui.checksdetails.TreatmentInfo;
import com.minovio.health.ui.checksdetails.CheckDetail;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.HuaxChecksDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 检查详情页
 */

public class HuaxChecksDetailActivity extends FinalActivity {
		
    /**
     * Record id from the intent; without it neither request is sent.
     */
    private String yyId;
    private HuaxChecksDetailBinding mViewBinding;
    /**
     * 总费用
     */
    private double price = 0d;

    @Override
    public void initWeight() {
        // findViews reads mViewBinding, so onCreate must have inflated it first.
        findViews();

        yyId = getIntent().getStringExtra("yyId");
        // Both requests are skipped for an empty or missing yyId, leaving the page as laid out.
        if(!TextUtils.isEmpty(yyId)){
            getInspectionCheck();
            getChecksOrderInfo(yyId);
        }
    }

    private void findViews() {
        mViewBinding.baseTitle.getLeftImage().setOnClickListener(view -> finish());
    }

    /**
     * Target for the first order item's ext; a holds the treatment list as a JSON string with
     * escaped quotes.
     */
    public class ExtInfo{
        // Gson maps this field by its name
        public String a;
    }


    private void getChecksOrderInfo(String yyId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The order lookup key is the record id with :examine appended, e.g. 123 becomes
        // 123:examine.
        params.put("recordId", yyId+":examine");
        String url = HttpUtil.buildGetUrl(ApiUrls.ORDER_BY_RECORD, params);
        // Goes through HttpUtil.getSimple with a prebuilt GET url rather than through getRequest
        // like the check request; errors are ignored.
        HttpUtil.getSimple(url, this , new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String json) {
                checksOrderBean exInspectionInfo = getGson().fromJson(json, checksOrderBean.class);
                if(exInspectionInfo!=null && exInspectionInfo.orderItems!=null && exInspectionInfo.orderItems.size()>0 &&
                   exInspectionInfo.orderItems.get(0)!=null){
                    try {
                        ExtInfo ext = getGson().fromJson(exInspectionInfo.orderItems.get(0).getExt(), ExtInfo.class);
                        if(ext!=null && !TextUtils.isEmpty(ext.a)){
                            // Each \" in a becomes a plain quote and the result is trimmed before
                            // parsing, so [{\"x\":1}] parses as [{"x":1}]. Any parse exception
                            // lands in the catch and leaves the notes section untouched.
                            List<TreatmentInfo> treatments = getGson().fromJson(ext.a.replace("\\\"","\"").trim(), new TypeToken<ArrayList<TreatmentInfo>>(){}.getType());
                            if(treatments!=null)
                                showTreatments(treatments);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getInspectionCheck() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.INSPECTION_CHECK+yyId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String json) {
                Log.v("link", json);
                InspectionCheckResultInfo resultInfo = MinoVioApplication.getInstance()
                        .getGson().fromJson(json, InspectionCheckResultInfo.class);
                // Rows are built only for an OK response with at least one entry; otherwise
                // showMedicList is not called.
                if (resultInfo.isResponseOk() && resultInfo.data != null && resultInfo.data.size()>0 ) {
                    CheckDetail checksBean = new CheckDetail();
                    List<CheckItem> checkItems = new ArrayList<>();
                    // Each entry becomes one row: price and code both come from examine.ext2, the
                    // name from the entry's own ext2, and the value is fixed at 1.
                    for (InspectionCheckResultInfo.InspectionCheckData data:resultInfo.data){
                        CheckItem checkItem = new CheckItem();
                        checkItem.setPrice(data.examine.ext2);
                        checkItem.setName(data.ext2);
                        checkItem.setCode(data.examine.ext2);
                        checkItem.setValue("1");
                        // examine.ext2 should be a decimal string. Anything else is logged and
                        // left out of the total.
                        try {
                            // price is a field, so it keeps adding across entries; e.g. ext2
                            // values 30 and 45.5 give 75.5. The total is shown through
                            // double-to-string, so a whole 30 would read 30.0.
                            price += Double.parseDouble(data.examine.ext2);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        checkItems.add(checkItem);
                    }
                    checksBean.setItems(checkItems);
                    checksBean.setName("项目明细");
                    checksBean.setPrice(price+"");
                    BigDecimal sourcePrice = new BigDecimal(price);
                    showMedicList(checksBean);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HuaxChecksDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Registered here and unregistered in onDestroy, so the bus drops its reference to the
        // activity when it ends.
        EventBus.getDefault().register(this);
        setStatusBar(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showTreatments(List<TreatmentInfo> treatments) {
        {
            mViewBinding.checkNotice.setVisibility(View.VISIBLE);
            mViewBinding.relCheckNotice.setVisibility(View.VISIBLE);
            // Old notes are removed before one TreatmentImpleView per treatment is added in list
            // order, so a repeated call does not stack duplicates.
            mViewBinding.checkNotice.removeAllViews();
            for(int i=0;i< treatments.size();i++){
                TreatmentImpleView checkNoticeView = new TreatmentImpleView(this);
                checkNoticeView.setIsalign(true);
                checkNoticeView.setData(treatments.get(i).getTitle(), treatments.get(i).getItems());
                mViewBinding.checkNotice.addView(checkNoticeView);
            }

        }
    }

    private void showMedicList(CheckDetail bean) {

        mViewBinding.checkMedicList.setVisibility(View.VISIBLE);
        // The container holds a single CheckMedicInfosView; clearing it first keeps it that way.
        mViewBinding.checkMedicList.removeAllViews();
        CheckMedicInfosView detailListView = new CheckMedicInfosView(this);
        detailListView.setData(bean);
        mViewBinding.checkMedicList.addView(detailListView);
    }
}
