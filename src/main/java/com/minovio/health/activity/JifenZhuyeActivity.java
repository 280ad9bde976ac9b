/*
 * Shows the user's points, passed as an intent extra, and the points awarded per action, fetched
 * from ApiUrls.JIFEN_RULE. A good response is cached with ObjectCacheUtil. A bad or failed
 * response falls back to the cached copy, or to an empty JifenRule when nothing is cached.
 * onCreate must inflate the binding before initWeight, because initWeight sets the title bar and
 * starts the request that fills the views.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.utils.ObjectCacheUtil;

import app.binding.JifenHomeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

public class JifenZhuyeActivity extends BaseActivity {
    private JifenHomeBinding mViewBinding;

    /**
     * The request sends no parameters; the result is written into the text views from the
     * callback.
     */
    private void Jifen_Rule() {
        RequestParams params = new RequestParams();
        getRequest(true, ApiUrls.JIFEN_RULE, params, new HttpUtil.ResultCallback() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onResponse(String url, String response) {
                // A null response leaves all score views unchanged.
                if (response != null) {
                    JifenRule jifenRule = new JsonParser(response).parse(JifenRule.class);
                    // Fallback order: a valid response is cached and used; otherwise the cached
                    // JifenRule; otherwise a new empty one. The cache is read twice, once to test
                    // and once to use.
                    if (jifenRule == null || !jifenRule.isResponseOk())
                        jifenRule = ObjectCacheUtil.getObjectByClass(JifenZhuyeActivity.this, JifenRule.class) == null ? new JifenRule() : ObjectCacheUtil.getObjectByClass(JifenZhuyeActivity.this, JifenRule.class);
                    else {
                        ObjectCacheUtil.putObjectByClass(JifenZhuyeActivity.this, jifenRule);
                    }
                    // Each score is a String and is shown as text exactly as the server sent it,
                    // including any sign.
                    mViewBinding.fabuTv.setText(jifenRule.data.getSENDPOST().score);
                    mViewBinding.huitieTv.setText(jifenRule.data.getCOMMENTPOST().score);
                    mViewBinding.qiandaoTv.setText(jifenRule.data.getSIGNIN().score);
                    mViewBinding.daanTv.setText(jifenRule.data.getADOPT().score);
                    mViewBinding.tuijianTv.setText(jifenRule.data.getSHARE().score);
                    mViewBinding.zhuanjiaTv.setText(jifenRule.data.getCONSULT().score);
                    mViewBinding.huidaTv.setText(jifenRule.data.getANSWER().score);
                    mViewBinding.baogaoTv.setText(jifenRule.data.getJIEDUREPORT().score);
                    // This is the only entry checked for null; the others are dereferenced
                    // directly.
                    if (jifenRule.data.getJIUYIJINGYANUPANDDOWN() != null)
                        mViewBinding.jiuyiTv.setText(jifenRule.data.getJIUYIJINGYANUPANDDOWN().score);
                    // Scores are parsed to int and made positive for the rule sentences, e.g.
                    // "-20" becomes 20; a non-numeric score would throw NumberFormatException
                    // here.
                    int baogao = Math.abs(Integer.parseInt(jifenRule.data.getJIEDUREPORT().score));
                    int zhaunjia = Math.abs(Integer.parseInt(jifenRule.data.getCONSULT().score));
                    mViewBinding.ruleZhuanjia.setText(String.format(getString(R.string.jifenRuleZhuanjia_), zhaunjia));
                    mViewBinding.ruleBaogao.setText(String.format(getString(R.string.jifenRuleBaogao_), baogao));
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On a request error the views are filled only from the cache or an empty rule,
                // and the two formatted rule sentences are not set.
                Log.e("Jifen_Rule", url + error.getLocalizedMessage());
                JifenRule jifenRule = ObjectCacheUtil.getObjectByClass(JifenZhuyeActivity.this, JifenRule.class) == null ? new JifenRule() : ObjectCacheUtil.getObjectByClass(JifenZhuyeActivity.this, JifenRule.class);
                mViewBinding.fabuTv.setText(jifenRule.data.getSENDPOST().score);
                mViewBinding.huitieTv.setText(jifenRule.data.getCOMMENTPOST().score);
                mViewBinding.qiandaoTv.setText(jifenRule.data.getSIGNIN().score);
                mViewBinding.daanTv.setText(jifenRule.data.getADOPT().score);
                mViewBinding.tuijianTv.setText(jifenRule.data.getSHARE().score);
                mViewBinding.zhuanjiaTv.setText(jifenRule.data.getCONSULT().score);
                mViewBinding.huidaTv.setText(jifenRule.data.getANSWER().score);
                mViewBinding.baogaoTv.setText(jifenRule.data.getJIEDUREPORT().score);
                if (jifenRule.data.getJIUYIJINGYANUPANDDOWN() != null)
                    mViewBinding.jiuyiTv.setText(jifenRule.data.getJIUYIJINGYANUPANDDOWN().score);
            }
        });


    }


    private void initWeight() {
        mViewBinding.titleBar.titleText.setText(R.string.ruhezhuanqujinbi);
        mViewBinding.titleBar.backButton.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra(getString(R.string.jifen));
            // The points extra is shown as received; if it is absent, TextView shows empty text
            // for null.
            mViewBinding.jifenTv.setText(intent.getStringExtra(getString(R.string.jifen)));
        }
        Jifen_Rule();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = JifenHomeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Runs after setContentView because initWeight dereferences mViewBinding immediately.
        initWeight();
    }
}
