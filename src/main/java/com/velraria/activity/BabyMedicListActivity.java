/*
 * Shows one day's medicine records in a pull-to-refresh list with paging, a date picker, record
 * detail and add screens, and a multi-row delete mode. A presenter, assigned only through
 * setPresenter, loads pages for selectDate and reports back through showMedicsDetail,
 * getDetailNodata, getDetailErr and the delete callbacks. A refresh passes true and re-enables
 * paging, a load-more passes false, and short pages turn paging off. Delete mode is held in the
 * right button's text, with deleteList and each bean's add flag tracking ticked rows.
 */
package com.velraria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.activity.feed.BabyMedicsListContract;
import com.velraria.activity.feed.BabyMedicsListPresenter;
import com.velraria.adapter.MeidicListAdapter;
import com.velraria.bean.BabyMedicsListBean;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import listener.OnSelectedListener;

/**
 * One instance serves as the presenter's view, the list's refresh listener and the adapter's
 * selection and item-click listener.
 */
public class BabyMedicListActivity extends FinalActivity implements BabyMedicsListContract.BabyMedicsListView, XListView.XListViewListener, OnSelectedListener<BabyMedicsListBean>, ItemClickListener {
	XListView bottleXlist;
	RelativeLayout relTime;
	ImageView addNewRecord;
	Button rightBtn;
	/**
	 * Null until setPresenter runs; every load and delete goes through it.
	 */
	BabyMedicsListPresenter mPresenter;
	LinearLayout hint;
	MeidicListAdapter mAdapter;
	TextView tvTime;
	TextView tvTitle;
	TextView deleteTv;
	/**
	 * 选中要删除的记录集合
	 */
	ArrayList<BabyMedicsListBean> deleteList = new ArrayList<>();
	/**
	 * A failed delete leaves the list unchanged; only success reloads the current day.
	 */
	@Override
	public void delMeidicsFail() {}

	@Override
	public void delMeidicsSuccess() {
		mPresenter.loadMedicsList(selectDate, true);
	}

	/**
	 * Stops the loading indicators, then a non-empty page hides the hint, shows the delete button
	 * and passes the rows to the adapter; a null or empty page hides the delete button and shows
	 * the hint.
	 */
	@Override
	public void showMedicsDetail(List<BabyMedicsListBean> list) {
		onStopLoad();
		if (list != null && list.size() > 0) {
			hint.setVisibility(View.GONE);
			rightBtn.setVisibility(View.VISIBLE);
			mAdapter.updataDatas(list);
			// A page size not divisible by 10 ends paging: 13 rows gives 3, so pull-to-load is
			// disabled, while exactly 10 rows keep it on for another page.
			if (list.size() % 10 != 0) {
				bottleXlist.setPullLoadEnable(false);
			}
		} else {
			if (list == null || list.size() == 0) {
				rightBtn.setVisibility(View.GONE);
				hint.setVisibility(View.VISIBLE);
			} else if (list.size() % 10 < 10) {
				bottleXlist.setPullLoadEnable(false);
			}

		}

	}

