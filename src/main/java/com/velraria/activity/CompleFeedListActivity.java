/*
 * Lists one day's complementary-food records in a pull-to-refresh, load-more list and lets the
 * user tick records and delete them in one request. initWeight binds the views, works out the
 * date, builds the adapter and creates a CompleFoodPresenter; mPresenter is assigned only in
 * setPresenter, which also starts the first load. Results come back through showList, getHisErr
 * and getHisNodata. A confirmed delete reaches the view again through delSuccess, which reloads
 * the list. The selection lives in both dellist and each bean's add flag. The right button's text
 * switches between normal mode and delete mode.
 */
package com.velraria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.velraria.activity.feed.CompleFeedContract;
import com.velraria.activity.feed.CompleFoodPresenter;
import com.velraria.adapter.FushiListAdapter;
import com.velraria.bean.SicklistBean;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;

import listener.OnSelectedListener;

public class CompleFeedListActivity extends FinalActivity implements CompleFeedContract.CompleFoodView, XListView.XListViewListener, OnSelectedListener<SicklistBean>, ItemClickListener {


    private CompleFoodPresenter mPresenter;
    /**
     * Date in yyyy-MM-dd form whose records are listed; every load passes it, and it is rewritten
     * by initWeight, the date picker and the empty checks in setPresenter and onResume.
     */
    private String selectData = CommonUtil.getCurrentDate("yyyy-MM-dd");
    private FushiListAdapter mAdapter;
    /**
     * Beans currently ticked for deletion, kept in step with each bean's add flag by ItemSelecter;
     * emptied when delete mode is cancelled or a delete is confirmed.
     */
    private ArrayList<SicklistBean> dellist = new ArrayList<>();
    TextView tvTitle;
    Button rightBtn;
    TextView tvTime;
    RelativeLayout relTime;
    XListView bottleXlist;
    LinearLayout hint;
    ImageView addNewRecord;
    TextView deleteTv;

