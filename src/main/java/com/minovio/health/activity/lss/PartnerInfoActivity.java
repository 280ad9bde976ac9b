/*
 * Renders an HTML string passed in the "info" extra inside a WebView, resolving relative links and
 * resources against the API base URL.
 */
package com.minovio.health.activity.lss;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;

import network.ApiUrls;

public class PartnerInfoActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partnerinfo);
		String info = "";
		if(getIntent()!=null)
			info = getIntent().getStringExtra("info");
		WebView wv_infodetail = (WebView) findViewById(R.id.wb_infodetail);
		wv_infodetail.getSettings().setJavaScriptEnabled(true);
		wv_infodetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		// Network images are blocked during the first load and re-enabled in onPageFinished, so
		// the text is laid out before any images are fetched.
		wv_infodetail.getSettings().setBlockNetworkImage(true);
		wv_infodetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		wv_infodetail.loadDataWithBaseURL(ApiUrls.BASE_URL, info, "text/html", "utf-8", null);
		wv_infodetail.setWebViewClient(new WebViewClient(){
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }
            // Clicked links are loaded into this same WebView instead of being handed to another
            // app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
	}
	
}
