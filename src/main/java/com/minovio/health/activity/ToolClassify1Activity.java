/*
 * Shows a tool picker with three period tabs, each split into two grids: the upper grid (data1)
 * holds the tools the user has chosen and the lower grid (data2) holds the remaining tools of that
 * period. initWeight builds the full catalogue of each period from icon arrays and a string-array
 * resource, wires both grid adapters and checks the starting tab. Checking a tab fills the grids
 * from cached lists and asks the server for the saved selection, which dealData merges in. Tapping
 * an item's flag moves it between the grids locally and then reports the change to the server,
 * while tapping the item itself is routed by its code in onItemClickintent to another screen,
 * often after a login check or a further request. onStart may lay a one-time guide image over the
 * content, and once it is dismissed shared preferences record that.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velraria.activity.ChildToolsActivity;
import com.velraria.activity.DeviceActivity;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConfig;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.adapter.ToolClassifyGvAdapter;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.bean.ToolsClassifyBean;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.GridViewForScrollView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.home.HomeActivity;
import com.minovio.member.MemberCenterActivity;
import com.minovio.member.SimpleActivity;
import com.minovio.report.ReportHomeActivity;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is the checked-change listener of the tab buttons. The period lists below
 * keep their contents across tab switches, so switching back to a tab shows its last known split
 * at once, before the server reply arrives.
 */
