/*
 * Shows the daily-activity home screen: on create it binds the layout, posts one category request
 * whose reply fills the category list, and wires up the entry points to other screens. The four
 * stage views and the title-bar popup both open DoCategoryActivity with a "title" and "text" pair
 * in a bundle. The search box and the search layout both open DoableListActivity in search mode.
 * The category callback and adapter are created once and kept in fields, so later replies reuse
 * them.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.binding.EatableBinding;
import app.popup.EatStagePopup;

import com.minovio.health.R;
import com.minovio.health.adapter.DoableCategoryAdapter;
import com.minovio.health.protocol.model.EnableCategoryResult;
import com.minovio.health.utils.DialogHelper;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import app.request.RequestParams;

import java.util.List;

import json.JsonParser;

/**
 * Description: 日常可做页面
 */
public class DoableActivity extends BaseActivity {

    /**
     * Holds the category list from the last successful reply; it stays null until one arrives.
     */
    private List<EnableCategoryResult.EnableCategoryData> data = null;

    private EatableBinding mViewBinding;

    /**
     * Created on the first initData call and reused afterwards, so repeated loads share one
     * listener.
     */
    private HttpUtil.ResultCallback callback;
    private String       pageName= DoableActivity.class.getName();

    private DoableCategoryAdapter doableCategoryAdapter;

    /**
     * 初始化数据
     */
    private void initData() {
        if (callback == null) {
            callback = new SimpleResponseListener(mToaster) {
                @Override
                public void onResponse(String tag, String response) {
                    // The progress dialog is dismissed before parsing, so it closes even when the
                    // reply is refused.
                    DialogHelper.dismissProgressDialog();
                    EnableCategoryResult enableCategoryResult = new JsonParser(response).parse(EnableCategoryResult.class);

                    // A refused reply leaves data and the shown list unchanged.
                    if (enableCategoryResult.isResponseOk()) {
                        data = enableCategoryResult.getData();
                        processData(data);
                    }
                }
            };
        }


        // The category request sends no parameters.
        RequestParams params = new RequestParams();
        postRequest(ApiUrls.DOABLE_CATEGORY_URL, params, callback);

    }


    /**
     * 加载可做分类数据
     */
    private void processData(List<EnableCategoryResult.EnableCategoryData> data) {
        Log.i("ss", "data:" + data);

        // The first result builds the adapter and attaches it to categoryList; later results only
        // ask the existing adapter to redraw.
        if (doableCategoryAdapter == null) {
            doableCategoryAdapter = new DoableCategoryAdapter(data);
            mViewBinding.categoryList.setAdapter(doableCategoryAdapter);

        } else {
            doableCategoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 选择阶段弹出框
     */
    private void selectedCategoryPopWindow() {

        // The title-bar menu icon is made visible and used as the stage filter; each tap builds a
        // new popup anchored below it, which reports the choice through listener.
        mViewBinding.titleBar.menuImage.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.menuImage.setImageResource(R.drawable.nav_screen_white);

        mViewBinding.titleBar.menuImage.setOnClickListener(v -> {
            new EatStagePopup(DoableActivity.this, listener).showAsDropDown(mViewBinding.titleBar.menuImage);
        });
    }


    @Override
    public void onClick(View v) {

        // onCreate registers this handler on the four stage views, and each of them matches one
        // branch below.
        Bundle bundle = new Bundle();

        // Each stage sets a display title and an English key under "text"; the popup listener
        // sends DoCategoryActivity the same two keys.
        if (v == mViewBinding.pregnancyView) {
            bundle.putString("title", "孕妇");
            bundle.putString("text", "pregnancy");

        } else if (v == mViewBinding.puerperaView) {
            bundle.putString("title", "产妇");
            bundle.putString("text", "puerpera");

        } else if (v == mViewBinding.lactationView) {
            bundle.putString("title", "哺乳");
            bundle.putString("text", "lactation");

        } else if (v == mViewBinding.babyView) {
            bundle.putString("title", "宝宝");
            bundle.putString("text", "baby");

        }

        launchActivity(DoCategoryActivity.class, bundle);
    }

    /**
     * 选择阶段监听器
     */
    EatStagePopup.OnStageSelectedListener listener = (title, text, position) ->  {
        // Forwards the popup's title and text unchanged, under the same keys onClick uses;
        // position is not used.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        launchActivity(DoCategoryActivity.class, bundle);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated here, before anything below touches mViewBinding.
        this.setContentView((mViewBinding = EatableBinding.inflate(LayoutInflater.from(this))).getRoot());
        setStatusBar(Color.WHITE);

        mViewBinding.contentLayout.gestureDetector = gestureDetector;

        mViewBinding.titleBar.backView.setVisibility(View.VISIBLE);
        // title_id is read as a string resource id, and the app name is the fallback when the
        // extra is absent.
        mViewBinding.titleBar.titleText.setText(getIntent().getIntExtra("title_id", R.string.app_name));

        // initData only posts the request; the callback fills the list later.
        initData();
        setCommonBackListener(mViewBinding.titleBar.backView);

        // 跳转到搜索列表
        mViewBinding.searchLayout.setOnClickListener(v -> {
            Intent intent = new Intent(DoableActivity.this, DoableListActivity.class);
            // DoableListActivity reads title_id as a plain string. With flag true it skips its
            // first list load and focuses its search box after a short delay.
            intent.putExtra("title_id", "搜索列表");
            intent.putExtra("flag", true);
            startActivity(intent);

            // Called right after startActivity, so the slide animation applies to this transition.
            overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        });

        mViewBinding.etSearch.setHint("请输入要搜索的动作");   // 请输入要搜索的动作
        mViewBinding.etSearch.setHintTextColor(ContextCompat.getColor(this, R.color.second_color));
        // Tapping the field does the same as tapping searchLayout.
        mViewBinding.etSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoableActivity.this, DoableListActivity.class);    // 跳转到搜索列表
                intent.putExtra("title_id", "搜索列表");
                intent.putExtra("flag", true);    // 自动从搜索框获取焦点
                startActivity(intent);

                overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });

        selectedCategoryPopWindow();

        mViewBinding.pregnancyView.setOnClickListener(this);    // 孕妇
        mViewBinding.puerperaView.setOnClickListener(this);    // 产妇
        mViewBinding.lactationView.setOnClickListener(this);    // 哺乳
        mViewBinding.babyView.setOnClickListener(this);    // 宝宝

    }


    /**
     * onPause and onResume only call the base class.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
