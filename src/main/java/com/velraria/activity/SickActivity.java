/*
 * Records a new sickness entry for a child, or edits one, with a date and time, symptom records
 * shown as removable tags, a free-text description and up to photoLimit photos. initWeight sets up
 * the views and default values, and it shows the photo grid with an add tile. When a "sickid"
 * extra is present, getSelectDate and initSickBean load the stored entry and overwrite those
 * defaults. Photos come either from PictureSelector (result 188) or, above S_V2, from the system
 * camera and photo picker (results 100 and 101), each after its own permission check. On save,
 * local photos are uploaded first, the returned attachment ids are joined with commas, and
 * saveBabySick posts the entry and closes the screen. The adapter's list, listUrl, mFilesMap and
 * mAddImageCount are shared by the pick, remove and save paths.
 */
package com.velraria.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velraria.adapter.ReleasePicGridAdapter;
import com.velraria.bean.MedicalChildInfo;
import com.velraria.bean.SicklistBean;
import com.velraria.bean.Vavtar;
import com.velraria.bean.WeightPicBean;
import com.velraria.wight.RollPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.InquiryMedicalRecordsDetailsActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.UploadFileResultInfoTwo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.CustomGridView;
import com.minovio.health.widget.FlowLayout;
import com.minovio.health.widget.LogRequestCallback;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestManager2;
import app.request.ResponseListener;

import network.RequestError;

import permission.PermissionCallback;
import permission.PermissionManager;

import json.JsonParser;

import callbacks.OnItemClickListener2;

import com.yolanda.nohttp.rest.Response;

import app.request.RequestParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


/**
 * Implementing the grid adapter's listener lets each photo tile get its click handler from
 * ClickLisenner. onItemClick takes position 0 as the camera route and position 1 as the gallery
 * route.
 */
public class SickActivity extends FinalActivity implements ReleasePicGridAdapter.ImageUploadLisenner, OnItemClickListener2 {

    TextView tvTitle;
    TextView recordDate;
    TextView recordTime;
    FlowLayout sickFlowLayout;
    EditText edtIntro;

    /**
     * Counts photos added or loaded. It sets the picker limit (photoLimit minus this value).
     */
    private int mAddImageCount;
    /**
     * While Id is empty, SetShowPicInfo and initWeight keep an add tile in the photo grid.
     */
    private String Id;
    private RollPickerDialog rollPickerDialog;
    /**
     * Holds the date as "yyyy-MM-dd". It comes from the "time" extra, from today, from the date
     * picker or from the loaded entry, and it is the first half of the saved recordDate.
     */
    private String selectDate;
    /**
     * Holds the time as "HH:mm". The save reads the time from the recordTime label, not from this
     * field.
     */
    private String selectTime;
    /**
     * Holds the symptom records shown as tags. A result from SickCasesListActivity replaces it
     * whole, and initSickBean rebuilds it from the stored entry.
     */
    private ArrayList<MedicalChildInfo> selectedList;
    private InputMethodManager imm;
    /**
     * Created in showPopupWindow before any pick can add to it. It maps "filesN" keys to
     * PictureSelector files, and UpLoadImages sends it as the multipart body.
     */
    private HashMap<String, File> mFilesMap;
    private ReleasePicGridAdapter mAdapter;
    CustomGridView picGridv;
    /**
     * User info read once in initWeight. Its mothers data supplies the sectionId sent by
     * saveBabySick.
     */
    private MothersResultInfo bellaLia;
    /**
     * Taken from the "sickid" extra. When set, the entry is loaded on start and the id is sent
     * again with the save.
     */
    private String sickId;
    private SicklistBean mSickBean;

    /**
     * Maximum number of photos on one entry. Every picker limit is photoLimit minus
     * mAddImageCount, so with 1 photo present a picker allows 2 more.
     */
    private int photoLimit = 3;

    /**
     * Working copy of the photo list. The code reassigns it from mAdapter.getData() before each
     * edit and passes it back with setData.
     */
    private List<WeightPicBean> listUrl = new ArrayList<>();

    /**
     * Collects every LocalMedia picked through PictureSelector and never shrinks. ClickLisenner
     * uses it for the external preview of local photos.
     */
    private List<LocalMedia> selectList = new ArrayList<LocalMedia>();
    /**
     * Request code for SickCasesListActivity, checked first in onActivityResult.
     */
    private final int selectCaserequestCode = 21;

