package com.minovio.health.fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BabyGrowthActivity;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.PregnancyNutritionActivity;
import com.minovio.health.activity.PregnantReadDetailsActivity;
import com.minovio.health.activity.PregrentWeekReportActivity;
import com.minovio.health.adapter.HomeOneToadyMustListAdapter;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MarqueeResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionReportListInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ImageLoadHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.ImageLoader;
import com.minovio.health.widget.basetools.StringUtil;
import com.minovio.health.widget.basetools.dialogs.DialogCompleteListener;
import com.minovio.health.widget.basetools.dialogs.ImagePickDialog;
import com.minovio.health.widget.basetools.scissors.ScissorsCropImageActivity;
import com.minovio.health.widget.myimagegetter.ImageGetterHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import guide.GuideBuilder;
import guide.GuideHelper;
import mvp.HomeView;
import network.ApiUrls;
import network.DownloadUtil;
import neterror.RequestError;
import pager.VPagerAdapter;
import popup.EditPopupWindow;
import request.RequestParams;
import com.minovio.health.fragment.ShareListener;

// Pregnancy home screen: rotating banner with indicator dots, edit popup, daily reading list,
// share and payment dialogs, and the data requests behind them.
public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, ShareListener {

    @ViewBindHelper.ViewID(R.id.lv_today)
    private ListView mTodayReadListView;

    @ViewBindHelper.ViewID(R.id.vp_image)
    private ViewPager mVp_Images;// 将啊啊图片循环播放
    @ViewBindHelper.ViewID(R.id.lin_viewgroup)
    private RadioGroup mLin_ViewGroup;

    @ViewBindHelper.ViewID(R.id.VipFlows)
    private RelativeLayout VipFlows;
    /**
     * One view per banner entry, in the same order as the indicator dots.
     */
    private List<View> mL_views;
    private ImageGetterHelper mImageGetter;

    private MothersResultInfo.MothersData info;
    private Bundle bundle = new Bundle();

    @ViewBindHelper.ViewID(R.id.iv_reddot_message)
    ImageView ivReddotMessage;
    private VPagerAdapter vPagerAdapter;

    private EditPopupWindow edtpopWindow;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * The adapter holds this exact list instance, so do not reassign it.
     */
    List<HomeToadyMustListResultInfo.ToadyMustData> mToadyMustList = new ArrayList<>();
    HomeOneToadyMustListAdapter mHomeToadyMustAdapter;


    private void showEditPop(View v, final String content) {
        edtpopWindow = new EditPopupWindow.Builder(mActivity)
                .setLayout(R.layout.layout_edit_view).
                        setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT).
                        setAnimationStyle(R.style.popwin_anim_style_down).
                        setBackgroundAlpha(0.5f)//设置屏幕透明度0.0-1.0 1为完全不透明
                        .setChildListener(new EditPopupWindow.ChildViewListener() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
                                TextView tv_comfirm = (TextView) view.findViewById(R.id.tv_comfirm);
                                final EditText edt_content = (EditText) view.findViewById(R.id.edt_content);
                                edt_content.setText(content);
                                tv_cancle.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        HomeFragment_Pregnant.getEdtpopWindow(HomeFragment_Pregnant.this).dismiss();

                                    }
                                });
                                tv_comfirm.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        HomeFragment_Pregnant.getEdtpopWindow(HomeFragment_Pregnant.this).dismiss();
                                        String newName = edt_content.getText().toString().trim();
                                        HomeFragment_Pregnant.invokeSaveMotherNme(HomeFragment_Pregnant.this, newName);
                                        // Message 11 carries the trimmed new name to the handler,
                                        // after the save request has been started.
                                        Message msg = HomeFragment_Pregnant.getHandler(HomeFragment_Pregnant.this).obtainMessage(11);
                                        msg.obj = newName;
                                        HomeFragment_Pregnant.getHandler(HomeFragment_Pregnant.this).sendMessage(msg);
                                    }
                                });
                            }
                        }).setOutsideTouchable(true)
                        .build();
        // Resizing keeps the edit field above the soft keyboard, since the popup sits at the
        // bottom of the screen.
        edtpopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        edtpopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void upDataBabyState(StateListInfo.SectionData mSectionData) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        // motherName is sent only when both the user info and its mother data exist. Otherwise the
        // request carries the section fields alone.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null)
            requestParams.put("motherName", CommonUtil.getUserInfo().getMothersData().getMotherName());
        requestParams.put("section", mSectionData.section);
        requestParams.put("sectionId", mSectionData.sectionId);
        postRequest(ApiUrls.UPDATE_BABY_STATE, requestParams, mBabeStateCallback);

    }

    /**
     * 更新今日必读列表
     *
     * @param resultInfo
     */

    private void upDataToadyMust(HomeToadyMustListResultInfo resultInfo) {
        if (resultInfo.getmToadyMustData() != null) {
            // The adapter is built once around this same list object. The list is therefore
            // cleared and refilled in place, and notifyDataSetChanged is enough afterwards. A null
            // result leaves the current items as they are.
            mToadyMustList.clear();
            for (int i = 0; i < resultInfo.getmToadyMustData().size(); i++) {
                mToadyMustList.add(resultInfo.getmToadyMustData().get(i));
            }
            if (mHomeToadyMustAdapter == null) {
                mHomeToadyMustAdapter = new HomeOneToadyMustListAdapter(mToadyMustList);
                mTodayReadListView.setAdapter(mHomeToadyMustAdapter);
            } else {
                mHomeToadyMustAdapter.notifyDataSetChanged();
            }
        }
        mTodayReadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeToadyMustListResultInfo.ToadyMustData mToadyMustData = mToadyMustList.get(position);
                Intent intent = new Intent();
                // Categories "2" and "3" open the growth screen with the category itself as the
                // ID. Every other category opens the detail screen with the item's own id.
                // categoryId must be non-null for the String switch.
                switch (mToadyMustData.categoryId) {
                    case "2":
                        intent.setClass(mActivity, BabyGrowthActivity.class);
                        intent.putExtra("ID", "2");
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;

                    case "3":
                        intent.setClass(mActivity, BabyGrowthActivity.class);
                        intent.putExtra("ID", "3");
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;

                    default:
                        intent.setClass(mActivity, PregnantReadDetailsActivity.class);
                        intent.putExtra("ID", mToadyMustData.id);
                        intent.putExtra("categoryId", mToadyMustData.categoryId);
                        mActivity.startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        break;
                }

            }
        });
    }


    /**
     * 更新红点的显示
     */

    private void updateGroupRedDot(int msgCount) {
        // Zero or any negative count hides the dot.
        if (msgCount > 0) {
            ivReddotMessage.setVisibility(View.VISIBLE);
        } else {
            ivReddotMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部的循环指示图片播放
     */

    private void vpChangeTask() {
        // Stops any earlier timer before starting a new one. initFlowView calls this every time
        // the banner is rebuilt, and without it each rebuild would add another 6-second ticker.
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new BannerTask(), 6, 6, TimeUnit.SECONDS);
    }

    private final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Records the page the user swiped to, so the next timer tick continues from the
            // visible page instead of jumping back. The dot is looked up by the same index, which
            // relies on initFlowView adding exactly one RadioButton per banner view.
            HomeFragment_Pregnant.getWhat(HomeFragment_Pregnant.this).getAndSet(position);
            HomeFragment_Pregnant.getMLinViewGroup(HomeFragment_Pregnant.this)
                    .check(HomeFragment_Pregnant.getMLinViewGroup(HomeFragment_Pregnant.this).getChildAt(position).getId());
        }

    }

    /**
     * 收听信息开通会员分享互动
     */


    private void wayToPlayBubble() {
        if (TextUtils.equals(CommonUtil.getBabyState(), "1")) {
            DialogUtil.showServiceDialog(mActivity, "服务提醒", "开通会员，所有分答免费听", "一元购买", "开通会员", "立即分享", new DialogCompleteListener() {
                @Override
                public void onCommonComplete(int info) {
                    // In this dialog the codes mean 1 = pay, 2 = membership page and 3 = share.
                    // The other dialog uses different codes for the same actions.
                    if (info == 1) {
                        HomeFragment_Pregnant.invokePayMonyBuy(HomeFragment_Pregnant.this);
                    } else if (info == 2) {
                        CommonUtil.StartVipWebPage(mActivity);
                    } else if (info == 3) {
                        HomeFragment_Pregnant.invokeWechatShare(HomeFragment_Pregnant.this);
                    }
                }
            }, new Bundle()).show();
        } else {
            DialogUtil.showWarningDialog(mActivity, "温馨提示", "分享该条分答到微信群即可免费收听专家建议，赶快分享吧！", "一元付费", "立即分享", new DialogCompleteListener() {
                @Override
                public void onCommonComplete(int info) {
                    // In this dialog 2 means share, not membership.
                    if (info == 1) {
                        HomeFragment_Pregnant.invokePayMonyBuy(HomeFragment_Pregnant.this);
                    } else if (info == 2) {
                        HomeFragment_Pregnant.invokeWechatShare(HomeFragment_Pregnant.this);
                    }
                }
            }, new Bundle()).show();
        }

    }

    @Override
    public void ShareSuccess(String methodName) {
        // After a successful share, the quick inquiry data is requested again.
        getQuickInquiryData();

    }

    public void addGuideImage(int baby_state) {
        // The class name is both the key checked here and the tag set on the guide, so whether the
        // guide has been shown is tracked per screen.
        if (GuideHelper.shouldShow(mActivity, HomeFragment_Pregnant.class.getSimpleName())) {
            new GuideBuilder.Builder(mActivity).setLayoutRes(R.layout.item_img).setIndex(baby_state)
                    .setTargetId(R.id.imge)
                    .setTag(HomeFragment_Pregnant.class.getSimpleName())
                    .build()
                    .show();
        }
    }

    @Override
    public void bakcToday() {
        backToday();
    }

    public boolean getIsIncludeCurrentWeekReport(List<NutritionReportListInfo.NutritionReportData> datas, MothersResultInfo mothersResultInfo) {
        int week;
        Bundle bundle = new Bundle();
        for (int i = 0; i < datas.size(); i++) {
            NutritionReportListInfo.NutritionReportData nutritionReportData = datas.get(i);
            // Here the week is always the leading number plus one, whatever the day part. "12+3"
            // looks for a report whose gestation is "13". The first match opens that report and
            // returns true. An empty list returns false.
            week = Integer.parseInt(mothersResultInfo.getMothersData().getGestation().split("\\+")[0]) + 1;
            if (TextUtils.equals(nutritionReportData.gestation, String.valueOf(week))) {
                bundle.putString("id", nutritionReportData.nutritionReportId);
                launchActivity(mActivity, PregrentWeekReportActivity.class, bundle);
                return true;
            }
        }
        return false;
    }


    /**
     * 查询专家推荐列表
     */
    public void getRecommendExpertsSay() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("recommend", "1");
        requestParams.put("token", CommonUtil.getToken());
        getRequest(true, ApiUrls.RECOMMEND_EXPERTS_SAY, requestParams, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("RecommendExp", response);
                ExpertsSayListResutInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, ExpertsSayListResutInfo.class);
                if (info.isResponseOk()) {
                    List<ExpertsSayListResutInfo.ExpertsSayItem> list = info.data.list;
                    // Only a successful response with a non-empty list fills the recommendation
                    // area. Errors and empty lists leave it unchanged.
                    if (list != null && list.size() > 0) {
                        HomeFragment_Pregnant.invokeFullRecommendExpertsSay(HomeFragment_Pregnant.this, info);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }

    public void getNutritionReportList(final MothersResultInfo mothersResultInfo) {
        // Gestation is read as "weeks+days", and a string without "+" would fail on strings[1].
        // Any non-negative day part moves to the next week, so "12+3" and "12+0" both request week
        // 13.
        String[] strings = mothersResultInfo.getMothersData().getGestation().split("\\+");
        int week = Integer.parseInt(strings[0]);
        if (Integer.parseInt(strings[1]) >= 0) {
            week = week + 1;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", 15);
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("sectionId", mothersResultInfo.getMothersData().sectionId);
        requestParams.put("gestation", week);
        getRequest(ApiUrls.NUTRITION_REPORT_LIST, requestParams, new DownloadUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                NutritionReportListInfo reportListInfo = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionReportListInfo.class);
                if (reportListInfo.isResponseOk()) {
                    if (reportListInfo.data != null) {
                        // When there is no report for the current week, or no data at all, the
                        // general nutrition screen opens instead. An error response opens nothing.
                        if (!getIsIncludeCurrentWeekReport(reportListInfo.data, mothersResultInfo))
                            launchActivity(mActivity, PregnancyNutritionActivity.class);
                    } else {
                        launchActivity(mActivity, PregnancyNutritionActivity.class);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }


    protected String getToken() {
        String token = null;
        LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
        if (loginInfo == null) {
            //跳到登陆页面
            Intent intent = new Intent(mActivity,
                    LoginActivity.class);

            // Request code 6 is where the login result comes back. The caller gets null in the
            // meantime and must not go on with the action.
            startActivityForResult(intent, 6);

        } else {
            token = loginInfo.getToken();
        }
        return token;
    }

    protected void initFlowView(List<MarqueeResultInfo.MarqueeData> datas) {
        // Old indicator dots are removed before a rebuild, so a shorter banner list leaves no
        // extra dots behind.
        if (mLin_ViewGroup != null) mLin_ViewGroup.removeAllViews();
        if (datas.size() > 0) {
            VipFlows.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = VipFlows.getLayoutParams();
            layoutParams.width = CommonUtil.getWindowWidth(mActivity);
            // Height is a quarter of the width left after horizontal padding. For example, a 1080
            // px window with 20 px padding on each side gives (1080 - 40) / 4 = 260 px.
            layoutParams.height = (CommonUtil.getWindowWidth(mActivity) - VipFlows.getPaddingLeft() - VipFlows.getPaddingRight()) / 4;//高度为可用宽度的四分之一
            VipFlows.setLayoutParams(layoutParams);
            mL_views = new ArrayList<>();
            mImageGetter = new ImageGetterHelper(mActivity) {
                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path, int alpha) {
                }

                @Override
                protected void onGetImageSuccess(Bitmap bitmap, String path) {
                    DialogUtil.hideLoading();
                    if (bitmap != null && path != null) {
                        // Only the file path is used from here on, because the crop screen reloads
                        // the image from that path. The bitmap is recycled right away so it is not
                        // kept in memory.
                        bitmap.recycle();

                        Bundle bundle = new Bundle();
                        bundle.putString(mActivity.getString(R.string.scissorsCropUrl), "file:" + File.separator + path);
                        bundle.putString(mActivity.getString(R.string.scissorsCropPath), CommonUtil.getFilesDirPath(mActivity, AppConstants.CROP_DIR));
                        // The crop name keeps the leading slash. "/a/b/c.jpg" gives "/c.jpg".
                        bundle.putString(mActivity.getString(R.string.scissorsCropName), path.substring(path
                                .lastIndexOf("/"), path.length()));
                        HomeFragment_Pregnant.this.launchActivity(mActivity, ScissorsCropImageActivity.class, bundle);
                    }
                }
            };
            for (int i = 0; i < datas.size(); i++) {
                // A placeholder entry with no photo shows the default banner. Tapping it opens the
                // image picker only when getToken() returns a token. Without a login, getToken()
                // starts the login screen instead.
                if (datas.get(i).getPlaceholder() && TextUtils.isEmpty(datas.get(i).getPhoto())) {
                    ImageView imageView = new ImageView(MinoVioApplication.context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance().display(R.drawable.home_banner, imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (!TextUtils.isEmpty(getToken())) {
                                ImagePickDialog.create(mActivity, HomeFragment_Pregnant.getMImageGetter(HomeFragment_Pregnant.this), 0, 1).show();
                            }
                        }
                    });
                    // The "1" tag marks this view as the placeholder slide. Photo slides get no
                    // tag.
                    imageView.setTag("1");
                    mL_views.add(imageView);
                } else {
                    ImageView imageView = new ImageView(MinoVioApplication.context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    final MarqueeResultInfo.MarqueeData marqueeData = datas.get(i);
                    ImageLoadHelper.display(mActivity, ImageLoadHelper.getFullUrl(marqueeData.getPhoto()), imageView, R.drawable.pregnancy_default_image);
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String roomLink = marqueeData.getLink();
                            StringUtil.getInstance().openUrl(mActivity, roomLink);

                        }
                    });
                    mL_views.add(imageView);
                }
            }
            for (int i = 0; i < mL_views.size(); i++) {
                RadioButton radioButton = new RadioButton(mActivity);
                radioButton.setButtonDrawable(ContextCompat.getDrawable(mActivity, R.drawable.point_style3));
                RadioGroup.LayoutParams layoutParams1 = new RadioGroup.LayoutParams(CommonUtil.dip2px(8, mActivity), CommonUtil.dip2px(8, mActivity));
                layoutParams1.setMargins(0, 0, CommonUtil.dip2px(8, mActivity), 0);
                radioButton.setLayoutParams(layoutParams1);
                mLin_ViewGroup.addView(radioButton);
            }
            // The first dot starts checked, to match the first page shown.
            if (mLin_ViewGroup.getChildCount() > 0) {
                mLin_ViewGroup.check(mLin_ViewGroup.getChildAt(0).getId());
            }
            vPagerAdapter = new VPagerAdapter(mL_views);
            mVp_Images.setAdapter(vPagerAdapter);
            // Drops listeners from the previous build first, so a rebuilt banner has only one
            // IndicatorPageListener updating the counter and dots.
            mVp_Images.clearOnPageChangeListeners();
            mVp_Images.addOnPageChangeListener(new IndicatorPageListener());
            vpChangeTask();
        } else {
            // An empty list hides the whole banner area. No timer is started in that case, and an
            // earlier one is not stopped here.
            VipFlows.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the scheduler thread every 6 seconds, so it only advances the shared page counter
     * and posts an empty message; the handler is what turns the page. The counter wraps after the
     * last dot: with 3 dots, 2 becomes 3, which is more than 2, so it resets to 0.
     */
    private class BannerTask implements Runnable {
        @Override
        public void run() {
            HomeFragment_Pregnant.getWhat(HomeFragment_Pregnant.this)
                    .getAndSet(HomeFragment_Pregnant.getWhat(HomeFragment_Pregnant.this).get() + 1);
            if (HomeFragment_Pregnant.getWhat(HomeFragment_Pregnant.this).get()
                    > HomeFragment_Pregnant.getMLinViewGroup(HomeFragment_Pregnant.this).getChildCount() - 1) {
                HomeFragment_Pregnant.getWhat(HomeFragment_Pregnant.this).getAndSet(0);
            }
            HomeFragment_Pregnant.getHandler(HomeFragment_Pregnant.this).obtainMessage().sendToTarget();
        }
    }
}
