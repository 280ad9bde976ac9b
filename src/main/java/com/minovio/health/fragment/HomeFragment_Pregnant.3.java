package com.minovio.health.fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.velraria.activity.DeviceActivity;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.GuaHaoInternetHospitalActivity;
import com.minovio.health.activity.HomeADActivity;
import com.minovio.health.activity.LoginActivity;
import com.minovio.health.activity.ManualGuideActivity;
import com.minovio.health.activity.ObtainManualActivity;
import com.minovio.health.activity.OrderVerifyActivity2;
import com.minovio.health.activity.VideoOnDemandDetailsActivity;
import com.minovio.health.adapter.HomePagerAdapter;
import com.minovio.health.bean.ExpertsSayListResutInfo;
import com.minovio.health.bean.HomeNetworkInquiryBean;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.bean.MyDevInfoBean;
import com.minovio.health.bean.ShareAnswerBean;
import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.bean.Tools;
import com.minovio.health.protocol.model.AdHome;
import com.minovio.health.protocol.model.HotKnowledgeResultInfo;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.VideoRecommendResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.JsonObjectStore;
import com.minovio.health.utils.ImageLoadHelper;
import com.minovio.health.utils.SpUtil;
import com.minovio.health.widget.ToolsServiceLayout;
import com.minovio.health.widget.VideoPageTransformer;
import com.minovio.health.widget.WaveView;
import com.minovio.health.widget.basetools.BannerPagerAdapter;
import com.minovio.health.widget.basetools.RadioGroupPageChangeListener;
import com.minovio.health.widget.basetools.StringUtil;
import java.util.ArrayList;
import java.util.List;

import request.RequestParams;
import httperror.RequestError;
import json.JsonParser;
import presenter.HomeView;
import callback.FragmentCallback;
import http.ApiUrls;
import http.HttpClient;
import http.ToastResponseListener;

public class HomeFragment_Pregnant extends RefreshFragment implements HomeView, FragmentCallback {


    AdHome advertisement;
    private MothersResultInfo.MothersData info;
    HomePagerAdapter mSectionsPagerAdapter;
    @ViewBindHelper.ViewID(R.id.pager)
    ViewPager pager;
    @ViewBindHelper.ViewID(R.id.m_wave)
    WaveView mWave;
    @ViewBindHelper.ViewID(R.id.id_ad_activity_iv)
    ImageView ad_activity_iv;//广告活动
    @ViewBindHelper.ViewID(R.id.toolLL)
    LinearLayout toolLL;
    @ViewBindHelper.ViewID(R.id.toolsServiceLayout)
    ToolsServiceLayout toolsServiceLayout;
    ShareAnswerListBean sabean;
    @ViewBindHelper.ViewID(R.id.videoHomeViewPager)
    private ViewPager videoHomeViewPager;
    @ViewBindHelper.ViewID(R.id.videoHomeRadioGroup)
    private RadioGroup videoHomeRadioGroup;
    @ViewBindHelper.ViewID(R.id.lin_videoHomeViewPager)
    private RelativeLayout linVideoHomeViewPager;
    @ViewBindHelper.ViewID(R.id.video_title)
    private LinearLayout videoTitle;
    /**
     * Holds the videos from the last call to fillLunBoData. It is refilled, not replaced, on each
     * call.
     */
    List<VideoRecommendResult.VideoInfo> VideoInfoList = new ArrayList<>();
    @ViewBindHelper.ViewID(R.id.network_ll)
    private LinearLayout network_ll;
    @ViewBindHelper.ViewID(R.id.lcen2_tv1)
    private TextView lcen2T_tv;

    /**
     * days is the offset from the current pregnancy day used when loading a day's reading.
     * pregnant_days is the current pregnancy day, which also drives the wave.
     */
    private int days = 0;
    private int pregnant_days = 0;

    private Bundle bundle=new Bundle();
    private List<View> mL_views;


