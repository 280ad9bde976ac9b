/*
 * Shows the top level of the policy or knowledge section as four fixed groups, each filled by its
 * own request. The caller's title_id extra becomes titleType, which picks the header text, is sent
 * as the type of every request, and is passed on to the search page and to sub-lists. Each
 * onResume fires four requests to ApiUrls.g6 with parentId 1 to 4. Each reply refills only its own
 * list and then rebuilds its own container through the matching fill method. Rows open either the
 * detail page or a nested list, depending on the item's flag.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.PolicyListBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;

/**
 * 政策及知识分类列表
 */
public class PolicyAndKnowledgeActivity extends BaseActivity {

    /**
     * Each container holds the rows of one group: typeOne for parentId 1, typeTwo for 2, typeThree
     * for 3 and typeFour for 4. Only the matching fill method writes to a container, and it
     * removes all child views first.
     */
    @ViewBindHelper.ViewID(R.id.typeOneContainer) LinearLayout typeOneContainer;
    @ViewBindHelper.ViewID(R.id.typeTwoContainer) LinearLayout typeTwoContainer;
    @ViewBindHelper.ViewID(R.id.typeThreeContainer) LinearLayout typeThreeContainer;
    @ViewBindHelper.ViewID(R.id.typeFourContainer) LinearLayout typeFourContainer;
    @ViewBindHelper.ViewID(R.id.leftImage) ImageView mBack;
    @ViewBindHelper.ViewID(R.id.tv_title) TextView titleTv;

    /**
     * Raw title_id extra, read once in onCreate. It is also the type parameter of all four
     * requests and the title_id handed to sub-lists and search.
     */
    String titleType;
            @ViewBindHelper.ViewID(R.id.iv_search) ImageView search;

    private String TAG = "policyList";

