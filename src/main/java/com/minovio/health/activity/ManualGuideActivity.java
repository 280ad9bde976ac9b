/*
 * Shows a four-tab health manual screen, where each tab's list has a header with a policy list and
 * a knowledge list from the server, followed by fixed record rows that open web pages or native
 * screens. onCreate runs initView first, which reads any manual passed in the launching intent (or
 * requests it), builds the record rows and creates every adapter. viewChanage then inflates the
 * four pages, links the tabs to the pager and calls initPage1 to initPage4 to bind those adapters
 * and click handlers. Selecting a tab calls getData, which empties and reloads that tab's policy
 * and knowledge lists. The row handlers all read ManualFetusId, which is set from the intent, from
 * getCurrentManual's response, and again from stored preferences in each onResume.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.velraria.activity.QuickenFetalActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.ManualPolicyKlgAdapter;
import com.minovio.health.adapter.ViewListPagerAdapter;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.manualPolicyKnowledgeBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.ManualGuideBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pager's page-change listener in viewChanage; of the three listener
 * methods, only onPageSelected does any work.
 */
public class ManualGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener
{
    /**
     * The four page roots in tab order; index i here is pager index i and tab index i.
     */
    private List<View> listViews; // Tab页面列表
    /**
     * Tab titles in the same order as listViews, passed together with it to ViewListPagerAdapter.
     */
    private List<String> list_title;

    /**
     * Policy items for tabs 1 to 4. getPolicyData empties them before a request and then replaces
     * the field with the parsed response list, so the click listeners must read the field at click
     * time rather than keep a reference.
     */
    private List<manualPolicyKnowledgeBean> Policy1data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Policy2data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Policy3data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Policy4data=new ArrayList<manualPolicyKnowledgeBean>();

    /**
     * Knowledge items for tabs 1 to 4. Unlike the policy lists, these instances are never
     * replaced: they are cleared and refilled in place, so the adapters built on them in initView
     * stay valid.
     */
    private List<manualPolicyKnowledgeBean> Knowledge1data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Knowledge2data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Knowledge3data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Knowledge4data=new ArrayList<manualPolicyKnowledgeBean>();

    /**
     * Fixed record rows built in initView from RecordNArr. A row's index here equals the case
     * number it reaches in that page's outer-list click switch.
     */
    private List<manualPolicyKnowledgeBean> Record1data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Record2data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Record3data=new ArrayList<manualPolicyKnowledgeBean>();
    private List<manualPolicyKnowledgeBean> Record4data=new ArrayList<manualPolicyKnowledgeBean>();

    /**
     * Policy adapters; each is created on an empty list and later handed the response list through
     * setData.
     */
    private ManualPolicyKlgAdapter AdapterPolicy1;
    private ManualPolicyKlgAdapter AdapterPolicy2;
    private ManualPolicyKlgAdapter AdapterPolicy3;
    private ManualPolicyKlgAdapter AdapterPolicy4;

    /**
     * Knowledge adapters; each stays bound to its KnowledgeNdata instance and is refreshed with
     * notifyDataSetChanged.
     */
    private ManualPolicyKlgAdapter AdapterKnowledge1;
    private ManualPolicyKlgAdapter AdapterKnowledge2;
    private ManualPolicyKlgAdapter AdapterKnowledge3;
    private ManualPolicyKlgAdapter AdapterKnowledge4;

    /**
     * Record adapters, created once in initView over the fixed row lists.
     */
    private ManualPolicyKlgAdapter AdapterRecord1;
    private ManualPolicyKlgAdapter AdapterRecord2;
    private ManualPolicyKlgAdapter AdapterRecord3;
    private ManualPolicyKlgAdapter AdapterRecord4;

    private ViewListPagerAdapter viewAdapter;

    /**
     * Root views of the four pages, each inflated separately from the same layout, so each has its
     * own list with id manuallist_XlistView.
     */
    private View page_item1;
    private View page_item2;
    private View page_item3;
    private View page_item4;

    /**
     * Inner lists inside each page header; getKnowledgeData and getPolicyData change their
     * visibility, so they must be found before any request is made.
     */
    private CustomListView lvPolicy1,lvPolicy2,lvPolicy3,lvPolicy4;
    private CustomListView lvKnowledge1,lvKnowledge2,lvKnowledge3,lvKnowledge4;
    private String TAG=getClass().getSimpleName();
    /**
     * Fetus id of the current manual. When it is empty, row handlers either show a toast or
     * request the manual instead of opening a record.
     */
    private String ManualFetusId;
    /**
     * Starting-tab selector read in viewChanage. initView replaces this initial value before
     * viewChanage runs, using the cache or preferences and falling back to an empty string.
     */
    private String flag="1";
    private ManualGuideBinding mViewBinding;

    /**
     * Header views, one per page, each inflated from header_manual_guide and added to that page's
     * outer list.
     */
    private View headerPage1,headerPage2,headerPage3,headerPage4;
    private ImageView imgPolicy1,imgPolicy2,imgPolicy3,imgPolicy4;