	/**
	 * Returns the day pager to today. days is the offset from pregnant_days, so resetting it to 0
	 * makes the read request use pregnant_days itself. Nothing happens until the pager adapter
	 * exists.
	 */
	private void backToday() {
        if (mSectionsPagerAdapter != null) {
            mSectionsPagerAdapter.reset();
            days = 0;
            getTodayRead(pregnant_days + days);
            // The pager jump to item 1 and the wave update are both posted 100 ms after the reset
            // instead of running inline.
            mHandler.postDelayed(new Runnable(){
                public void run() {
                    pager.setCurrentItem(1);
                }
            }, 100);
            mWave.postDelayed(new Runnable() {
                public void run() {
                    // Progress is the pregnancy day over 279, capped at 1. For example, day 140
                    // gives 140 / 279f ≈ 0.50, and any day past 279 gives a full wave.
                    mWave.setProgress(pregnant_days > 279 ? 1 : pregnant_days / 279f);
                }
            }, 100);
		}
	}

    /**
     * The ad icon shows only when the photo is non-empty and not the literal text "null". A null
     * ad or null data hides it too.
     */
    private void fillAdvertsementData(String response) {
        this.advertisement = MinoVioApplication.getInstance().getGson().fromJson(response, AdHome.class);
		if(this.advertisement!=null){
			if(this.advertisement.data!=null){
				if(!TextUtils.isEmpty(this.advertisement.data.photo)&&!"null".equals(this.advertisement.data.photo)){
					ad_activity_iv.setVisibility(View.VISIBLE);
					/**
					 * 自动弹出广告弹窗
					 */
                    boolean isFrist = (Boolean) SpUtil.get(MinoVioApplication.getInstance().getApplicationContext(), AppConstants.KEY_SHOW_AD_POPUP, true);
                    // The photo string serves as the ad's identity when compared with the last one
                    // stored.
                    String thisAdId = this.advertisement != null ? (!StringUtil.nullToEmpty(this.advertisement.data.photo).isEmpty()? this.advertisement.data.photo : ""):"";
                    String lastAdId = SpUtil.getSharedPreferences().getString(AppConstants.KEY_LAST_AD_PHOTO, "");
					// The popup opens only while the stored flag is still true (it defaults to
					// true) and the photo differs from the stored last photo.
					if(isFrist && !TextUtils.equals(thisAdId,lastAdId)) {
                        Intent intent = new Intent(mActivity, HomeADActivity.class);
                        intent.putExtra(getString(R.string.advertisementStr), MinoVioApplication.getInstance().getGson().toJson(this.advertisement));
                        startActivity(intent);
						// The flag is cleared right after the popup starts, so this method will
						// not show it again while the flag stays false.
						SpUtil.put(mActivity,AppConstants.KEY_SHOW_AD_POPUP,false);
                        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
				}else{
					ad_activity_iv.setVisibility(View.GONE);
				}
			}else{
				ad_activity_iv.setVisibility(View.GONE);
			}
		}else{
			ad_activity_iv.setVisibility(View.GONE);
		}
	}

    /**
     * 设置视频轮播图的数据
     */

    private void fillLunBoData(final List<VideoRecommendResult.VideoInfo> list) {
        // The list is copied before the mActivity check, so the data is kept even when no views
        // get built. A null list throws here.
        VideoInfoList.clear();
        VideoInfoList.addAll(list);
        if (mActivity == null) {
            return;
        }

        if (videoHomeRadioGroup != null)
        {
            // Old dots are cleared first; otherwise each refresh would add a second set to the
            // group.
            videoHomeRadioGroup.removeAllViews();
        }
        mL_views = new ArrayList<>();
        for (int i = 0; i < VideoInfoList.size(); i++) {
            ImageView imageView=new ImageView(MinoVioApplication.appContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Final so each click listener opens the video of its own slide.
            final VideoRecommendResult.VideoInfo videoInfo = VideoInfoList.get(i);
            ImageLoadHelper.loadImage(mActivity,ImageLoadHelper.getFullUrl(videoInfo.logo),imageView,R.drawable.placeholder);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent =new Intent(mActivity, VideoOnDemandDetailsActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("id",videoInfo.id);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.push_right_out,R.anim.push_right_in);
                }
            });
            mL_views.add(imageView);
        }
        if (mL_views.size() > 0) {
            linVideoHomeViewPager.setVisibility(View.VISIBLE);
            videoTitle.setVisibility(View.VISIBLE);
            // There is one dot for every video beyond the first two. Five videos give three dots,
            // and one or two videos give none, so the default check below is skipped.
            for (int i = 0; i < VideoInfoList.size() - 2; i++) {
                StringUtil.getInstance().addRadioButton(videoHomeRadioGroup, mActivity.getResources().getDrawable(R.drawable.point_style3));
            }
            if (videoHomeRadioGroup != null && videoHomeRadioGroup.getChildCount() > 0)
            {
                videoHomeRadioGroup.check(videoHomeRadioGroup.getChildAt(0).getId()); // 设置默认选中第一个
            }
            videoHomeViewPager.setOffscreenPageLimit(3);
            videoHomeViewPager.setPageTransformer(false, new VideoPageTransformer());
            BannerPagerAdapter mPagerAdapter = new BannerPagerAdapter(mL_views);
            videoHomeViewPager.setAdapter(mPagerAdapter);
            videoHomeViewPager.addOnPageChangeListener(new RadioGroupPageChangeListener(videoHomeRadioGroup, videoHomeViewPager));
            videoHomeViewPager.setCurrentItem(0, false);
        }else {
            // With an empty list the whole carousel block is hidden. The title is not hidden again
            // here.
            linVideoHomeViewPager.setVisibility(View.GONE);
        }
    }

    //快速问诊---正常分享问答
    private void getQuickInquiryData() {
        RequestParams rp = new RequestParams();
        rp.putNumber("pageSize", 1);
        rp.putNumber("pageNo", 1);
        rp.putString("recommend", "1");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            rp.putString("token", CommonUtil.getToken());
        }
        getRequest1(true, ApiUrls.SHARE_ANSWER_LIST, rp, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On error the section is hidden only while the fragment is visible. An empty list
                // in a successful response leaves the visibility unchanged.
                if (isVisible())
                    HomeFragment_Pregnant.getRelShareAnswer(HomeFragment_Pregnant.this).setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String url, String response) {
                if(TextUtils.isEmpty(response) || TextUtils.equals(response,"null")){
                    HomeFragment_Pregnant.getRelShareAnswer(HomeFragment_Pregnant.this).setVisibility(View.GONE);
                    return;
                }
                ShareAnswerBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, ShareAnswerBean.class);
                if (bean != null && bean.list != null && bean.list.size() > 0) {
                    HomeFragment_Pregnant.getRelShareAnswer(HomeFragment_Pregnant.this).setVisibility(View.VISIBLE);
                    HomeFragment_Pregnant.invokeUpdataShareAnswerUI(HomeFragment_Pregnant.this, bean.list.get(0));
                    // Only the first answer is kept, matching the single item that was requested.
                    sabean=bean.list.get(0);
                }
            }
        });
    }

    /**
     * Errors are ignored, so the ad icon keeps whatever visibility it had before.
     */
    private void getADMessage() {
        RequestParams rp = new RequestParams();
        rp.putString("position", "home");
        getRequest(ApiUrls.AD_MESSAGE, rp, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
            }

            @Override
            public void onResponse(String url, String response) {
                HomeFragment_Pregnant.invokeFillAdvertsementData(HomeFragment_Pregnant.this,response);
            }
        });
    }

    /**
     * 热门资讯
     */
    private void getHotKnowledgeData() {
        getRequest(false, ApiUrls.HOT_KNOWLEDGE, new HttpClient.HttpCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                HotKnowledgeResultInfo resultInfo = new JsonParser(response).parse(HotKnowledgeResultInfo.class);
                // Hot knowledge is filled only when the data is present and the response status is
                // OK. A failed request shows a network error toast instead.
                if (resultInfo.getmHotknowledageData() != null && resultInfo.isResponseOk()) {
                    popuHotKnowleadgeData(resultInfo.getmHotknowledageData());
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast(R.string.prompt_net_error);
            }
        });
    }



    /**
     * 获取手册，判断手册是否填写
     */
    private void getCurrentManual() {
        // Without a token the user goes straight to the page for obtaining a manual. With a token,
        // a non-empty, non-"null" response whose fetus id is set opens the guide. Any other
        // result, including an error, also leads to the obtain page.
        if (CommonUtil.getToken() != null) {
            RequestParams params = new RequestParams();
            params.putString("token", CommonUtil.getToken());
            HttpClient.request(ApiUrls.CURRENT_MANUAL, params, mActivity, new HttpClient.HttpCallback() {

                @Override
                public void onResponse(String url, String response) {
                    Log.d("Manual", "onResponse: "+url+"\n response="+response);
                    if(!TextUtils.isEmpty(response) && !TextUtils.equals("null", response))
                    {
                        HomeFragment_Pregnant.setManual(HomeFragment_Pregnant.this, MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class));
                        JsonObjectStore.save(AppConstants.KEY_FETUS_ID,HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this).getFetusId());
                        if ((HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this) != null) && !TextUtils.isEmpty(HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this).getFetusId())) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("manual",HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this));
                            Intent intent = new Intent(mActivity,ManualGuideActivity.class);
                            // The guide reads the manual as a Serializable named "manual", inside
                            // a Bundle stored under the extra "bundle".
                            intent.putExtra("bundle",bundle);
                            startActivity(intent);
                        } else {
                            launchActivity(mActivity, ObtainManualActivity.class);
                        }
                    }
                    else
                        launchActivity(mActivity, ObtainManualActivity.class);
                    // The manual is marked as written whenever one is held, even when its fetus id
                    // is empty.
                    if (HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this) != null) {
                        HomeFragment_Pregnant.getMManual(HomeFragment_Pregnant.this).isWriteed = true;
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    launchActivity(mActivity, ObtainManualActivity.class);
                }
            });
        } else {
           launchActivity(mActivity, ObtainManualActivity.class);
        }
    }

    private void getRecommendPrenTools() {
        getRequest1(ApiUrls.RECOMMEND_TOOLS, null, new HttpClient.HttpCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response + url);
                // The response is a bare JSON array of Tools. A null or empty array hides the
                // whole tools block, while a failed request only logs and leaves it as it was.
                List<Tools> pt =  MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<Tools>>() {
                }.getType());
                if (pt != null && pt.size() > 0) {
                    toolsServiceLayout.setToolsData(pt);
                } else {
                    toolLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
            }
        });
    }

    /**
     * The section filter comes from the stored "key_babe_state" and is sent only when it is
     * non-empty. Results are handled by ForFreeCallBack.
     */
    private void getForFreeData() {
        String string = SpUtil.getSharedPreferences().getString("key_babe_state", "");
        RequestParams requestParams = new RequestParams();
        if (!TextUtils.isEmpty(string)) {
            requestParams.putString("section", string);
        }
        requestParams.putString("homeRecommend", "1");
        getRequest(ApiUrls.FOR_FREE_LIST, requestParams, ForFreeCallBack);
    }


    /**
     * Only the first expert item is shown, as "doctor name:subject". Its expertsSayId is kept in
     * the view's tag for later lookup, and an empty or missing list leaves the text unchanged.
     */
    private void fullRecommendExpertsSay(ExpertsSayListResutInfo ESLRinfo) {
        if (ESLRinfo != null && ESLRinfo.data != null && ESLRinfo.data.list != null && ESLRinfo.data.list.size() >= 1) {
            ExpertsSayListResutInfo.ExpertsSayItem firstInfo = ESLRinfo.data.list.get(0);
            ExpertsSayListResutInfo.DoctorInfo doctor = firstInfo.doctorInfo;
            lcen2T_tv.setText(doctor.doctorName + ":" + firstInfo.subject);
            lcen2T_tv.setTag(firstInfo.expertsSayId);
        }
    }

    /**
     * Only doctors whose zxType is "11" are passed on. If none match, the list is empty. Null is
     * passed only when the request fails or the data is missing, so the receiver can tell "none"
     * from "unknown".
     */
    private void getPrivateDoctorList() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("token", CommonUtil.getToken());
        getRequest(ApiUrls.PRIVATE_DOCTOR_LIST, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                Log.v("link", url);
                HomeFragment_Pregnant.invokeInitSessionDoctor(HomeFragment_Pregnant.this, null);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", url);
                Log.v("link", response);
                List<InquirySessionDoctorListResult.SessionDoctorInfo> list = new ArrayList<InquirySessionDoctorListResult.SessionDoctorInfo>();
                InquirySessionDoctorListResult inquirysessiondoctors = new JsonParser(response).parse(InquirySessionDoctorListResult.class);
                if (inquirysessiondoctors != null && inquirysessiondoctors.data != null) {
                    for (InquirySessionDoctorListResult.SessionDoctorInfo info : inquirysessiondoctors.data) {
                        if (info != null && TextUtils.equals("11", info.zxType)) {
                            list.add(info);
                        }
                    }
                    HomeFragment_Pregnant.invokeInitSessionDoctor(HomeFragment_Pregnant.this, list);
                } else {
                    HomeFragment_Pregnant.invokeInitSessionDoctor(HomeFragment_Pregnant.this, null);
                }
            }
        });
    }

    /**
     * Branches on device status. "-1" opens order verification with fromActivity 1, and "1" opens
     * the device page with type "1". "0" with a lease id opens verification with fromActivity 2
     * and the lease id under "OrderVerifyActivity2_valId". Any other status, or "0" without a
     * lease id, does nothing.
     */
    private void getMyDevInfos() {
        RequestParams requestParams = new RequestParams();
        if (CommonUtil.getToken() != null) {
            requestParams.putString("token", getToken());
        }
        getRequest1(ApiUrls.MY_DEVICE_INFO, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                showToast("请求设备信息失败");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.d("chen", "onResponse: url"+response);
                if (!TextUtils.isEmpty(response)) {
                    MyDevInfoBean data = MinoVioApplication.getInstance().getGson().fromJson(response, MyDevInfoBean.class);
                    if (data != null) {
                        if (TextUtils.equals("-1", data.getStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(mActivity.getString(R.string.fromActivity), 1);
                            launchActivity(mActivity, OrderVerifyActivity2.class,bundle);
                        } else if (TextUtils.equals("1", data.getStatus())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "1");
                            launchActivity(mActivity, DeviceActivity.class,bundle);
                        } else if (TextUtils.equals("0", data.getStatus()) && !TextUtils.isEmpty(data.getFhrLeaseId())) {
                            Bundle bundle = new Bundle();
                            bundle.putString(OrderVerifyActivity2.class.getSimpleName() + "_valId", data.getFhrLeaseId());
                            bundle.putInt(mActivity.getString(R.string.fromActivity), 2);
                            launchActivity(mActivity,OrderVerifyActivity2.class,bundle);
                        }
                    }
                }
            }
        });
    }



    /**
     * The click target is bound whatever the request returns. Without a token, a tap opens login
     * instead of the internet hospital page.
     */
    private void getNetworkInquiry() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("position", "homeNc");
        getRequest(ApiUrls.NETWORK_INQUIRY, requestParams, new ToastResponseListener() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                super.onErrorResponse(url, error);
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                HomeNetworkInquiryBean info = MinoVioApplication.getInstance().getGson().fromJson(response, HomeNetworkInquiryBean.class);
                if (info.isResponseOk() && info.data != null) {
                    // The examination icon stays as the placeholder until the photo loads, and
                    // also when none is given.
                    ImageLoadHelper.loadImage(mActivity,ImageLoadHelper.getFullUrl(info.data.photo),HomeFragment_Pregnant.getMImageView(HomeFragment_Pregnant.this),R.drawable.icon_home_examination);
                    HomeFragment_Pregnant.getSubject(HomeFragment_Pregnant.this).setText(info.data.description);
                }
            }
        });
        network_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.getToken() != null) {
                    launchActivity(mActivity, GuaHaoInternetHospitalActivity.class);
                }else{
                    launchActivity(mActivity, LoginActivity.class);
                }
            }
        });
    }
}
