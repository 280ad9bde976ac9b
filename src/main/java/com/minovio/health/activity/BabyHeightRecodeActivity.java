/*
 * Shows a baby's height records as a horizontally scrolling row of cards and a growth chart split
 * into three age groups, and lets the user edit a record through a ruler popup. Loading is a chain
 * of network calls: onResume fetches the baby details, which give the age in days. That starts the
 * daily reference ranges, whose success loads the paged record list, and it also picks an age
 * group whose range request then loads the chart points. Shared fields carry state between these
 * callbacks: babyDetailInfo must be set before the range and date calls, weightRangerMap feeds the
 * card colouring, and dateSize and alterHeight are read by later callbacks; tab clicks, the
 * chart's own state callback and a successful save each restart the group-range step.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.BabyHeightChartView;
import com.minovio.health.widget.RulerView;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.BabyHeightRecodeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import popup.CustomPopupWindow;

/**
 * Registered in initView as the chart view's state listener, so the chart can switch age groups
 * through changeHeightStateCallBack; onClick handles the title add button, the three group tabs,
 * the add icon and the history link.
 */
public class BabyHeightRecodeActivity extends BaseActivity implements BabyHeightChartView.ChangeStateListener{
    /**
     * Time of the last chart click that showed the hint; a second click within 500 ms of it opens
     * the large chart.
     */
    private long heightBackTime = 0;
    private BabyHeightRecodeBinding mViewBinding;
    CustomPopupWindow popupWindow;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout linearLayout;
    /**
     * Page of records to request next; it is raised by pull-to-refresh, lowered again when that
     * page fails, and reset to 1 in onResume.
     */
    int pageNo =1;
    int pageSize = 30;
private    BabyDetailInfo babyDetailInfo;

