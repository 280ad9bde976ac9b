/*
 * Shows a search screen for group posts with a search box, a row of hot-word chips and a two-level
 * category list. onCreate reads the screen width and sets up the title bar, then initData sends
 * two GET requests whose callbacks fill the UI independently. A tapped hot word opens
 * GroupLetterSearchActivity with its id as keyword and its name as display name; typed text is
 * sent there in both fields. The category response is split by level index into parents and
 * children, grouped by parent id, and handed with the screen width to the list adapter.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.MyGroupLetterSearchAdapter;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult.KnowledgeWikipediaInfo;
import com.minovio.health.protocol.model.LetterSearchHotWordsResult;

import app.binding.HotWordsSearchBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

public class GroupHotWordsSearchActivity extends BaseActivity {
	private HotWordsSearchBinding mViewBinding;

	private final String TAG = getClass().getName();
	/**
	 * Level "1" entries; child holds one list per entry here, in the same order, so index i in
	 * both refers to the same group.
	 */
	private ArrayList<KnowledgeWikipediaInfo> group = new ArrayList<KnowledgeWikipediaInfo>();
	private ArrayList<KnowledgeWikipediaInfo> childDatas = new ArrayList<KnowledgeWikipediaInfo>();
	private ArrayList<List<KnowledgeWikipediaInfo>> child = new ArrayList<List<KnowledgeWikipediaInfo>>();
	/**
	 * 760 applies only until onCreate stores the measured width.
	 */
	private  int screenWidht = 760;
	HttpUtil.HttpCallback hotwordsCallback = new HttpUtil.HttpCallback() {

		// Failures are ignored, so the hot-word row simply stays empty.
		@Override
		public void onErrorResponse(String requestTag, RequestError error) {
		}

		@Override
		public void onResponse(String requestTag, String response) {
			LetterSearchHotWordsResult mHotWordsResult = new JsonParser(response)
					.parse(LetterSearchHotWordsResult.class);
			// The UI updates only for an OK response whose data list is non-null.
			if (mHotWordsResult.isResponseOk()) {
				List<LetterSearchHotWordsResult.KnowledgeWikipediaInfo> knowledgeWikipediaList = mHotWordsResult.getData();
				if (knowledgeWikipediaList != null) {
					updataHotWordsUI(mHotWordsResult);
				}
			}
		}
	};
	HttpUtil.HttpCallback callback = new HttpUtil.HttpCallback() {

		@Override
		public void onErrorResponse(String requestTag, RequestError error) {
		}

		@Override
		public void onResponse(String requestTag, String response) {
			Log.v(TAG, response);
			Log.v(TAG, requestTag);
			KnowledgeWikipediaResult mKnowledgeResult = new JsonParser(response).parse(KnowledgeWikipediaResult.class);
			if (mKnowledgeResult.isResponseOk()) {
				List<KnowledgeWikipediaInfo> knowledgeWikipediaList = mKnowledgeResult.getData();
				if (knowledgeWikipediaList != null) {
					updataUI(mKnowledgeResult);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = HotWordsSearchBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		WindowManager mWindowManager=(WindowManager)this.getSystemService(
			     Context.WINDOW_SERVICE);
			   DisplayMetrics outMetrics = new DisplayMetrics();
			   mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
		setStatusBar(0xffffffff);
		// Pixel width of the default display, later passed to the adapter.
		screenWidht = outMetrics.widthPixels;
		setCommonBackListener(mViewBinding.baseTitleBinding.backView);
		mViewBinding.baseTitleBinding.searchEditText.setHint("根据帖子标题，内容进行搜索");
		initData();
	}

	private void initData() {
		getRequest(ApiUrls.HOT_WORDS_URL, new RequestParams(), hotwordsCallback);
		getRequest(true, ApiUrls.KNOWLEDGE_WIKIPEDIA_URL, new RequestParams(), callback);
	}

	/**
	 * Empty text only shows a toast; any other text, even just spaces, starts a search.
	 */
	public void search(View view) {
		Bundle bundle = new Bundle();
		if(!mViewBinding.baseTitleBinding.searchEditText.getText().toString().equals("")){
			bundle.putString(getString(R.string.keywords),
					mViewBinding.baseTitleBinding.searchEditText.getText().toString());
			bundle.putString(getString(R.string.my_name),
					mViewBinding.baseTitleBinding.searchEditText.getText().toString());
			bundle.putBoolean("isHotWord",true);
			launchActivity(GroupLetterSearchActivity.class, bundle);
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}else{
			showToast("请输入要搜索的关键字");
		}
	}

	/**
	 * Appends one inflated chip per hot word to the container on each call, without removing
	 * existing ones.
	 */
	private  void updataHotWordsUI(final LetterSearchHotWordsResult mHotWordsResult) {
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < mHotWordsResult.getData().size(); i++) {
			View child = inflater.inflate(R.layout.item_gruop_search_hot, null, false);
			final TextView titleTv = (TextView) child.findViewById(R.id.title);
			final LetterSearchHotWordsResult.KnowledgeWikipediaInfo item = mHotWordsResult.getData().get(i);
			titleTv.setText(mHotWordsResult.getData().get(i).name); 
			child.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString(getString(R.string.keywords),
							item.id);
					bundle.putString(getString(R.string.my_name),
							item.name);
					bundle.putBoolean("isHotWord",true);
					launchActivity(GroupLetterSearchActivity.class, bundle);
					overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				}
			});
			
			mViewBinding.hotWordsTopBinding.hotWordsContainer.addView(child);
		}
	}

	/**
	 * Example: a level "1" entry with id "7" gets every level "2" entry whose parentId is "7";
	 * entries of any other level, or children without a matching parent, are left out.
	 */
	private  void updataUI(KnowledgeWikipediaResult result) {
		group.clear();
		childDatas.clear();
		for (int i = 0; i < result.getData().size(); i++) {
			String level = result.getData().get(i).getLevelIndex();
			switch (level) {
			case "1":
				group.add(result.getData().get(i));
				break;
			case "2":
				childDatas.add(result.getData().get(i));
				break;
			default:
				break;
			}
		}
		child.clear();
		for (int i = 0; i < group.size(); i++) {
			List<KnowledgeWikipediaInfo> childData = new ArrayList<KnowledgeWikipediaInfo>();
			childData.clear();
			for (int j = 0; j < childDatas.size(); j++) {
				if (group.get(i).getId().equals(childDatas.get(j).getParentId())) {
					childData.add(childDatas.get(j));
				}
			}
			child.add(childData);
		}
		// A new adapter is built for every response, replacing the previous one.
		MyGroupLetterSearchAdapter mMyGroupSearchAdapter = new MyGroupLetterSearchAdapter(this, group, child,screenWidht);
		mViewBinding.hotWordsList.setAdapter(mMyGroupSearchAdapter);
	}
}
