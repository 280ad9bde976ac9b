/*
 * Shows one maternity item received as the "text" parcelable: its name, description,
 * recommendation rating, quantity, an add button and a pay link. The add button sends the item id
 * with the token to ADD_MATERNITY and shows a toast on success. The pay link opens a web screen at
 * the item's url.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MaternityChildData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class ToolMaternitySingleDetailsActivity extends BaseActivity {

		@ViewBindHelper.ViewID(R.id.leftImage)
		private ImageView mBack;
		@ViewBindHelper.ViewID(R.id.tv_title)
		private TextView mTitle;
		@ViewBindHelper.ViewID(R.id.description)
		private TextView description;
		@ViewBindHelper.ViewID(R.id.startRatingBar)
		RatingBar startRatingBar;
		@ViewBindHelper.ViewID(R.id.quantity)
		TextView quantity;
		@ViewBindHelper.ViewID(R.id.addList)
		TextView addList;
		@ViewBindHelper.ViewID(R.id.gotoPay)
		TextView gotoPay;
		
		
		/**
		 * Read from the intent in onCreate; later callbacks rely on it being set before onStart
		 * fills the views.
		 */
		MaternityChildData data;
		
		private void initView(){
			setCommonBackListener(mBack);
			addList.setOnClickListener(this);
			gotoPay.setOnClickListener(this);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_tool_maternity_single_details);
			setStatusBar(Color.WHITE);
			data = (MaternityChildData) getIntent().getParcelableExtra("text");
			// A url that is empty or the literal text "null" counts as no link, so the pay button
			// is hidden.
			if(TextUtils.isEmpty(data.url)||TextUtils.equals(data.url,"null")){
				gotoPay.setVisibility(View.GONE);
			}
			initView();
		}
		
		/**
		 * Shows the success toast only when the parsed result reports OK; error responses do
		 * nothing here.
		 */
		public void addList(){
			RequestParams params = new RequestParams();
			params.put("token", CommonUtil.getToken());
			params.put("id", data.id);
			getRequest(ApiUrls.ADD_MATERNITY, params, new HttpUtil.ResultCallback() {
				
				@Override
				public void onErrorResponse(String tag, RequestError error) {
					
				}
				
				@Override
				public void onResponse(String tag, String response) {
					Log.v("addList",response);
					BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response,BaseResultInfo.class);
					if(resultInfo.isResponseOk()){
						showToast("添加成功");
					}
				}
			});
		}

		/**
		 * Refills the views on each start from the parcelled data, not from the server.
		 */
		@Override
		protected void onStart() {
			super.onStart();
			mTitle.setText(data.name);
			description.setText(data.content);
			// recommend arrives as text and is parsed to a whole-star rating. For example, "4"
			// sets 4 stars, while empty or "null" leaves the bar at its default.
			if(!TextUtils.isEmpty(data.recommend)&&!TextUtils.equals("null",data.recommend)){
				int start = Integer.parseInt(data.recommend);
				startRatingBar.setRating(start);
			}
			
			quantity.setText("推荐数量:"+data.quantity);
			// added equal to 1 marks an item already on the user's list, so the add button is
			// hidden; any other value shows it.
			if(1==data.added){
				addList.setVisibility(View.GONE);
			}else{
				addList.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public void onClick(View v) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.addList:
				addList();
				break;
			case R.id.gotoPay:
						Bundle bundle = new Bundle();
						bundle.putString("webUrl",data.url);
						// Passes hidbtn as true along with the item url to the web screen.
						bundle.putBoolean("hidbtn",true);
						launchActivity(VoteWebActivity.class,bundle);
				break;

			default:
				break;
			}
		}
}
