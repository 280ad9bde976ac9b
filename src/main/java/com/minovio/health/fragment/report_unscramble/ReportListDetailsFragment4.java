/*
 * Shows one report request's details for the id passed in the arguments, fetched from the server
 * in initWeight. The response callback writes into the views bound in refresh, so those views must
 * be bound before the response arrives. Deleting the report and loading it each post an EventBus
 * event carrying the report id. ReportListFragment3 subscribes to both tags, removing or marking
 * read the row it last opened. The back arrow either switches to the list fragment, pops one back
 * stack entry or finishes the activity, depending on isChatService and the back stack depth.
 */
package com.minovio.health.fragment.report_unscramble;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.protocol.model.ReportListDetails;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.PinchImageDialogFragment;

import network.ApiUrls;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import org.simple.eventbus.EventBus;

import app.request.RequestParams;

/**
 * 报告列表详情
 */
public class ReportListDetailsFragment4 extends ReportBaseFragment {
    private static String ARG_PARAMS = "ARG_PARAMS";
    BaseTitle baseTitle;
    TextView reportListDetailsQuestionTextTv1;
    ImageView reportListDetailsIv2;
    TextView reportListDetailsCreateDateTv3;
    TextView reportListDetailsAnalyzeTextTv4;
    TextView reportListDetailsAnalyzeDateTv5;
    LinearLayout reportListDetailsUnderwayLL1;
    LinearLayout reportListDetailsAlreadyLL2;
    /**
     * Report id read from the arguments, sent with both the detail and delete requests, and posted
     * after a delete.
     */
    private String analyzeReportId;
    /**
     * Only the first bundle becomes the arguments; extra bundles are ignored, and with none the
     * fragment has no arguments.
     */
    public static ReportListDetailsFragment4 newInstance(Bundle... params) {
        ReportListDetailsFragment4 fragment = new ReportListDetailsFragment4();
        if (params.length > 0) {
            fragment.setArguments(params[0]);
        }
        return fragment;
    }
    /**
     * When true, the back arrow opens the report list with a back stack entry instead of popping
     * or finishing.
     */
    private boolean isChatService = false;

