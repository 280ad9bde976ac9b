/*
 * An activity that closes itself at once: onCreate runs the base class setup and then calls
 * finish, so nothing from its declared fields is ever shown.
 */
package com.minovio.shop;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.minovio.health.activity.BaseActivity;

public class ShoppingMallActivity extends BaseActivity {
    RelativeLayout relTitle;
    ProgressBar progressBar1;
    TextView tvTitle;

    private SwipeToLoadLayout mRefreshLayout;
    final private String MallUrl = "https://mall.example/shop";

    public static final int REQUEST_LOGIN = 0x0010;


    public final String SIGN_URL = "sign_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires an onCreate override to call super, so this must run before finish.
        super.onCreate(savedInstanceState);

        finish();
    }

}
