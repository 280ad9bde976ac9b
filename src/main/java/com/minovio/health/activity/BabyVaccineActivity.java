/*
 * Loads the baby's vaccination schedule from the server, shows it in a list, and keeps entries
 * current from event-bus messages. initWeight registers with EventBus, reads the stored user info
 * and, when it exists, posts a request carrying a yyyy-MM-dd birthday. The response is parsed in
 * setListAdapter, appended to datas and bound to a BodyVaccineAdapter, which needs mViewBinding
 * from onCreate. updataList, subscribed on tag "updataList", swaps in a changed entry by
 * vaccineId. onDestroy undoes the EventBus registration.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.adapter.BodyVaccineAdapter;
import com.minovio.health.protocol.model.BabyVaccineData;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.BabyVaccineBinding;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import logging.Logger2;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 疫苗接种
 */
public class BabyVaccineActivity extends FinalActivity {
    /**
     * setListAdapter appends parsed entries here and updataList replaces them in place; the
     * adapter holds this same list instance, so changes show after notifyDataSetChanged.
     */
    private ArrayList<BabyVaccineData> datas = new ArrayList<>();
    private BodyVaccineAdapter adapter;
    /**
     * Holds the yyyy-MM-dd birthday sent with the request; setListAdapter reads it again to choose
     * the scroll position.
     */
    private String birthday = "";

    private MothersResultInfo mothersResultInfo;
    private MothersResultInfo.MothersData mothersData;
    private BabyVaccineBinding mViewBinding;

    @Override
    public void initWeight() {
        // Registration is what lets updataList receive posts; onDestroy removes it.
        EventBus.getDefault().register(this);
        mothersResultInfo = CommonUtil.getUserInfo();
        // Without stored user info no request is sent and the list stays empty.
        if (mothersResultInfo != null) {
            mothersData = mothersResultInfo.getMothersData();
            requestBabyCheckList();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyVaccineBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }

    private void requestBabyCheckList() {

        RequestParams param = new RequestParams();
        param.put("token", getToken());
        // The server birthday is used only when it has at least 10 characters. Its first 10
        // characters are the yyyy-MM-dd part, for example "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd". A shorter value falls through to the saved preference.
        if (!ViewHelper.nullToEmpty(mothersData.birthday).isEmpty() && mothersData.birthday.length() >= 10) {
            param.put("birthday", mothersData.birthday.substring(0, 10));
            birthday = mothersData.birthday.substring(0,10);
        } else {
            // Fallback order is the "key_brith" preference, then today's date as yyyy-MM-dd, so
            // the request always carries a non-empty birthday.
            birthday = SharedPrefUtils.getPrefs().getString("key_brith", "");
            if (birthday.isEmpty())
                birthday = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
            param.put("birthday", birthday);
        }
        Logger2.log(param);
        // Only the success callback is overridden; the raw body goes straight to setListAdapter.
        postRequest1(ApiUrls.BABY_VACCINE_LIST, param, new SimpleResponseListener() {

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                Logger2.log(response);
                Log.v("link", response);
                setListAdapter(response);
            }
        });
    }

    /**
     * Malformed JSON is logged and leaves tempList null, so it ends in the same failure toast as
     * an empty array.
     */
    private void setListAdapter(String response) {
        ArrayList<BabyVaccineData> tempList = null;
        try {
            Type tmptype = new TypeToken<ArrayList<BabyVaccineData>>() {
            }.getType();
            tempList = getGson().fromJson(response, tmptype);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (tempList != null && tempList.size() > 0) {
            datas.addAll(tempList);
            // A fresh adapter is built over the shared datas list on each successful response.
            adapter = new BodyVaccineAdapter(this, datas, mothersData);
            mViewBinding.babyVaccineList.setAdapter(adapter);
            if (!TextUtils.isEmpty(birthday)) {
                // When the computed age text contains 岁, the list jumps to its last entry;
                // otherwise it stays at the top.
                if (com.minovio.health.utils.DateUtils.calculateAge(birthday, "yyyy-MM-dd").indexOf("岁") != -1)
                    mViewBinding.babyVaccineList.setSelection(datas.size() - 1);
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

    @Subscriber(tag = "updataList")
    public void updataList(BabyVaccineData data) {
        // Only the first entry with an equal vaccineId is replaced. With no match nothing changes.
        // data.vaccineId must be non-null, because equals is called on it.
        if (data != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (data.vaccineId.equals(datas.get(i).vaccineId)) {
                    datas.set(i, data);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
