/*
 * Lets the user write a diary entry, attach images from the camera or gallery, upload them, and
 * publish the text. Picked images come back through onActivityResult under request 188 (picture
 * library), 100 (camera) or 101 (system chooser). Each of those branches appends to listUrl,
 * mFilesList and mKeysList, posts the queued files in one multipart request, and on success pairs
 * each returned URL with the local path at the same index before handing the batch to the editor.
 * Above S_V2 the activity requests permissions itself and routes the results through
 * onRequestPermissionsResult; below that, PermissionManager does. The text is kept as a draft in
 * SharedPreferences on destroy unless publishing succeeded, and onCreate reloads that draft as
 * plain text.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.htmledittext.HtmlEditText;

import app.binding.DiaryEditBinding;

import app.request.RequestManager2;
import app.request.ResponseListener;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import net.zendezo.HttpHelper;
import com.yolanda.nohttp.RequestMethod;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.request.RequestParams;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import json.JsonParser;

import html.HtmlFileItem;

/**
 * 编辑日记
 */
public class DiaryRecodeEditActivity extends BaseActivity implements OnItemClickListener2, OnDismissListener, HtmlEditText.OnChoosePicListener {
    protected static final String TAG = "DiaryRecodeEdit";
    /**
     * photoLimit caps the images per diary at 9. mAddImageCount counts the images queued so far
     * and also numbers the upload part keys. currentSize marks where the latest upload's results
     * start in DataList, and haveImageCount holds DataList's size after the last successful
     * upload.
     */
    private int photoLimit = 9, mAddImageCount, currentSize, haveImageCount;
    /**
     * Form-part names for uploads, built from mAddImageCount as "1", "2" and so on, and read by
     * index alongside mFilesList.
     */
    private ArrayList<String> mKeysList;
    /**
     * Files waiting to be uploaded, created lazily. They are cleared only in onSucceed, so after a
     * failed request they stay queued and are sent again with the next upload.
     */
    private ArrayList<File> mFilesList;
    private DiaryEditBinding mViewBinding;


    private String cacheFilePath = AppConstants.cacheFileDir;
    /**
     * Local-path/URL pairs for one upload batch; they are handed to the editor and then cleared.
     */
    private List<HtmlFileItem> htmlFileList = new ArrayList<HtmlFileItem>();
    private ArrayList<String> deleteAfterUrl = new ArrayList<String>();
    private static final int zishu = 5000;
    /**
     * Set once publishing succeeds so that onDestroy does not write the draft back.
     */
    private boolean ispublish = false;
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Path of the file the camera writes to; it is saved across recreation so the request 100
     * result can still find it.
     */
    private String tempfilePath = null;

    private ArrayList<String> listUrl = new ArrayList();
    /**
     * Server results from every successful upload, appended in order; index i here is paired with
     * index i in listUrl.
     */
    private ArrayList<UploadFileResultInfoTwo.UploadResponseData> DataList = new ArrayList<UploadFileResultInfoTwo.UploadResponseData>();
    private InputMethodManager imm;
    /**
     * Handles the publish reply. Errors close the progress dialog and then go to the base listener
     * for reporting.
     */
    private HttpUtil.ResultCallback mPublishLetterCallback = new SimpleResponseListener(mToaster) {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            DialogHelper.dismissProgressDialog();
            super.onErrorResponse(tag, error);
        }

        @Override
        @SuppressLint("CommitPrefEdits")
        public void onResponse(String tag, String response) {
            DialogHelper.dismissProgressDialog();
            ResultInfo info = new JsonParser(response).parse(ResultInfo.class);
            if (info.isResponseOk()) {
                // Marked before finish because onDestroy, which runs afterwards, checks this flag
                // to skip re-saving the draft.
                ispublish = true;
                SharedPreferences.Editor editor = getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE).edit();
                // Drops the saved draft; commit writes synchronously before the activity closes.
                editor.remove("diary_content").commit();

                finish();
                // Slide-down exit animation; it is called right after finish so that it applies to
                // this closing transition.
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                try {
                    // Frees any bitmaps held; a failure while recycling is only logged and does
                    // not stop the close.
                    for (Bitmap b : bitmapList) {
                        b.recycle();
                    }
                    bitmapList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (info.getStatus() == 400) {
                ToastHelper2.showString(DiaryRecodeEditActivity.this, "发布失败，" + info.getMessage());
            }

        }
    };

