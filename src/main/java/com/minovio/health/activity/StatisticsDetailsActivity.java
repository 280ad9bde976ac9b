/*
 * Shows a scrollable detail list for one kind of pregnancy record, chosen by a type code in the
 * launch extras, and for weight also lets the user edit pre-pregnancy height and weight.
 * initWeight binds the views, reads the type and a JSON array of DataBean records from the extras,
 * keeps only records whose field for that type is non-empty, copies each parsed number into the
 * record's value and hands the result to StatisticsDetailsAdapter. onCreate shows the cached
 * pre-pregnancy values and wires the edit link, whose dialog posts new values through
 * upDataBellaLia. The cached user info in bellaLia is read by the dialog and updated in place
 * after a successful save.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velraria.bean.DataBean;
import com.velraria.util.EditDialog;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.adapter.StatisticsDetailsAdapter;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's warning about concatenated text in setText is suppressed because the height and weight
 * labels are built by string concatenation.
 */
@SuppressLint("SetTextI18n")
public class StatisticsDetailsActivity extends FinalActivity {
    /**
     * Cached user info from CommonUtil.getUserInfo, which may be null; after a successful save its
     * mothers data is changed in place and stored back with CommonUtil.setUserInfo.
     */
    private MothersResultInfo bellaLia;
    BaseTitle baseTitle;
    TextView statisticsTipTv;
    ListView statisticsListv;
    TextView mPrePregnanyWeight;
    TextView mPrePregnanyHeight;
    TextView mAlterWeightHeight;
    LinearLayout alterWeightHeightLL;
    /**
     * Backs the list adapter; initWeight fills it with only the records of the selected type.
     */
    private ArrayList<DataBean> datas = new ArrayList<>();
    /**
     * The dialog reports height before weight, while upDataBellaLia takes weight first, so the
     * arguments are swapped on purpose. bellaLia and its mothers data must be non-null by the
     * time the user confirms.
     */
    private void alterWeightAndHeight() {
        // A new EditDialog and listener are built on every tap of the edit link.
        mAlterWeightHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditDialog dialog = new EditDialog(StatisticsDetailsActivity.this).setTitle("请设置孕前身高体重");
                dialog.setOnClickAlertListener(new EditDialog.OnClickEditDialogListener() {
                    @Override
                    public void cancle(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }

                    @Override
                    public void enter(AlertDialog alertDialog, String height, String weight) {
                        upDataBellaLia(bellaLia.getMothersData().getMotherName(), weight, height);
                        alertDialog.dismiss();
                    }
                });
                dialog.setView(new EditText(StatisticsDetailsActivity.this));
                dialog.show();
            }
        });
    }

    /**
     * Binds every view field; they stay null until this runs, and initWeight calls it first.
     */
    private void findViews() {
        baseTitle = findViewById(R.id.baseTitle);
        statisticsTipTv = findViewById(R.id.statisticsTipTv);
        statisticsListv = findViewById(R.id.statisticsListv);
        mPrePregnanyWeight = findViewById(R.id.pre_pregnancy_weight);
        mPrePregnanyHeight = findViewById(R.id.pre_pregnancy_height);
        mAlterWeightHeight = findViewById(R.id.alter_weight_height);
        alterWeightHeightLL = findViewById(R.id.alter_weight_height_ll);
    }
    /**
     * Sends the mother name, session token and the two values as entered, with no parsing or range
     * check, to ApiUrls.b0. Only a success response touches local state, so a failed save leaves
     * both labels and the cached info unchanged.
     */
    private void upDataBellaLia(String name, final String pregnancyWeight, final String pregnancyHeight){
        RequestParams requestParams = new RequestParams();
        requestParams.put("motherName", name);
        requestParams.put("token", getToken());
        requestParams.put("pregnancyWeight", pregnancyWeight);
        requestParams.put("pregnancyHeight", pregnancyHeight);
        postRequest1(ApiUrls.b0, requestParams, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String requestUrl, RequestError error) {
                // A null error produces no toast, so that failure passes without any message.
                if (error != null) {
                    showToast(error.getMessage());
                }
            }

            @Override
            public void onResponse(String requestUrl, String result) {
                // The response body is not inspected: any result delivered here counts as saved,
                // and the values go into the cache and labels, e.g. weight "55" makes the label
                // "孕前体重55KG".
                bellaLia.getMothersData().pregnancyHeight = pregnancyHeight;
                bellaLia.getMothersData().pregnancyWeight = pregnancyWeight;
                mPrePregnanyWeight.setText("孕前体重" + pregnancyWeight + "KG");
                mPrePregnanyHeight.setText("身高" + pregnancyHeight + "CM");
                CommonUtil.setUserInfo(bellaLia);
            }
        });

    }
    /**
     * Type 0, also used when the extra is missing, is the fetal movement score; 1 is weight and
     * also reveals the height/weight edit row; 2 is girth. Any other code leaves the title blank
     * and, since no branch below matches it, the list empty.
     */
    @Override
    public void initWeight() {
        findViews();
        if (getIntent().getExtras() != null) {
            String title = "";
            // Both extras are read under keys prefixed with ChartLineActivity's simple name, so
            // the launching screen must use that same prefix.
            String key = ChartLineActivity.class.getSimpleName() + "_type";
            int type = getIntent().getExtras().getInt(key, 0);
            switch (type) {
                case 0:
                    title = "12小时胎动数";
                    statisticsTipTv.setText("12小时胎动数");
                    break;
                case 1:
                    statisticsTipTv.setText("体重");
                    alterWeightHeightLL.setVisibility(View.VISIBLE);
                    title = "体重详细数据";
                    break;
                case 2:
                    statisticsTipTv.setText("腹围");
                    title = "腹围";
                    break;
            }
            baseTitle.getTitleTv().setText(title);
            String key2 = ChartLineActivity.class.getSimpleName()+"_datas";
            String json = getIntent().getExtras().getString(key2);
            // A null or empty JSON string skips everything below, so the ListView gets no adapter
            // at all.
            if (!TextUtils.isEmpty(json)) {
                List<DataBean> list = getGson().fromJson(json, new TypeToken<ArrayList<DataBean>>() {
                }.getType());
                if (list != null) {
                    list = ViewHelper.clearNullFieldsInList(list);
                    list = CommonUtil.initData(list, true);
                    ArrayList<DataBean> girthList = new ArrayList<>();
                    ArrayList<DataBean> weightList = new ArrayList<>();
                    ArrayList<DataBean> scorelList = new ArrayList<>();
                    // Only the list for the chosen type is filled, so each record's value is set
                    // once.
                    for (int i = 0; i < list.size(); i++) {
                        if(type == 1 && !TextUtils.isEmpty(list.get(i).getWeight())) {
                            DataBean dataBean = list.get(i);
                            // The text is parsed as a float and then truncated toward zero, e.g.
                            // "62.8" becomes 62; text that is not a number makes parseFloat throw
                            // NumberFormatException, which is not caught here. The record is
                            // changed in place and that same object goes into the list.
                            dataBean.setValue((int) Float.parseFloat(list.get(i).getWeight()));
                            weightList.add(dataBean);
                        }
                        if(type == 2 && !TextUtils.isEmpty(list.get(i).getGirth())) {
                            DataBean dataBean = list.get(i);
                            dataBean.setValue((int) Float.parseFloat(list.get(i).getGirth()));
                            girthList.add(dataBean);
                        }
                        if(type == 0 && !TextUtils.isEmpty(list.get(i).getAnalysisScore())) {
                            DataBean dataBean = list.get(i);
                            dataBean.setValue((int) Float.parseFloat(list.get(i).getAnalysisScore()));
                            scorelList.add(dataBean);
                        }
                    }
                    // Only the list matching the type can be non-empty, so exactly one list is
                    // copied into datas.
                    switch (type) {
                        case 0:
                            datas.addAll(scorelList);
                            break;
                        case 1:
                            datas.addAll(weightList);
                            break;
                        case 2:
                            datas.addAll(girthList);
                            break;
                    }
                    // The adapter receives the same type code along with the filtered records.
                    StatisticsDetailsAdapter adapter = new StatisticsDetailsAdapter(this, datas, type);
                    statisticsListv.setAdapter(adapter);

                }
            }
        }
    }

    /**
     * The labels are filled only when cached user info with mothers data exists; otherwise they
     * keep their layout text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_details);
        bellaLia = CommonUtil.getUserInfo();
        if(bellaLia != null && bellaLia.getMothersData()!=null){
            // Compares against the literal text "null", which gets labels showing only the units,
            // e.g. "孕前体重 KG".
            if("null".equals(bellaLia.getMothersData().pregnancyWeight)){
                mPrePregnanyWeight.setText("孕前体重 KG");
                mPrePregnanyHeight.setText("身高 CM");
            }else{
                mPrePregnanyWeight.setText("孕前体重" + bellaLia.getMothersData().pregnancyWeight + "KG");
                mPrePregnanyHeight.setText("身高" + bellaLia.getMothersData().pregnancyHeight + "CM");
            }
        }
        // The edit link is wired whether or not user info was found.
        alterWeightAndHeight();
    }



}
