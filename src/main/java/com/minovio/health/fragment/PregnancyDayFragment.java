/*
 * Shows one day of a pregnancy timeline: the date, the week-and-day label, the countdown to birth,
 * the baby's growth data, the next clinic visit and the sign-in state. sectionNumber is the day
 * offset from today, and pregnantDays is the current day of pregnancy. Their sum, capped at 279,
 * chooses the growth request, the label and which day arrows are shown. updateDays stores new
 * values and renders again once binding exists. onViewCreated wires the click handlers, renders
 * the day and checks the sign-in state. Each network callback returns early after leavePage sets
 * leaving, so late responses do not touch the views. Clicks either go to the host through
 * dayChangeListener and actionInvoker or start other activities.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.PregnantBabyGrowth;
import com.minovio.health.activity.SetPregExamTimeActivity;
import com.minovio.health.activity.SetPregTimeActivity;
import com.minovio.health.bean.BabyGrwthInfo;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DateUtils;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.PregnantPagerBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import json.JsonParser;

import popup.PopupManager;

import app.request.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PregnancyDayFragment extends Fragment implements View.OnClickListener{
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Null until onCreateView runs; updateDays renders only once it is set.
     */
    private PregnantPagerBinding binding;
    /**
     * Reloaded from CommonUtil.getUserInfo on each updateDays call. When it has mothers data,
     * initViews takes the countdown from its edc field instead of pregnantDays.
     */
    MothersResultInfo mothersInfo;
    private int pregnantDays;
    /**
     * Set by leavePage and checked first in every response callback here, so views are not updated
     * after leaving.
     */
    private Boolean leaving=Boolean.FALSE;
    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null,
     * and onClick then ignores the day arrows.
     */
    private ItemInvoker<String> actionInvoker;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PregnancyDayFragment newInstance(int sectionNumber, ItemInvoker<String> actionInvoker) {
        PregnancyDayFragment fragment = new PregnancyDayFragment(actionInvoker);
        Bundle args = new Bundle();
        Log.d("cxy", "newInstance: sectionNumber="+sectionNumber);
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public PregnancyDayFragment() {
    }

    public PregnancyDayFragment(ItemInvoker<String> actionInvoker) {
        this.actionInvoker = actionInvoker;
    }

    private BabyGrwthInfo babyInfo;
    /**
     * Cleared on each loadBabyInfo call and refilled with at most one logo URL. This is the list
     * the image browser opens at index 0.
     */
    private ArrayList<String> imageUrls=new ArrayList<>();
    /**
     * Day offset from today. updateDays also writes it into the arguments bundle.
     */
    private int sectionNumber;

    public interface OnDayChangeListener{
        void bakcToday();
    };

    OnDayChangeListener dayChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= PregnantPagerBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    private void checksignUser(){
        // Runs only with a token and sends isPull set to 1. A status of 1 sets the label to the
        // not-yet-signed text, and any other status sets the signed text. onClick compares against
        // this label.
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.putString("token", CommonUtil.getToken()).putInt("isPull", 1);
            HttpUtil.getWithParams(ApiUrls.SIGN_IN, params, null, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String what, String response) {
                    Log.d("chen", "onResponse: " + what + "\n response=" + response);
                    if(leaving){
                        return;
                    }

                    if (response != null) {
                        JsonParser parser = new JsonParser(response);
                        ResultInfo info = parser.parse(ResultInfo.class);
                        if (info.status == 1) {
                            binding.alreadySign.setText("签到");
                        } else {//已签到
                            binding.alreadySign.setText("已签");
                        }
                    }
                }

                @Override
                public void onErrorResponse(String what, RequestError error) {
                }
            });
        }
    }

    /**
     * Uses the cached next-clinic value when the stored user info has one. Otherwise it fetches
     * the value, but only when a token exists; without a token the text is left unchanged.
     */
    private void updateNextClinic(){
        MothersResultInfo info= CommonUtil.getUserInfo();
        if (info == null || info.getMothersData() == null || TextUtils.isEmpty(info.getMothersData().getNextClinic())) {
            if (TextUtils.isEmpty(CommonUtil.getToken())) {
                return;
            }
            RequestParams params=new RequestParams();
            params.putString("token",CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(ApiUrls.NEXT_CLINIC, params, getActivity(), new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String what, String response) {
                    if(leaving){
                        return;
                    }
                    // Skips empty bodies and the literal body null before parsing. The server's
                    // field a is formatted as the visit time.
                    if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null",response)){
                        ServerDays result= MinoVioApplication.getInstance().getGson().fromJson(response,ServerDays.class);
                        if(result!=null){
                            binding.nextVisTime.setText(CommonUtil.formatHasDayTime(result.a+""));
                        }
                    }
                }

                @Override
                public void onErrorResponse(String what, RequestError error) {
                }
            });
        }else{
            binding.nextVisTime.setText(CommonUtil.formatHasDayTime(info.getMothersData().getNextClinic()));
        }
    }

    public class ServerDays{
        public int a;
    }

    /**
     * days is the capped pregnancy day and is appended to the growth URL. The logo is optional,
     * and only when it is present is the picture made clickable to open the image browser.
     */
    private void loadBabyInfo(int days){
        imageUrls.clear();
        HttpUtil.getWithParamsSimple(ApiUrls.BABY_GROWTH+days,new RequestParams(), getActivity(), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String what, String response) {
                if(leaving){
                    return;
                }
                babyInfo= MinoVioApplication.getInstance().getGson().fromJson(response, BabyGrwthInfo.class);
                if (babyInfo != null) {
                    if(babyInfo.getLogo()!=null){
                        imageUrls.add(ImageUtils.getFullUrl(babyInfo.getLogo()));
                        ImageUtils.loadCirclePlaceholder(getContext(),ImageUtils.getFullUrl(babyInfo.getLogo()), R.drawable.bg_gray_circle,binding.childPicImage);
                        binding.childPicImage.setOnClickListener(v -> imageBrower(v));
                    }
                    binding.babyHeightText.setText(babyInfo.getStr2());
                    binding.babyWeightText.setText(babyInfo.getStr3());
                    binding.babyGrowthDescribe.setText(babyInfo.getSummary());
                }
            }

            @Override
            public void onErrorResponse(String what, RequestError error) {
            }
        });
    }

    private void imageBrower(View view){
        CommonUtil.imageBrower(getActivity(),0, imageUrls);
    }

    /**
     * Splits a day count into weeks and leftover days, for example 45 gives 6 weeks and 3 days.
     */
    private String formatWeekDay(int day) {
        int week = day / 7;
        return week + "周" + (day %7)+"天";
    }

    private void initViews(){
        // The offset date and today are formatted with the same month-day pattern. When the
        // strings match, the go-to-today control is hidden.
        String date = DateUtils.getDateOffset(sectionNumber,"MM月dd日");
        String str=DateUtils.getWeekdayName(sectionNumber);
        Date date1  = new Date();//取时间
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        String date2 = formatter.format(date1);
        Log.v("format",date+"----------"+date2);
        if(TextUtils.equals(date,date2)){
            binding.gotoTodayLayout.setVisibility(View.GONE);
        }else{
            binding.gotoTodayLayout.setVisibility(View.VISIBLE);
        }
        if(mothersInfo!=null&&mothersInfo.getMothersData()!=null){
            // -1 marks an edc that is missing or not numeric; in that case the raw value is shown
            // through formatHasDayTime.
            int edc = -1;
            try {
                edc = Integer.parseInt(mothersInfo.getMothersData().getEdc());
            } catch (Exception e) {
            }
            if (edc != -1) {
                int days = 0;
                // Countdown is edc minus the offset, clamped to 0..279. For example, edc 100 at
                // offset 3 gives 97, at offset 120 gives 0, and edc 400 at offset 0 gives 279.
                days = edc - sectionNumber;

                if (days > 0) {
                    days = edc - sectionNumber;
                } else {
                    days = 0;
                }

                if (days > 279) {
                    days = 279;
                } else if (days < 0) {
                    days = 0;
                }
                binding.daysBeforeBron.setText(days + "天");
            } else {
                binding.daysBeforeBron.setText(CommonUtil.formatHasDayTime(mothersInfo.getMothersData().getEdc()));
            }
            // Without a token the next visit comes from the cached info here. With a token,
            // updateNextClinic sets it later in this method.
            if(CommonUtil.isEmpty(CommonUtil.getToken())){
                binding.nextVisTime.setText(CommonUtil.formatHasDayTime(mothersInfo.getMothersData().getNextClinic()));
            }
        }else{
            int bronDays=0;
            // Without mothers data the countdown is 279 minus the offset minus pregnantDays,
            // clamped to 0..279. For example, pregnantDays 200 at offset 5 gives 74.
            bronDays = 279 - sectionNumber - pregnantDays;
            if (bronDays > 0) {
                int total = 279 - sectionNumber - pregnantDays;
                bronDays = total;
            } else {
                bronDays = 0;
            }

            if (bronDays > 279) {
                bronDays = 279;
            } else if (bronDays < 0) {
                bronDays = 0;
            }
            binding.daysBeforeBron.setText(bronDays + "天");
        }
        // The day sum is capped at 279 for both the label and the growth request, for example 270
        // + 15 becomes 279.
        binding.selectTime.setText(formatWeekDay(pregnantDays+sectionNumber>279?279:pregnantDays+sectionNumber)+"  " + date + " " + str);
        loadBabyInfo(pregnantDays+sectionNumber>279?279:pregnantDays+sectionNumber);
        // Hides the next arrow from day 279 on and the previous arrow at day 0 or below.
        if(pregnantDays+sectionNumber>=279){
            binding.nextDayImage.setVisibility(View.GONE);
        }else{
            binding.nextDayImage.setVisibility(View.VISIBLE);
        }
        if(pregnantDays+sectionNumber<=0){
            binding.lastDayImage.setVisibility(View.GONE);
        }else{
            binding.lastDayImage.setVisibility(View.VISIBLE);
        }
        updateNextClinic();
    }

    public void setDayChangeListener(OnDayChangeListener dayChangeListener){
        this.dayChangeListener=dayChangeListener;
    }

    /**每次点击下一天 上一天，更新底下怀孕天数，和更新日期*/
    public void updateDays(int PregnantdDays,int sectionNumber,int flag){
        // flag 0 moves one day forward, flag 2 one day back, and any other value keeps the given
        // offset. Requests tagged with this class are cancelled before the state is replaced.
        Log.d("chen","setSelection: PregnantdDays="+PregnantdDays+"\nsectionNumber="+sectionNumber);
        if(flag==0){
            sectionNumber++;
        }else if(flag==2){
            sectionNumber--;
        }
        HttpUtil.cancelRequests(PregnancyDayFragment.class);
        mothersInfo= CommonUtil.getUserInfo();
        this.pregnantDays= PregnantdDays;
        this.sectionNumber=sectionNumber;
        if(getArguments()!=null){
            getArguments().putInt(ARG_SECTION_NUMBER, sectionNumber);
        }
        if(binding!=null){
            initViews();
        }
    }

    public void leavePage(){
        leaving=Boolean.TRUE;
    }

    protected String getToken(){
        // With no login info, starts the login screen with request code 6 and returns null, so
        // callers skip their action.
        LoginResultInfo info= CommonUtil.getLoginInfo();
        if(info==null){
            this.startActivityForResult(new Intent(getActivity(), LoginActivity.class),6);
            return null;
        }
        return info.getToken();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Branches are checked in order, so a view that matches an earlier branch never reaches
        // the actionInvoker check.
        if(view== binding.gotoTodayLayout){
            if(dayChangeListener!=null){
                dayChangeListener.bakcToday();
            }
        }else if(view== binding.singleInLayout){
            if(getToken()!=null){
                // Signs in only when logged in and the label still shows the not-yet-signed text,
                // so taps after a successful sign-in send nothing.
                if(TextUtils.equals("签到",binding.alreadySign.getText().toString())){
                    signUser();
                }
            }
        }else if(view== binding.babyHeightLayout||view== binding.babyWeightLayout
                ||view== binding.babyGrowthDescribe||view== binding.moreBabyGrowthDescribe){
            if(getActivity()!=null){
                Intent intent = new Intent(getActivity(), PregnantBabyGrowth.class);
                // This extra holds the uncapped sum of pregnantDays and sectionNumber.
                intent.putExtra("days", pregnantDays + sectionNumber);
                getActivity().startActivity(intent);
            }
        }else if(view== binding.beforeBronLayout){
            Bundle bundle=new Bundle();
            bundle.putBoolean(getString(R.string.isFormBabyState2),true);
            bundle.putBoolean(HomeFragment.class.getSimpleName()+"_isFromHome",true);
            Intent intent=new Intent(getActivity(), SetPregTimeActivity.class);
            intent.putExtras(bundle);
            // The request goes through the host activity with code 200, so the result is delivered
            // to the activity and not to this fragment.
            getActivity().startActivityForResult(intent,200);
        }else if(view== binding.nextVisTimeLayout){
            if (getToken() != null) {
                Bundle bundle=new Bundle();
                bundle.putInt("text", R.id.tv_next_outpaient);
                if(mothersInfo!=null&&mothersInfo.getMothersData()!=null){
                    bundle.putString("sectionId", mothersInfo.getMothersData().sectionId);
                }
                Intent intent=new Intent(getActivity(), SetPregExamTimeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else if(actionInvoker==null){
            // Returns before the arrow checks; the arrows send -1 for the previous day and 1 for
            // the next day.
            return;
        }else if(view== binding.lastDayImage){
            actionInvoker.invoke("LAST_DAY",-1);
        }else if(view== binding.nextDayImage){
            actionInvoker.invoke("NEXT_DAY", 1);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.singleInLayout.setOnClickListener(this);
        binding.moreBabyGrowthDescribe.setOnClickListener(this);
        binding.beforeBronLayout.setOnClickListener(this);
        binding.nextVisTimeLayout.setOnClickListener(this);
        binding.babyGrowthDescribe.setOnClickListener(this);
        binding.babyHeightLayout.setOnClickListener(this);
        binding.babyWeightLayout.setOnClickListener(this);
        // No onClick branch handles childPicImage itself, so this listener does nothing for it.
        // loadBabyInfo replaces it with the image-browser listener when a logo loads.
        binding.childPicImage.setOnClickListener(this);
        binding.lastDayImage.setOnClickListener(this);
        binding.nextDayImage.setOnClickListener(this);
        binding.gotoTodayLayout.setOnClickListener(this);
        // Renders the day first, then asks the server for the sign-in state.
        initViews();
        checksignUser();
    }

    /**
     * 签到弹出的对话框的view2  它显示的控件的内容
     *
     * @param view2ImageView
     */
    private void setView2(View view2ImageView){
        // The close button dismisses the shared popup. The score and experience values come from
        // the JifenRule stored through SpHelper. An empty DataValue is used when nothing is stored
        // or there is no activity.
        view2ImageView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManager.getInstance().dismiss();
            }
        });

        JifenRule info = null;
        if(getActivity()!=null){
            info = SpHelper.getObjectByClass(getActivity(), JifenRule.class);
        }

        JifenRule.JifenRuleData.DataValue value = ViewHelper.clearNullFields(info == null ? new JifenRule.JifenRuleData.DataValue() : info.data.getSIGNIN());
        TextView siginScoreTv = (TextView) view2ImageView.findViewById(R.id.siginScoreTv);
        TextView siginExperienceTv = (TextView) view2ImageView.findViewById(R.id.siginExperienceTv);
        siginScoreTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), value.score));
        siginExperienceTv.setText(String.format(getResources().getString(R.string.siginExperienceTv), value.experience));
    }

    protected void showSignDialog() {
        // Inflates the dialog with the application context and shows it full width and
        // wrap-content height through the PopupManager singleton.
        View view2 = View.inflate(MinoVioApplication.instance, R.layout.alert_sigining, null);// 这里自定义对话框
        setView2(view2);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        PopupManager.getInstance().show(getActivity(), view2, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    protected void signUser() {
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        // Only status 1 marks the label as signed and opens the dialog. Other statuses and errors
        // leave the label as it was, so another tap can retry.
        HttpUtil.getWithParams(ApiUrls.SIGN_IN, params, getActivity(), new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String what, String response) {
                if(leaving){
                    return;
                }

                if (response != null) {
                    JsonParser parser = new JsonParser(response);
                    ResultInfo info = parser.parse(ResultInfo.class);
                    if (info.status == 1) {
                        binding.alreadySign.setText("已签");
                        showSignDialog();
                    }
                }
            }

            @Override
            public void onErrorResponse(String requestType, RequestError error) {

            }
        });
    }

    @Override
    public void onPause() {
        // Cancels the requests tied to the host activity before the fragment pauses.
        HttpUtil.cancelRequests(getActivity());
        super.onPause();
    }
}
