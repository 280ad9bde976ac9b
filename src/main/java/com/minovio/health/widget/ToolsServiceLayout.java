/*
 * Shows a horizontal row of tool tiles and opens the screen behind whichever tile is tapped. The
 * constructor inflates the layout, finds the RecyclerView, and loads a fixed table of icon ids
 * together with a string array of tool names from resources. setToolsData turns that table into
 * beans whose codes are their 1-based positions, plus two extra beans with codes 72 and 73. It
 * keeps only the beans whose code appears in the given list, in that list's order. The inner
 * adapter draws each kept bean and sends icon taps back to onItemClick, which maps the bean's code
 * to an activity, a home tab switch, or a server lookup for the shop page. setToolsData must run
 * before any tap, because onItemClick reads the list it fills.
 */
package com.minovio.health.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.activity.DeviceActivity;
import com.velraria.activity.FetaIntroActivity;
import com.velraria.wight.ToastShow;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabyMilestoneActivity;
import com.minovio.health.activity.BabyRecordActivity;
import com.minovio.health.activity.BabyTijianActivity;
import com.minovio.health.activity.BabyVaccineActivity;
import com.minovio.health.activity.BloodSugarServiceActivity;
import com.minovio.health.activity.CreatQuickInquiryActivity;
import com.minovio.health.activity.DoableActivity;
import com.minovio.health.activity.DoctorsAdviceActivity;
import com.minovio.health.activity.EatableActivity;
import com.minovio.health.activity.ExpertsSayListActivity;
import com.minovio.health.activity.FetusRecodeWeight;
import com.minovio.health.activity.GuaHaoChooseServiceListActivity;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.InquiryDoctorListActivity;
import com.minovio.health.activity.InquiryHealthFileManagementActivity;
import com.minovio.health.activity.InquiryMedicalRecordsListActivity;
import com.minovio.health.activity.KnowledgeWikipediaActivity;
import com.minovio.health.activity.LearnBultrasoundActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.activity.MenstruationCalendarActivity;
import com.minovio.health.activity.MusicSplashActivity;
import com.minovio.health.activity.NoticeAntenatelActivity;
import com.minovio.health.activity.NoticePerWeekActivity;
import com.minovio.health.activity.NutritionSynthesizeStateActivity;
import com.minovio.health.activity.PreFilingBindCardNumActivity;
import com.minovio.health.activity.PreQuestAnswerActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregnantBabyWeightHeight;
import com.minovio.health.activity.ShareAnswerListActivity;
import com.minovio.health.activity.ToolClassify1Activity;
import com.minovio.health.activity.ToolMaternityPackageActivity;
import com.minovio.health.activity.VideoListActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.activity.lss.InteractiveListActivity;
import com.minovio.health.bean.Tools;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.ImageLoaderHelper;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.home.HomeActivity;
import com.minovio.report.ReportHomeActivity;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the full catalogue and the visible subset as two separate lists. The adapter reads the
 * visible list directly, so the row shows whatever array_show holds after the next notify or
 * adapter swap.
 */
public class ToolsServiceLayout extends LinearLayout {

    /**
     * Icon ids are paired with toolNames by index, and entry i becomes the tile with code i+1. The
     * table has 68 entries, so a name array longer than that makes initArrays throw
     * ArrayIndexOutOfBoundsException.
     */
    private int[] drawableIds;
    private String[] toolNames;
    /**
     * The full catalogue, rebuilt from drawableIds and toolNames on every non-null setToolsData
     * call.
     */
    private ArrayList<ToolClassifyGvItemBean> array_all = new ArrayList<ToolClassifyGvItemBean>();
    /**
     * The tiles actually shown, in the order of the list given to setToolsData. The same list
     * object is handed to the adapter, so positions in onItemClick index exactly what the adapter
     * displays.
     */
    private ArrayList<ToolClassifyGvItemBean> array_show = new ArrayList<>();
    /**
     * Replaced by a new instance on each non-null setToolsData call, and null until the first such
     * call.
     */
    private ToolsServiceAdapter adapter;
    private RecyclerView recyclerView;
    private Context mContext;

