/*
 * Shows a weight read from Bluetooth LE advertisement packets and uploads it. onStart obtains the
 * LE scanner and ScanDev starts a scan, filtered by the MAC address passed in the intent when one
 * is given. Each scan result's raw record goes to mHandler, which cuts out a 20-byte frame and
 * hands it to ValueTask for decoding. The decoded bean comes back to the same handler, which
 * updates the dial, the value, the unit and a comparison text. mWeight holds the latest reading
 * and is what the save button uploads: type "1" records a dated weight and then updates the cached
 * profile, type "2" posts a single record, and a successful upload closes the screen.
 */
package com.velraria.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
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

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.WeightRangeBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DashboardView;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BleConnectActivity extends FinalActivity {
    DashboardView mDashboardView;
    BluetoothManager bluetoothManager;
      /**
       * Raw "lastWeight" intent extra, parsed into lastWeightfloat by initWeight.
       */
      private String lastWeight;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothLeScanner mLEScanner = null;
    /**
     * When non-empty, ScanDev adds a filter so only this device is reported.
     */
    private String MacAddress;
    /**
     * 0f means there is no previous weight, so the handler compares against the pre-pregnancy
     * weight instead.
     */
    private float lastWeightfloat = 0f;
    private WeightRangeBean weightRangeBean;
    /**
     * Latest reading as it will be saved; 0f means nothing measured yet, and onClick refuses to
     * save.
     */
    private float mWeight = 0f;
    TextView tvSuggest; //建议
    TextView tvTitle;
    TextView tvBle; //蓝牙
    TextView tvValue;
    TextView tvUnit;
    Button btnSave;
    /**
     * onRequestPermissionsResult and onActivityResult compare against the literal 10, so changing
     * this value means changing those checks too.
     */
    private static int PERMISSION_REQUEST_COARSE_LOCATION = 10;
    /**
     * "1" and "2" pick the upload path in onClick; a missing or empty extra falls back to "1" in
     * initWeight.
     */
    private String type = "1";
    /**
     * Cached profile reloaded in onResume; its pregnancy weight feeds the suggestion text and the
     * profile update request.
     */
    MothersResultInfo bellaLia;

    /**
     * Indexed by a 4-bit nibble, 0 to 15.
     */
    static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Message 1 carries raw scan record bytes, message 2 a decoded devWeightResultBean. Built
     * without a looper argument, so it runs on the thread that creates the activity, where the
     * view updates are made.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    byte[] data = (byte[]) msg.obj;
                    if (data == null || data.length == 0){
                        break;
                    }
                    byte[] bytes = new byte[20];
                    //从广播数据中取出20个byte
                    int len = 0;
                    // data[0] is the length of the first advertising structure; the byte is
                    // signed, so 256 is added when negative. The offset skips that structure's
                    // length byte and body, then the next structure's length and type bytes:
                    // data[0]=2 gives len 5, data[0]=-1 (255) gives 258.
                    if (data[0] >= 0){
                        len = data[0] + 3;
                    }else {
                        len = data[0] + 256 + 3;
                    }
                    // At least 20 bytes must follow the offset: a 30-byte record with len 5 leaves
                    // 25 and passes, one with len 12 leaves 18 and is dropped.
                    if (data.length - len < bytes.length){
                        break;
                    }
                    System.arraycopy(data,len,bytes,0,20);
                    // Only frames whose first byte, read unsigned, is 202 are decoded; every
                    // accepted packet starts its own ValueTask.
                    if ((bytes[0] >= 0 ? (int)bytes[0] : (bytes[0] + 256)) == 202){
                        ValueTask valueTask = new ValueTask();
                        valueTask.execute(bytes);

                        Log.d(TAG, "handleMessage: 有效数据"+bytesToHexString(bytes));
                    }
                    break;
                case 2:
                    tvBle.setVisibility(View.VISIBLE);
                    devWeightResultBean dw = (devWeightResultBean) msg.obj;
                    // A zero value leaves the text, the dial and mWeight unchanged, though the
                    // unit label below is still updated.
                    if (dw.getValue() != 0f){
                        tvValue.setText(""+dw.getValue());
                        // Flag 0 keeps the reading as is; flag 1, labelled 斤, is halved, so 125
                        // becomes 62.5. Other flags leave mWeight at its previous value.
                        if (dw.getFlag() == 0){
                            mWeight = dw.getValue();
                        }else if (dw.getFlag() == 1){
                            mWeight = dw.getValue() / 2;
                        }
                        // The dial gets the displayed reading, not the converted mWeight.
                        mDashboardView.setdata(dw.getValue());
                        // A null profile or an unparseable pregnancy weight lands in the empty
                        // catch and leaves the previous suggestion text in place.
                        try{
                            // With no last weight and type "1", the gain is measured from the
                            // pre-pregnancy weight: mWeight 62.5 and "58" give 4.5. Otherwise the
                            // absolute difference from the last weight is shown as a gain or loss,
                            // rounded half-up to one decimal: last 62.46, now 60.0 gives a 2.5
                            // loss.
                            if (lastWeightfloat == 0){
                                if (TextUtils.equals("1",type)){
                                    float pregnancyWeight = Float.parseFloat(bellaLia.getMothersData().pregnancyWeight);
                                    BigDecimal bigDecimal = new BigDecimal(mWeight - pregnancyWeight);
                                    tvSuggest.setText("孕期已增重" + bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue() + "kg");
                                }
                            }else {
                                if (mWeight >= lastWeightfloat){
                                    BigDecimal bigDecimal = new BigDecimal(mWeight - lastWeightfloat);
                                    tvSuggest.setText("与上次相比体重增重" + bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue() + "kg");
                                }else{
                                    BigDecimal bigDecimal = new BigDecimal(lastWeightfloat - mWeight);
                                    tvSuggest.setText("与上次相比体重减轻" + bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue() + "kg");

                                }
                            }
                        }catch (Exception e){

                        }
                    }
                    // Flags 0 to 3 map to kg, 斤, LB and ST:LB; any other value would also show
                    // ST:LB.
                    tvUnit.setText(dw.getFlag() == 0? "kg" : (dw.getFlag() == 1 ? "斤" : (dw.getFlag() == 2 ? "LB" : "ST:LB")));
                    break;
            }


        }
    };

    /**
     * Either location permission is enough to scan. When neither is held, coarse location is
     * requested on M and later, and the permission result calls back in here; below M nothing
     * happens.
     */
    private void ScanDev(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            // A null filter list scans for every device.
            List<ScanFilter> filterList = null;
            if (!TextUtils.isEmpty(MacAddress)){
                Log.d(TAG, "scanLeDevice: MacAddress="+MacAddress);
                 filterList = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    filterList.add(new ScanFilter.Builder().setDeviceAddress(MacAddress).build());
                }
            }
            // the scanner is null while Bluetooth is turned off
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mLEScanner != null){
                // Default scan settings.
                ScanSettings settings = new ScanSettings.Builder().build();
                mLEScanner.startScan(filterList,settings,mScanCallback);
            }

        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
    }


    /**
     * Two upper-case hex characters per byte, e.g. {0x0A, (byte)0xFF} gives "0AFF"; null gives "".
     * Used only in log output.
     */
    private static String bytesToHexString(byte[] src) {
        if (src == null) {
            return "";
        }
        char[] hexChars = new char[src.length * 2];
        for (int j = 0; j < src.length; j++) {
            // Masking with 0xFF stops sign extension so v is 0 to 255; v >>> 4 is the high nibble,
            // v & 0x0F the low one.
            int v = src[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Same two-character form for one byte, used to log the unit byte.
     */
    private static String byteToHexString(byte b){
        char[] chars = new char[2];
        int v = b & 255;
        chars[0] = hexArray[v >>> 4];
        chars[1] = hexArray[v & 15];
        return new String(chars);
    }

    /**
     * The back image and the save button both route to onClick, with this activity as listener.
     */
    private void findViews(){
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBle = (TextView) findViewById(R.id.tv_ble);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        btnSave = (Button) findViewById(R.id.btn_save);
        mDashboardView = (DashboardView) findViewById(R.id.m_dashboard_view);
        tvSuggest = (TextView) findViewById(R.id.tv_suggest);

        findViewById(R.id.leftImage).setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    /**
     * Save path for type "2": posts the token, today's date as yyyy-MM-dd and the weight. The
     * screen closes only when the parsed response reports success; any other response or a network
     * error leaves it open with no message.
     */
    private void saveWeightValue(String weight){
        RequestParams requestParams = new RequestParams();
        String token = CommonUtil.getToken();
        requestParams.put("token", token);
        String data = CommonUtil.getCurrentDate("yyyy-MM-dd");
        requestParams.put("measuredTime",data);
        requestParams.put("weight",weight);
        postRequest(ApiUrls.SAVE_WEIGHT, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v("SaveBabyHeight", json);
                BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                if (result.isResponseOk()) {
                    finish();
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Second step of the type "1" save: sends the name and the pre-pregnancy weight and height
     * from the cached profile along with the new weight. Any response counts as success: the
     * cached profile's weight is replaced and stored back before the screen closes. On error the
     * message, if any, is toasted.
     */
    private void setuserInfo(final String weight,String userName){
        RequestParams requestParams = new RequestParams();
        requestParams.put("motherName",userName);
        requestParams.put("pregnancyWeight", bellaLia.getMothersData().pregnancyWeight);
        requestParams.put("pregnancyHeight", bellaLia.getMothersData().pregnancyHeight);
        requestParams.put("weight", weight);
        requestParams.put("token", CommonUtil.getToken());
        postRequest1(ApiUrls.UPDATE_USER_INFO, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                bellaLia.getMothersData().weight = weight;
                CommonUtil.setUserInfo(bellaLia);
                Log.v("setuserInfo", json);
                finish();
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null){
                    showToast(error.getMessage());
                }

            }
        });
    }

    /**
     * First step of the type "1" save. The gestation day count becomes "weeks,days", so 45 days
     * gives "6,3". Sent as a GET; on response it toasts and chains to setuserInfo, which closes
     * the screen.
     */
    public void addDateWeight(final String weight){
        int nGestation = CommonUtil.getUserGestationDayNum();
        String data = nGestation / 7 + "," + nGestation % 7;

        String urlAddress = ApiUrls.ADD_DATE_WEIGHT;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("dateFormat", CommonUtil.getCurrentDate("yyyy-MM-dd"));
        params.put("weight", weight);
        params.put("gestation", data);
        getRequest1(urlAddress, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v(TAG, json);
                showToast("保存成功");
                setuserInfo(weight, bellaLia.getMothersData().getMotherName());
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null){
                    showToast(error.getMessage());
                }
            }

        });
    }

    /**
     * onStart uses mBluetoothAdapter without a null check, so this must run before onStart.
     */
    @Override
    public void initWeight() {
        findViews();
        if (getIntent() != null){
            MacAddress = getIntent().getStringExtra("macaddr");
            lastWeight = getIntent().getStringExtra("lastWeight");
            type = getIntent().getStringExtra("type");
        }
        // An unparseable lastWeight keeps 0f, which the handler treats as no previous weight.
        if (!TextUtils.isEmpty(lastWeight)){
                try{
                    lastWeightfloat = Float.parseFloat(lastWeight);
                }catch (Exception e){

                }
        }
        if (TextUtils.isEmpty(type)) type = "1";
        tvTitle.setText("体重记录");
        // Digital-style font for the reading.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/digital-7.ttf");
        tvValue.setTypeface(font);
        bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for code 10 with RESULT_OK reruns the scan.
        if (requestCode == 10 && resultCode == RESULT_OK){
            Log.d(TAG, "onActivityResult: ");
                    ScanDev();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.leftImage:
                finish();
                break;
            case R.id.btn_save:
                // An unmeasured weight is refused with a toast; a type other than "1" or "2" does
                // nothing.
                if (mWeight == 0f)
                    showToast("请链接设备秤量您的体重");
                else {
                    if (TextUtils.equals("1",type)){
                        addDateWeight(""+mWeight);
                    }else if (TextUtils.equals("2",type)){
                        saveWeightValue(""+mWeight);
                    }

                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_dev);
        // White status bar only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10){
            Log.d(TAG, "onRequestPermissionsResult: ");
            // Only the first grant result is checked, since one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                ScanDev();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // Reloaded on every resume; for type "1" the pre-pregnancy weight shows as the suggestion
        // until a reading replaces it.
        bellaLia = CommonUtil.getUserInfo();
        if (TextUtils.equals("1",type)){
            tvSuggest.setText("孕前体重：" + bellaLia.getMothersData().pregnancyWeight + "kg");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Fetched anew on every start rather than kept from initWeight.
            mLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        ScanDev();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mLEScanner != null){
            // Stopping needs the same callback instance that started the scan.
            mLEScanner.stopScan(mScanCallback);
        }
    }


    /**
     * Runs on the scanner's callback thread, so each record is handed to mHandler as message 1
     * instead of touching views. Batch results and failures are only logged.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.d(TAG, "onScanResult: "+bytesToHexString(result.getScanRecord().getBytes()));
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result.getScanRecord().getBytes();
            mHandler.sendMessage(msg);

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            System.out.print("onBatchScanResults");
            for (ScanResult sr : results) {
                Log.i("ScanResult - Results", sr.toString());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            System.out.print("onScanFailed");
            Log.e("Scan Failed", "Error Code: " + errorCode);
        }
    };

    /**
     * Decodes one 20-byte frame off the main thread; onPostExecute then hands the result to the
     * handler as message 2.
     */
    class ValueTask extends AsyncTask<byte[],Void,devWeightResultBean>{
        @Override
        protected devWeightResultBean doInBackground(byte[]... bytes) {
            devWeightResultBean deWR = new devWeightResultBean();
            // The unit is the masked bits shifted down, so the flag is 0, 1, 2 or 3.
            int danwei = (24 & bytes[0][11]) >> 3;
            Log.d(TAG, "doInBackground: 单位" + danwei + "danwei" + byteToHexString(bytes[0][11]));
            // Bits 1 and 2 of byte 11. When they are zero the raw value is in tenths, so 625
            // becomes 62.5; other values of the mask leave the value at 0f, which the handler
            // skips.
            int xiaoshu = 6 & bytes[0][11];
            Log.d(TAG, "doInBackground: 小数点" + xiaoshu);
            deWR.setFlag(danwei);
            // Lock state is any non-zero byte 3.
            deWR.setLock(bytes[0][3] != 0);
            byte[] vlaue = new byte[2];
            // Bytes 5 and 6 hold the raw weight, combined into an int by
            // CommonUtil.ByteArrayToInt2.
            System.arraycopy(bytes[0],5,vlaue,0,2);
            int q = CommonUtil.ByteArrayToInt2(vlaue);
            Log.d(TAG, "doInBackground: 重量值" + q + "byte = "+ bytesToHexString(vlaue));
            switch (xiaoshu){
                case 0:
                    deWR.setValue(q / 10.0f);
                    break;
                case 1:
                    deWR.setValue(q);
                    break;
            }
        return deWR;
        }

        @Override
        protected void onPostExecute(devWeightResultBean o) {
            super.onPostExecute(o);
            // This already runs on the main thread; going through the handler keeps all display
            // logic in case 2.
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = o;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * One decoded reading: the value in the unit given by flag (0 to 3) and the lock state from
     * byte 3.
     */
    class devWeightResultBean{
        private float value;
        private int flag; //单位
        private boolean isLock;

        public boolean isLock() {
            return isLock;
        }

        public void setLock(boolean lock) {
            isLock = lock;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }
    }
}
