/*
 * Lets the user reply to one feedback thread with up to 1000 characters of text and up to 9
 * pictures. The text box is pre-filled from the saved "replycontent" preference. Pictures come
 * from the camera or the album through ImageGetter; each is compressed into the cache directory
 * and kept in fileMap under a "filesN" key. Publishing first uploads fileMap, if it has entries,
 * and then sends the reply with the returned photo ids joined by commas. A successful reply closes
 * the screen with a slide-out animation.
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
import android.view.inputmethod.InputMethodManager;

import app.binding.FeedbackReplyBinding;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.ItemClickListener;
import network.SimpleResponseListener;

import app.request.RequestParams;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnItemClickListener2 to handle the camera-or-album choice, and OnDismissListener for
 * the cancellable upload progress dialog.
 */
public class FeedbackReplyActivity extends BaseActivity2 implements OnItemClickListener2, OnDismissListener{

    private FeedbackReplyBinding binding;
    private String feedbackId;
    /**
     * Starts as the raw constant; onCreate replaces it with the resolved cache path before any
     * picture can be compressed into it.
     */
    private String filesDirPath = AppConstants.cacheFileDir;
    /**
     * 上传的图片，参数名
     */
    private HashMap<String, File> fileMap = new HashMap<String, File>();
    /**
     * 添加到控件上的图片个数
     */
    private int imageCount = 0;
    /**
     * Numeric suffix for the next "filesN" key. It is decremented on delete, so it may point at a
     * key that is still in use; the while loop in onGetImageSuccess steps past such keys.
     */
    private int fileIndex = 0;
    /**
     * Every decoded bitmap is appended here; removing a picture from the gallery leaves its bitmap
     * in this list.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Fetched only once, in onCreate, and then used to raise the keyboard.
     */
    private InputMethodManager inputMethodManager3;
    /**
     * 选择图片
     */
    private final ImageGetter imageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String picturePath) {
            // The dialog is dismissed and the picture strip is made visible even when the result
            // below turns out to be null.
            DialogUtil.dismissProgressDialog();
            if (binding.showPicLayout.getVisibility() == View.GONE) {
                binding.showPicLayout.setVisibility(View.VISIBLE);
            }
            if (bitmap == null || picturePath == null){
                return;
            }
            bitmaps.add(bitmap);
            // The compressed file, not the original picture, is what gets uploaded.
            File file = CommonUtil.compressPicture(filesDirPath, bitmap, picturePath);
            fileIndex ++;
            // Example: pictures stored as files1 and files2 leave fileIndex at 2; deleting files1
            // drops it to 1; the next picture raises it to 2, finds files2 still present, and is
            // stored as files3.
            while (fileMap.containsKey("files" + fileIndex)) {
                fileIndex ++;
            }
            imageCount ++;
            fileMap.put("files" + fileIndex, file);

            UiUtils.addImageToGallery(binding.showPicLayout, picturePath, FeedbackReplyActivity.this,
                    file.getAbsolutePath(), new ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            try {
                                String path1 = (String) view.getTag();
                                String key = null;
                                // Finds the map key by matching the clicked view's tag against
                                // each stored file's absolute path. That path is the one passed to
                                // addImageToGallery above.
                                for (Map.Entry<String, File> item : fileMap.entrySet()) {
                                    if (TextUtils.equals(path1, item.getValue().getAbsolutePath())) {
                                        key = item.getKey();
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(key)) {
                                    fileMap.remove(key);
                                }
                                ToastUtil.showString(FeedbackReplyActivity.this, "删除了一张图片");
                                // Both counters go down even when no key matched, so that
                                // selectImage's limit of 9 counts this removal.
                                imageCount--;
                                fileIndex--;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, fileIndex);
        }

        // Unused overload; this screen takes pictures only through the two-argument version.
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String filePath, int width) {

        }
    };
    /**
     * Handles the final reply request. On an error it shows a toast. If the server does not report
     * success, it only dismisses the dialog and the screen stays open with the text intact.
     */
    private HttpUtil.ResultCallback responseListener = new SimpleResponseListener() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            super.onErrorResponse(url, error);
            ToastUtil.showString(FeedbackReplyActivity.this,"回复失败,上传内容失败!");
            DialogUtil.dismissProgressDialog();
        }

        @Override
        public void onResponse(String url, String response) {
            DialogUtil.dismissProgressDialog();
            JsonParser jsonParser = new JsonParser(response);
            ResultInfo resultInfo = jsonParser.parse(ResultInfo.class);
            if (resultInfo.isResponseOk()) {
                FeedbackReplyActivity.this.finish();
                FeedbackReplyActivity.this.overridePendingTransition(R.anim.push_bottom_in ,R.anim.push_bottom_out);
            }
        }
    };

    /**
     * 发表回复
     */
    public void publishLetter(View v){
        // Kept final so that the upload callback can pass the same text to sendReply after the
        // pictures are stored.
        final String content = binding.contentEditText.getText().toString();
        if (TextUtils.isEmpty(content)){
            showToast(R.string.prompt_reply_content_not_null);
            return;
        }
        // Limits length in Java chars, so a character outside the BMP counts as two.
        if (content.length()>1000){
            ToastUtil.showString(this,"您输入的字数不能超过1000个!");
            return;
        }
        if (fileMap!=null && fileMap.size()>0){
            DialogUtil.showCancellableProgressDialog(FeedbackReplyActivity.this,"","正在请求网络，请稍候!",this);
            // Pictures go up in a single multipart request keyed by fileMap's "filesN" names. The
            // reply is sent only from the success callback.
            HttpUtil.uploadFileMapDefault(fileMap,FeedbackReplyActivity.this,new SimpleResponseListener(toaster){
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogUtil.dismissProgressDialog();
                    super.onErrorResponse(url, error);
                }

                @Override
                public void onResponse(String url, String response) {
                    DialogUtil.dismissProgressDialog();
                    JsonParser jsonParser = new JsonParser(response);
                    UploadFileResultInfoTwo resultInfo = jsonParser.parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> responseDatas = resultInfo.getUploadResponseData();
                    // If the upload returns no photo entries, the reply is not sent and the
                    // server's message is shown instead.
                    if (responseDatas != null && responseDatas.size() > 0) {
                        sendReply(content,responseDatas);
                    } else {
                        ToastUtil.showString(FeedbackReplyActivity.this,"发表帖子失败，原因："+ "上传图片，"+resultInfo.getMessage());
                    }
                }
            });
        } else {
            sendReply(content,null);
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickOutside(v);
        }
    };

    /**
     * A click whose view id is ll_reply_frame is ignored. Any other id, such as the gray container
     * behind the frame, closes the screen.
     */
    private void onClickOutside(View v) {
        switch (v.getId()) {
            case R.id.ll_reply_frame:
                break;
            default:
                FeedbackReplyActivity.this.finish();
                FeedbackReplyActivity.this.overridePendingTransition(R.anim.push_bottom_in ,R.anim.push_bottom_out);
                break;
        }
    }

    /**
     * Builds the reply request. The key "feedBackId" comes from the "ID" intent extra, and the
     * token comes from CommonUtil.
     */
    public void sendReply(String content, List<UploadFileResultInfoTwo.UploadResponseData> responseDatas) {
        RequestParams params = new RequestParams();
        params.put("feedBackId", feedbackId);
        params.put("token", CommonUtil.getToken());
        params.put("content", content);
        StringBuilder imageIds = new StringBuilder();
        // When responseDatas is null, the imageId parameter is omitted entirely. Otherwise ids are
        // joined in response order; for example, ids 11, 12 and 13 become "11,12,13".
        if (responseDatas != null) {
            for (int i = 0; i < responseDatas.size(); i++) {
                if (i == 0) {
                    imageIds.append(responseDatas.get(i).getPhotoId());
                } else {
                    imageIds.append("," + responseDatas.get(i).getPhotoId());
                }
            }
            params.put("imageId", imageIds.toString());
        }
        postRequest(ApiUrls.FEEDBACK_REPLY, params, responseListener);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to ImageGetter, which reports a finished pick through
        // onGetImageSuccess.
        imageGetter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FeedbackReplyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Restores a saved draft. Placing the selection at content.length() puts the cursor after
        // the last character.
        String content = SpHelper.getStringLogged(this,"replycontent");
        if (content.trim().length()>0){
            binding.contentEditText.setText(content);
            binding.contentEditText.setSelection(content.length());
        }

        binding.contentEditText.requestFocus();
        if (inputMethodManager3 ==null){
            inputMethodManager3 = (InputMethodManager) FeedbackReplyActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        }
        // Focus is requested first so that the forced soft keyboard opens on the reply box.
        inputMethodManager3.showSoftInput(binding.contentEditText,InputMethodManager.SHOW_FORCED);
        filesDirPath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);
        binding.containerLayout.setOnClickListener(clickListener);
        final int color = getResources().getColor(R.color.gray_mid);
        binding.containerLayout.setBackgroundColor(color);
        binding.replyFrame.setOnClickListener(clickListener);
    }

    @Override
    public void onItemClick(Object entry, int position) {
        // Positions follow the label order passed to alertShow6 in selectImage: 0 is the camera
        // and 1 is the album.
        switch (position) {
            case 0: // 打开照相机
                // Camera capture needs camera and storage permissions. Denial shows a dialog
                // pointing the user to the permission settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().requestPermissions( FeedbackReplyActivity.this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogUtil.showPermissionDialog(FeedbackReplyActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            imageGetter.takePicture();
                        }
                    });
                } else {
                    imageGetter.takePicture();
                }
                break;
            case 1: // 手机图库
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().requestPermissions(FeedbackReplyActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, new PermissionCallback() {
                        @Override
                        public void onDenied(String permission) {
                            DialogUtil.showPermissionDialog(FeedbackReplyActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                        }

                        @Override
                        public void onGranted() {
                            // Passes the current picture count and the cap of 9 that selectImage
                            // also enforces.
                            imageGetter.openAlbum(imageCount, 9);
                        }
                    });
                } else {
                    imageGetter.openAlbum(imageCount, 9);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // getStringExtra returns null when the "ID" extra is absent; that null is then what
        // sendReply puts under feedBackId.
        feedbackId = getIntent().getStringExtra("ID");
    }

    /**
     * Empty: dismissing the upload progress dialog opened in publishLetter triggers nothing here.
     */
    @Override
    public void onDismiss(Object dialog) {

    }

    /**
     * 选择照片
     */
    public void selectImage(View view) {
        // Checks both the displayed count and the stored file count, so reaching 9 by either one
        // blocks another pick.
        if (imageCount >= 9 || (fileMap != null && fileMap.size() >= 9)) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        if (fileMap == null) {
            fileMap = new HashMap<String, File>();
        }
        // Offers the two sources. The chosen index arrives as the position handled in onItemClick.
        CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});
    }
}