    public ToolsServiceLayout(Context context) {
        this(context, null);
    }

    public ToolsServiceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with a null root drops the XML root's own layout params, and addView then gives
     * the view default LinearLayout params. initView and initAllSources must both run here,
     * because setToolsData needs recyclerView and the two source arrays.
     */
    public ToolsServiceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.inflater_tools_layout, null);
        initView(context, view);
        initAllSources(context);

        addView(view);
    }


    /**
     * Asks the config endpoint for the shop entry using the stored token, then opens the result in
     * VoteWebActivity. The page opens only from the success callback, so a tap shows nothing until
     * the request returns.
     */
    private void getShopUrl(){
        RequestParams params = new RequestParams();
        params.put("configKey","shop");
        // The token is read again in onResponse, so the page address carries whatever token is
        // current when the reply arrives.
        params.put("token", CommonUtil.getToken());
        // mContext is cast to FragmentActivity. A context of any other type makes this cast throw
        // ClassCastException when a shop tile is tapped.
        HttpUtil.getWithCheck(ApiUrls.configUrl, params, (FragmentActivity) mContext, false, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url,RequestError error) {
                // Shows the server's message when there is one, and otherwise a fixed text saying
                // the shop link could not be fetched.
                if(error!=null && !TextUtils.isEmpty(error.getMessage()))
                    Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_LONG).show();
                else  Toast.makeText(mContext, "获取商城链接失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String url,String response) {
                Log.v("guanXi",response);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("title", "商城");
                bundle.putBoolean("hidbtn", true);
                // The whole response body is taken as the base address, and the current token is
                // appended after "?token=".
                bundle.putString("webUrl", response + "?token=" + CommonUtil.getToken());
                intent.setClass(mContext, VoteWebActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
    }

    /**
     * Only loads the parallel source arrays; the beans themselves are built later in initArrays.
     * Each commented group from 百科 to 专家讲座 repeats one icon three times, which lines up with the
     * code triples 45–47 through 57–59 that onItemClick sends to a single screen each.
     */
    private void initAllSources(Context context) {
        drawableIds = new int[]{
                //                    共12个
                R.drawable.btn_mall,
                R.drawable.btn_doctor,
                R.drawable.btn_outpatient_service,
                R.drawable.btn_quick_interrogation,
                R.drawable.btn_advice_h,
                R.drawable.btn_inquiry,
                R.drawable.btn_period_h,
                R.drawable.icon_diagnosis,
                R.drawable.btn_video_h,
                R.drawable.btn_experts_h,
                R.drawable.btn_question_h,
                R.drawable.btn_mall,

                R.drawable.icon_record_home,
                R.drawable.btn_outpatient_service,
                R.mipmap.btn_music,
                R.drawable.btn_quick_interrogation,
                R.drawable.btn_report,
                R.drawable.btn_prenatal_remind_h,
                R.drawable.btn_inquiry,
                R.mipmap.btn_report_read_h,
                R.drawable.btn_eat,
                R.drawable.btn_do,
                R.drawable.icon_diagnosis,
                R.drawable.btn_doctor,

                R.drawable.btn_video_h,
                R.mipmap.btn_archives_home,
                R.drawable.btn_experts_h,
                R.drawable.btn_mall,
                R.drawable.btn_doctor,
                R.drawable.btn_outpatient_service,
                R.drawable.btn_quick_interrogation,
                R.drawable.btn_inquiry,
                R.drawable.btn_milestone_h,
                R.drawable.btn_baby_archives_h,
                R.drawable.btn_medical_time_h,
                R.drawable.btn_vaccine_time,

                R.drawable.btn_question_h,
                R.drawable.btn_eat,
                R.drawable.btn_do,
                R.drawable.btn_video_h,
                R.drawable.btn_story_h,
                R.drawable.icon_diagnosis,
                R.drawable.btn_experts_h,
                R.mipmap.btn_b,


                R.mipmap.btn_knowledge,     //百科
                R.mipmap.btn_knowledge,
                R.mipmap.btn_knowledge,
                R.mipmap.btn_special_network,   //专科
                R.mipmap.btn_special_network,
                R.mipmap.btn_special_network,
                R.mipmap.btn_free_clinic,       //义诊
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_points,            //积分
                R.mipmap.btn_points,
                R.mipmap.btn_points,
                R.mipmap.btn_experts,           //专家讲座
                R.mipmap.btn_experts,
                R.mipmap.btn_experts,

                R.mipmap.btn_weight,        //胎重胎高
                R.mipmap.btn_height,
                R.mipmap.btn_medical_records,   //问诊记录
                R.mipmap.btn_will_know,     //孕产必知
                R.mipmap.btn_medical_records,
                R.mipmap.btn_assessment,
                R.mipmap.tools_icon_blood_sugar,
                R.mipmap.btn_assessment,

                R.mipmap.btn_report,
        };
        // The order of the toolNewClassify resource decides which icon, and therefore which code,
        // each name receives.
        String[] array_toolNes = context.getResources()
                .getStringArray(R.array.toolNewClassify);
        toolNames = array_toolNes;
    }

    /**
     * Codes are 1-based positions stored as strings: i = 0 gives code "1" with the first icon, and
     * i = 11 gives "12". Clearing first makes repeated calls rebuild the list rather than append
     * to it. The two beans added after the loop always carry codes 72 and 73, whatever the number
     * of names.
     */
    private void initArrays(int[] drawableIds, String[] toolNames, List<ToolClassifyGvItemBean> array) {
        array.clear();
        for (int i = 0; i < toolNames.length; i++) {
            array.add(new ToolClassifyGvItemBean(drawableIds[i], toolNames[i], (i + 1) + "", 0));
        }
        array.add(new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "待产包", "72", 0));
        array.add(new ToolClassifyGvItemBean(R.mipmap.icon_tang_liao_bing, "糖尿病", "73", 0));
    }

    /**
     * Only looks up the RecyclerView; its layout manager, adapter and spacing are set in
     * setToolsData.
     */
    private void initView(Context context, View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.toolsRecyclerView);

    }

    /**
     * pos indexes array_show, so a position outside it throws IndexOutOfBoundsException. Codes are
     * compared as strings, and a code with no branch below, such as "24" or "71", does nothing.
     */
    public void onItemClick(int pos) {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        ToolClassifyGvItemBean bean = array_show.get(pos);

        // This check stands apart from the chain that follows. After it starts
        // ToolClassify1Activity, code "0" matches no branch below, so only one screen opens.
        if (TextUtils.equals("0", bean.code)) {
            mIntent.setClass(mContext, ToolClassify1Activity.class);
            mContext.startActivity(mIntent);
        }
        // Codes 1, 12 and 28 all go through getShopUrl and open nothing until the request
        // succeeds.
        if (TextUtils.equals("1", bean.code)) {
            getShopUrl();
        } else if (TextUtils.equals("2", bean.code)) {
            // no action for this code
        } else if (TextUtils.equals("3", bean.code)) {
            // In this branch only a null token counts as logged out. The quick-inquiry branches
            // use isEmpty, so they also send an empty token to LoginActivity.
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, GuaHaoInternetHospitalActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("4", bean.code)) {//快速问诊
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                mIntent.setClass(mContext, CreatQuickInquiryActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("5", bean.code)) {//医嘱
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, DoctorsAdviceActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("6", bean.code)) {
            // Codes 6, 19 and 32 open the doctor list with no extras, while codes 51–53 open the
            // same screen with a flag.
            mIntent.setClass(mContext, InquiryDoctorListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("7", bean.code)) {
            if (CommonUtil.getToken() != null) {
                // Opening the calendar needs both a cached key_babe_state object and the stored
                // preference value "3". If either is missing, a toast with the notSetMenstruation
                // text appears instead.
                if(ConfigCache.getObject("key_babe_state") !=null && "3".equals(SharedPrefUtils.getPrefs().getString("key_babe_state", ""))){
                    mIntent.setClass(mContext, MenstruationCalendarActivity.class);
                    mContext.startActivity(mIntent);
                }else
                    new ToastShow(mContext).toastShow(mContext.getString(R.string.notSetMenstruation));
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("8", bean.code)) {
            // Codes 8, 23 and 42 all open the service list for the same fixed hospital id and
            // display name.
            mBundle.putString("hospitalId", AppConstants.hexTokenSeven);
            mBundle.putString(AppConstants.keyHospitalName, "示例妇幼保健院");
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, GuaHaoChooseServiceListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("9", bean.code)) {  //视频课堂
            // Codes 9, 25 and 40 open the video list, and codes 10, 27 and 43 open the interactive
            // list, each with no extras.
            mIntent.setClass(mContext, VideoListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("10", bean.code)) { //互动问答
            mIntent.setClass(mContext, InteractiveListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("11", bean.code)) { //预产期问答
            mIntent.setClass(mContext, PreQuestAnswerActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("12", bean.code)) { //商城
            getShopUrl();
        } else if (TextUtils.equals("13", bean.code)) { //设备
            mIntent.setClass(mContext, DeviceActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("14", bean.code)) { //医院挂号
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, GuaHaoInternetHospitalActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("15", bean.code)) { //我的音乐
            // Codes 15 and 41 both open MusicSplashActivity. They differ only in the fragment
            // index: 0 here, and 1 plus storyFlag for code 41.
            mBundle.putInt(mContext.getString(R.string.ATFragmentIndex), 0);
            mIntent.setClass(mContext, MusicSplashActivity.class);
            mIntent.putExtras(mBundle);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("16", bean.code)) { //快速问诊
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                mIntent.setClass(mContext, CreatQuickInquiryActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("17", bean.code)) {
            // With a null token this code does nothing at all; unlike the other login-gated codes,
            // it does not open LoginActivity.
            if (CommonUtil.getToken() != null) {
                // The stored unread count is set to -1 before the hospital id check, so it is
                // reset even when the home tab switch is taken.
                SharedPrefUtils.putValue(MinoVioApplication.instance, "key_check_notice_un_read_num", -1);
                mIntent.setClass(mContext, PreFilingBindCardNumActivity.class);
                LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
                // With a hospital id, the bind-card screen opens for module 4 with the action
                // string set. A null or empty id switches the home screen to tab 1 instead.
                if (loginInfo.getHospitalId() != null && !"".equals(loginInfo.getHospitalId())) {
                    mBundle.putString("moduleId", "4");

                    mBundle.putString(mContext.getString(R.string.moduleName), "检查报告");
                    mBundle.putString("hospitalId", loginInfo.getHospitalId());
                    mIntent.putExtras(mBundle);
                    mIntent.setAction("action_is_bind_card");
                    mContext.startActivity(mIntent);
                } else
                    HomeActivity.mInstance.changgeHomeTable(1);
            }
        } else if (TextUtils.equals("18", bean.code)) { //产检知识
            mIntent.setClass(mContext, NoticeAntenatelActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("19", bean.code)) { //视频问诊
            mIntent.setClass(mContext, InquiryDoctorListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("20", bean.code)) {
            mBundle.putInt("StatusBarColor", -1);
            mIntent.setClass(mContext, ReportHomeActivity.class);
            mIntent.putExtras(mBundle);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("21", bean.code)) {
            // Codes 21 and 38 build the same intent, as do codes 22 and 39. Only the order of
            // putExtras and setClass differs, which does not change the result.
            mBundle.putInt("title_id", R.string.eatable);
            mIntent.setClass(mContext, EatableActivity.class);
            mIntent.putExtras(mBundle);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("22", bean.code)) {
            mBundle.putInt("title_id", R.string.doable);
            mIntent.setClass(mContext, DoableActivity.class);
            mIntent.putExtras(mBundle);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("23", bean.code)) {

            mBundle.putString("hospitalId", AppConstants.hexTokenSeven);
            mBundle.putString(AppConstants.keyHospitalName, "示例妇幼保健院");
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, GuaHaoChooseServiceListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("25", bean.code)) { //视频课堂
            mIntent.setClass(mContext, VideoListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("26", bean.code)) { //电子档案
            mIntent.setClass(mContext, InquiryHealthFileManagementActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("27", bean.code)) { //互动问答
            mIntent.setClass(mContext, InteractiveListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("28", bean.code)) { //商城
            getShopUrl();
        }  else if (TextUtils.equals("30", bean.code)) { //问诊挂号
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, GuaHaoInternetHospitalActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("31", bean.code)) { //快速咨询
            if (!TextUtils.isEmpty(CommonUtil.getToken())) {
                mIntent.setClass(mContext, CreatQuickInquiryActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("32", bean.code)) { //视频问诊
            mIntent.setClass(mContext, InquiryDoctorListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("33", bean.code)) { //宝宝发育
            mIntent.setClass(mContext, BabyMilestoneActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("34", bean.code)) { //宝宝档案
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, BabyRecordActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("35", bean.code)) { //宝宝体检
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, BabyTijianActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("36", bean.code)) { //宝宝疫苗
            if (CommonUtil.getToken() != null) {
                mIntent.setClass(mContext, BabyVaccineActivity.class);
                mContext.startActivity(mIntent);
            } else {
                mIntent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("37", bean.code)) { //预产期
            mBundle.putInt("title_id", R.string.preAnswerTitlte);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, PreQuestAnswerActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("38", bean.code)) { //吃什么
            mBundle.putInt("title_id", R.string.eatable);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, EatableActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("39", bean.code)) { //做什么
            mBundle.putInt("title_id", R.string.doable);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, DoableActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("40", bean.code)) { //视频课堂
            mIntent.setClass(mContext, VideoListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("41", bean.code)) { //胎教故事
            mBundle.putInt(mContext.getString(R.string.ATFragmentIndex), 1);
            mBundle.putBoolean("storyFlag", true);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, MusicSplashActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("42", bean.code)) {
            mBundle.putString("hospitalId", AppConstants.hexTokenSeven);
            mBundle.putString(AppConstants.keyHospitalName, "示例妇幼保健院");
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, GuaHaoChooseServiceListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("43", bean.code)) { //互动问答
            mIntent.setClass(mContext, InteractiveListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("44", bean.code)) { //走进B超
            // The ultrasound screen starts on every path through these checks. The nesting only
            // decides whether a yunzhou extra is added, which happens when the gestation text
            // contains '+' and the part before it is non-empty.
            if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
                MothersResultInfo.MothersData data = CommonUtil.getUserInfo().getMothersData();
                if (data != null) {
                    if (data.getGestation().contains("+")) {
                        String[] temp = data.getGestation().split("\\+");
                        // split drops trailing empty strings. So "+" alone yields an empty array,
                        // which is why the length is checked. "20+" yields one element, and days
                        // falls back to 0 in the ternary. "+3" has an empty first part, so the
                        // screen opens without the extra.
                        if (temp.length > 0) {
                            if (!ViewHelper.nullToEmpty(temp[0]).isEmpty()) {
                                // Both parts must be plain integers, or parseInt throws
                                // NumberFormatException. For "20+3", week is 20 and days is 3, so
                                // (140 + 3) / 7 = 20 by integer division. Days of 7 or more carry
                                // into extra weeks: "20+8" gives 148 / 7 = 21.
                                int week = Integer.parseInt(temp[0]);
                                int days = temp.length > 1 ? Integer.parseInt(temp[1]) : 0;
                                int yunzhou = (week * 7 + days) / 7;
                                mBundle.putInt("yunzhou", yunzhou);
                                mIntent.putExtras(mBundle);
                                mIntent.setClass(mContext, LearnBultrasoundActivity.class);
                                mContext.startActivity(mIntent);
                            } else {
                                mIntent.setClass(mContext, LearnBultrasoundActivity.class);
                                mContext.startActivity(mIntent);
                            }
                        } else {
                            mIntent.setClass(mContext, LearnBultrasoundActivity.class);
                            mContext.startActivity(mIntent);
                        }
                    } else {
                        mIntent.setClass(mContext, LearnBultrasoundActivity.class);
                        mContext.startActivity(mIntent);
                    }
                } else {
                    mIntent.setClass(mContext, LearnBultrasoundActivity.class);
                    mContext.startActivity(mIntent);
                }
            } else {
                mIntent.setClass(mContext, LearnBultrasoundActivity.class);
                mContext.startActivity(mIntent);
            }
        } else if (TextUtils.equals("45", bean.code) || TextUtils.equals("46", bean.code) || TextUtils.equals("47", bean.code)) { //孕育百科
            mIntent.setClass(mContext, KnowledgeWikipediaActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("48", bean.code) || TextUtils.equals("49", bean.code) || TextUtils.equals("50", bean.code)) {
            // Codes 48–50 switch the home screen's tab through the static HomeActivity.mInstance
            // instead of starting an activity.
            HomeActivity.mInstance.changgeHomeTable(3);
        } else if (TextUtils.equals("51", bean.code) || TextUtils.equals("52", bean.code) || TextUtils.equals("53", bean.code)) {
            // Opens the same doctor list as codes 6, 19 and 32, but with key_free_doctor set to
            // "1".
            mBundle.putString("key_free_doctor", "1");
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, InquiryDoctorListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("54", bean.code) || TextUtils.equals("55", bean.code) || TextUtils.equals("56", bean.code)) { //分享答疑
            mIntent.setClass(mContext, ShareAnswerListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("57", bean.code) || TextUtils.equals("58", bean.code) || TextUtils.equals("59", bean.code)) { //专家讲座
            mIntent.setClass(mContext, ExpertsSayListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("60", bean.code)) { //胎儿体重
            mBundle.putInt("type", 1);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, FetusRecodeWeight.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("61", bean.code)) { //宝宝体重身高
            mBundle.putInt("type", 0);
            mIntent.putExtras(mBundle);
            mIntent.setClass(mContext, PregnantBabyWeightHeight.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("62", bean.code)) { //问诊记录
            mIntent.setClass(mContext, InquiryMedicalRecordsListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("63", bean.code)) { //产检必知
            mIntent.setClass(mContext, NoticePerWeekActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("64", bean.code)) { //就诊记录
            mIntent.setClass(mContext, InquiryMedicalRecordsListActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("65", bean.code)) { //营养合成
            mIntent.setClass(mContext, PregnancyNutritionActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("66", bean.code)) { //糖尿病
            mIntent.setClass(mContext, BloodSugarServiceActivity.class);
            mContext.startActivity(mIntent);
        } else if (TextUtils.equals("67", bean.code) || TextUtils.equals("68", bean.code) || TextUtils.equals("69", bean.code)) {
            // no action for these codes

        } else if (TextUtils.equals("70", bean.code)) { //胎心音
            mIntent.setClass(mContext, FetaIntroActivity.class);
            mContext.startActivity(mIntent);

        } else if (TextUtils.equals("72", bean.code)) { //待产包
            mIntent.setClass(mContext, ToolMaternityPackageActivity.class);
            mContext.startActivity(mIntent);

        } else if (TextUtils.equals("73", bean.code)) { //糖尿病
            // Builds its own Intent and Bundle rather than reusing the shared ones, passing 300
            // under AppConstants.keyFlag.
            Bundle bundle = new Bundle();
            bundle.putInt(AppConstants.keyFlag, 300);
            Intent intent = new Intent(mContext, NutritionSynthesizeStateActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);

        }
    }

    /**
     * A null list clears the visible tiles and refreshes the existing adapter, which works because
     * that adapter holds array_show itself. Before any non-null call, a null list just returns.
     * Otherwise each input code picks the first catalogue bean with the same code, so the order
     * follows the input, unknown codes are skipped, and a repeated code shows the same tile twice.
     */
    public void setToolsData(List<Tools> toolses) {
        array_show.clear();
        if (toolses == null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        initArrays(drawableIds, toolNames, array_all);
        for (Tools s : toolses) {
            for (int i = 0; i < array_all.size(); i++) {
                if (TextUtils.equals(s.code, array_all.get(i).code)) {
                    array_show.add(array_all.get(i));
                    break;
                }
            }
        }
        // A fresh adapter replaces the old one on every call, so the RecyclerView binds every cell
        // again from scratch.
        adapter = new ToolsServiceAdapter(mContext, array_show);
        recyclerView.setAdapter(adapter);

        // Tiles are one sixth of the window wide (see onCreateViewHolder), and w4 is a quarter of
        // the width left after four and a half tiles. With a 1080 px window: 1080 / 6 = 180 by
        // integer division, 180 * 4.5 = 810, and (1080 - 810) / 4 = 67.5, which is cast down to
        // 67.
        int w4 = (int) ((CommonUtil.getWindowWidth(mContext) - CommonUtil.getWindowWidth(mContext) / 6 * 4.5f) / 4f);
        Log.v("scale", "w4========" + w4);
        ColorDividerDecoration decoration = new ColorDividerDecoration(0, w4, w4, w4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        decoration.setDrawLastItem(true);
        // Existing decorations are removed first because each call adds a new one, and
        // RecyclerView adds together the offsets of all attached decorations.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Binds array_show entries to icon-and-label cells and forwards icon taps to the outer
     * onItemClick. It is an inner class so it can reach that handler on the enclosing layout.
     */
    public class ToolsServiceAdapter extends RecyclerView.Adapter<ToolsServiceAdapter.ViewHolder> {

        private Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView title;

            public ViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.toolserviceGvItemIv);
                title = (TextView) view.findViewById(R.id.toolserviceGvItemTv);
            }
        }

        /**
         * The same list object as array_show, not a copy, so clearing array_show also empties this
         * adapter.
         */
        ArrayList<ToolClassifyGvItemBean> items;

        public ToolsServiceAdapter(Context context, ArrayList<ToolClassifyGvItemBean> items) {
            super();
            this.context = context;
            this.items = items;
        }

        //重写onCreateViewHolder，返回一个ViewHolder。
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.item_tool_service_layout, parent, false);//False 不会直接将view添加到容器里
            // Inflating with the parent and attachToRoot false gives the view layout params from
            // the parent, so they are non-null here. That lets every cell be forced to one sixth
            // of the window width, whatever the item layout declares.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = CommonUtil.getWindowWidth(context) / 6;
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        //重写onBindViewholder  用来绑定holder
        @Override
        public void onBindViewHolder(ViewHolder vh, final int position) {
            ToolClassifyGvItemBean item = items.get(position);
            if (item != null) {
                // A null entry keeps whatever icon and text the recycled holder already showed,
                // but the click listener below is still set.
                ImageLoaderHelper.getInstance().displayDrawable(item.drawbleId, vh.icon);
                vh.title.setText(item.text);
            }
            // The listener captures the position passed at bind time, and only the icon reacts to
            // taps, not the title.
            vh.icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position);
                }
            });
        }


        //获得数据总数
        @Override
        public int getItemCount() {
            return items.size();
        }

    }


}
