/*
 * Entry screen of the can-I-eat feature. It posts for the food category list and shows it in a
 * grid. From here, the search frame and the search field open the search list. The four group
 * tiles and the header filter popup each open EatCategoryActivity with a display title and a group
 * key. The response callback is built once and reused, and the category list it receives is kept
 * in a field.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.popup.EatStagePopup;

import com.minovio.health.R;
import com.minovio.health.adapter.EnableCategoryAdapter;
import com.minovio.health.protocol.model.EnableCategoryResult;
import com.minovio.health.utils.DialogUtil;

import app.binding.EatableBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.List;

import json.JsonParser;

/**
 * 能吃否列表页
 * 
 */
public class EatableActivity extends BaseActivity {
	private EatableBinding mViewBinding;
	private EnableCategoryAdapter enableCategoryAdapter;
	private HttpUtil.ResultCallback callback;
	private List<EnableCategoryResult.EnableCategoryData> data = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding =EatableBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		mViewBinding.setScrollView.gestureDetector = gestureDetector;
		mViewBinding.headBar.backView.setVisibility(View.VISIBLE);
		// title_id is taken as a string resource id, with the app name as the fallback, and shown
		// as the right header text.
		mViewBinding.headBar.rightText.setText(getIntent().getIntExtra("title_id", R.string.app_name));
		initData();
		setCommonBackListener(mViewBinding.headBar.backView);
		selectedCategoryPopWindow();
		//搜索点击东西
		mViewBinding.searchFrame.setOnClickListener((view)->{
			Intent intent2=new Intent(EatableActivity.this ,EatableListActivity.class);
			intent2.putExtra("title_id", "搜索列表");
			intent2.putExtra("flag", true);
			startActivity(intent2);
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		});
		mViewBinding.searchEditText.setOnClickListener((view) ->{
			Intent intent2=new Intent(EatableActivity.this ,EatableListActivity.class);
			intent2.putExtra("title_id", "搜索列表");
			intent2.putExtra("flag", true);
			startActivity(intent2);
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		});
		// The four tiles share this activity's onClick, which tells them apart by view identity.
		mViewBinding.selectLayout1.setOnClickListener(this);
		mViewBinding.selectLayout2.setOnClickListener(this);
		mViewBinding.selectLayout3.setOnClickListener(this);
		mViewBinding.selectLayout4.setOnClickListener(this);
	}
	private void initData() {
		// The callback is created only on the first call; later calls reuse it.
		if (callback == null) {
			callback = new SimpleResponseListener(mToaster) {

				@Override
				public void onResponse(String url, String response) {
					DialogUtil.dismissProgressDialog();
					EnableCategoryResult result = new JsonParser(response).parse(EnableCategoryResult.class);
					if (result.isResponseOk()) {
						data = result.getData();
						processData(data);
					}
				}
			};
		}

		RequestParams params = new RequestParams();
		// The request carries no parameters. onResponse dismisses the progress dialog before it
		// parses the reply.
		postRequest(true, ApiUrls.EATABLE_CATEGORY_URL, params, callback);
	}
	
	private void processData(List<EnableCategoryResult.EnableCategoryData> data) {
		Log.i("ss", "data:" + data);
		// The first reply creates the adapter around the received list. Later replies only call
		// notifyDataSetChanged on that same adapter.
		if (enableCategoryAdapter == null) {
			enableCategoryAdapter = new EnableCategoryAdapter(data);
			mViewBinding.gridView.setAdapter(enableCategoryAdapter);

		} else {
			enableCategoryAdapter.notifyDataSetChanged();
		}
	}

	private void selectedCategoryPopWindow() {
		mViewBinding.headBar.rightImage.setVisibility(View.VISIBLE);
		mViewBinding.headBar.rightImage.setImageResource(R.drawable.nav_screen_white);
		mViewBinding.headBar.rightImage.setOnClickListener((v)-> new EatStagePopup(EatableActivity.this, listener).showAsDropDown(mViewBinding.headBar.rightImage));
	}
	/**
	 * The popup supplies the title and group key itself, and they are forwarded under the same
	 * keys the tiles use. stage is ignored.
	 */
	EatStagePopup.OnStageSelectedListener listener = (title, text, stage) -> {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        launchActivity(EatCategoryActivity.class, bundle);
    };
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Each tile branch fills title and text; for example, the second tile sends 产妇 with the
		// key puerpera. A click on any other view routed here launches with an empty bundle.
		Bundle bundle=new Bundle();
		if(v==mViewBinding.selectLayout1){
			bundle.putString("title", "孕妇");
			bundle.putString("text", "pregnancy");
		}else if (v==mViewBinding.selectLayout2) {
			bundle.putString("title", "产妇");
			bundle.putString("text", "puerpera");
		}else if(v==mViewBinding.selectLayout3){
			bundle.putString("title", "哺乳");
			bundle.putString("text", "lactation");
		}else if(v==mViewBinding.selectLayout4){
			bundle.putString("title", "宝宝");
			bundle.putString("text", "baby");
		}
		launchActivity(EatCategoryActivity.class, bundle);
	}
}
