/*
 * Shows the records kept for one selected date as a dashboard of rows, and sends taps on those
 * rows to the activities that add or view each kind of record. getNoteList fetches up to 200
 * entries for a date and stores that date in mselectData. dealNoteList then resets the rows
 * through setDefault and sorts the entries by type code: single-value rows are filled directly,
 * and repeated rows are built by initTxView, initTdView, initRjView and initGsView. A broadcast
 * receiver, live between onResume and onPause, passes FetalQuickenService2 updates to mhandler,
 * which changes the counting footer only while mselectData is today. getLeaseInfo sets DevState,
 * which decides what the add buttons built by initTxView do.
 */
package com.velraria.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velraria.activity.BelliesActivity;
import com.velraria.activity.BloodPressureActivity;
import com.velraria.activity.FetalResultsActivity;
import com.velraria.activity.GongGaoActivity;
import com.velraria.activity.HeartRateActiivty;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.RecordGongsuoActivity;
import com.velraria.activity.ReportActivity;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.velraria.service.FetalQuickenService2;
import com.velraria.util.NoticeDialog;
import com.velraria.wight.ToastShow;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.BloodyShowActivity;
import com.minovio.health.activity.DiaryDetailActivity;
import com.minovio.health.activity.DiaryRecodeListActivity;
import com.minovio.health.activity.EdemaOfLowerExtremityActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.WeightRecodeActivity;
import com.minovio.health.activity.YunQiWeightRecodeActivity;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.AppConstants;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志记录
 */
public class NoteRecodFragment extends Fragment implements View.OnClickListener {
    //父体重
    private LinearLayout linWeightItem;
    /**
     * These view references are bound once in initViews and stay null until onViewCreated runs.
     * setDefault and dealNoteList rewrite their text and tags on every load.
     */
    private TextView itemWeightDetail;
    private LinearLayout linTxContent;
    private LinearLayout linTdContent;
    private TextView fpgTips;
    private TextView fpgValue;
    private ImageView fpgState;
    private TextView zchTips;
    private TextView zchValue;
    private ImageView zchState;
    private TextView wchTips;
    private TextView wchValue;
    private ImageView wchState;
    private TextView wanchTips;
    private TextView wanchValue;
    private ImageView wanchState;
    private LinearLayout linBloodSugarContent;
    private TextView itemSbpTips;
    private TextView itemSbpValue;
    private TextView itemDbpTips;
    private TextView itemDbpValue;
    private LinearLayout linItemBloodPressure;
    private TextView itemXinlvDetail;
    private LinearLayout linXinlvItem;
    private TextView itemFuweiDetail;
    private LinearLayout linFuweiItem;
    private TextView itemGonggaoDetail;
    private LinearLayout linGonggaoItem;
    private TextView itemEdemaDetail;
    private LinearLayout linEdemaItem;
    private LinearLayout linRjContent;
    private TextView itemSeeRedDetail;
    private TextView itemSeeRedTime;
    private LinearLayout linSeeRedItem;
    /**
     * footTdCodeLin is the counting footer that mhandler shows and hides. footClickTimes and
     * footTdCodeItemData2 receive the count and the countdown text that mhandler writes.
     */
    private TextView footTdCodeItemData1;
    private TextView footTdCodeItemData2;
    private TextView footClickTimes;
    private LinearLayout linTimesClick;
    private ImageView footTdCodeAsked;
    private LinearLayout footTdCodeLin;
    /**
     * initGsView fills these from type 12 entries, and setDefault puts them back to their
     * placeholder text.
     */
    private TextView itemGongsContinue;
    private TextView itemGongsSpace;
    private ImageView itemGongsAdd;
    private LinearLayout linGongsuoItem;


