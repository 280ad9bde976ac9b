/*
 * Shows the children of one item in a ListView. The caller supplies the parent id, the header text
 * and title_id. title_id goes to the search page and is sent as type, with the parent id as
 * parentId, in a single request to ApiUrls.g6. A reply with items installs a new adapter, and
 * tapping any row opens the detail page for it.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.PolicyKnowledgeListAdapter;
import com.minovio.health.bean.PolicyListBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.util.List;

/**
 * 政策导航 下拉列表
 */
public class PolicyAndKnowledgeListActivity extends BaseActivity {

    @ViewBindHelper.ViewID(R.id.leftImage) ImageView mBack;
    @ViewBindHelper.ViewID(R.id.iv_search) ImageView search;
    @ViewBindHelper.ViewID(R.id.tv_title) TextView title;
    @ViewBindHelper.ViewID(R.id.listView) ListView mListView;

    private String TAG = "policyList";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_and_knowledge_list);

        setStatusBar(Color.WHITE);
        String parientId = getIntent().getStringExtra(AppConstants.keyParientId);
        String text = getIntent().getStringExtra("text");
        // Declared final so the search click listener below can capture it.
        final String titleId = getIntent().getStringExtra("title_id");
        initView(text);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyParientId, titleId);
                launchActivity(PolicyAndKnowledgeSearchActivity.class, bundle);
            }
        });
        // The list is fetched once here and not in onResume, so returning from a detail page does
        // not reload it.
        getListReasonParentId(parientId,titleId);

    }

    private void initView(String titleS){
        setCommonBackListener(mBack);
        title.setText(titleS);
    }

    /**
     * Each call builds a new PolicyKnowledgeListAdapter over the given list and replaces the click
     * listener. Unlike the top-level page, every row opens the detail page, whatever its flag.
     */
    private void fillPolicyKnowledgeList(List<PolicyListBean.PolicyData> listBean) {
        PolicyKnowledgeListAdapter adapter = new PolicyKnowledgeListAdapter(listBean);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PolicyListBean.PolicyData itemData = (PolicyListBean.PolicyData) adapterView.getItemAtPosition(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", itemData.id);
                launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);

                // mark the clicked item as read
                TextView dot = (TextView) view.findViewById(R.id.dot);
                // Only the clicked row's view changes; itemData.readed keeps its old value.
                dot.setBackgroundResource(R.drawable.shape_red_grren);
            }
        });

    }

    /**
     * The token is sent only when present. Only an ok reply with at least one item fills the list.
     * An empty or failed reply leaves the ListView without an adapter, so nothing is shown.
     */
    private void getListReasonParentId(String paraientId,String type){
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        params.put("type",type);
        params.put("parentId", paraientId);
        getRequest(ApiUrls.g6, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                PolicyListBean bean = gson.fromJson(response, PolicyListBean.class);
                if (bean.isResponseOk()) {
                    if (bean.data != null &&bean.data.size()>0) {
                        fillPolicyKnowledgeList(bean.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError dartError) {

            }
        });
    }

}
