/*
 * Lets the user drill down through a region hierarchy fetched from REGION_LIST and returns the
 * chosen region to the caller. The top level loads on create. Tapping an item that has children
 * writes its name into the tab strip (areasChooseView), stores its ancestor ids and loads its
 * children. Tapping a leaf, or the confirm button, joins the tab texts into one name and finishes
 * with result code 500 carrying "text" and "id". The adapter, the section decoration and the index
 * bar all read the single mAreas list, so every load clears and refills it in place and then
 * rebinds all three.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.AreasAdapter;
import com.minovio.health.bean.AreasBean;
import com.minovio.health.bean.AreasResultInfo;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.AreasChooseView;
import com.minovio.health.widget.DividerDecoration;

import app.binding.AdministrativeAreasBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import decoration.SectionDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdministrativeAreasActivity extends BaseActivity implements AreasChooseView.ChildViewClickListener, AreasAdapter.AreaItemClickListener {

	/**
	 * Ancestor ids of the last expanded item, assigned only in OnAreaItemClick by dropping the
	 * first char of parentIds and splitting at "`", e.g. "`a`b" gives ["a","b"]; OnChildViewClick
	 * indexes it by tab position.
	 */
	String[] parentId;

	// widgets
	private AdministrativeAreasBinding viewBinding;
    /**
     * This one instance is handed to the adapter, decoration and index bar, so loads mutate it
     * with clear/add instead of reassigning it.
     */
    private List<AreasBean> mAreas = new ArrayList<>();
    private AreasAdapter mAdapter;
    private SectionDecoration mDecoration;
    private LinearLayoutManager mManager;
    /**
     * Tab index that was current before a tab click, or -1 when no tab navigation is pending; the
     * child-load error handler uses it to put the tab back.
     */
    private int mIndexBeforeTabClick = -1;

    /**
     * The IME send action or an Enter key starts a search with the trimmed text, and returning
     * true consumes the event; other actions return false so default handling runs.
     */
    private void initSearch() {
		viewBinding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
			// 点击“发送”
			if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				if (!TextUtils.isEmpty(viewBinding.searchEdit.getText())) {
					getSearchForName(viewBinding.searchEdit.getText().toString().trim());
				} else {
					ToastHelper2.showString(this, MinoVioApplication.instance.getResources().getString(R.string.context_not_null));
				}
				return true;
			}
			return false;
		});
	}

	/**
	 * Needs viewBinding already inflated; it also creates mAdapter and mDecoration, which every
	 * later load callback dereferences.
	 */
	private void initView() {
		setCommonBackListener(viewBinding.titleBar.backButton);
		viewBinding.titleBar.titleText.setText("地区");
		viewBinding.searchEditLL.setOnClickListener(this);
		viewBinding.noticeBtn.setOnClickListener(this);
		viewBinding.areasChooseView.setOnChildViewClickListener(this);

		mManager = new LinearLayoutManager(this);
		viewBinding.recyclerView.setLayoutManager(mManager);
		mAdapter = new AreasAdapter(this, mAreas);
		mAdapter.setOnAreaItemClickListener(this);
		viewBinding.recyclerView.setAdapter(mAdapter);
		mDecoration = new SectionDecoration(this, mAreas).setStartPosition(0);
		viewBinding.recyclerView.addItemDecoration(mDecoration);
		viewBinding.recyclerView.addItemDecoration(new DividerDecoration(this, 1));

		// The index bar gets the same layout manager and list as the RecyclerView, and it is
		// rebound after each reload.
		viewBinding.indexBar.setmPressedShowTextView(viewBinding.indexHintText).setNeedRealIndex(true)
				.setmLayoutManager(mManager)
				.setmSourceDatas(mAreas)
				.invalidate();
	}

	/**
	 * Items with children expand a level, and leaves finish the activity with the assembled name.
	 */
	@Override
	public void OnAreaItemClick(int pos) {
		AreasBean bean = mAreas.get(pos);
		if (bean.hasChild) {
			// Tab slot is levelIndex - 2, so levelIndex 2 fills tab 0 and levelIndex 3 fills tab
			// 1; the confirm button appears only from levelIndex 3 upward.
			viewBinding.areasChooseView.setTextWithIndex(bean.regionName, bean.levelIndex - 2);
			if (bean.levelIndex > 2) {
				viewBinding.confirmDivider.setVisibility(View.VISIBLE);
				viewBinding.noticeBtn.setVisibility(View.VISIBLE);
			}
			parentId = bean.parentIds.substring(1).split("`");
			// This is a forward step rather than a tab click, so a failed load must not restore an
			// old tab.
			mIndexBeforeTabClick = -1;
			getRegionChildList(bean.regionId);
		} else {

			StringBuilder stringBuilder = new StringBuilder();
			String regionName = bean.regionName;
			// A name containing ":" is used alone with colons turned into spaces, e.g. "X:Y" gives
			// "X Y". Otherwise tab texts 0..current are prefixed, skipping any that equal "省", so
			// tabs ["A","B"] at index 1 plus leaf "C" give "ABC".
			if (regionName.contains(":")) {
				regionName = regionName.replace(":", " ");
			} else {
				for (int i = 0; i < viewBinding.areasChooseView.getCurrentIndex() + 1; i++) {
					String[] contentArr = viewBinding.areasChooseView.getContentArr();
					if (!TextUtils.equals("省", contentArr[i])) {
						stringBuilder.append(contentArr[i]);
					}
				}
			}

			stringBuilder.append(regionName);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("text", stringBuilder.toString());
			bundle.putString("id", bean.regionId);
			intent.putExtras(bundle);
			// Result code 500 carries "text" (display name) and "id" (the leaf's regionId).
			setResult(500, intent);
			finish();

		}
	}

	/**
	 * Only the current tab or an earlier one reacts. Tab 0 reloads the top level and hides the
	 * confirm button, and tabs 1 to 4 reload the children of parentId[pos]; e.g. parentId
	 * ["p0","p1","p2"] and a tap on tab 2 load the children of "p2".
	 */
	@Override
	public void OnChildViewClick(int pos) {
		if (pos > viewBinding.areasChooseView.getCurrentIndex()) return;
		mIndexBeforeTabClick = viewBinding.areasChooseView.getCurrentIndex();
		viewBinding.areasChooseView.setCurrentIndex(pos);
		switch (pos) {
			case 0:
				getRegionList();
				viewBinding.confirmDivider.setVisibility(View.GONE);
				viewBinding.noticeBtn.setVisibility(View.GONE);
				break;
			case 1:
				getRegionChildList(parentId[pos]);
				break;
			case 2:
				getRegionChildList(parentId[pos]);
				break;
			case 3:
				getRegionChildList(parentId[pos]);
				break;
			case 4:
				getRegionChildList(parentId[pos]);
				break;
			default:
				break;
		}
	}

	/**
	 * Issues a GET with parentId. Only a response that is OK and has non-null data replaces the
	 * list; a non-OK response leaves everything as it was.
	 */
	public void getRegionChildList(String id) {
		//地区选择
		RequestParams params = new RequestParams();
		params.put("parentId", id);

		getRequest(ApiUrls.REGION_LIST, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("getRegionList", response);
				AreasResultInfo areasResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, AreasResultInfo.class);
				if (areasResultInfo.isResponseOk() && (null != areasResultInfo.data)) {
					// Success clears the pending restore, so a later error cannot roll back this
					// tab.
					mIndexBeforeTabClick = -1;
					// The list is emptied and every consumer is refreshed with it before the
					// refill, then they are refreshed again with the full list below.
					mAreas.clear();
					mAdapter.setAreas(mAreas);
					mAdapter.notifyDataSetChanged();
					mDecoration.setData(mAreas);

					viewBinding.indexBar.setmPressedShowTextView(viewBinding.indexHintText).setNeedRealIndex(true)
							.setmLayoutManager(mManager)
							.setmSourceDatas(mAreas)
							.invalidate();

					for (int i = 0; i < areasResultInfo.data.size(); i++) {
						AreasResultInfo.AreasData areas = areasResultInfo.data.get(i);

						AreasBean bean = new AreasBean();
						bean.levelIndex = areas.levelIndex;
						bean.parentId = areas.parentId;
						bean.parentIds = areas.parentIds;
						bean.hasChild = areas.hasChild;
						bean.regionName = areas.regionName;
						bean.regionId = areas.regionId;
						mAreas.add(bean);
					}

					viewBinding.indexBar.setmPressedShowTextView(viewBinding.indexHintText).setNeedRealIndex(true)
							.setmLayoutManager(mManager)
							.setmSourceDatas(mAreas)
							.invalidate();
					mAdapter.setAreas(mAreas);
					mAdapter.notifyDataSetChanged();
					mDecoration.setData(mAreas);
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				// After a failed tab click, the strip goes back to the tab it showed before, so it
				// still matches the list on screen.
				if (mIndexBeforeTabClick >= 0) {
					viewBinding.areasChooseView.setCurrentIndex(mIndexBeforeTabClick);
					mIndexBeforeTabClick = -1;
				}
				ToastHelper2.showString(AdministrativeAreasActivity.this, "加载失败");
			}
		});
	}

	/**
	 * Loads the top level, sending no parentId, and resets the strip to tab 0. Errors are silently
	 * ignored, so a failure leaves the current list in place.
	 */
	public void getRegionList() {
		//地区选择
		RequestParams params = new RequestParams();

		getRequest(ApiUrls.REGION_LIST, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("getRegionList", response);
				AreasResultInfo areasResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, AreasResultInfo.class);
				if (areasResultInfo.isResponseOk() && (null != areasResultInfo.data)) {
					viewBinding.areasChooseView.setCurrentIndex(0);
					mAreas.clear();
					mAdapter.setAreas(mAreas);
					mAdapter.notifyDataSetChanged();
					mDecoration.setData(mAreas);
					for (int i = 0; i < areasResultInfo.data.size(); i++) {
						AreasResultInfo.AreasData areas = areasResultInfo.data.get(i);
						AreasBean bean = new AreasBean();
						bean.levelIndex = areas.levelIndex;
						bean.parentId = areas.parentId;
						bean.hasChild = areas.hasChild;
						bean.parentIds = areas.parentIds;
						bean.regionName = areas.regionName;
						bean.regionId = areas.regionId;
						mAreas.add(bean);
					}

					viewBinding.indexBar.setmPressedShowTextView(viewBinding.indexHintText).setNeedRealIndex(true)
							.setmLayoutManager(mManager)
							.setmSourceDatas(mAreas)
							.invalidate();

					mAdapter.setAreas(mAreas);
					mAdapter.notifyDataSetChanged();
					mDecoration.setData(mAreas);
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {

			}
		});
	}

	/**
	 * POSTs the name to the same endpoint and shows the matches as a flat list from tab 0; errors
	 * are silently ignored.
	 */
	public void getSearchForName(String regionName) {
		//地区搜索
		RequestParams params = new RequestParams();
		params.put("regionName", regionName);

		postRequest(ApiUrls.REGION_LIST, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				Log.v("getRegionList", response);
				AreasResultInfo areasResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, AreasResultInfo.class);
				if (areasResultInfo.isResponseOk() && (null != areasResultInfo.data)) {
					viewBinding.areasChooseView.setCurrentIndex(0);
					mAreas.clear();
					mAdapter.setAreas(mAreas);
					mAdapter.notifyDataSetChanged();
					mDecoration.setData(mAreas);

					viewBinding.indexBar.setmPressedShowTextView(viewBinding.indexHintText).setNeedRealIndex(true)
							.setmLayoutManager(mManager)
							.setmSourceDatas(mAreas)
							.invalidate();

					for (int i = 0; i < areasResultInfo.data.size(); i++) {
						AreasResultInfo.AreasData areas = areasResultInfo.data.get(i);
						AreasBean bean = new AreasBean();
						bean.levelIndex = areas.levelIndex;
						bean.parentId = areas.parentId;
						bean.parentIds = areas.parentIds;
						bean.hasChild = areas.hasChild;
						bean.regionName = areas.regionName;
						bean.regionId = areas.regionId;
						mAreas.add(bean);
					}

					viewBinding.indexBar.setmPressedShowTextView(viewBinding.indexHintText).setNeedRealIndex(true)
							.setmLayoutManager(mManager)
							.setmSourceDatas(mAreas)
							.invalidate();

					mAdapter.setAreas(mAreas);
					mAdapter.notifyDataSetChanged();
					mDecoration.setData(mAreas);
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {

			}
		});
	}

	/**
	 * The base class handles the click first, and only then are the two views handled here.
	 */
	@Override
	public void onClick(View paramView) {
		super.onClick(paramView);
		if (paramView == viewBinding.searchEditLL) {
			viewBinding.searchLayout.setVisibility(View.VISIBLE);
			viewBinding.searchEdit.requestFocus();
			viewBinding.searchEdit.performClick();
		} else if (paramView == viewBinding.noticeBtn) {
			StringBuilder stringBuilder = new StringBuilder();

			for (int i = 0; i < viewBinding.areasChooseView.getCurrentIndex() + 1; i++) {
				String[] contentArr = viewBinding.areasChooseView.getContentArr();
				if (!TextUtils.equals("省", contentArr[i])) {
					stringBuilder.append(contentArr[i]);
				}
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();

			bundle.putString("text", stringBuilder.toString());
            if (mAreas != null && mAreas.size() > 0) {
                Log.d(TAG, "ID = " + mAreas.get(0).parentId + "NAME = " + stringBuilder.toString());
                bundle.putString("id", mAreas.get(0).parentId);
            }
			intent.putExtras(bundle);
			setResult(500, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must exist before initView and initSearch read it, and getRegionList runs last
		// so the adapter and decoration exist when the response arrives.
		viewBinding = AdministrativeAreasBinding.inflate(LayoutInflater.from(this));
		setContentView(viewBinding.getRoot());

		setStatusBar(Color.WHITE);

		initView();
		initSearch();
		getRegionList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
