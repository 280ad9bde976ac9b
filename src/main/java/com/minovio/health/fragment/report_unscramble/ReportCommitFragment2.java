/*
 * Lets the user type a question about a report, attach photos, and submit both to the server.
 * Picked photos flow from ImageGetter into three index-aligned lists: datas feeds the grid and
 * keeps an add-photo placeholder as its last item, mFiles holds compressed copies, and keyNames
 * holds their upload keys. The right title button validates the input, then either checks the
 * user's coin balance or shares to WeChat. Both paths end in method_ImageUpload, which uploads the
 * files and passes the returned photo ids to method_ReportCommit. The handler's sendAtTime edits
 * the lists right away, removing one photo or resetting all three.
 */
package com.minovio.health.fragment.report_unscramble;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.ReportCommitGvAdapter;
import com.minovio.health.protocol.model.ExpInfoResult;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.DisplayWidthUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.OnItemActionListener;
import com.minovio.health.widget.basetools.SafeHandler;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.basetools.dialogs.CommonDialogFragment;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import json.JsonParser;
import logging.Logger2;
import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;
import app.request.RequestParams;

import network.RequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 描述：报告判读
 */
public class ReportCommitFragment2 extends ReportBaseFragment{
    private static String ARG_PARAMS = "ARG_PARAMS";
    BaseTitle baseTitle;
    EditText reportCommitEt1;
    GridView reportCommitGv2;
    /**
     * Grid items are photo paths in pick order followed by one placeholder. The photo count is
     * therefore datas.size() - 1, and photo i sits at datas index i.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Compressed copies of the picked photos, in the same order as the paths in datas, so one grid
     * position indexes both lists.
     */
    private ArrayList<File> mFiles = new ArrayList<>();
    /**
     * Upload form keys "files0", "files1", ..., matched by index to mFiles.
     */
    private ArrayList<String> keyNames = new ArrayList<>();
    private ReportCommitGvAdapter adapter;
    /**
     * Compared with datas.size() - 1 to hide the add control, and passed to the picker dialog as
     * its cap.
     */
    private int photoLimit = 3;
    private ImageGetter mImageGetter;
    /**
     * Built once by getShareContent and then reused; WechatShare overwrites its platform, text and
     * title fields on the same object.
     */
    private ShareContent shareContent;