    private BabyWeightRangeInfo babyWeightRangeInfo;
    private  BabyWeightRangeInfo babyWeightAddGroupRangeInfo;
    /**
     * Reference range per day of age, keyed by the day number as a string, filled by
     * getBabyHeightWeightRange and read for each card's colour; entries are overwritten per day,
     * not cleared, across reloads.
     */
    private HashMap<String,BabyWeightRangeInfo.WeightRangerBean>weightRangerMap =new HashMap<>();
    /**
     * All records loaded so far, newest page first; fillAllDataWithRanderView prepends each page
     * and then redraws every card from this list, so it must be cleared before page 1 is loaded
     * again.
     */
    LinkedList<BabyWeightRecodeListInfo.BabyWeightListBean> listData = new LinkedList<BabyWeightRecodeListInfo.BabyWeightListBean>();
    private BabyWeightRecodeListInfo babyWeightRecodeListInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyHeightRecodeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
    }
    private void initView() {

        setCommonBackListener(mViewBinding.title.back);
        mViewBinding.title.titleText.setText("身高记录");
        mViewBinding.title.rightImage.setVisibility(View.VISIBLE);
        mViewBinding.title.rightImage.setImageResource(R.mipmap.nav_add_white);
        mViewBinding.title.rightImage.setOnClickListener(this);
        mViewBinding.oneText.setOnClickListener(this);
        mViewBinding.twoText.setOnClickListener(this);
        mViewBinding.threeText.setOnClickListener(this);
        mViewBinding.lookHistoryRecode.setOnClickListener(this);
        mViewBinding.addHeightIv.setOnClickListener(this);
        mViewBinding.heightChartView.setOnClickListener(view -> {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a click at 1000 ms shows the hint and stores 1000; a click at 1300 ms gives
            // 300, which is not above 500, and opens the large chart. Opening does not update
            // heightBackTime, so a further quick click opens it again.
            if (currentTimeMillis - heightBackTime > 500) {
                showToast("连续点击两次可看大图");
                heightBackTime = currentTimeMillis;
            }else {
                launchActivity(BabyHeightBigChartActivity.class);
            }
        });
        // Row that holds the record cards; it is added to the inner HorizontalScrollView at the
        // end of initView and refilled on every page load.
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        // The empty placeholder stays visible until the first non-empty page arrives.
        mViewBinding.emptyLayout.setVisibility(View.VISIBLE);
        mViewBinding.horizontalSV.setVisibility(View.GONE);
        // Pulling loads the next page; if that request fails, onListRequestFailed rolls pageNo
        // back so the same page is asked for again.
        mViewBinding.horizontalSV.setOnRefreshListener(base -> {
            pageNo++;
            getBabyheightweightList();
        });
        mViewBinding.heightChartView.setChangeStateCallBackListener(this);
        horizontalScrollView = mViewBinding.horizontalSV.getRefreshableView();
        horizontalScrollView.addView(linearLayout);
    }
    /**
     * Builds one card per loaded record. The new page is merged into listData first and then all
     * cards are recreated, so earlier pages are redrawn too. Each card shows the height and the
     * gain over babyDetailInfo.data.babyHeight. When weightRangerMap has a range for the record's
     * day, it also gets a colour and a label for normal, too fast or too slow growth.
     */
    @SuppressLint("SetTextI18n")
    private void fillAllDataWithRanderView(List<BabyWeightRecodeListInfo.BabyWeightListBean> list) {
        mViewBinding.emptyLayout.setVisibility(View.GONE);
        mViewBinding.horizontalSV.setVisibility(View.VISIBLE);
        linearLayout.removeAllViews();
        // Prepending reverses the page and puts it ahead of older pages: with listData empty, a
        // page [A, B, C] gives [C, B, A], and a following page [D, E] gives [E, D, C, B, A].
        for (int i = 0; i < list.size(); i++) {
            listData.addFirst(list.get(i));
        }
        for (int i = 0; i < listData.size(); i++) {
            final BabyWeightRecodeListInfo.BabyWeightListBean babyWeightListBean = listData.get(i);
            View view = View.inflate(this, R.layout.item_mother_weight, null);
            FrameLayout backgroundFL = view.findViewById(R.id.backgroundFL);
            TextView todayDateTV = view.findViewById(R.id.todayDate);
            TextView gestationTV = view.findViewById(R.id.gestationTV);
            TextView weightTv = view.findViewById(R.id.weightTv);
            TextView arrowFlagTV = view.findViewById(R.id.arrowFlagTV);
            TextView addWeightTV = view.findViewById(R.id.addWeightTv);
            TextView addWeightSuoMiTV = view.findViewById(R.id.addWeightSuoMi);
            // The record is stored on the card so that HeightRecordClickListener can read it back
            // when the card is tapped.
            view.setTag(babyWeightListBean);
            view.setOnClickListener(new HeightRecordClickListener(this,weightTv));

            arrowFlagTV.setText("cm");
            todayDateTV.setText(DateFormatTool.parseStr(babyWeightListBean.measuredTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            // If the birthday or measuredTime cannot be handled, the exception is logged and the
            // age line is left unset, but the card is still built.
            try {
               gestationTV.setText("出生" + DateFormatTool.getBabyAgeByBrithday(babyDetailInfo.data.birthday, "yyyy-MM-dd", -CommonUtil.calculatorHorizontalData(babyWeightListBean.measuredTime).size() + 1));
            } catch (Exception e) {
                e.printStackTrace();
            }

            weightTv.setText(babyWeightListBean.height +"");
           // parseFloat throws on a null or non-numeric babyHeight, and the base height then
           // stays 0. The difference is the record height minus this base height, for example
           // 68.5 - 50 = 18.5.
           float diff = 0;
           try {
               diff = Float.parseFloat(babyDetailInfo.data.babyHeight);
           } catch (Exception e) {
               e.printStackTrace();
           }
           float addWeight = babyWeightListBean.height - diff;
            // Limits the gain to at most two decimals, so a float such as 18.499999 is shown as
            // 18.5.
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMaximumFractionDigits(2);
            String addWeightStr = numberFormat.format(addWeight);
            int length = addWeightStr.length();
            // The prefix 已增高 is three characters, so the colour spans below run from index 3 to 3
            // + length and cover only the number; for a gain of 18.5 the text is 已增高18.5cm and the
            // span is 3 to 7.
            SpannableStringBuilder builder = new SpannableStringBuilder("已增高" + addWeightStr + "cm");

            if (weightRangerMap==null){return;}//正常体重偏高，偏低范围没拿到不显示此部分
            BabyWeightRangeInfo.WeightRangerBean babyWeightAddListInfo = weightRangerMap.get(babyWeightListBean.days);
            // Without a range for this day, the card keeps the plain gain text and default colours
            // and is still added.
            if (babyWeightAddListInfo==null){addWeightTV.setText(builder);linearLayout.addView(view);continue;}

            // Both bounds are inclusive: with a range of 65 to 72, heights 65, 68.5 and 72 count
            // as normal, 72.1 as too fast and 64.9 as too slow.
            if (babyWeightAddListInfo.heightStart<=babyWeightListBean.height && babyWeightListBean.height<=babyWeightAddListInfo.heightEnd  ) {//正常
                backgroundFL.setBackgroundResource(R.drawable.icon_round_cyan);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tv00B0E8));
                builder.setSpan(colorSpan, 3, 3 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                weightTv.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
                arrowFlagTV.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
                addWeightSuoMiTV.setText("身高增长正常");

            } else if(babyWeightListBean.height > babyWeightAddListInfo.heightEnd) {//大于最大值，偏高
                backgroundFL.setBackgroundResource(R.drawable.icon_round_red);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.vred));
                builder.setSpan(colorSpan, 3, 3 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                weightTv.setTextColor(ContextCompat.getColor(this, R.color.vred));
                arrowFlagTV.setTextColor(ContextCompat.getColor(this, R.color.vred));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_arrow_red);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                arrowFlagTV.setCompoundDrawables(null, null, drawable, null);
                addWeightSuoMiTV.setText("身高增长过快");

            }else if (babyWeightListBean.height  <babyWeightAddListInfo.heightStart){
                backgroundFL.setBackgroundResource(R.drawable.icon_round_blue);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tv00B0E8));
                builder.setSpan(colorSpan, 3, 3 + length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                weightTv.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
                arrowFlagTV.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_arrow_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                arrowFlagTV.setCompoundDrawables(null, null, drawable, null);
                addWeightSuoMiTV.setText("身高增长偏低");
            }


            // The gain text is set after the branches so it carries the colour span chosen above.
            addWeightTV.setText(builder);

          linearLayout.addView(view);


        }
