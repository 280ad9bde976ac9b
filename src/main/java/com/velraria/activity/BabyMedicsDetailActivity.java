/*
 * Lets the user create or edit a medication record made of a date and time, a description, rows of
 * medicine name and dosage, and up to photoLimit pictures. The grid adapter holds the pictures as
 * WeightPicBean entries, and each entry's key marks it as the add tile ("addicon"), a local file
 * ("path") or a stored picture ("url"). mAddImageCount tracks how many pictures count against the
 * limit. Above S_V2, new pictures come from the system camera or photo picker; at S_V2 and below
 * they come from PictureSelector, mostly after a runtime permission check. On save, new files are
 * uploaded, the returned attachment ids are matched back to their pictures, and the presenter
 * saves the record with comma-joined names, dosages and image ids.
 */
package com.velraria.activity;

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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.activity.feed.BabyMedicsDetailContract;
import com.velraria.activity.feed.BabyMedicsDetailPresenter;
import com.velraria.adapter.BabyMedicsAdapter;
import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.BabyMedicsBean;
import com.velraria.bean.BabyMedicsListBean;
import com.velraria.bean.Vavtar;
import com.velraria.bean.WeightPicBean;
import com.velraria.wight.RollPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.CustomListView;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.yolanda.nohttp.OnUploadListener;

import callbacks.OnItemClickListener2;

import json.JsonParser;

import app.request.RequestManager2;
import app.request.ResponseListener;

import permission.PermissionCallback;
import permission.PermissionManager;

import com.yolanda.nohttp.rest.Response;

import listener.OnSelectedListener;

/**
 * Serves as the presenter's view, the picture grid's click provider and the medicine list's
 * selection listener. It also handles onItemClick with index 0 or 1 for the camera or gallery
 * route, so all of these callbacks share the fields below.
 */
public class BabyMedicsDetailActivity extends FinalActivity implements BabyMedicsDetailContract.BabyMedicsDetailView, ReleasePicGridAdapter.ImageUploadLisenner, OnItemClickListener2, OnSelectedListener<BabyMedicsBean> {
    Button foodSave;
    LinearLayout linMedicsContent;
    CustomGridView picGridv;
    CustomListView listScv;
    Button rightBtn;
    Button deleteTv;

