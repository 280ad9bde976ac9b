/*
 * Activity screen for creating or editing one stool record: date, time, one of six shapes, one of
 * six colours, a free-text description and up to photoLimit pictures, with a preview icon chosen
 * from a 6×6 table by shape and colour. Pictures come in through PictureSelector at or below API
 * 32, and through the system camera and photo picker above it. Each of these paths strips the
 * 'addicon' tile from the adapter's list, appends 'path' items and re-appends the tile while below
 * the limit. On save, pictures picked on the device are uploaded first and the returned attachment
 * ids are matched back to them by file name. All picture ids then go to the presenter's
 * saveBabaDetail as one comma-separated string. When a record id is given, setPresenter asks the
 * presenter to load that record and showBabaDetail fills the form, while date, time and icon
 * updates are posted to mhandler as messages 1, 2 and 3.
 */
package com.velraria.activity;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velraria.activity.feed.BabyBabaDetailContract;
import com.velraria.activity.feed.BabyBabaDetailPresenter;
import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.BabyBabaListBean;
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
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import app.request.RequestManager2;
import app.request.ResponseListener;
import callbacks.OnItemClickListener2;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import com.yolanda.nohttp.OnUploadListener;
import permission.PermissionCallback;
import permission.PermissionManager;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 便便记录 编辑页面
* */
public class BabyBabaDetailActivity extends FinalActivity implements ReleasePicGridAdapter.ImageUploadLisenner, OnItemClickListener2, BabyBabaDetailContract.BabyBabaDetailView, RadioGroup.OnCheckedChangeListener {

