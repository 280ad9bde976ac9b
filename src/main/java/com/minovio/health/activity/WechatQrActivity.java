/*
 * Shows a group chat QR code with a back button, a share button and a save button. Saving writes a
 * screenshot of the QR container and reports the saved path in a toast. View lookup and the title
 * happen in initWeight rather than onCreate, so the view fields stay null until initWeight runs.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.FinalActivity;

public class WechatQrActivity extends FinalActivity {
    TextView tvTitle;
    ImageView imgQr;
    TextView relIntro;
    LinearLayout relQr;
    RelativeLayout relImgQr;
    TextView tvShare;
    TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_qr);
        setStatusBar(0xFFFFFFFF);
    }


    /**
     * Registers this activity as the click listener for back, share and save; onClick dispatches
     * on the view id.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgQr = (ImageView) findViewById(R.id.img_qr);
        relIntro = (TextView) findViewById(R.id.rel_intro);
        relQr = (LinearLayout) findViewById(R.id.rel_qr);
        relImgQr = (RelativeLayout) findViewById(R.id.rel_img_qr);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvSave = (TextView) findViewById(R.id.tv_save);
        findViewById(R.id.leftImage).setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void initWeight() {
        findViews();
        tvTitle.setText("同月群聊");

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.leftImage) {
            finish();

        } else if (i == R.id.tv_save) {
            // Captures relImgQr, the layout around the QR image, under the name "yunbao_wechat"; a
            // null or empty path means no message is shown.
            String path = ImageUtils.saveViewScreenshot(relImgQr, "yunbao_wechat");
            if (!TextUtils.isEmpty(path)) {
                showToast("图片已保存在：" + path);
            }

        }
    }


}
