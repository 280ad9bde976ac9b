/*
 * Shows one day's records in a pull-to-refresh list and lets the user pick another day, open or
 * add a record, and delete several at once. A presenter, assigned only through setPresenter, loads
 * the day and reports back through showBabaDetail, getDetailNodata, getDetailErr and the two
 * delete callbacks. selectDate is the key for every load: it comes from the intent, changes
 * through the date picker and is reloaded on later resumes. Delete mode is held in the right
 * button's own text, while deleteList and each bean's add flag track which rows are ticked.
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.activity.feed.BabyBabaListContract;
import com.velraria.activity.feed.BabyBabaListPresenter;
import com.velraria.adapter.BabyBabaListAdapter;
import com.velraria.bean.BabyBabaListBean;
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
 * selection and item-click listener, so every callback below lands here.
 */
public class BabyBabaListActivity extends FinalActivity implements BabyBabaListContract.BabyBabaListView, XListView.XListViewListener, OnSelectedListener<BabyBabaListBean>, ItemClickListener {
    XListView bottleXlist;
    ImageView addNewRecord;
    Button rightBtn;
    /**
     * Null until setPresenter runs; every load and delete goes through it.
     */
    BabyBabaListPresenter mPresenter;
    LinearLayout hint;
    BabyBabaListAdapter mAdapter;
    TextView deleteTv;
    TextView tvTime;
    TextView tvTitle;
    /**
     * 选中要删除的记录集合
     */
    ArrayList<BabyBabaListBean> deleteList = new ArrayList<>();
    /**
     * A failed delete and a successful one both reload the current day, so the list shows whatever
     * the presenter now returns.
     */
    @Override
    public void delBabaFail() {
        mPresenter.loadBabaList(selectDate, true);
    }

    @Override
    public void delBabaSuccess() {
        mPresenter.loadBabaList(selectDate, true);
    }