    EditText edtMedicIntro;
    private ReleasePicGridAdapter mAdapter;
    private BabyMedicsAdapter mBabyMedicsAdapter;
    /**
     * Holds the files picked through PictureSelector under keys files0, files1 and so on, and
     * UpLoadImages sends them. showPopupWindow creates the map lazily, and an entry leaves it when
     * its picture is deleted from the grid.
     */
    private HashMap<String, File> mFilesMap;
    /**
     * Counts the pictures held against photoLimit. It rises by one for each added picture, falls
     * by one for each delete, and is set to the photo count when a record loads. The pickers' caps
     * are photoLimit minus this value.
     */
    private int mAddImageCount = 0;
    private BabyMedicsDetailPresenter mPresenter;
    TextView tvTitle;
    private RollPickerDialog rollPickerDialog;
    TextView recordDate;
    TextView recordTime;
    /**
     * selectDate has the form yyyy-MM-dd and selectTime the form HH:mm. The save joins selectDate
     * with the time view's text, not with selectTime.
     */
    private String selectDate, selectTime;
    /**
     * Empty for a new record. Otherwise it is the record's id, which is used to load the record
     * and is sent with the save.
     */
    private String medicineId;
    private View FooterView;
    /**
     * The largest number of pictures the grid accepts. The add tile is shown only while fewer
     * pictures are present.
     */
    private int photoLimit = 3;
    /**
     * Holds PictureSelector picks. The preview builds its own list from the shown pictures.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The picture list being edited. It is often reassigned to the adapter's own list, and before
     * the upload above S_V2 it is set to the shown pictures.
     */
    private List<WeightPicBean> listUrl = new ArrayList<>();
    /**
     * The medicine rows. initWeight hands this list to the adapter with one empty row, and the
     * delete branch removes the selected rows from it.
     */
    private List<BabyMedicsBean> MedicsList = new ArrayList<>();
    /**
     * Rows ticked while in delete mode. ItemSelecter fills it, and it is cleared on leaving the
     * mode.
     */
    private List<BabyMedicsBean> deleteList = new ArrayList<>();
    /**
     * The permissions the camera route checks above S_V2.
     */
    private String[] permissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    private TextView tvAdd;
    /**
     * Runtime permission request codes for the camera route above S_V2. The next constant is the
     * one for the gallery route.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int REQUEST_CODE_PERMISSION2 = 101;
    /**
     * The path the system camera writes to. getImageUri sets it, and it is read when request 100
     * returns.
     */
    private String tempfilePath = null;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera output path, because the activity may be recreated while the
            // camera app is in front. The branch for request 100 then reads tempfilePath.
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        setContentView(R.layout.activity_baby_medics_detail);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(-1);
        }
    }

    /**
     * 获得显示图片
     */
    private List<WeightPicBean> GetShowPicInfo() {
        // Copies the grid's entries without the add tile. The beans are the ones getData returned,
        // not copies, so when the upload callbacks set imageId on them they change what the grid
        // holds. An empty grid gives an empty list.
        List<WeightPicBean> ll = mAdapter.getData();
        List<WeightPicBean> lself = new ArrayList<>();
        for (WeightPicBean t : ll
        ) {
            if (!"addicon".equals(t.key))
                lself.add(t);
        }
        return lself;
    }

    /**
     * Whether a shown picture is a local file still to upload.
     */
    private boolean hasLocalPics() {
        for (WeightPicBean t : GetShowPicInfo()) {
            if ("path".equals(t.key))
                return true;
        }
        return false;
    }

    /**
     * 设置要显示的数据，添加添加图标到最后一个
     */
    private List<WeightPicBean> SetShowPicInfo() {
        // Rebuilds the list from the adapter's current data, drops any add tile, and appends one
        // only below photoLimit. Two pictures give three entries ending in the tile; three
        // pictures give three entries and no tile. Callers must set the adapter data first,
        // because this method reads it.
        List<WeightPicBean> ll = mAdapter.getData();
        List<WeightPicBean> lself = new ArrayList<>();
        for (WeightPicBean t : ll
        ) {
            if (!"addicon".equals(t.key))
                lself.add(t);
        }

        if (lself.size() < photoLimit) {
            WeightPicBean weightPicBean = new WeightPicBean();
            weightPicBean.key = "addicon";
            lself.add(weightPicBean);
        }
        return lself;
    }


    /**
     * Upload route used above S_V2. textMsg carries the date and time. The parameter named id
     * carries the description text and is passed last to saveMedicsDetail. onClick sets listUrl to
     * the shown pictures just before calling this.
     */
    private void UpLoadHeightVersionImages(String medicineId,String textMsg,String id,String medicineName,String medicineDosage) {
        DialogUtil.showCancellableProgressDialog(BabyMedicsDetailActivity.this, "", "正在上传图片，请稍候!", this);

        // Sends only entries that have a path, so stored pictures are skipped. Keys use the index
        // in listUrl, so [stored, local, local] gives files1 and files2.
        HashMap<String, File> hashMap = new HashMap<>();
        for (int i = 0; i < listUrl.size(); i++) {
            if (!TextUtils.isEmpty(listUrl.get(i).path))
                hashMap.put("files" + i, listUrl.get(i).getImgFile());
        }
        // Sends one multipart request to the upload endpoint, and both callbacks dismiss the
        // progress dialog. A failure only logs, so nothing is saved and the screen stays open.
        RequestManager2.getInstance().sendRequest(this, 0,
                HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILE, hashMap, new OnUploadListener() {
                }), new ResponseListener<String>() {
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("response", "what=" + what + "onResponse: " + response);
                        JsonParser jsonParser = new JsonParser(response.get());
                        UploadFileResultInfoTwo uploadFileResultInfo = jsonParser.parse(UploadFileResultInfoTwo.class);

                        List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDataList = uploadFileResultInfo.getUploadResponseData();
                        List<WeightPicBean> lPushPics = GetShowPicInfo();

                        // For each returned attachment, the first local picture whose path
                        // contains the attachment name takes its id. The loop then breaks, so one
                        // attachment names at most one picture. Stored pictures keep the imageId
                        // they were loaded with.
                        if (uploadResponseDataList != null && uploadResponseDataList.size() > 0) {
                            for (UploadFileResultInfoTwo.UploadResponseData res : uploadResponseDataList
                                 ) {
                                for (int d=0;d<lPushPics.size();d++){
                                    if (lPushPics.get(d).key.equals("path")&&lPushPics.get(d).path.contains(res.getAttachmentName())){
                                        lPushPics.get(d).imageId =res.getAttachmentId();
                                        break;
                                    }
                                }
                            }
                            // Joins the ids of every shown picture in display order and drops the
                            // trailing comma. A stored picture with id 7 followed by a new one
                            // given id 9 yields "7,9".
                            StringBuilder sbImageIds = new StringBuilder();
                            for (int i = 0; i < lPushPics.size(); i++) {
                                sbImageIds.append(lPushPics.get(i).imageId).append(",");
                            }
                            // The length check stops the trim from running on an empty builder
                            // when no picture is shown.
                            if (sbImageIds.length() > 0) {
                                sbImageIds.setLength(sbImageIds.length() - 1);
                            }
                            mPresenter.saveMedicsDetail(medicineId, textMsg, sbImageIds.toString(), medicineName, medicineDosage,  id);

                        } else {
                            // An empty or missing attachment list stops the save and shows the
                            // server's message instead.
                            ToastUtil.showString(BabyMedicsDetailActivity.this, "上传图片失败" + uploadFileResultInfo.getMessage());
                        }
                    }
                }, false, true);

    }
    /**
     * Upload route used at S_V2 and below. It sends the files that PictureSelector results put
     * into mFilesMap, then matches and joins ids exactly as UpLoadHeightVersionImages does. The
     * parameter named id again carries the description.
     */
    private void UpLoadImages(String medicineId,String textMsg,String id,String medicineName,String medicineDosage) {
        DialogUtil.showCancellableProgressDialog(BabyMedicsDetailActivity.this, "", "正在上传图片，请稍候!", this);
        RequestManager2.getInstance().sendRequest(this, 0,
                HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILE, mFilesMap, new OnUploadListener() {
                }), new ResponseListener<String>() {
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("response", "what=" + what + "onResponse: " + response);
                        JsonParser jsonParser = new JsonParser(response.get());
                        UploadFileResultInfoTwo uploadFileResultInfo = jsonParser.parse(UploadFileResultInfoTwo.class);

                        List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDataList = uploadFileResultInfo.getUploadResponseData();
                        List<WeightPicBean> lPushPics = GetShowPicInfo();

                        if (uploadResponseDataList != null && uploadResponseDataList.size() > 0) {
                            for (UploadFileResultInfoTwo.UploadResponseData res : uploadResponseDataList
                                 ) {
                                for (int d=0;d<lPushPics.size();d++){
                                    if (lPushPics.get(d).key.equals("path")&&lPushPics.get(d).path.contains(res.getAttachmentName())){
                                        lPushPics.get(d).imageId =res.getAttachmentId();
                                        break;
                                    }
                                }
                            }
                            StringBuilder sbImageIds = new StringBuilder();
                            for (int i = 0; i < lPushPics.size(); i++) {
                                sbImageIds.append(lPushPics.get(i).imageId).append(",");
                            }
                            if (sbImageIds.length() > 0) {
                                sbImageIds.setLength(sbImageIds.length() - 1);
                            }
                            mPresenter.saveMedicsDetail(medicineId, textMsg, sbImageIds.toString(), medicineName, medicineDosage,  id);

                        } else {
                            ToastUtil.showString(BabyMedicsDetailActivity.this, "上传图片失败" + uploadFileResultInfo.getMessage());
                        }
                    }
                }, false, true);

    }
    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        // imm is set in initWeight, so this must not run before it.
        imm.hideSoftInputFromWindow(edtMedicIntro.getWindowToken(), 0); // 收起键盘
    }

    /**
     * Binds the views and routes the back, date, time, save, delete-mode and delete clicks to
     * onClick, which tells them apart by view id.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recordDate = (TextView) findViewById(R.id.record_date);
        recordTime = (TextView) findViewById(R.id.record_time);
        linMedicsContent = (LinearLayout) findViewById(R.id.lin_medics_content);
        edtMedicIntro = (EditText) findViewById(R.id.edt_medic_intro);
        picGridv = (CustomGridView) findViewById(R.id.pic_gridv);
        listScv = (CustomListView) findViewById(R.id.list_scv);
        rightBtn = (Button) findViewById(R.id.rightBtn);
        deleteTv = (Button) findViewById(R.id.delete_tv);
        foodSave = (Button) findViewById(R.id.food_save);

        findViewById(R.id.leftImage).setOnClickListener(this);
        recordDate.setOnClickListener(this);
        recordTime.setOnClickListener(this);
        foodSave.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
    }
    /**
     * Opens the PictureSelector gallery for images, with a camera button when isCamera is true,
     * and caps the selection at maxnum. Callers pass photoLimit minus mAddImageCount, so with one
     * picture counted the cap is 2. The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void openPicSelector(Boolean isCamera,int selectionMode,int maxnum){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(selectionMode)// 单选or多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .imageSpanCount(4)// 每行显示个数
                .isCamera(isCamera)// 是否显示拍照按钮
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .maxSelectNum(maxnum)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    /**
     * Runs only from the routes above S_V2, so API R is available there.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // Without all-files access, a dialog offers to open the system settings page for this app.
        // Its button reported as 2 launches that page with request 102. onActivityResult has no
        // branch for 102, so afterwards the user picks the camera option again.
        if (!Environment.isExternalStorageManager()) {
            DialogUtil.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                @RequiresApi(api = Build.VERSION_CODES.R)
                @Override
                public void onCommonComplete(int which) {
                    if (which == 2) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + "com.minovio.health");
                        intent.setData(uri);
                        startActivityForResult(intent, 102);
                    }
                }
            }).show();
        } else {
            // With access, the camera writes its full picture to the Uri from getImageUri, which
            // also records tempfilePath. The result comes back as request 100.
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(intentCamera, 100);
        }

    }

    /**
     * Callers pass 101, the request code whose onActivityResult branch reads the picked items from
     * ClipData.
     */
    private void openSystemImageChooser(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Limits the picker to the free slots: photoLimit 3 with one picture counted allows 2
            // more. The picker refuses a limit of 1, so it is passed only above that.
            if (photoLimit-mAddImageCount > 1)
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit-mAddImageCount);
            startActivityForResult(intent, requestCode);
        } else {
            // Before TIRAMISU the generic pick intent is used with the same extras.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit-mAddImageCount);
            startActivityForResult(intent, requestCode);
        }

    }
    /**
     * 弹出图片获取方式 popwindow
     */
    private void showPopupWindow() {
        // Creates mFilesMap once so PictureSelector results can be stored in it. The
        // CHOOSE_REQUEST branch of onActivityResult relies on this having run.
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }

        closeKeyboard();

        // onItemClick treats index 0 as the camera route and index 1 as the gallery route,
        // matching the order of these two options.
        CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});
    }
    @Override
    public View.OnClickListener ClickLisenner(final int type, final View v, final WeightPicBean key) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<WeightPicBean> lself = GetShowPicInfo();
                // A full grid refuses another pick. The toast text states the limit of three that
                // photoLimit holds.
                if (3 == type) {
                    if (lself != null && lself.size() >= photoLimit) {
                        showToast("最多支持3张图片上传");
                        return;
                    }
                    showPopupWindow();
                } else {
                    // Finds the tapped bean's position among the shown pictures by identity. If it
                    // is not found, nothing happens.
                    for (int i = 0; i < lself.size(); i++) {
                        if (key == lself.get(i)) {
                            switch (type) {
                                case 2:
                                    if (lself.get(i).key.equals("path")) {
                                        // The preview lists the shown local pictures, so those
                                        // from the system camera or picker show too, and stored
                                        // pictures before the tapped one do not shift its index.
                                        List<LocalMedia> medias = new ArrayList<>();
                                        int previewIndex = 0;
                                        for (int j = 0; j < lself.size(); j++) {
                                            if (!"path".equals(lself.get(j).key))
                                                continue;
                                            if (j < i)
                                                previewIndex++;
                                            medias.add(LocalMedia.parseLocalMedia(lself.get(j).path, medias.size(), PictureMimeType.ofImage()));
                                        }
                                        PictureSelector.create(BabyMedicsDetailActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(previewIndex, medias);
                                    } else {
                                        // Stored pictures open PicDetailActivity with all the
                                        // shown pictures and the tapped position.
                                        Intent intent = new Intent(BabyMedicsDetailActivity.this, PicDetailActivity.class);
                                        intent.putExtra("img_list", (Serializable) GetShowPicInfo());
                                        intent.putExtra("position", i);
                                        startActivity(intent);
                                    }
                                    break;
                                case 1:
                                    if (lself.get(i).key.equals("path") && mFilesMap != null) {
                                        // The picture's own file is removed from mFilesMap by
                                        // value; its key need not match its shown position.
                                        mFilesMap.values().remove(lself.get(i).getImgFile());
                                    }
                                    // Removing from lself and setting it on the adapter first lets
                                    // SetShowPicInfo read the shortened list and add the add tile
                                    // back. With three pictures and no tile, deleting one leaves
                                    // two pictures plus the tile.
                                    lself.remove(i);
                                    mAdapter.setData(lself);
                                    mAdapter.setData(SetShowPicInfo());
                                    // Frees one slot, so the next pick may take one more picture.
                                    mAddImageCount = mAddImageCount - 1;
                                    break;
                            }
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
     * Makes a new file in the public Pictures directory, named by the current time in
     * milliseconds, and records its path in tempfilePath before the camera runs. Below N a file
     * Uri is returned. From N on, a MediaStore row is inserted with that path as its DATA column
     * and its content Uri is returned; ContentResolver.insert may return null.
     */
    public Uri getImageUri() {
        //创建临时拍照使用的图片
        File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // Creates the directory so the camera app can write into it.
        if (!imageFile.getParentFile().exists())
            imageFile.getParentFile().mkdirs();
        tempfilePath = imageFile.getPath();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(imageFile);
        } else {
            ContentValues contentValues = new ContentValues(1); // 参数是字段的数量
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            return getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    @Override
    public void initWeight() {
        // time and medicineId come from the starting intent. An empty medicineId means a new
        // record; a set one means an existing record is edited and loaded.
        if (getIntent() != null) {
            selectDate = getIntent().getStringExtra("time");
            medicineId = getIntent().getStringExtra("medicineId");
        }
        // Without a passed date, the record defaults to today in yyyy-MM-dd form.
        if (TextUtils.isEmpty(selectDate))
            selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
        findViews();
        // The delete-mode button shows only for a new record.
        if (TextUtils.isEmpty(medicineId))
            rightBtn.setVisibility(View.VISIBLE);
        else
            rightBtn.setVisibility(View.GONE);
        recordDate.setText(selectDate);
        if (imm==null)
            imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        tvTitle.setText("用药");
        rightBtn.setText("删除");
        MedicsList = new ArrayList<>();

        // The time starts as the current HH:mm. showMedicsDetail replaces it when an existing
        // record has a date.
        selectTime = CommonUtil.getCurrentDate("HH:mm");

        recordDate.setText(selectDate);
        recordTime.setText(selectTime);
        mAdapter = new ReleasePicGridAdapter(BabyMedicsDetailActivity.this, screenWidth);
        mAdapter.setLisenner(this);
        picGridv.setAdapter(mAdapter);
        // Only a new record starts with the add tile. For an existing record, showMedicsDetail
        // adds the tile through SetShowPicInfo once pictures load.
        if (TextUtils.isEmpty(medicineId)) {
            WeightPicBean weightPicBean = new WeightPicBean();
            weightPicBean.key = "addicon";
            listUrl.add(weightPicBean);
        }
        mAdapter.setData(listUrl);
        // The footer row under the medicine list holds the add button.
        FooterView = getLayoutInflater().inflate(R.layout.item_baby_medic_add, null);
        tvAdd = FooterView.findViewById(R.id.tv_add);
        listScv.addFooterView(FooterView);
        mBabyMedicsAdapter = new BabyMedicsAdapter(this, new ArrayList<>());
        listScv.setAdapter(mBabyMedicsAdapter);
        // The list starts with one empty row, which gives a place to type the first medicine.
        BabyMedicsBean headerModel = new BabyMedicsBean();
        MedicsList.add(headerModel);
        mBabyMedicsAdapter.setData(MedicsList);
        // Each tap appends an empty row to the adapter's own list and hands the list back so it
        // redraws.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BabyMedicsBean> list = mBabyMedicsAdapter.getData();
                BabyMedicsBean model = new BabyMedicsBean();
                model.setDosage("");
                model.setName("");
                list.add(model);
                mBabyMedicsAdapter.setData(list);

            }
        });
        mBabyMedicsAdapter.setOnSeletedListener(this);

        // The presenter is not stored here. mPresenter is assigned only in setPresenter, which
        // also starts loading an existing record.
        new BabyMedicsDetailPresenter(this, this);
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three result routes exist: PictureSelector picks, the system camera (100) and the system
        // picker (101). Results other than RESULT_OK are ignored.
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            if (resultCode == RESULT_OK) {
// 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList != null && selectList.size() > 0) {
// 例如 LocalMedia 里面返回三种path
// 1.media.getPath(); 为原图path
// 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
// 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
// 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    listUrl = mAdapter.getData();
                    if (listUrl == null)
                        listUrl = new ArrayList<>();
                    // Removes only the add tile; stored pictures have no path either.
                    // SetShowPicInfo adds the tile back afterwards when there is room.
                    for (int i = 0; i < listUrl.size(); i++) {
                        if ("addicon".equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }
                    for (LocalMedia media : selectList) {
                        Log.e("ccc", MinoVioApplication.getInstance().getGson().toJson(media));
                        String path = media.getPath();
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        }
                        // Each pick is also kept in the selectList field.
                        this.selectList.add(media);
                        // Uses the compressed file when PictureSelector compressed the picture,
                        // and the original otherwise.
                        File fileImgtmp = new File(path);

                        WeightPicBean weightPicBean = new WeightPicBean(path);
                        weightPicBean.key = "path";
                        weightPicBean.setImgFile(fileImgtmp);
                        weightPicBean.setImgName(weightPicBean.getImgFile().getName());
                        listUrl.add(weightPicBean);
                        // Keys start at the running picture count and skip keys still in use, so
                        // with one picture already counted the next file goes in as "files1" when
                        // that is free. mFilesMap must already exist; showPopupWindow creates it
                        // before any picker opens.
                        int fileKey = mAddImageCount;
                        while (mFilesMap.containsKey("files" + fileKey))
                            fileKey++;
                        mFilesMap.put("files" + fileKey, fileImgtmp);
                        mAddImageCount = mAddImageCount + 1;
                    }
                    // Setting listUrl first lets SetShowPicInfo read it and append the add tile if
                    // fewer than photoLimit pictures remain.
                    mAdapter.setData(listUrl);
                    mAdapter.setData(SetShowPicInfo());
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Starts from the grid's list as shown, stored pictures kept and deleted ones gone;
                // only the add tile is taken out.
                listUrl = mAdapter.getData();
                if (listUrl == null) {
                    listUrl = new ArrayList<>();
                }
                for (int i = 0; i < listUrl.size(); i++) {
                    if ("addicon".equals(listUrl.get(i).key)) {
                        listUrl.remove(i);
                        break;
                    }
                }
                // getImageUri set tempfilePath before the camera started, or onCreate restored it
                // after recreation.
                File fileImgtmp = new File(tempfilePath);
                WeightPicBean weightPicBean = new WeightPicBean();
                weightPicBean.path = tempfilePath;
                weightPicBean.key = "path";
                weightPicBean.setImgFile(fileImgtmp);
                // The camera picture is not added to mFilesMap. This route runs only above S_V2,
                // where the save uploads local pictures straight from the shown list.
                weightPicBean.setImgName("filename");
                listUrl.add(weightPicBean);
                mAddImageCount = mAddImageCount + 1;
                // Puts the add tile back only below the limit: two pictures get the tile, three do
                // not.
                if (listUrl.size() < photoLimit) {
                    WeightPicBean weightPicBean2 = new WeightPicBean();
                    weightPicBean2.key = "addicon";
                    listUrl.add(weightPicBean2);
                }
                mAdapter.setData(listUrl);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Reads only multi-select results carried in ClipData. A result with no ClipData
                // items adds nothing.
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    listUrl = mAdapter.getData();
                    if (listUrl == null)
                        listUrl = new ArrayList<>();
                    List<Uri> uris = new ArrayList<>();
                    for (int i = 0; i < listUrl.size(); i++) {
                        if ("addicon".equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }
                    // Resolves each picked content Uri to a file path through the DATA column, so
                    // the picture can be uploaded as a File.
                    String[] projection = new String[]{MediaStore.Images.Media.DATA};
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        if (item.getUri() != null)
                            uris.add(item.getUri());
                    }
                    for (int i = 0; i < uris.size(); i++) {
                        Cursor cursor = getContentResolver().query(uris.get(i), projection, null, null, null);
                        // A Uri whose query returns no row is skipped and not counted. The cursor
                        // is closed either way.
                        if (cursor != null && cursor.moveToFirst()) {
                            String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            File fileImgtmp = new File(filePath);
                            mAddImageCount = mAddImageCount + 1;
                            WeightPicBean weightPicBean = new WeightPicBean();
                            weightPicBean.path = filePath;
                            weightPicBean.setImgFile(fileImgtmp);
                            weightPicBean.key = "path";
                            listUrl.add(weightPicBean);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // As in the camera route, the add tile returns only while the list is under
                    // photoLimit.
                    if (listUrl.size() < photoLimit) {
                        WeightPicBean picBean = new WeightPicBean();
                        picBean.key = "addicon";
                        listUrl.add(picBean);
                    }
                    mAdapter.setData(listUrl);

                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.food_save:
                // Collects every medicine row that has both a name and a dosage; rows missing
                // either are dropped without a message. Rows (A, 5ml), (B, empty), (C, 1) give
                // names "A,C" and dosages "5ml,1".
                StringBuilder sbMedics = new StringBuilder();
                StringBuilder sbMedicsDosage = new StringBuilder();
                if (mBabyMedicsAdapter.getData() == null) {
                    showToast("请填写药品");
                    return;
                }
                for (BabyMedicsBean t : mBabyMedicsAdapter.getData()
                ) {
                    if (!TextUtils.isEmpty(t.getName()) && !TextUtils.isEmpty(t.getDosage())) {
                        sbMedics.append(t.getName()).append(",");
                        sbMedicsDosage.append(t.getDosage()).append(",");
                    }
                }
                // With no complete row, the save stops with a toast.
                if (sbMedics.length() > 0) {
                    sbMedics.setLength(sbMedics.length() - 1);
                } else {
                    showToast("请填写药品");
                    return;
                }
                if (sbMedicsDosage.length() > 0) {
                    sbMedicsDosage.setLength(sbMedicsDosage.length() - 1);
                } else {
                    showToast("请填写药品用量");
                    return;
                }
                // Joins the date from selectDate and the time from the shown text with a space.
                String textTime = selectDate + " " + recordTime.getText().toString();
                // Above S_V2 new pictures come from the system camera or picker and are uploaded
                // from the shown list. Below it, they come from PictureSelector and sit in
                // mFilesMap. Without new pictures, the stored pictures' ids are sent as they are.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && hasLocalPics()){
                    listUrl = GetShowPicInfo();
                    UpLoadHeightVersionImages(medicineId, textTime, edtMedicIntro.getText().toString(),sbMedics.toString(),sbMedicsDosage.toString());
                }else {
                    if (mFilesMap != null && mFilesMap.size() > 0) {
                        UpLoadImages(medicineId, textTime, edtMedicIntro.getText().toString(), sbMedics.toString(), sbMedicsDosage.toString());
                    } else {
                        List<WeightPicBean> lPushPics = GetShowPicInfo();
                        // An empty grid saves with an empty image id string.
                        if (lPushPics.size() == 0) {
                            mPresenter.saveMedicsDetail(medicineId, textTime, "", sbMedics.toString(), sbMedicsDosage.toString(), edtMedicIntro.getText().toString());
                        } else {
                            StringBuilder sbImageIds = new StringBuilder();
                            for (int i = 0; i < lPushPics.size(); i++) {
                                sbImageIds.append(lPushPics.get(i).imageId).append(",");
                            }
                            if (sbImageIds.length() > 0) {
                                sbImageIds.setLength(sbImageIds.length() - 1);
                            }
                            mPresenter.saveMedicsDetail(medicineId, textTime, sbImageIds.toString(), sbMedics.toString(), sbMedicsDosage.toString(), edtMedicIntro.getText().toString());
                        }
                    }
                }
                break;
            case R.id.record_date:
                // The date picker reports year, month and day as numbers. Month and day are padded
                // to two digits: month 3 gives 03, 12 stays 12, and zero gives 00. The text view
                // is updated through mhandler with message 1.
                rollPickerDialog = new RollPickerDialog(BabyMedicsDetailActivity.this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRollString(String indexY, String indexM, String indexD) {

                    }

                    @Override
                    public void setResaultRoll(int indexY, int indexM, int indexD) {
                        String month = "";
                        String day = "";
                        if (indexM > 9) {
                            month = "" + indexM;
                        } else if (indexM == 0) {
                            month = "00";
                        } else {
                            month = "0" + indexM;
                        }
                        if (indexD > 9) {
                            day = "" + indexD;
                        } else if (indexD == 0) {
                            day = "00";
                        } else {
                            day = "0" + indexD;
                        }
                        selectDate = indexY + "-" + month + "-" + day;
                        mhandler.sendEmptyMessage(1);
                    }

                });

                // Years run from 2000 to the current year, which the year wheel starts on. The
                // month and day start positions are zero-based, hence the minus one.
                rollPickerDialog.SetData(0, "选择记录日期",
                        new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())},
                        Integer.parseInt(CommonUtil.getTodayYearTime()) - 2000,
                        new int[]{1, 12}, Integer
                                .parseInt(CommonUtil.getTodayMonthTime()) - 1,
                        new int[]{1, 31}, Integer
                        .parseInt(CommonUtil.getTodayDayTime()) - 1,
                        false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.record_time:
                rollPickerDialog = new RollPickerDialog(BabyMedicsDetailActivity.this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRollString(String indexY, String indexM, String indexD) {

                    }

                    @Override
                    public void setResaultRoll(int indexY, int indexM, int indexD) {
                        // In this picker indexY holds the hour and indexM the minute. Each is
                        // padded to two digits, so 9 and 5 give 09:05, which is sent as message 2.
                        Message msg = Message.obtain();
                        msg.what = 2;
                        String month = "";
                        String day = "";
                        if (indexY > 9) {
                            month = "" + indexY;
                        } else {
                            month = "0" + indexY;
                        }
                        if (indexM > 9) {
                            day = "" + indexM;
                        } else {
                            day = "0" + indexM;
                        }
                        msg.obj = month + ":" + day;

                        mhandler.sendMessage(msg);
                    }

                });

                // Hours run from 0 to 23 and minutes from 0 to 59, both starting at the current
                // time. No third range is given.
                rollPickerDialog.SetData(1, "选择开始时间",
                        new int[]{0, 23},
                        Integer.parseInt(CommonUtil.getCurrentDate("HH")),
                        new int[]{0, 59}, Integer
                        .parseInt(CommonUtil.getCurrentDate("mm")), null, 0,
                        false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();

                break;
            case R.id.rightBtn:
                // The button's own text tells the mode. While it shows the delete label, a tap
                // enters delete mode: checkboxes and the grey delete button appear and save is
                // hidden. Any other text leaves the mode, clearing the selection and every row's
                // add flag.
                if (TextUtils.equals("删除", rightBtn.getText().toString().trim())) {
                    deleteTv.setVisibility(View.VISIBLE);
                    deleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_mid));
                    rightBtn.setText("取消");
                    foodSave.setVisibility(View.GONE);
                    mBabyMedicsAdapter.setSelectedVisibility(true);
                } else {
                    deleteTv.setVisibility(View.GONE);
                    deleteTv.setText("删除(0)");
                    rightBtn.setText("删除");
                    deleteList.clear();
                    foodSave.setVisibility(View.VISIBLE);
                    MedicsList = mBabyMedicsAdapter.getData();
                    for (int i = 0; i < MedicsList.size(); i++) {
                        MedicsList.get(i).add = false;
                    }
                    mBabyMedicsAdapter.setSelectedVisibility(false);
                }
                break;
            case R.id.delete_tv:
                // Removes the selected rows from MedicsList, then leaves delete mode the same way
                // the cancel branch does. With nothing selected, only a toast appears.
                if (deleteList.size() > 0) {
                    MedicsList.removeAll(deleteList);
                    mBabyMedicsAdapter.setSelectedVisibility(false);

                    deleteTv.setVisibility(View.GONE);
                    deleteTv.setText("删除(0)");
                    rightBtn.setText("删除");
                    deleteList.clear();
                    foodSave.setVisibility(View.VISIBLE);
                    MedicsList = mBabyMedicsAdapter.getData();
                    for (int i = 0; i < MedicsList.size(); i++) {
                        MedicsList.get(i).add = false;
                    }
                    mBabyMedicsAdapter.setSelectedVisibility(false);

                } else {
                    showToast("请选择要删除的药品");
                }

                break;
        }
    }

    /**
     * Runs on the thread that created the activity, and the picker callbacks update the date and
     * time views through it. Message 1 shows selectDate; message 2 shows the time string in
     * msg.obj.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recordDate.setText(selectDate);
                    break;
                case 2:
                    recordTime.setText(msg.obj.toString());
                    break;
            }
        }


    };
    @Override
    public void ItemSelecter(BabyMedicsBean model) {
        if (deleteList==null)
            deleteList=new ArrayList<>();
        if (model.add)
            deleteList.add(model);
        else
            deleteList.remove(model);
        if (deleteList.size()>0)
            deleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
        else
            deleteTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_mid));
        deleteTv.setText("删除(" + deleteList.size() + ")");
    }

    @Override
    public void onItemClick(Object item, int index) {
        switch (index){
            case 0:
                // Versions below JELLY_BEAN go straight to PictureSelector without a permission
                // request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                        // Gathers which of READ_MEDIA_IMAGES and CAMERA are still missing. The
                        // camera opens at once only when none are missing.
                        List<String> mPermissionList = new ArrayList<>();
                        for (String permission : permissions2) {
                            int result = ContextCompat.checkSelfPermission(this, permission);
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                mPermissionList.add(permission);
                            }
                        }
                        //判断哪几个权限未授予
                        if (mPermissionList.isEmpty()) {
                            openSystemCamera();
                        } else {
                            DialogUtil.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int button) {
                                    if (button == 2) {
                                        // Asks only for the missing permissions. The answer
                                        // returns to onRequestPermissionsResult under
                                        // REQUEST_CODE_PERMISSION, which opens the camera if all
                                        // are granted.
                                        ActivityCompat.requestPermissions(BabyMedicsDetailActivity.this, mPermissionList.toArray(new String[1]), REQUEST_CODE_PERMISSION);
                                    }
                                }
                            }).show();
                        }
                    }else {
                        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                DialogUtil.showPermissionDialog(BabyMedicsDetailActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }

                            @Override
                            public void onGranted() {
                                // photoLimit minus mAddImageCount is the number of free slots,
                                // e.g. 3 - 1 = 2.
                                openPicSelector(true,PictureConfig.MULTIPLE,photoLimit-mAddImageCount);
                            }
                        });
                    }

                } else {
                    // 系统版本低于4.1系统，小于16；
                    openPicSelector(true,PictureConfig.MULTIPLE,photoLimit-mAddImageCount);
                }
                break;
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2){
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            List<String> permissions = new ArrayList<>();
                            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                            // The answer comes back under REQUEST_CODE_PERMISSION2 and opens the
                            // picker if granted.
                            ActivityCompat.requestPermissions(this, permissions.toArray(new String[1]), REQUEST_CODE_PERMISSION2);
                        } else {
                            openSystemImageChooser(101);
                        }
                    }else {
                        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                            @Override
                            public void onDenied(String permission) {
                                DialogUtil.showPermissionDialog(BabyMedicsDetailActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }

                            @Override
                            public void onGranted() {
                                openPicSelector(false,PictureConfig.MULTIPLE,photoLimit-mAddImageCount);
                            }
                        });
                    }

                } else {
                    // 系统版本低于4.1系统，小于16；
                    openPicSelector(false,PictureConfig.MULTIPLE,photoLimit-mAddImageCount);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == REQUEST_CODE_PERMISSION2) {
                // 收集未授予的权限
                List<String> deniedList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permissions[i]);
                    }
                }
                if (deniedList.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_CODE_PERMISSION) {
                List<String> deniedList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permissions[i]);
                    }
                }
                if (deniedList.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    public void saveSuccess() {
        // Closes the screen once the presenter reports that the save succeeded.
        finish();
    }

    @Override
    public void saveFail() {
        showToast("保存失败");
    }

    @Override
    public void showMedicsDetail(BabyMedicsListBean medicsBean) {
        if (medicsBean != null) {
            if (!TextUtils.isEmpty(medicsBean.getRecordDate())) {

                selectDate = CommonUtil.ExchangeTimeformat(medicsBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                selectTime = CommonUtil.ExchangeTimeformat(medicsBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            }
            recordDate.setText(selectDate);
            recordTime.setText(selectTime);
            edtMedicIntro.setText(medicsBean.getDescription());
            if (!TextUtils.isEmpty(medicsBean.getMedicineName()) && !TextUtils.isEmpty(medicsBean.getMedicineDosage())) {
                // Names and dosages are comma-separated and paired by position up to the shorter
                // list. Names A,B,C with dosages 1,2 give two rows, and C is dropped. Rows are set
                // only when both strings are non-empty; otherwise the initial empty row stays.
                String[] arrMedics = medicsBean.getMedicineName().split(",");
                String[] arrMedicsDosage = medicsBean.getMedicineDosage().split(",");
                int len = 0;
                if (arrMedics.length < arrMedicsDosage.length) {
                    len = arrMedics.length;
                } else {
                    len = arrMedicsDosage.length;
                }
                List<BabyMedicsBean> ll = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    BabyMedicsBean medicsBean2 = new BabyMedicsBean();
                    medicsBean2.setName(arrMedics[i]);
                    medicsBean2.setDosage(arrMedicsDosage[i]);
                    ll.add(medicsBean2);
                }
                // Replaces the whole list, including the initial empty row.
                mBabyMedicsAdapter.setData(ll);
            }

            if (medicsBean.getPhotoList() != null && medicsBean.getPhotoList().size() > 0) {
                List<WeightPicBean> list = new ArrayList<>();
                for (Vavtar t : medicsBean.getPhotoList()
                ) {
                    // Each stored photo becomes a url entry carrying its attachment id. When no
                    // new files are added, the save sends these ids back unchanged.
                    WeightPicBean weightPicBean = new WeightPicBean();
                    weightPicBean.url = t.webAddr;
                    weightPicBean.key = "url";
                    weightPicBean.imageId = t.attachmentId;
                    list.add(weightPicBean);
                }
                // Stored photos count against the limit, so two loaded photos leave one slot.
                mAddImageCount = medicsBean.getPhotoList().size();
                mAdapter.setdelEnable(true);
                mAdapter.setData(list);
                // Setting the list first lets SetShowPicInfo append the add tile when fewer than
                // photoLimit photos loaded.
                mAdapter.setData(SetShowPicInfo());
            }
        }
    }

    @Override
    public void getDetailNodata() {

    }

    @Override
    public void getDetailErr() {

    }

    @Override
    public void setPresenter(BabyMedicsDetailContract.Presenter presenter) {
        if (presenter != null) {
            mPresenter = (BabyMedicsDetailPresenter) presenter;
            if (!TextUtils.isEmpty(medicineId))
                mPresenter.loadMedicsDetail(medicineId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path across recreation; onCreate reads it back.
        outState.putString("tempfilePath", tempfilePath);
    }
}
