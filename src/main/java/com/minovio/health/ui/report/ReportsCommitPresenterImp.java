/*
 * Sends a new report's question, check date and image id to the server, and uploads image files
 * whose results go back to the view. The report request also takes gestation and age from the
 * locally stored user info when present. Before an upload starts, a progress dialog is shown.
 * Every callback path calls VolleyUtil.dismissLoading, including when stop() has already cleared
 * the view.
 */
package com.minovio.health.ui.report;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ImageResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for submitting a report and uploading its images. Its callbacks skip the view once
 * stop() has cleared it.
 */
public class ReportsCommitPresenterImp implements ReportsCommitPresenter {
    /**
     * Context for the VolleyUtil calls and the upload progress dialog.
     */
    FragmentActivity activity;
    ReportsContract.ReportsCommit view;
    public ReportsCommitPresenterImp(FragmentActivity activity,ReportsContract.ReportsCommit view){
        this.activity=activity;
        this.view=view;
        view.setPresenter(this);
    }

    /**
     * These four fields are sent as given, with no empty check, unlike the optional ones added
     * next.
     */
    public void commitReport( String token,String questionText, String checkDate,String imageId) {
        ApiParams params=new ApiParams();
        params.with("questionText",questionText);
        params.with("imageId",imageId);
        params.with("checkDate",checkDate);
        params.with("token",token);
        // If no user info or mother data is stored, or a value is empty, ext2 (from gestation) and
        // age are left out of the request.
        MothersResultInfo userInfo = CommonUtil.getUserInfo();
        if(userInfo!=null&&userInfo.getMothersData()!=null&&!TextUtils.isEmpty(userInfo.getMothersData().getGestation())){
            params.with("ext2",userInfo.getMothersData().getGestation());
        }
        if(userInfo!=null&&userInfo.getMothersData()!=null&&!TextUtils.isEmpty(userInfo.getMothersData().age)){
            params.with("age",userInfo.getMothersData().age);
        }
        VolleyUtil.post(ApiUrls.COMMIT_REPORT, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.CommitFailed(error.getMessage());
                } else {
                    view.CommitFailed("提交失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    // Read as a raw BaseResult, since only status and msg are used here. An OK
                    // status is success, otherwise a non-empty msg is shown, otherwise the fixed
                    // fallback.
                    BaseResult resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResult.class);
                    if (resultInfo.isResponseOk()) {
                        view.CommitSuccess();
                    } else if (!TextUtils.isEmpty(resultInfo.msg)){
                        view.CommitFailed(resultInfo.msg);
                    }else{
                        view.CommitFailed("提交失败");
                    }
                } else {
                    view.CommitFailed("提交失败");
                }
            }
        });
    }

    /**
     * 上传图片
     * @param images
     * @param names
     */
    public void uploadImages( ArrayList<File> images, ArrayList<String> names) {
        // Shows a progress dialog before the upload starts, with this presenter passed to the
        // dialog helper; each callback path below calls VolleyUtil.dismissLoading.
        DialogUtil.showProgressDialog(activity, "", "正在上传图片，请稍候哒!", this);
        VolleyUtil.uploadFileList(images, names, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                // Still dismisses loading when the view was cleared, before returning.
                if (view == null) {
                    VolleyUtil.dismissLoading();
                    return;
                }
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    view.UploadImagesFailed(error.getMessage());
                }else{
                    view.UploadImagesFailed("图片上传失败");
                }
                VolleyUtil.dismissLoading();

            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    VolleyUtil.dismissLoading();
                    return;
                }
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    Type strResultType = new TypeToken<BaseResult<List<ImageResultInfo>>>() {
                    }.getType();
                    BaseResult<List<ImageResultInfo>> resultInfo = (BaseResult<List<ImageResultInfo>>) MinoVioApplication.getInstance().getGson().fromJson(response, strResultType);
                    // Two statuses count as success: "200" passes data on even if it is null,
                    // while "1" does so only when data is non-null. For example, status "1" with
                    // null data and an empty msg ends in the fixed upload-failure text.
                    if("200".equals(resultInfo.status)) {
                        view.UploadImagesSuccess(resultInfo.data);
                        VolleyUtil.dismissLoading();
                    }else if("1".equals(resultInfo.status)&&resultInfo.data!=null){
                        view.UploadImagesSuccess(resultInfo.data);
                        VolleyUtil.dismissLoading();
                    }else if (!TextUtils.isEmpty(resultInfo.msg)) {
                        view.UploadImagesFailed(resultInfo.msg);
                        VolleyUtil.dismissLoading();
                    } else {
                        view.UploadImagesFailed("图片上传失败");
                        VolleyUtil.dismissLoading();

                    }
                } else {
                    // An empty body or the text null fails without parsing.
                    view.UploadImagesFailed("图片上传失败");
                    VolleyUtil.dismissLoading();

                }
            }
        });
    }

    /**
     * After this the view is null, and the callbacks above skip it.
     */
    @Override
    public void stop() {
        if(view!=null){
            view=null;
        }
    }
}
