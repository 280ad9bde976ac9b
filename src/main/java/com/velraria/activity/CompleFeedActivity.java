/*
 * Edits one record made of a name, a description, a date and time and up to three pictures, and
 * posts it to the save endpoint. With a complementaryId extra, initWeight loads the saved record
 * and initSickBean fills the form and the picture grid; without one the grid starts with only the
 * add tile. Pictures come from PictureSelector, the system camera or the system chooser, and each
 * result path in onActivityResult rebuilds the adapter list with at most one trailing add tile. On
 * save, local pictures are uploaded first, the returned attachment ids are joined with commas, and
 * saveCompleFood posts them with the form fields.
 */
package com.velraria.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.SicklistBean;
import com.velraria.bean.Vavtar;
import com.velraria.bean.WeightPicBean;
import com.velraria.wight.RollPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestManager2;
import app.request.ResponseListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.RequestError;

import callbacks.OnItemClickListener2;

import com.yolanda.nohttp.rest.Response;

import json.JsonParser;

import app.request.RequestParams;

import permission.PermissionCallback;
import permission.PermissionManager;

import net.zendezo.FileRequestCallback;

/**
 * Serves as the grid adapter's click source through ClickLisenner, registered with setLisenner,
 * and as the item listener whose onItemClick receives the picture-source choice.
 */
public class CompleFeedActivity extends FinalActivity implements OnItemClickListener2, ReleasePicGridAdapter.ImageUploadLisenner {

    TextView tvTitle;
    TextView recordDate;
    TextView recordTime;
    EditText edtFoodName;
    EditText edtFoodIntro;
    CustomGridView picGridv;
    private InputMethodManager imm;
    private RollPickerDialog rollPickerDialog;
    private String selectDate;
    private String selectTime;
    /**
     * User info read once in initWeight; only its mothers data sectionId is used, and only when
     * present, in saveCompleFood.
     */
    private MothersResultInfo bellaLia;
    /**
     * Id of the record being edited, read from the intent; null or empty means a new record, which
     * decides both the starting grid and whether the id is sent on save.
     */
    private String complementaryId;
    private SicklistBean mSickBean;

