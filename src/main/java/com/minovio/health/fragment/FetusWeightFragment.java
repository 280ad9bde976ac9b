/*
 * Shows the user's fetus weight records in a list and lets them add, open or delete a record. Each
 * time the fragment resumes it fetches the list from the server, orders it by record date with
 * newest first, and builds a fresh adapter. Tapping a row opens the record screen with that row's
 * date, and a long press or the adapter's own callback asks for confirmation before deleting. A
 * successful delete empties the adapter at once and fetches the list again, so the screen always
 * reflects the server rather than a local edit.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.FetusRecodeWeight;
import com.minovio.health.adapter.FetusWeightAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.DopFetusWeightBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.binding.FetusWeightBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 胎儿体重记录
 */
public class FetusWeightFragment extends RefreshFragment {
    /**
     * Tag for the verbose logs of raw server responses from both requests.
     */
    private static String TAG = "FetusWeight";
    /**
     * Stays null until the first non-empty list arrives, which is why the empty branch checks it
     * before use.
     */
    private FetusWeightAdapter adapter;
    private FetusWeightBinding fViewBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fetus_weight;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = FetusWeightBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once at creation means returning from the record screen
        // always shows current data.
        findDopFetusWeightList();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Each call sets the listener again, replacing the previous one, so repeated refreshes
        // leave only one handler on the button.
        fViewBinding.gotoRecord.setOnClickListener((__) -> {
            launchActivity(mActivity, FetusRecodeWeight.class);
        });
    }

    /**
     * Reloads the list; called from every onResume, so records added in FetusRecodeWeight appear
     * on return. Non-empty data is sorted and shown; empty data clears the list and attaches the blank view.
     * Network errors are ignored.
     */
    private void findDopFetusWeightList() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("fetusId", "");
        getRequest(ApiUrls.FETUS_WEIGHT_LIST, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String string) {
                Log.v(TAG, string);
                DopFetusWeightBean baseResult = MinoVioApplication.getInstance().getGson().fromJson(string, DopFetusWeightBean.class);
                if (baseResult.isResponseOk()) {
                    if (baseResult.data != null && !baseResult.data.isEmpty()) {
                        // The sort works in place on the parsed list, and the reversal then turns
                        // its order around; with dates 01, 03, 02 the sort gives 01, 02, 03 and
                        // the reversal shows 03, 02, 01.
                        List<DopFetusWeightBean.DopFetusWeightData> datas = initData(baseResult.data);
                        Collections.reverse(datas);
                        fillFetusWeightList(datas);
                    } else {
                        // The blank view is looked up in the activity, not in this fragment's
                        // binding; any existing adapter is emptied.
                        if (adapter != null) {
                            adapter.setDatas(new ArrayList<>());
                        }
                        View parent = mActivity.findViewById(R.id.fetusBlank);
                        fViewBinding.fetusListView.setEmptyView(parent);
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }

    /**
     * 冒泡排序
     */
    public static List<DopFetusWeightBean.DopFetusWeightData> initData(List<DopFetusWeightBean.DopFetusWeightData> datas) {
        // Bubble sort that swaps neighbours whenever compareDate reports a positive value for the
        // pair in yyyy-MM-dd form. For n items it makes n-1 passes, and each pass stops one place
        // earlier because the largest remaining item has settled at the end. For an empty or
        // one-item list, size()-1 is at most 0, so no pass runs. The list passed in is modified
        // and the same list is returned.
        for (int i = 0; i < datas.size() - 1; i++)
            for (int j = 0; j < datas.size() - i - 1; j++) {
                if (DateFormatTool.compareDate(datas.get(j).dateFormat, datas.get(j + 1).dateFormat, "yyyy-MM-dd") > 0) {
                    DopFetusWeightBean.DopFetusWeightData temp = datas.get(j);
                    datas.set(j, datas.get(j + 1));
                    datas.set(j + 1, temp);
                }
            }
        return datas;
    }

    private void fillFetusWeightList(List<DopFetusWeightBean.DopFetusWeightData> list) {
        // A new adapter is built on every fill, so row state from an earlier list is not kept.
        adapter = new FetusWeightAdapter(list, (data, position) -> {
            // Only result type 2 from the dialog leads to a delete request; any other type closes
            // it without changes.
            DialogUtil.showThreeTextDialog(mActivity, "删除所选记录信息", "取消", "删除", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int type) {
                    if (type == 2) {
                        // The list is cleared and refilled by the reload only after a
                        // successful delete.
                        delFetusWeight(data.id);
                    }
                }
            }, new Bundle()).show();
        });
        fViewBinding.fetusListView.setAdapter(adapter);
        // The record's date is passed under the key "text", so the record screen receives the
        // date, not the id.
        fViewBinding.fetusListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            DopFetusWeightBean.DopFetusWeightData data = (DopFetusWeightBean.DopFetusWeightData) parent.getItemAtPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("text", data.dateFormat);
            launchActivity(mActivity, FetusRecodeWeight.class, bundle);
        });
        fViewBinding.fetusListView.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            DopFetusWeightBean.DopFetusWeightData data = (DopFetusWeightBean.DopFetusWeightData) parent.getItemAtPosition(position);
            DialogUtil.showThreeTextDialog(mActivity, "删除所选记录信息", "取消", "删除", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int type) {
                    if (type == 2) {
                        delFetusWeight(data.id);
                    }
                }
            }, new Bundle()).show();
            // Returning true consumes the long press, so the item click does not also open the
            // record screen.
            return true;
        });
    }

    private void delFetusWeight(String selectId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // A single record id is sent as the value of the "ids" parameter.
        params.put("ids", selectId);
        getRequest(ApiUrls.FETUS_WEIGHT_DELETE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String string) {
                Log.v(TAG, string);
                // Only the status check and msg are read, so the payload is parsed as a generic
                // Object.
                BaseResult baseResult = MinoVioApplication.getInstance().getGson()
                        .fromJson(string, new TypeToken<BaseResult<Object>>() {
                        }.getType());
                if (baseResult.isResponseOk()) {
                    // Clearing first removes the deleted row at once instead of leaving it visible
                    // until the reload responds.
                    adapter.setDatas(new ArrayList<>());
                    findDopFetusWeightList();
                } else {
                    // The server's message is preferred, with a fixed fallback text when it is
                    // empty.
                    if (!TextUtils.isEmpty(baseResult.msg)) {
                        ToastUtil.showString(mActivity, baseResult.msg);
                    } else {
                        ToastUtil.showString(mActivity, "操作失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                // Unlike the list request, a failed delete tells the user why, using the error
                // message or the same fallback.
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtil.showString(mActivity, error.getMessage());
                } else {
                    ToastUtil.showString(mActivity, "操作失败");
                }
            }
        });
    }
}
