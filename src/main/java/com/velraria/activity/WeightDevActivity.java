/*
 * Reads a Bluetooth LE scale's weight from advertising records and saves it. A background
 * scanThread repeatedly starts and stops LE scans, and mLeScanCallback forwards each scan record
 * to mHandler. mHandler extracts a 20-byte payload and hands payloads whose first byte is 202 to a
 * ValueTask, which decodes unit, lock and weight and posts the result back to mHandler for
 * display. The displayed weight is kept in mWeight and compared against lastWeightfloat or the
 * profile's pregnancyWeight. On save it goes to the baby weight endpoint when type is "2", or
 * otherwise to the dated weight endpoint followed by a profile update.
 */
package com.velraria.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.WeightRangeBean;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DashboardView;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;

public class WeightDevActivity extends FinalActivity {
    DashboardView mDashboardView;
    BluetoothManager bManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Read by scanThread and written on the main thread in onStart and onStop; volatile so the
     * loop sees the false set in onStop without other synchronization.
     */
    private volatile boolean enable=true;
    /**
     * Identifies the current scan thread; each onStart replaces it, and an older thread leaves its
     * loop once it is no longer this value.
     */
    private volatile Thread mScanThread;
    /**
     * Lookup table for hex formatting: a nibble from 0 to 15 indexes its uppercase digit.
     */
    static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    TextView tvBle;
    TextView tvValue;
    TextView tvUnit;
    TextView tvTitle;
    Button btnSave;
    TextView tvSuggest;
    private String MacAddress;
    private String lastWeight;
    /**
     * "1" is the default type; "2" switches to the baby history lookup and the baby save endpoint.
     * initWeight restores "1" when the intent supplies none.
     */
    private String type="1";
    private WeightRangeBean weightRangeBean;
    /**
     * Reference weight for the change message; 0 means none is known, in which case type "1" shows
     * the gain over pre-pregnancy weight instead.
     */
    private float lastWeightfloat=0f;
    /**
     * Weight to be saved: the reading itself for flag 0 and half of it for flag 1. It stays 0
     * until a nonzero reading arrives, and 0 blocks saving.
     */
    private float mWeight=0f;
    /**
     * Created with the activity, so both scan records (what 1) and decoded readings (what 2) are
     * processed on the thread that created it, where the views can be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    final byte[] scanRecord = (byte[]) msg.obj;
                    if (scanRecord == null || scanRecord.length == 0) {
                        break;
                    }
                    // The first byte is the length of the first advertising structure, and the
                    // payload starts 3 bytes after it. Example: scanRecord[0] = 2 gives startPos
                    // 5, so the record must hold at least 25 bytes; a negative byte such as -56 is
                    // widened to 200, giving 203.
                    byte length = scanRecord[0];
                    int startPos = length < 0 ? length + 256 : length;
                    startPos += 3;
                    // Records too short to hold a full 20-byte payload are dropped rather than
                    // read past the end.
                    if (startPos + SCAN_BYTE_COUNT > scanRecord.length) {
                        break;
                    }
                    byte[] copybyte = new byte[SCAN_BYTE_COUNT];
                    System.arraycopy(scanRecord, startPos, copybyte, 0, SCAN_BYTE_COUNT);
                    // Unsigned value of the payload's first byte; only payloads whose first byte
                    // equals 202 are decoded, and all other advertisers are ignored.
                    int magic = copybyte[0] >= 0 ? copybyte[0] : copybyte[0] + 256;
                    if (magic == 202) {
                        // Each matching record starts its own ValueTask; results come back as what
                        // 2 messages in the order the tasks finish.
                        new ValueTask().execute(copybyte);
                        Log.d(TAG, "handleMessage: 有效数据" + toHex(copybyte));
                    }

                }
                break;
                case 2:
                    tvBle.setVisibility(View.VISIBLE);
                    devWeightResultBean resultBean= (devWeightResultBean) msg.obj;
                    // A zero value, including one left unset for an unsupported decimal code,
                    // leaves the reading, the gauge and mWeight untouched; only the unit label
                    // below still changes.
                    if (resultBean.getValue() != 0) {
                        tvValue.setText(resultBean.getValue()+"");
                        // Flag 1 readings are halved before storing, e.g. 130 becomes 65; flags 2
                        // and 3 are displayed but leave mWeight at its previous value.
                        if (resultBean.getFlag() == 0) {
                            mWeight=resultBean.getValue();
                        } else if (resultBean.getFlag() == 1) {
                            mWeight=resultBean.getValue()/2;
                        }
                        mDashboardView.setdata(resultBean.getValue());
                        try {
                            if (lastWeightfloat!=0){
                                if (mWeight-lastWeightfloat>=0){
                                    // setScale(1, 4) rounds half up to one decimal, e.g. a
                                    // difference of 2.46 shows as 2.5.
                                    tvSuggest.setText("与上次相比体重增重"+new BigDecimal(mWeight-lastWeightfloat).setScale(1,4).floatValue()+"kg");
                                }else {
                                    tvSuggest.setText("与上次相比体重减轻"+new BigDecimal(lastWeightfloat-mWeight).setScale(1,4).floatValue()+"kg");
                                }
                            }else {
                                // With no earlier weight, type "1" compares against the profile's
                                // pregnancyWeight; if that string is null or not a number, the
                                // exception is swallowed and the suggestion keeps its previous
                                // text.
                                float startweight=Float.parseFloat(bellaLia.getMothersData().pregnancyWeight);
                                if (TextUtils.equals("1",type)){
                                    tvSuggest.setText("孕期已增重"+new BigDecimal(mWeight-startweight).setScale(1,4).floatValue()+"kg");
                                }


                            }

                        }catch (Exception e){}

                    }
                    // Unit label chosen from flag: 0 is kg, 1 is 斤, 2 is LB, and any other value
                    // is ST:LB.
                    tvUnit.setText(resultBean.getFlag() == 0 ? "kg" : resultBean.getFlag() == 1 ? "斤" : resultBean.getFlag() == 2 ? "LB"
                            : "ST:LB");
                    break;
            }
        }
    };
    private final int SCAN_BYTE_COUNT = 20;
    /**
     * Decoded reading passed from ValueTask to the handler: flag is the unit code, isLock is
     * whether payload byte 3 is nonzero, and value is the scaled weight.
     */
    class devWeightResultBean{
        private int flag;
        private boolean isLock;
        private float value;

