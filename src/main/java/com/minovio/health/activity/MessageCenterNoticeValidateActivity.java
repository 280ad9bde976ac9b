/*
 * Shows a screen titled for validation messages, with a back button and an XListView whose refresh
 * and load-more callbacks come back to this activity.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ValidateMessageBinding;

/**
 * 消息中心验证消息
 */

public class MessageCenterNoticeValidateActivity extends BaseActivity implements XListView
        .XListViewListener {
    private ValidateMessageBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ValidateMessageBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        mViewBinding.baseTitle.titleText.setText("验证消息");

        // ViewHelper wires the list to this activity as its XListViewListener, so the list calls
        // onRefresh and onLoadMore below.
        ViewHelper.setupXListView(mViewBinding.validateListView, this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
