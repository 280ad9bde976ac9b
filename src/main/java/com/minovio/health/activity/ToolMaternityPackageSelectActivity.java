/*
 * Lists the maternity package catalogue as groups of items in an expandable list. onStart requests
 * the catalogue with the token and keeps the parsed bean in maternityListBean before building the
 * adapter. Tapping a group toggles its flag icon, and tapping an item opens the detail screen for
 * that item.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MaternityExpandableAdapter;
import com.minovio.health.bean.MaternityListBean;
import com.minovio.health.utils.ViewBindHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class ToolMaternityPackageSelectActivity extends BaseActivity implements ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener{

	@ViewBindHelper.ViewID(R.id.leftImage)
	ImageView mBack;
	@ViewBindHelper.ViewID(R.id.tv_title)
	TextView mTitle;
	@ViewBindHelper.ViewID(R.id.listView)
	ExpandableListView mListView;

	
	private MaternityListBean maternityListBean;
	
	private void initView(){
		setCommonBackListener(mBack);
		mTitle.setText("待产包");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tool_maternity_package_select);
		setStatusBar(Color.WHITE);
		initView();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		getMaternityList();
	}
	
	/**
	 * The adapter receives the same group list that onChildClick indexes, so list positions map
	 * directly to beans. The size check keeps expandGroup(0) from running on an empty catalogue.
	 */
	private void fillAdapter(MaternityListBean listBean){
		MaternityExpandableAdapter adapter = new MaternityExpandableAdapter(this,listBean.data.data);
		mListView.setAdapter(adapter);
		if(listBean.data.data.size()>0){
		     mListView.expandGroup(0);
		}
		mListView.setOnGroupClickListener(this);
		mListView.setOnChildClickListener(this);
	}
	
	private void getMaternityList(){
		RequestParams params = new RequestParams();
		params.put("token", getToken());
		getRequest(ApiUrls.MATERNITY_LIST, params, new HttpUtil.ResultCallback() {
			
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				
			}
			
			@Override
			public void onResponse(String tag, String response) {
				Log.v("MaternityList",response);
				MaternityListBean bean = MinoVioApplication.getInstance().getGson().fromJson(response,MaternityListBean.class);
				if(bean.isResponseOk()){
					// Stored before the adapter is built, so child clicks can look up the tapped
					// item.
					maternityListBean = bean;
					fillAdapter(maternityListBean);
				}
			}
		});
	}

	/**
	 * Flips the selected state of the group's flag icon on each tap. Returning false lets the list
	 * still expand or collapse the group.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		ImageView flagIv = (ImageView) v.findViewById(R.id.flagIv);
		if(flagIv.isSelected()){
			flagIv.setSelected(false);
		}else{
			flagIv.setSelected(true);
		}
		return false;
	}

	/**
	 * Picks the item at groupPosition, then childPosition, and passes it as the "text" parcelable.
	 * Returning true marks the click as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("text", maternityListBean.data.data.get(groupPosition).data.get(childPosition));
		launchActivity(ToolMaternitySingleDetailsActivity.class, bundle );
		return true;
	}
	
}
