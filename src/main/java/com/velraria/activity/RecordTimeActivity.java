/*
 * Lets the user pick a fetal heart monitoring duration in whole minutes from a wheel and hands it
 * back to the caller in milliseconds. onCreate builds the views and reads the caller's default
 * time, started flag and elapsed time from the intent. initData then fills the wheel from those
 * values, so the extras must be read before it runs. Confirming a choice under 20 minutes first
 * asks again through a dialog. Either way the result is set under "time" and the screen closes.
 */
package com.velraria.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.velraria.util.NoticeDialog;
import com.minovio.health.widget.timepicker.WheelView;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RecordTimeActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView tvTime;
    WheelView mWheel;
    /**
     * Milliseconds; replaced by the "defaultTime" extra in onCreate and used only for the initial
     * label and wheel position, never for the returned result.
     */
    private long getTime = 60000; //默认胎心持续1分钟
    private boolean isStart = false;//是否是开始的状态，
    /**
     * Compared in whole minutes through integer division, so 599999 ms counts as 9 minutes and
     * does not narrow the choices.
     */
    private int recodeTime = 0; //记录已经进行的胎心时间，用来割除不可达到的时间。单位是毫秒

    protected void initData() {

        List<String> list = new ArrayList<>();
        // While monitoring runs with at least 10 whole minutes elapsed, the choices start one
        // minute after the elapsed time: recodeTime 725000 gives 12 minutes and choices 13 to 60.
        // Every other case offers 10 to 60.
        if (isStart){
            if (recodeTime/60000 > 9){  //已经胎监超过10分钟
                for (int i = recodeTime/60000 + 1; i < 61; i++) {
                    list.add(String.valueOf(i));
                }
            }else{
                for (int i = 10; i < 61; i++) {
                    list.add(String.valueOf(i));
                }
            }
        }else{
            for (int i = 10; i < 61; i++) {
                list.add(String.valueOf(i));
            }
        }
        mWheel.setItems(list);
        // The index is the minutes minus the first listed value; a time below that gives index 0.
        mWheel.setSeletion(Math.max(0, (int) (getTime/60000) - Integer.parseInt(list.get(0)))); //例如选择的时间为540000 / 60000 = 9
        mWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener(){
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                tvTime.setText(item + "分钟");
            }
        });
    }

    protected void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        mWheel = (WheelView) findViewById(R.id.wheel);
        tvTime = findViewById(R.id.set_time);
        findViewById(R.id.enter).setOnClickListener(this);

        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(androidx.core.R.id.title)).setText("设置时间");
        //获取电源管理器对象
        PowerManager pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
        //获取PowerManager.WakeLock对象,最后的是调试用的Tag
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyTag");
        //点亮屏幕
        wakeLock.acquire();
        //释放
        wakeLock.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.enter:
                // A pick below 20 minutes is returned only after "忽略" is tapped in the dialog;
                // "重新选择" just dismisses the dialog and keeps this screen open.
                if (Integer.parseInt(mWheel.getSeletedItem()) < 20){
                    NoticeDialog dialog = new NoticeDialog(RecordTimeActivity.this).setTitle("温馨提示").setMessage("胎监时间越长结果会更准确哦").setCancleMessage("重新选择").setComfirmMessage("忽略");
                    dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                        @Override
                        public void cancle(AlertDialog alertDialog) {///重新选择
                            alertDialog.dismiss();
                        }

                        @Override
                        public void enter(AlertDialog alertDialog) {//忽略
                            alertDialog.dismiss();
                            // Minutes become milliseconds; the 1000L makes the final
                            // multiplication long, so 15 minutes gives 900000. The branch below
                            // uses the same conversion.
                            long time = Integer.parseInt(mWheel.getSeletedItem()) * 60 * 1000L;
                            setResult(RESULT_OK,new Intent().putExtra("time",time));
                            finish();
                        }
                    });
                    dialog.show();
                }else{
                    long time = Integer.parseInt(mWheel.getSeletedItem()) * 60 * 1000L;
                    setResult(RESULT_OK,new Intent().putExtra("time",time));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setStatusBar(Color.WHITE);
        initView();
        // Missing extras fall back to 60000 ms, not started and 0 ms elapsed. All three must be
        // set before initData, which builds the wheel from them.
        if (getIntent() != null){
            getTime = getIntent().getLongExtra("defaultTime",60000);
            tvTime.setText(((int)(getTime/60000)) + "分钟");
            isStart = getIntent().getBooleanExtra("isStart",false);
            recodeTime = getIntent().getIntExtra("recodeTime",0);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int getLayout() {
        return R.layout.activity_record_time;
    }
}
