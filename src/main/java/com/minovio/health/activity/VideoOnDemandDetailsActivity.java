package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minovio.telberex.TelberexDetailActivity;

/**
 * Details of an on-demand video, opened with the video's id in the "id" extra. The video detail
 * (video/detail/{id}) and its player are the class-detail screen's, so this screen hands its
 * extras on to TelberexDetailActivity and closes.
 */
public class VideoOnDemandDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null || TextUtils.isEmpty(extras.getString("id"))) {
            showToast("参数错误");
            finish();
            return;
        }
        Intent intent = new Intent(this, TelberexDetailActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }
}
