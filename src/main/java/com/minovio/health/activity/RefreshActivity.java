package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;

/**
 * 创建后调用 refresh 的 activity (the activity counterpart of RefreshFragment). Actions that need
 * a signed-in user go through {@link #jump2LoginIfNeed(int)}: with a login they run at once in
 * onLogined, otherwise after the login screen returns.
 */
public abstract class RefreshActivity extends BaseActivity {

    /** Request code of the login started by {@link #jump2LoginIfNeed()}. */
    private static final int REQUEST_LOGIN = 6;

    /** Request code of the pending login; -1 when none is waiting. */
    private int mLoginRequestCode = -1;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        refresh();
    }

    /**
     * 刷新数据
     */
    public void refresh() {
    }

    protected void jump2LoginIfNeed() {
        jump2LoginIfNeed(REQUEST_LOGIN);
    }

    protected void jump2LoginIfNeed(int requestCode) {
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo != null) {
            onLogined(loginInfo);
            return;
        }
        mLoginRequestCode = requestCode;
        startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mLoginRequestCode) {
            mLoginRequestCode = -1;
            LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
            if (loginInfo != null) {
                onLogined(loginInfo);
            }
        }
    }
}
