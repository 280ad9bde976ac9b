/*
 * Bottle-feeding tab of a feeding log: a pull-to-refresh list of one day's records, topped by a
 * header that switches between an add button and an entry form. The start time and the amount are
 * chosen in RollPickerDialog and passed through mhandler into the header text, then saved through
 * the presenter together with the day held in Time. The presenter answers through the
 * FeedContract.FeedView callbacks, which reset the form and reload or empty the list. mPresenter
 * is assigned only in setPresenter, and loads, saves and deletes all go through it with feed type
 * "2".
 */
package com.velraria.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.binding.FeedBottleBinding;

import com.velraria.activity.feed.FeedContract;
import com.velraria.activity.feed.FeedPresenter;
import com.velraria.adapter.FeedLacatHisAdapter;
import com.velraria.bean.FeedDetailBean;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.RollPickerDialog;
import com.minovio.health.R;
import com.minovio.health.fragment.report_unscramble.LazyFragment;
import com.minovio.health.mInterface.ItemClickListener;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import java.util.ArrayList;
import java.util.List;

public class FeedBottleFragment extends LazyFragment  implements FeedContract.FeedView, XListView.XListViewListener, ItemClickListener {
    /**
     * The day being shown, as yyyy-MM-dd; read from the "Time" argument with today as the default,
     * and replaced by today whenever it is empty before a load.
     */
    private String Time;

    private ImageView imgTips1Add;
    private TextView cancle,save;
    private FeedBottleBinding binding;
    private View header;

