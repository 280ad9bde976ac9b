/*
 * Collects a feedback text and optional images, then submits them to the feedback endpoint. Images
 * arrive through the image getter callback, which appends a display URL to listUrl, a compressed
 * file to mFilesMap and that file's key to bitmapKey, so a grid position can be traced back to its
 * file. On send, any held files are uploaded first and the returned photo ids are joined into one
 * comma list for the feedback request; with no files the text alone is posted. Confirming the
 * success dialog closes the screen.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.velraria.util.NoticeDialog;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.FeedbackGridViewAdapter;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.binding.FeedbackAndHelpBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import json.JsonParser;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackAndHelpActivity extends BaseActivity implements OnItemClickListener2, OnDismissListener, FeedbackGridViewAdapter.DeleteImageListener {
    private FeedbackAndHelpBinding mViewBinding;
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    private ArrayList<String> listUrl = new ArrayList<String>();
    /**
     * Key into mFilesMap for each image, held at the same index as listUrl, so SuccessDelete can
     * turn a grid position into the file to drop.
     */
    private ArrayList<String> bitmapKey = new ArrayList<String>();
    private FeedbackGridViewAdapter mAdapter;
    private int photoLimit = 9;
    /**
     * Created in addImage before any picker opens; while it is null or empty, send posts the text
     * without uploading.
     */
    private HashMap<String, File> mFilesMap;
    /**
     * Running counter that only grows, so keys stay unique after deletes: add three images (keys
     * "1", "2", "3"), delete "2", and the next image gets "4".
     */
    private int mAddImageCount;
    /**
     * Replaced in onCreate by the path that CommonUtil.getFilesDirPath resolves.
     */
    private String cacheFilePath = AppConstants.cacheFileDir;
    private String mToken;

    /**
     * Handles the final submit: a successful ResultInfo shows a one-button dialog whose confirm
     * finishes the activity, and any other result shows the server's message.
     */
    private HttpUtil.ResultCallback mSendCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            ResultInfo result = new JsonParser(response).parse(ResultInfo.class);
            if (result.isResponseOk()) {
                NoticeDialog dialog = new NoticeDialog(FeedbackAndHelpActivity.this);
                dialog.setMessage("提交成功");
                dialog.setComfirmMessage("OK");
                dialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog b) {
                        finish();
                    }

                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog b) {
                    }
                });
                dialog.show();
                dialog.setTitlevisiable(View.GONE);
                dialog.setClickCanclevisiable(View.GONE);
            } else {
                showToast(result.getMessage());
            }
        };

        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Errors that carry no message are dropped without a toast.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        };
    };

    /**
     * Sends nothing unless a non-empty token was read in onCreate; the imageId parameter is added
     * only when an id list is passed.
     */
    private void pushFeedback(String content, List<UploadFileResultInfoTwo.UploadResponseData> imageIds) {
        if (mToken == null || mToken.length() <= 0) {
            showToast(R.string.wrongpara);
            return;
        }
        StringBuilder ids = new StringBuilder();
        final RequestParams params = new RequestParams();
        params.putString("token", mToken);
        params.putString("content", content);
        if (imageIds != null) {
            // Joins ids with commas and no trailing separator, e.g. photo ids 11, 12, 13 give
            // "11,12,13".
            for (int i = 0; i < imageIds.size(); i++) {
                if (i == 0) {
                    ids.append(imageIds.get(i).getPhotoId());
                } else {
                    ids.append("," + imageIds.get(i).getPhotoId());
                }
            }
            params.putString("imageId", ids.toString());
        }
        postRequest(ApiUrls.feedbackSubmit, params, mSendCallback);
    }

    private void send() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected.
        final String content = mViewBinding.feedbackEdit.getText().toString().trim();
        if (content.length() == 0) {
            showToast("请输入内容！");
            return;
        }
        // Images force a two-step send: upload the files, then post the feedback with the ids the
        // upload returns.
        if (mFilesMap != null && mFilesMap.size() > 0) {
            // The progress dialog is dismissed in both upload callbacks, so it closes on success
            // and on error.
            DialogHelper.showCancellableProgressDialog(this, "", "正在请求网络，请稍候!", FeedbackAndHelpActivity.this);
            HttpUtil.uploadFileMapDefault(mFilesMap, this,
                    new SimpleResponseListener(mToaster) {

                        @Override
                        public void onErrorResponse(String url, RequestError error) {
                            DialogHelper.dismissProgressDialog();
                            super.onErrorResponse(url, error);
                        }

                        @Override
                        public void onResponse(String url, String response) {
                            DialogHelper.dismissProgressDialog();
                            UploadFileResultInfoTwo result = new JsonParser(response).parse(UploadFileResultInfoTwo.class);
                            List<UploadFileResultInfoTwo.UploadResponseData> imageIds = result.getUploadResponseData();
                            // An empty or missing id list aborts the submit with a failure toast
                            // that includes the server message.
                            if (imageIds != null && imageIds.size() > 0) {
                                pushFeedback(content, imageIds);
                            } else {
                                ToastHelper2.showString(FeedbackAndHelpActivity.this, "发表帖子失败，原因：上传图片，" + result.getMessage());
                            }
                        }
                    });
        } else {
            pushFeedback(content, null);
        }
    }

    @Override
    public void SuccessDelete(int position) {
        String deleteKey = bitmapKey.get(position);
        mFilesMap.remove(deleteKey);
        bitmapKey.remove(position);
        listUrl.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Refuses once photoLimit images are held; otherwise shows a chooser whose entries match
     * onItemClick, where position 0 opens the camera and 1 the album.
     */
    public void addImage() {
        if (listUrl.size() >= photoLimit) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        if(mFilesMap==null){
            mFilesMap=new HashMap<String, File>();
        }
        String[] array = {"打开照相机", "手机图库"};
        CommonUtil.alertShow6(this, "图片选择", array);
    }

    /**
     * Receives picked or captured images; results reach it only because onActivityResult forwards
     * them.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path) {
            DialogHelper.dismissProgressDialog();
            // A result without a bitmap or a path is ignored and adds nothing.
            if (bitmap != null && path != null) {
                bitmapList.add(bitmap);
                listUrl.add("file://" + path);
                mAddImageCount++;
                // each compressed file is keyed by its running count so it can be removed on delete
                File compressPicture = CommonUtil.compressPicture(cacheFilePath, bitmap, path);
                mFilesMap.put("" + mAddImageCount, compressPicture);
                bitmapKey.add("" + mAddImageCount);
                // The adapter is built on the first image and bound to listUrl itself, so later
                // additions only need a notify.
                if (mAdapter == null) {
                    mAdapter = new FeedbackGridViewAdapter(listUrl);
                    mViewBinding.imageGrid.setAdapter(mAdapter);
                    mAdapter.setDeleteImageListener(FeedbackAndHelpActivity.this);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The bitmap is recycled once compressPicture has returned; after this, only the
                // file and the URL stand for the image.
                bitmap.recycle();
            }
        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path, int mCurrAddCount) {
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and album results so mImageGetter can call onGetImageSuccess.
        mImageGetter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The title bar's right button submits the feedback; the add button opens the image
        // chooser.
        if (v == mViewBinding.baseTitle.rightButton) {
            send();
        } else if (v == mViewBinding.addImageButton) {
            addImage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token is read once here; pushFeedback refuses to send when it is empty.
        mToken = CommonUtil.getToken();
        mViewBinding = FeedbackAndHelpBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        mViewBinding.baseTitle.titleText.setText(R.string.feedback);
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        mViewBinding.baseTitle.rightButton.setOnClickListener(this);
        mViewBinding.baseTitle.rightButton.setVisibility(View.VISIBLE);
        mViewBinding.addImageButton.setOnClickListener(this);
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (position == 0) {
            // The camera path asks for camera and storage permissions, while the album path asks
            // only to read storage; a denial shows a dialog instead of opening the picker.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {

                            @Override
                            public void onGranted() {
                                mImageGetter.takePicture();
                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDialog(FeedbackAndHelpActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
            } else {
                mImageGetter.takePicture();
            }
        } else if (position == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {

                            @Override
                            public void onGranted() {
                                // Passes the current count and the limit so the album can cap how
                                // many more images are picked.
                                mImageGetter.openAlbum(listUrl.size(), photoLimit);
                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDialog(FeedbackAndHelpActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
            } else {
                mImageGetter.openAlbum(listUrl.size(), photoLimit);
            }
        }
    }

    @Override
    public void onDismiss(Object dialog) {
    }
}
