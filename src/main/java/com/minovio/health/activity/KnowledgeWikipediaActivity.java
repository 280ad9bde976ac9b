/*
 * Shows a three-level knowledge tree as a level-1 list next to an expandable list of level-2
 * groups and their level-3 items. onCreate makes a single request; updataUI sorts the response by
 * levelIndex into wikis, group and childDatas, then builds the expandable data for the first
 * level-1 entry. The level-1 adapter receives mHandler, and a REFRESH_UI message with a "position"
 * extra makes changeDataUI rebuild the expandable data for that entry. Clicking a level-3 item
 * opens KnowledgeClassListActivity with that item's id and name.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.minovio.health.R;
import com.minovio.health.adapter.KnowledgeWiKipediaClassListAdapter2;
import com.minovio.health.adapter.WikiExpandableAdapter;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult.KnowledgeWikipediaInfo;

import app.binding.KnowledgeWikipediaBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 分类右边的列表界面
 */
public class KnowledgeWikipediaActivity extends BaseActivity {

  private String pageName = KnowledgeWikipediaActivity.class.getName();
  private static final int REFRESH_UI = 100;
  private KnowledgeWikipediaBinding mViewBinding;
  private KnowledgeWiKipediaClassListAdapter2 mKWCLAdatper;
  private WikiExpandableAdapter adapter;
  private List<KnowledgeWikipediaInfo> datas = new ArrayList<KnowledgeWikipediaInfo>();
  private ArrayList<KnowledgeWikipediaInfo> wikis = new ArrayList<KnowledgeWikipediaInfo>();
  private ArrayList<KnowledgeWikipediaInfo> group = new ArrayList<KnowledgeWikipediaInfo>();
  private ArrayList<KnowledgeWikipediaInfo> childDatas = new ArrayList<KnowledgeWikipediaInfo>();
  /**
   * _group and child are parallel: child.get(i) holds the level-3 items whose parentId is the id
   * of _group.get(i), and the child-click lookup depends on that pairing.
   */
  private ArrayList<KnowledgeWikipediaInfo> _group = new ArrayList<KnowledgeWikipediaInfo>();
  private ArrayList<List<KnowledgeWikipediaInfo>> child = new ArrayList<List<KnowledgeWikipediaInfo>>();

  /**
   * The handler runs on the main looper, so changeDataUI touches the views on the UI thread even
   * when the adapter posts from somewhere else.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case REFRESH_UI:
          Bundle b = msg.getData();
          // position indexes wikis, the level-1 list, in the order the server returned it.
          int position = b.getInt("position");
          changeDataUI(position);
          break;

        default:
          break;
      }
    }

  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mViewBinding = KnowledgeWikipediaBinding.inflate(LayoutInflater.from(this));
    setContentView(mViewBinding.getRoot());
    setStatusBar(Color.WHITE);
    setCommonBackListener(mViewBinding.baseTitle.backView);
    mViewBinding.baseTitle.titleView.setText(getResources().getString(R.string.knowledage_wikipedia));
    mViewBinding.baseTitle.searchButton.setVisibility(View.VISIBLE);
    mViewBinding.baseTitle.searchButton.setOnClickListener(v -> {
      launchActivity(KnowledgeWikipediaSearchActivity.class);
    });
    mViewBinding.knowledgeListView.setCacheColorHint(0);
    // 二级条目的点击事件
    mViewBinding.knowledgeListView
        .setOnChildClickListener((ExpandableListView.OnChildClickListener) (expandableListView, view, groupPosition,
            childPosition, id) -> {
          // groupPosition and childPosition index straight into child, which works because the
          // adapter was built on these same list objects.
          String cy_id = child.get(groupPosition).get(childPosition).getId();
          String cy_name = child.get(groupPosition).get(childPosition).getName();
          Bundle bundle = new Bundle();
          bundle.putString("id", cy_id);
          bundle.putString("name", cy_name);
          launchActivity(KnowledgeClassListActivity.class, bundle);
          // Returning false leaves the click unconsumed, so the list's default child-click
          // handling still runs.
          return false;
        });
    getRequest(ApiUrls.wikipediaUrl, new RequestParams(), callback);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {

    @Override
    public void onResponse(String url, String response) {
      JsonParser parser = new JsonParser(response);
      KnowledgeWikipediaResult result = parser.parse(KnowledgeWikipediaResult.class);
      if (result.isResponseOk()) {
        if (result.getData() != null) {
          updataUI(result);
        }
      }
    }

    @Override
    public void onErrorResponse(String url, RequestError error) {

    }
  };

  private void changeDataUI(int pos) {
    // The lists are cleared and refilled in place rather than replaced, because
    // WikiExpandableAdapter holds references to these same objects, and notifyDataSetChanged then
    // shows the new contents.
    _group.clear();
    child.clear();
    for (int i = 0; i < group.size(); i++) {
      // Example: when the selected level-1 id is "1", each level-2 item with parentId "1" becomes
      // a group; a group with id "5" then collects every level-3 item with parentId "5".
      if (group.get(i).getParentId().equals(wikis.get(pos).getId())) {
        _group.add(group.get(i));
      }
    }
    for (int i = 0; i < _group.size(); i++) {
      ArrayList<KnowledgeWikipediaInfo> array_temp = new ArrayList<KnowledgeWikipediaInfo>();
      array_temp.clear();
      for (int j = 0; j < childDatas.size(); j++) {
        if (_group.get(i).getId().equals(childDatas.get(j).getParentId())) {
          array_temp.add(childDatas.get(j));
        }
      }
      child.add(array_temp);
    }

    if (adapter == null) {
      adapter = new WikiExpandableAdapter(this, _group, child);
      mViewBinding.knowledgeListView.setAdapter(adapter);
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * 刷新百科界面数据
   */
  private void updataUI(KnowledgeWikipediaResult result) {
    // Items whose levelIndex is not "1", "2" or "3" are not sorted into any list and are never
    // shown.
    datas = result.getData();

    /*分类遍历，存入集合中，所需数据*/
    for (int i = 0; i < datas.size(); i++) {
      switch (datas.get(i).getLevelIndex()) {
        case "1":
          wikis.add(datas.get(i));
          break;
        case "2":
          group.add(datas.get(i));
          break;
        case "3":
          childDatas.add(datas.get(i));
          break;
      }
    }

    /*初始化1级分类列表界面*/
    if (mKWCLAdatper == null) {
      mKWCLAdatper = new KnowledgeWiKipediaClassListAdapter2(this, wikis, mHandler);
      mViewBinding.wikipediaListView.setAdapter(mKWCLAdatper);
    }

    /*根据第一个1级分类获取相应的2级分类展开列表*/
    for (int i = 0; i < group.size(); i++) {
      // The first screen always shows the groups of wikis.get(0), so the response must contain at
      // least one level-1 item.
      if (group.get(i).getParentId().equals(wikis.get(0).getId())) {
        _group.add(group.get(i));
      }
    }
    for (int i = 0; i < _group.size(); i++) {
      ArrayList<KnowledgeWikipediaInfo> array_temp = new ArrayList<KnowledgeWikipediaInfo>();
      array_temp.clear();
      for (int j = 0; j < childDatas.size(); j++) {
        if (_group.get(i).getId().equals(childDatas.get(j).getParentId())) {
          array_temp.add(childDatas.get(j));
        }
      }
      child.add(array_temp);
    }

    /*初始化2级分类列表界面*/
    if (adapter == null) {
      adapter = new WikiExpandableAdapter(this, _group, child);
      mViewBinding.knowledgeListView.setAdapter(adapter);
    }
  }
}
