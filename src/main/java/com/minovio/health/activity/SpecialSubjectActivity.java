/*
 * Shows one topic: a header with its name, description and image, followed by a paged list of the
 * topic's letters. onCreate asks for the header through getHeadData; its callback parses the
 * reply, and fillHeadView attaches the header and then requests the first list page. XListView
 * refresh and load-more calls reset or advance pageNo and set onRefresh, which decides whether
 * setListAdapter replaces or appends rows and whether a failed request rolls the page back. The
 * adapter gets the handler, and a message with what 100 adds a love animation to the overlay
 * layout.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.adapter.GroupDetailBbsAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.SpecialSubHeadResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.LoveLayout;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 专题 activity
 */
public class SpecialSubjectActivity extends BaseActivity implements XListView.XListViewListener {


    @ViewBindHelper.ViewID(R.id.leftImage)
    private ImageView mLeftImage;
    @ViewBindHelper.ViewID(R.id.XListView)
    private XListView mXListView;
    @ViewBindHelper.ViewID(R.id.tv_title)
    private TextView title;

    private View mHeadView;

    /**
     * Topic id taken from the intent extra "id" and sent as topicId in both the header and the
     * list requests.
     */
    private String recodeId;

    @ViewBindHelper.ViewID(R.id.dianZanLoveLayout)
    private LoveLayout dianZanLoveLayout;

    private SpecialSubHeadResult result;
    List<LetterResult.LetterData> resouDatas = new ArrayList<LetterResult.LetterData>();
    private GroupDetailBbsAdapter mAdapter;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; setListAdapter and the
     * list error callback both read it.
     */
    private boolean onRefresh = true;
    private int pageNo = 1;
    private int pageSize = 15;

    /**
     * Message 100 adds one love animation; this handler is passed to GroupDetailBbsAdapter so list
     * rows can trigger it.
     */
    private    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==100){
                dianZanLoveLayout.addLove();

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_subject);
        setStatusBar(Color.WHITE);
        setCommonBackListener(mLeftImage);
        //添加监听的对象
        ViewHelper.setupXListView(mXListView, this);
        title.setText("专题");
        recodeId = getIntent().getStringExtra("id");

        mHeadView = View.inflate(this, R.layout.inflater_special_subject_head, null);
        mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The first two list positions are not letters, so position 2 maps to resouDatas
                // index 0 and clicks on positions 0 and 1 are ignored.
                if (index <= 1) {
                    return;
                }
                LetterResult.LetterData data = resouDatas.get(index - 2);
                Bundle bundle = new Bundle();
                bundle.putString("post_id", data.getId());
                launchActivity(LetterDetailActivity.class, bundle);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // Only the header is requested here; the first page of letters is requested after the
        // header reply arrives.
        getHeadData();

    }

    private void fillHeadView(SpecialSubHeadResult r) {
        ImageView imgeView = (ImageView) mHeadView.findViewById(R.id.mNIV_icon);
        TextView titleView = (TextView) mHeadView.findViewById(R.id.title);
        TextView subjectView = (TextView) mHeadView.findViewById(R.id.subject);

        titleView.setText(r.data.topicName);
        subjectView.setText(r.data.description);
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(r.data.attachment.miniImageUrl), R.drawable.default_mother_head, imgeView);
        // The header is added before setListAdapter first sets the adapter, and the list request
        // follows only after this.
        mXListView.addHeaderView(mHeadView);
        getListData();

    }

    HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error == null || TextUtils.isEmpty(error.getMessage())) {
                return;
            }
            showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("link", response);
            // The header reply is parsed straight into the result field, which sendSpecial later
            // reads for the topic id.
            result = new Gson().fromJson(response, SpecialSubHeadResult.class);
            fillHeadView(result);
        }
    };

    // 获取专题头部数据
    private void getHeadData() {
        RequestParams params = new RequestParams();
        params.put("topicId", recodeId);
        getRequest(ApiUrls.TOPIC_DETAIL, params, callback);
    }

    @Override
    public void onRefresh() {
        onRefresh = true;
        pageNo = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        onRefresh = false;
        pageNo++;
        getListData();
    }

    HttpUtil.ResultCallback listCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {
            onLoad();
            // A failed load-more undoes its page increment: if page 3 fails, pageNo returns to 2
            // so the next load-more asks for page 3 again.
            if (!onRefresh && pageNo > 1) {
                pageNo--;
            }
            if (error == null || TextUtils.isEmpty(error.getMessage())) {
                return;
            }
            showToast(error.getMessage());
        }

        @Override
        public void onResponse(String url, String response) {
            onLoad();
            JsonParser parser = new JsonParser(response);
            LetterResult resultVO = parser.parse(LetterResult.class);

            // A reply that is not OK or has no letter data stops the spinners but leaves the list
            // and the page number as they were.
            if (resultVO.isResponseOk() && resultVO.getLetterDatas() != null) {
                setListAdapter(resultVO.getLetterDatas());
            }
        }
    };
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        mXListView.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * Reads result, which stays null until the header reply has been parsed.
     */
    private void sendSpecial(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("text", result.data.topicId);
        bundle.putString("token", getToken());
        launchActivity(AddLetterTwoActivity.class, bundle);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    private void setListAdapter(List<LetterResult.LetterData> datas) {
        // A refresh replaces the rows and a load-more appends to them; both go into the same list
        // the adapter holds, so notifyDataSetChanged is enough after the first load.
        if (onRefresh) {
            resouDatas.clear();
            resouDatas.addAll(datas);
        } else {
            resouDatas.addAll(datas);
        }
        if (mAdapter == null) {
            mAdapter = new GroupDetailBbsAdapter(resouDatas,handler);
            mXListView.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }

        // A page shorter than pageSize is treated as the last one: 7 rows turn load-more off,
        // while a full 15 keeps it on.
        if ( datas.size() < pageSize) {
            mXListView.setPullLoadEnable(false);
        } else {
            mXListView.setPullLoadEnable(true);
        }
    }

    /**
     * 获取主数据
     */
    public void getListData() {
        RequestParams params = new RequestParams();
        // Uses the current pageNo and onRefresh as set by onRefresh or onLoadMore, so those calls
        // must change them before calling this method.
        params.put("topicId", recodeId.trim());
        params.put("pageSize", pageSize + "");// 分页的话每页的大小
        params.put("pageNo", pageNo + ""); // 分页获取数据的页数
        getRequest(ApiUrls.TOPIC_LETTER_LIST, params, listCallback);
    }
}
