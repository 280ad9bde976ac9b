/*
 * Shows a paged, pull-to-refresh list of bedtime stories or music. initWeight reads the title and
 * type from the arguments and requests the category list. Its callback finds the category with the
 * fixed bedtime-story name and loads page one from STORY_LIST when type is "story", otherwise from
 * MUSIC_LIST. Pull-to-refresh resets to page one and load-more advances the page, each after a 200
 * ms delay on the main handler. A sticky "refreshMusicList" event only redraws the current rows.
 */
package com.minovio.health.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ATCategoryStoryListAdapter;
import com.minovio.health.fragment.antenatal_training.AntenatalTrainingBaseFragment;
import com.minovio.health.protocol.model.MuscleClassDialogResult;
import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SleepStoryFragment extends AntenatalTrainingBaseFragment implements XListView.XListViewListener {

    public ArrayList<MusicBean.ListEntity> datas = new ArrayList<MusicBean.ListEntity>();
    public Gson gson = new Gson();

    private ATCategoryStoryListAdapter adapter;
    BaseTitle baseTitle;
    XListView musicListXLv;

    private String categoryTitle;
    /**
     * Page numbers start at 1; load-more increments pageNo before requesting, and a failed parse
     * steps it back.
     */
    private int pageSize = 15;
    private int pageNo = 1;
    /**
     * Overwritten from the arguments in initWeight; any value other than "story", null included,
     * selects the music list.
     */
    private String type = "music";
    /**
     * Stays empty until the category list answers, so an earlier load-more sends an empty
     * categoryId, and an earlier refresh asks for the category list again.
     */
    private String mCategoryId = "";

    private void findViews(View v) {
        baseTitle = (BaseTitle) v.findViewById(R.id.baseTitle);
        musicListXLv = (XListView) v.findViewById(R.id.musicListXLv);
    }

    private void method_MusicList(String id) {
        RequestParams params = new RequestParams();
        params.put("categoryId", id);
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        String url = "";
        if (TextUtils.equals("story", type)) {
            url = ApiUrls.STORY_LIST;
        } else {
            url = ApiUrls.MUSIC_LIST;
        }
        getRequest1(url, params, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                setListAdapter(response);
            }
        });
    }

    /**
     * The first non-empty page creates the adapter. Later pages are appended, except page 1, which
     * replaces the rows. An empty list changes nothing. Without a parsed body pageNo is
     * decremented, so pageNo 3 falling back to 2 makes the next load-more ask for page 3 again.
     */
    private void setListAdapter(String response) {

        MusicBean categoryMsg = null;
        if (response != null) {
            categoryMsg = gson.fromJson(response,
                    MusicBean.class);
        }
        if (categoryMsg != null) {
            if (categoryMsg.list != null && categoryMsg.list.size() > 0) {
                if (adapter == null) {
                    datas.clear();
                    datas.addAll(categoryMsg.list);
                    adapter = new ATCategoryStoryListAdapter(mActivity, datas);
                    musicListXLv.setAdapter(adapter);
                } else {
                    if (pageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(categoryMsg.list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            pageNo--;
        }
        // The list's refresh and load-more indicators are stopped whatever the outcome.
        ViewHelper.finishListViewRefresh(musicListXLv);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_at_category_detailslist;
    }

    @Override
    public void initWeight() {
        // Sticky registration, undone in onDestroy, lets a "refreshMusicList" event posted earlier
        // still reach this fragment.
        EventBus.getDefault().registerSticky(this);
        ViewHelper.setupXListView(musicListXLv, this);
        categoryTitle = getArguments().getString("title");
        type = getArguments().getString("type");
        baseTitle.getTitleTv().setText(categoryTitle);
        // callBack is a field initialiser, so it is assigned before initWeight uses it.
        HttpUtil.getWithParams(ApiUrls.MUSIC_CATEGORY_LIST, new RequestParams(), null, callBack);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void refresh(View v) {
        super.refresh(v);
        // Binds baseTitle and the list view, which initWeight and the response handlers read.
        findViews(v);
    }

    HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            Log.v("link", response);
            ViewHelper.finishListViewRefresh(musicListXLv);
            JsonParser jsonParser = new JsonParser(response);
            MuscleClassDialogResult jsonResultInfo = jsonParser.parse(MuscleClassDialogResult.class);
            if (jsonResultInfo.isResponseOk()) {
                if (jsonResultInfo.getData() != null) {
                    for (MuscleClassDialogResult.MuscleClassDialogData muscleClassDialogData : jsonResultInfo.getData()) {
                        if (muscleClassDialogData != null) {
                            // The first category whose name equals the fixed label wins; if none
                            // matches, mCategoryId stays empty and nothing is listed.
                            if (TextUtils.equals("睡前故事", muscleClassDialogData.name)) {
                                method_MusicList(muscleClassDialogData.id);
                                mCategoryId = muscleClassDialogData.id;
                                break;
                            }
                        }
                    }
                }

            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            ViewHelper.finishListViewRefresh(musicListXLv);
            showToast("加载失败，请下拉刷新重试");
        }
    };

    @Override
    public void onLoadMore() {
        // pageNo is changed inside the delayed task, so it moves only when the request is about to
        // be sent.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                pageNo++;
                method_MusicList(mCategoryId);
            }
        }, 200);

    }

    @Override
    public void onRefresh() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                pageNo = 1;
                // If the category id is not known yet, refresh retries the category lookup instead
                // of sending an empty id.
                if (TextUtils.isEmpty(mCategoryId)) {
                    HttpUtil.getWithParams(ApiUrls.MUSIC_CATEGORY_LIST, new RequestParams(), null, callBack);
                    return;
                }
                method_MusicList(mCategoryId);
            }
        }, 200);

    }

    @Subscriber(tag = "refreshMusicList")
    public void refreshMusicList(String e) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