    /**
     * Outer lists of the four pages; each holds its header followed by the record rows.
     */
    XListView manualList4Page1;
    /**
     * Titles for the four page-1 rows. The order must match cases 0 to 3 in initPage1; for
     * example, index 3 opens MenstruationCalendarActivity.
     */
    private String[] Record1Arr=new String[]{"基本信息","备孕爸妈自我记录","孕前优生健康检查","月经周期与基础体温"};
    XListView manualList4Page2;

    /**
     * Titles for the seven page-2 rows, matched in order to cases 0 to 6 in initPage2.
     */
    private String[] Record2Arr=new String[]{"甜蜜时刻","准妈妈基本情况","孕期体重自测","胎动记录","分娩情况记录","产褥期自我记录","更多记录"};
    XListView manualList4Page3;

    /**
     * Titles for the seven page-3 rows, matched in order to cases 0 to 6 in initPage3.
     */
    private String[] Record3Arr=new String[]{"宝宝出生记录","宝宝基本信息","家庭树","出牙记录","育儿记录","健康检查","宝宝印记"};
    XListView manualList4Page4;

    /**
     * The single page-4 row; initPage4 acts only on index 0.
     */
    private String[] Record4Arr=new String[]{"接种记录"};


    /**
     * Inflater created in onCreate and passed to viewChanage and the initPage methods.
     */
    LayoutInflater mInflater;
    /**
     * User info, read again from CommonUtil.getUserInfo on each click that checks the user's
     * stage, so it reflects the current login.
     */
    MothersResultInfo bellaLia;

    /**
     * The manual from the launching bundle or from getCurrentManual. Its id card decides the bound
     * label on the title button and gates the page-3 health check row.
     */
    ManualInfoBean manualbean=null;

    /**
     * Sends both title-bar buttons to onClick; it needs mViewBinding, so onCreate calls it after
     * setContentView.
     */
    private void findViews() {
        mViewBinding.baseTitle.leftImage.setOnClickListener(this);
        mViewBinding.baseTitle.rightBtn.setOnClickListener(this);
    }

