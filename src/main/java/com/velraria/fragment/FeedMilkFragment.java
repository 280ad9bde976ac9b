/*
 * Shows one day's formula-milk feeding records in a pull-to-refresh list and lets the user add or
 * delete entries, tagging every presenter call with type "3". A header added above the list holds
 * a tip row and a hidden entry form. Picker dialogs fill the start time and amount through a
 * Handler, and save checks all three fields before passing them to the presenter. The presenter is
 * built in onViewCreated and arrives through setPresenter, so mPresenter stays null until then.
 * Results come back through the FeedView callbacks, most of which ignore other types, stop the
 * list indicators and replace the adapter data.
 */
package com.velraria.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.binding.FragmentFeedMilkBinding;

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

/**
 * ClassName: FeedMilkFragment
 * Description: 奶粉
 */

public class FeedMilkFragment extends LazyFragment implements FeedContract.FeedView, XListView.XListViewListener, ItemClickListener {

    private FragmentFeedMilkBinding binding;

    private FeedPresenter mPresenter;
    private FeedLacatHisAdapter mAdapter;
    private String Time;
    private View header;
    private RelativeLayout relTips1;
    private LinearLayout relTips3;
    private ImageView imgTips1add;
    private TextView StartT;
    private TextView Content;
    private TextView brand;
    private TextView cancle;
    private TextView save;

    private RollPickerDialog rollPickerDialog;
    /**
     * Picker callbacks post here: what 1 writes the formatted start time and what 2 the chosen
     * amount, and other codes are ignored. obj must be non-null, since toString is called on it.
     */
    private Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    StartT.setText(msg.obj.toString());

                    break;
                case 2:
                    Content.setText(msg.obj.toString());

