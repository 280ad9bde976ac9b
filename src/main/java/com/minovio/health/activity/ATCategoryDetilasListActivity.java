/*
 * Shows a paged list of music or story items for one category given in the Intent, in a
 * pull-to-refresh XListView. Refresh and load-more each post a request 200 ms later on the main
 * handler, after resetting or advancing pageNo. The response either creates the adapter over the
 * shared datas list or clears and appends to that list. Closing the screen cancels the adapter's
 * download tasks and stops its executor.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ATCategoryDetilsListAdapter;
import com.minovio.health.protocol.model.MusicBean;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.AtCategoryDetailsListBinding;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;

import download.DownloadTask;

public class ATCategoryDetilasListActivity extends FinalActivity implements XListView.XListViewListener {

    private AtCategoryDetailsListBinding mViewBinding;

    private ATCategoryDetilsListAdapter adapter;
    private String categoryId;
    private String categoryTitle;
    /**
     * Shared with the adapter, which is built over this same list; it is changed in place so
     * notifyDataSetChanged sees the updates.
     */
    public ArrayList<MusicBean.ListEntity> datas = new ArrayList<MusicBean.ListEntity>();
    private int pageSize = 15;
    private int pageNo = 1;
    /**
     * Overwritten from the Intent in initWeight, so it may become null.
     */
    private String type = "music";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = AtCategoryDetailsListBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void initWeight() {
        ViewHelper.setupXListView(mViewBinding.musicList, this);
        if (getIntent() != null) {
            categoryId = getIntent().getStringExtra(getString(R.string.categoryId));
            categoryTitle = getIntent().getStringExtra(getString(R.string.categoryTitle));
            // Requests are sent only when an Intent is present; without one the list stays empty.
            type = getIntent().getStringExtra("type");
            mViewBinding.baseTitle.getTitleTv().setText(categoryTitle);
            loadMusicList();
        }
    }

    private void loadMusicList() {
        RequestParams params = new RequestParams();
        params.putString("categoryId", categoryId);
        params.putInt("pageSize", pageSize);
        params.putInt("pageNo", pageNo);
        // Only the exact value "story" selects the story endpoint; a null or any other type uses
        // the music list.
        getRequest1(TextUtils.equals("story", type) ? ApiUrls.STORY_LIST : ApiUrls.MUSIC_LIST, params, new SimpleResponseListener(mToaster) {

            @Override
            public void onResponse(String url, String response) {
                setListAdapter(response);
            }
        });
    }


    private void setListAdapter(String response) {
        MusicBean musicBean = getGson().fromJson(response, MusicBean.class);
        // A null parse result rolls pageNo back, so a failed page 3 leaves pageNo at 2 and the
        // next load-more asks for page 3 again. A parsed result with an empty list keeps the page
        // number and leaves the data as it was.
        if (musicBean != null) {
            if (musicBean.list != null && musicBean.list.size() > 0) {
                // The first non-empty response builds the adapter; after that, page 1 replaces the
                // data and later pages append to it.
                if (adapter == null) {
                    datas.clear();
                    datas.addAll(musicBean.list);
                    adapter = new ATCategoryDetilsListAdapter(this, datas);
                    mViewBinding.musicList.setAdapter(adapter);
                } else {
                    if (pageNo == 1) {
                        datas.clear();
                    }
                    datas.addAll(musicBean.list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            pageNo--;
        }
        // Runs on every response path so the refresh or load-more indicator stops.
        ViewHelper.finishListViewRefresh(mViewBinding.musicList);
    }

    @Override
    public void onRefresh() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNo is changed inside the delayed task, just before the request, so it
                // matches the page being fetched.
                pageNo = 1;
                loadMusicList();
            }
        }, 200L);
    }

    @Override
    public void onLoadMore() {
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                loadMusicList();
            }
        }, 200L);
    }

    @Override
    public void finish() {
        if (adapter != null) {
            // Download tasks are cancelled before shutdownNow, which also interrupts work still
            // running on the adapter's executor.
            for (DownloadTask task : adapter.getDownloadTasks()) {
                task.cancel();
            }
            adapter.getExecutorService().shutdownNow();
        }
        super.finish();
    }
}
