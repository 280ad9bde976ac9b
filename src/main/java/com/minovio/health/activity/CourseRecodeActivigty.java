/*
 * Lets the user fill in or edit a course record: name, time, address, speaker, notes and
 * reflections, plus up to nine images for the notes and nine for the reflections. When an "id"
 * extra is present, the existing record is loaded and its fields and image thumbnails are filled
 * in. Each picked or captured image is compressed and uploaded at once, and the returned
 * attachment ids are collected. Saving posts every field together with those ids. Touching a grid
 * first calls parentId, which sets courseXinDeFlag, and the ImageGetter callback later reads that
 * flag to decide which grid the new image belongs to.
 */
package com.minovio.health.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import com.velraria.bean.ImageBean;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ImageGridViewAdapter;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.LectureDetailsBean;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.widget.DataView.CustomDatePicker;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import app.binding.CourseRecodeBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import json.JsonParser;

import callbacks.OnDismissListener;
import callbacks.OnItemClickListener2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CourseRecodeActivigty extends BaseActivity implements ImageGridViewAdapter.ParentIdListener, OnItemClickListener2, OnDismissListener {
    private CourseRecodeBinding mViewBinding;
    /**
     * mAdapter shows the notes images (gridView) and mCourseAdapter the reflection images
     * (xinDeGridView); grid callbacks tell them apart by the grid's view id.
     */
    private ImageGridViewAdapter mAdapter, mCourseAdapter;
    private CustomDatePicker customDatePicker1;
    private InputMethodManager imm;
    /**
     * Count of images in each grid, including uploads still in flight; it is raised before an
     * upload and lowered again if that upload fails or returns no data.
     */
    private int mAddImageCount, mCourseAddImageCount;
    /**
     * Shared "add" placeholder cell, kept as the last item of both photo lists while a grid has
     * fewer than nine images; code finds it by reference, not by content.
     */
    ImageBean mImageBean;
    private int photoLimit = 1;
    private String fetusId;
    private String lectureRecordId;
    private String cacheFilePath = AppConstants.cacheFileDir;
    /**
     * Holds only the newest compressed file, because it is cleared before each add, so every
     * upload sends a single image.
     */
    private ArrayList<File> mFilesList = new ArrayList<>();
    private ArrayList<String> mKeysList = new ArrayList<>();
    private ArrayList<ImageBean> photoList = new ArrayList<>();
    private ArrayList<ImageBean> coursePhotoList = new ArrayList<>();
    private ArrayList<File> courseFilesList = new ArrayList<>();
    private ArrayList<String> courseKeysList = new ArrayList<>();
    final ArrayList<String> imageUrl = new ArrayList<>();
    final ArrayList<String> courseimageUrl = new ArrayList<>();
    private final ImageGetter mImageGetter = new ImageGetter(this) {
        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String filePath) {
            DialogUtil.dismissProgressDialog();
            if (bitmap != null && filePath != null) {
                // The flag was set by the last parentId call, so the image goes to whichever grid
                // was touched last.
                if (!courseXinDeFlag) {
                    mAddImageCount++;
                    File mCompressHeadPic = CommonUtil.compressPicture(cacheFilePath, bitmap, filePath);
                    mFilesList.clear();
                    mFilesList.add(mCompressHeadPic);
                    // The key is the running count as text, e.g. the third notes image is sent
                    // with key "3".
                    mKeysList.add(mAddImageCount + "");
                    uploadFile();
                } else {
                    mCourseAddImageCount++;
                    courseFilesList.clear();
                    File mCompressHeadPic = CommonUtil.compressPicture(cacheFilePath, bitmap, filePath);
                    courseFilesList.add(mCompressHeadPic);
                    courseKeysList.add(mCourseAddImageCount + "");
                    uploadCourseFile();
                }
            }
        }

        @Override
        protected void onGetImageSuccess(Bitmap bitmap, String filePath, int displayOrientation) {

        }
    };
    private String TAG = "courseRecode";
    boolean courseXinDeFlag = false;
    /**
     * Uploaded attachment ids in the same order as the images in photoList and coursePhotoList, so
     * one position indexes both in SuccessDelete and in the saved noteImgs/tipsImgs params.
     */
    List<UploadFileResultInfoTwo.UploadResponseData> list = new ArrayList<>();
    List<UploadFileResultInfoTwo.UploadResponseData> courselist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = CourseRecodeBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        fetusId = getIntent().getStringExtra(AppConstants.keyFetusId);
        lectureRecordId = getIntent().getStringExtra("id");
        initView();
        saveListener();
        // Uses the "id" extra; the detail response fills the form asynchronously through
        // fillAllView.
        getDopLectureRecord(lectureRecordId);
        initDatePicker();
        // Replaces the field default with a path resolved from this context before any image is
        // compressed into it.
        cacheFilePath = CommonUtil.getFilesDirPath(this, AppConstants.cacheFileDir);

    }

    /**
     * 验证
     */
    private boolean checkDictionary() {
        String courseName = mViewBinding.courseNameEt.getText().toString().trim();
        String timer = mViewBinding.choiceTimeTv.getText().toString().trim();
        String courseAddress = mViewBinding.courseAddressEt.getText().toString().trim();
        String showName = mViewBinding.courseShowNameEt.getText().toString().trim();
        String illnessDesc = mViewBinding.illnessDescEt.getText().toString().trim();
        String courseApperception = mViewBinding.courseApperceptionEt.getText().toString().trim();

        // Fields are checked in form order, and only the first empty one is reported; the time
        // field is normally non-empty because initDatePicker pre-fills it.
        if (TextUtils.isEmpty(courseName)) {
            showToast("课程名字不能为空");
            return false;
        } else if (TextUtils.isEmpty(timer)) {
            showToast("听课不能为空");
            return false;
        } else if (TextUtils.isEmpty(courseAddress)) {
            showToast("听课地址不能为空");
            return false;
        } else if (TextUtils.isEmpty(showName)) {
            showToast("讲师名字不能为空");
            return false;
        } else if (TextUtils.isEmpty(illnessDesc)) {
            showToast("课程笔记不能为空");
            return false;
        } else if (TextUtils.isEmpty(courseApperception)) {
            showToast("课程心得不能为空");
            return false;
        }
        return true;
    }

    //关闭键盘
    private void closeKeyboard() {
        // imm is set in onResume, which runs before any click that can reach this.
        imm.hideSoftInputFromWindow(mViewBinding.courseNameEt.getWindowToken(),
                0);
    }

    private void fillAllView(LectureDetailsBean.LectureListData data) {
        mViewBinding.courseNameEt.setText(data.lectureName);
        mViewBinding.choiceTimeTv.setText(data.lectureDate);
        mViewBinding.courseAddressEt.setText(data.lectureAddr);
        mViewBinding.courseShowNameEt.setText(data.speaker);
        mViewBinding.illnessDescEt.setText(data.note);
        mViewBinding.courseApperceptionEt.setText(data.tips);
        // Each stored image is turned into an attachment entry plus a thumbnail, so an unchanged
        // record saves with the same image ids.
        if (data.noteImgs != null) {
            mAddImageCount = data.noteImgs.size();
            for (int i = 0; i < data.noteImgs.size(); i++) {
                UploadFileResultInfoTwo.UploadResponseData response = new UploadFileResultInfoTwo.UploadResponseData();
                response.setAttachmentId(data.noteImgs.get(i).imgId);
                list.add(response);
                ImageBean bean = new ImageBean();
                bean.photoUrl = ApiUrls.imageHost + data.noteImgs.get(i).imgObj.miniImageUrl;
                // Inserting at size() - 1 keeps the placeholder last: [P] becomes [A, P], then [A,
                // B, P].
                photoList.add(photoList.size() - 1, bean);
                // 图片已满时只在最后移除一次添加按钮
                if (mAddImageCount == 9 && i == data.noteImgs.size() - 1) {
                    photoList.remove(photoList.size() - 1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
        if (data.tipsImgs != null) {
            mCourseAddImageCount = data.tipsImgs.size();
            for (int i = 0; i < data.tipsImgs.size(); i++) {
                UploadFileResultInfoTwo.UploadResponseData response = new UploadFileResultInfoTwo.UploadResponseData();
                response.setAttachmentId(data.tipsImgs.get(i).imgId);
                courselist.add(response);
                ImageBean bean = new ImageBean();
                bean.photoUrl = ApiUrls.imageHost + data.tipsImgs.get(i).imgObj.miniImageUrl;
                coursePhotoList.add(coursePhotoList.size() - 1, bean);
                if (mCourseAddImageCount == 9 && i == data.tipsImgs.size() - 1) {
                    coursePhotoList.remove(coursePhotoList.size() - 1);
                }
            }
            mCourseAdapter.notifyDataSetChanged();
        }

    }

    private void getDopLectureRecord(String lectureRecordId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.lectureRecordDetailUrl + lectureRecordId, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v(TAG, json + url);
                // The response is parsed with Gson, and the form is filled only when the status is
                // OK and data is present; errors are ignored.
                LectureDetailsBean bean = MinoVioApplication.getInstance().getGson().fromJson(json, LectureDetailsBean.class);
                if (bean.isResponseOk()) {
                    if (bean.data != null) {
                        fillAllView(bean.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    private void initDatePicker() {
        // The "yyyy-MM-dd HH:mm" format matches the text the picker returns and the lectureDate
        // value that is saved.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mViewBinding.choiceTimeTv.setText(now);
        // Selectable range runs from 2010-01-01 00:00 up to the moment the activity was created.
        customDatePicker1 = new CustomDatePicker(this,
                time -> mViewBinding.choiceTimeTv.setText(time), "2010-01-01 00:00", now); // 初始化选会时间为系统时间
        customDatePicker1.setLoopEnabled(false);
        customDatePicker1.setPreciseTimeEnabled(true);
    }

    private void initView() {
        setCommonBackListener(mViewBinding.topBar.backBtn);
        mViewBinding.topBar.titleTv.setText("课程记录");
        mImageBean = new ImageBean();
        mImageBean.photoUrl = "";
        mImageBean.bitmap = null;

        // Both lists start with only the placeholder, so each grid first shows just the add cell.
        photoList.add(mImageBean);
        coursePhotoList.add(mImageBean);
        mAdapter = new ImageGridViewAdapter(this, photoList);
        mViewBinding.gridView.setAdapter(mAdapter);
        mAdapter.setParentIdListener(this);

        mCourseAdapter = new ImageGridViewAdapter(this, coursePhotoList);
        mViewBinding.xinDeGridView.setAdapter(mCourseAdapter);
        mCourseAdapter.setParentIdListener(this);

        LogUtil.recordViewId("recode", mViewBinding.gridView.getId());
        LogUtil.recordViewId("recode", mViewBinding.xinDeGridView.getId());
        mViewBinding.choiceTimeTv.setOnClickListener(v -> {
            // 日期格式为yyyy-MM-dd HH:mm
            closeKeyboard();
            // Passing the current text makes the picker open on the time already shown.
            customDatePicker1.show(mViewBinding.choiceTimeTv.getText().toString());
        });


    }

    private void saveCourseRecode() {

        String courseName = mViewBinding.courseNameEt.getText().toString().trim();
        String timer = mViewBinding.choiceTimeTv.getText().toString().trim();
        String courseAddress = mViewBinding.courseAddressEt.getText().toString().trim();
        String showName = mViewBinding.courseShowNameEt.getText().toString().trim();
        String illnessDesc = mViewBinding.illnessDescEt.getText().toString().trim();
        String courseApperception = mViewBinding.courseApperceptionEt.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("fetusId", fetusId);
        params.put("lectureName", courseName);
        params.put("lectureDate", timer);
        params.put("lectureAddr", courseAddress);
        params.put("speaker", showName);
        params.put("note", illnessDesc);
        params.put("tips", courseApperception);
        // Without an id the save request carries no lectureRecordId.
        if (!TextUtils.isEmpty(lectureRecordId)) {
            params.put("lectureRecordId", lectureRecordId);
        }
        if (list != null) {
            // Ids are sent as indexed form keys such as noteImgs[0].imgId, noteImgs[1].imgId, in
            // grid order.
            for (int i = 0; i < list.size(); i++) {
                params.put("noteImgs[" + i + "].imgId", list.get(i).getAttachmentId());
            }
        }
        if (courselist != null) {
            for (int i = 0; i < courselist.size(); i++) {
                params.put("tipsImgs[" + i + "].imgId", courselist.get(i).getAttachmentId());
            }
        }
        postRequest(ApiUrls.saveLectureRecordUrl, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v(TAG, url + json);
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                // The screen closes only when the server reports success; a failed or error
                // response leaves the form open with nothing shown.
                if (info.isResponseOk()) {
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }


    /**
     * 点击事件
     */
    private void saveListener() {
        mViewBinding.saveTv.setOnClickListener(v -> {
            // Saving goes ahead only when every text field is non-empty; images are optional.
            if (checkDictionary()) {
                saveCourseRecode();
            }
        });

    }

    private void uploadCourseFile() {
        // The progress dialog is shown before the list check, so it stays up if the list is empty.
        DialogUtil.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        if (courseFilesList != null && courseFilesList.size() > 0) {
            HttpUtil.uploadImages(courseFilesList, courseKeysList, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onResponse(String url, String json) {
                    DialogUtil.dismissProgressDialog();
                    final JsonParser parser = new JsonParser(json);
                    UploadFileResultInfoTwo result = parser.parse(UploadFileResultInfoTwo.class);
                    // An empty result counts as a failed upload, so the count reserved in
                    // onGetImageSuccess is given back.
                    if (result.getUploadResponseData() != null && result.getUploadResponseData().size() > 0) {
                        ImageBean bean = new ImageBean();
                        // Only the first returned entry is used for the thumbnail, but all entries
                        // are added to courselist.
                        bean.photoUrl = ApiUrls.imageHost + result.getUploadResponseData().get(0).getUrl();
                        coursePhotoList.add(coursePhotoList.size() - 1, bean);
                        // At the ninth image the last element, the placeholder, is removed, so the
                        // full grid shows no add cell.
                        if (mCourseAddImageCount == 9) {
                            coursePhotoList.remove(coursePhotoList.size() - 1);
                        }
                        courselist.addAll(result.getUploadResponseData());
                        mCourseAdapter.notifyDataSetChanged();
                    } else {
                        mCourseAddImageCount--;
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogUtil.dismissProgressDialog();
                    // Gives back the slot reserved before upload, so a failed image does not count
                    // toward the limit of nine.
                    mCourseAddImageCount--;
                    super.onErrorResponse(url, error);
                }
            });
        }
    }

    //上传图片
    private void uploadFile() {
        DialogUtil.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        if (mFilesList != null && mFilesList.size() > 0) {
            HttpUtil.uploadImages(mFilesList, mKeysList, this, new SimpleResponseListener(mToaster) {
                @Override
                public void onResponse(String url, String json) {
                    DialogUtil.dismissProgressDialog();
                    JsonParser parser = new JsonParser(json);
                    UploadFileResultInfoTwo result = parser.parse(UploadFileResultInfoTwo.class);
                    if (result.getUploadResponseData() != null && result.getUploadResponseData().size() > 0) {
                        ImageBean bean = new ImageBean();
                        bean.photoUrl = ApiUrls.imageHost + result.getUploadResponseData().get(0).getUrl();
                        photoList.add(photoList.size() - 1, bean);
                        if (mAddImageCount == 9) {
                            photoList.remove(photoList.size() - 1);
                        }
                        list.addAll(result.getUploadResponseData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAddImageCount--;
                    }
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    DialogUtil.dismissProgressDialog();
                    mAddImageCount--;
                    super.onErrorResponse(url, error);
                }
            });
        }
    }

    @Override
    public void SuccessDelete(int position, int parentId) {
        // Removes the image at the same position from both the id list and the photo list.
        if (parentId == mViewBinding.gridView.getId()) {
            mAddImageCount--;
            list.remove(position);
            photoList.remove(position);
            // When the grid was full, the placeholder was removed, so it is appended again;
            // otherwise it is still last and is not added twice.
            if (photoList.isEmpty() || photoList.get(photoList.size() - 1) != mImageBean) {
                photoList.add(mImageBean);
            }
            mAdapter.notifyDataSetChanged();
        } else if (parentId == mViewBinding.xinDeGridView.getId()) {
            mCourseAddImageCount--;
            courselist.remove(position);
            coursePhotoList.remove(position);
            if (coursePhotoList.isEmpty() || coursePhotoList.get(coursePhotoList.size() - 1) != mImageBean) {
                coursePhotoList.add(mImageBean);
            }
            mCourseAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDismiss(Object object) {

    }


    /**
     * 相机相关
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageGetter handles camera and album results and reports them through onGetImageSuccess.
        mImageGetter.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onItemClick(Object object, int position) {
        // Position 0 opens the camera and position 1 opens the album, each after its permissions
        // are granted.
        if (position == 0) {
            PermissionManager.getInstance().requestPermissions(this, new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    mImageGetter.takePicture();
                }

                @Override
                public void onDenied(String permission) {
                    Log.i("chen", "onDenied: Write Storage: " + permission);
                    showToast("相机权限被拒绝， 无法打开摄像头");
                }

            });
        } else if (position == 1) {
            PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (courseXinDeFlag) {
                        if (mCourseAddImageCount <= 9) {
                            // photoLimit is 1, so the album returns one image at a time, matching
                            // the one-file-per-upload flow.
                            mImageGetter.openAlbum(0, photoLimit);
                        }
                    } else {
                        if (mAddImageCount <= 9) {
                            mImageGetter.openAlbum(0, photoLimit);
                        }
                    }
                }

                @Override
                public void onDenied(String permission) {
                    Log.i("chen", "onDenied: Write Storage: " + permission);
                    showToast("内存访问权限被拒绝， 无法打开图库");
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is fetched once and then reused on later resumes.
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    @Override
    public void parentId(int Id, int position, boolean flag) {
        // Both URL lists are rebuilt on each call, so only the current grid's images are shown.
        imageUrl.clear();
        courseimageUrl.clear();
        if (Id == mViewBinding.gridView.getId()) {
            courseXinDeFlag = false;
            // flag true means an existing image was tapped, so a preview opens; otherwise only the
            // target grid is remembered.
            if (flag) {
                for (int i = 0; i < photoList.size(); i++) {
                    // The placeholder is skipped, so the preview list has only real image URLs.
                    if (photoList.get(i) != mImageBean) {
                        imageUrl.add(photoList.get(i).photoUrl);
                    }
                }
                CommonUtil.imageBrower(this, position, imageUrl);
            }
        } else if (Id == mViewBinding.xinDeGridView.getId()) {
            courseXinDeFlag = true;
            if (flag) {
                for (int i = 0; i < coursePhotoList.size(); i++) {
                    if (coursePhotoList.get(i) != mImageBean) {
                        courseimageUrl.add(coursePhotoList.get(i).photoUrl);
                    }
                }
                CommonUtil.imageBrower(this, position, courseimageUrl);
            }
        }
    }
}