//滚动至最后的一个

        horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            // Removed on the first layout pass, so the scroll runs once per fill and later layouts
            // do not jump back to the end.
            horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            //获取布局的宽度
            int width = horizontalScrollView.getChildAt(0).getWidth();
            if (list.size()!=0){
                // The child is the whole card row, so list.size() times its width lies past the
                // end; HorizontalScrollView clamps the position, which lands on the rightmost
                // card.
                horizontalScrollView.scrollTo(list.size()*width,0);
            }
            }
        });
    }

    /**
     * 获取体重范围
     */

    private void getBabyHeightWeightRange() {
        // Day list from the birthday to today, both included; it is null when either date fails to
        // parse, and then neither the ranges nor the record list are requested.
        List<Date> data = calculatorHorizontalData(CommonUtil.getCurrentDate("yyyy-MM-dd"));
        if (data==null){return;}
        RequestParams params =new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("gender",babyDetailInfo.data.gender);
        params.put("day1","0");
        // day2 is the number of days in that list, so a baby born ten days ago asks for days 0 to
        // 11.
        params.putNumber("day2",data.size());
        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("WeightRange", response);
                babyWeightRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyWeightRangeInfo.class);
                if (babyWeightRangeInfo.isResponseOk()) {
                    for (int i = 0; i < babyWeightRangeInfo.data.size(); i++) {
                        // Keys are the day number as text, which matches how
                        // fillAllDataWithRanderView looks them up with each record's days value.
                        weightRangerMap.put(babyWeightRangeInfo.data.get(i).day + "", babyWeightRangeInfo.data.get(i));

                    }
                    // The suggestion uses the entry whose day equals the list size, which is one
                    // past today's index because index 0 is the birthday; without that entry the
                    // suggestion text is left unchanged.
                    BabyWeightRangeInfo.WeightRangerBean babyWeightAddListInfo = weightRangerMap.get(data.size() + "");
                    if (null != babyWeightAddListInfo && !TextUtils.isEmpty(String.valueOf(babyWeightAddListInfo.heightStart))
                            && !TextUtils.isEmpty(String.valueOf(babyWeightAddListInfo.heightEnd))) {
                        mViewBinding.suggestWeightTv.setText("本周建议身高范围:"+babyWeightAddListInfo.heightStart + "-" + babyWeightAddListInfo.heightEnd + "cm");
                    }
                  // Because records load only here, weightRangerMap is filled before any card is
                  // coloured; if the range call fails or is not ok, the record list is never
                  // requested.
                  getBabyheightweightList();//获取到范围后再加载记录列表
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * 获取身高分组范围
     *
     * @param ageGroup 身高分组
     */
    private void getBabyWeightAddGroupRange(final int ageGroup) {
        // Vertical chart bounds per group: 30 to 90 for group 1, 60 to 110 for group 2 and 70 to
        // 140 for group 3. Any other value keeps the previous bounds and sends the request without
        // day1 and day2.
        mViewBinding.heightChartView.setCurrentState(ageGroup);
        switch (ageGroup) {
            case 1:
                mViewBinding.heightChartView.setmMaxValue(90);
                mViewBinding.heightChartView.setmMinValue(30);
                break;
            case 2:
                mViewBinding.heightChartView.setmMaxValue(110);
                mViewBinding.heightChartView.setmMinValue(60);
                break;
            case 3:
                mViewBinding.heightChartView.setmMaxValue(140);
                mViewBinding.heightChartView.setmMinValue(70);
                break;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("gender",babyDetailInfo.data.gender);
        // Day spans: group 1 covers 0 to 365, group 2 covers 365 to 1095 and group 3 covers 1095
        // to 2555.
        switch (ageGroup) {
            case 1:
                params.putNumber("day1",0);
                params.putNumber("day2",(ageGroup)*365);
                break;
            case 2:
                params.putNumber("day1", 365);
                params.putNumber("day2",1095);
                break;
            case 3:
                params.putNumber("day1",(ageGroup)*365);
                params.putNumber("day2", 2555);
                break;

        }
        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("WeightRange", url +response);
                babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyWeightRangeInfo.class);
                if (babyWeightAddGroupRangeInfo.isResponseOk()) {
                    if (babyWeightAddGroupRangeInfo.data != null && babyWeightAddGroupRangeInfo.data.size() > 0) {
                        // The previous group's points are cleared only when new data arrived; an
                        // empty reply leaves the chart's normal band as it was but still goes on
                        // to load the chart points.
                        mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> data = babyWeightAddGroupRangeInfo.data;
                        // Reverses the reply in place before sampling; the loop below starts from
                        // the second element, so the first one after reversal is never sampled.
                        Collections.reverse(data);//区间遍历排序处理
                        for (int i = 1; i < data.size(); ++i) {
                            BabyWeightRangeInfo.WeightRangerBean weightRangeBean = data.get(i);
                            // 每组内每隔30天取一个点
                            switch (ageGroup) {
                                // Keeps one point every 30 days from the group's start day: group
                                // 1 keeps days divisible by 30, group 2 keeps 365, 395, 425 and so
                                // on, and group 3 keeps 1095, 1125 and so on.
                                case 1:
                                    if (weightRangeBean.day % 30 ==0){
                                        mRangerList.add(weightRangeBean);
                                    }

                                    break;
                                case 2:
                                    if ((weightRangeBean.day-365)%30==0) {
                                        mRangerList.add(weightRangeBean);
                                    }

                                    break;
                                case 3:
                                    if ((weightRangeBean.day-1095)%30==0) {
                                        mRangerList.add(weightRangeBean);
                                    }

                                    break;
                            }
                        }
                        mViewBinding.heightChartView.calculateNormalAange(mRangerList);
                    }
                    // Chart points are requested after the range, even when the range list was
                    // empty, so the chart's band is set first whenever there is one.
                    getChartBabyHeightWeight(ageGroup);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }


    /**
     * 获取身高记录列表
     */
    private void getBabyheightweightList() {
        // Requests one page of type 1 records for the current section, with pageNo choosing the
        // page. A successful reply with records goes to fillAllDataWithRanderView, a successful
        // empty page only ends the refresh, and any failure goes through onListRequestFailed.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putNumber("pageNo",pageNo);
        params.putNumber("pageSize",pageSize);
        params.put("type", "1");
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_GROWTH_RECORDS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("babyheight", url + response);
                babyWeightRecodeListInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyWeightRecodeListInfo.class);
                if (babyWeightRecodeListInfo.isResponseOk()) {
                    mViewBinding.horizontalSV.onRefreshComplete();
                    if (babyWeightRecodeListInfo.data != null && babyWeightRecodeListInfo.data.list != null && babyWeightRecodeListInfo.data.list.size() > 0) {
                        fillAllDataWithRanderView(babyWeightRecodeListInfo.data.list);
                    }
                } else {
                    onListRequestFailed();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                onListRequestFailed();
            }
        });
    }

    /**
     * Ends the refresh indicator and undoes the pageNo increment from a pull-to-refresh, never
     * going below 1, so a retry asks for the same page.
     */
    private void onListRequestFailed() {
        mViewBinding.horizontalSV.onRefreshComplete();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    /**
     * Fetches the measured points for an age group and hands a non-empty list to compareceData;
     * empty or failed replies leave the chart unchanged.
     */
    private void getChartBabyHeightWeight(int ageGroup) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putNumber("ageGroup",ageGroup);
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        params.putNumber("type", 1);
        getRequest(ApiUrls.BABY_GROWTH_CHART, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

                Log.v("BabyHeightWeight", response);
                BabyChartDataInfo babyChartDataInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyChartDataInfo.class);
                if (babyChartDataInfo.isResponseOk()) {
                    if (babyChartDataInfo.data!=null && babyChartDataInfo.data.size()>0){
                        compareceData(babyChartDataInfo.data);
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Passes dateSize along with the points; it holds the baby's age in days after the initial
     * load or a save, and 0 after a tab switch or a chart state switch.
     */
    private void compareceData(List<BabyChartDataInfo.BabyChartData> data) {
        mViewBinding.heightChartView.calculateCoordinate(data,dateSize);
    }

    /**
     * Length of the day list from the birthday to a date; dateSize / 365 selects the age group,
     * and the chart receives it with its points.
     */
    private int dateSize;


    /**
     * Called by the chart when it switches age group. It zeroes dateSize, resets the underlines
     * and shows the matching one before reloading that group's range and points; states other than
     * 1 to 3 only reset.
     */
    @Override
    public void changeHeightStateCallBack(int state) {
      dateSize =0;
        setDefault();
        switch (state) {
            case 1:
                mViewBinding.lineOne.setVisibility(View.VISIBLE);
                Log.v("state", "changeStateCallBack:" + state);
                getBabyWeightAddGroupRange(1);
                break;
            case 2:
                mViewBinding.lineTwo.setVisibility(View.VISIBLE);
                Log.v("state", "changeStateCallBack:" + state);
                getBabyWeightAddGroupRange(2);
                break;
            case 3:
                mViewBinding.lineThree.setVisibility(View.VISIBLE);
                Log.v("state", "changeStateCallBack:" + state);
                getBabyWeightAddGroupRange(3);
                break;
        }
    }
    /**
     * 计算宝宝出生后的日期
     */
    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData(String todayDate) {
        // Returns every day from the birthday to todayDate, both included, or null when parsing
        // fails. todayDate only needs to start with yyyy-MM-dd, since
        // SimpleDateFormat.parse(String) ignores trailing text, and saveWeightValue passes a full
        // timestamp. Needs babyDetailInfo and its data set, because the birthday is read outside
        // the try.
        List<Date> days = null;
        String birthday =  babyDetailInfo.data.birthday;

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date todayData = df.parse(todayDate);

            Date BirthdayData = df.parse(birthday);
            days = dateSplit(BirthdayData, todayData);
        } catch (Exception e) {

        }

        return days;
    }

    /**
     * Lists startDate and each following day up to endDate: step is the whole number of days
     * between them, so an endDate three days later gives four dates. If endDate is before
     * startDate, the list holds only startDate.
     */
    private static List<Date> dateSplit(Date startDate, Date endDate)
           {
        Long spi = endDate.getTime() - startDate.getTime();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; integer division drops any partial day.
        Long step = spi / (24 * 60 * 60 * 1000);// 相隔天数

        List<Date> dateList = new ArrayList<>();
        dateList.add(startDate);
        for (int i = 1; i <= step; i++) {
            dateList.add(new Date(dateList.get(i - 1).getTime() + (24 * 60 * 60 * 1000)));// 比上一天加一
        }
        return dateList;
    }

    /**
     * Sampled reference points for the current age group, rebuilt on each non-empty group-range
     * reply and passed to the chart.
     */
    private List<BabyWeightRangeInfo.WeightRangerBean> mRangerList = new ArrayList<>();

    /**
     * Runs on first show and on every return, for example from the add screen, so a new record is
     * picked up. Group 1's underline is shown before any data loads; without a logged-in user with
     * a sectionId, nothing is loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setDefault();
        mViewBinding.lineOne.setVisibility(View.VISIBLE);

        if (CommonUtil.getUserInfo() == null || CommonUtil.getUserInfo().getMothersData() == null || TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)) {
            return;
        }else {
            // fillAllDataWithRanderView prepends into listData, so the list is emptied and paging
            // reset here; otherwise page 1 would be added again on each return.
            listData.clear();
            pageNo = 1;
            getCurrentStateInfo();
        }
    }
    /**
     * Hides all three group underlines and resets the three tab text colours; callers then show
     * the one underline they need.
     */
    private  void setDefault(){
        mViewBinding.lineOne.setVisibility(View.GONE);
        mViewBinding.lineTwo.setVisibility(View.GONE);
        mViewBinding.lineThree.setVisibility(View.GONE);
        mViewBinding.oneText.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
        mViewBinding.twoText.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
        mViewBinding.threeText.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
    }

    /**
     * Fetches the baby details that later steps read from babyDetailInfo. It then starts both the
     * range and list chain and the chart for the group that matches the baby's age today.
     */
    private void getCurrentStateInfo() {
        RequestParams params =new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                babyDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyDetailInfo.class);
                if (babyDetailInfo != null && babyDetailInfo.isResponseOk()) {
                    List<Date> data = calculatorHorizontalData(CommonUtil.getCurrentDate("yyyy-MM-dd"));
                    if (data!=null){
                        dateSize = data.size();
                    }
                    getBabyHeightWeightRange();
                    setDefault();
                    // The group follows whole years of dateSize: under 365 days is group 1, 365 to
                    // 1094 is group 2, and 1095 or more is group 3; for example, 400 / 365 = 1
                    // selects group 2. If the birthday fails to parse, dateSize keeps its last
                    // value, which is 0 on the first load.
                    if (dateSize / 365 == 0) {//第一组
                        mViewBinding.lineOne.setVisibility(View.VISIBLE);
                        getBabyWeightAddGroupRange(1);
                    } else if (dateSize / 365 >= 1 && dateSize / 365 <= 2) {//第二组1-2年
                        mViewBinding.lineTwo.setVisibility(View.VISIBLE);
                        getBabyWeightAddGroupRange(2);
                    } else {
                        mViewBinding.lineThree.setVisibility(View.VISIBLE);
                        getBabyWeightAddGroupRange(3);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * The title add button and the add icon both open BabyHeightAddRecodeActivity, and onResume
     * reloads everything on return.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.title.rightImage) {
            launchActivity(BabyHeightAddRecodeActivity.class);
        } else if (v == mViewBinding.oneText) {
            setDefault();
            // A manual tab switch clears the chart's old data, resets its isBack flag and sends 0
            // as the day count with the new chart points.
            dateSize = 0;
            mViewBinding.heightChartView.isBack =false;
            mViewBinding.lineOne.setVisibility(View.VISIBLE);
            mViewBinding.heightChartView.clearData();
                getBabyWeightAddGroupRange(1);



        } else if (v == mViewBinding.twoText) {
            dateSize = 0;
            setDefault();
            mViewBinding.heightChartView.isBack =false;
            mViewBinding.heightChartView.clearData();
            mViewBinding.lineTwo.setVisibility(View.VISIBLE);
            getBabyWeightAddGroupRange(2);

        } else if (v ==mViewBinding. threeText) {
            dateSize = 0;
            mViewBinding.heightChartView.clearData();
            setDefault();
            mViewBinding.lineThree.setVisibility(View.VISIBLE);
            mViewBinding. heightChartView.isBack =false;
            getBabyWeightAddGroupRange(3);
        } else if (v == mViewBinding.addHeightIv) {
            launchActivity(BabyHeightAddRecodeActivity.class);
        } else if (v == mViewBinding.lookHistoryRecode) {
            // The history screen receives babyHeight under the key text, so the button does
            // nothing until the details have loaded.
            if (babyDetailInfo == null || babyDetailInfo.data == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("text",babyDetailInfo.data.babyHeight);
            launchActivity(BabyHeightRecodeForHistoryActivity.class,bundle);
        }
    }

    /**
     * Opens a ruler popup for the tapped card. It keeps that card's height TextView so a confirmed
     * value can be written back into the card without rebuilding the row.
     */
    class HeightRecordClickListener implements View.OnClickListener {
        private final BabyHeightRecodeActivity activity;
        private final TextView weightTv;

        HeightRecordClickListener(BabyHeightRecodeActivity activity, TextView weightTv) {
            this.activity = activity;
            this.weightTv = weightTv;
        }

        @Override
        public void onClick(View view) {
            BabyWeightRecodeListInfo.BabyWeightListBean bean = (BabyWeightRecodeListInfo.BabyWeightListBean) view.getTag();
            // Seeds alterHeight with the record's height, so confirming without moving the ruler
            // saves the same height.
            activity.alterHeight = bean.height;
            // The popup is stored on the activity so the cancel and confirm listeners can dismiss
            // it; each tap builds a new one and replaces that reference.
            activity.popupWindow = new CustomPopupWindow.PopupWindowBuilder(activity)
                    .setView(R.layout.ruler_baby_height)
                    .size(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.popwin_anim_style_down)
                    .setBgDarkAlpha(0.5f)
                    .setViewOnClickListener(new PopupInitCallback(this,bean))
                    .setOutsideTouchable(true)
                    .create();
              activity.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        }

        /**
         * Wires the popup's ruler and its two buttons once the popup view is inflated, and keeps
         * the record so that confirm knows its measuredTime.
         */
        class PopupInitCallback implements CustomPopupWindow.PopupViewListener {
              private final HeightRecordClickListener listener;
              private final BabyWeightRecodeListInfo.BabyWeightListBean bean;

            PopupInitCallback(HeightRecordClickListener listener, BabyWeightRecodeListInfo.BabyWeightListBean bean) {
                this.listener = listener;
                this.bean = bean;
            }

            @Override
            public void initView(View contentView, int layoutResId) {
                // The ruler value is mirrored into this label inside the popup, separate from the
                // card's label held by the outer listener.
                final TextView weightTV = contentView.findViewById(R.id.weightTv);
                RulerView weightRulerView = contentView.findViewById(R.id.rulerView);
                weightRulerView.setRulerValueListener(new RulerValueListener(this,weightTV));
                TextView cancel = contentView.findViewById(R.id.cancel);
                cancel.setOnClickListener(new CancelClickListener(this));
                TextView addCancel = contentView.findViewById(R.id.determine);
                addCancel.setOnClickListener(new ConfirmClickListener(this));
            }
          class RulerValueListener implements RulerView.RulerValueListener{
                private final PopupInitCallback callback;
                private final TextView valueTv;

                RulerValueListener(PopupInitCallback callback, TextView valueTv) {
                    this.callback = callback;
                    this.valueTv = valueTv;
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onValueChanged(float value) {
                    // Every change updates the popup label and activity.alterHeight, which the
                    // confirm button reads later.
                    valueTv.setText(String.valueOf(value));
                    callback.listener.activity.alterHeight = value;
                    callback.bean.weight = value;

                }
            }
            /**
             * Closes the popup without saving; alterHeight keeps whatever the ruler last reported,
             * and the card is left unchanged.
             */
            class CancelClickListener implements View.OnClickListener {
                private final PopupInitCallback callback;

                CancelClickListener(PopupInitCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void onClick(View v) {
                    callback.listener.activity.popupWindow.dismiss();
                }
            }
            /**
             * Applies the edit: closes the popup, shows the new height on the card, then saves it
             * for the record's measurement date.
             */
            class ConfirmClickListener implements View.OnClickListener {
                private final PopupInitCallback callback;

                ConfirmClickListener(PopupInitCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void onClick(View v) {
                    callback.listener.activity.popupWindow.dismiss();
                    // alterHeight is shared by all rows. It is set to the row's height when the
                    // popup opens and then holds the last ruler value.
                    callback.listener.weightTv.setText( callback.listener.activity.alterHeight + "");
                    // The card's gain text and colours are not recomputed here; only the height
                    // label changes until the list is rebuilt.
                    callback.listener.activity.saveWeightValue(callback.bean.measuredTime,callback.listener.activity.alterHeight );


                }
            }
        }

    }

    /**
     * Height picked in the edit popup; HeightRecordClickListener and its nested listeners set and
     * read it.
     */
    private float alterHeight;

    /**
     * Posts the edited height for one measurement date. On success it works out the baby's age in
     * days at that record, which also sets dateSize for the chart, and reloads the matching
     * group's range and chart points.
     */
    private void saveWeightValue(final String currentDate, float value) {
        RequestParams params =new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The record's timestamp is cut down to its date part for the request, so a measuredTime
        // with a time of day is sent as yyyy-MM-dd only.
        params.put("measuredTime", DateFormatTool.parseStr(currentDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        params.putNumber("height", value);
        postRequest(ApiUrls.SAVE_BABY_HEIGHT, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("SaveBabyHeight", response);
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (baseResultInfo.isResponseOk()) {
                    // currentDate is the full timestamp; parsing it with yyyy-MM-dd reads its date
                    // part, which gives the days from the birthday to the measurement.
                    List<Date> data = calculatorHorizontalData(currentDate);
                    if (data!=null){
                        dateSize = data.size();
                        // Uses the same thresholds as getCurrentStateInfo, but counts from the
                        // record's date rather than today, and the tab underline is not changed.
                        if (dateSize / 365 == 0) {//第一组
                            getBabyWeightAddGroupRange(1);
                        } else if (dateSize / 365 >= 1 && dateSize / 365 <= 2) {//第二组1-2年
                            getBabyWeightAddGroupRange(2);
                        } else {
                            getBabyWeightAddGroupRange(3);
                        }
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

}
