/*
 * Shows one hospital's details, fetched by the id passed in as "hospital_id", and lets the
 * signed-in user bind their account to it. Each onResume reads the saved location, labels the bind
 * button from the cached login info, and calls initData. initData sends the user's coordinates
 * and, on success, replaces them with the hospital's coordinates, which the map action then uses.
 * Binding goes confirm dialog → bind request → callback, which updates and saves the login info
 * and then fetches the mother profile through mBellaLiaCallback to refresh the stored due date.
 * The button text "已绑定" also serves as the bound state that accessHospital and bundingHospital
 * test.
 */
package com.minovio.health.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.ui.otherpersonprfile.ProfessorListActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;

import app.binding.HospitalDescriBinding;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院详情
 *
 */
public class HospitalDescripationActivity extends BaseActivity {
    /**
     * Handles the bind request's response. org.json's getString turns a numeric status into text,
     * so the comparison with "200" matches both 200 and "200". A missing status throws and is
     * reported as a bind failure.
     */
    HttpUtil.ResultCallback callback=new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url,RequestError error) {
            ToastHelper2.showString(HospitalDescripationActivity.this, "綁定失敗");
        }

        @Override
        public void onResponse(String url,String result) {
            Log.v("link", result);
            if (result == null) {
                ToastHelper2.showString(HospitalDescripationActivity.this, "网络出错");
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                String status = json.getString("status");
                if ("200".equals(status)) {
                    ToastHelper2.showString(HospitalDescripationActivity.this, "已绑定");
                    mViewBinding.ahdBangding.setText("已绑定");
                    // Writes the bound id, and the name currently shown in the header, into the
                    // cached login info. It persists that info, then refreshes the mother profile.
                    info.setHospitalId(hospitalId);
                    info.setHospitalName(mViewBinding.hdContent.hospitalNameText.getText().toString());
                    CommonUtil.setLoginInfo(info);
                    getBellaLiaAndSet();
                } else {
                    ToastHelper2.showString(HospitalDescripationActivity.this, "綁定失敗");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                ToastHelper2.showString(HospitalDescripationActivity.this, "綁定失敗");
            }
        }
    };
    /**
     * Handles the mother-profile response that follows a successful bind. Fields are stored only
     * when the profile data is present and the response is OK; otherwise nothing changes. On a
     * network error it notifies the app's login receiver with a broadcast limited to this package,
     * then closes the screen.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            showToast("获取孕妇档案信息失败,预产期修改失败!");
            DialogHelper.dismissLoading();
            sendBroadcast(new Intent("com.minovio.health.action_login").setPackage("com.minovio.health"));
            finish();
        }

        @Override
        public void onResponse(String url, String result) {
            Log.v("link", result);
            try {
                MothersResultInfo bellaLia = getGson().fromJson(result, MothersResultInfo.class);
                if (bellaLia.getMothersData() != null && bellaLia.isResponseOk()) {
                    // "anttime" is derived from the due date by calculatePreDate; the raw due
                    // date, the user info and the gestation week are stored next to it.
                    SpHelper.putString(HospitalDescripationActivity.this, "anttime",
                            CommonUtil.calculatePreDate(bellaLia.getMothersData().getEdc()));
                    SpHelper.putString(HospitalDescripationActivity.this, "edc", bellaLia.getMothersData().getEdc());
                    CommonUtil.setUserInfo(bellaLia);
                    ConfigCache.put("preg_week", bellaLia.getMothersData().getGestation());
                }
            } catch (Exception e) {
                // Covers parse failures and a null parsed result, since both surface as exceptions
                // inside this block.
                e.printStackTrace();
                DialogHelper.dismissLoading();
                showToast("获取孕妇档案信息失败,预产期修改失败!");
            }
        }
    };
    private HospitalDescriBinding mViewBinding;
    private String hospitalId;
    /**
     * Set only by a successful details response; the bind confirmation title reads it.
     */
    private String hospitalName;
    private String hospital_address;
    /**
     * Holds the user's saved location before the details request and the hospital's location after
     * a successful response; 0,0 means no coordinates are known.
     */
    private double LATITUDE;
    private double LONGITUDE;
    private LoginResultInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = HospitalDescriBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // onResume calls hospitalId.equals, so this extra must be present.
        hospitalId = getIntent().getStringExtra("hospital_id");
        mViewBinding.ahdBangding.setOnClickListener(v -> bundingHospital());
        // 初始化 查看科室
        mViewBinding.hdContent.departmentLayout.setOnClickListener(v -> lookDepartment());

        // 初始化 查看专家
        mViewBinding.hdContent.expertsLayout.setOnClickListener(v -> lookExperts());

        // 初始化 查看医院简历
        mViewBinding.hdContent.resumeLayout.setOnClickListener(v -> lookHosiptalResume());

        // 初始化 查看百度地图
        mViewBinding.hdContent.mapLayout.setOnClickListener(v -> lookBaiDuMap());

        // 初始化 拨打急诊电话
        mViewBinding.hdContent.emergencyPhoneLayout.setOnClickListener(v -> ruingUpEmergencyPhone());

        // 初始化 拨打在线咨询
        mViewBinding.hdContent.consultLayout.setOnClickListener(v -> atLiginConsult());

        // 初始化 选择医院
        mViewBinding.accessHospital.setOnClickListener(v -> accessHospital());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no location is saved, a default LocationCity supplies the coordinates.
        LocationCity data = SpHelper.getObjectByClass(this, LocationCity.class);
        if (data == null) {
            data = new LocationCity();
        }
        LATITUDE = data.getLat();
        LONGITUDE = data.getLng();
        Log.v("link", LATITUDE + "");
        Log.v("link", LONGITUDE + "");
        info = CommonUtil.getLoginInfo();
        if (info == null) {
            info = CommonUtil.getLoginInfo();
        }
        if (info != null) {
            // The button shows bound only when the cached login info names this same hospital id.
            if (hospitalId.equals(info.getHospitalId())) {
                mViewBinding.ahdBangding.setText("已绑定");
            } else {
                mViewBinding.ahdBangding.setText("绑定");
            }
        } else {
            mViewBinding.ahdBangding.setText("绑定");
        }
        setCommonBackListener(mViewBinding.hdBack);
        // Runs on every resume, so the details are fetched again after returning from any launched
        // screen.
        initData();


    }

    public void ruingUpEmergencyPhone() {

        String phone = mViewBinding.hdContent.emergencyPhoneText.getText().toString();

        // Skips an empty number and the literal "null"; ACTION_DIAL only opens the dialer with the
        // number filled in and does not place the call.
        if (phone == null || "".equals(phone) || "null".equals(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void getBellaLiaAndSet() {
        getRequest(ApiUrls.getMothersInfoUrl(), new RequestParams().add("token", CommonUtil.getToken()), mBellaLiaCallback);
    }

    /**
     * Requests the hospital by id, sending the current coordinates so the server can return a
     * distance. On success it fills the header fields and stores the hospital's coordinates for
     * lookBaiDuMap.
     */
    private void initData() {
        String url = ApiUrls.HOSPITAL_INFO + "/" + hospitalId;

        HttpUtil.ResultCallback detailCallback = new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                ToastHelper2.showString(HospitalDescripationActivity.this, "网络出错");
            }

            @Override
            public void onResponse(String url, String result) {
                Log.v("link", "response=" + result);
                Log.v("link", "url=" + url);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    String logoUrl = data.getString("logo");
                    ImageUtils.loadCirclePlaceholder(HospitalDescripationActivity.this,
                            ImageUtils.getFullUrl(logoUrl), R.drawable.preg_detail_default, mViewBinding.hdContent.logoImage);

                    // Android's org.json getString returns the text "null" for a JSON null, which
                    // is why each optional field is compared with "null". A missing key throws and
                    // goes to the catch.
                    String contactPhone = data.getString("contactPhone");
                    if (contactPhone == null || "null".equals(contactPhone)) {
                        contactPhone = "";
                    }

                    mViewBinding.hdContent.contactPhoneText.setText(contactPhone);
                    hospital_address = data.getString("address");
                    if (hospital_address == null || "null".equals(hospital_address)) {
                        hospital_address = "";
                    }
                    mViewBinding.hdContent.addressText.setText(hospital_address);
                    String distance = data.getString("distance");
                    if (distance == null || "null".equals(distance)) {
                        distance = "";
                    }
                    mViewBinding.hdContent.distanceText.setText(distance);
                    hospitalName = data.getString("hospitalName");
                    mViewBinding.hdContent.hospitalNameText.setText(hospitalName);
                    String grade = data.getString("grade");
                    // "请选择" is treated as an unset grade, so the grade view is hidden.
                    if ("请选择".equals(grade)) {
                        mViewBinding.hdContent.gradeText.setVisibility(View.GONE);
                    } else {
                        mViewBinding.hdContent.gradeText.setText(grade);
                    }
                    String digest = data.getString("digest");
                    if (digest == null || "null".equals(digest)) {

                    } else {
                        // The digest is prefixed with eight spaces as an indent; a null digest
                        // leaves the view unchanged.
                        mViewBinding.hdContent.digestText.setText("        " + digest);
                    }

                    if ((data.getString("emergencyPhone") == null) | "null".equals(data.getString("emergencyPhone"))) {
                        mViewBinding.hdContent.emergencyPhoneText.setText("");
                    } else {
                        mViewBinding.hdContent.emergencyPhoneText.setText(data.getString("emergencyPhone"));
                    }
                    // getDouble throws when lat or lng is missing or not numeric. Fields set above
                    // this point stay filled, but the coordinates remain 0.
                    LATITUDE = data.getDouble("lat");

                    LONGITUDE = data.getDouble("lng");

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastHelper2.showString(HospitalDescripationActivity.this, "数据加载失败");
                }
            }
        };
        RequestParams params = new RequestParams();
        params.addValue("lat", Double.valueOf(LATITUDE)).addValue("lng", Double.valueOf(LONGITUDE));
        // Cleared after being copied into the request, so until a successful response sets them
        // the map action sees 0,0 and shows its alert rather than the user's own position.
        LATITUDE = 0;
        LONGITUDE = 0;
        getRequest(url, params, detailCallback);
    }

    /**
     * 拨打在线咨询
     *
     */
    public void atLiginConsult() {

        // Prepending "" turns the view's CharSequence into a String. An empty number does nothing.
        String phone = "" + mViewBinding.hdContent.contactPhoneText.getText();
        if (!phone.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 选择医院
     *
     */
    public void accessHospital() {
        // Passes the values currently shown to the hospital picker. When already bound it starts
        // the picker with request code 16, and onActivityResult closes this screen when that
        // request returns.
        Bundle bundle = new Bundle();
        bundle.putString("hospital_title", mViewBinding.hdContent.hospitalNameText.getText().toString());
        bundle.putString("hospital_id", hospitalId);
        bundle.putString("eme_iphone_num", mViewBinding.hdContent.emergencyPhoneText.getText().toString());
        bundle.putString("at_lingin_iphone_num", mViewBinding.hdContent.contactPhoneText.getText().toString());
        if (mViewBinding.ahdBangding.getText().equals("已绑定")) {
            bundle.putBoolean(getString(R.string.hospital_isBind), true);
            launchActivityForResult(HospitalActivity.class, bundle, 16);
        } else {
            launchActivity(HospitalActivity.class, bundle);
        }

    }

    /**
     * 绑定医院
     *
     */
    public void bundingHospital() {

        // A null token is treated as signed out and opens the login screen instead.
        if (CommonUtil.getToken() == null) {// 判断是否已经登陆
            launchActivity(LoginActivity.class);
        } else {
            if (mViewBinding.ahdBangding.getText().equals("已绑定")) {
                ToastHelper2.showString(HospitalDescripationActivity.this, "已绑定");
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(HospitalDescripationActivity.this);
                builder.setTitle("是否要绑定" + hospitalName + "?");
                builder.setNegativeButton("取消", (dialog, which) -> {
                });
                // The login info is read again at confirm time; the bind request is sent only when
                // its token is non-empty, otherwise the dialog just closes.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    String url = ApiUrls.BIND_HOSPITAL + "/" + hospitalId;
                    LoginResultInfo info = CommonUtil.getLoginInfo();
                    if (info != null) {
                        String token = info.getToken();
                        if (token != null && !"".equals(token)) {
                            // Inside the lambda, this still refers to the activity, which HttpUtil
                            // receives next to the shared bind callback.
                            HttpUtil.getWithParams(url, new RequestParams().add("token", token), this, callback);
                        }
                    }
                });
                builder.create();
                builder.show();

            }
        }

    }

    /**
     * 查看科室
     *
     */
    public void lookDepartment() {
        Bundle bundle = new Bundle();
        bundle.putString("hospitalId", hospitalId);
        launchActivity(SerivicesIntroduceActivity.class, bundle);
    }

    /**
     * 查看专家
     *
     */
    public void lookExperts() {
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", hospitalId);
        bundle.putString("hospitalName", mViewBinding.hdContent.hospitalNameText.getText().toString());
        launchActivity(ProfessorListActivity.class, bundle);

    }

    /**
     * 查看简历
     *
     */
    public void lookHosiptalResume() {
        // Opens the introduction screen with the displayed name, the id and the address saved by
        // initData.
        Intent intent = new Intent(this, HospitalDetailActivity.class);
        intent.putExtra("hospital_title", mViewBinding.hdContent.hospitalNameText.getText());
        intent.putExtra("hospital_id", hospitalId);
        intent.putExtra("hospital_address", hospital_address);
        startActivity(intent);

    }

    /**
     * 查看百度地图
     *
     */
    public void lookBaiDuMap() {
        // Both coordinates at zero means the details request has not supplied a location, so an
        // alert is shown instead of the map.
        if (LATITUDE == 0 && LONGITUDE == 0) {
            DialogHelper.showAlertDialog(HospitalDescripationActivity.this, "温馨提示", "没有获取到数据，抱歉", "取消");

        } else {
            Bundle bundle = new Bundle();
            bundle.putDouble("LATITUDE", LATITUDE);
            bundle.putDouble("LONGITUDE", LONGITUDE);
            launchActivity(BaiduMapActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen whenever request 16 returns, whatever its result code.
        if (requestCode == 16) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
