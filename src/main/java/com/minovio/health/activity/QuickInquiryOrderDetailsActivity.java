/*
 * Shows one quick-inquiry order. onCreate binds the views, and onStart reads the order id from the
 * intent and requests QUICK_INQUIRY_ORDER_DETAIL with the id and token. The response fills the
 * rows in upDataUI. Because the request starts in onStart, it repeats each time the screen becomes
 * visible again. The rows are filled from the response's order data, and the first item's ext JSON
 * can override the inquirer name.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.orderDescriptBean;
import com.minovio.health.protocol.model.InquiryDoctorOrderDetailResult;
import com.minovio.health.utils.CommonUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.List;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

public class QuickInquiryOrderDetailsActivity extends BaseActivity {

    TextView tvTitle,row0Tv1,row0Tv2,row1Tv1,row1Tv2,row2Tv1,row2Tv2,row3Tv1,row3Tv2,row4Tv1,row4Tv2,item7MName,completedTime,creatTime,item7UserName,item7Addr;
    ImageView item7Image;
    RelativeLayout myOrderListItemLlay;
    private String orderNum,orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_inquiry_order_details);
        setStatusBar(Color.WHITE);
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Running here instead of onCreate refreshes the order whenever the activity returns to
        // the foreground.
        initViews();
    }

    private void findViews(){
        tvTitle = (TextView)findViewById(R.id.tv_title);
        row0Tv1 = (TextView)findViewById(R.id.row0_tv1);
        row0Tv2 = (TextView)findViewById(R.id.row0_tv2);
        row1Tv1 = (TextView)findViewById(R.id.row1_tv1);
        row1Tv2 = (TextView)findViewById(R.id.row1_tv2);
        row2Tv1 = (TextView)findViewById(R.id.row2_tv1);
        row2Tv2 = (TextView)findViewById(R.id.row2_tv2);
        row3Tv1 = (TextView)findViewById(R.id.row3_tv1);
        row3Tv2 = (TextView)findViewById(R.id.row3_tv2);
        row4Tv1 = (TextView)findViewById(R.id.row4_tv1);
        row4Tv2 = (TextView)findViewById(R.id.row4_tv2);
        item7Image = (ImageView)findViewById(R.id.item_7_image);
        item7MName = (TextView)findViewById(R.id.item_7_m_name);
        item7UserName = (TextView)findViewById(R.id.item_7_user_name);
        item7Addr = (TextView)findViewById(R.id.item_7_addr);
        myOrderListItemLlay = (RelativeLayout)findViewById(R.id.myOrderListItemLlay);
        creatTime = (TextView)findViewById(R.id.creat_time);
        completedTime = (TextView)findViewById(R.id.completed_time);
        findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initViews() {
        // Without an intent there is no order id, so the screen closes before any request.
        if(getIntent()==null){
            finish();
            return;
        }
        tvTitle.setText("订单详情");
        orderNum = getIntent().getStringExtra(AppConstants.keyOrderNum);
        // orderNum is stored, but only orderId is sent in the request.
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        initData();
    }
    private void initData() {
        RequestParams params=new RequestParams();
        params.put("orderId",orderId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.QUICK_INQUIRY_ORDER_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String urls, String response) {
                Log.v("link", urls);
                Log.v("link", response);
                JsonParser parser=new JsonParser(response);
               InquiryDoctorOrderDetailResult bean= parser.parse(InquiryDoctorOrderDetailResult.class);
                // If the response is not OK or has no data, nothing is updated. Network errors
                // below are ignored too, so the rows keep their layout defaults.
                if(bean.isResponseOk()){
                   if(bean.data!=null){
                        upDataUI(bean.data);
                        return;
                    }
                }
             }
            @Override
            public void onErrorResponse(String errortip, RequestError error) {
            }
        });
    }
    private void upDataUI(InquiryDoctorOrderDetailResult.OrderDetailData data) {
        row1Tv1.setText("问诊人：");
        row1Tv1.append(data.motherName);
        row0Tv1.setText("订单号：");
        row0Tv1.append(data.orderNum);
        // Maps the status code to a label: "0" unpaid, "1" paid, "6" refunded, "5" cancelled,
        // anything else blank. For example, "6" fails the first two tests and matches the third.
        row0Tv2.setText(TextUtils.equals("0",data.status)? "未支付":(TextUtils.equals("1",data.status)? "已支付": (TextUtils.equals("6",data.status)? "已退款": (TextUtils.equals("5",data.status)? "已取消":""))));
        row2Tv2.setText(data.payAmount+"元");
        row3Tv2.setText(data.walletMoney+"元");
        row4Tv2.setText(data.amount+"元");
        // The literal text "null" counts the same as empty, so the payment-time row is hidden in
        // either case.
        if(TextUtils.isEmpty(data.paymentDate) || TextUtils.equals("null",data.paymentDate)) {
            creatTime.setVisibility(View.GONE);
        }else{
            creatTime.setText("下单时间:");
            creatTime.append(data.paymentDate);
        }
        if(TextUtils.isEmpty(data.completeDate) || TextUtils.equals("null",data.completeDate)) {
            completedTime.setVisibility(View.GONE);
        }else{
            completedTime.setText("完成时间:");
            // Inside this branch completeDate is already non-empty and not "null", so the date
            // itself is appended.
            completedTime.append(TextUtils.isEmpty(data.completeDate) || TextUtils.equals("null",data.completeDate)? "尚未完成":data.completeDate);
        }
        orderDescriptBean bean =null;
        List<InquiryDoctorOrderDetailResult.Doctor> items = data.items;
        // Only the first item is read, and only when its ext string is non-empty; an empty or null
        // list skips the whole block.
        if(items != null && !items.isEmpty() && !TextUtils.isEmpty(items.get(0).ext)) {
            try {
                // ext holds a JSON object parsed into orderDescriptBean. A parse failure is caught
                // and printed, leaving bean null.
                bean = MinoVioApplication.getInstance().getGson().fromJson(data.items.get(0).ext, orderDescriptBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // the description may fail to parse; skip the fields then
            if (bean != null) {
                item7MName.setText("问诊人:"+bean.patientName);
                // This overwrites the motherName set earlier in the row. For example, a motherName
                // "A" and a patientName "B" end up showing "B".
                row1Tv1.setText("问诊人：");
                row1Tv1.append(bean.patientName);
                item7UserName.setText("科室:"+bean.departmentName);
                item7Addr.setText(bean.description);
            }
        }
    }

}
