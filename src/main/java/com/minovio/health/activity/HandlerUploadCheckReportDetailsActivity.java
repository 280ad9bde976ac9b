/*
 * Shows one check report's details. onCreate stores the screen width and the "reportId" intent
 * extra, then initData fetches the report using the token and that id. On a successful response,
 * setFillData fills the subject and date fields and adds one padded ImageView per image path to
 * llImageContainer. Each bitmap is loaded through Glide, scaled to the screen width, and opens the
 * image browser at its own index when tapped.
 */
package com.minovio.health.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.minovio.health.GlideHelper;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.HandlerCheckReportDetailResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.HandlerUploadCheckReportDetailBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;

public class HandlerUploadCheckReportDetailsActivity extends BaseActivity {
    /**
     * Screen width in pixels, set in onCreate before any request starts; each loaded bitmap is
     * scaled so its width equals this value.
     */
    int width;
    private HandlerUploadCheckReportDetailBinding mViewBinding;
    private String reportId;
    /**
     * Full image URLs, appended in the same order the ImageViews are added, so view i and entry i
     * match; the click handler passes the whole list with the tapped index.
     */
    final ArrayList<String> imageList = new ArrayList<String>();

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("reportId", reportId);
        getRequest(ApiUrls.checkReportDetailUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On failure only the URL is logged; the page keeps its empty fields and no retry
                // is made.
                Log.v("link", url);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                HandlerCheckReportDetailResult checkReportDetailResult = MinoVioApplication.getInstance().getGson().fromJson(response, HandlerCheckReportDetailResult.class);
                // Only responses that report success fill the views; any other status leaves the
                // page blank.
                if (checkReportDetailResult.isResponseOk()) {
                    setFillData(checkReportDetailResult.data);
                }
            }

        });
    }

    private void setFillData(HandlerCheckReportDetailResult.CheckReportDetailData data) {
        mViewBinding.tvSubject.setText(data.subject);
        // Reads the server date with the pattern "yyyy-MM-dd hh:mm:ss" and keeps only its
        // year-month-day part.
        mViewBinding.tvCheckDate.setText(DateFormatTool.parseStr(data.checkDate, "yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd"));
        if (data.imageList != null) {
            for (int i = 0; i < data.imageList.size(); i++) {
                // The browser list gets imageHost plus the path, while Glide loads
                // ImageUtils.getFullUrl of the same path; both come from entry i.
                imageList.add(ApiUrls.imageHost + data.imageList.get(i));
                ImageView iv = new ImageView(this);
                // 40dp left and right and 20dp top and bottom, converted to pixels for this
                // screen.
                iv.setPadding(CommonUtil.dip2px(40, this), CommonUtil.dip2px(20, this), CommonUtil.dip2px(40, this), CommonUtil.dip2px(20, this));
                // A final copy of i for the click lambda, so each view opens the browser at its
                // own index.
                final int position = i;
                GlideHelper.withContext(this).asBitmap()
                        .load(ImageUtils.getFullUrl(data.imageList.get(i)))
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // scale the image to the screen width
                                float scaleWidth = ((float) width) / resource.getWidth();
                                // The same factor on both axes keeps the aspect ratio: with width
                                // 1080 and a 540x960 bitmap, scaleWidth is 2.0 and the result is
                                // 1080x1920.
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleWidth, scaleWidth);
                                // Passing true filters the bitmap while scaling; the scaled copy
                                // replaces the local reference before it is shown.
                                resource = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                                iv.setImageBitmap(resource);
                            }

                            // Nothing is done when the load is cleared; the ImageView keeps the
                            // bitmap it was last given.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });

                iv.setOnClickListener(view -> {
                    CommonUtil.imageBrower(HandlerUploadCheckReportDetailsActivity.this, position, imageList);
                });
                // Views are appended in loop order, which keeps the on-screen order equal to
                // imageList's order.
                mViewBinding.llImageContainer.addView(iv);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HandlerUploadCheckReportDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.titleBar.back);
        width = getResources().getDisplayMetrics().widthPixels;
        reportId = getIntent().getStringExtra("reportId");
        mViewBinding.titleBar.title.setText("检查报告详情");
        // Runs last because the response callback writes into mViewBinding and its image loads
        // read width, both set above.
        initData();
    }
}
