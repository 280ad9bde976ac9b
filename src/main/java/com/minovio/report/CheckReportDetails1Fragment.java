/*
 * Shows one check report, loading it either as an uploaded report (Type "yunbao") or by hospital
 * barcode through ReportPresenter, and renders whichever result arrives in the view binding.
 * initWeight reads the arguments and constructs the presenter. The presenter field is set only in
 * setPresenter, which also issues the first load; onResume repeats that load later. The barcode
 * and uploaded-report callbacks both chain into requestHospitalCheckReport once card data or a
 * detail id is known, so an image-style view can be followed by a hospital item list. Membership
 * decides whether an interpretation price is fetched and a paid interpretation is offered, and
 * onClick routes the title bar, VIP, interpret and print taps.
 */
package com.minovio.report;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.RichMediaActivity;
import com.minovio.health.adapter.CheckReportDetailAdapter;
import com.minovio.health.adapter.GridImageAdapter;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportListDetails;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastUtils2;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.ADShowingView;
import com.minovio.health.widget.ColorDividerDecoration;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.member.SimpleActivity;

import app.binding.CheckReportDetailsBinding2;

import network.HttpUtil;
import network.ApiUrls;

import app.request.RequestParams;

import app.order2.ReportPresenter;
import app.order2.ReportPresenterContract;
import app.order2.ReportView;

import java.util.ArrayList;
import java.util.List;

public class CheckReportDetails1Fragment extends BaseMvpFragment<ReportPresenter> implements ReportView {
    private String reportId;
    /**
     * Only "hospital" makes initWeight read the hospital-specific arguments; any value other than
     * "yunbao" takes the barcode path in setPresenter and onResume.
     */
    private String Type;//类型："yunbao" 或 "hospital"

    /**
     * Starts from the "cardInfo" argument and is replaced by card data parsed from a report's
     * medicalCardExt; while null, the barcode callbacks make no hospital check report request and
     * the print link carries no ic or motherName.
     */
    private PartientCardResultInfo.CardInfo mCardInfo;
    /**
     * Set only by getAnalyzeReportPriceSuccess with a non-empty, non-"null" price; while it is
     * empty, tapping interpret requests the price again instead of opening the purchase page.
     */
    private String interpretationPrice;
    /**
     * Read from arguments only for the "hospital" type; barcode is also overwritten with
     * checkReportDetailId after an uploaded report loads, and getPrintfLink uses whichever value
     * is current.
     */
    private String hospitalId, barcode, businessId, userId,checkReportDetailId;
    private CheckReportDetailsBinding2 fViewBinding;
    private ADShowingView mADShowingView;
    private CardView adCard;
    private CheckReportDetailAdapter details1Adapter;
    private GridImageAdapter details2Adapter;
    private FragmentActivity mA;
    /**
     * ICNo, Brid and PatientName default to "" and are passed as card data when an uploaded report
     * chains into the hospital check report request.
     */
    private String ICNo ;
    private String Brid ;
    private String PatientName;
    /**
     * Assigned only in setPresenter, so calls made before that point are guarded by null checks.
     */
    private ReportPresenter mPresenter;
    /**
     * The last non-null report passed to initYunbaoReportInfo; getReportExt, the price callback
     * and the interpret click read its state and dates.
     */
    private ReportListDetails mReportDetails;
    /**
     * Taken from the host in whichever onAttach overload matches the SDK level; when it is null,
     * the back and delete paths finish the activity instead.
     */
    private PageNavigator mFragmentChangeLisener;

    /**
     * Returns a non-empty value only when reportId is empty or the literal "null": the title, or
     * "noName" when the title is empty as well. An empty result means the report may be
     * interpreted. Example: reportId "null" with title "Blood test" returns "Blood test", and
     * onClick shows the incomplete-data dialog naming that report.
     */
    private String checkSelectItems(String title) {
        if (TextUtils.isEmpty(reportId) || TextUtils.equals("null", reportId)) {
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
            return "noName";
        }
        return "";
    }

