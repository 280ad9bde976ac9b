/*
 * Shows an inquiry detail screen whose toolbar depends on the "isFromUser" extra: true shows
 * right-side text, false inflates a share menu. onCreate reads that extra before initViews, since
 * initViews branches on it.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.minovio.health.R;

import app.binding.FastInquiryDetailBinding;

public class FastInquiryDetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {
    private FastInquiryDetailBinding mViewBinding;
    /**
     * Stays false when the intent lacks the extra.
     */
    boolean isFromUser = false;

    private void initViews() {
        mViewBinding.titleBar.tvTitle.setText("分答详情");
        mViewBinding.titleBar.toolbar.setNavigationIcon(R.drawable.activity_head_back);
        mViewBinding.titleBar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastInquiryDetailActivity.this.finish();
            }
        });

        if (isFromUser) {
            mViewBinding.titleBar.tvRight.setText("前去咨询");
        } else {
            // Menu clicks come back to onMenuItemClick through this listener.
            mViewBinding.titleBar.toolbar.inflateMenu(R.menu.one_right_share_menu);
            mViewBinding.titleBar.toolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = FastInquiryDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        findViews();
        if (getIntent() != null) {
            isFromUser = getIntent().getBooleanExtra("isFromUser", false);
        }
        initViews();
    }

    private void findViews() {
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks every menu click as handled without further action.
        return true;
    }


}