	/**
	 * Also hides the delete button and disables pull-to-load.
	 */
	@Override
	public void getDetailNodata() {
		onStopLoad();
		// Rows already in the adapter are cleared while the hint shows.
		mAdapter.getDatas().clear();
		mAdapter.notifyDataSetChanged();
		rightBtn.setVisibility(View.GONE);
		bottleXlist.setPullLoadEnable(false);
		hint.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike no-data, an error keeps the current rows and the delete button and only shows the
	 * hint.
	 */
	@Override
	public void getDetailErr() {
		onStopLoad();
		bottleXlist.setPullLoadEnable(false);
		hint.setVisibility(View.VISIBLE);
	}

	/**
	 * The cast needs the concrete BabyMedicsListPresenter; any other implementation throws
	 * ClassCastException. Assigning it starts a load of selectDate at once.
	 */
	@Override
	public void setPresenter(BabyMedicsListContract.Presenter presenter) {
		if (presenter != null) {
			mPresenter = (BabyMedicsListPresenter) presenter;
			mPresenter.loadMedicsList(selectDate, true);
		}
	}

	/**
	 * Static accessors let the anonymous picker callback and the handler read and write the date
	 * and reach the handler.
	 */
	static String getSelectDate(BabyMedicListActivity activity) {
		return activity.selectDate;
	}

	static void setSelectDate(BabyMedicListActivity activity, String selectDate) {
		activity.selectDate = selectDate;
	}

	static Handler getHandler(BabyMedicListActivity activity) {
		return activity.mhandler;
	}

	/**
	 * Backing list given to the adapter; leaving delete mode clears the add flag on each bean in
	 * it.
	 */
	LinkedList<BabyMedicsListBean> list = new LinkedList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_medics);
		setStatusBar(-1);
		if (getIntent() != null) {
			// A missing "time" extra yields null, and any null or empty value falls back to today
			// in yyyy-MM-dd form.
			selectDate = getIntent().getStringExtra("time");
		}
		if (TextUtils.isEmpty(selectDate)) {
			selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
		}
	}

	/**
	 * Counts resumes so that onResume can skip the first one.
	 */
	private int startTimes = 0;

	private RollPickerDialog rollPickerDialog;

	/**
	 * 默认登陆以后进入每天的日期是当天
	 */
	private String selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.leftImage:
				finish();
				break;
			case R.id.rel_time:
				rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {

					@Override
					public void setResaultRollString(String rollerHours,
													 String rollerMinutes, String rollerSeconds) {

					}

					@Override
					public void setResaultRoll(int currenYear, int currentMonth,
											   int currentDay) {
						// Pads month and day to two digits: month 3, day 5 of year Y gives
						// "Y-03-05", and 0 becomes "00".
						setSelectDate(BabyMedicListActivity.this, currenYear + "-" + (currentMonth > 9 ? currentMonth : currentMonth == 0 ? "00" : "0" + currentMonth) + "-" + (currentDay > 9 ? currentDay : currentDay == 0 ? "00" : "0" + currentDay));
						getHandler(BabyMedicListActivity.this).sendEmptyMessage(1);
					}
				});
				int currentJinr = Integer.parseInt(CommonUtil.getCurrentDate("yyyy"));
				// Years span 2000 to the current year with the current year preselected at index
				// year - 2000; month and day preselect today's values at value minus 1.
				rollPickerDialog.SetData(0, "选择记录日期", new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())}, currentJinr - 2000, new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
				rollPickerDialog.setIsBefore(true);
				rollPickerDialog.show();
				break;
			case R.id.rightBtn:
				// The button text is the mode flag: the delete label enters delete mode, any other
				// text leaves it.
				if(TextUtils.equals("删除",rightBtn .getText().toString().trim())){
					deleteTv.setVisibility(View.VISIBLE);
					deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_mid));
					rightBtn.setText("取消");
					addNewRecord.setVisibility(View.GONE);
					mAdapter.setSelectedVisibility(true);
				}else{
					// Leaving resets the counter, empties deleteList and clears every bean's add
					// flag.
					deleteTv.setVisibility(View.GONE);
					deleteTv.setText("删除(0)");
					rightBtn.setText("删除");
					deleteList.clear();
					addNewRecord.setVisibility(View.VISIBLE);
					for (int i=0; i<list.size();i++){
						list.get(i).add=false;
					}
					mAdapter.setSelectedVisibility(false);
				}
				break;
			case R.id.delete_tv:
				// The confirmation opens only with at least one ticked row; otherwise a toast asks
				// for a choice.
				if(deleteList.size()>0){
					showComfirmKeyDialog();
				}else{
					showToast("请选择要删除的记录");
				}
				break;
			case R.id.add_new_record:
				startActivity(new Intent(this,BabyMedicsDetailActivity.class));
				break;
		}
	}

	/**
	 * findViews must run first, since the later lines use its views; the new presenter is reached
	 * only through setPresenter.
	 */
	@Override
	public void initWeight() {
		findViews();
		tvTitle.setText("用药");
		rightBtn.setText("删除");
		mAdapter = new MeidicListAdapter<BabyMedicsListBean>(this, list);
		tvTime.setText(selectDate);
		ViewHelper.setupXListView(bottleXlist, this);
		bottleXlist.setAdapter(mAdapter);
		mAdapter.setOnSeletedListener(this);
		mAdapter.setOnItemListener(this);
		new BabyMedicsListPresenter(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startTimes++;
		// Later resumes reload only when a presenter exists and the date is non-empty.
		if(startTimes > 1 && mPresenter != null && !TextUtils.isEmpty(selectDate)) {
			mPresenter.loadMedicsList(selectDate, true);
		}
	}

	private void onStopLoad() {
		bottleXlist.stopRefresh();
		bottleXlist.stopLoadMore();
		bottleXlist.setRefreshTime(CommonUtil.getCurrentDate());
	}

	/**
	 * A refresh re-enables pull-to-load and reloads from the start with true.
	 */
	@Override
	public void onRefresh() {
		bottleXlist.setPullLoadEnable(true);
		mPresenter.loadMedicsList(selectDate, true);
	}

	@Override
	public void onLoadMore() {
		// Passing false asks the presenter for the next page of the same day.
		mPresenter.loadMedicsList(selectDate, false);
	}

	/**
	 * 更新删除的计数
	 * @param selectBean
	 */
	@Override
	public void ItemSelecter(BabyMedicsListBean selectBean) {
		if(deleteList == null){
			deleteList = new ArrayList<>();
		}
		// Appends a bean whose add flag is set, otherwise removes the first equal one; the label
		// color and count follow the resulting size, such as 删除(2) on red for two rows.
		if(selectBean.add){
			deleteList.add(selectBean);
		}else{
			deleteList.remove(selectBean);
		}
		if(deleteList.size()>0){
			deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_red));
		}else{
			deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_mid));
		}
		deleteTv.setText("删除("+deleteList.size()+")");

	}

	/**
	 * Looks up the views and registers this activity as click listener for each button.
	 */
	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTime = (TextView) findViewById(R.id.tv_time);
		relTime = (RelativeLayout) findViewById(R.id.rel_time);
		bottleXlist = (XListView) findViewById(R.id.bottle_xlist);
		addNewRecord = (ImageView) findViewById(R.id.add_new_record);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		deleteTv = (TextView) findViewById(R.id.delete_tv);
		hint = (LinearLayout) findViewById(R.id.hint);

		findViewById(R.id.leftImage).setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		deleteTv.setOnClickListener(this);
		relTime.setOnClickListener(this);
		addNewRecord.setOnClickListener(this);
	}

	@Override
	public void onItemClickLisener(int position) {
		// Positions at or past the end of the adapter data are ignored.
		if (position >= mAdapter.getDatas().size())
			return;
		// The medicine id, not a record id, is sent under the "medicineId" key.
		String meidicId = ((BabyMedicsListBean) mAdapter.getDatas().get(position)).getMedicineId();
		Intent in = new Intent(BabyMedicListActivity.this, BabyMedicsDetailActivity.class);
		in.putExtra("medicineId", meidicId);
		startActivity(in);
	}
	@Override
	public void onItemLongClickLisener(int position) {

	}
	/**
	 * Message 1 follows a picker choice; it shows the stored date and reloads from the start.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				tvTime.setText(getSelectDate(BabyMedicListActivity.this));
				mPresenter.loadMedicsList(getSelectDate(BabyMedicListActivity.this), true);
			}
		}
	};
	private void showComfirmKeyDialog() {
		NoticeDialog dialog = new NoticeDialog(this)
				.setTitle("温馨提示")
				.setMessage("确认删除选中的生病记录？");
		dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

			@Override
			public void enter(AlertDialog alertDialog) {
				//删除操作
				StringBuilder sEids = new StringBuilder();
				// Joins the ticked medicine ids with commas and trims the last one, so ids a and b
				// give "a,b".
				for (BabyMedicsListBean bean : deleteList) {
					sEids.append(bean.getMedicineId()).append(",");
				}
				if(sEids.length()>0){
					sEids.setLength(sEids.length()-1);
				}
				// The screen leaves delete mode at once; only delMeidicsSuccess reloads
				// afterwards.
				mPresenter.detailMedicsList(sEids.toString());
				deleteTv.setVisibility(View.GONE);
				deleteTv.setText("删除(0)");
				rightBtn.setText("删除");
				deleteList.clear();
				addNewRecord.setVisibility(View.VISIBLE);
				for (int i=0; i<list.size();i++){
					list.get(i).add=false;
				}
				mAdapter.setSelectedVisibility(false);
				alertDialog.dismiss();
			}

			@Override
			public void cancle(AlertDialog alertDialog) {
				alertDialog.dismiss();
			}
		});
		dialog.show();
	}

}
