/*
 * Lets the user write a reply to a question, made of text and up to nine pictures, and post it to
 * the server. addImage opens a camera-or-gallery chooser. onItemClick asks for permissions and
 * starts the picture selector. onActivityResult passes each chosen path to showPicture, which
 * records the file in fileMap and shows a thumbnail. send checks the input, uploads fileMap first
 * when it holds files, then calls submitReply with the returned attachment ids, and
 * responseListener handles the outcome. Unsent text is saved as a draft in shared preferences
 * under "awscontent", read back in onCreate, and removed after a successful reply.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.LogRequestCallback;

import network.ApiUrls;
import network.HttpUtil;
import network.ItemClickListener;
import network.SimpleResponseListener;

import app.request.RequestParams;

import app.request.RequestManager2;
import app.request.ResponseListener;

import network.RequestError;

import permission.PermissionManager;
import permission.PermissionCallback;

import json.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import com.yolanda.nohttp.rest.Response;

/**
 * 提问回复
 */
public class PreAnswerReplyActivity extends BaseActivity2 implements OnItemClickListener2, OnDismissListener  {

    @ViewBindHelper.ViewID(R.id.et_content)
    private EditText contentEditText;
    @ViewBindHelper.ViewID(R.id.rl_all)
    private RelativeLayout rootLayout;
    @ViewBindHelper.ViewID(R.id.ll_show_pic)
    private LinearLayout picLayout;
    @ViewBindHelper.ViewID(R.id.ll_reply_frame)
    private LinearLayout replyFrame;
    /**
     * Pictures waiting to be uploaded, keyed by a generated name. send uploads the whole map as
     * the file request, so every entry here becomes an attachment.
     */
    private HashMap<String, File> fileMap = new HashMap<String, File>();
    /**
     * Number of pictures currently attached. It goes up in showPicture and down when a thumbnail
     * is clicked. It caps the picker at 9 - picCount, so with 3 pictures attached the selector
     * allows at most 6 more.
     */
    private int picCount = 0;
    /**
     * Counter for fileMap keys. It only grows, so a removed picture's key is never reused and
     * cannot overwrite a newer entry.
     */
    private int fileKey = 0;
    /**
     * Set once the reply request succeeds, so that onDestroy does not write the sent text back as
     * a draft.
     */
    private boolean submitted = false;
    /**
     * Running count of selected pictures, passed to UiUtils.addImageToGallery for each new
     * thumbnail. It is raised per item in onActivityResult and lowered on removal.
     */
    private int selectedCount = 0;
    private InputMethodManager inputMethodManager5;
    /**
     * Handles the response of the reply post sent by submitReply. It is built in onCreate, so
     * submitReply must not run before onCreate.
     */
    private HttpUtil.ResultCallback responseListener;
    private String questionId, token, babyState;

