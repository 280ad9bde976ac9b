package app.webdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.velraria.bean.AbstructJson;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * A hospital's notice or rule page ("挂号须知" = about page 19, "预约规则" = 12) shown before the
 * step it is about: the title, the page text (the data of about page aboutId for the bundle's
 * hospitalId, as HTML) and a button "我知道了" that opens the next screen (target, with the bundle)
 * and closes the dialog.
 */
public class WebPageDialog extends Dialog {

    private final Activity activity;
    private final Class<?> target;
    private final Bundle extras;
    private final WebView webView;

    private WebPageDialog(FragmentActivity activity, Class<?> target, String aboutId, String title, Bundle extras) {
        super(activity);
        this.activity = activity;
        this.target = target;
        this.extras = extras;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView);
        webView = new WebView(activity);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView button = new TextView(activity);
        button.setText("我知道了");
        button.setTextSize(16);
        button.setTextColor(0xFFF05A7E);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            dismiss();
            if (this.target != null) {
                Intent intent = new Intent(this.activity, this.target);
                if (this.extras != null) {
                    intent.putExtras(this.extras);
                }
                this.activity.startActivity(intent);
            }
        });
        root.addView(button);
        setContentView(root, new ViewGroup.LayoutParams((int) (300 * density), (int) (420 * density)));
        loadPage(activity, aboutId);
    }

    public static WebPageDialog newInstance(FragmentActivity activity, Class<?> target, String aboutId, String title, Bundle extras) {
        return new WebPageDialog(activity, target, aboutId, title, extras);
    }

    public static WebPageDialog create(FragmentActivity activity, Class<?> target, String aboutId, String title, Bundle extras) {
        return newInstance(activity, target, aboutId, title, extras);
    }

    public void showDialog() {
        if (!activity.isFinishing()) {
            show();
        }
    }

    private void loadPage(FragmentActivity activity, String aboutId) {
        RequestParams params = new RequestParams();
        if (extras != null && extras.getString("hospitalId") != null) {
            params.put("hospitalId", extras.getString("hospitalId"));
        }
        HttpUtil.post(ApiUrls.contentUrl(aboutId), params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                try {
                    AbstructJson json = new Gson().fromJson(response, AbstructJson.class);
                    if (json != null && !TextUtils.isEmpty(json.getData())) {
                        webView.loadDataWithBaseURL(null, json.getData(), "text/html", "utf-8", null);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }
}