    /**
     * A successful share goes straight to the upload and skips the coin check in checkScore.
     */
    private void WechatShare() {
        ShareContent platform1 = getShareContent();
        platform1.platformName = Wechat.NAME;
        platform1.text = "看不懂报告？来孕宝专家免费为您解读。";
        platform1.shareTitle = "华西专家免费解读报告啦~";

        ViewHelper.getInstance().shareToPlatform(platform1, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Platform platform = (Platform) msg.obj;
                String platform_name = platform.getName();
                // msg.arg1 is 1 for success, 2 for failure and 3 for cancel; any other value
                // toasts the bare platform name.
                switch (msg.arg1) {
                    case 1:
                        //成功
                        platform_name = platform_name + "分享成功";
                        method_ImageUpload();
                        break;
                    case 2:
                        //失败
                        platform_name = platform_name + "分享失败";
                        break;
                    case 3:
                        //取消
                        platform_name = platform_name + "分享已取消";
                        break;
                }
                showToast(platform_name);

                return false;
            }
        });
    }

    /**
     * Needs a token; a null token or a null body does nothing. Example: score "12.5" and rule
     * score "-10" give 12 >= 10, so the upload starts; a score of 8 instead opens the coin dialog
     * showing 8.
     */
    private void checkScore() {
        if (CommonUtil.getToken() != null) {
            getRequest(ApiUrls.URL_EXP_INFO
                    , new RequestParams().put("token", CommonUtil.getToken())
                    , new HttpUtil.ResultCallback() {
                        @Override
                        public void onResponse(String s1, String s) {
                            if (s != null) {
                                ExpInfoResult expInfoResult = new JsonParser(s).parse(ExpInfoResult.class);
                                if (expInfoResult.isResponseOk()) {
                                    // The regex dot is escaped so the split happens at the literal
                                    // decimal point, keeping only the integer part.
                                    int currentScore = Integer.parseInt(expInfoResult.data.score.split("\\.")[0]);
                                    try {
                                        // A new JifenRule is used when nothing is stored for that
                                        // class.
                                        JifenRule jifenRule =  null == SpHelper.getObjectByClass(mActivity,JifenRule.class) ? new JifenRule() : SpHelper.getObjectByClass(mActivity,JifenRule.class);
                                        // abs lets the rule store the cost as a negative number
                                        // and still compare against a positive balance.
                                        int needScore = Math.abs(Integer.parseInt(jifenRule.data.getJIEDUREPORT().score));
                                        if (currentScore >= needScore)

                                            method_ImageUpload();
                                        else
                                            DialogHelper.showJifenDialog(mActivity, "温馨提示", "您的金币不足，是否需要了解如何赚取金币", "取消", "去了解", currentScore);
                                    } catch (NumberFormatException e1) {
                                        // Only a failure to parse the rule's score is caught here;
                                        // the balance is parsed outside the try.
                                        Logger2.print("积分规则获取失败");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(String s, RequestError volleyError) {

                        }
                    });
        }
    }

    /***
     * 为分享准备数据
     *
     */
    private ShareContent getShareContent() {
        // Built lazily on first use, so resources are read only once.
        if (shareContent == null) {
            shareContent = new ShareContent();
            String url = ApiUrls.getShareUrl();
            shareContent.shareTitle = getResources().getString(R.string.share_title);
            shareContent.titleUrl = url;
            shareContent.url = url;
            shareContent.text = getResources().getString(R.string.share_content);
            shareContent.site = "孕宝";
            shareContent.siteUrl = "http://www.app.example/";
        }
        return shareContent;
    }


    /**
     * Uploads every file in mFiles under the key at the same index in keyNames. The progress
     * dialog is dismissed on both success and error before anything else happens.
     */
    private void method_ImageUpload() {
        DialogHelper.showCancellableProgressDialog(mActivity, "", "图片正在上传，请稍候!", this);
        HttpUtil.uploadImages(mFiles, keyNames, this, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String s1, String s) {
                DialogHelper.dismissProgressDialog();
                UploadFileResultInfoTwo fileResultInfoTwo = new JsonParser(s).parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> files = fileResultInfoTwo.getUploadResponseData();
                // An empty or missing id list counts as a failed upload, and the server's message
                // is shown.
                if (files != null && files.size() > 0) {
                    method_ReportCommit(files);
                } else {
                    showToast("提交失败，原因：上传图片，" + fileResultInfoTwo.getMessage());
                }
            }

            @Override
            public void onErrorResponse(String s, RequestError volleyError) {
                DialogHelper.dismissProgressDialog();
                showToast("提交失败，原因：上传图片");
                // After its own toast, this also lets the base listener handle the error.
                super.onErrorResponse(s, volleyError);
            }
        });
    }

    private void method_ReportCommit(List<UploadFileResultInfoTwo.UploadResponseData> files) {
        // The question text is read only now, after the upload, so edits made during the upload
        // are sent.
        RequestParams requestParams = new RequestParams().put("token", CommonUtil.getToken()).put("questionText", reportCommitEt1.getText().toString());
        if (files != null && files.size() > 0) {
            // Each id gets a leading comma, and the first comma is dropped later. Example: ids 7
            // and 9 give ",7,9", which becomes "7,9".
            StringBuilder sb = new StringBuilder();
            for (UploadFileResultInfoTwo.UploadResponseData data : files) {
                sb.append(",");
                sb.append(data.getPhotoId());
            }
            // Safe to start at 1 because the surrounding size check means sb holds at least one
            // comma.
            requestParams.put("imageId", sb.subSequence(1, sb.length()).toString());
        }

        postRequest1(ApiUrls.URL_REPORT_COMMIT
                , requestParams
                , new SimpleResponseListener() {
                    @Override
                    public void onResponse(String s1, String s) {
                        if (!TextUtils.isEmpty(s))
                            Logger2.print(s);
                        showToast("提交成功");
                        // When the arguments carry the isSwitch1 flag and a listener exists, the
                        // screen switches to the list fragment. Otherwise a refresh event is
                        // posted by tag and the top back-stack entry is popped.
                        if (bundle != null && bundle.getBoolean(mActivity.getString(R.string.isSwitch1), false) && mListener != null) {
                            // The switch is skipped while the activity is finishing.
                            if (mActivity.isFinishing())
                                return;
                            mListener.switchFragment("ReportListFragment3", true);
                        } else {
                            EventBus.getDefault().post("", "RefreshReportListItem");
                            try {
                                mActivity.getSupportFragmentManager().popBackStack(null, 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private boolean isBack;

    /**
     * Only the first bundle becomes the arguments; calling with no bundle leaves the arguments
     * unset.
     */
    public static ReportCommitFragment2 newInstance(Bundle... params) {
        ReportCommitFragment2 fragment = new ReportCommitFragment2();
        if (params.length > 0) {
            Bundle bundle = params[0];
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_report_commit;
    }

    @Override
    public void initWeight() {
        baseTitle.getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With at most one entry, an inclusive pop with a null name clears the whole
                // stack. Otherwise only the top entry is popped.
                if (mActivity.getSupportFragmentManager()
                        .getBackStackEntryCount() <= 1) {
                    // 1: pop inclusive
                    mActivity.getSupportFragmentManager()
                            .popBackStack(
                                    null,
                                    1);
                } else {
                    mActivity.getSupportFragmentManager()
                            .popBackStack(null, 0);
                }
            }
        });

        mImageGetter = new ImageGetter(mActivity) {

            @Override
            protected void onGetImageSuccess(Bitmap bitmap, String path) {
                DialogHelper.dismissProgressDialog();
                if (bitmap != null && path != null) {
                    // Each new path is inserted just before the placeholder, so the placeholder
                    // stays last and datas keeps mFiles' order.
                    datas.add(datas.size() - 1, path);
                    adapter.notifyDataSetChanged();
                    // The compressed file in the app's cache directory, not the original path, is
                    // what gets uploaded.
                    File file = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(mActivity, AppConstants.cacheFileDir), bitmap, path);
                    mFiles.add(file);
                    // The keys are renumbered from mFiles after each insert, so the first
                    // photo gets "files0" and the second "files1"; this keeps keyNames aligned by
                    // index with mFiles.
                    keyNames.clear();
                    for (int i = 0; i < mFiles.size(); i++) {
                        keyNames.add("files" + i);
                    }
                    // The bitmap is no longer used once compressed; it must not be touched after
                    // recycle.
                    bitmap.recycle();
                }
            }

            @Override
            protected void onGetImageSuccess(Bitmap bitmap, String path, int position) {

            }
        };
        ViewGroup.LayoutParams params = reportCommitGv2.getLayoutParams();
        // Example: a 1080 px wide screen gives a grid width of 648 px.
        params.width = (int) (DisplayWidthUtils.getScreenWidth(mActivity) * 0.6);
        reportCommitGv2.setLayoutParams(params);
        datas.add(getString(R.string.close));
        adapter = new ReportCommitGvAdapter(mActivity, datas, new OnItemActionListener() {
            @Override
            public void onPositionSelected(int position1) {
                // Removal goes through the handler's what = 1 branch, so the three lists change
                // together under its lock.
                Message message = new Message();
                message.what = 1;
                message.obj = position1;
                handler.sendAtTime(message, 0);
            }

            @Override
            public void onViewClicked(View v) {
                // The add control hides once the count reaches the limit. Example: 3 photos make
                // datas size 4, and 4 - 1 >= 3 hides it.
                if (datas.size() - 1 >= photoLimit)
                    v.setVisibility(View.GONE);
                else
                    v.setVisibility(View.VISIBLE);
            }
        });
        reportCommitGv2.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private int position;

    /**
     * sendAtTime is overridden to act at once on the calling thread before delegating to the base
     * send. what 1 removes the photo at msg.obj, and what 2 resets all three lists.
     */
    private SafeHandler handler = new SafeHandler() {
        @Override
        public boolean sendAtTime(Message msg, long uptimeMillis) {
            switch (msg.what) {
                case 1:
                    synchronized (this) {
                        if (msg.obj instanceof Integer) {
                            // If obj is not an Integer, the position from the previous removal is
                            // reused.
                            position = (Integer) msg.obj;
                        }
                        datas.remove(position);
                        try {
                            // The compressed file is deleted from disk before its entries are
                            // dropped. Keys are then renumbered: removing index 0 from files0 and
                            // files1 leaves files1, which is renamed to files0. Any exception is
                            // printed, and the grid still refreshes.
                            mFiles.get(position).delete();
                            mFiles.remove(position);
                            keyNames.remove(position);
                            for (int i = 0; i < keyNames.size(); i++) {
                                keyNames.set(i, "files" + i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Clears all photos and re-seeds the single placeholder so datas keeps its
                    // trailing add item.
                    mFiles.clear();
                    keyNames.clear();
                    datas.clear();
                    datas.add(getString(R.string.close));
                    adapter.notifyDataSetChanged();
                    break;
            }
            return super.sendAtTime(msg, uptimeMillis);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results so the picker can report images through onGetImageSuccess.
        mImageGetter.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                try {
                    mActivity.getFragmentManager().popBackStack(null, 0);
                } catch (Exception e) {
                }
                break;
            case R.id.rightBtn:
                // The dialog appears only with a token, non-empty question text and at least one
                // photo.
                if (getToken() != null) {
                    if (ViewHelper.getInstance().checkEditTextNotEmpty(reportCommitEt1, "报告内容")
                            && ViewHelper.getInstance().checkListNotEmpty(mFiles, "图片未添加")) {
                        DialogHelper.showFourTextDialog(mActivity, "温馨提示","分享孕宝到您的微信群即可免费解读报告，赶快分享吧",
                                "继续提交", "立即分享", new CommonCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int what) {
                                        switch (what) {
                                            // Choice 1 ("continue submitting") runs the coin
                                            // check; choice 2 ("share now") shares to WeChat.
                                            case 1:
                                                checkScore();
                                                break;
                                            case 2:
                                                WechatShare();
                                                break;
                                        }

                                    }
                                }, new Bundle()).showDialog();
                    }

                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the lists when the view goes away, so a recreated view starts with no photos.
        Message message = new Message();
        message.what = 2;
        handler.sendAtTime(message, 0);
        super.onDestroyView();
    }

    @Override
    public void refresh(View view) {
        super.refresh(view);
        // initWeight dereferences baseTitle and reportCommitGv2, so these must be bound before it
        // runs.
        baseTitle = (BaseTitle) view.findViewById(R.id.baseTitle);
        reportCommitEt1 = (EditText) view.findViewById(R.id.reportCommitEt1);
        reportCommitGv2 = (GridView) view.findViewById(R.id.reportCommitGv2);
        reportCommitGv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only the last cell, the placeholder, opens the picker, and only when the adapter
                // reports isSingleImg. The picker gets the current photo count and the limit.
                if ((position == datas.size() - 1) && adapter.isSingleImg()) {
                    CommonDialogFragment.newInstance(mActivity, mImageGetter,
                            datas.size() - 1, photoLimit).show();
                }
            }
        });
    }

}
