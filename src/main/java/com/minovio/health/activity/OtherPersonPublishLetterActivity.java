/*
 * Shows a paged list of letters that another user has either published or replied to, for the user
 * id passed in the intent. onCreate reads the id and the title and uses the title to pick the
 * endpoint through mFlag. It then fires the first request; pull-to-refresh and load-more on the
 * XListView call requestNet again, through refreshData or after raising pageNo. Each non-empty
 * response sets TotalPageNo and hands its letters to populateData. populateData either appends to
 * the adapter or rebuilds it, then shows or hides the footer and stops the list's loading
 * indicators. pageNo, TotalPageNo and isrefresh are shared by the list callbacks and the HTTP
 * callback.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.OntherPersonPublishLetterAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.zxlv.XListView;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 其他人发表信件 Activity
 */
public class OtherPersonPublishLetterActivity extends BaseActivity implements
        XListView.XListViewListener {
	private ImageView mIv_back;
    private XListView mLv_list;
    private LinearLayout ll_root;
    /**
     * 1-based page index sent as pageNo. onLoadMore raises it before a request, and
     * onErrorResponse lowers it again if that request fails.
     */
    private Integer pageNo = 1;
    private String motherId;
    private TextView mTv_title;
    private int mPageSize = 20;
    private String mToken;
    /**
     * Set by refreshData so the next successful page replaces the list instead of being appended
     * to it; populateData clears it when it rebuilds the adapter.
     */
    private boolean isrefresh = false;
    private boolean isForMeLetter = true;
    private OntherPersonPublishLetterAdapter mAdapter;
    private ProgressBar progressBar1;
	/**
	 * Starts at 2 so a load-more made before the first response is still allowed; each non-empty
	 * response replaces it with the computed page count.
	 */
	private int TotalPageNo = 2;
    /**
     * 2 selects replied letters and any other value selects published letters; the value is also
     * passed to the adapter.
     */
    private int mFlag;
    private List<LetterResult.LetterData> mLetterDatas = new ArrayList<LetterResult.LetterData>();

    /**
     * 初始化控件
     */
    private void findViews() {
        ll_root = findViewById(R.id.ll_root);
        mIv_back = findViewById(R.id.iv_common_back);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mLv_list = (XListView) this.findViewById(R.id.lv);
    }

    private void getData() {
        requestNet();
    }

    /**
     * 加载完成回调
     */
    private void onLoad() {
        mLv_list.stopRefresh();
        mLv_list.stopLoadMore();
        mLv_list.setRefreshTime(CommonUtil.getCurrentDate());
    }

    /**
     * A non-empty page is appended when an adapter exists and no refresh is pending. Otherwise, as
     * on the first page, the backing list is cleared, refilled and wrapped in a new adapter. With
     * TotalPageNo 3, page 3 removes the footer while pages 1 and 2 keep it.
     */
    private void populateData(List<LetterResult.LetterData> list) {
        if (progressBar1.getVisibility() == View.VISIBLE) {
            progressBar1.setVisibility(View.GONE);
        }
        if (mLv_list.getVisibility() == View.GONE) {
            mLv_list.setVisibility(View.VISIBLE);
        }
        if (list != null && list.size() != 0) {
            if (mAdapter != null && !isrefresh) {
                mAdapter.addDatas(list);
            } else {
                isrefresh = false;
                mLetterDatas.clear();
                mLetterDatas.addAll(list);
                mAdapter = new OntherPersonPublishLetterAdapter(this,
                        mLetterDatas, mFlag, isForMeLetter);
                mLv_list.setAdapter(mAdapter);
            }
        }
        if (pageNo >= TotalPageNo) {
            mLv_list.removemFooterView();
        } else {
            mLv_list.addmFooterView();
        }
        onLoad();
    }

    private void refreshData() {
        // Resetting pageNo to 1 together with isrefresh makes the response rebuild the list from
        // the first page.
        isrefresh = true;
        pageNo = 1;
        requestNet();
    }

    private void requestNet() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(getString(R.string.isShowDialog),false);
        String url="";
        if(mFlag==2){//用户回贴
            url=ApiUrls.USER_REPLIED_LETTERS;
        }else{
            url=ApiUrls.USER_PUBLISHED_LETTERS;
        }
        // An empty, null or literal "null" id stops here before any request is sent. This also
        // covers the onCreate path that calls finish() and still reaches getData.
        if("".equals(motherId)|| motherId == null||"null".equals(motherId)){//为空时
            return;
        }
		// Query holds the user id, the 1-based page number and a page size of 20.
		getRequest(url, new RequestParams().putString("userId", motherId)
				.putValue("pageNo", pageNo).putValue("pageSize", mPageSize),mHttpCallback, bundle);
    }

    private HttpUtil.ResultCallback mHttpCallback=new SimpleResponseListener(mToaster) {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            ToastUtil.showString(OtherPersonPublishLetterActivity.this, "请求数据失败，请稍后再试!");
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again; refreshes and the first page leave pageNo unchanged.
            if (!isrefresh && pageNo > 1) {
                pageNo--;
            }
            onLoad();
        }

        @Override
        public void onResponse(String tag, String response) {

            JsonParser parser = new JsonParser(response);
            LetterResult letterResult = parser.parse(LetterResult.class);
            // A failed result, a null list and an empty list all take the else branch. That branch
            // stops loading and shows a toast worded by mFlag, without touching the shown list or
            // TotalPageNo.
            if (letterResult.isResponseOk() && letterResult.getLetterDatas() != null && letterResult.getLetterDatas().size() > 0) {

                int totals = 0;
                try {
                    // A missing or non-numeric total leaves totals at 0, which gives a page count
                    // of 0.
                    totals = Integer.parseInt(letterResult.getTotals());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ceiling division. For example, 45 totals with page size 20 gives 64 / 20 = 3,
                // 40 gives 2, and 0 totals gives 0.
                TotalPageNo = (totals + mPageSize - 1) / mPageSize;
                populateData(letterResult.getLetterDatas());
            } else {
                onLoad();
                if (progressBar1.getVisibility() == View.VISIBLE) {
                    progressBar1.setVisibility(View.GONE);
                }
                if(mFlag==1){
                    showToast("该用户暂未发表帖子");
                }else{
                    showToast("该用户暂未回复帖子");
                }

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_letter);
        // Tints the status bar only above KITKAT (API 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        findViews();
        mIv_back.setVisibility(View.VISIBLE);
        setCommonBackListener(mIv_back);
        // Shares the activity's gesture detector with the list.
        mLv_list.gestureDetector = gestureDetector;
        String title=getIntent().getStringExtra("text");
        motherId = getIntent().getStringExtra("motherId");
        if("".equals(motherId)|| motherId == null||"null".equals(motherId)){//为空时
            showToast("未获取到此用户的信息");
            finish();
        } else {
            isForMeLetter = false;
            mTv_title.setText(title);
            // The exact title "她回复的帖子" selects replied letters (2); any other title selects
            // published letters (1). isForMeLetter, now false, is passed to the adapter in
            // populateData.
            mFlag=title.equals("她回复的帖子")?2:1;
        }
        mToken = CommonUtil.getToken();
        mLv_list.setPullLoadEnable(true);
        mLv_list.setXListViewListener(this);
        getData();
    }

	@Override
	public void onLoadMore() {
		// The check runs on the application's main handler after a 200 ms delay.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Once the last page is reached, only the toast and onLoad run. When pageNo is
				// below TotalPageNo it is raised by one, so this path never pushes it past
				// TotalPageNo.
				if (pageNo >= TotalPageNo) {
					ToastUtil.showString(OtherPersonPublishLetterActivity.this, "没有数据了！");
					onLoad();
				} else {
					pageNo++;
					requestNet();
				}
			}
		}, 200);

	}

	@Override
	public void onRefresh() {
		// After 500 ms, refreshData reloads from page 1.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshData();
			}
		}, 500);
	}

}
