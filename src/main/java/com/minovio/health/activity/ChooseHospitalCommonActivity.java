/*
 * Shows a hospital picker with a header list of five hot hospitals above a paged list of
 * hospitals, each loaded by its own POST request and callback. The search term travels through
 * ObjectCacheUtil under the hospitalName key: the editor action or the search button stores it,
 * and initData2 always reads it back from the cache, even when the box is empty. Each response
 * refills its list in place and either builds a ChooseHospitalCommonAdapter or notifies it.
 * refresh reloads the city label and both lists, and onDestroy sets the cached term to null.
 */
package com.minovio.health.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.minovio.health.R;
import com.minovio.health.adapter.ChooseHospitalCommonAdapter;
import com.minovio.health.bean.LocationCity;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.ChooseHospitalBinding;
import app.binding.HotHospitalBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 选择医院
 *
 */
public class ChooseHospitalCommonActivity extends FinalActivity {
    private ChooseHospitalBinding mViewBinding;

    /**
     * Non-null from the start, so callback1 always refills this same object, which adapter1 holds.
     */
    private List<HospitalResult.HospitalData> data1 = new ArrayList<>();
    /**
     * Null until the first good list response takes the parsed list; later responses clear and
     * refill that list so adapter2 keeps seeing it.
     */
    private List<HospitalResult.HospitalData> data2 = null;
    private ChooseHospitalCommonAdapter adapter1;
    private ChooseHospitalCommonAdapter adapter2;
    /**
     * Never changed here; both adapters get -1.
     */
    private int buildRequestCode = -1;
    /**
     * Set by getBorder; processData1 uses it, so the header must exist before the first
     * hot-hospital reply.
     */
    private HotHospitalBinding mHotBinding;
    private String hospitalName;

    /**
     * page never changes here, so every list request is page 0 with 15 rows.
     */
    private int pageSize = 15;//默认获取一页数据大小为15条
    private int page = 0;//默认获取第0页数据

    private View getBorder() {
        mHotBinding = HotHospitalBinding.inflate(LayoutInflater.from(this));
        return mHotBinding.getRoot();
    }

    private void initData1() {
        // Requests 5 hot hospitals from page 0, handled by callback1.
        postRequest(ApiUrls.HOT_HOSPITAL_URL, ApiUrls.hotHospitalParams(5, 0), callback1);
    }


    private void initData2() {
        // Unlike an empty-box check, this always uses the cached term, so an old term stays in
        // effect until something overwrites it.
        hospitalName = ObjectCacheUtil.getStringLogged(this, getString(R.string.hospitalName));

        postRequest(ApiUrls.HOSPITAL_LIST_URL, ApiUrls.hospitalListParams(hospitalName, pageSize, page, 0, false), callback2);
    }

    private void processData1() {
        // The adapter is built only once; later replies refill data1 in place and just notify it.
        if (adapter1 == null) {
            adapter1 = new ChooseHospitalCommonAdapter(this, data1, buildRequestCode);
            adapter1.setUpdate(new ChooseHospitalCommonAdapter.UpdateListener() {
                @Override
                public void update() {

                }
            });
            mHotBinding.listView.setAdapter(adapter1);
        } else {
            adapter1.notifyDataSetChanged();
        }
    }

    /**
     * Closes the progress dialog before checking the result, so it closes on a null result as
     * well; a reply that is not OK changes nothing.
     */
    private HttpUtil.ResultCallback callback1=new SimpleResponseListener(mToaster){
        @Override
        public void onResponse(String requestTAG, String result) {
            DialogUtil.dismissProgressDialog();
            if(result==null){
                return ;
            }
            JsonParser jsonParser=new JsonParser(result);
            HospitalResult bean=jsonParser.parse(HospitalResult.class);
            if(bean.isResponseOk()){
                List<HospitalResult.HospitalData> newData=bean.getData();
                if (data1 != null) {
                    data1.clear();
                    data1.addAll(newData);
                } else {
                    data1 = newData;
                }
                processData1();
            }
        }
    };

    private HttpUtil.ResultCallback callback2 =new SimpleResponseListener(mToaster){
        @Override
        public void onResponse(String requestTAG, String result) {
            DialogUtil.dismissProgressDialog();
            if(result==null){
                return ;
            }
            JsonParser jsonParser=new JsonParser(result);
            HospitalResult bean=jsonParser.parse(HospitalResult.class);
            if(bean.isResponseOk()){
                List<HospitalResult.HospitalData> newData=bean.getData();
                // The first reply adopts the parsed list; after that it is cleared and refilled so
                // the adapter holding it sees the new rows.
                if (data2 != null) {
                    data2.clear();
                    data2.addAll(newData);
                } else {
                    data2 = newData;
                }
                processData2();
            }
        }
    };

    private void processData2() {
        if (adapter2 == null) {
            adapter2 = new ChooseHospitalCommonAdapter(this, data2, buildRequestCode);
            adapter2.setUpdate(new ChooseHospitalCommonAdapter.UpdateListener() {
                @Override
                public void update() {
                }
            });
            mViewBinding.hospitalList.setAdapter(adapter2);
        } else {
            adapter2.notifyDataSetChanged();
        }
    }


    @Override
    public void initWeight() {
        mViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
        mViewBinding.baseTitle.getRightLl().setOnClickListener(this);
        mViewBinding.searchText.setOnClickListener(this);
        mViewBinding.baseTitle.getLeftImage().setVisibility(View.VISIBLE);
        // The hot-hospital view is added as the main list's header, which also sets mHotBinding
        // for processData1.
        mViewBinding.hospitalList.removeHeaderView(mViewBinding.hospitalList);
        mViewBinding.hospitalList.addHeaderView(getBorder());
        initData1();
        // Enter or the IME send action stores the text in the cache before refresh, because
        // initData2 reads the term only from there; true consumes the action.
        mViewBinding.searchEdit.setOnEditorActionListener((arg0, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_SEND) {
                hospitalName = mViewBinding.searchEdit.getText().toString();
                ObjectCacheUtil.putString(ChooseHospitalCommonActivity.this, getString(R.string.hospitalName), hospitalName);
                refresh();
                return true;
            }
            return false;

        });
        initData2();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, the location area opens the city chooser, and the search button
        // repeats the keyboard search.
        if (v == mViewBinding.baseTitle.getLeftImage()) {
            finish();
        } else if (v == mViewBinding.baseTitle.getRightLl()) {
            launchActivity(ChooseCityActivity.class);
        } else if (v == mViewBinding.searchText) {
            hospitalName = mViewBinding.searchEdit.getText().toString();
            ObjectCacheUtil.putString(ChooseHospitalCommonActivity.this, getString(R.string.hospitalName), hospitalName);
            refresh();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ChooseHospitalBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // Only above API 19 (KitKat) is setStatusBar called.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            setStatusBar(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the shared term to null so a later picker does not start filtered by this query.
        ObjectCacheUtil.putString(ChooseHospitalCommonActivity.this, getString(R.string.hospitalName), null);
    }


    @Override
    public void refreshActivity() {
        initData2();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Each return to the foreground, including from the city chooser, reloads the city label
        // and both lists.
        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        LocationCity rc = ObjectCacheUtil.getObjectByClass(this, LocationCity.class);
        // With no cached city, an empty LocationCity avoids calling getCity on null.
        if (rc == null)
            rc = new LocationCity();

        mViewBinding.baseTitle.getRightLbsText().setText(rc.getCity());
        initData1();
        initData2();
    }
}
