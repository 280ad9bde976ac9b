/*
 * Collects a report title, a check date and a set of images, then submits them in two requests:
 * the images are uploaded first, and the photo ids that come back are posted with the title and
 * date. Images come from the system camera, the system picker or ImageGetter, depending on Android
 * version and permission state. Every route appends to the same index-aligned lists of files, keys
 * and display paths, which the grid adapter and the delete callback share. onClick starts each
 * flow, onItemClick picks the camera or gallery route, and onActivityResult and
 * onRequestPermissionsResult continue it by request code (100 for the camera, 101 for the
 * gallery).
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.popup.DatePickerPopup;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.GridViewAdapter;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import network.RequestError;

import app.request.RequestParams;

import json.JsonParser;

import permission.PermissionCallback;
import permission.PermissionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

/**
 * 上传孕检报告
 */
public class UploadCheckReportActivity extends BaseActivity implements OnItemClickListener2, OnDismissListener, GridViewAdapter.DeleteListener {
    private ImageView leftImage;
    private TextView title, submit;

    private InputMethodManager imm;
    /**
     * Runs the single delayed keyboard task scheduled in initView. onDestroy cancels it so that a
     * task still pending does not fire after the screen is gone.
     */
    private Timer timer;
    private EditText check_name;
    private TextView check_time;


    private GridView mGVSendImage;//选择的图片
    private LinearLayout ll_img;
    private Button add_image;

    /**
     * Counts the images added. showPicSelect and the ImageGetter callback raise it and
     * SuccessDelete lowers it. It also supplies each new upload key and the remaining room passed
     * to the pickers.
     */
    private int mAddImageCount = 0; //已选择的图片数量
    /**
     * Checked against listUrl.size() before the chooser opens. openSystemImageChooser passes
     * photoLimit minus mAddImageCount as the picker maximum, for example 9 - 4 = 5.
     */
    private int photoLimit = 9;//现在最多上传9张

    /**
     * Holds bitmaps from the ImageGetter route only, so it is not index-aligned with the lists
     * below. They are recycled after a successful submit and in onDestroy.
     */
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Files to upload, one per grid cell. The list is created on the first add-image click, and
     * that click must happen before showPicSelect or the ImageGetter callback appends to it.
     */
    private ArrayList<File> mFilesList;
    /**
     * Upload keys parallel to mFilesList, with the same index for the same image. Both lists are
     * passed together to HttpUtil.uploadImages.
     */
    private ArrayList<String> mKeysList;

    private ArrayList<String> listUrl = new ArrayList<String>();//给适配器提供的
    private ArrayList<String> bitmapKey = new ArrayList<String>();
    /**
     * Path of the file the camera writes to. getImageUri sets it as a side effect before the
     * capture starts, and it is read back when request 100 returns.
     */
    private String tempfilePath = null;

    private GridViewAdapter mAdapter;
    /**
     * Checked on API 33 and above before the camera opens; only the entries not yet granted are
     * requested.
     */
    private String[] permissions2 = {
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.CAMERA"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_check_report);
        setStatusBar(Color.WHITE);
        // Views are looked up in initView before initEvent attaches click listeners to them.
        initView();
        initEvent();
    }