    /**
     * Relies on inputMethodManager5 having been fetched in onCreate.
     */
    private void closeKeyboard() {
        inputMethodManager5.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
    }

    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    /**
     * Attached to both the root layout and the reply frame. A tap on the dimmed area outside the
     * frame closes the screen with a slide-down animation. Because the frame has its own click
     * listener, taps on its empty area are consumed there and do not reach the root.
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() != R.id.ll_reply_frame) {
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        }
    };

    /**
     * Takes the path of a chosen image, counts it, stores the file under a new key and adds a
     * thumbnail to picLayout. Clicking a thumbnail runs the listener below, which drops the
     * matching file so it is not uploaded.
     */
    private void showPicture(String path) {
        File file1 = new File(path);
        picCount++;
        // Pictures are keyed "files" plus a number never reused, e.g. "files1", "files2".
        fileMap.put("files" + (++fileKey), file1);
        UiUtils.addImageToGallery(picLayout, path, PreAnswerReplyActivity.this, file1.getAbsolutePath(), new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The thumbnail's tag holds its absolute path. The loop finds the fileMap entry
                // whose file has that path and removes it.
                try {
                    String path = (String) view.getTag();
                    List<String> al = new ArrayList<String>();
                    for (Map.Entry<String, File> me : fileMap.entrySet()) {
                        if (TextUtils.equals(path, me.getValue().getAbsolutePath())) {
                            fileMap.remove(me.getKey());
                            --picCount;
                            --selectedCount;
                            // Leaving the loop right after remove() matters. Advancing the
                            // entrySet iterator after a structural change would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },selectedCount);
    }

    /**
     * Invoked from the layout. It refuses once either counter reaches 9. Otherwise it hides the
     * keyboard so it does not cover the chooser, and shows a two-item dialog whose choice comes
     * back through onItemClick.
     */
    public void addImage(View v) {
        if (picCount < 9 && fileMap.size() < 9) {
            if (fileMap == null) {
                fileMap = new HashMap<String, File>();
            }
            closeKeyboard();
            CommonUtil.alertShow6(PreAnswerReplyActivity.this, "图片选择", new String[] { "打开照相机", "手机图库" });
        } else {
            showToast(R.string.prompt_only_support_9_image);
        }
    }

    @Override
    protected void finishCurrentactivity() {
        super.finishCurrentactivity();
        finish();
    }

    /**
     * 选择图片
     */
    @Override
    public void onItemClick(Object t, int position) {
        // Position 0 is the camera entry and position 1 the gallery entry of the chooser shown by
        // addImage. Each opens the picture selector with request code PictureConfig.CHOOSE_REQUEST
        // and a limit of 9 minus the pictures already attached.
        switch (position) {
            case 0:
                // The camera path also needs storage access, because the selector saves and
                // compresses the photo. A denial of any requested permission shows a dialog
                // pointing to the permission settings instead of opening the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().requestPermissions(PreAnswerReplyActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showPermissionDialog(PreAnswerReplyActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                                @Override
                                public void onGranted() {
                                        PictureSelector.create(PreAnswerReplyActivity.this)
                                                .openCamera(PictureMimeType.ofImage())
                                                .compress(true)
                                                .imageSpanCount(3)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .maxSelectNum(9 - picCount)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minimumCompressSize(100)
                                                .previewEggs(true)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                            });
                }else {
                    PictureSelector.create(this)
                            .openCamera(PictureMimeType.ofImage())
                            .compress(true)
                            .imageSpanCount(3)
                            .previewImage(true)
                            .isCamera(true)
                            .maxSelectNum(9 - picCount)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case 1:
                // The gallery only needs read access to external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    PermissionManager.getInstance().requestPermissions(PreAnswerReplyActivity.this,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, new PermissionCallback() {
                                @Override
                                public void onDenied(String permission) {
                                    DialogUtil.showPermissionDialog(PreAnswerReplyActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                }

                                @Override
                                public void onGranted() {
                                        PictureSelector.create(PreAnswerReplyActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .compress(true)
                                                .imageSpanCount(3)
                                                .previewImage(true)
                                                .isCamera(true)
                                                .maxSelectNum(9 - picCount)
                                                .selectionMode(PictureConfig.MULTIPLE)
                                                .minimumCompressSize(100)
                                                .previewEggs(true)
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                                }
                                });
                }else {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true)
                            .imageSpanCount(3)
                            .previewImage(true)
                            .isCamera(true)
                            .maxSelectNum(9 - picCount)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .minimumCompressSize(100)
                            .previewEggs(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;

            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 188 and RESULT_OK are handled. Cancelled picks leave the
        // attached pictures unchanged.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                if (picLayout.getVisibility() == LinearLayout.GONE) {
                    picLayout.setVisibility(LinearLayout.VISIBLE);
                }
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    // selectedCount is raised before showPicture, so each thumbnail is created
                    // with the count that includes its own picture.
                    selectedCount++;
                    String path = media.getPath();
                    // The compressed copy is preferred when the selector produced one with a
                    // non-empty path, so the smaller file is uploaded. Otherwise the original path
                    // is used.
                    if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                        path = media.getCompressPath();
                    }
                    showPicture(path);
                }
            }
        }
    }

    @Override
    public void onDismiss(Object t) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_finsih_activity");
        // Another screen can close this one by broadcasting "action_finsih_activity".
        registerReceiver(finishReceiver, intentFilter);
        setContentView(R.layout.activity_pre_answer_reply);
        questionId = getIntent().getStringExtra("pre_question_id");
        babyState = (String) CacheUtil.getObject("key_babe_state");
        contentEditText.requestFocus();
        if (inputMethodManager5 == null) {
            inputMethodManager5 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The text field gets focus and the keyboard is forced open, so the user can type right
        // away.
        inputMethodManager5.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
        responseListener = new SimpleResponseListener() {
            @Override
            public void onErrorResponse(String action, RequestError rerror) {
                super.onErrorResponse(action, rerror);
                DialogUtil.dismissProgressDialog();
                ToastUtil.showString(PreAnswerReplyActivity.this, "回复失败，上传内容失败!");
            }

            @Override
            public void onResponse(String action, String response) {
                DialogUtil.dismissProgressDialog();
                // With no response body the screen closes, but the text is first saved as a draft
                // so it is offered again next time.
                if (response == null) {
                    ToastUtil.showString(PreAnswerReplyActivity.this, "网络出错");
                    saveDraft();
                    finish();
                    return;
                }
                JsonParser resultInfoJsonParser = new JsonParser(response);
                // On success the order matters. submitted is set before finish() so onDestroy
                // skips saveDraft. The draft key is also cleared here, so a reply that was sent is
                // not restored on the next open.
                if (resultInfoJsonParser.parse(ResultInfo.class).isResponseOk()) {
                    Intent intent = new Intent(PreAnswerReplyActivity.this, PreAnswerDetailActivity.class);
                    intent.putExtra("questionId", questionId);
                    startActivity(intent);
                    // Tells other screens of this app package to reload now that a reply exists.
                    sendBroadcast(new Intent("action_refresh_activity").setPackage("com.minovio.health"));
                    submitted = true;
                    getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE).edit()
                            .remove("awscontent").commit();
                    finish();
                    showSuccessDialog();
                    try {
                        for (Bitmap bitmap : bitmaps) {
                            bitmap.recycle();
                        }
                        bitmaps.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A rejected reply keeps the screen open and saves the current text as a
                    // draft.
                    ToastUtil.showString(PreAnswerReplyActivity.this, "回复失败");
                    saveDraft();
                }
            }
        };
        // Restores any draft saved under "awscontent" and puts the cursor after its last
        // character. The hint is "回复" in both branches.
        String content = ObjectCacheUtil.getStringLogged(this, "awscontent");
        if (content.length() > 0) {
            contentEditText.setText(content);
            contentEditText.setSelection(content.length());
            contentEditText.setHint("回复");
        } else {
            contentEditText.setHint("回复");
        }
        rootLayout.setOnClickListener(finishClickListener);
        replyFrame.setOnClickListener(finishClickListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached token whenever the screen comes back to the foreground.
        token = getToken();
    }

    /**
     * Writes the current text to the "awscontent" preference key with a synchronous commit. It
     * runs on failed replies and from onDestroy.
     */
    private void saveDraft() {
        String content = contentEditText.getText().toString();
        if (content != null) {
            getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE).edit()
                    .putString("awscontent", content).commit();
        }
    }

    /**
     * Shows a custom toast with the experience and points earned for answering. These come from
     * the cached JifenRule's ANSWER entry. If the rule, its data or that entry is missing, nothing
     * is shown.
     */
    private void showSuccessDialog() {
        View toasterLayout = View.inflate(this, R.layout.toaster_show, null);
        TextView showTitle = (TextView) toasterLayout.findViewById(R.id.tv_showTitle);
        showTitle.setText("问答回复成功");
        TextView textView = (TextView) toasterLayout.findViewById(R.id.tv_showScore);

        JifenRule jifenRule = ObjectCacheUtil.getObjectByClass(this, JifenRule.class);
        if (jifenRule != null && jifenRule.data != null) {
            JifenRule.JifenRuleData.DataValue value = jifenRule.data.getANSWER();
            if (value != null) {
                textView.setText(String.format(getResources().getString(R.string.siginExperienceTv), value.experience));
                TextView textViewc = (TextView) toasterLayout.findViewById(R.id.tv_showMoney);
                // Experience and points use the same siginExperienceTv format string, so they
                // differ only in the value filled in.
                textViewc.setText(String.format(getResources().getString(R.string.siginExperienceTv), value.score));
                ToastUtil.showToast(toasterLayout, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exit without a successful reply keeps the typed text as a draft. The try block
            // makes sure a failure here cannot break destruction.
            if (!submitted) {
                saveDraft();
            }
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked from the layout. Text-only replies must be non-empty and at most 5000 characters.
     * With pictures, empty text is allowed. For example, no pictures and empty text shows
     * question_reply_litter, while two pictures and empty text goes on to upload.
     */
    public void send(View view) {
        final String content = contentEditText.getText().toString();

        if ((fileMap == null || fileMap.size() < 1)) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showString(this, getResources().getString(R.string.question_reply_litter));
                return;
            }
            if (content.length() > 5000) {
                ToastUtil.showString(this, getResources().getString(R.string.question_reply_over_much));
                return;
            }
        }
        // Without a token neither request can be built, so sending stops here and shows an error.
        if (getToken() == null) {
            showInnerError();
            return;
        }
        // Repeats the 5000-character limit for the picture case, which skipped the first block.
        if (content != null) {
            if (content.length() > 5000) {
                ToastUtil.showString(this, getResources().getString(R.string.question_reply_over_much));
                return;
            }
        }
        if (fileMap != null && fileMap.size() > 9) {
            ToastUtil.showString(this, getResources().getString(R.string.question_reply_pic_over_much));
            return;
        }
        // With pictures, the request is sent in two steps. First all files in fileMap go up in one
        // multipart request with what = 0. The attachment ids from that response are then passed
        // to submitReply.
        if (fileMap != null && fileMap.size() > 0) {
            DialogUtil.showCancellableProgressDialog(PreAnswerReplyActivity.this, "", "正在提交数据，请稍候哒!", this);
            RequestManager2.getInstance().sendRequest(this, 0, HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES_URL, fileMap, new LogRequestCallback() {

            }), new ResponseListener<String>() {
                @Override
                public void onFailed(int what, Response<String> response) {
                    DialogUtil.dismissProgressDialog();
                    ToastUtil.showString(PreAnswerReplyActivity.this, "回复失败，上传图片失败!");
                    Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    DialogUtil.dismissProgressDialog();
                    Log.d("response", "what=" + what + "onResponse: " + response);
                    JsonParser jsonParser = new JsonParser(response.get());
                    UploadFileResultInfoTwo result = jsonParser.parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> data = result.getUploadResponseData();
                    // If the upload response lists no attachments, the reply is still posted, with
                    // an empty imageIds.
                    if (data != null && data.size() > 0) {
                        submitReply(content, data);
                    } else {
                        submitReply(content, null);
                    }
                }
            }, false, true);
        } else {
            // A text-only reply skips the upload and posts at once, under the same progress
            // dialog.
            DialogUtil.showCancellableProgressDialog(PreAnswerReplyActivity.this, "", "正在提交数据，请稍候哒!", this);
            submitReply(content, null);
        }

    }

    /**
     * Builds the reply URL with questionId, a fresh token and the attachment ids, and sends the
     * text as the "content" body parameter. A null text is sent as an empty string.
     */
    protected void submitReply(String content, List<UploadFileResultInfoTwo.UploadResponseData> data) {
        if (content == null) {
            content = "";
        }
        // The query string is joined by hand. Each attachment adds its own "&imageIds=" pair. For
        // example, ids 11 and 12 give "?questionId=Q&token=T&imageIds=11&imageIds=12", and no ids
        // give a single empty "&imageIds=".
        String URL = "?questionId=" + questionId + "&token=" + getToken();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                UploadFileResultInfoTwo.UploadResponseData responseData = data.get(i);
                URL = URL + "&imageIds=" + responseData.getAttachmentId();
            }
        } else {
            URL = URL + "&imageIds=";
        }
        RequestParams params = new RequestParams().putString("content", content);
        // gestationalAge depends on the cached baby state. "1" sends the user's gestation, "2" the
        // baby's age and "3" an empty string. Any other state, or none, leaves the parameter out.
        if (babyState != null) {
            switch (babyState) {
                case "1": {
                    params.put("gestationalAge", CommonUtil.getmUserGestation());
                    break;
                }
                case "2": {
                    params.putString("gestationalAge", CommonUtil.getUserBabiAge());
                    break;
                }
                case "3": {
                    String pregForBaby = "";
                    params.putString("gestationalAge", pregForBaby);
                    break;
                }
            }
        }
        // The result arrives in responseListener, which closes the progress dialog shown by send.
        postRequest(ApiUrls.getPreAnswerReplyUrl() + URL, params, responseListener);
    }
}