    /**
     * Builds page 1. It finds the outer list in page_item1, inflates a header holding the policy
     * image and the two inner lists, then binds the adapters made in initView. viewChanage must
     * have inflated page_item1 first, or findViewById fails on a null view.
     */
    private void initPage1(LayoutInflater mInflater){
        manualList4Page1=(XListView)page_item1.findViewById(R.id.manuallist_XlistView);
        headerPage1=mInflater.inflate(R.layout.header_manual_guide,null);
        imgPolicy1=headerPage1.findViewById(R.id.img_policy);
        lvPolicy1=headerPage1.findViewById(R.id.policy_listview);
        lvKnowledge1=headerPage1.findViewById(R.id.knowledge_listview);
        // The header is added with isSelectable false, so it is not a clickable row. It is added
        // before setAdapter, which ListView on older platform versions requires.
        manualList4Page1.addHeaderView(headerPage1,null,false);
        imgPolicy1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_new_policy));
        manualList4Page1.setAdapter(AdapterRecord1);
        lvPolicy1.setAdapter(AdapterPolicy1);
        lvPolicy1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The policy list has no header, so position indexes Policy1data directly. When
                // the item's flag is "0", its detail screen opens by id; otherwise a list screen
                // opens with the item id as parent and its title as text.
                manualPolicyKnowledgeBean item=Policy1data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    // Marks the tapped item read in the in-memory list before its detail screen
                    // opens.
                    Policy1data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    // title_id "1" is sent from policy lists and "2" from knowledge lists, for the
                    // same PolicyAndKnowledgeListActivity.
                    bundle.putString("title_id","1");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }
            }
        });
        lvKnowledge1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Handles knowledge taps the same way as the policy handler above, with title_id
                // "2" and Knowledge1data as the source.
                manualPolicyKnowledgeBean item=Knowledge1data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Knowledge1data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","2");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }
            }
        });
        lvKnowledge1.setAdapter(AdapterKnowledge1);
        // Pull-to-refresh and load-more are turned off because the outer list shows only fixed
        // rows plus a header.
        manualList4Page1.setPullRefreshEnable(false);
        manualList4Page1.setPullLoadEnable(false);
        manualList4Page1.setPullRefreshEnable(false);
        manualList4Page1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts the header count so the first record row is case 0; with one header,
                // tapping the first row gives position 1, and 1 minus 1 is case 0.
                switch (position - manualList4Page1.getHeaderViewsCount()) {
                    case 0:
                        // Blocks the row only when a token exists but no fetus id is known,
                        // toasting that the manual must be obtained first. When there is no token,
                        // the check passes.
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // The web address joins the base URL, a page path in the uri query value,
                        // the token and the fetus id. VoteWebActivity receives it under the
                        // R.string.weburl key, along with a title and hidbtn true.
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/mfBaseCase&token=" + CommonUtil.getToken() + "&fetusId=" + ManualFetusId);
                        bundle.putString("title", "基本信息");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 1:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/mfPregnant&token=" + CommonUtil.getToken() + "&fetusId=" + ManualFetusId);
                        bundle.putString("title", "备孕爸妈自我记录");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 2:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/homePropgeHealth&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "孕前优生健康检查");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 3:
                        // This row checks the user's stage instead of the manual. With no user
                        // info, it toasts and opens login. With section "3" it opens the calendar;
                        // any other section gets a toast saying the page is only for the
                        // pre-pregnancy stage.
                        bellaLia = CommonUtil.getUserInfo();
                        if (bellaLia == null) {
                            showToast("用户信息获取失败");
                            launchActivity(LoginActivity.class);
                            return;
                        }
                        if(bellaLia.getMothersData().section.equals("3")){
                            launchActivity(MenstruationCalendarActivity.class);
                        }else{
                            showToast("只能在备孕阶段访问");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds page 2 like initPage1, with the maternal policy image and seven record rows handled
     * as cases 0 to 6.
     */
    private void initPage2(LayoutInflater mInflater){
        manualList4Page2=(XListView)page_item2.findViewById(R.id.manuallist_XlistView);
        headerPage2=mInflater.inflate(R.layout.header_manual_guide,null);
        imgPolicy2=headerPage2.findViewById(R.id.img_policy);
        lvPolicy2=headerPage2.findViewById(R.id.policy_listview);
        lvKnowledge2=headerPage2.findViewById(R.id.knowledge_listview);
        manualList4Page2.addHeaderView(headerPage2,null,false);
        imgPolicy2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_maternal_policy));
        manualList4Page2.setAdapter(AdapterRecord2);
        lvPolicy2.setAdapter(AdapterPolicy2);
        lvKnowledge2.setAdapter(AdapterKnowledge2);
        lvPolicy2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same policy click rule as page 1, over Policy2data.
                manualPolicyKnowledgeBean item=Policy2data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Policy2data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","1");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }

            }
        });
        lvKnowledge2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts lvKnowledge2's header count before indexing. This method adds no
                // header to that list, so the position is used unchanged.
                manualPolicyKnowledgeBean item=Knowledge2data.get(position-lvKnowledge2.getHeaderViewsCount());
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Knowledge2data.get(position-lvKnowledge2.getHeaderViewsCount()).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","2");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }
            }
        });
        manualList4Page2.setPullRefreshEnable(false);
        manualList4Page2.setPullLoadEnable(false);
        manualList4Page2.setPullRefreshEnable(false);
        manualList4Page2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position - manualList4Page1.getHeaderViewsCount()) {
                    case 0:
                        // A null token sends the user to login and closes this screen. A missing
                        // fetus id starts getCurrentManual(false), which either stores the id or
                        // opens ObtainManualActivity, so the user must tap the row again
                        // afterwards.
                        if (CommonUtil.getToken() == null) {
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        // Copied to a local so the same value is checked and passed in the bundle.
                        String fetusId=ManualFetusId;
                        if (TextUtils.isEmpty(fetusId)) {
                            getCurrentManual(false);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstants.keyFetusId, fetusId);
                        launchActivity(SugartimeActivity.class, bundle);
                        break;
                    case 1:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/motherhood/zmbasic&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "准妈妈基本情况");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 2:
                        // Refreshes user info; a null result sends the user to login and closes
                        // this screen before any field is read.
                        bellaLia = CommonUtil.getUserInfo();
                        if (bellaLia == null) {
                            showToast("用户信息获取失败");
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        // Only section "1" may open a weight screen. A stored weight that is
                        // non-empty and not the text "null", together with a non-empty height,
                        // opens YunQiWeightRecodeActivity with the weight as "text". Any other
                        // case opens WeightRecodeActivity.
                        if (TextUtils.equals("1", bellaLia.getMothersData().section)) {
                            if (!TextUtils.isEmpty(bellaLia.getMothersData().pregnancyWeight) && !TextUtils.equals("null", bellaLia.getMothersData().pregnancyWeight) && !TextUtils.isEmpty(bellaLia.getMothersData().pregnancyHeight)) {
                                bundle = new Bundle();
                                bundle.putString("text", bellaLia.getMothersData().pregnancyWeight);
                                launchActivity(YunQiWeightRecodeActivity.class, bundle);
                            } else {
                                launchActivity(WeightRecodeActivity.class);
                            }
                        } else {
                            showToast("此功能只能在孕期使用");
                        }
                        break;
                    case 3:
                        // Requires only a non-null token; no manual or fetus id is checked before
                        // QuickenFetalActivity opens.
                        if (CommonUtil.getToken() == null) {
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        launchActivity(QuickenFetalActivity.class);
                        break;
                    case 4:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/motherhood/zFWHome&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "分娩情况记录");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 5:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/motherhood/zChildbed&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "产褥期自我记录");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 6:
                        // The last row opens MotherRecodeActivity with no login or manual check.
                        launchActivity(MotherRecodeActivity.class);
                        break;
                }
            }
        });
    }
    /**
     * Builds page 3 like initPage1, with the children policy image and seven rows. Native screens
     * here get the fetus id as an Intent extra rather than a Bundle.
     */
    private void initPage3(LayoutInflater mInflater){
        manualList4Page3=(XListView)page_item3.findViewById(R.id.manuallist_XlistView);
        headerPage3=mInflater.inflate(R.layout.header_manual_guide,null);
        imgPolicy3=headerPage3.findViewById(R.id.img_policy);
        lvPolicy3=headerPage3.findViewById(R.id.policy_listview);
        lvKnowledge3=headerPage3.findViewById(R.id.knowledge_listview);
        manualList4Page3.addHeaderView(headerPage3,null,false);
        imgPolicy3.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_children_policy));
        manualList4Page3.setAdapter(AdapterRecord3);
        lvPolicy3.setAdapter(AdapterPolicy3);
        lvKnowledge3.setAdapter(AdapterKnowledge3);
        lvPolicy3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same policy click rule as page 1, over Policy3data.
                manualPolicyKnowledgeBean item=Policy3data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Policy3data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","1");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }
            }
        });

        lvKnowledge3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                manualPolicyKnowledgeBean item=Knowledge3data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Knowledge3data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","2");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }
            }
        });
        manualList4Page3.setPullRefreshEnable(false);
        manualList4Page3.setPullLoadEnable(false);
        manualList4Page3.setPullRefreshEnable(false);
        manualList4Page3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position - manualList4Page1.getHeaderViewsCount()) {

                    case 0:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/parenting/yBirth&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "宝宝出生记录");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 1:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/parenting/yBasic&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "宝宝基本信息");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 2:
                        // Needs a non-null token and a known fetus id. Otherwise it opens login,
                        // or requests the manual and waits for the next tap.
                        if(CommonUtil.getToken()==null){
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        if(TextUtils.isEmpty(ManualFetusId)){
                            getCurrentManual(false);
                            return;
                        }
                        // Passes the fetus id directly as the "fetusId" extra on an explicit
                        // Intent.
                        Intent intent = new Intent(ManualGuideActivity.this, FamilyTreeActivity.class);
                        intent.putExtra("fetusId",ManualFetusId);
                        ManualGuideActivity.this.startActivity(intent);
                        break;
                    case 3:
                        if(CommonUtil.getToken()==null){
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        if(TextUtils.isEmpty(ManualFetusId)){
                            getCurrentManual(false);
                            return;
                        }
                        // Same checks and extra as the family tree row, opening
                        // ToothGrouthActivity.
                        intent = new Intent(ManualGuideActivity.this, ToothGrouthActivity.class);
                        intent.putExtra("fetusId", ManualFetusId);
                        ManualGuideActivity.this.startActivity(intent);
                        break;
                    case 4:
                        if(!TextUtils.isEmpty(CommonUtil.getToken())&&TextUtils.isEmpty(ManualFetusId)){
                            showToast("请先领取手册");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/parenting/yParentList&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "育儿记录");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 5:
                        if(CommonUtil.getToken()==null){
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        if(TextUtils.isEmpty(ManualFetusId)) {
                            getCurrentManual(false);
                            return;
                        }
                        // The health check also needs a manual with an id card; without one, a
                        // toast asks the user to bind a visit card first, which the title-bar
                        // button leads to.
                        if(manualbean==null||TextUtils.isEmpty(manualbean.getIdCard())){
                            showToast("此功能需要先绑定就诊卡");
                            return;
                        }
                        bundle = new Bundle();
                        bundle.putString(getString(R.string.weburl), ApiUrls.baseUrl + "/mom/api/fetus/skip?uri=after/healthBook/parenting/yHealthList&token=" + CommonUtil.getToken()+"&fetusId="+ManualFetusId);
                        bundle.putString("title", "健康检查");
                        bundle.putBoolean("hidbtn", true);
                        launchActivity(VoteWebActivity.class, bundle);
                        break;
                    case 6:
                        if(CommonUtil.getToken()==null){
                            launchActivity(LoginActivity.class);
                            finish();
                            return;
                        }
                        if(TextUtils.isEmpty(ManualFetusId)) {
                            getCurrentManual(false);
                            return;
                        }
                        // Same checks and extra as the family tree row, opening
                        // BabyMemoryActivity.
                        intent = new Intent(ManualGuideActivity.this, BabyMemoryActivity.class);
                        intent.putExtra("fetusId", ManualFetusId);
                        ManualGuideActivity.this.startActivity(intent);
                        break;
                }
            }
        });
    }
    /**
     * Builds page 4 like initPage1, with the vaccination policy image and a single record row.
     */
    private void initPage4(LayoutInflater mInflater){
        manualList4Page4=(XListView)page_item4.findViewById(R.id.manuallist_XlistView);
        headerPage4=mInflater.inflate(R.layout.header_manual_guide,null);
        imgPolicy4=headerPage4.findViewById(R.id.img_policy);
        lvPolicy4=headerPage4.findViewById(R.id.policy_listview);
        lvKnowledge4=headerPage4.findViewById(R.id.knowledge_listview);
        manualList4Page4.addHeaderView(headerPage4,null,false);
        imgPolicy4.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_vaccination_policy));
        manualList4Page4.setAdapter(AdapterRecord4);
        lvPolicy4.setAdapter(AdapterPolicy4);
        lvKnowledge4.setAdapter(AdapterKnowledge4);

        lvPolicy4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same policy click rule as page 1, over Policy4data.
                manualPolicyKnowledgeBean item=Policy4data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Policy4data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","1");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }

            }
        });
        lvKnowledge4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                manualPolicyKnowledgeBean item=Knowledge4data.get(position);
                Bundle bundle=new Bundle();
                if(TextUtils.equals("0",item.getFlag())){
                    Knowledge4data.get(position).setReaded("1");
                    bundle.putString("id",item.getId());
                    launchActivity(PolicyAndKnowledgeDetailActivity.class,bundle);
                }else{
                    bundle.putString(AppConstants.keyParientId,item.getId());
                    bundle.putString("title_id","2");
                    bundle.putString("text",item.getTitle());
                    launchActivity(PolicyAndKnowledgeListActivity.class,bundle);
                }
            }
        });
        manualList4Page4.setPullRefreshEnable(false);
        manualList4Page4.setPullLoadEnable(false);
        manualList4Page4.setPullRefreshEnable(false);
        manualList4Page4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first row is acted on; any other position falls through with no effect.
                int pos=position-manualList4Page1.getHeaderViewsCount();
               if(pos==0) {
                   // A non-null token opens BabyVaccineActivity; otherwise it opens login and
                   // closes this screen.
                   if (CommonUtil.getToken() != null) {
                       launchActivity(BabyVaccineActivity.class);
                   } else {
                       launchActivity(LoginActivity.class);
                       finish();
                   }
               }
            }
        });
    }

    /**
     * Reads the bundle stored under the "bundle" extra, builds the record rows, creates all twelve
     * list adapters and chooses the starting-tab flag. It must finish before viewChanage, whose
     * initPage calls bind these adapters.
     */
    private void initView() {


        if(getIntent()!=null){
            Bundle bundle=getIntent().getBundleExtra("bundle");
            if(bundle!=null){
                // "manual" holds a serialized ManualInfoBean, and "actname" names the screen that
                // launched this one.
                manualbean=(ManualInfoBean)bundle.getSerializable("manual");
                String actname=bundle.getString("actname");
                if(manualbean!=null){
                    // An empty fetus id in the bean leaves ManualFetusId unchanged. onResume runs
                    // after onCreate and sets ManualFetusId again from stored preferences, so the
                    // value set here lasts only until then.
                    if(!TextUtils.isEmpty(manualbean.getFetusId())){
                        ManualFetusId=manualbean.getFetusId();
                    }
                    // A bound id card changes the title button text from the default set in
                    // onCreate to the bound label.
                    if(!TextUtils.isEmpty(manualbean.getIdCard()))
                        mViewBinding.baseTitle.rightBtn.setText("已绑定");
                }else if(!TextUtils.isEmpty(CommonUtil.getToken())){
                    // With no manual in the bundle but a token present, the manual is requested in
                    // the background; passing false means success only updates fields and the
                    // button label.
                    getCurrentManual(false);
                }
                // When launched from ChooseHospitalActivity, the instances of that screen tracked
                // by ActivityStackManager are finished.
                if(TextUtils.equals(actname,"ChooseHospitalActivity")){
                    ActivityStackManager.getInstance().finishActivitiesOf(ChooseHospitalActivity.class);
                }
            }
        }
        // The lists are cleared before filling, so a second call does not add the rows twice.
        Record1data.clear();
        Record2data.clear();
        Record3data.clear();
        Record4data.clear();
        for(int i=0;i<Record1Arr.length;i++){
            // Each row bean is built from its title string, with the other constructor arguments
            // fixed.
            Record1data.add(new manualPolicyKnowledgeBean(null,null,null,null,Record1Arr[i],"1",null,"3"));
        }
        for(int i=0;i<Record2Arr.length;i++){
            Record2data.add(new manualPolicyKnowledgeBean(null,null,null,null,Record2Arr[i],"1",null,"3"));
        }
        for(int i=0;i<Record3Arr.length;i++){
            Record3data.add(new manualPolicyKnowledgeBean(null,null,null,null,Record3Arr[i],"1",null,"3"));
        }
        // The loop bound of 1 matches the single title in Record4Arr.
        for(int i=0;i<1;i++){
            Record4data.add(new manualPolicyKnowledgeBean(null,null,null,null,Record4Arr[i],"1",null,"3"));
        }
        // Adapters are created here over the lists just filled; initPageN later attaches them to
        // the views.
        AdapterRecord1 = new ManualPolicyKlgAdapter(this, Record1data);
        AdapterRecord2 = new ManualPolicyKlgAdapter(this, Record2data);
        AdapterRecord3 = new ManualPolicyKlgAdapter(this, Record3data);
        AdapterRecord4 = new ManualPolicyKlgAdapter(this, Record4data);
        // Policy and knowledge adapters start on empty lists and get their content only from
        // getData.
        AdapterPolicy1 = new ManualPolicyKlgAdapter(this,Policy1data);
        AdapterPolicy2 = new ManualPolicyKlgAdapter(this,Policy2data);
        AdapterPolicy3 = new ManualPolicyKlgAdapter(this,Policy3data);
        AdapterPolicy4 = new ManualPolicyKlgAdapter(this,Policy4data);

        AdapterKnowledge1 = new ManualPolicyKlgAdapter(this,Knowledge1data);
        AdapterKnowledge2 = new ManualPolicyKlgAdapter(this,Knowledge2data);
        AdapterKnowledge3 = new ManualPolicyKlgAdapter(this,Knowledge3data);
        AdapterKnowledge4 = new ManualPolicyKlgAdapter(this,Knowledge4data);
        // Reads the value from ConfigCache, cast to String. When it is empty or null, shared
        // preferences are read, with "" as the default.
        flag=(String)ConfigCache.get("key_babe_state");
        if(TextUtils.isEmpty(flag)){
            flag=SharedPrefUtils.getPrefs().getString("key_babe_state","");
        }
    }

    /**
     * Inflates the four pages, adds four tabs, links the tab layout to the pager, builds every
     * page, then selects the starting tab from flag. The page-change listener is added before
     * setCurrentItem, so moving to a non-zero index loads that tab's data.
     */
    private void viewChanage(LayoutInflater mInflater) {
        listViews = new ArrayList<View>();
        // Each page is inflated separately, so the four pages never share view objects even though
        // they use one layout.
        page_item1 = mInflater.inflate(R.layout.page_item_manual_1, null);
        page_item2= mInflater.inflate(R.layout.page_item_manual_1, null);
        page_item3= mInflater.inflate(R.layout.page_item_manual_1, null);
        page_item4= mInflater.inflate(R.layout.page_item_manual_1, null);
        listViews.add(page_item1);
        listViews.add(page_item2);
        listViews.add(page_item3);
        listViews.add(page_item4);

        list_title = new ArrayList<String>();
        list_title.add("孕前篇");
        list_title.add("孕产篇");
        list_title.add("儿童篇");
        list_title.add("接种篇");
        mViewBinding.manualTab.setTabMode(TabLayout.MODE_FIXED);
        mViewBinding.manualTab.newTab().setText(list_title.get(0));
        mViewBinding.manualTab.addTab(mViewBinding.manualTab.newTab().setText(list_title.get(0)));

        mViewBinding.manualTab.addTab(mViewBinding.manualTab.newTab().setText(list_title.get(1)));
        mViewBinding.manualTab.addTab(mViewBinding.manualTab.newTab().setText(list_title.get(2)));
        mViewBinding.manualTab.addTab(mViewBinding.manualTab.newTab().setText(list_title.get(3)));
        // The pager adapter receives the page views and titles in matching order.
        viewAdapter = new ViewListPagerAdapter(this, listViews, list_title);
        mViewBinding.manualVpager.setAdapter(viewAdapter);
        // Links tab selection and pager position in both directions.
        mViewBinding.manualTab.setupWithViewPager(mViewBinding.manualVpager);
        mViewBinding.manualVpager.addOnPageChangeListener(this);

        // The initPage calls must come before setCurrentItem: a page change calls getData, which
        // touches lvKnowledgeN and the adapters these calls bind.
        initPage1(mInflater);
        initPage2(mInflater);
        initPage3(mInflater);
        initPage4(mInflater);
        // Flag "2" moves to index 2, which fires onPageSelected and calls getData(3). The else
        // branch moves to index 1 and loads parent 2 the same way.
        if(TextUtils.equals("2",flag)){
            mViewBinding.manualVpager.setCurrentItem(2);

        }else if(TextUtils.equals("3",flag)){
            mViewBinding.manualVpager.setCurrentItem(0);
            // Index 0 is already current, so no page change fires; its data is loaded here.
            getData(1);
        }else{
            mViewBinding.manualVpager.setCurrentItem(1);
        }

    }

    /**
     * The left image cancels pending requests and closes the screen. The right button opens card
     * binding when the fetus id is known; otherwise it requests the manual with bindCard true,
     * which opens the same screen once the response arrives.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        int id = v.getId();
        if (id == R.id.leftImage) {
            // Cancels HttpUtil requests issued with this activity as their context argument before
            // the screen closes.
            HttpUtil.cancelRequests(ManualGuideActivity.this);
            finish();
        } else if (id == R.id.rightBtn) {
            if(manualbean!=null&&!TextUtils.isEmpty(manualbean.getFetusId())){
                bundle=new Bundle();
                // The fetus id is put as a Serializable under "fetusId", the same way
                // getCurrentManual does it.
                bundle.putSerializable("fetusId",manualbean.getFetusId());
                launchActivity(FunctionChooseSeeDoctorCardActivity.class, bundle);
                finish();
            }else
                getCurrentManual(true);
        }
    }

    /**
     * Order matters here: the binding must be inflated and set before findViews and the title
     * setup, and initView must create the adapters before viewChanage binds them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=ManualGuideBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(-1);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
        // Wires the title-bar buttons now that mViewBinding exists.
        findViews();
        mInflater = LayoutInflater.from(this);
        mViewBinding.baseTitle.title.setText("母子健康手册");
        // Default label for the title button; initView or getCurrentManual switch it to the bound
        // label when the manual has an id card.
        mViewBinding.baseTitle.rightBtn.setText("绑定");
        mViewBinding.baseTitle.rightBtn.setVisibility(View.VISIBLE);
        initView();
        viewChanage(mInflater);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2){

    }

    @Override
    public void onPageScrollStateChanged(int arg0){

    }

    /**
     * Policy and knowledge data are loaded here on each tab change, and in viewChanage for a
     * starting tab at index 0. Tab index 0 to 3 maps to
     * parent id 1 to 4; for example, the children's tab at index 2 requests parentId 3.
     */
    @Override
    public void onPageSelected(int index) {
        switch (index){
            case 0:
                getData(1);
                break;
            case 1:
                getData(2);
                break;
            case 2:
                getData(3);
                break;
            case 3:
                getData(4);
                break;
        }
    }

    /**
     * Sends two independent requests for the same parent id; their responses may arrive in either
     * order, and each updates only its own list.
     */
    private void getData(int index){
        getPolicyData(index);
        getKnowledgeData(index);
    }
    /**
     * Hides and empties the tab's knowledge list before requesting, so old items never show under
     * a new request. The list becomes visible again only when a response parses to a list; an
     * empty response, a parse failure or an error leaves it hidden. A parent outside 1 to 4 clears
     * nothing, but the request is still sent.
     */
    private void getKnowledgeData(final int parent){
        switch (parent){
            case 1:
                lvKnowledge1.setVisibility(View.GONE);
                Knowledge1data.clear();
                AdapterKnowledge1.notifyDataSetChanged();
                break;
            case 2:
                lvKnowledge2.setVisibility(View.GONE);
                Knowledge2data.clear();
                AdapterKnowledge2.notifyDataSetChanged();
                break;
            case 3:
                lvKnowledge3.setVisibility(View.GONE);
                Knowledge3data.clear();
                AdapterKnowledge3.notifyDataSetChanged();
                break;
            case 4:
                lvKnowledge4.setVisibility(View.GONE);
                Knowledge4data.clear();
                AdapterKnowledge4.notifyDataSetChanged();
                break;
        }
        RequestParams params=new RequestParams();
        // Knowledge requests send type "2" and policy requests send type "1", both to
        // policyKnowledgeUrl with the same parentId.
        params.put("type","2");
        params.putInt("parentId",parent);
        // The token is added only when one exists, so logged-out users request the lists without
        // it.
        if(CommonUtil.getToken()!=null)
            params.put("token",CommonUtil.getToken());
        // the params hold the login token, so only the non-secret part is logged
        Log.d(TAG, "getPolicyData: param=type=2&parentId="+parent);
        HttpUtil.getCacheableWithParams(false, ApiUrls.policyKnowledgeUrl, params, this,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: +"+url+"\n "+response);
                if(TextUtils.isEmpty(response))
                    return;
                List<manualPolicyKnowledgeBean> list=null;
                try{
                    // The TypeToken keeps the generic element type so Gson builds a list of beans;
                    // any exception is printed and leaves list null.
                    list= getGson().fromJson(response,new TypeToken<ArrayList<manualPolicyKnowledgeBean>>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A null list ends the callback, leaving the knowledge list hidden and empty.
                if(list==null)
                    return;
                switch (parent){
                    case 1:
                        lvKnowledge1.setVisibility(View.VISIBLE);
                        // The same list instance is refilled so the adapter created in initView,
                        // which holds it, shows the new items after notifying.
                        Knowledge1data.clear();
                        Knowledge1data.addAll(list);
                        AdapterKnowledge1.notifyDataSetChanged();
                        break;
                    case 2:
                        lvKnowledge2.setVisibility(View.VISIBLE);
                        Knowledge2data.clear();
                        Knowledge2data.addAll(list);
                        AdapterKnowledge2.notifyDataSetChanged();
                        break;
                    case 3:
                        lvKnowledge3.setVisibility(View.VISIBLE);
                        Knowledge3data.clear();
                        Knowledge3data.addAll(list);
                        AdapterKnowledge3.notifyDataSetChanged();
                        break;
                    case 4:
                        lvKnowledge4.setVisibility(View.VISIBLE);
                        Knowledge4data.clear();
                        Knowledge4data.addAll(list);
                        AdapterKnowledge4.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }
    /**
     * Empties the tab's policy list before requesting but keeps it visible. A parsed response
     * replaces the field with the new list and passes it to the adapter through setData, so the
     * field and the adapter share one list that the click listeners index.
     */
    private void getPolicyData(final int parent){
        switch (parent){
            case 1:
                Policy1data.clear();
                AdapterPolicy1.notifyDataSetChanged();
                break;
            case 2:
                Policy2data.clear();
                AdapterPolicy2.notifyDataSetChanged();
                break;
            case 3:
                Policy3data.clear();
                AdapterPolicy3.notifyDataSetChanged();
                break;
            case 4:
                Policy4data.clear();
                AdapterPolicy4.notifyDataSetChanged();
                break;
        }
        RequestParams params=new RequestParams();
        params.put("type","1");
        // parentId is the tab number from 1 to 4, as chosen by onPageSelected.
        params.putInt("parentId",parent);
        if(CommonUtil.getToken()!=null)
            params.put("token",CommonUtil.getToken());
        // the params hold the login token, so only the non-secret part is logged
        Log.d(TAG, "getPolicyData: param=type=1&parentId="+parent);
        HttpUtil.getCacheableWithParams(false, ApiUrls.policyKnowledgeUrl, params, this,new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.d(TAG, "onResponse: +"+url+"\n "+response);
                if(TextUtils.isEmpty(response))
                    return;
                List<manualPolicyKnowledgeBean> list=null;
                try{
                    // Parsed the same way as knowledge responses; a failure leaves list null, and
                    // the callback returns with the emptied policy list in place.
                    list= getGson().fromJson(response,new TypeToken<ArrayList<manualPolicyKnowledgeBean>>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(list==null)
                    return;
                switch (parent){
                    case 1:
                        lvPolicy1.setVisibility(View.VISIBLE);
                        // Replaces the field rather than copying into it. The next getPolicyData
                        // for this tab clears this response list, which the adapter also holds.
                        Policy1data=list;
                        AdapterPolicy1.setData(Policy1data);
                        break;
                    case 2:
                        lvPolicy2.setVisibility(View.VISIBLE);
                        Policy2data=list;
                        AdapterPolicy2.setData(Policy2data);
                        break;
                    case 3:
                        lvPolicy3.setVisibility(View.VISIBLE);
                        Policy3data=list;
                        AdapterPolicy3.setData(Policy3data);
                        break;
                    case 4:
                        lvPolicy4.setVisibility(View.VISIBLE);
                        Policy4data = list;
                        AdapterPolicy4.setData(Policy4data);
                        break;
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }
    /**
     * Requests the user's current manual. With no token it opens login and closes this screen. An
     * empty or "null" response opens ObtainManualActivity and closes this screen. Otherwise it
     * stores the manual and fetus id, then either opens card binding (bindCard true) or updates
     * the title button label. Errors are ignored.
     */
    private void getCurrentManual(final boolean bindCard) {
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams().put("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(ApiUrls.manualInfoUrl, params, this, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: " + url + "\n response=" + response);
                    // The body "null" is treated like an empty response, meaning the user has no
                    // manual yet.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        launchActivity(ObtainManualActivity.class);
                        finish();
                    } else {
                        // Parsed with the application's shared Gson, then stored in manualbean so
                        // later row taps see the id card.
                        manualbean = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
                        ManualFetusId=manualbean.getFetusId();
                        // Saved under keyManualFetusId so that onResume restores it on this and
                        // later visits.
                        SpHelper.putStringAppDefault(AppConstants.keyManualFetusId,manualbean.getFetusId());
                        // With bindCard, this screen closes after opening card binding, matching
                        // the right-button path in onClick.
                        if (bindCard) {
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("fetusId",manualbean.getFetusId());
                            launchActivity(FunctionChooseSeeDoctorCardActivity.class,bundle);
                            finish();
                        } else if (!TextUtils.isEmpty(manualbean.getIdCard())) {
                            mViewBinding.baseTitle.rightBtn.setText("已绑定");
                        }
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        } else {
            launchActivity(LoginActivity.class);
            finish();
        }
    }

    /**
     * Reads the fetus id from stored preferences each time the screen comes to the foreground,
     * including right after onCreate. A manual stored through keyManualFetusId while another
     * screen was shown is picked up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ManualFetusId= SpHelper.getStringLogged(this,AppConstants.keyManualFetusId);
    }
}