    /**
     * Rebuilds the tag area from selectedList: one tag with a delete icon per record, then a
     * trailing "+" tile. It runs on start, after every change to selectedList and after the stored
     * entry loads.
     */
    private void AddMedicalRecord() {
        // Clearing first means every call redraws from scratch, so tags are never duplicated and
        // indices stay in step with selectedList.
        sickFlowLayout.removeAllViews();
        for (int i = 0; i < selectedList.size(); i++) {
            // The loop index is copied into a final local so both click listeners can capture it.
            final int finalI = i;
            View item = getLayoutInflater().inflate(R.layout.item_text_with_del, sickFlowLayout, false);
            // Sizes each tag so three fit on a row. With screenWidth 1080 px at a density of 3, 66
            // dp is 198 px, so each tag is (1080 - 198) / 3 = 294 px wide, with 6 dp margins on
            // every side.
            android.view.ViewGroup.MarginLayoutParams layoutParams = new DrawerLayout.LayoutParams((screenWidth - UiUtils.dpToPx(this, 66.0F)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F));
            item.setLayoutParams(layoutParams);
            TextView textView = (TextView) item.findViewById(R.id.item_name);
            final ImageView item_del = (ImageView) item.findViewById(R.id.item_del);
            textView.setText(selectedList.get(i).getTitle());

            // setBackground exists only from JELLY_BEAN on. Older devices use the deprecated
            // setBackgroundDrawable, which takes the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textView.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            } else {
                textView.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
            }
            textView.setTextColor(ContextCompat.getColor(this, R.color.second_color));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the captured index no longer fits the list, the click is ignored.
                    if (finalI >= selectedList.size()) return;

                    Bundle bundle = new Bundle();
                    // The detail screen receives the symptom record's id under "id".
                    bundle.putString("id", selectedList.get(finalI).getId());
                    launchActivity(InquiryMedicalRecordsDetailsActivity.class, bundle);
                }
            });

            item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is removed and the whole row is redrawn, so the remaining tags
                    // get fresh indices that match selectedList.
                    MedicalChildInfo item = selectedList.get(finalI);
                    selectedList.remove(item);
                    AddMedicalRecord();
                }
            });
            sickFlowLayout.addView(item);
        }
        TextView add = (TextView) getLayoutInflater().inflate(R.layout.inflater_button_bchao, sickFlowLayout, false);
        // The "+" tile is a tenth of the screen wide, for example 108 px on a 1080 px screen, with
        // the same 6 dp margins as the tags.
        android.view.ViewGroup.MarginLayoutParams layoutParams = new DrawerLayout.LayoutParams(screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F), UiUtils.dpToPx(this, 6.0F));
        add.setLayoutParams(layoutParams);

        add.setText("+");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            add.setBackground(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
        } else {
            add.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.custom_round_normal_gray2));
        }

        sickFlowLayout.addView(add);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen list comes back in onActivityResult under request code 21 as the
                // "list" extra.
                Intent addCaseIntent = new Intent(SickActivity.this, SickCasesListActivity.class);
                startActivityForResult(addCaseIntent, selectCaserequestCode);
            }
        });

    }


    /**
     * Returns the adapter's items in order without the add tile. The elements are the same objects
     * the adapter returned, so the upload callbacks can set imageId on them.
     */
    private List<WeightPicBean> GetShowPicInfo() {
        List<WeightPicBean> html_picList = mAdapter.getData();
        List<WeightPicBean> tempList = new ArrayList<WeightPicBean>();
        for (int i = 0; i < html_picList.size(); i++) {
            String showkey = html_picList.get(i).key;
            if (!"addicon".equals(showkey)) {
                tempList.add(html_picList.get(i));
            }
        }
        return tempList;
    }

    /**
     * Returns the lowest "filesN" key not yet used in mFilesMap.
     */
    private String nextFileKey() {
        int n = 0;
        while (mFilesMap.containsKey("files" + n)) {
            n++;
        }
        return "files" + n;
    }

    /**
     * Whether any shown photo is a local file (key "path").
     */
    private boolean hasLocalPic() {
        for (WeightPicBean info : GetShowPicInfo()) {
            if ("path".equals(info.key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Filters out the add tile the same way as GetShowPicInfo. It then appends one new add tile
     * while Id is empty and fewer than photoLimit photos remain: 2 photos get an add tile, 3 do
     * not. Callers pass the result to setData to redraw the grid.
     */
    private List<WeightPicBean> SetShowPicInfo() {
        List<WeightPicBean> html_picList = mAdapter.getData();
        List<WeightPicBean> tempList = new ArrayList<WeightPicBean>();
        for (int i = 0; i < html_picList.size(); i++) {
            String showkey = html_picList.get(i).key;
            if (!"addicon".equals(showkey)) {
                tempList.add(html_picList.get(i));
            }
        }

        if (TextUtils.isEmpty(Id) && tempList.size() < photoLimit) {
            WeightPicBean tempInfo = new WeightPicBean();
            tempInfo.key = "addicon";
            tempList.add(tempInfo);
        }

        return tempList;
    }

    /**
     * Upload route used above S_V2, when local photos are shown. Instead of the mFilesMap field it
     * uploads every adapter item that has a path.
     */
    private void UpLoadHeightVersionImages(String selectDate, String text) {
        // The progress dialog is dismissed in both the success and failure callbacks.
        DialogUtil.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);


        // This local map hides the field of the same name, and the field is left unchanged.
        HashMap<String, File> mFilesMap = new HashMap<String, File>();

        listUrl = mAdapter.getData();
        // Keys follow adapter positions, so items [url, path, path] become "files1" and "files2".
        for (int i = 0; i < listUrl.size(); i++) {

            if (!TextUtils.isEmpty(listUrl.get(i).path)) {
                mFilesMap.put("files" + i, listUrl.get(i).getImgFile());
            }
        }


        // Sends the files as a multipart request to UPLOAD_FILES. The listener's success path
        // chains into saveBabySick, so the entry is saved only after the upload returns.
        RequestManager2.getInstance().sendRequest(this,
                0,
                HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES, mFilesMap, new LogRequestCallback() {
                }), new ResponseListener<String>() {

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("response", "what=" + what + "onResponse: " + response);
                        UploadFileResultInfoTwo item = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                        List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDataList = item.getUploadResponseData();
                        List<WeightPicBean> listinfo = GetShowPicInfo();

                        // An empty or missing upload list shows a failure toast, and the entry is
                        // not saved.
                        if (uploadResponseDataList != null && uploadResponseDataList.size() > 0) {
                            for (UploadFileResultInfoTwo.UploadResponseData info : uploadResponseDataList) {
                                for (int i = 0; i < listinfo.size(); i++) {
                                    // A local photo is matched when its path contains the
                                    // attachment name the server returned. The first local item
                                    // that matches takes the attachment id, and the inner loop
                                    // stops there.
                                    if (listinfo.get(i).key.equals("path") && listinfo.get(i).path.contains(info.getAttachmentName())) {
                                        listinfo.get(i).imageId = info.getAttachmentId();
                                        break;
                                    }

                                }
                            }

                            StringBuilder builder = new StringBuilder();
                            // Joins the ids of all shown photos, including remote ones from a
                            // loaded entry, in grid order. For example, ids 11 and 12 become
                            // "11,12".
                            for (int i = 0; i < listinfo.size(); i++) {
                                builder.append(listinfo.get(i).imageId);
                                builder.append(",");
                            }
                            // Drops the trailing comma left by the loop.
                            if (builder.length() > 0) {
                                builder.setLength(builder.length() - 1);
                            }
                            saveBabySick(builder.toString(), selectDate, text);

                        } else {
                            ToastUtil.showString(SickActivity.this, "上传图片失败" + item.getMessage());
                            return;
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        // On failure the dialog closes and the error is only logged, so nothing is
                        // saved.
                        DialogUtil.dismissProgressDialog();
                        Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                    }
                }, false, true);


    }

    /**
     * Upload route used otherwise. It sends the mFilesMap field, which is filled only by
     * PictureSelector results. The response handling is the same as in UpLoadHeightVersionImages.
     */
    private void UpLoadImages(String selectDate, String text) {
        DialogUtil.showCancellableProgressDialog(this, "", "正在上传图片，请稍候!", this);
        RequestManager2.getInstance().sendRequest(this,
                0,
                HttpUtil.buildFileRequest(ApiUrls.UPLOAD_FILES, mFilesMap, new LogRequestCallback() {
                }), new ResponseListener<String>() {

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("response", "what=" + what + "onResponse: " + response);
                        UploadFileResultInfoTwo item = new JsonParser(response.get()).parse(UploadFileResultInfoTwo.class);
                        List<UploadFileResultInfoTwo.UploadResponseData> uploadResponseDataList = item.getUploadResponseData();
                        List<WeightPicBean> listinfo = GetShowPicInfo();

                        if (uploadResponseDataList != null && uploadResponseDataList.size() > 0) {
                            for (UploadFileResultInfoTwo.UploadResponseData info : uploadResponseDataList) {
                                for (int i = 0; i < listinfo.size(); i++) {
                                    if (listinfo.get(i).key.equals("path") && listinfo.get(i).path.contains(info.getAttachmentName())) {
                                        listinfo.get(i).imageId = info.getAttachmentId();
                                        break;
                                    }

                                }
                            }

                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < listinfo.size(); i++) {
                                builder.append(listinfo.get(i).imageId);
                                builder.append(",");
                            }
                            if (builder.length() > 0) {
                                builder.setLength(builder.length() - 1);
                            }
                            saveBabySick(builder.toString(), selectDate, text);

                        } else {
                            ToastUtil.showString(SickActivity.this, "上传图片失败" + item.getMessage());
                            return;
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        DialogUtil.dismissProgressDialog();
                        Log.d("onFailed response", "what=" + what + "onResponse: " + response.getException());
                    }
                }, false, true);
    }

    private void closeKeyboard() {
        // Hides the soft keyboard that edtIntro opened before the photo choice dialog appears.
        imm.hideSoftInputFromWindow(edtIntro.getWindowToken(), 0);

    }

    /**
     * The permissions checked together before the system camera opens above S_V2.
     */
    private String[] permissions2 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

    /**
     * Binds the views and makes this activity the click listener for back, save, date and time.
     * onClick dispatches on the view id.
     */
    private void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        recordDate = (TextView) findViewById(R.id.record_date);
        recordTime = (TextView) findViewById(R.id.record_time);
        sickFlowLayout = (FlowLayout) findViewById(R.id.sickFlowLayout);

        edtIntro = (EditText) findViewById(R.id.edt_intro);
        picGridv = (CustomGridView) findViewById(R.id.pic_gridv);

        findViewById(R.id.leftImage).setOnClickListener(this);
        findViewById(R.id.sick_save).setOnClickListener(this);
        recordDate.setOnClickListener(this);
        recordTime.setOnClickListener(this);
    }


    @Override
    public void initWeight() {
        // Views are bound first, because every later step reads or writes them.
        findViews();
        bellaLia = CommonUtil.getUserInfo();
        tvTitle.setText("生病");

        // The "time" extra presets the date and the "sickid" extra switches to edit mode.
        if (getIntent() != null) {
            selectDate = getIntent().getStringExtra("time");
            sickId = getIntent().getStringExtra("sickid");
        }

        if (TextUtils.isEmpty(selectDate)) {
            selectDate = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }

        // selectedList must exist before AddMedicalRecord reads it a few lines below.
        selectedList = new ArrayList<>();
        selectTime = CommonUtil.getCurrentDate("HH:mm");
        recordDate.setText(selectDate);
        recordTime.setText(selectTime);

        // Seeds the grid with only the add tile, so a new entry starts with no photos.
        if (TextUtils.isEmpty(Id)) {
            WeightPicBean tempInfo = new WeightPicBean();
            tempInfo.key = "addicon";
            listUrl.add(tempInfo);
        }
        mAdapter = new ReleasePicGridAdapter(this, screenWidth);
        mAdapter.setLisenner(this);
        picGridv.setAdapter(mAdapter);
        mAdapter.setData(listUrl);

        // At this point only the "+" tile is drawn, because selectedList is empty.
        AddMedicalRecord();

        // In edit mode the stored entry is fetched, and its values replace the defaults set above.
        if (!TextUtils.isEmpty(sickId)) {
            getSelectDate(sickId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed symptom pick falls through to the photo checks, and none of them
        // match code 21.
        if (requestCode == selectCaserequestCode && resultCode == RESULT_OK) {
            if (data != null)
                selectedList = data.getParcelableArrayListExtra("list");

            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            // The tags are redrawn through handler message 3.
            mhandler.sendEmptyMessage(3);
        } else {


            if (188 == requestCode) {
                if (resultCode == RESULT_OK) {
                    // PictureSelector result (request code 188, set in openPic). Only the add
                    // tile entry is dropped before the new photos are appended.
                    List<LocalMedia> mselectList = PictureSelector.obtainMultipleResult(data);
                    if (mselectList != null && mselectList.size() > 0) {
                        // Edits the adapter's own list, so new photos go after the ones already
                        // shown.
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

                        for (LocalMedia media : mselectList) {

                            Log.e("ccc", MinoVioApplication.getInstance().getGson().toJson(media));
                            String path = media.getPath();
                            // openPic asks for compression, so the compressed copy is preferred
                            // when one exists.
                            if (media.isCompressed()) {
                                path = media.getCompressPath();
                            }

                            selectList.add(media);

                            File file = new File(path);
                            WeightPicBean tempInfo = new WeightPicBean(path);
                            tempInfo.key = "path";
                            tempInfo.setImgFile(file);
                            tempInfo.setImgName(tempInfo.getImgFile().getName());
                            listUrl.add(tempInfo);
                            // The file key is the lowest "filesN" not yet in use. With "files0"
                            // already taken, the next file goes in as "files1".
                            mFilesMap.put(nextFileKey(), file);
                            mAddImageCount++;
                        }


                        // The first setData installs the list, and the second replaces it with the
                        // filtered list plus an add tile when there is room.
                        mAdapter.setData(listUrl);
                        mAdapter.setData(SetShowPicInfo());

                    }
                }

            } else if (requestCode == 100 && resultCode == RESULT_OK) {

                // Camera result. tempfilePath was set by getImageUri before capture and is
                // restored in onCreate if the activity was recreated meanwhile. This route does
                // not add to mFilesMap; UpLoadHeightVersionImages uploads the photo from the
                // adapter list.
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

                mAddImageCount++;
                File file = new File(tempfilePath);
                WeightPicBean tempInfo = new WeightPicBean();

                tempInfo.path = tempfilePath;
                tempInfo.key = "path";
                tempInfo.setImgFile(file);
                tempInfo.setImgName("filename");
                listUrl.add(tempInfo);

                // The add tile is re-added only under the limit. With one photo already shown, the
                // new shot makes 2 items, 2 < 3, so the tile returns.
                if (listUrl.size() < photoLimit) {
                    WeightPicBean info = new WeightPicBean();
                    info.key = "addicon";
                    listUrl.add(info);
                }
                mAdapter.setData(listUrl);

            } else if (requestCode == 101 && resultCode == RESULT_OK) {
                // Only results that carry ClipData are processed here.
                if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {

                    listUrl = mAdapter.getData();
                    if (listUrl == null) {
                        listUrl = new ArrayList<>();
                    }

                    ArrayList<Uri> mSelectedUri = new ArrayList<Uri>();

                    for (int i = 0; i < listUrl.size(); i++) {
                        if ("addicon".equals(listUrl.get(i).key)) {
                            listUrl.remove(i);
                            break;
                        }
                    }


                    // The DATA column turns each content URI back into a file path so the photo
                    // can be uploaded as a File.
                    String[] columns = {MediaStore.Images.Media.DATA};

                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        ClipData.Item item = data.getClipData().getItemAt(i);
                        Uri uri = item.getUri();
                        if (uri != null) {
                            mSelectedUri.add(uri);
                        }
                    }
                    for (int i = 0; i < mSelectedUri.size(); i++) {
                        Cursor cursor = getContentResolver().query(mSelectedUri.get(i), columns, null, null, null);

                        // URIs whose cursor is null or empty are skipped and not counted. Each
                        // cursor is closed on both paths.
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            String picturePath = cursor.getString(columnIndex);
                            File file = new File(picturePath);
                            mAddImageCount++;
                            WeightPicBean tempInfo = new WeightPicBean();
                            tempInfo.path = picturePath;
                            tempInfo.setImgFile(file);
                            tempInfo.key = "path";
                            listUrl.add(tempInfo);
                            cursor.close();
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (listUrl.size() < photoLimit) {
                        WeightPicBean info = new WeightPicBean();
                        info.key = "addicon";
                        listUrl.add(info);
                    }
                    mAdapter.setData(listUrl);

                }

            }
        }
    }

    /**
     * Path of the file the camera writes to. It is saved in onSaveInstanceState so it survives
     * recreation while the camera app is in front.
     */
    private String tempfilePath = null;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftImage:
                finish();
                break;
            case R.id.record_date:
                // Date picker. The callback builds "yyyy-MM-dd" with two-digit parts, so month 3
                // and day 5 become "03" and "05", while 12 stays "12".
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRollString(String date, String time, String dateTime) {
                    }

                    @Override
                    public void setResaultRoll(int chooseOne, int chooseTwo, int chooseThree) {
                        selectDate = chooseOne + "-" + (chooseTwo > 9 ? chooseTwo : (chooseTwo == 0 ? "00" : "0" + chooseTwo)) + "-" + (chooseThree > 9 ? chooseThree : (chooseThree == 0 ? "00" : "0" + chooseThree));
                        // The label is updated through handler message 1, which reads selectDate.
                        mhandler.sendEmptyMessage(1);
                    }
                });

                // Wheels span the years from 2000 to the current year, months 1 to 12 and days 1
                // to 31. The start values are offsets into those ranges, so each wheel opens on
                // today.
                rollPickerDialog.SetData(0, "选择记录日期", new int[]{2000, Integer.parseInt(CommonUtil.getTodayYearTime())}, Integer.parseInt(CommonUtil.getTodayYearTime()) - 2000,
                        new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1,
                        new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.record_time:
                // Time picker. Hour and minute are zero-padded, so 9 and 5 become "09:05", and the
                // text travels to the label in message 2.
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRollString(String date, String time, String dateTime) {

                    }

                    @Override
                    public void setResaultRoll(int chooseOne, int chooseTwo, int chooseThree) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = (chooseOne > 9 ? chooseOne : "0" + chooseOne) + ":" + (chooseTwo > 9 ? chooseTwo : "0" + chooseTwo);
                        mhandler.sendMessage(message);
                    }
                });
                // Hour and minute wheels cover 0 to 23 and 0 to 59 and start at the current time.
                // The third wheel is not used.
                rollPickerDialog.SetData(1, "选择开始时间", new int[]{0, 23}, Integer.parseInt(CommonUtil.getCurrentDate("HH")),
                        new int[]{0, 59}, Integer.parseInt(CommonUtil.getCurrentDate("mm")),
                        null, 0, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.sick_save:

                // Saving requires at least one symptom record.
                if (selectedList == null || selectedList.size() == 0) {
                    showToast("请记录宝宝生病的症状");
                    return;
                }
                // Builds "yyyy-MM-dd HH:mm" from selectDate and the time label text.
                String rezTime = selectDate + " " + recordTime.getText().toString();

                // Above S_V2, shown local photos are uploaded from listUrl. Otherwise the decision
                // is based on the files collected in mFilesMap.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && hasLocalPic()) {
                    if (!GetShowPicInfo().isEmpty()) {
                        UpLoadHeightVersionImages(rezTime, edtIntro.getText().toString());
                    } else {
                        saveBabySick("", rezTime, edtIntro.getText().toString());
                    }
                    return;

                } else {

                    if (mFilesMap != null && mFilesMap.size() > 0) {
                        UpLoadImages(rezTime, edtIntro.getText().toString());
                    } else {

                        // With no new files, only remote photos (or none) are shown. Their stored
                        // ids are sent directly, without an upload.
                        List<WeightPicBean> listinfo = GetShowPicInfo();
                        if (listinfo.size() == 0) {
                            saveBabySick("", rezTime, edtIntro.getText().toString());
                        } else {
                            StringBuilder builder = new StringBuilder();

                            for (int i = 0; i < listinfo.size(); i++) {
                                builder.append(listinfo.get(i).imageId);
                                builder.append(",");
                            }

                            if (builder.length() > 0) {
                                builder.setLength(builder.length() - 1);
                            }

                            saveBabySick(builder.toString(), rezTime, edtIntro.getText().toString());
                        }
                    }
                }

                break;
        }
    }


    /**
     * Receives all picker and symptom-list updates as messages: 1 redraws the date label, 2 sets
     * the time label from msg.obj, 3 rebuilds the tags.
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
                    AddMedicalRecord();
                default:
                    break;
            }
        }
    };

    /**
     * Makes sure mFilesMap exists before any pick adds to it, closes the keyboard, then shows the
     * two-option choice. The chosen option arrives in onItemClick.
     */
    private void showPopupWindow() {
        if (mFilesMap == null) {
            mFilesMap = new HashMap<String, File>();
        }



        closeKeyboard();

        String title = "图片选择";
        String[] params = new String[]{"打开照相机",
                "手机图库"};
        CommonUtil.alertShow6(this, title, params);

    }

    @Override
    public View.OnClickListener ClickLisenner(int index, View v, WeightPicBean model) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<WeightPicBean> listdata = GetShowPicInfo();
                if (3 == index) {

                    // The limit counts real photos only. With 3 shown a toast appears; otherwise
                    // the source choice opens.
                    if (listdata != null && listdata.size() >= photoLimit) {
                        showToast("最多支持" + photoLimit + "张图片上传");
                    } else {
                        showPopupWindow();
                    }
                } else {
                    for (int i = 0; i < listdata.size(); i++) {
                        WeightPicBean info = listdata.get(i);
                        // The tapped tile is found by reference, not by position or key.
                        if (model == info) {
                            switch (index) {
                                case 1:
                                    if (listdata.get(i).key.equals("path")) {
                                        // The photo's file is removed from mFilesMap by value.
                                        // mAddImageCount is decremented below so the pickers offer
                                        // one more slot.
                                        mFilesMap.values().remove(listdata.get(i).getImgFile());
                                    }

                                    // The list is shrunk and then redrawn with SetShowPicInfo, so
                                    // an add tile returns once a slot is free.
                                    listdata.remove(i);
                                    mAdapter.setData(listdata);
                                    mAdapter.setData(SetShowPicInfo());
                                    mAddImageCount--;

                                    break;
                                case 2:

                                    // Local photos are previewed through PictureSelector from
                                    // selectList at the grid position. Remote photos open
                                    // PicDetailActivity with the whole shown list and the
                                    // position.
                                    if (listdata.get(i).key.equals("path")) {
                                        PictureSelector.create(SickActivity.this)
                                                .themeStyle(R.style.picture_default_style)
                                                .openExternalPreview(i, selectList);

                                    } else {
                                        Intent intent = new Intent(SickActivity.this, PicDetailActivity.class);
                                        intent.putExtra("img_list", (Serializable) GetShowPicInfo());
                                        intent.putExtra("position", i);
                                        startActivity(intent);
                                    }
                                    break;
                            }
                            break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Creates a target file in the public Pictures folder named by current milliseconds plus
     * ".jpg" and records its path in tempfilePath. It returns a URI the camera can write to.
     */
    public Uri getImageUri() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        tempfilePath = file.getPath();
        Uri imageUri;
        // Before N a plain file URI is used. From N on, file URIs may not be passed to other apps,
        // so the path is inserted into MediaStore to get a content URI.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(file);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempfilePath);
            imageUri = this.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return imageUri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path before anything can deliver a camera result.
        if (savedInstanceState != null) {
            tempfilePath = savedInstanceState.getString("tempfilePath");
        }
        this.setContentView(R.layout.activity_sick);
        this.setStatusBar(Color.WHITE);
        // The input method service is fetched once and reused by closeKeyboard.
        if (imm == null)

            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Opens PictureSelector for images only, with compression, four columns and a camera tile when
     * iscamera is true, allowing up to maxnum picks. For example, photoLimit 3 with 1 photo
     * present gives maxnum 2. Results return under 188.
     */
    private void openPic(Boolean iscamera, int type, int maxnum) {

        PictureSelector.create(SickActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(type)
                .previewImage(true)
                .compress(true)
                .imageSpanCount(4)
                .isCamera(iscamera)
                .previewEggs(true)
                .maxSelectNum(maxnum)
                .selectionMode(2)
                .minimumCompressSize(100)
                .previewEggs(true)
                .forResult(188);
    }

    /**
     * Posts the entry to SAVE_SICK: token, description, recordDate, the comma-joined photo ids,
     * the symptom titles and ids, sickId when editing and sectionId when known. On success it
     * shows a toast and finishes the activity; errors are not handled here.
     */
    private void saveBabySick(String recordIds, String rezTime, String toString) {


        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        if (!TextUtils.isEmpty(sickId)) {
            params.put("sickId", sickId);
        }
        params.put("description", toString);
        params.put("recordDate", rezTime);
        params.put("photoId", recordIds);


        if (selectedList != null) {
            StringBuilder builder = new StringBuilder();
            StringBuilder builderId = new StringBuilder();
            // Titles and ids are joined in the same order, so records A(7) and B(9) give "A,B" and
            // "7,9".
            for (MedicalChildInfo info : selectedList) {
                builder.append(info.getTitle());
                builderId.append(info.getId());
                builderId.append(",");
                builder.append(",");
            }
            // Both builders hold the same number of entries, so the one length check trims both
            // trailing commas.
            if (builderId.length() > 0) {
                builderId.setLength(builderId.length() - 1);
                builder.setLength(builder.length() - 1);
            }

            params.put("symptomText", builder.toString());
            params.put("symptomId", builderId.toString());
        }

        if (bellaLia != null && bellaLia.getMothersData() != null) {
            params.put("sectionId", bellaLia.getMothersData().sectionId);
        }

        HttpUtil.postWithDialog(ApiUrls.SAVE_SICK, params, this, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String tag, String response) {
                showToast("保存成功");
                finish();
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
            }

        });


    }

    /**
     * Fetches the stored entry by id. Responses that are empty or the literal "null" are ignored.
     */
    private void getSelectDate(String Sickid) {
        RequestParams params = new RequestParams();
        params.put("sickId", Sickid);
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParamsSimple(ApiUrls.SICK_DETAIL,
                params, this, new HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String tag, String response) {
                        if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                            // A body that parses to null stops here, so initSickBean always has a
                            // bean.
                            mSickBean = getGson().fromJson(response, SicklistBean.class);
                            if (mSickBean == null) return;
                            initSickBean();
                        }
                    }

                    @Override
                    public void onErrorResponse(String tag, RequestError error) {
                    }

                });
    }

    /**
     * Copies the loaded entry into the screen: photos, date, time, description and symptom tags.
     */
    private void initSickBean() {

        if (mSickBean.getPhotoList() != null && mSickBean.getPhotoList().size() > 0) {
            List<WeightPicBean> listinfo = new ArrayList<WeightPicBean>();
            // Stored photos become "url" tiles that carry their attachment ids. A save without new
            // files sends these ids back without uploading.
            for (Vavtar photoList : mSickBean.getPhotoList()) {
                WeightPicBean tempInfo = new WeightPicBean();
                tempInfo.url = photoList.webAddr;
                tempInfo.key = "url";
                tempInfo.imageId = photoList.attachmentId;
                listinfo.add(tempInfo);
            }
            // Counting the stored photos keeps the picker limits right: with 2 stored, pickers
            // offer 1 more.
            mAddImageCount = mSickBean.getPhotoList().size();
            mAdapter.setdelEnable(true);
            mAdapter.setData(listinfo);
            mAdapter.setData(SetShowPicInfo());

        }

        // Splits a stored "yyyy-MM-dd HH:mm:ss" value into the date and time shown on the labels.
        selectDate = CommonUtil.ExchangeTimeformat(mSickBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        selectTime = CommonUtil.ExchangeTimeformat(mSickBean.getRecordDate(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
        recordDate.setText(selectDate);
        recordTime.setText(selectTime);
        if (!TextUtils.isEmpty(mSickBean.getDescription())) {
            edtIntro.setText(mSickBean.getDescription());
        }

        if (mSickBean.getSymptomText() != null && mSickBean.getSymptomId() != null) {
            // Symptom texts and ids are split on commas and paired by index.
            String[] symptomTexts = mSickBean.getSymptomText().split(",");
            String[] symptomIds = mSickBean.getSymptomId().split(",");
            // If the counts differ, as they would if a title contained a comma, the tags are not
            // rebuilt.
            if (symptomTexts.length == symptomIds.length) {
                selectedList = new ArrayList<MedicalChildInfo>();
                for (int i = 0; i < symptomIds.length; i++) {
                    MedicalChildInfo medicalChildInfo = new MedicalChildInfo(symptomIds[i], symptomTexts[i], null, null);
                    selectedList.add(medicalChildInfo);
                }

                AddMedicalRecord();
            }

        }

    }

    @Override
    public void onItemClick(Object itemData, int position) {

        if (position == 0) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Above S_V2 both CAMERA and READ_MEDIA_IMAGES must be granted before the system
                // camera opens.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {

                    List<String> permsRequest = new ArrayList<>();
                    for (String perm : permissions2) {
                        if (ContextCompat.checkSelfPermission(SickActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                            permsRequest.add(perm);
                        }
                    }

                    if (permsRequest.isEmpty()) {
                        openSystemCamera();
                    } else {
                        // Only the missing permissions are requested, under code 100.
                        // onRequestPermissionsResult then opens the camera if all are granted.
                        DialogUtil.showThreeTextDialog(this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限", "拒绝", "授权", new CommonCompleteListener() {
                                    @Override
                                    public void onCommonComplete(int code) {
                                        if (code == 2) {
                                            ActivityCompat.requestPermissions(SickActivity.this, permsRequest.toArray(new String[1]), 100);
                                        }
                                    }
                                }
                        ).show();
                    }
                    return;
                }
                // At or below S_V2, the camera route is PictureSelector with its camera tile,
                // after camera and storage permissions.
                PermissionManager.getInstance().requestPermissions(SickActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openPic(true, 2, photoLimit - mAddImageCount);
                    }

                    @Override
                    public void onDenied(String s) {
                        DialogUtil.showPermissionDialog(SickActivity.this, "摄像头权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                    }
                });
                return;
            }

            // Below JELLY_BEAN, PictureSelector opens without a permission request.
            openPic(true, 2, photoLimit - mAddImageCount);

        } else if (position == 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    // Above S_V2 the gallery needs READ_MEDIA_IMAGES. A missing grant is requested
                    // under code 101, and onRequestPermissionsResult then opens the chooser.
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        List<String> permsRequest = new ArrayList<>();
                        permsRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
                        ActivityCompat.requestPermissions(this, permsRequest.toArray(new String[1]), 101);
                    } else {
                        openSystemImageChooser(101);
                    }
                    return;
                }
                // At or below S_V2, the gallery route is PictureSelector without a camera tile,
                // after the storage permission.
                PermissionManager.getInstance().requestPermissions(SickActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                openPic(false, 2, photoLimit - mAddImageCount);
                            }

                            @Override
                            public void onDenied(String s) {
                                DialogUtil.showPermissionDialog(SickActivity.this, "内存访问权限被禁止，不能正常使用此功能，若要使用此功能请点击确认至权限管理页面开启此权限");
                            }
                        });
                return;
            }
            openPic(false, 2, photoLimit - mAddImageCount);
        }
    }

    /**
     * The camera writes to the Pictures folder of external storage (see getImageUri), so all-files access is
     * checked first. Without it, the settings screen for that access is opened instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private void openSystemCamera() {
        if (!Environment.isExternalStorageManager()) {
            // Choosing option 2 opens the system screen for all-files access under request code
            // 102.
            DialogUtil.showThreeTextDialog(this, "我们需要您授权我们访问您的相机权限？", "取消", "授权", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int code) {
                            if (code == 2) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:com.minovio.health");
                                intent.setData(uri);
                                startActivityForResult(intent, 102);
                            }
                        }
                    }
            ).show();
            return;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to the URI from getImageUri. The
        // code-100 result then reads it from tempfilePath.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        startActivityForResult(openCameraIntent, 100);
    }

    /**
     * Opens the system picker for several images, capped at the slots left.
     */
    private void openSystemImageChooser(int requestCode) {

        // From TIRAMISU on, the photo picker is used. The maximum is set only when more than one
        // slot remains: 3 - 1 = 2 sets it, 3 - 2 = 1 does not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            if (photoLimit - mAddImageCount > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            }
            startActivityForResult(intent, requestCode);
        } else {
            // Older releases use ACTION_PICK with the same type, multiple-selection flag and
            // maximum.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            photoPickerIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            photoPickerIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, photoLimit - mAddImageCount);
            startActivityForResult(photoPickerIntent, requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Above S_V2 this handles the codes 100 and 101 that onItemClick requested. It continues
        // to the camera or chooser only when every returned result is granted, and otherwise shows
        // a toast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (requestCode == 101) {
                List<String> permsRequest = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permsRequest.add(permissions[i]);
                    }
                }

                if (permsRequest.isEmpty()) {
                    openSystemImageChooser(101);
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 100) {
                List<String> permsRequest = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permsRequest.add(permissions[i]);
                    }
                }

                if (permsRequest.isEmpty()) {
                    openSystemCamera();
                } else {
                    Toast.makeText(this, "您已拒绝授权", Toast.LENGTH_SHORT).show();
                }
            }

            return;
        }
        // At or below S_V2, results go to PermissionManager, which made those requests in
        // onItemClick.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path so onCreate can restore it.
        outState.putString("tempfilePath", tempfilePath);
    }
}