public class ToolClassify1Activity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * findViews binds these two fields to the buttons whose ids are toolClassifyTitleRb2 and
     * toolClassifyTitleRb3; no field holds the button with id toolClassifyTitleRb1.
     */
    RadioButton toolClassifyTitleRb1, toolClassifyTitleRb2;
    RadioGroup toolClassifyTitleRg;
    TextView toolClassifyTv1, toolClassifyTv2;
    GridViewForScrollView toolClassifyGv1, toolClassifyGv2;
    ScrollView mToolScroll;
    /**
     * Last doctor-session reply parsed by getPrivateDoctorList; which screen opens is decided from
     * a filtered copy of its data, not from this field.
     */
    private InquirySessionDoctorListResult mSessionDoctorListResult;
    /**
     * Number of patient cards in the latest getSeeDoctorCard reply; a value of exactly 1 opens
     * that card's reports directly.
     */
    int cardSize;

    /**
     * Backing list of the upper grid (gvAdapter1), holding the chosen tools of the checked period.
     * It is never reassigned, only cleared and refilled, so the adapter keeps working on this same
     * list.
     */
    private List<ToolClassifyGvItemBean> data1 = new ArrayList<>();
    /**
     * Backing list of the lower grid (gvAdapter2), holding the tools of the checked period that
     * are not chosen.
     */
    private List<ToolClassifyGvItemBean> data2 = new ArrayList<>();

    /**
     * gvAdapter1 shows a reduce flag and gvAdapter2 a plus flag; their flag taps lead to
     * reduceTools and addTools.
     */
    private ToolClassifyGvAdapter gvAdapter1, gvAdapter2;
    //所有3个时期的工具数据   菜单1的数据
    private List<ToolClassifyGvItemBean> array1 = new ArrayList<>();
    /**
     * For each period N, arrayN is the full catalogue, arrayN1 the tools the user chose and
     * arrayN2 the rest. initWeight and dealData assign arrayN2 to the very list object arrayN, so
     * removing from arrayN2 also shrinks arrayN and adding to arrayN2 grows it.
     */
    private List<ToolClassifyGvItemBean> array11 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array12 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array2 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array21 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array22 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array3 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array31 = new ArrayList<>();
    private List<ToolClassifyGvItemBean> array32 = new ArrayList<>();
    /**
     * Period from the launch intent: 1 to 3, -1 when the extra is absent, and 0 when there is no
     * intent at all. It picks the first tab, gates codes 71 and 73, and picks the guide image in
     * onStart. Switching tabs does not change it.
     */
    private int classifyType;

    /**
     * Only inflates the layout and tints the status bar; the catalogue and grid setup happen in
     * initWeight.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_classify);
        setStatusBar(Color.WHITE);
    }

    /**
     * Builds the three period catalogues, attaches the grid adapters and their flag listeners,
     * then checks the starting tab and requests the saved selection. The tab is checked only after
     * the adapters exist, because onCheckedChanged notifies both of them and writes to
     * toolClassifyTv2.
     */
    @Override
    public void initWeight() {
        // Icons for period 1: entries 0 to 9 pair with codes 1 to 10 in initArrays, and entries 12
        // to 14 are reused for the extra tools with codes 51, 54 and 57.
        int a1[] = {R.drawable.btn_mall,//商城
                R.drawable.btn_doctor, //私人医生
                R.drawable.btn_outpatient_service, //在线挂号
                R.drawable.btn_quick_interrogation, //快速问诊
                R.drawable.btn_advice_h, //医生建议
                R.drawable.btn_inquiry, //问医生
                R.drawable.btn_period_h, //生理期
                R.drawable.icon_diagnosis,
                R.drawable.btn_video_h,
                R.drawable.btn_experts_h,
                R.mipmap.btn_knowledge,//知识库
                R.mipmap.btn_special_network, //专科直通
                R.mipmap.btn_free_clinic, //加v义诊
                R.mipmap.btn_points, //积分兑换
                R.mipmap.btn_experts,//专家录像
        };

        // Icons for period 2: entries 0 to 16 pair with codes 11 to 27, and entries 18 to 27 are
        // reused for extra tools further down, for example a2[19] for codes 45, 46 and 47 and
        // a2[20] for codes 48, 49 and 50.
        int a2[] = {R.drawable.btn_question_h,
                R.drawable.btn_mall,//商城
                R.drawable.icon_record_home,
                R.drawable.btn_outpatient_service,//在线挂号
                R.mipmap.btn_music,
                R.drawable.btn_quick_interrogation,//快速问诊
                R.drawable.btn_report,
                R.mipmap.btn_report,
                R.drawable.btn_inquiry,
                R.mipmap.btn_report_read_h,//检查报告
                R.drawable.btn_eat,
                R.drawable.btn_do,
                R.drawable.icon_diagnosis,
                R.drawable.btn_doctor,//私人医生
                R.drawable.btn_video_h,
                R.mipmap.btn_archives_home,//我的孕育档案
                R.drawable.btn_experts_h,
                R.mipmap.btn_b,//胎监时刻
                R.mipmap.btn_knowledge,//知识库
                R.mipmap.btn_special_network, //专科直通
                R.mipmap.btn_free_clinic, //加v义诊
                R.mipmap.btn_points, //积分兑换
                R.mipmap.btn_experts,//专家录像
                R.mipmap.btn_weight,//体重记录
                R.mipmap.btn_height,//身高记录
                R.mipmap.btn_medical_records,
                R.mipmap.btn_will_know,
                R.mipmap.btn_will_know,
        };
        // Icons for period 3: entries 0 to 15 pair with codes 28 to 43, and entries 18 to 21 serve
        // the extra codes 53, 56, 59 and 64.
        int a3[] = {R.drawable.btn_mall,//商城
                R.drawable.btn_doctor,//私人医生
                R.drawable.btn_outpatient_service,//在线挂号
                R.drawable.btn_quick_interrogation,//快速问诊
                R.drawable.btn_inquiry,
                R.drawable.btn_milestone_h,//成长轨迹
                R.drawable.btn_baby_archives_h,//儿童档案
                R.drawable.btn_medical_time_h,
                R.drawable.btn_vaccine_time,
                R.drawable.btn_question_h,
                R.drawable.btn_eat,
                R.drawable.btn_do,
                R.drawable.btn_video_h,
                R.drawable.btn_story_h,//故事汇
                R.drawable.icon_diagnosis,
                R.drawable.btn_experts_h,
                R.mipmap.btn_knowledge,//知识库
                R.mipmap.btn_special_network, //专科直通
                R.mipmap.btn_free_clinic, //加v义诊
                R.mipmap.btn_points, //积分兑换
                R.mipmap.btn_experts,//专家录像
                R.mipmap.btn_medical_records,
        };
        // Views must be bound before the adapters are set on the grids and before any tab is
        // checked.
        findViews();
        // The resource is split by position: entries 0 to 9 label codes 1 to 10, entries 10 to 26
        // label codes 11 to 27, and entries 27 to 42 label codes 28 to 43; entries from 43 on are
        // read through num further down. In every range, code n takes its label from entry n - 1.
        String[] stringArray = getResources().getStringArray(R.array.toolNewClassify);
        // The slot sizes 10, 17 and 16 match the range bounds in the loop below. If the resource
        // has fewer than 43 entries, the trailing slots stay null and those tools get null labels.
        String strings1[] = new String[10];
        String strings2[] = new String[17];
        String strings3[] = new String[16];
        for (int i = 0; i < stringArray.length; i++) {
            if (i < 10) {
                strings1[i] = stringArray[i];
            } else if (i < 27) {
                strings2[i - 10] = stringArray[i];
            } else if (i < 43) {
                strings3[i - 27] = stringArray[i];
            }
        }

        // The start codes 1, 11 and 28 carry on from one another, so the three periods use
        // disjoint codes 1 to 43. For example, the seventh period-2 label gets code 11 + 6 = 17.
        initArrays(1, a1, strings1, array1);
        initArrays(11, a2, strings2, array2);
        initArrays(28, a3, strings3, array3);
        // The extra tools with codes 44 to 66 read resource entries 43 to 65 in declaration order,
        // so the resource needs at least 66 entries or the array access throws. The numbers in the
        // variable names do not follow that order.
        int num = 43;
        ToolClassifyGvItemBean bgv1 = new ToolClassifyGvItemBean(a2[18], stringArray[num++], "44", 0);
        ToolClassifyGvItemBean bgv2 = new ToolClassifyGvItemBean(a2[19], stringArray[num++], "45", 0);
        ToolClassifyGvItemBean bgv3 = new ToolClassifyGvItemBean(a2[19], stringArray[num++], "46", 0);
        ToolClassifyGvItemBean bgv4 = new ToolClassifyGvItemBean(a2[19], stringArray[num++], "47", 0);
        ToolClassifyGvItemBean bgv5 = new ToolClassifyGvItemBean(a2[20], stringArray[num++], "48", 0);
        ToolClassifyGvItemBean bgv6 = new ToolClassifyGvItemBean(a2[20], stringArray[num++], "49", 0);
        ToolClassifyGvItemBean bgv7 = new ToolClassifyGvItemBean(a2[20], stringArray[num++], "50", 0);
        // Extras are built once and then placed into period lists; codes 51, 54 and 57 take
        // period-1 icons, while their siblings 52, 55 and 58 take period-2 icons and 53, 56 and 59
        // take period-3 icons.
        ToolClassifyGvItemBean bgv29 = new ToolClassifyGvItemBean(a1[12], stringArray[num++], "51", 0);
        ToolClassifyGvItemBean bgv8 = new ToolClassifyGvItemBean(a2[21], stringArray[num++], "52", 0);
        ToolClassifyGvItemBean bgv9 = new ToolClassifyGvItemBean(a3[18], stringArray[num++], "53", 0);
        ToolClassifyGvItemBean bgv30 = new ToolClassifyGvItemBean(a1[13], stringArray[num++], "54", 0);
        ToolClassifyGvItemBean bgv10 = new ToolClassifyGvItemBean(a2[22], stringArray[num++], "55", 0);
        ToolClassifyGvItemBean bgv11 = new ToolClassifyGvItemBean(a3[19], stringArray[num++], "56", 0);
        ToolClassifyGvItemBean bgv31 = new ToolClassifyGvItemBean(a1[14], stringArray[num++], "57", 0);
        ToolClassifyGvItemBean bgv12 = new ToolClassifyGvItemBean(a2[23], stringArray[num++], "58", 0);
        ToolClassifyGvItemBean bgv13 = new ToolClassifyGvItemBean(a3[20], stringArray[num++], "59", 0);
        ToolClassifyGvItemBean bgv14 = new ToolClassifyGvItemBean(a2[24], stringArray[num++], "60", 0);
        ToolClassifyGvItemBean bgv15 = new ToolClassifyGvItemBean(a2[25], stringArray[num++], "61", 0);
        ToolClassifyGvItemBean bgv16 = new ToolClassifyGvItemBean(a2[26], stringArray[num++], "62", 0);
        ToolClassifyGvItemBean bgv17 = new ToolClassifyGvItemBean(a2[27], stringArray[num++], "63", 0);
        ToolClassifyGvItemBean bgv18 = new ToolClassifyGvItemBean(a3[21], stringArray[num++], "64", 0);
        // From here on, the icons come straight from resources instead of the period arrays.
        ToolClassifyGvItemBean bgv19 = new ToolClassifyGvItemBean(R.mipmap.btn_assessment, stringArray[num++], "65", 0);
        ToolClassifyGvItemBean bgv20 = new ToolClassifyGvItemBean(R.mipmap.tools_icon_blood_sugar, stringArray[num++], "66", 0);
        // Codes 71 to 83 take literal or resource labels rather than entries of the string array,
        // so the num counter stops at code 66.
        ToolClassifyGvItemBean bgv21 = new ToolClassifyGvItemBean(R.mipmap.btn_parenting_home, "育儿记录", "71", 0);
        ToolClassifyGvItemBean bgv22 = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "待产包", "72", 0);
        ToolClassifyGvItemBean bgv23 = new ToolClassifyGvItemBean(R.mipmap.icon_tang_liao_bing, "糖尿病", "73", 0);
        // Codes 74, 75 and 76 share an icon and a label but are separate objects, one per period
        // list, and all three open the same consult list screen.
        ToolClassifyGvItemBean bgv24 = new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "74", 0);
        ToolClassifyGvItemBean bgv25 = new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "75", 0);
        ToolClassifyGvItemBean bgv26 = new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "76", 0);
        ToolClassifyGvItemBean bgv27 = new ToolClassifyGvItemBean(R.mipmap.btn_member, getResources().getString(R.string.m_member_haoyun1), "77", 0);
        ToolClassifyGvItemBean bgv28 = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "78", 0);
        ToolClassifyGvItemBean bgv34 = new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "79", 0);
        ToolClassifyGvItemBean bgv35 = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "80", 0);
        ToolClassifyGvItemBean bgv36 = new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "81", 0);
        ToolClassifyGvItemBean bgv37 = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "82", 0);
        ToolClassifyGvItemBean bgv38 = new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "83", 0);

        // Each list receives only its own period's extras except bgv19 (code 65), which is the
        // same object in all three lists; setting necessary on it while handling one period
        // therefore shows in the other periods too.
        array1.add(bgv3);
        // When hideDoctorTools is set, the doctor-related extras among codes 48 to 53 are left out
        // here, just as initArrays leaves out codes such as 2, 3 and 6.
        if (!AppConfig.hideDoctorTools) {
            array1.add(bgv5);
            array1.add(bgv29);
        }
        array1.add(bgv30);
        array1.add(bgv31);
        array1.add(bgv19);
        array1.add(bgv24);
        array1.add(bgv37);
        array1.add(bgv38);

        array2.add(bgv1);
        array2.add(bgv2);
        if (!AppConfig.hideDoctorTools) {
            array2.add(bgv6);
            array2.add(bgv8);
        }
        array2.add(bgv10);
        array2.add(bgv12);
        array2.add(bgv14);
        array2.add(bgv15);
        array2.add(bgv16);
        array2.add(bgv17);
        array2.add(bgv19);
        array2.add(bgv20);
        array2.add(bgv22);
        array2.add(bgv23);
        array2.add(bgv25);
        array2.add(bgv27);
        array2.add(bgv28);
        array2.add(bgv34);

        array3.add(bgv4);
        if (!AppConfig.hideDoctorTools) {
            array3.add(bgv7);
            array3.add(bgv9);
        }
        array3.add(bgv11);
        array3.add(bgv13);
        array3.add(bgv18);
        array3.add(bgv19);
        array3.add(bgv21);
        array3.add(bgv26);
        array3.add(bgv35);
        array3.add(bgv36);
        // Before any server reply, no tool counts as chosen, so the lower grid of a tab starts
        // with that period's whole catalogue and the upper grid starts empty.
        array12 = array1;
        List<ToolClassifyGvItemBean> temp = new ArrayList<>();
        // Items with code 17 are collected first and removed afterwards, so the list is not
        // changed while it is being indexed. dealData also skips 17 in server replies, which keeps
        // that tool out of both grids.
        for (int i = 0; i < array2.size(); i++) {
            if (TextUtils.equals(array2.get(i).code, "17")) {
                temp.add(array2.get(i));
            }
        }
        array2.removeAll(temp);

        // array22 and array32 now alias array2 and array3, taken after the code 17 removal, just
        // as array12 aliases array1.
        array22 = array2;
        array32 = array3;

        // Later code never reassigns data1 or data2; it clears and refills them and then calls
        // notifyDataSetChanged on both adapters.
        gvAdapter1 = new ToolClassifyGvAdapter(this, data1);
        gvAdapter2 = new ToolClassifyGvAdapter(this, data2);
        gvAdapter1.setFlag("reduce");
        gvAdapter2.setFlag("plus");
        toolClassifyGv1.setAdapter(gvAdapter1);
        toolClassifyGv2.setAdapter(gvAdapter2);

        // A flag tap on the upper grid removes the tool from the chosen set of the checked tab; a
        // plain tap opens the tool.
        gvAdapter1.setPlusReduceListener(new ToolClassifyGvAdapter.PlusReduceListener() {
            @Override
            public void onItemClick(ToolClassifyGvItemBean bean, String flag) {
                onItemClickintent(bean);
            }

            @Override
            public void onFlagClick(ToolClassifyGvItemBean bean, String flag) {
                // The period comes from whichever radio button is checked at tap time; when no
                // button is checked, the tap does nothing.
                switch (toolClassifyTitleRg.getCheckedRadioButtonId()) {
                    case R.id.toolClassifyTitleRb1:
                        reduceTools("1", bean);
                        break;
                    case R.id.toolClassifyTitleRb2:
                        reduceTools("2", bean);
                        break;
                    case R.id.toolClassifyTitleRb3:
                        reduceTools("3", bean);
                        break;
                }
            }
        });
        // A flag tap on the lower grid adds the tool to the chosen set of the checked tab; a plain
        // tap opens the tool as in the upper grid.
        gvAdapter2.setPlusReduceListener(new ToolClassifyGvAdapter.PlusReduceListener() {
            @Override
            public void onItemClick(ToolClassifyGvItemBean bean, String flag) {
                onItemClickintent(bean);
            }

            @Override
            public void onFlagClick(ToolClassifyGvItemBean bean, String flag) {
                switch (toolClassifyTitleRg.getCheckedRadioButtonId()) {
                    case R.id.toolClassifyTitleRb1:
                        addTools("1", bean);
                        break;
                    case R.id.toolClassifyTitleRb2:
                        addTools("2", bean);
                        break;
                    case R.id.toolClassifyTitleRb3:
                        addTools("3", bean);
                        break;
                }
            }
        });
        // A classifyType of 1, 2 or 3 checks the child at index 0, 1 or 2 of the radio group, so
        // the group's children must be in period order. Any other value except -1 gives a null
        // child, and the getId call then throws. Without the extra, the second child is checked.
        if (getIntent() != null) {
            classifyType = getIntent().getIntExtra(getString(R.string.toolClassifyType), -1);
            if (classifyType != -1) {
                Log.d("chen", "initWeight: classifyType="+classifyType);
                // Checking a button that is not already checked changes its state and so runs
                // onCheckedChanged, which fills the grids from the cached lists and already
                // requests that period; the request at the end of this method is sent in addition.
                toolClassifyTitleRg.check(toolClassifyTitleRg.getChildAt(classifyType-1).getId());
            } else {
                toolClassifyTitleRg.check(toolClassifyTitleRg.getChildAt(1).getId());
            }
        }
        // This request uses classifyType, or "2" when the second tab is checked without the extra.
        // dealData handles any period other than "1" or "2" in its third-period branch.
        getMyToolsList(classifyType == -1 ? "2" : classifyType+"");

    }

    /**
     * Routes a tapped tool by its code string, and a code with no branch does nothing. Several
     * codes lead to the same place because each period has its own code for a shared tool; for
     * example, 1, 12 and 28 all open the shop through getShopUrl. The shared bundle gets extras
     * only in the branches that pass them.
     */
    private void onItemClickintent(ToolClassifyGvItemBean item) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals("1", item.code)) {
            getShopUrl();
        } else if (TextUtils.equals("2", item.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("3", item.code)) {
            // The login checks differ. Codes 3, 5, 7, 14, 30, 34, 35 and 36 test the token only
            // for null, while codes 4, 16 and 31 use isEmpty, so an empty token passes the first
            // group's check but is sent to login by the second group.
            if (CommonUtil.getToken() != null) {
                launchActivity(GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("4", item.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(CreatQuickInquiryActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("5", item.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(DoctorsAdviceActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("6", item.code)) {
            launchActivity(InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("7", item.code)) {
            if (CommonUtil.getToken() != null) {
                // The period calendar opens only when a cached object exists under key_babe_state
                // and the preference of that name holds 3; otherwise a toast says it is not set
                // up.
                if (ConfigCache.getObject("key_babe_state") != null && "3".equals(SharedPrefUtils.getPrefs().getString("key_babe_state", ""))) {
                    launchActivity(MenstruationCalendarActivity.class);
                } else {
                    showToast(getString(R.string.notSetMenstruation));
                }
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("8", item.code)) {
            // Codes 8, 23 and 42 hand off to CommonUtil with empty arguments, and codes 9, 25 and
            // 40 open SimpleActivity in school style.
            CommonUtil.StartYuYueGuaHaoPage(this, "", "");
        } else if (TextUtils.equals("9", item.code)) {
            bundle.putString("style", "school");
            launchActivity(SimpleActivity.class, bundle);
        } else if (TextUtils.equals("10", item.code)) {
            launchActivity(InteractiveListActivity.class);
        } else if (TextUtils.equals("11", item.code)) {
            launchActivity(PreQuestAnswerActivity.class);
        } else if (TextUtils.equals("12", item.code)) {
            getShopUrl();
        } else if (TextUtils.equals("13", item.code)) {
            launchActivity(DeviceActivity.class);
        } else if (TextUtils.equals("14", item.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("15", item.code)) {
            // Music (code 15) and stories (code 41) share MusicSplashActivity and differ by
            // fragment index: 0 here, and 1 plus storyFlag there.
            bundle.putInt(getString(R.string.ATFragmentIndex), 0);
            launchActivity(MusicSplashActivity.class, bundle);
        } else if (TextUtils.equals("16", item.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(CreatQuickInquiryActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("17", item.code)) {
            // Code 17 passes tomine to the report home and code 20 does not; both pass a white
            // status bar color.
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("tomine", true);
            launchActivity(ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("18", item.code)) {
            launchActivity(PrenatalPregnancyActivity.class);
        } else if (TextUtils.equals("19", item.code)) {
            launchActivity(InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("20", item.code)) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            launchActivity(ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("21", item.code)) {
            bundle.putInt("title_id", R.string.eatable);
            launchActivity(EatableActivity.class, bundle);
        } else if (TextUtils.equals("22", item.code)) {
            bundle.putInt("title_id", R.string.doable);
            launchActivity(DoableActivity.class, bundle);
        } else if (TextUtils.equals("23", item.code)) {
            CommonUtil.StartYuYueGuaHaoPage(this, "", "");
        } else if (TextUtils.equals("24", item.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("25", item.code)) {
            bundle.putString("style", "school");
            launchActivity(SimpleActivity.class, bundle);
        } else if (TextUtils.equals("26", item.code)) {
            launchActivity(HealthFileManagementActivity.class);
        } else if (TextUtils.equals("27", item.code)) {
            launchActivity(InteractiveListActivity.class);
        } else if (TextUtils.equals("28", item.code)) {
            getShopUrl();
        } else if (TextUtils.equals("29", item.code)) {
            getPrivateDoctorList();
        } else if (TextUtils.equals("30", item.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(GuaHaoInternetHospitalActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("31", item.code)) {
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                launchActivity(CreatQuickInquiryActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("32", item.code)) {
            launchActivity(InquiryDoctorListActivity.class);
        } else if (TextUtils.equals("33", item.code)) {
            launchActivity(BabyMilestoneActivity.class);
        } else if (TextUtils.equals("34", item.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(BabyRecordActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("35", item.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(BabyTijianActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("36", item.code)) {
            if (CommonUtil.getToken() != null) {
                launchActivity(BabyVaccineActivity.class);
            } else {
                launchActivity(LoginActivity.class);
            }
        } else if (TextUtils.equals("37", item.code)) {
            bundle.putInt("title_id", R.string.preAnswerTitlte);
            launchActivity(PreQuestAnswerActivity.class, bundle);
        } else if (TextUtils.equals("38", item.code)) {
            bundle.putInt("title_id", R.string.eatable);
            launchActivity(EatableActivity.class, bundle);
        } else if (TextUtils.equals("39", item.code)) {
            bundle.putInt("title_id", R.string.doable);
            launchActivity(DoableActivity.class, bundle);
        } else if (TextUtils.equals("40", item.code)) {
            bundle.putString("style", "school");
            launchActivity(SimpleActivity.class, bundle);
        } else if (TextUtils.equals("41", item.code)) {
            bundle.putInt(getString(R.string.ATFragmentIndex), 1);
            bundle.putBoolean("storyFlag", true);
            launchActivity(MusicSplashActivity.class, bundle);
        } else if (TextUtils.equals("42", item.code)) {
            CommonUtil.StartYuYueGuaHaoPage(this, "", "");
        } else if (TextUtils.equals("43", item.code)) {
            launchActivity(InteractiveListActivity.class);
        } else if (TextUtils.equals("44", item.code)) {
            // Code 44 opens the ultrasound guide and passes the whole pregnancy week when
            // gestation has the form week+day. Example: 12+3 gives 12 * 7 + 3 = 87 days and 87 / 7
            // = 12, so yunzhou is 12; a day part of 7 or more rolls into the next week, as 12+9
            // gives 93 / 7 = 13. A missing user, login info, mothers data, plus sign or week
            // number opens the screen without the extra.
            if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
                MothersResultInfo.MothersData userMotherData = CommonUtil.getUserInfo().getMothersData();
                if (userMotherData == null) {
                    launchActivity(LearnBultrasoundActivity.class);
                    return;
                }
                if (userMotherData.getGestation() != null && userMotherData.getGestation().contains("+")) {
                    // split drops trailing empty strings, so 12+ yields one part and the day stays
                    // 0, while +3 yields an empty first part and takes the plain branch. Parts
                    // that are not numbers make parseInt throw.
                    String[] split = userMotherData.getGestation().split("\\+");
                    if (split.length > 0) {
                        if (!ViewHelper.nullToEmpty(split[0]).isEmpty()) {
                            int gestationWeek = Integer.parseInt(split[0]);
                            int gestationDay = 0;
                            if (split.length > 1) {
                                gestationDay = Integer.parseInt(split[1]);
                            }
                            int Total = gestationWeek * 7 + gestationDay;
                            bundle.putInt("yunzhou", Total / 7);
                            launchActivity(LearnBultrasoundActivity.class, bundle);
                        } else {
                            launchActivity(LearnBultrasoundActivity.class);
                        }
                    } else {
                        launchActivity(LearnBultrasoundActivity.class);
                    }
                } else {
                    launchActivity(LearnBultrasoundActivity.class);
                }
            } else {
                launchActivity(LearnBultrasoundActivity.class);
            }
        } else if (TextUtils.equals("45", item.code) || TextUtils.equals("46", item.code) || TextUtils.equals("47", item.code)) {
            launchActivity(KnowledgeWikipediaActivity.class);
        } else if (TextUtils.equals("48", item.code) || TextUtils.equals("49", item.code) || TextUtils.equals("50", item.code)) {
            // Switches the home screen, if it exists, to tab 2 and closes this screen.
            if (HomeActivity.mInstance != null)
                HomeActivity.mInstance.changgeHomeTable(2);
            finish();
        } else if (TextUtils.equals("51", item.code) || TextUtils.equals("52", item.code) || TextUtils.equals("53", item.code)) {
            // Codes 51 to 53 open the same doctor list as code 6, but flagged as the
            // free-consultation list.
            bundle.putString("key_free_doctor", "1");
            launchActivity(InquiryDoctorListActivity.class, bundle);
        } else if (TextUtils.equals("54", item.code) || TextUtils.equals("55", item.code) || TextUtils.equals("56", item.code)) {
            launchActivity(ShareAnswerListActivity.class);
        } else if (TextUtils.equals("57", item.code) || TextUtils.equals("58", item.code) || TextUtils.equals("59", item.code)) {
            launchActivity(ExpertsSayListActivity.class);
        } else if (TextUtils.equals("60", item.code)) {
            // The fetal weight record opens only when the mothers data section is 1; a missing
            // user or missing mothers data shows the same restriction toast.
            MothersResultInfo userInfo = CommonUtil.getUserInfo();
            if (userInfo == null || userInfo.getMothersData() == null || !TextUtils.equals("1", userInfo.getMothersData().section)) {
                showToast("只能在孕期使用");
            } else {
                bundle.putInt("type", 1);
                launchActivity(FetusRecodeWeight.class, bundle);
            }
        } else if (TextUtils.equals("61", item.code)) {
            // Code 61 opens the weight and height screen with type 0, while code 60 uses
            // FetusRecodeWeight with type 1.
            bundle.putInt("type", 0);
            launchActivity(PregnantBabyWeightHeight.class, bundle);
        } else if (TextUtils.equals("62", item.code)) {
            launchActivity(InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("63", item.code)) {
            //每周提醒设置
            launchActivity(NoticePerWeekActivity.class);
        } else if (TextUtils.equals("64", item.code)) {
            launchActivity(InquiryMedicalRecordsListActivity.class);
        } else if (TextUtils.equals("65", item.code)) {
            //营养报告单
            if (CommonUtil.getUserInfo() != null) {
                // Missing mothers data counts as not allowed. getNutritionReportList reads
                // gestation in "week+day" form.
                if (CommonUtil.getUserInfo().getMothersData() != null && TextUtils.equals("1", CommonUtil.getUserInfo().getMothersData().section)) {
                    getNutritionReportList(CommonUtil.getUserInfo());
                } else {
                    showToast("只能在孕期使用");
                }
            } else
                launchActivity(LoginActivity.class);

        } else if (TextUtils.equals("66", item.code)) {
            //---糖尿病服务对接
            HttpUtil.prepare(this);
            launchActivity(BloodSugarServiceActivity.class);
        } else if (TextUtils.equals("70", item.code)) {
            //设备管理
            bundle = new Bundle();
            // A fresh bundle replaces the shared one here; type 1 is the same extra that
            // getMyDevInfos passes to DeviceActivity for a device status of 1.
            bundle.putString("type", "1");
            launchActivity(DeviceActivity.class, bundle);
        } else if (TextUtils.equals("71", item.code)) {
            //儿童-育儿
            if (classifyType == 3) {
                // The gate reads classifyType from the launch intent, which tab switches do not
                // change, so code 71 opens only on a screen launched with period 3.
                launchActivity(ChildToolsActivity.class);
            } else {
                showToast("此功能需在育儿期方可使用");

            }
        } else if (TextUtils.equals("72", item.code)) {
            //孕期-待产包
            launchActivity(ToolMaternityPackageActivity.class);
        } else if (TextUtils.equals("73", item.code)) {
            //孕期-糖尿病
            if (classifyType == 2) {
                // Same kind of gate as code 71, keyed on a launch period of 2; the nutrition
                // screen receives flag 300 under AppConstants.keyFlag.
                Bundle bundle1 = new Bundle();
                bundle1.putInt(AppConstants.keyFlag, 300);
                launchActivity(NutritionSynthesizeStateActivity.class, bundle1);
            } else {
                showToast("此功能需在孕期方可使用");

            }
        } else if (TextUtils.equals("74", item.code)) {
            //备孕-服务咨询
            launchActivity(ConsultListActivity.class);
        } else if (TextUtils.equals("75", item.code)) {
            //孕期-服务咨询
            launchActivity(ConsultListActivity.class);
        } else if (TextUtils.equals("76", item.code)) {
            //育儿-服务咨询
            launchActivity(ConsultListActivity.class);
        } else if (TextUtils.equals("77", item.code)) {
            //会员
            if (CommonUtil.isVipMember()) {
                // Members go to the member center; everyone else gets the VIP web page from
                // CommonUtil.
                launchActivity(MemberCenterActivity.class);
            } else {
                CommonUtil.StartVipWebPage(this);
            }
        } else if (TextUtils.equals("78", item.code)) {
            //孕期-孕检报告
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("tomine", true);
            launchActivity(ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("79", item.code)) {
            //孕期-母子手册
            getCurrentManual();
        } else if (TextUtils.equals("80", item.code)) {
            // Codes 78, 80 and 82 open the report home with tomine, and codes 79, 81 and 83 fetch
            // the current manual, one code of each pair per period.
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("tomine", true);
            launchActivity(ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("81", item.code)) {
            //育儿-母子手册
            getCurrentManual();

        } else if (TextUtils.equals("82", item.code)) {
            bundle.putInt("StatusBarColor", Color.WHITE);
            bundle.putBoolean("tomine", true);
            launchActivity(ReportHomeActivity.class, bundle);
        } else if (TextUtils.equals("83", item.code)) {
            getCurrentManual();
        }
    }

    /**
     * 获取当前的手册信息
     */
    private void getCurrentManual() {
        // Without a token nothing happens, and no login screen is shown. A blank body, the literal
        // text null, a bean without a fetus id, or any request error leads to the screen for
        // obtaining a manual; only a bean with a fetus id opens the guide, with the bean attached
        // as a Serializable extra.
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        HttpUtil.send(ApiUrls.CURRENT_MANUAL, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d("Manual", "onResponse: " + url + "\n response=" + response);
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    launchActivity(ObtainManualActivity.class);
                    return;
                }

                ManualInfoBean manualInfoBean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                if (manualInfoBean == null || TextUtils.isEmpty(manualInfoBean.getFetusId())) {
                    launchActivity(ObtainManualActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("manual", manualInfoBean);
                    launchActivity(ManualGuideActivity.class, bundle);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                launchActivity(ObtainManualActivity.class);
            }
        });
    }

    /**
     * 获取我的设备情况
     */
    private void getMyDevInfos() {
        // The token is added only when present, so the request also goes out when logged out. The
        // reply's status picks the screen: -1 opens order verification with fromActivity 1, 1
        // opens device management with type 1, and 0 opens order verification with fromActivity 2
        // only when a lease id exists. Any other status, an empty body or a null bean does
        // nothing.
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null)
            params.putString("token", getToken());
        getRequest1(ApiUrls.MY_DEVICE_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("请求设备信息失败");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("chen", "onResponse: url" + response);
                if (TextUtils.isEmpty(response))
                    return;
                MyDevInfoBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, MyDevInfoBean.class);
                if (bean == null)
                    return;
                if (TextUtils.equals("-1", bean.getStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(getString(R.string.fromActivity), 1);
                    launchActivity(OrderVerifyActivity2.class, bundle);
                } else if (TextUtils.equals("1", bean.getStatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    launchActivity(DeviceActivity.class, bundle);
                } else if (TextUtils.equals("0", bean.getStatus())) {
                    // 有租借ID时才跳转
                    if (!TextUtils.isEmpty(bean.getFhrLeaseId())) {
                        Bundle bundle = new Bundle();
                        // The extra key is the class's simple name followed by _valId, so the
                        // lease id travels as OrderVerifyActivity2_valId.
                        bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", bean.getFhrLeaseId());
                        bundle.putInt(getString(R.string.fromActivity), 2);
                        launchActivity(OrderVerifyActivity2.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 获取我的工具列表
     * period 阶段 1-备孕，2-孕期，3-育儿
     */
    private void getMyToolsList(final String period) {
        // No request is made without a token, so a logged-out user keeps the cached split that
        // onCheckedChanged has already put in the grids.
        if (TextUtils.isEmpty(CommonUtil.getToken()))
            return;
        RequestParams rp = new RequestParams();
        rp.putString("period", period);
        rp.putString("token", CommonUtil.getToken());
        HttpUtil.send(ApiUrls.MY_TOOLS, rp, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                System.out.print("response=" + response);
                // A response for a tab that is no longer checked is dropped.
                if (!TextUtils.equals(period, checkedPeriod())) {
                    return;
                }
                // The body is parsed as a JSON array of tool entries; a body that parses to null
                // reaches dealData as null and counts as no saved tools.
                List<ToolsClassifyBean> list = getGson().fromJson(response, new TypeToken<ArrayList<ToolsClassifyBean>>() {
                }.getType());
                dealData(list, period);
            }

            // Request errors are ignored, which leaves the cached split on screen.
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });


    }

    /**
     * Maps the checked radio button to the period string the server uses. It returns null when
     * none of the three is checked, and then getMyToolsList treats every reply as stale.
     */
    private String checkedPeriod() {
        switch (toolClassifyTitleRg.getCheckedRadioButtonId()) {
            case R.id.toolClassifyTitleRb1:
                return "1";
            case R.id.toolClassifyTitleRb2:
                return "2";
            case R.id.toolClassifyTitleRb3:
                return "3";
        }
        return null;
    }

    //处理我的工具返回的数据
    private void dealData(List<ToolsClassifyBean> list, String period) {
        // Merges the server's chosen tools for one period into the local lists and refreshes both
        // grids. Each matched local item is marked necessary if the server says so, appended to
        // arrayN1 and removed from arrayN2, which is arrayN itself. The break ends the inner loop
        // right after the removal, so the shifted indexes are never read. Server codes that match
        // nothing locally are ignored, as is code 17.
        data1.clear();
        data2.clear();
        if (TextUtils.equals(period, "1")) {
            array12 = array1;
            // With no saved tools, the grids show the cached arrayN1 and arrayN2 unchanged.
            if (list == null || list.size() == 0) {
                array12 = array1;
            } else {
                // Example: array1 holds codes 1, 46 and 65, and the server returns 65 with
                // necessary 1, then 17 and 99. 17 is skipped, 99 finds no match, and 65 gets
                // necessary 1 and moves to array11, leaving 1 and 46 in array1 and therefore in
                // array12. Because matched items leave array1, a later reply that repeats 65 finds
                // no match, so this loop does not add it twice.
                for (ToolsClassifyBean classifyListItemBean : list) {
                    //去掉报告解读
                    if (TextUtils.equals(classifyListItemBean.getCode(), "17")) {
                        continue;
                    }
                    for (int i = 0; i < array1.size(); i++) {
                        if (TextUtils.equals(classifyListItemBean.getCode(), array1.get(i).code)) {
                            if (classifyListItemBean.getNecessary() == 1) {
                                array1.get(i).necessary = 1;
                            }
                            array11.add(array1.get(i));
                            array12.remove(array1.get(i));
                            break;
                        }
                    }
                }
            }
            data1.addAll(array11);
            data2.addAll(array12);
        } else if (TextUtils.equals(period, "2")) {
            array22 = array2;
            if (list == null || list.size() == 0) {
                array22 = array2;
            } else {
                for (ToolsClassifyBean classifyListItemBean : list) {
                    //去掉报告解读
                    if (TextUtils.equals(classifyListItemBean.getCode(), "17")) {
                        continue;
                    }
                    for (int i = 0; i < array2.size(); i++) {
                        if (TextUtils.equals(classifyListItemBean.getCode(), array2.get(i).code)) {
                            if (classifyListItemBean.getNecessary() == 1) {
                                array2.get(i).necessary = 1;
                            }
                            array21.add(array2.get(i));
                            array22.remove(array2.get(i));
                            break;
                        }
                    }
                }
            }
            data1.addAll(array21);
            data2.addAll(array22);
        } else {
            // The third period follows the same steps with array3, array31 and array32.
            array32 = array3;
            if (list == null || list.size() == 0) {
                array32 = array3;
            } else {
                for (ToolsClassifyBean classifyListItemBean : list) {
                    //去掉报告解读
                    if (TextUtils.equals(classifyListItemBean.getCode(), "17")) {
                        continue;
                    }
                    for (int i = 0; i < array3.size(); i++) {
                        if (TextUtils.equals(classifyListItemBean.getCode(), array3.get(i).code)) {
                            if (classifyListItemBean.getNecessary() == 1) {
                                array3.get(i).necessary = 1;
                            }
                            array31.add(array3.get(i));
                            array32.remove(array3.get(i));
                            break;
                        }
                    }
                }
            }
            data1.addAll(array31);
            data2.addAll(array32);
        }
        gvAdapter1.notifyDataSetChanged();
        gvAdapter2.notifyDataSetChanged();
        // ScrollView.fullScroll goes to the bottom only for FOCUS_DOWN; any other direction, such
        // as 1 here, scrolls to the top.
        mToolScroll.fullScroll(1);
    }

    //删除菜单claassify 的数据
    private void reduceTools(String classify, ToolClassifyGvItemBean item) {
        // Moves a tool from the chosen set to the rest. arrayN1 and the upper grid lose it, while
        // arrayN2 (and so arrayN) and the lower grid gain it at the end. The screen changes before
        // the login check, so a logged-out user sees the move and is then sent to login without
        // any request. When logged in, REMOVE_TOOL is called with the code only; the reply is just
        // logged, a failure is ignored, and the local move stays in place.
        if (TextUtils.equals(classify, "1")) {
            array11.remove(item);
            array12.add(item);
            data2.add(item);
            data1.remove(item);
        } else if (TextUtils.equals(classify, "2")) {
            array21.remove(item);
            array22.add(item);
            data2.add(item);
            data1.remove(item);
        } else {
            array31.remove(item);
            array32.add(item);
            data2.add(item);
            data1.remove(item);
        }
        gvAdapter1.notifyDataSetChanged();
        gvAdapter2.notifyDataSetChanged();
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(LoginActivity.class);
            return;
        } else {
            RequestParams rp = new RequestParams();
            rp.putString("code", item.code);
            rp.putString("token", CommonUtil.getToken());
            HttpUtil.submit(ApiUrls.REMOVE_TOOL, rp, this, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("ToolClassify", "onResponse: " + url + "\n" + response);
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        }
    }

    //添加数据到菜单claassify
    private void addTools(String classify, ToolClassifyGvItemBean item) {
        // Mirror of reduceTools: the tool leaves arrayN2 and the lower grid and is appended to
        // arrayN1 and the upper grid. As there, the grids change before the login check, and the
        // local move stays whatever the server answers.
        if (TextUtils.equals(classify, "1")) {
            array12.remove(item);
            array11.add(item);
            data1.add(item);
            data2.remove(item);
        } else if (TextUtils.equals(classify, "2")) {
            array22.remove(item);
            array21.add(item);
            data1.add(item);
            data2.remove(item);

        } else {
            array32.remove(item);
            array31.add(item);
            data1.add(item);
            data2.remove(item);
        }

        gvAdapter1.notifyDataSetChanged();
        gvAdapter2.notifyDataSetChanged();
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            launchActivity(LoginActivity.class);
            return;
        } else {
            RequestParams rp = new RequestParams();
            // The request carries the period, label and code; with the second tab checked and the
            // weight tool tapped, it would send period 2 and code 60.
            rp.putString("period", classify);
            rp.putString("name", item.text);
            rp.putString("code", item.code);
            rp.putString("token", CommonUtil.getToken());
            Log.d("chen", "addTools: period=" + classify + ", code=" + item.code);
            HttpUtil.submit(ApiUrls.ADD_TOOL, rp, this, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("ToolClassify", "onResponse: " + url + "\n" + response);
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        }
    }

    /**
     * All three title buttons report to onCheckedChanged; the button with id toolClassifyTitleRb1
     * is looked up only to register that listener. The left image closes the screen.
     */
    private void findViews() {
        toolClassifyTitleRb1 = (RadioButton) findViewById(R.id.toolClassifyTitleRb2);
        toolClassifyTitleRb2 = (RadioButton) findViewById(R.id.toolClassifyTitleRb3);
        toolClassifyTitleRg = (RadioGroup) findViewById(R.id.toolClassifyTitleRg);
        toolClassifyTv1 = (TextView) findViewById(R.id.toolClassifyTv1);
        toolClassifyGv1 = (GridViewForScrollView) findViewById(R.id.toolClassifyGv1);
        toolClassifyTv2 = (TextView) findViewById(R.id.toolClassifyTv2);
        toolClassifyGv2 = (GridViewForScrollView) findViewById(R.id.toolClassifyGv2);
        mToolScroll = (ScrollView) findViewById(R.id.m_tool_scroll);
        findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolClassifyTitleRb1.setOnCheckedChangeListener(this);
        toolClassifyTitleRb2.setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.toolClassifyTitleRb1)).setOnCheckedChangeListener(this);
    }


    //初始化菜单2的所有数据
    private void initArrays(int start, int[] a, String[] array, List<ToolClassifyGvItemBean> array1) {
        // Rebuilds the given list, which the parameter named array1 shadows, with one tool per
        // label: icon a[i], label array[i] and code start + i as a string. The icon array needs at
        // least as many entries as the label array. When hideDoctorTools is set, codes in the
        // listed set are skipped; for start 1 that leaves out 2, 3, 6 and 8, so the list ends up
        // shorter than the labels.
        array1.clear();
        for (int i = 0; i < array.length; i++) {
            if (!AppConfig.hideDoctorTools ||
                    !ImmutableLists.toImmutableList(new String[]{"2", "3", "6", "8", "14", "19", "23", "24", "29", "30", "32", "42", "48", "49", "50", "51", "52", "53"}).contains((start + i) + "")) {
                array1.add(new ToolClassifyGvItemBean(a[i], array[i], (start + i) + "", 0));
            }
        }
    }

    /**
     * Runs both for the button losing the check and for the button gaining it, and only the newly
     * checked one does anything. It shows that period's cached split at once, sets the lower
     * heading, and asks the server for the saved selection, whose reply replaces the split if this
     * tab is still checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            data1.clear();
            data2.clear();
            switch (buttonView.getId()) {
                case R.id.toolClassifyTitleRb1:
                    //备孕
                    data1.addAll(array11);
                    data2.addAll(array12);
                    toolClassifyTv2.setText("备孕工具");
                    getMyToolsList("1");
                    break;
                case R.id.toolClassifyTitleRb2:
                    //孕期
                    data1.addAll(array21);
                    data2.addAll(array22);
                    toolClassifyTv2.setText("孕期工具");
                    getMyToolsList("2");
                    break;
                case R.id.toolClassifyTitleRb3:
                    //育儿
                    data1.addAll(array31);
                    data2.addAll(array32);
                    toolClassifyTv2.setText("育儿工具");
                    getMyToolsList("3");
                    break;
            }
            gvAdapter1.notifyDataSetChanged();
            gvAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Handles the card chooser that getSeeDoctorCard starts with request code 1000. A result of
     * 200 must carry a CardInfo parcelable under text. A card with no hospital id goes to the
     * report home; otherwise the check-report screen opens for that hospital with the card
     * attached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 200) {
            Bundle bundle = new Bundle();
            PartientCardResultInfo.CardInfo textItem = data.getParcelableExtra("text");
            String hospitalId = textItem.hospitalId;
            if (hospitalId == null || "".equals(hospitalId)) {
                bundle.putInt("StatusBarColor", Color.WHITE);
                bundle.putBoolean("tomine", true);
                launchActivity(ReportHomeActivity.class, bundle);
            } else {
                bundle.putString(getString(R.string.moduleName), "检查报告");
                bundle.putString("hospitalId", textItem.hospitalId);
                bundle.putParcelable("text", textItem);
                launchActivity(CheckTheReportActivity.class, bundle);
            }
        }
    }

    /**
     * 查看用户是否有Sessions
     */
    private void getPrivateDoctorList() {
        // A null token ends the call silently. Only sessions with zxType 11 count. If at least one
        // is found, the private-doctor session chat opens; an empty list, an unusable reply or a
        // request error opens the private-doctor screen instead.
        if (CommonUtil.getToken() == null)
            return;
        final RequestParams rp = new RequestParams();
        rp.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.SESSION_DOCTORS, rp, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                initSessionDoctor(null);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                List<InquirySessionDoctorListResult.SessionDoctorInfo> doctorList = new ArrayList<>();
                mSessionDoctorListResult = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (mSessionDoctorListResult != null && mSessionDoctorListResult.data != null) {
                    for (InquirySessionDoctorListResult.SessionDoctorInfo argSessionDoctorInfo : mSessionDoctorListResult.data) {
                        if (argSessionDoctorInfo != null && TextUtils.equals("11", argSessionDoctorInfo.zxType)) {
                            doctorList.add(argSessionDoctorInfo);
                        }
                    }
                    initSessionDoctor(doctorList);
                } else {
                    initSessionDoctor(null);
                }
            }
        });
    }

    /**
     * null and an empty list lead to the same screen; getPrivateDoctorList passes null for request
     * errors and replies without data.
     */
    private void initSessionDoctor(List<InquirySessionDoctorListResult.SessionDoctorInfo> doctorList) {
        if (doctorList == null)
            launchActivity(InquiryPrivateDoctorActivity.class);
        else if (doctorList.size() == 0)
            launchActivity(InquiryPrivateDoctorActivity.class);
        else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_private_doctor", true);
            launchActivity(InquirySessionChartActivity.class, bundle);
        }
    }

    /**
     * Asks for the first page of 15 interpretations and opens the interpretation screen either
     * way: the list fragment when at least one exists, the statistics fragment otherwise. The
     * caller's bundle is reused and gains the fragment tag. Malformed JSON is caught and only
     * printed, so nothing opens then.
     */
    private void method_ReportUnscrambleList(final Bundle bnd) {
        RequestParams params = new RequestParams();
        if (CommonUtil.getToken() != null)
            params.putString("token", CommonUtil.getToken());
        params.putInt("pageSize", 15);
        params.putInt("pageNo", 1);
        HttpUtil.send(ApiUrls.REPORT_UNSCRAMBLE_LIST, params, this, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String arg0, String response) {
                try {
                    List<ReportUnscrambleListItem> list = getGson().fromJson(response, new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                    }.getType());
                    if (list.size() > 0) {
                        bnd.putString(getString(R.string.fmTag), "ReportListFragment3");
                        launchActivity(ReportUnscrambleActivity.class, bnd);
                    } else {
                        bnd.putString(getString(R.string.fmTag), "ReportStatisticsFragment1");
                        launchActivity(ReportUnscrambleActivity.class, bnd);
                    }


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The config reply body is taken as the shop address, and the token is appended as a query
     * string, so a body X becomes X?token= followed by the token. Errors show the server's
     * message, or a fixed toast when there is none.
     */
    private void getShopUrl() {
        RequestParams rp = new RequestParams();
        rp.putString("configKey", "shop");
        rp.putString("token", CommonUtil.getToken());
        HttpUtil.load(ApiUrls.APP_CONFIG, rp, this, false, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("guanXi", response);
                Bundle bnd = new Bundle();
                bnd.putString("title", "商城");
                bnd.putBoolean("hidbtn", true);
                bnd.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(VoteWebActivity.class, bnd);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取商城链接失败");
                }
            }
        });
    }

    /**
     * Loads the patient cards of the logged-in mother. The test cardSize != 0 && cardSize <= 1
     * holds only for exactly one card, which opens its reports directly. Zero or several cards
     * open the chooser with request code 1000, and onActivityResult handles the pick. A reply that
     * is not ok, or a request error, does nothing.
     */
    private void getSeeDoctorCard() {
        /*患者就诊卡*/
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(LoginActivity.class);
            return;
        }
        RequestParams rp = new RequestParams();
        rp.putString("motherId", loginInfo.getUserId());
        rp.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_CARDS, rp, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                PartientCardResultInfo getAllCardInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                if (getAllCardInfo.isResponseOk()) {
                    cardSize = getAllCardInfo.data.size();
                    if (cardSize != 0 && cardSize <= 1) {
                        if (CommonUtil.getLoginInfo() == null) {
                            launchActivity(LoginActivity.class);
                            return;
                        }
                        Bundle bnd = new Bundle();
                        bnd.putString("hospitalId", getAllCardInfo.data.get(0).hospitalId);
                        bnd.putParcelable("text", getAllCardInfo.data.get(0));
                        bnd.putString(getString(R.string.moduleName), "检查报告");
                        launchActivity(CheckTheReportActivity.class, bnd);
                    } else {
                        launchActivityForResult(FunctionChooseSeeDoctorCardActivity.class, 1000);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    public void getNutritionReportList(final MothersResultInfo userInfo) {
        // gestation is read as "week+day" with numeric parts; a missing day part counts as 0, and
        // an empty value opens the nutrition screen directly.
        String gestation = userInfo.getMothersData().getGestation();
        if (TextUtils.isEmpty(gestation)) {
            launchActivity(PregnancyNutritionActivity.class);
            return;
        }
        String[] split = gestation.split("\\+");
        // Example: gestation 20+4 gives week 20 and day 4; because the day is not negative, the
        // request asks for week 21.
        int week = Integer.parseInt(split[0]);
        int day = split.length > 1 ? Integer.parseInt(split[1]) : 0;
        if (day >= 0) {
            //提交的数据是孕周+1 进入查看的报告是系统指定的孕周
            week += 1;
        }
        RequestParams params = new RequestParams();
        params.putInt("pageNo", 1);
        params.putInt("pageSize", 15);
        params.putString("token", CommonUtil.getToken());
        // The section id and the adjusted week come from the same mothers data that
        // onItemClickintent checked for section 1.
        params.putString("sectionId", userInfo.getMothersData().sectionId);
        params.putInt("gestation", week);//传孕周+1查看到的报告就是系统指定的报告
        // Only an ok reply acts: a matching report opens through getIsIncludeCurrentWeekReport,
        // while missing data or no match opens the general nutrition screen. Request errors do
        // nothing.
        getRequest(ApiUrls.NUTRITION_REPORTS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                NutritionReportListInfo reportListInfo = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionReportListInfo.class);
                if (reportListInfo.isResponseOk()) {
                    List<NutritionReportListInfo.NutritionReportData> mNutritionReportList;
                    if (reportListInfo.data != null) {
                        mNutritionReportList = reportListInfo.data;
                        if (!getIsIncludeCurrentWeekReport(mNutritionReportList, userInfo))
                            launchActivity(PregnancyNutritionActivity.class);
                    } else {
                        launchActivity(PregnancyNutritionActivity.class);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    /**
     * 如果当前孕周报告存在就进报告详情 并返回true
     *
     * @param mNutritionReportList
     * @param userInfo
     * @return true 存在 |false 不存在
     */
    public boolean getIsIncludeCurrentWeekReport(List<NutritionReportListInfo.NutritionReportData> mNutritionReportList, MothersResultInfo userInfo) {
        // Looks for the report whose gestation string equals the current week plus one, recomputed
        // from the mothers data on each pass; for gestation 20+4 it looks for 21. The first match
        // opens that report by id and ends the search, and an empty list returns false.
        Bundle params = new Bundle();
        for (int i = 0; i < mNutritionReportList.size(); i++) {
            NutritionReportListInfo.NutritionReportData nutritionReportData = mNutritionReportList.get(i);
            int week = Integer.parseInt(userInfo.getMothersData().getGestation().split("\\+")[0]) + 1;
            if (TextUtils.equals(nutritionReportData.gestation, String.valueOf(week))) {
                params.putString("id", nutritionReportData.nutritionReportId);
                launchActivity(PregrentWeekReportActivity.class, params);
                return true;
            }
        }
        return false;
    }

    //添加功能指引浮层
    public void addGuideImage(int drawableId) {
        // Overlays a full-screen guide image on the parent of tools_content_view until the user
        // dismisses it once. The stored isHighlightTools flag stops it after that, and the
        // guideImage tag stops a second copy while one is showing. It needs that view's parent to
        // be a FrameLayout and a non-zero drawable.
        View contentView = getWindow().getDecorView().findViewById(R.id.tools_content_view);
        if (contentView == null) {
            Log.d("chen", "addGuideImage: view==null");
            return;
        }
        boolean isHighligt = SharedPrefUtils.getPrefs().getBoolean(getString(R.string.isHighlightTools), false);
        if (isHighligt) {
            Log.d("chen", "addGuideImage: 引导过了");
            return;  //之前引导过了，不需要引导了
        }
        ViewParent viewParent = contentView.getParent();
        if (viewParent instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) viewParent;
            if (drawableId != 0 && frameLayout.findViewWithTag("guideImage") == null) {
                ImageView imageView = new ImageView(this);
                imageView.setTag("guideImage");
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 decodes the bitmap at half its width and height, a quarter of the
                // pixels, and FIT_XY then stretches it over the whole frame.
                options.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), drawableId, options);
                imageView.setImageBitmap(bitmap);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //将图片移除，表面之前引导过了
                        frameLayout.removeView(imageView);
                        // Once the flag is stored, later calls return before they look at the
                        // frame.
                        SharedPrefUtils.putValue(ToolClassify1Activity.this, getString(R.string.isHighlightTools), true);
                    }
                });
                frameLayout.addView(imageView);
            }
        } else
            Log.d("chen", "addGuideImage: viewParent not instanceof FrameLayout");
    }

    @Override
    protected void onStart() {
        // classifyType 1 and 2 pick their own guide images, and any other value, including -1 and
        // 0, picks the third. onStart runs each time the screen becomes visible, so the checks in
        // addGuideImage keep the overlay from stacking.
        super.onStart();
        //添加功能指引
        int drawbaleId = 0;
        if (classifyType == 1) {
            drawbaleId = R.mipmap.guideimage_tools_1;
        } else if (classifyType == 2) {
            drawbaleId = R.mipmap.guideimage_tools_2;
        } else {
            drawbaleId = R.mipmap.guideimage_tools_3;
        }
        addGuideImage(drawbaleId);
    }
}
