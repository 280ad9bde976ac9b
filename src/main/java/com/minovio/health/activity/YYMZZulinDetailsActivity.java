/*
 * Shows the details of one order. initWeight binds the views and fills the status text and order
 * id from the launching Intent's extras. initData then requests the order from the server with
 * that id and the session token. The parsed response is kept in the result field, which the module
 * 612 item click handler reads later to choose a toast. Until a response arrives, or if the
 * request fails, the screen shows only what the extras supplied. findViews must run before any
 * view field is used, since every view field starts as null.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.AdmireOrderDetailsInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class YYMZZulinDetailsActivity extends FinalActivity {

    TextView tvTitle;
    TextView row0Tv1;
    TextView row0Tv2;
    TextView row1Tv1;
    TextView row1Tv2;
    TextView row2Tv1;
    TextView row2Tv2;
    TextView row3Tv1;
    TextView row3Tv2;
    TextView row4Tv1;
    TextView row4Tv2;
    ImageView item7Image;
    TextView item7MName;
    TextView item7UserName;
    TextView item7Addr;
    RelativeLayout myOrderListItemLlay;
    TextView creatTime;
    TextView completedTime;
    ImageView successImg;
    /**
     * ReportUrl starts empty. The item click handler opens the report page only when it is
     * non-empty; otherwise it shows a toast.
     */
    private String module, recordId, ReportUrl = "";
    /**
     * Holds the last parsed order response. It stays null until a response arrives, and the click
     * handler treats null as no report yet.
     */
    private AdmireOrderDetailsInfo result;

    /**
     * Only sets the layout and the status bar colour; the views are looked up and the data loaded
     * in initWeight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_inquiry_order_details);
        setStatusBar(Color.WHITE);
    }

    /**
     * Stores every view reference once and makes the left title image close the screen.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        row0Tv1 = (TextView) findViewById(R.id.row0_tv1);
        row0Tv2 = (TextView) findViewById(R.id.row0_tv2);
        row1Tv1 = (TextView) findViewById(R.id.row1_tv1);
        row1Tv2 = (TextView) findViewById(R.id.row1_tv2);
        row2Tv1 = (TextView) findViewById(R.id.row2_tv1);
        row2Tv2 = (TextView) findViewById(R.id.row2_tv2);
        row3Tv1 = (TextView) findViewById(R.id.row3_tv1);
        row3Tv2 = (TextView) findViewById(R.id.row3_tv2);
        row4Tv1 = (TextView) findViewById(R.id.row4_tv1);
        row4Tv2 = (TextView) findViewById(R.id.row4_tv2);
        item7Image = (ImageView) findViewById(R.id.item_7_image);
        item7MName = (TextView) findViewById(R.id.item_7_m_name);
        item7UserName = (TextView) findViewById(R.id.item_7_user_name);
        item7Addr = (TextView) findViewById(R.id.item_7_addr);
        myOrderListItemLlay = (RelativeLayout) findViewById(R.id.myOrderListItemLlay);
        creatTime = (TextView) findViewById(R.id.creat_time);
        completedTime = (TextView) findViewById(R.id.completed_time);
        successImg = (ImageView) findViewById(R.id.success_img);
        findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the detail request from the order id and the current token. On success the callback
     * fills the amount rows, the module header and the status section.
     */
    private void initData(String recordId) {
        RequestParams params = new RequestParams();
        params.put("orderId", recordId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.ORDER_DETAILS, params, new HttpUtil.HttpCallback() {
            @Override
            public void onResponse(String url, String s) {
                Log.v("link", url);
                Log.v("link", s);
                // Parses the JSON body into AdmireOrderDetailsInfo and stores it in the shared
                // field, so the click handler can read the order status.
                result = MinoVioApplication.getInstance().getGson().fromJson(s, AdmireOrderDetailsInfo.class);
                // The rows are filled only when the response reports success and carries a data
                // block; otherwise the screen keeps what the extras supplied.
                if (result.isResponseOk() && result.data != null) {
                    row2Tv2.setText(result.data.payAmount + "元");
                    // An empty wallet amount, or the literal text null, is shown as 0.00元; a value
                    // of 12.5 is shown as 12.5元.
                    if (!TextUtils.isEmpty(result.data.walletMoney) &&
                            !TextUtils.equals("null", result.data.walletMoney))
                        row3Tv2.setText(result.data.walletMoney + "元");
                    else
                        row3Tv2.setText("0.00元");
                    row4Tv2.setText(result.data.amount + "元");
                    //在线营养门诊
                    if (TextUtils.equals("612", result.data.module)) {
                        item7UserName.setVisibility(View.GONE);
                        item7Addr.setVisibility(View.GONE);
                        item7MName.setText("在线营养门诊");
                        row1Tv1.setText("咨询人：" + result.data.motherName);
                        item7Image.setImageDrawable(ContextCompat.getDrawable(YYMZZulinDetailsActivity.this, R.mipmap.icon_blood_sugar_service_blue_big));
                    }
                    // Resets the completion label and hides the success mark before the status
                    // check, so they show only for a paid order that has a real completion date.
                    completedTime.setText("完成时间：");
                    successImg.setVisibility(View.GONE);
                    // Status codes: 0 is unpaid, 1 paid, 5 cancelled and 6 refunded. Any other
                    // code leaves the status text that came from the extras.
                    if (TextUtils.equals("0", result.data.status)) {

                        row0Tv2.setText("未支付");
                    } else if (TextUtils.equals("1", result.data.status)) {
                        row0Tv2.setText("已付款");
                        // The completion date counts only when it is neither empty nor the literal
                        // text null.
                        if (!TextUtils.isEmpty(result.data.completeDate) &&
                                !TextUtils.equals("null", result.data.completeDate)) {
                            completedTime.setText("完成时间：" + result.data.completeDate);
                            successImg.setVisibility(View.VISIBLE);
                        }
                    } else if (TextUtils.equals("5", result.data.status))
                        row0Tv2.setText("已取消");
                    else if (TextUtils.equals("6", result.data.status)) {
                        row0Tv2.setText("已退款");
                    }
                    row0Tv1.setText("订单号：" + result.data.orderNum);
                    creatTime.setText("下单时间：" + result.data.paymentDate);
                }
            }

            // Failures are ignored, so result keeps its previous value (null on first load) and
            // the screen shows only the extras data.
            @Override
            public void onErrorResponse(String url, RequestError errorInfo) {

            }
        });
    }

    @Override
    public void initWeight() {
        // Without a launching Intent there is no order id to load, so the screen closes.
        if (getIntent() == null) {
            finish();
            return;
        }
        findViews();
        tvTitle.setText("订单详情");
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Bundle.getString with a default value exists only from API 12. The older branch can
            // leave the status text and recordId null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                row0Tv2.setText(extras.getString(getString(R.string.orderStatusStr), ""));
                recordId = extras.getString(getString(R.string.recordId), "");
            } else {
                row0Tv2.setText(extras.getString(getString(R.string.orderStatusStr)));
                recordId = extras.getString(getString(R.string.recordId));
            }
            module = extras.getString("module");
            // For module 612 the item row acts as a link to the report, and the row1 pair is
            // hidden.
            if (TextUtils.equals("612", module)) {
                item7UserName.setVisibility(View.GONE);
                item7Addr.setVisibility(View.GONE);
                row1Tv1.setVisibility(View.GONE);
                row1Tv2.setVisibility(View.GONE);
                item7MName.setText("在线营养门诊");
                item7Image.setImageDrawable(ContextCompat.getDrawable(YYMZZulinDetailsActivity.this, R.mipmap.icon_blood_sugar_service_blue_big));
                myOrderListItemLlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no report URL, the toast follows the last loaded status: report not
                        // yet issued for paid, cancelled for 5 and refunded for 6. A null result
                        // also shows not yet issued, while other statuses show nothing.
                        if (TextUtils.isEmpty(ReportUrl)) {
                            if (result != null &&
                                    result.data != null) {
                                if (TextUtils.equals("1", result.data.status))
                                    showToast("医生尚未出具营养门诊报告");
                                else if (TextUtils.equals("5", result.data.status))
                                    showToast("已取消订单");
                                else if (TextUtils.equals("6", result.data.status))
                                    showToast("已退款");
                            } else
                                showToast("医生尚未出具营养门诊报告");
                        } else {
                            // Opens the report page in VoteWebActivity with its URL, its title and
                            // hidbtn set to false.
                            Intent intent = new Intent(YYMZZulinDetailsActivity.this, VoteWebActivity.class);
                            intent.putExtra("webUrl", ReportUrl);
                            intent.putExtra("title", "营养门诊报告");
                            intent.putExtra("hidbtn", false);
                            startActivity(intent);
                        }

                    }
                });
            }
            // The request is sent only when extras exist. recordId may be empty or null here and
            // is passed unchanged as orderId.
            initData(recordId);
        }
    }
}