    //-----------------图片相关-----------------
    private ReleasePicGridAdapter mAdapter;
    /**
     * Maximum pictures per record; the add tile shows only while fewer than this many pictures are
     * in the grid, and pickers are capped at photoLimit minus mAddImageCount.
     */
    private int photoLimit = 3;
    /**
     * Pictures counted as present: set to the loaded count in initSickBean, raised for each picker
     * result and lowered on delete. Example: one loaded picture leaves 3 - 1 = 2 slots for the
     * next picker.
     */
    private int mAddImageCount;
    /**
     * Files queued for UpLoadImages, keyed "files0", "files1" and so on. Created lazily in
     * showPopupWindow, so it stays null until the picture-source dialog has been opened once.
     */
    private HashMap<String, File> mFilesMap;
    /**
     * PictureSelector results, kept for its external preview and matched by path when a tile is
     * deleted.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Working grid list; the result handlers reload it from the adapter before changing it and
     * hand it back with setData.
     */
    private List<WeightPicBean> listUrl = new ArrayList<>();
    private final int selectCaserequestCode = 21;
    /**
     * File the camera writes to, set by getImageUri and read when request 100 returns; it survives
     * recreation through onSaveInstanceState and onCreate.
     */
    private String tempfilePath = null;
    /**
     * Permissions checked before the system camera opens on API levels above 32.
     */
    private String[] permissions2 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.CAMERA
    };

    /**
     * Rebuilds the grid list from the adapter data: every add tile is dropped and one is appended
     * at the end if fewer than photoLimit pictures remain. With two pictures it returns [p, p,
     * addicon]; with three it returns only the three pictures.
     */
    private List<WeightPicBean> SetShowPicInfo() {
        List<WeightPicBean> list = mAdapter.getData();
        List<WeightPicBean> needuplist = new ArrayList<>();
        for (WeightPicBean bean : list) {
            if (!"addicon".equals(bean.key)) {
                needuplist.add(bean);
            }
        }
        if (needuplist.size() < photoLimit) {
            WeightPicBean bean_add = new WeightPicBean();
            bean_add.key = "addicon";
            needuplist.add(bean_add);
        }

        return needuplist;
    }

    /**
     * Returns the adapter's picture entries without add tiles, in shown order, in a new list that
     * holds the same bean objects getData returned.
     */
    private List<WeightPicBean> GetShowPicInfo() {
        List<WeightPicBean> list = mAdapter.getData();
        List<WeightPicBean> needuplist = new ArrayList<>();
        for (WeightPicBean bean : list) {
            if (!"addicon".equals(bean.key)) {
                needuplist.add(bean);
            }
        }
        return needuplist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path, since the activity can be recreated while the camera
        // app is in front and the request 100 result then needs that path.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        setContentView(R.layout.activity_comple_feed);
        // The white status bar is applied only above KitKat.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
    }

    @Override
    public void initWeight() {
        tvTitle = findViewById(R.id.tv_title);
        recordDate = findViewById(R.id.record_date);
        recordTime = findViewById(R.id.record_time);
        edtFoodName = findViewById(R.id.edt_food_name);
        edtFoodIntro = findViewById(R.id.edt_food_intro);
        picGridv = findViewById(R.id.pic_gridv);
        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.food_save).setOnClickListener(this);
        recordTime.setOnClickListener(this);
        recordDate.setOnClickListener(this);
        bellaLia = CommonUtil.getUserInfo();
        tvTitle.setText("辅食记录");
        if (getIntent() != null) {
            complementaryId = getIntent().getStringExtra("complementaryId");
        }
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        selectTime = CommonUtil.getCurrentDate("HH:mm");
        recordDate.setText(selectDate);
        recordTime.setText(selectTime);
        //-----
        if (TextUtils.isEmpty(complementaryId)) {
            WeightPicBean bean = new WeightPicBean();
            bean.key = "addicon";
            listUrl.add(bean);
        }
        // The adapter is sized from screenWidth, and its tiles get their click handlers from
        // ClickLisenner on this activity.
        mAdapter = new ReleasePicGridAdapter(this, screenWidth);
        mAdapter.setLisenner(this);
        picGridv.setAdapter(mAdapter);
        mAdapter.setData(listUrl);
        // The detail request is sent only after the adapter exists, because initSickBean writes
        // the loaded pictures into it.
        if (!TextUtils.isEmpty(complementaryId)) {
            getCompleFoodDate(complementaryId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a PictureSelector result list: each picture becomes a "path" entry and its file
        // is queued in mFilesMap for UpLoadImages.
        if (188 == requestCode) {
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                // 如果压缩了，以取压缩路径为准
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && localMedias.size() > 0) {
                    listUrl = mAdapter.getData();
                    if (listUrl == null)
                        listUrl = new ArrayList<WeightPicBean>();
                    // Removes only the add tile; SetShowPicInfo keeps at most one. The new
                    // pictures are then appended, and the tile is put back after them.
                    for (int i = 0; i < listUrl.size(); i++) {
                        if ("addicon".equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }
                    for (LocalMedia media : localMedias) {
                        Log.e("ccc", MinoVioApplication.getInstance().getGson().toJson(media));
                        String filePath = media.getPath();
                        // A compressed copy replaces the original path, so the queued file, the
                        // tile and the selectList match on delete all use the same path.
                        if (media.isCompressed()) {
                            filePath = media.getCompressPath();
                        }
                        // Kept so the preview and the delete step in ClickLisenner can find this
                        // media.
                        selectList.add(media);
                        File file = new File(filePath);
                        // Key "path" marks the entry as local, which decides upload, removal from
                        // mFilesMap and which preview opens.
                        WeightPicBean bean = new WeightPicBean(filePath);
                        bean.key = "path";
                        bean.setImgFile(file);
                        bean.setImgName(bean.getImgFile().getName());
                        listUrl.add(bean);
                        // Keys are "files" plus the lowest index not yet in use. With "files0"
                        // already taken, the next file is stored under "files1".
                        int n = 0;
                        while (mFilesMap.containsKey("files" + n)) {
                            n++;
                        }
                        mFilesMap.put("files" + n, file);
                        mAddImageCount++;
                    }
                    // The second setData passes SetShowPicInfo's result, which reads this list
                    // back and appends the add tile only while fewer than photoLimit pictures are
                    // shown.
                    mAdapter.setData(listUrl);
                    mAdapter.setData(SetShowPicInfo());
                }
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                listUrl = mAdapter.getData();
                if (listUrl == null) {
                    listUrl = new ArrayList<WeightPicBean>();
                }
                for (int i = 0; i < listUrl.size(); i++) {
                    if ("addicon".equals(listUrl.get(i).key)) {
                        listUrl.remove(i);
                        break;
                    }
                }
                // This file is not queued in mFilesMap; on save it is sent by the API 33 and above
                // upload, which collects every shown entry with a local path.
                File file = new File(tempfilePath);
                WeightPicBean bean = new WeightPicBean();
                bean.path = tempfilePath;
                bean.key = "path";
                bean.setImgFile(file);
                // Camera pictures get a fixed image name, unlike PictureSelector entries, which
                // use the file's own name.
                bean.setImgName("filename");
                listUrl.add(bean);
                mAddImageCount++;
                // Example: one camera picture added to an empty grid gives size 1 < 3, so the add
                // tile goes back after it.
                if (listUrl.size() < photoLimit) {
                    WeightPicBean bean_add = new WeightPicBean();
                    bean_add.key = "addicon";
                    listUrl.add(bean_add);
                }
                mAdapter.setData(listUrl);
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    listUrl = mAdapter.getData();
                    if (listUrl == null) {
                        listUrl = new ArrayList<WeightPicBean>();
                    }
                    List<Uri> uris = new ArrayList<>();
                    String key = "addicon";
                    for (int i = 0; i < listUrl.size(); i++) {
                        if (key.equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }
                    // Only the DATA column is asked for, since the tile needs a file path to build
                    // the File that is uploaded.
                    String[] projectioninfo = new String[]{MediaStore.Images.ImageColumns.DATA};
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        if (item.getUri() != null) {
                            uris.add(item.getUri());
                        }
                    }
                    // A Uri whose query returns no row adds no tile and does not raise
                    // mAddImageCount, so the count follows the tiles actually added.
                    for (int j = 0; j < uris.size(); j++) {
                        Cursor cursor = getContentResolver().query(uris.get(j), projectioninfo, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String imgNo = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            File file = new File(imgNo);
                            mAddImageCount++;
                            WeightPicBean bean = new WeightPicBean();
                            bean.path = imgNo;
                            bean.setImgFile(file);
                            bean.key = "path";
                            listUrl.add(bean);
                        }
                        // The cursor is closed whether or not a row was read.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // As with the camera, the add tile is put back only while fewer than
                    // photoLimit entries remain.
                    if (listUrl.size() < photoLimit) {
                        WeightPicBean bean = new WeightPicBean();
                        bean.key = key;
                        listUrl.add(bean);
                    }
                    mAdapter.setData(listUrl);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles back, the date and time fields and save; grid tile clicks are handled by the
        // listeners built in ClickLisenner instead.
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.record_date:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {

                    @Override
                    public void setResaultRollString(String name, String age, String toll) {
                    }

                    @Override
                    public void setResaultRoll(int year, int month, int day) {
                        // Builds yyyy-MM-dd with two-digit month and day: month 3 and day 7 give
                        // "-03-07", month 12 stays "12", and 0 becomes "00".
                        selectDate = year + "-" + (month > 9 ? month : (month == 0 ? "00" : ("0" + month))) + "-" + (day > 9 ? day : (day == 0 ? "00" : ("0" + day)));
                        // The field is updated through mhandler, which copies selectDate into
                        // recordDate.
                        mhandler.sendEmptyMessage(1);
                    }
                });
                // The year range runs from 2000 to the current year, and the starting values are
                // indexes into the ranges: current year minus 2000, month minus 1, day minus 1.
                rollPickerDialog.SetData(0, "选择记录日期", new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())}, Integer.parseInt(CommonUtil.getTodayYearTime()) - 2000, new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.record_time:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {

                    @Override
                    public void setResaultRollString(String name, String age, String toll) {
                    }

                    @Override
                    public void setResaultRoll(int year, int month, int day) {
                        Message message = Message.obtain();
                        message.what = 2;
                        // The picker's first two values are used as hour and minute here: 9 and 5
                        // give "09:05", 14 and 30 give "14:30".
                        message.obj = (year > 9 ? year : ("0" + year)) + ":" + (month > 9 ? month : ("0" + month));
                        // Unlike the date, the time text travels in the message, so selectTime is
                        // not changed; save reads recordTime's text instead.
                        mhandler.sendMessage(message);
                    }
                });
                // Mode 1 with hours 0 to 23 and minutes 0 to 59, starting at the current hour and
                // minute, with no third column.
                rollPickerDialog.SetData(1, "选择开始时间", new int[]{0, 23}, Integer.parseInt(CommonUtil.getCurrentDate("HH")), new int[]{0, 59}, Integer.parseInt(CommonUtil.getCurrentDate("mm")), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.food_save:
                // An empty name stops the save; description and pictures may be empty.
                if (TextUtils.isEmpty(edtFoodName.getText().toString())) {
                    showToast("请记录宝宝辅食类型或名称");
                    return;
                }
                // Joins selectDate and the shown time with a space, giving the yyyy-MM-dd HH:mm
                // form sent as recordDate.
                String choicedate = selectDate + " " + recordTime.getText().toString();
                // From API 33 the pictures come from the system camera or chooser, which never
                // fill mFilesMap. The upload is therefore built from the shown local pictures;
                // with none, the ids already held are saved below.
                boolean hasLocalPic = false;
                for (WeightPicBean bean : GetShowPicInfo()) {
                    hasLocalPic |= !TextUtils.isEmpty(bean.path);
                }
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && hasLocalPic){
                    UpLoadHeightVersionImages(choicedate, edtFoodIntro.getText().toString(), edtFoodName.getText().toString());
                    return;
                }
                // Below API 33, PictureSelector pictures sit in mFilesMap and are uploaded first;
                // UpLoadImages then adds their ids and saves.
                if (mFilesMap != null && mFilesMap.size() > 0) {
                    UpLoadImages(choicedate, edtFoodIntro.getText().toString(), edtFoodName.getText().toString());
                } else {
                    List<WeightPicBean> list = GetShowPicInfo();
                    if (list.size() == 0) {
                        saveCompleFood("", choicedate, edtFoodIntro.getText().toString(), edtFoodName.getText().toString());
                    } else {
                        // Joins the imageId of each shown picture with commas: ids 12 and 15 give
                        // "12,15", and setLength cuts the trailing comma.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i).imageId);
                            sb.append(",");
                        }
                        if (sb.length() > 0) {
                            sb.setLength(sb.length() - 1);
                        }
                        saveCompleFood(sb.toString(), choicedate, edtFoodIntro.getText().toString(), edtFoodName.getText().toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created on the main thread with the no-argument constructor, so it runs on that thread's
     * looper and the picker callbacks update the text views there. what 1 refreshes the date from
     * selectDate; what 2 sets the time from msg.obj.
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

                default:
                    break;
            }
        }
    };

    //发表记录
    private void saveCompleFood(String photoId, String choicedate, String description, String foodName) {
        // Posts the record with a progress dialog. photoId is the comma list of attachment ids, or
        // empty when no pictures are shown.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The record id is sent only when editing, so a new record is posted without it.
        if (!TextUtils.isEmpty(complementaryId)) {
            params.put("complementaryId", this.complementaryId);
        }
        params.put("complementary", foodName);
        params.put("description", description);
        params.put("recordDate", choicedate);
        params.put("photoId", photoId);
        // sectionId is added only when the user info and its mothers data are both present.
        if (bellaLia != null && bellaLia.getMothersData() != null)
            params.put("sectionId", bellaLia.getMothersData().sectionId);

        HttpUtil.postWithDialog(ApiUrls.SAVE_COMPLEMENTARY, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // On success a toast is shown and the screen closes; the response body is not
                // read, and the error callback below does nothing.
                CompleFeedActivity.this.showToast("保存成功");
                CompleFeedActivity.this.finish();
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    private void getCompleFoodDate(String complementaryId) {
        // Loads the saved record for editing. An empty body, the literal text "null", or a body
        // that Gson parses to null is skipped, so the form keeps its defaults.
        RequestParams params = new RequestParams();
        params.put("complementaryId", complementaryId);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.COMPLEMENTARY_DETAIL, params, this, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    mSickBean = getGson().fromJson(response, SicklistBean.class);
                    if (mSickBean == null)
                        return;
                    initSickBean();
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });
    }

    private void initSickBean() {
        // Loaded pictures become "url" entries carrying their attachment id, so they are sent
        // again by id on save and are never uploaded. Without photos the grid is left as it was.
        if (mSickBean.getPhotoList() != null && mSickBean.getPhotoList().size() > 0) {
            List<WeightPicBean> list = new ArrayList<WeightPicBean>();
            for (Vavtar vavtar : mSickBean.getPhotoList()) {
                WeightPicBean bean = new WeightPicBean();
                bean.url = vavtar.webAddr;
                bean.key = "url";
                bean.imageId = vavtar.attachmentId;
                list.add(bean);
            }
            // The count is reset to the loaded pictures so pickers offer only the remaining slots:
            // two loaded pictures leave one.
            mAddImageCount = mSickBean.getPhotoList().size();
            mAdapter.setdelEnable(true);
            mAdapter.setData(list);
            // Setting the raw list first lets SetShowPicInfo read it back and add the tile when
            // fewer than photoLimit pictures exist.
            mAdapter.setData(SetShowPicInfo());
        }
        // recordDate is expected as yyyy-MM-dd HH:mm:ss and is split into the date and the time
        // shown in the two fields.
        selectDate = CommonUtil.ExchangeTimeformat(mSickBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        selectTime = CommonUtil.ExchangeTimeformat(mSickBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
        recordDate.setText(selectDate);
        recordTime.setText(selectTime);
        // An empty description leaves the field unchanged, while the name is always set.
        if (!TextUtils.isEmpty(mSickBean.getDescription())) {
            edtFoodIntro.setText(mSickBean.getDescription());
        }
        edtFoodName.setText(mSickBean.getComplementary());
    }

    /**
     * 从相册中选择照片
     *
     * @param isCamera
     */
    private void openPic(Boolean isCamera, int mode, int maxSelectnum) {
        // Opens PictureSelector for images only, with compression on and selection capped at
        // maxSelectnum. Callers pass photoLimit minus mAddImageCount, so with one picture shown
        // the cap is 2; isCamera adds a capture button to the gallery.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(mode)//单选 or 多选
                .previewImage(true)// 是否可预览图片
                .compress(true)// 是否压缩
                .imageSpanCount(4)// 每行显示个数
                .isCamera(isCamera)// 是否显示拍照按钮
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .maxSelectNum(maxSelectnum)// 最大图片选择数量
                .selectionMode(PictureConfig.MULTIPLE)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 显示图片来源选择弹窗
     */
    private void showPopupWindow() {
        // Created here, before any picker can return, because the PictureSelector result handler
        // puts files into the map without a null check.
        if (mFilesMap == null) {
            mFilesMap = new HashMap<>();
        }
        closeKeyboard();
        // onItemClick treats ID 0 as the camera and ID 1 as the gallery, matching the order of
        // these two options.
        CommonUtil.alertShow6(CompleFeedActivity.this, "图片选择", new String[]{"打开照相机", "手机图库"});
    }


    /**
     * around 1 删除 2 查看 3 添加
     */
    @Override
    public View.OnClickListener ClickLisenner(int around, View convertView, WeightPicBean key) {
        // Builds the listener for one tile. around 3, the add tile, opens the source dialog unless
        // photoLimit pictures are already shown; around 1 and 2 act on the entry that is the same
        // object as key.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the tile is clicked, not when the listener is built, so it reflects
                // the grid at that moment.
                List<WeightPicBean> lists = GetShowPicInfo();
                if (3 == around) {
                    if (lists != null && lists.size() >= photoLimit) {
                        CompleFeedActivity.this.showToast("最多支持" + photoLimit + "张图片上传");
                        return;
                    } else {
                        showPopupWindow();
                        return;
                    }
                }
                for (int i = 0; i < lists.size(); i++) {
                    WeightPicBean bean = lists.get(i);
                    // Compared by reference, so key must be one of the bean objects in the adapter
                    // data.
                    if (key == bean) {
                        switch (around) {
                            case 1:
                                if (lists.get(i).key.equals("path") && mFilesMap != null) {
                                    // Removing through values() drops the first entry whose value
                                    // equals this File and leaves the other keys as they are. With
                                    // files0 and files1 queued and the first deleted, the next
                                    // picture reuses files0.
                                    mFilesMap.values().remove(lists.get(i).getImgFile());
                                }
                                // The media is found by the same rule used when the tile was made:
                                // the compressed path if compressed, else the original path.
                                for (int j = 0; j < selectList.size(); j++) {
                                    LocalMedia media = selectList.get(j);
                                    if (TextUtils.equals(media.isCompressed() ? media.getCompressPath() : media.getPath(), bean.path)) {
                                        selectList.remove(j);
                                        break;
                                    }
                                }
                                // The list is set without the tile first, and SetShowPicInfo then
                                // puts the tile back.
                                lists.remove(i);
                                mAdapter.setData(lists);
                                mAdapter.setData(SetShowPicInfo());
                                mAddImageCount--;
                                return;
                            case 2:
                                // Local pictures are previewed by PictureSelector from selectList
                                // at position i; loaded pictures open PicDetailActivity with the
                                // whole shown list and the position.
                                if (lists.get(i).key.equals("path")) {
                                    PictureSelector.create(CompleFeedActivity.this)
                                            .themeStyle(R.style.picture_default_style)
                                            .openExternalPreview(i, selectList);

                                } else {

                                    Intent intent = new Intent(CompleFeedActivity.this, PicDetailActivity.class);
                                    intent.putExtra("img_list", (Serializable) GetShowPicInfo());
                                    intent.putExtra("position", i);
                                    startActivity(intent);
                                }

                                return;
                            default:

                                return;

                        }
                    }
                }
            }
        };
    }

    /**
     * 关闭键盘
     */
    private void closeKeyboard() {
        // Needs imm from onCreate; the window token is the same for every view in the window, so
        // the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(edtFoodIntro.getWindowToken(), 0);
    }

    private void openSystemImageChooser(int selectCaserequestCode) {
        // On API 33 and above the system photo picker allows several images, and the remaining
        // slots are passed as the cap only when more than one remains. Example: one picture shown
        // leaves 2, which is passed; two pictures leave 1 and no cap is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            if (photoLimit - mAddImageCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            }
            startActivityForResult(intent, selectCaserequestCode);
        } else {
            // Older versions use ACTION_PICK with the same extras, and the result comes back under
            // the passed request code.
            final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            photoPickerIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            photoPickerIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            startActivityForResult(photoPickerIntent, selectCaserequestCode);
        }
    }

    /**
     * Creates a timestamp-named .jpg path in the Pictures folder of external storage. It also stores that
     * path in tempfilePath, which the camera result (request 100) reads back. Below Android N a
     * file Uri is handed to the camera. From N onward a MediaStore row is inserted instead,
     * because file Uris passed to other apps are rejected there.
     */
    public Uri getImageUri() {
        File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!out.getParentFile().exists()) {
            out.getParentFile().mkdirs();
        }

        // Stored before the Uri is made, so the request 100 handler and onSaveInstanceState both
        // see the path.
        tempfilePath = out.getPath();
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(out);
        } else {
            ContentValues contentValues = new ContentValues(1);
            // The DATA column gives the new MediaStore row the file path, so the camera output
            // lands at tempfilePath.
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            uri = this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        return uri;
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        // Above API 33 the camera starts only once all-files access is granted; otherwise a dialog
        // offers the system settings screen for that access and the method returns without opening
        // the camera.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            if (!Environment.isExternalStorageManager()) {
                DialogUtil.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int type) {
                        // Only type 2 opens the settings screen; any other dialog result does
                        // nothing.
                        if (type == 2) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            intent.setData(Uri.parse("package:com.minovio.health"));
                            startActivityForResult(intent, 102);
                        }
                    }
                }).show();
                return;
            }
            // The camera writes the full image to the Uri from getImageUri, and the result comes
            // back as request 100.
            Intent systemcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            systemcamera.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(systemcamera, 100);
        } else {
            Intent systemcamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            systemcamera.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(systemcamera, 100);
        }
    }

    @Override
    public void onItemClick(Object context, int ID) {
        // ID 0 is the camera and ID 1 the gallery. Above API 32 both use system activities with
        // runtime checks; older versions go through PermissionManager and PictureSelector, where
        // the camera is a button inside the gallery.
        switch (ID) {
            case 0:
                //打开相机
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
                        // Collects which of the camera and media-image permissions are missing;
                        // with none missing the camera opens at once.
                        ArrayList<String> deniedList2 = new ArrayList<>();
                        for (String permission : permissions2) {
                            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                deniedList2.add(permission);
                            }
                        }
                        if (deniedList2.isEmpty()) {
                            openSystemCamera();
                        } else {
                            DialogUtil.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int type) {
                                    if (type == 2) {
                                        // Requests only the missing permissions under code 100;
                                        // this call does not open the camera itself.
                                        ActivityCompat.requestPermissions(CompleFeedActivity.this, deniedList2.toArray(new String[1]), 100);
                                    }
                                }
                            }).show();
                        }

                    } else {
                        PermissionManager.getInstance().request(this, new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                },
                                new PermissionCallback() {
                                    @Override
                                    public void onDenied(String permission) {
                                        DialogUtil.showPermissionDialog(CompleFeedActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }


                                    @Override
                                    public void onGranted() {
                                        // Remaining slots are the selection cap: photoLimit 3 with
                                        // one picture shown gives 2.
                                        openPic(true, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
                                    }
                                });
                    }
                } else {
                    openPic(true, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
                }
                break;
            case 1:
                //手机图库
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
                        // Only READ_MEDIA_IMAGES is checked; when missing it is requested under
                        // code 101 and the chooser is not opened in this call.
                        boolean iscrll = this.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED;
                        if (iscrll) {
                            List<String> permissionNeeded = new ArrayList<String>();
                            permissionNeeded.add(Manifest.permission.READ_MEDIA_IMAGES);
                            ActivityCompat.requestPermissions(this, permissionNeeded.toArray(new String[permissionNeeded.size()]), 101);
                        } else {
                            openSystemImageChooser(101);
                        }
                    } else {
                        PermissionManager.getInstance().request(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionCallback() {
                                    @Override
                                    public void onDenied(String permission) {
                                        DialogUtil.showPermissionDialog(CompleFeedActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }

                                    @Override
                                    public void onGranted() {
                                        openPic(false, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
                                    }
                                });
                    }
                } else {
                    openPic(false, PictureConfig.MULTIPLE, photoLimit - mAddImageCount);
                }
                break;
        }
    }

    private void UpLoadImages(String choicedate, String description, String foodName) {
        // Uploads every file in mFilesMap as one request, then gives each returned attachment's id
        // to the shown "path" entry whose path contains the attachment name.
        DialogUtil.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        RequestManager2.getInstance().sendRequest(this, 0, HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES, mFilesMap, new FileRequestCallback() {
        }), new ResponseListener<String>() {

            @Override
            public void onFailed(int what, Response<String> response) {
                DialogUtil.dismissProgressDialog();
                // Failure only closes the dialog and logs; the record is not saved.
                Log.d("onFailed response", "what=" + what + "" + "onResponse: " + response.getException());

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                DialogUtil.dismissProgressDialog();
                Log.d("response", "what=" + what + "" + "onResponse: " + response);
                UploadFileResultInfoTwo resultInfo = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> responseDataList = resultInfo.getUploadResponseData();
                List<WeightPicBean> showlist = GetShowPicInfo();
                if (responseDataList != null && responseDataList.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData responseData : responseDataList) {
                        // Each response item sets at most one entry, the first whose path contains
                        // its name, because of the break.
                        for (int i = 0; i < showlist.size(); i++) {
                            if (showlist.get(i).key.equals("path")) {
                                if (showlist.get(i).path.contains(responseData.getAttachmentName())) {
                                    showlist.get(i).imageId = responseData.getAttachmentId();
                                    break;
                                }
                            }
                        }
                    }
                    // All shown entries are joined, so loaded pictures keep their ids. Example: a
                    // loaded picture with id 5 and a new a.jpg returned as id 9 give "5,9".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < showlist.size(); i++) {
                        sb.append(showlist.get(i).imageId);
                        sb.append(",");
                    }
                    if (sb.length() > 0) {
                        sb.setLength(sb.length() - 1);
                    }

                    saveCompleFood(sb.toString(), choicedate, description, foodName);
                } else {
                    ToastUtil.showString(CompleFeedActivity.this, "上传图片失败" + resultInfo.getMessage());
                }
            }

        }, false, true);
    }

    /**
     * Upload path for API 33 and above. Only shown entries with a local path are sent, keyed by
     * their shown index. For [path, path, addicon] the keys are "files0" and "files1", and the
     * add tile is skipped.
     */
    private void UpLoadHeightVersionImages(String choicedate, String description, String foodName) {
        DialogUtil.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        HashMap<String, File> mHashMap = new HashMap<>();
        listUrl = mAdapter.getData();
        // Keys follow each entry's position in the adapter list, so a key's number is the tile's
        // index, not a running count.
        for (int i = 0; i < listUrl.size(); i++) {
            if(!TextUtils.isEmpty(listUrl.get(i).path))
                mHashMap.put("files" + i, listUrl.get(i).getImgFile());
        }
        RequestManager2.getInstance().sendRequest(this, 0, HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES, mHashMap, new FileRequestCallback() {
        }), new ResponseListener<String>() {

            @Override
            public void onFailed(int what, Response<String> response) {
                DialogUtil.dismissProgressDialog();
                Log.d("onFailed response", "what=" + what + "" + "onResponse: " + response.getException());

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                DialogUtil.dismissProgressDialog();
                Log.d("response", "what=" + what + "" + "onResponse: " + response);
                UploadFileResultInfoTwo resultInfo = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> responseDataList = resultInfo.getUploadResponseData();
                // Id matching and comma joining then work as in UpLoadImages, and saveCompleFood
                // runs only when attachments came back.
                List<WeightPicBean> showlist = GetShowPicInfo();
                if (responseDataList != null && responseDataList.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData responseData : responseDataList) {
                        for (int i = 0; i < showlist.size(); i++) {
                            if (showlist.get(i).key.equals("path")) {
                                if (showlist.get(i).path.contains(responseData.getAttachmentName())) {
                                    showlist.get(i).imageId = responseData.getAttachmentId();
                                    break;
                                }
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < showlist.size(); i++) {
                        sb.append(showlist.get(i).imageId);
                        sb.append(",");
                    }
                    if (sb.length() > 0) {
                        sb.setLength(sb.length() - 1);
                    }

                    saveCompleFood(sb.toString(), choicedate, description, foodName);
                } else {
                    ToastUtil.showString(CompleFeedActivity.this, "上传图片失败" + resultInfo.getMessage());
                }
            }

        }, false, true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so a camera result after recreation still finds its
        // file.
        outState.putString("tempfilePath", tempfilePath);
    }
}