    private RelativeLayout relTips1;
    private LinearLayout relTips2;
    private TextView StartT, Content;
    private FeedPresenter mPresenter;
    private RollPickerDialog rollPickerDialog;
    //适配器
    private FeedLacatHisAdapter mAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment; picker
     * callbacks post here, with what 1 setting the start-time text and what 2 setting the amount
     * text.
     */
    private  Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 设置 文本内容
                    StartT.setText(msg.obj.toString());
                    break;
                case 2:
                    Content.setText(msg.obj.toString());
                    break;
            }
        }

    };
    /**
     * Builds 50 amount choices from 50ml upward in 10ml steps: i=0 gives "50ml" and i=49 gives
     * "540ml".
     */
    private   ArrayList<String> getBottle()
    {
        ArrayList<String> bottle=new ArrayList<String>();
        for(int i=0;i<50;i++)
        {
         bottle.add((50+i*10)+"ml");
        }
        return bottle;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, Time stays null; each later load fills an empty value with
            // today's date.
            Time = getArguments().getString("Time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        }
        Log.d(TAG, "onViewCreated: "+Time);
        // This passes the view to a new FeedPresenter; mPresenter itself is set only when
        // setPresenter is called with it.
        new FeedPresenter(mActivity, this);
        //初始化视图
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_bottle;
    }

    @Override
    protected View initDataBind(    LayoutInflater inflater,
                                ViewGroup container) {
        // initViews reads binding.bottleList, so binding has to exist by the time onViewCreated
        // runs.
        binding = FeedBottleBinding.inflate(inflater,container, false);
        return binding.getRoot();
    }

    public void initViews(View view) {

        // Registers this fragment as the list listener, so pulling down calls onRefresh and
        // pulling up calls onLoadMore.
        ViewHelper.setupXListView(binding.bottleList, this);
        header = mActivity.getLayoutInflater().inflate(R.layout.feed_bottle_header, null);
        //头部header  两个layoutview
        relTips1 = (RelativeLayout) header.findViewById(R.id.rel_tips1);
        relTips2 = (LinearLayout) header.findViewById(R.id.lin_tips2);
        imgTips1Add = (ImageView) header.findViewById(R.id.img_tips1_add);
        StartT = (TextView) header.findViewById(R.id.tv_feed2_start_time);
        Content=(TextView) header.findViewById(R.id.tv_feed2_content);
        cancle=(TextView) header.findViewById(R.id.tv_feed2_cancle); ;
        save=(TextView) header.findViewById(R.id.tv_feed2_save); ;
        //添加头部
        binding.bottleList.addHeaderView(header);
        //初始化适配器
        mAdapter = new FeedLacatHisAdapter(new ArrayList<FeedDetailBean>(), "2");
        binding.bottleList.setAdapter(mAdapter);
        imgTips1Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button hides the add row and shows the entry form.
                relTips1.setVisibility(View.GONE);
                relTips2.setVisibility(View.VISIBLE);

            }
        });
        StartT.setOnClickListener(new  View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                rollPickerDialog = new com.velraria.wight.RollPickerDialog(mActivity,
                        new RollPickerDialog.RollCallBack() {
                            @Override
                            public void setResaultRoll(int hour, int min, int sec) {
                                final Message msg = Message.obtain();
                                msg.what = 1;
                                // Pads single digits, so hour 7 and minute 5 give "07:05"; seconds
                                // are ignored.
                                msg.obj = (hour > 9 ? hour : "0" + hour) + ":" + (min > 9 ? min : "0" + min);
                                mhandler.sendMessage(msg);
                            }

                            @Override
                            public void setResaultRollString(String left, String center, String right) {

                            }
                        });
                // Preselects the current hour and minute on wheels that range over 0 to 23 and 0
                // to 59.
                rollPickerDialog.SetData(1, "选择开始时间", new int[]{0, 23},
                        Integer.parseInt(CommonUtil.getCurrentDate("HH")), new int[]{0, 59},
                        Integer.parseInt(CommonUtil.getCurrentDate("mm")), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        Content.setOnClickListener(new  View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                rollPickerDialog = new com.velraria.wight.RollPickerDialog(mActivity,
                        new RollPickerDialog.RollCallBack() {
                            @Override
                            public void setResaultRoll(int hour, int min, int sec) {
                            }

                            @Override
                            public void setResaultRollString(String left, String center, String right) {
                                final Message msg = Message.obtain();
                                msg.what = 2;
                                // Only the left wheel is used; it holds one of the getBottle
                                // strings, such as "120ml".
                                msg.obj = left;
                                mhandler.sendMessage(msg);
                            }
                        });
                rollPickerDialog.SetStrDate(2, "选择进食量", getBottle(), 2, null, 0, null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        //取消添加修改
        cancle.setOnClickListener(new  View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Cancel clears both fields and switches back to the add button without touching
                // the list.
                StartT.setText("");
                Content.setText("");
                relTips2.setVisibility(View.GONE);
                relTips1.setVisibility(View.VISIBLE);
            }
        });

        save.setOnClickListener(new  View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; the texts are sent exactly as displayed, so the
                // amount keeps its ml suffix.
                if(TextUtils.isEmpty(StartT.getText().toString()))
                {
                    showToast("请填写开始时间");
                    return;
                }
                if(TextUtils.isEmpty(Content.getText().toString()))
                {
                    showToast("请填进食量");
                    return;
                }
                // The result comes back through saveSuccess or saveFail.
                mPresenter.savebottleFeed(Time, StartT.getText().toString(), Content.getText().toString());
            }
        });
        // Taps do nothing, and a long press opens the delete confirmation.
        mAdapter.setItemClickLisener(this);
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(Time))
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        // Same request as onRefresh except for the false flag passed to loadData.
        mPresenter.loadData("2", Time, false);
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(Time))
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        mPresenter.loadData("2", Time, true);
    }

    @Override
    public void showOneDayData(String type, String Datas) {

    }

    @Override
    public void saveSuccess(String type) {
        // On a type "2" save, the form is reset as on cancel, and the day is reloaded from the
        // start so the new record appears.
        if (TextUtils.equals(type,"2"))
        {
            StartT.setText("");
            Content.setText("");
            relTips2.setVisibility(View.GONE);
            relTips1.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(Time)){
                Time =CommonUtil.getCurrentDate("yyyy-MM-dd");
            }
            mPresenter.loadData("2", Time, true);
        }
    }

    @Override
    public void saveFail(String type) {
        showToast("保存失败，请重试");
    }

    @Override
    public void showHisList(String type, List<FeedDetailBean> datas) {
        if (TextUtils.equals(type, "2")) {
            // Ends both the refresh and load-more spinners before the rows are replaced.
            onStopLoad();
            mAdapter.updataDatas(datas);
        }
    }

    @Override
    public void getHisNodata(String type) {
        if (TextUtils.equals(type, "2")) {
            onStopLoad();
            // Turns off load-more and replaces the rows with an empty list, so earlier rows do not
            // remain on screen.
            binding.bottleList.setPullLoadEnable(false);
            mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
        }
    }
    @Override
    public void delSuccess(String type) {

        // Reloads without checking the type and without filling an empty Time.
        mPresenter.loadData("2", Time, true);
    }
    @Override
    public void getHisErr(String type) {
        if (TextUtils.equals(type, "2")) {
            onStopLoad();
            binding.bottleList.setPullLoadEnable(false);
            mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
        }
    }

    @Override
    public void setPresenter(FeedContract.Presenter presenter) {
        // A null presenter is ignored and the previous one is kept; the cast requires a
        // FeedPresenter.
        if (null != presenter)
            mPresenter = (FeedPresenter) presenter;
    }

    @Override
    public void onItemClickLisener(int position) {

    }

    @Override
    public void onItemLongClickLisener(int position) {
       // Looks up the record by position in the adapter's own list.
       showComfirmKeyDialog((FeedDetailBean) mAdapter.getDatas().get(position));
    }
    /**
     * 删除记录确认弹窗
     */
    private void showComfirmKeyDialog(final FeedDetailBean detailBean) {
        NoticeDialog noticeDialog = new NoticeDialog(mActivity).setTitle("温馨提示").
                setMessage("确认删除选中记录？");
        noticeDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                // Deletes by record id; the list reloads when delSuccess is called.
                mPresenter.DelFeed("2",detailBean.getId());
                dialog.dismiss();
            }
        });
        noticeDialog.show();
    }
    private void onStopLoad() {
        binding.bottleList.stopRefresh();
        binding.bottleList.stopLoadMore();
        // Updates the refresh-time label with the current date string.
        binding.bottleList.setRefreshTime(CommonUtil.getCurrentDate());
    }

    @Override
    protected void lazyLoad() {
        // Skipped until setPresenter has run, so an early lazy load does nothing.
        if (null != mPresenter) {
            if (TextUtils.isEmpty(Time)) {
                Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
                Log.d(TAG, "lazyLoad: "+Time);
            }
            mPresenter.loadData("2", Time, true);
        }
    }

    /**
     * The new day is loaded only when a presenter exists and the isVisible flag is set; time is
     * stored afterward in every case, so a hidden tab loads it on its next lazyLoad or refresh.
     */
    public void RefreshDate(String time) {
        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        if (null!=mPresenter&&this.isVisible){
            mPresenter.loadData("2", time, true);
        }
        this.Time = time;
        Log.d(TAG, "RefreshDate: "+Time);
    }
}
