package com.minovio.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.HomeADActivity;
import com.minovio.health.activity.MainActivity;
import com.minovio.health.adapter.GroupDetailHotLetterBbsAdapter;
import com.minovio.health.adapter.HomeFragmentArray;
import com.minovio.health.adapter.HomePagerAdapter;
import com.minovio.health.adapter.SectionListAdapter;
import com.minovio.health.adapter.ToolsAdapter;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.MediaHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.BubbleView;
import com.minovio.health.widget.basetools.view.GifView;
import com.minovio.health.widget.myimagegetter.ImageGetterHelper;
import popup.EditPopupWindow;
import request.RequestParams;
import error.RequestError;
import homepage.HomePresenter;
import homepage.HomeView;
import homepage.HomepagePresenterImpl;
import homepage.LsAdapter;
import http.ApiUrls;
import http.DownloadUtil;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, RefreshTab.ShareListener {

    @Override
    public void ShareFailed(String message) {

    }

    class ManualChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action posts message 10 to the handler; every other action this receiver
            // gets reloads the mother info instead.
            if(TextUtils.equals(intent.getAction(),"com.minovio.health.action_manual_change"))
                mHandler.sendEmptyMessage(10);
            else
                initBellaLia();
        }
    }


    private final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        /**
         * Keeps the auto-advance index in step with manual swipes, so the next BannerTask tick
         * continues from the page the user left on. There must be one RadioGroup child per page,
         * or getChildAt returns null.
         */
        public void onPageSelected(int position) {
            what.getAndSet(position);
            mLin_ViewGroup.check(mLin_ViewGroup.getChildAt(position).getId());
        }

        public void onPageScrollStateChanged(int state) {}
    }


    /**
     * Advances the banner index and wraps it back to 0 past the last indicator, so with 3
     * indicator buttons the index goes 0, 1, 2, 0. Only the index changes here; the handler
     * message does the actual page change.
     */
    private class BannerTask implements Runnable {

        @Override
        public void run() {

            what.getAndSet(what.get() + 1);

            if (what.get() > mLin_ViewGroup.getChildCount() - 1) {
                what.getAndSet(0);
            }
            mHandler.obtainMessage().sendToTarget();
        }
    }

    HomePagerAdapter mSectionsPagerAdapter;

    public class PlayStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(TextUtils.equals(intent.getAction(),"updataCurrentTime")){
                // A missing extra defaults to 3, which shows the animated gif. Values other than
                // 1, 2 and 3 leave both views as they are.
                int currentPlayState = intent.getIntExtra("currentPlayState",3);
                switch (currentPlayState){
                    case 1:
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                    case 2:
                        gifView.setPaused(true);
                        gifView.setVisibility(View.GONE);
                        gifPausedIv.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        gifView.setPaused(false);
                        gifView.setVisibility(View.VISIBLE);
                        gifPausedIv.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取屏幕的宽
        WindowManager wm1 = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(outMetrics1);
        screenWidth = outMetrics1.widthPixels;

        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        mSectionsPagerAdapter = new HomePagerAdapter(pager, getChildFragmentManager());
        RefreshTab tab1 = RefreshTab.getInstance(0);
        RefreshTab tab2 = RefreshTab.getInstance(1);
        RefreshTab tab3 = RefreshTab.getInstance(2);
        tab1.setShareListener(this);
        tab2.setShareListener(this);
        tab3.setShareListener(this);
        RefreshTab[] tabs = {tab1, tab2, tab3};
        mSectionsPagerAdapter.setFragmentArray(new HomeFragmentArray(tabs));
        pager.setAdapter(mSectionsPagerAdapter);
        HomeTop1Hight = linHomeTop1.getHeight();
        // The presenter field is only assigned through setPresenter, so it has to be set by this
        // point, before the loadHomeData and loadMotherData calls below.
        new HomepagePresenterImpl(mActivity, this);
        homeMall.setVisibility(View.GONE);//首页隐藏商城
        initViews(view);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("chen", "onPageSelected: "+position);
                // The three tabs work as a sliding window. Landing on the left tab moves one day
                // back, landing on the right tab moves one day forward, and the middle tab leaves
                // days unchanged.
                if(position==0){
                    days--;
                }else if (position==2){
                    days++;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        Ivmessage.setOnClickListener(this);
        lookMoreExpertsSay.setOnClickListener(this);
        LookMoreHot.setOnClickListener(this);
        ad_activity_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no ad or the ad has no photo. Otherwise the whole ad
                // goes to HomeADActivity as JSON.
                if (advertisement == null || advertisement.data == null || TextUtils.isEmpty(advertisement.data.photo)||"".equals(advertisement.data.photo)) {
                    return;
                } else {
                    Intent intent = new Intent(mActivity, HomeADActivity.class);
                    intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson().toJson(advertisement));
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });
        initView();
        initOnclick();
        // The play icon starts out paused. PlayStateReceiver later switches it between the
        // animated gif and the still paused icon.
        gifView.setMovieResource(R.drawable.icon_play);
        gifView.setPaused(true);
        initTopViewHotRecommend();
        getNetworkInquiry();
        presenter.loadHomeData(Boolean.TRUE);
        //请求妈妈信息数据
        presenter.loadMotherData(0);
        //显示医院信息
        showHospitalInfo();
        //首页延迟加载pationtnotices数据
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "getPationtnotices: HomeFragment_Pregnant onViewCreated");
                MainActivity.mInstance.getPationtnotices(Ivmessage,false);
            }
        },500);
    }

    protected void popuHotKnowleadgeData(HotKnowledgeResultInfo.HotKnowledgeData data) {
        String topic = data.subject;

        // Stores the id and subject so later actions can use the topic shown in lcen3T_tv.
        hotKnowledgeId = data.hotKnowledgeId;
        hotTitle = topic;
        lcen3T_tv.setText(topic);
    }

    private int HomeTop1Hight;
    private HomePresenter presenter;

    @ViewBindHelper.ViewID(R.id.iv_message)
    ImageView Ivmessage;
    private LsAdapter lsAdapter;

    @Override
    public void setPresenter(HomePresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
    private String hotKnowledgeId;
    private String hotTitle;

    @Override
    public void refresh() {
        super.refresh();
        showHospitalInfo();
    }

    /**
     * The presenter argument here is a plain string and hides the presenter field. It is only sent
     * when it is not empty, and the module is always quickInterrogation. The server response is
     * ignored.
     */
    public void saveShareaAnswer(final String token, final String recordId, final int theWay, final String title, final String presenter)
    {
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("recordId", recordId);
        params.put("theWay", theWay);
        params.put("title", title);
        params.put("module", "quickInterrogation");
        if (!TextUtils.isEmpty(presenter))
            params.put("presenter", presenter);

        DownloadUtil.post(ApiUrls.SAVE_SHARE_ANSWER, params, mActivity, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    @Override
    public void showHdLoadError() {
        linHdLayyer.setVisibility(View.GONE);
    }

    @Override
    public void showHdResult(List<LetterResult.LetterData> data) {
        // A null or empty list hides the section, the same as a load error.
        if (data != null && data.size() > 0) {
            linHdLayyer.setVisibility(View.VISIBLE);
            GroupDetailHotLetterBbsAdapter adapter = new GroupDetailHotLetterBbsAdapter(data);
        } else {
            linHdLayyer.setVisibility(View.GONE);
        }
    }

    @ViewBindHelper.ViewID(R.id.rel_share_answer)
    private RelativeLayout relShareAnswer;
    @ViewBindHelper.ViewID(R.id.lookMoreExpertsSay)
    private TextView lookMoreExpertsSay;
    @ViewBindHelper.ViewID(R.id.lock_more_hot)
    private TextView LookMoreHot;
    @ViewBindHelper.ViewID(R.id.tv_hospital_banner_name)
    private TextView tvHospitalBannerName;

    @Override
    public void showLsLoadError() {
        linlsLayer.setVisibility(View.GONE);
    }

    //显示医院信息
    public void showHospitalInfo() {
        // refresh() can call this before the banner view is bound, so it does nothing until then.
        if (tvHospitalBannerName == null) {
            return;
        }

        //查看是否绑定医院
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        // Shows the bind-hospital prompt both when no one is logged in and when the login has no
        // hospital name.
        if (loginInfo != null) {
            String hosptialName = loginInfo.getHospitalName();
            //无绑定医院
            if (TextUtils.isEmpty(hosptialName)) {
                tvHospitalBannerName.setText("点击绑定医院");
            } else {
                tvHospitalBannerName.setText(hosptialName);
            }
        } else {
            tvHospitalBannerName.setText("点击绑定医院");
        }

    }

    @Override
    public void showLsResult(List<KnowledgeWikeItemBean> data) {
        linlsLayer.setVisibility(View.VISIBLE);
        //列表末尾追加"more"项
        KnowledgeWikeItemBean item = new KnowledgeWikeItemBean();
        item.setName("more");
        data.add(item);
        lsAdapter.setData(data);
    }

    @ViewBindHelper.ViewID(R.id.subject)
    private TextView subject;
    @ViewBindHelper.ViewID(R.id.lcen3_tv1)
    private TextView lcen3T_tv;
    @ViewBindHelper.ViewID(R.id.lcen4_tv1)
    private TextView lcen4T_tv;
    @ViewBindHelper.ViewID(R.id.lin_ls_layer)
    private LinearLayout linlsLayer;
    @ViewBindHelper.ViewID(R.id.lin_hd_layer)
    private LinearLayout linHdLayyer;
    @ViewBindHelper.ViewID(R.id.lin_home_top1)
    private LinearLayout linHomeTop1;
    @ViewBindHelper.ViewID(R.id.lin_viewgroup)
    private RadioGroup mLin_ViewGroup;
    @ViewBindHelper.ViewID(R.id.vp_image)
    private ViewPager mVp_Images;

    @ViewBindHelper.ViewID(R.id.id_ad_activity_iv)
    ImageView ad_activity_iv;

    /**
     * Index of the current banner page. It is shared by the indicator listener and BannerTask.
     */
    private AtomicInteger what = new AtomicInteger(0);
    AdHome advertisement;


    @ViewBindHelper.ViewID(R.id.videoHomeViewPager)
    private ViewPager videoHomeViewPager;
    @ViewBindHelper.ViewID(R.id.videoHomeRadioGroup)
    private RadioGroup videoHomeRadioGroup;
    @ViewBindHelper.ViewID(R.id.video_title)
    private LinearLayout videoTitle;


    /**
     * Fallback width, used until onViewCreated reads the real width from the display metrics.
     */
    private int screenWidth=720;


    @ViewBindHelper.ViewID(R.id.pager)
    ViewPager pager;

    private WindowManager mWindowManager;
    private ToolsAdapter toolsAdapter;
    private SectionListAdapter sectionListAdapter;
    private EditPopupWindow edtpopWindow;
    private Gson gson;


    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.gifPausedIv)
    private ImageView gifPausedIv;
    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.gifView)
    private GifView gifView;
    private ImageGetterHelper mImageGetter;
    @ViewBindHelper.ViewBindInfo(methodName = "methodOnClick", viewId = R.id.home_mall)
    private ImageView homeMall;
    @ViewBindHelper.ViewID(R.id.mbubble)
    private BubbleView mBubble;
    private BubbleView selectbv;
    @ViewBindHelper.ViewID(R.id.home_network_iv)
    private ImageView mImageView;

    private int days = 0; //当前天数 负数是0天往前一天的日期,整数是0天往后一天的日期
    private int pregnant_days = 0; //怀孕天数
    private ManualInfoBean mManual = new ManualInfoBean();

    private MediaHelper mMediaHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_pregnant;
    }

}
