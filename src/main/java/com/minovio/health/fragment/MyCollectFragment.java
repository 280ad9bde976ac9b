/*
 * Shows a paged list of the items collected under the current token, with the kind of item set by
 * the module string given to newInstance. requestNet sends token, page size, page number and
 * module to an endpoint and passes the reply to that module's callback. Each callback parses the
 * body, replaces or appends adapter rows, updates the paging state and stops the loading
 * indicators. All callbacks share pageno, totalpages and isrefresh: callers move pageno before a
 * request, and most error paths move it back. Most modules use the XListView cardListView, but
 * motherCourse and quickInterrogation use a swipe layout around a RecyclerView whose adapters
 * setData builds, so setData must run before their replies arrive.
 */
package com.minovio.health.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.activity.ExpertsSayLetterDetailActivity;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.adapter.ExpertsSayCollectListAdapter;
import com.minovio.health.adapter.MyCollectAdapter;
import com.minovio.health.adapter.MyCollectConsultAdapter;
import com.minovio.health.adapter.MyCollectPatientAdapter;
import com.minovio.health.adapter.MyCollectVideoAdapter;
import com.minovio.health.adapter.MyCollectWikiAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ExpertsSayCollectListResutInfo;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;
import com.minovio.health.protocol.model.MyCollectPatientBean;
import com.minovio.health.protocol.model.MyCollectResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;
import com.minovio.home.ShareAnswerAdapter2;
import com.minovio.telberex.TelberexDetailActivity;
import com.minovio.telberex.SchoolClassAdapter;
import com.minovio.telberex.model.SchoolClassInfoBean;

import app.binding.CollectCardListBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import logging.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The XListView callbacks onRefresh and onLoadMore drive paging for modules shown in cardListView.
 * The swipe layout gets its own listeners in setData.
 */
