/*
 * Builds a pregnancy health-file dashboard as a fragment. Each section shows its own layout or a
 * no-data layout, and taps lead to the screens where records are entered or viewed. newInstance
 * stores the section and the previous/next flags as arguments, and refresh reads them back,
 * registers click listeners and fills the header. onResume then runs initView and initData, which
 * start a separate request for each section: medical history, card and check reports, inquiry
 * sessions, notes, blood sugar, blood pressure, fetal movement, weight and girth, heart rate and
 * fundal height. The callbacks share state through fields: the default-card flag, raw chart
 * responses, the history id/value list and the cached user info. The host activity is cast in
 * onAttach and receives previous/next file requests.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velraria.activity.BelliesActivity;
import com.velraria.activity.BloodPressureActivity;
import com.velraria.activity.BloodPressureHisActivity;
import com.velraria.activity.BloodSugarHisActivity;
import com.velraria.activity.DeviceActivity;
import com.velraria.activity.GongGaoActivity;
import com.velraria.activity.HeartRateActiivty;
import com.velraria.activity.QuickenFetalActivity;
import com.velraria.activity.RecodXinlvListActivity;
import com.velraria.activity.RecordGongsuoActivity;
import com.velraria.activity.ReportActivity;
import com.velraria.bean.BloodPressureBean;
import com.velraria.bean.BloodSugarRecodeBean;
import com.velraria.bean.BsDetailbean;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.velraria.util.EditDialog;
import com.velraria.util.NoticeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.HMGongSuoAndTaiJianAdapter;
import com.minovio.health.adapter.ReportListAdapter;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.FormatCodeIdAndValue;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.fragment.RefreshFragment;
import com.minovio.health.mInterface.FileViewListener;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.InquirySeeDoctorDetailsResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.PersonalDetailInfoResult;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.mLineChartView;
import com.minovio.home.HomeActivity;
import com.minovio.report.ReportHomeActivity;

import app.binding.HealthFileManagementBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The SimpleDateFormat lint check is turned off for the whole class. This covers the formatter in
 * DataConvertYearAndMonth, which is built without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class InquiryHealthFileManagementActivity extends RefreshFragment   {
    /**
     * Set in onAttach by casting the host to HealthFileManagementActivity, and null until then.
     * The previous/next file clicks call it only when it is non-null.
     */
    FileViewListener HealthFileManagerCallback;
    /**
     * User info captured in checkPregnancyHeightAndPregnancyWeight. The success callback of
     * setuserInfo writes the new height and weight into this object and stores it again, so it
     * must be assigned before that request is sent.
     */
    MothersResultInfo bellaLia;

    /**
     * Turns fetal movement records into chart points, one per run of equal dates, and adds a zero
     * point for today when no record dated today has a score. Middle groups, the closing group and
     * the single-record case compute their values differently, as traced in the branches below.
     */
    private void NetTiDongDataConvertChartBean(ArrayList<DataBean> data) {
        // The grouping walks the list returned by initData, not the raw argument. A group breaks
        // at every date change, so equal dates must be adjacent to be merged into one point.
        List<DataBean> dataBeen =  CommonUtil.initData(data,true);
        // Chart points: the first record of each date group carries the group value. The optional
        // today placeholder comes last.
        List<DataBean> newDataBeen = new ArrayList<>();
        // Records of the date group being collected. tempBean is its first record and becomes its
        // chart point when the group closes.
        List<DataBean> temp = new ArrayList<>();
        // Set when any record dated today carries a non-empty analysis score. If it stays false, a
        // zero-valued placeholder for today is appended after the loop.
        boolean flag=false;
        // A single record gets special handling because the loop below only adds a group to
        // newDataBeen when the date changes or at the last index, so a
        // lone record is never added by the loop. It is added here only when it is not dated
        // today.
        if (data.size()==1){
            if (TextUtils.equals(dataBeen.get(0).getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))){
                if (!TextUtils.isEmpty(dataBeen.get(0).getAnalysisScore())){
                    flag=true;
                }
            }else {
                newDataBeen.add(dataBeen.get(0));
            }
        }
        DataBean tempBean =null;
        for (int i=0; i<dataBeen.size();i++){
            // Today's date is rebuilt as yyyy-MM-dd for each record, so getDateFormat must use the
            // same pattern for this match to succeed.
            if (TextUtils.equals(dataBeen.get(i).getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))){
                if (!TextUtils.isEmpty(dataBeen.get(i).getAnalysisScore())){
                    flag=true;
                }
            }
            // The first record opens the first group. Nothing reaches newDataBeen yet, because a
            // group is only added when it closes.
            if (tempBean==null){
                tempBean = dataBeen.get(i);
                temp.add(dataBeen.get(i));
            }else if (!TextUtils.equals(tempBean.getDateFormat(),dataBeen.get(i).getDateFormat())){
                // A date change closes the previous group with the plain sum of its scores,
                // neither averaged nor scaled. For example, scores 3 and 5 on one date followed by
                // a new date give that date a value of 8.
                int count = 0;
                for (int j = 0; j < temp.size(); j++) {
                    // Empty scores and the literal text "null" are skipped. Any other non-numeric
                    // score throws NumberFormatException, which the catch logs, so that score adds
                    // nothing.
                    if (!TextUtils.isEmpty(temp.get(j).getAnalysisScore())&&
                            !TextUtils.equals(temp.get(j).getAnalysisScore(),"null")){
                        try {
                            count += Integer.parseInt(temp.get(j).getAnalysisScore());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                tempBean.setValue(count);
                newDataBeen.add(tempBean);
                temp.clear();
                tempBean = dataBeen.get(i);
                temp.add(dataBeen.get(i));
                // A last record that opens a new date is a group of its own and is flushed here.
                if (i == dataBeen.size() - 1) {
                    count = 0;
                    try {
                        count = Integer.parseInt(tempBean.getAnalysisScore());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // A last record that starts a new date gets its own score times 12, so a score
                    // of 4 becomes 48. If the score fails to parse, count stays 0 and so does the
                    // value.
                    tempBean.setValue(count*12);
                    newDataBeen.add(tempBean);
                }
            }else {
                // Same date as the open group: the record joins temp. At the last index this
                // branch closes the group itself, because the loop ends without another date
                // change.
                temp.add(dataBeen.get(i));
                if (i == dataBeen.size() - 1) {
                    int count = 0;
                    for (int s = 0; s < temp.size(); s++) {
                        // Only empty scores are skipped here; a "null" score reaches parseInt and
                        // is dropped by the catch instead.
                        if (!TextUtils.isEmpty(temp.get(s).getAnalysisScore()) ){
                            try {
                                count += Integer.parseInt(temp.get(s).getAnalysisScore());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                    // The closing group is averaged and scaled, using integer division: sum times
                    // 12 divided by the number of records. For example, scores 3 and 5 give 8*12/2
                    // = 48, and scores 1 and 2 give 3*12/2 = 18.
                    tempBean.setValue(count*12 / temp.size());
                    newDataBeen.add(tempBean);
                }
            }

        }
        //今天没有数据时补一条空数据
        if (!flag){
            DataBean bean=new DataBean();
            bean.setValue(0);
            int getmUserGestation = CommonUtil.getmUserGestation();
            int day=getmUserGestation%7;
            // getmUserGestation is split with /7 and %7 into weeks and leftover days. For 45 the
            // label is 孕6周3天; for 42 the day part is dropped and the label is 孕6周.
            String userGestationWeek=day==0?"孕"+(getmUserGestation/7)+"周":"孕"+(getmUserGestation/7)+"周"+day+"天";
            bean.setGestation(userGestationWeek);
            bean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
            newDataBeen.add(bean);
        }

        List<DataBean> fillData = CommonUtil.fillData(newDataBeen, mActivity);
        // Y ticks run 0 to 400 in steps of 50, with daily points and the unit 次. The callback
        // shows the month the chart reports as yyyy-MM in dateTv. setXValue is called only when
        // fillData returns a list.
        fViewBinding.taidOng.movementChart.setYValue(initTDvalue(), 0, 400);
        fViewBinding. taidOng.movementChart.setType("DAY", "次");
        fViewBinding.taidOng. movementChart.setShowType( "dd");
        fViewBinding.taidOng. movementChart.setBgcolor(0xFFEFEFEF);
        fViewBinding.taidOng. movementChart.setCallBack(time -> fViewBinding.taidOng.dateTv.setText(CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd","yyyy-MM")));
        if(fillData != null){
            fViewBinding.taidOng.movementChart.setXValue(fillData);
        }
    }

    /**
     * Formats with the default locale and time zone into a four-digit year, 年, a two-digit month
     * and 月.
     */
    private String DataConvertYearAndMonth(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(date);
    }


    /**
     * Splits one statistics list into a weight series and a girth series; a record with both
     * fields goes into both. Each non-empty series gets a zero placeholder for today if it has no
     * entry dated today, then draws its own chart. An empty series switches its section to the
     * no-data layout.
     */
    private void NetWeightFuWeiDataConvertChartBean(List<DataBean> data) {
        List<DataBean> beens = CommonUtil.initData(data,true);
        boolean flag;
        List<DataBean> weightBeans = new ArrayList<>();
        List<DataBean> fuweiBeans = new ArrayList<>();
        for (int i=0;i<beens.size();i++){
            if (!TextUtils.isEmpty(beens.get(i).getWeight())){
                DataBean bean=beens.get(i);
                // The weight text is parsed as a float and truncated, so "62.8" plots as 62. A
                // non-numeric weight throws NumberFormatException out of this method.
                float v = Float.parseFloat(beens.get(i).getWeight());
                bean.setValue((int)v);
                weightBeans.add(bean);
            }
            if (!TextUtils.isEmpty(beens.get(i).getGirth())){
                // The girth point must be a separate object, because the weight branch may already
                // have set value on this record. The Gson round trip serialises the record and
                // builds a new DataBean from it, so setting the girth value leaves the weight
                // point unchanged.
                DataBean bean=new Gson().fromJson(new Gson().toJson(beens.get(i)), DataBean.class);
                float v = Float.parseFloat(beens.get(i).getGirth());
                bean.setValue((int)v);

                fuweiBeans.add(bean);
            }
        }
        // With no weight values, the upload link is hidden and the no-data container shown, and
        // the weight chart is left unconfigured.
        if (weightBeans.isEmpty()){
            fViewBinding.healthWeight.uploadedWeightText.setVisibility(View.GONE);
            fViewBinding. healthWeight.uploadedWeightText.setVisibility(View.GONE);
            fViewBinding. healthWeight.noDataContainer.setVisibility(View.VISIBLE);
        }else {
            flag=false;
            for (DataBean bean:weightBeans){
                // An entry dated today counts only if it also has a weight text. Every entry in
                // weightBeans passed that check above, so the date alone decides.
                if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))&&!TextUtils.isEmpty(bean.getWeight())){
                    flag=true;
                    break;
                }
            }
            if (!flag){
                DataBean bean=new DataBean();
                bean.setValue(0);
                int getmUserGestation = CommonUtil.getmUserGestation();
                int day=getmUserGestation%7;
                String userGestationWeek=day==0?"孕"+(getmUserGestation/7)+"周":"孕"+(getmUserGestation/7)+"周"+day+"天";
                bean.setGestation(userGestationWeek);
                bean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                weightBeans.add(bean);
            }
            List<DataBean> fillData = CommonUtil.fillData(weightBeans, mActivity);
            // The weight chart spans 40 to 120 KG, with nine ticks 10 apart from initWeightvalue.
            fViewBinding.healthWeight.lineChartView.setYValue(initWeightvalue(),40, 120);//初始化Y轴数据
            fViewBinding.healthWeight.lineChartView.setType("DAY", "KG");
            fViewBinding.healthWeight.lineChartView.setShowType( "dd");
            fViewBinding. healthWeight.lineChartView.setBgcolor(0xFFEFEFEF);
            fViewBinding.healthWeight.lineChartView.setCallBack(new com.minovio.health.widget.mLineChartView.MonthCallBack() {
                @Override
                public void showMonth(String time) {
                    fViewBinding.healthWeight.weightDateText.setText(CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd","yyyy-MM"));
                }
            });
            if(fillData != null){
                fViewBinding.healthWeight.lineChartView.setXValue(fillData);
            }
        }

        // With no girth values, the girth content and upload link are hidden and the girth no-data
        // layout is shown.
        if (fuweiBeans.isEmpty()){
            fViewBinding.healthFuwei.haveCircumferenceData.setVisibility(View.GONE);
            fViewBinding.healthFuwei.haveUploadCircumference.setVisibility(View.GONE);
            fViewBinding.healthFuwei.noCircumferenceData.setVisibility(View.VISIBLE);
        }else {
            flag=false;
            for (DataBean bean:fuweiBeans){
                if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))&&
                        !TextUtils.isEmpty(bean.getGirth())){
                    flag=true;
                    break;
                }
            }
            if (!flag){
                DataBean bean=new DataBean();
                bean.setValue(0);
                int getmUserGestation = CommonUtil.getmUserGestation();
                int day=getmUserGestation%7;
                String userGestationWeek=day==0?"孕"+(getmUserGestation/7)+"周":"孕"+(getmUserGestation/7)+"周"+day+"天";
                bean.setGestation(userGestationWeek);
                bean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                fuweiBeans.add(bean);
            }
            List<DataBean> fillData = CommonUtil.fillData(fuweiBeans, mActivity);
            // The girth chart uses the same tick list and 40 to 120 range as the weight chart,
            // labelled CM. Its month callback writes to fuWeiDate.
            fViewBinding.healthFuwei.lineChartFuwei.setYValue(initWeightvalue(),40, 120);//初始化Y轴数据
            fViewBinding.healthFuwei.lineChartFuwei.setBgcolor(0xFFEFEFEF);
            fViewBinding.healthFuwei.lineChartFuwei.setType("DAY", "CM");
            fViewBinding.healthFuwei.lineChartFuwei.setShowType("dd");
            fViewBinding.healthFuwei.lineChartFuwei.setCallBack(time -> fViewBinding.healthFuwei.fuWeiDate.setText(CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd","yyyy-MM")));
            if(fillData != null){
                fViewBinding.healthFuwei.lineChartFuwei.setXValue(fillData);
            }
        }
    }

    /**
     * Raw text of the last fetal movement response, kept even when it failed to parse. The
     * movement detail click passes it as ChartLineActivity_datas; it is null until the first
     * response arrives.
     */
    private String response1;
    /**
     * Raw text of the last statistics response, type 1. The weight detail click passes it as
     * ChartLineActivity_datas with chart type 1.
     */
    private String response2;
    /**
     * Backing list of gongSuoAdapter, cleared and refilled in place by getNoteList. The adapter
     * built on the first fill therefore sees later loads after notifyDataSetChanged, and item
     * clicks index into it by position.
     */
    ArrayList<DataBean> dataList = new ArrayList<>();
    /**
     * Last blood sugar record parsed from the server, handed to UpdataBloodSugar for display.
     */
    private BloodSugarRecodeBean bloodSugarRecodeBean;
    /**
     * True when the last default-card response had data. It is set only by findDefaultCard's
     * success path, so an error keeps the previous value. It decides the bind-card views in
     * bindCardStateForInitUI and in every check report callback.
     */
    private boolean FLAG_BIND_CARD = false;



    /**
     * Nine ticks 0, 50, …, 400, matching the 0 to 400 range of the fetal movement chart.
     */
    private List<Integer> initTDvalue(){
        List<Integer> list = new ArrayList<>();
        for (int i=0;i<9;i++){
            list.add(i *50);
        }

        return list;
    }

    /**
     * Nine ticks 40, 50, …, 120, shared by the weight and girth charts.
     */
    private List<Integer> initWeightvalue(){
        List<Integer> list = new ArrayList<>();
        for (int i=0;i<9;i++){
            list.add(i *10+40);
        }

        return list;
    }
    /**
     * Seven ticks 40, 60, …, 160, matching the 40 to 160 range of the heart rate chart.
     */
    private List<Integer> initYXinlvvalue(){
        List<Integer> list = new ArrayList<>();
        for (int i=0;i<7;i++){
            list.add((i * 20)+40);
        }
        return list;
    }

    /**
     * Nine ticks 10, 15, …, 50, matching the 10 to 50 range of the fundal height chart.
     */
    private List<Integer> initGonggaovalue(){
        List<Integer> list = new ArrayList<>();
        for (int i=0;i<9;i++){
            list.add((i * 5)+10);
        }
        return list;
    }

    /**
     * Binding for the whole layout, including the included section layouts. It is assigned in
     * initDataBind, and every other method reads views through it.
     */
    private HealthFileManagementBinding fViewBinding;
    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the returned root becomes the fragment's view.
        fViewBinding = HealthFileManagementBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    /**
     * Section being shown. Its sectionId goes to the host on previous/next clicks, or an empty
     * string when this is null.
     */
    StateListInfo.SectionData mSectionData;
    /**
     * Previous/next availability flags, filled from the arguments in refresh or directly by
     * RefreshData.
     */
    boolean haveLast = false;
    boolean haveNext = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_health_file_mangement;
    }

    /**
     * Reads the section and flags stored by newInstance, then registers click handlers and fills
     * the header. Section data is not loaded here; onResume and RefreshData do that.
     */
    @Override
    public void refresh(View container) {
        if (getArguments()!= null ) {
            mSectionData = getArguments().getParcelable("SectionData");
            haveLast = getArguments().getBoolean("haveLast",false);
            haveNext = getArguments().getBoolean("haveNext",false);
        }
        initEvent(container);
        initHeadView();
    }

    @Override
    public void onResume() {
        // Every resume runs initView and initData again, so records added in screens opened from
        // here show up after returning.
        super.onResume();
        initView();
        initData();
    }

    /**
     * Lets the host switch to another section without recreating the fragment. Only the fields
     * change, not the arguments, so a later refresh call restores the values from the arguments.
     */
    public void RefreshData(StateListInfo.SectionData sectionData,boolean haveLast,boolean haveNext){
        mSectionData = sectionData;
        this.haveLast=haveLast;
        this.haveNext= haveNext;
        initView();
        initData();
    }

    /**
     * Stores the arguments under the keys SectionData, haveLast and haveNext, which refresh reads
     * back with the same keys and a default of false.
     */
    public static InquiryHealthFileManagementActivity newInstance(StateListInfo.SectionData sectionData,boolean haveLast,boolean haveNext){
        Bundle args = new Bundle();
        InquiryHealthFileManagementActivity fragment = new InquiryHealthFileManagementActivity();
        args.putParcelable("SectionData",sectionData);
        args.putBoolean("haveLast",haveLast);
        args.putBoolean("haveNext",haveNext);
        fragment.setArguments(args);
        return fragment;
    }

    private void initHeadView() {
        // Photo and nickname come from cached user info. Gender and birthday come from a request
        // keyed by the login user id, and without login info that request and the birthday click
        // are both skipped.
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if (userInfo != null) {
            MothersResultInfo.MothersData mothersData = userInfo.getMothersData();
            if (mothersData != null){
                /**加载头像**/
                if (!TextUtils.isEmpty(mothersData.getPhoto()) && !"null".equals(mothersData.getPhoto())) {
                    String photo = ImageUtils.getFullUrl(mothersData.getPhoto());
                    ImageUtils.loadCirclePlaceholder(mActivity,photo,R.drawable.default_mother_head,fViewBinding.headLay.idMyPhoto);
                }else {
                    fViewBinding.headLay.idMyPhoto.setImageResource(R.drawable.default_mother_head);
                }
                /**加载昵称**/
                fViewBinding.titleLay. nickNameText.setText(!TextUtils.isEmpty(mothersData.getNickName()) ? mothersData.getNickName() : "");
            }
        }

        /**加载病人信息**/
        final LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo != null) {
            // patientsId is the login user id, not the mother id that getPersonalInfo sends.
            RequestParams params = new RequestParams().put("patientsId",loginInfo.getUserId());
            getRequest(ApiUrls.seeDoctorInfoUrl, params, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    JsonParser jsonParser = new JsonParser(response);
                    InquirySeeDoctorDetailsResult jsonResult = jsonParser.parse(InquirySeeDoctorDetailsResult.class);
                    if (jsonResult.isResponseOk()) {
                        InquirySeeDoctorDetailsResult.SeeDoctorInfo data = jsonResult.data;
                        if (data != null) {
                            // Only the exact text "male" shows 男; any other value, including null,
                            // shows 女.
                            if ("male".equals(data.patientGender)) {
                                fViewBinding.headLay.idSex.setText("性别:男");
                            } else {
                                fViewBinding.headLay.idSex.setText("性别:女");
                            }

                            // A usable birthday is converted to an age by CommonUtil.birthdayToAge
                            // and shown at 12sp. Otherwise a prompt to set the birth date is shown
                            // at 10sp.
                            if (!TextUtils.isEmpty(data.patientBirthday) && !"null".equals(data.patientBirthday)) {
                                String age = CommonUtil.birthdayToAge(data.patientBirthday);
                                fViewBinding.headLay. idSetBirthday.setText("年龄:"+age);
                                fViewBinding.headLay. idSetBirthday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                            } else {
                                fViewBinding.headLay. idSetBirthday.setText("设置出生日期");
                                fViewBinding.headLay. idSetBirthday.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                            }
                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                   Log.v("link",url);
                }
            });

            // Opens the personal details screen with the user id under the key "id". The listener
            // is attached only inside the login-info check.
            fViewBinding.headLay. idSetBirthdayLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",loginInfo.getUserId());
                    launchActivity(mActivity,InquirySeeDoctorPersonDetailsActivity.class,bundle);
                }
            });
        }
    }


    private void initEvent(View contrainer) {
        // Every listener is this fragment, and onClick tells views apart by identity against the
        // binding. A new clickable view must be registered here and matched there.
        fViewBinding.titleLay. backButton.setOnClickListener(this);
        fViewBinding.headLay. idLastfile.setOnClickListener(this);
        fViewBinding.headLay. idNextfile.setOnClickListener(this);

        fViewBinding.inquiryRecodel. gotoInquiry.setOnClickListener(this);
        fViewBinding.inquiryRecodel. noDataGotoInquiry.setOnClickListener(this);

        fViewBinding.taiDongGongSuo. haveDataGotoTaiCheck.setOnClickListener(this);
        fViewBinding.taiDongGongSuo. noDataGotoTaiCheck.setOnClickListener(this);

        fViewBinding.taidOng. taiDongDetail.setOnClickListener(this);
        fViewBinding. healthWeight.weightDetailText.setOnClickListener(this);
        fViewBinding. healthFuwei.fuWeiDetail.setOnClickListener(this);

        fViewBinding.taidOng. haveUploadMovement.setOnClickListener(this);
        fViewBinding.taidOng. gotoMovement.setOnClickListener(this);

        fViewBinding.healthWeight. uploadedWeightText.setOnClickListener(this);
        fViewBinding. healthWeight.gotoWeightText.setOnClickListener(this);

        fViewBinding.healthFuwei. haveUploadCircumference.setOnClickListener(this);
        fViewBinding.healthFuwei. gotoCircumference.setOnClickListener(this);

        fViewBinding.checkReport. haveUploadCheckReport.setOnClickListener(this);
        fViewBinding.checkReport. noUploadCheckReport.setOnClickListener(this);
        fViewBinding.checkReport. lookMoreCheckReport.setOnClickListener(this);
        fViewBinding.checkReport. haveDataBindCardCode.setOnClickListener(this);

        fViewBinding.inquiryMedical. pastRl.setOnClickListener(this);
        fViewBinding.inquiryMedical. familyRl.setOnClickListener(this);
        fViewBinding.inquiryMedical. allergyRl.setOnClickListener(this);
        fViewBinding.inquiryMedical. marriageRl.setOnClickListener(this);
        fViewBinding.inquiryMedical. personalRl.setOnClickListener(this);

        fViewBinding.xueTang. lookXueTangDetailTv.setOnClickListener(this);
        fViewBinding.xueTang. recodeXueTangTv.setOnClickListener(this);
        fViewBinding.xueTang. noDataRecodeXueTangTv.setOnClickListener(this);

        fViewBinding.xueYa. xueYaDetailTv.setOnClickListener(this);
        fViewBinding.xueYa. noDataRecodeXueYaTv.setOnClickListener(this);
        fViewBinding.xueYa. recodeXueYaTvOne.setOnClickListener(this);
        fViewBinding.xueTang. currentDateXueTangLl.setOnClickListener(this);
        fViewBinding.xueYa. haveDataXueYaLl.setOnClickListener(this);

        fViewBinding.seeRed. oedemaDetailText.setOnClickListener(this);
        fViewBinding.seeRed. oedemaRecordText.setOnClickListener(this);
        fViewBinding.seeRed. seeRedDetailText.setOnClickListener(this);
        fViewBinding.seeRed. gotoRecordSeeRedText.setOnClickListener(this);

        fViewBinding.healthXinlv. xinlvDetail.setOnClickListener(this);
        fViewBinding.healthXinlv. haveUploadXinlv.setOnClickListener(this);
        fViewBinding.healthXinlv. gotoXinlv.setOnClickListener(this);

        fViewBinding.healthGonggao. idGotoGonggaoText.setOnClickListener(this);
        fViewBinding.healthGonggao. gonggaoDetailText.setOnClickListener(this);
        fViewBinding.healthGonggao. idHaveUploadGonggaoText.setOnClickListener(this);

        fViewBinding.gongSuo. idRecordGongs.setOnClickListener(this);
        fViewBinding.gongSuo. idGotoRecordgs.setOnClickListener(this);
    }

    private void initView() {
        // Resets the five medical history texts to the tips color on each reload. Their content is
        // filled later by upDataPersonalUI.
        fViewBinding.inquiryMedical. pastTv.setTextColor(ContextCompat.getColor(mActivity,R.color.tips_color));
        fViewBinding.inquiryMedical. marriageTv.setTextColor(ContextCompat.getColor(mActivity,R.color.tips_color));
        fViewBinding.inquiryMedical. familyTv.setTextColor(ContextCompat.getColor(mActivity,R.color.tips_color));
        fViewBinding.inquiryMedical. allergyTv.setTextColor(ContextCompat.getColor(mActivity,R.color.tips_color));
        fViewBinding.inquiryMedical. personalTv.setTextColor(ContextCompat.getColor(mActivity,R.color.tips_color));
    }


    /**
     * The requests are independent and each updates only its own section when its response
     * arrives. Only the check report waits for the default card, whose answer it reads.
     */
    private void initData() {
        getPersonalInfo();//获取病史数据
        checkBindHospital();//检查绑定医院
        findDefaultCard();//查找默认卡，其回调再显示绑定卡号布局和获取检查报告
        getInquiryRecodeData();//问诊记录
        getNoteList(CommonUtil.getCurrentDate("yyyy-MM-dd"));//获取见红、水肿、宫缩记录
        getRecodeBloodSugarByDate();//获取血糖
        getRecodeBloodXueYaByDate();//获取血压
        method_FindQuickeningList();//胎动数据
        method_StatisticsRecords();//腹围、体重数据
        // Heart rate and fundal height use the same NoteListUrl endpoint and differ only in the
        // type parameter. The detail clicks pass the same 6 and 7 to RecodXinlvListActivity.
        getHeartRateHis("6");//心率
        getGongGaoHis("7");//宫高
    }

    /**查找默认卡**/
    public void findDefaultCard() {
        // Both callbacks run bindCardStateForInitUI and then getCheckReportData, so the check
        // report section is drawn only after this request settles and reads the flag as it stands
        // then.
        final String url = ApiUrls.defaultCardUrl;
        RequestParams params = new RequestParams().put("token",CommonUtil.getToken());
        getRequest(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("findDefaultCard",response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                defaultCardBean result = gson.fromJson(response, defaultCardBean.class);
                // Any parsed response with null data clears the flag, whatever its status.
                if (null != result.data){//已有默认卡
                    FLAG_BIND_CARD = true;
                }else{
                    FLAG_BIND_CARD = false;
                }
                bindCardStateForInitUI();//显示检查报告位置是否显示‘绑定卡号布局’
                getCheckReportData();//获取检查报告
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                bindCardStateForInitUI();
                getCheckReportData();
            }
        });
    }

    /*检查是否绑定医院*/
    private boolean checkBindHospital() {
        // Returns true only when the cached mother info has a non-blank hospital name. A blank
        // name also shows a toast, while missing user or mother data returns false silently.
        // initData calls this for the toast alone and ignores the result.
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if(userInfo != null){
            MothersResultInfo.MothersData mothersData = userInfo.getMothersData();
            if(mothersData != null){
                if(ViewHelper.nullToEmpty(mothersData.getHospitalName()).isEmpty()){
                    showToast("请绑定医院");
                }else{
                    return true;
                }
            }
        }
        return false;
    }

    /*显示检查报告位置是否显示‘绑定卡号布局’*/
    private void bindCardStateForInitUI() {
        // With a default card, the bind prompt and the no-report layout are both hidden. Without
        // one, both are shown and the prompt's taps go to onClick, which starts hospital or card
        // selection.
        if (FLAG_BIND_CARD){
            fViewBinding.checkReport. bindCardCode.setVisibility(View.GONE);
            fViewBinding.checkReport. noCheckReportData.setVisibility(View.GONE);
        }else {
            {
                fViewBinding.checkReport. noCheckReportData.setVisibility(View.VISIBLE);
                fViewBinding.checkReport. bindCardCode.setVisibility(View.VISIBLE);
                fViewBinding.checkReport. bindCardCode.setOnClickListener(this);
            }
        }
    }

    /**
     * 获取检查报告
     */
    private void getCheckReportData() {
        // Requests the three newest reports: page 1, page size 3, sorted by createDateDesc.
        RequestParams params = new RequestParams();
        params.put("token",CommonUtil.getToken() );
        params.put("pageSize",3 );
        params.put("pageNo",1);
        params.put("sort", "createDateDesc");
        getRequest(ApiUrls.checkReportListUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link",response);
                MinoVioApplication application = MinoVioApplication.getInstance();
                // The TypeToken keeps the generic list type, so Gson builds
                // ReportUnscrambleListItem objects rather than untyped maps.
                Type resultType = new com.google.gson.reflect.TypeToken<BaseResult<List<ReportUnscrambleListItem>>>() {
                }.getType();
                final BaseResult<List<ReportUnscrambleListItem>> result = (BaseResult<List<ReportUnscrambleListItem>>) application.getGson().fromJson(response, resultType);
                // A null or not-OK result, an empty list and a network error all end the same way:
                // the upload entry is shown, and the bind-card link follows FLAG_BIND_CARD.
                if (null != result && result.isResponseOk()) {
                    if (null == result.data || result.data.isEmpty()) {
                        fViewBinding.checkReport. haveUploadCheckReport.setVisibility(View.VISIBLE);
                        if (!FLAG_BIND_CARD){//未绑定
                            fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.VISIBLE);
                        }
                        else {
                            fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.GONE);
                        }
                    } else {
                        fViewBinding.checkReport. haveCheckReportData.setVisibility(View.VISIBLE);
                        fViewBinding.checkReport. noCheckReportData.setVisibility(View.GONE);
                        if (!FLAG_BIND_CARD){//未绑定
                            fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.VISIBLE);
                        }
                        else {
                            fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.GONE);
                        }

                        fViewBinding.checkReport. checkReportList.setLayoutManager(new LinearLayoutManager(mActivity));
                        // A new adapter is made on each load that returns reports. Tapping a
                        // report whose state is 未出报告 only shows a toast. Any other state opens
                        // ReportHomeActivity with the report id under the key read from
                        // R.string.analyzeReportId and type yunbao.
                        mAdapter = new ReportListAdapter(0, 0, new ItemInvoker<ReportUnscrambleListItem>() {
                            @Override
                            public void invoke(ReportUnscrambleListItem arg, int position) {
                                if ("未出报告".equals(arg.state)) {
                                    showToast("未出报告,亲~");
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(getResources().getString(R.string.analyzeReportId), arg.analyzeReportId);
                                    bundle.putString("type", "yunbao");
                                    launchActivity(mActivity, ReportHomeActivity.class,bundle);
                                }
                            }
                        });
                        fViewBinding.checkReport. checkReportList.setAdapter(mAdapter);
                        mAdapter.setData(result.data);
                    }
                } else {
                    fViewBinding.checkReport. haveUploadCheckReport.setVisibility(View.VISIBLE);
                    if (!FLAG_BIND_CARD){//未绑定
                        fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.VISIBLE);
                    }
                    else {
                        fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                fViewBinding.checkReport. haveUploadCheckReport.setVisibility(View.VISIBLE);
                if (!FLAG_BIND_CARD){
                    fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.VISIBLE);
                }
                else {
                    fViewBinding.checkReport. haveDataBindCardCode.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 获取问诊记录
     */
    private void getInquiryRecodeData() {
        // Loads the user's inquiry sessions. Only an OK result with at least one session reveals
        // the header link and the horizontal row; any other response shows the no-data layout.
        RequestParams params = new RequestParams();
        params.put("token",CommonUtil.getToken() );
        getRequest(ApiUrls.inquiryRecordUrl,params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link",url);
                Log.v("link",response);
                JsonParser jsonParser = new JsonParser(response);
                InquirySessionDoctorListResult result = jsonParser.parse(InquirySessionDoctorListResult.class);

                // JsonParser's parse result is used directly, so the response must parse into an
                // InquirySessionDoctorListResult.
                if (result.isResponseOk() && null != result.data && !result.data.isEmpty()) {
                    fViewBinding.inquiryRecodel. gotoInquiry.setVisibility(View.VISIBLE);
                    fViewBinding.inquiryRecodel. inquiryScrollView.setVisibility(View.VISIBLE);
                    setHorizontalScrollViewData(result.data);
                } else {
                    fViewBinding.inquiryRecodel. noDataVisibility.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link",url);
                // A network error shows the server message as a toast, if there is one, and leaves
                // this section's views as they were.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    /**
     * 获取见红、水肿、宫缩记录
     */
    private void getNoteList(String DateFormat) {
        // Fetches up to 200 notes for the given date in a single page. The records drive the
        // edema, bloody show and contraction views and the list of contraction/monitoring records.
        RequestParams params = new RequestParams();
        params.put("token",CommonUtil.getToken() )
                .put("pageSize","200")
                .put("pageNo","1")
                .put("dateFormat",DateFormat);
        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl,params,mActivity,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                NoteListBean entity = new Gson().fromJson(response, NoteListBean.class);
                // A status other than "200" leaves every note-based section as it was.
                if (TextUtils.equals(entity.getStatus(), "200")) {
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        fViewBinding.taiDongGongSuo.haveTaiCheckData.setVisibility(View.VISIBLE);
                        fViewBinding.taiDongGongSuo.haveDataGotoTaiCheck.setVisibility(View.VISIBLE);
                        fViewBinding.taiDongGongSuo.noTaiCheckData.setVisibility(View.GONE);
                        fViewBinding.taiDongGongSuo.noDataGotoTaiCheck.setVisibility(View.GONE);
                        // Both lists are cleared before refilling, so repeated resumes do not
                        // duplicate entries.
                        dataList.clear();
                        dataGsfhr.clear();
                        for (int i = 0; i < entity.getData().size(); i++) {
                            DataBean bean = entity.getData().get(i);
                            // dataList takes every record with a non-null contraction field,
                            // whatever its type, independently of the switch below.
                            if (bean.getContraction() != null) {
                                dataList.add(bean);
                            }
                            // Types 8, 9 and 12 are handled; any other type only takes part
                            // through the contraction check above.
                            switch (bean.getType()) {
                                case "8"://水肿
                                    // Values 1 and 2 select the mild and severe texts. Any other
                                    // value leaves the text unchanged, and value is truncated to
                                    // an int before the comparison.
                                    if ((int) bean.getValue() == 1) {
                                        fViewBinding.seeRed.oedemaStateText.setText("轻微水肿");
                                    } else if ((int) bean.getValue() == 2) {
                                        fViewBinding.seeRed.oedemaStateText.setText("重度水肿");
                                    }
                                    break;
                                case "9"://见红
                                    // With several type 9 records, each one overwrites the time
                                    // and state text, so the last one in the response is shown.
                                    fViewBinding.seeRed.seeRedTimeText.setText("时间:" + bean.getDateFormat());
                                    if ((int) bean.getValue() == 1) {
                                        fViewBinding.seeRed.seeRedStateText.setText("见红情况:见红少");
                                    } else if ((int) bean.getValue() == 2) {
                                        fViewBinding.seeRed.seeRedStateText.setText("见红情况:见红多");
                                    }
                                    break;
                                case "12"://宫缩
                                    dataGsfhr.add(bean);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Runs after the loop, when dataGsfhr holds every type 12 record in
                        // response order.
                        initGsView(dataGsfhr);
                        // The adapter and its item listener are created only once. Later loads
                        // notify the same adapter, which depends on dataList staying the same list
                        // object.
                        if (gongSuoAdapter == null) {
                            gongSuoAdapter = new HMGongSuoAndTaiJianAdapter(dataList);
                            fViewBinding.taiDongGongSuo.gongSuoListView.setAdapter(gongSuoAdapter);
                            // Tapping an item opens ReportActivity for that record's fhrId, read
                            // from dataList at the tapped position.
                            fViewBinding.taiDongGongSuo.gongSuoListView.setOnItemClickListener((parent, view, position, id) -> {
                                DataBean bean = dataList.get(position);
                                startActivity(new Intent(mActivity, ReportActivity.class).putExtra("fhrId", bean.getFhrId()));
                            });
                        } else {
                            gongSuoAdapter.notifyDataSetChanged();
                        }
                    } else {
                        fViewBinding.taiDongGongSuo.noTaiCheckData.setVisibility(View.VISIBLE);
                        fViewBinding.taiDongGongSuo.noDataGotoTaiCheck.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                fViewBinding.taiDongGongSuo.noTaiCheckData.setVisibility(View.VISIBLE);
                fViewBinding.taiDongGongSuo.noDataGotoTaiCheck.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示最近一次宫缩的持续时间和间隔
     */
    private void initGsView(List<DataBean> list) {
        // Shows the duration of the first contraction in the list and, when a second one exists,
        // the gap between the two. A null or empty list shows the no-data layout and hides the
        // record link.
        if (list != null && !list.isEmpty()) {
            // A single contraction has nothing before it, so the interval shows a dash.
            if (list.size() == 1) {
                fViewBinding.gongSuo.noGongsData.setVisibility(View.GONE);
                fViewBinding.gongSuo.haveGongsData.setVisibility(View.VISIBLE);
                fViewBinding.gongSuo.idRecordGongs.setVisibility(View.VISIBLE);
                // Duration is parsed as whole seconds. A null or non-numeric duration throws
                // NumberFormatException.
                int duration = Integer.parseInt(list.get(0).getDuration());
                // Minutes appear from 60 seconds on. For example, 75 gives "1分15秒" and 45 gives
                // "45秒".
                String durationText = (duration >= 60 ? duration / 60 + "分" : "") + duration % 60 + "秒";
                fViewBinding.gongSuo.gongsDurationText.setText("持续/" + durationText);
                fViewBinding.gongSuo.gongsIntervalText.setText("间隔/-分钟");
            } else {
                fViewBinding.gongSuo.noGongsData.setVisibility(View.GONE);
                fViewBinding.gongSuo.haveGongsData.setVisibility(View.VISIBLE);
                fViewBinding.gongSuo.idRecordGongs.setVisibility(View.VISIBLE);
                // Index 0 is taken as the latest contraction and index 1 as the one before it.
                // Timestamps are in milliseconds and durations in seconds. Example: start1 =
                // 100000, duration1 = 30 and start0 = 250000 give lastEnd = 130000 and an interval
                // of 120 s, shown as 2分0秒.
                long lastEnd = Long.parseLong(list.get(1).getContraction())
                        + Integer.parseInt(list.get(1).getDuration()) * 1000;
                long start = Long.parseLong(list.get(0).getContraction());
                int duration = Integer.parseInt(list.get(0).getDuration());
                long interval = (start - lastEnd) / 1000L;
                String durationText = (duration >= 60 ? duration / 60 + "分" : "") + duration % 60 + "秒";
                String intervalText = (interval >= 60L ? interval / 60L + "分" : "") + interval % 60L + "秒";
                fViewBinding.gongSuo.gongsDurationText.setText("持续/" + durationText);
                fViewBinding.gongSuo.gongsIntervalText.setText("间隔/" + intervalText);
            }
            return;
        }
        fViewBinding.gongSuo.noGongsData.setVisibility(View.VISIBLE);
        fViewBinding.gongSuo.haveGongsData.setVisibility(View.GONE);
        fViewBinding.gongSuo.idRecordGongs.setVisibility(View.GONE);
    }

    /**
     * Type 12 notes from the last note load, in response order. initGsView reads its first two
     * entries.
     */
    List<DataBean> dataGsfhr = new ArrayList<DataBean>();


    /**
     * Created on the first non-empty note load and reused afterwards, because it holds a reference
     * to dataList.
     */
    HMGongSuoAndTaiJianAdapter gongSuoAdapter;
    /**
     * Replaced on every check report load that returns reports.
     */
    ReportListAdapter mAdapter;

    //胎动
    private void method_FindQuickeningList() {
        // Expects the body to be a bare JSON array of DataBean. Malformed JSON is logged and
        // treated like an empty list. This listener has no error callback, so a failed request
        // changes nothing.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest1(ApiUrls.quickeningListUrl, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String s, String response) {
                ArrayList<DataBean> list = null;
                try {
                    list = MinoVioApplication.getInstance().getGson().fromJson(response, new com.google.gson.reflect.TypeToken<ArrayList<DataBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Stored before the emptiness check, so the detail screen receives the text even
                // when it did not parse.
                response1 = response;
                if (list != null && list.size() > 0) {
                    fViewBinding.taidOng. haveMovementData.setVisibility(View.VISIBLE);
                    fViewBinding.taidOng. haveUploadMovement.setVisibility(View.VISIBLE);
                    fViewBinding.taidOng. noMovementData.setVisibility(View.GONE);
                    // Reversed in place before charting, so the chart receives the records in the
                    // opposite order from the server.
                    Collections.reverse(list);
                    NetTiDongDataConvertChartBean(list);
                } else {
                    fViewBinding.taidOng. haveMovementData.setVisibility(View.GONE);
                    fViewBinding.taidOng. noMovementData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void method_StatisticsRecords() {
        // Asks for up to 1000 type 1 records in one page; the single array feeds both the weight
        // chart and the girth chart.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("pageSize", 1000);
        params.put("pageNo", 1);
        params.put("type", 1);
        getRequest1(ApiUrls.statisticsRecordsUrl, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                List<DataBean> list = null;
                try {
                    list = MinoVioApplication.getInstance().getGson().fromJson(response, new com.google.gson.reflect.TypeToken<ArrayList<DataBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                response2 = response;
                if (null != list && !list.isEmpty()) {
                    // The girth content and both upload links are shown first.
                    // NetWeightFuWeiDataConvertChartBean then switches weight or girth to its
                    // no-data layout if that series turns out empty.
                    fViewBinding.healthFuwei. haveCircumferenceData.setVisibility(View.VISIBLE);
                    fViewBinding. healthWeight.uploadedWeightText.setVisibility(View.VISIBLE);
                    fViewBinding.healthFuwei. haveUploadCircumference.setVisibility(View.VISIBLE);
                    fViewBinding.healthFuwei. noCircumferenceData.setVisibility(View.GONE);

                    // The list returned by clearNullFieldsInList replaces the parsed one, and it
                    // is that list which is reversed and charted.
                    list = ViewHelper.clearNullFieldsInList(list);
                    Collections.reverse(list);
                    NetWeightFuWeiDataConvertChartBean(list);

                } else {
                    fViewBinding.healthFuwei. haveCircumferenceData.setVisibility(View.GONE);
                    fViewBinding.healthFuwei. noCircumferenceData.setVisibility(View.VISIBLE);
                }

            }
        });
    }
    private void getHeartRateHis(String type) {
        // Fetches up to 320 notes of the given type. A zero point is added for today when no
        // record is dated today, and the points are drawn on a 40 to 160 chart with the unit dmp.
        // Errors are ignored and leave the section unchanged.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken())
                .put("pageSize", "320")
                .put("pageNo", "1")
                .put("type", type);
        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                NoteListBean entity = new Gson().fromJson(response, NoteListBean.class);
                if (TextUtils.equals(entity.getStatus(), "200")) {
                    if (entity.getData() != null && !entity.getData().isEmpty()) {
                        List<DataBean> dataList = CommonUtil.initData(entity.getData(), true);
                        boolean flag = false;
                        for (DataBean bean : dataList) {
                            // Any record dated today, whatever its value, stops the placeholder
                            // from being added; the fetal movement logic also requires a score.
                            if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            DataBean bean = new DataBean();
                            bean.setValue(0);
                            int getmUserGestation = CommonUtil.getmUserGestation();
                            int day = getmUserGestation % 7;
                            String userGestationWeek = day == 0 ? "孕" + (getmUserGestation / 7) + "周" : "孕" + (getmUserGestation / 7) + "周" + day + "天";
                            bean.setGestation(userGestationWeek);
                            bean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                            dataList.add(bean);
                        }
                        Log.d("dev", "initData Response: " + "----------------------------------");
                        // The placeholder is added before fillData, so today's point takes part in
                        // the fill.
                        List<DataBean> fillData = CommonUtil.fillData(dataList, mActivity);
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            fViewBinding.healthXinlv.haveDataLayout.setVisibility(View.VISIBLE);
                            fViewBinding. healthXinlv.haveUploadXinlv.setVisibility(View.VISIBLE);
                            fViewBinding. healthXinlv.noDataLayout.setVisibility(View.GONE);
                            fViewBinding.healthXinlv.lineChart.setYValue(initYXinlvvalue(), 40, 160);//初始化Y轴数据
                            fViewBinding.healthXinlv.lineChart.setBgcolor(0xFFEFEFEF);
                            fViewBinding.healthXinlv.lineChart.setType("DAY", "dmp");
                            fViewBinding.healthXinlv.lineChart.setShowType("dd");
                            fViewBinding.healthXinlv.lineChart.setCallBack(time -> fViewBinding.healthXinlv.xinlvDateText.setText(CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd","yyyy-MM")));
                            fViewBinding.healthXinlv.lineChart.setXValue(fillData);
                        } else {
                            fViewBinding.healthXinlv.noDataLayout.setVisibility(View.VISIBLE);
                            fViewBinding.healthXinlv.haveUploadXinlv.setVisibility(View.GONE);
                            fViewBinding.healthXinlv.haveDataLayout.setVisibility(View.GONE);
                        }
                    }else {
                        fViewBinding.healthXinlv.noDataLayout.setVisibility(View.VISIBLE);
                        fViewBinding. healthXinlv.haveUploadXinlv.setVisibility(View.GONE);
                        fViewBinding.healthXinlv.haveDataLayout.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void getGongGaoHis(String type) {
        // Same flow as getHeartRateHis for fundal height: up to 320 records, the same today
        // placeholder, and a 10 to 50 CM chart whose month label is set through setMonthText.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken())
                .put("pageSize", "320")
                .put("pageNo", "1")
                .put("type", type);
        HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, mActivity, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                NoteListBean entity = new Gson().fromJson(response, NoteListBean.class);
                if (TextUtils.equals(entity.getStatus(), "200")) {
                    if (entity.getData() != null && entity.getData().size() != 0) {
                        List<DataBean> dataList = CommonUtil.initData(entity.getData(),true);
                        boolean flag = false;
                        for (DataBean bean : dataList) {
                            if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            DataBean bean = new DataBean();
                            bean.setValue(0);
                            int getmUserGestation = CommonUtil.getmUserGestation();
                            int day = getmUserGestation % 7;
                            String userGestationWeek = day == 0 ? "孕" + (getmUserGestation / 7) + "周" : "孕" + (getmUserGestation / 7) + "周" + day + "天";
                            bean.setGestation(userGestationWeek);
                            bean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
                            dataList.add(bean);
                        }
                        Log.d("dev", "initData Response: " + "----------------------------------");
                        List<DataBean> fillData = CommonUtil.fillData(dataList, mActivity);
                        if (entity.getData() != null && !entity.getData().isEmpty()) {
                            fViewBinding.healthGonggao. idHaveGonggaoData.setVisibility(View.VISIBLE);
                            fViewBinding.healthGonggao. idHaveUploadGonggaoText.setVisibility(View.VISIBLE);
                            fViewBinding.healthGonggao. idNoGonggaoData.setVisibility(View.GONE);
                            fViewBinding.healthGonggao. lineChartView.setYValue(initGonggaovalue(), 10, 50);//初始化Y轴数据
                            fViewBinding.healthGonggao. lineChartView.setBgcolor(0xFFEFEFEF);
                            fViewBinding.healthGonggao. lineChartView.setType("DAY", "CM");
                            fViewBinding.healthGonggao. lineChartView.setShowType("dd");
                            fViewBinding.healthGonggao. lineChartView.setCallBack(time -> setMonthText(time));
                            fViewBinding.healthGonggao. lineChartView.setXValue(fillData);
                        } else {
                            fViewBinding.healthGonggao. idNoGonggaoData.setVisibility(View.VISIBLE);
                            fViewBinding.healthGonggao. idHaveUploadGonggaoText.setVisibility(View.GONE);
                            fViewBinding.healthGonggao. idHaveGonggaoData.setVisibility(View.GONE);
                        }
                    }else {
                        fViewBinding.healthGonggao. idNoGonggaoData.setVisibility(View.VISIBLE);
                        fViewBinding.healthGonggao. idHaveUploadGonggaoText.setVisibility(View.GONE);
                        fViewBinding.healthGonggao. idHaveGonggaoData.setVisibility(View.GONE);
                    }


                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void getRecodeBloodXueYaByDate() {
        // With no token, LoginActivity is started and the host finished instead of sending the
        // request. getRecodeBloodSugarByDate makes the same check, and it runs first in initData.
        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken()) ;

        // The body is a single record object; an empty body or the text "null" means there is no
        // record.
        HttpUtil.getWithParamsSimple(ApiUrls.bloodPressureRecordUrl,params,mActivity,new HttpUtil.ResultCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(String url, String response) {
                Log.d("blood", "onResponse: " + url + response);
                // Any other non-empty body shows the record row before parsing. Gson throws
                // JsonSyntaxException on malformed text.
                if (!TextUtils.equals(response, "null") && !TextUtils.isEmpty(response)) {
                    fViewBinding.xueYa.recodeXueYaLl.setVisibility(View.GONE);
                    fViewBinding.xueYa.haveDataXueYaLl.setVisibility(View.VISIBLE);
                    // Kept in a field because the record row's click sends its fhrId to
                    // BloodPressureActivity.
                    bloodPressureBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodPressureBean.class);
                    if (bloodPressureBean != null) {
                        // Systolic and diastolic texts that are empty or "null" leave the earlier
                        // text in place; each value gets the mmHg suffix.
                        if (!TextUtils.isEmpty(bloodPressureBean.getSbp()) && !TextUtils.equals("null",bloodPressureBean.getSbp())) {//收缩压
                            fViewBinding.xueYa.xueYaTypeOne.setText(bloodPressureBean.getSbp() + "mmHg");
                        }
                        if (!TextUtils.isEmpty(bloodPressureBean.getDbp()) && !TextUtils.equals("null",bloodPressureBean.getDbp())) {//舒张压
                            fViewBinding.xueYa.xueYaTypeTwo.setText(bloodPressureBean.getDbp() + "mmHg");
                        }
                        // Only the time of day is shown, so createDate must be in yyyy-MM-dd
                        // HH:mm:ss form.
                        fViewBinding.xueYa.xueYaRecodeTimeTv.setText(DateFormatTool.parseStr(bloodPressureBean.getCreateDate(),"yyyy-MM-dd HH:mm:ss",
                                "HH:mm"));
                    }
                } else {
                    fViewBinding.xueYa.recodeXueYaLl.setVisibility(View.VISIBLE);
                    fViewBinding.xueYa.haveDataXueYaLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    private void getRecodeBloodSugarByDate() {
        // Same token guard as getRecodeBloodXueYaByDate: no token opens the login screen and
        // finishes the host.
        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            mActivity.finish();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken()) ;

        HttpUtil.getWithParamsSimple(ApiUrls.bloodSugarRecordUrl,params,mActivity,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d("blood", "onResponse: " + url + response );
                if (!TextUtils.equals(response, "null") && !TextUtils.isEmpty(response)) {
                    fViewBinding.xueTang.currentDateXueTangLl.setVisibility(View.VISIBLE);
                    fViewBinding.xueTang.recodeXueTangLl.setVisibility(View.GONE);
                    // A non-empty body other than "null" is parsed as a single record and rendered
                    // at once; an empty body switches to the record prompt.
                    bloodSugarRecodeBean = MinoVioApplication.getInstance().getGson().fromJson(response, BloodSugarRecodeBean.class);
                    UpdataBloodSugar(bloodSugarRecodeBean);
                } else {
                    fViewBinding.xueTang.recodeXueTangLl.setVisibility(View.VISIBLE);
                    fViewBinding.xueTang.currentDateXueTangLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void UpdataBloodSugar(BloodSugarRecodeBean mBloodSugarRecodeBean) {
        // Renders four readings the same way. Each gets its value with mmol/L, a warning icon
        // shown unless the status is exactly normal, and a tap on the icon that opens its msg in a
        // dialog. A reading that is null, empty or "null" is skipped and keeps its earlier text
        // and icon.
        BsDetailbean fpg = mBloodSugarRecodeBean.getFpg();
        if (fpg != null && !TextUtils.isEmpty(mBloodSugarRecodeBean.getFpg().value) && !TextUtils.equals(mBloodSugarRecodeBean.getFpg().value, "null")) {
            fViewBinding. xueTang.xueTangPartOne.setText(mBloodSugarRecodeBean.getFpg().value + "mmol/L");
            // The icon is hidden only for the exact status "normal"; a null or any other status
            // shows it.
            fViewBinding.xueTang.typeOneIv.setVisibility(TextUtils.equals("normal", mBloodSugarRecodeBean.getFpg().status) ? View.GONE : View.VISIBLE);
            fViewBinding.xueTang.typeOneIv.setOnClickListener(v -> showOneKeyDialog(mBloodSugarRecodeBean.getFpg().msg));
        }

        if (mBloodSugarRecodeBean.getAbthbs() != null && !TextUtils.isEmpty(mBloodSugarRecodeBean.getAbthbs().value) && !TextUtils.equals(mBloodSugarRecodeBean.getAbthbs().value, "null")) {
            fViewBinding.xueTang.       xueTangPartTwo.setText(mBloodSugarRecodeBean.getAbthbs().value + "mmol/L");
            fViewBinding.xueTang.      typeTwoIv.setVisibility(TextUtils.equals("normal", mBloodSugarRecodeBean.getAbthbs().status) ? View.GONE : View.VISIBLE);
            fViewBinding.xueTang.      typeTwoIv.setOnClickListener(v -> showOneKeyDialog(mBloodSugarRecodeBean.getAbthbs().msg));
        }

        if (mBloodSugarRecodeBean.getAlthbs() != null && !TextUtils.isEmpty(mBloodSugarRecodeBean.getAlthbs().value) && !TextUtils.equals(mBloodSugarRecodeBean.getAlthbs().value, "null")) {
            fViewBinding.xueTang. xueTangPartThree.setText(mBloodSugarRecodeBean.getAlthbs().value + "mmol/L");
            fViewBinding.xueTang. typeThreeIv.setVisibility(TextUtils.equals("normal", mBloodSugarRecodeBean.getAlthbs().status) ? View.GONE : View.VISIBLE);
            fViewBinding.xueTang. typeThreeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOneKeyDialog(mBloodSugarRecodeBean.getAlthbs().msg);
                }
            });
        }

        if (mBloodSugarRecodeBean.getAdthbs() != null && !TextUtils.isEmpty(mBloodSugarRecodeBean.getAdthbs().value) && !TextUtils.equals(mBloodSugarRecodeBean.getAdthbs().value, "null")) {
            fViewBinding.xueTang. xueTangPartFour.setText(mBloodSugarRecodeBean.getAdthbs().value + "mmol/L");
            fViewBinding.xueTang. typeFourIv.setVisibility(TextUtils.equals("normal", mBloodSugarRecodeBean.getAdthbs().status) ? View.GONE : View.VISIBLE);
            fViewBinding.xueTang. typeFourIv.setOnClickListener(v -> showOneKeyDialog(mBloodSugarRecodeBean.getAdthbs().msg));

        }
        // The record time is shown as HH:mm and requires createDate in yyyy-MM-dd HH:mm:ss form,
        // like the blood pressure row.
        fViewBinding.xueTang.recodeXueTangDateTv.setText(DateFormatTool.parseStr(mBloodSugarRecodeBean.getCreateDate(),"yyyy-MM-dd HH:mm:ss","HH:mm"));
    }

    private void showOneKeyDialog(final String msg) {
        // Titled 温馨提示 with the reading's msg as the body. Both buttons only dismiss the dialog.
        final NoticeDialog dialog = new NoticeDialog(mActivity).setTitle("温馨提示").setMessage(msg);
        dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
            @Override
            public void cancle(AlertDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void enter(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The cancel button is hidden after show, leaving one button.
        dialog.setCancleVisiable(View.GONE);
    }


    /**
     * Last parsed blood pressure record. It is null until a record arrives and is read by the
     * record row click.
     */
    private BloodPressureBean bloodPressureBean;

    @SuppressLint("InflateParams")
    private void setHorizontalScrollViewData(final List<InquirySessionDoctorListResult.SessionDoctorInfo> data) {
        // Rebuilds the inquiry row from scratch: old item views are removed, then one inflated
        // item per session is added in list order.
        int size = data.size();
        // Clearing first keeps repeated loads from stacking duplicate items.
        fViewBinding.inquiryRecodel.container.removeAllViews();
        for (int i = 0; i < size; i++) {
            final InquirySessionDoctorListResult.SessionDoctorInfo info = data.get(i);
            View view = View.inflate(mActivity, R.layout.item_health_management_inquiry_recode, null);
            ImageView doctorHead = (ImageView) view.findViewById(R.id.doctor_photo);
            TextView doctorName = (TextView) view.findViewById(R.id.doctor_name);
            view.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyInquiryChatRoomId, info.roomId);
                bundle.putString(AppConstants.keyDoctorId, info.doctorId);
                bundle.putString(AppConstants.keyDoctorName, info.doctorName);
                bundle.putString(AppConstants.keySessionEnd, info.sessionStatus);
                bundle.putString(AppConstants.keyOrderId, info.orderId);
                bundle.putString(AppConstants.keyDoctorOffice, info.office);
                bundle.putString(AppConstants.keyPatientName, info.patientName);
                bundle.putString(AppConstants.keySessionId, info.sessionId);
                bundle.putString("hospitalId", info.hospitalId);
                bundle.putString(AppConstants.keyHospitalName, info.hospitalName);

                // zxType 11 opens the chat with the private-doctor flag and returns. zxType 9
                // routes by sessionStatus: 0 opens the waiting room, 1 the prescription screen and
                // 2 shows an expired toast, while other values do nothing. Every other zxType
                // opens the chat screen.
                if ("11".equals(info.zxType)) {
                    bundle.putBoolean("key_is_private_doctor", true);//是否是专属门诊
                    launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                    return;
                }

                // All routes share one bundle of room, doctor, order, session and hospital fields;
                // only the target screen changes.
                if ("9".equals(info.zxType)) {
                    switch (info.sessionStatus) {
                        case "0":
                            launchActivity(mActivity, InquiryWaitingRoomActivity.class, bundle);
                            break;
                        case "1":
                            launchActivity(mActivity, InquiryPrescriptionActivity.class, bundle);
                            break;
                        case "2":
                            showToast("已失效");
                            break;
                    }
                } else {
                    launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                }
            });

            TextView createTime = (TextView) view.findViewById(R.id.create_time);
            doctorName.setText(info.doctorName);
            createTime.setText(CommonUtil.ExchangeTimeformat(info.createDate, "yyyy-MM-dd HH:mm:ss", "MM-dd"));
            int res;
            // An empty, null or "1" gender selects the male icon; any other value selects the
            // female icon. The icon is the placeholder while a usable avatar loads, or the image
            // itself when there is no avatar.
            if (TextUtils.isEmpty(info.gender) || null == info.gender || info.gender.equals("1")) {
                res = R.drawable.icon_male_doctor;//男
            } else {
                res = R.drawable.icon_woman_doctor;//女
            }
            if (!TextUtils.isEmpty(info.avatarUrl) && !TextUtils.equals("null", info.avatarUrl)) {
                ImageUtils.loadCirclePlaceholder(mActivity, ImageUtils.getFullUrl(info.avatarUrl), res, doctorHead);
            } else {
                ImageUtils.loadCircleResource(mActivity,res, doctorHead);
            }
            fViewBinding. inquiryRecodel.container.addView(view);
        }
    }


    private void getPersonalInfo() {
        // Needs the cached mother id. Without it no request is sent and the history texts keep
        // their previous content.
        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null || CommonUtil.getUserInfo().getMothersData().getMotherId() == null)
            return;
        RequestParams params = new RequestParams().put("patientId", CommonUtil.getUserInfo().getMothersData().getMotherId()).put("token",CommonUtil.getToken() );
        getRequest(ApiUrls.personalInfoUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link",response);
                Gson gson = MinoVioApplication.getInstance().getGson();
                PersonalDetailInfoResult jsonResult = gson.fromJson(response, PersonalDetailInfoResult.class);
                if (jsonResult.isResponseOk()) {
                    PersonalDetailInfoResult.PersonalDetailInfo data = jsonResult.data;
                    if (data != null) {
                        upDataPersonalUI(data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
               Log.v("link",url);
            }
        });
    }

    /**
     * Id/value pairs for the five history categories in a fixed order: past, marriage, allergy,
     * family, personal. onClick puts this list into every bundle under KEY_ID_AND_VALUE, and the
     * history clicks send key_index 0 to 4 in the same order.
     */
    private ArrayList<FormatCodeIdAndValue> formatCodeIdAndValueList = new ArrayList<>();
    private void upDataPersonalUI(PersonalDetailInfoResult.PersonalDetailInfo info) {
        // Cleared before refilling, so the list holds exactly five entries after each load.
        formatCodeIdAndValueList.clear();
        FormatCodeIdAndValue pastId = new FormatCodeIdAndValue(info.pmhId, info.pmhValue);
        FormatCodeIdAndValue marriageId = new FormatCodeIdAndValue(info.phId, info.phValue);
        FormatCodeIdAndValue allergyId = new FormatCodeIdAndValue(info.ahId, info.ahValue);
        FormatCodeIdAndValue familyId = new FormatCodeIdAndValue(info.fhId, info.fhValue);
        FormatCodeIdAndValue personalId = new FormatCodeIdAndValue(info.habitId, info.habitValue);
        formatCodeIdAndValueList.add(pastId);
        formatCodeIdAndValueList.add(marriageId);
        formatCodeIdAndValueList.add(allergyId);
        formatCodeIdAndValueList.add(familyId);
        formatCodeIdAndValueList.add(personalId);


        List<PersonalDetailInfoResult.PersonalDetail> dataPast = info.pmh;
        List<PersonalDetailInfoResult.PersonalDetail> dataMarriage = info.ph;
        List<PersonalDetailInfoResult.PersonalDetail> dataAllergy = info.ah;
        List<PersonalDetailInfoResult.PersonalDetail> dataFamily = info.fh;
        List<PersonalDetailInfoResult.PersonalDetail> dataPersonal = info.habit;

        StringBuilder builder = new StringBuilder();
        // Each category text is its item names, each followed by 、, then the free text unless it
        // is empty or "null". Items A and B with free text C give "A、B、C"; without free text the
        // result is "A、B、".
        if (dataPast != null) {
            for (PersonalDetailInfoResult.PersonalDetail arg : dataPast) {
                builder.append(arg.name).append("、");
            }
        }
        if (!TextUtils.isEmpty(info.pmhValue) && !TextUtils.equals("null", info.pmhValue)) {
            builder.append(info.pmhValue);
        }
        fViewBinding.inquiryMedical. pastTv.setText(builder.toString());
        // Emptied after each category, so one builder serves all five texts.
        builder.delete(0, builder.length());

        if (dataMarriage != null) {
            for (PersonalDetailInfoResult.PersonalDetail arg : dataMarriage) {
                builder.append(arg.name).append("、");
            }
        }
        if (!TextUtils.isEmpty(info.phValue) && !TextUtils.equals("null", info.phValue)) {
            builder.append(info.phValue);
        }
        fViewBinding.inquiryMedical. marriageTv.setText(builder.toString());
        builder.delete(0, builder.length());

        if (dataAllergy != null) {
            for (PersonalDetailInfoResult.PersonalDetail arg : dataAllergy) {
                builder.append(arg.name).append("、");
            }
        }
        if (!TextUtils.isEmpty(info.ahValue) && !TextUtils.equals("null", info.ahValue)) {
            builder.append(info.ahValue);
        }
        fViewBinding.inquiryMedical. allergyTv.setText(builder.toString());
        builder.delete(0, builder.length());

        if (dataFamily != null) {
            for (PersonalDetailInfoResult.PersonalDetail arg : dataFamily) {
                builder.append(arg.name).append("、");
            }
        }
        if (!TextUtils.isEmpty(info.fhValue) && !TextUtils.equals("null", info.fhValue)) {
            builder.append(info.fhValue);
        }
        fViewBinding.inquiryMedical. familyTv.setText(builder.toString());
        builder.delete(0, builder.length());

        if (dataPersonal != null) {
            for (PersonalDetailInfoResult.PersonalDetail arg : dataPersonal) {
                builder.append(arg.name).append("、");
            }
        }
        if (!TextUtils.isEmpty(info.habitValue) && !TextUtils.equals("null", info.habitValue)) {
            builder.append(info.habitValue);
        }
        fViewBinding.inquiryMedical. personalTv.setText(builder.toString());
        builder.delete(0, builder.length());

    }


    @Override
    public void onClick(View v) {
        // The base handler runs first. One bundle is then built for whichever branch matches.
        // Views are compared by identity with the binding, and a view that matches no branch does
        // nothing more here.
        super.onClick(v);
        Bundle bundle = new Bundle();
        // The history list is sent along with every navigation, including branches whose target
        // never reads it.
        bundle.putParcelableArrayList("KEY_ID_AND_VALUE", formatCodeIdAndValueList);
        if (v == fViewBinding.seeRed. gotoRecordSeeRedText) {
            //跳转到见红
            launchActivity(mActivity, BloodyShowActivity.class);
        } else if (v == fViewBinding.seeRed. seeRedDetailText) {
            //跳转到详情
            bundle.putString("text",CommonUtil.getCurrentDate("yyyy-MM"));
            launchActivity(mActivity, BloodyShowDetailActivity.class,bundle);
        } else if (v == fViewBinding.seeRed. oedemaDetailText) {
            //跳转到水肿详情
            bundle.putString("text", CommonUtil.getCurrentDate("yyyy-MM"));
            launchActivity(mActivity, OedemaDetailActivity.class, bundle);
        } else if (v == fViewBinding.seeRed. oedemaRecordText) {
            //跳转到记录水肿
            launchActivity(mActivity, EdemaOfLowerExtremityActivity.class);
        } else if (v ==fViewBinding.xueTang. currentDateXueTangLl) {
            // Tapping the shown blood sugar record opens the blood sugar screen without any
            // extras.
            startActivity(new Intent(mActivity, BloodSugarServiceActivity.class));
        } else if (v == fViewBinding.xueYa. haveDataXueYaLl) {
            startActivity(new Intent(mActivity, BloodPressureActivity.class).putExtra("fhrId",bloodPressureBean.getFhrId()));
        } else if (v ==fViewBinding.xueYa. xueYaDetailTv) {
            launchActivity(mActivity, BloodPressureHisActivity.class);
        } else if (v ==fViewBinding.xueYa. noDataRecodeXueYaTv) {
            launchActivity(mActivity, BloodPressureActivity.class);
        } else if (v ==fViewBinding.xueYa. recodeXueYaTvOne) {
            launchActivity(mActivity, BloodPressureActivity.class);
        } else if (v ==fViewBinding.xueTang. noDataRecodeXueTangTv) {
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (v ==fViewBinding.xueTang. recodeXueTangTv) {
            launchActivity(mActivity, BloodSugarServiceActivity.class);
        } else if (v == fViewBinding.xueTang. lookXueTangDetailTv) {
            launchActivity(mActivity, BloodSugarHisActivity.class);
        } else if (v ==fViewBinding.checkReport. lookMoreCheckReport) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("tomine", true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.checkReport. noUploadCheckReport) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("upload", true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v == fViewBinding.checkReport. haveUploadCheckReport) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("upload", true);
            launchActivity(mActivity, ReportHomeActivity.class, bundle);
        } else if (v ==fViewBinding.checkReport. haveDataBindCardCode) {
            // A bound hospital opens the card chooser with request code 500, whose result sets the
            // default card in onActivityResult. Without one, the hospital chooser opens with code
            // 100, and after it returns onActivityResult opens the card binding screen if a
            // hospital is now bound.
            if (checkBindHospital()) {
                Bundle b = new Bundle();
                b.putString("text","defaultedCard");
                launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class,500,b);
            } else {
                launchActivityForResult(mActivity, ChooseHospitalActivity.class,100);

            }
        } else if (v ==fViewBinding.checkReport. bindCardCode) {
            // Same card step as above, but without a hospital the chooser is started without a
            // request code, so no result comes back to onActivityResult.
            if (checkBindHospital()) {
                Bundle b = new Bundle();
                b.putString("text","defaultedCard");
                launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class,500,b);
            } else {
                launchActivity(mActivity, ChooseHospitalActivity.class);
            }

        } else if (v ==fViewBinding.taidOng. haveUploadMovement) {
            launchActivity(mActivity, QuickenFetalActivity.class);
        } else if (v == fViewBinding.taidOng.gotoMovement) {
            launchActivity(mActivity, QuickenFetalActivity.class);
        } else if (v == fViewBinding.healthWeight.uploadedWeightText || v ==fViewBinding. healthWeight.gotoWeightText) {
            // Weight recording goes through the pre-pregnancy height and weight check rather than
            // opening a screen directly.
            checkPregnancyHeightAndPregnancyWeight();
        } else if (v ==fViewBinding. healthFuwei.haveUploadCircumference || v == fViewBinding.healthFuwei.gotoCircumference) {
           /**上传腹围**/
            launchActivity(mActivity, BelliesActivity.class);
        } else if (v ==fViewBinding. inquiryRecodel.gotoInquiry) {
            // Finishes the host and, when a HomeActivity instance exists, switches it to tab 2.
            mActivity.finish();
            if (HomeActivity.mInstance != null) {
                HomeActivity.mInstance.changgeHomeTable(2);
            }
        } else if (v ==fViewBinding. inquiryRecodel.noDataGotoInquiry) {
            mActivity.finish();
            if (HomeActivity.mInstance != null) {
                HomeActivity.mInstance.changgeHomeTable(2);
            }
        } else if (v ==fViewBinding. taiDongGongSuo.haveDataGotoTaiCheck || v == fViewBinding.taiDongGongSuo.noDataGotoTaiCheck) {
            // Both fetal monitoring links open DeviceActivity with type 1.
            bundle.putString("type", "1");
            launchActivity(mActivity, DeviceActivity.class, bundle);
        } else if (v ==fViewBinding. taidOng.taiDongDetail) {
            // The raw fetal movement response is passed as is, so a tap before the response
            // arrives sends null.
            bundle.putString("ChartLineActivity_datas", response1);
            bundle.putInt("ChartLineActivity_type", 0);
            launchActivity(mActivity, StatisticsDetailsActivity.class, bundle);
        } else if (v == fViewBinding.healthWeight.weightDetailText) {
            bundle.putString("ChartLineActivity_datas", response2);
            bundle.putInt("ChartLineActivity_type", 1);
            launchActivity(mActivity, StatisticsDetailsActivity.class, bundle);
        } else if (v == fViewBinding.healthFuwei.fuWeiDetail) {
            //腹围详情
            bundle.putString("type", "1");
            // The girth detail opens RecodXinlvListActivity with type 1; the heart rate and fundal
            // height details use the same screen with 6 and 7.
            launchActivity(mActivity, RecodXinlvListActivity.class, bundle);
        } else if (v ==fViewBinding. inquiryMedical.pastRl) {//既往史
            // Each history row sends its category id 1 to 5, a title and a key_index that points
            // into formatCodeIdAndValueList.
            bundle.putString("enable_category_id", "1");
            bundle.putString("title", "既往史");
            bundle.putInt("key_index", 0);
            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);

        } else if (v ==fViewBinding. inquiryMedical.marriageRl) {//婚育史
            bundle.putString("enable_category_id", "2");
            bundle.putString("title", "婚育史");
            bundle.putInt("key_index", 1);
            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);
        } else if (v ==fViewBinding. inquiryMedical.allergyRl) {//过敏史
            bundle.putString("enable_category_id", "3");
            bundle.putString("title", "过敏史");
            bundle.putInt("key_index", 2);
            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);
        } else if (v ==fViewBinding. inquiryMedical.familyRl) {//家族史
            bundle.putString("enable_category_id", "4");
            bundle.putString("title", "家族史");
            bundle.putInt("key_index", 3);
            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);
        } else if (v ==fViewBinding. inquiryMedical.personalRl) {//个人习惯
            bundle.putString("enable_category_id", "5");
            bundle.putString("title", "个人习惯");
            bundle.putInt("key_index", 4);
            launchActivity(mActivity, SelectedPersonalActivity.class, bundle);
        } else if (v ==fViewBinding. healthGonggao.idGotoGonggaoText) {
            //跳转到宫高记录
            launchActivity(mActivity, GongGaoActivity.class);
        } else if (v ==fViewBinding. healthXinlv.gotoXinlv) {
            //跳转到记录心率
            launchActivity(mActivity, HeartRateActiivty.class);
        } else if (v ==fViewBinding. healthXinlv.xinlvDetail) {
            //跳转到 胎心率详情
            bundle.putString("type", "6");
            launchActivity(mActivity, RecodXinlvListActivity.class, bundle);

        } else if (v ==fViewBinding. healthGonggao.gonggaoDetailText) {
            //跳转到宫高详情
            bundle.putString("type", "7");
            launchActivity(mActivity, RecodXinlvListActivity.class, bundle);

        } else if (v ==fViewBinding. healthXinlv.haveUploadXinlv) {
            //跳转到记录心率
            launchActivity(mActivity, HeartRateActiivty.class);

        } else if (v == fViewBinding.healthGonggao.idHaveUploadGonggaoText) {
            //跳转到宫高记录
            launchActivity(mActivity, GongGaoActivity.class);

        } else if (v ==fViewBinding. gongSuo.idRecordGongs || v ==fViewBinding. gongSuo.idGotoRecordgs) {
            //跳转到宫缩记录
            launchActivity(mActivity, RecordGongsuoActivity.class);

        } else if (v == fViewBinding.headLay.idLastfile) {
            //上一份档案
            if (HealthFileManagerCallback != null){
                // ShowLashFile and ShoeNextFile receive the current section id, or an empty string
                // when no section is set.
                HealthFileManagerCallback.ShowLashFile(mSectionData!=null?mSectionData.sectionId:"");
            }
        } else if (v == fViewBinding.headLay.idNextfile) {
            //下一份档案
            if (HealthFileManagerCallback != null){
                HealthFileManagerCallback.ShoeNextFile(mSectionData!=null?mSectionData.sectionId:"");
            }
        } else if (v == fViewBinding.titleLay.backButton) {
            //返回上一界面
            mActivity.finish();

        }
    }

    private void setMonthText(String time) {
        // Shows the month reported by the fundal height chart as yyyy-MM.
        fViewBinding.healthGonggao.tvGonggaoDateText.setText(CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd","yyyy-MM"));
    }

    private void setuserInfo(String nickName,String weight, String height ){
        // Posts the name, token and pre-pregnancy weight and height. The success callback does not
        // read the body: it writes height and weight into bellaLia, saves it through
        // CommonUtil.setUserInfo and opens the weight record screen with the weight under text.
        RequestParams params = new RequestParams();
        params.put("motherName", nickName);
        params.put("token", CommonUtil.getToken());
        params.put("pregnancyWeight", weight);
        params.put("pregnancyHeight", height);
        postRequest1(ApiUrls.saveBellaLiaUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // bellaLia must hold the info read in checkPregnancyHeightAndPregnancyWeight,
                // since this callback dereferences it without a check.
                bellaLia.getMothersData().pregnancyHeight = height;
                bellaLia.getMothersData().pregnancyWeight = weight;
                CommonUtil.setUserInfo(bellaLia);
                Bundle b = new Bundle();
                b.putString("text",weight);
                launchActivity(mActivity,YunQiWeightRecodeActivity.class,b);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(null != error){
                    showToast(error.getMessage());
                }
            }
        });
    }


    private void checkPregnancyHeightAndPregnancyWeight() {
        // The user info is kept in bellaLia so the save callback updates this same object.
        bellaLia = CommonUtil.getUserInfo();
        if(bellaLia == null){
            showToast("用户信息获取失败");
            return;
        }
        final MothersResultInfo.MothersData mothersData= bellaLia.getMothersData();

        // Weight recording is allowed only when section is exactly "1". Any other value, including
        // null, shows a toast instead.
        if(TextUtils.equals("1", mothersData.section)) {//section 1:孕期
            if(TextUtils.isEmpty(mothersData.pregnancyHeight)||TextUtils.isEmpty(mothersData.pregnancyWeight)
                    ||TextUtils.equals("null",mothersData.pregnancyHeight)
                    ||TextUtils.equals("null",mothersData.pregnancyWeight)){
                // Height or weight that is empty or "null" opens the input dialog first; the
                // weight screen is then opened by setuserInfo once the save answers.
                final EditDialog dialog = new EditDialog(mActivity).setTitle("请设置孕前身高体重");
                dialog.setOnClickAlertListener(new EditDialog.OnClickEditDialogListener(){

                    @Override
                    public void cancle(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void enter(AlertDialog dialog,String weight,String height) {
                        // Saves with the current mother name and the values exactly as entered.
                        setuserInfo(mothersData.getMotherName(),weight,height);
                        dialog.dismiss();
                    }
                });
                EditText edtext = new EditText(mActivity);
                dialog.setView(edtext);

                dialog.show();

            }else{
                // When both values are already stored, the saved pre-pregnancy weight goes
                // straight to the weight record screen.
                Bundle b = new Bundle();
                b.putString("text",mothersData.pregnancyWeight);
                launchActivity(mActivity,YunQiWeightRecodeActivity.class,b);
            }

        }else{
            showToast("此功能只能在孕期使用");
        }


    }

    /*返回码处理**/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);
        // Request 100 comes back from the hospital chooser and opens the card binding screen if a
        // hospital is now bound. Request 500 comes back from the card chooser. Other codes are
        // ignored.
        switch(requestCode){
            case 100:
                if (checkBindHospital()) {
                    launchActivity(mActivity, HealthManagementBindCardNumActivity.class);

                }
                break;
            case 500:
                // 200 is the chooser's own result code, not Activity.RESULT_OK. The chosen card
                // arrives as a Parcelable extra named text.
                if (resultCode == 200&&returnIntent!=null) {
                    PartientCardResultInfo.CardInfo text = returnIntent.getParcelableExtra("text");
                    updataDefaultedCard(text);
                }
                break;
        }
    }

    public void updataDefaultedCard(final PartientCardResultInfo.CardInfo info){
        final String url = ApiUrls.updateDefaultCardUrl;
        // Sets the chosen card as the default by its card number. Success only shows a toast, and
        // this method does not refresh FLAG_BIND_CARD or the check report section itself.
        RequestParams params = new RequestParams();
        params.put("medicalCardId", info.cardNo);
        params.put("token", CommonUtil.getToken());
        // defaulted is sent as 1 to mark the card as the default one.
        params.put("defaulted",1);
        postRequest(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                MinoVioApplication application = MinoVioApplication.getInstance();
                BaseResultInfo baseResultInfo = application.getGson().fromJson(response,BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {
                    showToast("默认就诊卡更新成功");
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to HealthFileManagementActivity and stored as the FileViewListener. Any
        // other host throws ClassCastException.
        if (context != null) {
            HealthFileManagerCallback = (HealthFileManagementActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assigns only below API 23; from M onward the Context overload has already set the
        // callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activity != null) {
                HealthFileManagerCallback = (HealthFileManagementActivity) activity;
            }
        }
    }
}
