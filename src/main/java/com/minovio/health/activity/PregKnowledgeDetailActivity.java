/*
 * Shows one knowledge article, whose id, title and share summary come from the launching intent.
 * setDatas requests the detail, and initView shows either the HTML description in a WebView or,
 * when there is none, the attachment list. The collect icon toggles between add and remove
 * requests using the index field as state, and each success broadcasts a package-limited intent.
 * Once the page finishes loading, injected JavaScript resizes images and reports their URLs to
 * ImageJsInterface, which opens the tapped image in a gallery of the collected URLs.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.PregKnowDtListAdapter;
import com.minovio.health.protocol.model.PregKnowledgeDetailResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import json.JsonParser;

public class PregKnowledgeDetailActivity extends BaseActivity {

  @ViewBindHelper.ViewID(R.id.tv_title)
  private TextView mTv_Title;
  @ViewBindHelper.ViewID(R.id.wv_description)
  private WebView mWv_Description;
  @ViewBindHelper.ViewID(R.id.lv_attchs)
  private ListView mLv_Attachs;
  @ViewBindHelper.ViewID(R.id.leftImage)
  private ImageView mIv_Back;
  @ViewBindHelper.ViewID(R.id.iv_collect)
  private ImageView mCb_collect;
  private String mToken;
  private String id;
  private String summary;
  /**
   * Collect state: 1 means collected (a tap removes), 2 means not collected (a tap adds), and 0
   * before the detail has loaded, when a tap does nothing.
   */
  private int index = 0;
  private List<PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult.PregKnowledgeAttachs> KnowledgeAttachsList;
  @ViewBindHelper.ViewBindInfo(viewId = R.id.shareIv, methodName = "share")
  private ImageView shareIv;
  private ShareContent shareContent;
  /**
   * Handles the remove request; on success it resets the icon and switches index to 2. A server
   * failure changes nothing and shows no message.
   */
  private final HttpUtil.ResultCallback mycollectremoveknowledgecallback = new HttpUtil.ResultCallback() {

    @Override
    public void onErrorResponse(String request, RequestError error) {
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
        showToast(error.getMessage());
      }
    }

    @Override
    public void onResponse(String request, String result) {
      Log.v("link", request);
      ResultInfo info = new JsonParser(result).parse(ResultInfo.class);
      if (info.isResponseOk()) {
        mCb_collect.setBackgroundResource(R.drawable.ic_collect);
        showToast("取消收藏成功！");
        // The broadcast is limited to this app's package; the same action follows both add and
        // remove.
        Intent intent = new Intent("action_finsih_knowledge_activity");
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
        index = 2;
      }
    }
  };
  private final HttpUtil.ResultCallback mycollectknowledgecallback = new HttpUtil.ResultCallback() {

    @Override
    public void onErrorResponse(String request, RequestError error) {
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
        showToast(error.getMessage());
      }
    }

    @Override
    public void onResponse(String request, String result) {
      ResultInfo info = new JsonParser(result).parse(ResultInfo.class);
      if (info.isResponseOk()) {
        mCb_collect.setBackgroundResource(R.drawable.ic_collected);
        Intent intent = new Intent("action_finsih_knowledge_activity");
        intent.setPackage("com.minovio.health");
        sendBroadcast(intent);
        showToast("添加收藏成功！");
        // Switching to 1 makes the next tap send the remove request.
        index = 1;
      }
    }
  };
  /**
   * Renders the detail response; a failed response leaves the screen as it was.
   */
  private final HttpUtil.ResultCallback mApplyCallback = new HttpUtil.ResultCallback() {

    @Override
    public void onErrorResponse(String request, RequestError error) {
      if (error != null && !TextUtils.isEmpty(error.getMessage())) {
        showToast(error.getMessage());
      }
    }

    @Override
    public void onResponse(String request, String result) {
      Log.v("link", result);
      PregKnowledgeDetailResultInfo info = new JsonParser(result).parse(PregKnowledgeDetailResultInfo.class);
      if (info.isResponseOk()) {
        initView(info.getPregDetailKnowledgeResult());
      }
    }
  };

  /**
   * Runs in the loaded page: it passes each image's src to readImageUrl and sets a click handler
   * that calls openImage. It relies on the "AndroidWebView" name registered in initView.
   */
  private void addImageClickListner(WebView webView) {
    webView.loadUrl("javascript:(function(){" +
            "var objs = document.getElementsByTagName(\"img\"); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{" +
            "window.AndroidWebView.readImageUrl(objs[i].src);" +
            "    objs[i].onclick=function()  " +
            "    { " +
            "         window.AndroidWebView.openImage(this.src);  " +
            "    }  " +
            "}" +
            "})()");
  }

  /**
   * Built once and cached, so later calls reuse the first title and summary. All whitespace is
   * removed from the title and summary, and an empty title falls back to a fixed slogan.
   */
  private ShareContent getShareContent() {
    if (shareContent == null) {
      shareContent = new ShareContent();
      String link = ApiUrls.KNOWLEDGE_SHARE_URL + id;
      shareContent.titleUrl = link;
      shareContent.url = link;
      String subject = mTv_Title.getText().toString().trim().replaceAll("\\s", "");
      shareContent.shareTitle = (TextUtils.isEmpty(subject) ? "国内首个与医院深度整合的孕幼移动服务平台" : subject);
      summary = summary.replaceAll("\\s", "");
      shareContent.text = summary;
      shareContent.site = "孕宝";
      shareContent.siteUrl = link;
    }
    return shareContent;
  }

  /**
   * Limits each image's width to the page width and sets its height to auto, so large images keep
   * their aspect ratio instead of overflowing.
   */
  private void imgReset(WebView webView) {
    webView.loadUrl("javascript:(function(){" +
            "var objs = document.getElementsByTagName('img'); " +
            "for(var i=0;i<objs.length;i++)  " +
            "{" +
            "var img = objs[i]; " +
            "     img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
            " " +
            "}" +
            "})()");
  }

  private void initView(PregKnowledgeDetailResultInfo.PregDetailKnowledgeResult pregDetailKnowledgeResult) {
    if (pregDetailKnowledgeResult == null) {
      return;
    }
    mTv_Title.setText(pregDetailKnowledgeResult.getSubject());
    if (pregDetailKnowledgeResult.isCollected()) {
      mCb_collect.setBackgroundResource(R.drawable.ic_collected);
      index = 1;
    } else {
      mCb_collect.setBackgroundResource(R.drawable.ic_collect);
      index = 2;
    }
    // A non-empty description goes to the WebView; otherwise the attachment list replaces it.
    if (!TextUtils.isEmpty(pregDetailKnowledgeResult.getDescription())) {
      mWv_Description.loadDataWithBaseURL(ApiUrls.chairDetailUrl(id), pregDetailKnowledgeResult.getDescription(), "text/html",
              "utf-8", null);
      // The bridge object is registered under the same name that the injected scripts call.
      mWv_Description.addJavascriptInterface(new ImageJsInterface(PregKnowledgeDetailActivity.this), "AndroidWebView");
      mWv_Description.setWebViewClient(new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {// 页面加载完成
          // Images are resized first, then their URLs are registered and click handlers set, once
          // the page has finished loading.
          super.onPageFinished(view, url);
          imgReset(view);
          addImageClickListner(view);
        }
      });
    } else {
      // With neither a description nor attachments, only the title and collect state are shown.
      if (pregDetailKnowledgeResult.getKnowledgeAttachsList() == null) {
        return;
      } else {
        mLv_Attachs.setVisibility(View.VISIBLE);
        mWv_Description.setVisibility(View.GONE);
        KnowledgeAttachsList = pregDetailKnowledgeResult.getKnowledgeAttachsList();
        PregKnowDtListAdapter adapter = new PregKnowDtListAdapter(KnowledgeAttachsList);
        mLv_Attachs.setAdapter(adapter);
      }
    }
  }

  private void setDatas(String id) {
    mToken = CommonUtil.getToken();
    getRequest(true, ApiUrls.knowledgeDetailUrl(id), new RequestParams().put("token", mToken),
            mApplyCallback);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preg_knowledge_detail);
    setCommonBackListener(mIv_Back);

    summary = getIntent().getStringExtra(getString(R.string.summary));
    mTv_Title.setText(getIntent().getStringExtra("title"));
    id = getIntent().getStringExtra("id");
    mCb_collect.setVisibility(View.VISIBLE);
    setDatas(id);
    mCb_collect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (index == 1) {//取消收藏
          getRequest(ApiUrls.CANCEL_COLLECT_URL,
                  new RequestParams().put("recordId", id).put("token", CommonUtil.getToken()), mycollectremoveknowledgecallback);
        } else if (index == 2) {
          // Adding requires a token; without one the tap does nothing and shows no message.
          if (getToken() != null) {
            getRequest(ApiUrls.ADD_COLLECT_URL,
                    new RequestParams().put("recordId", id).put("module", "knowledge").put("token", CommonUtil.getToken()), mycollectknowledgecallback);
          }
        }
      }
    });
    shareIv.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the share dialog with the cached share content; this method is named in the annotation
   * on shareIv.
   */
  public void share(View view) {
    ShareDialog.create(this, "取消", getShareContent()).showDialog();
  }

  private class ImageJsInterface {
    private Context context;
    private List<String> imageUrls = new ArrayList<String>();

    public ImageJsInterface(Context context) {
      this.context = context;
    }

    /**
     * Drops repeated URLs and keeps the first position of each; repeats can come from the page
     * reporting the same image more than once.
     */
    private ArrayList<String> getUniqueImageUrls() {
      ArrayList<String> imageList = new ArrayList<>();
      Set<String> distinctSet = new HashSet<>();
      for (String item : imageUrls) {
        if (distinctSet.add(item)) {
          imageList.add(item);
        }
      }
      return imageList;
    }

    @JavascriptInterface
    public void openImage(String img) {
      Log.i("TAG", "响应点击事件!");
      ArrayList<String> imageList = getUniqueImageUrls();
      // The position among unique URLs is passed to the gallery: for reported URLs [a, b, a, c],
      // tapping c gives position 2. A URL that is not found falls back to 0.
      int index = 0;
      for (String item : imageList) {
        if (item.equals(img)) {
          index = imageList.indexOf(img);
        }
      }
      CommonUtil.imageBrower(context, index, imageList);
    }

    @JavascriptInterface
    public void readImageUrl(String url) {
      if (!TextUtils.isEmpty(url)) {
        // Any URL not starting with "http" gets IMAGE_BASE_URL prepended; empty URLs are skipped.
        if (url.startsWith("http")) {
          imageUrls.add(url);
        } else {
          imageUrls.add(ApiUrls.IMAGE_BASE_URL + url);
        }
      }
    }
  }
}
