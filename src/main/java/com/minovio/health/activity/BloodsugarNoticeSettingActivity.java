/*
 * Lets the user turn the daily blood glucose reminder on or off: initWeight reads the stored
 * switch value and shows the matching switch image plus a tip listing four reminder times, and
 * onClick flips the value, starts or stops BloodNoticeService, and saves it.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.velraria.service.BloodNoticeService;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.SwitchNoticeBinding;

/**
 * 血糖提醒设置界面
 */

public class BloodsugarNoticeSettingActivity extends FinalActivity {

    /**
     * Mirror of the stored switch value; initWeight loads it and onClick flips and saves it, so
     * the image, the service and the stored value change together.
     */
    private boolean notice=false;

    private SwitchNoticeBinding mVewBinding;

    private void findViews() {
        mVewBinding.baseTitle.leftImage.setOnClickListener(this);
        mVewBinding.switchLayout.setOnClickListener(this);
        mVewBinding.switchImage.setOnClickListener(this);
    }

    @Override
    public void initWeight() {
        findViews();
        mVewBinding.baseTitle.titleText.setText("提醒设置");
        notice=SpHelper.getBoolean2(this, AppConstants.keyBloodNoticeSwitch,false);
        if(notice){
            mVewBinding.switchImage.setBackgroundResource(R.drawable.ic_switch_button_select);
        }else{
            mVewBinding.switchImage.setBackgroundResource(R.drawable.ic_switch_button_unselect);
        }
        // The four times sit inside a font tag so that Html.fromHtml shows them in the given
        // color.
        String text = "开启血糖提醒，我们将会在每天的"+"<font color=#FC787F >"+"07:00、"+" 10:00、"+"14:00、"+"20:00"+"</font>"+"提醒您记录血糖。";
        mVewBinding.noticeTipsText.setText(Html.fromHtml(text));
    }

    @Override
    public void onClick(View v) {
        if(v==mVewBinding.baseTitle.leftImage){
            finish();
        }else if(v==mVewBinding.switchImage||v==mVewBinding.switchLayout){
            //开启或关闭血糖提醒
            notice=!notice;
            if(notice){
                mVewBinding.switchImage.setBackgroundResource(R.drawable.ic_switch_button_select);
                // Starting goes through CommonUtil.GoogleStartService, while stopping below calls
                // stopService directly with an intent for the same service class.
                Intent intent=new Intent(BloodsugarNoticeSettingActivity.this, BloodNoticeService.class);
                intent.putExtra(getString(R.string.alertType),100);

                CommonUtil.GoogleStartService(this,intent);
            }else{
                mVewBinding.switchImage.setBackgroundResource(R.drawable.ic_switch_button_unselect);
                Intent intent=new Intent(BloodsugarNoticeSettingActivity.this, BloodNoticeService.class);
                stopService(intent);
            }
            // Saved after either branch, so the next initWeight shows the state chosen here.
            SpHelper.putBoolean(this, AppConstants.keyBloodNoticeSwitch,notice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVewBinding = SwitchNoticeBinding.inflate(LayoutInflater.from(this));
        setContentView(mVewBinding.getRoot());
        setStatusBar(-1);
    }
}