    /**
     * Each list only gains entries through addAll in its response callback, which empties it
     * first so a reload replaces the entries instead of adding to them.
     */
    private ArrayList<PolicyListBean.PolicyData> typeOneList = new ArrayList<>();
    /**
     * Same rule as typeOneList, for parentId 2, 3 and 4 in that order. typeThreeList can also be
     * emptied by a successful reply without data.
     */
    private ArrayList<PolicyListBean.PolicyData> typeTwoList = new ArrayList<>();
    private ArrayList<PolicyListBean.PolicyData> typeThreeList = new ArrayList<>();
    private ArrayList<PolicyListBean.PolicyData> typeFourList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy_and_knowledge);

        setStatusBar(Color.WHITE);
        titleType = getIntent().getStringExtra("title_id");
        initView();
    }

    /**
     * Runs after onCreate and again whenever the page returns to the front, for example after a
     * detail or sub-list page closes. Each group is then fetched again, so changed flag and readed
     * values are picked up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the lists does not touch the containers. Rows already on screen stay until the
        // matching reply rebuilds them, and stay as they are if that request fails.
        typeOneList.clear();
        typeTwoList.clear();
        typeThreeList.clear();
        typeFourList.clear();
        // The four requests run independently and their replies may arrive in any order. Each
        // callback touches only its own list and container, so the order does not matter.
        getPolicyAndKnowledge();
        getPolicyAndKnowledgeTwo();
        getPolicyAndKnowledgeThree();
        getPolicyAndKnowledgeFour();
    }

    private void initView(){
        setCommonBackListener(mBack);

        // Only "1" and "2" set the header text; any other value leaves the layout's default. A
        // null titleType throws NullPointerException here, because a Java switch on a String
        // dereferences it.
        switch (titleType){
            case "1" :
                titleTv.setText("政策导航");
                break;
            case "2" :
                titleTv.setText("知识");
                break;
        }

        // The search page receives titleType under keyParientId, so it is scoped to the same
        // section as this page.
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyParientId, titleType);
                launchActivity(PolicyAndKnowledgeSearchActivity.class, bundle);
            }
        });


    }
    /**
     * Fetches group 1. The token is sent only when CommonUtil.getToken() returns non-null, type is
     * titleType and parentId is the integer 1. A successful reply with a non-null data list
     * replaces typeOneList and rebuilds typeOneContainer. A failed status, null data or a network
     * error leaves the group unchanged, since the error callback does nothing.
     */
    private void getPolicyAndKnowledge(){
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }

        params.put("type", titleType);
        params.putInt("parentId", 1);

        getRequest(ApiUrls.g6, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                PolicyListBean bean = gson.fromJson(response, PolicyListBean.class);
                if (bean.isResponseOk()&&bean.data!=null) {
                    typeOneList.clear();
                    typeOneList.addAll(bean.data);
                    fillTypeOneView();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError dartError) {

            }
        });
    }

    /**
     * Same request as getPolicyAndKnowledge with parentId 2, refilling typeTwoList and
     * typeTwoContainer under the same conditions.
     */
    private void getPolicyAndKnowledgeTwo(){
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }

        params.put("type", titleType);
        params.putInt("parentId", 2);

        getRequest(ApiUrls.g6, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                PolicyListBean bean = gson.fromJson(response, PolicyListBean.class);
                if (bean.isResponseOk()&&bean.data!=null) {
                    typeTwoList.clear();
                    typeTwoList.addAll(bean.data);
                    fillTypeTwoView();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError dartError) {

            }
        });
    }

    /**
     * Same request with parentId 3, but the check differs. Any successful reply rebuilds the
     * group, and null data counts as an empty list, so the container ends up with no rows instead
     * of keeping the old ones.
     */
    private void getPolicyAndKnowledgeThree(){
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }

        params.put("type", titleType);
        params.putInt("parentId", 3);

        getRequest(ApiUrls.g6, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                PolicyListBean bean = gson.fromJson(response, PolicyListBean.class);
                if (bean.isResponseOk()) {
                    typeThreeList.clear();
                    // Example: a reply with an ok status and data null leaves typeThreeList empty,
                    // and fillTypeThreeView then only removes the old rows.
                    typeThreeList.addAll(bean.data == null ? new ArrayList<PolicyListBean.PolicyData>() : bean.data);
                    fillTypeThreeView();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError dartError) {

            }
        });
    }


    /**
     * Same request with parentId 4. As with groups 1 and 2, null data leaves typeFourList and its
     * container as they were.
     */
    private void getPolicyAndKnowledgeFour(){
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }

        params.put("type", titleType);
        params.putInt("parentId", 4);

        getRequest(ApiUrls.g6, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                PolicyListBean bean = gson.fromJson(response, PolicyListBean.class);
                if (bean.isResponseOk()&&bean.data!=null) {
                    typeFourList.clear();
                    typeFourList.addAll(bean.data);
                    fillTypeFourView();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError dartError) {

            }
        });
    }

    /**
     * Rebuilds typeOneContainer from typeOneList. All old rows are removed first, then one
     * inflater_policy_and_knowledge row is inflated per item, in list order. Because the whole
     * container is rebuilt each time, repeated calls never duplicate rows.
     */
    private void fillTypeOneView(){
        typeOneContainer.removeAllViews();
        for (int i=0;i<typeOneList.size();i++){
            View view = View.inflate(PolicyAndKnowledgeActivity.this,R.layout.inflater_policy_and_knowledge,null);

            TextView dot = (TextView) view.findViewById(R.id.dot);
            TextView title = (TextView) view.findViewById(R.id.title);
            PolicyListBean.PolicyData data = typeOneList.get(i);
            // The dot shows only on flag 0 items, which open a detail page; items that open a
            // sub-list have no dot.
            if (data.flag==0){
                dot.setVisibility(View.VISIBLE);
            }else{
                dot.setVisibility(View.GONE);
            }
            // readed 0 selects shape_red_dot and any other value selects shape_red_grren. The
            // background is set even when the dot is GONE, so a row with a non-zero flag never
            // shows it.
            if (data.readed==0){
                dot.setBackgroundResource(R.drawable.shape_red_dot);
            }else{
                dot.setBackgroundResource(R.drawable.shape_red_grren);
            }
            title.setText(data.title);

            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.itemContainer);
            // The click handler reads the item back from the clicked view's tag, so each row's
            // listener acts on that row's own PolicyData.
            container.setTag(data);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PolicyListBean.PolicyData itemData = (PolicyListBean.PolicyData) view.getTag();
                    Bundle bundle = new Bundle();
                    // flag 0 opens the detail page, otherwise the sub-list
                    if (itemData.flag==0){
                        bundle.putString("id", itemData.id);
                        launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                    }else{
                        // Example: with titleType "2" and an item with flag 1, id "17" and title
                        // "Guides", PolicyAndKnowledgeListActivity starts with parent id "17",
                        // title_id "2" and header "Guides". It then queries ApiUrls.g6 with type
                        // "2" and parentId "17".
                        bundle.putString(AppConstants.keyParientId, itemData.id);
                        bundle.putString("title_id", titleType);
                        bundle.putString("text", itemData.title);
                        launchActivity(PolicyAndKnowledgeListActivity.class, bundle);
                    }
                }
            });

            typeOneContainer.addView(view);
        }
    }
    /**
     * Same row building as fillTypeOneView, from typeTwoList into typeTwoContainer.
     */
    private void fillTypeTwoView(){
        typeTwoContainer.removeAllViews();
        for (int i=0;i<typeTwoList.size();i++){
            View view = View.inflate(PolicyAndKnowledgeActivity.this,R.layout.inflater_policy_and_knowledge,null);

            TextView dot = (TextView) view.findViewById(R.id.dot);
            TextView title = (TextView) view.findViewById(R.id.title);
            PolicyListBean.PolicyData data = typeTwoList.get(i);
            if (data.flag==0){
                dot.setVisibility(View.VISIBLE);
            }else{
                dot.setVisibility(View.GONE);
            }
            if (data.readed==0){
                dot.setBackgroundResource(R.drawable.shape_red_dot);
            }else{
                dot.setBackgroundResource(R.drawable.shape_red_grren);
            }
            title.setText(data.title);

            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.itemContainer);
            container.setTag(data);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PolicyListBean.PolicyData itemData = (PolicyListBean.PolicyData) view.getTag();
                    Bundle bundle = new Bundle();
                    // flag 0 opens the detail page, otherwise the sub-list
                    if (itemData.flag==0){
                        bundle.putString("id", itemData.id);
                        launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                    }else{
                        bundle.putString(AppConstants.keyParientId, itemData.id);
                        bundle.putString("title_id", titleType);
                        bundle.putString("text", itemData.title);
                        launchActivity(PolicyAndKnowledgeListActivity.class, bundle);
                    }
                }
            });

            typeTwoContainer.addView(view);
        }
    }

    /**
     * Same row building as fillTypeOneView, from typeThreeList into typeThreeContainer; an empty
     * list just clears the container.
     */
    private void fillTypeThreeView(){
        typeThreeContainer.removeAllViews();
        for (int i=0;i<typeThreeList.size();i++){
            View view = View.inflate(PolicyAndKnowledgeActivity.this,R.layout.inflater_policy_and_knowledge,null);

            TextView dot = (TextView) view.findViewById(R.id.dot);
            TextView title = (TextView) view.findViewById(R.id.title);
            PolicyListBean.PolicyData data = typeThreeList.get(i);
            if (data.flag==0){
                dot.setVisibility(View.VISIBLE);
            }else{
                dot.setVisibility(View.GONE);
            }
            if (data.readed==0){
                dot.setBackgroundResource(R.drawable.shape_red_dot);
            }else{
                dot.setBackgroundResource(R.drawable.shape_red_grren);
            }
            title.setText(data.title);

            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.itemContainer);
            container.setTag(data);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PolicyListBean.PolicyData itemData = (PolicyListBean.PolicyData) view.getTag();
                    Bundle bundle = new Bundle();
                    // flag 0 opens the detail page, otherwise the sub-list
                    if (itemData.flag==0){
                        bundle.putString("id", itemData.id);
                        launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                    }else{
                        bundle.putString(AppConstants.keyParientId, itemData.id);
                        bundle.putString("title_id", titleType);
                        bundle.putString("text", itemData.title);
                        launchActivity(PolicyAndKnowledgeListActivity.class, bundle);
                    }
                }
            });

            typeThreeContainer.addView(view);
        }
    }

    /**
     * Same row building as fillTypeOneView, from typeFourList into typeFourContainer.
     */
    private void fillTypeFourView(){
        typeFourContainer.removeAllViews();
        for (int i=0;i<typeFourList.size();i++){
            View view = View.inflate(PolicyAndKnowledgeActivity.this,R.layout.inflater_policy_and_knowledge,null);

            TextView dot = (TextView) view.findViewById(R.id.dot);
            TextView title = (TextView) view.findViewById(R.id.title);
            PolicyListBean.PolicyData data = typeFourList.get(i);
            if (data.flag==0){
                dot.setVisibility(View.VISIBLE);
            }else{
                dot.setVisibility(View.GONE);
            }
            if (data.readed==0){
                dot.setBackgroundResource(R.drawable.shape_red_dot);
            }else{
                dot.setBackgroundResource(R.drawable.shape_red_grren);
            }
            title.setText(data.title);

            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.itemContainer);
            container.setTag(data);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PolicyListBean.PolicyData itemData = (PolicyListBean.PolicyData) view.getTag();
                    Bundle bundle = new Bundle();
                    // flag 0 opens the detail page, otherwise the sub-list
                    if (itemData.flag==0){
                        bundle.putString("id", itemData.id);
                        launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                    }else{
                        bundle.putString(AppConstants.keyParientId, itemData.id);
                        bundle.putString("title_id", titleType);
                        bundle.putString("text", itemData.title);
                        launchActivity(PolicyAndKnowledgeListActivity.class, bundle);
                    }
                }
            });

            typeFourContainer.addView(view);
        }
    }

}
