/*
 * Shows blood glucose history as eight swipeable pages, one per measuring moment of the day
 * (fasting, after breakfast, before lunch, after lunch, before dinner, after dinner, before bed,
 * early morning), each holding a line chart and a month label. initWeight builds the title bar,
 * inflates eight copies of one page layout, binds them to a tab strip and ViewPager, configures
 * each chart, and creates the BslPresenter. onResume asks the presenter to load data, and
 * responseBslResult splits the returned records into eight lists by key and redraws the visible
 * page. Swiping calls onPageSelected, which redraws the newly shown page from its stored list, so
 * those lists are the state shared between loading and paging.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velraria.activity.gls_spec.GlsBloodSugarActivity;
import com.velraria.bean.DataBean;
import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.adapter.ViewListPagerAdapter;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.FileUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.mLineChartView;

import app.binding.ActivityBloodsugarLeaseBinding;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import presenter.BslPresenter;
import com.minovio.health.ui.BsLease.BslContract;

public class BloodsugarLeaseActivity extends FinalActivity implements ViewPager.OnPageChangeListener, BslContract.BslView {

	/**
	 * Inflated in onCreate; every view access goes through it, so no method touching views may run
	 * before onCreate.
	 */
	private ActivityBloodsugarLeaseBinding mViewBinding;
	LayoutInflater mInflater;

	/**
	 * Each page_itemN view holds pageNChart and pageNMonth; the group for pager index N-1 is set
	 * up by initPageN and redrawn by the matching case of onPageSelected.
	 */
	private View page_item1;
	private mLineChartView page1Chart;
	private TextView page1Month;
	private View page_item2;
	private mLineChartView page2Chart;
	private TextView page2Month;
	private View page_item3;
	private mLineChartView page3Chart;
	private TextView page3Month;
	private View page_item4;
	private mLineChartView page4Chart;
	private TextView page4Month;
	private View page_item5;
	private mLineChartView page5Chart;
	private TextView page5Month;
	private View page_item6;
	private mLineChartView page6Chart;
	private TextView page6Month;
	private View page_item7;
	private mLineChartView page7Chart;
	private TextView page7Month;
	private View page_item8;
	private mLineChartView page8Chart;
	private TextView page8Month;

	/**
	 * Tab titles in the same order as listViews; both are handed to the pager adapter.
	 */
	List<String> list_title;

	private ViewListPagerAdapter viewAdapter;
	private BslPresenter mpresenter;
	private List<View> listViews;

	/**
	 * One list per page, in pager order, replaced by responseBslResult. Because they start as
	 * empty lists, onPageSelected can run before any data arrives: it then passes an empty list to
	 * the chart and shows the current month.
	 */
	private List<DataBean> data1=new ArrayList<>();
	private List<DataBean> data2=new ArrayList<>();
	private List<DataBean> data3=new ArrayList<>();
	private List<DataBean> data4=new ArrayList<>();
	private List<DataBean> data5=new ArrayList<>();
	private List<DataBean> data6=new ArrayList<>();
	private List<DataBean> data7=new ArrayList<>();
	private List<DataBean> data8=new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ActivityBloodsugarLeaseBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(-1);
	}

	/**
	 * Registers this activity as click handler for the back arrow and the add button; onClick
	 * tells them apart.
	 */
	private void findViews(){
		mViewBinding.baseTitle.leftImage.setOnClickListener(this);
		mViewBinding.baseTitle.rightImageOne.setOnClickListener(this);
	}

	/**
	 * Looks up the chart and month label inside page_item1, so viewChanage must inflate the page
	 * first. This fasting page uses a normal band of 3.3 to 5.3 mmol/L, while the other seven
	 * pages use 4.4 to 6.7. The callback turns the date string the chart hands back from
	 * yyyy-MM-dd into yyyy-MM for the label. The inflater parameter is not used.
	 */
	private void initPage1(LayoutInflater mInflater2) {
		page1Month=(TextView) page_item1.findViewById(R.id.tv_month);
		page1Chart=(mLineChartView)page_item1.findViewById(R.id.mLineChartView);
		page1Chart.setYValue(initYvalue(),0,10);
		page1Chart.setType("DAY", "mmol/L");
		page1Chart.setNormalArea(3.3f,5.3f);
		page1Chart.setCallBack((date)->{page1Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	/**
	 * Same setup as initPage1 for pager index 1 with the 4.4 to 6.7 band; initPage3 to initPage8
	 * repeat it for indexes 2 to 7.
	 */
	private void initPage2(LayoutInflater mInflater2) {
		page2Month=(TextView) page_item2.findViewById(R.id.tv_month);
		page2Chart=(mLineChartView)page_item2.findViewById(R.id.mLineChartView);
		page2Chart.setYValue(initYvalue(),0,10);
		page2Chart.setType("DAY", "mmol/L");
		page2Chart.setNormalArea(4.4f,6.7f);
		page2Chart.setCallBack((date)->{page2Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}


	private void initPage3(LayoutInflater mInflater2) {
		page3Month=(TextView) page_item3.findViewById(R.id.tv_month);
		page3Chart=(mLineChartView)page_item3.findViewById(R.id.mLineChartView);
		page3Chart.setYValue(initYvalue(),0,10);
		page3Chart.setType("DAY", "mmol/L");
		page3Chart.setNormalArea(4.4f,6.7f);
		page3Chart.setCallBack((date)->{page3Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	private void initPage4(LayoutInflater mInflater2) {
		page4Month=(TextView) page_item4.findViewById(R.id.tv_month);
		page4Chart=(mLineChartView)page_item4.findViewById(R.id.mLineChartView);
		page4Chart.setYValue(initYvalue(),0,10);
		page4Chart.setType("DAY", "mmol/L");
		page4Chart.setNormalArea(4.4f,6.7f);
		page4Chart.setCallBack((date)->{page4Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	private void initPage5(LayoutInflater mInflater2) {
		page5Month=(TextView) page_item5.findViewById(R.id.tv_month);
		page5Chart=(mLineChartView)page_item5.findViewById(R.id.mLineChartView);
		page5Chart.setYValue(initYvalue(),0,10);
		page5Chart.setType("DAY", "mmol/L");
		page5Chart.setNormalArea(4.4f,6.7f);
		page5Chart.setCallBack((date)->{page5Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	private void initPage6(LayoutInflater mInflater2) {
		page6Month=(TextView) page_item6.findViewById(R.id.tv_month);
		page6Chart=(mLineChartView)page_item6.findViewById(R.id.mLineChartView);
		page6Chart.setYValue(initYvalue(),0,10);
		page6Chart.setType("DAY", "mmol/L");
		page6Chart.setNormalArea(4.4f,6.7f);
		page6Chart.setCallBack((date)->{page6Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	private void initPage7(LayoutInflater mInflater2) {
		page7Month=(TextView) page_item7.findViewById(R.id.tv_month);
		page7Chart=(mLineChartView)page_item7.findViewById(R.id.mLineChartView);
		page7Chart.setYValue(initYvalue(),0,10);
		page7Chart.setType("DAY", "mmol/L");
		page7Chart.setNormalArea(4.4f,6.7f);
		page7Chart.setCallBack((date)->{page7Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	private void initPage8(LayoutInflater mInflater2) {
		page8Month=(TextView) page_item8.findViewById(R.id.tv_month);
		page8Chart=(mLineChartView)page_item8.findViewById(R.id.mLineChartView);
		page8Chart.setYValue(initYvalue(),0,10);
		page8Chart.setType("DAY", "mmol/L");
		page8Chart.setNormalArea(4.4f,6.7f);
		page8Chart.setCallBack((date)->{page8Month.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));});
	}

	/**
	 * Builds the integers 0 through 9, ten entries since the loop stops before 10; each chart
	 * receives its own new list.
	 */
	private  List<Integer> initYvalue(){
		List<Integer> list=new ArrayList<Integer>();
		for(int i=0;i<10;i++){
			list.add(i);
		}
		return list;
	}

	/**
	 * Builds the whole pager UI and is called from initWeight. Titles, tabs, views and pages all
	 * follow one index order, so tab i, listViews.get(i), the list dataN with N = i+1 and case i
	 * of onPageSelected all refer to the same measuring moment.
	 */
	private void viewChanage(LayoutInflater mInflater2) {
		mViewBinding.baseTitle.titleText.setText("血糖统计");
		mViewBinding.baseTitle.rightImageOne.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.nav_add_white));
		mViewBinding.baseTitle.rightImageOne.setVisibility(View.VISIBLE);
		listViews = new ArrayList<View>();
		page_item1 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item2 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item3 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item4 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item5 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item6 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item7 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		page_item8 = mInflater2.inflate(R.layout.page_bloodsuagar_lease, null);
		listViews.add(page_item1);
		listViews.add(page_item2);
		listViews.add(page_item3);
		listViews.add(page_item4);
		listViews.add(page_item5);
		listViews.add(page_item6);
		listViews.add(page_item7);
		listViews.add(page_item8);
		list_title = new ArrayList<String>();
		list_title.add("空腹");
		list_title.add("早餐后");
		list_title.add("午餐前");
		list_title.add("午餐后");
		list_title.add("晚餐前");
		list_title.add("晚餐后");
		list_title.add("睡前");
		list_title.add("凌晨");
		// Scrollable mode lets the eight tabs keep their natural width instead of being squeezed
		// across the screen.
		mViewBinding.bsLeaseTab.setTabMode(TabLayout.MODE_SCROLLABLE);
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(0)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(1)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(2)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(3)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(4)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(5)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(6)));
		mViewBinding.bsLeaseTab.addTab(mViewBinding.bsLeaseTab.newTab().setText(list_title.get(7)));
		// setupWithViewPager repopulates the tab strip from the adapter's page titles, so the
		// titles passed here decide what the tabs show.
		viewAdapter = new ViewListPagerAdapter(this,listViews,list_title);
		mViewBinding.bsLeaseVpager.setAdapter(viewAdapter);
		mViewBinding.bsLeaseTab.setupWithViewPager(mViewBinding.bsLeaseVpager);
		mViewBinding.bsLeaseVpager.addOnPageChangeListener(this);
		// Charts are configured before setCurrentItem, so any onPageSelected that follows finds
		// pageNChart and pageNMonth set; running it earlier would dereference null fields.
		initPage1(mInflater2);
		initPage2(mInflater2);
		initPage3(mInflater2);
		initPage4(mInflater2);
		initPage5(mInflater2);
		initPage6(mInflater2);
		initPage7(mInflater2);
		initPage8(mInflater2);
		int index=0;
		mViewBinding.bsLeaseVpager.setCurrentItem(index);
	}

	@Override
	public void initWeight() {
		findViews();
		mInflater=LayoutInflater.from(this);
		viewChanage(mInflater);
		// the presenter registers itself through setPresenter
		new BslPresenter(this,this);
	}

	@Override
	public void onClick(View v) {
		if(v==mViewBinding.baseTitle.rightImageOne){
			Intent intent=new Intent(this, GlsBloodSugarActivity.class);
			Bundle bundle=new Bundle();
			bundle.putString("BSS_RECORD_TIME",CommonUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(v==mViewBinding.baseTitle.leftImage){
			finish();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
			case 0:
				Log.d("onPageSelected", "onPageSelected: data1.size="+data1.size());
				page1Chart.setXValue(data1);
				if(data1==null||data1.isEmpty()){
					page1Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
				page1Month.setText(CommonUtil.ExchangeTimeformat(data1.get(data1.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			case 1:
				Log.d("onPageSelected", "onPageSelected: data2.size="+data2.size());
				page2Chart.setXValue(data2);
				if(data2==null||data2.isEmpty()){
					page2Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page2Month.setText(CommonUtil.ExchangeTimeformat(data2.get(data2.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			case 2:
				Log.d("onPageSelected", "onPageSelected: data3.size="+data3.size());
				page3Chart.setXValue(data3);
				if(data3==null||data3.isEmpty()){
					page3Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page3Month.setText(CommonUtil.ExchangeTimeformat(data3.get(data3.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			case 3:
				Log.d("onPageSelected", "onPageSelected: data4.size="+data4.size());
				page4Chart.setXValue(data4);
				if(data4==null||data4.isEmpty()){
					page4Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page4Month.setText(CommonUtil.ExchangeTimeformat(data4.get(data4.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			case 4:
				Log.d("onPageSelected", "onPageSelected: data5.size="+data5.size());
				page5Chart.setXValue(data5);
				if(data5==null||data5.isEmpty()){
					page5Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page5Month.setText(CommonUtil.ExchangeTimeformat(data5.get(data5.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
            case 5:
                Log.d("onPageSelected", "onPageSelected: data6.size="+data6.size());
                page6Chart.setXValue(data6);
				if(data6==null||data6.isEmpty()){
					page6Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page6Month.setText(CommonUtil.ExchangeTimeformat(data6.get(data6.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			case 6:
				Log.d("onPageSelected", "onPageSelected: data7.size="+data7.size());
				page7Chart.setXValue(data7);
				if(data7==null||data7.isEmpty()){
					page7Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page7Month.setText(CommonUtil.ExchangeTimeformat(data7.get(data7.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			case 7:
				Log.d("onPageSelected", "onPageSelected: data8.size="+data8.size());
				page8Chart.setXValue(data8);
				if(data8==null||data8.isEmpty()){
					page8Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
				}else {
					page8Month.setText(CommonUtil.ExchangeTimeformat(data8.get(data8.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
				}
				break;
			default:
                break;
		}
	}


    public void responseBslResult(List<DataBean> list, List<DataBean> list2, List<DataBean> list3,
                                  List<DataBean> list4) {
    }

    @Override
	public void responseBslResult(List<DataBean> list) {
		data1= FileUtils.filterByKey(list,"fpg");
		data2=FileUtils.filterByKey(list,"abthbs");
		data3=FileUtils.filterByKey(list,"apthbs");
		data4=FileUtils.filterByKey(list,"althbs");
		data5=FileUtils.filterByKey(list,"bdthbs");
		data6=FileUtils.filterByKey(list,"adthbs");
		data7=FileUtils.filterByKey(list,"bsthbs");
		data8=FileUtils.filterByKey(list,"wsthbs");
		page1Chart.setXValue(data1);
		if(data1==null||data1.size()<=0){
			page1Month.setText(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM"));
		}else {
			page1Month.setText(CommonUtil.ExchangeTimeformat(data1.get(data1.size() - 1).getDateFormat(), "yyyy-MM-dd", "yyyy-MM"));
		}
		onPageSelected(mViewBinding.bsLeaseVpager.getCurrentItem());

	}

	@Override
	public void setPresenter(BslPresenter presenter) {
		if(presenter!=null){
			mpresenter=presenter;
		}
	}

	@Override
	public void showBslLoadError() {
	}

	@Override
	public void showBslNodata() {
	}

	@Override
	protected void onResume() {
		super.onResume();
        mpresenter.loadData();
	}

}
