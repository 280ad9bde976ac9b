/*
 * Shows one course's details in a fragment, lets the user pick one of its hours, and runs collect,
 * share, sign-up and purchase actions through a VideoDetailPresenterImpl. initWeight reads the
 * course and hour ids from the arguments and then builds the presenter. setPresenter starts
 * loading the details, and getVideoDetailsSuccess stores the result in classDetail and renders it
 * with showViewsInfo. Click handlers read classDetail to decide between a free zero-amount order
 * (JoinClass), a share-to-join dialog, or the order page (goCreatOrderDetail). The order and share
 * callbacks then ask the host ClassInfoCallback to refresh and reload the details.
 */
package com.minovio.telberex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tauth.IUiListener;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.StringIntListener;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;
import com.minovio.member.SimpleActivity;
import com.minovio.telberex.model.ClassDocInfoBean;
import com.minovio.telberex.model.TelbeRexExt;
import com.minovio.telberex.model.TelbeRexExtList;
import com.minovio.telberex.model.SchoolClassInfoBean;
import com.minovio.telberex.model.SchoolHourBean;
import com.minovio.telberex.view.ClassInfoCallback;
import com.minovio.telberex.view.HourListAdapter;

import app.binding.ClassInfoBinding;

import app.telberex.presenter.VideoDetailPresenterImpl;
import app.telberex.presenter.VideoDetailPresenter;
import app.telberex.presenter.VideoDetailView;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClassInfoFragment extends BaseMvpFragment<VideoDetailPresenterImpl> implements VideoDetailView {
    /**
     * Course id from the "id" argument; used for every details reload and for the share URL query.
     */
    private String classId;
    /**
     * Id of the hour to highlight; set from the "hourid" argument, by a tap in the hour list, or
     * by setSelectHour. It is matched against listSchoolHour on each render.
     */
    private String hourId;
    /**
     * Host activity cast to ClassInfoCallback in onAttach; receives hour selections and refresh
     * requests.
     */
    private ClassInfoCallback mFragmentLisener;
    /**
     * Assigned only in setPresenter, so it stays null until the presenter has called back.
     */
    private VideoDetailPresenterImpl mPresenter;
    /**
     * Last loaded course details, replaced only by getVideoDetailsSuccess; the click handlers
     * check it for null because it is empty until the first load succeeds.
     */
    private SchoolClassInfoBean classDetail;
    private HourListAdapter mVideoHourAdapter;
    private ShareDialog shareDialog = null;
    private IUiListener qqlistener;
    /**
     * Share payload built lazily by getShareContent and reused for later share dialogs.
     */
    private ShareContent shareContent;
    private ClassInfoBinding fViewBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_info;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = ClassInfoBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View mRootView) {
        // Both ids default to an empty string, so an argument that is present but unset never
        // leaves them null.
        if (getArguments() != null) {
            classId = getArguments().getString("id", "");
            hourId = getArguments().getString("hourid", "");
        }
        // Only a toast is shown here; setPresenter also skips loading when classId is empty, so
        // the page stays blank.
        if (TextUtils.isEmpty(classId)) {
            showToast("参数错误，无法获取课程详情");
        }
        // Listeners and the adapter are wired before the presenter exists, so any callback that
        // renders data finds the hour list ready.
        findViews(mRootView);
        // 构造时通过 setPresenter 回传给本页面
        new VideoDetailPresenterImpl(mActivity, this);
    }

    private void findViews(View mRootView) {
        fViewBinding.classCollect.setOnClickListener(this);
        fViewBinding.classShare.setOnClickListener(this);
        fViewBinding.beVip.setOnClickListener(this);
        fViewBinding.moreDocInfo.setOnClickListener(this);
        fViewBinding.joinTv.setOnClickListener(this);
        // 课时横向列表
        LinearLayoutManager av = new LinearLayoutManager(mActivity);
        av.setOrientation(LinearLayoutManager.HORIZONTAL);
        fViewBinding.classHourList.setLayoutManager(av);
        // The adapter starts with an empty list; showViewsInfo replaces it. A tap forwards the
        // hour to the host, stores its id so later reloads keep it selected, and swaps the summary
        // and lecturer fields to that hour. Nothing happens if no host callback is attached.
        mVideoHourAdapter = new HourListAdapter(mActivity, new ArrayList<SchoolHourBean>(), "white", (schoolHourBean, position) -> {
            if (mFragmentLisener != null) {
                mFragmentLisener.ChildSelectClassHour(schoolHourBean);
                hourId = schoolHourBean.id;
                showClassHourInfo(schoolHourBean);

            }
        });
        fViewBinding.classHourList.setAdapter(mVideoHourAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The SDK checks split the cast between the two onAttach overloads, so the host is cast
        // exactly once per attach on any API level. A host that does not implement
        // ClassInfoCallback makes the cast throw ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentLisener = (ClassInfoCallback) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentLisener = (ClassInfoCallback) activity;
        }
    }

    @Override
    public void setPresenter(VideoDetailPresenter presenter) {
        // Loading starts here rather than in initWeight because mPresenter is only usable once it
        // is handed back. This depends on classId having been read before the presenter is
        // constructed.
        if (presenter != null) {
            mPresenter = (VideoDetailPresenterImpl) presenter;
            if (!TextUtils.isEmpty(classId)) {
                mPresenter.loadVideoDetails(classId);
            }
        }
    }

    @Override
    public void cancelCollectVideoFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void cancelCollectVideoSuccess() {
        // Only the icon and the cached flag change; the next click on the collect button reads
        // classDetail.collected to pick collect or uncollect.
        fViewBinding.classCollect.setImageResource(R.mipmap.btn_shoucang_gray);
        classDetail.collected = false;
    }

    @Override
    public void collectVideoFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void collectVideoSuccess() {
        fViewBinding.classCollect.setImageResource(R.mipmap.btn_shoucang_red);
        classDetail.collected = true;
    }

    @Override
    public void getVideoDetailsFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void getVideoDetailsSuccess(SchoolClassInfoBean result) {
        // A null result is ignored, so the previous details stay on screen.
        if (result != null) {
            classDetail = result;
            showViewsInfo(classDetail);
        }

    }

    /**
     * 展示讲座视频基本信息
     */
    private void showViewsInfo(final SchoolClassInfoBean mVideoDetails) {

        fViewBinding.classTitle.setText(mVideoDetails.title);
        fViewBinding.classTitle.setText(mVideoDetails.title);

        fViewBinding.joinNum.setText(mActivity.getResources().getString(R.string.join_num_in_class, mVideoDetails.buyTimes));

        if (mVideoDetails.collected) {
            fViewBinding.classCollect.setImageResource(R.mipmap.btn_shoucang_red);
        } else {
            fViewBinding.classCollect.setImageResource(R.mipmap.btn_shoucang_gray);
        }
        // A privilege value of 3 shows the member-only tag; every other value hides it.
        if (mVideoDetails.privilege == 3) {
            fViewBinding.vipOnlyTag.setVisibility(View.VISIBLE);
        } else {
            fViewBinding.vipOnlyTag.setVisibility(View.GONE);
        }
        // For an unbought course, the price is the sum of the hours not yet bought. Any unbought
        // hour with a null price stops rendering: a toast is shown, the join button is hidden, and
        // the method returns before the hour list is filled.
        if (!mVideoDetails.isBuy) {
            /**
             * 未购买
             */
            BigDecimal amount = new BigDecimal("0");
            boolean flagNullError = false;
            // A null hour list counts as empty, so the total is zero and the "free" branch below
            // is used.
            for (SchoolHourBean info : classDetail.listSchoolHour != null ? classDetail.listSchoolHour : new ArrayList<SchoolHourBean>()) {
                if (info.setBuy) {
                    continue;
                }
                if (info.price == null) {
                    flagNullError = true;
                    break;
                } else {
                    amount = amount.add(new BigDecimal(info.price));
                }
            }
            if (flagNullError) {
                showToast("参数错误");
                fViewBinding.joinTv.setVisibility(View.GONE);
                return;
            }
            // Example: unbought hours priced "9.9" and "10.005" sum to 19.905, which HALF_UP at
            // two decimals rounds to 19.91; DecimalFormat then shows "19.91".
            double totalPrice = amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            fViewBinding.joinTv.setVisibility(View.VISIBLE);
            // The branches are checked in order: share-to-join, then an active limited-time-free
            // window, then a zero total, and only after that a real price with the member button.
            if (mVideoDetails.shareBuy == 1) {
                fViewBinding.beVip.setVisibility(View.GONE);
                fViewBinding.priceUnit.setVisibility(View.GONE);
                fViewBinding.classPrice.setText("分享免费");
                fViewBinding.joinTv.setText("分享报名");
            } else if (isfGratis(mVideoDetails)) {
                fViewBinding.beVip.setVisibility(View.GONE);
                fViewBinding.priceUnit.setVisibility(View.GONE);
                fViewBinding.classPrice.setText("限时免费");
                fViewBinding.joinTv.setText("报名");
            } else if (totalPrice == (double) 0) {
                fViewBinding.beVip.setVisibility(View.GONE);
                fViewBinding.priceUnit.setVisibility(View.GONE);
                fViewBinding.classPrice.setText("免费");
                fViewBinding.joinTv.setText("报名");
            } else {
                fViewBinding.joinTv.setText("购买");
                DecimalFormat df2 = new DecimalFormat("0.00");
                String Jiage = df2.format(totalPrice);
                fViewBinding.classPrice.setText(Jiage);
                fViewBinding.priceUnit.setText("¥");
                // For members the member button is disabled and relabelled, but its visibility is
                // not changed here.
                if (CommonUtil.isVipMember()) {
                    fViewBinding.beVip.setEnabled(false);
                    fViewBinding.beVip.setText("会员免费报名");
                } else {
                    fViewBinding.beVip.setEnabled(true);
                    fViewBinding.beVip.setText(getResources().getString(R.string.m_vip_for_free_video));
                    fViewBinding.beVip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            /**
             * 隐藏购买按钮
             */
            fViewBinding.classPrice.setVisibility(View.GONE);
            fViewBinding.priceUnit.setVisibility(View.GONE);
            fViewBinding.beVip.setVisibility(View.GONE);
            fViewBinding.joinTv.setVisibility(View.GONE);
        }

        // Marks only the hour whose id equals hourId as selected and clears the flag on all
        // others. Example: hourId "h2" with hours h1, h2 selects h2 and shows its summary and
        // lecturer. With no match, the course-level lecturer is shown if there is one; otherwise
        // only the summary.
        if(mVideoDetails.listSchoolHour!=null &&  mVideoDetails.listSchoolHour.size()>0){
            SchoolHourBean hourBean=null;
            for (int i=0;i< mVideoDetails.listSchoolHour.size();i++){
                if(!TextUtils.isEmpty(hourId) && TextUtils.equals(hourId,mVideoDetails.listSchoolHour.get(i).id)){
                    hourBean=mVideoDetails.listSchoolHour.get(i);
                    mVideoDetails.listSchoolHour.get(i).isSelect=true;
                }else{
                    mVideoDetails.listSchoolHour.get(i).isSelect=false;
                }
            }
            mVideoHourAdapter.setList(mVideoDetails.listSchoolHour);
            if(hourBean!=null){
                showClassHourInfo(hourBean);
            }else{
                if(mVideoDetails.doctor !=null){
                    showClassInfo(mVideoDetails);
                }else {
                    fViewBinding.classSummary.setText(mVideoDetails.summary);
                }
            }
        }else{
            if(mVideoDetails.doctor !=null){
                showClassInfo(mVideoDetails);
            }else {
                fViewBinding.classSummary.setText(mVideoDetails.summary);
            }
        }
    }

    /**
     * Fills the summary and lecturer views from the course-level doctor; callers only use it when
     * doctor is non-null.
     */
    private void showClassInfo(SchoolClassInfoBean mVideoDetails) {
        fViewBinding.classSummary.setText(mVideoDetails.summary);
        fViewBinding.doctorName.setText(mVideoDetails.doctor.doctorName);
        fViewBinding.doctorPosition.setText(mVideoDetails.doctor.doctorPosition);
        // With a hospital name the line reads hospital, two spaces, then departments; without one,
        // departments alone.
        if (!TextUtils.isEmpty(mVideoDetails.doctor.hospitalName)) {
            fViewBinding.doctorHospital.setText(mVideoDetails.doctor.hospitalName);
            fViewBinding.doctorHospital.append("  ");
            fViewBinding.doctorHospital.append(CommonUtil.getDoctorDepartments(mVideoDetails.doctor.doctorDepartments));
        } else {
            fViewBinding.doctorHospital.setText(CommonUtil.getDoctorDepartments(mVideoDetails.doctor.doctorDepartments));
        }
        // An empty avatar path or the literal text "null" both fall back to the bundled doctor
        // icon. Any other path is prefixed with IMAGE_HOST and loaded as a circular image.
        if (TextUtils.isEmpty(mVideoDetails.doctor.doctorAvatarUrl) || TextUtils.equals("null", mVideoDetails.doctor.doctorAvatarUrl)) {
            fViewBinding.doctorAvatar.setImageResource(R.drawable.icon_male_doctor);
        } else {
            CommonUtil.loadCircleImgByImageLoad(mActivity, ApiUrls.IMAGE_HOST + mVideoDetails.doctor.doctorAvatarUrl, fViewBinding.doctorAvatar, R.mipmap.icon_family_doctor);
        }
    }

    /**
     * 显示某一课程的信息
     */
    private void showClassHourInfo(SchoolHourBean schoolHourBean) {
        // Same layout as showClassInfo, but uses the selected hour's own summary and doctor. It
        // reads schoolHourBean.doctor without a null check.
        fViewBinding.classSummary.setText(schoolHourBean.summary);
        fViewBinding.doctorName.setText(schoolHourBean.doctor.doctorName);
        fViewBinding.doctorPosition.setText(schoolHourBean.doctor.doctorPosition);
        if (!TextUtils.isEmpty(schoolHourBean.doctor.hospitalName)) {
            fViewBinding.doctorHospital.setText(schoolHourBean.doctor.hospitalName);
            fViewBinding.doctorHospital.append("  ");
            fViewBinding.doctorHospital.append(CommonUtil.getDoctorDepartments(schoolHourBean.doctor.doctorDepartments));
        } else {
            fViewBinding.doctorHospital.setText(CommonUtil.getDoctorDepartments(schoolHourBean.doctor.doctorDepartments));
        }
        if (TextUtils.isEmpty(schoolHourBean.doctor.doctorAvatarUrl) || TextUtils.equals("null", schoolHourBean.doctor.doctorAvatarUrl)) {
            fViewBinding.doctorAvatar.setImageResource(R.drawable.icon_male_doctor);
        } else {
            CommonUtil.loadCircleImgByImageLoad(mActivity, ApiUrls.IMAGE_HOST + schoolHourBean.doctor.doctorAvatarUrl, fViewBinding.doctorAvatar);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.moreDocInfo://更多关于”讲师信息“
                // Opens the lecturer detail page with the course's doctorId; does nothing before
                // the details have loaded.
                if (classDetail == null) break;
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.keyDoctorId, classDetail.doctorId);
                launchActivity(mActivity, InquiryDoctorDetailActivity.class, bundle);
                break;
            case R.id.classShare://视频分享按钮
                // The dialog is rebuilt on every click with the cached share content. The listener
                // reports the share to the server only for type 1 courses with shareBuy 1; other
                // courses share without a server call.
                shareDialog = ShareDialog.newInstance(mActivity, "取消", getShareContent(), new StringIntListener() {
                    @Override
                    public void onTextSelected(String text, int retsult) {
                        if (classDetail.type == 1 && classDetail.shareBuy == 1) {
                            RequestParams params = new RequestParams();
                            params.putString("token", CommonUtil.getToken());
                            params.putString("recordId", classDetail.id);
                            params.putString("module", "5");
                            mPresenter.shareVideo(params);
                        }
                    }
                });
                // The IUiListener comes from setIUiListener; without one, the dialog is shown
                // without it and only a debug log records this.
                if (qqlistener != null) {
                    shareDialog.setQQListener(qqlistener);
                } else {
                    LogUtil.d("mira", "qqlistener == null");
                }
                shareDialog.showDialog();
                break;
            case R.id.classCollect://视频收藏按钮
                // Collect or uncollect is decided by the cached flag, which only the success
                // callbacks update. A failed request leaves both the icon and the flag unchanged.
                if (mPresenter != null && classDetail != null) {
                    if (classDetail.collected) {
                        mPresenter.cancelCollectVideo(classDetail.id);
                    } else {
                        mPresenter.collectVideo(classDetail.id);
                    }

                }
                break;
            case R.id.JoinTv://购买按钮
                // A missing token sends the user to login before anything else is checked.
                if (TextUtils.isEmpty(CommonUtil.getToken())) {
                    launchActivity(mActivity, LoginActivity.class);
                    return;
                }
                if (classDetail != null) {
                    // A share-to-join course registers through the share dialog: picking any share
                    // target calls shareVideo. ShareSuccess then asks the host to refresh.
                    if (classDetail.type == 1 && classDetail.shareBuy == 1) {
                        shareDialog = ShareDialog.newInstance(mActivity, "取消", getShareContent(), new StringIntListener() {
                            @Override
                            public void onTextSelected(String text, int retsult) {
                                RequestParams params = new RequestParams();
                                params.putString("token", CommonUtil.getToken());
                                params.putString("recordId", classDetail.id);
                                params.putString("module", "5");
                                mPresenter.shareVideo(params);

                            }
                        });
                        shareDialog.showDialog();
                    } else {
                        //判断是否是限时免费
                        if (classDetail.isfGratis == 1 && !TextUtils.isEmpty(classDetail.gratisStartDate) && !TextUtils.isEmpty(classDetail.gratisEndDate)) {
                            Log.d(TAG, "onClick: 限时免费： 开始时间：" + classDetail.gratisStartDate + "结束时间：" + classDetail.gratisEndDate);
                            try {
                                Date endDate = CommonUtil.getTimedate(classDetail.gratisEndDate, "yyyy-MM-dd HH:mm:ss", 1);
                                //开始时间在当前之前
                                //并且结束时间在当前之后
                                if (CommonUtil.isGetTimebeforeNow(classDetail.gratisStartDate, "yyyy-MM-dd HH:mm:ss") && CommonUtil.isGetTimeAfterNow(endDate)) {
                                    //直接请求报名
                                    JoinClass(classDetail);
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }
                            // Payable hours exclude those already bought and type 1 hours in state
                            // "3" without noHave. Unlike showViewsInfo, a null price here makes
                            // the BigDecimal constructor throw.
                            BigDecimal amount = new BigDecimal("0");
                            int count = 0;
                            for (SchoolHourBean info : classDetail.listSchoolHour != null ? classDetail.listSchoolHour : new ArrayList<SchoolHourBean>()) {
                                if (info.setBuy || (info.type == 1 && TextUtils.equals("3", info.state) && !info.noHave)) {
                                    continue;
                                }
                                amount = amount.add(new BigDecimal(info.price));
                                count++;
                            }
                            // No payable hours means nothing can be joined, so only a toast is
                            // shown.
                            if (count == 0) {
                                showToast("暂无可报名的课程");
                                return;
                            }
                            double totalPrice = amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            // A payable total that rounds to zero is joined directly instead of
                            // going to checkout. Example: hours priced "0.001" and "0.002" sum to
                            // 0.003, which rounds to 0.00.
                            if (totalPrice == 0) {
                                JoinClass(classDetail);
                                return;
                            }

                            goCreatOrderDetail();

                        } else {
                            //请求报名
                            BigDecimal amount = new BigDecimal("0");
                            int count = 0;
                            for (SchoolHourBean info : classDetail.listSchoolHour != null ? classDetail.listSchoolHour : new ArrayList<SchoolHourBean>()) {
                                if (info.setBuy || (info.type == 1 && TextUtils.equals("3", info.state) && !info.noHave)) {
                                    continue;
                                }
                                amount = amount.add(new BigDecimal(info.price));
                                count++;
                            }
                            if (count == 0) {
                                showToast("暂无可报名的课程");
                                return;
                            }
                            double totalPrice = amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (totalPrice == 0) {
                                JoinClass(classDetail);
                                return;
                            }

                            goCreatOrderDetail();
                        }
                    }
                }
                break;
            case R.id.beVip://成为VIP
                CommonUtil.StartVipWebPage(mActivity);
                break;
        }
    }

    /**
     * Submits a zero-priced single-item order for the whole course. The record id is left out when
     * empty, and an empty title falls back to a default course name. The result arrives in
     * creatOrderSuccess, creatOrderReCreate or creatrderFailed.
     */
    private void JoinClass(SchoolClassInfoBean classDetail) {
        if (mPresenter != null) {
            RequestParams params = new RequestParams();
            params.putString("module", "623");
            params.putInt("amount", 0);
            params.putString("currency", "RMB");
            params.putInt("orderItems[0].price", 0);
            params.putInt("orderItems[0].quantity", 1);
            if (!TextUtils.isEmpty(classDetail.id)) {
                params.putString("orderItems[0].recordId", classDetail.id);
            }
            params.putString("orderItems[0].recordName", TextUtils.isEmpty(classDetail.title) ? "妈妈课堂" : classDetail.title);
            params.putString("orderItems[0].ext", getClassExt(classDetail));
            params.putString("token", CommonUtil.getToken());
            mPresenter.submitOrder(params);
        }
    }

    /**
     * Builds the order's ext JSON: the course title, the lecturer fields (empty strings when the
     * course has no doctor), the live start date, the logo, and the title and id of each hour
     * still to be bought. The hours use the same skip rules as the payable total, so the listed
     * hours match what is charged.
     */
    private String getClassExt(SchoolClassInfoBean classDetail) {
        List<TelbeRexExtList> lists = new ArrayList<>();
        if (classDetail.listSchoolHour != null && classDetail.listSchoolHour.size() > 0) {
            for (SchoolHourBean bean : classDetail.listSchoolHour) {
                if (bean.setBuy) {
                    continue;
                }
                if (bean.type == 1 && TextUtils.equals("3", bean.state) && !bean.noHave) {//过滤掉直播已结束的课时
                    continue;
                }
                lists.add(new TelbeRexExtList(bean.title, bean.id));
            }
        }
        TelbeRexExt ext = null;
        if (classDetail.doctor != null) {
            ext = new TelbeRexExt(classDetail.title, classDetail.doctor.hospitalName, classDetail.doctor.doctorPosition, classDetail.doctor.doctorName, classDetail.liveStartDate, classDetail.logoFile, lists);
        } else {
            ext = new TelbeRexExt(classDetail.title, "", "", "", classDetail.liveStartDate, classDetail.logoFile, lists);
        }
        return MinoVioApplication.getInstance().getGson().toJson(ext);
    }

    /**
     * 获取分享内容
     */
    private ShareContent getShareContent() {
        // The content is built once and then cached. Before the details load it returns null, and
        // it is not rebuilt if the title or logo change on a later reload.
        if (classDetail != null && shareContent == null) {
            shareContent = new ShareContent();
            // The share link is CLASS_SHARE_URL with classId added as the "id" query parameter; it
            // also fills the title URL and site URL.
            String shareUrl = HttpUtil.appendQuery(ApiUrls.CLASS_SHARE_URL, new RequestParams().putString("id", classId));
            shareContent.shareTitle = "孕宝【妈妈课堂】";
            shareContent.titleUrl = shareUrl;
            shareContent.url = shareUrl;
            shareContent.text = classDetail.title;
            shareContent.site = "孕宝";
            shareContent.siteUrl = shareUrl;
            // An image is set only when the logo has a non-empty mini image path, which is
            // prefixed with IMAGE_HOST.
            if (classDetail.logoFile != null && !TextUtils.isEmpty(classDetail.logoFile.miniImageUrl)) {
                shareContent.setImageUrl(ApiUrls.IMAGE_HOST + classDetail.logoFile.miniImageUrl);
            }
        }
        return shareContent;
    }

    /**
     * 实现比价和跳转创建订单详情页
     */
    private void goCreatOrderDetail() {
        // When every hour is a finished live session, checkout is blocked with an explanatory
        // dialog.
        if (isLiveComplete(null)) {
            DialogHelper.showOptionalTitleDialog(mActivity, true, "温馨提示", "直播已结束，不可报名。如需观看，请等待视频上传。", "确定", null);
            return;
        }
        BigDecimal amount = new BigDecimal("0");
        // The total is recomputed from the same skip rules as onClick. It reads listSchoolHour
        // directly, so a null list would throw here.
        for (SchoolHourBean info : classDetail.listSchoolHour) {
            if (info.setBuy || (info.type == 1 && TextUtils.equals("3", info.state) && !info.noHave)) {
                continue;
            }
            amount = amount.add(new BigDecimal(info.price));
        }
        double payFee = amount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Bundle bundle = new Bundle();
        bundle.putString("style", "createOrder");
        bundle.putString("name", classDetail.title);
        //创建直播课堂订单
        bundle.putString("moudle", "623");
        bundle.putString("recordId", classDetail.id);
        bundle.putString("recordName", TextUtils.isEmpty(classDetail.title) ? "妈妈课堂" : classDetail.title);
        bundle.putString("ext", getClassExt(classDetail));
        // amount and price carry the same value as String.valueOf(double). Example: 19.91 becomes
        // "19.91", while a total of 20 becomes "20.0".
        bundle.putString("amount", String.valueOf(payFee));
        bundle.putString("price", String.valueOf(payFee));
        if (classDetail.doctor != null) {
            bundle.putString("doctorName", classDetail.doctor.doctorName);
        }
        bundle.putInt("quantity", 1);
        // The receiving SimpleActivity picks its page from "style"; every other key is order data
        // for that page.
        bundle.putInt("StatusBarColor", -2);
        launchActivity(mActivity, SimpleActivity.class, bundle);
    }

    @Override
    public void creatOrderSuccess(OrderSaveBean bean) {
        if (classDetail!=null){
            // After a free order, a play record is reported. The member flag is sent as 0 for
            // members and 1 otherwise, and an empty doctor name is sent when the course has no
            // doctor.
            mPresenter.reportVideoPlay(CommonUtil.getToken(),classDetail.id,CommonUtil.isVipMember()?0:1,classDetail.title,classDetail.doctor!=null?classDetail.doctor.doctorName:"");
        }
        // The host refresh and the details reload run 1200 ms after the order succeeds. The new
        // Handler is created on the thread running this callback and posts the work there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFragmentLisener != null) {
                    mFragmentLisener.reFreshDate();
                }
                mPresenter.loadVideoDetails(classId);
            }
        }, 1200);
    }

    @Override
    public void creatOrderReCreate(OrderSaveBean bean) {
        // For a re-created order only the host refreshes; the fragment does not reload its own
        // details.
        if (mFragmentLisener != null) {
            mFragmentLisener.reFreshDate();
        }
    }

    @Override
    public void creatrderFailed(String msg) {
        // The duplicate-purchase message means the course is already owned, so it refreshes like a
        // success. Any other message is only shown as a toast.
        if(TextUtils.equals("请不要重复购买",msg)){
            if (mFragmentLisener != null) {
                mFragmentLisener.reFreshDate();
            }
            mPresenter.loadVideoDetails(classId);
        }else{
            showToast(msg);
        }
    }

    /**
     * Lets the host force a reload; before the presenter is ready it only logs.
     */
    public void refreshFragment() {
        if (mPresenter != null) {
            LogUtil.print(TAG, "refreshFragment   mPresenter != null");
            mPresenter.loadVideoDetails(classId);
        } else {
            LogUtil.print(TAG, "refreshFragment   mPresenter == null");
        }
    }

    /**
     * The bundle should carry "id" and optionally "hourid", which initWeight reads.
     */
    public static ClassInfoFragment newInstance(Bundle bundle) {
        ClassInfoFragment fragment = new ClassInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stored and passed to each share dialog created by the share button. The share-to-join dialog
     * opened from the join button does not receive it.
     */
    public void setIUiListener(IUiListener qqlistener) {
        this.qqlistener = qqlistener;
    }

    /**
     * The new hourId takes effect on the next render; the reload calls showViewsInfo, which marks
     * that hour and shows its details. Before the presenter exists, only the id is stored.
     */
    public void setSelectHour(String hourId) {
        this.hourId = hourId;
        if (mPresenter != null) {
            mPresenter.loadVideoDetails(classId);
        }
    }

    /**
     * 分享失败回调
     **/
    @Override
    public void ShareFailed(String message) {
        showToast(message);
    }

    /**
     * 分享成功回调
     */
    @Override
    public void ShareSuccess(String message) {
        // The share itself only triggers a host refresh here; this fragment does not reload its
        // own details.
        if (mFragmentLisener != null) {
            mFragmentLisener.reFreshDate();
        }
    }

    /**
     * With a null argument it first scans every hour. If any hour is type 0, not in state "3", or
     * has noHave set, the course is not complete. Otherwise the first hour decides: a type 1
     * course whose hour is in state "3" without noHave counts as complete. Bought courses always
     * return false.
     */
    private boolean isLiveComplete(SchoolHourBean hourBean) {
        boolean flag = false;
        if (classDetail != null && !classDetail.isBuy) {
            if (hourBean == null) {
                for (SchoolHourBean bean : classDetail.listSchoolHour) {
                    if (bean.type == 0 || (!TextUtils.equals("3", bean.state) || bean.noHave)) {
                        flag = true;
                    }
                }
                if (flag) {
                    return false;
                }
                hourBean = classDetail.listSchoolHour.get(0);
            }
            //直播课程已结束
            if (hourBean != null && classDetail.type == 1 && TextUtils.equals("3", hourBean.state)) {
                return !hourBean.noHave;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从分享返回时关闭分享弹窗
        if (requestCode == 10103 || requestCode == 10104) {
            if (shareDialog != null) {
                shareDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * 判断是否是限时免费
     */
    private boolean isfGratis(SchoolClassInfoBean videoDetails) {
        // True only when the flag is 1, both dates are set, the start is before now and the end is
        // after now. Dates use the "yyyy-MM-dd HH:mm:ss" pattern, and a parse failure counts as
        // not free.
        if (videoDetails.isfGratis == 1 && !TextUtils.isEmpty(videoDetails.gratisStartDate) && !TextUtils.isEmpty(videoDetails.gratisEndDate)) {
            Log.d(TAG, "onClick: 限时免费： 开始时间：" + videoDetails.gratisStartDate + "结束时间：" + videoDetails.gratisEndDate);
            try {
                Date endDate = CommonUtil.getTimedate(videoDetails.gratisEndDate, "yyyy-MM-dd HH:mm:ss", 1);
                //开始时间在当前之前
                //并且结束时间在当前之后
                if (CommonUtil.isGetTimebeforeNow(videoDetails.gratisStartDate, "yyyy-MM-dd HH:mm:ss") && CommonUtil.isGetTimeAfterNow(endDate)) {
                    return true;

                }
            } catch (ParseException e) {
                e.printStackTrace();

            }

        }
        return false;
    }


}