    @Override
    public void initWeight() {
        // The key is a string resource resolved at runtime, so the caller must store the id under
        // the same resource text.
        analyzeReportId = bundle.getString(mActivity.getString(R.string.analyzeReportId));
        // The flag may arrive as a Boolean or as text; for text, Boolean.parseBoolean gives true
        // only for "true" in any case, so "yes" or "1" give false. Null or empty text leaves the
        // default false.
        Object chatService = bundle.get(mActivity.getString(R.string.isChatService));
        if (chatService instanceof Boolean) {
            isChatService = (Boolean) chatService;
        } else if (chatService != null && !TextUtils.isEmpty(chatService.toString())) {
            isChatService = Boolean.parseBoolean(chatService.toString());
        }
        method_ReportUnscrambleListDetails();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                if (isChatService) {
                    mListener.switchFragment("ReportListFragment3", true);
                } else if (getFragmentManager().getBackStackEntryCount() > 1) {
                    getFragmentManager().popBackStack(null, 0);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.rightImage:
                // The listener receives the pressed button's position; only position 2, the
                // confirm button, triggers the delete, and any other position just closes the
                // dialog.
                DialogUtil.showThreeTextDialog(mActivity, "是否删除此项报告", "取消", "确定", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int position) {
                        switch (position) {
                            case 2://确定
                                method_ReportUnscrambleDelete();
                                break;
                        }
                    }
                }).show();
                break;
            case R.id.reportListDetailsIv2:
                // The zoom viewer opens at index 0 and only when the last detail load produced at
                // least one image URL.
                if (imageList.size() > 0) {
                    PinchImageDialogFragment.newInstance(mActivity, 0, imageList).showDialog();
                }
                break;
        }
    }

    /**
     * Full image URLs from the last detail response; the first is shown in the thumbnail and all
     * are passed to the zoom viewer.
     */
    private List<String> imageList = new ArrayList<String>();

    /**
     * 删除报告详情
     */
    private void method_ReportUnscrambleDelete() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("analyzeReportId", analyzeReportId);
        // On success the toast is shown, the top back stack entry is popped at once, and the id is
        // then posted under "RemoveReportListItem" so the list drops its row.
        getRequest1(ApiUrls.REPORT_UNSCRAMBLE_DELETE, params,
                new SimpleResponseListener(mToaster) {
                    @Override
                    public void onResponse(String url, String arg1) {
                        Logger2.log(url);
                        Logger2.log(arg1);
                        showToast("删除成功");
                        getFragmentManager().popBackStackImmediate(null, 0);
                        EventBus.getDefault().post(analyzeReportId, "RemoveReportListItem");
                    }
                });
    }

    /**
     * 报告列表详情
     */
    private void method_ReportUnscrambleListDetails() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("analyzeReportId", analyzeReportId);
        getRequest1(true, ApiUrls.REPORT_UNSCRAMBLE_DETAILS, params,
                new SimpleResponseListener(mToaster) {
                    @Override
                    public void onResponse(String url, String arg1) {
                        Logger2.log(url);
                        Logger2.log(arg1);
                        ReportListDetails listDetailsInfo = gson.fromJson(arg1, ReportListDetails.class);
                        if (listDetailsInfo != null) {
                            reportListDetailsQuestionTextTv1.setText(listDetailsInfo.questionText);
                            // Cleared before rebuilding so a repeated load does not append the
                            // same images twice.
                            imageList.clear();
                            if (null != listDetailsInfo.imageList && listDetailsInfo.imageList.size() > 0) {
                                for (String img : listDetailsInfo.imageList) {
                                    // Each server path is prefixed with IMAGE_URL_PREFIX to build
                                    // a loadable URL.
                                    imageList.add(ApiUrls.IMAGE_URL_PREFIX + img);
                                }
                                ImageLoader.getInstance().displayImage(imageList.get(0), reportListDetailsIv2);
                            } else {
                                // With no images the thumbnail is hidden, so there is nothing to
                                // tap to open the viewer.
                                reportListDetailsIv2.setVisibility(View.GONE);
                            }
                            reportListDetailsCreateDateTv3.setText(listDetailsInfo.createDate);
                            // State "1" (pending) shows only the underway panel. "2" (done) shows
                            // only the answer panel and fills its text and date. "3" hides both
                            // panels, and any other value leaves visibility as it was.
                            switch (listDetailsInfo.state) {
                                case "1"://待解读
                                    reportListDetailsUnderwayLL1.setVisibility(View.VISIBLE);
                                    reportListDetailsAlreadyLL2.setVisibility(View.GONE);
                                    break;
                                case "2"://已解读
                                    reportListDetailsUnderwayLL1.setVisibility(View.GONE);
                                    reportListDetailsAlreadyLL2.setVisibility(View.VISIBLE);
                                    reportListDetailsAnalyzeTextTv4.setText(listDetailsInfo.analyzeText);
                                    reportListDetailsAnalyzeDateTv5.setText(listDetailsInfo.analyzeDate);
                                    break;
                                case "3"://其他
                                    reportListDetailsUnderwayLL1.setVisibility(View.GONE);
                                    reportListDetailsAlreadyLL2.setVisibility(View.GONE);
                                    break;
                            }
                            // Posted after every successful parse; the list's subscriber ignores
                            // the id and marks its last clicked row read.
                            EventBus.getDefault().post(listDetailsInfo.analyzeReportId, "ReportReadStateChange");
                        }
                    }
                });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_report_listdetails;
    }

    @Override
    public void refresh(View v) {
        super.refresh(v);
        baseTitle = (BaseTitle) v.findViewById(R.id.baseTitle);
        reportListDetailsQuestionTextTv1 = (TextView) v.findViewById(R.id.reportListDetailsQuestionTextTv1);
        reportListDetailsIv2 = (ImageView) v.findViewById(R.id.reportListDetailsIv2);
        reportListDetailsCreateDateTv3 = (TextView) v.findViewById(R.id.reportListDetailsCreateDateTv3);
        reportListDetailsAnalyzeTextTv4 = (TextView) v.findViewById(R.id.reportListDetailsAnalyzeTextTv4);
        reportListDetailsAnalyzeDateTv5 = (TextView) v.findViewById(R.id.reportListDetailsAnalyzeDateTv5);
        reportListDetailsUnderwayLL1 = (LinearLayout) v.findViewById(R.id.reportListDetailsUnderwayLL1);
        reportListDetailsAlreadyLL2 = (LinearLayout) v.findViewById(R.id.reportListDetailsAlreadyLL2);
        v.findViewById(R.id.leftImage).setOnClickListener(this);
        v.findViewById(R.id.rightImage).setOnClickListener(this);
        v.findViewById(R.id.reportListDetailsIv2).setOnClickListener(this);
    }
}