    /**
     * Needs fViewBinding already inflated; the detail block starts hidden and only the expand
     * toggle shows it again.
     */
    private void findViews(View rootView) {
        fViewBinding.detailInfoLayout.setVisibility(View.GONE);
        fViewBinding.expandToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                fViewBinding.detailInfoLayout.setVisibility(View.VISIBLE);
            } else {
                fViewBinding.detailInfoLayout.setVisibility(View.GONE);
            }
        });
        fViewBinding.interpretButton.setOnClickListener(this);
        fViewBinding.vipTipText.setOnClickListener(this);
        fViewBinding.printButton.setOnClickListener(this);
        fViewBinding.titleBar.getLeftImage().setOnClickListener(null);
        // Both title-bar images route to onClick, which tells them apart by identity, the right
        // one opening the delete dialog.
        fViewBinding.titleBar.getLeftImage().setOnClickListener(this);
        fViewBinding.titleBar.getRightImageBtn().setOnClickListener(this);
    }

    /**
     * Builds a GET URL to the print page from the token and the current barcode; when card data is
     * known it adds ic and motherName, and hospitalId only if it is neither empty nor the literal
     * "null".
     */
    private String getPrintfLink() {
        RequestParams params = new RequestParams();
        params.put("token",CommonUtil.getToken()).put("barcode",barcode);
        if (mCardInfo != null) {
            params.put("ic",mCardInfo.cardNo);
            params.put("motherName",mCardInfo.patientName);
            if (!TextUtils.isEmpty(mCardInfo.hospitalId)&&!TextUtils.equals("null",mCardInfo.hospitalId)) {
                params.put("hospitalId",mCardInfo.hospitalId);
            }
        }
        return HttpUtil.buildGetUrl(ApiUrls.BASE_URL + "/yunbaoPrint/report.html",params);
    }

    /**
     * Wraps a single ReportExt in ReportExtResult and serialises it with the application's Gson;
     * the id is analyzeReportId once a report has loaded, otherwise the reportId argument. The
     * JSON becomes the "ext" extra of the purchase page.
     */
    private String getReportExt(String orderName, String time) {
        List<ReportExt> list = new ArrayList<>();
        ReportExt ext;
        if (mReportDetails != null) {
            ext = new ReportExt(orderName, time, mReportDetails.analyzeReportId);
        } else {
            ext = new ReportExt(orderName, time, reportId);
        }
        list.add(ext);
        ReportExtResult result = new ReportExtResult(list);
        return MinoVioApplication.getInstance().getGson().toJson(result);
    }

    private void initHospitalReportInfo(CheckReportDetails reportDetails) {
        // For other types the title keeps the questionText set earlier by initYunbaoReportInfo.
        if (TextUtils.equals("hospital",Type)) {
            fViewBinding.orderNameText.setText(reportDetails.orderName);
        }
        // In the chained flows this runs after initYunbaoReportInfo, so these visibility changes
        // take effect last, for example making the print button visible again after the member
        // branch hid it.
        fViewBinding.reportList.setVisibility(View.VISIBLE);
        fViewBinding.expandToggle.setVisibility(View.VISIBLE);
        fViewBinding.hospitalInfoLayout.setVisibility(View.VISIBLE);
        fViewBinding.printButton.setVisibility(View.VISIBLE);
        fViewBinding.patientInfoText.setText(getResources().getString(R.string.report_3words_format,reportDetails.name, reportDetails.sex, reportDetails.age));
        fViewBinding.diagnosisText.setText("诊断："+reportDetails.diagnoses);
        fViewBinding.departmentText.setText("科室："+reportDetails.department);
        fViewBinding.patientIdText.setText("病员号："+reportDetails.patientId);
        fViewBinding.cardNoText.setText("卡号："+reportDetails.cardNo);
        fViewBinding.specimenText.setText("标本类型："+reportDetails.specimen);
        fViewBinding.doctorText.setText("送检医生："+reportDetails.doctor);
        // Replaces any image grid's layout manager and adapter on the same reportList with a
        // linear list of check items.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        fViewBinding.reportList.setLayoutManager(manager);
        // A row tap opens RichMediaActivity with that item's test code and name and this report's
        // hospitalId; a null entity only shows a toast asking to reload.
        details1Adapter = new CheckReportDetailAdapter(manager, (entity, position) -> {
            if (entity != null) {
                Bundle bundle=new Bundle();
                bundle.putString("testCode",entity.testCode);
                bundle.putString("testName",entity.testName);
                bundle.putString("hospitalId",reportDetails.hospitalId);
                launchActivity(mActivity,RichMediaActivity.class, bundle);
            } else {
                showToast("请重新获取数据");
            }

        });
        fViewBinding.reportList.setAdapter(details1Adapter);
        details1Adapter.setReportDetails(reportDetails.checkReportDetailItems);
    }

    private void initYunbaoReportInfo(ReportListDetails reportDetails) {
        // A null report returns at once, leaving the previous content and mReportDetails
        // unchanged.
        if (reportDetails == null) {
            return;
        }
        mReportDetails = reportDetails;
        // The list is hidden here and shown again only if the report has images or a hospital
        // check report follows.
        fViewBinding.reportList.setVisibility(View.GONE);
        fViewBinding.expandToggle.setVisibility(View.GONE);
        fViewBinding.detailInfoLayout.setVisibility(View.GONE);

        fViewBinding.orderNameText.setText(reportDetails.questionText);
        // Prefers analyzeDate over checkDate and reformats it from "yyyy-MM-dd HH:mm:ss" to
        // "yyyy-MM-dd", dropping the time; with neither date the date view is hidden.
        if (!TextUtils.isEmpty(reportDetails.analyzeDate)) {
            fViewBinding.dateText.setVisibility(View.VISIBLE);
            fViewBinding.dateText.setText(CommonUtil.getTimeFormat(reportDetails.analyzeDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
        } else if (!TextUtils.isEmpty(reportDetails.checkDate)) {
            fViewBinding.dateText.setVisibility(View.VISIBLE);
            fViewBinding.dateText.setText(CommonUtil.getTimeFormat(reportDetails.checkDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
        } else {
            fViewBinding.dateText.setVisibility(View.GONE);
        }

        // Members get no price, print or interpret controls. State "2" shows the interpretation
        // text, state "1" shows the in-progress message, and otherwise an analyzeStatus of "0"
        // shows the report-too-old hint. Any other combination leaves the status views as they
        // were.
        if (CommonUtil.isVipMember()) {//已经是会员
            fViewBinding.vipTipText.setVisibility(View.GONE);
            fViewBinding.printButton.setVisibility(View.GONE);
            fViewBinding.interpretButton.setVisibility(View.GONE);
            if (TextUtils.equals("2", reportDetails.state)) {
                fViewBinding.statusIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sapphireblue));
                fViewBinding.statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.sapphireblue));
                fViewBinding.statusText.setText("已解读");
                fViewBinding.analyzeText.setText(reportDetails.analyzeText);
            } else if (TextUtils.equals("1", reportDetails.state)) {
                fViewBinding.statusIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_red));
                fViewBinding.statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
                fViewBinding.statusText.setText("解读中");
                fViewBinding.analyzeText.setText("专家正在解读中，请耐心等待");
            } else if (TextUtils.equals("0", reportDetails.analyzeStatus)) {
                fViewBinding.statusIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sapphireblue));
                fViewBinding.statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.sapphireblue));
                fViewBinding.statusText.setText("未解读");
                fViewBinding.analyzeText.setText("这个报告太久了，您可以截图在\"会员中心->无限咨询\"中咨询医生");
            }
        } else {//非会员
            // Non-members fetch the price each time this runs; getAnalyzeReportPriceSuccess then
            // decides whether the interpret button appears.
            mPresenter.requestAnalyzeReportPrice(CommonUtil.getToken(), "analyzeReportPrice");
            // A null state means not yet interpreted: analyzeText becomes a link that onClick
            // sends to the VIP page. Non-null states other than "1" and "2" match no branch and
            // leave the status views unchanged.
            if (reportDetails.state == null ) {
                //未解读
                fViewBinding.statusIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_red));
                fViewBinding.statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
                fViewBinding.statusText.setText("未解读");
                fViewBinding.analyzeText.setText(Html.fromHtml("<font color=#FC787F >立即开通会员</font>,所有报告专家免费解读"));
                fViewBinding.analyzeText.setOnClickListener(this);
                fViewBinding.vipTipText.setVisibility(View.GONE);
                fViewBinding.printButton.setVisibility(View.GONE);
            }else if (TextUtils.equals("1", reportDetails.state)) {
                //正在解读
                fViewBinding.statusIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.theme_red));
                fViewBinding.statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_red));
                fViewBinding.statusText.setText("解读中");
                fViewBinding.analyzeText.setText("专家正在解读中，请耐心等待");
                // The VIP hint text is set while the view stays hidden, so it shows nothing unless
                // some other code makes it visible.
                fViewBinding.vipTipText.setVisibility(View.GONE);
                fViewBinding.interpretButton.setVisibility(View.VISIBLE);
                fViewBinding.vipTipText.setText(Html.fromHtml("本次为付费解读，会员可享受所有报告免费解读，<font color=#FC787F >立即开通>></font>"));
            }else if (TextUtils.equals("2", reportDetails.state)) {
                //已解读
                fViewBinding.statusIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sapphireblue));
                fViewBinding.statusText.setTextColor(ContextCompat.getColor(mActivity, R.color.sapphireblue));
                fViewBinding.statusText.setText("已解读");
                fViewBinding.analyzeText.setText(reportDetails.analyzeText);
                fViewBinding.interpretButton.setVisibility(View.GONE);
            }
        }

        ArrayList<String> imageUrls = reportDetails.imageList;
        // Images are laid out as a 4-column grid; a tap opens the image browser at that position
        // over the adapter's current paths.
        if (imageUrls != null && imageUrls.size() > 0) {
            fViewBinding.reportList.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
            ColorDividerDecoration recyclerDecoration = new ColorDividerDecoration(0, 10, 5, 5);
            fViewBinding.reportList.setLayoutManager(manager);
            // This method can run again on every reload, and each addItemDecoration call adds
            // another decoration, so the spacing is added only while the list has none.
            if (fViewBinding.reportList.getItemDecorationCount() == 0) {
                fViewBinding.reportList.addItemDecoration(recyclerDecoration);
            }
            details2Adapter = new GridImageAdapter(manager, new ItemInvoker<String>() {
                @Override
                public void invoke(String entity, int position) {
                    CommonUtil.imageBrower(mActivity, position, details2Adapter.getImagePaths());
                }
            });
            fViewBinding.reportList.setAdapter(details2Adapter);
            details2Adapter.setImagePaths(reportDetails.imageList);
        }
    }

    /**
     * Creates a new instance of this fragment with the given arguments.
     *
     * @param bundle fragment arguments, may be null
     * @return a new CheckReportDetails1Fragment
     */
    public static CheckReportDetails1Fragment newInstance(Bundle bundle) {
        CheckReportDetails1Fragment fragment = new CheckReportDetails1Fragment();
        if(bundle!=null)fragment.setArguments(bundle);
        return fragment;
    }

    private void showDelDialog() {
        DialogUtil.showConfirmDialog(mActivity, "", "是否确认删除当前报告？", "取消", "确认",
                new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int tag) {
                        // Only a callback tag of 2 sends the delete request; any other tag closes
                        // the dialog without doing anything.
                        if (tag == 2) {
                            if (mPresenter != null) {
                                mPresenter.deleteReports(CommonUtil.getToken(), reportId);
                            }
                        }
                    }
                });
    }

    @Override
    public void delReportsFailed(String errorStr) {
        showToast(errorStr);
    }

    @Override
    public void delReportsSuccess() {
        showToast("删除成功");
        if (mFragmentChangeLisener != null) {
            mFragmentChangeLisener.backLastPage();
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void getAnalyzeReportPriceSuccess(String price) {
        // Empty or literal "null" prices are ignored. Otherwise the price is stored, the button is
        // shown unless the loaded report is already state "2", and its label is formatted with the
        // price.
        if (!TextUtils.isEmpty(price) && !TextUtils.equals("null", price)) {
            interpretationPrice = price;
            if (mReportDetails == null || !TextUtils.equals("2", mReportDetails.state)) {
                fViewBinding.interpretButton.setVisibility(View.VISIBLE);
            }
            fViewBinding.interpretButton.setText(getResources().getString(R.string.m_interpretation_report, price));
        }
    }

    @Override
    public void getAnalyzeReportPriceFailed(String errorStr) {
    }

    @Override
    public void getHospitalCheckReportFailed(String errorStr) {
        showToast(errorStr);
    }

    @Override
    public void getHospitalCheckReportSuccess(CheckReportDetails reportDetails) {
        if (reportDetails != null) {
            initHospitalReportInfo(reportDetails);
        }else{
            showToast("未获取到检查数据");
        }
    }

    @Override
    public void getHospitalReportDetailByBarcodeFailed(String errorStr) {
        showToast(errorStr);
        if (mCardInfo != null) {
            mPresenter.requestHospitalCheckReport(CommonUtil.getToken(),barcode,hospitalId,mCardInfo.cardNo,mCardInfo.patientName,mCardInfo.brid);
        }
    }

    @Override
    public void getHospitalReportDetailByBarcodeSuccess(ReportListDetails reportDetails) {
        if (reportDetails == null) {
            if (mCardInfo != null) {
                mPresenter.requestHospitalCheckReport(CommonUtil.getToken(),barcode,hospitalId,mCardInfo.cardNo,mCardInfo.patientName,mCardInfo.brid);
            }
        } else {
            initYunbaoReportInfo(reportDetails);
            if (!TextUtils.isEmpty(reportDetails.medicalCardExt)) {
                PartientCardResultInfo.CardInfo cardInfo = MinoVioApplication.getInstance().getGson().fromJson(reportDetails.medicalCardExt, PartientCardResultInfo.CardInfo.class);
                if (cardInfo != null) {
                    mCardInfo = cardInfo;
                }
            }

            if (mCardInfo != null) {
                mPresenter.requestHospitalCheckReport(CommonUtil.getToken(),barcode,hospitalId,mCardInfo.cardNo,mCardInfo.patientName,mCardInfo.brid);
            }
        }
    }

    @Override
    public void getUploadsCheckReportFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getUploadsCheckReportSuccess(ReportListDetails reportDetails) {
        fViewBinding.analyzeText.setOnClickListener(null);
        initYunbaoReportInfo(reportDetails);
        // A report with a checkReportDetailId chains into the hospital item list; storing it as
        // barcode also makes the print link point at this report.
        if (reportDetails != null && !TextUtils.isEmpty(reportDetails.checkReportDetailId)) {
            barcode = reportDetails.checkReportDetailId;
            mPresenter.requestHospitalCheckReport(CommonUtil.getToken(), reportDetails.checkReportDetailId, reportDetails.hospitalId,ICNo,PatientName,Brid);
        }
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup containerGroup) {
        fViewBinding = CheckReportDetailsBinding2.inflate(inflater, containerGroup, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View rootView) {
        // Without arguments the page shows an error and returns before a presenter is created, so
        // nothing is loaded.
        if (getArguments() == null) {
            showToast("参数错误");
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            }
            return;
        }
        Type = getArguments().getString("type");
        reportId=getArguments().getString("reportId");
        if (TextUtils.equals("hospital", Type)) {
            // The hospitalId key is read from a string resource, while the other keys are
            // literals.
            hospitalId = getArguments().getString(getString(R.string.hospitalId));
            barcode = getArguments().getString("barcode");
            businessId = getArguments().getString("businessId");
            userId = getArguments().getString("userId");
            checkReportDetailId = getArguments().getString("checkReportDetailId");
        }
        ICNo = getArguments().getString("ic","");
        Brid = getArguments().getString("brid","");
        PatientName = getArguments().getString("PatientName","");
        mCardInfo = getArguments().getParcelable("cardInfo");

        findViews(rootView);
        // Constructed only after Type, reportId and barcode are read, because setPresenter picks
        // its first request from those fields.
        new ReportPresenter(mActivity, this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // This overload and onAttach(Context) are split by SDK level, so the navigator is assigned
        // exactly once; the cast throws ClassCastException if the host does not implement
        // PageNavigator.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The bundle is filled only on the purchase path; the other branches ignore it.
        Bundle bundle = new Bundle();
        if (v == fViewBinding.titleBar.getRightImageBtn()) {
            showDelDialog();
        } else if (v == fViewBinding.titleBar.getLeftImage()) {
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        } else if (v == fViewBinding.vipTipText || v == fViewBinding.analyzeText) {
            CommonUtil.StartVipWebPage(mActivity);
        } else if (v == fViewBinding.interpretButton) {
            // With no price yet, the tap only reports the failure and requests the price again.
            if (TextUtils.isEmpty(interpretationPrice)) {
                showToast("获取解读价格失败，请稍后再试");
                if (mPresenter != null) {
                    mPresenter.requestAnalyzeReportPrice(CommonUtil.getToken(), "analyzeReportPrice");
                }
            } else {
                // Reports already being interpreted ("1") or interpreted ("2") stop here with a
                // toast; next, checkSelectItems blocks reports that have no usable reportId.
                if (mReportDetails != null) {
                    if(TextUtils.equals("1",mReportDetails.state)){
                        ToastUtils2.showCenterLong("报告解读中");
                        return;
                    }else if(TextUtils.equals("2",mReportDetails.state)){
                        ToastUtils2.showCenterLong("报告已解读");
                        return;
                    }

                    String name=checkSelectItems(mReportDetails.questionText);
                    if (!TextUtils.isEmpty(name)) {
                        if (!TextUtils.equals(name, "noName")) {
                            name="报告"+'"'+name+'"'+"数据不全，无法解读，如果需要继续解读此报告，请联系客服！";
                        } else {
                            name="当前报告数据不全，无法解读，如果需要继续解读，请联系客服！";
                        }
                        DialogUtil.showOptionalTitleDialog(mActivity, true, "",
                                name, "确认", null);
                        return;
                    }


                    // The purchase page gets the item descriptors plus the price twice, as both
                    // "amount" and "price".
                    bundle.putString(
                            "style", "buyReport");
                    bundle.putString(
                            "type", "markType");
                    bundle.putInt("StatusBarColor", -2);//状态栏颜色
                    bundle.putString(
                            "moudle", "622");
                    bundle.putString(
                            "recordId", reportId);
                    // The date falls back from analyzeDate to checkDate and then to "", matching
                    // the order used for the date view.
                    String time;
                    if (TextUtils.isEmpty(mReportDetails.analyzeDate)) {
                        if (TextUtils.isEmpty(mReportDetails.checkDate)) {
                            time="";
                        } else {
                            time=mReportDetails.checkDate;
                        }
                    } else {
                        time=mReportDetails.analyzeDate;
                    }
                    bundle.putString(
                            "ext",getReportExt(mReportDetails.questionText,time ));
                    bundle.putString(
                            "amount",interpretationPrice);
                    bundle.putString(
                            "price",interpretationPrice);
                    launchActivity(mActivity, SimpleActivity.class, bundle);
                }
            }
        }else if(v == fViewBinding.printButton){
            // The print link is copied rather than opened; the dialog only tells the user to print
            // from a browser, and its callback does nothing.
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            ClipData mClipData = ClipData.newPlainText("text",getPrintfLink());
            cmb.setPrimaryClip(mClipData);
            DialogUtil.showFourTextDialog(mActivity, "温馨提示", "您已成功复制打印链接，请前往浏览器进行打印", "取消", "确认", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int type) {

                }
            }, new Bundle()).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once opentimes exceeds 2 and a presenter exists, the same type-based request as
        // setPresenter is repeated, so a later resume refreshes the state shown.
        if (mPresenter != null && opentimes > 2) {
            if (TextUtils.equals("yunbao", Type)) {
                mPresenter.requestUploadsCheckReport(CommonUtil.getToken(), reportId);
            } else {
                if (!TextUtils.isEmpty(barcode)) {
                    mPresenter.requestHospitalReportDetailByBarcode(CommonUtil.getToken(),barcode, hospitalId);
                }
            }
        }
    }

    @Override
    public void setPresenter(ReportPresenterContract presenter) {
        // Stores the presenter and starts the first load: uploaded reports by reportId, any other
        // type by barcode, and nothing at all when the barcode is empty.
        if (presenter != null) {
            this.mPresenter = (ReportPresenter) presenter;
            if (TextUtils.equals("yunbao", Type)) {
                mPresenter.requestUploadsCheckReport(CommonUtil.getToken(), reportId);
            } else {
                if (!TextUtils.isEmpty(barcode)) {
                    mPresenter.requestHospitalReportDetailByBarcode(CommonUtil.getToken(), barcode, hospitalId);
                }
            }
        }
        // The ad request runs only when an ad view exists, with the "checkReport" slot and adCard
        // as container.
        if (mADShowingView != null) {
            mADShowingView.getADRequset("checkReport", "", adCard, false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Context overload covers API 23 and up; the Activity overload covers older levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_report_details1;
    }
}
