// Stands in for UpdateAppUtils (update.UpdateAppUtils, model.*, listener.UpdateDownloadListener), which no registry
// serves: the update prompt, with the logo, title and content and the update and cancel buttons styled by UiConfig.
// A forced update has no cancel button and the back key does nothing; it stays open with the download's progress,
// as does any prompt with alwaysShowDownLoadDialog. The app's manifest declares it, e.g. with the theme
// @android:style/Theme.DeviceDefault.Light.Dialog.NoActionBar.
package update;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import model.UiConfig;
import model.UpdateConfig;

public class UpdateAppActivity extends Activity {

    private Button updateButton;
    private TextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UpdateAppUtils utils = UpdateAppUtils.getInstance();
        final UpdateConfig config = utils.updateConfig;
        UiConfig ui = utils.uiConfig;
        utils.attach(this);
        setFinishOnTouchOutside(false);

        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        if ("PLENTIFUL".equals(ui.getUiType()) && ui.getUpdateLogoImgRes() != null) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(ui.getUpdateLogoImgRes());
            logo.setAdjustViewBounds(true);
            root.addView(logo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        TextView title = new TextView(this);
        title.setText(utils.updateTitle);
        title.setTextColor(ui.getTitleTextColor() != null ? ui.getTitleTextColor() : Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.getTitleTextSize() != null ? ui.getTitleTextSize() : 18f);
        title.setPadding(0, padding, 0, padding / 2);
        root.addView(title);

        ScrollView scroll = new ScrollView(this);
        TextView content = new TextView(this);
        content.setText(utils.updateContent);
        content.setTextColor(ui.getContentTextColor() != null ? ui.getContentTextColor() : 0xff666666);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        scroll.addView(content);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        progressText = new TextView(this);
        progressText.setGravity(Gravity.CENTER);
        progressText.setVisibility(View.GONE);
        root.addView(progressText);

        updateButton = new Button(this);
        updateButton.setText("立即更新");
        if (ui.getUpdateBtnBgRes() != null)
            updateButton.setBackgroundResource(ui.getUpdateBtnBgRes());
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate(utils, config);
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(updateButton, buttonParams);

        if (!config.isForce()) {
            TextView cancel = new TextView(this);
            cancel.setText(ui.getCancelBtnText() != null ? ui.getCancelBtnText() : "暂不更新");
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(0, padding / 2, 0, 0);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            root.addView(cancel);
        }
        setContentView(root);
    }

    private void startUpdate(UpdateAppUtils utils, UpdateConfig config) {
        if (config.getDownloadBy() == UpdateConfig.DOWNLOAD_BY_BROWSER) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(utils.apkUrl)));
            if (!config.isForce())
                finish();
            return;
        }
        if (utils.downloadedApk != null && utils.downloadedApk.exists()) {
            utils.install(getApplicationContext(), utils.downloadedApk);
            return;
        }
        utils.download(getApplicationContext());
        if (config.isForce() || config.isAlwaysShowDownLoadDialog()) {
            updateButton.setEnabled(false);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText("0%");
        } else {
            if (config.isShowDownloadingToast())
                Toast.makeText(this, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    void onProgress(int progress) {
        progressText.setText(progress + "%");
    }

    void onDownloadFinished() {
        progressText.setText("100%");
        updateButton.setEnabled(true);
        updateButton.setText("安装");
    }

    void onDownloadFailed() {
        progressText.setText("下载失败");
        updateButton.setEnabled(true);
        updateButton.setText("重试");
    }

    @Override
    public void onBackPressed() {
        if (!UpdateAppUtils.getInstance().updateConfig.isForce())
            super.onBackPressed();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