        public int getFlag() {
            return flag;
        }

        public float getValue() {
            return value;
        }

        public boolean isLock() {
            return isLock;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setLock(boolean lock) {
            isLock = lock;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }

    /**
     * Decodes one 20-byte payload off the main thread and posts the result to mHandler as what 2.
     */
    class ValueTask extends AsyncTask<byte[], Void, devWeightResultBean> {

        @Override
        protected devWeightResultBean doInBackground(byte[]... bytes) {
            devWeightResultBean bean = new devWeightResultBean();
            // Bits 3-4 of payload byte 11 give the unit code and bits 1-2 give the decimal code.
            // Example: byte 11 = 0x08 gives unit 1 and decimal code 0.
            int danwei = (bytes[0][11] & 24) >> 3;
            Log.d(TAG, "doInBackground: 单位" + danwei + "danwei" + WeightDevActivity.byteToHex(bytes[0][11]));
            int xiaoshudian = (bytes[0][11] & 6) >> 1;
            Log.d(TAG, "doInBackground: 小数点" + xiaoshudian);
            bean.setFlag(danwei);
            bean.setLock(bytes[0][3] != 0);
            byte[] value = new byte[2];
            // Bytes 5 and 6 hold the raw weight, which CommonUtil.ByteArrayToInt2 converts.
            System.arraycopy(bytes[0], 5, value, 0, 2);
            int valuei = CommonUtil.ByteArrayToInt2(value);
            Log.d(TAG, "doInBackground: 重量值" + valuei + "byte = " + WeightDevActivity.toHex(value));
            // Decimal code 0 means one decimal place (raw 1234 becomes 123.4) and code 1 means a
            // whole number; codes 2 and 3 leave value at 0.
            switch (xiaoshudian) {
                case 0:
                    bean.setValue(valuei / 10.0f);
                    break;
                case 1:
                    bean.setValue(valuei);
                    break;
            }
            return bean;
        }

        @Override
        protected void onPostExecute(devWeightResultBean currentState) {
            super.onPostExecute(currentState);
            // The result is routed through mHandler as what 2, where case 2 does all the display
            // work.
            Message message=Message.obtain();
            message.what=2;
            message.obj=currentState;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Formats each byte as two uppercase hex digits, high nibble first, e.g. -1 becomes FF; null
     * gives an empty string.
     */
    private static String bytesToHex(byte[] bytes) {
        if (null == bytes) {
            return "";
        }
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
    private static String bytesToHex(byte bytes) {
        char[] hexChars = new char[2];
        int v = bytes & 0xFF;
        hexChars[0] = hexArray[v >>> 4];
        hexChars[1] = hexArray[v & 0x0F];
        return new String(hexChars);
    }

    /**
     * Package-level wrappers used by ValueTask's and the handler's log output.
     */
    static String byteToHex(byte b) {
        return bytesToHex(b);
    }

    static String toHex(byte[] b) {
        return bytesToHex(b);
    }

    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.d(TAG, "onLeScan: "+scanRecord.toString());
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = scanRecord;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Binds the views and routes the back image and the save button to onClick; the handler and
     * onResume use these fields, so it has to run before them.
     */
    private void findViews(){
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvBle= (TextView) findViewById(R.id.tv_ble);
        tvValue= (TextView) findViewById(R.id.tv_value);
        tvUnit= (TextView) findViewById(R.id.tv_unit);
        btnSave= (Button) findViewById(R.id.btn_save);
        mDashboardView= (DashboardView) findViewById(R.id.m_dashboard_view);
        tvSuggest= (TextView) findViewById(R.id.tv_suggest);
        findViewById(R.id.leftImage).setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }
    /**
     * Fetches the first page (up to 10 entries) of type "2" weight records for the user's section.
     * If any come back, the first entry's weight becomes lastWeightfloat; errors and empty lists
     * leave it unchanged.
     */
    private void getBabyheightweightList(){
        RequestParams params = new RequestParams();
        params.putString("token",CommonUtil.getToken());
        params.putInt("pageNo", 1);
        params.putInt("pageSize", 10);
        params.putString("type","2");
        params.putString("sectionId",CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_WEIGHT_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("babyheight", url + response);
                BabyWeightRecodeListInfo babyHeightRecodeListInfo = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, BabyWeightRecodeListInfo.class);
                if (babyHeightRecodeListInfo.isResponseOk()) {
                    if (babyHeightRecodeListInfo.data!=null&&babyHeightRecodeListInfo.data.list!=null&&babyHeightRecodeListInfo.data.list.size()>0){

                        lastWeightfloat=babyHeightRecodeListInfo.data.list.get(0).weight;

                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError requestError) {
            }
        });
    }
    /**
     * The activity closes only when the server reports success; errors are shown and the screen
     * stays open.
     */
    private void saveWeightValue(String weightValue){
        // Saves the baby weight with today's date as measuredTime.
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("measuredTime", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        params.putString("weight", weightValue);
        postRequest(ApiUrls.SAVE_BABY_WEIGHT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("SaveBabyHeight", response);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, BaseResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null)
                    showToast(error.getMessage());
            }
        });
    }
    MothersResultInfo bellaLia;
    /**
     * Sends the profile back with the new current weight, reusing pregnancyWeight and
     * pregnancyHeight from bellaLia, so bellaLia must already be loaded by onResume.
     */
    private void setuserInfo(final String motherName, final String weight) {

        RequestParams paramsinfo = new RequestParams();
        paramsinfo.putString("motherName", motherName);
        paramsinfo.putString("pregnancyWeight", bellaLia.getMothersData().pregnancyWeight);
        paramsinfo.putString("pregnancyHeight", bellaLia.getMothersData().pregnancyHeight);
        paramsinfo.putString("weight", weight);
        paramsinfo.putString("token",
                CommonUtil.getToken());

        postRequest1(ApiUrls.SET_USER_INFO, paramsinfo, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null)
                    showToast(error.getMessage());
            }

            @Override
            public void onResponse(String url, String response) {
                // Once a response arrives, the cached profile's weight is updated and stored
                // through CommonUtil before the screen closes.
                bellaLia.getMothersData().weight = weight; // 修改体重

                CommonUtil.setUserInfo(bellaLia);
                Log.v("setuserInfo", response);
                finish();

            }
        });

    }

    /**
     * Posts the weight with today's date and the gestation as weeks and days; on success it chains
     * into setuserInfo, which closes the screen.
     */
    public void addDateWeight(String weight) {

        int getmUserGestation = CommonUtil.getUserGestationDayNum();
        // Gestation days are split into weeks and remaining days, e.g. 45 days gives "6,3".
        int a = getmUserGestation / 7;
        int b = getmUserGestation % 7;
        String strGestation = a + "," + b;

        String url = ApiUrls.ADD_DATE_WEIGHT;

        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("dateFormat", CommonUtil.getCurrentDate("yyyy-MM-dd")); // 保存时的当前时间

        params.putString("weight", weight);
        params.putString("gestation", strGestation); // 孕期
        getRequest1(url, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, BaseResultInfo.class);
                if (resultInfo.isResponseOk()) {
                    showToast("保存成功");
                    setuserInfo(bellaLia.getMothersData().getMotherName(), weight);
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null)
                    showToast(error.getMessage());
            }
        });
    }

    @Override
    public void initWeight() {
        findViews();
        // Intent extras may supply the device address, previous weight and type; a missing type
        // extra gives null, which is reset to "1" below.
        if (getIntent()!=null){
            MacAddress=getIntent().getStringExtra("macaddr");
            lastWeight = getIntent().getStringExtra("lastWeight");
            type=getIntent().getStringExtra("type");
        }

        // An unparseable lastWeight is ignored and lastWeightfloat stays 0.
        if (!TextUtils.isEmpty(lastWeight)) {
            try {
                lastWeightfloat = Float.parseFloat(lastWeight);
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(type)){
            type="1";
        }

        if (TextUtils.equals("2",type)){//宝贝
            getBabyheightweightList();
        }

        tvTitle.setText("体重记录");
        Log.d(TAG, "initWeight: Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT );
        bManager= (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        //获取蓝牙适配器
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){
            mBluetoothAdapter = bManager.getAdapter();
        }else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/digital-7.ttf");
        tvValue.setTypeface(fontType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.btn_save:
                // An mWeight of 0 means no usable reading yet, so nothing is sent.
                if (mWeight==0){
                    showToast("请链接设备称量您的体重");
                    return;
                }
                // Type "2" saves through the baby endpoint and closes on success; any other type
                // goes through addDateWeight and then setuserInfo.
                if (TextUtils.equals("2",type)){
                    saveWeightValue(mWeight+"");
                }else {
                    addDateWeight(mWeight+"");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_dev);
        this.setStatusBar(Color.WHITE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        Log.d(TAG, "initWeight: Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT );
        // Reloaded on every resume because the type "1" suggestion and the profile update both
        // read bellaLia.
        bellaLia = CommonUtil.getUserInfo();
        if (TextUtils.equals("1",type)){
            tvSuggest.setText("孕前体重："+bellaLia.getMothersData().pregnancyWeight+"kg");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Each start sets enable and launches a fresh scanThread; assigning mScanThread makes any
        // thread left from an earlier start exit its loop.
        enable=true;
        mScanThread=new scanThread();
        mScanThread.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        enable=false;
        // Stops any scan in progress at once; scanThread sees enable is false after its current
        // sleep and ends.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
    }
    class scanThread extends Thread{
        @Override
        public void run() {
            // Each cycle schedules a stop after 1000 ms, starts a scan and sleeps 1200 ms, so
            // scanning runs for about one second out of every 1.2.
            while (enable && mScanThread==this){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    }
                }, 1000);
                mBluetoothAdapter.startLeScan(mLeScanCallback);
                try {
                    Thread.sleep(1200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!enable){
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                }
            }

        }
    }
}
