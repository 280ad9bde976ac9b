/*
 * Lists videos related to a doctor as a header followed by one row and one divider per video.
 * getAboutVideo requests ABOUT_VIDEO with type 0 and the doctor id, parses the reply with the
 * application's Gson into a BaseResult holding SchoolClassInfoBean items, and either passes a
 * non-empty list to setAllTheVideoList or hides the header. Each row carries its bean as a tag, so
 * a tap opens TelberexDetailActivity with that video's id.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.TelberexDetailActivity;
import com.minovio.telberex.model.SchoolClassInfoBean;

import app.request.RequestParams;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;

import java.lang.reflect.Type;
import java.util.List;

public class AboutVideoLayoutView extends LinearLayout {

    /**
     * Used to inflate rows, convert dimensions and start the detail activity.
     */
    Context mContext;
    private View topView;

    public AboutVideoLayoutView(Context context) {
        // Both shorter constructors delegate to the three-argument one, so initView runs exactly
        // once per instance.
        this(context, null);
    }

    public AboutVideoLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutVideoLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(mContext);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // With a null root, layout_ attributes on the header's root are not applied, and addView
        // gives it this layout's defaults.
        topView = LayoutInflater.from(context).inflate(R.layout.include_about_video_layout, null);
        addView(topView);
    }

    /**
     * The context is cast to FragmentActivity and throws ClassCastException otherwise; every call
     * sends a new request.
     */
    public void getAboutVideo(Context context, String doctorId) {
        RequestParams params = new RequestParams();
        params.putInt("type", 0);
        params.putString("doctorId", doctorId);
        HttpUtil.getWithParams(ApiUrls.ABOUT_VIDEO, params, (FragmentActivity) context, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("aboutVideo", response);
                // The anonymous TypeToken subclass keeps the generic list type, so Gson builds
                // SchoolClassInfoBean items instead of plain maps.
                Type type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
                }.getType();
                BaseResult<List<SchoolClassInfoBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                // A non-ok status, a missing list or an empty list all end in hiding the header.
                if (result.isResponseOk()
                        && result.data != null
                        && result.data.size() > 0) {

                    setAllTheVideoList(result.data);
                } else {
                    // Only the header is hidden; rows added by earlier calls stay.
                    topView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError errorCode) {

                topView.setVisibility(View.GONE);
            }
        });
    }

    public void setAllTheVideoList(List<SchoolClassInfoBean> videoList) {
        // Rows are appended after the existing children and nothing is removed, so a second call
        // adds a second set.
        for (int i = 0; i < videoList.size(); i++) {
            SchoolClassInfoBean videoBean = videoList.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_about_video_layout, null);
            TextView titleTV = (TextView) view.findViewById(R.id.title);
            titleTV.setText(videoBean.title);

            View  lineView = new View(mContext);

            // The divider is 2 pixels tall, not 2 dp, spans the parent's width, and has 10 dp side
            // margins.
            RelativeLayout.LayoutParams  lineParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,2);
            lineParams.setMargins(CommonUtil.dip2px(10, mContext), 0, CommonUtil.dip2px(10, mContext), 0);
            lineView.setLayoutParams(lineParams);
            lineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_defuatColor));

            // The click listener finds the video through this tag, reading it from the clicked
            // view.
            view.setTag(videoBean);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SchoolClassInfoBean data = (SchoolClassInfoBean) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.id);
                    Intent intent = new Intent(mContext, TelberexDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            // Each row is followed by its divider, so a divider also follows the last row.
            addView(view);
            addView(lineView);

        }


    }

}
