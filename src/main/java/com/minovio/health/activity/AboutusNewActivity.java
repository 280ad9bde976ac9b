/*
 * Shows the about screen: title bar with a back button, a tappable link text, a logo that opens
 * AboutusActivity, the app's version label, and two items that open WebActivity with a title and a
 * server URL.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.widget.WebActivity;
import com.minovio.health.R;

import app.binding.AboutUsBinding2;

import network.ApiUrls;

import com.minovio.health.ui.basemvp.BasePresenter;

public class AboutusNewActivity extends BaseMvpActivity<BasePresenter, AboutUsBinding2> {
    @Override
    public void initWeight() {
        setStatusBar(-1);
        mViewBinding.baseTitle.titleText.setText(R.string.about_ours);
        mViewBinding.baseTitle.leftImage.setOnClickListener(view -> AboutusNewActivity.this.finish());
        // LinkMovementMethod makes links inside this text react to taps; without it they would
        // render but not open.
        mViewBinding.queryUrlText.setMovementMethod(LinkMovementMethod.getInstance());
        mViewBinding.logoImage.setOnClickListener(view -> launchActivity(AboutusActivity.class));
        // The version label comes from the package info, falling back to a fixed literal if the
        // package info cannot be read.
        String versionName;
        try {
            versionName = getVersionName();
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "6.6.0";
        }
        // For example, a versionName of "6.6.0" is shown as "v6.6.0", and the fallback literal is
        // shown the same way.
        mViewBinding.versionNameText.setText(String.format("v%s", versionName));
        mViewBinding.privacySettingItem.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私协议");
            // Both items pass the same two extra keys, "title" and "webUrl", to WebActivity; they
            // differ only in the title text and the path appended to ApiUrls.BASE_URL.
            bundle.putString("webUrl", ApiUrls.BASE_URL + "/mom/api/about/23");
            Intent intent = new Intent(AboutusNewActivity.this, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mViewBinding.userSettingItem.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "孕宝用户协议");
            bundle.putString("webUrl", ApiUrls.BASE_URL + "/mom/api/about/2");
            Intent intent = new Intent(AboutusNewActivity.this, WebActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

    }

    @Override
    public AboutUsBinding2 initViewBinding() {
        return AboutUsBinding2.inflate(LayoutInflater.from(this));
    }

    private String getVersionName() throws PackageManager.NameNotFoundException {
        // Reads versionName from this app's own package info; GET_ACTIVITIES also loads activity
        // entries, which this method does not use.
        return getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
    }
}
