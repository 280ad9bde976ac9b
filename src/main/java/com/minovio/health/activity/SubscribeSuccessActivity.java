/*
 * Shows the appointment confirmation screen from Intent extras, and the acknowledge button opens
 * InquiryWaitingRoomActivity with the order id and then closes this screen. The screen has two
 * display paths. Without an "ext" extra, it builds the doctor line from name and office, and the
 * detail line from the formatted date, a day-part label and the start time. With "ext", it splits
 * that extra by commas and shows the first two parts instead. The order id is read in onCreate and
 * kept in a field so the click handler can forward it.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.DateFormatTool;

/**
 * 用户预约成功界面
 */
public class SubscribeSuccessActivity extends BaseActivity {
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView mTitle;
    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView leftImage;
    @ViewBindHelper.ViewID(R.id.id_i_know)
    private TextView mKnow;
    @ViewBindHelper.ViewID(R.id.doctor_name_tv)
    private TextView doctor_name_tv;
    @ViewBindHelper.ViewID(R.id.show_detail_tv)
    private TextView show_detail_tv;

    /**
     * Set once in onCreate and read only in onClick; it is null when the Intent has no order-id
     * extra, and then null is forwarded.
     */
    String orderId;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_success);
        setStatusBar(Color.WHITE);
        setCommonBackListener(leftImage);
        mTitle.setText("预约成功");
        String doctorName = getIntent().getStringExtra(AppConstants.keyDoctorName);
        String yuyueDate = getIntent().getStringExtra("key_yu_yue_date");
        //预约时间段
        String dayPart = getIntent().getStringExtra("key_day_part");
        String startTime = getIntent().getStringExtra(AppConstants.keyStartTime);
        String doctorOffice = getIntent().getStringExtra(AppConstants.keyDoctorOffice);
        orderId = getIntent().getStringExtra(AppConstants.keyOrderId);
        String extra = getIntent().getStringExtra("ext");
        // A present "ext" extra takes the place of all the separate fields: for "A,B" the doctor
        // line is "A" and the detail line is "B网络门诊服务", and any parts after the second are
        // ignored.
        if (extra == null) {
            String dayStr = "";
            // Maps the day-part code to its label; any code other than "am", "pm" or "nt" leaves
            // dayStr empty, so the detail line holds only the date and the start time.
            switch (dayPart) {
                case "am":
                    dayStr = "上午";
                    break;
                case "pm":
                    dayStr = "下午";
                    break;
                case "nt":
                    dayStr = "晚上";
                    break;
            }
            // The office is wrapped in parentheses after the name, for example name "X" and office
            // "Y" give "X(Y)".
            doctor_name_tv.setText(doctorName+"("+doctorOffice+")");
            //格式化预约日期
            yuyueDate = DateFormatTool.parseStr(yuyueDate, "yyyy-MM-dd", "yyyy年MM月dd日");
            // The date, the day label, the start time and the fixed suffix are joined with no
            // separators between them.
            show_detail_tv.setText(yuyueDate + dayStr + startTime + "网络门诊服务");
        } else {
            String[] arr = extra.split(",");
            doctor_name_tv.setText(arr[0]);
            show_detail_tv.setText(arr[1] + "网络门诊服务");
        }
        initEvent();
    }

    private void initEvent() {
        mKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.id_i_know:
                // Acknowledging forwards the order id under the same key it was read with, then
                // finish() removes this screen so Back does not return to it.
                Bundle data = new Bundle();
                data.putString(AppConstants.keyOrderId, orderId);
                launchActivity(InquiryWaitingRoomActivity.class, data);
                finish();
                break;
        }
    }
}