                    break;

            }
        }
    };






    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_milk;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentFeedMilkBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Today's yyyy-MM-dd date is used only when arguments exist without a "Time" key; with
            // no arguments Time stays null until a load method fills it in.
            Time = getArguments().getString("Time", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        }

        // the presenter hands itself back through setPresenter
        new FeedPresenter(mActivity, this);

        // Must run after initDataBind, because it reaches the list through binding.
        initViews(view);
    }



    public void initViews(View view) {
        ViewHelper.setupXListView(binding.milkXlist, this);
        // The header is inflated without a parent and then attached to the list as its header
        // view; all form views are looked up inside it.
        header = mActivity.getLayoutInflater().inflate(R.layout.feed_milk_header, null);
        relTips1 = (RelativeLayout) header.findViewById(R.id.rel_tips1);
        relTips3 = (LinearLayout) header.findViewById(R.id.lin_tips3);
        imgTips1add = (ImageView) header.findViewById(R.id.img_tips1_add);
        StartT = header.findViewById(R.id.tv_feed2_start_time);
        Content = header.findViewById(R.id.tv_feed2_content);
        brand = header.findViewById(R.id.tv_feed2_brand);
        cancle = header.findViewById(R.id.tv_feed2_cancle);
        save = header.findViewById(R.id.tv_feed2_save);
        binding.milkXlist.addHeaderView(header);

        // "3" is the same type code used in every presenter call and callback check below.
        mAdapter = new FeedLacatHisAdapter<FeedDetailBean>(new ArrayList<FeedDetailBean>(), "3");
        binding.milkXlist.setAdapter(mAdapter);

        imgTips1add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the form swaps the tip row for the form; cancel and saveSuccess swap
                // them back.
                relTips1.setVisibility(View.GONE);
                relTips3.setVisibility(View.VISIBLE);
            }
        });
        StartT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rollPickerDialog=new RollPickerDialog(mActivity, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int HH, int mm, int ss) {

                        Message message=Message.obtain();
                        message.what=1;

                        // Hour and minute are zero-padded to two digits and seconds are dropped:
                        // HH=7, mm=5 gives "07:05", while HH=12, mm=30 gives "12:30".
                        String time=(HH>9? HH :"0"+HH)+":"+(mm>9? mm :"0"+mm);
                        message.obj=time;
                        mhandler.sendMessage(message);
                    }

                    @Override
                    public void setResaultRollString(String Str1, String Str2, String Str3) {

                    }
                });
                // The picker allows hours 0–23 and minutes 0–59 and starts at the current hour and
                // minute.
                rollPickerDialog.SetData(1,"选择开始时间",new int[]{0,23},Integer.parseInt(CommonUtil.getCurrentDate("HH")),new int[]{0,59},Integer.parseInt(CommonUtil.getCurrentDate("mm")),null,0,false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();

            }
        });
        Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rollPickerDialog=new RollPickerDialog(mActivity, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int HH, int mm, int ss) {

                    }

                    @Override
                    public void setResaultRollString(String Str1, String Str2, String Str3) {
                        Message message=Message.obtain();
                        message.what=2;
                        // Only the first picked string is used; it is one of the getBottle labels,
                        // such as "120ml".
                        message.obj=Str1;
                        mhandler.sendMessage(message);
                    }
                });
                rollPickerDialog.SetStrDate(2,"选择进食量",getBottle(),2,null,0,null,0,false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the fields means the next time the form opens, it starts empty.
                StartT.setText("");
                Content.setText("");
                brand.setText("");
                relTips3.setVisibility(View.GONE);
                relTips1.setVisibility(View.VISIBLE);
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               //保存
                if (TextUtils.isEmpty(StartT.getText().toString())){

                    showToast("请填写开始时间");
                }else if (TextUtils.isEmpty(Content.getText().toString())){
                    showToast("请填写进食量");

                }else if (TextUtils.isEmpty(brand.getText().toString())){
                    showToast("请填写配方奶粉品牌");

                }else{
                    mPresenter.saveDriedMilk(Time,StartT.getText().toString(),Content.getText().toString(),brand.getText().toString());
                }
            }
        });


        mAdapter.setItemClickLisener(this);
    }

    /**
     * Builds 50 amount labels in 10 ml steps: i=0 gives "50ml" and i=49 gives 49*10+50 = "540ml".
     */
    private ArrayList<String> getBottle() {
        ArrayList<String> Bottle =new ArrayList<>();
        int i=0;
        while (i<50){
            String bottle=(i*10+50)+"ml";
            Bottle.add(bottle);
            i++;
        }
        return  Bottle;


    }





    /**
     * The load uses the parameter Time, not the field, and runs only when the presenter is set and
     * the fragment is visible. The field takes the new date afterwards either way, so a later
     * lazyLoad or refresh uses it; the earlier fallback to today is overwritten by that
     * assignment.
     */
    public void RefreshDate(String Time) {
        if (TextUtils.isEmpty(this.Time)) {
            this.Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        if (mPresenter != null&&isVisible) {
            mPresenter.loadData("3", Time, true);
        }
        this.Time = Time;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        // Skipped until setPresenter has run; Time falls back to today when empty.
        if (mPresenter != null) {
            if (TextUtils.isEmpty(Time)) {
                Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
            }
            mPresenter.loadData("3", Time, true);
        }
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        // A refresh passes true, while onLoadMore passes false for the same date.
        mPresenter.loadData("3", Time, true);
    }

    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(Time)) {
            Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        mPresenter.loadData("3", Time, false);
    }

    @Override
    public void saveSuccess(String type) {
        // Results for other types are ignored. On success the form is cleared and collapsed, and
        // the list reloads for the current date.
        if (TextUtils.equals(type, "3")) {
            StartT.setText("");
            Content.setText("");
            brand.setText("");
            relTips3.setVisibility(View.GONE);
            relTips1.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(Time)) {
                Time = CommonUtil.getCurrentDate("yyyy-MM-dd");
            }
            mPresenter.loadData("3", Time, true);
        }

    }

    @Override
    public void saveFail(String msg) {
          // The presenter's message is not shown; the user always sees the same retry toast.
          showToast("保存失败，请重试");
    }

    @Override
    public void delSuccess(String type) {
        // Reloads without checking the type and without the fallback to today that the other loads
        // use.
        mPresenter.loadData("3", Time, true);
    }

    @Override
    public void showOneDayData(String type, String html) {

    }

    @Override
    public void showHisList(String type, List<FeedDetailBean> list) {
        if (TextUtils.equals("3", type)) {
            // Both list indicators must be stopped before the data is swapped, whether the load
            // was a refresh or a load-more.
            onStopLoad();
            mAdapter.updataDatas(list);
        }
    }

    @Override
    public void getHisErr(String type) {
        if (TextUtils.equals("3", type)) {
            onStopLoad();
            // On error, and in the no-data case below, load-more is turned off and the list is
            // cleared.
            binding.milkXlist.setPullLoadEnable(false);
            mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
        }

    }

    @Override
    public void getHisNodata(String type) {
        if (TextUtils.equals("3", type)) {
            onStopLoad();
            binding.milkXlist.setPullLoadEnable(false);
            mAdapter.updataDatas(new ArrayList<FeedDetailBean>());
        }

    }

    @Override
    public void setPresenter(FeedContract.Presenter presenter) {
        if (presenter != null) {
            // The cast requires the concrete FeedPresenter; a null argument keeps whatever
            // presenter was already set.
            mPresenter = (FeedPresenter) presenter;
        }
    }

    @Override
    public void onItemClickLisener(int position) {
    }

    @Override
    public void onItemLongClickLisener(int position) {
        // A long press looks up the record by its adapter position and asks the user to confirm
        // deletion.
        FeedDetailBean bean = (FeedDetailBean) mAdapter.getDatas().get(position);
        showComfirmKeyDialog(bean);
    }

    private void showComfirmKeyDialog(FeedDetailBean bean) {
        NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage("确认删除选中记录？");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                // Deletes by the record id under type "3"; delSuccess then reloads the list.
                mPresenter.DelFeed("3", bean.getId());
                alertDialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Ends both the pull-down and load-more animations and stamps the list with the current date
     * as its refresh time.
     */
    private void onStopLoad() {
        binding.milkXlist.stopRefresh();
        binding.milkXlist.stopLoadMore();
        binding.milkXlist.setRefreshTime(CommonUtil.getCurrentDate());
    }





}