public class MyCollectFragment extends BaseFragment implements XListView.XListViewListener {
    /**
     * Only newInstance sets this. requestNet and setData compare it against fixed strings. A value
     * that matches none of them sends no request at all.
     */
    private String module;
    private CollectCardListBinding binding;
    private SchoolClassAdapter videoAdapter;
    private MyCollectVideoAdapter collectConsultAdapter;
    private MyCollectPatientAdapter collectPatientAdapter;
    private MyCollectConsultAdapter collectVideoAdapter;
    private int total;
    /**
     * Rows asked for per page. The swipe-layout handlers also use it as the short-page threshold
     * that turns off load-more.
     */
    private int pageSize=15;
    /**
     * One-based page number of the latest request. onLoadMore and the swipe load-more listener
     * raise it before requesting. Most error handlers lower it again, so the next attempt asks for
     * the same page.
     */
    private int pageno=1;
    /**
     * Starts at 2 so the first XListView load-more is allowed before any reply arrives. Envelope
     * replies set it to ceil(total / pageSize); bare-list replies set it to pageno + 1.
     */
    private int totalpages=2;
    ExpertsSayCollectListAdapter expertsSayCollectListAdapter;
    private MyCollectAdapter myCollectAdapter;
    /**
     * requestNet sets this on every call. The MyCollectResult callbacks read it to decide whether
     * to rebuild the adapter from this reply alone or to append to it.
     */
    private boolean isrefresh;
    private MyCollectWikiAdapter wikiAdapter;
    public boolean isFirst=true;
    /**
     * Used only for replies that are bare JSON arrays. The other handlers use the application's
     * Gson instance.
     */
    private Gson gson = new Gson();
    /**
     * Backing list given to the video or zhuanjia_interact adapter. It is cleared on page 1 and
     * appended to on later pages, followed by notifyDataSetChanged. Only one of those two modules
     * is active in an instance.
     */
    private List<HomeZhuanjiaInteractBean> zhuanjiaInteractDatas = new ArrayList<>();
    private List<MyCollectPatientBean> jiuyiJinyanDatas = new ArrayList<>();
    /**
     * Module is stored in a plain field, not in the fragment's argument Bundle.
     */
    public static MyCollectFragment newInstance(String num) {
        MyCollectFragment numberPageFragment = new MyCollectFragment();
        numberPageFragment.module = num;
        return numberPageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect_cardlistview;
    }
    /**
     * Reply handler for the post module. It expects the MyCollectResult envelope, with an OK flag,
     * a totals string and a row list.
     */
    private HttpUtil.ResultCallback mMycollectcallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String tag, String response) {

            JsonParser parser = new JsonParser(response);
            MyCollectResult result = parser.parse(MyCollectResult.class);
            if (result.isResponseOk()) {
                // Example: totals "31" gives (31+14)/15 = 3 pages, "30" gives 44/15 = 2, and "0"
                // gives 0, so the footer is removed at once. parseInt throws NumberFormatException
                // if totals is not a decimal integer.
                total = Integer.parseInt(result.getTotals());
                totalpages=(total+pageSize-1)/pageSize;
                // A refresh replaces the adapter with a new one holding only this reply, so rows
                // from earlier pages are dropped.
                if(isrefresh){
                    pageno=1;
                    List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                    myCollectAdapter= new MyCollectAdapter(mData);
                    binding.cardListView.setAdapter(myCollectAdapter);
                    isrefresh=false;
                }else {
                    List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                    // The first non-refresh reply finds no adapter yet and creates one. Later
                    // replies are appended to it.
                    if(myCollectAdapter==null) {
                        myCollectAdapter = new MyCollectAdapter(mData);
                        binding.cardListView.setAdapter(myCollectAdapter);
                        isrefresh = false;
                    }else{
                        myCollectAdapter.addDatas(mData);
                    }
                }

                // The footer marks that more pages exist. With 3 pages it stays after pages 1 and
                // 2 and is removed once pageno reaches 3.
                if (pageno >= totalpages) {
                    binding.cardListView.removemFooterView();

                } else {
                    binding.cardListView.addmFooterView();
                }
            }
            else{
                showToast(result.getMessage());
            }
            // Runs on both OK and non-OK replies, so the list indicators stop in either case.
            onLoad();

        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            // Undoes the raise from onLoadMore so a retry asks for the same page. Page 1 is never
            // lowered.
            if(pageno>1) pageno--;
            onLoad();
        }
    };

    /**
     * Backing list shared by the experts-say adapter and its click handler. The click handler
     * indexes into it.
     */
    ArrayList<ExpertsSayCollectListResutInfo.ExpertsSayCollectItem> tempItems =new ArrayList<>();
    /**
     * Handles zjs replies. A non-OK reply changes no rows, and the refresh state still ends at the
     * bottom.
     */
    private void setExpertsSayListAdapter(String msg){
        ExpertsSayCollectListResutInfo info = MinoVioApplication.getInstance().getGson().fromJson(msg,ExpertsSayCollectListResutInfo.class);
        if(info.isResponseOk()){
            totalpages=(info.totals+pageSize-1)/pageSize;
            for(ExpertsSayCollectListResutInfo.ExpertsSayCollectItem item :info.data){
                // Copies each item's rechargeable flag onto its nested doctorInfo. Every item
                // therefore needs a non-null doctorInfo.
                item.doctorInfo.rechargeable= item.rechargeable;
            }
            if(expertsSayCollectListAdapter==null){
                tempItems.clear();
                tempItems.addAll(info.data);
                 expertsSayCollectListAdapter = new ExpertsSayCollectListAdapter(mActivity,tempItems);
                 binding.cardListView.setAdapter(expertsSayCollectListAdapter);
                 binding.cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                     @Override
                     public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                         // ListView positions include header views, so the header count is
                         // subtracted to get the tempItems index. Example: one header and a tap at
                         // position 3 gives item 2.
                         String id =tempItems.get(i-binding.cardListView.getHeaderViewsCount()).expertsSayId;
                         Bundle bundle= new Bundle();
                         bundle.putString("id",id);
                         MyCollectFragment.this.launchActivity(mActivity, ExpertsSayLetterDetailActivity.class,bundle);
                     }
                 });
            }else{
                // Page 1 here means a refresh, so old rows are cleared before the new page is
                // added.
                if(pageno==1)tempItems.clear();
                tempItems.addAll(info.data);
                expertsSayCollectListAdapter.notifyDataSetChanged();
            }
            // A reply with fewer than 15 rows (the page size) is taken as the last page, and
            // pull-to-load is turned off on the list.
            if(info.data.size()<15){
                binding.cardListView.setPullLoadEnable(false);
            }
        }
        // Also runs for non-OK replies, so the list's refresh state always ends.
        ViewHelper.finishListViewRefresh(binding.cardListView);
    }
    private HttpUtil.ResultCallback myCollectExertsSayCallBack = new HttpUtil.ResultCallback(){
        @Override
        public void onResponse(String tag, String response) {
            Log.v("ExertsSay",response);
            setExpertsSayListAdapter(response);
        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // zjs failures show no message. They only roll back pageno and end the refresh.
            if(pageno>1) pageno--;
            ViewHelper.finishListViewRefresh(binding.cardListView);
        }
    };

    private ShareAnswerAdapter2 mShareAnswerAdapter;
    private HttpUtil.ResultCallback myCollectShareAnsweCallBack = new HttpUtil.ResultCallback(){
        @Override
        public void onResponse(String tag, String response) {
            Log.v("ExertsSay",response);
            setShareAnswerListAdapter(response);
        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // A failed first page shows the fixed empty-state text. A failed later page stops the
            // load-more spinner and moves pageno back.
            if(pageno==1){
                binding.refreshLayout.setRefreshing(false);
                binding.emptyText.setText("没有分答的收藏信息");
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }else{
                binding.refreshLayout.setLoadingMore(false);
                pageno--;
            }

        }
    };

    /**
     * Reply handler for motherCourse, shown in the swipe layout.
     */
    private HttpUtil.ResultCallback myCollectTelbeRexCallBack = new HttpUtil.ResultCallback(){
        @Override
        public void onResponse(String tag, String response) {
            Log.v("ExertsSay",response);
            // The indicator for the current page kind is stopped first, whatever the outcome.
            if(pageno==1){
                binding.refreshLayout.setRefreshing(false);
            }else{
                binding.refreshLayout.setLoadingMore(false);
            }
            // The literal body "null" is treated the same as an empty body.
            if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null",response)){
                // The TypeToken keeps the generic list type, so Gson builds SchoolClassInfoBean
                // elements instead of maps.
                Type t = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>(){}.getType();
                BaseResult<List<SchoolClassInfoBean>> info = MinoVioApplication.getInstance().getGson().fromJson(response, t);
                if (info != null && info.isResponseOk()) {
                    if (info.data != null && info.data.size() > 0) {
                        // Page 1 replaces the rows after a refresh; later pages append.
                        if(pageno==1){
                            videoAdapter.setmData(info.data);
                        }else{
                            videoAdapter.addDatas(info.data);
                        }
                        binding.emptyLayout.setVisibility(View.GONE);
                        // Example: with 15 per page, a reply of 9 rows ends paging. Exactly 15
                        // leaves load-more on, so the next page is requested. If that page is
                        // empty, nothing changes beyond the stopped spinner.
                        if(info.data.size()<pageSize){
                            binding.refreshLayout.setLoadMoreEnabled(false);
                        }
                    }else if (pageno==1) {
                        binding.emptyText.setText("没有妈妈课堂的收藏信息");
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        binding.refreshLayout.setLoadMoreEnabled(false);
                    }
                } else if (info != null && !TextUtils.isEmpty(info.msg)) {
                    if(pageno==1){
                        binding.emptyText.setText(info.msg);
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    binding.refreshLayout.setLoadMoreEnabled(false);
                }else{
                    if(pageno==1){
                        binding.emptyText.setText("没有妈妈课堂的收藏信息");
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    binding.refreshLayout.setLoadMoreEnabled(false);
                }
            }else{
                // An empty body leaves the load-more setting unchanged.
                if(pageno==1){
                    binding.emptyText.setText("没有妈妈课堂的收藏信息");
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // pageno is not rolled back here; load-more is switched off instead. Only a swipe
            // refresh, which resets pageno to 1 and re-enables load-more, starts paging again.
            if(pageno==1){
                binding.refreshLayout.setRefreshing(false);
                binding.emptyText.setText("没有妈妈课堂的收藏信息");
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }else{
                binding.refreshLayout.setLoadingMore(false);
            }
            binding.refreshLayout.setLoadMoreEnabled(false);
        }
    };

    /**
     * Uses the same case table as the motherCourse handler, but for ShareAnswerListBean rows. It
     * relies on mShareAnswerAdapter, which setData builds only for quickInterrogation.
     */
    public void setShareAnswerListAdapter(String response) {
        if(pageno==1){
            binding.refreshLayout.setRefreshing(false);
        }else{
            binding.refreshLayout.setLoadingMore(false);
        }
        if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null",response)){
            Type t = new TypeToken<BaseResult<List<ShareAnswerListBean>>>(){}.getType();
            BaseResult<List<ShareAnswerListBean>> info = MinoVioApplication.getInstance().getGson().fromJson(response, t);
            if (info != null && info.isResponseOk()) {
                if (info.data != null && info.data.size() > 0) {
                    if(pageno==1){
                        // Page 1 replaces the adapter's answers; later pages append through
                        // addAnswers.
                        mShareAnswerAdapter.setData(info.data);
                    }else{
                        mShareAnswerAdapter.addAnswers(info.data);
                    }
                    binding.emptyLayout.setVisibility(View.GONE);
                    // A short page, below pageSize rows, marks the end, and load-more is disabled.
                    if(info.data.size()<pageSize){
                        binding.refreshLayout.setLoadMoreEnabled(false);
                    }
                }else if (pageno==1) {
                    binding.emptyText.setText("没有分答的收藏信息");
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setLoadMoreEnabled(false);
                }
            } else if (info != null && !TextUtils.isEmpty(info.msg)) {
                if(pageno==1){
                    binding.emptyText.setText(info.msg);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                binding.refreshLayout.setLoadMoreEnabled(false);
            }else{
                if(pageno==1){
                    binding.emptyText.setText("没有分答的收藏信息");
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                binding.refreshLayout.setLoadMoreEnabled(false);
            }
        }else{
            if(pageno==1){
                binding.emptyText.setText("没有分答的收藏信息");
                binding.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reply handler for the question module. It follows the post handler but leaves isrefresh as
     * set; requestNet rewrites it before the next request anyway.
     */
    private HttpUtil.ResultCallback mMycollectQustioncallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String tag, String response) {
            JsonParser parser = new JsonParser(response);
            MyCollectResult result = parser.parse(MyCollectResult.class);
            if (result.isResponseOk()) {
                total = Integer.parseInt(result.getTotals());
                totalpages=(total+pageSize-1)/pageSize;
                if(isrefresh){
                    pageno=1;
                    List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                    myCollectAdapter= new MyCollectAdapter(mData);
                    binding.cardListView.setAdapter(myCollectAdapter);
                }else {
                    List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                    if(myCollectAdapter==null) {
                        myCollectAdapter = new MyCollectAdapter(mData);
                        binding.cardListView.setAdapter(myCollectAdapter);

                    }else{
                        myCollectAdapter.addDatas(mData);
                    }
                }

                if (pageno >= totalpages) {
                    binding.cardListView.removemFooterView();
                } else {
                    binding.cardListView.addmFooterView();
                }
            }
            else{
                showToast(result.getMessage());
            }
            onLoad();

        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            if(pageno>1) pageno--;
            onLoad();
        }
    };
    /**
     * Reply handler for knowledge,hotKnowledge. It adds an empty-body guard before parsing the
     * same envelope.
     */
    private HttpUtil.ResultCallback mMycollectKnowledgecallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String tag, String response) {
            // An empty body shows a toast, stops the indicators and returns.
            if(TextUtils.isEmpty(response)){
                showToast("未获取到数据");
                // Also moves pageno back, so the same page is asked for next time.
                if(pageno>1) pageno--;
                onLoad();
                return;
            }else {
                JsonParser parser = new JsonParser(response);
                MyCollectResult result = parser.parse(MyCollectResult.class);
                if (result.isResponseOk()) {
                    total = Integer.parseInt(result.getTotals());
                    totalpages = (total + pageSize - 1) / pageSize;
                    if (isrefresh) {
                        pageno = 1;
                        List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                        myCollectAdapter = new MyCollectAdapter(mData);
                        binding.cardListView.setAdapter(myCollectAdapter);
                    } else {
                        List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                        if (myCollectAdapter == null) {
                            myCollectAdapter = new MyCollectAdapter(mData);
                            binding.cardListView.setAdapter(myCollectAdapter);

                        } else {
                            myCollectAdapter.addDatas(mData);
                        }
                    }

                    if (pageno >= totalpages) {
                        binding.cardListView.removemFooterView();
                    } else {
                        binding.cardListView.addmFooterView();
                    }
                } else {
                    showToast(result.getMessage());
                }
            }
            // Because of the early return above, this is reached only for non-empty bodies.
            onLoad();

        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            if(pageno>1) pageno--;
            onLoad();
        }
    };
    /**
     * Reply handler for cyclopedia. It keeps its rows in MyCollectWikiAdapter rather than
     * myCollectAdapter.
     */
    private HttpUtil.ResultCallback mMycollectWikipedglcallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String tag, String response) {
            Log.v("link",response);
            JsonParser parser = new JsonParser(response);
            MyCollectResult result = parser.parse(MyCollectResult.class);
            if (result.isResponseOk()) {
                total = Integer.parseInt(result.getTotals());
                totalpages=(total+pageSize-1)/pageSize;
                if(isrefresh){
                    pageno=1;
                    List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                    // A refresh swaps in a fresh wiki adapter holding only this reply.
                    wikiAdapter= new MyCollectWikiAdapter(mData);
                    binding.cardListView.setAdapter(wikiAdapter);
                }else {
                    List<MyCollectResult.MyCollectData> mData = result.getMyCollectData();
                    if(wikiAdapter==null) {
                        wikiAdapter = new MyCollectWikiAdapter(mData);
                        binding.cardListView.setAdapter(wikiAdapter);

                    }else{
                        wikiAdapter.addDatas(mData);
                    }
                }

                if (pageno >= totalpages) {
                    binding.cardListView.removemFooterView();
                } else {
                    binding.cardListView.addmFooterView();
                }
            }
            else{
                showToast(result.getMessage());
            }
            onLoad();

        }

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // Unlike the other envelope handlers, a failure here shows no toast.
            if(pageno>1) pageno--;
            onLoad();
        }
    };

    /**
     * Reply handler for video. Errors end the refresh through ViewHelper rather than onLoad.
     */
    private HttpUtil.ResultCallback mMycollectVideoCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if(pageno>1) pageno--;
            ViewHelper.finishListViewRefresh(binding.cardListView);
        }

        @Override
        public void onResponse(String tag, String response) {
            Logger2.log(tag);Logger2.log(response);
            setVideoListAdapter(response);
        }
    };
    /**
     * Reply handler for zhuanjia_interact. It uses the bare-list parse with
     * MyCollectConsultAdapter.
     */
    private HttpUtil.ResultCallback mMycollectZhuanjiaZX_Callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if(pageno>1) pageno--;
            ViewHelper.finishListViewRefresh(binding.cardListView);
        }

        @Override
        public void onResponse(String tag, String response) {
            Logger2.log(tag);Logger2.log(response);
            setZhuanjiaInteractListAdapter(response);
        }
    };
    /**
     * Reply handler for patient. It uses the bare-list parse with MyCollectPatientAdapter.
     */
    private HttpUtil.ResultCallback mMycollectJiuyiJinyan_Callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if(pageno>1) pageno--;
            ViewHelper.finishListViewRefresh(binding.cardListView);
        }

        @Override
        public void onResponse(String tag, String response) {
            Logger2.log(tag);Logger2.log(response);
            setJiuyiJinyanListAdapter(response);
        }
    };

    /**
     * Stops both XListView indicators and stamps the current date as the refresh time. It affects
     * only cardListView, not the swipe layout.
     */
    private void onLoad() {
        binding.cardListView.stopRefresh();
        binding.cardListView.stopLoadMore();
        binding.cardListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * 就医经验列表
     */
    private void setJiuyiJinyanListAdapter(String msg) {
        // The body must be a bare JSON array. Malformed JSON is caught and printed, which leaves
        // result null so the empty branch runs.
        ArrayList<MyCollectPatientBean> result = null;
        try {
            result = gson.fromJson(msg, new TypeToken<ArrayList<MyCollectPatientBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result != null && result.size() > 0) {
            // A bare list holds no total, so a page of rows leaves the next page to be asked for.
            totalpages = pageno + 1;
            // The first non-empty reply creates the adapter over jiuyiJinyanDatas. Later replies
            // edit that list and call notifyDataSetChanged.
            if (collectPatientAdapter == null) {
                jiuyiJinyanDatas.clear();
                jiuyiJinyanDatas.addAll(result);
                collectPatientAdapter = new MyCollectPatientAdapter(mActivity, jiuyiJinyanDatas);
                binding.cardListView.setAdapter(collectPatientAdapter);
            } else {
                if(pageno==1) jiuyiJinyanDatas.clear();
                jiuyiJinyanDatas.addAll(result);
                collectPatientAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty or unparsable reply moves pageno back, since no new page was shown.
            pageno--;
        }
        ViewHelper.finishListViewRefresh(binding.cardListView);
    }

    /**
     * 视频列表
     */
    private void setVideoListAdapter(String msg) {
        ArrayList<HomeZhuanjiaInteractBean> result = null;
        try {
            result = gson.fromJson(msg, new TypeToken<ArrayList<HomeZhuanjiaInteractBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result != null && result.size() > 0) {
            // A bare list holds no total, so a page of rows leaves the next page to be asked for.
            totalpages = pageno + 1;
            // The first reply wraps zhuanjiaInteractDatas in a MyCollectVideoAdapter. Later pages
            // edit the same list in place.
            if (collectConsultAdapter == null) {
                zhuanjiaInteractDatas.clear();
                zhuanjiaInteractDatas.addAll(result);
                collectConsultAdapter = new MyCollectVideoAdapter(mActivity, zhuanjiaInteractDatas);
                binding.cardListView.setAdapter(collectConsultAdapter);
            } else {
                if(pageno==1) zhuanjiaInteractDatas.clear();
                zhuanjiaInteractDatas.addAll(result);
                collectConsultAdapter.notifyDataSetChanged();
            }
        } else {

            // An empty or unparsable reply moves pageno back.
            pageno--;

        }
        ViewHelper.finishListViewRefresh(binding.cardListView);
    }

    /**
     * Same flow as setVideoListAdapter, but over a MyCollectConsultAdapter held in
     * collectVideoAdapter.
     */
    private void setZhuanjiaInteractListAdapter(String msg) {
        ArrayList<HomeZhuanjiaInteractBean> result = null;
        try {
            result = gson.fromJson(msg, new TypeToken<ArrayList<HomeZhuanjiaInteractBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (result != null && result.size() > 0) {
            // A bare list holds no total, so a page of rows leaves the next page to be asked for.
            totalpages = pageno + 1;
            if (collectVideoAdapter == null) {
                zhuanjiaInteractDatas.clear();
                zhuanjiaInteractDatas.addAll(result);
                collectVideoAdapter = new MyCollectConsultAdapter(mActivity, zhuanjiaInteractDatas);
                binding.cardListView.setAdapter(collectVideoAdapter);
            } else {
                if(pageno==1) zhuanjiaInteractDatas.clear();
                zhuanjiaInteractDatas.addAll(result);
                collectVideoAdapter.notifyDataSetChanged();
            }
        } else {
            pageno--;
        }
        ViewHelper.finishListViewRefresh(binding.cardListView);
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container){
        // Every handler uses this binding, so it must exist before any request is sent.
        binding = CollectCardListBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }


    @Override
    public void onLoadMore() {
        // Waits 200 ms on the main handler before checking and requesting.
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with totalpages 3 and pageno 3, the no-more-data toast shows and the
                // indicators stop. With pageno 2, pageno becomes 3 and a non-refresh request is
                // sent.
                if (pageno >= totalpages) {
                    showToast(R.string.nodatamycollect);
                    onLoad();
                } else {
                    pageno++;
                    requestNet(pageno, false);
                }
            }
        }, 200);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only quickInterrogation builds this adapter, so it is null for other modules.
        if (mShareAnswerAdapter != null) {
            mShareAnswerAdapter.stopPlayback();
        }
    }

    @Override
    public void onRefresh() {
        // pageno is reset at once, and the request follows 1000 ms later.
        pageno=1;
        MinoVioApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestNet(pageno, true);
                // Stops the indicators right after the request is sent. The reply handler calls
                // onLoad again when the reply arrives.
                onLoad();
            }
        }, 1000);
    }
    public void onResume(){
		super.onResume();
        if(mActivity!=null){
            Log.d(TAG, "onResume: "+module);
        }
	}
    /**
     * Sends the request for one page. The refresh flag is stored before sending so the reply
     * handler can read it.
     */
    public void requestNet(int pageNo,boolean refresh){
        isrefresh=refresh;
        String token = CommonUtil.getToken();
        // Without a token nothing is sent, so no callback runs to stop indicators or roll back a
        // pageno a caller has already raised.
        if (token != null && token.length() > 0) {
            RequestParams rm = new RequestParams();
            rm.putString("token", token);
            rm.putInt("pageSize",pageSize);
            rm.putInt("pageNo",pageNo);
            rm.putString("module",module);
            // Each module picks its endpoint and reply handler. "knowledge,hotKnowledge" must
            // match as one whole string, comma included.
            if("post".equals(module)){
                getRequest(ApiUrls.COLLECT_POST_URL, rm, mMycollectcallback);
            }else if("question".equals(module)){
                getRequest(ApiUrls.COLLECT_POST_URL, rm, mMycollectQustioncallback);
            }else if("knowledge,hotKnowledge".equals(module)){
                getRequest(ApiUrls.COLLECT_KNOWLEDGE_URL, rm, mMycollectKnowledgecallback);
            }else if("cyclopedia".equals(module)){
                getRequest(ApiUrls.COLLECT_KNOWLEDGE_URL, rm, mMycollectWikipedglcallback);
            }else if("patient".equals(module)){
                // These three modules use getWithParamsSimple, and their replies are parsed as
                // bare JSON arrays instead of the envelope with totals.
                HttpUtil.getWithParamsSimple(ApiUrls.COLLECT_KNOWLEDGE_URL, rm, mActivity, mMycollectJiuyiJinyan_Callback);
            }else if("video".equals(module)){
                HttpUtil.getWithParamsSimple(ApiUrls.COLLECT_COURSE_URL, rm, mActivity, mMycollectVideoCallback);
            }else if("zhuanjia_interact".equals(module)){
                HttpUtil.getWithParamsSimple(ApiUrls.COLLECT_COURSE_URL, rm, mActivity, mMycollectZhuanjiaZX_Callback);
            }else if("zjs".equals(module)){
                getRequest(ApiUrls.COLLECT_COURSE_URL,rm,myCollectExertsSayCallBack);
            }else if(TextUtils.equals("quickInterrogation",
                    module)){
                getRequest(ApiUrls.COLLECT_COURSE_URL,rm,myCollectShareAnsweCallBack);
            }else if(TextUtils.equals("motherCourse",
                    module)){
                getRequest(ApiUrls.COLLECT_COURSE_URL,rm,myCollectTelbeRexCallBack);
            }

        }
    }

    @Override
    protected void setData(Context context) {
        // The swipe-layout listeners are registered for every module, although the layout is
        // visible only for two.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageno = 1;
                // Load-more is turned back on here because the handlers switch it off at the last
                // page or after an error.
                binding.refreshLayout.setLoadMoreEnabled(true);
                requestNet(pageno,true);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // There is no totalpages check here; the reply handlers end paging by disabling
                // load-more.
                pageno++;
                requestNet(pageno, false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.swipeTarget.setLayoutManager(layoutManager);
        // By default cardListView is visible and the swipe layout is hidden. The two module blocks
        // below reverse that.
        binding.cardListView.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        if("post".equals(module)){
            // Reuses the host activity's gesture detector. The host must be a BaseActivity, or the
            // cast throws ClassCastException.
            binding.cardListView.gestureDetector = ((BaseActivity) getActivity()).gestureDetector;
        }
        if(TextUtils.equals("motherCourse",
                module)){
            binding.cardListView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            // Starts with no rows; replies fill it through setmData and addDatas. A tap opens
            // TelberexDetailActivity with the item's id.
            videoAdapter = new SchoolClassAdapter(mActivity, new ArrayList<SchoolClassInfoBean>()
                    , new ItemInvoker<SchoolClassInfoBean>() {
                @Override
                public void invoke(SchoolClassInfoBean bean, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.id);
                    MyCollectFragment.this.launchActivity(mActivity, TelberexDetailActivity.class, bundle);
                }
            });
            binding.swipeTarget.setAdapter(videoAdapter);
        }
        if(TextUtils.equals("quickInterrogation",
                module)){
            binding.cardListView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            // Every action opens ShareAnswerDetailActivity with a quickInterrogationId.
            // onAudioListen passes its answerId argument instead of reading it from a bean.
            mShareAnswerAdapter = new ShareAnswerAdapter2(mActivity, false, new ShareAnswerAdapter2.OnAnswerActionListener() {
                @Override
                public void onItemClick(int position, ShareAnswerListBean answer) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", answer.getQuickInterrogationId());
                    MyCollectFragment.this.launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
                }

                @Override
                public void onPayClick(ShareAnswerListBean answer, String imageUrl, String recordUrl, String
                        recordTimeSeconds, ShareAnswerListBean.DoctorInfo doctorInfo, ShareAnswerListBean.DoctorAttachment doctorAttachment) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", answer.getQuickInterrogationId());
                    MyCollectFragment.this.launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
                }

                @Override
                public void onDoctorAvatarClick(int position, ShareAnswerListBean answer) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", answer.getQuickInterrogationId());
                    MyCollectFragment.this.launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
                }

                @Override
                public void onCollectClick(int position, ShareAnswerListBean answer) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", answer.getQuickInterrogationId());
                    MyCollectFragment.this.launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
                }

                @Override
                public void onAudioListen(String answerId, int doctorId, String role, String attachmentUrl) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", answerId);
                    MyCollectFragment.this.launchActivity(mActivity, ShareAnswerDetailActivity.class, bundle);
                }
            });
            binding.swipeTarget.setAdapter(mShareAnswerAdapter);
        }
        // Pull-to-load and this listener are set for every module, including the two where
        // cardListView is hidden.
        binding.cardListView.setPullLoadEnable(true);
        binding.cardListView.setXListViewListener(this);
    }

}