    /**
     * View references bound in findViews; they stay null until initWeight has called it, so
     * handler messages and click callbacks depend on that step having run.
     */
    TextView tvTitle;
    ImageView leftImage;
    Button rightBtn;
    TextView recordDate;
    TextView recordTime;
    ImageView babaImg;
    /**
     * Six shape buttons, tv1 to tv6, mapping to babaShapId 1 to 6 in onClick. A click copies the
     * button text into babaShap, and initShape compares that text with fixed labels, so the layout
     * texts must equal those labels for the highlight to appear.
     */
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    /**
     * Colour choice: onCheckedChanged maps its six buttons to babaColorId 1 to 6, and
     * showBabaDetail checks the child at index babaColorId - 1, so the child order must follow the
     * colour ids.
     */
    RadioGroup radioGroup;
    EditText edtMedicIntro;
    CustomGridView picGridv;
    /**
     * A new dialog is built on each date or time click; its callbacks post results to mhandler
     * instead of setting views directly.
     */
    private RollPickerDialog rollPickerDialog;
    /**
     * Record date as yyyy-MM-dd. It comes from the 'time' extra, else today, and is then replaced
     * by the date picker or a loaded record; it is the date passed to saveBabaDetail.
     */
    private String selectDate;
    private BabyBabaDetailPresenter mPresenter;
    /**
     * Id of the record being edited, from the 'medicineId' extra. Empty means a new record: the
     * grid then starts with only the add tile and setPresenter loads nothing. The value is passed
     * to saveBabaDetail as it is, empty or not.
     */
    private String medicineId;
    /**
     * Thirty-six icon resources, six shapes by six colours in shape-major order; filled in
     * initWeight and indexed in the handler from babaShapId and babaColorId.
     */
    private int[] imgArr;
    /**
     * initWeight overwrites this with the current HH:mm time, and showBabaDetail overwrites it
     * with the loaded record's time; save reads recordTime's text instead.
     */
    private String selectTime = CommonUtil.getCurrentDate("yyyy-MM-dd");
    private ReleasePicGridAdapter mAdapter;
    private HashMap<String, File> mFilesMap;//上传的文件存放的集合
    /**
     * Deleting a picture removes its map entry but leaves this counter as it is, so later picks
     * get fresh keys and no existing entry is overwritten.
     */
    private int mFileKeyIndex;
    /**
     * Working list of grid items, including the add tile. Result handlers reassign it from
     * mAdapter.getData(), edit it and push it back with setData. hasLocalImage and
     * UpLoadHeightVersionImages read picture paths from it, so it must reflect the grid before a
     * save.
     */
    private List<WeightPicBean> listUrl = new ArrayList<>();
    /**
     * LocalMedia entries from PictureSelector results in pick order, only ever appended; this is
     * the list handed to PictureSelector's external preview.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Shape label sent on save. Its default is the first label, in step with babaShapId 1 and with
     * tv1 being highlighted in initWeight.
     */
    private String babaShap = "水样";
    private String[] permissions1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Permissions checked before opening the system camera above API 32; only the missing ones are
     * requested.
     */
    private String[] permissions2 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};
    private InputMethodManager imm;
    /**
     * Absolute path of the file the camera is told to write. It is set in getImageUri and read
     * when result code 100 arrives. onSaveInstanceState and onCreate carry it across a recreation
     * of the activity while the camera app is in front.
     */
    private String tempfilePath = null;
    /**
     * Both ids run from 1 to 6 and pick the imgArr row and column. babaColorId is also sent on
     * save as its decimal string, while the shape is sent as babaShap's text.
     */
    private int babaShapId = 1;
    private int babaColorId = 1;
    private Uri tempImageUri = null;
    /**
     * Bound to the thread that creates the activity, so callbacks can post view updates here.
     * Message 1 shows selectDate, message 2 shows the time string carried in obj, and message 3
     * re-highlights the shape buttons and swaps the preview icon.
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
                case 3:
                    initShape();
                    // Index is (shape - 1) * 6 + (colour - 1). Shape 2 with colour 3 gives 6 + 2 =
                    // 8, icon_very_thin_yellow; shape 6 with colour 6 gives 35, the last entry. An
                    // id outside 1 to 6 would index outside the array, which is why showBabaDetail
                    // turns a colour of 0 into 1.
                    babaImg.setImageDrawable(ContextCompat.getDrawable(BabyBabaDetailActivity.this, imgArr[(babaShapId - 1) * 6 + babaColorId - 1]));
                    break;
            }
        }
    };
    /**
     * Number of pictures counted by the add, delete and load paths. photoLimit minus this count is
     * the number of free slots offered to the pickers, e.g. 3 - 2 = 1.
     */
    private int mAddImageCount;
    /**
     * Maximum pictures per record. It decides when the add tile is re-appended, when a tap on the
     * add tile is refused with a toast, and the pickers' selection cap.
     */
    private int photoLimit = 3;

    /**
     * Returns a new list of the adapter's items minus the add tile, in grid order. Removing items
     * from the returned list leaves the adapter untouched; the beans themselves are the objects
     * getData() returned.
     */
    private List<WeightPicBean> GetShowPicInfo() {
        List<WeightPicBean> datas = mAdapter.getData();
        List<WeightPicBean> showPicInfo = new ArrayList<>();
        for (WeightPicBean data : datas) {
            if (!(("addicon").equals(data.key))) {
                showPicInfo.add(data);
            }
        }
        return showPicInfo;
    }

    /**
     * Filters like GetShowPicInfo, then appends one add tile when fewer than photoLimit pictures
     * remain. Two pictures give three items, three pictures give three items with no tile, and
     * none gives the tile alone. Callers pass the result to setData to restore the grid's layout
     * after a change.
     */
    private List<WeightPicBean> SetShowPicInfo() {
        List<WeightPicBean> datas = mAdapter.getData();
        List<WeightPicBean> showPicInfo = new ArrayList<>();
        for (WeightPicBean data : datas) {
            if (!(("addicon").equals(data.key))) {
                showPicInfo.add(data);
            }
        }
        if (showPicInfo.size() < photoLimit) {
            WeightPicBean weightPicBean = new WeightPicBean();
            weightPicBean.key = "addicon";
            showPicInfo.add(weightPicBean);
        }
        return showPicInfo;
    }

    /**
     * True when any listUrl item carries a non-empty path. Here a path is set only on items built
     * from a pick or a camera shot; items built by showBabaDetail and the add tile set none. Save
     * uses this test to choose the listUrl upload above API 32.
     */
    private boolean hasLocalImage() {
        for (WeightPicBean w : listUrl) {
            if (!TextUtils.isEmpty(w.path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Above API 32 this uploads every listUrl item that has a path, keyed 'files' plus its listUrl
     * index, so items [url, path, path] give keys files1 and files2. On success each returned
     * attachment id is stored on the picture whose path contains the attachment's name. All
     * picture ids are then joined with commas and the record is saved through the presenter.
     */
    private void UpLoadHeightVersionImages(final String Id, final String recordDate, final String time, final String shape, final String color, final String intro) {
        // The progress dialog is cancellable, with this activity as its listener; both callbacks
        // dismiss it before doing anything else.
        DialogHelper.showCancellableProgressDialog(BabyBabaDetailActivity.this, "", "正在上传图片，请稍候!", this);
        HashMap<String, File> fileMap = new HashMap<>();
        for (int i = 0; i < listUrl.size(); i++) {
            if (!TextUtils.isEmpty(listUrl.get(i).path)) {
                fileMap.put("files" + i, listUrl.get(i).getImgFile());
            }
        }
        RequestManager2.getInstance().sendRequest(BabyBabaDetailActivity.this, 0, HttpUtil.buildFileRequest(ApiUrls.URL_UPLOAD_IMAGES, fileMap, new OnUploadListener() {
        }), new ResponseListener<String>() {
            @Override
            public void onFailed(int what, Response<String> response) {
                DialogHelper.dismissProgressDialog();
                // Failure only closes the dialog and logs. No toast is shown and no save is
                // attempted, so the user can tap save again.
                Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                DialogHelper.dismissProgressDialog();
                Log.d("response", "what=" + what + "onResponse: " + response);
                // response.get() is the body text; parsing it into UploadFileResultInfoTwo yields
                // the stored attachments with their names and ids.
                JsonParser mJsonParser = new JsonParser(response.get());
                UploadFileResultInfoTwo mUploadFileInfo = mJsonParser.parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = mUploadFileInfo.getUploadResponseData();
                // The id string follows this list's order, which is the grid's order without the
                // add tile, not the order of the server's reply.
                List<WeightPicBean> showPicInfo = GetShowPicInfo();

                if (uploadResponseData != null && uploadResponseData.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData uploadResponseDatum : uploadResponseData) {
                        for (int i = 0; i < showPicInfo.size(); i++) {
                            // Only device pictures (key 'path') are matched; pictures loaded from
                            // the record (key 'url') keep the imageId that showBabaDetail gave
                            // them.
                            if (showPicInfo.get(i).key.equals("path")) {
                                // Substring match: a path ending in '/IMG_1.jpg' matches an
                                // attachment named 'IMG_1.jpg'. The first match takes the id and
                                // the inner loop stops, then the next attachment is tried against
                                // the whole list again.
                                if (showPicInfo.get(i).path.contains(uploadResponseDatum.getAttachmentName())) {
                                    showPicInfo.get(i).imageId = uploadResponseDatum.getAttachmentId();
                                    break;
                                }
                            }
                        }
                    }
                    // Ids 7 and 9 build '7,9,', which becomes '7,9' once the last comma is cut.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < showPicInfo.size(); i++) {
                        builder.append(showPicInfo.get(i).imageId);
                        builder.append(",");
                    }
                    // The length check keeps an empty builder from being cut to a negative length,
                    // which setLength would reject with an exception.
                    if (builder.length() > 0)
                        builder.setLength(builder.length() - 1);
                    mPresenter.saveBabaDetail(Id, recordDate, builder.toString(), time, shape, color, intro);
                } else {
                    // An empty or missing attachment list counts as failure: the server's message
                    // is shown after a fixed prefix and the record is not saved.
                    ToastHelper2.showString(BabyBabaDetailActivity.this, "上传图片失败" + mUploadFileInfo.getMessage());
                }
            }
        }, false, true);
    }

    /**
     * Same reply handling as UpLoadHeightVersionImages, but the request carries mFilesMap, which
     * holds only files added through PictureSelector, keyed by mFileKeyIndex.
     */
    private void UpLoadImages(final String Id, final String recordDate, final String time, final String shape, final String color, final String intro) {
        DialogHelper.showCancellableProgressDialog(BabyBabaDetailActivity.this, "", "正在上传图片，请稍候!", this);
        RequestManager2.getInstance().sendRequest(BabyBabaDetailActivity.this, 0, HttpUtil.buildFileRequest(ApiUrls.URL_UPLOAD_IMAGES, mFilesMap, new OnUploadListener() {
        }), new ResponseListener<String>() {
            @Override
            public void onFailed(int what, Response<String> response) {
                DialogHelper.dismissProgressDialog();
                Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                DialogHelper.dismissProgressDialog();
                Log.d("response", "what=" + what + "onResponse: " + response);
                JsonParser mJsonParser = new JsonParser(response.get());
                UploadFileResultInfoTwo mUploadFileInfo = mJsonParser.parse(UploadFileResultInfoTwo.class);
                List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseData = mUploadFileInfo.getUploadResponseData();
                List<WeightPicBean> showPicInfo = GetShowPicInfo();

                if (uploadResponseData != null && uploadResponseData.size() > 0) {
                    for (UploadFileResultInfoTwo.UploadResponseData uploadResponseDatum : uploadResponseData) {
                        for (int i = 0; i < showPicInfo.size(); i++) {
                            if (showPicInfo.get(i).key.equals("path")) {
                                if (showPicInfo.get(i).path.contains(uploadResponseDatum.getAttachmentName())) {
                                    showPicInfo.get(i).imageId = uploadResponseDatum.getAttachmentId();
                                    break;
                                }
                            }
                        }
                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < showPicInfo.size(); i++) {
                        builder.append(showPicInfo.get(i).imageId);
                        builder.append(",");
                    }
                    if (builder.length() > 0)
                        builder.setLength(builder.length() - 1);
                    mPresenter.saveBabaDetail(Id, recordDate, builder.toString(), time, shape, color, intro);
                } else {
                    ToastHelper2.showString(BabyBabaDetailActivity.this, "上传图片失败" + mUploadFileInfo.getMessage());
                }
            }
        }, false, true);
    }


    /**
     * Uses the description field's window token; imm is fetched in onCreate, which must have run
     * first.
     */
    private void closeKeyboard() {
        imm.hideSoftInputFromWindow(edtMedicIntro.getWindowToken(), 0);
    }

    /**
     * Binds every view field and routes clicks on back, date, time, the six shape buttons and the
     * save button to onClick. The handler and initShape read these fields, so this must run before
     * any message is posted.
     */
    private void findViews() {
        this.tvTitle = findViewById(R.id.tv_title);
        this.leftImage = findViewById(R.id.leftImage);
        this.rightBtn = findViewById(R.id.rightBtn);
        this.recordDate = findViewById(R.id.record_date);
        this.recordTime = findViewById(R.id.record_time);
        this.babaImg = findViewById(R.id.baba_img);
        this.tv1 = findViewById(R.id.tv_1);
        this.tv2 = findViewById(R.id.tv_2);
        this.tv3 = findViewById(R.id.tv_3);
        this.tv4 = findViewById(R.id.tv_4);
        this.tv5 = findViewById(R.id.tv_5);
        this.tv6 = findViewById(R.id.tv_6);
        this.radioGroup = findViewById(R.id.radio_group);
        this.edtMedicIntro = findViewById(R.id.edt_medic_intro);
        this.picGridv = findViewById(R.id.pic_gridv);
        this.leftImage.setOnClickListener(this);
        this.recordDate.setOnClickListener(this);
        this.recordTime.setOnClickListener(this);
        this.tv1.setOnClickListener(this);
        this.tv2.setOnClickListener(this);
        this.tv3.setOnClickListener(this);
        this.tv4.setOnClickListener(this);
        this.tv5.setOnClickListener(this);
        this.tv6.setOnClickListener(this);
        findViewById(R.id.food_save).setOnClickListener(this);
    }

    /**
     * Resets the six shape buttons to the grey outline with the secondary text colour, then gives
     * the button whose label equals babaShap a red fill and white text. Only the first matching
     * branch runs. A babaShap that matches no label, such as null from a loaded record, leaves
     * every button grey.
     */
    private void initShape() {
        // View.setBackground appeared in API 16; older releases use setBackgroundDrawable, which
        // sets the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.tv1.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv2.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv3.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv4.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv5.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv6.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
        } else {
            this.tv1.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv2.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv3.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv4.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv5.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            this.tv6.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
        }
        this.tv1.setTextColor(ContextCompat.getColor(this, R.color.second_color));
        this.tv2.setTextColor(ContextCompat.getColor(this, R.color.second_color));
        this.tv3.setTextColor(ContextCompat.getColor(this, R.color.second_color));
        this.tv4.setTextColor(ContextCompat.getColor(this, R.color.second_color));
        this.tv5.setTextColor(ContextCompat.getColor(this, R.color.second_color));
        this.tv6.setTextColor(ContextCompat.getColor(this, R.color.second_color));
        if (TextUtils.equals("水样", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv1.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv1.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv1.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("很稀", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv2.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv2.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv2.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("水样", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv3.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv3.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv3.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("粘稠", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv3.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv3.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv3.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("一般", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv4.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv4.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv4.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("较干", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv5.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv5.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv5.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (TextUtils.equals("干硬", this.babaShap)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.tv6.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            } else {
                this.tv6.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
            }
            this.tv6.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Opens PictureSelector's image gallery with four thumbnails per row, compressed output and up
     * to selectionNum picks; isCamera adds the library's own camera entry. The later
     * selectionMode(PictureConfig.MULTIPLE) call sets the mode, and the result returns to
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPic(Boolean isCamera, int imageSpanCount, int selectionNum) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(imageSpanCount)
                .previewImage(true)
                .compress(true)
                .imageSpanCount(4)
                .isCamera(isCamera)
                .previewEggs(true)
                .maxSelectNum(selectionNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .minimumCompressSize(100)
                .previewEggs(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera path above API 32. Without all-files access, a dialog offers to open the system
     * screen that grants it, under request code 102. onActivityResult has no branch for 102, so
     * coming back from that screen does not open the camera. With access, a capture intent writes
     * to a fresh media URI and its result returns under request code 100.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {
            DialogHelper.showThreeTextDialog(BabyBabaDetailActivity.this, "我们需要您授权我们访问您的相机权限？" , "取消", "授权", new CommonCompleteListener() {
                @Override
                public void onCommonComplete(int position) {
                    // Only position 2 opens the settings screen; any other position does nothing
                    // here.
                    if (position == 2) {
                        Intent PerSmsIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        PerSmsIntent.setData(Uri.parse("package:com.minovio.health"));
                        startActivityForResult(PerSmsIntent, 102);
                    }
                }
            }).show();
        }else {
            // getImageUri runs twice here and each call sets tempfilePath. The second call's URI
            // becomes EXTRA_OUTPUT, and tempfilePath ends up holding that same file's path, so
            // result code 100 reads the file the camera wrote.
            tempImageUri = getImageUri();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
            startActivityForResult(intent, 100);
        }
    }

    /**
     * Above API 32 this uses the system photo picker; otherwise it uses ACTION_PICK. Both ask for
     * several images and answer under RequestCode, and the 101 branch of onActivityResult reads
     * only the ClipData of that answer.
     */
    private void openSystemImageChooser(int RequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // The cap is the number of free slots, e.g. 3 - 1 = 2; it is passed only above 1,
            // which the photo picker refuses.
            if (photoLimit - mAddImageCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            }
            startActivityForResult(intent, RequestCode);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            startActivityForResult(intent, RequestCode);
        }
    }

    /**
     * Creates mFilesMap before any PictureSelector result can put files in it and hides the
     * keyboard. It then offers camera first and gallery second, the same order as onItemClick's
     * types 0 and 1.
     */
    private void showPopupWindow() {
        if (mFilesMap == null)
            mFilesMap = new HashMap<>();
        closeKeyboard();
        CommonUtil.alertShow6(this, "图片选择", new String[]{"打开照相机", "手机图库"});
    }

    @Override
    public View.OnClickListener ClickLisenner(final int type, View v, final WeightPicBean key) {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WeightPicBean> showPicInfo = GetShowPicInfo();
                // The add tile refuses once photoLimit pictures are shown, e.g. 3 of 3.
                if (3 == type) {
                    if (showPicInfo != null && showPicInfo.size() >= photoLimit) {
                        BabyBabaDetailActivity.this.showToast("最多支持3张图片上传");
                        return;
                    }
                    showPopupWindow();
                    return;
                }
                for (int i = 0; i < showPicInfo.size(); i++) {
                    WeightPicBean map = showPicInfo.get(i);
                    // Identity comparison: key must be the very bean the adapter handed out, not
                    // an equal copy.
                    if (key == map) {
                        switch (type) {
                            case 1:
                                if (showPicInfo.get(i).key.equals("path")) {
                                    // values().remove drops the map entry holding this file, so a
                                    // deleted pick is not uploaded on save.
                                    mFilesMap.values().remove(showPicInfo.get(i).getImgFile());
                                }
                                // The first setData shows the list without the picture, and the
                                // second normalises it with the add tile. listUrl then takes the
                                // adapter's data, so later result handlers start from the current
                                // grid, and mAddImageCount drops by one to free a slot.
                                showPicInfo.remove(i);
                                mAdapter.setData(showPicInfo);
                                mAdapter.setData(SetShowPicInfo());
                                listUrl = mAdapter.getData();
                                mAddImageCount--;
                                return;
                            case 2:
                                if (showPicInfo.get(i).key.equals("path")) {
                                    // Items with key 'path' preview through PictureSelector at
                                    // position i of selectList; other items open PicDetailActivity
                                    // with the whole picture list and the tapped position.
                                    PictureSelector.create(BabyBabaDetailActivity.this)
                                            .themeStyle(R.style.picture_default_style) // xml设置主题
                                            .openExternalPreview(i, BabyBabaDetailActivity.this.selectList);
                                } else {
                                    Intent intent = new Intent(BabyBabaDetailActivity.this, PicDetailActivity.class);
                                    // The list travels as a Serializable extra, so each
                                    // WeightPicBean in it must be serializable for startActivity
                                    // to write the intent.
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
        return l;
    }

    /**
     * Creates a jpg named by the current milliseconds in the external Pictures folder and records its
     * path in tempfilePath. It also inserts a media row on each call, even when the camera is
     * never opened.
     */
    public Uri getImageUri() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        // Creates the Pictures folder when it is absent, so the camera has somewhere to write.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri2 = null;
        tempfilePath = file.getPath();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri2 = Uri.fromFile(file);
        } else {
            // 7.0兼容方案
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            uri2 = getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        return uri2;
    }


    @Override
    public void initWeight() {
        if (getIntent() != null) {
            selectDate = getIntent().getStringExtra("time");
            medicineId = getIntent().getStringExtra("medicineId");
        }
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        findViews();
        // Rows are water_sample, very_thin, thick, commonly, relatively_dry and dry, in the same
        // order as tv1 to tv6. Columns are gray, green, yellow, brown, black and red, for
        // babaColorId 1 to 6.
        imgArr = new int[]{R.mipmap.icon_water_sample_gray, R.mipmap.icon_water_sample_green,
                R.mipmap.icon_water_sample_yellow, R.mipmap.icon_water_sample_brown, R.mipmap.icon_water_sample_black, R.mipmap.icon_water_sample_red, R.mipmap.icon_very_thin_gray,
                R.mipmap.icon_very_thin_green, R.mipmap.icon_very_thin_yellow, R.mipmap.icon_very_thin_brown, R.mipmap.icon_very_thin_black, R.mipmap.icon_very_thin_red,
                R.mipmap.icon_thick_gray, R.mipmap.icon_thick_green, R.mipmap.icon_thick_yellow, R.mipmap.icon_thick_brown, R.mipmap.icon_thick_black, R.mipmap.icon_thick_red,
                R.mipmap.icon_commonly_gray, R.mipmap.icon_commonly_green, R.mipmap.icon_commonly_yellow, R.mipmap.icon_commonly_brown, R.mipmap.icon_commonly_black, R.mipmap.icon_commonly_red,
                R.mipmap.icon_relatively_dry_gray, R.mipmap.icon_relatively_dry_green, R.mipmap.icon_relatively_dry_yellow, R.mipmap.icon_relatively_dry_brown, R.mipmap.icon_relatively_dry_black, R.mipmap.icon_relatively_dry_red,
                R.mipmap.icon_dry_gray, R.mipmap.icon_dry_green, R.mipmap.icon_dry_yellow, R.mipmap.icon_dry_brown, R.mipmap.icon_dry_black, R.mipmap.icon_dry_red};
        this.radioGroup.setOnCheckedChangeListener(this);
        this.tvTitle.setText("粑粑记录");
        // Current clock time as HH:mm, shown until a picker or a loaded record changes it.
        selectTime = CommonUtil.getCurrentDate("HH:mm");
        recordTime.setText(selectTime);
        // Matches the default babaShap, the first label, so the screen looks right before the
        // handler's first refresh runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.tv1.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
        } else {
            this.tv1.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_fill_red));
        }
        this.tv1.setTextColor(ContextCompat.getColor(this, R.color.white));
        mAdapter = new ReleasePicGridAdapter(this, screenWidth);
        mAdapter.setLisenner(this);
        picGridv.setAdapter(mAdapter);
        // Only a new record starts with the add tile alone; an edited record starts with an empty
        // grid until showBabaDetail fills it.
        if (TextUtils.isEmpty(medicineId))
        {
            WeightPicBean weightPicBean = new WeightPicBean();
            weightPicBean.key = "addicon";
            listUrl.add(weightPicBean);
        }
        mAdapter.setData(listUrl);
        // Posted rather than called, so the icon refresh runs after initWeight returns, by which
        // time every view is bound.
        mhandler.sendEmptyMessage(3);
        recordDate.setText(selectDate);
        new BabyBabaDetailPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images != null && images.size() > 0) {
                    // 图片选择结果回调
                    listUrl = mAdapter.getData();
                    if (listUrl == null)
                        listUrl = new ArrayList<>();
                    // Removes the add tile, so new pictures go in before the tile is re-appended
                    // at the end.
                    for (int i = 0; i < listUrl.size(); i++) {
                        if ("addicon".equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }
                    for (LocalMedia image : images) {
                        // Logs each picked item as JSON through the application's Gson instance.
                        Log.e("ccc", MinoVioApplication.getInstance().getGson().toJson(image));
                        String pathNow = image.getPath();
                        // openPic turns compression on; when the library marks an image as
                        // compressed, its compressed file is used instead of the original.
                        if (image.isCompressed()) {
                            pathNow = image.getCompressPath();
                        }
                        if (TextUtils.isEmpty(pathNow)) {
                            return;
                        }
                        // Each pick becomes a 'path' item whose file also goes into mFilesMap, and
                        // the file's name becomes the bean's image name.
                        selectList.add(image);
                        File file = new File(pathNow);
                        WeightPicBean map = new WeightPicBean(pathNow);
                        map.key = "path";
                        map.path = pathNow;
                        map.setImgFile(file);
                        map.setImgName(map.getImgFile().getName());
                        listUrl.add(map);
                        // Keys come from a counter that never goes back, e.g. with one picture
                        // already added here the next one is "files1".
                        mFilesMap.put("files" + (mFileKeyIndex++), file);
                        mAddImageCount++;
                    }
                    mAdapter.setData(listUrl);

                    // The second setData normalises the list, appending the add tile when fewer
                    // than photoLimit pictures remain.
                    mAdapter.setData(SetShowPicInfo());
                }
            }
        } else if (requestCode == 100) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                listUrl = mAdapter.getData();
                if (listUrl == null)
                    listUrl = new ArrayList<>();
                for (int i = 0; i < listUrl.size(); i++) {                              // 每删除一张图其实都是一次全部更新adapter，图片的显示控制逻辑紧紧依赖于 listUrl 的删、增操作
                    if ("addicon".equals(listUrl.get(i).key)) {
                        listUrl.remove(i);
                        break;
                    }
                }
                // tempfilePath names the file handed to the camera; after a recreation it is the
                // value restored in onCreate.
                File file = new File(tempfilePath);
                WeightPicBean map = new WeightPicBean();
                map.path = tempfilePath;
                map.key = "path";
                map.setImgFile(file);
                map.setImgName("filename");
                listUrl.add(map);
                mAddImageCount++;
                // Counts items, not photoLimit. With the add tile already removed, two pictures
                // give size 2 and the tile returns, while three give none.
                if (listUrl.size() < 3) {
                    WeightPicBean showPicInfo = new WeightPicBean();
                    showPicInfo.key = "addicon";
                    listUrl.add(showPicInfo);
                }
                mAdapter.setData(listUrl);
            }
        } else if (requestCode == 101) {
            if (resultCode == -1) {
                // Only the ClipData of the answer is read; an answer without ClipData leaves the
                // grid as it was.
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
                    listUrl = mAdapter.getData();
                    if (listUrl == null)
                        listUrl = new ArrayList<>();
                    List<Uri> mList = new ArrayList<>();
                    for (int i = 0; i < listUrl.size(); i++) {                              // 每删除一张图其实都是一次全部更新adapter，图片的显示控制逻辑紧紧依赖于 listUrl 的删、增操作
                        if ("addicon".equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        if (uri != null) {
                            mList.add(uri);
                        }
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        // 通过媒体库查询所选图片的文件路径
                        Cursor cursor = getContentResolver().query(mList.get(i), filePathColumn, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String s = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            File file = new File(s);
                            mAddImageCount++;
                            WeightPicBean showPicInfo = new WeightPicBean();
                            showPicInfo.path = s;
                            showPicInfo.setImgFile(file);
                            showPicInfo.key = "path";
                            listUrl.add(showPicInfo);
                        }
                        // The cursor is closed whether or not it had a row.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_btn1:
                babaColorId = 1;
                break;
            case R.id.radio_btn2:
                babaColorId = 2;
                break;
            case R.id.radio_btn3:
                babaColorId = 3;
                break;
            case R.id.radio_btn4:
                babaColorId = 4;
                break;
            case R.id.radio_btn5:
                babaColorId = 5;
                break;
            case R.id.radio_btn6:
                babaColorId = 6;
                break;
        }
        mhandler.sendEmptyMessage(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.record_date:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int year, int month, int day) {
                        // Zero-pads month and day: 3 gives '03', 0 gives '00', and 12 stays '12'.
                        selectDate = year + "-" + (month > 9 ? month : month == 0 ? "00" : ("0" + month)) + "-" + (day > 9 ? day : day == 0 ? "00" : ("0" + day));
                        mhandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void setResaultRollString(String Rangle, String Num, String Value) {

                    }
                });
                // Years run from 2000 to the current year. The start offsets equal today's
                // position in each range, e.g. the current month minus 1 within 1 to 12.
                rollPickerDialog.SetData(0, "选择记录日期", new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())}, Integer.parseInt(CommonUtil.getTodayYearTime()) - 2000, new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.record_time:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRoll(int resultOne, int resultTwo, int resultThree) {
                        Message message = Message.obtain();
                        message.what = 2;
                        // Hour 9 and minute 5 become '09:05'; the string travels in the message's
                        // obj and message 2 shows it.
                        message.obj = (resultOne > 9 ? (resultOne) : ("0" + resultOne)) + ":" + (resultTwo > 9 ? (resultTwo) : ("0" + resultTwo));
                        mhandler.sendMessage(message);
                    }

                    @Override
                    public void setResaultRollString(String Rangle, String Num, String Value) {

                    }
                });
                String firstDate = CommonUtil.getCurrentDate("HH");
                String secData = CommonUtil.getCurrentDate("mm");
                // Hours 0 to 23 and minutes 0 to 59 start at the current time; the third column is
                // passed as null.
                rollPickerDialog.SetData(1, "选择开始时间", new int[]{0, 23}, Integer.parseInt(firstDate), new int[]{0, 59}, Integer.parseInt(secData), null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.tv_1:
                // The button's own text becomes babaShap, the value that is saved and compared in
                // initShape, and babaShapId picks the icon row.
                babaShap = tv1.getText().toString();
                babaShapId = 1;
                mhandler.sendEmptyMessage(3);
                break;
            case R.id.tv_2:
                babaShap = tv2.getText().toString();
                babaShapId = 2;
                mhandler.sendEmptyMessage(3);
                break;
            case R.id.tv_3:
                babaShap = tv3.getText().toString();
                babaShapId = 3;
                mhandler.sendEmptyMessage(3);
                break;
            case R.id.tv_4:
                babaShap = tv4.getText().toString();
                babaShapId = 4;
                mhandler.sendEmptyMessage(3);
                break;
            case R.id.tv_5:
                babaShap = tv5.getText().toString();
                babaShapId = 5;
                mhandler.sendEmptyMessage(3);
                break;
            case R.id.tv_6:
                babaShap = tv6.getText().toString();
                babaShapId = 6;
                mhandler.sendEmptyMessage(3);
                break;
            case R.id.food_save:
                // Above API 32 new pictures are tracked in listUrl and uploaded from there.
                // Otherwise new files are tracked in mFilesMap.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && hasLocalImage()) {
                    if (GetShowPicInfo().isEmpty()) {
                        mPresenter.saveBabaDetail(medicineId, selectDate, "", recordTime.getText().toString(), babaShap, babaColorId + "", edtMedicIntro.getText().toString());
                    } else {
                        UpLoadHeightVersionImages(medicineId, selectDate, recordTime.getText().toString(), babaShap, babaColorId + "", edtMedicIntro.getText().toString());
                    }
                } else {
                    // A non-empty mFilesMap means PictureSelector picks still need uploading
                    // before the record can be saved.
                    String time = selectDate;
                    if (mFilesMap != null && mFilesMap.size() > 0)
                        UpLoadImages(medicineId, time, recordTime.getText().toString(), babaShap, babaColorId + "", edtMedicIntro.getText().toString());
                    else {
                        // Without new files, the shown pictures are joined by their current
                        // imageId, such as one loaded by showBabaDetail, without any upload.
                        List<WeightPicBean> maps = GetShowPicInfo();
                        // With no pictures at all, the record is saved with an empty id string.
                        boolean isAddPicOK = maps.size() == 0;
                        if (isAddPicOK) {
                            mPresenter.saveBabaDetail(medicineId, time, "", recordTime.getText().toString(), babaShap, babaColorId + "", edtMedicIntro.getText().toString());

                        } else {
                            // Ids 4 and 11 give '4,11' once the trailing comma is cut.
                            final StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < maps.size(); i++) {
                                builder.append(maps.get(i).imageId);
                                builder.append(",");
                            }
                            if (builder.length() > 0)
                                builder.setLength(builder.length() - 1);
                            mPresenter.saveBabaDetail(medicineId, time, builder.toString(), recordTime.getText().toString(), babaShap, babaColorId + "", edtMedicIntro.getText().toString());
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        setContentView(R.layout.activity_baby_baba_detail);
        setStatusBar(Color.WHITE);
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onItemClick(Object item, int type) {
        switch (type) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            List<String> permissionList = new ArrayList<>();
                            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                            // Request code 101 brings the answer to onRequestPermissionsResult,
                            // which opens the picker when it is granted.
                            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[1]), 101);
                        } else {
                            openSystemImageChooser(101);
                        }
                    } else {
                        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionCallback() {
                                    @Override
                                    public void onDenied(String permission) {
                                        DialogHelper.showPermissionDialog(BabyBabaDetailActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }

                                    @Override
                                    public void onGranted() {
                                        openPic(false, 2, photoLimit - mAddImageCount);
                                    }
                                });
                    }
                } else {
                    openPic(false, 2, photoLimit - mAddImageCount);
                }
                break;
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // Collects whichever of READ_MEDIA_IMAGES and CAMERA is not yet granted;
                        // with none missing the camera opens at once.
                        List<String> permissionList = new ArrayList<>();
                        for (String permiss : permissions2) {
                            if (ContextCompat.checkSelfPermission(BabyBabaDetailActivity.this, permiss) != PackageManager.PERMISSION_GRANTED) {
                                permissionList.add(permiss);
                            }
                        }
                        if (permissionList.isEmpty()) {
                            openSystemCamera();
                        } else {
                            // An explanation dialog comes first, and position 2 requests the
                            // missing permissions under code 100. toArray(new String[1]) returns a
                            // new array of the right size when two permissions are missing.
                            DialogHelper.showThreeTextDialog(BabyBabaDetailActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限","拒绝","授权", new CommonCompleteListener() {
                                @Override
                                public void onCommonComplete(int position) {
                                    if (position == 2) {
                                        ActivityCompat.requestPermissions(BabyBabaDetailActivity.this,
                                                permissionList.toArray(new String[1]), 100);
                                    }
                                }
                            }).show();
                        }
                    } else {
                        PermissionManager.getInstance().requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionCallback() {
                                    @Override
                                    public void onDenied(String permission) {
                                        DialogHelper.showPermissionDialog(BabyBabaDetailActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                                    }

                                    @Override
                                    public void onGranted() {
                                        openPic(true, 2, photoLimit - mAddImageCount);
                                    }
                                }
                        );
                    }
                } else {
                    openPic(true, 2, photoLimit - mAddImageCount);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                List<String> deniedGrantResults = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedGrantResults.add(permissions[i]);
                    }

                }
                if (deniedGrantResults.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                List<String> deniedGrantResults = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedGrantResults.add(permissions[i]);
                    }

                }
                if (deniedGrantResults.isEmpty()) {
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
    public void saveFail() {
        showToast("保存失败");
    }

    @Override
    public void showBabaDetail(BabyBabaListBean babyBabaListBean) {
        if (babyBabaListBean != null) {
            if (!TextUtils.isEmpty(babyBabaListBean.getRecordDate())) {
                selectDate = CommonUtil.ExchangeTimeformat(babyBabaListBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                selectTime = babyBabaListBean.getTime();
            }
            recordDate.setText(selectDate);
            recordTime.setText(selectTime);
            edtMedicIntro.setText(babyBabaListBean.getDescription());
            try {
                // An unparseable colour is ignored and the previous babaColorId, 1 by default,
                // stays.
                babaColorId = Integer.parseInt(babyBabaListBean.getColor());
            } catch (Exception e) {
            }
            // A stored 0 is moved to 1 so that the child index below and the icon index stay in
            // range.
            if (babaColorId == 0) {
                babaColorId = 1;
            }
            // Colour 4 checks child index 3. When the selection changes, this fires
            // onCheckedChanged, which sets the same colour and refreshes the icon.
            radioGroup.check(radioGroup.getChildAt(babaColorId - 1).getId());
            // The shape text is taken as stored; initShape highlights the button with the same
            // label.
            babaShap = babyBabaListBean.getShape();
            mhandler.sendEmptyMessage(3);
            if (babyBabaListBean.getImgObj() != null && babyBabaListBean.getImgObj().size() > 0) {
                List<WeightPicBean> weightPicBeanList = new ArrayList<>();
                for (Vavtar imgUrl : babyBabaListBean.getImgObj()) {
                    WeightPicBean weightPicBean = new WeightPicBean();
                    weightPicBean.url = imgUrl.webAddr;
                    weightPicBean.key = "url";
                    weightPicBean.imageId = imgUrl.attachmentId;
                    weightPicBeanList.add(weightPicBean);
                }
                // The count starts from the loaded pictures, so the pickers offer only the
                // remaining slots.
                mAddImageCount = babyBabaListBean.getImgObj().size();
                mAdapter.setdelEnable(true);
                mAdapter.setData(weightPicBeanList);
                // As with deletion, the second setData adds the add tile when the grid is below
                // photoLimit.
                mAdapter.setData(SetShowPicInfo());
            }
        }
    }

    @Override
    public void saveSuccess() {
        showToast("保存成功");
        finish();
    }

    @Override
    public void getDetailNodata() {

    }

    @Override
    public void getDetailErr() {

    }

    @Override
    public void setPresenter(BabyBabaDetailContract.Presenter presenter) {
        if (presenter != null) {
            mPresenter = (BabyBabaDetailPresenter) presenter;
            if (!TextUtils.isEmpty(medicineId)) {
                mPresenter.loadBabaDetail(medicineId);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempfilePath", tempfilePath);
    }
}