    /**
     * Set by both onAttach overloads. It is the context for inflating rows, building dialogs,
     * starting activities and registering the receiver. The cast throws ClassCastException if the
     * host is not a FragmentActivity.
     */
    private FragmentActivity mActivity;
    private String[] cameraPerArr23 = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private String[] cameraPerArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN};

    /**
     * The annotation silences the lint warning for the Bluetooth permission constants, which
     * belong to a newer API level than the minimum.
     */
    @SuppressLint("InlinedApi")
    private String[] cameraPerTu = {
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN};
    private ArrayList<String> mPermissionList = new ArrayList<>();
    /**
     * Key under which newInstance stores the date in the arguments bundle and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "date";
    private String mParam1;
    /**
     * The date whose data is on screen. Each getNoteList call sets it before its request goes out.
     * The receiver and handler compare it with today's yyyy-MM-dd text, and the add and view taps
     * pass it on as dateTime. It starts empty, which never equals a date, so no service update can
     * apply before the first load.
     */
    private String mselectData = "";

    /**
     * Read again from CommonUtil.getUserInfo on each weight tap. A null value sends the user to
     * LoginActivity.
     */
    MothersResultInfo bellaLia;
    /**
     * Lease record parsed by Gson in getLeaseInfo. When it is non-null, its lease id is preferred
     * over fhrLeaseId in the renewal dialogs.
     */
    private MyDevInfoBean devBean = null;
    /**
     * Device lease state as text. With "1", the tx add buttons broadcast
     * action_for_open_fhr_tutelage. "-1" is the starting value and the value after a failed lease
     * request; it shows the not-leased message and sends fromActivity 1. Any other value shows the
     * expired message.
     */
    private String DevState = "-1";
    /**
     * Lease id read straight from the raw JSON when Gson produced no devBean. It is used only as
     * the fallback for devBean's id.
     */
    private String fhrLeaseId = "";

    /**
     * 处理胎动计数服务回调的消息
     */
    Handler mhandler = new Handler() {
        // Receives the messages built by myClickReceiver. what 1 carries acceptTimes in arg2. what
        // 2 carries the service bundle, what 3 means counting stopped, and what 4 means a save
        // finished.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://点击之后返回消息
                    // Shows the accepted count, which the receiver placed in arg2.
                    footClickTimes.setText(msg.arg2 + "");
                    break;
                case 2:
                    //广播以开始计数是否为当前日期
                    if (TextUtils.equals(mselectData, CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                        // Shows the footer on a running update for today, so counting that started
                        // while the footer was hidden becomes visible.
                        if (footTdCodeLin.getVisibility() == View.GONE) {
                            footTdCodeLin.setVisibility(View.VISIBLE);
                        }
                        Bundle bundle = msg.getData();
                        int clickTimes = bundle.getInt("clickTimes");
                        int acceptTimes = bundle.getInt("acceptTimes");
                        long startTime = bundle.getLong("startTime");
                        int Residualtime = bundle.getInt("Residualtime");
                        // The footer count shows acceptTimes, the same value that case 1 shows.
                        footClickTimes.setText(acceptTimes + "");
                        // Residualtime is seconds left. It is split into minutes and seconds, and
                        // each part gets a leading zero when it is 9 or less. For example, 605
                        // gives 10:05 and 65 gives 01:05.
                        footTdCodeItemData2.setText("倒计时：" + (Residualtime / 60 > 9 ? (Residualtime / 60) : ("0" + Residualtime / 60))
                                + ":" + (Residualtime % 60 > 9 ? (Residualtime % 60) : ("0" + Residualtime % 60)));
                    }
                    break;
                case 3://广播终止计数
                    // Hides the footer only when today is selected. For other dates, getNoteList
                    // already hides it on each successful load.
                    if (TextUtils.equals(mselectData, CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                        if (footTdCodeLin.getVisibility() == View.VISIBLE) {
                            footTdCodeLin.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 4://保存完毕
                    // After the service reports a save, reloads the shown date so the new record
                    // appears among the rows.
                    Toast.makeText(mActivity, "记录完成", Toast.LENGTH_SHORT).show();
                    refreshDate(mselectData);
                    break;
            }
        }
    };
    /**
     * 广播 的数据回调
     */
    private BroadcastReceiver myClickReceiver = new BroadcastReceiver() {
        // Maps each of the four service actions to a Message for mhandler; any other action is
        // ignored. The date check comes first, so browsing a past day never changes the counting
        // footer.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == intent) {
                return;
            }
            if (!TextUtils.equals(mselectData, CommonUtil.getCurrentDate("yyyy-MM-dd"))) {
                return;
            }
            if (TextUtils.equals(intent.getAction(), "service_click_callback_action")) {
                // Message.obtain takes a message from the shared pool instead of allocating one on
                // every broadcast.
                Message message = Message.obtain();
                message.what = 1;
                Bundle bundle = intent.getExtras();
                message.arg1 = bundle.getInt("clickTimes");
                message.arg2 = bundle.getInt("acceptTimes");
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_running_action")) {
                Bundle bundle = intent.getExtras();
                Message message = Message.obtain();
                message.what = 2;
                // The whole extras bundle is handed on, so handleMessage can read clickTimes,
                // acceptTimes, startTime and Residualtime from it.
                message.setData(bundle);
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_stop_callback_action")) {
                Message message = Message.obtain();
                message.what = 3;
                mhandler.sendMessage(message);
            } else if (TextUtils.equals(intent.getAction(), "service_save_success_action")) {
                Bundle bundle = intent.getExtras();
                Message message = Message.obtain();
                message.what = 4;
                message.setData(bundle);
                mhandler.sendMessage(message);
            }
        }
    };

    /**
     * The date goes into the arguments bundle, so it is still there when the framework recreates
     * the fragment through its no-argument constructor.
     */
    public static NoteRecodFragment newInstance(String param1) {
        NoteRecodFragment fragment = new NoteRecodFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The date argument from newInstance; it is used only for the first load.
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.note_item_new_layout, container, false);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Unregistering here matches the registration in onResume, so service broadcasts reach the
     * fragment only while it is resumed. The two calls must stay paired, because unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterLocalReceiver(myClickReceiver);
    }

    /**
     * Updates sent while the fragment was paused are not replayed. The footer reappears only with
     * the next running broadcast for today.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerLocalReceiver(myClickReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first, because the init*View calls and initData write into the views
        // it binds. The null arguments draw the placeholder rows before any network data arrives.
        super.onViewCreated(view, savedInstanceState);
        /**
         * 初始化控件
         */
        initViews(view);
        /**
         * 初始化数据
         */
        initTxView(null);
        initTdView(null);
        initRjView(null);
        /**
         * 获取网络数据
         */
        initData();
    }

    /**
     * Binds every single-value row and the footer, and sends their taps to onClick. The rows built
     * later by initTxView, initTdView and initRjView get their own listeners instead.
     */
    private void initViews(View view) {
        itemWeightDetail = view.findViewById(R.id.item_weight_detail);
        linWeightItem = view.findViewById(R.id.lin_weight_item);
        linTxContent = view.findViewById(R.id.lin_tx_content);
        linTdContent = view.findViewById(R.id.lin_td_content);
        fpgTips = view.findViewById(R.id.fpg_tips);
        fpgValue = view.findViewById(R.id.fpg_value);
        fpgState = view.findViewById(R.id.fpg_state);
        zchTips = view.findViewById(R.id.zch_tips);
        zchValue = view.findViewById(R.id.zch_value);
        zchState = view.findViewById(R.id.zch_state);
        wchTips = view.findViewById(R.id.wch_tips);
        wchValue = view.findViewById(R.id.wch_value);
        wchState = view.findViewById(R.id.wch_state);
        wanchTips = view.findViewById(R.id.wanch_tips);
        wanchValue = view.findViewById(R.id.wanch_value);
        wanchState = view.findViewById(R.id.wanch_state);
        linBloodSugarContent = view.findViewById(R.id.lin_blood_sugar_content);
        itemSbpTips = view.findViewById(R.id.item_sbp_tips);
        itemSbpValue = view.findViewById(R.id.item_sbp_value);
        itemDbpTips = view.findViewById(R.id.item_dbp_tips);
        itemDbpValue = view.findViewById(R.id.item_dbp_value);
        linItemBloodPressure = view.findViewById(R.id.lin_item_blood_pressure);
        itemXinlvDetail = view.findViewById(R.id.item_xinlv_detail);
        linXinlvItem = view.findViewById(R.id.lin_xinlv_item);
        itemFuweiDetail = view.findViewById(R.id.item_fuwei_detail);
        linFuweiItem = view.findViewById(R.id.lin_fuwei_item);
        itemGonggaoDetail = view.findViewById(R.id.item_gonggao_detail);
        linGonggaoItem = view.findViewById(R.id.lin_gonggao_item);
        itemEdemaDetail = view.findViewById(R.id.item_edema_detail);
        linEdemaItem = view.findViewById(R.id.lin_edema_item);
        linRjContent = view.findViewById(R.id.lin_rj_content);
        itemSeeRedDetail = view.findViewById(R.id.item_see_red_detail);
        itemSeeRedTime = view.findViewById(R.id.item_see_red_time);
        linSeeRedItem = view.findViewById(R.id.lin_see_red_item);
        footTdCodeItemData1 = view.findViewById(R.id.foot_td_code_item_data1);
        footTdCodeItemData2 = view.findViewById(R.id.foot_td_code_item_data2);
        footClickTimes = view.findViewById(R.id.foot_click_times);
        linTimesClick = view.findViewById(R.id.lin_times_click);
        footTdCodeAsked = view.findViewById(R.id.foot_td_code_asked);
        footTdCodeLin = view.findViewById(R.id.foot_td_code_lin);
        itemGongsContinue = view.findViewById(R.id.item_gongs_continue);
        itemGongsSpace = view.findViewById(R.id.item_gongs_space);
        itemGongsAdd = view.findViewById(R.id.item_gongs_add);
        linGongsuoItem = view.findViewById(R.id.lin_gongsuo_item);


        // Both the add buttons and the row containers go through onClick. Some pairs share one
        // case, such as lin_weight_item with item_weight_add, and item_gongs_add with
        // lin_gongsuo_item.
        view.findViewById(R.id.item_weight_add).setOnClickListener(this);
        view.findViewById(R.id.item_blood_sugar_add).setOnClickListener(this);
        view.findViewById(R.id.item_blood_pressure_add).setOnClickListener(this);
        view.findViewById(R.id.item_xinlv_add).setOnClickListener(this);
        view.findViewById(R.id.item_fuwei_add).setOnClickListener(this);
        view.findViewById(R.id.item_gonggao_add).setOnClickListener(this);
        view.findViewById(R.id.item_edema_add).setOnClickListener(this);
        view.findViewById(R.id.item_see_red_add).setOnClickListener(this);
        view.findViewById(R.id.item_see_red_add).setOnClickListener(this);
        view.findViewById(R.id.item_see_red_add).setOnClickListener(this);
        view.findViewById(R.id.item_see_red_add).setOnClickListener(this);
        fpgState.setOnClickListener(this);
        zchState.setOnClickListener(this);
        wchState.setOnClickListener(this);
        wanchState.setOnClickListener(this);
        footTdCodeLin.setOnClickListener(this);
        linTimesClick.setOnClickListener(this);
        linBloodSugarContent.setOnClickListener(this);
        linItemBloodPressure.setOnClickListener(this);
        linFuweiItem.setOnClickListener(this);
        linGonggaoItem.setOnClickListener(this);
        linXinlvItem.setOnClickListener(this);
        linWeightItem.setOnClickListener(this);
        linGongsuoItem.setOnClickListener(this);
        itemGongsAdd.setOnClickListener(this);
    }

    /**
     * Both onAttach overloads store the same host, so mActivity is set whichever one the framework
     * calls.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        mActivity = (FragmentActivity) activity;
    }

    /**
     * Chooses the target by view id. The shared bundle is filled only by the cases that need it,
     * mostly with mselectData under the key dateTime.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lin_weight_item:
            case R.id.item_weight_add:
                //体重添加
                bellaLia = CommonUtil.getUserInfo();
                Intent intent = new Intent();
                // A null user means nobody is logged in, so the login screen opens and the tap
                // ends there.
                if (bellaLia == null) {
                    intent.setClass(mActivity, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Only section "1" may record weight. Any other value, including null, shows the
                // toast and stops.
                if (!TextUtils.equals("1", bellaLia.getMothersData().section)) {
                    new ToastShow(mActivity).toastShow("此功能只能在孕期使用");
                    return;
                }
                // YunQiWeightRecodeActivity opens only when pregnancyWeight is non-empty and not
                // the literal text "null", and pregnancyHeight is non-empty. It then receives the
                // weight under "text" and the selected date. Otherwise WeightRecodeActivity opens
                // with no extras.
                if (!TextUtils.isEmpty(bellaLia.getMothersData().pregnancyWeight)
                        && !TextUtils.equals("null", bellaLia.getMothersData().pregnancyWeight)
                        && !TextUtils.isEmpty(bellaLia.getMothersData().pregnancyHeight)) {
                    bundle.putString("text", bellaLia.getMothersData().pregnancyWeight);
                    bundle.putString(AppConstants.keyCurrentDate, mselectData);
                    intent.putExtras(bundle);
                    intent.setClass(mActivity, YunQiWeightRecodeActivity.class);
                } else {
                    intent.setClass(mActivity, WeightRecodeActivity.class);
                }
                startActivity(intent);
                break;

            case R.id.item_blood_sugar_add:
                /**
                 * 血糖添加
                 */
                HttpUtil.cancelRequests(mActivity);
                // HttpUtil.cancelRequests is called with the host activity just before this screen
                // opens, as it is in the lin_blood_sugar_content case.
                startActivity(new Intent(mActivity, BloodSugarServiceActivity.class));
                break;
            case R.id.item_blood_pressure_add:
                bundle.putString("dateTime", mselectData);
                /**
                 * 血压添加
                 */
                startActivity(new Intent(mActivity, BloodPressureActivity.class).putExtras(bundle));
                break;
            case R.id.item_xinlv_add:
                bundle.putString("dateTime", mselectData);
                /**
                 * 心率添加
                 */
                startActivity(new Intent(mActivity, HeartRateActiivty.class).putExtras(bundle));
                break;
            case R.id.item_fuwei_add:
                bundle.putString("dateTime", mselectData);
                /**
                 * 腹围添加
                 */
                startActivity(new Intent(mActivity, BelliesActivity.class).putExtras(bundle));
                break;
            case R.id.item_gonggao_add:
                bundle.putString("dateTime", mselectData);
                /**
                 * 宫底高添加
                 */
                startActivity(new Intent(mActivity, GongGaoActivity.class).putExtras(bundle));
                break;
            // This screen opens without a date, as does the item_see_red_add case below. The other
            // add buttons pass mselectData.
            case R.id.item_edema_add:
                /**
                 * 水肿添加
                 */
                startActivity(new Intent(mActivity, EdemaOfLowerExtremityActivity.class));
                break;
            case R.id.item_see_red_add:
                /**
                 * 见红添加
                 */
                startActivity(new Intent(mActivity, BloodyShowActivity.class));
                break;
            case R.id.item_gongs_add:
            case R.id.lin_gongsuo_item:
                // This activity reads the date under the key RecordGongsuoActivity_time rather
                // than dateTime.
                bundle.putString("RecordGongsuoActivity_time", mselectData);
                /**
                 * 跳转到宫缩
                 */
                startActivity(new Intent(mActivity, RecordGongsuoActivity.class).putExtras(bundle));
                break;
            /****************************************记录项*******************************************/
            case R.id.item_rj_add:
                //添加日记
                startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
                break;
            case R.id.foot_td_code_lin:
                // The footer opens QuickenFetalActivity through the host activity.
                mActivity.startActivity(new Intent(mActivity, QuickenFetalActivity.class));
                break;
            case R.id.lin_times_click:
                //胎动记数添加
                Intent start = new Intent(mActivity, FetalQuickenService2.class);
                // Sends click_action to FetalQuickenService2 through
                // CommonUtil.GoogleStartService. The footer count is not changed here; it changes
                // only when myClickReceiver gets a broadcast.
                start.setAction("click_action");
                CommonUtil.GoogleStartService(mActivity, start);
                break;
            /*************************************************************************************/
            /*******************************子体症点击事件监听*********************************/
            case R.id.lin_item_blood_pressure:
                /**
                 * 血压查看
                 */
                if (linItemBloodPressure.getTag() != null && !TextUtils.isEmpty(linItemBloodPressure.getTag().toString())) {
                    mActivity.startActivity(new Intent(mActivity, BloodPressureActivity.class).putExtra("fhrId", linItemBloodPressure.getTag().toString()));
                } else {
                    bundle.putString("dateTime", mselectData);
                    startActivity(new Intent(mActivity, BloodPressureActivity.class).putExtras(bundle));
                }
                break;
            case R.id.lin_xinlv_item:
                bundle.putString("dateTime", mselectData);
                /**
                 * 心率查看
                 */
                startActivity(new Intent(mActivity, HeartRateActiivty.class).putExtras(bundle));
                break;
            case R.id.lin_fuwei_item:
                bundle.putString("dateTime", mselectData);
                /**
                 * 腹围查看
                 */
                startActivity(new Intent(mActivity, BelliesActivity.class).putExtras(bundle));
                break;
            case R.id.lin_gonggao_item:
                /**
                 * 宫底高查看
                 */
                bundle.putString("dateTime", mselectData);
                startActivity(new Intent(mActivity, GongGaoActivity.class).putExtras(bundle));
                break;
            case R.id.lin_blood_sugar_content:
                /**
                 * 血糖查看
                 */
                HttpUtil.cancelRequests(mActivity);
                // As in the item_blood_sugar_add case, the same screen opens with no date. The
                // row's tag is not read here.
                startActivity(new Intent(mActivity, BloodSugarServiceActivity.class));
                break;
        }
    }

    /**
     * 初始化数据方法
     */
    private void initData() {
        //获取日志；
        getNoteList(mParam1);
        // This request runs independently of the list request. Until its reply arrives, DevState
        // stays "-1", so tx add taps show the not-leased dialog.
        getLeaseInfo();
    }

    /**
     * 刷新所选日期的信息
     *
     * @param date
     */
    public void refreshDate(String date) {
        // Public entry point for changing the shown date. getNoteList stores the new date in
        // mselectData before its request, so service broadcasts are checked against the new date
        // at once.
        getNoteList(date);
    }

    /**
     * 注册本地服务广播
     *
     * @param receiver
     */
    public void registerLocalReceiver(BroadcastReceiver receiver) {
        // One filter covers all four actions that myClickReceiver handles. Adding an action here
        // without a branch in onReceive would have no effect.
        IntentFilter filter = new IntentFilter("service_running_action");
        filter.addAction("service_click_callback_action");
        filter.addAction("service_stop_callback_action");
        filter.addAction("service_save_success_action");
        // From S_V2 up, the three-argument form with RECEIVER_NOT_EXPORTED is used, so only
        // broadcasts from this app reach the receiver. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            mActivity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(receiver, filter);
        }
    }

    /**
     * 解除注册本地服务广播
     *
     * @param receiver
     */
    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        // The receiver was registered on mActivity, so it must be removed through the same object.
        mActivity.unregisterReceiver(receiver);
    }

    /**
     * Fetches the lease record with type 1 and derives DevState. Gson parsing comes first. If Gson
     * yields no bean, the body is read as a raw JSONObject, and a request error sets "-1".
     */
    private void getLeaseInfo() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("type", "1");
        HttpUtil.getWithParamsSimple(ApiUrls.LEASE_INFO, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (!TextUtils.isEmpty(response)) {
                    devBean = MinoVioApplication.getInstance().getGson().fromJson(response, MyDevInfoBean.class);
                    if (DevState != null) {
                        DevState = devBean.getStatus();
                    }
                }
                // This fallback runs when Gson gave null. status and fhrLeaseId are read in
                // separate try blocks, so a body without fhrLeaseId still yields a status.
                if (devBean == null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        Object status = null;
                        try {
                            status = object.get("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            fhrLeaseId = object.getString("fhrLeaseId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DevState = status.toString();
                    } catch (JSONException e) {
                        // A body that cannot be parsed, including an empty one, is treated as no
                        // lease.
                        e.printStackTrace();
                        DevState = "-1";
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // A network failure is treated the same as having no lease.
                DevState = "-1";
            }
        });
    }

    /**
     * 获取列表信息
     */
    private void getNoteList(String selectData) {
        // Stored before the request goes out, so broadcasts and taps already use the new date
        // while the reply is pending.
        mselectData = selectData;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // Only one page of at most 200 entries is requested. Entries beyond that for the date are
        // not shown.
        params.put("pageSize", "200");
        params.put("pageNo", "1");
        params.put("dateFormat", selectData);
        HttpUtil.getWithParamsTwo(DeviceUrlConfig.NoteListUrl, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                // An empty body, or a body that Gson turns into null, resets every section to its
                // placeholder.
                if (TextUtils.isEmpty(response)) {
                    dealNoteList(null);
                    return;
                }
                NoteListBean listBean = new Gson().fromJson(response, NoteListBean.class);
                if (listBean == null) {
                    dealNoteList(null);
                    return;
                }
                // A status other than "200" leaves the rows as they were, and so does a network
                // error, since onErrorResponse is empty.
                if (TextUtils.equals(listBean.getStatus(), "200")) {
                    // A null footer means the views are not bound yet, so the reply is dropped. A
                    // successful load hides the counting footer; mhandler shows it again on the
                    // next running broadcast for today.
                    if (footTdCodeLin != null) {
                        if (footTdCodeLin.getVisibility() == View.VISIBLE) {
                            footTdCodeLin.setVisibility(View.GONE);
                        }
                    } else {
                        return;
                    }
                    if (listBean.getData() == null || listBean.getData().size() == 0) {
                        dealNoteList(null);
                        return;
                    }
                    dealNoteList(listBean);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * 处理获取的日记数据
     *
     * @param noteListBean
     */
    private void dealNoteList(NoteListBean noteListBean) {
        // Starting from setDefault keeps values from the previously shown date off rows that the
        // new data does not fill.
        setDefault();
        if (noteListBean == null || noteListBean.getData() == null || noteListBean.getData().size() == 0) {
            return;
        }
        // Types 0, 2, 5 and 12 can repeat and are collected for the list builders. The other types
        // write straight to their single row, so if a type appears twice, the later entry
        // overwrites the earlier one.
        List<DataBean> txList = new ArrayList<>();
        List<DataBean> tdList = new ArrayList();
        List<DataBean> rjList = new ArrayList();
        List<DataBean> gsList = new ArrayList();
        for (DataBean dataBean : noteListBean.getData()) {
            if (TextUtils.equals("0", dataBean.getType())) {
                //当类型为胎心的；
                txList.add(dataBean);
            } else if (TextUtils.equals(dataBean.getType(), "1")) {
                //母体
                if (dataBean.getWeight() != null) {
                    // Weight and girth are filled independently. A null field keeps the
                    // placeholder from setDefault.
                    itemWeightDetail.setText(new StringBuffer(dataBean.getWeight()).append("KG"));
                    linWeightItem.setTag(dataBean.getFhrId());
                }
                if (dataBean.getGirth() != null) {
                    itemFuweiDetail.setText(new StringBuffer(dataBean.getGirth()).append("CM"));
                    linFuweiItem.setTag(dataBean.getFhrId());
                }

            } else if (TextUtils.equals(dataBean.getType(), "2")) {
                tdList.add(dataBean);
            } else if (TextUtils.equals(dataBean.getType(), "3")) {
                //血糖
                fpgValue.setText(TextUtils.isEmpty(dataBean.getFpg().value) ? "暂无数据" : dataBean.getFpg().value + "mmol/L");
                // Each of the four readings shows a fixed no-data text when empty; otherwise it
                // shows the value followed by mmol/L. The row tag stores the entry's fhrId.
                zchValue.setText(TextUtils.isEmpty(dataBean.getAbthbs().value) ? "暂无数据" : dataBean.getAbthbs().value + "mmol/L");
                wchValue.setText(TextUtils.isEmpty(dataBean.getAlthbs().value) ? "暂无数据" : dataBean.getAlthbs().value + "mmol/L");
                wanchValue.setText(TextUtils.isEmpty(dataBean.getAdthbs().value) ? "暂无数据" : dataBean.getAdthbs().value + "mmol/L");
                linBloodSugarContent.setTag(dataBean.getFhrId());
            } else if (TextUtils.equals(dataBean.getType(), "4")) {
                //血压
                itemSbpValue.setText((TextUtils.isEmpty(dataBean.getSbp()) ? "" : dataBean.getSbp()) + "mmHg");
                // An empty sbp shows only the unit, mmHg. An empty dbp shows 0mmHg.
                itemDbpValue.setText((TextUtils.isEmpty(dataBean.getDbp()) ? "0" : dataBean.getDbp()) + "mmHg");
                linItemBloodPressure.setTag(dataBean.getFhrId());
            } else if (TextUtils.equals(dataBean.getType(), "5")) {
                rjList.add(dataBean);
                //日志
            } else if (TextUtils.equals(dataBean.getType(), "6")) {
                // The value is appended directly, followed by the unit.
                itemXinlvDetail.setText(dataBean.getValue() + "次/分钟");
                linXinlvItem.setTag(dataBean.getFhrId());
                //心率
            } else if (TextUtils.equals(dataBean.getType(), "7")) {
                itemGonggaoDetail.setText(dataBean.getValue() + "CM");
                linGonggaoItem.setTag(dataBean.getFhrId());
                //宫高
            } else if (TextUtils.equals(dataBean.getType(), "8")) {
                linEdemaItem.setTag(dataBean.getFhrId());
                // The value is truncated to int, so 1.9 counts as 1. Values 1 and 2 pick the text;
                // any other value leaves the empty text from setDefault.
                switch ((int) dataBean.getValue()) {
                    case 1:
                        //轻微水肿
                        itemEdemaDetail.setText("轻微水肿");
                        break;
                    case 2:
                        //重度水肿
                        itemEdemaDetail.setText("重度水肿");
                        break;
                }
            } else if (TextUtils.equals(dataBean.getType(), "9")) {
                itemSeeRedTime.setText("时间:" + dataBean.getDateFormat());
                linSeeRedItem.setTag(dataBean.getFhrId());
                // As with type 8, the value is truncated to int. 1 and 2 pick the detail text, and
                // other values leave it blank while the time line is still filled.
                switch ((int) dataBean.getValue()) {
                    case 1:
                        //见红情况
                        itemSeeRedDetail.setText("见红情况:见红少");
                        break;
                    case 2:
                        //见红情况:见红多
                        itemSeeRedDetail.setText("见红情况:见红多");
                        break;
                }
            } else if (TextUtils.equals(dataBean.getType(), "12")) {
                gsList.add(dataBean);
            }
        }
        /**
         * 初始化数据
         */
        initTxView(txList);
        // Rebuilds the repeated sections from the collected lists. Each builder clears its
        // container first, so the placeholders drawn by setDefault are replaced.
        initTdView(tdList);
        initRjView(rjList);
        // initGsView returns early on an empty list, so the placeholder text from setDefault
        // stays.
        initGsView(gsList);
    }

    /**
     * Resets every single-value row to its placeholder. Only the weight, blood-sugar and
     * blood-pressure rows get their tags cleared; the empty blood-pressure tag is what makes
     * onClick open that screen by date.
     */
    private void setDefault() {
        itemWeightDetail.setText("_KG");
        itemFuweiDetail.setText("_CM");
        linWeightItem.setTag("");
        fpgValue.setText("_mmol/L");
        zchValue.setText("_mmol/L");
        wchValue.setText("_mmol/L");
        wanchValue.setText("_mmol/L");
        linBloodSugarContent.setTag("");
        itemGonggaoDetail.setText("_CM");
        itemXinlvDetail.setText("_次/分钟");
        itemSbpValue.setText("_mmHg");
        itemDbpValue.setText("_mmHg");
        linItemBloodPressure.setTag("");
        itemEdemaDetail.setText("");
        itemSeeRedDetail.setText("");
        itemSeeRedTime.setText("");
        itemGongsContinue.setText("持续/-");
        itemGongsSpace.setText("间隔/-分钟");
        // Empty lists make each builder draw its single placeholder row.
        initTxView(new ArrayList<>());
        initTdView(new ArrayList<>());
        initRjView(new ArrayList<>());
    }


    /**
     * Shows the duration of the first type 12 entry and the gap between the first two entries;
     * entries after index 1 do not affect the text. Entry 0 is treated as the later one.
     */
    private void initGsView(List<DataBean> gsList) {
        if (gsList == null || gsList.size() == 0) {
            return;
        }
        if (gsList.size() == 1) {
            // Duration is in seconds and is shown as minutes and seconds from 60 upward. For
            // example, 95 gives 1分35秒 and 40 gives 40秒.
            int duration = Integer.parseInt(gsList.get(0).getDuration());
            itemGongsContinue.setText("持续/" + ((duration >= 60 ? duration / 60 + "分" + duration % 60 + "秒" : duration % 60 + "秒")));
            itemGongsSpace.setText("间隔/-分钟");
        } else if (gsList.size() > 1) {
            //时间戳
            long contraction0 = 0;
            int duration0 = 0;
            long contraction1 = 0;
            int duration1 = 0;
            try {
                // Parsing stops at the first failure, in the order shown here. The field that
                // fails and the fields after it stay 0.
                contraction1 = Long.parseLong(gsList.get(1).getContraction());
                duration1 = Integer.parseInt(gsList.get(1).getDuration());
                contraction0 = Long.parseLong(gsList.get(0).getContraction());
                duration0 = Integer.parseInt(gsList.get(0).getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //结束-开始[2]-（1）
            long l = (contraction0 - (contraction1 + (duration1 * 1000L)));
            l = l / 1000;
            // 1000000000000 is the boundary between milliseconds and seconds. Larger values are
            // divided by 1000, so mixed units are brought to seconds before subtracting. For
            // example, contraction0 2000000300000 ms with contraction1 2000000000 s and duration1
            // 30 gives 2000000300 − 2000000030 = 270.
            if (contraction0 > 1000000000000L && contraction1 < 1000000000000L) {
                //开始-开始[0]-（1）
                l = contraction0 / 1000 - (contraction1 + duration1);
            } else if (contraction0 < 1000000000000L && contraction1 > 1000000000000L) {
                //开始-开始[0]-（1）
                l = contraction0 - (contraction1 / 1000 + duration1);
            } else if (contraction0 < 1000000000000L && contraction1 < 1000000000000L) {
                //都是s 2-(1)
                l = contraction0 - (contraction1 + duration1);
            }
            String continueTime = duration0 >= 60 ? duration0 / 60 + "分" + duration0 % 60 + "秒" : duration0 % 60 + "秒";
            // The gap uses the same format as the duration, so 270 seconds shows as 4分30秒.
            String spaceTime = l >= 60 ? l / 60 + "分" + l % 60 + "秒" : l % 60 + "秒";

            itemGongsContinue.setText("持续/" + continueTime);
            itemGongsSpace.setText("间隔/" + spaceTime);
        }
    }

    /**
     * Rebuilds the type 5 section from scratch. removeAllViews runs first so repeated loads do not
     * stack rows. Then one row is inflated per entry, or a single placeholder row whose row and
     * button both open the list screen.
     */
    private void initRjView(List<DataBean> rjList) {
        linRjContent.removeAllViews();
        if (rjList != null && rjList.size() > 0) {
            // 有数据
            for (int i = 0; i < rjList.size(); i++) {
                // Inflating with a null parent means the layout_ params on the row's root are not
                // applied when it is added.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_recod_ri_layout, null);
                ImageView itemRjAdd = view.findViewById(R.id.item_rj_add);
                LinearLayout linRjItem = view.findViewById(R.id.lin_rj_item);
                TextView itemRjDetail = view.findViewById(R.id.item_rj_detail);
                DataBean bean = rjList.get(i);
                itemRjDetail.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
                linRjItem.setTag(bean.getFhrId());

                // The listener captures this row's bean, so each row opens its own entry by fhrId.
                linRjItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 查看详情
                         */
                        mActivity.startActivity(new Intent(mActivity, DiaryDetailActivity.class)
                                .putExtra("id", bean.getFhrId()));
                    }
                });
                // A long press asks for confirmation before deleteDiary removes this entry.
                linRjItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        //长按删除
                        showDialog("是否删除所选日志？", bean.getFhrId());
                        // Returning true consumes the long press, so the row's click does not
                        // fire when the finger lifts.
                        return true;
                    }
                });
                // Each entry row keeps its own add button, and every one of them opens the same
                // list screen.
                itemRjAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
                    }
                });
                linRjContent.addView(view);
            }
        } else {
            // With no entries, one row is shown with an empty detail text and no tag.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_recod_ri_layout, null);
            ImageView itemRjAdd = view.findViewById(R.id.item_rj_add);
            LinearLayout linRjItem = view.findViewById(R.id.lin_rj_item);
            TextView itemRjDetail = view.findViewById(R.id.item_rj_detail);
            // 没数据
            linRjItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
                }
            });
            itemRjAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, DiaryRecodeListActivity.class));
                }
            });
            linRjContent.addView(view);
        }
    }

    /**
     * Shows a two-button confirmation. Only the confirm button calls deleteDiary, and it dismisses
     * the dialog first, using the id captured when the dialog was built.
     */
    private void showDialog(String message, String id) {
        NoticeDialog dialog = new NoticeDialog(mActivity);
        dialog.setTitle("温馨提示").setMessage(message).setCancleMessage("取消")
                .setComfirmMessage("确认");
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
                alertDialog.dismiss();
                deleteDiary(id);
            }
        });
        dialog.show();
    }

    /**
     * Sends the id as ids. On an ok result the list for mselectData is reloaded; on any other
     * result or a network error, the screen stays unchanged.
     */
    private void deleteDiary(String id) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("ids", id);
        HttpUtil.getWithParams(ApiUrls.DELETE_DIARY, params, getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("NoteListFragment", response);
                // An empty body makes baseResultInfo null, which is treated as not ok.
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                    // Reloads the currently selected date.
                    getNoteList(mselectData);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Builds the type 2 rows the same way initRjView builds its rows. The parameter is named
     * rjList but receives the type 2 entries.
     */
    private void initTdView(List<DataBean> rjList) {
        linTdContent.removeAllViews();
        if (rjList != null && rjList.size() > 0) {
            // 有数据
            for (int i = 0; i < rjList.size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_taidong_layout, null);
                ImageView itemTdAdd = view.findViewById(R.id.item_taidong_add);
                LinearLayout linTdItem = view.findViewById(R.id.lin_tai_dong_item);
                TextView itemTdDetail = view.findViewById(R.id.item_taidong_detail);
                DataBean bean = rjList.get(i);
                // Shows effectiveTimes as a count per 12 hours. A parsed non-zero number n is
                // shown as n × 12, so 3 gives 36. A value that parses to 0 or fails to parse is
                // shown as its raw text, and an empty value shows 0.
                String effectiveTimes = "0";
                if (!TextUtils.isEmpty(bean.getEffectiveTimes())) {
                    int times = 0;
                    try {
                        times = Integer.parseInt(bean.getEffectiveTimes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (times == 0) {
                        effectiveTimes = bean.getEffectiveTimes();
                    } else {
                        effectiveTimes = times * 12 + "";
                    }
                }
                itemTdDetail.setText(new StringBuffer(effectiveTimes).append("次/12小时"));
                linTdItem.setTag(bean.getFhrId());
                linTdItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens FetalResultsActivity for the fhrId of the bean captured for this
                        // row.
                        mActivity.startActivity(new Intent(mActivity, FetalResultsActivity.class)
                                .putExtra("fhrId", bean.getFhrId()));
                    }
                });
                itemTdAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add button sends a broadcast instead of starting an activity.
                        // setBradcast limits it to this app's package.
                        setBradcast("action_for_open_taidong_recode");
                    }
                });
                linTdContent.addView(view);
            }
        } else {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_taidong_layout, null);
            ImageView itemTdAdd = view.findViewById(R.id.item_taidong_add);
            LinearLayout linTdItem = view.findViewById(R.id.lin_tai_dong_item);
            TextView itemTdDetail = view.findViewById(R.id.item_taidong_detail);
            // The placeholder row shows an underscore for the count; both its row and its button
            // send the same broadcast.
            itemTdDetail.setText("_次/12小时");
            // 没数据
            itemTdAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBradcast("action_for_open_taidong_recode");
                }
            });
            linTdItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBradcast("action_for_open_taidong_recode");
                }
            });
            linTdContent.addView(view);
        }
    }

    /**
     * Builds the type 0 rows, each showing a time, a duration, fhr, a contraction count and a
     * badge. The add button on each row, and on the placeholder row, checks DevState before
     * recording.
     */
    private void initTxView(List<DataBean> rjList) {
        linTxContent.removeAllViews();
        if (rjList != null && rjList.size() > 0) {
            // 有数据
            for (int i = 0; i < rjList.size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_taixin_layout, null);
                ImageView itemTxAdd = view.findViewById(R.id.item_tx_add);
                LinearLayout linTxItem = view.findViewById(R.id.lin_tx_item);
                TextView itemTxData = view.findViewById(R.id.item_tx_data);
                TextView itemGsData = view.findViewById(R.id.item_gs_data);
                TextView itemTxTime = view.findViewById(R.id.item_tx_time);
                ImageView itemTxJiaob = view.findViewById(R.id.item_tx_jiaob);
                String times = "";
                try {
                    // substring(11, 16) keeps the five characters starting at index 11. For text
                    // shaped like yyyy-MM-dd HH:mm:ss, that is HH:mm. Shorter or null text throws,
                    // is logged, and leaves the time blank.
                    times = rjList.get(i).getCreateDate().substring(11, 16);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long duration = 0;
                try {
                    // Duration is in seconds. If it cannot be parsed it stays 0 and is shown as
                    // 00:00.
                    duration = Long.parseLong(rjList.get(i).getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemTxTime.setText(times);
                // Minutes and seconds get a leading zero when below 10, so 1205 seconds shows as
                // 20:05.
                String durMin = (duration / 60) + "";
                if ((duration / 60) < 10) {
                    durMin = "0" + durMin;
                }
                String durSec = (duration % 60) + "";
                if ((duration % 60) < 10) {
                    durSec = "0" + durSec;
                }
                // Both texts share the duration. itemTxData adds fhr with bpm, and itemGsData adds
                // the contraction count with 次. A null field is appended as the text null.
                itemTxData.setText(new StringBuffer(durMin).append(":").append(durSec).append("min    ").append(rjList.get(i).getFhr()).append("bpm"));
                itemGsData.setText(new StringBuffer(durMin).append(":").append(durSec).append("min    ").append(rjList.get(i).getContraction()).append("次"));
                // consultStatus "2" and "1" pick different badge images. Any other value,
                // including null, hides the badge.
                if (TextUtils.equals("2", rjList.get(i).getConsultStatus())) {
                    itemTxJiaob.setVisibility(View.VISIBLE);
                    itemTxJiaob.setImageResource(R.mipmap.icon_tx_jb1);
                } else if (TextUtils.equals("1", rjList.get(i).getConsultStatus())) {
                    itemTxJiaob.setVisibility(View.VISIBLE);
                    itemTxJiaob.setImageResource(R.mipmap.icon_tx_jb2);
                } else {
                    itemTxJiaob.setVisibility(View.GONE);
                }
                linTxItem.setTag(rjList.get(i).getFhrId());
                // Only DevState "1" broadcasts action_for_open_fhr_tutelage. Any other state opens
                // a dialog whose wording depends on whether DevState is "-1".
                itemTxAdd.setOnClickListener(v -> {
                    //记录胎心
                    if (TextUtils.equals(DevState, "1")) {
                        setBradcast("action_for_open_fhr_tutelage");
                    } else {
                        NoticeDialog dialog = new NoticeDialog(getActivity());
                        dialog.setTitle("温馨提示").setMessage(TextUtils.equals(DevState, "-1") ?
                                "尚未租赁设备，是否前去租赁?" : "您的设备已到期，如需使用请续租设备。");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                Bundle bundle = new Bundle();
                                // On confirm, "-1" passes fromActivity 1, and "0" passes
                                // fromActivity 2 plus the lease id. Any other state opens
                                // OrderVerifyActivity2 with an empty bundle.
                                if (TextUtils.equals(DevState, "-1")) {
                                    bundle.putInt(getString(R.string.fromActivity), 1);
                                } else if (TextUtils.equals(DevState, "0")) {
                                    bundle.putInt(getString(R.string.fromActivity), 2);
                                    if (devBean != null) {
                                        // devBean's lease id is preferred. fhrLeaseId is used when
                                        // getLeaseInfo had to fall back to raw JSON.
                                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", devBean.getFhrLeaseId());
                                    } else {
                                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", fhrLeaseId);
                                    }
                                }
                                startActivity(new Intent(mActivity, OrderVerifyActivity2.class).putExtras(bundle));
                                alertDialog.dismiss();
                            }
                        });
                        dialog.show();
                        /**
                         * 租赁
                         */
                        return;
                    }
                });
                linTxItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag was set above to this entry's fhrId, so the report opens for
                        // that entry.
                        startActivity(new Intent(mActivity, ReportActivity.class).putExtra("fhrId", view.getTag().toString()));
                    }
                });
                linTxContent.addView(view);
            }
        } else {
            // With no entries, one placeholder row is shown. Its add button and the whole row both
            // run the DevState check.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_taixin_layout, null);
            ImageView itemTxAdd = view.findViewById(R.id.item_tx_add);
            itemTxAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(DevState, "1")) {
                        setBradcast("action_for_open_fhr_tutelage");
                    } else {
                        NoticeDialog dialog = new NoticeDialog(getActivity());
                        dialog.setTitle("温馨提示").setMessage(TextUtils.equals(
                                DevState, "-1") ?
                                "尚未租赁设备，是否前去租赁?" : "您的设备已到期，如需使用请续租设备。");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                Bundle bundle = new Bundle();
                                // This branch, unlike the others, treats every state other than
                                // "-1" as a renewal and always adds fromActivity 2 with the lease
                                // id.
                                if (TextUtils.equals(DevState, "-1")) {
                                    bundle.putInt(getString(R.string.fromActivity), 1);
                                } else {
                                    bundle.putInt(getString(R.string.fromActivity), 2);
                                    if (devBean != null) {
                                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", devBean.getFhrLeaseId());
                                    } else {
                                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", fhrLeaseId);
                                    }
                                }
                                startActivity(new Intent(mActivity, OrderVerifyActivity2.class).putExtras(bundle));
                                alertDialog.dismiss();
                            }
                        });
                        dialog.show();
                        /**
                         * 租赁
                         */
                        return;
                    }
                }
            });
            // This listener is on the inflated root view. The entry rows instead put theirs on
            // lin_tx_item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(DevState, "1")) {
                        setBradcast("action_for_open_fhr_tutelage");
                    } else {
                        NoticeDialog dialog = new NoticeDialog(getActivity());
                        dialog.setTitle("温馨提示").setMessage(
                                TextUtils.equals(DevState, "-1") ?
                                        "尚未租赁设备，是否前去租赁?" : "您的设备已到期，如需使用请续租设备。");
                        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                            @Override
                            public void cancle(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void enter(AlertDialog alertDialog) {
                                Bundle bundle = new Bundle();
                                if (TextUtils.equals(DevState, "-1")) {
                                    bundle.putInt(getString(R.string.fromActivity), 1);
                                } else if (TextUtils.equals(DevState, "0")) {
                                    bundle.putInt(getString(R.string.fromActivity), 2);
                                    if (devBean != null) {
                                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", devBean.getFhrLeaseId());
                                    } else {
                                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", fhrLeaseId);
                                    }
                                }
                                startActivity(new Intent(mActivity, OrderVerifyActivity2.class).putExtras(bundle));
                                alertDialog.dismiss();
                            }
                        });
                        dialog.show();
                        /**
                         * 租赁
                         */
                        return;
                    }
                }
            });
            // 没数据
            linTxContent.addView(view);
        }
    }

    /***
     * 发送广播
     *
     * @param action
     */
    private void setBradcast(String action) {
        // The implicit broadcast is limited by setPackage to com.minovio.health, so receivers in
        // other packages do not get it.
        Intent intent = new Intent();
        intent.setAction(action);
        intent.setPackage("com.minovio.health");
        mActivity.sendBroadcast(intent);
    }

    /**
     * Shows a notice with a single button. The cancel button is hidden after show, and confirm
     * only dismisses the dialog.
     */
    private void showOneKeyDialog(String message) {
        NoticeDialog dialog = new NoticeDialog(mActivity);
        dialog.setTitle("温馨提示").setMessage(message);
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void enter(AlertDialog alertDialog) {
                alertDialog.dismiss();

            }
        });
        dialog.show();
        dialog.setCancleVisiable(View.GONE);
    }
}
