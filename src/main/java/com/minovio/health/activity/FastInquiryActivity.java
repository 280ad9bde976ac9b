/*
 * Builds a quick-inquiry screen where the user picks a patient from a server-fetched list and
 * gathers up to nine pictures for upload. Pictures arrive through onActivityResult under three
 * request codes: 188 from PictureSelector, 100 from the system camera and 101 from the system
 * picker. Each path builds WeightPicBean entries and hands them to the grid adapter, whose data
 * ends with an "addicon" tile while fewer than nine pictures show. mFilesMap holds the upload
 * files under "files"+index keys, and mAddImageCount limits how many more the selector may return.
 * onResume reloads patients through Callback into UpDataUI.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.activity.PicDetailActivity;
import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.WeightPicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.InquiryOrderSeeDoctorListAdapter;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.LogRequestCallback;

import app.binding.ActivityFastInquiryBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestManager2;
import app.request.ResponseListener;

import permission.PermissionCallback;
import permission.PermissionManager;

import app.request.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import callbacks.OnItemClickListener2;

import com.yolanda.nohttp.rest.Response;

import json.JsonParser;

/**
 * Receives the camera/gallery choice through onItemClick and grid tile clicks through
 * ClickLisenner, which the adapter gets via setLisenner in initViews.
 */
public class FastInquiryActivity extends BaseActivity implements OnItemClickListener2, ReleasePicGridAdapter.ImageUploadLisenner {
    /**
     * Replaced in onCreate by the real display width before initViews hands it to the adapter.
     */
    private int screenWidth = 720;
    private ReleasePicGridAdapter mAdapter;
    /**
     * Count of pictures added; the selector path uses it as the next mFilesMap key suffix, and the
     * selector's maxSelectNum is photoLimit minus it, so with 3 added it allows 6.
     */
    private int mAddImageCount = 0;
    /**
     * Read by addImage, the camera and picker paths and maxSelectNum; the other checks write 9
     * directly.
     */
    private int photoLimit = 9;
    /**
     * Created lazily in addImage; keys run "files0", "files1", … and are renumbered from 0 after a
     * delete.
     */
    private HashMap<String, File> mFilesMap;
    private ActivityFastInquiryBinding mViewBinding;
    /**
     * Every LocalMedia returned by the selector is appended here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Pictures added through the selector path (request 188).
     */
    private List<WeightPicBean> showList = new ArrayList<>();
    /**
     * Pictures added through the camera and system picker paths, plus the trailing add tile those
     * paths append.
     */
    private List<WeightPicBean> listUrl = new ArrayList<>();
    /**
     * Empty until the first patient list loads; afterwards it holds the chosen patient's id across
     * reloads.
     */
    private String PatientId = "";
    private String[] permissions2 = { Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA };
    /**
     * Copies the adapter's data into a new list, dropping "addicon" tiles, so removing from the
     * result leaves the adapter untouched until setData is called.
     */
    private List<WeightPicBean> GetShowPicInfo() {
        List<WeightPicBean> imglist = mAdapter.getData();
        List<WeightPicBean> temp = new ArrayList<>();
        for (WeightPicBean bean : imglist) {
            if (!"addicon".equals(bean.key)) {
                temp.add(bean);
            }
        }
        return temp;
    }

    /**
     * Same filter as GetShowPicInfo, then appends one fresh add tile when fewer than 9 pictures
     * remain: 4 pictures give 5 entries, 9 give 9.
     */
    private List<WeightPicBean> SetShowPicInfo() {
        List<WeightPicBean> imglist = mAdapter.getData();
        List<WeightPicBean> temp = new ArrayList<>();
        for (WeightPicBean bean : imglist) {
            if (!"addicon".equals(bean.key)) {
                temp.add(bean);
            }
        }
        if (temp.size() < 9) {
            WeightPicBean weightPicBean = new WeightPicBean();
            weightPicBean.key = "addicon";
            temp.add(weightPicBean);
        }
        return temp;
    }

