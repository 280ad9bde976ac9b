/*
 * Shows the about-us page: the presenter fetches HTML, requesting it with the argument "1". The
 * HTML is loaded into a JavaScript-enabled WebView against ApiUrls.BASE_URL, or a confirm dialog
 * shows the error text. initWeight sets up the title bar, the scroll gesture and the WebView, then
 * creates the presenter with this screen as its view. The fetch starts when setPresenter receives
 * that presenter, and onStop stops it.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.CommonUtil;

import app.binding.AboutUsBinding;

import com.minovio.health.utils.DialogHelper;

import login.AboutPresenter;
import login.AboutView;
import login.IAboutPresenter;

import network.ApiUrls;

public class AboutusActivity extends BaseMvpActivity<AboutPresenter, AboutUsBinding> implements AboutView {


    private void initWebView() {
        // From Android P, WebView data in a process other than the app's main one needs a separate
        // directory; the process name is used as the suffix, and the main process is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = CommonUtil.getCurrentProcessName(this);
                String packageName = MinoVioApplication.getInstance().getPackageName();
                if (processName != null) {
                    if (!TextUtils.equals(packageName, processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPresenter(IAboutPresenter presenter) {
        // The fetch starts as soon as the presenter is attached, so the page loads without any
        // further call.
        mPPresenter = (AboutPresenter) presenter;
        mPPresenter.getHtml("1");
    }

    @Override
    public void getHtmlSuccess(@NonNull String s) {
        // The base URL lets relative links and resources in the HTML resolve against the API host.
        mViewBinding.aboutUsWebView.loadDataWithBaseURL(ApiUrls.BASE_URL, s, "text/html", "utf-8", null);
    }

    @Override
    public void getHtmlFailed(@NonNull String s) {
        new DialogHelper.ConfirmDialogBuilder(this).create("温馨提示", s, "", getString(R.string.confirm),
                null, null, true).show();
    }

    @Override
    public AboutUsBinding initViewBinding() {
        return AboutUsBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initWeight() {
        setStatusBar(Color.WHITE);
        mViewBinding.scrollView.gestureDetector = gestureDetector;
        mViewBinding.titleBar.backButton.setOnClickListener(view -> finish());
        mViewBinding.titleBar.titleText.setText(R.string.about_ours);

        mViewBinding.aboutUsWebView.getSettings().setJavaScriptEnabled(true);
        initWebView();
        new AboutPresenter(this, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The presenter is null if setPresenter was never called, hence the check.
        if (mPPresenter!=null) {
            mPPresenter.stop();
        }
    }
}
