/*
 * Loads the baby check-up list for the current user from the server and shows it, then keeps
 * single rows current through events. initWeight registers this object with EventBus and sends the
 * request, but only when cached user info exists. The response is parsed into a list shared with
 * the adapter. An event tagged "updataList" replaces the matching row in that list, and onDestroy
 * removes the registration.
 */
package com.minovio.health.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.adapter.BabyTijianAdapter;
import com.minovio.health.protocol.model.BabyTijian;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.BabyTijianBinding;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 宝宝体检列表
 */
public class BabyTijianActivity extends FinalActivity {
    private BabyTijianBinding mViewBinding;

    private List<BabyTijian> datas = new ArrayList<>();
    private BabyTijianAdapter adapter;
    private MothersResultInfo mothersResultInfo;
    private MothersResultInfo.MothersData mothersData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyTijianBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void initWeight() {
        // 左上角结束当前Activity
        mViewBinding.titleBar.getLeftImage().setOnClickListener(v -> {
            // Result code 32 tells the caller this screen was closed with the title-bar back
            // image.
            setResult(32);
            finish();
        });
        // Paired with the unregister call in onDestroy. Without it, updataList would not be
        // called.
        EventBus.getDefault().register(this);
        mothersResultInfo = CommonUtil.getUserInfo();
        // Without cached user info no request is sent and the list stays empty, with no toast.
        if(mothersResultInfo != null){
            this.mothersData = mothersResultInfo.getMothersData();
            requestBabyCheckList();
        }

    }

    /**
     * 请求宝宝体检列表数据
     */
    private void requestBabyCheckList() {
        RequestParams params=new RequestParams();
        params.put("token", getToken());
        // A stored birthday of 10 or more characters is sent as its first 10. For example, a
        // "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd". A value shorter than 10 characters
        // falls back to the saved "key_brith" value, or to today's date as yyyy-MM-dd if that is
        // empty.
        if(!ViewHelper.nullToEmpty(mothersData.birthday).isEmpty() && mothersData.birthday.length()>=10){
            params.put("birthday", mothersData.birthday.substring(0, 10));
        }else{
            SharedPreferences prefs = SharedPrefUtils.getPrefs();
            String preBirthDay = prefs.getString("key_brith", "");
            String birthday = preBirthDay.isEmpty() ? DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd") : preBirthDay;
            params.put("birthday", birthday);
        }
        postRequest1(ApiUrls.BABY_CHECK_LIST, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String flag, String response) {
                setListAdapter(response);
            }
        });
    }


    /**
     * Both a JSON syntax error (list stays null) and an empty array end in the failure toast. The
     * first good response creates the adapter over datas. Later responses replace the contents of
     * the same list in place and only notify, because the adapter keeps that list.
     */
    private void setListAdapter(String content) {
        ArrayList<BabyTijian> list = null;
        try {
            list = getGson().fromJson(content, new TypeToken<ArrayList<BabyTijian>>() {
            }.getType());


        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            if (adapter == null) {
                datas.clear();
                datas.addAll(list);
                adapter = new BabyTijianAdapter(this, datas, mothersData);
                mViewBinding.checkList.setAdapter(adapter);
            } else {
                datas.clear();
                datas.addAll(list);
                adapter.notifyDataSetChanged();
            }

        } else {
            showToast("获取失败");

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Rows are matched by checkId, and only the first match is replaced. An event whose checkId is
     * not in the list changes nothing.
     */
    @Subscriber(tag = "updataList")
    public void updataList(BabyTijian info) {
        if (info != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (info.checkId.equals(datas.get(i).checkId)) {
                    datas.set(i, info);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
