/*
 * Shows the user's orders as a paged pull-to-refresh list. Each load goes through
 * method_MyOrderList with the current pageNo. Its response updates totalsPages and passes the rows
 * to setListAdapter, which keeps only rows with listed module codes, replaces the rows on page 1
 * and appends them on later pages. onResume and pull-down restart from page 1, while pull-up
 * advances one page as long as totalsPages is greater than pageNo. The activity is registered with
 * EventBus between onCreate and onDestroy.
 */
package com.minovio.health.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import app.binding.MyOrderBinding;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MyOrderAdapter;
import com.minovio.health.protocol.model.MyOrderListItemBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyOrderActivity extends FinalActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
	private MyOrderBinding mViewBinding;
    
    private int pageNo=1 ;
    private int pageSize=15;
    /**
     * Page count taken from the last response's totals field; the initial 2 lets a pull-up that
     * comes before any response ask for page 2.
     */
    private int totalsPages=2;
    
	private MyOrderAdapter adapter;
	/**
	 * The list handed to the adapter; later loads change it in place and call notifyDataSetChanged
	 * instead of building a new adapter.
	 */
	private List<OrderListItemDataEntity> datas=new ArrayList<OrderListItemDataEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = MyOrderBinding.inflate(LayoutInflater.from(MyOrderActivity.this));
        setContentView(mViewBinding.getRoot());
        EventBus.getDefault().register(this);
    }
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public void initWeight() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
        mViewBinding.orderList.setOnRefreshListener(this);
    }
	/**
	 * @param bean 数据源
	 */
	private void setListAdapter(List<OrderListItemDataEntity> bean){
		List<OrderListItemDataEntity> list0=new ArrayList<>();
		if(bean!=null&&bean.size()>0){
			bean= ViewHelper.clearNullFieldsInList(bean);
			for(int i=0;i<bean.size();i++){
				OrderListItemDataEntity d1=bean.get(i);
				// Keeps a row only when module equals one of the 30 codes listed, so any other or
				// null module is dropped. A page whose rows are all dropped still takes this
				// branch, so it does not roll back pageNo.
				if(TextUtils.equals("100",d1.module)||
						TextUtils.equals("200",d1.module)||
						TextUtils.equals("301",d1.module)||
						TextUtils.equals("300",d1.module)||
						TextUtils.equals("600",d1.module)||
						TextUtils.equals("610",d1.module)||
						TextUtils.equals("330",d1.module)||
						TextUtils.equals("320",d1.module)||
						TextUtils.equals("350",d1.module)||
						TextUtils.equals("340",d1.module)||
						TextUtils.equals("351",d1.module)||
						TextUtils.equals("352",d1.module)||
						TextUtils.equals("25",d1.module)||
						TextUtils.equals("310",d1.module)||
						TextUtils.equals("335",d1.module)||
						TextUtils.equals("30",d1.module)||
						TextUtils.equals("24",d1.module)||
						TextUtils.equals("611",d1.module)||
						TextUtils.equals("612",d1.module)||
						TextUtils.equals("613",d1.module)||
						TextUtils.equals("614",d1.module)||
						TextUtils.equals("615",d1.module)||
						TextUtils.equals("616",d1.module)||
						TextUtils.equals("617",d1.module)||
						TextUtils.equals("618",d1.module)||
						TextUtils.equals("619",d1.module)||
						TextUtils.equals("620",d1.module)||
						TextUtils.equals("353",d1.module)||
						TextUtils.equals("621",d1.module)||
						TextUtils.equals("622",d1.module)){
					list0.add(d1);
				}
			}
			// The first non-empty page creates the adapter even when pageNo is above 1. After
			// that, page 1 replaces the rows and later pages append, e.g. pages 1 and then 2 with
			// 15 kept rows each show 30 rows.
			if (adapter == null) {
				datas.clear();
				datas.addAll(list0);
				adapter=new MyOrderAdapter(this, datas);
				mViewBinding.orderList.setAdapter(adapter);
			}else{
				if (pageNo==1)
					datas.clear();
				datas.addAll(list0);
				adapter.notifyDataSetChanged();
			}
		}else{
			// An empty page undoes the increment from pull-up, so the next pull-up asks for the
			// same page again. An empty page 1 clears the old rows.
			if (pageNo > 1) {
				pageNo--;
			} else if (adapter != null) {
				datas.clear();
				adapter.notifyDataSetChanged();
			}
			showToast(getString(R.string.notNomore));
		}
		// Ends the refresh indicator in both branches.
		mViewBinding.orderList.onRefreshComplete();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// After 200 ms on the main handler, resets to page 1 and reloads.
		MinoVioApplication.mainHandler.postDelayed(() -> {
            pageNo = 1;
            method_MyOrderList();
        }, 200);
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		MinoVioApplication.mainHandler.postDelayed(() -> {
            // With totalsPages at 3, a pageNo of 1 or 2 advances and loads. At 3 no request is
            // sent; the indicator is closed here and a last-page toast is shown.
            if (totalsPages> pageNo) {
                pageNo++;
                method_MyOrderList();
            } else {
                mViewBinding.orderList.onRefreshComplete();
                showToast("已经是最后一页");
            }
        }, 200);
	}
	/**
	 * 订单列表
	 */
	private void method_MyOrderList() {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		getRequest(ApiUrls.MY_ORDER_LIST, params, new HttpUtil.HttpCallback() {
			
			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				// Gson parses the whole body; when it yields null, neither totalsPages nor the
				// list is updated.
				MyOrderListItemBean bean=getGson().fromJson(response, MyOrderListItemBean.class);
				if(bean!=null){
					totalsPages =bean.totals;
					setListAdapter(bean.data);
				}
			}
			
			@Override
			public void onErrorResponse(String url, RequestError error) {
				// Only stops the refresh indicator; pageNo and the rows stay as they were.
				mViewBinding.orderList.onRefreshComplete();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 each time the screen returns.
		pageNo = 1;
		method_MyOrderList();
	}
	@Override
	protected void onStop() {
		// Stops the adapter's media object, if there is one, when the screen leaves view.
		if(adapter!=null&&adapter.getMedia()!=null){
			adapter.getMedia().stop();
		}
		super.onStop();
	}
}