    private void UpDataUI(List<InquirySeeDoctorListResult.SeeDoctorInfo> infos) {
        // Callers pass a non-empty list; the patient already picked is kept while still listed,
        // otherwise the first entry is shown as the default patient.
        InquirySeeDoctorListResult.SeeDoctorInfo bean = infos.get(0);
        // Matches by id, so a patient still present after a reload stays selected even if the list
        // order changed.
        for (InquirySeeDoctorListResult.SeeDoctorInfo info : infos) {
            if (!TextUtils.isEmpty(PatientId) && PatientId.equals(info.id)) {
                bean = info;
                break;
            }
        }
        // The label is built as name, then age and gender each appended after two spaces; age is
        // left out when birthdayToAge returns null.
        mViewBinding.tvPatientInfo.setText(bean.patientName);
        PatientId = bean.id;
        String getage = CommonUtil.birthdayToAge(bean.patientBirthday);
        if (getage != null) {
            mViewBinding.tvPatientInfo.append("  " + getage);
        }
        // Any gender value other than "male", including null, gets the second label.
        if ("male".equals(bean.patientGender)) {
            mViewBinding.tvPatientInfo.append("  男");
        } else {
            mViewBinding.tvPatientInfo.append("  女");
        }/////获取选择就诊人信息//////
        // Tapping a patient rewrites the label and PatientId, so the next onResume reload keeps
        // that patient through the loop above.
        InquiryOrderSeeDoctorListAdapter seeDoctorListAdapter = new InquiryOrderSeeDoctorListAdapter(this, infos, (patientName, patientBirthday, patientGender, id) -> {
            PatientId = "";
            mViewBinding.tvPatientInfo.setText(patientName);
            String getage1 = CommonUtil.birthdayToAge(patientBirthday);
            if (getage1 != null) {
                mViewBinding.tvPatientInfo.append("  " + getage1);
            }
            if ("male".equals(patientGender)) {
                mViewBinding.tvPatientInfo.append("  男");
            } else {
                mViewBinding.tvPatientInfo.append("  女");
            }
            PatientId = id;
        });
        mViewBinding.seeDoctorListView.setAdapter(seeDoctorListAdapter);
    }

