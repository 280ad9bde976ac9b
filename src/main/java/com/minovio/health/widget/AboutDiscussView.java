/*
 * Shows a list of related hot posts under a header with a "see more" link, loaded from the server
 * when asked. getHotLetterNetRequset hides the list, remembers the ids and starts a GET to
 * HOT_LETTER_LIST. hotLetterCallback parses the reply and hands setHotLetterUI either the posts or
 * null, which hides the list. Tapping the link opens PrenatalPregnancyAboutDiscussActivity with
 * the last requested ids, and tapping a post opens LetterDetailActivity for that post.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.LetterDetailActivity;
import com.minovio.health.activity.PrenatalPregnancyAboutDiscussActivity;
import com.minovio.health.adapter.GroupDetailHotLetterBbsAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.widget.basetools.ListviewForScrollView;
import com.minovio.health.widget.basetools.ViewHelper;

import app.request.RequestParams;
import network.RequestError;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;

import java.util.List;

public class AboutDiscussView extends LinearLayout {
    /**
     * Every constructor casts the context, so the view must be created by a FragmentActivity or it
     * throws ClassCastException; it is needed for HttpUtil and overridePendingTransition.
     */
    private FragmentActivity mContext;
    private View view;
    /**
     * Ids of the most recent request, read only when the link is tapped.
     */
    private String mCheckIds;

    public AboutDiscussView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (FragmentActivity) context;
        initView();
    }

    public AboutDiscussView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = (FragmentActivity) context;
        initView();
    }

    public AboutDiscussView(Context context) {
        super(context);
        mContext = (FragmentActivity) context;
        initView();
    }

    private void initView() {
        // With a null root, layout_ attributes on the included layout's root are not applied, and
        // addView gives it this LinearLayout's default parameters.
        view = LayoutInflater.from(mContext).inflate(R.layout.include_about_discuss, null);

        this.addView(view);
    }

    private void setHotLetterUI(List<LetterResult.LetterData> letterDatas) {
        // The link listener is set before the null check, so "see more" works even when no posts
        // are shown.
        TextView lookMoreTv = (TextView) view.findViewById(R.id.lookMoreTv);
        // The view with this id must be a ListviewForScrollView for the cast to succeed.
        ListView discussListView = (ListviewForScrollView) view.findViewById(R.id.discussListView);

        lookMoreTv.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", mCheckIds);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(mContext, PrenatalPregnancyAboutDiscussActivity.class);
            mContext.startActivity(intent);
        });

        // null stands for both a failed request and an empty or unusable reply.
        if (letterDatas == null) {
            discussListView.setVisibility(View.GONE);
            return;
        }
        discussListView.setVisibility(View.VISIBLE);
        discussListView.setAdapter(new GroupDetailHotLetterBbsAdapter(letterDatas));
        discussListView.setOnItemClickListener((parent, v, position, id) -> {
            // The tapped post comes from the adapter, and its id travels as "post_id".
            LetterResult.LetterData data = (LetterResult.LetterData) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("post_id", data.getId());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(mContext, LetterDetailActivity.class);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.push_left_in,
                    R.anim.push_left_out);
        });
    }

    HttpUtil.ResultCallback hotLetterCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            LetterResult letterResult = new JsonParser(response).parse(LetterResult.class);
            // nullToEmpty lets a missing totals count as empty; an empty total, a non-ok status or
            // a missing list all hide the list.
            if (ViewHelper.nullToEmpty(letterResult.getTotals()).isEmpty() || !letterResult.isResponseOk()
                    || letterResult.getLetterDatas() == null) {
                setHotLetterUI(null);
            } else {
                setHotLetterUI(letterResult.getLetterDatas());
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError errorCode) {
            setHotLetterUI(null);
        }
    };

    /**
     * 获取相关热门
     */
    public void getHotLetterNetRequset(String checkIds) {
        // Hidden while the request runs, so posts from an earlier request are not shown meanwhile.
        ListviewForScrollView discussListView = (ListviewForScrollView) view.findViewById(R.id.discussListView);
        discussListView.setVisibility(View.GONE);

        // Stored before the request, so the link uses these ids even if the request fails.
        this.mCheckIds = checkIds;
        RequestParams params = new RequestParams();
        params.putString("checkIds", checkIds);
        HttpUtil.getWithParams(ApiUrls.HOT_LETTER_LIST, params, mContext, hotLetterCallback);

    }
}
