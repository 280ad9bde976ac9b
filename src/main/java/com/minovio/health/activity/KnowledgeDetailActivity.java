/*
 * Shows one knowledge article and lets the user collect or share it. onCreate reads the "tittle"
 * and "id" extras and wires the collect and share buttons. onResume fetches the article each time
 * the screen comes to the front. The detail callback fills the title, the web view and the collect
 * icon, and sets index. The collect button reads index to choose between an add request and a
 * remove request. Each of those callbacks flips index and the icon when it succeeds.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import app.binding.KnowledgeDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;

public class KnowledgeDetailActivity extends BaseActivity {
  /**
   * Starts as the "tittle" extra, is replaced by the server title when that title is non-empty,
   * and becomes the share title.
   */
  private String tittle;
  private String id;
  private KnowledgeDetailBinding mViewBinding;
  private String introduction;
  private boolean isCollect = false;//根据入口id是否收藏
  /**
   * 0 until the first detail response arrives, then 1 for collected and 2 for not collected; while
   * it is 0, a collect click sends no request.
   */
  private int index = 0;
  private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
    @Override
    public void onErrorResponse(String url, RequestError error) {
      Log.v("link",url);
    }

    @Override
    public void onResponse(String url, String response) {
      Log.v("link",response);
      Log.v("link",url);
      try {
        // The three fields are read before any view changes, so a missing key jumps to the catch
        // and leaves the screen as it was, although fields already read stay assigned.
        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
        introduction = jsonObject.getString("content");
        tittle = jsonObject.getString("title");
        isCollect = jsonObject.getBoolean("isCollected");
        // An empty server title keeps the title that came in the intent extra.
        if (!TextUtils.isEmpty(tittle)) {
          mViewBinding.knowledgeInclude.titleView.setText(tittle);
        }
        // index must match the icon so the next click sends the opposite request: isCollected true
        // gives the collected icon and index 1, which the click listener turns into a remove
        // request.
        if (isCollect) {
          mViewBinding.knowledgeInclude.collectView.setBackgroundResource(R.drawable.ic_collected);
          index = 1;
        } else {
          mViewBinding.knowledgeInclude.collectView.setBackgroundResource(R.drawable.ic_collect);
          index = 2;
        }
        // The article body is HTML text, not a URL, and it is loaded with ApiUrls.baseUrl as the
        // base so that relative links and images resolve against it.
        mViewBinding.webView.loadDataWithBaseURL(ApiUrls.baseUrl, introduction, "text/html", "utf-8", null);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewBinding = KnowledgeDetailBinding.inflate(LayoutInflater.from(this));
    setContentView(mViewBinding.getRoot());
    setStatusBar(Color.WHITE);
    if (getIntent() != null) {
      tittle = getIntent().getStringExtra("tittle");
      id = getIntent().getStringExtra("id");
    }
    mViewBinding.knowledgeInclude.titleView.setText(tittle);
    mViewBinding.knowledgeInclude.collectView.setVisibility(View.VISIBLE);
    mViewBinding.knowledgeInclude.collectView.setBackgroundResource(R.drawable.ic_collect);
    mViewBinding.knowledgeInclude.collectView.setOnClickListener(v -> {
      // With no token the user is sent to login, and the fetch in onResume on return then carries
      // the new token, so the collected state is refreshed.
      if (CommonUtil.getToken() == null) {
        launchActivity(LoginActivity.class);
      } else {
        if (index == 1) {
          getRequest(ApiUrls.removeCollectUrl, new RequestParams().put("recordId", id).put("token", CommonUtil.getToken()),
                  mycollectremoveknowledgecallback);
        } else if (index == 2) {
          getRequest(ApiUrls.addCollectUrl, new RequestParams().put("recordId", id).put("module", "cyclopedia").put("token",
              CommonUtil.getToken()), mycollectknowledgecallback);
        }
      }
    });
    setCommonBackListener(mViewBinding.knowledgeInclude.backView);
    mViewBinding.webView.getSettings().setJavaScriptEnabled(true);
    mViewBinding.knowledgeInclude.shareView.setVisibility(View.VISIBLE);
    mViewBinding.knowledgeInclude.shareView.setOnClickListener(v ->share(v));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (CommonUtil.getToken() == null) {
      // The detail URL is the base path followed by the id; the token is added only when the user
      // is logged in.
      getRequest(true, ApiUrls.knowledgeDetailUrl + id, new RequestParams(), callback);
    } else {
      getRequest(true, ApiUrls.knowledgeDetailUrl + id, new RequestParams().put("token", CommonUtil.getToken()), callback);
    }
  }

  private ShareContent shareContent;

  /**
   * The share content is cached once the detail has arrived, so a later reload in onResume does
   * not change the share title or text.
   */
  private ShareContent getShareContent() {
    if (shareContent == null) {
      shareContent = new ShareContent();
      String url = ApiUrls.shareUrl + id;
      shareContent.shareTitle = tittle;
      shareContent.titleUrl = url;
      shareContent.url = url;
      // Html.fromHtml drops the markup and replaceAll removes every whitespace character, so
      // "<p>Eat well</p>" becomes "Eatwell".
      String text = Html.fromHtml(ViewHelper.nullToEmpty(introduction)).toString().replaceAll("\\s", "");
      // The share text holds at most 20 characters: 35 characters of text are cut to the first 20,
      // and 12 are kept whole.
      shareContent.text = text.length() > 20 ? text.substring(0, 20) : text;
      shareContent.site = "健康助手";
      shareContent.siteUrl = "http://www.health-site.example/";
    }
    ShareContent content = shareContent;
    // When the article has not arrived yet, the built content is still returned but not kept, so
    // the next share builds it again from the loaded detail.
    if (introduction == null) {
      shareContent = null;
    }
    return content;
  }

  public void share(View view) {
    ShareDialog.create(this, "取消", getShareContent()).show();
  }

  /**
   * 添加知识收藏
   */
  private final HttpUtil.ResultCallback mycollectknowledgecallback = new HttpUtil.ResultCallback() {

    @Override
    public void onErrorResponse(String url, RequestError error) {
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
        showToast(error.getMessage());
      }
    }

    @Override
    public void onResponse(String url, String response) {
      ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
      if (resultInfo.isResponseOk()) {
        mViewBinding.knowledgeInclude.collectView.setBackgroundResource(R.drawable.ic_collected);
         /*发送广播*/
        Intent intent = new Intent("action_finsih_knowledge_activity");
        // Limiting the intent to the app package means only this app's receivers get the
        // collection-changed broadcast.
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
        showToast("添加收藏成功！");
        // Setting index to 1 makes the next click remove the item again.
        index = 1;
      }
    }
  };

  /**
   * 取消知识收藏
   */
  private final HttpUtil.ResultCallback mycollectremoveknowledgecallback = new HttpUtil.ResultCallback() {

    @Override
    public void onErrorResponse(String url, RequestError error) {
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
        showToast(error.getMessage());
      }
    }

    @Override
    public void onResponse(String url, String response) {
      ResultInfo resultInfo = new JsonParser(response).parse(ResultInfo.class);
      if (resultInfo.isResponseOk()) {
        mViewBinding.knowledgeInclude.collectView
            .setBackgroundResource(R.drawable.ic_collect);
        showToast("取消收藏成功！");
        /*发送广播*/
        Intent intent = new Intent("action_finsih_knowledge_activity");
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
        // Setting index to 2 makes the next click add the item again.
        index = 2;
      }
    }
  };
}