    /**
     * Uses imm, which onResume fills, so this is only valid once the activity has been resumed.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(mViewBinding.contentEdit.getWindowToken(), 0);
    }

    /**
     * Sends the plain editor text and the login token to the publish endpoint;
     * mPublishLetterCallback handles the reply.
     */
    private void doPublishLetter(String content) {
        RequestParams params = new RequestParams()
                .put("content", content)
                .put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.publishDiary, params, this, mPublishLetterCallback);
    }

    private void findViews() {
        //保存
        mViewBinding.headBinding.rightText.setOnClickListener(v -> {
            String content = mViewBinding.contentEdit.getEditText().getText().toString();
            closeKeyboard();
            if (content.length() == 0) {
                showToast("请先完成日记");
                return;
            }
            doPublishLetter(content);
        });


        mViewBinding.addImage.setOnClickListener(v -> {
            //显示选择图片或者拍照
            if (listUrl.size() >= photoLimit) {
                showToast(R.string.prompt_only_support_9_image);
                return;
            }
            // Lets the editor grow with its content before images are inserted.
            ViewGroup.LayoutParams layoutParams = mViewBinding.contentEdit.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mViewBinding.contentEdit.setLayoutParams(layoutParams);

            // Lazy creation; the upload code later reads both lists by the same index.
            if (mFilesList == null) {
                mFilesList = new ArrayList<File>();
            }
            if (mKeysList == null) {
                mKeysList = new ArrayList<String>();
            }
            closeKeyboard();
            String[] otherButton = new String[]{"打开照相机", "手机图库"};
            // onItemClick treats position 0 as the camera flow and position 1 as the gallery flow,
            // matching this array's order.
            CommonUtil.alertShow6(this, "图片选择", otherButton);
        });

    }

    private void initCloseKeyBoard() {
        // Tapping this view only hides the soft keyboard.
        mViewBinding.closeKeyboardView.setOnClickListener(v -> {
            closeKeyboard();
        });
    }

    private void initLookMore() {
        mViewBinding.lookMore.setOnClickListener(v -> {
            closeKeyboard();
        });
    }


    @Override
    public void onDismiss(Object object) {
    }

    /**
     * Opens the picture library for images only. Images are compressed when over 100 KB, and the
     * in-gallery camera button appears when isCamera is true. Results return under request 188.
     * maxSelectNum is whatever remains of photoLimit; for example, with 3 images already added, 9
     * - 3 = 6.
     */
    private void openPic(Boolean isCamera, int selectionMode, int maxSelectNum) {
        PictureSelector.create(DiaryRecodeEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(selectionMode)//单选或多选
                .previewImage(true)//是否可预览图片
                .compress(true)//是否压缩
                .imageSpanCount(4)//每行4列
                .isCamera(isCamera)
                .previewEggs(true)
                .maxSelectNum(maxSelectNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .minimumCompressSize(100)//小于100kb的图片不被压缩
                .previewEggs(true)
                .forResult(188);
    }

    /**
     * Reached from the API 33+ camera flow. Without all-files access it asks first, and on 授权
     * (which == 2) opens this app's all-files-access settings page under request 102. With access
     * it starts the camera writing to the URI from getImageUri, and the result comes back under
     * request 100.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {
            DialogHelper.showThreeTextDialog(DiaryRecodeEditActivity.this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {

                @Override
                public void onCommonComplete(int which) {
                    if (which == 2) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:com.minovio.health");
                        intent.setData(uri);
                        startActivityForResult(intent, 102);
                    }
                }
            }).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = getImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Uses the Photo Picker action from API 33 and ACTION_PICK below that. The result returns
     * under code, and branch 101 of onActivityResult reads only its ClipData items.
     */
    private void openSystemImageChooser(int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            startActivityForResult(intent, code);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, code);
        }
    }

    /**
     * Creates a timestamped .jpg in the Pictures folder of external storage for the camera to write into.
     * tempfilePath keeps that path so the result for request 100 can find the file.
     */
    public Uri getImageUri() {
        Uri imageUri;
        // 存储拍照后的图片
        File outputImage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        tempfilePath = outputImage.getPath();
        // Before API 24 a plain file URI is handed to the camera. From API 24 on, file URIs cannot
        // be shared with another app, so a MediaStore row with this path in its DATA column is
        // inserted and its content URI is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            imageUri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (188 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia != null && localMedia.size() > 0) {
                    // Every selected item is added and sent in one upload.
                    for (LocalMedia image : localMedia) {
                        String path;
                        // Prefers the compressed copy when the library made one; images under 100
                        // KB are left uncompressed and use their original path.
                        if (image.isCompressed()) {
                            path = image.getCompressPath();
                        } else {
                            path = image.getPath();
                        }
                        listUrl.add("file://" + path);
                        File f = new File(path);
                        mAddImageCount++;
                        if (mFilesList == null) {
                            mFilesList = new ArrayList<File>();
                        }
                        mFilesList.add(f);
                        // Each key is numbered by the running count; for example, the 4th image
                        // added gets key "4".
                        mKeysList.add("" + mAddImageCount);
                    }
                    // The progress dialog stays up until onFailed or onSucceed; this activity is
                    // passed as its dismiss listener.
                    DialogHelper.showCancellableProgressDialog(DiaryRecodeEditActivity.this, "", "图片正在上传，请稍候!", this);
                    Request request = HttpHelper.create(ApiUrls.UPLOAD_IMAGE, RequestMethod.POST);
                    for (int i = 0; i < mFilesList.size(); i++) {
                        request.addFile(mKeysList.get(i), mFilesList.get(i));
                    }
                    // A 60 s read timeout for the multipart upload.
                    request.setReadTimeout(60000);
                    RequestManager2.getInstance().sendRequest(DiaryRecodeEditActivity.this, 0, request, new ResponseListener<String>() {
                        @Override
                        public void onFailed(int what, Response<String> response) {
                            DialogHelper.dismissProgressDialog();
                            ToastHelper2.showString(DiaryRecodeEditActivity.this, "图片上传失败，请重试");
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            DialogHelper.dismissProgressDialog();
                            // Clears the queue before parsing, so a response that is not OK still
                            // drops the queued files.
                            mFilesList.clear();
                            UploadFileResultInfoTwo info = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                            if (info.isResponseOk()) {
                                List<UploadFileResultInfoTwo.UploadResponseData> list = info.getUploadResponseData();
                                // Worked example: DataList holds 2 earlier results and the server
                                // returns 3. currentSize becomes 2, and the loop pairs
                                // DataList[2..4] with listUrl[2..4].
                                currentSize = DataList.size();
                                DataList.addAll(list);
                                for (int i = currentSize; i < DataList.size(); i++) {
                                    HtmlFileItem item = new HtmlFileItem();
                                    item.setLocalPath(listUrl.get(i));
                                    item.setUrl(DataList.get(i).getUrl());
                                    htmlFileList.add(item);
                                }
                                // htmlFileList is emptied after each hand-off, so it normally
                                // holds just this batch and the editor receives exactly the new
                                // images.
                                if (htmlFileList.size() == (DataList.size() - currentSize)) {
                                    mViewBinding.contentEdit.setUploadPaths(htmlFileList);
                                    htmlFileList.clear();
                                }

                                // Total number of images uploaded successfully so far.
                                haveImageCount = DataList.size();
                            } else {
                                ToastHelper2.showString(DiaryRecodeEditActivity.this, "发表帖子失败，原因：上传图片，" + info.getMessage());
                            }
                        }
                    }, false, false);
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // tempfilePath was set by getImageUri before the camera started, or restored in
                // onCreate if the activity was recreated in the meantime.
                File f = new File(tempfilePath);
                listUrl.add("file://" + tempfilePath);
                mAddImageCount++;
                if (mFilesList == null) {
                    mFilesList = new ArrayList<File>();
                }
                mFilesList.add(f);
                mKeysList.add("" + mAddImageCount);
                // The upload starts only while the count is within photoLimit.
                if (mAddImageCount <= photoLimit) {
                    DialogHelper.showCancellableProgressDialog(DiaryRecodeEditActivity.this, "", "图片正在上传，请稍候!", this);
                    Request request = HttpHelper.create(ApiUrls.UPLOAD_IMAGE, RequestMethod.POST);
                    for (int i = 0; i < mFilesList.size(); i++) {
                        request.addFile(mKeysList.get(i), mFilesList.get(i));
                    }
                    request.setReadTimeout(60000);
                    RequestManager2.getInstance().sendRequest(DiaryRecodeEditActivity.this, 0, request, new ResponseListener<String>() {
                        @Override
                        public void onFailed(int what, Response<String> response) {
                            DialogHelper.dismissProgressDialog();
                            ToastHelper2.showString(DiaryRecodeEditActivity.this, "图片上传失败，请重试");
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            DialogHelper.dismissProgressDialog();
                            mFilesList.clear();
                            UploadFileResultInfoTwo info = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                            if (info.isResponseOk()) {
                                List<UploadFileResultInfoTwo.UploadResponseData> list = info.getUploadResponseData();
                                // Same pairing as in the 188 branch: new results start at
                                // currentSize and are matched to listUrl at the same index.
                                currentSize = DataList.size();
                                DataList.addAll(list);
                                for (int i = currentSize; i < DataList.size(); i++) {
                                    HtmlFileItem item = new HtmlFileItem();
                                    item.setLocalPath(listUrl.get(i));
                                    item.setUrl(DataList.get(i).getUrl());
                                    htmlFileList.add(item);
                                }
                                if (htmlFileList.size() == ((DataList.size() - currentSize))) {
                                    mViewBinding.contentEdit.setUploadPaths(htmlFileList);
                                    htmlFileList.clear();
                                }

                                haveImageCount = DataList.size();
                            } else {
                                ToastHelper2.showString(DiaryRecodeEditActivity.this, "发表帖子失败，原因：上传图片，" + info.getMessage());
                            }
                        }
                    }, false, false);
                }

            }
        } else if (requestCode == 101) {
            // Requires ClipData with at least one item; a result that carries only getData adds
            // nothing.
            if (resultCode == Activity.RESULT_OK && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                ArrayList<Uri> imageUris = new ArrayList<>();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    ClipData.Item item = data.getClipData().getItemAt(i);
                    if (item.getUri() != null) {
                        imageUris.add(item.getUri());
                    }
                }
                if (mFilesList == null) {
                    mFilesList = new ArrayList<File>();
                }
                // Stops adding once photoLimit is reached. For example, with 7 already added and 5
                // picked, only the first 2 are kept.
                for (int i = 0; i < imageUris.size(); i++) {
                    if (mAddImageCount == photoLimit) {
                        break;
                    }
                    Uri imageuri = imageUris.get(i);
                    // Resolves each content URI to a file path through the MediaStore DATA column.
                    // URIs with no row are skipped, and each cursor is closed before the next
                    // query.
                    Cursor cursor = getContentResolver().query(imageuri, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String picturePath = cursor.getString(columnIndex);
                        listUrl.add("file://" + picturePath);
                        File f = new File(picturePath);
                        mAddImageCount++;
                        mFilesList.add(f);
                        mKeysList.add("" + mAddImageCount);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // Sends every file queued in mFilesList, including any left from an earlier failed
                // upload.
                if (mAddImageCount <= photoLimit) {
                    DialogHelper.showCancellableProgressDialog(DiaryRecodeEditActivity.this, "", "图片正在上传，请稍候!", this);
                    Request request = HttpHelper.create(ApiUrls.UPLOAD_IMAGE, RequestMethod.POST);
                    for (int i = 0; i < mFilesList.size(); i++) {
                        request.addFile(mKeysList.get(i), mFilesList.get(i));
                    }
                    request.setReadTimeout(60000);
                    RequestManager2.getInstance().sendRequest(DiaryRecodeEditActivity.this, 0, request, new ResponseListener<String>() {
                        @Override
                        public void onFailed(int what, Response<String> response) {
                            DialogHelper.dismissProgressDialog();
                            ToastHelper2.showString(DiaryRecodeEditActivity.this, "图片上传失败，请重试");
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            DialogHelper.dismissProgressDialog();
                            mFilesList.clear();
                            UploadFileResultInfoTwo info = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                            if (info.isResponseOk()) {
                                List<UploadFileResultInfoTwo.UploadResponseData> list = info.getUploadResponseData();
                                // Same pairing as the other branches: results appended from
                                // currentSize onward are matched to listUrl at the same index.
                                currentSize = DataList.size();
                                DataList.addAll(list);
                                for (int i = currentSize; i < DataList.size(); i++) {
                                    HtmlFileItem item = new HtmlFileItem();
                                    item.setLocalPath(listUrl.get(i));
                                    item.setUrl(DataList.get(i).getUrl());
                                    htmlFileList.add(item);
                                }
                                if (htmlFileList.size() == ((DataList.size() - currentSize))) {
                                    mViewBinding.contentEdit.setUploadPaths(htmlFileList);
                                    htmlFileList.clear();
                                }
                                haveImageCount = DataList.size();
                            } else {
                                ToastHelper2.showString(DiaryRecodeEditActivity.this, "发表帖子失败，原因：上传图片，" + info.getMessage());
                            }
                        }
                    }, false, false);
                }
            }
        }
    }

    @Override
    public void onChoose() {
        // The keyboard is reopened 500 ms later on a Timer thread. imm may still be null if
        // onResume has not run yet.
        DialogHelper.dismissProgressDialog();
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(mViewBinding.contentEdit.getEditText(), InputMethodManager.SHOW_FORCED);
            }
        };
        timer.schedule(task, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera output path so that a camera result arriving after recreation
            // can still locate the file.
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        mViewBinding = DiaryEditBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        findViews();
        setCommonBackListener(mViewBinding.headBinding.back);
        mViewBinding.headBinding.rightText.setVisibility(View.VISIBLE);
        mViewBinding.headBinding.rightText.setText("保存");
        mViewBinding.headBinding.title.setText("编辑日记");
        //需要从本地拿出内容显示
        String oldhtml = SpHelper.getStringLogged(this, "diary_content");
        Document document = Jsoup.parseBodyFragment(oldhtml);
        Element body = document.body();
        String result = body.text();
        mViewBinding.contentEdit.getEditText().setText(result);
        mViewBinding.contentEdit.getEditText().setHint("");
        // Registers this activity for the editor's onChoose callback.
        mViewBinding.contentEdit.setOnChoosePicListener(this);
        // Replaces the default with the resolved files-directory path.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);
        initLookMore();
        initCloseKeyBoard();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The draft is saved only when the diary was not published and the text is non-empty.
        // Clearing the editor removes any older draft.
        if (!ispublish) {
            // Uses the same preferences file and key that the publish callback clears.
            SharedPreferences.Editor editor = getSharedPreferences("heaven_framework.db", Context.MODE_PRIVATE).edit();
            // Saves the plain editor text, which onCreate later reads back as a body fragment.
            String oldhtml = mViewBinding.contentEdit.getEditText().getText().toString();
            if (oldhtml.length() > 0) {
                editor.putString("diary_content", oldhtml).commit();
            } else {
                editor.remove("diary_content").commit();
            }
        }
        // Recycles the held bitmaps whether or not the diary was published.
        for (Bitmap b : bitmapList) {
            b.recycle();
        }


    }


    @Override
    public void onItemClick(Object object, final int position) {
        if (position == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Above S_V2, meaning API 33 and later, the activity checks CAMERA and
                // READ_MEDIA_IMAGES itself. Missing ones are requested under code 100 only after
                // the user taps 授权 (which == 2), and onRequestPermissionsResult opens the camera
                // once all are granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> permissionsList = new ArrayList<>();

                    String[] permissions = new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES
                    };

                    for (String permission : permissions) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            permissionsList.add(permission);
                        }
                    }

                    if (permissionsList.isEmpty()) {
                        openSystemCamera();
                    } else {
                        DialogHelper.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", which -> {
                            if (which == 2) {
                                // toArray allocates a larger array when the list holds more than
                                // one entry.
                                ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[1]), 100);
                            }
                        }).show();

                    }

                } else {
                    // Below API 33, PermissionManager asks for camera and storage access. On grant
                    // it opens the picture library with its camera button, limited to the
                    // remaining slots.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            openPic(true, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
                        }

                        @Override
                        public void onDenied(String mPermissionName) {
                            String content = "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限";
                            DialogHelper.showPermissionDialog(DiaryRecodeEditActivity.this, content);
                        }
                    });
                }

            } else {
                // Before JELLY_BEAN there is no runtime permission step, so the picker opens
                // directly.
                openPic(true, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
            }


        } else if (position == 1) {
            //检查权限
            mViewBinding.contentEdit.getEditText().requestFocus();
            mViewBinding.contentEdit.getEditText().performClick();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // On API 33+, READ_MEDIA_IMAGES is requested under code 101 if missing;
                    // otherwise the system chooser opens right away. A granted result reopens the
                    // chooser from onRequestPermissionsResult.
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        List<String> permissionsList = new ArrayList<>();
                        permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES);
                        ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[1]), 101);
                    } else {
                        openSystemImageChooser(101);
                    }
                } else {
                    // Below API 33, storage read access is requested, and the picture library
                    // opens without its camera button.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            openPic(false, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
                        }

                        @Override
                        public void onDenied(String mPermissionName) {
                            String content = "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限";
                            DialogHelper.showPermissionDialog(DiaryRecodeEditActivity.this, content);
                        }
                    });
                }

            } else {
                openPic(false, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only API 33+ results are handled here. Lower levels forward to PermissionManager, which
        // invokes the PermissionCallback passed in onItemClick.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                List<String> permissionsList = new ArrayList<>();
                // Collects the denied entries. If grantResults is empty, the list stays empty and
                // the chooser opens.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(permissions[i]);
                    }
                }
                if (permissionsList.isEmpty()) {
                    openSystemImageChooser(101);
                } else
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                List<String> permissionsList = new ArrayList<>();
                // Same check for the camera request: any denied entry shows a toast instead of
                // opening the camera.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(permissions[i]);
                    }
                }

                if (permissionsList.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Caches the input method service for closeKeyboard and onChoose.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path in case the activity is destroyed while the camera app is
        // in front.
        outState.putString("tempfilePath", tempfilePath);
    }
}
