/*
 * Lists a hospital's service units and opens a unit's summary when a row is tapped. onCreate
 * fetches all units for the hospitalId extra; the choose button opens ServicesDialog, which
 * reports a picked category back through mHander. The handler repeats the same request filtered by
 * that category. Both requests share callBack, which passes a successful, non-null result to
 * UpdataUI to create or refresh the adapter.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.minovio.health.R;
import com.minovio.health.adapter.ServicesIntroduceAdapter;
import com.minovio.health.protocol.model.ServicesIntroduceResult;
import com.minovio.health.protocol.model.ServicesIntroduceResult.ServicesIntroduce;
import com.minovio.health.widget.ServicesDialog;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/*
 * 服务介绍列表
 */
public class SerivicesIntroduceActivity extends BaseActivity {
	private ImageView si_leftImage;// 返回按钮
	private ImageButton si_choose_services;

	private ListView services_listview;
	private static final int CHAOOSE_SERVICES = 100;// 标记

	private ServicesDialog mDialog;

	private ServicesIntroduceAdapter mServicesIntroduceAdapter;

	/**
	 * Passed to the dialog so its cancel action dismisses the dialog held in mDialog.
	 */
	private ServicesDialog.CancelListener mListener = new ServicesDialog.CancelListener() {

		@Override
		public void cancel() {
			mDialog.dismiss();
		}

	};

	private List<ServicesIntroduce> SIList = new ArrayList<ServicesIntroduce>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_services_introduce);
		
		findViews();
		setCommonBackListener(si_leftImage);
		// hospitalId and the units URL are kept in fields because the category handler reuses them
		// for the filtered request.
		hospitalId=getIntent().getStringExtra("hospitalId");
		urlFindUnitsList=ApiUrls.getFindUnitsListUrl();
		// pageSize 800 asks for the whole list in a single page.
		getRequest(urlFindUnitsList, new RequestParams().put("hospitalId", hospitalId)
				.putValue("pageSize",800 ),
				callBack);
	}

	private void findViews() {
		si_leftImage = (ImageView) findViewById(R.id.si_leftImage);
		si_choose_services = (ImageButton) findViewById(R.id.si_choose_services);
		services_listview = (ListView) findViewById(R.id.services_listview);


		si_choose_services.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				chooseServices(v);
			}
		});

	}

	/**
	 * 弹出选择服务的对话框
	 * 
	 * @param v
	 */
	public void chooseServices(View v)
	{
		// A new dialog is created on each click, replacing the reference in mDialog.
		mDialog = new ServicesDialog(
				SerivicesIntroduceActivity.this,R.style.MyDialog2,
				mListener, mHander,hospitalId);
		mDialog.show();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Applied after show(), this sizes the dialog to four fifths of the screen width and three
		// fifths of its height, e.g. 864 by 1152 pixels on a 1080 by 1920 display.
		mDialog.getWindow().setLayout(screenWidth*4/5, screenHeight*3/5);

		
	}

	
	private Handler mHander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only messages whose what equals 100 are handled; the picked category id travels in
			// the message bundle under "categoryId".
			if (msg.what==100) {
				String categoryId=msg.getData().getString("categoryId");
				Log.v("link", categoryId);
				getRequest(urlFindUnitsList, new RequestParams().put("hospitalId", hospitalId)
						.put("unitsCategoryId", categoryId)
						.putValue("pageSize",800 ),callBack);
			}
		}
	};
	String hospitalId;
	String urlFindUnitsList;

	HttpUtil.HttpCallback callBack=new HttpUtil.HttpCallback() {
		
		@Override
		public void onResponse(String url, String jsonData) {
			Log.v("link",jsonData);
			ServicesIntroduceResult siresultInfo = new JsonParser(
					jsonData).parse(
					ServicesIntroduceResult.class);
			if (siresultInfo.isResponseOk()) {
				if (siresultInfo.getData()!=null) {
					UpdataUI(siresultInfo);
				}
			}
			
			
		}
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Shows the error text only when there is a non-empty message; otherwise the failure
			// is silent.
			if (error!=null&&!TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}
	};
	private void UpdataUI(ServicesIntroduceResult siresultInfo) {

			// 告诉Adapter有数据的更新
			SIList.clear();
			List<ServicesIntroduce> data = siresultInfo.getData();
			// SIList is replaced by the response list, so item clicks index into the latest data;
			// the first call builds the adapter on it, and later calls hand the same list to
			// updataDatas.
			SIList = data;
			if (mServicesIntroduceAdapter == null) {
				mServicesIntroduceAdapter = new ServicesIntroduceAdapter(
						SIList);
				// 显示在ListView
				services_listview.setAdapter(mServicesIntroduceAdapter);
			} else {
				mServicesIntroduceAdapter.updataDatas(data);
			}
			services_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Opens the summary screen with the unit's id and its name as the title.
					ServicesIntroduce servicesIntroduce = SIList.get(position);
					Bundle bundle = new Bundle();
					bundle.putString("unitsId", servicesIntroduce.getUnitsId());
					bundle.putString("TOP_TITLE", servicesIntroduce.getUnitsName());					
					launchActivity(ServicesSummaryActivity.class,
							bundle);
				}
			});	
	}
}
