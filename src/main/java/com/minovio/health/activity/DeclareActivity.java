/*
 * Shows a title and a block of text passed in through the intent, with a back button and a white
 * status bar.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.ActivityDeclareBinding;

public class DeclareActivity extends BaseActivity {
    private ActivityDeclareBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityDeclareBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        // Both extras are shown as they arrive; when an extra is absent the getter returns null.
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("text");
        setCommonBackListener(mViewBinding.baseTitle.backBtn);
        mViewBinding.baseTitle.titleTv.setText(title);
        mViewBinding.content.setText(content);
    }
}