    private void initView() {

        leftImage = findViewById(R.id.leftImage);
        title = findViewById(R.id.tv_title);
        submit = findViewById(R.id.tv_submit);

        check_name = findViewById(R.id.title);
        check_time = findViewById(R.id.check_time);
        ll_img = findViewById(R.id.ll_img);
        mGVSendImage = findViewById(R.id.mGVSendImage);
        add_image = findViewById(R.id.bt_add_image);

        setCommonBackListener(leftImage);
        title.setText("孕检报告");

        submit.setText("提交");
        submit.setVisibility(View.VISIBLE);
        // Shows the keyboard for the name field about one second after the views are created; the
        // task runs on the Timer's thread. imm is assigned before the task is scheduled, and
        // closeKeyboard and the date picker branch use it afterwards.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(check_name, InputMethodManager.SHOW_FORCED);
            }
        }, 998);
    }

    private void initEvent() {
        // All three clicks go to onClick, which switches on the view id.
        check_time.setOnClickListener(this);
        add_image.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    private void closeKeyboard() {
        // The window token is null while the field is not attached to a window, and the hide call
        // is skipped in that case.
        if (check_name.getWindowToken() != null) {
            imm.hideSoftInputFromWindow(check_name.getWindowToken(), 0);
        }
    }

    /**
     * Environment.isExternalStorageManager exists only from API 30, which this annotation records
     * for callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        //拍照
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // API 33以上，判断当前如果没有拥有全部文件的管理权限,弹窗请求
            if (!Environment.isExternalStorageManager()) {
                // On API 34 and above without all-files access, no capture starts. Only dialog
                // result 2 opens the settings screen for this package, under request code 102.
                // Because 102 matches neither 100 nor 101, onActivityResult hands that result to
                // mImageGetter. On API 33 this check is skipped and the camera opens directly.
                DialogUtil.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int result) {
                        if (result != 2) {
                            return;
                        }
                        // 跳转管理授权界面
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + "com.minovio.health"));
                        startActivityForResult(intent, 102);
                    }
                }).show();
                // Returning here means the camera option must be chosen again once access is
                // granted.
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getImageUri runs first and sets tempfilePath, which onActivityResult reads when request
        // 100 returns RESULT_OK.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(intent, 100);
    }

    private void openSystemImageChooser(int requestCode2) {
        //弹窗选择图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // ACTION_PICK_IMAGES is the system photo picker from API 33. Both branches ask for
            // multiple images and cap the count at the room left, for example 9 - 6 = 3.
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, (photoLimit - mAddImageCount));
            startActivityForResult(intent, requestCode2);
        } else {
            // Below API 33 the generic pick action carries the same extras. Its result may hold
            // clip data or a single Uri, and onActivityResult handles both.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, (photoLimit - mAddImageCount));
            startActivityForResult(intent, requestCode2);
        }
    }

    /**
     * 提交孕检报告
     */
    private void pushOutpatientClinic(final String subject, final String checkDate, List<UploadFileResultInfoTwo.UploadResponseData> list) {
        // Collects photo ids in list order for the imageId parameter.
        StringBuilder builder = new StringBuilder();

        RequestParams params = new RequestParams();
        params.put("subject", subject);
        params.put("checkDate", checkDate);
        params.put("token", CommonUtil.getToken());
        // Ids are joined with commas and no trailing separator, so ids 11, 12 and 13 become
        // "11,12,13". With a null or empty list imageId is left out, but SendOutpatientClinic
        // calls this only with a non-empty list.
        if (list != null && list.size() > 0) {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                UploadFileResultInfoTwo.UploadResponseData data = list.get(i);
                if (i == 0) {
                    builder.append(data.getPhotoId());
                } else {
                    builder.append(",").append(data.getPhotoId());
                }
            }
            params.put("imageId", builder.toString());
        }
        HttpUtil.post(ApiUrls.uploadCheckReport, params, null, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String url, RequestError e) {
                DialogUtil.dismissProgressDialog();
                ToastUtil.showString(UploadCheckReportActivity.this, "上传失败，请检查网络");
            }

            @Override
            public void onResponse(String url, String response) {
                DialogUtil.dismissProgressDialog();
                String errorMsg;
                JsonParser jp = new JsonParser(response);
                ResultInfo ri = jp.parse(ResultInfo.class);
                // On success the screen closes with the bottom slide animation, and the held
                // bitmaps are recycled and the list cleared, so onDestroy finds nothing left to
                // recycle.
                if (ri.isResponseOk()) {
                    finish();
                    overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    try {
                        for (Bitmap bitmap : bitmapList) {
                            bitmap.recycle();
                        }
                        bitmapList.clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only status 400 shows the server message. Any other failed status closes the
                    // progress dialog without a toast.
                    if (ri.getStatus() == 400) {
                        errorMsg = ri.getMessage();
                        ToastUtil.showString(UploadCheckReportActivity.this, "上传失败，" + errorMsg);
                    }
                }
            }
        });
    }

    //显示相机或相册选择的图片
    private void showPicSelect(String tempfilePath) {
        // Serves camera results and gallery results resolved to a path. The file at that path is
        // uploaded as is, without the compression the ImageGetter route applies.
        DialogUtil.dismissProgressDialog();
        listUrl.add("file://" + tempfilePath);
        // The count rises before the key is made, so keys start at "1". With keys 1, 2 and 3,
        // deleting the first leaves the count at 2, and the next image gets key "3" again beside
        // the existing "3".
        mAddImageCount++;
        // After the increment the count is at least 1, so the image row is shown.
        if (mAddImageCount > 0)
            ll_img.setVisibility(View.VISIBLE);
        else
            ll_img.setVisibility(View.GONE);
        File temfile = new File(tempfilePath);
        mFilesList.add(temfile);
        mKeysList.add("" + mAddImageCount);
        bitmapKey.add(mAddImageCount + "");
        // The adapter is built on the first image with listUrl and the delete listener. Later
        // additions only call notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new GridViewAdapter(listUrl);
            mGVSendImage.setAdapter(mAdapter);
            mAdapter.setDeleteImageListener(this);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        DialogUtil.dismissProgressDialog();
    }

    //发送孕检报告接口
    public void SendOutpatientClinic() {

        // a is the report title and b the date label text. Both are final because the upload
        // callback uses them.
        final String a = check_name.getText().toString();
        final String b = check_time.getText().toString();

        if (TextUtils.isEmpty(a)) {
            showToast("报告名称不能为空");
            return;
        }

        // The date check compares the label with its literal placeholder. Any other text is sent
        // as checkDate unchanged.
        if ("选择时间".equals(b)) {
            showToast("请选择时间");
            return;
        }

        // mFilesList stays null until the add button is first clicked, which is why null is
        // checked here.
        if (mFilesList == null || mFilesList.size() == 0) {
            showToast("请上传报告图片");
            return;
        }
        if (mFilesList != null && mFilesList.size() > 0) {
            // The dialog is cancellable and reports to this activity's onDismiss, which does
            // nothing.
            DialogUtil.showCancellableProgressDialog(this, "", "正在请求网络，请稍候!", this);
            // Files and keys are sent together. The photo ids returned go to pushOutpatientClinic,
            // which makes the second request with the title and date.
            HttpUtil.uploadImages(mFilesList, mKeysList, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onErrorResponse(String tag, RequestError e) {
                    Log.d("DialogUtil", "onErrorResponse: " + tag);
                    DialogUtil.dismissProgressDialog();
                    super.onErrorResponse(tag, e);
                }

                @Override
                public void onResponse(String url, String response) {
                    Log.d("DialogUtil", "onResponse: " + url + response);
                    DialogUtil.dismissProgressDialog();
                    JsonParser jp = new JsonParser(response);
                    UploadFileResultInfoTwo result = jp.parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> list = result.getUploadResponseData();
                    // An empty or missing id list ends the flow with the server message shown in a
                    // toast.
                    if (list != null && list.size() > 0) {
                        pushOutpatientClinic(a, b, list);
                    } else {
                        String errorMsg = result.getMessage();
                        ToastUtil.showString(UploadCheckReportActivity.this, "上传病例失败，原因：上传图片，" + errorMsg);
                    }
                }
            });
        }
    }


    //删除
    @Override
    public void SuccessDelete(int position) {
        // Position indexes the same entry in all four parallel lists, and the empty check stops
        // any removal when no file is left.
        if (mFilesList.size() == 0) {
            return;
        }
        mFilesList.remove(position);
        mKeysList.remove(position);
        bitmapKey.remove(position);
        listUrl.remove(position);
        mAdapter.notifyDataSetChanged();
        // The count falls with the lists, so picker room and the next key follow it. At zero the
        // image row is hidden.
        mAddImageCount--;
        if (mAddImageCount > 0)
            ll_img.setVisibility(View.VISIBLE);
        else
            ll_img.setVisibility(View.GONE);
    }

    /**
     * 生成相机拍照的输出Uri
     *
     * @return
     */
    public Uri getImageUri() {
        //照相机返回路径
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {  //低于24版本
            // Below API 24 the file goes in the external storage root, named by the current
            // millisecond time (for example 1700000000000.jpg), and a file Uri is handed to the
            // camera.
            File cameraFiles = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            if (!cameraFiles.getParentFile().exists()) {
                cameraFiles.getParentFile().mkdirs();
            }
            tempfilePath = cameraFiles.getPath();
            return Uri.fromFile(cameraFiles);
        } else { //高于24版本
            // From API 24 a file Uri cannot be shared with another app. Instead a MediaStore row
            // whose DATA column is the planned path is inserted, and its content Uri is returned
            // for the camera. tempfilePath keeps the planned path for showPicSelect.
            File sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);//获取SDCard图片目录
            File cameraFile = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
            if (!cameraFile.getParentFile().exists()) {
                cameraFile.getParentFile().mkdirs();
            }
            tempfilePath = cameraFile.getPath();
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            return getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    /**
     * Serves the takePicture and openAlbum routes used below API 33, and any activity result whose
     * code is neither 100 nor 101.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String uri, int requestCode) {

        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String uri) {
            // A null bitmap or path adds nothing, so the count and the lists stay unchanged.
            if (bitmap == null || uri == null) {
                return;
            }
            DialogUtil.dismissProgressDialog();
            bitmapList.add(bitmap);
            listUrl.add("file://" + uri);
            mAddImageCount++;
            if (mAddImageCount > 0) {
                ll_img.setVisibility(View.VISIBLE);
            } else {
                ll_img.setVisibility(View.GONE);
            }
            // The bitmap is compressed into a file under the directory CommonUtil.getFilesDirPath
            // returns for AppConstants.cacheFileDir. That file, not the source, is uploaded.
            File tempfile = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(UploadCheckReportActivity.this, AppConstants.cacheFileDir), bitmap, uri);
            mFilesList.add(tempfile);
            mKeysList.add("" + mAddImageCount);
            bitmapKey.add(mAddImageCount + "");
            if (mAdapter == null) {
                mAdapter = new GridViewAdapter(listUrl);
                mGVSendImage.setAdapter(mAdapter);
                mAdapter.setDeleteImageListener(UploadCheckReportActivity.this);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            DialogUtil.dismissProgressDialog();
            // After compression the grid uses listUrl and the upload uses the new file, so the
            // pixels are freed here while the entry stays in bitmapList.
            bitmap.recycle();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the system camera from openSystemCamera and 101 the picker from
        // openSystemImageChooser. Every other code goes to mImageGetter.
        if (requestCode == 100) {//系统相机
            if (resultCode == RESULT_OK) {
                File temfile = new File(tempfilePath);
                showPicSelect(tempfilePath);
            }
        } else if (requestCode == 101) {//相册
            if (resultCode == RESULT_OK) {
                // Each picked Uri, from the clip data or getData, is resolved to a file path
                // through the DATA column. If the cursor is null or has no row, nothing is added.
                List<Uri> uris = new ArrayList<>();
                if (data.getClipData() != null) {
                    // Multiple selection returns clip data with one item per image, while a single
                    // pick may come back only through getData.
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        uris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else {
                    uris.add(data.getData());
                }
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                for (Uri uri : uris) {
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Each resolved path goes through showPicSelect, so three picked images
                        // raise the count by three.
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        showPicSelect(picturePath);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } else {
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_add_image://添加图片
                // The cap is checked on listUrl, which holds one entry per shown image, before any
                // chooser appears.
                if (listUrl.size() >= photoLimit) {
                    showToast(R.string.prompt_only_support_9_image);
                    return;
                }
                // The upload lists are created here, so every image route depends on this click
                // having happened first.
                if (mFilesList == null) {
                    mFilesList = new ArrayList<File>();//保存上传文件
                }
                if (mKeysList == null) {
                    mKeysList = new ArrayList<String>();//保存上传文件key
                }
                closeKeyboard();
                // onItemClick handles code 0 with the camera routes and code 1 with the gallery
                // routes, matching this label order.
                CommonUtil.alertShow6(UploadCheckReportActivity.this, "图片选择", new String[]{"打开照相机", "手机图库"});
                break;

            case R.id.check_time://选择时间
                // The popup receives the check_time view, whose text SendOutpatientClinic later
                // reads as the date.
                DatePickerPopup datepopup = new DatePickerPopup(this, check_time, "选择就诊时间");
                datepopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                imm.hideSoftInputFromWindow(check_name.getWindowToken(), 0);
                break;

            case R.id.tv_submit:
                SendOutpatientClinic();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a keyboard task that has not run yet. The bitmaps still held, which
        // come from the ImageGetter route, are then recycled.
        if (timer != null) {
            timer.cancel();
        }
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
    }

    @Override
    public void onItemClick(Object item, int requestCode) {
        switch (requestCode) {
            case 0: {
                // On API 33 and above the camera opens only when every entry of permissions2 is
                // granted. The missing entries are collected and, on dialog result 2, requested
                // under code 100. onRequestPermissionsResult reopens the camera once those are
                // granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    List<String> list = new ArrayList<>();
                    for (String permission : permissions2) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            list.add(permission);
                        }
                    }
                    if (list.isEmpty()) {
                        openSystemCamera();
                    } else {
                        DialogUtil.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", result -> {
                            // 请求未授予的权限
                            if (result == 2) {
                                // toArray with a one-slot array still returns every missing
                                // permission, because a longer list gets a new array.
                                ActivityCompat.requestPermissions(this, list.toArray(new String[1]), 100);
                            }
                        }).show();
                    }
                } else {
                    // Below API 33, PermissionManager asks for audio, camera and both storage
                    // permissions, and once they are granted ImageGetter takes the picture. On
                    // these versions onRequestPermissionsResult forwards every result to
                    // PermissionManager.
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            mImageGetter.takePicture();
                        }

                        @Override
                        public void onDenied(String permission) {
                            Log.i("PermissionCheck", "onDenied: Write Storage: " + permission);
                            // The denied permission name is put into the message_denied format
                            // string.
                            String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                            showToast(message);
                        }
                    });
                }
                break;
            }
            case 1: {
                // API 33 and above needs only READ_MEDIA_IMAGES. If it is missing it is requested
                // under code 101; otherwise the picker opens at once.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
                    // 安卓33+
                    int permission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        List<String> list = new ArrayList<>();
                        list.add(Manifest.permission.READ_MEDIA_IMAGES);
                        ActivityCompat.requestPermissions(this, list.toArray(new String[1]), 101);
                    } else {
                        // 已经拥有权限,- 跳转本地相册
                        openSystemImageChooser(101);
                    }
                } else {
                    // 安卓33以下
                    PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // ImageGetter receives the current count and the limit, the same two
                            // values openSystemImageChooser subtracts.
                            mImageGetter.openAlbum(mAddImageCount, photoLimit);
                        }

                        @Override
                        public void onDenied(String permission) {
                            Log.i("PermissionCheck", "onDenied: Write Storage: " + permission);
                            String message = String.format(Locale.getDefault(), getString(R.string.message_denied), permission);
                            showToast(message);
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On API 33 and above, codes 100 and 101 come from this activity's own requests. Below
        // that, every result is passed to PermissionManager, which handles the requests on those
        // versions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                // 遍历获取授权信息
                List<String> list = new ArrayList<>();
                // A permission counts as denied when its result is anything but
                // PERMISSION_GRANTED. An empty result array leaves the list empty, which this code
                // treats as granted.
                for (int i = 0; i < grantResults.length; i++) {
                    // 遍历每一个权限 判断是否授权成功
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                if (list.isEmpty()) {
                    // 跳转本地相册
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                // 遍历获取授权信息
                List<String> list = new ArrayList<>();
                // Applies the same check to the camera request, so only a full grant calls
                // openSystemCamera.
                for (int i = 0; i < grantResults.length; i++) {
                    // 遍历每一个权限 判断是否授权成功
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        list.add(permissions[i]);
                    }
                }
                if (list.isEmpty()) {
                    // 打开相机
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }

    /**
     * Receives the dismissal of the progress dialog shown by SendOutpatientClinic and does nothing
     * with it.
     */
    @Override
    public void onDismiss(Object data) {

    }
}