    /**
     * Stops the loading indicators first; a non-empty list hides the hint, shows the delete button
     * and replaces the adapter rows, while a null or empty list hides the delete button and shows
     * the hint.
     */
    @Override
    public void showBabaDetail(List<BabyBabaListBean> list) {
        onStopLoad();
        if (list != null && list.size() > 0) {
            hint.setVisibility(View.GONE);
            rightBtn.setVisibility(View.VISIBLE);
            mAdapter.updataDatas(list);
            // A size not divisible by 10 turns pull-to-load off: 7 rows gives 7 % 10 = 7, so it is
            // disabled, while 10 or 20 rows leave the setting as it was.
            if (list.size() % 10 != 0) {

                bottleXlist.setPullLoadEnable(false);
            }
        } else {
            rightBtn.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the adapter rows with an empty list, disables pull-to-load and shows the hint.
     */
    @Override
    public void getDetailNodata() {
        onStopLoad();
        bottleXlist.setPullLoadEnable(false);
        mAdapter.updataDatas(new ArrayList<BabyBabaListBean>());
        hint.setVisibility(View.VISIBLE);
    }

    /**
     * Handled exactly like the no-data case.
     */
    @Override
    public void getDetailErr() {
        onStopLoad();
        bottleXlist.setPullLoadEnable(false);
        mAdapter.updataDatas(new ArrayList<BabyBabaListBean>());
        hint.setVisibility(View.VISIBLE);
    }

    /**
     * The cast needs the concrete BabyBabaListPresenter; any other Presenter implementation throws
     * ClassCastException. Assigning it starts a load of selectDate at once.
     */
    @Override
    public void setPresenter(BabyBabaListContract.Presenter presenter) {
        if (presenter != null) {
            mPresenter = (BabyBabaListPresenter) presenter;
            mPresenter.loadBabaList(selectDate, true);
        }
    }

    /**
     * These static accessors let the anonymous picker callback and the handler read and write the
     * date and reach the handler.
     */
    static String getSelectDate(BabyBabaListActivity activity) {
        return activity.selectDate;
    }

    static void setSelectDate(BabyBabaListActivity activity, String selectDate) {
        activity.selectDate = selectDate;
    }

    /**
     * 记录页面打开的次数
     */
    private int openTimes = 0;
    /**
     * 默认登陆以后进入每天的日期是当天
     */
    private String selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
    static Handler getHandler(BabyBabaListActivity activity) {
        return activity.mhandler;
    }

    /**
     * Message 1 is posted after the picker stores a new date; the handler then shows that date and
     * reloads the list for it. A Handler built with no Looper argument binds to the thread that
     * creates the activity.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                tvTime.setText(getSelectDate(BabyBabaListActivity.this));
                mPresenter.loadBabaList(getSelectDate(BabyBabaListActivity.this), true);
            }
        }
    };
    /**
     * Backing list given to the adapter in initWeight; leaving delete mode clears the add flag on
     * each bean in it.
     */
    LinkedList<BabyBabaListBean> list = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_coucou);
        setStatusBar(-1);
        if(getIntent() != null) {
            // A missing "time" extra makes getStringExtra return null, and any null or empty value
            // falls back to today's date in yyyy-MM-dd form.
            selectDate = getIntent().getStringExtra("time");
        }
        if(TextUtils.isEmpty(selectDate)) {
            selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
    }

    private RollPickerDialog rollPickerDialog;

    /**
     * Handles clicks from the back image, date row, right button, delete label and add button, all
     * registered in findViews.
     */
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
                        // Pads month and day to two digits: year Y, month 3, day 5 gives
                        // "Y-03-05", 12 stays "12", and 0 becomes "00".
                        setSelectDate(BabyBabaListActivity.this, currenYear + "-" + (currentMonth > 9 ? currentMonth : currentMonth == 0 ? "00" : "0" + currentMonth) + "-" + (currentDay > 9 ? currentDay : currentDay == 0 ? "00" : "0" + currentDay));
                        getHandler(BabyBabaListActivity.this).sendEmptyMessage(1);
                    }
                });
                int currentJinr = Integer.parseInt(CommonUtil.getCurrentDate("yyyy"));
                // Years run from 2000 to the current year with the current year preselected at
                // index year - 2000; months 1 to 12 and days 1 to 31 preselect today's values,
                // each index being the value minus 1.
                rollPickerDialog.SetData(0, "选择记录日期", new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())}, currentJinr - 2000, new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.rightBtn:
                // The button text is the mode flag: the delete label means normal mode, so a tap
                // enters delete mode; any other text, the cancel label, leaves it.
                if(TextUtils.equals("删除",rightBtn.getText().toString().trim())){
                    // Entering shows the counter label greyed, hides the add button and switches
                    // the adapter into selection mode.
                    deleteTv.setVisibility(View.VISIBLE);
                    deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_mid));
                    rightBtn.setText("取消");
                    addNewRecord.setVisibility(View.GONE);
                    mAdapter.setSelectedVisibility(true);
                }else{
                    // Leaving resets the counter to 0, empties deleteList and clears every bean's
                    // add flag so no row stays ticked on the next entry.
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
                // The confirmation opens only when at least one row is ticked; otherwise a toast
                // asks the user to choose records.
                if(deleteList.size()>0){
                    showComfirmKeyDialog();
                }else{
                    showToast("请选择要删除的记录");
                }
                break;
            case R.id.add_new_record:
                // Opens the detail screen with no record id, unlike an item click.
                startActivity(new Intent(this,BabyBabaDetailActivity.class));
                break;
        }
    }

    /**
     * findViews must run first, since each later line uses the views it assigns. The presenter
     * constructed last is not kept here; mPresenter is set only through setPresenter.
     */
    @Override
    public void initWeight() {
        findViews();
        tvTitle.setText("粑粑记录");
        rightBtn.setText("删除");
        mAdapter = new BabyBabaListAdapter(this, list);
        ViewHelper.setupXListView(bottleXlist, this);
        bottleXlist.setAdapter(mAdapter);
        mAdapter.setOnSeletedListener(this);
        mAdapter.setOnItemListener(this);
        tvTime.setText(selectDate);
        new BabyBabaListPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped; each later one, such as after returning from the detail
        // screen, reloads selectDate so changes made there appear.
        openTimes++;
        if(mPresenter != null && openTimes > 1) {
            mPresenter.loadBabaList(selectDate, true);
        }
    }

    /**
     * Ends both the refresh and load-more animations and stamps the list with the current time.
     */
    private void onStopLoad() {
        bottleXlist.stopRefresh();
        bottleXlist.stopLoadMore();
        bottleXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    public void onRefresh() {
        // Pull-to-load is switched off before reloading; showBabaDetail only ever switches it off
        // again, and onLoadMore does nothing.
        bottleXlist.setPullLoadEnable(false);
        mPresenter.loadBabaList(selectDate, true);
    }

    @Override
    public void onLoadMore() {}

    /**
     * 更新删除的计数
     * @param selectBean
     */
    @Override
    public void ItemSelecter(BabyBabaListBean selectBean) {
        if(deleteList == null){
            deleteList = new ArrayList<>();
        }
        // A bean with add set is appended, otherwise the first equal element is removed; ArrayList
        // keeps duplicates, so the count assumes each toggle is reported once.
        if(selectBean.add){
            deleteList.add(selectBean);
        }else{
            deleteList.remove(selectBean);
        }
        // Red background with at least one ticked row, grey at zero; three ticked rows make the
        // label read 删除(3).
        if(deleteList.size()>0){
            deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_red));
        }else{
            deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_mid));
        }
        deleteTv.setText("删除("+deleteList.size()+")");

    }
    /**
     * Looks up each view and registers this activity as click listener, which feeds onClick.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        bottleXlist = (XListView) findViewById(R.id.bottle_xlist);
        addNewRecord = (ImageView) findViewById(R.id.add_new_record);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        deleteTv = (TextView) findViewById(R.id.delete_tv);
        hint = (LinearLayout) findViewById(R.id.hint);

        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.rel_time).setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        addNewRecord.setOnClickListener(this);
    }

    @Override
    public void onItemClickLisener(int position) {
        // Positions at or past the end of the adapter data are ignored.
        if (position >= mAdapter.getDatas().size())
            return;
        String resultConfig = ((BabyBabaListBean) mAdapter.getDatas().get(position)).getId();
        Intent in = new Intent(BabyBabaListActivity.this, BabyBabaDetailActivity.class);
        // The record id is passed under the "medicineId" key.
        in.putExtra("medicineId", resultConfig);
        startActivity(in);
    }

    @Override
    public void onItemLongClickLisener(int position) {

    }
    /**
     * Asks for confirmation; only the enter button deletes, cancel just dismisses.
     */
    private void showComfirmKeyDialog() {
        NoticeDialog dialog = new NoticeDialog(this)
                .setTitle("温馨提示")
                .setMessage("确认删除选中的粑粑记录？");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

            @Override
            public void enter(AlertDialog alertDialog) {
                //删除操作
                StringBuilder sEids = new StringBuilder();
                // Joins the ticked ids with commas, then drops the trailing comma: ids a and b
                // give "a,b," and then "a,b".
                for (BabyBabaListBean bean : deleteList) {
                    sEids.append(bean.getId()).append(",");
                }
                if(sEids.length()>0){
                    sEids.setLength(sEids.length()-1);
                }
                // The screen leaves delete mode straight away; delBabaSuccess or delBabaFail
                // reloads the list when the presenter answers.
                mPresenter.detailBabaList(sEids.toString());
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
