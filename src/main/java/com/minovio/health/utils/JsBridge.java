/*
 * Exposes two methods to page JavaScript: one opens a URL with a title in the app's own
 * WebActivity, the other hands a URL to the dialer or to any app that can view it. Both start
 * activities from the context given at construction.
 */
package com.minovio.health.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.minovio.health.widget.WebActivity;

public class JsBridge {

	private Context context ;
	
	public JsBridge(Context context) {
		this.context = context ;
	}
	
	/**
	 * The extras "title" and "webUrl" are what WebActivity receives; calls from JavaScript arrive
	 * on a WebView background thread, not the main thread.
	 */
	@JavascriptInterface
	public void innerPro(String url ,String title) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title); //标题
		bundle.putString("webUrl", url); //URL
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
	@JavascriptInterface
	public void outerPro(String url) {
		// A "tel:" URL opens the dialer with the number filled in, without placing a call; any
		// other URL goes to ACTION_VIEW, which throws ActivityNotFoundException when no app
		// handles it.
		if(url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			context.startActivity(intent);
		} else {
			Uri uri = Uri.parse(url); 
			Intent it = new Intent(Intent.ACTION_VIEW, uri);  
			context.startActivity(it);
		}
		
	}
}
