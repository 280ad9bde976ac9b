/*
 * Lets the user enter an outpatient record title and visit date, attach up to nine images from the
 * camera or gallery, and submit them. Images arrive by two routes: above API 32 the activity
 * launches the system camera or photo picker itself and reads the result in onActivityResult,
 * while older versions go through mImageGetter once PermissionManager grants access. Both routes
 * append to the same four parallel lists (display URLs, files, upload keys, bitmapKey) and refresh
 * one grid adapter, whose delete callback removes the same index from each. Submitting first
 * uploads the files, then posts title, date and the returned photo IDs in a second request; with
 * no files it posts at once.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.popup.DatePickerPopup;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.adapter.GridViewAdapter;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.request.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own item-click handler for the camera/gallery choice, as a dismiss listener, and as
 * the grid adapter's delete listener, so the lists below are only changed from these callbacks and
 * onActivityResult.
 */
public class UploadOutpatentActivity extends BaseActivity implements  OnItemClickListener2,OnDismissListener,GridViewAdapter.DeleteListener{
    private ImageView leftImage;
    private TextView title, submit,check_time;
    private EditText check_name;
    private Button add_image;
    //gridview 原始数据
    private ArrayList<String> listUrl = new ArrayList<>();
    //主要用来判断图片加载的数量
    private int mAddImageCount;
    //图片加载适配器
    private GridViewAdapter mAdapter;
    //来装载发送的文件（进行了压缩）
    private ArrayList<File> mFilesList;
    //上传文件对应的key
    private ArrayList<String> mKeysList;
    //显示选择的图片的控件
    private GridView mGVSendImage;
    /**
     * Upper bound on attached images; the add button checks listUrl against it and the system
     * picker is told photoLimit - mAddImageCount.
     */
    private int photoLimit = 9;
    /**
     * Only filled by the mImageGetter route; recycled on destroy and after a successful submit.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private ArrayList<String> bitmapKey = new ArrayList<>();
    private LinearLayout ll_img;
    private InputMethodManager imm;
    private String tempfilePath = null;
    /**
     * Checked together before the camera is opened on API 33 and later; only the ones not yet
     * granted are requested.
     */
    private String[] permissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES,Manifest.permission.CAMERA};
    @Override
    public void onItemClick(Object item, int position) {
        switch (position){
            case 0:
                // Below JELLY_BEAN no runtime check is made and the camera is opened straight
                // away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // S_V2 is API 32, so this branch covers API 33 and later, where media access
                    // uses READ_MEDIA_IMAGES instead of the storage permissions.
                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.S_V2){
                        List<String> permissionList = new ArrayList<>();
                        for (String permission : permissions2) {
                            if (ContextCompat.checkSelfPermission(this, permission)
                                    != PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(permission);
                            }
                        }
                        if (permissionList.isEmpty()) {
                            openSystemCamera();
                        } else {
                            // Button value 2 is the second button, "授权"; only then are the missing
                            // permissions requested with code 100, and any other button does
                            // nothing.
                            DialogHelper.createConfirmDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", (commonCompleteListener -> {
                                // 2：点击了“授权”
                                if (commonCompleteListener == 2) {
                                    String[] permissionArrays = new String[permissionList.size()];
                                    permissionList.toArray(permissionArrays);
                                    ActivityCompat.requestPermissions(this,
                                            permissionArrays, 100);
                                }
                            })).show();
                        }
                    }else {
                        // Older versions request camera plus both storage permissions at once;
                        // capture then runs through mImageGetter, whose result reaches it through
                        // the else branch of onActivityResult.
                        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                            @Override
                            public void onGranted() {

                                mImageGetter.takePicture();
                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDeniedDialog(UploadOutpatentActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
                    }
                } else {
                    mImageGetter.takePicture();
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT>Build.VERSION_CODES.S_V2){
                        // Without the permission it is requested with code 101 and the chooser is
                        // not opened in this call; with it the chooser opens with the same code
                        // 101 that onActivityResult handles.
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)!=PackageManager.PERMISSION_GRANTED){
                            String[] permissionArrays = new String[1];
                            List<String> permissionList = new ArrayList<>();
                            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                            permissionList.toArray(permissionArrays);
                            ActivityCompat.requestPermissions(this,
                                    permissionArrays, 101);
                        }else {
                            openSystemImageChooser(101);
                        }
                    }else {
                        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        }, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Passes the current count and the limit so the album can cap the
                                // selection at the remaining slots.
                                mImageGetter.openAlbum(mAddImageCount, photoLimit);
                            }

                            @Override
                            public void onDenied(String permission) {
                                DialogHelper.showPermissionDeniedDialog(UploadOutpatentActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
                    }
                } else {
                    mImageGetter.openAlbum(mAddImageCount, photoLimit);
                }
                break;
        }
    }

    @Override
    public void onDismiss(Object item) {

    }

    @Override
    public void SuccessDelete(int position) {
        mFilesList.remove(position);
        mKeysList.remove(position);
        bitmapKey.remove(position);
        listUrl.remove(position);
        mAdapter.notifyDataSetChanged();
        // The count is decremented before the test, so deleting the last image (1 becomes 0) hides
        // the image area.
        if (--mAddImageCount > 0) {
            ll_img.setVisibility(View.VISIBLE);
        } else {
            ll_img.setVisibility(View.GONE);

        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // TIRAMISU is API 33, so only above it is all-files access required; without it a confirm
        // dialog offers the settings screen, started with code 102, which onActivityResult passes
        // on to mImageGetter.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.TIRAMISU&&!android.os.Environment.isExternalStorageManager()){
            DialogHelper.createConfirmDialog(this,"我们需要您授权我们访问您的相机权限？","取消","授权" , new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int buttonWhich) {
                    // 2：点击了“授权”
                    if (buttonWhich != 2) {
                        return;
                    }
                    Intent intent=new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:com.minovio.health"));
                    startActivityForResult(intent,102);
                }
            }).show();
        }else {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // getImageUri also stores the target path in tempfilePath, which the code-100 result
            // reads back, so it must run before the capture starts.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(intent, 100);
        }
    }
    private void openSystemImageChooser(int requestCode) {
            // From API 33 the system photo picker is used; older versions fall back to
            // ACTION_PICK. Both ask for at most photoLimit - mAddImageCount images, e.g. 9 - 4 = 5
            // when four are attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); // 允许选择多张图片
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit-mAddImageCount);
                startActivityForResult( intent, requestCode);
            }else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true); // 允许选择多张图片
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit-mAddImageCount);
                startActivityForResult(intent, requestCode);//弹出选择控件
            }


    }

    /**
     * Receives images from the legacy camera/album route; unlike showPicSelect it compresses each
     * bitmap into the cache directory and stores the compressed file for upload.
     */
    private final ImageGetter mImageGetter = new ImageGetter(this) {

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path) {
            DialogHelper.dismissProgressDialog();
            if (bitmap != null && path != null) {

                bitmapList.add(bitmap);
                listUrl.add("file://" + path);
                // The count is incremented before it is used as the key, so keys start at "1";
                // after a delete the count falls, so a later image can get a key already in the
                // list (three adds give 1,2,3, deleting one leaves a count of 2, and the next add
                // gets "3" again).
                mAddImageCount++;
                if (mAddImageCount > 0) {
                    ll_img.setVisibility(View.VISIBLE);
                } else {
                    ll_img.setVisibility(View.GONE);

                }

                //开始压缩图片
                File finalFile = CommonUtil.compressPicture(CommonUtil.getFilesDirPath(UploadOutpatentActivity.this,
                        AppConstants.cacheFileDir), bitmap, path);
                //把文件管理添加到集合
                mFilesList.add(finalFile);
                //把对应的key也添加到key集合
                mKeysList.add(mAddImageCount + "");
                bitmapKey.add(mAddImageCount + "");
                //刷新界面
                if (mAdapter == null) {
                    mAdapter = new GridViewAdapter(listUrl);
                    mGVSendImage.setAdapter(mAdapter);
                    mAdapter.setDeleteImageListener(UploadOutpatentActivity.this);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // The bitmap is released once compressed; the grid shows images from the file URLs
                // in listUrl, not from the bitmap.
                bitmap.recycle();
            }
        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String path,int position) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_outpatent);
        setStatusBar(-1);
        // initView must run first because initEvent attaches listeners to the views it finds.
        initView();
        initEvent();
    }

    /**
     * Builds the capture target as "<current millis>.jpg" in the external storage root. Below
     * Android N it returns a file Uri; from N on it inserts a MediaStore row whose DATA column is
     * that path and returns the content Uri of that row.
     */
    public Uri getImageUri() {
        Uri uri;
        File outputImage = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        tempfilePath = outputImage.getPath();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(outputImage);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        return uri;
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
        title.setText("门诊病例");
        submit.setVisibility(View.VISIBLE);

        // The soft keyboard is shown about one second after start, on the Timer's thread.
        // closeKeyboard and the date-picker click read imm, which is assigned before the task is
        // scheduled.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // One-shot timer: it fires once after 998 ms and cancels itself, ending its thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (imm == null) {
                    imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                }
                imm.showSoftInput(check_name, InputMethodManager.SHOW_FORCED);
                timer.cancel();
            }
        }, 998);
    }

    private void initEvent() {

        // All three views route to onClick below, which switches on the view id.
        check_time.setOnClickListener(this);
        add_image.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the system camera; the photo was written to tempfilePath by getImageUri
        // before capture.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                new File(tempfilePath);
                showPicSelect(tempfilePath);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                List<Uri> imageUris = new ArrayList<>();
                // Multiple picks come back as ClipData; a single pick may only set getData, so
                // both are checked and collected into one list.
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        imageUris.add(data.getClipData().getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    imageUris.add(data.getData());
                }
                for (Uri image_uri : imageUris) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // 查询我们需要的数据
                    Cursor cursor = getContentResolver().query(image_uri, filePathColumn, null,
                            null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column2 = 0;
                        column2 = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String portraitPath = cursor.getString(column2);
                        showPicSelect(portraitPath);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } else {
            // Any other code, including 102 from the settings screen, belongs to the legacy
            // ImageGetter flow.
            mImageGetter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds a picked or captured image by its original path without compression, keeping the same
     * parallel-list order as onGetImageSuccess so SuccessDelete can remove by one index.
     */
    private void showPicSelect(String path) {
        DialogHelper.dismissProgressDialog();
        listUrl.add("file://" + path);
        mAddImageCount++;
        if (mAddImageCount > 0) {
            ll_img.setVisibility(View.VISIBLE);
        } else {
            ll_img.setVisibility(View.GONE);

        }
        //把文件管理添加到集合
        mFilesList.add(new File(path));
        //把对应的key也添加到key集合
        mKeysList.add(mAddImageCount + "");
        bitmapKey.add(mAddImageCount + "");
        // 刷新界面
        if (mAdapter == null) {
            mAdapter = new GridViewAdapter(listUrl);
            mGVSendImage.setAdapter(mAdapter);
            mAdapter.setDeleteImageListener(this);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        DialogHelper.dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycles whatever is left in bitmapList when the activity goes away.
        for (Bitmap bitmap : bitmapList) {
            bitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_add_image:
                // Counts listUrl, which both add paths grow, so the limit covers images from
                // either route.
                if (listUrl.size() >= photoLimit) {
                    showToast(R.string.prompt_only_support_9_image);
                    return;
                }
                // The file and key lists are created lazily here, before any image can be added,
                // since both add paths append to them.
                if (mFilesList == null) {
                    mFilesList = new ArrayList<>();
                }
                if (mKeysList == null) {
                    mKeysList = new ArrayList<>();
                }
                closeKeyboard();
                // The two options are offered in the order that onItemClick's positions 0 and 1
                // handle.
                CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});

                break;
            case R.id.tv_submit:
                SendOutpatientClinic();
                break;
            case R.id.check_time:
                // The popup is given check_time and writes the chosen date into it;
                // SendOutpatientClinic later reads that text.
                DatePickerPopup datePicker = new DatePickerPopup(UploadOutpatentActivity.this, check_time, "选择就诊时间");
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                imm.hideSoftInputFromWindow(check_name.getWindowToken(), 0);//hideSoftInputFromWindow()方法第二个参数：隐藏键盘的附加选项  0 将不会显示

                break;
        }
    }

    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(check_name.getWindowToken(), 0);//hideSoftInputFromWindow()方法第二个参数：隐藏键盘的附加选项  0 将不会显示

    }

    /**
     * 提交门诊病例
     */
    public void SendOutpatientClinic() {
        // Title and date are read once into finals so the upload callback sends the values seen at
        // submit time.
        final String title = check_name.getText().toString();
        final String checkDate = check_time.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("病例名称不能为空");
            return;
        }
        // A date still equal to the placeholder text means none was picked.
        if ("选择时间".equals(checkDate)) {
            showToast("请选择时间");
            return;
        }

        // With files, upload runs first and the form post is chained from its success callback;
        // mFilesList and mKeysList go in as matching lists of files and keys.
        if (mFilesList != null && mFilesList.size() > 0) {
            DialogHelper.showCancellableProgressDialog(UploadOutpatentActivity.this, "", "正在请求网络，请稍候!", this);
            //图片类型的post
            HttpUtil.uploadImagesAlt(mFilesList, mKeysList, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogHelper.dismissProgressDialog();
                    super.onErrorResponse(url, error);
                }

                @Override
                public void onResponse(String url, String responseStr) {
                    DialogHelper.dismissProgressDialog();
                    // The form is posted only when the upload returns at least one entry;
                    // otherwise the server message is shown and nothing more is sent.
                    UploadFileResultInfoTwo teamInfo = new JsonParser(responseStr).parse(UploadFileResultInfoTwo.class);
                    List<UploadFileResultInfoTwo.UploadResponseData> imagesList = teamInfo.getUploadResponseData();
                    if (imagesList != null && imagesList.size() > 0) {
                        pushOutpatientClinic(title, checkDate, imagesList);
                    } else {
                        ToastHelper2.showString(UploadOutpatentActivity.this, "上传病例失败，原因：上传图片，" + teamInfo.getMessage());
                    }

                }
            });

        } else {

            // No images: the form posts with no attachment fields.
            pushOutpatientClinic(title, checkDate, null);
        }
    }


    private void pushOutpatientClinic(String title, String checkDate, List<UploadFileResultInfoTwo.UploadResponseData> images) {

        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("checkDate", checkDate);
        // 如果图片信息不为空，则把图片ID添加上
        if (images != null && images.size() > 0) {
            // Each returned photo ID becomes an indexed field, e.g. two uploads give
            // images[0].attachmentId and images[1].attachmentId in response order.
            for (int i = 0, len = images.size(); i < len; i++) {
                UploadFileResultInfoTwo.UploadResponseData imageInfo = images.get(i);
                String attachmentId = imageInfo.getPhotoId();
                params.put("images[" + i + "].attachmentId", attachmentId);
            }
        }
        // The token is appended to the URL, and the progress dialog from the upload step is
        // dismissed in both callbacks.
        HttpUtil.post(ApiUrls.h5 + CommonUtil.getToken(), params, null, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String responseStr) {
                DialogHelper.dismissProgressDialog();
                ResultInfo commentInfo = new JsonParser(responseStr).parse(ResultInfo.class);
                // On success the screen closes with the bottom slide animation and the held
                // bitmaps are recycled and cleared, so onDestroy finds an empty list.
                if (commentInfo.isResponseOk()) {
                    UploadOutpatentActivity.this.finish();
                    UploadOutpatentActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    try {
                        for (Bitmap bitmap : bitmapList) {
                            bitmap.recycle();
                        }
                        bitmapList.clear();
                    } catch (Exception o) {
                        o.printStackTrace();
                    }
                } else if (commentInfo.getStatus() == 400) {
                    ToastHelper2.showString(UploadOutpatentActivity.this, "上传失败，" + commentInfo.getMessage());
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                DialogHelper.dismissProgressDialog();
                // Network failures show a generic retry message and leave the form and attached
                // images as they were, so the user can submit again.
                ToastHelper2.showString(UploadOutpatentActivity.this, "上传失败，请检查网络后重试");
            }
        });
    }
}
