/*
 * Shows the note list for one date and, when that date is today, a live progress header for a
 * fetal-movement counting session run by a service. getNoteList records the date in mselectData
 * and fills the adapter from the server. Item taps open a detail screen chosen by the item's type,
 * and a long press on a type "5" item can delete it and then reload. Broadcasts from the service
 * are forwarded as Messages to mhandler, which updates the header views. The receiver is
 * registered in onResume and unregistered in onPause, so the two calls must stay paired.
 */
package com.velraria.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.activity.BloodPressureActivity;
import com.velraria.activity.BloodSugarActivity;
import com.velraria.activity.BodyWeightActivity;
import com.velraria.activity.FetalResultsActivity;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.ReportActivity;
import com.velraria.adapter.NoteAdapter;
import com.velraria.adapter.OnItemClickListener;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.velraria.service.FetalQuickenService2;
import com.velraria.util.NoticeDialog;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.DiaryDetailActivity;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NoteListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoteListFragment extends Fragment implements  View.OnClickListener{
    /**
     * Argument key under which newInstance stores the date that onCreate reads back into mParam1.
     */
    private static final String ARG_PARAM1 = "date";
    private String mParam1;
    /**
     * Host activity cast in onAttach, used as the context for every Intent, dialog, toast and
     * receiver registration here.
     */
    private FragmentActivity mActivity;
    RecyclerView mRecycler;
    NoteAdapter mAdapter;
    View noDataView;
    /**
     * Footer layout inflated once in initView and passed to the adapter as its header view; the
     * fields below point into it.
     */
    private View mFooter;
    private LinearLayout linCode;
    private LinearLayout linClick;
    private TextView tvTime;
    private TextView tvClicktimes;
    private TextView codeStartTime;
    /**
     * Date of the last list request; every "is it today" check compares against it, and it starts
     * empty so those checks fail before the first load.
     */
    private String mselectData="";

    public NoteListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 The date whose notes are shown.
     * @return A new instance of fragment NoteListFragment.
     */
    public static NoteListFragment newInstance(String param1) {
        NoteListFragment fragment = new NoteListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_note_list, container, false);
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler=view.findViewById(R.id.recycler);
        noDataView=view.findViewById(R.id.no_data);
        initView();
        initData();

    }

    /**
     * Loads the date passed as the argument; with no arguments mParam1 stays null and that null is
     * sent as the date.
     */
    private void initData() {
        getNoteList(mParam1);
    }



    private void initView() {
        // Uses mActivity, so onAttach must already have run, which it has by the time
        // onViewCreated calls this.
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
         mAdapter=new NoteAdapter(mActivity);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(RecyclerView.Adapter holder, int position) {
                List<DataBean> list= mAdapter.getData();
                // The adapter's position is one ahead of the data index, so a click at position 1
                // reads element 0.
                DataBean item=list.get(position-1);
                String fhrId=mAdapter.getData().get(position-1).getFhrId();
                if(TextUtils.equals(item.getType(),"0")){
                    startActivity(new Intent(mActivity,ReportActivity.class).putExtra("fhrId",fhrId));
                }else if(TextUtils.equals(item.getType(),"1")){
                    // For a weight note on today's date the weight screen opens without an fhrId;
                    // on any other date the note's id is passed.
                    if(TextUtils.equals(CommonUtil.getCurrentDate("yyyy-MM-dd"),mselectData)) {
                        startActivity(new Intent(mActivity, BodyWeightActivity.class));
                    }else{
                        mActivity.startActivity(new Intent(mActivity,BodyWeightActivity.class).putExtra("fhrId",fhrId));
                    }
                }else if(TextUtils.equals(item.getType(),"2")){
                    mActivity.startActivity(new Intent(mActivity,FetalResultsActivity.class).putExtra("fhrId",fhrId));
                }else if(TextUtils.equals(item.getType(),"3")){
                    mActivity.startActivity(new Intent(mActivity,BloodSugarActivity.class).putExtra("fhrId",fhrId));
                }else if(TextUtils.equals(item.getType(),"4")){
                    mActivity.startActivity(new Intent(mActivity,BloodPressureActivity.class).putExtra("fhrId",fhrId));
                }else if(TextUtils.equals(item.getType(),"5")){
                    // Type "5" items pass their id under the extra "id" rather than "fhrId"; a
                    // type outside "0" to "5" does nothing.
                    mActivity.startActivity(new Intent(mActivity, DiaryDetailActivity.class).putExtra("id",fhrId));
                }
            }

            @Override
            public void OnViewClick(RecyclerView.Adapter holder, int position, String url) {
                // An empty or null url is ignored, so no dialog opens.
                if(!TextUtils.isEmpty(url))
                showOneKeyDialog(url);

            }

            @Override
            public void OnItemLongClick(RecyclerView.Adapter holder, DataBean item, int position) {
                // Only type "5" items offer deletion on long press; other types ignore it.
                if(TextUtils.equals("5",item.getType())){
                    showDialog("是否删除所选日志？",item.getFhrId());
                }
            }
        });
        // Inflated with the RecyclerView as parent but not attached, so the adapter can place it
        // as a header.
        mFooter=LayoutInflater.from(mActivity).inflate(R.layout.layout_device_footer,mRecycler,false);
        linCode=mFooter.findViewById(R.id.foot_td_code_lin);
        linClick=mFooter.findViewById(R.id.lin_times_click);
        tvTime=mFooter.findViewById(R.id.foot_td_code_item_data2);
        tvClicktimes=mFooter.findViewById(R.id.foot_click_times);
        codeStartTime=mFooter.findViewById(R.id.foot_td_code_time);
        linCode.setOnClickListener(this);
        linClick.setOnClickListener(this);
    }

    /**
     * Sends one id as the "ids" parameter together with the user token.
     */
    private void deleteDiary(String id){
        RequestParams params=new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("ids",id);
        HttpUtil.getWithParams(ApiUrls.DELETE_DIARY_URL,params,getActivity(),new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String response) {
                Log.v("NoteListFragment",response);
                // A null parse result or a response that is not OK leaves the list unchanged and
                // shows no message.
                BaseResultInfo resultInfo= MinoVioApplication.getInstance().getGson().fromJson(response,BaseResultInfo.class);
                if(resultInfo!=null&&resultInfo.isResponseOk()){
                    // On success this reloads the list for the currently selected date.
                    getNoteList(mselectData);
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // The toast is skipped when the fragment is no longer attached to an activity.
                if(mActivity!=null) {
                    Toast.makeText(mActivity, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the url as the dialog message; both buttons only dismiss.
     */
    private void showOneKeyDialog(String url){
        NoticeDialog d=new NoticeDialog(mActivity).setTitle("温馨提示").setMessage(url);
        d.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
        d.show();
        // Hides the cancel button after the dialog is shown, leaving one button.
        d.setCancleVisiable(View.GONE);
    }

    private void showDialog(String msg,String id){
        NoticeDialog d=new NoticeDialog(mActivity).setTitle("温馨提示").setMessage(msg).setCancleMessage("取消").setComfirmMessage("确认");
        d.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(androidx.appcompat.app.AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(androidx.appcompat.app.AlertDialog alertDialog) {
                alertDialog.dismiss();
                // The dialog is dismissed before the delete request starts, and cancel only
                // dismisses.
                deleteDiary(id);

            }
        });
        d.show();
    }

    @Override
    public void onAttach( Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads cast the host, so a host that is not a FragmentActivity throws
        // ClassCastException.
        mActivity= (FragmentActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

     /**
      * Built with no Looper argument, so it binds to the looper of the thread that creates the
      * fragment and handles the receiver's Messages there.
      */
     Handler mhandler=new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1 :// 点击回调
                    // Shows arg2, the accepted count; arg1 holds the raw click count and is not
                    // used.
                    tvClicktimes.setText(""+msg.arg2);// 点击了几次，其他的不管

                    break;
                case 2://进度回调
                    // Progress is drawn only while the selected date is today.
                    if(TextUtils.equals(mselectData, CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                    // When the empty view is showing, it is swapped for an empty list with the
                    // footer as header so the progress row has a place to appear.
                    if(noDataView.getVisibility()==View.VISIBLE){
                        noDataView.setVisibility(View.GONE);
                        mAdapter.setData(new ArrayList<DataBean>());
                        mAdapter.setHeaderView(mFooter);
                    }
                    if(linCode.getVisibility()==View.GONE){
                        linCode.setVisibility(View.VISIBLE);
                    }
                    Bundle bundle= msg.getData();
                    int clickTimes=bundle.getInt("clickTimes");
                    int acceptTimes=bundle.getInt("acceptTimes");
                    long startTime=bundle.getLong("startTime");
                    int Residualtime= bundle.getInt("Residualtime");
                    codeStartTime.setText(CommonUtil.getTime(startTime,"HH:mm"));//开始时间
                    tvClicktimes.setText(acceptTimes+"");//点击了多少次
                    // Formats the remaining seconds as two-digit minutes and seconds; 125 gives
                    // 125/60 = 2 and 125%60 = 5, shown as 02:05.
                    tvTime.setText("倒计时："+(Residualtime/60>9?Residualtime/60:"0"+Residualtime/60)+":"+(Residualtime%60>9?Residualtime%60:"0"+Residualtime%60));//剩余时间
                    }

                    break;
                case 3://停止回调
                    // Without braces this condition guards only the next if, so the progress row
                    // is hidden only while today is selected.
                    if(TextUtils.equals(mselectData, CommonUtil.getCurrentDate("yyyy-MM-dd")))
                    if(linCode.getVisibility()==View.VISIBLE){
                        linCode.setVisibility(View.GONE);
                    }

                    break;
                case 4://透传保存成功回调

                    Toast.makeText(mActivity,"记录完成",Toast.LENGTH_SHORT).show();
                    // After the service reports a saved record, the list for the selected date is
                    // cleared and loaded again.
                    refreshDate(mselectData);



                    break;
            }

        }
    };

    private void getNoteList(String date){
        // Set before the request, so deletes, refreshes and broadcasts use this date even while
        // the response is still pending.
        mselectData=date;
        // Requests the first page of at most 100 notes for the given date.
        RequestParams params=new RequestParams().put("token", CommonUtil.getToken()).put("pageSize","100")
                .put("pageNo","1")
                .put("dateFormat",date);
        HttpUtil.getWithParamsTwo(DeviceUrlConfig.NoteListUrl,params,getActivity(),new HttpUtil.ResultCallback(){
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                NoteListBean noteListBean=new Gson().fromJson(response,NoteListBean.class);
                // The status is compared as the string "200"; any other status leaves the list and
                // views as they were.
                if(TextUtils.equals(noteListBean.getStatus(),"200")){
                    if(noteListBean.getData()!=null&&noteListBean.getData().size()!=0){
                        noDataView.setVisibility(View.GONE);
                        mAdapter.setData(noteListBean.getData());

                        mAdapter.setHeaderView(mFooter);
                        // A loaded list hides the progress row until the next progress broadcast
                        // shows it again.
                        if(linCode.getVisibility()==View.VISIBLE){
                            linCode.setVisibility(View.GONE);
                        }
                    }else{
                        // An empty result clears the rows and the header and shows the no-data view.
                        mAdapter.setHeaderView(null);
                        mAdapter.setData(null);
                        noDataView.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.i("alex", "onErrorResponse: ");
                    // On error the empty view is shown but the adapter keeps any rows it already
                    // had.
                    noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears the rows first so the old date's notes are gone while the new request runs.
     */
    public void refreshDate(String date){

        mAdapter.setData(null);
        getNoteList(date);
    }


    @Override
    public void onClick( View v) {
        switch (v.getId()){
            case R.id.foot_td_code_lin:
                mActivity.startActivity(new Intent(mActivity, QuickenFetalActivity.class));
                break;
            case R.id.lin_times_click:
                Intent it=new Intent(mActivity, FetalQuickenService2.class);
                it.setAction("click_action");
                // Sends "click_action" to the counting service; the new count comes back through
                // the "service_click_callback_action" broadcast.
                CommonUtil.GoogleStartService(mActivity,it);
                break;
        }
    }


    /**
     * Forwards service broadcasts to mhandler only while the selected date is today; broadcasts
     * for other dates are dropped.
     */
    private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) return;
            if(TextUtils.equals(mselectData,CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
                    Bundle bundle = intent.getExtras();
                    // Both counts are read from the extras, which must be present or getExtras
                    // returns null and the getInt calls fail.
                    int clickTimeses = bundle.getInt("clickTimes");
                    int acceptTimeses = bundle.getInt("acceptTimes");
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = clickTimeses;
                    msg.arg2 = acceptTimeses;
                    mhandler.sendMessage(msg);
                } else if (TextUtils.equals(intent.getAction(), "service_running_action")) {
                    Bundle bundle = intent.getExtras();
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.setData(bundle);
                    mhandler.sendMessage(msg);
                } else if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {//服务结束的回调
                    Message msg = Message.obtain();
                    msg.what = 3;
                    mhandler.sendMessage(msg);
                } else if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {//保存成功的回调
                    Bundle bundle=intent.getExtras();
                    Message msg = Message.obtain();
                    msg.what = 4;
                    msg.setData(bundle);
                    mhandler.sendMessage(msg);
                }
            }
        }

    };

    /**
     * On API levels from S_V2 upward the receiver is registered as not exported, so only
     * broadcasts from this app reach it.
     */
    public void registerLocalReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("service_running_action");
        filter.addAction("service_click_callback_action");
        filter.addAction("service_stop_callback_action");
        filter.addAction("service_save_success_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(receiver, filter);
        }
    }
    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on onResume having run.
        mActivity.unregisterReceiver(receiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterLocalReceiver(myClickReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerLocalReceiver(myClickReceiver);
    }
}