    private RollPickerDialog rollPickerDialog;
    /**
     * Message 1 is posted by the date picker after selectData changes; it shows the new date and
     * reloads with true, the same flag onRefresh uses. Any other message code is ignored.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1://时间
                    tvTime.setText(selectData);
                    mPresenter.loadCompleFoodList(selectData, true);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private void findViews() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        rightBtn = (Button) this.findViewById(R.id.rightBtn);
        tvTime = (TextView) this.findViewById(R.id.tv_time);
        relTime = (RelativeLayout) this.findViewById(R.id.rel_time);
        bottleXlist = (XListView) this.findViewById(R.id.bottle_xlist);
        hint = (LinearLayout) this.findViewById(R.id.hint);
        addNewRecord = (ImageView) this.findViewById(R.id.add_new_record);
        deleteTv = (TextView) this.findViewById(R.id.delete_tv);

        this.findViewById(R.id.leftImage).setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        addNewRecord.setOnClickListener(this);
        deleteTv.setOnClickListener(this);

        relTime.setOnClickListener(this);
    }

    /**
     * 加载过程完成
     */
    private void onStopLoad() {
        // Ends both the refresh and the load-more indicators, whichever was running, and stamps
        // the current time as the last refresh; every result callback calls this first.
        bottleXlist.stopRefresh();
        bottleXlist.stopLoadMore();
        bottleXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightBtn:
                // The button's own text is the mode flag: reading the delete label enters delete
                // mode (delete bar shown in gray, add button hidden, checkboxes shown); any other
                // text means cancel and resets everything.
                if (TextUtils.equals("删除", rightBtn.getText().toString().trim())) {
                    deleteTv.setVisibility(View.VISIBLE);
                    addNewRecord.setVisibility(View.GONE);
                    deleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_mid));
                    rightBtn.setText("取消");
                    mAdapter.setSelectedVisibility(true);
                } else {
                    deleteTv.setVisibility(View.GONE);
                    addNewRecord.setVisibility(View.VISIBLE);
                    deleteTv.setText("删除(0)");
                    rightBtn.setText("删除");
                    dellist.clear();
                    // Resetting every bean's add flag along with dellist keeps the checkboxes and
                    // the selection list in agreement the next time delete mode is entered.
                    for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                        ((SicklistBean) mAdapter.getDatas().get(i)).add = false;
                    }
                    mAdapter.setSelectedVisibility(false);
                }
                break;
            case R.id.rel_time:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRollString(String mYear, String mMonth, String mDay) {

                    }

                    @Override
                    public void setResaultRoll(int mYear, int mMonth, int mDay) {
                        // Pads month and day to two digits: year Y, month 3, day 7 gives
                        // "Y-03-07"; 11 stays "11"; 0 becomes "00".
                        selectData = mYear + "-" + (mMonth > 9 ? mMonth : mMonth == 0 ? "00" : "0" + mMonth) + "-" + (mDay > 9 ? mDay : mDay == 0 ? "00" : "0" + mDay);
                        mhandler.sendEmptyMessage(1);
                    }
                });

                int now = Integer.parseInt(CommonUtil.getCurrentDate("yyyy"));
                int start = 2000;
                int endY = Integer.parseInt(CommonUtil.getTodayYearTime());

                // Years run from 2000 to the current year; the initial year index is the current
                // year minus 2000, and the month and day indexes are today's 1-based values minus
                // 1, so month 5 gives index 4.
                rollPickerDialog.SetData(0, "选择记录日期", new int[]{start, endY}, now - start, new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.delete_tv://删除
                showComfirmKeyDialog();
                break;
            case R.id.leftImage:
                finish();
                break;
            case R.id.add_new_record://新建
                startActivity(new Intent(this, CompleFeedActivity.class));
                break;
        }
    }

    private void showComfirmKeyDialog() {
        NoticeDialog dialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("确认删除选中的辅食记录？");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {

            @Override
            public void enter(AlertDialog dialog) {
                // Joins the ticked ids with commas: ids 5 and 8 give "5,8," and the last comma is
                // cut, leaving "5,8"; with nothing ticked the empty string is still sent.
                StringBuilder delStr = new StringBuilder();//需要删除的辅食id
                for (SicklistBean bean : dellist) {
                    delStr.append(bean.getComplementaryId());
                    delStr.append(",");
                }
                if (delStr.length() > 0)
                    delStr.setLength(delStr.length() - 1);
                mPresenter.delCompleFoods(delStr.toString());
                // The screen leaves delete mode as soon as the request is handed off; the list
                // only changes once delSuccess reloads it.
                deleteTv.setVisibility(View.GONE);
                deleteTv.setText("删除(0)");
                rightBtn.setText("删除");
                dellist.clear();

                addNewRecord.setVisibility(View.VISIBLE);
                mAdapter.setSelectedVisibility(false);
                dialog.dismiss();
            }

            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comple_feed_list);
        // The white status bar is applied only above API 19.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
    }

    @Override
    public void delSuccess() {
        mPresenter.loadCompleFoodList(selectData, true);
    }

    @Override
    public void onItemClickLisener(int position) {
        // Ignores positions at or past the end of the adapter's data.
        if (position >= mAdapter.getDatas().size()) {
            return;
        }
        // Opens the record editor with the record's complementaryId; the add button opens the same
        // screen with no extra.
        startActivity(new Intent(this, CompleFeedActivity.class).putExtra("complementaryId", ((SicklistBean) mAdapter.getDatas().get(position)).getComplementaryId()));
    }

    @Override
    public void onItemLongClickLisener(int position) {

    }

    @Override
    public void delFail() {

    }

    @Override
    public void onRefresh() {
        mPresenter.loadCompleFoodList(selectData, true);
    }

    @Override
    public void onLoadMore() {
        // The only load made with false, asking for the next page rather than a fresh list.
        mPresenter.loadCompleFoodList(selectData, false);
    }

    @Override
    public void getHisErr() {
        onStopLoad();
        // An error and an empty result are handled alike: load-more is turned off and the hint is
        // shown, while rows already in the adapter stay.
        bottleXlist.setPullLoadEnable(false);
        hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void getHisNodata() {
        onStopLoad();
        bottleXlist.setPullLoadEnable(false);
        hint.setVisibility(View.VISIBLE);
    }

    @Override
    public void initWeight() {
        findViews();
        if (getIntent() != null) {
            // If the "time" extra is absent, this replaces the default with null, which is set back
            // to today's date below before the label is shown.
            selectData = getIntent().getStringExtra("time");
        }
        if (TextUtils.isEmpty(selectData)) {
            selectData = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        tvTime.setText(selectData);
        rightBtn.setText("删除");
        tvTitle.setText("辅食记录");

        // The adapter starts empty; showList swaps in each result.
        mAdapter = new FushiListAdapter(this, new ArrayList<>());
        ViewHelper.setupXListView(bottleXlist, this);
        bottleXlist.setAdapter(mAdapter);

        mAdapter.setOnSeletedListener(this);
        mAdapter.setOnItemListener(this);

        // The instance is not kept here; until setPresenter assigns mPresenter, onResume skips
        // loading.
        new CompleFoodPresenter(this, this);
    }

    @Override
    public void showList(ArrayList<SicklistBean> data) {
        // A null or empty result hides the delete button, shows the hint and clears the adapter.
        if (data == null || data.size() <= 0) {
            onStopLoad();
            rightBtn.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            mAdapter.updataDatas(new ArrayList<>());
        } else {
            onStopLoad();
            rightBtn.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
            mAdapter.updataDatas(data);
            // Load-more stays on only when the count is a multiple of 10: 20 rows keep it on, 23
            // turn it off.
            if (data.size() % 10 > 0) {
                bottleXlist.setPullLoadEnable(false);
            } else {
                bottleXlist.setPullLoadEnable(true);
            }
        }
    }

    @Override
    public void ItemSelecter(SicklistBean SicklistBean) {
        if (dellist == null) {
            dellist = new ArrayList<>();
        }
        // The adapter sets add before calling here; true appends the bean, false removes its first
        // equal entry.
        if (SicklistBean.add) {
            dellist.add(SicklistBean);
        } else {
            dellist.remove(SicklistBean);
        }
        // The delete bar turns red once anything is ticked and gray when nothing is, and its label
        // shows the count, for example "删除(3)".
        if (dellist.size() > 0) {
            deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.theme_red));
        } else {
            deleteTv.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_mid));
        }
        deleteTv.setText("删除(" + dellist.size() + ")");
    }

    @Override
    public void setPresenter(CompleFeedContract.Presenter presenter) {
        if (null != presenter) {
            // The cast requires the presenter to be a CompleFoodPresenter; any other
            // implementation throws ClassCastException.
            this.mPresenter = (CompleFoodPresenter) presenter;
            if (TextUtils.isEmpty(selectData)) {
                selectData = CommonUtil.getCurrentDate("yyyy-MM-dd");
            }
            mPresenter.loadCompleFoodList(selectData, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so records added or edited in
        // CompleFeedActivity show up.
        if (TextUtils.isEmpty(selectData)) {
            selectData = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        if (mPresenter != null) {
            mPresenter.loadCompleFoodList(selectData, true);
        }

    }
}