    /**
     * Shows a progress dialog and posts every file in mFilesMap as one file request to
     * UPLOAD_IMAGES; the dialog is dismissed on both outcomes.
     */
    private void UpLoadImages(final String PatientId, final String DoctorId, final String OrderId) {
        DialogHelper.showProgressDialog(FastInquiryActivity.this, "", "正在上传图片，请稍候!", this);
        RequestManager2.getInstance().sendRequest(this, 0, HttpUtil.buildFileRequest(ApiUrls.UPLOAD_IMAGES, mFilesMap, new LogRequestCallback() {
        }), new ResponseListener<String>() {
            @Override
            public void onFailed(int what, Response<String> response) {
                DialogHelper.dismissProgressDialog();
                // A failed request only logs; the shown pictures keep their state.
                Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                DialogHelper.dismissProgressDialog();
                Log.d("response", "what=" + what + "onResponse: " + response);
                // Each returned attachment is given to the first shown picture of key "path" whose
                // path contains its name, e.g. name "a.jpg" matches "/sdcard/x/a.jpg", and that
                // picture stores the attachment id.
                UploadFileResultInfoTwo resultInfo = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> list = resultInfo.getUploadResponseData();
                List<WeightPicBean> weightPicBeanList = GetShowPicInfo();
                if (list != null && list.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData data : list) {
                        for (int i = 0; i < weightPicBeanList.size(); i++) {
                            if (weightPicBeanList.get(i).key.equals("path") && weightPicBeanList.get(i).path.contains(data.getAttachmentName())) {
                                weightPicBeanList.get(i).imageId = data.getAttachmentId();
                                break;
                            }
                        }
                    }
                } else {
                    // A null or empty result list shows the server message and stops before any
                    // ids are joined.
                    ToastHelper2.showString(FastInquiryActivity.this, "上传图片失败" + resultInfo.getMessage());
                    return;
                }
                StringBuilder imageIds = new StringBuilder();
                // Joins the ids in display order with commas and trims the last comma, so ids 5
                // and 7 give "5,7".
                for (int i = 0; i < weightPicBeanList.size(); i++) {
                    imageIds.append(weightPicBeanList.get(i).imageId).append(",");
                }
                if (imageIds.length() > 0) {
                    imageIds.setLength(imageIds.length() - 1);
                }
            }
        }, false, true);

    }


    /**
     * Action 1 deletes the tapped picture, 2 previews it, and 3 is the add tile; beans are found
     * by reference, not by value.
     */
    @Override
    public View.OnClickListener ClickLisenner(final int action, View view, final WeightPicBean bean) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<WeightPicBean> list = GetShowPicInfo();
                if (3 != action) {
                    for (int j = 0; j < list.size(); j++) {
                        if (bean == list.get(j)) {
                            if (action == 1) {
                                // Only "path" entries carry a file in mFilesMap; other entries
                                // skip the file removal.
                                if (list.get(j).key.equals("path")) {
                                    // The picture's file is removed and the remaining files are
                                    // renumbered with the "files" + index scheme from 0.
                                    mFilesMap.values().remove(list.get(j).getImgFile());
                                    List<File> files = new ArrayList<>(mFilesMap.values());
                                    mFilesMap.clear();
                                    for (int k = 0; k < files.size(); k++) {
                                        mFilesMap.put("files" + k, files.get(k));
                                    }
                                }
                                // The bean is removed from all three lists because it may have
                                // come from either the selector or the camera/picker path.
                                listUrl.remove(bean);
                                showList.remove(bean);
                                list.remove(j);
                                // The first setData lets SetShowPicInfo read the shortened list;
                                // the second adds the add tile back, so after deleting one of 9
                                // pictures the grid shows 8 plus the tile.
                                mAdapter.setData(list);
                                mAdapter.setData(SetShowPicInfo());
                                // Lowering the count lets the selector offer one more picture next
                                // time.
                                mAddImageCount--;
                            } else if (action == 2) {
                                // Preview opens only on API 32 and below; on newer devices the tap
                                // does nothing.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                                    Intent intent = new Intent(FastInquiryActivity.this, PicDetailActivity.class);
                                    // Passes the pictures without the add tile, so position j is
                                    // the tapped picture's index in that list.
                                    intent.putExtra("img_list", (Serializable) GetShowPicInfo());
                                    intent.putExtra("position", j);
                                    startActivity(intent);
                                }
                            }
                            break;
                        }
                    }
                } else {
                    // Counts only real pictures, so the add tile itself never reaches the limit.
                    if (null != list && list.size() >= 9) {
                        showToast("最多支持9张图片上传");
                    } else {
                        addImage();
                    }
                }
            }


        };

    }


    /**
     * Sets up the title bar, the share switch and the picture grid; it needs screenWidth already
     * measured because the adapter takes it in its constructor.
     */
    private void initViews() {
        mViewBinding.titleBar.tvTitle.setText("快速问诊");
        mViewBinding.titleBar.toolbar.setNavigationIcon(R.drawable.activity_head_back);
        mViewBinding.titleBar.toolbar.setNavigationOnClickListener(v -> {
            FastInquiryActivity.this.finish();
        });
        mViewBinding.titleBar.tvRight.setVisibility(View.VISIBLE);
        mViewBinding.titleBar.tvRight.setText("提交");
        // The anonymous option row is shown only while sharing is checked.
        mViewBinding.inquiryIsShare.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mViewBinding.relInquiryAnonymous.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.relInquiryAnonymous.setVisibility(View.GONE);
            }
        });
        mAdapter = new ReleasePicGridAdapter(this, screenWidth);
        mAdapter.setLisenner(this);
        mViewBinding.picGridView.setAdapter(mAdapter);
        // listUrl is empty here, so the grid starts with the single add tile from SetShowPicInfo.
        mAdapter.setData(listUrl);
        mAdapter.setData(SetShowPicInfo());
    }

    /**
     * Checks the shown pictures, without the add tile, against the limit.
     */
    public void addImage() {
        if (GetShowPicInfo().size() >= photoLimit) {
            showToast(R.string.prompt_only_support_9_image);
            return;
        }
        // Created here because the selector result path writes into it, so a picture is added only
        // after this call.
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }

        // Shows a two-option chooser titled for picture selection, with camera first and gallery
        // second.
        CommonUtil.alertShow6(this,
                "图片选择", new String[]{"打开照相机", "手机图库"});
    }


    /**
     * Needs API 30 for isExternalStorageManager; without all-files access the dialog's confirm
     * button opens that settings page, otherwise the camera starts with a prepared output URI and
     * answers with request code 100.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {//没有文件操作权限
            DialogHelper.createConfirmDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", flag -> {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:com.minovio.health"));
                startActivityForResult(intent, 102);
            }).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 激活相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri()); // 指定图片输出地址
            startActivityForResult(intent, 100);// 允许使用系统照相机
        }
    }

    /**
     * Set by getImageUri and read by the request-100 branch, so it must hold the path until the
     * camera returns.
     */
    private String tempfilePath = null;

    /**
     * Names the file by current milliseconds plus ".jpg" at the external storage root; below API
     * 24 it returns a file URI, otherwise it inserts a MediaStore row whose DATA column is that
     * path and returns the content URI.
     */
    public Uri getImageUri() {
        File outputImage = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        if (!outputImage.getParentFile().exists()) {
            outputImage.getParentFile().mkdirs();
        }
        tempfilePath = outputImage.getPath();
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //android 7.0以下
            uri = Uri.fromFile(outputImage);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            uri = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shared by the two loops of the request-101 branch.
        int i = 0;
        if (188 == requestCode) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images != null && images.size() > 0) {
                    if (selectList == null) {
                        selectList = new ArrayList<>();
                    }
                    if (showList == null) {
                        showList = new ArrayList<>();
                    }
                    // Removes only the first entry with an empty or null path, such as a path-less
                    // add tile, then stops.
                    for (int j = 0; j < showList.size(); j++) {
                        if (TextUtils.isEmpty(showList.get(j).path)) {
                            showList.remove(j);
                            break;
                        }
                    }
                    for (LocalMedia image : images) {
                        Log.e("ccc", MinoVioApplication.getInstance().getGson().toJson(image));
                        selectList.add(image);
                        String p = image.getPath();
                        // Uses the compressed copy's path when the selector compressed the image,
                        // so that file is the one uploaded.
                        if (image.isCompressed()) {
                            p = image.getCompressPath();
                        }
                        File newFile = new File(p);
                        WeightPicBean bean = new WeightPicBean(p);
                        bean.key = "path";
                        bean.setImgFile(newFile);
                        bean.setImgName(bean.getImgFile().getName());
                        showList.add(bean);
                        // Key comes from the count before increment: with 2 added the new file is
                        // stored as "files2".
                        mFilesMap.put("files" + mAddImageCount, newFile);
                        mAddImageCount++;
                    }
                    // Same double setData as the delete path, so the add tile is rebuilt after the
                    // new pictures.
                    mAdapter.setData(showList);
                    mAdapter.setData(SetShowPicInfo());
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (listUrl == null) {
                    listUrl = new ArrayList<>();
                }
                // Drops the first entry with no path or an "addicon" path before appending, so the
                // tile stays last.
                for (int j = 0; j < listUrl.size(); j++) {
                    if (TextUtils.isEmpty(listUrl.get(j).path) || TextUtils.equals("addicon", listUrl.get(j).path)) {
                        listUrl.remove(j);
                        break;
                    }
                }
                // The count rises before the bean is built; this branch adds the file to listUrl
                // only, not to mFilesMap.
                mAddImageCount++;
                File newFile = new File(tempfilePath);
                WeightPicBean bean = new WeightPicBean();
                bean.path = tempfilePath;
                bean.key = "path";
                bean.setImgFile(newFile);
                bean.setImgName("filename");
                listUrl.add(bean);
                // With 8 pictures the tile is re-added; at photoLimit it is left out.
                if (listUrl.size() < photoLimit) {
                    WeightPicBean weightPicBean = new WeightPicBean();
                    weightPicBean.key = "addicon";
                    listUrl.add(weightPicBean);
                }
                mAdapter.setData(listUrl);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Only results carrying ClipData items are read; a result with neither ClipData
                // nor items leaves the grid unchanged.
                if (data.getClipData() != null
                        && data.getClipData().getItemCount() > 0) {
                    if (listUrl == null) {
                        listUrl = new ArrayList<>();
                    }
                    List<Uri> imagePathList = new ArrayList<>();
                    for (int j = 0; j < listUrl.size(); j++) {
                        if (TextUtils.isEmpty(listUrl.get(j).path) || TextUtils.equals("addicon", listUrl.get(j).path)) {
                            listUrl.remove(j);
                            break;
                        }
                    }
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Collects the non-null URIs first; items without a URI are skipped.
                    for (i = 0; i < data.getClipData().getItemCount(); i++) {
                        //创建一个uri引用，存放的是图片的地址
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri mImageUri = item.getUri();

                        if (mImageUri != null) {
                            //将 Uri添加到路径 List
                            imagePathList.add(mImageUri);
                        }
                    }
                    for (i = 0; i < imagePathList.size(); i++) {
                        Uri imagePath = imagePathList.get(i);
                        String imagepath = "";
                        // Resolves each URI to a file path through the DATA column; a URI with no
                        // row adds nothing, and the cursor is closed in both cases.
                        Cursor cursor = getContentResolver().query(imagePath, filePathColumns, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            //获取图片路径
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            imagepath = cursor.getString(columnIndex);
                            //创建文件
                            File newFile = new File(imagepath);
                            mAddImageCount++;
                            WeightPicBean bean = new WeightPicBean();
                            bean.path = imagepath;
                            //设置文件
                            bean.setImgFile(newFile);
                            bean.key = "path";
                            listUrl.add(bean);
                            //关闭游标
                            cursor.close();
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // Re-adds the add tile after the new pictures while below photoLimit.
                    if (listUrl.size() < photoLimit) {
                        WeightPicBean weightPicBean = new WeightPicBean();
                        weightPicBean.key = "addicon";
                        listUrl.add(weightPicBean);
                    }
                    mAdapter.setData(listUrl);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityFastInquiryBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());

        // Width is measured before initViews because the adapter is built there with screenWidth.
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        initViews();
    }

    /**
     * 图片点击选择图片
     *
     * @param v
     * @param position 0.表示拍照 1.表示选择图库图片
     */
    @Override
    public void onItemClick(Object v, int position) {
        switch (position) {
            case 0: {//拍照
                // On API 33 and up, the camera opens only when CAMERA and READ_MEDIA_IMAGES are
                // both granted; otherwise the dialog's flag 2 requests the missing ones with code
                // 100.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    ArrayList<String> listString = new ArrayList<>();
                    String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
                    for (String item : cameraPermissions) {
                        if (ContextCompat.checkSelfPermission(this, item) != PackageManager.PERMISSION_GRANTED) {
                            listString.add(item);
                        }
                    }
                    if (listString.isEmpty()) {
                        openSystemCamera();
                    } else {
                        DialogHelper.createConfirmDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", flag -> {
                            if (flag == 2) {
                                ActivityCompat.requestPermissions(FastInquiryActivity.this, listString.toArray(new String[1]), 100);
                            }
                        }).show();
                    }
                } else {
                    // On older APIs the selector opens with a camera tile, multi-select and
                    // compression above 100 KB, allowing photoLimit minus mAddImageCount picks,
                    // e.g. 5 after 4 are added, and returns under request 188.
                    PermissionManager.getInstance()
                            .requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                                    }
                                    , new PermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            PictureSelector.create(FastInquiryActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .selectionMode(2)//单选 or 多选
                                                    .previewImage(true)//开启预览图片
                                                    .compress(true)
                                                    .imageSpanCount(3)
                                                    .isCamera(true)
                                                    .previewEggs(true)
                                                    .maxSelectNum(photoLimit - mAddImageCount)
                                                    .selectionMode(2)
                                                    .minimumCompressSize(100)//大于100kb压缩
                                                    .previewEggs(true)
                                                    .forResult(188);
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            DialogHelper.showPermissionDialog(FastInquiryActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                        }
                                    });
                }

            }
            break;
            case 1://去系统图库
            {
                // On API 33 and up, a missing READ_MEDIA_IMAGES is requested under code 101; when
                // granted the system chooser opens with that same code.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    if (this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        ArrayList<String> listString = new ArrayList<>();
                        listString.add(Manifest.permission.READ_MEDIA_IMAGES);
                        ActivityCompat.requestPermissions(this, listString.toArray(new String[1]), 101);
                    } else {
                        openSystemImageChooser(101);
                    }

                } else {
                    // Older APIs use the selector without a camera tile, saving JPEG output and
                    // returning under request 188 like the camera path.
                    PermissionManager.getInstance()
                            .requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                                    , new PermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            PictureSelector.create(FastInquiryActivity.this)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .selectionMode(2)//单选 or 多选
                                                    .previewImage(true)//开启预览图片
                                                    .compress(true)
                                                    .imageFormat(".JPEG")
                                                    .maxSelectNum(photoLimit - mAddImageCount)
                                                    .imageSpanCount(3)
                                                    .isCamera(false)
                                                    .previewEggs(true)
                                                    .selectionMode(2)
                                                    .minimumCompressSize(100)//大于100kb压缩
                                                    .previewEggs(true)
                                                    .forResult(188);
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            LogUtil.e("dev", "onDenied: Write Storage: " + permission);
                                            Toast.makeText(FastInquiryActivity.this, "内存图片被拒绝访问， 请检查是否已拒绝相关权限", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                }

            }
            break;
        }
    }

    /**
     * Results come back to onActivityResult under the given requestCode.
     */
    private void openSystemImageChooser(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 在API 33及以上的设备上使用新API
            Intent pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            pickIntent.setType("image/*");  // 设置选择文件的类型为图片
            startActivityForResult(pickIntent, requestCode);
        } else {
            // 在旧的设备上使用旧的API
            Intent getContentIntent = new Intent(Intent.ACTION_PICK);
            getContentIntent.setType("image/*");  // 设置选择文件的类型为图片
            startActivityForResult(getContentIntent, requestCode);
        }
    }

    @Override
    protected void onResume() {
        // Reloads the patient list each time the screen comes to the foreground, keeping the
        // shown patient while it is still listed.
        super.onResume();

        initPationtData();
    }

    private void initPationtData() {
        // The token goes as a request parameter, and the reply is handled by Callback.
        getRequest(ApiUrls.SEE_DOCTOR_LIST, new RequestParams().put("token", CommonUtil.getToken()), Callback);
    }

    HttpUtil.ResultCallback Callback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String link, RequestError error) {
            // Errors show a toast only when they carry a non-empty message.
            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
        }

        @Override
        public void onResponse(String link, String response) {
            Log.v("link", link);
            Log.v("link", response);
            JsonParser jsonParser = new JsonParser(response);
            InquirySeeDoctorListResult data = jsonParser.parse(InquirySeeDoctorListResult.class);
            // UpDataUI runs only for an OK response with at least one patient, which keeps its
            // non-empty list precondition.
            if (data.isResponseOk()) {
                if (data.data != null && data.data.size() > 0) {
                    UpDataUI(data.data);
                }
            }
        }
    };
}
