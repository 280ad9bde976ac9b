package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.CheckTheReportActivity;
import com.minovio.health.activity.ChooseHospitalActivity;
import com.minovio.health.activity.FunctionChooseSeeDoctorCardActivity;
import com.minovio.health.activity.InquiryPrivateDoctorActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.VoteWebActivity;
import com.minovio.health.adapter.HomePagerAdapter;
import com.minovio.health.adapter.ToolsAdapter;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.bean.ToolsClassifyBean;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.ToolClassifyGvItemBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.utils.SpUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.StringUtil;
import java.util.ArrayList;
import java.util.List;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import contract.HomeView;
import error.RequestError;
import listener.FragmentCallback;
import network.ApiUrls;
import network.HttpClient;
import request.RequestParams;

/**
 * 孕期首页
 */
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, FragmentCallback {


    private ToolsAdapter toolsAdapter;


    HomePagerAdapter mSectionsPagerAdapter;
    @ViewBindHelper.ViewID(R.id.lin_home_top1)//最上面的控件
    private LinearLayout linHomeTop1;
    //热门知识
    @ViewBindHelper.ViewID(R.id.hotknowleage_layout)
    private LinearLayout mLi_hotknowleage;
    @ViewBindHelper.ViewID(R.id.rl_notice_week)
    private RelativeLayout mRl_weekNotice;
    @ViewBindHelper.ViewID(R.id.rl_notice_ant)
    private RelativeLayout mRl_noticeAnt;
    @ViewBindHelper.ViewID(R.id.rl_notice_notification)
    private RelativeLayout mRl_notice_notification;
    @ViewBindHelper.ViewID(R.id.home1changeModeLlay)//切换版式
    private LinearLayout home1changeModeLlay;
    @ViewBindHelper.ViewID(R.id.home1changeModeLlay2)//切换版式
    private LinearLayout home1changeModeLlay2;
    //专家版块
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaRlay)
    private RelativeLayout home1ZhuanjiaLlay;
    @ViewBindHelper.ViewID(R.id.home1ZhuanjiaMoreTv)
    private TextView home1ZhuanjiaMoreTv;
    @ViewBindHelper.ViewID(R.id.InquiryFreeLookMore)
    private TextView mInquiryFreeLookMore;

    @ViewBindHelper.ViewID(R.id.tv_title_time)
    TextView tvTitleTime;

    private int HomeTop1Hight;

    private int pregnant_days = 0;

    ShareAnswerListBean sabean;
    private Bundle bundle = new Bundle();

    private List<ToolClassifyGvItemBean> array_all = new ArrayList<ToolClassifyGvItemBean>();
    private List<ToolClassifyGvItemBean> array_show = new ArrayList<ToolClassifyGvItemBean>();
    private MothersResultInfo.MothersData info;

    ArrayList<StateListInfo.SectionData> sectionList = new ArrayList<>();

    /**
     * 初始化热门知识等控件的事件点击
     */
    private void initOnclick() {
        // All clicks go to this fragment's onClick. The views must already be bound by
        // ViewBindHelper, or these calls throw NullPointerException.
        mLi_hotknowleage.setOnClickListener(this);
        mRl_weekNotice.setOnClickListener(this);
        mRl_noticeAnt.setOnClickListener(this);
        mRl_notice_notification.setOnClickListener(this);
        home1changeModeLlay.setOnClickListener(this);
        home1changeModeLlay2.setOnClickListener(this);
        home1ZhuanjiaLlay.setOnClickListener(this);
        home1ZhuanjiaMoreTv.setOnClickListener(this);
        mInquiryFreeLookMore.setOnClickListener(this);
        tvTitleTime.setOnClickListener(this);
    }

    /**
     * 初始化工具
     *
     * @param list
     */
    private void initToolsData(List<ToolsClassifyBean> list) {
        // Cleared so that a refetch replaces the visible tools instead of adding to them.
        array_show.clear();
        // Order matters here: initArrays gives the entry at index i the code i + 1, and that code
        // is what server tool codes are matched against. Moving or removing an entry changes which
        // icon goes with which title and code.
        int[] resIds = new int[]{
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
                R.mipmap.btn_report,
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
                R.mipmap.btn_knowledge,
                R.mipmap.btn_knowledge,
                R.mipmap.btn_knowledge,
                R.mipmap.btn_special_network,
                R.mipmap.btn_special_network,
                R.mipmap.btn_special_network,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_free_clinic,
                R.mipmap.btn_points,
                R.mipmap.btn_points,
                R.mipmap.btn_points,
                R.mipmap.btn_experts,
                R.mipmap.btn_experts,
                R.mipmap.btn_experts,
                R.mipmap.btn_weight,
                R.mipmap.btn_height,
                R.mipmap.btn_medical_records,
                R.mipmap.btn_will_know,
                R.mipmap.btn_medical_records,
                R.mipmap.btn_assessment,
                R.mipmap.tools_icon_blood_sugar,
        };
        // Titles come from the toolNewClassify array. initArrays loops over titles.length, so this
        // array must never hold more items than resIds, or indexing resIds throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = mActivity.getResources().getStringArray(R.array.toolNewClassify);
        initArrays(resIds, titles, array_all);

        // Fixed tools with hand-set codes 71, 72, 73, 75, 77, 78 and 79. These must not collide
        // with the generated codes 1..titles.length, because the match loop below takes the first
        // item in array_all with an equal code.
        ToolClassifyGvItemBean child = new ToolClassifyGvItemBean(R.mipmap.btn_parenting_home, "育儿记录", "71", 0);
        ToolClassifyGvItemBean child1 = new ToolClassifyGvItemBean(R.mipmap.btn_maternity_package, "待产包", "72", 0);
        ToolClassifyGvItemBean child2 = new ToolClassifyGvItemBean(R.mipmap.icon_tang_liao_bing, "糖尿病", "73", 0);
        ToolClassifyGvItemBean child3 = new ToolClassifyGvItemBean(R.mipmap.btn_consult, "服务咨询", "75", 0);
        ToolClassifyGvItemBean child4 = new ToolClassifyGvItemBean(R.mipmap.btn_member, getResources().getString(R.string.m_member_haoyun1), "77", 0);
        ToolClassifyGvItemBean child5 = new ToolClassifyGvItemBean(R.mipmap.btn_my_report, "孕检报告", "78", 0);
        ToolClassifyGvItemBean child6 = new ToolClassifyGvItemBean(R.mipmap.btn_health_handbook, "母子手册", "79", 0);

        array_all.add(child);
        array_all.add(child1);
        array_all.add(child2);
        array_all.add(child3);
        array_all.add(child4);
        array_all.add(child5);
        array_all.add(child6);
        // list must not be null, since the for-each would throw. Server order decides the order of
        // the tiles shown.
        for (ToolsClassifyBean bean : list) {
            // Code "17" is never shown, whatever its period.
            if (TextUtils.equals("17", bean.getCode())) {
                continue;
            }
            for (int i = 0; i < array_all.size(); i++) {
                // Only period "2" items match, the same period getToolsList asks for. The break
                // lets each server item add at most one tile. An item whose code has no local
                // entry is dropped without notice.
                if (TextUtils.equals(bean.getPeriod(), "2") && TextUtils.equals(bean.getCode(), array_all.get(i).code)) {
                    array_show.add(array_all.get(i));
                    break;
                }
            }
        }
        // The "添加工具" tile with code "0" is always appended last, so the grid holds at least this
        // one tile even when nothing matched.
        ToolClassifyGvItemBean tool = new ToolClassifyGvItemBean(R.mipmap.btn_add_red, "添加工具", "0", 0);
        array_show.add(tool);
        toolsAdapter.setData(array_show);
    }

    private void initArrays(int[] resIds, String[] titles, List<ToolClassifyGvItemBean> arrayItemBean) {
        // Cleared first so that calling initToolsData again rebuilds array_all instead of adding
        // the generated tools and the fixed 71-79 items a second time.
        arrayItemBean.clear();
        for (int i = 0; i < titles.length; i++)
            arrayItemBean.add(new ToolClassifyGvItemBean(resIds[i], titles[i], (i + 1) + "", 0));
    }


    /**
     * 记录顶部布局的高度
     */
    private void initScrollView() {
        // getHeight() returns 0 until the view has been laid out, so this must run after the first
        // layout pass.
        HomeTop1Hight = linHomeTop1.getHeight();
    }

    /**
     * 初始化数据
     */
    private void getRequestInfos() {
        String token = CommonUtil.getToken();
        RequestParams params = new RequestParams();

        // A token stored as the literal string "null" counts as no token and is not sent.
        if (!TextUtils.isEmpty(token) && !TextUtils.equals("null", token)) {
            params.put("token", token);
        }
        params.put("model", "homeVip");
        HttpClient.get(ApiUrls.MARQUEE_LIST, params, mActivity, mMarqueeListCallback);


        String userBeforeGestation = CommonUtil.getUserBeforeGestation();
        if (CommonUtil.getUserGestation() + 1 <= 40) {
            CommonUtil.getUserGestation();
        }
        Log.e("preNuM", "" + userBeforeGestation);
        getHotKnowledgeData();
        getRequest(ApiUrls.RECOMMEND_MUSIC, mRecommandMusicCallback);
        getRecommendExpertsSay();
    }

    /**
     * 获取版块列表，去掉 section 为 "3" 的项
     */
    private void getSectionList() {
        // Only a null token skips the request. An empty token is still sent.
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.SECTION_LIST, params, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v("Link", response);
                StateListInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, StateListInfo.class);
                // sectionList is replaced only on a good response. On an error or a bad response
                // the previous list stays as it was.
                if (info.isResponseOk() && info.data != null) {
                    sectionList.clear();
                    for (int i = 0; i < info.data.size(); i++) {
                        StateListInfo.SectionData data = info.data.get(i);
                        // Sections with section "3" are left out of the list.
                        if (!TextUtils.equals("3", data.section)) {
                            sectionList.add(data);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }

    /**
     * 获取某天的知识内容
     */
    private void getTodayRead(int days) {
        RequestParams params = new RequestParams();
        params.putInt("totalDays", days);
        getRequest(ApiUrls.TODAY_MUST_READ, params, mHomeToadaMustCallback);
    }

    private ShareContent shareContent;

    /**
     * Built once and cached. Later changes to sabean are not reflected, and sabean must be
     * non-null on the first call.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            Document doc = Jsoup.parseBodyFragment(sabean.getContent());
            Element body = doc.body();
            String content = body.text().replaceAll("\\s", "");
            shareContent = new ShareContent();
            String url = ApiUrls.shareAnswerUrl(sabean.getQuickInterrogationId());
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.site = "孕宝";
            shareContent.siteUrl = url;
            shareContent.text = "你纠结的问题已经解决了，快听听专家的意见！";
            shareContent.shareTitle = "专家回复免费听";
        }
        return shareContent;

    }


    /**
     * 查看检查报告
     */
    private void getSeeDoctorCard() {
        final LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            launchActivity(mActivity, LoginActivity.class);
            return;
        }
        RequestParams params = new RequestParams();
        params.put("motherId", loginInfo.getUserId());
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.PATIENT_CARD_LIST, params, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("link", response);
                PartientCardResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                // A successful response is expected to carry a non-null data list, because size()
                // is called on it right away.
                if (info.isResponseOk()) {
                    int size = info.data.size();
                    // Only when there is exactly one card does the report open directly with that
                    // card. Zero or several cards go to the chooser, whose result comes back under
                    // request code 1000.
                    if (size == 0 || size > 1) {
                        launchActivityForResult(mActivity, FunctionChooseSeeDoctorCardActivity.class, 1000);
                    } else {
                        // With one card but no hospital on the login info, the user must pick a
                        // hospital first.
                        if (TextUtils.isEmpty(loginInfo.getHospitalId())) {
                            launchActivity(mActivity, ChooseHospitalActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("hospitalId", loginInfo.getHospitalId());
                            bundle.putString(getString(R.string.moduleName), "检查报告");
                            bundle.putParcelable("text", info.data.get(0));
                            launchActivity(mActivity, CheckTheReportActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    private void getShopUrl() {
        RequestParams params = new RequestParams();
        params.put("configKey", "shop");
        params.put("token", CommonUtil.getToken());
        HttpClient.getWithDialog(ApiUrls.CONFIG, params, mActivity, false, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                } else {
                    showToast("获取商城链接失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                Log.v("shopLog", response);
                Bundle bundle = new Bundle();
                bundle.putString("title", "商城");
                bundle.putBoolean("hidbtn", true);
                // The response body is used as the shop URL unchanged, and the token is appended
                // to it as the query string.
                bundle.putString(getString(R.string.weburl), response + "?token=" + CommonUtil.getToken());
                launchActivity(mActivity, VoteWebActivity.class, bundle);
            }
        });
    }

    /**
     * 获取孕期工具列表
     */
    private void getToolsList() {
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
        }
        params.put("period", "2");
        HttpClient.post(ApiUrls.TOOLS_LIST, params, mActivity, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(String tag, String response) {
                System.out.print("response=" + response);
                List list = (List) MinoVioApplication.getInstance().getGson()
                        .fromJson(response, new TypeToken<ArrayList<ToolsClassifyBean>>() {}.getType());
                HomeFragment_Pregnant.invokeInitToolsData(HomeFragment_Pregnant.this, list);
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }

    /**
     * 根据孕周计算孕期天数并切换版式的显示
     */
    private void initBellaLia() {
        if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
            Log.d("homeLog", "---------------1initBellaLia: ");
            MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
            info = mothersData;
            if (mothersData == null) {
                // This return also skips the pager update at the end of the method, so the pager
                // keeps its previous day count.
                return;
            }
            // Gestation is expected as "week+day", e.g. "30+4" gives 30 * 7 + 4 = 214 days. A
            // value with no "+" leaves pregnant_days and the layouts unchanged. A non-numeric week
            // or day makes parseInt throw, and this branch does not catch it.
            if (mothersData.getGestation() != null && info.getGestation().contains("+")) {
                String[] splits = info.getGestation().split("\\+");
                if (splits.length > 0 && !StringUtil.safeString(splits[0]).isEmpty()) {
                    int week = Integer.parseInt(splits[0]);
                    pregnant_days = week * 7 + (splits.length > 1 ? Integer.parseInt(splits[1]) : 0);
                    // Below week 28 both layout switches are hidden. Weeks 28 to 35 show only the
                    // first one. From week 36 both are shown.
                    if (week >= 28) {
                        if (week > 35) {
                            home1changeModeLlay.setVisibility(View.VISIBLE);
                            home1changeModeLlay2.setVisibility(View.VISIBLE);
                        } else {
                            home1changeModeLlay.setVisibility(View.VISIBLE);
                            home1changeModeLlay2.setVisibility(View.GONE);
                        }
                    } else {
                        home1changeModeLlay.setVisibility(View.GONE);
                        home1changeModeLlay2.setVisibility(View.GONE);
                    }
                }
            }
        } else if (CommonUtil.getLoginInfo() != null) {
            PreferenceHelper.get().getString("gestation", "0");
            String edc = PreferenceHelper.get().getString("edc", "");
            try {
                // edc is read as a whole number of days, e.g. "100" gives 297 - 100 = 197. If it
                // is empty or not numeric, the exception is caught and pregnant_days keeps its
                // earlier value (0 at first). This branch never changes layout visibility.
                pregnant_days = 297 - Integer.parseInt(edc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String antTime = SpUtil.getString(mActivity, "anttime", "");
            if (!"".equals(antTime)) {
                // Days from the menstruation date derived from the stored "anttime" up to today.
                // Both dates use the "yyyy年MM月dd日" pattern, which must match how anttime was
                // saved.
                int intervalDay = DateFormatTool.intervalDay(CommonUtil.curMenstruation(DateFormatTool.parseStr(antTime,
                        "yyyy年MM月dd日")),
                        DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy年MM月dd日"),
                        "yyyy年MM月dd日");
                pregnant_days = intervalDay;
                // E.g. 200 days gives week 28, day 4, so only the first layout switch is shown.
                int week = intervalDay / 7;
                int day = intervalDay % 7;
                if (week >= 28) {
                    if (week > 35) {
                        home1changeModeLlay.setVisibility(View.VISIBLE);
                        home1changeModeLlay2.setVisibility(View.VISIBLE);
                    } else {
                        home1changeModeLlay.setVisibility(View.VISIBLE);
                        home1changeModeLlay2.setVisibility(View.GONE);
                    }
                    home1changeModeLlay.setVisibility(View.VISIBLE);
                } else {
                    home1changeModeLlay.setVisibility(View.GONE);
                    home1changeModeLlay2.setVisibility(View.GONE);
                }
            } else {
                tvTitleTime.setText(mActivity.getText(R.string.text_null));
            }
        }
        // Whichever branch ran, the pager gets the current pregnant_days. If no branch set it,
        // that is the last value, or 0 at first.
        this.mSectionsPagerAdapter.setPregnantDays(pregnant_days);
        HomePagerAdapter adapter = this.mSectionsPagerAdapter;
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * A null or empty list, or one with no session in status "0", opens the private doctor list.
     * The first session in status "0" opens the chat instead, and the loop stops there.
     */
    private void initSessionDoctor(final List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        if (list == null) {
            launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
        } else {
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if ("0".equals(list.get(i).sessionStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_is_private_doctor", true);
                        launchActivity(mActivity, InquirySessionChartActivity.class, bundle);
                        break;
                    }
                    // Reached only when no earlier item matched, because a match breaks out of the
                    // loop.
                    if (list.size() - 1 == i) {
                        launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
                    }
                }
            } else {
                launchActivity(mActivity, InquiryPrivateDoctorActivity.class);
            }
        }
    }

    /**
     * 获取顶部热门推荐
     */
    private void initTopViewHotRecommend() {
        // The token is sent only when one exists. Otherwise the request asks for recommendations
        // without it.
        if (CommonUtil.getToken() != null) {
            getRequest(ApiUrls.TOP_RECOMMEND, new RequestParams().put("recommend", "1").put("token", CommonUtil.getToken()),
                    TopRecommendCallBack);
        } else {
            getRequest(ApiUrls.TOP_RECOMMEND, new RequestParams().put("recommend", "1"), TopRecommendCallBack);
        }
    }
}
